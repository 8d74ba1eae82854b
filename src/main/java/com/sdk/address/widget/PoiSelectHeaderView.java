/*
 * Hosts the address input area. setParam stores the PoiSelectParam, builds one
 * PoiSelectCityAndAddressContainer and adds it to the inflated container layout. Text and focus
 * events from that container's city and address fields become calls on the
 * PoiSelectHeaderViewListener. On address focus or text change, the container's
 * searchTargetAddress and its city_id are first copied into the shared selectParam. The last
 * container built is kept as currentContainer, and the keyword, refresh and focus-lookup methods
 * act on it. setParam and setPoiSelectHeaderViewListener must both run before user input, because
 * several callbacks dereference the param and the listener directly.
 */
package com.sdk.address.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sdk.address.R;
import com.sdk.address.PoiSelectHeaderViewListener;
import com.sdk.address.util.AddressTrack;
import com.sdk.poibase.PoiSelectParam;

/**
 * 列表的头部容器view 主要是用来添加输入框
 */
public class PoiSelectHeaderView extends ConstraintLayout {

    private static final String TAG = "PoiSelectHeaderView";

    /**
     * Every child is cast to PoiSelectCityAndAddressContainer by the index lookups below, so only
     * such containers may be added here.
     */
    private ViewGroup containerLayout = null;
    /**
     * Passed to each container and mutated in place by the callbacks below, so the caller's object
     * sees the updated city_id and searchTargetAddress.
     */
    private PoiSelectParam selectParam = null;
    private PoiSelectHeaderViewListener listener = null;
    /**
     * Set by createContainer, so it points to the last container built; it does not track which
     * field has focus.
     */
    private PoiSelectCityAndAddressContainer currentContainer = null;

    private PoiSelectCityAndAddressContainer.CityAddressListener cityAddressListener = new PoiSelectCityAndAddressContainer.CityAddressListener() {
        @Override
        public void onAddressTextChanged(Editable editable, PoiSelectCityAndAddressContainer container) {
            // Reads from currentContainer rather than the container argument, and copies its
            // search target and city into selectParam before the search request.
            if (getCurrentFocusCityAddressItem().getSearchTargetAddress() != null) {
                selectParam.city_id = getCurrentFocusCityAddressItem().getSearchTargetAddress().city_id;
                selectParam.searchTargetAddress = getCurrentFocusCityAddressItem().getSearchTargetAddress();
            }
            // A listener must already be set at this point; a null editable is sent as an empty
            // string.
            listener.onSearchAddress(selectParam.addressType, selectParam, editable == null ? "" : editable.toString());
        }

        @Override
        public void onCityTextChanged(Editable editable, PoiSelectCityAndAddressContainer container) {
            if (listener != null) {
                listener.onSearchCity(selectParam.addressType, editable == null ? "" : editable.toString());
            }
        }


    };

    public PoiSelectHeaderView(Context context) {
        super(context);
        init();
    }

    public PoiSelectHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PoiSelectHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    private void init() {
        // Inflating with this view as the root attaches the layout directly, so
        // poi_select_address_container can be found right afterwards.
        LayoutInflater.from(getContext()).inflate(R.layout.poi_select_city_address_header, this);
        containerLayout = findViewById(R.id.poi_select_address_container);
    }

    public void setParam(final PoiSelectParam param) {
        selectParam = param;

        final PoiSelectCityAndAddressContainer container = addContainer();
        // The city row is shown or removed (GONE, not INVISIBLE) according to showSelectCity.
        container.setShowSelectCityViews(selectParam.showSelectCity ? VISIBLE : GONE);

        // For example, city_id 0 or search-city mode skips the deferred focus entirely.
        if (!param.isSearchCityMode && param.city_id > 0) {
            //如果不是搜索城市模式，并且城市id大于0，则在布局后预先选中一项
            post(new Runnable() {
                @Override
                public void run() {
                    // Posted to the message queue so it runs after setParam returns and the
                    // current layout pass finishes, not during setParam.
                    fillAfterLayout();
                }
            });

        }

    }

    private void fillAfterLayout() {
        //选中第一个空项，并刷新当前项
        fillFirstEmpty();
        refreshCurrent();
    }

    private PoiSelectCityAndAddressContainer addContainer() {
        return createContainer();
    }

    public PoiSelectCityAndAddressContainer createContainer() {
        // Each call creates a new container, makes it currentContainer and appends it to the
        // layout, and earlier containers stay in place.
        final PoiSelectCityAndAddressContainer container = new PoiSelectCityAndAddressContainer(getContext(), selectParam);
        currentContainer = container;
        container.setCityandAddressItemListener(cityAddressListener);
        container.getSearchCityEditTextErasable().setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Gaining city focus reports both the field and a plain focus event; losing it
                    // asks the container to show its city text again.
                    listener.onCityEditFocusChanged(true, container.getSearchCityEditTextErasable());
                    listener.onCityEditFocused();
                } else {
                    container.showCityTextIfEnabled();
                }
            }

        });
        // Replaces the edit text's own focus listener, so this block now shows the clear icon on
        // focus only when text is present and hides it on blur.
        container.getSearchAddressEditTextErasable().setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    listener.onAddressEditFocused();
                    // Focusing the address field copies the container's searchTargetAddress and
                    // its city_id into selectParam, so the next search uses that city.
                    if (container.getSearchTargetAddress() != null) {
                        selectParam.city_id = container.getSearchTargetAddress().city_id;
                        selectParam.searchTargetAddress = container.getSearchTargetAddress();
                    }
                    Editable editable = container.getSearchAddressEditTextErasable().getText();
                    container.getSearchAddressEditTextErasable().setClearIconVisible(!TextUtils.isEmpty(editable));

                } else {
                    container.getSearchAddressEditTextErasable().setClearIconVisible(false);
                }
            }

        });
        // The edit text calls onClear before emptying itself, so the tracked string is the text
        // being cleared.
        container.getSearchAddressEditTextErasable().setClearListener(new PoiSelectEditTextErasable.ClearListener() {
            @Override
            public void onClear() {
                Editable editable = container.getSearchAddressEditTextErasable().getText();
                AddressTrack.trackClearClick(selectParam, TextUtils.isEmpty(editable) ? "" : editable.toString());
            }
        });
        containerLayout.addView(container);
        container.updateHint();
        return container;
    }


    public int getFirstEmptyChildIndex() {
        for (int i = 0; i < containerLayout.getChildCount(); i++) {
            // A container with a null rpcPoi counts as empty; the scan returns the first such
            // index, or -1 when every child is filled or there are no children.
            if (((PoiSelectCityAndAddressContainer) containerLayout.getChildAt(i)).rpcPoi == null) {
                return i;
            }
        }
        return -1;
    }

    public boolean isFull() {
        // Full means no empty child, so a layout with no children also counts as full.
        return getFirstEmptyChildIndex() != -1 ? false : true;
    }

    public void fillFirstEmpty() {
        int emptyIndex = getFirstEmptyChildIndex();
        if (emptyIndex != -1) {
            PoiSelectCityAndAddressContainer container = (PoiSelectCityAndAddressContainer) containerLayout.getChildAt(emptyIndex);
            // Does nothing when no container is empty.
            container.focusAddressEdit();
        }
    }


    public void clearFirstItem() {
        if (containerLayout.getChildCount() > 0) {
            // Child 0 is cleared whenever at least one container exists.
            PoiSelectCityAndAddressContainer container = (PoiSelectCityAndAddressContainer) containerLayout.getChildAt(0);
            // Clearing rpcPoi makes this child empty again, so getFirstEmptyChildIndex returns 0
            // afterwards.
            container.setRpcPoi(null);
        }
    }

    public void setAddressEditIsEditable(boolean isEditable) {
        // Must be called after setParam has added a container, since child 0 is used directly.
        PoiSelectCityAndAddressContainer poiSelectCityAndAddressContainer = (PoiSelectCityAndAddressContainer) containerLayout.getChildAt(0);
        poiSelectCityAndAddressContainer.setAddressEditIsEditable(isEditable);
    }

    public void setPoiSelectHeaderViewListener(PoiSelectHeaderViewListener listener) {
        this.listener = listener;
    }

    public void setContainerMargins(int left, int top, int right, int bottom) {
        // Mutates the existing layout params in place without requesting a layout, so the new
        // margins take effect on the next layout pass.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) containerLayout.getLayoutParams();
        lp.setMargins(left, top, right, bottom);
    }


    public PoiSelectCityAndAddressContainer getCurrentFocusCityAddressItem() {
        return currentContainer;
    }

    public void refreshCurrent() {
        if (currentContainer != null) {
            currentContainer.showAddressKeyboard();
        }
    }

    public void notifyAddressSelected(int index, PoiSelectParam param, String address) {
        if (listener != null) {
            // Forwards index in the slot where the text callback passes selectParam.addressType.
            listener.onSearchAddress(index, param, address);
        }
    }

    public void setKeyword(String keyword, boolean canNotify) {
        // Acts on currentContainer, so setParam must have run; canNotify is passed through, and
        // afterSearchTextSet runs once the text is in place.
        currentContainer.setAddressText(keyword, canNotify);
        currentContainer.afterSearchTextSet();
    }

}
