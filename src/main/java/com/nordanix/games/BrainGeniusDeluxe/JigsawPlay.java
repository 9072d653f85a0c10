/*
 * Runs a jigsaw puzzle screen as static methods that all share one block of static state. init
 * picks a random puzzle image, sets up the Jigsaw board for the chosen difficulty, shuffles the
 * pieces into a scrolling selection bar and registers touch zones; it must run before tick, paint
 * or touchEvent, which read mapJig and the images it creates. touchEvent records pointer positions
 * and drag statistics, then routes to touchSelection, touchJigsaw or touchRotate by zone type,
 * mostly by changing uiState. tick then acts on that state: it glides the bar, drops a held piece
 * or group onto the grid, animates a tap rotation and runs the completion fade, while paint draws
 * the board, bar, held pieces and overlays for the same state.
 */
package com.nordanix.games.BrainGeniusDeluxe;

import com.nordanix.tools.android.lcdui.Graphics;

public class JigsawPlay 
{ 
	// gameDifficulty
	public static final int 
	DIFFICULTY_EASY			= 0, 
	DIFFICULTY_MEDIUM		= 1,
	DIFFICULTY_HARD			= 2;
	
	// ui state
	public static final int
	UI_STATE_MOVE_PIECE		= 1,
	UI_STATE_SELECTION		= 2, 
	UI_STATE_SELECTED		= 3,
	UI_STATE_PLACED			= 4,
	UI_STATE_ROTATE_PIECE	= 5,
	UI_STATE_KEYPAD_ROTATE_PIECE = 6,
	UI_STATE_FADE			= 7,
	UI_STATE_COMPLETE		= 8;

	// soft keys
	public static final int
    TOUCH_LEFT_SOFT		= -1,
    TOUCH_RIGHT_SOFT	= -2,
	TOUCH_ANY_KEY		= -3;

	// completion/fade
	public static boolean DEBUG_COMPLETE		= false;
	/**
	 * Fade phases held in fadeState; FADE_NONE means paintFade draws no overlay.
	 */
	public static final int 
	FADE_NONE			= -1,
	FADE_IN				= 0,
	FADE_OUT			= 1;
	/**
	 * Change in fade level per tick, so a fade from 0 reaches the 255 cap in 16 ticks.
	 */
	public static final int	FADE_INTERVAL	= 16;	
	
	// touch zone types
	public static final int 
	TOUCH_TYPE_JIGSAW_AREA	= 103,
	TOUCH_TYPE_SIDE			= 104,
	TOUCH_TYPE_SELECTION	= 105,
	TOUCH_TYPE_ROTATE		= 106;

	// Jigsaw Area
	public static final int
	TOUCH_JIGSAW_AREA	= -101;

	// Selection Area
	public static final int
	TOUCH_SIDE_TOP		= -102,
	TOUCH_SIDE_BOTTOM	= -103,
	TOUCH_SIDE_LEFT		= -104,
	TOUCH_SIDE_RIGHT	= -105,
	TOUCH_SELECTION_BAR			= -106,
	TOUCH_SELECTION_LEFT		= -107,
	TOUCH_SELECTION_RIGHT		= -108,
	TOUCH_SOLUTION		= -109;
		
	// Rotate Area
	public static final int
	TOUCH_ROTATE_TL		= -110,
	TOUCH_ROTATE_TR		= -111,
	TOUCH_ROTATE_BL		= -112,
	TOUCH_ROTATE_BR		= -113;

	
	
	public static final int KEY_SCROLL_SPEED = 16;
	/**
	 * Degrees added per tick during a tap rotation; 15 divides 90, so the angle lands exactly on
	 * each quarter turn.
	 */
	private static final int ROTATE_STEP = 15;
	private final static int SCROLLBOX_HEIGHT = 100;
	private final static int SCROLLSIDE_OFFSET = 24;
	private final static int SELECTION_FRICTION = 2;

	/**
	 * Glide speeds in pixels per tick, shifted left by 10 when stored in the fixed-point
	 * fCursorDX.
	 */
	private static final int DRAG_SPEED_FAST = 40;
	private static final int DRAG_SPEED_MEDIUM = 20;
	private static final int DRAG_SPEED_SLOW = 10;

	// input
	private static final boolean USE_KEYPAD				= false;
	private static final int INPUT_STATE_TOUCH			= 1;
	private static final int INPUT_STATE_KEYS			= 2;
	
	/**
	 * Pixel lift of a held piece above its shadow; every difficulty in init sets it to 0, leaving
	 * only the 3-pixel shift inside drawShadow.
	 */
	private static int SHADOW_OFFSET; 
	
	// methods
	public static void init(int gameDifficulty)
	{
		JigsawPlay.gameDifficulty = gameDifficulty;
				
		// images
		imgBG = new DeviceImage(Resources.BG_PNG);
		imgSelectionBar = new DeviceImage(Resources.SELECTIONBAR_PNG);
		imgFinger = new DeviceImage(Resources.FINGER_PNG);
		imgQuestionHighlight = new DeviceImage(Resources.HIGHLIGHT_QUESTION_PNG);
		DeviceImage imgScrollBoxHighlightTmp = new DeviceImage(Resources.HIGHLIGHT_SCROLLBAR_PNG);
		// divide is given half the strip's width and its full height, and the result is kept as an
		// array of images that deInit clears entry by entry.
		imgScrollBoxHighlight = imgScrollBoxHighlightTmp.divide(imgScrollBoxHighlightTmp.width/2, imgScrollBoxHighlightTmp.height);
		imgLeftArrow = new DeviceImage(Resources.LEFTARROW_PNG);
		imgRightArrow = new DeviceImage(Resources.RIGHTARROW_PNG);
		
		// determine puzzle solution
		level = Engine.rndRanged(0, puzzle.length -1);
		
		imgSolution = new DeviceImage(puzzle[level]);
		
		jig = new Jigsaw();
				
		// Each row is a piece ordering for Jigsaw.GeneratePieces; the switch below passes row 2
		// for easy and medium and row 1 for hard.
		int[][] pieceOrders = 
			{
				{616, 605, 610, 615, 614, 611, 612, 613, 609, 606, 607, 608},
				{628, 617, 622, 627, 626, 623, 624, 625, 621, 618, 619, 620},
				{640, 629, 634, 639, 638, 635, 636, 637, 633, 630, 631, 632}
			};
		
		// Only easy leaves USE_ROTATED_PIECES false, which blocks the double-tap rotation in
		// touchEvent; a difficulty outside the three constants matches no case and leaves the
		// Jigsaw settings as they were.
		switch(JigsawPlay.gameDifficulty)
		{
			case JigsawPlay.DIFFICULTY_EASY:
			{			
				Jigsaw.USE_ROTATED_PIECES 	= false;
				Jigsaw.GeneratePieces(puzzle[level], pieceOrders[2],13, 0);		
				Jigsaw.imgFrame				= new DeviceImage(Resources.FRAME_EASY_PNG);
				SHADOW_OFFSET 				= 0;
				ROTATE_BOX_SIZE 			= 15;
				break;
			}
						
			case JigsawPlay.DIFFICULTY_MEDIUM:
			{						
				Jigsaw.USE_ROTATED_PIECES 	= true;	
				Jigsaw.GeneratePieces(puzzle[level], pieceOrders[2],13, 0);				
				Jigsaw.imgFrame				= new DeviceImage(Resources.FRAME_EASY_PNG);								
				SHADOW_OFFSET 				= 0;
				ROTATE_BOX_SIZE 			= 15;
				break;
			}
			
			
			
			case JigsawPlay.DIFFICULTY_HARD:
			{			
				Jigsaw.USE_ROTATED_PIECES 	= true;				
				Jigsaw.GeneratePieces(puzzle[level], pieceOrders[1],9, 0);		
				Jigsaw.imgFrame				= new DeviceImage(Resources.FRAME_MEDIUM_PNG);	
				SHADOW_OFFSET 				= 0;
				ROTATE_BOX_SIZE 			= 12;
				break;
			}
		}
		
		
		// One byte per grid cell, each starting as its own piece index, so without randomising the
		// bar lists pieces in board order.
		jigOrder = new byte[Jigsaw.jigsawW*Jigsaw.jigsawH];
		
		for(int i=0; i<jigOrder.length; i++) jigOrder[i]=(byte)(i&0xff);		
		
		// When bRandomizeJigsaw is set, each slot i from 1 upward is swapped with a slot drawn by
		// Engine.rndRanged(0, i), a Fisher-Yates style shuffle of the whole order.
		if(Jigsaw.bRandomizeJigsaw)
		{
			// Randomize
			for(int i=1; i < jigOrder.length; i++)
			{
				int j = Engine.rndRanged(0, i);
				byte tmp = jigOrder[j];
				jigOrder[j] = jigOrder[i];
				jigOrder[i] = (byte)(tmp&0xff);
			}
		}

		// The selection bar is a TileMap of pieceMaxSize squares whose map data is the shuffled
		// order; tileID on it is read as a piece number elsewhere in this class.
		mapJig = new TileMap(296, Jigsaw.pieceMaxSize, jig, Jigsaw.pieceMaxSize, Jigsaw.pieceMaxSize);

		mapJig.setMapData(jigOrder);
		cursorGridX = 0;
		cursorGridY = 0;		
		
		addTouchJigsawArea();
		addTouchSelection();
		Resume();
		
				
		bDrawLeftArrow = false;
		bDrawRightArrow = true;
		
		// Starting in UI_STATE_SELECTION makes tick run resetTileMap and bar scrolling from the
		// first frame.
		uiState = UI_STATE_SELECTION;
	}

	public static void deInit()
	{
		bRunning = false;
		jig = null;
		mapJig = null;
		
		for(int i=0; i<jigOrder.length;i ++) jigOrder[i] = 0; 
		jigOrder = null;
		
		imgBG = null; 
		imgSelectionBar = null;		
		imgFinger = null;		
		imgSolution = null;
		for(int i=0; i<imgScrollBoxHighlight.length; i ++) imgScrollBoxHighlight[i] = null;
		imgScrollBoxHighlight = null;

		
		
		fadeBuffer = null;
	}

	
	
	public static void tick()
	{
		// One step per frame; SELECTED, ROTATE_PIECE and COMPLETE have no case here and change
		// only through touchEvent.
		switch (uiState)
		{
			case UI_STATE_MOVE_PIECE:
				// Reaching MOVE_PIECE marks the game running again, so a later Pause will remove
				// the zones.
				bRunning = true;
				break;
			
			case UI_STATE_SELECTION:
				// resetTileMap positions the camera from the cursorX left by the previous tick,
				// before this tick's key scroll and glide change it.
				resetTileMap();
				// Keys scroll the bar 16 pixels per tick, clamped to 0..MAX_MAP_W-DEVICE_WIDTH; a
				// map narrower than the view pins cursorX at 0.
				if (Engine.isPressed(Constants.K_LEFT))
				{
					// SCROLL LEFT
					cursorX -= KEY_SCROLL_SPEED; if(cursorX < 0 || mapJig.DEVICE_WIDTH > mapJig.MAX_MAP_W) cursorX = 0;
				}
				else if (Engine.isPressed(Constants.K_RIGHT))
				{
					// SCROLL RIGHT
					cursorX += KEY_SCROLL_SPEED; if(cursorX > mapJig.MAX_MAP_W-mapJig.DEVICE_WIDTH) cursorX = mapJig.MAX_MAP_W-mapJig.DEVICE_WIDTH;
				}					
				tickScrollBar();
				break;
				
		// Drops the held piece or group after a release; whatever the outcome the state returns to
		// MOVE_PIECE.
		case UI_STATE_PLACED:
			{
				// get the centre jigsaw piece position
				int tCursorGridX = 0;
				int tCursorGridY = 0;
				int curPieceTmp = 0;
				if (inputState == INPUT_STATE_TOUCH)
				{
					 
					// Target cell from the last drag point; integer division truncates toward
					// zero, so up to one cell width left of the board still gives column 0, and
					// columns past the right edge clamp to the last.
					tCursorGridX = (pointerDraggedX-Jigsaw.jigsawScreenOffsetX)/Jigsaw.GridW; 
					tCursorGridY = (pointerDraggedY-Jigsaw.jigsawScreenOffsetY)/Jigsaw.GridH;
					if(tCursorGridX>Jigsaw.jigsawW-1) tCursorGridX = Jigsaw.jigsawW-1; 
					curPieceTmp = Jigsaw.getPieceIndex(tCursorGridX, tCursorGridY);
				}
				if (inputState == INPUT_STATE_KEYS)
				{
					tCursorGridX = cursorGridX;
					tCursorGridY = cursorGridY;
					curPieceTmp = Jigsaw.getPieceIndex(tCursorGridX, tCursorGridY);					
				}
				boolean bPossible = true;
				// connectedMoveList holds pairs of grid position and piece ID, position being x +
				// y*jigsawW; the first pair is the reference the target cell stands for. With
				// jigsawW 4, position 9 is column 1, row 2.
				if (Jigsaw.connectedMoveList != null) 
				{
					// check all connected pieces fit inside the grid
					// and none of them overlap an occupied space
					
					int referencePiecePosX = Jigsaw.connectedMoveList[0] % Jigsaw.jigsawW;
					int referencePiecePosY = (Jigsaw.connectedMoveList[0]-referencePiecePosX)/Jigsaw.jigsawW ;
										
					// Every member must land inside the board and on an empty cell; one failure
					// rejects the whole group.
					for(int i = 0; i < Jigsaw.connectedMoveList.length ; i+=2)
					{					
						int piecePosition = Jigsaw.connectedMoveList[i ];
						
						int pPosX = piecePosition % Jigsaw.jigsawW;
						int pPosY = (piecePosition-pPosX)/Jigsaw.jigsawW;
						int relativePieceX = pPosX - referencePiecePosX;
						int relativePieceY = pPosY - referencePiecePosY;

						if(tCursorGridX+relativePieceX < 0 || tCursorGridX+relativePieceX > Jigsaw.jigsawW-1 || 
								tCursorGridY+relativePieceY <0 || tCursorGridY+relativePieceY > Jigsaw.jigsawH-1  ) 
						{
							bPossible = false; // outside of grid
							break;
						}
						
						if(Jigsaw.getPieceIndex(tCursorGridX+relativePieceX, tCursorGridY+relativePieceY) != -1) 
						{
							bPossible = false; // some part in occupied space
							break;
						}
					}
					
					
					// Success makes an undo point, then writes each piece at target plus its
					// offset from the reference: reference (1,2), member (2,2) and target (0,0)
					// put the member at (1,0). A rejected drop calls Jigsaw.Undo, back to the
					// point touchJigsaw made before lifting the group off the grid.
					if (bPossible){
					Jigsaw.createUndo();
					// Place all pieces 
					for(int i = 0; i < Jigsaw.connectedMoveList.length ; i+=2)
					{					
						int pieceID = Jigsaw.connectedMoveList[i + 1];
						
						int piecePosition = Jigsaw.connectedMoveList[i];
						int pPosX = piecePosition % Jigsaw.jigsawW;
						int pPosY = (piecePosition-pPosX)/Jigsaw.jigsawW;
						int relativePieceX = pPosX - referencePiecePosX;
						int relativePieceY = pPosY - referencePiecePosY;
						
						// place piece in offsetted part of grid
						Jigsaw.setPieceIndex(pieceID, tCursorGridX+relativePieceX, tCursorGridY+relativePieceY ,false);
						// inCorrectPlace can queue a correct flash per piece; afterwards
						// ConnectFlash runs only if flashList is still null and connectedList is
						// longer than the moved group.
						if(Jigsaw.inCorrectPlace(pieceID, tCursorGridX+relativePieceX, tCursorGridY+relativePieceY)) CorrectFlash();
					}
					// Establish any new connections
					if( Jigsaw.flashList == null && Jigsaw.connectedList.length > Jigsaw.connectedMoveList.length ) ConnectFlash();
					} else Jigsaw.Undo();
				}
				else if (curPieceTmp == -1)
				{					
					// add the piece to the jigsaw array
					mapJig.removePiece(curPiece);
					// Without a group list the held piece is the one taken from the bar, so it
					// leaves mapJig as the grid takes it; an occupied target skips this and the
					// piece stays on the bar.
					Jigsaw.setPieceIndex(curPiece, tCursorGridX, tCursorGridY,true);
					if(Jigsaw.inCorrectPlace(curPiece, tCursorGridX, tCursorGridY)) CorrectFlash();
					else ConnectFlash();
					curPiece = -1;					
				}

				// reset 
				Jigsaw.connectedMoveList=null;				
				// checkComplete can still replace this state with UI_STATE_FADE.
				uiState = UI_STATE_MOVE_PIECE;
				checkComplete();
				resetTileMap();
				break;
			}


		case UI_STATE_KEYPAD_ROTATE_PIECE:
			{
				// Animates a tap rotation from the angle touchEvent set. Orientation 1 starts at
				// 90, ticks give 105 through 180, where 180 % 90 is 0, so RotatePieceRelease snaps
				// to orientation 2 after six ticks; from 270 the turn ends at 360, which snaps to
				// 0.
				dragRotateAng += (rotateDir* ROTATE_STEP);				

				if(Math.abs(dragRotateAng%90)<ROTATE_STEP) 
				{
					RotatePieceRelease();
					bRotating = false;
					Jigsaw.dontDrawPiece = -1;
					// a turn that finishes the picture keeps the fade that RotatePieceRelease started
					if (uiState != UI_STATE_FADE) uiState = uiStateRotate;
				}
				break;
			}
		
		// Only the rising half of the fade plays here: once tickFade reaches FADE_OUT the state
		// becomes COMPLETE and this case no longer calls it.
		case UI_STATE_FADE:
			tickFade();
			if(fadeState==FADE_OUT) uiState = UI_STATE_COMPLETE;
			break;
		}
	}
	
	private static void tickScrollBar()
	{
		// glide the selection bar while it still has speed
		if (fCursorDX != 0 && ((curZoneItem == TOUCH_SELECTION_BAR && curPointerState == 4) || curZoneItem == TOUCH_SELECTION_LEFT || curZoneItem == TOUCH_SELECTION_RIGHT))
		{
			// Values are 10-bit fixed point and speed loses a quarter before being added: a medium
			// push of 20480 becomes 15360, moving 15 pixels, then 11520, about 11. Gliding happens
			// only while an arrow was the last zone or the bar was just released (pointer state
			// 4).
			fCursorDX -= fCursorDX >> 2;
			fCursorX += fCursorDX;
			cursorX = fCursorX >> 10;
		}
		
		// keep scroll box in bounds
		if (cursorX > mapJig.MAX_MAP_W-mapJig.DEVICE_WIDTH)
		{
			// Hitting either end also zeroes the speed and resyncs fCursorX so the glide cannot
			// carry the bar back out.
			cursorX = mapJig.MAX_MAP_W-mapJig.DEVICE_WIDTH;
			fCursorX = cursorX << 10;
			fCursorDX = 0;
		}
		
		if (cursorX < 0 || mapJig.DEVICE_WIDTH > mapJig.MAX_MAP_W)
		{
			cursorX = 0;
			fCursorX = 0;
			fCursorDX = 0;
		}
	}
	
	private static void cursorControl()
	{
	}
	
	public static void paint(Graphics g)
	{
		
		// Exceptions while drawing are printed, so a failed frame does not propagate out of paint.
		try
		{
		Jigsaw.drawJigsawArea(g);

		// drawSelectionBar can reassign curPiece from the bar slot under the cursor or press
		// point, so the switch below may draw that piece.
		drawSelectionBar(g);
				
		switch (uiState)
		{
			case UI_STATE_MOVE_PIECE:
				// draw the cursor if in keys mode
				if (inputState == INPUT_STATE_KEYS) 
					imgFinger.drawImage(g, Jigsaw.jigsawScreenOffsetX + (cursorGridX*Jigsaw.GridW) + (Jigsaw.GridW/2),  Jigsaw.jigsawScreenOffsetY + (cursorGridY*Jigsaw.GridH) + (Jigsaw.GridH/2));
				break;
			
			case UI_STATE_SELECTED:
			case UI_STATE_PLACED:
				{
					// updatePlacePos snaps placeX and placeY to the cell under the drag point
					// before any piece of the held group is drawn.
					if (curPiece > -1)
					{				
						updatePlacePos(curPiece);
						
						// Is piece a connected part
						if( Jigsaw.connectedMoveList != null)
						{
							// draw shadowed pieces having connected pieces have the same relative positions
							int referencePiecePosX = Jigsaw.connectedMoveList[0] % Jigsaw.jigsawW;
							int referencePiecePosY = (Jigsaw.connectedMoveList[0]-referencePiecePosX)/Jigsaw.jigsawW ;
							// All shadows of the group are drawn in one pass before any piece, so
							// no shadow lands on a neighbouring piece. Each member sits at the
							// snapped position plus its grid offset from the reference, corrected
							// by the difference between its own placement offset and the held
							// piece's.
							for(int i = 0; i < Jigsaw.connectedMoveList.length ; i+=2)
							{					
								int piecePosition = Jigsaw.connectedMoveList[i ];
								int pieceID = Jigsaw.connectedMoveList[i + 1];
								
								if(curPiece != pieceID) 
								{
									int pPosX = piecePosition % Jigsaw.jigsawW;
									int pPosY = (piecePosition-pPosX)/Jigsaw.jigsawW;
									int relativePieceX = pPosX - referencePiecePosX;
									int relativePieceY = pPosY - referencePiecePosY;
									
									// Draw the shadow at the relative position
									drawShadow(g, placeX + relativePieceX * Jigsaw.GridW - Jigsaw.piecePlaceOffset(pieceID, 2) + Jigsaw.piecePlaceOffset(curPiece,2),
											   placeY + relativePieceY * Jigsaw.GridH - Jigsaw.piecePlaceOffset(pieceID, 0) + Jigsaw.piecePlaceOffset(curPiece, 0), pieceID);
								}
								else	
								{
									drawShadow(g, placeX, placeY, curPiece);
								}
							}
							// Second pass: each piece and then its selection mask, shifted up-left
							// by SHADOW_OFFSET over the shadows.
							for(int i = 0; i < Jigsaw.connectedMoveList.length ; i+=2)
							{					
								int piecePosition = Jigsaw.connectedMoveList[i ];
								int pieceID = Jigsaw.connectedMoveList[i + 1];
								
								if(curPiece != pieceID) 
								{
									int pPosX = piecePosition % Jigsaw.jigsawW;
									int pPosY = (piecePosition-pPosX)/Jigsaw.jigsawW;
									int relativePieceX = pPosX - referencePiecePosX;
									int relativePieceY = pPosY - referencePiecePosY;
									
									// X + relative X position of piece
									Jigsaw.drawPiece(g, placeX + relativePieceX * Jigsaw.GridW - Jigsaw.piecePlaceOffset(pieceID, 2) + Jigsaw.piecePlaceOffset(curPiece , 2) - SHADOW_OFFSET, 
														placeY + relativePieceY * Jigsaw.GridH - Jigsaw.piecePlaceOffset(pieceID, 0) + Jigsaw.piecePlaceOffset(curPiece, 0) - SHADOW_OFFSET, pieceID);
									
									
									Jigsaw.drawMaskPiece(Jigsaw.imgSelection, g, placeX + relativePieceX * Jigsaw.GridW - Jigsaw.piecePlaceOffset(pieceID, 2) + Jigsaw.piecePlaceOffset(curPiece, 2) - SHADOW_OFFSET, 
														placeY + relativePieceY * Jigsaw.GridH - Jigsaw.piecePlaceOffset(pieceID, 0) + Jigsaw.piecePlaceOffset(curPiece, 0) - SHADOW_OFFSET, pieceID, true);
								}
								else	
								{
									Jigsaw.drawPiece(g, placeX - SHADOW_OFFSET, placeY - SHADOW_OFFSET, curPiece);
									Jigsaw.drawMaskPiece(Jigsaw.imgSelection, g, placeX - SHADOW_OFFSET, placeY- SHADOW_OFFSET, curPiece, true);
								}
							}
						}
						else
						{
							drawShadow(g, placeX, placeY, curPiece);
							Jigsaw.drawPiece(g, placeX-SHADOW_OFFSET, placeY-SHADOW_OFFSET, curPiece);
							Jigsaw.drawMaskPiece(Jigsaw.imgSelection, g, placeX-SHADOW_OFFSET, placeY-SHADOW_OFFSET, curPiece, false);
						}

						// draw the cursor if in keys mode
						if (inputState == INPUT_STATE_KEYS) 
							imgFinger.drawImage(g, Jigsaw.jigsawScreenOffsetX + (cursorGridX*Jigsaw.GridW) + (Jigsaw.GridW),  Jigsaw.jigsawScreenOffsetY + (cursorGridY*Jigsaw.GridH) + (Jigsaw.GridH));						
					}						
					break;				
				}
				
			case UI_STATE_ROTATE_PIECE:
			case UI_STATE_KEYPAD_ROTATE_PIECE:
				{
					// The turning piece is drawn at dragRotateAng around the cell centre stored in
					// rotateCentreX and rotateCentreY.
					if (bRotating)
					{
						Jigsaw.drawPiece(g, rotateCentreX - (Jigsaw.GridW/2) , rotateCentreY - (Jigsaw.GridH/2), curPiece, dragRotateAng);
					}
					break;
				}
				
			case UI_STATE_FADE:
				{
					paintFade(g);
					FontMgr.drawString(1, g, Engine.text[Text.WELL_DONE], 160, 240, 3);
					break;
				}
				
			case UI_STATE_COMPLETE:
				{
					
					FontMgr.drawString(1, g, Engine.text[Text.WELL_DONE], 160, 240, 3);
					break;
				}
		}
		
		
		
		// Solution //
		if (bShowSolution)
		{			
			// Clip to the board so only that part of the solution image shows, then reopen the
			// clip to the whole screen.
			g.setClip(Jigsaw.jigsawScreenOffsetX, Jigsaw.jigsawScreenOffsetY, Jigsaw.jigsawPixelW, Jigsaw.jigsawPixelH);
			imgSolution.drawImage(g, Jigsaw.jigsawScreenOffsetX, Jigsaw.jigsawScreenOffsetY);
			g.setClip(0, 0, Device.WIDTH, Device.HEIGHT);
		}
		
		g.setColor(0x00ff00);
		for(int i = 0; i < Engine.touchZone.size() ; i++)
		{
			Zone tZone = Engine.touchZone.elementAt(i);
		}
		
		}
		
		catch(Exception e)
		{ e.printStackTrace(); }
	}
	
	
	
	
	// methods (input)
	public static void touchEvent(Zone zone, int pointerState, int pointerX, int pointerY)
	{
		// Every call counts as touch input, which switches paint, tick and resetTileMap to their
		// touch handling.
		curPointerState = pointerState;
		inputState = INPUT_STATE_TOUCH;
		switch (curPointerState)
		{
			// State 1 starts a gesture: drag statistics reset and the press point is kept;
			// touchJigsaw reads pieces from this point, not the latest one.
			case 1:
			{
				dragCount = dragTotalX = 0;
				dragDir = 0;
				pointerPressedX = pointerX;
				pointerPressedY = pointerY;
				// jig is only set between init and deInit, so the grid cell is only computed then.
				if(jig!=null)
				{
					cursorGridX = (pointerPressedX-Jigsaw.jigsawScreenOffsetX)/Jigsaw.GridW;
					cursorGridY = (pointerPressedY-Jigsaw.jigsawScreenOffsetY)/Jigsaw.GridH;
				}
				
				// On the completed screen any press leaves the game, with Pause removing the zones
				// before the main menu is shown.
				if (uiState==UI_STATE_COMPLETE)
				{
					switch (curPointerState)
					{
						// go to main menu
					case 1:
						Pause();
						Engine.goToMainMenuFromGame(Engine.menuMain);
						break;
					}
				}				
				break;
			}
			
			default: 
				// Other states are moves; a change of horizontal direction restarts the totals, so
				// a fling measures only the latest stroke.
				if (pointerX-pointerDraggedX > 0)
				{
					if (dragDir == -1)
					{
						dragCount = dragTotalX = 0;		
						dragDir = 0;
					}
					dragDir = 1;
				}
				else if (pointerX-pointerDraggedX < 0)
				{
					if (dragDir == 1)
					{
						dragCount = dragTotalX = 0;		
						dragDir = 0;
					}
					dragDir = -1;
				}
								
				// touchSelection zeroes pointerDraggedX on release, so the first move of a new
				// gesture is not measured against 0.
				if (pointerDraggedX != 0)
				{
					dragTotalX += (pointerX-pointerDraggedX);
					dragCount++;
				}
				
				pointerDraggedX = pointerX;
				pointerDraggedY = pointerY;
				if(jig!=null)
				{
					cursorGridX = (pointerDraggedX-Jigsaw.jigsawScreenOffsetX)/Jigsaw.GridW;
					cursorGridY = (pointerDraggedY-Jigsaw.jigsawScreenOffsetY)/Jigsaw.GridH;				
				}			
				break;
		}
		
		// free roam - no Zone
		if (zone == null)
		{
			switch (uiState)
			{
				case UI_STATE_SELECTED:
					{			
						switch (curPointerState)
						{
							// Releasing a held piece outside every zone returns it to the bar when
							// placeY is below 300 on screen, otherwise hands it to tick to drop on
							// the grid.
							case 4:
								// if dropped over the scroll bar area then 
								if (placeY > 300)
								{
									// clear piece from grid
									movePieceOut();
								} else uiState = UI_STATE_PLACED;								
								break;
						}
					
						break;
					}						
					
				case UI_STATE_ROTATE_PIECE:
				{
					touchRotate(zone, curPointerState, pointerX, pointerY);
					break;
				}
			}
		}
		// piece selection
		else
		{
			// double tap trigger
			if (curPointerState == 1)
			{
				// A second press on the same cell in the same zone within 500 ms makes tapCount 1;
				// tapTime is kept from the first press, so the window counts from it.
				int pieceIndex = cursorGridX%Jigsaw.jigsawW + cursorGridY*Jigsaw.jigsawW;
				if (tapIndex == pieceIndex && zone == zDoubleTap && (System.currentTimeMillis()-tapTime)<500)
				{
					tapCount++;
				}
				else
				{
					zDoubleTap = zone;
					tapIndex = pieceIndex;
					tapCount = 0;
					tapTime = System.currentTimeMillis();
				}
			}
			
			
			switch (uiState)
			{
				case UI_STATE_SELECTED:
					{			
						switch (curPointerState)
						{
						// Releasing a held piece over any zone other than the board returns it to
						// the bar.
						case 4:
							// if outside the jigsaw area then 
							if (zone.type != TOUCH_TYPE_JIGSAW_AREA)
							{
								// clear piece from grid
								movePieceOut();
							}
							break;
						}
					
						break;
					}											
			}				
						
			switch(zone.type)
			{				
				case TOUCH_TYPE_SELECTION:
				{					
					touchSelection(zone, curPointerState, pointerX, pointerY);
					break;
				}
				
				case TOUCH_TYPE_JIGSAW_AREA:
				{
					
					// The second tap of a double tap starts an animated quarter turn instead of
					// the usual board handling, only for a loose piece not already in its correct
					// place. The angle starts at orientation times 90 and the stored orientation
					// moves on one step, wrapping 3 to 0.
					if( (tapCount == 1) && bRotating == false )
					{
						if(Jigsaw.USE_ROTATED_PIECES)
						{
							int pX = cursorGridX;
							int pY = cursorGridY;
							
							if (curPiece == -1) { curPiece = Jigsaw.getPieceIndex(pX, pY); }					
															
							if( (curPiece != -1) && (Jigsaw.inCorrectPlace(curPiece, pX, pY) == false) )
							{
								int piecePos = pX%Jigsaw.jigsawW +  pY*Jigsaw.jigsawW;
								// Lists of at most two entries hold a single pair, meaning the
								// piece has no connected neighbours.
								if( ( (Jigsaw.connectedList == null) || (Jigsaw.connectedList.length <= 2) ) && ( Jigsaw.connectedMoveList == null || Jigsaw.connectedMoveList.length <= 2) )
								{									
									switch(Jigsaw.jigsawPieceOrientation[curPiece])
									{
										case 0:	dragRotateAng = 0; break;
										case 1:	dragRotateAng = 90; break;
										case 2:	dragRotateAng = 180; break;
										case 3:	dragRotateAng = 270; break;
									}
									
									rotateDir = 1;
									Jigsaw.jigsawPieceOrientation[curPiece]++;
									rotateDir = 1;
									if(Jigsaw.jigsawPieceOrientation[curPiece] > 3) Jigsaw.jigsawPieceOrientation[curPiece] = 0;
									rotateCentreX = (cursorGridX*Jigsaw.GridW + Jigsaw.GridW/2) + Jigsaw.jigsawScreenOffsetX;
									rotateCentreY = (cursorGridY*Jigsaw.GridH + Jigsaw.GridH/2) + Jigsaw.jigsawScreenOffsetY;
									// uiStateRotate keeps the state to return to once tick
									// finishes the turn.
									uiStateRotate = uiState;
									uiState = UI_STATE_KEYPAD_ROTATE_PIECE;
									bRotating = true;
									Jigsaw.dontDrawPiece = curPiece;
								}
							}
						} 
						
						tapCount = 0; 
						break;
					}	
					// Reached only when this event is not a double tap, since that branch breaks
					// first.
					touchJigsaw(zone, curPointerState, pointerX, pointerY);
					break;
				}
				
				case TOUCH_TYPE_ROTATE:
				{					
					if (curPointerState == 1)
					{
						// Stores the screen centre of the cell under the press; touchRotate
						// measures drag angles around it.
						int pX = (pointerX-Jigsaw.jigsawScreenOffsetX)/Jigsaw.GridW; 
						int pY = (pointerY-Jigsaw.jigsawScreenOffsetY)/Jigsaw.GridH;

						rotateCentreX = pX *Jigsaw.GridW + Jigsaw.GridW/2 +  Jigsaw.jigsawScreenOffsetX;
						rotateCentreY = pY *Jigsaw.GridH + Jigsaw.GridH/2 +  Jigsaw.jigsawScreenOffsetY;
						uiState = UI_STATE_ROTATE_PIECE;
					}
					break;
				}
			}
		}
	}
	
	private static void touchSelection(Zone zone, int pointerState, int pointerX, int pointerY)
	{
		// Remembered so tickScrollBar can tell whether an arrow or the bar last moved the scroll.
		curZoneItem = zone.ZoneID;
		
		if (zone.ZoneID == TOUCH_SOLUTION)
		{ if (pointerState == 1) bShowSolution = !bShowSolution; } 
		
		else if (zone.ZoneID == TOUCH_SELECTION_LEFT)
		{
			if(pointerState == 1) 
			{
				// Arrows give a medium-speed push that tickScrollBar decays; left moves cursorX
				// toward 0.
				fCursorDX = -(DRAG_SPEED_MEDIUM<<10);
				uiState = UI_STATE_SELECTION;
			}
		}
			
		else if (zone.ZoneID == TOUCH_SELECTION_RIGHT)
		{
			if(pointerState == 1) {fCursorDX = (DRAG_SPEED_MEDIUM<<10); uiState = UI_STATE_SELECTION;}
		}
		
		// Move the selection bar on touch or drag
		else if (zone.ZoneID == TOUCH_SELECTION_BAR)
		{			
			// get the index of the piece the pointer is on
			int selectionPiece = (cursorX + pointerX-mapJig.posX)/Jigsaw.pieceMaxSize;
			curPiece = mapJig.tileID(selectionPiece, 0);
			switch (pointerState)
			{
				case 1:
				{
					uiState = UI_STATE_SELECTION;
					// A press stops any glide and clears the stroke statistics.
					dragVelX = fCursorDX = dragTotalX = dragCount = dragDir = 0;
					break;
				}

				case 2:
				{
					// State 2 lifts the bar piece as a single held piece: the solution overlay and
					// any group list are cleared.
					bShowSolution = false;
					Jigsaw.connectedMoveList = null;
					uiState = UI_STATE_SELECTED;
					break;
				}

				case 4:
				{
					// if dragged recently then release
					if((System.currentTimeMillis()-dragTime) < 250)
					{
						// A release within 250 ms of the last drag becomes a fling; velocity is
						// the mean move per event in 10-bit fixed point. 60 pixels left over 6
						// events gives 10240, above 7000, so speed is fast, and dragDir -1 makes
						// fCursorDX +40960, the same way a leftward drag moves cursorX. Exactly
						// 1000 leaves fCursorDX as it was.
						if(dragCount != 0) dragVelX = Math.abs((dragTotalX<<10)/dragCount); else dragVelX = 0;
						if(dragVelX > 1000) fCursorDX = dragDir * -(DRAG_SPEED_SLOW<<10);
						if(dragVelX > 3000) fCursorDX = dragDir * -(DRAG_SPEED_MEDIUM<<10);
						if(dragVelX > 7000) fCursorDX = dragDir * -(DRAG_SPEED_FAST<<10);
						if(dragVelX < 1000) fCursorDX = 0;
					}
					else dragVelX = 0;
					dragTotalX = dragCount = dragDir = 0;
					pointerDraggedX = pointerDraggedY = 0;	
					
					break;
				}
				
				case 8:
				{									
					// Dragging scrolls opposite to the finger's move; pointerPressedX ends at
					// pointerDraggedX, already set to this pointer by touchEvent, so the next move
					// counts from here. fCursorX follows so a glide starts from the dragged spot,
					// and dragTime dates the move for the fling test.
					cursorX += pointerPressedX - pointerX;
					pointerPressedX = pointerX;
					fCursorX = cursorX << 10;
					pointerPressedX = pointerDraggedX;
					dragTime = System.currentTimeMillis();
	
				}
			}
		}
	}
	
	private static void touchRotate(Zone zone, int pointerState, int pointerX, int pointerY)
	{
		switch (pointerState)
		{
			// Release snaps the turning piece to a quarter turn.
			case 4:
			{
				RotatePieceRelease(); 								
				break;
			}

			case 8:
			{			
				// Grouped pieces, or no held piece, cannot turn, so the drag only switches
				// rotation drawing off.
				if ( (Jigsaw.connectedList != null && Jigsaw.connectedList.length > 2) || curPiece == -1)
				{
					bRotating = false;
					Jigsaw.dontDrawPiece = -1; 
				}
				else
				{
					bRotating = true;
					Jigsaw.dontDrawPiece = curPiece;							
					// aTan2 gets the x gap as its first argument and the y gap as its second, and
					// the result is mapped to 0..360 clockwise from straight up: a pointer right
					// of the centre gives -90, stored as 90; straight above gives 0, stored as
					// 360, which RotatePieceRelease snaps to orientation 0.
					dragRotateAng = aTan2((rotateCentreX-pointerDraggedX), (rotateCentreY-pointerDraggedY));
					if(dragRotateAng<0) dragRotateAng = Math.abs(dragRotateAng);
					else dragRotateAng = 180 - dragRotateAng + 180;
				}
				break;
			}
		}
	}

	private static void touchJigsaw(Zone zone, int pointerState, int pointerX, int pointerY)
	{
		// Any board touch hides the solution overlay.
		bShowSolution = false;
	
		switch (uiState)
		{
		case UI_STATE_MOVE_PIECE:
		case UI_STATE_SELECTION: {		
				// Board handling reads the press point, so a drag keeps acting on the piece first
				// touched.
				int pX = (pointerPressedX-Jigsaw.jigsawScreenOffsetX)/Jigsaw.GridW;
				int pY = (pointerPressedY-Jigsaw.jigsawScreenOffsetY)/Jigsaw.GridH;
				int piecePos = pX%Jigsaw.jigsawW +  pY*Jigsaw.jigsawW;
				curPiece = Jigsaw.getPieceIndex(pX, pY);
				switch (pointerState)
				{
				case 1:
					// A press on a loose piece refreshes connectedList around it; pieces already
					// in their correct place are ignored.
					if( curPiece != -1 && (piecePos < Jigsaw.jigsawW * Jigsaw.jigsawH) )
					if(Jigsaw.inCorrectPlace(curPiece, pX, pY) == false)
					{ 
						Jigsaw.connectedList = Jigsaw.checkForConnections(Jigsaw.connectedList, piecePos, curPiece);
						// If no connection made then allow rotate					
						if( !bNotNullAndGreater(Jigsaw.connectedList, 2) ) addTouchRotateArea(piecePos);  
					} 
						break;									

				case 8:
					{																		
						// Pickup the piece
						if( curPiece != -1 && (Jigsaw.inCorrectPlace(curPiece, pX, pY) == false) )
						{																			
							// Dragging lifts the piece and its connected group: an undo point is
							// made, their cells are emptied and the state becomes SELECTED; a null
							// group list leaves the board as it was.
							Jigsaw.connectedMoveList = Jigsaw.checkForConnections(Jigsaw.connectedMoveList, piecePos, curPiece);
							if (Jigsaw.connectedMoveList != null)
							{
								// create a revert point // undo
								Jigsaw.createUndo();
										
								// Remove pieces from the grid
								for(int i = 0; i < Jigsaw.connectedMoveList.length ; i+=2)
								{							
									int piecePosition = Jigsaw.connectedMoveList[i ];
									int px = piecePosition%Jigsaw.jigsawW;
									int py = (piecePosition-px)/Jigsaw.jigsawW;
											
									Jigsaw.setPieceIndex(-1, px, py, false);
								}
										
								uiState = UI_STATE_SELECTED;
							}
						}
						break;
					}
				}
				break;
			}
			
		case UI_STATE_SELECTED: 
			{										
				switch (pointerState)
				{
					case 4:
					{
						// Release hands the drop to tick, which places the held piece or group.
						uiState = UI_STATE_PLACED;
						break;
					}
				}
			break;
			}
			
		case UI_STATE_ROTATE_PIECE:
			{								
				switch (pointerState)
				{					
				case 4:
				{
					RotatePieceRelease();		
					break;
				}
			}
			break;
			}
			
			
		}

	}
	
	
		
	
	// methods (other)
	public static void Pause()
	{
		// bRunning guards both Pause and Resume, so a repeated call does not remove or add the
		// zones twice.
		if (bRunning)
		{
			bRunning = false;
			
			// remove any touch zones
			Engine.removeTouchZoneID(TOUCH_ANY_KEY);
			Engine.removeTouchZoneID(-4);
			Engine.removeTouchZone(TOUCH_TYPE_JIGSAW_AREA);
			Engine.removeTouchZone(TOUCH_TYPE_ROTATE);
			Engine.removeTouchZone(TOUCH_TYPE_SELECTION);
			Engine.removeTouchZone(TOUCH_TYPE_SIDE);				
		}
	}
	
	public static void Resume()
	{
		if (!bRunning)
		{
			bRunning = true;
			
			// remove any touch zones
			Engine.removeTouchZoneID(TOUCH_ANY_KEY);
			Engine.removeTouchZoneID(-4);
			
			/// add touch zones for other areas
			addTouchJigsawArea();
			addTouchSelection();	
		}
	}


	public static void addTouchJigsawArea()
	{
		// The board zone covers exactly the grid's pixel rectangle.
		Engine.addTouchZone(Jigsaw.jigsawScreenOffsetX, Jigsaw.jigsawScreenOffsetY, Jigsaw.jigsawPixelW, Jigsaw.jigsawPixelH, TOUCH_JIGSAW_AREA, TOUCH_TYPE_JIGSAW_AREA);
	}
	
	public static void addTouchSelection()
	{		
		// Rectangles are x, y, width, height in screen pixels: the bar strip, the two scroll
		// arrows side by side and the solution toggle; all share TOUCH_TYPE_SELECTION and
		// touchSelection tells them apart by ZoneID.
		Engine.addTouchZone(0, 390, Device.WIDTH, 90, TOUCH_SELECTION_BAR, TOUCH_TYPE_SELECTION);
		Engine.addTouchZone(186, 332, 72, 48, TOUCH_SELECTION_LEFT, TOUCH_TYPE_SELECTION);
		Engine.addTouchZone(258, 332, 72, 48, TOUCH_SELECTION_RIGHT, TOUCH_TYPE_SELECTION);
		Engine.addTouchZone(7, 338, 72, 48, TOUCH_SOLUTION, TOUCH_TYPE_SELECTION);
	}
		
	public static void addTouchRotateArea(int rotatePiecePos)
	{		
	}
	
	private static void movePieceOut()
	{
		// A group longer than one pair goes back to the bar piece by piece and loses its
		// connections, using the piece IDs at odd indices; otherwise curPiece alone returns.
		if( Jigsaw.connectedMoveList != null && Jigsaw.connectedMoveList.length > 2 )
		{				
			for(int i = 0; i < Jigsaw.connectedMoveList.length ; i+=2)
			{
				int piecePosition = Jigsaw.connectedMoveList[i + 1];						
				// return the piece to the selection bar
				mapJig.addPiece(piecePosition);
				// remove the connects
				Jigsaw.disconnectSides(piecePosition);
			}
			
			Jigsaw.connectedMoveList = null;
		}
		else
		{
			mapJig.addPiece(curPiece);
		}
		uiState = UI_STATE_MOVE_PIECE;
	}

	private static void RotatePieceRelease()
	{
		// Is Possible to be connected to any pieces									
		if (bRotating)
		{
			if(curPiece != -1)
			{
				// Snaps to the nearest quarter turn: 45 up to 135 is orientation 1, 135 up to 225
				// is 2, 225 up to 315 is 3, and anything else, including 360, is 0.
				if(dragRotateAng >=45 && dragRotateAng < 135) { Jigsaw.jigsawPieceOrientation[curPiece] = 1;
																dragRotateAng = 90;
															  }
				else if (dragRotateAng >= 135 && dragRotateAng <225) { Jigsaw.jigsawPieceOrientation[curPiece] = 2;
																	   dragRotateAng = 180;
																	 }
				else if (dragRotateAng >= 225 && dragRotateAng <315 ) { Jigsaw.jigsawPieceOrientation[curPiece] = 3;
																	   dragRotateAng = 270;
																	 }
				else { Jigsaw.jigsawPieceOrientation[curPiece] = 0; dragRotateAng = 0;}
				// The board cell comes from the stored rotation centre, and connections are
				// recomputed there for the turned piece before choosing which flash to queue.
				int pX = (rotateCentreX-Jigsaw.jigsawScreenOffsetX)/Jigsaw.GridW;
				int pY = (rotateCentreY-Jigsaw.jigsawScreenOffsetY)/Jigsaw.GridH;
				int oldPiecePos = pX%Jigsaw.jigsawW +  pY*Jigsaw.jigsawW;
				Jigsaw.connectedList = Jigsaw.checkForConnections(Jigsaw.connectedList, oldPiecePos, curPiece);
				if( Jigsaw.inCorrectPlace(curPiece, pX, pY) ) CorrectFlash();
				else ConnectFlash();
			}
		}
		// Rotation drawing is switched off even when no turn was in progress, and checkComplete
		// runs last so a finishing turn can enter the fade.
		bRotating = false;					
		Jigsaw.dontDrawPiece = -1;
		
		uiState = UI_STATE_MOVE_PIECE;
		checkComplete();
	}
	

	
	private static void checkComplete()
	{
		// Also refreshes connectedList at the cell under rotateCentreX and rotateCentreY,
		// whichever action called it.
		int pX = (rotateCentreX- Jigsaw.jigsawScreenOffsetX)/Jigsaw.GridW;
		int pY = (rotateCentreY- Jigsaw.jigsawScreenOffsetY)/Jigsaw.GridH;
		int piecePos = pX%Jigsaw.jigsawW +  pY*Jigsaw.jigsawW;
		
		Jigsaw.connectedList = Jigsaw.checkForConnections(Jigsaw.connectedList, piecePos, curPiece);
						
		// count the pieces in place and upright
		int count = 0;
		int tilesMax = Jigsaw.jigsawPieceIndex.length;
		for(int i =0; i< tilesMax; i++)
		{		
			// A piece counts when jigsawPieceIndex[i] equals i and its orientation is 0.
			if (Jigsaw.jigsawPieceIndex[i] == i && Jigsaw.jigsawPieceOrientation[i] == 0) count++; 
		}
		

		if (DEBUG_COMPLETE)
		{
			// DEBUG: complete with a single piece in place
			if(count > 0)
			{
				uiState = UI_STATE_FADE;
				setUpFade(FADE_IN);
			}
		}
		else
		{
			// complete when every piece is in place
			if(count == tilesMax)
			{
				uiState = UI_STATE_FADE;
				setUpFade(FADE_IN);
			}
		}
	}
	

	
	
	// methods (other) //
	private static void ConnectFlash()
	{	
		// Queues every pair of connectedList for the connect flash, only when it holds more than
		// one pair.
		if( bNotNullAndGreater(Jigsaw.connectedList,2)  )
		{
			for (int j = 0; j < Jigsaw.connectedList.length; j+=2)
			{
				Jigsaw.addToConnectFlashList(Jigsaw.connectedList[j], Jigsaw.connectedList[j+1]);
			}															
		}				
	}

	private static void CorrectFlash()
	{
		// Only with bLockWhenCorrect set, each piece ID in connectedList is queued for the
		// correct-place flash.
		if(Jigsaw.bLockWhenCorrect)
		if(Jigsaw.connectedList != null)
		{
			for (int j = 0; j < Jigsaw.connectedList.length; j+=2)
			{
				Jigsaw.addToFlashList(Jigsaw.connectedList[j+1]);
			}															
		}
	}

	private static void drawShadow(Graphics g, int placeX, int placeY, int curPiece)
	{
		// The shadow mask is drawn 3 pixels right and down of the given position.
		int shadowShift=3;
		Jigsaw.drawMaskPiece(Jigsaw.imgShadow,g, placeX+shadowShift, placeY+shadowShift, curPiece, false);
	}
	
	private static void drawRotatedPiece(Graphics g, int x, int y, int piece)
	{
	}
		
	
	private static void drawSelectionBar(Graphics g)
	{
		// SELECTION BAR AREA
		int startX = 0;
		// The bar image sits against the bottom edge.
		int startY = Device.HEIGHT-imgSelectionBar.height;
		
		// position the scroll box
		mapJig.posX = (Device.WIDTH-mapJig.DEVICE_WIDTH)/2;
		// The scroll box is centred horizontally and, within the bottom SCROLLBOX_HEIGHT pixels,
		// vertically: a 480-pixel screen with 60-pixel pieces gives posY 480 - 100 + 20 = 400.
		mapJig.posY = Device.HEIGHT - SCROLLBOX_HEIGHT + (SCROLLBOX_HEIGHT-Jigsaw.pieceMaxSize)/2;

		imgSelectionBar.drawImage(g, startX, startY);
		
		// Clip saved so it can be restored after the bar and highlights are drawn.
		int cX = g.getClipX();
		int cY = g.getClipY();
		int cW = g.getClipWidth();
		int cH = g.getClipHeight();
		
		// draw the tiles on the selection bar
		mapJig.draw(g);
		
		switch (inputState) 
		{			
		case INPUT_STATE_KEYS:
			{
				// get the index of the piece the pointer is on
				int selectionPiece = (cursorX + mapJig.posX)/Jigsaw.pieceMaxSize;
				curPiece = mapJig.tileID(selectionPiece, 0);
				
				if (curPiece != -1)
				{
					int pieceMaxSize = Jigsaw.pieceMaxSize;
					int pieceOffsetX = Jigsaw.pieceOffset(curPiece, 2);
					int pieceOffsetY = Jigsaw.pieceOffset(curPiece, 0);
					
						Jigsaw.drawMaskPiece(Jigsaw.imgSelection,g, mapJig.posX+selectionPiece*pieceMaxSize + pieceOffsetX - camX,
															mapJig.posY + pieceOffsetY,
															curPiece, false);
				}				
								
				break;
			}
		
		case INPUT_STATE_TOUCH:
			{										
				// In touch mode the slot under the press point is highlighted, and becomes
				// curPiece, only while the current zone is the bar.
				switch (Engine.curZone())
				{
					case TOUCH_SELECTION_BAR:											
					{
						
						int selectionPiece = (cursorX + pointerPressedX-mapJig.posX)/Jigsaw.pieceMaxSize;
						curPiece = mapJig.tileID(selectionPiece, 0);
						
						if (curPiece != -1)
						{
							int pieceMaxSize = Jigsaw.pieceMaxSize;
							int pieceOffsetX = Jigsaw.pieceOffset(curPiece, 2);
							int pieceOffsetY = Jigsaw.pieceOffset(curPiece, 0);
							
							Jigsaw.drawMaskPiece(Jigsaw.imgSelection,g, mapJig.posX+selectionPiece*pieceMaxSize + pieceOffsetX - camX,
													mapJig.posY + pieceOffsetY,
													curPiece, false);
						}
					} 
				}	
			}
		}
		
		g.setClip(cX, cY, cW, cH);
		
		// scroll arrows, vertically centred on the scroll box
		int arrowY = mapJig.posY + ( ( (mapJig.DEVICE_HEIGHT - imgLeftArrow.height) / 2) );
		if (bDrawLeftArrow) imgLeftArrow.drawImage(g, 0, arrowY);
		if (bDrawRightArrow)imgRightArrow.drawImage(g, Device.WIDTH-imgRightArrow.width, arrowY);

	}
	

	
	
	// methods (fade) //
	public static void tickFade()
	{
		switch (fadeState)
		{
		case FADE_IN:					
			// Level rises 16 per tick and caps at 255: 240 + 16 = 256 reaches the cap, sets 255
			// and switches to FADE_OUT.
			if( fadeTransparencyLevel + (FADE_INTERVAL) >= 0xff )
			{
				fadeTransparencyLevel = 0xff;
				fadeState = FADE_OUT;
			}
			else fadeTransparencyLevel += (FADE_INTERVAL);
			break;
		
		case FADE_OUT:					
			// Falls 16 per tick to 0, after which the fade ends with FADE_NONE.
			if( fadeTransparencyLevel - (FADE_INTERVAL) <= 0 )
			{
				fadeTransparencyLevel = 0;
				fadeState = FADE_NONE;
			}
			else fadeTransparencyLevel -= (FADE_INTERVAL);
			break;
		}
	}	
	
	public static void setUpFade(int state)
	{
		fadeState = state;
		fadeTransparencyLevel = 0;
		// One int per screen pixel, allocated again for each fade.
		fadeBuffer = new int[Device.WIDTH*Device.HEIGHT];
	}
	
	public static void paintFade(Graphics g)
	{
		switch (fadeState)
		{
		case FADE_IN:
		case FADE_OUT:
			// Alpha is 255 minus the level, so the white overlay starts opaque and clears as the
			// level rises: level 128 gives 0x7fffffff.
			Device.drawARGBRect(g, (0xffffffff - (fadeTransparencyLevel << 24)), 0, 0, Device.WIDTH, Device.HEIGHT);
			break;	
		}
	}
	

	
	
	// methods (other) //
	public static int rotateX(int angle, int x, int y)
	{
		return 0;
		
	}
	
	public static int rotateY(int angle, int x, int y)
	{
		return 0;
	
	}
	
	// integer atan2 approximation in degrees (804 ~ PI/4, 3216 ~ PI in 10 bit fixed point)
	private static int aTan2(int y, int x)
	{
		int angle;
		// Both gaps zero give 0. The shift applies to (x - absY), as subtraction binds tighter.
		// Worked values: y 1, x 1 gives 804 * 180 / 3216 = 45; y 5, x 0 gives 1608, so 90; y -1, x
		// 1 gives -45.
		if (x == 0 && y == 0) angle = 0;
		else
		{
			int absY = Math.abs(y);
			angle = (x >= 0 ? 804 - ((x - absY << 10) / (absY + x) * 804 >> 10)
					: 804 * 3 - (804 * ((x + absY << 10) / (absY - x)) >> 10)) * 180 / 3216;
			if (y < 0) angle = -angle;
		}
		return angle;
	}
	
	private static boolean bNotNullAndGreater(int[] checkList, int amount)
	{
		// Null counts as not longer.
		if(checkList != null) return checkList.length > amount;
		else return false;
	}
	
	
	public static void resetTileMap()
	{
		// exit box, tile map values reset based on ui state
		switch(inputState)
		{
			// bNoCentre follows input mode; any other inputState leaves it unchanged.
			case INPUT_STATE_TOUCH: mapJig.bNoCentre = true; break;
			case INPUT_STATE_KEYS: mapJig.bNoCentre = false; break;
		}
		
		// hide the arrows if at the end of the map
		if(cursorX > 0) bDrawLeftArrow = true; else bDrawLeftArrow = false;
		// The left arrow shows once scrolled past 0, the right one while more map lies beyond the
		// view.
		if(cursorX < mapJig.MAX_MAP_W-mapJig.DEVICE_WIDTH) bDrawRightArrow = true; else bDrawRightArrow = false; 
		
		// keep scroll box in bounds
		if(cursorX > mapJig.MAX_MAP_W-mapJig.DEVICE_WIDTH) cursorX = mapJig.MAX_MAP_W-mapJig.DEVICE_WIDTH;
		
		if (cursorX < 0 || mapJig.DEVICE_WIDTH > mapJig.MAX_MAP_W) { cursorX = 0; bDrawLeftArrow = false; }

		// position the camera array
		int cameraArray[] = mapJig.setCamera(cursorX, cursorY);
		camX = cameraArray[0];
		camY = cameraArray[1];
		cursorSX = cameraArray[2];
		cursorSY = cameraArray[3];
	}

	private static void updatePlacePos(int curPiece)
	{
		// Snaps the drag point, or the key cursor's cell, to the cell's top-left, then subtracts
		// the piece's own placement offsets. With GridW 50 and board x 20, pointer x 145 gives
		// 125, snapped to 100, screen 120, minus the x offset.
		int pX = (pointerDraggedX-Jigsaw.jigsawScreenOffsetX);
		int pY = (pointerDraggedY-Jigsaw.jigsawScreenOffsetY);
		// snap
		if (inputState == INPUT_STATE_KEYS)
		{
			pX = (Jigsaw.jigsawScreenOffsetX + (cursorGridX*Jigsaw.GridW)) - Jigsaw.jigsawScreenOffsetX;
			pY = (Jigsaw.jigsawScreenOffsetY + (cursorGridY*Jigsaw.GridH)) - Jigsaw.jigsawScreenOffsetY;
		}
		
		pX = (pX/Jigsaw.GridW)* Jigsaw.GridW;
		pY = (pY/Jigsaw.GridH)* Jigsaw.GridH;																						
		
		pX = pX + Jigsaw.jigsawScreenOffsetX;
		pY = pY + Jigsaw.jigsawScreenOffsetY; 
		
		placeX = pX - Jigsaw.piecePlaceOffset(curPiece, 2);
		placeY = pY - Jigsaw.piecePlaceOffset(curPiece, 0);
		
		// A position past the last column is pulled back to it.
		if (placeX > Jigsaw.jigsawScreenOffsetX + ((Jigsaw.jigsawW-1)* Jigsaw.GridW) ) placeX = Jigsaw.jigsawScreenOffsetX + ((Jigsaw.jigsawW-1)* Jigsaw.GridW) - Jigsaw.piecePlaceOffset(curPiece, 2);		
	}
	
	
	public static void drawARGBRect(Graphics g, int color, int x, int y, int w, int h)
	{
		// Only the first row of the buffer is filled.
		for(int tX = 0; tX < w ; tX++) fadeBuffer[tX] = color;
		
		// scan length 0 repeats the single row for every line
		g.drawRGB(fadeBuffer, 0, 0, x, y, w, h, true);
	}
	
	/**
	 * True while a rotated image of curPiece is shown, by drag or tap animation.
	 */
	private static boolean bRotating = false;
	
	/**
	 * Sign of the tap rotation step; touchEvent sets it to 1.
	 */
	private static int rotateDir = 0;	
	private static int uiStateRotate = 0;
	/**
	 * Screen centre of the cell being turned; RotatePieceRelease and checkComplete derive the
	 * board cell from it.
	 */
	private static int rotateCentreX = 0;
	private static int rotateCentreY = 0;
	/**
	 * Set per difficulty in init.
	 */
	private static int ROTATE_BOX_SIZE = 0;	
	public static int cursorSX, cursorSY;
	/**
	 * cursorX is the bar's scroll offset in pixels, kept within 0..MAX_MAP_W-DEVICE_WIDTH.
	 */
	private static int cursorX, cursorY;
	private static int camX, camY;
	/**
	 * Board cell under the last press or drag, or the key cursor.
	 */
	public static int cursorGridX, cursorGridY;
	private static int inputState = INPUT_STATE_TOUCH;
	public static int[] fadeBuffer;
	public static int fadeTransparencyLevel;
	public static int fadeState = FADE_NONE;
	public static boolean bRunning = false;
	/**
	 * 10-bit fixed-point scroll speed and position of the bar; while gliding cursorX is fCursorX
	 * >> 10.
	 */
	private static int fCursorDX = 0, fCursorX = 0;
	public static int uiState = UI_STATE_MOVE_PIECE; 
	/**
	 * Angle in degrees of the piece being turned, from 0 to 360.
	 */
	private static int dragRotateAng = 0;
	private static TileMap mapJig;
	/**
	 * -1 means no held or highlighted piece.
	 */
	public static int curPiece = -1;
	private static byte[] jigOrder;
	private static boolean bShowSolution = false, bDrawLeftArrow, bDrawRightArrow;
	private static DeviceImage imgSelectionBar, imgBG, imgFinger, imgQuestionHighlight, imgLeftArrow, imgRightArrow;	
	private static DeviceImage imgScrollBoxHighlight[];
	private static Jigsaw jig;
	public static int gameDifficulty;
	private static int level = 0;
	/**
	 * Image resources the puzzle is chosen from; level indexes this array.
	 */
	private static int [] puzzle = new int [] {	649,  
												650,  
												651,  
												652 };	
	
	private static DeviceImage imgSolution;
	/**
	 * Screen top-left of the held piece, set by updatePlacePos during paint; touchEvent reads
	 * placeY on release.
	 */
	public static int placeX = 0, placeY = 0;
	private static final int arrowOffset = 0;
	
	
	/**
	 * Indexed by the UI_STATE values, slot 0 empty because they start at 1.
	 */
	private static String strUIState[] = {"", 
										  "UI_STATE_MOVE_PIECE", 
										  "UI_STATE_SELECTION", 
										  "UI_STATE_SELECTED", 
										  "UI_STATE_PLACED", 
										  "UI_STATE_ROTATE_PIECE", 
										  "UI_STATE_KEY_ROTATE_PIECE",
										  "UI_STATE_FADE",
										  "UI_STATE_COMPLETE"};
	
	private static String[] strPointerState = {"", 
											   "GAIN", 
											   "LOSE", 
											   "RELEASE", 
											   "DRAG"};
												
	private static String[] strZone = {"", 
									   "TOUCH_JIGSAW_AREA", 
									   "TOUCH_SIDE_TOP", 
									   "TOUCH_SIDE_BOTTOM",
									   "TOUCH_SIDE_LEFT",
									   "TOUCH_SIDE_RIGHT",
									   "TOUCH_SELECTION_BAR",
									   "TOUCH_SELECTION_LEFT",
									   "TOUCH_SELECTION_RIGHT",
									   "TOUCH_SOLUTION",
									   "TOUCH_TL",
									   "TOUCH_TR",
									   "TOUCH_BL",
									   "TOUCH_BR"};	
	
	private static int curPointerState;	
	
	private static int pointerPressedX = 0, pointerPressedY = 0;
	private static int pointerDraggedX = 0, pointerDraggedY = 0;
	/**
	 * Time of the last bar drag, for the 250 ms fling test.
	 */
	private static long dragTime = 0;
	private static int dragVelX = 0;
	/**
	 * Summed x movement, event count and direction (-1, 0 or 1) of the current stroke.
	 */
	private static int dragTotalX = 0, dragCount = 0, dragDir = 0;
	/**
	 * Cell and zone of the first tap of a possible double tap.
	 */
	private static int tapIndex = -1;
	private static int tapCount = 0;
	private static long tapTime;
	private static Zone zDoubleTap;
	/**
	 * ZoneID from the last touchSelection call.
	 */
	private static int curZoneItem = 0;

}
