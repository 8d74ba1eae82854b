/*
 * Loads an image from a content Uri, shrinks it so its longer side fits maxDimension, and, if its
 * JPEG encoding at quality 100 exceeds maxSizeMb, re-encodes it at a lower quality and decodes
 * those bytes back into a Bitmap. compress drives the path: decodeScaled, which uses
 * calculateSampleSize for power-of-two subsampling, then isWithinSizeLimit, then compressToLimit.
 * lastQuality starts at 100 and holds the quality that compressToLimit last picked.
 */
package com.didi.safety.onesdk.effects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;

public class ImageCompressor {
    /**
     * Upper bound in pixels for the longer side of the decoded image.
     */
    private double maxDimension;
    private double maxSizeMb;
    private Context context;
    private int lastQuality;
    /**
     * Fixed at 100, so the size check always measures the best-quality encoding.
     */
    private int quality = 100;

    public ImageCompressor(Context context, double maxDimension, double maxSizeMb) {
        this.context = context;
        this.maxSizeMb = maxSizeMb;
        this.maxDimension = maxDimension;
        this.lastQuality = 100;
    }


    /**
     * Returns null when decoding fails; an image already under the limit is returned without
     * re-encoding.
     */
    public Bitmap compress(Uri inputUri) {
        Bitmap bmp = this.decodeScaled(inputUri, this.context);
        if(bmp != null && !this.isWithinSizeLimit(bmp)) {
            Bitmap last = this.compressToLimit(bmp, this.maxSizeMb);
            if(bmp != null && !bmp.isRecycled()) {
                bmp.recycle();
            }

            return last;
        } else {
            return bmp;
        }
    }

    private boolean isWithinSizeLimit(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, this.quality, stream);
        int length = stream.size();

        try {
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 1048576 is bytes per MiB, so maxSizeMb 0.5 allows at most 524288 bytes.
        return (double)length <= this.maxSizeMb * 1048576.0D;
    }


    private Bitmap decodeScaled(Uri inputUri, Context context) {
        ParcelFileDescriptor parcelFileDescriptor = null;
        Bitmap bmp = null;
        Bitmap outBmp = null;

        try {
            parcelFileDescriptor = context.getContentResolver().openFileDescriptor(inputUri, "r");
            if(parcelFileDescriptor == null) {

                return null;
            }

            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
            // The first pass only reads dimensions; non-positive bounds mean the stream is not a
            // decodable image.
            if(options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }

            // Subsampling at decode time keeps memory low before the exact scale is applied below.
            options.inSampleSize = calculateSampleSize(options, maxDimension);
            options.inJustDecodeBounds = false;
            bmp = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
            int srcWidth = bmp.getWidth();
            int srcHeight = bmp.getHeight();
            if(srcWidth <= 0 || srcHeight <= 0) {
                return null;
            }

            if(!((double)srcWidth > this.maxDimension) && !((double)srcHeight > this.maxDimension)) {
                outBmp = Bitmap.createBitmap(bmp);
                return outBmp;
            }

            // Example: a 1500x1000 decode with maxDimension 1000 gives scale 0.667 and a 1000x667
            // target.
            float scale = (float)this.maxDimension / (float)(srcWidth > srcHeight?srcWidth:srcHeight);

            int targetWidth = Math.round((float)srcWidth * scale);
            int targetHeight = Math.round((float)srcHeight * scale);
            if(targetHeight <= 0 || targetWidth <= 0) {
                return null;
            }

            outBmp = Bitmap.createScaledBitmap(bmp, targetWidth, targetHeight, true);
            return outBmp;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        } finally {
            if(parcelFileDescriptor != null) {
                try {
                    parcelFileDescriptor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // the result may be the decoded bitmap itself, which must not be recycled
            if(bmp != null && bmp != outBmp && !bmp.isRecycled()) {
                bmp.recycle();
            }

        }
    }

    /**
     * Doubles the sample until the longer side divided by it is at most maxSize, then steps back
     * once unless it lands exactly, so the decode stays at least maxSize. Example: 3000 with
     * maxSize 1000 tries 1, 2, 4 (750), then returns 2 (1500); 4000 reaches exactly 1000 at 4 and
     * returns 4.
     */
    private int calculateSampleSize(BitmapFactory.Options options, double maxSize) {
        double maxDim = (double)Math.max(options.outHeight, options.outWidth);
        int sample = 1;

        while(true) {
            double deltaNum = maxDim / (double)sample;
            if(!(deltaNum > maxSize)) {
                return deltaNum < maxSize && sample > 1?sample / 2:sample;
            }

            sample *= 2;
        }
    }

    public int getLastQuality() {
        return this.lastQuality;
    }

    /**
     * maxSizeMb is taken as a parameter, so callers can use a limit other than the field's.
     */
    public Bitmap compressToLimit(Bitmap bitmap, double maxSizeMb) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        int maxQ = 100;
        int minQ = 0;
        int currentQ = 0;

        try {
            // binary search, at most 6 steps, for a JPEG quality whose size lies within 90%..100% of the limit
            for(int i = 0; i < 6; ++i) {
                currentQ = (maxQ + minQ) / 2;
                stream.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, currentQ, stream);
                double outSize = (double)stream.size();
                double limit = 1048576.0D * maxSizeMb;
                // Too small means quality can rise, so the lower bound moves up; too large moves
                // the upper bound down. Example with a 1 MiB limit: quality 50 encoding under
                // 943718 bytes moves the next try to 75.
                if(outSize < 0.9D * limit) {
                    minQ = currentQ;
                } else if(stream.size() > limit) {
                    maxQ = currentQ;
                } else {
                    break;
                }
            }

            if(currentQ != 0) {
                this.lastQuality = currentQ;
            }

            // The stream holds the last tried encoding; if six steps end outside the band, those
            // bytes are still what is decoded.
            return BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
