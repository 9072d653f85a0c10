/*
 * Runs a mini-game in which bubbles drift up or down inside a bottle and the player judges whether
 * most rise, answering fizzy, or sink, answering flat. init loads the bottle and bubble images and
 * opens the device sensor. initRound then fills per-bubble parameters from a difficulty row, and
 * tick advances the bubbles and reads the answer from a shake or from keys. paint composes each
 * frame in an off-screen buffer cut to the bottle shape, and verifyResult compares the answer with
 * the bubble directions. deInit stops the sensor and drops the images and arrays, after which init
 * must run again before another round.
 */
package com.nordanix.games.BrainGeniusDeluxe;

import android.graphics.Color;

import com.nordanix.tools.android.lcdui.Graphics;

public class FizzyFlat implements DeluxeGame{
	//Bottle types
	public static final int BOTTLE_FIZZY = 0;
	public static final int BOTTLE_FLAT = 1;
	
	
	//Images
	private DeviceImage m_imgBottleShape;
	/**
	 * Drawn over the mix buffer to cut the background and bubbles to the bottle outline; the
	 * buffer is created at this mask's size, so it can be drawn at the origin.
	 */
	private DeviceImage m_imgBottleMask;
	
	private DeviceImage m_imgBubbleSmall;
	private DeviceImage m_imgBubbleMedium;
	private DeviceImage m_imgBubbleBig;
	
	private DeviceImage m_imgMixBuffer;
	private DeviceImage m_imgBackground;
	
	//Graphics
	private Graphics m_gfxMixBuffer;
	private Engine m_gameEngine;
	private GameWorld m_gameWorld;
	/**
	 * Null when the sensor could not be registered; tick then reads keys instead.
	 */
	private DeviceSensor m_sensor;
	
	//Device input values
	private float sensorPrevRead;
	private float m_movementAngle;
	
	//Sensor restraints
	private static final int MAX_DIFF = 20;
	private static final int FIZZY_FLAT_SENSOR_MIN_ANGLE = 5;
	private static final int FIZZY_FLAT_SENSOR_MAX_ANGLE = 20;
	private boolean m_isShaken;
	
	//Round result storage
	private int m_roundResult;
	
	//Bubble elements, positions
	private int m_bubblesInitArray[][];
	/**
	 * Current drawn position of each bubble; its rows line up with m_bubblesInitArray and are
	 * reset from it whenever a bubble leaves its vertical range.
	 */
	private int m_bubblesPosArray[][];
	
	//Constructor
	public FizzyFlat(Engine gameEngine, GameWorld gameWorld, DeviceImage gameFrame){
		super();
		m_gameEngine = gameEngine;
		m_gameWorld = gameWorld;
		m_imgBackground = gameFrame;
		
  	 }
	 /**
	  * Each bubble is drawn at its current position shifted by xGap and yGap; a size code other
	  * than 0, 1 or 2 draws nothing.
	  */
	 private void paintBubbles(Graphics g, int xGap, int yGap){
		//Paint progressively the bubbles
		  int bubbleNumber = m_bubblesInitArray.length;
		  for(int bubbleIndex = 0; bubbleIndex<bubbleNumber; ++bubbleIndex){
			  int xPos = m_bubblesPosArray[bubbleIndex][0];
			  int yPos = m_bubblesPosArray[bubbleIndex][1];
			  
			  DeviceImage img = null;
			  switch(m_bubblesInitArray[bubbleIndex][2]){
			  case 0:
				  img = m_imgBubbleSmall;
				  break;
			  case 1:
				  img = m_imgBubbleMedium;
				  break;
			  case 2:
				  img = m_imgBubbleBig;
				  break;  
			  }
			  if(null!=img){
				  img.drawImage(g, xPos + xGap, yPos + yGap);
			  }
		  }
		   
	  }
	
	/**
	 * Moves each bubble's y by its speed and wraps it back to its start row when a sinking bubble
	 * passes the bottle's height or a rising one goes above FIZZY_FLAT_BUBBLES_Y_IN_BOTTLE.
	 */
	private void tickBubbles(){
		int bubblesNumber = m_bubblesInitArray.length;
		int bottleHeight = m_imgBottleShape.height;
		  for(int bubbleIndex = 0;bubbleIndex<bubblesNumber;++bubbleIndex){
			  int yAmount = m_bubblesInitArray[bubbleIndex][3];
			  m_bubblesPosArray[bubbleIndex][1] += yAmount;
			  
			  if(yAmount > 0){
				  if(m_bubblesPosArray[bubbleIndex][1] > bottleHeight){
					  m_bubblesPosArray[bubbleIndex][1] = m_bubblesInitArray[bubbleIndex][1]; 
				  }
			  }
			  else{
				  if(m_bubblesPosArray[bubbleIndex][1] < DeviceConstants.FIZZY_FLAT_BUBBLES_Y_IN_BOTTLE){
					  m_bubblesPosArray[bubbleIndex][1] = m_bubblesInitArray[bubbleIndex][1];
				  }
			  }
			  // x follows a sine wave of the current y: y times the wave speed is taken as an
			  // angle in degrees, scaled by the amplitude and added to the start x; for y = 30,
			  // wave speed 3 and amplitude 4, the angle is 90, the sine is 1 and x is start + 4.
			  int xPos = (int) (m_bubblesPosArray[bubbleIndex][1] * m_bubblesInitArray[bubbleIndex][5]);
			  xPos = (int)(m_bubblesInitArray[bubbleIndex][4]* Math.sin(Math.toRadians(xPos)));
			  m_bubblesPosArray[bubbleIndex][0] = xPos + m_bubblesInitArray[bubbleIndex][0];  
		  }
	 }//end of tickBubbles

	public void deInit() {
		if(m_sensor!=null){
			m_sensor.stopReading();
		}
		m_sensor = null;
		
		m_imgBottleShape = null;
		m_imgBottleMask = null;
		m_imgMixBuffer = null;
		m_gfxMixBuffer = null;
		m_imgBubbleSmall = null;
		m_imgBubbleMedium = null;
		m_imgBubbleBig = null;
		
		if(null!=m_bubblesInitArray){
			int length = m_bubblesInitArray.length;
			for(int i=0; i<length; i++){
				m_bubblesInitArray[i] = null;
			}
		}
		if(null!=m_bubblesPosArray){
			int length = m_bubblesPosArray.length;
			for(int i=0; i<length; i++){
				m_bubblesPosArray[i] = null;
			}
		}
		m_bubblesInitArray = null;
		m_bubblesPosArray = null;
		
		System.gc();
	}//end of deinit

	/**
	 * Any exception while loading images is swallowed and reported only as false; a sensor that
	 * fails to register does not fail init, because open then returns null and the game falls back
	 * to keys.
	 */
	public boolean init() {
		boolean bResult = false;
		try {
			m_imgBottleShape = new DeviceImage(Resources.BOTTLE_FIZZY_PNG);
			m_imgBottleMask = new DeviceImage(Resources.BOTTLE_MASK_FIZZY_PNG);
			
			m_imgMixBuffer = new DeviceImage(m_imgBottleMask.width, m_imgBottleMask.height,
					Color.BLACK);
			m_gfxMixBuffer = m_imgMixBuffer.getGraphics();
			
			m_imgBubbleSmall = new DeviceImage(Resources.BUBBLE_SMALL_FIZZY_PNG);
			m_imgBubbleMedium = new DeviceImage(Resources.BUBBLE_MEDIUM_FIZZY_PNG);
			m_imgBubbleBig = new DeviceImage(Resources.BUBBLE_BIG_FIZZY_PNG);
			
			m_sensor = DeviceSensor.open(true);
			bResult = true;
		} catch (Exception localException) {
		}
		return bResult;
		
	}//end of init()

	@Override
	public void initRound(int level) {
    	// Column indices into a row of FIZZY_DIFFICULTY_ARRAY, read as min/max pairs; level must
    	// be a valid row index.
    	int minPercentUpRange = 0;
    	int maxPercentUpRange = 1;
    	int minItemsNumberRange = 2;
    	int maxItemsNumberRange = 3;
    	
    	int minItemSize = 4;
    	int maxItemSize = 5;
    	
    	int minItemYVel = 6;
    	int maxItemYVel = 7;
    	
    	int minItemXOffset = 8;
    	int maxItemXOffset = 9;
    	
    	int minItemXChangeVel = 10;
    	int maxItemXChangeVel = 11;
    	
    	
		int minPercentUp = DeviceConstants.FIZZY_DIFFICULTY_ARRAY[level][minPercentUpRange];
		int maxPercentUp = DeviceConstants.FIZZY_DIFFICULTY_ARRAY[level][maxPercentUpRange];
    	int minItemsNumber = DeviceConstants.FIZZY_DIFFICULTY_ARRAY[level][minItemsNumberRange];
    	int maxItemsNumber = DeviceConstants.FIZZY_DIFFICULTY_ARRAY[level][maxItemsNumberRange];
    	
    	int minSize = DeviceConstants.FIZZY_DIFFICULTY_ARRAY[level][minItemSize];
    	int maxSize = DeviceConstants.FIZZY_DIFFICULTY_ARRAY[level][maxItemSize];
    	int minYSpeed = DeviceConstants.FIZZY_DIFFICULTY_ARRAY[level][minItemYVel];
    	int maxYSpeed = DeviceConstants.FIZZY_DIFFICULTY_ARRAY[level][maxItemYVel];
    	int minXAmplitude = DeviceConstants.FIZZY_DIFFICULTY_ARRAY[level][minItemXOffset];
    	int maxXAmplitude = DeviceConstants.FIZZY_DIFFICULTY_ARRAY[level][maxItemXOffset];
    	int minXSpeed = DeviceConstants.FIZZY_DIFFICULTY_ARRAY[level][minItemXChangeVel];
    	int maxXSpeed = DeviceConstants.FIZZY_DIFFICULTY_ARRAY[level][maxItemXChangeVel];
		
    	int itemsSize = Engine.rndRanged(minItemsNumber, maxItemsNumber);
    	// The tables are reallocated only when the bubble count changes; otherwise the existing
    	// rows are reused and overwritten below.
    	if(null==m_bubblesInitArray){
    		m_bubblesInitArray = new int[itemsSize][];
    	}else if(m_bubblesInitArray.length != itemsSize){
    		m_bubblesInitArray = new int[itemsSize][];
    	}
    	if(null==m_bubblesPosArray){
    		m_bubblesPosArray = new int[itemsSize][];
    	}else if(m_bubblesPosArray.length != itemsSize){
    		m_bubblesPosArray = new int[itemsSize][];
    	}
    	int itemsNumber = m_bubblesInitArray.length;
    	
    	int bottleWidth = m_imgBottleShape.width;
    	int bottleHeight = m_imgBottleShape.height;
    	
    	//The percentage of bubbles that go up
    	float localPercentUp = Engine.rndRanged(minPercentUp,maxPercentUp);
    	// Float division keeps the percentage before truncation: 60 percent of 7 bubbles gives
    	// 4.2, so the first 4 bubbles are set to rise.
    	int upSize = (int)(localPercentUp/100 * itemsNumber);
    	
    	boolean diffUp = false;
    	// When rndPositive(2) yields 0, every speed sign is flipped below, so the share chosen to
    	// rise sinks instead and the majority direction is inverted.
    	int diffDirection = Engine.rndPositive(2);
    	if(diffDirection==0){
    		diffUp = true;
    	}
    	
    	for(int bubbleIndex=0;bubbleIndex<itemsNumber;++bubbleIndex){
    		//Prepare bubbles in array
    		if(null==m_bubblesInitArray[bubbleIndex]){
    			//0-xoffset, 1-yoffset, 2-bubble size, 3-yChangeVelocity, 4-amplitude, 5-waveXSpeed
    			m_bubblesInitArray[bubbleIndex] = new int[6];
    		}
    		if(null==m_bubblesPosArray[bubbleIndex]){
    			//0-xPos,1-yPos
    			m_bubblesPosArray[bubbleIndex] = new int[2];
    		}
    		int bubbleSize;
    		if(minSize == maxSize){
    			bubbleSize = minSize;
    		}else{
    			bubbleSize = Engine.rndRanged(minSize, maxSize);
    		}
    		m_bubblesInitArray[bubbleIndex][2] = bubbleSize;
    		int bubbleWidth = 0;
    		int bubbleHeight = 0;
    		switch(bubbleSize){
    		case 0:
    			bubbleWidth = m_imgBubbleSmall.width;
    			bubbleHeight = m_imgBubbleSmall.height;
    			break;
    		case 1:
    			bubbleWidth = m_imgBubbleMedium.width;
    			bubbleHeight = m_imgBubbleMedium.height;
    			break;
    		case 2:
    			bubbleWidth = m_imgBubbleBig.width;
    			bubbleHeight = m_imgBubbleBig.height;
    			break;
    		}
    		// The x range keeps the bubble's width inside the bottle before any wave offset; y
    		// starts between FIZZY_FLAT_BUBBLES_Y_IN_BOTTLE and the height at which the bubble
    		// still fits.
    		int xOffset = Engine.rndRanged(0, bottleWidth - bubbleWidth);
    		m_bubblesInitArray[bubbleIndex][0] = xOffset;
    		m_bubblesPosArray[bubbleIndex][0] = xOffset;
    		
    		int yOffset = Engine.rndRanged(DeviceConstants.FIZZY_FLAT_BUBBLES_Y_IN_BOTTLE, bottleHeight - bubbleHeight);
    		m_bubblesInitArray[bubbleIndex][1] = yOffset;
    		m_bubblesPosArray[bubbleIndex][1] = yOffset;
    		//Calculate Y speed
    		int rndYSpeed = Engine.rndRanged(minYSpeed, maxYSpeed);
    		// A negative speed moves a bubble up the screen, because tickBubbles adds it to y;
    		// verifyResult counts only positive speeds as sinking.
    		if(bubbleIndex<upSize){
    			rndYSpeed = -rndYSpeed;
    		}
    		
    		if(diffUp){
    			rndYSpeed = -rndYSpeed;
    		}
    		
    		m_bubblesInitArray[bubbleIndex][3] = rndYSpeed;
    		//Calculate X amplitude
    		int rndXAmplitude = minXAmplitude==maxXAmplitude?minXAmplitude:Engine.rndRanged(minXAmplitude, maxXAmplitude);
    		m_bubblesInitArray[bubbleIndex][4] = rndXAmplitude;
    		//Calculate waveXSpeed
    		int rndWaveXSpeed = minXSpeed==maxXSpeed?minXSpeed:Engine.rndRanged(minXSpeed, maxXSpeed);
    		m_bubblesInitArray[bubbleIndex][5] = rndWaveXSpeed;
    		
    	}//end of for
    	if (m_sensor != null) {
    	}
    	// -1 marks that no answer has been given yet; verifyResult returns false while it stays
    	// -1.
    	m_roundResult = -1;
    	sensorPrevRead = 0.0f;
	}

	@Override
	public boolean isRoundFinished() {
		return false;
	}

	@Override
	public boolean isShowFinished() {
		return false;
	}

	@Override
	public void paint(Graphics gfx, int _pause) {
		// The background is placed on the buffer centred horizontally on the bottle and aligned
		// with its bottom; xg and yg are relative to the bottle's own origin.
		int xg = 0;
		int yg = 0;
		if (m_imgBackground != null) {
			xg = (m_imgBottleShape.width - m_imgBackground.width) >> 1;
			yg = m_imgBottleShape.height - m_imgBackground.height;
			m_imgBackground.drawImage(m_gfxMixBuffer, xg, yg);
		}else {
			//default frame size
			xg = (m_imgBottleShape.width - DeviceConstants.GAME_BACKGOUND_WIDTH) >> 1;
			yg = m_imgBottleShape.height - DeviceConstants.GAME_BACKGOUND_HEIGHT;
		}
		paintBubbles(m_gfxMixBuffer, 0, 0);
		
		 // draw bottle's mask
        
        // set the blend mode
        m_gfxMixBuffer.setXferMode(Graphics.XFER_MODES.DST_OUT);
        // Under DST_OUT the mask removes buffer pixels wherever it is opaque; the mode is then set
        // back to NONE so the next frame draws normally.
        m_imgBottleMask.drawImage(m_gfxMixBuffer, 0,0);
        m_gfxMixBuffer.setXferMode(Graphics.XFER_MODES.NONE);

        // get bottle's position
        int bx = ((m_gameEngine.getWidth() - m_imgBottleShape.width) >> 1);
		int by;
		if (m_imgBackground != null) {
			by = (m_imgBackground.height - m_imgBottleShape.height) + DeviceConstants.GAME_BACKDROP_Y;
		} else {
			by = (DeviceConstants.GAME_BACKGOUND_HEIGHT - m_imgBottleShape.height) + DeviceConstants.GAME_BACKDROP_Y;
		}
		// The composed buffer is drawn first and the bottle image over it, so the bottle is drawn
		// on top of the bubbles.
		m_imgMixBuffer.drawImage(gfx, bx, by);
		m_imgBottleShape.drawImage(gfx, bx, by);
	}

	@Override
	public int tick(int _pause) {
		//Update bubble pos in animation
		tickBubbles();
		// Bubbles move on every tick, but the answer is read only while _pause is 0; a given
		// answer returns 1, and otherwise _pause is passed back unchanged.
		int retVal = _pause;
		 if (0 == _pause) {
	         if(m_sensor != null){
	        	 // With a sensor, a shake along X answers flat and a shake along Z answers fizzy;
	        	 // X is tested first, so a shake strong on both axes counts as flat. Answering
	        	 // clears the key buffers and restarts the world's tick counter.
	        	 if(m_sensor.isShakedInX()){
		        	 m_roundResult = FizzyFlat.BOTTLE_FLAT;
	                 Engine.resetKeyBuffers();
	                 m_gameWorld.gameTicker = 0;
	                 retVal = 1;
	        	 }else if(m_sensor.isShakedInZ()){
	        		 m_roundResult = FizzyFlat.BOTTLE_FIZZY;
	                 Engine.resetKeyBuffers();
	                 m_gameWorld.gameTicker = 0;
	                 retVal = 1;
	        	 }
	         }else{
	        	 // Without a sensor, the K_NUM1 key answers flat and K_NUM3 answers fizzy.
	        	 if(Engine.key(K_NUM1)){
		        	 m_roundResult = FizzyFlat.BOTTLE_FLAT;
	                 Engine.resetKeyBuffers();
	                 m_gameWorld.gameTicker = 0;
	                 retVal = 1;
	        	 }else if(Engine.key(K_NUM3)){
	        		 m_roundResult = FizzyFlat.BOTTLE_FIZZY;
	                 Engine.resetKeyBuffers();
	                 m_gameWorld.gameTicker = 0;
	                 retVal = 1;
	        	 }
	         }
		}
		return retVal;
	}

	@Override
	/** Checks whether the chosen bottle type matches the majority bubble direction */
	public boolean verifyResult() {
		boolean result = false;
		int itemSize = m_bubblesInitArray.length;
		int downBubbles = 0;
		int upBubbles = 0;
		for(int i = 0; i<itemSize;++i){
			if(m_bubblesInitArray[i][3]>0){
				downBubbles++;
			}else{
				upBubbles++;
			}
		}
		if(m_roundResult==FizzyFlat.BOTTLE_FIZZY){
			result = upBubbles>=downBubbles;
		}else if(m_roundResult==FizzyFlat.BOTTLE_FLAT){
			result = downBubbles>=upBubbles;
		}
		return result;
	}

	
}
