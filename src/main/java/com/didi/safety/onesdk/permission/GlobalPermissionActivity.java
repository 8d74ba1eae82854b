package com.didi.safety.onesdk.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.effects.PermissionConstants;

/**
 * The global face flow's permission page: it asks for the permissions the flow needs and answers
 * whether all were granted, then closes. One request at a time: a later start replaces the
 * listener.
 */
public class GlobalPermissionActivity extends FragmentActivity {
    private static final int REQUEST_CODE = 1;
    private static PermissionListener listener;

    public static void start(Context context, PermissionListener l) {
        listener = l;
        Intent intent = new Intent(context, GlobalPermissionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, PermissionConstants.REQUIRED_PERMISSIONS, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        PermissionListener l = listener;
        listener = null;
        finish();
        if (l != null) {
            l.onResult(granted);
        }
    }
}
