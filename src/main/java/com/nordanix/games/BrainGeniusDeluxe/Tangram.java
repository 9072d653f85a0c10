package com.nordanix.games.BrainGeniusDeluxe;

import com.nordanix.tools.android.lcdui.Graphics;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Arrays;

public class Tangram implements DeluxeGame
{
    // used to store tangrams puzzle arrays
    private int[][]             m_tangramsArrays;
    // pieces images
    private DeviceImage[]       m_imgTangramTiles;
    // missing pieces array
    private int[]               m_missingPieces;
    // current displayed tangram
    private int                 m_currentTangram;
    // missing pieces entered by the user array
    private int[]               m_enteredPieces;
    // ticks elapsed in the current round phase
    private int                 m_roundTicks;
    private boolean             m_showFinished;
    private boolean             m_roundFinished;
    // current tangram boundaries
    private int[]               m_currentTangramBox;
    // game engine
    private Engine              m_gameEngine;
    // store the game world
    private GameWorld           m_gameWorld;
    // used to get the order/names of tangram puzzles
    private static final int[]  tangramsOrder    = { Resources.ANGLERFISH_CUTE, Resources.CAT_CUTE, Resources.COBRA_CUTE, Resources.DOVE_CUTE, Resources.DUCK_CUTE, Resources.OSTRICH_CUTE, Resources.ROOSTER_CUTE, Resources.SEAL_CUTE, Resources.SWAN_CUTE, Resources.TURTLE_CUTE, Resources.WHALE_CUTE };
    private static final int[]  tangramsNames    = { Text.TANGRAM_ANGLER_FISH, Text.TANGRAM_CAT, Text.TANGRAM_COBRA, Text.TANGRAM_DOVE, Text.TANGRAM_DUCK, Text.TANGRAM_OSTRICH, Text.TANGRAM_ROOSTER, Text.TANGRAM_SEAL, Text.TANGRAM_SWAN, Text.TANGRAM_TURTLE, Text.TANGRAM_WHALE };
    // touch tiles
    private DeviceImage[]       m_imgTouchTiles;
    private DeviceImage[]       m_imgTouchTilesSelected;
    // pressed tiles on screen
    private int[]               m_pressedIcons;
    // total width of the touch tiles line and the cursor over it
    private int                 m_touchTilesWidth;
    private int                 m_selectedCursor;

    /**
     * @param gameEngine
     * @param gameWorld
     */
    public Tangram(final Engine gameEngine, final GameWorld gameWorld)
    {
        m_gameEngine = gameEngine;
        m_gameWorld = gameWorld;
        m_currentTangram = 0;

        m_imgTangramTiles = null;
        m_tangramsArrays = null;
    }

    /**
     * Draws the tangram pieces; pieces listed in drawOnlyFlags are skipped, or drawn
     * highlighted when highliteMissing is set.
     */
    private void drawTangram(final Graphics g, final int x, final int y, final int[] referenceArray,
                             final int[] drawOnlyFlags, boolean highliteMissing)
    {
        // Each piece takes three ints (x, y, pieceNumber), so a 21-int array gives 7 pieces.
        final int refElements = referenceArray.length / 3;
        int trackElement = 0;
        int offsetElement = 0;
        int xPos;
        int yPos;
        int pieceNumber;

        // turn on anti-aliasing
        g.setAntialiasing(true, true);

        for (int i = 0; i < refElements; i++)
        {
            xPos = referenceArray[trackElement++];
            yPos = referenceArray[trackElement++];
            pieceNumber = referenceArray[trackElement++];
            if ((drawOnlyFlags != null))
            {
                // drawOnlyFlags must be sorted ascending and, when not null, hold at least one
                // entry. Only the next expected index is compared, so an unsorted list would skip
                // pieces. For example, with flags {2, 5}, pieces 2 and 5 are treated as missing
                // and the other five are drawn.
                if (drawOnlyFlags[offsetElement] == i)
                {
                    if (highliteMissing)
                    {
                        // The highlighted image of a piece is stored 7 slots after its normal
                        // image (see init), so piece i uses index i + 7.
                        m_imgTangramTiles[i + 7].drawImage(g, xPos + x, yPos + y, pieceNumber, 1.0f);
                    }
                    offsetElement++;
                    // simple overflow checking
                    if (offsetElement > (drawOnlyFlags.length - 1))
                    {
                        offsetElement = 0;
                    }
                }
                else
                {
                    m_imgTangramTiles[i].drawImage(g, xPos + x, yPos + y, pieceNumber, 1.0f);
                }
            }
            else
            {
                m_imgTangramTiles[i].drawImage(g, xPos + x, yPos + y, pieceNumber, 1.0f);
            }
        }

        // turn off anti-aliasing
        g.setAntialiasing(false, false);
    }

    /**
     * Fills the array with distinct random values in [0, maxCount).
     */
    private void fillDifferentRandoms(int[] fillArray, final int maxCount)
    {
        // Starting at -1 keeps an empty slot from matching a drawn value of 0.
        Arrays.fill(fillArray, -1);
        int randomValue;
        int isFound;
        int randomCounter = 0;
        int elementCounter;
        final int arrayLength = fillArray.length;

        // Values are drawn again until an unused one turns up, so maxCount must be at least the
        // array length or this loop never ends.
        while (randomCounter < arrayLength)
        {
          // get a random value, non a negative one
          randomValue = Engine.rndPositive(maxCount);
          // we test against all items of the array
          elementCounter = 0;
          isFound = 0;

          while (elementCounter < arrayLength)
          {
            if (fillArray[elementCounter] == randomValue)
            {
              isFound = 1;
              break;
            }
            elementCounter++;
          }
          // the random number hasn't been found, fill it in the array
          if (isFound == 0)
          {
            fillArray[randomCounter] = randomValue;
            randomCounter++;
          }
        }
    }

    /**
     * @param answer
     */
    private void getEnteredPieces(final String answer)
    {
        final int length = answer.length();
        m_enteredPieces = new int[length];
        for (int i = 0; i < length; i++)
        {
            // Each character is turned into its digit value by subtracting '0', so "52" gives {5,
            // 2}.
            m_enteredPieces[i] = (answer.charAt(i) - 0x30);
        }
        // The sort makes the order of entry irrelevant, because m_missingPieces is also sorted and
        // the two are compared slot by slot.
        Arrays.sort(m_enteredPieces);
    }

    /**
     * @return
     */
    private boolean initTangrams()
    {
        boolean retCd = false;
        try
        {
            ByteArrayInputStream byteArray;
            DataInputStream dataStream;
            final int tangramsLength = tangramsOrder.length;
            int sizeArray;
            String headerString;
            boolean hasError = false;

            m_tangramsArrays = new int[tangramsLength][];
            for (int i = 0; i < tangramsLength; i++)
            {
                // NOTE: the 1st int is checked first, then the header string
                byteArray = new ByteArrayInputStream(ResourceMaster.getResource(tangramsOrder[i]));
                dataStream = new DataInputStream(byteArray);
                // first int
                sizeArray = dataStream.readInt();
                // now read header string
                headerString = dataStream.readUTF();
                // test against headerString and sizeArray
                if ((sizeArray == 92) && (headerString.equals("CUTE")))
                {
                    m_tangramsArrays[i] = new int[21];
                    sizeArray = m_tangramsArrays[i].length;

                    for (int j = 0; j < sizeArray; j++)
                    {
                        m_tangramsArrays[i][j] = dataStream.readInt();
                    }
                }
                else
                {
                    hasError = true;
                }
                dataStream.close();
                System.gc();
                // The first bad resource stops loading and init returns false. Later entries of
                // m_tangramsArrays stay null.
                if (hasError)
                {
                    break;
                }
            }

            retCd = !hasError;
        }
        catch (Exception e)
        {
        }
        return retCd;
    }

    /*
     * (non-Javadoc)
     * @see com.nordanix.games.BrainGeniusDeluxe.DeluxeGame#deInit()
     */
    @Override
    public void deInit()
    {
        m_pressedIcons = null;
        // release touch tiles selected
        if (m_imgTouchTilesSelected != null)
        {
            for (int i = 0; i < m_imgTouchTilesSelected.length; i++)
            {
                m_imgTouchTilesSelected[i] = null;
            }
            m_imgTouchTilesSelected = null;
        }
        // release touch tiles
        if (m_imgTouchTiles != null)
        {
            for (int i = 0; i < m_imgTouchTiles.length; i++)
            {
                m_imgTouchTiles[i] = null;
            }
            m_imgTouchTiles = null;
        }
        // release tangram pieces images
        if (m_imgTangramTiles != null)
        {
            for (int i = 0; i < m_imgTangramTiles.length; i++)
            {
                m_imgTangramTiles[i] = null;
            }
            m_imgTangramTiles = null;
        }
        // release tangram pieces arrays
        if (m_tangramsArrays != null)
        {
            for (int i = 0; i < m_tangramsArrays.length; i++)
            {
                m_tangramsArrays[i] = null;
            }
            m_tangramsArrays = null;
        }
        // release entered pieces array
        m_enteredPieces = null;
        // release missing pieces array
        m_missingPieces = null;
        // release missing pieces array
        m_missingPieces = null;
        // GC call garbage collection
        System.gc();
    }

    /*
     * (non-Javadoc)
     * @see com.nordanix.games.BrainGeniusDeluxe.DeluxeGame#init()
     */
    @Override
    public boolean init()
    {
        boolean retCd = false;

        m_pressedIcons = new int[3];
        
        try
        {

            // tangram pieces
            // get 7 default pieces
            m_imgTangramTiles = new DeviceImage[14];
            // Slots 0-6 hold the normal pieces (resources 97-103) and slots 7-13 hold the
            // highlighted ones (90-96). drawTangram relies on this split.
            for (int i = 0; i < 7; i++)
            {
                m_imgTangramTiles[i] = new DeviceImage(Resources.TANGRAM_TILE00_PNG + i);
            }
            // get the highlighted pieces
            for (int i = 0; i < 7; i++)
            {
                m_imgTangramTiles[i + 7] = new DeviceImage(Resources.TANGRAM_SELECTED_TILE00_PNG + i);
            }
            
            // touch tiles from where would be selected the pieces line
            m_imgTouchTiles = new DeviceImage(Resources.TANGRAM_TOUCHBAR_PNG).divide(7);
            // selected touch tiles
            m_imgTouchTilesSelected = new DeviceImage(Resources.TANGRAM_TOUCHBAR_SELECTED_PNG).divide(7);
            
            // set the touch tiles width
            m_touchTilesWidth = 0;
            // The summed width is used to center the tile line on the 320-pixel-wide screen.
            for (int i = 0; i < m_imgTouchTiles.length; i++)
            {
                m_touchTilesWidth += m_imgTouchTiles[i].width;
            }

            // init the main tangram arrays
            retCd = initTangrams();

        }
        catch (Exception e)
        {
            // should never get here
        }
        return retCd;
    }

    /*
     * (non-Javadoc)
     * @see com.nordanix.games.BrainGeniusDeluxe.DeluxeGame#initRound()
     */
    @Override
    public void initRound(final int difficultyLevel)
    {
        m_currentTangram = Engine.rndPositive(m_tangramsArrays.length);
        // TANGRAMS_BOUNDARIES is indexed like tangramsOrder, so it needs at least as many entries.
        m_currentTangramBox = DeviceConstants.TANGRAMS_BOUNDARIES[m_currentTangram];

        // fill the missing/highliting pieces array

        switch (difficultyLevel)
        {
            case 0:
            {
                m_missingPieces = new int[1];
            }
            break;

            case 1:
            {
                m_missingPieces = new int[2];
            }
            break;

            case 2:
            {
                m_missingPieces = new int[3];
            }
            break;
        }
        // Half of the 14 piece images gives 7, so the missing indices fall in 0-6.
        fillDifferentRandoms(m_missingPieces, (m_imgTangramTiles.length >> 1));
        // The sort is needed for both the walk in drawTangram and the slot-by-slot check in
        // verifyResult.
        Arrays.sort(m_missingPieces);
        // A value of -1 marks a slot with no pressed tile.
        Arrays.fill(m_pressedIcons, -1);
        m_roundTicks = 0;
        m_roundFinished = false;
        // A value of -1 means no cursor is shown until a left or right key is pressed.
        m_selectedCursor = -1;
    }

    /*
     * (non-Javadoc)
     * @see com.nordanix.games.BrainGeniusDeluxe.DeluxeGame#isRoundFinished()
     */
    @Override
    public boolean isRoundFinished()
    {
        return m_roundFinished;
    }

    /*
     * (non-Javadoc)
     * @see com.nordanix.games.BrainGeniusDeluxe.DeluxeGame#isShowFinished()
     */
    @Override
    public boolean isShowFinished()
    {
        return m_showFinished;
    }

    /*
     * (non-Javadoc)
     * @see com.nordanix.games.BrainGeniusDeluxe.DeluxeGame#paint(com.nordanix.tools.android.lcdui.Graphics, int)
     */
    @Override
    public void paint(Graphics g, int gameState)
    {
        // center the tangram inside the setting image
        final int settingX = (Device.WIDTH - m_gameWorld.imgSettingWidth) >> 1;
        // The box is centered inside the setting image. For example, with a setting width of 300
        // and a box width of 200, the clip is 50. With settingX at 10 and a box x of 30, tangramX
        // is 30, so the box's left edge lands at 60, which is settingX + 50.
        final int tangramClipX = (m_gameWorld.imgSettingWidth - m_currentTangramBox[2]) >> 1;
        final int tangramClipY = (m_gameWorld.imgSettingHeight - m_currentTangramBox[3]) >> 1;
        final int tangramX = settingX + tangramClipX - m_currentTangramBox[0];
        // The setting image starts 96 pixels from the top of the screen.
        final int tangramY = DeviceConstants.GAME_BACKDROP_Y + tangramClipY - m_currentTangramBox[1];

        if (gameState == 0)
        {
            // interrogations/question start before game round
            if (isShowFinished())
            {
                // draw the tangram without the missing pieces
                drawTangram(g, tangramX, tangramY, m_tangramsArrays[m_currentTangram], m_missingPieces, false);

                // display the touch tiles line under the tangram
                int tileX = (Device.WIDTH - m_touchTilesWidth) >> 1;
                final int tileY = DeviceConstants.GAME_BACKDROP_Y + m_gameWorld.imgSettingHeight;
                final int tileWidth = m_imgTouchTiles[0].width;
                final int tileHeight = m_imgTouchTiles[0].height;
                int cursorX = 0;
                int cursorY = 0;
                int cursorWidth = 0;
                int cursorHeight = 0;
                for (int i = 0; i < m_imgTouchTiles.length; i++)
                {
                    m_imgTouchTiles[i].drawImage(g, tileX, tileY);
                    // The touch zone starts half a tile above the tile and is twice its height,
                    // giving a taller hit area than the image.
                    Engine.addTouchZone(tileX, tileY - (tileHeight >> 1), tileWidth, tileHeight << 1, Engine.TOUCH_KEY_0 - i, Engine.TOUCH_TYPE_GUI);
                    if (m_selectedCursor != -1 && m_selectedCursor == i)
                    {
                        cursorHeight = tileHeight;
                        cursorWidth = tileWidth;
                        cursorY = tileY;
                        cursorX = tileX;
                    }
                    tileX += tileWidth;
                }

                // remember the last tile pressed by the user
                final int tilesStartX = (Device.WIDTH - m_touchTilesWidth) >> 1;
                // A press is recorded only once, when the index of user-entered numbers changes.
                if (m_gameWorld.userNumberIndex != m_gameWorld.prevUserNumberIndex)
                {
                    m_gameWorld.prevUserNumberIndex = m_gameWorld.userNumberIndex;
                    final int pressedTile = m_gameWorld.userNumbers[m_gameWorld.userNumberIndex - 1].charAt(0) - 0x30;
                    if (m_gameWorld.userNumberIndex <= m_pressedIcons.length)
                    {
                        m_pressedIcons[m_gameWorld.userNumberIndex - 1] = pressedTile;
                    }
                }

                // draw the pressed tiles as selected
                for (int i = 0; i < m_pressedIcons.length; i++)
                {
                    if (m_pressedIcons[i] != -1)
                    {
                        final int pressedTile = m_pressedIcons[i];
                        // The position assumes every tile has the width of tile 0.
                        m_imgTouchTilesSelected[pressedTile].drawImage(g, pressedTile * tileWidth + tilesStartX, tileY);
                    }
                }

                // draw the cursor frame
                if (m_selectedCursor != -1)
                {
                    g.setColor(COL_RED);
                    // Two nested rectangles give a frame 2 pixels thick.
                    g.drawRect(cursorX, cursorY, cursorWidth, cursorHeight);
                    g.drawRect(cursorX + 1, cursorY + 1, cursorWidth - 2, cursorHeight - 2);
                }
            }
            else
            {
                // show the whole tangram with its name
                drawTangram(g, tangramX, tangramY, m_tangramsArrays[m_currentTangram], null, false);
                final String tangramName = Engine.text[tangramsNames[m_currentTangram]];
                if (tangramName != null)
                {
                    // The name is centered on the 320 x 480 screen.
                    FontMgr.drawString(1, g, tangramName, (Device.WIDTH - FontMgr.stringWidth(1, tangramName)) >> 1,
                            (Device.HEIGHT - FontMgr.charHeight[1]) >> 1, 20);
                }
            }
        }
        else if (gameState != 4)
        {
            // highlight the pieces entered by the user
            drawTangram(g, tangramX, tangramY, m_tangramsArrays[m_currentTangram], m_enteredPieces, true);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.nordanix.games.BrainGeniusDeluxe.DeluxeGame#tick()
     */
    @Override
    public int tick(int gameStatus)
    {
        if (gameStatus == 0)
        {
            m_roundTicks++;
            // The whole tangram and its name stay up for 20 ticks before the pieces are hidden and
            // input is taken.
            if (m_roundTicks > DeviceConstants.TANGRAM_SHOW_TIME)
            {
                m_showFinished = true;
            }
            else
            {
                m_showFinished = false;
            }

            if (isShowFinished())
            {
                boolean isKeyFired = false;

                // move the cursor over the touch tiles
                if (Engine.key(K_LEFT))
                {
                    // From the no-cursor state, left selects tile 0 and right selects tile 6.
                    // Otherwise the cursor wraps around within 0-6.
                    if (m_selectedCursor == -1)
                    {
                        m_selectedCursor = 0;
                    }
                    else
                    {
                        m_selectedCursor--;
                    }
                    if (m_selectedCursor < 0)
                    {
                        m_selectedCursor = 6;
                    }
                }
                else if (Engine.key(K_RIGHT))
                {
                    if (m_selectedCursor == -1)
                    {
                        m_selectedCursor = 6;
                    }
                    else
                    {
                        m_selectedCursor++;
                    }
                    if (m_selectedCursor > 6)
                    {
                        m_selectedCursor = 0;
                    }
                }
                else if (Engine.key(K_FIRE))
                {
                    isKeyFired = true;
                }

                // get user answer
                if ((m_gameWorld.userNumberString.length() == m_missingPieces.length) || isKeyFired)
                {
                    if (isKeyFired)
                    {
                        // put the selected cursor cell in the entered pieces
                        getEnteredPieces(Integer.toString(m_selectedCursor));
                        m_selectedCursor = -1;
                    }
                    else
                    {
                        getEnteredPieces(m_gameWorld.userNumberString);
                    }

                    Engine.resetKeyBuffers();
                    // remove the touch areas for the round
                    Engine.removeTouchZone(Engine.TOUCH_TYPE_GUI);
                    m_gameWorld.gameTicker = 0;
                    gameStatus = 1;
                    // The counter is reset so the result phase gets its own 20 ticks.
                    m_roundTicks = 0;
                }
            }
        }
        else if (gameStatus == 1)
        {
            // display the result before finishing the round
            m_roundTicks++;
            if (m_roundTicks > 20)
            {
                m_roundFinished = true;
            }
            else
            {
                m_roundFinished = false;
            }
        }
        return gameStatus;
    }

    /*
     * (non-Javadoc)
     * @see com.nordanix.games.BrainGeniusDeluxe.DeluxeGame#verifyResult()
     */
    @Override
    public boolean verifyResult()
    {
    	// An entry must hold as many pieces as are missing; both arrays are sorted and compared
    	// slot by slot. For example, missing {2, 5} matches an entry of "52".
    	int i = m_enteredPieces.length;
    	if (i != m_missingPieces.length)
    	{
    		return false;
    	}
        for (int j = 0; j < i; j++)
        {
        	if (m_missingPieces[j] != m_enteredPieces[j])
        	{
        		return false;
        	}
        }
        
        return true;
    }
}
