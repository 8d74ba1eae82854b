package com.fennevex.pay.pay.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fennevex.pay.pay.contract.PasswordEvents;
import com.fennevex.pay.pay.view.errorstate.FinPayErrorStateView;

/**
 * The pay password page: six digits, sent as soon as the sixth is typed; "Forgot password"; the
 * close icon leaves the page while leaving is allowed.
 */
public class PayPasswordView extends FinPayPage implements PasswordPageView {
    protected PasswordEvents presenter;
    private final ImageView close;
    private final FinPayPwdInputView input;
    private boolean backAble = true;

    public PayPasswordView(Context context, String title) {
        super(context, title);
        close = new ImageView(context);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backAble) {
                    presenter.showPasswordPage();
                }
            }
        });
        addView(close, 0, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        input = new FinPayPwdInputView(context);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == FinPayPwdInputView.LENGTH && presenter != null) {
                    presenter.verifyPassword(s.toString());
                }
            }
        });
        content.addView(input);
        addRow("Forgot password", new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.confirmPay();
            }
        });
    }

    @Override
    public void setPresenter(PasswordEvents presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setCloseDrawable(int drawableRes) {
        close.setImageResource(drawableRes);
    }

    @Override
    public void showLoading() {
        showStatus("Loading…");
    }

    @Override
    public void hideLoading() {
        hideStatus();
    }

    @Override
    public void showContent() {
        hideStatus();
        hideErrorState();
    }

    @Override
    public void showSuccess(String message) {
        hideErrorState();
        content.setVisibility(GONE);
        showStatus(message);
    }

    @Override
    public void showError(int errno, String message, final FinPayErrorStateView.ErrorConfirmListener listener) {
        showErrorState(message, "OK", new Runnable() {
            @Override
            public void run() {
                listener.onConfirm();
            }
        }, null, null);
    }

    @Override
    public void showError(int errno, String message, final FinPayErrorStateView.ErrorActionListener listener) {
        showErrorState(message, "Try again", new Runnable() {
            @Override
            public void run() {
                resetPasswordInput();
                listener.onDismiss();
            }
        }, "Cancel", new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });
    }

    /** The second button ("Forgot password") only for errno 800, a refused password or payment. */
    @Override
    public void showError(int errno, String message, final FinPayErrorStateView.OnButtonClickListener listener) {
        showErrorState(message, "OK", new Runnable() {
            @Override
            public void run() {
                listener.onPrimaryClick();
            }
        }, errno == 800 ? "Forgot password" : null, new Runnable() {
            @Override
            public void run() {
                listener.onSecondaryClick();
            }
        });
    }

    @Override
    public void hideError() {
        hideErrorState();
    }

    @Override
    public void setBackAble(boolean enabled) {
        backAble = enabled;
    }

    @Override
    public void resetPasswordInput() {
        input.clearInput();
    }

    public FinPayPwdInputView getPwdInputView() {
        return input;
    }
}
