/*
 * A vertical RecyclerView that forwards almost every call to its UniversalPayThirdAdapter. init
 * builds the adapter and layout manager once. It adds a DividerDecoration using the
 * pay_third_decoration drawable, and sets the change animation to zero duration. Callers pass
 * items, amounts, pay params and the listener through this view. They read back the selected id, a
 * row view, or the adapter as a FinPayDelegate.
 */
package com.kf.universal.pay.onecar.view.onecar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kf.universal.open.param.UniversalPayParams;
import com.kf.universal.pay.biz.model.UniversalPayItemModel;
import com.kf.universal.pay.onecar.R;
import com.kf.universal.pay.onecar.view.contract.PayItemListener;

import java.util.List;

public class UniversalPayThirdView extends RecyclerView {

    private UniversalPayThirdAdapter adapter;
    private LinearLayoutManager layoutManager;

    public UniversalPayThirdView(Context context) {
        this(context, null);
    }

    public UniversalPayThirdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UniversalPayThirdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(VERTICAL);
        // Created before setAdapter, and the constructor calls init. So every forwarding method
        // can use the adapter without a null check.
        adapter = new UniversalPayThirdAdapter(getContext());
        setLayoutManager(layoutManager);
        DividerDecoration dividerDecoration = new DividerDecoration();
        // setDrawable rejects null. A missing drawable here makes the constructor throw.
        dividerDecoration.setDrawable(getResources().getDrawable(R.drawable.pay_third_decoration));
        addItemDecoration(dividerDecoration);
        setAdapter(adapter);
        if(getItemAnimator() != null){
            // A change duration of zero means notifyItemChanged, used by refreshItem and possibly
            // by the adapter, swaps the row at once instead of cross-fading.
            getItemAnimator().setChangeDuration(0L);
        }
    }

    public void setLoadingItem(int index) {
        adapter.setLoadingItem(index);
    }

    public void setPayAmount(long drawAmount) {
        adapter.setPayAmount(drawAmount);
    }

    public void setDiscountAmount(long discountAmount) {
        adapter.setDiscountAmount(discountAmount);
    }

    public void setItems(List<UniversalPayItemModel> items) {
        adapter.setItems(items);
    }

    public void refreshItem(int pos) {
        adapter.notifyItemChanged(pos);
    }

    /**
     * Returns null when the position is not laid out, for example when it is scrolled off screen.
     */
    public View getViewAt(int pos) {
        return layoutManager.findViewByPosition(pos);
    }

    public void setPayParams(UniversalPayParams universalPayParams) {
        adapter.setPayParams(universalPayParams);
    }

    public void setListener(final PayItemListener listener) {
        adapter.setListener(listener);
    }

    public int getSelectId() {
        return adapter.getSelectId();
    }

    /**
     * The adapter is returned as the FinPayDelegate. This compiles only because
     * UniversalPayThirdAdapter implements that interface.
     */
    public FinPayDelegate getFinPayDelegate() {
        return adapter;
    }
}
