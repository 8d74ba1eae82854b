/*
 * Holds the address page's styling as a Serializable object: a grey default background plus enter
 * and exit animation resources. It also defines the Intent extra key under which the object is
 * passed.
 */
package com.sdk.address.address;

import android.graphics.Color;

import com.sdk.address.R;

import java.io.Serializable;

public class DidiAddressTheme implements Serializable {

    /**
     * 默认背景 灰色
     */
    public int defaultBackgroundColor = Color.parseColor("#f3f4f5");

    /**
     * 进入的动画
     */
    public int enterPageAnim = R.anim.poi_one_address_bottom_in;

    /**
     * 退出的动画
     */
    public int exitPageAnim = R.anim.poi_one_address_bottom_out;

    /**
     * Intent Extra Key
     */
    public static final String EXTRA_THEME = "extraTheme";

}
