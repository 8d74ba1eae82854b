package com.didi.sdk.business.core.msg.msgbox.view.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.api.ApiNavigator;
import com.didi.sdk.business.core.msg.R;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.business.core.msg.api.model.PagerInfo;
import com.didi.sdk.business.core.msg.db.HomeMsgDb;
import com.didi.sdk.business.core.msg.msgbox.view.MsgBoxFragment;
import com.didi.sdk.business.core.msg.api.model.UnReadMsgCountChangedMsg;
import com.didi.sdk.business.core.msg.msgbox.view.msglist.net.MsgViewModel;
import com.didi.sdk.business.core.msg.msgbox.view.msglist.net.params.RequestParams;
import com.didi.sdk.business.core.msg.msgbox.view.msglist.net.params.RequestParamsManager;
import com.didi.sdk.business.core.msg.msgbox.view.pager.adapter.ItemSpaceDecoration;
import com.didi.sdk.business.core.msg.msgbox.view.pager.adapter.MsgListAdapter;
import com.didi.sdk.business.core.msg.msgbox.view.list.base.BaseMsgListFragment;
import com.didi.sdk.business.core.msg.msgbox.view.list.base.MsgListContract;
import com.didi.sdk.business.core.msg.msgbox.view.widgets.loadmore.OnLoadMoreListener;
import com.didi.sdk.business.core.msg.msgbox.view.widgets.refresh.DefaultRefreshHeader;
import com.didi.sdk.business.core.msg.msgbox.view.widgets.refresh.RefreshHandler;
import com.didi.sdk.business.core.msg.msgbox.view.widgets.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the message box; several instances share one activity-scoped MsgListViewModel and
 * are told apart by tabIndex, which setTab must set before the view is created.
 */
public class MsgListFragment extends BaseMsgListFragment implements HomeMsgDb.OnMsgChangeListener, MsgListContract.View {
    private int tabIndex;

    private DefaultRefreshHeader refreshHeader;

    private RecyclerView recyclerView;

    private RefreshLayout refreshLayout;

    private MsgListAdapter adapter;

    private RequestParamsManager request;

    private int selectedTab;
    private MsgViewModel viewModel;

    private View emptyView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Scoped to the activity, not this fragment, so every tab sees the same LiveData and each
        // observer below has to filter on the selected tab.
        this.viewModel = new ViewModelProvider(requireActivity()).get(MsgViewModel.class);
        View view = inflater.inflate(R.layout.hh_msg_fragment_msgbox_list_new, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Registered before the other observers so selectedTab is current when they first receive
        // a value.
        viewModel.getCurrentType().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer selectedTab) {
                MsgListFragment.this.selectedTab = selectedTab;
            }
        });

        // The view model is shared by all tabs; only the selected tab reacts to its updates.
        viewModel.getHomeMsgList().observe(getViewLifecycleOwner(), new Observer<ArrayList<HomeMsg>>() {
            @Override
            public void onChanged(ArrayList<HomeMsg> msgList) {
                if (tabIndex != selectedTab) {
                    return;
                }
                showMsgs(msgList);
            }
        });

        viewModel.getEmptyShowing().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isEmpty) {
                if (tabIndex != selectedTab) {
                    return;
                }
                if (isEmpty) {
                    showEmpty();
                } else {
                    hideEmpty();
                }
            }
        });

        // Unknown action strings fall through the switch and change nothing.
        viewModel.getMoreType().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String action) {
                if (tabIndex != selectedTab) {
                    return;
                }
                if (adapter == null) {
                    return;
                }
                switch (action) {
                    case "HIDE_MORE":
                        adapter.setFooterVisible(false);
                        break;
                    case "SHOW_LOAD_MORE":
                        adapter.setLoading();
                        break;
                    case "SHOW_NO_MORE":
                        adapter.setNoMore();
                        // The adapter is redrawn in full only when the no-more footer is shown.
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        viewModel.getShowLoading().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean done) {
                if (tabIndex != selectedTab) {
                    return;
                }
                if (refreshLayout == null) {
                    return;
                }
                // The refresh indicator is closed only when the value is false; true leaves it
                // running.
                if (!done) {
                    refreshLayout.finishRefresh();
                }
            }
        });

        viewModel.getTabs().observe(getViewLifecycleOwner(), new Observer<List<PagerInfo.Tab>>() {
            @Override
            public void onChanged(List<PagerInfo.Tab> list) {
                if (tabIndex != selectedTab) {
                    return;
                }
                onPagerInfo(list);
            }
        });

        viewModel.getShowRefresh().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                if (tabIndex != selectedTab) {
                    return;
                }
                if (show) {
                    showLoading();
                } else {
                    hideLoading();
                }
            }
        });
    }

    @Override
    public void refreshData() {
        if (viewModel != null) {
            showLoading();
            // Reloads the current page of this tab's request rather than advancing; request is
            // null until setTab runs, so calling this earlier throws.
            viewModel.requestListWithTabs(request, new RequestParams(tabIndex, 2, 1));
        }
    }

    @Override
    public void reloadData() {
        if (viewModel != null) {
            showLoading();
            viewModel.requestListWithTabs(request, new RequestParams(tabIndex, 2, 1));
        }
    }

    @Override
    public void initViews(View view) {
        initRecyclerView(view);
        initRefreshLayout(view);
        initEmptyView(view);
    }

    private void initEmptyView(View view) {
        emptyView = view.findViewById(R.id.ll_empty_view);
    }

    @Override
    public void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmpty() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        ApiNavigator.getInstance().showLoading(getActivity());
    }

    @Override
    public void hideLoading() {
        ApiNavigator.getInstance().hideLoading(getActivity());
    }

    public void showMsgs(List<HomeMsg> listMsgs) {
        if (adapter != null) {
            adapter.updateData(listMsgs);
        }
    }

    @Override
    public void onPagerInfo(List<PagerInfo.Tab> pagers) {
        Fragment parentFragment = getParentFragment();
        // Only a MsgBoxFragment parent receives pager info; under any other parent the list is
        // dropped.
        if (parentFragment != null && parentFragment instanceof MsgBoxFragment) {
            ((MsgBoxFragment) parentFragment).setPagerInfo(pagers);
        }
    }

    private void initRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.msg_list_pager_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        ItemSpaceDecoration decorator = new ItemSpaceDecoration(view.getContext());
        recyclerView.addItemDecoration(decorator);
        // The adapter starts with no data and reads the shared view model; rows arrive through
        // showMsgs.
        adapter = new MsgListAdapter(null, viewModel);
        adapter.setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (viewModel != null) {
                    // Scrolling to the end requests the next page, while refresh and database
                    // changes reload the current page.
                    viewModel.requestListWithTabs(request, new RequestParams(tabIndex, 1, request.getNextPage()));
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void initRefreshLayout(View view) {
        refreshLayout = view.findViewById(R.id.msg_list_pager_refreshLayout);
        refreshHeader = new DefaultRefreshHeader(view.getContext());
        refreshLayout.setHeaderView(refreshHeader);
        refreshLayout.addHeader(refreshHeader);
        refreshLayout.setPtrHandler(new RefreshHandler() {
            @Override
            public boolean checkCanDoRefresh(RefreshLayout frame, View content, View header) {
                // A pull starts a refresh only when the list cannot scroll further up, that is, it
                // is at the top.
                return !content.canScrollVertically(-1);
            }

            @Override
            public void onRefreshBegin(RefreshLayout layout) {
                if (viewModel != null) {
                    viewModel.requestListWithTabs(request, new RequestParams(tabIndex, 2, 1));
                }
            }
        });
        // Leaves the layout in its finished state so no refresh header shows on first display.
        refreshLayout.finishRefresh();
    }

    @Override
    public void setTab(int tab, int index) {
        this.tabIndex = index;
        // A new request is built on every call, so a later setTab resets paging to the request's
        // start.
        this.request = new RequestParamsManager();

        // Only the tab with index -9999 follows changes of the message database.
        if (tabIndex == -9999) {
            // Must be paired with the removal in onDestroyView, which repeats the same -9999
            // check.
            HomeMsgDb.getInstance().addListener(this);
        }
    }

    @Override
    public void onDestroyView() {
        // The loading indicator belongs to the activity, so it is hidden here or it would outlive
        // this view.
        hideLoading();

        if (tabIndex == -9999) {
            HomeMsgDb.getInstance().removeListener(this);
        }

        // These observers are also bound to the view lifecycle; removing them here keeps a shared
        // view model from calling into this fragment after its views are gone. The selectedTab
        // observer is not in this list.
        viewModel.getHomeMsgList().removeObservers(getViewLifecycleOwner());
        viewModel.getEmptyShowing().removeObservers(getViewLifecycleOwner());
        viewModel.getMoreType().removeObservers(getViewLifecycleOwner());
        viewModel.getShowLoading().removeObservers(getViewLifecycleOwner());
        viewModel.getTabs().removeObservers(getViewLifecycleOwner());
        viewModel.getShowRefresh().removeObservers(getViewLifecycleOwner());
        // After this, viewModel is null, which the null checks in the load and refresh paths rely
        // on.
        viewModel = null;

        super.onDestroyView();
    }

    @Override
    public void onMsgUpdated(HomeMsg msg) {
    }

    @Override
    public void onMsgInserted(HomeMsg newMsg) {
        if (viewModel != null) {
            // Any inserted message reloads the current page of this tab.
            viewModel.requestListWithTabs(request, new RequestParams(tabIndex, 2, 1));
        }
        // Non-empty messages of type -999 raise the count for -9999 by one; this runs even when
        // viewModel is null, so an insert after the view is destroyed reaches a null reference.
        if (newMsg.mMsgType == -999 && !newMsg.isEmpty()) {
            viewModel.updateMsgCount(new UnReadMsgCountChangedMsg(-9999, 1));
        }
    }

    @Override
    public void onMsgRemoved(HomeMsg removed) {
        // Mirrors the insert case with a count change of -1, and is done before the reload.
        if (removed.mMsgType == -999 && !removed.isEmpty()) {
            viewModel.updateMsgCount(new UnReadMsgCountChangedMsg(-9999, -1));
        }

        if (viewModel != null) {
            viewModel.requestListWithTabs(request, new RequestParams(tabIndex, 2, 1));
        }
    }
}
