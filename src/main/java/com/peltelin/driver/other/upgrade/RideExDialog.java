/*
 * A general dialog with up to two buttons, built on one fixed layout. The constructor inflates the
 * layout and hides the title, icon and icon-title areas, and callers reveal parts through the
 * setters. The title setter shows the title row; each button setter sets the text, shows the
 * button and attaches the given listener or a default dismiss; setContentLayout adds a custom view
 * to the content area. Full width is applied in onStart, so setFullWidth must be called before the
 * dialog is shown.
 */
package com.peltelin.driver.other.upgrade;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltelin.driver.R;
import com.didi.sdk.tools.utils.ScreenUtils;

public class RideExDialog extends Dialog {
    protected Button submitButton;
    protected Button cancelButton;
    protected View buttonSeparator;
    protected View icon;
    /**
     * Read only in onStart, so a change takes effect at the next start.
     */
    private boolean fullWidth;
    private RelativeLayout contentLayout;
    /**
     * layout_title
     */
    private View titleLayout;
    private TextView titleText;
    private View iconTitleBg;
    private ImageView iconTitle;
    private FrameLayout iconTitleLayout;
    private LinearLayout msgLayout;
    private ImageView titleBg;

    public RideExDialog(Context context) {
        super(context, R.style.Dialog);
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Replaces the style's width with the screen width; for example, a 1080-pixel screen gives
        // a 1080-pixel-wide dialog.
        if (fullWidth) {
            WindowManager.LayoutParams p = getWindow().getAttributes();
            p.width = ScreenUtils.getScreenWidth();
            getWindow().setAttributes(p);
        }
    }

    private void initViews() {
        // Every findViewById below depends on this layout being set first.
        super.setContentView(R.layout.hh_main_driver_sdk_ride_ex_dialog_layout);

        titleLayout = findViewById(R.id.layout_title);
        // The title, icon and icon-title areas start hidden; within this class only setTitleText
        // shows the title again.
        titleLayout.setVisibility(View.GONE);
        titleText = findViewById(R.id.title_tv);

        icon = findViewById(R.id.ivIcon);
        icon.setVisibility(View.GONE);

        iconTitle = findViewById(R.id.ivIconTitle);
        iconTitleLayout = findViewById(R.id.iconTitleLayout);
        iconTitleLayout.setVisibility(View.GONE);
        iconTitleBg = findViewById(R.id.iconTitlebg);
        msgLayout = findViewById(R.id.msg_layout);
        contentLayout = findViewById(R.id.layout_content);
        buttonSeparator = findViewById(R.id.item_btn_sep);

        titleBg = findViewById(R.id.imgTitleBg);
        submitButton = findViewById(R.id.submit_btn);
        cancelButton = findViewById(R.id.cancel_btn);
    }

    public void setTitleText(int resId) {
        setTitleText(getContext().getString(resId));
    }

    /**
     * Any string, even an empty one, makes the title row visible.
     */
    public void setTitleText(String title) {
        titleLayout.setVisibility(View.VISIBLE);
        titleText.setText(title);
    }

    public void setSubmitButton(String text, final View.OnClickListener onClickListener) {
        submitButton.setText(text);
        submitButton.setVisibility(View.VISIBLE);
        // A null listener falls back to a plain dismiss, so the button at least closes the dialog.
        if (onClickListener != null) {
            submitButton.setOnClickListener(onClickListener);
        } else {
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    public void setSubmitButton(int textId, final View.OnClickListener onClickListener) {
        setSubmitButton(getContext().getString(textId), onClickListener);
    }

    public void setCancelButton(String text, final View.OnClickListener onClickListener) {
        cancelButton.setText(text);
        cancelButton.setVisibility(View.VISIBLE);
        buttonSeparator.setVisibility(View.VISIBLE);
        // Once a cancel button is shown, the submit button switches to its paired background
        // drawable, and nothing here switches it back.
        submitButton.setBackgroundResource(R.drawable.hh_main_driver_sdk_dialog_button_ok_selector);
        if (onClickListener != null) {
            cancelButton.setOnClickListener(onClickListener);
        } else {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    public void setCancelButton(int textId, final View.OnClickListener onClickListener) {
        setCancelButton(getContext().getString(textId), onClickListener);
    }

    /**
     * A view that already has a parent is detached first, because addView throws otherwise. Only
     * that view is removed from its old parent; its siblings stay.
     */
    public void setContentLayout(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each call adds another child without removing earlier ones, so calling it twice stacks
        // both views.
        contentLayout.addView(view, layoutParams);
    }

    public void setContentLayout(int resId) {
        // Inflating without a parent drops the XML root's layout params; setContentLayout replaces
        // them with match-width, wrap-height params.
        View view = getLayoutInflater().inflate(resId, null);
        setContentLayout(view);
    }

    public void setFullWidth(boolean fullWidth) {
        this.fullWidth = fullWidth;
    }

    /**
     * Sets cancelability, then shows, as LoadingDialog does; exceptions are printed and swallowed.
     */
    public void show(boolean isCancelable) {
        try {
            this.setCancelable(isCancelable);
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The icon-title area stays hidden unless a caller makes it visible through this reference.
     */
    public FrameLayout getIconTitleLayout() {
        return iconTitleLayout;
    }

    public LinearLayout getMsgLayout() {
        return msgLayout;
    }

    public ImageView getTitleBg() {
        return titleBg;
    }
}
