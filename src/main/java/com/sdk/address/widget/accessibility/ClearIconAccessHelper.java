/*
 * Exposes the clear icon drawn at the right edge of a search edit box as one virtual accessibility
 * node, so touch exploration can find and activate it. Hit testing and node bounds both derive
 * from getClearButtonLeft, which reads the edit box width, its right padding and the drawable's
 * width. A click performed on the node is forwarded to the OnClearListener given at construction.
 */
package com.sdk.address.widget.accessibility;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import com.sdk.address.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索编辑框的清除图标无障碍服务
 */
public class ClearIconAccessHelper extends ExploreByTouchHelper {

    //虚拟view ID
    private static final int VIRTUAL_VIEW_ID = 100899;

    private AppCompatEditText editText;
    /**
     * The icon only counts while isVisible() is true; when it is hidden, the left edge is 0 and
     * the node gets empty bounds.
     */
    private Drawable clearDrawable;
    private OnClearListener clearListener;

    /**
     * 构造函数
     */
    public ClearIconAccessHelper(View host, AppCompatEditText editText, Drawable clearDrawable, OnClearListener listener) {
        super(host);
        this.editText = editText;
        this.clearDrawable = clearDrawable;
        this.clearListener = listener;
    }

    /**
     * Any x to the right of the icon's left edge maps to the node, whatever y is; a left edge of 0
     * (no edit box, no drawable or a hidden drawable) means nothing is hit and INVALID_ID is
     * returned.
     */
    @Override
    protected int getVirtualViewAt(float x, float y) {
        //标记子view对应id
        if (x > getClearButtonLeft() && getClearButtonLeft() != 0) {
            return VIRTUAL_VIEW_ID;
        } else {
            return INVALID_ID;
        }
    }

    @Override
    protected void getVisibleVirtualViews(List<Integer> virtualViewIds) {
        if (virtualViewIds == null) {
            virtualViewIds = new ArrayList<>();
        }
        // The single node id is reported unconditionally, even when the icon is hidden; in that
        // case onPopulateNodeForVirtualView gives it empty bounds.
        virtualViewIds.clear();
        virtualViewIds.add(VIRTUAL_VIEW_ID);
    }

    @Override
    protected void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node) {
        try {
            if (editText != null) {
                //指定默认的描述内容
                node.setContentDescription(editText.getContext().getString(R.string.sug_close_access_helper_text));
            } else {
                node.setContentDescription("");
            }

            //指定可以执行的ACTION，默认为ACTION_CLICK
            node.addAction(AccessibilityNodeInfoCompat.ACTION_CLICK);

            //当前view的相对本身view的位置
            if (editText != null && clearDrawable != null && clearDrawable.isVisible()) {
                // When the measured text is wider than the icon's left edge, the bounds shift
                // right by the overflow: width 500, right padding 20 and icon 40 give a left edge
                // of 440, and text 470 px wide gives an offset of 30 and bounds from 470 to right
                // + 30.
                if (editText.getPaint() != null && editText.getText() != null) {
                    //计算实际的文字宽度
                    float textLength = editText.getPaint().measureText(editText.getText().toString());
                    float offsetLength = textLength - getClearButtonLeft();
                    if (offsetLength > 0) {
                        node.setBoundsInParent(new Rect((int) (getClearButtonLeft() + offsetLength), 0, (int) (editText.getRight() + offsetLength), editText.getHeight()));
                        return;
                    }
                }
                // Otherwise the node spans from the icon's left edge to the edit box's right
                // coordinate, over the box's full height.
                node.setBoundsInParent(new Rect(getClearButtonLeft(), 0, editText.getRight(), editText.getHeight()));
            } else {
                node.setBoundsInParent(new Rect());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
        // Only a click on this one node is handled; returning true marks the action as consumed,
        // even when no listener is set.
        if (virtualViewId == VIRTUAL_VIEW_ID && AccessibilityNodeInfoCompat.ACTION_CLICK == action) {
            if (clearListener != null) {
                clearListener.onClear();
            }
            return true;
        }
        return false;
    }

    /**
     * 计算清除按钮距离左侧的像素值
     */
    private int getClearButtonLeft() {
        // The left edge is the view width minus the right padding minus the drawable's intrinsic
        // width, for example 500 - 20 - 40 = 440.
        if (editText != null && clearDrawable != null && clearDrawable.isVisible()) {
            return editText.getWidth() - editText.getPaddingRight() - clearDrawable.getIntrinsicWidth();
        }
        return 0;
    }
}
