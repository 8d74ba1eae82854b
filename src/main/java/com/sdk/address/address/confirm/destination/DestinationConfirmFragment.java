/*
 * Shows a destination-confirm screen that switches between a city picker (a CityFragment placed in
 * a container view) and an address search list (BottomAddressRvContainer), both driven by a header
 * holding city and address edit fields. onViewCreated reads the arguments, builds the presenter,
 * wires the header, city fragment, bottom list and voice assistant, and registers a local
 * broadcast receiver that onDestroyView unregisters. Header edits flow through headerListener into
 * bottomAddressContainer.queryAddress, stamped with a search session id that is renewed each time
 * the address field gains focus. Most DestinationConfirmView callbacks forward to the bottom
 * container, and several are left empty.
 */
package com.sdk.address.address.confirm.destination;

import androidx.fragment.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.keyreport.ReportEntry;
import com.didi.sdk.util.ThreadUtils;
import com.didi.sdk.util.SharedPreferenceUtil;
import com.sdk.address.AddressCallback;
import com.sdk.address.AddressManager;
import com.sdk.address.PoiSelectHeaderViewListener;
import com.sdk.address.R;
import com.sdk.address.address.bottom.AddressBottomContract;
import com.sdk.address.address.bottom.AddressSelectedListener;
import com.sdk.address.address.bottom.BottomAddressRvContainer;
import com.sdk.address.address.bottom.type.PoiSelectType;
import com.sdk.address.address.confirm.destination.widget.DestinationConfirmCityAndAddressItem;
import com.sdk.address.address.confirm.destination.widget.DestinationConfirmFragmentHeaderView;
import com.sdk.address.address.hundredthirtysixfpxze.AddressConfirmPresenter;
import com.sdk.address.address.widget.SweepView;
import com.sdk.address.city.view.CityFragment;
import com.sdk.address.fastframe.BaseView;
import com.didi.sdk.fastframe.util.CollectionUtil;
import com.sdk.address.report.AddressReport;
import com.sdk.address.util.AddressTrack;
import com.sdk.address.util.AddressUtils;
import com.sdk.address.util.PageState;
import com.sdk.address.util.VoiceAssistantController;
import com.sdk.address.widget.empty.EmptyView;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.PoiSelectPointPair;
import com.sdk.poibase.PoiLogger2;
import com.sdk.poibase.PoiSessionHelper;
import com.sdk.poibase.hundredthirtysixfpxze.PoiCommonUtil;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.city.RpcCity;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.model.recsug.TipsBarInfo;
import com.sdk.poibase.model.recsug.TipsInfo;

import java.util.ArrayList;

public class DestinationConfirmFragment extends Fragment implements DestinationConfirmView {

    /**
     * Argument keys read in onViewCreated; the POI_SELECT_PARAM entry must hold a PoiSelectParam,
     * because its value is dereferenced straight away when requestPageNum is assigned.
     */
    public static final String POI_SELECT_PARAM = "mPoiSelectParam";
    public static final String FIRST_ENTER_OPERATION_PARAM = "mFirstEnterOperationParam";
    public static final String RPC_REC_SUG_PARAM = "mRpcRecSugParam";
    /**
     * Also passed as the name when the VoiceAssistantController is created.
     */
    private static final String TAG = "DestinationConfirmFragment";

    private DestinationConfirmFragmentHeaderView headerView;
    private BottomAddressRvContainer bottomAddressContainer;
    private DestinationConfirmCityAndAddressItem endAddressItem;
    private ViewGroup cityListContainer;

    private VoiceAssistantController voiceAssistant;

    /**
     * City id last typed in the header city search, sent along with the city-list click tracking
     * in onCitySelected.
     */
    private String cityId;
    /**
     * Renewed when the view is created and on each address-edit focus, then copied onto the param
     * of every address query, so the queries of one editing session share one id.
     */
    private String textSearchSessionId = "";
    private PoiSelectParam poiSelectParam;

    private CityFragment cityFragment = null;
    private AddressBottomContract addressPresenter = null;
    private FragmentListener fragmentListener;
    private AddressSelectedListener addressSelectedListener;
    /**
     * Three states: null means not yet worked out, and once updateSearchRecord sets it the value
     * is reused for the rest of this fragment instance.
     */
    private Boolean showSearchRecord = null;

    /**
     * Only the add click does anything; it reports a new-address entry using the parameters the
     * empty view supplies, and the result callback is ignored.
     */
    private final EmptyView.EmptyAddListener emptyViewListener = new EmptyView.EmptyAddListener() {
        @Override
        public void onAddClick() {
            AddressReport.report(getActivity(), poiSelectParam,
                    ReportEntry.DetailPageType.TYPE_ADD_NEW, null,
                    bottomAddressContainer.getEmptyViewReportNewEntranceParam());
        }

        @Override
        public void onAddResult(Object result) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent and not attached, so the fragment manager attaches the returned
        // view itself.
        return LayoutInflater.from(this.getContext())
                .inflate(R.layout.destination_confirm_list_fragment, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        textSearchSessionId = PoiSessionHelper.generateSessionId(null);

        Bundle arguments = getArguments();
        poiSelectParam = (PoiSelectParam) arguments.getSerializable(POI_SELECT_PARAM);
        // Set on the deserialized param object that the presenter, header, city fragment and
        // bottom container all receive below, so each of them sees this page number.
        poiSelectParam.requestPageNum = 2;
        RpcRecSug rpcRecSug = (RpcRecSug) arguments.getSerializable(RPC_REC_SUG_PARAM);
        String firstEnterOperation = arguments.getString(FIRST_ENTER_OPERATION_PARAM);

        // The application context is passed so the presenter keeps no reference to the activity.
        addressPresenter = new AddressConfirmPresenter(poiSelectParam.isGlobalRequest,
                getContext().getApplicationContext(), this);

        headerView = getView().findViewById(R.id.destination_confirm_header_view);
        headerView.bindPoiSelect(poiSelectParam, firstEnterOperation);
        headerView.setOnEndOnlyHeaderViewListener(this::onEndHeaderClicked);
        headerView.findViewById(R.id.destination_back_button).setOnClickListener(this::onBackClicked);
        headerView.findViewById(R.id.destination_cancel_button).setOnClickListener(this::onCancelClicked);
        // The end-address item belongs to the header; voice results, applyCity and the focus logic
        // all work on this one item.
        endAddressItem = headerView.getEndPoiSearchItem();

        // 初始化列表数据容器
        cityListContainer = getView().findViewById(R.id.destination_city_list);

        // Only configured here; it is placed into the city container when showCityList runs.
        cityFragment = new CityFragment();
        cityFragment.setProductId(poiSelectParam.productid);
        cityFragment.setFirstClassCity(poiSelectParam.showAllCity);
        cityFragment.setGatherHotCity(false);
        cityFragment.setShowCityIndexControlView(true);
        cityFragment.setCitySelectedListener(this::onCitySelected);
        // Preselects the city of the current address when one is known; otherwise the city
        // fragment keeps its own default.
        if (poiSelectParam.currentAddress != null) {
            cityFragment.setCity(poiSelectParam.currentAddress.getCity());
        }

        bottomAddressContainer = getView().findViewById(R.id.destination_bottom_address_list_view);
        bottomAddressContainer.setPoiSelectType(PoiSelectType.DESTINATION_CONFIRM);
        // The fragment's hashCode is passed as the container's id.
        bottomAddressContainer.init(hashCode(), poiSelectParam, rpcRecSug, getActivity(),
                getFragmentManager());
        bottomAddressContainer.addressListView.setHostActivity(getActivity());
        bottomAddressContainer.setAddressPresenter(addressPresenter);
        // 设置回调
        bottomAddressContainer.setAddressSelectedListener(addressSelectedListener);
        bottomAddressContainer.setOnEmptyAddressListener(emptyViewListener);

        // Tells the host that the views exist, so calls such as setCityAndPoi or updateSearch,
        // which dereference these views, are only valid from now on.
        if (this.fragmentListener != null) {
            this.fragmentListener.onPrepared();
        }

        // Must follow the bottom container setup because the assistant is attached to that
        // container.
        initVoiceAssistant();
        startVoice();

        headerView.setPoiSelectHeaderViewListener(headerListener);

        // Paired with the unregister in onDestroyView; both use the application context's
        // LocalBroadcastManager.
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext().getApplicationContext())
                    .registerReceiver(leftDragReceiver,
                            new IntentFilter("sdk_address_rec_left_drag_action"));
        }
    }

    /**
     * Tapping the end-address part of the header switches to address mode and focuses the field.
     */
    private void onEndHeaderClicked() {
        setAddressMode(true);
    }

    private void onBackClicked(View view) {
        DestinationConfirmTracker.trackDestBackClick(poiSelectParam);

        if (this.fragmentListener != null) {
            this.fragmentListener.onBackClick();
        }
    }

    private void onCancelClicked(View view) {
        AddressTrack.trackCancelClick(poiSelectParam);

        if (this.fragmentListener != null) {
            this.fragmentListener.onCancelClick();
        }
    }

    private void onCitySelected(RpcCity city) {
        // A null city is tracked with an empty name; applyCity then ignores it.
        DestinationConfirmTracker.trackCityListClick(poiSelectParam, city == null ? "" : city.name,
                cityId);
        applyCity(city);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext().getApplicationContext())
                    .unregisterReceiver(leftDragReceiver);
        }
    }

    /**
     * Any earlier controller is destroyed first so that repeated calls do not leave two assistants
     * attached.
     */
    private void initVoiceAssistant() {
        if (voiceAssistant != null) {
            voiceAssistant.destroy();
        }
        voiceAssistant = new VoiceAssistantController(getActivity(), TAG);
        voiceAssistant.attach(bottomAddressContainer);
        voiceAssistant.setResultListener(new VoiceAssistantController.ResultListener() {
            @Override
            public void onResult(String question) {
                // Recognised speech is written into the end-address field as if typed.
                endAddressItem.setAddressViewEditText(question);
                endAddressItem.refreshAddressState();
            }
        });
        voiceAssistant.setStartCallback(new VoiceAssistantController.StartCallback() {
            @Override
            public void onStart() {
                if (getContext() != null) {
                    SweepView.sweep(getContext().getApplicationContext(), new int[]{-1});
                }
            }
        });
    }

    /**
     * Voice assistant follows the fragment lifecycle: resumed here, stopped on pause, destroyed on
     * destroy.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (voiceAssistant != null) {
            voiceAssistant.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (voiceAssistant != null) {
            voiceAssistant.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (voiceAssistant != null) {
            voiceAssistant.destroy();
        }
    }

    /**
     * startVoice and resumeVoice differ only in which controller method they call; both do nothing
     * before initVoiceAssistant has run.
     */
    public void startVoice() {
        if (voiceAssistant != null) {
            voiceAssistant.start();
        }
    }

    public void resumeVoice() {
        if (voiceAssistant != null) {
            voiceAssistant.resume();
        }
    }

    public void setAddressSelectedListener(AddressSelectedListener listener) {
        this.addressSelectedListener = listener;
    }

    public void setFragmentListener(FragmentListener listener) {
        this.fragmentListener = listener;
    }

    /**
     * Needs the view to exist, because bottomAddressContainer is only set in onViewCreated.
     */
    public void updateSearch(int count, PoiSelectParam poiSelectParam, String userInput) {
        bottomAddressContainer.queryAddress(count, poiSelectParam, userInput);
    }

    /**
     * Updates the header city and the end point pair; the variant below also sets the visible
     * address text.
     */
    public void setCityAndPoi(RpcCity city, PoiSelectPointPair pointPair) {
        headerView.setCitySelected(city);
        endAddressItem.setPoiSelectPointPairValue(pointPair);
    }

    public void setCityAndPoiWithText(RpcCity city, PoiSelectPointPair pointPair, String viewText) {
        headerView.setCitySelected(city);
        endAddressItem.updatePointPairAndAddress(pointPair, viewText);
    }

    /**
     * Only the edit and list states change the mode; any other state is ignored.
     */
    public void onPageChanged(int pageState) {
        if (PageState.STATE_EDIT == pageState) {
            setAddressMode(true);
        } else if (PageState.STATE_LIST == pageState) {
            setAddressMode(false);
        }
    }

    /**
     * A null city or a fragment that is not added is ignored. The host callback registered for
     * this activity's hashCode is told first, then the screen returns to the address list with
     * editing and the search watcher turned on.
     */
    public void applyCity(RpcCity city) {
        if (city != null && isAdded()) {
            AddressCallback callback = AddressManager.getInstance().getCallback(getActivity().hashCode());
            if (callback != null) {
                callback.onCitySelected(city);
            }
            // Compared before the header is updated, so it reflects the city the end item held
            // beforehand; for example, choosing a different city clears the end POI below (source
            // 3), while reselecting the same city keeps it.
            boolean cityChanged = !AddressUtils.isSameCity(city, endAddressItem.getCurrentRpcCity());
            headerView.setCitySelected(city);
            showAddressList();
            bottomAddressContainer.refresh();
            endAddressItem.setAddressEditViewEnableEdit(true);
            endAddressItem.setSearchAddressTextWatcher(true);
            headerView.refresh();
            if (cityChanged) {
                endAddressItem.setRpcPoiWithSource(null, 3);
            }
        }
    }

    /**
     * false clears address focus and shows the city picker; true enables editing, shows the
     * address list and focuses the field after a short delay.
     */
    private void setAddressMode(boolean isAddress) {
        if (!isAddress) {
            endAddressItem.clearAddressFocus();
            showCityList();
        } else {
            endAddressItem.setAddressEditViewEnableEdit(true);
            endAddressItem.setSearchAddressTextWatcher(true);
            // Focus is requested 100 ms later; focusEndAddress rechecks the fragment and activity
            // state because either may be gone by then.
            ThreadUtils.runDelayed(this::focusEndAddress, 100L);
            showAddressList();
        }
    }

    private void focusEndAddress() {
        if (!isDetached() && !isViewGone() && getActivity() != null && !getActivity().isFinishing()) {
            endAddressItem.requestAddressFocus();
        }
    }

    /**
     * True once the fragment is detached or being removed, has no view, or its activity is
     * missing, finishing or destroyed.
     */
    @Override
    public boolean isViewGone() {
        return isDetached()
                || isRemoving()
                || null == getView()
                || getActivity() == null
                || getActivity().isFinishing()
                || getActivity().isDestroyed();
    }

    /**
     * These view callbacks are intentionally left empty for this screen.
     */
    @Override
    public void onStateChanged(int state) {
    }

    @Override
    public void onEnableChanged(boolean enabled) {
    }

    @Override
    public void onDataLoaded() {
    }

    @Override
    public void onPoiListRefresh() {
        bottomAddressContainer.refresh();
    }

    @Override
    public void onPoiSelected(int pageState, RpcPoi selectedPoi) {
    }

    @Override
    public void onPoiClick(RpcPoi rpcPoi) {
    }

    @Override
    public void onCityClick(RpcCity city) {
    }

    @Override
    public void onRecSugLoaded(boolean requested, RpcRecSug.SugResult sugResult, ArrayList<RpcPoi> mockPoiList) {
    }

    @Override
    public void onTipsChanged(boolean isRec, String tips, boolean needRemoveAll) {
    }

    /**
     * Hides the address list, shows the city container, reconfigures the city fragment for the
     * current address type, then places it in the container.
     */
    @Override
    public void showCityList() {
        bottomAddressContainer.setVisibility(View.GONE);
        cityListContainer.setVisibility(View.VISIBLE);

        // update city fragment
        if (poiSelectParam != null &&
                (poiSelectParam.addressType == 3 ||
                        poiSelectParam.addressType == 4)) {
            cityFragment.setProductId(-1);
            cityFragment.setGatherHotCity(true);
            cityFragment.setCities(null);
        } else {
            cityFragment.setProductId(poiSelectParam.productid);
            cityFragment.setGatherHotCity(false);
            ArrayList<RpcCity> list = poiSelectParam.getCities();
            // An empty or missing list leaves whatever cities the fragment already had.
            if (!CollectionUtil.isEmpty(list)) {
                cityFragment.setCities(list);
            }
        }

        if (isAdded()) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            // The transaction is skipped once state is saved, since committing then would throw
            // IllegalStateException; replace makes repeated calls swap in the same fragment
            // instead of adding copies.
            if (!fragmentManager.isStateSaved() && cityFragment != null) {
                fragmentManager.beginTransaction()
                        .replace(R.id.destination_city_list, cityFragment)
                        .commit();
            }
        }
    }

    /**
     * Reverse of showCityList, except that the city fragment is left in place and only its
     * container is hidden.
     */
    @Override
    public void showAddressList() {
        cityListContainer.setVisibility(View.GONE);
        bottomAddressContainer.setVisible(true);
    }

    @Override
    public void showContentView() {
    }

    @Override
    public void setRecSugData(boolean autoRefresh, RpcRecSug sug) {
        bottomAddressContainer.setRecSug(autoRefresh, sug);
    }

    @Override
    public void setCommonAddressShow(boolean show) {
        bottomAddressContainer.addressListView.setCommonAddressViewShow(show);
    }

    @Override
    public void setSugTips(TipsInfo tipsInfo) {
        bottomAddressContainer.addressListView.setAddressSugTips(tipsInfo);
    }

    @Override
    public void addCommonPoi(RpcCommonPoi poi) {
        bottomAddressContainer.addCommonPoi(poi);
    }

    @Override
    public void removeCommonPoi(RpcCommonPoi poi) {
        bottomAddressContainer.removeCommonPoi(poi);
    }

    @Override
    public void setPoiList(ArrayList<RpcPoi> pois) {
        bottomAddressContainer.setPoiList(pois);
    }

    @Override
    public void setNoResultTip(boolean showLoading, String tip) {
        bottomAddressContainer.setNoResultTip(showLoading, tip);
    }

    /**
     * Switches to the address list before setting the query so the result is visible.
     */
    @Override
    public void setAddressText(String address) {
        showAddressList();
        bottomAddressContainer.setQuery(address);
    }

    @Override
    public void showEmptyAddress() {
        showAddressList();
        bottomAddressContainer.refresh();
    }

    @Override
    public void setEmptyTip(boolean showLoading, String tip) {
        bottomAddressContainer.setEmptyTip(showLoading, tip);
    }

    @Override
    public void setTipsLayoutShow(boolean show) {
        bottomAddressContainer.addressListView.setTipsLayoutViewShow(show);
    }

    @Override
    public void setTipsBar(TipsBarInfo info, String viewId) {
        bottomAddressContainer.addressListView.setSugTipsBar(info, viewId);
    }

    /**
     * Address types 1, 3 and 4 leave the search-record view untouched.
     */
    @Override
    public void updateSearchRecord(Boolean visible) {
        if (poiSelectParam != null) {
            if (poiSelectParam.addressType != 1 &&
                    poiSelectParam.addressType != 3 &&
                    poiSelectParam.addressType != 4) {
                // Worked once per instance from the per-user preference: a stored time of 0 (never
                // set) or from another day gives true if history sending is supported, while a
                // time from today gives false.
                if (showSearchRecord == null && poiSelectParam.getUserInfoCallback != null)
                    showSearchRecord = !DateUtils.isToday((Long) SharedPreferenceUtil.get(getContext(),
                            "SEARCH_RECORD_SWITCH" +
                                    poiSelectParam.getUserInfoCallback.getUserId(), 0L)) &&
                            PoiCommonUtil.isSupportSendHistory(getContext());

                // If showSearchRecord is still null here because no user info callback was set,
                // the record stays hidden; visible must be non-null.
                bottomAddressContainer.addressListView.setSearchRecordView(visible && Boolean.TRUE.equals(showSearchRecord));
            }
        }
    }

    /**
     * Both overrides only delegate to the default methods of DestinationConfirmView.
     */
    @Override
    public void onVisibilityChanged(boolean shown) {
        DestinationConfirmView.super.onVisibilityChanged(shown);
    }

    @Override
    public boolean isSearchPending() {
        return DestinationConfirmView.super.isSearchPending();
    }

    /**
     * Cancels voice input when the left-drag action is broadcast; any exception from cancel is
     * logged and swallowed, so the broadcast never crashes the app.
     */
    private final BroadcastReceiver leftDragReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null != intent
                    && "sdk_address_rec_left_drag_action".equals(intent.getAction())) {
                try {
                    if (voiceAssistant != null) {
                        voiceAssistant.cancel();
                    }
                } catch (Exception e) {
                    PoiLogger2.logError("PoiSelectActivity",
                            "recLeftDragBroadcastReceiver e " + (e != null ? e.getMessage() : ""));
                }
            }
        }
    };

    /**
     * Receives the header's city and address edit events and decides which list is shown and what
     * is queried.
     */
    private PoiSelectHeaderViewListener headerListener = new PoiSelectHeaderViewListener() {
        @Override
        public void onSearchCity(int addressType, String newCityId) {
            // Stored for tracking first, then used to filter the city list only if the city
            // fragment is currently added.
            cityId = newCityId;
            DestinationConfirmTracker.trackDestQueryCityClick(poiSelectParam, newCityId);

            if (null != cityFragment && cityFragment.isAdded()) {
                cityFragment.filterView(addressType, newCityId);
            }
        }

        // The parameter poiSelectParam shadows the fragment field: the session id is set on the
        // passed object, while the query is written to the fragment's own param.
        @Override
        public void onSearchAddress(int editType, PoiSelectParam poiSelectParam, String userInput) {

            // Empty input resumes listening; any typed text starts the assistant instead.
            if (voiceAssistant != null) {
                if (TextUtils.isEmpty(userInput)) {
                    voiceAssistant.resume();
                } else {
                    voiceAssistant.start();
                }
            }

            // 输入开始时增加 sessionID
            poiSelectParam.textSearchSessionID = textSearchSessionId;
            DestinationConfirmFragment.this.poiSelectParam.query = userInput;
            bottomAddressContainer.queryAddress(editType, poiSelectParam, userInput);
        }

        @Override
        public void onCityEditFocused() {
            showCityList();
            startVoice();
        }

        @Override
        public void onAddressEditFocused() {
            // Each new address focus begins a new search session, so later queries carry a fresh
            // id.
            textSearchSessionId = PoiSessionHelper.generateSessionId(null);
            showAddressList();
            // Listening resumes only if the focused item's address text is empty; each link in the
            // chain is null-checked first.
            if (headerView != null
                    && headerView.getCurrentFocusCityAddressItem() != null
                    && headerView.getCurrentFocusCityAddressItem().getSearchAddressEditTextErasable() != null
                    && TextUtils.isEmpty(headerView.getCurrentFocusCityAddressItem().getSearchAddressEditTextErasable().getText())) {
                resumeVoice();
            }
        }

        @Override
        public void onCityEditFocusChanged(boolean hasFocus, EditText editText) {
            // Keyboard is shown only when the field gains focus while the fragment is added,
            // because getActivity may be null otherwise.
            if (hasFocus && isAdded()) {
                AddressUtils.showKeyboard(getActivity(), editText);
            }
        }
    };

    /**
     * Host callbacks: onPrepared comes at the end of view setup, and the other two come from the
     * header back and cancel buttons after tracking.
     */
    public interface FragmentListener {

        void onBackClick();

        void onCancelClick();

        void onPrepared();
    }
}
