package com.nordanix.games.BrainGeniusDeluxe;

import static org.junit.Assert.*;

import com.nordanix.android.bgd.Play;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h480dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameWorldTest
{
	Play app;
	float[] acceleration = new float[3];

	/** The game at easy. */
	GameWorld play(int game) throws Exception
	{
		return play(game, 0);
	}

	/** Main menu, single exercises, the game's category, the game at a difficulty (both unlocked first); then the countdown is skipped. */
	GameWorld play(int game, int difficulty) throws Exception
	{
		app = new Play().start().toMainMenu("ANNA");
		int category = GameWorld.GAME_CATEGORIES[game], item = 0;
		while (GameWorld.GAME_MENU[category][item] != game) item++;
		Engine.currentProfile.GAME_UNLOCKED[game][0] = Engine.currentProfile.GAME_UNLOCKED[game][difficulty] = true;
		app.script("tap 100 123", "until 10", "tap 100 " + (176 + 35 * category), "until 10", "tap 100 " + (140 + 35 * item), "until 10",
				"tap 150 " + (192 + 34 * difficulty), "wait 4", "tap 160 150", "until 100", "tap 20 465", "frames 3");
		// where the countdown did not take the tap (it can come too soon after the one before), it runs out by itself
		for (int i = 0; i < 400 && GameWorld.state == 4; i++) app.frame();
		return Engine.instance.gameWorld;
	}

	/** A bonus puzzle (its row in the bonus menu unlocked first) at a difficulty, after its countdown. */
	void playBonus(int row, int difficulty) throws Exception
	{
		app = new Play().start().toMainMenu("ANNA");
		Engine.currentProfile.BONUS_GAME_UNLOCKED[row] = true;
		app.script("tap 100 158", "until 10", "tap 100 " + (175 + 35 * row), "until 10", "tap 150 " + (192 + 34 * difficulty), "wait 4", "tap 160 150", "until 100");
		for (int i = 0; i < 600 && (Engine.state != 100 || GameWorld.state == 4); i++) app.frame();
	}

	/** A private field of one of the game's objects: what the player sees on the screen. */
	static Object seen(Object game, String field) throws Exception
	{
		java.lang.reflect.Field f = ((game instanceof Class) ? (Class<?>) game : game.getClass()).getDeclaredField(field);
		f.setAccessible(true);
		return f.get(game instanceof Class ? null : game);
	}

	/** A jolt along one axis (0 x, 2 z), then the device held still. */
	void shake(int axis)
	{
		acceleration[axis] = 10 - acceleration[axis];
		app.shake(acceleration[0], acceleration[1], acceleration[2]);
		app.shake(acceleration[0], acceleration[1], acceleration[2]);
	}

	/** Draws frames until the round in play has been judged. */
	void awaitJudged(GameWorld world)
	{
		int judged = world.correct + world.wrong;
		for (int i = 0; i < 400 && world.correct + world.wrong == judged; i++) app.frame();
	}

	/** Taps the digits on the on-screen keyboard, opening it first if it is closed. */
	void type(String digits) throws Exception
	{
		if (!Engine.bToggleKeyboard) app.script("tap 30 440", "frames 2");
		for (char d : digits.toCharArray())
		{
			int k = (d == '0') ? 10 : d - '1';
			app.tap(76 + ((d == '0') ? 1 : k % 3) * 83, 214 + ((d == '0') ? 3 : k / 3) * 57);
		}
	}

	/** Draws frames until the round can be answered or has been judged. */
	void awaitAnswer(GameWorld world)
	{
		for (int i = 0; i < 400 && (GameWorld.state != 1 || world.showing); i++) app.frame();
		app.frames(2);
	}

	/** Fizzy Flat's bottle is fizzy (to be shaken up and down) when most of its bubbles rise. */
	static boolean fizzy() throws Exception
	{
		int up = 0, down = 0;
		for (int[] bubble : (int[][]) seen(GameWorld.fizzyFlatGame, "m_bubblesInitArray"))
		{
			if (bubble[3] > 0) down++; else up++;
		}
		return up >= down;
	}

	/** Crate Rotate showed its crates going left. */
	static boolean cratesLeft() throws Exception
	{
		return (Integer) seen(GameWorld.crateRotateGame, "m_showCrate") == CrateRotate.CRATE_LEFT;
	}

	/** Plays the exercise to its result, the first rounds right and the rest wrong: numbers typed, Fizzy Flat shaken, Crate Rotate by keys 1 and 3. */
	void playThrough(int right) throws Exception
	{
		for (int i = 0; i < 2000 && GameWorld.state != 3; i++)
		{
			GameWorld world = Engine.instance.gameWorld;
			if (world == null || GameWorld.state != 1 || world.showing)
			{
				if (GameWorld.state == 4) app.tap(20, 465); else app.frame();
				continue;
			}
			int judged = world.correct + world.wrong;
			boolean answerRight = judged < right;
			boolean left = world.subType == 23 && cratesLeft();
			if (world.subType == 20)
			{
				shake((fizzy() == answerRight) ? 2 : 0);
			}
			else if (world.subType != 23)
			{
				type(answerRight ? world.answer : wrongFor(world.answer));
			}
			for (int j = 0; j < 300 && world.correct + world.wrong == judged; j++)
			{
				if (world.subType == 23) app.key((left == answerRight) ? "1" : "3"); else app.frame();
			}
		}
	}

	static String wrongFor(String answer)
	{
		return answer.substring(0, answer.length() - 1) + (char) ('0' + (answer.charAt(answer.length() - 1) - '0' + 1) % 10);
	}

	/** The round's answer typed right, then the next one typed wrong. */
	void answerRightThenWrong(GameWorld world) throws Exception
	{
		awaitAnswer(world);
		type(world.answer);
		assertEquals(1, world.correct);
		awaitAnswer(world);
		type(wrongFor(world.answer));
		assertEquals(1, world.wrong);
	}

	@Test
	public void missingNumbersTakesTheHiddenDigits() throws Exception
	{
		GameWorld world = play(0);
		assertEquals(1, world.answer.length());
		answerRightThenWrong(world);
	}

	@Test
	public void fallCountsTheLeavesOfTheAskedColour() throws Exception
	{
		answerRightThenWrong(play(15));
	}

	@Test
	public void spotlightTakesTheLitShapeByTouchOrCursor() throws Exception
	{
		GameWorld world = play(5);
		awaitAnswer(world);
		app.tap(55 + 70 * (world.answer.charAt(0) - '0'), 231);
		assertEquals(1, world.correct);
		// the cursor moved off the lit shape and confirmed with the centre key
		awaitAnswer(world);
		do app.key("DPAD_RIGHT"); while (("" + world.cursor).equals(world.answer));
		app.key("DPAD_CENTER");
		assertEquals(1, world.wrong);
	}

	@Test
	public void alienInvasionCountsTheMenNotTaken() throws Exception
	{
		GameWorld world = play(17);
		int left = 0;
		for (int tick : (int[]) seen(world, "itemTick")) if (tick < 0) left++;
		assertEquals("" + left, world.answer);
		answerRightThenWrong(world);
	}

	@Test
	public void bouncingBallsTakesTheNumberOfTheHighestOrLowest() throws Exception
	{
		GameWorld world = play(16);
		int[] heights = (int[]) seen(world, "itemY");
		boolean highest = (Boolean) seen(world, "askHighest");
		int best = 0;
		for (int i = 1; i < heights.length; i++) if ((heights[i] > heights[best]) == highest) best = i;
		assertEquals("" + (best + 1), world.answer);
		answerRightThenWrong(world);
	}

	@Test
	public void ufoCountsTheUfosByKeys() throws Exception
	{
		GameWorld world = play(8);
		for (int round = 0; round < 2; round++)
		{
			awaitAnswer(world);
			for (char digit : ((round == 0) ? world.answer : wrongFor(world.answer)).toCharArray()) app.key("" + digit);
			assertEquals(1, (round == 0) ? world.correct : world.wrong);
		}
	}

	@Test
	public void constellationsCountsTheStars() throws Exception
	{
		answerRightThenWrong(play(2));
	}

	@Test
	public void fastFoodCountsTheShownItemInTheOrder() throws Exception
	{
		GameWorld world = play(3);
		int asked = (Integer) seen(world, "askedItem"), count = 0;
		for (int kind : (int[]) seen(world, "itemKind")) if (kind == asked) count++;
		assertEquals("" + count, world.answer);
		answerRightThenWrong(world);
	}

	@Test
	public void telephoneNumbersTakesTheWholeNumber() throws Exception
	{
		GameWorld world = play(4);
		assertEquals(4, world.answer.length());
		answerRightThenWrong(world);
	}

	@Test
	public void partyTimeCountsTheGuestsWhoWentInLessThoseWhoLeft() throws Exception
	{
		GameWorld world = play(14);
		int inside = 0;
		for (int way : (int[]) seen(world, "itemY")) inside += (way == 1) ? 1 : -1;
		assertEquals("" + inside, world.answer);
		answerRightThenWrong(world);
	}

	@Test
	public void watchingTheBoxCountsTheToysInside() throws Exception
	{
		answerRightThenWrong(play(6));
	}

	@Test
	public void lightSwitchesCountsTheWindowsLit() throws Exception
	{
		GameWorld world = play(11);
		int lit = 0;
		for (int tick : (int[]) seen(world, "itemTick")) if (tick >= 0) lit++;
		assertEquals("" + lit, world.answer);
		answerRightThenWrong(world);
	}

	@Test
	public void fruitBoxCountsTheCratesLeftOnTheStack() throws Exception
	{
		GameWorld world = play(1);
		int left = (Integer) seen(world, "stackStart");
		for (int way : (int[]) seen(world, "itemY")) left += (way == 1) ? 1 : -1;
		assertEquals("" + left, world.answer);
		answerRightThenWrong(world);
	}

	@Test
	public void flippingDigitsAddsTheCards() throws Exception
	{
		GameWorld world = play(9);
		int sum = 0;
		for (int digit : (int[]) seen(world, "itemKind")) sum += digit;
		assertEquals("" + sum, world.answer);
		answerRightThenWrong(world);
	}

	@Test
	public void flippingMathTakesTwoCardsThatMakeTheTarget() throws Exception
	{
		GameWorld world = play(10);
		awaitAnswer(world);
		tapCard(world, world.answer.charAt(0) - '0');
		assertEquals(0, world.correct);
		tapCard(world, world.answer.charAt(1) - '0');
		assertEquals(1, world.correct);
		awaitAnswer(world);
		int[] digits = (int[]) seen(world, "itemKind");
		int target = (Integer) seen(world, "askedItem"), second = 1;
		while (digits[0] + digits[second] == target) second++;
		tapCard(world, 0);
		tapCard(world, second);
		assertEquals(1, world.wrong);
	}

	void tapCard(GameWorld world, int card) throws Exception
	{
		int n = ((int[]) seen(world, "itemKind")).length;
		app.tap(160 - Math.min(n, 4) * 30 + (card % 4) * 60 + 30, 192 + (card / 4) * 76);
	}

	@Test
	public void heavyweightTakesTheDifferenceOfTheTrays() throws Exception
	{
		answerRightThenWrong(play(13));
	}

	@Test
	public void movingSumAddsTheBubbles() throws Exception
	{
		answerRightThenWrong(play(19));
	}

	@Test
	public void spidersWebTakesTheNumberAtTheEndOfTheWay() throws Exception
	{
		GameWorld world = play(18);
		int[] way = (int[]) seen(world, "itemTick"), numbers = (int[]) seen(world, "itemKind");
		assertEquals("" + numbers[way[way.length - 1]], world.answer);
		answerRightThenWrong(world);
	}

	@Test
	public void chemicalReactionAddsTheQuartersToFullTubes() throws Exception
	{
		GameWorld world = play(7);
		int quarters = 0;
		for (int fill : (int[]) seen(world, "itemKind")) quarters += fill;
		assertEquals("" + quarters / 4, world.answer);
		answerRightThenWrong(world);
	}

	@Test
	public void shapingUpCountsTheShapes() throws Exception
	{
		GameWorld world = play(12);
		assertEquals("" + ((int[][]) seen(world, "shapePoints")).length, world.answer);
		answerRightThenWrong(world);
	}

	@Test
	public void aDailyWorkoutPlaysFourExercisesAndCompletesTheDay() throws Exception
	{
		app = new Play().start().toMainMenu("ANNA");
		app.script("tap 100 88", "wait 4", "tap 160 150", "until 10", "tap 160 150");
		for (int game = 0; game < 4; game++)
		{
			app.script("wait 4", "tap 160 150", "until 100");
			assertEquals(Engine.todaysGames[game], Engine.currentGameIndex);
			// one round right in the whole workout
			playThrough((game == 0) ? 1 : 0);
			assertEquals(3, GameWorld.state);
			app.script("tap 160 240", "frames 5");
		}
		// the day's total counts up on the brain to the 20 points of that one round
		app.script("until 10", "frames 60");
		assertEquals(20, Engine.todaysGameTotal);
		assertEquals(20, Engine.todaysGameTotalTicker);
		assertEquals(1, Engine.currentProfile.numTotalDaysPlayed);
		java.util.Calendar today = Engine.currentProfile.todaysCalendar;
		assertNotNull(Engine.currentProfile.getScoresForDate(today.get(5), today.get(2), today.get(1)));
		assertSame(Engine.menuBrainSummary, Engine.menuCurrent);
		assertTrue(Engine.currentProfile.GAME_UNLOCKED[5][0]);

		for (int i = 0; i < 10 && Engine.menuCurrent != Engine.menuMain; i++) app.script("wait 2", "key DPAD_CENTER", "until 10");
		assertSame(Engine.menuMain, Engine.menuCurrent);
		app.script("tap 100 88", "wait 3");
		assertTrue(String.join(" ", Engine.menuCurrent.text).contains("already trained today"));
	}

	@Test
	public void aSilverOrGoldMedalUnlocksTheNextDifficulty() throws Exception
	{
		play(0);
		playThrough(5);
		app.script("tap 160 240", "wait 3");
		assertEquals(100, Engine.currentProfile.getGameScore(0, 0));
		assertEquals(2, Engine.currentProfile.getMedals(0, 0));
		assertTrue(Engine.currentProfile.GAME_UNLOCKED[0][1]);
		assertEquals("Unlocked!", Engine.menuCurrent.title);
	}

	@Test
	public void fizzyFlatIsShakenUpWhenMostBubblesRise() throws Exception
	{
		GameWorld world = play(20);
		for (int round = 0; round < 2; round++)
		{
			// the second round answers the other way
			shake((fizzy() == (round == 0)) ? 2 : 0);
			awaitJudged(world);
			assertEquals(1, (round == 0) ? world.correct : world.wrong);
			app.frames(25);
		}
	}

	@Test
	public void perfectPourStopsWhenTheTiltEnds() throws Exception
	{
		GameWorld world = play(21);
		for (int i = 0; i < 100 && !GameWorld.perfectPourGame.isShowFinished(); i++) app.frame();
		app.frames(2);
		int expected = (Integer) seen(GameWorld.perfectPourGame, "m_expectedPercentage");
		for (int i = 0; i < 100 && (Float) seen(GameWorld.perfectPourGame, "m_fillPercentage") > expected; i++) app.tilt(-80);
		app.tilt(-5);
		awaitJudged(world);
		assertEquals(1, world.correct);
		for (int i = 0; i < 200 && !(GameWorld.state == 1 && GameWorld.perfectPourGame.isShowFinished()); i++) app.frame();
		app.frames(2);
		app.tilt(-20);
		app.tilt(-5);
		awaitJudged(world);
		assertEquals(1, world.wrong);
	}

	@Test
	public void tangramTakesTheMissingPieces() throws Exception
	{
		GameWorld world = play(22, 1);
		for (int round = 0; round < 2; round++)
		{
			app.frames(25);
			int[] missing = (int[]) seen(GameWorld.tangramGame, "m_missingPieces");
			for (int k = 0; k < missing.length; k++)
			{
				int piece = (round == 1 && k == 0) ? (missing[0] + 1) % 7 : missing[k];
				while (round == 1 && java.util.Arrays.binarySearch(missing, piece) >= 0) piece = (piece + 1) % 7;
				app.tap(28 + 44 * piece, 381);
			}
			awaitJudged(world);
			assertEquals(1, (round == 0) ? world.correct : world.wrong);
			app.frames(25);
		}
		// one of the two missing pieces alone, by the cursor and OK, is wrong too
		app.frames(25);
		app.key("DPAD_LEFT");
		for (int k = 0; k < ((int[]) seen(GameWorld.tangramGame, "m_missingPieces"))[0]; k++) app.key("DPAD_RIGHT");
		app.key("DPAD_CENTER");
		awaitJudged(world);
		assertEquals(2, world.wrong);
	}

	@Test
	public void crateRotateIsTurnedTheWayTheCratesWereShown() throws Exception
	{
		GameWorld world = play(23);
		for (int round = 0; round < 2; round++)
		{
			app.frames(45);
			boolean left = cratesLeft();
			// keys 1 and 3 answer while the sensor gives no roll; then a tilt, which the game's legacy
			// sensor listener gets with the opposite sign: 60 turns the stack left
			if (round == 0) app.key(left ? "1" : "3"); else app.tilt(left ? -60 : 60);
			awaitJudged(world);
			assertEquals(1, (round == 0) ? world.correct : world.wrong);
			app.tilt(0);
			app.frames(25);
		}
	}

	@Test
	public void crossPixCostsALifeForAWrongBlockAndKeepsTheTimeOfTheFinishedPicture() throws Exception
	{
		playBonus(2, 0);
		int[][] solution = (int[][]) seen(CrossPix.class, "solutionGrid");
		int blank = 0;
		// an empty square still open: a line with no blocks at all starts crossed out
		while (solution[blank % 5][blank / 5] == 1 || CrossPix.gameGrid[blank % 5][blank / 5] != 0) blank++;
		// a block on a square that the picture leaves empty costs a life
		tapCell(blank % 5, blank / 5);
		assertEquals(8, seen(CrossPix.class, "gameLives"));
		for (int x = 0; x < CrossPix.gameGridW; x++)
		{
			for (int y = 0; y < CrossPix.gameGridH; y++)
			{
				if (solution[x][y] == 1) tapCell(x, y);
			}
		}
		app.script("wait 5");
		assertEquals(3, GameWorld.state);
		assertTrue(Engine.currentProfile.getGameScore(25, 0) > 0);
		app.script("tap 160 240", "until 10");
		assertSame(Engine.menuMain, Engine.menuCurrent);
	}

	@Test
	public void sudokuCountsAWrongDigitAndEndsWhenTheGridIsFull() throws Exception
	{
		playBonus(0, 0);
		GameWorld world = Engine.instance.gameWorld;
		int[] grid = (int[]) seen(world, "grid"), solution = (int[]) seen(world, "solution");
		// all filled in but one cell, which is then tapped
		int last = 80;
		while (grid[last] != 0) last--;
		for (int i = 0; i < last; i++) grid[i] = solution[i];
		app.tap(11 + (last % 9) * 33 + 16, 66 + (last / 9) * 33 + 16);
		int wrongDigit = solution[last] % 9 + 1;
		app.tap(11 + (wrongDigit - 1) * 33 + 16, 389);
		assertEquals(1, world.wrong);
		assertEquals(0, grid[last]);
		app.tap(11 + (solution[last] - 1) * 33 + 16, 389);
		app.frames(2);
		assertEquals(3, GameWorld.state);
		assertTrue(Engine.currentProfile.getGameScore(24, 0) < Integer.MAX_VALUE);
		app.script("tap 160 240", "until 10");
		assertSame(Engine.menuMain, Engine.menuCurrent);
	}

	@Test
	public void slidingPuzzleMovesOnlyTilesBesideTheGapAndEndsWhenThePictureIsWhole() throws Exception
	{
		playBonus(1, 0);
		GameWorld world = Engine.instance.gameWorld;
		// solved but for the last tile, which stands right of the gap
		int[] tiles = (int[]) seen(world, "itemKind");
		for (int i = 0; i < 9; i++) tiles[i] = i;
		tiles[7] = 8;
		tiles[8] = 7;
		java.lang.reflect.Field gap = GameWorld.class.getDeclaredField("askedItem");
		gap.setAccessible(true);
		gap.setInt(world, 7);
		app.tap(60, 120);
		assertEquals(0, tiles[0]);
		assertEquals(7, gap.getInt(world));
		app.key("DPAD_LEFT");
		app.frames(2);
		assertEquals(3, GameWorld.state);
		assertTrue(Engine.currentProfile.getGameScore(26, 0) < Integer.MAX_VALUE);
	}

	@Test
	public void jigsawPiecesDraggedHomeAndTurnedUprightFinishThePictureAndKeepItsTime() throws Exception
	{
		playBonus(3, 1);
		int bar = TileMap.posX + Jigsaw.pieceMaxSize / 2, pieces = Jigsaw.jigsawW * Jigsaw.jigsawH;
		for (int n = 0; n < pieces; n++)
		{
			int piece = TileMap.tileID(0, 0);
			// straight up out of the bar first: a sideways move in the bar scrolls it
			app.drag(bar, 430, bar, 370, cellX(piece), cellY(piece));
		}
		// medium deals pieces turned; a double tap turns one a quarter, and the last turn finishes the picture
		for (int piece = 0; piece < pieces; piece++)
		{
			for (int k = 0; k < 4 && Jigsaw.jigsawPieceOrientation[piece] != 0; k++)
			{
				app.tap(cellX(piece), cellY(piece));
				app.tap(cellX(piece), cellY(piece));
				app.frames(10);
			}
		}
		app.script("wait 3");
		assertTrue(JigsawPlay.uiState >= JigsawPlay.UI_STATE_FADE);
		assertTrue(Engine.currentProfile.getGameScore(27, 1) > 0);
		app.script("tap 160 240", "until 10");
		assertSame(Engine.menuMain, Engine.menuCurrent);
	}

	static int cellX(int piece)
	{
		return Jigsaw.jigsawScreenOffsetX + (piece % Jigsaw.jigsawW) * Jigsaw.GridW + Jigsaw.GridW / 2;
	}

	static int cellY(int piece)
	{
		return Jigsaw.jigsawScreenOffsetY + (piece / Jigsaw.jigsawW) * Jigsaw.GridH + Jigsaw.GridH / 2;
	}

	/** A tap on a cell of the CrossPix grid moves the cursor there, and BLOCK places a block. */
	void tapCell(int x, int y) throws Exception
	{
		app.tap(CrossPix.VIEWPORT_X - CrossPix.mapMX + x * CrossPix.TILE_W + CrossPix.TILE_W / 2,
				CrossPix.VIEWPORT_Y + 20 - CrossPix.mapMY + y * CrossPix.TILE_H + CrossPix.TILE_H / 2);
		app.tap(38, 465);
	}
}
