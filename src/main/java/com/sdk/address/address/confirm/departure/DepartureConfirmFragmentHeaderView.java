/*
 * Builds the header used to confirm a departure point. It holds one city-and-address item, which
 * it inflates and wires up. After construction the host sets the listeners and calls bindParam,
 * which copies the select parameters, installs the text watchers and focus handlers, and locks the
 * address field when a start point is already given. Typing and focus changes in the address and
 * city fields go to the PoiSelectHeaderViewListener, and the copied parameters are kept in step
 * with the item's search target. The copied parameters and the cityEmpty flag are shared by these
 * callbacks.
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

public class DepartureConfirmFragmentHeaderView extends ConstraintLayout {
    private static final String TAG = "DepartureConfirmHeader";
    /**
     * Receives every search, focus and city event from the handlers installed in bindParam, so it
     * must be set before any of them can run.
     */
    private PoiSelectHeaderViewListener poiSelectListener = null;
    private OnSearchTextChangeListener searchTextChangeListener = null;
    private StartOnlyListener startOnlyListener = null;
    private DepartureConfirmCityAndAddressItem startPoiSearchItem = null;
    /**
     * Holds the result of copyParam on the caller's parameters, and later writes to addressType,
     * city_id and searchTargetAddress go to this object.
     */
    private PoiSelectParam poiSelectParam = null;
    /**
     * Taken from the start POI's base info, or from the pair's own city when that gives null, and
     * applied to the item at the end of bindParam.
     */
    private RpcCity startCity = null;
    private boolean mapDisplayMode = true;
    /**
     * Set by refreshSearchItem and cleared on the next address focus, where its previous value is
     * first read into oldCityNull.
     */
    private boolean cityEmpty = false;

    /**
     * Installed on the item only when the parameters allow both showing and selecting a city.
     */
    private DepartureConfirmCityAndAddressItem.OnChangeModeListener changeModeListener =
            new DepartureConfirmCityAndAddressItem.OnChangeModeListener() {

                @Override
                public void onCityClicked() {
                    // A city tap only reports the city focus. An address focus records the cancel
                    // event and then reports the address focus.
                    poiSelectListener.onCityEditFocused();

                }

                @Override
                public void onAddressFocused() {
                    AddressTrack.trackCancelClick(poiSelectParam);
                    poiSelectListener.onAddressEditFocused();
                }
            };

    private TextWatcher addressTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Syncs the search target, then always reports the search, passing "" for null text.
        // Example: typing "a" gives onSearchAddress(1, param, "a") and onSearchTextChanged("a"),
        // while emptying the field gives onSearchAddress with "" and no text callback.
        @Override
        public void afterTextChanged(Editable s) {
            AddressUtils.log(TAG, "zrz2018queryDelay--afterTextChanged--isAddressEditViewEnableSearch==text==" + s);
            if (startPoiSearchItem != null) {
                // Without a target address, city_id and searchTargetAddress keep whatever the last
                // sync wrote.
                if (startPoiSearchItem.getSearchTargetAddress() != null) {
                    poiSelectParam.city_id = startPoiSearchItem.getSearchTargetAddress().city_id;
                    poiSelectParam.searchTargetAddress = startPoiSearchItem.getSearchTargetAddress();
                }
                poiSelectListener.onSearchAddress(poiSelectParam.addressType,
                        poiSelectParam, s == null ? "" : s.toString());
            }
            // The text callback needs all four: parameters, a searchTextCallback on them,
            // non-empty text and a registered listener.
            if (poiSelectParam != null
                    && poiSelectParam.searchTextCallback != null
                    && !TextUtils.isEmpty(s)
                    && searchTextChangeListener != null) {
                searchTextChangeListener.onSearchTextChanged(s.toString());
            }
        }
    };

    private TextWatcher cityTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(final Editable s) {
            // The city text is passed on as is, including the empty string when the field is
            // cleared.
            String text = s.toString();
            poiSelectListener.onSearchCity(poiSelectParam.addressType, text);
        }
    };

    public DepartureConfirmFragmentHeaderView(Context context) {
        super(context);
        initView();
    }

    public DepartureConfirmFragmentHeaderView(Context context, AttributeSet paramAttributeSet) {
        super(context, paramAttributeSet);
        initView();
    }

    /**
     * Both constructors call this. Inflating with this view as root attaches the layout, so
     * findViewById can find the item among its children.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.departure_confirm_city_address_header, this);
        startPoiSearchItem = findViewById(R.id.poi_select_start);
    }

    public void bindParam(PoiSelectParam paramPoiSelectParam) {
        poiSelectParam = paramPoiSelectParam.copyParam();
        // Runs after the copy because setupListeners writes to and passes on poiSelectParam.
        setupListeners();
        // With a start point the address field is made uneditable, and a tap on it goes to
        // startOnlyListener only while addressEditable is false.
        if (paramPoiSelectParam.hasStartPoi()) {
            startPoiSearchItem.setAddressEditViewEnableEdit(false);

            startPoiSearchItem.getSearchAddressEditTextErasable().setOnClickListener(
                    new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (!startPoiSearchItem.addressEditable) {
                                        startOnlyListener.onStartOnlyClick();
                                    }
                                }
                            });

            startCity = AddressUtils.toCity(paramPoiSelectParam.startPoiAddressPair.rpcPoi.base_info);
            if (startCity == null) {
                startCity = paramPoiSelectParam.startPoiAddressPair.rpcCity;
            }
            startPoiSearchItem.setPoiSelectPointPairValue(paramPoiSelectParam.startPoiAddressPair);
        }
        // The clear listener is installed whether or not a start point exists, and it reports the
        // text being cleared, or "" when the field is empty.
        startPoiSearchItem.getSearchAddressEditTextErasable().setClearListener(new PoiSelectEditTextErasable.ClearListener() {
            @Override
            public void onClear() {
                final Editable editable = startPoiSearchItem.getSearchAddressEditTextErasable().getText();
                AddressTrack.trackClearClick(poiSelectParam, TextUtils.isEmpty(editable) ? "" : editable.toString());
            }
        });
        // startCity is a field, so a city set by an earlier bindParam is applied again when the
        // new parameters have no start point.
        if (startCity != null) {
            startPoiSearchItem.setRpcCity(startCity);
        }
    }

    public void setupListeners() {
        startPoiSearchItem.setAddressTextWatcher(addressTextWatcher, false);
        startPoiSearchItem.setCityTextWatcher(cityTextWatcher, true);
        // Fixes the address type at 1, so every onSearchAddress and onSearchCity call from this
        // header passes 1.
        poiSelectParam.addressType = 1;
        startPoiSearchItem.setSelectParam(poiSelectParam);

        if (poiSelectParam.showSelectCity && poiSelectParam.canSelectCity) {
            startPoiSearchItem.setChangeModeListener(changeModeListener);
        }

        startPoiSearchItem.getSearchAddressEditTextErasable().setOnFocusChangeListener(
                new OnFocusChangeListener() {

                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // On gaining focus with a city present, it syncs the target and shows the
                        // clear icon only for non-empty text. It then runs a search with the
                        // current text, turns the address watcher back on and reports the focus.
                        // requestSearchFocus runs even when the city is empty.
                        if (hasFocus) {
                            AddressUtils.log(TAG, "zrz2018----onFocusChange--mStartPoiSearchItem.getAddressType()=="
                                    + startPoiSearchItem.getAddressType() + "--mStartPoiSearchItem.isCityEmpty()=" + startPoiSearchItem.isCityEmpty());
                            boolean oldCityNull = cityEmpty;
                            cityEmpty = false;
                            // An empty city skips the sync and search, because there is no target
                            // address to read.
                            if (startPoiSearchItem != null && !startPoiSearchItem.isCityEmpty()) {
                                poiSelectParam.city_id = startPoiSearchItem.getSearchTargetAddress().city_id;
                                poiSelectParam.searchTargetAddress = startPoiSearchItem.getSearchTargetAddress();
                                final Editable text = startPoiSearchItem.getSearchAddressEditTextErasable().getText();
                                startPoiSearchItem.getSearchAddressEditTextErasable().setClearIconVisible(!TextUtils.isEmpty(text));
                                poiSelectListener.onSearchAddress(poiSelectParam.addressType,
                                        poiSelectParam, text == null ? "" : text.toString());
                                startPoiSearchItem.setSearchAddressTextWatcher(true);
                                poiSelectListener.onAddressEditFocused();
                            }
                            requestSearchFocus(true);
                        } else {
                            // On losing focus the watcher is turned off first, and then the clear
                            // icon is hidden and the text is emptied.
                            startPoiSearchItem.setSearchAddressTextWatcher(false);
                            startPoiSearchItem.getSearchAddressEditTextErasable().setClearIconVisible(false);
                            startPoiSearchItem.setAddressViewEditText("");
                        }
                    }
                });

        // The city field reports every focus change with its EditText before acting on gain or
        // loss.
        startPoiSearchItem.getSearchCityEditTextErasable().setOnFocusChangeListener(
                new OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        EditText cityEditText = startPoiSearchItem.getSearchCityEditTextErasable();
                        poiSelectListener.onCityEditFocusChanged(hasFocus, cityEditText);
                        if (hasFocus) {
                            startPoiSearchItem.setSearchAddressTextWatcher(true);
                            poiSelectListener.onCityEditFocused();
                        } else {
                            // Losing focus empties the typed city text and shows the city view
                            // again, so the selected city is displayed instead of the query.
                            cityEditText.setText("");
                            startPoiSearchItem.setSearchAddressTextWatcher(false);
                            startPoiSearchItem.showCityView();
                        }
                    }
                });
    }

    public void setPoiSelectHeaderViewListener(
            PoiSelectHeaderViewListener paramPoiSelectListener) {
        poiSelectListener = paramPoiSelectListener;
    }

    public void setOnStartOnlyHeaderViewListener(StartOnlyListener listener) {
        startOnlyListener = listener;
    }

    /**
     * Marks the city as empty and clears the item's current city. The flag is reset the next time
     * the address field gains focus.
     */
    public void refreshSearchItem() {
        cityEmpty = true;
        startPoiSearchItem.setCurrentCity(null);
    }

    /**
     * Delegates to updateCity, so a null city is passed to the item too.
     */
    public void setCitySelected(RpcCity currentCity) {
        AddressUtils.log(TAG, "zrz2018-setCitySelected()--currentCity!=null" + (currentCity != null));
        updateCity(currentCity);
    }

    public void updateCity(RpcCity startCity) {
        AddressUtils.log(TAG, "zrz2018--updateCity--befor");
        if (startPoiSearchItem != null) {
            // The city is set before showCityView, so the view shows the new value.
            startPoiSearchItem.setRpcCity(startCity);
            startPoiSearchItem.showCityView();
        }
    }

    /** Shows the item's city again (after a city was chosen) as its hint. */
    public void updateCityView() {
        startPoiSearchItem.updateCityHint();
    }

    public DepartureConfirmCityAndAddressItem getCurrentFocusCityAddressItem() {
        return startPoiSearchItem;
    }

    public void setOnDepartureConfirmTextChangeListener(OnSearchTextChangeListener onTextChangeListener) {
        searchTextChangeListener = onTextChangeListener;
    }

    public DepartureConfirmCityAndAddressItem getStartPoiSearchItem() {
        return startPoiSearchItem;
    }

    public void setMapDisplayMode(boolean isDisplay) {
        mapDisplayMode = isDisplay;
    }

    /**
     * Only the bottom padding is applied; the other three sides are zeroed.
     */
    public void setBottomPadding(int dip) {
        setPadding(0, 0, 0, dip);
        setMargins(1, 0, 0, 0, dip);
    }

    /**
     * Undoes setBottomPadding by zeroing all padding and passing 0 as the bottom margin.
     */
    public void resetPadding() {
        setPadding(0, 0, 0, 0);
        setMargins(1, 0, 0, 0, 0);
    }

    public void setMargins(int anchor, int l, int t, int r, int b) {
    }

    public void resetStartItem() {
        startPoiSearchItem.resetAddressText();
    }

    /**
     * One flag controls the city view's clickability, the address field's editing and clicking,
     * and the drop arrow, which is VISIBLE when true and GONE when false.
     */
    public void setAddressCityEditViewEnableEditAndClick(boolean ans) {
        startPoiSearchItem.getTextSeclectCityView().setClickable(ans);
        startPoiSearchItem.setAddressEditViewEnableEditAndClick(ans);
        startPoiSearchItem.setCityDropViewVisible(ans ? View.VISIBLE : View.GONE);
    }

    /**
     * Passing false does nothing. Passing true makes the address field focusable, both by key and
     * by touch, before asking for focus.
     */
    public void requestSearchFocus(boolean searchFocus) {
        if (searchFocus) {
            startPoiSearchItem.getSearchAddressEditTextErasable().setFocusable(true);
            startPoiSearchItem.getSearchAddressEditTextErasable().setFocusableInTouchMode(true);
            startPoiSearchItem.getSearchAddressEditTextErasable().requestFocus();
            // The keyboard request is posted 100 ms later, so it runs after the focus request
            // above.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager)
                            SystemHookUtil.getSystemService(getContext(),Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(startPoiSearchItem.getSearchAddressEditTextErasable(), 0);
                }
            }, 100);
        }
    }

    /**
     * Refreshes the city hint, then shows the given hint with the address text view disabled.
     */
    public void setPickAirportHeader(String commonPickHint) {
        startPoiSearchItem.updateCityHint();
        startPoiSearchItem.setAddressTextViewDisable(commonPickHint);
    }

    /**
     * Converts the dp value to pixels before setting it, and assumes the item's layout params are
     * LinearLayout.LayoutParams.
     */
    private void setSearchItemRightMargin(int dip) {
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) startPoiSearchItem.getLayoutParams();
        linearLayoutParams.rightMargin = AddressUtils.dp2px(getContext(), dip);
        startPoiSearchItem.setLayoutParams(linearLayoutParams);
    }

    /**
     * Called when the address field is tapped while a start point has locked it.
     */
    public interface StartOnlyListener {
        void onStartOnlyClick();
    }


    /**
     * Receives non-empty address text only, and only when the parameters carry a
     * searchTextCallback.
     */
    public interface OnSearchTextChangeListener {
        void onSearchTextChanged(String searchText);
    }
}
