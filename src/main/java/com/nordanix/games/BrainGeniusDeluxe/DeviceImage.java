/*
 * Wraps an Android Bitmap as an image for the lcdui Graphics layer. Its constructors decode
 * resources or bytes, fill a plain colour, copy ARGB arrays, crop, or rescale another image.
 * drawImage with an anchor uses the plain bitmap draw unless the image carries a transform or
 * clipping, which sends it through drawRegion's matrix setup. Images built from bytes with scaling
 * on also keep their pixels in an int array, which resize samples nearest-neighbour into a
 * separate buffer for the drawImageScaled methods. The two decode option sets are static and
 * shared by every instance.
 */
package com.nordanix.games.BrainGeniusDeluxe;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.nordanix.tools.android.lcdui.Graphics;

import java.io.DataInputStream;

public class DeviceImage implements Constants {
    public static final boolean ZOOM = true;
    public static final boolean NO_ZOOM = false;
    public static final boolean REALTIME_SCALING = true;
    public static final int FLIP_HORIZONTAL = 0;
    /**
     * Resource IDs that createImage decodes as RGB_565 through decodeNativeOptions;
     * shouldDecodeInNativePixel scans it linearly, so order does not matter.
     */
    public static final int[] NATIVE_IMAGES;
    /**
     * Largest percentage resize(int) accepts and the size the scaled buffer is allocated for: each
     * side may grow to one and a half times.
     */
    private static final int MAX_SCALE = 150;
    /**
     * Shared by all instances and set once in the static block, so changing them affects every
     * later decode.
     */
    private static BitmapFactory.Options decodeOptions;
    private static BitmapFactory.Options decodeNativeOptions;
    private Bitmap image;
    /**
     * Transform number handed to drawRegion by the anchored drawImage; 0 means none.
     */
    private int manipulation = 0;
    public int width;
    public int height;
    private int clip_x;
    private int clip_y;
    /**
     * When true, or when manipulation is non-zero, the anchored drawImage draws only the width by
     * height area starting at clip_x, clip_y, through drawRegion.
     */
    public boolean requireClipping = false;
    private Matrix tmpMatrix = new Matrix();
    /**
     * Source pixels captured at construction when scaling is on; resize samples from this array,
     * so it must be non-null before resize is called.
     */
    private int[] pixels;
    /**
     * Output of resize, row-major with scaled_width as the row length; its length caps how much
     * resize(width, height) may write.
     */
    public int[] scaled;
    public int scaled_width;
    public int scaled_height;
    /**
     * Last size resize(int) produced; the -1 set at construction makes the first call always
     * sample.
     */
    private int old_scaled_width;
    private int old_scaled_height;

    public DeviceImage(final int resID) {
        this.createImage(ResourceMaster.getResource(resID), resID);
    }

    public DeviceImage(final String resource_name) throws Exception {
        this.createImage(ResourceMaster.getResource(resource_name), ResourceMaster.getIDFromHash(resource_name.hashCode()));
    }

    /**
     * If decoding fails, the catch leaves image null and width and height at 0. With scale set,
     * the scaled buffer is sized per side at MAX_SCALE percent, so a 100 by 80 image gets 150 by
     * 120, or 18000 ints.
     */
    public DeviceImage(final byte[] data, final boolean scale) {
        try {
            this.image = BitmapFactory.decodeByteArray(data, 0, data.length, DeviceImage.decodeOptions);
            this.width = this.image.getWidth();
            this.height = this.image.getHeight();
            if (scale) {
                this.pixels = new int[this.width * this.height];
                // Each side rounds down separately, the same way resize(int) does, so a 7 by 7
                // image gets 10 by 10 = 100 ints, exactly what resize(150) produces.
                this.scaled = new int[this.width * MAX_SCALE / 100 * (this.height * MAX_SCALE / 100)];
                this.image.getPixels(this.pixels, 0, this.width, 0, 0, this.width, this.height);
                this.old_scaled_height = -1;
                this.old_scaled_width = -1;
            }
        }
        catch (Exception e) {}
    }

    /**
     * Copies the first w*h entries of rgb, so rgb must hold at least that many. When alpha is
     * false, any pixel not already fully opaque gets alpha 0xFF with its colour kept, e.g.
     * 0x00123456 becomes 0xFF123456; when alpha is true the values go in unchanged.
     */
    public DeviceImage(final int[] rgb, final int w, final int h, final boolean alpha) {
        final int[] rgb_temp = new int[w * h];
        System.arraycopy(rgb, 0, rgb_temp, 0, rgb_temp.length);
        for (int n = rgb_temp.length, i = 0; i < n; ++i) {
            if ((rgb_temp[i] & 0xFF000000) != 0xFF000000 && !alpha) {
                rgb_temp[i] |= 0xFF000000;
            }
        }
        this.image = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        this.image.eraseColor(0);
        this.image.setPixels(rgb_temp, 0, w, 0, 0, w, h);
        System.gc();
        this.width = w;
        this.height = h;
    }

    public DeviceImage(final int w, final int h) {
        this.image = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        this.width = this.image.getWidth();
        this.height = this.image.getHeight();
    }

    public DeviceImage(final int w, final int h, final int rgba) {
        this.image = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        this.image.eraseColor(rgba);
        this.width = this.image.getWidth();
        this.height = this.image.getHeight();
    }

    /**
     * A null bitmap is replaced by a new blank w by h one; otherwise w and h are ignored and the
     * size comes from the bitmap given.
     */
    public DeviceImage(final Bitmap image, final int w, final int h) {
        if (image == null) {
            this.image = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        else {
            this.image = image;
        }
        this.width = this.image.getWidth();
        this.height = this.image.getHeight();
    }

    /**
     * Rescales the other image's bitmap to exactly w by h through scaleBitmap; the other image
     * keeps its own bitmap.
     */
    public DeviceImage(final DeviceImage image, final int w, final int h) {
        this.image = scaleBitmap(image.image, w, h);
        this.width = w;
        this.height = h;
    }

    /**
     * Shares the other image's bitmap instead of decoding again and adds its own transform; a
     * non-zero manip routes the anchored drawImage through drawRegion.
     */
    public DeviceImage(final DeviceImage image, final int manip) {
        this.image = image.image;
        this.manipulation = manip;
        this.clip_x = image.clip_x;
        this.clip_y = image.clip_y;
        this.requireClipping = image.requireClipping;
        this.width = image.width;
        this.height = image.height;
    }

    /**
     * Crops a width by height area starting at x, y; the reset matrix means no scaling or
     * rotation, and the area must lie inside the source bitmap or createBitmap throws.
     */
    public DeviceImage(final DeviceImage imgSrc, final int x, final int y, final int width, final int height) {
        this.width = width;
        this.height = height;
        this.tmpMatrix.reset();
        this.image = Bitmap.createBitmap(imgSrc.image, x, y, width, height, this.tmpMatrix, false);
    }

    /**
     * width and height take w and h as given rather than being read from the decoded bitmap; the
     * stream constructor below does the same.
     */
    public DeviceImage(final byte[] data, final int w, final int h) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.outHeight = h;
        options.outWidth = w;
        this.image = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        this.width = w;
        this.height = h;
    }

    public DeviceImage(final DataInputStream stream, final int w, final int h) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.outHeight = h;
        options.outWidth = w;
        this.image = BitmapFactory.decodeStream(stream, null, options);
        this.width = w;
        this.height = h;
    }

    public DeviceImage(final byte[] data, final int resID) {
        this.createImage(data, resID);
    }

    /**
     * Chooses RGB_565 decoding for IDs in NATIVE_IMAGES and the shared default options otherwise.
     * Any exception, including a null decode result reaching getWidth, is swallowed and leaves
     * width and height at 0, for which divide returns null.
     */
    private void createImage(final byte[] data, final int resID) {
        try {
            if (this.shouldDecodeInNativePixel(resID)) {
                this.image = BitmapFactory.decodeByteArray(data, 0, data.length, DeviceImage.decodeNativeOptions);
            }
            else {
                this.image = BitmapFactory.decodeByteArray(data, 0, data.length, DeviceImage.decodeOptions);
            }
            this.width = this.image.getWidth();
            this.height = this.image.getHeight();
        }
        catch (Exception e) {}
    }

    static {
        DeviceImage.decodeOptions = new BitmapFactory.Options();
        DeviceImage.decodeNativeOptions = new BitmapFactory.Options();
        // Both sets turn dithering off; the native set decodes to RGB_565, 16 bits per pixel with
        // no alpha channel, while decodeOptions keeps the decoder's default config.
        DeviceImage.decodeOptions.inDither = false;
        DeviceImage.decodeNativeOptions.inDither = false;
        DeviceImage.decodeNativeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        NATIVE_IMAGES = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 10, 11, 12, 13, 14, 15, 16, 28, 66, 67, 49, 77, 79, 80, 84, 150, 151, 152, 153, 154, -1, 157, 459, 457, 458, 456, 454, 455, 463, 461, 462, 441, 440, 439, 438, 437, 649, 650, 651, 652, 125, 122, 123, 124, 120, 121, 119, 117, 118, 116, 105, 104 };
    }

    /**
     * Bits 0x8 and 0x20 move the corner back by the full width or height, 0x1 and 0x2 by half;
     * other bits leave that axis as given. A 40 by 30 bitmap drawn with anchor 0x1 at 100, 50
     * lands at 80, 50.
     */
    private void drawImage(final Canvas c, final Paint paint, final Bitmap img, int x, int y, final int anchor) {
        // a right anchor takes precedence over a horizontal center, a bottom anchor over a vertical center
        final int centerX = ((anchor & 0x1) > 0) ? (img.getWidth() >> 1) : 0;
        x -= (((anchor & 0x8) > 0) ? img.getWidth() : centerX);
        final int centerY = ((anchor & 0x2) > 0) ? (img.getHeight() >> 1) : 0;
        y -= (((anchor & 0x20) > 0) ? img.getHeight() : centerY);
        c.drawBitmap(img, x, y, paint);
    }

    /**
     * Copies a width by height source area, optionally transformed, and anchors it; the canvas
     * matrix is saved on entry and restored on exit, so no transform leaks into later drawing.
     */
    private void drawRegion(final Canvas c, final Paint paint, final Bitmap img, final int src_x, final int src_y, final int width, final int height, final int transform, int x, int y, final int anchor) {
        c.save(Canvas.MATRIX_SAVE_FLAG);
        final Matrix base = (transform != 0) ? c.getMatrix() : null;
        // extent of the region after the transform, used for anchoring
        int anchorHeight;
        int anchorWidth;
        // Each case maps the area into a box starting at 0, 0. Case 2 mirrors left to right, 3
        // turns half a turn, 1 mirrors top to bottom. Cases 4 to 7 turn a quarter, so the anchor
        // swaps width and height: case 5 sends source point px, py to height - py, px, a clockwise
        // quarter turn.
        switch (transform) {
            case 0: {
                anchorHeight = height;
                anchorWidth = width;
                break;
            }
            case 1: {
                c.translate(width, 0.0f);
                c.scale(-1.0f, 1.0f);
                c.translate(width, height);
                c.rotate(180.0f);
                anchorHeight = height;
                anchorWidth = width;
                break;
            }
            case 2: {
                c.translate(width, 0.0f);
                c.scale(-1.0f, 1.0f);
                anchorHeight = height;
                anchorWidth = width;
                break;
            }
            case 3: {
                c.translate(width, height);
                c.rotate(180.0f);
                anchorHeight = height;
                anchorWidth = width;
                break;
            }
            case 4: {
                c.rotate(270.0f);
                c.scale(-1.0f, 1.0f);
                anchorHeight = width;
                anchorWidth = height;
                break;
            }
            case 5: {
                c.translate(height, 0.0f);
                c.rotate(90.0f);
                anchorHeight = width;
                anchorWidth = height;
                break;
            }
            case 6: {
                c.translate(0.0f, width);
                c.rotate(270.0f);
                anchorHeight = width;
                anchorWidth = height;
                break;
            }
            case 7: {
                c.translate(height, 0.0f);
                c.rotate(90.0f);
                c.translate(width, 0.0f);
                c.scale(-1.0f, 1.0f);
                anchorHeight = width;
                anchorWidth = height;
                break;
            }
            default: {
                anchorHeight = height;
                anchorWidth = width;
                break;
            }
        }
        boolean invalidAnchor = false;
        // Anchor 0 stands for 20, bits 0x10 and 0x4, neither of which moves the point, so the
        // top-left corner lands on x, y. Any bit outside 0x3F, including 0x40, marks the anchor
        // invalid.
        int anchorBits = (anchor == 0) ? 20 : anchor;
        if ((anchorBits & 0x7F) != anchorBits || (anchorBits & 0x40) != 0x0) {
            invalidAnchor = true;
        }
        // Exactly one vertical bit is required. 0x10 leaves y as it is, 0x20 lifts it by
        // anchorHeight - 1, and 0x2 lifts it by half of that, rounded down. For anchorHeight 10
        // and y = 100 these give 100, 91 and 96. Any mix of these bits, or none, is invalid.
        if ((anchorBits & 0x10) != 0x0) {
            if ((anchorBits & 0x22) != 0x0) {
                invalidAnchor = true;
            }
        }
        else if ((anchorBits & 0x20) != 0x0) {
            if ((anchorBits & 0x2) != 0x0) {
                invalidAnchor = true;
            }
            else {
                y -= anchorHeight - 1;
            }
        }
        else if ((anchorBits & 0x2) != 0x0) {
            y -= anchorHeight - 1 >>> 1;
        }
        else {
            invalidAnchor = true;
        }
        // Same rule across, with 0x4, 0x8 and 0x1 measured against anchorWidth.
        if ((anchorBits & 0x4) != 0x0) {
            if ((anchorBits & 0x9) != 0x0) {
                invalidAnchor = true;
            }
        }
        else if ((anchorBits & 0x8) != 0x0) {
            if ((anchorBits & 0x1) != 0x0) {
                invalidAnchor = true;
            }
            else {
                x -= anchorWidth - 1;
            }
        }
        else if ((anchorBits & 0x1) != 0x0) {
            x -= anchorWidth - 1 >>> 1;
        }
        else {
            invalidAnchor = true;
        }
        // Restoring and saving again throws the transform away while keeping the save count
        // matched to the final restore. The block below then finds an identity transform, so the
        // area is drawn untransformed. x and y keep any shift already applied.
        if (invalidAnchor) {
            c.restore();
            c.save(Canvas.MATRIX_SAVE_FLAG);
        }
        // The transform above turns the region about its own corner; that corner goes to (x, y).
        // Without a transform the canvas is as it was and the region is drawn at (x, y) directly.
        if (base != null) {
            // Inverting the old matrix and multiplying by the current one leaves the transform
            // alone. It is re-applied after the move to x, y, and x and y are zeroed because that
            // translate already carries them.
            final Matrix turn = new Matrix();
            base.invert(turn);
            turn.preConcat(c.getMatrix());
            c.setMatrix(base);
            c.translate(x, y);
            c.concat(turn);
            x = y = 0;
        }
        // The destination rectangle always has the source width and height; for the quarter-turn
        // cases the matrix, not the rectangle, swaps the extent.
        c.drawBitmap(img, new Rect(src_x, src_y, src_x + width, src_y + height), new Rect(x, y, x + width, y + height), paint);
        c.restore();
    }

    /**
     * Only 3, 5 and 6 are handled; any other value draws untransformed at x, y. Rotating about the
     * origin pushes the bitmap into negative coordinates, and the offset brings it back. A 20 by
     * 10 image turned by case 5 spans x from -10 to 0, and adding its height 10 puts it at x
     * again.
     */
    public void drawImageTrans(final Graphics g, float x, float y, final int transform) {
        final Matrix tmp = new Matrix();
        switch (transform) {
            case 5: {
                tmp.postRotate(90.0f, 0.0f, 0.0f);
                x += this.image.getHeight();
                break;
            }
            case 6: {
                tmp.postRotate(270.0f, 0.0f, 0.0f);
                y += this.image.getWidth();
                break;
            }
            case 3: {
                tmp.postRotate(180.0f, 0.0f, 0.0f);
                x += this.image.getWidth();
                y += this.image.getHeight();
                break;
            }
        }
        tmp.postTranslate(x, y);
        g.m_gfxCanvas.drawBitmap(this.image, tmp, g.m_gfxPaint);
    }

    // nearest-neighbour scaling in 16.16 fixed point
    private void scale(final int[] src, final int origWidth, final int origHeight, final int[] dest, final int width, final int height, final int destWidth, final int destHeight, final int column, final int row) {
        int lineStep = 0;
        if (width != 0 && height != 0) {
            final int w = Math.abs(width);
            final int h = Math.abs(height);
            // The shifts need origWidth and origHeight below 32768 to fit an int. The source
            // column is xr >> 16, with xr growing by xrIncr per pixel. For origWidth 4 and w 6,
            // xrIncr is 43690 and the columns read are 0, 0, 1, 1, 2, 3.
            final int xrIncr = (origWidth << 16) / w;
            final int yrIncr = (origHeight << 16) / h;
            // The signs of width and height pick the line step; resize passes positive sizes with
            // destWidth equal to w, so the step is 0 and rows pack end to end.
            if (width > 0 && height > 0) {
                lineStep = destWidth - w;
            }
            else if (width > 0 && height < 0) {
                lineStep = -destWidth - w;
            }
            else if (width < 0 && height > 0) {
                lineStep = destWidth + w;
            }
            else if (width < 0 && height < 0) {
                lineStep = -destWidth + w;
            }
            int yr = 0;
            // Writing starts at the given row and column of dest.
            int destIndex = row * destWidth + column;
            int srcOffset = 0;
            for (int i = 0; i < h; ++i) {
                int xr = 0;
                for (int j = 0; j < w; ++j) {
                    dest[destIndex] = src[(xr >> 16) + srcOffset];
                    destIndex++;
                    xr += xrIncr;
                }
                // yr keeps only its fraction, while each whole source row crossed moves srcOffset
                // on by origWidth, so source rows repeat when enlarging and are skipped when
                // shrinking.
                destIndex += lineStep;
                yr += yrIncr;
                srcOffset += (yr >> 16) * origWidth;
                yr &= 0xFFFF;
            }
        }
    }

    /**
     * Draws the buffer from the last resize; before any resize scaled_width and scaled_height are
     * 0, and scaled exists only for images built with scaling on.
     */
    public void drawImageScaled(final Graphics g, final int x, final int y) {
        g.drawRGB(this.scaled, 0, this.scaled_width, x, y, this.scaled_width, this.scaled_height, true);
    }

    /**
     * Builds a new array on every call. A pixel whose colour is COL_WHITE or black becomes fully
     * transparent. Any other colour takes alpha_val, or 0 when alpha_val is not positive.
     * alpha_val should stay within 0 to 255 so it fits the alpha byte.
     */
    public void drawImageScaled(final Graphics g, final int x, final int y, final int alpha_val) {
        final int[] newscaled = new int[this.scaled.length];
        for (int i = 0; i < newscaled.length; ++i) {
            newscaled[i] = this.scaled[i];
            final int rgb = newscaled[i] & 0xFFFFFF;
            final int alpha = (COL_WHITE == rgb) ? 0 : ((-1 == rgb) ? 255 : ((rgb == 0) ? 0 : ((alpha_val > 0) ? alpha_val : 0)));
            newscaled[i] = rgb + (alpha << 24);
        }
        g.drawRGB(newscaled, 0, this.scaled_width, x, y, this.scaled_width, this.scaled_height, true);
    }

    /**
     * Draws one of splits equal-width vertical strips, with scaled_width as the row length. For
     * scaled_width 90, splits 3 and split 2, the strip is 30 wide and starts at offset 60.
     */
    public void drawImageScaled(final Graphics g, final int x, final int y, final int split, final int splits) {
        final int width = this.scaled_width / splits;
        g.drawRGB(this.scaled, width * split, this.scaled_width, x, y, width, this.scaled_height, true);
    }

    /**
     * Cuts count full-height tiles side by side, with the tile width rounded down: width 100 and
     * count 3 give 33-wide tiles, and the last column is left out.
     */
    public DeviceImage[] divide(final int count) {
        return (this.width == 0) ? null : this.divide(this.width / count, this.height);
    }

    /**
     * Tiles run row by row from the top-left, giving (width / tileWidth) * (height / tileHeight)
     * crops. Edges that do not fill a whole tile are left out, and both sizes must be positive.
     */
    public DeviceImage[] divide(final int tileWidth, final int tileHeight) {
        final DeviceImage[] imgs;
        if (this.width == 0 || this.height == 0) {
            imgs = null;
        }
        else {
            final int columns = this.width / tileWidth;
            final int rows = this.height / tileHeight;
            imgs = new DeviceImage[rows * columns];
            int i = 0;
            for (int row = 0; row < rows; ++row) {
                for (int column = 0; column < columns; ++column) {
                    imgs[i++] = new DeviceImage(this, column * tileWidth, row * tileHeight, tileWidth, tileHeight);
                }
            }
        }
        return imgs;
    }

    /**
     * Anchor 20 puts the top-left corner at x, y.
     */
    public void drawImage(final Graphics g, final int x, final int y) {
        this.drawImage(g, x, y, 20);
    }

    public void drawImage(final Graphics g, final int x, final int y, final int anchor) {
        if (!this.requireClipping && this.manipulation == 0) {
            this.drawImage(g.m_gfxCanvas, g.m_gfxPaint, this.image, x, y, anchor);
        }
        else {
            this.drawRegion(g.m_gfxCanvas, g.m_gfxPaint, this.image, this.clip_x, this.clip_y, this.width, this.height, this.manipulation, x, y, anchor);
        }
    }

    /**
     * Shifting back by clip_x and clip_y draws the whole bitmap so that its clipped area lands at
     * x, y.
     */
    public void drawImageNoClipping(final Graphics g, final int x, final int y) {
        this.drawImage(g.m_gfxCanvas, g.m_gfxPaint, this.image, x - this.clip_x, y - this.clip_y, 20);
    }

    public void drawRegion(final Graphics g, final int src_x, final int src_y, final int width, final int height, final int transform, final int x, final int y, final int anchor) {
        this.drawRegion(g.m_gfxCanvas, g.m_gfxPaint, this.image, src_x, src_y, width, height, transform, x, y, anchor);
    }

    public void erase(final int rgb) {
        this.image.eraseColor(rgb);
    }

    /**
     * Rotation comes first, then scaling, both about the image centre, and only then the move. So
     * x, y is where the unturned top-left corner sits. Zero rotation and a scale of 1 add nothing
     * to the matrix.
     */
    public void drawImage(final Graphics g, final float x, final float y, final float rotation, final float scale) {
        final Matrix tmp = new Matrix();
        final float center_x = this.width / 2.0f;
        final float center_y = this.height / 2.0f;
        if (rotation != 0.0f) {
            tmp.postRotate(rotation, center_x, center_y);
        }
        if (scale != 1.0f) {
            tmp.postScale(scale, scale, center_x, center_y);
        }
        tmp.postTranslate(x, y);
        g.m_gfxCanvas.drawBitmap(this.image, tmp, g.m_gfxPaint);
    }

    /**
     * The pivot rx, ry is in the image's own coordinates, applied before the move to x, y.
     */
    public void drawImage(final Graphics g, final float x, final float y, final float rotation, final float rx, final float ry) {
        final Matrix tmp = new Matrix();
        if (rotation != 0.0f) {
            tmp.postRotate(rotation, rx, ry);
        }
        tmp.postTranslate(x, y);
        g.m_gfxCanvas.drawBitmap(this.image, tmp, g.m_gfxPaint);
    }

    /**
     * Only a mutable bitmap, such as one from the size or colour constructors, accepts drawing.
     * Every call fills it with opaque white (-1), so calling again wipes earlier drawing.
     */
    public Graphics getGraphics() {
        if (!this.image.isMutable()) {
            throw new IllegalStateException("image is immutable");
        }
        this.image.eraseColor(-1);
        return new Graphics(new Canvas(this.image), true, false);
    }

    private boolean shouldDecodeInNativePixel(final int resID) {
        for (int numImages = DeviceImage.NATIVE_IMAGES.length, i = 0; i < numImages; ++i) {
            if (DeviceImage.NATIVE_IMAGES[i] == resID) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clamps to MAX_SCALE so the result fits scaled, then samples only when the size changed. For
     * a 100 by 80 image, resize(50) gives 50 by 40, and a second resize(50) does nothing. A
     * percent of 0 gives size 0, and nothing is written.
     */
    public void resize(int percent) {
        percent = ((percent <= MAX_SCALE) ? percent : MAX_SCALE);
        this.scaled_width = this.width * percent / 100;
        this.scaled_height = percent * this.height / 100;
        if (this.old_scaled_width != this.scaled_width || this.old_scaled_height != this.scaled_height) {
            this.old_scaled_width = this.scaled_width;
            this.old_scaled_height = this.scaled_height;
            this.resize(this.scaled_width, this.scaled_height);
        }
    }

    /**
     * Writes straight into scaled with no check, so width * height must not exceed scaled.length
     * and pixels must exist.
     */
    public void resize(final int width, final int height) {
        this.scale(this.pixels, this.width, this.height, this.scaled, this.scaled_width = width, this.scaled_height = height, this.scaled_width, this.scaled_height, 0, 0);
    }

    /**
     * Each factor is target over source, e.g. 50 by 40 to 100 by 20 gives 2.0 and 0.5; filtering
     * is off, so no smoothing is applied.
     */
    public static final Bitmap scaleBitmap(final Bitmap src, final int width, final int height) {
        final Matrix matrix = new Matrix();
        final int srcWidth = src.getWidth();
        final int srcHeight = src.getHeight();
        final float scaleWidth = (float)width / srcWidth;
        final float scaleHeight = (float)height / srcHeight;
        matrix.preScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(src, 0, 0, srcWidth, srcHeight, matrix, false);
    }

    public void getARGB(final int[] data, final int offset, final int w, final int x, final int y, final int width, final int height) {
        this.image.getPixels(data, offset, w, x, y, width, height);
    }

    public void eraseImage(final int rgb) {
        this.image.eraseColor(rgb);
    }

    /**
     * Replaces the bitmap and records the requested size; pixels and scaled are not rebuilt, so
     * resize still samples the pixels captured at construction.
     */
    public void scale(final int new_w, final int new_h) {
        final int old_w = this.width;
        final int old_h = this.height;
        final float xScale = (float)new_w / old_w;
        final float yScale = (float)new_h / old_h;
        final Matrix matrix = new Matrix();
        matrix.preScale(xScale, yScale);
        this.image = Bitmap.createBitmap(this.image, 0, 0, old_w, old_h, matrix, false);
        this.width = new_w;
        this.height = new_h;
    }
}
