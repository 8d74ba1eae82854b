/*
 * Renders a bubble as a Bitmap by inflating a layout resource, giving its inner container a
 * nine-patch background decoded from an asset, and setting the text together with margins taken
 * from the resource. Each rendered bitmap is kept in the base class cache, keyed by the asset path
 * joined with the text, and a later call with the same pair returns that bitmap without building
 * anything.
 */
package com.didi.hawiinav.outer.navigation.bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.NinePatchDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.hawaii.utils.BitmapUtil;
import com.didi.hawaii.utils.DisplayUtils;
import com.didi.map.base.bubble.BaseBubbleBitmapLoader;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.common.MapAssets;
import com.didi.map.hawiinavsdk.R;

public class ReasonForUnreasonableRouteBitmapLoader extends BaseBubbleBitmapLoader {
    public static final String TAG = "ReasonForUnreasonableRouteBitmapLoader";

    public ReasonForUnreasonableRouteBitmapLoader(Context cxt)  {
        super(cxt);
    }

    @Override
    public Bitmap loadBitmap(Bubble bubble, int name) {
        Bubble.OverlayRect rect = bubble.getOverlayRect(name);
        if (rect == null) {
            return null;
        }
        // The rect's resource must be a ReasonBubbleResource, otherwise the cast throws
        // ClassCastException.
        ReasonBubbleResource resource = (ReasonBubbleResource) rect.resourcePaths;
        String reasonText = resource.getText();
        return createBitmap(resource.getTextColor(), reasonText, resource.getImagePath(), resource.getSize());
    }

    private Bitmap createBitmap(int textColor, String reasonText, String path, int[] size) {
        // The key joins the path and the text directly; for example, path "p" and text "t" give
        // "pt".
        Bitmap cacheBitmap = getCacheBitmap(path + reasonText);
        if (cacheBitmap != null) {
            return cacheBitmap;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.reason_bubble_layout, null);
        BitmapFactory.Options optionsBitmap = new BitmapFactory.Options();
        // The asset is decoded as 480 dpi (xxhdpi) and scaled to the screen density; for example,
        // 96 px becomes 64 px on a 320 dpi screen.
        optionsBitmap.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
        optionsBitmap.inDensity = DisplayMetrics.DENSITY_XXHIGH;
        optionsBitmap.inScaled = true;
        Bitmap bitmap = MapAssets.bitmap(context, path, optionsBitmap);
        // size must hold at least five values: size[0] to size[3] are the text margins and size[4]
        // is the container's top margin, all in dp.
        if (bitmap == null || size.length <= 4) {
            return null;
        }
        NinePatchDrawable ninePatchDrawable = BitmapUtil.getNinePathDrawableFromBitmap(context, bitmap);
        View linearLayout = view.findViewById(R.id.reasonLinear2);
        linearLayout.setBackground(ninePatchDrawable);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)linearLayout.getLayoutParams();
        marginLayoutParams.setMargins(0, DisplayUtils.dip2px(context, size[4]), 0 ,0);
        linearLayout.setLayoutParams(marginLayoutParams);

        TextView textView = view.findViewById(R.id.reasonTextView);
        textView.setText(reasonText);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        marginLayoutParams = (ViewGroup.MarginLayoutParams)textView.getLayoutParams();
        // Each dp value is converted to pixels for the current screen before it is applied.
        marginLayoutParams.setMargins(DisplayUtils.dip2px(context, size[0]), DisplayUtils.dip2px(context, size[1]),
                DisplayUtils.dip2px(context, size[2]), DisplayUtils.dip2px(context, size[3]));
        textView.setLayoutParams(marginLayoutParams);
        cacheBitmap = BitmapUtil.convertViewToBitmap(view);
        // Only a fully built bitmap is stored; the early returns above cache nothing, so a failed
        // build is retried on the next call.
        putCacheBitmap(path + reasonText, cacheBitmap);
        return cacheBitmap;
    }
}
