package com.kf.universal.pay.biz.ui.act;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.kf.universal.open.UniversalPayAPI;
import com.kf.universal.open.param.UniversalPayParams;
import com.kf.universal.pay.biz.ui.PayViewProvider;

/**
 * A pay page: its root view holds a container with the page's pay view and, when it has one, its
 * bottom view. The payment it is for is the one the pay kit's entrance opened it with; its end
 * (paid, or left) goes back there.
 */
public abstract class UniversalPayBaseActivity extends FragmentActivity {
    private UniversalPayParams mPayParams;

    public abstract PayViewProvider createPayView();

    public abstract PayViewProvider createBottomView();

    public abstract ViewGroup createRootView();

    public abstract ViewGroup getContainerView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPayParams = UniversalPayAPI.getPayParams();
        setContentView(createRootView());
        ViewGroup container = getContainerView();
        addPart(container, createPayView());
        addPart(container, createBottomView());
    }

    private void addPart(ViewGroup container, PayViewProvider part) {
        if (part == null || part.getView() == null) {
            return;
        }
        View view = part.getView();
        container.addView(view, new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public UniversalPayParams getPayParams() {
        return mPayParams;
    }

    protected void finishWithSuccess() {
        UniversalPayAPI.onPayPageFinished(true);
        finish();
    }

    protected void finishWithCancel() {
        UniversalPayAPI.onPayPageFinished(false);
        finish();
    }
}
