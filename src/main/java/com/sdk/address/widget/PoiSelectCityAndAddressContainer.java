/*
 * Builds a 40dp row holding a type icon, a city label with a drop arrow, a hidden city search
 * field and an address search field, and reports edits of both fields to one CityAddressListener.
 * The constructor seeds the row from the select param: a city taken from the first available
 * address, and an optional query. Callers then drive the row through setRpcPoi and setRpcCity,
 * which write text while holding back one address callback, and through the show methods that swap
 * the city label for the city field. rpcPoi and rpcCity hold the current choice, and
 * getSearchTargetAddress turns them into one base info.
 */
package com.sdk.address.widget;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.didi.sdk.util.ToastHelper;
import com.didi.sdk.util.PoiIdValidator;
import com.peltelin.driver.util.SystemHookUtil;
import com.sdk.address.R;
import com.sdk.address.util.AddressUtils;
import com.sdk.address.util.SelectParamUtils;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.PoiLogger;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.city.RpcCity;

import java.lang.reflect.Field;

public class PoiSelectCityAndAddressContainer extends RelativeLayout {

    private static final String TAG = "PoiSelectCity-AddressContainer";
    private ImageView startTagImage = null;
    private TextView selectCityTextView = null;
    private ImageView cityDropImage = null;

    private EditText searchCityEditText = null;
    private View dividerLine = null;
    public RpcCity rpcCity;
    public RpcPoi rpcPoi;

    private PoiSelectEditTextErasable searchAddressEditText = null;
    private CityAddressListener listener;
    private boolean cityTextCallbackEnabled = true;
    /**
     * One-shot gate. setAddressText stores its postCallback here, and the address watcher resets
     * it to true after the next address edit, so false mutes exactly one setText.
     */
    private boolean addressTextCallbackEnabled = true;
    private PoiSelectParam selectParam;
    /**
     * 是否显示城市选择
     */
    private boolean showCitySelect = true;
    /**
     * Stored even while the city select is hidden; setShowSelectCityViews reads it to decide
     * whether the drop arrow may show.
     */
    private boolean citySelectEnabled = true;
    /**
     * Overwritten by each getSearchTargetAddress call.
     */
    private RpcPoiBaseInfo targetAddress = new RpcPoiBaseInfo(); //目标搜索地址

    /**
     * 处理PoiSelectParam中的地址, 优先级： 1. searchTargetAddress, 2. end address if address type is end   3. start address
     *
     * @return 初始化定位目标地址，解析不成功，返回null
     */
    private RpcPoiBaseInfo getInitAddress() {
        if (selectParam.searchTargetAddress != null) {
            return selectParam.searchTargetAddress;
        }
        // check end address
        if (selectParam.addressType == 2
                && selectParam.hasEndPoi()) {
            // Reached only for address type 2 with an end POI present; hasEndPoi is checked before
            // the pair is dereferenced.
            return selectParam.endPoiAddressPair.rpcPoi.base_info;
        }
        // check start address
        if (selectParam.hasStartPoi()) {
            return selectParam.startPoiAddressPair.rpcPoi.base_info;
        }
        return null;
    }


    public PoiSelectCityAndAddressContainer(Context context, PoiSelectParam selectParam) {
        super(context);
        // showCitySelect is read from the argument, while every later read of the param goes
        // through the stored copyParam result.
        this.selectParam = selectParam.copyParam();
        this.showCitySelect = selectParam.showSelectCity;
        initView();
    }

    public void setCityandAddressItemListener(CityAddressListener listener) {
        this.listener = listener;
    }

    public interface CityAddressListener {
        void onCityTextChanged(Editable editable, PoiSelectCityAndAddressContainer cityAndAddressContainer);

        void onAddressTextChanged(Editable editable, PoiSelectCityAndAddressContainer cityAndAddressContainer);
    }

    private TextWatcher cityTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (listener != null && cityTextCallbackEnabled) {
                listener.onCityTextChanged(s, PoiSelectCityAndAddressContainer.this);
            }
            // Re-armed after each edit, so any suppression lasts for one change only.
            cityTextCallbackEnabled = true;
        }

    };

    private TextWatcher addressTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (listener != null && addressTextCallbackEnabled) {
                listener.onAddressTextChanged(s, PoiSelectCityAndAddressContainer.this);
            }

            // Example: setRpcPoi calls setAddressText(name, false). setText fires this watcher
            // with the flag false, so the listener is skipped, and this line re-arms the flag so
            // the user's next keystroke is reported.
            addressTextCallbackEnabled = true;
        }

    };

    private void initView() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.poi_select_search_city_and_address_container, this);


        // Fixes the row at 40dp tall and full width; the params are LinearLayout ones, which suit
        // a LinearLayout parent.
        int height = AddressUtils.dp2px(getContext(), 40.0f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        setLayoutParams(layoutParams);
        startTagImage = findViewById(R.id.search_address_item_image_view);
        selectCityTextView = findViewById(R.id.poi_select_text_select_city);
        cityDropImage = findViewById(R.id.way_point_city_drop_view);
        searchCityEditText = findViewById(R.id.poi_select_edit_search_city);
        dividerLine = findViewById(R.id.view_divider_line);
        searchAddressEditText = findViewById(R.id.poi_select_edit_search_address);

        // The city comes from the highest-priority address. If toCity yields null, the start
        // pair's stored city is used. With no address at all, rpcCity stays null and the label
        // keeps its layout text.
        RpcPoiBaseInfo address = getInitAddress();
        if(address!=null){
            rpcCity = AddressUtils.toCity(address);
            if(rpcCity==null && selectParam.startPoiAddressPair!=null){
                rpcCity = selectParam.startPoiAddressPair.rpcCity;
            }
        }

        if(rpcCity!=null){
            setCityViewEditText(rpcCity.name);
        }

        // The query and the city text are both written before the watchers are attached below, so
        // neither reaches the listener, even though postCallback is true here.
        if(!PoiIdValidator.isEmpty(selectParam.query)){
            setAddressText(selectParam.query, true);
        }

        // The address field's edits go to onAddressTextChanged, gated by addressTextCallbackEnabled,
        // the flag setAddressText sets. Nothing shown sets cityTextCallbackEnabled to false, so
        // every city edit reaches the listener.
        searchAddressEditText.addTextChangedListener(addressTextWatcher);
        searchCityEditText.addTextChangedListener(cityTextWatcher);

        setupListeners(true);
        // The icon, hint and cursor drawables follow addressType; see setImageInView.
        setImageInView(selectParam.addressType);
    }

    private void setupListeners(boolean addressFocusable) {
        // make address edit focusable and city text clickable
        searchAddressEditText.setFocusable(true);
        selectCityTextView.setOnClickListener(cityClickListener);
    }


    private OnClickListener cityClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // With an invalid city id, the click only shows a toast and the label stays. Otherwise
            // the param's city is updated from rpcCity before the city field replaces the label.
            if (AddressUtils.isCityInvalid(selectParam.city_id)) {
                if (getContext() != null) {
                    ToastHelper.showToast(getContext(), R.string.poi_one_address_city_data_error_msg);
                }
                return;
            }
            SelectParamUtils.updateParamCity(selectParam, rpcCity);
            showSearchCityEdit();
        }
    };

    public void setCitySelectEnable(boolean enable) {
        // citySelectEnabled is stored in every case, but the label click and the drop arrow change
        // only while the city select is shown.
        this.citySelectEnabled = enable;
        if (showCitySelect) {
            selectCityTextView.setOnClickListener(enable ? cityClickListener : null);
            cityDropImage.setVisibility(enable ? VISIBLE : GONE);
        }
    }

    /**
     * Hides the label and arrow, shows the city field and focuses it; showCityText reverses this
     * without moving focus.
     */
    public void showSearchCityEdit(){
        //show city edit view and hide city text view
        if (selectCityTextView != null) {
            selectCityTextView.setVisibility(View.GONE);
            cityDropImage.setVisibility(View.GONE);
        }
        if (searchCityEditText != null) {
            searchCityEditText.setVisibility(View.VISIBLE);
            searchCityEditText.requestFocus();
        }
    }

    public void showCityText(){
        //show city text view and hide city edit view
        if (selectCityTextView != null) {
            selectCityTextView.setVisibility(View.VISIBLE);
            cityDropImage.setVisibility(View.VISIBLE);
        }
        if (searchCityEditText != null) {
            searchCityEditText.setVisibility(View.GONE);
        }
    }


    /**
     * With a base info, the display name is written without an address callback and the cursor
     * moves to its end. The city derived from it is then applied with clearPoi false, which keeps
     * setRpcCity from calling back here with null. Without a base info, the field is emptied, also
     * silently, and rpcPoi stays null.
     */
    public void setRpcPoi(RpcPoi poi) {
        PoiLogger.debug(TAG, "setRpcPoi--rpcpoi==" + (poi != null ? poi : "poi is empty"));
        this.rpcPoi = poi;
        if (poi != null && poi.base_info != null) {
            setAddressText(poi.base_info.displayname, false);
            searchAddressEditText.setSelection(searchAddressEditText.getText().length());
            setRpcCity(AddressUtils.toCity(poi.base_info), false);
        }else{
            setAddressText("", false);
        }

    }

    /**
     * A null city is ignored entirely, even when clearPoi is true. Otherwise the label text and
     * rpcCity are updated and the label replaces the city field. clearPoi then drops the POI and
     * empties the address field without a callback.
     */
    public void setRpcCity(RpcCity city, boolean clearPoi) {
        PoiLogger.debug(TAG, "setRpcCity--rpcCity==" + (city != null ? city : "city is empty"));
        if (city != null) {
            setCityViewEditText(city.name);
            rpcCity = city;
            showCityText();
            if (clearPoi) {
                setRpcPoi(null);
            }
        }
    }

    /**
     * postCallback false mutes only the listener call caused by this setText; see the address
     * watcher.
     */
    public void setAddressText(String text, boolean postCallback) {
        addressTextCallbackEnabled = postCallback;
        searchAddressEditText.setText(text);
    }

    /** After a search text is set from outside: the cursor goes to its end, so typing adds to it. */
    public void afterSearchTextSet() {
        searchAddressEditText.setSelection(searchAddressEditText.getText().length());
    }

    public void selectAllAddressText(){
        searchAddressEditText.requestFocus();
        // Focuses first, then selects the whole text, so the next keystroke replaces it.
        Selection.selectAll(searchAddressEditText.getText());
    }

    public void showAddressKeyboard(){
        // The keyboard request runs 100 ms later from the view's message queue, and getContext is
        // read at that time.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) SystemHookUtil.getSystemService(getContext(), Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(searchAddressEditText, 0);
            }
        }, 100L);
    }

    public void setCityViewEditText(String cityName) {
        // The name passes through trimCityName before display; rpcCity is not changed here.
        selectCityTextView.setText(AddressUtils.trimCityName(getContext(), cityName));
    }

    public void focusAddressEdit() {
        searchAddressEditText.requestFocus();
    }

    public void setAddressEditIsEditable(boolean can) {
        // Clickable, focusable and focusable-in-touch-mode are switched together, so touch and key
        // focus agree.
        searchAddressEditText.setClickable(can);
        searchAddressEditText.setFocusable(can);
        searchAddressEditText.setFocusableInTouchMode(can);
    }

    private void setImageInView(int at) {
        // Type 2 gets the end tag and end cursor. Types 1, 3 and 4 and any other value use the
        // start tag and cursor. Hints are set for types 1 to 4 only, so other types keep the
        // layout hint.
        switch (at) {
            case 1:
                startTagImage.setImageResource(R.drawable.poi_one_address_start_tag);
                searchAddressEditText.setHint(getResources().getText(R.string.base_one_address_from));
                setCursorDrawable(searchCityEditText,R.drawable.poi_one_address_start_editcursor);
                setCursorDrawable(searchAddressEditText,R.drawable.poi_one_address_start_editcursor);
                break;
            case 2:
                searchAddressEditText.setHint(getResources().getText(R.string.base_one_address_to));
                startTagImage.setImageResource(R.drawable.poi_one_address_end_tag);
                setCursorDrawable(searchCityEditText,R.drawable.poi_one_address_end_editcursor);
                setCursorDrawable(searchAddressEditText,R.drawable.poi_one_address_end_editcursor);
                break;
            case 3:
                searchAddressEditText.setHint(getResources().getText(R.string.base_one_address_input_home));
                startTagImage.setImageResource(R.drawable.poi_one_address_start_tag);
                setCursorDrawable(searchCityEditText,R.drawable.poi_one_address_start_editcursor);
                setCursorDrawable(searchAddressEditText,R.drawable.poi_one_address_start_editcursor);
                break;
            case 4:
                searchAddressEditText.setHint(getResources().getText(R.string.base_one_address_input_company));
                startTagImage.setImageResource(R.drawable.poi_one_address_start_tag);
                setCursorDrawable(searchCityEditText,R.drawable.poi_one_address_start_editcursor);
                setCursorDrawable(searchAddressEditText,R.drawable.poi_one_address_start_editcursor);
                break;
            default:
                startTagImage.setImageResource(R.drawable.poi_one_address_start_tag);
                setCursorDrawable(searchCityEditText,R.drawable.poi_one_address_start_editcursor);
                setCursorDrawable(searchAddressEditText,R.drawable.poi_one_address_start_editcursor);
                break;
        }
    }

    /**
     * API 28及以下通过反射设置光标，更高版本使用setTextCursorDrawable
     */
    private static void setCursorDrawable(EditText editText, int drawableID) {
        // Any exception is swallowed, leaving the cursor drawable as it was.
        try {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                Field f_cursor_drawable_res = TextView.class.getDeclaredField("mCursorDrawableRes");
                f_cursor_drawable_res.setAccessible(true);
                f_cursor_drawable_res.set(editText, drawableID);
            } else {
                // setTextCursorDrawable is available from API 29, the first level past P.
                editText.setTextCursorDrawable(drawableID);
            }
        } catch (Exception ignored) {
        }
    }

    public void updateHint() {
        // Type 5 appends this row's index in its parent: for example, the third child gets 2, or
        // -1 when detached. Unlisted types keep the current hint.
        switch (selectParam.addressType) {
            case 1:
                searchAddressEditText.setHint(getResources().getText(R.string.base_one_address_from));
                break;
            case 2:
                searchAddressEditText.setHint(getResources().getText(R.string.base_one_address_to));
                break;
            case 5:
                searchAddressEditText.setHint(getResources().getString(R.string.poi_one_address_way_point_hint) + getIndexFromParent());
                break;
            case 3:
                searchAddressEditText.setHint(getResources().getText(R.string.base_one_address_input_home));
                break;
            case 4:
                searchAddressEditText.setHint(getResources().getText(R.string.base_one_address_input_company));
                break;
            default:
                break;
        }
        // A non-empty searchHint overrides whatever the switch set, for every type.
        if(!PoiIdValidator.isEmpty(selectParam.searchHint)){
            searchAddressEditText.setHint(selectParam.searchHint);
        }
    }

    private int getIndexFromParent() {
        // The parent is cast to ViewGroup; indexOfChild gives this row's zero-based position.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return -1;
        }
        return parent.indexOfChild(this);
    }

    public EditText getSearchCityEditTextErasable() {
        return searchCityEditText;
    }

    public PoiSelectEditTextErasable getSearchAddressEditTextErasable() {
        return searchAddressEditText;
    }

    public int getAddressType() {
        return selectParam.addressType;
    }

    public void setAddressSourceType(String sourceSystem){
    }

    public void showCityTextIfEnabled() {
        // Unlike showCityText, acts only while the city select is shown.
        if (showCitySelect) {
            selectCityTextView.setVisibility(View.VISIBLE);
            cityDropImage.setVisibility(View.VISIBLE);
            searchCityEditText.setVisibility(View.GONE);
        }
    }

    public void showSearchCityEditIfEnabled() {
        // Leaves the drop arrow and focus untouched, unlike showSearchCityEdit.
        if (showCitySelect) {
            selectCityTextView.setVisibility(View.GONE);
            searchCityEditText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 需要搜索的目标地址
     *
     * @return search target address
     */
    public RpcPoiBaseInfo getSearchTargetAddress(){
        // A POI with base info wins; otherwise the info is built from rpcCity through
        // toPoiBaseInfo.
        if(rpcPoi != null && rpcPoi.hasBaseInfo()){
            targetAddress = rpcPoi.base_info;
        }else{
            targetAddress = AddressUtils.toPoiBaseInfo(rpcCity, getContext());
        }
        return targetAddress;
    }

    public void setShowSelectCityViews(int visibility){
        if(selectCityTextView != null){
            selectCityTextView.setVisibility(visibility);
        }
        if(cityDropImage != null){
            // The arrow shows only for VISIBLE with city select enabled; INVISIBLE or GONE hide
            // it.
            if(visibility == View.VISIBLE && citySelectEnabled){
                cityDropImage.setVisibility(View.VISIBLE);
            }else{
                cityDropImage.setVisibility(GONE);
            }

        }
        // The divider is hidden on GONE but never shown again here, so VISIBLE and INVISIBLE leave
        // it as it is.
        if(visibility == GONE && dividerLine != null){
            dividerLine.setVisibility(visibility);
        }
    }
}
