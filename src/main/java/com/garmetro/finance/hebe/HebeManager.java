package com.garmetro.finance.hebe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garmetro.finance.hebe.activity.HebeBaseActivity;
import com.garmetro.finance.hebe.net.HebeApi;

/**
 * State shared by the finance pages: the password-free contract and its caller, the web page's
 * close callback and the payment in progress.
 */
public class HebeManager {
    private static final HebeManager INSTANCE = new HebeManager();

    private Contract contract;
    private IHebeCallBack.ContractCallBack callback;
    private IHebeCallBack.ClosePageCallBack closePageCallBack;
    private String faceSessionId;
    private Context context;

    public static HebeManager getInstance() {
        return INSTANCE;
    }

    /** The user's password-free contract; status "1" is one that is signed and only to be opened. */
    public static class Contract {
        private String status;

        public String getStatus() {
            return status;
        }
    }

    public Contract getContract() {
        return contract;
    }

    public void setContract(Contract contract) {
        this.contract = contract;
    }

    public IHebeCallBack.ContractCallBack getCallback() {
        return callback;
    }

    /** Opens the contract page; its answer goes to the caller: "1" signed, "2" not, close or pause cancel. */
    public void openFreePwd(Activity activity, final IHebeCallBack.FreePwdCallBack freePwdCallBack) {
        callback = new IHebeCallBack.ContractCallBack() {
            @Override
            public void onClose() {
                freePwdCallBack.onCancel();
            }

            @Override
            public void onPause() {
                freePwdCallBack.onCancel();
            }

            @Override
            public void onSuccess(String status) {
                if ("1".equals(status)) {
                    freePwdCallBack.onSuccess();
                } else {
                    freePwdCallBack.onFail();
                }
            }
        };
        HebeApi.getInstance().fetchContract(true);
        open(activity, HebeConstants.PAGE_CONTRACT);
    }

    public HebePayParams getPayParams() {
        return HebePayManager.getInstance().getPayParams();
    }

    public void setClosePageCallBack(IHebeCallBack.ClosePageCallBack closePageCallBack) {
        this.closePageCallBack = closePageCallBack;
    }

    /** Called when a hosted web page closes, with what it hands back. */
    public IHebeCallBack.ClosePageCallBack getClosePageCallBack() {
        return closePageCallBack;
    }

    /** The face check's web page handed back its session: the payment goes on in the pay page. */
    public void openUrl(String sessionId) {
        faceSessionId = sessionId;
        if (context != null) {
            open(context, HebeConstants.PAGE_PAY);
        }
    }

    public String getFaceSessionId() {
        return faceSessionId;
    }

    public void notifyCancel() {
        HebePayManager.getInstance().notifyPayCancel();
    }

    public void onCancelled(String... msg) {
        HebePayManager.getInstance().notifyPayCancel();
    }

    private void open(Context from, String page) {
        context = from.getApplicationContext();
        Intent intent = new Intent(from, HebeBaseActivity.class);
        intent.putExtra(HebeConstants.EXTRA_PAGE, page);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    /** Remembers the app so that a page can be opened after the page that asked for it is gone. */
    public void attach(Context from) {
        context = from.getApplicationContext();
    }
}
