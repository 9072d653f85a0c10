/*
 * Android-side device layer for the game: it extends DeviceCanvas with the engine's key, font and
 * orientation tables and routes engine commands to platform services. The constructor stores the
 * single Device in a static field, which mediaFunction needs before MEDIA_INIT can run. Key values
 * reaching getKeyMap are compared against the same numbers DeviceCanvas puts in its key table, so
 * the two files must agree on them. DeviceCanvas.onDraw writes deviceOrientation and
 * getOrientation reads it back, while the font arrays are indexed in parallel by font number.
 */
package com.nordanix.games.BrainGeniusDeluxe;

import android.content.Context;
import android.os.Vibrator;

import com.nordanix.android.bgd.Main;
import com.nordanix.tools.android.lcdui.Font;
import com.nordanix.tools.android.lcdui.Graphics;

//=============================================================================
//	Device specific class
//=============================================================================
public class Device extends DeviceCanvas implements Constants
{
	//-------------------------------------------------------------------------
	//	Public Constants
	//-------------------------------------------------------------------------
	public static final int	DEVICE_ID					= -1;
	public static final int	HEIGHT						= 480;
	public static final int	WIDTH						= 320;
	public static final String	DEVICE_FAMILY			= "sonye_k800";
	public static final String MEMORY_CARD				= "/sdcard/DCIM/Camera/";
	public static final int ORIENTATION_UNKNOWN			= 0;
	public static final int ORIENTATION_PORTRAIT		= 1;
	public static final int ORIENTATION_LANDSCAPE		= 2;
	
	public static final boolean BUGGY_TO_UPPER_CASE		= false;
	
	/**
	 * Wheel keys (-1 to -5) and the soft keys below (-6 to -10) are negative, so they can never
	 * equal the positive D-pad, digit, star and pound codes that getKeyMap also tests.
	 */
	public static final int KEY_WHEEL_UP				= -1;
	public static final int KEY_WHEEL_DOWN				= -2;
	public static final int KEY_WHEEL_LEFT				= -3;
	public static final int KEY_WHEEL_RIGHT				= -4;
	public static final int KEY_WHEEL_CLICK				= -5;
	
	public static final int HANDLE_EVENT_DELAY			= 0;
	
	public static final int EVENT						= 2;

	//-------------------------------------------------------------------------
	//	Private constants
	//-------------------------------------------------------------------------
	protected static final int KEY_SOFTLEFT				= -6;
	/**
	 * The soft keys and Enter/Delete run from -6 (KEY_SOFTLEFT) to -10; DeviceCanvas.initKeyHash
	 * maps Android's soft-left, back, menu, enter and delete key codes onto them.
	 */
	protected static final int KEY_SOFTRIGHT			= -7;
	protected static final int KEY_SOFTMENU				= -8;
	protected static final int KEY_ENTER				= -9;
	protected static final int KEY_DEL					= -10;
	
	/**
	 * These equal DeviceCanvas codes: 13 to 17 are KEY_UP to KEY_FIRE, 42 is KEY_STAR, and 48, 49,
	 * 51, 55 and 57 are KEY_NUM0, 1, 3, 7 and 9. A digit key pressed on Android therefore reaches
	 * getKeyMap as a direction, diagonal or fire value.
	 */
	private static final int KEY_UP_MAPPING				= 13;
	private static final int KEY_DOWN_MAPPING			= 14;
	private static final int KEY_LEFT_MAPPING			= 15;
	private static final int KEY_RIGHT_MAPPING			= 16;
	private static final int KEY_FIRE_MAPPING			= 17;
	private static final int KEY_STAR_MAPPING			= 42;
	private static final int KEY_FIRE2_MAPPING			= 48;
	private static final int KEY_UL_MAPPING				= 49;
	private static final int KEY_UR_MAPPING				= 51;
	private static final int KEY_DL_MAPPING				= 55;
	private static final int KEY_DR_MAPPING				= 57;
	
	/**
	 * BMP_FONT_FACES holds 18 pairs, one for each of these indices 0 to 17.
	 */
	private static final int BMP_FONT_FACE_BLOCK		= 0;
	private static final int BMP_FONT_FACE_BLOCK2		= 1;
	private static final int BMP_FONT_FACE_BLOCK3		= 2;
	private static final int BMP_FONT_FACE_BLOCK4		= 3;
	private static final int BMP_FONT_FACE_BLOCK5		= 4;
	private static final int BMP_FONT_FACE_BLOCK6		= 5;
	private static final int BMP_FONT_FACE_BLOCK7		= 6;
	private static final int BMP_FONT_FACE_BLOCK8		= 7;
	private static final int BMP_FONT_FACE_BLOCK9		= 8;
	private static final int BMP_FONT_FACE_BLOCK10		= 9;
	private static final int BMP_FONT_FACE_BLOCK11		= 10;
	private static final int BMP_FONT_FACE_BLOCK12		= 11;
	private static final int BMP_FONT_FACE_BLOCK13		= 12;
	private static final int BMP_FONT_FACE_BLOCK14		= 13;
	private static final int BMP_FONT_FACE_BLOCK15		= 14;
	private static final int BMP_FONT_FACE_BLOCK16		= 15;
	private static final int BMP_FONT_FACE_BLOCK17		= 16;
	private static final int BMP_FONT_FACE_BLOCK18		= 17;
	
	//-------------------------------------------------------------------------
	//	Public Members
	//-------------------------------------------------------------------------
	public static boolean USE_BITMAP_FONTS;
	/**
	 * Holds one entry per font number, 21 in all, matching FORCE_UPPERCASE, MIDP_FONT_FACES and
	 * the 21 pairs of both composition tables. Entries 15 to 17 choose BMP_FONT_FACE_BLOCK2 and
	 * every other entry chooses BMP_FONT_FACE_BLOCK.
	 */
	public static int[] FONT_TYPE = {	BMP_FONT_FACE_BLOCK, BMP_FONT_FACE_BLOCK,
										BMP_FONT_FACE_BLOCK, BMP_FONT_FACE_BLOCK,
										BMP_FONT_FACE_BLOCK, BMP_FONT_FACE_BLOCK,
										BMP_FONT_FACE_BLOCK, BMP_FONT_FACE_BLOCK,
										BMP_FONT_FACE_BLOCK, BMP_FONT_FACE_BLOCK,
										BMP_FONT_FACE_BLOCK, BMP_FONT_FACE_BLOCK,
										BMP_FONT_FACE_BLOCK, BMP_FONT_FACE_BLOCK,
										BMP_FONT_FACE_BLOCK, BMP_FONT_FACE_BLOCK2,
										BMP_FONT_FACE_BLOCK2, BMP_FONT_FACE_BLOCK2,
										BMP_FONT_FACE_BLOCK, BMP_FONT_FACE_BLOCK,
										BMP_FONT_FACE_BLOCK};
	/**
	 * Only font number 19 has its flag set.
	 */
	public static boolean[] FORCE_UPPERCASE = {false, false, false, false,
										false, false, false, false,
										false, false, false, false,
										false, false, false, false,
										false, false, false, true,
										false};
	
	public static final Font defaultSystemFont 	= Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	/**
	 * All 21 fonts share one small plain system Font, created once when the class loads.
	 */
	public static final Font[] MIDP_FONT_FACES	= {defaultSystemFont, defaultSystemFont, defaultSystemFont,
													defaultSystemFont, defaultSystemFont, defaultSystemFont,
													defaultSystemFont, defaultSystemFont, defaultSystemFont,
													defaultSystemFont, defaultSystemFont, defaultSystemFont,
													defaultSystemFont, defaultSystemFont, defaultSystemFont,
													defaultSystemFont, defaultSystemFont, defaultSystemFont,
													defaultSystemFont, defaultSystemFont, defaultSystemFont};
	/**
	 * Four ints per font, 21 records, each 15, 0, 0, 1. The array is not final, so unlike the
	 * S40V3 table below it can be reassigned at run time.
	 */
	public static	int[] 					MIDP_FONT_PROPS		= {15, 0, 0, 1, 15, 0, 0, 1, 15, 0, 0, 1, 15, 0, 0, 1, 15, 0, 0, 1, 15, 0, 0, 1,
																15, 0, 0, 1, 15, 0, 0, 1, 15, 0, 0, 1, 15, 0, 0, 1, 15, 0, 0, 1, 15, 0, 0, 1, 15, 0, 0, 1, 15, 0, 0, 1, 15,
																0, 0, 1, 15, 0, 0, 1, 15, 0, 0, 1, 15, 0, 0, 1, 15, 0, 0, 1, 15, 0, 0, 1, 15, 0, 0, 1, 15, 0, 0, 1};
	
	/**
	 * Same four-int record layout, but every record ends in 3 instead of 1.
	 */
	public static final int[] 	MIDP_FONT_PROPS_S40V3		= {15, 0, 0, 3, 15, 0, 0, 3, 15, 0, 0, 3, 15, 0, 0, 3, 15, 0, 0, 3,
																15, 0, 0, 3, 15, 0, 0, 3, 15, 0, 0, 3, 15, 0, 0, 3, 15, 0, 0, 3, 15, 0, 0, 3, 15, 0, 0, 3, 15, 0, 0, 3, 15,
																0, 0, 3, 15, 0, 0, 3, 15, 0, 0, 3, 15, 0, 0, 3, 15, 0, 0, 3, 15, 0, 0, 3};
	
	/**
	 * Pairs of a font number 0 to 20 and a second value. That value is 0 for fonts 0, 3, 4, 7 and
	 * 8 and 0xFFFFFF for all the rest.
	 */
	public static final int[]		MIDP_FONT_COMPOSITIONS 	= {0, 0, 1, 0xFFFFFF, 2, 0xFFFFFF, 3, 0,
																4, 0, 5, 0xFFFFFF, 6, 0xFFFFFF, 7, 0,
																8, 0, 9, 0xFFFFFF, 10, 0xFFFFFF, 11, 0xFFFFFF,
																12, 0xFFFFFF, 13, 0xFFFFFF, 14, 0xFFFFFF, 15, 0xFFFFFF,
																16, 0xFFFFFF, 17, 0xFFFFFF, 18, 0xFFFFFF, 19, 0xFFFFFF,
																20, 0xFFFFFF};
	
	/**
	 * Several faces repeat the same pair; for example faces 7 to 10 all use 127, 126, and faces 1
	 * and 5 both use 133, 132.
	 */
	public static final int[] BMP_FONT_FACES = {131, 130,
																133, 132,
																147, 146,
																137, 136,
																141, 140,
																133, 132,
																135, 134,
																127, 126,
																127, 126,
																127, 126,
																127, 126,
																145, 144,
																129, 128,
																137, 136,
																141, 140,
																139, 138,
																149, 148,
																143, 142};
	/**
	 * Has 21 pairs for fonts 0 to 20. The first value runs 0 to 17 and then repeats 15, 16 and 17
	 * for fonts 18 to 20, and the literal 0xFFFFFFFF is the int -1.
	 */
	public static final int[] BMP_FONT_COMPOSITIONS = {0, 0xFFFFFFFF, 1, 0xFFFFFFFF, 2, 0xFFFFFFFF, 3, 0xFFFFFFFF,
																4, 0xFFFFFFFF, 5, 0xFFFFFFFF, 6, 0xFFFFFFFF,
																7, 0xFFFFFFFF, 8, 0xFFFFFFFF, 9, 0xFFFFFFFF,
																10, 0xFFFFFFFF, 11, 0xFFFFFFFF, 12, 0xFFFFFFFF,
																13, 0xFFFFFFFF, 14, 0xFFFFFFFF, 15, 0xFFFFFFFF,
																16, 0xFFFFFFFF, 17, 0xFFFFFFFF, 15, 0xFFFFFFFF,
																16, 0xFFFFFFFF, 17, 0xFFFFFFFF};
	
	public static final String[]	STRING_8WAY = {"2", "8", "4", "6", "1", "3", "7", "9"};
	
	//-------------------------------------------------------------------------
	//	Private Members
	//-------------------------------------------------------------------------
	private static Device instance;
	/**
	 * vibrate looks this up on its first call and reuses it for every later call.
	 */
	private static Vibrator vibra = null;
	/**
	 * Written by DeviceCanvas.onDraw on the first frame; until then it stays 0, which is
	 * ORIENTATION_UNKNOWN.
	 */
	public static int deviceOrientation = 0;
	
	/**
	 * Nothing in this class writes these; getTrackballMoveX and getTrackballMoveY only read them.
	 */
	public static int trackBallMoveX = 0;
	public static int trackBallMoveY = 0;
	
	//-------------------------------------------------------------------------
	//	Methods
	//-------------------------------------------------------------------------
	public Device(Context context)
	{
		// Turns antialiasing on and bitmap filtering off for the Graphics that DeviceCanvas
		// builds. The superclass constructor also hands its key table to Main.instance, so Main
		// must exist before a Device is created.
		super(context, true, false);
		// mediaFunction is static and reaches this view through instance, so MEDIA_INIT must come
		// after a Device has been constructed or it dereferences null.
		instance = this;
	}

	/**
	 * Always returns 0, and commands other than the two handled below are ignored.
	 */
	public static int deviceFunction(int command, String arg) throws Exception
	{
		switch (command) {
		case DEVICE_PLATFORM_REQUEST:
		{
			Engine.parent.platformRequest(arg);
			break;
		}
		case DEVICE_INIT_FONT:
		{
			// Bitmap fonts are used only when arg is exactly "1"; any other text, such as "0" or
			// "true", turns them off, and a null arg throws NullPointerException.
			USE_BITMAP_FONTS = arg.equals("1");
			break;
		}
		}
		return 0;
	}
	
	public static void drawARGBRect(Graphics g, int color, int x, int y, int w, int h)
	{
		// The colour is set back to 0 after the fill, so later drawing through g does not inherit
		// the ARGB value.
		g.setARGB(color);
		g.fillRect(x, y, w, h);
		g.setColor(0);
	}
	
	public static int mediaFunction(int command)
	{
		return mediaFunction(command, 0);
	}
	
	/**
	 * Returns 1 only when MEDIA_RESUME succeeds or MEDIA_IS_FINISHED reports finished; every other
	 * command or outcome gives 0. Only MEDIA_PLAY uses the second argument, and the one-argument
	 * form passes 0.
	 */
	public static int mediaFunction(int command, int idVolumeOrMatrix)
	{
		switch (command) {
		case MEDIA_INIT:
		{
			// Hands DeviceMedia the activity, this view and its surface holder, reaching all three
			// through static fields.
			DeviceMedia.init(Main.instance, instance, instance.getSurfaceHolder());
			break;
		}
		case MEDIA_STOP:
		{
			DeviceMedia.stop();
			break;
		}
		case MEDIA_RESUME:
		{
			// When the resume fails, the break falls through to the shared return 0 instead of
			// into the next case.
			if (DeviceMedia.resume())
				return 1;
			else
				break;
		}
		case MEDIA_PLAY:
		{
			DeviceMedia.play(idVolumeOrMatrix);
			break;
		}
		case MEDIA_IS_FINISHED:
		{
			if (DeviceMedia.isMediaFinished())
				return 1;		
			else
				break;
		}
		case MEDIA_DEINIT:
		{
			DeviceMedia.deinit();
			break;
		}
		}
		return 0;
	}
	
	public static void vibrate(int duration)
	{
		// Does nothing while Engine.vibrateOn is false, and the Vibrator service is fetched only
		// once.
		if (Engine.vibrateOn) {
			if (vibra == null)
				vibra = (Vibrator)Main.instance.getSystemService(Context.VIBRATOR_SERVICE);
			vibra.vibrate(duration);
		}
	}
	
	public DeviceImage getDataFromFile(String fileName)
	{
		return FileConnectionAPI.getDataFromFile(fileName);
	}
	
	/**
	 * The first matching test wins and there is no lookup table. Each result is one bit of a key
	 * mask: directions 1, 2, 4, 8; diagonals 256 to 2048; wheel 65536 to 1048576. Keys 1 and 3 also
	 * give K_NUM1 and K_NUM3. Any key not listed falls through to 8192.
	 */
	public int getKeyMap(int sysKey)
	{
		// Example: the back key, which DeviceCanvas stores as -7, gives K_SOFT_BACK, or
		// K_SOFT_SELECT when Engine.reverseTooltips swaps the two soft keys. The Android digit 1,
		// which is stored as 49, matches KEY_UL_MAPPING and yields K_UL | K_NUM1.
		return	(sysKey == KEY_FIRE_MAPPING) ? K_FIRE :
				(sysKey == KEY_SOFTLEFT) ? (Engine.reverseTooltips ? K_SOFT_BACK : K_SOFT_SELECT) :
				(sysKey == KEY_SOFTRIGHT) ? (Engine.reverseTooltips ? K_SOFT_SELECT : K_SOFT_BACK) :
				(sysKey == KEY_SOFTMENU) ? K_SOFT_MENU :
				(sysKey == KEY_ENTER) ? K_ENTER :
				(sysKey == KEY_DEL) ? K_DEL :
				(sysKey == KEY_UP_MAPPING) ? K_UP :
				(sysKey == KEY_DOWN_MAPPING) ? K_DOWN :
				(sysKey == KEY_LEFT_MAPPING) ? K_LEFT :
				(sysKey == KEY_RIGHT_MAPPING) ? K_RIGHT :
				(sysKey == KEY_UL_MAPPING) ? (K_UL | K_NUM1) :
				(sysKey == KEY_UR_MAPPING) ? (K_UR | K_NUM3) :
				(sysKey == KEY_DL_MAPPING) ? K_DL :
				(sysKey == KEY_DR_MAPPING) ? K_DR :
				(sysKey == KEY_STAR_MAPPING) ? K_STAR :
				(sysKey == KEY_POUND) ? K_POUND :
				(sysKey == KEY_UL_MAPPING) ? K_NUM1 :
				(sysKey == KEY_UR_MAPPING) ? K_NUM3 :
				(sysKey == KEY_WHEEL_UP) ? K_WHEEL_UP :
				(sysKey == KEY_WHEEL_DOWN) ? K_WHEEL_DOWN :
				(sysKey == KEY_WHEEL_LEFT) ? K_WHEEL_LEFT :
				(sysKey == KEY_WHEEL_RIGHT) ? K_WHEEL_RIGHT :
				(sysKey == KEY_WHEEL_CLICK) ? K_WHEEL_CLICK :
				K_OTHER;
	}
	
	public int getOrientation()
	{
		return deviceOrientation;
	}
	
	public String[] getPhotoFileNames()
	{
		return FileConnectionAPI.getPhotoFileNames();
	}
	
	public int getTrackballMoveX()
	{
		return trackBallMoveX;
	}
	
	public int getTrackballMoveY()
	{
		return trackBallMoveY;
	}
	
	@Override
	public void hideNotify()
	{
		// Sets both flags, but showNotify clears only hideNotify, so handleEvent stays true until
		// something else resets it.
		Engine.handleEvent = true;
		Engine.hideNotify = true;
	}
	
	/**
	 * DeviceCanvas.onDraw calls tickRunner and then paint on every frame; both are empty in this
	 * class.
	 */
	@Override
	public void paint(Graphics m_graphics)
	{
	}
	
	public void setBackLight(boolean on)
	{
	}
	
	@Override
	public void showNotify()
	{
		Engine.hideNotify = false;
	}
	
	@Override
	protected void sizeChanged(int w, int h)
	{
	}
	
	@Override
	protected void tickRunner()
	{
	}
}
