/*
 * Receives an activity result that InlineFragment routes back by request code.
 */
package com.didi.cardscan.hundredthirtysixfpxze;

import android.content.Intent;

public interface ActivityResultCallback {

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
