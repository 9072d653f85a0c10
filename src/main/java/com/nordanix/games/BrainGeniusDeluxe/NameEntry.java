/*
 * A vertical, centred Android layout, used as the name-entry panel, that draws a blinking "press"
 * tip. onDraw places the tip 5 pixels right of Main.textEntry, centred vertically, and draws it
 * through Engine's shared Graphics rather than the Canvas. Calling invalidate at the end keeps the
 * view redrawing. onTouchEvent hides the name entry when a touch lands near the tip's last drawn
 * bounds.
 */
package com.nordanix.games.BrainGeniusDeluxe;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.nordanix.android.bgd.Main;
import com.nordanix.android.bgd.R;

public class NameEntry extends LinearLayout {
	
	private int PADDING = 10;
	private int x, y, w, h;
	
	public NameEntry (Context context, AttributeSet attrs)
	{
		super (context);
		
		setId(R.id.NameEntry);
		setOrientation (LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);
		setBackgroundResource(R.drawable.background_input);
	}
	
	@Override
	protected void onDraw (Canvas canvas)
	{
		w = Engine.imgTips[Engine.IMG_PRESS].width;
		h = Engine.imgTips[Engine.IMG_PRESS].height;
		
		x = Main.textEntry.getRight() + 5;
		y = (getHeight() / 2) - (h / 2);
		// Shows the normal image during the second half of each second and the selected image
		// during the first half.
		if (System.currentTimeMillis() % 1000 > 500) Engine.imgTips[Engine.IMG_PRESS].drawImage(Engine.instance.m_Graphics, x, y);else Engine.imgTipsSelected[Engine.IMG_PRESS].drawImage (Engine.instance.m_Graphics, x, y);
		invalidate ();
	}
	
	@Override
	public boolean onTouchEvent (MotionEvent event)
	{
		boolean result = false;

		switch(event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				final int x1 = (int)event.getX();
				final int y1 = (int)event.getY();
				// The bounds are open and widened by PADDING. Example: with x = 100 and w = 40,
				// touches at 91 to 149 count.
				if (x1 > x-PADDING && x1 < (x + w)+PADDING) {
					if (y1 > y-PADDING && y1 < (y + h)+PADDING) {
						Main.hideNameEntry();
						result = true;
					}
				}
				// Every ACTION_DOWN is consumed, even one outside the tip.
				result = true;
				break;

			default:
				result = false;
		}
		return result;
	}
}
