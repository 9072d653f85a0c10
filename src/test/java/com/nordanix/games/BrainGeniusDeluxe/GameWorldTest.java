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
	/** Category rows of the single-exercise menu. */
	static final int OBSERVATION = 176, MEMORY = 211, CALCULATION = 246, REASONING = 281;

	Play app;

	/** Main menu, single exercises, a category, its first exercise, easy; then the countdown is skipped. */
	GameWorld play(String name, int category) throws Exception
	{
		app = new Play().start().toMainMenu(name);
		app.script("tap 100 123", "until 10", "tap 100 " + category, "until 10", "tap 100 140", "until 10", "tap 150 192", "wait 4",
				"tap 160 150", "until 100", "tap 20 465", "frames 3");
		return Engine.instance.gameWorld;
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

	/** Plays the exercise to its result: numbers typed right, Fizzy Flat shaken, Crate Rotate tilted. */
	void playThrough()
	{
		float z = 0;
		for (int i = 0; i < 2000 && GameWorld.state != 3; i++)
		{
			GameWorld world = Engine.instance.gameWorld;
			if (world == null || GameWorld.state != 1 || world.showing)
			{
				if (GameWorld.state == 4) app.tap(20, 465); else app.frame();
				continue;
			}
			int judged = world.correct + world.wrong;
			if (world.subType == 20)
			{
				z += 10;
				app.shake(0, 0, z);
				app.shake(0, 0, z);
			}
			else if (world.subType != 23)
			{
				try { type(world.answer); } catch (Exception e) { throw new RuntimeException(e); }
			}
			for (int j = 0; j < 300 && world.correct + world.wrong == judged; j++)
			{
				if (world.subType == 23) app.tilt(60); else app.frame();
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
		GameWorld world = play("ANNA", CALCULATION);
		assertEquals(1, world.answer.length());
		answerRightThenWrong(world);
	}

	@Test
	public void fallCountsTheLeavesOfTheAskedColour() throws Exception
	{
		answerRightThenWrong(play("ANNA", MEMORY));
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
			playThrough();
			assertEquals(3, GameWorld.state);
			app.script("tap 160 240", "frames 5");
		}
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
		play("ANNA", CALCULATION);
		playThrough();
		app.script("tap 160 240", "wait 3");
		assertEquals(100, Engine.currentProfile.getGameScore(0, 0));
		assertEquals(2, Engine.currentProfile.getMedals(0, 0));
		assertTrue(Engine.currentProfile.GAME_UNLOCKED[0][1]);
		assertEquals("Unlocked!", Engine.menuCurrent.title);
	}
}
