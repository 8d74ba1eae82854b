package com.didi.safety.onesdk.effects;

/** Camera frames (NV21) turned upright. */
public final class ImageConverter {
    private ImageConverter() {
    }

    /** The NV21 frame rotated clockwise by 90, 180 or 270 degrees (any other angle: unchanged). */
    public static byte[] rotate(byte[] nv21, int width, int height, int degrees) {
        if (degrees != 90 && degrees != 180 && degrees != 270) {
            return nv21;
        }
        byte[] out = new byte[nv21.length];
        int frame = width * height;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                out[target(x, y, width, height, degrees)] = nv21[y * width + x];
            }
        }
        int cw = width / 2;
        int ch = height / 2;
        for (int y = 0; y < ch; y++) {
            for (int x = 0; x < cw; x++) {
                int to = frame + target(x, y, cw, ch, degrees) * 2;
                int from = frame + (y * cw + x) * 2;
                out[to] = nv21[from];
                out[to + 1] = nv21[from + 1];
            }
        }
        return out;
    }

    /** The NV21 frame turned upright by the degrees and compressed as a JPEG (quality 90). */
    public static byte[] convert(byte[] nv21, int width, int height, int degrees) {
        byte[] upright = rotate(nv21, width, height, degrees);
        boolean turned = degrees == 90 || degrees == 270;
        int w = turned ? height : width;
        int h = turned ? width : height;
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        new android.graphics.YuvImage(upright, android.graphics.ImageFormat.NV21, w, h, null)
                .compressToJpeg(new android.graphics.Rect(0, 0, w, h), 90, out);
        return out.toByteArray();
    }

    private static int target(int x, int y, int w, int h, int degrees) {
        switch (degrees) {
            case 90:
                return x * h + (h - 1 - y);
            case 180:
                return (h - 1 - y) * w + (w - 1 - x);
            default:
                return (w - 1 - x) * h + y;
        }
    }
}
