package com.peltelin.driver.other.glide;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertNotNull;

import com.bumptech.glide.request.FutureTarget;
import com.peltelin.driver.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlideUtilsTest {

    @After
    public void tearDown() {
        GlideUtils.tearDown();
    }

    @Test
    public void theAppsImageEntryLoadsAnImageThroughItsOwnRequestTypes() throws Exception {
        FutureTarget<?> image = GlideUtils.with(RuntimeEnvironment.getApplication())
                .load(R.drawable.ic_launcher).submit(8, 8);

        await(image::isDone);
        assertNotNull(image.get());
    }
}
