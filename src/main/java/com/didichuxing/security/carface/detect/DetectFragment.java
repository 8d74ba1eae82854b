package com.didichuxing.security.carface.detect;

import com.didi.safety.onesdk.business.detect.CaptureRequireListener;
import com.didichuxing.security.carface.R;
import com.didichuxing.security.carface.hundredthirtysixkfhbxuvo.ShootRequireFragment;

/**
 * The transport check's shooting requirements, opened over its detect page: what the video or the
 * photo must show, and the order it is for in the theme colour; tracked under the scene, the
 * session's token, the order and the business parameters.
 */
public class DetectFragment extends ShootRequireFragment {

    public DetectFragment() {
    }

    public DetectFragment(CaptureRequireListener listener, String themeColor) {
        super(listener, themeColor);
    }

    public static DetectFragment newInstance(String sceneCode, String orderNo, String bizParam, int gifId, String sessionToken, boolean isVideo, CaptureRequireListener listener, String themeColor) {
        android.os.Bundle args = args(isVideo ? R.string.dcf_carface_shoot_require_video : R.string.dcf_carface_shoot_require_pic, gifId, orderNo);
        args.putString("scene", sceneCode);
        args.putString("detail", bizParam);
        args.putString("token", sessionToken);
        args.putString("themeColor", themeColor);
        DetectFragment fragment = new DetectFragment(listener, themeColor);
        fragment.setArguments(args);
        return fragment;
    }
}
