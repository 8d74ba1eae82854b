package com.didi.safety.onesdk.effects;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.didi.safety.onesdk.R;
import com.didichuxing.saimageloader.SAImageLoader;

/**
 * Shows a fragment over the page's content and takes it away.
 */
public final class FragmentHelper {
    private FragmentHelper() {
    }

    public static void showFragment(FragmentManager manager, Fragment fragment, int enterAnim, int exitAnim) {
        manager.beginTransaction()
                .setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim)
                .add(android.R.id.content, fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    /**
     * Fills a requirement page (image, title, content, close) shown over a detect page: the kit's
     * animation when one is given (0: none, the image goes), and the close button pops the page off
     * the back stack as the back key does.
     */
    public static void bindRequirePage(final Fragment fragment, View page, int gifId, int titleRes, int contentRes) {
        ImageView image = page.findViewById(R.id.capture_require_image);
        if (gifId != 0) {
            SAImageLoader.with(fragment.getActivity()).load(gifId).into(image);
        } else {
            image.setVisibility(View.GONE);
        }
        ((TextView) page.findViewById(R.id.shannon_capture_require_info_title)).setText(titleRes);
        ((TextView) page.findViewById(R.id.shannon_capture_require_info_content)).setText(contentRes);
        page.findViewById(R.id.capture_require_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.getParentFragmentManager().popBackStack();
            }
        });
    }

    public static void removeFragment(Fragment fragment) {
        FragmentManager manager = fragment.getFragmentManager();
        if (manager != null) {
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
