package com.didi.aoe.biz.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.didi.aoe.bankocr.model.CardInfo;
import com.didi.aoe.core.AOEBusiness;
import com.didi.aoe.model.ModelOption;
import com.didi.aoe.model.ModelResult;
import com.didi.aoe.model.VisionImage;
import com.didi.aoe.vision.VisionOptions;
import com.didichuxing.foundation.service.ServiceLoader;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BankOcrInterceptorTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void frameGivesTheCardNumberReadInTheNumberBox() throws Exception {
        // The stand-in detector finds the card and its number box; the recogniser's best classes
        // per step are 6, 2, blank, 2, 2, blank, 2 (class k is the k-th of "0123456789/").
        writeModel("detect_1", "det", new int[]{1, 2, 6},
                1f, 0.9f, 0f, 0f, 1f, 1f,
                2f, 0.8f, 0.1f, 0.25f, 0.9f, 0.75f);
        int[] steps = {7, 3, 0, 3, 3, 0, 3};
        float[] scores = new float[12 * steps.length];
        for (int i = 0; i < steps.length; i++) {
            scores[i * 12 + steps[i]] = 1f;
        }
        writeModel("recognize_1", "rec", new int[]{12, 1, steps.length}, scores);

        // the bank card business, as the app's provider lookup finds it by its tag
        AOEBusiness business = ServiceLoader.load(AOEBusiness.class, "tag_bank_ocr").get();
        assertTrue(business.init(context, Arrays.asList(
                new ModelOption("updated", "detect", "det", "1"),
                new ModelOption("updated", "recognize", "rec", "1"))));
        @SuppressWarnings("unchecked")
        ModelResult<CardInfo> result = (ModelResult<CardInfo>) business.process(
                new VisionImage(new byte[40 * 20 * 3 / 2], 40, 20, 0), new VisionOptions());

        CardInfo card = result.getData();
        assertEquals("6222", card.getRecognitionInfo().getCardNumber());
        assertEquals(BankOcrStatus.STATUS_CARD_DETECTED | BankOcrStatus.STATUS_NUMBER_DETECTED
                | BankOcrStatus.STATUS_NUMBER_TEXT, card.getStatus());
        assertEquals(3, card.getNumberDetect().getXmin());
        assertEquals(37, card.getNumberDetect().getXmax());
        business.release();
    }

    @Test
    public void updatedDetectorThatFailsToLoadIsDeleted() throws Exception {
        File broken = new File(context.getFilesDir(), "detect_2");
        broken.mkdirs();
        assertFalse(new BankOcrInterceptor().init(context, Arrays.asList(
                new ModelOption("updated", "detect", "det", "2"),
                new ModelOption("updated", "recognize", "rec", "2"))));
        assertFalse(broken.exists());
    }

    private void writeModel(String dir, String name, int[] shape, float... values) throws IOException {
        File folder = new File(context.getFilesDir(), dir);
        folder.mkdirs();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(folder, name)))) {
            out.writeInt(shape.length);
            for (int d : shape) {
                out.writeInt(d);
            }
            for (float v : values) {
                out.writeFloat(v);
            }
        }
    }
}
