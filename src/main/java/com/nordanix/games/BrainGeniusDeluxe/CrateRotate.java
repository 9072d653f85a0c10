/*
 * Runs a crate puzzle in which a random stack of coloured crates fills a square grid. Copies
 * turned a quarter left and a quarter right are settled by gravity, so their pixel positions are
 * known in advance. In mode 0, paint first draws the randomly picked turned copy and then the
 * unturned stack; after 40 ticks, the roll sensor or the 1 and 3 keys take the answer, set a
 * target angle of 90 or -90 and switch tick to mode 1. Mode 1 turns the container 4 degrees a tick
 * and then slides the crates sideways each tick, while verifyResult compares the answer with the
 * copy shown. init must succeed before initRound, which reads the loaded images.
 */
package com.nordanix.games.BrainGeniusDeluxe;

import com.nordanix.tools.android.lcdui.Graphics;

import java.util.Arrays;

public class CrateRotate implements DeluxeGame
{
	/**
	 * These are the answer values shared by m_showCrate and m_roundResult, which verifyResult
	 * compares.
	 */
	public static final int CRATE_LEFT = 0;
	public static final int CRATE_RIGHT = 1;
	
	private Engine m_gameEngine = null;
	private GameWorld m_gameWorld = null;
	private DeviceSensor m_sensor = null;
	
	private DeviceImage m_imgBackground = null;
	
	private DeviceImage[] m_crateSmall = null;
	private DeviceImage[] m_crateMedium = null;
	private DeviceImage[] m_crateLarge = null;
	
	/**
	 * Counts mode-0 ticks since initRound; paint compares it with CRATE_SHOW_TIME and tick
	 * compares it with 40.
	 */
	private int m_roundTicks;
	/**
	 * Stays -1 until the player answers, so verifyResult is false before any answer.
	 */
	private int m_roundResult;
	
	
	private int m_currentWidth;
	private int m_currentHeight;
	private int m_currentDifficulty;
	
	/**
	 * The stacks are indexed [column][row], and fillXY places row 0 at the top. The left and right
	 * copies hold the stack as it lies after a quarter turn and gravity.
	 */
	private int[][] m_crateArray;
	private int[][] m_crateLeftArray;
	private int[][] m_crateRightArray;
	
	private boolean m_fallingFinished;
	private boolean m_showFinished;
	private boolean m_triggerFalling;
	/**
	 * Off-screen image that the crates are drawn into each frame, so the whole stack can be drawn
	 * turned in one call.
	 */
	private Graphics m_tempContainerGraphics;
	private DeviceImage m_tempContainer;
	private int m_showCrate;
	
	/**
	 * Current and target rotation in degrees. The target is 0, 90 or -90, and its sign sets the
	 * slide direction.
	 */
	private int m_containerAngle;
	private int m_containerDestAngle;

	private float m_crateAngle;
	
	public CrateRotate(Engine gameEngine, GameWorld gameWorld, DeviceImage backgroundImage)
	{
		m_gameEngine = gameEngine;
		m_gameWorld = gameWorld;
		
		m_imgBackground = backgroundImage;
	}

	/*
		each [x][y] is a crate (0 = no crate)
		it's class is a 32-bit integer
		bit		function
		0-9		Y coordinate within the grid (0-1023)
		10-19	X coordinate within the grid (0-1023)
		20-25	crate colour (1-based image index)
		26-30	speed (0-31)
		31		direction (0=++x,1=--x)
	*/
	
	private void fillXY(int[][] inputCrateArray, int cellWidth, int cellHeight)
	{
		// Uses the first dimension for both loops, so the grid must be square. With 40x30 cells,
		// cell (2,1) gets X 80 and Y 30. The coordinates are ORed in, so the X and Y fields must
		// still be zero.
		int gridWidth = inputCrateArray.length;
		int currentY = 0;
		for (int y=0; y<gridWidth; y++)
		{
			int currentX = 0;
			for (int x=0; x<gridWidth; x++)
			{
				// Empty cells stay 0, so later passes can keep treating 0 as no crate.
				if (getCrateColor(inputCrateArray[x][y]) != 0)
				{
					inputCrateArray[x][y] |= setCrateX(currentX)|setCrateY(currentY);
				}
				currentX += cellWidth;
			}
			currentY += cellHeight;
		}
	}
	
	private static final int getCrateColor(int data)
	{
		// Colour is 6 bits from bit 20, and 0 means the cell holds no crate.
		return ((data>>20)&0x3f);
	}
	
	private static final int getCrateVelocity(int data)
	{
		// Takes 6 bits from bit 26, so the sign flag in bit 31 arrives as bit 5. The mask also
		// drops the sign copies that >> spreads over the upper bits; for example a field of 0x23
		// gives -3.
		int velocityStuff = ((data>>26)&0x3f);
		if (isBitSet(velocityStuff,5))
		{
			return -(velocityStuff&0x1f);
		}
		return (velocityStuff&0x1f);
	}
	
	private static final int getCrateX(int data)
	{
		return ((data>>10)&0x3ff);
	}
	
	private static final int getCrateY(int data)
	{
		return ((data)&0x3ff);
	}

	private static final boolean isBitSet(int packedData, int bitOffset)
	{
		return ((1<<bitOffset)&packedData)!= 0;
	}
	
	private void moveToBottom(int[][] inputCrateArray)
	{
		// Compacts each column toward the highest row index, keeping the crates' order; for
		// example a column [A,0,B] becomes [0,A,B].
		int gridWidth = inputCrateArray.length;
		
		int[] tempArray = new int[gridWidth];
		for (int x=0; x<gridWidth; x++)
		{
			int currentTempArrayIndex = gridWidth-1;
			for (int y=gridWidth-1; y>=0; y--)
			{
				int tempValue = inputCrateArray[x][y];
				if (tempValue != 0)
				{
					tempArray[currentTempArrayIndex] = tempValue;
					currentTempArrayIndex--;
				}
			}
			// now write back properly
			for (int y=0; y<gridWidth; y++)
			{
				inputCrateArray[x][y] = tempArray[y];
				// Zeroing here lets the same scratch array serve the next column without leftover
				// crates.
				tempArray[y] = 0;
			}
		}
	}
	
	private void paintCrates(Graphics g, int[][] inputCrateArray, int startX, int startY)
	{
		DeviceImage[] crateImages = null;
		// Difficulty 0 has the fewest cells and so uses the largest crates.
		switch (m_currentDifficulty)
		{
			case 0:
				crateImages = m_crateLarge;
				break;
			case 1:
				crateImages = m_crateMedium;
				break;
			case 2:
				crateImages = m_crateSmall;
				break;
		}
		// Grid size comes from m_crateArray, which is also right for the left and right copies
		// because initRound allocates all three at the same size.
		final int gridWidth = m_crateArray.length;
		for (int y=0; y<gridWidth; y++)
		{
			for (int x=0; x<gridWidth; x++)
			{
				int data = inputCrateArray[x][y];
				if (data != 0)
				{
					int color = getCrateColor(data);
					
					int cratex = getCrateX(data);
					int cratey = getCrateY(data);
					
					// Colours are 1-based, hence color-1 as the image index. Positions are the
					// pixel offsets stored by fillXY or moved by tickFalling.
					crateImages[color-1].drawImage(g, startX+cratex, startY+cratey);
				}
			}
		}
	}

	private void rotateLeft(final int[][] src, int[][] dst)
	{
		final int gridWidth = src.length;
		for (int y=0; y<gridWidth; y++)
		{
			for (int x=0; x<gridWidth; x++)
			{
				// For n=3, dst[0][0] takes src[2][0]. Gravity then runs on the result, so the copy
				// shows where the crates settle after the turn.
				dst[x][y] = src[gridWidth-y-1][x];
			}
		}
		moveToBottom(dst);
	}

	private void rotateRight(final int[][] src, int[][] dst)
	{
		final int gridWidth = src.length;
		for (int y=0; y<gridWidth; y++)
		{
			for (int x=0; x<gridWidth; x++)
			{
				// For n=3, dst[0][0] takes src[0][2], the mirror of rotateLeft.
				dst[x][y] = src[y][gridWidth-x-1];
			}
		}
		moveToBottom(dst);
	}

	private void setAngle(int angle)
	{
		m_containerDestAngle = angle;
		// Restarting from 0 means tickContainer always sweeps the full quarter turn.
		m_containerAngle = 0;
	}

	private static final int setCrateColor(int cratenum)
	{
		return ((cratenum&0x3f)<<20);
	}
	
	/**
	 * Speeds keep their magnitude in the low 5 bits; 5 is stored as 5<<26. A negative speed sets the
	 * sign bit, which lands in bit 31, so the packed int goes negative but stays non-zero.
	 */
	private static final int setCrateVelocity(int crateVelocity)
	{
		if (crateVelocity < 0)
		{
			crateVelocity = 0x20|((-crateVelocity)&0x1f);
		}
		else
		{
			crateVelocity = crateVelocity&0x1f;
		}
		return (crateVelocity<<26);
	}
	
	private static final int setCrateX(int crateX)
	{
		return ((crateX&0x3ff)<<10);
	}

	private static final int setCrateY(int crateY)
	{
		return (crateY&0x3ff);
	}

	private void tickContainer()
	{
		if (m_containerDestAngle>0)
		{
			// At 4 degrees a tick, a 90-degree target is at 88 after 22 ticks and reaches 92 on
			// the 23rd, which is clamped to 90 and starts the fall. A target of 0 leaves both
			// branches idle.
			m_containerAngle += 4;
			if (m_containerAngle > m_containerDestAngle)
			{
				m_containerAngle = m_containerDestAngle;
				m_triggerFalling = true;
			}
		}
		else if (m_containerDestAngle<0)
		{
			m_containerAngle -= 4;
			if (m_containerAngle < m_containerDestAngle)
			{
				m_containerAngle = m_containerDestAngle;
				m_triggerFalling = true;
			}
		}
	}

	private void tickFalling(int[][] inputCrateArray, int angle)
	{
		final int gridWidth = inputCrateArray.length;

		for (int y=0; y<gridWidth; y++)
		{
			for (int x=0; x<gridWidth; x++)
			{
				// This first pass starts every resting crate moving one pixel a tick in the
				// direction of the angle's sign.
				int cratedata = inputCrateArray[x][y];
				int crateVelocity = getCrateVelocity(cratedata);
				// is there a crate here?
				if ((cratedata != 0)&&(crateVelocity ==0))
				{
					// initial velocity
					if (angle>0)
					{
						crateVelocity = 1;
						inputCrateArray[x][y] |= setCrateVelocity(crateVelocity);
					}
					else if (angle<0)
					{
						crateVelocity = -1;
						inputCrateArray[x][y] |= setCrateVelocity(crateVelocity);
					}
				}
			}
		}
		
		// count the number of crates in each row and move them
		int[] aryRowCount = new int[gridWidth];
		Arrays.fill(aryRowCount,0);
		
		// This second pass counts crates per row and moves each moving crate, adding 1 to its
		// speed each tick until it reaches CRATE_MAX_VELOCITY in either direction. A crate pushed
		// past the left edge stops at 0.
		for (int y=0; y<gridWidth; y++)
		{
			for (int x=0; x<gridWidth; x++)
			{
				int cratedata = inputCrateArray[x][y];
				if (cratedata != 0)
				{
					aryRowCount[y]++;
					int crateVelocity = getCrateVelocity(cratedata);
					if (crateVelocity != 0)
					{
						int crateX = getCrateX(cratedata);
						crateX += crateVelocity;
						if (crateVelocity > 0)
						{
							crateVelocity++;
							if (crateVelocity > DeviceConstants.CRATE_MAX_VELOCITY)
							{
								crateVelocity = DeviceConstants.CRATE_MAX_VELOCITY;
							}
						}
						else if (crateVelocity < 0)
						{
							crateVelocity--;
							if (crateVelocity < -DeviceConstants.CRATE_MAX_VELOCITY)
							{
								crateVelocity = -DeviceConstants.CRATE_MAX_VELOCITY;
							}
						}
						if (crateX < 0)
						{
							crateX = 0;
							crateVelocity = 0;
						}
						// clear X and velocity
						cratedata &= 0x03f003ff;
						// The mask 0x03f003ff keeps only the colour bits 20-25 and the Y bits 0-9
						// before the new speed and X are ORed in.
						cratedata |= setCrateVelocity(crateVelocity)|setCrateX(crateX);
						inputCrateArray[x][y] = cratedata;
					}
				}
			}			
		}
		// maxx is the X of the last cell, and crates in a row pack against the side they slide
		// toward. With 40-pixel cells in a 3-wide grid, maxx is 80. Moving right, the first of two
		// crates in a row stops at 40 and the second at 80; moving left, they stop at 0 and 40.
		final int maxx = m_currentWidth*gridWidth-m_currentWidth;
		for (int y=0; y<gridWidth; y++)
		{
			int row = 0;
			int rowCount = aryRowCount[y];
			for (int x=0; x<gridWidth; x++)
			{
				int cratedata = inputCrateArray[x][y];
				if (cratedata != 0)
				{
					int crateX = getCrateX(cratedata);
					if (angle>0)
					{
						int maxX = maxx-((rowCount-1-row)*m_currentWidth);
						row++;
						// clamp to right hand side
						if (crateX > maxX)
						{
							crateX = maxX;
							// A clamped crate loses its speed, so the next first pass restarts it
							// at 1.
							inputCrateArray[x][y] = 
								(cratedata&0x03f003ff)|setCrateVelocity(0)|setCrateX(crateX);
						}
					}
					else if (angle<0)
					{
						int minX = m_currentWidth*row;
						row++;
						// clamp to left hand side
						if (crateX < minX)
						{
							crateX = minX;
							inputCrateArray[x][y] = 
								(cratedata&0x03f003ff)|setCrateVelocity(0)|setCrateX(crateX);
						}
					}
				}
			}
		}
	}

	// start deinit() method, overridden from DeluxeGame
	@Override
	public void deInit()
	{
		// Stops reading before the reference is dropped, since after that nothing here could reach
		// the sensor. Every step checks for null or only assigns null, so repeated calls are
		// harmless.
		if (m_sensor != null)
		{
			m_sensor.stopReading();
		}
		m_sensor = null;
		
		m_tempContainer = null;
		m_tempContainerGraphics = null;
		
		if (m_crateSmall != null)
		{
			for (int i=0; i<m_crateSmall.length; i++)
			{
				m_crateSmall[i] = null;
			}
			m_crateSmall = null;
		}
		
		if (m_crateMedium != null)
		{
			for (int i=0; i<m_crateMedium.length; i++)
			{
				m_crateMedium[i] = null;
			}
			m_crateMedium = null;
		}
		
		if (m_crateLarge != null)
		{
			for (int i=0; i<m_crateLarge.length; i++)
			{
				m_crateLarge[i] = null;
			}
			m_crateLarge = null;
		}
		
		// cleanup
		System.gc();	
	}
	// end deInit() method

	// start init() method, overridden from DeluxeGame
	@Override
	public boolean init()
	{
		boolean returnFlag = false;

		try
		{
			// allocate resources
			m_crateSmall = new DeviceImage[3];
			for (int i=0; i<m_crateSmall.length; i++)
			{
				// The three colours of each size are loaded from consecutive resource ids starting
				// at the _00 id.
				m_crateSmall[i] = new DeviceImage(Resources.CRATE_ROTATE_SMALL_BOX_00_PNG+i);
			}
			m_crateMedium = new DeviceImage[3];
			for (int i=0; i<m_crateMedium.length; i++)
			{
				m_crateMedium[i] = new DeviceImage(Resources.CRATE_ROTATE_MEDIUM_BOX_00_PNG+i);
			}
			m_crateLarge = new DeviceImage[3];
			for (int i=0; i<m_crateLarge.length; i++)
			{
				m_crateLarge[i] = new DeviceImage(Resources.CRATE_ROTATE_BIG_BOX_00_PNG+i);
			}

			// The scratch image is three large crates wide and three high, the size of the
			// difficulty-0 grid.
			m_tempContainer = new DeviceImage(m_crateLarge[0].width*3, m_crateLarge[0].height*3);
			m_tempContainerGraphics = m_tempContainer.getGraphics();
			
			// allows to read accelerometer data
			m_sensor = DeviceSensor.open(true);

			// Any exception leaves this false, with whatever was already allocated still in place.
			// initRound reads the image arrays, so it must not run after a false result.
			returnFlag = true;
		}
		catch (Exception e) {}

		return returnFlag;
	}
	// end init() method

	// start initRound() method, overridden from DeluxeGame
	@Override
	public void initRound(int difficulty)
	{
		m_currentDifficulty = difficulty;
		
		// Picks which turned copy is shown during the show phase; the player must answer with the
		// same direction.
		m_showCrate = Engine.rndPositive(2)==0 ? CRATE_LEFT : CRATE_RIGHT;
		
		int cellWidth = 0;
		int cellHeight = 0;
		int numCrateTypes = 0;
		int gridWidth = 0;
		int gridHeight = 0;
		// Difficulty 0 is a 3x3 grid of large crates, 1 is a 4x4 grid of medium crates and 2 is a
		// 5x5 grid of small crates. Every image array holds 3 images, so numCrateTypes is 3
		// whichever array it is read from.
		switch (m_currentDifficulty)
		{
			case 0:
				cellWidth = m_crateLarge[0].width;
				cellHeight = m_crateLarge[0].height;
				numCrateTypes = m_crateSmall.length;
				gridWidth = 3;
				gridHeight = 3;
				break;
			case 1:
				cellWidth = m_crateMedium[0].width;
				cellHeight = m_crateMedium[0].height;
				numCrateTypes = m_crateMedium.length;
				gridWidth = 4;
				gridHeight = 4;
				break;
			case 2: 
				cellWidth = m_crateSmall[0].width;
				cellHeight = m_crateSmall[0].height;
				numCrateTypes = m_crateLarge.length;
				gridWidth = 5;
				gridHeight = 5;
				break;
		}
		m_currentWidth = cellWidth;
		m_currentHeight = cellHeight;
		m_crateArray = new int[gridWidth][gridHeight];
		m_crateLeftArray = new int[gridWidth][gridHeight];
		m_crateRightArray = new int[gridWidth][gridHeight];
		
		final int gridDims = m_crateArray.length;
		for (int y=0; y<gridDims; y++)
		{
			for (int x=0; x<gridDims; x++)
			{
				m_crateArray[x][y] = 0;
				m_crateLeftArray[x][y] = 0;
				m_crateRightArray[x][y] = 0;
			}
		}
		final int gridOffset = gridHeight;
		for (int x=0; x<gridWidth; x++)
		{
			// Each column gets crates from row offset down to the last row, so an offset of 0
			// fills the column. The +1 keeps colour 0 free to mean an empty cell.
			int offset = Engine.rndPositive(gridOffset);
			for (int y=gridOffset-1; y>=offset; y--)
			{
				int cratenum = Engine.rndPositive(numCrateTypes)+1;
				m_crateArray[x][y] |= setCrateColor(cratenum);
			}
		}

		// Rotating before fillXY matters. Rotation moves cells, and the pixel coordinates must
		// match each cell's final place, not the place it came from.
		rotateLeft(m_crateArray,m_crateLeftArray);
		rotateRight(m_crateArray,m_crateRightArray);
		
		fillXY(m_crateArray,cellWidth,cellHeight);
		fillXY(m_crateLeftArray,cellWidth,cellHeight);
		fillXY(m_crateRightArray,cellWidth,cellHeight);
		
		// Resets the rotation and fall state, so a new round starts in the show phase.
		m_triggerFalling = false;
		m_containerDestAngle = 0;
		m_containerAngle = 0;
		m_fallingFinished = false;
		
		m_roundTicks = 0;
		m_roundResult = -1;
	}
	// end initRound() method

	// start isRoundFinished() method, overridden from DeluxeGame
	@Override
	public boolean isRoundFinished()
	{
		// True as soon as the container reaches its target angle, which is when the crates start
		// sliding, not when they stop.
		return m_triggerFalling;
	}
	// end isRoundFinished() method

	// start isShowFinished() method, overridden from DeluxeGame
	@Override
	public boolean isShowFinished()
	{
		return m_showFinished;
	}
	// end isShowFinished() method

	// start paint() method, overridden from DeluxeGame
	@Override
	public void paint(Graphics g, int mode)
	{
		// not sure if rotate centers in the middle of the container
		int x = (m_gameEngine.getWidth()-m_tempContainer.width)>>1;
		int y = (m_imgBackground.height-m_tempContainer.height)+DeviceConstants.GAME_BACKDROP_Y;
		
		String instructionString = null;
		// Clearing the scratch image each frame removes crates drawn at their old positions.
		m_tempContainer.erase(0);
		int[][] crateArray = m_crateArray;
		if (mode == 0)
		{
			// Until CRATE_SHOW_TIME ticks have passed, the turned copy is shown with the rotated
			// text; after that the unturned stack is shown with the normal text. In mode 1 the
			// live m_crateArray is drawn with no text.
			if (m_roundTicks > DeviceConstants.CRATE_SHOW_TIME)
			{
				instructionString = Engine.text[Text.CRATE_ROTATE_NORMAL_TXT];
			}
			else
			{
				if (m_showCrate == CRATE_LEFT)
				{
					crateArray = m_crateLeftArray;
				}
				else
				{
					crateArray = m_crateRightArray;
				}
				instructionString = Engine.text[Text.CRATE_ROTATE_ROTATED_TXT];
			}
		}
		paintCrates(m_tempContainerGraphics,crateArray,0,0);
		// The whole scratch image is drawn turned by m_containerAngle at scale 1, so sideways
		// moves that tickFalling makes in the unturned grid appear turned with it.
		m_tempContainer.drawImage(g,x,y,m_containerAngle,1.0f);
		if ((mode == 0)&&(instructionString != null))
		{
			// Centres the instruction text on the screen.
			x = (Device.WIDTH-FontMgr.stringWidth(LARGE_WHITE_FONT,instructionString))>>1;
			y = (Device.HEIGHT-FontMgr.charHeight[LARGE_WHITE_FONT])>>1;
			// anchor: top | left
			FontMgr.drawString(LARGE_WHITE_FONT,g,instructionString,x,y,20);
		}
	}
	// end paint() method

	// start tick() method, overridden from DeluxeGame
	@Override
	public int tick(int mode)
	{
		// Mode 1 first turns the container. Once m_triggerFalling is set, it slides the crates
		// every tick, with the target angle deciding their direction.
		if (mode != 0)
		{
			if (m_triggerFalling)
			{
				tickFalling(m_crateArray, m_containerDestAngle);
			}
			else
			{
				tickContainer();
			}
		}
		else if (mode == 0)
		{
			// After 40 ticks the answer phase opens, and startReading is then called on every
			// tick.
			m_roundTicks++;
			if (m_roundTicks > 40)
			{
				m_showFinished = true;
				if (m_sensor != null)
				{
					m_sensor.startReading();
				}
			}
			else
			{
				m_showFinished = false;
			}
			
			// start user input when show finished
			if (isShowFinished())
			{
				float roll = 0.0f;
				if (m_sensor != null)
				{
					roll = m_sensor.getRoll();
					if (roll != 0.0f)
					{
						// A roll beyond the threshold either way gives an answer. A roll within
						// the threshold gives none and, being non-zero, also keeps the keys below
						// from answering.
						float threshold = DeviceConstants.CRATE_ROTATE_SENSOR_ANGLE;
						// real device!
						if (roll > threshold)
						{
							// rotate right
							m_roundResult = CRATE_RIGHT;
							setAngle(90);
							Engine.resetKeyBuffers();
							m_gameWorld.gameTicker = 0;
							mode = 1;
						}
						else if (roll < -threshold)
						{
							// rotate left
							m_roundResult = CRATE_LEFT;
							setAngle(-90);
							Engine.resetKeyBuffers();
							m_gameWorld.gameTicker = 0;
							mode = 1;
						}
						
					}
				}
				// keys answer where there is no sensor or it reports no roll
				if (roll == 0.0f)
				{
					// Key 1 answers left and key 3 answers right, matching the roll directions
					// above.
					if (Engine.key(Constants.K_NUM1))
					{
						m_roundResult = CRATE_LEFT;
						setAngle(-90);
						Engine.resetKeyBuffers();
						m_gameWorld.gameTicker = 0;

						mode = 1;
					}
					else if (Engine.key(Constants.K_NUM3))
					{
						m_roundResult = CRATE_RIGHT;
						setAngle(90);

						Engine.resetKeyBuffers();
						m_gameWorld.gameTicker = 0;

						mode = 1;
					}
				}
			}
		}
		
		// Returning 1 tells the caller the answer was taken; otherwise the mode passed in comes
		// back unchanged.
		return mode;
	}
	// end tick() method

	// start verifyResult() method, overridden from DeluxeGame
	@Override
	public boolean verifyResult()
	{
		// m_roundResult is -1 before an answer, so this is false until the player has answered.
		return m_showCrate == m_roundResult;
	}
	// end verifyResult() method
}
