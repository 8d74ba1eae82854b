/*
 * Sign-in kit: the sign-in server's request interface,
 * one path per parameter type; the RPC kit sends each parameter's fields as the form and reads the answer
 * into the callback's type on the main thread.
 */
package com.didi.unifylogin.base.net;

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
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.Map;

public interface NetService extends RpcService {
    @Path("/passport/login/v5/countryRequse")
    void request(@BodyParameter("") CountryRequseParam param, @TargetThread(ThreadType.MAIN) RpcCallbacks.Callback<CountryListResponse> callback);

    @Path("/passport/login/v5/gateKeeper")
    void request(@BodyParameter("") GateKeeperParam param, @TargetThread(ThreadType.MAIN) RpcCallbacks.Callback<GateKeeperResponse> callback);

    @Path("/passport/login/v5/codeMt")
    void request(@BodyParameter("") CodeMtParam param, @TargetThread(ThreadType.MAIN) RpcCallbacks.Callback<CodeMtResponse> callback);

    @Path("/passport/login/v5/verifyCode")
    void request(@BodyParameter("") VerifyCodeParam param, @TargetThread(ThreadType.MAIN) RpcCallbacks.Callback<VerifyCodeResponse> callback);

    @Path("/passport/login/v5/signInByCode")
    void request(@BodyParameter("") SignInByCodeParam param, @TargetThread(ThreadType.MAIN) RpcCallbacks.Callback<SignInByCodeResponse> callback);

    @Path("/passport/login/v5/signInByPassword")
    void request(@BodyParameter("") SignInByPasswordParam param, @TargetThread(ThreadType.MAIN) RpcCallbacks.Callback<BaseLoginSuccessResponse> callback);

    @Path("/passport/login/v5/signOff")
    void request(@BodyParameter("") SignOffParam param, @TargetThread(ThreadType.MAIN) RpcCallbacks.Callback<BaseResponse> callback);

    @Path("/passport/login/v5/rut")
    void request(@BodyParameter("") RutParam param, @TargetThread(ThreadType.MAIN) RpcCallbacks.Callback<RutResponse> callback);

    @Path("/passport/login/v5/wander")
    void request(@BodyParameter("") WanderParam param, @TargetThread(ThreadType.MAIN) RpcCallbacks.Callback<BaseResponse> callback);

    @Path("/passport/login/v5/params")
    void request(@BodyParameter("") Map<String, String> param, @TargetThread(ThreadType.MAIN) RpcCallbacks.Callback<BaseResponse> callback);

    @Path("/passport/login/v5/simple")
    void request(@BodyParameter("") SimpleParam param, @TargetThread(ThreadType.MAIN) RpcCallbacks.Callback<GetEmailInfoResponse> callback);

    @Path("/passport/login/v5/simple/requestBase")
    void requestBase(@BodyParameter("") SimpleParam param, @TargetThread(ThreadType.MAIN) RpcCallbacks.Callback<BaseResponse> callback);

    @Path("/passport/login/v5/resetEmail")
    void request(@BodyParameter("") ResetEmailParam param, @TargetThread(ThreadType.MAIN) RpcCallbacks.Callback<SetEmailResponse> callback);

    @Path("/passport/login/v5/params/requestBase")
    void requestBase(@BodyParameter("") Map<String, Object> param, @TargetThread(ThreadType.MAIN) RpcCallbacks.Callback<BaseResponse> callback);

    @Path("/passport/login/v5/auth")
    void request(@BodyParameter("") AuthParam param, @TargetThread(ThreadType.MAIN) RpcCallbacks.Callback<AuthResponse> callback);

    @Path("/passport/login/v5/simple/requestCheck")
    void requestCheck(@BodyParameter("") SimpleParam param, @TargetThread(ThreadType.MAIN) RpcCallbacks.Callback<CheckPwdResponse> callback);

    @Path("/passport/login/v5/loginAction")
    void request(@BodyParameter("") LoginActionParam param, @TargetThread(ThreadType.MAIN) RpcCallbacks.Callback<ActionResponse> callback);

    @Path("/passport/login/v5/simple/getIdentityStatus")
    void getIdentityStatus(@BodyParameter("") SimpleParam param, @TargetThread(ThreadType.MAIN) RpcCallbacks.Callback<IdentityStatusResponse> callback);

    @Path("/passport/login/v5/signInByFace")
    void request(@BodyParameter("") SignInByFaceParam param, @TargetThread(ThreadType.MAIN) RpcCallbacks.Callback<SignInByFaceResponse> callback);

    @Path("/passport/login/v5/getAllBizStatus")
    void request(@BodyParameter("") GetAllBizStatusParam param, @TargetThread(ThreadType.MAIN) RpcCallbacks.Callback<AllBizStatusResponse> callback);

    @Path("/passport/login/v5/activeBizAccount")
    void request(@BodyParameter("") ActiveBizAccountParam param, @TargetThread(ThreadType.MAIN) RpcCallbacks.Callback<ActiveBizAccountResponse> callback);

    @Path("/passport/login/v5/navIdList")
    void request(@BodyParameter("") NavIdListParam param, @TargetThread(ThreadType.MAIN) RpcCallbacks.Callback<NavIdListResponse> callback);

    @Path("/passport/login/v5/auth/requestBase")
    void requestBase(@BodyParameter("") AuthParam param, @TargetThread(ThreadType.MAIN) RpcCallbacks.Callback<BaseResponse> callback);

    @Path("/passport/login/v5/auth/requestCheck")
    void requestCheck(@BodyParameter("") AuthParam param, @TargetThread(ThreadType.MAIN) RpcCallbacks.Callback<AuthResponse> callback);

    @Path("/passport/login/v5/auth/getAuthList")
    void getAuthList(@BodyParameter("") AuthParam param, @TargetThread(ThreadType.MAIN) RpcCallbacks.Callback<AuthListResponse> callback);

    @Path("/passport/login/v5/refreshTicket")
    void request(@BodyParameter("") RefreshTicketParam param, @TargetThread(ThreadType.MAIN) RpcCallbacks.Callback<RefreshTicketResponse> callback);

    @Path("/passport/login/v5/setEmail")
    void request(@BodyParameter("") SetEmailParam param, @TargetThread(ThreadType.MAIN) RpcCallbacks.Callback<SetEmailResponse> callback);

    @Path("/passport/login/v5/setPassword")
    void request(@BodyParameter("") SetPasswordParam param, @TargetThread(ThreadType.MAIN) RpcCallbacks.Callback<BaseResponse> callback);

    @Path("/passport/login/v5/resetPassword")
    void request(@BodyParameter("") ResetPasswordParam param, @TargetThread(ThreadType.MAIN) RpcCallbacks.Callback<BaseResponse> callback);

    @Path("/passport/login/v5/forgetPassword")
    void request(@BodyParameter("") ForgetPasswordParam param, @TargetThread(ThreadType.MAIN) RpcCallbacks.Callback<BaseLoginSuccessResponse> callback);

    @Path("/passport/login/v5/deleteAccount")
    void request(@BodyParameter("") DeleteAccountParam param, @TargetThread(ThreadType.MAIN) RpcCallbacks.Callback<DeleteAccountResponse> callback);

    @Path("/passport/login/v5/setCell")
    void request(@BodyParameter("") SetCellParam param, @TargetThread(ThreadType.MAIN) RpcCallbacks.Callback<SetCellResponse> callback);

    @Path("/passport/login/v5/getIdentity")
    void request(@BodyParameter("") GetIdentityParam param, @TargetThread(ThreadType.MAIN) RpcCallbacks.Callback<BaseResponse> callback);

    @Path("/passport/login/v5/getCaptcha")
    void request(@BodyParameter("") GetCaptchaParam param, @TargetThread(ThreadType.MAIN) RpcCallbacks.Callback<GetCaptchaResponse> callback);

    @Path("/passport/login/v5/verifyCaptcha")
    void request(@BodyParameter("") VerifyCaptchaParam param, @TargetThread(ThreadType.MAIN) RpcCallbacks.Callback<BaseResponse> callback);

    @Path("/passport/login/v5/verifyPassword")
    void request(@BodyParameter("") VerifyPasswordParam param, @TargetThread(ThreadType.MAIN) RpcCallbacks.Callback<BaseResponse> callback);
}
