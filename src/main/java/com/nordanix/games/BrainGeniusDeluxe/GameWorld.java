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

	public static final int NUM_ROUNDS = 5;
	private static final int COUNTDOWN_TICKS = 60;
	private static final int FEEDBACK_TICKS = 20;
	private static final int[] EXERCISE_TIMES = {
		DeviceConstants.EXERCISE_TIME_MISSING_NUMBERS, DeviceConstants.EXERCISE_TIME_FRUIT_BOX,
		DeviceConstants.EXERCISE_TIME_CONSTELLATIONS, DeviceConstants.EXERCISE_TIME_FAST_FOOD,
		DeviceConstants.EXERCISE_TIME_TELEPHONE_NUMBERS, DeviceConstants.EXERCISE_TIME_SPOTLIGHT,
		DeviceConstants.EXERCISE_TIME_WATCHING_THE_BOX, DeviceConstants.EXERCISE_TIME_CHEMICAL_REACTION,
		DeviceConstants.EXERCISE_TIME_UFO, DeviceConstants.EXERCISE_TIME_FLIPPING_NUMBERS,
		DeviceConstants.EXERCISE_TIME_FLIPPING_MATHS, DeviceConstants.EXERCISE_TIME_LIGHT_SWITCHES,
		DeviceConstants.EXERCISE_TIME_SHAPING_UP, DeviceConstants.EXERCISE_TIME_HEAVYWEIGHT,
		DeviceConstants.EXERCISE_TIME_PARTY_TIME, DeviceConstants.EXERCISE_TIME_FALL,
		DeviceConstants.EXERCISE_TIME_BOUNCING_BALLS, DeviceConstants.EXERCISE_TIME_ALIEN_INVASION,
		DeviceConstants.EXERCISE_TIME_SPIDERS_WEB, DeviceConstants.EXERCISE_TIME_MOVING_SUM,
		DeviceConstants.EXERCISE_TIME_FIZZY_FLAT, DeviceConstants.EXERCISE_TIME_PERFECT_POUR,
		DeviceConstants.EXERCISE_TIME_TANGRAM, DeviceConstants.EXERCISE_TIME_CRATE_ROTATE };

	private Engine engine;
	private int gameType;
	private int difficulty;
	private int ticks;
	int round;
	int correct;
	int wrong;
	private boolean lastCorrect;
	private boolean timeUp;
	private int timeLeft;
	/** True while the round is shown and nothing can be answered yet. */
	boolean showing;
	/** The digits that answer this round. */
	String answer = "";
	private int score;
	private int medal;
	private boolean newBest;
	/** A bonus puzzle's time in ms, when it is solved. */
	private int bonusTime;
	private long startTime;
	private boolean timeSaved;
	private DeviceImage imgSetting;
	private DeviceImage[] imgCountdown;
	private DeviceImage imgCountBubble, imgGood, imgTimeUp, imgTimer, imgTimerBar, imgNotepad;
	private DeviceImage[] imgRound, imgMedals;
	private DeluxeGame deluxeGame;
	private int mode;

	// Missing Numbers and Sudoku: the digits (0 not yet filled in) and which cells the player
	// fills; Sudoku's solution
	private int[] grid;
	private boolean[] hidden;
	private int[] solution;
	// Fall: each leaf's colour 0..2, shape and x (the colour asked for is askedItem)
	private int[] leafColour, leafShape, leafX;
	private DeviceImage[][] imgLeaves;
	// The exercises drawn from items: the things a round shows, with their place, their kind
	// (shape, look, direction, digit, fill or picture tile) and the tick each one comes (-1 never) or
	// the spider's way from node to node; the stack a Fruit Box starts with; the colour, item or sum
	// asked for, or the Sliding Puzzle's gap
	private int[] itemX, itemY, itemKind, itemTick;
	private int askedItem, stackStart;
	private boolean askHighest;
	// their pictures: the things; the men, large food items, Party Time's arrows or the cards'
	// turning frames; the lens, phone screen, house, card back or web drawn over the setting
	private DeviceImage[] imgItems, imgExtras;
	private DeviceImage imgProp;
	// Shaping Up: each shape's corners on the screen, x and y in turn
	private int[][] shapePoints;
	/** How many ticks the round is shown before it can be answered. */
	private int showTicks;
	/** The option under the cursor in a choice exercise. */
	int cursor;

	public GameWorld(Engine engine, int gameType, int subType)
	{
		this.engine = engine;
		this.gameType = gameType;
		this.subType = subType;
		difficulty = Engine.currentDifficulty;
		roundIndicatorY = (subType == 24) ? DeviceConstants.ROUND_INDICATOR_Y_SUDOKU : DeviceConstants.ROUND_INDICATOR_Y;
		if (subType == 24 || subType == 25 || subType == 27)
		{
			sudokuBackground = new DeviceImage(Resources.SUDOKU_BACKGROUND_PNG);
		}
		else if (subType == 26)
		{
			slidingPuzzleBackground = new DeviceImage(Resources.SLIDINGPUZZLE_BACKGROUND_PNG);
			imgProp = new DeviceImage(Resources.PUZZLE_PNG);
			imgItems = imgProp.divide(imgProp.width / (3 + difficulty), imgProp.height / (3 + difficulty));
		}
		imgCountdown = new DeviceImage[] { new DeviceImage(Resources.COUNTDOWN_1_PNG), new DeviceImage(Resources.COUNTDOWN_2_PNG),
				new DeviceImage(Resources.COUNTDOWN_3_PNG) };
		imgCountBubble = new DeviceImage(Resources.COUNTBUBBLE_PNG);
		imgGood = new DeviceImage(Resources.GOOD_PNG);
		imgTimeUp = new DeviceImage(Resources.TIMEUP_PNG);
		imgTimer = new DeviceImage(Resources.TIMER_PNG);
		imgTimerBar = new DeviceImage(Resources.TIMERBAR_PNG);
		imgNotepad = new DeviceImage(Resources.NOTPADPIECE_PNG);
		imgRound = new DeviceImage(Resources.ROUND_PNG).divide(2);
		imgMedals = new DeviceImage(Resources.MEDALS_PNG).divide(3);
		if (subType < 24)
		{
			imgSetting = new DeviceImage(SETTINGS[subType]);
			imgSettingWidth = imgSetting.width;
			imgSettingHeight = imgSetting.height;
		}
		switch (subType)
		{
			case 2:
				imgItems = new DeviceImage[] { new DeviceImage(Resources.STAR_PNG) };
				break;
			case 1:
				imgItems = images(Resources.CRATE_BOTTOM_PNG, 2);
				break;
			case 9:
			case 10:
				imgItems = images(Resources.CARD_0_PNG, 10);
				imgExtras = images(Resources.CARDS_FLIP1_PNG, 4);
				imgProp = new DeviceImage(Resources.CARD_PNG);
				break;
			case 19:
				imgItems = images(Resources.MOVINGSUM_0_PNG, 10);
				break;
			case 3:
				imgItems = new DeviceImage(Resources.FOOD_SMALL_PNG).divide(6);
				imgExtras = new DeviceImage(Resources.FOOD_LARGE_PNG).divide(6);
				break;
			case 4:
				imgProp = new DeviceImage(Resources.PHONESCREEN_PNG);
				break;
			case 5:
				imgProp = new DeviceImage(Resources.LENS_B_PNG + difficulty);
				imgItems = images(Resources.SHAPE_01_PNG, 25);
				break;
			case 6:
				imgItems = new DeviceImage(Resources.TOYS_SMALL_PNG).divide(6);
				break;
			case 8:
				imgItems = images(Resources.SHIPDOWN_01_PNG, 12);
				break;
			case 11:
				imgItems = new DeviceImage(Resources.WINDOWS_PNG).divide(2);
				break;
			case 7:
				imgItems = images(Resources.TESTTUBE_0_PNG, 5);
				break;
			case 18:
				imgItems = new DeviceImage[] { new DeviceImage(Resources.SPIDER_PNG) };
				imgProp = new DeviceImage(Resources.SPIDERWEB_PNG);
				break;
			case 14:
				imgItems = images(Resources.FACE_01_PNG, 16);
				imgExtras = new DeviceImage(Resources.PARTY_ARROWS_PNG).divide(2);
				imgProp = new DeviceImage(Resources.HOUSE_PNG);
				break;
			case 16:
				imgItems = new DeviceImage(Resources.BALLS_PNG).divide(5);
				break;
			case 17:
				imgItems = images(Resources.ALIEN1_PNG, 6);
				imgExtras = images(Resources.MAN_DRESSED_01_PNG, 6);
				break;
			case 15:
				imgLeaves = new DeviceImage[3][5];
				for (int i = 0; i < 5; i++)
				{
					imgLeaves[0][i] = new DeviceImage(Resources.LEAF_1_BROWN_PNG + i * 8);
					imgLeaves[1][i] = new DeviceImage(Resources.LEAF_1_ORANGE_PNG + i * 8);
					imgLeaves[2][i] = new DeviceImage(Resources.LEAF_1_YELLOW_PNG + i * 8);
				}
				break;
			case 20:
				deluxeGame = fizzyFlatGame = new FizzyFlat(engine, this, imgSetting);
				break;
			case 21:
				deluxeGame = perfectPourGame = new PerfectPour(engine, this, imgSetting);
				break;
			case 22:
				deluxeGame = tangramGame = new Tangram(engine, this);
				break;
			case 23:
				deluxeGame = crateRotateGame = new CrateRotate(engine, this, imgSetting);
				break;
			default:
				break;
		}
		if (deluxeGame != null)
		{
			deluxeGame.init();
		}
		Engine.showingSummaryResult = false;
		state = 4;
	}

	private static DeviceImage[] images(int first, int count)
	{
		DeviceImage[] img = new DeviceImage[count];
		for (int i = 0; i < count; i++) img[i] = new DeviceImage(first + i);
		return img;
	}

	/** The setting picture of each exercise 0..23. */
	private static final int[] SETTINGS = {
		Resources.BACKGROUND_CALCULATION_PNG, Resources.BACKGROUND_FRUITBOX_PNG, Resources.BACKGROUND_CONSTELLATIONS_PNG,
		Resources.BACKGROUND_FASTFOOD_PNG, Resources.BACKGROUND_MEMORY_PNG, Resources.BACKGROUND_SPOTLIGHT_PNG,
		Resources.TOYROOM_PNG, Resources.BACKGROUND_CHEMICALS_PNG, Resources.STARFIELD_UFO_PNG,
		Resources.BACKGROUND_CALCULATION_PNG, Resources.BACKGROUND_CALCULATION_PNG, Resources.BACKGROUND_HOUSES_PNG,
		Resources.BACKGROUND_LOGIC_PNG, Resources.BACKGROUND_SCALES_PNG, Resources.HOUSEBG_PNG,
		Resources.BACKGROUND_FALL_PNG, Resources.BACKGROUND_OBSERVATION_PNG, Resources.BACKGROUND_OBSERVATION_PNG,
		Resources.BACKGROUND_LOGIC_PNG, Resources.MOVINGNUMBERS_BG_PNG, Resources.BACKGROUND_FIZZYFLAT_PNG,
		Resources.BACKGROUND_PERFECTPOUR_PNG, Resources.BACKGROUND_TANGRAM_PNG, Resources.BACKGROUND_CRATEROTATE_PNG };

	//-------------------------------------------------------------------------
	//	Flow: countdown (4), play (1), round feedback (2), final result (3)
	//-------------------------------------------------------------------------
	public void tick()
	{
		ticks++;
		gameTicker++;
		switch (state)
		{
			case 4:
				toolTips = Engine.TOOLTIP_BOTH;
				if (!isBonusGame)
				{
					engine.setPresenterAnimation(3);
				}
				if (ticks >= COUNTDOWN_TICKS)
				{
					endCountDown();
				}
				break;
			case 1:
				toolTips = Engine.TOOLTIP_MENU;
				if (subType == 25)
				{
					engine.crossPix.tick();
				}
				else if (subType == 27)
				{
					JigsawPlay.tick();
					if (JigsawPlay.uiState >= 7 && !timeSaved)
					{
						timeSaved = true;
						saveBousGameBestTime((int) (System.currentTimeMillis() - startTime));
					}
				}
				else if (subType == 24)
				{
					tickSudoku();
				}
				else if (subType == 26)
				{
					tickSlidingPuzzle();
				}
				else
				{
					tickRound();
				}
				break;
			case 2:
				toolTips = 0;
				if (ticks >= FEEDBACK_TICKS)
				{
					if (++round < NUM_ROUNDS)
					{
						startRound();
					}
					else
					{
						finish();
					}
				}
				break;
			default:
				toolTips = Engine.TOOLTIP_OK;
				break;
		}
	}

	public void endCountDown()
	{
		state = 1;
		ticks = 0;
		startTime = System.currentTimeMillis();
		CrossPix.startTime = startTime;
		round = 0;
		correct = 0;
		wrong = 0;
		if (subType < 24)
		{
			startRound();
		}
		else if (subType == 24)
		{
			newSudoku();
		}
		else if (subType == 26)
		{
			newSlidingPuzzle();
		}
	}

	private void startRound()
	{
		state = 1;
		ticks = 0;
		gameTicker = 0;
		timeUp = false;
		showing = true;
		userNumbers = new String[10];
		userNumberIndex = 0;
		prevUserNumberIndex = 0;
		userNumberString = "";
		timeLeft = EXERCISE_TIMES[subType];
		mode = 0;
		showTicks = 0;
		if (deluxeGame != null)
		{
			showing = false;
			deluxeGame.initRound(difficulty);
			return;
		}
		switch (subType)
		{
			case 0:
				newMissingNumbers();
				break;
			case 2:
				newConstellation();
				break;
			case 3:
				newFastFood();
				break;
			case 4:
				newTelephoneNumber();
				break;
			case 5:
				newSpotlight();
				break;
			case 1:
				newInAndOut(2 + Engine.rndPositive(3));
				break;
			case 6:
			case 14:
				newInAndOut(0);
				break;
			case 9:
			case 10:
				newCards();
				break;
			case 13:
				newHeavyweight();
				break;
			case 19:
				newMovingSum();
				break;
			case 8:
				newUfos();
				break;
			case 11:
				newLightSwitches();
				break;
			case 15:
				newFall();
				break;
			case 16:
				newBouncingBalls();
				break;
			case 17:
				newAlienInvasion();
				break;
			case 7:
				newChemicalReaction();
				break;
			case 12:
				newShapingUp();
				break;
			case 18:
				newSpidersWeb();
				break;
			default:
				showing = false;
				answer = "0";
				break;
		}
	}

	private void tickRound()
	{
		readDigits();
		if (deluxeGame != null)
		{
			tickDeluxeGame();
			return;
		}
		if (showing)
		{
			showing = ticks < showTicks;
			return;
		}
		if (--timeLeft <= 0)
		{
			timeUp = true;
			endRound(false);
		}
		else if (GAME_TYPES[subType] == 1)
		{
			int options = itemKind.length;
			if (Engine.key(4)) cursor = (cursor + options - 1) % options;
			else if (Engine.key(8)) cursor = (cursor + 1) % options;
			else if (subType == 10 && Engine.key(16)) turnCard();
			else if (Engine.key(16)) endRound(answer.equals("" + cursor));
		}
		else if (userNumberString.length() >= answer.length())
		{
			endRound(userNumberString.equals(answer));
		}
	}

	private void tickDeluxeGame()
	{
		int before = mode;
		mode = deluxeGame.tick(mode);
		boolean over;
		switch (subType)
		{
			case 20:
				over = before == 1 && gameTicker > 10;
				break;
			case 21:
				if (deluxeGame.isRoundFinished() && mode != 2)
				{
					mode = 2;
					gameTicker = 0;
				}
				over = mode == 2 && gameTicker > 20;
				break;
			case 23:
				over = deluxeGame.isRoundFinished() && gameTicker > 20;
				break;
			default:
				over = deluxeGame.isRoundFinished();
				break;
		}
		if (over)
		{
			endRound(deluxeGame.verifyResult());
		}
		else if (--timeLeft <= 0)
		{
			timeUp = true;
			endRound(false);
		}
	}

	/** A digit from the keypad or the on-screen keyboard goes into the answer. */
	private void readDigits()
	{
		if (Engine.keyUnmapped >= '0' && Engine.keyUnmapped <= '9' && userNumberIndex < userNumbers.length)
		{
			String digit = String.valueOf((char) Engine.keyUnmapped);
			userNumbers[userNumberIndex++] = digit;
			userNumberString += digit;
			Engine.keyUnmapped = 0;
		}
	}

	private void endRound(boolean right)
	{
		lastCorrect = right;
		if (right) correct++; else wrong++;
		Engine.mediaFunction(3, right ? 4 : 5);
		Engine.removeTouchZones();
		state = 2;
		ticks = 0;
	}

	private void finish()
	{
		score = 100 * correct / NUM_ROUNDS;
		medal = (score >= 100) ? 2 : (score >= 80) ? 1 : (score >= 60) ? 0 : -1;
		newBest = score > Engine.currentProfile.getGameScore(Engine.currentGameIndex, difficulty);
		Engine.mediaFunction(3, (medal >= 0) ? 6 : 1);
		state = 3;
		ticks = 0;
	}

	/**
	 * Records the exercise and goes on: to the next game of the daily workout, or back to the
	 * main menu.
	 */
	public void proceedFromFinalResult()
	{
		if (isBonusGame)
		{
			Engine.goToMainMenuFromGame(Engine.menuMain);
			return;
		}
		Profile profile = Engine.currentProfile;
		int unlocked = profile.recordActivity(Engine.currentGameIndex, difficulty, score, medal);
		if (Engine.dailyExersize)
		{
			Engine.todaysGamesScores[Engine.currentTodaysGameIndex++] = score;
			if (Engine.currentTodaysGameIndex == Engine.todaysGames.length)
			{
				profile.completeDay(Engine.todaysGamesScores);
			}
			state = 5;
			Engine.setMenu(Engine.nextDailyGameDummy, false);
		}
		else
		{
			Engine.unlockedDifficulty = unlocked;
			Engine.showTrivia = true;
			Engine.goToMainMenuFromGame(Engine.menuMain);
		}
	}

	public void setCursor(int cursor)
	{
		this.cursor = cursor;
	}

	public void touchSudokuGrid(int x, int y)
	{
		int col = (x - SUDOKU_X) / DeviceConstants.SUDOKU_GRID_SIZE, row = (y - SUDOKU_Y) / DeviceConstants.SUDOKU_GRID_SIZE;
		cursor = Math.max(0, Math.min(8, row)) * 9 + Math.max(0, Math.min(8, col));
	}

	//-------------------------------------------------------------------------
	//	Painting
	//-------------------------------------------------------------------------
	public void paint(Graphics g)
	{
		Engine.drawGameBg(g);
		if (subType == 25 || subType == 27)
		{
			if (subType == 25) engine.crossPix.paint(g); else JigsawPlay.paint(g);
			if (state == 4)
			{
				paintCountdown(g);
			}
			return;
		}
		Engine.drawGameBgTop(g);
		paintTitle(g, GAME_NAMES[Engine.currentGameIndex]);
		if (imgSetting != null)
		{
			imgSetting.drawImage(g, (320 - imgSetting.width) >> 1, 96);
		}
		switch (state)
		{
			case 4:
				paintCountdown(g);
				break;
			case 1:
			case 2:
				if (subType == 24 || subType == 26)
				{
					paintBonusPuzzle(g);
					break;
				}
				paintRounds(g);
				paintGame(g);
				if (state == 2)
				{
					DeviceImage img = lastCorrect ? imgGood : imgTimeUp;
					img.drawImage(g, (320 - img.width) >> 1, 200);
					if (timeUp)
					{
						FontMgr.drawString(LARGE_RED_FONT, g, Engine.text[282], 160, 280, 17);
					}
				}
				break;
			case 3:
				paintResult(g);
				break;
			default:
				break;
		}
	}

	private void paintCountdown(Graphics g)
	{
		int n = Math.max(0, Math.min(2, 2 - ticks * 3 / COUNTDOWN_TICKS));
		int x = DeviceConstants.COUNTDOWN_X, y = DeviceConstants.COUNTDOWN_Y;
		imgCountBubble.drawImage(g, x, y);
		imgCountdown[n].drawImage(g, x + ((imgCountBubble.width - imgCountdown[n].width) >> 1),
				y + ((imgCountBubble.height - imgCountdown[n].height) >> 1));
		if (!isBonusGame)
		{
			engine.paintPresenter(g, 0, 0);
		}
	}

	private void paintRounds(Graphics g)
	{
		int y = roundIndicatorY;
		FontMgr.drawString(SMALL_WHITE_FONT, g, Engine.text[247], 40, y, 20);
		for (int i = 0; i < NUM_ROUNDS; i++)
		{
			imgRound[(i <= round) ? 1 : 0].drawImage(g, 100 + i * (imgRound[0].width + 6), y);
		}
		if (state == 1 && !showing)
		{
			int x = DeviceConstants.TIMER_X;
			imgTimer.drawImage(g, x - imgTimer.width - 2, DeviceConstants.TIMER_Y - 6);
			g.setColor(0x202020);
			g.fillRect(x, DeviceConstants.TIMER_Y, DeviceConstants.TIMER_BAR_WIDTH, DeviceConstants.TIMER_BAR_HEIGHT);
			g.setColor(0x40C040);
			g.fillRect(x, DeviceConstants.TIMER_Y, DeviceConstants.TIMER_BAR_WIDTH * timeLeft / EXERCISE_TIMES[subType],
					DeviceConstants.TIMER_BAR_HEIGHT);
		}
	}

	private void paintGame(Graphics g)
	{
		if (deluxeGame != null)
		{
			deluxeGame.paint(g, mode);
			int hint = (subType == 20) ? 301 : (subType == 21) ? ((mode == 0) ? 302 : 303) : (subType == 22) ? 304 + difficulty : 307;
			if (subType != 23 || mode != 0)
			{
				paintText(g, Engine.text[hint], 396);
			}
			return;
		}
		switch (subType)
		{
			case 0:
				paintMissingNumbers(g);
				break;
			case 2:
				paintConstellation(g);
				break;
			case 3:
				paintFastFood(g);
				break;
			case 4:
				paintTelephoneNumber(g);
				break;
			case 5:
				paintSpotlight(g);
				break;
			case 1:
			case 6:
			case 14:
				paintInAndOut(g);
				break;
			case 9:
			case 10:
				paintCards(g);
				break;
			case 13:
				paintHeavyweight(g);
				break;
			case 19:
				paintMovingSum(g);
				break;
			case 8:
				paintUfos(g);
				break;
			case 11:
				paintLightSwitches(g);
				break;
			case 15:
				paintFall(g);
				break;
			case 16:
				paintBouncingBalls(g);
				break;
			case 17:
				paintAlienInvasion(g);
				break;
			case 7:
				paintChemicalReaction(g);
				break;
			case 12:
				paintShapingUp(g);
				break;
			case 18:
				paintSpidersWeb(g);
				break;
			default:
				break;
		}
		if (showing && state == 1)
		{
			paintText(g, Engine.text[(subType == 5) ? 284 : 291], 380);
		}
		else if (state == 1 && GAME_TYPES[subType] == 0)
		{
			paintAnswer(g);
		}
	}

	/** The digits typed so far on a notepad, and the on-screen keyboard. */
	private void paintAnswer(Graphics g)
	{
		int y = 96 + 263 + 4;
		imgNotepad.drawImage(g, (320 - imgNotepad.width) >> 1, y);
		StringBuffer sb = new StringBuffer(userNumberString);
		while (sb.length() < answer.length()) sb.append('_');
		FontMgr.drawString(LARGE_NUMBER_FONT_BLACK, g, sb.toString(), 160, y + 8, 17);
		Engine.paintKeyboard(g);
	}

	/** A line of instructions, wrapped to the screen and centred from y down. */
	private static void paintText(Graphics g, String text, int y)
	{
		String[] lines = Engine.getStrings(text, 300, LARGE_WHITE_FONT);
		for (int i = 0; i < lines.length; i++)
		{
			FontMgr.drawString(LARGE_WHITE_FONT, g, lines[i], 160, y + i * FontMgr.lineHeight[LARGE_WHITE_FONT], 17);
		}
	}

	private void paintResult(Graphics g)
	{
		Engine.paintTextBgRect(g, 7, 80, 306, 320, false, 0xffffff);
		int y = 96;
		if (isBonusGame)
		{
			FontMgr.drawString(SMALL_BLACK_FONT, g, Engine.getText(245, new String[] { CrossPix.milliSecsToString(bonusTime, true, true) }), 160, y + 40, 17);
			if (subType == 24)
			{
				FontMgr.drawString(SMALL_BLACK_FONT, g, Engine.getText(255, new String[] { "" + wrong }), 160, y + 70, 17);
			}
			if (newBest)
			{
				FontMgr.drawString(SMALL_BLACK_FONT, g, Engine.text[358], 160, y + 100, 17);
			}
			Engine.addTouchZone(0, 0, 320, 480, -14, 1);
			return;
		}
		FontMgr.drawString(SMALL_BLACK_FONT, g, Engine.text[Engine.dailyExersize ? 258 : 248], 160, y, 17);
		y += 24;
		int verdict = (score >= 100) ? 250 : (score >= 80) ? 251 : (score >= 60) ? 252 : 253;
		FontMgr.drawString(SMALL_BLACK_FONT, g, Engine.text[verdict], 160, y, 17);
		y += 30;
		FontMgr.drawString(SMALL_BLACK_FONT, g, Engine.getText(254, new String[] { "" + correct }), 160, y, 17);
		y += 20;
		FontMgr.drawString(SMALL_BLACK_FONT, g, Engine.getText(255, new String[] { "" + wrong }), 160, y, 17);
		y += 30;
		FontMgr.drawString(LARGE_NUMBER_FONT_BLACK, g, Engine.getText(256, new String[] { "" + score }), 160, y, 17);
		y += 40;
		if (medal >= 0)
		{
			imgMedals[medal].drawImage(g, (320 - imgMedals[medal].width) >> 1, y);
			y += imgMedals[medal].height + 6;
			FontMgr.drawString(SMALL_BLACK_FONT, g, Engine.getText(257, new String[] { MEDAL_NAMES[medal] }), 160, y, 17);
			y += 20;
		}
		if (newBest)
		{
			FontMgr.drawString(SMALL_BLACK_FONT, g, Engine.text[249], 160, y, 17);
		}
		Engine.addTouchZone(0, 0, 320, 480, -14, 1);
	}

	//-------------------------------------------------------------------------
	//	0 Missing Numbers: row and column sums of a 3x3 grid; type the hidden digits
	//-------------------------------------------------------------------------
	private void newMissingNumbers()
	{
		int first = (difficulty < 2) ? 0 : DeviceConstants.KAKUR_DIFFICULT_START;
		int count = (difficulty < 2) ? DeviceConstants.KAKUR_DIFFICULT_START : 40 - DeviceConstants.KAKUR_DIFFICULT_START;
		byte[] data = ResourceMaster.getResource(Resources.KAKURO_00_KUK + first + Engine.rndPositive(count));
		int size = data[0];
		grid = new int[size * size];
		for (int i = 0; i < grid.length; i++) grid[i] = data[1 + i];
		hidden = new boolean[grid.length];
		for (int n = 0; n < difficulty + 1; )
		{
			int cell = Engine.rndPositive(grid.length);
			if (!hidden[cell]) { hidden[cell] = true; n++; }
		}
		answer = "";
		for (int i = 0; i < grid.length; i++) if (hidden[i]) answer += grid[i];
		showing = false;
	}

	private void paintMissingNumbers(Graphics g)
	{
		int size = 3, cell = 56, x0 = 160 - (cell * (size + 1)) / 2, y0 = 120;
		int typed = 0;
		for (int r = 0; r <= size; r++)
		{
			for (int c = 0; c <= size; c++)
			{
				if (r == size && c == size) continue;
				int x = x0 + c * cell, y = y0 + r * cell;
				String s;
				int fill = 0xffffff;
				if (r == size || c == size)
				{
					int sum = 0;
					for (int k = 0; k < size; k++) sum += (r == size) ? grid[k * size + c] : grid[r * size + k];
					s = "" + sum;
					fill = 0xf0e080;
				}
				else if (hidden[r * size + c])
				{
					s = (typed < userNumberString.length()) ? userNumberString.substring(typed, typed + 1) : "?";
					typed++;
					fill = 0xb8d4e8;
				}
				else
				{
					s = "" + grid[r * size + c];
				}
				paintOutlinedRect(g, x + 2, y + 2, cell - 4, cell - 4, fill, 0x000000);
				FontMgr.drawString(LARGE_NUMBER_FONT_BLACK, g, s, x + cell / 2, y + cell / 2, 3);
			}
		}
	}

	//-------------------------------------------------------------------------
	//	15 Fall: leaves of three colours fall; type how many of the asked colour fell
	//-------------------------------------------------------------------------
	private static final int LEAF_EVERY = 12, LEAF_FALL = 24;

	private void newFall()
	{
		int n = 6 + difficulty * 3;
		leafColour = new int[n];
		leafShape = new int[n];
		leafX = new int[n];
		for (int i = 0; i < n; i++)
		{
			leafColour[i] = Engine.rndPositive(3);
			leafShape[i] = Engine.rndPositive(5);
			leafX[i] = Engine.rndRanged(40, 260);
		}
		askedItem = Engine.rndPositive(3);
		int count = 0;
		for (int i = 0; i < n; i++) if (leafColour[i] == askedItem) count++;
		answer = "" + count;
		showTicks = n * LEAF_EVERY + LEAF_FALL;
	}

	private void paintFall(Graphics g)
	{
		if (showing)
		{
			for (int i = 0; i < leafColour.length; i++)
			{
				int t = ticks - i * LEAF_EVERY;
				if (t < 0 || t > LEAF_FALL) continue;
				imgLeaves[leafColour[i]][leafShape[i]].drawImage(g, leafX[i], 110 + t * 220 / LEAF_FALL);
			}
		}
		else
		{
			paintText(g, Engine.text[299], 300);
			DeviceImage leaf = imgLeaves[askedItem][0];
			leaf.drawImage(g, (320 - leaf.width) >> 1, 230);
		}
	}

	//-------------------------------------------------------------------------
	//	2 Constellations: stars light up one by one, joined by lines; type how many
	//-------------------------------------------------------------------------
	private static final int STAR_EVERY = 12;

	private void newConstellation()
	{
		int n = 5 + 2 * difficulty + Engine.rndPositive(4 + difficulty);
		itemX = new int[n];
		itemY = new int[n];
		for (int i = 0; i < n; i++)
		{
			// a new star keeps clear of the others
			for (int tries = 0; tries < 50 && (tries == 0 || nearStar(i)); tries++)
			{
				itemX[i] = Engine.rndRanged(24, 280);
				itemY[i] = Engine.rndRanged(104, 335);
			}
		}
		showTicks = n * STAR_EVERY + 20;
		answer = "" + n;
	}

	private boolean nearStar(int star)
	{
		for (int i = 0; i < star; i++)
		{
			if (Math.abs(itemX[i] - itemX[star]) < 30 && Math.abs(itemY[i] - itemY[star]) < 30) return true;
		}
		return false;
	}

	private void paintConstellation(Graphics g)
	{
		if (!showing)
		{
			paintText(g, Engine.text[394], 140);
			return;
		}
		int lit = Math.min(itemX.length, ticks / STAR_EVERY + 1);
		for (int i = 1; i < lit; i++)
		{
			drawThickLine(g, 0x8090c0, itemX[i - 1] + 8, itemY[i - 1] + 8, itemX[i] + 8, itemY[i] + 8);
		}
		for (int i = 0; i < lit; i++)
		{
			imgItems[0].drawImage(g, itemX[i], itemY[i]);
		}
	}

	//-------------------------------------------------------------------------
	//	5 Spotlight: the lens crosses a dark field and lights one shape; pick it from four
	//-------------------------------------------------------------------------
	private void newSpotlight()
	{
		// four different shapes; the answer is the place of the one that the lens lights
		int[] shapes = new int[imgItems.length];
		for (int i = 0; i < shapes.length; i++) shapes[i] = i;
		itemKind = new int[4];
		for (int k = 0; k < 4; k++)
		{
			int pick = k + Engine.rndPositive(shapes.length - k);
			itemKind[k] = shapes[pick];
			shapes[pick] = shapes[k];
		}
		answer = "" + Engine.rndPositive(4);
		itemX = new int[] { Engine.rndRanged(40, 248) };
		itemY = new int[] { Engine.rndRanged(130, 300) };
		showTicks = 60;
		cursor = 0;
	}

	private void paintSpotlight(Graphics g)
	{
		if (showing)
		{
			// the lens crosses at the shape's height, and the shape shows only where the lens shines
			int size = imgProp.width, x = 12 - size + ticks * (295 + size) / showTicks, y = itemY[0] + 16 - size / 2;
			g.setClip(12, 96, 295, 263);
			imgProp.drawImage(g, x, y);
			g.setClip(x, y, size, size);
			imgItems[itemKind[answer.charAt(0) - '0']].drawImage(g, itemX[0], itemY[0]);
			g.setClip(0, 0, 320, 480);
			return;
		}
		paintText(g, Engine.text[285], 140);
		Engine.removeTouchZones();
		for (int k = 0; k < 4; k++)
		{
			int x = 24 + k * 70;
			if (k == cursor)
			{
				paintOutlinedRect(g, x - 4, 196, 70, 70, 0xf0c020, 0xf0c020);
			}
			paintOutlinedRect(g, x, 200, 62, 62, 0x303030, 0xffffff);
			imgItems[itemKind[k]].drawImage(g, x + 15, 215);
			Engine.addTouchZone(x, 200, 62, 62, k, 1);
		}
	}

	//-------------------------------------------------------------------------
	//	8 UFO: UFOs cross the starfield in several directions; type how many flew by
	//-------------------------------------------------------------------------
	private static final int UFO_CROSS = 30;

	private void newUfos()
	{
		int n = 3 + 2 * difficulty + Engine.rndPositive(3 + difficulty), gap = 16 - 3 * difficulty;
		itemKind = new int[n];
		itemTick = new int[n];
		itemX = new int[n];
		for (int i = 0; i < n; i++)
		{
			itemKind[i] = Engine.rndPositive(4);
			itemTick[i] = 10 + i * gap;
			// the UFO's lane across its way: x going down or up, y going left or right
			itemX[i] = (itemKind[i] == 0 || itemKind[i] == 3) ? Engine.rndRanged(20, 270) : Engine.rndRanged(100, 330);
		}
		showTicks = 10 + n * gap + UFO_CROSS;
		answer = "" + n;
	}

	private void paintUfos(Graphics g)
	{
		if (!showing)
		{
			paintText(g, Engine.text[395], 140);
			return;
		}
		g.setClip(12, 96, 295, 263);
		for (int i = 0; i < itemKind.length; i++)
		{
			int t = ticks - itemTick[i], dir = itemKind[i];
			if (t < 0 || t > UFO_CROSS) continue;
			// from one edge of the sky to the other: down, left, right or up
			int along = (dir == 0 || dir == 2) ? t : UFO_CROSS - t;
			DeviceImage ufo = imgItems[dir * 3 + (ticks / 3) % 3];
			if (dir == 0 || dir == 3) ufo.drawImage(g, itemX[i], 96 - ufo.height + along * (263 + ufo.height) / UFO_CROSS);
			else ufo.drawImage(g, 12 - ufo.width + along * (295 + ufo.width) / UFO_CROSS, itemX[i]);
		}
		g.setClip(0, 0, 320, 480);
	}

	//-------------------------------------------------------------------------
	//	16 Bouncing Balls: numbered balls bounce to different heights; type the number of the
	//	highest or the lowest
	//-------------------------------------------------------------------------
	private void newBouncingBalls()
	{
		int n = 3 + difficulty, step = 30 - 8 * difficulty, best = 0;
		int[] levels = {0, 1, 2, 3, 4, 5, 6};
		itemY = new int[n];
		askHighest = Engine.rndPositive(2) == 0;
		for (int i = 0; i < n; i++)
		{
			int pick = i + Engine.rndPositive(levels.length - i);
			itemY[i] = 40 + levels[pick] * step;
			levels[pick] = levels[i];
			if (i > 0 && (itemY[i] > itemY[best]) == askHighest) best = i;
		}
		answer = "" + (best + 1);
		showTicks = 100;
	}

	private void paintBouncingBalls(Graphics g)
	{
		int n = itemY.length;
		for (int i = 0; i < n; i++)
		{
			// a higher bounce takes longer
			int period = 16 + itemY[i] / 8, t = ticks % period;
			int height = showing ? itemY[i] * 4 * t * (period - t) / (period * period) : 0;
			imgItems[i].drawImage(g, 160 - n * 25 + i * 50 + 9, 320 - height);
		}
		if (!showing)
		{
			paintText(g, Engine.text[askHighest ? 380 : 381], 140);
		}
	}

	//-------------------------------------------------------------------------
	//	17 Alien Invasion: aliens beam men up one by one; type how many are left
	//-------------------------------------------------------------------------
	private static final int ALIEN_DOWN = 10, ALIEN_UP = 14, ALIEN_HOVER = 222, MAN_Y = 306;

	private void newAlienInvasion()
	{
		int n = 4 + 2 * difficulty, taken = 1 + Engine.rndPositive(n - 1), gap = 30 - 5 * difficulty;
		// each man's look, the alien that comes for him (itemY) and when, in a random order
		itemKind = new int[n];
		itemY = new int[n];
		itemTick = new int[n];
		int[] order = new int[n];
		for (int i = 0; i < n; i++) order[i] = i;
		for (int i = 0; i < n; i++)
		{
			int pick = i + Engine.rndPositive(n - i), man = order[pick];
			order[pick] = order[i];
			itemKind[man] = Engine.rndPositive(imgExtras.length);
			itemY[man] = Engine.rndPositive(imgItems.length);
			itemTick[man] = (i < taken) ? 20 + i * gap : -1;
		}
		showTicks = 20 + taken * gap + ALIEN_DOWN + ALIEN_UP;
		answer = "" + (n - taken);
	}

	private void paintAlienInvasion(Graphics g)
	{
		if (!showing)
		{
			paintText(g, Engine.text[376], 140);
			return;
		}
		int n = itemKind.length;
		g.setClip(12, 96, 295, 263);
		for (int i = 0; i < n; i++)
		{
			int x = 160 - n * 17 + i * 34 + 7, t = (itemTick[i] < 0) ? -1 : ticks - itemTick[i];
			// the alien comes down over the man, then beams him up with it
			int up = (t > ALIEN_DOWN) ? (t - ALIEN_DOWN) * 260 / ALIEN_UP : 0;
			imgExtras[itemKind[i]].drawImage(g, x, MAN_Y - up);
			if (t >= 0)
			{
				imgItems[itemY[i]].drawImage(g, x - 8, (t < ALIEN_DOWN) ? 68 + t * (ALIEN_HOVER - 68) / ALIEN_DOWN : ALIEN_HOVER - up);
			}
		}
		g.setClip(0, 0, 320, 480);
	}

	//-------------------------------------------------------------------------
	//	3 Fast Food: an order shows briefly; type how many of the item shown then were in it
	//-------------------------------------------------------------------------
	private void newFastFood()
	{
		int n = 4 + 2 * difficulty, kinds = 3 + difficulty, first = Engine.rndPositive(imgItems.length);
		itemKind = new int[n];
		for (int i = 0; i < n; i++) itemKind[i] = (first + Engine.rndPositive(kinds)) % imgItems.length;
		askedItem = itemKind[Engine.rndPositive(n)];
		int count = 0;
		for (int i = 0; i < n; i++) if (itemKind[i] == askedItem) count++;
		answer = "" + count;
		showTicks = 60 + 20 * difficulty;
	}

	private void paintFastFood(Graphics g)
	{
		if (showing)
		{
			for (int i = 0; i < itemKind.length; i++)
			{
				imgItems[itemKind[i]].drawImage(g, 60 + (i % 4) * 56, 150 + (i / 4) * 56);
			}
		}
		else
		{
			paintText(g, Engine.text[288], 100);
			imgExtras[askedItem].drawImage(g, (320 - imgExtras[askedItem].width) >> 1, 126);
		}
	}

	//-------------------------------------------------------------------------
	//	4 Telephone Numbers: a number shows on the phone screen for 3 s; type it
	//-------------------------------------------------------------------------
	private void newTelephoneNumber()
	{
		answer = "";
		for (int i = 0; i < 4 + 2 * difficulty; i++) answer += Engine.rndPositive(10);
		showTicks = 60;
	}

	private void paintTelephoneNumber(Graphics g)
	{
		int y = 200;
		imgProp.drawImage(g, (320 - imgProp.width) >> 1, y);
		if (showing)
		{
			FontMgr.drawString(LARGE_NUMBER_FONT_BLACK, g, answer, 160, y + imgProp.height / 2, 3);
		}
		else
		{
			paintText(g, Engine.text[294], 140);
		}
	}

	//-------------------------------------------------------------------------
	//	1 Fruit Box, 6 Watching the Box and 14 Party Time: crates are carried to and from the
	//	stack, toys go into and come out of the box, guests into and out of the house; type how
	//	many are there at the end
	//-------------------------------------------------------------------------
	private static final int MOVE_TICKS = 20;

	private void newInAndOut(int start)
	{
		int moves = 3 + 2 * difficulty, gap = 24 - 4 * difficulty, inside = start;
		stackStart = start;
		// each move's toy or guest, its way (itemY: 1 in, 0 out) and when it starts
		itemKind = new int[moves];
		itemY = new int[moves];
		itemTick = new int[moves];
		for (int i = 0; i < moves; i++)
		{
			itemKind[i] = Engine.rndPositive(imgItems.length);
			itemY[i] = (inside == 0 || Engine.rndPositive(2) == 0) ? 1 : 0;
			inside += (itemY[i] == 1) ? 1 : -1;
			itemTick[i] = 10 + i * gap;
		}
		showTicks = 10 + moves * gap + MOVE_TICKS;
		answer = "" + inside;
	}

	private void paintInAndOut(Graphics g)
	{
		if (!showing)
		{
			paintText(g, Engine.text[(subType == 1) ? 286 : (subType == 6) ? 293 : 298], 140);
			return;
		}
		int stack = stackStart;
		// in from the left edge to the middle, or out from the middle to the right edge
		g.setClip(12, 96, 295, 263);
		for (int i = 0; i < itemKind.length; i++)
		{
			int t = ticks - itemTick[i];
			// a crate leaves the stack as it is picked up and joins it when it is put down
			if (t >= 0 && itemY[i] == 0) stack--;
			if (t > MOVE_TICKS && itemY[i] == 1) stack++;
			if (t < 0 || t > MOVE_TICKS) continue;
			int x = -20 + ((itemY[i] == 1) ? t : MOVE_TICKS + t) * 327 / (2 * MOVE_TICKS);
			imgItems[(subType == 1) ? 1 : itemKind[i]].drawImage(g, x, 250);
			if (imgExtras != null)
			{
				imgExtras[1 - itemY[i]].drawImage(g, x, 220);
			}
		}
		g.setClip(0, 0, 320, 480);
		// the stack; the box or the house in front, so that what goes in disappears
		for (int c = 0; c < stack && subType == 1; c++)
		{
			imgItems[(c == 0) ? 0 : 1].drawImage(g, (320 - imgItems[0].width) >> 1, 320 - (c + 1) * imgItems[0].height);
		}
		if (subType == 6)
		{
			paintOutlinedRect(g, 110, 240, 100, 70, 0x4a2810, 0xf0d0a0);
		}
		else if (subType == 14)
		{
			imgProp.drawImage(g, (320 - imgProp.width) >> 1, 190);
		}
	}

	//-------------------------------------------------------------------------
	//	11 Light Switches: windows of the houses light up briefly; type how many were lit
	//-------------------------------------------------------------------------
	private static final int LIT_TICKS = 12;

	private void newLightSwitches()
	{
		int n = 2 + 2 * difficulty + Engine.rndPositive(3), gap = 14 - 2 * difficulty;
		itemTick = new int[12];
		java.util.Arrays.fill(itemTick, -1);
		for (int i = 0; i < n; i++)
		{
			int window;
			do window = Engine.rndPositive(itemTick.length); while (itemTick[window] >= 0);
			itemTick[window] = 10 + i * gap;
		}
		showTicks = 10 + n * gap + LIT_TICKS;
		answer = "" + n;
	}

	private void paintLightSwitches(Graphics g)
	{
		for (int w = 0; w < itemTick.length; w++)
		{
			int t = ticks - itemTick[w];
			boolean lit = showing && itemTick[w] >= 0 && t >= 0 && t < LIT_TICKS;
			imgItems[lit ? 1 : 0].drawImage(g, DeviceConstants.WINDOW_OFFSET_X + (w % 4) * DeviceConstants.WINDOW_GAP,
					DeviceConstants.WINDOW_OFFSET_Y + (w / 4) * DeviceConstants.WINDOW_GAP);
		}
		if (!showing)
		{
			paintText(g, Engine.text[292], 120);
		}
	}

	//-------------------------------------------------------------------------
	//	9 Flipping Digits: cards show digits, then turn face down; type their sum.
	//	10 Flipping Math: a target and cards that turn face down; turn two that add up to it
	//-------------------------------------------------------------------------
	private static final int FLIP_TICKS = 16;

	private void newCards()
	{
		int n = (subType == 9) ? 2 + difficulty : 4 + 2 * difficulty, sum = 0;
		itemKind = new int[n];
		itemTick = new int[n];
		for (int i = 0; i < n; i++)
		{
			itemKind[i] = Engine.rndPositive(10);
			sum += itemKind[i];
		}
		answer = "" + sum;
		if (subType == 10)
		{
			// the target is the sum of two of the cards; the answer names them
			int first = Engine.rndPositive(n), second = (first + 1 + Engine.rndPositive(n - 1)) % n;
			askedItem = itemKind[first] + itemKind[second];
			answer = "" + Math.min(first, second) + Math.max(first, second);
			cursor = 0;
		}
		showTicks = 40 + 20 * difficulty + FLIP_TICKS;
	}

	/** Flipping Math: the card under the cursor is turned; the second one judges the pair. */
	private void turnCard()
	{
		if (itemTick[cursor] == 1) return;
		itemTick[cursor] = 1;
		int turned = 0, sum = 0;
		for (int k = 0; k < itemKind.length; k++)
		{
			if (itemTick[k] == 1) { turned++; sum += itemKind[k]; }
		}
		if (turned == DeviceConstants.MAX_CARDS_CAN_BE_FLIPPED) endRound(sum == askedItem);
	}

	private void paintCards(Graphics g)
	{
		int n = itemKind.length, w = imgProp.width + 12, flip = (ticks - showTicks + FLIP_TICKS) * 4 / FLIP_TICKS;
		if (subType == 10)
		{
			FontMgr.drawString(DeviceConstants.FLIPPING_MATHS_SUM_FONT, g, "" + askedItem, 160, 110, 17);
			Engine.removeTouchZones();
		}
		else if (!showing)
		{
			paintText(g, Engine.text[377], 110);
		}
		for (int k = 0; k < n; k++)
		{
			int x = 160 - Math.min(n, 4) * w / 2 + (k % 4) * w + 6, y = 160 + (k / 4) * (imgProp.height + 12);
			DeviceImage card = (showing && flip < 0) || itemTick[k] == 1 ? imgItems[itemKind[k]] : (showing) ? imgExtras[Math.min(flip, 3)] : imgProp;
			if (subType == 10 && !showing)
			{
				if (k == cursor) paintOutlinedRect(g, x - 4, y - 4, card.width + 8, card.height + 8, 0xf0c020, 0xf0c020);
				Engine.addTouchZone(x, y, card.width, card.height, k, 1);
			}
			card.drawImage(g, x + ((imgProp.width - card.width) >> 1), y);
		}
	}

	//-------------------------------------------------------------------------
	//	13 Heavyweight: weights on both trays of a scale; type the weight that balances it
	//-------------------------------------------------------------------------
	private void newHeavyweight()
	{
		// itemKind: the weights, itemY: their tray (0 left, 1 right)
		int n = 2 + difficulty * 2, diff = 0;
		itemKind = new int[n];
		itemY = new int[n];
		while (diff == 0)
		{
			diff = 0;
			for (int i = 0; i < n; i++)
			{
				itemKind[i] = 1 + Engine.rndPositive(9);
				itemY[i] = i % 2;
				diff += (itemY[i] == 0) ? itemKind[i] : -itemKind[i];
			}
		}
		answer = "" + Math.abs(diff);
	}

	private void paintHeavyweight(Graphics g)
	{
		// the beam leans to the heavier side; weights stand on the trays hanging from its ends
		int diff = 0;
		for (int i = 0; i < itemKind.length; i++) diff += (itemY[i] == 0) ? itemKind[i] : -itemKind[i];
		int tilt = 12 * Integer.signum(diff), leftY = 190 + tilt, rightY = 190 - tilt;
		drawThickLine(g, 0x202020, 60, leftY, 260, rightY);
		drawThickLine(g, 0x202020, 160, 190, 160, 330);
		int[] height = new int[2];
		for (int i = 0; i < itemKind.length; i++)
		{
			int tray = itemY[i], x = (tray == 0) ? 30 : 230, y = ((tray == 0) ? leftY : rightY) + 60 - (++height[tray]) * 26;
			paintOutlinedRect(g, x + 10, y, 40, 24, 0x909090, 0x000000);
			FontMgr.drawString(SMALL_BLACK_FONT, g, "" + itemKind[i], x + 30, y + 12, 3);
		}
		paintOutlinedRect(g, 30, leftY + 62, 60, 6, 0x606060, 0x000000);
		paintOutlinedRect(g, 230, rightY + 62, 60, 6, 0x606060, 0x000000);
		paintText(g, Engine.text[297], 110);
	}

	//-------------------------------------------------------------------------
	//	19 Moving Sum: numbers in bubbles drift across the screen; type their sum
	//-------------------------------------------------------------------------
	private static final int DRIFT_TICKS = 50;

	private void newMovingSum()
	{
		int n = 3 + difficulty, gap = 20 - 4 * difficulty, sum = 0;
		itemKind = new int[n];
		itemY = new int[n];
		itemTick = new int[n];
		for (int i = 0; i < n; i++)
		{
			itemKind[i] = 1 + Engine.rndPositive(9);
			itemY[i] = Engine.rndRanged(110, 310);
			itemTick[i] = 10 + i * gap;
			sum += itemKind[i];
		}
		showTicks = 10 + n * gap + DRIFT_TICKS;
		answer = "" + sum;
	}

	private void paintMovingSum(Graphics g)
	{
		if (!showing)
		{
			paintText(g, Engine.text[377], 140);
			return;
		}
		g.setClip(12, 96, 295, 263);
		for (int i = 0; i < itemKind.length; i++)
		{
			int t = ticks - itemTick[i];
			if (t < 0 || t > DRIFT_TICKS) continue;
			// every other bubble drifts from right to left, bobbing up and down
			int along = (i % 2 == 0) ? t : DRIFT_TICKS - t;
			DeviceImage bubble = imgItems[itemKind[i]];
			bubble.drawImage(g, 12 - bubble.width + along * (295 + bubble.width) / DRIFT_TICKS, itemY[i] + ((t / 5) % 2) * 6);
		}
		g.setClip(0, 0, 320, 480);
	}

	//-------------------------------------------------------------------------
	//	7 Chemical Reaction: test tubes filled to 0..4 quarters; type how many full tubes they make
	//-------------------------------------------------------------------------
	private void newChemicalReaction()
	{
		int n = 3 + 2 * difficulty, quarters;
		itemKind = new int[n];
		do
		{
			quarters = 0;
			for (int i = 0; i < n; i++)
			{
				itemKind[i] = Engine.rndPositive(imgItems.length);
				quarters += itemKind[i];
			}
		}
		while (quarters == 0 || quarters % 4 != 0);
		answer = "" + quarters / 4;
		showing = false;
	}

	private void paintChemicalReaction(Graphics g)
	{
		// four tubes a row, placed from the setting's corner
		for (int i = 0; i < itemKind.length; i++)
		{
			DeviceImage tube = imgItems[itemKind[i]];
			int x = 12 + ((i < 4) ? DeviceConstants.CHEMICAL_REACTION_TOP_LEFT_X : DeviceConstants.CHEMICAL_REACTION_BOTTOM_LEFT_X)
					+ (i % 4) * (tube.width + DeviceConstants.TEST_TUBE_GAP);
			tube.drawImage(g, x, 96 + ((i < 4) ? DeviceConstants.CHEMICAL_REACTION_TOP_LEFT_Y : DeviceConstants.CHEMICAL_REACTION_BOTTOM_LEFT_Y));
		}
		paintText(g, Engine.text[287], 110);
	}

	//-------------------------------------------------------------------------
	//	12 Shaping Up: outlines of shapes overlap in one figure; type how many shapes it is
	//-------------------------------------------------------------------------
	private void newShapingUp()
	{
		int n = 2 + difficulty + Engine.rndPositive(2), w = DeviceConstants.SHAPING_UP_POLYGON_WIDTH, h = DeviceConstants.SHAPING_UP_POLYGON_HEIGHT;
		int[] shapes = new int[25];
		for (int i = 0; i < shapes.length; i++) shapes[i] = Resources.SHAPE1_SHP + i;
		shapePoints = new int[n][];
		for (int k = 0; k < n; k++)
		{
			// different shapes at twice their size, each moved a little from the middle
			int pick = k + Engine.rndPositive(shapes.length - k);
			byte[] data = ResourceMaster.getResource(shapes[pick]);
			shapes[pick] = shapes[k];
			int x = 160 - w + Engine.rndRanged(-40, 40), y = 227 - h + Engine.rndRanged(-40, 40);
			shapePoints[k] = new int[2 * data[0]];
			for (int i = 0; i < shapePoints[k].length; i += 2)
			{
				shapePoints[k][i] = x + 2 * data[1 + i];
				shapePoints[k][i + 1] = y + 2 * data[2 + i];
			}
		}
		answer = "" + n;
		showing = false;
	}

	private void paintShapingUp(Graphics g)
	{
		// all the shapes filled first, so that every outline shows on top
		for (int[] points : shapePoints)
		{
			int[] xs = new int[points.length / 2], ys = new int[points.length / 2];
			for (int i = 0; i < xs.length; i++)
			{
				xs[i] = points[2 * i];
				ys[i] = points[2 * i + 1];
			}
			g.setColor(0x2a2040);
			DevicePolygon.fillPolygon(g, xs, 0, ys, 0);
		}
		for (int[] points : shapePoints)
		{
			DevicePolygon.drawOutlineShape(g, points, COL_SHAPING_LINE);
		}
		paintText(g, Engine.text[296], 110);
	}

	//-------------------------------------------------------------------------
	//	18 Spider's Web: the spider crawls from number to number over the web; type the number
	//	it stops on
	//-------------------------------------------------------------------------
	private static final int SPOKES = 6, RINGS = 3;
	private static final int[] SPIDER_SPEEDS = { DeviceConstants.TOP_SPEED_EASY, DeviceConstants.TOP_SPEED_MEDIUM, DeviceConstants.TOP_SPEED_HARD };
	private static final int[] SPIDER_TAILS = { DeviceConstants.TAIL_LENGTH_EASY, DeviceConstants.TAIL_LENGTH_MEDIUM, DeviceConstants.TAIL_LENGTH_HARD };

	private void newSpidersWeb()
	{
		// the nodes: the middle, then each ring's spokes; itemX/itemY place them, itemKind numbers them
		int nodes = 1 + SPOKES * RINGS, radius = imgProp.width / 2 - 14, y0 = 96 + DeviceConstants.SPIDERS_WEB_Y_OFF + imgProp.height / 2;
		itemX = new int[nodes];
		itemY = new int[nodes];
		itemKind = new int[nodes];
		for (int i = 0; i < nodes; i++)
		{
			int ring = (i + SPOKES - 1) / SPOKES;
			double angle = 2 * Math.PI * ((i + SPOKES - 1) % SPOKES) / SPOKES;
			itemX[i] = 160 + (int) (Math.cos(angle) * radius * ring / RINGS);
			itemY[i] = y0 + (int) (Math.sin(angle) * radius * ring / RINGS);
			int pick = Engine.rndPositive(i + 1);
			itemKind[i] = itemKind[pick];
			itemKind[pick] = i + 1;
		}
		// its way: from node to a neighbour, never straight back
		int hops = 6 + 2 * difficulty, length = 0;
		itemTick = new int[hops + 1];
		itemTick[0] = Engine.rndPositive(nodes);
		for (int h = 1; h <= hops; h++)
		{
			int[] next = webNeighbours(itemTick[h - 1]);
			do itemTick[h] = next[Engine.rndPositive(next.length)]; while (h > 1 && itemTick[h] == itemTick[h - 2]);
			length += webThread(itemTick[h - 1], itemTick[h]);
		}
		showTicks = 10 + length / SPIDER_SPEEDS[difficulty] + 15;
		answer = "" + itemKind[itemTick[hops]];
	}

	private static int[] webNeighbours(int node)
	{
		if (node == 0)
		{
			int[] ring = new int[SPOKES];
			for (int s = 0; s < SPOKES; s++) ring[s] = 1 + s;
			return ring;
		}
		int ring = (node - 1) / SPOKES + 1, spoke = (node - 1) % SPOKES, first = node - spoke;
		int inner = (ring == 1) ? 0 : node - SPOKES, left = first + (spoke + SPOKES - 1) % SPOKES, right = first + (spoke + 1) % SPOKES;
		return (ring < RINGS) ? new int[] { inner, left, right, node + SPOKES } : new int[] { inner, left, right };
	}

	/** The length of the thread between two nodes. */
	private int webThread(int a, int b)
	{
		return (int) Math.hypot(itemX[b] - itemX[a], itemY[b] - itemY[a]);
	}

	/** Where the spider is when it has crawled d pixels along its way. */
	private int[] spiderAt(int d)
	{
		for (int h = 1; ; h++)
		{
			int a = itemTick[h - 1], b = itemTick[h], len = Math.max(1, webThread(a, b));
			if (d <= len || h == itemTick.length - 1)
			{
				d = Math.min(d, len);
				return new int[] { itemX[a] + (itemX[b] - itemX[a]) * d / len, itemY[a] + (itemY[b] - itemY[a]) * d / len };
			}
			d -= len;
		}
	}

	private void paintSpidersWeb(Graphics g)
	{
		imgProp.drawImage(g, 160 - imgProp.width / 2, 96 + DeviceConstants.SPIDERS_WEB_Y_OFF);
		// the threads: each node to the one inside it and to the next on its ring
		g.setColor(0x9090b0);
		for (int i = 1; i < itemX.length; i++)
		{
			int inner = (i <= SPOKES) ? 0 : i - SPOKES, next = (i % SPOKES == 0) ? i - SPOKES + 1 : i + 1;
			g.drawLine(itemX[inner], itemY[inner], itemX[i], itemY[i]);
			g.drawLine(itemX[i], itemY[i], itemX[next], itemY[next]);
		}
		for (int i = 0; i < itemX.length; i++)
		{
			FontMgr.drawString(SPIDERWEB_FONT, g, "" + itemKind[i], itemX[i], itemY[i], 3);
		}
		if (!showing)
		{
			paintText(g, Engine.text[382], 100);
			return;
		}
		// the tail of the way behind it, then the spider
		int d = Math.max(0, ticks - 10) * SPIDER_SPEEDS[difficulty];
		for (int s = Math.max(0, d - SPIDER_TAILS[difficulty]); s < d; s += 4)
		{
			int[] from = spiderAt(s), to = spiderAt(Math.min(s + 4, d));
			drawThickLine(g, 0xe03030, from[0], from[1], to[0], to[1]);
		}
		int[] at = spiderAt(d);
		imgItems[0].drawImage(g, at[0] - imgItems[0].width / 2, at[1] - imgItems[0].height / 2);
	}

	//-------------------------------------------------------------------------
	//	24 Sudoku and 26 Sliding Puzzle: timed bonus puzzles without rounds
	//-------------------------------------------------------------------------
	private static final int SUDOKU_X = (320 - 9 * DeviceConstants.SUDOKU_GRID_SIZE) >> 1, SUDOKU_Y = 66, PUZZLE_Y = 70;

	private void newSudoku()
	{
		// the files are in the text order of their names (0, 1, 10..19, 2, 20..); easy, medium and
		// hard each take a third of the puzzles, the later ones with fewer digits given
		int third = DeviceConstants.NUM_SUDOKUS / 3, n = difficulty * third + Engine.rndPositive((difficulty < 2) ? third : DeviceConstants.NUM_SUDOKUS - 2 * third), rank = 0;
		for (int k = 0; k < DeviceConstants.NUM_SUDOKUS; k++) if (("" + k).compareTo("" + n) < 0) rank++;
		byte[] data = ResourceMaster.getResource(Resources.SUDOKU_0_SUD + rank);
		grid = new int[81];
		hidden = new boolean[81];
		solution = new int[81];
		for (int i = 0; i < 81; i++)
		{
			grid[i] = data[i];
			hidden[i] = data[i] == 0;
			solution[i] = data[81 + i];
		}
		cursor = 40;
	}

	private void tickSudoku()
	{
		if (Engine.key(4)) cursor = cursor - cursor % 9 + (cursor + 8) % 9;
		else if (Engine.key(8)) cursor = cursor - cursor % 9 + (cursor + 1) % 9;
		else if (Engine.key(1)) cursor = (cursor + 72) % 81;
		else if (Engine.key(2)) cursor = (cursor + 9) % 81;
		int digit = Engine.keyUnmapped - '0';
		Engine.keyUnmapped = 0;
		if (digit < 1 || digit > 9 || grid[cursor] != 0) return;
		// a right digit is written, a wrong one counted
		if (digit == solution[cursor]) grid[cursor] = digit; else wrong++;
		Engine.mediaFunction(3, (digit == solution[cursor]) ? 4 : 5);
		for (int i = 0; i < 81; i++) if (grid[i] == 0) return;
		finishBonusPuzzle();
	}

	private void newSlidingPuzzle()
	{
		// the last tile is left out; legal moves of the gap shuffle the others
		int n = 3 + difficulty;
		itemKind = new int[n * n];
		for (int i = 0; i < itemKind.length; i++) itemKind[i] = i;
		askedItem = itemKind.length - 1;
		for (int moves = 0; moves < 50 * n || slidingPuzzleSolved(); moves++)
		{
			int[] next = { askedItem - n, askedItem + n, askedItem - 1, askedItem + 1 };
			slideTile(next[Engine.rndPositive(4)]);
		}
	}

	/** The tile in the cell moves into the gap (askedItem) when it lies beside it. */
	private void slideTile(int cell)
	{
		int n = 3 + difficulty, d = Math.abs(cell - askedItem);
		if (cell < 0 || cell >= itemKind.length || !((d == 1 && cell / n == askedItem / n) || d == n)) return;
		itemKind[askedItem] = itemKind[cell];
		itemKind[cell] = itemKind.length - 1;
		askedItem = cell;
	}

	private boolean slidingPuzzleSolved()
	{
		for (int i = 0; i < itemKind.length; i++) if (itemKind[i] != i) return false;
		return true;
	}

	private void tickSlidingPuzzle()
	{
		// a tapped tile, or the one that an arrow pushes into the gap
		int n = 3 + difficulty, gap = askedItem;
		if (Engine.key(16)) slideTile(cursor);
		else if (Engine.key(1)) slideTile(askedItem + n);
		else if (Engine.key(2)) slideTile(askedItem - n);
		else if (Engine.key(4)) slideTile(askedItem + 1);
		else if (Engine.key(8)) slideTile(askedItem - 1);
		if (askedItem == gap) return;
		Engine.mediaFunction(3, 2);
		if (slidingPuzzleSolved()) finishBonusPuzzle();
	}

	private void finishBonusPuzzle()
	{
		bonusTime = (int) (System.currentTimeMillis() - startTime);
		newBest = saveBousGameBestTime(bonusTime);
		Engine.mediaFunction(3, 6);
		Engine.removeTouchZones();
		state = 3;
		ticks = 0;
	}

	private void paintBonusPuzzle(Graphics g)
	{
		String status = Engine.text[359] + " " + CrossPix.milliSecsToString(System.currentTimeMillis() - startTime, true, true);
		Engine.removeTouchZones();
		if (subType == 24)
		{
			FontMgr.drawString(SMALL_WHITE_FONT, g, status + " - " + Engine.getText(255, new String[] { "" + wrong }), 160, 50, 17);
			paintSudoku(g);
		}
		else
		{
			FontMgr.drawString(SMALL_WHITE_FONT, g, status, 160, 50, 17);
			int n = 3 + difficulty, size = imgItems[0].width;
			for (int i = 0; i < itemKind.length; i++)
			{
				int x = 10 + (i % n) * size, y = PUZZLE_Y + (i / n) * size, tile = itemKind[i];
				if (i == askedItem) continue;
				paintOutlinedRect(g, x, y, size - 1, size - 1, 0xf0e0c0, 0x000000);
				imgItems[tile].drawImage(g, x, y);
				FontMgr.drawString(SMALL_BLACK_FONT, g, "" + (tile + 1), x + 6, y + 4, 20);
				Engine.addTouchZone(x, y, size, size, i, 1);
			}
			paintText(g, Engine.text[281], PUZZLE_Y + imgProp.height + 10);
		}
	}

	private void paintSudoku(Graphics g)
	{
		int cell = DeviceConstants.SUDOKU_GRID_SIZE, size = 9 * cell;
		paintOutlinedRect(g, SUDOKU_X, SUDOKU_Y, size, size, 0xf4f4f4, 0x000000);
		for (int i = 0; i < 81; i++)
		{
			int x = SUDOKU_X + (i % 9) * cell, y = SUDOKU_Y + (i / 9) * cell;
			if (i == cursor || hidden[i])
			{
				g.setColor((i == cursor) ? 0xf0c020 : (grid[i] != 0) ? 0xb8d4e8 : 0xffffff);
				g.fillRect(x, y, cell, cell);
			}
			if (grid[i] != 0)
			{
				FontMgr.drawString(DeviceConstants.FONT_SUDOKU, g, "" + grid[i], x + cell / 2, y + cell / 2, 3);
			}
		}
		// thin lines between the cells, thick ones around the 3x3 boxes
		for (int k = 0; k <= 9; k++)
		{
			int x = SUDOKU_X + k * cell, y = SUDOKU_Y + k * cell;
			if (k % 3 == 0)
			{
				drawThickLine(g, 0x000000, x, SUDOKU_Y, x, SUDOKU_Y + size);
				drawThickLine(g, 0x000000, SUDOKU_X, y, SUDOKU_X + size, y);
			}
			else
			{
				g.setColor(0x909090);
				g.drawLine(x, SUDOKU_Y, x, SUDOKU_Y + size);
				g.drawLine(SUDOKU_X, y, SUDOKU_X + size, y);
			}
		}
		Engine.addTouchZone(SUDOKU_X, SUDOKU_Y, size, size, Engine.SUDOKU_GRID, 1);
		// the digits to tap, one under each column: the on-screen keyboard's keys 1..9
		for (int d = 1; d <= 9; d++)
		{
			int x = SUDOKU_X + (d - 1) * cell, y = SUDOKU_Y + size + 8;
			paintOutlinedRect(g, x + 1, y, cell - 2, cell + 4, 0x3a6ea5, 0xffffff);
			FontMgr.drawString(LARGE_WHITE_FONT, g, "" + d, x + cell / 2, y + cell / 2 + 2, 3);
			Engine.addTouchZone(x + 1, y, cell - 2, cell + 4, -48 - d, 1);
		}
	}

	/** Keeps a bonus puzzle's time (ms) as the profile's best when it is lower, and says whether it was. */
	public static boolean saveBousGameBestTime(int time)
	{
		return Engine.currentProfile.recordBonusTime(Engine.currentGameIndex, Engine.currentDifficulty, time);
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
