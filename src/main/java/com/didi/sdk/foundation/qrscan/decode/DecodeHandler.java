/*
 * Runs on the decode thread's looper and turns incoming messages into ZXing decode attempts,
 * posting decode_succeeded or decode_failed back to the activity's handler. The preview turns each
 * camera frame's bytes into a luminance source. On devices with four or more processors the frame
 * goes to three binarizer tasks on a three-thread pool. On other devices this thread tries one
 * binarizer after another. Image URIs are loaded through Glide and decoded once with a hybrid
 * binarizer. A quit message stops handling, shuts the pool down and ends the looper.
 */
package com.didi.sdk.foundation.qrscan.decode;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.didi.sdk.foundation.qrscan.CaptureExtendActivity;
import com.didi.sdk.foundation.qrscan.R;
import com.didi.sdk.foundation.qrscan.camera3.preview.Preview;
import com.google.zxing.Binarizer;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.detector.Detector;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DecodeHandler extends Handler {
    private static final String TAG = "hundredthirtysixfpxze";
    private final CaptureExtendActivity activity;
    /**
     * Shared reader used only on the handler thread, by decodeSequential and decodeSingle, and
     * reset after each use.
     */
    private final MultiFormatReader reader;
    /**
     * Cleared by the quit message; after that handleMessage ignores everything, including frames
     * still queued.
     */
    private boolean running;
    private final Preview preview;
    /**
     * Hint map built by DecodeThread; it also goes to each DecodeTask's own reader and to the
     * detector in decodePoints.
     */
    private final Map<DecodeHintType, ?> hints;

    /**
     * Set to true when a DecodeTask starts and back to false in its finally block; with three
     * tasks running together it turns false as soon as the first of them ends.
     */
    private final AtomicBoolean decoding;
    /**
     * Fixed pool of three threads with an unbounded queue, so one frame's three tasks can run at
     * once and later frames wait in the queue.
     */
    private final ThreadPoolExecutor executor;

    /**
     * Threshold for the code's diagonal divided by the camera frame's diagonal; below it
     * decodePoints posts decode_points.
     */
    private static final float BARCODE_SIZE_RATIO = 0.4f;
    public static final int MIN_DECODE_ATTEMPTS = 30;
    /**
     * Volatile because the handler thread increments it while pool threads read and reset it
     * inside decodePoints.
     */
    private volatile int decodeAttempts;
    private static final int MAX_DIMENSION = 800;
    /**
     * Glide fits picked images within this many pixels per side, which bounds the pixel array
     * built from them.
     */
    private static final int GLIDE_IMAGE_SIZE = 800;
    /**
     * Read once per process; four or more processors select the parallel frame path.
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    DecodeHandler(CaptureExtendActivity activity, Map<DecodeHintType, ?> hints) {
        this.activity = activity;
        this.hints = hints;
        this.preview = activity.getPreview();
        this.running = true;
        this.reader = new MultiFormatReader();
        this.reader.setHints(hints);

        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
        executor = new ThreadPoolExecutor(3, 3, 0, TimeUnit.MILLISECONDS, queue, new ThreadPoolExecutor.DiscardOldestPolicy());
        decoding = new AtomicBoolean(false);

    }
    @Override
    public void handleMessage(Message message) {
        // Checked before every message so that nothing runs after quit.
        if (!running || activity==null) {
            return;
        }
        if (message.what == R.id.decode) {
            byte[] data = (byte[]) message.obj;
            LuminanceSource source = null;
            // A null frame leaves source null, and both decode paths answer that with
            // decode_failed.
            if (data != null) {
                source = activity.getPreview().buildLuminanceSource(data);
            }
            // The parallel path returns at once and its results arrive later from pool threads,
            // while the sequential path blocks this thread until both binarizers have been tried.
            if (CPU_COUNT >= 4) {
                decodeInParallel(source);
            } else {
                decodeSequential(source);
            }
        } else if (message.what == R.id.decode_image) {
            // A message whose object is not a Uri is dropped without any reply to the activity.
            if (message.obj instanceof Uri) {
                Uri uri = (Uri) message.obj;
                try {
                    // get() blocks this thread until Glide has loaded and scaled the image;
                    // fitCenter keeps the aspect ratio inside an 800 by 800 box.
                    Bitmap imageFirstBitmap = Glide.with(activity).asBitmap().load(uri).format(DecodeFormat.PREFER_RGB_565).fitCenter().into(GLIDE_IMAGE_SIZE,
                            GLIDE_IMAGE_SIZE).get();
                    int width = imageFirstBitmap.getWidth();
                    int height = imageFirstBitmap.getHeight();
                    // getPixels writes one packed ARGB int per pixel, row by row with a stride
                    // equal to the width, which is the layout RGBLuminanceSource reads; a 600 by
                    // 800 bitmap gives 480000 ints.
                    int[] data = new int[width * height];
                    imageFirstBitmap.getPixels(data, 0, width, 0, 0, width, height);
                    LuminanceSource source = new RGBLuminanceSource(width, height, data);
                    decodeSingle(source);
                } catch (Exception e) {
                    // Any exception from loading the image or reading its pixels ends in
                    // decode_failed.
                    Message.obtain(activity.getHandler(), R.id.decode_failed).sendToTarget();
                }

            }
        } else if (message.what == R.id.quit) {
            // shutdown still lets already submitted tasks run, so a task can post a result after
            // quit; quitting the looper makes Looper.loop in DecodeThread.run return, which ends
            // that thread.
            running = false;
            executor.shutdown();
            Looper.myLooper().quit();
        }
    }

    /**
     * Decodes one frame with one binarizer on a pool thread and posts its own success or failure
     * message, so each parallel frame can send up to three replies to the activity.
     */
    private final class DecodeTask implements Callable<Result> {
        private final Binarizer binarizer;
        private final Handler handler;
        private final MultiFormatReader reader;

        private DecodeTask(Binarizer binarizer) {
            this.binarizer = binarizer;
            // Handler captured when the task is built on the handler thread; if it is null the
            // task still decodes but posts nothing.
            this.handler = activity.getHandler();
            this.reader = new MultiFormatReader();
            this.reader.setHints(hints);
        }

        @Override
        public Result call() throws Exception {
            return decode();
        }

        public Result decode() throws Exception {
            Result rawResult = null;
            BinaryBitmap binaryBitmap;
            decoding.set(true);
            try {
                binaryBitmap = new BinaryBitmap(binarizer);
                // Each task uses its own MultiFormatReader. reset is called after
                // every attempt regardless of outcome.
                try {
                    // decodePoints does nothing until decodeAttempts reaches MIN_DECODE_ATTEMPTS
                    // and catches its own exceptions; a failed decode is swallowed here and leaves
                    // rawResult null.
                    decodePoints(handler, binaryBitmap);
                    rawResult = reader.decodeWithState(binaryBitmap);
                } catch (Exception e) {
                } finally {
                    reader.reset();
                }

                if (rawResult == null) {
                    // Second try on the bitmap turned a quarter counterclockwise, made only when
                    // the first pass found nothing and the bitmap supports rotation.
                    if (binaryBitmap.isRotateSupported()) {
                        BinaryBitmap rotatedBinaryBitmap = binaryBitmap.rotateCounterClockwise();
                        try {
                            rawResult = reader.decodeWithState(rotatedBinaryBitmap);
                        } catch (Exception e) {
                        } finally {
                            reader.reset();
                        }
                    }
                }

                // Only a RunLengthBinarizer result has its points divided by the binarizer's
                // scale; other results keep the reader's points.
                if (binarizer instanceof com.didi.sdk.foundation.qrscan.decoding.binarizer.RunLengthBinarizer && rawResult
                        != null) {
                    adjustPoints(rawResult, (com.didi.sdk.foundation.qrscan.decoding.binarizer.RunLengthBinarizer) binarizer);
                }

                // Unlike decodeSequential, a success here does not reset decodeAttempts.
                if (rawResult == null) {
                    if (handler != null) {
                        Message.obtain(handler, R.id.decode_failed).sendToTarget();
                    }
                } else {
                    if (handler != null) {
                        Message.obtain(handler, R.id.decode_succeeded, rawResult).sendToTarget();
                    }
                }
            } finally {
                // Cleared in finally so the flag resets even when building the bitmap or posting
                // throws.
                decoding.set(false);
            }

            return rawResult;
        }

    }

    /**
     * Queues three tasks for the same source, one per binarizer, and returns without waiting, so
     * results reach the activity only through the tasks' own messages.
     */
    private void decodeInParallel(final LuminanceSource source) {
        Handler handler = activity.getHandler();

        if (source == null) {
            if (handler != null) {
                Message message = Message.obtain(handler, R.id.decode_failed);
                message.sendToTarget();
            }
            return;
        }
        // Counted once per frame before the tasks are submitted, whatever their outcome;
        // decodePoints compares it with MIN_DECODE_ATTEMPTS.
        decodeAttempts++;
        final List<Future<Result>> taskList = new ArrayList<>(5);
        taskList.add(executor.submit(new DecodeTask(new HybridBinarizer(source))));
        taskList.add(executor.submit(new DecodeTask(new com.didi.sdk.foundation.qrscan.decoding.binarizer.HistogramBoxBinarizer(source))));
        taskList.add(executor.submit(new DecodeTask(new com.didi.sdk.foundation.qrscan.decoding.binarizer.BlockBinarizer(source))));
    }

    /**
     * Tries the hybrid binarizer and, only if that finds nothing, the block binarizer, on this
     * thread with the shared reader; neither pass rotates the bitmap or runs decodePoints.
     */
    private void decodeSequential(final LuminanceSource source) {
        Handler handler = activity.getHandler();
        if (source == null) {
            if (handler != null) {
                Message message = Message.obtain(handler, R.id.decode_failed);
                message.sendToTarget();
            }
            return;
        }
        Result rawResult = decodeBinarizer(new HybridBinarizer(source));
        if (rawResult == null) {
            rawResult = decodeBinarizer(new com.didi.sdk.foundation.qrscan.decoding.binarizer.BlockBinarizer(source));
        }

        if (rawResult == null) {
            if (handler != null) {
                Message message = Message.obtain(handler, R.id.decode_failed);
                message.sendToTarget();
            }
        } else {
            if (handler != null) {
                // A success resets the attempt count, but only when a handler exists to receive
                // the result.
                decodeAttempts = 0;
                Message message = Message.obtain(handler, R.id.decode_succeeded, rawResult);
                message.sendToTarget();
            }
        }
    }

    /**
     * Returns null when the reader throws ReaderException, and other exceptions pass through;
     * reset runs either way so the shared reader carries no state into the next call.
     */
    private Result decodeBinarizer(Binarizer binarizer) {
        BinaryBitmap binaryBitmap = new BinaryBitmap(binarizer);
        Result result = null;
        try {
            result = reader.decodeWithState(binaryBitmap);
        } catch (ReaderException re) {
        } finally {
            reader.reset();
        }
        return result;
    }

    // After many failed attempts, reports when the detected code covers only a small part of the frame.
    private int decodePoints(Handler handler, BinaryBitmap binaryBitmap) {
        // Until this many frames have been counted, the detector is skipped.
        if (decodeAttempts < MIN_DECODE_ATTEMPTS) {
            return 0;
        }

        try {

            // Runs only the QR detector on the binarized matrix; if no code pattern is found it
            // throws and the method returns 0.
            Detector detector = new Detector(binaryBitmap.getBlackMatrix());
            DetectorResult result = detector.detect(hints);
            ResultPoint[] points = result.getPoints();
            if (result != null) {
                Rect cameraFrame = preview.getCameraFrame();
                Rect displayFrame = preview.getDisplayFrame();
                // Without both frames there is no scale for mapping points, so nothing is posted.
                if (cameraFrame == null || displayFrame == null) {
                    return 0;
                }
                // Scale from display to camera coordinates; a 1920-wide camera frame over a
                // 1080-wide display frame gives about 1.78.
                float cameraScaleX = ((float) cameraFrame.width()) / displayFrame.width();
                float cameraScaleY = ((float) cameraFrame.height()) / displayFrame.height();

                if (points != null && points.length > 3) {
                    // With a 1080 by 1920 camera frame the diagonal is about 2203; points 0 and 2
                    // at (300,400) and (600,700) with scale 1 give a 300 by 300 box with a
                    // diagonal of about 424. That is a ratio near 0.19, under 0.4, so
                    // decode_points is sent. Squaring means a negative width or height from
                    // reversed corners does not matter.
                    double diagonalViewDistance = Math.sqrt(Math.pow(cameraFrame.width(), 2) + Math.pow(cameraFrame.height(), 2));
                    Rect mysteriousBoundingBox = new Rect((int) (points[0].getX() * cameraScaleX), (int) (points[0].getY() * cameraScaleY), (int) (points[2].getX() * cameraScaleX),
                            (int) (points[2].getY() * cameraScaleY));
                    double diagonalQRCodeDistance = Math.sqrt(Math.pow(mysteriousBoundingBox.width(), 2) + Math.pow(mysteriousBoundingBox.height(), 2));
                    if (diagonalQRCodeDistance / diagonalViewDistance < BARCODE_SIZE_RATIO) {
                        // Resetting the count means the next hint needs another
                        // MIN_DECODE_ATTEMPTS frames.
                        decodeAttempts = 0;
                        Message message = Message.obtain(handler, R.id.decode_points);
                        message.sendToTarget();
                    }
                }
            }
            // Returns the number of detector points whether or not a hint was posted.
            return    points != null ? points.length : 0;
        } catch (Exception e) {
            return 0;
        }

    }

    /**
     * Used for picked images: one hybrid pass with the shared reader, with no rotation and no
     * second binarizer, and any exception counts as failure.
     */
    private void decodeSingle(LuminanceSource source) {
        Handler handler = activity.getHandler();
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        Result result = null;
        try {
            try {
                result = reader.decodeWithState(binaryBitmap);
            } finally {
                reader.reset();
            }
        } catch (Exception e) {
        }

        if (result == null) {
            if (handler != null) {
                Message message = Message.obtain(handler, R.id.decode_failed);
                message.sendToTarget();
            }
        } else {
            if (handler != null) {
                Message message = Message.obtain(handler, R.id.decode_succeeded, result);
                message.sendToTarget();
            }
        }
    }

    // Maps the result points back by the binarizer's scale.
    private static void adjustPoints(Result result, com.didi.sdk.foundation.qrscan.decoding.binarizer.RunLengthBinarizer source) {
        ResultPoint[] points = result.getResultPoints();
        if (points != null) {
            // Integer scale taken from the binarizer; each coordinate is divided by it, so a scale
            // of 2 turns (100, 60) into (50, 30).
            int factor = source.getScale();
            for (int i = 0; i < points.length; i++) {
                ResultPoint origPoint = points[i];
                points[i] = new ResultPoint(origPoint.getX() / factor, origPoint.getY() / factor);
            }
        }
    }

}
