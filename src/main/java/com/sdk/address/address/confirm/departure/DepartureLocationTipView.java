/*
 * Inflates a small tip layout into itself, shows text set by the caller, and passes clicks on the
 * close view to a package-level CloseListener. onTouchEvent limits normal touch handling to a
 * narrow band measured against the screen width taken when the view was built.
 */
package com.sdk.address.address.confirm.departure;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.didi.sdk.util.SystemUtil;
import com.sdk.address.R;
import com.sdk.address.util.AddressUtils;

public class DepartureLocationTipView extends RelativeLayout {
    public ImageView closeImage = null;
    /**
     * Read once when the view is built, so a later change in screen width is not reflected.
     */
    private int screenWidth = SystemUtil.getScreenWidth();
    /**
     * Converted from dp to pixels; at density 2, 8dp becomes 16px and 25dp becomes 50px.
     */
    private int edgeInset = AddressUtils.dp2px(getContext(), 8);
    private int touchAreaWidth = AddressUtils.dp2px(getContext(), 25);
    private CloseListener closeListener = null;

    public DepartureLocationTipView(Context context) {
        super(context);
        initView();
    }

    public DepartureLocationTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DepartureLocationTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.departure_confirm_location_tip, this);
        this.closeImage = findViewById(R.id.way_point_address_click_tips_close);
        // Only the departure close view gets a click listener. closeImage is looked up under a
        // different id and gets no listener here.
        findViewById(R.id.departure_address_click_tips_close).setOnClickListener(view -> DepartureLocationTipView.this.onCloseClicked(view));
    }

    private void onCloseClicked(View v) {
        // With no listener set, a click on the close view is ignored.
        if (this.closeListener != null) {
            this.closeListener.onClose();
        }
    }

    public void setText(String text) {
        ((TextView) findViewById(R.id.departure_address_click_tips_text)).setText(text);
    }

    // Only touches in the strip near the right screen edge are handled normally; all others are consumed.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // At screen width 1080 and density 2, touches with 1030 < x < 1064 reach the normal
        // handling. event.getX is in the view's own coordinates, so this band matches the screen's
        // right edge only when the view's left edge sits at screen x 0.
        if (event.getX() > ((float) (this.screenWidth - this.touchAreaWidth)) && event.getX() < ((float) (this.screenWidth - this.edgeInset))) {
            return super.onTouchEvent(event);
        }
        return true;
    }

    public CloseListener getDepartureLocationTipViewCloseListener() {
        return this.closeListener;
    }

    public void setDepartureLocationTipViewCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface CloseListener {
        void onClose();
    }
}
