package com.didi.sdk.foundation.share.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.didi.sdk.business.api.ShareServiceProvider;
import com.didi.sdk.foundation.share.R;
import com.didi.sdk.foundation.share.databinding.HhShareDialogJumpOtherAppInterceptBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Tells the driver that another app is about to open; cancelling tells the caller. */
public final class JumpThirdPlatformDialog {

    private JumpThirdPlatformDialog() {
    }

    public static Dialog show(Context context, ShareServiceProvider.JumpThirdPlatform thirdPlatform, Function0<Unit> canceled) {
        HhShareDialogJumpOtherAppInterceptBinding binding =
                HhShareDialogJumpOtherAppInterceptBinding.inflate(LayoutInflater.from(context));
        binding.title.setText(R.string.share_jump_other_app_title);
        Dialog dialog = new Dialog(context);
        binding.cancelButton.setOnClickListener(v -> {
            dialog.dismiss();
            if (canceled != null) {
                canceled.invoke();
            }
        });
        dialog.setContentView(binding.getRoot());
        dialog.show();
        return dialog;
    }
}
