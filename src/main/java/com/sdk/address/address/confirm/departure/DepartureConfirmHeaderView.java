/*
 * Shows one departure address item with a city selector and routes its events to a
 * PoiSelectHeaderViewListener. Construction inflates the layout and finds the item.
 * setPoiSelectParam must then run: it stores the param, wires text watchers and click handlers
 * through bindItem, and applies the start POI's city. Text typed in the address box goes to
 * onSearchAddress together with the stored param, and text in the city box goes to onSearchCity.
 * The watchers and city handlers call the header listener without null checks, so it must be set
 * before the user interacts.
 */
package com.sdk.address.address.confirm.departure;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltelin.driver.util.SystemHookUtil;
import com.sdk.address.PoiSelectHeaderViewListener;
import com.sdk.address.R;
import com.sdk.address.util.AddressTrack;
import com.sdk.address.util.AddressUtils;
import com.sdk.address.widget.DepartureConfirmCityAndAddressItem;
import com.sdk.address.widget.PoiSelectEditTextErasable;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.city.RpcCity;

/**
 * poi选择的头部地址和城市选择view
 */
public class DepartureConfirmHeaderView extends ConstraintLayout {

    private static final String TAG = "DepartureConfirmHeader";

    private PoiSelectHeaderViewListener poiSelectHeaderListener = null;
    private OnStartOnlyHeaderViewListener startOnlyListener = null;
    private DepartureConfirmCityAndAddressItem startItem = null;

    /**
     * addressType 取值为1代表使用起点搜索框
     */
    private PoiSelectParam poiSelectParam = null;

    private RpcCity startCity = null;

    private boolean mapDisplayMode = true; // 大图、小图模式

    private boolean hidden = false;

    /**
     * Registered in bindItem only when the param both shows and allows city selection; otherwise
     * the item gets no mode-change callback and neither of these forwards happens.
     */
    private DepartureConfirmCityAndAddressItem.OnChangeModeListener changeModeCallback = new DepartureConfirmCityAndAddressItem
            .OnChangeModeListener() {
        @Override
        public void onAddressFocused() {
            poiSelectHeaderListener.onAddressEditFocused();
        }

        @Override
        public void onCityClicked() {
            // 埋点：城市点击
            AddressTrack.trackSwitchCityClick(poiSelectParam, startItem.getCurrentRpcCity());
            poiSelectHeaderListener.onCityEditFocused();
        }
    };

    /**
     * Both constructors run initView, so startItem is found as soon as the view exists; most
     * methods below use it without a null check.
     */
    public DepartureConfirmHeaderView(Context context) {
        super(context);
        initView();
    }

    public DepartureConfirmHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    public interface OnStartOnlyHeaderViewListener {

        void onStartOnly();
    }

    /**
     * Empty hook that setBottomPadding and resetPadding call after applying bottom-only padding,
     * always with 1 as the direction and zeros for the other sides; a subclass can override it to
     * follow padding changes.
     */
    public void onPaddingChanged(int layoutDirection, int left, int top, int right, int bottom) {
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.departure_confirm_city_address_header, this);

        startItem = findViewById(R.id.poi_select_start);
    }

    /**
     * 设置poi选择参数并绑定上车点输入框
     */
    public void setPoiSelectParam(PoiSelectParam param) {

        // Stored before bindItem, which reads poiSelectParam; the watchers and click handlers
        // below also read this stored param, not the caller's.
        poiSelectParam = param.copyParam();
        bindItem();
        startItem.setAddressEditViewEnableEdit(false);

        if (param != null && !TextUtils.isEmpty(param.searchHint)) {    //提示词修改为头部提示
            startItem.setAddressViewEditTextHint(param.searchHint);
        }

        startItem.getSearchAddressEditTextErasable().setOnClickListener(new View.
                OnClickListener() {

            @Override
            public void onClick(View view) {
                // 埋点：上车点点击
                AddressTrack.trackIndvpickupShow(poiSelectParam, poiSelectParam.query, null);

                // While the address box is not editable, a tap hands control to the start-only
                // listener. That listener must have been set, as it is called without a null check.
                if (!startItem.addressEditable) {
                        startOnlyListener.onStartOnly();

                }
            }
        });

        //默认显示start点
        if (param.hasStartPoi()) {
            // The city built from the start POI's base info is preferred, and the pair's own
            // rpcCity is the fallback when that yields null; without a start POI, startCity keeps
            // its earlier value.
            startCity= AddressUtils.toCity(param.startPoiAddressPair.rpcPoi.base_info);
            if(startCity == null) {
                startCity = param.startPoiAddressPair.rpcCity;
            }
        }
        startItem.getSearchAddressEditTextErasable().setClearListener(new PoiSelectEditTextErasable.ClearListener
                () { //埋点：清除搜索词
            @Override
            public void onClear() {
                Editable text = startItem.getSearchAddressEditTextErasable().getText();
                // A null or empty text is reported as an empty string.
                AddressTrack.trackClearClick(poiSelectParam,
                        TextUtils.isEmpty(text) ? "" : text.toString());
            }
        });

        // Only a resolved city is pushed to the item; when none is found, the item keeps the city
        // it already shows.
        if (startCity != null) {
            startItem.setRpcCity(startCity);
        }
    }

    /**
     * Public, but needs poiSelectParam already set, since it writes addressType and reads the city
     * flags; setPoiSelectParam calls it right after storing the param.
     */
    public void bindItem() {
        startItem.setAddressTextWatcher(addressWatcher, false);
        startItem.setCityTextWatcher(searchWatcher, true);
        // This is set before startItem.setSelectParam so the item reads the forced start type.
        poiSelectParam.addressType = 1; //上车点选择，强制改回start
        startItem.setSelectParam(poiSelectParam);
        if (poiSelectParam.showSelectCity && poiSelectParam.canSelectCity) {
            startItem.setChangeModeListener(changeModeCallback);
        }

        startItem.getTextSeclectCityView().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // When city selection is not allowed, the tap is ignored entirely, including its
                // tracking event.
                if (!poiSelectParam.canSelectCity) {
                    return;
                }
                // 埋点：城市点击
                AddressTrack.trackSwitchCityClick(poiSelectParam, startItem.getCurrentRpcCity());

                final EditText editText = startItem.getSearchCityEditTextErasable();
                // Order matters here: the listener first learns that the city edit text has focus,
                // then setSearchAddressTextWatcher(true) is applied on the item, and only then is
                // the city edit reported as focused.
                poiSelectHeaderListener.onCityEditFocusChanged(true, editText);

                startItem.setSearchAddressTextWatcher(true);

                poiSelectHeaderListener.onCityEditFocused();
            }
        });
    }

    public void setPoiSelectHeaderViewListener(PoiSelectHeaderViewListener listener) {
        poiSelectHeaderListener = listener;
    }

    public void setOnStartOnlyHeaderViewListener(OnStartOnlyHeaderViewListener listener) {
        startOnlyListener = listener;
    }

    /**
     * Sets the flag and hides the item's city and address; no method in this class shows them
     * again.
     */
    public void hide() {
        hidden = true;
        startItem.hideCityAndAddress();
    }

    /**
     * 选中城市
     */
    public void setCitySelected(RpcCity currentCity) {
        AddressUtils.log(TAG,"zrz2018-setCitySelected()--currentCity!=null"+(currentCity!=null));
        updateCity(currentCity);
    }

    /**
     * 刷新具体城市名称
     */
    public void updateCity(RpcCity rpcCity) {
        AddressUtils.log(TAG,"zrz2018--updateCity--befor");
        if (startItem != null) {
            startItem.setRpcCity(rpcCity); //先更新最新的city数据，再更新其ui效果
            startItem.showCityView();
        }
    }

    /**
     * Both getters return the same item, because the header holds only the start item.
     */
    public DepartureConfirmCityAndAddressItem getCurrentFocusCityAddressItem() {
        return startItem;
    }

    public DepartureConfirmCityAndAddressItem getStartPoiSearchItem() {
        return startItem;
    }

    public void setMapDisplayMode(boolean isBigMode) {
        this.mapDisplayMode = isBigMode;
    }

    /**
     * Replaces all padding, so left, top and right become 0; for example, setBottomPadding(24)
     * gives padding (0, 0, 0, 24).
     */
    public void setBottomPadding(int padding) {
        setPadding(0, 0, 0, padding);
        onPaddingChanged(1, 0, 0, 0, padding);
    }

    public void resetPadding() {
        setPadding(0, 0, 0, 0);
        onPaddingChanged(1, 0, 0, 0, 0);
    }

    public void resetStartItem() {
        startItem.resetAddressText();
    }


    /**
     * 设置头部输入框和城市选择是否可点击编辑
     */
    public void setAddressCityEditViewEnableEditAndClick(boolean enableEditAndClick) {
        // With false, the city text stops taking clicks and its drop-down view is removed from
        // layout (GONE); with true, both come back.
        startItem.getTextSeclectCityView().setClickable(enableEditAndClick);

        // 设置输入框edit使能，true可点可编辑，false不可点不可编辑
        startItem.setAddressEditViewEnableEditAndClick(enableEditAndClick);
        startItem.setCityDropViewVisible(enableEditAndClick?View.VISIBLE:View.GONE);
    }

    public void requestSearchFocus(boolean requestFocus) {
        // A false argument does nothing; existing focus is not cleared.
        if (requestFocus) {
            startItem.getSearchAddressEditTextErasable().setFocusable(true);
            startItem.getSearchAddressEditTextErasable().setFocusableInTouchMode(true);
            startItem.getSearchAddressEditTextErasable().requestFocus();

            // The keyboard is requested 100 ms later through a posted runnable, so the request
            // comes after requestFocus above has taken effect.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager inputManager = (InputMethodManager) SystemHookUtil.getSystemService
                            (getContext(), Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(startItem.getSearchAddressEditTextErasable(),
                            InputMethodManager.RESULT_UNCHANGED_SHOWN);
                }
            }, 100);
        }
    }


    public void setPickAirportHeader(String airportName) {
        //清空之前的信息
        startItem.setAddressViewEditText("");
        startItem.setAddressTextViewDisable(airportName);
    }

    private void  setSearchItemRightMargin(int margin){
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                startItem.getLayoutParams();
        layoutParams.rightMargin = AddressUtils.dp2px(getContext(), margin);
        startItem.setLayoutParams(layoutParams);
    }

    // 地址输入框文字变化时通知搜索
    private TextWatcher addressWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            AddressUtils.log(TAG,"zrz2018queryDelay--afterTextChanged--isAddressEditViewEnableSearch=="+"text=="+s);
            if (startItem != null) {
                // When the item has a search target address, its city_id and the address itself
                // are copied into the stored param before the search, so the search uses that
                // address's city.
                if (startItem.getSearchTargetAddress() != null) {
                    poiSelectParam.city_id = startItem.getSearchTargetAddress().city_id;
                    poiSelectParam.searchTargetAddress = startItem.getSearchTargetAddress();
                }
                // addressType is 1 here because bindItem forces it; a null Editable is sent as an
                // empty query.
                poiSelectHeaderListener.onSearchAddress(poiSelectParam.addressType, poiSelectParam,
                        s == null ? "" : s.toString());
            }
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
            // Unlike the address watcher, this one has no null guard and no param update; the raw
            // city text goes straight to onSearchCity.
            String str = s.toString();
            poiSelectHeaderListener.onSearchCity(poiSelectParam.addressType, str);
        }
    };

}
