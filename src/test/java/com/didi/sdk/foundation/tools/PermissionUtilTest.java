package com.didi.sdk.foundation.tools;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.os.Binder;

import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.business.api.ApplicationHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilTest {

    @Test
    public void aPermissionWithoutRationaleIsPermanentlyDeniedOnlyOnceItWasAskedFor() {
        Application app = ApplicationProvider.getApplicationContext();
        ApplicationHolder.getInstance().setApplication(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // No rationale before the first request: not yet denied for good, but the request is kept.
        assertFalse(PermissionUtil.isPermanentlyDenied(activity, Manifest.permission.CAMERA));
        // No rationale after a request: the user chose "don't ask again".
        assertTrue(PermissionUtil.isPermanentlyDenied(activity, Manifest.permission.CAMERA));
    }

    @Test
    public void aPermissionCountsOnlyWhenBothItsGrantAndItsAppOpAllowIt() {
        Application app = ApplicationProvider.getApplicationContext();
        ApplicationHolder.getInstance().setApplication(app);

        assertFalse(PermissionUtil.hasPermission(Manifest.permission.RECORD_AUDIO));
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertTrue(PermissionUtil.hasPermission(Manifest.permission.RECORD_AUDIO));
        // Granted, but its app op set to ignore: the op blocks it.
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        Shadows.shadowOf(appOps).setMode(AppOpsManager.OPSTR_RECORD_AUDIO, Binder.getCallingUid(), app.getPackageName(),
                AppOpsManager.MODE_IGNORED);
        assertFalse(PermissionUtil.hasPermission(Manifest.permission.RECORD_AUDIO));
    }
}
