package com.didichuxing.gallery.gesture;

import static org.junit.Assert.assertEquals;

import android.graphics.PointF;
import android.view.MotionEvent;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RotateGestureDetectorTest {

    private static MotionEvent twoFingers(int action, float secondX, float secondY) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        float[][] at = {{100, 0}, {secondX, secondY}};
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = at[i][0];
            coords[i].y = at[i][1];
        }
        return MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void aTwoFingerTurnIsReportedWithItsAngleAndCentreAndEndsOnCancel() {
        List<String> heard = new ArrayList<>();
        RotateGestureDetector detector = new RotateGestureDetector(ApplicationProvider.getApplicationContext(),
                new RotateGestureDetector.OnRotateGestureListener() {
                    @Override
                    public boolean onRotationBegin(RotateGestureDetector d) {
                        PointF focus = d.getFocusPoint();
                        heard.add("begin " + d.getRotation() + " at " + focus.x + "," + focus.y);
                        return true;
                    }

                    @Override
                    public boolean onRotate(RotateGestureDetector d) {
                        heard.add("rotate " + d.getRotation());
                        return true;
                    }

                    @Override
                    public void onRotationEnd(RotateGestureDetector d) {
                        heard.add("end");
                    }
                });

        detector.onTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0));
        detector.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 0, 100));
        detector.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 100, 100));
        detector.onTouchEvent(twoFingers(MotionEvent.ACTION_CANCEL, 100, 100));

        assertEquals(List.of("begin -45.0 at 50.0,0.0", "rotate -45.0", "end"), heard);
        assertEquals(0f, detector.getRotation(), 0f);
    }

    @Test
    public void liftingBothFingersEndsTheTurn() {
        List<String> heard = new ArrayList<>();
        RotateGestureDetector detector = new RotateGestureDetector(ApplicationProvider.getApplicationContext(),
                new RotateGestureDetector.OnRotateGestureListener() {
                    @Override
                    public boolean onRotationBegin(RotateGestureDetector d) {
                        heard.add("begin");
                        return true;
                    }

                    @Override
                    public boolean onRotate(RotateGestureDetector d) {
                        heard.add("rotate");
                        return true;
                    }

                    @Override
                    public void onRotationEnd(RotateGestureDetector d) {
                        heard.add("end");
                    }
                });

        detector.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 0, 0));
        detector.onTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0));
        detector.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 0, 100));
        detector.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 100, 100));
        detector.onTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100));
        detector.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 0, 0));

        assertEquals(List.of("begin", "rotate", "end"), heard);
    }
}
