package com.didi.unifylogin.hundredthirtysixkfhbxuvo;

import android.content.Context;
import android.text.TextUtils;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.pojo.request.SetEmailParam;
import com.didi.unifylogin.base.net.pojo.response.SetEmailResponse;
import com.didi.unifylogin.base.presenter.BaseLoginPresenter;
import com.didi.unifylogin.store.UserSession;
import com.didi.unifylogin.utils.TrackEvent;
import com.didi.unifylogin.view.hundredthirtysixqveafzck.PromoView;

import java.io.IOException;

/**
 * Presenter that binds an email address to the session account and may show a promo.
 */
public class SetEmailPresenter extends BaseLoginPresenter<PromoView> implements LoginContract.AccountView {

    public SetEmailPresenter(PromoView view, Context context) {
        super(view, context);
    }

    @Override
    public void showAccountList() {
        view.setError(null);

        // Promo title and button are sent from the view along with the email and message.
        SetEmailParam param = new SetEmailParam(context, getTag())
                .setToken(UserSession.getInstance().getToken())
                .setEmail(view.getEmail())
                .setMessage(view.getMessage())
                .setPromoTitle(view.getPromoTitle())
                .setPromoButton(view.getPromoButton());

        LoginModel.getInstance(context).execute(param, new com.didichuxing.foundation.rpc.hundredthirtysixrcluprusf.hundredthirtysixqveafzck_2() {
            @Override
            public void onSuccess(Object o) {

                handleResponse((SetEmailResponse) o);
            }

            @Override
            public void onFailure(IOException failure) {
                view.hideLoading();
                view.showError(context.getResources().getString(R.string.login_unify_net_error));
            }

            public void handleResponse(SetEmailResponse response) {
                // A null response would throw here, since the switch reads errno without a check.
                switch (response.errno) {
                    case 0:
                        // On success loading is left to the next step; only the other branches
                        // hide it.
                        UserSession.getInstance().saveEmail(response.email);
                        goNext();
                        break;

                    // 41029 still saves the returned email, then shows the promo if one came back,
                    // otherwise the error.
                    case 41029:
                        UserSession.getInstance().saveEmail(response.email);
                        view.hideLoading();
                        if (response.promoConfig != null) {
                            view.showPromo(response.promoConfig);
                        } else {
                            view.showError(TextUtils.isEmpty(response.error) ? context.getResources().getString(R.string.login_unify_net_error) : response.error);
                        }
                        break;

                    default:
                        view.hideLoading();
                        // 51002 is handled like any error but also fires a tracking event first.
                        if (response.errno == 51002) {
                            new TrackEvent("tone_p_x_email_reg").track();
                        }

                        view.showError(TextUtils.isEmpty(response.error) ? context.getResources().getString(R.string.login_unify_net_error) : response.error);
                        break;
                }
            }
        });
    }
}
