/*
 * Drives the app under Robolectric through its settings, help pages, exit, pause and screen turns,
 * tapping fixed points of the 320x480 layout and reading Engine's statics and shadowed Android
 * services. themePlays reads the music player by reflection through GameWorldTest.seen, shown
 * joins the current menu's title and text for contains checks, and playMissingNumbers enters an
 * exercise from the main menu. Each test starts its own app and reaches the main menu with the
 * profile ANNA before it acts.
 */
package com.nordanix.games.BrainGeniusDeluxe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.nordanix.android.bgd.Play;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h480dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsAndPauseTest
{
	/**
	 * The driver of the running activity; each test sets it before first use.
	 */
	Play app;

	/** The theme's player, if it is playing. */
	static boolean themePlays() throws Exception
	{
		// musicPlayer is a static of DeviceMedia, so seen is given the class and reads it with a
		// null instance; a null player counts as not playing.
		MediaPlayer player = (MediaPlayer) GameWorldTest.seen(DeviceMedia.class, "musicPlayer");
		return player != null && player.isPlaying();
	}

	static String shown()
	{
		return Engine.menuCurrent.title + " " + String.join(" ", Engine.menuCurrent.text);
	}

	/** Single exercises, Calculation, Missing Numbers (a new profile has it), easy, past the countdown. */
	void playMissingNumbers() throws Exception
	{
		// Single exercises sit at y 123; 246 is 176 + 35·2, the third category button in the
		// formula GameWorldTest uses; 140 is that category's first exercise and 192 the easy
		// level, then the countdown is tapped away at 20,465.
		app.script("tap 100 123", "until 10", "tap 100 246", "until 10", "tap 100 140", "until 10", "tap 150 192", "wait 4", "tap 160 150",
				"until 100", "tap 20 465", "frames 3");
	}

	@Test
	public void soundAndVibrationAreSwitchedInTheSettingsAndVibrationIsKeptAfterExit() throws Exception
	{
		app = new Play().start().toMainMenu("ANNA");
		// Settings sits at y 263; the first tap on the sound line at y 203 turns sound off, the
		// next back on.
		app.script("tap 100 263", "until 10", "tap 160 203", "frames 5");
		assertFalse(Engine.soundOn);
		assertFalse(themePlays());
		app.script("tap 160 203", "frames 5");
		assertTrue(Engine.soundOn);
		assertTrue(themePlays());
		// vibration off, and on again with a buzz to show it
		app.script("tap 160 238", "frames 5");
		assertFalse(Engine.vibrateOn);
		app.script("tap 160 238", "frames 5");
		// The buzz is read from Robolectric's shadow of the system Vibrator service.
		Vibrator vibrator = (Vibrator) app.main.getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(shadowOf(vibrator).isVibrating());
		// Vibration goes off once more, then Back, Exit at y 368 and the dialog's answer at
		// 150,203, after which the new start must still show vibration off.
		app.script("tap 160 238", "frames 5", "key BACK", "until 10", "tap 100 368", "until 10", "tap 150 203", "frames 10");
		assertTrue(app.main.isFinishing());
		app.start().toProfiles();
		assertFalse(Engine.vibrateOn);
	}

	@Test
	public void instructionsAndAboutShowTheirTexts() throws Exception
	{
		app = new Play().start().toMainMenu("ANNA");
		app.script("tap 100 298", "until 10");
		assertTrue(shown().contains("Train every day with the daily workout"));
		app.script("key BACK", "until 10", "tap 100 333", "until 10");
		assertTrue(shown().contains("Version 1.0.0"));
		app.script("key BACK", "until 10");
		assertSame(Engine.menuMain, Engine.menuCurrent);
	}

	@Test
	public void exitAsksFirstThenEndsTheActivityAndItsSound() throws Exception
	{
		app = new Play().start().toMainMenu("ANNA");
		// The dialog's other answer at 150,238 returns to the main menu and leaves the activity
		// running.
		app.script("tap 100 368", "until 10", "tap 150 238", "until 10");
		assertSame(Engine.menuMain, Engine.menuCurrent);
		assertFalse(app.main.isFinishing());
		// Sound is switched off and on so the theme is playing, which makes its stop after the
		// exit visible.
		app.script("tap 100 263", "until 10", "tap 160 203", "tap 160 203", "key BACK", "until 10");
		assertTrue(themePlays());
		app.script("tap 100 368", "until 10", "tap 150 203", "frames 10");
		assertTrue(app.main.isFinishing());
		assertFalse(themePlays());
	}

	@Test
	public void aPauseStopsTheSoundAndAnExerciseResumesInItsMenu() throws Exception
	{
		app = new Play().start().toMainMenu("ANNA");
		// Sound is switched off and on first so the theme plays, and the pause can be seen to stop
		// it.
		app.script("tap 100 263", "until 10", "tap 160 203", "tap 160 203", "key BACK", "until 10", "pause", "frames 3");
		assertTrue(Engine.hideNotify);
		assertFalse(themePlays());
		app.script("resume", "frames 3");
		assertFalse(Engine.hideNotify);
		assertSame(Engine.menuMain, Engine.menuCurrent);
		playMissingNumbers();
		// A pause inside an exercise brings the in-game menu back on resume; its entry at y 173
		// goes on with the round.
		app.script("pause", "frames 3", "resume", "frames 5");
		assertSame(Engine.menuInGame, Engine.menuCurrent);
		app.script("tap 160 173", "until 100");
		assertEquals(1, GameWorld.state);
	}

	@Test
	public void landscapeShowsTheTurnMessageAndPortraitGoesOn() throws Exception
	{
		app = new Play().start().toMainMenu("ANNA");
		playMissingNumbers();
		app.script("turn land", "frames 3");
		// only the message on black
		assertEquals(0xFF000000, app.screen.getPixel(160, 400));
		app.script("turn port", "frames 3");
		assertSame(Engine.menuInGame, Engine.menuCurrent);
		app.script("tap 160 173", "until 100");
		// Back in portrait, once the exercise goes on from the in-game menu, the same point is
		// drawn over again and is no longer black.
		assertNotEquals(0xFF000000, app.screen.getPixel(160, 400));
		assertEquals(1, GameWorld.state);
	}

	@Test
	public void keysMoveSelectAndGoBackOnTheMenusAndTypeInAnExercise() throws Exception
	{
		app = new Play().start().toMainMenu("ANNA");
		// down to Settings, select, back
		for (int i = 0; i < 6; i++) app.key("DPAD_DOWN");
		app.script("key DPAD_CENTER", "until 10");
		assertEquals("Settings", Engine.menuCurrent.title);
		app.script("key BACK", "until 10");
		assertSame(Engine.menuMain, Engine.menuCurrent);
		playMissingNumbers();
		GameWorld world = Engine.instance.gameWorld;
		// Missing Numbers' answer is one digit, as GameWorldTest checks, so this single key press
		// is judged at once.
		app.key(world.answer);
		assertEquals(1, world.correct);
		// in the next round the on-screen keyboard opens with its button and closes with the one beside it
		app.frames(25);
		app.tap(30, 440);
		assertTrue(Engine.bToggleKeyboard);
		app.tap(250, 440);
		assertFalse(Engine.bToggleKeyboard);
		// the menu key pauses; the cursor shows on the first D-pad press
		app.script("key MENU", "frames 5");
		assertSame(Engine.menuInGame, Engine.menuCurrent);
		// DPAD_DOWN shows the cursor on the menu's first entry and DPAD_CENTER picks it, leading
		// back to Engine.state 100 as when the exercise began.
		app.script("key DPAD_DOWN", "key DPAD_CENTER", "until 100");
		assertEquals(100, Engine.state);
	}
}
