/*
 * Describes one menu screen: a title, its item strings, a type constant and a cursor, linked to
 * other screens through next and previous. FONT_TYPES and HAS_TITLE each have 15 entries, one for
 * each type constant from 0 to 14, and are meant to be indexed by type. The constructor clears
 * rendersText for the input, calendar, graph, profile, leaderboard, title-dialogue and
 * browser-confirm types.
 */
package com.nordanix.games.BrainGeniusDeluxe;

public class Menu
{
 public static final int MENU_ROOT = 0;
 public static final int MENU_SUB = 1;
 public static final int FORM = 2;
 public static final int PRESENTER_DIALOGUE = 3;
 public static final int TEXT_INPUT = 4;
 public static final int BRAIN_SUMMARY = 5;
 public static final int BRAIN_CALENDAR = 6;
 public static final int BRAIN_GRAPHS = 7;
 public static final int TEXT_INPUT_NUMERIC = 8;
 public static final int BRAIN_COMPARE_PROFILE = 9;
 public static final int LOAD_PROFILE = 10;
 public static final int VIEW_ONLINE_LEADERBOARD = 11;
 public static final int DELETE_PROFILE = 12;
 public static final int MENU_TITLE_DIALOGUE = 13;
 public static final int CONFIRM_BROWSER = 14;

 public static final int[] FONT_TYPES = {
   FontMgr.FONT_TYPE_MIDP, FontMgr.FONT_TYPE_MIDP, 2, FontMgr.FONT_TYPE_BMP,
   FontMgr.FONT_TYPE_MIDP, FontMgr.FONT_TYPE_BMP, FontMgr.FONT_TYPE_BMP, FontMgr.FONT_TYPE_BMP,
   FontMgr.FONT_TYPE_MIDP, FontMgr.FONT_TYPE_MIDP, FontMgr.FONT_TYPE_MIDP, FontMgr.FONT_TYPE_MIDP,
   FontMgr.FONT_TYPE_MIDP, FontMgr.FONT_TYPE_MIDP, FontMgr.FONT_TYPE_MIDP
 };
 public static final boolean[] HAS_TITLE = {
   true, true, true, false, true, false, false, false, true, false, false, false,
   false, false, false
 };

 /**
  * One width slot for each menu type, sized from FONT_TYPES.
  */
 public static int[] MENU_WIDTH = new int[FONT_TYPES.length];

 public int cursor;
 public int type;

 public String title;
 public String[] text;
 /**
  * Stays true except for the types the constructor lists.
  */
 public boolean rendersText = true;
 public Menu next;
 public Menu previous;

 public Menu(String title, String text[], int type)
 {
  this.title = title;
  this.text = text;
  this.type = type;

  if (type == TEXT_INPUT) rendersText = false;
  else if (type == TEXT_INPUT_NUMERIC) rendersText = false;
  else if (type == BRAIN_COMPARE_PROFILE) rendersText = false;
  else if (type == BRAIN_CALENDAR) rendersText = false;
  else if (type == BRAIN_GRAPHS) rendersText = false;
  else if (type == LOAD_PROFILE) rendersText = false;
  else if (type == DELETE_PROFILE) rendersText = false;
  else if (type == VIEW_ONLINE_LEADERBOARD) rendersText = false; 
  else if(type == MENU_TITLE_DIALOGUE) rendersText = false;
  else if(type == CONFIRM_BROWSER) rendersText = false;
 }

 /**
  * Requires text to be non-null.
  */
 public int length()
 {
  return text.length;
 }

 /**
  * Overwrites the item under the cursor, so cursor must lie within the bounds of text.
  */
 public void updateItem(String item)
 {
  text[cursor] = item;
 }
}
