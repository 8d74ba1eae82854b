/*
 * An Android activity that lets the user pick a place. It reads a PoiSelectParam from the
 * launching intent, then builds an AddressPresenter, a header search view, a CityFragment and a
 * bottom address list, and it switches between the city list and the address list as the header's
 * city or address field takes focus. Search text flows from the header listener into the bottom
 * container, and picks come back through addressSelectListener or emptyAddressListener into
 * finishWithResult, which sets the activity result, may send a local broadcast, and closes the
 * page. Some picks go first to a confirm page opened with request code 11135, whose answer returns
 * through onActivityResult. Registrations keyed by hashCode and three local broadcast receivers
 * are set up in onCreate, only once selectParam is known to be non-null, and are released in
 * onDestroy.
 */
package com.sdk.address.address.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.commoninterfacelib.statusbar.StatusBarHelper;
import com.didi.sdk.keyreport.ReportEntry;
import com.didi.sdk.util.SharedPreferenceUtil;
import com.sdk.address.AddressCallback;
import com.sdk.address.AddressManager;
import com.sdk.address.AddressRouter;
import com.sdk.address.PoiSelectHeaderViewListener;
import com.sdk.address.R;
import com.sdk.address.address.AddressResult;
import com.sdk.address.address.DidiAddressTheme;
import com.sdk.address.address.bottom.AddressSelectListener;
import com.sdk.address.address.bottom.BottomAddressRvContainer;
import com.sdk.address.address.bottom.type.PoiSelectType;
import com.sdk.address.address.presenter.AddressPresenter;
import com.sdk.address.address.widget.SweepView;
import com.sdk.address.city.view.CityFragment;
import com.sdk.address.fastframe.BaseActivity;
import com.didi.sdk.fastframe.util.CollectionUtil;
import com.sdk.address.report.AddressReport;
import com.sdk.address.util.PoiConverter;
import com.sdk.address.util.AddressStatistics2;
import com.sdk.address.util.AddressTracker;
import com.sdk.address.util.AddressUtils;
import com.sdk.address.util.VoiceAssistantController;
import com.sdk.address.widget.PoiSelectHeaderView;
import com.sdk.address.widget.empty.EmptyView;
import com.sdk.poibase.PoiLogger;
import com.sdk.poibase.PoiLogger2;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.PoiSelectPointPair;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.city.RpcCity;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.model.recsug.TipsBarInfo;
import com.sdk.poibase.model.recsug.TipsInfo;
import com.sdk.poibase.hundredthirtysixfpxze.PoiCommonUtil;

import java.util.ArrayList;

public class PoiSelectActivity extends BaseActivity implements PoiSelectView {

    /**
     * Intent extra key for a recommendation result fetched before launch; when present and the
     * header is editable, onCreate shows it at once instead of calling loadContentView.
     */
    public static final String REC_SUG_RESULT = "rec_sug_result";

    private static final String TAG = "PoiSelectActivity";
    private VoiceAssistantController voiceAssistant;

    private DidiAddressTheme theme = null;
    protected AddressPresenter addressPresenter = null;
    private PoiSelectParam selectParam = null;
    private ViewGroup cityListContainer = null;
    private CityFragment cityFragment = null;
    private PoiSelectHeaderView headerView = null;
    private boolean cityChosen = false;
    private String keyword;
    private BottomAddressRvContainer bottomContainer = null;
    /**
     * Null means not yet computed; setSearchRecordView fills it at most once per activity
     * instance, and only when the user id callback is present.
     */
    private Boolean searchRecordSwitch = null;

    /**
     * Last address passed to finishWithResult, read by reportExit; it stays null when the user
     * leaves without choosing.
     */
    private RpcPoi selectedPoi;
    /**
     * Set only on the direct-finish path of onAddressSelected and copied into AddressResult and
     * the selection broadcast; the confirm-page path leaves the previous value in place.
     */
    private boolean isRec;// 是否为推荐列表选中

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The light status bar flag exists only from API 23 (M), so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        StatusBarHelper.setStatusBar(this, true, -1);

        Intent intent = getIntent();
        RpcRecSug recSug = null;
        AddressStatistics2.reportPageCode(102);
        // 获取有效参数
        if (intent != null) {
            // Without this extra the activity cannot build anything and finishes at the null check
            // below.
            selectParam = (PoiSelectParam) intent.getSerializableExtra("ExtraAddressParam");
            if (selectParam != null) {
                // If the caller gave no search target, the start point's base info is used as the
                // target for searches.
                if (selectParam.searchTargetAddress == null && selectParam.hasStartPoi()) {
                    selectParam.searchTargetAddress = selectParam.startPoiAddressPair.rpcPoi.base_info;
                }
                // 如果需要设置字体大小，就更新Resources的配置
                if (selectParam.fontScale != 0) {
                    // This has to run before setContentView so that the inflated layout picks up
                    // the requested font scale; a fontScale of 0 means keep the current
                    // configuration.
                    Resources res = super.getResources();
                    Configuration config = new Configuration();
                    config.setToDefaults();
                    config.fontScale = selectParam.fontScale;
                    res.updateConfiguration(config, res.getDisplayMetrics());
                }

                AddressTracker.reportEntry(selectParam);

                // Paging for this visit starts again from page 1 even if the caller's param
                // carried an older page number.
                selectParam.requestPageNum = 1;
            }
            theme = (DidiAddressTheme) intent.getSerializableExtra("extraTheme");
            recSug = (RpcRecSug) intent.getSerializableExtra(REC_SUG_RESULT);
        }

        if (selectParam == null) {
            // This calls the parent finish directly, so the exit animation chosen in this class's
            // finish is not applied.
            super.finish();
            return;
        }

        // The header view supplies its own back and cancel controls, so the base toolbar and its
        // divider are hidden.
        setToolbarVisibility(View.GONE);
        setToolbarLineVisibility(View.GONE);

        // ----------------- 初始化 presenter------------------------
        addressPresenter = new AddressPresenter(selectParam.isGlobalRequest,
                getApplicationContext(), this);
        // Presenter, AddressManager and bottom container are all keyed by this activity's
        // hashCode; the city listener looks up the AddressManager callback with the same key.
        addressPresenter.register(hashCode());

        // Common addresses are only requested when the caller asks for them; results return
        // through the PoiSelectView methods of this activity.
        if (selectParam.isShowCommonAddress) {
            addressPresenter.loadCommonAddress(selectParam);// 加载常用地址
        }
        AddressManager.getInstance().register(hashCode());

        // The layout must be set before the findViewById calls below and before applyBackground
        // reaches the content layout.
        setContentView(R.layout.activity_poi_select);
        applyBackground();

        // 1 headerView
        headerView = findViewById(R.id.poi_select_header_view);
        // 2 cityFragment
        cityListContainer = findViewById(R.id.poi_select_city_list);
        // The fragment is configured here but only attached to poi_select_city_list when
        // clearSearchInput commits it.
        cityFragment = new CityFragment();
        cityFragment.setNeedEnableClickCityTopTab(selectParam.isNeedEnableClickCityTopTab);
        cityFragment.setProductId(selectParam.productid);
        cityFragment.setFirstClassCity(selectParam.showAllCity);
        cityFragment.setGatherHotCity(false);
        cityFragment.setShowCityIndexControlView(selectParam.isShowCityIndexControlView);
        // On a pick, any registered callback is told, the header takes the city, and the address
        // field is unlocked and focused; notifyAddressSelected then reruns the search with the
        // current text, or with "" when the field is empty. A null city skips the callback but
        // still unlocks the field.
        cityFragment.setCitySelectedListener(new CityFragment.OnCitySelectedListener() {
            @Override
            public void onCitySelected(RpcCity city) {
                AddressTracker.reportCitySelect(selectParam, city == null ? "" : city.name, keyword);
                if (city != null) {
                    AddressCallback callback = AddressManager.getInstance().getCallback(PoiSelectActivity.this.hashCode());
                    if (callback != null) {
                        callback.onCityChanged(city);
                    }
                    headerView.getCurrentFocusCityAddressItem().setRpcCity(city, true);
                }
                // Once set, this flag lets onSearchAddress swap the chosen city into the start or
                // end point of the copied param.
                cityChosen = true;
                PoiSelectActivity.this.headerView.setAddressEditIsEditable(true);
                headerView.getCurrentFocusCityAddressItem().focusAddressEdit();

                Editable input = headerView.getCurrentFocusCityAddressItem().getSearchAddressEditTextErasable().getText();
                headerView.notifyAddressSelected(selectParam.addressType, selectParam, !TextUtils.isEmpty(input) ? input.toString() : "");
            }
        });

        // Preselects the city of the caller's current address in the city list.
        if (selectParam.currentAddress != null) {
            cityFragment.setCity(selectParam.currentAddress.getCity());
        }
        // 3 bottomContainer
        bottomContainer = findViewById(R.id.poi_select_bottom_address_list_view);
        bottomContainer.setPoiSelectType(PoiSelectType.POI_SELECT);
        // recSug may be null here; the container gets the same hashCode key used for presenter and
        // manager registration.
        bottomContainer.init(hashCode() ,selectParam, recSug, this, getSupportFragmentManager());
        bottomContainer.addressContract.setHostActivity(this);
        bottomContainer.setAddressPresenter(addressPresenter);
        bottomContainer.setAddressSelectedListener(addressSelectListener);
        bottomContainer.setOnEmptyAddressListener(emptyAddressListener);
        // Tips start hidden; setTipsLayoutVisible can show them later when the presenter asks.
        bottomContainer.addressContract.setTipsLayoutViewShow(false);
        initVoiceAssistant();

        // ------------------ 初始化 HeaderView-------------------
        headerView.setPoiSelectHeaderViewListener(headerListener);
        headerView.setParam(selectParam);

        // ----- 初始化 顶部的取消按钮、返回按钮 --------------
        findViewById(R.id.poi_select_cancel_button).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        AddressTracker.reportCancel(selectParam);
                        setResult(RESULT_CANCELED);
                        // Cancel bypasses this class's finish so that the fade-out animation below
                        // replaces the theme or right-out exit animation, whereas the back view at
                        // 202 goes through finish and keeps it.
                        PoiSelectActivity.super.finish();
                        overridePendingTransition(0, R.anim.poi_one_address_alpha_out);
                    }
                });

        findViewById(R.id.poi_select_back_view).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AddressTracker.reportBack(selectParam);
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                });

        // In city search mode, with a city id below 1, or with no start point, the address field
        // is locked until a city is picked; otherwise content loads right away from recSug or from
        // the param's query.
        if (selectParam.isSearchCityMode || selectParam.city_id < 1 || !selectParam.hasStartPoi()) {

            headerView.clearFirstItem();
            headerView.setAddressEditIsEditable(false);
        } else {
            if (recSug != null) {
                updateRecSug(true, recSug);
            } else {
                loadContentView(savedInstanceState);
            }
        }


        // All three receivers use the application context's LocalBroadcastManager, and onDestroy
        // must unregister them through the same manager to avoid leaking this activity.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(
                companyAddressReceiver, new IntentFilter(
                        "sdk_address_update_company_address"));

        // 页面关闭广播
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(
                finishReceiver, new IntentFilter(
                        "sdk_address_finish_sug_activity"));
        // 推荐列表左滑
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(
                recLeftDragReceiver, new IntentFilter(
                        "sdk_address_rec_left_drag_action"));
    }

    private void initVoiceAssistant() {
        // The controller is attached to the bottom list; recognized speech is written into the
        // header as the keyword, and starting a session shows a white SweepView.
        voiceAssistant = new VoiceAssistantController(this, TAG);

        voiceAssistant.attach(bottomContainer);
        voiceAssistant.setResultListener(new VoiceAssistantController.ResultListener() {
            @Override
            public void onResult(String s) {
                headerView.setKeyword(s, true);
            }
        });
        voiceAssistant.setStartCallback(new VoiceAssistantController.StartCallback() {
            @Override
            public void onStart() {
                SweepView.show(getApplicationContext(), new int[]{Color.WHITE});
            }
        });
    }

    private PoiSelectHeaderViewListener headerListener = new PoiSelectHeaderViewListener() {
        @Override
        public void onSearchCity(int addressType, String keyword) {
            // Keyword is kept so a later city pick can be tracked together with the text that
            // found it; filtering is skipped while the fragment is not attached.
            PoiSelectActivity.this.keyword = keyword;
            AddressTracker.reportSearch(selectParam, keyword);
            if (cityFragment != null && cityFragment.isAdded()) {
                cityFragment.filterView(addressType, keyword);
            }
        }

        @Override
        public void onSearchAddress(int addressType, PoiSelectParam param, String keyword) {
            if (voiceAssistant != null) {
                // Voice input runs only while the search box is empty and is cancelled as soon as
                // text is typed.
                if (TextUtils.isEmpty(keyword)) {
                    voiceAssistant.start();
                } else {
                    voiceAssistant.cancel();
                }
            }

            if (selectParam.searchTextCallback != null) {
                // The caller's text callback receives "" for a null keyword, together with this
                // activity and the param's address type.
                selectParam.searchTextCallback.onAction(keyword == null ? "" : keyword.toString(),
                        PoiSelectActivity.this, selectParam.addressType);
            }

            bottomContainer.onSearchTextChanged(addressType, param, keyword);
        }

        @Override
        public void onCityEditFocusChanged(boolean isHasFocus, EditText view) {

        }

        @Override
        public void onCityEditFocused() {
            // Focusing the city field swaps the address list for the city list and stops any voice
            // session.
            clearSearchInput();

            if (voiceAssistant != null) {
                voiceAssistant.cancel();
            }
        }

        @Override
        public void onAddressEditFocused() {
            showAddressList();

            // Each link of the chain is checked before reading the text, and voice starts only
            // when the address field is empty.
            if (voiceAssistant != null && headerView != null
                    && headerView.getCurrentFocusCityAddressItem() != null
                    && headerView.getCurrentFocusCityAddressItem().getSearchAddressEditTextErasable() != null
                    && TextUtils.isEmpty(headerView.getCurrentFocusCityAddressItem().getSearchAddressEditTextErasable().getText())) {
                voiceAssistant.start();
            }
        }
    };

    @Override
    public void clearSearchInput() {
        // The bottom list and the city container are kept mutually exclusive; showAddressList
        // reverses these two steps.
        bottomContainer.setVisible(false);
        cityListContainer.setVisibility(View.VISIBLE);

        // Address types 3 and 4 show a hot-city list with no product filter and no preset cities;
        // other types use the param's product id and city list, keeping the fragment's current
        // list when the param list is empty.
        if (selectParam != null
                && (selectParam.addressType == 3
                || selectParam.addressType == 4)) {
            cityFragment.setProductId(-1);
            cityFragment.setGatherHotCity(true);
            cityFragment.setCities(null);

        } else {
            cityFragment.setProductId(selectParam.productid);
            cityFragment.setGatherHotCity(false);
            ArrayList<RpcCity> cityList = selectParam.getCities();
            if (!CollectionUtil.isEmpty(cityList)) {
                cityFragment.setCities(cityList);
            }
        }

        FragmentManager fm = getSupportFragmentManager();
        // After state is saved the transaction is skipped, so the container becomes visible but
        // the fragment is not attached on that call.
        if (!fm.isStateSaved() && cityFragment != null) {
            fm.beginTransaction()
                    .replace(R.id.poi_select_city_list, cityFragment).commitAllowingStateLoss();
        }
    }

    private AddressSelectListener addressSelectListener = new AddressSelectListener() {
        @Override
        public void onAddressSelected(RpcPoi address, boolean isRec) {
            // Null picks are ignored. A poi whose extend_info sets enableEnterConfirmDropOffPage
            // to 1 goes to the confirm page first, with the operation string chosen by isRec; any
            // other poi finishes the page at once with type 1.
            if (address == null) {
                return;
            }
            if (address.extend_info != null
                    && address.extend_info.enableEnterConfirmDropOffPage == 1) {
                enterPoiConfirmPage(address, isRec ? "rec_map_choose_t"
                        : "sug_map_choose_t", "n");
            } else {
                PoiSelectActivity.this.isRec = isRec;
                finishWithResult(1, address);
            }
        }

        @Override
        public void onLoadCommonAddress() {
            if (addressPresenter != null && selectParam != null) {
                addressPresenter.loadCommonAddress(selectParam);
            }
        }

        @Override
        public void onAddressChosen(RpcPoi address) {
            // Chosen addresses finish with result type 60, unlike the type 1 used by list and
            // empty-view picks.
            finishWithResult(60, address);
        }

        @Override
        public void onSearchAddress(String editText) {
            // Works on a copy so that selectParam stays unchanged for this page, and the text
            // callback is cleared so the confirm page does not report search text back through it.
            PoiSelectParam select = selectParam.copyParam();
            select.searchTextCallback = null;

            RpcCity rpcCity = headerView.getCurrentFocusCityAddressItem().rpcCity;
            // The end point is checked first: with both points present and a city chosen, only the
            // end pair is replaced by a poi built from the city, and the start pair keeps its
            // value.
            if (rpcCity != null
                    && selectParam.hasEndPoi()
                    && cityChosen) {
                RpcPoi poi = new RpcPoi(AddressUtils.toPoiBaseInfo(rpcCity, PoiSelectActivity.this));
                select.endPoiAddressPair.rpcPoi = poi;
                select.endPoiAddressPair.rpcCity = rpcCity;
            } else if (rpcCity != null
                    && selectParam.hasStartPoi()
                    && cityChosen) {
                RpcPoi poi = new RpcPoi(AddressUtils.toPoiBaseInfo(rpcCity, PoiSelectActivity.this));
                select.startPoiAddressPair.rpcPoi = poi;
                select.startPoiAddressPair.rpcCity = rpcCity;
            }

            // The typed text is passed on as the confirm page's operation argument.
            enterPoiConfirmPage(select, editText, "o");
        }

        @Override
        public void onParamChanged(PoiSelectParam<?, ?> param) {

        }

    };

    EmptyView.OnEmptyAddressListener emptyAddressListener = new EmptyView.OnEmptyAddressListener() {
        @Override
        public void onEmptyItemSelected(Object obj) {
            // The empty view is expected to hand back an RpcPoi; it is returned as a type 1 result
            // like a normal list pick.
            RpcPoi poi = (RpcPoi) obj;
            finishWithResult(1, poi);
        }

        @Override
        public void onAddNewClick() {
            // Reports an add-new action using the entrance parameters supplied by the bottom
            // container's empty view.
            AddressReport.report(PoiSelectActivity.this, selectParam,
                    ReportEntry.DetailPageType.TYPE_ADD_NEW, null,
                    bottomContainer.getEmptyViewReportNewEntranceParam());

        }
    };

    /**
     * 显示地址列表
     */
    @Override
    public void showAddressList() {
        cityListContainer.setVisibility(View.GONE);
        bottomContainer.setVisible(true);
    }

    @Override
    public void showContentView() {
        // The content view, like the search result and network error views, is shown only after
        // the city list has been hidden.
        showAddressList();
        bottomContainer.showContent();
    }

    @Override
    public void showEmptyView() {
        bottomContainer.showEmpty();
    }

    @Override
    public void updateRecSug(boolean show, RpcRecSug recSug) {
        bottomContainer.showRecSug(show, recSug);
    }

    @Override
    public void setCommonAddressShow(boolean show) {
        // Types 3 and 4 never show common addresses, whatever the presenter asks.
        if (selectParam.addressType == 4
                || selectParam.addressType == 3) {
            show = false;
        }
        bottomContainer.addressContract.setCommonAddressViewShow(show);
    }

    @Override
    public void setBackupAddressVisible(boolean visible) {
        bottomContainer.addressContract.setBackupAddressSwitch(visible);
    }

    @Override
    public void showBackupAddress(boolean isShow, boolean isShowMeta) {
        bottomContainer.addressContract.showBackupAddress(isShow, isShowMeta, getSupportFragmentManager());
    }

    @Override
    public boolean hasMoreData() {
        return bottomContainer.addressContract.hasMoreData();
    }

    @Override
    public void showTipsBar(TipsBarInfo info, String text) {
        bottomContainer.addressContract.showTipsBar(info, text);
    }

    @Override
    public void showTips(TipsInfo info) {
        bottomContainer.addressContract.setAddressSugTips(info);
    }

    @Override
    public void setHomeAddress(RpcCommonPoi address) {
        bottomContainer.setHomeAddress(address);
    }

    @Override
    public void setCompanyAddress(RpcCommonPoi address) {
        bottomContainer.setCompanyAddress(address);
    }

    @Override
    public void showRecentList(ArrayList<RpcPoi> recentList) {
        bottomContainer.showRecentList(recentList);
    }

    @Override
    public void showRecHint(boolean hasMore, String hint) {
        bottomContainer.showRecHint(hasMore, hint);
    }

    @Override
    public void showSearchResult(String query) {
        showAddressList();
        bottomContainer.showSearchResult(query);
    }

    @Override
    public void hideNetworkError() {
        showAddressList();
        bottomContainer.hideNetworkError();
    }

    @Override
    public void finishWithResult(int type, RpcPoi address) {
        // Result path: the pick is stored for reportExit, the presenter is told, the result is
        // set, an optional broadcast goes out, and the page closes with the themed exit animation.
        PoiLogger2.logInfo(TAG, "setResultBack type=" + type + " address=" + address);
        this.selectedPoi = address;

        addressPresenter.onPoiSelected(selectParam, address);

        Intent intent = new Intent();
        AddressResult result = new AddressResult();
        result.type = type;
        result.address = address;
        result.isRec = isRec;
        intent.putExtra("ExtraAddressResult", result);
        // Callers that started this page for a result read the AddressResult back under
        // "ExtraAddressResult".
        setResult(RESULT_OK, intent);

        // The broadcast goes out only when a manager callback exists and the address type is not 3
        // or 4; its "addressType" extra carries the result type argument (1 or 60), not
        // selectParam.addressType.
        if (selectParam != null && selectParam.managerCallback != null
                && selectParam.addressType != 3
                && selectParam.addressType != 4) {
            Intent broadcast = new Intent();
            broadcast.setAction("sdk_address_address_selected_action");
            broadcast.putExtra("addressType", type);
            broadcast.putExtra("code", RESULT_OK);
            broadcast.putExtra("addr", address);
            broadcast.putExtra("rec", isRec);
            LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast);
        }

        finish();
    }

    @Override
    public void onCityUpdated(RpcCity city) {

    }

    @Override
    public void onPoiUpdated(RpcPoi poi) {

    }

    private void enterPoiConfirmPage(PoiSelectParam select, String editText, String from) {
        PoiLogger.info(TAG, "enterPoiConfirmPage--- operation==" + editText);
        // Both confirm-page paths use request code 11135, which onActivityResult maps back to a
        // type 1 result.
        AddressRouter.getInstance(getApplicationContext()).openPoiConfirm(this, select, 11135, editText);
    }

    private void enterPoiConfirmPage(RpcPoi poi, String operation, String from) {
        // Logs the poi only when it is non-null and valid, otherwise the text "null".
        PoiLogger.info(TAG, "enterPoiConfirmPage ==" + (poi != null && poi.isValid() ? (Object) poi : "null"));
        PoiSelectParam select = selectParam.copyParam();
        select.searchTextCallback = null;
        // The copy's end pair is rebuilt from the picked poi, and the search target follows its
        // base info when present.
        select.endPoiAddressPair = new PoiSelectPointPair(poi);
        if (poi != null && poi.base_info != null) {
            select.searchTargetAddress = poi.base_info;
        }
        AddressRouter.getInstance(getApplicationContext()).openPoiConfirm(this, select, 11135, operation);
    }

    private final BroadcastReceiver companyAddressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null
                    && "sdk_address_update_company_address".equals(intent
                    .getAction())) {
                try {
                    RpcCommonPoi address = (RpcCommonPoi) intent.getSerializableExtra("addr");
                    // Type 1 updates the home address and type 2 the company address; a missing
                    // extra reads as -1 and is ignored, and a failed cast is caught and printed.
                    int addrType = intent.getIntExtra("addressType", -1);

                    if (addrType == 1) {
                        setHomeAddress(address);
                    } else if (addrType == 2) {
                        setCompanyAddress(address);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    };

    private final BroadcastReceiver recLeftDragReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null
                    && "sdk_address_rec_left_drag_action".equals(intent
                    .getAction())) {
                try {
                    // A left drag on the recommendation list resumes the voice assistant, with any
                    // error only logged.
                    if (voiceAssistant != null) {
                        voiceAssistant.resume();
                    }
                } catch (Exception e) {
                    PoiLogger2.logInfo(TAG, "recLeftDragBroadcastReceiver e " + (e != null ? e.getMessage() : ""));
                }
            }
        }
    };


    // 接收到广播，结束页面
    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null
                    && "sdk_address_finish_sug_activity".equals(intent
                    .getAction())) {
                try {
                    // Finishes through the parent class, so no exit animation from this class is
                    // applied.
                    PoiSelectActivity.super.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Requests 10 and 11 return from the home and company address flows; the returned address
        // is converted and renamed with the localized home or company label before being shown.
        // Results other than RESULT_OK are ignored for these.
        if (data != null) {
            if (RESULT_OK == resultCode) {
                AddressResult addressResult = (AddressResult) data
                        .getSerializableExtra("ExtraAddressResult");
                if (11 == requestCode) {
                    RpcCommonPoi companyAddress = PoiConverter.toCommonPoi(addressResult.address);
                    if (companyAddress != null) {
                        companyAddress.name = getString(R.string.poi_one_address_company);
                    }
                    setCompanyAddress(companyAddress);
                } else if (10 == requestCode) {
                    RpcCommonPoi homeAddress = PoiConverter.toCommonPoi(addressResult.address);
                    if (homeAddress != null) {
                        homeAddress.name = getString(R.string.poi_one_address_home);
                    }
                    setHomeAddress(homeAddress);
                }
            }
        }

        // Any non-null data for 11135 is treated as a confirmed pick; because this
        // overridePendingTransition call comes after the one inside finish, the map-select
        // bottom-out animation is the one used.
        if (data != null && 11135 == requestCode) {
            RpcPoi address = (RpcPoi) data.getSerializableExtra("poi_confirm_map_select_address");
            finishWithResult(1, address);
            super.finish();
            overridePendingTransition(0, R.anim.poi_one_address_bottom_out_for_map_select);
        }
    }

    /***
     * 加载界面数据
     */
    @Override
    public void loadContentView(Bundle savedInstanceState) {
        // The first argument is true only on a fresh start, not on recreation; the query is
        // cleared afterwards so a later reload does not replay the caller's initial text.
        bottomContainer.loadQuery(savedInstanceState == null, selectParam.query, false);
        selectParam.query = null;
    }

    @Override
    public void setSugHintOnly(boolean show, String hint) {
        bottomContainer.showSugHint(show, hint);
    }

    @Override
    public void setCommonAddressVisible(boolean visible) {
        bottomContainer.setCommonAddressVisible(visible);
    }

    @Override
    public void setTipsLayoutVisible(boolean visible) {
        bottomContainer.addressContract.setTipsLayoutViewShow(visible);
    }

    @Override
    public void finish() {
        // Paths that call super.finish directly (cancel, the finish broadcast, a missing param)
        // skip this animation choice.
        super.finish();

        if (theme != null) {
            overridePendingTransition(0, theme.exitPageAnim);
        } else {
            overridePendingTransition(0, R.anim.poi_one_address_right_out);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Voice input follows the activity's visibility: it resumes here and is stopped in
        // onPause.
        if (voiceAssistant != null) {
            voiceAssistant.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (voiceAssistant != null) {
            voiceAssistant.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The exit report runs before unregistering, and it uses the selectedPoi left by
        // finishWithResult.
        reportExit();

        AddressManager.getInstance().unregister(hashCode());
        LocalBroadcastManager.getInstance(getApplicationContext())
                .unregisterReceiver(companyAddressReceiver);
        LocalBroadcastManager.getInstance(getApplicationContext())
                .unregisterReceiver(finishReceiver);
        LocalBroadcastManager.getInstance(getApplicationContext())
                .unregisterReceiver(recLeftDragReceiver);

        if (voiceAssistant != null) {
            voiceAssistant.release();
        }
    }

    /**
     * 退出投点
     */
    private void reportExit() {
        if (selectParam == null) {
            return;
        }
        RpcPoi start = null;
        // The start poi is reported only when the param has one; otherwise null is passed.
        if (selectParam.hasStartPoi()) {
            start = selectParam.startPoiAddressPair.rpcPoi;
        }

        AddressTracker.reportExit(selectParam, start, selectedPoi);
    }

    private void applyBackground() {
        // The theme's background colour wins over the default resource colour.
        if (theme != null) {
            getContentLayout().setBackgroundColor(theme.defaultBackgroundColor);
        } else {
            getContentLayout().setBackgroundColor(getResources().getColor(R.color.poi_select_content_view_bg_color));
        }
    }

    // 是否是其他入口点击进来的，不是首页和确认页
    private boolean isOtherEntrance(PoiSelectParam selectParam) {
        if (selectParam == null) {
            return false;
        }
        // Comparison ignores case; any entrance id other than homepage or confirmpage, including
        // null, counts as another entrance.
        return !"homepage".equalsIgnoreCase(selectParam.entrancePageId)
                && !"confirmpage".equalsIgnoreCase(selectParam.entrancePageId);
    }

    @Override
    public void onBackPressed() {
        // Back is always reported as a cancel, without an address result.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void setSearchRecordView(Boolean visible) {
        // Address types 1, 3 and 4 never show the search record view.
        if (selectParam == null
                || selectParam.addressType == 1
                || selectParam.addressType == 3
                || selectParam.addressType == 4) {
            return;
        }

        // 初始化
        if (searchRecordSwitch == null && selectParam.getUserInfoCallback != null) {
            // The stored value is the last time for this user under "SEARCH_RECORD_SWITCH" plus
            // the user id, defaulting to 0; for example 0 is not today, so the switch is on if
            // sending history is supported. A time from today turns it off for this page.
            Long lastTime = (Long) SharedPreferenceUtil.get(this,
                    "SEARCH_RECORD_SWITCH"
                            + selectParam.getUserInfoCallback.getUserId(), 0L);
            searchRecordSwitch = !DateUtils.isToday(lastTime) && PoiCommonUtil.isSupportSendHistory(this);
        }

        // The view shows only when both the caller's flag and the cached switch are true; a switch
        // never computed stays null and hides it.
        bottomContainer.addressContract.setSearchRecordView(visible && Boolean.TRUE.equals(searchRecordSwitch));
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public boolean isFinishedOrDestroyed() {
        // The presenter side can use this to drop results that arrive after the page has closed.
        return isDestroyed() || isFinishing();
    }

    @Override
    public void onStateChanged(int state) {
    }

    @Override
    public void onSugLoaded(boolean byWord, String word, boolean needClear) {
    }

    @Override
    public void onRecSugLoaded(boolean byWord, RpcRecSug.RecSugInfo info, ArrayList<RpcPoi> list) {
    }

    @Override
    public void onPageEmpty() {
    }
}
