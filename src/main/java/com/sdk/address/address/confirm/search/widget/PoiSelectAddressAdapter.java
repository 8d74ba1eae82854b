/*
 * Turns a list of RpcPoi records into swipeable rows for an AbsListView. Each row shows a name
 * with optional colored ranges, a first tag, a business district, either an address or a set of
 * transit lines, a distance, sub-places and an optional drop-off entry. setData supplies the list
 * and context that getView reads. Row and sub-place taps go to OnPoiSelectListener, and the delete
 * button hands the row's poi to OnPoiDeleteListener. removePoi drops a poi from the list and from
 * PoiSelectorDataManager. After binding, a posted task limits the name width to the space left in
 * the title bar, and scrolling hides the soft keyboard.
 */
package com.sdk.address.address.confirm.search.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.map.common.base.util.MapDisplayUtil;
import com.peltelin.driver.util.SystemHookUtil;
import com.sdk.address.R;
import com.sdk.address.address.storage.PoiSelectorDataManager;
import com.sdk.address.address.widget.SubPoiView;
import com.sdk.address.address.widget.SweepView;
import com.didi.sdk.fastframe.util.CollectionUtil;
import com.sdk.address.util.AddressUtils;
import com.sdk.address.util.MapHelper;
import com.sdk.address.widget.TagLinearLayout;
import com.sdk.address.widget.TransitLinearLayout;
import com.sdk.poibase.PoiLogger;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfoTag;
import com.sdk.poibase.model.poi.AddressAttribute;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.util.ArrayList;
import java.util.List;

public class PoiSelectAddressAdapter extends BaseAdapter implements AbsListView.OnScrollListener {

    /**
     * Row taps come from the SweepView drag click with subPoiPosition -1, and sub-place taps pass
     * that sub-place's index; mainPosition is always the row's adapter position.
     */
    public interface OnPoiSelectListener {
        void onPoiSelected(boolean isFromSearch, RpcPoi rpcPoi, RpcRecSug.RecSugInfo recSugInfo, int mainPosition, int subPoiPosition);
    }

    /** A row's place picked, as the search list page hears it: a main place (subIndex -1) or one of its sub-places. */
    public interface OnItemSelectedListener {
        void onItemClick(boolean selected, RpcPoi poi, RpcRecSug.RecSugType recSugType, int position, int subIndex);
    }

    /**
     * Called with the poi at the row whose delete button was tapped; the listener decides whether
     * to call removePoi.
     */
    public interface OnPoiDeleteListener {
        void onPoiDelete(RpcPoi rpcPoi);
    }

    private final Context context;
    /**
     * isFromSearch and recSugInfo are only stored by setData and passed unchanged to every
     * onPoiSelected call.
     */
    private boolean isFromSearch;
    private ArrayList<RpcPoi> poiList;
    private RpcRecSug.RecSugInfo recSugInfo;
    private OnPoiSelectListener selectListener;
    private OnPoiDeleteListener deleteListener;
    private final int itemMinHeight = 48;
    private final String defaultValue = "1";
    /**
     * Holds 10dp in pixels; calculateAddressMaxWidth adds it to the tag's width as the gap after
     * the tag.
     */
    private int topPaddingPx = 0;
    private final static int CONTENT_MARGIN_DP = 78;
    private int nameMaxWidth = 0;//正常模式下的站点名最大宽度
    private int dropOffMaxWidth =0;//显示下车点入口时站点名最大宽度


    /**
     * Width caps are computed once from the screen width: if that is 1080px and dp2px gives 234
     * for 78dp and 360 for 120dp, nameMaxWidth is 846 and dropOffMaxWidth is 486.
     */
    public PoiSelectAddressAdapter(Context context) {
        this.context = context;
        this.topPaddingPx = AddressUtils.dp2px(context, 10);
        nameMaxWidth = MapHelper.getScreenWidth(context) - AddressUtils.dp2px(context, CONTENT_MARGIN_DP);
        dropOffMaxWidth =  nameMaxWidth - AddressUtils.dp2px(context, 120);
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so removePoi changes that same
     * list; it does not call notifyDataSetChanged.
     */
    public void setData(boolean isFromSearch, ArrayList<RpcPoi> pois, RpcRecSug.RecSugInfo recSugInfo) {
        this.isFromSearch = isFromSearch;
        this.poiList = pois;
        this.recSugInfo = recSugInfo;
    }

    public void setOnPoiSelectListener(OnPoiSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public int getCount() {
        return CollectionUtil.size(poiList);
    }

    @Override
    public Object getItem(int position) {
        // Goes through getPoi, so a null or empty list yields null here.
        return getPoi(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids of later rows shift by one after removePoi.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Views are inflated once and their child lookups cached in a ViewHolder stored as the
        // tag; a recycled view reuses that holder, so every child set below must be set again in
        // both branches.
        View view = convertView;
        ViewHolder viewHolder = null;
        Context context = parent.getContext();
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.search_address_poi_select_address_item,
                    parent, false);
            viewHolder = new ViewHolder();
            viewHolder.contentLayout = (RelativeLayout) view.findViewById(R.id.layout_content);
            viewHolder.deleteButton = (TextView) view.findViewById(R.id.button_delete);
            viewHolder.titleLayout = (ViewGroup) view.findViewById(R.id.layout_title);
            viewHolder.nameText = (TextView) view.findViewById(R.id.sug_name);
            viewHolder.districtText = (TextView) view.findViewById(R.id.sug_district);
            viewHolder.addressText = (TextView) view.findViewById(R.id.sug_addr);
            viewHolder.tagText = (TextView) view.findViewById(R.id.cf_tag);
            viewHolder.distanceText = (TextView) view.findViewById(R.id.sug_distance);
            viewHolder.subPoiView = (SubPoiView) view.findViewById(R.id.view_subpoi);
            viewHolder.sweepView = (SweepView) view.findViewById(R.id.sweep_view);
            viewHolder.dropOffLayout = (ViewGroup) view.findViewById(R.id.drop_poi_entrance_layout);
            viewHolder.dropOffText = (TextView) view.findViewById(R.id.drop_poi_entrance_text_view);
            viewHolder.tagLayout = (TagLinearLayout) view.findViewById(R.id.tag_linear_layout);
            viewHolder.transitLayout = (TransitLinearLayout) view.findViewById(R.id.transit_linear_layout);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }


        // A null poi or null base_info hides the view, so a recycled convertView does not show
        // the previous row's content.
        final RpcPoi poi = getPoi(position);
        if (null == poi || null == poi.base_info) {
            view.setVisibility(View.INVISIBLE);
            return view;
        }
        view.setVisibility(View.VISIBLE);

        // The first row gets 2dp of top padding and every other row 13dp.
        if (position == 0) {
            viewHolder.contentLayout.setPadding(0,MapDisplayUtil.dip2px(context, 2),0,0);
        } else {
            viewHolder.contentLayout.setPadding(0,MapDisplayUtil.dip2px(context, 13),0,0);
        }

        // Only the last row gets 13dp of bottom padding on its sweep view; all other rows reset it
        // to zero, since the view may be recycled from the last position.
        if (position != getCount() - 1) {
            viewHolder.sweepView.setPadding(0,0,0,0);
        } else {
            viewHolder.sweepView.setPadding(0,0,0, MapDisplayUtil.dip2px(context, 13));
        }

        viewHolder.nameText.setText(poi.base_info.displayname);
        // The tag strip is cleared on both branches so tags from a recycled row never remain.
        if (poi.extend_info!=null&&!CollectionUtil.isEmpty(poi.extend_info.tagList)){
            viewHolder.tagLayout.clear();
            viewHolder.tagLayout.setVisibility(View.VISIBLE);
            viewHolder.tagLayout.setTags(poi.extend_info.tagList);
        }else {
            viewHolder.tagLayout.clear();
            viewHolder.tagLayout.setVisibility(View.GONE);
        }
        // When transit lines exist they replace the address and district lines; otherwise those
        // two lines are shown again.
        if (poi.extend_info!=null&&!CollectionUtil.isEmpty(poi.extend_info.transitList)) {
            viewHolder.addressText.setVisibility(View.GONE);
            viewHolder.districtText.setVisibility(View.GONE);
            viewHolder.transitLayout.setVisibility(View.VISIBLE);
            viewHolder.transitLayout.clear();
            viewHolder.transitLayout.setTransits(poi.extend_info.transitList);
        }else {

            viewHolder.transitLayout.clear();
            viewHolder.transitLayout.setVisibility(View.GONE);
            viewHolder.addressText.setVisibility(View.VISIBLE);
            viewHolder.districtText.setVisibility(View.VISIBLE);
        }
        // Each attribute colors the range [location, location+length), so location 2 with length 3
        // colors characters 2 to 4. A bad color string or an out-of-range span throws, and that
        // throw is caught and logged for that attribute alone, while the other attributes still
        // apply.
        if (poi.extend_info != null && poi.extend_info.displayname_attribute != null
                && !TextUtils.isEmpty(poi.base_info.displayname)) {
            List<AddressAttribute> address = poi.extend_info.displayname_attribute;
            String displayName = poi.base_info.displayname;
            SpannableString spannableString = new SpannableString(displayName);
            for (AddressAttribute attr : address) {
                if (attr != null) {
                    if (!TextUtils.isEmpty(attr.color)) {
                        try {
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(attr.color)), attr.location, attr.location + attr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } catch (Exception e) {
                            PoiLogger.error("PoiSelectAddressAdapter", "address.extend_info.displayName_attribute color Error, color: " + attr.color);
                        }
                    }
                }
            }
            viewHolder.nameText.setText(spannableString);
        } else {
            viewHolder.nameText.setText(poi.base_info.displayname);
        }

        // Only the first entry of poi_tag is shown. A bad contentColor keeps the current text
        // color, and a missing or bad backgroundColor uses the default tag color resource. The
        // background is cast to GradientDrawable, so the layout must give the tag that kind of
        // background.
        if (poi.base_info.poi_tag != null && poi.base_info.poi_tag.size() > 0) {
            final RpcPoiBaseInfoTag poiBaseInfoTag = poi.base_info.poi_tag.get(0);
            if (poiBaseInfoTag != null) {
                viewHolder.tagText.setText(poi.base_info.poi_tag.get(0).name);
                if (!TextUtils.isEmpty(poiBaseInfoTag.contentColor)) {
                    viewHolder.tagText.setTextColor(parseColorOr(poiBaseInfoTag.contentColor, viewHolder.tagText.getCurrentTextColor()));
                }
                if (!TextUtils.isEmpty(poiBaseInfoTag.backgroundColor)) {
                    ((GradientDrawable) viewHolder.tagText.getBackground()).setColor(parseColorOr(poiBaseInfoTag.backgroundColor, context.getResources().getColor(R.color.poi_confirm_tag_default_color)));
                } else {
                    ((GradientDrawable) viewHolder.tagText.getBackground()).setColor(context.getResources().getColor(R.color.poi_confirm_tag_default_color));
                }
                viewHolder.tagText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tagText.setVisibility(View.GONE);
            }
        } else {
            viewHolder.tagText.setVisibility(View.GONE);
        }

        final ViewHolder temp = viewHolder;
        // openedSweep is one field for the whole adapter. Opening any row records that row's
        // SweepView and sends a local broadcast, and closing any row sets it back to null.
        viewHolder.sweepView.setOnSwipeStatusListener(new SweepView.OnSwipeStatusListener(){
            @Override
            public void onSwipeStart() {

            }

            @Override
            public void onStatusChanged(SweepView.Status status) {
                if(status == SweepView.Status.Open){
                    openedSweep = temp.sweepView;
                    Intent intent = new Intent();
                    intent.setAction("sdk_address_rec_left_drag_action");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                } else if (status == SweepView.Status.Close) {
                    openedSweep = null;
                }
            }

            @Override
            public void onSwipeEnd() {

            }
        });

        // The lambda captures the position at bind time, and onDeleteClick checks it against the
        // list size before using it.
        viewHolder.deleteButton.setOnClickListener(view1 -> onDeleteClick(position,view1));

        viewHolder.sweepView.setDragClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    selectListener.onPoiSelected(isFromSearch, poi, recSugInfo, position, -1);
                }
            }
        });

        // The 6dp right padding separates the district from the address; with no district, the
        // text and padding are both cleared so a recycled row shows nothing.
        if (poi.extend_info != null && !TextUtils.isEmpty(poi.extend_info.business_district)) {
            viewHolder.districtText.setText(poi.extend_info.business_district);
            viewHolder.districtText.setPadding(0,0, AddressUtils.dp2px(this.context,6), 0);
        } else {
            viewHolder.districtText.setText("");
            viewHolder.districtText.setPadding(0,0,0,0);
        }

        List<AddressAttribute> address_attribute = null;
        if(poi.extend_info != null){
            address_attribute = poi.extend_info.address_attribute;
        }

        final String address = poi.base_info.address;
        // Unlike the name, the address uses one try around all attributes, so any bad color, range
        // or null entry drops every span and shows the plain address.
        if (address_attribute != null && !address_attribute.isEmpty()) {
            SpannableString spannableString = new SpannableString(address);
            try {
                for (AddressAttribute attr : address_attribute) {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(attr.color)), attr.location, attr.location + attr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                viewHolder.addressText.setText(spannableString);
            } catch (Exception e) {
                viewHolder.addressText.setText(address);
            }
        } else {
            viewHolder.addressText.setText(address);
        }

        // A distance is shown only when a district or an address is there to sit beside it.
        if (poi.extend_info != null && !TextUtils.isEmpty(poi.extend_info.distance) &&
                (!TextUtils.isEmpty(poi.extend_info.business_district) || !TextUtils.isEmpty(address))) {
            viewHolder.distanceText.setVisibility(View.VISIBLE);
            viewHolder.distanceText.setText(poi.extend_info.distance);
        } else {
            viewHolder.distanceText.setVisibility(View.GONE);
        }

        viewHolder.subPoiView.setSubPois(poi.getSubPoiList());
        viewHolder.subPoiView.setOnItemClickLister(new SubPoiView.OnItemClickListener() {
            @Override
            public void onItemClick(RpcPoi subPoi, int subPoiPosition) {
                if (selectListener != null) {
                    // The sub-place's displayname is overwritten with its fullname before the
                    // callback, which changes the RpcPoi object held by the sub-place list.
                    if (subPoi != null && !TextUtils.isEmpty(subPoi.base_info.fullname)) {
                        subPoi.base_info.displayname = subPoi.base_info.fullname;
                    }
                    selectListener.onPoiSelected(isFromSearch, subPoi, recSugInfo, position, subPoiPosition);
                }
            }
        });

        // The drop-off entry appears only when enableEnterConfirmDropOffPage is 1 and a
        // description is present; the name is then capped at the narrower dropOffMaxWidth.
        if(poi.extend_info!=null && poi.extend_info.enableEnterConfirmDropOffPage == 1 && !TextUtils.isEmpty(poi.extend_info.drop_Off_right_side_desc)){
            viewHolder.dropOffLayout.setVisibility(View.VISIBLE);
            viewHolder.dropOffText.setText(poi.extend_info.drop_Off_right_side_desc);
            viewHolder.nameText.setMaxWidth(dropOffMaxWidth);
        }
        else{
            viewHolder.nameText.setMaxWidth(nameMaxWidth);
            viewHolder.dropOffLayout.setVisibility(View.GONE);
        }

        // Must run after every visibility and text above is set, since the posted width
        // calculation reads which children are visible.
        applyConstraints(viewHolder);

        return view;
    }

    /**
     * Color.parseColor throws IllegalArgumentException on an unknown format; this logs the string
     * and returns the given fallback instead.
     */
    private static int parseColorOr(String color, int fallback) {
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            PoiLogger.error("PoiSelectAddressAdapter", "poi_tag color Error, color: " + color);
            return fallback;
        }
    }

    private void onDeleteClick(int position, View view) {
        if (deleteListener != null && poiList != null && poiList.size() > position) {
            deleteListener.onPoiDelete(poiList.get(position));
        }
    }

    /**
     * Removes by equals, refreshes the list and then deletes the stored record, but only when
     * poi_id is non-empty. poiList must already be set by setData, or the remove call throws.
     */
    public void removePoi(RpcPoi poiInfo) {
        if (poiInfo == null) {
            return;
        }

        poiList.remove(poiInfo);
        notifyDataSetChanged();

        if(!TextUtils.isEmpty(poiInfo.base_info.poi_id))
            PoiSelectorDataManager.getInstance().deletePoiItem(poiInfo.base_info.poi_id);
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any state other than idle, whether a touch scroll or a fling, hides the keyboard from
        // this list's window.
        if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            InputMethodManager imm = (InputMethodManager) SystemHookUtil.getSystemService(context, Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    private class ViewHolder {
        public RelativeLayout contentLayout;
        public TextView deleteButton;
        public ViewGroup titleLayout;
        public TextView nameText;
        public TextView districtText;
        public TextView addressText;
        public TextView tagText;
        public TextView distanceText;
        public SubPoiView subPoiView;
        public SweepView sweepView;
        public ViewGroup dropOffLayout;
        public TextView dropOffText;
        public TagLinearLayout tagLayout;
        public TransitLinearLayout transitLayout;

        /**
         * Returns the title bar's width minus the drop-off text, the visible tag plus its 10dp
         * gap, and the distance; for example 900 - 150 - (60 + 30) - 100 = 560. It reads laid-out
         * widths, so it is only meaningful after layout.
         */
        public int calculateAddressMaxWidth(){
            int dropOffLayoutWidth = dropOffLayout.getVisibility() == View.VISIBLE ? dropOffText.getMeasuredWidth() : 0;
            int tagWidth = tagText.getVisibility() == View.VISIBLE ? tagText.getWidth() + topPaddingPx : 0;
            int distanceWidth = distanceText.getMeasuredWidth();
            return titleLayout.getWidth() - dropOffLayoutWidth - tagWidth - distanceWidth;
        }
    }

    public void setOnPoiDeleteListener(PoiSelectAddressAdapter.OnPoiDeleteListener listener) {
        deleteListener = listener;
    }

    /**
     * A single ConstraintSet is reused by every posted task; clone resets it from the target
     * layout each time, so no state carries over between rows.
     */
    private ConstraintSet constraintSet = new ConstraintSet();
    private SweepView openedSweep = null;

    private void applyConstraints(final ViewHolder holder) {
        //标题栏布局完成后，按剩余宽度限制站点名的最大宽度
        holder.titleLayout.post(new Runnable() {
            @Override
            public void run() {
                // The cast requires layout_title to be a ConstraintLayout in the item layout.
                constraintSet.clone((ConstraintLayout) holder.titleLayout);
                constraintSet.constrainMaxWidth(holder.nameText.getId(), holder.calculateAddressMaxWidth());
                constraintSet.applyTo((ConstraintLayout) holder.titleLayout);
            }
        });
    }

    /**
     * Only a null or empty list is guarded; any other position outside the list throws from
     * ArrayList.get.
     */
    public RpcPoi getPoi(int position) {
        if (!CollectionUtil.isEmpty(poiList)) {
            return poiList.get(position);
        }

        return null;
    }
}
