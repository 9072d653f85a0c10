package com.nordanix.games.BrainGeniusDeluxe;

import com.nordanix.android.bgd.Main;
import com.nordanix.tools.android.lcdui.Graphics;
import java.util.Random;
import java.util.Vector;

/**
 * Nearly all state here is static, so every Engine object shares a single copy of it.
 */
public class Engine extends Device implements Runnable
{
	/**
	 * Only vibrateOn starts true; running, soundOn and hasShuffledGames default to false.
	 */
	public static boolean running, soundOn, vibrateOn = true, hasShuffledGames;
	public static Random random = new Random();

	public static Main parent;
	private static int runCount;
	public static int pauseState;
	public static int tick;
	public static String gotoURL = "";

	public static final int GS_INIT_APP = 0, GS_LANGUAGE = 1, GS_SPLASH = 2, GS_BRAND = 5, GS_LOADING = 3, GS_PAUSE = 4, GS_GLU_VIDEO = 6, GS_COMMUNICATING = 11, GS_MENU = 10, GS_INPUT = 20, GS_DEMO = 30, GS_CLOSE_GAMEWORLD = 40, GS_UNUSED = -1, GS_INGAME = 100, GS_CAMERA = 200;
	/**
	 * Starts at -1, the value of GS_UNUSED, so no other GS_ state matches before the first change
	 * of state.
	 */
	public static int state = -1;

	// demo operations
	public static final int
			DEMO_MENU_EXTRA_OPTION = 0,
			DEMO_MENU_EXTRA_MENU = 1,
			DEMO_PRE_SPLASH = 2;
	public static int nextDemoOperation;

	public static Menu menuCurrent;
	public static int menuCursor;
	public static int menuCurrentMaxLines;
	private static int menuItemHeight;
	private static int menuHeight;
	private static int menuOptions;
	private static int menuDrawStart;
	private static int menuDrawEnd;
	public static int[] menuMainIcons;
	private static int arrowHighlight;
	public static final int TEXT_WRITE_SPEED = 5;
	public static final int NUM_FILL_FADE_BOXES = 21, MAX_ANIM = 150;
	/**
	 * Keeps the low 8 bits, which is the fractional part of a fixed-point value with PRECISION 8.
	 * For 384, which is 1.5 when ONE is 256, 384 & 255 gives 128, one half.
	 */
	private static final int FRAC_MASK = 255;

	public static final int
			IMG_OK = 0, IMG_BACK = 1, IMG_ARROW_DOWN = 2, IMG_ARROW_UP = 3,
			IMG_RIGHT = 5, IMG_PRESS = 6, IMG_DELETE = 7, IMG_TRASH = 8, IMG_BLOCK = 9, IMG_CROSS = 10,
			IMG_MOVE = 11, IMG_ZOOM = 12;
	private static final int FRAME_ARROW_L = 4, FRAME_ARROW_R = 5;
	/**
	 * Tooltip values are bit flags, combined with | and tested with &. TOOLTIP_BOTH is 1|2 = 3,
	 * TOOLTIP_CROSSPIX is 32|4 = 36 (block plus menu) and TOOLTIP_MENU_TRASH is 16|4 = 20, so a
	 * new single flag needs an unused power of two.
	 */
	public static final int
			TOOLTIP_BACK = 1, TOOLTIP_OK = 2, TOOLTIP_BOTH = TOOLTIP_BACK | TOOLTIP_OK, TOOLTIP_MENU = 4,
			TOOLTIP_PRESS = 8, TOOLTIP_TRASH = 16, TOOLTIP_BLOCK = 32, TOOLTIP_CROSSPIX = 36, TOOLTIP_MENU_TRASH = 20;
	/**
	 * Each primitive event has its own bit, 0x01 to 0x10, so several can be carried in one int and
	 * tested with &.
	 */
	public static final int
			PRIMITIVE_GAINFOCUS = 0x01, PRIMITIVE_LOSEFOCUS = 0x02, PRIMITIVE_RELEASE = 0x04, PRIMITIVE_DRAG = 0x08, PRIMITIVE_HOLD = 0x10;

	private static final int SCROLLING_MAX = 64, SCROLLING_INITIALSLOWDOWN = 4;
	private static final int SCROLL_NONE = 0, SCROLL_UP = 1, SCROLL_DOWN = 2;

	public static Engine instance;

	// CONFIGURATION / RMS stuff
	public static final String RMS_NAME = "BGB";
	public static final int RMS_SETTINGS = 0, RMS_PROFILES = 1, RMS_HISCORES = 6;

	// state constants
	public static final int STATE_SELECTED_PROFILE = 0, 
			STATE_MAIN_MENU_OPTION = 1, 
			STATE_SINGLE_GAME_CATEGORY = 2,
			STATE_SINGLE_GAME_GAME = 3, STATE_BONUS_GAME_GAME = 4, STATE_STATES = 5;
	private static boolean stopRepaints = false;

	public static final int TOUCH_BELOW_OFFSET = 20;
	/**
	 * Defaults to 0, which is SCROLL_NONE.
	 */
	private static int todaysScrollDirection;
	private static int todaysScrollAmount;
	private static float scrollX = 0;
	private static StringBuffer cheatStringBuffer = new StringBuffer();
	/**
	 * Starts at -1, the value of NO_CHEAT.
	 */
	public static int processCheat = -1;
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
	/**
	 * The editor starts switched off. The three modes are the byte values 0 to 2.
	 */
	public static byte EditorMode = EDITOR_MODE_OFF;
	public static byte editorPuzzle = 0;
	/**
	 * Held in a byte, so the grid size can never go above 127.
	 */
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

	public static int unlockedDifficulty = -1;
	public static boolean cheatsUsed;
	public static int langSelected = 0;
	private static int NUMBER_OF_LANGUAGES;
	private static String[] LANGUAGE_NAMES;
	private static String[] LANGUAGE_FILES;
	public static int keyUnmapped;
	public static String defaultName;
	public static Profile currentProfile;
	public static int selectedProfile;
	public static int upsellMode;

	// Todays games
	public static int compareProfilePage = 0;
	private static final int COMPARE_PROFILE_MAX_PAGE = 23;
	public static int[] todaysGames;
	public static int[] todaysGamesDifficulties;
	public static boolean forceMenu;
	public static int todaysGamesScores[];
	public static int todaysGameTotal;
	public static int[] currentBrainScores;
	public static int maxTotalDays;
	public static int brainSummaryTick;
	public static int todaysGameTotalTicker;
	public static int answerCounter;
	public static int gameID;
	public static boolean showTrivia;

	public static boolean showingSummaryResult;
	public static boolean dailyExersize;

	public static int[][] monthlyScores;
	public static int activeGraphDay;

	public static int connectionType;

	public static boolean bOnlineMode = false;

	// calendar stuff
	public static int currentTodaysGameIndex; // selected daily game to play

	public static int lastDayOfMonth;
	public static int dayOfWeek;
	public static int currentDifficulty;
	public static int currentMonth;
	public static int currentYear;
	public static final int
			TIME_MORNING = 0,
			TIME_DAY = 1,
			TIME_AFTERNOON = 2,
			TIME_EVENING = 3;
	public static String[] MONTH_NAMES;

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

	private static boolean initGameWorld;

	private static final int BRAND_DELAY = 2000;

	/**
	 * Declared long so that sums and comparisons with long times such as loadingStartTime stay in
	 * long arithmetic.
	 */
	public static final long LOADING_TIME = 10000;

	public static String[] text;

	public static String debugMemoryMessage;
	private static int debugMsgTop;
	private static String[] debugMsgs = null;
	public static String debugString = "";
	public static int debugSpritePaintCount;
	private static final int FPS_RECALC = 1;
	private static final int BACKLIGHT_REFRESH = 8;

	public static boolean handleEvent;
	public static final int
			EVENT_NONE = 0,
			EVENT_FORCE_SOUND = 1,
			EVENT_SHOW_INGAME_MENU = 2,
			EVENT_SHOW_PAUSE_SCREEN = 3;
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
	 * Starts at -1, which is FADE_NONE, so no fade is running at start.
	 */
	public static int fadeState = -1, fadeTransparencyLevel,
			fadeBoxHeight, fillFadeBoxInc, fillFadeBoxHeight;

	// Fixed-point math
	public static final int
			PRECISION = 8, ONE = 1 << PRECISION;
	/**
	 * TWOPI is a full turn of 360 units. PI, PI2 and PI4 are 0 here and lut below is null until
	 * something fills them, so any read before that sees zero or null.
	 */
	public static int TWOPI = 360, PI = 0, PI2 = 0, PI4 = 0;
	public static int FLAG = 0;
	public static int lut[] = null;

	public static boolean doRepaint = false;
	// keyboard states
	public static int keysPressed, keyPressedBuffer, keyLatch;
	private static int keyDelay = 0, KEY_DELAY_PRESSED = 400,
			KEY_DELAY_REPEATED = 100;
	private static int _keyPressedQueue, _keyReleasedQueue;
	public static int qwertyInput = -1;
	public static long keyDelayTime;
	public static boolean hideNotify;
	public static long loadingStartTime = 0;
	public static boolean loadingThreadActive;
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

	public static int[][] GRAPH_STATS;
	/**
	 * Colours are written as 0x00RRGGBB with a zero top byte. There are four entries, so an index
	 * must be 0 to 3.
	 */
	public static final int GRAPH_COLOURS[] = {
			0x00F7BE5A,
			0x004AA2EF,
			0x00FF4E77,
			0x0039CF6B
	};

	/**
	 * Colours are given in decimal. There are three entries, so an index must be 0 to 2.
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

	public static VectorAnimation[] vAnim;
	public static int animIndex = 0;

	private static DeviceImage brainSummaryGraphCache = null;
	private static Graphics brainSummaryGraphics = null;

	public static String LANGUAGE_CODE = "en";

	public static String[] QUANTITY_SUFFIX;

	public static int currentGameCategory;

	public static Thread loadingThread = null;
	private static LoadingThread loadingInstance = null;

	public static int lastSound = -1;
	public static long ticksCnt = 0L;
	public static boolean pakFileInitialized = false;

	public static boolean startAlreadyCalled = false;
	public static boolean toggleDebug;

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

	public static final int
			TOUCH_TYPE_SOFTKEY = 0,
			TOUCH_TYPE_GUI = 1,
			TOUCH_TYPE_TEXT = 2;

	public static final int
			TOUCH_GAMEMODE_BLOCK = 0,
			TOUCH_GAMEMODE_CROSS = 1,
			TOUCH_GAMEMODE_MOVE = 2;

	/**
	 * Sits below the lowest TOUCH_ value, -58, so it never equals any of them.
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
	 * Indexed directly by the CLIENT_STATE_ value, so entries must stay in that order. States 9
	 * and 10 come out as "UNKNOWN", and with 14 entries only values 0 to 13 can be looked up.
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

	/**
	 * Starts at -1, which matches none of the PPP_ constants (0 to 3).
	 */
	public static byte pppGameType = -1;

	public static String strScoreScope = "";
	// ***************************
	// *touch enhancements var start*
	// ***************************
	public static Vector<Zone> touchZone = new Vector<Zone>();
	private static boolean bTouchZoneRemoved = false;
	public static int touchGameMode = TOUCH_GAMEMODE_MOVE;
	public static Zone activeZone;

	private static boolean bIgnoreAllOtherZones = false;
	public static boolean bTouchReleased = false;
	// ***************************
	// *touch enhancements var end*
	// ***************************
	private static final int TOUCH_DRAG_EVENT_DIFF = 32;

	public static Vector<String> downloadPackNames = new Vector<String>();

	private static DeviceImage menuBackground = null;

	//
	// Keyboard
	//

	static DeviceImage imgInputKeyboardToggle = null;
	static DeviceImage imgInputKeyboard = null;

	static DeviceImage[] imgInputKeyboardPressed = null;
	static boolean bToggleKeyboard = false;
	/**
	 * Ten entries, one for each position 0 to 9, and all start at 0.
	 */
	public static int[] keyboardButtonsPressed = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	// Profile menu stuff
	public static int[] profileLeader;
	public static int[] leaderBoardScores;
	public static String[] leaderBoardNames;
	public static int profileRank;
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
	public byte crossPixPuzzleIndex;
	public int[] crossPixPuzzleOrder;
	public boolean dialogTextRunning;
	private static boolean isPainting;
	private int debugAvgFPS;
	private int debugFramesRendered;
	private int debugPaint;
	private long debugStartFPSTime;
	private int debugTick;

	/**
	 * A non-static inner class, so each LoadingThread keeps a reference to the Engine that created
	 * it.
	 */
	private class LoadingThread implements Runnable
	{
		boolean runningThread;
		public void run()
		{
		}
    }
}
