package com.didi.sdk.tools.imageloader.display;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.tools.imageloader.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DisplayTest {

    @Test
    public void missingUrlReportsTheFailureAndShowsTheErrorHolder() throws Exception {
        ImageView view = new ImageView(ApplicationProvider.getApplicationContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
        view.layout(0, 0, 20, 20);
        boolean[] result = new boolean[2];
        ImageLoader.display(view, "", 0, android.R.drawable.ic_delete, new ImageLoader.DisplayCallback() {
            @Override
            public boolean onLoadSucceed(Drawable drawable) {
                result[1] = true;
                return false;
            }

            @Override
            public boolean onLoadFail() {
                result[0] = true;
                return false;
            }
        }, null);
        await(() -> result[0]);
        assertTrue(result[0]);
        assertFalse(result[1]);
        assertNotNull(view.getDrawable());
    }
}
