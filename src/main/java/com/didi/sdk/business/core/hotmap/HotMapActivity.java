package com.didi.sdk.business.core.hotmap;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.business.core.hotmap.hundredthirtysixqveafzck.RecommendListAdapter;
import com.didi.sdk.business.core.hotmap.hundredthirtysixseqtrsa.HotmapActivityBinding;
import com.didi.sdk.business.core.hotmap.mode.KFPanelInfo;
import com.didi.sdk.business.core.hotmap.mode.RecommendListResponse;
import com.didi.sdk.business.core.hotmap.mode.XHotMapInfoResponse;
import com.didi.sdk.business.core.hotmap.presenter.HotMapPresenter;

/** The hot map page: the places recommended near the driver, as cards under their title, loaded when the page opens. */
public class HotMapActivity extends FragmentActivity implements HotMapLocation, HotMapPresenter.Listener,
        RecommendListAdapter.OnRecommendListListener {

    private RecommendListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HotmapActivityBinding binding = HotmapActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        RecyclerView list = new RecyclerView(this);
        list.setId(R.id.hotmap_recommend_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecommendListAdapter(this);
        list.setAdapter(adapter);
        binding.contentLayout.addView(list);
        new HotMapPresenter(this, this, this).loadRecommend();
    }

    @Override
    public void onRecommend(RecommendListResponse.RecommendInfo recommendInfo) {
        adapter.setItems(KFPanelInfo.of(recommendInfo));
    }

    @Override
    public void onHotMap(String hotMapJson, XHotMapInfoResponse.XHotMapInfo hotMapInfo) {
    }

    @Override
    public void onNavClick(MapServiceProvider.NavInfo navInfo, String recommendId) {
    }
}
