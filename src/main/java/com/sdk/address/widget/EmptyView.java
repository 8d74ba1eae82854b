/*
 * Inflates a screen shown when there is no data or an error, with a message, an "add one" text, a
 * map-select entrance and a list of options, and turns taps on them into callbacks. Tapping the
 * error layout calls the empty-click listener, but only while error clicks are enabled. Tapping a
 * list row reads the adapter's item and chooses by its type: TYPE_EMPTY goes to the empty-click
 * listener, and TYPE_SPECIAL or TYPE_ADDRESS hands the item's address to the address listener.
 * Both listeners are read when a tap happens, so they can be set at any time after construction.
 */
package com.sdk.address.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.address.R;
import com.sdk.address.address.AddressTrack;

import java.util.ArrayList;

public class EmptyView<T> extends RelativeLayout {

    private View errorLayout = null;
    private TextView errorTitleView = null;
    private TextView addOneView = null;
    private TextView mapSelectEntranceView = null;
    private ListView errorList = null;
    private OnClickListener emptyClickListener = null;
    private AddressSelectListener addressListener = null;
    private ArrayList<EmptyViewItem> items = null;
    private boolean errorClickEnabled = true;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Passing this as the root attaches the inflated children directly to this layout; every
        // findViewById below depends on this running first.
        LayoutInflater.from(context).inflate(R.layout.poi_one_address_view_empty, this);

        errorLayout = findViewById(R.id.layout_error);
        errorLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both checks apply: with no listener, or after setEnsbleErrorViewClick(false), a
                // tap on the error area does nothing.
                if (emptyClickListener != null && errorClickEnabled) {
                    emptyClickListener.onClick(v);
                }
            }
        });
        errorTitleView = findViewById(R.id.text_error_title);
        addOneView = findViewById(R.id.text_add_one);
        addOneView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only effect of this tap is a tracking call.
                AddressTrack.trackAddOneClick();
            }
        });
        mapSelectEntranceView = findViewById(R.id.text_add_map_select_entrance);
        errorList = findViewById(R.id.list_error);

        errorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // If the adapter's items are not EmptyViewItem instances, the cast throws; the
                // catch below absorbs it, so the tap does nothing.
                try {
                    Adapter adapter = parent.getAdapter();
                    EmptyViewItem item = (EmptyViewItem) adapter.getItem(position);
                    if (item != null) {
                        // A null item, or a type other than the three constants, falls through
                        // with no callback.
                        if (item.emptyViewType == EmptyViewItem.TYPE_EMPTY) {
                            if (emptyClickListener != null) {
                                emptyClickListener.onClick(view);
                            }
                        } else if (item.emptyViewType == EmptyViewItem.TYPE_SPECIAL) {
                            if (addressListener != null) {
                                addressListener.onAddressSelected(item.address);
                            }
                        } else if (item.emptyViewType == EmptyViewItem.TYPE_ADDRESS) {
                            if (addressListener != null) {
                                addressListener.onAddressSelected(item.address);
                            }
                        }
                    }
                } catch (Exception exception) {
                }
            }
        });
    }


    /**
     * 无数据时,点击屏幕任意位置
     */
    public void setEmptyClickListener(OnClickListener listener) {
        emptyClickListener = listener;
    }

    /**
     * 地址选项被选择
     */
    public void setEmptyAddressListener(AddressSelectListener listener) {
        addressListener = listener;
    }

    /**
     * The error layout is made visible and the list is set to GONE, so only the message shows.
     */
    public void showError(CharSequence error) {
        errorLayout.setVisibility(View.VISIBLE);
        errorTitleView.setText(error);
        errorList.setVisibility(View.GONE);
    }



    /**
     * 隐藏添加一个地址文案，参数不起作用
     */
    public void setAddAddressVisable(boolean show) {
        if (addOneView != null) {
            addOneView.setVisibility(GONE);
        }
    }


    /**
     * 隐藏地图选点入口，参数不起作用
     */
    public void setSelectEndInMapEntranceVisible(boolean show) {
        if (mapSelectEntranceView != null) {
            mapSelectEntranceView.setVisibility(GONE);
        }
    }

    /**
     * 设置地图选点入口监听
     */
    public void setMapSelectEntranceListener(OnClickListener clickListener) {
        // A null listener is ignored rather than clearing the current one, so any listener set
        // earlier stays in place.
        if (clickListener!=null && mapSelectEntranceView != null) {
            mapSelectEntranceView.setOnClickListener(clickListener);
        }
    }

    /**
     * This flag only gates taps on the error layout; list rows of TYPE_EMPTY still reach the
     * empty-click listener when it is false.
     */
    public void setEnsbleErrorViewClick(boolean enable) {
        errorClickEnabled = enable;
    }

    /**
     * T is the address payload type carried by EmptyViewItem.address.
     */
    public interface AddressSelectListener<T> {
        void onAddressSelected(T address);
    }
}
