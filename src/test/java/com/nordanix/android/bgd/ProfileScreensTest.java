/*
 * Checks the profile screens end to end through Play: each test starts the app with fresh statics,
 * makes profiles by scripted taps and typing, or by calling Profile and Engine directly, and then
 * asserts on Engine's static fields. Taps are pixel positions on the 320x480 screen. playDays
 * fills a profile with known scores, so the graphs, calendar and statistics can be checked against
 * sums and averages worked out from them. openWithDays joins these steps up to one item of the
 * profile menu.
 */
package com.nordanix.android.bgd;

import static org.junit.Assert.*;

import com.nordanix.games.BrainGeniusDeluxe.Engine;
import com.nordanix.games.BrainGeniusDeluxe.Profile;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h480dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileScreensTest
{
	/** Main menu, then the profile menu: calendar, graph, all-profiles graph, brain rating, statistics, settings. */
	static final String PROFILES = "tap 100 228";
	/**
	 * Y positions of the profile menu items, 35 px apart, each tapped at x 100.
	 */
	static final int CALENDAR = 140, GRAPH = 175, ALL_GRAPH = 210, BRAIN = 245, STATISTICS = 280, SETTINGS = 315;

	/** The current profile plays a Fizzy Flat and then n daily workouts on n days. */
	static void playDays(int n)
	{
		Profile p = Engine.currentProfile;
		p.recordActivity(20, 0, 80, 1);
		for (int d = 0; d < n; d++)
		{
			// sleep() comes before every day but the first, so the n workouts fall on n different
			// days.
			if (d > 0) p.sleep();
			// Only the first score changes, by day index d: d = 2 gives {62, 80, 40, 100}, which
			// lets a test tell from the value which day is shown.
			p.completeDay(new int[] {60 + d, 80, 40, 100});
		}
	}

	/** A new profile plays n days, then opens one item of the profile menu. */
	static Play openWithDays(int days, int item) throws Exception
	{
		Play app = new Play().start().toMainMenu("ANNA");
		playDays(days);
		return app.script(PROFILES, "until 10", "tap 100 " + item, (item == STATISTICS || item == BRAIN) ? "wait 2" : "until 10");
	}

	static String shown()
	{
		// The menu's text lines are joined with spaces, so a phrase can be searched for even where
		// it wraps across lines.
		return String.join(" ", Engine.menuCurrent.text);
	}

	@Test
	public void nameEntryKeepsAllowedCharactersAndRefusesEmptyOrUsedNames() throws Exception
	{
		Play app = new Play().start().toMainMenu("an-na 2!");
		// "an-na 2!" is stored as "ANNA 2": the hyphen and the mark are dropped and the letters
		// upper-cased.
		assertEquals("ANNA 2", Profile.profiles[0].name);
		app.restart();
		// The second slot is named "Anna 2", which upper-cases to the first profile's name and is
		// expected to be refused.
		app.toProfiles().script("tap 160 260", "wait 2", "tap 160 150", "until 10", "type Anna 2", "key ENTER", "wait 2");
		assertTrue(shown().contains("already taken"));
		app.script("tap 160 150", "until 10");
		// Six DEL presses, one for each character of "Anna 2", leave the field empty.
		for (int i = 0; i < 6; i++) app.key("DEL");
		app.script("key ENTER", "wait 2");
		assertTrue(shown().contains("enter a name first"));
		assertTrue(Profile.profiles[1].emptyProfile);
	}

	@Test
	public void threeProfilesAreKeptAndAnotherOneCanBeChosen() throws Exception
	{
		Play app = new Play().start();
		// The first two slots are filled in code, with selectedProfile set before each addProfile;
		// only the third, at y 392, goes through the screens.
		Engine.selectedProfile = 0;
		Profile.addProfile(new Profile("ANNA"));
		Engine.selectedProfile = 1;
		Profile.addProfile(new Profile("BEN"));
		app.toProfiles().newProfile(392, "CLEO");
		app.restart();
		app.toProfiles().script("tap 160 260", "wait 3", "tap 160 150", "until 10");
		assertSame(Engine.menuMain, Engine.menuCurrent);
		assertEquals("BEN", Engine.currentProfile.name);
		assertEquals("CLEO", Profile.profiles[2].name);
	}

	@Test
	public void aRenameAndADeleteAreSaved() throws Exception
	{
		Play app = new Play().start().toMainMenu("ANNA");
		app.script(PROFILES, "until 10", "tap 100 " + SETTINGS, "until 10", "tap 100 210", "until 10");
		for (int i = 0; i < 4; i++) app.key("DEL");
		app.script("type BEA", "key ENTER", "wait 2");
		assertTrue(shown().contains("BEA"));
		// Slot 0 is deleted in memory and loaded again, so BEA can only come back from saved data.
		Profile.deleteProfile2(0);
		Engine.instance.loadRMS(1);
		assertEquals("BEA", Profile.profiles[0].name);

		app.script("tap 160 150", "until 10", PROFILES, "until 10", "tap 100 " + SETTINGS, "until 10", "tap 100 245", "wait 3");
		assertEquals("Delete profile", Engine.menuCurrent.title);
		// The tap at (94, 348) on the Delete profile screen is expected to delete, since the
		// reload after it finds slot 0 empty.
		app.script("tap 94 348", "wait 2");
		Engine.instance.loadRMS(1);
		assertTrue(Profile.profiles[0].emptyProfile);
	}

	@Test
	public void statisticsShowScoreDaysAndPlays() throws Exception
	{
		openWithDays(3, STATISTICS);
		String stats = shown();
		assertTrue(stats, stats.contains("Genius score: 843"));
		assertTrue(stats.contains("Days trained: 3"));
		assertTrue(stats.contains("Fizzy Flat: 1"));
	}

	@Test
	public void theCalendarMarksPlayedDaysAndPagesByMonth() throws Exception
	{
		Play app = openWithDays(2, CALENDAR);
		Calendar today = Engine.currentProfile.todaysCalendar;
		assertEquals(today.get(Calendar.MONTH), Engine.currentMonth);
		// 281 is the last workout's sum, 61 + 80 + 40 + 100, from the second day (d = 1), stored
		// under today's date.
		assertEquals(281, Engine.monthlyScores[today.get(Calendar.DATE) - 1][4]);
		app.script("key DPAD_LEFT", "key DPAD_LEFT");
		// Two months back wraps round the year: with today in January (0), it expects November
		// (10), and after one step right December (11).
		assertEquals((today.get(Calendar.MONTH) + 10) % 12, Engine.currentMonth);
		app.script("key DPAD_RIGHT");
		assertEquals((today.get(Calendar.MONTH) + 11) % 12, Engine.currentMonth);
	}

	@Test
	public void thePerformanceGraphPagesOverTheDays() throws Exception
	{
		Play app = openWithDays(9, GRAPH);
		assertEquals(9, Engine.activeGraphDay);
		// Column 6 holds the first score of the day in activeGraphDay: 60 + 8 = 68 on day 9, and
		// 60 + 6 = 66 once day 7 is shown.
		assertEquals(68, Engine.GRAPH_STATS[0][6]);
		app.script("key DPAD_LEFT", "key DPAD_LEFT", "key DPAD_LEFT");
		assertEquals(7, Engine.activeGraphDay);
		assertEquals(66, Engine.GRAPH_STATS[0][6]);
		app.script("key DPAD_RIGHT");
		assertEquals(8, Engine.activeGraphDay);
	}

	@Test
	public void theAllProfilesGraphShowsEachProfilesDays() throws Exception
	{
		openWithDays(2, ALL_GRAPH);
		assertEquals(7, Engine.activeGraphDay);
		// Profile 0's first day averages (60+80+40+100)/4 = 70, while -1 marks a cell with no
		// data: row 1 has no profile, and column 2 is past the two days played.
		assertEquals((60 + 80 + 40 + 100) / 4, Engine.GRAPH_STATS[0][0]);
		assertEquals(-1, Engine.GRAPH_STATS[1][0]);
		assertEquals(-1, Engine.GRAPH_STATS[0][2]);
	}

	@Test
	public void theBrainRatingShowsTheAverageOfTheLastDays() throws Exception
	{
		openWithDays(2, BRAIN);
		assertArrayEquals(new int[] {60, 80, 40, 100}, Engine.currentBrainScores);
		assertTrue(shown().contains("level 1"));
	}

	@Test
	public void theLeaderboardComparesTheProfilesPageByPage() throws Exception
	{
		Play app = new Play().start().toMainMenu("ANNA");
		Engine.currentProfile.recordActivity(5, 1, 60, 0);
		app.script("tap 100 193", "until 10");
		// The leaderboard opens on game 20, the Fizzy Flat that toMainMenu's profile has not
		// played; one step right reaches game 5, just recorded, where profile 0 leads.
		assertEquals(20, Engine.gameID);
		app.script("key DPAD_RIGHT");
		assertEquals(5, Engine.gameID);
		assertEquals(0, Engine.profileLeader[0]);
		app.script("key DPAD_LEFT", "key DPAD_LEFT");
		assertEquals(12, Engine.gameID);
	}

	@Test
	public void theCheatProfileSleepsToTheNextDay() throws Exception
	{
		// This profile is stored with the name "Cheat" and reopened after a restart, before the
		// Cheat menu is reached at y 333.
		Play app = new Play().start().toMainMenu("Cheat");
		app.restart();
		app.toProfiles().script("tap 160 128", "wait 3", "tap 160 150", "until 10");
		int day = Engine.currentProfile.currentDayIndex;
		app.script("tap 100 333", "until 10");
		assertEquals("Cheat", Engine.menuCurrent.title);
		app.script("tap 160 210", "until 10");
		assertEquals(day + 1, Engine.currentProfile.currentDayIndex);
	}

	@Test
	public void aRebuiltActivityGoesBackToTheProfileAndMenu() throws Exception
	{
		Play app = new Play().start().toMainMenu("ANNA");
		// recreate rebuilds the activity inside the same process, so the statics stay as they
		// were, unlike start().
		app.script(PROFILES, "until 10", "key BACK", "until 10", "recreate");
		app.toProfiles();
		assertSame(Engine.menuMain, Engine.menuCurrent);
		assertEquals(4, Engine.menuCurrent.cursor);
		assertEquals("ANNA", Engine.currentProfile.name);
	}
}
