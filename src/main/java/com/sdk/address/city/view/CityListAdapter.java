/*
 * Binds RpcCity rows for the city search list and drives a pinned group header and a letter index
 * from each city's group string. Sections come from the group's first character: A to Z give 1 to
 * 26, the star string gives 0, and anything else gives 27. bindItem shows a row's group label only
 * where the group changes from the previous row. The PinnedSectionAdapter methods tell the header
 * which group to show and whether it is being pushed up. Scrolling also hides the soft keyboard.
 */
package com.sdk.address.city.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.peltelin.driver.util.SystemHookUtil;
import com.sdk.address.R;
import com.sdk.address.fastframe.BaseListAdapter;
import com.sdk.address.util.HighlightUtil;
import com.sdk.address.widget.PinnedHeaderListView;
import com.sdk.poibase.model.city.RpcCity;

import java.util.List;

/**
 * 城市搜索结果列表界面
 */
public class CityListAdapter extends BaseListAdapter<RpcCity> implements AbsListView.OnScrollListener, SectionIndexer, PinnedHeaderListView.PinnedSectionAdapter {
    /**
     * Section number for groups that neither start with A to Z nor equal the star string, placed
     * after the 26 letter sections (1 to 26).
     */
    private static int otherSectionIndex = 27;//最后一个组的序号，

    public CityListAdapter(Context context, List<RpcCity> list, String highlightChar, boolean needHighlight) {
        super(context, list, highlightChar, needHighlight);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.poi_one_address_search_city_item;
    }

    @Override
    public void bindItem(RpcCity data, int position, String highlightChar) {
        if (data == null) {
            return;
        }
        TextView textView_name = (TextView) findView(R.id.search_city_name);
        textView_name.setTextColor(ContextCompat.getColor(context, R.color.city_text_color));
        // The name is highlighted only when a search string is present and the adapter was built
        // with needHighlight; otherwise the plain name is set.
        if (!TextUtils.isEmpty(highlightChar) && needHighlight) {
            textView_name.setText(HighlightUtil.highlightRegex(highlightColor, data.name, highlightChar));
        } else {
            textView_name.setText(data.name);
        }

        TextView groupTv = (TextView) findView(R.id.search_group);
        groupTv.setText(data.group);
        groupTv.setBackgroundColor(ContextCompat.getColor(context, R.color.city_pinned_text_bg_color));
        groupTv.setTextColor(ContextCompat.getColor(context, R.color.city_pinned_text_color));

        //附加城市和国家名
        TextView extraCityCountryNameTv = (TextView) findView(R.id.extra_city_country_name);

        // The extra line is country_name, a space and extra_city_name, plus ", extra_country_name"
        // only when that last part is non-empty, e.g. "X Y, Z"; it is shown only when
        // needHighlight is set.
        if (data.hasExtraCity() && needHighlight) {
            String extraString = data.country_name + " " + data.extra_city_name
                    + (TextUtils.isEmpty(data.extra_country_name) ? "" : (", " + data.extra_country_name));

            if (!TextUtils.isEmpty(extraString)) {
                extraCityCountryNameTv.setVisibility(View.VISIBLE);
                extraCityCountryNameTv.setText(extraString);
            }
        } else {
            extraCityCountryNameTv.setVisibility(View.GONE);
        }


        // 描绘分隔条
        if (position == 0) {
            groupTv.setVisibility(View.VISIBLE);
            // The hot-city group, matched against the star-less hot group name, gets a star
            // drawable, and every other group clears it so the label has no icon.
            if (context.getString(R.string.poi_one_address_search_hot_group_name_without_star).equals(data.group)) {
                //醒目提示热门城市出现的位置
                groupTv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.base_one_address_hot_city_star), null, null, null);
            } else {
                groupTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        } else {
            // Comparing with the previous row's group shows the label only on the first row of
            // each group; e.g. groups A, A, B show labels at rows 0 and 2. The previous row's
            // group must be non-null.
            RpcCity city = dataList.get(position - 1);
            if (!city.group.equals(data.group)) {
                groupTv.setVisibility(View.VISIBLE);
                if (context.getString(R.string.poi_one_address_search_hot_group_name_without_star).equals(data.group)) {
                    //醒目提示热门城市出现的位置
                    groupTv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.base_one_address_hot_city_star), null, null, null);
                } else {
                    groupTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            } else {
                groupTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any non-idle state (touch scroll or fling) hides the keyboard while the user browses the
        // list.
        if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // 列表滚动时，影藏软键盘
            InputMethodManager mInputMethodManager = (InputMethodManager) SystemHookUtil.getSystemService(context, Context.INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The cast means this listener must only be attached to a PinnedHeaderListView;
     * firstVisibleItem tells it which row the header should follow.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int i1, int i2) {
        ((PinnedHeaderListView) view).updateHeader(firstVisibleItem);
    }

    /**
     * @return 0 隐藏，1 显示，2 被下一组顶起
     */
    @Override
    public int getHeaderState(int position) {
        // A position past the end, or a row in the "$" group, hides the header. Otherwise the
        // state is 2 when the next row falls in a different section, e.g. groups A then B give 2
        // at the last A row. For the last row, position + 1 is out of range and maps to section 0.
        if (getCount() > position && !dataList.get(position).group.equals("$")) {
            if (getSectionForPosition(position) != getSectionForPosition(position + 1)) {
                return 2;
            } else {
                return 1;
            }
        }

        return 0;
    }

    @Override
    public void configureHeader(View view, int position, int alpha) {
        // A negative position, a null view or a position beyond the list leaves the header
        // unchanged.
        if (position < 0 || view == null) {
            return;
        }

        if (dataList != null && dataList.size() - 1 < position) {
            return;
        }
        TextView tv = (TextView) (view.findViewById(R.id.search_city_pinned_header));
        tv.setTextColor(ContextCompat.getColor(context, R.color.city_pinned_text_color));
        tv.setBackgroundColor(ContextCompat.getColor(context, R.color.city_pinned_text_bg_color));

        // The header text is the group of the row at position, with the same star rule as the row
        // labels.
        String groupName = dataList.get(position).group;
        if (context.getString(R.string.poi_one_address_search_hot_group_name_without_star).equals(groupName)) {
            //醒目提示热门城市出现的位置
            tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.base_one_address_hot_city_star), null, null, null);
        } else {
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        tv.setText(groupName);

    }

    /**
     * @return 返回每个section的第一个item所在item的位置.groupName
     */
    @Override
    public int getPositionForSection(int i) {
        if (dataList == null) {
            return 0;
        }

        if (context == null) {
            return 0;
        }

        int groupCount = dataList.size();
        // A linear scan returns the first row whose group starts with char i, skipping empty
        // groups and the hot group; e.g. i = 'C' with groups hot, A, C gives 2. No match returns
        // -1.
        for (int pos = 0; pos < groupCount; pos++) {
            // Only char codes 'A' to 'Z' are valid and any other i returns 0. Because this check
            // sits inside the loop, an empty list returns -1 instead.
            if (i > 'Z' || i < 'A') {
                return 0;
            }

            String groupName = dataList.get(pos).group;

            if (TextUtils.isEmpty(groupName)) {
                continue;
            }

            if (groupName.equals(context.getString(R.string.poi_one_address_search_hot_group_name_without_star))) {
                continue;
            }
            char firstChar = groupName.toCharArray()[0];
            if (firstChar == i) {
                return pos;
            }
        }
        return -1;
    }

    /**
     * @return 根据ListView的pos返回对应的section值
     */
    @Override
    public int getSectionForPosition(int pos) {
        if (dataList == null) {
            return 0;
        }

        // Out-of-range positions and empty groups map to section 0, the same value as the star
        // group.
        if (dataList.size() <= pos) {
            return 0;
        }

        if (TextUtils.isEmpty(dataList.get(pos).group)) {
            return 0;

        }

        // Only the first character counts: group "B" gives 'B' - 'A' + 1 = 2. A group such as "#"
        // falls through to 27 unless it equals the star string, which gives 0.
        char firstChar = dataList.get(pos).group.toCharArray()[0];
        if (firstChar >= 'A' && firstChar <= 'Z') {
            return firstChar - 'A' + 1;//section 值按照顺序增加
        }
        if (context.getResources().getString(R.string.poi_one_address_star).equals(dataList.get(pos).group)) {
            return 0;
        } else {
            return otherSectionIndex;
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }

}
