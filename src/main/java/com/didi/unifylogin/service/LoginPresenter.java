/*
 * Implements the login service by turning the host's calls into requests on the shared login
 * model, each carrying the token held in the login store. Methods that need a signed-in user check
 * that token first and fail at once, without a request, when it is empty. Each request gets an
 * anonymous RPC callback. Its onSuccess casts the reply to the expected response type and passes
 * it to an onResponse helper. That helper maps a null reply or a nonzero errno to the listener's
 * failure path and errno 0 to success, while transport errors arrive through onFailure as an
 * IOException.
 */
package com.didi.unifylogin.service;

import android.content.Context;
import android.text.TextUtils;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.api.LoginApi;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.config.LoginConfig;
import com.didi.unifylogin.base.net.pojo.request.BaseParam;
import com.didi.unifylogin.base.net.pojo.request.RutParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.WanderParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.net.pojo.response.RutResponse;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.CryptoUtils;
import com.didi.unifylogin.utils.LoginLog;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds no state of its own; everything shared lives in the login config, login store and login
 * model singletons.
 */
public class LoginPresenter implements LoginService {

    @Override
    public void showNotice(final Context context) {
        // The notice is shown only while the login config reports enabled; otherwise the call does
        // nothing.
        if (LoginConfig.getInstance().isEnabled()) {
            new NoticeTask().run(context);
        }
    }

    @Override
    public void requestBizStatus(final Context context) {
        LoginLog.write("requestBizStatus");
        // The all-status request is added only when the config is enabled, but the single status
        // request below runs in every case, so an enabled config triggers both requests.
        if (LoginConfig.getInstance().isEnabled()) {
            LoginLog.write("requestBizStatus all status");
            BizStatusRequester.requestAllStatus(context);
        }
        BizStatusRequester.requestStatus(context);
    }

    @Override
    public void getTicket(Context context, final LoginListeners.ResultListener<String> listener) {
        // Without a listener nobody can receive the ticket, so no request is sent at all.
        if (listener == null) {
            return;
        }
        // A null or empty token means no signed-in user; the failure is reported without any
        // network call.
        if (TextUtils.isEmpty(LoginStore.getInstance().getToken())) {
            listener.onFail(new Exception("user is not logged"));
            return;
        }
        // The request carries type "1" and the current token under an undefined scene; the reply's
        // ticket field is what the listener finally receives.
        RutParam param = new RutParam(context, LoginScene.SCENE_UNDEFINED.getSceneNum())
                .setType("1")
                .setTicket(LoginStore.getInstance().getToken());
        LoginModel.getInstance(context).requestRut(param, new RpcService.Callback() {
            @Override
            public void onSuccess(Object o) {
                // The cast assumes the model delivers a RutResponse for this request; any other
                // type would throw ClassCastException inside the callback.
                onResponse((RutResponse) o);
            }

            public void onResponse(RutResponse response) {
                if (response == null) {
                    listener.onFail(new Exception("response is null"));
                    return;
                }
                // errno 0 means success; any other value turns the server's error text into the
                // exception message, e.g. errno 5 with error "x" gives onFail(new Exception("x")).
                if (response.errno != 0) {
                    listener.onFail(new Exception(response.error));
                } else {
                    listener.onSuccess(response.ticket);
                }
            }

            @Override
            public void onFailure(IOException e) {
                listener.onFail(e);
            }
        });
    }

    @Override
    public void verifyPassword(Context context, String password, final LoginListeners.VerifyPasswordListener listener) {
        // The password is encrypted with CryptoUtils before it goes into the param, and the stored
        // token is attached as the ticket.
        VerifyPasswordParam param = new VerifyPasswordParam(
                context,
                LoginScene.SCENE_UNDEFINED.getSceneNum())
                .setPassword(CryptoUtils.encrypt(context, password))
                .setTicket(LoginStore.getInstance().getToken());
        // the phone is sent encrypted only when the api asks for it
        if (LoginApi.isEncryptEnabled()) {
            param.setEncryptedPhone(CryptoUtils.encrypt(context,
                    LoginStore.getInstance().getPhone()));
        } else {
            param.setPhone(LoginStore.getInstance().getPhone());
        }
        LoginModel.getInstance(context).verifyPassword(param, new RpcService.Callback() {
            @Override
            public void onSuccess(Object o) {
                onResponse((BaseResponse) o);
            }

            public void onResponse(BaseResponse response) {
                // Here the listener is optional, so every branch checks it before calling; a null
                // reply is reported as code -1.
                if (response == null) {
                    if (listener != null) {
                        listener.onFail(-1, "response is null");
                    }
                    return;
                }
                if (response.errno != 0) {
                    if (listener != null) {
                        listener.onFail(response.errno, response.error);
                    }
                } else {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (listener != null) {
                    // The IOException itself is dropped; the listener gets code -1 and the
                    // localized network-error string instead.
                    listener.onFail(-1, context.getString(R.string.login_unify_net_error));
                }
            }
        });
    }

    @Override
    public void checkTicket(Context context, final LoginListeners.CheckTicketListener listener) {
        // An empty token fails at once with a fixed message and no request is sent.
        if(TextUtils.isEmpty(LoginStore.getInstance().getToken())) {
            listener.onFail("user is not logged");
            return;
        }
        // Only the "ticket" key is set in this map; no param object or scene is built for this
        // request.
        Map<String, String> map = new HashMap<>();
        map.put("ticket", LoginStore.getInstance().getToken());
        LoginModel.getInstance(context).validateTicket(map, new RpcService.Callback() {
            @Override
            public void onSuccess(Object o) {
                onResponse((BaseResponse) o);
            }

            public void onResponse(BaseResponse response) {
                // Without a listener the reply has nowhere to go, so it is ignored.
                if (listener == null) {
                    return;
                }
                if (response == null) {
                    listener.onFail("response is null");
                    return;
                }
                if (response.errno != 0) {
                    listener.onFail(response.error);
                } else {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (listener != null) {
                    // Failures reach this listener as text, the IOException's toString, not as the
                    // exception itself.
                    listener.onFail(e.toString());
                }
            }
        });
    }

    @Override
    public void checkWander(Context context, final LoginListeners.WanderListener listener) {
        // An empty token fails at once, before any request is built.
        if (TextUtils.isEmpty(LoginStore.getInstance().getToken())) {
            listener.onFail(new Exception("user is not logged"));
            return;
        }
        // The request carries only the context and the current token as ticket; the reply is
        // checked for errno alone.
        LoginModel.getInstance(context).wander(
                new WanderParam(context).setTicket(LoginStore.getInstance().getToken()),
                new RpcService.Callback() {
                    @Override
                    public void onSuccess(Object o) {
                        onResponse((BaseResponse) o);
                    }

                    public void onResponse(BaseResponse response) {
                        if (listener == null) {
                            return;
                        }
                        if (response == null) {
                            listener.onFail(new Exception("response is null"));
                            return;
                        }
                        if (response.errno != 0) {
                            listener.onFail(new Exception(response.error));
                        } else {
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onFailure(IOException e) {
                        if (listener != null) {
                            listener.onFail(e);
                        }
                    }
                });
    }

    @Override
    public void postWithTicket(Context context, Map<String, Object> map,
                               final LoginListeners.PostListener listener) {
        // A null context stops the call silently, since the common params below are built from it;
        // the listener is not called.
        if (context == null) {
            return;
        }
        // A null map is replaced by a new one so the common fields and ticket still have a place
        // to go.
        if (map == null) {
            map = new HashMap<>();
        }
        BaseParam param = new BaseParam(context, LoginScene.SCENE_UNDEFINED.getSceneNum());
        // The common fields and the ticket are written into the given map itself, so the caller's
        // map is changed, and any entries with the same keys, including "ticket", are overwritten.
        map.putAll(param.toMap());
        map.put("ticket", LoginStore.getInstance().getToken());
        LoginModel.getInstance(context).postWithTicket(map, new RpcService.Callback() {
            @Override
            public void onSuccess(Object o) {
                onResponse((BaseResponse) o);
            }

            public void onResponse(BaseResponse response) {
                // Only errno is reported and the data argument is always null: a null reply gives
                // onResult(-1, null), a reply with errno 0 gives onResult(0, null).
                if (response == null) {
                    if (listener != null) {
                        listener.onResult(-1, null);
                    }
                    return;
                }
                if (listener != null) {
                    listener.onResult(response.errno, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                // Transport errors take the separate onFail path rather than onResult.
                if (listener != null) {
                    listener.onFail(e);
                }
            }

        });
    }

}
