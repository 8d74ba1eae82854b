// The business kit's SchemeRouter: opens links: the app's own schemes through ActionRouter, any
// other url with the system's viewer (the options' query added); gives pages the device's and app's
// system info.
package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class SchemeRouter {
    private static final SchemeRouter INSTANCE = new SchemeRouter();

    private SchemeRouter() {
    }

    public static SchemeRouter getInstance() {
        return INSTANCE;
    }

    /** Opens the url; false when it is empty or nothing can open it. */
    public boolean open(Context context, String url, SchemeOptions options) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String query = options == null ? null : options.query;
        if (!TextUtils.isEmpty(query)) {
            int hash = url.indexOf('#');
            String base = hash < 0 ? url : url.substring(0, hash);
            String fragment = hash < 0 ? "" : url.substring(hash);
            url = base + (base.contains("?") ? "&" : "?") + query + fragment;
        }
        Uri uri = Uri.parse(url);
        ActionRouter router = ActionRouter.getInstance();
        if (TextUtils.equals(uri.getScheme(), router.getSchemeA())
                || TextUtils.equals(uri.getScheme(), router.getSchemeB())) {
            return router.route(uri);
        }
        Context host = context != null ? context : ApplicationHolder.getInstance().getApplication();
        if (host == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(host instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            host.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public boolean open(Context context, String url) {
        return open(context, url, null);
    }

    public boolean open(Context context, Uri uri) {
        return uri != null && open(context, uri.toString(), null);
    }

    public boolean openUrl(Context context, String url) {
        return open(context, url, null);
    }

    public boolean openUrl(Context context, String url, SchemeOptions options) {
        return open(context, url, options);
    }

    public boolean openWithOptions(Context context, String url, SchemeOptions options) {
        return open(context, url, options);
    }

    public boolean openScheme(Context context, String url) {
        return open(context, url, null);
    }

    /** Opens the page under the title. */
    public boolean openPage(Context context, String url, String title) {
        return open(context, url, new SchemeOptions.Builder().setTitle(title).build());
    }

    public boolean openLink(Context context, String url, String text) {
        return openPage(context, url, text);
    }

    public boolean route(Context context, String url) {
        return open(context, url, null);
    }

    public boolean route(Context context, String url, SchemeOptions options) {
        return open(context, url, options);
    }

    /** A page fragment that shows the web url, for a page to hold in its own container. */
    public androidx.fragment.app.Fragment createFragment(String url) {
        WebPageFragment fragment = new WebPageFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    /** Shows its url in a web view filling the fragment. */
    public static class WebPageFragment extends androidx.fragment.app.Fragment {
        @Override
        public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container,
                                              Bundle savedInstanceState) {
            android.webkit.WebView webView = new android.webkit.WebView(inflater.getContext());
            String url = getArguments() == null ? null : getArguments().getString("url");
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
            }
            return webView;
        }
    }

    /** The device's and the app's system info, for pages: text, whole numbers and the screen density. */
    public Map<String, Object> getSystemInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("platform", "android");
        info.put("osVersion", Build.VERSION.RELEASE);
        info.put("sdkVersion", Build.VERSION.SDK_INT);
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        Context app = ApplicationHolder.getInstance().getApplication();
        if (app == null) {
            return info;
        }
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        info.put("screenWidth", metrics.widthPixels);
        info.put("screenHeight", metrics.heightPixels);
        info.put("density", (double) metrics.density);
        info.put("packageName", app.getPackageName());
        try {
            PackageInfo pkg = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            info.put("appVersion", pkg.versionName);
            info.put("appVersionCode", pkg.versionCode);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return info;
    }
}
