/*
 * Abstract Android View that turns the framework's draw, key and touch callbacks into the engine's
 * frame loop. The constructor builds the Graphics wrapper and a table from Android key codes to
 * engine key values, then hands it to Main.instance, so Main must exist first. Each onDraw samples
 * orientation on the first frame, runs the subclass's tickRunner and then paint, and pads the
 * frame to DeviceConstants.REFRESH_DELAY. It then invalidates itself, so drawing repeats while the
 * view is shown. Touches go straight to Engine.instance, which must be set before the first event.
 */
package com.nordanix.games.BrainGeniusDeluxe;

import android.content.Context;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.nordanix.android.bgd.Main;
import com.nordanix.android.bgd.R;
import com.nordanix.tools.android.lcdui.Graphics;

import java.util.HashMap;

//=============================================================================
//	Canvas class to handle rendering surface
//=============================================================================
public abstract class DeviceCanvas extends View
{
	//-------------------------------------------------------------------------
	//	Public Constants
	//-------------------------------------------------------------------------
	public static final int UP      		= 1;
	public static final int LEFT		    = 2;
	public static final int DOWN		    = 6;
	public static final int RIGHT		    = 5;
	public static final int FIRE		    = 8;
	
	public static final int GAME_A		  	= 9;
	public static final int GAME_B		  	= 10;
	public static final int GAME_C		  	= 11;
	public static final int GAME_D		  	= 12;
	
	public static final int KEY_NUM0		= 48;
	public static final int KEY_NUM1		= 49;
	public static final int KEY_NUM2		= 50; 
	public static final int KEY_NUM3		= 51;
	public static final int KEY_NUM4		= 52;
	public static final int KEY_NUM5		= 53;
	public static final int KEY_NUM6		= 54;
	public static final int KEY_NUM7		= 55;
	public static final int KEY_NUM8		= 56;
	public static final int KEY_NUM9		= 57;
	public static final int KEY_NUM_A		= 64;
	public static final int KEY_NUM_Z		= 90;
	
	public static final int KEY_POUND		= 35;
	public static final int KEY_STAR		= 42;
	
	public static final int KEY_UP			= 13;
	public static final int KEY_DOWN		= 14;
	public static final int KEY_LEFT		= 15;
	public static final int KEY_RIGHT		= 16;
	public static final int KEY_FIRE		= 17;

	// Android key codes of the letters A to Z
	public static final int[] DEVICE_LETTERS_KEY = new int[] { 	29, 30, 31, 32, 33, 34, 35, 36, 37, 38,
		39, 40, 41, 42, 43, 44, 45, 46, 47, 48,
		49, 50, 51, 52, 53, 54
	};
	
	//-------------------------------------------------------------------------
	//	Private Member Variables 
	//-------------------------------------------------------------------------
	private boolean           m_readSize = false;

	private boolean m_antialiasFlag;
	private boolean m_filteringFlag;

	//-------------------------------------------------------------------------
	//	Public Member Variables
	//-------------------------------------------------------------------------
	public Graphics           m_Graphics;
	/**
	 * Maps Android KeyEvent codes to the key values that Device.getKeyMap compares against; it is
	 * filled once in the constructor and handed to Main.
	 */
	public HashMap<Integer, Integer> keyHash;

	public DeviceCanvas(Context ctx, boolean antialiasFlag, boolean filteringFlag)
	{
		super(ctx);
		// Makes the first onDraw sample the canvas orientation.
		m_readSize = true;
		activateView();
		m_antialiasFlag = antialiasFlag;
		m_filteringFlag = filteringFlag;

		m_Graphics = new Graphics(m_antialiasFlag, m_filteringFlag);
		
		// initKeyHash must run before setKeyHash, or Main would receive null.
		initKeyHash();
		Main.instance.setKeyHash(keyHash);
	}
	
	//-------------------------------------------------------------------------
	//	Methods
	//-------------------------------------------------------------------------
    private void initKeyHash() {
    	keyHash = new HashMap<Integer, Integer>();
    	keyHash.put(Integer.valueOf(KeyEvent.KEYCODE_SOFT_LEFT), Integer.valueOf(Device.KEY_SOFTLEFT));
    	// Back becomes the right soft key, which Device.getKeyMap turns into back or select
    	// depending on Engine.reverseTooltips.
    	keyHash.put(Integer.valueOf(KeyEvent.KEYCODE_BACK), Integer.valueOf(Device.KEY_SOFTRIGHT));
    	keyHash.put(Integer.valueOf(KeyEvent.KEYCODE_MENU), Integer.valueOf(Device.KEY_SOFTMENU));
    	keyHash.put(Integer.valueOf(KeyEvent.KEYCODE_ENTER), Integer.valueOf(Device.KEY_ENTER));
    	keyHash.put(Integer.valueOf(KeyEvent.KEYCODE_DEL), Integer.valueOf(Device.KEY_DEL));
    	
    	// Add alternate numerical mappings
    	for (int digit = 0; digit <= 9; digit++) {
    		// Relies on KEYCODE_0 to KEYCODE_9 being consecutive in Android, so KEYCODE_5 becomes
    		// KEY_NUM0 + 5 = 53.
    		keyHash.put(Integer.valueOf(KeyEvent.KEYCODE_0 + digit), Integer.valueOf(KEY_NUM0 + digit));
    	}
    	//	Fire is the D-pad center
    	keyHash.put(Integer.valueOf(KeyEvent.KEYCODE_DPAD_CENTER), Integer.valueOf(KEY_FIRE));
    	keyHash.put(Integer.valueOf(KeyEvent.KEYCODE_DPAD_UP), Integer.valueOf(KEY_UP));
    	keyHash.put(Integer.valueOf(KeyEvent.KEYCODE_DPAD_DOWN), Integer.valueOf(KEY_DOWN));
    	keyHash.put(Integer.valueOf(KeyEvent.KEYCODE_DPAD_LEFT), Integer.valueOf(KEY_LEFT));
    	keyHash.put(Integer.valueOf(KeyEvent.KEYCODE_DPAD_RIGHT), Integer.valueOf(KEY_RIGHT));
	   }

	public void activateView()
	{
		this.setId(R.id.gameview);
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
	}
	
	public Graphics getCanvasGraphics()
	{
		return m_Graphics;
	}

	public int getGameAction(int keyCode)
	{
		int action = -1;
		
		switch( keyCode )
		{
		case KeyEvent.KEYCODE_DPAD_UP:
			action = UP;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			action = DOWN;
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			action = LEFT;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			action = RIGHT;
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
			action = FIRE;
			break;
		}
		
		// Only the five D-pad codes have a game action, and any other key code, digits included,
		// throws here instead of returning -1. For example, KEYCODE_DPAD_DOWN gives DOWN, which is
		// 6.
		if( action == -1 )
		{
			throw new IllegalArgumentException( "getGameAction " + keyCode );
		}
		return( action );
		
	}

	public int getKeyCode(int keyMask)
	{
		return 0;
	}
	
	public SurfaceHolder getSurfaceHolder()
	{
		return null;
	}

	protected abstract void hideNotify();
	protected abstract void paint(Graphics g);
	protected abstract void showNotify();
	protected abstract void sizeChanged(int w, int h);
	protected abstract void tickRunner();
	
	/**
	 * repaint uses invalidate, which must run on the UI thread, while serviceRepaints uses
	 * postInvalidate, which may be called from any thread. Neither waits for the draw to happen.
	 */
	public final void repaint()
	{
		invalidate();
	}
	
	public final void serviceRepaints()
	{
		postInvalidate();	
		
	}

	@Override
	protected void onDraw(Canvas canvas ) {
		if( m_readSize == true ) {
			// A canvas wider than tall is landscape, and a square or taller one is portrait, so
			// 320x480 gives ORIENTATION_PORTRAIT. This is sampled only once, so later rotations
			// are not seen here.
			if( canvas.getWidth() > canvas.getHeight() ) {
				Device.deviceOrientation = Device.ORIENTATION_LANDSCAPE;
			} else {
				Device.deviceOrientation = Device.ORIENTATION_PORTRAIT;
			}

			m_readSize = false;
		}

		if( m_Graphics != null )
		{
			long startTime = System.currentTimeMillis();
			m_Graphics.setCanvas( canvas );
			tickRunner();
			paint(m_Graphics);
			// m_frameTime counts only tickRunner and paint, not the sleep that follows.
			long elapsed = (System.currentTimeMillis() - startTime);
			Engine.instance.m_frameTime = elapsed;
			// Pads each frame to REFRESH_DELAY: a frame that took 10 ms sleeps REFRESH_DELAY minus
			// 10, and a frame at or over the delay does not sleep. The sleep runs inside onDraw,
			// on the UI thread.
			if( elapsed < DeviceConstants.REFRESH_DELAY )
			{
				try {
					Thread.sleep(DeviceConstants.REFRESH_DELAY - elapsed);
				} catch (Exception ex) { 
					// empty block
				}
			}
			// Invalidating from inside onDraw schedules the next draw, which keeps the frame loop
			// running.
			this.repaint();
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		boolean bEventHandled = false;
			
		// The raw action is compared without masking, so multi-touch pointer actions match no case
		// and the method returns false for them.
		int pointerAction = event.getAction();
		
		switch(pointerAction) {
			case MotionEvent.ACTION_DOWN: {
				// The int cast truncates the coordinates to whole pixels.
				int x = (int)event.getX();
				int y = (int)event.getY();
				
				Engine.instance.pointerPressed(x,y);
				bEventHandled = true;
				break;
			}
			
			// A cancelled gesture is reported as a release, so the engine is not left holding a
			// pressed pointer.
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP: {
				int x = (int)event.getX();
				int y = (int)event.getY();
				
				Engine.instance.pointerReleased(x,y);
				bEventHandled = true;
				break;
			}
			
			case MotionEvent.ACTION_MOVE: {
				//	Short pause before each drag event is passed on
				try {
					// Blocks the UI thread for 25 ms each time, which also spaces out successive
					// pointerDragged calls.
					Thread.sleep(25L);
				} catch (Exception e) {
				}
				
				int x = (int)event.getX();
				int y = (int)event.getY();
				
				Engine.instance.pointerDragged(x,y);
				bEventHandled = true;
				break;
			}
		}
		return bEventHandled;
	}
}
