package com.didi.sdk.business.core.broadorder.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.didi.sdk.business.core.broadorder.databinding.GrabOrderButtonBinding;
import com.didi.sdk.business.core.broadorder.model.BroadOrderCheatModel;

/**
 * The grab / refuse button of an order card, the grab button layout (GrabOrderButtonBinding): a text
 * with a smaller message under it, and the loading dots in place of the text while its request is
 * out. It keeps the touch that pressed it (getCheatModel) for the grab request.
 */
public class BroadOrderButton extends LinearLayout {

    private final GrabOrderButtonBinding binding;
    private BroadOrderCheatModel cheatModel;
    private BroadOrderCheatModel pending;
    private String orderId;
    private int state = 1;

    public BroadOrderButton(Context context) {
        this(context, null);
    }

    public BroadOrderButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BroadOrderButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = GrabOrderButtonBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setText(CharSequence text) {
        binding.msgText.setText(text);
    }

    public CharSequence getText() {
        return binding.msgText.getText();
    }

    public void setSubMsg(CharSequence msg) {
        binding.subMsgText.setText(msg);
    }

    public void setSubMsgVisible(int visibility) {
        binding.subMsgText.setVisibility(visibility);
    }

    /** The text's colour, as a colour resource. */
    public void setGrabColor(int colorRes) {
        int color = ContextCompat.getColor(getContext(), colorRes);
        binding.msgText.setTextColor(color);
        binding.subMsgText.setTextColor(color);
    }

    /** 1 ready, 2 ready and highlighted (selected); any other value disables the button. */
    public void setState(int state) {
        this.state = state;
        setEnabled(state == 1 || state == 2);
        setSelected(state == 2);
    }

    public int getState() {
        return state;
    }

    /** While loading, the dots show in place of the text. */
    public void setLoading(boolean loading) {
        binding.loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        binding.msgText.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /** The touch of the last completed press, or null before any. */
    public BroadOrderCheatModel getCheatModel() {
        return cheatModel;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pending = new BroadOrderCheatModel();
                pending.orderId = orderId;
                pending.downX = event.getX();
                pending.downY = event.getY();
                pending.pressure = event.getPressure();
                pending.touchSize = event.getSize();
                pending.downTime = event.getEventTime();
                pending.toolType = event.getToolType(0);
                break;
            case MotionEvent.ACTION_UP:
                if (pending != null) {
                    pending.upX = event.getX();
                    pending.upY = event.getY();
                    pending.upTime = event.getEventTime();
                    cheatModel = pending;
                    pending = null;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                pending = null;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
