package com.nordanix.games.BrainGeniusDeluxe;

import com.nordanix.android.bgd.Main;
import com.nordanix.tools.android.lcdui.Graphics;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Random;
import java.util.Vector;

public class Engine extends Device implements Runnable {
    public static int lastSound = -1;

    public static int currentDifficulty;
    public static int currentGameIndex;
    public static int currentTodaysGameIndex;
    public static Profile currentProfile;

    public static Random random = new Random();

    public static long keyDelayTime;
    private static int keyDelay = 0;
    private static int KEY_DELAY_PRESSED = 400;
    private static int _keyPressedQueue;
    private static int _keyReleasedQueue;
    public static int keyLatch;
    public static int keyUnmapped;
    public static int keysPressed;
    public static int qwertyInput = -1;

    public static int[] todaysGames;
    public static int[] todaysGamesDifficulties;
    public static String[] text;
    public static String[] QUANTITY_SUFFIX;

    public static int bonusGameIndex;

    public static boolean handleEvent = false;
    public static boolean vibrateOn = true;
    public static int state = -1;
    private static boolean initGameWorld;

    public static Engine instance;
    public static VectorAnimation[] vAnim;
    public static Zone activeZone;

    /**
     * Current menu.
     *
     * @see Menu
     */
    public static Menu menuCurrent;

    /**
     * Menu when in game (pause menu).
     *
     * @see Menu
     */
    public static Menu menuInGame;
    public static Menu menuLeaderboard;
    public static Menu menuProfileSetting;
    public static Menu newGameMenuDummy;
    public static Menu menuMain;
    public static Menu menuProfileCompare;
    public static Menu menuEditProfile;
    public static Menu menuYourBack;
    public CrossPix crossPix;
    public GameWorld gameWorld;

    public static JigsawPlay jigsawGame;

    private static int runCount;

    public static int cameraOpenTiming;
    public static int cameraOpenAction;

    public static int compareProfilePage = 0;
    public static int[] profileLeader;

    static Vector<String> vOnlineProfiles = new Vector<>();

    // Brain Statistics images
    private static DeviceImage brainSummaryGraphCache = null;
    private static Graphics brainSummaryGraphics = null;

    public DeviceImage[] imgIcons;
    public DeviceImage[] imgMenuIcons;
    public String[] ms_yesno;

    public void fillFakeStuff() {
        vOnlineProfiles.addElement("TEST1");
        vOnlineProfiles.addElement("" + 1000);

        vOnlineProfiles.addElement("TEST2");
        vOnlineProfiles.addElement("" + 300);

        vOnlineProfiles.addElement("TEST3");
        vOnlineProfiles.addElement("" + 230);

        vOnlineProfiles.addElement("TEST4");
        vOnlineProfiles.addElement("" + 9930);

        vOnlineProfiles.addElement("TEST5");
        vOnlineProfiles.addElement("" + 9930);

        vOnlineProfiles.addElement("TEST6");
        vOnlineProfiles.addElement("" + 9930);

        vOnlineProfiles.addElement("TEST7");
        vOnlineProfiles.addElement("" + 9930);

        vOnlineProfiles.addElement("TEST8");
        vOnlineProfiles.addElement("" + 9930);

        vOnlineProfiles.addElement("TEST9");
        vOnlineProfiles.addElement("" + 9930);

        vOnlineProfiles.addElement("TEST10");
        vOnlineProfiles.addElement("" + 993000);
    }

    public String getMostPlayedExerciseName(Profile p) {
        // This returns "" when nothing has been played. On equal counts the lowest index wins, and
        // if every count is 0 the first game name is returned.
        if (p.numTotalActivitiesPlayed <= 0)
            return "";

        int max = 0, index = 0;
        for (int i = 0; i < p.gamePlays.length; i++) {
            if (p.gamePlays[i] > max) {
                max = p.gamePlays[i];
                index = i;
            }
        }
        return GameWorld.GAME_NAMES[index];
    }

    // gets the appropriate text for greetings based on time of day, and uses
// player name supplied
    public String getGreeting(Profile p) {
        // determine time of day
        Calendar calendar = Calendar.getInstance();
        int curHour = calendar.get(Calendar.HOUR_OF_DAY);
        // 103 is the fallback index when no branch matches.
        int textIndex = 103;
        String playerName = p.name;

        String[] greetingParams = {playerName};
        // check if it's Sat or Sun first (since those have unique greetings)
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)
            textIndex = 111;
        else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY)
            textIndex = 112;
        else if ((curHour >= 0) && (curHour < 2))
            textIndex = 99;
        else if ((curHour >= 2) && (curHour < 7)) {
            Random rand = new Random();
            int num = rand.nextInt();
            // nextInt() can be negative, and a negative odd value gives num % 2 == -1, so the
            // default branch runs. For example, -7 % 2 is -1, which picks 103. The same holds for
            // the other two hour bands below.
            switch (num % 2) {
                case 0:
                    textIndex = 110;
                    break;
                case 1:
                    textIndex = 100;
                    break;
                default:
                    textIndex = 103;
                    break;
            }
        } else if ((curHour >= 7) && (curHour < 9))
            textIndex = 101;
        else if ((curHour >= 9) && (curHour < 12)) {
            Random rand = new Random();
            int num = rand.nextInt();
            switch (num % 2) {
                case 0:
                    textIndex = 102;
                    break;
                case 1:
                    textIndex = 103;
                    break;
                default:
                    textIndex = 103;
                    break;
            }
        } else if ((curHour >= 12) && (curHour < 14))
            textIndex = 104;
        else if (curHour == 14)
            textIndex = 105;
        else if ((curHour >= 15) && (curHour < 19)) {
            Random rand = new Random();
            int num = rand.nextInt();
            switch (num % 2) {
                case 0:
                    textIndex = 106;
                    break;
                case 1:
                    textIndex = 107;
                    break;
                default:
                    textIndex = 103;
                    break;
            }
        } else if ((curHour >= 19) && (curHour < 21))
            textIndex = 108;
        else if (curHour >= 21)
            textIndex = 109;        // it's the last 3 hours of the day.

        return getText(textIndex, greetingParams);
    }

    public void greetPerson() {
        // previous is cleared after setMenu, so the greeting has no menu to return to.
        menuYourBack = createForm("", getGreeting(currentProfile), null, menuMain, 3);
        setMenu(menuYourBack, false);
        menuYourBack.previous = null;
    }

    private int[] m_appState;

    // image of Dr. Professor
    public SGSprite professorSprite = null;
    public DeviceImage bottomFill = null;
    public static int fadeState = -1;

    public int[] getAppState() {
        return m_appState;
    }

    public void freeJigsaw() {
        if (jigsawGame != null) {
            JigsawPlay.deInit();
            jigsawGame = null;
        }
    }

    public void freeCrossPix() {
        CrossPix.unLoadGridBuffers(false);
        crossPix = null;
        vAnim = null;
    }

    public void freeIcons() {
        imgIcons = null;
        imgMenuIcons = null;
    }

    public void loadIcons() {
        try {
            // Icon sheets are split into 8 and 22 frames. On failure only imgMenuIcons is cleared,
            // so imgIcons may still hold the first sheet.
            imgIcons = new DeviceImage(29).divide(8);
            imgMenuIcons = new DeviceImage(43).divide(22);
        } catch (final Exception e) {
            imgMenuIcons = null;
        }
    }

    /**
     * Loads the RMS.
     *
     * @param rmsID rms ID.
     */
    public boolean loadRMS(int rmsID) {
        boolean success = false;

        DataInputStream dis = null;
        try {
            dis = Main.openPreferences("BGB" + rmsID, true);
            // An empty record leaves success false, so callers can tell a missing save from a
            // loaded one.
            if (dis.available() != 0) {
                // Only record 1 loads profiles, and record 0 holds the run count followed by the
                // vibrate flag.
                if (rmsID != 0 && rmsID == 1) {
                    Profile.loadAllProfiles(dis);
                } else if (rmsID == 0) {
                    runCount = dis.readInt();
                    Engine.vibrateOn = dis.readBoolean();
                }
                success = true;
            }
            dis.close();
        } catch (final Exception e) {
            if (dis != null) {
                try {
                    dis.close();
                } catch (final IOException ex) {
                }
            }
        }
        return success;
    }

    /**
     * Picks one game per category for today. When reroll is set, a different
     * unlocked game is chosen where the category has at least two unlocked games.
     */
    public int[] generateTodaysGames(boolean reroll) {
        int seedOffset = reroll ? 100000 : 0;
        // The seed depends only on the day index, so the same day always yields the same picks. A
        // reroll uses a separate seed range, so day 12 seeds 12 normally and 100012 on a reroll.
        random.setSeed(seedOffset + currentProfile.currentDayIndex);
        int[] games = new int[4];
        if (!reroll) {
            for (int category = 0; category < 4; category++) {
                int game;
                // This retries until the pick is unlocked, so each category needs at least one
                // unlocked game or the loop never ends.
                do {
                    game = GameWorld.GAME_MENU[category][rndPositive(GameWorld.GAME_MENU[category].length)];
                } while (!currentProfile.GAME_UNLOCKED[game][0]);
                games[category] = game;
            }
        } else {
            for (int category = 0; category < 4; category++) {
                int unlockedCount = 0;
                // Only the first four entries of the category are counted, while the random pick
                // below spans the whole row.
                for (int j = 0; j < 4; j++) {
                    int game = GameWorld.GAME_MENU[category][j];
                    if (currentProfile.GAME_UNLOCKED[game][0]) {
                        unlockedCount++;
                    }
                }
                if (unlockedCount >= 2) {
                    boolean found = false;
                    // This relies on todaysGames already holding the current picks, since the new
                    // pick must differ from todaysGames[category]. Two unlocked games guarantee at
                    // least one candidate.
                    while (!found) {
                        int game = GameWorld.GAME_MENU[category][rndPositive(GameWorld.GAME_MENU[category].length)];
                        if (game != todaysGames[category] && currentProfile.GAME_UNLOCKED[game][0]) {
                            games[category] = game;
                            found = true;
                        }
                    }
                } else {
                    games[category] = todaysGames[category];
                }
            }
        }
        todaysGamesDifficulties = new int[4];
        for (int category = 0; category < 4; category++) {
            // Every slot gets the same difficulty, taken from the level and capped at 2. Levels
            // 0-2 give 0, levels 3-5 give 1, and level 6 and above give 2.
            todaysGamesDifficulties[category] = Math.min(2, currentProfile.currentLevel / 3);
        }
        return games;
    }

    /**
     * Returns the index of the profile holding the best score for the current
     * game, or -1 if there is none. Bonus games rank by the lowest value.
     */
    public int getExerciseHighestScore(boolean lowestWins) {
        int best = 0;
        if (!lowestWins) {
            int bestScore = 0;
            for (int i = 0; i < Profile.profiles.length; i++) {
                // A strict comparison keeps the earlier profile on a tie. The result is -1 when
                // every score is 0.
                int gameScore = Profile.profiles[i].getGameScore(currentGameIndex, currentDifficulty);
                if (gameScore > bestScore) {
                    best = i;
                    bestScore = gameScore;
                }
            }
            if (bestScore != 0) {
                return best;
            }
        } else {
            // In lowest-wins mode a strict comparison also keeps the first profile on a tie. The
            // result is -1 only when there are no profiles or every score equals
            // Integer.MAX_VALUE.
            int bestScore = Integer.MAX_VALUE;
            for (int i = 0; i < Profile.profiles.length; i++) {
                int gameScore = Profile.profiles[i].getGameScore(currentGameIndex, currentDifficulty);
                if (gameScore < bestScore) {
                    best = i;
                    bestScore = gameScore;
                }
            }
            if (bestScore != Integer.MAX_VALUE) {
                return best;
            }
        }
        return -1;
    }

    public void doStartActivity(boolean startFade) {
        String txtTodaysGame;
        if (startFade) {
            // The ordinal is the one-based index plus its suffix, so index 0 gives "1" followed by
            // QUANTITY_SUFFIX[0].
            txtTodaysGame = Engine.getText(115,
                    new String[]{(Engine.currentTodaysGameIndex + 1) + QUANTITY_SUFFIX[Engine.currentTodaysGameIndex],
                            GameWorld.CATEGORY_NAMES[GameWorld.GAME_CATEGORIES[Engine.currentGameIndex]]});
        } else {
            txtTodaysGame = "";
        }

        String topMessage;
        // Bonus games pass true, so their best holder is the profile with the smallest stored
        // value. That value is shown as a time below.
        int maxID = getExerciseHighestScore(GameWorld.isBonusGame);

        if (!GameWorld.isBonusGame && maxID >= 0) {
            topMessage = GameWorld.GAME_NAMES[Engine.currentGameIndex]
                    + Engine.getText(158,
                    new String[]{
                            Profile.profiles[maxID].name, "" + Profile.profiles[maxID]
                            .getGameScore(Engine.currentGameIndex, Engine.currentDifficulty)
                    })
                    + "\n\n";

        } else if (GameWorld.isBonusGame && (maxID >= 0)) {
            topMessage = GameWorld.BONUS_NAMES[Engine.bonusGameIndex]
                    + Engine.getText(158,
                    new String[]{
                            Profile.profiles[maxID].name,
                            "" + Engine
                            .milliSecsToString(
                                    Profile.profiles[maxID].getGameScore(Engine.currentGameIndex,
                                            Engine.currentDifficulty),
                                    true, true)
                    })
                    + "\n\n";
        } else
            topMessage = "";

        if (Engine.currentGameIndex == 26) {
        }

        Menu nextMenu = Engine.createForm("",
                topMessage + txtTodaysGame + GameWorld.GAME_TYPE_DESCRIPTIONS[Engine.currentGameIndex], null,
                Engine.newGameMenuDummy, 3);

        Engine.setMenu(nextMenu, false);

        // previous is cleared only when starting with a fade, so the form has no back target then.
        if (startFade) {
            nextMenu.previous = null;
        }
    }

    public void doneTakingPhoto() {
        if (GameWorld.imgSliderCamera != null) {

            final int width = GameWorld.imgSliderCamera.width, height = GameWorld.imgSliderCamera.height;
            // One int per pixel in ARGB form, so a 100x100 capture needs 10000 ints.
            int[] tempImg = new int[width * height];

            currentProfile.hasPhotoProfile = true;
            currentProfile.photoImgLength = tempImg.length;
            GameWorld.imgSliderCamera.getARGB(tempImg, 0, width, 0, 0, width, height);

            // The photo is stored on the profile before saveRMS(1), so the saved record includes
            // it. The 34x34 profile image is built afterwards from the stored pixels.
            currentProfile.photoImg = tempImg;
            saveRMS(1);

            createProfileImg(34, 34);

            showThankYouMenu();
        } else {
            profileWithNoPhoto();
            showThankYouMenu();
            menuCurrent.previous = null;
        }

        // The camera image is released on both paths, so it is never reused for a later photo.
        GameWorld.imgSliderCamera = null;
    }

    public void handleEvent() {
        handleEvent = false;
        // In state 11 the event is cleared without resetting keys or pausing.
        if (state != 11) {
            resetKeyBuffers();
            // pause into the in-game menu unless the game is finishing or is a bonus game
            if (GameWorld.state != 5 && gameWorld != null && GameWorld.state != 3 && !GameWorld.isBonusGame) {
                vibrate(0);
                mediaFunction(1);
                menuInGame.cursor = 0;
                setMenu(menuInGame, false);
            }
        }
    }

    @Override
    public void paint(Graphics g) {
        setAdState();
        try {
            // In orientation 2 only the message is drawn, and returning early also skips
            // super.paint(g).
            if (getOrientation() == 2) {
                // A type-4 menu in state 10 draws nothing at all in this orientation, not even the
                // black fill.
                if (state == 10 && menuCurrent != null && menuCurrent.type == 4)
                    return;

                g.setColor(0);
                g.fillRect(0, 0, getWidth(), getHeight());

                if (text != null) {
                    handleEvent();

                    String[] message = getStrings(text[393], getWidth() >> 1, 2);
                    // This centres the wrapped lines vertically. Three lines of height 20 on a 480
                    // screen start at y = (480 - 60) / 2 = 210.
                    int yPos = (getHeight() - message.length * FontMgr.charHeight[2]) >> 1;

                    for (int h = 0; h < message.length; h++) {
                        // Each line is centred on its own width.
                        int xPos = (getWidth() - FontMgr.stringWidth(2, message[h])) >> 1;

                        FontMgr.drawString(2, g, message[h], xPos, yPos, 20);

                        yPos += FontMgr.charHeight[2];

                    }
                }
                return;
            }

            switch (state) {
                case 2:
                    if (fadeState != 0) {
                        paintSplash(g);
                    }
                    paintFade(g);
                    addTouchZone(0, 0, 320, 480, -53, 1);

                    break;
                case 3:
                case 11:
                case 40:
                case 200:
                    drawLoading(g);

                    break;
                case 4:
                    paintMenuBackground(g);
                    FontMgr.drawString(2, g, text[61], 160, (480 - FontMgr.lineHeight[0]) >> 1, 17);
                    break;
                case 5:
                    if (fadeState != 0)
                        paintBrand(g);
                    addTouchZone(0, 0, 320, 480, -14, 1);
                    if (fadeState != -1)
                        paintFade(g);
                    break;
                case 6:
                    if (fadeState != 0)
                        addTouchZone(0, 0, 320, 480, -14, 1);

                    paintFade(g);

                    break;
                case 10:
                    if (fadeState != 0) {
                        paintMenu(g);
                    }
                    paintFade(g);
                    break;
                case 100:
                    if (fadeState != 0) {
                        gameWorld.paint(g);
                        paintTooltips(g, gameWorld.toolTips);
                    } else
                        drawLoading(g);
                    paintFade(g);
                    break;
                default:
                    break;
            }

            if (bottomFill != null) {
                g.setClip(0, 0, getWidth(), getHeight());
                if (state != 5 && state >= 2) {

                    int diff = 0;

                    // In states 2 and 3 the bottom fill is raised by the ad height, so it sits
                    // above the ad.
                    if (state == 3 || state == 2) {
                        diff += Main.mAdHeight;
                    }
                    bottomFill.drawImageTrans(g, 0.0F, 480 - diff, 3);
                }
            }

        } catch (final Exception e) {

        }

        super.paint(g);
    }


    public void initGameWorld() {
        startLoading();
        mediaFunction(1);
        lastSound = -1;
        paintLoading();

        ResourceMaster.closeResource();
        System.gc();
        // CrossPix is started before the GameWorld is built, while Jigsaw is started only after it
        // exists.
        if (GameWorld.SUB_GAME_TYPES[Engine.currentGameIndex] == 25) {
            instance.startCrossPix();
        }

        // Keys are reset both before building the world and again after loading. Presses made
        // during loading are then dropped before state 100 begins.
        resetAllKeyBuffers();

        gameWorld = new GameWorld(this, GameWorld.GAME_TYPES[Engine.currentGameIndex],
                GameWorld.SUB_GAME_TYPES[Engine.currentGameIndex]);

        // Touch zones are removed after the GameWorld is constructed, so any zones it added are
        // cleared too.
        removeTouchZone(1);
        removeTouchZone(2);
        removeTouchZone(0);
        removeTouchZones();

        if (GameWorld.SUB_GAME_TYPES[Engine.currentGameIndex] == 27) {
            instance.startJigsaw();
        }

        stopLoading();
        Engine.state = 100;

        resetAllKeyBuffers();

        setUpFade(0);
    }

    public void enterProfile() {

        String[] items = {""};
        final Menu menuProfile = new Menu(Engine.text[84], items, 4);

        Menu helperMenu = createForm("", Engine.text[85], null, menuProfile, 3);

        // The profile menu names itself as its next menu.
        menuProfile.next = menuProfile;
        setMenu(helperMenu, false);
    }

    public void initEditProfileMenu() {
        String[] items = {text[9], text[10], text[19], text[11], text[28], text[18]};
        menuEditProfile = new Menu(text[14], items, 1);

        Vector<String> settingItems = new Vector<>();
        settingItems.addElement(text[267]);
        settingItems.addElement(text[270]);
        String[] settingStrings = new String[settingItems.size()];
        for (int i = 0; i < settingStrings.length; i++) {
            settingStrings[i] = settingItems.elementAt(i);
        }
        menuProfileSetting = new Menu(text[18], settingStrings, 1);
    }

    public void initLeaderboardMenu() {
        String[] items =
                {Engine.text[321], Engine.text[322],

                        Engine.text[323]};

        Engine.menuLeaderboard = new Menu(Engine.text[20], items, 1);
        Engine.setMenu(Engine.menuLeaderboard, false);
        Engine.menuCurrent.cursor = 0;
    }

    public void initLocalLeaderboardMenu() {
        menuProfileCompare = new Menu(Engine.text[20], ms_yesno, 9);

        // There is one leader slot per profile, and the comparison is computed before the menu is
        // shown.
        profileLeader = new int[Profile.profiles.length];
        compareProfilePage = 0;
        tickCompareProfilesStats();

        Engine.setMenu(menuProfileCompare, false);

    }

    public String getRankText(int rank) {
        String s = "" + rank;
        // tens digit; 11th to 19th always take the generic suffix
        int tens = s.length() >= 2 ? Integer.parseInt(s.substring(s.length() - 2, s.length() - 1)) : 0;
        if (tens == 1)
            return s + text[125];
        if (s.endsWith("1"))
            return s + text[122];
        if (s.endsWith("2"))
            return s + text[123];
        if (s.endsWith("3"))
            return s + text[124];
        return s + text[125];
    }

    public void paintProfileDialogInfo(Graphics g, int profileIndex, int y, int rectStyle, int lineColor) {
        paintTextBgRect(g, 7, y, 306, 100, false, rectStyle);
        int textY = y + FontMgr.lineHeight[0];
        if (Profile.profiles != null && !Profile.profiles[profileIndex].emptyProfile) {
            FontMgr.drawString(0, g, Profile.profiles[profileIndex].name, 160, textY, 3);
            String[] lines = getStrings(getText(118,
                    new String[]{"" + Profile.profiles[profileIndex].geniusScore,
                            "" + (Profile.profiles[profileIndex].currentLevel + 1)}),
                    306, 0);
            // The stats lines start one and a half line heights below the name.
            int linesY = FontMgr.lineHeight[0] + textY + (FontMgr.lineHeight[0] >> 1);
            for (int l = 0; l < lines.length; l++) {
                FontMgr.drawString(0, g, lines[l], 160, linesY + FontMgr.lineHeight[0] * l, 3);
            }
        } else {
            FontMgr.drawString(0, g, getText(271), 160, textY, 3);
        }
        // The separator is drawn half a line below the name row.
        int separatorY = (FontMgr.lineHeight[0] >> 1) + 1 + textY;
        g.setColor(lineColor);
        g.drawLine(21, separatorY, 306 - 7, separatorY);
    }

    public void paintPresenter(Graphics g, int xPadding, int yPadding) {

        professorSprite.setPosition(xPadding, yPadding);
        professorSprite.paintAnchored(g, 128, 280, 20);

    }

    public int getProfessorWidth() {
        return professorSprite.getWidth();
    }

    public void loadCharacterImages() {
        try {
            professorSprite = new SGSprite("Dr_Mentor");
        } catch (final Exception e) {
        }
    }

    public void freeCharacterImages() {
        // This requires professorSprite to be non-null, yet loadCharacterImages swallows a load
        // failure and leaves it null.
        professorSprite.releaseBaseSprite();
        professorSprite = null;
    }

    // Brain Stat Images
    public DeviceImage imgBrainBottom, imgBrainMiddle, imgBrainTop, imgBrainBottomMask;

    public void loadBrainStatImages() {

        imgBrainBottom = new DeviceImage(17);
        imgBrainMiddle = new DeviceImage(-1);
        imgBrainTop = new DeviceImage(-1);
        imgBrainBottomMask = new DeviceImage(18);

    }

    public void freeBrainStatImages() {
        brainSummaryGraphics = null;
        brainSummaryGraphCache = null;
        imgBrainBottomMask = null;
        imgBrainBottom = null;
        imgBrainMiddle = null;
        imgBrainTop = null;
    }

    /**
     * This method is called when the user press a key.
     *
     * @param key the key pressed.
     */
    public void keyPressed(int key) {
        try {
            // Each press pushes the key-delay deadline 400 ms into the future.
            keyDelay = KEY_DELAY_PRESSED;
            keyDelayTime = System.currentTimeMillis() + keyDelay;

            if (cheatProfileEnabled()) {
                tickCheatInput(key);
            }

            final int bit = getKeyMap(key);

            // The key bit is ORed into the pressed queue, the held keys and the latch. Releasing
            // clears only keysPressed, so the latch and queues keep the bit until reset.
            _keyPressedQueue |= bit;
            keysPressed |= bit;
            Engine.keyLatch |= bit;
            Engine.keyUnmapped = key;
        } catch (final Exception e) {
        }
    }

    public void keyReleased(int key) {
        try {
            final int bit = getKeyMap(key);
            // Any release clears the pending qwerty character, whichever key it was.
            qwertyInput = -1;
            _keyReleasedQueue |= bit;
            keysPressed &= (~bit);
        } catch (final Exception e) {
        }
    }

    public void fireEvent(Zone zone, int event, int x, int y) {
        if (!JigsawPlay.bRunning) {
            touchEvent(zone, event, x, y);
        }
    }

    /**
     * While Jigsaw runs, drags go straight to JigsawPlay, because fireEvent ignores them in that
     * case.
     */
    public void pointerDragged(int x, int y) {
        if (JigsawPlay.bRunning) {
            if (activeZone != null) {
                // A drag that leaves the active zone sends event 2 once and clears the zone. Later
                // drags are then sent with a null zone.
                if (activeZone.inside(x, y)) {
                    JigsawPlay.touchEvent(activeZone, 8, x, y);
                } else {
                    // dragged out of the zone
                    JigsawPlay.touchEvent(activeZone, 2, x, y);
                    activeZone = null;
                }
            } else {
                JigsawPlay.touchEvent(null, 8, x, y);
            }
        } else if (activeZone != null) {
            if (activeZone.inside(x, y)) {
                fireEvent(activeZone, 8, x, y);
            } else {
                fireEvent(activeZone, 2, x, y);
                activeZone = null;
            }
        } else {
            fireEvent(null, 8, x, y);
        }
    }

    public void openBrowserLaunch(String url) {
        if (url != null) {
            try {
                Device.deviceFunction(0, url);
            } catch (final Exception e) {
            }
            setMenu(menuMain, false);
        }
    }

    public void initPicture() {
        mediaFunction(1);
        lastSound = -1;
        state = 200;
        paintLoading();
        cameraOpenTiming = 1;
        cameraOpenAction = 0;
    }


}
