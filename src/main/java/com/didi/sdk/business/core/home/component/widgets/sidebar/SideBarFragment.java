/*
 * Builds the side bar screen by inflating its layout, setting up a vertical RecyclerView of tool
 * entries and an image Banner, and filling a driver info header. The SideBarPresenter made in
 * createPresenterGroup is told when the screen is shown or hidden, and data comes in through the
 * SideBarView methods setTools, setBanners and setDriverInfo. Taps on the header, a tool or a
 * banner pass a fast-click check, then open a scheme or an action through SchemeRouter or
 * ActionRouter. The banner adapter holds the same list object as the banners field, so updates
 * change that list in place and then notify. setDriverInfo and setToolList use views without null
 * checks, so onCreateViewImpl must have run first.
 */
package com.didi.sdk.business.core.home.component.widgets.sidebar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.api.SchemeRouter;
import com.didi.sdk.business.api.ActionRouter;
import com.didi.sdk.business.api.ContextProvider;
import com.didi.sdk.business.api.AccessKeyProvider;
import com.didi.sdk.business.core.home.R;
import com.didi.sdk.business.core.home.model.HomeDInfoResponse;
import com.didi.sdk.business.core.home.util.ClickTrackReporter;
import com.didi.sdk.business.core.home.util.HomeTracker;
import com.didi.sdk.business.view.base.PresenterFragment;
import com.didi.sdk.business.view.base.PresenterGroup;
import com.didi.sdk.business.view.tools.BackgroundUtils;
import com.didi.sdk.tools.imageloader.ImageLoader;
import com.didi.sdk.tools.utils.ClickUtils;
import com.didi.sdk.tools.utils.StringUtils;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧边栏Fragment
 */
public class SideBarFragment extends PresenterFragment implements View.OnClickListener, SideBarView {

    private View                        contentView;

    private LinearLayout driverPhoneNumView;
    private KfTextView                  driverPhoneNum;
    private KfTextView                  driverName;
    private NetImageView driverPhoneNumImage;
    private FrameLayout                 driverBgColorView;
    private Banner<HomeDInfoResponse.BannerInfo, SideBarBannerAdapter> banner;
    /**
     * This list object is passed to SideBarBannerAdapter in initBanner. It must be changed with
     * clear/addAll and never reassigned, or the adapter would keep the old list.
     */
    private List<HomeDInfoResponse.BannerInfo>        banners = new ArrayList<>();

    private SideBarAdapter              adapter;

    @Override
    protected PresenterGroup createPresenterGroup() {
        // Delegates to createPresenter so a subclass can swap the presenter. Other code casts the
        // presenter field to SideBarPresenter.
        return createPresenter();
    }

    public static SideBarFragment newInstance() {
        return new SideBarFragment();
    }

    protected SideBarPresenter createPresenter() {
        return new SideBarPresenter(getContext(), null);
    }

    @Override
    protected View onCreateViewImpl(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.hh_home_layout_fragment_side_bar, container, false);
        ((SideBarPresenter) presenter).onShown();
        HomeTracker.trackPageShow(HomeTracker.getPageName(this));
        // Must run after inflation, since initViews looks up every view inside contentView.
        initViews();
        return contentView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ((SideBarPresenter) presenter).onShown();
            HomeTracker.trackPageShow(HomeTracker.getPageName(this));
        } else {
            ((SideBarPresenter) presenter).onHidden();
        }
    }

    private void initViews() {
        banner = contentView.findViewById(R.id.iv_banner);
        driverPhoneNumView = contentView.findViewById(R.id.driver_phone_num_view);
        driverPhoneNum = contentView.findViewById(R.id.driver_phone_num);
        driverName = contentView.findViewById(R.id.diver_name);
        driverPhoneNumImage = contentView.findViewById(R.id.driver_phone_num_image);
        driverBgColorView = contentView.findViewById(R.id.driver_bg_color_view);
        RecyclerView recyclerView = contentView.findViewById(R.id.side_bar_recycler_view);
        adapter = new SideBarAdapter();
        // Tool item clicks go to onClick. Its else branch expects the tapped view's tag to hold a
        // ToolInfo.
        adapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        initBanner(banner);
    }

    private void updateDriverTheme() {
        // The dark skin takes priority over taxi. Dark skin sets a gradient, white text and its
        // own icon. Taxi only swaps the icon and the name colour.
        if (AccessKeyProvider.getInstance().isDarkSkin()) {
            BackgroundUtils.setGradientBackground(driverBgColorView, R.drawable.hh_home_bg_person_center, false, 0, "#2D3B46", "#1F2330");
            driverPhoneNum.setTextColor(getResources().getColor(R.color.color_white));
            driverName.setTextColor(getResources().getColor(R.color.color_white));
            driverPhoneNumImage.loadResource(R.drawable.hh_danlaile_home_ic_sidebar_driver_num);
        } else if (AccessKeyProvider.getInstance().isTaxi()) {
            driverPhoneNumImage.loadResource(R.drawable.hh_taxi_home_ic_sidebar_driver_num);
            driverName.setTextColor(getResources().getColor(R.color.color_000000));
        }
    }

    public void setDriverInfo(String driverType, String driverPhoneNumText,
                              String driverPhoneNumViewText) {
        // Example: phone text set and label text empty gives a visible row, the default label
        // string, a visible icon and active clicks. Both empty hides the row but still sets an
        // empty label.
        driverPhoneNumView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(driverPhoneNumViewText)
                && TextUtils.isEmpty(driverPhoneNumText)) {
            driverPhoneNumView.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(driverPhoneNumViewText)) {
            driverPhoneNumViewText =
                    ContextProvider.getInstance().getAppContext().getResources().getString(R.string.hh_home_driver_info);
        }
        // driverPhoneNumText is the scheme opened on tap. Without it the icon is hidden and both
        // views lose their click listeners, so the header is display-only.
        if (TextUtils.isEmpty(driverPhoneNumText)) {
            driverPhoneNumImage.setVisibility(View.GONE);
            driverName.setOnClickListener(null);
            driverPhoneNumView.setOnClickListener(null);
        } else {
            driverPhoneNumImage.setVisibility(View.VISIBLE);
            driverName.setOnClickListener(this);
            driverPhoneNumView.setOnClickListener(this);
        }
        driverPhoneNum.setText(driverPhoneNumViewText);
        // onClick reads the tag on both header views as the scheme string to open.
        driverPhoneNumView.setTag(driverPhoneNumText);
        driverName.setVisibility(TextUtils.isEmpty(driverType) ? View.GONE : View.VISIBLE);
        driverName.setText(driverType);
        driverName.setTag(driverPhoneNumText);
        // Theme colours and icons change only when a custom theme is active. Otherwise the
        // layout's defaults stay.
        if (AccessKeyProvider.getInstance().hasCustomTheme()) {
            updateDriverTheme();
        }
    }

    @Override
    public void setTools(List<HomeDInfoResponse.ToolInfo> tools) {
        setToolList(tools);
    }

    @Override
    public void setBanners(List<HomeDInfoResponse.BannerItem> banners) {
        // A null list goes through unchanged, so updateBanners keeps the current banners and only
        // refreshes.
        updateBanners(banners == null ? null : new ArrayList<>(banners));
    }

    public void setToolList(List<HomeDInfoResponse.ToolInfo> toolsList) {
        adapter.setData(toolsList);
    }

    public void initBanner(Banner banner) {
        // Ties the banner to the host activity's lifecycle. getActivity() must be non-null, which
        // holds while views are being created.
        banner.addBannerLifecycleObserver(getActivity());
        banner.setAdapter(new SideBarBannerAdapter(banners));
    }

    @Override
    public void onClick(View v) {
        // Drops rapid repeat taps for the header and for tools.
        if (ClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.diver_name || id == R.id.driver_phone_num_view) {
            SchemeRouter.getInstance().open(v.getContext(), (String) v.getTag());
        } else {
            HomeDInfoResponse.ToolInfo tool = (HomeDInfoResponse.ToolInfo) v.getTag();
            if (tool != null) {
                // -1 is the fallback when mToolType is null or not numeric. Example: "3" gives 3,
                // and "abc" logs the exception and stays -1.
                int toolType = -1;
                try {
                    if (tool.mToolType != null) toolType = Integer.parseInt(tool.mToolType);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // A tool without a URL opens nothing, but the click is still tracked below with an
                // empty name if needed.
                if (tool.mToolUrl != null) {
                    ActionRouter.getInstance().open(tool.mToolUrl, toolType, tool.mToolH5Name != null ? tool.mToolH5Name : "");
                }
                HomeTracker.trackToolClick(tool.mToolName != null ? tool.mToolName : "");
            }
        }
    }

    public void updateBanners(List<HomeDInfoResponse.BannerInfo> banners) {
        // Does nothing before initViews has set banner. With null input the list is unchanged and
        // the adapter is still notified.
        if (banner != null) {
            if (banners != null) {
                this.banners.clear();
                this.banners.addAll(banners);
            }
            banner.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Shows the fragment's banners list. Each picture opens its BannerInfo url when tapped.
     */
    static class SideBarBannerAdapter extends BannerImageAdapter<HomeDInfoResponse.BannerInfo> {

        public SideBarBannerAdapter(List datas) {
            super(datas);
        }

        @Override
        public void onBindView(BannerImageHolder holder, HomeDInfoResponse.BannerInfo data, int position, int size) {
            // FIT_XY stretches the picture to fill the view without keeping its aspect ratio.
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The same default drawable is given for both image arguments. The listener returns
            // false on failure and on success.
            ImageLoader.load(holder.imageView.getContext(), holder.imageView, data.icon, R.drawable.hh_home_banner_reward_default, R.drawable.hh_home_banner_reward_default, new ImageLoader.LoadListener() {
                @Override
                public boolean onLoadFailed() {
                    return false;
                }

                @Override
                public boolean onLoadSuccess(Drawable drawable) {
                    return false;
                }
            });
            // Only entries with a non-empty icon respond to taps. The listener is cleared
            // otherwise, because holders are reused and a stale listener would open the wrong
            // banner.
            if (!StringUtils.isEmpty((CharSequence) data.icon)) {
                holder.imageView.setOnClickListener(view -> onItemClick(data, view));
            } else {
                holder.imageView.setOnClickListener(null);
            }
        }

        private void onItemClick(HomeDInfoResponse.BannerInfo data, View view) {
            // Fast-click check for banner taps, separate from the fragment's onClick.
            if (ClickUtils.isFastClick()) {
                return;
            }
            openBanner(view.getContext(), data, data.url);
        }

        /**
         * Reports logData to HomeTracker and the clickTracks to ClickTrackReporter before
         * navigating. The toastUrl parameter receives data.url.
         */
        private void openBanner(Context activity, HomeDInfoResponse.BannerInfo banner, String toastUrl) {
            HomeTracker.trackBannerClick(banner.logData, "");
            ClickTrackReporter.report(banner.clickTracks);
            SchemeRouter.getInstance().open(activity, toastUrl);
        }
    }
}
