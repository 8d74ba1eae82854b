/*
 * Shows a full-page placeholder for empty or failed address results: an error image and title, a
 * list of suggested rows and an optional add-address bar. Row taps are routed by each
 * EmptyViewItem's emptyViewType either to the plain click listener or to an EmptyAddressListener.
 * The add-address bar reports its display and its taps through AddressTrack before calling the
 * same address listener. Three nested sub-interfaces let callers implement their own method names,
 * while default methods forward to the two base callbacks.
 */
package com.sdk.address.widget.empty;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.address.R;
import com.sdk.address.address.AddressTrack;
import com.sdk.address.widget.EmptyViewItem;

import java.util.ArrayList;

/**
 * 全局提示页,无数据，无网络
 */
public class EmptyView<T> extends FrameLayout {

    /**
     * Base callback that the view itself invokes; list rows arrive here as the row's address
     * object.
     */
    public interface EmptyAddressListener<T> {
        void onItemSelected(T item);
        void onAddAddressClick();
    }

    /** The same listener under the list pages' names: an address row chosen, and the add-address bar tapped. */
    public interface OnEmptyAddressListener<T> extends EmptyAddressListener<T> {
        void onEmptyItemSelected(T item);

        void onAddNewClick();

        @Override
        default void onItemSelected(T item) {
            onEmptyItemSelected(item);
        }

        @Override
        default void onAddAddressClick() {
            onAddNewClick();
        }
    }

    /** The same listener under the departure list's names: a row's item, and the add-new bar. */
    public interface OnAddListener extends EmptyAddressListener<Object> {
        /**
         * Both overloads must be implemented: the Object overload receives a row's address and the
         * no-argument overload receives the add-bar tap.
         */
        void onAddClick(Object params);

        void onAddClick();

        @Override
        default void onItemSelected(Object item) {
            onAddClick(item);
        }

        @Override
        default void onAddAddressClick() {
            onAddClick();
        }
    }

    /** The same listener under the destination list's names: the add-new bar, and a row's item. */
    public interface EmptyAddListener extends EmptyAddressListener<Object> {
        void onAddClick();

        void onAddResult(Object result);

        @Override
        default void onItemSelected(Object item) {
            onAddResult(item);
        }

        @Override
        default void onAddAddressClick() {
            onAddClick();
        }
    }

    private View errorLayout = null;
    private ImageView errorImage = null;
    private TextView errorTitle = null;
    private RelativeLayout addAddressLayout = null;
    private ListView errorList = null;
    /**
     * Called for taps on the error layout, which are gated by errorClickEnabled, and for list rows
     * of type 2, which are not gated.
     */
    private OnClickListener emptyClickListener = null;
    /**
     * Declared with a raw type, so any EmptyAddressListener is accepted and row addresses are
     * passed without a type check.
     */
    private EmptyAddressListener addressListener = null;
    private ArrayList<EmptyViewItem> emptyItems = null;

    private boolean errorClickEnabled = true;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating into this FrameLayout must come before the findViewById calls, since they look
        // up the inflated children.
        LayoutInflater.from(context).inflate(R.layout.poi_one_address_view_empty_new, this);
        errorImage = findViewById(R.id.image_error);
        errorLayout = findViewById(R.id.layout_error);
        errorLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while setEnsbleErrorViewClick(false) is in effect.
                if (emptyClickListener != null && errorClickEnabled) {
                    emptyClickListener.onClick(v);
                }
            }
        });
        errorTitle = findViewById(R.id.text_error_title);
        addAddressLayout = findViewById(R.id.report_add_new_title);
        errorList = findViewById(R.id.list_error);
        errorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Rows of type 2 act like an error-layout click, types 1 and 3 both hand the
                    // row's address to the address listener, and any other type does nothing; a
                    // cast failure or a listener exception is caught below.
                    EmptyViewItem emptyViewItem = (EmptyViewItem) parent.getAdapter().getItem(position);
                    if (emptyViewItem != null) {
                        if (emptyViewItem.emptyViewType == 2) {
                            if (emptyClickListener != null) {
                                emptyClickListener.onClick(view);
                            }
                        } else if (emptyViewItem.emptyViewType == 1) {
                            if (addressListener != null) {
                                addressListener.onItemSelected(emptyViewItem.address);
                            }
                        } else if (emptyViewItem.emptyViewType == 3) {
                            if (addressListener != null) {
                                addressListener.onItemSelected(emptyViewItem.address);
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    public void setEmptyClickListener(OnClickListener listener) {
        this.emptyClickListener = listener;
    }

    public void setEmptyAddressListener(EmptyAddressListener listener) {
        this.addressListener = listener;
    }

    public void showError(CharSequence msg) {
        // Shows the error block and hides the suggestion list; an empty msg clears the text but
        // leaves the title's visibility as it was.
        errorLayout.setVisibility(VISIBLE);
        errorTitle.setText(msg);
        if (!TextUtils.isEmpty(msg) && errorTitle.getVisibility() == GONE) {
            errorTitle.setVisibility(VISIBLE);
        }
        errorList.setVisibility(GONE);
    }

    /** The error text shown (the list pages' name for showError). */
    public void setErrorText(CharSequence msg) {
        showError(msg);
    }

    /** No add-address bar under the error. */
    public void setErrorText() {
        hideAddAddress();
    }

    /** The add-address bar under the error (showAddAddress under the list pages' name). */
    public void setErrorText(String entrance, String lastPage, int poiSource) {
        showAddAddress(entrance, lastPage, poiSource);
    }

    /**
     * 隐藏新增
     */
    public void hideAddAddress() {
        // With no bar view this method does nothing.
        if (addAddressLayout == null) {
            return;
        }
        addAddressLayout.setVisibility(View.GONE);
    }

    /**
     * 显示新增地址栏
     */
    public void showAddAddress(String entrance, String lastPage, int poiSource) {
        if (addAddressLayout == null) {
            return;
        }
        addAddressLayout.setVisibility(View.VISIBLE);
        // A show event is tracked on every call, and the click listener is replaced each time with
        // one that captures the latest entrance, lastPage and poiSource.
        AddressTrack.trackAddressShow(entrance, lastPage, 2, poiSource);
        addAddressLayout.setOnClickListener((View view) -> {
            AddressTrack.trackAddressClick(entrance, lastPage, 2, poiSource);
            if (addressListener != null) {
                addressListener.onAddAddressClick();
            }
        });
    }

    /**
     * 设置提示图片
     */
    public void setErrorImg(int img) {
        errorImage.setImageResource(img);
    }

    /**
     * Unlike showAddAddress, this tracks a show event only when the bar is made visible, and it
     * installs no click listener.
     */
    public void setAddAddressVisable(boolean visable) {
        if (null != addAddressLayout) {
            addAddressLayout.setVisibility(visable ? VISIBLE : GONE);
            if (visable) {
                AddressTrack.trackAddAddressShow(2);
            }
        }
    }

    /**
     * 设置提示图标是否可点击
     */
    public void setEnsbleErrorViewClick(boolean isEnable) {
        // Affects only taps on the error layout, not taps on list rows.
        errorClickEnabled = isEnable;
    }
}
