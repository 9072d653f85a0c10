/*
 * Polygon helpers for the lcdui Graphics: fills pass straight through, while outlines reuse one
 * static Path, reset on each call, so calls must not overlap across threads.
 */
package com.nordanix.games.BrainGeniusDeluxe;

import android.graphics.Paint;
import android.graphics.Path;

import com.nordanix.tools.android.lcdui.Graphics;

public class DevicePolygon {
    private static Path shapePath;
    
    public static void fillPolygon(Graphics g, int[] xPoints, int x, int[] yPoints, int y) {
        g.fillPolygon(xPoints, x, yPoints, y, xPoints.length);
    }
    
    /**
     * points holds x, y pairs. Each point joins the next, and the last closes back to the first,
     * so 6 values give segments 0-1, 1-2 and 2-0. The paint stays in STROKE style afterwards.
     */
    public static void drawOutlineShape(Graphics g, int[] points, int color) {
        g.setColor(color);
        int numPoints = points.length >> 1;
        int currPointIdx = 0;
        shapePath.reset();
        for (int i = 0; i < numPoints; ++i) {
            if (i == numPoints - 1) {
                currPointIdx = 0;
            }
            else {
                ++currPointIdx;
            }
            shapePath.moveTo(points[i << 1], points[(i << 1) + 1]);
            shapePath.lineTo(points[currPointIdx << 1], points[(currPointIdx << 1) + 1]);
        }
        g.m_gfxPaint.setStyle(Paint.Style.STROKE);
        g.m_gfxCanvas.drawPath(shapePath, g.m_gfxPaint);
    }
    
    static {
        DevicePolygon.shapePath = new Path();
    }
}
