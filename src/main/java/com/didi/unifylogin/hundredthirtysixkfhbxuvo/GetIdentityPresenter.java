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
import com.didi.unifylogin.presenter.contract.PhoneView;
import com.didi.unifylogin.utils.CryptoUtils;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.view.contract.GetIdentityView;
import com.didichuxing.foundation.rpc.callback.RpcCallback;

import java.io.IOException;

/**
 * Presenter that checks whether an account exists for the phone entered and moves the login flow
 * on to the new phone step.
 */
public class GetIdentityPresenter extends BasePresenter<GetIdentityView>
		implements PhoneView {

	public GetIdentityPresenter(GetIdentityView view, Context context) {
		super(view, context);
	}

	@Override
	public void submit() {
		mView.setError(null);
		// The phone is stored on the model first, because the request below reads it back from the
		// model and not from the view.
		mModel.setPhone(mView.getPhone());
		GetIdentityParam param = new GetIdentityParam(mContext,
				mModel.getSessionId());
		if (LoginApi.isEncryptEnabled()) {
			param.setEncryptedPhone(CryptoUtils.encrypt(mContext, mModel.getPhone()));
		} else {
			param.setPhone(mModel.getPhone());
		}
		param.prepare();
		param.attachContext(mContext);
		LoginModel.getInstance(mContext).request(param,
				new RpcCallback<BaseResponse>() {
					@Override
					public void onSuccess(BaseResponse baseResponse) {
						handleResponse(baseResponse);
					}

					@Override
					public void onFailure(IOException e) {
						mView.hideLoading();
						mView.showError(mContext.getString(R.string.login_unify_net_error));
					}

					private void handleResponse(BaseResponse baseResponse) {
						mView.hideLoading();
						if (baseResponse == null) {
							mView.showError(mContext.getString(R.string.login_unify_net_error));
							return;
						}
						// Only errno 0 changes the state; 41009 opens a dialog; every other code
						// shows an inline error and leaves the state unchanged.
						switch (baseResponse.errno) {
						case 0:
							changeState(LoginState.STATE_NEW_PHONE);
							break;
						// no account exists for this phone
						case 41009:
							mView.showDialog(
									mContext.getString(R.string.login_unify_verify_dialog_not_find_account_title),
									mContext.getString(R.string.login_unify_verify_dialog_not_find_account_message),
									mContext.getString(R.string.login_unify_verify_dialog_know_button),
									new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											// Dismissing the dialog closes the flow with
											// RESULT_CANCELED, since there is no account to
											// continue with.
											mView.setResult(Activity.RESULT_CANCELED);
										}
									});
                            new EventTracker("tone_p_x_phoecheck_noid_sw").send();
							break;
						// A non-zero code with an empty error text falls back to the generic
						// network error string.
						default:
							mView.showError(StringUtil
									.isEmpty(baseResponse.error) ? mContext
									.getString(R.string.login_unify_net_error)
									: baseResponse.error);
						}
					}
				});
	}
}
