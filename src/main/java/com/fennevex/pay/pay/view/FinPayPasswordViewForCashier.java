package com.fennevex.pay.pay.view;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.fennevex.pay.pay.contract.PasswordEvents;
import com.fennevex.pay.pay.util.SecretFreeConfig;

/** The cashier's password page: with the password-free agreement to tick and open, while it is offered. */
public class FinPayPasswordViewForCashier extends FinPayPasswordView {
    private final CheckBox agreement;

    public FinPayPasswordViewForCashier(Context context) {
        super(context);
        agreement = new CheckBox(context);
        agreement.setText("Pay without the password next time");
        agreement.setChecked(SecretFreeConfig.getInstance().getType() != 0);
        agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                presenter.setPasswordEnabled(checked);
            }
        });
        agreement.setVisibility("1".equals(SecretFreeConfig.getInstance().getStatus()) ? VISIBLE : GONE);
        content.addView(agreement);
        addRow("Agreement", new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openAgreement();
            }
        }).setVisibility(agreement.getVisibility());
    }

    @Override
    public void setPresenter(PasswordEvents presenter) {
        super.setPresenter(presenter);
        presenter.setPasswordEnabled(agreement.isChecked());
    }
}
