/*
 * Shows a requirement card for one capture step: an image or animation, a title, HTML-formatted
 * content and, when enabled, a sentence with the plate number highlighted in the theme colour.
 * newInstance packs every display value into the arguments bundle, and onCreateView reads them
 * back to build the views. The close button and the back key both call the listener's
 * onRequireDismiss, when a listener is set, and then remove the fragment through FragmentHelper.
 * onActivityCreated and onDestroyView report the fragment's appearance and removal to the
 * activity, but only when that activity implements FragmentHost.
 */
package com.didichuxing.security.carface.guide;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.didi.safety.onesdk.business.detect.CaptureRequireListener;
import com.didi.safety.onesdk.effects.ColorUtils;
import com.didi.safety.onesdk.effects.FragmentHelper;
import com.didichuxing.security.carface.R;

public class CaptureRequireFragment extends Fragment {

    /**
     * Starts as the constructor value and is overwritten in onCreateView from the arguments;
     * highlightPlateNo passes it to ColorUtils.parseColor together with a fixed fallback colour.
     */
    private String themeColor;
    private com.didi.safety.onesdk.ui.FragmentHost hostPage;
    /**
     * Not kept in the bundle, so it is null after a recreation through the no-arg constructor;
     * both dismiss paths check for null before calling it.
     */
    private CaptureRequireListener listener;

    /**
     * All display data and the theme colour go into the arguments bundle, so they come back when
     * the fragment is recreated; the listener is held only in a field set by the constructor.
     */
    public static CaptureRequireFragment newInstance(String imageUrl, String reqTitle, String reqContent, int gifId, String plateNo, boolean showPlateNo, CaptureRequireListener listener, String themeColor) {
        Bundle mBundle = new Bundle();
        mBundle.putString("img", imageUrl);
        mBundle.putString("reqTitle", reqTitle);
        mBundle.putString("reqContent", reqContent);
        mBundle.putInt("gif", gifId);
        mBundle.putString("plateNo", plateNo);
        mBundle.putBoolean("showPlateNo", showPlateNo);
        mBundle.putString("themeColor", themeColor);
        CaptureRequireFragment fragement = new CaptureRequireFragment(listener, themeColor);
        fragement.setArguments(mBundle);
        return fragement;
    }

    /**
     * Public no-arg constructor that Android uses when it recreates the fragment; it leaves
     * listener and themeColor null until onCreateView restores themeColor from the arguments.
     */
    public CaptureRequireFragment() {
        this(null, null);
    }

    public CaptureRequireFragment(CaptureRequireListener listener, String themeColor) {
        this.listener = listener;
        this.themeColor = themeColor;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Activity activity = getActivity();
        View view = inflater.inflate(R.layout.carface_capture_require, container, false);
        Bundle mBundle = getArguments();
        // The default argument keeps the constructor's value when the bundle has no "themeColor"
        // key.
        themeColor = mBundle.getString("themeColor", themeColor);
        ImageView imageView = (ImageView)view.findViewById(R.id.capture_require_image);
        String path = mBundle.getString("img");
        int gifId = mBundle.getInt("gif");
        // getInt returns 0 for a missing key, so 0 means no resource id: the "img" URL is loaded;
        // any other value loads that resource and ignores the URL.
        if (0 == gifId) {
            com.didichuxing.saimageloader.SAImageLoader.with(getActivity())
                    .load(path)
                    .into(imageView);
        } else {
            com.didichuxing.saimageloader.SAImageLoader.with(getActivity())
                    .load(gifId)
                    .into(imageView);
        }
        TextView title = (TextView) view.findViewById(R.id.shannon_capture_require_info_title);
        title.setText(mBundle.getString("reqTitle"));
        TextView content = (TextView) view.findViewById(R.id.shannon_capture_require_info_content);
        // The content is parsed as HTML, so tags in reqContent are rendered as formatting instead
        // of shown as text.
        content.setText(Html.fromHtml(mBundle.getString("reqContent")));
        boolean showPlateNo = mBundle.getBoolean("showPlateNo");
        String plateNo = mBundle.getString("plateNo");
        View checkNot = view.findViewById(R.id.check_notification);
        // The plate line is shown only with a non-empty plate number and showPlateNo true; a
        // missing "showPlateNo" key reads as false and hides it.
        if (TextUtils.isEmpty(plateNo) || !showPlateNo) {
            checkNot.setVisibility(View.GONE);
        } else {
            String notTmp = activity.getResources().getString(R.string.dcf_carface_guide_detail_plateNo);
            checkNot.setVisibility(View.VISIBLE);
            // highlightPlateNo replaces every "{PLATENO}" in the resource template with the plate
            // number and colours it.
            String[] path1 = new String[]{"{PLATENO}"};
            String[] imgPath = new String[]{plateNo};
            TextView notText = view.findViewById(R.id.notification_text);
            notText.setText(highlightPlateNo(notTmp, path1, imgPath));
            checkNot.setVisibility(View.VISIBLE);
        }
        View closeViews = view.findViewById(R.id.capture_require_close);
        closeViews.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRequireDismiss();
                }
                FragmentHelper.removeFragment(CaptureRequireFragment.this);
            }

        });
        // Requests focus so that key events, including back, can reach the key listener set below.
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the back key is handled; the dismiss callback fires once, on key up.
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                // true is also returned for ACTION_DOWN, so both halves of the back press are
                // consumed here and are not handled again by the activity.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (listener != null) {
                        listener.onRequireDismiss();
                    }
                    FragmentHelper.removeFragment(CaptureRequireFragment.this);
                }
                return true;
            }
        });
        return view;
    }


    /**
     * For each index, the loop replaces every occurrence of target[index] with replace[index] and
     * colours the inserted text, so replace must be at least as long as target. Example: with
     * "Plate {PLATENO}" and "AB123", the token is found at 6 and its 9 characters become 5, and
     * the span covers 6 to 11.
     */
    private SpannableStringBuilder highlightPlateNo(String reqContent, String[] target, String[] replace) {
        SpannableStringBuilder spanableInfo = new SpannableStringBuilder(reqContent);
        for (int index = 0; index < target.length; ++index) {
            String mcontent = spanableInfo.toString();
            String from = target[index];
            String to = replace[index];
            int fromIndex;
            while (true) {
                fromIndex = mcontent.indexOf(from);
                if (fromIndex != -1) {
                    spanableInfo.replace(fromIndex, fromIndex + from.length(), to);
                    spanableInfo.setSpan(new ForegroundColorSpan(ColorUtils.parseColor(themeColor, -33229)),
                            fromIndex,
                            fromIndex + to.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The text is read again after each replacement because the length change
                    // shifts the positions of later occurrences.
                    mcontent = spanableInfo.toString();
                } else {
                    break;
                }
            }
        }
        return spanableInfo;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Activity activity = getActivity();
        // hostPage stays null for any other activity, so onDestroyView then reports nothing.
        if (activity instanceof com.didi.safety.onesdk.ui.FragmentHost) {
            hostPage = (com.didi.safety.onesdk.ui.FragmentHost) activity;
            hostPage.onFragmentCreated();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (hostPage != null) {
            hostPage.onFragmentDestroyed();
        }
    }

}
