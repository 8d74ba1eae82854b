package com.didi.unifylogin.hundredthirtysixkfhbxuvo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.api.LoginApi;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.pojo.request.SetCellParam;
import com.didi.unifylogin.base.net.pojo.response.SetCellResponse;
import com.didi.unifylogin.base.hundredthirtysixkfhbxuvo.BasePresenter;
import com.didi.unifylogin.store.UserSession;
import com.didi.unifylogin.utils.CryptoUtils;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.callback.ViewCallback;
import com.didi.unifylogin.utils.phone.MaskUtils;
import com.didi.unifylogin.view.ability.SetCellView;
import com.didi.unifylogin.store.Recorder;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.listener.LoginManager;
import com.didi.unifylogin.listener.pojo.LoginInfo;
import com.didi.unifylogin.utils.AuthHelper;
import com.didi.unifylogin.utils.Tracker;
import com.didi.unifylogin.utils.callback.ResponseCallback;
import com.didi.unifylogin.utils.menu.MenuItem;
import com.didi.unifylogin.view.contract.ProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for replacing the account phone number with the one held in the model, sending it with
 * its verification code.
 */
public class SetCellPresenter extends BasePresenter<SetCellView> implements LoginContract.CellSubmit {

    public SetCellPresenter(SetCellView view, Context context) {
        super(view, context);
    }

    private List<MenuItem> menuItems;

    @Override
    public void submit() {
        // The request goes out only when the model has a phone and it differs from the view's cell
        // once masked; an empty phone or an unchanged number falls through to the toast instead.
        if (!TextUtils.isEmpty(model.getPhone())
                && !model.getPhone().equals(MaskUtils.maskMiddle(view.getCell()))) {
            view.setError(null);
            getView().setSubtitle(MaskUtils.maskMiddle(view.getCell()));

            // The token set here is the session uid, not the session token the other presenters
            // send.
            SetCellParam param = new SetCellParam(context, getTag())
                    .setEncrypted(true)
                    .setToken(UserSession.getInstance().getUid());

            // Phone and code travel either both encrypted or both plain, depending on the global
            // switch; never a mix.
            if (LoginApi.isEncryptEnabled()) {
                param.setEncryptedCell(CryptoUtils.encrypt(context, model.getPhone()));
                param.setEncryptedCode(CryptoUtils.encrypt(context, model.getCode()));
            } else {
                param.setCell(model.getPhone());
                param.setCode(model.getCode());
            }
            // Signing happens after every field is set, so any parameter added later must be set
            // before this call.
            param.sign();
            param.setContext(context);
            LoginModel.getInstance(context).execute(param, new ViewCallback<SetCellResponse>(view) {
                @Override
                protected boolean onResponse(SetCellResponse response) {
                    view.hideLoading();

                    // These three codes are handled here and return true; any other errno returns
                    // false and is left to the base callback.
                    switch (response.errno) {
                        case 41018:
                            // The prompt is stashed before the state change so the next screen can
                            // read it.
                            model.setTempData(response.prompt);
                            changeState(LoginState.STATE_CONFIRM_SNATCH);
                            return true;
                        case 41019:
                            changeState(LoginState.STATE_NEW_CODE);
                            return true;
                        case 41023:
                            model.setTempData(response.prompt);
                            changeState(LoginState.STATE_SETCELL_ERROR);
                            return true;
                    }
                    return false;
                }
            });
        } else {
            view.showToast(R.string.login_unify_old_new_cell_consistent);
        }
    }

    public void clearInput() {
        // The session id is dropped first so that the resubmitted request does not carry a face
        // session from an earlier round.
        model.setSessionId(null);
        setCell(false, true);
    }

    public void setCell(final boolean isRealName, boolean saveCell) {
        view.setError(null);
        model.setStatusText(view.getStatusText());
        // The saveCell flag is passed as the face-check flag; only clearInput passes true, and
        // every retry from a dialog or face result passes false.
        final SetCellParam request = new SetCellParam(context, getSceneCode()).setFaceCheck(saveCell).setCellNumber(model.getCellNumber())
                .setCountryCode(model.getCountryCode()).setKey(Recorder.getInstance().getKey()).setToken(model.getToken());
        if (LoginApi.isEncryptEnabled()) {
            request.setEncryptedName(CryptoUtils.encrypt(context, model.getName()));
            request.setEncryptedIdCard(CryptoUtils.encrypt(context, model.getIdCard()));
        }else {
            request.setName(model.getName());
            request.setIdCard(model.getIdCard());
        }
        // Signing comes after every field is set, so any field added to the request must be set
        // above this line.
        request.sign();
        request.setContext(context);
        LoginModel.getInstance(context).request(request, new ResponseCallback<SetCellResponse>(view) {

            @Override
            protected boolean handleResponse(final SetCellResponse response) {
                ((ProgressView)view).hideLoading();
                // Only a call made with isRealName true sends the real-name result event, tagged
                // with the raw errno.
                if (isRealName) {
                    new Tracker("tone_p_x_real_name_auth_result_sw").put("errno", response.errno).send();
                }
                switch (response.errno) {

                    case 0:
                        // On success the id card is stored, and a progress value of -1 is handed
                        // to the view.
                        Recorder.getInstance().record(model.getIdCard());
                        ((ProgressView)view).setProgress(-1);
                        return true;

                    // The server wants a face check: the session id is kept and face login runs,
                    // which resubmits through setCell on success.
                    case 41030:
                        model.setSessionId(response.sessionId);
                        verifyFace(response.sessionId, response.accessToken);
                        return true;

                    case 41000:
                        setState(LoginState.STATE_CODE);
                        return true;

                    case 41003:
                        //用户未实名认证
                        if (!isRealName) {
                            AuthHelper.open(((ProgressView) view).getHostActivity(), model.getName());
                            new Tracker("tone_p_x_real_name_auth_sw").send();
                        }
                        return true;

                    case 41017:
                        // The server's text wins; the error field is the fallback when the text is
                        // null or empty.
                        String errTip = TextUtils.isEmpty(response.text) ? response.error : response.text;
                        showErrorDialog(errTip);
                        return true;

                }
                ((ProgressView)view).dismissLoading();
                return false;
            }
        });
    }

    private void showErrorDialog(String message) {
        view.showDialog(null, message, context.getString(R.string.login_unify_dialog_change_btn), context.getString(R.string.login_unify_str_cancel_btn), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button resubmits with both flags false.
                setCell(false, false);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ProgressView) view).dismissLoading();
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
                // Only codes 0 to 9 count as success; negatives and codes of 10 or more count as
                // failure and are only tracked.
                if (accountCode < 0 || accountCode >= 10) {
                    Tracker.track("tone_p_x_login_face_failtoast");
                } else {
                    // The session id is stored again before retrying, because setCell reads it
                    // from the model.
                    model.setSessionId(sessionId);
                    setCell(false, false);
                }
                ((ProgressView)view).dismissLoading();
            }
        });
    }

    public List<MenuItem> getAccounts() {
        // The menu is built once and cached, so a later change to hasVoice is not reflected.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
            if (model.hasVoice()) {
                menuItems.add(new MenuItem(1, context.getString(R.string.login_unify_choice_voice)));
            }
        }
        return menuItems;
    }

    public String getIdCard() {
        return model.getIdCard();
    }

    public int getCountryCode() {
        return model.getCountryCode();
    }

    public void setState(int sceneCode) {
        model.setCode(sceneCode);
    }
}
