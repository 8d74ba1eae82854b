package com.didi.sdk.business.core.msg.msgbox.view.widgets.refresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.didi.sdk.business.core.msg.R;
import com.didi.sdk.business.core.msg.databinding.RefreshHeaderBinding;

/** The list's pull-to-refresh header: a spinner and a word that follows the pull. */
public class DefaultRefreshHeader extends FrameLayout {
    private final RefreshHeaderBinding binding;

    public DefaultRefreshHeader(Context context) {
        super(context);
        binding = RefreshHeaderBinding.inflate(LayoutInflater.from(context), this, true);
        onReset();
    }

    /** Pulled, not yet far enough to refresh. */
    void onPull(boolean farEnough) {
        binding.refreshHeaderTv.setText(farEnough ? R.string.hh_msg_refresh_release : R.string.hh_msg_refresh_pull);
    }

    void onRefreshBegin() {
        binding.refreshHeaderTv.setText(R.string.hh_msg_refresh_loading);
        binding.refreshHeaderIcon.startLoading();
    }

    void onReset() {
        binding.refreshHeaderIcon.stopLoading();
        binding.refreshHeaderTv.setText(R.string.hh_msg_refresh_pull);
    }
}
