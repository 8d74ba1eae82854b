// Plain stand-in for the hot patch kit (outside kit, not served): a patch that was downloaded while
// the app ran takes effect by ending the process when the main page closes. The kit is not in the
// build, so no patch is ever waiting and the process goes on.
package com.didi.sdk.onehotpatch.commonstatic;

import android.content.Context;

public final class PatchManager {
    private PatchManager() {
    }

    public static void checkHasNewPatchAndKillProcess(Context context) {
    }
}
