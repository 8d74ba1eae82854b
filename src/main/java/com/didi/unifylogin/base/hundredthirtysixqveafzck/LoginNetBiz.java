package com.didi.unifylogin.base.hundredthirtysixqveafzck;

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

import java.util.Map;

/**
 * The sign-in server's requests, one per parameter type; each answers through its callback.
 */
public interface LoginNetBiz {
    void request(CountryRequseParam param, RpcCallbacks.Callback<CountryListResponse> callback);

    void request(GateKeeperParam param, RpcCallbacks.Callback<GateKeeperResponse> callback);

    void request(CodeMtParam param, RpcCallbacks.Callback<CodeMtResponse> callback);

    void request(VerifyCodeParam param, RpcCallbacks.Callback<VerifyCodeResponse> callback);

    void request(SignInByCodeParam param, RpcCallbacks.Callback<SignInByCodeResponse> callback);

    void request(SignInByPasswordParam param, RpcCallbacks.Callback<BaseLoginSuccessResponse> callback);

    void request(SignOffParam param, RpcCallbacks.Callback<BaseResponse> callback);

    void request(RutParam param, RpcCallbacks.Callback<RutResponse> callback);

    void request(WanderParam param, RpcCallbacks.Callback<BaseResponse> callback);

    void request(Map<String, String> param, RpcCallbacks.Callback<BaseResponse> callback);

    void request(SimpleParam param, RpcCallbacks.Callback<GetEmailInfoResponse> callback);

    void requestBase(SimpleParam param, RpcCallbacks.Callback<BaseResponse> callback);

    void request(ResetEmailParam param, RpcCallbacks.Callback<SetEmailResponse> callback);

    void requestBase(Map<String, Object> param, RpcCallbacks.Callback<BaseResponse> callback);

    void request(AuthParam param, RpcCallbacks.Callback<AuthResponse> callback);

    void requestCheck(SimpleParam param, RpcCallbacks.Callback<CheckPwdResponse> callback);

    void request(LoginActionParam param, RpcCallbacks.Callback<ActionResponse> callback);

    void getIdentityStatus(SimpleParam param, RpcCallbacks.Callback<IdentityStatusResponse> callback);

    void request(SignInByFaceParam param, RpcCallbacks.Callback<SignInByFaceResponse> callback);

    void request(GetAllBizStatusParam param, RpcCallbacks.Callback<AllBizStatusResponse> callback);

    void request(ActiveBizAccountParam param, RpcCallbacks.Callback<ActiveBizAccountResponse> callback);

    void request(NavIdListParam param, RpcCallbacks.Callback<NavIdListResponse> callback);

    void requestBase(AuthParam param, RpcCallbacks.Callback<BaseResponse> callback);

    void requestCheck(AuthParam param, RpcCallbacks.Callback<AuthResponse> callback);

    void getAuthList(AuthParam param, RpcCallbacks.Callback<AuthListResponse> callback);

    void request(RefreshTicketParam param, RpcCallbacks.Callback<RefreshTicketResponse> callback);

    void request(SetEmailParam param, RpcCallbacks.Callback<SetEmailResponse> callback);

    void request(SetPasswordParam param, RpcCallbacks.Callback<BaseResponse> callback);

    void request(ResetPasswordParam param, RpcCallbacks.Callback<BaseResponse> callback);

    void request(ForgetPasswordParam param, RpcCallbacks.Callback<BaseLoginSuccessResponse> callback);

    void request(DeleteAccountParam param, RpcCallbacks.Callback<DeleteAccountResponse> callback);

    void request(SetCellParam param, RpcCallbacks.Callback<SetCellResponse> callback);

    void request(GetIdentityParam param, RpcCallbacks.Callback<BaseResponse> callback);

    void request(GetCaptchaParam param, RpcCallbacks.Callback<GetCaptchaResponse> callback);

    void request(VerifyCaptchaParam param, RpcCallbacks.Callback<BaseResponse> callback);

    void request(VerifyPasswordParam param, RpcCallbacks.Callback<BaseResponse> callback);
}
