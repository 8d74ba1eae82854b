package com.garmetro.finance.hebe.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.garmetro.finance.hebe.HebeConstants;
import com.garmetro.finance.hebe.HebePayParams;
import com.garmetro.finance.hebe.HebePayManager;
import com.garmetro.finance.hebe.fragment.BaseFragment;
import com.garmetro.finance.hebe.fragment.ContractFragment;
import com.garmetro.finance.hebe.fragment.IdentifyFragment;
import com.garmetro.finance.hebe.fragment.PayDiscountProvider;
import com.garmetro.finance.hebe.fragment.PayProcessFragment;
import com.garmetro.finance.hebe.net.response.HebeOrderInfo;

/** Hosts one finance page, named by the intent's page extra: contract, identify or pay. */
public class HebeBaseActivity extends FragmentActivity implements PayDiscountProvider {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        BaseFragment fragment;
        String page = getIntent().getStringExtra(HebeConstants.EXTRA_PAGE);
        if (HebeConstants.PAGE_CONTRACT.equals(page)) {
            fragment = ContractFragment.newInstance();
        } else if (HebeConstants.PAGE_IDENTIFY.equals(page)) {
            HebePayParams params = HebePayManager.getInstance().getPayParams();
            fragment = IdentifyFragment.newInstance(params == null ? 0 : params.getActualAmount(),
                    params == null ? null : params.getBizInfo());
        } else {
            fragment = PayProcessFragment.newInstance();
        }
        fragment.setDiscountProvider(this);
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    }

    /** No discount is offered in these pages. */
    @Override
    public HebeOrderInfo.Discount getDiscount() {
        return null;
    }

    @Override
    public byte getDiscountType() {
        return 0;
    }
}
