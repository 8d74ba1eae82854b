package com.didi.sdk.business.core.hotmap;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.driver.utils.NavRouteUtils;
import com.didi.sdk.business.api.LocationService;
import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.business.api.SchemeRouter;
import com.didi.sdk.business.core.hotmap.api.HotMapService;
import com.didi.sdk.business.core.hotmap.adapter.RecommendListAdapter;
import com.didi.sdk.business.core.hotmap.databinding.HotmapActivityBinding;
import com.didi.sdk.business.core.hotmap.mode.KFPanelInfo;
import com.didi.sdk.business.core.hotmap.mode.RecommendListResponse;
import com.didi.sdk.business.core.hotmap.mode.XHotMapInfoResponse;
import com.didi.sdk.business.core.hotmap.presenter.HotMapPresenter;

/**
 * The hot map page: the hot place the hot map sends the driver to (its top card, or the fallback card when the hot
 * map has none) over the places recommended near the driver, as cards under their title, all loaded when the page opens;
 * "Go" on a card hands the place on to a navigation app. The hot map service's callbacks hear the page's life, the
 * driver's choice ("Go", or closing without it) and its closing.
 */
public class HotMapActivity extends FragmentActivity implements HotMapLocation, HotMapPresenter.Listener,
        RecommendListAdapter.OnRecommendListListener {

    /** The hot map's zoom asked for: the map's street level. */
    private static final double ZOOM_LEVEL = 15;

    private RecommendListAdapter adapter;
    private KFPanelInfo.IMultiItemType topCard;
    private List<KFPanelInfo.IMultiItemType> recommends = new ArrayList<>();

    /** The callbacks that the service's show hands the page it opens. */
    private static HotMapService.MapListener nextMapListener;
    private static HotMapService.ActionCallback nextActionCallback;
    private static HotMapService.DismissCallback nextDismissCallback;

    private HotMapService.MapListener mapListener;
    private HotMapService.ActionCallback actionCallback;
    private HotMapService.DismissCallback dismissCallback;
    private boolean confirmed;

    static void open(FragmentActivity from, HotMapService.MapListener mapListener,
                     HotMapService.ActionCallback actionCallback, HotMapService.DismissCallback dismissCallback) {
        nextMapListener = mapListener;
        nextActionCallback = actionCallback;
        nextDismissCallback = dismissCallback;
        from.startActivity(new Intent(from, HotMapActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object[] kept = (Object[]) getLastCustomNonConfigurationInstance();
        if (kept != null) {
            mapListener = (HotMapService.MapListener) kept[0];
            actionCallback = (HotMapService.ActionCallback) kept[1];
            dismissCallback = (HotMapService.DismissCallback) kept[2];
            confirmed = (Boolean) kept[3];
        } else {
            mapListener = nextMapListener;
            actionCallback = nextActionCallback;
            dismissCallback = nextDismissCallback;
            nextMapListener = null;
            nextActionCallback = null;
            nextDismissCallback = null;
        }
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
        if (mapListener != null) {
            mapListener.onCreate();
        }
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return new Object[]{mapListener, actionCallback, dismissCallback, confirmed};
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mapListener != null) {
            mapListener.onStart();
        }
    }

    @Override
    protected void onStop() {
        if (mapListener != null) {
            mapListener.onStop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (mapListener != null) {
            mapListener.onDestroy();
        }
        if (isFinishing()) {
            if (!confirmed && actionCallback != null) {
                actionCallback.onCancel();
            }
            if (dismissCallback != null) {
                dismissCallback.onDismiss();
            }
        }
        super.onDestroy();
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

    /** "Go": a place given by a navigation app's link opens the link, else the navigation app opens to the point. */
    @Override
    public void onNavClick(MapServiceProvider.NavInfo navInfo, String recommendId) {
        confirmed = true;
        if (actionCallback != null) {
            actionCallback.onConfirm();
        }
        if (!TextUtils.isEmpty(navInfo.navUrl)) {
            SchemeRouter.getInstance().route(this, navInfo.navUrl);
        } else {
            NavRouteUtils.openThirdNav(this, null, new LatLng(navInfo.latitude, navInfo.longitude), navInfo.title, false, null);
        }
    }
}
