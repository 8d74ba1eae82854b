/*
 * Reads a bank card from an NV21 camera frame in two model stages: a detection model finds boxes
 * labelled card, card number and expiry, and a recognition model reads digits from the chosen
 * number and expiry boxes. init must load both runners from a two-entry option list before
 * recognize is called, and release closes them. recognize converts the frame to ARGB, calls
 * detect, which records the frame size in fields that recognizeText later reads, and keeps the
 * most confident box per label. It fills a CardInfo with BankOcrStatus bits and stage timings, and
 * when the config allows, it saves an encrypted, zipped JPEG of the original frame.
 */
package com.didi.aoe.biz.common;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.net.Uri;
import android.text.TextUtils;

import com.didi.aoe.AoeInterface;
import com.didi.aoe.bankocr.model.CardInfo;
import com.didi.aoe.bankocr.model.RecongnitionInfo;
import com.didi.aoe.bankocr.model.pojo.DetectInfo;
import com.didi.aoe.core.AOEBusiness;
import com.didi.aoe.core.AoeException;
import com.didi.aoe.core.AoeRemoteException;
import com.didi.aoe.extensions.support.image.AoeSupport;
import com.didi.aoe.model.ModelOption;
import com.didi.aoe.model.ModelResult;
import com.didi.aoe.model.PerformanceData;
import com.didi.aoe.model.VisionImage;
import com.didi.aoe.monitor.StageTimer;
import com.didi.aoe.runtime.ifx.IfxModelRunner;
import com.didi.aoe.util.FileUtils;
import com.didi.aoe.util.ZipUtils;
import com.didi.aoe.vision.VisionOptions;
import com.didi.sdk.logging.LAYOUT_ID;
import com.didi.sdk.logging.LoggerFactory;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

@ServiceProvider(value = AOEBusiness.class, tag = "tag_bank_ocr")
public class BankOcrInterceptor implements AOEBusiness {

    static final String TAG = "tag_bank_ocr";

    /**
     * Both arrays are passed unchanged to feedInput for the detection and recognition models
     * alike.
     */
    private static float[] MEAN_VALUES = {127.5f, 127.5f, 127.5f};
    private static float[] STD_VALUES = {0.007843f, 0.007843f, 0.007843f};

    private final LAYOUT_ID logger = LoggerFactory.getLogger("BankOcrInterceptor");
    private final StageTimer detectTimer = new StageTimer("BankOcr_detect");
    /**
     * Shared by the number and expiry stages, which run one after the other, so each start/stop
     * pair times only its own stage.
     */
    private final StageTimer recognizeTimer = new StageTimer("BankOcr_recognize");
    private final BankOcrConfig config = new BankOcrConfig();

    /**
     * Both runners stay null until init loads them, and release sets them back to null.
     */
    private IfxModelRunner recognizeRunner;
    private IfxModelRunner detectRunner;
    private Context appContext;

    /**
     * Written by detect and read by recognizeText for clamping, so recognizeText depends on detect
     * having run first on the same image.
     */
    private int imageWidth = 0;
    private int imageHeight = 0;

    /**
     * Expects exactly two ModelOption entries: index 0 for detection and index 1 for recognition.
     * Each model loads from an extracted update directory when its source is "updated", and from
     * app assets otherwise.
     */
    @Override
    public boolean init(Context context, List options) {
        appContext = context;
        if (options == null || options.size() != 2) {
            logger.error("init option size error : " + options);
            return false;
        }
        boolean loadSuccess = false;
        ModelOption detectOption = (ModelOption) options.get(0);
        if ("updated".equals(detectOption.getSource())) {
            // The directory key joins model dir and version, so dir "det" with version "3" gives
            // "det_3".
            String extractPath = FileUtils.getUpdatedModelPath(context, detectOption.getModelDir() + "_" + detectOption.getVersion());
            detectRunner = new IfxModelRunner(extractPath, detectOption.getModelName(), 0, null);
            loadSuccess = detectRunner.load();
            // Only a failed updated detection model has its directory removed; a failed
            // recognition model does not.
            if (!loadSuccess) {
                // delete it if failed to load
                FileUtils.deleteModelDir(context, detectOption.getModelDir());
            }
        } else {
            detectRunner = new IfxModelRunner(context.getAssets(),
                    detectOption.getModelDir(), detectOption.getModelName(), 0, null);
            loadSuccess = detectRunner.load();
        }
        // Recognition is loaded only after detection succeeds, so a detection failure leaves
        // recognizeRunner unassigned and returns false.
        if (loadSuccess) {
            ModelOption recognizeOption = (ModelOption) options.get(1);
            if ("updated".equals(recognizeOption.getSource())) {
                String extractPath = FileUtils.getUpdatedModelPath(context, recognizeOption.getModelDir() + "_" + recognizeOption.getVersion());
                recognizeRunner = new IfxModelRunner(extractPath, recognizeOption.getModelName(), 0, null);
                loadSuccess = recognizeRunner.load();
            } else {
                recognizeRunner = new IfxModelRunner(context.getAssets(),
                        recognizeOption.getModelDir(), recognizeOption.getModelName(), 0, null);
                loadSuccess = recognizeRunner.load();
            }
        }
        return loadSuccess;
    }

    @Override
    public Object preProcess(Object vision) throws AoeException {
        // Passes the input through unchanged; anything other than a VisionImage fails the cast
        // with ClassCastException.
        VisionImage inputImage = (VisionImage)vision;
        return inputImage;
    }

    @Override
    public ModelResult<CardInfo> process(Object vision, VisionOptions visionOptions)
            throws AoeRemoteException {
        return recognize((VisionImage)vision, visionOptions);
    }

    /**
     * @param output Algo Output
     * @throws AoeException AoeException
     */
    @Override
    public Object postProcess(Object output) throws AoeException {
        // Identity step: the CardInfo built by recognize is returned as is.
        CardInfo cardInfo = (CardInfo)output;
        return cardInfo;
    }

    /**
     *
     * @param vision Object
     * @param options VisionOptions
     * @return the card info with stage timings (detect at index 1, number recognition at 2, expiry recognition at 3)
     * @throws AoeRemoteException AoeRemoteException
     */
    public ModelResult<CardInfo> recognize(VisionImage vision, VisionOptions options)
            throws AoeRemoteException {
        logger.info("[1] run:" + vision);
        ModelResult<CardInfo> result = new ModelResult<>();
        CardInfo card = new CardInfo();
        result.setData(card);
        PerformanceData per = new PerformanceData();
        // Slot 0 is never written here; slots 1 to 3 stay 0 for any stage that did not run.
        long[] timeArray = new long[4];
        per.setTimes(timeArray);
        result.setPerformanceData(per);
        // A null frame yields an empty CardInfo with zero timings and never reaches the
        // image-saving step.
        if (vision != null) {
            logger.info("[2] processDetect");
            float[] detectResult = null;
            detectTimer.start();
            // Both models work on this ARGB copy, while saveImage later uses the original NV21
            // bytes.
            VisionImage image = new VisionImage(AoeSupport.convertNV21ToARGB8888(vision.getData(),
                    vision.getWidth(), vision.getHeight()), vision.getWidth(), vision.getHeight(),
                    vision.getRotate());
            detectResult = detect(image);
            timeArray[1] = detectTimer.stop();
            if (hasDetections(detectResult)) {
                // Sorts by descending confidence, so first() is the most confident box. TreeSet
                // treats equal confidences as duplicates, so a second box with the same label and
                // identical confidence is not kept.
                Comparator<DetectInfo> comparator = new Comparator<DetectInfo>() {
                    @Override
                    public int compare(DetectInfo o1, DetectInfo o2) {
                        return Float.compare(o2.getConf(), o1.getConf());
                    }
                };
                SortedSet<DetectInfo> cardList = new TreeSet<>(comparator);
                SortedSet<DetectInfo> cardNumList = new TreeSet<>(comparator);
                SortedSet<DetectInfo> expiryList = new TreeSet<>(comparator);
                // detectResult is flat, with six floats per detection in the order written by
                // detect.
                for (int i = 0; i < detectResult.length; i += 6) {
                    DetectInfo detectInfo = new DetectInfo();
                    detectInfo.setLabel((int)detectResult[i + 0]);
                    detectInfo.setConf(detectResult[i + 1]);
                    detectInfo.setXmin((int)detectResult[i + 2]);
                    detectInfo.setYmin((int)detectResult[i + 3]);
                    detectInfo.setXmax((int)detectResult[i + 4]);
                    detectInfo.setYmax((int)detectResult[i + 5]);
                    // Labels 1, 2 and 3 go to card, number and expiry; boxes with any other label
                    // are ignored.
                    if (detectInfo.getLabel() == 1) {
                        cardList.add(detectInfo);
                    } else if (detectInfo.getLabel() == 2) {
                        cardNumList.add(detectInfo);
                    } else if (detectInfo.getLabel() == 3) {
                        expiryList.add(detectInfo);
                    }
                }
                logger.info("[3] cardNumList:" + Arrays.toString(cardNumList.toArray()));
                DetectInfo detectInfo;
                if (!cardList.isEmpty()) {
                    detectInfo = cardList.first();
                    card.setCardDetect(detectInfo);
                    card.addStatus(BankOcrStatus.STATUS_CARD_DETECTED);
                }
                RecongnitionInfo recongnitionInfo = new RecongnitionInfo();
                if (!cardNumList.isEmpty()) {
                    detectInfo = cardNumList.first();
                    // expandBox changes the box in place, so the widened box is both stored and
                    // cropped. A 200-pixel-wide box gets a margin of (int)(200 × 0.02 + 0.5) = 4,
                    // so xmin 100 and xmax 300 become 96 and 304.
                    detectInfo = expandBox(detectInfo, 1.02f, image.getWidth(), image.getHeight());
                    card.setNumberDetect(detectInfo);
                    card.addStatus(BankOcrStatus.STATUS_NUMBER_DETECTED);
                    logger.info("[4] processRecognize");
                    String text = null;
                    recognizeTimer.start();
                    text = recognizeText(image, detectInfo);
                    timeArray[2] = recognizeTimer.stop();
                    recongnitionInfo.setCardNumber(text);
                    if (!TextUtils.isEmpty(text)) {
                        card.addStatus(BankOcrStatus.STATUS_NUMBER_TEXT);
                    }
                }
                // The expiry box is cropped as detected, without widening, and only when expiry
                // recognition is enabled in config.
                if (config.isExpiryRecognitionEnabled() && !expiryList.isEmpty()) {
                    detectInfo = expiryList.first();
                    card.setExpiryDetect(detectInfo);
                    card.addStatus(BankOcrStatus.STATUS_EXPIRY_DETECTED);
                    recognizeTimer.start();
                    String text = recognizeText(image, detectInfo);
                    timeArray[3] = recognizeTimer.stop();
                    recongnitionInfo.setExpiry(text);
                    if (!TextUtils.isEmpty(text)) {
                        card.addStatus(BankOcrStatus.STATUS_EXPIRY_TEXT);
                    }
                }
                // Recognition info is attached whenever any detection came back, even if it has no
                // number or expiry; with no detections it is never set.
                card.setRecognitionInfo(recongnitionInfo);
                logger.info("[5] "+recongnitionInfo);
            }
            // Saving depends only on the collected status bits, so it is considered even when
            // nothing was detected.
            if (config.shouldSaveImage(card.getStatus())) {
                Uri uri = saveImage(appContext, vision);
                logger.info("encryptImageToFile : " + uri);
                if (uri != null) {
                    card.setImagePath(uri.getPath());
                }
            }
        }
        return result;
    }

    /**
     * Encrypts the raw frame bytes to a .aoe file, zips it and deletes the .aoe. It returns null
     * if no .aoe was written, and the .aoe URI if an exception is thrown.
     */
    private Uri saveEncrypted(VisionImage vision) {

        File dir = new File("/sdcard/ocr");
        File encryptFile = new File("/sdcard/ocr" + File.separator + System.currentTimeMillis() + ".aoe");
        try {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            AoeInterface.encryptToFile(vision.getData(), vision.getData().length, encryptFile.getPath());
            if (!encryptFile.exists()) {
                return null;
            }
            String zipPath = "/sdcard/ocr" + File.separator + System.currentTimeMillis() + ".zip";
            File zipFile = new File(zipPath);
            ZipUtils.zip(zipFile, encryptFile);
            encryptFile.delete();
            return Uri.fromFile(zipFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Uri.fromFile(encryptFile);
    }

    /**
     * Widens only horizontally, by (scale − 1) × box width on each side, rounded to nearest. All
     * four edges are then clamped to [0, w] and [0, h]. A null box is returned as null.
     */
    private DetectInfo expandBox(DetectInfo detect, float scale, int w, int h) {
        if (detect != null) {
            int xMargin = (int)((float)(detect.getXmax() - detect.getXmin()) * (scale - 1) + 0.5f);
            if (xMargin < 0) {
                xMargin = 0;
            }
            detect.setXmin(detect.getXmin() - xMargin);
            detect.setXmax(detect.getXmax() + xMargin);
            detect.setXmin(Math.max(0, detect.getXmin()));
            detect.setYmin(Math.max(0, detect.getYmin()));
            detect.setXmax(Math.min(w, detect.getXmax()));
            detect.setYmax(Math.min(h, detect.getYmax()));
        }
        return detect;
    }

    /**
     * Compresses the NV21 frame to a JPEG at quality 100, encrypts those bytes into a .aoe file,
     * zips it and deletes the .aoe, then returns the zip's URI. Returns null on any exception or
     * if the .aoe was not created.
     */
    private Uri saveImage(Context context, VisionImage image) {
        String filePath = FileUtils.getDirPath(context, "bank_ocr_china_images");
        File outFile = new File(filePath);
        String originPath = filePath + File.separator + System.currentTimeMillis() + ".aoe";
        try {
            if (!outFile.exists()) {
                outFile.mkdirs();
            }
            YuvImage yuvImage = new YuvImage(image.getData(), ImageFormat.NV21, image.getWidth(), image.getHeight(), null);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            yuvImage.compressToJpeg(new Rect(0, 0, image.getWidth(), image.getHeight()), 100, out);
            AoeInterface.encryptToFile(out.toByteArray(), out.size(), originPath);
            out.close();

            File originFile = new File(originPath);
            if (originFile.exists()) {
                // A second currentTimeMillis call, so the zip name can differ from the .aoe name.
                String zipPath = filePath + File.separator + System.currentTimeMillis() + ".zip";
                File zipFile = new File(zipPath);
                ZipUtils.zip(zipFile, originFile);
                originFile.delete();
                return Uri.fromFile(zipFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Crops the box from the ARGB image, runs it through the 256×32 recognition model and decodes
     * the output greedily into a string over the characters 0–9 and '/'.
     */
    private String recognizeText(VisionImage image, DetectInfo detectInfo) {
        // Rounds odd coordinates up to even, so 7 becomes 8. The width is measured from the
        // rounded x, while the height still comes from the unrounded box.
        int x = (detectInfo.getXmin() + 1) / 2 * 2;
        int y = (detectInfo.getYmin() + 1) / 2 * 2;
        int w = detectInfo.getXmax() - x;
        int h = detectInfo.getYmax() - detectInfo.getYmin();
        byte[] in = AoeSupport.cropABGR(image.getData(), image.getWidth(), image.getHeight(), x, y, w, h);
        int modelWidth = 256;
        int modelHeight = 32;
        // These clamps change only the w and h passed to feedInput, keeping x + w and y + h within
        // the frame size stored by detect.
        if (x < 0) {
            x = 0;
        }
        if (y < 0) {
            y = 0;
        }
        if (w + x > imageWidth) {
            w =  imageWidth - x;
        }
        if (h + y > imageHeight) {
            h =  imageHeight - y;
        }
        // Forces an even height, so 33 becomes 32.
        if (h % 2 == 1) {
            h = h - 1;
        }
        // Class k ≥ 1 maps to predStr.charAt(k − 1), so 1 gives '0' and 11 gives '/'. Class 0 is
        // the blank.
        String predStr = "0123456789/";
        recognizeRunner.feedInput(in, w, h, modelWidth, modelHeight, MEAN_VALUES, STD_VALUES, 0);
        // 2048 bytes hold 512 floats of model output.
        ByteBuffer outbuf = ByteBuffer.allocate(2048);
        recognizeRunner.run(null, outbuf);

        // The flip sets the limit to the written position and rewinds to 0, so the getFloat reads
        // start at the first output value.
        outbuf.order(ByteOrder.nativeOrder());
        ((Buffer) outbuf).flip();
        float val = 0.0f;
        int idx = 0;
        // Sized for one entry per step, with 32 steps matching the model input height.
        int predIdx[] = new int[modelHeight];
        int predLen = 0;
        // mDims[0] is taken as the class count per step, so each run of mDims[0] floats is one
        // step's scores. For example, 12 classes (11 characters plus blank) over 32 steps means
        // 384 floats.
        int[] mDims = recognizeRunner.getOutputTensor(0).getShape();
        // best class per step, then skip blanks (index 0) and repeated classes
        for(int i = 0; i < mDims[0] * mDims[1] * mDims[2]; i++) {
            float temp = outbuf.getFloat();
            // At the start of each step, the first score seeds the running maximum with class 0.
            if(i % mDims[0] == 0) {
                val = temp;
                idx = 0;
            }
            if(temp > val) {
                val = temp;
                idx = i % mDims[0];
            }
            // At the last class of a step, the winning class index is recorded.
            if((i + 1) % mDims[0] == 0) {
                predIdx[predLen] = idx;
                predLen ++;
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        for(int i = 0; i < mDims[2]; i++) {
            // Trace: step classes [0, 3, 3, 0, 3, 11] decode to "22/", because the blank is
            // dropped, the repeated 3 is collapsed, and a 3 after a blank counts again.
            if(predIdx[i] != 0 && !(i>0 && predIdx[i-1] == predIdx[i])) {
                stringBuilder.append(predStr.charAt(predIdx[i]-1));
            }
        }
        return stringBuilder.toString();
    }
    /**
     * Records the frame size for recognizeText and feeds the image at 320×320. It reads mDims[1]
     * detections of six floats each and returns null when that count is 0.
     */
    private float[] detect(VisionImage image) {
        imageWidth = image.getWidth();
        imageHeight = image.getHeight();
        int modelWidth = 320;
        int modelHeight = 320;
        detectRunner.feedInput(image.getData(), imageWidth, imageHeight, modelWidth, modelHeight, MEAN_VALUES, STD_VALUES, 0);
        // 1024 bytes hold 256 floats, enough for 42 six-float detections.
        ByteBuffer outbuf = ByteBuffer.allocate(1024);

        detectRunner.run(null, outbuf);

        outbuf.order(ByteOrder.nativeOrder());
        ((Buffer) outbuf).flip();

        float[] result = null;
        int[] mDims = detectRunner.getOutputTensor(0).getShape();
        if (mDims[1] > 0) {
            int detectCount = mDims[1];
            // each detection: label, confidence, xmin, ymin, xmax, ymax (box scaled to image size)
            result = new float[detectCount * 6];
            for (int i = 0; i < detectCount; i++) {
                int resultIndex = i * 6;
                result[resultIndex + 0] = outbuf.getFloat();
                result[resultIndex + 1] = outbuf.getFloat();
                // Box coordinates are multiplied by the frame size, so 0.25 on a 640-pixel-wide
                // frame becomes 160.
                result[resultIndex + 2] = outbuf.getFloat() * image.getWidth();
                result[resultIndex + 3] = outbuf.getFloat() * image.getHeight();
                result[resultIndex + 4] = outbuf.getFloat() * image.getWidth();
                result[resultIndex + 5] = outbuf.getFloat() * image.getHeight();
            }
        }
        return result;
    }

    /**
     * Rejects a null array, an empty array, or a length that is not a multiple of six; detect only
     * ever produces multiples of six.
     */
    private boolean hasDetections(float[] detectResult) {
        return detectResult != null
                && detectResult.length > 0
                && detectResult.length % 6 == 0;
    }

    @Override
    public void release() throws AoeRemoteException {
        if(detectRunner != null) {
            detectRunner.close();
            detectRunner = null;
        }
        if(recognizeRunner != null) {
            recognizeRunner.close();
            recognizeRunner = null;
        }
    }

    @Override
    public Map<String, String> getConfig() throws AoeException {
        // Reads the shared BankOcrConfig, the same object that decides expiry recognition and
        // image saving in recognize.
        return config.toMap();
    }

    @Override
    public void setConfig(Map configMap) {
        // Updates take effect from the next recognize call, since the config is read there on each
        // run.
        config.update(configMap);
    }

    /**
     * Identity pass-through.
     */
    public CardInfo postProcessCard(CardInfo info) throws AoeException {
        return info;
    }

    /**
     * Identity pass-through.
     */
    public VisionImage preProcessImage(VisionImage image) throws AoeException {
        return image;
    }
}
