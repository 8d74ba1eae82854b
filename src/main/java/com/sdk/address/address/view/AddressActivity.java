/*
 * Runs an address search page: it reads an AddressParam, an optional theme and an optional
 * preloaded recommendation result from the launching intent, then builds a header with address and
 * city inputs over a list whose header holds common addresses, tips, a backup-server switch and an
 * optional extra view. Each edit of the address input is delayed through a main-looper Handler
 * before searchAddress asks the presenter for recommendations (empty query) or suggestions. The
 * presenter answers through the AddressView methods here, which switch between the list, progress,
 * error, overlay and city-list containers. Picking a list item, a home or company entry, or a
 * result from the empty view ends in finishWithAddress, which sets the activity result, may send a
 * local broadcast and closes the page. The activity registers with AddressManager under its
 * hashCode in onCreate and unregisters in onDestroy; that same key fetches the extra view, overlay
 * view and city callback.
 */
package com.sdk.address.address.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didichuxing.apollo.sdk.ApolloParam;
import com.didichuxing.apollo.sdk.ApolloSdk;
import com.didichuxing.apollo.sdk.ApolloToggle2;
import com.didi.sdk.view.dialog.AlertDialogFragment;
import com.sdk.address.AddressCallback;
import com.sdk.address.AddressManager;
import com.sdk.address.R;
import com.sdk.address.address.AddressResult;
import com.sdk.address.address.presenter.AddressApi;
import com.sdk.address.address.presenter.AddressRecommendPresenter;
import com.sdk.address.address.AddressTrack;
import com.sdk.address.address.DidiAddressTheme;
import com.sdk.address.address.widget.AddressHeaderView;
import com.sdk.address.address.widget.CommonAddressView;
import com.sdk.address.address.widget.EditTextErasable;
import com.sdk.address.address.widget.CommonAddressBackupServerLayout;
import com.sdk.address.city.view.CityFragment;
import com.sdk.address.fastframe.BaseActivity;
import com.didi.sdk.fastframe.util.CollectionUtil;
import com.sdk.address.util.AddressUtil;
import com.sdk.address.util.AddressUtils;
import com.sdk.address.util.SwitchUtil;
import com.sdk.poibase.PoiLogger;
import com.sdk.address.util.PoiConverter;
import com.sdk.address.widget.EmptyView;
import com.sdk.address.widget.TouchListView;
import com.sdk.poibase.ActivityActionListener;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiParamConverter;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.city.RpcCity;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.model.recsug.TipsBarInfo;
import com.sdk.poibase.model.recsug.TipsInfo;

import java.util.ArrayList;

/**
 * The presenter drives this screen only through the AddressView methods, so visibility changes
 * made here must leave exactly one of the list, progress, error view, overlay or city list
 * showing.
 */
public class AddressActivity extends BaseActivity implements AddressView {

    /**
     * Intent key for a serialized RpcRecSug; when present and both city ids are valid, its
     * rec_poi_list is shown at once in onCreate, before any request is made.
     */
    public static final String EXTRA_REC_SUG_RESULT = "rec_sug_result";

    ////////////////////////////////////////////////////////////////////
    //
    // View
    //
    ////////////////////////////////////////////////////////////////////
    // Header title
    private AddressHeaderView headerView                  = null;
    /**
     * Takes the theme's default background color when a theme was passed.
     */
    private ViewGroup contentLayout                       = null;
    // 地址列表
    private TouchListView listContent                     = null;
    /**
     * Replaced by a new adapter on every showRecPoiList call, so refreshPoi always reaches the
     * adapter of the list currently shown.
     */
    private PoiAddressAdapter poiSelectAdapter           = null;
    // 备份推荐
    private CommonAddressBackupServerLayout backupServerLayout = null;
    // 常用地址
    private ViewGroup commonAddressLayout                 = null;
    /**
     * Lives in the page rather than in the list header, so common addresses can still show while
     * the list is hidden by an error.
     */
    private ViewGroup emptyCommonAddressLayout            = null;
    private CommonAddressView commonAddressView           = null;
    /**
     * Receives the same callback, select param and home/company data as commonAddressView, so both
     * copies stay in step.
     */
    private CommonAddressView emptyCommonAddressView      = null;
    // POI推荐提示信息
    private ViewGroup tipsLayout                          = null;
    private TextView tipsText                             = null;
    private View tipsLine = null;
    private ViewGroup progressLayout                      = null;
    private EmptyView emptyErrorView                      = null;
    private ViewGroup cityListLayout                      = null;
    private CityFragment cityFragment                     = null;

    /**
     * Static, so it is shared by every instance of this activity; updateOverlayView sets it from
     * AddressManager and onDestroy removes it from the layout.
     */
    private static View overlayView = null;

    ////////////////////////////////////////////////////////////////////
    //
    // Data Module
    //
    ////////////////////////////////////////////////////////////////////
    public RpcCity city;
    /**
     * Optional; when null the content background keeps its layout color.
     */
    private DidiAddressTheme theme                        = null;
    private AddressParam addressParam                     = null;
    // 推荐地址
    private ArrayList<RpcPoi> recPoiList                  = null;
    // 搜索列表
    private ArrayList<RpcPoi> poiList                     = null;
    // 家和公司地址
    private RpcCommonPoi homeAddress                      = null;
    private RpcCommonPoi companyAddress                   = null;
    /**
     * Created in onCreate only after addressParam has been found; every search, save and selection
     * goes through it.
     */
    private AddressApi presenter           = null;
    // 是否保留城市列表
    private boolean keepCityList                          = false;

    /**
     * Supplied by AddressManager for this activity's hashCode; while it is non-null the tips row
     * never shows, and it is visible only on the first page of results.
     */
    private View extraHeaderView                          = null;

    /**
     * Mirrors the isFirstPage flag of the last showRecPoiList call.
     */
    boolean isFirstPage = true;

    private View mapSelectEntranceView;

    /**
     * One-shot: it unregisters itself on the first logout broadcast, and onDestroy unregisters it
     * only if that never happened.
     */
    private BroadcastReceiver logoutReceiver;

    ////////////////////////////////////////////////////////////////////
    //
    // Listeners or Handlers
    //
    ////////////////////////////////////////////////////////////////////
    public static final int REQUEST_CODE_HOME = 10;
    /**
     * Matched in onActivityResult with REQUEST_CODE_HOME: a company result becomes a common
     * address of type 4, a home result one of type 3.
     */
    public static final int REQUEST_CODE_COMPANY = 11;

    /**
     * The single message code used for delayed searches, so removeMessages with it cancels
     * whichever search is still pending.
     */
    private final int messageSearch = 12;
    private Handler messageHandler;
    /**
     * Delay between the last keystroke and the search. With the default 499 ms, typing "a" and
     * then "ab" 200 ms later removes the first message, so only "ab" is searched, 499 ms after the
     * second key.
     */
    private int searchIntervalMillis = 499;

    private ImageButton backButton = null;

    /**
     * Created lazily by showPoiList or setSearchId; it carries the search id and list title handed
     * to the adapter with each list.
     */
    private RpcRecSug.SearchInfo sugSearchInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        RpcRecSug recSugResult = null;
        if (null != intent) {
            addressParam = (AddressParam) intent.getSerializableExtra("ExtraAddressParam");

            if (null != addressParam) {
                // 初始化AddressParam
                if (addressParam.currentAddress == addressParam.targetAddress && addressParam.currentAddress != null) {
                    addressParam.targetAddress = addressParam.currentAddress.copy();
                }
                // 设置字体
                if (addressParam.fontScale != 0) {
                    Resources resources = super.getResources();
                    Configuration config = new Configuration();
                    config.setToDefaults();
                    config.fontScale = addressParam.fontScale;
                    resources.updateConfiguration(config, resources.getDisplayMetrics());
                }
            }

            theme = (DidiAddressTheme) intent.getSerializableExtra("extraTheme");

            // 处理推荐列表的渲染结果
            recSugResult = (RpcRecSug) intent.getSerializableExtra(EXTRA_REC_SUG_RESULT);
        }

        setContentView(R.layout.poi_one_address_activity_address);

        // A remote feature toggle may override the search delay; when it is off, missing or has no
        // params, the 499 ms default stays.
        ApolloToggle2 toggle = ApolloSdk.getToggle("poi_selector_android");
        if (null != toggle && toggle.allow()) {
            ApolloParam apolloParam = toggle.getParams();
            if (null != apolloParam) {
                this.searchIntervalMillis = apolloParam.getParam("text_search_search_interval", this.searchIntervalMillis);
            }
        }

        setToolbarVisibility(View.GONE);

        // Nothing below can work without the param, so the page closes here; the layout has been
        // set but no listener, presenter or receiver has been created yet.
        if (null == addressParam) {
            super.finish();
            return;
        }

        // Registration under hashCode is what lets getExtraView, getCallback and getOverlayView
        // find data for this instance; onDestroy undoes it.
        AddressManager.getInstance().register(hashCode());

        backButton = findViewById(R.id.address_activity_back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The activity is passed twice, and the presenter gets the same hashCode as its scene
        // type.
        presenter = new AddressRecommendPresenter(addressParam.isGlobalRequest, this, this);
        presenter.setSceneType(hashCode());

        headerView = findViewById(R.id.header_view_title);
        headerView.showSearchAddressInput(addressParam.showKeyboard);
        headerView.setSearchAddressEditText(addressParam.query);

        // An explicit search hint wins; an empty or null one falls back to the title derived from
        // the param.
        String searchHint = !TextUtils.isEmpty(addressParam.searchHint) ?
                addressParam.searchHint :
                addressParam.getTitle(this);

        headerView.setSearchAddressEditHint(searchHint);

        headerView.setSearchAddressEditClearListener(new EditTextErasable.OnClearListener() {
            @Override
            public void onClear() {
                // Clearing the input also drops the stored query, so a later searchAddress(false,
                // ...) or loadContentView does not bring it back.
                addressParam.query = "";
                AddressTrack.trackClearQuery(addressParam);
            }
        });

        headerView.setCityVisible(addressParam.showSelectCity);
        headerView.applyAddressType(addressParam);

        // The city label is filled only when a target address exists; applyCity creates one later
        // if needed.
        if (null != addressParam.targetAddress) {
            final String cityName = AddressUtils.trimCityName(this, addressParam.targetAddress.city_name);
            headerView.setCity(cityName);
        }
        headerView.setSelectCityEnable(addressParam.canSelectCity);
        headerView.addSearchAddressTextWatcher(searchWatcher);
        headerView.setOnSearchAddressEditActionListener(editorActionListener);
        headerView.addSearchCityTextWatcher(cityFilterWatcher);
        headerView.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddressTrack.trackAddressCancel(addressParam, headerView.getSearchAddressEditText());
                finish();
            }
        });
        // Leaving city mode clears keepCityList before hiding the list (hideCityList does nothing
        // while it is set) and reruns the search with the current text; entering city mode sets it
        // and shows the city list through clearSearchInput.
        headerView.setChangeModeListener(new AddressHeaderView.ModeChangeListener() {
            @Override
            public void onSearchAddress() {
                keepCityList = false;
                hideCityList();
                final String query = headerView.getSearchAddressEditText();
                searchAddress(true, query, false);
            }

            @Override
            public void onSearchCity() {
                keepCityList = true;
                clearSearchInput();
            }
        });

        headerView.setCityClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddressTrack.trackSwitchCity(addressParam, headerView.getSearchAddressEditText());
            }
        });

        // 设置Main容器
        contentLayout = findViewById(R.id.layout_content);

        // 设置主题背景颜色
        if (null != theme) {
            contentLayout.setBackgroundColor(theme.defaultBackgroundColor);
        }

        googleAttributionView = LayoutInflater.from(this).inflate(R.layout.one_address_address_power_by_google_view, listContent, false);
        needReportView = LayoutInflater.from(this).inflate(R.layout.poi_one_address_need_report, listContent, false);

        mapSelectEntranceView = LayoutInflater.from(this).inflate(R.layout.poi_one_address_map_select_entrance, listContent, false);
        mapSelectEntranceView.setOnClickListener(new AddressActivityClosure5(this));
        // 设置ListView容器
        listContent = findViewById(R.id.list_content);

        // 创建ListHeaderView
        ViewGroup listHeaderView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.poi_one_address_address_list_header_view, listContent, false);

        commonAddressLayout = (ViewGroup) listHeaderView.findViewById(R.id.layout_common_address_header);
        emptyCommonAddressLayout = findViewById(R.id.layout_common_address_header_in_empty);
        tipsLayout = (ViewGroup) listHeaderView.findViewById(R.id.layout_tips);
        tipsText = (TextView) listHeaderView.findViewById(R.id.sug_tips);
        tipsLine = listHeaderView.findViewById(R.id.sug_tips_line);

        backupServerLayout = (CommonAddressBackupServerLayout) listHeaderView.findViewById(R.id.backup_server);

        // 添加Extra View
        extraHeaderView = AddressManager.getInstance().getExtraView(hashCode());
        // A view can have only one parent, so the extra view is added only when detached; index 0
        // puts it above the common addresses, and it starts hidden until a first page is shown.
        if (null != extraHeaderView && null == extraHeaderView.getParent()) {
            extraHeaderView.setVisibility(View.GONE);
            listHeaderView.addView(extraHeaderView, 0);
        }

        // One select param built from addressParam is shared by both common-address views.
        PoiSelectParam poiSelectParam = PoiParamConverter.toPoiSelectParam(addressParam);

        commonAddressView = (CommonAddressView) listHeaderView.findViewById(R.id.common_address_header);
        commonAddressView.setClickAddressCallback(addressCallback);       // 设置回调
        commonAddressView.setPoiSelectParam(poiSelectParam);
        commonAddressView.setHostActivity(this);

        emptyCommonAddressView = findViewById(R.id.common_address_header_in_empty);
        emptyCommonAddressView.setClickAddressCallback(addressCallback);       // 设置回调
        emptyCommonAddressView.setPoiSelectParam(poiSelectParam);
        emptyCommonAddressView.setHostActivity(this);

        // Both hidden at start; the presenter turns them on when it has data.
        setCommonAddressVisible(false);
        setTipsVisible(false);

        // 添加Header到ListView
        listContent.addHeaderView(listHeaderView);

        // This first adapter has no data yet; showRecPoiList replaces it when results arrive.
        poiSelectAdapter = new PoiAddressAdapter(this);
        poiSelectAdapter.setOnItemClickListener(adapterCallback);
        poiSelectAdapter.setOnPoiClickListener(poiClickCallback);

        listContent.setAdapter(poiSelectAdapter);
        listContent.setOnScrollListener(poiSelectAdapter);

        // 设置进度条
        progressLayout = findViewById(R.id.layout_progress);

        // 设置网络错误View
        emptyErrorView = findViewById(R.id.empty_view_error);
        // Retrying from the error view searches again with whatever text is in the input now, not
        // the query that failed.
        emptyErrorView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String query = headerView.getSearchAddressEditText();
                searchAddress(true, query, false);
            }
        });

        emptyErrorView.setEmptyAddressListener(new EmptyView.AddressSelectListener() {
            @Override
            public void onAddressSelected(Object result) {
                // A result picked from the empty view always finishes with type 1.
                finishWithAddress(1, (RpcPoi) result);
            }

        });

        // 城市列表容器
        cityListLayout = findViewById(R.id.layout_city_list);
        // City fragment settings are taken from the param; the current address city, when present,
        // preselects a city. clearSearchInput adjusts product id and hot cities again before each
        // showing.
        cityFragment = new CityFragment();
        cityFragment.setProductId(addressParam.productid);
        cityFragment.setFirstClassCity(addressParam.showAllCity);
        cityFragment.setGatherHotCity(false);
        cityFragment.setShowCityIndexControlView(addressParam.isShowCityIndexControlView);
        if (null != addressParam.currentAddress) {
            cityFragment.setCity(addressParam.currentAddress.getCity());
        }
        cityFragment.setCitySelectedListener(new CityFragment.OnCitySelectedListener() {
            @Override
            public void onCitySelected(RpcCity city) {
                // Track
                AddressTrack.trackCityItemClick(addressParam, city, headerView.getSearchAddressEditText(), headerView.getSearchCityEditText());
                // A null city is still tracked and still returns focus to the address input, but
                // it neither calls back nor changes the city.
                if (null != city) {
                    final AddressCallback callback = AddressManager.getInstance().getCallback(AddressActivity.this.hashCode());
                    if (null != callback) {
                        // 变更城市回调
                        callback.onCitySelected(city);
                    }

                    applyCity(city);
                }
                headerView.requestAddressFocus();
            }
        });

        // Bound to the main looper, so delayed searches run on the UI thread and can touch views
        // directly.
        messageHandler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == messageSearch) {
                    final String query = (String) msg.obj;
                    searchAddress(true, query, false);
                }
            }
        };

        logoutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Unregisters first so only the first logout is handled, then nulls the field so
                // onDestroy does not unregister it a second time, and reloads the common
                // addresses.
                if (null != intent && "sdk_address_logout_broadcast_action".equals(intent.getAction())) {
                    LocalBroadcastManager.getInstance(AddressActivity.this).unregisterReceiver(this);
                    logoutReceiver = null;
                    presenter.loadCommonAddresses(addressParam);
                }
            }
        };

        LocalBroadcastManager.getInstance(this).registerReceiver(logoutReceiver, new IntentFilter("sdk_address_logout_broadcast_action"));

        // Both the param and the target address need a city id of at least 1. Then a preloaded
        // result is shown directly, or the address input gets focus, and the method returns before
        // the final requestSearchFocus; otherwise only that focus call runs.
        if (addressParam.city_id >= 1 && null != addressParam.targetAddress
                && addressParam.targetAddress.city_id >= 1) {
            if (null != recSugResult) {
                showRecPoiList(true, sugSearchInfo, recSugResult.rec_poi_list);
            } else {
                headerView.requestAddressFocus();
            }
            AddressTrack.trackSugPage(addressParam);
            return;
        }
        headerView.requestSearchFocus();
    }

    /**
     * Syncs the static overlayView with the view AddressManager now holds: a null view removes the
     * old one, a different view replaces it and is added full-size but hidden, and the same view
     * is left in place. showNoResult decides whether it becomes visible.
     */
    private void updateOverlayView() {
        final View childView = AddressManager.getInstance().getOverlayView(hashCode());

        final RelativeLayout viewRoot = findViewById(R.id.list_container);
        if (null == childView) {
            if (null != overlayView) {
                viewRoot.removeView(overlayView);
                overlayView = null;
            }
        } else if (!childView.equals(overlayView)) {
            if (null != overlayView) {
                viewRoot.removeView(overlayView);
            }

            overlayView = childView;
            final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

            viewRoot.addView(overlayView, lp);
            overlayView.setVisibility(View.GONE);
        }

        AddressTrack.trackSugPage(addressParam);
    }

    //
    // == Override Methods ==================================================================
    //
    @Override
    public void loadContentView(Bundle saveInstanceState) {
        // With no saved state this sends a fresh request for the stored query; with saved state it
        // only redraws the cached lists. The query is then cleared so it is used once only.
        final String query = addressParam.query;
        searchAddress(null == saveInstanceState, query, false);
        // 说明已经用过，用过就清空
        addressParam.query = null;
    }

    @Override
    public void setToolbarVisibility(boolean visible) {
        super.setToolbarVisibility(visible);
    }

    @Override
    public void onDestroy() {
        // Removes any pending delayed search so the handler does not search after destruction; the
        // null checks also cover an early finish in onCreate, when these fields were never set.
        if (null != messageHandler) {
            messageHandler.removeMessages(messageSearch);
        }
        if (null != logoutReceiver) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(logoutReceiver);
            logoutReceiver = null;
        }

        if (null != overlayView) {
            final RelativeLayout viewRoot = findViewById(R.id.list_container);
            viewRoot.removeView(overlayView);
            overlayView = null;
        }

        AddressManager.getInstance().unregister(hashCode());
        super.onDestroy();
    }

    /**
     * With refresh, the query is trimmed: null or blank (for example "  ") loads recommendations,
     * anything else asks for suggestions, with autoClick true only from the keyboard search
     * action. Without refresh no request is made and the cached first-page list and home/company
     * addresses are drawn again.
     */
    private void searchAddress(boolean refresh, String query, boolean autoClick) {
        if (refresh) {
            query = null != query? query.trim(): null;
            if (TextUtils.isEmpty(query)) {
                presenter.loadRecommend(addressParam);
            } else {
                presenter.searchSuggestion(addressParam, query, autoClick);
            }
        } else {
            showRecPoiList(true, sugSearchInfo, recPoiList);
            setHomeAddress(homeAddress);
            setCompanyAddress(companyAddress);
        }
    }

    //
    // == View Methods ==================================================================
    //
    @Override
    public void showRecSug(boolean isFirstPage, RpcRecSug recSug) {
        AddressView.super.showRecSug(isFirstPage, recSug);
    }

    @Override
    public void showRecPoiList(boolean isFirstPage, RpcRecSug.SearchInfo searchInfo, ArrayList<RpcPoi> recPoiList) {
        // poiList always holds the latest list, while recPoiList is updated only on a first page,
        // so searchAddress(false, ...) redraws the first page rather than a later one.
        this.isFirstPage = isFirstPage;
        this.setExtraHeaderVisible(isFirstPage);

        this.poiList = recPoiList;
        if (isFirstPage) {
            this.recPoiList = recPoiList;
        }
        showContentView();

        // A new adapter with its listeners is set on every call instead of updating the old one.
        poiSelectAdapter = new PoiAddressAdapter(this);
        poiSelectAdapter.setOnItemClickListener(adapterCallback);
        poiSelectAdapter.setOnPoiClickListener(poiClickCallback);
        poiSelectAdapter.setData(isFirstPage, recPoiList, searchInfo);

        listContent.setAdapter(poiSelectAdapter);
        listContent.setOnScrollListener(poiSelectAdapter);

        // For address types 1 and 2, a cross-city request that allows city selection moves focus
        // to search once; clearing isCrossCity keeps later lists from doing it again.
        if (addressParam != null && (addressParam.addressType == 1 || addressParam.addressType == 2)) {
            if (addressParam.isCrossCity && addressParam.canSelectCity) {
                addressParam.isCrossCity = false;
                headerView.requestSearchFocus();
            }
        }
    }

    @Override
    public void showContentView() {
        progressLayout.setVisibility(View.GONE);
        if (null != overlayView) {
            overlayView.setVisibility(View.GONE);
        }
        emptyErrorView.setVisibility(View.GONE);
        hideCityList();
        listContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void setCommonAddressVisible(boolean visible) {
        // The list-header and empty-page copies always share one visibility.
        commonAddressLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        emptyCommonAddressLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setExtraHeaderVisible(boolean visible) {
        if (this.extraHeaderView != null) {
            this.extraHeaderView.setVisibility(visible ? View.VISIBLE: View.GONE);
        }
    }

    @Override
    public void setTipsVisible(boolean visible) {
        // Even when asked to show, tips stay hidden while an extra header view exists.
        tipsLayout.setVisibility(visible && extraHeaderView == null ? View.VISIBLE : View.GONE);
    }

    // 有Extra View时不显示提示信息
    @Override
    public void showTips(TipsInfo tipsInfo) {
        // Only the text and divider are toggled here; the row itself is shown or hidden by
        // setTipsVisible. If the text color parses but the background color does not, the new text
        // color stays and the background keeps its old color.
        if (tipsText != null && extraHeaderView == null) {
            if (tipsInfo != null && !TextUtils.isEmpty(tipsInfo.content)) {
                tipsText.setText(tipsInfo.content);
                // Color.parseColor throws on a missing color string or one it cannot parse; the
                // current colors are kept in that case.
                try {
                    tipsText.setTextColor(Color.parseColor(tipsInfo.content_color));
                    tipsLayout.setBackgroundColor(Color.parseColor(tipsInfo.background_color));
                } catch (RuntimeException e) {
                    // keep the current colors
                }
                tipsLine.setVisibility(View.VISIBLE);
                tipsText.setVisibility(View.VISIBLE);
            } else {
                tipsLine.setVisibility(View.GONE);
                tipsText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (null != data && Activity.RESULT_OK == resultCode) {
            final AddressResult addrResult = (AddressResult) data.getSerializableExtra("ExtraAddressResult");
            if (REQUEST_CODE_COMPANY == requestCode) {
                RpcCommonPoi rpcCommonPoi = PoiConverter.toCommonPoi(addrResult.address);
                rpcCommonPoi.name = getString(R.string.poi_one_address_company);
                rpcCommonPoi.type = 4;
                setCompanyAddress(rpcCommonPoi);
            } else if (REQUEST_CODE_HOME == requestCode) {
                RpcCommonPoi rpcCommonPoi = PoiConverter.toCommonPoi(addrResult.address);
                rpcCommonPoi.name = getString(R.string.poi_one_address_home);
                rpcCommonPoi.type = 3;
                setHomeAddress(rpcCommonPoi);
            }
        }
    }

    // 搜索状态的反馈同步
    @Override
    public void setSearchStatus(final int status) {
        // The height sent starts as 36 dp in pixels and, when the header exists, becomes the
        // header's bottom edge on screen: a header at y = 50 px and 120 px tall reports 170.
        if (addressParam != null && null != addressParam.searchOperationStatusCallback) {
            int ItemHeight = AddressUtils.dp2px(this, 36.0F);
            if (null != headerView) {
                final int[] location = new int[2];
                headerView.getLocationOnScreen(location);
                ItemHeight = location[1] + headerView.getHeight();
            }

            addressParam.searchOperationStatusCallback.onSearchStatusChanged(status, ItemHeight, this);
        }
    }

    @Override
    public void finish() {
        // Every close, including the early finish in onCreate, leaves with the bottom-out
        // animation.
        super.finish();
        overridePendingTransition(0, R.anim.poi_one_address_bottom_out);
    }

    // 发送搜索关键字
    private void postSearchQuery(String query) {
        // Stores the raw text, cancels the pending search and schedules a new one, so only the
        // last edit within the delay is searched.
        addressParam.query = query;

        messageHandler.removeMessages(messageSearch);

        final Message message = Message.obtain();
        message.obj = query;
        message.what = messageSearch;

        messageHandler.sendMessageDelayed(message, this.searchIntervalMillis);
    }

    public void jumpToMapSelect(String fromSource) {
    }

    /** The map-select entrance's tap, with the entrance type of the page shown. */
    void logClick(String fromSource) {
        jumpToMapSelect(fromSource);
    }

    public void clearSearchAddress() {
        // Null check because the header is not created when onCreate finished early.
        if (null != headerView) {
            headerView.clearSearchAddress();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A missing extra reads as 0 and matches neither code. With 11180 the param is
            // replaced from the new intent and its query is shown in the opened input; with 11190
            // the input is cleared and opened. The slide-in animation runs for every non-null
            // intent.
            int requestId = intent.getIntExtra("poi_confirm_to_sug_request_code_extra", 0);

            if (requestId == 11180) {
                addressParam = (AddressParam) intent.getSerializableExtra("ExtraAddressParam");

                if (null != addressParam) {
                    String query = addressParam.query;
                    headerView.setSearchAddressEditText(query);
                    headerView.showSearchAddress();
                    headerView.showSearchAddressInput(true);
                }
            }
            if (requestId == 11190) {
                headerView.clearSearchAddress();
                headerView.showSearchAddressInput(true);
            }
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.poi_one_address_right_in_no_alpha);
            getWindow().getDecorView().findViewById(android.R.id.content).startAnimation(animation);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page state is tracked only for address type 2.
        if (addressParam.addressType == 2) {
            AddressTrack.trackPageState(addressParam, true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (addressParam.addressType == 2) {
            AddressTrack.trackPageState(addressParam, false);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void showTipsBar(TipsBarInfo tipsBarInfo, String query) {
    }

    //
    // == Model Methods ==================================================================
    //
    @Override
    public void setHomeAddress(RpcCommonPoi address) {
        // Cached so searchAddress(false, ...) can redraw it, then pushed to both common-address
        // views.
        homeAddress = address;
        if (commonAddressView != null) {
            commonAddressView.setHomeAddress(homeAddress);
        }
        if (emptyCommonAddressView != null) {
            emptyCommonAddressView.setHomeAddress(homeAddress);
        }
    }

    @Override
    public void setCompanyAddress(RpcCommonPoi address) {
        companyAddress = address;
        if (commonAddressView != null) {
            commonAddressView.setCompanyAddress(companyAddress);
        }
        if (emptyCommonAddressView != null) {
            emptyCommonAddressView.setCompanyAddress(companyAddress);
        }
    }

    @Override
    public void refreshPoi(RpcPoi rpcPoi) {
        // Goes to whichever adapter showRecPoiList installed last.
        if (null != poiSelectAdapter) {
            poiSelectAdapter.refreshPoi(rpcPoi);
        }
    }

    //
    // == HeaderView ==================================================================
    //
    @Override
    public void clearSearchInput() {
        // Despite its name this shows the city list. Types 3 and 4 use product id -1, gather hot
        // cities and clear the city list; other types use the param's product id and set its
        // cities only when non-empty, so an empty list keeps the fragment's earlier cities.
        cityListLayout.setVisibility(View.VISIBLE);
        if ((addressParam != null) && (addressParam.addressType == 3 || addressParam.addressType == 4)) {
            cityFragment.setProductId(-1);
            cityFragment.setGatherHotCity(true);
            cityFragment.setCities(null);
        } else {
            cityFragment.setProductId(addressParam.productid);
            cityFragment.setGatherHotCity(false);
            if (!CollectionUtil.isEmpty(addressParam.getCities())) {
                cityFragment.setCities(addressParam.getCities());
            }
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment transaction committed after the state is saved would throw, as would adding
        // a fragment that is already added, so the add is skipped in those states.
        if (!fragmentManager.isStateSaved() && null != cityFragment && !cityFragment.isAdded()) {
            fragmentManager.beginTransaction().add(R.id.layout_city_list, cityFragment).commit();
        }
    }

    @Override
    public void hideCityList() {
        // While the user is in city mode, the presenter's view updates (showContentView, errors,
        // progress) leave the city list open.
        if (keepCityList) {
            return;
        }
        cityListLayout.setVisibility(View.GONE);
    }

    // 是否显示loading
    @Override
    public void setLoadingVisible(Boolean visible) {
        AddressView.super.setLoadingVisible(visible);
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void showNoResult(String edtQuery) {
        progressLayout.setVisibility(View.GONE);
        listContent.setVisibility(View.GONE);
        hideCityList();

        updateOverlayView();

        emptyCommonAddressLayout.setVisibility(View.GONE);

        if (null != overlayView) {
            overlayView.setVisibility(View.VISIBLE);
        } else {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.showError(getResources().getText(R.string.poi_one_address_error_search_change_keyword));
            emptyErrorView.setAddAddressVisable(AddressUtil.isAddAddressAllowed(addressParam));

            if (addressParam.addressType == 2) {
                if (SwitchUtil.isOn("noresult_switch", addressParam.isDispalyDestinationMapEntrance)) {
                    if (!addressParam.isGlobalRequest) {
                        emptyErrorView.setSelectEndInMapEntranceVisible(true);
                        emptyErrorView.setMapSelectEntranceListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                jumpToMapSelect("no_sug_map_choose_t");
                            }
                        });
                    }
                }
            }

        }
    }

    @Override
    public void removeMapSelectEntrance(boolean isResetAdapter) {
        // The footer is removed whatever isResetAdapter is.
        listContent.removeFooterView(mapSelectEntranceView);
    }

    @Override
    public void showHint(boolean isFirstPage, String edtQuery) {}

    @Override
    public void showSearchState(boolean visible, String text) {}

    @Override
    public void showSearchError(boolean isFirstPage,
                                String message, final boolean isFilterAddress) {
        progressLayout.setVisibility(View.GONE);
        listContent.setVisibility(View.GONE);
        hideCityList();
        emptyErrorView.setVisibility(View.VISIBLE);

        emptyCommonAddressLayout.setVisibility(isFilterAddress ? View.VISIBLE : View.GONE);
        emptyErrorView.showError(message);
        showToastError(message);
        emptyErrorView.setAddAddressVisable(isFirstPage && AddressUtil.isAddAddressAllowed(addressParam));
    }

    @Override
    public void hideNetworkError() {
        if (null != overlayView) {
            overlayView.setVisibility(View.GONE);
        }
        emptyErrorView.setVisibility(View.GONE);
        listContent.setVisibility(View.GONE);
        hideCityList();
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPoiList(ArrayList<RpcPoi> poiArrayList) {
    }

    @Override
    public void showPoiList(boolean isFirstPage, String title, ArrayList<RpcPoi> poiList) {
        // Reuses the shared SearchInfo, so the search id set by setSearchId survives while the
        // title is replaced.
        if (sugSearchInfo == null) {
            sugSearchInfo = new RpcRecSug.SearchInfo();
        }
        sugSearchInfo.searchName = title;
        showRecPoiList(isFirstPage, sugSearchInfo, poiList);
    }

    @Override
    public void setSearchId(String searchId) {
        if (sugSearchInfo == null) {
            sugSearchInfo = new RpcRecSug.SearchInfo();
        }
        sugSearchInfo.searchId = searchId;
    }

    @Override
    public void setMapEntranceVisible(boolean visible) {
        // Removing first keeps the footer from being added twice when visible is passed
        // repeatedly.
        listContent.removeFooterView(mapSelectEntranceView);
        if (visible) {
            listContent.addFooterView(mapSelectEntranceView);
        }
    }

    @Override
    public void finishWithAddress(int type, RpcPoi poi) {
        presenter.removePoi(addressParam, poi);

        Intent intent = new Intent();
        AddressResult addressResult = new AddressResult();
        addressResult.type = type;
        addressResult.address = poi;
        addressResult.isRec = isRec;
        intent.putExtra("ExtraAddressResult", addressResult);
        setResult(Activity.RESULT_OK, intent);

        //处理回调结果--选点结果回调
        if (null != addressParam && null != addressParam.managerCallback) {
            Intent sendIntent = new Intent();
            sendIntent.setAction("sdk_address_address_selected_action");
            sendIntent.putExtra("code", Activity.RESULT_OK);
            sendIntent.putExtra("addressType", type);
            sendIntent.putExtra("addr", poi);
            sendIntent.putExtra("rec", isRec);

            LocalBroadcastManager.getInstance(this).sendBroadcast(sendIntent);
        }

        finish();
    }

    @Override
    public void callManagerCallback() {
        if (null != addressParam && null != addressParam.managerCallback) {
            addressParam.managerCallback.onCallback(this, addressParam.currentAddress.lat,
                    addressParam.currentAddress.lng, getPackageName());
        }
    }

    @Override
    public void applyCity(RpcCity city) {
        if (null != city) {
            if (null == addressParam.targetAddress) {
                addressParam.targetAddress = new RpcPoiBaseInfo();
            }
            addressParam.city_id = city.cityId;
            addressParam.targetAddress.city_name = AddressUtils.trimCityName(this, city.name);
            addressParam.targetAddress.city_id = city.cityId;
            addressParam.targetAddress.lat = city.lat;
            addressParam.targetAddress.lng = city.lng;
        }
        headerView.setCity(addressParam.targetAddress.city_name);
    }

    //
    // == ListView Adapter ==================================================================
    //
    private boolean isRec;

    @Override
    public void setBackupServer(boolean isMobileFirstOpen, boolean isSwtichOn) {
        backupServerLayout.setVisibility(isMobileFirstOpen ? View.VISIBLE : View.GONE);
        backupServerLayout.setBackupServerSwitch(isSwtichOn);
        backupServerLayout.setOnSwitchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backupServerLayout.isBackupServerOn()) {
                    new AlertDialogFragment.Builder(getApplicationContext())
                            .setTitle(getApplicationContext().getString(R.string.sync_dialog_title_msg))
                            .setMessage(getApplicationContext().getString(R.string.sync_dialog_content_msg))
                            .setNegativeButton(getApplicationContext().getString(R.string.sync_dialog_cancel_msg), new AlertDialogFragment.ButtonClickListener() {
                                @Override
                                public void onClick(AlertDialogFragment dialog, View view) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton(R.string.sync_dialog_ok_msg, new AlertDialogFragment.ButtonClickListener() {
                                @Override
                                public void onClick(AlertDialogFragment dialog, View view) {
                                    dialog.dismiss();
                                    backupServerLayout.setBackupServerSwitch(false);
                                    presenter.updateHomeCompany(addressParam, false);
                                }
                            })
                            .setCancelable(false)
                            .create().show(getSupportFragmentManager(), "sync_dialog_close_tag");
                } else {
                    backupServerLayout.setBackupServerSwitch(true);
                    presenter.updateHomeCompany(addressParam, true);
                }
            }
        });
    }

    @Override
    public void setEmptyVisible(boolean isBackupServerSwitchOn) {
        // Only the switch state is set; visibility is left to setBackupServer.
        backupServerLayout.setBackupServerSwitch(isBackupServerSwitchOn);
    }

    @Override
    public boolean hasMoreData() {
        // Reports the backup-server switch state.
        return backupServerLayout.isBackupServerOn();
    }

    @Override
    public boolean isFinishingOrDestroyed() {
        return isDestroyed() || isFinishing();
    }

    //
    // == Adapter Event ==================================================================
    //
    private PoiAddressAdapter.OnItemClickListener adapterCallback = new PoiAddressAdapter.OnItemClickListener() {

        // In edit types 3 and 4, a recommended or suggested item is saved as a common address
        // instead of closing the page; in other types it gets the search id and closes the page
        // with the param's type. Items not from rec/sug go to presenter.selectPoi. A detail
        // request follows in every case.
        @Override
        public void onItemClick(boolean isFromRecommend, RpcPoi addressPoi,
                                RpcRecSug.SearchInfo searchInfo, int pos, int sequence) {
            if (FeatureUtil.isDebug()) {
                PoiLogger.debug("TAG_ADDRESS", "address:%s, position:%d, subPosition:%d", addressPoi, pos, sequence);
            }

            AddressTrack.trackSugItemClick(addressParam, addressPoi.base_info,
                    headerView.getSearchAddressEditText(), String.valueOf(pos), String.valueOf(sequence), searchInfo);

            isRec = isFromRecommend;
            if (searchInfo.fromRecSug) {
                if (addressParam.addressType == 3
                        || addressParam.addressType == 4) {
                    presenter.saveCommonAddress(addressParam, addressPoi);
                } else {
                    addressPoi.base_info.searchId = searchInfo.searchId;
                    finishWithAddress(addressParam.addressType, addressPoi);
                }
            } else {
                presenter.selectPoi(addressParam, addressPoi);
            }
            if (null != presenter && addressPoi != null) {
                presenter.requestPoi(addressParam, addressPoi, null);
            }
        }
    };
    private final PoiAddressAdapter.OnPoiClickListener poiClickCallback = new PoiAddressAdapter.OnPoiClickListener() {
        @Override
        public void onPoiClick(RpcPoi rpcPoi) {
             // Delegates the tapped poi to the presenter to update the address.
             presenter.updateAddress(addressParam, rpcPoi);
        }
    };
    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            postSearchQuery(s == null ? "" : s.toString());

            if (AddressActivity.this.addressParam.searchTextCallback != null) {
                ActivityActionListener searchTextCallback = AddressActivity.this.addressParam.searchTextCallback;
                String inputText = (s != null) ? s.toString() : "";
                searchTextCallback.onSearchTextChanged(inputText, AddressActivity.this, AddressActivity.this.addressParam.addressType);
            }
        }
    };

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // The keyboard search action searches at once with autoClick set and hides the input;
            // returning false lets the default editor handling run too.
            if (actionId == EditorInfo.IME_ACTION_SEARCH && headerView != null) {
                final String query = headerView.getSearchAddressEditText();
                searchAddress(true, query, true);
                headerView.hideSearchAddressInput();
            }
            return false;
        }
    };

    private TextWatcher cityFilterWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each input is tracked, but filtering happens only when the city fragment is
            // attached, since clearSearchInput adds it lazily.
            String query = s.toString();
            // Track
            AddressTrack.trackCityQueryInput(addressParam, headerView.getSearchAddressEditText(), query);

            if (null != cityFragment && cityFragment.isAdded()) {
                cityFragment.filterView(addressParam.addressType, query);
            }
        }
    };

    ////////////////////////////////////////////////////////////////////
    //
    // 地址和公司回调
    //
    ////////////////////////////////////////////////////////////////////

    // 常用地址点击回调
    private final CommonAddressView.ClickAddressCallback addressCallback = new CommonAddressView.ClickAddressCallback() {
        @Override
        public void onCommonAddressClick(RpcCommonPoi commonPoi) {
            // Type 3 is tracked as home and any other type as work; the poi's own type is then
            // used as the result type.
            if (commonPoi.type == 3) AddressTrack.trackHomeAddressClick(addressParam, commonPoi); else AddressTrack.trackWorkAddressClick(addressParam, commonPoi);
            // 家和公司点击处理
            finishWithAddress(commonPoi.type, PoiConverter.toRpcPoi(commonPoi));
        }

        @Override
        public void onCommonAddressTypeClick(int addressType) {
            // Asks the presenter to switch to the tapped address type; does nothing if no
            // presenter was created.
            if (null != presenter) {
                presenter.switchAddressType(addressParam, addressType);
            }
        }
    };

    // 添加谷歌字样
    private View googleAttributionView = null;
    private View needReportView = null;
}
