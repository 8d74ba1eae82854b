/*
 * Shows a failure page with a title, an HTML-formatted message and two buttons, optionally themed
 * by a color object. newInstance packs the title, the message and the color (as JSON) into the
 * arguments bundle, and onCreateView reads them back, rebuilding the color only when its JSON is
 * present. Both buttons forward taps to the public listener, which the host must set, or taps are
 * ignored. While the root view holds focus the back key is swallowed, so the page can only be left
 * through the buttons.
 */
package com.didichuxing.security.ocr.doorgod.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.effects.ColorUtils;
import com.didi.safety.onesdk.effects.HtmlUtils;
import com.didichuxing.dfbasesdk.utils.JsonUtils;
import com.didichuxing.security.ocr.R;

public class FailedFragment extends Fragment {

    /**
     * Assigned by the host after creation; each click handler checks it for null at tap time, so
     * it may be set late or cleared.
     */
    public Listener listener;
    private Button recaptureButton;
    private Button iknowButton;

    public interface Listener{
        void onRecaptureClick();
        void onIknowClick();
    }

    /**
     * The color travels as a JSON string; when viewColor is null the key is left out, and the
     * buttons keep the layout's own styling.
     */
    public static FailedFragment newInstance(String title, String msg, GuideResponseResult.ViewColor viewColor){
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("msg", msg);
        if(viewColor!=null) {
            args.putString("viewColor", JsonUtils.toJson(viewColor));
        }
        FailedFragment failedFragment = new FailedFragment();
        failedFragment.setArguments(args);
        return failedFragment;
    }

    /**
     * Empty public constructor lets the framework recreate the fragment, which then gets its data
     * back from the saved arguments.
     */
    public FailedFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.onesdk_god_fragment_failed_layout, container, false);
        // Assumes creation through newInstance, since the arguments are read without a null check.
        Bundle args = getArguments();
        String title = args.getString("title");
        String msg = args.getString("msg");
        String viewColorJson = args.getString("viewColor");
        GuideResponseResult.ViewColor color = null;
        // TextUtils.isEmpty is true for both an absent key (null) and an empty string, so either
        // leaves color null.
        if(!TextUtils.isEmpty(viewColorJson)) {
            color = JsonUtils.fromJson(viewColorJson, GuideResponseResult.ViewColor.class);
        }
        TextView titleText = (TextView) root.findViewById(R.id.fail_title);
        titleText.setText(title);
        TextView msgText = (TextView) root.findViewById(R.id.fail_msg);
        msgText.setText(HtmlUtils.toSpanned(msg));

        recaptureButton = (Button) root.findViewById(R.id.recapture_btn);
        // The recapture button is styled from themeColor alone, while the other button below uses
        // the gradient start and end pair.
        if (color != null) {
            recaptureButton.setBackground(ColorUtils.createBackground(color.themeColor));
            recaptureButton.setTextColor(ColorUtils.textColor(color.themeColor));
        }
        recaptureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    listener.onRecaptureClick();
                }
            }
        });

        iknowButton = (Button) root.findViewById(R.id.iknow_btn);
        if (color != null) {
            iknowButton.setBackground(ColorUtils.createGradient(color.gradientStartColor,color.gradientEndColor));
        }
        iknowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    listener.onIknowClick();
                }
            }
        });

        // Key events go only to the focused view, so the root must take focus for the listener
        // below to see the back key.
        root.requestFocus();
        // Consume the back key while this page is shown
        root.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Returning true marks the back press as handled; every other key returns false
                // and keeps its default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        return root;
    }

}
