/*
 * Fetches bank card details for a payment settings screen. Callers first put a token into the
 * token LiveData and then call loadBankCard. That method sends the token and a fixed app id
 * through an RPC client built for the pay host, and posts the result into bankCardInfo for
 * observers. A failed request is only logged.
 */
package com.didi.payment.sign.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.didi.payment.base.util.HostUtil;
import com.didi.payment.sign.server.SignRpcApi;
import com.didi.payment.sign.server.bean.BankCardInfo;
import com.didichuxing.foundation.rpc.RpcCallback;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

import java.io.IOException;
import java.util.HashMap;

public class PaymentSettingViewModel extends AndroidViewModel {
    private String tag = "PaymentSettingViewModel";

    public MutableLiveData<BankCardInfo> bankCardInfo = new MutableLiveData<>();
    public MutableLiveData<String> token = new MutableLiveData<>();
    /**
     * Field initializers run after super(application) has returned, so getApplication() already
     * holds the application here.
     */
    private SignRpcApi api = new RpcServiceFactory(getApplication())
            .create(SignRpcApi.class, HostUtil.getPayHost(getApplication()));

    public PaymentSettingViewModel(Application application) {
        super(application);
    }

    public void loadBankCard() {
        String token = this.token.getValue();
        // With a null or empty token no request is sent and bankCardInfo keeps its current value.
        if (token == null || token.length() == 0) return;

        HashMap<String, Object> para = new HashMap<>();
        para.put("token", token);
        para.put("appid", "130000");

        api.request(para, new RpcCallback.SimpleCallback() {
            @Override
            public void onSuccess(Object result) {
                // The cast assumes the RPC layer hands back a BankCardInfo.
                handleResult((BankCardInfo) result);
            }

            public void handleResult(BankCardInfo result) {

                Log.d(tag, "onSuccess result:" + result.toString());
                // postValue can be called from any thread, so it works on whichever thread
                // delivers the callback, and observers receive the value on the main thread.
                PaymentSettingViewModel.this.bankCardInfo.postValue(result);
            }

            @Override
            public void onFailure(IOException e) {
                // On failure bankCardInfo is left unchanged.
                Log.e(tag, "onFailure result:" + e.getMessage());
            }
        });
    }
}
