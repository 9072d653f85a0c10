/*
 * Maps J2ME-style drawing calls onto an android.graphics Canvas, so a canvas must be set, by
 * setCanvas or the three-argument constructor, before any draw call. Every fill sets the FILL
 * style on the shared paint and every outline calls stroke(), so each call sets its own style and
 * needs no reset from the one before. The clip is also kept in int fields, so the getters never
 * ask the Canvas, and setClip depends on the save count it stored the last time to replace rather
 * than narrow the clip. drawString leaves the font's typeface and size on m_gfxPaint afterwards.
 */
package com.nordanix.tools.android.lcdui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

/**
 * J2ME-style drawing on an android.graphics.Canvas. The clip, colour, alpha, xfer mode and
 * antialiasing live on the Canvas and on m_gfxPaint, which DeviceImage also draws bitmaps with.
 * Shapes follow the J2ME pixel rules: outlines cover (w+1)x(h+1), lines include both ends.
 */
public class Graphics
{
	public enum XFER_MODES { NONE, SRC_IN, DST_OUT }

	public Canvas m_gfxCanvas;
	public final Paint m_gfxPaint = new Paint();

	private int clipX, clipY, clipW, clipH;
	/**
	 * Save count returned by the last setClip, or -1 when this canvas has none; setCanvas resets
	 * it because a count from another canvas means nothing here.
	 */
	private int clipSave = -1;
	private Font font = Font.getDefaultFont();
	private Bitmap rgbBuffer;

	public Graphics(boolean antialias, boolean filtering)
	{
		m_gfxPaint.setColor(0xFF000000);
		setAntialiasing(antialias, filtering);
	}

	public Graphics(Canvas canvas, boolean antialias, boolean filtering)
	{
		this(antialias, filtering);
		setCanvas(canvas);
	}

	public void setCanvas(Canvas canvas)
	{
		m_gfxCanvas = canvas;
		clipSave = -1;
		clipX = 0;
		clipY = 0;
		// Right after setCanvas the reported clip is the whole canvas, though no clipRect has been
		// applied.
		clipW = canvas.getWidth();
		clipH = canvas.getHeight();
	}

	public void setColor(int rgb)
	{
		// The alpha byte is always forced to opaque: setColor(0x80FF0000) paints 0xFFFF0000; use
		// setARGB to keep alpha.
		m_gfxPaint.setColor(0xFF000000 | (rgb & 0xFFFFFF));
	}

	public void setARGB(int argb)
	{
		m_gfxPaint.setColor(argb);
	}

	public void setClip(int x, int y, int w, int h)
	{
		// J2ME replaces the clip; a Canvas can only narrow it, so undo the last one first
		if (clipSave >= 0 && m_gfxCanvas.getSaveCount() > clipSave)
		{
			m_gfxCanvas.restoreToCount(clipSave);
		}
		// Each clip sits inside its own save, so the next setClip can drop it with restoreToCount.
		clipSave = m_gfxCanvas.save();
		m_gfxCanvas.clipRect(x, y, x + w, y + h);
		clipX = x;
		clipY = y;
		clipW = w;
		clipH = h;
	}

	public int getClipX()
	{
		return clipX;
	}

	public int getClipY()
	{
		return clipY;
	}

	public int getClipWidth()
	{
		return clipW;
	}

	public int getClipHeight()
	{
		return clipH;
	}

	public void fillRect(int x, int y, int w, int h)
	{
		// Fills cover exactly w x h pixels, and a zero or negative size draws nothing.
		if (w <= 0 || h <= 0) return;
		m_gfxPaint.setStyle(Paint.Style.FILL);
		m_gfxCanvas.drawRect(x, y, x + w, y + h, m_gfxPaint);
	}

	public void drawRect(int x, int y, int w, int h)
	{
		// Zero is allowed here: drawRect(3, 0, 0, 5) strokes a one-pixel vertical line six pixels
		// tall.
		if (w < 0 || h < 0) return;
		stroke();
		// The half-pixel shift puts the 1-pixel stroke on pixel centres, so the edges land on
		// whole pixels and are not blurred across two.
		m_gfxCanvas.drawRect(x + .5f, y + .5f, x + w + .5f, y + h + .5f, m_gfxPaint);
	}

	public void drawLine(int x1, int y1, int x2, int y2)
	{
		if (x1 == x2 || y1 == y2)
		{
			// Straight lines become fills: drawLine(5, 2, 1, 2) fills x 1..5 on row 2, a width of
			// 5.
			fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1) + 1, Math.abs(y2 - y1) + 1);
			return;
		}
		stroke();
		m_gfxCanvas.drawLine(x1 + .5f, y1 + .5f, x2 + .5f, y2 + .5f, m_gfxPaint);
		// The one-pixel fill makes sure the end point (x2, y2) is painted, whatever the stroke
		// leaves there.
		fillRect(x2, y2, 1, 1);
	}

	public void fillArc(int x, int y, int w, int h, int startAngle, int arcAngle)
	{
		m_gfxPaint.setStyle(Paint.Style.FILL);
		RectF oval = new RectF(x, y, x + w, y + h);
		// A sweep of 360 degrees or more in either direction is drawn as the whole oval.
		if (Math.abs(arcAngle) >= 360)
		{
			m_gfxCanvas.drawOval(oval, m_gfxPaint);
		}
		else
		{
			// J2ME angles turn counter-clockwise and Canvas angles clockwise, so both are negated;
			// useCenter true gives a pie wedge.
			m_gfxCanvas.drawArc(oval, -startAngle, -arcAngle, true, m_gfxPaint);
		}
	}

	public void fillRoundRect(int x, int y, int w, int h, int arcWidth, int arcHeight)
	{
		m_gfxPaint.setStyle(Paint.Style.FILL);
		// The arc sizes are diameters and Canvas wants radii, hence the halving.
		m_gfxCanvas.drawRoundRect(new RectF(x, y, x + w, y + h), arcWidth / 2f, arcHeight / 2f, m_gfxPaint);
	}

	public void drawRoundRect(int x, int y, int w, int h, int arcWidth, int arcHeight)
	{
		stroke();
		m_gfxCanvas.drawRoundRect(new RectF(x + .5f, y + .5f, x + w + .5f, y + h + .5f), arcWidth / 2f, arcHeight / 2f, m_gfxPaint);
	}

	/** dx and dy are added to every point. */
	public void fillPolygon(int[] xPoints, int dx, int[] yPoints, int dy, int nPoints)
	{
		if (nPoints <= 0) return;
		Path path = new Path();
		// Only the first nPoints entries are used; close() joins the last point back to the first.
		path.moveTo(xPoints[0] + dx, yPoints[0] + dy);
		for (int i = 1; i < nPoints; i++)
		{
			path.lineTo(xPoints[i] + dx, yPoints[i] + dy);
		}
		path.close();
		m_gfxPaint.setStyle(Paint.Style.FILL);
		m_gfxCanvas.drawPath(path, m_gfxPaint);
	}

	public void setFont(Font font)
	{
		this.font = font;
	}

	public void drawString(String str, int x, int y, int anchor)
	{
		font.apply(m_gfxPaint);
		m_gfxPaint.setStyle(Paint.Style.FILL);
		Paint.FontMetrics fm = m_gfxPaint.getFontMetrics();
		// Anchor bits: 1 centres horizontally, 8 right-aligns, else left; a 40 px string anchored
		// 1 at x 100 starts at 80.
		if ((anchor & 1) != 0) x -= font.stringWidth(str) / 2;
		else if ((anchor & 8) != 0) x -= font.stringWidth(str);
		// 64 means y is the baseline, 32 the bottom; otherwise y is the top, and ascent is
		// negative, so y - ascent moves the baseline down.
		float baseline;
		if ((anchor & 64) != 0) baseline = y;
		else if ((anchor & 32) != 0) baseline = y - fm.descent;
		else baseline = y - fm.ascent;
		m_gfxCanvas.drawText(str, x, baseline, m_gfxPaint);
	}

	public void drawRGB(int[] rgb, int offset, int scanlength, int x, int y, int w, int h, boolean processAlpha)
	{
		if (w <= 0 || h <= 0) return;
		// Copies the w x h window into a packed array; scanlength may be wider than w.
		int[] pixels = new int[w * h];
		for (int j = 0; j < h; j++)
		{
			for (int i = 0; i < w; i++)
			{
				int c = rgb[offset + j * scanlength + i];
				pixels[j * w + i] = processAlpha ? c : (c | 0xFF000000);
			}
		}
		// The bitmap is reused while the size stays the same and reallocated when it changes.
		if (rgbBuffer == null || rgbBuffer.getWidth() != w || rgbBuffer.getHeight() != h)
		{
			rgbBuffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		}
		rgbBuffer.setPixels(pixels, 0, w, 0, 0, w, h);
		// Drawn with m_gfxPaint, so the current xfer mode, alpha and bitmap filtering apply.
		m_gfxCanvas.drawBitmap(rgbBuffer, x, y, m_gfxPaint);
	}

	public void setAntialiasing(boolean antialias, boolean filterBitmap)
	{
		m_gfxPaint.setAntiAlias(antialias);
		m_gfxPaint.setFilterBitmap(filterBitmap);
	}

	public void setXferMode(XFER_MODES mode)
	{
		switch (mode)
		{
			case SRC_IN:
				m_gfxPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
				break;
			case DST_OUT:
				m_gfxPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
				break;
			default:
				// NONE, or any other value, clears the xfer mode back to normal drawing.
				m_gfxPaint.setXfermode(null);
				break;
		}
	}

	private void stroke()
	{
		m_gfxPaint.setStyle(Paint.Style.STROKE);
		m_gfxPaint.setStrokeWidth(1);
	}
}
