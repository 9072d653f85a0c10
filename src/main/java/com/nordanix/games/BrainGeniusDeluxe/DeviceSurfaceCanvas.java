/*
 * Base class for game screens drawn on a SurfaceView, which it installs as the activity's content
 * view. The surface callbacks record whether a surface exists and what size it has. repaint draws
 * synchronously into a locked canvas through the shared Graphics wrapper, and subclasses supply
 * paint, sizeChanged and the visibility hooks. Touch input goes straight to Engine.instance, while
 * key input is translated through a map from Android key codes to game codes that the constructor
 * hands to Main. Main.instance must exist before construction, because the field initializers
 * create the view from it.
 */
package com.nordanix.games.BrainGeniusDeluxe;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.nordanix.android.bgd.Main;
import com.nordanix.tools.android.lcdui.Graphics;

import java.util.HashMap;

public abstract class DeviceSurfaceCanvas implements SurfaceHolder.Callback
{
    public static final int DOWN 	= 6;
    public static final int FIRE 	= 8 ;
    public static final int GAME_A 	= 9;
    public static final int GAME_B 	= 10;
    public static final int GAME_C 	= 11;
    public static final int GAME_D 	= 12;
    /**
     * KEY_NUM0 to KEY_NUM9, KEY_NUM_A, KEY_NUM_Z, KEY_POUND and KEY_STAR equal the character codes
     * of '0' to '9', 'A', 'Z', '#' and '*'.
     */
    public static final int KEY_NUM0	= 48;
    public static final int KEY_NUM1	=49;
    public static final int KEY_NUM2	=50;
    public static final int KEY_NUM3	=51;
    public static final int KEY_NUM4	=52;
    public static final int KEY_NUM5	=53;
    public static final int KEY_NUM6	=54;
    public static final int KEY_NUM7	=55;
    public static final int KEY_NUM8	=56;
    public static final int KEY_NUM9	=57;
    public static final int KEY_NUM_A=65;
    public static final int KEY_NUM_Z=90;
    public static final int KEY_POUND=35;
    public static final int KEY_STAR	=42;
    public static final int LEFT 	= 2;

    public static final int RIGHT = 5;
    public static final int UP 		= 1;
    /**
     * Letter key codes in alphabetical order; initKeyHash relies on index c holding the key for
     * the c-th letter.
     */
    public static final int DEVICE_LETTERS_KEY[] = { KeyEvent.KEYCODE_A,
        KeyEvent.KEYCODE_B,
        KeyEvent.KEYCODE_C,
        KeyEvent.KEYCODE_D,
        KeyEvent.KEYCODE_E, 
        KeyEvent.KEYCODE_F,
        KeyEvent.KEYCODE_G,
        KeyEvent.KEYCODE_H,
        KeyEvent.KEYCODE_I,
        KeyEvent.KEYCODE_J,
        KeyEvent.KEYCODE_K,
        KeyEvent.KEYCODE_L,
        KeyEvent.KEYCODE_M,
        KeyEvent.KEYCODE_N,
        KeyEvent.KEYCODE_O,
        KeyEvent.KEYCODE_P,
        KeyEvent.KEYCODE_Q,
        KeyEvent.KEYCODE_R,
        KeyEvent.KEYCODE_S,
        KeyEvent.KEYCODE_T,
        KeyEvent.KEYCODE_U,
        KeyEvent.KEYCODE_V,
        KeyEvent.KEYCODE_W,
        KeyEvent.KEYCODE_X,
        KeyEvent.KEYCODE_Y,
        KeyEvent.KEYCODE_Z,
    };
    // End of Key Codes
    private SurfaceView m_surfaceView = new SurfaceView(Main.instance);
    /**
     * Obtained from m_surfaceView during field initialization, before the constructor body
     * registers this object as its callback.
     */
    public SurfaceHolder m_surfaceHolder	= m_surfaceView.getHolder();
    /**
     * True between surfaceCreated and surfaceDestroyed; repaint draws nothing while it is false.
     */
    private boolean m_surfaceExists;
    private int m_Width;
    private int m_Height;
    private boolean m_antialiasFlag;
    private boolean m_filteringFlag;
    private Graphics m_Graphics;

    private HashMap<Integer, Integer> keyHash;


    /**
     * The new view replaces whatever the activity was showing, and drawing can only start once the
     * platform reports the surface as created.
     */
    public DeviceSurfaceCanvas(boolean antialias, boolean filtering)
    {
        // add us as a SurfaceHolder callback
        m_surfaceHolder.addCallback(this);
        m_surfaceExists = false;

        // Set the content view of the activity to be our surface view
        Main.instance.setContentView(m_surfaceView);

        // create us a new Graphics object that we can then draw with
        m_antialiasFlag = antialias;
        m_filteringFlag = filtering;

        m_Graphics = new Graphics( m_antialiasFlag, m_filteringFlag);

        //Set the key handling hashmap
        initKeyHash();
        Main.instance.setKeyHash(keyHash);
    }

    /** Initialize key hash mapping system */
    private void initKeyHash(){

        keyHash = new HashMap<Integer, Integer> ();

        // The soft keys, back, menu, enter and delete map to Device constants; 1 and 3 map to the
        // characters '1' and '3'; the D-pad maps to '2', '8', '4' and '6', with centre as '5', in
        // phone keypad layout.
        keyHash.put(new Integer(KeyEvent.KEYCODE_SOFT_LEFT),     new Integer(Device.KEY_SOFTLEFT));
        keyHash.put(new Integer(KeyEvent.KEYCODE_BACK),     new Integer(Device.KEY_SOFTRIGHT));
        keyHash.put(new Integer(KeyEvent.KEYCODE_MENU),     new Integer(Device.KEY_SOFTMENU));
        keyHash.put(new Integer(KeyEvent.KEYCODE_ENTER),    new Integer(Device.KEY_ENTER));
        keyHash.put(new Integer(KeyEvent.KEYCODE_DEL),    new Integer(Device.KEY_DEL));

        keyHash.put(new Integer(KeyEvent.KEYCODE_1),    new Integer('1'));
        keyHash.put(new Integer(KeyEvent.KEYCODE_3),    new Integer('3'));
        keyHash.put(new Integer(KeyEvent.KEYCODE_DPAD_CENTER),    new Integer('5'));

        keyHash.put(new Integer(KeyEvent.KEYCODE_DPAD_UP),    new Integer('2'));
        keyHash.put(new Integer(KeyEvent.KEYCODE_DPAD_DOWN),    new Integer('8'));
        keyHash.put(new Integer(KeyEvent.KEYCODE_DPAD_LEFT),    new Integer('4'));
        keyHash.put(new Integer(KeyEvent.KEYCODE_DPAD_RIGHT),    new Integer('6'));

        // Set up default keys
        for(int c  = 0; c < 26 ; c++){
            // Each letter maps to its uppercase character code, e.g. index 2 (KEYCODE_C) maps to
            // KEY_NUM_A + 2 = 67, which is 'C'.
            keyHash.put( new Integer(DEVICE_LETTERS_KEY[c]) , new Integer(KEY_NUM_A + c));
        }

    }

    /**
     * Only the five D-pad codes are accepted; any other code throws IllegalArgumentException, so
     * callers must filter keys first.
     */
    public int getGameAction(int keyCode)
    {
        // if we don't support this key we can't process any events
        // on it
        int nRetVal = -1;
        switch( keyCode )
        {
        case KeyEvent.KEYCODE_DPAD_CENTER:
            nRetVal = FIRE;
            break;
        case KeyEvent.KEYCODE_DPAD_UP:
            nRetVal = UP;
            break;
        case KeyEvent.KEYCODE_DPAD_DOWN:
            nRetVal = DOWN;
            break;
        case KeyEvent.KEYCODE_DPAD_LEFT:
            nRetVal = LEFT;
            break;
        case KeyEvent.KEYCODE_DPAD_RIGHT:
            nRetVal = RIGHT;
            break;
        }

        // if we didn't recognized this keyCode, complain about it
        if( nRetVal == -1 )
        {
            throw new IllegalArgumentException( "getGameAction " + keyCode );
        }

        // otherwise, return the value we found
        return nRetVal;
    }

    public int getHeight()
    {
        return m_Height;
    }

    /**
     * Returns 0 for every game action.
     */
    public int getKeyCode(int gameAction)
    {
        return 0;
    }

    public SurfaceHolder getSurfaceHolder()
    {
        return m_surfaceHolder;
    }

    public int getWidth()
    {
        return m_Width;
    }

    protected abstract void hideNotify();

    public boolean onTouchEvent( MotionEvent event )
    {
        boolean bEventHandled = false;

        // Coordinates are truncated to int before they reach the engine; actions other than down,
        // move and up return false, which leaves them unhandled.
        switch( event.getAction() )
        {
        case MotionEvent.ACTION_DOWN:
            Engine.instance.pointerPressed((int) event.getX(), (int) event.getY());
            bEventHandled = true;
            break;
        case MotionEvent.ACTION_MOVE:
            try{
                // Each move event waits 25 ms on the calling thread before it is forwarded, which
                // thins out the stream of drag updates; an interrupt is ignored.
                Thread.sleep(25);
            }
            catch(Exception e)
            {

            }
            Engine.instance.pointerDragged((int) event.getX(), (int) event.getY());
            bEventHandled = true;
            break;
        case MotionEvent.ACTION_UP:
            Engine.instance.pointerReleased((int) event.getX(), (int) event.getY());
            bEventHandled = true;
            break;
        }
        return bEventHandled;
    }

    protected abstract void paint(Graphics canvas);

    public final void repaint()
    {
        if ( m_surfaceExists )
        {
            // lockCanvas returns null when no canvas can be obtained, and that frame is then
            // skipped.
            Canvas canvas = m_surfaceHolder.lockCanvas();

            if ( canvas != null )
            {
                if ( m_Graphics!=null )
                {
                    m_Graphics.setCanvas( canvas );
                    paint( m_Graphics );
                }

                // The canvas is posted whenever one was locked, even without a Graphics object, so
                // the lock is released even when nothing was painted.
                m_surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Does nothing, because repaint already posts the frame before it returns.
     */
    public final void serviceRepaints()
    {
    }

    protected abstract void showNotify();
    protected abstract void sizeChanged(int w, int h);

    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int w, int h)
    {
        // The size is stored before sizeChanged runs, so subclasses can read getWidth and
        // getHeight inside that hook.
        m_Width = w;
        m_Height = h;

        sizeChanged(w, h);
    }

    public void surfaceCreated(SurfaceHolder surfaceHolder)
    {
        m_surfaceExists=true;
    }

    public void surfaceDestroyed(SurfaceHolder surfaceHolder)
    {
        m_surfaceExists=false;
    }
}
