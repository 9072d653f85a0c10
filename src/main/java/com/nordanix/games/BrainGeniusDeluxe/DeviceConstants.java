/*
 * Holds one build configuration as named constants: boolean switches, int sizes, offsets, timings
 * and counts, a few float tuning values, and several fixed int tables. The class has no methods
 * and no instance fields, and every member is public static final, so other classes read the
 * values straight through the class name. Scalar fields with literal or constant initializers are
 * compile-time constants that javac copies into each class that reads them, so any change needs
 * those classes rebuilt too. The array fields are different: final fixes only the reference, so
 * their elements are shared mutable state across the program.
 */
package com.nordanix.games.BrainGeniusDeluxe;

/**
 * No constructor is declared, so Java supplies a public no-argument one. An instance would carry
 * nothing of its own, because every member is static.
 */
public class DeviceConstants
{
    /**
     * Like each boolean here, this is a compile-time constant, so its value is copied into every
     * class that reads it. Flipping it takes effect only after those readers are recompiled as
     * well.
     */
    public static final boolean CHEAT_ON = true;
    public static final boolean NO_STARTUP_SOUND_MENU = true;
    
    // Device Capabilities
    public static final boolean SUPPORTS_SOUND = true;
    /**
     * These capability switches are fixed literals rather than values probed on the running
     * device. Another device needs its own build of this class.
     */
    public static final boolean SUPPORTS_VIBRATION = true;
    public static final boolean SUPPORTS_ALPHA_FADING = true;
    /**
     * Camera capture and the file API are the only two capability switches set to false here.
     */
    public static final boolean SUPPORTS_CAMERA_CAPTURE = false;
    public static final boolean SUPPORTS_FILE_API = false;
    
    // Control Input Options
    public static final boolean USE_DEVICE_POLYGON = true;
    /**
     * USE_COMMANDS, USE_QUEUE_KEYS, USE_SCROLL_WHEEL, MIDP1 and FORCE_RELEASE_KEY are false. The
     * other input switches in this group are true.
     */
    public static final boolean USE_COMMANDS = false;
    public static final boolean USE_DEVICE_KEYBOARD_FOR_INPUT = true;
    public static final boolean USE_QUEUE_KEYS = false;
    public static final boolean USE_TOUCH = true;
    public static final boolean USE_TRACK_BALL = true;
    public static final boolean USE_SCROLL_WHEEL = false;
    public static final boolean INPUT_STANDARD_NUMPAD = true;
    public static final boolean MIDP1 = false;
    public static final boolean FORCE_RELEASE_KEY = false;
    /**
     * The keypad width, height and padding all hold 96. Changing only one makes the pad's width
     * and height differ.
     */
    public static final int KEYPAD_DIR_PAD_HEIGHT = 96;
    public static final int KEYPAD_DIR_PAD_WIDTH = 96;
    public static final int KEYPAD_PADDING = 96;
    
    public static final boolean BIGGER_TOUCH_ZONES = true;
    public static final boolean HAS_TITLE_ON_BRAIN_SUMMARY = true;
    public static final boolean DRAW_ROUND_INDICATOR = true;
    public static final boolean USE_HAND_PNG = true;
    public static final boolean DONT_SPAWN_DRAW_THREAD = true;
    /**
     * Both dialogue heights are plain literals, 100 and 190. No constant here is computed from
     * them.
     */
    public static final int BRAIN_DIALOGUE_HEIGHT = 100;
    public static final int PRESENTER_DIALOGUE_HEIGHT = 190;
    public static final boolean USE_NATIVE_SOFTKEY_FONT = false;
    public static final boolean HIGHLIGHT_CURRENT_OPTION = true;
    public static final boolean FIX_FACES_DRAW_BUG = false;
    public static final boolean ALTERNATE_FREE_CAMERA = false;
    /**
     * NO_ZOOM_FUNCTIONALITY and DISABLE_ZOOM_OUT are both true. The ZOOM_STEP values declared
     * further down keep their literal values regardless, because none of them is derived from
     * these flags.
     */
    public static final boolean NO_ZOOM_FUNCTIONALITY = true;
    public static final boolean DISABLE_ZOOM_OUT = true;
    public static final boolean TEST_MAXIMUM_LEAVES_FALLING = false;
    public static final boolean DISPLAY_LOADING_DURING_RMS = false;
    public static final boolean LIMIT_FRAME_RATE_ONLY_INGAME = true;
    public static final boolean TIMER_AT_TOP = false;
    public static final boolean NON_NATIVE_BROWSER_CONFIRM = false;
    public static final boolean DETECT_LANGUAGE = true;
    public static final boolean USE_DECODE_OPTIONS = true;
    public static final boolean ALIEN_USE_SPRITES = true;
    public static final boolean BACK_EXIT_ON_LOADING = false;
    public static final boolean SHOW_SMALL_PRESENTER = false;
    public static final boolean EXIT_AFTER_URL_LAUNCH = false;
    public static final boolean EXIT_IF_URL_LAUNCH = false;
    public static final boolean FAKE_SERVICE_REPAINTS = false;
    public static final boolean SCREEN_SIZE_WARNING = false;
    public static final boolean USE_ALTERNATE_RMS_METHOD = false;
    /**
     * UPSELL is true while DEMO_MODE, declared further down, is false. The two are independent
     * literals.
     */
    public static final boolean UPSELL = true;

    public static final boolean PIXEL_DOUBLING = false;

    public static final boolean NO_TOP_SCORER_TEXT = true;
    
    public static final boolean HAS_SELECTED_TICK = false;
    public static final boolean INIT_FONT_AFTER_SELECT = false;
    public static final boolean HAS_ONLY_GRAPH_HEADER = false;
    public static final boolean HAS_STAT_HEADER = true;
    public static final boolean HAS_GAME_BG = true;
    public static final boolean HAS_COUNTDOWN_IMAGE = true;
    public static final boolean HAS_COUNTDOWN_IMAGE_NO_SCALE = false;
    
    /**
     * The REMOVE_ and NO_ switches read as negatives, so true removes or suppresses the named
     * item. REMOVE_PROFESSOR is the one false among those next to it.
     */
    public static final boolean NO_BOTTOM_TOUCH_ICONS = true;
    public static final boolean REMOVE_PROFESSOR = false;
    public static final boolean REMOVE_MENU_ARROWS = true;
    public static final boolean REMOVE_SUDOKU_REVEAL_ANIMS = true;
    public static final boolean REQUEST_OPENGL_WINDOW = false;
    public static final boolean OFFSCREEN_PAINT = false;

    // Gameplay Variants
    public static final boolean USE_FRUIT_CRATE = false;
    
    /**
     * USE_SPRITE_GLU_ANIMATION and SPRITE_GLU_PROFESSOR are true, while SPRITE_GLU_BACKGROUNDS is
     * false.
     */
    public static final boolean USE_SPRITE_GLU_ANIMATION = true;
    public static final boolean SPRITE_GLU_PROFESSOR = true;
    public static final boolean SPRITE_GLU_BACKGROUNDS = false;
    public static final boolean FREE_BRAIN_STAT_IMAGES_IN_GAME = false;
    
    public static final boolean FREE_CHARACTER_IMAGES_IN_GAME = false;
    public static final boolean FREE_MENU_ICONS_IN_GAME = false;
    public static final boolean USE_ALTERNATIVE_COUNTDOWN_SCALING = true;
    public static final boolean DRAW_THIN_CROSS = false;

    public static final boolean NO_MARK_CROSS_ANIMATION = true;
    
    public static final boolean NO_SETTINGS_SEPARATE_OPTION = false;
    /**
     * This is 25, half of REFRESH_DELAY (50) declared further down. The two are separate literals,
     * so changing one does not move the other.
     */
    public static final int NON_INGAME_REFRESH_DELAY = 25;
    public static final boolean RECREATE_CAMERA_PLAYER = true;
    public static final int GAME_BG_X = 7;
    public static final int GAME_BG_TOP_STARS_Y = 4;
    public static final int GAME_BACKDROP_Y = 96;
    /**
     * The no-background play area is 320 wide by 480 high, so its height exceeds its width.
     * Several coordinates below fit inside these bounds, for example TIMER_Y 442.
     */
    public static final int GAME_AREA_HEIGHT_WHEN_NO_BG = 480;
    public static final int GAME_AREA_WIDTH_WHEN_NO_BG = 320;
    public static final boolean USE_WHITE_BG = false;
    
    /**
     * Offsets in this class are signed ints and several are negative, such as -5 here, -16 for
     * CROSSPIX_ICONS_Y_OFF and -26 for MENU_SELECTION_Y_OFFSET.
     */
    public static final int MAIN_MENU_DRAW_Y_OFFSET = -5;
    public static final boolean GRADIENT_BAR_EFFECT = false;
    public static final boolean HAVE_GRADIENT_TIMER_BAR = true;
    public static final boolean SPAWN_THREAD_FOR_LOADING_ANIMATION = false;
    public static final boolean FILE_REFERENCE_IN_JAR = true;
    public static final boolean SHOW_INGAME_EXERCISE_TITLE = true;
    /**
     * The start plus the height gives where the range ends: 28 + 220 = 248.
     */
    public static final int PERFECT_BOTTLE_LIQUID_START = 28;
    public static final int PERFECT_BOTTLE_LIQUID_HEIGHT = 220;
    public static final int OFFSET_Y_FROM_STATUS_BAR = 0;
    public static final boolean DISABLE_REPAINTS_IN_CAPTURE = false;
    
    /**
     * Font choices throughout this class are held as plain ints. The values used run from 0 up to
     * 13 (FLIPPING_MATHS_SUM_FONT), with 11 for FONT_SUDOKU.
     */
    public static final int CROSSPIX_STATUS_FONT = 0;
    public static final int CROSSPIX_GRID_START_Y = 63;
    public static final int CROSSPIX_ICONS_X_OFF = 16;
    /**
     * This is the negative of CROSSPIX_ICONS_X_OFF: 16 on one axis, -16 on the other.
     */
    public static final int CROSSPIX_ICONS_Y_OFF = -16;
    public static final boolean ONLINE_SCORES = false;
    public static final boolean DRAW_TODAYS_ICON = true;
    public static final boolean FLATTEN_STAT_ICONS = false;
    public static final boolean DRAW_PRESENTER_CORNERS = false;
    public static final boolean DRAW_PRESENTER_CORNERS_ROUNDRECT = true;
    public static final boolean DRAW_BONUS_TIMING = true;
    
    public static final int DELETE_ARROW_Y_OFFSET = 0;
    /**
     * The level's x plus its width reaches 110 + 78 = 188.
     */
    public static final int PERFECT_LINE_LEVEL_X = 110;
    public static final int PERFECT_LINE_LEVEL_WIDTH = 78;

    public static final int STAT_ICONS_X = 196;
    public static final int BRAIN_RESULT_ACTIVE_AREA = 17;
    public static final boolean SHOW_ALL_PROFILE_STATS = true;
    public static final boolean COMPRESS_RESULT_SCREEN = false;
    public static final boolean COMPRESS_RESULT_SCREEN_FURTHER = false;

    public static final boolean LANGUAGE_SELECT = true;
    
    public final static boolean NO_PAUSE_APP = false;
    public static final boolean PROFILE_DELETE_ICONS = true;
    /**
     * The profile delete gap and both trial softkey paddings are zero, while
     * START_TRIAL_BOX_HEIGHT is 250.
     */
    public static final int PROFILE_DELETE_YES_NO_GAP = 0;
    public static final int START_TRAIL_SOFTKEY_X_PADDING = 0;
    public static final int START_TRAIL_SOFTKEY_Y_PADDING = 0;
    public static final int START_TRIAL_BOX_HEIGHT = 250;
    
    // CONSTANTS Related to Screen Size
    public static final int PLAY_AREA_WIDTH_MARGIN = 20;
    public static final boolean SCROLL_TABLE = false;
    public static final int SCROLL_TODAYS_GAME_AMOUNT = 0;
    /**
     * The extra width is negative (-8) while the extra height is positive (12), so one dimension
     * shrinks as the other grows.
     */
    public static final int TOUCH_INPUT_KEYBOARD_EXTRA_HEIGHT = 12;
    public static final int TOUCH_INPUT_KEYBOARD_EXTRA_WIDTH = -8;
    public static final int SOFT_KEYBOARD_BUTTON_DELAY = 5;
    public static final int SOFT_KEYBOARD_STRING_Y_OFFSET = 180;
    
    public static final int WINDOWS_START_Y_OFFSET = 30;
    public static final int WINDOWS_GAP = 5;
    public static final int TOYS_GAP = 3;
    public static final int TEST_TUBE_GAP = 3;
    public static final int CALENDAR_Y_OFFSET = 0;
    /**
     * CALENDAR_WIDTH and CALENDAR_HEIGHT are 280 by 186. TODAYS_CALENDAR_HEIGHT at 153 is 33 less
     * than the full height.
     */
    public static final int CALENDAR_TAB_TEXT_X = 208;
    public static final int CALENDAR_TAB_TEXT_Y_OFFSET = 32;
    public static final int CALENDAR_DRAW_X_OFF = 0;
    public static final int CALENDAR_WIDTH = 280;
    public static final int CALENDAR_HEIGHT = 186;
    public static final int CALENDAR_FONT = 0;
    public static final int CALENDAR_ICONS_OFFSET_X = 0;
    public static final int TODAYS_CALENDAR_HEIGHT = 153;
    public static final int TODAYS_X_OFFSET = 6;
    public static final int TODAYS_EXERCISES_GAMES_XOFFSET = 0;
    public static final int TODAYS_EXERCISES_YOFFSET = 60;
    public static final int NOTEPAD_OFFSET_Y = 0;
    
    /**
     * The timer bar's far edge is 37 + 265 = 302 across and 442 + 17 = 459 down. Both fall inside
     * the 320 by 480 no-background area.
     */
    public static final int TIMER_X = 37;
    public static final int TIMER_Y = 442;
    public static final int TIMER_BAR_WIDTH = 265;
    public static final int TIMER_BAR_HEIGHT = 17;
    
    public static final int COUNTDOWN_X = 8;
    public static final int COUNTDOWN_Y = 148;
    /**
     * The bubble height of 90 added to COUNTDOWN_Y 148 reaches 238.
     */
    public static final int COUNTDOWN_BUBBLE_HEIGHT = 90;
    
    /**
     * The title bar height is 51. LOGO_BOTTOM_Y at 18 is a separate literal, not derived from it.
     */
    public static final int TITLE_BAR_HEIGHT = 51;
    public static final boolean USE_MENU_ICONS_ON_TITLE_BAR = false;
    public static final int LOGO_BOTTOM_Y = 18;
    
    public static final boolean TOP_BAR_IN_TWO_ROWS = true;
    /**
     * 255 is the largest value one byte can hold, the top of a 0 to 255 range.
     */
    public static final int TOP_NUMBERS_BAR_TRANSPARENCY = 255;
    public static final int TOP_NUMBERS_BAR_Y_OFF = 0;
    public static final int TOP_NUMBERS_BAR_ZONE_SIDE_GAP = 0;
    public static final int TOP_NUMBERS_BAR_ZONE_UP_GAP = 0;
    
    /**
     * The text boxes start at 114, and adding the 220 height ends them at 334.
     */
    public static final int TEXT_BOXES_Y = 114;
    public static final int TEXT_BOXES_HEIGHT = 220;
    /**
     * The speech bubble height is 0, while its x and y offsets are 92 and 16.
     */
    public static final int PROFESSOR_SPEACH_BUBBLE_HEIGHT = 0;
    public static final int PROFESSOR_SPEACH_BUBBLE_X_OFFSET = 92;
    public static final int PROFESSOR_SPEACH_BUBBLE_Y_OFFSET = 16;
    
    public static final int INGAME_SPEACH_IMG_X_OFFSET = 12;
    /**
     * The in-game speech image y of 356 plus the text height of 32 gives 388. The text area given
     * here is 186 by 32.
     */
    public static final int INGAME_SPEACH_IMG_Y = 356;
    public static final int INGAME_SPEACH_TEXT_HEIGHT = 32;
    public static final int INGAME_SPEACH_TEXT_WIDTH = 186;
    
    public static final int PRESENTER_X_OFF = 128;
    
    public static final int BRAIN_CENTER_X = 10;
    /**
     * BRAIN_CENTER_Y (180) and BRAIN_GRAPHS_Y (190) differ by 10. BRAIN_PROFILE_Y equals
     * GAME_BACKDROP_Y, both 96.
     */
    public static final int BRAIN_CENTER_Y = 180;
    public static final int BRAIN_FILL_X_OFF = 96;
    public static final int BRAIN_FILL_Y_OFF = 94;
    public static final int BRAIN_SUMMARY_TEXT_Y_POS = 60;
    public static final int BRAIN_GRAPHS_Y = 190;
    public static final int BRAIN_PROFILE_Y = 96;
    public static final int BRAIN_SECTION_SIZE = 100;
    
    /**
     * PRESENTER_Y_OFF is 280 while PRESENTER_X_OFF is 128. The dialogue's own position values
     * below are much smaller.
     */
    public static final int PRESENTER_Y_OFF = 280;
    public static final int PRESENTER_DIALOGUE_YPOS = 48;
    public static final int PRESENTER_DIALOGUE_XMARGIN = 7;
    public static final int PRESENTER_DIALOGUE_YTEXT_OFFSET = 2;
    public static final int PRESENTER_DIALOGUE_YPADDING = 15;
    public static final int PRESENTER_TEXT_SPEED_OFFSET = 0;
    
    public static final int MENU_TITLE_YOFF = 0;
    /**
     * With the fixed-position flag true, MENU_TITLE_FIXED_POS_Y holds 20 and MENU_TITLE_YOFF holds
     * 0 beside it.
     */
    public static final boolean MENU_TITLE_HAS_FIXED_POS_Y = true;
    public static final int MENU_TITLE_FIXED_POS_Y = 20;
    public static final int MENU_TITLE_FONT = 1;
    public static final boolean UPPERCASE_MENU_TITLE = false;
    
    public static final int MENU_ITEMS_WITH_ICONS_OFFSET_X = 0;
    public static final int MENU_ICON_OFFSET_IN_COMPARE_PROFILE = 3;
    
    public static final int RESULT_HEIGHT = 320;
    
    public static final boolean ROTATE_POLYGON = false;
    
    /**
     * Rank, score and name cells sum to 38 + 87 + 80 = 205. Using the local name cell instead
     * gives 38 + 132 + 87 = 257, and both sums stay under the table width of 310.
     */
    public static final int LOCAL_SCORE_NAME_CELL_WIDTH = 132;
    public static final int RANK_CELL_WIDTH = 38;
    public static final int SCORE_CELL_WIDTH = 87;
    public static final int NAME_CELL_WIDTH = 80;
    public static final int LOCAL_SCORE_TABLE_WIDTH = 310;
    public static final int LOCAL_SCORE_TABLE_HEIGHT = 180;
    public static final int LOCAL_SCORE_TABLE_OFFSET_Y = 0;
    public static final int LEADERBOARD_TABLE_HEIGHT = 250;
    public static final int ONLINE_TABLE_START_OFFSET_Y = 16;
    /**
     * The player list limit and the per-table amount are both 10. Raising one alone makes them
     * disagree.
     */
    public static final int PLAYER_LIST_LIMIT = 10;
    public static final int PLAYER_LIST_ON_TABLE_AMOUNT = 10;
    public static final int ONLINE_TABLE_BACKGROUND_WIDTH_PADDING = 5;
    public static final int MOVE_TABLE_OFFSET_FOR_UPLOAD = 0;
    
    public static final int RESULT_SCORES_Y_OFFSET = 0;
    public static final int RESULT_SUMMARY_TEXT_EXTRA_PADDING = 0;
    
    public static final int SCROLLBAR_HEIGHT = 16;
    // ARGB value 0x7F000000: half-transparent black
    public static final int SCROLLBAR_TRANSPARENCY = 2130706432;
    /**
     * The scrollbar is 8 wide and 16 high, with an x offset of 16.
     */
    public static final int SCROLLBAR_WIDTH = 8;
    public static final int SCROLLBAR_X_OFF = 16;
    
    // CONSTANTS Related to Font Sizes
    public static final boolean USE_ANIMATED_BUTTONS = true;
    
    public static final int INGAME_FONT = 0;
    public static final int SPLASH_PRESS_ANY_KEY_FONT = 0;
    /**
     * Font values in this group are 0, 0, 4 and 2. They are ints, as every font setting in this
     * class is.
     */
    public static final int BONUS_GAME_FONT = 4;
    public static final int ROUND_FONT = 2;

    // CONSTANTS Related to Text Extra Padding
    public static final int RESULT_TEXT_PADDING = 3;
    
    public static final boolean LEAVE_BACKLIGHT_ON = false;

    public static final boolean FLIPPING_MATH_APPLY_CARD_OFFSET = false;

    public static final boolean USE_NORMAL_SPEED = true;

    public static final boolean ENABLE_FILTERING = false;

    public static final boolean ENABLE_ANTIALIASING = true;

    public static final boolean CACHE_RESOURCES = false;

    public static final boolean CACHE_PAK_CONTENT = false;

    public static final int SPIDERS_WEB_Y_OFF = 28;

    /**
     * The single-selection touch delay of 5 is the same value as SOFT_KEYBOARD_BUTTON_DELAY, but
     * each is its own literal.
     */
    public static final boolean SINGLE_SELECTION_MENU = true;
    public static final int SINGLE_SELECTION_MENU_TOUCH_DELAY = 5;

    /**
     * The input event delay is 25, the same as NON_INGAME_REFRESH_DELAY.
     */
    public static final int DELAY_IN_SYSTEM_INPUT_EVENTS = 25;
    public static final int OVERLAY_Y_OFFSET_FROM_BG = 6;

    public static final int PHONE_IMAGE_Y_OFFSET = 11;

    /**
     * The form line limit is 8 and is unrelated to MENU_MAX_OPTIONS, which is 10.
     */
    public static final int FORM_MAX_LINES = 8;
    public static final boolean USE_DOUBLE_DEMO_TEXTS_ON_SPLASH = true;

    public static final boolean SHOW_WHAT_BALL_TO_LOOK_FOR_EXTRA = false;

    public static final boolean HAS_MAIN_MENU_BORDERS = true;
    public static final boolean USE_DOUBLE_LINE_BORDER = true;
    /**
     * The menu top sits at 140. LIGHT_SWITCHES_USE_WINDOW_POS_ARRAY is true, and the table it
     * names is declared near the end of the class.
     */
    public static final int MENU_TOP_Y_POSITION = 140;
    public static final boolean LIGHT_SWITCHES_USE_WINDOW_POS_ARRAY = true;

    public static final boolean ANIMATED_LOADING = true;

    // Light Switches
    public final static int WINDOW_OFFSET_X = 44;
    /**
     * These three values, 44, 166 and 72, are separate from the 24-entry LIGHT_SWITHES_WINDOWS_POS
     * table further down. Neither is computed from the other.
     */
    public final static int WINDOW_OFFSET_Y = 166;
    public final static int WINDOW_GAP = 72;

    public static final boolean USE_ALTERNATIVE_BRAIN_GRAPH = true;
    public static final boolean USE_PNG_WINDOWS = true;

    // Actual Exercise Gameplay Customizations
    public static final int MAX_LEAVES_CAN_FALL = 42;
    public static final boolean FALL_DONT_USE_PALETTE = true;
    /**
     * The horizontal UFO gap is 60 and the vertical one is 90.
     */
    public final static int GAP_X_BETWEEN_UFOS = 60;
    public final static int GAP_Y_BETWEEN_UFOS = 90;
    /**
     * ALIEN_IN_UFO_Y (223) lies 36 below ALIEN_UFO_Y (187). ALIEN_MAN_Y is 196.
     */
    public static final int ALIEN_UFO_X = 2;
    public static final int ALIEN_UFO_Y = 187;
    public static final int ALIEN_IN_UFO_X = 145;
    public static final int ALIEN_IN_UFO_Y = 223;
    public static final int ALIEN_MAN_Y = 196;
    public static final boolean USE_MULTI_COLOUR_BOXES = false;
    public static final boolean SKIP_PROFESSOR_COUNTDOWN_ON_BONUS_GAMES = true;
    public static final boolean USE_FULL_TEXTS_ON_TABLE = true;
    public static final boolean SEPERATE_TIME_LIVES_TEXTS = false;
    public static final boolean USE_BLINKING_CURSOR = true;
    public static final boolean USE_TITLE_HEADING_IN_TOP_PERFORMERS = true;
    public static final boolean COMPRESS_TODAYS_EXERCISES = false;
    /**
     * The key repeat time is 1000. TANGRAM_SHOW_TIME and CRATE_SHOW_TIME are both 20.
     */
    public static final int INPUT_KEY_REPEAT_TIME = 1000;
    public static final int TANGRAM_SHOW_TIME = 20;
    
    public static final int KAKUR_DIFFICULT_START = 30;

    public static final boolean CREATE_NEW_IMAGE_WHILE_DIVIDING_INSTEAD_OF_REUSE = true;

    public static final boolean TOP_BAR_TOUCH_USE_SPRTES = true;
    /**
     * LIMIT_CARD_NUMBER is 5, while MAX_CARDS_CAN_BE_FLIPPED, declared further down, is 2.
     */
    public static final int LIMIT_CARD_NUMBER = 5;
    public static final boolean SHORTEN_MONTH_STRING = false;
    public static final int DAY_STRING_X_OFF = 0;
    public static final int MONTH_STRING_Y_OFFSET = 0;
    public static final boolean USE_SHORTEN_VERSION_OF_GENIUS_SCORE = false;
    
    public static final boolean REMOVE_WEIRD_ARROW_OFFSET = true;
    public static final boolean TRANSITION_FRAME_VERTICALY = false;

    public static final int GRID_BONUS_GAME_OFFSET = 24;
    public static final int CRATE_SHOW_TIME = 20;
    public static final int CRATE_ROTATE_SENSOR_ANGLE = 45;

    public static final boolean USE_VECTOR_ANIMATION = true;

    public static final int FAST_FOOD_RECT_SIZE = 24;

    /**
     * The bottom-left y of 180 is 80 below the top-left y of 100.
     */
    public static final int CHEMICAL_REACTION_TOP_LEFT_Y = 100;
    public static final int CHEMICAL_REACTION_TOP_LEFT_X = 56;
    public static final int CHEMICAL_REACTION_BOTTOM_LEFT_Y = 180;
    /**
     * This is built from CHEMICAL_REACTION_TOP_LEFT_X, so it is 56 and still a compile-time
     * constant. Editing the top-left x moves this value with it, which a separate literal would
     * not.
     */
    public static final int CHEMICAL_REACTION_BOTTOM_LEFT_X = CHEMICAL_REACTION_TOP_LEFT_X;

    public static final int SUDOKU_TIME_OFFSET_Y = 16;
    public final static int CELL_HEIGHT_EXTRA_PADDING = 3;
    public final static int SUDOKU_GRID_DIGITS_Y_OFFSET = 0;
    /**
     * The sudoku grid offset is 30 and SUDOKU_TIME_OFFSET_Y is 16. CELL_HEIGHT_EXTRA_PADDING adds
     * 3.
     */
    public final static int SUDOKU_GRID_OFFSET_Y = 30;
    public static final boolean SUDOKU_USING_TOUCH_AND_KEYPAD = true;

    /**
     * The sudoku round indicator sits at 100, which is 40 below the general value of 60.
     */
    public final static int ROUND_INDICATOR_Y = 60;
    public final static int ROUND_INDICATOR_Y_SUDOKU = 100;

    /**
     * Each MIN and MAX pair here keeps min at or below max: delta 1 to 4, amplitude 0 to 8, zigzag
     * 4 to 8. Swapping a pair would break that order.
     */
    public final static int BUBBLE_MAX_DELTA = 4;
    public final static int BUBBLE_MIN_DELTA = 1;

    public final static int BUBBLE_MAX_SIN_AMP = 8;
    public final static int BUBBLE_MIN_SIN_AMP = 0;
    public final static int BUBBLE_SIN_MIN_ZIGZAGNESS = 4;
    public final static int BUBBLE_SIN_MAX_ZIGZAGNESS = 8;

    /**
     * Top speeds rise by 2 for each difficulty: 4, 6 and 8.
     */
    public final static int TOP_SPEED_EASY = 4;
    public final static int TOP_SPEED_MEDIUM = 6;
    public final static int TOP_SPEED_HARD = 8;

    // Top Daily Performers constants
    public final static int TOP_DAILY_PERFORMERS_PROFILES_BOX_PADDING = 6;
    public final static int TOP_DAILY_PERFORMERS_PROFILES_BOX_TEXT_OFFSET_Y = 3;
    public final static int TOP_DAILY_PERFORMERS_PROFILES_OFFSET_Y = 10;
    public final static int TOP_DAILY_PERFORMERS_PROFILES_GAP = 5;
    public final static int TOP_DAILY_PERFORMERS_TOP_Y = 53;
    public final static int TOP_DAILY_PERFORMERS_GRAPH_OFFSET = 0;
    public final static int TOP_DAILY_PERFORMERS_WHITE_BG_HEIGHT = 210;
    public final static boolean USE_THUMBNAIL_IN_TOP_DAILY_PERFORMERS = true;
    public final static int MEDALS_ON_DIFFICULTY_OFFSET_Y = 0;
    /**
     * The compare thumbnail is square at 24 by 24. The compare graph width is 200, next to its
     * title x of 214.
     */
    public final static int COMPARE_DAILY_EXERCISE_THUMBNAIL_HEIGHT = 24;
    public final static int COMPARE_DAILY_EXERCISE_THUMBNAIL_WIDTH = 24;
    public final static int COMPARE_PROFILE_GRAPH_TITLE_X = 214;
    public final static int COMPARE_PROFILE_GRAPH_TITLE_Y = 215;
    public final static int COMPARE_PROFILE_GRAPH_WIDTH = 200;

    // Perfect Pour constants
    public final static float PERFECT_FILL_DIV = 20.0f;
    
    public final static float PERFECT_POURING_START_ANGLE = 15.0f;
    
    /**
     * 0.8f has no exact binary float value and is stored as about 0.800000012. Equality tests
     * against results built from it may not hold exactly.
     */
    public final static float PERFECT_POUR_ANGLE_DIV = 0.8f;
    
    /**
     * The fill range runs from 25 to 75, a span of 50. Min must stay below max for the range to be
     * non-empty.
     */
    public final static int PERFECT_MAX_FILL = 75;
    public final static int PERFECT_MIN_FILL = 25;
    
    /**
     * The differences fall by half from one level to the next: easy 20, master 10, genius 5. The
     * show times fall by 20 each step: 60, 40 and 20.
     */
    public final static int PERFECT_EASY_SHOW_TIME = 60;
    public final static int PERFECT_EASY_DIFF = 20;
    public final static int PERFECT_GENIUS_DIFF = 5;
    
    public final static int PERFECT_MASTER_DIFF = 10;
    public final static int PERFECT_GENIUS_SHOW_TIME = 20;
    public final static int PERFECT_MASTER_SHOW_TIME = 40;
    /**
     * Tail lengths shrink as difficulty grows: 100, 30, then 10.
     */
    public final static int TAIL_LENGTH_EASY = 100;
    public final static int TAIL_LENGTH_MEDIUM = 30;
    public final static int TAIL_LENGTH_HARD = 10;
    
    //Exercise Times
    public final static int EXERCISE_TIME_LIGHT_SWITCHES = 200;
    public final static int EXERCISE_TIME_MISSING_NUMBERS = 500;
    public final static int EXERCISE_TIME_TANGRAM = 800;
    public final static int EXERCISE_TIME_CHEMICAL_REACTION = 500;
    public final static int EXERCISE_TIME_SPIDERS_WEB = 600;
    public final static int EXERCISE_TIME_FIZZY_FLAT = 400;
    public final static int EXERCISE_TIME_TELEPHONE_NUMBERS = 900;
    public final static int EXERCISE_TIME_PERFECT_POUR = 800;
    public final static int EXERCISE_TIME_SPOTLIGHT = 810;
    public final static int EXERCISE_TIME_HEAVYWEIGHT = 1000;
    public final static int EXERCISE_TIME_MOVING_SUM = 800;
    public final static int EXERCISE_TIME_BOUNCING_BALLS = 800;
    public final static int EXERCISE_TIME_CRATE_ROTATE = 500;
    public final static int EXERCISE_TIME_SHAPING_UP = 800;
    public final static int EXERCISE_TIME_FRUIT_BOX = 300;
    public final static int EXERCISE_TIME_UFO = 300;
    public final static int EXERCISE_TIME_FAST_FOOD = 300;
    public final static int EXERCISE_TIME_CONSTELLATIONS = 1152;
    public final static int EXERCISE_TIME_ALIEN_INVASION = 250;
    public final static int EXERCISE_TIME_FLIPPING_NUMBERS = 600;

    /**
     * This boolean sits among the exercise times but is unrelated to them.
     */
    public final static boolean USE_SYSTEM_GC = true;
    
    public final static int EXERCISE_TIME_FLIPPING_MATHS = 100;
    public final static int EXERCISE_TIME_FALL = 495;
    
    public final static int EXERCISE_TIME_PARTY_TIME = 125;
    public final static int EXERCISE_TIME_WATCHING_THE_BOX = 125;
    
    /**
     * All three buffering switches here are false, the grid, sudoku grid and clues alike.
     */
    public static final boolean USE_BUFFER_GRID = false;
    
    public static final boolean USE_BUFFER_SUDOKU_GRID = false;
    
    public static final boolean USE_BUFFER_CLUES = false;
    
    public static final boolean USE_GAMEBG_IN_EXERCISES = true;
    
    public static final int GRADIENT_INC_VALUE = 2;
    
    public static final boolean USE_SUDOKU_GRID_IMAGE = true;
    
    public static final boolean TODAYSGAMES_DRAW_TODAYS_DATE = true;
    
    /**
     * The table has 24 {x, y} rows, written as 6 lines of 4. Within each line x runs 106, 132,
     * 172, 198 and y stays fixed, so entry i is on line i / 4 and in column i % 4; for example,
     * index 9 is {132, 112}. final fixes only the reference, so its elements can still be
     * overwritten.
     */
    public final static int LIGHT_SWITHES_WINDOWS_POS[][] = {
            { 106, 38 }, { 132, 38 }, { 172, 38 }, { 198, 38 },
            { 106, 80 }, { 132, 80 }, { 172, 80 }, { 198, 80 },
            { 106, 112 }, { 132, 112 }, { 172, 112 }, { 198, 112 },
            { 106, 152 }, { 132, 152 }, { 172, 152 }, { 198, 152 },
            { 106, 185 }, { 132, 185 }, { 172, 185 }, { 198, 185 },
            { 106, 230 }, { 132, 230 }, { 172, 230 }, { 198, 230 }
        };
    public final static int BRAND_BACKGROUND = 0;
    
    public final static boolean USE_LOWER_CASE_CROSSPIX_MENU_TEXT = false;
    
    public final static boolean USE_SUDOKU_CURSOR = true;
    public final static boolean USE_ANIMATED_SUDOKU_CELLS = false;
    /**
     * The grid size is 33 and NUM_SUDOKUS is 50. Both are plain literals.
     */
    public static final int SUDOKU_GRID_SIZE = 33;
    public final static int NUM_SUDOKUS = 50;
    public final static boolean USE_JIGSAW = true;
    public final static boolean DRAW_RESULT_MEDAL = true;
    public final static boolean USE_BOX_DISAPPEAR = true;
    public final static boolean NO_PHOTO_ON_THANKYOU = false;
    
    
    /**
     * The eight values form four equal pairs: 15/15, 22/22, 45/45 and 15/15. Valid indexes are 0
     * to 7, and the elements can be changed at run time.
     */
    public static final int[] TILE_MIN_MAX = { 15, 15, 22, 22, 45, 45, 15, 15 };
    
    public static final int MENU_SELECTION_Y_OFFSET = -26;
    
    /**
     * The menu spacing table has eight entries, and only the first three are nonzero: 1, 15, 1.
     */
    public static final int MENU_SPACING[] = {1, 15,  1, 0, 0, 0, 0, 0};
    
    public static final int MENU_MAX_OPTIONS = 10;
    
    public static final int MENU_ARROW_SPACING = -6;
    
    public static final int GRAPH_EXTRA_OFFSET_Y = 17;
    
    public static final int GRAPH_HEADER_Y = 0;
    
    /**
     * GRAPH_VALUE_HEIGHT (170) is 10 less than GRAPH_HEIGHT (180). GRAPH_WIDTH is 183.
     */
    public static final int GRAPH_HEIGHT = 180;
    
    public static final int GRAPH_VALUE_HEIGHT = 170;
    
    public static final int GRAPH_WIDTH = 183;
    
    /**
     * The crate offset from the middle is 38. CRATE_GAP adds 2, and CRATE_MAX_VELOCITY is 16.
     */
    public static final int CRATES_OFFSET_FROM_MIDDLE = 38;
    
    public static final int CRATE_GAP = 2;
    
    public final static int DRAWN_KEYBOARD_X_OFFSET = 0;
    
    public static final int CRATE_MAX_VELOCITY = 16;
    
    public static final boolean USE_FILL_POLYGON = true;
    
    public final static int FREE_TRIAL_TEXT_Y_OFFSET = 0;
    
    public final static boolean CLOSE_RESOURCE_MASTER = true;
    
    public final static boolean DISABLE_PAYMENT_WARNING = true;
    
    public final static int COMPLETE_ZOOM_OUT_LEVEL = 0;
    
    public final static boolean USE_PNG_CARDS = true;
    
    public final static int FLIPPING_NUMBER_BOX_GAP_X = 0;
    public final static int FLIPPING_NUMBER_BOX_GAP_Y = 0;
    
    public final static boolean USE_TILES = true;
    
    /**
     * The profile cap is 3.
     */
    public final static int MAXIMUM_PROFILES = 3;
    
    /**
     * Only ZOOM_STEP (5) and ZOOM_STEP_IN (1) are positive. The two out steps are -2 and -1.
     */
    public static final int ZOOM_STEP = 5;
    public static final int ZOOM_STEP_OUT = -2;
    public static final int ZOOM_STEP_OUT_COMPLETE = -1;
    public static final int ZOOM_STEP_IN = 1;
    
    public final static boolean USE_MULTI_COLOUR_WEIGHTS = true;
    public final static int WEIGHTS_Y_OFFSET = -6;
    public final static boolean USE_MULTI_COLOUR_WEIGHTS_PALETTES = false;
    
    public final static boolean SCALE_THUMB = false;
    
    public final static int SCALE_THUMB_SIZE = 2;
    
    /**
     * The left scale id is 3 and the right is 1. They are distinct, so the two cannot be confused
     * by value.
     */
    public static final int LEFT_SCALE_ID = 3;
    public static final int RIGHT_SCALE_ID = 1;
    
    /**
     * Both scale tables hold four entries. Each ZOOMOUT_SCALE entry exceeds its SMALLSCREEN_SCALE
     * counterpart by 3, 3, 4 and 3, and each table starts and ends with the same value.
     */
    public static final int[] SMALLSCREEN_SCALE = {3, 5, 8, 3};
    
    public static final int[] ZOOMOUT_SCALE = {6, 8, 12, 6};
    
    public static final boolean USE_ABBREVIATED_NAME = false;
    
    public static final boolean USE_MULTI_SIZE_LENS = true;
    
    /**
     * There are three rows of 12 ints each. In the first two columns each row's range ends where
     * the previous row's begins (80-90, 70-80, 60-70), while columns three and four chain upward
     * (8-12, 12-18, 18-32). Each row is its own array, so a shorter row would throw on a column
     * index the others accept.
     */
    public static final int[][] FIZZY_DIFFICULTY_ARRAY = {
        {80,   90,   8,  12, 2, 2, 1, 1, 0, 0, 8, 8},
        {70,   80,  12,  18, 1, 2, 1, 1, 0, 8, 4, 8},
        {60,   70,  18,  32, 0, 2, 1, 4, 0, 8, 4, 8},
    };
    
    /**
     * MINIMUM_SLEEP is 0 and REFRESH_DELAY is 50.
     */
    public final static int MINIMUM_SLEEP = 0;
    public final static int REFRESH_DELAY = 50;
    public final static int FIZZY_FLAT_BUBBLES_Y_IN_BOTTLE = 54;
    public final static int STAT_Y_OFFSET = -5;
    /**
     * The flipping maths sum uses font 13, the highest font value in this class, with offsets of
     * 112 and 12.
     */
    public final static int FLIPPING_MATHS_SUM_FONT = 13;
    public final static int FLIPPING_MATHS_SUM_OFFSET_X = 112;
    public final static int FLIPPING_MATHS_SUM_OFFSET_Y = 12;    
    public final static boolean USE_REDUCED_SHAPES_LIST = false;
    /**
     * The shaping-up polygon is square at 64 by 64.
     */
    public final static int SHAPING_UP_POLYGON_HEIGHT = 64;
    public final static int SHAPING_UP_POLYGON_WIDTH = 64;
    /**
     * There are eleven rows of four ints. In every row the third value exceeds the first and the
     * fourth exceeds the second; the largest values are 247 and 256.
     */
    public final static int[][] TANGRAMS_BOUNDARIES =   {
        {19,  39, 234, 148},
        {21,  23, 233, 212},
        {24,  8,  191, 248},
        {76,  23, 171, 232},
        {6,   21, 207, 181},
        {0,   0,  204, 256},
        {3,   27, 247, 200},
        {7,   1,  154, 244},
        {49,  72, 169, 152},
        {11,  46, 242, 175},
        {1,   28, 245, 148}
    };
    
    /**
     * One button plus one gap spans 61 + 3 = 64 across and 49 + 3 = 52 down.
     */
    public final static int CALCULATOR_BUTTON_OFFSETX = 30;
    public final static int CALCULATOR_BUTTON_OFFSETY = 265;
    public final static int CALCULATOR_BUTTON_WIDTH = 61;
    public final static int CALCULATOR_BUTTON_HEIGHT = 49;
    public final static int CALCULATOR_BUTTON_GAP = 3;
    public final static int CALCULATOR_INPUTY = 64;
    public final static int CALCULATOR_FONT = 3;
    public final static int CALCULATOR_PLASTIC_COVER_X = 17;
    public final static int CALCULATOR_PLASTIC_COVER_Y = 107;
    
    /**
     * The glass range ends at 178 + 68 = 246, just short of the bottle's 248.
     */
    public final static int PERFECT_GLASS_LIQUID_HEIGHT = 68;
    public final static int PERFECT_GLASS_LIQUID_START = 178;
     
    public final static int FONT_SUDOKU = 11;
    public final static int SUDOKU_MAX_CELL_CAN_FLIP = 2;
    
    /**
     * NATIVE_NAME_ENTRY is true. The name input size is 56 and the cursor offset is 8.
     */
    public final static boolean NATIVE_NAME_ENTRY = true;
    public final static int MENU_WIDTH_PADDING = 18;
    public final static int INPUT_NAME_CURSOR_Y_OFFSET = 8;
    public final static int GAME_TEXT_INPUT_SIZE = 56;
    
    public final static int MAX_CARDS_CAN_BE_FLIPPED = 2;
    
    /**
     * Saved photos and loaded thumbnails share a 34 by 34 size. Changing one pair alone makes them
     * differ.
     */
    public final static int PROFILE_PHOTO_X = 80;
    public final static int SAVE_PROFILE_PHOTO_HEIGHT = 34;
    public final static int SAVE_PROFILE_PHOTO_WIDTH = 34;
    public final static int LOAD_PROFILE_THUMBNAIL_HEIGHT = 34;
    public final static int LOAD_PROFILE_THUMBNAIL_WIDTH = 34;
    
    public final static int PROFILE_TEXT_OFFSET_Y = 0;
    /**
     * The profile box height (100) matches PROFILE_DELETE_Y_OFF. DELETE_PROFILE_BOX_HEIGHT is 150.
     */
    public final static int PROFILE_BOX_HEIGHT = 100;
    public final static int PROFILE_BOX_GAP = 32;
    public final static int PROFILE_DELETE_Y_OFF = 100;
    public final static int PROFILE_DELETE_FONT = 0;
    
    public final static int DELETE_PROFILE_BOX_HEIGHT = 150;
    public final static int DELETE_PROFILE_TEXT_OFFSET_Y = 0;
    
    public final static boolean DEMO_MODE = false;
    public final static boolean REMOVE_CROSSPIX = false;
    
    /**
     * The background is 295 wide by 263 high, which is 25 narrower than the 320 no-background
     * width.
     */
    public final static int GAME_BACKGOUND_HEIGHT = 263;
    public final static int GAME_BACKGOUND_WIDTH =  295;
    
    
    public final static int CONSTELLATION_Y_OFFSET = -20;
    
    public static final boolean DO_NOT_SHAKE_STOPWATCH = false;
    
    public static final int RESULT_Y_OFFSET = 0;
    
    /**
     * Both terms are constants, so this is a compile-time constant equal to 80. Shifting it is
     * done by editing RESULT_Y_OFFSET, which is currently 0.
     */
    public static final int RESULT_Y = 80 + RESULT_Y_OFFSET;
    
    public static final int GAME_COMPLETE_TEXT_OFFSET_Y = 8;
    
    public static final int PARTY_ARROWS_Y_OFFSET = 0;
    
    /**
     * The preview is square at 184 by 184. PUZZLE_IMAGE_WIDTH is 300.
     */
    public static final int PREVIEW_HEIGHT = 184;
    public static final int PREVIEW_WIDTH = 184;
    
    public static final int PUZZLE_IMAGE_WIDTH = 300;

    // Moving Sum
    public final static int MOVING_SUM_IMAGES_X_OFF = 16;
    public final static int MOVING_SUM_IMAGES_Y_OFF = 8;
    public final static boolean MOVING_SUM_USE_IMAGES_FOR_NUMBERS = true;
    
    public static final boolean USE_PNG_SHAPES = true;
    /**
     * PNG shapes are 35 by 35, with a scale factor of 4.
     */
    public final static int USE_PNG_SHAPES_WIDTH = 35;
    public final static int USE_PNG_SHAPES_HEIGHT = 35;
    public final static int PNG_SHAPE_SCALE_FACTOR = 4;
    public final static int SCALE_ARMS_Y = 192;
    /**
     * SCALE_FACTOR and BALL_BOUNCE_HEIGHT_SCALE_FACTOR are both 133, but each is its own literal.
     */
    public final static int SCALE_FACTOR = 133;
    public final static int SCALE_TRAY_WIDTH = 82;
    public final static int BALL_BOUNCE_HEIGHT_SCALE_FACTOR = 133;
    public static final int BALL_BOUNCE_Y_POS = 210;
    public static final int BALL_BOUNCE_NUM_Y_OFF = -5;
    public static final int BALL_BOUNCE_NUM_X_OFF = 1;
    
    public final static int TEXTS_OFFSET_Y_WHEN_NO_MEDAL_PNG = 0;
    
    /**
     * The loading hold is 100. GAME_NUM_INPUT_Y_OFF is 166, the same as WINDOW_OFFSET_Y.
     */
    public final static int HOLD_TICK_DURRING_LOADING = 100;
    public final static int GAME_NUM_INPUT_Y_OFF = 166;   
    
    public static final boolean LOOSE_HAND = true;
    
    public static final boolean THREAD_YIELD = false;
    /**
     * Thread.NORM_PRIORITY is itself a constant, 5 in the middle of Thread's 1 to 10 range, so
     * this field is also inlined into its readers.
     */
    public static final int THREAD_PRIORITY = Thread.NORM_PRIORITY;
    
    /**
     * Each table in this group has three entries, kept in the same index order, 0 to 2. The paired
     * tables hold two-int rows, every cursor offset is zero, and the viewport offset is 180 at
     * every index.
     */
    public static final int[] CROSSPIX_imgClueWidth = {75, 77, 72};
    public static final int[] CROSSPIX_imgViewPortOffset = {180, 180, 180};
    public static final int[][] CROSSPIX_imgCrossOffset = {{0, 3}, {3, 3}, {2, 7}};
    public static final int[][] CROSSPIX_imgBlockOffset = {{-1, -1}, {1, -2}, {-1, -2}};
    public static final int[][] CROSSPIX_imgCursorOffset = {{0, 0}, {0, 0}, {0, 0}};
    public static final int[][] CROSSPIX_imgClueSideOffset = {{-2, 0}, {1, -1}, {-1, -1}};
    public static final int[][] CROSSPIX_imgClueTopOffset = {{-1, -1}, {2, -2}, {0, -2}};
}
