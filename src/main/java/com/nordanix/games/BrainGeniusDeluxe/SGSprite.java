/*
 * Loads layered, animated sprites from a binary ".sg" stream and its images, or, when that stream
 * cannot be opened, from a single ".png", then positions, animates, collision-tests and draws
 * them. Each loaded sprite is stored in static tables under its key joined with the palette
 * number, so later constructions with the same key share its arrays through cloneSprite instead of
 * reading again. Images loaded by hash are cached with a list of the sprites that own them, and
 * releaseBaseSprite shrinks that list and drops the image once the list is empty. Per-instance
 * state is the position, the current sequence, the frame index and the elapsed frame time, which
 * tickAnimation or nextFrame advance and which paint and the collision getters read.
 */
package com.nordanix.games.BrainGeniusDeluxe;

import com.nordanix.tools.android.lcdui.Graphics;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Hashtable;

public class SGSprite {
  /**
   * Delay given to every frame when the file supplies no sequences, and to the single frame of the
   * ".png" fallback.
   */
  private static final int FRAME_TIME = 100;

  /**
   * Indices into a four-element {x, y, width, height} rectangle; spriteBound and actualSpriteBound
   * use the same layout.
   */
  public static final byte COLLISION_X = 0;
  public static final byte COLLISION_Y = 1;

  public static final byte COLLISION_WIDTH = 2;
  public static final byte COLLISION_HEIGHT = 3;

  /**
   * Fully loaded sprites, keyed by sprite key concatenated with the palette, for example "hero-1"
   * for key "hero" and palette -1.
   */
  public static Hashtable<String, SGSprite> cachedSprites;

  /**
   * Decoded images keyed by the decimal string of their int hash.
   */
  public static Hashtable<String, DeviceImage> cachedSpriteImages;
  /**
   * For each cached image key, the sprites that use it; the array length serves as the reference
   * count.
   */
  public static Hashtable<String, SGSprite[]> cachedSpriteImageRef;
  
  /**
   * Creates any table still null, so repeated calls are harmless; every constructor and loadSprite
   * call it before touching the tables.
   */
  public static void init()
  {
      if (cachedSprites == null)
          cachedSprites = new Hashtable<String, SGSprite>();

      if (cachedSpriteImages == null)
          cachedSpriteImages = new Hashtable<String, DeviceImage>();

      if (cachedSpriteImageRef == null)
          cachedSpriteImageRef = new Hashtable<String, SGSprite[]>();
  }
  public static DeviceImage[] loadSprite(String key) throws java.lang.Exception
  {
      init();
      // With no target sprite only the frame images come back, and nothing is added to the owner
      // lists.
      return loadSprite(key, null, false, -1);
  }
  
  public static DeviceImage[] loadSprite(String key, SGSprite ref, boolean isWide, int palette) throws java.lang.Exception
  {
	  init();
	  // Reads the header, the source images, the built frames and then, only when ref is non-null,
	  // the layers, collisions, bounds, anchors and sequences; the reads must follow the file
	  // layout exactly, because nothing in the stream marks field boundaries.
	  DeviceImage[] imgRet = null;
	  InputStream in = null;
	  DataInputStream din = null;
	  try {
		  in = ResourceMaster.getResourceAsStream(key + ".sg");
		  // Any exception while opening is swallowed, leaving in null, which selects the ".png"
		  // fallback below.
		  din = new DataInputStream(in);
	  } catch (Exception e) {
	  }
	  if (in == null) {
		  // Fallback: the whole picture becomes one frame with one layer at the origin, and its
		  // bound is the image size.
		  imgRet = new DeviceImage[1];
		  imgRet[0] = new DeviceImage(key + ".png");
		  if (ref != null) {
			  ref.spriteImages = imgRet;
			  ref.layerImageIndices = new short[][] { new short[] { 0 } };
			  ref.layerImageX = new short[][] { new short[] { 0 } };
			  ref.layerImageY = new short[][] { new short[] { 0 } };
			  ref.animationSequences = new byte[][] { new byte[] { 0 } };
			  ref.curAnimationSequence = ref.animationSequences[0];
			  ref.spriteImages = imgRet;
			  ref.spriteBound = new short[] { 0, 0, (short) imgRet[0].width, (short) imgRet[0].height };
			  // The collision rectangle is the very same array as spriteBound, so a change to one
			  // shows in the other.
			  ref.collisionRect = new short[][] { ref.spriteBound };
			  ref.actualSpriteBound = ref.spriteBound;
			  ref.animationDelay = new short[][] { new short[] { FRAME_TIME } };
		  }
	  } else {
		// Header: a method byte, a flag selecting short coordinates over signed bytes, and the
		// count of source images.
		int dataMethod = din.read();
		boolean extendedCoordinate = din.readBoolean();
		short unique_frames = din.readShort();
		DeviceImage[] srcImages = new DeviceImage[unique_frames];
		// Method 1 cuts every source image out of one sheet named after the key.
		if (dataMethod == 1) {
			if (unique_frames > 0) {
				DeviceImage spritesheet = new DeviceImage(key + ".png");
				int x, y, w, h;
				for (int i = 0; i < unique_frames; i++) {
					// The rectangle width is chosen from the sheet size, not from a flag in the
					// file, so four unsigned bytes are read when both sides are under 255,
					// otherwise four shorts.
					if (spritesheet.width < 0xFF && spritesheet.height < 0xFF) {
						x = din.read();
						y = din.read();
						w = din.read();
						h = din.read();
					} else {
						x = din.readShort();
						y = din.readShort();
						w = din.readShort();
						h = din.readShort();
					}
					srcImages[i] = new DeviceImage(spritesheet, x, y, w, h);
				}
			}
		} else {
			// Any other method names each source image by an int hash that is resolved to a
			// resource, optionally with a palette inserted.
			if (ref != null)
				ref.spriteImageKeys = new int[unique_frames];
			for (int i = 0; i < unique_frames; i++) {
				int imageKey = din.readInt();
				if (ref != null)
					ref.spriteImageKeys[i] = imageKey;
				String strImageKey = String.valueOf(imageKey);
				// a palette's colours are its own, so only images without one are shared
				DeviceImage existingImage = (palette == -1) ? cachedSpriteImages.get(strImageKey) : null;
				if (existingImage == null) {
					if (palette == -1) {
						srcImages[i] = new DeviceImage(ResourceMaster.getResource(ResourceMaster.getIDFromHash(imageKey)), -1);
					} else {
						srcImages[i] = new DeviceImage(
								Engine.insertPLTE(ResourceMaster.getResource(ResourceMaster.getIDFromHash(imageKey)), ResourceMaster.getResource(palette)), -1);
					}
					// Images are cached and counted only when a sprite owns them and has no palette,
					// so other loads always decode fresh.
					if (ref != null && palette == -1) {
						cachedSpriteImages.put(strImageKey, srcImages[i]);
						cachedSpriteImageRef.put(strImageKey, new SGSprite[] { ref });
					}
				} else {
					// A reused image gains this sprite as another owner, for example owners [A]
					// become [A, B].
					srcImages[i] = existingImage;
					if (ref != null) {
						SGSprite[] cachedRef = cachedSpriteImageRef.get(strImageKey);
						SGSprite[] newCachedRef = new SGSprite[cachedRef.length + 1];
						System.arraycopy(cachedRef, 0, newCachedRef, 0, cachedRef.length);
						newCachedRef[cachedRef.length] = ref;
						cachedSpriteImageRef.put(strImageKey, newCachedRef);
					}
				}
			}
		}
		// Second table: the frames actually drawn, each built from a source index and a rotation
		// table index, each one unsigned byte.
		unique_frames = din.readShort();
		DeviceImage[] actual_frame_images = new DeviceImage[unique_frames];
		for (int i = 0; i < unique_frames; i++) {
			int src_frame_index = din.read();
			int rot_table_index = din.read();
			actual_frame_images[i] = new DeviceImage(srcImages[src_frame_index], rot_table_index);
		}
		if (ref != null) {
			ref.spriteImages = actual_frame_images;
			// Reading in directly keeps stream order, because DataInputStream adds no buffering of
			// its own.
			int sprite_frame_count = in.read();
			ref.layerImageIndices = new short[sprite_frame_count][];
			ref.layerImageX = new short[sprite_frame_count][];
			ref.layerImageY = new short[sprite_frame_count][];
			ref.collisionRect = new short[sprite_frame_count][4];
			ref.spriteBound = new short[4];
			// The bound is the union of every layer and collision rectangle over all frames, so it
			// starts at the extremes and is narrowed by the first value seen.
			int frameX1 = Integer.MAX_VALUE;
			int frameY1 = Integer.MAX_VALUE;
			int frameX2 = Integer.MIN_VALUE;
			int frameY2 = Integer.MIN_VALUE;
			for (int i = 0; i < sprite_frame_count; i++) {
				int layerCount = in.read();
				ref.layerImageIndices[i] = new short[layerCount];
				ref.layerImageX[i] = new short[layerCount];
				ref.layerImageY[i] = new short[layerCount];

				for (int j = 0; j < layerCount; j++) {
					// This index points into spriteImages, the built frames, not into the source
					// images.
					int image_index = in.read();
					int imageX, imageY;
					if (extendedCoordinate) {
						imageX = din.readShort();
						imageY = din.readShort();
					} else {
						// Short mode stores coordinates as signed bytes, so offsets range from
						// -128 to 127.
						imageX = din.readByte();
						imageY = din.readByte();
					}
					ref.layerImageIndices[i][j] = (short) image_index;
					ref.layerImageX[i][j] = (short) imageX;
					ref.layerImageY[i][j] = (short) imageY;

					if (imageX < frameX1)
						frameX1 = imageX;

					// For example a layer at x -4 that is 20 wide reaches to 16.
					int layerX2 = imageX + ref.spriteImages[image_index].width;
					if (layerX2 > frameX2)
						frameX2 = layerX2;

					if (imageY < frameY1)
						frameY1 = imageY;

					int layerY2 = ref.spriteImages[image_index].height + imageY;
					if (layerY2 > frameY2)
						frameY2 = layerY2;
				}
				// A frame without this flag takes spriteBound itself as its collision, and that
				// array is only filled with the final values after the loop.
				boolean physicsClip = din.readBoolean();
				if (physicsClip) {
					ref.collisionRect[i] = new short[4];
					if (extendedCoordinate) {
						ref.collisionRect[i][COLLISION_X] = din.readShort();
						ref.collisionRect[i][COLLISION_Y] = din.readShort();
						ref.collisionRect[i][COLLISION_WIDTH] = din.readShort();
						ref.collisionRect[i][COLLISION_HEIGHT] = din.readShort();
					} else {
						// In byte mode x and y are signed, while width and height are unsigned,
						// from 0 to 255.
						ref.collisionRect[i][COLLISION_X] = din.readByte();
						ref.collisionRect[i][COLLISION_Y] = din.readByte();
						ref.collisionRect[i][COLLISION_WIDTH] = (short) din.read();
						ref.collisionRect[i][COLLISION_HEIGHT] = (short) din.read();
					}

					// a 1x1 collision rectangle marks a frame without collision
					if (ref.collisionRect[i][COLLISION_WIDTH] == 1 && ref.collisionRect[i][COLLISION_HEIGHT] == 1) {
						// A zero size makes isCollidingWith reject this frame, and skipping the
						// else branch keeps it from widening the bound.
						ref.collisionRect[i][COLLISION_WIDTH] = 0;
						ref.collisionRect[i][COLLISION_HEIGHT] = 0;
					} else {
						if (ref.collisionRect[i][COLLISION_X] < frameX1) {
							frameX1 = ref.collisionRect[i][COLLISION_X];
						}
						int collisionX2 = ref.collisionRect[i][COLLISION_X] + ref.collisionRect[i][COLLISION_WIDTH];
						if (collisionX2 > frameX2) {
							frameX2 = collisionX2;
						}
						if (ref.collisionRect[i][COLLISION_Y] < frameY1) {
							frameY1 = ref.collisionRect[i][COLLISION_Y];
						}
						int collisionY2 = ref.collisionRect[i][COLLISION_Y] + ref.collisionRect[i][COLLISION_HEIGHT];
						if (collisionY2 > frameY2) {
							frameY2 = collisionY2;
						}
					}

					// Scaling happens after the bound has already taken the unscaled values.
					if (isWide) {
						ref.collisionRect[i][COLLISION_X] = (short) GameWorld.scaleToBaseX(ref.collisionRect[i][COLLISION_X]);
						ref.collisionRect[i][COLLISION_Y] = (short) GameWorld.scaleToBaseY(ref.collisionRect[i][COLLISION_Y]);
						ref.collisionRect[i][COLLISION_WIDTH] = (short) GameWorld.scaleToBaseX(ref.collisionRect[i][COLLISION_WIDTH]);
						ref.collisionRect[i][COLLISION_HEIGHT] = (short) GameWorld.scaleToBaseY(ref.collisionRect[i][COLLISION_HEIGHT]);
					}
				} else {
					ref.collisionRect[i] = ref.spriteBound;
				}
			}
			// For example layers spanning x -4 to 16 and y 0 to 30 give a bound of {-4, 0, 20,
			// 30}.
			ref.spriteBound[0] = (short) frameX1;
			ref.spriteBound[1] = (short) frameY1;
			ref.spriteBound[2] = (short) (frameX2 - frameX1);
			ref.spriteBound[3] = (short) (frameY2 - frameY1);

			// Wide sprites keep an unscaled copy in actualSpriteBound for paint culling and scale
			// spriteBound for game logic; frames without their own collision share spriteBound and
			// so get the scaled values as well.
			if (isWide) {
				ref.actualSpriteBound = new short[4];
				for (int i = 0; i < 4; ++i)
					ref.actualSpriteBound[i] = ref.spriteBound[i];
				ref.spriteBound[0] = (short) GameWorld.scaleToBaseX(ref.spriteBound[0]);
				ref.spriteBound[1] = (short) GameWorld.scaleToBaseY(ref.spriteBound[1]);
				ref.spriteBound[2] = (short) GameWorld.scaleToBaseX(ref.spriteBound[2]);
				ref.spriteBound[3] = (short) GameWorld.scaleToBaseY(ref.spriteBound[3]);
			} else {
				ref.actualSpriteBound = ref.spriteBound;
			}
			
			// Anchors: a count byte, then x and y pairs in the same coordinate width as the
			// layers.
			int anchor_count = din.read();
			ref.anchorPointX = new short[anchor_count];
			ref.anchorPointY = new short[anchor_count];
			for (int i = 0; i < anchor_count; i++) {
				if (extendedCoordinate) {
					ref.anchorPointX[i] = din.readShort();
					ref.anchorPointY[i] = din.readShort();
				} else {
					ref.anchorPointX[i] = din.readByte();
					ref.anchorPointY[i] = din.readByte();
				}
				if (isWide) {
					ref.anchorPointX[i] = (short) GameWorld.scaleToBaseX(ref.anchorPointX[i]);
					ref.anchorPointY[i] = (short) GameWorld.scaleToBaseY(ref.anchorPointY[i]);
				}
			}
			
			int seqCount = in.read();
			// With no sequences, one default sequence plays every frame in order, for example
			// three frames give {0, 1, 2} with delays {100, 100, 100}.
			if (seqCount == 0) {
				ref.animationSequences = new byte[1][sprite_frame_count];
				ref.animationDelay = new short[1][sprite_frame_count];
				for (int j = 0; j < sprite_frame_count; j++) {
					ref.animationSequences[0][j] = (byte) j;
					ref.animationDelay[0][j] = FRAME_TIME;
				}
			} else {
				ref.animationSequences = new byte[seqCount][];
				ref.animationDelay = new short[seqCount][];
				for (int i = 0; i < seqCount; i++) {
					// Each entry is a signed byte frame index followed by a short delay.
					int sequence_frame_length = in.read();
					ref.animationSequences[i] = new byte[sequence_frame_length];
					ref.animationDelay[i] = new short[sequence_frame_length];
					for (int j = 0; j < sequence_frame_length; j++) {
						byte animationSequence = din.readByte();
						short animationDelay = din.readShort();
						ref.animationSequences[i][j] = animationSequence;
						ref.animationDelay[i][j] = animationDelay;
					}
				}
			}
			// Sequence 0 is current after every load.
			ref.curAnimationSequence = ref.animationSequences[0];
		}

		// The stream is closed only on this path, after all reads have succeeded.
		in.close();
		// The built frames are returned whether or not a target sprite was filled.
		imgRet = actual_frame_images;
		}
		return imgRet;
	}
  
  /**
   * init must have run first or these tables are null; sprites already built keep the arrays they
   * hold.
   */
  public static void releaseAllCaches()
  {
    cachedSprites.clear();
    cachedSpriteImageRef.clear();
    cachedSpriteImages.clear();
  }
  /**
   * Set only on the sprite that performed the load; clones leave it null, so releaseBaseSprite
   * does nothing for them.
   */
  public String spriteKey;
  public short[][] layerImageX;
  public short[][] layerImageY;
  /**
   * Per-frame {x, y, width, height}, relative to the sprite position.
   */
  public short[][] collisionRect;
  /**
   * Bound in unscaled pixels, used only for paint culling; the same array as spriteBound unless
   * the sprite is wide.
   */
  public short[] actualSpriteBound;
  public short[][] layerImageIndices;
  public short[][] animationDelay;
  private boolean isVisible = true;
  /**
   * Union bound of all frames relative to the sprite position, used by the edge, centre and anchor
   * methods.
   */
  public short[] spriteBound;

  public byte[][] animationSequences;
  public DeviceImage[] spriteImages;

  /**
   * Frame numbers for the active sequence; frameIndex indexes this array, not the frames directly.
   */
  public byte[] curAnimationSequence;
  /**
   * Filled only when images were loaded by hash, and used by releaseBaseSprite to find the owner
   * lists.
   */
  public int[] spriteImageKeys;
  public short[] anchorPointX;
  public short[] anchorPointY;

  public int curSequenceGroupIndex = 0;
  public int frameIndex;
  
  public int x;
  public int y;

  /**
   * Playbacks left for tickAnimation; zero or less makes the sequence repeat without end.
   */
  public int loops;
  /**
   * Time accumulated in the current frame, in the same unit as animationDelay.
   */
  public int curFrameTime;
  public boolean animationDone;

  public SGSprite(SGSprite clone)
  {
    init();
    // Shares the other sprite's arrays rather than loading anything.
    cloneSprite(clone);
  }

  public SGSprite(String key) throws java.lang.Exception
  {
    this(key, false, -1);
  }

  public SGSprite(String key, int palette) throws java.lang.Exception
  {
    this(key, false, palette);
  }

  public SGSprite(String key, boolean isWide, int palette) throws java.lang.Exception
  {
    init();
    loops = 1;
    // A cache hit copies the stored sprite; a miss loads into this object and registers it under
    // key plus palette.
    SGSprite sprite = cachedSprites.get(key + palette);
    if (sprite != null)
    {
      cloneSprite(sprite);
    }
    else
    {
      loadSprite(key, this, isWide, palette);
      spriteKey = key + palette;
      cachedSprites.put(spriteKey, this);
    }
    
  }

  /**
   * Shallow: arrays are shared, so changing one sprite's arrays changes every sprite built from
   * the same load; spriteKey, spriteImageKeys, curFrameTime and animationDone are not copied.
   */
  public void cloneSprite(SGSprite clone)
  {
    spriteImages = clone.spriteImages;
    layerImageIndices = clone.layerImageIndices;
    layerImageX = clone.layerImageX;
    layerImageY = clone.layerImageY;
    animationSequences = clone.animationSequences;
    animationDelay = clone.animationDelay;
    curAnimationSequence = clone.curAnimationSequence;
    curSequenceGroupIndex = clone.curSequenceGroupIndex;
    collisionRect = clone.collisionRect;
    spriteBound = clone.spriteBound;
    actualSpriteBound = clone.actualSpriteBound;
    frameIndex = clone.frameIndex;
    x = clone.x;
    y = clone.y;
    loops = clone.loops;
    isVisible = clone.isVisible;
    anchorPointX = clone.anchorPointX;
    anchorPointY = clone.anchorPointY;
  }

  public short[] getAnchorPoint(int index)
  {
    // A new two-element {x, y} array is built on each call.
    return new short[] { anchorPointX[index], anchorPointY[index] };
  }

  public int getAnimationSequenceDuration(int index)
  {
    // Sums the delays of the given sequence, for example {100, 100, 50} gives 250.
    int duration = 0;
    for (int i = 0; i < animationSequences[index].length; i++)
    {
      duration += animationDelay[index][i];
    }
    return duration;
  }

  public int getBottomY()
  {
    return y + spriteBound[1] + spriteBound[3];
  }

  public int getCenterX()
  {
    // Shifting right halves the width, rounding toward negative infinity for negative values.
    return x + spriteBound[0] + (spriteBound[2] >> 1);
  }

  public int getCenterY()
  {
    return y + spriteBound[1] + (spriteBound[3] >> 1);
  }

  public int getCollisionHeight()
  {
    // The rectangle is chosen by the frame number that the current sequence holds at frameIndex.
    return collisionRect[curAnimationSequence[frameIndex]][COLLISION_HEIGHT];
  }

  public int getCollisionLeftX()
  {
    return x + getCollisionX();
  }

  public int getCollisionRightX()
  {
    return getCollisionLeftX() + getCollisionWidth();
  }

  public int getCollisionWidth()
  {
    return collisionRect[curAnimationSequence[frameIndex]][COLLISION_WIDTH];
  }

  public int getCollisionX()
  {
    return collisionRect[curAnimationSequence[frameIndex]][COLLISION_X];
  }

  public int getCollisionY()
  {
    return collisionRect[curAnimationSequence[frameIndex]][COLLISION_Y];
  }

  public int getFrame()
  {
    return frameIndex;
  }

  public int getFrameSequenceLength()
  {
    return curAnimationSequence.length;
  }

  public int getHeight()
  {
    return spriteBound[3];
  }

  public int getLeftX()
  {
    return x + spriteBound[0];
  }

  public int getRawFrameCount()
  {
    // Counts the built frame images, not the entries of any sequence.
    return spriteImages.length;
  }
  public int getRightX()
  {
    return x + spriteBound[0] + spriteBound[2];
  }

  public int getSequenceIndex()
  {
    return curSequenceGroupIndex;
  }

  public int getTopY()
  {
    return y + spriteBound[1];
  }

  public int getWidth()
  {
    return spriteBound[2];
  }

  public int getX()
  {
    return x;
  }

  public int getY()
  {
    return y;
  }

  public boolean isCollidingWith(SGSprite other, boolean exact)
  {
    // Axis-aligned overlap of the two current collision rectangles, each offset by its sprite
    // position.
    short[] thisCollisionRect = collisionRect[curAnimationSequence[frameIndex]];
    // Only a rectangle with both sides at zero or less is skipped; one with a zero width but a
    // positive height is still tested.
    if (thisCollisionRect[COLLISION_WIDTH] <= 0 && thisCollisionRect[COLLISION_HEIGHT] <= 0) {
      return false;
    }
    short[] otherCollisionRect = other.collisionRect[other.curAnimationSequence[other.frameIndex]];
    if (otherCollisionRect[COLLISION_WIDTH] <= 0 && otherCollisionRect[COLLISION_HEIGHT] <= 0) {
      return false;
    }
    int thisLeft = x + thisCollisionRect[COLLISION_X];
    int thisTop = y + thisCollisionRect[COLLISION_Y];
    int otherLeft = other.x + otherCollisionRect[COLLISION_X];
    int otherTop = other.y + otherCollisionRect[COLLISION_Y];
    // Strict comparisons mean rectangles that merely touch count as colliding, for example a left
    // 10 and width 5 reaching 15 against another left at 15.
    if (thisLeft > otherLeft + otherCollisionRect[COLLISION_WIDTH] || thisLeft + thisCollisionRect[COLLISION_WIDTH] < otherLeft) {
      return false;
    }
    if (thisTop > otherTop + otherCollisionRect[COLLISION_HEIGHT] || thisTop + thisCollisionRect[COLLISION_HEIGHT] < otherTop) {
      return false;
    }
    return true;
  }

  public boolean isVisible()
  {
    return isVisible;
  }
  public void nextFrame()
  {
    // Wraps to 0 and ignores both the delays and the loop count.
    frameIndex++;
    if (frameIndex >= curAnimationSequence.length)
    {
      frameIndex = 0;
    }
  }

  public void paint(Graphics g, int offX, int offY)
  {
    paint(g, curAnimationSequence[frameIndex], offX, offY, false);
  }

  public void paint(Graphics g, int frame, int offX, int offY, boolean adjustVisibilityX)
  {
    if (!isVisible) return;
    int drawX = 0;
    int drawY = 0;
    // With the flag, the position passes through GameWorld.scaleGameX and scaleGameY before the
    // offset is added.
    if (adjustVisibilityX) {
        drawX = GameWorld.scaleGameX(x) + offX;
        drawY = GameWorld.scaleGameY(y) + offY;
    } else {
        drawX = x + offX;
        drawY = y + offY;
    } 
         
    // skip sprites lying entirely outside the 320x480 screen
    if (actualSpriteBound[0] + drawX >= Device.WIDTH || actualSpriteBound[0] + drawX + actualSpriteBound[2] <= 0)
      return;
    // Culling uses actualSpriteBound, so wide sprites are tested in drawn pixels, not in scaled
    // base units.
    if (actualSpriteBound[1] + drawY >= Device.HEIGHT || actualSpriteBound[1] + drawY + actualSpriteBound[3] <= 0)
      return;
      short[] layerIndices = layerImageIndices[frame];
      short[] layerX = layerImageX[frame];
      short[] layerY = layerImageY[frame];
      // Layers are drawn from last to first, so layer 0 ends up on top.
      for (int layer = layerIndices.length - 1; layer >= 0; layer--) {
          spriteImages[layerIndices[layer]].drawImage(g, drawX + layerX[layer], drawY + layerY[layer]);
      }

  }

  public void paint(Graphics g, int offX, int offY, boolean adjustVisibilityX)
  {
    paint(g, curAnimationSequence[frameIndex], offX, offY, adjustVisibilityX);
  }

  public void paintAnchored(Graphics g, int x1, int y1, int anchor)
  {
    paintAnchored(g, curAnimationSequence[frameIndex], x1, y1, anchor);
  }

  /**
   * The anchored point is shifted by the bound and passed to paint as the offset, so the sprite
   * position is still added; when several bits are set, 4 wins over 8 and 8 over 1, and likewise
   * for the vertical bits.
   */
  public void paintAnchored(Graphics g, int frame, int x1, int y1, int anchor)
  {
    // horizontal anchor bits: 4 left, 8 right, 1 centre
    if ((anchor & 4) != 0)
    {
      x1 = x1 - spriteBound[0];
    }
    else if ((anchor & 8) != 0)
    {
      x1 = x1 - spriteBound[0] - spriteBound[2];
    }
    else if ((anchor & 1) != 0)
    {
      x1 = x1 - spriteBound[0] - (spriteBound[2] >> 1);
    }
    // vertical anchor bits: 0x10 top, 0x20 bottom, 2 centre
    if ((anchor & 0x10) != 0)
    {
      y1 = y1 - spriteBound[1];
    }
    else if ((anchor & 0x20) != 0)
    {
      y1 = y1 - spriteBound[1] - spriteBound[3];
    }
    else if ((anchor & 2) != 0)
    {
      y1 = y1 - spriteBound[1] - (spriteBound[3] >> 1);
    }
    paint(g, frame, x1, y1, false);
  }

  public void releaseBaseSprite()
  {
      // Only the sprite that did the loading releases; each image it used loses this sprite as an
      // owner, for example [A, B] becomes [B] when A is released.
      if (spriteKey != null) {
          if (spriteImageKeys != null)
          {
              for (int i = 0; i < spriteImageKeys.length; i++)
              {
                  int imageKey = spriteImageKeys[i];
                  String strImageKey = String.valueOf(imageKey);
                  SGSprite[] cachedRef = cachedSpriteImageRef.get(strImageKey);
                  if (cachedRef != null) {
                      int index = 0;
                      for (index = 0; index < cachedRef.length; index++) {
                          // Owners are matched by identity, not by equals.
                          if (cachedRef[index] == this) {
                              break;
                          }
                      }
                      // When this sprite is not in the list, the list stays as it is but is still
                      // checked for emptiness.
                      if (index < cachedRef.length) {
                          SGSprite[] newCachedRef = new SGSprite[cachedRef.length - 1];
                          System.arraycopy(cachedRef, 0, newCachedRef, 0, index);
                          System.arraycopy(cachedRef, index + 1, newCachedRef, index,
                                  newCachedRef.length - index);
                          cachedRef = newCachedRef;
                      }
                      // An empty list removes both the image and its owner entry, so the next load
                      // decodes the image again.
                      if (cachedRef.length == 0) {
                          cachedSpriteImages.remove(strImageKey);
                          cachedSpriteImageRef.remove(strImageKey);
                      } else {
                          cachedSpriteImageRef.put(strImageKey, cachedRef);
                      }
                  }
              }
          }
          // Also drops the sprite entry so that a later construction with this key loads again.
          cachedSprites.remove(spriteKey);
	  }
  }
  
  public void setFrame(int index)
  {
    // Indices at or past the sequence length are ignored.
    if (index < curAnimationSequence.length)
    {
      frameIndex = index;
    }
  }
  
  public void setFrameSequence(int index)
  {
    if (animationSequences != null && index < animationSequences.length)
    {
      setFrameSequence(animationSequences[index]);
      // The byte[] overload leaves curSequenceGroupIndex alone, so tickAnimation keeps reading the
      // delays of the previous group index.
      curSequenceGroupIndex = index;
    }
  }

  public void setFrameSequence(byte[] frameSequence)
  {
    curAnimationSequence = frameSequence;
    frameIndex = 0;
  }

  public void setPosition(int x1, int y1)
  {
    x = x1;
    y = y1;
  }
  
  public void setVisible(boolean visible)
  {
    isVisible = visible;
  }

  public void startAnimation(int sequenceIndex, int maxPlaybackCount)
  {
    // Restarts timing; a count of 1 plays once and holds the last frame, and 0 or less repeats
    // forever.
    frameIndex = 0;
    curFrameTime = 0;
    curSequenceGroupIndex = sequenceIndex;
    curAnimationSequence = animationSequences[curSequenceGroupIndex];
    loops = maxPlaybackCount;
    animationDone = false;
  }

  public void tickAnimation(int time)
  {
    curFrameTime += time;
    // The delay is read once per call, so every frame advanced within one call uses the first
    // frame's delay; for example delays {100, 50} and a time of 150 advance one frame and leave
    // 50.
    short duration = animationDelay[curSequenceGroupIndex][frameIndex];
    while (curFrameTime >= duration)
    {
      frameIndex++;
      if (frameIndex >= curAnimationSequence.length)
      {
        // More than one playback left: restart and spend one.
        if (loops > 1)
        {
          frameIndex = 0;
          loops--;
        }
        else
        {
          if (loops <= 0)
          {
            // Zero or fewer playbacks: restart without counting.
            frameIndex = 0;
          }
          else
          {
            // The last playback holds the final frame and marks the animation done, while the
            // leftover time keeps being subtracted.
            frameIndex = curAnimationSequence.length - 1;
            animationDone = true;
          }
        }
      }
      curFrameTime -= duration;
    }
  }
}
