/*
 * Stubs out demo support. The static block sets the type to off and the mode to none, isEnabled
 * reports false and getMenuOption returns null. Every other method does nothing, so callers can
 * run their demo checks without effect.
 */
package com.nordanix.games.BrainGeniusDeluxe;

import com.nordanix.tools.android.lcdui.Graphics;

// demo mode always return false
public class Demo
{
	private static final int DEMO_OFF = 0;
	private static final int DEMO_ON = 1;
	private static final int DEMO_BROWSER = 2;

	// demo type
	static public int DEMO_TYPE;

	// track the demo mode
	static public int demoMode;
	static public String gameName;
	/**
	 * Stage values for demoMode; only DEMO_NONE is ever assigned here.
	 */
	public static final int DEMO_NONE = 0;
	public static final int DEMO_INIT = 1;
	public static final int DEMO_PRE_SPLASH = 2;
	public static final int DEMO_POST_SPLASH = 3;
	public static final int DEMO_INGAME_SPLASH = 4;

	static {
		DEMO_TYPE = DEMO_OFF;
		demoMode = DEMO_NONE;
	}

	public static void init(int gameId) {
	}

	public static boolean isEnabled() {
		return false;
	}

	public static void close(boolean demoComplete) {
	}

	public static void setMenuOption(int menuId, String str) {
	}

	public static Object getMenuOption(int menuId) {
		return null;
	}

	public static void tick() {
	}

	public static void paint(Graphics g) {
	}
}
