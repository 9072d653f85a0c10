package com.nordanix.games.BrainGeniusDeluxe;

import java.util.Calendar;

import com.nordanix.tools.android.lcdui.Graphics;

public class Engine extends Device implements Runnable {

    public static Menu menuCurrent;
    public static int menuCurrentMaxLines;

    private static int menuHeight;
    private static int menuItemHeight;
    private static int menuDrawStart;
    private static int menuDrawEnd;

    public static int keyLatch;

    public static Engine instance = null;

    public static Profile currentProfile;
    public static int currentMonth;
    public static int currentYear;
    public static DeviceImage imgGameBgTop;

    public static String[] text;

    public static Menu menuMain;

    public DeviceImage imgProfileHeader;

    public DeviceImage imgPresenterGraph;

    public static final int[] GRAPH_COLOURS = { 0x00f7be5a, 0x004aa2ef, 0x00ff4e77, 0x0039cf6b };

    public static Menu menuQuickGame;
    public static Menu menuQuickGameCategory;
    public static Menu menuTodaysGames;
    public static int currentGameCategory;
    public static int[] todaysGames;
    public static int[] todaysGamesDifficulties;

    public static Menu menuBrainGraph;
    public static Menu menuDailyProfileCompare;
    public static Menu menuViewProfile;
    public static Menu menuEditProfile;
    public static Menu menuDeleteProfile;

    public boolean dialogTextRunning;
    public int lineCounter = 0, textCounter = 0;

    public static Menu menuDifficulty;
    public static Menu menuBonusGame;
    public static Menu menuInGame;

    public static int upsellMode;
    public static Menu menuLeaderboard;

    public static Menu menuProfileSetting;

    public static int currentGameIndex;

    public static String[] MONTH_NAMES;
    public static String[] DAY_LONG_NAMES;

    public static Menu menuThanks;
    public static int tick;
    public DeviceImage[] imgIcons;
    public DeviceImage[] imgMedals;
    public static DeviceImage[] imgTips;
    public static DeviceImage[] imgTipsSelected;
    public DeviceImage[] imgMenuIcons;
    public static int[] menuMainIcons;
    public static boolean hasStats;

    public DeviceImage imgMenuSide;
    public DeviceImage[] imgMenuInline;

    private int scrollY = 0;

    /**
     * Paints the current menu by type, then its visible lines, icons, scroll tips, touch zones and
     * tooltips. Touch zones are registered during painting, so a menu has no tap areas until it
     * has been painted once.
     */
    public static void paintMenu(Graphics g) {
        int hdrOffY = 0;
        if (instance.getOrientation() == 1) {
            // MENU_WIDTH[4] is overwritten on every paint. In portrait it copies entry 0;
            // otherwise it leaves room for the side image plus 18 px.
            Menu.MENU_WIDTH[4] = Menu.MENU_WIDTH[0]; // orientate menu as full width
        } else {
            Menu.MENU_WIDTH[4] = 480 - instance.imgMenuSide.width - 18;
        }

        boolean hasRightHeader = false;
        int rightHeaderOffX = 0;

        // right-hand menu header
        if (menuCurrent == menuQuickGame || menuCurrent == menuQuickGameCategory || menuCurrent == menuEditProfile
                || (menuCurrent == menuMain && instance.imgMenuIcons != null)) {
            hasRightHeader = true;
            rightHeaderOffX += ((instance.imgIcons == null) ? 0 : instance.imgIcons[0].width);
            if (menuCurrent == menuEditProfile) {
                // The edit profile menu ignores icon width and uses a fixed 3 px offset.
                rightHeaderOffX = 3;
                hasRightHeader = true;
            }
        }
        int len = menuCurrent.length();

        if (menuCurrent.type == 2 || menuCurrent.type == 3 || menuCurrent.type == 5) {
            // For types 2, 3 and 5 the cursor is the top visible line, so the last
            // menuCurrentMaxLines - 1 positions are not cursor stops. With 10 lines and 4 visible,
            // len becomes 7 and the down tip shows while cursor < 6.
            len -= menuCurrentMaxLines - 1;
        }

        boolean showDownTip;
        boolean showUpTip;
        if (menuCurrent.type == 1) {
            showDownTip = false;
            showUpTip = false;
        } else {
            if (menuCurrent.type == 0) {
                showUpTip = showDownTip = false;
            } else {
                showUpTip = (menuCurrent.cursor > 0);
                showDownTip = (menuCurrent.cursor < len - 1);
            }
        }

        switch (menuCurrent.type) {

            case 5: {
                drawGameBg(g);
                drawGameBgTop(g);
                GameWorld.paintTitle(g, menuCurrent.title);
                paintBrainSummary(g);
                paintTextBgRect(g, 7, 60, 306, 100, false, 0xffffff);
                break;
            }

            case 6:
            case 7: {
                drawGameBg(g);
                drawGameBgTop(g);
                GameWorld.paintTitle(g, menuCurrent.title);
                // Graph menus (type 7) put the header at y 190 and calendar menus (type 6) at y
                // 96.
                int v = (menuCurrent.type == 7) ? 190 : 96;
                if (menuCurrent.type == 7 && menuCurrent == menuBrainGraph)
                    instance.imgPresenterGraph.drawImage(g, 2, v + instance.imgProfileHeader.height
                            - instance.imgPresenterGraph.height);
                if (menuCurrent == menuDailyProfileCompare)
                    paintTextBgRect(g, 0, 53, 320, 210, false, 0xffffff);
                else
                    instance.imgProfileHeader.drawImage(g, 0, v);
                if (menuCurrent.type == 6) {
                    FontMgr.drawString(0, g, text[154], 104 * 2, v + 16 * 2, 3);
                }
                int w = v + instance.imgProfileHeader.height;
                g.setColor(0xffffff);
                g.fillRect(0, w, 320, 480);
                g.setColor(0x808080);
                g.drawLine(0, w, 0, 480);
                g.drawLine(320 - 1, w, 320 - 1, 480);
                if (menuCurrent.type == 6) {
                    paintCalendar(g, 7 * 3, w, currentMonth, currentYear);
                } else {
                    // draw graphs for each profile player in graph menu
                    w += 17;
                    paintGraphs(g, 68, w);
                    if (menuCurrent == menuBrainGraph) {
                        if (instance.imgIcons != null) {
                            // overdraw
                            for (int i = 0; i < 4; i++) {
                                // Icon 0 sits at the base point. Icon 1 is shifted right and down,
                                // icon 2 down twice as far, and icon 3 left and down, each
                                // overlapping its neighbour by 5 px.
                                int aus = 0, aas = 0;
                                if (i == 1) {
                                    aus = instance.imgIcons[i].width - (5);
                                    aas = instance.imgIcons[i].height - (5);
                                } else if (i == 2) {
                                    aus = 0;
                                    aas = (instance.imgIcons[i].height * 2) - (5 * 2);
                                } else if (i == 3) {
                                    aus = -instance.imgIcons[i].width + (5);
                                    aas = instance.imgIcons[i].height - (5);
                                }

                                instance.imgIcons[i].drawImage(g, 0 + 98 * 2 + aus, 195 + aas);
                            }
                        }

                        // only way to track taps on deco touch
                        addTouchZone(0, 0, 320, 480, -1, 0);
                    } else {
                        if (hasStats) {
                            // Two text lines plus 3 px padding above and below. With a 20 px line
                            // this is 46 px, and each profile block then advances 51 px.
                            final int CONTENTS_HEIGHT = (FontMgr.lineHeight[0] * 2) + 3 * 2;
                            int y = 106, iw = 0;
                            for (int j = 0; j < Profile.profiles.length; j++) {
                                if (!Profile.profiles[j].emptyProfile) {
                                    // GRAPH_COLOURS has 4 entries indexed by profile slot, so
                                    // there can be at most 4 profiles.
                                    g.setColor(GRAPH_COLOURS[j]);
                                    g.fillRect(30 * 2, y + 0, 100 * 2, CONTENTS_HEIGHT);
                                    String s = getText(157, new String[] { "" + Profile.profiles[j].numTotalDaysPlayed });
                                    FontMgr.drawString(0, g, Profile.profiles[j].name, 0 + 80 * 2, y + 3, 17);
                                    FontMgr.drawString(0, g, s, 0 + 80 * 2, y + 3 + FontMgr.lineHeight[0], 17);
                                    y += CONTENTS_HEIGHT + (2 * 2) + 1;
                                    iw++;
                                }
                            }
                        }
                    }
                }
                break;
            }

            case 9: {
                hdrOffY = 190;
                drawGameBg(g);
                drawGameBgTop(g);
                GameWorld.paintTitle(g, menuCurrent.title);
                instance.imgPresenterGraph.drawImage(g, 2, hdrOffY + instance.imgProfileHeader.height
                        - instance.imgPresenterGraph.height);
                instance.imgProfileHeader.drawImage(g, 0, hdrOffY);
                int w = hdrOffY + instance.imgProfileHeader.height;
                g.setColor(0xffffff);
                g.fillRect(0, w, 320, 480);
                g.setColor(0x808080);
                g.drawLine(0, w, 0, 480);
                g.drawLine(320 - 1, w, 320 - 1, 480);
                paintCompareProfilesStats(g, 5, w + 10);
                break;
            }

            case 10: {
                drawGameBg(g);
                drawGameBgTop(g);
                GameWorld.paintTitle(g, menuCurrent.title);
                paintViewProfiles(g);
                break;
            }

            case 11: {
                drawGameBg(g);
                drawGameBgTop(g);
                GameWorld.paintTitle(g, menuCurrent.title);
                paintOnlineLeaderboard(g);
                break;
            }

            case 12: {
                drawGameBg(g);
                drawGameBgTop(g);
                GameWorld.paintTitle(g, menuCurrent.title);
                paintDeleteProfile(g);
                break;
            }

            case 13: {
                drawGameBg(g);
                drawGameBgTop(g);
                GameWorld.paintTitle(g, menuCurrent.title);
                if (imgGameBgTop != null)
                    paintTextBgRect(g, 7, imgGameBgTop.height, 306, 250, false, 0xffffff);
                break;
            }

            case 14: {
                drawGameBg(g);
                paintConfirmBrowser(g);
                break;
            }

            default:
                paintMenuBg(g);
                break;
        }

        // The menu is centred vertically: (480 - menuHeight)/2 - 5. A 200 px menu starts at 135.
        int continueTextY = (((480 - menuHeight) >> 1));
        continueTextY -= 5;
        if (menuCurrent == menuTodaysGames) {
            paintTextBgRect(g, 7, 263, 306, 153, false, 0xffffff);
            g.setClip(0, 263 + 2, 320, 149);
            if (instance.imgIcons != null) {
                int hi = instance.imgIcons[0].height;
            }
            int y = 263 + FontMgr.lineHeight[0];
            int x = scale(6);
            // Calendar.DAY_OF_WEEK starts at 1 for Sunday, hence the -1. Calendar.MONTH is already
            // zero-based.
            String sDay = DAY_LONG_NAMES[currentProfile.todaysCalendar.get(Calendar.DAY_OF_WEEK) - 1];
            String sMonth = MONTH_NAMES[currentProfile.todaysCalendar.get(Calendar.MONTH)];
            FontMgr.drawString(0, g,
                    sDay + ", " + currentProfile.todaysCalendar.get(Calendar.DAY_OF_MONTH) + getText(145) + " " + sMonth,
                    320 >> 1, y, 17);
            y += (FontMgr.lineHeight[0] + (12)) + 0;
            for (int i = 0; i < todaysGames.length; i++) {
                // The first game of the day gets a black divider and the rest grey.
                if (i == 0)
                    g.setColor(0);
                else
                    g.setColor(0x808080);
                // The divider sits 7 px above each row, in the 12 px gap between rows.
                g.drawLine(scale(5 * 6), y - (12 >> 1) - (1), 320 - scale(5 * 6), y - (12 >> 1) - (1));
                // The difficulty label is only appended when bitmap fonts are in use.
                FontMgr.drawString(0, g,
                        GameWorld.GAME_NAMES[todaysGames[i]]
                                + ((USE_BITMAP_FONTS) ? (" (" + GameWorld.DIFFICULTY_NAME[todaysGamesDifficulties[i]] + ")") : ""),
                        x + instance.imgIcons[0].width + 5,
                        y, 20);
                instance.imgIcons[GameWorld.GAME_CATEGORIES[todaysGames[i]]].drawImage(g, x,
                        y - (instance.imgIcons[0].height >> 1) + (FontMgr.lineHeight[0] >> 1));
                y += (FontMgr.lineHeight[0] + (12)) + 0;
            }
            g.setClip(0, 0, 320, 480);

            // Today's games draw their own panel lower down, so the menu text starts at a fixed y
            // 140 instead.
            continueTextY = 140;
        }

        int menuStart_x = (((Menu.MENU_WIDTH[menuCurrent.type] + 18) >> 1));
        // Types 4 and 8 skip the text lines, scroll tips, touch zones and tooltips entirely.
        if (menuCurrent.type != 4 && menuCurrent.type != 8) {
            if (menuCurrent.type == 3) {
                continueTextY = 65;
            }

            if (menuCurrent.type == 5) {
                continueTextY = 77;
            }

            if (menuCurrent.type == 3 || menuCurrent.type == 5) {
                menuStart_x = 160;
            }

            // set clip
            int menu_clip_width = 320;
            // Clip height covers exactly the visible lines, menuDrawStart to menuDrawEnd.
            int menu_clip_height = (menuDrawEnd - menuDrawStart) * menuItemHeight;

            // Types up to 2 are not clipped here. Type 2 sets its own scroll clip per line.
            if (menuCurrent.type > 2) {
                g.setClip(0, continueTextY, menu_clip_width, menu_clip_height);
            }

            int fontNo = Menu.FONT_TYPES[menuCurrent.type];
            // Width of the widest difficulty name, so medals on the difficulty menu line up on one
            // column whatever label each row has.
            int maxStrWidth = 0;
            if (GameWorld.DIFFICULTY_NAME != null) {
                for (int i = 0; i < GameWorld.DIFFICULTY_NAME.length; i++)
                    maxStrWidth = Math.max(maxStrWidth,
                            FontMgr.stringWidth(fontNo, GameWorld.DIFFICULTY_NAME[i]));
            }
            int y = continueTextY;
            if (menuCurrent.rendersText) {
                for (int i = menuDrawStart; i < menuDrawEnd; i++) {
                    String s = menuCurrent.text[i];

                    DeviceImage img = null;

                    // compensate for icons
                    int reactiveWidth = FontMgr.stringWidth(fontNo, s);
                    int centreOffset = 0;
                    if (hasRightHeader) {
                        // With a right header, lines are left-aligned rather than centred. Adding
                        // half the string width to a centre-anchored draw puts every line's left
                        // edge at menuStart_x - MENU_WIDTH/2 + rightHeaderOffX.
                        centreOffset = ((reactiveWidth >> 1)) + menuStart_x
                                - (Menu.MENU_WIDTH[menuCurrent.type] >> 1) + rightHeaderOffX;
                    } else {
                        centreOffset = menuStart_x;
                    }

                    // Only non-scrolling menus highlight the cursor line; types 2, 3 and 5 draw
                    // every line alike.
                    if (menuCurrent.type != 3 && menuCurrent.type != 2
                            && menuCurrent.type != 5
                            && i == menuCurrent.cursor) {
                        g.setColor(0);
                        if ((upsellMode != 0) && s.equals(text[62])) { // blink
                            // The item is visible when bit 2 or bit 3 of tick is set, so it shows
                            // for ticks 4..15 of every 16 and hides for ticks 0..3.
                            if (((tick & 8) == 8) || (tick & 4) == 4) {
                                // The cursor line swaps font 1 for font 18.
                                if (fontNo == 1) {
                                    FontMgr.drawString(18, g, s, centreOffset - 0, y, 17);
                                } else {
                                    FontMgr.drawString(fontNo, g, s, centreOffset - 0, y, 17);
                                }
                            }
                        } else {
                            if (fontNo == 1) {
                                FontMgr.drawString(18, g, s, centreOffset - 0, y, 17);
                            } else {
                                FontMgr.drawString(fontNo, g, s, centreOffset - 0, y, 17);
                            }
                        }

                        if (menuCurrent.type <= 1) {
                            int h;
                            // The top item's zone reaches half an item above it and the last
                            // item's zone half an item below it, so taps just outside the list
                            // still hit an end item. A one-item menu gets both extensions.
                            if (i == 0) { // top item
                                hdrOffY = 0 - (menuItemHeight >> 1);
                                h = 0 + (menuItemHeight >> 1);
                            } else {
                                hdrOffY = h = 0;
                            }
                            if (i == menuCurrent.length() - 1)
                                h += (menuItemHeight >> 1);
                            addTouchZone(0,
                                    (y - (FontMgr.lineHeight[fontNo] >> 1)) + hdrOffY,
                                    320, menuItemHeight + h, i,
                                    2);
                        }
                    } else {
                        // inline image lines: "<IMG" + image number, row offset at index 9
                        if (s.startsWith("<IMG")) {
                            // Characters 4 to 6 must be a three-digit index into imgMenuInline and
                            // character 9 a single digit. Shorter strings or non-digits throw
                            // here.
                            int imgNo = Integer.parseInt(s.substring(4, 7));
                            if (menuCurrent == menuThanks) {}
                            img = instance.imgMenuInline[imgNo];
                        }
                        if (img != null) {
                            // The image draws that many item rows above the current line, so it
                            // can cover the blank lines listed before its tag.
                            int c = Integer.parseInt(s.substring(9, 10)) * menuItemHeight;
                            if (menuCurrent == menuThanks) {}
                            img.drawImage(g, centreOffset - (img.width >> 1), y
                                    - c);
                            g.setClip(0, continueTextY, menu_clip_width, menu_clip_height);
                        } else {
                            g.setColor(0x00ffffff);

                            if (instance.dialogTextRunning
                                    && (menuCurrent.type == 3 || menuCurrent.type == 5)) {
                                // Typewriter effect: lines above lineCounter draw in full, the
                                // line at lineCounter draws only its first textCounter characters,
                                // and lines below stay blank. Once lineCounter reaches menuDrawEnd
                                // every visible line draws in full.
                                if ((i >= instance.lineCounter)
                                        && (instance.lineCounter != menuDrawEnd)) {
                                    if (i == instance.lineCounter) {
                                        String temp = "";

                                        // substring throws once textCounter runs past the line
                                        // length. The whole line is then shown and textCounter
                                        // goes back to 0 for the next line.
                                        try {
                                            temp = menuCurrent.text[instance.lineCounter].substring(0,
                                                    instance.textCounter);
                                        } catch (Exception e) {
                                            temp = menuCurrent.text[instance.lineCounter];
                                            instance.textCounter = 0;
                                        }

                                        // The partial line is anchored at the left edge the full
                                        // line would have, so the text grows in place instead of
                                        // re-centring on every character.
                                        FontMgr.drawString(fontNo, g, temp, centreOffset
                                                - (FontMgr.stringWidth(fontNo, menuCurrent.text[i]) >> 1), y,
                                                20);
                                    }
                                } else
                                    FontMgr.drawString(fontNo, g, s, centreOffset, y, 17);
                            } else if ((upsellMode != 0) && s.equals(text[62])) { // blink
                                if (((tick & 8) == 8) || (tick & 4) == 4) {
                                    FontMgr.drawString(fontNo, g, s, centreOffset - 0, y, 17);
                                }
                            } else {
                                if (menuCurrent.type != 3 && menuCurrent.type != 5) {
                                }

                                if (menuCurrent.type == 2) {
                                    g.setClip(0, 114, 320, 220);
                                    // Type 2 shifts lines by (menuItemHeight * line count / 480) *
                                    // scrollY, so scrollY 0..480 covers the whole text. For
                                    // example, 30 px items and 32 lines give a factor of 2, so
                                    // scrollY 100 moves the text up 200 px.
                                    FontMgr.drawString(fontNo, g, s, centreOffset - 0, y
                                            - (int) (((menuItemHeight * menuCurrent.length()) / 480.0f) * instance.scrollY),
                                            17);

                                    // scrollbar
                                    if (i == menuDrawStart) {
                                        // 0.42083332 is 202/480: the track spans 115 to 333 and
                                        // the 16 px thumb can travel 202 px, so scrollY 0..480
                                        // moves the thumb from top to bottom, and scrollY 240
                                        // moves it 101 px.
                                        int offY = (int) (instance.scrollY * 0.42083332f);
                                        // The translucent track is drawn, then full alpha is
                                        // restored before the thumb so later drawing is opaque.
                                        g.setARGB(0x7f848284);
                                        g.fillRect(304, 114, 8, 220);
                                        g.setARGB(0xffffffff);
                                        g.setColor(0);
                                        g.fillRect(305, 115 + offY, 6, 16);
                                    }

                                } else {
                                    FontMgr.drawString(fontNo, g, s, centreOffset - 0, y, 17);
                                }
                            }

                            if (menuCurrent.type <= 1) {
                                int h;
                                if (i == 0) { // top item
                                    hdrOffY = 0 - (menuItemHeight >> 1);
                                    h = 0 + (menuItemHeight >> 1);
                                } else {
                                    hdrOffY = h = 0;
                                }
                                if (i == menuCurrent.length() - 1)
                                    h += (menuItemHeight >> 1);
                                addTouchZone(0,
                                        (y - (FontMgr.lineHeight[fontNo] >> 1)) + hdrOffY,
                                        320, menuItemHeight + h, i,
                                        2);
                            }
                        }
                    }

                    if (menuCurrent == menuQuickGame || menuCurrent == menuQuickGameCategory
                            || menuCurrent == menuDifficulty
                            || menuCurrent == menuBonusGame
                            || menuCurrent == menuMain || menuCurrent == menuLeaderboard
                            || menuCurrent == menuProfileSetting) {
                        DeviceImage[] gameIcons = null;
                        if (instance.imgIcons != null) {
                            gameIcons = instance.imgIcons;
                        }

                        // medals & game lock stuff
                        boolean gameEnabled = true;
                        if (menuCurrent == menuQuickGame) {
                            // get game category, unlocks are per category
                            gameEnabled = currentProfile.GAME_UNLOCKED[GameWorld.GAME_MENU[currentGameCategory][i]][0];
                        } else if (menuCurrent == menuDifficulty) {
                            gameEnabled = currentProfile.GAME_UNLOCKED[currentGameIndex][i];
                            // Bonus games show all difficulties enabled, whatever GAME_UNLOCKED
                            // holds.
                            if (GameWorld.isBonusGame)
                                gameEnabled = true;
                        } else if (menuCurrent == menuBonusGame) {
                            gameEnabled = currentProfile.BONUS_GAME_UNLOCKED[i];
                        } else if (menuCurrent == menuLeaderboard) {
                        } else if (menuCurrent == menuProfileSetting) {
                        }

                        // Icon arrays hold two halves. Unselected items use the second half,
                        // offset by length/2, and the cursor item uses the first half. With 8
                        // icons, an unselected item with icon 2 draws image 6.
                        int modifier = (instance.imgIcons != null) ? (instance.imgIcons.length >> 1) : 0;
                        if (menuCurrent == menuMain && instance.imgMenuIcons != null) {
                            modifier = (instance.imgMenuIcons.length >> 1);
                        }
                        if (i == menuCurrent.cursor)
                            modifier = 0;

                        // game/category icon
                        if (menuCurrent != menuBonusGame && menuCurrent != menuLeaderboard
                                && menuCurrent != menuProfileSetting) {
                            int iconNo = 0;

                            if (menuCurrent == menuDifficulty) {
                                // medals
                                if (!GameWorld.isBonusGame) {
                                    if (currentProfile.MEDALS_AWARDED[currentGameIndex][i] != -1) {
                                        // The medal goes 3 px left of the widest difficulty name
                                        // and is vertically centred on the text line. -1 in
                                        // MEDALS_AWARDED means no medal.
                                        instance.imgMedals[currentProfile.MEDALS_AWARDED[currentGameIndex][i]]
                                                .drawImage(g, centreOffset - (maxStrWidth >> 1)
                                                        - (instance.imgMedals[0].width) - (3), (FontMgr.lineHeight[fontNo] >> 1)
                                                                + y - (instance.imgMedals[0].height >> 1) + 0);
                                    }
                                }
                            } else {
                                if (menuCurrent == menuQuickGame)
                                    iconNo = GameWorld.GAME_CATEGORIES[GameWorld.GAME_MENU[currentGameCategory][i]];
                                else if (menuCurrent == menuQuickGameCategory)
                                    iconNo = i;
                                else if (menuCurrent == menuMain) {
                                    iconNo = menuMainIcons[i];
                                    gameIcons = instance.imgMenuIcons;
                                }
                                // -1 in the icon table means the item has no icon.
                                if (iconNo != -1) {
                                    if (gameIcons != null) {
                                        gameIcons[iconNo + modifier].drawImage(g, centreOffset - (reactiveWidth / 2)
                                                - (gameIcons[0].width) - (3), (FontMgr.lineHeight[fontNo] >> 1)
                                                        + y - (gameIcons[0].height >> 1));
                                    }
                                }
                            }
                        }

                        // locked line
                        if (!gameEnabled) {
                            g.setColor(0xffffff);
                            // Locked items are struck through at mid-height of the text.
                            g.drawLine(centreOffset - (reactiveWidth / 2), y + (FontMgr.lineHeight[fontNo] >> 1),
                                    centreOffset + (reactiveWidth / 2), y + (FontMgr.lineHeight[fontNo] >> 1));
                        }
                    }

                    // Without a right header, menuStart_x follows the last drawn line's centre,
                    // and the title and scroll tips below are positioned from it.
                    menuStart_x = ((hasRightHeader)) ? menuStart_x : centreOffset;
                    y += menuItemHeight;
                }
            }
            g.setClip(0, 0, 320, 480);
            continueTextY -= 6;

            // When a scroll tip shows, the title base moves up by the tip height to leave room for
            // the arrow.
            int titleBaseY = ((showUpTip || showDownTip)) ? (continueTextY) - (imgTips[3].height)
                    : (continueTextY);
            int titleY = titleBaseY - (DeviceConstants.MENU_SPACING[1] + FontMgr.lineHeight[1]);
            titleY -= 0;
            if (menuCurrent.type == 4)
                titleY -= 20;
            if (Menu.HAS_TITLE[menuCurrent.type]) {
                String title = menuCurrent.title;
                int x = menuStart_x - (FontMgr.stringWidth(1, title) >> 1);
                int y2 = 20 + FontMgr.lineHeight[1];

                GameWorld.drawThickLine(g, 0xffffff, x, y2, menuStart_x + ((FontMgr.stringWidth(1, title) >> 1)),
                        y2);
                FontMgr.drawString(1, g, menuCurrent.title, menuStart_x, 20, 17);
            }

            if (menuCurrent.rendersText) {
                int offs = 0;
                if ((menuCurrent.type == 3) || (menuCurrent.type == 5))
                    offs = (tick / 5) % 2;

                // Tip and tooltip zones are re-added on every paint, so the previous frame's zones
                // must be removed first or they would pile up.
                removeTouchZoneID(-3);
                removeTouchZoneID(-4);
                removeTouchZone(1);

                if (showUpTip) {
                    if (menuCurrent.type != 2) {
                        int h = imgTips[2].height;
                        // The tappable area for the up tip is twice the arrow's width and also
                        // covers the tip height above it, so it is easier to hit than the arrow
                        // itself.
                        addTouchZone(menuStart_x - (imgTips[3].width),
                                titleBaseY - offs - h,
                                (imgTips[3].width << 1),
                                (h) + (imgTips[3].height),
                                -3, 1);
                    }
                    addTouchZone(menuStart_x - ((imgTips[3].width) >> 1),
                            titleBaseY - offs, (imgTips[3].width),
                            (imgTips[3].height), -3, 1);

                    if (menuCurrent.type == 3) {

                        // Bit 1 of keyLatch selects the pressed up arrow and bit 2 the pressed
                        // down arrow. Only type 3 draws the arrows; the other types get the touch
                        // zones alone.
                        if ((keyLatch & 1) != 0) {
                            imgTipsSelected[3].drawImage(g, menuStart_x - ((imgTips[3].width) >> 1),
                                    titleBaseY - offs);
                        } else {
                            imgTips[3].drawImage(g, menuStart_x - ((imgTips[3].width) >> 1),
                                    titleBaseY - offs);
                        }
                    }
                }
                if (showDownTip) {
                    if (menuCurrent.type != 2) {
                        int h = imgTips[2].height;
                        addTouchZone(menuStart_x - (imgTips[2].width),
                                y - -3 + offs,
                                (imgTips[2].width << 1),
                                (h) << 1,
                                -4, 1);
                    }

                    if (menuCurrent.type == 3) {
                        if ((keyLatch & 2) != 0) {
                            imgTipsSelected[2].drawImage(g, menuStart_x - ((imgTips[2].width) >> 1), y - -3
                                    + offs);
                        } else {
                            imgTips[2].drawImage(g, menuStart_x - ((imgTips[2].width) >> 1), y - -3 + offs);
                        }

                    }
                }

                if (menuCurrent.type == 3 || menuCurrent.type == 5) {
                    // Types 3 and 5 register a full-screen zone so a tap anywhere is caught. Type
                    // 3 adds the text area as zone -1 on top of it.
                    addTouchZone(0, 0, 320, 480, -19, 1);
                }

                if (menuCurrent.type == 3) {
                    addTouchZone(7, 48, 306, 190, -1, 0);
                }
            }

            // cap collects flags for paintTooltips. Bit 1 is set when there is a previous menu,
            // the in-game menu is showing, or a text input is empty. 16 replaces it once the input
            // has text. Bit 2 is set for valid input, a next menu, types 0 and 1, and the profile
            // view and delete menus.
            int cap = 0;
            if (menuCurrent.type == 4) {
                if (InputString.inputStringLength > 0)
                    cap = 16;
                else
                    cap = 1;
            } else if (menuCurrent.previous != null || menuCurrent == menuInGame) {
                cap = 1;
            }

            if (menuCurrent.type == 4 && InputString.inputStringLength > 0) {
                if (validInput()) {
                    cap |= 2;
                }
            } else if (menuCurrent.next != null || menuCurrent.type == 1
                    || menuCurrent.type == 0) {
                cap |= 2;
            }

            if (menuCurrent == menuViewProfile || menuCurrent == menuDeleteProfile) {
                cap |= 2;
            }

            paintTooltips(g, cap);
        }
    }

}
