/*
 * Holds a rectangle with an id and a type, and tests whether a point lies strictly inside it.
 */
package com.nordanix.games.BrainGeniusDeluxe;

public class Zone {

    public int x;
    public int y;
    public int w;
    public int h;
    public int type;
    public int ZoneID = -999;

    public Zone(int iX, int iY, int iW, int iH, int iZoneID, int iType) {
        x = iX;
        y = iY;
        w = iW;
        h = iH;
        type = iType;
        ZoneID = iZoneID; 
    }

    /**
     * Edges are excluded: a point with x1 == x counts as outside.
     */
    public boolean inside(int x1, int y1) {
        return (x1 > x && x1 < x + w && y1 > y && y1 < y + h);
    }

}
