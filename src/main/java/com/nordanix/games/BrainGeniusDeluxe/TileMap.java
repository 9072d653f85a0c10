/*
 * Draws a one-row strip of jigsaw pieces that scrolls behind a camera, keeping all state in static
 * fields shared by every caller. setMapData must run first: it installs the piece bytes and works
 * out the map's pixel size, the centring point and the furthest scroll positions that setCamera
 * clamps against. addPiece and removePiece then grow or shrink the strip by one entry each.
 * setCamera turns a pixel position into a first visible tile plus a sub-tile offset, and draw
 * walks the visible cells through tileID and paints each piece with its outline via Jigsaw.
 */
package com.nordanix.games.BrainGeniusDeluxe;

import com.nordanix.tools.android.lcdui.Graphics;

public class TileMap {
    private static byte[] mapData;
    
    public static int posX = 0;
    public static int posY = 0;

    private static int TILE_W = 0;
    private static int TILE_H = 0;
    public static int MAP_W = 0;
 
    public static int MAP_H = 0;

    private static Jigsaw jig;

    private static DeviceImage[] imgTile;
    public static boolean bNoCentre = true;
    public static int DEVICE_WIDTH = 0;
    public static int DEVICE_HEIGHT = 0;
    private static int mapX = 0;
    private static int mapY = 0;
    private static int mapXOffset = 0;
    private static int mapYOffset = 0;
    public static int SCREEN_MAP_W = 0;
    public static int SCREEN_MAP_H = 0;
    public static int MID_SCREEN_X = 0;
    public static int MID_SCREEN_Y = 0;
    public static int MAX_MAP_W = 0;
    public static int MAX_MAP_H = 0;
    public static int SCREEN_EDGE_W = 0;
    public static int SCREEN_EDGE_H = 0;
    
    /**
     * Stores the device and tile sizes in static fields, so a later instance overwrites earlier
     * values; TILE_W and TILE_H must be non-zero because every method divides by them.
     */
    public TileMap(int iDeviceWidth, int iDeviceHeight, Jigsaw iJig, int iTileWidth, int iTileHeight) {
    	DEVICE_WIDTH = iDeviceWidth;
	    DEVICE_HEIGHT = iDeviceHeight;
	    jig = iJig;
	    TILE_W = iTileWidth;
	    TILE_H = iTileHeight; 
	    // Tiles needed to cover the screen, rounded up: a 250 px screen with 16 px tiles gives 15,
	    // plus 1 for the 10-pixel remainder, so 16.
	    SCREEN_MAP_W = (DEVICE_WIDTH / TILE_W) + (DEVICE_WIDTH % TILE_W > 0 ? 1 : 0);
        SCREEN_MAP_H = (DEVICE_HEIGHT / TILE_H) + (DEVICE_HEIGHT % TILE_H > 0 ? 1 : 0);

    }
      
	/**
	 * Appends iPiece as a new last column unless it is already present, by copying into an array
	 * one entry longer, then refreshes MAP_W and the pixel width; only the low 8 bits of iPiece
	 * are stored.
	 */
	public static void addPiece(int iPiece) {
	    if (!bPieceExists(iPiece)) {
	        byte[]   inter   = null;
	
	        inter     = new byte[mapData.length+1];
	        System.arraycopy (mapData,0,inter,0,mapData.length);
	
	        mapData = new byte [inter.length];
	        System.arraycopy (inter,0,mapData,0,mapData.length);
	        mapData[mapData.length-1] = (byte)iPiece;
	        MAP_W = mapData.length;
	        MAX_MAP_W = MAP_W * TILE_W;
	      }
	}
	
	/**
	 * Linear scan that reads each byte as unsigned 0–255, so a piece id of 200 matches a stored
	 * byte that Java holds as -56.
	 */
	private static boolean bPieceExists(int iPiece) {
	    boolean bPassed = false;
	
	    for (int i=0; i<mapData.length; i++) {
	        if (iPiece == (mapData[i] & 0xFF)) {
	            bPassed = true;
	            break;
	        }
	    }
	    return bPassed;
	
	}

	public static void draw(Graphics g) {

        int tx = 0;
        int ty = 0;
        int tID = 0;
        
		g.setClip(posX,posY,DEVICE_WIDTH,DEVICE_HEIGHT);
	
	    // One extra row and column are visited because a non-zero mapXOffset or mapYOffset leaves
	    // part of one more tile on screen.
	    for (int y = 0; y < SCREEN_MAP_H + 1; y++) {
	        for (int x = 0; x < SCREEN_MAP_W + 1; x++) {
	            tID = tileID(mapX + x, mapY + y);
	            // -1 means the cell lies outside the map, and 255 marks a cell that draws nothing.
	            if ((tID != -1) && (tID != 255)) {
	                // Screen position of the cell: posX 0, x 3, TILE_W 16 and mapXOffset 8 give 0
	                // + 48 - 8 = 40.
	                tx = posX + (x * TILE_W) - mapXOffset;
	                ty = posY + (y * TILE_H) - mapYOffset;
	
	                switch (tID) {
	                	case 666:
	                		break;
	                	default:
	                		 // The piece is drawn first and its outline mask second, at the same
	                		 // shifted position, so the outline ends up on top.
	                		 Jigsaw.drawPiece(g,tx+Jigsaw.pieceOffset(tID,2),ty+Jigsaw.pieceOffset(tID,0),tID);
		                     Jigsaw.drawMaskPiece(Jigsaw.imgOutLine,g,tx+Jigsaw.pieceOffset(tID,2),ty+Jigsaw.pieceOffset(tID,0),tID,false);
	                		break;
	                }

	            }

	        }

	    }

	}

	/**
	 * Drops every entry equal to iPiece and shrinks the strip by one; the other entries keep their
	 * order, so later pieces move one column left.
	 */
	public static void removePiece(int iPiece) {
	    if (bPieceExists(iPiece)) {
	        byte[]   inter   = null;
	        int      iCount  = 0;
	
	        inter     = new byte[mapData.length-1];
	
	        for (int i=0; i<mapData.length; i++) {
	            if ((mapData[i] & 0xFF) != iPiece) {
	                inter[iCount] = mapData[i];
	                iCount++; 
	            }
	        } 
	
	        mapData = new byte [inter.length];
	        System.arraycopy (inter,0,mapData,0,mapData.length);
	        MAP_W = mapData.length;
	        MAX_MAP_W = MAP_W * TILE_W;
	      }
		}
	

	
	/**
	 * Turns a target pixel position into the map scroll (mapMX, mapMY) and the target's place in
	 * the view (vOffX, vOffY), returned in that order, and stores the first visible tile and the
	 * sub-tile offset for draw.
	 */
	public static int [] setCamera (int iPosX, int iPosY)  {

	    int mapMX      = 0;
	    int mapMY      = 0;
	    int vOffX      = 0;
	    int vOffY      = 0;
	
	    // Uses the MID_SCREEN values already set, either by setMapData or by an earlier call.
	    mapMX = iPosX - MID_SCREEN_X;
	    mapMY = iPosY - MID_SCREEN_Y;
	
	    // Left-aligned mode: only the horizontal scroll is clamped, to 0..SCREEN_EDGE_W, and both
	    // view offsets stay 0.
	    if (bNoCentre) {
	        MID_SCREEN_X = 0;
	        MID_SCREEN_Y = 0;
	
	        if (mapMX <= 0) {
	            mapMX = 0;
	            vOffX = 0;
	            vOffY = 0;
	        } else if (mapMX >= SCREEN_EDGE_W) {
	            mapMX = SCREEN_EDGE_W;
	            vOffX = 0;
	            vOffY = 0;
	        } else {
	            vOffX = 0;
	            vOffY = 0;
	        }
	
	    } else {
	        // Centred mode: with DEVICE_WIDTH 240 and TILE_W 16, MID_SCREEN_X = 120 - 8 = 112;
	        // iPosX 50 gives mapMX -62, so the scroll pins at 0 and vOffX = 112 - 62 = 50, the
	        // target's own x on screen.
	        MID_SCREEN_X  =   (DEVICE_WIDTH/2)-(TILE_W/2);
	        MID_SCREEN_Y  =   (DEVICE_HEIGHT/2)-(TILE_H/2);
	        if (mapMX <= 0) {
	            vOffX = MID_SCREEN_X + mapMX;
	            mapMX = 0;
	        } else if (mapMX >= SCREEN_EDGE_W ) {
	            // Past the far edge the target slides right of centre by the overshoot, mapMX -
	            // SCREEN_EDGE_W.
	            vOffX = (MID_SCREEN_X - (SCREEN_EDGE_W-mapMX));
	            mapMX = SCREEN_EDGE_W;
	        } else {
	            vOffX = MID_SCREEN_X;
	        }
	
	        if (mapMY <= 0) {
	            vOffY = MID_SCREEN_Y + mapMY;
	            mapMY = 0;
	        } else if (mapMY >= SCREEN_EDGE_H ) {
	            vOffY = (MID_SCREEN_Y - (SCREEN_EDGE_H-mapMY));
	            mapMY = SCREEN_EDGE_H;
	        } else {
	            vOffY = MID_SCREEN_Y;
	        }
	    }
	
	
	    // mapMX 40 with 16-pixel tiles gives first tile 2 and offset 8.
	    mapX = mapMX / TILE_W;
	    mapY = mapMY / TILE_H;
	    mapXOffset = mapMX % TILE_W;
	    mapYOffset = mapMY % TILE_H;
	
	    return (new int [] {mapMX,mapMY,vOffX,vOffY});
	
	}

	/**
	 * Installs iMap as a single-row map with MAP_H 1; the array itself is kept, so later writes to
	 * it show up in draw and tileID.
	 */
	public static void setMapData(byte[] iMap) {

		MAP_W = iMap.length;
		MAP_H = 1;
		mapData = new byte[MAP_W * MAP_H];
		mapData = iMap;
	
	        MAX_MAP_W = MAP_W * TILE_W;
	        MAX_MAP_H = MAP_H * TILE_H;
	        
	    if (bNoCentre) {
	        MID_SCREEN_X = 0;
	        MID_SCREEN_Y = 0;
	    } else {
	        MID_SCREEN_X  =   (DEVICE_WIDTH/2)-(TILE_W/2);
	        MID_SCREEN_Y  =   (DEVICE_HEIGHT/2)-(TILE_H/2);
	    }
	     
	    // Furthest horizontal scroll is the map's pixel width less the screen width: 20 tiles of
	    // 16 px on a 240 px screen gives 80.
	    SCREEN_EDGE_W = MAX_MAP_W-DEVICE_WIDTH;
	    SCREEN_EDGE_H = (MAP_H-SCREEN_MAP_H)*TILE_H;
	}
    
    /**
     * Returns the unsigned byte at row-major index MAP_W*iRow+iCol, or -1 for any cell outside the
     * map.
     */
    public static int tileID(int iCol, int iRow) {
        if (iCol < 0 || iRow < 0 || iCol > MAP_W-1 || iRow > MAP_H-1) 
            return -1;
        
        return mapData[(MAP_W * iRow) + iCol] & 0xFF;
    }
}
