package com.nordanix.games.BrainGeniusDeluxe;

import com.nordanix.android.bgd.Main;
import com.nordanix.tools.android.lcdui.Graphics;
import java.util.Vector;

public class Engine extends Device
    implements Runnable
{

    private static String LANGUAGE_FILES[];
    public static int bonusGameIndex;
    public static int currentDifficulty;
    public static int currentGameCategory;
    public static int currentGameIndex;
    public static int currentMonth;
    public static Profile currentProfile;
    public static int currentYear;
    public static boolean dailyExersize;
    public static boolean hasShuffledGames;
    public static DeviceImage imgGameBg;
    public static DeviceImage imgGameBgTop;
    public static DeviceImage imgSmallPresenter;
    private static boolean initGameWorld;
    public static Engine instance;
    public static int langSelected;
    public static Menu menuBonusGame;
    public static Menu menuBrainGraph;
    public static Menu menuBrainProfile;
    public static Menu menuCheats;
    public static Menu menuConfirmBrowser;
    public static Menu menuConfirmedBrowser;
    public static Menu menuCurrent;
    public static Menu menuDailyProfileCompare;
    public static Menu menuDeleteProfile;
    public static Menu menuDifficulty;
    public static Menu menuEditProfile;
    public static Menu menuExit;
    public static Menu menuExitGame;
    public static Menu menuInGame;
    public static Menu menuLeaderboard;
    public static Menu menuMain;
    public static Menu menuPictureCapture;
    public static Menu menuPictureWithProfile;
    public static Menu menuProfileSetting;
    public static Menu menuQA;
    public static Menu menuQuickGame;
    public static Menu menuQuickGameCategory;
    public static Menu menuSelectLanguages;
    public static Menu menuSettings;
    public static Menu menuSound;
    public static Menu menuTodaysGames;
    public static Menu menuUpsell;
    public static Menu menuViewProfile;
    public static Main parent;
    public static int selectedProfile;
    public static boolean soundOn;
    public static String[] text;
    public static int[] todaysGames;
    public static int upsellMode;
    public static int lastSound = -1;
    public static boolean vibrateOn = true;
    public static int state = -1;
    public static String gotoURL = "";
    public static String strCheat = "Cheat";
    public static String LANGUAGE_CODE = "en";
    private static float scrollX = 0.0F;
    public static boolean doRepaint = false;
    public static int animIndex = 0;
    public static Vector<Zone> touchZone = new Vector<Zone>();
    public GameWorld gameWorld;
    public String ms_yesno[];
    private boolean resumeSound;
    public SGSprite loadingSprite = null;

    // Handles selection of the item at index in the given menu.
    private void doMenuAction(Menu menu, int index)
    {
        String s = menu.text[index];
        if(menu == menuDifficulty)
        {
            // Bonus games skip the per-difficulty lock. Otherwise a locked difficulty shows a form
            // and leaves the difficulty unchanged.
            if(!currentProfile.GAME_UNLOCKED[currentGameIndex][index] && !GameWorld.isBonusGame)
            {
                setMenu(createForm(text[65], getText(67, new String[] {
                    s
                }), menu, null, 2), false);
            } else
            {
                currentDifficulty = index;
                startActivity(currentGameIndex, false);
            }
        } else
        if(menu == menuPictureCapture)
        {
            if(s.equals(text[277]))
            {
                GameWorld.imgSliderCameraUse = null;
                initGameWorld = true;
            }
        } else
        if(menu == menuQuickGameCategory)
        {
            setAppState(2, menuCurrent.cursor);
            createQuickGameMenu(index);
            setMenu(menuQuickGame, false);
        } else
        if(menu == menuQuickGame)
        {
            setAppState(3, menuCurrent.cursor);
            // A quick game is playable only if difficulty 0 of the game that GAME_MENU maps this
            // row to is unlocked.
            if(currentProfile.GAME_UNLOCKED[GameWorld.GAME_MENU[currentGameCategory][index]][0])
            {
                dailyExersize = false;
                currentGameIndex = GameWorld.GAME_MENU[currentGameCategory][index];
                // The difficulty menu is rebuilt every time, so its title matches the chosen game.
                menuDifficulty = new Menu(GameWorld.GAME_NAMES[currentGameIndex], GameWorld.DIFFICULTY_NAME, 1);
                setMenu(menuDifficulty, false);
            } else
            {
                setMenu(createForm(text[65], getText(66, new String[] {
                    s
                }), menu, null, 2), false);
            }
        } else
        if(menu == menuBonusGame)
        {
            setAppState(4, menuCurrent.cursor);
            if(currentProfile.BONUS_GAME_UNLOCKED[index])
            {
                GameWorld.isBonusGame = true;
                debug("Bonus game ");
                dailyExersize = false;
                currentGameIndex = GameWorld.BONUS_GAMES[index];
                bonusGameIndex = index;
                menuDifficulty = new Menu(GameWorld.BONUS_NAMES[index], GameWorld.DIFFICULTY_NAME, 1);
                setMenu(menuDifficulty, false);
            } else
            {
                setMenu(createForm(text[65], getText(66, new String[] {
                    s
                }), menu, null, 2), false);
            }
        } else
        if(menu == menuViewProfile)
        {
            selectedProfile = menu.cursor;
            setAppState(0, selectedProfile);
            // An empty profile slot starts profile creation instead of selecting it.
            if(Profile.profiles[menu.cursor].emptyProfile)
            {
                enterProfile();
            } else
            {
                currentProfile = Profile.profiles[menu.cursor];
                if(menuMain != null)
                {
                    // The cheat profile replaces the about item with the cheat entry
                    if(Profile.profiles[menu.cursor].name.toUpperCase().equals(strCheat.toUpperCase()))
                    {
                        // The about or cheat slot is index 8 when upsellMode is nonzero, otherwise
                        // 7. The name match ignores case.
                        int i = upsellMode != 0 ? 8 : 7;
                        menuMain.text[i] = strCheat;
                    } else
                    {
                        int i = upsellMode != 0 ? 8 : 7;
                        menuMain.text[i] = text[33];
                    }
                }
                greetPerson();
            }
        } else
        if(menu == menuConfirmBrowser)
        {
            // Many items are matched by reference (==), so menu entries must be the very String
            // objects held in text.
            if(s == text[31])
                openBrowserLaunch(gotoURL);
            else
                setMenu(menuMain, false);
        } else
        if(menu == menuConfirmedBrowser)
        {
            openBrowserLaunch(gotoURL);
        } else
        if(menu == menuTodaysGames)
        {
            if(s.equals(text[16]))
            {
                // Shuffling happens only once while hasShuffledGames stays true. Later presses do
                // nothing.
                if(!hasShuffledGames)
                {
                    hasShuffledGames = true;
                    todaysGames = generateTodaysGames(hasShuffledGames);
                    setTodaysGamesMenu(hasShuffledGames, menuMain);
                    setMenu(menuTodaysGames, false);
                }
            } else
            if(s.equals(text[15]))
            {
                startNextTodaysGame();
            }
        } else
        if(cheatProfileEnabled() && menu == menuCheats)
        {
            currentProfile.sleep();
        } else
        if(menu == menuMain)
        {
            setAppState(1, menuCurrent.cursor);
            if(s == text[4])
            {
                createQuickGameCategoryMenu();
                setMenu(menuQuickGameCategory, false);
            } else
            if(s.equals(strCheat))
            {
                menuCheats = new Menu("Cheat", new String[] {
                    "sleep"
                }, 1);
                setMenu(menuCheats, false);
            } else
            if(s.equals(text[12]))
            {
                createDailyExcersizeMenu();
            } else
            if(s.equals(text[13]))
            {
                createBonusGameMenu();
                setMenu(menuBonusGame, false);
            } else
            if(s.equals(text[14]))
            {
                menuEditProfile.cursor = 0;
                setMenu(menuEditProfile, false);
                menuEditProfile.previous = menuMain;
            } else
            if(s == text[5])
            {
                menuSettings.previous = null;
                setMenu(menuSettings, false);
            } else
            if(s.equals(text[20]))
            {
                initLocalLeaderboardMenu();
            } else
            if(s == text[35])
            {
                setMenu(createForm(text[35], text[36], menu, null, 2), false);
            } else
            if(s == text[33])
            {
                String jadValue = getJadValue("MIDlet-Version");
                String s1 = jadValue == null ? "?" : jadValue;
                setMenu(createForm(text[33], getText(34, new String[] {
                    text[1], s1
                }), menu, null, 2), false);
            } else
            if(s == text[7])
            {
                setMenu(menuExit, false);
                menuExit.previous = menuMain;
            }
            // This is a separate if, checked after the chain above. With upsellMode 2 and an
            // ms-upSellUrl property, the browser opens and the upsell menu is skipped.
            if(s == text[62])
            {
                if(upsellMode == 2)
                {
                    String jadValue = getJadValue("ms-upSellUrl");
                    if(jadValue != null)
                    {
                        openBrowserLaunch(jadValue);
                        return;
                    }
                }
                setMenu(menuUpsell, false);
                // Clearing next after setMenu affects the upsell menu, now current.
                menuCurrent.next = null;
            }
        } else
        if(menu == menuEditProfile)
        {
            currentMonth = currentProfile.todaysCalendar.get(2);
            currentYear = currentProfile.todaysCalendar.get(1);
            if(s.equals(text[9]))
            {
                menuBrainProfile = new Menu(text[9], GameWorld.GAME_NAMES, 6);
                updateCalendar();
                setMenu(menuBrainProfile, false);
            } else
            if(s.equals(text[8]))
            {
                setUpTodayExercise();
            } else
            if(s.equals(text[28]))
            {
                String s1;
                // Per-game play counts are listed only after at least one activity. Otherwise
                // text[153] is shown.
                if(currentProfile.numTotalActivitiesPlayed > 0)
                {
                    String s2 = getText(116, new String[] {
                        "" + currentProfile.geniusScore, "" + currentProfile.numTotalDaysPlayed, "" + currentProfile.numTotalActivitiesPlayed, getMostPlayedExerciseName(currentProfile)
                    }) + "\n";
                    s1 = s2 + text[29];
                    for(int i = 0; i < GameWorld.GAME_MENU.length; i++)
                    {
                        s1 = s1 + "\n" + GameWorld.CATEGORY_NAMES[i] + ":\n";
                        for(int i1 = 0; i1 < GameWorld.GAME_MENU[i].length; i1++)
                            s1 = s1 + GameWorld.GAME_NAMES[GameWorld.GAME_MENU[i][i1]] + ": " + currentProfile.gamePlays[GameWorld.GAME_MENU[i][i1]] + "\n";

                    }

                } else
                {
                    s1 = text[153];
                }
                setMenu(createForm("", s1, null, menuMain, 3), false);
            } else
            if(s.equals(text[10]))
            {
                createGraphMenu();
                setMenu(menuBrainGraph, false);
            } else
            if(s.equals(text[19]))
            {
                menuDailyProfileCompare = new Menu(text[19], ms_yesno, 7);
                initDailyCompareGraph();
                setMenu(menuDailyProfileCompare, false);
            } else
            if(s.equals(text[11]))
            {
                showBrainSummary(currentProfile.getAverageOfDays(7), false);
            } else
            if(s.equals(text[18]))
            {
                menuProfileSetting.cursor = 0;
                setMenu(menuProfileSetting, false);
            }
        } else
        if(menu == menuProfileSetting)
        {
            // Renaming is blocked while the cheat profile is enabled. Choosing text[269] does
            // nothing.
            if(s.equals(text[267]) && !cheatProfileEnabled())
            {
                changeName();
            } else
            if(!s.equals(text[269]))
            {
                if(s.equals(text[266]))
                    initPicture();
                else
                if(s.equals(text[270]))
                    setupDeleteProfileMenu();
            }
        } else
        if(menu == menuDeleteProfile)
        {
            if(s == text[31])
            {
                // The profile is deleted before the profile list is rebuilt. previous is then
                // cleared on the new list.
                paintLoading();
                Profile.deleteProfile2(selectedProfile);
                profileWithNoPhoto();
                setUpFade(0);
                viewProfileMenu();
                menuCurrent.previous = null;
            } else
            {
                setMenu(menuMain, false);
            }
        } else
        if(menu == menuLeaderboard)
        {
            if(s == text[321])
                initLocalLeaderboardMenu();
        } else
        if(menu != menuQA)
        {
            if(menu == menuSelectLanguages)
            {
                langSelected = menu.cursor;
                closeLanguageSelect();
                initLanguage(LANGUAGE_FILES[menu.cursor]);
                // Language code is the file name without its four-character extension
                LANGUAGE_CODE = LANGUAGE_FILES[menu.cursor].substring(0, LANGUAGE_FILES[menu.cursor].length() - 4);
                setSoundEnable();
            } else
            if(menu == menuInGame)
            {
                if(s == text[5])
                {
                    menuSettings.previous = null;
                    setMenu(menuSettings, false);
                } else
                if(s == text[17])
                {
                    // Resuming the game removes touch zones 1 and 2, sets state 100 and clears key
                    // buffers before play continues.
                    removeTouchZone(1);
                    removeTouchZone(2);
                    state = 100;
                    resumeSound = true;
                    resetAllKeyBuffers();
                } else
                if(s == text[35])
                {
                    setMenu(createForm(text[35], GameWorld.GAME_TYPE_DESCRIPTIONS[currentGameIndex], menu, null, 2), false);
                } else
                if(s == text[3])
                {
                    setMenu(menuExitGame, false);
                }
            } else
            if(menu == menuExitGame)
            {
                if(s == text[31])
                    goToMainMenuFromGame(menuMain);
                else
                    setMenu(menuInGame, true);
            } else
            if(menu == menuSettings)
            {
                doSettingsMenuAction(menu, s);
            } else
            if(menu == menuExit)
            {
                if(s == text[31])
                    exit();
                else
                if(s == text[32])
                    setMenu(menu.previous, false);
            } else
            if(menu == menuSound)
            {
                // menuSound is released before the answer is handled. The settings menu is rebuilt
                // either way.
                menuSound = null;
                if(s == text[31])
                {
                    soundOn = true;
                    initSettingsMenu();
                    setBrand();
                } else
                if(s == text[32])
                {
                    soundOn = false;
                    initSettingsMenu();
                    mediaFunction(1);
                    setBrand();
                }
            } else
            if(menu == menuPictureWithProfile)
            {
                if(s == text[263])
                {
                    profileWithNoPhoto();
                    showThankYouMenu();
                } else
                if(s == text[262])
                {
                    initPicture();
                }
            }
        }
    }

    public static void doRepaint()
    {
    }

    // Toggles sound and vibration from the settings menu.
    private void doSettingsMenuAction(Menu menu, String s)
    {
        if(s == text[22])
        {
            soundOn = false;
            menu.updateItem(text[23]);
            mediaFunction(1);
        } else
        if(s == text[23])
        {
            soundOn = true;
            menu.updateItem(text[22]);
            // Outside a game, lastSound is reset so the check below can tell whether sound 0
            // started. Only if it did not is sound 4 tried.
            if(gameWorld == null)
            {
                lastSound = -1;
                mediaFunction(3, 0);
                if(lastSound == -1)
                    mediaFunction(3, 4);
            } else
            {
                mediaFunction(3, 4);
            }
        } else
        if(s == text[24])
        {
            vibrateOn = false;
            menu.updateItem(text[25]);
        } else
        if(s == text[25])
        {
            vibrateOn = true;
            menu.updateItem(text[24]);
            // Turning vibration on gives an immediate vibration as feedback.
            vibrate(500);
        }
    }

    // Tiles the right border and bottom ledge of the chalkboard and draws the corner piece.
    private static void drawChalkboardStuff(Graphics graphics, DeviceImage image, DeviceImage image1, DeviceImage image2)
    {
        if(image != null)
        {
            int i = 480 / image.height;
            int i1 = 0;
            for(int i2 = 0; i2 < i; i2++)
            {
                image.drawImageNoClipping(graphics, 320 - image.width, i1);
                i1 += image.height;
            }

        }
        if(image1 != null)
        {
            int i = 320 / image1.width;
            int i1 = 480 - image1.height;
            int i2 = 0;
            for(int i3 = 0; i3 < i; i3++)
            {
                image1.drawImageNoClipping(graphics, i2, i1);
                i2 += image1.width;
            }

            // The wipe, red chalk and white chalk sit on top of the ledge from x=40 rightwards,
            // with the white chalk 3 pixels apart. These instance images must be loaded whenever
            // image1 is given.
            instance.imgMenuWipe.drawImage(graphics, 40, i1 - instance.imgMenuWipe.height + 3);
            instance.imgRedChalk.drawImage(graphics, instance.imgMenuWipe.width + 40, i1 - instance.imgRedChalk.height);
            instance.imgWhiteChalk.drawImage(graphics, instance.imgMenuWipe.width + 40 + instance.imgRedChalk.width + 3, i1 - instance.imgWhiteChalk.height);
        }
        if(image2 != null)
            image2.drawImageNoClipping(graphics, 320 - image2.width, 480 - image2.height);
    }

    // Draws the horizontally scrolling game background; some games use their own image.
    public static void drawGameBg(Graphics graphics)
    {
        DeviceImage imgGameBg = Engine.imgGameBg;
        if(instance.gameWorld != null)
        {
            if(instance.gameWorld.subType != 24 && instance.gameWorld.subType != 25 && instance.gameWorld.subType != 27)
            {
                if(instance.gameWorld.subType == 26 && instance.gameWorld.slidingPuzzleBackground != null)
                    imgGameBg = instance.gameWorld.slidingPuzzleBackground;
            } else
            if(instance.gameWorld.sudokuBackground != null)
            {
                imgGameBg = instance.gameWorld.sudokuBackground;
            }
        }
        float f = Engine.imgGameBg.width;
        // Two copies side by side cover the scroll. scrollX moves one pixel per call, so the speed
        // follows the frame rate, and it wraps after passing the width of Engine.imgGameBg.
        imgGameBg.drawImage(graphics, -scrollX, 0.0F, 0.0F, 1.0F);
        imgGameBg.drawImage(graphics, -scrollX + f, 0.0F, 0.0F, 1.0F);
        if(scrollX > f)
            scrollX = 0.0F;
        scrollX += 1.0F;
    }

    public static void drawGameBgTop(Graphics graphics)
    {
        imgGameBgTop.drawImageNoClipping(graphics, 0, 0);
    }

    private void drawLoading(Graphics graphics)
    {
        paintMenuBackground(graphics);
        if(imgSmallPresenter != null)
        {
        }
        // Exceptions from the loading animation are swallowed, so painting the loading screen
        // never throws. The sprite is anchored 484 pixels down, less the ad height.
        try
        {
            if(loadingSprite != null)
            {
                loadingSprite.tickAnimation(50);
                loadingSprite.paintAnchored(graphics, 320, 484 - Main.mAdHeight, 40);
            }
        }
        catch(Exception e) { }
    }

    public static void exit()
    {
        mediaFunction(1);
        mediaFunction(6);
        parent.destroyApp(true);
        parent.notifyDestroyed();
    }

    // Converts a 24.8 fixed-point value to an int.
    public static int fixedToInt(int i)
    {
        return i >> 8;
    }

    /**
     * Increments first, so values cycle 1..149 and then 0. The first call returns 1.
     */
    public static int freeAnimIndex()
    {
        animIndex++;
        if(animIndex == 150)
            animIndex = 0;
        return animIndex;
    }

    /**
     * A negative index from getExerciseHighestScore means no profile holds a score, giving 0.
     */
    public static int getBestScore()
    {
        int exerciseHighestScore = instance.getExerciseHighestScore(false);
        if(exerciseHighestScore >= 0)
            return Profile.profiles[exerciseHighestScore].getGameScore(currentGameIndex, currentDifficulty);
        else
            return 0;
    }

    /**
     * Returns "" when no profile holds a score.
     */
    public static String getBestScoreName()
    {
        int exerciseHighestScore = instance.getExerciseHighestScore(false);
        if(exerciseHighestScore >= 0)
            return Profile.profiles[exerciseHighestScore].name;
        else
            return "";
    }

    // Returns the category of the i-th game counted across all categories.
    public static int getCategory(int i)
    {
        int j = 0;
        for(int i1 = 0; i1 < GameWorld.GAME_MENU.length; i1++)
        {
            for(int j1 = 0; j1 < GameWorld.GAME_MENU[i1].length; j1++)
            {
                if(i == j)
                    return i1;
                j++;
            }

        }

        return 0;
    }

    // Blends colour i towards colour j by step k of l.
    public static int getColor(int i, int j, int k, int l)
    {
        if(k <= 0)
            return i;
        if(k >= l)
            return j;
        int i1 = i >> 16 & 0xff;
        int j1 = i >> 8 & 0xff;
        int k1 = i & 0xff;
        int l1 = j >> 16 & 0xff;
        int i2 = j >> 8 & 0xff;
        int j2 = j & 0xff;
        int k2 = i1 + (l1 - i1) * k / l;
        int l2 = j1 + (i2 - j1) * k / l;
        int i3 = k1 + (j2 - k1) * k / l;
        return k2 << 16 | l2 << 8 | i3;
    }

    public static String getFreeMemory()
    {
        // Collects garbage first so the figure reflects reachable data. Bytes are shifted to
        // kibibytes.
        System.gc();
        return (Runtime.getRuntime().freeMemory() >> 10) + " K";
    }

    // Returns the position within its category of the i-th game counted across all categories.
    public static int getGame(int i)
    {
        int j = 0;
        for(int l = 0; l < GameWorld.GAME_MENU.length; l++)
        {
            for(int i1 = 0; i1 < GameWorld.GAME_MENU[l].length; i1++)
            {
                if(i == j)
                    return i1;
                j++;
            }

        }

        return 0;
    }

    public static String getJadValue(String s)
    {
        // Values are trimmed, and an absent property gives null.
        String s1 = parent.getAppProperty(s);
        if(s1 != null)
            return s1.trim();
        else
            return null;
    }

    // Word-wraps s into lines no wider than i in font i1; "<IMG" lines reserve extra lines for the image.
    public static String[] getStrings(String s, int i, int i1)
    {
        Vector vector = new Vector();
        int length = s.length();
        String s1 = null;
        instance.linesOffset = 0;
        int i2 = 0;
        while(true)
        {
            // 10 is the newline character. A line always stops at the next newline, even if more
            // words would fit.
            int indexOf = s.indexOf(10, i2);
            int i3 = i2;
            while(true)
            {
                int wordIndex = getWordIndex(s, i3);
                if(indexOf > -1 && indexOf < wordIndex)
                    wordIndex = indexOf;
                String s2 = s.substring(i2, wordIndex).trim();
                // If the text up to this word is too wide, the line ends at the previous word, and
                // s1 still holds the last text that fit.
                if(FontMgr.stringWidth(i1, s2) > i)
                {
                    // A single word wider than the line is cut to fit
                    if(i3 == i2)
                    {
                        // The word is shortened one character at a time until it fits, and the
                        // rest begins the next line. If not even one character fits, the whole
                        // word is kept on its own line so the loop still advances.
                        int i4 = s2.length() - 1;
                        while(true)
                        {
                            if(i4 <= 0)
                            {
                                i3 = wordIndex;
                                s1 = s2;
                                break;
                            }
                            s1 = s2.substring(0, i4);
                            if(FontMgr.stringWidth(i1, s1) <= i)
                            {
                                i3 += i4;
                                break;
                            }
                            i4--;
                        }
                    }
                    break;
                }
                if(wordIndex == indexOf)
                {
                    // Steps past the newline so it is not carried into the next line.
                    i3 = wordIndex + 1;
                    s1 = s2;
                    break;
                }
                if(wordIndex >= length)
                {
                    i3 = wordIndex;
                    s1 = s2;
                    break;
                }
                i3 = wordIndex;
                s1 = s2;
            }
            vector.addElement(s1);
            if(s1.startsWith("<IMG"))
            {
                // Characters 4 to 6 of the line must be digits and index imgMenuInline. Otherwise
                // Integer.parseInt throws NumberFormatException.
                int parseInt = Integer.parseInt(s1.substring(4, 7));
                // Placeholder count is (image height + 5) / (line height + spacing), rounded down.
                // For example, a 55-pixel image with 20-pixel lines and 10-pixel spacing reserves
                // 2 lines.
                int i4 = (instance.imgMenuInline[parseInt].height + 5) / (FontMgr.lineHeight[i1] + DeviceConstants.MENU_SPACING[i1]);
                instance.linesOffset = i4;
                for(int i5 = 0; i5 < i4; i5++)
                    vector.addElement(s1.substring(0, 8) + "<" + (i5 + 1) + ">");

            }
            if(i3 >= length)
            {
                String as[] = new String[vector.size()];
                vector.copyInto(as);
                return as;
            }
            i2 = i3;
        }
    }

    /**
     * An index past the table returns "No text: " plus the index. A negative index throws.
     */
    public static String getText(int i)
    {
        if(i < text.length)
            return text[i];
        else
            return (new StringBuilder()).append("No text: ").append(i).toString();
    }

    // Replaces each "%U" in text i with the given values in turn.
    public static String getText(int i, String as[])
    {
        // An empty array leaves the text unchanged.
        String s = new String(getText(i));
        if(as.length == 1)
        {
            s = replaceText(s, "%U", as[0]);
        } else
        {
            for(int j = 0; j < as.length; j++)
                s = replaceText(s, "%U", as[j]);

        }
        return s;
    }

    public static String getTotalMemory()
    {
        return (Runtime.getRuntime().totalMemory() >> 10) + " K";
    }

    /**
     * Returns the first zone with this ID, or null if none matches.
     */
    public static Zone getTouchZoneById(int i)
    {
        int size = touchZone.size();
        Zone zone;
        for(int i1 = 0; i1 < size; i1++)
        {
            zone = touchZone.elementAt(i1);
            if(i == zone.ZoneID)
                return zone;
        }

        zone = null;
        return zone;
    }

}
