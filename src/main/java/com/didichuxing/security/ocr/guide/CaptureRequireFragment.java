/*
 * Shows a requirement page with an image, a title and HTML-formatted content, all read from the
 * argument Bundle that newInstance builds. The image comes from the gif resource when its id is
 * nonzero and from the img string otherwise. The close button removes the fragment, and the back
 * key is consumed so it cannot leave the page. A hosting activity that implements
 * RequirePageListener is told when the page is shown and again when its view is destroyed.
 */
package com.didichuxing.security.ocr.guide;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.effects.FragmentHelper;
import com.didi.safety.onesdk.effects.HtmlUtils;
import com.didi.safety.onesdk.ui.RequirePageListener;
import com.didichuxing.saimageloader.SAImageLoader;
import com.didichuxing.security.ocr.R;

public class CaptureRequireFragment extends Fragment {

    private RequirePageListener listener;

    /**
     * Values go into fragment arguments so Android can restore them if it recreates the fragment.
     * The keys must match the ones onCreateView reads.
     */
    public static CaptureRequireFragment newInstance(String img, String reqTitle, String reqContent, int gifId) {
        Bundle bundle = new Bundle();
        bundle.putString("img", img);
        bundle.putString("reqTitle", reqTitle);
        bundle.putString("reqContent", reqContent);
        bundle.putInt("gif", gifId);
        CaptureRequireFragment captureRequireFragment = new CaptureRequireFragment();
        captureRequireFragment.setArguments(bundle);
        return captureRequireFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity();
        View root = inflater.inflate(R.layout.onesdk_shannon_capture_require, container, false);
        Bundle arguments = getArguments();
        ImageView imageView = (ImageView) root.findViewById(R.id.capture_require_image);
        String img = arguments.getString("img");
        int gifId = arguments.getInt("gif");
        // A gifId of 0 means no resource and loads the img string instead. 0 is also what getInt
        // returns when the "gif" key is absent.
        if (gifId == 0) {
            SAImageLoader.with(getActivity())
                    .load(img)
                    .into(imageView);
        } else {
            SAImageLoader.with(getActivity())
                    .load(gifId)
                    .into(imageView);
        }
        TextView reqTitle = (TextView) root.findViewById(R.id.shannon_capture_require_info_title);
        reqTitle.setText(arguments.getString("reqTitle"));
        TextView reqContent = (TextView) root.findViewById(R.id.shannon_capture_require_info_content);
        // reqContent may contain markup, so it is converted to a Spanned rather than shown as raw
        // text.
        reqContent.setText(HtmlUtils.toSpanned(arguments.getString("reqContent")));
        View fragment = root.findViewById(R.id.capture_require_close);
        fragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentHelper.removeFragment(CaptureRequireFragment.this);
            }
        });
        // The root takes focus so that it, and the key listener below, receives key events.
        root.requestFocus();
        // swallow the back key while this page is shown
        root.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Returns true only for the back key, which consumes it. Every other key returns
                // false and passes on.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = this.getActivity();
        // listener is set only when the activity implements the interface, so onDestroyView checks
        // it for null before calling it.
        if (activity instanceof RequirePageListener) {
            listener = (RequirePageListener) activity;
            listener.onRequireShown();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (listener != null) {
            // Runs on every view teardown, including removal through the close button.
            listener.onRequireDismissed();
        }
    }
}
