/*
 * A search-bar row for picking a departure point: an icon, a city label with a drop arrow, a
 * hidden city input, a divider and an address input, all inflated into this RelativeLayout. It
 * keeps the chosen POI, its source type, the address type and the city in one PoiSelectPointPair,
 * plus the current city in a separate field. Outside callers push a POI or city through the
 * setters, which update both that model and the shown text. Tapping the city label swaps it for
 * the city input and notifies the OnChangeModeListener. Text watchers are handed in and later
 * attached or detached through the toggle methods.
 */
package com.sdk.address.widget;

import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.address.R;
import com.sdk.address.util.AddressUtils;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.PoiSelectPointPair;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.city.RpcCity;

/**
 * 选择出发地的时候需要使用的自定义Item。
 */
public class DepartureConfirmCityAndAddressItem extends RelativeLayout {

    /**
     * Log tag passed to AddressUtils.log.
     */
    private static final String TAG = "PoiSearchCityAddresItem";

    //要选择的地址类型，起点還是终点
    private int addressType = 0;

    //默认城市
    private RpcCity currentCity = null;

    //供传递要查找的城市和地址
    private RpcPoiBaseInfo searchTargetAddress = new RpcPoiBaseInfo();
    /**
     * view
     */
    private ImageView imageView = null;//左边的图标

    private TextView selectCityTextView = null;//显示城市的view

    private ImageView cityDropView = null;//指示城市列表按钮

    private EditText searchCityEditText = null; //城市输入框

    private View dividerLine = null;//分割线

    /**
     * Its text is set from pointPair.rpcPoi by setRpcPoi and resetAddressText, but typing into it
     * never writes back to pointPair.
     */
    private PoiSelectEditTextErasable searchAddressEditText = null;//输入地址输入框

    /**
     * Within this class only onCityClicked is fired, from startCitySearch.
     */
    private OnChangeModeListener changeModeListener = null;

    /**
     * Stays null after the two constructors that don't take it, until setSelectParam runs;
     * setRpcPoi checks for null before reading it.
     */
    private PoiSelectParam selectParam = null;

    // 地址是否可编辑
    public boolean addressEditable = true;
    /**
     * Kept so that setSearchAddressTextWatcher can detach and re-attach the same instance.
     */
    private TextWatcher addressTextWatcher = null;

    private TextWatcher cityTextWatcher = null;

    // 选择数据集合
    private PoiSelectPointPair pointPair = null;

    //是否显示城市
    private boolean showSelectCity = true;
    // 是否可以切换城市
    private boolean canSelectCity = true;

    private PoiAddressItemBgView bgView = null;

    /**
     * Its background must be a LayerDrawable, or the cast in initViews throws ClassCastException.
     */
    private View addressLinerLayout = null;

    /**
     * Field initializers run after super(context) returns, so getResources() is usable here.
     */
    private int defaultBgColor = getResources().getColor(R.color.poi_address_item_default_bg);
    private int focusBgColor = getResources().getColor(R.color.poi_address_item_focus_bg);

    /**
     * construct
     */
    public DepartureConfirmCityAndAddressItem(Context context) {
        super(context);
        pointPair = new PoiSelectPointPair();
        initViews();
    }

    /**
     * Used when the row is built in code: it sets the address type and city flags from the
     * parameter, which must not be null.
     */
    public DepartureConfirmCityAndAddressItem(Context context, int type, PoiSelectParam poiSelectParam) {
        super(context);

        addressType = type;
        this.selectParam = poiSelectParam;
        this.showSelectCity = poiSelectParam.showSelectCity;
        this.canSelectCity = poiSelectParam.canSelectCity;
        pointPair = new PoiSelectPointPair();
        pointPair.addressType = type;

        // Fixed row height of 36dp. With the 4dp top and bottom margins the row takes 44dp inside
        // its parent.
        int condensedItemHeight = AddressUtils.dp2px(getContext(), 36);

        // 设置view的间距
        int margin = AddressUtils.dp2px(getContext(), 4);
        // These are LinearLayout params, so the height and margins only apply when the parent is a
        // LinearLayout.
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, condensedItemHeight);
        layoutParams.setMargins(0, margin, 0, margin);

        this.setLayoutParams(layoutParams);
        // Lets child views draw past this row's bounds instead of being cut at its edges.
        this.setClipChildren(false);
        initViews();
    }

    /**
     * XML constructor: addressType stays 0, selectParam stays null and both city flags stay true
     * until setSelectParam is called.
     */
    public DepartureConfirmCityAndAddressItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        pointPair = new PoiSelectPointPair();
        initViews();
    }

    private void initViews() {

        // Inflates with this view as root and attaches the layout, so the findViewById calls below
        // resolve against the inflated children.
        LayoutInflater.from(getContext()).inflate(
                R.layout.departure_search_city_and_address_item, this);

        addressLinerLayout = findViewById(R.id.departure_city_address_liner_layout);
        imageView = findViewById(R.id.search_address_item_image_view);
        selectCityTextView = findViewById(R.id.poi_select_text_select_city);
        // cityClickListener is a field initializer, so it is already set when the constructor body
        // reaches this call.
        selectCityTextView.setOnClickListener(cityClickListener);
        cityDropView = findViewById(R.id.way_point_city_drop_view);
        dividerLine = findViewById(R.id.view_divider_line);
        searchCityEditText = findViewById(R.id.poi_select_edit_search_city);

        searchAddressEditText = findViewById(R.id.poi_select_edit_search_address);

        // Always applies the start icon and the departure hint, whatever addressType is.
        initHint();

        LayerDrawable layerDrawable = (LayerDrawable) addressLinerLayout.getBackground();
        // Zeroes the insets of the first layer so it fills the whole background.
        layerDrawable.setLayerInset(0,0,0,0,0);
    }

    private void initHint() {
        imageView.setImageResource(R.drawable.poi_one_address_start_tag);
        searchAddressEditText.setHint(getResources().getText(R.string.base_one_address_from));
    }

    /** The address text was set from outside (voice): the cursor goes to its end. */
    public void notifyChanged() {
        searchAddressEditText.setSelection(searchAddressEditText.getText().length());
    }

    /** Empties the address chosen and typed. */
    public void clearAddress() {
        // Only the POI is dropped; city and source type stay. setAddressViewEditText("") also
        // fires any attached address watchers.
        pointPair.rpcPoi = null;
        setAddressViewEditText("");
    }

    public void requestAddressFocus() {
        searchAddressEditText.requestFocus();
    }

    /**
     * Hides the label and arrow, then shows and focuses the city input before telling the
     * listener. It checks neither canSelectCity nor showSelectCity; the click listener is what
     * guards canSelectCity.
     */
    public void startCitySearch() {
        if (selectCityTextView != null) {
            selectCityTextView.setVisibility(View.GONE);
        }

        if (cityDropView != null) {
            cityDropView.setVisibility(View.GONE);
        }

        if (searchCityEditText != null) {
            searchCityEditText.setVisibility(View.VISIBLE);
            searchCityEditText.requestFocus();
        }
        if (changeModeListener != null) {
            changeModeListener.onCityClicked();
        }
    }

    /**
     * The city input is not touched here, only the label, arrow and divider.
     */
    public void setCityViewVisible(boolean isVisible) {
        selectCityTextView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        cityDropView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        dividerLine.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public RpcPoi getRpcPoi() {
        return pointPair.rpcPoi;
    }

    /**
     * Copies the POI and source type but not the city or address type; poi must not be null.
     */
    public void setPoiSelectPointPairValue(PoiSelectPointPair poi) {
        pointPair.rpcPoi = poi.rpcPoi;
        pointPair.sourceType = poi.sourceType;
        setRpcPoi(poi.rpcPoi);
    }

    /**
     * Updates only the address text and hint, not pointPair; callers store the POI themselves.
     */
    private void setRpcPoi(RpcPoi rpcPoi) {
        AddressUtils.log(TAG, "setRpcPoi");
        // 更新显示文字
        if (rpcPoi != null && rpcPoi.base_info != null) {
            setAddressViewEditText(rpcPoi.base_info.displayname);
            // Puts the cursor after the last character of the display name.
            searchAddressEditText.setSelection(searchAddressEditText.getText().length());
        } else {
            setAddressViewEditText("");
            // With no POI, a non-empty searchHint replaces the hint; otherwise the current hint is
            // left as it is.
            if (selectParam != null && !TextUtils.isEmpty(selectParam.searchHint)) {
                setAddressViewEditTextHint(selectParam.searchHint);
            }
        }

    }

    /**
     * 设置Poi的同时，设置其来源类型
     * @param rpcPoi
     * @param sourceType 来源类型
     */
    public void setRpcPoiAndSourceType(RpcPoi rpcPoi, int sourceType) {
        // The text is set before pointPair is updated, so an address watcher running during
        // setText still sees the previous POI through getRpcPoi.
        setRpcPoi(rpcPoi);
        pointPair.rpcPoi = rpcPoi;
        pointPair.sourceType = sourceType;
    }

    /**
     * 根据逆地址更新RpcPoi，城市变化时同时更新城市
     * @param rpcPoi
     */
    public void updateRpcPoiAndCity(RpcPoi rpcPoi, int sourceType) {
        AddressUtils.log(TAG, "updateReverseRpcPoi");
        // The city comes from the POI's base info. setCurrentCity is used rather than setRpcCity
        // because setRpcCity would clear the address just stored when the city differs.
        setRpcPoiAndSourceType(rpcPoi, sourceType);
        // 判断是否切换了城市
        if (rpcPoi != null && rpcPoi.base_info != null) {
            RpcCity city = AddressUtils.toCity(rpcPoi.base_info);
            boolean isCityChanged = !AddressUtils.isSameCity(city, currentCity);
            AddressUtils.log(TAG, "updateCityOnly--isCityChanged==" + isCityChanged);
            if (isCityChanged) {
                setCurrentCity(city);
            }
        }

    }

    /**
     * With autoSet false the watcher is only stored; setSearchAddressTextWatcher(true) attaches it
     * later.
     */
    public void setAddressTextWatcher(TextWatcher textWatcher, boolean autoSet) {
        addressTextWatcher = textWatcher;
        if (autoSet) {
            searchAddressEditText.addTextChangedListener(textWatcher);
        }
    }

    public void setSearchAddressTextWatcher(boolean isEnable) {
        if (isEnable) {
            // Removing first keeps the watcher from being registered twice, which would make every
            // callback fire twice.
            searchAddressEditText.removeTextChangedListener(addressTextWatcher);
            searchAddressEditText.addTextChangedListener(addressTextWatcher);
        } else {
            searchAddressEditText.removeTextChangedListener(addressTextWatcher);
        }
    }

    public void setCityTextWatcher(TextWatcher textWatcher, boolean autoSet) {
        cityTextWatcher = textWatcher;
        if (autoSet) {
            searchCityEditText.addTextChangedListener(textWatcher);
        }
    }

    public void setSearchCityTextWatcher(boolean isEnable) {
        if (isEnable) {
            // Same remove-then-add order as the address watcher, to avoid a double registration.
            searchCityEditText.removeTextChangedListener(cityTextWatcher);
            searchCityEditText.addTextChangedListener(cityTextWatcher);
        } else {
            searchCityEditText.removeTextChangedListener(cityTextWatcher);
        }
    }

    public void setAddressViewEditText(String text) {
        // Only changes the text, not pointPair, and it fires any attached watchers.
        searchAddressEditText.setText(text);
    }

    public void setAddressViewEditTextHint(String text) {
        searchAddressEditText.setHint(text);
    }

    public void selectAllAddressText() {
        Selection.selectAll(searchAddressEditText.getText());
    }

    /**
     * Clears the text and shows the given hint, or the default destination-address string when it
     * is empty. Enabled and focus state are left to setAddressEditViewEnableEdit.
     */
    public void setAddressTextViewDisable(String text) {
        searchAddressEditText.setText(null);
        searchAddressEditText.setHint((TextUtils.isEmpty(text)) ?
                getResources().getString(R.string.poi_one_address_select_destination_location_address) : text);
    }


    /**
     * Example: with current cityId 1, a new city with cityId 1 only relabels and keeps the POI;
     * cityId 2 clears the POI and the address text. A null city nulls the stored city without
     * changing the label or the address.
     */
    public void setRpcCity(RpcCity city) {
        if (city != null) {
            // 城市变化时清空已选地址
            if (currentCity == null || currentCity.cityId != city.cityId) {
                currentCity = city;
                pointPair.rpcPoi = null;
                searchAddressEditText.setText("");
            }
            currentCity = city;
            setCityText(city.name);
        }
        currentCity = city;
        pointPair.rpcCity = city;
    }

    /**
     * Unlike setRpcCity this never clears the address. A null city shows the default city name as
     * text.
     */
    public void setCurrentCity(RpcCity city) {
        if (city != null) {
            setCityText(city.name);
        } else {
            setCityText(getResources().getString(R.string.poi_one_address_select_city_default_name));
        }
        currentCity = city;
        pointPair.rpcCity = city;
    }

    /**
     * 外部进行操作，单独更新cityHint
     */
    public void updateCityHint() {
        // The text is cleared so that the hint shows: the trimmed current city name, or the
        // default name when there is no city.
        selectCityTextView.setText(null);
        selectCityTextView.setHint((currentCity != null) ?
                AddressUtils.trimCityName(getContext(), currentCity.name) :
                getResources().getString(R.string.poi_one_address_select_city_default_name));
    }

    public EditText getSearchCityEditTextErasable() {
        return searchCityEditText;
    }

    /**
     * 将地址栏的地址重置成正确保存的poi
     * 如果poi为null，则重置为“”
     */
    public void resetAddressText() {
        // Discards whatever the user typed and restores the stored POI's display name, or an empty
        // string when there is no POI.
        if (this.getRpcPoi() == null || this.getRpcPoi().base_info == null) {
            this.searchAddressEditText.setText("");
        } else {
            this.searchAddressEditText.setText(this.getRpcPoi().base_info.displayname);
        }
    }

    public PoiSelectEditTextErasable getSearchAddressEditTextErasable() {
        return searchAddressEditText;
    }

    public TextView getTextSeclectCityView(){
        return selectCityTextView;
    }

    /**
     * 状态改变监听器
     */
    public interface OnChangeModeListener {
        void onCityClicked();

        void onAddressFocused();
    }

    /**
     * Ignores taps when canSelectCity is false.
     */
    private OnClickListener cityClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!canSelectCity) {
                return;
            }
            startCitySearch();
        }
    };

    /**
     * 设置状态改变监听器
     *
     * @param listener
     */
    public void setChangeModeListener(OnChangeModeListener listener) {
        changeModeListener = listener;
    }

    /**
     * 进行城市名格式化
     *
     * @param city
     */
    private void setCityText(String city) {
        selectCityTextView.setText(AddressUtils.trimCityName(getContext(), city));
    }

    /**
     * Does nothing when showSelectCity is false; the divider is not touched.
     */
    public void showCityView() {
        if (showSelectCity) {
            selectCityTextView.setVisibility(View.VISIBLE);
            cityDropView.setVisibility(View.VISIBLE);
            searchCityEditText.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike startCitySearch, this leaves the arrow as it is, requests no focus and notifies no
     * listener.
     */
    public void showCityEditText() {
        if (showSelectCity) {
            selectCityTextView.setVisibility(View.GONE);
            searchCityEditText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏城市view、城市输入框和分割线
     */
    public void hideCityAndAddress() {
        // Despite the name, the address input and the drop arrow are left as they are.
        selectCityTextView.setVisibility(View.GONE);
        searchCityEditText.setVisibility(View.GONE);
        dividerLine.setVisibility(View.GONE);
    }

    /**
     * True only when there is no city object; a city with an empty name still counts as set.
     */
    public boolean isCityEmpty() {
        return !(currentCity != null);
    }

    /**
     * 得到开始搜索的地址
     */
    public RpcPoiBaseInfo getSearchTargetAddress() {
        // Prefers the chosen POI's base info when it is valid, and otherwise builds one from the
        // current city. The POI branch returns the POI's own base_info object, so changing the
        // result changes the POI.
        if (this.getRpcPoi() != null && this.getRpcPoi().hasValidBaseInfo()) {
            this.searchTargetAddress = this.getRpcPoi().base_info;
        } else {
            this.searchTargetAddress = AddressUtils.toPoiBaseInfo(
                    currentCity, getContext());
        }
        return this.searchTargetAddress;
    }

    /**
     * 设置地址是否可编辑
     *
     * @param addressEditable
     */
    public void setAddressEditViewEnableEdit(boolean addressEditable) {
        // Turning focus off stops typing, but the view still takes clicks;
        // setAddressEditViewEnableEditAndClick also disables it.
        this.addressEditable = addressEditable;
        searchAddressEditText.setCursorVisible(addressEditable);
        searchAddressEditText.setFocusable(addressEditable);
        searchAddressEditText.setFocusableInTouchMode(addressEditable);
    }

    /**
     * 设置地址是否可编辑并且可用
     * @param enabledEdit
     */
    public void setAddressEditViewEnableEditAndClick(boolean enabledEdit){
        this.setAddressEditViewEnableEdit(enabledEdit);
        searchAddressEditText.setEnabled(enabledEdit);
    }

    /**
     * 设置dropview是否显示
     *
     * @param visibility
     */
    public void setCityDropViewVisible(int visibility) {
        cityDropView.setVisibility(visibility);
    }

    public RpcCity getCurrentRpcCity() {
        return currentCity;
    }

    public View getDividerLine() {
        return dividerLine;
    }

    public int getAddressType() {
        return this.addressType;
    }

    /**
     * 供外部调用，判断是否还没有选择地址
     */
    public boolean isPointPairEmpty() {
        // Delegates to PoiSelectPointPair.isValid; a null pair also counts as empty.
        if (pointPair == null || !pointPair.isValid()) {
            return true;
        }
        return false;
    }

    // 需要城市 和 地址都不为空
    public boolean hasCityAndAddress() {
        // True only when both a city is set and the pair is valid.
        return (isCityEmpty() || isPointPairEmpty()) ? false : true;
    }

    /**
     * Returns the live pair, not a copy, so a caller's changes affect this row.
     */
    public PoiSelectPointPair getPoiSelectPointPairValue() {
        pointPair.rpcPoi = getRpcPoi();
        return pointPair;
    }

    /**
     * The parameter must not be null. When showSelectCity is false the city views are hidden, but
     * they are not shown again here when it is true.
     */
    public void setSelectParam(PoiSelectParam selectParam) {
        this.selectParam = selectParam;
        showSelectCity = selectParam.showSelectCity;
        canSelectCity = selectParam.canSelectCity;
        if (!showSelectCity) {
            hideCityAndAddress();
        }
        int type = selectParam.addressType;
        addressType = type;
        pointPair.addressType = type;

        // Reapplies the default hint, replacing any searchHint set before.
        initHint();
    }

    public PoiAddressItemBgView getBgView() {
        return bgView;
    }

    public View getAddressLinerLayout() {
        return addressLinerLayout;
    }

    public ImageView getImageView() {
        return imageView;
    }
}
