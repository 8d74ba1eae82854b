package com.didi.unifylogin.hundredthirtysixkfhbxuvo;

import android.content.Context;
import android.text.TextUtils;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.presenter.BaseLoginPresenter;
import com.didi.unifylogin.base.config.NetConfigHolder;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.NetOptions;
import com.didi.unifylogin.base.net.pojo.request.SimpleParam;
import com.didi.unifylogin.base.net.pojo.response.IdentityStatusResponse;
import com.didi.unifylogin.base.view.BaseView;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.CertificationLauncher;
import com.didi.unifylogin.utils.LogUtils;
import com.didi.unifylogin.utils.callback.RpcCallback;

public class IdentityCertificationPresenter extends BaseLoginPresenter<BaseView> implements Contract.TicketView {

    private long lastOpenTime = 0;

    public IdentityCertificationPresenter(BaseView ticketView, Context context) {
        super(ticketView, context);
    }

    @Override
    public void openCertification(String url) {
        if (TextUtils.isEmpty(url)) {
            view.showError(R.string.login_unify_net_error);
            LogUtils.log(tag + "openCertification() url is empty");
        } else {
            //注意防抖
            if (System.currentTimeMillis() - lastOpenTime < 500) {
                return;
            }
            // The time is recorded only for calls that pass the check, so the 500 ms window counts
            // from the last real opening.
            lastOpenTime = System.currentTimeMillis();
            // Falls back to "zh" when no net options exist; a longer language tag is cut to its
            // first two letters, e.g. "en-US" becomes "en".
            String language = "zh";
            NetOptions options = NetConfigHolder.getInstance();
            if (options != null) {
                language = options.getLanguage();
                if (!TextUtils.isEmpty(language) && language.length() > 2)
                    language = language.substring(0, 2);
            }
            CertificationLauncher.start(view.getHostActivity(),
                    url, LoginStore.getInstance().getToken(), language, state.getCode());
        }
    }

    @Override
    public void checkIdentityStatus() {
        view.setError(null);
        SimpleParam param = new SimpleParam(context, getSceneCode())
                .setToken(LoginStore.getInstance().getToken());
        LoginModel.getInstance(context).getIdentityStatus(param, new RpcCallback<IdentityStatusResponse>(view) {
            @Override
            protected boolean onResponse(IdentityStatusResponse response) {
                // Certification starts only for errno 0 with status 0; any other status counts as
                // handled, while a nonzero errno returns false to the callback.
                if (response.errno == 0) {
                    if (response.status == 0) {
                        startCertification();
                    }
                    return true;
                }
                return false;
            }
        });
    }
}
