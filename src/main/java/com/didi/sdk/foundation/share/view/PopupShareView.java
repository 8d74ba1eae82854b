package com.didi.sdk.foundation.share.view;

import androidx.fragment.app.FragmentActivity;

import com.didi.onekeyshare.callback.ShareListeners;
import com.didi.onekeyshare.entity.SharePlatform;
import com.didi.sdk.foundation.share.databinding.ImgShareDialogBinding;

import java.util.List;

/** The share menu popped up over the page, with a close button besides the cancel one. */
public class PopupShareView extends DefaultShareView {

    @Override
    public void show(FragmentActivity activity, List<SharePlatform> platforms,
                     ShareListeners.ShareSingleListener onPick, ShareListeners.ShareDismissListener onDismiss) {
        ImgShareDialogBinding binding = ImgShareDialogBinding.inflate(activity.getLayoutInflater());
        open(activity, binding.getRoot(), binding.viewPager, platforms, onPick, onDismiss,
                binding.shareCancelButton, binding.shutImg);
    }
}
