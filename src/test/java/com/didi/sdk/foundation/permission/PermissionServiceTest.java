package com.didi.sdk.foundation.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.api.PermissionServiceProvider;
import com.didi.sdk.business.api.PermissionServiceProvider.Permission;
import com.didichuxing.foundation.spi.ServiceLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionServiceTest {
    private final List<String> results = new ArrayList<>();
    private final PermissionServiceProvider.PermissionListener listener =
            new PermissionServiceProvider.PermissionListener() {
                @Override
                public void onPermissionGranted(Permission permission) {
                    results.add("granted");
                }

                @Override
                public void onPermissionDenied(Permission permission) {
                    results.add("denied");
                }
            };

    @Before
    public void setUp() {
        // As the app's start does (DriverApplicationDelegate).
        ApplicationHolder.getInstance().setApplication(ApplicationProvider.getApplicationContext());
    }

    private static void answer(FragmentActivity activity, int result) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{result});
        ShadowLooper.idleMainLooper();
    }

    /** The scanner asks for the camera with its explanation card; the grant reaches the caller. */
    @Test
    public void requestShowsExplanationAndHandsOnTheGrant() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        PermissionServiceProvider service = ServiceLoader.load(PermissionServiceProvider.class).get();
        Permission camera = service.getPermissionEntry().getOnScanCode();

        assertEquals(-1, service.requestPermission(camera, listener));
        View card = activity.getWindow().getDecorView().findViewById(R.id.permissionTips);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(Manifest.permission.CAMERA,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        answer(activity, PackageManager.PERMISSION_GRANTED);

        assertEquals(View.GONE, card.getVisibility());
        assertEquals(List.of("granted"), results);
        assertEquals(0, service.requestPermission(camera, listener));
    }

    /** Going online asks for fine location while it is missing, and for background location on top of it. */
    @Test
    public void startOffAsksForFineLocationBeforeBackgroundLocation() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        PermissionServiceProvider service = ServiceLoader.load(PermissionServiceProvider.class).get();
        Permission startOff = service.getPermissionInfo().getOnStartOff();

        service.requestPermission(startOff, listener);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        service.requestPermission(startOff, listener);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    /** A permission denied once is not asked for again unless the scene insists. */
    @Test
    public void deniedPermissionIsNotAskedAgain() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        PermissionServiceProvider service = ServiceLoader.load(PermissionServiceProvider.class).get();
        Permission phone = service.getPhoneInfoPermission().getOnH5Take();

        service.requestPermission(phone, listener);
        answer(activity, PackageManager.PERMISSION_DENIED);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();

        assertEquals(-1, service.requestPermission(phone, listener));
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
        assertEquals(List.of("denied", "denied"), results);
    }
}
