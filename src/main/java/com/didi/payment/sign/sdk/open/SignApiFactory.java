package com.didi.payment.sign.sdk.open;

import android.app.Activity;
import android.content.Context;

import com.didi.payment.sign.R;
import com.didi.payment.sign.sdk.open.callback.SignCallback;

import com.didi.payment.sign.sdk.open.callback.SignStatusCallback;
import com.didi.payment.sign.sdk.open.param.CancelSignParam;
import com.didi.payment.sign.sdk.open.param.QuerySignStatusParam;
import com.didi.payment.sign.sdk.open.param.SignParam;
import com.didi.payment.sign.sdk.sign.ISignChannel;
import com.didi.payment.sign.sdk.sign.RecordResult2;
import com.didi.payment.sign.sdk.sign.SignManager;
import com.didi.sdk.business.api.SimpleActivityLifecycleCallbacks;

/**
 * The sign kit's open calls: a status query asks the pay server through the sign manager's status poll, a
 * cancel through its cancel; a sign goes to the channel, which hears of the page's returns until it is gone.
 */
public final class SignApiFactory {
    private static final ISignApi SIGN_API = new ISignApi() {
        @Override
        public void querySignStatus(Context context, QuerySignStatusParam param, final SignStatusCallback callback) {
            new SignManager(context).poll(param.channelId, param.cmbParam,
                    (code, msg, data) -> callback.onResult(code, msg == null ? "" : msg, data));
        }

        @Override
        public void sign(Activity activity, SignParam param, SignCallback callback, boolean keepPage) {
            ISignChannel channel = RecordResult2.create(activity,
                    param.upgradeChannelId == 0 ? param.channelId : param.upgradeChannelId);
            if (channel == null) {
                callback.onResult(-2, activity.getString(R.string.paymethod_dialog_sign_failed), null);
                callback.onSignFinished();
                return;
            }
            activity.getApplication().registerActivityLifecycleCallbacks(new PageWatch(activity, channel));
            channel.sign(param, callback);
        }

        @Override
        public void cancelSign(Context context, CancelSignParam param, final SignStatusCallback callback) {
            new SignManager(context).cancelSign(param.channelId,
                    (code, msg, data) -> callback.onResult(code, msg == null ? "" : msg, data));
        }
    };

    /** The signing page's returns (after it was left for the channel's app) and its end, told to the channel. */
    private static final class PageWatch extends SimpleActivityLifecycleCallbacks {
        private final Activity page;
        private final ISignChannel channel;
        private boolean paused;

        PageWatch(Activity page, ISignChannel channel) {
            this.page = page;
            this.channel = channel;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (activity == page) {
                paused = true;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (activity == page && paused) {
                paused = false;
                channel.onActivityResume();
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activity == page) {
                page.getApplication().unregisterActivityLifecycleCallbacks(this);
                channel.destroy();
            }
        }
    }

    private SignApiFactory() {
    }

    public static ISignApi createSignApi() {
        return SIGN_API;
    }

    public static ISignApi getSignApi() {
        return SIGN_API;
    }
}
