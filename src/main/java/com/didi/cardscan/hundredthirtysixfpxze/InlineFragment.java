/*
 * Runs activity launches and permission requests for callers and hands each result to the callback
 * stored under its request code. Two sparse arrays keyed by request code hold the pending
 * callbacks. A start method stores the callback and then issues the request, and the matching
 * result method removes the callback and invokes it. Each array allows only one pending request
 * per code.
 */
package com.didi.cardscan.hundredthirtysixfpxze;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

public class InlineFragment extends Fragment {

    private SparseArray<ActivityResultCallback> activityCallbacks = new SparseArray<>();
    private SparseArray<PermissionCallback> permissionCallbacks = new SparseArray<>();

    public static InlineFragment newInstance() {
        return new InlineFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retains this instance across configuration changes, so the pending callbacks in both
        // arrays survive until their results arrive.
        setRetainInstance(true);
    }

    public void startActivityForResult(Intent intent, int requestCode, ActivityResultCallback callback) {
        // A second request whose code is still pending is logged and dropped, and its callback is
        // never called.
        if (activityCallbacks.get(requestCode) != null) {
            Log.e("InlineFragment", "There is already a activity request for requestCode " + requestCode);
            return;
        }
        activityCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    public void requestPermissions(String[] permissions, int requestCode, PermissionCallback callback) {
        if (permissionCallbacks.get(requestCode) != null) {
            Log.e("InlineFragment", "There is already a permission request for requestCode " + requestCode);
            return;
        }
        permissionCallbacks.put(requestCode, callback);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultCallback callback = activityCallbacks.get(requestCode);
        // The entry is removed before invoking, so the callback may reuse the same code; results
        // with no stored callback are ignored.
        activityCallbacks.remove(requestCode);
        if (callback != null) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionCallback callback = permissionCallbacks.get(requestCode);
        permissionCallbacks.remove(requestCode);
        if (callback != null) {
            callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
