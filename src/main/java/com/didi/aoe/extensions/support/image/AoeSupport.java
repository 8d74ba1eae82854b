/*
 * The on-device AI kit's image helpers: NV21 to 4-byte pixels, and
 * cropping such pixels.
 */
package com.didi.aoe.extensions.support.image;

public class AoeSupport {

    /** Each pixel becomes R, G, B, A bytes. */
    public static byte[] convertNV21ToARGB8888(byte[] nv21, int width, int height) {
        byte[] out = new byte[width * height * 4];
        int frame = width * height;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int y = (nv21[j * width + i] & 0xff) - 16;
                int uv = frame + (j >> 1) * width + (i & ~1);
                int v = (nv21[uv] & 0xff) - 128;
                int u = (nv21[uv + 1] & 0xff) - 128;
                if (y < 0) {
                    y = 0;
                }
                int y1192 = 1192 * y;
                int p = (j * width + i) * 4;
                out[p] = clamp((y1192 + 1634 * v) >> 10);
                out[p + 1] = clamp((y1192 - 833 * v - 400 * u) >> 10);
                out[p + 2] = clamp((y1192 + 2066 * u) >> 10);
                out[p + 3] = (byte) 0xff;
            }
        }
        return out;
    }

    /** The part of the image inside the rectangle, cut to the image's edges. */
    public static byte[] cropABGR(byte[] pixels, int width, int height, int x, int y, int w, int h) {
        int left = Math.max(0, x);
        int top = Math.max(0, y);
        int right = Math.min(width, x + w);
        int bottom = Math.min(height, y + h);
        int cw = Math.max(0, right - left);
        int ch = Math.max(0, bottom - top);
        byte[] out = new byte[cw * ch * 4];
        for (int row = 0; row < ch; row++) {
            System.arraycopy(pixels, ((top + row) * width + left) * 4, out, row * cw * 4, cw * 4);
        }
        return out;
    }

    private static byte clamp(int value) {
        return (byte) Math.max(0, Math.min(255, value));
    }
}
