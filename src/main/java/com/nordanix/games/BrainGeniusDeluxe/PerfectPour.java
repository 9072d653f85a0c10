/*
 * Runs a tilt-to-pour minigame through the DeluxeGame calls. init loads the images and opens the
 * accelerometer, and initRound picks a target level and a show time for the difficulty. tick and
 * paint are then driven with a state of 0 (show), 1 (pour) or 2 (result), verifyResult scores the
 * round, and deInit releases the sensor and images. In the show phase tick counts m_showTime down
 * and returns state 1; in the pour phase it turns the roll reading into a bottle angle and drains
 * m_fillPercentage. drawBottle builds each frame in the shared off-screen m_imgMixBuffer, so init
 * must have run before any paint.
 */
package com.nordanix.games.BrainGeniusDeluxe;

import com.nordanix.tools.android.lcdui.Graphics;

public class PerfectPour implements DeluxeGame
{
	private Engine m_gameEngine;

	private GameWorld m_gameWorld;			// reference to game world

	private DeviceSensor m_sensor;			// accelerometer

	private int	m_pouringState;				// 0 - not started, 1 - pouring started
	private static final int PERFECT_POURING_IDLE = 0;
	private static final int PERFECT_POURING_STARTED = 1;

	private float m_bottleAngle = 0.0f;		// angle at which bottle is beeing rotated

	// images
	private DeviceImage m_imgBackground;
	private DeviceImage m_imgBottleLiquid;
	private DeviceImage m_imgBottleShape;
	private DeviceImage m_imgBottleMask;
	private DeviceImage m_imgGlassShape;
	private DeviceImage m_imgGlassMask;

	private DeviceImage m_imgMixBuffer;

	/**
	 * Liquid left in the bottle, 0 to 100; it starts at 100 each round and only falls while
	 * pouring.
	 */
	private float m_fillPercentage;

	// difficulty related settings
	private int m_expectedPercentage;
	private int m_currentDifficulty;
	/**
	 * Show-phase ticks left; tick decrements it, and isShowFinished is true once it is held at 0.
	 */
	private int m_showTime;
	private boolean m_roundFinished;

	public PerfectPour(Engine gameEngine, GameWorld gameWorld, DeviceImage imgBkg)
	{
		m_gameEngine = gameEngine;
		m_gameWorld = gameWorld;
		m_imgBackground = imgBkg;
	}

	/**
	 * Builds the picture in m_imgMixBuffer: the background rotated by angle and centred, then
	 * optionally the rotated liquid with its top at a height set by fillPercentage, then DST_OUT
	 * removes every pixel the mask covers. It then draws the rotated background on screen around
	 * the buffer's spot at GAME_BACKDROP_Y, the buffer over it, and the unrotated shape centred on
	 * the buffer.
	 */
	private void drawBottle(Graphics g, float angle, float fillPercentage, DeviceImage imgBottleShape, DeviceImage imgBottleMask, int fillAreaY, int fillAreaHeight, boolean drawLiquid)
	{
		int x, y;
		int offsx, offsy;
		Graphics mixBuffer = m_imgMixBuffer.getGraphics();

		offsx = (m_imgMixBuffer.width - m_imgBackground.width) >> 1;
		offsy = (m_imgMixBuffer.height - m_imgBackground.height) >> 1;

		// draw rotated bg
		m_imgBackground.drawImage(mixBuffer, offsx, offsy, angle, 1.0f);

		if (drawLiquid)
		{
			x = (m_imgBackground.width - m_imgBottleLiquid.width) >> 1;
			// draw liquid top down
			y = (int)(fillAreaY + fillAreaHeight - fillAreaHeight * (fillPercentage / 100.0f));
			if (y < fillAreaY)
				y = fillAreaY;
			else if (y > (fillAreaY + fillAreaHeight))
				y = (fillAreaY + fillAreaHeight);
			
			// draw liquid
			m_imgBottleLiquid.drawImage(mixBuffer, x, y, angle, 1.0f);
		}

		// mask bottle
		mixBuffer.setXferMode(Graphics.XFER_MODES.DST_OUT);
		imgBottleMask.drawImage(mixBuffer, 0, 0);
		// Restores normal drawing; left in DST_OUT, the next background draw into the buffer would
		// cut pixels instead of painting them.
		mixBuffer.setXferMode(Graphics.XFER_MODES.NONE);

		// draw the background
		offsx = (m_gameEngine.getWidth() - m_imgBackground.width) >> 1;
		offsy = DeviceConstants.GAME_BACKDROP_Y - ((m_imgBackground.height - m_imgMixBuffer.height) >> 1);

		m_imgBackground.drawImage(g, offsx, offsy, angle, 1.0f);

		// draw the results
		offsx = (m_gameEngine.getWidth() - m_imgMixBuffer.width) >> 1;
		offsy = DeviceConstants.GAME_BACKDROP_Y;

		m_imgMixBuffer.drawImage(g, offsx, offsy);

		// draw bottle shape over it
		x = (m_imgMixBuffer.width - imgBottleShape.width) >> 1;
		y = (m_imgMixBuffer.height - imgBottleShape.height) >> 1;
		imgBottleShape.drawImage(g, offsx + x, offsy + y);
	}

	/**
	 * Draws two red lines across the shape at percentage - delta and percentage + delta of the
	 * marker area, delta being the difficulty tolerance (0 for an unknown level), positioned as
	 * drawBottle centres the shape. Example: area 20..120, percentage 40, delta 5 gives lines at y
	 * = 120 - 35 = 85 and 120 - 45 = 75.
	 */
	private void drawMarker(Graphics g, DeviceImage imgBottleShape, DeviceImage imgBottleMask, int percentage, int currentDifficulty, int markerAreaY, int markerAreaHeight)
	{
		int offsx, offsy;
		int delta;
		int lineY;

		offsx = (m_gameEngine.getWidth() - m_imgMixBuffer.width) >> 1;
		offsx += (m_imgMixBuffer.width - imgBottleShape.width) >> 1;
		offsy = DeviceConstants.GAME_BACKDROP_Y;
		offsy += (m_imgMixBuffer.height - imgBottleShape.height) >> 1;

		lineY = (int)(markerAreaY + markerAreaHeight - markerAreaHeight * (percentage / 100.0f));
		
		if (lineY < markerAreaY)
			lineY = markerAreaY;
		else if (lineY > (markerAreaY + markerAreaHeight))
			lineY = (markerAreaY + markerAreaHeight);

		// depending on difficulty level draw different markers
		switch(currentDifficulty)
		{
			case 0:
				delta = DeviceConstants.PERFECT_EASY_DIFF;
				break;
			case 1:
				delta = DeviceConstants.PERFECT_MASTER_DIFF;
				break;
			case 2:
				delta = DeviceConstants.PERFECT_GENIUS_DIFF;
				break;
			default:
				delta = 0;
				break;
		}

		lineY = (int)(markerAreaY + markerAreaHeight - markerAreaHeight * ((percentage - delta) / 100.0f));
		GameWorld.drawThickLine(g, COL_RED, offsx + DeviceConstants.PERFECT_LINE_LEVEL_X, offsy + lineY, offsx + DeviceConstants.PERFECT_LINE_LEVEL_X + DeviceConstants.PERFECT_LINE_LEVEL_WIDTH, offsy + lineY);

		lineY = (int)(markerAreaY + markerAreaHeight - markerAreaHeight * ((percentage + delta) / 100.0f));
		GameWorld.drawThickLine(g, COL_RED, offsx + DeviceConstants.PERFECT_LINE_LEVEL_X, offsy + lineY, offsx + DeviceConstants.PERFECT_LINE_LEVEL_X + DeviceConstants.PERFECT_LINE_LEVEL_WIDTH, offsy + lineY);
	}

	// DeluxeGame interface
	public void deInit() 
	{
		// close sensor
		if (m_sensor != null)
		{
			m_sensor.stopReading();
		}
		m_sensor = null;
		m_imgBottleLiquid = null;
		m_imgBottleShape = null;
		m_imgBottleMask = null;
		m_imgGlassShape = null;
		m_imgGlassMask = null;
		System.gc();
	}		

	/**
	 * Loads the five images and a black mix buffer the size of the game background, then opens the
	 * accelerometer; returns false if any step throws.
	 */
	public boolean init()
	{
		boolean ret = false;

		try
		{	
			m_imgBottleLiquid = new DeviceImage(Resources.MILK_FLUID_PNG);
			m_imgBottleShape = new DeviceImage(Resources.MILK_BOTTLE_PNG);
			m_imgBottleMask = new DeviceImage(Resources.MILK_BOTTLE_MASK_PNG);
			m_imgGlassShape = new DeviceImage(Resources.MILK_GLASS_PNG);
			m_imgGlassMask = new DeviceImage(Resources.MILK_GLASS_MASK_PNG);
			m_imgMixBuffer = new DeviceImage(DeviceConstants.GAME_BACKGOUND_WIDTH, DeviceConstants.GAME_BACKGOUND_HEIGHT, 0xFF000000);

			// open sensor
			m_sensor = DeviceSensor.open(true);

			ret = true;			
		}
		catch(Exception e)
		{

		}

		return ret;
	}
	/**
	 * Picks a target with Engine.rndRanged over PERFECT_MIN_FILL..PERFECT_MAX_FILL, then pulls it
	 * in so the whole target ± delta band stays inside that range. With min 10, max 90 and delta
	 * 8, a pick of 86 becomes 82 and a pick of 14 becomes 18. An unknown difficulty leaves
	 * m_showTime at its previous value.
	 */
	public void initRound(int difficultyLevel)
	{			
		m_currentDifficulty = difficultyLevel;

		int delta = 0;
		m_expectedPercentage = Engine.rndRanged(DeviceConstants.PERFECT_MIN_FILL, DeviceConstants.PERFECT_MAX_FILL);

		switch(m_currentDifficulty)
		{
			case 0:
				delta = DeviceConstants.PERFECT_EASY_DIFF;
				m_showTime = DeviceConstants.PERFECT_EASY_SHOW_TIME;
				break;
			case 1:
				delta = DeviceConstants.PERFECT_MASTER_DIFF;
				m_showTime = DeviceConstants.PERFECT_MASTER_SHOW_TIME;
				break;
			case 2:
				delta = DeviceConstants.PERFECT_GENIUS_DIFF;
				m_showTime = DeviceConstants.PERFECT_GENIUS_SHOW_TIME;
				break;
			default:
				delta = 0;
				break;
		}

		if ((m_expectedPercentage + delta) > DeviceConstants.PERFECT_MAX_FILL)
			m_expectedPercentage = DeviceConstants.PERFECT_MAX_FILL - delta;

		if ((m_expectedPercentage - delta) < DeviceConstants.PERFECT_MIN_FILL)
			m_expectedPercentage = DeviceConstants.PERFECT_MIN_FILL + delta;

		m_roundFinished = false;
		m_bottleAngle = 0.0f;

		m_fillPercentage = 100;
	}
	public boolean isRoundFinished()
	{
		return m_roundFinished;
	}

	public boolean isShowFinished()
	{
		return (m_showTime == 0);
	}

	// state: 0 - show phase, 1 - round phase, 2 - last result phase
	public void paint(Graphics g, int state)
	{
		if (state == 0)
		{
			drawBottle(g, 0.0f, 0.0f, m_imgGlassShape, m_imgGlassMask, DeviceConstants.PERFECT_GLASS_LIQUID_START, DeviceConstants.PERFECT_GLASS_LIQUID_HEIGHT, false);
			// The glass shows the amount poured out, so the target is drawn at 100 minus the
			// bottle level, matching the band verifyResult accepts.
			drawMarker(g, m_imgGlassShape, m_imgGlassMask, 100 - m_expectedPercentage, m_currentDifficulty, DeviceConstants.PERFECT_GLASS_LIQUID_START, DeviceConstants.PERFECT_GLASS_LIQUID_HEIGHT);
		} 
		else if (state == 1)
		{
			drawBottle(g, m_bottleAngle, m_fillPercentage, m_imgBottleShape, m_imgBottleMask, DeviceConstants.PERFECT_BOTTLE_LIQUID_START, DeviceConstants.PERFECT_BOTTLE_LIQUID_HEIGHT, true);
		}
		else if (state == 2)
		{
			// The glass holds what left the bottle; 35 left in the bottle shows the glass 65 full.
			drawBottle(g, 0.0f, 100 - m_fillPercentage, m_imgGlassShape, m_imgGlassMask, DeviceConstants.PERFECT_GLASS_LIQUID_START, DeviceConstants.PERFECT_GLASS_LIQUID_HEIGHT, true);
			drawMarker(g, m_imgGlassShape, m_imgGlassMask, 100 - m_expectedPercentage, m_currentDifficulty, DeviceConstants.PERFECT_GLASS_LIQUID_START, DeviceConstants.PERFECT_GLASS_LIQUID_HEIGHT);
		}
	}

	/**
	 * Advances one frame and returns the state to use next; only the show phase changes it, from 0
	 * to 1.
	 */
	public int tick(int state)
	{
		float result = 0.0f;

		if (state == 0)
		{
			m_showTime--;
			// The count passes below 0 one tick after reaching 0, so with m_showTime 3 the switch
			// to state 1 comes on the fourth tick.
			if (m_showTime < 0)
			{
				m_showTime = 0;
				m_pouringState = PERFECT_POURING_IDLE;
				state = 1;
			}
		}
		else if (state == 1)
		{
			if (m_sensor != null)
			{		
				// get roll status
				result = m_sensor.getRoll();
				// A roll of 0 is no reading and is ignored. A roll below 0 ends a started pour but
				// leaves the angle as it was.
				if (result != 0.0f)
				{
					if (m_pouringState == PERFECT_POURING_IDLE)
					{
						// A pour starts only once the roll exceeds PERFECT_POURING_START_ANGLE;
						// until then nothing drains.
						if (result > DeviceConstants.PERFECT_POURING_START_ANGLE)
						{
							m_pouringState = PERFECT_POURING_STARTED;
						}
					}
					else if (m_pouringState == PERFECT_POURING_STARTED)
					{
						float absAngle = Math.abs(m_bottleAngle);

						// Drains only while the tilt exceeds (100 - fill) /
						// PERFECT_POUR_ANGLE_DIV, so an emptier bottle must be tipped further, and
						// each such tick removes absAngle / PERFECT_FILL_DIV percent. With
						// divisors 2 and 10 and 60 left, the threshold is 20, and an angle of 30
						// drains 3. The angle used is the one stored on the previous tick.
						if (absAngle > ((100.0f - m_fillPercentage) / DeviceConstants.PERFECT_POUR_ANGLE_DIV))
						{
							m_fillPercentage -= absAngle / DeviceConstants.PERFECT_FILL_DIV;
							if (m_fillPercentage <= 0.0f)
								m_fillPercentage = 0.0f;
						}			

						// Any nonzero roll under the start angle ends a started round, and the key
						// buffers and the game ticker are reset.
						if (result < DeviceConstants.PERFECT_POURING_START_ANGLE)
						{
							// stop round
							m_roundFinished = true;
							Engine.resetKeyBuffers();
							m_gameWorld.gameTicker = 0;
						}
					}

					// The angle is stored negated and only for positive rolls; draining uses its
					// absolute value.
					if (result > 0.0f)
						m_bottleAngle = -result;
				}
			}
		}
		
		return state;
	}

	public boolean verifyResult()
	{
		int delta;

		switch(m_currentDifficulty)
		{
			case 0:
				delta = DeviceConstants.PERFECT_EASY_DIFF;
				break;
			case 1:
				delta = DeviceConstants.PERFECT_MASTER_DIFF;
				break;
			case 2:
				delta = DeviceConstants.PERFECT_GENIUS_DIFF;
				break;
			default:
				delta = 0;
				break;
		}
		
		// Bounds are inclusive: target 40 with delta 5 accepts 35.0 through 45.0, and an unknown
		// difficulty needs an exact match.
		return (m_fillPercentage >= (m_expectedPercentage - delta)) && (m_fillPercentage <= (m_expectedPercentage + delta));
	}

}
