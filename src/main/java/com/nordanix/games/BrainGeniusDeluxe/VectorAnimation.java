/*
 * Runs one short grid-cell effect at a time for CrossPix: a shrinking cross, a shrinking block
 * image, a two-stroke mark cross drawn in a cell, or a shrinking black box. setAnimation picks the
 * type, cell and timing and switches to STATE_ANIMATE. tick advances Count once per frame and
 * returns to STATE_IDLE when the effect ends, while draw renders the frame that Count describes.
 * The cell effects read CrossPix's scroll, viewport and tile sizes through mapToScreen, so those
 * values must be current when draw runs.
 */
package com.nordanix.games.BrainGeniusDeluxe;

import com.nordanix.tools.android.lcdui.Graphics;

public class VectorAnimation {

    public static final byte ANIMATE_BIG_CROSS    = 0;
    public static final byte ANIMATE_BLOCK        = 1;
    public static final byte ANIMATE_CIRCLE       = 2;
    public static final byte ANIMATE_BLOCK_FALL   = 3;
    public static final byte ANIMATE_MARK_CROSS   = 4;
    public static final byte ANIMATE_TRANSITION_BOX = 5;
    public static boolean bAnimating = false;

    /**
     * x and y are a map cell for the grid effects but a pixel centre for ANIMATE_TRANSITION_BOX;
     * sx and sy hold the derived screen position.
     */
    private int x = 0;
    private int y = 0;
    private int sx = 0;
    private int sy = 0;

    public byte state     = 0;
    public byte animState = 0;
    private byte Type     = 0;
    private int Speed    = 1;
    /**
     * Time is the length of an effect in Count units and divides the size step, so it must be
     * non-zero.
     */
    private int Time     = 50;
    public int Count    = 0;

    public static final byte STATE_IDLE              = 0;
    public static final byte STATE_ANIMATE           = 1;

    // 24.8 fixed-point conversions
    private static int Fix2Int(int a) {
        return a >> 8;
    }
    private static int Int2Fix(int b) {
        return b << 8;
    }

    /**
     * Converts cell (x, y) to screen pixels: with 16-pixel tiles and mapMX 40, the first visible
     * column is 2 with an 8-pixel shift, so column 5 lands at VIEWPORT_X + 48 - 8 = VIEWPORT_X +
     * 40.
     */
    private void mapToScreen() {
        int mapX = CrossPix.mapMX / CrossPix.TILE_W;
        int mapY = CrossPix.mapMY / CrossPix.TILE_H;
        int vOffX = CrossPix.mapMX % CrossPix.TILE_W;
        int vOffY = CrossPix.mapMY % CrossPix.TILE_H;

        sx = (CrossPix.VIEWPORT_X + ((x-mapX)*CrossPix.TILE_W)) - vOffX;
        sy = (CrossPix.VIEWPORT_Y + ((y-mapY)*CrossPix.TILE_H)) - vOffY;
    }

    public void draw(Graphics g) {


        switch (state) {
            case STATE_IDLE:

                break;
            case STATE_ANIMATE:

                switch (Type) {

                    case ANIMATE_CIRCLE:
                        break;
                    case ANIMATE_BIG_CROSS:
                        mapToScreen();
                        
                        // The cross shrinks from three tiles wide to one over Time, in 24.8 fixed
                        // point so the step keeps its fraction: TILE_W 16 and Time 50 give a step
                        // of 8192/50 = 163, and Count 25 gives a width of (12288 - 4075) >> 8 =
                        // 32.
                        int tClip_Cross  = Int2Fix(CrossPix.TILE_W * 3 - CrossPix.TILE_W) / Time;
                        int c_width      = Fix2Int(Int2Fix(CrossPix.TILE_W * 3) - (tClip_Cross*Count));
                        // Arm thickness is a third of a tile.
                        int d_width      = (CrossPix.TILE_W / 3);
                        
                        // Each arm is a diagonal band given as a four-corner polygon; the CB and
                        // DB copies reach one pixel further on every side, so they leave a black
                        // border once the coloured arms are drawn over them.
                        int xA[]         = {d_width, c_width, (c_width-d_width),0};
                        int yA[]         = {0, c_width-d_width, c_width, d_width};
                        int xB[]         = {c_width-d_width,0, d_width,c_width};
                        int yB[]         = {0,c_width-d_width,c_width,d_width};
                        
                        int xCB[]         = {d_width, c_width+1, (c_width-d_width),-1};
                        int yCB[]         = {-1, c_width-d_width, (c_width+1), d_width};
                        int xDB[]         = {(c_width-d_width),-1, d_width,c_width+1};
                        int yDB[]         = {-1,c_width-d_width,c_width+1,d_width};
                         
                        // Centres the cross square on the centre of the cell.
                        int screenX = sx - (c_width>>1)+(CrossPix.TILE_W>>1);
                        int screenY = sy-(c_width>>1)+(CrossPix.TILE_H>>1);
                        g.setColor(0);
                        DevicePolygon.fillPolygon(g, xCB, screenX, yCB, screenY);
                        DevicePolygon.fillPolygon(g, xDB, screenX, yDB, screenY);

                        
                        g.setColor(CrossPix.CS_CROSS);
                        DevicePolygon.fillPolygon(g, xA, screenX, yA, screenY);
                        DevicePolygon.fillPolygon(g, xB, screenX, yB, screenY);

                        break;
                    case ANIMATE_BLOCK:
                        mapToScreen();
                        // The same fixed-point shrink, here from two tiles to one; width is also
                        // the index into imgBlocks, so that array needs an image for each width
                        // reached, starting with 2*TILE_W at Count 0.
                        int tClip  = Int2Fix(CrossPix.TILE_W * 2 - CrossPix.TILE_W) / Time;
                        int width  = Fix2Int(Int2Fix(CrossPix.TILE_W * 2) - (tClip*Count));
                        sx = sx - (width>>1)+(CrossPix.TILE_W>>1);
                        sy = sy - (width>>1)+(CrossPix.TILE_H>>1);

                        CrossPix.imgBlocks[width].drawImage(g,sx+1,sy+1,8+12);
                        
                        
                        break;
                    case ANIMATE_MARK_CROSS:
                        mapToScreen();
                        
                        // The cell is cleared to the grid blank colour inside a 2-pixel inset
                        // before this frame's stroke is drawn.
                        int Xa = sx+2;
                        int Ya = sy+2;
                        int Xb = sx+CrossPix.TILE_W-2;
                        
                        g.setColor(CrossPix.ColorScheme[CrossPix.curCS][CrossPix.CS_GRID_BLANK]);
                        g.fillRect(Xa,Ya,CrossPix.TILE_W-2,CrossPix.TILE_H-2);
                        
                        int iStartX = Count;
                        int iStartY = Count;
                        // Stroke length in pixels, with the division done before the multiply:
                        // TILE_W 16 and Time 50 give 4096/50 = 81 per unit, so the stroke reaches
                        // subSize 12 at Count 38, since 81*38 >> 8 = 12.
                        int count = Fix2Int(Int2Fix(CrossPix.TILE_W) / Time * Count);
                        int subSize = (CrossPix.TILE_W-4);
                        
                        // animState 0 grows the top-left to bottom-right stroke; once it is full,
                        // Count restarts and animState 1 draws that stroke whole while growing the
                        // top-right one, then the effect sets itself idle.
                        switch (animState) {
                        	case 0: // Start of Main Cross
                        		if (count >= subSize) {
                        			count = subSize;
                        			Count = 0;
                        			animState = 1;
                        			
                        		}
                        		
                        		g.setColor(CrossPix.CS_CROSS);
                                
                                // Each stroke is drawn as three lines, two of them shifted by one
                                // pixel, to give it thickness.
                                g.drawLine(Xa,Ya,Xa+count,Ya+count);
                                g.drawLine(Xa+1,Ya,Xa+count,Ya+count-1);
                                g.drawLine(Xa,Ya+1,Xa+count-1,Ya+count);
                                break;
                        	case 1: // Main Cross
                        		
                        		if (count >= subSize) {
                        			count = subSize;
                        			animState = 0;
                        			state     = 0;
                        			Count     = 0;
                        		}
                        		
                        		g.setColor(CrossPix.CS_CROSS);
                                
                                g.drawLine(Xa,Ya,Xa+subSize,Ya+(CrossPix.TILE_H-4));
                                g.drawLine(Xa+1,Ya,Xa+subSize,Ya+(CrossPix.TILE_H-4)-1);
                                g.drawLine(Xa,Ya+1,Xa+subSize-1,Ya+(CrossPix.TILE_H-4));
                                
                                g.drawLine(Xb,Ya,Xb-count,Ya+count);
                                g.drawLine(Xb-1,Ya,Xb-count,Ya+count-1);
                                g.drawLine(Xb,Ya+1,Xb-count+1,Ya+count);
                                
                        		
                        		break;
                        }
                        break;
                    case ANIMATE_TRANSITION_BOX:
                    	// Here x and y are pixels: a black square of side Count is centred on them
                    	// and shrinks as tick lowers Count.
                    	g.setColor(0);
	                	g.fillRect(x-Count/2,y-Count/2,Count,Count);
	                	break;
                    case ANIMATE_BLOCK_FALL:
                        break;
                }

                break;
        }
    }

    /**
     * Starts an effect without touching Count; the six-argument form sets a starting Count, which
     * ANIMATE_TRANSITION_BOX uses as its first box size.
     */
    public void setAnimation(int iX, int iY, byte iType, int iTime, int iSpeed) {
        x = iX;
        y = iY;
        Type = iType;
        Time = iTime;
        Speed = iSpeed;
        animState = 0;
        state =  STATE_ANIMATE;

    }
    public void setAnimation(int iX, int iY, byte iType, int iTime, int iSpeed, int iCount) {
        setAnimation(iX, iY, iType, iTime, iSpeed);
        Count = iCount;


    }

    public void setIdle() {
        state = STATE_IDLE;

    }

    /**
     * Advances by Speed per frame; growing types end once Count reaches Time + Speed, so with Time
     * 50 and Speed 2 draw sees Count 50 as the last frame, and the next step to 52 resets Count to
     * 0 and goes idle.
     */
    public void tick() {
        switch (state) {
            case STATE_IDLE:
            	
                break;
            case STATE_ANIMATE:

                switch (Type) {

                    // These two types draw nothing but still run for their full time.
                    case ANIMATE_CIRCLE:
                    case ANIMATE_BLOCK_FALL:
                        Count += Speed;
                        if (Count >= Time + Speed) {
                            Count = 0;
                            state = STATE_IDLE;
                        }
                        break;
                    case ANIMATE_BIG_CROSS:
                        Count += Speed;

                        if (Count >= Time + Speed) {
                            Count = 0;
                            state = STATE_IDLE;
                        }

                        break;
                    case ANIMATE_BLOCK:
	                    	Count += Speed;
	                        if (Count >= Time + Speed) {
	                            Count = 0;
	                            state = STATE_IDLE;
	                        }
                        break;
                    case ANIMATE_MARK_CROSS:
                        Count += Speed;
                        if (Count >= Time + Speed) {
                            Count = 0;
                            state = STATE_IDLE;
                        }
                        break;
                    // Counts down instead and stops at 0 or below without resetting Count.
                    case ANIMATE_TRANSITION_BOX:
                    	Count -= Speed;
                        if (Count <= 0) {
                            state = STATE_IDLE;
                        }
                    	
                }
                break;
        }
    }
}
