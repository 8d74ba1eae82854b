/*
 * Binds a list of RpcPoi places to ListView rows and routes taps on them to callers. Either
 * setData overload stores the list. getView reuses or inflates a row, fills its name, tag, icon,
 * district, highlighted address, distance and sub-places, and wires three click paths: the row's
 * drag click and sub-place clicks go to the OnSugItemClickListener, and the delete button goes to
 * the OnPoiClickListener. The SearchInfo overload, together with setOnItemClickListener, wraps
 * that callback so callers get the stored search info instead. removePoi and refreshPoi edit the
 * stored list in place and redraw, and scrolling hides the soft keyboard.
 */
package com.sdk.address.address.view;

import android.content.Context;
import android.graphics.Color;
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
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peltelin.driver.util.SystemHookUtil;
import com.sdk.address.R;
import com.sdk.address.address.widget.SubPoiView;
import com.sdk.address.address.widget.SweepView;
import com.didi.sdk.fastframe.util.CollectionUtil;
import com.sdk.address.util.AddressUtils;
import com.sdk.address.util.ScreenUtil;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfoTag;
import com.sdk.poibase.model.poi.AddressAttribute;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the list's scroll listener so scrolling can close the keyboard. The list passed
 * to setData is kept by reference, so removePoi and refreshPoi change the caller's own list.
 */
public class PoiAddressAdapter extends BaseAdapter implements AbsListView.OnScrollListener {
    private static final int ITEM_HEIGHT = 78;
    private final Context context;
    private ArrayList<RpcPoi> pois;
    private OnSugItemClickListener listener;
    private RpcRecSug.RecSugInfo recSug;
    private boolean isFromRecSug;
    /**
     * Horizontal allowance in pixels, converted from 10dp once in the constructor and subtracted
     * in getMaxNameWidth.
     */
    private int gap = 0;
    private OnPoiClickListener poiClickListener;


    private boolean isHighDpi = false;
    /**
     * Appended to each logo URL; the constructor switches it to the larger suffix when ScreenUtil
     * reports a high-density screen.
     */
    private String imageSuffix = "_2x";

    public PoiAddressAdapter(Context context) {
        this.context = context;
        gap = AddressUtils.dp2px(context, 10.0F);
        isHighDpi = ScreenUtil.isHighDpi(context);
        if (isHighDpi) {
            imageSuffix = "_3x";
        }
    }

    /**
     * Replaces the data without calling notifyDataSetChanged, so the caller must trigger the
     * redraw. isFromRecSug and recSug are handed back unchanged in every item click.
     */
    public void setData(boolean isFromRecSug, ArrayList<RpcPoi> pois, RpcRecSug.RecSugInfo recSug) {
        this.isFromRecSug = isFromRecSug;
        this.pois = pois;
        this.recSug = recSug;
    }

    public void setItemClickListener(OnSugItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return CollectionUtil.size(pois);
    }

    @Override
    public Object getItem(int position) {
        return getPoi(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns null only when CollectionUtil reports the list empty; otherwise an out-of-range
     * position throws from ArrayList.get.
     */
    public RpcPoi getPoi(int position) {
        if (!CollectionUtil.isEmpty(pois)) {
            return pois.get(position);
        }
        return null;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        ViewHolder holder;

        // A row is inflated only when the ListView offers none to recycle. Its child views are
        // cached in a ViewHolder on the tag so later binds skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.poi_one_address_address_item, parent, false);
            holder = new ViewHolder();
            holder.deleteView = (TextView) convertView.findViewById(R.id.button_delete);
            holder.iconView = (ImageView) convertView.findViewById(R.id.sug_icon);
            holder.titleLayout = (ViewGroup) convertView.findViewById(R.id.layout_title);
            holder.nameView = (TextView) convertView.findViewById(R.id.sug_name);
            holder.districtView = (TextView) convertView.findViewById(R.id.sug_district);
            holder.addrView = (TextView) convertView.findViewById(R.id.sug_addr);
            holder.tagView = (TextView) convertView.findViewById(R.id.cf_tag);
            holder.distanceView = (TextView) convertView.findViewById(R.id.sug_distance);
            holder.subPoiView = (SubPoiView) convertView.findViewById(R.id.view_subpoi);
            holder.sweepView = (SweepView) convertView.findViewById(R.id.sweep_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A row whose place or base_info is null is returned without binding, so a recycled view
        // keeps whatever it showed before.
        final RpcPoi poi = getPoi(position);
        if (poi != null && poi.base_info != null) {
            holder.nameView.setText(poi.base_info.displayname);//名称
            // Only the first poi_tag is shown; an empty list or a null first entry hides the tag
            // view.
            if (poi.base_info.poi_tag != null && poi.base_info.poi_tag.size() > 0) {
                RpcPoiBaseInfoTag tag = poi.base_info.poi_tag.get(0);
                if (tag != null) {
                    holder.tagView.setText(tag.name);//tag
                    holder.tagView.setVisibility(View.VISIBLE);
                } else {
                    holder.tagView.setVisibility(View.GONE);
                }
            } else {
                holder.tagView.setVisibility(View.GONE);
            }
            //图片设置
            if (poi.extend_info != null) {
                // For example, a pre_logo_url of icon/a becomes icon/a_3x on a high-density
                // screen.
                String imageUrl = poi.extend_info.pre_logo_url + imageSuffix;
                // Glide is bound to the application context, so loads are not tied to the hosting
                // screen's lifecycle. With no extend_info the recycled icon is reset to the
                // default thumbtack.
                Glide.with(context.getApplicationContext())
                        .load(imageUrl)
                        .placeholder(R.drawable.poi_one_address_thumbtack)
                        .error(R.drawable.poi_one_address_thumbtack)
                        .into(holder.iconView);
            } else {
                Glide.with(context.getApplicationContext())
                        .load(R.drawable.poi_one_address_thumbtack)
                        .into(holder.iconView);
            }

            // A fresh listener is set on every bind so the captured position matches this row. The
            // size check skips the callback if the list has shrunk below that position before the
            // tap.
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (poiClickListener != null && pois != null && pois.size() > position) {
                        poiClickListener.onPoiClick(pois.get(position));
                    }
                }
            });

            // Only a pointOpType of "1" makes the SweepView expandable. Any other value, or
            // missing extend_info, turns it off, which also resets a recycled row.
            if (poi.extend_info != null && "1".equals(poi.extend_info.pointOpType)) {
                holder.sweepView.setExpandable(true);
            } else {
                holder.sweepView.setExpandable(false);
            }

            // A tap on the row body reports the main place with subPosition -1, which separates it
            // from sub-place taps that carry their own index.
            holder.sweepView.setDragClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSugItemClick(isFromRecSug, poi, recSug, position, -1);
                    }
                }
            });

            // The 6dp right padding is added only when a district is shown. Text and padding are
            // reset otherwise so a recycled row carries none over.
            if (poi.extend_info != null && !TextUtils.isEmpty(poi.extend_info.business_district)) {
                holder.districtView.setText(poi.extend_info.business_district);
                holder.districtView.setPadding(0, 0, AddressUtils.dp2px(this.context, 6.0F), 0);
            } else {
                holder.districtView.setText("");
                holder.districtView.setPadding(0, 0, 0, 0);
            }

            List<AddressAttribute> addressAttributeList = null;
            if (poi.extend_info != null) {
                addressAttributeList = poi.extend_info.address_attribute;
            }
            String showAddress = poi.base_info.address;

            // Each address_attribute colors the characters from location up to location+length in
            // a fixed highlight color; for example, location 3 and length 4 colors characters 3 to
            // 6. If any range falls outside the address, setSpan throws and the catch shows the
            // whole address plain.
            if (addressAttributeList != null && !addressAttributeList.isEmpty()) {
                SpannableString spannableString = new SpannableString(showAddress);
                try {
                    for (AddressAttribute uniAttr : addressAttributeList) {
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#7F00FF")), uniAttr.location, uniAttr.location + uniAttr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    holder.addrView.setText(spannableString);
                } catch (Exception e) {
                    holder.addrView.setText(showAddress);
                }
            } else {
                holder.addrView.setText(showAddress);
            }
            //距离
            if (poi.extend_info != null && !TextUtils.isEmpty(poi.extend_info.distance) && (!TextUtils.isEmpty(poi.extend_info.business_district) || !TextUtils.isEmpty(showAddress))) {
                holder.distanceView.setVisibility(View.VISIBLE);
                holder.distanceView.setText(poi.extend_info.distance);
            } else {
                holder.distanceView.setVisibility(View.GONE);
            }

            // Sub-place taps also go to the row listener, with this row's position and the
            // sub-place's own index.
            holder.subPoiView.setSubPois(poi.getSubPois());
            holder.subPoiView.setOnItemClickLister(new SubPoiView.OnItemClickListener() {
                @Override
                public void onItemClick(RpcPoi subPoi, int subPosition) {
                    if (listener != null) {
                        if (subPoi != null) {
                            // Changes displayname on the sub-place object itself before reporting
                            // it, so the change stays in the model that SubPoiView holds.
                            if (!TextUtils.isEmpty(subPoi.base_info.fullname)) {//有 fullname 时用它作为 displayname
                                subPoi.base_info.displayname = subPoi.base_info.fullname;
                            }
                        }
                        listener.onSugItemClick(isFromRecSug, subPoi, recSug, position, subPosition);
                    }
                }
            });
            setNameMaxWidth(holder);
        }
        return convertView;
    }

    /**
     * poi名字设置最大宽度
     */
    private void setNameMaxWidth(final ViewHolder holder) {
        // Widths are only known after layout, so the cap is computed in a layout listener that
        // removes itself on its first call. One such listener is added on each bind.
        holder.titleLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                holder.titleLayout.removeOnLayoutChangeListener(this);
                holder.nameView.setMaxWidth(holder.getMaxNameWidth());
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any non-idle state, whether a touch scroll or a fling, hides the soft keyboard from the
        // list's window.
        if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            InputMethodManager imm = (InputMethodManager) SystemHookUtil.getSystemService(context, Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    private class ViewHolder {
        public TextView nameView;
        public ImageView iconView;
        public TextView addrView;
        public TextView tagView;
        public TextView distanceView;
        public SubPoiView subPoiView;
        public TextView deleteView;
        public ViewGroup titleLayout;
        public TextView districtView;
        public SweepView sweepView;

        /**
         * The space left for the name is the title width minus the tag width, gap and distance
         * width. For example, a 300px title, a 40px tag, a 30px gap and a 60px distance leave
         * 170px.
         */
        public int getMaxNameWidth() {
            int exceptWith = tagView.getWidth() + gap;
            return titleLayout.getWidth() - exceptWith - distanceView.getWidth();
        }
    }

    public interface OnSugItemClickListener {
        void onSugItemClick(boolean isFromRecSug, final RpcPoi poi, RpcRecSug.RecSugInfo recSug,
                            int position, int subPosition);
    }

    public void setPoiClickListener(OnPoiClickListener poiClickListener) {
        this.poiClickListener = poiClickListener;
    }

    /**
     * Removes the first entry equal to the given place from the stored list and redraws; a null
     * place is ignored.
     */
    public void removePoi(RpcPoi poi) {
        if (poi == null) {
            return;
        }
        pois.remove(poi);
        notifyDataSetChanged();
    }

    public interface OnPoiClickListener {
        void onPoiClick(RpcPoi poi);
    }

    /** The address page's row tap: the list's search info (with whether it is the recommendations) in place of the rec info. */
    public interface OnItemClickListener {
        void onItemClick(boolean isFromRecommend, RpcPoi poi, RpcRecSug.SearchInfo searchInfo, int position, int subPosition);
    }

    /**
     * Passed to OnItemClickListener callbacks in place of the rec-sug info; only the SearchInfo
     * overload of setData sets it.
     */
    private RpcRecSug.SearchInfo searchInfo;

    /** The list with its search info; a missing one is made, and it is marked as the recommendations or not. */
    public void setData(boolean isFromRecSug, ArrayList<RpcPoi> pois, RpcRecSug.SearchInfo searchInfo) {
        // The cast picks the RecSugInfo overload, which stores the list and clears recSug. The
        // fromRecSug flag is then overwritten, even on a SearchInfo object the caller supplied.
        setData(isFromRecSug, pois, (RpcRecSug.RecSugInfo) null);
        this.searchInfo = searchInfo != null ? searchInfo : new RpcRecSug.SearchInfo();
        this.searchInfo.fromRecSug = isFromRecSug;
    }

    public void setOnItemClickListener(final OnItemClickListener itemClickListener) {
        // Adapts the callback into an OnSugItemClickListener that drops the rec-sug info and reads
        // searchInfo at tap time, so a later setData is reflected. Passing null clears the row
        // listener.
        setItemClickListener(itemClickListener == null ? null : (fromRecSug, poi, recSugInfo, position, subPosition) ->
                itemClickListener.onItemClick(fromRecSug, poi, searchInfo, position, subPosition));
    }

    public void setOnPoiClickListener(OnPoiClickListener poiClickListener) {
        setPoiClickListener(poiClickListener);
    }

    /** Puts the updated place in the row of the same place (same poi id) and redraws the list. */
    public void refreshPoi(RpcPoi poi) {
        if (poi == null || poi.base_info == null || pois == null) {
            return;
        }
        // Only the first row with an equal poi_id is replaced, and TextUtils.equals treats two
        // null ids as equal. If no row matches, nothing changes and no redraw happens.
        for (int i = 0; i < pois.size(); i++) {
            RpcPoi row = pois.get(i);
            if (row != null && row.base_info != null && TextUtils.equals(row.base_info.poi_id, poi.base_info.poi_id)) {
                pois.set(i, poi);
                notifyDataSetChanged();
                return;
            }
        }
    }
}
