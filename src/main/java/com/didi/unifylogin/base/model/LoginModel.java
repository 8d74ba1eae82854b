/*
 * Sign-in kit: the flow's data (the number it is for) and
 * its requests to the sign-in server, sent through the app's request layer.
 */
package com.didi.unifylogin.base.model;

import android.content.Context;

import com.didi.unifylogin.base.hundredthirtysixqveafzck.LoginNetBizImpl;
import com.didi.unifylogin.base.manager.LoginActionManager;
import com.didi.unifylogin.base.net.pojo.entity.PromptPageData;
import com.didi.unifylogin.base.net.pojo.request.AuthParam;
import com.didi.unifylogin.base.net.pojo.request.RutParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.WanderParam;
import com.didi.unifylogin.base.net.pojo.response.RutResponse;
import com.didi.unifylogin.base.net.pojo.request.DeleteAccountParam;
import com.didi.unifylogin.base.net.pojo.request.GateKeeperParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyCodeParam;
import com.didi.unifylogin.base.net.pojo.request.GetIdentityParam;
import com.didi.unifylogin.base.net.pojo.request.CodeMtParam;
import com.didi.unifylogin.base.net.pojo.request.ForgetPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.LoginActionParam;
import com.didi.unifylogin.base.net.pojo.request.ResetEmailParam;
import com.didi.unifylogin.base.net.pojo.request.ResetPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.SetEmailParam;
import com.didi.unifylogin.base.net.pojo.request.SetCellParam;
import com.didi.unifylogin.base.net.pojo.request.SetPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.SignInByCodeParam;
import com.didi.unifylogin.base.net.pojo.request.SignInByFaceParam;
import com.didi.unifylogin.base.net.pojo.request.SignInByPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.SimpleParam;
import com.didi.unifylogin.base.net.pojo.response.AuthResponse;
import com.didi.unifylogin.base.net.pojo.response.GateKeeperResponse;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.net.pojo.response.ActionResponse;
import com.didi.unifylogin.base.net.pojo.response.VerifyCodeResponse;
import com.didi.unifylogin.base.net.pojo.response.DeleteAccountResponse;
import com.didi.unifylogin.base.net.pojo.response.CodeMtResponse;
import com.didi.unifylogin.base.net.pojo.response.GetEmailInfoResponse;
import com.didi.unifylogin.base.net.pojo.response.IdentityStatusResponse;
import com.didi.unifylogin.base.net.pojo.response.SetCellResponse;
import com.didi.unifylogin.base.net.pojo.response.SetEmailResponse;
import com.didi.unifylogin.base.net.pojo.response.SignInByCodeResponse;
import com.didi.unifylogin.base.net.pojo.response.SignInByFaceResponse;
import com.didi.unifylogin.utils.LoginState;
import com.didichuxing.foundation.rpc.RpcCallbacks;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;
import java.util.Map;

public final class LoginModel {
    private static LoginModel instance;

    private final Context context;
    private String phone;
    private boolean phoneRequired;
    private PromptPageData promptPageData;

    private LoginModel(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized LoginModel getInstance(Context context) {
        if (instance == null) {
            instance = new LoginModel(context);
        }
        return instance;
    }

    public String getPhone() {
        return phone;
    }

    /** What the prompt page the server asked for shows; none until the server sends one. */
    public PromptPageData getPromptPageData() {
        return promptPageData;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /** The account being signed in through another party must have a number bound. */
    public void setPhoneRequired(boolean phoneRequired) {
        this.phoneRequired = phoneRequired;
    }

    /** The other party's profile of the account; the third-party kit here gives none. */
    public UserInfo getUserInfo() {
        return null;
    }

    public static final class UserInfo {
        private String phone;

        public String getPhone() {
            return phone;
        }
    }

    public void fetchActions(LoginActionParam param, RpcService.Callback<ActionResponse> callback) {
        new LoginNetBizImpl(context).request(param, handOn(callback));
    }

    /** Asks the server to send a verify code to the number. */
    public void request(CodeMtParam param, RpcService.Callback<CodeMtResponse> callback) {
        new LoginNetBizImpl(context).request(param, handOn(callback));
    }

    public void signInByCode(SignInByCodeParam param, RpcService.Callback<SignInByCodeResponse> callback) {
        new LoginNetBizImpl(context).request(param, handOn(callback));
    }

    public void request(SignInByPasswordParam param, RpcService.Callback<BaseLoginSuccessResponse> callback) {
        new LoginNetBizImpl(context).request(param, handOn(callback));
    }

    /** Gives the signed-in account a new number. */
    public void request(SetCellParam param, RpcService.Callback<SetCellResponse> callback) {
        new LoginNetBizImpl(context).request(param, handOn(callback));
    }

    public void request(SetPasswordParam param, RpcService.Callback<BaseResponse> callback) {
        new LoginNetBizImpl(context).request(param, handOn(callback));
    }

    /** Changes the password of the account of a number, given its current one. */
    public void request(ResetPasswordParam param, RpcService.Callback<BaseResponse> callback) {
        new LoginNetBizImpl(context).request(param, handOn(callback));
    }

    /** Asks whether an account holds the number. */
    public void request(GetIdentityParam param, RpcService.Callback<BaseResponse> callback) {
        new LoginNetBizImpl(context).request(param, handOn(callback));
    }

    /** Asks to delete the signed-in account (given the code sent to its number), or what deleting it means. */
    public void request(DeleteAccountParam param, RpcService.Callback<DeleteAccountResponse> callback) {
        new LoginNetBizImpl(context).request(param, handOn(callback));
    }

    /** Checks a verify code within a flow that holds a token; the answer carries an access token. */
    public void request(VerifyCodeParam param, RpcService.Callback<VerifyCodeResponse> callback) {
        new LoginNetBizImpl(context).request(param, handOn(callback));
    }

    /** Asks for a new ticket in place of the one sent (/rut). */
    public void requestRut(RutParam param, RpcService.Callback<RutResponse> callback) {
        new LoginNetBizImpl(context).request(param, handOn(callback));
    }

    /** Checks the signed-in account's password. */
    public void verifyPassword(VerifyPasswordParam param, RpcService.Callback<BaseResponse> callback) {
        new LoginNetBizImpl(context).request(param, handOn(callback));
    }

    /** Checks that a ticket is still valid. */
    public void validateTicket(Map<String, String> params, RpcService.Callback<BaseResponse> callback) {
        new LoginNetBizImpl(context).request(params, handOn(callback));
    }

    public void wander(WanderParam param, RpcService.Callback<BaseResponse> callback) {
        new LoginNetBizImpl(context).request(param, handOn(callback));
    }

    /** Posts the caller's fields with the ticket. */
    public void postWithTicket(Map<String, Object> params, RpcService.Callback<BaseResponse> callback) {
        new LoginNetBizImpl(context).requestBase(params, handOn(callback));
    }

    /** Asks to set a new password for the account of a number that forgot it. */
    public void request(ForgetPasswordParam param, RpcService.Callback<BaseLoginSuccessResponse> callback) {
        new LoginNetBizImpl(context).request(param, handOn(callback));
    }

    /** What the server knows of the account's email. */
    public void getEmailInfo(SimpleParam param, RpcService.Callback<GetEmailInfoResponse> callback) {
        new LoginNetBizImpl(context).request(param, handOn(callback));
    }

    /** The hint of the certification page's ID number, as the server's action for that step gives it, or null. */
    public String getCertificationHint() {
        ActionResponse.Action action = LoginActionManager.getAction(LoginState.STATE_CERTIFICATION);
        return action == null || action.config == null ? null : action.config.optString("hint", null);
    }

    /** Whether the account's identity is certified (the answer's status). */
    public void getIdentityStatus(SimpleParam param, RpcService.Callback<IdentityStatusResponse> callback) {
        new LoginNetBizImpl(context).getIdentityStatus(param, handOn(callback));
    }

    /** Asks the server to certify the signed-in account with its holder's name and ID number. */
    public void certify(Map<String, String> params, RpcService.Callback<BaseResponse> callback) {
        new LoginNetBizImpl(context).request(params, handOn(callback));
    }

    /** Gives the server the signed-in account's holder's details from the info step. */
    public void request(SetEmailParam param, RpcService.Callback<SetEmailResponse> callback) {
        new LoginNetBizImpl(context).request(param, handOn(callback));
    }

    /** Gives the signed-in account a new email. */
    public void request(ResetEmailParam param, RpcService.Callback<SetEmailResponse> callback) {
        new LoginNetBizImpl(context).request(param, handOn(callback));
    }

    /** Signs in by face. */
    public void request(SignInByFaceParam param, RpcService.Callback<SignInByFaceResponse> callback) {
        new LoginNetBizImpl(context).request(param, handOn(callback));
    }

    /** Asks the server to mail the account's email its activation again. */
    public void sendActivation(SimpleParam param, RpcService.Callback<BaseResponse> callback) {
        new LoginNetBizImpl(context).requestBase(param, handOn(callback));
    }

    /** Asks the server how the number may sign in (its roles, each with its way). */
    public void gateKeeper(GateKeeperParam param, RpcService.Callback<GateKeeperResponse> callback) {
        new LoginNetBizImpl(context).request(param, handOn(callback));
    }

    /** Signs in with a channel's token. */
    public void auth(AuthParam param, RpcService.Callback<AuthResponse> callback) {
        new LoginNetBizImpl(context).request(param, handOn(callback));
    }

    private static <T> RpcCallbacks.Callback<T> handOn(final RpcService.Callback<T> callback) {
        return new RpcCallbacks.Callback<T>() {
            @Override
            public void onSuccess(T value) {
                callback.onSuccess(value);
            }

            @Override
            public void onFailure(IOException exception) {
                callback.onFailure(exception);
            }
        };
    }
}
