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

	static String wrongFor(String answer)
	{
		return answer.substring(0, answer.length() - 1) + (char) ('0' + (answer.charAt(answer.length() - 1) - '0' + 1) % 10);
	}

	@Test
	public void missingNumbersTakesTheHiddenDigits() throws Exception
	{
		GameWorld world = play("ANNA", CALCULATION);
		assertEquals(1, GameWorld.state);
		assertEquals(1, world.answer.length());
		type(world.answer);
		assertEquals(1, world.correct);
		awaitAnswer(world);
		type(wrongFor(world.answer));
		assertEquals(1, world.wrong);
	}

	@Test
	public void fallCountsTheLeavesOfTheAskedColour() throws Exception
	{
		GameWorld world = play("ANNA", MEMORY);
		awaitAnswer(world);
		type(world.answer);
		assertEquals(1, world.correct);
		awaitAnswer(world);
		type(wrongFor(world.answer));
		assertEquals(1, world.wrong);
	}
}
