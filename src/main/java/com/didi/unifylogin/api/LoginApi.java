package com.didi.unifylogin.api;

import android.content.Context;
import android.content.Intent;

import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.business.api.IProtocolClickListener;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.store.LoginStore;
import com.peltelin.driver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The sign-in kit's facade for the rest of the app: the stored account, the sign-in entrance and
 * the flow's settings.
 */
public final class LoginApi {
    private static final LoginApi INSTANCE = new LoginApi();

    /** Phone numbers and codes go to the server in the clear unless encryption is switched on. */
    private static boolean encryptEnabled;

    private LoginApi() {
    }

    public static LoginApi getInstance() {
        return INSTANCE;
    }

    public static LoginStore getStore() {
        return LoginStore.getInstance();
    }

    public static boolean isEncryptEnabled() {
        return encryptEnabled;
    }

    /** The longest code the host lets a code page take; the app sets none (0). */
    public static int getMaxCodeLength() {
        return 0;
    }

    /** The password page offers signing in by code instead. */
    public static boolean isCodeLoginEnabled() {
        return true;
    }

    /** The host's subtitle of the new number page; the app sets none, so the page keeps its own. */
    public String getSubtitle(Context context) {
        return null;
    }

    /** The host's hint of the new number input; the app sets none, so the page keeps its own. */
    public String getHint(Context context) {
        return null;
    }

    /** The number the account has now, which a new number replaces: the flow's number. */
    public String getOldPhone(Context context) {
        return LoginModel.getInstance(context).getPhone();
    }

    /** Opens the sign-in flow; the listener, when given, hears how it ends. */
    public void login(Context context, LoginListeners.LoginListener listener) {
        LoginListeners.addLoginListener(listener);
        Intent intent = new Intent(context, OneLoginActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The host's lines of what deleting an account means; the app sets none, so the page's own show. */
    public static List<String> getDeleteTips() {
        return null;
    }

    /** The agreement links the host app set for the sign-in pages, or null when it set none. */
    public static List<AgreementInfo.Item> getAgreements() {
        IProtocolClickListener protocol = AppInfo.instance().getProtocol();
        if (protocol == null || protocol.getProtocolItems() == null) {
            return null;
        }
        List<AgreementInfo.Item> items = new ArrayList<>();
        for (BusinessApi.Item item : protocol.getProtocolItems()) {
            items.add(new AgreementInfo.Item(item.text, item.color, item.url));
        }
        return items;
    }

    /** The agreements start unticked: the driver ticks them. */
    public static boolean isAutoCheckLaw() {
        return false;
    }

    /** Ticked at the start only when the agreements are auto-ticked. */
    public static boolean isLawDefaultChecked() {
        return isAutoCheckLaw();
    }

    /** The phone page's skip action, there only while signing in can be skipped. */
    public static boolean isJumpEnabled() {
        return isSkipAllowed();
    }

    /** The phone page shows the agreements to tick. */
    public static boolean isAgreementVisible() {
        return true;
    }

    /**
     * The phone page's "number not available" link is off: the step it opens (confirming the number)
     * has no page here.
     */
    public static boolean isOtherWayVisible() {
        return false;
    }

    /** The host's law text over the agreements; the app sets none. */
    public static String getLawText() {
        return null;
    }

    /** The host's title of the phone page, for the flow's model. */
    public static TitleHelper getTitleHelper(LoginModel model) {
        return new TitleHelper();
    }

    /** The host's titles of the sign-in pages; the app sets none, so each page keeps its own. */
    public static final class TitleHelper {
        public String getTitle(Context context) {
            return null;
        }
    }

    /** Signing in can't be skipped. */
    public static boolean isSkipAllowed() {
        return false;
    }

    /** Names are asked first name first (the host sets no last-name-first order). */
    public static boolean isLastNameFirst() {
        return false;
    }

    public static boolean isNextEnabled() {
        return true;
    }

    /** The one-key page's header image: none is set, the placeholder shows. */
    public static String getHeaderImageUrl() {
        return null;
    }

    public static int getHeaderPlaceholderRes() {
        return R.drawable.login_unify_header_placeholder;
    }
}
