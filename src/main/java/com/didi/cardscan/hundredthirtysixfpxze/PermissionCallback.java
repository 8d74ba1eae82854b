/*
 * Receives permission results that InlineFragment routes back for its request code.
 */
package com.didi.cardscan.hundredthirtysixfpxze;

public interface PermissionCallback {

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
