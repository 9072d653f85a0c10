package com.nordanix.games.BrainGeniusDeluxe;

import android.content.Context;
import android.util.AttributeSet;

import com.nordanix.android.bgd.Main;
import com.nordanix.tools.android.lcdui.Graphics;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Vector;

public class Engine extends Device implements Runnable {

	public static Engine instance				= null;
	public static Main parent 					= null;
	private long backLightTime;

	
	public static boolean hideNotify 	= false;
	public static boolean handleEvent	= false;


	public static Zone activeZone;

	public static int PI2 = 0;

	/** Persistent state flags (-1 indicates a flag has not been set). */
	private int[] m_appState;
	/** Current device locale */
	public String m_deviceLocale;

	public long m_frameTime;

	public static boolean pakFileInitialized = false;

	public static int state = -1;

	private boolean resumeSound = false;

	public static int[] lut = null;
	private long logicCounter;
	private long lastTick;

	// Menu navigation
	public static Menu menuCurrent,
	menuMain,
	menuBonusGame,
	menuBrainGraph,
	menuQuickGame,
	menuQuickGameCategory,
	menuTodaysGames;
	private boolean bLoadedLanguageText = false;

	private static DeviceImage imgSplash;
	private static DeviceImage imgLogo;
	private static DeviceImage imgBrand;
	
	// Profile images
	public DeviceImage[] imgMedals, imgTick, imgMenuInline;
	public DeviceImage imgPresenterGraph, imgUnlock, imgProfileHeader, imgWhiteChalk;
	public DeviceImage bottomFill = null;

	public static Profile currentProfile;

	public int lineCounter = 0;
	public int textCounter = 0;
	public int linesOffset = 0;


	public int positionTicker;

	private static boolean initGameWorld = false;
	public static boolean loadingThreadActive = false;

	public SGSprite professorSprite = null;
	public SGSprite loadingSprite  = null;
	
	// Today's games calendar state
	public static int activeGraphDay     = 0,
	currentMonth       = 0,
	currentYear        = 0,
	maxTotalDays       = 0,
	currentGameCategory= 0;

	public static boolean dailyExersize  = false;
	public String[] ms_yesno;


	boolean mainMenuSelected = false;

	private int scrollDiff;
	public boolean scrollDown;

	private boolean displayDebugInfo = false;

	private long keyTime = 00;

	public boolean deniedAccess       = false;
	public boolean shownWarningOnce   = false;
	public boolean showBrainScoreOnSummary = false;
	public int scrollTableIndex       = 0;
	
	// Achievements
	public static String achievementString;
	public static String levelAchievementString;

	private int fireTouchCounter = 0;
	private int prevX = 0;
	private int prevY = 0;
	private int gainY = 0;
	private int scrollDirection = 0;
	private int scrollY = 0;

	public static boolean cheatsUsed = false;	
	public static int processCheat = -1;
	
	public static Vector<Zone> touchZone = new Vector<Zone>();
	private static boolean bTouchZoneRemoved = false;


	public Engine(Context context, AttributeSet attrS) {
		super(context);

		Main parent = Main.instance;
		int[] appState = Main.instance.savedState;
		String deviceLocale = Main.instance.getDeviceLocale();
		m_appState = appState;
		m_deviceLocale = deviceLocale;

		// With no saved state, all five flags start at -1 (not set).
		if (m_appState == null) {
			m_appState = new int[5];
			Arrays.fill(m_appState, -1);
		}

		
		pakFileInitialized = false;
		initGameWorld = false;

		this.parent = parent;


		instance = this;

		// If the loading sprite fails to build, the error is swallowed and loadingSprite stays
		// null.
		try
		{
			// Professor loading screen
			loadingSprite = new SGSprite("loading");
			loadingSprite.startAnimation(0, -1);
		} catch (Exception e) {}

		loadingThreadActive = false;

		backLightTime = System.currentTimeMillis();

		// The state determines what menu the user sees
		state = 0;



	}



	public static int curZone()
	{
		if(activeZone != null )
			return activeZone.ZoneID;
		else
			return -1;
	}

	public static void addTouchZone(int x, int y, int w, int h, int id, int type)
	{
		//add the touch zone...
		if(!bTouchZoneExist(id) )
		{

			bTouchZoneRemoved = false;

			Zone newZone = new Zone(x, y, w, h, id, type);
			touchZone.addElement(newZone);

		}
	}

	public static boolean bTouchZoneExist(int zoneID)
	{
		for(int i = 0; i < touchZone.size(); i++)
		{
			if( zoneID == touchZone.elementAt(i).ZoneID )
				return true;
		}
		return false;
	}

	public static void addSoftKeyZone()
	{

	}

	public static void addClientAnswerName(String name, long id)
	{

	}

	// True for CJK, Hangul-range, compatibility ideograph and full-width characters
	private static boolean charIsWord(int c)
	{
		return c >= 11904 && c < 44032 || c >= 63744 && c < 64256 || c >= 65280 && c < 65504;
	}

	public static void cls( Graphics g, int color )
	{
		g.setColor( color );
		// Always fills a fixed 320x480 area, whatever the canvas size.
		g.fillRect( 0, 0, 320, 480);
	}

	public static int cos(int angle)
	{
		while(angle < 0)
		{
			angle += 360;
		}

		// Java's % keeps the sign of the dividend, so the loop above makes angle non-negative
		// first; idx then stays in 0..359 and lut needs at least 360 entries. With PI2 at 0, angle
		// -30 becomes 330 and reads lut[330].
		int idx = (angle + PI2) %  360;

		return lut[idx];
	}

	// Fixed point (8 bits) divide
	public static int div(int num1, int num2)
	{
		int res = num2 >> 8;
		if (res == 0)
		{
			return num1; // divisor has no integer part: numerator is returned unchanged
		}

		int num1g;
		// 8-bit fixed point: div(768, 512), i.e. 3.0 / 2.0, gives (768 << 8) / 512 = 384, i.e.
		// 1.5. The shift overflows once |num1| reaches 2^23.
		num1g = (num1 << 8);

		return (num1g / num2);
	}



	public static String[] text;


	private void closeBrand()
	{
		imgBrand = null;
	}


	private void closeLanguageSelect()
	{

	}

	private void closeSplash()
	{
		startLoading();
		menuCurrent = null;
		imgBrand  = null;
		imgSplash = null;
		imgLogo   = null;
		paintLoading();

		loadBrainStatImages();
		imgUnlock = new DeviceImage(86);
		imgTick = new DeviceImage(81).divide(2);
		imgMedals = new DeviceImage(42).divide(3);
		imgPresenterGraph = new DeviceImage(64);
		loadIcons();
		// Must follow the imgUnlock and imgTick loads, since it reuses those images.
		imgMenuInline = new DeviceImage[2];
		imgMenuInline[0] = instance.imgUnlock;
		imgMenuInline[1] = instance.imgTick[1];
		imgProfileHeader = new DeviceImage(65);
		// Release the resource
		ResourceMaster.closeResource();

		stopLoading();

		viewProfileMenu();
	}




	public static boolean cheat(int code)
	{
		// One-shot match: a hit clears processCheat, so a repeat call returns false. cheatsUsed
		// stays set.
		if(processCheat == code)
		{
			cheatsUsed = true;
			processCheat = - 1;
			return true;			
		}

		return false;
	}


	public static int[] bubbleSort(int[] array)
	{
		int temp = 0;
		// Sorts in place into descending order and returns the same array. Each pass i moves the
		// smallest remaining value to index length - i. Empty and one-element arrays come back
		// unchanged.
		for (int i = 1; i < array.length; i++)
		{
			for (int j = 0; j < array.length - i; j++)
			{
				if (array[j] < array[j + 1])
				{
					temp = array[j];
					array[j] = array[j + 1];
					array[j + 1] = temp;
				}
			}
		}
		return array;
	}

	public static int divideFixed(int x, int y)
	{
		// Same 8-bit result as div but with no guard: divideFixed(3, 2) = 768 / 2 = 384 (1.5). A y
		// of 0 throws ArithmeticException.
		return (x << 8) / y;
	}


	private void createBonusGameMenu()
	{
		String[] items = new String[GameWorld.BONUS_GAMES.length];

		for (int iGame = 0; iGame < items.length; iGame++)
		{
			items[iGame] = GameWorld.BONUS_NAMES[iGame];
		}

		menuBonusGame = new Menu(text[13], items, 1);
	}

	private void createDailyExcersizeMenu()
	{
		currentMonth = currentProfile.todaysCalendar.get(Calendar.MONTH) ;
		currentYear  = currentProfile.todaysCalendar.get(Calendar.YEAR);

		// The intro is shown once per profile. The flag is set before the form is built.
		if (!currentProfile.hasSeenDailyIntro)
		{
			currentProfile.hasSeenDailyIntro = true;

			String message = getText(113, new String[] { currentProfile.name });
			setUpTodayExercise();
			menuIntroDaily = Engine.createForm("", message, null, menuTodaysGames, 3);
			setMenu(menuIntroDaily, false);
			// createForm was given a null previous, so the links are set here on the menu now
			// current.
			menuCurrent.previous = menuMain;
			menuCurrent.next = menuTodaysGames;
		}
		else
		{
			setUpTodayExercise();
		}
	}

	public static Menu createForm(String title, String message, Menu previous, Menu next, int fontType) {
		// The message is wrapped to the width and font given for fontType.
		Menu menu = new Menu(title, getStrings(message, Menu.MENU_WIDTH[fontType], Menu.FONT_TYPES[fontType]), fontType);
		menu.previous = previous;
		menu.next = next;

		return menu;
	}

	public static Menu menuIntroDaily;          // Daily excersize intro

	private void createGraphMenu()
	{


		maxTotalDays = currentProfile.numTotalDaysPlayed;
		// The graph always spans at least 7 days, while maxTotalDays keeps the real count. After 3
		// days played, activeGraphDay is 7 and maxTotalDays is 3.
		activeGraphDay = Math.max(7, currentProfile.numTotalDaysPlayed);

		populateGraphStats();

		hasGraphStats();

		menuBrainGraph = new Menu(text[10], GameWorld.GAME_NAMES, 7);
	}


	private void createProfileImg(int width, int height)
	{

	}


	private void createQuickGameCategoryMenu()
	{
		dailyExersize = false;
		menuQuickGameCategory = new Menu(text[4], GameWorld.CATEGORY_NAMES, 1);
	}


	private void createQuickGameMenu(int categoryID)
	{
		GameWorld.isBonusGame = false;

		// categoryID indexes GAME_MENU, whose entries are indices into GAME_NAMES.
		String[] items = new String[GameWorld.GAME_MENU[categoryID].length];

		for (int iGame = 0; iGame < items.length; iGame++)
		{
			items[iGame] = GameWorld.GAME_NAMES[GameWorld.GAME_MENU[categoryID][iGame]];
		}

		currentGameCategory = categoryID;

		menuQuickGame = new Menu(GameWorld.CATEGORY_NAMES[categoryID], items, 1);
	}


	private static void deleteRMS(String rmsName)
	{
		try
		{
			Main.deleteAppFile( rmsName );

		}
		catch (Exception e)
		{

		}

	}

	public static void debug(String str)
	{
	}

	public static void debugWrite(String path, boolean unremovable)
	{
	}

	public static void clearHideNotify()
	{
		hideNotify = false;
		handleEvent = false;
	}

	static public void addPhotoToProfile(byte[] data)
	{
		// A null photo only clears the flag; photoImgLength keeps its old value.
		if (data != null)
		{
			currentProfile.hasPhotoProfile = true;
			currentProfile.photoImgLength = data.length;

		}
		else
		{
			
			currentProfile.hasPhotoProfile= false;
		}

	}


	// Used for capturing in-app events, and to see if any achievements are met
	public static boolean checkAchievementEvent(Profile profile, final int type, final int value, final int numerical)
	{

		switch (type)
		{

		case 1:

			switch (value)
			{

			case 1:
				profile.GAME_UNLOCKED[5][0] 	 = true;
				profile.GAME_UNLOCKED[3][0] 	 = true;
				profile.BONUS_GAME_UNLOCKED[0] = true;
				achievementString = text[68];
				return true;

			case 2:
				profile.GAME_UNLOCKED[17][0] 	 = true;
				profile.GAME_UNLOCKED[18][0]  = true;
				achievementString = text[69];
				return true;

			case 3:
				profile.GAME_UNLOCKED[16][0] 	 = true;
				profile.GAME_UNLOCKED[10][0] 	 = true;
				achievementString = text[70];
				return true;

			case 4:
				profile.GAME_UNLOCKED[4][0] 	 = true;
				profile.GAME_UNLOCKED[7][0] 	 = true;
				profile.BONUS_GAME_UNLOCKED[2] 	 = true;
				achievementString = text[71];
				return true;

			case 5:
				profile.GAME_UNLOCKED[8][0] 	 = true;
				profile.GAME_UNLOCKED[22][0] 	 = true;
				achievementString = text[72];
				return true;

			case 6:
				profile.GAME_UNLOCKED[13][0]   = true;
				profile.GAME_UNLOCKED[21][0]  = true;
				achievementString = text[73];
				return true;

			case 7:
				profile.GAME_UNLOCKED[14][0] 	 = true;
				profile.GAME_UNLOCKED[1][0]   = true;
				achievementString = text[74];
				return true;

			case 8:
				profile.GAME_UNLOCKED[6][0] 	 = true;
				profile.GAME_UNLOCKED[12][0] = true;
				achievementString = text[75];
				return true;

			default:
				break;

			}

			return false;

		case 2:
			switch (value)
			{
			case 1:
				profile.GAME_UNLOCKED[9][0] 	 = true;
				profile.GAME_UNLOCKED[2][0] 	 = true;
				profile.BONUS_GAME_UNLOCKED[0]  = true;
				levelAchievementString = text[76];
				return true;

			case 2:
				profile.BONUS_GAME_UNLOCKED[1] 	 = true;
				levelAchievementString = text[77];
				return true;

			case 3:
				profile.GAME_UNLOCKED[11][0] 	 = true;
				profile.GAME_UNLOCKED[19][0] 	 = true;
				levelAchievementString = text[78];
				return true;

			case 4:
				profile.BONUS_GAME_UNLOCKED[3] = true;
				levelAchievementString = text[79];
				return true;

			default:
				break;

			}


			return false;
		}

		return false;
	}

}
