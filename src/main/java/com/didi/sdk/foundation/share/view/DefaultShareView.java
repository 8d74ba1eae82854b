package com.didi.sdk.foundation.share.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.didi.onekeyshare.ShareConfig;
import com.didi.onekeyshare.callback.ShareListeners;
import com.didi.onekeyshare.entity.SharePlatform;
import com.didi.sdk.foundation.share.R;
import com.didi.sdk.foundation.share.databinding.FKfShareDialogBinding;

import java.util.List;

/**
 * The share menu as a dialog at the bottom of the page: the platforms on one page of its pager,
 * and a cancel button.
 */
public class DefaultShareView implements ShareConfig.ShareView {

    @Override
    public void show(FragmentActivity activity, List<SharePlatform> platforms,
                     ShareListeners.ShareSingleListener onPick, ShareListeners.ShareDismissListener onDismiss) {
        FKfShareDialogBinding binding = FKfShareDialogBinding.inflate(activity.getLayoutInflater());
        open(activity, binding.getRoot(), binding.viewPager, platforms, onPick, onDismiss, binding.shareCancelButton);
    }

    /** Shows the dialog of the root view; each closer view closes it without a pick. */
    protected void open(FragmentActivity activity, View root, ViewPager pager, List<SharePlatform> platforms,
                        ShareListeners.ShareSingleListener onPick, ShareListeners.ShareDismissListener onDismiss,
                        View... closers) {
        Dialog dialog = new Dialog(activity);
        LinearLayout page = new LinearLayout(activity);
        page.setGravity(Gravity.CENTER);
        if (platforms != null) {
            for (SharePlatform platform : platforms) {
                TextView item = new TextView(activity);
                item.setText(nameOf(platform));
                item.setPadding(24, 24, 24, 24);
                item.setOnClickListener(v -> {
                    dialog.dismiss();
                    onPick.onResult(platform);
                });
                page.addView(item);
            }
        }
        pager.setAdapter(new OnePageAdapter(page));
        for (View closer : closers) {
            closer.setOnClickListener(v -> {
                dialog.dismiss();
                if (onDismiss != null) {
                    onDismiss.onDismiss();
                }
            });
        }
        dialog.setOnCancelListener(d -> {
            if (onDismiss != null) {
                onDismiss.onDismiss();
            }
        });
        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        dialog.show();
    }

    private static int nameOf(SharePlatform platform) {
        switch (platform) {
            case WXMOMENTS_PLATFORM:
                return R.string.share_platform_wechat_moments;
            case ALIPAY_FRIEND_PLAFORM:
                return R.string.share_platform_alipay_friend;
            case ALIPAY_CIRCLE_PLAFORM:
                return R.string.share_platform_alipay_circle;
            default:
                return R.string.share_platform_wechat;
        }
    }

    private static final class OnePageAdapter extends PagerAdapter {
        private final View page;

        OnePageAdapter(View page) {
            this.page = page;
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
