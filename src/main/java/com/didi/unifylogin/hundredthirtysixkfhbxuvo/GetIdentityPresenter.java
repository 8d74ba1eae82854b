/*
 * Checks a phone number with the server before the flow moves on to entering a new phone. submit
 * copies the phone from the view into the shared messenger and sends it encrypted or plain,
 * depending on LoginApi. The callback turns the response into a state change, a dialog or an error
 * message. A successful check switches the presenter to STATE_NEW_PHONE, while errno 41009 shows a
 * dialog whose button closes the screen with RESULT_CANCELED.
 */
package com.didi.unifylogin.hundredthirtysixkfhbxuvo;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.didi.one.unifylogin.login.R;
import com.didi.sdk.util.StringUtil;
import com.didi.unifylogin.api.LoginApi;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.pojo.request.GetIdentityParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.hundredthirtysixkfhbxuvo.BasePresenter;
import com.didi.unifylogin.presenter.LoginContract;
import com.didi.unifylogin.utils.CryptoUtils;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.view.contract.GetIdentityView;
import com.didichuxing.foundation.rpc.callback.RpcCallback;

import java.io.IOException;

public class GetIdentityPresenter extends BasePresenter<GetIdentityView>
		implements LoginContract.Submitter {

	public GetIdentityPresenter(GetIdentityView view, Context context) {
		super(view, context);
	}

	@Override
	public void submit() {
		view.setError(null);
		// The phone is stored in the messenger first because the param below reads it back from
		// there rather than from the view.
		messenger.setPhone(view.getPhone());
		GetIdentityParam param = new GetIdentityParam(context,
				getSceneCode());
		if (LoginApi.isEncryptEnabled()) {
			param.setEncryptedPhone(CryptoUtils.encrypt(context, messenger.getPhone()));
		} else {
			param.setPhone(messenger.getPhone());
		}
		param.prepare();
		param.attachContext(context);
		LoginModel.getInstance(context).request(param,
				new RpcCallback<BaseResponse>() {
					@Override
					public void onSuccess(BaseResponse baseResponse) {
						handleResponse(baseResponse);
					}

					@Override
					public void onFailure(IOException e) {
						view.hideLoading();
						view.showError(context.getString(R.string.login_unify_net_error));
					}

					private void handleResponse(BaseResponse baseResponse) {
						view.hideLoading();
						// A null response is reported like a network failure.
						if (baseResponse == null) {
							view.showError(context.getString(R.string.login_unify_net_error));
							return;
						}
						switch (baseResponse.errno) {
						case 0:
							setState(LoginState.STATE_NEW_PHONE);
							break;
						// no account exists for this phone
						case 41009:
							// Tapping the dialog's button sets RESULT_CANCELED. The tracking event
							// is sent right after the dialog is requested, without waiting for
							// that tap.
							view.showDialog(
									context.getString(R.string.login_unify_verify_dialog_not_find_account_title),
									context.getString(R.string.login_unify_verify_dialog_not_find_account_message),
									context.getString(R.string.login_unify_verify_dialog_know_button),
									new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											view.setResult(Activity.RESULT_CANCELED);
										}
									});
                            new EventTracker("tone_p_x_phoecheck_noid_sw").send();
							break;
						// Any other errno shows the server's error text, falling back to the
						// generic network message when that text is empty. The presenter's state
						// is left unchanged.
						default:
							view.showError(StringUtil
									.isEmpty(baseResponse.error) ? context
									.getString(R.string.login_unify_net_error)
									: baseResponse.error);
						}
					}
				});
	}
}
