/*
 * Bottom dialog whose texts, custom view, buttons, background and listeners come from a Params
 * object, which a Builder fills and hands over through setParams. initView applies the rounded
 * background, looks up the child views by id and then calls bindData, which copies each non-empty
 * value into its view. A button is hidden when its text is empty. When a shown button is clicked,
 * the dialog dismisses first if that button's visible flag is true, then calls the caller's
 * listener. onDismiss forwards to the optional dismiss listener.
 */
package com.didi.sdk.kf;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.sdk.base.privatelib.R;
import com.didi.sdk.view.BaseDialog;

/**
 * 从底部弹出、可放置自定义view的dialog
 */
public class KFBottomContainerDialog extends BaseDialog {

    /**
     * Selects which rounded-top drawable initView puts on the root view.
     */
    public enum BackgroundEnum {
        WHITE,// 背景色为白色圆角
        F5F5F5 // 背景色为灰色圆角
    }

    @Override
    protected int getLayoutId() {
        return R.layout.kf_bottom_container_dialog;
    }

    @Override
    protected void initView() {
        try {
            // Only the two enum constants set a drawable. An IllegalStateException raised while
            // fetching it is printed and skipped, so the view lookups below still run.
            switch (params.background) {
                case WHITE:
                    rootView.setBackground(
                            this.getResources()
                                    .getDrawable(R.drawable.kf_bg_white_top_corner_16dp));
                    break;
                case F5F5F5:
                    rootView.setBackground(
                            this.getResources()
                                    .getDrawable(R.drawable.kf_bg_f5f5f5_top_corner_16dp));
                    break;
                default:
                    break;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        titleView = rootView.findViewById(R.id.dialog_title);
        // Line limits come from Params, where both default to 2.
        titleView.setMaxLines(params.titleMaxLines);
        contentView = rootView.findViewById(R.id.dialog_content);
        titleTagView = rootView.findViewById(R.id.dialog_title_tag);
        subtitleView = rootView.findViewById(R.id.dialog_subtitle);
        subtitleView.setMaxLines(params.subtitleMaxLines);
        container = rootView.findViewById(R.id.dialog_container);
        leftButton = rootView.findViewById(R.id.dialog_btn_left);
        rightButton = rootView.findViewById(R.id.dialog_btn_right);
        // The close icon always dismisses, then notifies the optional close listener.
        rootView.findViewById(R.id.dialog_close).setOnClickListener(this::onCloseClick);
        // bindData writes into every view found above without null checks, so the lookups must
        // come first.
        bindData();
    }

    private void onCloseClick(View v) {
        dismiss();
        if (null != params.closeListener) {
            params.closeListener.onClick(v);
        }
    }

    /**
     * Null or empty texts leave their view untouched. Subtitle, tag and content are made visible
     * only when given text, while the title is only written.
     */
    private void bindData() {
        if (params == null) {
            return;
        }

        if (!TextUtils.isEmpty(params.title)) {
            titleView.setText(params.title);
        }
        if (!TextUtils.isEmpty(params.subtitle)) {
            subtitleView.setText(params.subtitle);
            subtitleView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(params.titleTag)) {
            titleTagView.setText(params.titleTag);
            titleTagView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(params.content)) {
            contentView.setText(params.content);
            contentView.setVisibility(View.VISIBLE);
        }
        if (params.customView != null) {
            // Clearing first keeps a single custom view in the container if binding runs again.
            container.removeAllViews();
            // A view can have only one parent, and addView throws if it already has one, so the
            // custom view is detached from any earlier parent first.
            ViewGroup parent = (ViewGroup) params.customView.getParent();
            if (parent != null) {
                parent.removeView(params.customView);
            }
            // Without explicit layout params, the view fills the width and wraps its height.
            FrameLayout.LayoutParams layoutParams =
                    params.contentLayoutParams != null
                            ? params.contentLayoutParams
                            : new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT);
            container.addView(params.customView, layoutParams);
        }

        // The visible flags are passed as the cancelable argument. They decide whether a click
        // dismisses the dialog, while visibility follows only from whether the text is empty.
        bindButton(leftButton, params.leftButtonText, params.leftButtonListener, params.leftButtonVisible);
        bindButton(rightButton, params.rightButtonText, params.rightButtonListener, params.rightButtonVisible);
    }

    /**
     * Variant whose clicks always dismiss before calling the listener.
     */
    private void bindButton(Button button, String text, View.OnClickListener listener) {
        bindButton(button, text, listener, true);
    }

    /**
     * Empty or null text hides the button with GONE so it takes no space. The click handler is
     * attached only to shown buttons.
     */
    private void bindButton(Button button, String text, View.OnClickListener listener, Boolean cancelable) {
        if (TextUtils.isEmpty(text)) {
            button.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.VISIBLE);
            button.setText(text);
            button.setOnClickListener(v -> onButtonClick(cancelable, listener, v));
        }
    }

    /**
     * Dismissal is requested before the caller's listener runs.
     */
    private void onButtonClick(Boolean cancelable, View.OnClickListener listener, View v) {
        if (cancelable) {
            dismiss();
        }
        if (null != listener) {
            listener.onClick(v);
        }
    }

    /**
     * The base handling runs first, then the caller's optional dismiss listener.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (params.dismissListener != null) {
            params.dismissListener.onDismiss(dialog);
        }
    }

    /**
     * Must be called before initView, which reads these params. The object is kept by reference,
     * so later changes made through the same Builder still reach the dialog.
     */
    public void setParams(KFBottomContainerDialog.Params params) {
        this.params = params;
    }

    private TextView titleView;
    private TextView contentView;
    private TextView titleTagView;
    private TextView subtitleView;
    private FrameLayout container;

    private Button leftButton;
    private Button rightButton;
    private Params params;

    /**
     * Unset fields stay null. bindData reads null text as "leave as laid out" for title, subtitle,
     * tag and content, and as "hide" for buttons. A null listener means no callback.
     */
    public static class Params {
        public CharSequence title;
        public CharSequence subtitle;
        public String titleTag;
        public CharSequence content;
        public View customView;
        public FrameLayout.LayoutParams contentLayoutParams;

        public String leftButtonText;
        public View.OnClickListener leftButtonListener;
        public String rightButtonText;
        public View.OnClickListener rightButtonListener;

        public View.OnClickListener closeListener;

        public DialogInterface.OnDismissListener dismissListener;

        /**
         * These flags do not control visibility. bindButton receives them as whether a click
         * dismisses the dialog, and they default to true.
         */
        public Boolean leftButtonVisible = true;
        public Boolean rightButtonVisible = true;

        /**
         * Defaults to the white rounded background.
         */
        public BackgroundEnum background = BackgroundEnum.WHITE;

        public int titleMaxLines = 2;
        public  int subtitleMaxLines = 2;
    }

    /**
     * Each setter writes into one shared Params and returns the builder for chaining. build hands
     * that same object to each new dialog, so two dialogs built from one Builder share their
     * Params.
     */
    public static class Builder {
        private Params params = new Params();

        public Builder title(CharSequence title) {
            params.title = title;
            return this;
        }

        public Builder subtitle(CharSequence subtitle) {
            params.subtitle = subtitle;
            return this;
        }

        public Builder titleTag(String titleTag) {
            params.titleTag = titleTag;
            return this;
        }

        public Builder content(CharSequence content) {
            params.content = content;
            return this;
        }

        public Builder leftButton(String text, View.OnClickListener listener) {
            params.leftButtonText = text;
            params.leftButtonListener = listener;
            return this;
        }

        public Builder rightButton(String text, View.OnClickListener listener) {
            params.rightButtonText = text;
            params.rightButtonListener = listener;
            return this;
        }

        /**
         * Passes null layout params, so bindData falls back to match-parent width and wrap-content
         * height.
         */
        public Builder customView(View customView) {
            return customView(customView, null);
        }

        public Builder customView(
                View customView, FrameLayout.LayoutParams contentLayoutParams) {
            params.customView = customView;
            params.contentLayoutParams = contentLayoutParams;
            return this;
        }

        public Builder closeListener(View.OnClickListener listener) {
            params.closeListener = listener;
            return this;
        }

        public Builder dismissListener(DialogInterface.OnDismissListener listener) {
            params.dismissListener = listener;
            return this;
        }

        public Builder leftButtonVisible(Boolean visible) {
            params.leftButtonVisible = visible;
            return this;
        }

        public Builder rightButtonVisible(Boolean visible) {
            params.rightButtonVisible = visible;
            return this;
        }

        /**
         * The argument named visible is the background choice between the two rounded drawables.
         */
        public Builder background(BackgroundEnum visible) {
            params.background = visible;
            return this;
        }

        public Builder titleMaxLines(int lines) {
            params.titleMaxLines = lines;
            return this;
        }

        public Builder subtitleMaxLines(int lines) {
            params.subtitleMaxLines = lines;
            return this;
        }


        public KFBottomContainerDialog build() {
            KFBottomContainerDialog dlg = new KFBottomContainerDialog();
            dlg.setParams(params);
            return dlg;
        }
    }
}
