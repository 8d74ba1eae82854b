package com.didi.onehybrid;

import android.content.Context;

/**
 * What a business tells the web container about itself; the defaults hold for a business that
 * says nothing.
 */
public class BusinessAgent {

    protected final Context mContext;

    public BusinessAgent(Context context) {
        mContext = context;
    }

    public boolean isAllowed(Context context, String value) {
        return true;
    }

    public String getKey() {
        return null;
    }
}
