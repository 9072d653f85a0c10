/*
 * Collects the shared constants that game classes pick up by implementing this interface, as
 * DeluxeGame does. They cover debug switches, key bit masks, RGB colours and font indices, plus
 * command ids for media, network client, camera and device requests, and music, sound and video
 * ids. The values carry no behaviour of their own. They only mean something where other code
 * compares or indexes with them, so changing one changes every place that uses it.
 */
package com.nordanix.games.BrainGeniusDeluxe;

public interface Constants {

	boolean DEBUG = false;
	boolean DEBUG_TIMING = false;

	int DEMO_LENGTH = 30;

	/**
	 * Each key is its own bit, so several can be tested or combined in one int; for example
	 * K_UP|K_FIRE is 0x11, and K_NOKEY is the empty mask.
	 */
	int K_NOKEY = 0x00000000;
	int K_UP = 0x00000001;
	int K_DOWN = 0x00000002;
	int K_LEFT = 0x00000004;
	int K_RIGHT = 0x00000008;
	int K_FIRE = 0x00000010;
	int K_FIRE2 = 0x00000020;
	int K_UL = 0x00000100;
	int K_UR = 0x00000200;
	int K_DL = 0x00000400;
	int K_DR = 0x00000800;
	int K_STAR = 0x00001000;
	int K_OTHER = 0x00002000;
	int K_POUND = 0x00004000;
	int K_SOFT_MENU = 0x00008000;
	int K_WHEEL_UP = 0x00010000;
	int K_WHEEL_DOWN = 0x00020000;
	int K_WHEEL_LEFT = 0x00040000;
	int K_WHEEL_RIGHT = 0x00080000;
	int K_WHEEL_CLICK = 0x00100000;
	int K_NUM1 = 0x00200000;
	int K_NUM3 = 0x00400000;
	int K_ENTER = 0x00800000;
	/**
	 * The two soft keys take bits 0x40 and 0x80, the gap between K_FIRE2 and K_UL, so every key
	 * mask here stays distinct.
	 */
	int K_SOFT_BACK = 0x00000080;
	int K_SOFT_SELECT = 0x00000040;
	int K_DEL = 0x01000000;

	/** Colours **/
	int COL_WHITE = 0xFFFFFF;
	/**
	 * Colours are 24-bit 0xRRGGBB values with no alpha byte.
	 */
	int COL_BLACK = 0x000000;
	int COL_RED = 0xc4051b;
	int COL_GREEN = 0x59ac4c;
	int COL_GREY = 0x848284;
	int COL_BLUE = 0x0000FF;
	int COL_YELLOW = 0xf9f607;

	int COL_MENU_BG = 0x1a4a68;
	int COL_MENU_PRESENTER = 0xa4b09d;
	int COL_MENU_SELECTED = 0xff7372;
	int COL_MENU_PRESENTER_OUTLINE = 0x808080;

	int COL_SHAPING_LINE = 0xEEDA37;

	int COL_TIMER_RECT = 0x315952;

	int COL_TOUCHPAD = 0x76bbe1;
	
	
	/*
	 * Statuses given to the user
	 */
	int STATUS_FONT = 0;
	
	int SYSTEM_LARGE_BOLD = 15;
	int SYSTEM_LARGE = 16;
	int SYSTEM_MEDIUM = 17;
	
	/**
	 * The status, menu, dialog and small black font ids all share the value 0.
	 */
	int MENU_FONT = 0;
	int DIALOG_FONT = 0;

	int TITLE_HEADER_FONT = 19;
	int SPIDERWEB_FONT = 20;

	
	int SMALL_BLACK_FONT = 0;
	int SMALL_WHITE_FONT = 2;
	
	int LARGE_BLACK_FONT = 5;
	int LARGE_WHITE_FONT = 1;
	int LARGE_BLACK_NOTEPAD_FONT = 6;
	int LARGE_RED_FONT = 18;
	
	int LARGE_NUMBER_FONT_BLACK = 3;
	int LARGE_NUMBER_FONT_BLUE = 13;
	
	int LARGE_BAR_NUMBER_FONT_RED = 7;
	int LARGE_BAR_NUMBER_FONT_BRONZE = 8;
	int LARGE_BAR_NUMBER_FONT_SILVER = 9;
	int LARGE_BAR_NUMBER_FONT_GOLD = 10;
	
	int LARGE_SUDOKU_NUMBER_FONT = 11;
	int LARGE_FINAL_SCORE_FONT = 12;
	
	int SMALL_NUMBER_FONT_GREY = 14;
	int SMALL_NUMBER_FONT_BLACK = 4;
	
	
	int NUMBERS_SMALL_FONT_GREY = 0;
	int NUMBERS_SMALL_FONT = 2;

	int MEDIA_INIT = 0;
	// initialises and starts at the start of the file
	int MEDIA_STOP = 1;
	// stops and resets the media player
	int MEDIA_RESUME = 2;
	// resumes playing at the current point
	int MEDIA_PLAY = 3;
	// just plays
	int MEDIA_PREPARE = 4;
	// prepares to play
	int MEDIA_IS_FINISHED = 5;
	// determines if the track has finished
	int MEDIA_DEINIT = 6;

	/**
	 * Client commands start at 10 and camera commands at 22, so neither range overlaps the media
	 * commands 0 to 6.
	 */
	int CLIENT_INIT = 10;
	int CLIENT_START = 11;
	int CLIENT_STOP = 12;
	int CLIENT_SEND_NAME = 13;
	int CLIENT_SEND_UPLOAD = 14;
	int CLIENT_REQUEST_LEADERBOARD = 15;
	int CLIENT_SEND_RESPONSE = 16;

	/**
	 * The highest font id above is 20, so a count of 21 covers indices 0 to 20.
	 */
	int FONT_COUNT = 21;

	int CAMERA_INIT = 22;
	int CAMERA_GOFROMCAMERA = 24;
	int CAMERA_CLOSE = 23;

	// Music Files
	int MUSIC_THEME = 0;
	int MUSIC_MUSEUM = 1;
	
	int MUSIC_BG1 = 2;
	int MUSIC_BG2 = 3;
	int MUSIC_BG3 = 4;

	int MUSIC_WIN = 5;
	int MUSIC_LOSE = 6;
	int MUSIC_SOUNDON = 7;

	// Sound Effects
	int SOUND_CORRECT = 4;
	/**
	 * Sound ids reuse values already given to music ids; for example 4 is both MUSIC_BG3 and
	 * SOUND_CORRECT.
	 */
	int SOUND_INCORRECT = 5;
	int SOUND_CLICK = 2;
	int SOUND_CONFIRM = 3;

	int SOUND_BAD = 1;
	int SOUND_GOOD = 6;
	int SOUND_GLU = 7;

	// video files
	int VIDEO_GLU = 8;

	
	/** device property handlers **/
	int DEVICE_PLATFORM_REQUEST = 0;
	int DEVICE_INIT_FONT = 1;
	int DEVICE_INIT_FLIP_IMAGE = 2;
	
	
}
