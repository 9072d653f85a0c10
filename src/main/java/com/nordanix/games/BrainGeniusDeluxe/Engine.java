/*
 * Drives the whole app as a static state machine. run() repeats tickRunner, which calls tick() to
 * advance the current state, clears the key latch and asks for a repaint through paint(). Menus
 * are Menu objects chained by previous and next: setMenu makes one current and lays it out,
 * tickMenu reads keys for it and doMenuAction acts on the chosen item. Painting methods register
 * touch zones each frame, and touchEvent turns a touched zone into the same key bits that
 * keyPressed sets. Start-up, leaving the splash, and building or releasing a game world run on
 * background threads, one at a time under loadingThreadActive, while the loading screen shows.
 */
package com.nordanix.games.BrainGeniusDeluxe;

import com.nordanix.android.bgd.Main;
import com.nordanix.tools.android.lcdui.Graphics;
import java.util.Random;
import java.util.Vector;
import android.content.Context;
import android.util.AttributeSet;
import java.util.Arrays;
import java.util.Calendar;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * The single instance is created with an Android Context and stored in instance. Nearly all state
 * is static, so static helpers and other classes can reach it. run() loops on tickRunner while
 * running is true; once it is cleared, run() stops and deinitialises media and asks the parent to
 * destroy the app.
 */
public class Engine extends Device implements Runnable
{
	/**
	 * vibrateOn starts true and is saved in the settings record. hasShuffledGames becomes true
	 * after the player asks for new daily games once. From then on setTodaysGamesMenu receives it
	 * as inGame and no longer offers another reroll.
	 */
	public static boolean running, soundOn, vibrateOn = true, hasShuffledGames;
	/**
	 * Shared by rnd, rndPositive and rndRanged. generateTodaysGames reseeds it from the profile's
	 * day index, so every random value drawn afterwards follows that seed's sequence.
	 */
	public static Random random = new Random();

	/**
	 * Set from Main.instance in the constructor; used for app properties, destroyApp and
	 * notifyDestroyed.
	 */
	public static Main parent;
	/**
	 * Saved as the first int of the settings record. While it is still zero, initLanguage moves it
	 * to one and writes both the settings and the profiles records.
	 */
	private static int runCount;
	/**
	 * State that GS_PAUSE returns to once any key is latched.
	 */
	public static int pauseState;
	/**
	 * Frame counter, advanced at the end of each tick() that completes without an exception.
	 * Blinking and bobbing effects test it; for example tick / 5 % 2 switches an arrow offset
	 * between 0 and 1 every five frames.
	 */
	public static int tick;
	/**
	 * Target of the browser confirmation. setupConfirmBrowserMenu sets it, and doMenuAction opens
	 * it once the user confirms.
	 */
	public static String gotoURL = "";

	/**
	 * The numeric order matters. paint draws bottomFill only for states 2 and above other than
	 * GS_BRAND, so GS_UNUSED, GS_INIT_APP and GS_LANGUAGE are drawn without it.
	 */
	public static final int GS_INIT_APP = 0, GS_LANGUAGE = 1, GS_SPLASH = 2, GS_BRAND = 5, GS_LOADING = 3, GS_PAUSE = 4, GS_GLU_VIDEO = 6, GS_COMMUNICATING = 11, GS_MENU = 10, GS_INPUT = 20, GS_DEMO = 30, GS_CLOSE_GAMEWORLD = 40, GS_UNUSED = -1, GS_INGAME = 100, GS_CAMERA = 200;
	/**
	 * Stays GS_UNUSED until the constructor or run sets GS_INIT_APP; tick and paint dispatch on
	 * it.
	 */
	public static int state = GS_UNUSED;

	// demo operations
	public static final int
			DEMO_MENU_EXTRA_OPTION = 0,
			DEMO_MENU_EXTRA_MENU = 1,
			DEMO_PRE_SPLASH = 2;
	/**
	 * releaseGameWorld copies this into a local before releasing the game world.
	 */
	public static int nextDemoOperation;

	/**
	 * Menu on screen. setMenu assigns it, paintMenu and tickMenu read it, and many callers hang
	 * previous or next off it right after setMenu returns.
	 */
	public static Menu menuCurrent;
	/**
	 * Also serves as the brand image counter: setBrand sets it to 0, and tickBrand loads
	 * brand<n>.png with it before incrementing it.
	 */
	public static int menuCursor;
	/**
	 * Lines per page, set by setMenu from the menu type: 8 for forms, 160 / menuItemHeight for
	 * presenter dialogues, 70 / menuItemHeight for brain summaries and 10 for the rest.
	 */
	public static int menuCurrentMaxLines;
	/**
	 * Font line height plus menu spacing for the current menu's font. It is the step between
	 * lines, the height of line touch zones and the offset unit for image placeholders.
	 */
	private static int menuItemHeight;
	/**
	 * menuOptions times menuItemHeight; paintMenu centres the list vertically with it.
	 */
	private static int menuHeight;
	/**
	 * Number of visible lines: the smaller of the menu length and menuCurrentMaxLines.
	 */
	private static int menuOptions;
	/**
	 * menuDrawStart and menuDrawEnd form the half-open range of lines paintMenu draws;
	 * updateMenuDrawPoints recomputes them.
	 */
	private static int menuDrawStart;
	private static int menuDrawEnd;
	/**
	 * Icon frame for each main menu item, built in initMenus in the same order as menuMain's text.
	 */
	public static int[] menuMainIcons;
	private static int arrowHighlight;
	public static final int TEXT_WRITE_SPEED = 5;
	/**
	 * freeAnimIndex wraps at MAX_ANIM, and startCrossPix fills a pool of 150 VectorAnimation
	 * objects, the same size.
	 */
	public static final int NUM_FILL_FADE_BOXES = 21, MAX_ANIM = 150;
	private static final int FRAC_MASK = 255;

	/**
	 * Frame indexes into imgTips and imgTipsSelected, which initApp cuts into 13 frames; index 4
	 * is FRAME_ARROW_L below.
	 */
	public static final int
			IMG_OK = 0, IMG_BACK = 1, IMG_ARROW_DOWN = 2, IMG_ARROW_UP = 3,
			IMG_RIGHT = 5, IMG_PRESS = 6, IMG_DELETE = 7, IMG_TRASH = 8, IMG_BLOCK = 9, IMG_CROSS = 10,
			IMG_MOVE = 11, IMG_ZOOM = 12;
	private static final int FRAME_ARROW_L = 4, FRAME_ARROW_R = 5;
	/**
	 * Bit flags that callers OR together and paintTooltips tests. TOOLTIP_OK draws the left
	 * button, and TOOLTIP_BACK or TOOLTIP_MENU draws the right one. Composite values are sums of
	 * bits: TOOLTIP_MENU_TRASH is 16 | 4 = 20 and TOOLTIP_CROSSPIX is 32 | 4 = 36.
	 */
	public static final int
			TOOLTIP_BACK = 1, TOOLTIP_OK = 2, TOOLTIP_BOTH = TOOLTIP_BACK | TOOLTIP_OK, TOOLTIP_MENU = 4,
			TOOLTIP_PRESS = 8, TOOLTIP_TRASH = 16, TOOLTIP_BLOCK = 32, TOOLTIP_CROSSPIX = 36, TOOLTIP_MENU_TRASH = 20;
	/**
	 * Touch actions passed to touchEvent and JigsawPlay.touchEvent; the pointer handlers here send
	 * gain focus, lose focus, release and drag.
	 */
	public static final int
			PRIMITIVE_GAINFOCUS = 0x01, PRIMITIVE_LOSEFOCUS = 0x02, PRIMITIVE_RELEASE = 0x04, PRIMITIVE_DRAG = 0x08, PRIMITIVE_HOLD = 0x10;

	/**
	 * SCROLLING_MAX caps the flick speed that touchEvent sets on release.
	 */
	private static final int SCROLLING_MAX = 64, SCROLLING_INITIALSLOWDOWN = 4;
	/**
	 * Values of scrollDirection, which tickScrollBar uses to keep a flick moving.
	 */
	private static final int SCROLL_NONE = 0, SCROLL_UP = 1, SCROLL_DOWN = 2;

	/**
	 * Set in the constructor; static methods use it to reach per-view fields such as the images,
	 * lineCounter and scrollY.
	 */
	public static Engine instance;

	// CONFIGURATION / RMS stuff
	public static final String RMS_NAME = "BGB";
	/**
	 * Record slots. saveRMS and loadRMS store slot n under RMS_NAME + n, so the profiles live in
	 * "BGB1".
	 */
	public static final int RMS_SETTINGS = 0, RMS_PROFILES = 1, RMS_HISCORES = 6;

	// state constants
	public static final int STATE_SELECTED_PROFILE = 0, 
			STATE_MAIN_MENU_OPTION = 1, 
			STATE_SINGLE_GAME_CATEGORY = 2,
			STATE_SINGLE_GAME_GAME = 3, STATE_BONUS_GAME_GAME = 4, STATE_STATES = 5;
	private static boolean stopRepaints = false;

	public static final int TOUCH_BELOW_OFFSET = 20;
	private static int todaysScrollDirection;
	private static int todaysScrollAmount;
	private static float scrollX = 0;
	/**
	 * Characters typed while the cheat profile is selected. tickCheatInput empties it once it no
	 * longer begins any cheat string.
	 */
	private static StringBuffer cheatStringBuffer = new StringBuffer();
	/**
	 * Index of the matched cheat string, or -1. cheat(code) consumes it once and then resets it.
	 */
	public static int processCheat = -1;
	/**
	 * Strings compared with the typed key codes by tickCheatInput while the cheat profile is
	 * active; a full match stores its index in processCheat.
	 */
	private static final String[] CHEAT_STRINGS = {
			"47853"
			, "47825"
	};

	// ********<----------- PUZZLE EDITOR STUFF -----------**********>
	// Global editor flags
	public static final byte
			EDITOR_MODE_OFF = 0,
			EDITOR_MODE_PLAY = 1,
			EDITOR_MODE_EDIT = 2;
	public static byte EditorMode = EDITOR_MODE_OFF;
	public static byte editorPuzzle = 0;
	public static byte editorPuzzleGridSize = 15;
	public static boolean bEditorPuzzleExist = false;
	public static boolean bEditorSaveChanges = false;
	// ********<----------- END PUZZLE EDITOR ENTRIES -----------**********>

	private static DeviceImage imgBrand, imgSplash, imgLogo;
	public static DeviceImage imgSmallPresenter, imgTips[], imgTipsSelected[], imgGameBg,
			imgGameBgTop, imgInputBackground, imgGameBgTopStars[];
	public static DeviceImage imgCalArrows[];
	private static DeviceImage imgProfilePhotos[];

	public static String trace;
	public static String strCheat = "Cheat";

	/**
	 * A value above 0 makes goToMainMenuFromGame first show the unlock notice for that difficulty,
	 * then reset this to -1.
	 */
	public static int unlockedDifficulty = -1;
	public static boolean cheatsUsed;
	public static int langSelected = 0;
	/**
	 * Count read from multi.dat by setLanguageSelect.
	 */
	private static int NUMBER_OF_LANGUAGES;
	/**
	 * Display names from multi.dat. The language menu lists them, and the device locale is matched
	 * against them as substrings.
	 */
	private static String[] LANGUAGE_NAMES;
	/**
	 * Text resource file for each language, parallel to LANGUAGE_NAMES; the chosen name's index
	 * picks its file.
	 */
	private static String[] LANGUAGE_FILES;
	/**
	 * Raw key code from the latest keyPressed, cleared together with the latch by resetKeyBuffers.
	 */
	public static int keyUnmapped;
	/**
	 * Text from the current text-entry menu, updated every frame. On submission it becomes the new
	 * profile's name or the renamed profile's name.
	 */
	public static String defaultName;
	public static Profile currentProfile;
	/**
	 * Index into Profile.profiles of the chosen slot, also saved in the first app-state slot.
	 */
	public static int selectedProfile;
	/**
	 * Parsed from the ms-upSell app property in initMenus. Any non-zero value adds the upsell item
	 * after the daily workout, which moves About from index 7 to 8. With value 2, the upsell item
	 * goes to a browser when the ms-upSellUrl property is set.
	 */
	public static int upsellMode;

	// Todays games
	public static int compareProfilePage = 0;
	/**
	 * tickMenu wraps compareProfilePage over 0 to 23, using the same number as a literal.
	 */
	private static final int COMPARE_PROFILE_MAX_PAGE = 23;
	/**
	 * One game index per category, four entries, chosen by generateTodaysGames.
	 */
	public static int[] todaysGames;
	/**
	 * Difficulty for each daily game; generateTodaysGames gives all four the same value from the
	 * profile level.
	 */
	public static int[] todaysGamesDifficulties;
	public static boolean forceMenu;
	/**
	 * Score for each daily game category. setTodaysGamesMenu recreates it as four zeros, and it is
	 * passed to showBrainSummary once all four games are done.
	 */
	public static int todaysGamesScores[];
	/**
	 * Total shown on the brain summary; paintBrainSummary counts todaysGameTotalTicker up to it.
	 */
	public static int todaysGameTotal;
	/**
	 * Per-category scores drawn by paintBrainSummary. That method sizes one shape per entry into a
	 * four-element array, so at most four entries fit.
	 */
	public static int[] currentBrainScores;
	/**
	 * Highest number of days played, which caps how far the graph can page right.
	 */
	public static int maxTotalDays;
	/**
	 * Progress of the brain summary animation, from 0 to 100, advanced by 2 per frame; setMenu
	 * resets it whenever a summary opens.
	 */
	public static int brainSummaryTick;
	public static int todaysGameTotalTicker;
	public static int answerCounter;
	/**
	 * Game shown on the compare-profiles page, derived from compareProfilePage.
	 */
	public static int gameID;
	/**
	 * When set, goToMainMenuFromGame shows one trivia tip after a single exercise and clears it.
	 */
	public static boolean showTrivia;

	/**
	 * Set while the daily results sequence runs. The calendar and graph then blink today's entry,
	 * and presenter dialogues start animation 4.
	 */
	public static boolean showingSummaryResult;
	/**
	 * True while the daily sequence is being played; false for single exercises and bonus games.
	 */
	public static boolean dailyExersize;

	/**
	 * Scores for each day of the month shown in the calendar, at index day - 1, and null where the
	 * profile has no record. Entry [4] decides which tick image is drawn.
	 */
	public static int[][] monthlyScores;
	/**
	 * Last day shown in the graph's seven-day window; never below 7.
	 */
	public static int activeGraphDay;

	public static int connectionType;

	public static boolean bOnlineMode = false;

	// calendar stuff
	public static int currentTodaysGameIndex; // selected daily game to play

	/**
	 * Number of days in the calendar month, from updateCalendar.
	 */
	public static int lastDayOfMonth;
	/**
	 * Weekday of the first of the calendar month, 0 for Sunday to 6 for Saturday.
	 */
	public static int dayOfWeek;
	public static int currentDifficulty;
	/**
	 * Calendar month shown, 0 for January as in java.util.Calendar.
	 */
	public static int currentMonth;
	public static int currentYear;
	public static final int
			TIME_MORNING = 0,
			TIME_DAY = 1,
			TIME_AFTERNOON = 2,
			TIME_EVENING = 3;
	/**
	 * Built by initText from the text table, in Calendar month order.
	 */
	public static String[] MONTH_NAMES;

	/**
	 * Sunday comes first, so Calendar.DAY_OF_WEEK - 1 indexes it.
	 */
	public static String[] DAY_NAMES;

	public static String[] DAY_LONG_NAMES;

	public static Menu menuExit, menuBrainProfile, menuConfirmedDelete, menuConfirmBrowser,
			menuConfirmBrowserIngameMenu, menuConfirmBrowserMainMenu, menuConfirmedBrowser, menuQA, menuThanks, menuPhotoFile,
			menuPictureCapture, menuNoFileError, menuPictureWithProfile, menuSelectLanguages, menuMain,
			menuQuickGame, menuQuickGameCategory, menuIntroDaily, menuExitGame, menuInGame,
			menuProfileSetting, menuEditProfile, menuChangeName, menuViewProfile, menuDeleteProfile,
			newGameMenuDummy, nextDailyGameDummy, menuLeaderboard, menuSettings, menuCheats,
			menuUpsell, menuProfileCompare,
			menuOnlineLeaderboard, menuSound, menuTodaysGames,
			menuBrainSummary, menuDailyProfileCompare, menuBonusGame, menuYourBack, menuScores,
			menuBrainGraph, menuDifficulty;

	/**
	 * Request flag. While it is set and no other loading job runs, tickRunner starts a thread
	 * running initGameWorld(); that thread clears the flag when done.
	 */
	private static boolean initGameWorld;

	/**
	 * Milliseconds each brand image stays before tickBrand moves on.
	 */
	private static final int BRAND_DELAY = 2000;

	/**
	 * Minimum time in milliseconds, counted from startLoading, that stopLoading keeps the loading
	 * screen up.
	 */
	public static final long LOADING_TIME = 10000;

	/**
	 * Localised strings indexed by the Text constants, loaded by initText.
	 */
	public static String[] text;

	public static String debugMemoryMessage;
	private static int debugMsgTop;
	private static String[] debugMsgs = null;
	public static String debugString = "";
	public static int debugSpritePaintCount;
	private static final int FPS_RECALC = 1;
	private static final int BACKLIGHT_REFRESH = 8;

	/**
	 * Set when a pause event is pending; tickRunner calls handleEvent() before anything else.
	 */
	public static boolean handleEvent;
	public static final int
			EVENT_NONE = 0,
			EVENT_FORCE_SOUND = 1,
			EVENT_SHOW_INGAME_MENU = 2,
			EVENT_SHOW_PAUSE_SCREEN = 3;
	/**
	 * Layout of the on-screen digit keyboard. paintKeyboard uses the same numbers as literals, and
	 * its column step 69 + 14 and row step 36 + 21 equal KEYBOARD_ADD_X and KEYBOARD_ADD_Y.
	 */
	public static final int
			KEYBOARD_START_X = 8,
			KEYBOARD_START_Y = 18,
			KEYBOARD_BUTTON_W = 69,
			KEYBOARD_BUTTON_H = 36,
			KEYBOARD_ZERO_POS_X = 91,
			KEYBOARD_ZERO_POS_Y = 189,
			KEYBOARD_ADD_X = 83,
			KEYBOARD_ADD_Y = 57;

	public static final int
			KEYBOARD_PRESSED_KEY_X_OFF = 0,
			KEYBOARD_PRESSED_KEY_Y_OFF = 0;

	// FADE STATES
	public static final int
			FADE_NONE = -1,
			FADE_IN = 0,
			FADE_OUT = 1,
			FADE_INTERVAL = 32;

	/**
	 * fadeTransparencyLevel is the alpha, 0 to 255, of the black rectangle paintFade draws over
	 * the screen.
	 */
	public static int fadeState = FADE_NONE, fadeTransparencyLevel,
			fadeBoxHeight, fillFadeBoxInc, fillFadeBoxHeight;

	// Fixed-point math
	public static final int
			PRECISION = 8, ONE = 1 << PRECISION;
	/**
	 * initSinCos derives PI, PI2 and PI4 from TWOPI as 180, 90 and 45, and sets FLAG to 359.
	 */
	public static int TWOPI = 360, PI = 0, PI2 = 0, PI4 = 0;
	public static int FLAG = 0;
	/**
	 * Sine values for whole degrees 0 to 359, filled by initSinCos. It stays null until a language
	 * has been loaded, since initLanguage is what calls initSinCos.
	 */
	public static int lut[] = null;

	public static boolean doRepaint = false;
	// keyboard states
	public static int keysPressed, keyPressedBuffer, keyLatch;
	/**
	 * The first repeat of a held key comes 400 ms after keyPressed; later repeats come every 100
	 * ms.
	 */
	private static int keyDelay = 0, KEY_DELAY_PRESSED = 400,
			KEY_DELAY_REPEATED = 100;
	/**
	 * Collect every press and release bit; resetAllKeyBuffers clears them.
	 */
	private static int _keyPressedQueue, _keyReleasedQueue;
	/**
	 * Reset to -1 on every key release.
	 */
	public static int qwertyInput = -1;
	/**
	 * Time before which isPressedDelay reports nothing.
	 */
	public static long keyDelayTime;
	/**
	 * While set, tickRunner neither ticks nor repaints.
	 */
	public static boolean hideNotify;
	/**
	 * Start time of the current loading screen; stopLoading sets it to 0 after it has waited.
	 */
	public static long loadingStartTime = 0;
	/**
	 * Only one background job runs at a time: start-up, closing the splash, building or releasing
	 * a game world. Each job sets this before starting its thread and clears it when finished.
	 */
	public static boolean loadingThreadActive;
	/**
	 * Animation index now playing on the presenter sprite.
	 */
	public static int presenterAnimation = 1;
	public static int currentMenuCharacterImage;
	public static int currentGameIndex;

	public static final int
			PRESENTER_TALK_ANIMATION = 0,
			PRESENTER_DEAD_ANIMATION = 1,
			PRESENTER_IDLE_ANIMATION = 2,
			PRESENTER_COUNTDOWN_ANIMATION = 3,
			PRESENTER_UNLOCK_ANIMATION = 4,
			PRESENTER_SAD_ANIMATION = 5;

	/**
	 * Graph data with series in rows and days in columns; negative values mean no data and are not
	 * plotted.
	 */
	public static int[][] GRAPH_STATS;
	/**
	 * One colour per graph series, at the same index as the profile in Profile.profiles.
	 */
	public static final int GRAPH_COLOURS[] = {
			0x00F7BE5A,
			0x004AA2EF,
			0x00FF4E77,
			0x0039CF6B
	};

	/**
	 * Table cell colour for medal level 0, 1 or 2, as returned by getMedals.
	 */
	public static final int[] MEDAL_COLOUR = {
			10379101,
			10658718,
			16695862 };

	public static final int
			ONLINE_WARNING_DENIED_ACCESS = 0,
			ONLINE_WARNING_COMMUNCICATION_PROBLEM = 1,
			ONLINE_SCORE_NOT_GOOD_ENOUGH = 2,
			ONLINE_UPLOAD_SCORE = 3,
			ONLINE_VIEW_LEADERBOARD = 4;

	public static final int
			ACHIEVEMENT_TYPE_ACTIVITY_COMPLETED = 0, ACHIEVEMENT_TYPE_TRAINING_COMPLETED = 1,
			ACHIEVEMENT_TYPE_LEVEL_UP = 2, ACHIEVEMENT_EVENT_FIRST_TRAINING = 1;

	public static String levelAchievementString;
	public static String achievementString;
	public static boolean showAchievementScreenNext = false;

	public static int
			bonusGameIndex;
	public static boolean
			hasStats = false;

	/**
	 * Pool created by startCrossPix and dropped by freeCrossPix.
	 */
	public static VectorAnimation[] vAnim;
	public static int animIndex = 0;

	/**
	 * Off-screen image for the brain shape. It is created on first paint with the size of
	 * imgBrainBottom and reused; freeBrainStatImages drops it.
	 */
	private static DeviceImage brainSummaryGraphCache = null;
	private static Graphics brainSummaryGraphics = null;

	/**
	 * Lower-case code used in the logo resource name logo_<code>.png; set from the chosen language
	 * file name or from the device locale.
	 */
	public static String LANGUAGE_CODE = "en";

	/**
	 * Ordinal suffixes for the daily game number, indexed by currentTodaysGameIndex 0 to 3.
	 */
	public static String[] QUANTITY_SUFFIX;

	/**
	 * Category whose games menuQuickGame lists; doMenuAction maps item indexes back through it.
	 */
	public static int currentGameCategory;

	/**
	 * Thread currently running a loading job; stopLoading sets it to null.
	 */
	public static Thread loadingThread = null;
	private static LoadingThread loadingInstance = null;

	/**
	 * Last sound started, or -1 for none. setBrand records 6, and tick resumes sound after a pause
	 * only when this is not -1.
	 */
	public static int lastSound = -1;
	public static long ticksCnt = 0L;
	/**
	 * paintMenuBackground draws nothing until initApp sets this.
	 */
	public static boolean pakFileInitialized = false;

	public static boolean startAlreadyCalled = false;
	public static boolean toggleDebug;

	/**
	 * Zone IDs. Non-negative IDs are item or cell indexes, and negative IDs name controls. The
	 * digit keys run from -48 for 0 down to -57 for 9, so Math.abs gives the digit's character
	 * code.
	 */
	public static final int
			TOUCH_CARDS = 0,
			TOUCH_LEFT_SOFT = -1,
			TOUCH_RIGHT_SOFT = -2,
			TOUCH_GRID = -9,
			TOUCH_MOVE_UP = -10,
			TOUCH_MOVE_DOWN = -11,
			TOUCH_MOVE_LEFT = -12,
			TOUCH_MOVE_RIGHT = -13,
			TOUCH_FRAME = -15,
			TOUCH_TEXT_UP = -3,
			TOUCH_TEXT_DOWN = -4,
			TOUCH_BLOCK = -5,
			TOUCH_CROSS = -6,
			TOUCH_MOVE = -7,
			TOUCH_ZOOM = -8,
			TOUCH_SUPER_SELECT = -16,
			TOUCH_WINDOW_LEFT = -17,
			TOUCH_WINDOW_RIGHT = -18,
			TOUCH_STOP_ANIMATING_TEXT = -19,
			TOUCH_ACTIVATE_KEYBOARD = -58,
			TOUCH_ANY_KEY = -14,
			TOUCH_KEY_0 = -48,
			TOUCH_KEY_1 = -49,
			TOUCH_KEY_2 = -50,
			TOUCH_KEY_3 = -51,
			TOUCH_KEY_4 = -52,
			TOUCH_KEY_5 = -53,
			TOUCH_KEY_6 = -54,
			TOUCH_KEY_7 = -55,
			TOUCH_KEY_8 = -56,
			TOUCH_KEY_9 = -57

			;

	/**
	 * Zone categories; removeTouchZone clears every zone of one type.
	 */
	public static final int
			TOUCH_TYPE_SOFTKEY = 0,
			TOUCH_TYPE_GUI = 1,
			TOUCH_TYPE_TEXT = 2;

	/**
	 * How a touch on the CrossPix grid acts; the block, cross and move zones choose it.
	 */
	public static final int
			TOUCH_GAMEMODE_BLOCK = 0,
			TOUCH_GAMEMODE_CROSS = 1,
			TOUCH_GAMEMODE_MOVE = 2;

	/**
	 * Zone ID whose release is passed, with the touch position, to gameWorld.touchSudokuGrid.
	 */
	public static final int SUDOKU_GRID = -60;

	public static boolean CHEAT_MODE;

	public static final int
			NO_CHEAT = -1,
			CHEAT_FAIL = 1,
			// Cheat operation id
			CHEAT_PUZZLE = 0,
			CHEAT_ALL_ROOM = 1;

	// General online handling
	public static String billingQuestionTitle, billingQuestionInfo;

	public static String[] clientAnswerName, clientBillingAnswerName;

	public static long clientAnswerId[];

	public static long clientBillingAnswerId[];

	public static int[] clientAnswerFileSize;

	public static String[] currentFileURLs;

	public static byte downloadConfirmSequence;

	public static int cameraOpenAction;
	public static int cameraOpenTiming;

	/**
	 * Filled in pairs: a name followed by its score as text.
	 */
	static Vector<String> vOnlineProfiles = new Vector<String>();
	static Vector<Object> vOnlineProfileDataIds = new Vector<Object>();
	// client states

	public static final int
			CLIENT_STATE_START = 0,
			CLIENT_STATE_SEND_GET_DATA = 1,
			CLIENT_STATE_GET_BILLING_ANSWERS = 2,
			CLIENT_STATE_RECEIVED_QPACK = 3,
			CLIENT_STATE_START_PROFILE_UPLOAD = 4,
			CLIENT_STATE_START_PROFILES_DOWNLOAD = 5,
			CLIENT_STATE_GET_PROFILE_DATA = 6,
			CLIENT_STATE_START_PPP = 7,
			CLIENT_STATE_SEND_BILLING_ANSWERS = 8,
			CLIENT_STATE_ACCEPT_TO_PAY = 9,
			CLIENT_STATE_DECLINE_TO_PAY = 10;

	static final byte
			PPP_DEMO = 0,
			PPP_LEVEL = 1,
			PPP_TIME_BASED = 2,
			PPP_BUY_FULL = 3;

	/**
	 * Names indexed by client state, padded with "UNKNOWN" to 14 entries so that states 9 to 13
	 * stay in range.
	 */
	static final String[] STR_CLIENT_STATES = {
			"CLIENT_STATE_START",
			"CLIENT_STATE_SEND_GET_DATA",
			"CLIENT_STATE_GET_BILLING_ANSWERS",
			"CLIENT_STATE_RECEIVED_QPACK",
			"CLIENT_STATE_START_PROFILE_UPLOAD",
			"CLIENT_STATE_START_PROFILES_DOWNLOAD",
			"CLIENT_STATE_GET_PROFILE_DATA",
			"CLIENT_STATE_START_PPP",
			"CLIENT_STATE_SEND_BILLING_ANSWERS",
			"UNKNOWN", "UNKNOWN", "UNKNOWN", "UNKNOWN", "UNKNOWN"
	};

	public static int clientState = CLIENT_STATE_START;
	public static int clientPrevState = CLIENT_STATE_START;

	public static String clientSerial = null;

	public static String clientQATitle = "", clientQABody = "";

	public static boolean gluBillingOn = false;
	public static int
			clientCurrAnswer = 0,
			clientBillingCurrAnswer = 0;

	public static long billingPPPTime = -1;
	public static int billingPPPLevels = -1;

	public static byte pppGameType = -1;

	public static String strScoreScope = "";
	// ***************************
	// *touch enhancements var start*
	// ***************************
	public static Vector<Zone> touchZone = new Vector<Zone>();
	private static boolean bTouchZoneRemoved = false;
	/**
	 * Starts in move mode; the block and cross zones switch it.
	 */
	public static int touchGameMode = TOUCH_GAMEMODE_MOVE;
	/**
	 * Zone the current press landed on. A drag out of it sends lose focus and clears it, and a
	 * release also clears it.
	 */
	public static Zone activeZone;

	/**
	 * The frame and block zones set this on press, so touchEvent ignores everything else until the
	 * next pointerPressed resets it.
	 */
	private static boolean bIgnoreAllOtherZones = false;
	/**
	 * True after a release on the CrossPix grid, false after a press or a drag there.
	 */
	public static boolean bTouchReleased = false;
	// ***************************
	// *touch enhancements var end*
	// ***************************
	private static final int TOUCH_DRAG_EVENT_DIFF = 32;

	public static Vector<String> downloadPackNames = new Vector<String>();

	/**
	 * Loaded on first use by paintMenuBackground.
	 */
	private static DeviceImage menuBackground = null;

	//
	// Keyboard
	//

	static DeviceImage imgInputKeyboardToggle = null;
	static DeviceImage imgInputKeyboard = null;

	/**
	 * Pressed-key images cut into 69 by 36 frames; frame n is drawn over digit n.
	 */
	static DeviceImage[] imgInputKeyboardPressed = null;
	static boolean bToggleKeyboard = false;
	/**
	 * Countdown for each digit 0 to 9. touchEvent sets 5 when a key zone is touched, and
	 * paintKeyboard draws the pressed frame while the count is non-zero, lowering it by one per
	 * frame.
	 */
	public static int[] keyboardButtonsPressed = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	// Profile menu stuff
	public static int[] profileLeader;
	public static int[] leaderBoardScores;
	public static String[] leaderBoardNames;
	public static int profileRank;
	/**
	 * Set when the ms-skPos app property equals "1"; touch soft-key handling then swaps select and
	 * back.
	 */
	public static boolean reverseTooltips = false;

	public static JigsawPlay jigsawGame;
	public GameWorld gameWorld;
	public DeviceImage imgBrainBottom;
	public DeviceImage imgBrainBottomMask;
	public DeviceImage imgBrainMiddle;
	public DeviceImage imgBrainTop;
	public DeviceImage[] imgCharBeard;
	public DeviceImage[] imgCharBrows;
	public DeviceImage[] imgCharEyes;
	public DeviceImage[] imgCharGoatee;
	public DeviceImage[] imgCharHand;
	public DeviceImage[] imgCharMouth;
	public DeviceImage[] imgCharNose;
	public DeviceImage imgHand, imgPresenterGraph, imgProfileHeader;
	public DeviceImage[] imgIcons, imgMedals;
	public DeviceImage imgMenuBottom;
	public DeviceImage[] imgMenuCharacter;
	public DeviceImage imgMenuCorner, imgMenuPresenterSpeach;
	public DeviceImage[] imgMenuIcons;
	public DeviceImage[] imgMenuInline;
	public DeviceImage[] imgMenuPresenterCorners;
	public DeviceImage imgMenuSelected;
	public DeviceImage imgMenuSide;
	public DeviceImage imgMenuTitle;
	public DeviceImage imgMenuWipe;
	public DeviceImage imgRedChalk;
	public CrossPix crossPix;
	/**
	 * Next position in crossPixPuzzleOrder; startCrossPix advances it and wraps after the fifth.
	 */
	public byte crossPixPuzzleIndex;
	/**
	 * Random order of five puzzle indexes, made once at start-up by setCrossPixPuzzles.
	 */
	public int[] crossPixPuzzleOrder;
	/**
	 * True while a presenter dialogue or brain summary is still typing its text.
	 */
	public boolean dialogTextRunning;
	private static boolean isPainting;
	private int debugAvgFPS;
	private int debugFramesRendered;
	private int debugPaint;
	private long debugStartFPSTime;
	private int debugTick;
	private long backLightTime;

	/** Persistent state flags (-1 indicates a flag has not been set). */
	private int[] m_appState;
	/** Current device locale */
	public String m_deviceLocale;

	public long m_frameTime;

	/**
	 * Set when play resumes from the pause screen or through the in-game menu's continue item.
	 */
	private boolean resumeSound = false;
	/**
	 * Time the current brand image appeared.
	 */
	private long logicCounter;
	private long lastTick;
	private boolean bLoadedLanguageText = false;
	public DeviceImage[] imgTick;
	public DeviceImage imgUnlock;
	public DeviceImage imgWhiteChalk;
	public DeviceImage bottomFill = null;

	/**
	 * Line being typed, as an index into menuCurrent.text; equal to menuDrawEnd once the page is
	 * complete.
	 */
	public int lineCounter = 0;
	/**
	 * Characters of that line already shown; tickMenu adds 5 per frame.
	 */
	public int textCounter = 0;
	/**
	 * Placeholder lines that the last getStrings call added for an inline image. setMenu starts
	 * lineCounter after them, so the image rows are not typed.
	 */
	public int linesOffset = 0;


	/**
	 * Counts up every third frame on the online leaderboard until it reaches
	 * leaderBoardNames.length.
	 */
	public int positionTicker;

	/**
	 * Presenter sprite drawn on most menus, loaded by loadCharacterImages.
	 */
	public SGSprite professorSprite = null;
	/**
	 * Animated sprite for the loading screen; stays null if it fails to load.
	 */
	public SGSprite loadingSprite  = null;
	/**
	 * Shared yes/no item list, with YES first and NO second.
	 */
	public String[] ms_yesno;


	boolean mainMenuSelected = false;

	/**
	 * Flick speed in pixels per frame; tickScrollBar halves it every fourth frame.
	 */
	private int scrollDiff;
	public boolean scrollDown;

	private boolean displayDebugInfo = false;

	private long keyTime = 00;

	public boolean deniedAccess       = false;
	public boolean shownWarningOnce   = false;
	public boolean showBrainScoreOnSummary = false;
	public int scrollTableIndex       = 0;

	/**
	 * Frames left until a touched menu item is activated; tick pushes K_FIRE when it reaches 0.
	 */
	private int fireTouchCounter = 0;
	/**
	 * Last drag position. 0 stands for none, so the first drag event only records it.
	 */
	private int prevX = 0;
	private int prevY = 0;
	/**
	 * y of the press, used to measure the flick on release.
	 */
	private int gainY = 0;
	private int scrollDirection = SCROLL_NONE;
	/**
	 * Scroll offset of form text, from 0 to 480.
	 */
	private int scrollY = 0;


	/**
	 * Runs when the view is created. It copies the saved navigation state and the device locale
	 * from Main.instance, publishes this object through instance and starts at GS_INIT_APP. The
	 * heavy start-up work is left to initApp on a background thread.
	 */
	public Engine(Context context, AttributeSet attrS) {
		super(context);

		Main parent = Main.instance;
		int[] appState = Main.instance.savedState;
		String deviceLocale = Main.instance.getDeviceLocale();
		m_appState = appState;
		m_deviceLocale = deviceLocale;

		// With no saved state all five slots are -1, so viewProfileMenu goes straight to the
		// profile picker.
		if (m_appState == null) {
			m_appState = new int[5];
			Arrays.fill(m_appState, -1);
		}

		
		pakFileInitialized = false;
		initGameWorld = false;

		// parent is static, so this sets the shared reference.
		this.parent = parent;


		instance = this;

		// If the sprite cannot be loaded, the exception is swallowed and loadingSprite stays null;
		// drawLoading checks for null.
		try
		{
			// Professor loading screen
			loadingSprite = new SGSprite("loading");
			loadingSprite.startAnimation(0, -1);
		} catch (Exception e) {}

		loadingThreadActive = false;

		backLightTime = System.currentTimeMillis();

		// The state determines what menu the user sees
		state = GS_INIT_APP;



	}



	/**
	 * Returns -1 when no press is in progress.
	 */
	public static int curZone()
	{
		if(activeZone != null )
			return activeZone.ZoneID;
		else
			return -1;
	}

	/**
	 * Zone IDs are unique: while a zone with this ID exists, the call does nothing. Painting code
	 * calls this every frame, so a zone keeps the rectangle it was first given until a
	 * removeTouchZone call drops it. paintGraphs, for instance, removes the GUI zones before
	 * re-adding its arrows.
	 */
	public static void addTouchZone(int x, int y, int w, int h, int id, int type)
	{
		//add the touch zone...
		if(!bTouchZoneExist(id) )
		{

			bTouchZoneRemoved = false;

			Zone newZone = new Zone(x, y, w, h, id, type);
			touchZone.addElement(newZone);

		}
	}

	/**
	 * Linear scan over touchZone.
	 */
	public static boolean bTouchZoneExist(int zoneID)
	{
		for(int i = 0; i < touchZone.size(); i++)
		{
			if( zoneID == touchZone.elementAt(i).ZoneID )
				return true;
		}
		return false;
	}

	public static void addSoftKeyZone()
	{

	}

	public static void addClientAnswerName(String name, long id)
	{

	}

	// True for CJK, Hangul-range, compatibility ideograph and full-width characters
	private static boolean charIsWord(int c)
	{
		// getWordIndex treats each such character as a word of its own, so getStrings can break
		// lines between them even where there are no spaces.
		return c >= 11904 && c < 44032 || c >= 63744 && c < 64256 || c >= 65280 && c < 65504;
	}

	/**
	 * Fills the whole screen with one colour.
	 */
	public static void cls( Graphics g, int color )
	{
		g.setColor( color );
		g.fillRect( 0, 0, WIDTH, HEIGHT);
	}

	/**
	 * Reads the sine table 90 degrees ahead, since cos(a) equals sin(a + 90). Negative angles are
	 * first raised in steps of 360; for example cos(-90) reads lut[(270 + 90) % 360], which is
	 * lut[0]. initSinCos must have run, or lut is null.
	 */
	public static int cos(int angle)
	{
		while(angle < 0)
		{
			angle += 360;
		}

		int idx = (angle + PI2) %  360;

		return lut[idx];
	}

	// Fixed point (8 bits) divide
	public static int div(int num1, int num2)
	{
		int res = num2 >> 8;
		if (num2 == 0)
		{
			return num1; // a zero divisor returns the numerator unchanged
		}

		int num1g;
		// The numerator is shifted left 8 before the integer division, so the quotient keeps 8
		// fraction bits. For example div(256, 512) gives 65536 / 512 = 128, which is 0.5.
		num1g = (num1 << 8);

		return (num1g / num2);
	}


	private void closeBrand()
	{
		imgBrand = null;
	}


	private void closeLanguageSelect()
	{

	}

	/**
	 * Runs on a loading thread that tickSplash starts once the player presses fire on the splash.
	 * It drops the start-up images, loads the images later menus need, then opens the profile
	 * picker or restores the saved menu. The startLoading and stopLoading calls around the work
	 * keep the loading screen up for at least LOADING_TIME.
	 */
	private void closeSplash()
	{
		startLoading();
		menuCurrent = null;
		imgBrand  = null;
		imgSplash = null;
		imgLogo   = null;
		paintLoading();

		loadBrainStatImages();
		imgUnlock = new DeviceImage(Resources.UNLOCKED_PNG);
		imgTick = new DeviceImage(Resources.TICK_PNG).divide(2);
		imgMedals = new DeviceImage(Resources.MEDALS_SMALL_PNG).divide(3);
		imgPresenterGraph = new DeviceImage(Resources.PRESENTERGRAPH_PNG);
		loadIcons();
		// Inline images that "<IMG000>" and "<IMG001>" lines in forms refer to: 0 is the unlock
		// image and 1 the second tick frame.
		imgMenuInline = new DeviceImage[2];
		imgMenuInline[0] = instance.imgUnlock;
		imgMenuInline[1] = instance.imgTick[1];
		imgProfileHeader = new DeviceImage(Resources.PROFILEHEADER_PNG);
		// Release the resource
		ResourceMaster.closeResource();

		stopLoading();

		viewProfileMenu();
	}




	/**
	 * Returns true at most once per match: a hit marks cheats as used and clears processCheat.
	 */
	public static boolean cheat(int code)
	{
		if(processCheat == code)
		{
			cheatsUsed = true;
			processCheat = - 1;
			return true;			
		}

		return false;
	}


	/**
	 * Sorts in place into descending order and returns the same array; for example {3, 9, 1}
	 * becomes {9, 3, 1}.
	 */
	public static int[] bubbleSort(int[] array)
	{
		int temp = 0;
		for (int i = 1; i < array.length; i++)
		{
			for (int j = 0; j < array.length - i; j++)
			{
				if (array[j] < array[j + 1])
				{
					temp = array[j];
					array[j] = array[j + 1];
					array[j + 1] = temp;
				}
			}
		}
		return array;
	}

	/**
	 * Same as div, except that a zero y is not special-cased, so the integer division throws an
	 * ArithmeticException.
	 */
	public static int divideFixed(int x, int y)
	{
		return (x << 8) / y;
	}


	/**
	 * Item i is the name of BONUS_GAMES[i], so doMenuAction can use the menu index for both
	 * BONUS_GAME_UNLOCKED and BONUS_GAMES.
	 */
	private void createBonusGameMenu()
	{
		String[] items = new String[GameWorld.BONUS_GAMES.length];

		for (int iGame = 0; iGame < items.length; iGame++)
		{
			items[iGame] = GameWorld.BONUS_NAMES[iGame];
		}

		menuBonusGame = new Menu(text[Text.MENU_BONUS_GAMES], items, Menu.MENU_SUB);
	}

	/**
	 * Records today's month and year, then builds today's games menu. The first time a profile
	 * arrives here, an intro dialogue is put in front of that menu; its back goes to the main menu
	 * and its confirm opens menuTodaysGames.
	 */
	private void createDailyExcersizeMenu()
	{
		currentMonth = currentProfile.todaysCalendar.get(Calendar.MONTH) ;
		currentYear  = currentProfile.todaysCalendar.get(Calendar.YEAR);

		if (!currentProfile.hasSeenDailyIntro)
		{
			currentProfile.hasSeenDailyIntro = true;

			String message = getText(Text.PRESENTER_INTRO_DAILY_TRAINING_FIRST, new String[] { currentProfile.name });
			setUpTodayExercise();
			menuIntroDaily = Engine.createForm("", message, null, menuTodaysGames, Menu.PRESENTER_DIALOGUE);
			setMenu(menuIntroDaily, false);
			menuCurrent.previous = menuMain;
			menuCurrent.next = menuTodaysGames;
		}
		else
		{
			setUpTodayExercise();
		}
	}

	/**
	 * The message is word-wrapped with getStrings at the width and font of the given menu type,
	 * and each wrapped line becomes one menu line.
	 */
	public static Menu createForm(String title, String message, Menu previous, Menu next, int fontType) {
		Menu menu = new Menu(title, getStrings(message, Menu.MENU_WIDTH[fontType], Menu.FONT_TYPES[fontType]), fontType);
		menu.previous = previous;
		menu.next = next;

		return menu;
	}

	/**
	 * Graph of the current profile. The seven-day window ends at the later of day 7 and the last
	 * day played, so 3 days played still shows days 1 to 7.
	 */
	private void createGraphMenu()
	{


		maxTotalDays = currentProfile.numTotalDaysPlayed;
		activeGraphDay = Math.max(7, currentProfile.numTotalDaysPlayed);

		populateGraphStats();

		hasGraphStats();

		menuBrainGraph = new Menu(text[Text.MENU_PERFORMANCE_GRAPH], GameWorld.GAME_NAMES, Menu.BRAIN_GRAPHS);
	}


	private void createProfileImg(int width, int height)
	{

	}


	/**
	 * Clears dailyExersize, so any exercise chosen from here counts as a single exercise.
	 */
	private void createQuickGameCategoryMenu()
	{
		dailyExersize = false;
		menuQuickGameCategory = new Menu(text[Text.SINGLE_EXERCISES], GameWorld.CATEGORY_NAMES, Menu.MENU_SUB);
	}


	/**
	 * GAME_MENU[categoryID] lists global game indexes. The items are their names in that order,
	 * and currentGameCategory is kept so doMenuAction can map a chosen index back to the game.
	 */
	private void createQuickGameMenu(int categoryID)
	{
		GameWorld.isBonusGame = false;

		String[] items = new String[GameWorld.GAME_MENU[categoryID].length];

		for (int iGame = 0; iGame < items.length; iGame++)
		{
			items[iGame] = GameWorld.GAME_NAMES[GameWorld.GAME_MENU[categoryID][iGame]];
		}

		currentGameCategory = categoryID;

		menuQuickGame = new Menu(GameWorld.CATEGORY_NAMES[categoryID], items, Menu.MENU_SUB);
	}


	/**
	 * Errors while deleting are ignored.
	 */
	private static void deleteRMS(String rmsName)
	{
		try
		{
			Main.deleteAppFile( rmsName );

		}
		catch (Exception e)
		{

		}

	}

	public static void debug(String str)
	{
	}

	public static void debugWrite(String path, boolean unremovable)
	{
	}

	public static void clearHideNotify()
	{
		hideNotify = false;
		handleEvent = false;
	}

	/**
	 * Only records whether a photo exists and its length; the bytes themselves are not stored
	 * here.
	 */
	static public void addPhotoToProfile(byte[] data)
	{
		if (data != null)
		{
			currentProfile.hasPhotoProfile = true;
			currentProfile.photoImgLength = data.length;

		}
		else
		{
			
			currentProfile.hasPhotoProfile= false;
		}

	}


	// Used for capturing in-app events, and to see if any achievements are met
	public static boolean checkAchievementEvent(Profile profile, final int type, final int value, final int numerical)
	{

		// Applies the unlocks tied to an event. For completed trainings, values 1 to 8 each unlock
		// the first difficulty of two games, sometimes a bonus game too, and set
		// achievementString. For level-ups, values 1 to 4 do the same and set
		// levelAchievementString. Returns true when something was unlocked; any other type or
		// value changes nothing and returns false.
		switch (type)
		{

		case ACHIEVEMENT_TYPE_TRAINING_COMPLETED:

			switch (value)
			{

			case 1:
				profile.GAME_UNLOCKED[5][0] 	 = true;
				profile.GAME_UNLOCKED[3][0] 	 = true;
				profile.BONUS_GAME_UNLOCKED[0] = true;
				achievementString = text[Text.UNLOCKED_DAY_1];
				return true;

			case 2:
				profile.GAME_UNLOCKED[17][0] 	 = true;
				profile.GAME_UNLOCKED[18][0]  = true;
				achievementString = text[Text.UNLOCKED_DAY_2];
				return true;

			case 3:
				profile.GAME_UNLOCKED[16][0] 	 = true;
				profile.GAME_UNLOCKED[10][0] 	 = true;
				achievementString = text[Text.UNLOCKED_DAY_3];
				return true;

			case 4:
				profile.GAME_UNLOCKED[4][0] 	 = true;
				profile.GAME_UNLOCKED[7][0] 	 = true;
				profile.BONUS_GAME_UNLOCKED[2] 	 = true;
				achievementString = text[Text.UNLOCKED_DAY_4];
				return true;

			case 5:
				profile.GAME_UNLOCKED[8][0] 	 = true;
				profile.GAME_UNLOCKED[22][0] 	 = true;
				achievementString = text[Text.UNLOCKED_DAY_5];
				return true;

			case 6:
				profile.GAME_UNLOCKED[13][0]   = true;
				profile.GAME_UNLOCKED[21][0]  = true;
				achievementString = text[Text.UNLOCKED_DAY_6];
				return true;

			case 7:
				profile.GAME_UNLOCKED[14][0] 	 = true;
				profile.GAME_UNLOCKED[1][0]   = true;
				achievementString = text[Text.UNLOCKED_DAY_7];
				return true;

			case 8:
				profile.GAME_UNLOCKED[6][0] 	 = true;
				profile.GAME_UNLOCKED[12][0] = true;
				achievementString = text[Text.UNLOCKED_DAY_8];
				return true;

			default:
				break;

			}

			// Reached for training values outside 1 to 8.
			return false;

		case ACHIEVEMENT_TYPE_LEVEL_UP:
			switch (value)
			{
			case 1:
				profile.GAME_UNLOCKED[9][0] 	 = true;
				profile.GAME_UNLOCKED[2][0] 	 = true;
				profile.BONUS_GAME_UNLOCKED[0]  = true;
				levelAchievementString = text[Text.UNLOCKED_RATING_1];
				return true;

			case 2:
				profile.BONUS_GAME_UNLOCKED[1] 	 = true;
				levelAchievementString = text[Text.UNLOCKED_RATING_2];
				return true;

			case 3:
				profile.GAME_UNLOCKED[11][0] 	 = true;
				profile.GAME_UNLOCKED[19][0] 	 = true;
				levelAchievementString = text[Text.UNLOCKED_RATING_3];
				return true;

			case 4:
				profile.BONUS_GAME_UNLOCKED[3] = true;
				levelAchievementString = text[Text.UNLOCKED_RATING_4];
				return true;

			default:
				break;

			}


			// Reached for level-up values outside 1 to 4.
			return false;
		}

		return false;
	}

    // Handles selection of the item at index in the given menu.
    private void doMenuAction(Menu menu, int index)
    {
        // Dispatches on which menu the item came from, testing menu identity in a fixed order.
        // Some branches compare items with == against text[...]. Those match only because the
        // menus are built from those same String objects, so a menu built from other strings would
        // make these branches miss.
        String item = menu.text[index];
        if(menu == menuDifficulty)
        {
            // A difficulty is open when its column is unlocked for this game; bonus games ignore
            // the lock.
            if(!currentProfile.GAME_UNLOCKED[currentGameIndex][index] && !GameWorld.isBonusGame)
            {
                setMenu(createForm(text[Text.LOCKED_HEADING], getText(Text.LOCKED_MESSAGE_DIFFICULTY, new String[] {
                    item
                }), menu, null, Menu.FORM), false);
            } else
            {
                currentDifficulty = index;
                startActivity(currentGameIndex, false);
            }
        } else
        if(menu == menuPictureCapture)
        {
            if(item.equals(text[Text.PICTURE_DEFAULT]))
            {
                GameWorld.imgSliderCameraUse = null;
                initGameWorld = true;
            }
        } else
        if(menu == menuQuickGameCategory)
        {
            // Remembers the cursor so a restart can return here; see setAppState.
            setAppState(STATE_SINGLE_GAME_CATEGORY, menuCurrent.cursor);
            createQuickGameMenu(index);
            setMenu(menuQuickGame, false);
        } else
        if(menu == menuQuickGame)
        {
            setAppState(STATE_SINGLE_GAME_GAME, menuCurrent.cursor);
            // A game counts as unlocked when its easiest difficulty, column 0, is unlocked.
            if(currentProfile.GAME_UNLOCKED[GameWorld.GAME_MENU[currentGameCategory][index]][0])
            {
                dailyExersize = false;
                currentGameIndex = GameWorld.GAME_MENU[currentGameCategory][index];
                menuDifficulty = new Menu(GameWorld.GAME_NAMES[currentGameIndex], GameWorld.DIFFICULTY_NAME, Menu.MENU_SUB);
                setMenu(menuDifficulty, false);
            } else
            {
                setMenu(createForm(text[Text.LOCKED_HEADING], getText(Text.LOCKED_MESSAGE, new String[] {
                    item
                }), menu, null, Menu.FORM), false);
            }
        } else
        if(menu == menuBonusGame)
        {
            setAppState(STATE_BONUS_GAME_GAME, menuCurrent.cursor);
            if(currentProfile.BONUS_GAME_UNLOCKED[index])
            {
                GameWorld.isBonusGame = true;
                debug("Bonus game ");
                dailyExersize = false;
                currentGameIndex = GameWorld.BONUS_GAMES[index];
                bonusGameIndex = index;
                menuDifficulty = new Menu(GameWorld.BONUS_NAMES[index], GameWorld.DIFFICULTY_NAME, Menu.MENU_SUB);
                setMenu(menuDifficulty, false);
            } else
            {
                setMenu(createForm(text[Text.LOCKED_HEADING], getText(Text.LOCKED_MESSAGE, new String[] {
                    item
                }), menu, null, Menu.FORM), false);
            }
        } else
        if(menu == menuViewProfile)
        {
            // Choosing an empty slot starts name entry; a filled slot becomes the current profile
            // and is greeted.
            selectedProfile = menu.cursor;
            setAppState(STATE_SELECTED_PROFILE, selectedProfile);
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
                        // About sits at index 7 of the main menu, or at 8 when the upsell item
                        // takes index 1. The cheat profile gets the cheat entry in that slot
                        // instead, and other profiles get About back.
                        int i = upsellMode != 0 ? 8 : 7;
                        menuMain.text[i] = strCheat;
                    } else
                    {
                        int i = upsellMode != 0 ? 8 : 7;
                        menuMain.text[i] = text[Text.ABOUT];
                    }
                }
                greetPerson();
            }
        } else
        if(menu == menuConfirmBrowser)
        {
            // Yes opens gotoURL; any other item returns to the main menu.
            if(item == text[Text.YES])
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
            if(item.equals(text[Text.PICK_NEW_GAMES]))
            {
                if(!hasShuffledGames)
                {
                    hasShuffledGames = true;
                    todaysGames = generateTodaysGames(hasShuffledGames);
                    setTodaysGamesMenu(hasShuffledGames, menuMain);
                    setMenu(menuTodaysGames, false);
                }
            } else
            if(item.equals(text[Text.START_TODAYSGAMES]))
            {
                startNextTodaysGame();
            }
        } else
        if(cheatProfileEnabled() && menu == menuCheats)
        {
            // The cheat menu has a single item, which makes the current profile sleep.
            currentProfile.sleep();
        } else
        if(menu == menuMain)
        {
            setAppState(STATE_MAIN_MENU_OPTION, menuCurrent.cursor);
            if(item == text[Text.SINGLE_EXERCISES])
            {
                createQuickGameCategoryMenu();
                setMenu(menuQuickGameCategory, false);
            } else
            if(item.equals(strCheat))
            {
                // Built fresh each time it is opened.
                menuCheats = new Menu("Cheat", new String[] {
                    "sleep"
                }, Menu.MENU_SUB);
                setMenu(menuCheats, false);
            } else
            if(item.equals(text[Text.MENU_DAILY_WORKOUT]))
            {
                createDailyExcersizeMenu();
            } else
            if(item.equals(text[Text.MENU_BONUS_GAMES]))
            {
                createBonusGameMenu();
                setMenu(menuBonusGame, false);
            } else
            if(item.equals(text[Text.MENU_CHANGE_PROFILE]))
            {
                menuEditProfile.cursor = 0;
                setMenu(menuEditProfile, false);
                menuEditProfile.previous = menuMain;
            } else
            if(item == text[Text.SETTINGS])
            {
                menuSettings.previous = null;
                setMenu(menuSettings, false);
            } else
            if(item.equals(text[Text.LEADERBOARD]))
            {
                initLocalLeaderboardMenu();
            } else
            if(item == text[Text.INSTRUCTIONS_HEADER])
            {
                setMenu(createForm(text[Text.INSTRUCTIONS_HEADER], text[Text.INSTRUCTIONS_TEXT], menu, null, Menu.FORM), false);
            } else
            if(item == text[Text.ABOUT])
            {
                // The version shows as "?" when the app property is missing.
                String jadValue = getJadValue("MIDlet-Version");
                String version = jadValue == null ? "?" : jadValue;
                setMenu(createForm(text[Text.ABOUT], getText(Text.ABOUT_TEXT, new String[] {
                    text[Text.GAME_NAME], version
                }), menu, null, Menu.FORM), false);
            } else
            if(item == text[Text.MENU_EXIT])
            {
                setMenu(menuExit, false);
                menuExit.previous = menuMain;
            }
            // This test sits outside the if/else chain above, so it runs after whichever branch
            // matched; only the upsell item passes it.
            if(item == text[Text.UPSELL_MENU_ITEM])
            {
                // Mode 2 with a URL property opens the URL and leaves. Otherwise the upsell form
                // opens with its confirm removed.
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
                menuCurrent.next = null;
            }
        } else
        if(menu == menuEditProfile)
        {
            // The calendar and today's exercise start from the profile's own idea of today.
            currentMonth = currentProfile.todaysCalendar.get(Calendar.MONTH);
            currentYear = currentProfile.todaysCalendar.get(Calendar.YEAR);
            if(item.equals(text[Text.MENU_EXERCISE_CALENDAR]))
            {
                menuBrainProfile = new Menu(text[Text.MENU_EXERCISE_CALENDAR], GameWorld.GAME_NAMES, Menu.BRAIN_CALENDAR);
                updateCalendar();
                setMenu(menuBrainProfile, false);
            } else
            if(item.equals(text[Text.MENU_TODAYS_EXERCISES]))
            {
                setUpTodayExercise();
            } else
            if(item.equals(text[Text.MENU_STATISTICS]))
            {
                String stats;
                // Per-game play counts are listed only after at least one activity. Otherwise
                // text[Text.NO_STATISTICS_YET] is shown.
                if(currentProfile.numTotalActivitiesPlayed > 0)
                {
                    String summary = getText(Text.PRESENTER_STATS, new String[] {
                        "" + currentProfile.geniusScore, "" + currentProfile.numTotalDaysPlayed, "" + currentProfile.numTotalActivitiesPlayed, getMostPlayedExerciseName(currentProfile)
                    }) + "\n";
                    // The statistics text lists play counts by category, each category followed by
                    // the count for every game in it.
                    stats = summary + text[Text.NUM_PLAYS];
                    for(int i = 0; i < GameWorld.GAME_MENU.length; i++)
                    {
                        stats = stats + "\n" + GameWorld.CATEGORY_NAMES[i] + ":\n";
                        for(int k = 0; k < GameWorld.GAME_MENU[i].length; k++)
                            stats = stats + GameWorld.GAME_NAMES[GameWorld.GAME_MENU[i][k]] + ": " + currentProfile.gamePlays[GameWorld.GAME_MENU[i][k]] + "\n";

                    }

                } else
                {
                    stats = text[Text.NO_STATISTICS_YET];
                }
                setMenu(createForm("", stats, null, menuMain, Menu.PRESENTER_DIALOGUE), false);
            } else
            if(item.equals(text[Text.MENU_PERFORMANCE_GRAPH]))
            {
                createGraphMenu();
                setMenu(menuBrainGraph, false);
            } else
            if(item.equals(text[Text.MENU_PERFORMANCE_GRAPH_ALL]))
            {
                menuDailyProfileCompare = new Menu(text[Text.MENU_PERFORMANCE_GRAPH_ALL], ms_yesno, Menu.BRAIN_GRAPHS);
                initDailyCompareGraph();
                setMenu(menuDailyProfileCompare, false);
            } else
            if(item.equals(text[Text.MENU_BRAIN_RATING]))
            {
                // The brain rating uses the average of the last seven days and does not show the
                // score total.
                showBrainSummary(currentProfile.getAverageOfDays(7), false);
            } else
            if(item.equals(text[Text.MENU_PROFILE_SETTING]))
            {
                menuProfileSetting.cursor = 0;
                setMenu(menuProfileSetting, false);
            }
        } else
        if(menu == menuProfileSetting)
        {
            // Renaming is blocked while the cheat profile is enabled. Choosing text[Text.CHANGE_PROFILE] does
            // nothing.
            if(item.equals(text[Text.NAME_CHANGE]) && !cheatProfileEnabled())
            {
                changeName();
            } else
            if(!item.equals(text[Text.CHANGE_PROFILE]))
            {
                if(item.equals(text[Text.PICTURE_NEW]))
                    initPicture();
                else
                if(item.equals(text[Text.DELETE_PROFILE]))
                    setupDeleteProfileMenu();
            }
        } else
        if(menu == menuDeleteProfile)
        {
            if(item == text[Text.YES])
            {
                // Deletes the slot the profile picker had selected, rewrites the records and
                // returns to a fresh profile picker with no back target.
                paintLoading();
                Profile.deleteProfile2(selectedProfile);
                profileWithNoPhoto();
                setUpFade(FADE_IN);
                viewProfileMenu();
                menuCurrent.previous = null;
            } else
            {
                setMenu(menuMain, false);
            }
        } else
        if(menu == menuLeaderboard)
        {
            if(item == text[Text.LOCAL_SCORE])
                initLocalLeaderboardMenu();
        } else
        if(menu != menuQA)
        {
            if(menu == menuSelectLanguages)
            {
                // The language index is the menu cursor.
                langSelected = menu.cursor;
                closeLanguageSelect();
                initLanguage(LANGUAGE_FILES[menu.cursor]);
                // Language code is the file name without its four-character extension
                LANGUAGE_CODE = LANGUAGE_FILES[menu.cursor].substring(0, LANGUAGE_FILES[menu.cursor].length() - 4);
                setSoundEnable();
            } else
            if(menu == menuInGame)
            {
                if(item == text[Text.SETTINGS])
                {
                    menuSettings.previous = null;
                    setMenu(menuSettings, false);
                } else
                if(item == text[Text.MENU_CONTINUE])
                {
                    // Back to the running game: menu zones go, sound resumes on the next tick and
                    // stale keys are dropped.
                    removeTouchZone(TOUCH_TYPE_GUI);
                    removeTouchZone(TOUCH_TYPE_TEXT);
                    state = GS_INGAME;
                    resumeSound = true;
                    resetAllKeyBuffers();
                } else
                if(item == text[Text.INSTRUCTIONS_HEADER])
                {
                    setMenu(createForm(text[Text.INSTRUCTIONS_HEADER], GameWorld.GAME_TYPE_DESCRIPTIONS[currentGameIndex], menu, null, Menu.FORM), false);
                } else
                if(item == text[Text.MAIN_MENU])
                {
                    setMenu(menuExitGame, false);
                }
            } else
            if(menu == menuExitGame)
            {
                if(item == text[Text.YES])
                    goToMainMenuFromGame(menuMain);
                else
                    setMenu(menuInGame, true);
            } else
            if(menu == menuSettings)
            {
                doSettingsMenuAction(menu, item);
            } else
            if(menu == menuExit)
            {
                if(item == text[Text.YES])
                    exit();
                else
                if(item == text[Text.NO])
                    setMenu(menu.previous, false);
            } else
            if(menu == menuSound)
            {
                // menuSound is cleared once answered, and either answer starts the brand sequence
                // through setBrand.
                menuSound = null;
                if(item == text[Text.YES])
                {
                    soundOn = true;
                    initSettingsMenu();
                    setBrand();
                } else
                if(item == text[Text.NO])
                {
                    soundOn = false;
                    initSettingsMenu();
                    mediaFunction(MEDIA_STOP);
                    setBrand();
                }
            } else
            if(menu == menuPictureWithProfile)
            {
                if(item == text[Text.PICTURE_NO_PICTURE])
                {
                    profileWithNoPhoto();
                    showThankYouMenu();
                } else
                if(item == text[Text.PICTURE_TAKE_OWN])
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
    private void doSettingsMenuAction(Menu menu, String item)
    {
        // The labels show the current setting, so choosing an item flips the setting and relabels
        // the item in place. initSettingsMenu rebuilds the labels from the flags.
        if(item == text[Text.SOUND_ON])
        {
            soundOn = false;
            menu.updateItem(text[Text.SOUND_OFF]);
            mediaFunction(MEDIA_STOP);
        } else
        if(item == text[Text.SOUND_OFF])
        {
            soundOn = true;
            menu.updateItem(text[Text.SOUND_ON]);
            if(gameWorld == null)
            {
                // When playing the theme leaves lastSound at -1, the confirm sound plays instead,
                // so the switch is still audible.
                lastSound = -1;
                mediaFunction(MEDIA_PLAY, MUSIC_THEME);
                if(lastSound == -1)
                    mediaFunction(MEDIA_PLAY, SOUND_CORRECT);
            } else
            {
                mediaFunction(MEDIA_PLAY, SOUND_CORRECT);
            }
        } else
        if(item == text[Text.VIBRATE_ON])
        {
            vibrateOn = false;
            menu.updateItem(text[Text.VIBRATE_OFF]);
        } else
        if(item == text[Text.VIBRATE_OFF])
        {
            vibrateOn = true;
            menu.updateItem(text[Text.VIBRATE_ON]);
            // A 500 ms vibration confirms that vibration is on.
            vibrate(500);
        }
    }

    // Tiles the right border and bottom ledge of the chalkboard and draws the corner piece.
    private static void drawChalkboardStuff(Graphics graphics, DeviceImage border, DeviceImage ledge, DeviceImage corner)
    {
        // Tiles the border down the right edge. The tile count uses integer division, so leftover
        // height below the last whole tile stays undrawn; for example a 100-pixel tile on a
        // 480-pixel screen gives 4 tiles covering 400 pixels.
        if(border != null)
        {
            int tiles = HEIGHT / border.height;
            int y = 0;
            for(int tile = 0; tile < tiles; tile++)
            {
                border.drawImageNoClipping(graphics, WIDTH - border.width, y);
                y += border.height;
            }

        }
        if(ledge != null)
        {
            // The same tiling along the bottom for the ledge.
            int tiles = WIDTH / ledge.width;
            int y = HEIGHT - ledge.height;
            int x = 0;
            for(int tile = 0; tile < tiles; tile++)
            {
                ledge.drawImageNoClipping(graphics, x, y);
                x += ledge.width;
            }

            // The wipe, red chalk and white chalk sit on top of the ledge from x=40 rightwards,
            // with the white chalk 3 pixels apart. These instance images must be loaded whenever
            // ledge is given.
            instance.imgMenuWipe.drawImage(graphics, 40, y - instance.imgMenuWipe.height + 3);
            instance.imgRedChalk.drawImage(graphics, instance.imgMenuWipe.width + 40, y - instance.imgRedChalk.height);
            instance.imgWhiteChalk.drawImage(graphics, instance.imgMenuWipe.width + 40 + instance.imgRedChalk.width + 3, y - instance.imgWhiteChalk.height);
        }
        if(corner != null)
            corner.drawImageNoClipping(graphics, WIDTH - corner.width, HEIGHT - corner.height);
    }

    // Draws the horizontally scrolling game background; some games use their own image.
    public static void drawGameBg(Graphics graphics)
    {
        // Default background. A game's own sudoku or sliding puzzle background replaces it when
        // one is set.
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
        // Draws two copies side by side and scrolls them left one pixel per call. The wrap width
        // always comes from the default image. Drawn offsets run from 0 up to width + 1, then
        // restart at 1.
        float width = Engine.imgGameBg.width;
        imgGameBg.drawImage(graphics, -scrollX, 0.0F, 0.0F, 1.0F);
        imgGameBg.drawImage(graphics, -scrollX + width, 0.0F, 0.0F, 1.0F);
        if(scrollX > width)
            scrollX = 0.0F;
        scrollX += 1.0F;
    }

    public static void drawGameBgTop(Graphics graphics)
    {
        imgGameBgTop.drawImageNoClipping(graphics, 0, 0);
    }

    /**
     * Menu background plus the loading sprite, advanced by 50 per frame and anchored at the right
     * edge at 484 less the ad height; sprite errors are ignored.
     */
    private void drawLoading(Graphics graphics)
    {
        paintMenuBackground(graphics);
        if(imgSmallPresenter != null)
        {
        }
        try
        {
            if(loadingSprite != null)
            {
                loadingSprite.tickAnimation(50);
                loadingSprite.paintAnchored(graphics, WIDTH, 484 - Main.mAdHeight, 40);
            }
        }
        catch(Exception e) { }
    }

    /**
     * Stops and releases media before asking the parent to destroy the app.
     */
    public static void exit()
    {
        mediaFunction(MEDIA_STOP);
        mediaFunction(MEDIA_DEINIT);
        parent.destroyApp(true);
        parent.notifyDestroyed();
    }

    // Converts a 24.8 fixed-point value to an int.
    public static int fixedToInt(int fixed)
    {
        return fixed >> 8;
    }

    /**
     * Increments before returning, so the first call gives 1, and index 0 comes back only after
     * wrapping at MAX_ANIM.
     */
    public static int freeAnimIndex()
    {
        animIndex++;
        if(animIndex == MAX_ANIM)
            animIndex = 0;
        return animIndex;
    }

    /**
     * Best score among all profiles for the current game and difficulty, or 0 when nobody has
     * scored.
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
     * Name of that best scorer, or "" when nobody has scored.
     */
    public static String getBestScoreName()
    {
        int exerciseHighestScore = instance.getExerciseHighestScore(false);
        if(exerciseHighestScore >= 0)
            return Profile.profiles[exerciseHighestScore].name;
        else
            return "";
    }

    // Returns the category of the index-th game counted across all categories.
    public static int getCategory(int index)
    {
        // Counts through the categories in order; with four games per category, index 5 falls in
        // category 1. An index past the last game returns 0.
        int n = 0;
        for(int category = 0; category < GameWorld.GAME_MENU.length; category++)
        {
            for(int game = 0; game < GameWorld.GAME_MENU[category].length; game++)
            {
                if(index == n)
                    return category;
                n++;
            }

        }

        return 0;
    }

    // Blends colour from towards colour to by step of steps.
    public static int getColor(int from, int to, int step, int steps)
    {
        // Interpolates each 8-bit channel linearly with integer division. From 0x000000 to
        // 0xFF0000 at step 1 of 4, red becomes 255 * 1 / 4 = 63, giving 0x3F0000. Steps at or
        // below 0 give from, and steps at or above steps give to.
        if(step <= 0)
            return from;
        if(step >= steps)
            return to;
        int fromRed = from >> 16 & 0xff;
        int fromGreen = from >> 8 & 0xff;
        int fromBlue = from & 0xff;
        int toRed = to >> 16 & 0xff;
        int toGreen = to >> 8 & 0xff;
        int toBlue = to & 0xff;
        int red = fromRed + (toRed - fromRed) * step / steps;
        int green = fromGreen + (toGreen - fromGreen) * step / steps;
        int blue = fromBlue + (toBlue - fromBlue) * step / steps;
        return red << 16 | green << 8 | blue;
    }

    /**
     * Runs the garbage collector first so the figure reflects live data, then reports kilobytes.
     */
    public static String getFreeMemory()
    {
        System.gc();
        return (Runtime.getRuntime().freeMemory() >> 10) + " K";
    }

    // Returns the position within its category of the index-th game counted across all categories.
    public static int getGame(int index)
    {
        // Together with getCategory, it maps a running position p to
        // GAME_MENU[getCategory(p)][getGame(p)]; with four games per category, position 5 gives
        // game 1 of category 1.
        int n = 0;
        for(int category = 0; category < GameWorld.GAME_MENU.length; category++)
        {
            for(int game = 0; game < GameWorld.GAME_MENU[category].length; game++)
            {
                if(index == n)
                    return game;
                n++;
            }

        }

        return 0;
    }

    /**
     * Trimmed value of an app property, or null when the property is not set.
     */
    public static String getJadValue(String key)
    {
        String value = parent.getAppProperty(key);
        if(value != null)
            return value.trim();
        else
            return null;
    }

    // Word-wraps text into lines no wider than width in font; "<IMG" lines reserve extra lines for the image.
    public static String[] getStrings(String text, int width, int font)
    {
        // Each outer pass builds one line starting at start. The inner loop extends the candidate
        // one word at a time through getWordIndex until the next word would not fit, a newline
        // comes or the text ends. Lines are collected in order and returned as an array; empty
        // text gives one empty line.
        Vector lines = new Vector();
        int length = text.length();
        String line = null;
        // Reset so that only an image in this text counts.
        instance.linesOffset = 0;
        int start = 0;
        while(true)
        {
            // Char code 10 is '\n'; a newline before the next word boundary ends the line there.
            int newline = text.indexOf(10, start);
            int end = start;
            while(true)
            {
                int wordIndex = getWordIndex(text, end);
                if(newline > -1 && newline < wordIndex)
                    wordIndex = newline;
                String candidate = text.substring(start, wordIndex).trim();
                // If the text up to this word is too wide, the line ends at the previous word, and
                // line still holds the last text that fit.
                if(FontMgr.stringWidth(font, candidate) > width)
                {
                    // A single word wider than the line is cut to fit
                    if(end == start)
                    {
                        // Shortens the word one character at a time from the end until it fits. If
                        // not even one character fits, the whole word goes on the line anyway.
                        int cut = candidate.length() - 1;
                        while(true)
                        {
                            if(cut <= 0)
                            {
                                end = wordIndex;
                                line = candidate;
                                break;
                            }
                            line = candidate.substring(0, cut);
                            if(FontMgr.stringWidth(font, line) <= width)
                            {
                                // The part that fits ends this line, and the rest of the word
                                // starts the next one.
                                end += cut;
                                break;
                            }
                            cut--;
                        }
                    }
                    break;
                }
                if(wordIndex == newline)
                {
                    // end skips past the newline so the next line does not begin with it.
                    end = wordIndex + 1;
                    line = candidate;
                    break;
                }
                if(wordIndex >= length)
                {
                    end = wordIndex;
                    line = candidate;
                    break;
                }
                // The word fits, so it is kept and the next one is tried.
                end = wordIndex;
                line = candidate;
            }
            lines.addElement(line);
            if(line.startsWith("<IMG"))
            {
                // The three digits after "<IMG" pick the inline image. Enough placeholder lines
                // follow to cover the image height plus 5: a 40-pixel image with 15-pixel lines
                // and 5-pixel spacing needs 45 / 20 = 2 lines, "<IMG000><1>" and "<IMG000><2>".
                // paintMenu draws the image from each of them at the same place.
                int image = Integer.parseInt(line.substring(4, 7));
                int placeholders = (instance.imgMenuInline[image].height + 5) / (FontMgr.lineHeight[font] + DeviceConstants.MENU_SPACING[font]);
                instance.linesOffset = placeholders;
                for(int k = 0; k < placeholders; k++)
                    lines.addElement(line.substring(0, 8) + "<" + (k + 1) + ">");

            }
            if(end >= length)
            {
                String result[] = new String[lines.size()];
                lines.copyInto(result);
                return result;
            }
            start = end;
        }
    }

    /**
     * An out-of-range ID gives "No text: " followed by the ID instead of throwing.
     */
    public static String getText(int id)
    {
        if(id < text.length)
            return text[id];
        else
            return "No text: " + id;
    }

    // Replaces each "%U" in text id with the given values in turn.
    public static String getText(int id, String values[])
    {
        String s = new String(getText(id));
        // Each pass replaces only the first remaining "%U", so values fill the placeholders in
        // order: "%U scored %U" with {"X", "5"} gives "X scored 5". Surplus values are dropped,
        // and surplus placeholders stay as "%U".
        if(values.length == 1)
        {
            s = replaceText(s, "%U", values[0]);
        } else
        {
            for(int j = 0; j < values.length; j++)
                s = replaceText(s, "%U", values[j]);

        }
        return s;
    }

    /**
     * Kilobytes the runtime has reserved.
     */
    public static String getTotalMemory()
    {
        return (Runtime.getRuntime().totalMemory() >> 10) + " K";
    }

    /**
     * First zone with the ID, or null.
     */
    public static Zone getTouchZoneById(int id)
    {
        int size = touchZone.size();
        Zone zone;
        for(int k = 0; k < size; k++)
        {
            zone = touchZone.elementAt(k);
            if(id == zone.ZoneID)
                return zone;
        }

        return null;
    }

	/**
	 * Returns the index where the next word after caret starts; a caret past the end returns 0.
	 * For an ordinary character it returns the index after the next space, or the text length,
	 * unless a wide character comes first, which then starts the next word. A wide character at
	 * caret is a word by itself, so caret + 1 is returned. For example "ab cd" from 0 returns 3,
	 * so getStrings tries "ab" first.
	 */
	private static int getWordIndex(String txt, int caret) {
		if (caret > txt.length() - 1) {
			// empty txt or caret > txtLbgth
			caret = 0;

		} else {
			// valid search
			if (charIsWord(txt.charAt(caret)) == false) {
				// !!first is no word token!!
				int tmp = 0;
				// The loop repeats only when a space is found at index 0, which needs caret 0;
				// caret then moves to 1 and the search runs once more.
				do {
					tmp = txt.indexOf(' ', caret);
				} while (tmp == 0 ? caret++ != caret + 1 : false);

				if (tmp == -1) {
					// no more spaces found
					tmp = txt.length();
				} else {
					// point behind space
					tmp += 1;
				}

				// skip to next word
				for (caret += 1; caret < tmp; caret++) {
					if (charIsWord(txt.charAt(caret))) {
						return caret;
					}
				}
				caret = tmp;

			} else {
				// skip word
				caret += 1;

			}
		}

		return caret;
	}

	/**
	 * Leaves a finished game, putting at most one extra screen first. That is the difficulty
	 * unlock notice when unlockedDifficulty is set for a normal game, otherwise one trivia tip
	 * after a single exercise. With neither, the main menu opens only when popme is given, so
	 * startNextTodaysGame's results chain stays current. In every case the state becomes
	 * GS_CLOSE_GAMEWORLD; tick then releases the game world on a background thread, ending in
	 * GS_MENU with the menu set here.
	 */
	public static void goToMainMenuFromGame(final Menu popme) {

		if (Engine.unlockedDifficulty > 0 && GameWorld.isBonusGame == false) {
			final String useName = GameWorld.DIFFICULTY_NAME[Engine.unlockedDifficulty];
			final String useGame = GameWorld.GAME_NAMES[currentGameIndex];
			final Menu form = Engine.createForm(
					text[Text.DIFFICULTY_UNLOCK_HEADER],
					"<IMG000><0>\n"
							+ getText(Text.DIFFICULTY_UNLOCK, new String[] { useName, useGame }),
					null, menuMain, Menu.PRESENTER_DIALOGUE);
			setMenu(form, false);
			form.previous = null;
			Engine.unlockedDifficulty = -1;
		} else if (Engine.dailyExersize == false && Engine.showTrivia) {
			Engine.showTrivia = false;
			// TRIVIA_TIP_1 plus 0 to 12 picks one of thirteen consecutive tips.
			final Menu form = Engine.createForm("",
					Engine.getText(Text.TIP_OF_DAY_INTRO) + "\n"
							+ Engine.getText(Text.TRIVIA_TIP_1 + Engine.rndPositive(13)),
					null, menuMain, Menu.PRESENTER_DIALOGUE);
			setMenu(form, false);
			form.previous = null;
		} else {

			if (popme != null) {
				menuMain.cursor = 0;

				setMenu(menuMain, false);
			}
		}
		GameWorld.isBonusGame = false;
		Engine.state = GS_CLOSE_GAMEWORLD;
		Engine.paintLoading();
		Engine.setUpFade(FADE_IN);
	}

	/**
	 * Consumes the whole latch when any key is latched.
	 */
	public static boolean hasAnyKeyPressed() {
		boolean ret = false;
		if (keyLatch != 0x0) {
			keyLatch = 0x0;
			ret = true;
		}
		return ret;
	}

	/**
	 * Strictly greater, so matching the best score does not count as better.
	 */
	public static boolean hasBetterScore(final int score) {
		return score > Engine.getBestScore();
	}

	/**
	 * hasStats becomes true when any series has a value of 0 or more in its first column; later
	 * columns are not checked.
	 */
	private void hasGraphStats() {
		Engine.hasStats = false;
		for (int i = 0; i < Engine.GRAPH_STATS.length; i++) {
			if (Engine.GRAPH_STATS[i][0] >= 0) {
				Engine.hasStats = true;
				break;
			}
		}
	}

	/**
	 * Start-up, run on a loading thread from tick's GS_INIT_APP case. It loads shared images,
	 * media and fonts and reads the settings record. It then hands over to language selection,
	 * which leads on to the sound question or the language menu, and finally shuffles the CrossPix
	 * puzzle order.
	 */
	private void initApp() {
		if (bottomFill == null) {
			bottomFill = new DeviceImage(Resources.MENU_BACKGROUND_PNG);
		}
		Engine.startLoading();
		setBackLight(true);

		Engine.paintLoading();
		for (int pakNumber = 0; pakNumber < 0; pakNumber++) {
			ResourceMaster.initPak(pakNumber + 1);
		}
		Engine.pakFileInitialized = true;
		mediaFunction(MEDIA_INIT);
		Engine.imgCalArrows = new DeviceImage(Resources.CALARROWS_PNG).divide(2);
		Engine.imgTips = new DeviceImage(Resources.TIPS_PNG).divide(13);
		Engine.imgTipsSelected = new DeviceImage(Resources.TIPS_SELECTED_PNG).divide(13);
		// - CHECK IF TIPS ARE LEFT OR RIGHT
		String value = null;
		// ms-skPos equal to "1" swaps which soft key a touch select or back maps to.
		if ((value = getJadValue("ms-skPos")) != null) {
			reverseTooltips = value.equals("1");
		}

		for (int i = 0; i < Device.FONT_TYPE.length; i++) {
			FontMgr.realise(i);
		}

		// This is the default that loadRMS(RMS_SETTINGS) may overwrite.
		Engine.soundOn = true;

		// Read after the fonts are realised and before language selection builds any text.
		boolean soundLoad = loadRMS(RMS_SETTINGS);

		Engine.stopLoading();
		setLanguageSelect(soundLoad);
		Engine.addSoftKeyZone();
		setCrossPixPuzzles();

	}

	/**
	 * Compare graph across all profiles. The window ends at the later of day 7 and the most days
	 * any profile has played.
	 */
	private void initDailyCompareGraph() {
		Engine.maxTotalDays = 0;

		for (int i = 0; i < Profile.profiles.length; i++) {
			Engine.maxTotalDays = Math.max(Engine.maxTotalDays,
					Profile.profiles[i].numTotalDaysPlayed);
		}
		createProfileImg(24, 24);
		Engine.activeGraphDay = Math.max(7, Engine.maxTotalDays);
		populateGraph();
		hasGraphStats();
	}

	/**
	 * Loads the chosen text file and rebuilds everything that depends on text: the bitmap font
	 * choice, the fonts, the first-run records, the profiles, all menus and the sine table. Menus
	 * hold strings from text, so they must be built after initText.
	 */
	private void initLanguage(final String lang) {
		Engine.paintLoading();
		Engine.initText(lang);

		if (Engine.menuCurrent != null
				&& Engine.menuCurrent == menuSelectLanguages) {
			bLoadedLanguageText = true;

		}
		Engine.paintLoading();

		// The text table itself says whether to use a bitmap font; a failure keeps the current
		// font.
		try {
			deviceFunction(DEVICE_INIT_FONT, Engine.text[Text.USE_BITMAP_FONT]);
		} catch(Exception e) {
		}

		for (int i = 0; i < Device.FONT_TYPE.length; i++) {
			FontMgr.realise(i);
		}

		// First run only: writes default settings and an initial profiles record before profiles
		// are read back.
		if (Engine.runCount == 0) {
			Engine.runCount++;

			saveRMS(RMS_SETTINGS);
			saveRMS(RMS_PROFILES);
		}
		loadRMS(RMS_PROFILES);
		initMenus();
		initSinCos();

	}

	/**
	 * Initialise the Menu Images.
	 */
	private void initMenuImages() {
		// Besides the frame pieces, loads the chalk and wipe images that drawChalkboardStuff
		// needs, and the presenter sprite through loadCharacterImages.
		imgMenuSide = new DeviceImage(Resources.MENU_SIDE_PNG);
		imgMenuBottom = new DeviceImage(Resources.MENU_BOTTOM_PNG);
		imgMenuCorner = new DeviceImage(Resources.MENU_CORNER_PNG);
		imgMenuWipe = new DeviceImage(Resources.MENU_WIPE_PNG);

		imgRedChalk = new DeviceImage(Resources.RED_CHALK_PNG);
		imgWhiteChalk = new DeviceImage(Resources.WHITE_CHALK_PNG);
		loadCharacterImages();
		imgGameBg = new DeviceImage(Resources.GAMEBG_PNG);
		imgGameBgTop = new DeviceImage(Resources.GAMEBGTOP_PNG);
	}

	/**
	 * Initialise the Menu structures.
	 */
	private void initMenus() {
		initMenuImages();

		// MENU_WIDTH is indexed by menu type. Type 0 spans the screen minus the side image and
		// padding, type 3 is a fixed 288 pixels, and the other types set here copy one of those
		// two. paintMenu later overwrites type 4 to suit the orientation.
		Menu.MENU_WIDTH[0] = WIDTH-instance.imgMenuSide.width-DeviceConstants.MENU_WIDTH_PADDING;
		Menu.MENU_WIDTH[1] =Menu. MENU_WIDTH[0];
		Menu.MENU_WIDTH[2] =Menu. MENU_WIDTH[0];
		Menu.MENU_WIDTH[3] = 288;
		Menu.MENU_WIDTH[4] = Menu.MENU_WIDTH[0];

		Menu.MENU_WIDTH[5] = Menu.MENU_WIDTH[3];
		Menu.MENU_WIDTH[6] = Menu.MENU_WIDTH[0];
		Menu.MENU_WIDTH[8] = Menu.MENU_WIDTH[4];
		Menu.MENU_WIDTH[13] = Menu.MENU_WIDTH[3];

		// Shared by the exit, end-game, sound and compare menus.
		ms_yesno = new String[] { text[Text.YES],text[Text.NO] };

		initSettingsMenu();
		Vector items = new Vector();
		items.addElement(text[Text.MENU_DAILY_WORKOUT]);

		String value = null;
		// A value that is not an integer prints a message and leaves upsellMode as it was.
		if ((value = getJadValue("ms-upSell")) != null) {
			try {
				upsellMode = Integer.valueOf(value).intValue();
			} catch (Exception e) {
				System.out.println("wrong value for ms-upSell");
			}
		}
		if (upsellMode != 0) {
			menuUpsell = createForm(text[Text.UPSELL_MENU_ITEM], text[Text.UPSELL_TEXT_NO_PUSH], null, menuMain, Menu.PRESENTER_DIALOGUE);
			items.addElement(text[Text.UPSELL_MENU_ITEM]);
		}
		items.addElement(text[Text.SINGLE_EXERCISES]);
		items.addElement(text[Text.MENU_BONUS_GAMES]);
		items.addElement(text[Text.LEADERBOARD]);
		items.addElement(text[Text.MENU_CHANGE_PROFILE]);
		items.addElement(text[Text.SETTINGS]);
		items.addElement(text[Text.INSTRUCTIONS_HEADER]);
		items.addElement(text[Text.ABOUT]);
		items.addElement(text[Text.MENU_EXIT]);

		final String []temp;
		temp = new String[items.size()];
		// Icon frame for each item. The frame given here is drawn on the selected line, and
		// paintMenu adds half of the 22-frame strip, 11, for the other lines. An item that matches
		// none of the tests keeps frame 0.
		Engine.menuMainIcons=new int[temp.length];
		for (int i = 0; i < temp.length; i++) {
			temp[i] = (String) items.elementAt(i);
		}
		for (int i = 0; i < menuMainIcons.length; i++) {
			if (temp[i].equals(text[Text.MENU_DAILY_WORKOUT])) {
				menuMainIcons[i] = 0;
			} else {
				if (CHEAT_MODE && temp[i].equals("Cheats")) {
					menuMainIcons[i] = 3;

				} else if (temp[i].equals(text[Text.START_TRIAL])) {
					menuMainIcons[i] = 0;

				} else if (temp[i].equals(text[Text.SINGLE_EXERCISES])) {
					menuMainIcons[i] = 1;

				} else if (temp[i].equals(text[Text.MENU_BONUS_GAMES])) {
					menuMainIcons[i] = 9;

				} else if (temp[i].equals(text[Text.MENU_CHANGE_PROFILE])) {
					menuMainIcons[i] = 3;

				} else if (temp[i].equals(text[Text.LEADERBOARD])) {
					menuMainIcons[i] = 2;

				} else if (temp[i].equals(text[Text.SETTINGS])) {
					menuMainIcons[i] = 4;

				} else if (temp[i].equals(text[Text.INSTRUCTIONS_HEADER])) {
					menuMainIcons[i] = 5;

				} else if (temp[i].equals(text[Text.ABOUT])) {
					menuMainIcons[i] = 6;

				} else if (temp[i].equals(text[Text.MENU_EXIT])) {
					menuMainIcons[i] = 7;
				} else if (temp[i].equals(text[Text.UPSELL_MENU_ITEM])) {
					menuMainIcons[i] = 8;
				} else if (temp[i].equals(Demo.getMenuOption(0))) {
					menuMainIcons[i] = 10;
				}
			}
		}

		menuMain = new Menu(text[Text.MAIN_MENU], temp, Menu.MENU_ROOT);

		items = new Vector();
		items.addElement(text[Text.MENU_CONTINUE]);

		items.addElement(text[Text.SETTINGS]);
		items.addElement(text[Text.INSTRUCTIONS_HEADER]);
		items.addElement(text[Text.MAIN_MENU]);
		final String[] temp2 = new String[items.size()];
		for (int i = 0; i < temp2.length; i++) {
			temp2[i] = (String) items.elementAt(i);
		}
		initEditProfileMenu();
		menuInGame = new Menu(text[Text.INGAME_MENU], temp2, Menu.MENU_ROOT);
		// Never shown: setMenu starts a new game when asked to open newGameMenuDummy, and the next
		// daily game for nextDailyGameDummy.
		newGameMenuDummy = new Menu("", temp2, Menu.MENU_SUB);
		nextDailyGameDummy = new Menu("", temp2, Menu.MENU_SUB);

		menuExit = new Menu(text[Text.MENU_EXIT], ms_yesno, Menu.MENU_SUB);
		menuExitGame = new Menu(text[Text.END_GAME], ms_yesno, Menu.MENU_SUB);
		menuSound = new Menu(text[Text.ENABLE_SOUND], ms_yesno, Menu.MENU_SUB);
		menuConfirmBrowser = Engine.createForm("",
				text[Text.DEMO_BROWSER_CONFIRMATION_MESSAGE], menuMain, menuConfirmedBrowser, Menu.CONFIRM_BROWSER);

	}

	/**
	 * The labels come from the current flags, so doSettingsMenuAction can read the state from the
	 * chosen item.
	 */
	private void initSettingsMenu() {
		String[] options = {
				text[soundOn ? Text.SOUND_ON : Text.SOUND_OFF],
				text[vibrateOn ? Text.VIBRATE_ON : Text.VIBRATE_OFF] };
		menuSettings = new Menu(text[Text.SETTINGS], options, Menu.MENU_SUB);
		imgInputBackground = new DeviceImage(-1);
	}

	/**
	 * Initialise the SinCos lookup table.
	 */
	public static void initSinCos() {

		// d = 360, 90, 45
		PI = TWOPI >> 1;
		PI2 = PI >> 1;
		PI4 = PI2 >> 1;
		FLAG = TWOPI - 1;
		lut = new int[TWOPI];
		// In integer arithmetic, p works out as 1800000 / 31415 = 57. The first quarter, indexes 0
		// to 90, comes from two running sums updated in turn, for1 falling and for2 rising, and
		// each entry is for2 / p. The first steps give lut[0] = 0, then for2 = 14592 / 57 = 256,
		// so lut[1] = 256 / 57 = 4.
		int p = (10000 * (TWOPI) / 2) / 31415;
		int for1 = (p << 8);
		int for2 = 0;
		for (int i = 0; i <= PI2; i++) {
			lut[i] = (for2 / p);

			for1 -= lut[i];
			for2 += (for1 / p);
		}

		// The second quarter mirrors the first about index 90, so lut[91] to lut[180] copy lut[89]
		// down to lut[0].
		for (int i = 1; i <= PI2; i++) {
			lut[PI2 + i] = lut[PI2 - i];
		}

		// The second half negates the first: lut[180 + i] = -lut[i] for i from 1 to 179.
		for (int i = 1; i < PI; i++) {
			lut[PI + i] = -lut[i];
		}
	}

	/**
	 * The text resource holds an int count followed by that many UTF strings. The derived tables
	 * are built from fixed Text indexes, and their order defines other indexes. GAME_NAMES order
	 * is the global game index used by GAME_MENU and gamePlays, and GAME_TYPE_DESCRIPTIONS follows
	 * the same order with each touch hint appended. Any exception stops loading silently and
	 * leaves the remaining tables as they were.
	 */
	public static void initText(final String lang) {
		try {
			final InputStream resourceAsStream = Main.getResourceAsStream(lang);
			final DataInputStream dis = new DataInputStream(resourceAsStream);
			text = new String[dis.readInt()];
			for (int i = 0; i < text.length; i++) {
				text[i] = dis.readUTF();
			}
			dis.close();
			DAY_NAMES = new String[] { text[Text.DAY_SUNDAY], text[Text.DAY_MONDAY],
					text[Text.DAY_TUESDAY], text[Text.DAY_WEDNESDAY], text[Text.DAY_THURSDAY], text[Text.DAY_FRIDAY], text[Text.DAY_SATURDAY] };
			MONTH_NAMES = new String[] {
					text[Text.MONTH_JANUARY], text[Text.MONTH_FEBRUARY], text[Text.MONTH_MARCH], text[Text.MONTH_APRIL], text[Text.MONTH_MAY],
					text[Text.MONTH_JUNE], text[Text.MONTH_JULY], text[Text.MONTH_AUGUST], text[Text.MONTH_SEPTEMBER], text[Text.MONTH_OCTOBER],
					text[Text.MONTH_NOVEMBER], text[Text.MONTH_DECEMBER] };
			DAY_LONG_NAMES = new String[] { text[Text.DAY_SUNDAY_LONG], text[Text.DAY_MONDAY_LONG], text[Text.DAY_TUESDAY_LONG], text[Text.DAY_WEDNESDAY_LONG], text[Text.DAY_THURSDAY_LONG], text[Text.DAY_FRIDAY_LONG], text[Text.DAY_SATURDAY_LONG] };
			QUANTITY_SUFFIX = new String[] { text[Text.NUMBER_SUFFIX_1], text[Text.NUMBER_SUFFIX_2], text[Text.NUMBER_SUFFIX_3], text[Text.NUMBER_SUFFIX_4] };

			GameWorld.GAME_NAMES = new String[] { text[Text.GAME_NAME_MISSING_NUMBERS],
					text[Text.GAME_NAME_FRUIT_BOX], text[Text.GAME_NAME_CONSTELLATIONS], text[Text.GAME_NAME_FAST_FOOD], text[Text.GAME_NAME_TELEPHONE_NUMBERS], text[Text.GAME_NAME_SPOTLIGHT],
					text[Text.GAME_NAME_WATCHING_THE_BOX], text[Text.GAME_NAME_CHEMICAL_REACTION], text[Text.GAME_NAME_UFO], text[Text.GAME_NAME_FLIPPING_DIGITS], text[Text.GAME_NAME_FLIPPING_MATH],
					text[Text.GAME_NAME_LIGHT_SWITCHES], text[Text.GAME_NAME_SHAPING_UP], text[Text.GAME_NAME_HEAVYWEIGHT], text[Text.GAME_NAME_PARTY_TIME], text[Text.GAME_NAME_FALL],
					text[Text.GAME_NAME_BOUNCING_BALLS], text[Text.GAME_NAME_ALIEN_INVASION], text[Text.GAME_NAME_SPIDERS_WEB], text[Text.GAME_NAME_MOVING_SUM], text[Text.GAME_NAME_FIZZY_FLAT],
					text[Text.GAME_NAME_PERFECT_POUR], text[Text.GAME_NAME_TANGRAM], text[Text.GAME_NAME_CRATE_ROTATE], text[Text.GAME_NAME_SUDOKU],
					text[Text.GAME_NAME_CROSSPIX], text[Text.GAME_NAME_SLIDING_PUZZLE], text[Text.GAME_NAME_JIGSAW] };

			GameWorld.CATEGORY_NAMES = new String[] { text[Text.CATEGORY_OBSERVATION], text[Text.CATEGORY_MEMORY], text[Text.CATEGORY_CALCULATION], text[Text.CATEGORY_REASONING], };

			GameWorld.GAME_TYPE_DESCRIPTIONS = new String[] {
					text[Text.GAME_DESC_MISSING_NUMBERS] + text[Text.GAME_DESC_MISSING_NUMBERS_TOUCH], text[Text.GAME_DESC_FRUIT_BOX] + text[Text.GAME_DESC_FRUIT_BOX_TOUCH],
					text[Text.GAME_DESC_CONSTELLATIONS] + text[Text.GAME_DESC_CONSTELLATIONS_TOUCH], text[Text.GAME_DESC_FAST_FOOD] + text[Text.GAME_DESC_FAST_FOOD_TOUCH],
					text[Text.GAME_DESC_TELEPHONE_NUMBERS] + text[Text.GAME_DESC_TELEPHONE_NUMBERS_TOUCH], text[Text.GAME_DESC_SPOTLIGHT] + text[Text.GAME_DESC_SPOTLIGHT_TOUCH],
					text[Text.GAME_DESC_WATCHING_THE_BOX] + text[Text.GAME_DESC_WATCHING_THE_BOX_TOUCH], text[Text.GAME_DESC_CHEMICAL_REACTION] + text[Text.GAME_DESC_CHEMICAL_REACTION_TOUCH],
					text[Text.GAME_DESC_UFO] + text[Text.GAME_DESC_UFO_TOUCH], text[Text.GAME_DESC_FLIPPING_DIGITS] + text[Text.GAME_DESC_FLIPPING_DIGITS_TOUCH],
					text[Text.GAME_DESC_FLIPPING_MATH] + text[Text.GAME_DESC_FLIPPING_MATH_TOUCH], text[Text.GAME_DESC_LIGHT_SWITCHES] + text[Text.GAME_DESC_LIGHT_SWITCHES_TOUCH],
					text[Text.GAME_DESC_SHAPING_UP] + text[Text.GAME_DESC_SHAPING_UP_TOUCH], text[Text.GAME_DESC_HEAVYWEIGHT] + text[Text.GAME_DESC_HEAVYWEIGHT_TOUCH],
					text[Text.GAME_DESC_PARTY_TIME] + text[Text.GAME_DESC_PARTY_TIME_TOUCH], text[Text.GAME_DESC_FALL] + text[Text.GAME_DESC_FALL_TOUCH],
					text[Text.GAME_DESC_BOUNCING_BALLS] + text[Text.GAME_DESC_BOUNCING_BALLS_TOUCH], text[Text.GAME_DESC_ALIEN_INVASION] + text[Text.GAME_DESC_ALIEN_INVASION_TOUCH],
					text[Text.GAME_DESC_SPIDERS_WEB] + text[Text.GAME_DESC_SPIDERS_WEB_TOUCH], text[Text.GAME_DESC_MOVING_SUM] + text[Text.GAME_DESC_MOVING_SUM_TOUCH],
					text[Text.GAME_DESC_FIZZY_FLAT] + text[Text.GAME_DESC_FIZZY_FLAT_TOUCH], text[Text.GAME_DESC_PERFECT_POUR] + text[Text.GAME_DESC_PERFECT_POUR_TOUCH],
					text[Text.GAME_DESC_TANGRAM] + text[Text.GAME_DESC_TANGRAM_TOUCH], text[Text.GAME_DESC_CRATE_ROTATE] + text[Text.GAME_DESC_CRATE_ROTATE_TOUCH],
					text[Text.GAME_DESC_SUDOKU] + text[Text.GAME_DESC_SUDOKU_TOUCH], text[Text.GAME_DESC_CROSSPIX] + text[Text.GAME_DESC_CROSSPIX_TOUCH],
					text[Text.GAME_DESC_SLIDING_PICTURE] + text[Text.GAME_DESC_SLIDING_PICTURE_TOUCH], text[Text.GAME_DESC_JIGSAW] + text[Text.GAME_DESC_JIGSAW_TOUCH], };

			// Must follow the order of BONUS_GAMES, since createBonusGameMenu pairs the two by
			// index.
			GameWorld.BONUS_NAMES = new String[] { text[Text.GAME_NAME_SUDOKU], text[Text.GAME_NAME_SLIDING_PUZZLE], text[Text.GAME_NAME_CROSSPIX], text[Text.GAME_NAME_JIGSAW], };
			GameWorld.DIFFICULTY_NAME = new String[] { text[Text.DIFF_EASY], text[Text.DIFF_MEDIUM], text[Text.DIFF_HARD], };
			GameWorld.MEDAL_NAMES = new String[] { text[Text.MEDAL_BRONZE], text[Text.MEDAL_SILVER], text[Text.MEDAL_GOLD], };
		} catch (Exception e) {
		}
	}

	/**
	 * Replace the PLTE chunk of a PNG with the given chunk bytes.
	 */
	public static byte[] insertPLTE(final byte[] basePNG, final byte[] pltePNG) {
		// If the chunk name is never found, plteName keeps its initial value and the chunk is
		// taken to sit there. The length field sits 4 bytes before the name. pltePNG must be a
		// complete chunk with its own length, name and CRC, since it replaces the whole old chunk
		// byte for byte. For example, a 100-byte PNG whose palette has 9 data bytes loses 21
		// bytes, so a 30-byte replacement gives 109 bytes.
		int plteName = 37;
		// find the "PLTE" chunk name
		for (int i = 0; i < basePNG.length - 4; i++) {
			if (basePNG[i] == 80 && basePNG[i + 1] == 76 && basePNG[i + 2] == 84 && basePNG[i + 3] == 69) {
				plteName = i;
				break;
			}
		}
		final int chunkStart = plteName - 4;
		// chunk length + length, name and CRC fields
		final int chunkSize = ((basePNG[chunkStart] & 0xff) << 24 | (basePNG[chunkStart + 1] & 0xff) << 16
				| (basePNG[chunkStart + 2] & 0xff) << 8 | basePNG[chunkStart + 3] & 0xff) + 12;
		final byte[] result = new byte[basePNG.length - chunkSize + pltePNG.length];
		// Copies the bytes before the old chunk, then the new chunk, then everything after the old
		// chunk.
		System.arraycopy(basePNG, 0, result, 0, chunkStart);
		System.arraycopy(pltePNG, 0, result, chunkStart, pltePNG.length);
		System.arraycopy(basePNG, chunkStart + chunkSize, result, pltePNG.length + chunkStart,
				basePNG.length - (chunkStart + chunkSize));
		return result;
	}

	/**
	 * Inverse of fixedToInt: 3 becomes 768.
	 */
	public static int intToFixed(final int value) {
		return value << 8;
	}

	public static boolean isPressed(final int key) {
		return ((keysPressed & key) != 0x0);
	}

	public static boolean isPressedDelay(final int key) {
		boolean ret = false;
		if ((keysPressed & key) != 0x0 && keyDownDelay()) {
			ret = true;
		}
		return ret;
	}

	public static boolean key(final int key) {
		boolean ret = false;
		if (Engine.fadeState == FADE_NONE && Engine.state != GS_LOADING) {

			if ((keyLatch & key) != 0x0) {
				keyLatch = 0x0;
				ret = true;
			}
		}
		return ret;
	}

	public static boolean keyDownDelay() {
		boolean downDelay = false;
		if ((System.currentTimeMillis() > keyDelayTime)) {
			keyDelay = KEY_DELAY_REPEATED;
			keyDelayTime = System.currentTimeMillis() + keyDelay;
			downDelay = true;
		}
		return downDelay;
	}

	/**
	 * Convert milliseconds into a time String.
	 * 
	 * @param millisecs
	 *            Time in milliseconds.
	 * @param min
	 *            Allocate 2 digits for minutes.
	 * @param hour
	 *            Prefix the hours when there are any.
	 * @return String Time String.
	 */
	public static String milliSecsToString(int millisecs, final boolean min,
			final boolean hour) {

		millisecs /= 10;
		int secs = millisecs / 100;
		millisecs -= secs * 100;
		int minutes = secs / 60;
		secs -= minutes * 60;
		final StringBuffer buf = new StringBuffer();
		if (hour) {
			final int hours = minutes / 60;
			if (hours > 0) {
				minutes -= hours * 60;
				buf.append(hours);
				buf.append(':');
			}
		}
		if (min) {
			if (minutes < 10) {
				buf.append(0);
			}
			buf.append(minutes);
			buf.append(':');
		}
		if (secs < 10) {
			buf.append(0);
		}
		buf.append(secs);
		return buf.toString();
	}

	/**
	 * Multiply 2 fixed point numbers.
	 * 
	 * @param a
	 *            Fixed point number 1.
	 * @param b
	 *            Fixed point number 2.
	 * @return The result of a x b *
	 */
	public static int mul(final int a, final int b) {
		return mulAcc(a, b);
	}

	/**
	 * Multiply 2 fixed point numbers byte-wise to avoid overflow.
	 * 
	 * @param a
	 *            Fixed point number 1.
	 * @param b
	 *            Fixed point number 2.
	 * @return the int
	 */
	public static int mulAcc(int a, int b) {
		int s = 0;
		int r = 0;

		if ((a != 0) && (b != 0)) {
			if (a < 0) {
				s ^= 1;
				a = -a;
			}

			if (b < 0) {
				s ^= 1;
				b = -b;
			}

			r = ((a & 0xff) * (b & 0xff) >> 8) + (((a >> 8) * (b >> 8) << 8)
					+ (a & 0xff) * (b >> 8) + (a >> 8) * (b & 0xff));
			return ((s == 1) ? (-r) : (r));
		} 
			return 0;
		
	}

	/**
	 * Multiply 2 fixed point numbers.
	 * 
	 * @param a
	 *            Fixed point number 1.
	 * @param b
	 *            Fixed point number 2.
	 * @return The result of a x b.
	 */
	public static int multiFixed(final int a, final int b) {
		return (b * a) >> 8;
	}

	public static void onlineGoBackToMainMenu() {
	}

	public static void paintBrainSummary(final Graphics g) {
		int p;
		int dx = instance.imgBrainTop.width >> 1;
		int dy = instance.imgBrainTop.height >> 1;
		int rgb[] = new int[] { 0xDEC26B, 0x7CBFEB, 0xF47791, 0x7CE58A };
		int scale[] = new int[4];
		p = Engine.div(25600, 25600);
		for (int i = 0; i < currentBrainScores.length; i++) {
			scale[i] = (Engine.mul(currentBrainScores[i] << 8, p) >> 8);
		}
		if (brainSummaryTick < 100) {
			brainSummaryTick += 2;
		}
		// p is the tick's share of the total. The check below lands on the exact total, since it
		// adds the previous ticker value: for a total of 50, at tick 68 the sum 33+34 passes 50.
		p = (todaysGameTotal * brainSummaryTick) / 100;

		if (todaysGameTotalTicker + p >= todaysGameTotal) {
			todaysGameTotalTicker = todaysGameTotal;
		} else {
			todaysGameTotalTicker = p;
		}

		instance.imgBrainBottom.drawImageNoClipping(g, -dx + 10, 180 - dy);

		if (brainSummaryGraphCache == null) {
			brainSummaryGraphCache = new DeviceImage(
					instance.imgBrainBottom.width,
					instance.imgBrainBottom.height, 0);
			Engine.brainSummaryGraphics = brainSummaryGraphCache.getGraphics();
		}

		dx = (brainSummaryGraphCache.width >> 1);
		dy = (brainSummaryGraphCache.height >> 1);
		final Graphics gg =Engine.brainSummaryGraphics;
		((DeviceImage) brainSummaryGraphCache).erase(0);
		instance.imgBrainBottomMask.drawImageNoClipping(gg,
				((instance.imgBrainBottom.width - brainSummaryGraphCache.width) >> 1),
				((instance.imgBrainBottom.height - brainSummaryGraphCache.height) >> 1));
		gg.setXferMode(Graphics.XFER_MODES.SRC_IN);

		for (int j = 0; j < brainSummaryTick; j++) {
			for (int i = 0; i < 4; i++) {
				if (j < scale[i]) {
					gg.setColor(rgb[i]);

					switch (i) {
					case 0:
						gg.fillRect(dx - j, dy + j, (j << 1) + 1, 1);
						break;
					case 1:
						gg.fillRect(dx - j, dy - j, (j << 1), 1);
						break;
					case 2:
						gg.fillRect(dx - j, dy - j, 1, (j << 1));
						break;
					case 3:
						gg.fillRect(dx + j, dy - j, 1, (j << 1));
						break;
					}
				}
			}
		}
		gg.setXferMode(Graphics.XFER_MODES.NONE);
		g.setARGB((0x5F) << 24 | 0 << 16 | 0 << 8 | 0);
		brainSummaryGraphCache.drawImage(g, 10 - (instance.imgBrainTop.width >> 1) ,
				180 - (instance.imgBrainTop.height >> 1));
		g.setARGB((0xFF) << 24 | 0 << 16 | 0 << 8 | 0);
		if (instance.showBrainScoreOnSummary) {
			FontMgr
					.drawString(12,g, "" + (todaysGameTotalTicker), (brainSummaryGraphCache.width >> 1)
							+ 10,
							(brainSummaryGraphCache.height >> 1)
									+ 180, 3);
		}
		instance.paintPresenter(g, 0, 0);
	}

	private void paintBrand(final Graphics g) {
		cls(g, 0);
		if (imgBrand != null) {
			imgBrand.drawImage(g, (WIDTH - imgBrand.width) >> 1, (HEIGHT - imgBrand.height) >> 1);
		}
		paintTooltips(g, TOOLTIP_PRESS);
	}

	public static void paintCalendar(Graphics g, int x, int y, int month, int year) {
		g.setColor(0x000000);
		int arrowH = Math.max(imgCalArrows[0].height, FontMgr.lineHeight[2] + 2);
		g.fillRect(x - 1, y, 280 + 1, arrowH);
		
		String monthTxt = MONTH_NAMES[month];
		FontMgr.drawString(2, g, monthTxt + " " + year, 160, y + (arrowH >> 1) + 1 - 0, 3);

		int arrowY = y + (arrowH >> 1) - (imgCalArrows[0].height >> 1);
		imgCalArrows[0].drawImage(g, x, arrowY);
		imgCalArrows[1].drawImage(g, x + 280 - (imgCalArrows[0].width), arrowY);

		int arrowSpanX = imgCalArrows[0].width >> 1;
		int arrowSpanY = imgCalArrows[0].height;
		addTouchZone(x - arrowSpanX, arrowY - arrowSpanY, imgCalArrows[0].width << 1, (imgCalArrows[0].height + (arrowSpanY << 1)), TOUCH_MOVE_LEFT, TOUCH_TYPE_GUI);
		addTouchZone(x + 280 - (imgCalArrows[0].width) - arrowSpanX, arrowY - arrowSpanY, imgCalArrows[1].width << 1, imgCalArrows[1].height * 3, TOUCH_MOVE_RIGHT, TOUCH_TYPE_GUI);

		addTouchZone(0, arrowY - arrowSpanY + (imgCalArrows[0].height + (arrowSpanY << 1)), WIDTH, (HEIGHT - (arrowY - arrowSpanY + (imgCalArrows[0].height + (arrowSpanY << 1)))), TOUCH_LEFT_SOFT, TOUCH_TYPE_SOFTKEY);
		
		final int cellSizeX = 40;
		final int headerSizeY = FontMgr.lineHeight[2] + 3;
		
		final int xSpacing = 0;
		final int ySpacing = 0;
		
		int day = -1;
		int day2 = 0;
		int yp = y + arrowH;
		for (int i2 = 0; i2 < 7; i2++) {
			int xp = 0;
			//Day rows are 31 high, the header row takes the font height
			int cellSizeY = 31;
			for (int i = 0; i < 7; i++, xp += cellSizeX + xSpacing) 	{
				int font = 2;
				int bCol = COL_WHITE;
				
				int barImgId = -1;
				String txt = "";						
				if (i2 == 0) {
					txt = DAY_NAMES[i];
					bCol = 0x808080;
					cellSizeY = headerSizeY;
				} else {
					day++;
				}
				
				if (day == dayOfWeek && day2 == 0 && i2 != 0)
					day2 = 1;
				
				if (day2 > 0 && day2 <= lastDayOfMonth)	{		
					//Pick the tick image from the day's scores
					txt = day2 + "";
					bCol = 0xDEDEDE;
					font = 0;
					
					if (monthlyScores[day2 -1] != null) {
						if (monthlyScores[day2 -1][4] > 0) {
							barImgId = 1;
						} else {
							barImgId = 0;
						}
					}
				}
						
				if (day2 == currentProfile.todaysCalendar.get(Calendar.DATE) && month == currentProfile.todaysCalendar.get(Calendar.MONTH) && year == currentProfile.todaysCalendar.get(Calendar.YEAR)) {
					if (showingSummaryResult)
						if (((tick / 4) & 1) == 0)	//Use flash to indicate score switch			
							barImgId = -1;											
					bCol = 0xFFCCCC;
				} 
				
				GameWorld.paintOutlinedRect(g, x + xp, yp, cellSizeX, cellSizeY, bCol, 0x000000);

				FontMgr.drawString(i2 > 0 ? 0 : font, g, txt, x + xp + ((cellSizeX) >> 1), yp + ((cellSizeY) >> 1), 3);
				
				if (barImgId > -1) {
					instance.imgTick[barImgId].drawImage(g, x + xp + 0, yp + 0);
				}

				if (day2 > 0 && day2 <= lastDayOfMonth)
					day2++;
			}
			yp += cellSizeY + ySpacing;
		}
	}

	public static void paintCompareProfilesStats(Graphics g, int x, int y)	{
		FontMgr.drawString(0, g, GameWorld.GAME_NAMES[gameID], 214, 215, 3);	

		if (instance.imgIcons != null) {
		}				
		
		final int startNumPoints = 4;
		final int cellSizeX2 = 132;
		final int cellSizeX = (310 - cellSizeX2) / 3;
		final int cellSizeX3 = (cellSizeX * 3) + cellSizeX2;
		final int cellSizeY = FontMgr.lineHeight[0] + 6;
		final int cellSizeY2 = 45;
		
		g.setColor(0x000000);
		g.fillRect(x, y, cellSizeX3, imgCalArrows[0].height);
		g.drawRect(x, y, cellSizeX3, imgCalArrows[0].height);
		
		FontMgr.drawString(2, g, getText(Text.LEADERBOARD), 160, y + (imgCalArrows[0].height >> 1), 3);

		int yp = y + imgCalArrows[0].height;
		if (!hasStats) {
			g.setColor(0x000000);
			final int hack = 45 * 3;
			g.drawRect(x, yp, cellSizeX3, cellSizeY + hack);
			FontMgr.drawString(0, g, getText(Text.NO_STATISTICS_YET), 160, yp + 90, 3);
		} else {
			for (int i2 = 0; i2 < startNumPoints; i2++) {
				int xp = x;
				for (int i = 0; i < startNumPoints; i++) {
					int bCol = COL_WHITE;
					if (i2 == 0) {
						if (i == 0) {
							bCol = 0x848284;
							g.setColor(bCol);
							g.fillRect(xp, yp, cellSizeX2, cellSizeY);
							g.setColor(0x000000);
							g.drawRect(xp, yp, cellSizeX2, cellSizeY);
						} else {
							bCol = 0x848284;
							g.setColor(bCol);
							g.fillRect(xp, yp, cellSizeX, cellSizeY);
							g.setColor(0x000000);
							g.drawRect(xp, yp, cellSizeX, cellSizeY);
						}
					} else {
						if (i > 0 && !Profile.profiles[profileLeader[i2 - 1]].emptyProfile) {
							switch (Profile.profiles[profileLeader[i2 - 1]].getMedals(gameID, i - 1)) {
								case 0: {
									bCol = MEDAL_COLOUR[0]; break;
								}
								case 1:	{
									bCol = MEDAL_COLOUR[1]; break;
								}
								case 2:	{
									bCol = MEDAL_COLOUR[2]; break;
								}
							}
						}
						
						if (i == 0) {
							g.setColor(bCol);
							g.fillRect(xp, yp, cellSizeX2, cellSizeY2);
							g.setColor(0x000000);
							g.drawRect(xp, yp, cellSizeX2, cellSizeY2);
						} else {
							g.setColor(bCol);
							g.fillRect(xp, yp, cellSizeX, cellSizeY2);
							g.setColor(0x000000);
							g.drawRect(xp, yp, cellSizeX, cellSizeY2);
						}
					}

					if (i2 == 0 && i > 0) {
						FontMgr.drawString(0, g, GameWorld.DIFFICULTY_NAME[i - 1], xp + (cellSizeX >> 1), yp + (cellSizeY >> 1), 3);
					} else if (i2 > 0 && i > 0 && !Profile.profiles[profileLeader[i2 - 1]].emptyProfile) {						
						String scoreTxt = "" + Profile.profiles[profileLeader[i2 - 1]].getGameScore(gameID, i - 1);
						FontMgr.drawString(0, g, scoreTxt, xp + (cellSizeX >> 1), yp + (cellSizeY2 >> 1), 3);						
					}
					xp += i == 0 ? cellSizeX2 : cellSizeX;  
				}
				
				if (i2 > 0 && !Profile.profiles[profileLeader[i2 - 1]].emptyProfile) {
					String currentName = Profile.profiles[profileLeader[i2 - 1]].name;
					FontMgr.drawString(0, g, currentName, x + (cellSizeX2 >> 1), yp + (cellSizeY2 >> 1), 3);
				}
				
				yp += i2 == 0 ? cellSizeY : cellSizeY2;
			}
		}

		//Draw the calendar arrows
		imgCalArrows[0].drawImage(g, x, y);
		imgCalArrows[1].drawImage(g, x + (cellSizeX3) - (imgCalArrows[0].width) + 1, y);

		int arrowSpanX = imgCalArrows[0].width << 1;
		int arrowSpanY = imgCalArrows[0].height << 1;
		addTouchZone(x, y - arrowSpanY, imgCalArrows[0].width + arrowSpanX, (imgCalArrows[0].height + (arrowSpanY << 1)), TOUCH_MOVE_LEFT, TOUCH_TYPE_GUI);
		addTouchZone(x + (cellSizeX3) - (imgCalArrows[0].width) + 1 - arrowSpanX, y - arrowSpanY, imgCalArrows[1].width + arrowSpanX, imgCalArrows[1].height * 5, TOUCH_MOVE_RIGHT, TOUCH_TYPE_GUI);
	}	
	
	public static void paintConfirmBrowser(Graphics g) {		
		int ix = 7;			
		int iy = imgGameBgTop.height;
		
		paintTextBgRect(g, ix, iy, 306, 150, false, COL_WHITE);

		int iHeight = (2 * FontMgr.lineHeight[0]) - 0;
		iHeight += iy;

		String[] strings = getStrings(text[Text.DEMO_BROWSER_CONFIRMATION_MESSAGE], 306 - (7 << 1), 0);
		for (int i = 0; i < strings.length; i++) {
			FontMgr.drawString(0, g, strings[i], 160, iHeight, 3);
			iHeight += FontMgr.lineHeight[0];
		}

		iHeight += FontMgr.lineHeight[0] - 0;
		int yp = iHeight;

		for (int i = 0; i < menuConfirmBrowser.text.length; i++) {								
			FontMgr.drawString(0, g, menuConfirmBrowser.text[i], 160, yp, 17);

			int length = FontMgr.stringWidth(0, menuConfirmBrowser.text[i]);
			if (i == menuCurrent.cursor) {
				int offs = (tick / 5) % 2;
				imgTips[IMG_RIGHT].drawImage(g, ((WIDTH - length) >> 1) - 6 - offs - imgTips[IMG_RIGHT].width, (FontMgr.charHeight[0] >> 1) + yp - (imgTips[IMG_RIGHT].height >> 1) + 0);
			}

			addTouchZone((WIDTH - length) >> 1, yp, length, FontMgr.charHeight[0], i, TOUCH_TYPE_TEXT);
			yp += FontMgr.lineHeight[0];
		}
	}

	public static void paintDebug(Graphics g)
	{
	}

	private void paintDebugPanel(Graphics g)
	{
	}

	public static void paintDeleteProfile(Graphics g) {		
		int iy = imgGameBgTop.height;

		instance.paintProfileDialogInfo(g, selectedProfile, iy + 100, COL_WHITE, COL_MENU_SELECTED);
		iy += 100 + 5 + 100;
		
		paintTextBgRect(g, 7, iy, 306, 150, false, COL_WHITE);

		int iHeight = (2 * FontMgr.lineHeight[0]) - 0;
		iHeight += iy;

		String[] strings = getStrings(text[Text.PRESENTER_DELETE_PROFILE_WARNING], 306 - (7 << 1), 0);
		for (int i = 0; i < strings.length; i++) {
			FontMgr.drawString(0, g, strings[i], 160, iHeight, 3);
			iHeight += FontMgr.lineHeight[0];
		}

		iHeight += FontMgr.lineHeight[0] - 0;
		int yp = iHeight;

		int width = imgTips[IMG_OK].width;
		int height = imgTips[IMG_OK].height;
		
			// The buttons sit one button width either side of the centre line. Both zones take
			// their size from imgTips[IMG_OK].
			int lx = 160 - (width << 1);
			int ly = yp;
			imgTips[IMG_OK].drawImage(g, lx, ly);
			addTouchZone(lx, ly, width, height, 0, TOUCH_TYPE_TEXT);

			lx = 160 + (width);
			ly = yp;
			imgTips[IMG_CROSS].drawImage(g, lx, ly);
			addTouchZone(lx, ly, width, height, 1, TOUCH_TYPE_TEXT);
	}

	public static void paintFade(Graphics g) {
		switch (fadeState) {
			case FADE_IN:
			case FADE_OUT: {
				drawARGBRect(g, 0x00000000 + (fadeTransparencyLevel << 24), 0, 0, WIDTH, instance.getHeight());
				break;
			}
		}
	}

	public static void paintGraphs(Graphics g, int x, int y) {
		int startX = x + 0;
		final int GRAPH_HEIGHT = 180;
		//Height that 100 percent maps to
		final int GRAPH_PLOT_HEIGHT = 170;
		int graphXSize = 183;
		int col2;
		
		int xp = startX;
		
		int offs = graphXSize / (GRAPH_STATS[0].length + 1);
		
		if (!hasStats) {
			FontMgr.drawString(0, g, text[Text.NO_STATISTICS_YET], 160, y + (GRAPH_HEIGHT >> 1), 3);
		} else {	
			for (int i = 0; i < GRAPH_STATS[0].length + 2; i++) {			
				col2 = 0x808080;
				if (i == 0) {
					col2 = 0x000000;
				}
				
				g.setColor(col2);
				if (i <= GRAPH_STATS[0].length)
					g.drawLine(xp, y, xp, y + GRAPH_HEIGHT);
				
				if (i > 0 && i < GRAPH_STATS[0].length + 1) {				
					for (int i2 = 0; i2 < GRAPH_STATS.length; i2++) {
						col2 = GRAPH_COLOURS[i2];
						g.setColor(col2);
						
						int currStat = GRAPH_STATS[i2][i - 1];
						int val = (currStat * GRAPH_PLOT_HEIGHT) / 100;
						if (val >= 0 && GRAPH_STATS[i2][i - 1] >= 0) {
							g.fillArc(xp - 2, y + (GRAPH_PLOT_HEIGHT - val) - 2, 4, 4, 0, 360);

							int val2 = GRAPH_PLOT_HEIGHT;
							boolean withdraw = false;
							if (currentProfile.numTotalDaysPlayed == 1 && i == 1)
								withdraw = true;
							
							if (i > 1 || withdraw) {
								boolean allowDraw = true;
								if (showingSummaryResult)
									if (((tick / 4) & 1) == 0)	//Use flash to indicate score switch			
										if ((activeGraphDay - (GRAPH_STATS[0].length - i)) == currentProfile.numTotalDaysPlayed) allowDraw = false;
								
								if (!withdraw)
									val2 = GRAPH_PLOT_HEIGHT - (GRAPH_PLOT_HEIGHT * (GRAPH_STATS[i2][i - 2])) / 100;
								
								if (allowDraw) {
									g.setColor(col2);
									
									g.drawLine(xp - 2, y + (GRAPH_PLOT_HEIGHT - val), xp - offs, y + val2);
									g.drawLine(xp - 2, y + (GRAPH_PLOT_HEIGHT - val) + 1, xp - offs, y + val2 + 1);
								}
							}										
						}
						FontMgr.drawString(0, g, "" + (activeGraphDay - (GRAPH_STATS[0].length - i)), xp, y + GRAPH_HEIGHT + (FontMgr.lineHeight[0] >> 1) + 2, 6);
					}
				}
				
				if (i == 0) {
					String str = text[Text.DAY_CALENDAR];
					
					if (str.length() > 3)
						str = str.substring(0, 3) + ".";
					
					FontMgr.drawString(0, g, str, xp - (0), y +  GRAPH_HEIGHT + (FontMgr.lineHeight[0] >> 1) + 2, 3);
				}
				
				xp += offs;
				
			}
			g.setColor(0x000000);
			g.drawLine(startX, y + GRAPH_HEIGHT, startX + (offs * (GRAPH_STATS[0].length + 1)), y + GRAPH_HEIGHT);
			
			removeTouchZone(TOUCH_TYPE_GUI); 
			y += (GRAPH_HEIGHT >> 1);
			y -= (imgCalArrows[0].width >> 1);

			//Draw the calendar arrows
			if (activeGraphDay < maxTotalDays) {
				imgCalArrows[1].drawImage(g, startX + graphXSize - (imgCalArrows[0].width), y);
				addTouchZone(startX + graphXSize - (imgCalArrows[0].width), y, imgCalArrows[1].width, imgCalArrows[1].height, TOUCH_MOVE_RIGHT, TOUCH_TYPE_GUI);
			}
			
			if (activeGraphDay > 7) {
				imgCalArrows[0].drawImage(g, startX - (imgCalArrows[0].width) - 1, y);
				addTouchZone(startX - (imgCalArrows[0].width) - 1, y, imgCalArrows[0].width, imgCalArrows[0].height, TOUCH_MOVE_LEFT, TOUCH_TYPE_GUI);
			}
		}
	}
	
	static void paintKeyboard(Graphics g) {
		boolean kbAvailable = (imgInputKeyboardToggle != null && imgInputKeyboard != null && imgInputKeyboardPressed != null);		
		if (kbAvailable) {
			
			int toggleWidth = imgInputKeyboardToggle.width;
			int toggleHeight = imgInputKeyboardToggle.height;
			int toggleX = toggleWidth / 2;
			int toggleY = HEIGHT - (toggleHeight << 1);
			if (!bToggleKeyboard) {
				imgInputKeyboardToggle.drawImage(g, toggleX, toggleY);
				removeTouchZones();				
				addTouchZone(toggleX - (toggleWidth / 2), toggleY - (toggleHeight / 2), toggleWidth << 1, toggleHeight << 1, TOUCH_ACTIVATE_KEYBOARD, TOUCH_TYPE_GUI);				
				
				Arrays.fill(keyboardButtonsPressed, 0);
			} else {
				removeTouchZones();
				
				if ((instance.getOrientation() == 2)) {
					bToggleKeyboard = false;
					return;
				}
					
				int xKB = imgInputKeyboard.width;
				int yKB = imgInputKeyboard.height;

				int sx = (WIDTH - xKB) >> 1;
				int sy = (HEIGHT - yKB) >> 1;
				
				sy += (yKB >> 2);
				imgInputKeyboard.drawImage(g, sx, sy);
				
				int offset = 8;
				int offset2 = 18;
				int width = 69;
				int height = 36;
				int maxRows = 3;
				int maxCols = 3;
				int x, y;
				int key = 0;
				for (int r = 0; r < maxRows; r++) {
					for (int c = 0; c < maxCols; c++) {
						x = sx + offset + (c * (width + 14));
						y = sy + offset2 + (r * (height + 21));
						if (keyboardButtonsPressed[key + 1] != 0) //Key just pressed.. draw!
						imgInputKeyboardPressed[key + 1].drawImage(g, x + 0, y + 0);
						
						addTouchZone(x, y, width, height, TOUCH_KEY_1 - key++, TOUCH_TYPE_GUI);
					}
				}
				
				x = sx + offset + (width + 14);
				y = sy + offset2 + ((height + 21) * maxRows);
				if (keyboardButtonsPressed[0] != 0) //Key just pressed.. draw!
					imgInputKeyboardPressed[0].drawImage(g, x + 0, y + 0);
				addTouchZone(x, y, width, height, TOUCH_KEY_0, TOUCH_TYPE_GUI);
				
				//Reduce the timers..
				for (int i = 0; i < keyboardButtonsPressed.length; i++) {
					if (keyboardButtonsPressed[i] != 0)
						keyboardButtonsPressed[i]--;
				}
			} 			 
			
			int toggleWidth2 = imgTips[IMG_OK].width;
			int toggleHeight2 = imgTips[IMG_OK].height;

			int x = WIDTH - ((toggleWidth2 << 1) - (toggleWidth2 / 2));
			int y = HEIGHT - ((toggleHeight2 / 2) + toggleHeight2);
			imgTips[IMG_OK].drawImage(g, x, y);
			addTouchZone(x - (toggleWidth2 / 2), y - (toggleHeight2 / 2), toggleWidth2 << 1, toggleHeight2 << 1, TOUCH_LEFT_SOFT, TOUCH_TYPE_GUI);
		} else {
			imgInputKeyboardToggle = new DeviceImage(Resources.KEYBOARD_ICON_PNG);
			imgInputKeyboard = new DeviceImage(Resources.KEYBOARD_BUTTONS_PNG);
			imgInputKeyboardPressed = new DeviceImage(Resources.KEYBOARD_BUTTONS_PRESSED_PNG).divide(69, 36);
		}
	}

	public static void paintLoading() {
		int oldState = state;
		state = GS_LOADING;
		doRepaint();
		state = oldState;
	}

    public static void paintMenu(Graphics g) {
        int hdrOffY = 0;
        if (instance.getOrientation() == 1) {
            Menu.MENU_WIDTH[4] = Menu.MENU_WIDTH[0]; // orientate menu as full width
        } else {
            Menu.MENU_WIDTH[4] = 480 - instance.imgMenuSide.width - DeviceConstants.MENU_WIDTH_PADDING;
        }

        boolean hasRightHeader = false;
        int rightHeaderOffX = 0;

        // right-hand menu header
        if (menuCurrent == menuQuickGame || menuCurrent == menuQuickGameCategory || menuCurrent == menuEditProfile
                || (menuCurrent == menuMain && instance.imgMenuIcons != null)) {
            hasRightHeader = true;
            rightHeaderOffX += ((instance.imgIcons == null) ? 0 : instance.imgIcons[0].width);
            if (menuCurrent == menuEditProfile) {
                rightHeaderOffX = 3;
                hasRightHeader = true;
            }
        }
        int len = menuCurrent.length();

        if (menuCurrent.type == Menu.FORM || menuCurrent.type == Menu.PRESENTER_DIALOGUE || menuCurrent.type == Menu.BRAIN_SUMMARY) {
            len -= menuCurrentMaxLines - 1;
        }

        boolean showDownTip;
        boolean showUpTip;
        if (menuCurrent.type == Menu.MENU_SUB) {
            showDownTip = false;
            showUpTip = false;
        } else {
            if (menuCurrent.type == Menu.MENU_ROOT) {
                showUpTip = showDownTip = false;
            } else {
                showUpTip = (menuCurrent.cursor > 0);
                showDownTip = (menuCurrent.cursor < len - 1);
            }
        }

        switch (menuCurrent.type) {

            case Menu.BRAIN_SUMMARY: {
                drawGameBg(g);
                drawGameBgTop(g);
                GameWorld.paintTitle(g, menuCurrent.title);
                paintBrainSummary(g);
                paintTextBgRect(g, 7, 60, 306, 100, false, COL_WHITE);
                break;
            }

            case Menu.BRAIN_CALENDAR:
            case Menu.BRAIN_GRAPHS: {
                drawGameBg(g);
                drawGameBgTop(g);
                GameWorld.paintTitle(g, menuCurrent.title);
                int v = (menuCurrent.type == Menu.BRAIN_GRAPHS) ? 190 : 96;
                if (menuCurrent.type == Menu.BRAIN_GRAPHS && menuCurrent == menuBrainGraph)
                    instance.imgPresenterGraph.drawImage(g, 2, v + instance.imgProfileHeader.height
                            - instance.imgPresenterGraph.height);
                if (menuCurrent == menuDailyProfileCompare)
                    paintTextBgRect(g, 0, 53, WIDTH, 210, false, COL_WHITE);
                else
                    instance.imgProfileHeader.drawImage(g, 0, v);
                if (menuCurrent.type == Menu.BRAIN_CALENDAR) {
                    FontMgr.drawString(0, g, text[Text.DAYS_TRAINED], 104 * 2, v + 16 * 2, 3);
                }
                int w = v + instance.imgProfileHeader.height;
                g.setColor(COL_WHITE);
                g.fillRect(0, w, WIDTH, HEIGHT);
                g.setColor(0x808080);
                g.drawLine(0, w, 0, HEIGHT);
                g.drawLine(WIDTH - 1, w, WIDTH - 1, HEIGHT);
                if (menuCurrent.type == Menu.BRAIN_CALENDAR) {
                    paintCalendar(g, 7 * 3, w, currentMonth, currentYear);
                } else {
                    // draw graphs for each profile player in graph menu
                    w += 17;
                    paintGraphs(g, 68, w);
                    if (menuCurrent == menuBrainGraph) {
                        if (instance.imgIcons != null) {
                            // overdraw
                            for (int i = 0; i < 4; i++) {
                                int offsetX = 0, offsetY = 0;
                                if (i == 1) {
                                    offsetX = instance.imgIcons[i].width - (5);
                                    offsetY = instance.imgIcons[i].height - (5);
                                } else if (i == 2) {
                                    offsetX = 0;
                                    offsetY = (instance.imgIcons[i].height * 2) - (5 * 2);
                                } else if (i == 3) {
                                    offsetX = -instance.imgIcons[i].width + (5);
                                    offsetY = instance.imgIcons[i].height - (5);
                                }

                                instance.imgIcons[i].drawImage(g, 0 + 98 * 2 + offsetX, 195 + offsetY);
                            }
                        }

                        // only way to track taps on deco touch
                        addTouchZone(0, 0, WIDTH, HEIGHT, TOUCH_LEFT_SOFT, TOUCH_TYPE_SOFTKEY);
                    } else {
                        if (hasStats) {
                            final int CONTENTS_HEIGHT = (FontMgr.lineHeight[0] * 2) + 3 * 2;
                            int y = 106, iw = 0;
                            for (int j = 0; j < Profile.profiles.length; j++) {
                                if (!Profile.profiles[j].emptyProfile) {
                                    g.setColor(GRAPH_COLOURS[j]);
                                    g.fillRect(30 * 2, y + 0, 100 * 2, CONTENTS_HEIGHT);
                                    String s = getText(Text.TOP_DAILY_PERFORMERS_SUMMARY, new String[] { "" + Profile.profiles[j].numTotalDaysPlayed });
                                    FontMgr.drawString(0, g, Profile.profiles[j].name, 0 + 80 * 2, y + 3, 17);
                                    FontMgr.drawString(0, g, s, 0 + 80 * 2, y + 3 + FontMgr.lineHeight[0], 17);
                                    y += CONTENTS_HEIGHT + (2 * 2) + 1;
                                    iw++;
                                }
                            }
                        }
                    }
                }
                break;
            }

            case Menu.BRAIN_COMPARE_PROFILE: {
                hdrOffY = 190;
                drawGameBg(g);
                drawGameBgTop(g);
                GameWorld.paintTitle(g, menuCurrent.title);
                instance.imgPresenterGraph.drawImage(g, 2, hdrOffY + instance.imgProfileHeader.height
                        - instance.imgPresenterGraph.height);
                instance.imgProfileHeader.drawImage(g, 0, hdrOffY);
                int w = hdrOffY + instance.imgProfileHeader.height;
                g.setColor(COL_WHITE);
                g.fillRect(0, w, WIDTH, HEIGHT);
                g.setColor(0x808080);
                g.drawLine(0, w, 0, HEIGHT);
                g.drawLine(WIDTH - 1, w, WIDTH - 1, HEIGHT);
                paintCompareProfilesStats(g, 5, w + 10);
                break;
            }

            case Menu.LOAD_PROFILE: {
                drawGameBg(g);
                drawGameBgTop(g);
                GameWorld.paintTitle(g, menuCurrent.title);
                paintViewProfiles(g);
                break;
            }

            case Menu.VIEW_ONLINE_LEADERBOARD: {
                drawGameBg(g);
                drawGameBgTop(g);
                GameWorld.paintTitle(g, menuCurrent.title);
                paintOnlineLeaderboard(g);
                break;
            }

            case Menu.DELETE_PROFILE: {
                drawGameBg(g);
                drawGameBgTop(g);
                GameWorld.paintTitle(g, menuCurrent.title);
                paintDeleteProfile(g);
                break;
            }

            case Menu.MENU_TITLE_DIALOGUE: {
                drawGameBg(g);
                drawGameBgTop(g);
                GameWorld.paintTitle(g, menuCurrent.title);
                if (imgGameBgTop != null)
                    paintTextBgRect(g, 7, imgGameBgTop.height, 306, 250, false, COL_WHITE);
                break;
            }

            case Menu.CONFIRM_BROWSER: {
                drawGameBg(g);
                paintConfirmBrowser(g);
                break;
            }

            default:
                paintMenuBg(g);
                break;
        }

        int continueTextY = (((HEIGHT - menuHeight) >> 1));
        continueTextY -= 5;
        if (menuCurrent == menuTodaysGames) {
            paintTextBgRect(g, 7, 263, 306, 153, false, COL_WHITE);
            g.setClip(0, 263 + 2, WIDTH, 149);
            if (instance.imgIcons != null) {
                int hi = instance.imgIcons[0].height;
            }
            int y = 263 + FontMgr.lineHeight[0];
            int x = scale(6);
            String sDay = DAY_LONG_NAMES[currentProfile.todaysCalendar.get(Calendar.DAY_OF_WEEK) - 1];
            String sMonth = MONTH_NAMES[currentProfile.todaysCalendar.get(Calendar.MONTH)];
            FontMgr.drawString(0, g,
                    sDay + ", " + currentProfile.todaysCalendar.get(Calendar.DAY_OF_MONTH) + getText(Text.DAY_SUFFIX) + " " + sMonth,
                    WIDTH >> 1, y, 17);
            y += (FontMgr.lineHeight[0] + (12)) + 0;
            for (int i = 0; i < todaysGames.length; i++) {
                if (i == 0)
                    g.setColor(0);
                else
                    g.setColor(0x808080);
                g.drawLine(scale(5 * 6), y - (12 >> 1) - (1), WIDTH - scale(5 * 6), y - (12 >> 1) - (1));
                FontMgr.drawString(0, g,
                        GameWorld.GAME_NAMES[todaysGames[i]]
                                + ((USE_BITMAP_FONTS) ? (" (" + GameWorld.DIFFICULTY_NAME[todaysGamesDifficulties[i]] + ")") : ""),
                        x + instance.imgIcons[0].width + 5,
                        y, 20);
                instance.imgIcons[GameWorld.GAME_CATEGORIES[todaysGames[i]]].drawImage(g, x,
                        y - (instance.imgIcons[0].height >> 1) + (FontMgr.lineHeight[0] >> 1));
                y += (FontMgr.lineHeight[0] + (12)) + 0;
            }
            g.setClip(0, 0, WIDTH, HEIGHT);

            continueTextY = 140;
        }

        int menuStart_x = (((Menu.MENU_WIDTH[menuCurrent.type] + DeviceConstants.MENU_WIDTH_PADDING) >> 1));
        if (menuCurrent.type != Menu.TEXT_INPUT && menuCurrent.type != Menu.TEXT_INPUT_NUMERIC) {
            if (menuCurrent.type == Menu.PRESENTER_DIALOGUE) {
                continueTextY = 65;
            }

            if (menuCurrent.type == Menu.BRAIN_SUMMARY) {
                continueTextY = 77;
            }

            if (menuCurrent.type == Menu.PRESENTER_DIALOGUE || menuCurrent.type == Menu.BRAIN_SUMMARY) {
                menuStart_x = 160;
            }

            // set clip
            int menu_clip_width = WIDTH;
            int menu_clip_height = (menuDrawEnd - menuDrawStart) * menuItemHeight;

            if (menuCurrent.type > 2) {
                g.setClip(0, continueTextY, menu_clip_width, menu_clip_height);
            }

            int fontNo = Menu.FONT_TYPES[menuCurrent.type];
            int maxStrWidth = 0;
            if (GameWorld.DIFFICULTY_NAME != null) {
                for (int i = 0; i < GameWorld.DIFFICULTY_NAME.length; i++)
                    maxStrWidth = Math.max(maxStrWidth,
                            FontMgr.stringWidth(fontNo, GameWorld.DIFFICULTY_NAME[i]));
            }
            int y = continueTextY;
            if (menuCurrent.rendersText) {
                for (int i = menuDrawStart; i < menuDrawEnd; i++) {
                    String s = menuCurrent.text[i];

                    DeviceImage img = null;

                    // compensate for icons
                    int reactiveWidth = FontMgr.stringWidth(fontNo, s);
                    int centreOffset = 0;
                    if (hasRightHeader) {
                        centreOffset = ((reactiveWidth >> 1)) + menuStart_x
                                - (Menu.MENU_WIDTH[menuCurrent.type] >> 1) + rightHeaderOffX;
                    } else {
                        centreOffset = menuStart_x;
                    }

                    if (menuCurrent.type != Menu.PRESENTER_DIALOGUE && menuCurrent.type != Menu.FORM
                            && menuCurrent.type != Menu.BRAIN_SUMMARY
                            && i == menuCurrent.cursor) {
                        g.setColor(0);
                        if ((upsellMode != 0) && s.equals(text[Text.UPSELL_MENU_ITEM])) { // blink
                            if (((tick & 8) == 8) || (tick & 4) == 4) {
                                if (fontNo == 1) {
                                    FontMgr.drawString(18, g, s, centreOffset - 0, y, 17);
                                } else {
                                    FontMgr.drawString(fontNo, g, s, centreOffset - 0, y, 17);
                                }
                            }
                        } else {
                            if (fontNo == 1) {
                                FontMgr.drawString(18, g, s, centreOffset - 0, y, 17);
                            } else {
                                FontMgr.drawString(fontNo, g, s, centreOffset - 0, y, 17);
                            }
                        }

                        if (menuCurrent.type <= 1) {
                            int h;
                            if (i == 0) { // top item
                                hdrOffY = 0 - (menuItemHeight >> 1);
                                h = 0 + (menuItemHeight >> 1);
                            } else {
                                hdrOffY = h = 0;
                            }
                            if (i == menuCurrent.length() - 1)
                                h += (menuItemHeight >> 1);
                            addTouchZone(0,
                                    (y - (FontMgr.lineHeight[fontNo] >> 1)) + hdrOffY,
                                    WIDTH, menuItemHeight + h, i,
                                    TOUCH_TYPE_TEXT);
                        }
                    } else {
                        // inline image lines: "<IMG" + image number, row offset at index 9
                        if (s.startsWith("<IMG")) {
                            int imgNo = Integer.parseInt(s.substring(4, 7));
                            if (menuCurrent == menuThanks) {}
                            img = instance.imgMenuInline[imgNo];
                        }
                        if (img != null) {
                            int c = Integer.parseInt(s.substring(9, 10)) * menuItemHeight;
                            if (menuCurrent == menuThanks) {}
                            img.drawImage(g, centreOffset - (img.width >> 1), y
                                    - c);
                            g.setClip(0, continueTextY, menu_clip_width, menu_clip_height);
                        } else {
                            g.setColor(0x00ffffff);

                            if (instance.dialogTextRunning
                                    && (menuCurrent.type == Menu.PRESENTER_DIALOGUE || menuCurrent.type == Menu.BRAIN_SUMMARY)) {
                                if ((i >= instance.lineCounter)
                                        && (instance.lineCounter != menuDrawEnd)) {
                                    if (i == instance.lineCounter) {
                                        String temp = "";

                                        try {
                                            temp = menuCurrent.text[instance.lineCounter].substring(0,
                                                    instance.textCounter);
                                        } catch (Exception e) {
                                            temp = menuCurrent.text[instance.lineCounter];
                                            instance.textCounter = 0;
                                        }

                                        FontMgr.drawString(fontNo, g, temp, centreOffset
                                                - (FontMgr.stringWidth(fontNo, menuCurrent.text[i]) >> 1), y,
                                                20);
                                    }
                                } else
                                    FontMgr.drawString(fontNo, g, s, centreOffset, y, 17);
                            } else if ((upsellMode != 0) && s.equals(text[Text.UPSELL_MENU_ITEM])) { // blink
                                if (((tick & 8) == 8) || (tick & 4) == 4) {
                                    FontMgr.drawString(fontNo, g, s, centreOffset - 0, y, 17);
                                }
                            } else {
                                if (menuCurrent.type != Menu.PRESENTER_DIALOGUE && menuCurrent.type != Menu.BRAIN_SUMMARY) {
                                }

                                if (menuCurrent.type == Menu.FORM) {
                                    g.setClip(0, 114, WIDTH, 220);
                                    FontMgr.drawString(fontNo, g, s, centreOffset - 0, y
                                            - (int) (((menuItemHeight * menuCurrent.length()) / 480.0f) * instance.scrollY),
                                            17);

                                    // scrollbar
                                    if (i == menuDrawStart) {
                                        int offY = (int) (instance.scrollY * 0.42083332f);
                                        g.setARGB(0x7f848284);
                                        g.fillRect(304, 114, 8, 220);
                                        g.setARGB(0xffffffff);
                                        g.setColor(0);
                                        g.fillRect(305, 115 + offY, 6, 16);
                                    }

                                } else {
                                    FontMgr.drawString(fontNo, g, s, centreOffset - 0, y, 17);
                                }
                            }

                            if (menuCurrent.type <= 1) {
                                int h;
                                if (i == 0) { // top item
                                    hdrOffY = 0 - (menuItemHeight >> 1);
                                    h = 0 + (menuItemHeight >> 1);
                                } else {
                                    hdrOffY = h = 0;
                                }
                                if (i == menuCurrent.length() - 1)
                                    h += (menuItemHeight >> 1);
                                addTouchZone(0,
                                        (y - (FontMgr.lineHeight[fontNo] >> 1)) + hdrOffY,
                                        WIDTH, menuItemHeight + h, i,
                                        TOUCH_TYPE_TEXT);
                            }
                        }
                    }

                    if (menuCurrent == menuQuickGame || menuCurrent == menuQuickGameCategory
                            || menuCurrent == menuDifficulty
                            || menuCurrent == menuBonusGame
                            || menuCurrent == menuMain || menuCurrent == menuLeaderboard
                            || menuCurrent == menuProfileSetting) {
                        DeviceImage[] gameIcons = null;
                        if (instance.imgIcons != null) {
                            gameIcons = instance.imgIcons;
                        }

                        // medals & game lock stuff
                        boolean gameEnabled = true;
                        if (menuCurrent == menuQuickGame) {
                            // get game category, unlocks are per category
                            gameEnabled = currentProfile.GAME_UNLOCKED[GameWorld.GAME_MENU[currentGameCategory][i]][0];
                        } else if (menuCurrent == menuDifficulty) {
                            gameEnabled = currentProfile.GAME_UNLOCKED[currentGameIndex][i];
                            if (GameWorld.isBonusGame)
                                gameEnabled = true;
                        } else if (menuCurrent == menuBonusGame) {
                            gameEnabled = currentProfile.BONUS_GAME_UNLOCKED[i];
                        } else if (menuCurrent == menuLeaderboard) {
                        } else if (menuCurrent == menuProfileSetting) {
                        }

                        int modifier = (instance.imgIcons != null) ? (instance.imgIcons.length >> 1) : 0;
                        if (menuCurrent == menuMain && instance.imgMenuIcons != null) {
                            modifier = (instance.imgMenuIcons.length >> 1);
                        }
                        if (i == menuCurrent.cursor)
                            modifier = 0;

                        // game/category icon
                        if (menuCurrent != menuBonusGame && menuCurrent != menuLeaderboard
                                && menuCurrent != menuProfileSetting) {
                            int iconNo = 0;

                            if (menuCurrent == menuDifficulty) {
                                // medals
                                if (!GameWorld.isBonusGame) {
                                    if (currentProfile.MEDALS_AWARDED[currentGameIndex][i] != -1) {
                                        instance.imgMedals[currentProfile.MEDALS_AWARDED[currentGameIndex][i]]
                                                .drawImage(g, centreOffset - (maxStrWidth >> 1)
                                                        - (instance.imgMedals[0].width) - (3), (FontMgr.lineHeight[fontNo] >> 1)
                                                                + y - (instance.imgMedals[0].height >> 1) + 0);
                                    }
                                }
                            } else {
                                if (menuCurrent == menuQuickGame)
                                    iconNo = GameWorld.GAME_CATEGORIES[GameWorld.GAME_MENU[currentGameCategory][i]];
                                else if (menuCurrent == menuQuickGameCategory)
                                    iconNo = i;
                                else if (menuCurrent == menuMain) {
                                    iconNo = menuMainIcons[i];
                                    gameIcons = instance.imgMenuIcons;
                                }
                                if (iconNo != -1) {
                                    if (gameIcons != null) {
                                        gameIcons[iconNo + modifier].drawImage(g, centreOffset - (reactiveWidth / 2)
                                                - (gameIcons[0].width) - (3), (FontMgr.lineHeight[fontNo] >> 1)
                                                        + y - (gameIcons[0].height >> 1));
                                    }
                                }
                            }
                        }

                        // locked line
                        if (!gameEnabled) {
                            g.setColor(COL_WHITE);
                            g.drawLine(centreOffset - (reactiveWidth / 2), y + (FontMgr.lineHeight[fontNo] >> 1),
                                    centreOffset + (reactiveWidth / 2), y + (FontMgr.lineHeight[fontNo] >> 1));
                        }
                    }

                    menuStart_x = ((hasRightHeader)) ? menuStart_x : centreOffset;
                    y += menuItemHeight;
                }
            }
            g.setClip(0, 0, WIDTH, HEIGHT);
            continueTextY -= 6;

            int titleBaseY = ((showUpTip || showDownTip)) ? (continueTextY) - (imgTips[IMG_ARROW_UP].height)
                    : (continueTextY);
            int titleY = titleBaseY - (DeviceConstants.MENU_SPACING[1] + FontMgr.lineHeight[1]);
            titleY -= 0;
            if (menuCurrent.type == Menu.TEXT_INPUT)
                titleY -= 20;
            if (Menu.HAS_TITLE[menuCurrent.type]) {
                String title = menuCurrent.title;
                int x = menuStart_x - (FontMgr.stringWidth(1, title) >> 1);
                int y2 = 20 + FontMgr.lineHeight[1];

                GameWorld.drawThickLine(g, COL_WHITE, x, y2, menuStart_x + ((FontMgr.stringWidth(1, title) >> 1)),
                        y2);
                FontMgr.drawString(1, g, menuCurrent.title, menuStart_x, 20, 17);
            }

            if (menuCurrent.rendersText) {
                int offs = 0;
                if ((menuCurrent.type == Menu.PRESENTER_DIALOGUE) || (menuCurrent.type == Menu.BRAIN_SUMMARY))
                    offs = (tick / 5) % 2;

                removeTouchZoneID(-3);
                removeTouchZoneID(-4);
                removeTouchZone(TOUCH_TYPE_GUI);

                if (showUpTip) {
                    if (menuCurrent.type != Menu.FORM) {
                        int h = imgTips[IMG_ARROW_DOWN].height;
                        addTouchZone(menuStart_x - (imgTips[IMG_ARROW_UP].width),
                                titleBaseY - offs - h,
                                (imgTips[IMG_ARROW_UP].width << 1),
                                (h) + (imgTips[IMG_ARROW_UP].height),
                                TOUCH_TEXT_UP, TOUCH_TYPE_GUI);
                    }
                    addTouchZone(menuStart_x - ((imgTips[IMG_ARROW_UP].width) >> 1),
                            titleBaseY - offs, (imgTips[IMG_ARROW_UP].width),
                            (imgTips[IMG_ARROW_UP].height), TOUCH_TEXT_UP, TOUCH_TYPE_GUI);

                    if (menuCurrent.type == Menu.PRESENTER_DIALOGUE) {

                        if ((keyLatch & 1) != 0) {
                            imgTipsSelected[IMG_ARROW_UP].drawImage(g, menuStart_x - ((imgTips[IMG_ARROW_UP].width) >> 1),
                                    titleBaseY - offs);
                        } else {
                            imgTips[IMG_ARROW_UP].drawImage(g, menuStart_x - ((imgTips[IMG_ARROW_UP].width) >> 1),
                                    titleBaseY - offs);
                        }
                    }
                }
                if (showDownTip) {
                    if (menuCurrent.type != Menu.FORM) {
                        int h = imgTips[IMG_ARROW_DOWN].height;
                        addTouchZone(menuStart_x - (imgTips[IMG_ARROW_DOWN].width),
                                y - -3 + offs,
                                (imgTips[IMG_ARROW_DOWN].width << 1),
                                (h) << 1,
                                TOUCH_TEXT_DOWN, TOUCH_TYPE_GUI);
                    }

                    if (menuCurrent.type == Menu.PRESENTER_DIALOGUE) {
                        if ((keyLatch & 2) != 0) {
                            imgTipsSelected[IMG_ARROW_DOWN].drawImage(g, menuStart_x - ((imgTips[IMG_ARROW_DOWN].width) >> 1), y - -3
                                    + offs);
                        } else {
                            imgTips[IMG_ARROW_DOWN].drawImage(g, menuStart_x - ((imgTips[IMG_ARROW_DOWN].width) >> 1), y - -3 + offs);
                        }

                    }
                }

                if (menuCurrent.type == Menu.PRESENTER_DIALOGUE || menuCurrent.type == Menu.BRAIN_SUMMARY) {
                    addTouchZone(0, 0, WIDTH, HEIGHT, TOUCH_STOP_ANIMATING_TEXT, TOUCH_TYPE_GUI);
                }

                if (menuCurrent.type == Menu.PRESENTER_DIALOGUE) {
                    addTouchZone(7, 48, 306, 190, TOUCH_LEFT_SOFT, TOUCH_TYPE_SOFTKEY);
                }
            }

            int cap = 0;
            if (menuCurrent.type == Menu.TEXT_INPUT) {
                if (InputString.inputStringLength > 0)
                    cap = TOOLTIP_TRASH;
                else
                    cap = TOOLTIP_BACK;
            } else if (menuCurrent.previous != null || menuCurrent == menuInGame) {
                cap = TOOLTIP_BACK;
            }

            if (menuCurrent.type == Menu.TEXT_INPUT && InputString.inputStringLength > 0) {
                if (validInput()) {
                    cap |= TOOLTIP_OK;
                }
            } else if (menuCurrent.next != null || menuCurrent.type == Menu.MENU_SUB
                    || menuCurrent.type == Menu.MENU_ROOT) {
                cap |= TOOLTIP_OK;
            }

            if (menuCurrent == menuViewProfile || menuCurrent == menuDeleteProfile) {
                cap |= TOOLTIP_OK;
            }

            paintTooltips(g, cap);
        }
    }

    public static void paintMenuBackground(Graphics g) {
        if (!pakFileInitialized) return;
        if (menuBackground == null) menuBackground = new DeviceImage(Resources.MENU_BACKGROUND_PNG);
        menuBackground.drawImage(g, 0, -Main.mAdHeight);
    }

    public static void paintMenuBg(Graphics g) {
        final Engine engine = instance;
        DeviceImage bg = engine.imgMenuSide;
        DeviceImage bg2;
        DeviceImage bg4;

        bg2 = engine.imgMenuBottom;
        bg4 = engine.imgMenuCorner;

        if (Engine.menuCurrent.type == Menu.PRESENTER_DIALOGUE) {
            Engine.drawGameBg(g);
            bg2 = null;
            bg = null;
        } else if (Engine.menuCurrent.type != Menu.TEXT_INPUT && Engine.menuCurrent.type != Menu.TEXT_INPUT_NUMERIC) {
            paintMenuBackground(g);
        }

        if (Engine.menuCurrent.type != Menu.TEXT_INPUT
                && Engine.menuCurrent.type != Menu.TEXT_INPUT_NUMERIC)
            drawChalkboardStuff(g, bg, bg2, bg4);

        if ((Engine.menuCurrent != Engine.menuTodaysGames)
                && (Engine.menuCurrent.type != Menu.TEXT_INPUT)) {
            Engine.instance.paintPresenter(g, 0, 0);
        }

        if (menuCurrent.type == Menu.PRESENTER_DIALOGUE) {
            paintTextBgRect(g, 7, 48, 306, 190, true, 16777215);
        }
    }

    public static void paintOnlineLeaderboard(Graphics g) {
    }

    private void paintSplash(final Graphics g) {
        cls(g, 16777215);
        final int lineHeight = FontMgr.lineHeight[0];
        if (Engine.imgSplash != null) {
            Engine.imgSplash.drawImage(g, WIDTH - (Engine.imgSplash.width) >> 1, (HEIGHT - (Engine.imgSplash.height) >> 1) - Main.mAdHeight);
        }
        if (Engine.imgLogo != null) {
            Engine.imgLogo.drawImage(g, WIDTH - (Engine.imgLogo.width) >> 1, 462 - (Engine.imgLogo.height) - Main.mAdHeight);
        }
        // blinking prompt text
        if ((Engine.tick & 16) != 0x0) {
            g.setColor(0);
            final int textY = 475 - Main.mAdHeight;
            final int lineHeight2 = FontMgr.lineHeight[0];
            FontMgr.drawString(0, g, Engine.text[Text.PRESS_ANY_KEY], 160, textY, 33);
        }
    }

    public static void paintTextBgRect(final Graphics g, final int x, final int y, final int w, final int h, final boolean gradient, final int linecolour) {
        g.setColor(linecolour);
        g.fillRoundRect(x, y, w - 1, h - 1, 15, 15);
        g.setColor(8421504);
        g.drawRoundRect(x, y, w - 1, h - 1, 15, 15);
    }

    public static void paintTooltips(final Graphics g, final int tip) {
        final int x = WIDTH - imgTips[IMG_OK].width - 1;
        final int y = HEIGHT - imgTips[IMG_OK].height - 1;
        if ((tip & TOOLTIP_OK) != 0) {
            imgTips[IMG_OK].drawImage(g, 1, y);
            addTouchZone(1, y, imgTips[IMG_OK].width, imgTips[IMG_OK].height, TOUCH_LEFT_SOFT, TOUCH_TYPE_GUI);
        }
        if ((tip & (TOOLTIP_BACK | TOOLTIP_MENU)) != 0) {
            imgTips[IMG_BACK].drawImage(g, x, y);
            addTouchZone(x, y, imgTips[IMG_OK].width, imgTips[IMG_OK].height, TOUCH_RIGHT_SOFT, TOUCH_TYPE_GUI);
        }
    }

    public static void paintViewProfiles(final Graphics g) {
        final int top = imgGameBgTop.height + 32;
        for (int i = 0; i < 3; ++i) {
            final int rowSpacing = 32 + 100;
            final int y = top + i * 132;
            if (menuCurrent.cursor == i) {
                instance.paintProfileDialogInfo(g, i, y, 16777215, 16741234);
            } else {
                instance.paintProfileDialogInfo(g, i, y, 11648741, 0);
            }
            addTouchZone(7, y, 306, 100, i, TOUCH_TYPE_TEXT);
        }
    }

    private void populateGraph() {
        GRAPH_STATS = Profile.getAllDailyPerformaceProfile(activeGraphDay, 7);
    }

    public static int scaleX(int value) {
        return value * WIDTH / 100;
    }

    public static int scaleY(int value) {
        return value * HEIGHT / 100;
    }

    public static int scale(int value) {
        return value * 133 / 100;
    }

    public static void processConnection() {
    }

    public static void processReceivedLeaderBoard() {
    }

    public static void pushKeypressMapping(final int keys) {
        _keyPressedQueue |= keys;
        _keyReleasedQueue |= keys;
        keysPressed |= keys;
        keyLatch |= keys;
    }

    private void releaseGameWorld() {
        startLoading();
        removeTouchZone(TOUCH_TYPE_GUI);
        removeTouchZone(TOUCH_TYPE_TEXT);
        removeTouchZone(TOUCH_TYPE_SOFTKEY);
        removeTouchZones();
        final int demoOperation = Engine.nextDemoOperation;
        saveRMS(RMS_PROFILES);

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

        this.gameWorld = null;

        freeCrossPix();
        freeJigsaw();
        ResourceMaster.closeResource();
        SGSprite.releaseAllCaches();
        System.gc();
        stopLoading();
        mediaFunction(MEDIA_PLAY, MUSIC_THEME);

        state = GS_MENU;
    }

    public static void removeTouchZone(final int type) {
        for (int i = 0; i < Engine.touchZone.size(); ++i) {
            if (Engine.touchZone.elementAt(i).type == type) {
                Engine.touchZone.removeElementAt(i);
                --i;
            }
        }
    }

    public static void removeTouchZoneID(final int zoneID) {
        for (int size = Engine.touchZone.size(), i = 0; i < size; ++i) {
            if (Engine.touchZone.elementAt(i).ZoneID == zoneID) {
                Engine.touchZone.removeElementAt(i);
                return;
            }
        }
    }

    public static void removeTouchZones() {
        Engine.touchZone.removeAllElements();
        Engine.touchZone = null;
        Engine.touchZone = new Vector<Zone>();
    }

    public static String replaceText(final String text, final String target, final String replacement) {
        final int index = text.indexOf(target);
        if (index == -1) {
            return text;
        }
        return text.substring(0, index) + replacement + text.substring(index + target.length());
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
        keyLatch = (keyUnmapped = 0);
    }

    public static int rnd(final int bound) {
        return Engine.random.nextInt() % bound;
    }

    public static int rndPositive(final int bound) {
        if (bound == 0) {
            return 0;
        }
        return Math.abs(Engine.random.nextInt() % bound);
    }

    public static int rndRanged(final int min, final int max) {
        return Engine.random.nextInt(max - min + 1) + min;
    }

    public static boolean saveRMS(final int rmsID) {
        final ByteArrayOutputStream outArr = new ByteArrayOutputStream();
        final DataOutputStream dataOutputStream = new DataOutputStream(outArr);
        try {
            if (rmsID == RMS_SETTINGS) {
                dataOutputStream.writeInt(Engine.runCount);
                dataOutputStream.writeBoolean(Engine.vibrateOn);
            } else if (rmsID != RMS_HISCORES) {
                if (rmsID == RMS_PROFILES) {
                    Profile.storeAllProfiles(dataOutputStream);
                }
            }
            // Closing before toByteArray flushes the data stream into the buffer. Slot 0 holds run
            // count and vibrate, slot 1 the profiles, and any other slot, 6 included, stores an
            // empty record under "BGB" + rmsID.
            dataOutputStream.close();
            Main.savePreferences(RMS_NAME + rmsID, outArr.toByteArray());
            return true;
        } catch (Exception ignore) {
            try {
                dataOutputStream.close();
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    public static void sendQuestionResponse(final int response) {
    }

    public static void setAdState() {
        switch (Engine.state) {
            case GS_SPLASH:
            case GS_LOADING:
                Main.setAdState(Main.AdState.AD_SMALL);
                return;

            case GS_MENU:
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
        switch (level) {
            case STATE_SELECTED_PROFILE:
                this.m_appState[0] = state;
                this.m_appState[1] = -1;
                this.m_appState[2] = -1;
                this.m_appState[3] = -1;
                this.m_appState[4] = -1;
                break;

            case STATE_MAIN_MENU_OPTION:
                this.m_appState[1] = state;
                this.m_appState[2] = -1;
                this.m_appState[3] = -1;
                this.m_appState[4] = -1;
                break;

            case STATE_SINGLE_GAME_CATEGORY:
                this.m_appState[2] = state;
                this.m_appState[3] = -1;
                break;

            case STATE_SINGLE_GAME_GAME:
                this.m_appState[3] = state;
                break;

            case STATE_BONUS_GAME_GAME:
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
            Engine.imgSplash = new DeviceImage(Resources.SPLASH_PNG);
        }

        try {
            if (Engine.imgLogo == null) {
                byte[] imageData = ResourceMaster.getResourceFromJar("logo_" + LANGUAGE_CODE + ".png");

                if (imageData == null) {
                    imageData = ResourceMaster.getResourceFromJar("logo.png");
                }

                Engine.imgLogo = new DeviceImage(imageData, -1);
            }
        } catch (Exception ignore) {
        }

        mediaFunction(MEDIA_PLAY, SOUND_GLU);
        Engine.lastSound = 6;
        Engine.state = GS_BRAND;
        setUpFade(FADE_IN);
        this.tickBrand(true);
    }

    private void setLanguageSelect(final boolean b) {
        final String jadValue = getJadValue("ms-multiLang");
        try {
            final byte[] resourceFromJar = ResourceMaster.getResourceFromJar("multi.dat");
            final DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(resourceFromJar));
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

        if (jadValue != null) {
            if (!jadValue.equals("1")) {
                String langFile;
                int i;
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
                Engine.menuSelectLanguages = new Menu(Engine.text[Text.SELECT_LANGUAGE], Engine.LANGUAGE_NAMES, Menu.MENU_SUB);
                this.setMenu(Engine.menuSelectLanguages, false);
            }
        } else {
            this.initLanguage("lang.dat");
            this.setSoundEnable();
        }
    }

    public static void setMenu(final Menu menuCurrent, final boolean b) {
        removeTouchZone(TOUCH_TYPE_GUI);
        removeTouchZone(TOUCH_TYPE_TEXT);
        removeTouchZone(TOUCH_TYPE_SOFTKEY);

        if (menuCurrent == null) {
            return;
        }

        removeTouchZone(TOUCH_TYPE_GUI);
        removeTouchZone(TOUCH_TYPE_TEXT);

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

            if (menuCurrent.type == Menu.PRESENTER_DIALOGUE) {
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
            } else if (menuCurrent.type == Menu.BRAIN_SUMMARY) {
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

            if (menuCurrent.type != Menu.MENU_ROOT && menuCurrent.previous == null && !b) {
                menuCurrent.previous = Engine.menuCurrent;
            }

            Engine.menuCurrent = menuCurrent;
            final int lineHeight = FontMgr.lineHeight[Menu.FONT_TYPES[menuCurrent.type]];
            Engine.menuItemHeight = lineHeight + DeviceConstants.MENU_SPACING[Menu.FONT_TYPES[menuCurrent.type]];

            if (menuCurrent.type == Menu.TEXT_INPUT || menuCurrent.type == Menu.TEXT_INPUT_NUMERIC) {
                InputString.initInputString(null, menuCurrent.type);
                Main.showNameEntry();
            }

            if (menuCurrent.type == Menu.BRAIN_SUMMARY) {
                Engine.brainSummaryTick = 0;
                Engine.todaysGameTotalTicker = 0;
            }

            if (Engine.menuCurrent.type == Menu.FORM) {
                Engine.menuOptions = Math.min(Engine.menuCurrent.length(), (Engine.menuCurrentMaxLines = 8));
                Engine.menuHeight = Engine.menuOptions * Engine.menuItemHeight;
            } else if (Engine.menuCurrent.type == Menu.PRESENTER_DIALOGUE) {
                Engine.menuOptions = Math.min(Engine.menuCurrent.length(), (Engine.menuCurrentMaxLines = 160 / Engine.menuItemHeight));
                Engine.menuHeight = Engine.menuOptions * Engine.menuItemHeight;
            } else if (Engine.menuCurrent.type == Menu.BRAIN_SUMMARY) {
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
            menuCurrent.cursor = -1;
            Engine.instance.fireTouchCounter = 0;
            Engine.instance.scrollY = 0;
            Engine.instance.scrollDirection = SCROLL_NONE;
            Engine.instance.scrollDown = false;
            Engine.state = GS_MENU;
        }
    }

    private void setSoundEnable() {
        this.setMenu(Engine.menuSound, false);
        Engine.menuSound.previous = null;
        this.bLoadedLanguageText = true;
    }

    private void setSplash() {
        resetKeyBuffers();
        setUpFade(FADE_IN);
        Engine.state = GS_SPLASH;
        Engine.imgBrand = null;
        Engine.lastSound = -1;
        mediaFunction(MEDIA_PLAY, MUSIC_THEME);
        removeTouchZone(TOUCH_TYPE_TEXT);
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
        final int day = Engine.currentProfile.todaysCalendar.get(Calendar.DATE);
        final int month = Engine.currentProfile.todaysCalendar.get(Calendar.MONTH);
        final int year = Engine.currentProfile.todaysCalendar.get(Calendar.YEAR);
        if (currentProfile.getScoresForDate(day, month, year) != null) {
            Engine.setMenu(createForm("", Engine.text[Text.PRESENTER_COME_BACK_TOMMOROW], null, Engine.menuMain, Menu.PRESENTER_DIALOGUE), false);
            return;
        }
        Engine.dailyExersize = true;
        if (!Engine.hasShuffledGames) {
            Engine.todaysGames = Engine.instance.generateTodaysGames(Engine.hasShuffledGames);
        }
        Engine.instance.setTodaysGamesMenu(Engine.hasShuffledGames, Engine.menuMain);
    }

    public static void setupConfirmBrowserMenu(final String gotoURL) {
        paintLoading();
        Engine.gotoURL = gotoURL;
        Engine.menuConfirmBrowser = new Menu(Engine.text[Text.DEMO_BROWSER_CONFIRMATION_MESSAGE], new String[]{Engine.text[Text.YES], Engine.text[Text.NO]}, Menu.CONFIRM_BROWSER);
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
            title = Engine.text[Text.DAILY_WORKOUT_SUMMARY_HEADING];
            int totalScore = 0;
            int lowestScore = Integer.MAX_VALUE;
            int lowestCategory = 0;
            for (int i = 0; i < Engine.currentBrainScores.length; ++i) {
                if (Engine.currentBrainScores[i] < lowestScore) {
                    lowestScore = Engine.currentBrainScores[i];
                    lowestCategory = i;
                }
                totalScore += Engine.currentBrainScores[i];
            }
            if (totalScore > 300) {
                string2 = string + Engine.text[Text.DAILY_WORKOUT_GREAT];
                this.setPresenterAnimation(4);
            } else if (totalScore > 250) {
                string2 = string + Engine.text[Text.DAILY_WORKOUT_GOOD];
                this.setPresenterAnimation(0);
            } else if (totalScore > 150) {
                string2 = string + Engine.text[Text.DAILY_WORKOUT_OK];
                this.setPresenterAnimation(1);
            } else {
                string2 = string + Engine.text[Text.DAILY_WORKOUT_NOTSOGOOD];
                this.setPresenterAnimation(5);
            }
            string = string2 + "\n\n" + getText(340 + rndPositive(13));
            // point out the weakest category
            if (lowestScore < 50) {
                string += getText(Text.GET_BETTER_AT, new String[]{GameWorld.CATEGORY_NAMES[lowestCategory]});
            }
        } else {
            final String[] strings = {"" + (Engine.currentProfile.currentLevel + 1)};
            if (Engine.currentProfile.currentLevel > 0) {
                string = string + getText(340 + rndPositive(13)) + "\n\n";
            }
            string += getText(Text.BRAIN_RATING_VIEW, strings);
            title = Engine.text[Text.MENU_BRAIN_RATING];
            this.setPresenterAnimation(0);
        }
        Engine.menuBrainSummary = createForm(title, string, null, Engine.menuMain, Menu.BRAIN_SUMMARY);
        Engine.menuBrainSummary.next = Engine.menuMain;
        Engine.menuBrainSummary.previous = null;
        Engine.menuBrainSummary.next = null;
        this.setMenu(Engine.menuBrainSummary, false);
        if (showBrainScoreOnSummary) {
            Engine.menuBrainSummary.previous = null;
            Engine.menuBrainSummary.next = Engine.menuMain;
        }
    }

    public static void showOnlineWarningMenu(final int type, final String s, final String s2) {
    }

	// Sine lookup by whole degrees, read from the lut table
	public static int sin(int degree) {
		while (degree < 0) {
			degree += 360;
		}
		degree = degree % 360;
		return lut[degree];
	}

	public static void sortLeader(int[] userScores, int[] originalIndices) {
		for (int i = 1; i < userScores.length; i++) {
			for (int j = 0; j < userScores.length - i; j++) {
				if (userScores[j] < userScores[j + 1]) {
					int scoreTemp = userScores[j];
					userScores[j] = userScores[j + 1];
					userScores[j + 1] = scoreTemp;

					int scoreIndex = originalIndices[j];
					originalIndices[j] = originalIndices[j + 1];
					originalIndices[j + 1] = scoreIndex;
				}
			}
		}
	}

	public static void startLoading() {
		loadingStartTime = System.currentTimeMillis();
		state = GS_LOADING;
	}

	// Keeps the loading screen up for at least 10 seconds
	public static void stopLoading() {
		if (loadingStartTime != 0 && (((System.currentTimeMillis() - loadingStartTime) < LOADING_TIME))) {
			long remaining = (LOADING_TIME - (System.currentTimeMillis() - loadingStartTime));
			try {
				Thread.sleep(remaining);
			} catch (Exception e) {
			}
			loadingStartTime = 0;
		}
		Engine.loadingThread = null;
	}

	public static void updateLoading() {

	}

	public static void submitScoreToServer() {
	}

	private static void updateMenuDrawPoints() {

		if ((Engine.menuCurrent.type == Menu.FORM) || (Engine.menuCurrent.type == Menu.PRESENTER_DIALOGUE) || (Engine.menuCurrent.type == Menu.BRAIN_SUMMARY)) {
			Engine.menuDrawStart = Engine.menuCurrent.cursor;
			Engine.menuDrawEnd = Math.min(Engine.menuDrawStart + Engine.menuCurrentMaxLines, Engine.menuCurrent.length());
		} else {
			Engine.menuDrawStart = Math.max(0, Engine.menuCurrent.cursor - (Engine.menuOptions >> 1));
			Engine.menuDrawEnd = Engine.menuDrawStart + Engine.menuOptions;
			if (Engine.menuDrawEnd >= Engine.menuCurrent.length()) {
				Engine.menuDrawEnd = Engine.menuCurrent.length();
				Engine.menuDrawStart = Math.max(0, Engine.menuDrawEnd - Engine.menuOptions);
			}

			Engine.removeTouchZone(TOUCH_TYPE_TEXT);
		}

		if (Engine.menuCurrent.type == Menu.FORM) {
			Engine.menuDrawStart = 0;
			Engine.menuDrawEnd = Engine.menuCurrent.length();
		}

	}

	public static void tickCompareProfilesStats() {
		int category = getCategory(compareProfilePage);
		gameID = GameWorld.GAME_MENU[category][getGame(compareProfilePage)];
		hasStats = false;

		// clear the previous ranking
		for (int i = 0; i < profileLeader.length; i++) {
			profileLeader[i] = -1;
		}

		// rank them
		int[] profileTimes = new int[profileLeader.length];
		for (int i = 0; i < profileLeader.length; i++) {
			for (int j = 0; j < 3; j++) {
				profileTimes[i] += Profile.profiles[i].getGameScore(gameID, j);
			}
			if (profileTimes[i] > 0) {
				hasStats = true;
			}
			profileLeader[i] = i;
		}

		Engine.sortLeader(profileTimes, profileLeader);
	}

	public void changeName() {
		menuChangeName = new Menu(text[Text.ENTER_NAME_TITLE], new String[] { "" }, Menu.TEXT_INPUT);
		menuChangeName.next = menuChangeName;
		setMenu(menuChangeName, false);
	}

	public static boolean validInput() {
		if ((InputString.inputStringLength != getText(Text.EMPTY_PROFILE_NAME).length()) || (!InputString.getInputStringAsString().toLowerCase().startsWith(getText(Text.EMPTY_PROFILE_NAME).toLowerCase()))) {
			return true;
		}
		return false;
	}

	private static void tickCheatInput(int newkey) {
		cheatStringBuffer.append((char) newkey);

		String inputString = cheatStringBuffer.toString();

		boolean partialMatch = false;
		for (int i = 0; i < CHEAT_STRINGS.length; i++) {
			if (inputString.equals(CHEAT_STRINGS[i])) {
				processCheat = i;
				cheatsUsed = true;
				continue;
			}

			if (CHEAT_STRINGS[i].startsWith(inputString)) {
				partialMatch = true;
			}
		}

		if (!partialMatch) {
			cheatStringBuffer.delete(0, 8);
		}
	}

	private void tick() {
		try {
			if (resumeSound) {
				// Retries on every tick while mediaFunction(MEDIA_RESUME) returns 0.
				resumeSound = mediaFunction(MEDIA_RESUME) == 0;
			}
			// a pending touch on the menu is delivered as a key press after a short delay
			if (state == GS_MENU && fireTouchCounter != 0) {
				fireTouchCounter--;
				if (fireTouchCounter == 0) {
					pushKeypressMapping(K_FIRE);
				}
			}
			switch (state) {
			case GS_INIT_APP:
				if (!loadingThreadActive) {
					loadingThreadActive = true;
					new Thread() {
						public void run() {
							loadingThread = this;
							initApp();
							loadingThread = null;
							loadingThreadActive = false;
						}
					}.start();
				}
				break;
			case GS_SPLASH:
				if (Engine.fadeState == FADE_NONE) {
					tickSplash();
				}
				tickFade();
				if (key(K_SOFT_BACK)) {
					exit();
				}
				break;
			case GS_LOADING:
				try {
					Thread.sleep(100);
				} catch (Exception e) {
				}
				break;
			case GS_PAUSE:
				if (hasAnyKeyPressed()) {
					removeTouchZone(TOUCH_TYPE_GUI);
					removeTouchZone(TOUCH_TYPE_TEXT);
					state = pauseState;

					if (lastSound != -1) {
						instance.resumeSound = true;
					}
				}
				break;
			case GS_BRAND:
				if (fadeState == FADE_NONE) {
					tickBrand(false);
				}
				tickFade();
				if (key(K_SOFT_BACK)) {
					exit();
				}
				break;
			case GS_GLU_VIDEO:
				if (Engine.fadeState == FADE_NONE) {
					tickGluVideo();
				}
				tickFade();
				break;
			case GS_MENU:
				tickScrollBar();
				if (Engine.jigsawGame != null) {
					JigsawPlay.Pause();
				}
				if (menuCurrent == Engine.menuViewProfile || menuCurrent == Engine.menuViewProfile) {
					if (key(K_SOFT_BACK)) {
						exit();
					}
				}
				if (Engine.fadeState == FADE_NONE) {
					Engine.tickMenu();
				}
				tickFade();
				if (menuCurrent != null && menuCurrent.type == Menu.PRESENTER_DIALOGUE) {
					if (scrollDown) {
						scrollDown = false;
					}
				}
				break;
			case GS_CLOSE_GAMEWORLD:
				if (!loadingThreadActive) {
					loadingThreadActive = true;
					new Thread() {
						public void run() {
							loadingThread = this;
							releaseGameWorld();
							loadingThread = null;
							loadingThreadActive = false;
						}
					}.start();
				}
				break;
			case GS_INGAME: {
				if (Engine.jigsawGame != null) {
					JigsawPlay.Resume();
				}
				boolean fading = fadeState != FADE_NONE;
				if (fading) {
					tickFade();
				}
				if (!fading) {
					if (GameWorld.state == 3 && (key(K_SOFT_SELECT) || key(K_FIRE))) {
						mediaFunction(MEDIA_STOP);
						gameWorld.proceedFromFinalResult();
						break;
					}
					if (key(K_SOFT_SELECT)) {
						if (GameWorld.state == 4) {
							gameWorld.endCountDown();
							break;
						}
						if (GameWorld.state != 5) {
							vibrate(0);
							// the button that paintKeyboard draws beside the open keyboard closes it
							bToggleKeyboard = false;
							if (GameWorld.isBonusGame && (GameWorld.SUB_GAME_TYPES[currentGameIndex] == 25 || GameWorld.SUB_GAME_TYPES[currentGameIndex] == 27)) {
								gameWorld.tick();
							}
						}
						break;
					}
					if ((key(K_SOFT_MENU) | key(K_SOFT_BACK)) && GameWorld.state != 5 && gameWorld != null) {
						if (GameWorld.isBonusGame && (GameWorld.SUB_GAME_TYPES[currentGameIndex] == 25 || GameWorld.SUB_GAME_TYPES[currentGameIndex] == 27) && GameWorld.state != 3) {
							vibrate(0);
							mediaFunction(MEDIA_STOP);
							menuInGame.cursor = 0;
							resetAllKeyBuffers();
							setMenu(menuInGame, false);
							break;
						}
						if (GameWorld.isBonusGame && (GameWorld.SUB_GAME_TYPES[currentGameIndex] == 24 || GameWorld.SUB_GAME_TYPES[currentGameIndex] == 26) && GameWorld.state != 3) {
							vibrate(0);
							mediaFunction(MEDIA_STOP);
							menuInGame.cursor = 0;
							setMenu(menuInGame, false);
							break;
						}
						if (GameWorld.state != 3 && !GameWorld.isBonusGame) {
							vibrate(0);
							mediaFunction(MEDIA_STOP);
							menuInGame.cursor = 0;
							setMenu(menuInGame, false);
						}
						break;
					}
					if (fadeState == FADE_NONE && gameWorld != null) {
						gameWorld.tick();
					}
				}
				break;
			}
			default:
				break;
			}
			tick++;
		} catch (Exception e) {
		}
	}

	private void tickBrand(boolean force) {
		boolean useSplash = false;
		if (hasAnyKeyPressed()) {
			force = true;
			resetKeyBuffers();
		}
		// show each brand image for 2 seconds, or skip on a key press
		if ((int) (System.currentTimeMillis() - logicCounter) > BRAND_DELAY || force) {
			try {

				imgBrand = null;
				byte[] dataBytes = ResourceMaster.getResourceFromJar("brand" + (menuCursor) + ".png");

				if (dataBytes != null) {
					imgBrand = new DeviceImage(dataBytes, -1);
				}
				if (imgBrand == null) {
					useSplash = true;
				}
				logicCounter = System.currentTimeMillis();
				menuCursor++;
			} catch (Exception e) {
				useSplash = true;
			}

		}
		if (useSplash) {
			resetKeyBuffers();
			closeBrand();
			setSplash();
		}
	}

	public static void tickFade() {
		switch (fadeState) {
		case FADE_IN:
			if ((fadeTransparencyLevel + 32) >= 255) {
				fadeTransparencyLevel = 255;
				fadeState = FADE_OUT;
			} else {
				fadeTransparencyLevel += 32;
			}
			break;
		case FADE_OUT:
			if ((fadeTransparencyLevel - 32) <= 0) {
				fadeTransparencyLevel = 0;
				fadeState = FADE_NONE;
			} else {
				fadeTransparencyLevel -= 32;
			}
			break;
		default:
			break;
		}
	}

	private void tickGluVideo() {
		if (key(K_SOFT_SELECT)) {
			resetKeyBuffers();
			mediaFunction(MEDIA_STOP);
			setBrand();
		}
		if (mediaFunction(MEDIA_IS_FINISHED) != 0) {
			setBrand();
		}
	}

	private void tickScrollBar() {
		switch (scrollDirection) {
		case SCROLL_UP:
			scrollY -= scrollDiff;

			if ((tick & 3) == 0) {
				scrollDiff = scrollDiff >> 1;
			}
			if (scrollDiff < 0) {
				scrollDiff = 0;
			}
			if (scrollY < 0) {
				scrollDirection = SCROLL_DOWN;
				scrollY = 0;
			}
			break;
		case SCROLL_DOWN:
			scrollY += scrollDiff;

			if ((tick & 3) == 0) {
				scrollDiff = scrollDiff >> 1;
			}
			if (scrollDiff < 0) {
				scrollDiff = 0;
			}
			if (scrollY > 480) {
				scrollDirection = SCROLL_UP;
				scrollY = 480;
			}
			break;
		default:
			break;
		}

	}

	private void tickSplash() {
		if (key(K_FIRE) && !loadingThreadActive) {
			loadingThreadActive = true;
			new Thread() {
				public void run() {
					loadingThread = this;
					closeSplash();
					loadingThread = null;
					loadingThreadActive = false;
				}
			}.start();
		}
	}

	public static void tickMenu() {
		instance.tickPresenterAnimation();
		String chars;
		boolean updateMenu = false;
		if (Engine.menuCurrent.type != Menu.TEXT_INPUT && Engine.menuCurrent.type != Menu.TEXT_INPUT_NUMERIC) {
			// type the dialog text out a few characters per tick
			if (Engine.instance.dialogTextRunning && (Engine.menuCurrent.type == Menu.PRESENTER_DIALOGUE || Engine.menuCurrent.type == Menu.BRAIN_SUMMARY) && Engine.instance.lineCounter < Engine.menuDrawEnd) {
				Engine.instance.textCounter += 5;
				if (Engine.instance.textCounter >= Engine.menuCurrent.text[Engine.instance.lineCounter].length()) {
					Engine.instance.textCounter = 0;
					Engine.instance.lineCounter = Engine.instance.lineCounter + 1;
					if (Engine.instance.lineCounter >= Engine.menuDrawEnd) {
						Engine.instance.lineCounter = Engine.menuDrawEnd;
						Engine.instance.scrollDown = true;
					}
				}
			}
			if (key(K_UP)) {
				Engine.menuCurrent.cursor = Engine.menuCurrent.cursor - 1;
				if (Engine.menuCurrent.cursor < 0) {
					if (!(Engine.menuCurrent.type == Menu.FORM || Engine.menuCurrent.type == Menu.PRESENTER_DIALOGUE || Engine.menuCurrent.type == Menu.BRAIN_SUMMARY)) {
						Engine.menuCurrent.cursor = Engine.menuCurrent.length() - 1;
						updateMenu = true;
					} else {
						Engine.menuCurrent.cursor = 0;
					}
				} else {
					updateMenu = true;
				}
			} else if (key(K_DOWN)) {
				int menuLength = Engine.menuCurrent.length();
				if (!(Engine.menuCurrent.type == Menu.FORM || Engine.menuCurrent.type == Menu.PRESENTER_DIALOGUE || Engine.menuCurrent.type == Menu.BRAIN_SUMMARY)) {
					Engine.menuCurrent.cursor = Engine.menuCurrent.cursor + 1;
					if (Engine.menuCurrent.cursor >= menuLength) {
						Engine.menuCurrent.cursor = 0;
					}
					updateMenu = true;
				} else {
					menuLength -= Engine.menuCurrentMaxLines - 1;
					Engine.menuCurrent.cursor = Engine.menuCurrent.cursor + 1;
					if (Engine.menuCurrent.cursor >= menuLength) {
						Engine.menuCurrent.cursor = menuLength - 1;
					} else {
						updateMenu = true;
					}
					// reaching the end while text is still typing shows the whole page at once
					if (Engine.instance.dialogTextRunning && (Engine.menuCurrent.type == Menu.PRESENTER_DIALOGUE || Engine.menuCurrent.type == Menu.BRAIN_SUMMARY) && Engine.menuCurrent.cursor == menuLength - 1) {
						Engine.instance.lineCounter = Engine.menuDrawEnd;
						Engine.instance.textCounter = 0;
						Engine.menuCurrent.cursor = Engine.menuDrawStart;
						Engine.menuDrawEnd = Math.min(Engine.menuDrawStart + Engine.menuCurrentMaxLines, Engine.menuCurrent.length());
						Engine.instance.dialogTextRunning = false;
						updateMenu = false;
					}
				}
			} else if (key(K_FIRE) || key(K_SOFT_SELECT)) {
				boolean dialogAction = false;

				if (Engine.instance.dialogTextRunning && (Engine.menuCurrent.type == Menu.PRESENTER_DIALOGUE || Engine.menuCurrent.type == Menu.BRAIN_SUMMARY) && Engine.instance.lineCounter < Engine.menuDrawEnd) {
					Engine.instance.lineCounter = Engine.menuDrawEnd;
					Engine.instance.textCounter = 0;
					Engine.menuCurrent.cursor = Engine.menuDrawStart;
					Engine.menuDrawEnd = Math.min(Engine.menuDrawStart + Engine.menuCurrentMaxLines, Engine.menuCurrent.length());
					Engine.instance.dialogTextRunning = false;
					if (menuCurrent.type == Menu.BRAIN_SUMMARY && instance.showBrainScoreOnSummary && brainSummaryTick < 100) {
						brainSummaryTick = 100;
					}
					dialogAction = true;
				}

				if (Engine.menuCurrent.type == Menu.PRESENTER_DIALOGUE) {
					removeTouchZone(TOUCH_TYPE_GUI);
				}
				if (!dialogAction) {
					if (Engine.menuCurrent.next != null) {
						Engine.menuCurrent.next.cursor = 0;
						Engine.setMenu(Engine.menuCurrent.next, false);
					} else if (Engine.menuCurrent.type == Menu.MENU_ROOT || Engine.menuCurrent.type == Menu.MENU_SUB || Engine.menuCurrent.type == Menu.LOAD_PROFILE
							|| Engine.menuCurrent.type == Menu.DELETE_PROFILE || Engine.menuCurrent.type == Menu.MENU_TITLE_DIALOGUE || Engine.menuCurrent.type == Menu.CONFIRM_BROWSER) {
						if (Engine.menuCurrent != Engine.menuSettings) {
						}
						instance.doMenuAction(Engine.menuCurrent, Engine.menuCurrent.cursor);
					}
				}
			} else if (key(K_LEFT)) {
				resetKeyBuffers();
				switch (Engine.menuCurrent.type) {
				case 6:
					currentMonth--;
					if (currentMonth == -1) {
						currentYear--;
						if (currentYear < 1970) {
							currentYear = 1970;
							currentMonth = 0;
						} else {
							currentMonth = 11;
						}
					}
					instance.updateCalendar();
					break;
				case 7:
					activeGraphDay = Math.max(7, --activeGraphDay);
					if (Engine.menuCurrent == Engine.menuBrainGraph) {
						instance.populateGraphStats();
					} else {
						instance.populateGraph();
					}
					break;
				case 9:
					compareProfilePage--;
					if (compareProfilePage < 0) {
						compareProfilePage = 23;
					}
					tickCompareProfilesStats();
					break;
				default:
					break;
				}
			} else if (key(K_RIGHT)) {
				resetKeyBuffers();
				switch (Engine.menuCurrent.type) {
				case 6:
					currentMonth++;
					if (currentMonth == 12) {
						currentMonth = 0;
						currentYear++;
					}
					instance.updateCalendar();
					break;
				case 7:
					activeGraphDay = Math.min(Math.max(maxTotalDays, 7), ++activeGraphDay);
					if (Engine.menuCurrent == Engine.menuBrainGraph) {
						instance.populateGraphStats();
					} else {
						instance.populateGraph();
					}
					break;
				case 9:
					compareProfilePage++;
					if (compareProfilePage > 23) {
						compareProfilePage = 0;
					}
					tickCompareProfilesStats();
					break;
				default:
					break;
				}
			}
		} else {
			if (bToggleKeyboard) {
				chars = InputString.handleClassicInput();
			} else {
				chars = InputString.tickInputString();
			}

			if (Engine.menuCurrent.type == Menu.TEXT_INPUT) {
				defaultName = chars;
			}

			if (chars != null) {
				mediaFunction(MEDIA_PLAY, SOUND_CONFIRM);
				boolean nameExists = false;
				if (Profile.profiles != null) {
					for (int i = 0; i < Profile.profiles.length; i++) {
						if (Profile.profiles[i].name.toLowerCase().equals(chars.toLowerCase())) {
							nameExists = true;
						}
					}
				}
				if (chars.length() == 0) {
					Engine.setMenu(Engine.createForm("", text[Text.PRESENTER_EMPTY_NAME], null, Engine.menuCurrent, Menu.PRESENTER_DIALOGUE), false);
				} else if (nameExists) {
					Engine.setMenu(Engine.createForm("", text[Text.PRESENTER_NAME_EXISTS], null, Engine.menuCurrent, Menu.PRESENTER_DIALOGUE), false);
				} else {
					if (Engine.menuCurrent == Engine.menuChangeName) {
						Engine.currentProfile.name = Engine.defaultName;
						Profile.updateProfileNames();
						instance.confirmedNameChanged();
						Engine.menuCurrent.previous = null;
						return;
					} else {
						Engine.currentProfile = new Profile(Engine.defaultName);
						Profile.addProfile(currentProfile);

						instance.showThankYouMenu();
						Engine.menuCurrent.previous = null;
					}
				}
			}
		}
		if (key(K_SOFT_BACK)) {
			if (Engine.menuCurrent.previous != null) {
				Engine.menuCurrent.cursor = 0;
				setMenu(Engine.menuCurrent.previous, true);
			} else if (Engine.menuCurrent == Engine.menuInGame) {
				Engine.menuCurrent.cursor = 0;
				setMenu(menuExitGame, true);
				Engine.menuCurrent.previous = menuInGame;
			} else if (Engine.menuCurrent == Engine.menuMain) {
				Engine.menuCurrent.cursor = 0;
				setMenu(Engine.menuExit, true);
				Engine.menuCurrent.previous = Engine.menuMain;
			}
		}
		if (Engine.menuCurrent == Engine.menuOnlineLeaderboard && tick % 3 == 0) {
			if (Engine.instance.positionTicker < Engine.leaderBoardNames.length) {
				instance.positionTicker++;
			} else {
				Engine.instance.positionTicker = Engine.leaderBoardNames.length;
			}

		}
		if (updateMenu) {
			updateMenuDrawPoints();
		}
	}

	public boolean cheatProfileEnabled() {
		return (Engine.currentProfile != null && Engine.currentProfile.name.toUpperCase().equals(strCheat.toUpperCase()));
	}

	public boolean checkSubmittedScore() {
		return connectionType != 3
				|| (Engine.currentProfile.geniusScore > 0 && Engine.currentProfile.previousSubmittedScore != Engine.currentProfile.geniusScore);
	}

	public void confirmedNameChanged() {
		Engine.saveRMS(RMS_PROFILES);
		Engine.setMenu(Engine.createForm("", getText(Text.PRESENTER_CONFIRMED_NAME_CHANGED, new String[] { Engine.currentProfile.name }), null, Engine.menuMain, Menu.PRESENTER_DIALOGUE), false);
	}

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
        menuYourBack = createForm("", getGreeting(currentProfile), null, menuMain, Menu.PRESENTER_DIALOGUE);
        setMenu(menuYourBack, false);
        menuYourBack.previous = null;
    }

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
            imgIcons = new DeviceImage(Resources.ICONS_PNG).divide(8);
            imgMenuIcons = new DeviceImage(Resources.MENUICONS_PNG).divide(22);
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
            dis = Main.openPreferences(RMS_NAME + rmsID, true);
            if (dis.available() != 0) {
                if (rmsID != RMS_SETTINGS && rmsID == RMS_PROFILES) {
                    Profile.loadAllProfiles(dis);
                } else if (rmsID == RMS_SETTINGS) {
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
        random.setSeed(seedOffset + currentProfile.currentDayIndex);
        int[] games = new int[4];
        if (!reroll) {
            for (int category = 0; category < 4; category++) {
                int game;
                do {
                    game = GameWorld.GAME_MENU[category][rndPositive(GameWorld.GAME_MENU[category].length)];
                } while (!currentProfile.GAME_UNLOCKED[game][0]);
                games[category] = game;
            }
        } else {
            for (int category = 0; category < 4; category++) {
                int unlockedCount = 0;
                for (int j = 0; j < 4; j++) {
                    int game = GameWorld.GAME_MENU[category][j];
                    if (currentProfile.GAME_UNLOCKED[game][0]) {
                        unlockedCount++;
                    }
                }
                if (unlockedCount >= 2) {
                    boolean found = false;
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
            txtTodaysGame = Engine.getText(Text.INTERMEDIARY_DAILY_SCREEN,
                    new String[]{(Engine.currentTodaysGameIndex + 1) + QUANTITY_SUFFIX[Engine.currentTodaysGameIndex],
                            GameWorld.CATEGORY_NAMES[GameWorld.GAME_CATEGORIES[Engine.currentGameIndex]]});
        } else {
            txtTodaysGame = "";
        }

        String topMessage;
        int maxID = getExerciseHighestScore(GameWorld.isBonusGame);

        if (!GameWorld.isBonusGame && maxID >= 0) {
            topMessage = GameWorld.GAME_NAMES[Engine.currentGameIndex]
                    + Engine.getText(Text.BEST_SCORE_SO_FAR,
                    new String[]{
                            Profile.profiles[maxID].name, "" + Profile.profiles[maxID]
                            .getGameScore(Engine.currentGameIndex, Engine.currentDifficulty)
                    })
                    + "\n\n";

        } else if (GameWorld.isBonusGame && (maxID >= 0)) {
            topMessage = GameWorld.BONUS_NAMES[Engine.bonusGameIndex]
                    + Engine.getText(Text.BEST_SCORE_SO_FAR,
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
                Engine.newGameMenuDummy, Menu.PRESENTER_DIALOGUE);

        Engine.setMenu(nextMenu, false);

        if (startFade) {
            nextMenu.previous = null;
        }
    }

    public void doneTakingPhoto() {
        if (GameWorld.imgSliderCamera != null) {

            final int width = GameWorld.imgSliderCamera.width, height = GameWorld.imgSliderCamera.height;
            int[] tempImg = new int[width * height];

            currentProfile.hasPhotoProfile = true;
            currentProfile.photoImgLength = tempImg.length;
            GameWorld.imgSliderCamera.getARGB(tempImg, 0, width, 0, 0, width, height);

            // The photo is stored on the profile before saveRMS(RMS_PROFILES), so the saved record includes
            // it. The 34x34 profile image is built afterwards from the stored pixels.
            currentProfile.photoImg = tempImg;
            saveRMS(RMS_PROFILES);

            createProfileImg(34, 34);

            showThankYouMenu();
        } else {
            profileWithNoPhoto();
            showThankYouMenu();
            menuCurrent.previous = null;
        }

        GameWorld.imgSliderCamera = null;
    }

    public void handleEvent() {
        handleEvent = false;
        if (state != GS_COMMUNICATING) {
            resetKeyBuffers();
            // pause into the in-game menu unless the game is finishing or is a bonus game
            if (GameWorld.state != 5 && gameWorld != null && GameWorld.state != 3 && !GameWorld.isBonusGame) {
                vibrate(0);
                mediaFunction(MEDIA_STOP);
                menuInGame.cursor = 0;
                setMenu(menuInGame, false);
            }
        }
    }

    @Override
    public void paint(Graphics g) {
        setAdState();
        try {
            if (getOrientation() == 2) {
                if (state == GS_MENU && menuCurrent != null && menuCurrent.type == Menu.TEXT_INPUT)
                    return;

                g.setColor(0);
                g.fillRect(0, 0, getWidth(), getHeight());

                if (text != null) {
                    handleEvent();

                    String[] message = getStrings(text[Text.OPEN_HANDSET_MESSAGE], getWidth() >> 1, 2);
                    int yPos = (getHeight() - message.length * FontMgr.charHeight[2]) >> 1;

                    for (int h = 0; h < message.length; h++) {
                        int xPos = (getWidth() - FontMgr.stringWidth(2, message[h])) >> 1;

                        FontMgr.drawString(2, g, message[h], xPos, yPos, 20);

                        yPos += FontMgr.charHeight[2];

                    }
                }
                return;
            }

            switch (state) {
                case GS_SPLASH:
                    if (fadeState != FADE_IN) {
                        paintSplash(g);
                    }
                    paintFade(g);
                    addTouchZone(0, 0, WIDTH, HEIGHT, TOUCH_KEY_5, TOUCH_TYPE_GUI);

                    break;
                case GS_LOADING:
                case GS_COMMUNICATING:
                case GS_CLOSE_GAMEWORLD:
                case GS_CAMERA:
                    drawLoading(g);

                    break;
                case GS_PAUSE:
                    paintMenuBackground(g);
                    FontMgr.drawString(2, g, text[Text.PRESS_ANY_KEY], 160, (HEIGHT - FontMgr.lineHeight[0]) >> 1, 17);
                    break;
                case GS_BRAND:
                    if (fadeState != FADE_IN)
                        paintBrand(g);
                    addTouchZone(0, 0, WIDTH, HEIGHT, TOUCH_ANY_KEY, TOUCH_TYPE_GUI);
                    if (fadeState != FADE_NONE)
                        paintFade(g);
                    break;
                case GS_GLU_VIDEO:
                    if (fadeState != FADE_IN)
                        addTouchZone(0, 0, WIDTH, HEIGHT, TOUCH_ANY_KEY, TOUCH_TYPE_GUI);

                    paintFade(g);

                    break;
                case GS_MENU:
                    if (fadeState != FADE_IN) {
                        paintMenu(g);
                    }
                    paintFade(g);
                    break;
                case GS_INGAME:
                    if (fadeState != FADE_IN) {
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
                if (state != GS_BRAND && state >= 2) {

                    int diff = 0;

                    if (state == GS_LOADING || state == GS_SPLASH) {
                        diff += Main.mAdHeight;
                    }
                    bottomFill.drawImageTrans(g, 0.0F, HEIGHT - diff, 3);
                }
            }

        } catch (final Exception e) {

        }

        super.paint(g);
    }


    public void initGameWorld() {
        startLoading();
        mediaFunction(MEDIA_STOP);
        lastSound = -1;
        paintLoading();

        ResourceMaster.closeResource();
        System.gc();
        if (GameWorld.SUB_GAME_TYPES[Engine.currentGameIndex] == 25) {
            instance.startCrossPix();
        }

        resetAllKeyBuffers();

        gameWorld = new GameWorld(this, GameWorld.GAME_TYPES[Engine.currentGameIndex],
                GameWorld.SUB_GAME_TYPES[Engine.currentGameIndex]);

        removeTouchZone(TOUCH_TYPE_GUI);
        removeTouchZone(TOUCH_TYPE_TEXT);
        removeTouchZone(TOUCH_TYPE_SOFTKEY);
        removeTouchZones();

        if (GameWorld.SUB_GAME_TYPES[Engine.currentGameIndex] == 27) {
            instance.startJigsaw();
        }

        stopLoading();
        Engine.state = GS_INGAME;

        resetAllKeyBuffers();

        setUpFade(FADE_IN);
    }

    public void enterProfile() {

        String[] items = {""};
        final Menu menuProfile = new Menu(Engine.text[Text.ENTER_NAME_TITLE], items, Menu.TEXT_INPUT);

        Menu helperMenu = createForm("", Engine.text[Text.PRESENTER_INTRO_ASK_NAME], null, menuProfile, Menu.PRESENTER_DIALOGUE);

        menuProfile.next = menuProfile;
        setMenu(helperMenu, false);
    }

    public void initEditProfileMenu() {
        String[] items = {text[Text.MENU_EXERCISE_CALENDAR], text[Text.MENU_PERFORMANCE_GRAPH], text[Text.MENU_PERFORMANCE_GRAPH_ALL], text[Text.MENU_BRAIN_RATING], text[Text.MENU_STATISTICS], text[Text.MENU_PROFILE_SETTING]};
        menuEditProfile = new Menu(text[Text.MENU_CHANGE_PROFILE], items, Menu.MENU_SUB);

        Vector<String> settingItems = new Vector<>();
        settingItems.addElement(text[Text.NAME_CHANGE]);
        settingItems.addElement(text[Text.DELETE_PROFILE]);
        String[] settingStrings = new String[settingItems.size()];
        for (int i = 0; i < settingStrings.length; i++) {
            settingStrings[i] = settingItems.elementAt(i);
        }
        menuProfileSetting = new Menu(text[Text.MENU_PROFILE_SETTING], settingStrings, Menu.MENU_SUB);
    }

    public void initLeaderboardMenu() {
        String[] items =
                {Engine.text[Text.LOCAL_SCORE], Engine.text[Text.ONLINE_SCORE],

                        Engine.text[Text.UPLOAD_SCORE]};

        Engine.menuLeaderboard = new Menu(Engine.text[Text.LEADERBOARD], items, Menu.MENU_SUB);
        Engine.setMenu(Engine.menuLeaderboard, false);
        Engine.menuCurrent.cursor = 0;
    }

    public void initLocalLeaderboardMenu() {
        menuProfileCompare = new Menu(Engine.text[Text.LEADERBOARD], ms_yesno, Menu.BRAIN_COMPARE_PROFILE);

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
            return s + text[Text.NUMBER_SUFFIX_4];
        if (s.endsWith("1"))
            return s + text[Text.NUMBER_SUFFIX_1];
        if (s.endsWith("2"))
            return s + text[Text.NUMBER_SUFFIX_2];
        if (s.endsWith("3"))
            return s + text[Text.NUMBER_SUFFIX_3];
        return s + text[Text.NUMBER_SUFFIX_4];
    }

    public void paintProfileDialogInfo(Graphics g, int profileIndex, int y, int rectStyle, int lineColor) {
        paintTextBgRect(g, 7, y, 306, 100, false, rectStyle);
        int textY = y + FontMgr.lineHeight[0];
        if (Profile.profiles != null && !Profile.profiles[profileIndex].emptyProfile) {
            FontMgr.drawString(0, g, Profile.profiles[profileIndex].name, 160, textY, 3);
            String[] lines = getStrings(getText(Text.PROFILE_STATS_SUMMARY,
                    new String[]{"" + Profile.profiles[profileIndex].geniusScore,
                            "" + (Profile.profiles[profileIndex].currentLevel + 1)}),
                    306, 0);
            int linesY = FontMgr.lineHeight[0] + textY + (FontMgr.lineHeight[0] >> 1);
            for (int l = 0; l < lines.length; l++) {
                FontMgr.drawString(0, g, lines[l], 160, linesY + FontMgr.lineHeight[0] * l, 3);
            }
        } else {
            FontMgr.drawString(0, g, getText(Text.EMPTY_PROFILE_NAME), 160, textY, 3);
        }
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
        professorSprite.releaseBaseSprite();
        professorSprite = null;
    }

    public void loadBrainStatImages() {

        imgBrainBottom = new DeviceImage(Resources.BRAIN_SUMMARY_BOTTOM_PNG);
        imgBrainMiddle = new DeviceImage(-1);
        imgBrainTop = new DeviceImage(-1);
        imgBrainBottomMask = new DeviceImage(Resources.BRAIN_SUMMARY_BOTTOM_MASK_PNG);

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
            keyDelay = KEY_DELAY_PRESSED;
            keyDelayTime = System.currentTimeMillis() + keyDelay;

            if (cheatProfileEnabled()) {
                tickCheatInput(key);
            }

            final int bit = getKeyMap(key);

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

    public void pointerDragged(int x, int y) {
        if (JigsawPlay.bRunning) {
            if (activeZone != null) {
                if (activeZone.inside(x, y)) {
                    JigsawPlay.touchEvent(activeZone, PRIMITIVE_DRAG, x, y);
                } else {
                    // dragged out of the zone
                    JigsawPlay.touchEvent(activeZone, PRIMITIVE_LOSEFOCUS, x, y);
                    activeZone = null;
                }
            } else {
                JigsawPlay.touchEvent(null, PRIMITIVE_DRAG, x, y);
            }
        } else if (activeZone != null) {
            if (activeZone.inside(x, y)) {
                fireEvent(activeZone, PRIMITIVE_DRAG, x, y);
            } else {
                fireEvent(activeZone, PRIMITIVE_LOSEFOCUS, x, y);
                activeZone = null;
            }
        } else {
            fireEvent(null, PRIMITIVE_DRAG, x, y);
        }
    }

    public void openBrowserLaunch(String url) {
        if (url != null) {
            try {
                Device.deviceFunction(DEVICE_PLATFORM_REQUEST, url);
            } catch (final Exception e) {
            }
            setMenu(menuMain, false);
        }
    }

    public void initPicture() {
        mediaFunction(MEDIA_STOP);
        lastSound = -1;
        state = GS_CAMERA;
        paintLoading();
        cameraOpenTiming = 1;
        cameraOpenAction = 0;
    }

    public void pointerPressed(int x, int y) {
        boolean handled = false;
        if (JigsawPlay.bRunning) {
            // The jigsaw game receives its touch input directly
            int size = touchZone.size();
            for (int i = 0; i < size; i++) {
                Zone zone = touchZone.elementAt(i);
                if (zone.inside(x, y)) {
                    activeZone = zone;
                    JigsawPlay.touchEvent(zone, PRIMITIVE_GAINFOCUS, x, y);
                    handled = true;
                    if (!JigsawPlay.bRunning) {
                        break;
                    }
                }
            }
            if (!handled) {
                JigsawPlay.touchEvent(null, PRIMITIVE_GAINFOCUS, x, y);
            }
            return;
        }
        int size = touchZone.size();
        bIgnoreAllOtherZones = false;
        for (int i = 0; i < size; i++) {
            Zone zone = touchZone.elementAt(i);
            if (zone.inside(x, y) && !bIgnoreAllOtherZones) {
                activeZone = zone;
                fireEvent(zone, PRIMITIVE_GAINFOCUS, x, y);
                handled = true;
                if (crossPix == null || jigsawGame == null) {
                    break;
                }
            }
        }
        if (!handled) {
            fireEvent(null, PRIMITIVE_GAINFOCUS, x, y);
        }
    }

    public void pointerReleased(int x, int y) {
        if (JigsawPlay.bRunning) {
            int size = touchZone.size();
            if (activeZone == null) {
                boolean handled = false;
                for (int i = 0; i < size; i++) {
                    Zone zone = touchZone.elementAt(i);
                    if (zone.inside(x, y)) {
                        activeZone = zone;
                        JigsawPlay.touchEvent(zone, PRIMITIVE_RELEASE, x, y);
                        handled = true;
                        break;
                    }
                }
                if (!handled) {
                    JigsawPlay.touchEvent(null, PRIMITIVE_RELEASE, x, y);
                }
            } else {
                JigsawPlay.touchEvent(activeZone, PRIMITIVE_RELEASE, x, y);
            }
            activeZone = null;
        } else {
            prevX = 0;
            if (activeZone != null) {
                fireEvent(activeZone, PRIMITIVE_RELEASE, x, y);
            } else {
                fireEvent(null, PRIMITIVE_RELEASE, x, y);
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
        GRAPH_STATS = currentProfile.getRecentDays(activeGraphDay, 7);
    }

    public void stopClient() {

    }

    public void profileWithNoPhoto() {
        paintLoading();
        deleteRMS("BGB");
        currentProfile.photoImgLength = 0;
        currentProfile.photoImg = new int[0];
        currentProfile.hasPhotoProfile = false;
        saveRMS(RMS_SETTINGS);
        saveRMS(RMS_PROFILES);
    }

    @Override
    public void run() {
        running = true;
        state = GS_INIT_APP;
        backLightTime = System.currentTimeMillis();

        while(running) {
            tickRunner();
        }

        mediaFunction(MEDIA_STOP);
        mediaFunction(MEDIA_DEINIT);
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

            if(!hideNotify) {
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

    public void touchEvent(Zone pobj, int action, int x, int y) {
        if(!bIgnoreAllOtherZones) {
            if(pobj == null) {
                if(action == PRIMITIVE_DRAG) {
                    if(state == GS_MENU) {
                        if(prevX != 0) {
                            int vY = x - prevX;
                            if(vY > 32) {
                                pushKeypressMapping(K_RIGHT);
                            } else if(vY < -32) {
                                pushKeypressMapping(K_LEFT);
                            }
                        }

                        if(prevY != 0) {
                            scrollY = y - prevY + scrollY;
                        }

                        if(scrollY < 0) {
                            scrollY = 0;
                        }

                        if(scrollY > 480) {
                            scrollY = 480;
                        }

                        scrollDirection = SCROLL_NONE;
                        prevX = x;
                        prevY = y;
                        gainY = y;
                    }
                } else if(action == PRIMITIVE_GAINFOCUS) {
                    if(state == GS_MENU) {
                        prevY = y;
                        gainY = y;
                        scrollDirection = SCROLL_NONE;
                    }
                } else if(action == PRIMITIVE_RELEASE) {
                    if(state == GS_MENU) {
                        prevY = y;
                        if(gainY > y) {
                            scrollDirection = SCROLL_UP;
                            scrollDiff = gainY - y;
                        } else {
                            scrollDirection = SCROLL_DOWN;
                            scrollDiff = y - gainY;
                        }

                        if(scrollDiff > SCROLLING_MAX) {
                            scrollDiff = SCROLLING_MAX;
                        }
                    }
                }
            } else {
                int i = pobj.ZoneID;
                if(pobj.type == TOUCH_TYPE_TEXT) {
                    if(action == PRIMITIVE_RELEASE) {
                        if(menuCurrent.length() <= menuCurrentMaxLines) {
                            i += menuDrawStart;
                        }

                        if(menuCurrent.cursor != i) {
                            // Move the cursor step by step to the touched item
                            int steps = Math.max(i, menuCurrent.cursor) - Math.min(i, menuCurrent.cursor);
                            int direction = i > menuCurrent.cursor ? K_DOWN : K_UP;

                            for(int j = 0; j < steps; ++j) {
                                pushKeypressMapping(direction);
                                tick();
                                if(menuCurrent.cursor == i) {
                                    mediaFunction(MEDIA_PLAY, SOUND_CONFIRM);
                                    fireTouchCounter = 5;
                                    break;
                                }
                            }
                        } else {
                            mediaFunction(MEDIA_PLAY, SOUND_CONFIRM);
                            pushKeypressMapping(reverseTooltips?K_SOFT_BACK:K_SOFT_SELECT);
                        }
                    }
                } else if(i == TOUCH_FRAME) {
                    if(action == PRIMITIVE_GAINFOCUS) {
                        pushKeypressMapping(reverseTooltips?K_SOFT_BACK:K_SOFT_SELECT);
                        bIgnoreAllOtherZones = true;
                    }
                } else if(i == TOUCH_BLOCK) {
                    if(action == PRIMITIVE_GAINFOCUS) {
                        touchGameMode = TOUCH_GAMEMODE_BLOCK;
                        pushKeypressMapping(K_FIRE);
                        CrossPix.bMarkBlockStop = false;
                        bIgnoreAllOtherZones = true;
                    } else {
                        resetAllKeyBuffers();
                    }
                } else if(i == TOUCH_LEFT_SOFT) {
                    if(action == PRIMITIVE_RELEASE) {
                        pushKeypressMapping(reverseTooltips?K_SOFT_BACK:K_SOFT_SELECT);
                        touchGameMode = TOUCH_GAMEMODE_BLOCK;
                    }
                } else if(i == TOUCH_RIGHT_SOFT) {
                    if(action == PRIMITIVE_RELEASE) {
                        pushKeypressMapping(reverseTooltips?K_SOFT_SELECT:K_SOFT_BACK);
                    }
                } else if(i == TOUCH_TEXT_UP) {
                    if(action == PRIMITIVE_RELEASE) {
                        pushKeypressMapping(K_UP);
                    }
                } else if(i == TOUCH_TEXT_DOWN) {
                    if(action == PRIMITIVE_RELEASE) {
                        pushKeypressMapping(K_DOWN);
                    } else {
                        resetAllKeyBuffers();
                    }
                } else if(i == TOUCH_CROSS) {
                    touchGameMode = TOUCH_GAMEMODE_CROSS;
                    if(action == PRIMITIVE_GAINFOCUS) {
                        pushKeypressMapping(K_FIRE);
                    } else {
                        resetAllKeyBuffers();
                    }
                } else if(i == TOUCH_MOVE) {
                    touchGameMode = TOUCH_GAMEMODE_MOVE;
                } else if(i == TOUCH_ZOOM) {
                    if(action == PRIMITIVE_RELEASE) {
                        pushKeypressMapping(K_STAR);
                    }
                } else if(i == TOUCH_MOVE_UP) {
                    if(action != PRIMITIVE_GAINFOCUS && action != PRIMITIVE_DRAG) {
                        resetAllKeyBuffers();
                    } else {
                        pushKeypressMapping(K_UP);
                    }
                } else if(i == TOUCH_MOVE_DOWN) {
                    if(action != PRIMITIVE_GAINFOCUS && action != PRIMITIVE_DRAG) {
                        resetAllKeyBuffers();
                    } else {
                        pushKeypressMapping(K_DOWN);
                    }
                } else if(i != TOUCH_MOVE_LEFT && i != TOUCH_WINDOW_LEFT) {
                    if(i != TOUCH_MOVE_RIGHT && i != TOUCH_WINDOW_RIGHT) {
                        if(i == TOUCH_ANY_KEY) {
                            if(action == PRIMITIVE_RELEASE) {
                                pushKeypressMapping(K_FIRE);
                            }
                        } else if(i == TOUCH_STOP_ANIMATING_TEXT) {
                            if(action == PRIMITIVE_RELEASE) {
                                if(!instance.dialogTextRunning) {
                                    pushKeypressMapping(reverseTooltips?K_SOFT_BACK:K_SOFT_SELECT);
                                } else {
                                    pushKeypressMapping(K_DOWN);
                                }
                            }
                        } else if (i >= TOUCH_KEY_9 && i <= TOUCH_KEY_0){
                            // On-screen keyboard digits '0'..'9'
                            int kk = Math.abs(i) - Math.abs(TOUCH_KEY_0);
                            keyboardButtonsPressed[kk] = 5;
                            if(action == PRIMITIVE_RELEASE) {
                                keyPressed(Math.abs(i));
                            }
                        } else if (i >= 0) {
                            if(action == PRIMITIVE_RELEASE) {
                                gameWorld.setCursor(i);
                                pushKeypressMapping(K_FIRE);
                            }
                        } else if (i == SUDOKU_GRID) {
                            if(action == PRIMITIVE_RELEASE) {
                                gameWorld.touchSudokuGrid(x, y);
                            }
                        } else if (i == TOUCH_GRID) {
                            if (CrossPix.curState == CrossPix.GAME_HINT) {
                                if(action == PRIMITIVE_GAINFOCUS) {
                                    pushKeypressMapping(K_FIRE);
                                } else {
                                    resetAllKeyBuffers();
                                }
                            } else if (!CrossPix.bIgnoreInput()) {
                                boolean isInMap = false;
                                int mx = (x - CrossPix.VIEWPORT_X + CrossPix.mapMX) / CrossPix.TILE_W;
                                int my = (y - CrossPix.VIEWPORT_Y - 20 + CrossPix.mapMY) / CrossPix.TILE_H;
                                if (mx >= 0 && mx < CrossPix.gameGridW && my >= 0 && my < CrossPix.gameGridH) {
                                    isInMap = true;
                                }

                                if (isInMap) {
                                    if(action == PRIMITIVE_GAINFOCUS) {
                                        bTouchReleased = false;
                                        switch (touchGameMode) {
                                            case TOUCH_GAMEMODE_BLOCK: {
                                                CrossPix.bMarkBlockStop = false;
                                                setTouchCursor(mx, my);
                                                break;
                                            }
                                            case TOUCH_GAMEMODE_CROSS: {
                                                setTouchCursor(mx, my);
                                                break;
                                            }
                                            case TOUCH_GAMEMODE_MOVE: {
                                                setTouchCursor(mx, my);
                                                break;
                                            }
                                        }
                                    } else if (action == PRIMITIVE_RELEASE) {
                                        bTouchReleased = true;
                                        switch (touchGameMode) {
                                            case TOUCH_GAMEMODE_BLOCK: {
                                                CrossPix.bMarkBlockStop = false;
                                                resetAllKeyBuffers();
                                                break;
                                            }
                                            case TOUCH_GAMEMODE_CROSS: {
                                                CrossPix.markState = CrossPix.MARK_IDLE;
                                                break;
                                            }
                                        }
                                    } else if (action == PRIMITIVE_DRAG) {
                                        bTouchReleased = false;
                                        switch (touchGameMode) {
                                            case TOUCH_GAMEMODE_BLOCK: {
                                                if (!CrossPix.bMarkBlockStop) {
                                                    setTouchCursor(mx, my);
                                                }
                                                break;
                                            }
                                            case TOUCH_GAMEMODE_CROSS: {
                                                setTouchCursor(mx, my);
                                                break;
                                            }
                                            case TOUCH_GAMEMODE_MOVE: {
                                                setTouchCursor(mx, my);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (i == TOUCH_ACTIVATE_KEYBOARD) {
                            if (action == PRIMITIVE_RELEASE) bToggleKeyboard = !bToggleKeyboard;
                        }
                    } else if(action == PRIMITIVE_RELEASE) {
                        pushKeypressMapping(K_RIGHT);
                    } else {
                        resetAllKeyBuffers();
                    }
                } else if(action == PRIMITIVE_RELEASE) {
                    pushKeypressMapping(K_LEFT);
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
        dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        lastDayOfMonth = 0;
        if (currentMonth != 11) {
            // The last day of the month is one day before the first of the next month
            calendar.set(Calendar.MONTH, currentMonth + 1);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.setTime(new Date(calendar.getTime().getTime() - 86400000L));
            lastDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        } else {
            lastDayOfMonth = 31;
        }
        monthlyScores = new int[lastDayOfMonth][];
        for (int day = 0; day < lastDayOfMonth; day++) {
            monthlyScores[day] = currentProfile.getScoresForDate(day + 1, currentMonth, currentYear);
        }
    }

    public void viewProfileMenu() {
        state = GS_LOADING;
        int showMenuTailor = m_appState[0] == -1?0:1;
        if(showMenuTailor != 0 && showMenuTailor != 0) {
            int mainCursor = m_appState[1];
            int category = m_appState[2];
            int quickGameCursor = m_appState[3];
            int bonusCursor = m_appState[4];
            int profileIndex = m_appState[0];
            selectedProfile = profileIndex;
            if(Profile.profiles[profileIndex].emptyProfile) {
                enterProfile();
                return;
            }

            currentProfile = Profile.profiles[profileIndex];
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
        menuViewProfile = new Menu(text[Text.LOAD_PROFILE], new String[]{"", "", ""}, Menu.LOAD_PROFILE);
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
        if(anim != presenterAnimation) {
            presenterAnimation = anim;
            professorSprite.startAnimation(anim, -1);
        }
    }

    public void startCrossPix() {
        vAnim = new VectorAnimation[150];
        for (int i = 0; i < 150; i++) {
            vAnim[i] = new VectorAnimation();
        }
        crossPix = new CrossPix(this);
        CrossPix.MenuLoadPuzzle(currentDifficulty, crossPixPuzzleOrder[crossPixPuzzleIndex]);
        crossPixPuzzleIndex++;
        if (crossPixPuzzleIndex >= crossPixPuzzleOrder.length) {
            crossPixPuzzleIndex = 0;
        }
        CrossPix.curState = CrossPix.GAME_PLAY;
        resetAllKeyBuffers();
    }

    public void tickPresenterAnimation() {
        professorSprite.tickAnimation(50);
    }

    @Override
    public void sizeChanged(int w, int h) {
    }

    public void startNextTodaysGame() {
        if(currentTodaysGameIndex == todaysGames.length) {
            showingSummaryResult = true;
            showBrainSummary(todaysGamesScores, true);
            createGraphMenu();
            menuBrainSummary.next = menuBrainGraph;
            menuBrainProfile = new Menu(text[Text.CALENDAR_HEADING], GameWorld.GAME_NAMES, Menu.BRAIN_CALENDAR);
            menuBrainGraph.next = menuBrainProfile;
            menuBrainProfile.next = menuMain;
            updateCalendar();
            Menu achievmentEarned2 = null;
            Menu leveledUp;
            String strLeveledUp;
            String strAchievmentEarned;
            if(showAchievementScreenNext) {
                showAchievementScreenNext = false;
                strAchievmentEarned = "<IMG000><0>\n" + achievementString;
                achievmentEarned2 = createForm(text[Text.DIFFICULTY_UNLOCK_HEADER], strAchievmentEarned, null, menuMain, Menu.PRESENTER_DIALOGUE);
                menuBrainProfile.next = achievmentEarned2;
            }

            if(currentProfile.leveledUp) {
                currentProfile.leveledUp = false;
                if(levelAchievementString.length() > 0) {
                    levelAchievementString = "<IMG000><0>\n" + levelAchievementString;
                }
                strLeveledUp = "<IMG001><0>\n\n" + getText(Text.BRAIN_LEVEL_UP, new String[]{"" + (currentProfile.currentLevel + 1)}) + levelAchievementString;
                leveledUp = createForm(text[Text.BRAIN_LEVEL_UP_HEADING], strLeveledUp, null, menuMain, Menu.PRESENTER_DIALOGUE);
                if(achievmentEarned2 != null) {
                    achievmentEarned2.next = leveledUp;
                } else {
                    menuBrainProfile.next = leveledUp;
                }
            }

            goToMainMenuFromGame(null);
        } else {
            paintLoading();
            gameWorld = null;
            loadCharacterImages();
            currentGameIndex = todaysGames[currentTodaysGameIndex];
            currentDifficulty = todaysGamesDifficulties[currentTodaysGameIndex];
            startActivity(currentGameIndex, true);
            setUpFade(FADE_IN);
        }

    }

    public void setTodaysGamesMenu(boolean inGame, Menu previous) {
        GameWorld.isBonusGame = false;
        currentTodaysGameIndex = 0;
        todaysGamesScores = new int[4];
        String[] mi = new String[currentProfile.numTotalDaysPlayed != 0 && !inGame?2:1];
        mi[0] = text[Text.START_TODAYSGAMES];
        if(currentProfile.numTotalDaysPlayed > 0 && !inGame) {
            mi[1] = text[Text.PICK_NEW_GAMES];
        }

        menuTodaysGames = new Menu(text[Text.MENU_TODAYS_EXERCISES], mi, Menu.MENU_SUB);
        menuTodaysGames.previous = previous;
        setMenu(menuTodaysGames, false);
    }

    public void setupDeleteProfileMenu() {
        paintLoading();
        createProfileImg(34, 34);
        menuDeleteProfile = new Menu(text[Text.DELETE_PROFILE], new String[]{text[Text.YES], text[Text.NO]}, Menu.DELETE_PROFILE);
        menuDeleteProfile.cursor = 1;
        menuDeleteProfile.next = null;
        setMenu(menuDeleteProfile, false);
    }

    public void showDeleteProfileWarning() {
        menuConfirmedDelete = new Menu(text[Text.DELETE_PROFILE], ms_yesno, Menu.MENU_SUB);
        setMenu(createForm("", getText(Text.PRESENTER_DELETE_PROFILE_WARNING, new String[]{currentProfile.name}), null, menuConfirmedDelete, Menu.PRESENTER_DIALOGUE), false);
    }

    public void showThankYouMenu() {
        saveRMS(RMS_PROFILES);
        menuThanks = createForm("", getText(Text.PRESENTER_THANKS_NAME, new String[]{currentProfile.name}), null, menuMain, Menu.PRESENTER_DIALOGUE);
        setMenu(menuThanks, false);
        menuCurrent.previous = null;
    }

	private class LoadingThread implements Runnable
	{
		boolean runningThread;
		public void run()
		{
		}
    }
}
