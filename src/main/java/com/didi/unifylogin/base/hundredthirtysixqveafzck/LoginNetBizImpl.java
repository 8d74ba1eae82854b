/*
 * Adapts the LoginNetBiz interface onto a NetService built once by RpcServiceFactory. Each method
 * hands its parameter object and callback straight to the NetService method of the same name, so
 * the outcome reaches the caller only through that callback. The overloads are told apart by the
 * compile-time type of the parameter, and that type also fixes which response type the callback
 * receives. Three of them first write the parameter's text form to the log through
 * RequestDispatcher; beyond that, the one NetService instance is the only state the calls share.
 */
package com.didi.unifylogin.base.hundredthirtysixqveafzck;

import android.content.Context;

import com.didi.unifylogin.base.net.NetConfig;
import com.didi.unifylogin.base.net.NetService;
import com.didi.unifylogin.base.net.pojo.request.ActiveBizAccountParam;
import com.didi.unifylogin.base.net.pojo.request.AuthParam;
import com.didi.unifylogin.base.net.pojo.request.CodeMtParam;
import com.didi.unifylogin.base.net.pojo.request.CountryRequseParam;
import com.didi.unifylogin.base.net.pojo.request.DeleteAccountParam;
import com.didi.unifylogin.base.net.pojo.request.ForgetPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.GateKeeperParam;
import com.didi.unifylogin.base.net.pojo.request.GetAllBizStatusParam;
import com.didi.unifylogin.base.net.pojo.request.GetCaptchaParam;
import com.didi.unifylogin.base.net.pojo.request.GetIdentityParam;
import com.didi.unifylogin.base.net.pojo.request.LoginActionParam;
import com.didi.unifylogin.base.net.pojo.request.NavIdListParam;
import com.didi.unifylogin.base.net.pojo.request.RefreshTicketParam;
import com.didi.unifylogin.base.net.pojo.request.ResetEmailParam;
import com.didi.unifylogin.base.net.pojo.request.ResetPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.RutParam;
import com.didi.unifylogin.base.net.pojo.request.SetCellParam;
import com.didi.unifylogin.base.net.pojo.request.SetEmailParam;
import com.didi.unifylogin.base.net.pojo.request.SetPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.SignInByCodeParam;
import com.didi.unifylogin.base.net.pojo.request.SignInByFaceParam;
import com.didi.unifylogin.base.net.pojo.request.SignInByPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.SignOffParam;
import com.didi.unifylogin.base.net.pojo.request.SimpleParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyCaptchaParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyCodeParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.WanderParam;
import com.didi.unifylogin.base.net.pojo.response.ActionResponse;
import com.didi.unifylogin.base.net.pojo.response.ActiveBizAccountResponse;
import com.didi.unifylogin.base.net.pojo.response.AllBizStatusResponse;
import com.didi.unifylogin.base.net.pojo.response.AuthListResponse;
import com.didi.unifylogin.base.net.pojo.response.AuthResponse;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.net.pojo.response.CheckPwdResponse;
import com.didi.unifylogin.base.net.pojo.response.CodeMtResponse;
import com.didi.unifylogin.base.net.pojo.response.CountryListResponse;
import com.didi.unifylogin.base.net.pojo.response.DeleteAccountResponse;
import com.didi.unifylogin.base.net.pojo.response.GateKeeperResponse;
import com.didi.unifylogin.base.net.pojo.response.GetCaptchaResponse;
import com.didi.unifylogin.base.net.pojo.response.GetEmailInfoResponse;
import com.didi.unifylogin.base.net.pojo.response.IdentityStatusResponse;
import com.didi.unifylogin.base.net.pojo.response.NavIdListResponse;
import com.didi.unifylogin.base.net.pojo.response.RefreshTicketResponse;
import com.didi.unifylogin.base.net.pojo.response.RutResponse;
import com.didi.unifylogin.base.net.pojo.response.SetCellResponse;
import com.didi.unifylogin.base.net.pojo.response.SetEmailResponse;
import com.didi.unifylogin.base.net.pojo.response.SignInByCodeResponse;
import com.didi.unifylogin.base.net.pojo.response.SignInByFaceResponse;
import com.didi.unifylogin.base.net.pojo.response.VerifyCodeResponse;
import com.didichuxing.foundation.rpc.RpcCallbacks;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

import java.util.Map;

public class LoginNetBizImpl implements LoginNetBiz {

    private static final String TAG = "LoginNetBiz";
    /**
     * Assigned only in the constructor, so every request goes through this single instance.
     */
    private NetService netService;
    /**
     * Holds the application context rather than the one passed in, so keeping it does not keep a
     * shorter-lived context such as an Activity alive.
     */
    private Context context;

    /**
     * The argument must not be null: getApplicationContext is called on it first, so a null
     * context throws NullPointerException before any service is created.
     */
    public LoginNetBizImpl(Context context) {
        this.context = context.getApplicationContext();
        // NetConfig.instance().getOptions() is evaluated only here at construction, not again on
        // each request.
        netService = new RpcServiceFactory(context).create(NetService.class, NetConfig.instance().getOptions());
    }

    /**
     * Like the other plain overloads, this adds nothing of its own: the parameter and callback
     * reach NetService unchanged, and the method returns as soon as that call returns.
     */
    @Override
    public void request(CountryRequseParam param, RpcCallbacks.Callback<CountryListResponse> callback) {
        netService.request(param, callback);
    }

    @Override
    public void request(GateKeeperParam param, RpcCallbacks.Callback<GateKeeperResponse> callback) {
        netService.request(param, callback);
    }

    @Override
    public void request(CodeMtParam param, RpcCallbacks.Callback<CodeMtResponse> callback) {
        netService.request(param, callback);
    }

    @Override
    public void request(VerifyCodeParam param, RpcCallbacks.Callback<VerifyCodeResponse> callback) {
        netService.request(param, callback);
    }

    @Override
    public void request(SignInByCodeParam param, RpcCallbacks.Callback<SignInByCodeResponse> callback) {
        netService.request(param, callback);
    }

    /**
     * Password sign-in and ForgetPasswordParam share the BaseLoginSuccessResponse callback type,
     * while SignInByCodeParam and SignInByFaceParam each have their own response type.
     */
    @Override
    public void request(SignInByPasswordParam param,  RpcCallbacks.Callback<BaseLoginSuccessResponse> callback) {
        netService.request(param, callback);
    }

    /**
     * SignOff, WanderParam, the string map, SetPassword, ResetPassword, GetIdentity, VerifyCaptcha
     * and VerifyPassword all answer with a bare BaseResponse, so callers get only the fields that
     * type carries.
     */
    @Override
    public void request(SignOffParam param, RpcCallbacks.Callback<BaseResponse> callback) {
        netService.request(param, callback);
    }

    @Override
    public void request(RutParam param, RpcCallbacks.Callback<RutResponse> callback) {
        netService.request(param, callback);
    }

    @Override
    public void request(WanderParam param, RpcCallbacks.Callback<BaseResponse> callback) {
        netService.request(param, callback);
    }

    /**
     * Takes loose string pairs instead of a typed parameter. It cannot share a name with the
     * Map<String, Object> method further down, because both erase to Map and Java rejects two
     * same-named methods with the same erasure.
     */
    @Override
    public void request(Map<String, String> params, RpcCallbacks.Callback<BaseResponse> callback) {
        netService.request(params,  callback);
    }

    /**
     * SimpleParam is accepted by four methods: request, requestBase, requestCheck and
     * getIdentityStatus. Because the parameter type is the same, the method name alone picks the
     * NetService call and the response type.
     */
    @Override
    public void request(SimpleParam param, RpcCallbacks.Callback<GetEmailInfoResponse> callback) {
        netService.request(param, callback);
    }

    /**
     * Same parameter type as the request overload above, but it routes to NetService.requestBase
     * with a BaseResponse callback.
     */
    @Override
    public void requestBase(SimpleParam param, RpcCallbacks.Callback<BaseResponse> callback) {
        netService.requestBase(param, callback);
    }

    /**
     * ResetEmailParam and SetEmailParam both report back as SetEmailResponse.
     */
    @Override
    public void request(ResetEmailParam param, RpcCallbacks.Callback<SetEmailResponse> callback) {
        netService.request(param, callback);
    }

    /**
     * Map form of requestBase; see the Map<String, String> overload for why the two map methods
     * carry different names.
     */
    @Override
    public void requestBase(Map<String, Object> param, RpcCallbacks.Callback<BaseResponse> callback) {
        netService.requestBase(param, callback);
    }

    /**
     * AuthParam likewise has four entry points, request, requestBase, requestCheck and
     * getAuthList, each with its own callback type.
     */
    @Override
    public void request(AuthParam param, RpcCallbacks.Callback<AuthResponse> callback) {
        netService.request(param, callback);
    }

    /**
     * Yields a CheckPwdResponse, unlike the AuthParam requestCheck, which yields an AuthResponse.
     */
    @Override
    public void requestCheck(SimpleParam param, RpcCallbacks.Callback<CheckPwdResponse> callback) {
        netService.requestCheck(param, callback);
    }

    @Override
    public void request(LoginActionParam param, RpcCallbacks.Callback<ActionResponse> callback) {
        netService.request(param, callback);
    }

    @Override
    public void getIdentityStatus(SimpleParam param, RpcCallbacks.Callback<IdentityStatusResponse> callback) {
        netService.getIdentityStatus(param, callback);
    }

    @Override
    public void request(SignInByFaceParam param, RpcCallbacks.Callback<SignInByFaceResponse> callback) {
        netService.request(param, callback);
    }

    /**
     * Logs before sending, so the entry is written whatever the call then does. Because
     * param.toString() is called explicitly, a null param throws NullPointerException here and no
     * request is made.
     */
    @Override
    public void request(GetAllBizStatusParam param, RpcCallbacks.Callback<AllBizStatusResponse> callback) {
        RequestDispatcher.getInstance().log("call net getAllBizStatus " + param.toString());
        netService.request(param, callback);
    }

    @Override
    public void request(ActiveBizAccountParam param, RpcCallbacks.Callback<ActiveBizAccountResponse> callback) {
        // Same pattern as getAllBizStatus: the log line carries whatever the parameter's toString
        // output includes.
        RequestDispatcher.getInstance().log("LoginNetBiz activeBizAccount: " + param.toString());
        netService.request(param, callback);
    }

    @Override
    public void request(NavIdListParam param, RpcCallbacks.Callback<NavIdListResponse> callback) {
        // These three logging overloads are the only methods in this class that touch
        // RequestDispatcher.
        RequestDispatcher.getInstance().log("LoginNetBiz getNavIdList: " + param.toString());
        netService.request(param, callback);
    }

    @Override
    public void requestBase(AuthParam param, RpcCallbacks.Callback<BaseResponse> callback) {
        netService.requestBase(param, callback);
    }

    /**
     * Shares the requestCheck name with the SimpleParam overload; overload resolution on the
     * parameter type decides which NetService.requestCheck runs.
     */
    @Override
    public void requestCheck(AuthParam param, RpcCallbacks.Callback<AuthResponse> callback) {
        netService.requestCheck(param, callback);
    }

    @Override
    public void getAuthList(AuthParam param, RpcCallbacks.Callback<AuthListResponse> callback) {
        netService.getAuthList(param, callback);
    }

    @Override
    public void request(RefreshTicketParam param, RpcCallbacks.Callback<RefreshTicketResponse> callback) {
        netService.request(param, callback);
    }

    @Override
    public void request(SetEmailParam param, RpcCallbacks.Callback<SetEmailResponse> callback) {
        netService.request(param, callback);
    }

    @Override
    public void request(SetPasswordParam param, RpcCallbacks.Callback<BaseResponse> callback) {
        netService.request(param, callback);
    }

    @Override
    public void request(ResetPasswordParam param, RpcCallbacks.Callback<BaseResponse> callback) {
        netService.request(param, callback);
    }

    @Override
    public void request(ForgetPasswordParam param, RpcCallbacks.Callback<BaseLoginSuccessResponse> callback) {
        netService.request(param, callback);
    }

    @Override
    public void request(DeleteAccountParam param, RpcCallbacks.Callback<DeleteAccountResponse> callback) {
        netService.request(param, callback);
    }

    @Override
    public void request(SetCellParam param, RpcCallbacks.Callback<SetCellResponse> callback) {
        netService.request(param, callback);
    }

    @Override
    public void request(GetIdentityParam param, RpcCallbacks.Callback<BaseResponse> callback) {
        netService.request(param, callback);
    }

    @Override
    public void request(GetCaptchaParam param, RpcCallbacks.Callback<GetCaptchaResponse> callback) {
        netService.request(param, callback);
    }

    @Override
    public void request(VerifyCaptchaParam param, RpcCallbacks.Callback<BaseResponse> callback) {
        netService.request(param, callback);
    }

    @Override
    public void request(VerifyPasswordParam param, RpcCallbacks.Callback<BaseResponse> callback) {
        netService.request(param, callback);
    }
}
