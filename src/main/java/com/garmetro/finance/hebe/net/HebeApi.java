package com.garmetro.finance.hebe.net;

import android.os.Handler;
import android.os.Looper;

import com.garmetro.finance.hebe.HebeManager;
import com.garmetro.finance.hebe.HebePayParams;
import com.garmetro.finance.hebe.net.response.HebeOrderInfo;
import com.garmetro.finance.hebe.net.response.HebePayResult;
import com.garmetro.finance.hebe.net.response.HebeUnifyResponse;
import com.garmetro.finance.hebe.util.HebeLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peltelin.driver.app.AppConfig;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The finance server's calls: the password-free contract, the identity, the payment and its result. */
public class HebeApi {
    private static final HebeApi INSTANCE = new HebeApi();

    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    public static HebeApi getInstance() {
        return INSTANCE;
    }

    /** Loads the user's contract into HebeManager; with refresh the one held is dropped first. */
    public void fetchContract(boolean refresh) {
        if (refresh) {
            HebeManager.getInstance().setContract(null);
        }
        post("/hebe/contract/query", params(),
                new TypeToken<HebeUnifyResponse<HebeManager.Contract>>() { }.getType(),
                new HebeCallback<HebeUnifyResponse<HebeManager.Contract>>() {
                    @Override
                    public void onSuccess(HebeUnifyResponse<HebeManager.Contract> response) {
                        HebeManager.getInstance().setContract(response.data);
                    }

                    @Override
                    public void onFailure(HebeUnifyResponse<HebeManager.Contract> response) {
                    }

                    @Override
                    public void onNetworkError() {
                    }
                });
    }

    /** Signs the password-free contract; with no callback the answer is not awaited. */
    public void openContract(HebeCallback callback) {
        post("/hebe/contract/open", params(), HebeUnifyResponse.class, callback);
    }

    public void submit(String name, String idNo, HebeCallback<HebeUnifyResponse> callback) {
        Map<String, String> params = params();
        params.put("name", name);
        params.put("idNo", idNo);
        post("/hebe/identity/submit", params, HebeUnifyResponse.class, callback);
    }

    public void pay(int payAmount, int actualAmount, byte fundType, HebeOrderInfo.Discount discount,
                    HebeCallback<HebeUnifyResponse> callback) {
        Map<String, String> params = params();
        params.put("payAmount", String.valueOf(payAmount));
        params.put("actualAmount", String.valueOf(actualAmount));
        params.put("fundType", String.valueOf(fundType));
        params.put("faceSessionId", String.valueOf(HebeManager.getInstance().getFaceSessionId()));
        if (discount != null) {
            params.put("rightsId", discount.getRightsId());
        }
        post("/hebe/pay/create", params, HebeUnifyResponse.class, callback);
    }

    public void queryPayResult(HebeCallback<HebeUnifyResponse<HebePayResult>> callback) {
        post("/hebe/pay/query", params(),
                new TypeToken<HebeUnifyResponse<HebePayResult>>() { }.getType(), callback);
    }

    private Map<String, String> params() {
        Map<String, String> params = new LinkedHashMap<>();
        HebePayParams pay = HebeManager.getInstance().getPayParams();
        if (pay != null) {
            params.put("orderId", String.valueOf(pay.getOrderId()));
            params.put("userId", String.valueOf(pay.getUserId()));
            if (pay.getChannelId() != null) {
                params.put("channelId", String.valueOf(pay.getChannelId()));
            }
        }
        return params;
    }

    @SuppressWarnings("unchecked")
    <T extends HebeUnifyResponse> void post(final String path, final Map<String, String> params,
                                                    final Type type, final HebeCallback callback) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                FormBody.Builder body = new FormBody.Builder();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    body.add(entry.getKey(), entry.getValue());
                }
                Request request = new Request.Builder().url(AppConfig.getHost() + path).post(body.build()).build();
                T answer = null;
                try (Response response = client.newCall(request).execute()) {
                    if (response.isSuccessful() && response.body() != null) {
                        answer = gson.fromJson(response.body().string(), type);
                    }
                } catch (IOException | RuntimeException e) {
                    HebeLog.warn("request {} failed: {}", path, e.toString());
                }
                final T result = answer;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (result == null) {
                            callback.onNetworkError();
                        } else if (result.isSuccess()) {
                            callback.onSuccess(result);
                        } else {
                            callback.onFailure(result);
                        }
                    }
                });
            }
        });
    }
}
