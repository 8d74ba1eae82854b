/*
 * The address kit's fast-frame base page: a title
 * bar (title, one text menu, a bottom line) over the page's content, an empty view in its place,
 * a progress dialog, the location fixes while the page is started, and the closing of every
 * address page at once; the view contract's toasts and alert (BaseView).
 */
package com.sdk.address.fastframe;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.LocationError;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends FragmentActivity implements BaseView {

    private static final String PROGRESS_TAG = "fast_frame_progress";
    /** Whether a map page shows the map kit's logo, and its left margin; this host shows none. */
    protected boolean isDisplayMapLogo = false;
    protected int logoLeft = 0;
    private static final List<BaseActivity> PAGES = new ArrayList<>();

    private View toolbar;
    private TextView titleView;
    private TextView menuView;
    private View toolbarLine;
    private LinearLayout rootLayout;
    private FrameLayout contentLayout;
    private TextView emptyView;

    private final DIDILocationListener locationListener = new DIDILocationListener() {
        @Override
        public void onLocationChanged(DIDILocation location) {
            handleLocationChanged(location);
        }

        @Override
        public void onLocationError(int errType, LocationError error) {
            handleLocationError(errType, error);
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {
        }
    };

    public abstract void loadContentView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PAGES.add(this);
        int barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout bar = new FrameLayout(this);
        titleView = new TextView(this);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.BLACK);
        bar.addView(titleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        menuView = new TextView(this);
        menuView.setPadding(barHeight / 3, 0, barHeight / 3, 0);
        menuView.setGravity(Gravity.CENTER);
        menuView.setVisibility(View.GONE);
        bar.addView(menuView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        toolbar = bar;
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));
        toolbarLine = new View(this);
        toolbarLine.setBackgroundColor(Color.LTGRAY);
        root.addView(toolbarLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        FrameLayout body = new FrameLayout(this);
        contentLayout = new FrameLayout(this);
        body.addView(contentLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView = new TextView(this);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setText("—");
        emptyView.setVisibility(View.GONE);
        body.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        rootLayout = root;
        super.setContentView(root);
    }

    @Override
    public void setContentView(int layoutResID) {
        contentLayout.removeAllViews();
        LayoutInflater.from(this).inflate(layoutResID, contentLayout, true);
    }

    @Override
    public void setContentView(View view) {
        contentLayout.removeAllViews();
        contentLayout.addView(view);
    }

    /** The whole page: the title bar over the content. */
    public ViewGroup getRootLayout() {
        return rootLayout;
    }

    public ViewGroup getContentLayout() {
        return contentLayout;
    }

    public void setToolbarVisibility(int visibility) {
        toolbar.setVisibility(visibility);
        toolbarLine.setVisibility(visibility);
    }

    public void setToolbarVisibility(boolean visible) {
        setToolbarVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setToolbarLineVisibility(int visibility) {
        toolbarLine.setVisibility(visibility);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        titleView.setText(title);
    }

    @Override
    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /** A null text takes the menu away. */
    public void setSingleMenu(String text, View.OnClickListener listener) {
        menuView.setText(text);
        menuView.setOnClickListener(listener);
        menuView.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    public void setSingleMenuColor(int color) {
        menuView.setTextColor(color);
    }

    public void showContentView() {
        contentLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    public void showEmptyView() {
        contentLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    public void showToastError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showToastError(String message, boolean isInCenter) {
        showToastError(message);
    }

    public void showToastErrorV2(String message) {
        showToastError(message);
    }

    public void showToastInfo(String message, boolean isInCenter) {
        showToast(message);
    }

    public void showToastInfo(String message) {
        showToast(message);
    }

    public void showToastComplete(String message, boolean isInCenter) {
        showToast(message);
    }

    public void showToastComplete(String message) {
        showToast(message);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog(String message, boolean cancelable) {
        showProgressDialogV2(message, cancelable);
    }

    public boolean inContentView() {
        return contentLayout.getVisibility() == View.VISIBLE;
    }

    /** A plain two-button alert; either button closes it. */
    public void showDialog(String title, String message, String button1Text, String button2Text) {
        if (isDestroy(this)) {
            return;
        }
        new android.app.AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setNegativeButton(button1Text, null).setPositiveButton(button2Text, null).show();
    }

    public void showProgressDialogV2(String message, boolean cancelable) {
        if (isDestroy(this) || getSupportFragmentManager().findFragmentByTag(PROGRESS_TAG) != null) {
            return;
        }
        FastFrameFragment dialog = new FastFrameFragment();
        dialog.setProgressMessage(message, cancelable);
        dialog.show(getSupportFragmentManager(), PROGRESS_TAG);
    }

    public void showProgressDialog(boolean cancelable) {
        showProgressDialogV2(getString(com.sdk.address.R.string.poi_one_address_fastframe_waiting), cancelable);
    }

    public void dismissProgressDialog() {
        dismissProgressDialogV2();
    }

    public void dismissProgressDialogV2() {
        androidx.fragment.app.Fragment dialog = getSupportFragmentManager().findFragmentByTag(PROGRESS_TAG);
        if (dialog instanceof FastFrameFragment) {
            ((FastFrameFragment) dialog).dismissAllowingStateLoss();
        }
    }

    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** Closes every address page still open, this one too. */
    public void finishAllSugActivity() {
        for (BaseActivity page : new ArrayList<>(PAGES)) {
            if (!page.isFinishing()) {
                page.finish();
            }
        }
    }

    protected void handleLocationChanged(DIDILocation location) {
    }

    protected void handleLocationError(int errNo, LocationError error) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        DIDILocationManager manager = DIDILocationManager.getInstance(this);
        manager.requestLocationUpdates(locationListener, manager.getDefaultLocationUpdateOption());
    }

    @Override
    protected void onStop() {
        DIDILocationManager.getInstance(this).removeLocationUpdates(locationListener);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        PAGES.remove(this);
        super.onDestroy();
    }
}
