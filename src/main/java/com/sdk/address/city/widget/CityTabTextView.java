/*
 * Tab label for the city page that switches its text color and a 1dp bottom line between the
 * unselected and selected states. setType records the state and sets the text color. onDraw then
 * draws the bottom line transparent for normal, in the selected color for selected, and draws
 * nothing for any other type. The view never consumes touches.
 */
package com.sdk.address.city.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.sdk.address.R;
import com.sdk.address.util.AddressUtils;

/**
 * 城市选择页上方的Tab TextView
 */
public class CityTabTextView extends AppCompatTextView {

    public static final int TYPE_NORMAL = 1;// 未选择

    public static final int TYPE_SELECTED = 2;//已选择

    /**
     * Starts at -1 so the first setType call with either constant always applies.
     */
    int type = -1;
    private int selectedColor =getResources().getColor(R.color.poi_one_address_city_tab_text_selected_color);

    /**
     * Field initializers run before the constructor bodies, so lineWidth is ready when initPaint
     * reads it.
     */
    private int lineWidth =  AddressUtils.dp2px(getContext(),1.0f);
    private Paint linePaint = null;


    public CityTabTextView(Context context) {
        super(context);
        initPaint();
    }

    public CityTabTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CityTabTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(lineWidth);
    }

    public void setType(int type) {
        // A repeated call with the current type returns early without resetting the color.
        if(type == this.type){
            return;
        }
        this.type = type;
        if(type == TYPE_NORMAL){
            setTextColor(getResources().getColor(R.color.poi_one_address_text_normal));
        }else if(type == TYPE_SELECTED){
            setTextColor(getResources().getColor(R.color.poi_one_address_city_tab_text_selected_color));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(type == TYPE_NORMAL){
            linePaint.setColor(Color.TRANSPARENT);
            // The line sits on the last pixel row and spans the full width.
            canvas.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1, linePaint);
        }else if(type == TYPE_SELECTED){
            linePaint.setColor(selectedColor);
            canvas.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1, linePaint);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning false means this view never consumes a touch, so events pass on to its parent.
        return false;
    }
}
