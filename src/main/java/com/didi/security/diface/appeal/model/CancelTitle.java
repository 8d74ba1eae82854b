/*
 * Holds a cancel title string and falls back to a string resource when none was set or it is
 * empty.
 */
package com.didi.security.diface.appeal.model;

import android.text.TextUtils;

import com.didi.security.diface.R;
import com.didichuxing.dfbasesdk.utils.ResUtils;

public class CancelTitle {

    private String title;

    public CancelTitle() {
    }

    public CancelTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        // The default is stored back into the field, so later calls skip the resource lookup.
        if(TextUtils.isEmpty(title)){
            title = ResUtils.getString(R.string.safety_onesdk_df_appeal_cancel_default_title);
        }

        return title;
    }
}
