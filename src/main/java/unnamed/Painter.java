package unnamed;

import baltorogames.system.Application;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Static drawing wrapper over one Graphics. setGraphics must run before any draw call, or graphics
 * is null and the call throws NullPointerException.
 */
public final class Painter {
    private static javax.microedition.lcdui.Graphics graphics = null;

    public static void setGraphics(
            javax.microedition.lcdui.Graphics canvasGraphics) {
        graphics = canvasGraphics;
    }

    public static void refreshScreen() {
        Application.canvas.refresh();
    }

    /**
     * Sets the current rendering color (RGB packed).
     */
    public static void setColor(int rgb) {
        graphics.setColor(rgb);
    }

    /**
     * Fills a solid rectangle with the current color.
     */
    public static void fillRect(int x, int y, int width, int height) {
        graphics.fillRect(x, y, width, height);
    }

    /**
     * Sets a rectangular clip region for subsequent drawing.
     */
    public static void setClip(int x, int y, int width, int height) {
        graphics.setClip(x, y, width, height);
    }

    /**
     * Draws the part of the sprite between the given fractions of its width and height.
     */
    public static void drawScaled(Image2 sprite, float destX, float destY, float scaleLeft, float scaleTop, float scaleRight, float scaleBottom) {
        if (sprite == null) return;

        // Fractions given right to left or bottom to top draw the part mirrored that way: 2 is
        // Sprite.TRANS_MIRROR, 1 TRANS_MIRROR_ROT180 (upside down) and 3 both, TRANS_ROT180.
        int transform = 0;
        if (scaleLeft > scaleRight) {
            float left = scaleRight;
            scaleRight = scaleLeft;
            scaleLeft = left;
            transform = 2;
        }
        if (scaleTop > scaleBottom) {
            float top = scaleBottom;
            scaleBottom = scaleTop;
            scaleTop = top;
            transform ^= 1;
        }

        // Fractions are turned into pixels and truncated. For example, width 100 with scaleLeft
        // 0.25 and scaleRight 0.75 gives regionX 25 and regionW 50.
        float regionX = sprite.getWidth() * scaleLeft;
        float regionW = sprite.getWidth() * scaleRight - regionX;
        float regionY = sprite.getHeight() * scaleTop;
        float regionH = sprite.getHeight() * scaleBottom - regionY;
        graphics.drawRegion(sprite.image, (int) regionX, (int) regionY, (int) regionW, (int) regionH, transform, (int) destX, (int) destY, 0);
    }

    /**
     * Draws image with the given anchor.
     */
    public static void drawImage(Image2 sprite, int destX, int destY, int anchor) {
        graphics.drawImage(sprite.image, destX, destY, anchor);
    }

    /**
     * Draws a rectangular region of an image; the transform and anchor arguments are ignored.
     */
    public static void drawRegion(Image2 sprite, int regionX, int regionY, int regionW, int regionH, int transform, int destX, int destY, int anchor) {
        graphics.drawRegion(sprite.image, regionX, regionY, regionW, regionH, 0, destX, destY, 0);
    }

    /**
     * Scales a source image to dstWidth x dstHeight using bilinear
     * interpolation. Returns the source itself if it already has that size,
     * otherwise a newly-created ARGB image, or null if the input image
     * could not be read.
     */
    public static Image scaleImage(Image src, int dstWidth, int dstHeight, boolean flag) {
        int[] dstPixels = new int[dstWidth * dstHeight];
        int[] srcPixels = new int[src.getWidth() * src.getHeight()];

        if (src.getWidth() == dstWidth && src.getHeight() == dstHeight) {
            return src;
        }
        try {
            src.getRGB(srcPixels, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
        } catch (Exception e) {
            return null;
        }

        // Bilinear interpolation between four neighboring source pixels
        // for each destination pixel.
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int destWidth = dstWidth;
        int destHeight = dstHeight;
        int[] dest = dstPixels;
        int[] source = srcPixels;

        // Source step per destination pixel. For 100 to 50 the scale is 2.0, so dest x 3 samples
        // source 6.0. For 50 to 100 it is 0.5, so dest x 3 lands at 1.5 and blends pixels 1 and 2
        // equally.
        float scaleX = (float) srcWidth / destWidth;
        float scaleY = (float) srcHeight / destHeight;
        // Each destination pixel is computed independently, so the column-first loop order does
        // not change the result.
        for (int destX = 0; destX < destWidth; destX++) {
            for (int destY = 0; destY < destHeight; destY++) {
                float sourceXf = destX * scaleX;
                float sourceYf = destY * scaleY;
                int sourceX = (int) sourceXf;
                int sourceY = (int) sourceYf;
                float fracX = sourceXf - sourceX;
                float fracY = sourceYf - sourceY;
                float oneMinusX = 1.0F - fracX;
                float oneMinusY = 1.0F - fracY;

                // Clamp neighbor coords when the source point lies on the
                // bottom/right edge (sourceX+1 or sourceY+1 would run out).
                int rightX = sourceX + 1;
                if (sourceX + 1 >= srcWidth) {
                    rightX = sourceX;
                }
                int bottomY = sourceY + 1;
                if (sourceY + 1 >= srcHeight) {
                    bottomY = sourceY;
                }

                // Top-left
                float a1 = (source[sourceX + sourceY * srcWidth] & 0xFF);
                float a2 = (source[sourceX + sourceY * srcWidth] >> 8 & 0xFF);
                float a3 = (source[sourceX + sourceY * srcWidth] >> 16 & 0xFF);
                // Alpha is shifted without a mask, so 0xFF becomes -1. p4 << 24 still restores the
                // same top byte.
                float a4 = (source[sourceX + sourceY * srcWidth] >> 24);
                // Top-right
                float a9 = (source[rightX + sourceY * srcWidth] & 0xFF);
                float a10 = (source[rightX + sourceY * srcWidth] >> 8 & 0xFF);
                float a11 = (source[rightX + sourceY * srcWidth] >> 16 & 0xFF);
                // Bottom-right
                float a17 = (source[rightX + bottomY * srcWidth] & 0xFF);
                float a18 = (source[rightX + bottomY * srcWidth] >> 8 & 0xFF);
                float a19 = (source[rightX + bottomY * srcWidth] >> 16 & 0xFF);

                // Blend each color channel (bottom-left read inline);
                // alpha is taken from the top-left pixel.
                int p1 = (int) (((a1 * oneMinusX + a9 * fracX) * oneMinusY +
                        ((source[sourceX + bottomY * srcWidth]
                                & 0xFF) * oneMinusX + a17 * fracX) *
                                fracY));
                int p2 = (int) (((a2 * oneMinusX + a10 * fracX) * oneMinusY +
                        ((source[sourceX + bottomY * srcWidth]
                                >> 8 & 0xFF) * oneMinusX + a18 * fracX) *
                                fracY));
                int p3 = (int) (((a3 * oneMinusX + a11 * fracX) * oneMinusY +
                        ((source[sourceX + bottomY * srcWidth]
                                >> 16 & 0xFF) * oneMinusX + a19 * fracX) *
                                fracY));
                int p4 = (int) (a4);

                // Each channel stays within 0..255, so these additions never carry into the next
                // byte and act as a bitwise OR.
                int packed = p1 + (p2 << 8) + (p3 << 16) + (p4 << 24);
                dest[destX + destY * destWidth] = packed;
            }
        }
        // processAlpha true keeps the per-pixel alpha taken from the top-left source pixels.
        return Image.createRGBImage(dstPixels, dstWidth, dstHeight, true);
    }
}
