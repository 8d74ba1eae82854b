/*
 * Sign-in kit: the base of the sign-in pages. It
 * makes the page's view (createView, or onCreateView with two arguments), finds its title and
 * subtitle, makes its presenter, then sets the view up and binds its listeners; steps move on
 * through the host activity. A one-key style page sits in a frame with a header image, a skip
 * action and a hint above its content.
 */
package com.didi.unifylogin.base.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.peltelin.driver.R;
import com.didi.unifylogin.base.manager.FragmentSwitcher;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.presenter.Presenter;
import com.didi.unifylogin.base.manager.LoginActionManager;
import com.didi.unifylogin.base.net.pojo.response.ActionResponse;
import com.didi.unifylogin.base.view.contract.LoginBaseView;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.WebLauncher;

public abstract class BaseFragment extends Fragment implements LoginBaseView {
    /** The page's context (the host activity once attached). */
    protected Context rootView;
    protected TextView titleView;
    protected TextView subTitleView;
    /** The page's scrolling frame, when its view is one. */
    protected ScrollView scrollView;
    protected LoginModel loginModel;
    protected Presenter presenter;
    protected final String logTag = getClass().getSimpleName();
    protected final StateController stateController = new StateController();
    private FragmentMessenger messenger = new FragmentMessenger();
    /** The one-key style frame's header, content holder and the content's distance from the top. */
    protected ImageView headerImage;
    protected View headerContainer;
    protected LinearLayout contentLayout;
    protected int contentTopMargin;
    protected final ViewHelper viewHelper = new ViewHelper();
    private Button nextButton;

    /** A link in an agreement text: opens its page, not underlined. */
    public static class LinkSpan extends ClickableSpan {
        private final String url;

        public LinkSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            Context context = widget.getContext();
            if (context instanceof Activity) {
                WebLauncher.open((Activity) context, url);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    /** The frame's hint and skip action, put on its views by apply(). */
    public class ViewHelper {
        private TextView hintView;
        private TextView skipView;
        private CharSequence hint;
        private CharSequence skipText;
        private boolean skipVisible;
        private View.OnClickListener skipListener;

        public void apply() {
            if (hintView != null) {
                hintView.setText(hint);
                hintView.setVisibility(hint == null ? View.GONE : View.VISIBLE);
            }
            if (skipView != null) {
                skipView.setText(skipText);
                skipView.setOnClickListener(skipListener);
                skipView.setVisibility(skipVisible ? View.VISIBLE : View.GONE);
            }
        }
    }

    /** Moves the flow from this page to another step. */
    public class StateController {
        public void switchState(LoginState state) {
            FragmentSwitcher.transform(getState(), state, BaseFragment.this);
        }
    }

    protected abstract Presenter createPresenter();

    public View createView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return createView(inflater, container);
    }

    public void bindListeners() {
    }

    /** Sets the page's frame up once its presenter is made. */
    protected void initContent() {
        adjustLayoutParams();
    }

    /** Places the frame's header and content; pages with a header override it. */
    protected void adjustLayoutParams() {
    }

    public void setHint(CharSequence hint) {
        viewHelper.hint = hint;
        viewHelper.apply();
    }

    public void setSkipVisible(boolean visible) {
        viewHelper.skipVisible = visible;
        viewHelper.apply();
    }

    public void setSkipText(CharSequence text) {
        viewHelper.skipText = text;
        viewHelper.apply();
    }

    public void setSkipClickListener(View.OnClickListener listener) {
        viewHelper.skipListener = listener;
        viewHelper.apply();
    }

    /** Skipping leaves the flow without signing in. */
    protected void onSkip() {
        onFlowFinish(Activity.RESULT_CANCELED);
    }

    /** The page's submit button, which setButtonEnabled enables. */
    protected void bindNextButton(Button button) {
        nextButton = button;
    }

    public void setNextButtonEnabled(boolean enabled) {
        if (nextButton != null) {
            nextButton.setEnabled(enabled);
        }
    }

    /** Whether the page's input may be submitted; pages with an input check it. */
    public boolean isInputValid() {
        return true;
    }

    /** Enables the button while the page's input is valid. */
    protected void refreshButton(Button button) {
        button.setEnabled(isInputValid());
    }

    /** Shows an error of the page (a toast; pages with an error line show it there). */
    public void setError(CharSequence error) {
        if (error != null && error.length() > 0) {
            showToast(error.toString());
        }
    }

    public void showError(int messageRes) {
        setError(rootView == null ? null : rootView.getString(messageRes));
    }

    public void showError(String message) {
        setError(message);
    }

    public void showToast(String msg) {
        if (rootView != null) {
            Toast.makeText(rootView, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /** A string theme attribute of the context, or "" when its theme sets none. */
    public String getThemeAttrString(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (context == null || !context.getTheme().resolveAttribute(attr, value, true) || value.string == null) {
            return "";
        }
        return value.string.toString();
    }

    private View frame(View page) {
        Context context = page.getContext();
        RelativeLayout frame = new RelativeLayout(context);
        RelativeLayout header = new RelativeLayout(context);
        headerImage = new ImageView(context);
        headerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        header.addView(headerImage, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        header.setVisibility(View.GONE);
        headerContainer = header;
        frame.addView(header, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        viewHelper.skipView = new TextView(context);
        viewHelper.skipView.setGravity(Gravity.END);
        column.addView(viewHelper.skipView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        viewHelper.hintView = new TextView(context);
        contentLayout.addView(viewHelper.hintView);
        contentLayout.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        column.addView(contentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        frame.addView(column, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        viewHelper.apply();
        return frame;
    }

    protected void initView() {
    }

    /** Fills the page from the flow's data, after initView. */
    protected void initData() {
    }

    public LoginState getLoginState() {
        return null;
    }

    /** The server's action that asked for this step, or null when none did. */
    public ActionResponse.Action getAction() {
        return LoginActionManager.getAction(getState());
    }

    public LoginState getState() {
        return getLoginState();
    }

    public FragmentBgStyle getBgStyle() {
        return FragmentBgStyle.DEFAULT_STYLE;
    }

    public boolean isFullScreen() {
        return false;
    }

    public void setMessenger(FragmentMessenger messenger) {
        if (messenger != null) {
            this.messenger = messenger;
        }
    }

    /** Shows or hides the page's title. */
    public void setTitleBarVisible(boolean visible) {
        if (titleView != null) {
            titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setTitle(CharSequence title) {
        setTitle(title == null ? null : title.toString());
    }

    public void setSubtitle(CharSequence subTitle) {
        setSubTitle(subTitle == null ? null : subTitle.toString());
    }

    /** Whether the page may go back to the step before it. */
    public boolean isBackEnabled() {
        return true;
    }

    /** Whether the page shows its title. */
    public boolean isTitleVisible() {
        return true;
    }

    public void setSubTitle(String subTitle) {
        if (subTitleView != null) {
            subTitleView.setText(subTitle);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        rootView = context;
        loginModel = LoginModel.getInstance(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = onCreateView(inflater, container);
        if (view instanceof ScrollView) {
            scrollView = (ScrollView) view;
        }
        if (getBgStyle() == FragmentBgStyle.ONE_KEY_LOGIN_STYLE) {
            view = frame(view);
        }
        if (titleView == null) {
            titleView = view.findViewById(R.id.tv_title);
        }
        if (subTitleView == null) {
            subTitleView = view.findViewById(R.id.tv_sub_title);
        }
        presenter = createPresenter();
        initContent();
        initView();
        initData();
        bindListeners();
        return view;
    }

    @Override
    public FragmentMessenger getMessenger() {
        return messenger;
    }

    @Override
    public LoginState getPages() {
        return getState();
    }

    /** Enables the page's bound submit button; pages without one have nothing to enable. */
    @Override
    public void setButtonEnabled(boolean enabled) {
        setNextButtonEnabled(enabled);
    }

    @Override
    public void showLoading(String msg) {
        if (getActivity() instanceof AbsLoginBaseActivity) {
            ((AbsLoginBaseActivity) getActivity()).showLoading(msg);
        }
    }

    /** The sign-in page that holds this step, or null. */
    public AbsLoginBaseActivity getHostActivity() {
        return getActivity() instanceof AbsLoginBaseActivity ? (AbsLoginBaseActivity) getActivity() : null;
    }

    public void hideLoading() {
        if (getHostActivity() != null) {
            getHostActivity().dismissLoading();
        }
    }

    @Override
    public boolean shouldFetchActions() {
        return true;
    }

    /** A dialog with one button, which closes it and runs the listener. */
    public void showDialog(String title, String message, String buttonText, final View.OnClickListener listener) {
        if (rootView == null) {
            return;
        }
        new android.app.AlertDialog.Builder(rootView)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(buttonText, (dialog, which) -> {
                    if (listener != null) {
                        listener.onClick(null);
                    }
                })
                .show();
    }

    /** The page's request failed: it is ready for another try. */
    public void showFailure() {
        hideLoading();
        setNextButtonEnabled(true);
    }

    /** The step is over: with RESULT_OK the flow goes on to its next step, else it ends with the result. */
    public void setResult(int result) {
        if (result == Activity.RESULT_OK && presenter != null) {
            presenter.handleLoginState(getState());
        } else {
            onFlowFinish(result);
        }
    }

    /** The flow is over: the host closes with the result. */
    @Override
    public void onFlowFinish(int result) {
        if (getActivity() instanceof AbsLoginBaseActivity) {
            ((AbsLoginBaseActivity) getActivity()).finishFlow(result);
        } else if (getActivity() != null) {
            getActivity().setResult(result);
            getActivity().finish();
        }
    }
}
