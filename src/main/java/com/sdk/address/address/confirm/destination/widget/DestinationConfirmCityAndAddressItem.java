/*
 * A compound view that pairs a city picker with an address input for confirming a destination. It
 * keeps one PoiSelectPointPair holding the chosen POI, its source type and the current city, and
 * every setter writes both that pair and the matching widgets. A reverse-geocoded POI fills the
 * address box and, when its city differs, refreshes the city label without dropping the POI.
 * Explicitly choosing a different city through setRpcCity clears the stored POI and the address
 * text. applySelectParam decides whether the city widgets may be shown at all.
 */
package com.sdk.address.address.confirm.destination.widget;

import android.content.Context;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.address.R;
import com.sdk.address.util.AddressUtils;
import com.sdk.address.widget.PoiSelectEditTextErasable;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.PoiSelectPointPair;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.city.RpcCity;

public class DestinationConfirmCityAndAddressItem extends RelativeLayout {

    private static final String LOG_TAG = "PoiSearchCityAddresItem";
    public boolean addressEditable = true;
    /**
     * Compared by cityId in setRpcCity and by AddressUtils.isSameCity in updateReverseRpcPoi; null
     * means no city has been chosen yet.
     */
    private RpcCity currentCity = null;
    /**
     * Cache returned by getSearchTargetAddress, rebuilt on every call.
     */
    private RpcPoiBaseInfo searchTargetAddress = new RpcPoiBaseInfo();
    private ImageView searchAddressIcon = null;
    private TextView selectCityView = null;
    private ImageView cityDropView = null;
    private EditText searchCityEditText = null;
    private View dividerLine = null;
    private PoiSelectEditTextErasable searchAddressEditText = null;
    private ChangeModeListener changeModeListener = null;
    private PoiSelectParam selectParam = null;
    private TextWatcher addressTextWatcher = null;
    private TextWatcher cityTextWatcher = null;
    /**
     * Owned by this view: callers' pairs are copied field by field into it, but
     * getPoiSelectPointPairValue hands this same instance out.
     */
    private PoiSelectPointPair pointPair = new PoiSelectPointPair();
    /**
     * Gates showCityView and showCityEditView; set only from applySelectParam.
     */
    private boolean showSelectCity = true;
    private boolean canSelectCity = true;
    /**
     * Tapping the city label switches the row into city-typing mode.
     */
    private OnClickListener cityClickListener = new OnClickListener() {
        @Override
        public void onClick(View arg0) {
            onCitySelectClick();
        }
    };

    public DestinationConfirmCityAndAddressItem(Context context) {
        super(context);
        initViews();
    }

    public DestinationConfirmCityAndAddressItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    /**
     * Runs in both constructors; every later method dereferences these views, so the layout must
     * contain all these ids.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.destination_search_city_and_address_item,
                this);

        searchAddressIcon = findViewById(R.id.search_address_item_image_view);
        selectCityView = findViewById(R.id.poi_select_text_select_city);
        selectCityView.setOnClickListener(cityClickListener);
        cityDropView = findViewById(R.id.way_point_city_drop_view);
        dividerLine = findViewById(R.id.view_divider_line);
        searchCityEditText = findViewById(R.id.poi_select_edit_search_city);
        searchAddressEditText = findViewById(R.id.poi_select_edit_search_address);
    }

    /**
     * 给地址搜索框请求焦点。
     */
    public void requestAddressFocus() {
        searchAddressEditText.requestFocus();
    }


    public void clearAddressFocus() {
        searchAddressEditText.clearFocus();
    }

    /** After the text was set from outside (voice): the cursor at its end, the clear icon for any text. */
    public void refreshAddressState() {
        searchAddressEditText.setSelection(searchAddressEditText.getText().length());
        searchAddressEditText.setClearIconVisible(!TextUtils.isEmpty(searchAddressEditText.getText()));
    }

    /**
     * 选择城市 输入框点击事件
     */
    public void onCitySelectClick() {
        // Hides the label and arrow and shows the city input in their place, then tells the
        // listener so the host can switch to city search.
        if (selectCityView != null) {
            selectCityView.setVisibility(View.GONE);
        }

        if (cityDropView != null) {
            cityDropView.setVisibility(View.GONE);
        }

        if (searchCityEditText != null) {
            searchCityEditText.setVisibility(View.VISIBLE);
            searchCityEditText.requestFocus();
        }

        if (changeModeListener != null) {
            changeModeListener.onCitySelected();
        }
    }

    /**
     * 设置城市所有view的显示隐藏
     *
     * @param visible true，显示；false，隐藏。
     */
    public void setCityViewVisible(boolean visible) {

        // The city input is left as it is; only the label, arrow and divider follow the flag.
        selectCityView.setVisibility(visible ? VISIBLE : GONE);
        cityDropView.setVisibility(visible ? VISIBLE : GONE);
        dividerLine.setVisibility(visible ? VISIBLE : GONE);
    }

    public RpcPoi getRpcPoi() {
        return pointPair.rpcPoi;
    }

    /**
     * Copies the POI and source type into the own pair, then shows the POI's display name with the
     * cursor at its end.
     */
    public void setPoiSelectPointPairValue(PoiSelectPointPair pair) {
        this.pointPair.rpcPoi = pair.rpcPoi;
        this.pointPair.sourceType = pair.sourceType;
        setRpcPoi(pair.rpcPoi);
    }

    /**
     * 设置存储的点对，并用给定文本填充地址输入框
     */
    public void updatePointPairAndAddress(PoiSelectPointPair pair, String address) {
        this.pointPair.rpcPoi = pair.rpcPoi;
        this.pointPair.sourceType = pair.sourceType;
        // For a non-empty address, setting the selection to address.length() puts the cursor right
        // after the new text; null or empty clears the box.
        if (!TextUtils.isEmpty(address)) {
            setAddressViewEditText(address);
            searchAddressEditText.setSelection(address.length());
        } else {
            setAddressViewEditText("");
        }
    }

    /**
     * Only updates the address box; the stored pair is changed by the callers. A POI without
     * base_info shows an empty box.
     */
    private void setRpcPoi(RpcPoi rpcPoi) {
        AddressUtils.log(LOG_TAG, "setRpcPoi");

        if (rpcPoi != null && rpcPoi.base_info != null) {
            setAddressViewEditText(rpcPoi.base_info.displayname);
            searchAddressEditText.setSelection(searchAddressEditText.getText().length());
        } else {
            setAddressViewEditText("");
        }
    }


    /**
     * 设置 存储的 rpcPoi
     *
     * @param rpcPoi
     * @param sourceType
     */
    public void setRpcPoiWithSource(RpcPoi rpcPoi, int sourceType) {
        // The text is set before the pair is updated, so an attached address TextWatcher fires
        // while the pair still holds the previous POI.
        setRpcPoi(rpcPoi);
        this.pointPair.rpcPoi = rpcPoi;
        this.pointPair.sourceType = sourceType;
    }

    public void updateReverseRpcPoi(RpcPoi rpcPoi, int sourceType) {
        AddressUtils.log(LOG_TAG, "updateReverseRpcPoi");

        setRpcPoiWithSource(rpcPoi, sourceType);

        // With no base info there is no city to derive, so the current city stays.
        if (rpcPoi == null || rpcPoi.base_info == null) {
            return;
        }

        RpcCity rpcCity = AddressUtils.toCity(rpcPoi.base_info);

        boolean isCityChanged = !AddressUtils.isSameCity(rpcCity, currentCity);

        AddressUtils.log(LOG_TAG, "updateCityOnly--isCityChanged==" + isCityChanged);
        // updateCity is used rather than setRpcCity because setRpcCity would null the POI just
        // stored whenever the city id differs.
        if (isCityChanged) {
            updateCity(rpcCity);
        }
    }


    /**
     * 设置地址编辑框的textwatcher;
     *
     * @param addressTextWatcher 地址编辑框的textwatcher;
     * @param isSearch           是否立即添加到地址编辑框
     */
    public void setAddressTextWatcher(TextWatcher addressTextWatcher,
                                      boolean isSearch) {
        // With isSearch false the watcher is only remembered, to be attached later through
        // setSearchAddressTextWatcher(true).
        this.addressTextWatcher = addressTextWatcher;
        if (isSearch) {
            searchAddressEditText.addTextChangedListener(addressTextWatcher);
        }
    }

    public void setSearchAddressTextWatcher(boolean isAdd) {
        if (isAdd) {
            // Removing before adding keeps the watcher registered at most once, however often this
            // is called with true.
            searchAddressEditText.removeTextChangedListener(addressTextWatcher);
            searchAddressEditText.addTextChangedListener(addressTextWatcher);
        } else {
            searchAddressEditText.removeTextChangedListener(addressTextWatcher);
        }
    }

    public void setCityTextWatcher(TextWatcher cityTextWatcher, boolean isSearch) {
        this.cityTextWatcher = cityTextWatcher;
        if (isSearch) {
            searchCityEditText.addTextChangedListener(cityTextWatcher);
        }
    }


    /**
     * 设置地址输入框默认值
     *
     * @param address
     */
    public void setAddressViewEditText(String address) {
        searchAddressEditText.setText(address);
    }

    /**
     * 选中地址输入框所有内容
     */
    public void selectAllAddress() {
        // Acts on the Editable, so the highlight takes effect on the text already in the box.
        Selection.selectAll(searchAddressEditText.getText());
    }

    /**
     * 设置当前的城市
     */
    public void setRpcCity(RpcCity rpcCity) {
        if (rpcCity != null) {
            // Example: current cityId 1 and new cityId 2 clears the POI and the address box; a new
            // object with cityId 1 keeps both but still replaces currentCity and refreshes the
            // label.
            if (currentCity == null || currentCity.cityId != rpcCity.cityId) {
                currentCity = rpcCity;
                //城市变化了时，需要清空field里的RpcPoi
                this.pointPair.rpcPoi = null;
                //城市变化了时，需要清空地址框里的值
                searchAddressEditText.setText("");
            }
            currentCity = rpcCity;
            setCityText(rpcCity.name);
        }
        // Reached for null too: a null city resets currentCity and the pair's city but leaves the
        // label text unchanged.
        currentCity = rpcCity;
        this.pointPair.rpcCity = currentCity;
    }

    /**
     * Unlike setRpcCity, this only relabels and stores the city; the stored POI and address text
     * are kept. Null shows the default "select city" string.
     */
    public void updateCity(RpcCity myCity) {
        if (myCity != null) {
            setCityText(myCity.name);
        } else {
            setCityText(getResources()
                    .getString(R.string.poi_one_address_select_city_default_name));
        }
        currentCity = myCity;
        this.pointPair.rpcCity = currentCity;
    }

    /**
     * 获取搜索城市的输入框
     */
    public EditText getSearchCityEditTextErasable() {
        return searchCityEditText;
    }


    /**
     * Reloads the box from the stored POI without moving the cursor.
     */
    public void refreshAddressText() {
        if (getRpcPoi() != null && getRpcPoi().base_info != null) {
            searchAddressEditText.setText(getRpcPoi().base_info.displayname);
        } else {
            searchAddressEditText.setText("");
        }
    }


    public PoiSelectEditTextErasable getSearchAddressEditTextErasable() {
        return searchAddressEditText;
    }

    public TextView getTextSeclectCityView() {
        return selectCityView;
    }

    public void setChangeModeListener(ChangeModeListener listener) {
        changeModeListener = listener;
    }

    /**
     * The label shows the name as shortened by AddressUtils.trimCityName, while currentCity keeps
     * the full name.
     */
    private void setCityText(String name) {
        selectCityView.setText(AddressUtils.trimCityName(getContext(), name));
    }

    public void showCityView() {
        // Does nothing when the select parameters hide the city row.
        if (showSelectCity) {
            selectCityView.setVisibility(View.VISIBLE);
            cityDropView.setVisibility(View.VISIBLE);
            searchCityEditText.setVisibility(View.GONE);
        }
    }

    public void showCityEditView() {
        // The drop arrow's visibility is not changed here.
        if (showSelectCity) {
            selectCityView.setVisibility(View.GONE);
            searchCityEditText.setVisibility(View.VISIBLE);
        }
    }

    public void hideCityViews() {
        selectCityView.setVisibility(View.GONE);
        searchCityEditText.setVisibility(View.GONE);
        dividerLine.setVisibility(View.GONE);
    }

    public boolean isCurrentCityNull() {
        return currentCity == null;
    }

    public RpcPoiBaseInfo getSearchTargetAddress() {
        // Prefers the stored POI's base info when valid; otherwise builds base info from the
        // current city, so a city-only state still yields a search target.
        if (getRpcPoi() != null && getRpcPoi().isBaseInfoValid()) {
            searchTargetAddress = getRpcPoi().base_info;
        } else {
            searchTargetAddress = AddressUtils.toPoiBaseInfo(currentCity, getContext());
        }
        return searchTargetAddress;
    }

    public void setAddressEditViewEnableEdit(boolean enable) {
        // Dropping focusability keeps the box from taking focus or showing a cursor; the public
        // addressEditable flag mirrors the last value.
        addressEditable = enable;
        searchAddressEditText.setCursorVisible(enable);
        searchAddressEditText.setFocusable(enable);
        searchAddressEditText.setFocusableInTouchMode(enable);
    }

    public void setAddressEditViewEnableEditAndClick(boolean enable) {
        setAddressEditViewEnableEdit(enable);
        // Also disables the view itself, so it no longer responds to clicks as well as typing.
        searchAddressEditText.setEnabled(enable);
    }

    public void setCityDropViewVisible(int visible) {
        cityDropView.setVisibility(visible);
    }

    public RpcCity getCurrentRpcCity() {
        return currentCity;
    }

    public boolean isPointPairEmpty() {
        // Delegates to PoiSelectPointPair.isValid on the pair this view owns.
        return this.pointPair == null || !this.pointPair.isValid();
    }

    public PoiSelectPointPair getPoiSelectPointPairValue() {
        // Returns the live pair, so changes made by the caller alter this view's state.
        this.pointPair.rpcPoi = getRpcPoi();
        return this.pointPair;
    }

    /**
     * 应用搜索的参数设置
     *
     * @param selectParam
     */
    public void applySelectParam(PoiSelectParam selectParam) {
        // selectParam must not be null. The flags are read once here; a later change to the param
        // object is not picked up.
        this.selectParam = selectParam;
        showSelectCity = this.selectParam.showSelectCity;
        canSelectCity = this.selectParam.canSelectCity;
        if (!showSelectCity) {
            this.hideCityViews();
        }
    }

    /**
     * Callback through which the row reports mode changes to its host; onCitySelected fires when
     * the city label is tapped.
     */
    public interface ChangeModeListener {
        public void onAddressSearchRequested();

        public void onCitySelected();
    }

}
