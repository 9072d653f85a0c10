/*
 * Measures and draws text for font slots 0 to 20, using either bitmap glyph sheets or platform
 * fonts, as chosen per slot by Device.FONT_TYPE and Device.USE_BITMAP_FONTS. A bitmap slot must be
 * loaded with realise before it is drawn or measured. realise reads a header resource and an image
 * resource, cuts one image per glyph into font_img, and builds the character lookup. drawString,
 * stringWidth and charWidth then find glyphs through getCharIndex, retry with the upper-case form,
 * and fall back to half the maximum width for characters the font lacks. For platform fonts,
 * realise copies heights worked out once by the static block.
 */
package com.nordanix.games.BrainGeniusDeluxe;

import com.nordanix.tools.android.lcdui.Font;
import com.nordanix.tools.android.lcdui.Graphics;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;

class FontMgr
{
 public static final int FONT_DISABLED = -1;

 public static final int FONT_TYPE_MIDP = 1;
 public static final int FONT_TYPE_BMP = 0;
 public static final int MIDP_FONT_FACE = 0;
 public static final int MIDP_FONT_COLOR = 1;

 public static final int BMP_FONT_FACE = 0;
 public static final int BMP_FONT_PALETTE = 1;

 public static final int PROP_BASELINE = 0;
 public static final int PROP_BELOW_BASELINE = 1;
 public static final int PROP_BELOW_DESCENDER = 2;
 public static final int PROP_ASCENDER_SPACE = 3;

 public static final int NO_PALETTE = -1;
 public static final int NO_COLOUR = -1;
 public static final boolean DEBUG_FONTS = false;
 public static final boolean AUTO_CONVERT_TO_UPPERCASE = true;

 /**
  * Per-face heights filled once by the static block; realise copies them into a slot's charHeight
  * and lineHeight when the slot uses a platform font.
  */
 private static int[] FONT_CHAR_HEIGHT = new int[Device.MIDP_FONT_FACES.length];
 private static int[] FONT_LINE_HEIGHT = new int[Device.MIDP_FONT_FACES.length];

 static
 {
  for (int i = 0; i < Device.MIDP_FONT_FACES.length; i++)
  {
   if (Device.MIDP_FONT_FACES[i] != null)
   {
    // Face properties are stored four per face. Example: values 12, 2 and 3 give a character
    // height of 12 - 2 = 10, a top of line of 2 - 3 = -1, and a line height of 12 - (-1) + 1 = 14.
    final int index = (i * 4);

    final int ysubscript = Device.MIDP_FONT_PROPS[index + PROP_BASELINE];
    final int ybaseline = Device.MIDP_FONT_PROPS[index + PROP_BELOW_BASELINE];

    final int topofline = ybaseline - Device.MIDP_FONT_PROPS[index + PROP_BELOW_DESCENDER];
    FONT_CHAR_HEIGHT[i] = ysubscript - ybaseline;
    FONT_LINE_HEIGHT[i] = ysubscript - topofline + 1;
   }
  }
 }

 /**
  * Per-slot tables indexed by font number, so a font number must be below 21; realise fills
  * font_img and font_chars and release clears them.
  */
 private static DeviceImage font_img[][] = new DeviceImage[21][];

 private static char font_chars[][] = new char[21][];

 private static int uniform_spacing[] = new int[21];

 public static int maxCharWidth[] = new int[21];

 public static int charHeight[] = new int[21];

 public static int lineHeight[] = new int[21];

 /**
  * Filled by buildCharIndexCache: characters below 255 are looked up in the array and all others
  * in the hashtable.
  */
 public static Hashtable<Integer, Integer>[] CHAR_INDEX = new Hashtable[21];
 public static int[][] CHAR_INDEX_ASCII = new int[21][];

 // Pairs of lower case / upper case accented characters
 private static final char[] SPECIAL_CHARACTER_MAPPING = new char[] {
   '\u010d', '\u010c', '\u017e', '\u017d', '\u016f', '\u016e', '\u0159', '\u0158',
   '\u00e9', '\u00c9', '\u00e0', '\u00c0', '\u00f3', '\u00d3', '\u00e7', '\u00c7',
   '\u00e3', '\u00c3', '\u00e1', '\u00c1', '\u00fa', '\u00da', '\u00ed', '\u00cd',
   '\u00f1', '\u00d1', '\u00e2', '\u00c2', '\u00ea', '\u00ca', '\u00ee', '\u00cd',
   '\u00f4', '\u00d4', '\u00fb', '\u00db', '\u00f6', '\u00d6', '\u00e8', '\u00c8',
   '\u00f2', '\u00d2', '\u00fc', '\u00dc', '\u00e4', '\u00c4', '\u00f5', '\u00d5',
   '\u00f9', '\u00d9'
 };


 /**
  * Needs font_chars set by realise. Each position comes from getRealCharIndex's linear search,
  * which returns the first match, so a character listed twice maps to its first glyph.
  */
 public static void buildCharIndexCache(int fontNo)
 {
  CHAR_INDEX[fontNo] = new Hashtable<Integer, Integer>();
  // Only characters below 255 go in this table and the rest go in the hashtable. Entries for
  // characters the font lacks are -1.
  CHAR_INDEX_ASCII[fontNo] = new int[255];
  java.util.Arrays.fill(CHAR_INDEX_ASCII[fontNo], -1);

  for (int j = 0; j < font_chars[fontNo].length; j++)
  {
   final char currentCharacter = font_chars[fontNo][j];
   final int index = getRealCharIndex(fontNo, currentCharacter);
   if (currentCharacter < 255)
   {
    CHAR_INDEX_ASCII[fontNo][currentCharacter] = index;
   }
   else
   {
    CHAR_INDEX[fontNo].put(new Integer(currentCharacter), new Integer(index));
   }
  }
 }


 /**
  * Bitmap width is the glyph width plus the uniform spacing, with a null glyph counting as zero. A
  * character the font lacks counts as half of maxCharWidth. No upper-case retry happens here,
  * unlike stringWidth.
  */
 public static int charWidth(int font, char c)
 {
  int width;

  if (Device.FONT_TYPE[font] == FONT_DISABLED)
  {
   width = Font.getDefaultFont().charWidth(c);
  }
  else if (Device.USE_BITMAP_FONTS && (Device.FONT_TYPE[font] == FONT_TYPE_BMP))
  {
   int index = getCharIndex(font, c);
   if (index != -1)
   {
    width = (font_img[font][index] != null) ? font_img[font][index].width : 0;
    width += uniform_spacing[font];
   }
   else
   {
    // Character not in the font: use half the maximum width
    width = (maxCharWidth[font] >> 1);
   }
  }
  else
  {
   final int fontIndex = Device.MIDP_FONT_COMPOSITIONS[(font << 1) + MIDP_FONT_FACE];
   width = Engine.MIDP_FONT_FACES[fontIndex].charWidth(c);
  }
  return width;
 }

 /**
  * Leaves a found index alone unless the slot is forced upper case. Otherwise it looks up the
  * upper-case form, and the result is still -1 when that form is missing too.
  */
 public static int convertCharIndexToUpper(int font, char c, int index)
 {
  if ((index == -1) || Device.FORCE_UPPERCASE[font])
   // if character is not part of the character set, or the font is forced upper, then convert to upper and search index again

  {
   char upper;
   if (AUTO_CONVERT_TO_UPPERCASE)
   {
    if (-1 == -1)
    {
     upper = Character.toUpperCase(c);
     if (upper == 191)
     {
      upper = c;
     }
    }
    else
    {
     upper = (char) -1;
    }

    index = getCharIndex(font, upper);
   }
  }
  return index;
 }

 /**
  * Draws nothing for a disabled slot, or for a bitmap slot whose glyphs were never loaded or
  * failed to load.
  */
 public static void drawString(int font, Graphics g, String str, int x, int y, int anchor)
 {
  if (Device.FONT_TYPE[font] == FONT_DISABLED)
  {
   // FontMgr disabled, so don't render anything.
   return;
  }
  if (Device.USE_BITMAP_FONTS && (Device.FONT_TYPE[font] == FONT_TYPE_BMP))
  {

   if (font_img[font] == null)
   {
    return;
   }

   final int len = str.length();
   final char[] strConverted = str.toCharArray();
   int xOffset = x;
   int yOffset = y;

   // Anchor bit 1 centres and bit 8 right-aligns, using the same width that stringWidth reports.
   // Bits 0x20 and 0x40 make y the bottom row. Example: with a charHeight of 10 and y = 50,
   // drawing starts at row 41.
   if ((anchor & 1) > 0)
   {
    xOffset = x - (stringWidth(font, str) >> 1);
   }
   else if ((anchor & 8) > 0)
   {
    xOffset = x - stringWidth(font, str) + 1;
   }

   if ((anchor & 0x60) > 0)
   {
    yOffset = y - charHeight[font] + 1;
   }
   else if ((anchor & 2) > 0)
   {
    yOffset -= charHeight[font] >> 1;
   }

   for (int i = 0; i < len; i++)
   {
    final char currentCharacter = strConverted[i];
    // A space is never drawn and moves on by half of maxCharWidth with no spacing, the same amount
    // stringWidth counts.
    if (currentCharacter == 32) // space
    {
     xOffset += (maxCharWidth[font] >> 1);
    }
    else
    {
     int index = getCharIndex(font, currentCharacter);
     index = convertCharIndexToUpper(font, currentCharacter, index);

     // A missing glyph becomes a filled rectangle drawn in colour 0, as wide as the half-width gap
     // it takes. The graphics colour is left at 0 afterwards.
     if (index == -1)
     {
      g.setColor(0);
      g.fillRect(xOffset + 1, yOffset + 1, (maxCharWidth[font] >> 1) - 1, charHeight[font] - 1);
      xOffset += maxCharWidth[font] >> 1;
     }
     else
     {
      final DeviceImage img = font_img[font][index];
      if (img != null)
      {
       img.drawImage(g, xOffset, yOffset);
       xOffset += img.width;
      }
      xOffset += uniform_spacing[font];
     }
    }
   }
  }
  else
  {
   final int compositionOffset = font << 1;

   final int colour = Device.MIDP_FONT_COMPOSITIONS[compositionOffset + MIDP_FONT_COLOR];
   final int faceIndex = Device.MIDP_FONT_COMPOSITIONS[compositionOffset + MIDP_FONT_FACE];
   final Font f = Device.MIDP_FONT_FACES[faceIndex];

   if(Device.FORCE_UPPERCASE[font])
   {
    // The font is forced in UpperCase
    str = str.toUpperCase();
   }

   // On this path 0x40 and 0x20 exclude each other, but bit 2 is applied on top of either. The
   // string is then drawn with the fixed anchor 20, so all alignment has to be done in x and y
   // first.
   if ((anchor & 1) > 0)
   {
    x -= f.stringWidth(str) >> 1;
   }
   else if ((anchor & 8) > 0)
   {
    x = x - f.stringWidth(str) + 1;
   }

   if ((anchor & 0x40) > 0)
   {
    y -= charHeight[font];
   }
   else if ((anchor & 0x20) > 0)
   {
    y -= charHeight[font] + 2;
   }

   if ((anchor & 2) > 0)
   {
    y -= charHeight[font] >> 1;
   }

   if (colour != -1)
   {
    g.setColor(colour);
   }

   g.setFont(f);
   // Properties are stored four per face, so faceIndex << 2 selects this face's ascender space,
   // which is taken off y.
   g.drawString(str, x, y - Device.MIDP_FONT_PROPS[(faceIndex << 2) + PROP_ASCENDER_SPACE],
     20);
  }
 }

 /**
  * Requires buildCharIndexCache to have run for this slot. Returns -1 when the character is not in
  * the font.
  */
 private static int getCharIndex(final int fontno, final char c)
 {
  if (c < 255)
  {
   return CHAR_INDEX_ASCII[fontno][c];
  }
  else
  {
   final Integer index = CHAR_INDEX[fontno].get(new Integer(c));
   return (index != null) ? index.intValue() : -1;
  }
 }

 /**
  * Scans the even positions of a flat pair list and returns the partner that follows the first
  * match, or -1 when there is no match.
  */
 public static int getMapping(final char[] mapping, final int c)
 {
  int result = -1;
  for (int i = 0; i < mapping.length; i += 2)
  {
   if (c == mapping[i])
   {
    result = mapping[i + 1];
    break;
   }
  }
  return result;
 }

 /**
  * Linear search of the loaded character list; it returns -1 whenever bitmap fonts are switched
  * off.
  */
 public static int getRealCharIndex(final int font, final char c)
 {
  if (Device.USE_BITMAP_FONTS)
  {
   for (int i = 0; i < font_chars[font].length; i++)
   {
    if (c == font_chars[font][i])
    {
     return i;
    }
   }

  }
  return -1;
 }

 /**
  * Loads a bitmap slot only once, while font_img is null; release makes it load again. An
  * exception before the glyph array is stored leaves font_img null, so drawString then skips the
  * slot.
  */
 public static void realise(int font)
 {

  if ((Device.FONT_TYPE[font] == FONT_TYPE_BMP) && Device.USE_BITMAP_FONTS)
  {

   if (font_img[font] == null)
   {
    try
    {
     final int indexOffset = font << 1;

     final int fontIndex = Device.BMP_FONT_COMPOSITIONS[indexOffset + BMP_FONT_FACE];
     // BMP_FONT_FACES holds two resources per face: even positions hold the image and odd
     // positions hold the header.
     byte[] resourceData = ResourceMaster.getResource(Device.BMP_FONT_FACES[(fontIndex << 1) + 1]);

     final DataInputStream dis = new DataInputStream(new ByteArrayInputStream(resourceData));

     // Start reading header
     uniform_spacing[font] = dis.readByte();
     // Header order: spacing, maximum width, height and line spacing as signed bytes, then the
     // count, the character string, one width per glyph, and interleaved x,y source shorts.
     maxCharWidth[font] = dis.readByte();
     charHeight[font] = dis.readByte();
     final int charLineSpacing = dis.readByte();
     lineHeight[font] = charLineSpacing + charHeight[font];

     // Masked so the count reads as 0 to 255 rather than as a negative number.
     final int numChars = dis.readByte() & 255;
     final String chars = dis.readUTF();
     font_chars[font] = chars.toCharArray();

     final byte pFontCharWidth[] = new byte[numChars];
     final short pSourceLocationsInImageData[] = new short[numChars * 2];

     for (int i = 0; i < numChars; i++)
     {
      pFontCharWidth[i] = dis.readByte();
     }

     for (int i = 0; i < (numChars << 1); i++)
     {
      pSourceLocationsInImageData[i] = dis.readShort();
     }
     // end reading header

     // start extracting image data
     // Read the image data
     resourceData = ResourceMaster.getResource(Device.BMP_FONT_FACES[fontIndex << 1]);

     final DeviceImage preConvertedData;

     // Without a palette the image is used as stored. Otherwise the palette resource is put into
     // the image data through Engine.insertPLTE before it is decoded.
     final int palettePos = Device.BMP_FONT_COMPOSITIONS[indexOffset + BMP_FONT_PALETTE];
     if (palettePos == NO_PALETTE)
     {
      preConvertedData = new DeviceImage(resourceData, NO_COLOUR);
     }
     else
     {
      // Create a transparent image with a chosen palette
      byte[] paletteResourceData = ResourceMaster.getResource(palettePos);
      preConvertedData = new DeviceImage(Engine.insertPLTE(resourceData, paletteResourceData), NO_COLOUR);
     }

     final DeviceImage[] imgFrame = new DeviceImage[numChars];

     for (int i = 0; i < imgFrame.length; i++)
     {
      final byte width = pFontCharWidth[i];
      final short srcX = pSourceLocationsInImageData[i << 1];
      final short srcY = pSourceLocationsInImageData[(i << 1) + 1];

      // Zero-width glyphs, or a zero font height, get null entries, which the draw and width code
      // treat as zero width.
      if ((width == 0) || (charHeight[font] == 0))
      {
       imgFrame[i] = null;
      }
      else
      {
       imgFrame[i] = new DeviceImage(preConvertedData, srcX, srcY, width, charHeight[font]);
      }
     }

     // The glyph array must be stored before buildCharIndexCache runs, because the lookup and
     // drawing both index into it.
     font_img[font] = imgFrame;

     buildCharIndexCache(font);

     dis.close();
     System.gc();

    }
    catch (Exception e)
    {
    }
   }
  }
  else
  {
   // MIDP font, so initialise from stored values
   final int faceIndex = Device.MIDP_FONT_COMPOSITIONS[(font << 1) + MIDP_FONT_FACE];
   // Platform-font slots take the face's precomputed heights, and the width of 'W' stands in as
   // the maximum character width.
   charHeight[font] = FONT_CHAR_HEIGHT[faceIndex];
   lineHeight[font] = FONT_LINE_HEIGHT[faceIndex];
   maxCharWidth[font] = Device.MIDP_FONT_FACES[faceIndex].charWidth('W');
  }
 }

 /**
  * Only the glyph images and character list are dropped; the lookup tables and metrics stay until
  * realise rebuilds them.
  */
 public static void release(int font)
 {
  if (Device.USE_BITMAP_FONTS)
  {
   font_img[font] = null;
   font_chars[font] = null;
  }
 }

 public static int stringWidth(int font, String str)
 {
  int width;

  if (Device.FONT_TYPE[font] == FONT_DISABLED)
  {
   width = Font.getDefaultFont().stringWidth(str);
  }
  else if (Device.USE_BITMAP_FONTS && (Device.FONT_TYPE[font] == FONT_TYPE_BMP))
  {
   // Each glyph adds its width plus spacing, while spaces and missing characters add half of
   // maxCharWidth with no spacing.
   width = 0;
   int index;
   final char[] strConverted = str.toCharArray();
   int i;
   for (i = 0; i < strConverted.length; i++)
   {
    final char currentCharacter = strConverted[i];
    if (currentCharacter == 32) // space
    {
     width += (maxCharWidth[font] >> 1);
    }
    else
    {
     index = getCharIndex(font, currentCharacter);
     index = convertCharIndexToUpper(font, currentCharacter, index);
     if (index != -1)
     {
      // font is defined

      if (font_img[font][index] != null)
       width += font_img[font][index].width;
      width += uniform_spacing[font];
     }
     else
     {
      // character not in the font
      width += (maxCharWidth[font] >> 1);
     }
    }
   }
   // Takes off the trailing spacing. Example: glyph widths 5 and 6 with spacing 1 give 5+1+6+1-1 =
   // 12. An empty string yields minus the spacing.
   width -= uniform_spacing[font];
  }
  else
  {
   final int fontIndex = Device.MIDP_FONT_COMPOSITIONS[(font << 1) + MIDP_FONT_FACE];
   width = Engine.MIDP_FONT_FACES[fontIndex].stringWidth(str);
  }
  return width;
 }

 /**
  * beginIndex is inclusive and endIndex exclusive, following String.substring.
  */
 public static int substringWidth(int font, String str, int beginIndex, int endIndex)
 {
  return FontMgr.stringWidth(font, str.substring(beginIndex, endIndex));
 }

}
