/*
 * Shows the face sign-in guide page with the user's phone masked, and passes the next-button tap
 * to a face sign-in presenter. createPresenter returns whatever createListPresenter builds. The
 * click handler casts the shared presenter field back to FaceSignInContract to call submit, so
 * that field must hold that contract type. initData depends on the views looked up in
 * onCreateView, and it also queues a delayed input focus. Page display and button taps are each
 * reported to the event tracker.
 */
package com.didi.unifylogin.view;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.one.unifylogin.login.R;
import com.didi.sdk.util.UiThreadHandler;
import com.didi.unifylogin.base.presenter.Presenter;
import com.didi.unifylogin.base.view.BaseFragment;
import com.didi.unifylogin.hundredthirtysixkfhbxuvo.FaceSignInPresenter;
import com.didi.unifylogin.presenter.contract.FaceSignInContract;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.KeyboardUtils;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.customview.LoginNextButton;
import com.didi.unifylogin.utils.phone.PhoneUtils;
import com.didi.unifylogin.view.hundredthirtysixqveafzck.AccountView;

/**
 * face pre guide fragment
 */
public class PreFaceFragment extends BaseFragment implements AccountView {
    LoginNextButton nextButton;
    TextView hintText;

    @Override
    protected Presenter createPresenter() {
        // Delegates so that an override of createListPresenter changes the presenter used here.
        // Any override must still return a FaceSignInContract, because the click handler casts to
        // it.
        return createListPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page-display event is sent each time onCreate runs, so a recreated fragment reports
        // the view again.
        new EventTracker("tone_p_x_login_face_desc_sw").send();
    }

    protected FaceSignInContract createListPresenter() {
        return new FaceSignInPresenter(this, rootView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.login_unify_fragment_pre_face, container, false);
        nextButton = view.findViewById(R.id.btn_next);
        hintText = view.findViewById(R.id.tv_hint_cell);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        // maskMiddle hides the middle of the phone number held in loginModel, and the hint shows
        // only that masked form.
        hintText.setText(PhoneUtils.maskMiddle(loginModel.getPhone()));
        setTitleBarVisible(true);
        setTitle(getString(R.string.login_unify_pre_face_title_bar));
        // focus the input after a short delay, longer on API levels below 21
        int delay = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 200 : 400;
        UiThreadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This runs later on the handler and uses rootView and the next button as they are
                // at that moment.
                KeyboardUtils.focusInput(rootView, nextButton);
            }
        }, delay);

    }

    @Override
    public void bindListeners() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears any error left from an earlier attempt before submitting again.
                setError(null);
                ((FaceSignInContract) presenter).submit();
                // The tap is recorded after submit has been called.
                new EventTracker("tone_p_x_login_face_desc_ck").send();
            }
        });
    }

    @Override
    public LoginState getState() {
        return LoginState.STATE_PRE_FACE;
    }
}
