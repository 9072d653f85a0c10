package com.nordanix.games.BrainGeniusDeluxe;

public class Engine extends Device implements Runnable {

	public static int currentMonth;
	public static int currentYear;
	public static String defaultName;
	public static int connectionType = 0;
	public static int brainSummaryTick = 0;
	public static int fadeState = -1;
	private static DeviceImage imgBrand;
	public static int menuCursor;
	public static boolean cheatsUsed = false;
	public static Menu menuInGame;
	public static int gameID = 0;
	public static boolean hasStats;
	public static int profileLeader[];
	public static int compareProfilePage;
	public static int fadeTransparencyLevel;

	public static int maxTotalDays;
	public static String[] leaderBoardNames;

	public static int menuCurrentMaxLines;

	public static String[] text;

	// Sine lookup by whole degrees, read from the lut table
	public static int sin(int degree) {
		// Negative angles are raised first because Java's % keeps the sign, so -30 becomes 330.
		// lut must hold 360 entries.
		while (degree < 0) {
			degree += 360;
		}
		degree = degree % 360;
		return lut[degree];
	}

	public static int currentGameIndex;

	public static Engine instance;

	public GameWorld gameWorld;

	public static long loadingStartTime = 0;

	public static boolean loadingThreadActive;

	public static Thread loadingThread = null;

	private long logicCounter;

	public static int tick;
	public static int state = -1;

	public static void sortLeader(int[] userScores, int[] originalIndices) {
		// Bubble sort into descending order. originalIndices is swapped alongside, so it ends up
		// listing the original positions by score. Ties keep their order because only a strictly
		// smaller score moves. originalIndices must be at least as long as userScores.
		for (int i = 1; i < userScores.length; i++) {
			for (int j = 0; j < userScores.length - i; j++) {
				if (userScores[j] < userScores[j + 1]) {
					int scoreTemp = userScores[j];
					userScores[j] = userScores[j + 1];
					userScores[j + 1] = scoreTemp;

					int scoreIndex = originalIndices[j];
					originalIndices[j] = originalIndices[j + 1];
					originalIndices[j + 1] = scoreIndex;
				}
			}
		}
	}

	public static void startLoading() {
		loadingStartTime = System.currentTimeMillis();
		state = 3;
	}

	// Keeps the loading screen up for at least 10 seconds
	public static void stopLoading() {
		if (loadingStartTime != 0 && (((System.currentTimeMillis() - loadingStartTime) < 10000))) {
			// Sleeps out the rest of the ten seconds: a load that began 3000 ms ago waits another
			// 7000 ms. This blocks the calling thread.
			long remaining = (10000 - (System.currentTimeMillis() - loadingStartTime));
			try {
				Thread.sleep(remaining);
			} catch (Exception e) {
			}
			loadingStartTime = 0;
		}
		Engine.loadingThread = null;
	}

	public static void updateLoading() {

	}

	public static void submitScoreToServer() {
	}

	private static void updateMenuDrawPoints() {

		if ((Engine.menuCurrent.type == 2) || (Engine.menuCurrent.type == 3) || (Engine.menuCurrent.type == 5)) {
			// Paged menu types start the window at the cursor and show up to menuCurrentMaxLines
			// lines.
			Engine.menuDrawStart = Engine.menuCurrent.cursor;
			Engine.menuDrawEnd = Math.min(Engine.menuDrawStart + Engine.menuCurrentMaxLines, Engine.menuCurrent.length());
		} else {
			// Centres the cursor in a window of menuOptions rows, then pulls the window back from
			// the end. With 5 rows, cursor 7 and 8 entries, the window is first 5 to 10, then 3 to
			// 8.
			Engine.menuDrawStart = Math.max(0, Engine.menuCurrent.cursor - (Engine.menuOptions >> 1));
			Engine.menuDrawEnd = Engine.menuDrawStart + Engine.menuOptions;
			if (Engine.menuDrawEnd >= Engine.menuCurrent.length()) {
				Engine.menuDrawEnd = Engine.menuCurrent.length();
				Engine.menuDrawStart = Math.max(0, Engine.menuDrawEnd - Engine.menuOptions);
			}

			Engine.removeTouchZone(2);
		}

		if (Engine.menuCurrent.type == 2) {
			// Type 2 always draws every line, whatever the cursor.
			Engine.menuDrawStart = 0;
			Engine.menuDrawEnd = Engine.menuCurrent.length();
		}

	}

	private static final String CHEAT_STRINGS[] = { "47853", "47825", };

	private static StringBuffer cheatStringBuffer = new StringBuffer();

	public static int processCheat = -1;

	static boolean bToggleKeyboard = false;

	public static void tickCompareProfilesStats() {
		int category = getCategory(compareProfilePage);
		gameID = GameWorld.GAME_MENU[category][getGame(compareProfilePage)];
		hasStats = false;

		// clear the previous ranking
		for (int i = 0; i < profileLeader.length; i++) {
			profileLeader[i] = -1;
		}

		// rank them
		int[] profileTimes = new int[profileLeader.length];
		// Each profile's total is the sum of its three scores for this game, and hasStats is set
		// when any total is positive. profileLeader must not be longer than Profile.profiles.
		for (int i = 0; i < profileLeader.length; i++) {
			for (int j = 0; j < 3; j++) {
				profileTimes[i] += Profile.profiles[i].getGameScore(gameID, j);
			}
			if (profileTimes[i] > 0) {
				hasStats = true;
			}
			profileLeader[i] = i;
		}

		// After sorting, profileLeader lists profile indices from the highest total to the lowest.
		Engine.sortLeader(profileTimes, profileLeader);
	}

	public void changeName() {
		menuChangeName = new Menu(text[84], new String[] { "" }, 4);
		menuChangeName.next = menuChangeName;
		setMenu(menuChangeName, false);
	}

	public static boolean validInput() {
		// Returns true unless the input matches text 271 ignoring case. Equal length plus a
		// case-insensitive prefix check means the whole string matches.
		if ((InputString.inputStringLength != getText(271).length()) || (!InputString.getInputStringAsString().toLowerCase().startsWith(getText(271).toLowerCase()))) {
			return true;
		}
		return false;
	}

	public static Profile currentProfile;

	private static void tickCheatInput(int newkey) {
		cheatStringBuffer.append((char) newkey);

		String inputString = cheatStringBuffer.toString();

		boolean partialMatch = false;
		for (int i = 0; i < CHEAT_STRINGS.length; i++) {
			if (inputString.equals(CHEAT_STRINGS[i])) {
				processCheat = i;
				cheatsUsed = true;
				continue;
			}

			if (CHEAT_STRINGS[i].startsWith(inputString)) {
				partialMatch = true;
			}
		}

		if (!partialMatch) {
			// No cheat code still starts with the buffer, so it is emptied. The codes are five
			// characters, so the buffer never grows past five and deleting up to eight clears all
			// of it.
			cheatStringBuffer.delete(0, 8);
		}
	}

	public static int[] lut = null;

	public static int activeGraphDay;

	public static int pauseState;

	private void tick() {
		try {
			if (resumeSound) {
				// Retries on every tick while mediaFunction(2) returns 0.
				resumeSound = mediaFunction(2) == 0;
			}
			// a pending touch on the menu is delivered as a key press after a short delay
			if (state == 10 && fireTouchCounter != 0) {
				fireTouchCounter--;
				if (fireTouchCounter == 0) {
					pushKeypressMapping(16);
				}
			}
			switch (state) {
			case 0:
				// The flag lets only one initApp thread start even though this case runs every
				// tick. The thread clears the flag when it finishes.
				if (!loadingThreadActive) {
					loadingThreadActive = true;
					new Thread() {
						public void run() {
							loadingThread = this;
							initApp();
							loadingThread = null;
							loadingThreadActive = false;
						}
					}.start();
				}
				break;
			case 2:
				if (Engine.fadeState == -1) {
					tickSplash();
				}
				tickFade();
				if (key(128)) {
					exit();
				}
				break;
			case 3:
				try {
					// Slows ticks to about ten per second while the loading screen is up.
					Thread.sleep(100);
				} catch (Exception e) {
				}
				break;
			case 4:
				if (hasAnyKeyPressed()) {
					removeTouchZone(1);
					removeTouchZone(2);
					// Any key leaves the pause and returns to the state saved in pauseState. Sound
					// resumes if a track was playing.
					state = pauseState;

					if (lastSound != -1) {
						instance.resumeSound = true;
					}
				}
				break;
			case 5:
				if (fadeState == -1) {
					tickBrand(false);
				}
				tickFade();
				if (key(128)) {
					exit();
				}
				break;
			case 6:
				if (Engine.fadeState == -1) {
					tickGluVideo();
				}
				tickFade();
				break;
			case 10:
				tickScrollBar();
				if (Engine.jigsawGame != null) {
					JigsawPlay.Pause();
				}
				if (menuCurrent == Engine.menuViewProfile || menuCurrent == Engine.menuViewProfile) {
					if (key(128)) {
						exit();
					}
				}
				if (Engine.fadeState == -1) {
					Engine.tickMenu();
				}
				tickFade();
				if (menuCurrent != null && menuCurrent.type == 3) {
					if (scrollDown) {
						scrollDown = false;
					}
				}
				break;
			case 40:
				if (!loadingThreadActive) {
					loadingThreadActive = true;
					new Thread() {
						public void run() {
							loadingThread = this;
							releaseGameWorld();
							loadingThread = null;
							loadingThreadActive = false;
						}
					}.start();
				}
				break;
			case 100: {
				if (Engine.jigsawGame != null) {
					JigsawPlay.Resume();
				}
				// Input is ignored while a fade is running.
				boolean fading = fadeState != -1;
				if (fading) {
					tickFade();
				}
				if (!fading) {
					if (GameWorld.state == 3 && (key(64) || key(16))) {
						mediaFunction(1);
						gameWorld.proceedFromFinalResult();
						break;
					}
					if (key(64)) {
						if (GameWorld.state == 4) {
							gameWorld.endCountDown();
							break;
						}
						if (GameWorld.state != 5) {
							vibrate(0);
							// Bonus sub-games 25 and 27 get an extra world tick on this key.
							if (GameWorld.isBonusGame && (GameWorld.SUB_GAME_TYPES[currentGameIndex] == 25 || GameWorld.SUB_GAME_TYPES[currentGameIndex] == 27)) {
								gameWorld.tick();
							}
						}
						break;
					}
					// The back key opens the in-game menu, except in world states 3 and 5.
					if ((key(32768) | key(128)) && GameWorld.state != 5 && gameWorld != null) {
						if (GameWorld.isBonusGame && (GameWorld.SUB_GAME_TYPES[currentGameIndex] == 25 || GameWorld.SUB_GAME_TYPES[currentGameIndex] == 27) && GameWorld.state != 3) {
							vibrate(0);
							mediaFunction(1);
							menuInGame.cursor = 0;
							resetAllKeyBuffers();
							setMenu(menuInGame, false);
							break;
						}
						if (GameWorld.isBonusGame && (GameWorld.SUB_GAME_TYPES[currentGameIndex] == 24 || GameWorld.SUB_GAME_TYPES[currentGameIndex] == 26) && GameWorld.state != 3) {
							vibrate(0);
							mediaFunction(1);
							menuInGame.cursor = 0;
							setMenu(menuInGame, false);
							break;
						}
						if (GameWorld.state != 3 && !GameWorld.isBonusGame) {
							vibrate(0);
							mediaFunction(1);
							menuInGame.cursor = 0;
							setMenu(menuInGame, false);
						}
						break;
					}
					if (fadeState == -1 && gameWorld != null) {
						gameWorld.tick();
					}
				}
				break;
			}
			default:
				break;
			}
			// An exception skips this increment along with the rest of the tick, and the exception
			// is discarded.
			tick++;
		} catch (Exception e) {
		}
	}

	private void tickBrand(boolean force) {
		boolean useSplash = false;
		if (hasAnyKeyPressed()) {
			force = true;
			resetKeyBuffers();
		}
		// show each brand image for 2 seconds, or skip on a key press
		if ((int) (System.currentTimeMillis() - logicCounter) > 2000 || force) {
			try {

				imgBrand = null;
				byte[] dataBytes = ResourceMaster.getResourceFromJar("brand" + (menuCursor) + ".png");

				if (dataBytes != null) {
					imgBrand = new DeviceImage(dataBytes, -1);
				}
				if (imgBrand == null) {
					useSplash = true;
				}
				logicCounter = System.currentTimeMillis();
				menuCursor++;
			} catch (Exception e) {
				useSplash = true;
			}

		}
		if (useSplash) {
			resetKeyBuffers();
			closeBrand();
			setSplash();
		}
	}

	public static void tickFade() {
		switch (fadeState) {
		case 0:
			// Fade in and fade out each take eight ticks at steps of 32. From 0 the level reaches
			// 224 after seven ticks; the eighth clamps it to 255 and starts the fade out.
			if ((fadeTransparencyLevel + 32) >= 255) {
				fadeTransparencyLevel = 255;
				fadeState = 1;
			} else {
				fadeTransparencyLevel += 32;
			}
			break;
		case 1:
			if ((fadeTransparencyLevel - 32) <= 0) {
				fadeTransparencyLevel = 0;
				fadeState = -1;
			} else {
				fadeTransparencyLevel -= 32;
			}
			break;
		default:
			break;
		}
	}

	private void tickGluVideo() {
		if (key(64)) {
			resetKeyBuffers();
			mediaFunction(1);
			setBrand();
		}
		if (mediaFunction(5) != 0) {
			setBrand();
		}
	}

	private void tickScrollBar() {
		switch (scrollDirection) {
		case 1:
			scrollY -= scrollDiff;

			// The speed halves every fourth tick, and the position bounces between 0 and 480.
			if ((tick & 3) == 0) {
				scrollDiff = scrollDiff >> 1;
			}
			if (scrollDiff < 0) {
				scrollDiff = 0;
			}
			if (scrollY < 0) {
				scrollDirection = 2;
				scrollY = 0;
			}
			break;
		case 2:
			scrollY += scrollDiff;

			if ((tick & 3) == 0) {
				scrollDiff = scrollDiff >> 1;
			}
			if (scrollDiff < 0) {
				scrollDiff = 0;
			}
			if (scrollY > 480) {
				scrollDirection = 1;
				scrollY = 480;
			}
			break;
		default:
			break;
		}

	}

	private int scrollDiff;
	private int fireTouchCounter = 0, scrollDirection = 0, scrollY = 0;

	public boolean scrollDown;
	private boolean resumeSound;

	private void tickSplash() {
		if (key(16) && !loadingThreadActive) {
			loadingThreadActive = true;
			new Thread() {
				public void run() {
					loadingThread = this;
					closeSplash();
					loadingThread = null;
					loadingThreadActive = false;
				}
			}.start();
		}
	}

	public static void tickMenu() {
		instance.tickPresenterAnimation();
		String chars;
		boolean updateMenu = false;
		if (Engine.menuCurrent.type != 4 && Engine.menuCurrent.type != 8) {
			// type the dialog text out a few characters per tick
			if (Engine.instance.dialogTextRunning && (Engine.menuCurrent.type == 3 || Engine.menuCurrent.type == 5) && Engine.instance.lineCounter < Engine.menuDrawEnd) {
				Engine.instance.textCounter += 5;
				if (Engine.instance.textCounter >= Engine.menuCurrent.text[Engine.instance.lineCounter].length()) {
					Engine.instance.textCounter = 0;
					Engine.instance.lineCounter = Engine.instance.lineCounter + 1;
					// Once the typed text reaches the end of the visible window, it stops there
					// and sets scrollDown.
					if (Engine.instance.lineCounter >= Engine.menuDrawEnd) {
						Engine.instance.lineCounter = Engine.menuDrawEnd;
						Engine.instance.scrollDown = true;
					}
				}
			}
			if (key(1)) {
				Engine.menuCurrent.cursor = Engine.menuCurrent.cursor - 1;
				if (Engine.menuCurrent.cursor < 0) {
					// List menus wrap from the top to the last entry; paged types 2, 3 and 5 stop
					// at 0.
					if (!(Engine.menuCurrent.type == 2 || Engine.menuCurrent.type == 3 || Engine.menuCurrent.type == 5)) {
						Engine.menuCurrent.cursor = Engine.menuCurrent.length() - 1;
						updateMenu = true;
					} else {
						Engine.menuCurrent.cursor = 0;
					}
				} else {
					updateMenu = true;
				}
			} else if (key(2)) {
				int menuLength = Engine.menuCurrent.length();
				if (!(Engine.menuCurrent.type == 2 || Engine.menuCurrent.type == 3 || Engine.menuCurrent.type == 5)) {
					Engine.menuCurrent.cursor = Engine.menuCurrent.cursor + 1;
					if (Engine.menuCurrent.cursor >= menuLength) {
						Engine.menuCurrent.cursor = 0;
					}
					updateMenu = true;
				} else {
					// Paged menus stop scrolling once the last page fills the window. With 10
					// lines and menuCurrentMaxLines 4, the cursor stops at 6.
					menuLength -= Engine.menuCurrentMaxLines - 1;
					Engine.menuCurrent.cursor = Engine.menuCurrent.cursor + 1;
					if (Engine.menuCurrent.cursor >= menuLength) {
						Engine.menuCurrent.cursor = menuLength - 1;
					} else {
						updateMenu = true;
					}
					// reaching the end while text is still typing shows the whole page at once
					if (Engine.instance.dialogTextRunning && (Engine.menuCurrent.type == 3 || Engine.menuCurrent.type == 5) && Engine.menuCurrent.cursor == menuLength - 1) {
						Engine.instance.lineCounter = Engine.menuDrawEnd;
						Engine.instance.textCounter = 0;
						Engine.menuCurrent.cursor = Engine.menuDrawStart;
						Engine.menuDrawEnd = Math.min(Engine.menuDrawStart + Engine.menuCurrentMaxLines, Engine.menuCurrent.length());
						Engine.instance.dialogTextRunning = false;
						updateMenu = false;
					}
				}
			} else if (key(16) || key(64)) {
				boolean dialogAction = false;

				if (Engine.instance.dialogTextRunning && (Engine.menuCurrent.type == 3 || Engine.menuCurrent.type == 5) && Engine.instance.lineCounter < Engine.menuDrawEnd) {
					Engine.instance.lineCounter = Engine.menuDrawEnd;
					Engine.instance.textCounter = 0;
					Engine.menuCurrent.cursor = Engine.menuDrawStart;
					Engine.menuDrawEnd = Math.min(Engine.menuDrawStart + Engine.menuCurrentMaxLines, Engine.menuCurrent.length());
					Engine.instance.dialogTextRunning = false;
					if (menuCurrent.type == 5 && instance.showBrainScoreOnSummary && brainSummaryTick < 100) {
						brainSummaryTick = 100;
					}
					dialogAction = true;
				}

				if (Engine.menuCurrent.type == 3) {
					removeTouchZone(1);
				}
				if (!dialogAction) {
					if (Engine.menuCurrent.next != null) {
						Engine.menuCurrent.next.cursor = 0;
						Engine.setMenu(Engine.menuCurrent.next, false);
					} else if (Engine.menuCurrent.type == 0 || Engine.menuCurrent.type == 1 || Engine.menuCurrent.type == 10
							|| Engine.menuCurrent.type == 12 || Engine.menuCurrent.type == 13 || Engine.menuCurrent.type == 14) {
						if (Engine.menuCurrent != Engine.menuSettings) {
						}
						instance.doMenuAction(Engine.menuCurrent, Engine.menuCurrent.cursor);
					}
				}
			} else if (key(4)) {
				resetKeyBuffers();
				switch (Engine.menuCurrent.type) {
				case 6:
					currentMonth--;
					if (currentMonth == -1) {
						currentYear--;
						// The calendar does not go back before January 1970.
						if (currentYear < 1970) {
							currentYear = 1970;
							currentMonth = 0;
						} else {
							currentMonth = 11;
						}
					}
					instance.updateCalendar();
					break;
				case 7:
					// The graph day stays between 7 and the larger of maxTotalDays and 7.
					activeGraphDay = Math.max(7, --activeGraphDay);
					if (Engine.menuCurrent == Engine.menuBrainGraph) {
						instance.populateGraphStats();
					} else {
						instance.populateGraph();
					}
					break;
				case 9:
					compareProfilePage--;
					// The 24 compare pages wrap around in both directions.
					if (compareProfilePage < 0) {
						compareProfilePage = 23;
					}
					tickCompareProfilesStats();
					break;
				default:
					break;
				}
			} else if (key(8)) {
				resetKeyBuffers();
				switch (Engine.menuCurrent.type) {
				case 6:
					currentMonth++;
					if (currentMonth == 12) {
						currentMonth = 0;
						currentYear++;
					}
					instance.updateCalendar();
					break;
				case 7:
					activeGraphDay = Math.min(Math.max(maxTotalDays, 7), ++activeGraphDay);
					if (Engine.menuCurrent == Engine.menuBrainGraph) {
						instance.populateGraphStats();
					} else {
						instance.populateGraph();
					}
					break;
				case 9:
					compareProfilePage++;
					if (compareProfilePage > 23) {
						compareProfilePage = 0;
					}
					tickCompareProfilesStats();
					break;
				default:
					break;
				}
			}
		} else {
			if (bToggleKeyboard) {
				chars = InputString.handleClassicInput();
			} else {
				chars = InputString.tickInputString();
			}

			if (Engine.menuCurrent.type == 4) {
				defaultName = chars;
			}

			if (chars != null) {
				mediaFunction(3, 3);
				boolean nameExists = false;
				if (Profile.profiles != null) {
					for (int i = 0; i < Profile.profiles.length; i++) {
						// Names are compared ignoring case, so a name that differs from an
						// existing one only in case is refused.
						if (Profile.profiles[i].name.toLowerCase().equals(chars.toLowerCase())) {
							nameExists = true;
						}
					}
				}
				// An empty name shows form text 96 and a duplicate shows text 97. Both forms
				// return to this menu.
				if (chars.length() == 0) {
					Engine.setMenu(Engine.createForm("", text[96], null, Engine.menuCurrent, 3), false);
				} else if (nameExists) {
					Engine.setMenu(Engine.createForm("", text[97], null, Engine.menuCurrent, 3), false);
				} else {
					if (Engine.menuCurrent == Engine.menuChangeName) {
						Engine.currentProfile.name = Engine.defaultName;
						Profile.updateProfileNames();
						instance.confirmedNameChanged();
						Engine.menuCurrent.previous = null;
						return;
					} else {
						Engine.currentProfile = new Profile(Engine.defaultName);
						Profile.addProfile(currentProfile);

						instance.showThankYouMenu();
						Engine.menuCurrent.previous = null;
					}
				}
			}
		}
		if (key(128)) {
			// Back goes to the previous menu. With none set, the in-game and main menus open their
			// exit confirmations and record this menu as the one to return to.
			if (Engine.menuCurrent.previous != null) {
				Engine.menuCurrent.cursor = 0;
				setMenu(Engine.menuCurrent.previous, true);
			} else if (Engine.menuCurrent == Engine.menuInGame) {
				Engine.menuCurrent.cursor = 0;
				setMenu(menuExitGame, true);
				Engine.menuCurrent.previous = menuInGame;
			} else if (Engine.menuCurrent == Engine.menuMain) {
				Engine.menuCurrent.cursor = 0;
				setMenu(Engine.menuExit, true);
				Engine.menuCurrent.previous = Engine.menuMain;
			}
		}
		// The leaderboard ticker advances once every three ticks until it reaches the number of
		// names.
		if (Engine.menuCurrent == Engine.menuOnlineLeaderboard && tick % 3 == 0) {
			if (Engine.instance.positionTicker < Engine.leaderBoardNames.length) {
				instance.positionTicker++;
			} else {
				Engine.instance.positionTicker = Engine.leaderBoardNames.length;
			}

		}
		if (updateMenu) {
			updateMenuDrawPoints();
		}
	}

	public boolean cheatProfileEnabled() {
		// The profile name is matched against strCheat ignoring case.
		return (Engine.currentProfile != null && Engine.currentProfile.name.toUpperCase().equals(strCheat.toUpperCase()));
	}

	public boolean checkSubmittedScore() {
		// With connection type 3, a score can be submitted only when it is positive and differs
		// from the last one submitted. Other connection types always pass.
		return connectionType != 3
				|| (Engine.currentProfile.geniusScore > 0 && Engine.currentProfile.previousSubmittedScore != Engine.currentProfile.geniusScore);
	}

	public static String strCheat = "Cheat";

	private static int menuDrawStart;
	private static int menuDrawEnd;
	private static int menuOptions;
	public static Menu menuCurrent;

	public static Menu menuExitGame;
	public static Menu menuExit;

	public static Menu menuMain;
	public static Menu menuOnlineLeaderboard;
	public static Menu menuViewProfile;
	public static Menu menuBrainGraph;
	public static Menu menuChangeName;
	public static JigsawPlay jigsawGame;
	public static Menu menuSettings;

	public void confirmedNameChanged() {
		Engine.saveRMS(1);
		Engine.setMenu(Engine.createForm("", getText(88, new String[] { Engine.currentProfile.name }), null, Engine.menuMain, 3), false);
	}

	public static int lastSound = -1;
}
