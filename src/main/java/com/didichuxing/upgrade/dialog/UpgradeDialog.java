/*
 * Built-in upgrade prompt: a dialog without a title bar whose views are inflated on first show
 * from the UpgradeInfo set beforehand, with a title, up to three message lines, an optional close
 * icon and one action button. The action button passes the config to the DialogCallback. A later
 * updateProgress swaps that button for a progress bar, until showInstallButton turns it back into
 * an install button. Forced upgrades make the dialog non-cancelable and keep it open, and release
 * dismisses it and drops the context.
 */
package com.didichuxing.upgrade.dialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.didichuxing.upgrade.R;
import com.didichuxing.upgrade.config.UpgradeConfig;
import com.didichuxing.upgrade.model.UpgradeInfo;
import com.didichuxing.upgrade.util.DeviceUtils;
import com.didichuxing.upgrade.util.FileUtils;

public class UpgradeDialog extends Dialog implements DialogView {
    private static final String TAG = "UpgradeSDK_Dialog";
    /**
     * Cleared by release; the string lookups in updateProgress and showInstallButton need it to be
     * set.
     */
    private Context context;
    private TextView titleView;
    private LinearLayout msgRoot;
    private ImageView ignoreButton;
    private Button oneButton;
    private UpgradeInfo config;
    private UpgradeDialog.DialogCallback callback;
    private FrameLayout progressLayout;
    private TextView progressText;
    private ProgressBar progressBar;

    public UpgradeDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Feature 1 (FEATURE_NO_TITLE) has to be requested before the content view is set.
        this.requestWindowFeature(1);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_mas_upgrade_dialog);
        this.setCanceledOnTouchOutside(false);
        // initViews reads config, so setConfig must be called before the first show, which is when
        // onCreate runs.
        this.initViews();
    }

    @Override
    public void setConfig(UpgradeInfo info) {
        this.config = info;
        // A forced upgrade cannot be closed with the back key.
        this.setCancelable(!info.forceUpgrade);
    }

    @Override
    public void showDialog() {
        // Returns silently for a null or Application context or a finishing Activity, so
        // isDialogVisible can still be false afterwards.
        if (this.context != null) {
            if (this.context instanceof Application) {
                return;
            }

            if (this.context instanceof Activity && ((Activity) this.context).isFinishing()) {
                return;
            }

            this.show();
        }

    }

    @Override
    public boolean isDialogVisible() {
        return this.isShowing();
    }

    @Override
    public void setCallback(UpgradeDialog.DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void release() {
        // Once the context is cleared, showDialog on this instance does nothing.
        this.dismiss();
        if (this.context != null) {
            this.context = null;
        }

    }

    @Override
    public void updateProgress(int progress) {
        // Progress replaces the action button; both visibility changes happen even for an
        // out-of-range value, which only skips the text and bar update.
        this.progressLayout.setVisibility(View.VISIBLE);
        this.oneButton.setVisibility(View.GONE);
        if (progress >= 0 && progress <= 100) {
            // For example, 42 is passed as the argument "42%" to the download_progress_tv format
            // string.
            String text = this.context.getString(R.string.download_progress_tv, progress + "%");
            this.progressText.setText(text);
            this.progressBar.setProgress(progress);
        }

    }

    @Override
    public void showInstallButton(boolean forceUpgrade, final String apkPath) {
        // Both branches show an install button that launches the installer for apkPath; only when
        // neither forceUpgrade nor keepDialog is set does a tap also dismiss the dialog.
        if (forceUpgrade || UpgradeConfig.keepDialog) {
            this.progressLayout.setVisibility(View.GONE);
            this.oneButton.setVisibility(View.VISIBLE);
            this.oneButton.setText(this.context.getString(R.string.go_to_install));
            this.oneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FileUtils.installApk(UpgradeDialog.this.context, apkPath);
                }
            });
        } else {
            this.progressLayout.setVisibility(View.GONE);
            this.oneButton.setVisibility(View.VISIBLE);
            this.oneButton.setText(this.context.getString(R.string.go_to_install));
            this.oneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FileUtils.installApk(UpgradeDialog.this.context, apkPath);
                    UpgradeDialog.this.dismiss();
                }
            });
        }

    }

    @Override
    public void show() {
        super.show();
        Window window = this.getWindow();
        if (window != null) {
            // Dialog width as a fraction of the screen width, kept within bounds
            if (UpgradeConfig.timeoutSeconds <= 0.0D) {
                UpgradeConfig.timeoutSeconds = 0.712D;
            } else if (UpgradeConfig.timeoutSeconds >= 0.88D) {
                UpgradeConfig.timeoutSeconds = 0.88D;
            }

            double widthRatio = UpgradeConfig.timeoutSeconds;
            // On a screen 1080 pixels wide, the default 0.712 gives 768.96, truncated to 768
            // pixels; the height follows the content.
            window.setLayout((int) ((double) DeviceUtils.getScreenWidth() * widthRatio), WindowManager.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.dimAmount = 0.4F;
            // Flag 2 is FLAG_DIM_BEHIND, which makes dimAmount take effect.
            attributes.flags |= 2;
            window.setAttributes(attributes);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        // The callback's release hook fires on each show, after the window is configured.
        if (this.callback != null) {
            this.callback.release();
        }

    }

    private void initViews() {
        this.titleView = (TextView) this.findViewById(R.id.tv_upgrade_title);
        this.titleView.setText(this.config.title);
        this.msgRoot = (LinearLayout) this.findViewById(R.id.ll_msg_root);
        this.addMessages(this.msgRoot, this.config.noticeLayout);
        this.ignoreButton = (ImageView) this.findViewById(R.id.iv_upgrade_btn_ignore);
        // Only non-forced upgrades offer the close icon; tapping it calls callback.showDialog and
        // then releases the dialog.
        this.ignoreButton.setVisibility(this.config.forceUpgrade ? View.GONE : View.VISIBLE);
        this.ignoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UpgradeDialog.this.callback != null) {
                    UpgradeDialog.this.callback.showDialog();
                }

                UpgradeDialog.this.release();
            }
        });
        this.oneButton = (Button) this.findViewById(R.id.btn_upgrade_one_btn);
        this.oneButton.setVisibility(View.VISIBLE);
        this.oneButton.setText(this.config.btnView);
        this.oneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UpgradeDialog.this.callback != null) {
                    UpgradeDialog.this.callback.setConfig(UpgradeDialog.this.config);
                }

                // A forced upgrade or keepDialog leaves the dialog up, so updateProgress can show
                // download progress in it.
                if (!UpgradeDialog.this.config.forceUpgrade && !UpgradeConfig.keepDialog) {
                    UpgradeDialog.this.release();
                }

            }
        });
        this.progressLayout = (FrameLayout) this.findViewById(R.id.fl_progress);
        this.progressLayout.setVisibility(View.GONE);
        this.progressText = (TextView) this.findViewById(R.id.tv_progress);
        this.progressBar = (ProgressBar) this.findViewById(R.id.pb_progress);
    }

    @Override
    public void hide() {
        super.hide();
        if (this.callback != null) {
            // Hiding the dialog notifies the callback through its dismiss hook.
            this.callback.dismiss();
        }

    }

    // Messages are separated by '|'; at most three lines are shown
    private void addMessages(ViewGroup group, String messages) {
        // A null group or null or empty text adds nothing.
        if (group != null && !TextUtils.isEmpty(messages)) {
            // The character class makes '|' literal instead of regex alternation; split drops
            // trailing empty pieces, so "a||" yields one line.
            String[] parts = messages.split("[|]");
            String[] lines = parts;
            int length = parts.length;

            // The condition i <= 2 caps the output at three lines: "a|b|c|d" shows a, b and c.
            for (int i = 0; i < length && i <= 2; ++i) {
                String line = lines[i];
                // Inflated without a parent, so the layout attributes on the item's root are not
                // applied.
                View item = LayoutInflater.from(group.getContext()).inflate(R.layout.layout_mas_upgrade_msg_item, (ViewGroup) null);
                TextView msgView = (TextView) item.findViewById(R.id.tv_upgrade_msg);
                msgView.setText(line);
                group.addView(item);
            }

        }
    }

    /**
     * Hooks that UpgradeDialog calls: release on each show, setConfig from the action button,
     * showDialog from the close icon and dismiss on hide.
     */
    public interface DialogCallback {
        void showDialog();

        void setConfig(UpgradeInfo info);

        void release();

        void dismiss();
    }
}
