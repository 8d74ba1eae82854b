/*
 * Binds a layout whose root is the ListView itself, so there are no children to resolve and the
 * same view is exposed twice, as getRootLayout and as listView. inflate builds it and bind only
 * checks and wraps the root.
 */
package com.didi.sdk.business.core.modesettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.modesettings.R;

import java.util.Objects;

public final class LimitDateBinding implements ViewBinding {
    private final ListView rootView;
    public final ListView listView;

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return getRootLayout();
    }

    private LimitDateBinding(ListView listView, ListView listView2) {
        this.rootView = listView;
        this.listView = listView2;
    }

    public ListView getRootLayout() {
        return this.rootView;
    }

    public static LimitDateBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LimitDateBinding inflate(LayoutInflater layoutInflater,
        ViewGroup viewGroup, boolean z) {
        View inflate =
            layoutInflater.inflate(R.layout.hh_modesettings_layout_limit_date, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static LimitDateBinding bind(View view) {
        // With no child lookups, the only checks are non-null, which throws NullPointerException
        // with the message rootView, and the cast, which throws ClassCastException for a view that
        // is not a ListView.
        Objects.requireNonNull(view, "rootView");
        ListView listView = (ListView) view;
        // The same object is passed for both arguments, so rootView and listView are always
        // identical.
        return new LimitDateBinding(listView, listView);
    }
}
