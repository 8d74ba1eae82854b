/*
 * Binds the order chart layout, a ConstraintLayout root with a bar chart, a weather row, a title
 * image and three text views, to final fields. inflate inflates the view and optionally attaches
 * it before calling bind. bind looks up the six children in order and throws with the first
 * missing ID. The root is exposed twice, as rootView and rootLayout, and both point to the same
 * object.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.business.core.home.orderboom.widgets.chart.BarChart;
import com.didi.sdk.tools.widgets.AutoFitNetImageView;

/**
 * 首页订单图表布局（hh_home_layout_order_boom_chart）的视图绑定
 */
public final class OrderBoomChartBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final BarChart barChart;

    /**
     * Same ConstraintLayout as rootView, because bind passes the root for both parameters.
     */
    public final ConstraintLayout rootLayout;

    public final LinearLayout llWeather;

    public final AutoFitNetImageView nivTitle;

    public final TextView tvDateBtn;

    public final TextView tvRangeTip;

    public final TextView tvWeatherNotice;

    /**
     * Delegates to getRootView so the interface method and the typed getter share one root.
     */
    @Override
    public View getRoot() {
        return this.getRootView();
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching.
     */
    public static OrderBoomChartBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Needs a non-null parent when attachToParent is true, because the add happens here through
     * parent.addView rather than in the inflater.
     */
    public static OrderBoomChartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.hh_home_layout_order_boom_chart, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    /**
     * id tracks the ID being checked, so a failure at any depth reports the right view. For
     * example, if tv_range_tip is missing, the four earlier lookups succeed and the message names
     * tv_range_tip.
     */
    public static OrderBoomChartBinding bind(View view) {
        String resourceName;
        int id = R.id.barchart;
        BarChart barChart = view.findViewById(id);
        if (barChart != null) {
            // The cast runs only after the bar chart lookup succeeds, so a missing barchart gives
            // the missing-view error. A root that is not a ConstraintLayout throws
            // ClassCastException.
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            id = R.id.ll_weather;
            LinearLayout llWeather = view.findViewById(id);
            if (llWeather != null) {
                id = R.id.niv_title;
                AutoFitNetImageView nivTitle = view.findViewById(id);
                if (nivTitle != null) {
                    id = R.id.tv_date_btn;
                    TextView tvDateBtn = view.findViewById(id);
                    if (tvDateBtn != null) {
                        id = R.id.tv_range_tip;
                        TextView tvRangeTip = view.findViewById(id);
                        if (tvRangeTip != null) {
                            id = R.id.tv_weather_notice;
                            TextView tvWeatherNotice = view.findViewById(id);
                            if (tvWeatherNotice != null) {
                                return new OrderBoomChartBinding(rootLayout, barChart, rootLayout, llWeather, nivTitle, tvDateBtn, tvRangeTip, tvWeatherNotice);
                            }
                        }
                    }
                }
            }
        }

        // Reached only after a null lookup, with id still holding the missing view's ID.
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private OrderBoomChartBinding(ConstraintLayout rootView, BarChart barChart, ConstraintLayout rootLayout, LinearLayout llWeather, AutoFitNetImageView nivTitle, TextView tvDateBtn, TextView tvRangeTip, TextView tvWeatherNotice) {
        this.rootView = rootView;
        this.barChart = barChart;
        this.rootLayout = rootLayout;
        this.llWeather = llWeather;
        this.nivTitle = nivTitle;
        this.tvDateBtn = tvDateBtn;
        this.tvRangeTip = tvRangeTip;
        this.tvWeatherNotice = tvWeatherNotice;
    }
}
