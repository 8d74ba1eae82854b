package com.didi.sdk.business.core.msg.msgbox.view.pager.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Runs loadData() once, on the first time the page is both visible and has a view; later visible
 * hints call onVisibleAgain() instead.
 */
public abstract class BasePagerFragment extends Fragment {

    protected boolean isViewCreated = false;
    protected boolean isVisibleToUser = false;
    protected boolean isDataLoaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = createView(inflater, container);
        // Set after createView() returns, so a visible hint that arrives while the view is being
        // built does not load into a half-made view.
        isViewCreated = true;
        dispatchLoad();
        return contentView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;

        // A hint that comes before onCreateView() loads nothing here; onCreateView() dispatches
        // once the view exists.
        dispatchLoad();
    }

    @Override
    public void onDestroyView() {
        // isDataLoaded is left set, so a page whose view is rebuilt gets onVisibleAgain() rather
        // than a second loadData().
        isViewCreated = false;
        super.onDestroyView();
    }

    /**
     * Dispatch cases:
     * <ol>
     * <li>In case of not visible, nothing to trigger, instantly return</li>
     * <li>In case of data loaded, trigger onVisibleAgain()</li>
     * <li>In case of data not loaded but view created, mark data as loaded and trigger loadData()</li>
     * <li>Otherwise, data not loaded and view not created, nothing happens</li>
     * </ol>
     */
    private void dispatchLoad() {
        if (!isVisibleToUser) {
            return;
        }

        if (isDataLoaded) {
            onVisibleAgain();
        } else {
            if (isViewCreated) {
                // Marked before the call so a visible hint raised inside loadData() goes to
                // onVisibleAgain() instead of loading again.
                isDataLoaded = true;
                loadData();
            }
        }
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    public abstract void loadData();

    public abstract void onVisibleAgain();
}
