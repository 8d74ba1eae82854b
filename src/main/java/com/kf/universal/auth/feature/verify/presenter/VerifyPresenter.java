/*
 * Drives an identity-verification screen. It asks the server for a channel list and hands it to
 * the view. When the user picks a channel, it either runs a WeChat authorization or opens an
 * Alipay bind page. On the WeChat path, the auth response arrives through the dispatcher's
 * handler, onWxCode exchanges its code for an open id, and that id feeds checkIdentity. Each
 * server call shows loading first and hides it on every exit, reports failures through showError,
 * and reports final outcomes to the VerifyCallback set by init. init must run before any method
 * that reads mParam.
 */
package com.kf.universal.auth.feature.verify.presenter;

import android.app.Activity;

import com.didi.payment.sign.constant.KFSignParms;
import com.didi.payment.sign.sdk.open.param.SignParam;
import com.didi.payment.sign.sdk.sign.SignWithUIFragment;
import com.didi.payment.sign.server.bean.SignInfo;
import com.didi.sdk.wechatbase.WXEntryListener;
import com.didi.sdk.wechatbase.WXEventDispatcher;
import com.didichuxing.foundation.rpc.RpcService;
import com.kf.universal.auth.api.verify.VerifyFacade;
import com.kf.universal.auth.api.verify.VerifyFacadeImpl;
import com.kf.universal.auth.api.verify.bean.BindUrlBean;
import com.kf.universal.auth.api.verify.bean.IdentityBean;
import com.kf.universal.auth.api.verify.bean.UnionIdBean;
import com.kf.universal.auth.api.verify.bean.VerifyBean;
import com.kf.universal.auth.feature.verify.contract.VerifyContract;
import com.kf.universal.open.callback.VerifyCallback;
import com.kf.universal.open.param.VerifyParam;
import com.kf.universal.pay.onecar.R;
import com.kf.universal.pay.sdk.channel.alipay.AliPayChannel;
import com.kf.universal.pay.sdk.channel.alipay.PayChannel;
import com.kf.universal.pay.sdk.channel.wx.IWxPayChannel;
import com.kf.universal.pay.sdk.channel.wx.WxPayChannel;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.IOException;

public class VerifyPresenter implements VerifyContract.Presenter {
    /**
     * Starts true and is set to false as soon as a WeChat authorization begins; no method here
     * sets it back to true.
     */
    private boolean mCanVerify = true;
    /**
     * Set by init and read by every server call and by startSign, so calling those before init
     * throws a NullPointerException.
     */
    private VerifyParam mParam;
    private VerifyContract.View mView;
    /**
     * May be null; every use below checks it first.
     */
    private VerifyCallback mCallback;
    private VerifyFacade mApi;

    public VerifyPresenter(VerifyContract.View view) {
        mView = view;
        // Built once from the view's context, so every request of this presenter goes through the
        // same facade.
        mApi = new VerifyFacadeImpl(view.getContext());
    }

    @Override
    public void init(VerifyParam param, VerifyCallback callback) {
        mParam = param;
        mCallback = callback;
    }

    @Override
    public void startVerify(int cmd, boolean jump) {
        mView.showLoading(mView.getContext().getString(R.string.auth_loading));
        // Only fields of mParam go into the request; the response decides between showing the
        // channels and handing a result code to the view.
        mApi.channelList(mParam.projectName, mParam.token, mParam.productLine, mParam.isSupportCash, mParam.estimatePrice, new RpcService.Callback<VerifyBean>() {
            @Override
            public void onSuccess(VerifyBean bean) {
                handleVerify(bean);
            }

            @Override
            public void onFailure(IOException e) {
                mView.hideLoading();
                mView.onVerifyResult(-1, null);
            }

            private void handleVerify(VerifyBean bean) {
                mView.hideLoading();
                if (bean == null) {
                    mView.onVerifyResult(-1, null);
                    return;
                }
                // An errNo of 101 reaches the view as -1 with no message, the same as a missing
                // body, rather than as the server's own errNo and errMsg.
                if (bean.errNo == 101) {
                    mView.onVerifyResult(-1, null);
                    return;
                }
                // Channels are shown only when errNo is 0 and the list is non-empty. An errNo of 0
                // with a null or empty list falls to the else branch, so the view receives 0 plus
                // errMsg.
                if (bean.errNo == 0 && bean.payMethods != null && bean.payMethods.size() != 0) {
                    mView.hideError();
                    mView.bindData(bean);
                } else {
                    mView.onVerifyResult(bean.errNo, bean.errMsg);
                }

            }
        });
    }

    /**
     * 跳转第三方：127 微信授权，128 支付宝绑定
     */
    @Override
    public void dispatch(int channel) {
        // Any channel other than these two is ignored without feedback.
        switch (channel) {
            case 127:
                startWxAuth("YOUR_WECHAT_APP_ID");
                break;
            case 128:
                bindAlipay();
                break;
        }
    }

    private void startWxAuth(String appId) {
        // Set before the install check, so an attempt on a device without WeChat also leaves
        // canVerify false.
        mCanVerify = false;
        IWxPayChannel channel = new WxPayChannel(mView.getContext());
        // Registration must come before isInstalled and verify, which use the registered channel.
        channel.register(appId);
        if (!channel.isInstalled()) {
            // Error type 2 marks a missing third-party app, both here and in the Alipay path.
            mView.showError(2,
                    mView.getContext().getString(R.string.auth_wechat_not_installed));
            return;
        }
        // Registered before verify is called, so the response coming back through the dispatcher
        // reaches this presenter.
        WXEventDispatcher.setEventHandler(new WXEntryListener() {
            @Override
            public void onReq(BaseReq req, Activity activity) {

            }

            @Override
            public void onResp(BaseResp resp, Activity activity) {
                // Only an auth response carries a code. Any other response type is shown with its
                // own errStr as error type 0.
                if (resp instanceof SendAuth.Resp) {
                    if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                        String code = ((SendAuth.Resp) resp).code;
                        // Continues the chain: the code becomes an open id and then an identity
                        // check.
                        onWxCode(code);
                    } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                        // 用户取消，不提示
                    } else {
                        // Resolves the message through the activity delivered with the response; a
                        // user cancel above shows nothing.
                        mView.showError(0,
                                activity.getString(R.string.auth_verify_failed));
                    }
                } else {
                    mView.showError(0, resp.errStr);
                }
            }
        });
        channel.verify();
    }

    private void bindAlipay() {
        mView.showLoading(mView.getContext().getString(R.string.auth_verify_jumping));
        // 128 is the same Alipay channel id that dispatch switches on.
        mApi.bindChannel(128, mParam.token, new RpcService.Callback<BindUrlBean>() {
            @Override
            public void onSuccess(BindUrlBean bean) {
                handleBindUrl(bean);
            }

            @Override
            public void onFailure(IOException e) {
                mView.hideLoading();
                mView.showError(-1, mView.getContext().getString(R.string.auth_net_work_fail));
            }

            private void handleBindUrl(BindUrlBean bean) {
                mView.hideLoading();
                if (bean == null) {
                    mView.showError(-1, mView.getContext().getString(R.string.auth_net_work_fail));
                    return;
                }

                // A server error keeps its errNo as the error type but always shows the generic
                // failure text.
                if (bean.errNo != 0) {
                    mView.showError(bean.errNo, mView.getContext().getString(R.string.auth_verify_failed));
                    return;
                }
                // The install check runs only after the bind URL has been fetched, so a missing
                // Alipay is reported after one request.
                PayChannel channel = new AliPayChannel(mView.getContext());
                if (!channel.isAppInstalled()) {
                    mView.showError(2, mView.getContext().getString(R.string.auth_alipay_not_installed));
                    return;
                }
                channel.verify(mView.getContext(), bean.bindUrl);
            }
        });
    }

    /**
     * Open-id variant: the identity query carries the token, source and open id. On success the
     * callback receives the same open id and the activity closes.
     */
    @Override
    public void checkIdentity(final int channel, final int source, final String openId) {
        mView.showLoading(mView.getContext().getString(R.string.auth_verify_querying));
        mApi.verifyIdentity(channel, mParam.token, mParam.productLine, source, openId, new RpcService.Callback<IdentityBean>() {
            @Override
            public void onSuccess(IdentityBean bean) {
                handleIdentity(bean);
            }

            @Override
            public void onFailure(IOException e) {
                mView.hideLoading();
                mView.showError(-1, mView.getContext().getString(R.string.auth_net_work_fail));
                // The callback hears -4 only on transport failure. A null body or a non-zero errNo
                // shows an error but leaves the callback silent.
                if (mCallback != null)
                    mCallback.onError(channel, -4);
            }

            private void handleIdentity(IdentityBean bean) {
                mView.hideLoading();
                if (bean == null) {
                    mView.showError(-1, mView.getContext().getString(R.string.auth_net_work_fail));
                    return;
                }
                if (bean.errNo != 0) {
                    mView.showError(bean.errNo, mView.getContext().getString(R.string.auth_verify_failed));
                    return;
                }
                // Only a value of exactly 1 counts as found; any other value shows the failure
                // text and reports -3.
                if (bean.idnetityExist == 1) {
                    if (mCallback != null)
                        mCallback.onSuccess(channel, openId);
                    mView.finishActivity();
                } else {
                    mView.showError(0, mView.getContext().getString(R.string.auth_verify_failed));
                    if (mCallback != null)
                        mCallback.onError(channel, -3);
                }

            }
        });
    }

    @Override
    public void onWxCode(String code) {
        // Unlike the other calls, the loading indicator shows no text here.
        mView.showLoading("");
        mApi.code2UnionId("YOUR_WECHAT_APP_ID", code, new RpcService.Callback<UnionIdBean>() {

            @Override
            public void onSuccess(UnionIdBean data) {
                handleUnionId(data);
            }

            @Override
            public void onFailure(IOException e) {
                mView.hideLoading();
                mView.showError(-1, mView.getContext().getString(R.string.auth_net_work_fail));
            }

            private void handleUnionId(UnionIdBean data) {
                mView.hideLoading();
                // A body whose data is null is reported as a network failure before errNo is
                // checked, so a server error without data shows the network message.
                if (data == null || data.data == null) {
                    mView.showError(-1, mView.getContext().getString(R.string.auth_net_work_fail));
                    return;
                }
                if (data.errNo != 0) {
                    mView.showError(data.errNo, mView.getContext().getString(R.string.auth_verify_failed));
                    return;
                }
                // Channel 127 and source 1 are fixed on this path, tying the identity check to the
                // WeChat authorization that produced the code.
                String openId = data.data.openid;
                //校验身份信息
                checkIdentity(127, 1, openId);
            }
        });
    }

    @Override
    public void checkIdentity(final int channel) {
        mView.showLoading(mView.getContext().getString(R.string.auth_verify_querying));
        // Unlike the open-id variant, this request sends only the channel and product line, with
        // no token, source or open id.
        mApi.verifyIdentityV2(channel, mParam.productLine, new RpcService.Callback<IdentityBean>() {

            @Override
            public void onSuccess(IdentityBean data) {
                handleIdentity(data);
            }

            @Override
            public void onFailure(IOException e) {
                mView.hideLoading();
                mView.showError(-1, mView.getContext().getString(R.string.auth_net_work_fail));
                if (mCallback != null)
                    mCallback.onError(channel, -4);
            }

            private void handleIdentity(IdentityBean data) {
                mView.hideLoading();
                if (data == null) {
                    mView.showError(-1, mView.getContext().getString(R.string.auth_net_work_fail));
                    return;
                }
                if (data.errNo != 0) {
                    mView.showError(data.errNo, mView.getContext().getString(R.string.auth_verify_failed));
                    return;
                }

                if (data.idnetityExist == 1) {
                    // No open id exists on this path, so the callback receives an empty string in
                    // its place.
                    if (mCallback != null) mCallback.onSuccess(channel, "");
                    mView.finishActivity();
                } else {
                    mView.showError(0, mView.getContext().getString(R.string.auth_verify_failed));
                    if (mCallback != null)
                        mCallback.onError(channel, -3);
                }
            }
        });
    }

    @Override
    public boolean canVerify() {
        // Reports whether a WeChat authorization has been started on this presenter.
        return mCanVerify;
    }

    @Override
    public void startSign(final SignInfo info, int channel) {
        SignParam param = new SignParam();
        // The channel id comes from info; the bindType value is fixed whatever channel is passed.
        param.channelId = info.channelId;
        param.bindType = 24;

        KFSignParms parms = new KFSignParms();
        parms.token = mParam.token;
        // Of mParam, only the token reaches the signing screen, which is hosted by the view's
        // fragment activity.
        SignWithUIFragment.Companion.launch(parms, mView.getFragmentActivity(),
                param, true, new com.didi.payment.sign.sdk.open.callback.SignResultListener() {
                    @Override
                    public void onSignResult(boolean isAuthenticateSuccess, int failCode) {
                        // Only success hides loading and closes the activity; on failure failCode
                        // is not read and the screen stays open.
                        if(isAuthenticateSuccess){
                            mView.hideLoading();
                            mView.finishActivity();
                        }
                    }
                });

    }
}
