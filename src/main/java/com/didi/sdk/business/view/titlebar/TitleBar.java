// The business view kit's title bar: lays out the common title bar layout (back button, centred
// title, right action) and handles the back click; with no back listener given, back goes to its
// activity's onBackPressed.
package com.didi.sdk.business.view.titlebar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.peltelin.driver.R;

public class TitleBar extends FrameLayout {
    private final View backView;
    private final TextView titleView;
    protected final TextView rightView;
    private View.OnClickListener backListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.hh_layout_common_titlebar, this, true);
        backView = findViewById(R.id.iv_titlebar_back);
        titleView = findViewById(R.id.tv_titlebar_title);
        rightView = findViewById(R.id.tv_titlebar_right);
        backView.setOnClickListener(v -> {
            if (backListener != null) {
                backListener.onClick(v);
                return;
            }
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.onBackPressed();
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** Title, back action (null: the activity's back), right action text and its click (hidden without text). */
    public void setTitle(String title, View.OnClickListener backAction, String rightText, View.OnClickListener rightAction) {
        setTitle(title);
        setOnBackClickListener(backAction);
        rightView.setText(rightText);
        rightView.setOnClickListener(rightAction);
        rightView.setVisibility(TextUtils.isEmpty(rightText) ? View.GONE : View.VISIBLE);
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        backListener = listener;
    }

    public void setBackVisible(boolean visible) {
        backView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
