/*
 * Runs the departure-confirm page of the address picker, where the user picks a city and searches
 * for a start address. The fragment reads a PoiSelectParam from its arguments in onViewCreated,
 * then wires the header view, a CityFragment and a BottomAddressRvContainer to a
 * DepartureAddressPresenter. The header's text and focus callbacks drive the flow: city text
 * filters the city list, address text is sent to the bottom container as a query, and focus
 * changes switch between the two panels. The presenter reports back through the
 * DepartureConfirmView methods, most of which forward to the bottom container. A voice assistant
 * controller follows the fragment lifecycle, and a local broadcast cancels it.
 */
package com.sdk.address.address.confirm.departure;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.keyreport.ReportEntry;
import com.didi.sdk.map.mappoiselect.model.DepartureAddress;
import com.didi.sdk.util.collection.CollectionUtils;
import com.didi.sdk.util.ToastHelper;
import com.sdk.address.AddressManager;
import com.sdk.address.CitySelectListener;
import com.sdk.address.PoiSelectHeaderViewListener;
import com.sdk.address.R;
import com.sdk.address.address.presenter.DepartureAddressPresenter;
import com.sdk.address.address.bottom.AddressBottomContract;
import com.sdk.address.address.bottom.AddressSelectedListener;
import com.sdk.address.address.bottom.BottomAddressRvContainer;
import com.sdk.address.address.bottom.type.PoiSelectType;
import com.sdk.address.address.widget.SweepView;
import com.sdk.address.city.view.CityFragment;
import com.sdk.address.fastframe.FastFrameFragment;
import com.sdk.address.report.AddressReport;
import com.sdk.address.util.AddressUtils;
import com.sdk.address.util.PageState;
import com.sdk.address.util.AddressTrack;
import com.sdk.address.util.AddressTracker;
import com.sdk.address.util.VoiceAssistantController;
import com.sdk.address.widget.DepartureConfirmCityAndAddressItem;
import com.sdk.address.widget.empty.EmptyView;
import com.sdk.poibase.PoiLogger2;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.PoiSelectPointPair;
import com.sdk.poibase.PoiSessionHelper;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.city.RpcCity;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.model.recsug.TipsBarInfo;
import com.sdk.poibase.model.recsug.TipsInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Only one of the two panels is visible at a time: showCityList shows the city list and hides the
 * address list, and reset does the reverse.
 */
public class DepartureConfirmFragment extends Fragment implements DepartureConfirmView {

    /**
     * The host gets onReady at the end of onViewCreated, so it must register through
     * setFragmentListener before the view is created, or that call is missed.
     */
    interface FragmentListener {
        void onCancel();

        void onBack();

        void onReady();
    }

    private static final String TAG = "DepartureConfirmFragment";

    public static final String KEY_POI_SELECT_PARAM = "mPoiSelectParam";

    /**
     * Empty until the address field first gains focus; each focus makes a new id, which is stamped
     * onto every address query sent after it.
     */
    private String sessionId = "";

    private DepartureConfirmFragmentHeaderView headerView;
    private DepartureConfirmCityAndAddressItem addressItem;
    private BottomAddressRvContainer bottomAddressContainer;
    private ViewGroup cityListContainer;
    private FragmentListener listener;
    private VoiceAssistantController lifecycleHelper;
    /**
     * The last city filter typed, passed to tracking when a city is picked from the list.
     */
    private String currentQuery;
    /**
     * Its default is replaced from the param in onViewCreated.
     */
    private boolean useStationCardInConfirm = true;
    /**
     * Set only when the start POI is valid and its source tag is "android_default"; a non-null
     * value lets a start-only click open the station card instead of edit mode.
     */
    private DepartureAddress departureAddress = null;
    /**
     * Assigned after the start-only click listener is registered; the listener reads the field at
     * click time, so it still sees this value.
     */
    private boolean isPickAirport = false;

    /**
     * Built once per view in onViewCreated; it is attached to the city list container only when
     * showCityList runs.
     */
    private CityFragment cityFragment = null;
    private PoiSelectParam poiSelectParam = null;
    private AddressSelectedListener addressSelectedListener;
    private AddressBottomContract addressPresenter = null;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Created here, not when declared, so showFastFrame and dismissFastFrame can rely on it;
        // the instance is kept if the view is rebuilt.
        if (fastFrameDialog == null) {
            fastFrameDialog = new FastFrameFragment();
        }
        return LayoutInflater.from(container.getContext())
                .inflate(R.layout.departure_confirm_list_fragment, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // The arguments must hold a PoiSelectParam under KEY_POI_SELECT_PARAM; the rest of setup
        // reads it without a check.
        poiSelectParam = (PoiSelectParam) args.getSerializable(KEY_POI_SELECT_PARAM);
        useStationCardInConfirm = poiSelectParam.isUseStationCardInConfirmPage;
        if (poiSelectParam != null && poiSelectParam.startPoiAddressPair != null && poiSelectParam.startPoiAddressPair.rpcPoi != null) {
            RpcPoi poi = poiSelectParam.startPoiAddressPair.rpcPoi;
            if (poi.isValid()) {
                RpcPoiBaseInfo baseInfo = poi.base_info;
                // Example: a valid start POI tagged "android_default" gives a DepartureAddress
                // built from that POI and its display name; any other tag leaves the field null.
                if (baseInfo != null && "android_default".equals(baseInfo.srctag)) {
                    departureAddress = new DepartureAddress(poiSelectParam.startPoiAddressPair.rpcPoi, false, baseInfo.displayname);
                }
            }
        }
        // Both the presenter and the bottom container are keyed by the host activity's hash code,
        // the same key used to look up the city listener in handleCitySelected.
        addressPresenter = new DepartureAddressPresenter(getContext(), this, poiSelectParam.isGlobalRequest);
        addressPresenter.init(getActivity().hashCode());

        headerView = getView().findViewById(R.id.departure_header_view);
        headerView.bindParam(poiSelectParam);

        headerView.setOnStartOnlyHeaderViewListener(new DepartureConfirmFragmentHeaderView.StartOnlyListener() {
            @Override
            public void onStartOnlyClick() {
                // 大站卡片相关逻辑处理
                if (departureAddress != null && useStationCardInConfirm && !isPickAirport) {
                    if (StationCardManager.getInstance() != null) {
                        StationCardManager.getInstance().showCard();
                    }
                } else {
                    switchEditMode(true);
                }
            }
        });

        // For airport pickup the city and address fields cannot be edited, and the header shows
        // the flight number.
        isPickAirport = "pick_airport".equals(poiSelectParam.callerId);
        if (isPickAirport) {
            headerView.setAddressCityEditViewEnableEditAndClick(false);
            headerView.setPickAirportHeader(poiSelectParam.flightNo);
        }

        headerView.findViewById(R.id.departure_cancel_button).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AddressTrack.trackCancelClick(poiSelectParam);
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                });

        headerView.findViewById(R.id.departure_back_button).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AddressTracker.reportBack(poiSelectParam);
                        if (listener != null) {
                            listener.onBack();
                        }
                    }
                });

        // The header owns the start address item; the voice result, city comparison and mode
        // switches all act on this reference.
        addressItem = headerView.getStartPoiSearchItem();
        cityListContainer = (ViewGroup) getView().findViewById(R.id.departure_confirm_city_list);

        cityFragment = new CityFragment();
        cityFragment.setProductId(poiSelectParam.productid);
        cityFragment.setFirstClassCity(poiSelectParam.showAllCity);
        cityFragment.setGatherHotCity(false);
        cityFragment.setShowCityIndexControlView(true);
        // The pick is tracked with the current filter text before the city is applied, and a null
        // city is tracked with an empty name.
        cityFragment.setCitySelectedListener(new CityFragment.OnCitySelectedListener() {
            @Override
            public void onCitySelected(RpcCity city) {
                AddressTrack.trackListCityClick(poiSelectParam, city == null ? "" : city.name, currentQuery);
                handleCitySelected(city);
            }
        });

        // Sets the list's current city from the param's current address, if there is one.
        if (poiSelectParam.currentAddress != null) {
            cityFragment.setCity(poiSelectParam.currentAddress.getRpcCity());
        }

        bottomAddressContainer = (BottomAddressRvContainer) getView().findViewById(R.id.departure_bottom_address_list_view);
        bottomAddressContainer.setPoiSelectType(PoiSelectType.DEPARTURE_CONFIRM);
        bottomAddressContainer.init(getActivity().hashCode(), poiSelectParam, null, getActivity(), getFragmentManager());
        bottomAddressContainer.rvHeaderLayout.setHostActivity(getActivity());
        bottomAddressContainer.setAddressPresenter(addressPresenter);
        // The listener is passed here only once, so setAddressSelectedListener must be called
        // before the view is created; a later call just stores the field.
        bottomAddressContainer.setAddressSelectedListener(addressSelectedListener);
        bottomAddressContainer.setOnEmptyAddressListener(emptyViewListener);

        if (listener != null) {
            listener.onReady();
        }

        // Must come after the bottom container is set up, because the controller attaches to it.
        initVoiceAssistant();

        resumeVoice();
        headerView.setPoiSelectHeaderViewListener(headerViewListener);
        headerView.setOnDepartureConfirmTextChangeListener(textChangeListener);

        if (getContext() != null) {
            // The receiver is registered on the application context and removed in onDestroyView
            // through the same LocalBroadcastManager, so it lives only as long as the view.
            LocalBroadcastManager.getInstance(getContext().getApplicationContext()).registerReceiver(recLeftDragReceiver, new IntentFilter("sdk_address_rec_left_drag_action"));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext().getApplicationContext()).unregisterReceiver(recLeftDragReceiver);
        }
    }

    /**
     * Releases any earlier controller first, so a second call does not leave two of them running.
     */
    private void initVoiceAssistant() {
        if (lifecycleHelper != null) {
            lifecycleHelper.release();
        }
        lifecycleHelper = new VoiceAssistantController(getActivity(), TAG);
        lifecycleHelper.attach(bottomAddressContainer);
        lifecycleHelper.setResultListener(new VoiceAssistantController.ResultListener() {
            @Override
            public void onResult(String text) {
                // Voice text is put into the address field, and notifyChanged passes it on as a
                // typed query.
                addressItem.setAddressViewEditText(text);
                addressItem.notifyChanged();
            }
        });
        lifecycleHelper.setEndCallback(new VoiceAssistantController.EndCallback() {
            @Override
            public void onEnd() {
                if (getContext() != null) {
                    SweepView.sweep(getContext().getApplicationContext(), new int[]{-1});
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lifecycleHelper != null) {
            lifecycleHelper.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (lifecycleHelper != null) {
            lifecycleHelper.stop();
        }
    }

    /**
     * Release happens here, not in onDestroyView, because the controller is a field of the
     * fragment instance rather than of its view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (lifecycleHelper != null) {
            lifecycleHelper.release();
        }
    }

    public void resumeVoice() {
        if (lifecycleHelper != null) {
            lifecycleHelper.resume();
        }
    }

    public void startVoice() {
        if (lifecycleHelper != null) {
            lifecycleHelper.start();
        }
    }

    public void setFragmentListener(FragmentListener listener) {
        this.listener = listener;
    }

    public void setAddressSelectedListener(AddressSelectedListener addressSelectedListener) {
        this.addressSelectedListener = addressSelectedListener;
    }

    /**
     * Passes to the presenter, which exists only after onViewCreated.
     */
    public void recordPoi(PoiSelectParam mPoiSelectParam, RpcPoi rpcPoi) {
        addressPresenter.recordPoi(mPoiSelectParam, rpcPoi);
    }

    public void search(int textChangeType, final PoiSelectParam poiSelectParam, final String query) {
        bottomAddressContainer.queryAddress(textChangeType, poiSelectParam, query);
    }

    /** The list's empty state, shown while no address is typed. */
    public void showEmpty() {
        bottomAddressContainer.showEmpty();
    }

    public void hideEmpty() {
        bottomAddressContainer.showContent();
    }

    public void updateCityAndPair(RpcCity rpcCity, PoiSelectPointPair pair) {
        headerView.setCitySelected(rpcCity);
        addressItem.setPoiSelectPointPairValue(pair);
    }

    /**
     * Only EDIT_MODE and SEARCH_MODE_ONE are handled; any other mode leaves the page unchanged.
     */
    public void onSearchModeChanged(int searchMode) {
        if (searchMode == PageState.EDIT_MODE) {
            switchEditMode(true);
        } else if (searchMode == PageState.SEARCH_MODE_ONE) {
            switchEditMode(false);
        }
    }

    /**
     * With false, the address is cleared and the city list is shown; with true, the address field
     * is made editable and focused, and the address list is shown again.
     */
    private void switchEditMode(boolean isEnabled) {
        headerView.setMapDisplayMode(false);
        if (!isEnabled) {
            addressItem.clearAddress();
            showCityList();
        } else {
            addressItem.setAddressEditViewEnableEdit(true);
            addressItem.setSearchAddressTextWatcher(true);
            addressItem.requestAddressFocus();
            reset();
        }
    }

    /**
     * Does nothing for a null city or while the fragment is not added. The activity-wide city
     * listener is told first, then the page returns to address search with an empty result list.
     */
    private void handleCitySelected(RpcCity city) {
        if (city != null && isAdded()) {
            CitySelectListener listener = AddressManager.getInstance().getCitySelectListener(getActivity().hashCode());
            if (listener != null) {
                listener.onCitySelected(city);
            }
            // Compared against the item's city before the header is updated, so the old address is
            // cleared only when the city really changes.
            boolean cityChanged = !AddressUtils.isSameCity(city, addressItem.getCurrentRpcCity());
            headerView.setCitySelected(city);
            reset();
            bottomAddressContainer.clear();
            addressItem.setAddressEditViewEnableEdit(true);
            addressItem.setSearchAddressTextWatcher(true);
            headerView.updateCityView();
            // 强制清空上次地址
            if (cityChanged) {
                addressItem.updateRpcPoiAndCity(null, 3);
            }
        }
    }

    /**
     * Cancels any running voice input when the "sdk_address_rec_left_drag_action" broadcast
     * arrives; failures are only logged.
     */
    private final BroadcastReceiver recLeftDragReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // This local name hides the class TAG inside the receiver.
            String TAG = "PoiSelectActivity";
            if (intent != null && "sdk_address_rec_left_drag_action".equals(intent.getAction())) {
                try {
                    if (lifecycleHelper != null) {
                        lifecycleHelper.cancel();
                    }
                } catch (Exception e) {
                    PoiLogger2.logDebug(TAG, "recLeftDragBroadcastReceiver e " + (e != null ? e.getMessage() : ""));
                }
            }
        }
    };

    /**
     * These view callbacks pass the presenter's results straight to the bottom container or its
     * header layout.
     */
    @Override
    public void showRecSug(boolean showResult, RpcRecSug rpcRecSug) {
        bottomAddressContainer.updateAddressContentView(showResult, rpcRecSug);
    }

    @Override
    public void refreshRecSug() {
        bottomAddressContainer.refresh();
    }

    @Override
    public void addCommonPoi(RpcCommonPoi rpcCommonPoi) {
        bottomAddressContainer.addCommonPoi(rpcCommonPoi);
    }

    @Override
    public void removeCommonPoi(RpcCommonPoi rpcCommonPoi) {
        bottomAddressContainer.removeCommonPoi(rpcCommonPoi);
    }

    @Override
    public void setCommonAddressViewShow(boolean isShow) {
        bottomAddressContainer.rvHeaderLayout.setCommonAddressViewShow(isShow);
    }

    @Override
    public void setAddressSugTips(TipsInfo tipsLayout) {
        bottomAddressContainer.rvHeaderLayout.setAddressSugTips(tipsLayout);
    }

    @Override
    public void showTipsBar(TipsBarInfo mQueryRecRec, String mCityId) {
        bottomAddressContainer.rvHeaderLayout.showTipsBar(mQueryRecRec, mCityId);
    }

    /**
     * autoShowTip is not used here; only showSug and the query go to the container.
     */
    @Override
    public void showTipsWith(boolean showSug, String query, boolean autoShowTip) {
        bottomAddressContainer.showTips(showSug, query);
    }

    @Override
    public void setTipText(String query) {
        bottomAddressContainer.setQuery(query);
    }

    @Override
    public void hideTips() {
        bottomAddressContainer.clear();
    }

    @Override
    public void setTipsLayoutViewShow(boolean visibility) {
        bottomAddressContainer.rvHeaderLayout.setTipsLayoutViewShow(visibility);
    }

    @Override
    public void clearInput() {
        bottomAddressContainer.rvHeaderLayout.clear();
    }

    @Override
    public void onPoiInfo(int addressType, RpcPoiBaseInfo poiBaseInfo) {

    }

    @Override
    public void showCityList() {
        bottomAddressContainer.setVisibility(View.GONE);
        cityListContainer.setVisibility(View.VISIBLE);
        // Address types 3 and 4 use the hot city list with no product filter and no fixed cities;
        // all other types use the param's product id and its city list.
        if (poiSelectParam != null && (poiSelectParam.addressType == 3
                || poiSelectParam.addressType == 4)) {
            cityFragment.setProductId(-1);
            cityFragment.setGatherHotCity(true);
            cityFragment.setCities(null);
        } else {
            cityFragment.setProductId(poiSelectParam.productid);
            cityFragment.setGatherHotCity(false);
            ArrayList<RpcCity> cities = poiSelectParam.getCities();
            // An empty or null city list leaves any list already set on the city fragment
            // unchanged.
            if (!CollectionUtils.isEmpty(cities)) {
                cityFragment.setCities(cities);
            }
        }
        if (isAdded()) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            // The transaction is skipped once the activity's state is saved, so the panel can turn
            // visible while the city fragment is not yet attached.
            if (!fm.isStateSaved() && cityFragment != null) {
                fm.beginTransaction().replace(R.id.departure_confirm_city_list, cityFragment)
                        .commit();
            }
        }
    }

    @Override
    public void reset() {
        cityListContainer.setVisibility(View.GONE);
        bottomAddressContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onText(String text) {

    }

    @Override
    public void onPoi(RpcPoi rpcPoi) {

    }

    /**
     * True once the fragment is detaching or removed, has no view, or its activity is gone,
     * finishing or destroyed; presenter callbacks can check it before they touch views.
     */
    @Override
    public boolean isViewDestroyed() {
        return isDetached() || isRemoving() || getView() == null
                || getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed();
    }

    private FastFrameFragment fastFrameDialog = null;
    /**
     * True from the moment a show is started until dismissFastFrame runs.
     */
    private boolean isDialogShowing = false;

    @Override
    public void showFastFrame(String query, boolean isQuickUseFence) {
        try {
            // The dialog's content is refreshed on every call, even when it is already showing and
            // the method returns early.
            fastFrameDialog.update(query, isQuickUseFence);
            if (isDialogShowing) {
                return;
            }
            if (!fastFrameDialog.isAdded() && getActivity() != null) {
                // The flag is set before show() so a call made during the show does not add the
                // dialog twice. It is cleared in dismissFastFrame, including when the user
                // cancels, and when the show fails.
                isDialogShowing = true;
                fastFrameDialog.show(getActivity().getSupportFragmentManager(),
                        FastFrameFragment.class.getSimpleName());
                fastFrameDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dismissFastFrame();
                    }
                });
            }
        } catch (Exception e) {
            // On any failure the content is updated and the dialog is shown once more; if that
            // throws too, the flag is cleared.
            try {
                // Clear the fragment manager's saved-state flag via reflection, then retry showing the dialog
                Field mStateSaved = Class.forName("androidx.fragment.app.hundredthirtysixrcluprusf").getDeclaredField("mStateSaved");
                mStateSaved.setAccessible(true);
                mStateSaved.set(getActivity().getSupportFragmentManager(), false);

                fastFrameDialog.update(query, isQuickUseFence);
                fastFrameDialog.show(getActivity().getSupportFragmentManager(),
                        fastFrameDialog.getClass().getSimpleName());
            } catch (Exception ex) {
                // the dialog was not shown, so allow a later call to show it
                isDialogShowing = false;
            }
        }
    }

    @Override
    public void dismissFastFrame() {
        try {
            // Cleared before dismiss(), so even when dismiss throws, a later showFastFrame can
            // show the dialog again.
            isDialogShowing = false;
            fastFrameDialog.dismiss();
        } catch (Exception e) {
            //do nothing
        }
    }

    /**
     * Texts longer than 20 characters show as a long toast. For example, 21 characters gives a
     * long toast and exactly 20 gives a short one; a null text shows nothing.
     */
    @Override
    public void showToast(String text) {
        if (text != null) {
            showToast(text, text.length() > 20);
        }
    }

    @Override
    public void showToast(String text, boolean isLong) {
        if (text != null && getContext() != null) {
            if (isLong) {
                ToastHelper.showToastLong(getContext(), text);
            } else {
                ToastHelper.showToastShort(getContext(), text);
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastHelper.showToastError(getContext(), msg);
    }

    @Override
    public void setInputHint(String msg) {
        // The hint is shown as an info toast, not in the input field.
        ToastHelper.showToastInfo(getContext(), msg);
    }

    @Override
    public void showTip(boolean autoShowTip, String query) {
        bottomAddressContainer.showTips(autoShowTip, query);
    }

    @Override
    public void onAddressSelectedFlag(boolean isSelected) {

    }

    /**
     * Only the no-argument add click does anything: it opens the add-new report page with the
     * bottom container's entry params, if the fragment is still added.
     */
    private final EmptyView.OnAddListener emptyViewListener = new EmptyView.OnAddListener() {
        @Override
        public void onAddClick(Object params) {

        }

        @Override
        public void onAddClick() {
            if (isAdded()) {
                AddressReport.report(getActivity(), poiSelectParam, ReportEntry.DetailPageType.TYPE_ADD_NEW,
                        null, bottomAddressContainer.getEmptyViewReportNewEntranceParam());
            }
        }

    };

    /**
     * Sends each non-empty search text to the caller's callback, with the activity and address
     * type; empty text and a missing callback are ignored.
     */
    private final DepartureConfirmFragmentHeaderView.OnSearchTextChangeListener textChangeListener = new DepartureConfirmFragmentHeaderView.OnSearchTextChangeListener() {

        @Override
        public void onSearchTextChanged(String searchText) {
            if (!TextUtils.isEmpty(searchText) && poiSelectParam != null && poiSelectParam.searchTextCallback != null && getActivity() != null) {
                poiSelectParam.searchTextCallback.onSearchTextChanged(searchText, getActivity(), poiSelectParam.addressType);
            }
        }
    };

    private final PoiSelectHeaderViewListener headerViewListener = new PoiSelectHeaderViewListener() {

        // The filter is kept for tracking, and it is applied only once the city fragment is
        // attached.
        @Override
        public void onSearchCity(final int textChangeType, final String filter) {
            currentQuery = filter;
            AddressTracker.reportSearch(poiSelectParam, filter);

            if (cityFragment != null && cityFragment.isAdded()) {
                cityFragment.filterView(textChangeType, filter);
            }
        }

        @Override
        public void onSearchAddress(int textChangeType, final PoiSelectParam poiSelectParam, final String query) {
            if (lifecycleHelper != null) {
                // An empty query starts listening for voice; a non-empty one only resumes the
                // controller.
                if (TextUtils.isEmpty(query)) {
                    lifecycleHelper.start();
                } else {
                    lifecycleHelper.resume();
                }
            }
            poiSelectParam.textSearchSessionID = sessionId;
            bottomAddressContainer.queryAddress(textChangeType, poiSelectParam, query);
            DepartureConfirmFragment.this.poiSelectParam.query = query;
        }

        @Override
        public void onCityEditFocused() {
            showCityList();
            resumeVoice();
        }

        // Shows the address list and, if the focused field is empty, starts voice input.
        @Override
        public void onAddressEditFocused() {
            //switch to a new search session
            sessionId = PoiSessionHelper.generateSessionId(null);
            reset();
            if (headerView != null && headerView.getCurrentFocusCityAddressItem() != null) {
                if (headerView.getCurrentFocusCityAddressItem().getSearchAddressEditTextErasable() != null
                        && TextUtils.isEmpty(headerView.getCurrentFocusCityAddressItem().getSearchAddressEditTextErasable().getText())) {
                    startVoice();
                }
            }
        }

        @Override
        public void onCityEditFocusChanged(boolean hasFocus, EditText editText) {
            // The keyboard is shown only on focus gain while the fragment is added; losing focus
            // does nothing.
            if (hasFocus && isAdded()) {
                AddressUtils.showKeyboard(getActivity(), editText);
            }
        }
    };
}
