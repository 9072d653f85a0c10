/*
 * Integer ids for demo variants, with 0 meaning no demo.
 */
package com.nordanix.games.BrainGeniusDeluxe;

public class DemoList
{
	public static final int NONE = 0;
	public static final int GLU = 1;
	public static final int VODAFONE = 2;
	public static final int O2 = 3;
}
