/*
 * Submits an email-registration form for a PromoView and turns the reply into navigation, a promo
 * dialog or an error message. showAccountList builds the request from the view's fields and the
 * LoginStore token. The callback's handleResponse chooses the outcome and stores the returned
 * email in LoginStore for errno 0 and 41029.
 */
package com.didi.unifylogin.hundredthirtysixkfhbxuvo;

import android.content.Context;
import android.text.TextUtils;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.pojo.request.SetEmailParam;
import com.didi.unifylogin.base.net.pojo.response.SetEmailResponse;
import com.didi.unifylogin.base.hundredthirtysixkfhbxuvo.BasePresenter;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.EventTracker;
import com.didichuxing.foundation.rpc.RpcService;
import com.didi.unifylogin.view.hundredthirtysixqveafzck.PromoView;

import java.io.IOException;

public class SetEmailPresenter extends BasePresenter<PromoView> implements Contract.InfoPresenter {

    public SetEmailPresenter(PromoView view, Context context) {
        super(view, context);
    }

    @Override
    public void showAccountList() {
        view.setError(null);

        // The email (the view's promo title) and invitation code (its promo button) are sent
        // along with the first and last name (its message).
        SetEmailParam param = new SetEmailParam(context, getSceneCode())
                .setToken(LoginStore.getInstance().getToken())
                .setName(view.getFirstName())
                .setLastName(view.getMessage())
                .setEmail(view.getPromoTitle())
                .setInviteCode(view.getPromoButton());

        // The success result is cast straight to SetEmailResponse; network failures go to
        // onFailure and show the generic network error.
        LoginModel.getInstance(context).request(param, new RpcService.Callback() {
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
                // A null response is shown as a network error before the switch reads errno.
                if (response == null) {
                    view.hideLoading();
                    view.showError(context.getResources().getString(R.string.login_unify_net_error));
                    return;
                }
                switch (response.errno) {
                    // On success the email is saved and goNext moves on without hiding loading
                    // here.
                    case 0:
                        LoginStore.getInstance().setEmail(response.email);
                        goNext();
                        break;

                    // 41029 also saves the email. It then shows the promo dialog when a config
                    // came back, or otherwise an error message.
                    case 41029:
                        LoginStore.getInstance().setEmail(response.email);
                        view.hideLoading();
                        if (response.promoConfig != null) {
                            view.showPromoDialog(response.promoConfig);
                        } else {
                            view.showError(TextUtils.isEmpty(response.error) ? context.getResources().getString(R.string.login_unify_net_error) : response.error);
                        }
                        break;

                    // Every other errno hides loading and shows the server error, or the
                    // network-error string when that is empty. Only 51002 also sends the email_reg
                    // event.
                    default:
                        view.hideLoading();
                        if (response.errno == 51002) {
                            new EventTracker("tone_p_x_email_reg").send();
                        }

                        view.showError(TextUtils.isEmpty(response.error) ? context.getResources().getString(R.string.login_unify_net_error) : response.error);
                        break;
                }
            }
        });
    }
}
