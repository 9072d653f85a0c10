/*
 * Checks the profile store, with the app started before each test: profiles saved and read back
 * through the preferences, a foreign record that loads nothing, the empty start-up slots, the
 * first daily workout a fresh profile gets, and the best time of a bonus puzzle. The tests set
 * Engine's statics (selectedProfile, currentProfile, currentGameIndex, currentDifficulty) by hand
 * in place of the menus.
 */
package com.nordanix.games.BrainGeniusDeluxe;

import static org.junit.Assert.*;

import com.nordanix.android.bgd.Main;
import com.nordanix.android.bgd.Play;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h480dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest
{
	@Before
	public void startApp() throws Exception
	{
		new Play().start();
	}

	@Test
	public void profilesAreSavedAndLoadedThroughThePreferences()
	{
		Engine.selectedProfile = 1;
		Profile p = new Profile("ANNA");
		Profile.addProfile(p);
		p.recordActivity(0, 0, 80, 1);
		assertTrue(Engine.saveRMS(1));

		// With the array cleared, everything asserted below can only come from what loadRMS reads
		// back.
		Profile.profiles = null;
		assertTrue(Engine.instance.loadRMS(1));
		assertTrue(Profile.profiles[0].emptyProfile);
		assertEquals("ANNA", Profile.profiles[1].name);
		assertEquals(80, Profile.profiles[1].getGameScore(0, 0));
		assertTrue(Profile.profiles[1].GAME_UNLOCKED[0][1]);
		assertFalse(Profile.profiles[1].GAME_UNLOCKED[0][2]);

		// a record that is not the profiles' own leaves them as they are
		Main.savePreferences("BGB1", new byte[] { 0, 0, 0, 9 });
		Profile[] before = Profile.profiles;
		// assertSame needs the very same array object, so a rejected record may not even swap in
		// an equal copy.
		assertFalse(Engine.instance.loadRMS(1));
		assertSame(before, Profile.profiles);
	}

	@Test
	public void theStartUpSlotsCanBeSavedBeforeAnyLoad()
	{
		assertTrue(Engine.saveRMS(1));
		assertTrue(Engine.instance.loadRMS(1));
		for (int i = 0; i < 3; i++)
		{
			assertTrue(Profile.profiles[i].emptyProfile);
			assertEquals("", Profile.profiles[i].name);
		}
	}

	@Test
	public void aNewProfileCanPlayOneExerciseOfEachCategory()
	{
		Engine.currentProfile = new Profile("BEN");
		int[] games = Engine.instance.generateTodaysGames(false);
		// A fresh profile gets this set of four exercises, in this order, each at difficulty 0.
		assertArrayEquals(new int[] { 20, 15, 0, 23 }, games);
		assertArrayEquals(new int[] { 0, 0, 0, 0 }, Engine.todaysGamesDifficulties);
		assertFalse(Engine.currentProfile.BONUS_GAME_UNLOCKED[0]);
	}

	@Test
	public void aBonusTimeIsKeptOnlyWhenItIsLower()
	{
		Engine.selectedProfile = 2;
		Engine.currentProfile = new Profile("CLEO");
		Profile.addProfile(Engine.currentProfile);
		Engine.currentGameIndex = 24;
		Engine.currentDifficulty = 1;
		assertEquals(-1, Engine.instance.getExerciseHighestScore(true));

		// Two results, 90000 then 120000: the score keeps only the lower one, while gamePlays
		// counts both.
		GameWorld.saveBousGameBestTime(90000);
		GameWorld.saveBousGameBestTime(120000);
		assertEquals(90000, Engine.currentProfile.getGameScore(24, 1));
		assertEquals(2, Engine.instance.getExerciseHighestScore(true));
		assertEquals(2, Engine.currentProfile.gamePlays[24]);
	}
}
