/*
 * Loads the account-deletion screen. On start it shows loading, sends a request carrying the
 * stored token and the flow's phone number, and turns the reply into view updates. Code 41000
 * shows a warning and a list of items, 41006 shows the server's items with an acknowledge button,
 * and any other code shows an error and resets the view state. The flag set while handling the
 * reply later decides whether showUser resets the view state or asks for confirmation.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;

import com.didi.one.unifylogin.login.R;
import com.didi.sdk.util.StringUtil;
import com.didi.unifylogin.api.LoginApi;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.pojo.request.DeleteAccountParam;
import com.didi.unifylogin.base.net.pojo.response.DeleteAccountResponse;
import com.didi.unifylogin.base.hundredthirtysixkfhbxuvo.BasePresenter;
import com.didi.unifylogin.presenter.contract.DeleteAccountContract;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.CryptoUtils;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.phone.PhoneUtils;
import com.didi.unifylogin.view.contract.DeleteAccountView;
import com.didichuxing.foundation.rpc.callback.RpcCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DeleteAccountPresenter extends BasePresenter<DeleteAccountView> implements DeleteAccountContract {
    /**
     * Items last passed to the view. The 41000 branch always replaces them; the 41006 branch
     * replaces them only when the response has contents.
     */
    List<DeleteAccountResponse.DeleteContent> deleteContents;
    /**
     * True only after a 41006 reply with contents, and reset to false by a 41000 reply. showUser
     * reads it to choose between view.setState(0) and confirmDelete.
     */
    boolean dialogShown = false;

    /**
     * The view and context are handed to BasePresenter. Fields used here, such as view, context
     * and messenger, come from it.
     */
    public DeleteAccountPresenter(DeleteAccountView view, Context context) {
        super(view, context);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The request is sent on every onStart, so a restarted presenter fetches again.
        requestDeleteAccount();
    }

    private void requestDeleteAccount() {
        // Both callback paths call hideLoading before anything else, so the loading indicator is
        // cleared on success, on null and on failure.
        view.showLoading(null);
        DeleteAccountParam param = new DeleteAccountParam(context, getSceneCode())
                .setToken(LoginStore.getInstance().getToken());

        // The phone is sent in exactly one form: encrypted when LoginApi enables encryption,
        // otherwise plain.
        if (LoginApi.isEncryptEnabled()) {
            param.setEncryptedPhone(CryptoUtils.encrypt(context, messenger.getPhone()));
        } else {
            param.setPhone(messenger.getPhone());
        }

        param.addCommonParams();
        param.addCommonParams(context);
        LoginModel.getInstance(context).request(param, new RpcCallback() {
            @Override
            public void onSuccess(Object o) {
                // The result is cast straight to DeleteAccountResponse, so a reply of another type
                // would throw here.
                handleResponse((DeleteAccountResponse) o);
            }

            @Override
            public void onFailure(IOException e) {
                view.hideLoading();
                view.showError(R.string.login_unify_net_error);
                view.setState(0);
                e.printStackTrace();
            }

            public void handleResponse(DeleteAccountResponse response) {
                view.hideLoading();
                // A null reply only shows the network error. Unlike the other error paths, it does
                // not call setState(0).
                if (response == null) {
                    view.showError(R.string.login_unify_net_error);
                } else {
                    // The server title takes priority, then a masked form of the flow's phone. If
                    // both are empty, the subtitle is left unchanged.
                    if (!StringUtil.isEmpty(response.getTitle())) {
                        view.setSubTitle(response.getTitle());
                    } else if (!StringUtil.isEmpty(messenger.getPhone())) {
                        view.setSubTitle(context.getString(R.string.login_unify_str_cancel_account_sub_title,
                                PhoneUtils.maskMiddle(messenger.getPhone())));
                    }
                    switch (response.errno) {
                        case 41000:
                            dialogShown = false;
                            if (!StringUtil.isEmpty(response.getSubtitle())) {
                                view.showWarning(response.getSubtitle());
                            } else {
                                view.showWarning(context.getString(R.string.login_unify_str_cancel_account_warning));
                            }
                            // Items fall back in order: the response's delete contents, then
                            // LoginApi tips, then local strings. A non-null but empty list at any
                            // step is kept as is. For example, tips of ["", ""] give an empty
                            // list, so the defaults are never reached.
                            deleteContents = response.getDeleteContents();
                            if (deleteContents == null) {
                                deleteContents = apiContents();
                            }
                            if (deleteContents == null) {
                                deleteContents = defaultContents();
                            }
                            view.showDeleteContents(deleteContents);
                            break;
                        case 41006:
                            // This branch reads getContents, not getDeleteContents. It has no
                            // fallback, so missing contents are handled as an error.
                            if (response.getContents() != null) {
                                deleteContents = response.getContents();
                                view.showDeleteContents(deleteContents);
                                if (!StringUtil.isEmpty(response.getSubtitle())) {
                                    view.showWarning(response.getSubtitle());
                                } else {
                                    view.showWarning(context.getString(R.string.login_unify_str_cancel_account_error_warning));
                                }
                                view.setButtonText(context.getString(R.string.login_unify_str_know_btn));
                                // From here on, the button press is routed to view.setState(0)
                                // instead of confirmDelete.
                                dialogShown = true;
                            } else {
                                view.setState(0);
                                view.showError(R.string.login_unify_net_error);
                            }
                            break;
                        default:
                            // The server's error text is shown when present, otherwise the generic
                            // network error.
                            view.showError(StringUtil.isEmpty(response.error) ? context.getString(R.string.login_unify_net_error) : response.error);
                            view.setState(0);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Five local strings. addContent drops any that are empty, so the list holds zero to five
     * items.
     */
    private List<DeleteAccountResponse.DeleteContent> defaultContents() {
        ArrayList<DeleteAccountResponse.DeleteContent> localContents = new ArrayList<>();
        addContent(localContents, context.getString(R.string.login_unify_str_cancel_account_warning_des1));
        addContent(localContents, context.getString(R.string.login_unify_str_cancel_account_warning_des2));
        addContent(localContents, context.getString(R.string.login_unify_str_cancel_account_warning_des3));
        addContent(localContents, context.getString(R.string.login_unify_str_cancel_account_warning_des4));
        addContent(localContents, context.getString(R.string.login_unify_str_cancel_account_warning_des5));

        return localContents;
    }

    private List<DeleteAccountResponse.DeleteContent> apiContents() {

        List<String> contents = LoginApi.getDeleteTips();
        // Returns null for a null or empty tip list so that the caller moves on to
        // defaultContents.
        if (contents != null && contents.size() > 0) {
            ArrayList<DeleteAccountResponse.DeleteContent> deleteContents = new ArrayList<>();
            for (String content : contents) {
                addContent(deleteContents, content);
            }
            return deleteContents;
        }

        return null;
    }

    private void addContent(List<DeleteAccountResponse.DeleteContent> list, String content) {
        // Empty strings are skipped, so a list can come out shorter than its input.
        if (!StringUtil.isEmpty(content)) {
            list.add(new DeleteAccountResponse.DeleteContent().setContent(content));
        }
    }

    @Override
    public void goNext() {
        // This calls the presenter's own setState with a LoginState value, unlike the
        // view.setState(0) calls elsewhere.
        setState(LoginState.STATE_CODE);
    }

    @Override
    public void showUser() {
        if (dialogShown) { // 当前为弹层拒绝，点击了我知道了
            view.setState(0);
        } else {
            // dialogShown starts false, so this branch also runs if no 41006 reply has arrived
            // yet.
            view.confirmDelete();
        }
    }

}
