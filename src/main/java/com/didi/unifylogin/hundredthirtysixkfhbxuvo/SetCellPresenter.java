/*
 * Drives the change-cell flow for a SetCellView: submit sends the new cell and code, setCell sends
 * name and ID card for real-name or face checks, and both map server errno values to messenger
 * login states or view actions. All request data comes from the shared messenger plus the
 * LoginStore token, and it is encrypted with CryptoUtils when LoginApi.isEncryptEnabled() is on. A
 * 41030 reply leads to verifyFace, whose success calls setCell again. The error dialog's confirm
 * button also calls setCell, so setCell can be re-entered through these callbacks.
 */
package com.didi.unifylogin.hundredthirtysixkfhbxuvo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.api.LoginApi;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.pojo.request.SetCellParam;
import com.didi.unifylogin.base.net.pojo.response.SetCellResponse;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.CryptoUtils;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.callback.ViewCallback;
import com.didi.unifylogin.utils.phone.PhoneUtils;
import com.didi.unifylogin.view.ability.SetCellView;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.listener.LoginManager;
import com.didi.unifylogin.listener.pojo.LoginInfo;
import com.didi.unifylogin.utils.AuthHelper;
import com.didi.unifylogin.country.CountryManager;
import com.didi.unifylogin.presenter.LoginContract;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.callback.BaseResponseCallback;
import com.didi.unifylogin.utils.menu.MenuItem;
import com.didi.unifylogin.view.contract.ProgressView;

import java.util.ArrayList;
import java.util.List;

public class SetCellPresenter extends CodeSendPresenter<SetCellView> implements LoginContract.CellSubmit {

    public SetCellPresenter(SetCellView view, Context context) {
        super(view, context);
    }

    /**
     * Null until the first getAccounts call, which builds the list and then keeps it for the
     * presenter's lifetime.
     */
    private List<MenuItem> menuItems;

    @Override
    public void submit() {
        // The request goes out only when the messenger holds a non-empty phone that differs from
        // the masked form of the view's cell; an empty phone or an equal value shows the
        // consistent-cell toast instead.
        if (!TextUtils.isEmpty(messenger.getPhone())
                && !messenger.getPhone().equals(PhoneUtils.maskMiddle(view.getCell()))) {
            view.setError(null);
            view.setSubtitle(PhoneUtils.maskMiddle(view.getCell()));

            SetCellParam param = new SetCellParam(context, getSceneCode())
                    .setEncrypted(true)
                    .setToken(LoginStore.getInstance().getToken());

            // The switch decides whether cell and code are sent through the encrypted setters or
            // as plain values, never both.
            if (LoginApi.isEncryptEnabled()) {
                param.setEncryptedCell(CryptoUtils.encrypt(context, messenger.getPhone()));
                param.setEncryptedCode(CryptoUtils.encrypt(context, messenger.getCode()));
            } else {
                param.setCell(messenger.getPhone());
                param.setCode(messenger.getCode());
            }
            // sign() is called only after every request field is set; setContext follows it.
            param.sign();
            param.setContext(context);
            LoginModel.getInstance(context).request(param, new ViewCallback<SetCellResponse>(view) {
                @Override
                protected boolean onResponse(SetCellResponse response) {
                    view.hideLoading();

                    // Each listed errno returns true to mark it handled here; any other code falls
                    // through and returns false.
                    switch (response.errno) {
                        // For 41018 and 41023 the server's prompt is kept as messenger temp data
                        // before the state change, so the next state can show it.
                        case 41018:
                            messenger.setTempData(response.prompt);
                            setState(LoginState.STATE_CONFIRM_SNATCH);
                            return true;
                        case 41019:
                            setState(LoginState.STATE_NEW_CODE);
                            return true;
                        case 41023:
                            messenger.setTempData(response.prompt);
                            setState(LoginState.STATE_SETCELL_ERROR);
                            return true;
                    }
                    return false;
                }
            });
        } else {
            view.showToast(R.string.login_unify_old_new_cell_consistent);
        }
    }

    /**
     * Drops the stored session id, then resubmits through setCell with saveCell true, which turns
     * on the face-check flag.
     */
    public void clearInput() {
        messenger.setSessionId(null);
        setCell(false, true);
    }

    /**
     * isRealName only controls the result tracking event and whether a 41003 reply opens the
     * real-name auth page. saveCell becomes the request's face-check flag.
     */
    public void setCell(final boolean isRealName, boolean saveCell) {
        view.setError(null);
        // The code is read from the view's status text on each call, so a retry picks up whatever
        // the view shows now.
        messenger.setCode(view.getStatusText());
        final SetCellParam request = new SetCellParam(context, getSceneCode()).setFaceCheck(saveCell).setCellNumber(messenger.getPhone())
                .setCountryCode(getCountryCode()).setKey(LoginStore.getInstance().getKey()).setToken(LoginStore.getInstance().getToken());
        if (LoginApi.isEncryptEnabled()) {
            request.setEncryptedName(CryptoUtils.encrypt(context, messenger.getName()));
            request.setEncryptedIdCard(CryptoUtils.encrypt(context, messenger.getCertNumber()));
        }else {
            request.setName(messenger.getName());
            request.setIdCard(messenger.getCertNumber());
        }
        request.sign();
        request.setContext(context);
        LoginModel.getInstance(context).request(request, new BaseResponseCallback<SetCellResponse>(view) {

            @Override
            protected boolean handleResponse(final SetCellResponse response) {
                ((ProgressView)view).hideLoading();
                if (isRealName) {
                    new EventTracker("tone_p_x_real_name_auth_result_sw").put("errno", response.errno).send();
                }
                // Replies are routed as follows: 0 records the cert number and sets progress to
                // -1, 41030 starts face verification, 41000 switches to the code state, 41003
                // opens auth only outside the real-name path, and 41017 shows a dialog.
                switch (response.errno) {

                    case 0:
                        LoginStore.getInstance().record(messenger.getCertNumber());
                        ((ProgressView)view).setProgress(-1);
                        return true;

                    case 41030:
                        // The session id is saved before verifyFace so it is already in the
                        // messenger when the face result arrives.
                        messenger.setSessionId(response.sessionId);
                        verifyFace(response.sessionId, response.accessToken);
                        return true;

                    case 41000:
                        setState(LoginState.STATE_CODE);
                        return true;

                    case 41003:
                        //用户未实名认证
                        if (!isRealName) {
                            AuthHelper.open(((ProgressView) view).getHostActivity(), messenger.getName());
                            new EventTracker("tone_p_x_real_name_auth_sw").send();
                        }
                        return true;

                    case 41017:
                        // Prefers the reply's text and falls back to its error field when text is
                        // empty.
                        String errTip = TextUtils.isEmpty(response.text) ? response.error : response.text;
                        showErrorDialog(errTip);
                        return true;

                }
                ((ProgressView)view).hideLoading();
                return false;
            }
        });
    }

    /**
     * Confirm resubmits with setCell(false, false); cancel only hides loading.
     */
    private void showErrorDialog(String message) {
        view.showDialog(null, message, context.getString(R.string.login_unify_dialog_change_btn), context.getString(R.string.login_unify_str_cancel_btn), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCell(false, false);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ProgressView) view).hideLoading();
            }
        });
    }

    private void verifyFace(final String sessionId, final String accessToken) {
        LoginInfo login = new LoginInfo();
        login.setSessionId(sessionId);
        login.setAccessToken(accessToken);
        login.setNeedFace(true);
        LoginManager.getInstance().login(login, new LoginListeners.ResultCallback() {
            @Override
            public void onResult(int accountCode) {
                // Codes 0 through 9 count as success and retry setCell. Any other value sends the
                // fail-toast event, for example -1 or 10. Loading is hidden in both cases.
                if (accountCode < 0 || accountCode >= 10) {
                    new EventTracker("tone_p_x_login_face_failtoast").send();
                } else {
                    // The session id is stored again before retrying, because setCell reads it
                    // from the messenger.
                    messenger.setSessionId(sessionId);
                    setCell(false, false);
                }
                ((ProgressView)view).hideLoading();
            }
        });
    }

    /**
     * The voice entry is decided on the first call only; later calls return the same list even if
     * canUseVoice changes.
     */
    public List<MenuItem> getAccounts() {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
            if (messenger.canUseVoice()) {
                menuItems.add(new MenuItem(1, context.getString(R.string.login_unify_choice_voice)));
            }
        }
        return menuItems;
    }

    public String getIdCard() {
        return messenger.getCertNumber();
    }

    public int getCountryCode() {
        return CountryManager.getInstance().getCountryRule().country_id;
    }

    /**
     * The state is looked up by position in LoginState.values(), so an index outside that range
     * throws ArrayIndexOutOfBoundsException.
     */
    public void setState(int sceneCode) {
        messenger.setLoginState(LoginState.values()[sceneCode]);
    }
}
