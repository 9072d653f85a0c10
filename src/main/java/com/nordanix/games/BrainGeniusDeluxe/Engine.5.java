package com.nordanix.games.BrainGeniusDeluxe;
import com.nordanix.tools.android.lcdui.Graphics;
import java.util.Arrays;
import java.util.Calendar;

public class Engine extends Device implements Runnable {
	public static String[] DAY_NAMES;
	public static String[] MONTH_NAMES;
	private static DeviceImage imgBrand;
	public static DeviceImage imgTips[];

	public static Engine instance;
	public static String[] text;
	public static int gameID;

	public static int state = -1;

	public static int maxTotalDays = 0;
	public static int activeGraphDay = 0;
	
	public static int lastDayOfMonth = 0;
	public static int dayOfWeek = 0;
	
	public static final int GRAPH_COLOURS[] = {0xF7BE5A, 0x4AA2EF, 0xFF4E77, 0x39CF6B};
	public static int[][] GRAPH_STATS;
	
	public static boolean doRepaint = false;

	public static int tick;
	public static int fadeState = -1;
	public static int fadeTransparencyLevel = 0x00;

	public static Profile currentProfile = null;

	public static int selectedProfile = 0;
	public static int profileLeader[] = null;

	public static boolean hasStats = false;
	public static boolean showingSummaryResult = false;

	public static int monthlyScores[][] = null;

	public static DeviceImage imgGameBgTop;

	public static DeviceImage imgCalArrows[];
	public static Menu menuCurrent;

	public static Menu menuConfirmBrowser;

	public static final int MEDAL_COLOUR[] = {0x9E5F5D, 0xA2A39E, 0xFEC236};

	static DeviceImage imgInputKeyboardToggle = null;
	static DeviceImage imgInputKeyboard = null;
	static DeviceImage imgInputKeyboardPressed[] = null;
	static boolean bToggleKeyboard = false;
	public static int keyboardButtonsPressed[] = new int[10];

	private void paintBrand(final Graphics g) {
		cls(g, 0);
		if (imgBrand != null) {
			// The image is centred on the 320 by 480 screen. Tooltips are painted even when it is
			// missing.
			imgBrand.drawImage(g, (320 - imgBrand.width) >> 1, (480 - imgBrand.height) >> 1);
		}
		paintTooltips(g, 8);
	}

	public static void paintCalendar(Graphics g, int x, int y, int month, int year) {
		g.setColor(0x000000);
		int arrowH = Math.max(imgCalArrows[0].height, FontMgr.lineHeight[2] + 2);
		g.fillRect(x - 1, y, 280 + 1, arrowH);
		
		String monthTxt = MONTH_NAMES[month];
		FontMgr.drawString(2, g, monthTxt + " " + year, 160, y + (arrowH >> 1) + 1 - 0, 3);

		int arrowY = y + (arrowH >> 1) - (imgCalArrows[0].height >> 1);
		imgCalArrows[0].drawImage(g, x, arrowY);
		imgCalArrows[1].drawImage(g, x + 280 - (imgCalArrows[0].width), arrowY);

		int arrowSpanX = imgCalArrows[0].width >> 1;
		int arrowSpanY = imgCalArrows[0].height;
		// The zone starts one arrow height above the arrow and is three heights tall. The right
		// arrow zone below uses the same span.
		addTouchZone(x - arrowSpanX, arrowY - arrowSpanY, imgCalArrows[0].width << 1, (imgCalArrows[0].height + (arrowSpanY << 1)), -12, 1);
		addTouchZone(x + 280 - (imgCalArrows[0].width) - arrowSpanX, arrowY - arrowSpanY, imgCalArrows[1].width << 1, imgCalArrows[1].height * 3, -13, 1);

		// This zone starts where the arrow zones end and runs to the bottom of the 480-high
		// screen.
		addTouchZone(0, arrowY - arrowSpanY + (imgCalArrows[0].height + (arrowSpanY << 1)), 320, (480 - (arrowY - arrowSpanY + (imgCalArrows[0].height + (arrowSpanY << 1)))), -1, 0);
		
		final int cellSizeX = 40;
		final int headerSizeY = FontMgr.lineHeight[2] + 3;
		
		final int xSpacing = 0;
		final int ySpacing = 0;
		
		int day = -1;
		int day2 = 0;
		int yp = y + arrowH;
		for (int i2 = 0; i2 < 7; i2++) {
			int xp = 0;
			//Day rows are 31 high, the header row takes the font height
			int cellSizeY = 31;
			for (int i = 0; i < 7; i++, xp += cellSizeX + xSpacing) 	{
				int font = 2;
				int bCol = 0xFFFFFF;
				
				int barImgId = -1;
				String txt = "";						
				if (i2 == 0) {
					txt = DAY_NAMES[i];
					bCol = 0x808080;
					cellSizeY = headerSizeY;
				} else {
					// The header row skips this counter, so the first cell of row 1 is day 0.
					// Numbering starts at 1 in the cell whose day equals dayOfWeek, so dayOfWeek
					// must be the 0-based column of the 1st.
					day++;
				}
				
				if (day == dayOfWeek && day2 == 0 && i2 != 0)
					day2 = 1;
				
				if (day2 > 0 && day2 <= lastDayOfMonth)	{		
					//Pick the tick image from the day's scores
					txt = day2 + "";
					bCol = 0xDEDEDE;
					font = 0;
					
					// monthlyScores is indexed from 0 by day, so it needs at least lastDayOfMonth
					// entries. A null entry draws no tick, and element 4 above zero picks tick
					// image 1 over 0.
					if (monthlyScores[day2 -1] != null) {
						if (monthlyScores[day2 -1][4] > 0) {
							barImgId = 1;
						} else {
							barImgId = 0;
						}
					}
				}
						
				// Calendar.MONTH counts from 0, so month must too. Blank leading cells have day2
				// 0, which never matches, because DATE starts at 1.
				if (day2 == currentProfile.todaysCalendar.get(Calendar.DATE) && month == currentProfile.todaysCalendar.get(Calendar.MONTH) && year == currentProfile.todaysCalendar.get(Calendar.YEAR)) {
					// While a summary result is shown, today's tick is hidden for 4 ticks out of
					// every 8.
					if (showingSummaryResult)
						if (((tick / 4) & 1) == 0)	//Use flash to indicate score switch			
							barImgId = -1;											
					bCol = 0xFFCCCC;
				} 
				
				GameWorld.paintOutlinedRect(g, x + xp, yp, cellSizeX, cellSizeY, bCol, 0x000000);

				FontMgr.drawString(i2 > 0 ? 0 : font, g, txt, x + xp + ((cellSizeX) >> 1), yp + ((cellSizeY) >> 1), 3);
				
				if (barImgId > -1) {
					instance.imgTick[barImgId].drawImage(g, x + xp + 0, yp + 0);
				}

				// day2 stops at lastDayOfMonth + 1, so trailing cells stay blank. Six rows of
				// seven cells hold an offset of up to 6 plus 31 days.
				if (day2 > 0 && day2 <= lastDayOfMonth)
					day2++;
			}
			yp += cellSizeY + ySpacing;
		}
	}

	public static void paintCompareProfilesStats(Graphics g, int x, int y)	{
		FontMgr.drawString(0, g, GameWorld.GAME_NAMES[gameID], 214, 215, 3);	

		if (instance.imgIcons != null) {
		}				
		
		final int startNumPoints = 4;
		final int cellSizeX2 = 132;
		// (310 - 132) / 3 truncates to 59, so the full width cellSizeX3 is 3 * 59 + 132 = 309.
		final int cellSizeX = (310 - cellSizeX2) / 3;
		final int cellSizeX3 = (cellSizeX * 3) + cellSizeX2;
		final int cellSizeY = FontMgr.lineHeight[0] + 6;
		final int cellSizeY2 = 45;
		
		g.setColor(0x000000);
		g.fillRect(x, y, cellSizeX3, imgCalArrows[0].height);
		g.drawRect(x, y, cellSizeX3, imgCalArrows[0].height);
		
		FontMgr.drawString(2, g, getText(20), 160, y + (imgCalArrows[0].height >> 1), 3);

		int yp = y + imgCalArrows[0].height;
		if (!hasStats) {
			g.setColor(0x000000);
			final int hack = 45 * 3;
			// 135 is three 45-high rows, so the empty box matches the height of the filled table.
			g.drawRect(x, yp, cellSizeX3, cellSizeY + hack);
			FontMgr.drawString(0, g, getText(153), 160, yp + 90, 3);
		} else {
			for (int i2 = 0; i2 < startNumPoints; i2++) {
				int xp = x;
				for (int i = 0; i < startNumPoints; i++) {
					int bCol = 0xFFFFFF;
					if (i2 == 0) {
						if (i == 0) {
							bCol = 0x848284;
							g.setColor(bCol);
							g.fillRect(xp, yp, cellSizeX2, cellSizeY);
							g.setColor(0x000000);
							g.drawRect(xp, yp, cellSizeX2, cellSizeY);
						} else {
							bCol = 0x848284;
							g.setColor(bCol);
							g.fillRect(xp, yp, cellSizeX, cellSizeY);
							g.setColor(0x000000);
							g.drawRect(xp, yp, cellSizeX, cellSizeY);
						}
					} else {
						// Rows 1 to 3 read profileLeader[0] to [2], so it needs at least three
						// entries. A medal value outside 0 to 2 leaves the cell white.
						if (i > 0 && !Profile.profiles[profileLeader[i2 - 1]].emptyProfile) {
							switch (Profile.profiles[profileLeader[i2 - 1]].getMedals(gameID, i - 1)) {
								case 0: {
									bCol = MEDAL_COLOUR[0]; break;
								}
								case 1:	{
									bCol = MEDAL_COLOUR[1]; break;
								}
								case 2:	{
									bCol = MEDAL_COLOUR[2]; break;
								}
							}
						}
						
						if (i == 0) {
							g.setColor(bCol);
							g.fillRect(xp, yp, cellSizeX2, cellSizeY2);
							g.setColor(0x000000);
							g.drawRect(xp, yp, cellSizeX2, cellSizeY2);
						} else {
							g.setColor(bCol);
							g.fillRect(xp, yp, cellSizeX, cellSizeY2);
							g.setColor(0x000000);
							g.drawRect(xp, yp, cellSizeX, cellSizeY2);
						}
					}

					if (i2 == 0 && i > 0) {
						FontMgr.drawString(0, g, GameWorld.DIFFICULTY_NAME[i - 1], xp + (cellSizeX >> 1), yp + (cellSizeY >> 1), 3);
					} else if (i2 > 0 && i > 0 && !Profile.profiles[profileLeader[i2 - 1]].emptyProfile) {						
						String scoreTxt = "" + Profile.profiles[profileLeader[i2 - 1]].getGameScore(gameID, i - 1);
						FontMgr.drawString(0, g, scoreTxt, xp + (cellSizeX >> 1), yp + (cellSizeY2 >> 1), 3);						
					}
					xp += i == 0 ? cellSizeX2 : cellSizeX;  
				}
				
				// The name is drawn after the row's cells so the column 0 fill does not cover it.
				if (i2 > 0 && !Profile.profiles[profileLeader[i2 - 1]].emptyProfile) {
					String currentName = Profile.profiles[profileLeader[i2 - 1]].name;
					FontMgr.drawString(0, g, currentName, x + (cellSizeX2 >> 1), yp + (cellSizeY2 >> 1), 3);
				}
				
				yp += i2 == 0 ? cellSizeY : cellSizeY2;
			}
		}

		//Draw the calendar arrows
		imgCalArrows[0].drawImage(g, x, y);
		imgCalArrows[1].drawImage(g, x + (cellSizeX3) - (imgCalArrows[0].width) + 1, y);

		int arrowSpanX = imgCalArrows[0].width << 1;
		int arrowSpanY = imgCalArrows[0].height << 1;
		// The zone reaches twice the arrow height above and below it, 5 heights in all, which the
		// right arrow's height * 5 matches.
		addTouchZone(x, y - arrowSpanY, imgCalArrows[0].width + arrowSpanX, (imgCalArrows[0].height + (arrowSpanY << 1)), -12, 1);
		addTouchZone(x + (cellSizeX3) - (imgCalArrows[0].width) + 1 - arrowSpanX, y - arrowSpanY, imgCalArrows[1].width + arrowSpanX, imgCalArrows[1].height * 5, -13, 1);
	}	
	
	public static void paintConfirmBrowser(Graphics g) {		
		int ix = 7;			
		int iy = imgGameBgTop.height;
		
		paintTextBgRect(g, ix, iy, 306, 150, false, 0xFFFFFF);

		int iHeight = (2 * FontMgr.lineHeight[0]) - 0;
		iHeight += iy;

		String[] strings = getStrings(text[392], 306 - (7 << 1), 0);
		for (int i = 0; i < strings.length; i++) {
			FontMgr.drawString(0, g, strings[i], 160, iHeight, 3);
			iHeight += FontMgr.lineHeight[0];
		}

		iHeight += FontMgr.lineHeight[0] - 0;
		int yp = iHeight;

		for (int i = 0; i < menuConfirmBrowser.text.length; i++) {								
			FontMgr.drawString(0, g, menuConfirmBrowser.text[i], 160, yp, 17);

			int length = FontMgr.stringWidth(0, menuConfirmBrowser.text[i]);
			if (i == menuCurrent.cursor) {
				int offs = (tick / 5) % 2;
				imgTips[5].drawImage(g, ((320 - length) >> 1) - 6 - offs - imgTips[5].width, (FontMgr.charHeight[0] >> 1) + yp - (imgTips[5].height >> 1) + 0);
			}

			addTouchZone((320 - length) >> 1, yp, length, FontMgr.charHeight[0], i, 2);
			yp += FontMgr.lineHeight[0];
		}
	}

	public static void paintDebug(Graphics g)
	{
	}

	private void paintDebugPanel(Graphics g)
	{
	}

	public static void paintDeleteProfile(Graphics g) {		
		int iy = imgGameBgTop.height;

		instance.paintProfileDialogInfo(g, selectedProfile, iy + 100, 0xFFFFFF, 0xFF7372);
		iy += 100 + 5 + 100;
		
		paintTextBgRect(g, 7, iy, 306, 150, false, 0xFFFFFF);

		int iHeight = (2 * FontMgr.lineHeight[0]) - 0;
		iHeight += iy;

		String[] strings = getStrings(text[89], 306 - (7 << 1), 0);
		for (int i = 0; i < strings.length; i++) {
			FontMgr.drawString(0, g, strings[i], 160, iHeight, 3);
			iHeight += FontMgr.lineHeight[0];
		}

		iHeight += FontMgr.lineHeight[0] - 0;
		int yp = iHeight;

		int width = imgTips[0].width;
		int height = imgTips[0].height;
		
			// The buttons sit one button width either side of the centre line. Both zones take
			// their size from imgTips[0].
			int lx = 160 - (width << 1);
			int ly = yp;
			imgTips[0].drawImage(g, lx, ly);
			addTouchZone(lx, ly, width, height, 0, 2);

			lx = 160 + (width);
			ly = yp;
			imgTips[10].drawImage(g, lx, ly);
			addTouchZone(lx, ly, width, height, 1, 2);
	}

	public static void paintFade(Graphics g) {
		switch (fadeState) {
			case 0:
			case 1: {
				// fadeTransparencyLevel becomes the alpha byte, so it must stay within 0 to 255.
				// States other than 0 and 1 draw nothing.
				drawARGBRect(g, 0x00000000 + (fadeTransparencyLevel << 24), 0, 0, 320, instance.getHeight());
				break;
			}
		}
	}

	public static void paintGraphs(Graphics g, int x, int y) {
		int startX = x + 0;
		final int GRAPH_HEIGHT = 180;
		//Height that 100 percent maps to
		final int GRAPH_PLOT_HEIGHT = 170;
		int graphXSize = 183;
		int col2;
		
		int xp = startX;
		
		// Columns are evenly spaced: with 7 stats, 183 / 8 gives 22 pixels each.
		int offs = graphXSize / (GRAPH_STATS[0].length + 1);
		
		if (!hasStats) {
			FontMgr.drawString(0, g, text[153], 160, y + (GRAPH_HEIGHT >> 1), 3);
		} else {	
			// i is 0 for the axis, 1 to n for data columns, and n + 1 only adds the trailing gap.
			for (int i = 0; i < GRAPH_STATS[0].length + 2; i++) {			
				col2 = 0x808080;
				if (i == 0) {
					col2 = 0x000000;
				}
				
				g.setColor(col2);
				if (i <= GRAPH_STATS[0].length)
					g.drawLine(xp, y, xp, y + GRAPH_HEIGHT);
				
				if (i > 0 && i < GRAPH_STATS[0].length + 1) {				
					for (int i2 = 0; i2 < GRAPH_STATS.length; i2++) {
						col2 = GRAPH_COLOURS[i2];
						g.setColor(col2);
						
						int currStat = GRAPH_STATS[i2][i - 1];
						// Percent maps to pixels up from the baseline: 50 gives 85 of 170.
						// Negative stats get no point or line.
						int val = (currStat * GRAPH_PLOT_HEIGHT) / 100;
						if (val >= 0 && GRAPH_STATS[i2][i - 1] >= 0) {
							g.fillArc(xp - 2, y + (GRAPH_PLOT_HEIGHT - val) - 2, 4, 4, 0, 360);

							int val2 = GRAPH_PLOT_HEIGHT;
							boolean withdraw = false;
							// With one day played, the first column's segment starts from the
							// baseline instead of from a previous value.
							if (currentProfile.numTotalDaysPlayed == 1 && i == 1)
								withdraw = true;
							
							if (i > 1 || withdraw) {
								boolean allowDraw = true;
								if (showingSummaryResult)
									if (((tick / 4) & 1) == 0)	//Use flash to indicate score switch			
										if ((activeGraphDay - (GRAPH_STATS[0].length - i)) == currentProfile.numTotalDaysPlayed) allowDraw = false;
								
								if (!withdraw)
									val2 = GRAPH_PLOT_HEIGHT - (GRAPH_PLOT_HEIGHT * (GRAPH_STATS[i2][i - 2])) / 100;
								
								if (allowDraw) {
									g.setColor(col2);
									
									// Two lines one pixel apart make a 2-pixel-thick segment back
									// to the previous column.
									g.drawLine(xp - 2, y + (GRAPH_PLOT_HEIGHT - val), xp - offs, y + val2);
									g.drawLine(xp - 2, y + (GRAPH_PLOT_HEIGHT - val) + 1, xp - offs, y + val2 + 1);
								}
							}										
						}
						// The last column is labelled activeGraphDay: with activeGraphDay 10 and 7
						// stats, the labels run 4 to 10.
						FontMgr.drawString(0, g, "" + (activeGraphDay - (GRAPH_STATS[0].length - i)), xp, y + GRAPH_HEIGHT + (FontMgr.lineHeight[0] >> 1) + 2, 6);
					}
				}
				
				if (i == 0) {
					String str = text[121];
					
					// The axis label is cut to 3 characters plus a dot.
					if (str.length() > 3)
						str = str.substring(0, 3) + ".";
					
					FontMgr.drawString(0, g, str, xp - (0), y +  GRAPH_HEIGHT + (FontMgr.lineHeight[0] >> 1) + 2, 3);
				}
				
				xp += offs;
				
			}
			g.setColor(0x000000);
			g.drawLine(startX, y + GRAPH_HEIGHT, startX + (offs * (GRAPH_STATS[0].length + 1)), y + GRAPH_HEIGHT);
			
			removeTouchZone(1); 
			y += (GRAPH_HEIGHT >> 1);
			y -= (imgCalArrows[0].width >> 1);

			//Draw the calendar arrows
			if (activeGraphDay < maxTotalDays) {
				imgCalArrows[1].drawImage(g, startX + graphXSize - (imgCalArrows[0].width), y);
				addTouchZone(startX + graphXSize - (imgCalArrows[0].width), y, imgCalArrows[1].width, imgCalArrows[1].height, -13, 1);
			}
			
			// The back arrow only appears once activeGraphDay is past 7.
			if (activeGraphDay > 7) {
				imgCalArrows[0].drawImage(g, startX - (imgCalArrows[0].width) - 1, y);
				addTouchZone(startX - (imgCalArrows[0].width) - 1, y, imgCalArrows[0].width, imgCalArrows[0].height, -12, 1);
			}
		}
	}
	
	static void paintKeyboard(Graphics g) {
		boolean kbAvailable = (imgInputKeyboardToggle != null && imgInputKeyboard != null && imgInputKeyboardPressed != null);		
		if (kbAvailable) {
			
			int toggleWidth = imgInputKeyboardToggle.width;
			int toggleHeight = imgInputKeyboardToggle.height;
			int toggleX = toggleWidth / 2;
			int toggleY = 480 - (toggleHeight << 1);
			if (!bToggleKeyboard) {
				imgInputKeyboardToggle.drawImage(g, toggleX, toggleY);
				removeTouchZones();				
				addTouchZone(toggleX - (toggleWidth / 2), toggleY - (toggleHeight / 2), toggleWidth << 1, toggleHeight << 1, -58, 1);				
				
				// Press timers are cleared while the keyboard is closed, so no key shows pressed
				// when it reopens.
				Arrays.fill(keyboardButtonsPressed, 0);
			} else {
				removeTouchZones();
				
				// In orientation 2 the keyboard is closed and the method returns before drawing
				// the close button.
				if ((instance.getOrientation() == 2)) {
					bToggleKeyboard = false;
					return;
				}
					
				int xKB = imgInputKeyboard.width;
				int yKB = imgInputKeyboard.height;

				int sx = (320 - xKB) >> 1;
				int sy = (480 - yKB) >> 1;
				
				// The keyboard is centred, then moved down a quarter of its height.
				sy += (yKB >> 2);
				imgInputKeyboard.drawImage(g, sx, sy);
				
				int offset = 8;
				int offset2 = 18;
				int width = 69;
				int height = 36;
				int maxRows = 3;
				int maxCols = 3;
				int x, y;
				int key = 0;
				for (int r = 0; r < maxRows; r++) {
					for (int c = 0; c < maxCols; c++) {
						// Buttons are 83 apart across and 57 apart down, that is, button size plus
						// gap.
						x = sx + offset + (c * (width + 14));
						y = sy + offset2 + (r * (height + 21));
						// Grid key k uses pressed slot k + 1 and touch id -49 - k. Slot 0 and id
						// -48 belong to the key below the grid.
						if (keyboardButtonsPressed[key + 1] != 0) //Key just pressed.. draw!
						imgInputKeyboardPressed[key + 1].drawImage(g, x + 0, y + 0);
						
						addTouchZone(x, y, width, height, -49 - key++, 1);
					}
				}
				
				// The bottom key sits in the middle column, one row below the 3 by 3 grid.
				x = sx + offset + (width + 14);
				y = sy + offset2 + ((height + 21) * maxRows);
				if (keyboardButtonsPressed[0] != 0) //Key just pressed.. draw!
					imgInputKeyboardPressed[0].drawImage(g, x + 0, y + 0);
				addTouchZone(x, y, width, height, -48, 1);
				
				//Reduce the timers..
				for (int i = 0; i < keyboardButtonsPressed.length; i++) {
					if (keyboardButtonsPressed[i] != 0)
						keyboardButtonsPressed[i]--;
				}
			} 			 
			
			int toggleWidth2 = imgTips[0].width;
			int toggleHeight2 = imgTips[0].height;

			int x = 320 - ((toggleWidth2 << 1) - (toggleWidth2 / 2));
			int y = 480 - ((toggleHeight2 / 2) + toggleHeight2);
			imgTips[0].drawImage(g, x, y);
			addTouchZone(x - (toggleWidth2 / 2), y - (toggleHeight2 / 2), toggleWidth2 << 1, toggleHeight2 << 1, -1, 1);
		} else {
			// A call with images missing only loads them and draws nothing, so the keyboard shows
			// from the next paint. Pressed images are cut into 69 by 36 cells, the button size
			// used below.
			imgInputKeyboardToggle = new DeviceImage(658);
			imgInputKeyboard = new DeviceImage(656);
			imgInputKeyboardPressed = new DeviceImage(657).divide(69, 36);
		}
	}

	public static void paintLoading() {
		// State 3 holds only for the doRepaint() call, then the caller's state is restored.
		int oldState = state;
		state = 3;
		doRepaint();
		state = oldState;
	}
}
