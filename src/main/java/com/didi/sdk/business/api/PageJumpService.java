// The business kit's page router: a link is opened as a view intent among the app's own pages, in a
// new task when opened from outside an activity.
package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class PageJumpService {
    private static final PageJumpService INSTANCE = new PageJumpService();

    private PageJumpService() {
    }

    public static PageJumpService getInstance() {
        return INSTANCE;
    }

    public void open(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
