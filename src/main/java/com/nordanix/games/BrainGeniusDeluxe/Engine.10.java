package com.nordanix.games.BrainGeniusDeluxe;

import com.nordanix.android.bgd.Main;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

public class Engine extends Device implements Runnable {
    public static int[][] GRAPH_STATS;
    public static String achievementString;
    public static int activeGraphDay;
    public static Zone activeZone;
    public static int currentDifficulty;
    public static int currentGameIndex;
    public static int currentMonth;
    public static Profile currentProfile;
    public static int currentTodaysGameIndex;
    public static int currentYear;
    public static int dayOfWeek;
    public static boolean handleEvent;
    public static boolean hideNotify;
    private static boolean initGameWorld;
    public static Engine instance;
    public static JigsawPlay jigsawGame;
    public static int lastDayOfMonth;
    public static String levelAchievementString;
    public static boolean loadingThreadActive;
    public static Menu menuBonusGame;
    public static Menu menuBrainGraph;
    public static Menu menuBrainProfile;
    public static Menu menuBrainSummary;
    public static Menu menuConfirmedDelete;
    public static Menu menuCurrent;
    public static int menuCurrentMaxLines;
    public static Menu menuDeleteProfile;
    private static int menuDrawStart;
    public static Menu menuMain;
    public static Menu menuQuickGame;
    public static Menu menuQuickGameCategory;
    public static Menu menuThanks;
    public static Menu menuTodaysGames;
    public static Menu menuViewProfile;
    public static int[][] monthlyScores;
    public static Main parent;
    public static boolean reverseTooltips;
    public static boolean running;
    public static int selectedProfile;
    public static boolean showAchievementScreenNext;
    public static boolean showingSummaryResult;
    public static String[] text;
    public static int tick;
    public static int[] todaysGames;
    public static int[] todaysGamesDifficulties;
    public static int[] todaysGamesScores;
    public static VectorAnimation[] vAnim;
    public static int state = -1;
    public static long ticksCnt = 0L;
    public static Thread loadingThread = null;
    public static int presenterAnimation = 1;
    public static boolean doRepaint = false;
    public static Vector<Zone> touchZone = new Vector<>();
    public static int touchGameMode = 2;
    private static boolean bIgnoreAllOtherZones = false;
    public static boolean bTouchReleased = false;
    static boolean bToggleKeyboard = false;
    public static int[] keyboardButtonsPressed = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public CrossPix crossPix;
    public byte crossPixPuzzleIndex;
    public int[] crossPixPuzzleOrder;
    public GameWorld gameWorld;
    public String[] ms_yesno;
    private int scrollDiff;
    public SGSprite professorSprite = null;
    private int fireTouchCounter = 0;
    private int prevX = 0;
    private int prevY = 0;
    private int gainY = 0;
    private int scrollDirection = 0;
    private int scrollY = 0;
    private int[] m_appState;
    private long backLightTime;

    /**
     * Presses go first to the jigsaw game when it is running and never reach fireEvent. Otherwise
     * only the first zone hit gets the press, unless both crossPix and jigsawGame exist.
     */
    public void pointerPressed(int x, int y) {
        boolean handled = false;
        if (JigsawPlay.bRunning) {
            // The jigsaw game receives its touch input directly
            int size = touchZone.size();
            // Every zone under the point gets the press, in list order, until one of them stops
            // the jigsaw game.
            for (int i = 0; i < size; i++) {
                Zone zone = touchZone.elementAt(i);
                if (zone.inside(x, y)) {
                    activeZone = zone;
                    JigsawPlay.touchEvent(zone, 1, x, y);
                    handled = true;
                    if (!JigsawPlay.bRunning) {
                        break;
                    }
                }
            }
            // A press outside every zone is still passed on, with a null zone, so drags and swipes
            // on the background can start.
            if (!handled) {
                JigsawPlay.touchEvent(null, 1, x, y);
            }
            return;
        }
        int size = touchZone.size();
        // Cleared on each press. A handler that sets it makes the rest of this loop, and later
        // touchEvent calls, skip all zones.
        bIgnoreAllOtherZones = false;
        for (int i = 0; i < size; i++) {
            Zone zone = touchZone.elementAt(i);
            if (zone.inside(x, y) && !bIgnoreAllOtherZones) {
                activeZone = zone;
                fireEvent(zone, 1, x, y);
                handled = true;
                if (crossPix == null || jigsawGame == null) {
                    break;
                }
            }
        }
        if (!handled) {
            fireEvent(null, 1, x, y);
        }
    }

    /**
     * A release goes to the zone that took the press, even if the finger has moved off it. A hit
     * test on the release point runs only in the jigsaw path when no zone took the press.
     */
    public void pointerReleased(int x, int y) {
        if (JigsawPlay.bRunning) {
            int size = touchZone.size();
            if (activeZone == null) {
                boolean handled = false;
                for (int i = 0; i < size; i++) {
                    Zone zone = touchZone.elementAt(i);
                    if (zone.inside(x, y)) {
                        activeZone = zone;
                        JigsawPlay.touchEvent(zone, 4, x, y);
                        handled = true;
                        break;
                    }
                }
                if (!handled) {
                    JigsawPlay.touchEvent(null, 4, x, y);
                }
            } else {
                JigsawPlay.touchEvent(activeZone, 4, x, y);
            }
            // Cleared so the next press starts a new zone hit test.
            activeZone = null;
        } else {
            // A prevX of 0 means no previous drag sample, so the next drag cannot count a swipe
            // from this gesture's last position.
            prevX = 0;
            if (activeZone != null) {
                fireEvent(activeZone, 4, x, y);
            } else {
                fireEvent(null, 4, x, y);
            }
            activeZone = null;
        }
    }

    public void startClientThread(int profileIdx) {

    }

    public void startActivity(int gameIdx, boolean isFromTodaysGames) {
        currentGameIndex = gameIdx;
        this.doStartActivity(isFromTodaysGames);
    }

    public void populateGraphStats() {
        // Fetches 7 days of stats starting from activeGraphDay.
        GRAPH_STATS = currentProfile.getRecentDays(activeGraphDay, 7);
    }

    public void stopClient() {

    }

    public void profileWithNoPhoto() {
        paintLoading();
        // The stored photo record is deleted and the photo fields cleared before both stores, 0
        // and 1, are written again.
        deleteRMS("BGB");
        currentProfile.photoImgLength = 0;
        currentProfile.photoImg = new int[0];
        currentProfile.hasPhotoProfile = false;
        saveRMS(0);
        saveRMS(1);
    }

    /**
     * Ticks until running is false, then shuts down media and destroys the app from this thread.
     */
    @Override
    public void run() {
        running = true;
        state = 0;
        backLightTime = System.currentTimeMillis();

        while(running) {
            tickRunner();
        }

        mediaFunction(1);
        mediaFunction(6);
        parent.destroyApp(true);
        parent.notifyDestroyed();
    }

    @Override
    public void tickRunner() {
        long t = System.currentTimeMillis();

        try {
            if(handleEvent) {
                handleEvent();
            }

            // While hideNotify is set, pending events are still handled but nothing ticks or
            // repaints.
            if(!hideNotify) {
                // The flag is set before the thread starts so the next tick cannot start a second
                // loader. initGameWorld stays set until the build ends.
                if(initGameWorld && !loadingThreadActive) {
                    loadingThreadActive = true;
                    // The game world is built on a separate thread
                    new Thread() {
                        @Override
                        public void run() {
                            Engine.loadingThread = this;
                            Engine.this.initGameWorld();
                            Engine.loadingThread = null;
                            Engine.initGameWorld = false;
                            Engine.loadingThreadActive = false;
                        }
                    }.start();
                }

                tick();
                resetKeyBuffers();
                doRepaint();
            }

            t = System.currentTimeMillis() - t;
        } catch (Exception e) {
            ;
        }

        ticksCnt++;
    }

    /**
     * Actions are 1 for press and 4 for release (from the pointer methods above); 8 is treated as
     * a drag. Once bIgnoreAllOtherZones is set, every call is dropped until the next press clears
     * it.
     */
    public void touchEvent(Zone pobj, int action, int x, int y) {
        if(!bIgnoreAllOtherZones) {
            if(pobj == null) {
                if(action == 8) {
                    if(state == 10) {
                        if(prevX != 0) {
                            // A horizontal move of more than 32 px between drag samples becomes a
                            // key push. Example: prevX 100 and x 140 give 40, so mapping 8 is
                            // pushed; x 60 gives -40, so mapping 4 is pushed.
                            int vY = x - prevX;
                            if(vY > 32) {
                                pushKeypressMapping(8);
                            } else if(vY < -32) {
                                pushKeypressMapping(4);
                            }
                        }

                        if(prevY != 0) {
                            scrollY = y - prevY + scrollY;
                        }

                        // scrollY is kept in the range 0..480.
                        if(scrollY < 0) {
                            scrollY = 0;
                        }

                        if(scrollY > 480) {
                            scrollY = 480;
                        }

                        scrollDirection = 0;
                        prevX = x;
                        prevY = y;
                        gainY = y;
                    }
                } else if(action == 1) {
                    if(state == 10) {
                        prevY = y;
                        gainY = y;
                        scrollDirection = 0;
                    }
                } else if(action == 4) {
                    if(state == 10) {
                        prevY = y;
                        // Direction 1 means the finger ended above where it went down, 2 means
                        // below or at the same place. The distance is capped at 64. Example: gainY
                        // 300 and y 200 give direction 1 and diff 100, capped to 64.
                        if(gainY > y) {
                            scrollDirection = 1;
                            scrollDiff = gainY - y;
                        } else {
                            scrollDirection = 2;
                            scrollDiff = y - gainY;
                        }

                        if(scrollDiff > 64) {
                            scrollDiff = 64;
                        }
                    }
                }
            } else {
                int i = pobj.ZoneID;
                if(pobj.type == 2) {
                    if(action == 4) {
                        // When the whole menu fits on screen, zone IDs are offset by menuDrawStart
                        // to get the item index.
                        if(menuCurrent.length() <= menuCurrentMaxLines) {
                            i += menuDrawStart;
                        }

                        // The cursor is walked with simulated key pushes and ticks, so the menu's
                        // own navigation logic runs on each step. Touching the item that is
                        // already selected confirms it instead.
                        if(menuCurrent.cursor != i) {
                            // Move the cursor step by step to the touched item
                            int steps = Math.max(i, menuCurrent.cursor) - Math.min(i, menuCurrent.cursor);
                            // Mapping 2 moves toward higher indices and 1 toward lower ones.
                            // Example: cursor 1 and target 4 give three pushes of 2.
                            int direction = i > menuCurrent.cursor ? 2 : 1;

                            for(int j = 0; j < steps; ++j) {
                                pushKeypressMapping(direction);
                                tick();
                                if(menuCurrent.cursor == i) {
                                    mediaFunction(3, 3);
                                    fireTouchCounter = 5;
                                    break;
                                }
                            }
                        } else {
                            mediaFunction(3, 3);
                            // reverseTooltips swaps mappings 64 and 128. Zone -2 uses the opposite
                            // pair.
                            pushKeypressMapping(reverseTooltips?128:64);
                        }
                    }
                } else if(i == -15) {
                    if(action == 1) {
                        pushKeypressMapping(reverseTooltips?128:64);
                        // Stops the press loop in pointerPressed from firing any zone listed after
                        // this one.
                        bIgnoreAllOtherZones = true;
                    }
                } else if(i == -5) {
                    if(action == 1) {
                        touchGameMode = 0;
                        pushKeypressMapping(16);
                        CrossPix.bMarkBlockStop = false;
                        bIgnoreAllOtherZones = true;
                    } else {
                        resetAllKeyBuffers();
                    }
                } else if(i == -1) {
                    if(action == 4) {
                        pushKeypressMapping(reverseTooltips?128:64);
                        touchGameMode = 0;
                    }
                } else if(i == -2) {
                    if(action == 4) {
                        pushKeypressMapping(reverseTooltips?64:128);
                    }
                } else if(i == -3) {
                    if(action == 4) {
                        pushKeypressMapping(1);
                    }
                } else if(i == -4) {
                    if(action == 4) {
                        pushKeypressMapping(2);
                    } else {
                        resetAllKeyBuffers();
                    }
                } else if(i == -6) {
                    touchGameMode = 1;
                    if(action == 1) {
                        pushKeypressMapping(16);
                    } else {
                        resetAllKeyBuffers();
                    }
                } else if(i == -7) {
                    touchGameMode = 2;
                } else if(i == -8) {
                    if(action == 4) {
                        pushKeypressMapping(4096);
                    }
                } else if(i == -10) {
                    if(action != 1 && action != 8) {
                        resetAllKeyBuffers();
                    } else {
                        pushKeypressMapping(1);
                    }
                } else if(i == -11) {
                    if(action != 1 && action != 8) {
                        resetAllKeyBuffers();
                    } else {
                        pushKeypressMapping(2);
                    }
                } else if(i != -12 && i != -17) {
                    if(i != -13 && i != -18) {
                        if(i == -14) {
                            if(action == 4) {
                                pushKeypressMapping(16);
                            }
                        } else if(i == -19) {
                            if(action == 4) {
                                if(!instance.dialogTextRunning) {
                                    pushKeypressMapping(reverseTooltips?128:64);
                                } else {
                                    pushKeypressMapping(2);
                                }
                            }
                        } else if (i >= -57 && i <= -48){
                            // On-screen keyboard digits '0'..'9'
                            int kk = Math.abs(i) - Math.abs(-48);
                            // Set on every action, press or release, not only on release.
                            keyboardButtonsPressed[kk] = 5;
                            if(action == 4) {
                                keyPressed(Math.abs(i));
                            }
                        } else if (i >= 0) {
                            // Non-negative zone IDs are item indices in the game world: the cursor
                            // is moved there and then confirmed with mapping 16.
                            if(action == 4) {
                                gameWorld.setCursor(i);
                                pushKeypressMapping(16);
                            }
                        } else if (i == -60) {
                            if(action == 4) {
                                gameWorld.touchSudokuGrid(x, y);
                            }
                        } else if (i == -9) {
                            if (CrossPix.curState == 7) {
                                if(action == 1) {
                                    pushKeypressMapping(16);
                                } else {
                                    resetAllKeyBuffers();
                                }
                            } else if (!CrossPix.bIgnoreInput()) {
                                boolean isInMap = false;
                                // The screen point is turned into a grid cell: subtract the
                                // viewport origin (plus 20 px on y), add the map scroll, divide by
                                // tile size. Example: 50 px right of VIEWPORT_X, mapMX 0 and
                                // TILE_W 16 give mx 3.
                                int mx = (x - CrossPix.VIEWPORT_X + CrossPix.mapMX) / CrossPix.TILE_W;
                                int my = (y - CrossPix.VIEWPORT_Y - 20 + CrossPix.mapMY) / CrossPix.TILE_H;
                                if (mx >= 0 && mx < CrossPix.gameGridW && my >= 0 && my < CrossPix.gameGridH) {
                                    isInMap = true;
                                }

                                if (isInMap) {
                                    if(action == 1) {
                                        bTouchReleased = false;
                                        // A press moves the cursor in every mode. Mode 0 also
                                        // clears bMarkBlockStop so dragging can mark again.
                                        switch (touchGameMode) {
                                            case 0: {
                                                CrossPix.bMarkBlockStop = false;
                                                setTouchCursor(mx, my);
                                                break;
                                            }
                                            case 1: {
                                                setTouchCursor(mx, my);
                                                break;
                                            }
                                            case 2: {
                                                setTouchCursor(mx, my);
                                                break;
                                            }
                                        }
                                    } else if (action == 4) {
                                        bTouchReleased = true;
                                        switch (touchGameMode) {
                                            case 0: {
                                                CrossPix.bMarkBlockStop = false;
                                                resetAllKeyBuffers();
                                                break;
                                            }
                                            case 1: {
                                                CrossPix.markState = CrossPix.MARK_IDLE;
                                                break;
                                            }
                                        }
                                    } else if (action == 8) {
                                        bTouchReleased = false;
                                        switch (touchGameMode) {
                                            case 0: {
                                                // In mode 0, dragging stops moving the cursor once
                                                // bMarkBlockStop is set.
                                                if (!CrossPix.bMarkBlockStop) {
                                                    setTouchCursor(mx, my);
                                                }
                                                break;
                                            }
                                            case 1: {
                                                setTouchCursor(mx, my);
                                                break;
                                            }
                                            case 2: {
                                                setTouchCursor(mx, my);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (i == -58) {
                            bToggleKeyboard = !bToggleKeyboard;
                        }
                    } else if(action == 4) {
                        pushKeypressMapping(8);
                    } else {
                        resetAllKeyBuffers();
                    }
                } else if(action == 4) {
                    pushKeypressMapping(4);
                } else {
                    resetAllKeyBuffers();
                }
            }
        }
    }

    public void updateCalendar() {
        Profile.lastFoundDayIndex = 0;
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, currentYear);
        calendar.set(Calendar.MONTH, currentMonth);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday), so dayOfWeek is 0 for Sunday through 6.
        dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        lastDayOfMonth = 0;
        // currentMonth uses Calendar's 0-based months, so 11 is December. December is fixed at 31
        // days because there is no later month to step back from.
        if (currentMonth != 11) {
            // The last day of the month is one day before the first of the next month
            calendar.set(Calendar.MONTH, currentMonth + 1);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            // Steps back 86400000 ms, one day, from the first of the next month. Example: February
            // 2024 gives March 1 minus a day, so lastDayOfMonth is 29.
            calendar.setTime(new Date(calendar.getTime().getTime() - 86400000L));
            lastDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        } else {
            lastDayOfMonth = 31;
        }
        // Indexed by day of month minus 1.
        monthlyScores = new int[lastDayOfMonth][];
        for (int day = 0; day < lastDayOfMonth; day++) {
            monthlyScores[day] = currentProfile.getScoresForDate(day + 1, currentMonth, currentYear);
        }
    }

    public void viewProfileMenu() {
        state = 3;
        // m_appState holds a saved position: [0] profile index (-1 for none), [1] main cursor, [2]
        // category, [3] quick game cursor, [4] bonus cursor. Each of [1]..[4] is -1 when unset.
        int showMenuTailor = m_appState[0] == -1?0:1;
        if(showMenuTailor != 0 && showMenuTailor != 0) {
            int mainCursor = m_appState[1];
            int category = m_appState[2];
            int quickGameCursor = m_appState[3];
            int bonusCursor = m_appState[4];
            int profileIndex = m_appState[0];
            selectedProfile = profileIndex;
            // An empty saved profile goes to profile entry instead of restoring menus.
            if(Profile.profiles[profileIndex].emptyProfile) {
                enterProfile();
                return;
            }

            currentProfile = Profile.profiles[profileIndex];
            // Restore order is bonus menu first, then quick game (needs both category and cursor),
            // then main menu. With nothing saved it falls through to the profile view.
            if(bonusCursor != -1) {
                createBonusGameMenu();
                menuBonusGame.previous = menuMain;
                setMenu(menuBonusGame, false);
                menuCurrent.cursor = bonusCursor;
                return;
            }

            if(category != -1 && quickGameCursor != -1) {
                createQuickGameCategoryMenu();
                createQuickGameMenu(category);
                menuQuickGameCategory.previous = menuMain;
                menuQuickGame.previous = menuQuickGameCategory;
                setMenu(menuQuickGame, false);
                menuCurrent.cursor = quickGameCursor;
                return;
            }

            if(mainCursor != -1) {
                // Main cursor 0 opens the daily exercise menu rather than restoring the cursor.
                if(mainCursor == 0) {
                    createDailyExcersizeMenu();
                    return;
                }

                setMenu(menuMain, false);
                menuCurrent.cursor = mainCursor;
                return;
            }
        }

        createProfileImg(34, 34);
        menuViewProfile = new Menu(text[21], new String[]{"", "", ""}, 10);
        menuViewProfile.cursor = selectedProfile;
        menuViewProfile.next = null;
        setMenu(menuViewProfile, false);
        menuCurrent.previous = null;
    }

    public void startJigsaw() {
        jigsawGame = new JigsawPlay();
        JigsawPlay.init(currentDifficulty);
        resetAllKeyBuffers();
    }

    /**
     * Builds a random order of puzzles 0..4 by drawing indices and skipping any already taken.
     * psize and the argument to rndPositive must stay equal, or the loop never fills.
     */
    public void setCrossPixPuzzles() {
        int psize = 5;
        int[] perm = new int[psize];
        crossPixPuzzleOrder = new int[psize];
        for (int i = 0; i < perm.length; i++) {
            perm[i] = i;
        }
        // Random permutation of the puzzle indices
        boolean done = false;
        int index = 0;
        while (!done) {
            int rnd = Engine.rndPositive(5);
            if (perm[rnd] >= 0) {
                crossPixPuzzleOrder[index++] = perm[rnd];
                perm[rnd] = -1;
            }
            if (index == crossPixPuzzleOrder.length) {
                done = true;
            }
        }
        crossPixPuzzleIndex = 0;
    }

    public void setPresenterAnimation(int anim) {
        // The animation restarts only when it changes, so calling this every tick keeps the
        // current one running.
        if(anim != presenterAnimation) {
            presenterAnimation = anim;
            professorSprite.startAnimation(anim, -1);
        }
    }

    public void startCrossPix() {
        // 150 animation slots are created again for each puzzle.
        vAnim = new VectorAnimation[150];
        for (int i = 0; i < 150; i++) {
            vAnim[i] = new VectorAnimation();
        }
        crossPix = new CrossPix(this);
        CrossPix.MenuLoadPuzzle(currentDifficulty, crossPixPuzzleOrder[crossPixPuzzleIndex]);
        crossPixPuzzleIndex++;
        // The puzzle order wraps, so after the fifth puzzle the first comes again.
        if (crossPixPuzzleIndex >= crossPixPuzzleOrder.length) {
            crossPixPuzzleIndex = 0;
        }
        CrossPix.curState = 2;
        resetAllKeyBuffers();
    }

    public void tickPresenterAnimation() {
        professorSprite.tickAnimation(50);
    }

    @Override
    public void sizeChanged(int w, int h) {
    }

    public void startNextTodaysGame() {
        // When all of today's games are done, the chain is summary, graph, profile, then the
        // optional achievement form, then the optional level-up form, then main.
        if(currentTodaysGameIndex == todaysGames.length) {
            showingSummaryResult = true;
            showBrainSummary(todaysGamesScores, true);
            createGraphMenu();
            menuBrainSummary.next = menuBrainGraph;
            menuBrainProfile = new Menu(text[120], GameWorld.GAME_NAMES, 6);
            menuBrainGraph.next = menuBrainProfile;
            menuBrainProfile.next = menuMain;
            updateCalendar();
            Menu achievmentEarned2 = null;
            Menu leveledUp;
            String strLeveledUp;
            String strAchievmentEarned;
            if(showAchievementScreenNext) {
                // Both flags are cleared here so each screen is shown only once.
                showAchievementScreenNext = false;
                strAchievmentEarned = "<IMG000><0>\n" + achievementString;
                achievmentEarned2 = createForm(text[83], strAchievmentEarned, (Menu)null, menuMain, 3);
                menuBrainProfile.next = achievmentEarned2;
            }

            if(currentProfile.leveledUp) {
                currentProfile.leveledUp = false;
                if(levelAchievementString.length() > 0) {
                    levelAchievementString = "<IMG000><0>\n" + levelAchievementString;
                }
                // currentLevel is shown plus one, e.g. level 2 is displayed as 3.
                strLeveledUp = "<IMG001><0>\n\n" + getText(81, new String[]{"" + (currentProfile.currentLevel + 1)}) + levelAchievementString;
                leveledUp = createForm(text[80], strLeveledUp, (Menu)null, menuMain, 3);
                if(achievmentEarned2 != null) {
                    achievmentEarned2.next = leveledUp;
                } else {
                    menuBrainProfile.next = leveledUp;
                }
            }

            goToMainMenuFromGame((Menu)null);
        } else {
            paintLoading();
            // The previous game world is dropped before the next game is started.
            gameWorld = null;
            loadCharacterImages();
            currentGameIndex = todaysGames[currentTodaysGameIndex];
            currentDifficulty = todaysGamesDifficulties[currentTodaysGameIndex];
            startActivity(currentGameIndex, true);
            setUpFade(0);
        }

    }

    public void setTodaysGamesMenu(boolean inGame, Menu previous) {
        GameWorld.isBonusGame = false;
        currentTodaysGameIndex = 0;
        // Scores for today's four games start over each time this menu is built.
        todaysGamesScores = new int[4];
        // The second item appears only when the profile has played before and this is not opened
        // from a game.
        String[] mi = new String[currentProfile.numTotalDaysPlayed != 0 && !inGame?2:1];
        mi[0] = text[15];
        if(currentProfile.numTotalDaysPlayed > 0 && !inGame) {
            mi[1] = text[16];
        }

        menuTodaysGames = new Menu(text[8], mi, 1);
        menuTodaysGames.previous = previous;
        setMenu(menuTodaysGames, false);
    }

    public void setupDeleteProfileMenu() {
        paintLoading();
        createProfileImg(34, 34);
        menuDeleteProfile = new Menu(text[270], new String[]{text[31], text[32]}, 12);
        menuDeleteProfile.cursor = 1;
        menuDeleteProfile.next = null;
        setMenu(menuDeleteProfile, false);
    }

    public void showDeleteProfileWarning() {
        menuConfirmedDelete = new Menu(text[270], ms_yesno, 1);
        setMenu(createForm("", getText(89, new String[]{currentProfile.name}), (Menu)null, menuConfirmedDelete, 3), false);
    }

    public void showThankYouMenu() {
        saveRMS(1);
        menuThanks = createForm("", getText(86, new String[]{currentProfile.name}), (Menu)null, menuMain, 3);
        setMenu(menuThanks, false);
        menuCurrent.previous = null;
    }

    private class LoadingThread implements Runnable {
        boolean runningThread;

        @Override
        public void run() {
        }
    }
}
