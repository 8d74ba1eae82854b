package com.peltelin.driver.navcommon;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.Glide;
import com.didi.nav.driving.glidewrapper.RequestWrapperBuilder;
import com.didi.nav.driving.glidewrapper.target.SimpleTargetWrapper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

/** The driving kit's image requests load through the registered image provider into their target. */
@RunWith(RobolectricTestRunner.class)
public class GlideWrapperTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void aRequestLoadsItsImageIntoTheTarget() throws Exception {
        File image = folder.newFile("icon.png");
        Bitmap source = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(image)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<Bitmap> loaded = new AtomicReference<>();
        RequestWrapperBuilder<Bitmap> request = new RequestWrapperBuilder<>(app, null, null, null, null, null);

        request.load(image.getAbsolutePath()).override(8, 8).skipMemoryCache(true)
                .into(new SimpleTargetWrapper<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource) {
                        loaded.set(resource);
                    }
                });

        await(() -> loaded.get() != null);
        assertEquals(8, loaded.get().getWidth());
        // The builder starts clean for its next request.
        assertEquals(-1, request.getOverrideWidth());
    }
}
