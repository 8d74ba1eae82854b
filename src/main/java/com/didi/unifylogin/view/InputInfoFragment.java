/*
 * Collects the profile details a login step asks for, namely first name, last name, email and an
 * invitation code, and hands them to a SetEmailPresenter. initView shows only the fields listed in
 * the server action's composition, swaps the two name boxes when LoginApi says last names come
 * first, and prefills from the messenger. Text watchers refresh the next button. On click, the
 * handler checks that visible fields are filled and the email has an '@' before the presenter
 * submits. The presenter reads values back through the PromoView getters, which return null for
 * hidden fields, and may show a promo dialog that lets the user continue or go back to edit the
 * email.
 */
package com.didi.unifylogin.view;

import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.didi.one.unifylogin.login.R;
import com.didi.sdk.view.dialog.FreeDialog;
import com.didi.sdk.view.dialog.FreeDialogParam;
import com.didi.unifylogin.api.LoginApi;
import com.didi.unifylogin.base.net.pojo.response.ActionResponse;
import com.didi.unifylogin.base.net.pojo.response.SetEmailResponse;
import com.didi.unifylogin.base.presenter.Presenter;
import com.didi.unifylogin.base.view.FragmentBgStyle;
import com.didi.unifylogin.base.view.BaseFragment;
import com.didi.unifylogin.hundredthirtysixkfhbxuvo.SetEmailPresenter;
import com.didi.unifylogin.utils.LoginLog;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.customview.LoginNextButton;
import com.didi.unifylogin.utils.text.SimpleTextWatcher;
import com.didi.unifylogin.view.hundredthirtysixqveafzck.PromoView;

import java.util.List;

public class InputInfoFragment extends BaseFragment implements PromoView {
    protected TextView nameHint;
    protected TextView lastNameHint;
    protected TextView emailHint;
    /**
     * Not final: swapNameFields may exchange the two name inputs, so these do not always point at
     * et_name and et_last_name respectively.
     */
    protected EditText nameInput;
    protected EditText lastNameInput;
    protected EditText emailInput, inviteCodeInput;
    protected TextView inviteCodeHint;
    protected LoginNextButton nextButton;

    @Override
    protected Presenter createPresenter() {
        // Delegates to buildPresenter so subclasses can supply their own presenter; the casts to
        // SetEmailPresenter elsewhere in this class rely on it returning that type.
        return buildPresenter();
    }

    /**
     * Override point for subclasses; the presenter receives this fragment as its view together
     * with the inherited rootView.
     */
    protected SetEmailPresenter buildPresenter() {
        return new SetEmailPresenter(this, rootView);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching because the returned view is added by the caller; this local
        // rootView shadows the inherited field of the same name.
        View rootView = inflater.inflate(R.layout.login_unify_fragment_input_info,
                container, false);
        nameHint = rootView.findViewById(R.id.tv_name_hint);
        lastNameHint = rootView.findViewById(R.id.tv_last_name_hint);
        emailHint = rootView.findViewById(R.id.tv_email_hint);
        nameInput = rootView.findViewById(R.id.et_name);
        lastNameInput = rootView.findViewById(R.id.et_last_name);
        emailInput = rootView.findViewById(R.id.et_email);
        inviteCodeInput = rootView.findViewById(R.id.et_invitation);
        inviteCodeHint = rootView.findViewById(R.id.tv_invitation_hint);
        subTitleView = rootView.findViewById(R.id.tv_sub_title);
        nextButton = rootView.findViewById(R.id.btn_next);
        return rootView;
    }

    /**
     * Hook left empty for subclasses; nothing in this class calls it.
     */
    protected void adjustScroll(ScrollView scrollView) {
        // do nothing
    }

    @Override
    protected void initView() {
        // Order matters: composition sets visibility first, the name swap comes before prefill so
        // prefilled first and last names land in the boxes under the matching labels, and prefill
        // then reads visibility through checkInputValid.
        super.initView();
        checkComposition();
        swapNameFields();
        fillUserInfo();
    }

    /**
     * Shows or hides each label and box pair according to the server action's composition codes.
     * With no action, the step is skipped by asking the presenter to move on. A null or empty
     * composition leaves the layout's own visibility. Example: a composition of [1, 8] shows email
     * and invitation code and hides both name pairs.
     */
    private void checkComposition() {
        ActionResponse.Action action = getAction();
        if (action == null) {
            LoginLog.write(logTag + getLoginState() + " action is null");
            ((SetEmailPresenter) presenter).goNext();
            // Returning here still lets initView run the swap and the prefill on the unchanged
            // layout.
            return;
        }
        List<Integer> composition = action.composition;
        if (composition != null && composition.size() > 0) {
            // 8: invitation code, 2: first and last name, 1: email
            setInviteCodeVisible(composition.contains(8));
            setNameVisible(composition.contains(2));
            setLastNameVisible(composition.contains(2));
            setEmailVisible(composition.contains(1));
        }
    }

    /**
     * Swaps the two EditText references and the two label texts instead of moving views.
     * Afterwards the top box (et_name) is held in lastNameInput under the top label, which now
     * shows the last-name text. Getters, validation, prefill and tracking therefore follow what is
     * displayed without changing the layout.
     */
    private void swapNameFields() {
        if (!LoginApi.isLastNameFirst()) {
            return;
        }
        // If either box is missing, nothing is swapped, so labels and boxes stay paired.
        if (nameInput != null && lastNameInput != null) {
            EditText ansConfig = nameInput;
            nameInput = lastNameInput;
            lastNameInput = ansConfig;

            String ansStr = nameHint.getText().toString();
            nameHint.setText(lastNameHint.getText());
            lastNameHint.setText(ansStr);
        }
    }

    /**
     * Copies each non-empty prefill value into its box, leaving the box untouched for empty or
     * null values. It then enables the next button only if every visible required box is filled.
     * It runs once, from initView.
     */
    private void fillUserInfo() {
        if (getMessenger().hasPrefillInfo() && getMessenger().getPrefillInfo() != null) {
            if (!TextUtils.isEmpty(getMessenger().getPrefillInfo().getEmail())) {
                emailInput.setText(getMessenger().getPrefillInfo().getEmail());
            }
            if (!TextUtils.isEmpty(getMessenger().getPrefillInfo().getName())) {
                nameInput.setText(getMessenger().getPrefillInfo().getName());
            }
            if (!TextUtils.isEmpty(getMessenger().getPrefillInfo().getLastName())) {
                lastNameInput.setText(getMessenger().getPrefillInfo().getLastName());
            }
            nextButton.setEnabled(checkInputValid());
        }
    }

    @Override
    public void bindListeners() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visibility test comes first so getPromoTitle, which is null for a hidden
                // email box, is only read when the box is visible. Example: a visible email of
                // 'abc' fails for lack of '@' even when every box is filled. A hidden email box
                // skips the '@' test altogether. Any failure shows the email error text, even when
                // the blank box is a name.
                if ((emailInput.getVisibility() == View.VISIBLE && !getPromoTitle().contains("@"))
                        || !isInputValid()) {
                    // The error string is loaded through rootView; without it, no error is shown.
                    if (rootView == null) {
                        return;
                    }
                    showError(rootView.getString(R.string.login_unify_input_right_email));
                } else {
                    ((SetEmailPresenter) presenter).submitInfo();
                    // has_promoCode is 1 only when the invitation box is visible and non-empty,
                    // because getPromoButton returns null for a hidden box and TextUtils.isEmpty
                    // counts null as empty.
                    new EventTracker("tone_p_x_login_confm_ck")
                            .put("has_promoCode", TextUtils.isEmpty(getPromoButton()) ? 0 : 1)
                            .send();
                }
            }
        });
        // One watcher is shared by all four boxes, so an edit in any of them refreshes the next
        // button.
        InputTextWatcher watcher = new InputTextWatcher();
        nameInput.addTextChangedListener(watcher);
        lastNameInput.addTextChangedListener(watcher);
        emailInput.addTextChangedListener(watcher);
        inviteCodeInput.addTextChangedListener(watcher);
        // This focus listener is overwritten by the tracking listener set further down, since a
        // view holds only one focus listener; that one scrolls as well.
        emailInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    scrollToBottom(scrollView);
                }
            }
        });
        // Focusing the invitation box scrolls to the bottom so the lower fields come into view.
        inviteCodeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    scrollToBottom(scrollView);
                }
            }
        });

        // The name focus listeners only send tracking events. Since they hang off the possibly
        // swapped references, each event follows the label text and not the box position.
        nameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    new EventTracker("tone_p_x_fname_inputbox_ck").send();
                }
            }
        });
        lastNameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    new EventTracker("tone_p_x_lname_inputbox_ck").send();
                }
            }
        });
        emailInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    scrollToBottom(scrollView);
                    new EventTracker("tone_p_x_email_inputbox_ck").send();
                }
            }
        });
    }

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_INFO_ACTION;
    }

    /**
     * Returns the trimmed text of a visible box, or null when the box is hidden or missing, so the
     * presenter can tell a field it never asked for from one left blank.
     */
    @Override
    public String getFirstName() {
        return nameInput != null && nameInput.getVisibility() == View.VISIBLE
                ? nameInput.getText().toString().trim() : null;
    }

    /**
     * getMessage carries the last-name box, with the same null rule as getFirstName.
     */
    @Override
    public String getMessage() {
        return lastNameInput != null && lastNameInput.getVisibility() == View.VISIBLE
                ? lastNameInput.getText().toString().trim() : null;
    }

    /**
     * getPromoTitle carries the email box; the click handler's '@' test reads it.
     */
    @Override
    public String getPromoTitle() {
        return emailInput != null && emailInput.getVisibility() == View.VISIBLE
                ? emailInput.getText().toString().trim() : null;
    }

    /**
     * Unlike the other three getters, this returns the invitation code untrimmed.
     */
    @Override
    public String getPromoButton() {
        return inviteCodeInput != null && inviteCodeInput.getVisibility() == View.VISIBLE
                ? inviteCodeInput.getText().toString() : null;
    }

    @Override
    public void showPromoDialog(final SetEmailResponse.PromoConfig promoConfig) {
        FreeDialog.Builder builder = new FreeDialog.Builder(rootView)
                .setTitle((CharSequence) promoConfig.title)
                .setMessage(promoConfig.msg)
                .setCloseVisible(false)
                .setCancelable(false)
                .setOrientation(FreeDialogParam.Orientation.VERTICAL);
        if (!TextUtils.isEmpty(promoConfig.continueBtn)) {
            builder.addTextButton(promoConfig.continueBtn, true, new FreeDialogParam.OnClickListener() {
                @Override
                public void onClick(FreeDialog dialog, View view) {
                    // Continue dismisses first and then lets the presenter carry on to the next
                    // step.
                    dialog.dismiss();
                    ((SetEmailPresenter) presenter).goNext();
                    new EventTracker("gp_emailRegisterPromo_dlg_ck")
                            .put("action", "continue")
                            .send();
                }
            });
        }
        if (!TextUtils.isEmpty(promoConfig.backBtn)) {
            // The back button is drawn in opaque grey (0xFF6E6E6E as ARGB). Unlike continue, it
            // never calls the presenter, so the user stays on this form.
            builder.addButton(new FreeDialogParam.Button.Builder(promoConfig.backBtn)
                    .setTextColor(0xFF6E6E6E)
                    .setClickListener(new FreeDialogParam.OnClickListener() {
                        @Override
                        public void onClick(FreeDialog dialog, View view) {
                            // Going back keeps the email box focusable, so the user can edit
                            // the email afterwards.
                            emailInput.setFocusable(true);
                            emailInput.setFocusableInTouchMode(true);
                            dialog.dismiss();
                            new EventTracker("gp_emailRegisterPromo_dlg_ck")
                                    .put("action", "back")
                                    .send();
                        }
                    })
                    .build());
        }
        builder.build().show(getFragmentManager(), "PromoDialog");
        new EventTracker("gp_emailRegisterPromo_dlg_sw").send();
    }

    /**
     * The scroll is posted to run 200 ms later instead of during the focus change. Scrolling to
     * the view's height asks for a position past the end, which ScrollView clamps to its bottom.
     */
    protected void scrollToBottom(final ScrollView scrollView) {
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, scrollView.getHeight());
            }
        }, 200);
    }

    /**
     * Returns false when any visible name, last-name or email box is blank after trimming. Hidden
     * boxes and the invitation code never block. Example: a visible name of '   ' fails, while a
     * hidden, empty email box passes. Email format is not checked here; the '@' test lives in the
     * click handler.
     */
    protected boolean checkInputValid() {
        if (nameInput.getVisibility() == View.VISIBLE && nameInput.getText() != null
                && TextUtils.isEmpty(nameInput.getText().toString().trim())) {
            return false;
        }
        if (lastNameInput.getVisibility() == View.VISIBLE && lastNameInput.getText() != null
                && TextUtils.isEmpty(lastNameInput.getText().toString().trim())) {
            return false;
        }
        if (emailInput.getVisibility() == View.VISIBLE && emailInput.getText() != null
                && TextUtils.isEmpty(emailInput.getText().toString().trim())) {
            return false;
        }
        return true;
    }

    /**
     * Each visibility setter toggles a label and its box together, using GONE so hidden pairs take
     * no space. Null views are skipped.
     */
    protected void setNameVisible(boolean visible) {
        int ansInt = visible ? View.VISIBLE : View.GONE;
        setViewVisibility(nameHint, ansInt);
        setViewVisibility(nameInput, ansInt);
    }

    protected void setLastNameVisible(boolean visible) {
        int i = visible ? View.VISIBLE : View.GONE;
        setViewVisibility(lastNameInput, i);
        setViewVisibility(lastNameHint, i);
    }

    protected void setEmailVisible(boolean visible) {
        int ansInt = visible ? View.VISIBLE : View.GONE;
        setViewVisibility(emailHint, ansInt);
        setViewVisibility(emailInput, ansInt);
    }

    protected void setInviteCodeVisible(boolean visible) {
        int i = visible ? View.VISIBLE : View.GONE;
        setViewVisibility(inviteCodeHint, i);
        setViewVisibility(inviteCodeInput, i);
    }

    @Override
    public FragmentBgStyle getBgStyle() {
        return FragmentBgStyle.DEFAULT_STYLE;
    }

    /**
     * Delegating here means a subclass that overrides checkInputValid changes both the
     * prefill-time button state and the click check.
     */
    @Override
    public boolean isInputValid() {
        return checkInputValid();
    }

    private void setViewVisibility(View view, int visible) {
        if (view != null) {
            view.setVisibility(visible);
        }
    }

    /**
     * Only afterTextChanged is overridden, so each completed edit in any box re-evaluates the next
     * button through refreshButton.
     */
    class InputTextWatcher extends SimpleTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            refreshButton(nextButton);
        }
    }
}
