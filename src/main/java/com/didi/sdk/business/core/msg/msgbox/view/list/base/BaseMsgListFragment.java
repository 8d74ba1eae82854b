package com.didi.sdk.business.core.msg.msgbox.view.list.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.didi.sdk.business.core.msg.msgbox.view.pager.base.BasePagerFragment;

/**
 * A message box page over the pager page: its first showing loads the tab's first page, a later
 * showing loads it again. A page that is already the shown one when its view is made loads then
 * (the pager told it before it had a view).
 */
public abstract class BaseMsgListFragment extends BasePagerFragment implements MsgListContract.View {

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isVisibleToUser && !isDataLoaded) {
            isDataLoaded = true;
            loadData();
        }
    }

    @Override
    public void loadData() {
        refreshData();
    }

    @Override
    public void onVisibleAgain() {
        reloadData();
    }
}
