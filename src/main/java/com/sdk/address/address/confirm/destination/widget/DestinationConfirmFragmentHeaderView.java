/*
 * A ConstraintLayout header that inflates one city-and-address item and relays its text, focus and
 * mode events to a PoiSelectHeaderViewListener. bindPoiSelect stores a copy of the select param,
 * wires the watchers and focus listeners through bindListeners, then seeds the item from the end
 * or start point pair and picks the current city. The stored copy is shared state: the address
 * watcher and focus listener write city_id and searchTargetAddress into it before each search
 * callback. The header listener is dereferenced without null checks, so it must be set before any
 * text or focus event fires.
 */
package com.sdk.address.address.confirm.destination.widget;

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
import com.sdk.address.address.confirm.destination.DestinationConfirmTracker;
import com.sdk.address.util.AddressUtils;
import com.sdk.address.widget.PoiSelectEditTextErasable;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.PoiSelectPointPair;
import com.sdk.poibase.model.city.RpcCity;

public class DestinationConfirmFragmentHeaderView extends ConstraintLayout {
    private static final String TAG = "DestinationConfirmHeaderView";
    private DestinationConfirmCityAndAddressItem cityAddressItem;
    private PoiSelectHeaderViewListener headerViewListener;
    private PoiSelectParam poiSelectParam;
    private RpcCity currentCity;
    /**
     * Only invoked from the address field's click handler, so it must be set before that field is
     * clicked while not editable.
     */
    private OnEndOnlyHeaderViewListener endOnlyListener;

    /**
     * Registered by bindListeners only when the param both shows and allows city selection.
     */
    private DestinationConfirmCityAndAddressItem.ChangeModeListener cityModeListener = new DestinationConfirmCityAndAddressItem.ChangeModeListener() {
        @Override
        public void onAddressSearchRequested() {
            headerViewListener.onAddressEditFocused();
        }

        @Override
        public void onCitySelected() {
            // Tracks the city currently held by the item before the listener switches to city
            // editing.
            DestinationConfirmTracker.trackDestCitySwitchClick(poiSelectParam, cityAddressItem.getCurrentRpcCity());
            headerViewListener.onCityEditFocused();
        }
    };

    private TextWatcher addressTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Copies the item's search target into the stored param first, so every search runs
        // against the item's city; a null Editable is sent as an empty query.
        @Override
        public void afterTextChanged(Editable s) {
            AddressUtils.log(TAG, "zrz2018queryDelay--afterTextChanged--isAddressEditViewEnableSearch==text==" + s);
            if (cityAddressItem == null) {
                return;
            }
            if (cityAddressItem.getSearchTargetAddress() != null) {
                poiSelectParam.city_id = cityAddressItem.getSearchTargetAddress().city_id;
                poiSelectParam.searchTargetAddress = cityAddressItem.getSearchTargetAddress();
            }

            String text = "";
            if (s != null) {
                text = s.toString();
            }
            headerViewListener.onSearchAddress(poiSelectParam.addressType, poiSelectParam, text);
        }
    };


    private TextWatcher cityTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Forwards the whole city text on every change, tagged with the stored param's address
            // type.
            String text = s.toString();
            headerViewListener.onSearchCity(poiSelectParam.addressType, text);
        }
    };

    public DestinationConfirmFragmentHeaderView(Context context) {
        super(context);
        initView();
    }

    public DestinationConfirmFragmentHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Inflating with this as root attaches the layout to the header, and the item must exist in it
     * under this id.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.destination_confirm_city_address_header, this);
        cityAddressItem = findViewById(R.id.poi_select_destination);
    }

    /**
     * End point wins over start point, and the chosen pair's addressType is overwritten in place:
     * 2 for end, 1 for start. A param with both points yields the end pair with type 2; one with
     * neither yields null.
     */
    private PoiSelectPointPair getPointPair(final PoiSelectParam poiSelectParam) {
        PoiSelectPointPair pair = null;
        if (poiSelectParam.hasEndPoi()) {
            pair = poiSelectParam.endPoiAddressPair;
            pair.addressType = 2;
        } else if (poiSelectParam.hasStartPoi()) {
            pair = poiSelectParam.startPoiAddressPair;
            pair.addressType = 1;
        }
        return pair;
    }

    public RpcCity getCurrentCity() {
        return currentCity;
    }

    public void bindPoiSelect(final PoiSelectParam poiSelectParam, final String default_address) {
        // Stored before bindListeners because that method reads and mutates this field;
        // getPointPair below reads the caller's param, not this copy.
        this.poiSelectParam = poiSelectParam.copyParam();
        bindListeners();
        PoiSelectPointPair pair = getPointPair(poiSelectParam);
        if (pair != null) {
            // With editing off, a click asks endOnlyListener to switch modes, but only while the
            // item reports addressEditable false.
            cityAddressItem.setAddressEditViewEnableEdit(false);
            cityAddressItem.getSearchAddressEditTextErasable().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!cityAddressItem.addressEditable) {
                        endOnlyListener.OnChangeSearchAddressMode();
                    }
                }
            });
            // Prefers the city derived from the POI's base info and falls back to the pair's own
            // city.
            currentCity = AddressUtils.toCity(pair.rpcPoi.base_info);
            if (currentCity == null) {
                currentCity = pair.rpcCity;
            }

            // 假如是终点模式，需要设置默认终点
            if (pair.addressType == 2 && !"default".equalsIgnoreCase(default_address)) {
                cityAddressItem.setPoiSelectPointPairValue(pair);
            }
        }
        cityAddressItem.getSearchAddressEditTextErasable().setClearListener(new PoiSelectEditTextErasable.ClearListener() {
            @Override
            public void onClear() {
                // The tracker reports the param's query.
                DestinationConfirmTracker.trackClearQueryClick(DestinationConfirmFragmentHeaderView.this.poiSelectParam);
            }
        });
        // When no pair is found, currentCity keeps the value from an earlier bind, or null on the
        // first one.
        if (currentCity != null) {
            cityAddressItem.setRpcCity(currentCity);
        }
    }

    public void bindListeners() {
        cityAddressItem.setAddressTextWatcher(addressTextWatcher, false);
        cityAddressItem.setCityTextWatcher(cityTextWatcher, true);
        // The copy is always set to type 2 here, whichever pair getPointPair picked, so every
        // search callback reports type 2.
        poiSelectParam.addressType = 2;
        cityAddressItem.applySelectParam(poiSelectParam);
        if (poiSelectParam.showSelectCity && poiSelectParam.canSelectCity) {
            cityAddressItem.setChangeModeListener(cityModeListener);
        }
        cityAddressItem.getSearchAddressEditTextErasable().setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus, the target city is synced, the clear icon follows whether text exists,
                // and a search with the current text fires immediately before the watcher is
                // enabled and focus is reported; this whole block is skipped when the item has no
                // current city.
                if (hasFocus) {
                    AddressUtils.log(TAG, "zrz2018----onFocusChange---mEndPoiSearchItem.isCityEmpty()=" + cityAddressItem.isCurrentCityNull());
                    if (cityAddressItem != null && !cityAddressItem.isCurrentCityNull()) {
                        poiSelectParam.city_id = cityAddressItem.getSearchTargetAddress().city_id;
                        poiSelectParam.searchTargetAddress = cityAddressItem.getSearchTargetAddress();
                        Editable text = cityAddressItem.getSearchAddressEditTextErasable().getText();
                        cityAddressItem.getSearchAddressEditTextErasable().setClearIconVisible(!TextUtils.isEmpty(text));
                        headerViewListener.onSearchAddress(poiSelectParam.addressType, poiSelectParam, text != null ? text.toString() : "");
                        cityAddressItem.setSearchAddressTextWatcher(true);
                        headerViewListener.onAddressEditFocused();
                    }
                    // Shown on every focus gain, even when the city is null.
                    showKeyboard(true);
                } else {
                    // On focus loss the watcher is turned off, the clear icon hidden, and the
                    // item's address text refreshed.
                    cityAddressItem.setSearchAddressTextWatcher(false);
                    cityAddressItem.getSearchAddressEditTextErasable().setClearIconVisible(false);
                    cityAddressItem.refreshAddressText();
                }
            }
        });

        //伪城市输入---切换到城市编辑
        cityAddressItem.getSearchCityEditTextErasable().setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText editView = cityAddressItem.getSearchCityEditTextErasable();
                // The listener hears every focus change, gained or lost, before the local handling
                // below.
                headerViewListener.onCityEditFocusChanged(hasFocus, editView);
                if (hasFocus) {
                    cityAddressItem.setSearchAddressTextWatcher(true);
                    headerViewListener.onCityEditFocused();
                } else {
                    // Clearing the text on focus loss leaves the city field empty before the city
                    // view is shown again.
                    editView.setText("");
                    cityAddressItem.setSearchAddressTextWatcher(false);
                    cityAddressItem.showCityView();
                }
            }
        });
    }

    public void setPoiSelectHeaderViewListener(PoiSelectHeaderViewListener listener) {
        this.headerViewListener = listener;
    }

    public void setOnEndOnlyHeaderViewListener(OnEndOnlyHeaderViewListener listener) {
        endOnlyListener = listener;
    }

    public void refresh() {
        cityAddressItem.refreshAddressText();
    }


    /**
     * Same as updateCity apart from the log line.
     */
    public void setCitySelected(RpcCity rpcCity) {
        AddressUtils.log(TAG, "zrz2018-setCitySelected()--currentCity!=null" + (rpcCity != null));
        updateCity(rpcCity);
    }

    /**
     * Only the item is updated; the currentCity field is untouched, so getCurrentCity still
     * returns the city chosen in bindPoiSelect.
     */
    public void updateCity(RpcCity selectedCity) {
        AddressUtils.log(TAG, "zrz2018--updateCity--befor");
        if (cityAddressItem != null) {
            cityAddressItem.setRpcCity(selectedCity);
            cityAddressItem.showCityView();
        }
    }

    /**
     * Returns the same single item as getEndPoiSearchItem.
     */
    public DestinationConfirmCityAndAddressItem getCurrentFocusCityAddressItem() {
        return cityAddressItem;
    }

    public DestinationConfirmCityAndAddressItem getEndPoiSearchItem() {
        return cityAddressItem;
    }

    public void resetAddressView() {
        cityAddressItem.setAddressViewEditText("");
    }

    /**
     * One flag drives three things: city label clickability, address edit and click, and the drop
     * arrow shown as VISIBLE or GONE.
     */
    public void setAddressCityEditViewEnableEditAndClick(boolean needEdit) {
        cityAddressItem.getTextSeclectCityView().setClickable(needEdit);
        cityAddressItem.setAddressEditViewEnableEditAndClick(needEdit);
        cityAddressItem.setCityDropViewVisible(needEdit ? VISIBLE : GONE);

    }


    //显示键盘
    public void showKeyboard(boolean needShow) {
        // Passing false does nothing; focus is made possible and requested first, and the soft
        // keyboard is requested 100 ms later through a post on this view.
        if (needShow) {
            cityAddressItem.getSearchAddressEditTextErasable().setFocusable(true);
            cityAddressItem.getSearchAddressEditTextErasable().setFocusableInTouchMode(true);
            cityAddressItem.getSearchAddressEditTextErasable().requestFocus();
            this.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) SystemHookUtil.getSystemService(getContext(), Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(cityAddressItem.getSearchAddressEditTextErasable(), 0);
                }
            }, 100);
        }
    }

    /**
     * The item's layout params are cast to LinearLayout.LayoutParams, and the margin is given in
     * dp, converted to pixels through AddressUtils.dp2px before it is set.
     */
    private void setSearchItemRightMargin(int rightMargin) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cityAddressItem.getLayoutParams();
        layoutParams.rightMargin = AddressUtils.dp2px(getContext(), rightMargin);
        cityAddressItem.setLayoutParams(layoutParams);
    }

    /**
     * Its single callback is fired by the address field's click handler when the item reports
     * addressEditable false.
     */
    public interface OnEndOnlyHeaderViewListener {
        void OnChangeSearchAddressMode();
    }
}
