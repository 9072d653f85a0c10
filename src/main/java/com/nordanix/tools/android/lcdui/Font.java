package com.nordanix.tools.android.lcdui;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A J2ME-style system font on android.graphics: a typeface and a pixel size, measured with the same
 * Paint settings that Graphics.drawString draws with.
 */
public class Font
{
	public static final int FACE_SYSTEM = 0;
	public static final int FACE_MONOSPACE = 32;
	public static final int FACE_PROPORTIONAL = 64;
	public static final int STYLE_PLAIN = 0;
	public static final int STYLE_BOLD = 1;
	public static final int STYLE_ITALIC = 2;
	public static final int SIZE_SMALL = 8;
	public static final int SIZE_MEDIUM = 0;
	public static final int SIZE_LARGE = 16;

	private final Typeface typeface;
	private final float textSize;
	private final Paint measure = new Paint(Paint.ANTI_ALIAS_FLAG);

	private Font(int face, int style, int size)
	{
		Typeface base = (face == FACE_MONOSPACE) ? Typeface.MONOSPACE : Typeface.DEFAULT;
		typeface = Typeface.create(base, style & (STYLE_BOLD | STYLE_ITALIC));
		// SIZE_SMALL fits the 15 px glyph box FontMgr lays text out in
		textSize = (size == SIZE_SMALL) ? 13f : (size == SIZE_LARGE) ? 18f : 15f;
		apply(measure);
	}

	public static Font getFont(int face, int style, int size)
	{
		return new Font(face, style, size);
	}

	public static Font getDefaultFont()
	{
		return new Font(FACE_SYSTEM, STYLE_PLAIN, SIZE_MEDIUM);
	}

	public int charWidth(char ch)
	{
		return stringWidth(String.valueOf(ch));
	}

	public int stringWidth(String str)
	{
		return (int) Math.ceil(measure.measureText(str));
	}

	void apply(Paint paint)
	{
		paint.setTypeface(typeface);
		paint.setTextSize(textSize);
	}
}
