/*
 * Header for an address list that switches between two input modes. In address mode the address
 * field is shown, and the city text and arrow follow the saved cityVisible flag. In city mode the
 * city text and arrow are hidden, and the city field is shown and focused. Focus arriving on the
 * address field switches to address mode, and a tap on the city text switches to city mode and
 * then calls the caller's city listener; each switch reports through ModeChangeListener. Child
 * views are looked up once in the constructor, and the public setters forward watchers and
 * listeners to them.
 */
package com.sdk.address.address.widget;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didichuxing.omega.sdk.common.safe.SafetyEditTextSDK;
import com.peltelin.driver.util.SystemHookUtil;
import com.sdk.address.R;
import com.sdk.poibase.AddressParam;

import java.lang.reflect.Field;

/**
 * 地址列表顶部view
 * 包含搜索地址输入框,及搜索城市的功能
 *
 */
public class AddressHeaderView extends LinearLayout {

    /**
     * Every child view below is taken from the inflated layout in the two-argument constructor;
     * many setters skip their work when a view is null.
     */
    private ViewGroup layoutSearchCity = null;
    private TextView selectCityText = null;
    private ImageView selectCityImage = null;
    private ImageView addressTagImage = null;
    private EditText searchCityEdit = null;

    private ViewGroup addressLayout = null;
    private EditTextErasable searchAddressEdit = null;

    private TextView cancelText = null;


    private ModeChangeListener modeChangeListener = null;

    /**
     * Extra callback that runs after the header has already switched to city mode on a tap of the
     * city text.
     */
    private View.OnClickListener cityClickListener = null;

    /**
     * true城市按钮可见；false城市按钮隐藏
     */
    private boolean cityVisible = true;

    /**
     * 构造方法
     *
     * @param context
     */
    public AddressHeaderView(Context context) {
        // Delegates with no attributes, so inflation and view lookup happen only in the
        // two-argument constructor.
        this(context, null);
    }

    /**
     * 构造方法
     *
     * @param context
     * @param attrs
     */
    public AddressHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this view itself, so the findViewById calls below search the inflated
        // children.
        LayoutInflater.from(getContext()).inflate(
                R.layout.poi_one_address_view_address_header, this);

        layoutSearchCity = findViewById(R.id.layout_search_city);
        selectCityText = findViewById(R.id.text_select_city);
        // selectCityClickListener and focusChangeListener are field initializers, which Java runs
        // after super() and before this body, so they are already set here even though they are
        // declared further down.
        selectCityText.setOnClickListener(selectCityClickListener);
        selectCityImage = findViewById(R.id.image_select_city);
        searchCityEdit = findViewById(R.id.edit_search_city);

        addressTagImage = findViewById(R.id.poi_one_address_item_image_view);

        searchAddressEdit = findViewById(R.id.edit_search_address);
        // Gaining focus on the address field is what switches the header back into address mode.
        searchAddressEdit.setOnFocusChangeListener(focusChangeListener);
        SafetyEditTextSDK.bindEditText(searchAddressEdit);

        cancelText = findViewById(R.id.text_clear);
    }

    public void showSearchAddressInput(boolean show) {

        // Passing false does nothing; hiding the keyboard is done by hideSearchAddressInput.
        if (show) {
            searchAddressEdit.setFocusable(true);
            searchAddressEdit.setFocusableInTouchMode(true);
            searchAddressEdit.requestFocus();
            // The keyboard request is posted to run 100 ms after requestFocus instead of being
            // made at once.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) SystemHookUtil.getSystemService(getContext(),
                            Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(searchAddressEdit, 0);
                }
            }, 100);
        }
    }

    public void setSearchAddressEditHint(String hint) {
        if (searchAddressEdit != null) {
            searchAddressEdit.setHint(hint);
        }
    }

    /**
     * 显示city名字
     *
     * @param city
     */
    public void setCity(final String city) {
        if (selectCityText != null) {
            selectCityText.setText(city);
        }
    }

    /**
     * 选择城市按钮是否可以响应点击
     *
     * @param selectCityEnable
     */
    public void setSelectCityEnable(boolean selectCityEnable) {
        if (selectCityText != null) {
            selectCityText.setEnabled(selectCityEnable);
        }
        if (selectCityImage != null) {
            selectCityImage.setEnabled(selectCityEnable);
        }
    }


    /**
     * 搜索城市框的text变化监听
     *
     * @param textWatcher
     */
    public void addSearchCityTextWatcher(TextWatcher textWatcher) {
        if (searchCityEdit != null) {
            searchCityEdit.addTextChangedListener(textWatcher);
        }
    }

    /**
     * 设置光标图片
     *
     * @param addressParam
     */
    public void applyAddressType(AddressParam addressParam) {
        if (addressParam != null) {
            // Type 1 picks the start-tag image and cursors, and type 2 the end-tag ones; any other
            // type, or a null param, leaves the current look unchanged.
            if (addressParam.addressType == 1) {
                addressTagImage.setBackgroundResource(R.drawable.poi_one_address_start_tag);
                setCursorDrawable(searchCityEdit, R.drawable.poi_one_address_start_editcursor);
                setCursorDrawable(searchAddressEdit, R.drawable.poi_one_address_start_editcursor);
            } else if (addressParam.addressType == 2) {
                addressTagImage.setBackgroundResource(R.drawable.poi_one_address_end_tag);
                setCursorDrawable(searchCityEdit, R.drawable.poi_one_address_end_editcursor);
                setCursorDrawable(searchAddressEdit, R.drawable.poi_one_address_end_editcursor);
            }
        }
    }

    private static void setCursorDrawable(EditText editText, int drawableId) {
        try {
            // Up to API 28 there is no public cursor setter, so the resource id is written into
            // TextView's private mCursorDrawableRes field by reflection; later versions use
            // setTextCursorDrawable. Any failure is ignored and the old cursor remains.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
                field.setAccessible(true);
                field.set(editText, drawableId);
            } else {
                editText.setTextCursorDrawable(drawableId);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 搜索地址框的变化事件监听
     *
     * @param textWatcher
     */
    public void addSearchAddressTextWatcher(TextWatcher textWatcher) {
        if (searchAddressEdit != null) {
            searchAddressEdit.addTextChangedListener(textWatcher);
        }
    }


    /**
     * Replaces any earlier cancel listener, since a view keeps one click listener.
     */
    public void setCancelClickListener(OnClickListener cancelClickListener) {
        if (cancelText != null) {
            cancelText.setOnClickListener(cancelClickListener);
        }
    }

    /**
     * 设置城市按钮可见性;visible为true，城市按钮可点击；否则，城市按钮不能点击
     *
     * @param visible
     */
    public void setCityVisible(boolean visible) {
        //保存当前状态
        cityVisible = visible;
        if (selectCityText != null) {
            // GONE rather than INVISIBLE, so hidden city controls take no space in the row.
            selectCityText.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (selectCityImage != null) {
            selectCityImage.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 显示搜索地址界面
     */
    public void showSearchAddress() {
        //show选择按钮
        setCityVisible(cityVisible);
        //hidden输入城市输入框
        if (searchCityEdit != null) {
            // Before this, the city button was restored from cityVisible rather than forced
            // visible, so a button hidden by setCityVisible(false) stays hidden after leaving city
            // mode.
            searchCityEdit.setVisibility(View.GONE);
        }
        //show搜索地址输入框
        if (searchAddressEdit != null) {
            searchAddressEdit.setVisibility(View.VISIBLE);
        }
        if (modeChangeListener != null) {
            modeChangeListener.onSearchAddress();
        }
    }


    /**
     * City mode hides the city text and arrow without touching cityVisible, so showSearchAddress
     * can later restore them as they were; it then shows and focuses the city field and notifies
     * the mode listener.
     */
    public void showSearchCity() {
        //hidden选择按钮
        if (selectCityImage != null) {
            selectCityImage.setVisibility(View.GONE);
        }

        if (selectCityText != null) {
            selectCityText.setVisibility(View.GONE);
        }
        //show输入城市输入框
        if (searchCityEdit != null) {
            searchCityEdit.setVisibility(View.VISIBLE);
            searchCityEdit.requestFocus();
        }
        if (modeChangeListener != null) {
            modeChangeListener.onSearchCity();
        }
    }

    /**
     * 注册搜索地址输入框的删除监听事件
     *
     * @param clearListener
     */
    public void setSearchAddressEditClearListener(EditTextErasable.OnClearListener clearListener) {
        if (searchAddressEdit != null) {
            searchAddressEdit.setClearListener(clearListener);
        }
    }

    /**
     * Only focus gain acts; losing focus leaves the current mode in place.
     */
    private OnFocusChangeListener focusChangeListener = new OnFocusChangeListener() {// 监听焦点变化进行切换

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                showSearchAddress();
            }
        }
    };

    private OnClickListener selectCityClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // The mode switch comes before the caller's listener, so that listener already sees
            // the city field shown and focused.
            showSearchCity();
            if (cityClickListener != null) {
                cityClickListener.onClick(v);
            }
        }
    };


    /**
     * Holds one listener; a later call replaces it, and null stops notifications.
     */
    public void setChangeModeListener(ModeChangeListener modeChangeListener) {
        this.modeChangeListener = modeChangeListener;
    }


    public interface ModeChangeListener {

       void onSearchCity();

       void onSearchAddress();
    }

    /**
     * Unlike the setters, these getters do not check whether the view exists; a null Editable
     * gives an empty string.
     */
    public String getSearchCityEditText() {
        if(null == searchCityEdit.getText()){
            return "";
        }
        return searchCityEdit.getText().toString();
    }

    public String getSearchAddressEditText() {
        if(null == searchAddressEdit.getText()){
            return "";
        }
        return searchAddressEdit.getText().toString();
    }

    public void setSearchAddressEditText(String text) {
        searchAddressEdit.setText(text);
        Editable editable = searchAddressEdit.getText();
        if (editable != null) {
            // Moves the cursor to the end of the new text; for example, after setting "abc" it
            // sits at index 3 instead of at the start.
            Selection.setSelection(editable, editable.length());
        }
    }

    public void hideSearchAddressInput() {
        if (searchAddressEdit != null) {
            InputMethodManager imm = (InputMethodManager) SystemHookUtil.getSystemService(getContext(),
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchAddressEdit.getWindowToken(), 0);
        }
    }


    public void setOnSearchAddressEditActionListener(TextView.OnEditorActionListener searchAddressEditActionListener) {
        if (searchAddressEdit != null) {
            searchAddressEdit.setOnEditorActionListener(searchAddressEditActionListener);
        }
    }

    /** Focus to the city search box (city mode), for a page whose city is not known yet. */
    public void requestSearchFocus() {
        showSearchCity();
    }

    /**
     * Only requests focus; the focus listener then switches to address mode, but the keyboard is
     * not shown here.
     */
    public void requestAddressFocus(){
        if(searchAddressEdit != null){
            searchAddressEdit.requestFocus();
        }
    }

    /**
     * Called by selectCityClickListener after the switch to city mode; null means no extra action.
     */
    public void setCityClickListener(OnClickListener listener) {
        cityClickListener = listener;
    }

    public void clearSearchAddress(){
        if(searchAddressEdit != null){
            // Setting empty text also fires any address TextWatchers added through
            // addSearchAddressTextWatcher.
            searchAddressEdit.setText("");
        }
    }

    public void selectAllSearchAddress(){
        // Empty text is skipped; otherwise the field is focused first, which switches to address
        // mode if it did not already have focus, and then the whole text is selected.
        if(searchAddressEdit != null && !TextUtils.isEmpty(searchAddressEdit.getText())){
            searchAddressEdit.requestFocus();
            Selection.selectAll(searchAddressEdit.getText());
        }
    }
}
