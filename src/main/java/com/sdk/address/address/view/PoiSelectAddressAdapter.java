/*
 * Binds a list of RpcPoi results into swipeable rows for an address picker ListView, and also
 * serves as that list's scroll listener. Callers pass in the list, the search flag and the
 * recommendation info through setData, and the ListView then pulls rows through getCount, getItem
 * and getView. getView fills a recycled ViewHolder with the name, tags, transit lines, district,
 * address, distance and sub-POIs, then wires the swipe, delete and click callbacks back to the
 * registered listeners. A delete click only reports the row's poi; removePoi drops it from the
 * list and from PoiSelectorDataManager storage. All rows share the openSweepView field and a
 * single ConstraintSet.
 */
package com.sdk.address.address.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.peltelin.driver.util.SystemHookUtil;
import com.sdk.address.R;
import com.sdk.address.address.storage.PoiSelectorDataManager;
import com.sdk.address.address.widget.SubPoiView;
import com.sdk.address.address.widget.SweepView;
import com.didi.sdk.fastframe.util.CollectionUtil;
import com.sdk.address.util.AddressUtils;
import com.sdk.address.util.DensityUtil;
import com.sdk.address.util.ImageUrlUtil;
import com.sdk.address.widget.TagLinearLayout;
import com.sdk.address.widget.TransitLinearLayout;
import com.sdk.poibase.PoiLogger;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfoTag;
import com.sdk.poibase.model.poi.AddressAttribute;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择页面适配器
 */
public class PoiSelectAddressAdapter extends BaseAdapter implements AbsListView.OnScrollListener
{

    private final Context context;
    /**
     * Held by reference as passed to setData, so removePoi also shrinks the caller's list.
     */
    private ArrayList<RpcPoi> pois;
    private OnPoiClickListener poiClickListener;
    /**
     * Passed unchanged as the first argument of every onPoiClick call, from both main rows and
     * sub-POIs.
     */
    private boolean fromSearch;

    /**
     * Requested width and height passed to ImageUrlUtil.buildResizeUrl when the left icon URL is
     * built.
     */
    private final int imageSize = 48;
    private OnPoiDeleteListener deleteListener;

    /**
     * Forwarded with every click so the listener receives the same recommendation info that came
     * with the list.
     */
    private RpcRecSug.RecSugInfo recSug;

    // 可以展开的，展开类型
    private final String expandOpType = "1";

    /**
     * Reused by every postLayout runnable; each run clones the target row's layout first, so
     * constraints left over from another row are overwritten.
     */
    private ConstraintSet constraintSet = new ConstraintSet();

    // 当前展开的view
    private SweepView openSweepView = null;

    /**
     * The stored context is used for the keyboard service, dp conversions and the local broadcast.
     */
    public PoiSelectAddressAdapter(Context context)
    {
        this.context = context;
    }

    /**
     * Replaces all three values together but does not call notifyDataSetChanged, so the caller
     * must do that for the list to redraw.
     */
    public void setData(boolean fromSearch, ArrayList<RpcPoi> pois, RpcRecSug.RecSugInfo recSug)
    {
        this.fromSearch = fromSearch;
        this.pois = pois;
        this.recSug = recSug;
    }


    public void setPoiClickListener(OnPoiClickListener poiClickListener)
    {
        this.poiClickListener = poiClickListener;
    }

    @Override
    public int getCount()
    {
        return CollectionUtil.size(pois);
    }

    @Override
    public Object getItem(int position)
    {
        // Delegates to getPoi, so an empty or null list yields null here too.
        return getPoi(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so ids shift for every later row once removePoi takes an
        // item out.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2)
    {
        // Inflation, resources and Glide use the parent's context rather than the adapter's field.
        Context context = arg2.getContext();
        final ViewHolder viewHolder;
        // A fresh row inflates the layout and caches its child views in a ViewHolder stored as the
        // view tag; a recycled row reads them back. Because rows are reused, every bind below
        // resets each view in both branches of its condition.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.poi_one_address_poi_select_address_item, arg2, false);
            viewHolder = new ViewHolder();
            // 删除
            viewHolder.deleteButton = convertView.findViewById(R.id.button_delete);
            // 左侧图标
            viewHolder.icon = convertView.findViewById(R.id.sug_icon);
            // 标题框
            viewHolder.titleLayout = convertView.findViewById(R.id.layout_title);
            viewHolder.nameView = convertView.findViewById(R.id.sug_name);
            viewHolder.districtView = convertView.findViewById(R.id.sug_district);
            viewHolder.addrView = convertView.findViewById(R.id.sug_addr);
            viewHolder.tagView = convertView.findViewById(R.id.cf_tag);
            viewHolder.distanceView = convertView.findViewById(R.id.sug_distance);
            viewHolder.subPoiView = convertView.findViewById(R.id.view_subpoi);
            // 拖拉的可滑动view
            viewHolder.sweepView = convertView.findViewById(R.id.sweep_view);
            viewHolder.tagLayout = convertView.findViewById(R.id.tag_linear_layout);
            viewHolder.transitLayout = convertView.findViewById(R.id.transit_linear_layout);
            convertView.setTag(viewHolder);
        } else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // getPoi returns null when the list is null or empty; such a row goes to the reset branch
        // at the end.
        final RpcPoi poi = getPoi(position);
        // Rows whose poi or base_info is null get their text cleared and listeners replaced, so a
        // recycled view does not keep the previous item's content.
        if (poi != null && poi.base_info != null)
        {
            // 名称
            viewHolder.nameView.setText(poi.base_info.displayname);
            // The tag layout is cleared in both branches, so a recycled row never adds new tags on
            // top of the previous item's tags.
            if (poi.extend_info == null || CollectionUtil.isEmpty(poi.extend_info.tagList))
            {
                viewHolder.tagLayout.clear();
                viewHolder.tagLayout.setVisibility(View.GONE);
            } else
            {
                // 这段更新TagUI
                viewHolder.tagLayout.clear();
                viewHolder.tagLayout.setVisibility(View.VISIBLE);
                viewHolder.tagLayout.setTags(poi.extend_info.tagList);
            }
            // 地址
            if (poi.extend_info == null || CollectionUtil.isEmpty(poi.extend_info.transitList))
            {
                viewHolder.transitLayout.clear();
                viewHolder.transitLayout.setVisibility(View.GONE);
                viewHolder.addrView.setVisibility(View.VISIBLE);
                viewHolder.districtView.setVisibility(View.VISIBLE);
            } else
            {
                // Transit lines take the place of the address and district lines; the other branch
                // makes those two visible again, because a recycled row may have hidden them.
                viewHolder.addrView.setVisibility(View.GONE);
                viewHolder.districtView.setVisibility(View.GONE);
                viewHolder.transitLayout.setVisibility(View.VISIBLE);
                viewHolder.transitLayout.clear();
                viewHolder.transitLayout.setTransits(poi.extend_info.transitList);
            }


            // Each attribute colours the characters from location up to location + length
            // (exclusive); for example, location 2 and length 3 colour characters 2, 3 and 4. The
            // try is inside the loop, so a bad colour or an out-of-range span only loses that one
            // attribute, which is logged, and the other attributes still apply.
            if (poi.extend_info != null && poi.extend_info.displayname_attribute != null &&
                    !TextUtils.isEmpty(poi.base_info.displayname))
            {
                List<AddressAttribute> address = poi.extend_info.displayname_attribute;
                String name = poi.base_info.displayname;
                SpannableString spannableString = new SpannableString(name);
                for (AddressAttribute attribute : address)
                {
                    if (attribute != null && !TextUtils.isEmpty(attribute.color))
                    {
                        try
                        {
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(attribute.color)), attribute.location, attribute.location + attribute.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } catch (Exception e)
                        {
                            PoiLogger.error("PoiSelectAddressAdapter", "address.extend_info.displayName_attribute color Error, color: " + attribute.color);
                        }
                    }
                }
                viewHolder.nameView.setText(spannableString);
            } else
            {
                viewHolder.nameView.setText(poi.base_info.displayname);
            }

            // Only the first entry of poi_tag is shown; a null first entry hides the tag view.
            if (poi.base_info.poi_tag != null && poi.base_info.poi_tag.size() > 0)
            {
                RpcPoiBaseInfoTag poiTag = poi.base_info.poi_tag.get(0);
                if (poiTag != null)
                {
                    viewHolder.tagView.setText(poiTag.name);
                    if (!TextUtils.isEmpty(poiTag.contentColor))
                    {
                        // Color.parseColor throws on a malformed value; like the name spans, such a
                        // color is skipped and logged.
                        try
                        {
                            viewHolder.tagView.setTextColor(Color.parseColor(poiTag.contentColor));
                        } catch (IllegalArgumentException e)
                        {
                            PoiLogger.error("PoiSelectAddressAdapter", "poi_tag contentColor Error, color: " + poiTag.contentColor);
                        }
                    }
                    // With no background colour, the default colour resource is set, so a recycled
                    // row does not keep the previous item's tag background.
                    if (!TextUtils.isEmpty(poiTag.backgroundColor))
                    {
                        try
                        {
                            ((GradientDrawable) viewHolder.tagView.getBackground()).setColor(Color.parseColor(poiTag.backgroundColor));
                        } catch (IllegalArgumentException e)
                        {
                            PoiLogger.error("PoiSelectAddressAdapter", "poi_tag backgroundColor Error, color: " + poiTag.backgroundColor);
                        }
                    } else
                    {
                        ((GradientDrawable) viewHolder.tagView.getBackground()).setColor(context.getResources().getColor(R.color.poi_confirm_tag_default_color));
                    }
                    viewHolder.tagView.setVisibility(View.VISIBLE);
                } else
                {
                    viewHolder.tagView.setVisibility(View.GONE);
                }
            } else
            {
                viewHolder.tagView.setVisibility(View.GONE);
            }

            // 左侧icon
            if (poi.extend_info != null)
            {
                // The load uses the application context and shows the thumbtack drawable both
                // while loading and on error.
                Glide.with(context.getApplicationContext())
                        .load(ImageUrlUtil.buildResizeUrl(poi.extend_info.poi_left_icon, imageSize, imageSize))
                        .placeholder(R.drawable.poi_one_address_thumbtack_v6)
                        .error(R.drawable.poi_one_address_thumbtack_v6)
                        .into(viewHolder.icon);
            } else
            {
                // Clearing cancels any pending load into this recycled view, so an older request
                // cannot overwrite the thumbtack drawable set next.
                Glide.with(context.getApplicationContext()).clear(viewHolder.icon);
                viewHolder.icon.setImageResource(R.drawable.poi_one_address_thumbtack_v6);
            }

            // 是否可展开
            if (poi.extend_info != null && expandOpType.equals(poi.extend_info.pointOpType))
            {
                // 可以展开
                viewHolder.sweepView.setExpandable(true);
            } else
            {
                // A row can expand only when pointOpType equals expandOpType; otherwise swiping
                // open is turned off.
                viewHolder.sweepView.setExpandable(false);
            }

            // 状态变化监听
            viewHolder.sweepView.setOnSwipeStatusListener(new SweepView.OnSwipeStatusListener()
            {
                @Override
                public void onStatusChanged(SweepView.Status status)
                {
                    // On Open, the row's SweepView is recorded and an in-process broadcast with
                    // the action below is sent; on Close, the record is cleared. The listener is
                    // replaced on each bind, so it always refers to the current holder.
                    if (status == SweepView.Status.Open)
                    {
                        // 记录展开view
                        openSweepView = viewHolder.sweepView;
                        // The Intent carries only an action and no extras, and it is delivered
                        // through LocalBroadcastManager within this process only.
                        Intent intent = new Intent();
                        intent.setAction("sdk_address_rec_left_drag_action");
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    } else if (status == SweepView.Status.Close)
                    {
                        openSweepView = null;
                    }
                }

                @Override
                public void onSwipeStart()
                {
                }

                @Override
                public void onSwipeEnd()
                {

                }
            });

            // 删除按钮
            viewHolder.deleteButton.setOnClickListener(view -> onDeleteClick(position, view));

            // 整个View可点击
            viewHolder.sweepView.setDragClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (poiClickListener != null)
                    {
                        // A subIndex of -1 marks a click on the main row, as opposed to a sub-POI
                        // click, which passes its own subPosition.
                        poiClickListener.onPoiClick(fromSearch, poi, recSug, position, -1);
                    }
                }
            });

            // There are three district styles. A highlighted one takes its colours from
            // business_district_attribute through DensityUtil.formatColor and gets 2dp rounded
            // corners, 4dp by 1dp padding and a 4dp right margin. A plain one shows
            // business_district in the dark text colour with a 2dp margin. An empty one clears the
            // text, padding and margin. Each branch sets the padding and margin because recycled
            // views keep the values from their previous item.
            if (poi.extend_info != null && poi.extend_info.business_district_attribute != null && !TextUtils.isEmpty(poi.extend_info.business_district_attribute.name))
            {
                viewHolder.districtView.setText(poi.extend_info.business_district_attribute.name);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(AddressUtils.dp2px(this.context, 2));
                drawable.setColor(Color.parseColor(DensityUtil.formatColor(poi.extend_info.business_district_attribute.backgroundColor)));
                viewHolder.districtView.setBackground(drawable);
                viewHolder.districtView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.poi_one_address_district_high_light_text));
                viewHolder.districtView.setTextColor(Color.parseColor(DensityUtil.formatColor(poi.extend_info.business_district_attribute.contentColor)));
                viewHolder.districtView.setPadding(AddressUtils.dp2px(this.context, 4), AddressUtils.dp2px(this.context, 1), AddressUtils.dp2px(this.context, 4), AddressUtils.dp2px(this.context, 1));
                if (viewHolder.districtView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
                    ((ViewGroup.MarginLayoutParams) viewHolder.districtView.getLayoutParams()).rightMargin = AddressUtils.dp2px(this.context, 4);
            } else if (poi.extend_info != null && !TextUtils.isEmpty(poi.extend_info.business_district))
            {
                viewHolder.districtView.setText(poi.extend_info.business_district);
                viewHolder.districtView.setBackground(null);
                viewHolder.districtView.setTextColor(context.getResources().getColor(R.color.poi_one_address_text_dark));
                viewHolder.districtView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.poi_one_address_text_small));
                viewHolder.districtView.setPadding(0, 0, AddressUtils.dp2px(this.context, 4), 0);
                if (viewHolder.districtView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
                    ((ViewGroup.MarginLayoutParams) viewHolder.districtView.getLayoutParams()).rightMargin = AddressUtils.dp2px(this.context, 2);
            } else
            {
                viewHolder.districtView.setBackground(null);
                viewHolder.districtView.setText("");
                viewHolder.districtView.setPadding(0, 0, 0, 0);
                if (viewHolder.districtView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
                    ((ViewGroup.MarginLayoutParams) viewHolder.districtView.getLayoutParams()).rightMargin = 0;
            }

            // Unlike the name spans, one try wraps the whole loop. Any failure, such as a bad
            // colour, a null entry or a span past the end of the text, drops all address colouring
            // and falls back to the plain address text.
            List<AddressAttribute> address = null;
            if (poi.extend_info != null)
            {
                address = poi.extend_info.address_attribute;
            }
            String name = poi.base_info.address;
            if (address != null && !address.isEmpty())
            {
                SpannableString spannableString = new SpannableString(name);
                try
                {
                    for (AddressAttribute attribute : address)
                    {
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(attribute.color)), attribute.location, attribute.location + attribute.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    viewHolder.addrView.setText(spannableString);
                } catch (Exception e)
                {
                    viewHolder.addrView.setText(name);
                }
            } else
            {
                viewHolder.addrView.setText(name);
            }
            // 距离
            if (poi.extend_info != null && !TextUtils.isEmpty(poi.extend_info.distance))
            {
                // The distance is shown only when the row has some other text to stand next to,
                // either a district or a non-empty address.
                if (!TextUtils.isEmpty(poi.extend_info.business_district) ||
                        !TextUtils.isEmpty(name))
                {
                    viewHolder.distanceView.setVisibility(View.VISIBLE);
                    viewHolder.distanceView.setText(poi.extend_info.distance);
                } else
                {
                    viewHolder.distanceView.setVisibility(View.GONE);
                }
            } else
            {
                viewHolder.distanceView.setVisibility(View.GONE);
            }

            // Sub-POIs are reset on every bind, so a recycled row never shows the previous item's
            // children.
            viewHolder.subPoiView.setSubPois(poi.getSubPois());
            viewHolder.subPoiView.setOnItemClickLister(new SubPoiView.OnItemClickListener()
            {
                @Override
                public void onItemClick(RpcPoi subPoi, int subPosition)
                {
                    if (poiClickListener != null)
                    {
                        // Before a sub-POI click is reported, the sub-POI's displayname is
                        // overwritten with its fullname when present. This changes the sub-POI
                        // object itself, so the listener receives the full name.
                        if (subPoi != null && !TextUtils.isEmpty(subPoi.base_info.fullname))
                        {
                            subPoi.base_info.displayname = subPoi.base_info.fullname;
                        }
                        // itemIndex is the parent row's position and subIndex is the child's
                        // position inside SubPoiView.
                        poiClickListener.onPoiClick(fromSearch, subPoi, recSug, position, subPosition);
                    }
                }
            });

            // 限制名称的宽度
            postLayout(viewHolder);

        } else
        {
            // The row is reset so that a recycled view shows nothing stale. The drag click gets an
            // empty lambda, which replaces the previous item's listener.
            viewHolder.nameView.setText("");
            viewHolder.addrView.setText("");
            viewHolder.districtView.setText("");
            viewHolder.tagView.setVisibility(View.GONE);
            viewHolder.distanceView.setVisibility(View.GONE);
            viewHolder.tagLayout.clear();
            viewHolder.transitLayout.clear();
            viewHolder.subPoiView.setSubPois(null);
            viewHolder.deleteButton.setOnClickListener(null);
            viewHolder.sweepView.setDragClickListener(v -> { });
        }
        return convertView;
    }

    // 删除click
    private void onDeleteClick(int position, View view)
    {
        // The bounds check ignores a position that the list no longer holds, for example a tap on
        // a row whose list has since shrunk.
        if (deleteListener != null && pois != null && pois.size() > position)
        {
            deleteListener.onPoiDelete(pois.get(position));
        }
    }

    /**
     * 删除poi
     */
    public void removePoi(RpcPoi poi)
    {
        // The poi is removed by equals from the shared list and the view is refreshed before
        // storage is touched. Storage deletion is skipped when the poi has no poi_id.
        if (poi == null)
        {
            return;
        }
        pois.remove(poi);
        notifyDataSetChanged();

        // 从存储中删除
        if (!TextUtils.isEmpty(poi.base_info.poi_id))
        {
            PoiSelectorDataManager.getInstance().deletePoiItem(poi.base_info.poi_id);
        }
    }

    public RpcPoi getPoi(final int position)
    {
        // Returns null for a null or empty list; a position outside a non-empty list is not
        // checked and goes straight to get.
        if (!CollectionUtil.isEmpty(pois))
        {
            return pois.get(position);
        }
        return null;
    }

    public void setOnPoiDeleteListener(OnPoiDeleteListener listener)
    {
        deleteListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState)
    {
        // Any non-idle state, whether a touch scroll or a fling, hides the soft keyboard using the
        // list's window token, so the keyboard closes as soon as the user starts scrolling.
        if (scrollState != SCROLL_STATE_IDLE)
        {
            InputMethodManager imm = (InputMethodManager) SystemHookUtil.getSystemService(context, Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(absListView.getWindowToken(), 0);
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2)
    {

    }

    /**
     * A non-static inner class, so that getAddrMaxWidth can use the adapter's context for dp
     * conversion.
     */
    private class ViewHolder
    {
        public ImageView icon;
        public ViewGroup titleLayout;
        public TextView nameView;
        public TextView distanceView;
        public TextView addrView;

        public TextView tagView;

        public TextView deleteButton;

        public TextView districtView;

        // 被拖开的view
        public SweepView sweepView;

        public SubPoiView subPoiView;

        public TagLinearLayout tagLayout;
        public TransitLinearLayout transitLayout;

        // 计算名称的最大宽度
        public int getAddrMaxWidth()
        {
            // The name may take the title width minus the measured widths of the distance and tag
            // views, minus 20dp, and minus another 10dp when the tag is visible. For example, at
            // 2x density a 300px title with a 60px distance, a 50px visible tag, 40px and 20px
            // gives 300 - 60 - 50 - 40 - 20 = 130px. Measured widths are only valid after a layout
            // pass, which is why postLayout posts this call.
            return titleLayout.getMeasuredWidth()
                    - distanceView.getMeasuredWidth()
                    - tagView.getMeasuredWidth()
                    - AddressUtils.dp2px(context, 20)
                    - (tagView.getVisibility() == View.VISIBLE ? AddressUtils.dp2px(context, 10) : 0);
        }
    }

    /**
     * The width is applied in a posted runnable, so that it runs after the row has been measured
     * and getAddrMaxWidth reads real sizes.
     */
    private void postLayout(final ViewHolder holder)
    {
        holder.titleLayout.post(new Runnable()
        {
            @Override
            public void run()
            {
                // Copies the title layout's current constraints, changes only the name view's
                // width, and writes them back. This requires titleLayout to be a ConstraintLayout,
                // or the cast fails.
                constraintSet.clone((ConstraintLayout) holder.titleLayout);
                constraintSet.constrainWidth(holder.nameView.getId(), holder.getAddrMaxWidth());
                constraintSet.applyTo((ConstraintLayout) holder.titleLayout);
            }
        });
    }

    /**
     * Implemented by the screen to receive a tapped main row or sub-POI along with the search flag
     * and recommendation info.
     */
    public interface OnPoiClickListener
    {
        /**
         * 点击事件
         *
         * @param fromSearched 建议结果
         * @param itemIndex    地址item的下标
         * @param subIndex     subPoi的下标
         */
        void onPoiClick(boolean fromSearched, RpcPoi poi, RpcRecSug.RecSugInfo recSug, int itemIndex, int subIndex);
    }

    /**
     * Receives the poi whose delete button was tapped; removing it is left to the listener, for
     * example through removePoi.
     */
    public interface OnPoiDeleteListener
    {
        void onPoiDelete(RpcPoi poi);
    }
}
