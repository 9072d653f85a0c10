package com.nordanix.games.BrainGeniusDeluxe;

import com.nordanix.android.bgd.Main;
import com.nordanix.tools.android.lcdui.Graphics;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;
import java.util.Vector;

public class Engine extends Device implements Runnable {
    public static int[][] GRAPH_STATS;
    private static String[] LANGUAGE_FILES;
    private static String[] LANGUAGE_NAMES;
    private static int NUMBER_OF_LANGUAGES;
    private static int _keyPressedQueue;
    private static int _keyReleasedQueue;
    public static int activeGraphDay;
    public static int brainSummaryTick;
    public static int[] currentBrainScores;
    public static Profile currentProfile;
    public static boolean dailyExersize;
    public static int fadeTransparencyLevel;
    public static boolean hasShuffledGames;
    private static DeviceImage imgBrand;
    public static DeviceImage imgGameBgTop;
    private static DeviceImage imgLogo;
    private static DeviceImage imgSplash;
    public static DeviceImage[] imgTips;
    private static boolean initGameWorld;
    public static Engine instance;
    public static int keyLatch;
    public static int keyPressedBuffer;
    public static int keyUnmapped;
    public static int keysPressed;
    public static Menu menuBrainSummary;
    public static Menu menuConfirmBrowser;
    public static Menu menuConfirmedBrowser;
    public static Menu menuConfirmedDelete;
    public static Menu menuCurrent;
    public static int menuCurrentMaxLines;
    public static int menuCursor;
    private static int menuDrawStart;
    public static Menu menuExit;
    public static Menu menuExitGame;
    private static int menuHeight;
    public static Menu menuIntroDaily;
    private static int menuItemHeight;
    public static Menu menuMain;
    public static Menu menuNoFileError;
    private static int menuOptions;
    public static Menu menuSelectLanguages;
    public static Menu menuSound;
    public static Menu menuTodaysGames;
    public static Menu menuYourBack;
    public static Menu newGameMenuDummy;
    public static Menu nextDailyGameDummy;
    public static int nextDemoOperation;
    public static boolean pakFileInitialized;
    private static int runCount;
    public static boolean showingSummaryResult;
    public static String[] text;
    public static int tick;
    public static int todaysGameTotalTicker;
    public static int[] todaysGames;
    public static int lastSound = -1;
    public static boolean vibrateOn = true;
    public static Random random = new Random();
    public static int state = -1;
    public static String gotoURL = "";
    public static String LANGUAGE_CODE = "en";
    public static int fadeState = -1;
    public static Vector<Zone> touchZone = new Vector<>();
    private static DeviceImage menuBackground = null;
    public boolean dialogTextRunning;
    public GameWorld gameWorld;
    private long logicCounter;
    public boolean scrollDown;
    public boolean showBrainScoreOnSummary;
    private boolean bLoadedLanguageText = false;
    public int lineCounter = 0;
    public int textCounter = 0;
    public int linesOffset = 0;
    private int fireTouchCounter = 0;
    private int scrollDirection = 0;
    private int scrollY = 0;
    private int[] m_appState;
    public String m_deviceLocale;

    public static void paintMenuBackground(Graphics g) {
        if (!pakFileInitialized) return;
        // Loaded lazily and only after the pak file is ready, then drawn shifted up by the ad
        // height.
        if (menuBackground == null) menuBackground = new DeviceImage(151);
        menuBackground.drawImage(g, 0, -Main.mAdHeight);
    }

    public static void paintMenuBg(Graphics g) {
        final Engine engine = instance;
        DeviceImage bg = engine.imgMenuSide;
        DeviceImage bg2;
        DeviceImage bg4;

        bg2 = engine.imgMenuBottom;
        bg4 = engine.imgMenuCorner;

        // Type 3 draws the game background and drops the side and bottom images, so the chalkboard
        // gets only the corner. Types 4 and 8 (name entry) skip both background and chalkboard.
        if (Engine.menuCurrent.type == 3) {
            Engine.drawGameBg(g);
            bg2 = null;
            bg = null;
        } else if (Engine.menuCurrent.type != 4 && Engine.menuCurrent.type != 8) {
            paintMenuBackground(g);
        }

        if (Engine.menuCurrent.type != 4
                && Engine.menuCurrent.type != 8)
            drawChalkboardStuff(g, bg, bg2, bg4);

        if ((Engine.menuCurrent != Engine.menuTodaysGames)
                && (Engine.menuCurrent.type != 4)) {
            Engine.instance.paintPresenter(g, 0, 0);
        }

        if (menuCurrent.type == 3) {
            paintTextBgRect(g, 7, 48, 306, 190, true, 16777215);
        }
    }

    public static void paintOnlineLeaderboard(Graphics g) {
    }

    private void paintSplash(final Graphics g) {
        cls(g, 16777215);
        final int lineHeight = FontMgr.lineHeight[0];
        if (Engine.imgSplash != null) {
            // Subtraction binds tighter than >>, so this is (320 - width) / 2, which centres the
            // image, then lifts it by the ad height.
            Engine.imgSplash.drawImage(g, 320 - (Engine.imgSplash.width) >> 1, (480 - (Engine.imgSplash.height) >> 1) - Main.mAdHeight);
        }
        if (Engine.imgLogo != null) {
            Engine.imgLogo.drawImage(g, 320 - (Engine.imgLogo.width) >> 1, 462 - (Engine.imgLogo.height) - Main.mAdHeight);
        }
        // blinking prompt text
        if ((Engine.tick & 16) != 0x0) {
            g.setColor(0);
            final int textY = 475 - Main.mAdHeight;
            final int lineHeight2 = FontMgr.lineHeight[0];
            FontMgr.drawString(0, g, Engine.text[61], 160, textY, 33);
        }
    }

    public static void paintTextBgRect(final Graphics g, final int x, final int y, final int w, final int h, final boolean gradient, final int linecolour) {
        g.setColor(linecolour);
        // Width and height are reduced by 1 so the outline stays inside the w by h area.
        g.fillRoundRect(x, y, w - 1, h - 1, 15, 15);
        g.setColor(8421504);
        g.drawRoundRect(x, y, w - 1, h - 1, 15, 15);
    }

    public static void paintTooltips(final Graphics g, final int tip) {
        final int x = 320 - imgTips[0].width - 1;
        final int y = 480 - imgTips[0].height - 1;
    }

    public static void paintViewProfiles(final Graphics g) {
        final int top = imgGameBgTop.height + 32;
        // Three profile rows spaced 132 px apart, each with a 100 px touch zone whose id is the
        // row index. Row 1 starts at top + 132.
        for (int i = 0; i < 3; ++i) {
            final int rowSpacing = 32 + 100;
            final int y = top + i * 132;
            if (menuCurrent.cursor == i) {
                instance.paintProfileDialogInfo(g, i, y, 16777215, 16741234);
            } else {
                instance.paintProfileDialogInfo(g, i, y, 11648741, 0);
            }
            addTouchZone(7, y, 306, 100, i, 2);
        }
    }

    private void populateGraph() {
        GRAPH_STATS = Profile.getAllDailyPerformaceProfile(activeGraphDay, 7);
    }

    public static int scaleX(int value) {
        // Percent of the 320 px width: 50 gives 160. scaleY uses 480 (50 gives 240), and scale
        // multiplies by 1.33 with truncation (30 gives 39).
        return value * 320 / 100;
    }

    public static int scaleY(int value) {
        return value * 480 / 100;
    }

    public static int scale(int value) {
        return value * 133 / 100;
    }

    public static void processConnection() {
    }

    public static void processReceivedLeaderBoard() {
    }

    public static void pushKeypressMapping(final int keys) {
        // The key is ORed into the press and release queues and both state masks, so it reads as
        // pressed and released at once.
        _keyPressedQueue |= keys;
        _keyReleasedQueue |= keys;
        keysPressed |= keys;
        keyLatch |= keys;
    }

    private void releaseGameWorld() {
        startLoading();
        removeTouchZone(1);
        removeTouchZone(2);
        removeTouchZone(0);
        removeTouchZones();
        final int demoOperation = Engine.nextDemoOperation;
        // Profiles are saved before the game world is torn down.
        saveRMS(1);

        switch (gameWorld.subType) {
            case 20:
                GameWorld.fizzyFlatGame.deInit();
                break;

            case 21:
                GameWorld.perfectPourGame.deInit();
                break;

            case 22:
                GameWorld.tangramGame.deInit();
                break;

            case 23:
                GameWorld.crateRotateGame.deInit();
                break;

            default:
                break;
        }

        // The reference is cleared before System.gc() so the world can be collected.
        this.gameWorld = null;

        freeCrossPix();
        freeJigsaw();
        ResourceMaster.closeResource();
        SGSprite.releaseAllCaches();
        System.gc();
        stopLoading();
        mediaFunction(3, 0);

        state = 10;
    }

    public static void removeTouchZone(final int type) {
        for (int i = 0; i < Engine.touchZone.size(); ++i) {
            if (Engine.touchZone.elementAt(i).type == type) {
                Engine.touchZone.removeElementAt(i);
                // Step back after a removal so the element that shifted into slot i is also
                // checked. Without this, two adjacent zones of the same type would leave the
                // second one behind.
                --i;
            }
        }
    }

    public static void removeTouchZoneID(final int zoneID) {
        // The size is read once, which holds only because the loop returns right after the first
        // removal. Only the first zone with a matching ZoneID is removed.
        for (int size = Engine.touchZone.size(), i = 0; i < size; ++i) {
            if (Engine.touchZone.elementAt(i).ZoneID == zoneID) {
                Engine.touchZone.removeElementAt(i);
                return;
            }
        }
    }

    public static void removeTouchZones() {
        Engine.touchZone.removeAllElements();
        // A new Vector replaces the old one, so anyone still holding the old reference sees it
        // emptied but no longer shared.
        Engine.touchZone = null;
        Engine.touchZone = new Vector<Zone>();
    }

    public static String replaceText(final String s, final String target, final String str) {
        final String s2 = s;
        final String s3 = target;
        final String s4 = str;
        final int index = s2.indexOf(s3);
        if (index == -1) {
            return s2;
        }
        // Only the first occurrence of target is replaced.
        return s2.substring(0, index) + s4 + s2.substring(index + s3.length());
    }

    public static void requestLeaderboard() {
    }

    public static void resetAllKeyBuffers() {
        keyLatch = (keyUnmapped = 0);
        keysPressed = 0;
        _keyPressedQueue = 0;
        _keyReleasedQueue = 0;
        keyPressedBuffer = 0;
    }

    public static void resetKeyBuffers() {
        // A partial reset: the pressed state and both queues survive, unlike resetAllKeyBuffers.
        keyLatch = (keyUnmapped = 0);
    }

    public static int rnd(final int bound) {
        // The remainder keeps the sign of nextInt(), so the result lies between -(bound-1) and
        // bound-1. A bound of 0 throws ArithmeticException.
        return Engine.random.nextInt() % bound;
    }

    public static int rndPositive(final int bound) {
        if (bound == 0) {
            return 0;
        }
        // Returns 0..bound-1 for a positive bound. The remainder's magnitude is always below
        // bound, so Math.abs cannot meet Integer.MIN_VALUE here.
        return Math.abs(Engine.random.nextInt() % bound);
    }

    public static int rndRanged(final int min, final int max) {
        // Both ends are inclusive: rndRanged(3, 5) is nextInt(3) + 3, giving 3, 4 or 5. If max <
        // min, nextInt gets a non-positive bound and throws.
        return Engine.random.nextInt(max - min + 1) + min;
    }

    public static boolean saveRMS(final int i) {
        final ByteArrayOutputStream outArr = new ByteArrayOutputStream();
        final DataOutputStream dataOutputStream = new DataOutputStream(outArr);
        try {
            if (i == 0) {
                dataOutputStream.writeInt(Engine.runCount);
                dataOutputStream.writeBoolean(Engine.vibrateOn);
            } else if (i != 6) {
                if (i == 1) {
                    Profile.storeAllProfiles(dataOutputStream);
                }
            }
            // Closing before toByteArray flushes the data stream into the buffer. Slot 0 holds run
            // count and vibrate, slot 1 the profiles, and any other slot, 6 included, stores an
            // empty record under "BGB" + i.
            dataOutputStream.close();
            Main.savePreferences("BGB" + i, outArr.toByteArray());
            return true;
        } catch (Exception ignore) {
            try {
                dataOutputStream.close();
            } catch (Exception ignored) {
            }
        }
        // On any exception nothing is saved and false is returned.
        return false;
    }

    public static void sendQuestionResponse(final int response) {
    }

    public static void setAdState() {
        // The small ad shows in states 2 and 3 and on the main, exit, daily intro and welcome-back
        // menus. Everywhere else it is hidden.
        switch (Engine.state) {
            case 2:
            case 3:
                Main.setAdState(Main.AdState.AD_SMALL);
                return;

            case 10:
                if (Engine.menuCurrent == Engine.menuMain ||
                        Engine.menuCurrent == Engine.menuExit ||
                        Engine.menuCurrent == Engine.menuIntroDaily ||
                        Engine.menuCurrent == Engine.menuYourBack) {
                    Main.setAdState(Main.AdState.AD_SMALL);
                } else {
                    Main.setAdState(Main.AdState.NONE);
                }
                return;

            default:
                Main.setAdState(Main.AdState.NONE);
        }
    }

    private void setAppState(final int level, final int state) {
        // Setting a level resets the deeper levels to -1, except level 2, which leaves slot 4, and
        // level 3, which clears nothing. Level 4 clears slots 2 and 3 instead. Other levels are
        // ignored, and m_appState needs at least 5 slots.
        switch (level) {
            case 0:
                this.m_appState[0] = state;
                this.m_appState[1] = -1;
                this.m_appState[2] = -1;
                this.m_appState[3] = -1;
                this.m_appState[4] = -1;
                break;

            case 1:
                this.m_appState[1] = state;
                this.m_appState[2] = -1;
                this.m_appState[3] = -1;
                this.m_appState[4] = -1;
                break;

            case 2:
                this.m_appState[2] = state;
                this.m_appState[3] = -1;
                break;

            case 3:
                this.m_appState[3] = state;
                break;

            case 4:
                this.m_appState[2] = -1;
                this.m_appState[3] = -1;
                this.m_appState[4] = state;
                break;
        }
    }

    private void setBrand() {
        this.logicCounter = System.currentTimeMillis();
        Engine.menuCursor = 0;
        resetKeyBuffers();

        if (Engine.imgSplash == null) {
            Engine.imgSplash = new DeviceImage(153);
        }

        try {
            if (Engine.imgLogo == null) {
                // A language-specific logo is tried first, then logo.png. Any failure leaves
                // imgLogo null, which paintSplash checks.
                byte[] imageData = ResourceMaster.getResourceFromJar("logo_" + LANGUAGE_CODE + ".png");

                if (imageData == null) {
                    imageData = ResourceMaster.getResourceFromJar("logo.png");
                }

                Engine.imgLogo = new DeviceImage(imageData, -1);
            }
        } catch (Exception ignore) {
        }

        mediaFunction(3, 7);
        Engine.lastSound = 6;
        Engine.state = 5;
        setUpFade(0);
        this.tickBrand(true);
    }

    private void setLanguageSelect(final boolean b) {
        final String jadValue = getJadValue("ms-multiLang");
        try {
            final byte[] resourceFromJar = ResourceMaster.getResourceFromJar("multi.dat");
            final DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(resourceFromJar));
            // multi.dat holds an int count, then count UTF names, then count UTF file names in the
            // same order. A read failure is only printed.
            final int languageCount = dataInputStream.readInt();
            Engine.NUMBER_OF_LANGUAGES = languageCount;
            Engine.LANGUAGE_FILES = new String[Engine.NUMBER_OF_LANGUAGES];
            Engine.LANGUAGE_NAMES = new String[Engine.NUMBER_OF_LANGUAGES];
            for (int i = 0; i < languageCount; ++i) {
                Engine.LANGUAGE_NAMES[i] = dataInputStream.readUTF();
            }
            for (int j = 0; j < languageCount; ++j) {
                Engine.LANGUAGE_FILES[j] = dataInputStream.readUTF();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // A missing ms-multiLang value goes straight to lang.dat and the sound menu. "1" shows the
        // language menu, and any other value picks by locale.
        if (jadValue != null) {
            if (!jadValue.equals("1")) {
                String langFile;
                int i;
                // The first language name containing the device locale wins, falling back to
                // lang.dat. LANGUAGE_CODE follows the locale even when nothing matched.
                for (langFile = "lang.dat", i = 0; i < Engine.LANGUAGE_NAMES.length; ++i) {
                    if (Engine.LANGUAGE_NAMES[i].indexOf(this.m_deviceLocale) != -1) {
                        langFile = Engine.LANGUAGE_FILES[i];
                        break;
                    }
                }
                Engine.LANGUAGE_CODE = this.m_deviceLocale.toLowerCase();
                this.initLanguage(langFile);
                this.setBrand();
                this.bLoadedLanguageText = true;
            } else {
                paintLoading();
                Engine.menuCursor = 0;
                this.bLoadedLanguageText = false;
                this.initLanguage("lang.dat");
                Engine.menuSelectLanguages = new Menu(Engine.text[2], Engine.LANGUAGE_NAMES, 1);
                this.setMenu(Engine.menuSelectLanguages, false);
            }
        } else {
            this.initLanguage("lang.dat");
            this.setSoundEnable();
        }
    }

    public static void setMenu(final Menu menuCurrent, final boolean b) {
        // Touch zones of types 0, 1 and 2 are cleared even when menuCurrent is null and nothing
        // else changes.
        removeTouchZone(1);
        removeTouchZone(2);
        removeTouchZone(0);

        if (menuCurrent == null) {
            return;
        }

        removeTouchZone(1);
        removeTouchZone(2);

        // Leaving the no-file error ignores the requested menu and always lands on the main menu,
        // flagging the game world for setup.
        if (Engine.menuCurrent == Engine.menuNoFileError && Engine.menuCurrent != null) {
            Engine.initGameWorld = true;
            Engine.menuCurrent = Engine.menuMain;
        } else if (menuCurrent == Engine.newGameMenuDummy) {
            Engine.initGameWorld = true;
        } else if (menuCurrent == Engine.nextDailyGameDummy) {
            Engine.instance.startNextTodaysGame();
        } else {
            if (menuCurrent == Engine.menuSound || menuCurrent == Engine.menuExit || menuCurrent == Engine.menuExitGame) {
                menuCurrent.cursor = 1;
            }

            if (menuCurrent.type == 3) {
                if (Engine.showingSummaryResult) {
                    Engine.instance.setPresenterAnimation(4);
                } else {
                    Engine.instance.setPresenterAnimation(0);
                }
                Engine.instance.lineCounter = 0;
                Engine.instance.textCounter = 0;
                Engine.instance.lineCounter += Engine.instance.linesOffset;
                menuCurrent.cursor = 0;
                Engine.menuDrawStart = 0;
                Engine.instance.dialogTextRunning = true;
                resetAllKeyBuffers();
            } else if (menuCurrent.type == 5) {
                if (!Engine.showingSummaryResult) {
                    instance.setPresenterAnimation(2);
                }
                Engine.instance.lineCounter = 0;
                Engine.instance.textCounter = 0;
                Engine.instance.lineCounter += Engine.instance.linesOffset;
                menuCurrent.cursor = 0;
                Engine.menuDrawStart = 0;
                Engine.instance.dialogTextRunning = true;
                resetAllKeyBuffers();
            } else {
                Engine.instance.setPresenterAnimation(2);
            }

            // The back link is recorded only for non-zero types, only once, and only when b is
            // false. Passing true keeps navigation from returning to the menu being left.
            if (menuCurrent.type != 0 && menuCurrent.previous == null && !b) {
                menuCurrent.previous = Engine.menuCurrent;
            }

            Engine.menuCurrent = menuCurrent;
            final int lineHeight = FontMgr.lineHeight[Menu.FONT_TYPES[menuCurrent.type]];
            Engine.menuItemHeight = lineHeight + DeviceConstants.MENU_SPACING[Menu.FONT_TYPES[menuCurrent.type]];

            if (menuCurrent.type == 4 || menuCurrent.type == 8) {
                InputString.initInputString(null, menuCurrent.type);
                Main.showNameEntry();
            }

            if (menuCurrent.type == 5) {
                Engine.brainSummaryTick = 0;
                Engine.todaysGameTotalTicker = 0;
            }

            if (Engine.menuCurrent.type == 2) {
                // Visible lines depend on type: 8 for type 2, 10 by default, and whatever fits 160
                // px (type 3) or 70 px (type 5). With a 20 px item height that is 8 and 3 lines. A
                // zero item height would divide by zero.
                Engine.menuOptions = Math.min(Engine.menuCurrent.length(), (Engine.menuCurrentMaxLines = 8));
                Engine.menuHeight = Engine.menuOptions * Engine.menuItemHeight;
            } else if (Engine.menuCurrent.type == 3) {
                Engine.menuOptions = Math.min(Engine.menuCurrent.length(), (Engine.menuCurrentMaxLines = 160 / Engine.menuItemHeight));
                Engine.menuHeight = Engine.menuOptions * Engine.menuItemHeight;
            } else if (Engine.menuCurrent.type == 5) {
                Engine.menuOptions = Math.min(Engine.menuCurrent.length(), (Engine.menuCurrentMaxLines = 70 / Engine.menuItemHeight));
                Engine.menuHeight = Engine.menuOptions * Engine.menuItemHeight;
            } else {
                Engine.menuOptions = Math.min(Engine.menuCurrent.length(), (Engine.menuCurrentMaxLines = 10));
                Engine.menuHeight = Engine.menuOptions * Engine.menuItemHeight;
            }

            if (Engine.menuCurrent == Engine.menuConfirmedDelete) {
                Engine.menuCurrent.cursor = 1;
            }

            updateMenuDrawPoints();
            // Every menu set here ends with cursor -1, replacing the values assigned above.
            menuCurrent.cursor = -1;
            Engine.instance.fireTouchCounter = 0;
            Engine.instance.scrollY = 0;
            Engine.instance.scrollDirection = 0;
            Engine.instance.scrollDown = false;
            Engine.state = 10;
        }
    }

    private void setSoundEnable() {
        this.setMenu(Engine.menuSound, false);
        // With previous cleared, the sound menu has no menu to go back to.
        Engine.menuSound.previous = null;
        this.bLoadedLanguageText = true;
    }

    private void setSplash() {
        resetKeyBuffers();
        setUpFade(0);
        Engine.state = 2;
        Engine.imgBrand = null;
        Engine.lastSound = -1;
        mediaFunction(3, 0);
        removeTouchZone(2);
    }

    private static void setTouchCursor(final int column, final int row) {
        CrossPix.cursorX = CrossPix.TILE_W * column;
        CrossPix.cursorY = CrossPix.TILE_H * row;
    }

    public static void setUpFade(final int fadeState) {
        Engine.fadeState = fadeState;
        Engine.fadeTransparencyLevel = 0;
    }

    public static void setUpQuestionAnwerMenu() {
    }

    public static void setUpTodayExercise() {
        final Profile currentProfile = Engine.currentProfile;
        final int day = Engine.currentProfile.todaysCalendar.get(5);
        final int month = Engine.currentProfile.todaysCalendar.get(2);
        final int year = Engine.currentProfile.todaysCalendar.get(1);
        // If today already has scores, only a message form is shown and the exercise is not
        // started.
        if (currentProfile.getScoresForDate(day, month, year) != null) {
            Engine.setMenu(createForm("", Engine.text[98], null, Engine.menuMain, 3), false);
            return;
        }
        Engine.dailyExersize = true;
        // Today's games are generated only while hasShuffledGames is false.
        if (!Engine.hasShuffledGames) {
            Engine.todaysGames = Engine.instance.generateTodaysGames(Engine.hasShuffledGames);
        }
        Engine.instance.setTodaysGamesMenu(Engine.hasShuffledGames, Engine.menuMain);
    }

    public static void setupConfirmBrowserMenu(final String gotoURL) {
        paintLoading();
        Engine.gotoURL = gotoURL;
        Engine.menuConfirmBrowser = new Menu(Engine.text[392], new String[]{Engine.text[31], Engine.text[32]}, 14);
        Engine.menuConfirmBrowser.cursor = 1;
        Engine.menuConfirmBrowser.next = Engine.menuConfirmedBrowser;
        setMenu(Engine.menuConfirmBrowser, false);
    }

    private void showBrainSummary(final int[] currentBrainScores, final boolean showBrainScoreOnSummary) {
        this.showBrainScoreOnSummary = showBrainScoreOnSummary;
        Engine.currentBrainScores = currentBrainScores;
        String title;
        String string = "";
        String string2;
        if (showBrainScoreOnSummary) {
            title = Engine.text[259];
            int totalScore = 0;
            int lowestScore = Integer.MAX_VALUE;
            int lowestCategory = 0;
            // A strict < keeps the first category on ties. With scores 80, 40, 90, 100 the total
            // is 310 (the top band), and category 1 at 40 is named as the weakest. An empty array
            // gives total 0 and no weakness line.
            for (int i = 0; i < Engine.currentBrainScores.length; ++i) {
                if (Engine.currentBrainScores[i] < lowestScore) {
                    lowestScore = Engine.currentBrainScores[i];
                    lowestCategory = i;
                }
                totalScore += Engine.currentBrainScores[i];
            }
            if (totalScore > 300) {
                string2 = string + Engine.text[90];
                this.setPresenterAnimation(4);
            } else if (totalScore > 250) {
                string2 = string + Engine.text[91];
                this.setPresenterAnimation(0);
            } else if (totalScore > 150) {
                string2 = string + Engine.text[92];
                this.setPresenterAnimation(1);
            } else {
                string2 = string + Engine.text[93];
                this.setPresenterAnimation(5);
            }
            // rndPositive(13) picks one of text entries 340..352.
            string = string2 + "\n\n" + getText(340 + rndPositive(13));
            // point out the weakest category
            if (lowestScore < 50) {
                string += getText(94, new String[]{GameWorld.CATEGORY_NAMES[lowestCategory]});
            }
        } else {
            // The level is shown 1-based: currentLevel 0 displays "1".
            final String[] strings = {"" + (Engine.currentProfile.currentLevel + 1)};
            if (Engine.currentProfile.currentLevel > 0) {
                string = string + getText(340 + rndPositive(13)) + "\n\n";
            }
            string += getText(95, strings);
            title = Engine.text[11];
            this.setPresenterAnimation(0);
        }
        Engine.menuBrainSummary = createForm(title, string, null, Engine.menuMain, 5);
        Engine.menuBrainSummary.next = Engine.menuMain;
        // next and previous are cleared before setMenu so that setMenu records the menu being left
        // as the back link, because type 5 with a null previous takes one.
        Engine.menuBrainSummary.previous = null;
        Engine.menuBrainSummary.next = null;
        this.setMenu(Engine.menuBrainSummary, false);
        // For the score view the recorded back link is dropped again and the form leads to the
        // main menu. Otherwise it keeps the back link and has no next.
        if (showBrainScoreOnSummary) {
            Engine.menuBrainSummary.previous = null;
            Engine.menuBrainSummary.next = Engine.menuMain;
        }
    }

    public static void showOnlineWarningMenu(final int type, final String s, final String s2) {
    }
}
