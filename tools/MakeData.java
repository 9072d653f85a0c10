/*
 * Builds the app's raw resources: main reads each "int NAME = number;" constant of Resources.java
 * into ID, writes a bodiless res<N>.bin for every number 0..658, and the section writers then
 * overwrite the numbers they know by name, ending with ref.bin, which pairs sprite keys with the
 * resource numbers gathered in REF. Order matters in two places: texts must run before fonts,
 * because it sets charset, the glyph list every font sheet draws, and each writer must finish with
 * bytes() before the next data() call, since data() replaces the one shared buffer that bytes()
 * reads.
 */
import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Writes every raw data file of the app into src/main/res/raw: placeholder art (one plain shape per
 * image, a word on buttons), bitmap fonts rendered from the machine's DejaVu fonts, the language
 * files from tools/text, sprites, puzzles and short tones. Run by hand from the project root:
 * java tools/MakeData.java (needs oggenc for the sounds).
 */
public class MakeData
{
	/**
	 * Resolved against the working directory, so output lands in the right place only when run
	 * from the project root; the folder must already exist, as Files.write creates none.
	 */
	static final Path RAW = Paths.get("src/main/res/raw");
	/**
	 * Resource name to number, filled at start from Resources.java; res(String) and every image,
	 * sprite and puzzle lookup go through it, and a name missing from it gives null, which throws
	 * when unboxed.
	 */
	static final Map<String, Integer> ID = new HashMap<>();
	static final String FONTS = "/usr/share/fonts/truetype/dejavu/";
	/**
	 * LANGS[i] names both the tools/text/<lang>.txt read and the <lang>.dat written, and
	 * LANG_NAMES[i] is its label, so the two arrays keep one order.
	 */
	static final String[] LANGS = {"lang", "de", "nl", "cs"};
	static final String[] LANG_NAMES = {"English (en)", "Deutsch (de)", "Nederlands (nl)", "\u010ce\u0161tina (cs)"};
	/**
	 * Pairs of (String hash of a sprite key, resource number), added by the sprite writers and
	 * written last to ref.bin.
	 */
	static final List<int[]> REF = new ArrayList<>();
	/**
	 * The sorted glyph list built by texts and drawn by every font.
	 */
	static String charset;

	public static void main(String[] args) throws Exception
	{
		System.setProperty("java.awt.headless", "true");
		// The pattern takes only plain digits, so a constant given as an expression or a negative
		// number is not read.
		Matcher m = Pattern.compile("int (\\w+) = (\\d+);").matcher(read("src/main/java/com/nordanix/games/BrainGeniusDeluxe/Resources.java"));
		while (m.find()) ID.put(m.group(1), Integer.parseInt(m.group(2)));
		// Every number from 0 to 658 gets a file first, so a resource that no section writes still
		// exists, holding only the four-byte prefix res adds.
		for (int n = 0; n <= 658; n++) res(n, new byte[0]);
		texts();
		images();
		fonts();
		sprites();
		puzzles();
		sounds();
		DataOutputStream out = data();
		// ref.bin is the pair count followed by each key and resource number, all as big-endian
		// ints.
		out.writeInt(REF.size());
		for (int[] r : REF) { out.writeInt(r[0]); out.writeInt(r[1]); }
		write("ref.bin", bytes(out));
	}

	//-------------------------------------------------------------------------
	//	Files
	//-------------------------------------------------------------------------
	static String read(String f) throws IOException
	{
		// The path is relative to the working directory and the whole file is decoded as UTF-8.
		return new String(Files.readAllBytes(Paths.get(f)), StandardCharsets.UTF_8);
	}

	static void write(String name, byte[] b) throws IOException
	{
		Files.write(RAW.resolve(name), b);
	}

	static void res(int id, byte[] body) throws IOException
	{
		// Every resource file is its body after four zero bytes; an empty body gives a 4-byte
		// file.
		byte[] b = new byte[body.length + 4];
		System.arraycopy(body, 0, b, 4, body.length);
		write("res" + id + ".bin", b);
	}

	static void res(String name, byte[] body) throws IOException
	{
		// A name absent from ID gives null here, and unboxing it to int throws
		// NullPointerException.
		res(ID.get(name), body);
	}

	static ByteArrayOutputStream buf;

	static DataOutputStream data()
	{
		// Each call replaces the shared buffer, so a stream from an earlier call no longer feeds
		// what bytes() returns.
		buf = new ByteArrayOutputStream();
		return new DataOutputStream(buf);
	}

	static byte[] bytes(DataOutputStream out) throws IOException
	{
		out.flush();
		// Returns the shared buffer's content rather than anything taken from the given stream, so
		// it matches only the stream from the latest data() call.
		return buf.toByteArray();
	}

	static byte[] png(BufferedImage img) throws IOException
	{
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		ImageIO.write(img, "png", b);
		return b.toByteArray();
	}

	//-------------------------------------------------------------------------
	//	Text: tools/text/<lang>.txt holds "index<TAB>text" lines, \n for a break
	//-------------------------------------------------------------------------
	static final List<String[]> TEXTS = new ArrayList<>();

	static void texts() throws IOException
	{
		// A TreeSet keeps the glyphs sorted by char value and free of repeats, starting with
		// printable ASCII 33..126 and the characters of the language labels; the space, 32, is
		// never added.
		TreeSet<Character> chars = new TreeSet<>();
		for (char c = 33; c < 127; c++) chars.add(c);
		for (String n : LANG_NAMES) for (char c : n.toCharArray()) chars.add(c);
		for (String lang : LANGS)
		{
			// Each language file must fill all 396 slots: a missing one throws below, a number of
			// 396 or more throws ArrayIndexOutOfBoundsException, a line with no tab makes
			// substring(0, -1) throw, and a repeated number keeps its last line.
			String[] t = new String[396];
			for (String line : read("tools/text/" + lang + ".txt").split("\n"))
			{
				if (line.isEmpty() || line.startsWith("#")) continue;
				int tab = line.indexOf('\t');
				// The two characters backslash and n in the file become a real line break.
				t[Integer.parseInt(line.substring(0, tab))] = line.substring(tab + 1).replace("\\n", "\n");
			}
			DataOutputStream out = data();
			out.writeInt(t.length);
			for (int i = 0; i < t.length; i++)
			{
				if (t[i] == null) throw new IllegalStateException(lang + " lacks text " + i);
				// writeUTF stores a two-byte length and modified UTF-8, so one text over 65535
				// encoded bytes throws.
				out.writeUTF(t[i]);
				// Both case forms are kept, so a text with é also puts É into every font.
				for (char c : t[i].toCharArray()) if (c > 32) { chars.add(c); chars.add(Character.toUpperCase(c)); }
			}
			write(lang + ".dat", bytes(out));
			TEXTS.add(t);
		}
		StringBuilder sb = new StringBuilder();
		for (char c : chars) sb.append(c);
		charset = sb.toString();
		DataOutputStream out = data();
		out.writeInt(LANGS.length);
		// multi.dat holds the count, then all labels, then all file names, both lists in LANGS
		// order.
		for (String n : LANG_NAMES) out.writeUTF(n);
		for (String l : LANGS) out.writeUTF(l + ".dat");
		write("multi.dat", bytes(out));
	}

	//-------------------------------------------------------------------------
	//	Placeholder art
	//-------------------------------------------------------------------------
	/**
	 * NAME frameW frameH frames(N or CxR) shape colours(hex[,hex..]) [words|..]. Frames without a
	 * colour each step the hue on from the first. Shapes: rect, oval, round, tri, box (1-px grey
	 * border, for jigsaw sides), none.
	 */
	static final String SPECS =
		// menus and chalkboard
		"MENU_BACKGROUND_PNG 320 480 1 rect 1f4d2e\n" +
		"MENU_SIDE_PNG 14 480 1 rect 8b5a2b\n" +
		"MENU_BOTTOM_PNG 320 24 1 rect 6e4420\n" +
		"MENU_CORNER_PNG 24 24 1 rect 4a2c12\n" +
		"MENU_WIPE_PNG 40 14 1 round 3a6ea5\n" +
		"RED_CHALK_PNG 26 6 1 round d83030\n" +
		"WHITE_CHALK_PNG 26 6 1 round f4f4f4\n" +
		"GAMEBG_PNG 320 480 1 rect 24416e\n" +
		"GAMEBGTOP_PNG 320 44 1 rect 102a52\n" +
		"SPLASH_PNG 280 200 1 round 6a2c8e\n" +
		"PROFILEHEADER_PNG 320 64 1 rect b8d4e8\n" +
		"PRESENTERGRAPH_PNG 60 80 1 oval e8e0d0\n" +
		"MENU_PRESENTERSPEACH_PNG 200 60 1 round ffffff\n" +
		"BRAIN_SUMMARY_BOTTOM_PNG 200 140 1 oval f0a0b0\n" +
		"BRAIN_SUMMARY_BOTTOM_MASK_PNG 200 140 1 oval ffffff\n" +
		"SUMMARYBRAIN_PNG 200 140 1 oval f0a0b0\n" +
		"UNLOCKED_PNG 28 28 1 round f0c020\n" +
		"TICK_PNG 24 24 2 oval 9a9a9a,2fb34a\n" +
		"MEDALS_SMALL_PNG 20 20 3 oval cd7f32,c0c0c0,ffd700\n" +
		"MEDALS_PNG 48 48 3 oval cd7f32,c0c0c0,ffd700\n" +
		"CALARROWS_PNG 24 24 2 tri e0e0e0 <|>\n" +
		"ICONS_PNG 30 30 8 round e05050,e0a030,4080e0,40b060,803030,806020,304a80,306040\n" +
		"MENUICONS_PNG 28 28 22 round ffd040,ffd040,ffd040,ffd040,ffd040,ffd040,ffd040,ffd040,ffd040,ffd040,ffd040,4a6a8a,4a6a8a,4a6a8a,4a6a8a,4a6a8a,4a6a8a,4a6a8a,4a6a8a,4a6a8a,4a6a8a,4a6a8a D|S|L|P|C|?|i|X|+|B|T|D|S|L|P|C|?|i|X|+|B|T\n" +
		"TIPS_PNG 44 26 13 round 3a8a3a OK|BACK|DOWN|UP|LEFT|RIGHT|PRESS|DEL|TRASH|BLOCK|CROSS|MOVE|ZOOM\n" +
		"TIPS_SELECTED_PNG 44 26 13 round e8c020 OK|BACK|DOWN|UP|LEFT|RIGHT|PRESS|DEL|TRASH|BLOCK|CROSS|MOVE|ZOOM\n" +
		"KEYBOARD_BUTTONS_PNG 251 246 1 keyboard 1d3a5a\n" +
		"KEYBOARD_BUTTONS_PRESSED_PNG 69 36 5x2 round e8c020 0|1|2|3|4|5|6|7|8|9\n" +
		"KEYBOARD_ICON_PNG 44 30 1 round 3a6ea5 123\n" +
		// category and exercise backgrounds
		"BACKGROUND_CALCULATION_PNG 295 263 1 rect 2a5078\n" +
		"BACKGROUND_CHEMICALS_PNG 295 263 1 rect 3c5a3c\n" +
		"BACKGROUND_CONSTELLATIONS_PNG 295 263 1 rect 0c1030\n" +
		"BACKGROUND_CRATEROTATE_PNG 295 263 1 rect 5a4a30\n" +
		"BACKGROUND_FALL_PNG 295 263 1 rect 7aa0c8\n" +
		"BACKGROUND_FASTFOOD_PNG 295 263 1 rect a04830\n" +
		"BACKGROUND_FIZZYFLAT_PNG 295 263 1 rect 2c6a8a\n" +
		"BACKGROUND_FRUITBOX_PNG 295 263 1 rect 6a8a3a\n" +
		"BACKGROUND_HOUSES_PNG 295 263 1 rect 18204a\n" +
		"BACKGROUND_LOGIC_PNG 295 263 1 rect 4a3a6a\n" +
		"BACKGROUND_MEMORY_PNG 295 263 1 rect 6a3a4a\n" +
		"BACKGROUND_OBSERVATION_PNG 295 263 1 rect 3a5a6a\n" +
		"BACKGROUND_PERFECTPOUR_PNG 295 263 1 rect 5a7a9a\n" +
		"BACKGROUND_SCALES_PNG 295 263 1 rect 4a4a4a\n" +
		"BACKGROUND_SPOTLIGHT_PNG 295 263 1 rect 101010\n" +
		"BACKGROUND_TANGRAM_PNG 295 263 1 rect 3a4a5a\n" +
		"SLIDINGPUZZLE_BACKGROUND_PNG 320 480 1 rect 30506a\n" +
		"SUDOKU_BACKGROUND_PNG 320 480 1 rect 405060\n" +
		"MOVINGNUMBERS_BG_PNG 295 263 1 rect 20587a\n" +
		"STARFIELD_UFO_PNG 295 263 1 rect 080818\n" +
		"TOYROOM_PNG 295 263 1 rect 8a6a4a\n" +
		"HOUSEBG_PNG 295 263 1 rect 3a6a9a\n" +
		"SPIDERWEB_PNG 240 240 1 oval 30304a\n" +
		"PUZZLE_PNG 300 300 1 oval e07030\n" +
		"SUDOKU_PANEL_PNG 297 297 1 rect f4f4f4\n" +
		"CROSSPIX_TOPPANEL_PNG 320 40 1 rect 30506a\n" +
		// shared in-game art
		"TIMER_PNG 30 30 1 oval f0f0f0\n" +
		"TIMERBAR_PNG 200 12 1 rect 40c040\n" +
		"ROUND_PNG 18 18 2 oval 707070,f0c020\n" +
		"GOOD_PNG 64 64 1 oval 30c040\n" +
		"TIMEUP_PNG 64 64 1 oval e03030\n" +
		"COUNTBUBBLE_PNG 90 90 1 oval ffffff\n" +
		"COUNTDOWN_1_PNG 80 80 1 oval e03030 1\n" +
		"COUNTDOWN_2_PNG 80 80 1 oval e0a030 2\n" +
		"COUNTDOWN_3_PNG 80 80 1 oval 30c040 3\n" +
		"CLIPBOARD_PNG 240 300 1 rect e8dcb8\n" +
		"NOTPADPIECE_PNG 200 60 1 rect f8f4d8\n" +
		"SPEECHBUBBLE_PNG 200 80 1 round ffffff\n" +
		// observation exercises
		"LENS_B_PNG 120 120 1 oval f0e8c0\n" +
		"LENS_M_PNG 90 90 1 oval f0e8c0\n" +
		"LENS_S_PNG 64 64 1 oval f0e8c0\n" +
		"BALLS_PNG 32 32 5 oval e04040 1|2|3|4|5\n" +
		"STAR_PNG 16 16 1 oval fff4a0\n" +
		// memory exercises
		"FOOD_SMALL_PNG 32 32 6 round e0a030\n" +
		"FOOD_LARGE_PNG 48 48 6 round e0a030\n" +
		"PHONESCREEN_PNG 220 60 1 round c8e8c0\n" +
		"TOYS_SMALL_PNG 32 32 6 oval e05080\n" +
		"HOUSE_PNG 120 110 1 rect c06040\n" +
		"PARTY_ARROWS_PNG 44 24 2 round 40c040,e04040 IN|OUT\n" +
		"WINDOWS_PNG 40 40 2 rect 303848,f8e070\n" +
		// calculation exercises
		"CRATE_BOTTOM_PNG 48 20 1 rect 8a5a2a\n" +
		"CRATE_TOP_PNG 48 20 1 rect b07a3a\n" +
		"CARD_PNG 48 64 1 round 3050a0\n" +
		"CARDS_FLIP1_PNG 36 64 1 round 8090c0\n" +
		"CARDS_FLIP2_PNG 24 64 1 round 8090c0\n" +
		"CARDS_FLIP3_PNG 12 64 1 round 8090c0\n" +
		"CARDS_FLIP4_PNG 4 64 1 rect 8090c0\n" +
		// reasoning exercises: the tubes with how full they are
		"SPIDER_PNG 24 24 1 oval e09030\n" +
		"TESTTUBE_0_PNG 44 76 1 round e8f0f8 0\n" +
		"TESTTUBE_1_4_PNG 44 76 1 round b0d0f0 1/4\n" +
		"TESTTUBE_2_4_PNG 44 76 1 round 80b0e8 1/2\n" +
		"TESTTUBE_3_4_PNG 44 76 1 round 5090e0 3/4\n" +
		"TESTTUBE_FULL_PNG 44 76 1 round 2060c8 1\n" +
		// Tangram, Fizzy Flat, Perfect Pour, Crate Rotate
		"TANGRAM_TILE00_PNG 100 100 1 tri e04040\n" +
		"TANGRAM_TILE01_PNG 100 100 1 tri 4060e0\n" +
		"TANGRAM_TILE02_PNG 70 70 1 tri 40b040\n" +
		"TANGRAM_TILE03_PNG 50 50 1 tri e0c030\n" +
		"TANGRAM_TILE04_PNG 50 50 1 tri b040c0\n" +
		"TANGRAM_TILE05_PNG 50 50 1 rect 30c0c0\n" +
		"TANGRAM_TILE06_PNG 100 50 1 para e08030\n" +
		"TANGRAM_SELECTED_TILE00_PNG 100 100 1 tri ffffff\n" +
		"TANGRAM_SELECTED_TILE01_PNG 100 100 1 tri ffffff\n" +
		"TANGRAM_SELECTED_TILE02_PNG 70 70 1 tri ffffff\n" +
		"TANGRAM_SELECTED_TILE03_PNG 50 50 1 tri ffffff\n" +
		"TANGRAM_SELECTED_TILE04_PNG 50 50 1 tri ffffff\n" +
		"TANGRAM_SELECTED_TILE05_PNG 50 50 1 rect ffffff\n" +
		"TANGRAM_SELECTED_TILE06_PNG 100 50 1 para ffffff\n" +
		"TANGRAM_TOUCHBAR_PNG 44 44 7 round e04040,4060e0,40b040,e0c030,b040c0,30c0c0,e08030 1|2|3|4|5|6|7\n" +
		"TANGRAM_TOUCHBAR_SELECTED_PNG 44 44 7 round ffffff 1|2|3|4|5|6|7\n" +
		"BOTTLE_FIZZY_PNG 120 240 1 ring e0e8f0\n" +
		"BOTTLE_MASK_FIZZY_PNG 120 240 1 hole ffffff\n" +
		"BUBBLE_BIG_FIZZY_PNG 40 40 1 oval ffffff\n" +
		"BUBBLE_MEDIUM_FIZZY_PNG 26 26 1 oval ffffff\n" +
		"BUBBLE_SMALL_FIZZY_PNG 14 14 1 oval ffffff\n" +
		"MILK_BOTTLE_PNG 295 263 1 ring:92,20,110,235 203040\n" +
		"MILK_BOTTLE_MASK_PNG 295 263 1 hole:92,20,110,235 ffffff\n" +
		"MILK_FLUID_PNG 110 240 1 rect fafaf0\n" +
		"MILK_GLASS_PNG 295 263 1 ring:104,172,90,80 203040\n" +
		"MILK_GLASS_MASK_PNG 295 263 1 hole:104,172,90,80 ffffff\n" +
		"CRATE_ROTATE_BIG_BOX_00_PNG 60 60 1 rect c04040\n" +
		"CRATE_ROTATE_BIG_BOX_01_PNG 60 60 1 rect 40a040\n" +
		"CRATE_ROTATE_BIG_BOX_02_PNG 60 60 1 rect 4060c0\n" +
		"CRATE_ROTATE_MEDIUM_BOX_00_PNG 45 45 1 rect c04040\n" +
		"CRATE_ROTATE_MEDIUM_BOX_01_PNG 45 45 1 rect 40a040\n" +
		"CRATE_ROTATE_MEDIUM_BOX_02_PNG 45 45 1 rect 4060c0\n" +
		"CRATE_ROTATE_SMALL_BOX_00_PNG 36 36 1 rect c04040\n" +
		"CRATE_ROTATE_SMALL_BOX_01_PNG 36 36 1 rect 40a040\n" +
		"CRATE_ROTATE_SMALL_BOX_02_PNG 36 36 1 rect 4060c0\n" +
		"CRATE_ROTATE_CONTAINER_PNG 180 180 1 rect 5a4a30\n" +
		// CrossPix
		"BLOCKGREEN_08X08_PNG 8 8 1 rect 30a040\n" +
		"BLOCKGREEN_12X12_PNG 12 12 1 rect 30a040\n" +
		"BLOCKGREEN_13X13_PNG 13 13 1 rect 30a040\n" +
		"BLOCKGREEN_16X16_PNG 16 16 1 rect 30a040\n" +
		"BLOCKGREEN_18X18_PNG 18 18 1 rect 30a040\n" +
		"PUZZLES_5_PNG 5 5 5 rect e05050\n" +
		"PUZZLES_10_PNG 10 10 5 rect e05050\n" +
		"PUZZLES_15_PNG 15 15 5 rect e05050\n" +
		"CROSSPIX_CROSS5_PNG 45 45 1 tri c03030\n" +
		"CROSSPIX_CROSS10_PNG 22 22 1 tri c03030\n" +
		"CROSSPIX_CROSS15_PNG 15 15 1 tri c03030\n" +
		"CROSSPIX_FLOATINGFRAME5_PNG 45 45 1 round f0c020\n" +
		"CROSSPIX_FLOATINGFRAME10_PNG 22 22 1 round f0c020\n" +
		"CROSSPIX_FLOATINGFRAME15_PNG 15 15 1 round f0c020\n" +
		"CROSSPIX_GAMEGRID5X5_PNG 320 480 1 board e8eef4\n" +
		"CROSSPIX_GAMEGRID10X10_PNG 320 480 1 board e8eef4\n" +
		"CROSSPIX_GAMEGRID15X15_PNG 320 480 1 board e8eef4\n" +
		// the cursor's row and column over the clues: one tile (45, 22, 15 px) by the clue area, dark under the white clues
		"CROSSPIX_LEFTPANYELLOW5_PNG 72 45 1 rect 8a6a00\n" +
		"CROSSPIX_LEFTPANYELLOW10_PNG 77 22 1 rect 8a6a00\n" +
		"CROSSPIX_LEFTPANYELLOW15_PNG 75 15 1 rect 8a6a00\n" +
		"CROSSPIX_TOPPANYELLOW5_PNG 45 72 1 rect 8a6a00\n" +
		"CROSSPIX_TOPPANYELLOW10_PNG 22 77 1 rect 8a6a00\n" +
		"CROSSPIX_TOPPANYELLOW15_PNG 15 75 1 rect 8a6a00\n" +
		// Jigsaw
		"BG_PNG 320 480 1 rect 304860\n" +
		"FINGER_PNG 30 30 1 oval f0d0b0\n" +
		"FRAME_EASY_PNG 260 320 1 rect 8a5a30\n" +
		"FRAME_MEDIUM_PNG 260 320 1 rect 8a5a30\n" +
		"FRAME_HARD_PNG 260 320 1 rect 8a5a30\n" +
		"HIGHLIGHT_QUESTION_PNG 64 64 1 round f0c020\n" +
		"HIGHLIGHT_SCROLLBAR_PNG 64 64 2 round f0c020,30a0e0\n" +
		"LEFTARROW_PNG 30 40 1 tri e0e0e0 <\n" +
		"RIGHTARROW_PNG 30 40 1 tri e0e0e0 >\n" +
		"SELECTIONBAR_PNG 320 80 1 rect 203040\n" +
		"JIGSAW_CAVE_PNG 244 305 1 oval 8a6a4a\n" +
		"JIGSAW_DINO_PNG 244 305 1 oval 4a8a3a\n" +
		"JIGSAW_SPACE_PNG 244 305 1 oval 2a2a6a\n" +
		"JIGSAW_UNDERWATER_PNG 244 305 1 oval 2a7a9a\n" +
		// sprites' sheets (keys in ref.bin)
		"MENU_CHARACTER0_PNG 170 176 2 figure f4f0e8,dcd4c4\n" +
		"MENU_CHARACTER1_PNG 36 36 4 oval f0c020\n";

	static void images() throws IOException
	{
		Map<String, String> specs = new HashMap<>();
		// Specs are keyed by the word before the first space; the entries added below are keyed by
		// resource name but may carry another first word, which draw never reads.
		for (String line : SPECS.split("\n")) specs.put(line.substring(0, line.indexOf(' ')), line);
		for (String side : new String[] {"_30", "_41", "_61"})
		{
			// The side name gives the square size, so _41_SIDE_LEFT_PNG becomes the spec
			// _41_SIDE_LEFT_PNG 41 41 1 box d0b080.
			int p = Integer.parseInt(side.substring(1));
			for (String k : new String[] {"DOWN", "FEMALE_DOWN", "FEMALE_LEFT", "FEMALE_RIGHT", "FEMALE_UP", "LEFT",
					"MALE_DOWN", "MALE_LEFT", "MALE_RIGHT", "MALE_UP", "RIGHT", "UP"})
			{
				specs.put(side + "_SIDE_" + k + "_PNG", side + "_SIDE_" + k + "_PNG " + p + " " + p + " 1 box d0b080");
			}
		}
		// Spotlight's 25 shapes: five forms in five colours; UFOs blink through three shades; aliens and men
		String[] forms = {"rect", "oval", "round", "tri", "para"}, colours = {"e04040", "40a0e0", "40c040", "f0c020", "b050d0"};
		// Form is i % 5 and colour i / 5, so SHAPE_07_PNG (i = 6) is an oval in 40a0e0 and
		// SHAPE_25_PNG a parallelogram in b050d0.
		for (int i = 0; i < 25; i++) specs.put(String.format("SHAPE_%02d_PNG", i + 1), String.format("SHAPE 32 32 1 %s %s", forms[i % 5], colours[i / 5]));
		for (int i = 0; i < 12; i++)
		{
			// Three frames per heading, DOWN for i 0..2 through UP for 9..11; DOWN and UP ships
			// are 24 wide and 36 high, LEFT and RIGHT ones the other way round, and the frame
			// number picks the shade.
			String dir = new String[] {"DOWN", "LEFT", "RIGHT", "UP"}[i / 3], size = (i < 3 || i >= 9) ? "24 36" : "36 24";
			specs.put("SHIP" + dir + "_0" + (i % 3 + 1) + "_PNG", "SHIP " + size + " 1 oval " + new String[] {"90e090", "60c0a0", "40a0c0"}[i % 3]);
		}
		for (int i = 0; i < 6; i++)
		{
			specs.put("ALIEN" + (i + 1) + "_PNG", "ALIEN 36 28 1 oval " + new String[] {"50d050", "30b080", "80d030", "50c0c0", "a0d050", "30a050"}[i]);
			// i 0..2 give MAN_DRESSED_01..03 and i 3..5 give MAN_PANTS_01..03, each in its own
			// colour.
			specs.put("MAN_" + ((i < 3) ? "DRESSED" : "PANTS") + "_0" + (i % 3 + 1) + "_PNG", "MAN 20 44 1 round " + new String[] {"3050a0", "5050d0", "304070", "c08040", "a06030", "d0a060"}[i]);
		}
		// cards and bubbles with their digits
		for (int d = 0; d < 10; d++)
		{
			specs.put("CARD_" + d + "_PNG", "CARD 48 64 1 round ffffff " + d);
			specs.put("MOVINGSUM_" + d + "_PNG", "BUBBLE 36 36 1 oval 80c8f0 " + d);
		}
		// Every _PNG constant gets an image: its spec if one is set, else a leaf oval, else a
		// 32x32 oval in a hue taken from its name; each goes to its own file, so the HashMap's
		// order does not matter.
		for (Map.Entry<String, Integer> e : ID.entrySet())
		{
			String name = e.getKey();
			if (!name.endsWith("_PNG") || e.getValue() < 0) continue;
			String spec = specs.get(name);
			// Matches names such as LEAF_3_ORANGE_PNG or LEAF_3_ORANGE2_PNG; only the colour word
			// picks the fill.
			Matcher leaf = Pattern.compile("LEAF_\\d_(BROWN|ORANGE|YELLOW)2?_PNG").matcher(name);
			if (spec == null && leaf.matches())
			{
				spec = name + " 26 30 1 oval " + (leaf.group(1).equals("BROWN") ? "7a4018" : leaf.group(1).equals("ORANGE") ? "ff8020" : "ffe030");
			}
			if (spec == null)
			{
				// The mask clears the sign bit so the remainder stays in 0..359, and
				// String.hashCode is fixed by the language, so a name gets the same hue on every
				// run.
				int h = (name.hashCode() & 0x7FFFFFFF) % 360;
				spec = name + " 32 32 1 oval " + Integer.toHexString(Color.HSBtoRGB(h / 360f, 0.6f, 0.85f) & 0xFFFFFF);
			}
			// Overwrites the bodiless file main wrote for this number.
			res(e.getValue(), png(draw(spec.split(" "))));
		}
		// These go straight to named files without the four-byte prefix res adds, and the last two
		// into the drawable folder instead of raw.
		write("logo.png", png(draw("LOGO 240 90 1 round 8e2c6a".split(" "))));
		write("logo_de.png", png(draw("LOGO 240 90 1 round 2c6a8e".split(" "))));
		write("brand0.png", png(draw("BRAND 200 100 1 rect d06020".split(" "))));
		ImageIO.write(draw("BG 8 8 1 rect dce6f0".split(" ")), "png", new File("src/main/res/drawable/background_input.png"));
		ImageIO.write(draw("ICON 48 48 1 round f0a020".split(" ")), "png", new File("src/main/res/drawable/i.png"));
	}

	static BufferedImage draw(String[] s)
	{
		// s[1] and s[2] are one frame's size and s[3] the frame count or a CxR grid; the sheet
		// holds frames left to right, then row by row.
		int fw = Integer.parseInt(s[1]), fh = Integer.parseInt(s[2]);
		int cols = 1, rows = 1;
		// For 69 36 5x2 that is 5 columns and 2 rows, ten frames on a 345x72 sheet.
		if (s[3].contains("x")) { cols = Integer.parseInt(s[3].split("x")[0]); rows = Integer.parseInt(s[3].split("x")[1]); }
		else cols = Integer.parseInt(s[3]);
		String[] colours = s[5].split(",");
		// Words are split on |, one per frame; frames past the list get none.
		String[] words = (s.length > 6) ? s[6].split("\\|") : null;
		BufferedImage img = new BufferedImage(fw * cols, fh * rows, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		for (int k = 0; k < cols * rows; k++)
		{
			int x = (k % cols) * fw, y = (k / cols) * fh;
			Color c;
			if (k < colours.length) c = new Color(Integer.parseInt(colours[k], 16));
			else
			{
				// The hue moves by 0.13 times the frame index from the first colour, not from the
				// frame before, so in FOOD_SMALL_PNG frame 5 lies 0.65 round the wheel; HSBtoRGB
				// keeps only the fraction of the hue, so steps past 1 wrap.
				float[] hsb = Color.RGBtoHSB((Integer.parseInt(colours[0], 16) >> 16) & 255, (Integer.parseInt(colours[0], 16) >> 8) & 255, Integer.parseInt(colours[0], 16) & 255, null);
				c = new Color(Color.HSBtoRGB(hsb[0] + k * 0.13f, hsb[1], hsb[2]));
			}
			g.setColor(c);
			// a vessel (ring) and its mask (hole: opaque but for the vessel's inside) lie in the frame, or at x,y,w,h given after a colon
			int[] v = s[4].contains(":") ? Arrays.stream(s[4].split(":")[1].split(",")).mapToInt(Integer::parseInt).toArray() : new int[] {0, 0, fw, fh};
			switch (s[4].split(":")[0])
			{
				case "ring":
					g.setStroke(new BasicStroke(6));
					// The 6-px stroke is centred on its path, so an inset of 3 keeps its outer
					// edge on the area's edge and its inner edge 6 px in.
					g.drawRoundRect(x + v[0] + 3, y + v[1] + 3, v[2] - 6, v[3] - 6, 24, 24);
					break;
				case "hole":
					// The mask is the whole frame opaque with a rounded hole cleared 6 px in,
					// starting where the ring's stroke ends on the inside when both are given the
					// same area.
					g.fillRect(x, y, fw, fh);
					g.setComposite(AlphaComposite.Clear);
					g.fillRoundRect(x + v[0] + 6, y + v[1] + 6, v[2] - 12, v[3] - 12, 18, 18);
					// The default composite comes back so the words and later frames draw
					// normally.
					g.setComposite(AlphaComposite.SrcOver);
					break;
				case "rect": g.fillRect(x, y, fw, fh); break;
				case "oval": g.fillOval(x, y, fw, fh); break;
				case "round": g.fillRoundRect(x, y, fw, fh, Math.min(fw, fh) / 2, Math.min(fw, fh) / 2); break;
				// A right triangle with its right angle at the frame's bottom left.
				case "tri": g.fillPolygon(new int[] {x, x, x + fw}, new int[] {y, y + fh, y + fh}, 3); break;
				// The top edge runs from the middle to the right, the bottom edge from the left to
				// the middle.
				case "para": g.fillPolygon(new int[] {x + fw / 2, x + fw, x + fw / 2, x}, new int[] {y, y, y + fh, y + fh}, 4); break;
				// the screen area where CrossPix lays its grid (x 84..89, y 180, 225 px square)
				case "board": g.fillRect(x + 84, y + 180, 226, 226); break;
				// A full-height rounded bar 74 px wide, ending 4 px short of the frame's right
				// edge.
				case "figure": g.fillRoundRect(x + fw - 78, y, 74, fh, 36, 36); break;
				case "keyboard":
					// a panel with the 3x3 digit buttons and the 0 below, where Engine.paintKeyboard puts them
					g.fillRoundRect(x, y, fw, fh, 16, 16);
					g.setFont(new Font("DejaVu Sans", Font.BOLD, 20));
					for (int key = 0; key < 10; key++)
					{
						// Keys 1..9 fill a 3x3 grid at 83 px across and 57 px down, and 0 sits
						// under the middle column: key 5 lands at (91, 75), key 0 at (91, 189),
						// and the right edge of the last column, 8 + 2·83 + 69 = 243, stays inside
						// the 251-px panel.
						int bx = 8 + ((key == 0) ? 1 : (key - 1) % 3) * 83, by = 18 + ((key == 0) ? 3 : (key - 1) / 3) * 57;
						// The colour is set again for each key because the digit before left it
						// white.
						g.setColor(new Color(0x3a6ea5));
						g.fillRoundRect(bx, by, 69, 36, 12, 12);
						g.setColor(Color.WHITE);
						g.drawString("" + key, bx + 29, by + 25);
					}
					break;
				case "box":
					g.fillRect(x, y, fw, fh);
					g.setColor(new Color(0x808080));
					g.drawRect(x, y, fw - 1, fh - 1);
					break;
				default: break;
			}
			if (words != null && k < words.length)
			{
				// A weighted brightness (3:6:1 of red, green, blue) over 140 gives black words,
				// else white: e8c020 gives 188 and black, 3a8a3a gives 106 and white.
				boolean dark = (c.getRed() * 3 + c.getGreen() * 6 + c.getBlue()) / 10 > 140;
				g.setColor(dark ? Color.BLACK : Color.WHITE);
				// Text starts at two thirds of the frame height, at most 18, and shrinks a point
				// at a time until it fits in the frame less 2 px or reaches 6; a word still too
				// wide at 6 is drawn anyway.
				int size = Math.min(fh * 2 / 3, 18);
				g.setFont(new Font("DejaVu Sans", Font.BOLD, size));
				FontMetrics fm = g.getFontMetrics();
				while (fm.stringWidth(words[k]) > fw - 2 && size > 6)
				{
					g.setFont(new Font("DejaVu Sans", Font.BOLD, --size));
					fm = g.getFontMetrics();
				}
				// Centred across by the measured width and down by placing the line box in the
				// middle, then dropping to the baseline by the ascent.
				g.drawString(words[k], x + (fw - fm.stringWidth(words[k])) / 2, y + (fh - fm.getHeight()) / 2 + fm.getAscent());
			}
		}
		g.dispose();
		return img;
	}

	//-------------------------------------------------------------------------
	//	Bitmap fonts: a BFT header (res N) and a glyph sheet (res N+1)
	//-------------------------------------------------------------------------
	static void fonts() throws Exception
	{
		// Each call writes <NAME>_BFT and <NAME>_PNG, so both names must be in Resources.java, and
		// charset must already be set by texts.
		font("BARFONT", "DejaVuSans-Bold.ttf", 16, 0xFFFFFF);
		font("FINALFONT", "DejaVuSans-Bold.ttf", 30, 0xFFD040);
		font("FONT", "DejaVuSans.ttf", 12, 0x202020);
		font("LARGEFONT", "DejaVuSans-Bold.ttf", 15, 0xF4F4F4);
		font("NOTEPAD_FONT", "DejaVuSans.ttf", 16, 0x202040);
		font("NUMBERFONT", "DejaVuSans-Bold.ttf", 22, 0x101010);
		font("REDLARGEFONT", "DejaVuSans-Bold.ttf", 15, 0xFF5A4A);
		font("SMALLNUMBERFONT", "DejaVuSans-Bold.ttf", 12, 0x404040);
		font("SPIDERWEBFONT", "DejaVuSans-Bold.ttf", 16, 0xF4F4F4);
		font("SUDOKU", "DejaVuSans-Bold.ttf", 22, 0x102040);
		font("TEXTFONT", "DejaVuSans.ttf", 12, 0xF4F4F4);
		font("TITLEHEADER", "DejaVuSans-Bold.ttf", 16, 0xFFFFFF);
	}

	static void font(String name, String file, int size, int rgb) throws Exception
	{
		// A missing font file makes createFont throw and stops the run.
		Font f = Font.createFont(Font.TRUETYPE_FONT, new File(FONTS + file)).deriveFont((float) size);
		// A 1x1 image exists only to get FontMetrics before the sheet's size is known.
		BufferedImage probe = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
		Graphics2D pg = probe.createGraphics();
		pg.setFont(f);
		FontMetrics fm = pg.getFontMetrics();
		// The cell height is ascent plus descent, leaving out the font's leading.
		int h = fm.getAscent() + fm.getDescent();
		int n = charset.length();
		int[] widths = new int[n];
		int total = 0;
		// Each glyph is at least 1 px wide, so a character the font gives no width still gets a
		// cell.
		for (int i = 0; i < n; i++) { widths[i] = Math.max(1, fm.charWidth(charset.charAt(i))); total += widths[i]; }
		// glyphs in rows of at most 1000 px
		int perRow = 1000, x = 0, y = 0;
		int[] gx = new int[n], gy = new int[n];
		for (int i = 0; i < n; i++)
		{
			// A glyph that would cross 1000 px starts a new row h + 4 px lower, leaving 4 px
			// between rows.
			if (x + widths[i] > perRow) { x = 0; y += h + 4; }
			gx[i] = x; gy[i] = y;
			x += widths[i];
		}
		// The sheet is always 1000 px wide and ends at the bottom of the last row.
		BufferedImage sheet = new BufferedImage(perRow, y + h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = sheet.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.setFont(f);
		g.setColor(new Color(rgb));
		for (int i = 0; i < n; i++)
		{
			// The clip keeps any part of a glyph that overhangs its cell off its neighbours.
			g.setClip(gx[i], gy[i], widths[i], h);
			g.drawString(String.valueOf(charset.charAt(i)), gx[i], gy[i] + fm.getAscent());
		}
		g.dispose();
		DataOutputStream out = data();
		// Header bytes 1, the width of W capped at 127, the cell height, 2 and the glyph count;
		// then the charset, one width byte per glyph and each glyph's x and y as shorts, all in
		// charset order.
		out.writeByte(1);
		out.writeByte(Math.min(127, fm.charWidth('W')));
		out.writeByte(h);
		out.writeByte(2);
		out.writeByte(n);
		out.writeUTF(charset);
		for (int i = 0; i < n; i++) out.writeByte(widths[i]);
		for (int i = 0; i < n; i++) { out.writeShort(gx[i]); out.writeShort(gy[i]); }
		// The count went out as a single byte, so 256 glyphs would have stored 0; this check
		// throws before either resource file is written.
		if (n > 255) throw new IllegalStateException("too many glyphs: " + n);
		res(name + "_BFT", bytes(out));
		res(name + "_PNG", png(sheet));
	}

	//-------------------------------------------------------------------------
	//	Sprites: dataMethod 1 (rectangles cut from "<key>.png")
	//-------------------------------------------------------------------------
	static void sprites() throws IOException
	{
		// the presenter: two frames (at rest, talking), six sequences that alternate them
		int[][] seqs = new int[6][];
		// Pairs of frame and time: sequence 0 holds frame 0 at 400, the other five switch frames 0
		// and 1 at 250 each.
		for (int i = 0; i < 6; i++) seqs[i] = (i == 0) ? new int[] {0, 400} : new int[] {0, 250, 1, 250};
		// Two 170-px frames side by side make 340 px, over 255, so sprite writes these rectangles
		// as shorts; the four 36-px loading frames total 144 and go as bytes.
		sprite("Dr_Mentor", "DR_LABABIDI_SG", "MENU_CHARACTER0_PNG", 170, 176, 2, seqs);
		sprite("loading", "LOADING_SG", "MENU_CHARACTER1_PNG", 36, 36, 4, new int[][] {{0, 150, 1, 150, 2, 150, 3, 150}});
		// every other sprite: one image, found by its key, the first picture named like the sprite
		for (Map.Entry<String, Integer> e : ID.entrySet())
		{
			String name = e.getKey();
			if (!name.endsWith("_SG") || name.equals("DR_LABABIDI_SG") || name.equals("LOADING_SG")) continue;
			String prefix = name.substring(0, name.length() - 3);
			// The smallest-numbered _PNG starting with the sprite's prefix wins; with none, the
			// sprite keeps CURSOR_PNG's image, which must be in ID.
			int image = ID.get("CURSOR_PNG");
			for (Map.Entry<String, Integer> p : ID.entrySet())
			{
				if (p.getKey().startsWith(prefix) && p.getKey().endsWith("_PNG") && p.getValue() >= 0) image = Math.min(image, p.getValue());
			}
			// The key is the String hash of the lower-case prefix plus .png, so X_SG gives the
			// hash of x.png.
			int key = (prefix.toLowerCase() + ".png").hashCode();
			DataOutputStream out = data();
			// A one-image record: the first byte is 0 where sprite writes 1, the image key stands
			// where sprite writes rectangles, and one sequence of one step shows frame 0 for 100.
			out.writeByte(0);
			out.writeBoolean(false);
			out.writeShort(1);
			out.writeInt(key);
			out.writeShort(1);
			out.writeByte(0); out.writeByte(0);
			out.writeByte(1);
			out.writeByte(1); out.writeByte(0); out.writeByte(0); out.writeByte(0); out.writeBoolean(false);
			out.writeByte(0);
			out.writeByte(1);
			out.writeByte(1); out.writeByte(0); out.writeShort(100);
			res(e.getValue(), bytes(out));
			// ref.bin then links the key to the chosen picture's number.
			REF.add(new int[] {key, image});
		}
	}

	static void sprite(String key, String sg, String sheet, int w, int h, int frames, int[][] seqs) throws IOException
	{
		// Rectangle values go as shorts once the sheet width or height reaches 255, else as single
		// bytes; 255 itself already takes shorts.
		boolean wide = w * frames >= 255 || h >= 255;
		DataOutputStream out = data();
		out.writeByte(1);
		out.writeBoolean(false);
		out.writeShort(frames);
		for (int i = 0; i < frames; i++)
		{
			// Frame i is cut at x = i·w on one row, the layout draw gives a spec with that many
			// frames.
			int[] r = {i * w, 0, w, h};
			for (int v : r) { if (wide) out.writeShort(v); else out.writeByte(v); }
		}
		out.writeShort(frames);
		for (int i = 0; i < frames; i++) { out.writeByte(i); out.writeByte(0); }
		out.writeByte(frames);
		for (int i = 0; i < frames; i++) { out.writeByte(1); out.writeByte(i); out.writeByte(0); out.writeByte(0); out.writeBoolean(false); }
		out.writeByte(0);
		out.writeByte(seqs.length);
		for (int[] s : seqs)
		{
			out.writeByte(s.length / 2);
			for (int i = 0; i < s.length; i += 2) { out.writeByte(s[i]); out.writeShort(s[i + 1]); }
		}
		res(sg, bytes(out));
		// Two keys per sprite: key.sg finds the sprite data and key.png its sheet, such as
		// loading.sg and loading.png.
		REF.add(new int[] {(key + ".sg").hashCode(), ID.get(sg)});
		REF.add(new int[] {(key + ".png").hashCode(), ID.get(sheet)});
	}

	//-------------------------------------------------------------------------
	//	CrossPix grids and tangram figures
	//-------------------------------------------------------------------------
	static void puzzles() throws IOException
	{
		// The size order matches the prefixes, so 10-wide grids become _10S_00_GRID_BIN through
		// _10S_04_GRID_BIN.
		int[] sizes = {10, 15, 5};
		String[] prefix = {"_10S_0", "_15S_0", "_5S_0"};
		for (int s = 0; s < 3; s++)
		{
			int n = sizes[s];
			for (int p = 0; p < 5; p++)
			{
				DataOutputStream out = data();
				// Each grid is its width, one short per row with bit c set for a filled column c,
				// and a closing -1; 15 columns use bits 0..14 and fit.
				out.writeShort(n);
				for (int r = 0; r < n; r++)
				{
					int bits = 0;
					for (int c = 0; c < n; c++)
					{
						boolean on;
						switch (p)
						{
							case 0: on = (r == 0 || r == n - 1 || c == 0 || c == n - 1); break;	// frame
							case 1: on = (r == n / 2 || c == n / 2); break;						// plus
							// Row r fills columns 0..r, a staircase from the top-left corner.
							case 2: on = (c <= r); break;										// steps
							// the small ones leave open squares in every line: chessboard and diagonals
							case 3: on = (n == 5) ? (r + c) % 2 == 0 : (r % 2 == 0); break;		// stripes
							default: on = (n == 5) ? (r == c || r + c == n - 1) : true; break;	// full
						}
						// For the 5-wide frame, rows 0 and 4 store 31 (all five bits) and the
						// middle rows 17 (bits 0 and 4).
						if (on) bits |= 1 << c;
					}
					out.writeShort(bits);
				}
				out.writeShort(-1);
				res(prefix[s] + p + "_GRID_BIN", bytes(out));
			}
		}
		// Missing Numbers: 3x3 digits 1..9; from puzzle 30 on the digits are larger
		java.util.Random random = new java.util.Random(7);
		// The fixed seed 7 makes every run write the same forty puzzles.
		for (int k = 0; k < 40; k++)
		{
			byte[] body = new byte[10];
			body[0] = 3;
			// A leading 3, then nine values from 1..6, or from 4..9 once k reaches 30.
			for (int i = 1; i < 10; i++) body[i] = (byte) ((k < 30) ? 1 + random.nextInt(6) : 4 + random.nextInt(6));
			// The forty bodies take consecutive numbers from KAKURO_00_KUK on, so those constants
			// must run in order.
			res(ID.get("KAKURO_00_KUK") + k, body);
		}
		// Shaping Up: 25 outlines in a 64x64 box, byte n then n (x, y); 3..7 corners in five forms:
		// regular, star, wide, tall and turned
		for (int k = 0; k < 25; k++)
		{
			// Form k / 5 and corner count 3 + k % 5; the star doubles its points, alternating
			// radius 31 and 14, so k = 7 gives ten points.
			int form = k / 5, n = (form == 1) ? 2 * (3 + k % 5) : 3 + k % 5;
			byte[] body = new byte[1 + 2 * n];
			body[0] = (byte) n;
			for (int i = 0; i < n; i++)
			{
				// The first point sits at the top (angle -π/2); form 4 turns the whole figure by
				// 0.4 rad.
				double a = 2 * Math.PI * i / n - Math.PI / 2 + ((form == 4) ? 0.4 : 0), r = (form == 1 && i % 2 == 1) ? 14 : 31;
				// Form 3 halves the x radius and form 2 the y radius; coordinates stay in 1..63,
				// so the signed bytes never overflow.
				body[1 + 2 * i] = (byte) Math.round(32 + ((form == 3) ? r / 2 : r) * Math.cos(a));
				body[2 + 2 * i] = (byte) Math.round(32 + ((form == 2) ? r / 2 : r) * Math.sin(a));
			}
			res("SHAPE" + (k + 1) + "_SHP", body);
		}
		// Sudoku: 50 puzzles, 81 givens (0 empty) then the solution; each has one solution only,
		// and further on fewer digits are given
		java.util.Random rs = new java.util.Random(11);
		for (int p = 0; p < 50; p++)
		{
			// The solution is a fixed valid pattern with bands, stacks, rows inside bands, columns
			// inside stacks and digits each shuffled, moves that keep every row, column and box
			// valid.
			int[] band = perm(3, rs), stack = perm(3, rs), digit = perm(9, rs), sol = new int[81];
			int[][] inBand = {perm(3, rs), perm(3, rs), perm(3, rs)}, inStack = {perm(3, rs), perm(3, rs), perm(3, rs)};
			for (int r = 0; r < 9; r++)
			{
				for (int c = 0; c < 9; c++)
				{
					int br = band[r / 3] * 3 + inBand[r / 3][r % 3], bc = stack[c / 3] * 3 + inStack[c / 3][c % 3];
					// The pattern gives row br, column bc the value (3·br + br/3 + bc) mod 9: row
					// 0 starts at 0, row 1 at 3, row 3 at 1.
					sol[r * 9 + c] = 1 + digit[(br * 3 + br / 3 + bc) % 9];
				}
			}
			int[] puz = sol.clone(), order = perm(81, rs);
			// Givens fall from 40 for p = 0 to 24 for p = 49, with p = 25 aiming at 32.
			int givens = 81, target = 40 - p * 16 / 49;
			for (int k = 0; k < 81 && givens > target; k++)
			{
				int cell = order[k], keep = puz[cell];
				puz[cell] = 0;
				// A removal stays only while the puzzle still has exactly one solution; the search
				// stops at 2, meaning more than one, and if every cell is tried first, more than
				// target givens remain.
				if (solutions(puz, 0, 2) == 1) givens--; else puz[cell] = keep;
			}
			// 162 bytes: the 81 givens, then the 81 solution digits.
			byte[] body = new byte[162];
			for (int i = 0; i < 81; i++) { body[i] = (byte) puz[i]; body[81 + i] = (byte) sol[i]; }
			res("SUDOKU_" + p + "_SUD", body);
		}
		String[] animals = {"ANGLERFISH", "CAT", "COBRA", "DOVE", "DUCK", "OSTRICH", "ROOSTER", "SEAL", "SWAN", "TURTLE", "WHALE"};
		// Each row is x, y, width and height of one animal, in the order of animals.
		int[][] bounds = {{19, 39, 234, 148}, {21, 23, 233, 212}, {24, 8, 191, 248}, {76, 23, 171, 232}, {6, 21, 207, 181},
				{0, 0, 204, 256}, {3, 27, 247, 200}, {7, 1, 154, 244}, {49, 72, 169, 152}, {11, 46, 242, 175}, {1, 28, 245, 148}};
		int[][] sizesXY = {{100, 100}, {100, 100}, {70, 70}, {50, 50}, {50, 50}, {50, 50}, {100, 50}};
		for (int a = 0; a < animals.length; a++)
		{
			DataOutputStream out = data();
			// Each figure record is the int 92, the word CUTE, then seven pieces as x, y and angle
			// ints.
			out.writeInt(92);
			out.writeUTF("CUTE");
			int[] b = bounds[a];
			for (int i = 0; i < 7; i++)
			{
				// the pieces spread over the figure's box, each figure in its own order and turns
				int slot = (i * 3 + a) % 7;
				// Slots lie on a 3-column grid, column 0 at the box's left, 1 centred and 2 at the
				// right edge less the piece's size; as 3 and 7 share no factor, each figure uses
				// all seven slots once. For CAT (a = 1) piece 0 takes slot 1: x = 21 + (233 - 100)
				// / 2 = 87, y = 23.
				int x = b[0] + (slot % 3) * Math.max(0, b[2] - sizesXY[i][0]) / 2;
				int y = b[1] + (slot / 3) * Math.max(0, b[3] - sizesXY[i][1]) / 2;
				out.writeInt(x);
				out.writeInt(y);
				// The angle steps by 90 degrees with piece and figure, (i + a) mod 4.
				out.writeInt(((i + a) % 4) * 90);
			}
			res(animals[a] + "_CUTE", bytes(out));
		}
	}

	static int[] perm(int n, java.util.Random random)
	{
		int[] a = new int[n];
		// An inside-out shuffle: each i goes to a random place j ≤ i and the value there moves to
		// slot i, giving a permutation of 0..n-1 that depends only on the generator's state.
		for (int i = 0; i < n; i++)
		{
			int j = random.nextInt(i + 1);
			a[i] = a[j];
			a[j] = i;
		}
		return a;
	}

	/** How many ways the grid can be filled from cell on, counting no further than limit. */
	static int solutions(int[] grid, int cell, int limit)
	{
		while (cell < 81 && grid[cell] != 0) cell++;
		// Past the last empty cell the grid counts as one complete way.
		if (cell == 81) return 1;
		int count = 0, r = cell / 9, c = cell % 9;
		// Digits stop once limit ways are found, and each deeper call gets only the ways still
		// wanted, so the result never exceeds limit.
		for (int d = 1; d <= 9 && count < limit; d++)
		{
			boolean free = true;
			for (int i = 0; i < 9 && free; i++)
			{
				// One loop checks row, column and box; box cell i is at row r/3·3 + i/3, column
				// c/3·3 + i%3, so cell 40 (row 4, column 4) checks rows and columns 3..5.
				free = grid[r * 9 + i] != d && grid[i * 9 + c] != d && grid[(r / 3 * 3 + i / 3) * 9 + c / 3 * 3 + i % 3] != d;
			}
			if (!free) continue;
			grid[cell] = d;
			count += solutions(grid, cell + 1, limit - count);
			// The cell is cleared again so the caller gets its grid back unchanged, which puzzles
			// relies on as it keeps editing puz.
			grid[cell] = 0;
		}
		return count;
	}

	//-------------------------------------------------------------------------
	//	Sounds: plain tones, encoded with oggenc
	//-------------------------------------------------------------------------
	static void sounds() throws Exception
	{
		// Each tone plays its notes one after another, each for the given seconds, so the theme's
		// 12 notes last 4.8 s.
		tone("sound_bad", new int[] {220, 180}, 0.25);
		tone("sound_click", new int[] {1200}, 0.05);
		tone("sound_confirm", new int[] {660, 880}, 0.12);
		tone("sound_correct", new int[] {523, 659, 784}, 0.12);
		tone("sound_glu", new int[] {440, 554, 659, 880}, 0.2);
		tone("sound_good", new int[] {784, 1046}, 0.15);
		tone("sound_incorrect", new int[] {330, 262}, 0.2);
		tone("sound_theme", new int[] {262, 330, 392, 330, 349, 440, 523, 440, 392, 330, 294, 262}, 0.4);
	}

	static void tone(String name, int[] notes, double seconds) throws Exception
	{
		int rate = 22050;
		// Samples per note, cut to a whole number: 0.05 s at 22050 Hz gives 1102.
		int len = (int) (rate * seconds);
		ByteArrayOutputStream pcm = new ByteArrayOutputStream();
		for (int f : notes)
		{
			for (int i = 0; i < len; i++)
			{
				// A 10 ms (220.5-sample) ramp at both ends of each note makes it start and end at
				// silence; sample 110 plays at about half level.
				double env = Math.min(1, Math.min(i, len - i) / (rate * 0.01));
				// A peak of 9000 out of the 16-bit range.
				short v = (short) (Math.sin(2 * Math.PI * f * i / rate) * 9000 * env);
				// Low byte first, as WAV stores 16-bit samples little-endian.
				pcm.write(v & 255);
				pcm.write((v >> 8) & 255);
			}
		}
		byte[] p = pcm.toByteArray();
		Path wav = Files.createTempFile(name, ".wav");
		DataOutputStream out = data();
		// DataOutputStream writes big-endian, so every WAV number is byte-reversed: RIFF size 36 +
		// data, a 16-byte fmt chunk for PCM (1), mono (1), the rate, rate·2 bytes a second, 2-byte
		// frames of 16 bits.
		out.writeBytes("RIFF"); out.writeInt(Integer.reverseBytes(36 + p.length)); out.writeBytes("WAVEfmt ");
		out.writeInt(Integer.reverseBytes(16)); out.writeShort(Short.reverseBytes((short) 1)); out.writeShort(Short.reverseBytes((short) 1));
		out.writeInt(Integer.reverseBytes(rate)); out.writeInt(Integer.reverseBytes(rate * 2));
		out.writeShort(Short.reverseBytes((short) 2)); out.writeShort(Short.reverseBytes((short) 16));
		out.writeBytes("data"); out.writeInt(Integer.reverseBytes(p.length)); out.write(p);
		Files.write(wav, bytes(out));
		// oggenc must be on the path; -Q silences it, -q 1 sets a low quality, and inheritIO
		// passes its errors to this console.
		Process proc = new ProcessBuilder("oggenc", "-Q", "-q", "1", "-o", RAW.resolve(name + ".ogg").toString(), wav.toString()).inheritIO().start();
		// A failed encoding throws before the delete, leaving the temporary WAV behind.
		if (proc.waitFor() != 0) throw new IllegalStateException("oggenc failed for " + name);
		Files.delete(wav);
	}
}
