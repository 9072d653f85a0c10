package com.nordanix.games.BrainGeniusDeluxe;

import com.nordanix.android.bgd.Main;
import com.nordanix.tools.android.lcdui.Graphics;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

public class Engine extends Device implements Runnable {

	/** Vibrate. */
	public static boolean vibrateOn = true;
	public boolean showBrainScoreOnSummary = false;
	public static int maxTotalDays = 0;
	public static int activeGraphDay;
	public static int[][] GRAPH_STATS;
	public static boolean hasStats;
	public static boolean reverseTooltips;

	public static int upsellMode = 0;
	public static boolean CHEAT_MODE;
	public static int unlockedDifficulty 			= -1;

	/**
	 * Selected Game.
	 */
	public static int currentGameIndex;
	public static boolean dailyExersize;

	public static int keysPressed;
	public static int keyLatch;
	public static long keyDelayTime;
	private static int keyDelay = 0;
	private static int KEY_DELAY_REPEATED = 100;

	/** Strings from language file */
	public static String[] text;

	/** Unique instance of the application. */
	public static Engine instance;

	/** Graphs for brain summary screen */
	public static int[] currentBrainScores;
	public static int todaysGameTotal;
	public static int todaysGameTotalTicker;
	public static int brainSummaryTick;
	public static String[] DAY_NAMES;
	public static String[] MONTH_NAMES;
	public static String[] DAY_LONG_NAMES;
	public static String[] QUANTITY_SUFFIX;
	public static int FLAG 				= 0;
	public static int TWOPI 			= 360;
	public static int PI 				= 0;
	public static int PI2 				= 0;
	public static int PI4 				= 0;
	public static int[] lut = null;
	public static boolean showTrivia;
	public static Menu menuCurrent;
	public static Menu menuInGame;
	public static Menu menuUpsell;
	public static Menu newGameMenuDummy;
	public static Menu nextDailyGameDummy;
	public static Menu menuMain;
	public static Menu menuExit;
	public static Menu menuExitGame;
	public static Menu menuConfirmBrowser;
	public static Menu menuConfirmedBrowser;
	public static Menu menuSound;
	public static Menu menuSettings;
	public static Menu menuSelectLanguages;
	public static boolean soundOn;
	public static int state = -1;
	public static int fadeState = -1;
	private static int runCount;

	/** Image references. */
	private static DeviceImage brainSummaryGraphCache = null;

	private static Graphics brainSummaryGraphics = null;

	public DeviceImage imgBrainTop;
	public DeviceImage imgBrainBottom;
	public DeviceImage imgBrainBottomMask;
	public DeviceImage imgRedChalk;
	public DeviceImage imgWhiteChalk;
	public DeviceImage imgMenuSide;
	public static DeviceImage imgGameBg;
	public static DeviceImage imgGameBgTop;
	public static DeviceImage imgInputBackground;
	public DeviceImage imgMenuBottom;
	public DeviceImage imgMenuWipe;
	public DeviceImage imgMenuCorner;
	public static DeviceImage imgCalArrows[];

	public static DeviceImage[] imgTips;
	public static DeviceImage[] imgTipsSelected;

	public static int[] menuMainIcons;
	public DeviceImage bottomFill = null;
	public String[] ms_yesno;
	public static boolean pakFileInitialized;
	private boolean bLoadedLanguageText = false;

	/**
	 * If caret is on a word character, this returns caret+1. Otherwise it returns the first word
	 * character before the next space is passed, or just past that space (or the text length). An
	 * empty text or a caret past the end gives 0.
	 */
	private static int getWordIndex(String txt, int caret) {
		if (caret > txt.length() - 1) {
			// empty txt or caret > txtLbgth
			caret = 0;

		} else {
			// valid search
			if (charIsWord(txt.charAt(caret)) == false) {
				// !!first is no word token!!
				int tmp = 0;
				do {
					tmp = txt.indexOf(' ', caret);
				} while (tmp == 0 ? caret++ != caret + 1 : false);

				if (tmp == -1) {
					// no more spaces found
					tmp = txt.length();
				} else {
					// point behind space
					tmp += 1;
				}

				// skip to next word
				for (caret += 1; caret < tmp; caret++) {
					if (charIsWord(txt.charAt(caret))) {
						return caret;
					}
				}
				caret = tmp;

			} else {
				// skip word
				caret += 1;

			}
		}

		return caret;
	}

	public static void goToMainMenuFromGame(final Menu popme) {

		// Priority is the difficulty-unlock form first, then trivia outside daily exercise, then
		// the main menu. Only the last depends on popme.
		if (Engine.unlockedDifficulty > 0 && GameWorld.isBonusGame == false) {
			final String useName = GameWorld.DIFFICULTY_NAME[Engine.unlockedDifficulty];
			final String useGame = GameWorld.GAME_NAMES[currentGameIndex];
			final Menu form = Engine.createForm(
					text[83],
					"<IMG000><0>\n"
							+ getText(82, new String[] { useName, useGame }),
					null, menuMain, 3);
			setMenu(form, false);
			form.previous = null;
			// This is reset so the unlock form appears once per unlock.
			Engine.unlockedDifficulty = -1;
		} else if (Engine.dailyExersize == false && Engine.showTrivia) {
			Engine.showTrivia = false;
			final Menu form = Engine.createForm("",
					Engine.getText(339) + "\n"
							+ Engine.getText(340 + Engine.rndPositive(13)),
					null, menuMain, 3);
			setMenu(form, false);
			form.previous = null;
		} else {

			if (popme != null) {
				menuMain.cursor = 0;

				setMenu(menuMain, false);
			}
		}
		GameWorld.isBonusGame = false;
		Engine.state = 40;
		Engine.paintLoading();
		Engine.setUpFade(0);
	}

	public static boolean hasAnyKeyPressed() {
		boolean ret = false;
		// This clears every latched key, not just one.
		if (keyLatch != 0x0) {
			keyLatch = 0x0;
			ret = true;
		}
		return ret;
	}

	public static boolean hasBetterScore(final int score) {
		return score > Engine.getBestScore();
	}

	private void hasGraphStats() {
		Engine.hasStats = false;
		for (int i = 0; i < Engine.GRAPH_STATS.length; i++) {
			// A negative first column marks an entry with no data.
			if (Engine.GRAPH_STATS[i][0] >= 0) {
				Engine.hasStats = true;
				break;
			}
		}
	}

	private void initApp() {
		if (bottomFill == null) {
			bottomFill = new DeviceImage(151);
		}
		Engine.startLoading();
		setBackLight(true);

		Engine.paintLoading();
		for (int pakNumber = 0; pakNumber < 0; pakNumber++) {
			ResourceMaster.initPak(pakNumber + 1);
		}
		Engine.pakFileInitialized = true;
		mediaFunction(0);
		Engine.imgCalArrows = new DeviceImage(19).divide(2);
		Engine.imgTips = new DeviceImage(83).divide(13);
		Engine.imgTipsSelected = new DeviceImage(89).divide(13);
		// - CHECK IF TIPS ARE LEFT OR RIGHT
		String value = null;
		if ((value = getJadValue("ms-skPos")) != null) {
			reverseTooltips = value.equals("1");
		}

		for (int i = 0; i < Device.FONT_TYPE.length; i++) {
			FontMgr.realise(i);
		}

		// This is the default that loadRMS(0) may overwrite.
		Engine.soundOn = true;

		boolean soundLoad = loadRMS(0);

		Engine.stopLoading();
		// The result of loading record 0 decides how the language select is set up.
		setLanguageSelect(soundLoad);
		Engine.addSoftKeyZone();
		setCrossPixPuzzles();

	}

	private void initDailyCompareGraph() {
		Engine.maxTotalDays = 0;

		for (int i = 0; i < Profile.profiles.length; i++) {
			Engine.maxTotalDays = Math.max(Engine.maxTotalDays,
					Profile.profiles[i].numTotalDaysPlayed);
		}
		createProfileImg(24, 24);
		// The graph shows at least 7 days.
		Engine.activeGraphDay = Math.max(7, Engine.maxTotalDays);
		populateGraph();
		hasGraphStats();
	}

	private void initLanguage(final String lang) {
		Engine.paintLoading();
		Engine.initText(lang);

		if (Engine.menuCurrent != null
				&& Engine.menuCurrent == menuSelectLanguages) {
			bLoadedLanguageText = true;

		}
		Engine.paintLoading();

		// Failures here are ignored so language loading carries on.
		try {
			deviceFunction(1, Engine.text[0]);
		} catch(Exception e) {
		}

		for (int i = 0; i < Device.FONT_TYPE.length; i++) {
			FontMgr.realise(i);
		}

		// Only on the first call in this run are both records written before record 1 is read
		// back.
		if (Engine.runCount == 0) {
			Engine.runCount++;

			saveRMS(0);
			saveRMS(1);
		}
		loadRMS(1);
		initMenus();
		initSinCos();

	}

	/**
	 * Initialise the Menu Images.
	 */
	private void initMenuImages() {
		imgMenuSide = new DeviceImage(47);
		imgMenuBottom = new DeviceImage(44);
		imgMenuCorner = new DeviceImage(45);
		imgMenuWipe = new DeviceImage(48);

		imgRedChalk = new DeviceImage(68);
		imgWhiteChalk = new DeviceImage(87);
		loadCharacterImages();
		imgGameBg = new DeviceImage(150);
		imgGameBgTop = new DeviceImage(157);
	}

	/**
	 * Initialise the Menu structures.
	 */
	private void initMenus() {
		// MENU_WIDTH below reads imgMenuSide, so the images must be loaded first.
		initMenuImages();

		Menu.MENU_WIDTH[0] = 320-instance.imgMenuSide.width-18;
		Menu.MENU_WIDTH[1] =Menu. MENU_WIDTH[0];
		Menu.MENU_WIDTH[2] =Menu. MENU_WIDTH[0];
		Menu.MENU_WIDTH[3] = 288;
		Menu.MENU_WIDTH[4] = Menu.MENU_WIDTH[0];

		Menu.MENU_WIDTH[5] = Menu.MENU_WIDTH[3];
		Menu.MENU_WIDTH[6] = Menu.MENU_WIDTH[0];
		Menu.MENU_WIDTH[8] = Menu.MENU_WIDTH[4];
		Menu.MENU_WIDTH[13] = Menu.MENU_WIDTH[3];

		ms_yesno = new String[] { text[31],text[32] };

		initSettingsMenu();
		Vector items = new Vector();
		items.addElement(text[12]);

		String value = null;
		if ((value = getJadValue("ms-upSell")) != null) {
			try {
				// A non-numeric value leaves upsellMode unchanged, and the upsell entry appears
				// only when it is non-zero.
				upsellMode = Integer.valueOf(value).intValue();
			} catch (Exception e) {
				System.out.println("wrong value for ms-upSell");
			}
		}
		if (upsellMode != 0) {
			menuUpsell = createForm(text[62], text[64], null, menuMain, 3);
			items.addElement(text[62]);
		}
		items.addElement(text[4]);
		items.addElement(text[13]);
		items.addElement(text[20]);
		items.addElement(text[14]);
		items.addElement(text[5]);
		items.addElement(text[35]);
		items.addElement(text[33]);
		items.addElement(text[7]);

		final String []temp;
		temp = new String[items.size()];
		Engine.menuMainIcons=new int[temp.length];
		for (int i = 0; i < temp.length; i++) {
			temp[i] = (String) items.elementAt(i);
		}
		// Icons are matched by string equality against the loaded text, and the earlier checks win
		// when two texts are equal.
		for (int i = 0; i < menuMainIcons.length; i++) {
			if (temp[i].equals(text[12])) {
				menuMainIcons[i] = 0;
			} else {
				if (CHEAT_MODE && temp[i].equals("Cheats")) {
					menuMainIcons[i] = 3;

				} else if (temp[i].equals(text[336])) {
					menuMainIcons[i] = 0;

				} else if (temp[i].equals(text[4])) {
					menuMainIcons[i] = 1;

				} else if (temp[i].equals(text[13])) {
					menuMainIcons[i] = 9;

				} else if (temp[i].equals(text[14])) {
					menuMainIcons[i] = 3;

				} else if (temp[i].equals(text[20])) {
					menuMainIcons[i] = 2;

				} else if (temp[i].equals(text[5])) {
					menuMainIcons[i] = 4;

				} else if (temp[i].equals(text[35])) {
					menuMainIcons[i] = 5;

				} else if (temp[i].equals(text[33])) {
					menuMainIcons[i] = 6;

				} else if (temp[i].equals(text[7])) {
					menuMainIcons[i] = 7;
				} else if (temp[i].equals(text[62])) {
					menuMainIcons[i] = 8;
				} else if (temp[i].equals((String) Demo.getMenuOption(0))) {
					menuMainIcons[i] = 10;
				}
			}
		}

		menuMain = new Menu(text[3], temp, 0);

		items = new Vector();
		items.addElement(text[17]);

		items.addElement(text[5]);
		items.addElement(text[35]);
		items.addElement(text[3]);
		final String[] temp2 = new String[items.size()];
		for (int i = 0; i < temp2.length; i++) {
			temp2[i] = (String) items.elementAt(i);
		}
		initEditProfileMenu();
		menuInGame = new Menu(text[6], temp2, 0);
		newGameMenuDummy = new Menu("", temp2, 1);
		nextDailyGameDummy = new Menu("", temp2, 1);

		menuExit = new Menu(text[7], ms_yesno, 1);
		menuExitGame = new Menu(text[27], ms_yesno, 1);
		menuSound = new Menu(text[30], ms_yesno, 1);
		menuConfirmBrowser = Engine.createForm("",
				text[392], menuMain, menuConfirmedBrowser, 14);

	}

	private void initSettingsMenu() {
		// The labels reflect soundOn and vibrateOn as they are when the menu is built.
		String[] options = {
				text[soundOn ? 22 : 23],
				text[vibrateOn ? 24 : 25] };
		menuSettings = new Menu(text[5], options, 1);
		imgInputBackground = new DeviceImage(-1);
	}

	/**
	 * Initialise the SinCos lookup table.
	 */
	public static void initSinCos() {

		// d = 360, 90, 45
		PI = TWOPI >> 1;
		PI2 = PI >> 1;
		PI4 = PI2 >> 1;
		FLAG = TWOPI - 1;
		lut = new int[TWOPI];
		// p is 10000*180/31415 = 57 (about degrees per radian), so for1 starts at 57<<8 = 14592.
		// The loop steps a rotation in which for2/p follows roughly 256*sin(i degrees). For
		// example, lut[1] = (14592/57)/57 = 4, against 256*sin(1) of about 4.47.
		int p = (10000 * (TWOPI) / 2) / 31415;
		int for1 = (p << 8);
		int for2 = 0;
		for (int i = 0; i <= PI2; i++) {
			lut[i] = (for2 / p);

			for1 -= lut[i];
			for2 += (for1 / p);
		}

		// Degrees 91..180 mirror 89..0, so lut[180] equals lut[0], which is 0.
		for (int i = 1; i <= PI2; i++) {
			lut[PI2 + i] = lut[PI2 - i];
		}

		// The second half-turn is the negated first, which fills indices 181..359 of the 360-entry
		// table.
		for (int i = 1; i < PI; i++) {
			lut[PI + i] = -lut[i];
		}
	}

	public static void initText(final String lang) {
		try {
			final InputStream resourceAsStream = Main.getResourceAsStream(lang);
			final DataInputStream dis = new DataInputStream(resourceAsStream);
			// The file holds a count followed by that many UTF strings. Any exception is
			// swallowed, leaving the arrays set so far.
			text = new String[dis.readInt()];
			for (int i = 0; i < text.length; i++) {
				text[i] = dis.readUTF();
			}
			DAY_NAMES = new String[] { text[126], text[127],
					text[128], text[129], text[130], text[131], text[132] };
			MONTH_NAMES = new String[] {
					text[133], text[134], text[135], text[136], text[137],
					text[138], text[139], text[140], text[141], text[142],
					text[143], text[144] };
			DAY_LONG_NAMES = new String[] { text[146], text[147], text[148], text[149], text[150], text[151], text[152] };
			QUANTITY_SUFFIX = new String[] { text[122], text[123], text[124], text[125] };

			GameWorld.GAME_NAMES = new String[] { text[163],
					text[162], text[164], text[165], text[166], text[167],
					text[168], text[169], text[170], text[171], text[173],
					text[172], text[174], text[175], text[176], text[177],
					text[178], text[179], text[180], text[181], text[383],
					text[384], text[385], text[386], text[159],
					text[160], text[182], text[161] };

			GameWorld.CATEGORY_NAMES = new String[] { text[238], text[235], text[236], text[237], };

			GameWorld.GAME_TYPE_DESCRIPTIONS = new String[] {
					text[184] + text[223], text[183] + text[219],
					text[186] + text[209], text[187] + text[215],
					text[188] + text[232], text[189] + text[230],
					text[190] + text[234], text[191] + text[208],
					text[192] + text[233], text[193] + text[217],
					text[195] + text[218], text[194] + text[222],
					text[185] + text[227], text[197] + text[220],
					text[198] + text[225], text[196] + text[214],
					text[201] + text[207], text[202] + text[206],
					text[203] + text[229], text[204] + text[224],
					text[387] + text[216], text[388] + text[226],
					text[389] + text[231], text[390] + text[210],
					text[199] + text[213], text[200] + text[212],
					text[205] + text[228], text[391] + text[221], };

			GameWorld.BONUS_NAMES = new String[] { text[159], text[182], text[160], text[161], };
			GameWorld.DIFFICULTY_NAME = new String[] { text[239], text[240], text[241], };
			GameWorld.MEDAL_NAMES = new String[] { text[242], text[243], text[244], };
		} catch (Exception e) {
		}
	}

	/**
	 * Replace the PLTE chunk of a PNG with the given chunk bytes.
	 */
	public static byte[] insertPLTE(final byte[] basePNG, final byte[] pltePNG) {
		int plteName = 37;
		// find the "PLTE" chunk name
		for (int i = 0; i < basePNG.length - 4; i++) {
			if (basePNG[i] == 80 && basePNG[i + 1] == 76 && basePNG[i + 2] == 84 && basePNG[i + 3] == 69) {
				plteName = i;
				break;
			}
		}
		// The length field sits in the 4 bytes before the chunk name. The 12 added below covers
		// the length, name and CRC fields, so pltePNG must be a whole chunk with those fields.
		final int chunkStart = plteName - 4;
		// chunk length + length, name and CRC fields
		final int chunkSize = ((basePNG[chunkStart] & 0xff) << 24 | (basePNG[chunkStart + 1] & 0xff) << 16
				| (basePNG[chunkStart + 2] & 0xff) << 8 | basePNG[chunkStart + 3] & 0xff) + 12;
		// The output is the input with the old chunk cut out and pltePNG spliced in at the same
		// offset.
		final byte[] result = new byte[basePNG.length - chunkSize + pltePNG.length];
		System.arraycopy(basePNG, 0, result, 0, chunkStart);
		System.arraycopy(pltePNG, 0, result, chunkStart, pltePNG.length);
		System.arraycopy(basePNG, chunkStart + chunkSize, result, pltePNG.length + chunkStart,
				basePNG.length - (chunkStart + chunkSize));
		return result;
	}

	public static int intToFixed(final int i) {
		// 8.8 fixed point, so 3 becomes 768.
		return i << 8;
	}

	public static boolean isPressed(final int key) {
		return ((keysPressed & key) != 0x0);
	}

	public static boolean isPressedDelay(final int key) {
		boolean ret = false;
		// Short-circuit order means the repeat timer only advances while the key is held. Repeats
		// then come at most every 100 ms.
		if ((keysPressed & key) != 0x0 && keyDownDelay()) {
			ret = true;
		}
		return ret;
	}

	public static boolean key(final int key) {
		boolean ret = false;
		// Keys are ignored while fading or in state 3. A match clears all latched keys, so one
		// press answers one query.
		if (Engine.fadeState == -1 && Engine.state != 3) {

			if ((keyLatch & key) != 0x0) {
				keyLatch = 0x0;
				ret = true;
			}
		}
		return ret;
	}

	public static boolean keyDownDelay() {
		boolean downDelay = false;
		if ((System.currentTimeMillis() > keyDelayTime)) {
			keyDelay = KEY_DELAY_REPEATED;
			keyDelayTime = System.currentTimeMillis() + keyDelay;
			downDelay = true;
		}
		return downDelay;
	}

	/**
	 * Convert milliseconds into a time String.
	 * 
	 * @param millisecs
	 *            Time in milliseconds.
	 * @param min
	 *            Allocate 2 digits for minutes.
	 * @param hour
	 *            Prefix the hours when there are any.
	 * @return String Time String.
	 */
	public static String milliSecsToString(int millisecs, final boolean min,
			final boolean hour) {

		// This works in hundredths of a second. For 3,725,000 ms with both flags set, the result
		// is "1:02:05". With hour false it is "62:05", and with min false as well the minutes are
		// dropped, giving "05".
		millisecs /= 10;
		int secs = millisecs / 100;
		millisecs -= secs * 100;
		int minutes = secs / 60;
		secs -= minutes * 60;
		final StringBuffer buf = new StringBuffer();
		if (hour) {
			final int hours = minutes / 60;
			if (hours > 0) {
				minutes -= hours * 60;
				buf.append(hours);
				buf.append(':');
			}
		}
		if (min) {
			if (minutes < 10) {
				buf.append(0);
			}
			buf.append(minutes);
			buf.append(':');
		}
		if (secs < 10) {
			buf.append(0);
		}
		buf.append(secs);
		return buf.toString();
	}

	/**
	 * Multiply 2 fixed point numbers.
	 * 
	 * @param a
	 *            Fixed point number 1.
	 * @param b
	 *            Fixed point number 2.
	 * @return The result of a x b *
	 */
	public static int mul(final int a, final int b) {
		return mulAcc(a, b);
	}

	/**
	 * Multiply 2 fixed point numbers byte-wise to avoid overflow.
	 * 
	 * @param a
	 *            Fixed point number 1.
	 * @param b
	 *            Fixed point number 2.
	 * @return the int
	 */
	public static int mulAcc(int a, int b) {
		int s = 0;
		int r = 0;

		if ((a != 0) && (b != 0)) {
			if (a < 0) {
				s ^= 1;
				a = -a;
			}

			if (b < 0) {
				s ^= 1;
				b = -b;
			}

			// With a = ah*256+al and b = bh*256+bl, (a*b)>>8 is ah*bh*256 + al*bh + ah*bl +
			// (al*bl>>8). Sign is stripped first so the shifts act on non-negative values. For
			// example, 1.5 (384) * 2.0 (512) gives 512 + 256 = 768, which is 3.0.
			r = ((a & 0xff) * (b & 0xff) >> 8) + (((a >> 8) * (b >> 8) << 8)
					+ (a & 0xff) * (b >> 8) + (a >> 8) * (b & 0xff));
			return ((s == 1) ? (-r) : (r));
		} 
			return 0;
		
	}

	/**
	 * Multiply 2 fixed point numbers.
	 * 
	 * @param a
	 *            Fixed point number 1.
	 * @param b
	 *            Fixed point number 2.
	 * @return The result of a x b.
	 */
	public static int multiFixed(final int a, final int b) {
		// The full product is formed before the shift, so it wraps once |a*b| passes 2^31, which
		// mulAcc avoids.
		return (b * a) >> 8;
	}

	public static void onlineGoBackToMainMenu() {
	}

	public static void paintBrainSummary(final Graphics g) {
		int p;
		int dx = instance.imgBrainTop.width >> 1;
		int dy = instance.imgBrainTop.height >> 1;
		int rgb[] = new int[] { 0xDEC26B, 0x7CBFEB, 0xF47791, 0x7CE58A };
		int scale[] = new int[4];
		p = Engine.div(25600, 25600);
		for (int i = 0; i < currentBrainScores.length; i++) {
			scale[i] = (Engine.mul(currentBrainScores[i] << 8, p) >> 8);
		}
		// This grows by 2 per frame and stops once it reaches 100. It also caps how many rows of
		// each bar are drawn.
		if (brainSummaryTick < 100) {
			brainSummaryTick += 2;
		}
		// Because of integer division, a total under 100 gives p = 0 throughout. The check below
		// still lands on the exact total, since it adds the previous ticker value. For a total of
		// 250, p only reaches 200, but at tick 64 the sum 124+128 passes 250.
		p = (todaysGameTotal / 100) * brainSummaryTick;

		if (todaysGameTotalTicker + p >= todaysGameTotal) {
			todaysGameTotalTicker = todaysGameTotal;
		} else {
			todaysGameTotalTicker = p;
		}

		instance.imgBrainBottom.drawImageNoClipping(g, -dx + 10, 180 - dy);

		// The cache is made once, sized to the brain image, and erased and redrawn every frame.
		if (brainSummaryGraphCache == null) {
			brainSummaryGraphCache = new DeviceImage(
					instance.imgBrainBottom.width,
					instance.imgBrainBottom.height, 0);
			Engine.brainSummaryGraphics = brainSummaryGraphCache.getGraphics();
		}

		dx = (brainSummaryGraphCache.width >> 1);
		dy = (brainSummaryGraphCache.height >> 1);
		final Graphics gg =Engine.brainSummaryGraphics;
		((DeviceImage) brainSummaryGraphCache).erase(0);
		instance.imgBrainBottomMask.drawImageNoClipping(gg,
				((instance.imgBrainBottom.width - brainSummaryGraphCache.width) >> 1),
				((instance.imgBrainBottom.height - brainSummaryGraphCache.height) >> 1));
		// SRC_IN keeps the bar pixels only where the mask has already been drawn, so the bars take
		// the brain's outline.
		gg.setXferMode(Graphics.XFER_MODES.SRC_IN);

		for (int j = 0; j < brainSummaryTick; j++) {
			for (int i = 0; i < 4; i++) {
				// Each score sets how many rows its quadrant gets. Cases 0 and 1 draw horizontal
				// lines below and above the centre, and cases 2 and 3 draw vertical lines to its
				// left and right.
				if (j < scale[i]) {
					gg.setColor(rgb[i]);

					switch (i) {
					case 0:
						gg.fillRect(dx - j, dy + j, (j << 1) + 1, 1);
						break;
					case 1:
						gg.fillRect(dx - j, dy - j, (j << 1), 1);
						break;
					case 2:
						gg.fillRect(dx - j, dy - j, 1, (j << 1));
						break;
					case 3:
						gg.fillRect(dx + j, dy - j, 1, (j << 1));
						break;
					}
				}
			}
		}
		gg.setXferMode(Graphics.XFER_MODES.NONE);
		// The cached graph is drawn at partial alpha, and full opacity is restored afterwards.
		g.setARGB((0x5F) << 24 | 0 << 16 | 0 << 8 | 0);
		brainSummaryGraphCache.drawImage(g, 10 - (instance.imgBrainTop.width >> 1) ,
				180 - (instance.imgBrainTop.height >> 1));
		g.setARGB((0xFF) << 24 | 0 << 16 | 0 << 8 | 0);
		if (instance.showBrainScoreOnSummary) {
			FontMgr
					.drawString(12,g, "" + (todaysGameTotalTicker), (brainSummaryGraphCache.width >> 1)
							+ 10,
							(brainSummaryGraphCache.height >> 1)
									+ 180, 3);
		}
		instance.paintPresenter(g, 0, 0);
	}

}
