/*
 * Wraps the around-city layout, whose LinearLayout root holds a RecyclerView and a title TextView.
 * inflate builds the view tree, may attach it to a parent, then hands it to bind. bind looks up
 * both children by ID and throws a NullPointerException naming the first missing one, so a
 * returned binding holds both views.
 */
package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.core.sfc.R;

public final class AroundCityViewBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootView;

    public final RecyclerView cityList;

    public final TextView titleText;

    private AroundCityViewBinding(LinearLayout rootView, RecyclerView cityList,
        TextView titleText) {
        this.rootView = rootView;
        this.cityList = cityList;
        this.titleText = titleText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AroundCityViewBinding inflate(LayoutInflater inflater) {
        // Passes a null parent, so the root's XML layout parameters are not resolved against any
        // container and the view is returned unattached.
        return inflate(inflater, null, false);
    }

    public static AroundCityViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.hh_sfc_layout_around_city_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AroundCityViewBinding bind(View rootView) {

        int id;
        missingId: {
            id = R.id.rv_city_list;
            RecyclerView cityList = rootView.findViewById(id);
            if (cityList == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            return new AroundCityViewBinding((LinearLayout) rootView, cityList, titleText);
        }
        // id still holds the lookup that failed: if rv_city_list is found but tv_title is not, the
        // message names tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
