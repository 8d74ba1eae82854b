/*
 * Bottom card for confirming a departure point. It inflates a layout holding a place name, a title
 * line, a change line and a confirm button, then fills them from a DepartureAddress's POI extend
 * info. setBottomCardAddress stores that POI for getConfirmAddress, passes the card's top and
 * bottom entries to setCardContent, and passes button colors to setConfirmButtonStyle. resetLayout
 * clears the stored POI and the shown text. The view also consumes touches landing above a fixed
 * strip at the bottom of the screen.
 */
package com.sdk.address.address.confirm.departure;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.didi.sdk.map.mappoiselect.model.DepartureAddress;
import com.didi.sdk.util.SystemUtil;
import com.sdk.address.R;
import com.sdk.address.util.AddressSpanUtilKt;
import com.sdk.address.util.AddressUtils;
import com.sdk.poibase.model.ContentAndColor;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiExtendInfo;

public class DepartureConfirmBottomButtonLayout extends ConstraintLayout {

    public Button confirmButton = null;

    public TextView titleView = null;
    public TextView nameView = null;
    private TextView changeView = null;

    /**
     * Default text color, restored by setCardContent whenever an entry or its color is missing, so
     * a color from an earlier address doesn't linger.
     */
    private int textColor;
    private int disableColor;

    /**
     * Both values are computed once, when the view is constructed, and onTouchEvent uses them to
     * find the bottom strip.
     */
    private int touchThreshold = AddressUtils.dp2px(getContext(), 55.0F);
    private int screenHeight = SystemUtil.getScreenHeight();

    private static final String TAG = "DeparBottomButtonLayout";

    private RpcPoi confirmAddress;


    public DepartureConfirmBottomButtonLayout(Context context) {
        this(context, null);
    }

    public DepartureConfirmBottomButtonLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DepartureConfirmBottomButtonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.departure_confirm_bottom_layout, this);
        setBackgroundResource(R.drawable.destination_shadow_bg);

        confirmButton = findViewById(R.id.confirm_departure);

        titleView = findViewById(R.id.departure_title);
        nameView = findViewById(R.id.departure_name);

        changeView = findViewById(R.id.click_change_departure);

        textColor = getResources().getColor(R.color.poi_address_confirm_view_text_color);
        disableColor = getResources().getColor(R.color.poi_address_confirm_disable_color);
    }

    /** Back to no address: the place's name empty, the card's title and change lines hidden. */
    public void resetLayout() {
        confirmAddress = null;
        nameView.setText("");
        titleView.setVisibility(GONE);
        changeView.setVisibility(GONE);
    }

    public void disableConfirmButton() {
        setConfirmButtonClickableAndEnable(false);
    }

    //设置唯一标题文案
    public void setOnlyShowPoiDisplayText(String mainPoiDisplayName) {
        nameView.setText(mainPoiDisplayName);
        titleView.setVisibility(GONE);
        changeView.setVisibility(GONE);

        // The 20 is in dp; setBottomMargin converts it to pixels with dp2px.
        setBottomMargin(nameView, 20);

    }

    public void setConfirmButtonClickableAndEnable(boolean enabled) {
        confirmButton.setClickable(enabled);
        confirmButton.setEnabled(enabled);
    }

    public void setBottomCardAddress(DepartureAddress address) {

        // A null address or POI changes nothing, so the previous name, lines and stored POI stay
        // on screen.
        if (address != null && address.getPoi() != null) {

            confirmAddress = address.getPoi();

            nameView.setText(address.getDisplayName());
            // 恢复默认颜色
            nameView.setTextColor(getResources().getColor(R.color.poi_address_text_normal));

            RpcPoiExtendInfo extendInfo = address.getPoi().extend_info;
            // The change line is cleared first, so text from an earlier address can't show if this
            // one hides or skips that line.
            changeView.setText("");
            if (extendInfo != null) {
                if (extendInfo.startBottonCardInfo != null) {

                    setCardContent(extendInfo.startBottonCardInfo.cardTop, titleView);
                    setCardContent(extendInfo.startBottonCardInfo.cardBottom, changeView);

                } else {
                    titleView.setVisibility(GONE);
                    changeView.setVisibility(GONE);
                }
                // Without button info the button keeps the colors from any earlier call; nothing
                // here resets them.
                if (extendInfo.startConfirmButtonInfo != null) {
                    setConfirmButtonStyle(extendInfo.startConfirmButtonInfo);
                }
            } else {
                titleView.setVisibility(GONE);
                changeView.setVisibility(GONE);
            }
        }
    }

    /**
     * The parameter shadows the titleView field and can be any line. It is called with both
     * titleView and changeView. Text and color are decided separately, so an entry with a color
     * but no content hides the view and still sets its color.
     */
    public void setCardContent(ContentAndColor cardItem, TextView titleView) {
        if (cardItem != null) {
            String content = cardItem.content;
            String contentColor = cardItem.contentColor;

            if (!TextUtils.isEmpty(content)) {
                titleView.setText(content);
                titleView.setVisibility(VISIBLE);
            } else {
                titleView.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(contentColor)) {
                AddressSpanUtilKt.setTColor(titleView, contentColor);
            } else {
                // 恢复默认颜色（未返回颜色）
                titleView.setTextColor(textColor);
            }
        } else {
            // 恢复默认颜色（若cardItem为null）
            titleView.setTextColor(textColor);
            titleView.setVisibility(GONE);
        }
    }

    public void setConfirmButtonStyle(ContentAndColor cardItem) {
        if (cardItem != null) {

            String content = cardItem.content;
            String contentColor = cardItem.contentColor;
            String backgroundColor = cardItem.backgroundColor;

            // The label always comes from the string resource, whatever the entry's content.
            confirmButton.setText(R.string.poi_one_address_departure_confirm_bottom_button);

            if (!TextUtils.isEmpty(contentColor)) {

                // Color.parseColor throws IllegalArgumentException on a string it can't parse,
                // such as a named color it doesn't know.
                int darr = Color.parseColor(contentColor);
                confirmButton.setTextColor(darr);
            }
            if (!TextUtils.isEmpty(backgroundColor)) {
                int darr = Color.parseColor(backgroundColor);
                confirmButton.setBackgroundColor(darr);
            }
        }

    }

    /*
     * 底部按钮区域以上的触摸事件直接消费
     * */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Raw Y is measured from the top of the screen. For example, if screenHeight is 2000 and
        // dp2px returns 165, any touch with raw Y below 1835 returns true. The touch is consumed
        // and doesn't pass through to views behind the card.
        if (ev.getRawY() < (screenHeight - touchThreshold)) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private void setBottomMargin(View view, int dp) {
        // The cast assumes the view's params are ConstraintLayout.LayoutParams. Any other type
        // throws ClassCastException. Calling setLayoutParams again requests a new layout so the
        // margin takes effect.
        ConstraintLayout.LayoutParams lpNameView = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        lpNameView.bottomMargin = AddressUtils.dp2px(getContext(), dp);
        view.setLayoutParams(lpNameView);
    }

    public RpcPoi getConfirmAddress() {
        return confirmAddress;
    }

}
