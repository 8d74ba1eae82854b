/*
 * Third-party sign-in kit: the base of a carrier's
 * one-key sign-in channel; it answers the pages (OneKeyLogin) from the helper's fetched number.
 */
package com.didi.thirdpartylogin.base.onekey;

import android.util.Log;

import com.didi.thirdpartylogin.base.OneKey;
import com.didi.thirdpartylogin.base.ThirdPartyLoginChannel;

public abstract class BaseOneKeyHelper extends ThirdPartyLoginChannel implements OneKeyLogin {
    protected boolean preInit;
    protected OneKeyPhoneModel btnView;
    protected boolean isGettingPhone;
    protected OneKey oneKey;

    protected BaseOneKeyHelper(String channel) {
        super(channel);
        oneKey = getOneKey();
    }

    public abstract void preGetPhone(PhoneInfoCallback callback);

    public abstract void getPhone(PhoneInfoCallback callback);

    public abstract boolean hasPhone();

    public abstract void setPhoneListener(PhoneInfoCallback listener);

    public abstract void removePhoneListener();

    public abstract OneKey getOneKey();

    public abstract String getSupplier();

    protected void log(String txt) {
        Log.i("OneKeyLogin", txt);
    }

    @Override
    public OneKeyPhoneModel getPrePhoneModel() {
        return btnView;
    }

    @Override
    public boolean isGettingPhone() {
        return isGettingPhone;
    }

    @Override
    public boolean isPhoneAvailable() {
        return hasPhone();
    }

    @Override
    public void setGetPhoneListener(final GetPhoneListener listener) {
        setPhoneListener(new PhoneInfoCallback() {
            @Override
            public void onSuccess(OneKeyPhoneModel phoneModel) {
                listener.onGetPhoneSuccess(phoneModel);
            }

            @Override
            public void onFailure(String errMsg) {
                listener.onGetPhoneFail(errMsg);
            }

            @Override
            public RequestOneKeyScene getScene() {
                return RequestOneKeyScene.SCENE_ONE_KEY_ENTER_PAGE;
            }

            @Override
            public void onComplete() {
                listener.onGetPhoneFinish();
            }
        });
    }

    @Override
    public void clearGetPhoneListener() {
        removePhoneListener();
    }
}
