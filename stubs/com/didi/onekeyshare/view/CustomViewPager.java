// Small working replacement for the share kit's paging view (outside kit, not served): the pager of
// the share dialogs' platform pages, a plain androidx ViewPager.
package com.didi.onekeyshare.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
