/*
 * Sign-in kit: the phone page's country switch,
 * showing the calling code of the current country before the number.
 */
package com.didi.unifylogin.utils.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.didi.unifylogin.base.net.pojo.response.CountryListResponse;
import com.didi.unifylogin.country.CountryManager;

public class CountrySwitchView extends AppCompatTextView {
    public CountrySwitchView(Context context) {
        super(context);
    }

    public CountrySwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the current country's calling code. */
    public void init() {
        CountryListResponse.CountryRule country = CountryManager.getInstance().getCurrentCountry();
        setText(country == null ? null : country.calling_code);
    }
}
