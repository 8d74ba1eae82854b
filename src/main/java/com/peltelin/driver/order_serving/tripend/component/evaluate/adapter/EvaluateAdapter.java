/*
 * A RecyclerView adapter for the evaluation tag grid. setData keeps only tags with a non-empty id
 * and text. In multi mode every tag is drawn checked and has no click handler. In any other mode,
 * a click flips the tag's own selected flag, restyles the row, updates selectedTags and notifies
 * the optional listener. setData does not notify the RecyclerView, so the caller must trigger a
 * refresh.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.tools.utils.TextUtil;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.tripend.component.evaluate.EvaluateConstants;
import com.peltelin.driver.order_serving.tripend.component.evaluate.listener.TagSelectListener;
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.EvaluateTag;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价标签网格适配器
 * 负责标签的渲染、选中状态管理
 */
public class EvaluateAdapter extends RecyclerView.Adapter {

    private TagSelectListener listener;
    private List<EvaluateTag> tags;
    private final int selectMode;
    /**
     * Holds the tags switched on by clicks in this adapter. Tags already marked selected when
     * passed to setData are not added here.
     */
    private final List<EvaluateTag> selectedTags = new ArrayList<>();
    private final Context context;

    public EvaluateAdapter(Context context, int selectMode) {
        this.context = context;
        this.selectMode = selectMode;
    }

    public void setListener(TagSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTagViewHolder(parent, viewType);
    }

    public TagViewHolder createTagViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(context).inflate(R.layout.hh_main_layout_tag_item, parent, false);
        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTag((TagViewHolder) holder, position);
    }

    public void bindTag(TagViewHolder holder, final int position) {
        if (tags == null || tags.isEmpty()) {
            return;
        }

        holder.tagText.setText(tags.get(position).tagInfo);

        // Multi mode draws every tag as checked and sets no click listener.
        if (selectMode == EvaluateConstants.SELECT_MODE_MULTI) {
            updateTagStyle(holder, R.drawable.hh_main_bg_checked_tag, R.color.primary_color);
        } else {
            // The listener captures the position at bind time and is replaced on every rebind of
            // the holder.
            holder.tagText.setOnClickListener(v -> onTagClick(position, holder, v));
            // The style comes from the tag's flag because the holder may be recycled from another
            // position with another style.
            if (tags.get(position).isSelected()) {
                updateTagStyle(holder, R.drawable.hh_main_bg_checked_tag, R.color.primary_color);
            } else {
                updateTagStyle(holder, R.drawable.hh_main_bg_unchecked_tag, R.color.color_333333);
            }
        }
    }

    private void onTagClick(int position, TagViewHolder holder, View view) {
        EvaluateTag tag = tags.get(position);
        // Selection is stored on the tag itself, so it survives rebinds, and bindTag restores
        // the style from it.
        tag.setSelected(!tag.isSelected());

        if (tag.isSelected()) {
            updateTagStyle(holder, R.drawable.hh_main_bg_checked_tag, R.color.primary_color);
            // Adding on select and removing on deselect keep the list in step with the toggled
            // tags. For example, clicking A, then B, then A again leaves [B].
            selectedTags.add(tags.get(position));
        } else {
            updateTagStyle(holder, R.drawable.hh_main_bg_unchecked_tag, R.color.color_333333);
            selectedTags.remove(tags.get(position));
        }

        // The listener is optional, and the selection state is updated whether or not one is set.
        if (listener != null) {
            listener.onTagSelected(tag, tag.isSelected());
        }
    }

    private void updateTagStyle(TagViewHolder holder, int bgResId, int textColorResId) {
        if (holder == null) {
            return;
        }
        holder.tagText.setBackgroundResource(bgResId);
        holder.tagText.setTextColor(context.getResources().getColor(textColorResId));
    }

    @Override
    public int getItemCount() {
        // Reports 0 until setData has run.
        return tags == null ? 0 : tags.size();
    }

    public void setData(List<EvaluateTag> list) {
        // Stores a filtered copy instead of the caller's list, so positions refer to the filtered
        // tags.
        tags = filterValid(list);
    }

    private List<EvaluateTag> filterValid(List<EvaluateTag> list) {
        List<EvaluateTag> result = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            return result;
        }
        for (EvaluateTag tag : list) {
            // A tag with an empty id or empty text is dropped. For example, 5 tags with one empty
            // id give 4 items.
            if (!TextUtil.isEmpty(tag.tagId) && !TextUtil.isEmpty(tag.tagInfo)) {
                result.add(tag);
            }
        }
        return result;
    }

    /**
     * Returns the live list, so later clicks keep changing what the caller holds.
     */
    public List<EvaluateTag> getSelectedTags() {
        return selectedTags;
    }
}
