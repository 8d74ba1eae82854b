package com.didichuxing.security.carface.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didichuxing.alphaonesdk.databean.carface.CarFaceResultBean;
import com.didichuxing.security.carface.CarFaceCore;

import org.junit.Test;

public class CarFaceHandlerImplTest {

    private static CarFaceResultBean frame(float screenScore, float plateScore) {
        CarFaceResultBean bean = new CarFaceResultBean();
        bean.screen_result = new CarFaceResultBean.ScreenResult();
        bean.screen_result.car_screen_score = screenScore;
        bean.detect_result = new CarFaceResultBean.DetectResult();
        bean.detect_result.platebox = new CarFaceResultBean.Box();
        bean.detect_result.platebox.score = plateScore;
        return bean;
    }

    @Test
    public void theCarCheckKeepsTheTwoBestScreenedFramesAndSkipsUnscoredOnes() {
        CarFaceHandler handler = new CarFaceHandlerImpl(new CarFaceCore());
        CarFaceCore.Candidate[] kept = null;
        for (float score : new float[]{5, 9, -1, 7, 9, 6}) {
            kept = handler.updateCandidates(kept, frame(score, 0), new byte[]{(byte) score});
        }
        assertEquals(9f, kept[0].resultBean.screen_result.car_screen_score, 0f);
        assertEquals(7f, kept[1].resultBean.screen_result.car_screen_score, 0f);
        assertEquals(9, kept[0].frameData[0]);

        // A frame is better when its plate box scores lower than the kept one's.
        assertTrue(handler.isBetter(frame(0, 0.2f), frame(0, 0.5f)));
        assertFalse(handler.isBetter(frame(0, 0.5f), null));
    }
}
