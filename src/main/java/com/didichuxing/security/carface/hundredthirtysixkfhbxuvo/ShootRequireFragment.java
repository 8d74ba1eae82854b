package com.didichuxing.security.carface.hundredthirtysixkfhbxuvo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.business.detect.CaptureRequireListener;
import com.didi.safety.onesdk.effects.ColorUtils;
import com.didi.safety.onesdk.effects.FragmentHelper;
import com.didichuxing.security.carface.R;

/**
 * The car face detect page's shooting requirements, opened over the page from its requirement
 * icon: what the photo (or, for a guide given by key, the uploaded picture) must show, with the
 * kit's animation when one is given. The close button or the back key returns to the capture and
 * the presenter hears it; its showing is tracked under the session's token, id and page.
 */
public class ShootRequireFragment extends Fragment {

    private final CaptureRequireListener listener;
    private final String themeColor;

    public ShootRequireFragment() {
        this(null, null);
    }

    public ShootRequireFragment(CaptureRequireListener listener, String themeColor) {
        this.listener = listener;
        this.themeColor = themeColor;
    }

    public static ShootRequireFragment newInstance(String sessionToken, String bizType, String pageTag, int gifId, String sessionId, boolean isUrlUpload, CaptureRequireListener listener, String themeColor) {
        Bundle args = args(isUrlUpload ? R.string.dcf_carface_shoot_require_upload : R.string.dcf_carface_shoot_require_pic, gifId, null);
        args.putString("token", sessionToken);
        args.putString("scene", bizType);
        args.putString("pageTag", pageTag);
        args.putString("sessionId", sessionId);
        args.putString("themeColor", themeColor);
        ShootRequireFragment fragment = new ShootRequireFragment(listener, themeColor);
        fragment.setArguments(args);
        return fragment;
    }

    /** The requirement text, the animation (0: none) and the order the capture is for, named under them in the theme colour (null: none). */
    protected static Bundle args(int contentRes, int gifId, String orderNo) {
        Bundle args = new Bundle();
        args.putInt("content", contentRes);
        args.putInt("gif", gifId);
        args.putString("orderId", orderNo);
        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.carface_capture_require, container, false);
        Bundle args = requireArguments();
        FragmentHelper.bindRequirePage(this, view, args.getInt("gif"), R.string.dcf_carface_shoot_require_title, args.getInt("content"));
        String orderNo = args.getString("orderId");
        view.findViewById(R.id.check_notification).setVisibility(TextUtils.isEmpty(orderNo) ? View.GONE : View.VISIBLE);
        TextView noteText = view.findViewById(R.id.notification_text);
        noteText.setText(getString(R.string.dcf_carface_shoot_require_order, orderNo));
        noteText.setTextColor(ColorUtils.parseColor(args.getString("themeColor", themeColor), -33229));
        BuryPoint.Params page = new BuryPoint.Params();
        page.token = args.getString("token");
        page.sessionId = args.getString("sessionId");
        page.pageTag = args.getString("pageTag");
        page.scene = args.getString("scene");
        BuryPoint buryPoint = new BuryPoint(page);
        buryPoint.setBaseInfo(args.getString("orderId"));
        buryPoint.setDetail(args.getString("detail"));
        buryPoint.trackRequireShown();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (listener != null) {
            listener.onRequireDismiss();
        }
    }
}
