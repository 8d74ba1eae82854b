package com.didi.drouter.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.didi.drouter.router.RouterCallback;
import com.didi.drouter.router.RouterResult;

/**
 * Small working replacement for the maker's router kit: a router url opens the activity that
 * declares it (an intent filter on its scheme, host and path), with the request's extras.
 */
public final class DRouter {
    private DRouter() {
    }

    public static Request build(String url) {
        return new Request(url);
    }

    /** One routing request. */
    public static final class Request {
        private final String url;
        private final Bundle extras = new Bundle();

        Request(String url) {
            this.url = url;
        }

        public Request putExtras(Bundle bundle) {
            extras.putAll(bundle);
            return this;
        }

        public void start(Context context, RouterCallback callback) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setPackage(context.getPackageName());
            intent.putExtras(extras);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            boolean started = false;
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                try {
                    context.startActivity(intent);
                    started = true;
                } catch (ActivityNotFoundException ignored) {
                    started = false;
                }
            }
            if (callback != null) {
                callback.onResult(new RouterResult(url, started));
            }
        }
    }
}
