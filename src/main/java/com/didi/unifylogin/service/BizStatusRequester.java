package com.didi.unifylogin.service;

import android.content.Context;

import com.didi.unifylogin.base.hundredthirtysixqveafzck.LoginNetBizImpl;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.request.GetAllBizStatusParam;
import com.didi.unifylogin.base.net.pojo.request.SimpleParam;
import com.didi.unifylogin.base.net.pojo.response.AllBizStatusResponse;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.net.pojo.response.IdentityStatusResponse;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginLog;
import com.didichuxing.foundation.rpc.RpcCallbacks;

import java.io.IOException;

/**
 * Asks the sign-in server for the signed-in account's statuses: those of all its businesses, and the
 * account's own (its identity status), each with its ticket; each answer goes to the kit's log.
 */
public final class BizStatusRequester {

    private BizStatusRequester() {
    }

    public static void requestAllStatus(Context context) {
        new LoginNetBizImpl(context).request(
                new GetAllBizStatusParam(context, LoginScene.SCENE_UNDEFINED.getSceneNum())
                        .setTicket(LoginStore.getInstance().getToken()),
                new Logged<AllBizStatusResponse>("all status"));
    }

    public static void requestStatus(Context context) {
        new LoginNetBizImpl(context).getIdentityStatus(
                new SimpleParam(context, LoginScene.SCENE_UNDEFINED.getSceneNum())
                        .setToken(LoginStore.getInstance().getToken()),
                new Logged<IdentityStatusResponse>("status"));
    }

    private static final class Logged<T extends BaseResponse> implements RpcCallbacks.Callback<T> {
        private final String name;

        Logged(String name) {
            this.name = name;
        }

        @Override
        public void onSuccess(T response) {
            LoginLog.write("requestBizStatus " + name + ": " + (response == null ? "no answer" : response.errno));
        }

        @Override
        public void onFailure(IOException e) {
            LoginLog.write("requestBizStatus " + name + " failed: " + e);
        }
    }
}
