/*
 * Decides whether this device is a special model by matching a device string against the
 * comma-separated os_models parameter of the dolphin_cutout_special_phone_model Apollo toggle.
 * hasFtCutout uses this to treat listed models as having a cutout when the feature check says no.
 */
package com.didi.map.sdk.fullscreen.config;

import android.content.Context;
import android.text.TextUtils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.hundredthirtysixtndcvtdbo;
import com.didichuxing.security.safecollector.hundredthirtysixrcluprusf;

public class CutoutModelChecker {
    /**
     * 判断是否是特殊机型
     *
     * @param context 上下文
     * @return true-特殊机型
     */
    public static boolean isSpecialModel(Context context) {
        hundredthirtysixtndcvtdbo toggle = Apollo.getToggle("dolphin_cutout_special_phone_model");
        // A missing or disallowed toggle means no model is special.
        if (toggle!=null && toggle.allow()) {
            String specialModels = (String) toggle.hundredthirtysixseqtrsa().getParam("os_models", (Object) "");
            // An empty os_models value returns false before the device string is even fetched.
            if (TextUtils.isEmpty(specialModels)) {
                return false;
            }
            String osModel = hundredthirtysixrcluprusf.hundredthirtysixdospqim(context);
            // Entries are compared exactly with no trimming, so a list "A, B" matches "A" and " B"
            // but not "B".
            String[] models = specialModels.split(",");
            for (String model : models) {
                if (TextUtils.equals(osModel, model)) {
                    return true;
                }
            }
        }
        return false;
    }
}
