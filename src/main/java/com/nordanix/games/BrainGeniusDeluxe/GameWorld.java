package com.nordanix.games.BrainGeniusDeluxe;

import com.nordanix.tools.android.lcdui.Graphics;

//=============================================================================
//	The exercise being played: the game tables, the countdown, the rounds and
//	the final result of one exercise or bonus puzzle.
//=============================================================================
public class GameWorld implements Constants
{
	//-------------------------------------------------------------------------
	//	Game tables (index = game 0..27)
	//-------------------------------------------------------------------------
	public static String[] GAME_NAMES;
	public static String[] CATEGORY_NAMES;
	public static String[] GAME_TYPE_DESCRIPTIONS;
	public static String[] BONUS_NAMES;
	public static String[] DIFFICULTY_NAME;
	public static String[] MEDAL_NAMES;

	/** How an answer is given: 0 typed number, 1 choice, 2 the game's own class, 3 bonus puzzle. */
	public static final int[] GAME_TYPES		= {0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0,
												   0, 0, 0, 0, 0, 0, 2, 2, 2, 2, 3, 2, 3, 2};
	public static final int[] SUB_GAME_TYPES	= {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13,
												   14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27};
	/** Rows: 0 observation, 1 memory, 2 calculation, 3 reasoning; a new profile has the first of each. */
	public static final int[][] GAME_MENU		= {	{20, 5, 17, 16, 8, 2},
													{15, 3, 4, 14, 6, 11},
													{0, 10, 13, 1, 9, 19},
													{23, 18, 7, 22, 21, 12} };
	public static final int[] GAME_CATEGORIES	= {2, 2, 0, 1, 1, 0, 1, 3, 0, 2, 2, 1, 3, 2,
												   1, 1, 0, 0, 3, 2, 0, 3, 3, 3, 0, 0, 0, 0};
	public static final int[] BONUS_GAMES		= {24, 26, 25, 27};

	//-------------------------------------------------------------------------
	//	State shared with Engine and the hosted games
	//-------------------------------------------------------------------------
	public static boolean isBonusGame;
	/** 1 play, 2 round feedback, 3 final result, 4 countdown. */
	public static int state;
	public static DeviceImage imgSliderCamera;
	public static DeviceImage imgSliderCameraUse;
	public static int roundIndicatorY = DeviceConstants.ROUND_INDICATOR_Y;

	public static FizzyFlat fizzyFlatGame;
	public static PerfectPour perfectPourGame;
	public static Tangram tangramGame;
	public static CrateRotate crateRotateGame;

	public int subType;
	public DeviceImage slidingPuzzleBackground;
	public DeviceImage sudokuBackground;
	public int toolTips;
	public int gameTicker;
	public int imgSettingWidth;
	public int imgSettingHeight;

	/** The digits typed so far for the current answer. */
	public String[] userNumbers = new String[10];
	public String userNumberString = "";
	public int userNumberIndex;
	public int prevUserNumberIndex;

	private Engine engine;
	private int gameType;

	public GameWorld(Engine engine, int gameType, int subType)
	{
		this.engine = engine;
		this.gameType = gameType;
		this.subType = subType;
		roundIndicatorY = (subType == 24) ? DeviceConstants.ROUND_INDICATOR_Y_SUDOKU : DeviceConstants.ROUND_INDICATOR_Y;
		if (subType == 24 || subType == 25 || subType == 27)
		{
			sudokuBackground = new DeviceImage(Resources.SUDOKU_BACKGROUND_PNG);
		}
		else if (subType == 26)
		{
			slidingPuzzleBackground = new DeviceImage(Resources.SLIDINGPUZZLE_BACKGROUND_PNG);
		}
		state = 4;
	}

	public void tick()
	{
	}

	public void paint(Graphics g)
	{
	}

	public void endCountDown()
	{
	}

	public void proceedFromFinalResult()
	{
	}

	public void setCursor(int cursor)
	{
	}

	public void touchSudokuGrid(int x, int y)
	{
	}

	/** Keeps a bonus puzzle's time (ms) as the profile's best when it is lower. */
	public static void saveBousGameBestTime(int time)
	{
		Engine.currentProfile.recordBonusTime(Engine.currentGameIndex, Engine.currentDifficulty, time);
	}

	//-------------------------------------------------------------------------
	//	Drawing helpers
	//-------------------------------------------------------------------------
	/** A screen's title, centred in the top bar. */
	public static void paintTitle(Graphics g, String title)
	{
		if (title != null)
		{
			FontMgr.drawString(TITLE_HEADER_FONT, g, title, 160, 12, 17);
		}
	}

	/** A line two pixels thick. */
	public static void drawThickLine(Graphics g, int colour, int x1, int y1, int x2, int y2)
	{
		int dx = (Math.abs(x2 - x1) >= Math.abs(y2 - y1)) ? 0 : 1;
		g.setColor(colour);
		g.drawLine(x1, y1, x2, y2);
		g.drawLine(x1 + dx, y1 + 1 - dx, x2 + dx, y2 + 1 - dx);
	}

	public static void paintOutlinedRect(Graphics g, int x, int y, int w, int h, int fillColour, int outlineColour)
	{
		g.setColor(fillColour);
		g.fillRect(x, y, w, h);
		g.setColor(outlineColour);
		g.drawRect(x, y, w, h);
	}

	/** Sprites are drawn for the 320x480 screen they were made for, so no scaling applies. */
	public static int scaleToBaseX(int x)
	{
		return x;
	}

	public static int scaleToBaseY(int y)
	{
		return y;
	}

	public static int scaleGameX(int x)
	{
		return x;
	}

	public static int scaleGameY(int y)
	{
		return y;
	}
}
