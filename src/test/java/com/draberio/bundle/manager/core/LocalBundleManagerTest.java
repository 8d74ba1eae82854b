package com.draberio.bundle.manager.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.didi.drn.download.pkg.BundlePaths;
import com.draberio.bundle.manager.DRNApp;
import com.draberio.bundle.manager.model.DRNBundleResult;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalBundleManagerTest {

    @Test
    public void localMetasGiveTheHighestVersionAndTheFilesAPageLoads() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        DRNApp.INSTANCE.init(context);
        String root = BundlePaths.INSTANCE.rootDir(context);
        meta(root, "home", "1.9.0", "[]");
        meta(root, "home", "1.10.0", "[{\"name\":\"drn-base\",\"version\":\"0.74.3\",\"entryName\":\"main\"}]");
        meta(root, "drn-base", "0.74.3", "[]");

        LocalBundleManager.INSTANCE.updateLocalMeta();

        assertTrue(LocalBundleManager.INSTANCE.hasLocalBundle("home", "1.9.0"));
        assertFalse(LocalBundleManager.INSTANCE.hasLocalBundle("home", "2.0.0"));
        assertFalse(LocalBundleManager.INSTANCE.hasLocalBundle("cart", ""));
        assertEquals("versions compare by number, not as text", "1.10.0",
                LocalBundleManager.INSTANCE.getHighestVersion("home"));

        DRNBundleResult result = new DRNBundleResult();
        new AllBundlesSuccess(new com.draberio.bundle.manager.model.DRNResponse("home", "1.10.0")).invoke(result);
        assertEquals(GetBundleStatus.Success.getCode(), result.getStatus());
        DRNBundleResult.BundleSet set = result.getBundleSet();
        assertEquals(root + "/drn-base/0.74.3/index.android.bundle", set.getItems().get(0).getPath());
        assertEquals(root + "/home/1.10.0/index.android.bundle", set.getItems().get(1).getPath());
        assertEquals(root + "/home/1.10.0/fonts/icon.ttf", set.getFiles().get(0).getPath());
    }

    private static void meta(String root, String name, String version, String subModules) throws Exception {
        File dir = new File(root, name + "/" + version);
        assertTrue(dir.mkdirs());
        String json = "{\"bundleName\":\"" + name + "\",\"bundleVersion\":\"" + version + "\","
                + "\"bundleInfo\":{\"versionCode\":1},\"subModules\":" + subModules + ","
                + "\"entries\":[{\"key\":\"main\",\"value\":\"index.android.bundle\"}],"
                + "\"files\":[{\"key\":\"Iconfont\",\"value\":\"fonts/icon.ttf\"}]}";
        Files.write(new File(dir, "meta.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }
}
