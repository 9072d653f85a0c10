/*
 * Starts the app with Robolectric on a 320x480 screen through the Play driver and checks its start
 * paths: a first start leads through the profile choice to the main menu once a profile is made, a
 * restart goes on with the kept profile, and each of the four language buttons leads to the sound
 * question in its own language.
 */
package com.nordanix.android.bgd;

import static org.junit.Assert.*;

import com.nordanix.games.BrainGeniusDeluxe.Engine;
import com.nordanix.games.BrainGeniusDeluxe.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h480dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest
{
	@Test
	public void theFirstStartEndsInTheMainMenuAndTheNextGoesOnWithTheProfile() throws Exception
	{
		Play app = new Play().start().toProfiles();
		assertEquals("Choose your profile", Engine.menuCurrent.title);
		app.newProfile(128, "anna");
		assertSame(Engine.menuMain, Engine.menuCurrent);
		assertEquals("Main menu", Engine.menuCurrent.title);
		assertEquals("ANNA", Profile.profiles[0].name);

		Profile.deleteProfile2(0);
		app.restart();
		app.toProfiles().script("tap 160 128", "wait 3", "tap 160 150", "until 10");
		assertSame(Engine.menuMain, Engine.menuCurrent);
		assertEquals("ANNA", Engine.currentProfile.name);
	}

	@Test
	public void eachLanguageShowsItsOwnText() throws Exception
	{
		String[] soundQuestion = {"Enable sound?", "Ton einschalten?", "Geluid aanzetten?", "Zapnout zvuk?"};
		Play app = new Play().start();
		for (int i = 0; i < 4; i++)
		{
			if (i > 0) app.restart();
			// The language buttons lie 35 px apart from y 173, so the last one (i = 3) is tapped
			// at y 278.
			app.script("until 10", "tap 160 " + (173 + 35 * i), "until 10");
			assertEquals(soundQuestion[i], Engine.menuCurrent.title);
			app.script("frames 5");
			assertEquals(10, Engine.state);
		}
	}
}
