/*
 * Runs a picture-logic puzzle in which the player fills grid cells to match run-length clues taken
 * from a hidden solution grid. MenuLoadPuzzle maps a theme and puzzle index to a puzzle group and
 * resource id. LoadPuzzle then fills solutionGrid from packed row bits or from the editor
 * bitfields, builds the clues, sizes the tiles and viewport, and resets play. Each tick, runState
 * reads input, steps any tile zoom, eases the scroll toward the cursor and, once bLevelCleared is
 * set, walks completeState through the reveal sequence; paintState draws whichever curState is
 * current. Nearly all state is static and shared with Engine and GameWorld, so only one puzzle is
 * live at a time, and the instance only forwards tick and paint and keeps its own ready/playing
 * flag.
 */
package com.nordanix.games.BrainGeniusDeluxe;

import com.nordanix.tools.android.lcdui.Graphics;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Array;

public class CrossPix implements Constants {

	/**
	 * Values of the instance field state. tick promotes GS_READY to GS_PLAYING once and from then
	 * on runs runState on each call; any other value makes tick ask Engine to close the game
	 * world.
	 */
	private static final int GS_READY = -1;
	private static final int GS_PLAYING = 0;
	private static final int GS_GAMEOVER = 1;
	private static final int GS_COMPLETE = 2;

	// Game States
	public static final int GAME_INIT = 0;
	public static final int GAME_MENU = 1;
	public static final int GAME_PLAY = 2;
	public static final int GAME_NEXT_LEVEL = 3;
	public static final int GAME_LEVEL_COMPLETE = 4;
	public static final int GAME_OVER = 5;
	public static final int GAME_USE_HINT = 6;
	public static final int GAME_HINT = 7;
	public static final int GAME_TUTORIAL = 8;
	public static final int GAME_GFX_MENU_SUPER_INIT = 11;
	public static final int GAME_GFX_MENU_SUPER = 12;
	public static final int GAME_GFX_MENU_PUZZLE_INIT = 13;
	public static final int GAME_GFX_MENU_PUZZLE = 14;

	private static final boolean INFINITE_LIVES = false;

	public static final byte PROFF_EXPRESSION_NORMAL = 0;
	public static final byte PROFF_EXPRESSION_BLINK = 1;
	public static final byte PROFF_EXPRESSION_HAPPY = 2;
	public static final byte PROFF_EXPRESSION_CRY = 3;
	public static final byte PROFF_EXPRESSION_TALK = 4;
	public static final long proffExpressionTime = 2500;
	public static byte proffExpression = 0;
	public static long proffExpressionStartTime = 0;

	// Complete State Types
	private static final int COMPLETE_STATE_START = 1;
	private static final int COMPLETE_STATE_CENTRE = 2;
	private static final int COMPLETE_STATE_CENTRE_MOVE = 3;
	private static final int COMPLETE_STATE_ZOOM_OUT = 4;
	private static final int COMPLETE_STATE_FILL_GRID = 5;
	private static final int COMPLETE_STATE_FRAME = 6;
	public static final boolean USE_IMAGE_GRID = true;
	
	private static final int COMPLETE_STATE_END = 99;
	
	private static final int PUZ_ANIMAL = 0;
	private static final int PUZ_CLOTHES = 1;
	private static final int PUZ_FAST_FOOD = 2;
	private static final int PUZ_FRUIT = 3;
	private static final int PUZ_SCHOOL = 5;
	private static final int PUZ_SEA = 7;
	private static final int PUZ_VEHICLE = 6;
	
	private static final int PUZ_TOOL = 8;
	private static final int PUZ_SPORTS = 0;
	private static final int PUZ_COUNTRIES = 4;
	private static final int PUZ_TRAINER = 0;
	private static final int PUZ_MUSICAL = 9;
	
	private static final int PUZ_EDITOR = 10;

	/**
	 * Puzzle group numbers as stored at the even positions of puzzleStructure. setPuzzleImage
	 * loads the 15, 10 and 5 sized image sets for groups 0, 1 and 2, and PUZ_ID_SUPER (3) is the
	 * group of the four super themes.
	 */
	private static final int PUZ_ID_15 = 0;
	private static final int PUZ_ID_10 = 1;
	private static final int PUZ_ID_5 = 2;

	private static final int PUZ_SUPER_1 = 0;
	private static final int PUZ_SUPER_2 = 1;
	private static final int PUZ_SUPER_3 = 2;
	private static final int PUZ_SUPER_4 = 3;

	private static final int PUZ_BIRD = 1;
	public static final int PUZ_ID_SUPER = 3;

	private static final int PUZ_SUPER_H = 3;
	private static final int PUZ_SUPER_W = 3;

	// Themes
	public static final int THEME_TRAINER = 0;
	/**
	 * Theme numbers index the puzzleStructure pairs (at theme * 2), bfPuzzleComplete, CSMapping,
	 * frameBGColor and puzzleMidiStructure. Each theme also owns ten slots of the best-time and
	 * best-lives tables, starting at theme * 10.
	 */
	public static final int THEME_SPORTS = 1;
	public static final int THEME_CLOTHES = 2;
	public static final int THEME_ANIMAL = 3;
	public static final int THEME_SUPER_1 = 4;
	public static final int THEME_BIRD = 5;
	public static final int THEME_FAST_FOOD = 6;
	public static final int THEME_FRUIT = 7;
	public static final int THEME_SUPER_2 = 8;
	public static final int THEME_COUNTRIES = 9;
	public static final int THEME_SCHOOL = 10;
	public static final int THEME_VEHICLE = 11;
	public static final int THEME_SUPER_3 = 12;
	public static final int THEME_SEA = 13;
	public static final int THEME_TOOL = 14;
	public static final int THEME_MUSICAL = 15;
	public static final int THEME_SUPER_4 = 16;
	public static final int THEME_EDITOR = 17;
	
	/**
	 * Cell values of gameGrid. solutionGrid holds only 0 and 1, so a placed block (1) can be
	 * compared directly against the solution cell.
	 */
	private static final int TILE_BLANK = 0;
	private static final int TILE_BLOCK = 1;
	private static final int TILE_CROSS = 2;

	// Tutorial States
	public static final int TUTORIAL_INTRO = 0;
	public static final int TUTORIAL_INTRO_2 = 1;
	public static final int TUTORIAL_CORRECT = 2;
	public static final int TUTORIAL_WRONG = 3;
	public static final int TUTORIAL_CROSS = 4;
	public static final int TUTORIAL_COMPLETE = 5;
	public static final int TUTORIAL_FILL_ROW = 6;
	public static final int TUTORIAL_FILL_COLUMN = 4;
	public static final int TUTORIAL_EXPLAIN_NUMBERS = 2;
	public static final int TUTORIAL_EXPLAIN_COLUMN = 3;
	public static final int TUTORIAL_EXPLAIN_ROW = 5;
	public static final int TUTORIAL_PRAISE_COLUMN_ROW = 7;
	public static final int TUTORIAL_FINAL_COLUMN = 10;
	public static final int TUTORIAL_FINAL_COLUMN_2 = 11;
	public static final int TUTORIAL_EXPLAIN_CROSS = 8;
	public static final int TUTORIAL_FLASH_CROSS = 9;
	public static int TutorialState = TUTORIAL_INTRO;
	public static int prevTutorialState = TUTORIAL_INTRO;
	public static final int TUTORIAL_CONGRATS = 13;
	public static final int TUTORIAL_FLASH_FINAL_COLUMN = 12;
	public static final int TUTORIAL_END = 14;
	public static final int TUTORIAL_PLACE_WRONG = 20;

	/**
	 * While set, placeBlock never finishes the puzzle or costs a life (a wrong block sets
	 * bTutorialWrong instead), and LoadPuzzle skips loading the puzzle pictures.
	 */
	public static boolean bTutorial = false;
	public static boolean bTutorialWrong = false;
	public static boolean bNextTutorialState = false;

	// Tutorial Constants
	public static final int TutorialFlashColor1 = 0xB73D76;
	public static final int TutorialFlashColor2 = 0xFF9AB5;
	/**
	 * Column and row indices to flash. While either array is non-null, drawCluesBuffer advances
	 * gradientCounter and repaints the matching clue buffer every frame, and the clue painters
	 * blend those lines between the two flash colours.
	 */
	public static byte TutorialFlashColumn[];
	public static byte TutorialFlashRow[];
	public static final int TutorialFlashRippleDelay = 250;
	public static byte TutorialFlashRippleCount = 0;
	public static long TutorialFlashRippleTime = 0;

	// Constants
	private static int VIEWPORT_EDGE_H;
	/**
	 * Derived by initGrid from the board size and the tile size. MID is the scroll offset that
	 * centres the cursor tile, and EDGE is the largest scroll offset allowed, never below zero.
	 */
	private static int VIEWPORT_EDGE_W;
	private static int VIEWPORT_MID_Y;
	private static int VIEWPORT_MID_X;
	private static int VIEWPORT_TILE_H;
	private static int VIEWPORT_TILE_W;

	/**
	 * Set in runState's GAME_INIT step; BOARD_WIDTH is fixed at 319 pixels, while the other three
	 * follow Device.
	 */
	private static int BOARD_WIDTH;
	private static int BOARD_HEIGHT;
	private static int DEVICE_HEIGHT;
	private static int DEVICE_WIDTH;

	// Global Constants
	public static final int dialogGap = 5;

	private static final int smallScreenGap = 3;

	/**
	 * Pixel gaps between the clue numbers and the grid edge, shared by all three clue painters.
	 */
	private static int CLUE_TOP_YOFFSET = 2;
	private static int CLUE_SIDE_XOFFSET = 1;

	/**
	 * Per-group tables indexed through curPuzzleGroup. TILE_MIN_MAX holds one minimum/maximum
	 * tile-size pair per group, read at curPuzzleGroup * 2 and curPuzzleGroup * 2 + 1.
	 * SMALLSCREEN_SCALE gives the minimap pixels per cell, and ZOOMOUT_SCALE the tile size used
	 * for the final reveal.
	 */
	private static int TILE_MIN_MAX[] = DeviceConstants.TILE_MIN_MAX;
	private static int SMALLSCREEN_SCALE[] = DeviceConstants.SMALLSCREEN_SCALE;
	private static int ZOOMOUT_SCALE[] = DeviceConstants.ZOOMOUT_SCALE;

	/**
	 * Completion animation state. transitionX counts the pixels the grid still has to slide,
	 * transitionY is the revealed picture height, and transitionGradient is the 0 to 100 fade
	 * passed to gradientColor. bHideClues removes the clue numbers once the solution is shown.
	 */
	private static final int TRANSITION_SPEED = 3;
	private static int transitionGradient = 0;
	private static int transitionY = 0;
	private static int transitionX = 0;
	private static boolean bHideClues = false;

	/**
	 * Per-line progress. TopDone and SideDone mark whole columns and rows as solved; TopDoneSub
	 * and SideDoneSub hold one flag per clue number, at bit index + 1 as read by bBitFlag, for
	 * runs already matched. Matched runs are drawn in the smaller font.
	 */
	private static boolean TopDone[];
	private static boolean SideDone[];
	private static byte TopDoneSub[];
	private static byte SideDoneSub[];

	private static int markCrossX = -1;
	private static int markCrossY = -1;

	/**
	 * The cursor is kept both in pixels (a multiple of the tile size) and as a tile index.
	 * runState derives cursorTileX/Y from the pixels every tick, while placeBlock and placeCross
	 * overwrite the tile index directly. mapMX and mapMY are the current scroll offsets in pixels.
	 */
	public static int cursorX = 0, cursorY = 0;
	private static int cursorTileX = 0, cursorTileY = 0;
	public static int mapMX;
	public static int mapMY = 0;
	private static int scrollSpeed = 2;

	/**
	 * Clue lists per column and per row, rebuilt by initGrid from solutionGrid. Each list ends at
	 * its first 0, and a 0 in slot 0 marks a line with no blocks at all.
	 */
	private static int clueTop[][];
	private static int clueSide[][];
	private static int clueSideWidth = 0;

	/**
	 * Player grid indexed [x][y] and holding TILE_* values. solutionGrid has the same square
	 * shape, with 1 where a block belongs; gameGridW and gameGridH both equal the size LoadPuzzle
	 * read.
	 */
	public static int gameGrid[][];
	private static int solutionGrid[][];
	public static int gameGridW;
	public static int gameGridH;

	// Image Buffers
	public static Graphics gBuffGrid;
	public static DeviceImage imgBuffGrid;
	public static Graphics gBuffClueTop;
	public static DeviceImage imgBuffClueTop;
	public static Graphics gBuffClueSide;
	public static DeviceImage imgBuffClueSide;
	/**
	 * Dirty flags for the grid and clue buffers. RedrawGrid sets all three, and drawCluesBuffer
	 * clears the two clue flags after repainting.
	 */
	private static boolean bBufferGridRedraw = true;
	private static boolean bBufferClueSideRedraw = true;
	private static boolean bBufferClueTopRedraw = true;

	public static int curState = GAME_INIT;

	/**
	 * Current tile size in pixels, the same for width and height. imgBlocks is indexed by this
	 * value, so a block image must exist for every size reached while zooming.
	 */
	public static int TILE_W = 0;
	public static int TILE_H = 0;
	private static int MAX_TILE_W = 0;
	private static int MIN_TILE_W = 0;

	/**
	 * Top-left corner of the visible grid on screen, placed by initGrid and shifted left by the
	 * completion slide.
	 */
	public static int VIEWPORT_X = 0;
	public static int VIEWPORT_Y = 0;
	private static int VIEWPORT_W = 180;
	private static int VIEWPORT_H = 180;

	// Cursor mode
	public static int markState = 0;
	/**
	 * Marking modes held in markState. placeCross writes a cross for MARK_CROSS and a blank for
	 * MARK_BLANK, and changes no cell for the other modes.
	 */
	public static int MARK_IDLE = 0;
	public static int MARK_BLOCK = 1;
	public static int MARK_CROSS = 2;
	public static int MARK_BLANK = 3;
	public static int MARK_STOP = 4;
	/**
	 * Counts ticks since the last wrong block. placeBlock resets it to 0, and input handling keeps
	 * bCursorWrong raised until it reaches cursorWrongTime, so the cursor row and column flash in
	 * the cross colour for five ticks.
	 */
	private static int cursorWrongCounter = 5;
	private static final int cursorWrongTime = 5;
	public static boolean bCursorWrong = false;
	public static boolean bMarkBlockStop = false;

	// Zoom
	private static int zoomDir = 1;
	/**
	 * Zoom target and font choice. While TILE_ZOOM differs from TILE_W, runState adds zoomDir to
	 * the tile size each tick. zoomSize selects the clue font: zoomSize + 2 for open clues and
	 * zoomSize + 0 for finished ones.
	 */
	private static int TILE_ZOOM = TILE_W;
	private static int zoomSize = 0;

	public static boolean bInGame = false;

	// Puzzle Vars
	public static int puzzleIndex = 0;
	public static String strDialog;
	public static String strSplitDialog[];
	public static String strMenuTheme = "";
	private static int gameLives = 0;
	/**
	 * Resource id of the loaded puzzle, kept so Restart can load the same puzzle again.
	 */
	private static int curPuzzleResID = 0;
	/**
	 * Stays -1 until a puzzle is chosen; afterwards it holds a group number taken from
	 * puzzleStructure.
	 */
	public static int curPuzzleGroup = -1;
	public static int curTheme = -1;
	/**
	 * Starts at -2, which differs from every theme and from curTheme's initial -1, so the first
	 * LoadThemeTiles call always builds the tiles.
	 */
	public static int prevTheme = -2;
	public static int curThemePuzzle = 0;
	/**
	 * Step of the solved-puzzle sequence. runState moves it through START, CENTRE, CENTRE_MOVE,
	 * FILL_GRID and ZOOM_OUT in that order, and it stays 0 during normal play, which bIgnoreInput
	 * depends on.
	 */
	private static int completeState = 0;

	// Pairs of (puzzle group, resource block) per theme
	public static int puzzleStructure[] = {2, 0, 1, 0, 0, 0, 1, 1, 3, 0, 0, 1, 0, 2, 0, 3, 3, 1, 0, 4, 0, 5,
			0, 6, 3, 2, 0, 7, 0, 8, 0, 9, 3, 3, 0, 10};
	/**
	 * Theme numbers of the ordinary puzzle themes. The super themes listed on the next line (group
	 * 3 in puzzleStructure) and the editor theme 17 are left out.
	 */
	public static final int PUZZLE_GAME_IDS[] = {0, 1, 2, 3, 5, 6, 7, 9, 10, 11, 13, 14, 15};
	public static final int SUPER_PUZZLE_GAME_IDS[] = {4, 8, 12, 16};
	public static int puzzleMidiStructure[] = {2, 2, 2, 3, 3, 3, 3, 3, 4, 3, 3, 4, 4, 4, 4, 4, 4, 2};

	public static boolean bLevelCleared = false;
	public static boolean bLevelFailed = false;
	private static int STATUS_BAR_HEIGHT = 0;
	private static int STATUS_BAR_GAP = 0;

	/**
	 * One completion bitfield per theme (18 entries, half of puzzleStructure's length), with
	 * puzzle n at bit n + 1. The best-time and best-lives tables hold ten slots per theme, at
	 * theme * 10 + puzzle.
	 */
	public static short bfPuzzleComplete[] = new short[puzzleStructure.length / 2];
	public static int bfPuzzleBestTime[] = new int[puzzleStructure.length / 2 * 10];
	public static int bfPuzzleBestLives[] = new int[puzzleStructure.length / 2 * 10];

	// Save Game
	public static boolean bSaveGame = false;
	/**
	 * Saved progress restored by loadCurrentGame. saveGameTime is the elapsed milliseconds.
	 * saveGameBFBlock and saveGameBFCross hold one bitfield per row with column x at bit x + 1,
	 * and a cell set in both becomes a cross.
	 */
	public static long saveGameTime = 0;
	public static int saveGameLives = 0;
	public static int saveGameTheme = 0;
	public static int saveGamePuzzle = 0;
	public static short saveGameBFBlock[];
	public static short saveGameBFCross[];

	// Puzzle Images (Colour)
	private static DeviceImage imgColoured[];
	/**
	 * imgScaled is the picture shown during the reveal and on the win screen, built by
	 * setColourScaled at TILE_W pixels per cell.
	 */
	private static DeviceImage imgColouredScaled;
	private static DeviceImage imgScaled;
	private static Graphics gScaled;

	// Proff
	private static DeviceImage imgProfessor;
	private static DeviceImage imgProfessorSad;
	public static DeviceImage imgSmallProfessor;
	public static DeviceImage imgSmallProfessorExpression[];
	public static DeviceImage imgFramePuzzle;
	private static DeviceImage imgTopBar;

	// Game
	public static DeviceImage[] imgBlocks;
	/**
	 * imgBlocks is indexed by tile size in pixels and filled by LoadThemeTiles; imgGrid, imgCross
	 * and the clue highlight images come from setPuzzleImage for the current group.
	 */
	public static DeviceImage imgGrid;
	public static DeviceImage imgCursor;
	public static DeviceImage imgCross;
	public static DeviceImage imgClueSide;
	public static DeviceImage imgClueTop;
	public static int gfxMenuX = 0;
	public static int gfxMenuY = 0;
	public static int completion = 0;
	/**
	 * Per-group pixel offsets copied by LoadPuzzle from DeviceConstants. They align the cross,
	 * block and clue-highlight images, and imgViewPortY sets the grid's top edge.
	 */
	private static int imgCrossOffsetX;
	private static int imgCrossOffsetY;
	private static int imgBlockOffsetX;
	private static int imgBlockOffsetY;
	private static int imgViewPortY;
	private static int imgClueSideOffsetX;
	private static int imgClueSideOffsetY;
	private static int imgClueTopOffsetX;
	private static int imgClueTopOffsetY;
	private static int imgClueW;

	// Dialog
	public static int dialogTop = 0;
	public static int dialogLeft = 0;
	public static int dialogWidth = 0;
	public static int dialogHeight = 0;
	public static boolean bDialog = false; // Is a dialog being displayed

	/**
	 * Screen Graphics captured on the first paintState call and used by every draw helper. deInit
	 * clears it, so the next paint captures the Graphics passed in then.
	 */
	private static Graphics sG; // Reference

	// Progress Saving
	public static long startTime;
	/**
	 * startTime is the wall-clock millisecond stamp when timing began. loadCurrentGame moves it
	 * back by the saved elapsed time, and the cheat path moves it back by 30 minutes.
	 */
	public static long pauseTime;
	public static long gameTime;
	public static long hintStartTime;
	public static int statPuzzlePlayed = 0;
	public static int statPuzzleCompleted = 0;
	public static int statPuzzleFailed = 0;
	public static int statMistakes = 0;
	public static int curMistakes = 0;
	public static long statCompletionTime = 0;
	/**
	 * Set by LevelCleared to true when the puzzle had already been solved before this clear; a
	 * repeat solve then replaces the stored best time only if it is faster.
	 */
	public static boolean gameComplete;

	// Animate Hint
	public static int AnimateHintState = 0;
	/**
	 * Any non-idle value hides the grid cursor and the minimap cursor dot.
	 */
	public static final int ANIMATE_HINT_IDLE = 0;
	public static final int ANIMATE_HINT_TOP = 3;
	public static final int ANIMATE_HINT_SIDE = 2;
	public static final int ANIMATE_HINT_BOTH = 1;

	// Colour Schemes
	public static int curCS = 0;
	/**
	 * CS_GRID_SEPORATOR, CS_BLOCK_SEPORATOR, CS_CURSOR, CS_CURSOR_SHADOW and CS_CROSS are direct
	 * RGB colours. CS_SMALLSCREEN_BG through CS_GRADIENT_2 are column indices 0 to 8 into a row of
	 * ColorScheme.
	 */
	public static int CS_GRID_SEPORATOR = 0;
	public static int CS_BLOCK_SEPORATOR = 0xC7C7C7;
	public static int CS_CURSOR = 0xFFFF00;
	public static int CS_CURSOR_SHADOW = 0x000000;
	public static int CS_CROSS = 0xFF0000;
	public static int CS_SMALLSCREEN_BG = 3;
	public static int CS_SMALLSCREEN_FG = 4;
	public static int CS_GRID_CLUE_1 = 0;
	public static int CS_GRID_CLUE_2 = 1;
	public static int CS_GRID_CLUE_LINE = 2;
	public static int CS_GRID_BLOCK = 7;
	public static int CS_GRID_BLANK = 8;
	public static int CS_GRADIENT_1 = 5;
	public static int CS_GRADIENT_2 = 6;
	/**
	 * Nine schemes of nine colours each: curCS picks the row, and the slot constants above pick
	 * the column.
	 */
	public static int ColorScheme[][] = {
			{8502229, 16777215, 1722984, 16777215, 8502229, 9850463, 8861529, 3045888, 16777215},
			{12910502, 16777215, 5555355, 5555355, 2577415, 5555355, 2792596, 2577415, 16777215},
			{16757983, 16777215, 14510765, 15749761, 7671652, 16740800, 15749761, 7671652, 16777215},
			{12058619, 16777215, 218826, 5495534, 218826, 5495534, 689873, 218826, 16777215},
			{15719167, 16777215, 12288486, 12288486, 7222894, 12288486, 9854145, 7222894, 16777215},
			{15197890, 16777215, 8815969, 12159832, 7356745, 12171412, 8815969, 7356745, 16777215},
			{14804629, 16777215, 8101698, 12174948, 23387, 12174948, 8101698, 23387, 16777215},
			{11727359, 16777215, 161986, 11727359, 16729495, 8901631, 7059711, 16729495, 16777215},
			{14079702, 16777215, 4342338, 11382189, 0, 11382189, 7566195, 8421504, 16777215}};

	/**
	 * Row numbers of ColorScheme; CSMapping lists one of them per theme, 18 entries in theme
	 * order.
	 */
	public static int CS_VEHICLE_FASTFOOD = 0;
	public static int CS_COUNTRIES_SUPER_1 = 1;
	public static int CS_FRUIT_BIRD = 2;
	public static int CS_SEA_SUPER_3 = 3;
	public static int CS_ANIMAL_SUPER_2 = 4;
	public static int CS_SCHOOL_SUPER_4 = 5;
	public static int CS_SPORTS_CLOTHES = 6;
	public static int CS_TUTORIAL_SHAPES = 7;
	public static int CS_TOOLS_MUSIC = 8;

	// Colour scheme per theme
	public static int CSMapping[] = {CS_TUTORIAL_SHAPES,
			CS_SPORTS_CLOTHES, CS_SPORTS_CLOTHES, CS_ANIMAL_SUPER_2,
			CS_ANIMAL_SUPER_2, CS_FRUIT_BIRD, CS_VEHICLE_FASTFOOD,
			CS_FRUIT_BIRD, CS_COUNTRIES_SUPER_1, CS_COUNTRIES_SUPER_1,
			CS_SCHOOL_SUPER_4, CS_VEHICLE_FASTFOOD, CS_SEA_SUPER_3,
			CS_SEA_SUPER_3, CS_TOOLS_MUSIC, CS_TOOLS_MUSIC, CS_SCHOOL_SUPER_4,
			CS_SCHOOL_SUPER_4};

	/**
	 * Background colour per theme (18 entries), used for thumbnail scaling and for the mono editor
	 * picture.
	 */
	public static int frameBGColor[] = {10395294, 8176212, 16553591, 8476346, 16777113, 3581415, 4508791,
			16777215, 16777113, 7570856, 5941325, 4437996, 16777113, 1597622, 7570856, 12809727, 16777113,
			16777113};

	public static DeviceImage[] imgScaleThumb;

	/**
	 * Column x of each row is read at bit x + 1 through bBitFlag.
	 */
	public static short editorBFBlock[]; // stores set blocks
	/**
	 * Holds the number of minimap pixels per cell.
	 */
	private static int smallScreenScale; // screen size
	private static DeviceImage imgSmallScreen;
	private static Graphics gSmallScreen;

	/**
	 * Set only inside loadCurrentGame, so that LoadPuzzle builds the solution from editorBFBlock
	 * for a resumed editor puzzle.
	 */
	private static boolean bLoadSavedEditorGame = false;


	/**
	 * Makes every cell a valid block position with a blank player grid, and switches to editor
	 * mode 2, in which LoadPuzzle also treats the solution as all ones.
	 */
	public static void ClearGrid() {
		for (int y = 0; y < gameGridH; y++) {
			for (int x = 0; x < gameGridW; x++) {
				solutionGrid[x][y] = 1;
				gameGrid[x][y] = 0;
			}
		}

		Engine.EditorMode = 2;
	}
	
	/*----------------------------------------------------------------------------------------
	 * ColouredImageIndex Function
	 * 
	 * Index of the coloured picture for the current puzzle
	 * 
	 *----------------------------------------------------------------------------------------*/
	private static int ColouredImageIndex() {
		// Reverses the resource-id arithmetic of MenuLoadPuzzle: subtracting the same group base
		// leaves puzzleIndex + block * 10, the picture's position in imgColoured. Example: theme 5
		// is group 0 with block 1, so its puzzle 3 gets id 584 + 3 + 10 = 597 and index 13. Group
		// 3 uses curThemePuzzle instead, and editor mode 1 always returns 0.
		int curPicture = 0;
		switch (curPuzzleGroup) {
		case 0:
			curPicture = curPuzzleResID - 584;
			break;
		case 1:
			curPicture = curPuzzleResID - 579;
			break;
		case 2:
			curPicture = curPuzzleResID - 589;
			break;
		case 3:
			curPicture = curThemePuzzle;
			break;
		}

		// EditorMode
		if (Engine.EditorMode == 1) {
			return 0;
		} else {
			return curPicture;
		}
	}
	/*----------------------------------------------------------------------------------------
	 * DeviceImageToImage Function
	 * 
	 * Copies an image onto a new mutable image filled with the background colour
	 * 
	 *----------------------------------------------------------------------------------------*/
	public static DeviceImage DeviceImageToImage(DeviceImage img, int bgcolor) {
		// The new image has the source's size and is filled with bgcolor before drawing, so
		// transparent parts of img come out in that colour; scaleImage depends on this flattening.
		DeviceImage imgTemp = new DeviceImage(img.width, img.height);
		Graphics g = imgTemp.getGraphics();
		g.setColor(bgcolor);
		g.fillRect(0, 0, img.width, img.height);
		img.drawImage(g, 0, 0);
		
		return imgTemp;
	}
	/*----------------------------------------------------------------------------------------
	 * FormatTime Function
	 * 
	 * Format times for correct display
	 * 
	 *----------------------------------------------------------------------------------------*/
	public static String FormatTime(int h, int m, int s) {
		// Minutes and seconds below 10 get a leading zero and hours are printed as they are, so
		// (1, 2, 5) gives 1:02:05 and (12, 30, 0) gives 12:30:00.
		String strTime;
		String strSec = "" + s;
		if (s < 10)
			strSec = "0" + s;

		String strMin = "" + m;
		if (m < 10)
			strMin = "0" + m;

		strTime = h + ":" + strMin + ":" + strSec;

		return strTime;
	}

	/**
	 * True only during the tutorial and outside its three steps where the player acts (cross, fill
	 * row, flash final column); outside the tutorial it is always false.
	 */
	public static boolean IgnoreTutorialStates() {
		return (bTutorial
				&& TutorialState != TUTORIAL_CROSS
				&& TutorialState != TUTORIAL_FILL_ROW
				&& TutorialState != TUTORIAL_FLASH_FINAL_COLUMN);
	}
	
	/*----------------------------------------------------------------------------------------
	 * LevelCleared Function
	 * 
	 * Set's all required parameters for the level clear
	 * 
	 *----------------------------------------------------------------------------------------*/
	private static void LevelCleared() {
		// Reads this puzzle's bit (puzzle n at bit n + 1) before setting it, so gameComplete tells
		// whether this is a repeat solve; runState uses that when updating the best time. The
		// elapsed time is taken from startTime here, added to the stats and passed to GameWorld.
		// GUI touch zones and key buffers are then cleared before the success sound.
		gameComplete = (bfPuzzleComplete[curTheme] & 2 << curThemePuzzle) != 0;
		bfPuzzleComplete[curTheme] |= 2 << curThemePuzzle;
		statPuzzleCompleted++;
		statMistakes += curMistakes;

		gameTime = System.currentTimeMillis() - startTime;

		statCompletionTime += gameTime;

		Engine.removeTouchZone(Engine.TOUCH_TYPE_GUI);

		GameWorld.saveBousGameBestTime((int) gameTime);

		Engine.resetKeyBuffers();
		Engine.mediaFunction(MEDIA_PLAY, SOUND_GOOD);
		Engine.lastSound = -1;
	}
	/*----------------------------------------------------------------------------------------
	 * LevelFailed Function
	 * 
	 * Level failed conditions
	 * 
	 *----------------------------------------------------------------------------------------*/
	private static void LevelFailed() {
		// runState calls this once per failure, because it moves curState to GAME_OVER. It shows
		// the lose text and replaces the GUI touch zones with a single full-screen zone, so any
		// tap dismisses the screen. Failures in the 5x5 group are not added to statPuzzleFailed.
		Engine.mediaFunction(MEDIA_PLAY, SOUND_GOOD);
		// STATS
		if (curPuzzleGroup != PUZ_ID_5) statPuzzleFailed++;
		// FX
		zoomDir = -2;
		TILE_ZOOM = MIN_TILE_W;
		initProfessorDialog(Engine.text[Text.GAME_LOSE]);
		curState = GAME_OVER;
		Engine.mediaFunction(MEDIA_PLAY, SOUND_BAD);
		Engine.lastSound = -1;
		
		GameWorld.state = 3;
		
		Engine.removeTouchZone(Engine.TOUCH_TYPE_GUI);
		Engine.addTouchZone(0, 0, Device.WIDTH, Device.HEIGHT, Engine.TOUCH_ANY_KEY, Engine.TOUCH_TYPE_GUI);
		Engine.resetAllKeyBuffers();
		
	}
	
	/**
	 * Loads editor puzzle index through theme 17. In edit mode (2) the minimap is painted from the
	 * freshly loaded player grid, because editing changes gameGrid rather than solving it.
	 */
	public static void LoadEditorPuzzle(byte index) {
		MenuLoadPuzzle(THEME_EDITOR, index);
		
		if (Engine.EditorMode == 2) drawSmallScreen(false);
		Engine.state = Engine.GS_INGAME;
	}
	
	/*----------------------------------------------------------------------------------------
	 * LoadPuzzle Function
	 * 
	 * A puzzle is load either from the original game or from the editor.
	 * 
	 * The game will test what "mode" it is in, then behave accordingly
	 *----------------------------------------------------------------------------------------*/
	public static void LoadPuzzle(int resID) {
		// Rebuilds all per-puzzle state in a fixed order. The grids come first because initGrid
		// derives the clues from solutionGrid, and the cursor, done flags and zero-line crosses
		// all depend on the clues and the tile size. curPuzzleGroup must already be set by
		// MenuLoadPuzzle, or left from the previous load on Restart, because it indexes every
		// DeviceConstants table below.
		curPuzzleResID = resID;
		RedrawGrid();
		statPuzzlePlayed++;
		curMistakes = 0;

		// Built-in puzzles come from a resource: a short holding the grid size, then one short per
		// row whose bit gx marks a solution block in column gx, ending at a -1 word. Example: size
		// 5 and row word 0x13 set columns 0, 1 and 4 of that row. Any exception is printed and
		// loading carries on.
		if (Engine.EditorMode == 0 && !bLoadSavedEditorGame) {
			try {
				int tempGridInfo[] = new int[2];
				int tempSolutionInfo[] = new int[2];
				byte buffer[] = ResourceMaster.getResource(resID);
				DataInputStream dis = new DataInputStream(new ByteArrayInputStream(buffer));
				// Set the size of the grid, used for both the game and the
				// solution grid
				int size = dis.readShort();
				tempGridInfo[0] = size;
				tempGridInfo[1] = size;
				tempSolutionInfo[0] = size;
				tempSolutionInfo[1] = size;
				gameGrid = (int[][]) Array.newInstance(int.class, tempGridInfo);
				solutionGrid = (int[][]) Array.newInstance(int.class, tempSolutionInfo);
				gameGridW = gameGrid.length;
				gameGridH = gameGrid[0].length;
				// Solution rows, one bit per column, terminated by -1
				int gy = 0;
				int record = dis.readShort();
				while (record != -1) {
					for (int gx = 0; gx < gameGridW; gx++) {
						if ((record & (1 << gx)) == (1 << gx)) {
							solutionGrid[gx][gy] = 1;
						}
					}
					gy++;
					record = dis.readShort();
				}
				dis.close();
			} catch (Exception e) {
				System.out.println("LoadPuzzle error " + e);
			}
		} else {
			// Editor puzzles take their size from Engine.editorPuzzleGridSize, and both grids
			// start all zero, staying so if no editor puzzle is stored. For play (mode 1) or a
			// resumed editor game, editorBFBlock becomes the solution; while editing, every cell
			// is a valid block and editorBFBlock appears as placed blocks.
			int tempGrid[][];
			int tempSolution[][];
			int tempGridInfo[] = new int[2];
			int tempSolutionInfo[] = new int[2];
			int size = Engine.editorPuzzleGridSize;
			tempGridInfo[0] = tempGridInfo[1] = size;
			tempSolutionInfo[0] = tempSolutionInfo[1] = size;
			tempGrid = (int[][]) Array.newInstance(int.class, tempGridInfo);
			tempSolution = (int[][]) Array
					.newInstance(int.class, tempSolutionInfo);
			gameGrid = tempGrid;
			solutionGrid = tempSolution;
			gameGridW = gameGrid.length;
			gameGridH = gameGrid[0].length;
			if (Engine.bEditorPuzzleExist) {
				if (Engine.EditorMode == 1 || bLoadSavedEditorGame) {
					for (int y = 0; y < gameGridH; y++) {
						for (int x = 0; x < gameGridW; x++) {
							if (bBitFlag(editorBFBlock[y], x) == true)
								solutionGrid[x][y] = 1;
						}
					}
				} else {
					for (int y = 0; y < gameGridH; y++) {
						for (int x = 0; x < gameGridW; x++) {
							solutionGrid[x][y] = 1;
							if (bBitFlag(editorBFBlock[y], x) == true)
								gameGrid[x][y] = 1;
						}
					}
				}
			}

		}
		// Resetting the outcome flags and completeState keeps bIgnoreInput false for the new
		// puzzle, even after a restart in the middle of the reveal.
		bLevelCleared = false;
		bHideClues = false;
		completeState = 0;
		transitionX = 0;
		transitionY = 0;
		transitionGradient = 0;

		// The tile size starts at the group's minimum; TILE_ZOOM equal to TILE_W means runState
		// runs no zoom steps.
		MIN_TILE_W = TILE_MIN_MAX[curPuzzleGroup * 2];
		MAX_TILE_W = TILE_MIN_MAX[curPuzzleGroup * 2 + 1];
		TILE_W = MIN_TILE_W;
		TILE_H = MIN_TILE_W;
		TILE_ZOOM = TILE_W;
		Engine.touchGameMode = 1;
		LoadThemeTiles(curTheme);
		setSmallScreen(gameGridW, gameGridH, SMALLSCREEN_SCALE[curPuzzleGroup]);

		imgClueW = DeviceConstants.CROSSPIX_imgClueWidth[curPuzzleGroup];
		imgViewPortY = DeviceConstants.CROSSPIX_imgViewPortOffset[curPuzzleGroup];
		imgCrossOffsetX = DeviceConstants.CROSSPIX_imgCrossOffset[curPuzzleGroup][0];
		imgCrossOffsetY = DeviceConstants.CROSSPIX_imgCrossOffset[curPuzzleGroup][1];
		imgBlockOffsetX = DeviceConstants.CROSSPIX_imgBlockOffset[curPuzzleGroup][0];
		imgBlockOffsetY = DeviceConstants.CROSSPIX_imgBlockOffset[curPuzzleGroup][1];
		imgClueSideOffsetX = DeviceConstants.CROSSPIX_imgClueSideOffset[curPuzzleGroup][0];
		imgClueSideOffsetY = DeviceConstants.CROSSPIX_imgClueSideOffset[curPuzzleGroup][1];
		imgClueTopOffsetX = DeviceConstants.CROSSPIX_imgClueTopOffset[curPuzzleGroup][0];
		imgClueTopOffsetY = DeviceConstants.CROSSPIX_imgClueTopOffset[curPuzzleGroup][1];

		// initGrid also places the viewport, which the cursor position and centreGrid below depend
		// on.
		initGrid();
		// The cursor starts on the middle tile: a 15-wide grid with 18-pixel tiles puts it at
		// pixel 7 * 18 = 126, which is tile 7.
		cursorX = (gameGridW / 2) * TILE_W;
		cursorY = (gameGridH / 2) * TILE_H;
		cursorTileX = (cursorX / TILE_W);
		cursorTileY = (cursorY / TILE_H);
		centreGrid();

		// The done arrays are allocated fresh each time because the grid size can change between
		// puzzles.
		TopDone = new boolean[gameGridW];
		SideDone = new boolean[gameGridH];
		TopDoneSub = new byte[gameGridW];
		SideDoneSub = new byte[gameGridH];

		// Lines without any block are crossed out from the start
		for (int x = 0; x < clueTop.length; x++) {
			if (clueTop[x][0] == 0) {
				TopDone[x] = true;
				for (int y = 0; y < gameGridH; y++) {
					gameGrid[x][y] = TILE_CROSS;
				}
			}
		}

		for (int y = 0; y < clueSide.length; y++) {
			if (clueSide[y][0] == 0) {
				SideDone[y] = true;
				for (int x = 0; x < gameGridW; x++) {
					gameGrid[x][y] = TILE_CROSS;
				}
			}
		}

		// Set Lives According to theme
		switch (curTheme) {
		// Each wrong block costs one life, and placeBlock fails the puzzle when lives reach 0.
		case THEME_TRAINER:
			gameLives = 9;
			break;
		case THEME_SPORTS:
		case THEME_CLOTHES:
			gameLives = 8;
			break;
		default:
			gameLives = 6;
			break;
		}

		AnimateHintState = ANIMATE_HINT_IDLE;
		bCursorWrong = false;
		bLevelCleared = false;
		bLevelFailed = false;
		
		// Stops any cell animations left from the previous puzzle across the 150 Engine.vAnim
		// slots, the same count that drawGame and runState walk.
		for (int i = 0; i < 150; i++) {
			if (Engine.vAnim[i] != null) {
				Engine.vAnim[i].setIdle();
				Engine.vAnim[i].Count = 0;
			}
		}
		
		// Cached pictures are dropped so the reveal and the win screen rebuild them for the new
		// puzzle.
		imgColouredScaled = null;
		imgScaled = null;
		gScaled = null;
		imgFramePuzzle = null;
		imgSmallProfessor = null;
		imgSmallProfessorExpression = null;

		// setPuzzleImage also re-derives curPuzzleGroup from the theme.
		if (!bTutorial) setPuzzleImage(curTheme);

		// GAME_INIT hands control to paintState, which switches to GAME_PLAY or GAME_USE_HINT on
		// the next paint.
		curState = GAME_INIT;

	}

	/*----------------------------------------------------------------------------------------
	 * LoadThemeTiles Function
	 * 
	 * Load all the current grid tiles
	 * 
	 * Size of the tiles is limited to MAX_TILE_W and MIN_TILE_W
	 * So only create the required tiles
	 * 
	 *----------------------------------------------------------------------------------------*/
	public static void LoadThemeTiles(int theme) {
		// Builds imgBlocks indexed by tile size in pixels, from MIN_TILE_W - 2 up to MAX_TILE_W *
		// 2 + 2, so drawGrid can use imgBlocks[TILE_W] at any zoom step. Work is done only when
		// curTheme differs from prevTheme, which records the last build. Sizes below MIN_TILE_W -
		// 2 stay null, and any exception is printed and leaves later entries unset.
		if (curTheme != prevTheme) {
			prevTheme = theme;
			int size = MAX_TILE_W * 2 + 3;
			Engine.paintLoading();
			try {
				imgBlocks = new DeviceImage[size];
				DeviceImage imgBlockThemes = new DeviceImage(Resources.BLOCKGREEN_18X18_PNG);
				for (int i = MIN_TILE_W - 2; i < imgBlocks.length; i++) {
					switch (i) {
					case 9:
					case 13:
					case 14:
					case 17:
					case 19:
						// these sizes have their own images
						break;
					default:
						imgBlocks[i] = scaleImage(imgBlockThemes, i, i, 0);
					break;
					}
					Engine.paintLoading();
				}
				imgBlocks[9] = DeviceImageToImage(new DeviceImage(441 - 4), 0);
				Engine.paintLoading();
				imgBlocks[13] = DeviceImageToImage(new DeviceImage(441 - 3), 0);
				Engine.paintLoading();
				imgBlocks[14] = DeviceImageToImage(new DeviceImage(441 - 2), 0);
				Engine.paintLoading();
				imgBlocks[17] = DeviceImageToImage(new DeviceImage(441 - 1), 0);
				Engine.paintLoading();
				imgBlocks[19] = DeviceImageToImage(new DeviceImage(441 - 0), 0);
				Engine.paintLoading();
			} catch (Exception e) {
				System.out.println("LoadTiles error " + e);
			}
		}
	}
	/*----------------------------------------------------------------------------------------
	 * MenuLoadPuzzle Function
	 * 
	 * Load and set parameters for a new puzzle
	 * 
	 *----------------------------------------------------------------------------------------*/
	public static void MenuLoadPuzzle(int theme, int puzzleIndex) {

		// The theme's pair in puzzleStructure gives the group and a resource block, and the id is
		// the group's base plus puzzleIndex plus block * 10. Example: theme 3 is the pair (1, 1),
		// so its puzzle 2 loads id 579 + 2 + 10 = 591. Group 3 leaves the id at 0. imgColoured is
		// cleared so setPuzzleImage reloads the pictures, and curCS is reset to scheme 0.
		int resID = 0;
		curTheme = theme;
		curThemePuzzle = puzzleIndex;
		curCS = 0;
		int themeArrrayIndex = theme + theme;
		curPuzzleGroup = puzzleStructure[themeArrrayIndex];
		imgColoured = null;
		
		switch (curPuzzleGroup) {
		case 0:
			resID = 584 + puzzleIndex
					+ (puzzleStructure[++themeArrrayIndex] * 10);
			break;
		case 1:
			resID = 579 + puzzleIndex
					+ (puzzleStructure[++themeArrrayIndex] * 10);
			break;
		case 2:
			resID = 589 + puzzleIndex
					+ (puzzleStructure[++themeArrrayIndex] * 10);
			break;
		default:
			break;
		}

		LoadPuzzle(resID);
	}

	/*----------------------------------------------------------------------------------------
	 * RedrawGrid Function
	 * 
	 * Flag to redraw all buffers
	 *----------------------------------------------------------------------------------------*/
	public static void RedrawGrid() {
		// Only sets the flags; drawCluesBuffer repaints the clue buffers on its next call.
		bBufferGridRedraw = true;
		bBufferClueSideRedraw = true;
		bBufferClueTopRedraw = true;
	}
	/*----------------------------------------------------------------------------------------
	 * Restart Function
	 * 
	 * Restart the current puzzle
	 *----------------------------------------------------------------------------------------*/
	public static void Restart() {
		// Reuses curPuzzleResID, curTheme and curPuzzleGroup from the last load. In editor play
		// mode the stored editor puzzle is flagged as present, so LoadPuzzle rebuilds its solution
		// from editorBFBlock again.
		if (Engine.EditorMode == 1) Engine.bEditorPuzzleExist = true;
		LoadPuzzle(curPuzzleResID);
	}

	public static void SaveEditorPuzzle(byte i) {
	}
	
	/*----------------------------------------------------------------------------------------
	 * ScaleThumb Function
	 * 
	 *----------------------------------------------------------------------------------------*/
	public static void ScaleThumb(int thumbnailIndex, int thumbnailNumber) {
		// Scales ten consecutive pictures, starting at thumbnailIndex, to a square of
		// thumbnailNumber times the first picture's width on the theme's frame colour. Nothing
		// happens while no picture set is loaded, and imgColoured must hold at least
		// thumbnailIndex + 10 entries.
		if (imgColoured != null) {
			imgScaleThumb = new DeviceImage[10];
			int scale = imgColoured[thumbnailIndex].width;
			for (int i = 0;i < imgScaleThumb.length; i++) {
			imgScaleThumb[i] = scaleImage(imgColoured[thumbnailIndex + i],
					scale * thumbnailNumber, scale * thumbnailNumber, frameBGColor[curTheme]);
			}
		}
	}
	/*----------------------------------------------------------------------------------------
	 * TrackBallControl Function
	 * 
	 *----------------------------------------------------------------------------------------*/
	private static void TrackBallControl() {
		// Per-tick input during GAME_PLAY. Fire or wheel click acts on the cursor tile according
		// to the touch mode: in cross mode it toggles between blank and cross and leaves blocks
		// alone, and in block mode it calls placeBlock. Each direction moves one tile, is clamped
		// to the grid, and flags the matching clue buffer so the highlight follows. The direction
		// checks are separate ifs, so opposite directions pressed together can both apply in one
		// tick.
		if (bIgnoreInput()) {
			// input is ignored
		} else {
			int step = TILE_W;
			if (Engine.key(K_WHEEL_CLICK) || Engine.key(K_FIRE)) {
				if (Engine.touchGameMode == Engine.TOUCH_GAMEMODE_CROSS) {
					// CROSS MODE
					if (gameGridID(cursorTileX, cursorTileY) == 0) {
						markState = MARK_CROSS;
						placeCross();
					} else if (gameGridID(cursorTileX, cursorTileY) == 2) {
						markState = MARK_BLANK;
						placeCross();
					}

				} else if (Engine.touchGameMode == Engine.TOUCH_GAMEMODE_BLOCK) {
					// Block MODE
					placeBlock(cursorTileX, cursorTileY, false);
				}
			} else {
				markState = MARK_IDLE;
			}
			// Keeps the wrong-placement flash running: placeBlock zeroes the counter, and for the
			// next five ticks bCursorWrong paints the cursor row and column in the cross colour.
			if (cursorWrongCounter < cursorWrongTime) {
				cursorWrongCounter++;
				bCursorWrong = true;
			} else {
				bCursorWrong = false;
			}

			// Change Cursor X
			if (Engine.key(K_WHEEL_LEFT) || Engine.key(K_LEFT)) {
				if (cursorX > 0) {
					cursorX -= step;
				}
				bBufferClueTopRedraw = true;
			}
			if (Engine.key(K_WHEEL_RIGHT) || Engine.key(K_RIGHT)) {
				if (cursorX < (gameGridW - 1) * TILE_W) {
					cursorX += step;
				}
				bBufferClueTopRedraw = true;
			}
			// Change Cursor Y
			if (Engine.key(K_WHEEL_UP) || Engine.key(K_UP)) {
				if (cursorY > 0) {
					cursorY -= step;
				}
				bBufferClueSideRedraw = true;
			}
			if (Engine.key(K_WHEEL_DOWN) || Engine.key(K_DOWN)) {
				if (cursorY < (gameGridH - 1) * TILE_H) {
					cursorY += step;
				}
				bBufferClueSideRedraw = true;
			}

		}
	}
	/*----------------------------------------------------------------------------------------
	 * TutorialOff Function
	 * 
	 * Turn off the tutorial enclosing all required parameter
	 * 
	 *----------------------------------------------------------------------------------------*/
	public static void TutorialOff() {
		// Clearing the flash lists also stops drawCluesBuffer's per-frame clue repaints and
		// gradient ticks. paintState calls this on every GAME_INIT.
		bTutorial = false;
		bTutorialWrong = false;
		bDialog = false;
		bNextTutorialState = false;
		TutorialFlashColumn = null;
		TutorialFlashRow = null;
	}
	/*----------------------------------------------------------------------------------------
	 * bBitFlag Function
	 * 
	 * Check a specific bit flag, return true if is on, false if is off
	 * 
	 *----------------------------------------------------------------------------------------*/
	public static boolean bBitFlag(int bitfield, int bit) {
		// Tests bit bit + 1 rather than bit, because the shift starts from 2: bBitFlag(6, 0) and
		// bBitFlag(6, 1) are true, and bBitFlag(6, 2) is false. Every bitfield read this way
		// stores item n at bit n + 1, leaving bit 0 out.
		return ((bitfield & 2 << bit) == 2 << bit);
	}
	/*----------------------------------------------------------------------------------------
	 * bGridBlank Function
	 * 
	 * Check if the whole grid is blank
	 *----------------------------------------------------------------------------------------*/
	public static boolean bGridBlank() {
		// Returns false at the first non-blank cell, crosses included, so a grid holding only
		// crosses is not blank.
		for (int y = 0; y < gameGridH; y++) {
			for (int x = 0; x < gameGridW; x++) {
				if (gameGrid[x][y] != 0) {
					return false;
				}
			}
		}
		return true;
	}
	/*----------------------------------------------------------------------------------------
	 * bIgnoreInput Function
	 * 
	 * Check if the any action(s) is(are) running that should ignore input,
	 * ie: dialog, level complete, level failed does not allow user input or 
	 * the completestate is not 0
	 *
	 * @return true for ignore input
	 * 
	 *----------------------------------------------------------------------------------------*/
	public static boolean bIgnoreInput() {
		// bNextTutorialState also blocks input while a tutorial step is pending, and drawBlockTip
		// hides the mode buttons whenever this returns true.
		return (bDialog || bNextTutorialState || bLevelCleared || bLevelFailed || completeState != 0);
	}
	/*----------------------------------------------------------------------------------------
	 * bLineComplete Function
	 * 
	 * Check if the line is complete, if a row does not match solution, 
	 * then it has not been completed
	 * 
	 * Returns a boolean for either true or false
	 * 
	 * Uses solution grid
	 *----------------------------------------------------------------------------------------*/
	private static boolean bLineComplete(int index, boolean isTop) {
		// Checks only the cells that should hold a block; crosses or blanks elsewhere do not
		// matter. isTop selects a column index, otherwise a row index. Example: solution column
		// 1,0,1 with player cells 1,2,1 is complete, while 1,0,2 is not. A line with no solution
		// blocks is always complete.
		int test = 0;
		if (isTop) {
			test = gameGridH;
		} else {
			test = gameGridW;
		}
		for (int t2 = 0; t2 < test; t2++) {
			if (isTop) {
				if (solutionGrid[index][t2] == 1) {
					if (gameGrid[index][t2] != solutionGrid[index][t2]) {
						return false;
					}
				}
			} else {
				if (solutionGrid[t2][index] == 1) {
					if (gameGrid[t2][index] != solutionGrid[t2][index]) {
						return false;
					}
				}
			}
		}
		return true;
	}
	/*----------------------------------------------------------------------------------------
	 * bPuzzleComplete Function
	 * 
	 * Check if the whole puzzle is complete or not
	 * 
	 * Returns a boolean of either if it has completed or not
	 *----------------------------------------------------------------------------------------*/
	private static boolean bPuzzleComplete() {
		// Same rule over the whole grid: true once every solution cell holds a block, whatever the
		// other cells contain.
		for (int x = 0; x < gameGridW; x++)
			for (int y = 0; y < gameGridH; y++) {
				if (solutionGrid[x][y] == 1) {
					if (gameGrid[x][y] != solutionGrid[x][y]) {

						return false;
					}
				}
			}
		return true;
	}
	/*----------------------------------------------------------------------------------------
	 * bThemeComplete Function
	 * 
	 * Check if the whole them has been completed or not, 
	 * Return a boolean of either true or false.
	 *----------------------------------------------------------------------------------------*/
	public static boolean bThemeComplete(int theme) {
		// Compares the theme's bitfield with bits 1 through N set: (2 << 10) - 2 = 2046 for the
		// usual ten puzzles, and (2 << 9) - 2 = 1022 for group 3 themes with nine. Any extra bit,
		// including bit 0, makes the test false.
		int totalPuzzle = 0;

		switch (puzzleStructure[theme * 2]) {
		case 3:
			totalPuzzle = 9;
			break;
		default:
			totalPuzzle = 10;
			break;
		}

		return bfPuzzleComplete[theme] == ((2 << totalPuzzle) - 2);

	}
	/*----------------------------------------------------------------------------------------
	 * centreGrid Function
	 * 
	 * Centers the grid in the viewport
	 *----------------------------------------------------------------------------------------*/
	public static void centreGrid() {
		// Update MapM Values
		mapMX = cursorX - VIEWPORT_MID_X;
		// The offsets put the cursor tile in the middle of the viewport and are then clamped to
		// 0..EDGE. Example: cursorX 126 with VIEWPORT_MID_X 100 gives mapMX 26, which is kept only
		// if VIEWPORT_EDGE_W is at least 26. Unlike runState's easing, this jumps straight to the
		// target.
		mapMY = cursorY - VIEWPORT_MID_Y;
		// Limit Values To Edges Of Board
		if (mapMX <= 0) {
			mapMX = 0;
		} else if (mapMX >= VIEWPORT_EDGE_W) {
			mapMX = VIEWPORT_EDGE_W;
		}

		if (mapMY <= 0) {
			mapMY = 0;
		} else if (mapMY >= VIEWPORT_EDGE_H) {
			mapMY = VIEWPORT_EDGE_H;
		}
	}
	/*----------------------------------------------------------------------------------------
	 * changeGameGridID Function
	 * 
	 * Set the value of a block in the game grid, CROSS, BLOCK, BLANK
	 * 
	 * Flags the grid buffer for redraw
	 *----------------------------------------------------------------------------------------*/
	private static void changeGameGridID(int x, int y, int newID) {
		// In-game edits go through here so the grid buffer is flagged for repainting; callers
		// update the clue buffers and the minimap themselves.
		gameGrid[x][y] = newID;
		bBufferGridRedraw = true;
	}
	
	/*----------------------------------------------------------------------------------------
	 * clipScreen Function
	 * 
	 * Reset clipscreen
	 * 
	 *----------------------------------------------------------------------------------------*/
	private static void clipScreen() {
		// Needed before drawing outside the board, because drawGame narrows the clip to
		// BOARD_HEIGHT and paintState clips the reveal to the grid.
		sG.setClip(0, 0, DEVICE_WIDTH, DEVICE_HEIGHT);
	}
	/*----------------------------------------------------------------------------------------
	 * clueLength Function
	 * 
	 * Get the current length of the clue, this is used both in the top and side clues
	 * 
	 * Return an int to indicate the how many clues to run through
	 *----------------------------------------------------------------------------------------*/
	private static int clueLength(int clue[]) {
		// Clue lists are zero-padded, so counting stops at the first 0: [3, 1, 0, 0] gives 2, and
		// a blank line's [0, ...] gives 0.
		int count = 0;
		for (int i = 0; i < clue.length; i++) {
			if (clue[i] != 0) {
				count++;
			} else {
				break;
			}

		}
		return count;
	}
	/*----------------------------------------------------------------------------------------
	 * debug Function
	 * 
	 * Prints the string to the system output
	 * @param str Object to be printed
	 *----------------------------------------------------------------------------------------*/
	private static void debug(String str) {
		System.out.println("debug> " + str);
	}
	
	/*----------------------------------------------------------------------------------------
	 * deinitArray Function
	 * 
	 * Dereference arrays to garbage collect
	 * @param o object to be dereferenced
	 * 
	 *----------------------------------------------------------------------------------------*/
	private void deinitArray(int[][] o) {
		if (o != null) {
			int len = o.length;
			for (int i = 0; i < len; i++) {
				if (o[i] != null) {
					o[i] = null;
				}
			}
		}
	}
	/*----------------------------------------------------------------------------------------
	 * deinitImages Function
	 * 
	 * Dereference arrays to garbage collect
	 * @param o object to be dereferenced
	 * 
	 *----------------------------------------------------------------------------------------*/
	private void deinitImages(DeviceImage[] o) {
		if (o != null) {
			int len = o.length;
			for (int i = 0; i < len; i++) {
				if (o[i] != null) {
					o[i] = null;
				}
			}
		}
	}
	/*----------------------------------------------------------------------------------------
	 * drawBlockTip Function
	 * 
	 * Draws tooltip for crosspix
	 * 
	 *----------------------------------------------------------------------------------------*/
	private static void drawBlockTip() {
		// Draws the block, cross and move buttons along the bottom, spaced shift pixels apart and
		// mirrored when Engine.reverseTooltips is set, and registers a touch zone for each. The
		// active mode (placeBlock sets touchGameMode 0, placeCross sets 1) gets a cursor-coloured
		// box offset by shift * mode. While input is ignored, the strip is painted over and the
		// GUI zones are removed, so no button answers taps.
		if (curState == GAME_USE_HINT || curState == GAME_HINT || bLevelCleared) {
			return;
		}

		int tooltipX = DEVICE_WIDTH - Engine.imgTips[Engine.IMG_OK].width - 1;
		int tooltipY = DEVICE_HEIGHT - Engine.imgTips[Engine.IMG_OK].height - 16;
		int tooltipXBlock = tooltipX + 16; // center block image
		if (!Engine.reverseTooltips)
			tooltipXBlock = 1 + 16;

		int touchX = Engine.imgTips[Engine.IMG_OK].width;
		int touchY = Engine.imgTips[Engine.IMG_OK].height;
		int touchMX = touchX >> 1;
		int touchMY = touchY >> 1;

		if (bIgnoreInput()) {
			sG.setColor(ColorScheme[curCS][CS_GRID_CLUE_1]);
			sG.fillRect(0, DEVICE_HEIGHT - Engine.imgTips[Engine.IMG_OK].height,
					DEVICE_WIDTH, Engine.imgTips[Engine.IMG_OK].height);
			Engine.removeTouchZone(Engine.TOUCH_TYPE_GUI);
		} else {
			int shift = (170 + Engine.imgTips[Engine.IMG_OK].width)
					* (Engine.reverseTooltips ? -1 : 1);
			// highlight the selected mode
			sG.setColor(CS_CURSOR);
			sG.fillRect(tooltipXBlock + (shift * Engine.touchGameMode) - 1,
					tooltipY - 2, touchX + 1, touchY + 2);

			Engine.imgTips[Engine.IMG_BLOCK].drawImage(sG, tooltipXBlock, tooltipY);
			// The block and cross zones are twice the button width and three times its height,
			// centred horizontally on the button and starting 20 pixels below its top; the move
			// zone matches the icon exactly.
			Engine.addTouchZone(tooltipXBlock - (touchMX), tooltipY + 20, touchX
					+ touchX, touchY * 3, Engine.TOUCH_BLOCK, Engine.TOUCH_TYPE_GUI);

			tooltipXBlock += shift;
			Engine.imgTips[Engine.IMG_CROSS].drawImage(sG, tooltipXBlock, tooltipY);
			Engine.addTouchZone(tooltipXBlock - (touchMX), tooltipY + 20, touchX
					+ touchX, touchY * 3, Engine.TOUCH_CROSS, Engine.TOUCH_TYPE_GUI);

			tooltipXBlock += shift;
			Engine.imgTips[Engine.IMG_MOVE].drawImage(sG, tooltipXBlock, tooltipY);
			Engine.addTouchZone(tooltipXBlock, tooltipY, touchX, touchY, Engine.TOUCH_MOVE,
					Engine.TOUCH_TYPE_GUI);

			tooltipXBlock += shift;
			Engine.paintTooltips(sG, Engine.TOOLTIP_MENU);
		}

	}
	/*----------------------------------------------------------------------------------------
	 * drawBufferCluesSide Function
	 * 
	 * Draws the clues displayed on the side of the grid
	 * @param Graphics object to be used to draw this buffer
	 * 
	 *----------------------------------------------------------------------------------------*/
	public static void drawBufferCluesSide(Graphics g) {
		// Paints every row of the side clue buffer, not only the visible ones. The alternating
		// stripe colour is replaced by the cursor-row highlight (the cross colour while
		// bCursorWrong is set) and then by any tutorial flash, and the numbers are right-aligned
		// against clueSideWidth. The loop runs to gameGridH inclusive, but the bound check against
		// clueSide.length skips that extra row.
		int yPointer = 0;
		int xPos = 0;

		int t = FontMgr.charHeight[zoomSize + 2];
		int clueSizeSide = zoomSize + 2;

		for (int y = 0; y < gameGridH + 1; y++) {
			if (y > -1 && y < clueSide.length) {

				yPointer = y * TILE_H;

				if (y % 2 == 0) {
					g.setColor(ColorScheme[curCS][CS_GRID_CLUE_1]);
					// During the completion fade, each stripe colour is blended toward black by
					// transitionGradient.
					if (bHideClues) {
						g.setColor(gradientColor(
								ColorScheme[curCS][CS_GRID_CLUE_1], 0,
								transitionGradient));
					}
				} else {
					g.setColor(ColorScheme[curCS][CS_GRID_CLUE_2]);
					if (bHideClues) {
						g.setColor(gradientColor(
								ColorScheme[curCS][CS_GRID_CLUE_2], 0,
								transitionGradient));
					}
				}

				if (drawCursorAndClue()) {
					if (cursorTileY == y) {
						if (bCursorWrong) {
							g.setColor(CS_CROSS);
						} else {
							g.setColor(CS_CURSOR);
						}
					}
				}

				if (TutorialFlashRow != null) {

					for (int i = 0; i < TutorialFlashRow.length; i++) {
						if (TutorialFlashRow[i] == y) {
							g.setColor(gradientColor(TutorialFlashColor1,
									TutorialFlashColor2, gradientCounter));
						}
					}
				}
				g.fillRect(0, yPointer, clueSideWidth, TILE_H);

				g.setColor(ColorScheme[curCS][CS_GRID_CLUE_LINE]);
				if (bHideClues) {
					g.setColor(gradientColor(
							ColorScheme[curCS][CS_GRID_CLUE_LINE], 0,
							transitionGradient));
				}

				g.drawLine(clueSideWidth - 1, 0, clueSideWidth - 1, TILE_W
						* gameGridW);

				// A finished row switches to the smaller font; for open rows the size is chosen
				// per number below from SideDoneSub.
				if (SideDone[y]) {
					clueSizeSide = zoomSize + 0;
				}

				if (!bHideClues) {
					if (y < gameGridH) {
						xPos = 0;
						// Numbers are laid out from the last clue to the first, each width added
						// to xPos, so the final clue ends at the right edge. Example: clues [1, 2]
						// draw "2 " rightmost and "1 " to its left. A row with no blocks shows a
						// single 0.
						for (int i = clueSide[y].length - 1; i > -1; i--) {
							if (!SideDone[y]) {
								if (bBitFlag(SideDoneSub[y], i)) {
									clueSizeSide = zoomSize + 0;
								} else {
									clueSizeSide = zoomSize + 2;
								}

								if (bLevelCleared) {
									clueSizeSide = zoomSize + 2;
								}
							}

							if (clueSide[y][i] != 0) {
								String str1 = "" + clueSide[y][i] + " ";
								xPos += FontMgr.stringWidth(clueSizeSide, str1);
								FontMgr.drawString(
										clueSizeSide,
										g,
										str1,
										clueSideWidth - CLUE_SIDE_XOFFSET
												- xPos,
										yPointer + ((TILE_H - t) >> 1),
										20);
							} else if (i == 0) {
								FontMgr.drawString(
										clueSizeSide,
										g,
										"0 ",
										clueSideWidth - CLUE_SIDE_XOFFSET,
										yPointer + ((TILE_H - t) >> 1),
										24);
							}
						}
					}
				}
			}
		}
	}
	/*----------------------------------------------------------------------------------------
	 * drawBufferCluesTop Function
	 * 
	 * Draws the clues for the top of the grid
	 * @param The graphics object to be used to draw the top clue area
	 * 
	 *----------------------------------------------------------------------------------------*/
	public static void drawBufferCluesTop(Graphics g) {
		// CLUE LINE TOP
		int t = FontMgr.charHeight[zoomSize + 2] + 1;

		// Top-buffer counterpart of the side painter. Each column gets the same stripe, highlight
		// and flash, and its numbers are stacked upward from the bottom edge, clue i at yDown - t
		// * (i + 1). genClueTop stores the bottom run first, so clue 0 sits nearest the grid. Each
		// number is centred in its tile using the width of the larger font.
		int clueSizeTop = zoomSize + 2;
		int xPointer = 0;
		int yDown = imgBuffClueTop.height;

		for (int x = 0; x < gameGridW + 1; x++) {
			if (x > -1 && x < clueTop.length) {
				xPointer = x * TILE_W;

				if (x % 2 == 0) {
					g.setColor(ColorScheme[curCS][CS_GRID_CLUE_1]);
					if (bHideClues) {
						g.setColor(gradientColor(
								ColorScheme[curCS][CS_GRID_CLUE_1], 0,
								transitionGradient));
					}
				} else {
					g.setColor(ColorScheme[curCS][CS_GRID_CLUE_2]);
					if (bHideClues) {
						g.setColor(gradientColor(
								ColorScheme[curCS][CS_GRID_CLUE_2], 0,
								transitionGradient));
					}
				}

				if (drawCursorAndClue()) {
					if (cursorTileX == x) {
						if (bCursorWrong) {
							g.setColor(CS_CROSS);
						} else {
							g.setColor(CS_CURSOR);
						}
					}
				}
				if (TutorialFlashColumn != null) {
					for (int i = 0; i < TutorialFlashColumn.length; i++) {
						if (TutorialFlashColumn[i] == x) {
							g.setColor(gradientColor(TutorialFlashColor1,
									TutorialFlashColor2, gradientCounter));
						}
					}
				}
				g.fillRect(xPointer, 0, TILE_W + 1, yDown);

				g.setColor(ColorScheme[curCS][CS_GRID_CLUE_LINE]);
				if (bHideClues) {
					g.setColor(gradientColor(
							ColorScheme[curCS][CS_GRID_CLUE_LINE], 0,
							transitionGradient));
				}

				g.drawLine(0, yDown - 1, TILE_W * gameGridW, yDown - 1);
				if (TopDone[x]) {
					clueSizeTop = zoomSize + 0;
				}

				if (!bHideClues) {
					if (x < gameGridW) {
						for (int i = 0; i < clueTop[x].length; i++) {
							if (!TopDone[x]) {
								if (bBitFlag(TopDoneSub[x], i)) {
									clueSizeTop = zoomSize + 0;
								} else {
									clueSizeTop = zoomSize + 2;
								}

								if (bLevelCleared) {
									clueSizeTop = zoomSize + 2;
								}
							}

							int pad = (TILE_W
									- FontMgr.stringWidth(zoomSize + 2,
											"" + clueTop[x][i])) >> 1;

							if (clueTop[x][i] != 0) {

								FontMgr.drawString(clueSizeTop, g, ""
										+ clueTop[x][i], xPointer + pad, yDown
										- (t * (i + 1)) - CLUE_TOP_YOFFSET,
										20);
							} else {
								pad = (TILE_W - FontMgr.stringWidth(
										zoomSize + 2, "0")) >> 1;
								if (i == 0) {
									FontMgr.drawString(clueSizeTop, g, "0",
											xPointer + pad, yDown
													- t
													- CLUE_TOP_YOFFSET,
											20);
								}

								// The first zero ends the list; only an empty column (a zero in
								// slot 0) shows a 0.
								break;
							}
						}
					}
				}
			}
		}
	}
	
	/*----------------------------------------------------------------------------------------
	 * drawClues Function
	 * 
	 * 	Draws the side and top clues for the visible part of the grid
	 * 	
	 *----------------------------------------------------------------------------------------*/
	public static void drawClues(Graphics g, int mx, int my) {
		// viewport Tile
		int vTileX = mx / (TILE_W);
		// Paints clues straight to the screen for the visible part of the grid. vTile is the first
		// visible tile and snapping the pixel remainder, so lines shift by that remainder while
		// scrolling. Example: mx 40 with 18-pixel tiles starts at column 2, drawn 4 pixels left of
		// VIEWPORT_X. The cursor's row and column get the highlight images.
		int vTileY = my / (TILE_H);

		int snappingX = mx % (TILE_W);
		int snappingY = my % (TILE_H);

		int yPointer = 0;
		int xPos = 0;

		int t = FontMgr.charHeight[zoomSize + 2] + 1;
		int clueSizeSide = zoomSize + 2;

		// CLUE LINE SIDE
		for (int y = 0; y < VIEWPORT_TILE_H + 1; y++) {
			// Rows outside clueSide are skipped; this happens to the extra VIEWPORT_TILE_H + 1 row
			// once the view reaches the grid's bottom.
			if (y + vTileY > -1 && y + vTileY < clueSide.length) {
				yPointer = VIEWPORT_Y + TILE_H * (y) - snappingY;

				if (drawCursorAndClue()) {
					if (cursorTileY == y + vTileY) {
						if (bCursorWrong) {
							g.setColor(CS_CROSS);
						} else {
							g.setColor(CS_CURSOR);
						}
						imgClueSide.drawImage(g, VIEWPORT_X
								- imgClueSide.width + imgClueSideOffsetX,
								imgClueSideOffsetY + yPointer);
					}
				}

				if (TutorialFlashRow != null) {

					for (int i = 0; i < TutorialFlashRow.length; i++) {
						if (TutorialFlashRow[i] == y + vTileY) {
							g.setColor(gradientColor(TutorialFlashColor1,
									TutorialFlashColor2, gradientCounter));
						}
					}
				}

				if (SideDone[y + vTileY]) {
					clueSizeSide = zoomSize + 0;
				}

				if (!bHideClues) {
					if (y < gameGridH) {
						xPos = 0;
						for (int i = clueSide[y + vTileY].length - 1; i > -1; i--) {
							if (!SideDone[y + vTileY]) {
								if (bBitFlag(SideDoneSub[y + vTileY], i)) {
									clueSizeSide = zoomSize + 0;
								} else {
									clueSizeSide = zoomSize + 2;
								}

								if (bLevelCleared) {
									clueSizeSide = zoomSize + 2;
								}
							}

							if (clueSide[y + vTileY][i] != 0) {
								String str1 = "" + clueSide[y + vTileY][i] + " ";
								xPos += FontMgr.stringWidth(clueSizeSide, str1);
								FontMgr
										.drawString(clueSizeSide, g, str1,
												VIEWPORT_X - CLUE_SIDE_XOFFSET
														- xPos,
												yPointer
														+ ((TILE_H - t)
														>> 1),
												20);
							} else if (i == 0) {
								FontMgr.drawString(clueSizeSide, g, "0 ",
										VIEWPORT_X - CLUE_SIDE_XOFFSET,
										yPointer + ((TILE_H - t) >> 1),
										24);
							}
						}
					}
				}
			}
		}

		// CLUE LINE TOP
		int xPointer = 0;

		int clueSizeTop = zoomSize + 2;
		for (int x = 0; x < VIEWPORT_TILE_W + 1; x++) {
			if (x + vTileX > -1 && x + vTileX < clueTop.length) {
				xPointer = VIEWPORT_X + (TILE_W) * (x) - snappingX;

				if (drawCursorAndClue()) {
					if (cursorTileX == x + vTileX) {
						if (bCursorWrong) {
							g.setColor(CS_CROSS);
						} else {
							g.setColor(CS_CURSOR);
						}
						imgClueTop
								.drawImage(g, imgClueTopOffsetX + xPointer,
										imgViewPortY - imgClueTop.height
												+ imgClueTopOffsetY);
					}
				}

				if (TopDone[x + vTileX]) {
					clueSizeTop = zoomSize + 0;
				}

				if (!bHideClues) {
					if (x < gameGridW) {
						for (int i = 0; i < clueTop[x + vTileX].length; i++) {
							if (!TopDone[x + vTileX]) {
								if (bBitFlag(TopDoneSub[x + vTileX], i)) {
									clueSizeTop = zoomSize + 0;
								} else {
									clueSizeTop = zoomSize + 2;
								}

								if (bLevelCleared) {
									clueSizeTop = zoomSize + 2;
								}
							}

							int pad = (TILE_W - FontMgr
									.stringWidth(zoomSize + 2, ""
											+ clueTop[x + vTileX][i])) >> 1;

							if (clueTop[x + vTileX][i] != 0) {

								FontMgr.drawString(clueSizeTop, sG, ""
										+ clueTop[x + vTileX][i], pad
										+ xPointer, VIEWPORT_Y - (t)
										- (t * (i))
										- CLUE_TOP_YOFFSET,
										20);
							} else {
								pad = (TILE_W - FontMgr.stringWidth(
										zoomSize + 2, "0")) >> 1;
								if (i == 0) {
									FontMgr.drawString(clueSizeTop, g, "0",
											xPointer + pad,
											VIEWPORT_Y - (t) - CLUE_TOP_YOFFSET,
											20);
								}

								break;
							}
						}
					}
				}
			}
		}

	}
	/*----------------------------------------------------------------------------------------
	 * drawCluesBuffer Function
	 * 	
	 * Redraws the clue buffers that are flagged for redraw
	 * 
	 * When a clue is checked, it will be greyed out to reflect that its been completed 
	 *----------------------------------------------------------------------------------------*/
	public static void drawCluesBuffer() {

		// The gradient counter advances only while a tutorial flash list exists, 7 steps per call,
		// so one swing from 0 to 100 takes about 15 calls.
		if (TutorialFlashColumn != null || TutorialFlashRow != null)
			gradientTick(7);

		if (bBufferClueSideRedraw) {
			if (gBuffClueSide != null) {
				drawBufferCluesSide(gBuffClueSide);
			}
			bBufferClueSideRedraw = false;
		}

		if (bBufferClueTopRedraw) {
			if (gBuffClueTop != null) {
				drawBufferCluesTop(gBuffClueTop);
			}
			bBufferClueTopRedraw = false;
		}

		// flashing lines are redrawn every frame
		if (TutorialFlashColumn != null)
			bBufferClueTopRedraw = true;
		if (TutorialFlashRow != null)
			bBufferClueSideRedraw = true;
	}
	/*----------------------------------------------------------------------------------------
	 * drawCursor Function
	 * 
	 * 		Draw's the cursor frame with its shadow for the game grid
	 * 
	 *----------------------------------------------------------------------------------------*/
	private static void drawCursor() {
		// Draws a hollow square, one fifth of a tile thick, around the cursor tile, plus a shadow
		// copy shifted down and right. Example: 18-pixel tiles give a border of 3, an outer size
		// of 24 starting 3 pixels up and left of the tile, and a shadow offset of 2; a border of 1
		// drops the shadow offset to 1.
		if (AnimateHintState != ANIMATE_HINT_IDLE)
			return;

		if (drawCursorAndClue()) {
			int posX = VIEWPORT_X + cursorX - mapMX - TILE_W / 5;
			int posY = VIEWPORT_Y + cursorY - mapMY - TILE_H / 5;
			int borderW = TILE_W / 5;
			int shadow = 2;
			if ((TILE_W / 5) == 1)
				shadow = 1;

			int width = TILE_W + (TILE_W / 5) * 2;
			int height = TILE_H + (TILE_H / 5) * 2;

			sG.setColor(CS_CURSOR_SHADOW);
			sG.fillRect(posX + shadow, posY + shadow, borderW, height); // LEFT SIDE
			sG.fillRect(posX + width - borderW + shadow, posY + shadow, borderW, height); // RIGHT SIDE
			sG.fillRect(posX + borderW + shadow, posY + shadow, width
					- (borderW * 2), borderW); // TOP
			sG.fillRect(posX + borderW + shadow, posY + height - borderW + shadow,
					width - (borderW * 2), borderW); // BOTTOM

			sG.setColor(CS_CURSOR);
			sG.fillRect(posX, posY, borderW, height); // LEFT SIDE
			sG.fillRect(posX + width - borderW, posY, borderW, height); // RIGHT SIDE
			sG.fillRect(posX + borderW, posY, width - (borderW * 2), borderW); // TOP
			sG.fillRect(posX + borderW, posY + height - borderW, width
					- (borderW * 2), borderW); // BOTTOM
		}
	}
	/*----------------------------------------------------------------------------------------
	 * drawCursorAndClue Function
	 * 
	 *----------------------------------------------------------------------------------------*/
	private static boolean drawCursorAndClue() {
		// False after a clear and during tutorial steps that only explain. Neither the cursor nor
		// the clue highlights are drawn then, while the other tutorial states keep them.
		if (bLevelCleared) {
			return false;
		} else if (bTutorial
				&& (TutorialState == TUTORIAL_INTRO
						|| TutorialState == TUTORIAL_INTRO_2
						|| TutorialState == TUTORIAL_CORRECT
						|| TutorialState == TUTORIAL_WRONG
						|| TutorialState == TUTORIAL_COMPLETE
						|| TutorialState == TUTORIAL_PRAISE_COLUMN_ROW
						|| TutorialState == TUTORIAL_EXPLAIN_CROSS
						|| TutorialState == TUTORIAL_FINAL_COLUMN
						|| TutorialState == TUTORIAL_FINAL_COLUMN_2
						|| TutorialState == TUTORIAL_CONGRATS)) {
			return false;
		}
		return true;
	}
	
	public static void drawFrame(Graphics g, int x, int y, int w, int h,
			int color) {
	}
	
	
	/*----------------------------------------------------------------------------------------
	 * drawGame Function
	 * 
	 * Draw the current puzzle game
	 * 
	 *----------------------------------------------------------------------------------------*/
	public static void drawGame() {
		// Paints one play frame in this order: background, grid clipped to the board, grid touch
		// zone, clues (left out in edit mode 2), mode buttons, minimap with its view box and
		// cursor dot, cell animations and the status bar. The full-screen background fill happens
		// only after a clear; during play the grid image covers the board.
		clipScreen();

		// CLEAR BG
		sG.setColor(ColorScheme[curCS][CS_GRID_CLUE_1]);
		if (bHideClues) {
			sG.setColor(gradientColor(ColorScheme[curCS][CS_GRID_CLUE_1], 0,
					transitionGradient));
		}

		if (bLevelCleared) {
			sG.fillRect(0, 0, DEVICE_WIDTH, DEVICE_HEIGHT);
		}

		sG.setClip(0, 0, DEVICE_WIDTH, BOARD_HEIGHT);

		// GRID AND IMAGE
		drawGrid(sG, mapMX, mapMY);

		// The grid touch zone is removed and added again every frame, so it follows the viewport
		// as zoom steps and the completion slide move it.
		Engine.removeTouchZoneID(Engine.TOUCH_GRID);
		Engine.addTouchZone(VIEWPORT_X, VIEWPORT_Y, VIEWPORT_W, VIEWPORT_H, Engine.TOUCH_GRID, Engine.TOUCH_TYPE_GUI);

		// PAINT CLUES
		if (Engine.EditorMode != 2)
			drawClues(sG, mapMX, mapMY);

		drawBlockTip();

		// MINIMAP
		int px = (VIEWPORT_X - clueSideWidth)
				+ ((clueSideWidth - (gameGridW * smallScreenScale)) >> 1);
		int py = (VIEWPORT_Y - (STATUS_BAR_HEIGHT) - imgSmallScreen.height) >> 1;

		STATUS_BAR_HEIGHT = 0;
		// The minimap is centred inside the clueSideWidth square at the grid's top-left corner,
		// left of the top clues and above the side clues. Example: clueSideWidth 60, a 10-wide
		// grid at scale 4 and VIEWPORT_X 100 give px = 40 + 10 = 50.
		py = VIEWPORT_Y - clueSideWidth
				+ ((clueSideWidth - (imgSmallScreen.height)) / 2);

		if (!bHideClues)
			imgSmallScreen.drawImage(sG, px, py, 20);

		// CURSOR
		clipScreen();
		drawCursor();
		sG.setColor(CS_CURSOR);
		if (bHideClues) {
			sG.setColor(gradientColor(CS_CURSOR, 0, transitionGradient));
		}

		// visible area on the minimap
		int tx = (mapMX / TILE_W) * smallScreenScale;
		int ty = (mapMY / TILE_H) * smallScreenScale;
		// View box: the first visible tile scaled to minimap pixels, sized VIEWPORT_TILE_W by
		// VIEWPORT_TILE_H cells and drawn one pixel outside them.
		sG.drawRect(px + tx - 1, py + ty + STATUS_BAR_HEIGHT - 1,
				VIEWPORT_TILE_W * smallScreenScale + 1, VIEWPORT_TILE_H
						* smallScreenScale + 1);
		if (AnimateHintState == ANIMATE_HINT_IDLE && drawCursorAndClue()) {
			sG.setColor(CS_CURSOR);
			if (bHideClues) {
				sG.setColor(gradientColor(CS_CURSOR, 0, transitionGradient));
			}
			sG.fillRect(px + cursorTileX * smallScreenScale, py + cursorTileY
					* smallScreenScale + STATUS_BAR_HEIGHT, smallScreenScale,
					smallScreenScale);
		}

		for (int i = 0; i < 150; i++) {
			Engine.vAnim[i].draw(sG);
		}
		
		// draw status bar ontop
		drawStatusBar();

	}
	/*----------------------------------------------------------------------------------------
	 * drawGrid Function
	 * 
	 * Draw the current game grid
	 * @param g The buffer graphics object
	 * @param mx cursor x on scrren
	 * @param my cursor y on screen
	 * 
	 *----------------------------------------------------------------------------------------*/
	public static void drawGrid(Graphics g, int mx, int my) {
		// Draws the grid background image at the origin, then each cell's block or cross image at
		// VIEWPORT_X + tx * TILE_W (and the matching y) minus the sub-tile remainder of mx and my.
		// Blocks are skipped in the zoom-out step so only the revealed picture shows, and the
		// background image is skipped after a clear.
		int snappingX = mx % (TILE_W);
		int snappingY = my % (TILE_H);

		// GRID ----------------------------------------------------------------
		if (!bLevelCleared) {
			imgGrid.drawImage(g, 0, 0);
		}

		int startY = 0;
		int startX = 0;
		for (int ty = 0; ty < gameGridH; ty++) {
			for (int tx = 0; tx < gameGridW; tx++) {
				int visualID = gameGridID(tx, ty);
				startX = VIEWPORT_X + tx * TILE_W - snappingX;
				startY = VIEWPORT_Y + ty * TILE_H - snappingY;
				switch (visualID) {
				case TILE_BLOCK:
					if (completeState != COMPLETE_STATE_ZOOM_OUT)
						imgBlocks[TILE_W].drawImage(g, startX + 1
								+ imgBlockOffsetX, startY + 1 + imgBlockOffsetY,
								20);
					break;
				case TILE_CROSS: 
					imgCross.drawImage(g, startX + imgCrossOffsetX, startY + imgCrossOffsetY);
					break;

				}
			}
		}
	}
	/*----------------------------------------------------------------------------------------
	 * drawGridBuffer Function
	 * 
	 * Draws to the game buffer
	 * 
	 *----------------------------------------------------------------------------------------*/
	public static void drawGridBuffer(Graphics g) {
		// Renders the grid into an off-screen buffer at buffer coordinates: a blank fill, block
		// images, crosses as two diagonals three pixels thick inset by 2, thin separators around
		// each cell, and darker lines every fifth cell including both outer edges. Example: a
		// 10-wide grid gets the darker verticals at columns 0, 5 and 10.
		g.setColor(ColorScheme[curCS][CS_GRID_BLANK]);
		g.fillRect(0, 0, TILE_W * (gameGridW), TILE_H * (gameGridH));

		int startY = 0;
		int startX = 0;

		// BLOCK SEPORATOR
		for (int y = 0; y < gameGridH; y++) {
			for (int x = 0; x < gameGridW; x++) {
				int visualID = gameGridID(x, y);

				startX = x * TILE_W;
				startY = y * TILE_H;

				switch (visualID) {
				case TILE_BLOCK:
					if (completeState != COMPLETE_STATE_ZOOM_OUT) {
						imgBlocks[TILE_W].drawImage(g, startX + 1
								+ imgBlockOffsetX, startY + 1
								+ imgBlockOffsetY,
								20);
					}
					break;
				case TILE_CROSS:
					g.setColor(CS_CROSS);
					int lineW = 2;
					int ofx = startX + lineW;
					int ofy = startY + lineW;
					int emx = startX + TILE_W - lineW;
					int ey = startY + TILE_H - lineW;

					// DIAGONOL 1
					g.drawLine(ofx, ofy, emx, ey);
					g.drawLine(ofx + 1, ofy, emx, ey - 1);
					g.drawLine(ofx, ofy + 1, emx - 1, ey);
					// DIAGONOL 2
					g.drawLine(emx, ofy, ofx, ey);
					g.drawLine(emx - 1, ofy, ofx, ey - 1);
					g.drawLine(emx, ofy + 1, ofx + 1, ey);

					break;
				}
				// BLOCK SEPORATOR
				g.setColor(CS_BLOCK_SEPORATOR);
				g.drawLine(startX, 0, startX, TILE_H * gameGridH + 0);
			}

			// BLOCK SEPORATOR
			g.setColor(CS_BLOCK_SEPORATOR);
			g.drawLine(0, startY, TILE_W * gameGridW + 0, startY);

		}

		// every fifth line
		g.setColor(CS_GRID_SEPORATOR);
		for (int y = 0; y < gameGridH + 1; y++) {
			for (int x = 0; x < gameGridW + 1; x++) {
				if (x % 5 == 0) {
					startX = x * TILE_W;
					g.drawLine(startX, 0, startX, TILE_H * gameGridH + 0);
				}
			}
			if (y % 5 == 0) {
				startY = y * TILE_H;
				g.drawLine(0, startY, TILE_W * gameGridW, startY);
			}
		}
	}
	
	/*----------------------------------------------------------------------------------------
	 * drawProfessorDialog Function
	 * 
	 * Draw a dialog with the professor
	 * 
	 *----------------------------------------------------------------------------------------*/
	public static void drawProfessorDialog() {
		// Writes the split dialog lines centred on x 160, one font line apart. On the game-over
		// screen they start at y 240; otherwise they start 8 pixels below the picture that
		// GAME_LEVEL_COMPLETE draws at DEVICE_HEIGHT / 10 * 2, so imgScaled must be set then.
		// Example: height 480 and a 180-pixel picture start the text at 96 + 180 + 8 = 284.
		clipScreen();
		clipScreen();
		int t = FontMgr.charHeight[0];
		
		int y = 240;

		if (curState != GAME_OVER)
			y = DEVICE_HEIGHT / 10 * 2 + imgScaled.height + 8;

		for (int i = 0; i < strSplitDialog.length; i++) {
			FontMgr.drawString(0, sG, strSplitDialog[i], 160, y, 17);

			y += t;
		}

		Engine.paintTooltips(sG, Engine.TOOLTIP_OK);
	}
	
	/*----------------------------------------------------------------------------------------
	 * drawProfessorDialogTutorial Function
	 * 
	 * Draws the tutorial dialog box
	 * 
	 *----------------------------------------------------------------------------------------*/
	public static void drawProfessorDialogTutorial() {
		// Only the white box with its outline; paintState paints the tutorial text through
		// Engine.paintMenu right after.
		clipScreen();
		sG.setColor(COL_WHITE);
		sG.fillRect(dialogLeft, dialogTop, dialogWidth, dialogHeight);
		sG.setColor(0);
		sG.drawRect(dialogLeft, dialogTop, dialogWidth, dialogHeight);
	}

	public static void drawSmallProfessor(Graphics g, int px, int py) {
	}
	
	/*----------------------------------------------------------------------------------------
	 * drawSmallScreen Function
	 * 
	 * Draw the minimap of the current grid
	 * 
	 * 	@param solution displays the solution if this is true
	 * 
	 *----------------------------------------------------------------------------------------*/
	public static void drawSmallScreen(boolean solution) {
		// Repaints the whole minimap with one smallScreenScale square per cell: the player's
		// blocks normally, or the solution cells when solution is true. Crosses never appear.
		// placeBlock, the editor erase paths and loadCurrentGame call it after they change cells.
		gSmallScreen.setColor(ColorScheme[curCS][CS_SMALLSCREEN_BG]);
		gSmallScreen
				.fillRect(0, 0, smallScreenScale * gameGridW, smallScreenScale
						* gameGridH);
		gSmallScreen.setColor(ColorScheme[curCS][CS_SMALLSCREEN_FG]);
		int smallScreenSize = smallScreenScale;
		
		for (int x = 0; x < gameGridW; x++) {
			for (int y = 0; y < gameGridH; y++) {
				if (solution) {
					gSmallScreen.setColor(0xFF00);
					if (solutionGridID(x, y) == 1) {
						gSmallScreen.fillRect(smallScreenSize * x, smallScreenSize
								* y, smallScreenSize, smallScreenSize);
					}
				} else if (gameGridID(x, y) == 1) {
					gSmallScreen.fillRect(smallScreenSize * x, smallScreenSize * y,
							smallScreenSize, smallScreenSize);
				}
			}
		}

	}
	/*----------------------------------------------------------------------------------------
	 * drawStatusBar Function
	 * 
	 * Draw a status bar with time and lives
	 * 
	 *----------------------------------------------------------------------------------------*/
	public static void drawStatusBar() {
		// Shows time and lives just below GameWorld.roundIndicatorY. The clock runs from startTime
		// only while GameWorld.state is 1, outside the tutorial, hints and GameWorld state 4;
		// otherwise a fixed 0:00:00 is shown. Outside those exclusions, the line is empty after a
		// clear or a failure. Nothing is drawn in edit mode 2.
		if (Engine.EditorMode != 2) {
			int y = GameWorld.roundIndicatorY + 16;

			String curStatus = Engine.text[Text.TIME] + " 0:00:00";
			curStatus += " - " + Engine.text[Text.LIVES] + " " + gameLives;

			if (!bTutorial && curState != GAME_HINT && curState != GAME_USE_HINT && GameWorld.state != 4) {
				if (!bLevelCleared && !bLevelFailed) {
					if (GameWorld.state == 1) {
						long tTime = System.currentTimeMillis() - startTime;
						curStatus = Engine.text[Text.TIME] + " "
								+ milliSecsToString(tTime, true, true);
						curStatus += " - " + Engine.text[Text.LIVES] + " " + gameLives;
					}
				} else {
					curStatus = "";
				}
			}

			FontMgr.drawString(0, sG, curStatus, 160, y, 3);
		}

	}
	
	private static void drawTopBar() {
	}
	/*----------------------------------------------------------------------------------------
	 * gameGridID Function
	 * 
	 * Returns the current ID of a grid tile, indicating BLOCK, CROSS or BLANK
	 * 
	 * @param x Grid coordinate x
	 * @param y Grid coordinate y
	 * 
	 * @return ID Indicator BLOCK, CROSS, BLANK respectively, -1 outside the grid
	 *----------------------------------------------------------------------------------------*/
	private static int gameGridID(int x, int y) {
		// Coordinates outside the grid return -1 instead of throwing, so clue generation and
		// neighbour checks can look one cell past either edge.
		if (x < 0 || y < 0 || x > gameGridW - 1 || y > gameGridH - 1) {
			return -1;
		}
		return gameGrid[x][y];
	}

	/*----------------------------------------------------------------------------------------
	 * genClueSide Function
	 * 
	 * Generate the clues for the sides (on the left) of the grid, return the list of
	 * integers indicating the groups
	 * 
	 * @return clues[i][j] A 2D list, indicating the clues for the side of the grid
	 * 
	 * Clue Group	|		Group 1		|			Group 2		|				Group N
	 * 1110 		|			3			|			0			|				0
	 * 
	 * The number on the left are clues that correspond to the groups on the right
	 *----------------------------------------------------------------------------------------*/
	private static int[][] genClueSide() {

		// Builds row clues left to right by run length. A run ends at a non-block cell whose left
		// neighbour is a block, and the scan goes one column past the edge, where solutionGridID
		// returns -1, so a run touching the right edge is still recorded. Example: row 1,0,1,1
		// gives [1, 2, 0, ...]. Each list has size / 2 + 1 slots, enough for the most runs such a
		// row can hold. The extra pass at y = gameGridH writes nothing, since every cell there
		// reads -1.
		int[][] clues = new int[solutionGrid.length][];
		for (int y = 0; y < solutionGrid.length; y++) {
			clues[y] = new int[solutionGrid.length / 2 + 1];
		}

		int indexW = 0;
		int groupCount = 0;

		for (int y = 0; y < solutionGrid[0].length + 1; y++) { // Y
			groupCount = 0;
			indexW = 0;
			for (int x = 0; x < solutionGrid.length + 1; x++) { // X
				if (solutionGridID(x, y) == 1) {
					groupCount++;
				} else {
					if (solutionGridID(x - 1, y) == 1) {
						clues[y][indexW] = groupCount;
						indexW++;
						groupCount = 0;
					}
				}
			}
		}

		return clues;

	}

	/*----------------------------------------------------------------------------------------
	 * genClueTop Function
	 * 
	 * 	Generate the clues for the top of the grid, return the list of integers indicating 
	 * 	the groups, counted from the bottom
	 * 	
	 * 	@return clues[i][j] A 2D list, indicating the clues for the top of the grid
	 *----------------------------------------------------------------------------------------*/
	private static int[][] genClueTop() {
		// Column clues are scanned from the bottom row upward to y = -1, so slot 0 holds the
		// bottom-most run. Example: a column reading 1,1,0,1 from top to bottom gives [1, 2]. The
		// edge rule and slot count match genClueSide, and the pass at x = gameGridW writes
		// nothing.
		int[][] clues = new int[solutionGrid.length][];
		for (int x = 0; x < solutionGrid.length; x++) {
			clues[x] = new int[solutionGrid.length / 2 + 1];
		}
		int indexH = 0;
		int groupCount = 0;

		for (int x = 0; x < solutionGrid.length + 1; x++) { // X
			indexH = 0;
			groupCount = 0;
			for (int y = solutionGrid[0].length - 1; y > -2; y--) { // Y
				if (solutionGridID(x, y) == 1) {
					groupCount++;
				} else {
					if (solutionGridID(x, y + 1) == 1) {
						clues[x][indexH] = groupCount;
						indexH++;
						groupCount = 0;
					}

				}

			}
		}
		return clues;
	}

	private static int getClueSideWidth() {
		int maxSize = 0;
		String str1 = "";

		for (int y = 0; y < clueSide.length - 1; y++) {
			str1 = "";
			for (int i = 0; i < clueSide[y].length; i++) {
				if (clueSide[y][i] != 0) {
					str1 += "" + clueSide[y][i] + " ";
				} else {
					if (i == 0)
						str1 = "0 ";
					break;
				}
			}

			if (FontMgr.stringWidth(zoomSize + 2, str1) > maxSize)
				maxSize = FontMgr.stringWidth(zoomSize + 2, str1);
		}
		return maxSize;
	}

	private static int getClueTopHeight() {
		int t = FontMgr.charHeight[zoomSize + 2] + 1; // font size y +1 is
														// space

		int maxSize = 0;
		for (int x = 0; x < clueTop.length - 1; x++) {
			for (int i = 0; i < clueTop[x].length && clueTop[x][i] != 0; i++) {
				if ((i + 1) * t > maxSize) {
					maxSize = (i + 1) * t;
				}
			}
		}
		return maxSize;

	}

	/**
	 * Blends each channel from color1 toward color2 by gradient percent in integer steps: the
	 * change is diff * 10 / (1000 / gradient). Example: gradient 50 divides by 20 and moves
	 * halfway, while gradient 30 divides by 33 and moves about 30 percent. At 0 or below it
	 * returns color1 and at 100 or above color2, so callers can pass counters that overshoot.
	 */
	public static int gradientColor(int color1, int color2, int gradient) {
		int r1, g1, b1, r2, g2, b2;

		r1 = (color1 >> 16) & 0xFF;
		g1 = (color1 >> 8) & 0xFF;
		b1 = (color1) & 0xFF;

		r2 = (color2 >> 16) & 0xFF;
		g2 = (color2 >> 8) & 0xFF;
		b2 = (color2) & 0xFF;

		if (gradient >= 100) {
			g1 = g2;
		} else if (gradient <= 0) {
			r2 = r1;
			b2 = b1;
		} else {
			r2 = r1 + (((r2 - r1) * 10) / (1000 / gradient));
			g1 = g1 + (((g2 - g1) * 10) / (1000 / gradient));
			b2 = b1 + (((b2 - b1) * 10) / (1000 / gradient));
		}

		return (r2 << 16) | (g1 << 8) | (b2);
	}

	/**
	 * Tutorial flash phase shared by all clue painters; gradientTick bounces it, and
	 * gradientCounterDir holds the current direction.
	 */
	public static int gradientCounter = 0;
	public static int gradientCounterDir = 1;

	/**
	 * The direction flips only after the counter has passed a bound, so it overshoots by up to one
	 * step. Example with amount 7: 98, 105, 98, ..., 0, -7, 0. gradientColor clamps the overshoot.
	 */
	public static void gradientTick(int amount) {
		if (gradientCounter > 100) {
			gradientCounterDir = -1;
		}

		if (gradientCounter < 0) {
			gradientCounterDir = 1;
		}
		gradientCounter += gradientCounterDir * amount;
	}

	/**
	 * Re-evaluates the grey-out state of the cursor's row and column only, since one placement
	 * changes no other line. Skipped in edit mode 2, where clues are not shown.
	 */
	private static void greyOutCheck() {
		if (Engine.EditorMode != 2) {
			greyOutCheckSide(cursorTileY);
			greyOutCheckTop(cursorTileX);
		}
	}

	/*----------------------------------------------------------------------------------------
	 * 
	 * Grey out the side clue line reference, so players can identify if the row has been completed
	 * 
	 * 	@param i Which row to check for completion
	 * 
	 *----------------------------------------------------------------------------------------*/
	private static void greyOutCheckSide(int i) {
		// Records in SideDoneSub which clue numbers of row i are already matched, so they draw
		// smaller. The flags are rebuilt from scratch on each call, and the side buffer is flagged
		// only if they changed. A left pass matches clues from the first one and, unless the row
		// is complete, a right pass from the last one. Later checks drop all marks when every clue
		// is marked on an unsolved row, or when the row has no blank cell left.
		int count = 0;
		int countX = 0;

		if (SideDone[i]) {
			return;
		}

		int find = 1;
		int findFalse = TILE_CROSS;
		int clueIndex = 0;

		byte prev = SideDoneSub[i];

		// LEFT -------------
		SideDoneSub[i] = 0;

		// Trim Fill Line
		for (int x = 0; x < gameGridW; x++) {
			if (gameGrid[x][i] != 0) {
				countX++;
			} else {
				break;
			}
		}
		if (countX > 0) {

			for (int x = countX - 1; x > -1; x--) {
				if (gameGrid[x][i] == find) {
					int f = 0;
					if (x != gameGridW - 1) {
						f = 1;
					}
					if (gameGrid[x + f][i] == findFalse) {
						countX--;
					} else {
						break;
					}
				} else {
					break;
				}
			}
		}

		// Left pass: counts blocks in the filled prefix. When the count reaches the current clue
		// and the next cell is a cross or the row ends, that clue is marked at bit clueIndex + 1
		// and matching moves on. Example: a 10-cell row starting B,B,X,B,X followed by blanks,
		// with clues [2, 1], marks both clues, value 6.
		for (int x = 0; x < countX; x++) {
			if (gameGrid[x][i] == find) {
				count++;
			}

			if (count == clueSide[i][clueIndex] && count == clueSide[i][clueIndex]) {
				// Test If Next Is Not False; Needs To Be False To Be Complete

				if (x + 1 < gameGridW) {
					if (gameGrid[x + 1][i] == findFalse) {
						SideDoneSub[i] |= 2 << clueIndex;
						clueIndex++;
						count = 0;
					}
				} else {
					SideDoneSub[i] |= 2 << clueIndex;
					clueIndex++;
					count = 0;
				}

			}
		}

		if (bLineComplete(i, false)) {
			SideDone[i] = true;
		}

		if (!SideDone[i]) {
			// RIGHT -------------
			clueIndex = clueLength(clueSide[i]) - 1;
			// Right pass: mirrors the left one from the row's end and matches clues from the last
			// one backward. It marks a clue as soon as the count reaches it, without looking for a
			// bounding cross.
			count = 0;
			countX = 0;

			for (int x = 0; x < gameGridW; x++) {
				if (gameGrid[gameGridW - 1 - x][i] != 0) {
					countX++;
				} else {
					break;
				}
			}

			if (countX > 0) {

				for (int x = countX - 1; x > -1; x--) {
					if (gameGrid[gameGridW - 1 - x][i] == find)
					{
						int f = 0;
						if (gameGridW - 1 - x != 0) f = 1;
						if (gameGrid[gameGridW - 1 - x
								- f][i] == findFalse) {
							countX--;
						} else {
							break;
						}
					} else {
						break;
					}
				}
			}

			for (int x = 0; x < countX; x++) {
				if (gameGrid[gameGridW - 1 - x][i] == find) {
					count++;
				}
				if (count == clueSide[i][clueIndex]) {
					SideDoneSub[i] |= 2 << clueIndex;
					clueIndex--;
					count = 0;
				}
			}
		}

		// (2 << (clueIndex + 1)) - 2 sets bits 1 through the clue count, 14 for three clues; if
		// every clue is marked but the row does not match the solution, all marks are dropped.
		clueIndex = clueLength(clueSide[i]) - 1;

		// Validate GreyOut
		if (SideDoneSub[i] == ((2 << clueIndex+1) -2)) { // all clues marked
			if (!bLineComplete(i, false)) {
				SideDoneSub[i] = 0;
			}
		}

		// if Completely Filled Don't Grey
		int blankCount = 0;
		for (int x = 0; x < gameGridW; x++) {
			if (gameGrid[x][i] != 0) blankCount++;
		}
		if (blankCount == gameGridW) {
			SideDoneSub[i] = 0;
		}

		if (SideDoneSub[i] != prev) {
			bBufferClueSideRedraw = true;

		}
	}

	/**
	 * Column version of greyOutCheckSide. genClueTop stores the bottom run in slot 0, so the
	 * top-down pass matches from the last clue (slot clueTopIndex - clueIndex) and the bottom-up
	 * pass from slot 0. Example: column clues [1, 2], stored bottom first, read 2 then 1 from the
	 * top, so a top run of two blocks followed by a cross marks slot 1, value 4.
	 */
	private static void greyOutCheckTop(int i) {
		int count = 0;
		int countX = 0;
		int clueTopIndex = 0;

		clueTopIndex = clueLength(clueTop[i]) - 1;

		if (TopDone[i]) {
			return;
		}

		int find = 1;
		int findFalse = TILE_CROSS;
		int clueIndex = 0;

		byte prev = TopDoneSub[i];
		// TOP -------------
		TopDoneSub[i] = 0;
		// Trim Fill Line
		for (int y = 0; y < gameGridH; y++) {
			if (gameGrid[i][y] != 0) {
				countX++;
			} else {
				break;
			}
		}
		if (countX > 0) {
			for (int x = countX - 1; x > -1; x--) {
				if (gameGrid[i][x] == find) {
					int f = 0;
					if (x != gameGridH - 1) {
						f = 1;
					}

					if (gameGrid[i][x + f] == findFalse) {
						countX--;
					} else {
						break;
					}
				} else {
					break;
				}
			}
		}

		for (int y = 0; y < countX; y++) {
			if (gameGrid[i][y] == find) {
				count++;
			}
			if (count == clueTop[i][clueTopIndex - clueIndex]) {
				// Test If Next Is Not False; Needs To Be False To Be Complete

				if (y + 1 < gameGridH) {
					if (gameGrid[i][y + 1] == findFalse) {
						TopDoneSub[i] |= 2 << (clueTopIndex - clueIndex);
						clueIndex++;
						count = 0;
					}
				} else {
					TopDoneSub[i] |= 2 << (clueTopIndex - clueIndex);
					clueIndex++;
					count = 0;
				}

			}
		}

		if (bLineComplete(i, true)) {
			TopDone[i] = true;
		}

		if (!TopDone[i]) {
			// BOTTOM -------------
			clueIndex = 0;
			count = 0;
			countX = 0;
			for (int y = 0; y < gameGridH; y++) {
				if (gameGrid[i][gameGridH - 1 - y] != 0) {
					countX++;
				} else {
					break;
				}
			}
			if (countX > 0) {
				for (int y = countX - 1; y > -1; y--) {
					if (gameGrid[i][gameGridH - 1 - y] == find) {
						int f = 0;
						if (gameGridH - 1 - y != 0) {
							f = 1;
						}
						if (gameGrid[i][gameGridH - 1 - y
								- f] == findFalse) {
							countX--;
						} else {
							break;
						}
					} else {
						break;
					}
				}
			}

			for (int z = 0; z < countX; z++) {
				if (gameGrid[i][gameGridH - 1 - z] == find) {
					count++;
				}
				if (count == clueTop[i][clueIndex]) {
					TopDoneSub[i] |= 2 << (clueIndex);
					clueIndex++;
					count = 0;
				}
			}
		}

		// Validate GreyOut
		if (TopDoneSub[i] == ((2 << clueTopIndex + 1) - 2)) { // all clues marked
			if (!bLineComplete(i, true)) {
				TopDoneSub[i] = 0;
			}
		}

		// if Completely Filled Don't Grey
		int blankCount = 0;
		for (int y = 0; y < gameGridH; y++) {
			if (gameGrid[i][y] != 0)
				blankCount++;
		}
		if (blankCount == gameGridH) {
			TopDoneSub[i] = 0;
		}

		if (TopDoneSub[i] != prev) {
			bBufferClueTopRedraw = true;
		}
	}

	/**
	 * Refreshes every row and column; loadCurrentGame uses it because restored cells bypass
	 * placeBlock. One index walks both rows and columns, which covers the whole grid because
	 * loaded grids are square.
	 */
	private static void greyOutGridCheck() {
		if (Engine.EditorMode != 2) {
			for (int x = 0; x < gameGridW; x++) {
				greyOutCheckSide(x);
				greyOutCheckTop(x);
			}
		}
	}

	/**
	 * Recomputes clues and all viewport metrics for the current TILE_W; runState calls it on every
	 * zoom step and LoadPuzzle once per load. The grid plus the side clues are centred on
	 * BOARD_WIDTH when they fit, otherwise they start right after the clue column. Example: a clue
	 * width of 60 and ten 18-pixel tiles give t = 240 and VIEWPORT_X = 39 + 60 + 1 = 100.
	 */
	private static void initGrid() {
		clueTop = genClueTop();
		clueSide = genClueSide();
		clueSideWidth = imgClueW;

		int t = clueSideWidth + (gameGridW * TILE_W);

		if (t < BOARD_WIDTH) {
			VIEWPORT_X = ((BOARD_WIDTH - (t)) >> 1) + clueSideWidth;
		} else {
			VIEWPORT_X = clueSideWidth;
		}

		if (completeState == COMPLETE_STATE_ZOOM_OUT) {
			// The shift applies after the subtraction, so this centres the grid alone:
			// (BOARD_WIDTH - grid width) / 2.
			VIEWPORT_X = (BOARD_WIDTH) - (gameGridW * TILE_W) >> 1;
		}

		VIEWPORT_X += 1;
		VIEWPORT_Y = imgViewPortY;

		VIEWPORT_W = BOARD_WIDTH - VIEWPORT_X;
		VIEWPORT_H = BOARD_HEIGHT - VIEWPORT_Y;
		// TILE VIEW PORT
		VIEWPORT_TILE_W = (VIEWPORT_W / TILE_W) + ((VIEWPORT_W % TILE_W) > 0 ? 1 : 0);
		// Visible tile counts round up, so a partly shown tile still gets its clues, and are then
		// capped at the grid size. Example: a VIEWPORT_W of 219 with 18-pixel tiles is 12
		// remainder 3, so 13 tiles.
		VIEWPORT_TILE_H = (VIEWPORT_H / TILE_H) + ((VIEWPORT_H % TILE_H) > 0 ? 1 : 0);
		if (VIEWPORT_TILE_W >= gameGridW) {
			VIEWPORT_TILE_W = gameGridW;
		}
		if (VIEWPORT_TILE_H >= gameGridH) {
			VIEWPORT_TILE_H = gameGridH;
		}

		VIEWPORT_MID_X = (VIEWPORT_W >> 1) - (TILE_W >> 1);
		VIEWPORT_MID_Y = (VIEWPORT_H >> 1) - (TILE_H >> 1);

		// EDGE is the largest scroll offset; a grid smaller than the viewport gets 0, which holds
		// mapMX or mapMY at 0.
		VIEWPORT_EDGE_W = (gameGridW * TILE_W) - VIEWPORT_W;
		VIEWPORT_EDGE_H = (gameGridH * TILE_H) - VIEWPORT_H;
		if (VIEWPORT_EDGE_W < 0) {
			VIEWPORT_EDGE_W = 0;
		}
		if (VIEWPORT_EDGE_H < 0) {
			VIEWPORT_EDGE_H = 0;
		}

		unLoadGridBuffers(false);
	}

	/**
	 * The text is split once here, so drawProfessorDialog only walks strSplitDialog each frame.
	 */
	public static void initProfessorDialog(String dialog) {
		strDialog = dialog;
		strSplitDialog = Engine.getStrings(strDialog, 100, 0);
	}

	private static boolean isPuzzleComplete(int theme, int puzzle) {
		return (bBitFlag(bfPuzzleComplete[theme], puzzle));
	}

	private static void keyGameGrid() {
		if (bIgnoreInput()) {
			// input is ignored
		} else {
			int step = TILE_W;

			if (!bMarkBlockStop && Engine.isPressed(K_SOFT_SELECT | K_POUND)) {
				placeBlock(cursorTileX, cursorTileY, false);
			}

			if (cursorWrongCounter < cursorWrongTime) {
				cursorWrongCounter++;
				bCursorWrong = true;
			} else {
				bCursorWrong = false;
			}
			
			if (bMarkBlockStop && (!Engine.isPressed(K_SOFT_SELECT | K_POUND) || Engine.activeZone == null)) {
				bMarkBlockStop = false;
			}


			if (Engine.isPressed(K_FIRE)) {
				if (Engine.EditorMode != 2) {
					if (markState == MARK_IDLE) {

						if (gameGridID(cursorTileX, cursorTileY) == 0) {
							markState = MARK_CROSS;
						}
						if (gameGridID(cursorTileX, cursorTileY) == 2) {
							markState = MARK_BLANK;
						}
					} else {
						placeCross();
					}
				} else {
					Engine.bEditorSaveChanges = true;
					changeGameGridID(cursorTileX, cursorTileY, 0);
					drawSmallScreen(false);
				}
			}

			if (Engine.activeZone == null && !Engine.isPressed(K_FIRE)) {
				markState = MARK_IDLE;
			}

			if (!bMarkBlockStop) {
				// Move Left
				if (Engine.key(K_LEFT) || Engine.isPressedDelay(K_LEFT)) {
					if (cursorX > 0) {
						cursorX -= step;
					}
					bBufferClueTopRedraw = true;
				// Move Right
				} else if (Engine.key(K_RIGHT) || Engine.isPressedDelay(K_RIGHT)) {
					if (cursorX < (gameGridW - 1) * TILE_W) {
						cursorX += step;
					}
					bBufferClueTopRedraw = true;
				// Move Up
				} else if (Engine.key(K_UP) || Engine.isPressedDelay(K_UP)) {
					if (cursorY > 0) {
						cursorY -= step;
					}
					bBufferClueSideRedraw = true;
				// Move Down
				} else if (Engine.key(K_DOWN) || Engine.isPressedDelay(K_DOWN)) {
					if (cursorY < (gameGridH - 1) * TILE_H) {
						cursorY += step;
					}
					bBufferClueSideRedraw = true;
				// Move Top Left
				} else if (Engine.key(K_UL) || Engine.isPressedDelay(K_UL)) {
					if (cursorX > 0) {
						cursorX -= step;
					}
					if (cursorY > 0) {
						cursorY -= step;
					}

					bBufferClueSideRedraw = true;
					bBufferClueTopRedraw = true;
				// Move Top Right
				} else if (Engine.key(K_UR) || Engine.isPressedDelay(K_UR)) {
					if (cursorX < (gameGridW - 1) * TILE_W) {
						cursorX += step;
					}
					if (cursorY > 0) {
						cursorY -= step;
					}

					bBufferClueSideRedraw = true;
					bBufferClueTopRedraw = true;
				// Move Bottom Left
				} else if (Engine.key(K_DL) || Engine.isPressedDelay(K_DL)) {
					if (cursorX > 0) {
						cursorX -= step;
					}
					if (cursorY < (gameGridH - 1) * TILE_H) {
						cursorY += step;
					}

					bBufferClueSideRedraw = true;
					bBufferClueTopRedraw = true;
				// Move Bottom Right
				} else if (Engine.key(K_DR) || Engine.isPressedDelay(K_DR)) {
					if (cursorX < (gameGridW - 1) * TILE_W) {
						cursorX += step;
					}
					if (cursorY < (gameGridH - 1) * TILE_H) {
						cursorY += step;
					}

					bBufferClueSideRedraw = true;
					bBufferClueTopRedraw = true;
				}
			}
		}
	}

	/*----------------------------------------------------------------------------------------
	 * loadCurrentGame Function
	 * 
	 * Load a saved game, does different parsing depending if it is a user generated game or 
	 * a default game
	 * 
	 *----------------------------------------------------------------------------------------*/
	public static void loadCurrentGame() {
		// Resumes a saved puzzle: it loads as usual, then lives, timer and cells are overwritten
		// from the saved fields. Theme 17 (the editor) goes through editor mode 1 with
		// bLoadSavedEditorGame set, so LoadPuzzle rebuilds the solution from editorBFBlock; both
		// flags are cleared again afterwards.
		curTheme = saveGameTheme;
		curThemePuzzle = saveGamePuzzle;
		if (curTheme == 17) {
			Engine.EditorMode = 1;
			bLoadSavedEditorGame = true;
			Engine.bEditorPuzzleExist = true;
			LoadEditorPuzzle((byte)(curThemePuzzle));
		} else {
			MenuLoadPuzzle(curTheme, curThemePuzzle);
		}
		if (curTheme == 17) {
			bLoadSavedEditorGame = false;
			Engine.bEditorPuzzleExist = false;
		}
		gameLives = saveGameLives;
		// startTime is moved back by the saved elapsed time so the clock continues; 95000 ms saved
		// shows 0:01:35 at once.
		startTime = System.currentTimeMillis() - saveGameTime;

		// Every cell is rewritten, which also replaces the crosses LoadPuzzle put on empty lines;
		// a cell flagged in both bitfields ends as a cross.
		for (int y = 0; y < gameGridH; y++) {
			for (int x = 0; x < gameGridW; x++) {
				gameGrid[x][y] = 0;
				if (bBitFlag(saveGameBFBlock[y], x))
					gameGrid[x][y] = 1;
				if (bBitFlag(saveGameBFCross[y], x))
					gameGrid[x][y] = 2;
			}
		}
		drawSmallScreen(false);
		bSaveGame = false;

		// bSaveGame makes the next GAME_INIT paint go straight to GAME_PLAY without the hint
		// screen, and the grey-out pass brings the clue marks in line with the restored cells.
		bSaveGame = true;
		greyOutGridCheck();
	}

	private static void loadFramePuzzle() {
	}

	/*----------------------------------------------------------------------------------------
	 * mapX Function
	 * 
	 *----------------------------------------------------------------------------------------*/
	public static int mapX() {
		// Target horizontal scroll for runState's easing: the cursor centred, clamped to
		// 0..VIEWPORT_EDGE_W, and 0 when the whole grid is narrower than the viewport. Example:
		// cursorX 216 with VIEWPORT_MID_X 100 gives 116, cut to the edge of 51 for a 15-wide grid
		// of 18-pixel tiles in a 219-pixel view.
		int tempMapX = cursorX - VIEWPORT_MID_X;

		if (tempMapX <= 0) {
			tempMapX = 0;
		} else if (tempMapX >= VIEWPORT_EDGE_W) {
			if ((gameGridW * TILE_W) < VIEWPORT_W) {
				tempMapX = 0;
			} else {
				tempMapX = VIEWPORT_EDGE_W;
			}
		}
		return tempMapX;
	}

	/*----------------------------------------------------------------------------------------
	 * mapY Function
	 * 
	 *----------------------------------------------------------------------------------------*/
	public static int mapY() {
		// Vertical twin of mapX, using VIEWPORT_MID_Y, VIEWPORT_EDGE_H and the grid height.
		int tempMapY = cursorY - VIEWPORT_MID_Y;

		if (tempMapY <= 0) {
			tempMapY = 0;
		} else if (tempMapY >= VIEWPORT_EDGE_H) {
			if ((gameGridH * TILE_H) < VIEWPORT_H) {
				tempMapY = 0;
			} else {
				tempMapY = VIEWPORT_EDGE_H;
			}
		}
		return tempMapY;
	}

	/**
	 * Whole seconds are split into hours, minutes and seconds, with milliseconds dropped, and
	 * passed to FormatTime. Example: 3725499 ms is 3725 s, which gives 1:02:05.
	 */
	public static String milliSecsToString(long timeMS, boolean SHOW_HOURS,
			boolean SHOW_MILLI) {
		long time = (long) (timeMS / 1000);
		int h, m, s;
		h = (int) (time / 3600);
		m = (int) ((time % 3600) / 60);
		s = (int) (((time % 3600) % 60));

		return FormatTime(h, m, s);

	}
	/*----------------------------------------------------------------------------------------
	 * paintState Function
	 * 
	 * 	Paints the current game state
	 *----------------------------------------------------------------------------------------*/
	public static void paintState(Graphics g) {
		// Draws the current screen. The GAME_INIT case only switches state: to GAME_PLAY for a
		// resumed game or edit mode 2, and to GAME_USE_HINT otherwise. sG is captured on the first
		// call, so every helper draws to that Graphics until deInit clears it.
		if (sG == null) {
			sG = g;
		}

		switch (curState) {
		case GAME_INIT:
			TutorialOff();
			if (bSaveGame || Engine.EditorMode == 2) {
				curState = GAME_PLAY;
				bSaveGame = false;
			} else {
				curState = GAME_USE_HINT;
			}
			break;
		case GAME_PLAY:
			drawGame();
			if (bLevelCleared) {
				switch (completeState) {
				case COMPLETE_STATE_ZOOM_OUT:
				case COMPLETE_STATE_FILL_GRID:
					// reveal the picture row by row
					sG.setClip(VIEWPORT_X, VIEWPORT_Y, TILE_W * gameGridW, transitionY);
					// FILL_GRID grows transitionY by one tile height per tick, so this clip
					// uncovers the picture one row at a time; during ZOOM_OUT it stays fully
					// shown.
					imgScaled.drawImage(sG, VIEWPORT_X + 1, VIEWPORT_Y, 20);
					break;
				}
				clipScreen();
				// Covers the mode-button strip with the same faded background, so it matches the
				// rest of the fading screen.
				sG.setColor(gradientColor(ColorScheme[curCS][CS_GRID_CLUE_1], 0, transitionGradient));
				sG.fillRect(0, DEVICE_HEIGHT - Engine.imgTips[Engine.IMG_OK].height, DEVICE_WIDTH,
						Engine.imgTips[Engine.IMG_OK].height + 1);
			}
			break;
		case GAME_LEVEL_COMPLETE: {
			clipScreen();
			Engine.paintTextBgRect(g, 7, 80, 306, 320, false, COL_WHITE);
			// The picture is centred horizontally a fifth of the way down, and drawProfessorDialog
			// places the text relative to the same y.
			int y = DEVICE_HEIGHT / 10 * 2;
			int frameW = imgScaled.width + dialogGap * 2 + (imgScaled.width >> 1);
			int frameH = imgScaled.height + dialogGap * 2;
			clipScreen();
			imgScaled.drawImage(sG, (DEVICE_WIDTH - imgScaled.width) >> 1, y, 20);
			drawProfessorDialog();
			break;
		}
		case GAME_OVER:
			Engine.paintTextBgRect(g, 7, 80, 306, 320, false, COL_WHITE);
			drawProfessorDialog();
			break;
		case GAME_HINT:
			drawGame();
			break;
		case GAME_TUTORIAL:
			drawGame();
			if (bDialog) {
				drawProfessorDialogTutorial();
				Engine.paintMenu(sG);
			}
			break;
		}
	}

	/**
	 * Block action on one tile; it also moves the cursor there and switches the touch mode to
	 * block (0). Only blank cells react. A correct cell gets a block, may finish its row, column
	 * and the puzzle, and updates the minimap. A wrong cell is crossed instead, vibrates, blocks
	 * further block presses through bMarkBlockStop and, outside the tutorial, costs a life,
	 * failing at 0. In edit mode 2 every cell is correct, and the puzzle is never finished here.
	 */
	public static void placeBlock(int itemX, int itemY, boolean touched) {
		Engine.touchGameMode = 0;
		cursorTileX = itemX;
		cursorTileY = itemY;
		
		Engine.bEditorSaveChanges = true;
		if (gameGridID(cursorTileX, cursorTileY) == 0) {

			if (solutionGrid[cursorTileX][cursorTileY] == 1) {

				changeGameGridID(cursorTileX, cursorTileY, TILE_BLOCK);

				if (bLineComplete(cursorTileX, true)) {
					TopDone[cursorTileX] = true;
					bBufferClueTopRedraw = true;
				}

				if (bLineComplete(cursorTileY, false)) {
					SideDone[cursorTileY] = true;
					bBufferClueSideRedraw = true;
				}
				drawSmallScreen(false);


				if (!bTutorial) {
					// This only starts the sequence; LevelCleared and the reveal run later from
					// runState.
					if (bPuzzleComplete()) {
						if (Engine.EditorMode != 2) {
							completeState = COMPLETE_STATE_START;
							bLevelCleared = true;
						}
					}
				}

				Engine.vAnim[Engine.freeAnimIndex()].setAnimation(cursorTileX, 
						cursorTileY, (byte) 1, 10, 2);	

			} else {
				// wrong block: mark it crossed and lose a life
				Engine.vAnim[Engine.freeAnimIndex()].setAnimation(cursorTileX, 
						cursorTileY, (byte) 0, TILE_W, TILE_W/5);				
				changeGameGridID(cursorTileX, cursorTileY, TILE_CROSS);
				Engine.vibrate(500);
				bMarkBlockStop = true;
				cursorWrongCounter = 0;

				if (bTutorial) {
					bTutorialWrong = true;
				} else {
					curMistakes++;
					gameLives--;
					if (gameLives < 1) {
						gameLives = 0;
						bLevelFailed = true;
					}
				}
			}

			greyOutCheck();
		}
	}

	/**
	 * Applies markState to the cursor tile: MARK_CROSS writes a cross, MARK_BLANK clears the cell,
	 * and other modes change no cell but still refresh the grey-out. Blocks are never touched, so
	 * a placed block cannot be crossed or erased this way.
	 */
	private static void placeCross() {
		Engine.touchGameMode = 1;
		if (gameGridID(cursorTileX, cursorTileY) != 1) {
			if (markState == MARK_CROSS) {
				changeGameGridID(cursorTileX, cursorTileY, TILE_CROSS);
				if (cursorTileX != markCrossX || cursorTileY != markCrossY) {
					markCrossX = cursorTileX;
					markCrossY = cursorTileY;
				}
			}
			if (markState == MARK_BLANK)
				changeGameGridID(cursorTileX, cursorTileY, TILE_BLANK);
			greyOutCheck();
		}
	}

	/**
	 * Touch and key entry point. A touch toggles by what is there, blank to cross and cross to
	 * blank, while other callers reuse the current markState. In edit mode 2 it erases the cell to
	 * blank instead, flags the editor puzzle as changed and repaints the minimap.
	 */
	public static void placeCross(int itemX, int itemY, boolean touched) {
		cursorTileX = itemX;
		cursorTileY = itemY;

		if (Engine.EditorMode != 2) {
			if (touched) {
				// CROSS MODE
				if (gameGridID(cursorTileX, cursorTileY) == 0) {
					markState = MARK_CROSS;
					placeCross();
				} else if (gameGridID(cursorTileX, cursorTileY) == 2) {
					markState = MARK_BLANK;
					placeCross();
				}
			} else {
				placeCross();
			}
		} else {
			Engine.bEditorSaveChanges = true;
			changeGameGridID(cursorTileX, cursorTileY, TILE_BLANK);
			drawSmallScreen(false);
		}
	}

	/*----------------------------------------------------------------------------------------
	 * puzzleName Function
	 * 
	 * Gets a puzzle name based on its theme and index
	 * 
	 * 	@return string containing the name followed by a line break, or an empty string
	 * 
	 *----------------------------------------------------------------------------------------*/
	public static String puzzleName(int theme, int puzzleIndex) {
		// Looks up the name in Engine.text at puzzleIndex + 361 + theme * 5 and appends a line
		// break unless the entry is empty. Example: theme 2, puzzle 3 reads entry 374.
		String puzzle = "";
		if (curPuzzleGroup != PUZ_ID_SUPER && Engine.EditorMode == 1) {
		}

		int index = puzzleIndex + 361 + ((theme) * 5);
		puzzle = Engine.text[index];
		if (!"".equals(puzzle)) puzzle += "\n";
		return puzzle;
	}

	/*----------------------------------------------------------------------------------------
	 * reverseString Function
	 * 
	 * Reverses a string
	 * @param string to be reversed
	 * @return reversed string
	 * 
	 *----------------------------------------------------------------------------------------*/
	public static String reverseString(String st) {
		// Builds the reversed copy one char at a time from the end; an empty string gives an empty
		// string.
		int len = st.length();
		StringBuffer tempstr = new StringBuffer(len);
		for (int i = len - 1; i >= 0; i--)
			tempstr.append(st.charAt(i));
		return tempstr.toString();
	}

	public static void saveCurrentGame() {
	}

	/*----------------------------------------------------------------------------------------
	 * scaleImage Function
	 * 
	 * Used to scale an image, the source image is first copied onto the background colour.
	 * 
	 * @param img = source image
	 * @param maxWidth = target width
	 * @param maxHeight = target height
	 * 
	 * @return Scaled image
	 *----------------------------------------------------------------------------------------*/
	public static DeviceImage scaleImage(DeviceImage img, int maxWidth, int maxHeight, int bgColor) {
		// Flattening first means transparent pixels of img end up as bgColor in the scaled result.
		DeviceImage imgTemp = DeviceImageToImage(img, bgColor);
		return new DeviceImage(imgTemp, maxWidth, maxHeight);
	}
	
	/*----------------------------------------------------------------------------------------
	 * setColourScaled Function
	 * 
	 * Enable colour drawing with the puzzle image. 
	 * 
	 *----------------------------------------------------------------------------------------*/
	private static void setColourScaled(DeviceImage img, int scale) {
		// Builds imgScaled at scale pixels per cell. In editor mode 1 it is a mono picture of the
		// solution on the theme's frame colour; otherwise the coloured picture is resized over
		// white. Example: a 10x10 puzzle at scale 18 gives a 180x180 image.
		if (Engine.EditorMode == 1) {
			setMonoScaled(0x404040, frameBGColor[curTheme], scale);
		} else {
			imgScaled = null;
			imgScaled = scaleImage(img, gameGridW * scale, gameGridH * scale, 0x00FFFFFF);

		}
	}

	/**
	 * Fills the whole image with bgcolour, then paints each solution cell as a scale-sized square
	 * in colour; player progress plays no part.
	 */
	private static void setMonoScaled(int colour, int bgcolour, int scale) {
		imgScaled = new DeviceImage(gameGridW * scale, gameGridH * scale);
		gScaled = imgScaled.getGraphics();

		gScaled.setColor(bgcolour);

		gScaled.fillRect(0, 0, gameGridW * scale, gameGridH * scale);

		for (int x = 0; x < gameGridW; x++) {
			for (int y = 0; y < gameGridH; y++) {
				gScaled.setColor(colour);
				if (solutionGridID(x, y) == 1) {
					gScaled.fillRect(x * scale, y * scale, scale, scale);
				}
			}
		}
	}
	
	/*----------------------------------------------------------------------------------------
	 * setPuzzleImage Function
	 * 
	 * Sets the puzzle image according the the theme and the puzzle group
	 * 
	 *----------------------------------------------------------------------------------------*/
	public static void setPuzzleImage(int puzzleIndex) {
		// The argument is a theme number, and its group decides which picture set and grid images
		// load. Loading happens when the group changes or no set is loaded. MenuLoadPuzzle clears
		// imgColoured, so every menu load reloads, while Restart keeps the set. Group 3 matches no
		// case and loads nothing, but curPuzzleGroup is still updated.
		int CS_IndexPuzzle = puzzleStructure[puzzleIndex * 2];
		if (CS_IndexPuzzle != curPuzzleGroup || imgColoured == null) {
			switch (CS_IndexPuzzle) {
			case 0:
				imgColoured = new DeviceImage(Resources.PUZZLES_15_PNG).divide(15, 15);
				imgGrid = new DeviceImage(Resources.CROSSPIX_GAMEGRID15X15_PNG);
				imgCursor = new DeviceImage(Resources.CROSSPIX_FLOATINGFRAME15_PNG);
				imgCross = new DeviceImage(Resources.CROSSPIX_CROSS15_PNG);
				imgClueSide = new DeviceImage(Resources.CROSSPIX_LEFTPANYELLOW15_PNG);
				imgClueTop = new DeviceImage(Resources.CROSSPIX_TOPPANYELLOW15_PNG);
				break;
			case 1:
				imgColoured = new DeviceImage(Resources.PUZZLES_10_PNG).divide(10, 10);
				imgGrid = new DeviceImage(Resources.CROSSPIX_GAMEGRID10X10_PNG);
				imgCursor = new DeviceImage(Resources.CROSSPIX_FLOATINGFRAME10_PNG);
				imgCross = new DeviceImage(Resources.CROSSPIX_CROSS10_PNG);
				imgClueSide = new DeviceImage(Resources.CROSSPIX_LEFTPANYELLOW10_PNG);
				imgClueTop = new DeviceImage(Resources.CROSSPIX_TOPPANYELLOW10_PNG);
				break;
			case 2:
				imgColoured = new DeviceImage(Resources.PUZZLES_5_PNG).divide(5, 5);
				imgGrid = new DeviceImage(Resources.CROSSPIX_GAMEGRID5X5_PNG);
				imgCursor = new DeviceImage(Resources.CROSSPIX_FLOATINGFRAME5_PNG);
				imgCross = new DeviceImage(Resources.CROSSPIX_CROSS5_PNG);
				imgClueSide = new DeviceImage(Resources.CROSSPIX_LEFTPANYELLOW5_PNG);
				imgClueTop = new DeviceImage(Resources.CROSSPIX_TOPPANYELLOW5_PNG);
				break;
			}
		}
		curPuzzleGroup = CS_IndexPuzzle;

	}
	/*----------------------------------------------------------------------------------------
	 * setSmallScreen Function
	 * 
	 * Sets parameter for a small screen
	 * 
	 * @param w small screen width
	 * @param h small screen height
	 * @param scale of the small screen
	 * 
	 *----------------------------------------------------------------------------------------*/
	private static void setSmallScreen(int w, int h, int scale) {
		// Allocates the minimap at scale pixels per cell and clears it to the scheme's background;
		// drawSmallScreen later paints through gSmallScreen. Example: a 15x15 grid at scale 4
		// gives 60x60 pixels.
		smallScreenScale = scale;
		imgSmallScreen = new DeviceImage(smallScreenScale * w, smallScreenScale
				* h);
		gSmallScreen = imgSmallScreen.getGraphics();
		gSmallScreen.setColor(ColorScheme[curCS][CS_SMALLSCREEN_BG]);
		gSmallScreen.fillRect(0, 0, smallScreenScale * w, smallScreenScale * h);
	}

	private static void setSuperImage() {
	}

	public static void setTutorial(int index) {
	}

	public static void setTutorialDialog(String str) {
	}
	
	/*----------------------------------------------------------------------------------------
	 * solutionGridID Function
	 * 
	 * Gives the current value of a block at a certain index in the solution grid 
	 *----------------------------------------------------------------------------------------*/
	private static int solutionGridID(int x, int y) {
		// The bounds use gameGridW and gameGridH, so solutionGrid must match gameGrid's size; out
		// of range gives -1, which never counts as a block.
		if (x < 0 || y < 0 || x > gameGridW - 1 || y > gameGridH - 1) {
			return -1;
		}
		return solutionGrid[x][y];
	}

	public static void unLoadGridBuffers(boolean isIngame) {
	}

	/**
	 * Runs one runState pass with the shared curState, normally GAME_INIT, which drops the
	 * previous puzzle's data and records the screen sizes. The instance then waits in GS_READY for
	 * its first tick.
	 */
	public CrossPix(Engine engine) {
		this.engine = engine;
		runState();
		Engine.resetKeyBuffers();
		state = GS_READY;

	}

	/**
	 * Used only to free this game when leaving the game-over screen.
	 */
	private Engine engine;
	private int state;

	/**
	 * Drops references to the previous puzzle's grids, clue lists, pictures and tiles so they can
	 * be collected. Row arrays are nulled in place, so anything still holding an outer grid array
	 * sees null rows until LoadPuzzle allocates fresh grids. Clearing sG lets the next paintState
	 * capture a new Graphics.
	 */
	public void deInit() {
		sG = null; // Reference

		deinitArray(clueTop);
		deinitArray(clueSide);

		TopDone = null;
		SideDone = null;
		TopDoneSub = null;
		SideDoneSub = null;

		deinitArray(gameGrid);
		deinitArray(solutionGrid);

		// Puzzle Images (Colour)
		imgColoured = null;
		imgColouredScaled = null;
		imgScaled = null;
		gScaled = null;
		imgProfessor = null;
		imgProfessorSad = null;
		imgSmallProfessor = null;
		deinitImages(imgSmallProfessorExpression);
		imgTopBar = null;

		// Game
		deinitImages(imgBlocks);
		imgGrid = null;
		imgCursor = null;
		imgCross = null;
	}

	public void paint(Graphics g) {
		paintState(g);
	}

	/**
	 * Per-tick logic for the screen in curState. GAME_INIT drops old data and sets the fixed board
	 * size. GAME_PLAY handles input, zoom, the completion sequence, scrolling and animations. The
	 * two end screens wait for fire or select and then return to the main menu.
	 */
	public void runState() {
		switch (curState) {
		case GAME_INIT:
			deInit();
			DEVICE_WIDTH = Device.WIDTH;
			DEVICE_HEIGHT = Device.HEIGHT;
			BOARD_WIDTH = 319;
			BOARD_HEIGHT = Device.HEIGHT;
			STATUS_BAR_GAP = 1;
			STATUS_BAR_HEIGHT = 63;
			break;
		case GAME_PLAY:
			TrackBallControl();
			bInGame = true;
			// ZOOM
			if (TILE_ZOOM != TILE_W) {
				if (zoomDir < 0 && TILE_W < TILE_ZOOM - zoomDir) {
					zoomDir = 0;
					TILE_W = MIN_TILE_W;
					TILE_H = MIN_TILE_W;
					TILE_ZOOM = TILE_W;
				}

				TILE_W = TILE_W + zoomDir;
				TILE_H = TILE_H + zoomDir;

				initGrid();

				cursorX = (cursorTileX) * TILE_W;
				cursorY = (cursorTileY) * TILE_H;

				centreGrid();

				RedrawGrid();
			}

			// The cheat solves the puzzle at once and moves startTime back 1800000 ms, adding 30
			// minutes to the recorded time; the break skips the rest of this tick.
			if (!bTutorial && Engine.cheat(0)) {
				drawSmallScreen(false);
				completeState = COMPLETE_STATE_START;
				bLevelCleared = true;
				startTime -= 1800000;
				break;
			}


			if (bLevelCleared) {
				switch (completeState) {
				// START: waits until the tiles are at the group minimum, then records the clear
				// through LevelCleared once and moves on.
				case COMPLETE_STATE_START:
					unLoadGridBuffers(true);

					zoomDir = -1;

					if (gameGridH == 15) {}
					TILE_ZOOM = TILE_MIN_MAX[curPuzzleGroup * 2];

					if (TILE_W <= TILE_ZOOM) {
						completeState = COMPLETE_STATE_CENTRE;
						if (bLevelCleared) {
							LevelCleared();
						}
					}

					break;
				// CENTRE: fills the grid with the solution, hides the clues and sets transitionX
				// to the distance from the current VIEWPORT_X to a screen-centred grid.
				case COMPLETE_STATE_CENTRE:
					TopDone = new boolean[gameGridW];
					SideDone = new boolean[gameGridH];

					for (int y = 0; y < gameGridH; y++) {
						for (int x = 0; x < gameGridW; x++) {
							gameGrid[x][y] = solutionGrid[x][y];
						}
					}
					bHideClues = true;
					transitionX = VIEWPORT_X - ((DEVICE_WIDTH - (gameGridW * TILE_W)) >> 1);
					cursorX = 0;
					cursorY = 0;

					completeState = COMPLETE_STATE_CENTRE_MOVE;

					break;
				case COMPLETE_STATE_CENTRE_MOVE:
					// slide the grid to the centre of the screen
					transitionX -= TRANSITION_SPEED;
					// Each tick slides 3 pixels and fades 4 points. A distance of 30 takes 10
					// ticks and leaves transitionGradient at 40 before it jumps to 100, and the
					// picture is then built at the current tile size.
					if (transitionX >= 0) {
						VIEWPORT_X -= TRANSITION_SPEED;
						transitionGradient += 4;
					} else {
						transitionY = 0;
						transitionGradient = 100;

						if (!bTutorial)
							setColourScaled(imgColoured[ColouredImageIndex()],
									TILE_W);

						completeState = COMPLETE_STATE_FILL_GRID;
					}

					break;
				// FILL_GRID: grows the reveal clip by one row per tick until it passes the grid
				// height.
				case COMPLETE_STATE_FILL_GRID:
					transitionY += TILE_H;
					if (transitionY > gameGridH * TILE_H + 1) {
						completeState = COMPLETE_STATE_ZOOM_OUT;
					}
					break;
				// ZOOM_OUT: sets the final tile size directly, builds the win text and switches to
				// GAME_LEVEL_COMPLETE with a full-screen tap zone.
				case COMPLETE_STATE_ZOOM_OUT:
					unLoadGridBuffers(false);

					zoomDir = -1;

					TILE_ZOOM = ZOOMOUT_SCALE[curPuzzleGroup];
					TILE_W = TILE_ZOOM;

					if (TILE_W == TILE_ZOOM) {
						if (curPuzzleGroup == PUZ_ID_5 || curPuzzleGroup == PUZ_ID_SUPER) {

							initProfessorDialog(Engine.text[Text.GAME_WIN]);
						} else {
							String timeStr = Engine.text[Text.TIME] + " ";
							String livesStr = Engine.text[Text.LIVES] + " ";
							
							// Best time and lives sit at theme * 10 + puzzle and are replaced on a
							// first clear, or on a repeat clear that is faster. Example: theme 5,
							// puzzle 3 uses slot 53. 5x5 and super puzzles show only the win text
							// and store no record.
							int index = (curTheme * 10) + curThemePuzzle;
							boolean bBestTime = (gameComplete && gameTime >= bfPuzzleBestTime[index]) ? false : true;
							if (bBestTime) {
								bfPuzzleBestTime[index] = (int) gameTime;
								bfPuzzleBestLives[index] = gameLives;
							}
							
							initProfessorDialog(puzzleName(curTheme, curThemePuzzle) + Engine.text[Text.GAME_WIN]
									+ "\n" + timeStr + milliSecsToString(gameTime, true, true) + "\n" + livesStr + gameLives);

							Engine.EditorMode = 0;
						}

						Engine.resetAllKeyBuffers();
						curState = GAME_LEVEL_COMPLETE;
						GameWorld.state = 3;
						Engine.resetAllKeyBuffers();
						// tap anywhere to continue
						Engine.removeTouchZone(Engine.TOUCH_TYPE_GUI);
						Engine.addTouchZone(0, 0, Device.WIDTH, Device.HEIGHT, Engine.TOUCH_ANY_KEY, Engine.TOUCH_TYPE_GUI);

					}
					break;
				}

			}
			// Tile indices follow the pixel cursor every tick, so placeBlock and placeCross act on
			// the tile shown.
			cursorTileX = (cursorX / (TILE_W));
			cursorTileY = (cursorY / (TILE_H));

			// Scrolling eases toward mapX and mapY by scrollSpeed each tick, then the clamps below
			// keep the cursor tile inside the viewport and the offsets non-negative.
			if (mapMX < mapX()) {
				mapMX += scrollSpeed;
			}
			if (mapMX > mapX()) {
				mapMX -= scrollSpeed;
			}
			if (mapMY < mapY()) {
				mapMY += scrollSpeed;
			}
			if (mapMY > mapY()) {
				mapMY -= scrollSpeed;
			}

			// SCROLL SPEED
			if (((cursorX - VIEWPORT_W + (TILE_W * 3)) <= mapMX && (cursorY - VIEWPORT_H + (TILE_H * 3)) <= mapMY)
					&& ((cursorX - TILE_W * 2) >= mapMX && (cursorY - TILE_H * 2) >= mapMY)) {
				// A quarter tile per tick when the cursor is at least two tiles from the top-left
				// and three from the bottom-right of the view, otherwise half a tile: 4 or 9
				// pixels for 18-pixel tiles.
				scrollSpeed = TILE_W / 4;
			} else {
				scrollSpeed = TILE_W / 2;
			}

			// These limits keep the cursor tile fully visible: cursorX 252, VIEWPORT_W 219 and
			// 18-pixel tiles force mapMX to at least 51.
			if ((cursorX - VIEWPORT_W + TILE_W) > mapMX) {
				mapMX = (cursorX - VIEWPORT_W + (TILE_W));

			}
			if (cursorX < mapMX) {
				mapMX = cursorX;
			}
			if (cursorY - VIEWPORT_H + TILE_H > mapMY) {
				mapMY = (cursorY - VIEWPORT_H + TILE_H);
			}
			if (cursorY < mapMY) {
				mapMY = cursorY;
			}
			if (mapMX < 0) {
				mapMX = 0;
			}
			if (mapMY < 0) {
				mapMY = 0;
			}
			// Animations keep ticking after a clear or a failure, but any in state 1 is set back
			// to 0.
			for (int i = 0; i < 150; i++) {
				Engine.vAnim[i].tick();
				if (bLevelCleared || bLevelFailed) {
					if (Engine.vAnim[i].state == 1) Engine.vAnim[i].state = 0;
				}
			}
			
			if (bLevelFailed) {
				LevelFailed();
			}
			break;
		case GAME_LEVEL_COMPLETE:
			if (Engine.key(K_FIRE) || Engine.key(K_SOFT_SELECT)) {
				bLevelCleared = false;
				bLevelFailed = false;
				Engine.goToMainMenuFromGame(Engine.menuMain);
			}
			Engine.resetAllKeyBuffers(); // clear key changes

			break;
		case GAME_OVER:
			if (Engine.key(K_FIRE) || Engine.key(K_SOFT_SELECT)) {
				this.engine.freeCrossPix();
				Engine.goToMainMenuFromGame(Engine.menuMain);
			}
			Engine.resetAllKeyBuffers();
			break;
		}
	}

	/**
	 * The first tick after construction only promotes GS_READY to GS_PLAYING, so runState first
	 * runs on the second tick. Any state other than ready or playing asks Engine to close the game
	 * world.
	 */
	public void tick() {
		if (state != GS_PLAYING)
			if (state == GS_READY) {
				state = GS_PLAYING;
			} else {

				Engine.state = Engine.GS_CLOSE_GAMEWORLD;
			}
		else
			runState();
	}
}
