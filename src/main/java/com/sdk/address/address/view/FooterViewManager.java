/*
 * Keeps a ListView's footers in a fixed order by their integer type. Each add takes every footer
 * off and puts them back in ascending type order, so a footer added later with a lower type still
 * shows above the others.
 */
package com.sdk.address.address.view;

import android.view.View;
import android.widget.ListView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;
import java.util.TreeMap;

public class FooterViewManager {
    private ListView listView;

    // sorted by type so footers are always re-added in the same order
    private Map<Integer, View> footerViews;

    public FooterViewManager(ListView listView) {
        this.listView = listView;
        this.footerViews = new TreeMap<>();
    }

    /**
     * Example: with types 2 and 3 shown, adding type 1 gives 1, 2, 3. Adding a view under a type
     * already used replaces the stored view; the old one was removed in the first loop and is not
     * added back.
     */
    public void addFooter(int type, View child) {
        if (listView != null && footerViews != null) {
            for (View v : footerViews.values()) {
                listView.removeFooterView(v);
            }
            footerViews.put(type, child);
            for (View v : footerViews.values()) {
                listView.addFooterView(v);
            }
        }
    }

    public void removeFooter(int type, View child) {
        if (listView != null && footerViews != null) {
            View footerView = footerViews.get(type);
            if (footerView != null) {
                footerViews.remove(type);
                listView.removeFooterView(footerView);
            }
            // The view passed in is removed too, even when it isn't the one stored under that
            // type.
            listView.removeFooterView(child);
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FooterType {
        int ORDER_FIRST = 1;
        int ORDER_SECOND = 2;
        int ORDER_THIRD = 3;
    }
}
