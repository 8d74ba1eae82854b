/*
 * Shows a horizontal bar of entries for home, company, a common-address count and a drag-map
 * option. Each data setter stores its value and updates the matching text, falling back to a "set
 * …" prompt string when there is no value. Click-listener and visibility setters are forwarded to
 * the child layouts, each guarded against a missing view. Only home and company go into saved
 * state, and they are restored through their setters so the texts are refreshed too.
 */
package com.sdk.address.address.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.address.R;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommonPoi;

import java.util.ArrayList;

public class CommonAddressViewV6 extends LinearLayout {
    private ViewGroup homeLayout = null;
    private TextView homeContent = null;
    private ViewGroup companyLayout = null;
    private TextView companyText = null;
    private ViewGroup commonLayout = null;
    private TextView commonAddressText = null;
    private ViewGroup dragMapLayout = null;

    private RpcCommonPoi home = null;
    private RpcCommonPoi company = null;
    private ArrayList<RpcPoi> commonAddresses = null;
    private TextView homeTitle = null;
    private TextView companyTitle = null;

    public CommonAddressViewV6(Context context) {
        this(context, null);
    }

    public CommonAddressViewV6(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout is inflated into this view, so its children are found directly with
        // findViewById.
        LayoutInflater.from(getContext()).inflate(R.layout.poi_one_address_common_address_view_v6, this);

        this.setOrientation(LinearLayout.HORIZONTAL);

        this.homeLayout = findViewById(R.id.layout_home);
        this.homeContent = findViewById(R.id.text_home_content);
        this.homeTitle = findViewById(R.id.text_home_title);
        this.companyLayout = findViewById(R.id.layout_company);
        this.companyText = findViewById(R.id.text_company_content);
        this.companyTitle = findViewById(R.id.text_company_title);
        this.commonLayout = findViewById(R.id.layout_common_address);
        this.commonAddressText = findViewById(R.id.text_common_address_content);
        this.dragMapLayout = findViewById(R.id.layout_drag_map);
    }

    /**
     * 设置家的名称
     */
    public void setHome(RpcCommonPoi home) {
        // A null home is stored as well, and the text switches to the "set home" prompt.
        this.home = home;
        
        if (null != homeContent) {
            if (null != home) {
                homeContent.setText(home.displayName);
            }
            else {
                homeContent.setText(R.string.poi_one_address_set_home);
            }
        }
    }

    /**
     * 设置公司的名称
     */
    public void setCompany(RpcCommonPoi company) {
        // Mirrors setHome: a null company shows the "set company" prompt.
        this.company = company;
        
        if (null != companyText) {
            if (null != company) {
                companyText.setText(company.displayName);
            }
            else {
                companyText.setText(R.string.poi_one_address_set_company);
            }
        }
    }

    /**
     * 设置常用地址的名称
     */
    public void setCommonAddress(ArrayList<RpcPoi> commonAddresses) {
        // The list reference itself is kept, so later changes to it do not update the text until
        // this is called again.
        this.commonAddresses = commonAddresses;
        
        if (null != commonAddressText) {
            // A list of 3 shows "3个常用地址"; a null or empty list shows the prompt string.
            if (null != commonAddresses && commonAddresses.size() > 0) {
                int size = this.commonAddresses.size();
                commonAddressText.setText(size + "个常用地址");
            }
            else {
                commonAddressText.setText(R.string.poi_one_address_set_common_address);
            }
        }
    }

    /**
     * 获取家
     **/
    public RpcCommonPoi getHomeAddress() {
        // Returns whatever setHome or a state restore last stored, which may be null.
        return this.home;
    }

    /**
     * 获取公司
     **/
    public RpcCommonPoi getCompanyAddress() {
        return this.company;
    }

    /**
     * 设置"设置家"按钮点击事件监听器
     */
    public void setHomeClickListener(OnClickListener clickListener) {
        if (null != homeLayout) {
            homeLayout.setOnClickListener(clickListener);
        }
    }

    /**
     * 设置"设置公司"按钮点击事件监听器
     */
    public void setCompanyClickListener(OnClickListener clickListener) {
        if (null != companyLayout) {
            companyLayout.setOnClickListener(clickListener);
        }
    }

    /**
     * 设置"设置常用地址"按钮点击事件监听器
     */
    public void setCommonAddressClickListener(OnClickListener clickListener) {
        if (null != commonLayout) {
            commonLayout.setOnClickListener(clickListener);
        }
    }

    /**
     * 设置"设置常用地址"按钮布局显示状态
     */
    public void setCommonAddressVisibility(int visibility) {
        // Takes a View visibility constant such as VISIBLE or GONE and passes it straight through.
        if (null != commonLayout) {
            commonLayout.setVisibility(visibility);
        }
    }

    /**
     * 设置拖动地图点击监听器
     */
    public void setDragMapClickListener(OnClickListener clickListener) {
        if (null != dragMapLayout) {
            dragMapLayout.setOnClickListener(clickListener);
        }
    }

    /**
     * 设置"拖动地图"布局显示状态
     */
    public void setDragMapVisibility(int visibility) {
        if (null != dragMapLayout) {
            dragMapLayout.setVisibility(visibility);
        }
    }

    /**
     * 返回"拖动地图"布局控件
     * @return (ViewGroup)
     */
    public ViewGroup getDragMapLayout() {
        // May be null if the inflated layout has no view with this id.
        return dragMapLayout;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState state = new SavedState(superState);
        // commonAddresses is not saved, so after a restore the count text is not set again by this
        // class.
        state.home = this.home;
        state.company = this.company;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            this.setHome(savedState.home);
            this.setCompany(savedState.company);
        }
        else {
            super.onRestoreInstanceState(state);
        }
    }

    public static class SavedState extends BaseSavedState {
        RpcCommonPoi home = null;
        RpcCommonPoi company = null;

        /**
         * Reads home then company, matching the order writeToParcel writes them.
         */
        private SavedState(Parcel in) {
            super(in);
            home = (RpcCommonPoi) in.readSerializable();
            company = (RpcCommonPoi) in.readSerializable();
        }

        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeSerializable(home);
            dest.writeSerializable(company);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }
            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
