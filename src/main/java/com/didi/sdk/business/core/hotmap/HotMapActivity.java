package com.didi.sdk.business.core.hotmap;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.didi.sdk.business.api.LocationService;
import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.business.core.hotmap.hundredthirtysixqveafzck.RecommendListAdapter;
import com.didi.sdk.business.core.hotmap.hundredthirtysixseqtrsa.HotmapActivityBinding;
import com.didi.sdk.business.core.hotmap.mode.KFPanelInfo;
import com.didi.sdk.business.core.hotmap.mode.RecommendListResponse;
import com.didi.sdk.business.core.hotmap.mode.XHotMapInfoResponse;
import com.didi.sdk.business.core.hotmap.presenter.HotMapPresenter;

/**
 * The hot map page: the hot place the hot map sends the driver to (its top card, or the fallback card when the hot
 * map has none) over the places recommended near the driver, as cards under their title, all loaded when the page opens.
 */
public class HotMapActivity extends FragmentActivity implements HotMapLocation, HotMapPresenter.Listener,
        RecommendListAdapter.OnRecommendListListener {

    /** The hot map's zoom asked for: the map's street level. */
    private static final double ZOOM_LEVEL = 15;

    private RecommendListAdapter adapter;
    private KFPanelInfo.IMultiItemType topCard;
    private List<KFPanelInfo.IMultiItemType> recommends = new ArrayList<>();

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
        HotMapPresenter presenter = new HotMapPresenter(this, this, this);
        presenter.query(0, ZOOM_LEVEL, LocationService.getInstance().getLatitude(), LocationService.getInstance().getLongitude());
        presenter.loadRecommend();
    }

    @Override
    public void onRecommend(RecommendListResponse.RecommendInfo recommendInfo) {
        recommends = KFPanelInfo.of(recommendInfo);
        showPanel();
    }

    @Override
    public void onHotMap(String hotMapJson, XHotMapInfoResponse.XHotMapInfo hotMapInfo) {
        topCard = new KFPanelInfo.Item(KFPanelInfo.TYPE_TOP_CARD, hotMapInfo);
        showPanel();
    }

    private void showPanel() {
        List<KFPanelInfo.IMultiItemType> rows = new ArrayList<>();
        if (topCard != null) {
            rows.add(topCard);
        }
        rows.addAll(recommends);
        adapter.setItems(rows);
    }

    @Override
    public void onNavClick(MapServiceProvider.NavInfo navInfo, String recommendId) {
    }
}
