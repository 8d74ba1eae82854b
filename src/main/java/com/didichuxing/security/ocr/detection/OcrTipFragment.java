package com.didichuxing.security.ocr.detection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.effects.FragmentHelper;
import com.didichuxing.security.ocr.R;

/**
 * The shannon OCR detect page's capture tips, opened over the page from its requirement icon: how
 * to place and light the card, with the kit's animation when one is given. The close button or the
 * back key returns to the detection; its showing is tracked under the page's request, detect mode
 * and request source.
 */
public class OcrTipFragment extends Fragment {

    public static OcrTipFragment newInstance(String requestParam, String detectMode, String requestSource, int gifId) {
        Bundle args = new Bundle();
        args.putString("requestParam", requestParam);
        args.putString("detectMode", detectMode);
        args.putString("requestSource", requestSource);
        args.putInt("gif", gifId);
        OcrTipFragment fragment = new OcrTipFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onesdk_shannon_capture_require, container, false);
        Bundle args = requireArguments();
        FragmentHelper.bindRequirePage(this, view, args.getInt("gif"), R.string.safety_ocr_tip_title, R.string.safety_ocr_tip_content);
        BuryPoint.Params page = new BuryPoint.Params();
        page.requestId = args.getString("requestParam");
        page.scene = args.getString("detectMode");
        page.channel = args.getString("requestSource");
        new BuryPoint(page).trackRequireShown();
        return view;
    }
}
