/*
 * Shows one saved-address row whose content layout can be dragged left, over a delete button,
 * through a ViewDragHelper. Touch events reach the drag helper only while the row is expandable.
 * On release, the fling direction or a halfway rule picks open() or close(), and computeScroll()
 * drives the resulting slide. onLayout records the closed and opened positions that open() and
 * close() slide to. Saved state keeps the poi and the expandable flag.
 */
package com.sdk.address.address.widget;

import android.content.Context;
import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;
import androidx.customview.widget.ViewDragHelper;

import com.sdk.address.R;
import com.sdk.poibase.model.common.RpcCommonPoi;

public class CommonAddressItemView extends RelativeLayout {
    private ViewGroup contentLayout = null;
    private View deleteButton = null;
    private ImageView deleteImage = null;
    private ImageView titleImage = null;
    private ImageView arrowImage = null;
    private TextView contentText = null;
    private ViewDragHelper dragHelper = null;

    /**
     * Both points are (0,0) until the first onLayout, so open() or close() called earlier slides
     * the content to x = 0.
     */
    private Point closedPos = new Point();
    private Point openedPos = new Point();

    private RpcCommonPoi poi = null;
    private boolean expandable = false; //当前是否可以编辑状态
    private boolean deleteShown = false;//删除按钮是否显示

    /**
     * Only contentLayout can be dragged, only horizontally, and only within [-deleteButton width,
     * 0].
     */
    private ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(View view, int i) {
            return contentLayout == view;
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // deleteShown is updated only when a drag or settle comes to rest, from the content's
            // final left edge; isOpened() relies on it.
            if (state == ViewDragHelper.STATE_IDLE) {
                if (contentLayout.getLeft() == 0) {
                    deleteShown = false;
                }
                else {
                    deleteShown = true;
                }
            }
        }

        @Override
        public int clampViewPositionHorizontal(View view, int left, int dx) {
            if (view == contentLayout) {
                // Clamps the requested left edge into [-width, 0]; with a 120 px button, left -150
                // becomes -120, left 20 becomes 0, and -40 stays -40.
                if (deleteButton.getWidth() + left < 0) {
                    return -deleteButton.getWidth();
                }
                else if (left > 0) {
                    return 0;
                }
                return left;
            }
            return 0;
        }

        @Override
        public int getViewHorizontalDragRange(View view) {
            // A non-zero range lets the helper treat horizontal movement as a drag; before layout
            // the width is 0.
            return deleteButton.getWidth();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            if (releasedChild == contentLayout) {
                // A rightward fling (positive velocity) closes and a leftward one opens, whatever
                // the current position.
                if (xvel > 0) {
                    close();
                }
                else if (xvel < 0) {
                    open();
                }
                else {
                    // 拖过一半则打开，否则关闭
                    if (contentLayout.getLeft() <= (openedPos.x - closedPos.x) / 2) {
                        open();
                    }
                    else {
                        close();
                    }
                }
            }
        }
    };

    public CommonAddressItemView(Context context) {
        this(context, null);
    }

    public CommonAddressItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(R.layout.poi_one_address_view_common_address_item, this);
        this.contentLayout = findViewById(R.id.layout_item);
        deleteImage = findViewById(R.id.image_delete);
        // Tapping the delete icon slides the row open; open() does nothing unless the row is
        // expandable.
        deleteImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                open();
            }
        });
        this.titleImage = findViewById(R.id.image_title);
        arrowImage = findViewById(R.id.poi_one_address_arrow_right_image);
        this.contentText = findViewById(R.id.text_content);
        this.deleteButton = findViewById(R.id.button_delete);
        // Sensitivity 1.0f keeps the helper's default touch slop.
        dragHelper = ViewDragHelper.create(this, 1.0f, dragCallback);
    }

    /**
     * 设置“删除”点击事件监听器
     */
    public void setDeleteClickListener(OnClickListener clickListener) {
        if (null != deleteButton) {
            deleteButton.setOnClickListener(clickListener);
        }
    }

    /**
     * 设置常用地址是否处于可编辑状态
     */
    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    /**
     * isclick picks the dark text colour with the arrow shown, or the black colour with the arrow
     * gone. A null poi is still stored but leaves the views untouched.
     */
    public void setData(RpcCommonPoi poi, boolean isclick) {
        this.poi = poi;
        if (null != poi) {
            contentText.setTextColor(getResources().getColor(isclick ? R.color.poi_one_address_text_dark: R.color.poi_one_address_text_black));
            arrowImage.setVisibility(isclick ? View.VISIBLE : View.GONE);
            contentText.setText(poi.getDisplayText());
            // The title icon changes only when the poi's name equals the home or company string;
            // otherwise the image already set is kept.
            if (getContext().getString(R.string.poi_one_address_home).equals(poi.name)) {
                titleImage.setImageResource(R.drawable.poi_one_address_home);
            }
            else if (getContext().getString(R.string.poi_one_address_company).equals(poi.name)) {
                titleImage.setImageResource(R.drawable.poi_one_address_company);
            }
        }
    }

    // 重置文本颜色
    public void resetTextColor() {
        contentText.setTextColor(getResources().getColor(R.color.poi_one_address_text_dark));
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Recomputed on every layout, so the opened position follows the delete button's current
        // width: closed left minus that width.
        closedPos.x = contentLayout.getLeft();
        closedPos.y = contentLayout.getTop();

        openedPos.x = contentLayout.getLeft() - deleteButton.getWidth();
        openedPos.y = contentLayout.getTop();
    }

    /**
     * 打开"删除"按钮
     */
    public void open() {
        if (dragHelper != null) {
            // Opening is refused while not expandable. invalidate() starts the computeScroll()
            // loop that animates the slide.
            if (expandable) {
                dragHelper.smoothSlideViewTo(contentLayout, openedPos.x, openedPos.y);
                invalidate();
            }
        }
    }

    /**
     * 关闭"删除"按钮
     */
    public void close() {
        if (dragHelper != null) {
            // Unlike open(), closing does not check expandable, so a row can still be shut after
            // editing is turned off.
            dragHelper.smoothSlideViewTo(contentLayout, closedPos.x, closedPos.y);
            invalidate();
        }
    }

    /**
     * 设置"删除"按钮显示状态
     */
    public void setDeleteState(boolean show) {
        // The icon is shown only when both the row is expandable and show is true.
        if (expandable && show) {
            deleteImage.setVisibility(VISIBLE);
        }
        else {
            deleteImage.setVisibility(GONE);
        }
    }

    /**
     * 获取"删除"按钮显示状态
     */
    public boolean getDeleteState() {
        // Reports false whenever the row is not expandable, even if the icon is visible.
        if (expandable && deleteImage.getVisibility() == VISIBLE) {
            return true;
        }

        return false;
    }

    /**
     * 设置点击条目监听器
     */
    public void setDragClickListener(OnClickListener clickListener) {
        if (contentLayout != null) {
            contentLayout.setOnClickListener(clickListener);
        }
    }

    /**
     * 条目是否打开了“删除”按钮
     * @return 是否打开了"删除"
     */
    public boolean isOpened() {
        // A left edge of 0 means closed regardless of deleteShown. Because deleteShown changes
        // only at rest, the result during a slide is the value from the last resting state.
        if (contentLayout.getLeft() == 0) { //该条目左侧与控件左侧对齐
            return false;
        }
        else if (deleteShown) { //删除按钮处于显示状态
            return true;
        }

        return false;
    }

    @Override
    public void computeScroll() {
        if (dragHelper != null) {
            // continueSettling advances the slide one step and returns true until the content
            // reaches its target.
            if (dragHelper.continueSettling(true)) {
                // Redrawn while settling whether or not expandable, so a close() after editing is
                // turned off slides all the way shut.
                invalidate();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While not expandable, touches take the normal RelativeLayout path and the drag helper
        // never sees them.
        if (expandable && dragHelper != null) {
            final int action = MotionEventCompat.getActionMasked(event);
            // 抬起或取消时停止拖动操作
            if ((action != MotionEvent.ACTION_CANCEL) && (action != MotionEvent.ACTION_UP)) {
                // The helper intercepts once it detects a drag on contentLayout, so plain taps
                // still reach the children's click listeners.
                return dragHelper.shouldInterceptTouchEvent(event);
            }
            else {
                dragHelper.cancel();
                return false;
            }
        }
        else {
            return super.onInterceptTouchEvent(event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps this view receiving the rest of each gesture it is
        // handed, even when dragging is disabled.
        if (expandable && dragHelper != null) {
            dragHelper.processTouchEvent(event);
        }
        return true;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState state = new SavedState(superState);
        state.poi = poi;
        // The boolean is stored as 1 or 0 so it can be written to the parcel with writeInt.
        state.expandableState = expandable ? 1: 0;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            // Restore always passes isclick false, so the text comes back black with the arrow
            // hidden. The drag position and deleteShown are not saved, so the row returns to its
            // laid-out, closed position.
            setData(savedState.poi, false);
            setExpandable(savedState.expandableState == 0 ? false : true);
        }
        else {
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * Fields are read from the parcel in the order they are written, poi then expandableState; the
     * two methods must change together. The poi goes through writeSerializable and is cast back to
     * RpcCommonPoi.
     */
    public static class SavedState extends BaseSavedState {
        RpcCommonPoi poi = null;
        int expandableState = 0;

        private SavedState(Parcel in) {
            super(in);
            poi = (RpcCommonPoi) in.readSerializable();
            expandableState = in.readInt();
        }

        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeSerializable(poi);
            dest.writeInt(expandableState);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }
            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
