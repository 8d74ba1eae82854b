package com.didi.safety.onesdk.business;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * The page host of the running collection flow (BaseBusiness): its guide page or its detect page,
 * as the intent names it. Without a running flow the page closes.
 */
public class BusinessActivity extends FragmentActivity {

    private BaseBusiness business;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        business = BaseBusiness.getRunning();
        if (business == null) {
            finish();
            return;
        }
        business.onPageCreate(this, getIntent().getIntExtra(BaseBusiness.EXTRA_PAGE, BaseBusiness.PAGE_GUIDE));
    }

    @Override
    public void onBackPressed() {
        if (business != null) {
            business.onPageBack(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (business != null) {
            business.onPageDestroy(this);
        }
        super.onDestroy();
    }
}
