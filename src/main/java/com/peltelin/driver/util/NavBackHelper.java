/*
 * Shows an extra "back" view in the app's activities after the app is opened by a URI whose host
 * is "rebound"; tapping it opens the URI's backUrl in the app named by packageName. parseIntent
 * fills the shared singleton's state from that URI, and init registers lifecycle callbacks so each
 * resumed activity goes through refresh. refresh adds the view while the helper is active and
 * removes it after reset clears it; attach does the same for a container the caller passes in. The
 * Provider supplies the layout id and finds the label for the current style, so init must run
 * before any view can appear.
 */
package com.peltelin.driver.util;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.didi.sdk.business.api.Logger;
import com.peltelin.driver.R;

import java.util.HashMap;

public final class NavBackHelper {
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile NavBackHelper instance = null;
    /**
     * Becomes true only in parseIntent, when both backUrl and backText are non-empty; cleared by
     * reset.
     */
    private boolean active;
    /**
     * -1 means no style was given; the only other value set is STYLE_TOP, when the query's style
     * is "1".
     */
    private int style;
    private String backText;
    private String backUrl;
    private String packageName;
    /**
     * Set the first time a view goes into a FrameLayout or RelativeLayout and never cleared. From
     * then on canShow and canHide look for the view in the container instead of assuming it is
     * absent.
     */
    private boolean added;
    private BackClickListener clickListener;
    /**
     * Keyed by simple class name; only whether a key is present matters, not its value.
     */
    private HashMap<String, Boolean> excludedActivities;
    private static final String SCHEME = "rebound";
    private Provider provider;
    public static final int STYLE_TOP = 0x00000001;

    /**
     * Maps a style tag to a layout resource id, and finds the label TextView inside a container
     * for that style.
     */
    public interface Provider {
        int getIntValue(int tag);

        TextView findTextView(int tag, View view);
    }

    /**
     * Relies on the view's context being the Activity, which holds because inflateView uses the
     * activity's own LayoutInflater.
     */
    private class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Activity activity = (Activity) view.getContext();
            openBackUrl(activity);
        }
    }

    private NavBackHelper() {
        excludedActivities = new HashMap<String, Boolean>();
        active = false;
        added = false;
        style = -1;
        backText = "";
        backUrl = "";
        packageName = "";
        clickListener = new BackClickListener();
        // Activities with the simple name StartActivity never get the view or have it removed.
        excludedActivities.put("StartActivity", true);
    }

    public static NavBackHelper getInstance() {
        if (instance == null) {
            synchronized (NavBackHelper.class) {
                if (instance == null) {
                    instance = new NavBackHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Each call registers another callback, so calling it twice makes refresh run twice per
     * resume; the hasBackView check in addBackView keeps out a second copy. Only onActivityResumed
     * does anything.
     */
    public void init(Application application, Provider provider) {
        if (application == null) {
            return;
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                NavBackHelper.getInstance().refresh(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        this.provider = provider;
    }

    /**
     * Leaves added alone and removes no view; a view already shown is taken out on the next
     * refresh or attach, through canHide.
     */
    public void reset() {
        active = false;
        backText = "";
        style = -1;
        backUrl = "";
        packageName = "";
    }

    /**
     * Compares the URI's host, not its scheme, with "rebound". Query values overwrite the fields
     * even when the method then returns without activating. A style other than "1" keeps the
     * previous style. packageName is not needed to activate, but without it a click does nothing.
     */
    public void parseIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }
        String scheme = uri.getHost();
        if (TextUtils.isEmpty(scheme) || !scheme.equals(SCHEME)) {
            return;
        }
        backUrl = uri.getQueryParameter("backUrl");
        backText = uri.getQueryParameter("backText");
        packageName = uri.getQueryParameter("packageName");
        String queryStyle = uri.getQueryParameter("style");
        if ("1".equals(queryStyle)) {
            style = STYLE_TOP;
        }
        if (TextUtils.isEmpty(backUrl) ||
            TextUtils.isEmpty(backText)) {
            return;
        }

        active = true;
    }


    /**
     * Before anything has been added it returns true without looking at the container, and
     * addBackView checks again. After that it returns true only when the container, or the
     * activity's content view if none is given, lacks the view.
     */
    private boolean canShow(Activity activity, ViewGroup container) {

        if (!active || activity == null) {
            return false;
        }

        if (!added) {
            return true;
        }

        if (container != null) {
            return !hasBackView(container);
        }

        container = (ViewGroup) activity.findViewById(android.R.id.content);

        if (container == null) {
            return false;
        }

        return !hasBackView(container);
    }

    /**
     * The reverse of canShow: true only when inactive, something has been added before, and the
     * container actually holds the view.
     */
    private boolean canHide(Activity activity, ViewGroup container) {

        if (active || activity == null) {
            return false;
        }

        if (!added) {
            return false;
        }
        if (container != null) {
            return hasBackView(container);
        }

        container = (ViewGroup) activity.findViewById(android.R.id.content);

        if (container == null) {
            return false;
        }

        return hasBackView(container);
    }

    /**
     * Called on every resume. When both tests could apply, showing wins, and exclusion uses the
     * activity's simple class name.
     */
    public void refresh(Activity activity) {

        if (activity == null) {
            return;
        }
        if (activity.getClass() == null) {
            return;
        }

        String activityName = activity.getClass().getSimpleName();
        if (TextUtils.isEmpty(activityName)) {
            return;
        }
        if (isExcluded(activityName)) {
            return;
        }
        ViewGroup container = (ViewGroup) activity.findViewById(android.R.id.content);

        if (container == null) {
            return;
        }
        if (canShow(activity, null)) {
            addBackView(activity, container);
        } else if (canHide(activity, null)) {
            removeBackView(container);
        }
    }

    private boolean isExcluded(String activityName) {
        return excludedActivities.containsKey(activityName);
    }

    /**
     * The caller supplies the name used for exclusion and the container. Anything other than a
     * ViewGroup is ignored.
     */
    public void attach(String activityName, View source, Activity activity) {

        if (source == null || activity == null || TextUtils.isEmpty(activityName)) {
            return;
        }

        if (!(source instanceof ViewGroup)) {
            return;
        }

        if (isExcluded(activityName)) {
            return;
        }

        ViewGroup content = (ViewGroup) source;
        if (canShow(activity, content)) {
            addBackView(activity, content);
        } else if (canHide(activity, content)) {
            removeBackView(content);
        }
    }

    /**
     * The view is put into the container before the label is set, because setBackText searches the
     * container and must find the label in the new view; the click is bound last. With no
     * provider, the id is -1 and nothing is added.
     */
    private void addBackView(Activity activity, ViewGroup container) {

        if (hasBackView(container)) {
            return;
        }

        // A style of -1 is still passed to the provider, whose answer decides whether anything is
        // inflated.
        int id = getResourceId(style);
        View back = inflateView(id, activity);

        if (back == null) {
            return;
        }

        addViewToContainer(container, back);
        setBackText(container);
        bindClick(back);
    }

    /**
     * Removes only the first view found with the layout id.
     */
    private void removeBackView(ViewGroup source) {

        if (hasBackView(source)) {
            removeViewById(source, R.id.nav_back_layout);
        }
    }

    public void onConfigChanged(Activity activity, int orientation) {
    }

    private long resolveInteger(Activity activity, int id) {

        Resources resources = activity.getResources();
        if (resources != null) {
            return resources.getInteger(id);
        }
        return -1;
    }

    /**
     * Raises the view above siblings added after it, for example by later content. It does nothing
     * once the helper is inactive.
     */
    public void bringBackToFront(Activity activity) {

        if (activity == null) {
            return;
        }
        if (!active) {
            return;
        }

        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        if (contentView == null) {
            return;
        }

        View backView = contentView.findViewById(R.id.nav_back_layout);
        if (backView != null) {
            try {
                backView.bringToFront();
                contentView.invalidate();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Inflating with no parent drops the layout root's XML layout params; addToFrame and
     * addToRelative supply their own.
     */
    private View inflateView(int id, Activity activity) {

        if (id == -1 || activity == null) {
            return null;
        }

        LayoutInflater inflater = activity.getLayoutInflater();
        if (inflater == null) {
            return null;
        }

        return inflater.inflate(id, null);
    }

    private int getResourceId(int configFlag) {

        if (provider != null) {
            return provider.getIntValue(configFlag);
        }
        return -1;
    }

    /**
     * Removes the view from its real parent, which may sit deeper than container, since
     * findViewById searches the whole subtree.
     */
    private void removeViewById(ViewGroup container, int viewId) {

        if (container == null) {
            return;
        }

        View removeview = container.findViewById(viewId);
        if (removeview != null) {
            try {
                ViewGroup parent = (ViewGroup) removeview.getParent();
                if (parent == null) {
                    return;
                }

                parent.removeView(removeview);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Only FrameLayout and RelativeLayout containers are handled; for any other ViewGroup nothing
     * is added and added keeps its value.
     */
    private void addViewToContainer(ViewGroup container, View backView) {

        if (container instanceof FrameLayout) {
            addToFrame(container, backView);
            added = true;
        } else if (container instanceof RelativeLayout) {
            addToRelative(container, backView);
            added = true;
        }
    }

    private void addToRelative(ViewGroup container, View backView) {

        // Wraps to content, pinned to the left edge and centred vertically.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);

        try {
            // The id is set before adding so hasBackView and removeViewById can find the view
            // later.
            backView.setId(R.id.nav_back_layout);
            container.addView(backView, params);

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void addToFrame(ViewGroup container, View backView) {

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Same placement as the RelativeLayout case: left edge, vertically centred.
        params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;

        try {
            backView.setId(R.id.nav_back_layout);
            container.addView(backView, params);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private boolean hasBackView(ViewGroup container) {
        View backView = container.findViewById(R.id.nav_back_layout);
        return backView != null;
    }

    private void bindClick(View backView) {
        backView.setOnClickListener(clickListener);
    }

    private void setBackText(View container) {
        TextView backTextView = findTextView(style, container);
        if (backTextView != null) {
            backTextView.setText(backText);
        }
    }

    /**
     * Returns null when no style was parsed, so the label keeps the layout's own text.
     */
    private TextView findTextView(int configStyle, View container) {

        if (container == null) {
            return null;
        }
        if (configStyle == -1) {
            return null;
        }

        if (provider != null) {
            return provider.findTextView(configStyle, container);
        }
        return null;
    }

    /**
     * Opens backUrl with ACTION_VIEW, limited to packageName. A failure such as no matching
     * activity is logged and not rethrown.
     */
    private void openBackUrl(Activity activity) {

        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(backUrl)) {
            return;
        }
        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(backUrl));
            intent.setPackage(packageName);
            activity.startActivity(intent);
        } catch (Exception exception) {
            Logger.getInstance().error("NavUtils", "dealclick error " + exception.getMessage());
        }
    }
}
