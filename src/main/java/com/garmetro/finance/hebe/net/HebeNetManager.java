package com.garmetro.finance.hebe.net;

import com.garmetro.finance.hebe.net.response.HebeBaseResponse;
import com.garmetro.finance.hebe.net.response.HebeOrderInfo;
import com.garmetro.finance.hebe.net.response.HebePayResult;
import com.garmetro.finance.hebe.net.response.HebeUnifyResponse;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

/** The pay presenter's server calls: the order to pay, its confirmation, and the finance server's pay calls. */
public class HebeNetManager {
    private static final HebeNetManager INSTANCE = new HebeNetManager();

    public static HebeNetManager getInstance() {
        return INSTANCE;
    }

    public void requestOrderInfo(HebeCallback<HebeUnifyResponse<HebeOrderInfo>> callback) {
        HebeApi.getInstance().post("/hebe/order/info", new LinkedHashMap<>(),
                new TypeToken<HebeUnifyResponse<HebeOrderInfo>>() { }.getType(), callback);
    }

    public void requestConfirm(HebeCallback<HebeUnifyResponse> callback) {
        HebeApi.getInstance().post("/hebe/pay/confirm", new LinkedHashMap<>(), HebeUnifyResponse.class, callback);
    }

    @SuppressWarnings("unchecked")
    public void requestPay(int payType, int scene, byte fundType, HebeOrderInfo.Discount discount,
                           HebeCallback<HebeBaseResponse> callback) {
        HebeApi.getInstance().pay(payType, scene, fundType, discount, (HebeCallback) callback);
    }

    public void queryPayResult(HebeCallback<HebeUnifyResponse<HebePayResult>> callback) {
        HebeApi.getInstance().queryPayResult(callback);
    }
}
