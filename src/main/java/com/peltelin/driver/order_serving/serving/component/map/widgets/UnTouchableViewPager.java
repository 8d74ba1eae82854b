/*
 * A ViewPager that ignores all touch input, so pages change only through code such as
 * setCurrentItem, plus two adapters: one that pages over a list of ready-made views and one over a
 * list of fragments.
 */
package com.peltelin.driver.order_serving.serving.component.map.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class UnTouchableViewPager extends ViewPager {
    public UnTouchableViewPager(Context context) {
        super(context);
    }

    public UnTouchableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves touches to the child views, so page content stays clickable.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false consumes nothing, so swipes never move the pager.
        return false;
    }

    public static class ViewListAdapter extends PagerAdapter {

        private List<View> views;

        public ViewListAdapter(List<View> views) {
            // A null list becomes an empty one, so getCount returns 0 instead of failing.
            this.views = views != null ? views : new ArrayList<>();
        }

        public void setViews(List<View> views) {
            this.views = views != null ? views : new ArrayList<>();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the stored view itself; a view that already has another parent makes addView
            // throw IllegalStateException, so each view in the list must be detached.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager destroy and re-instantiate every page on
            // notifyDataSetChanged, which is how setViews replaces the pages shown.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }



    public static class FragmentListAdapter extends FragmentPagerAdapter {

        private List<? extends Fragment> fragments;

        public FragmentListAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
            super(fm);
            // Stored as passed, without the null substitution ViewListAdapter applies.
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
