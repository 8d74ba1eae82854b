package com.didi.sdk.business.core.msg.msgbox.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.didi.sdk.business.core.msg.api.model.PagerInfo;
import com.didi.sdk.business.core.msg.databinding.MsgBoxFragmentBinding;
import com.didi.sdk.business.core.msg.msgbox.view.list.MsgListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The message box: one list page a tab. Until the server's tabs come, the box shows the page of
 * tab -9999, whose request brings them (with the driver's own messages); then one page for each
 * tab, its index the tab's place in the server's list.
 */
public class MsgBoxFragment extends Fragment {
    static final int TABS_PAGE = -9999;

    private final List<Integer> pages = new ArrayList<>();
    private PagesAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MsgBoxFragmentBinding binding = MsgBoxFragmentBinding.inflate(inflater, container, false);
        pages.clear();
        pages.add(TABS_PAGE);
        adapter = new PagesAdapter();
        binding.msgListViewpager.setAdapter(adapter);
        return binding.getRoot();
    }

    /** The server's tabs: one page each, in their order (the same tabs again change nothing). */
    public void setPagerInfo(List<PagerInfo.Tab> pagers) {
        if (pagers == null || pagers.isEmpty() || adapter == null) {
            return;
        }
        List<Integer> tabs = new ArrayList<>();
        for (int i = 0; i < pagers.size(); i++) {
            tabs.add(i);
        }
        if (tabs.equals(pages)) {
            return;
        }
        pages.clear();
        pages.addAll(tabs);
        adapter.notifyDataSetChanged();
    }

    @SuppressWarnings("deprecation")
    private final class PagesAdapter extends FragmentStatePagerAdapter {
        PagesAdapter() {
            super(getChildFragmentManager());
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            MsgListFragment page = new MsgListFragment();
            page.setTab(position, pages.get(position));
            return page;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
