/*
 * Builds a jigsaw puzzle cut from one picture, draws it, and tracks where each piece sits on the
 * board. GeneratePieces loads twelve side images: plain sides for the puzzle border, and male and
 * female sides. It derives selection, shadow and outline masks from them and sizes the grid from
 * the picture. It then calls init to allocate board state and createJigsaw to pick matching side
 * types for every piece. Finally it cuts each piece into one combined image or into separate
 * images. A piece id is the index of the cell it was cut from. jigsawPiece, jigsawPieceOrientation
 * and jigsawClip are indexed by piece id, while jigsawPieceIndex is indexed by board cell and
 * holds a piece id or SPACE_EMPTY. setPieceIndex and movePieceIndex change the board, keep a
 * one-step undo copy, and flood-fill from the placed cell to collect correctly joined neighbours,
 * while drawJigsawArea runs once per frame and counts down the flash lists.
 */
package com.nordanix.games.BrainGeniusDeluxe;

import com.nordanix.tools.android.lcdui.Graphics;

public class Jigsaw
{
	//---------------------------------------------------------------------------
	public static void GeneratePieces(
		int srcImage,
		int[] pieceImages,
		int mOffset,
		int fOffset)
	{
		// Call order matters here. pieceSize and both offsets must be set before init, which
		// derives pieceMaxSize and allocates jigsawClip, and createJigsaw must fill jigsawPiece
		// before any piece is cut. frameY should already hold its final value because init derives
		// jigsawScreenOffsetY from it.
		imgSourcePic = new DeviceImage(srcImage);

		// Slot numbers equal the SIDE_* constants, so a side type stored in jigsawPiece indexes
		// this array directly.
		imgPieces = new DeviceImage[12];

		imgPieces[SIDE_UP] 			= new DeviceImage(pieceImages[0]);
		imgPieces[SIDE_DOWN] 		= new DeviceImage(pieceImages[1]);
		imgPieces[SIDE_LEFT] 		= new DeviceImage(pieceImages[2]);
		imgPieces[SIDE_RIGHT] 		= new DeviceImage(pieceImages[3]);
		imgPieces[SIDE_MALE_UP] 	= new DeviceImage(pieceImages[4]);
		imgPieces[SIDE_MALE_DOWN] 	= new DeviceImage(pieceImages[5]);
		imgPieces[SIDE_MALE_LEFT] 	= new DeviceImage(pieceImages[6]);
		imgPieces[SIDE_MALE_RIGHT] 	= new DeviceImage(pieceImages[7]);
		imgPieces[SIDE_FEMALE_UP] 	= new DeviceImage(pieceImages[8]);
		imgPieces[SIDE_FEMALE_DOWN] 	= new DeviceImage(pieceImages[9]);
		imgPieces[SIDE_FEMALE_LEFT] 	= new DeviceImage(pieceImages[10]);
		imgPieces[SIDE_FEMALE_RIGHT] = new DeviceImage(pieceImages[11]);

		// createPieceMask recolours only the side-image pixels whose RGB matches one of these
		// filter colours; the shadow filter also takes the 0xFFFFFF pixels.
		int[] colorFilter = {0x808080};
		int[] colorFilterShadow = {0x808080, 0xFFFFFF};
		imgSelection = new DeviceImage[12];
		imgShadow = new DeviceImage[12];
		imgOutLine = new DeviceImage[12];
		for(int i=0;i<12;i++)
		{
			// Selection
			intSelection[i] = createPieceMask(i, colorFilter, 0xFFFFFF00);
			// createPieceMask puts width and height in the first two entries, so the pixels are
			// copied out from offset 2 before building the image, while the int form stays
			// available in intSelection.
			int[] rgb = new int[intSelection[i][0]*intSelection[i][1]];
			System.arraycopy(intSelection[i], 2, rgb, 0, rgb.length);
			imgSelection[i] = new DeviceImage(rgb, intSelection[i][0], intSelection[i][1], true);
			
			// Shadow
			intShadow[i] = createPieceMask(i, colorFilterShadow, 0x40000000);
			rgb = new int[intShadow[i][0] * intShadow[i][1]];
			System.arraycopy(intShadow[i], 2, rgb, 0, rgb.length);
			imgShadow[i] = new DeviceImage(rgb, intShadow[i][0], intShadow[i][1], true);
			
			// Outline
			intOutLine[i] =  createPieceMask(i, colorFilter, 0xFF000000);
			rgb = new int[intOutLine[i][0] * intOutLine[i][1]];
			System.arraycopy(intOutLine[i], 2, rgb, 0, rgb.length);
			imgOutLine[i] = new DeviceImage(rgb, intOutLine[i][0], intOutLine[i][1], true);
		}
		
		// Determine size of the largest piece
		if (imgPieces[SIDE_UP].height > imgPieces[SIDE_UP].width)
			pieceSize = imgPieces[SIDE_UP].height;
		else
			pieceSize = imgPieces[SIDE_UP].width;

		pieceMaleOffset = mOffset;
		pieceFemaleOffset = fOffset;

		// Calculate number of pieces needed to fill source image
		jigsawW = imgSourcePic.width / pieceSize;
		// Integer division drops any remainder: a 200x150 picture with 40-pixel pieces gives a 5x3
		// grid, and the bottom 30 rows are never cut.
		jigsawH = imgSourcePic.height / pieceSize;

		init();
		createJigsaw(jigsawW, jigsawH);

		if ( USE_COMBINED_PIECES )
			createJigsawCombined();
		else
			createJigsawSeperate();

		imgSourcePic = null;
	}

	//---------------------------------------------------------------------------
	public static void Undo()
	{
		// Restores jigsawPieceIndex from the snapshot taken by the most recent createUndo;
		// orientations and connection flags are not part of that snapshot.
		System.arraycopy(jigsawPieceIndexUndo, 0, jigsawPieceIndex, 0, jigsawPieceIndex.length);
	}

	//---------------------------------------------------------------------------
	public static void addToConnectFlashList(int idx, int face)
	{
		// Entries are stored as cell, piece pairs, which drawJigsawArea reads two at a time and
		// clears once CONNECT_FLASH_TIME calls have passed.
		connectFlashList = resizeArray(connectFlashList, idx);
		connectFlashList = resizeArray(connectFlashList, face);
	}

	//---------------------------------------------------------------------------
	public static void addToFlashList(int idx)
	{
		// drawJigsawArea uses each entry both as the board cell and as the piece whose outline is
		// drawn there.
		flashList = resizeArray(flashList, idx);
	}

	//---------------------------------------------------------------------------
	public static int[] checkForConnections(int[] connectList,
                                            int index,
                                            int jigPiece)
	{
		// The result starts as the pair {index, jigPiece} and grows by flood fill, so it lists, as
		// cell, piece pairs, every cell reachable from index through correctly joined, unrotated
		// neighbours.
		int[] list = AddToList(null, index, jigPiece);

		return CheckList(list, index, jigPiece);
	}

	//---------------------------------------------------------------------------
	private static int[] AddToList(int[] connectList, int idx, int face)
	{
		// Appends idx then face, keeping the list as consecutive cell, piece pairs; a null list
		// yields a new two-entry array.
		return(
			resizeArray(
				resizeArray(connectList, idx), face));
	}

	//---------------------------------------------------------------------------
	private static boolean CheckNext(int idx, int face, int side)
	{
		// Returns whether the neighbouring cell in direction side holds exactly the piece that
		// belongs beside face, with both pieces unrotated. Because piece ids are solution cell
		// indices, stepping the cell and the piece id by the same amount gives the expected
		// neighbour. Example with jigsawW 4: idx 5, face 6 and SIDE_RIGHT check that cell 6 holds
		// piece 7. A cell on the board edge in that direction returns false before any array
		// access.
		int x = idx % jigsawW;
		int y = (idx - x) / jigsawW;

		int tempIdx = idx;
		int tempFace = face;

		switch(side)
		{
		case SIDE_RIGHT:
			if (x + 1 < jigsawW)
			{
				tempIdx++; tempFace++;
			}
			else
				return false;
			break;
		case SIDE_LEFT:
			if (x > 0)
			{
				tempIdx--; tempFace--;
			}
			else
				return false;
			break;
		case SIDE_UP:
			if (y > 0)
			{
				tempIdx -= jigsawW;
				tempFace -= jigsawW;
			}
			else
				return false;
			break;
		case SIDE_DOWN:
			if (y + 1 < jigsawH)
			{
				tempIdx += jigsawW;
				tempFace += jigsawW;
			}
			else
				return false;
			break;
		}

		// Check for Valid Pieces
		if (jigsawPieceIndex[tempIdx] != SPACE_EMPTY)
		{
			// Check for pieces match
			if (jigsawPieceIndex[tempIdx] == tempFace)
			{
				// Check for valid face
				if (face != SPACE_EMPTY
					&& jigsawPieceOrientation[tempFace] == 0
					&& jigsawPieceOrientation[face] == 0)
				{
					return true;
				}
			}
		}

		return false;
	}

	//---------------------------------------------------------------------------
	private static int[] CheckList(int[] connectList, int idx, int face)
	{
		// start with itself
		int[] list = connectList;

		// Depth-first flood fill: the loop index i matches SIDE_UP..SIDE_RIGHT. A matching
		// neighbour marks that side of face as connected, and it is added and explored only if its
		// cell is not yet in the list, which keeps the recursion from revisiting cells.
		int i;

		for(i=0;i<4;i++)
		{
			if (CheckNext(idx, face, i))
			{
				int tempIdx = idx, tempFace = face;

				switch (i)
				{
				case SIDE_RIGHT:
					// Four flags per piece at face*4 + side; for example, piece 6's right side is
					// flag 27.
					bSideConnected[(face << 2) + i] = true;
					tempIdx++; tempFace++;
					break;
				case SIDE_LEFT:
					bSideConnected[(face << 2) + i] = true;
					tempIdx--; tempFace--;
					break;
				case SIDE_UP:
					bSideConnected[(face << 2) + i] = true;
					tempIdx -= jigsawW;
					tempFace -= jigsawW;
					break;
				case SIDE_DOWN:
					bSideConnected[(face << 2) + i] = true;
					tempIdx += jigsawW;
					tempFace += jigsawW;
					break;
				}

				// inList compares only the cell entries, so a cell already reached by another path
				// is not added or explored twice.
				if (!inList(list, tempIdx))
				{
					list = AddToList(list, tempIdx, tempFace);

					list = CheckList(list, tempIdx, tempFace);
				}
			}
		}

		return list;
	}

	//---------------------------------------------------------------------------
	private static DeviceImage createImgPiece(int pieceNumber)
	{
		// Create Mask
		int[] drawPiece = createJigsawMask(pieceNumber);

		// Draw image
		int[] source = getRGBData(imgSourcePic);

		// Cuts piece pieceNumber out of the source picture. The full mask is built as a
		// pieceMaxSize square, then cropped to the piece's real extent and filled with picture
		// pixels. Columns overlap by 2 pixels each, and a female left side starts
		// pieceFemaleOffset further left in the picture, a male one pieceMaleOffset. Example:
		// pieceSize 40, offsets 8 and 6, column 2 with a female left side gives 80 - 4 - 6 = 70.
		int x = pieceNumber % jigsawW;
		int y = (pieceNumber - x) / jigsawW;
		int sourceXOffset, sourceYOffset;

		// Calculate source offset x
		sourceXOffset =
			(x > 0)
			? (
				x * pieceSize 					// orig size
			  - (x * 2) 						// overlap
			  - (jigsawPiece[(pieceNumber << 2) + SIDE_LEFT] == SIDE_FEMALE_LEFT ?
			  	pieceFemaleOffset :
						pieceMaleOffset))	// male/female offset
			: 0;

		// Calculate source offset y
		sourceYOffset =
			(y > 0)
			? (
				y * pieceSize
			  - (y * 2)
			  - (jigsawPiece[(pieceNumber << 2) + SIDE_UP] == SIDE_FEMALE_UP ?
			  	pieceFemaleOffset :
						pieceMaleOffset))
			: 0;
			
		// Calculate edge offset on maskx
		int maskOffsetX = pieceOffset(jigsawPiece[(pieceNumber << 2) + SIDE_LEFT]);
		// The mask offsets mark where the cropped image begins inside the full mask:
		// pieceMaleOffset for a plain side, 0 for male, and pieceMaleOffset - pieceFemaleOffset
		// for female.
		int maskOffsetY = pieceOffset(jigsawPiece[(pieceNumber << 2) + SIDE_UP]);
			
		// Calculate dimensions of the piece miss mask
		int w = pieceMaxSize - maskOffsetX
											- pieceOffset(jigsawPiece[(pieceNumber << 2) + SIDE_RIGHT]);

		// Example: pieceMaxSize 56 with offsets 8 and 6, a male left side (0) and a female right
		// side (2) gives w = 54.
		int h = pieceMaxSize - maskOffsetY
											- pieceOffset(jigsawPiece[(pieceNumber << 2) + SIDE_DOWN]);

		// The crop is written back into drawPiece itself at row width w. No data is lost, because
		// the write index y*w + x never exceeds the read index (maskOffsetY + y)*pieceMaxSize +
		// maskOffsetX + x, and both only increase. Entries past w*h keep their mask data.
		int idx = 0;
		for (y = 0; y < h; y++)
		{
			for (x = 0; x < w; x++)
			{
				drawPiece[idx] = mergeColor(
					source[(sourceYOffset + y) * imgSourcePic.width
					+ sourceXOffset + x], drawPiece[(maskOffsetY + y) * pieceMaxSize + maskOffsetX + x]);
				idx++;
			}
		}

		return(new DeviceImage(drawPiece, w, h, true));
	}

	//---------------------------------------------------------------------------
	private static int[] createIntPiece(int pieceNumber)
	{
		// Create Mask
		int[] drawPiece = createJigsawMask(pieceNumber);

		// Draw image
		int[] source = getRGBData(imgSourcePic);

		// Performs the same cut as createImgPiece but returns the raw pixels, leaving the crop
		// size in curIntW and curIntH, which the caller must read before the next call.
		int x = pieceNumber % jigsawW;
		int y = (pieceNumber - x) / jigsawW;
		int sourceXOffset, sourceYOffset;

		// Calculate source offset x
		sourceXOffset =
			(x > 0)
			? (
				x * pieceSize 					// orig size
			  - (x * 2) 						// overlap
			  - (jigsawPiece[(pieceNumber << 2) + SIDE_LEFT] == SIDE_FEMALE_LEFT ?
			  	pieceFemaleOffset :
						pieceMaleOffset))	// male/female offset
			: 0;

		// Calculate source offset y
		sourceYOffset =
			(y > 0)
			? (
				y * pieceSize
			  - (y * 2)
			  - (jigsawPiece[(pieceNumber << 2) + SIDE_UP] == SIDE_FEMALE_UP ?
			  	pieceFemaleOffset :
						pieceMaleOffset))
			: 0;

		// Calculate edge offset on maskx
		int maskOffsetX = pieceOffset(jigsawPiece[(pieceNumber << 2) + SIDE_LEFT]);
		int maskOffsetY = pieceOffset(jigsawPiece[(pieceNumber << 2) + SIDE_UP]);

		// Calculate dimensions of the piece miss mask
		int w = pieceMaxSize - maskOffsetX
											- pieceOffset(jigsawPiece[(pieceNumber << 2) + SIDE_RIGHT]);

		int h = pieceMaxSize - maskOffsetY
											- pieceOffset(jigsawPiece[(pieceNumber << 2) + SIDE_DOWN]);

		int idx = 0;
		for (y = 0; y < h; y++)
		{
			for (x = 0; x < w; x++)
			{
				drawPiece[idx] = mergeColor(
					source[(sourceYOffset + y) * imgSourcePic.width
					+ sourceXOffset + x], drawPiece[(maskOffsetY + y) * pieceMaxSize + maskOffsetX + x]);
				idx++;
			}
		}

		// createJigsawCombined reads these straight after the call to size the row copy and the
		// clip entry.
		curIntW = w;
		curIntH = h;

		return drawPiece;
	}

	//---------------------------------------------------------------------------
	private static void createJigsaw(int w, int h)
	{
		// Allocate memory
		jigsawPieceOrientation = new int[w * h];
		// Four side types per piece in slot order UP, DOWN, LEFT, RIGHT, with orientations zeroed.
		// Rows go top to bottom and cells left to right, so the neighbours above and to the left
		// are always decided before a cell reads them to pick the complementary side. Down and
		// right sides are chosen at random, and the border rows and columns get plain side types.
		jigsawPiece = new int[w * h * 4];

		int idx = 0;
		for (int y = 0; y < h; y++)
		{
			for (int x = 0; x < w; x++)
			{
				// UP
				if (y == 0)
					jigsawPiece[idx] = SIDE_UP;
				else
				{
					// If piece above has a male down then this one
					// must have a female up
					if (jigsawPiece[(idx - (w << 2)) + SIDE_DOWN]
								== SIDE_MALE_DOWN)
						jigsawPiece[idx] = SIDE_FEMALE_UP;
					else
						jigsawPiece[idx] = SIDE_MALE_UP;
				}

				// DOWN
				if (y == h - 1)
					jigsawPiece[idx + SIDE_DOWN] = SIDE_DOWN;
				else
				{
					// With bRandSides false every inner down side ends up female, so every inner
					// up side becomes male.
					if (Engine.rndRanged(0, 1) == 0)
						jigsawPiece[idx + SIDE_DOWN] = SIDE_FEMALE_DOWN;
					else
					{
						jigsawPiece[idx + SIDE_DOWN] = SIDE_MALE_DOWN;

						// If not allow random side make all female down
						if (!bRandSides)
							jigsawPiece[idx + SIDE_DOWN] = SIDE_FEMALE_DOWN;
					}
				}

				// LEFT
				if (x == 0)
					jigsawPiece[idx + SIDE_LEFT] = SIDE_LEFT;
				else
				{
					// (idx + SIDE_LEFT) - 3 is idx - 1, the RIGHT slot of the previous cell: idx 8
					// (the third cell) reads slot 7, the right side of the second.
					if (jigsawPiece[(idx + SIDE_LEFT) - 3] == SIDE_MALE_RIGHT)
						jigsawPiece[idx + SIDE_LEFT] = SIDE_FEMALE_LEFT;
					else
						jigsawPiece[idx + SIDE_LEFT] = SIDE_MALE_LEFT;
				}

				// RIGHT
				if (x == w - 1)
					jigsawPiece[idx + SIDE_RIGHT] = SIDE_RIGHT;
				else
				{
					// Same choice as for DOWN; without bRandSides every inner right side is female
					// and every inner left side male.
					if (Engine.rndRanged(0, 1) == 0)
						jigsawPiece[idx + SIDE_RIGHT] = SIDE_FEMALE_RIGHT;
					else
					{
						jigsawPiece[idx + SIDE_RIGHT] = SIDE_MALE_RIGHT;

						// If not allow random side make all female right
						if (!bRandSides)
							jigsawPiece[idx + SIDE_RIGHT] = SIDE_FEMALE_RIGHT;
					}
				}

				idx += 4;
			}
		}
	}

	//---------------------------------------------------------------------------
	private static void createJigsawCombined()
	{
		// Packs every cut piece row by row into one ARGB buffer and records each piece's rectangle
		// there in jigsawClip as x, y, width, height. Example: pieceSize 40 with offsets 8 and 6
		// gives combinedFull 94 and combinedPacked 54, so a 5-wide puzzle is 94 + 3*54 = 256
		// pixels wide.
		int combinedFull =
			pieceSize
				+ pieceMaleOffset
				+ pieceSize
				+ pieceFemaleOffset;

		int combinedPacked =
	 		pieceSize
	 			+ pieceMaleOffset
	 			+ pieceFemaleOffset;

		int combinedWidth = combinedFull + ( jigsawW - 2 ) * combinedPacked;
		int combinedHeight = combinedFull + ( jigsawH - 2 ) * combinedPacked;

		int[] jigCombined = new int[combinedWidth*combinedHeight];

		int idx = 0;
		for (int y = 0; y < jigsawH; y++)
		{
			int posX = 0;
			for (int x = 0; x < jigsawW; x++)
			{
				// createIntPiece also sets curIntW and curIntH, which are used for the clip entry
				// and the row copy below.
				int[] jigPiece = createIntPiece(idx);

				int posY = 0;
				// posY is the sum of the heights of the pieces above in the same column, read from
				// clip entries of earlier rows, which already exist because rows are filled in
				// order. With jigsawW 5, idx 12 adds the heights of pieces 7 and 2.
				if ( idx > jigsawW-1 )
				{
					int tidx = idx;
					for ( int i = 0; i < idx / jigsawW; i++ )
					{
						posY += jigsawClip[(tidx-jigsawW)*4+3];
						tidx-=jigsawW;
					}
				}
				
				// If we are randomizing the piece then generate an orientation
				// and store it
 				if ( USE_ROTATED_PIECES )
				{
					// The orientation is a quarter-turn count from 0 to 3, which later turns into
					// a draw transform through rot and into side lookups through rotOffset and
					// rotindex.
					int side = bRandomizeJigsaw ? Engine.rndRanged(0, 3) : 0;
					
					// Store a non-zero orientation of the piece
					if (side > 0)
						jigsawPieceOrientation[idx] = side;
				}

				// Save clipping information
				jigsawClip[(idx << 2) + 0] = posX;
				jigsawClip[(idx << 2) + 1] = posY;
				jigsawClip[(idx << 2) + 2] = curIntW;
				jigsawClip[(idx << 2) + 3] = curIntH;

				// Merge into one image
				for(int i=0;i<curIntH;i++)
					System.arraycopy(jigPiece,curIntW*i,jigCombined,posX+(posY+i)*combinedWidth,curIntW);

				idx++;

				// Pieces differ in width, so each x position is a running sum of the widths
				// already stored in this row.
				posX += jigsawClip[((idx-1) << 2) + 2];
			}
		}

		// Create new combined image
		imgCombinedJigPiece =
			new DeviceImage(
				jigCombined,
				combinedWidth,
				combinedHeight,
				true);
	}

	//---------------------------------------------------------------------------
	private static int[] createJigsawMask(int idx)
	{
		// Switches idx from a piece number to its first slot in jigsawPiece. Each of the four side
		// images is pasted into the pieceMaxSize square at a spot set by its type: plain sides
		// inset by pieceMaleOffset, male tabs at the square's edge, and female sides inset by
		// pieceMaleOffset - pieceFemaleOffset. With pieceSize 40 and offsets 8 and 6 the square is
		// 56 wide, and a female up side starts at row 2.
		idx <<= 2;

		// Create array for complete mask
		int[] pieceMask = new int[pieceMaxSize * pieceMaxSize];

		// Build jigsaw piece
		for (int i = 0; i < 4; i++)
		{
			// By default the side image is inset on both axes, and each case below moves only the
			// axis that side faces.
			int oX = pieceMaleOffset;
			int oY = pieceMaleOffset;

			// Get image for this side of the piece
			DeviceImage imgSide = imgPieces[jigsawPiece[idx + i]];

			switch (jigsawPiece[idx + i])
			{
				case SIDE_UP:
					break;
				case SIDE_DOWN:
					oY = pieceMaxSize - imgSide.height - pieceMaleOffset;
					break;
				case SIDE_LEFT:
					break;
				case SIDE_RIGHT:
					oX = pieceMaxSize - imgSide.width - pieceMaleOffset;
					break;
				case SIDE_MALE_UP:
					oY = 0;
					break;
				case SIDE_FEMALE_DOWN:
					oY = pieceMaxSize - imgSide.height - (pieceMaleOffset - pieceFemaleOffset);
					break;
				case SIDE_MALE_DOWN:
					oY = pieceMaxSize - imgSide.height;
					break;
				case SIDE_FEMALE_UP:
					oY = pieceMaleOffset - pieceFemaleOffset;
					break;
				case SIDE_MALE_LEFT:
					oX = 0;
					break;
				case SIDE_FEMALE_RIGHT:
					oX = pieceMaxSize - imgSide.width - (pieceMaleOffset - pieceFemaleOffset);
					break;
				case SIDE_MALE_RIGHT:
					oX = pieceMaxSize - imgSide.width;
					break;
				case SIDE_FEMALE_LEFT:
					oX = pieceMaleOffset - pieceFemaleOffset;
					break;
			}

			// Process Image Mask
			int[] mask = getRGBData(imgSide);
			int alpha,
				w = imgSide.width,
				h = imgSide.height,
				idxImage = 0;

			for (int y = 0; y < h; y++)
				for (int x = 0; x < w; x++)
				{
					// Only pixels with non-zero alpha are copied, so transparent parts of a side
					// image never erase earlier sides; sides are pasted UP, DOWN, LEFT, RIGHT, so
					// where opaque pixels overlap the later side wins.
					alpha = (((mask[idxImage] >> 24) & 0xFF) != 0) ? 0xFF : 0;

					if (alpha != 0)
					{
					    pieceMask[((y + oY) * pieceMaxSize) + (x + oX)] = mask[idxImage];
					}

					idxImage++;
				}
		}

		return pieceMask;
	}

	//---------------------------------------------------------------------------
	private static void createJigsawSeperate( )
	{
	// Cuts every piece into its own image and fills the same jigsawClip entries and orientations
	// as the combined path, but builds no shared buffer.
	int combinedFull =
			pieceSize
				+ pieceMaleOffset
				+ pieceSize
				+ pieceFemaleOffset;

		int combinedPacked =
	 		pieceSize
	 			+ pieceMaleOffset
	 			+ pieceFemaleOffset;

		imgSeperateJigPiece = new DeviceImage[jigsawW*jigsawH];

		int idx = 0;
		for (int y = 0; y < jigsawH; y++)
		{
			int posX = 0;
			for (int x = 0; x < jigsawW; x++)
			{
				// The array index equals the piece id, so drawPiece can look the image up by
				// piece.
				imgSeperateJigPiece[idx] = createImgPiece(idx);
				
				int posY = 0;
				if ( idx > jigsawW-1 ) // if not on first row
				{
					int tidx = idx;
					for ( int i = 0; i < idx / jigsawW; i++ )
					{
						posY += jigsawClip[(tidx-jigsawW)*4+3];
						tidx-=jigsawW;
					}
				}
				
				// If we are randomizing the piece then generate an orientation
				// and store it
				if ( USE_ROTATED_PIECES )
				{
					// With bRandomizeJigsaw false every piece stays upright.
					int side = bRandomizeJigsaw ? Engine.rndRanged(0, 3) : 0;
					
					// Store a non-zero orientation of the piece
					if (side > 0)
						jigsawPieceOrientation[idx] = side;
				}

				// Save clipping information
				jigsawClip[(idx << 2) + 0] = posX;
				jigsawClip[(idx << 2) + 1] = posY;
				jigsawClip[(idx << 2) + 2] = curIntW;
				jigsawClip[(idx << 2) + 3] = curIntH;

				idx++;

				posX += jigsawClip[((idx-1) << 2) + 2];
			}
		}
	}

	//---------------------------------------------------------------------------
	private static int[] createPieceMask(int idx, int[] color, int outlineColor)
	{
		// Every opaque pixel of side image idx whose RGB matches any colour in color becomes
		// outlineColor; all other entries stay 0, and the alpha byte of the filter colours is
		// ignored. Width and height sit in entries 0 and 1 and the pixels start at entry 2, hence
		// j + 2.
		DeviceImage imgPiece = imgPieces[idx];

		int[] rgb = getRGBData(imgPiece);

		int w = imgPiece.width;
		int h = imgPiece.height;

		int[] outline = new int[w * h + 2];

		// Copy mask data to this image
		outline[0] = w;
		outline[1] = h;

		for(int i=0;i<color.length;i++)
		{
			for(int j=0;j<w*h;j++)
			{
				if (((rgb[j] >> 24) & 0xFF) != 0)
				{
					if (((color[i] >> 16) & 0xFF) == ((rgb[j] >> 16) & 0xFF)
						&& ((color[i] >> 8) & 0xFF) == ((rgb[j] >> 8) & 0xFF)
						&& ((color[i]) & 0xFF) == ((rgb[j]) & 0xFF))
					{
						outline[j + 2] = outlineColor;
					}
				}
			}
		}

		return outline;
	}

	//---------------------------------------------------------------------------
	public static void createUndo()
	{
		// Single-level undo: each call overwrites the previous snapshot, and init must already
		// have allocated both arrays.
		System.arraycopy(jigsawPieceIndex, 0, jigsawPieceIndexUndo, 0, jigsawPieceIndex.length);
	}

	//---------------------------------------------------------------------------
	public static void disconnectSides(int i)
	{
		// Clears the four connection flags of piece i; CheckList only ever sets them.
		for(int j = 0; j < 4; j++)
			bSideConnected[(i << 2) + j] = false;
	}

	//---------------------------------------------------------------------------
	// Draw the jigsaw area onto the passed in graphics object.
	//---------------------------------------------------------------------------
	// Parameters:
	//      g - graphics object
	//---------------------------------------------------------------------------
	public static void drawJigsawArea(Graphics g)
	{
		// Draw Frame
		imgFrame.drawImage(
			g,
			(Device.WIDTH-imgFrame.width)/2, // constant for now
			frameY);

		// Draw jigsaw pieces that are placed in jigsaw area
		int idx = 0;
		// Each occupied cell is drawn at its grid position, shifted left and up by the place
		// offset of the side the piece currently shows there: 0 for plain, pieceMaleOffset for
		// male, pieceFemaleOffset for female. A male left tab with offset 8 draws the image 8
		// pixels left of the cell.
		for (int y = 0; y < jigsawH; y++)
		{
			for (int x = 0; x < jigsawW; x++)
			{
				int face = jigsawPieceIndex[idx++];
				if (face != SPACE_EMPTY)
				{
					int xx = GridW * x + jigsawScreenOffsetX -
							piecePlaceOffset(face, SIDE_LEFT);

					int yy = GridH * y + jigsawScreenOffsetY -
							piecePlaceOffset(face, SIDE_UP);

					drawPiece(g, xx, yy, face);
				}
			}
		}

		// Draw Flashing Pieces
		if (flashList != null)
		{
			// Flashing is timed in draw calls and shows only on even counts, so with FLASH_TIME 6
			// the outline appears on calls 0, 2 and 4. The call that finds the counter at 6 resets
			// it and clears the list without drawing.
			if ( flashCounter < FLASH_TIME )
			{
				if (flashCounter % 2 == 0)
				{
					// Draw Masked Piece
					for(int i=0;i<flashList.length;i++)
					{
						int idx1 = flashList[i];

						int x = idx1 % jigsawW;
						int y = (idx1 - x) / jigsawW;

						int xx = GridW * x + jigsawScreenOffsetX -
								piecePlaceOffset(idx1, 2);

						int yy = GridH * y + jigsawScreenOffsetY -
								piecePlaceOffset(idx1, 0);

						drawPlainPiece(g, xx, yy, idx1);
					}
				}
				flashCounter ++;
			}
			else
			{
				flashCounter = 0;
				flashList = null;
			}
		}

		// Draw Connect Flashing Pieces
		if ( connectFlashList != null )
		{
			// With CONNECT_FLASH_TIME 2 the outlines show on the first call only, and the third
			// call clears the list.
			if ( connectFlashCounter < CONNECT_FLASH_TIME )
			{
				if ( connectFlashCounter % 2 == 0 )
				{
					// Stepping by two walks the cell, piece pairs added by addToConnectFlashList.
					for( int i=0;i<connectFlashList.length;i+=2 )
					{
						int cell = connectFlashList[i];
						int face = connectFlashList[i+1];

						int x = cell % jigsawW;
						int y = (cell - x) / jigsawW;

						int xx = GridW * x + jigsawScreenOffsetX -
								piecePlaceOffset(face, 2);

						int yy = GridH * y + jigsawScreenOffsetY -
								piecePlaceOffset(face, 0);

						drawPlainPiece(g, xx, yy, face);
					}
				}
				connectFlashCounter ++;
			}
			else
			{
				connectFlashCounter = 0;
				connectFlashList = null;
			}
		}
	}

	//---------------------------------------------------------------------------
	public static void drawMaskPiece(
		DeviceImage[] pieces,
		Graphics g,
		int x,
		int y,
		int i,
		boolean trans)					// not used
	{
		// Draws piece i as a rotated outline made from the given side images. The first loop finds
		// the side type shown in each slot after rotation: its place in rotMapping's cycle
		// advances by the orientation, and rotindex moves it to its new slot. With orientation 1,
		// a MALE_UP side becomes MALE_RIGHT and lands in slot 3. The local rot array hides the rot
		// field here.
		i <<= 2;

		int[] rot = new int[4];

		for(int j=0;j<4;j++)
		{
			int piece = jigsawPiece[i + j];

			int side = jigsawPieceOrientation[i >> 2];

			switch(piece)
			{
			case SIDE_UP:
			case SIDE_DOWN:
			case SIDE_LEFT:
			case SIDE_RIGHT:
				side = (findRotIndex(piece, 0) + side) % 4;
				piece = rotMapping[0][side];
				break;
			case SIDE_MALE_UP:
			case SIDE_MALE_DOWN:
			case SIDE_MALE_LEFT:
			case SIDE_MALE_RIGHT:
				side = (findRotIndex(piece, 1) + side) % 4;
				piece = rotMapping[1][side];
				break;
			case SIDE_FEMALE_UP:
			case SIDE_FEMALE_DOWN:
			case SIDE_FEMALE_LEFT:
			case SIDE_FEMALE_RIGHT:
				side = (findRotIndex(piece, 2) + side) % 4;
				piece = rotMapping[2][side];
				break;
			}

			rot[rotindex[jigsawPieceOrientation[i >> 2]][j]] = piece;
		}

		// Each rotated side image is placed by the same rules as in drawPlainPiece, so the two
		// methods have to change together.
		for (int pieceSide = 0; pieceSide < 4;  pieceSide++)
		{
			// Get image for this side of the piece
			int oX = pieceMaleOffset;
			int oY = pieceMaleOffset;

			int piece = rot[pieceSide];

			int w = pieces[piece].width;
			int h = pieces[piece].height;

			switch (piece)
			{
				case SIDE_UP:
					break;
				case SIDE_DOWN:
					oY = pieceMaxSize - h - pieceMaleOffset;
					break;
				case SIDE_LEFT:
					break;
				case SIDE_RIGHT:
					oX = pieceMaxSize - w - pieceMaleOffset;
					break;
				case SIDE_MALE_UP:
					oY = 0;
					break;
				case SIDE_FEMALE_DOWN:
					oY = pieceMaxSize - h - (pieceMaleOffset - pieceFemaleOffset);
					break;
				case SIDE_MALE_DOWN:
					oY = pieceMaxSize - h;
					break;
				case SIDE_FEMALE_UP:
					oY = pieceMaleOffset - pieceFemaleOffset;
					break;
				case SIDE_MALE_LEFT:
					oX = 0;
					break;
				case SIDE_FEMALE_RIGHT:
					oX = pieceMaxSize - w - (pieceMaleOffset - pieceFemaleOffset);
					break;
				case SIDE_MALE_RIGHT:
					oX = pieceMaxSize - w;
					break;
				case SIDE_FEMALE_LEFT:
					oX = pieceMaleOffset - pieceFemaleOffset;
					break;
			}

			// A plain or female left side, or a plain or female top side, pulls every side image
			// left or up by pieceMaleOffset, matching drawPlainPiece.
			if ( rot[2] == SIDE_LEFT || rot[2] == SIDE_FEMALE_LEFT )
				oX -= pieceMaleOffset;

			if ( rot[0] == SIDE_UP || rot[0] == SIDE_FEMALE_UP )
				oY -= pieceMaleOffset;

			// Process Image Mask
			pieces[piece].drawImage(g, x + oX, y + oY);
		}
	}

	//---------------------------------------------------------------------------
	public static void drawPiece(Graphics g,
                                 int gx,
                                 int gy,
                                 int idx)
	{
		// Skips the piece held in dontDrawPiece. Combined mode draws the piece's jigsawClip
		// rectangle from the shared image, and rot turns the orientation into the transform code
		// for the draw call. Separate mode draws the piece's own image and requests a transform
		// only for a non-zero orientation.
		if ( idx != dontDrawPiece )
		{
			if ( USE_COMBINED_PIECES )
			{
				idx <<= 2;

				imgCombinedJigPiece.drawRegion(
					g,
					jigsawClip[idx+0],
					jigsawClip[idx+1],
					jigsawClip[idx+2],
					jigsawClip[idx+3],
					USE_ROTATED_PIECES ? rot[jigsawPieceOrientation[idx>>2]] : 0,
					gx,
					gy,

					20);	// TOP | LEFT anchor

				idx >>= 2;
			}
			else
			{
				if ( jigsawPieceOrientation[idx] == 0 )
				{
					imgSeperateJigPiece[idx].drawImage(
						g,
						gx,
						gy);
				}
				else
				{
					imgSeperateJigPiece[idx].drawImageTrans(
						g,
						gx,
						gy,
						rot[jigsawPieceOrientation[idx]]);
				}
			}
		}
	}

	//---------------------------------------------------------------------------
	public static void drawPiece(Graphics g,
			int gx,
			int gy,
			int idx,
			int rotDir)
	{
		// rx and ry are the place offsets of the piece's stored left and top sides, ignoring its
		// orientation, and the image is moved left and up by them. The last two arguments locate
		// the piece body's centre inside the image. Example: pieceSize 40 and a male left tab with
		// offset 8 give rx 8, an x of gx - 8 and 28 for the centre.
		int rx = piecePlaceOffsetRotaion(idx,2);
		int ry = piecePlaceOffsetRotaion(idx,0);

		imgSeperateJigPiece[idx].drawImage(g,
				gx-rx,
				gy-ry,
				rotDir,
				rx+(pieceSize>>1),
				ry+(pieceSize>>1));

	}

	//---------------------------------------------------------------------------
	public static void drawPlainPiece(Graphics g,
                                      int gx,
                                      int gy,
                                      int idx)
	{
		// Draws only the side images of piece idx, stored and unrotated, using the same placement
		// rules as createJigsawMask. With a plain or female left side every image shifts left by
		// pieceMaleOffset, and the top side works the same way vertically, so a plain left side
		// puts the body's left edge at gx.
		idx <<= 2;

		for (int i = 0; i < 4;  i++)
		{
			// Get image for this side of the piece
			int oX = pieceMaleOffset;
			int oY = pieceMaleOffset;

			DeviceImage img = imgPieces[jigsawPiece[idx + i]];

			switch (jigsawPiece[idx + i])
			{
				case SIDE_UP:
					break;
				case SIDE_DOWN:
					oY = pieceMaxSize - img.height - pieceMaleOffset;
					break;
				case SIDE_LEFT:
					break;
				case SIDE_RIGHT:
					oX = pieceMaxSize - img.width - pieceMaleOffset;
					break;
				case SIDE_MALE_UP:
					oY = 0;
					break;
				case SIDE_FEMALE_DOWN:
					oY = pieceMaxSize - img.height - (pieceMaleOffset - pieceFemaleOffset);
					break;
				case SIDE_MALE_DOWN:
					oY = pieceMaxSize - img.height;
					break;
				case SIDE_FEMALE_UP:
					oY = pieceMaleOffset - pieceFemaleOffset;
					break;
				case SIDE_MALE_LEFT:
					oX = 0;
					break;
				case SIDE_FEMALE_RIGHT:
					oX = pieceMaxSize - img.width - (pieceMaleOffset - pieceFemaleOffset);
					break;
				case SIDE_MALE_RIGHT:
					oX = pieceMaxSize - img.width;
					break;
				case SIDE_FEMALE_LEFT:
					oX = pieceMaleOffset - pieceFemaleOffset;
					break;
			}

			if ( jigsawPiece[idx + 2] == SIDE_LEFT || jigsawPiece[idx + 2] == SIDE_FEMALE_LEFT )
				oX -= pieceMaleOffset;

			if ( jigsawPiece[idx + 0] == SIDE_UP || jigsawPiece[idx + 0] == SIDE_FEMALE_UP )
				oY -= pieceMaleOffset;

			// Process Image Mask
			img.drawImage(g, gx + oX, gy + oY);
		}
	}

	//---------------------------------------------------------------------------
	private static int findRotIndex(int piece, int offset)
	{
		// Returns the position of piece in row offset of rotMapping (0 plain, 1 male, 2 female),
		// or -1 if that row does not hold it. Each row lists its types as UP, RIGHT, DOWN, LEFT,
		// so adding one to the position is a quarter turn.
		for(int i=0;i<4;i++)
		{
			if (piece == rotMapping[offset][i])
				return i;
		}

		return -1;
	}

	//---------------------------------------------------------------------------
	public static int getPieceIndex(int x, int y)
	{
		// The column is taken modulo jigsawW, so an x past the right edge wraps within the same
		// row; a y past the last row gives an index beyond the array and returns SPACE_EMPTY.
		int idx = (x % jigsawW) + jigsawW * y;

		if (idx < jigsawPieceIndex.length)
			return jigsawPieceIndex[idx];

		return SPACE_EMPTY;
	}

	//---------------------------------------------------------------------------
	private static int[] getRGBData(DeviceImage image)
	{
		// Reads the whole image into a fresh array with scan length equal to the width, so pixel
		// (x, y) sits at y*width + x.
		int[] rgb = new int[image.width * image.height];
		image.getARGB(rgb, 0, image.width, 0, 0, image.width, image.height);

		return rgb;
	}

	//---------------------------------------------------------------------------
	public static boolean inCorrectPlace(int idx, int x, int y)
	{
		// Returns true only when locking is enabled, the cell index (with the column taken modulo
		// jigsawW) equals the piece id, and the piece is unrotated.
		if (bLockWhenCorrect
			&& (x % jigsawW + jigsawW * y) == idx
			&& jigsawPieceOrientation[idx] == 0)
			return true;

		return false;
	}

	//---------------------------------------------------------------------------
	private static boolean inList(int[] list, int a)
	{
		// Scans only even positions, which are the cell half of each cell, piece pair; the list
		// must not be null.
		boolean b = false;

		for(int i=0;i<list.length;i+=2)
		{
			if (list[i] == a)
			{
				b = true;
				break;
			}
			else
			if (list[i] == -1)
				break;
		}

		return b;
	}

	//---------------------------------------------------------------------------
	public static void init()
	{
		// Needs pieceSize, both offsets, jigsawW, jigsawH and frameY set beforehand. Calling it
		// again empties the board and clears every connection flag. jigsawPieceOrientation is
		// allocated by createJigsaw, not here.
		int idx = jigsawW * jigsawH;

		// Example: pieceSize 40 with offsets 8 and 6 gives 40 + 8*2 = 56, leaving room for the
		// larger offset on both sides.
		pieceMaxSize =
			pieceSize
				+ (((pieceMaleOffset > pieceFemaleOffset) ?
					pieceMaleOffset : pieceFemaleOffset) * 2);	// mask hotspot

		jigsawClip = new int[idx * 4]; // clip data
		bSideConnected = new boolean[(idx * 4)]; // connection data

		// Neighbouring cells overlap by 2 pixels, as in the cutting offsets. With pieceSize 40 and
		// 5 columns this is 200 - 8 = 192 pixels, and GridW becomes 192 / 5 = 38 after integer
		// division.
		jigsawPixelW = pieceSize * jigsawW - ( jigsawW - 1 ) * 2;
		jigsawPixelH = pieceSize * jigsawH - ( jigsawH - 1 ) * 2;

		// Setup Screen Grid
		GridW = jigsawPixelW / jigsawW;
		GridH = jigsawPixelH / jigsawH;

		// Centres the board on the device width and places it FRAME_Y_OFFSET below the frame's
		// top.
		jigsawScreenOffsetX = (Device.WIDTH-jigsawPixelW)/2;
		jigsawScreenOffsetY = frameY + FRAME_Y_OFFSET;

		// Allocate jigsaw and undo arrays
		jigsawPieceIndex = new int[idx];
		jigsawPieceIndexUndo = new int[idx];

		for (int i = 0; i < jigsawPieceIndex.length; i++)
			jigsawPieceIndex[i] = SPACE_EMPTY;
	}

	//---------------------------------------------------------------------------
	private static int mergeColor(int srcColor, int maskColor)
	{
		// No blending: opaque mask pixels take the source colour
	// Mask pixels with zero alpha are returned unchanged, so everything outside the piece shape
	// keeps the mask's value.
	return    ((maskColor >> 24) & 0xFF) != 0
						? srcColor
						: maskColor;
	}

	//---------------------------------------------------------------------------
	public static void movePieceIndex(int idx, int x, int y)
	{
		// Remove piece that is being moved, after the undo snapshot of the board with it
		createUndo();
		// Only the first cell holding idx is cleared. setPieceIndex is passed false so the
		// pre-move snapshot taken above stays intact for Undo.
		for (int i = 0; i < jigsawPieceIndex.length; i++)
		{
			if (jigsawPieceIndex[i] == idx)
			{
				jigsawPieceIndex[i] = SPACE_EMPTY;
				break;
			}
		}

		// Place the piece in its new location
		setPieceIndex(idx, x, y, false);
	}

	//---------------------------------------------------------------------------
	public static int pieceOffset(int side)
	{
		// Gives the distance from the mask square's edge to where the cropped piece image begins
		// on a side of this type: pieceMaleOffset for plain, 0 for male, pieceMaleOffset -
		// pieceFemaleOffset for female, and -1 for a value that is no side type.
		switch(side)
		{
			case SIDE_UP:
			case SIDE_LEFT:
			case SIDE_RIGHT:
			case SIDE_DOWN:
				return pieceMaleOffset;
			case SIDE_MALE_UP:
			case SIDE_MALE_LEFT:
			case SIDE_MALE_RIGHT:
			case SIDE_MALE_DOWN:
				return 0;
			case SIDE_FEMALE_UP:
			case SIDE_FEMALE_LEFT:
			case SIDE_FEMALE_RIGHT:
			case SIDE_FEMALE_DOWN:
				return pieceMaleOffset - pieceFemaleOffset;
		}

		return -1;
	}

	//---------------------------------------------------------------------------
	// Mask Offset
	//---------------------------------------------------------------------------
	public static int pieceOffset(int x, int y)
	{
		// x is a piece id and y a displayed side position. rotOffset maps that position to the
		// stored slot for the piece's orientation, so orientation 1 with y SIDE_UP reads the
		// stored LEFT slot. An empty cell returns -1.
		int side;

		if ( x == SPACE_EMPTY )
			side = -1;
		else
		{
			int index =rotOffset[(jigsawPieceOrientation[x]<<2)+y];

			side =
				pieceOffset(
					jigsawPiece[index+x*4] );
		}

		return side;
	}

	//---------------------------------------------------------------------------
	public static int piecePlaceOffset(int side)
	{
		// Gives how far a piece image extends past its cell on a side of this type: 0 plain,
		// pieceMaleOffset male, pieceFemaleOffset female, -1 otherwise.
		switch(side)
		{
			case SIDE_UP:
			case SIDE_LEFT:
			case SIDE_RIGHT:
			case SIDE_DOWN:
				return 0;
			case SIDE_MALE_UP:
			case SIDE_MALE_LEFT:
			case SIDE_MALE_RIGHT:
			case SIDE_MALE_DOWN:
				return pieceMaleOffset;
			case SIDE_FEMALE_UP:
			case SIDE_FEMALE_LEFT:
			case SIDE_FEMALE_RIGHT:
			case SIDE_FEMALE_DOWN:
				return pieceFemaleOffset;
		}

		return -1;
	}

	//---------------------------------------------------------------------------
	// Drawing Offset
	//---------------------------------------------------------------------------
	public static int piecePlaceOffset(int pieceIndex, int side)
	{
		// Uses the same rotOffset lookup as pieceOffset(int, int), so the offset belongs to the
		// side the rotated piece shows in position side; pieceIndex must be a real piece id.
		int index =rotOffset[(jigsawPieceOrientation[pieceIndex]<<2)+side];

		return
			piecePlaceOffset(
				jigsawPiece[index+pieceIndex*4] );
	}
	
	//---------------------------------------------------------------------------
	public static int piecePlaceOffsetRotaion(int imgNumber, int side)
	{
		// Reads the stored slot directly, ignoring the piece's orientation.
		return piecePlaceOffset(jigsawPiece[(imgNumber << 2) + side]);
	}

	//---------------------------------------------------------------------------
	public static int[] resizeArray(int[] base, int data)
	{
		// Returns a new array one longer than base with data appended. base itself is not changed,
		// so callers must keep the returned array, and a null base yields a one-element array.
		if (base == null)
		{
		   base = new int[1];
		   base[0] = data;

		   return base;
		}
		else
		{
			int delta = base.length + 1;
			int tmp[] = new int[delta];

			System.arraycopy(base, 0, tmp, 0, base.length);

			base = new int[delta];

			System.arraycopy(tmp, 0, base, 0, delta);
			base[delta-1] = data;
		}

		return base;
	}

	//---------------------------------------------------------------------------
	// Sets the piece represented by gamePieceIndex to the jigsawPieceIndex that
	// corresponds to the x,y location passed in. Recreates the undo information
	// for the previous jigsaw at the time.
	//---------------------------------------------------------------------------
	// Parameters:
	//	gamePieceIndex	- the index into the game piece array
	//	x				- x position in terms of jigsaw pieces
	//	y				- y position in terms of jigsaw pieces
	//---------------------------------------------------------------------------
	public static void setPieceIndex( int gamePieceIndex, int x, int y, boolean createUndo )
	{
		// The column wraps modulo jigsawW, and a row past the end is ignored without taking a
		// snapshot. After placing, connectedList is rebuilt from this cell alone, replacing the
		// previous list.
		int idx = (x % jigsawW + jigsawW * y);
		if (idx < jigsawPieceIndex.length)
		{
			if (createUndo)
				createUndo();

			jigsawPieceIndex[idx] = gamePieceIndex;

			connectedList = checkForConnections(connectedList, idx, gamePieceIndex);
		}
	}

	//---------------------------------------------------------------------------
	public static final int SIDE_UP 			= 0x0;
	public static final int SIDE_DOWN 			= 0x1;
	public static final int SIDE_LEFT 			= 0x2;
	public static final int SIDE_RIGHT 			= 0x3;

	/**
	 * Male and female side types only occur as values in jigsawPiece and as indexes into the image
	 * arrays; only the plain types 0..3 also serve as slot offsets and direction codes.
	 */
	private static final int SIDE_MALE_UP 		= 0x4;
	private static final int SIDE_MALE_DOWN 	= 0x5;
	private static final int SIDE_MALE_LEFT 	= 0x6;
	private static final int SIDE_MALE_RIGHT 	= 0x7;

	private static final int SIDE_FEMALE_UP 	= 0x8;
	private static final int SIDE_FEMALE_DOWN 	= 0x9;
	private static final int SIDE_FEMALE_LEFT 	= 0xA;
	private static final int SIDE_FEMALE_RIGHT 	= 0xB;

	/**
	 * pieceMaleOffset also sets the inset of plain sides inside the mask square.
	 */
	private static int pieceMaleOffset;
	private static int pieceFemaleOffset;

	private static final int PIECE_X 			= 0;
	private static final int PIECE_Y 			= 1;
	private static final int PIECE_W 			= 2;
	private static final int PIECE_H 			= 3;

	public static final int SPACE_EMPTY     	= -1;

	// Stores the image data for a single jigsaw grid
	public static int[] jigsawClip; 				// get piece size
	/**
	 * Four side types per piece id, in slot order UP, DOWN, LEFT, RIGHT.
	 */
	private static int[] jigsawPiece; 				// generated sides
	/**
	 * Per board cell: the piece id placed there, or SPACE_EMPTY.
	 */
	public static int[] jigsawPieceIndex; 			// current arrangement
	/**
	 * Per piece id: quarter turns 0..3, where 0 is upright.
	 */
	public static int[] jigsawPieceOrientation; 	// current rotation of each piece

	/**
	 * Single snapshot of jigsawPieceIndex, restored by Undo.
	 */
	private static int[] jigsawPieceIndexUndo;

	/**
	 * When false, inCorrectPlace always returns false.
	 */
	public static boolean bLockWhenCorrect = false;
	/**
	 * When false, both cutting paths leave every orientation at 0.
	 */
	public static boolean bRandomizeJigsaw = true;

	/**
	 * Piece ids to flash; drawJigsawArea sets it back to null after FLASH_TIME calls.
	 */
	public static int[] flashList = null;
	private static int FLASH_TIME = 6;
	private static int flashCounter = 0;

	/**
	 * Cell, piece pairs joined to the most recently placed piece, rebuilt by setPieceIndex.
	 */
	public static int[] connectedList = null;

	public static int[] connectedMoveList = null;

	/**
	 * Cell, piece pairs added by addToConnectFlashList.
	 */
	private static int[] connectFlashList = null;
	private static int CONNECT_FLASH_TIME = 2;
	private static int connectFlashCounter = 0;

	// Setup dimensions of the jigsaw pieces,
	// this is critical to getting the correct
	// effect because the pieces must fit perfectly
	public static int pieceSize;
	/**
	 * Side of the square mask each piece is built in: pieceSize plus the larger offset on both
	 * sides.
	 */
	public static int pieceMaxSize;

	public static int jigsawW; // number of jigsaw pieces wide
	public static int jigsawH; // number of jigsaw pieces high
	public static int jigsawPixelW;
	public static int jigsawPixelH;
	public static int GridW;
	public static int GridH;
	public static int jigsawScreenOffsetX;
	public static int jigsawScreenOffsetY;

	// This is the master image that the user arranges to solve
	// the puzzle
	private static DeviceImage imgSourcePic;

	// Side images used to build the jigsaw pieces
	private static DeviceImage[] imgPieces;
	public static DeviceImage[] imgShadow;
	public static DeviceImage[] imgOutLine;
	public static DeviceImage[] imgSelection;

	/**
	 * Each entry holds width and height followed by the pixels, as returned by createPieceMask.
	 */
	public static int[][] intSelection = new int[12][];
	public static int[][] intShadow = new int[12][];
	public static int[][] intOutLine = new int[12][];

	/**
	 * Four flags per piece id at id*4 + side, set by CheckList and cleared by disconnectSides.
	 */
	private static boolean[] bSideConnected;

	// master generated jigsaw image
	private static DeviceImage imgCombinedJigPiece;
	/**
	 * One image per piece id, used when USE_COMBINED_PIECES is false.
	 */
	private static DeviceImage[] imgSeperateJigPiece;

	public static final int FRAME_W = 246;
	public static final int FRAME_H = 305;
	/**
	 * Top of the frame image; init derives jigsawScreenOffsetY from it.
	 */
	public static int frameY = 0;
	public static final int FRAME_Y_OFFSET = 28;

	public static DeviceImage imgFrame;

	/**
	 * Chooses between one shared image with clip rectangles and one image per piece, both when
	 * building the pieces and when drawing them.
	 */
	private static boolean USE_COMBINED_PIECES = false;
	public static  boolean USE_ROTATED_PIECES = true;
	/**
	 * When false, inner down and right sides are always female.
	 */
	private static boolean bRandSides = true;
	
	/**
	 * Piece id that drawPiece skips; SPACE_EMPTY skips nothing, since no piece has that id.
	 */
	public static int dontDrawPiece = SPACE_EMPTY;

	// misc ivars
	private static final int[] rot = {0,5,3,6};

	// rotation mappings
	private static final int[][] rotMapping =
		{
			{ 0, 3, 1, 2 },
			{ 4, 7, 5, 6 },
			{ 8, 11, 9, 10 }
		};

	// rotation randomly generated index
	private static final int[][] rotindex =
		{
			{0,1,2,3},
			{3,2,0,1},
			{1,0,3,2},
			{2,3,1,0}
		};

	/**
	 * Crop size of the last piece cut by createIntPiece.
	 */
	private static int curIntW = 0, curIntH = 0;

	// mask offsets
	private static final int[] rotOffset = {
		0,1,2,3,
		2,3,1,0,
		1,0,3,2,
		3,2,0,1
	};
}
