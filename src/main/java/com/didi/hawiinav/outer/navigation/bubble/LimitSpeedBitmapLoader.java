/*
 * Renders a bubble as a Bitmap: a horizontal row holding an optional start icon, bold text over a
 * stretched nine-patch background and an optional end icon, with a bottom icon laid over it inside
 * a FrameLayout at a given gravity and margins. loadBitmap reads the inputs from the bubble's
 * resource and passes them to buildBitmap. When the flag read at class load is off, buildBitmap
 * builds a fresh view tree on every call. When it is on, each thread keeps one tree per variant,
 * which createCachedLayout builds on first use and updateCachedLayout afterwards patches only
 * where the joined image paths or the bottom-icon path changed. Decoded and scaled images are
 * memoized in the base class caches, keyed by asset path.
 */
package com.didi.hawiinav.outer.navigation.bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.BitmapUtil;
import com.didi.hawiinav.common.utils.FeatureFlags;
import com.didi.hawiinav.outer.BubbleScaleUtil;
import com.didi.map.base.bubble.BaseBubbleBitmapLoader;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.common.MapAssets;

public class LimitSpeedBitmapLoader extends BaseBubbleBitmapLoader {
    public static final String TAG = "LimitSpeedBitmapLoader";

    /**
     * Read once when the class initializes, so a later change of the flag has no effect on loaders
     * in this process.
     */
    private static boolean CACHE_ENABLED = FeatureFlags.isEnabled();
    /**
     * Filled lazily in buildBitmap and never cleared in this class, so each thread's views stay
     * referenced for as long as that thread lives.
     */
    private static ThreadLocal<LayoutCacheHolder> layoutCacheHolder = new ThreadLocal<>();



    public LimitSpeedBitmapLoader(Context cxt) {
        super(cxt);
    }

    @Override
    public Bitmap loadBitmap(Bubble bubble, int name) {
        Bubble.OverlayRect rect = bubble.getOverlayRect(name);
        if (rect == null) {
            return null;
        }
        // The rect's resource must be an AccidentBubbleResource, otherwise the cast throws
        // ClassCastException.
        AccidentBubbleResource resource = (AccidentBubbleResource) rect.resourcePaths;
        return buildBitmap(resource.getText(), resource.getColor(), resource.getImages(),
                resource.getTextColors(), resource.getTextColor(), resource.getBottomIcon(),
                resource.getMargins(), resource.getGravity());
    }

    /**
     * images must hold at least three paths (start icon, background, end icon), and textColos and
     * margins at least four values each (left, top, right, bottom, in pixels); shorter arrays
     * throw when indexed.
     */
    private Bitmap buildBitmap(String text, int color, String[] images, int[] textColos, int textColor,
                               String bottomIcon, int[] margins, int gravity) {
        if (CACHE_ENABLED) {
            /* 每个线程各自持有一份控件缓存 */
            LayoutCacheHolder cacheHolder = layoutCacheHolder.get();
            if (cacheHolder == null) {
                cacheHolder = new LayoutCacheHolder();
                layoutCacheHolder.set(cacheHolder);
            }

            Bitmap leftCache = null;
            String arrayKey = joinKeys(images);
            // A layout built with a start icon has an extra ImageView, and the update path only
            // swaps that icon's image and never adds or removes it. Routing by whether images[0]
            // is empty keeps each cached tree's structure matching its inputs: the left cache
            // never has a start icon and the right cache always does.
            if (TextUtils.isEmpty(images[0])) {
                /* startIcon 为空时使用 leftCache，否则使用 rightCache */
                updateCachedLayout(cacheHolder.leftCache, text, color, images, textColos, textColor, bottomIcon, margins, gravity, arrayKey);
                leftCache = BitmapUtil.convertViewToBitmap(cacheHolder.leftCache.layout);
                return leftCache;
            } else {
                updateCachedLayout(cacheHolder.rightCache, text, color, images, textColos, textColor, bottomIcon, margins, gravity, arrayKey);
                leftCache = BitmapUtil.convertViewToBitmap(cacheHolder.rightCache.layout);
                return leftCache;
            }
        } else {
            // Builds a new tree on each call: a FrameLayout holding the horizontal row and, on top
            // of it, the bottom icon.
            FrameLayout layout = new FrameLayout(context);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            layout.setLayoutParams(lp);

            LinearLayout linear = new LinearLayout(context);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearParams.gravity = Gravity.CENTER_VERTICAL;
            linear.setOrientation(LinearLayout.HORIZONTAL);
            linear.setLayoutParams(linearParams);
            String startIconPath = images[0];
            if (!TextUtils.isEmpty(startIconPath)) {
                // The scaled icon is stored under its asset path, so later calls with the same
                // path skip both decoding and scaling.
                Bitmap startIcon = getCacheBitmap(startIconPath);
                if (startIcon == null) {
                    startIcon = BubbleScaleUtil.scaleBitmap(MapAssets.bitmap(context, startIconPath));
                    putCacheBitmap(startIconPath, startIcon);
                }
                if (startIcon != null) {
                    ImageView iconImage = new ImageView(context);
                    LinearLayout.LayoutParams linearParamsS = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    iconImage.setLayoutParams(linearParamsS);
                    iconImage.setImageBitmap(startIcon);
                    linear.addView(iconImage);
                } else {
                    // A start icon that was requested but could not be loaded aborts the whole
                    // bubble, so no partial bitmap is drawn.
                    HWLog.log("cameraDistance", "error");
                    return null;
                }
            }
            String judgePic = images[1];
            Drawable judgePicDrawable = getCacheDrawable(judgePic);
            if (judgePicDrawable == null) {
                Bitmap bitmap = MapAssets.bitmap(context, judgePic);
                // The asset is marked as 480 dpi (xxhdpi) and the nine-patch is targeted at the
                // screen density, so it scales with the screen. For example, a 96 px wide asset on
                // a 320 dpi screen draws 64 px wide.
                bitmap.setDensity(DisplayMetrics.DENSITY_XXHIGH);
                NinePatchDrawable ninePatchDrawable = BitmapUtil.getNinePathDrawableFromBitmap(context, bitmap);
                judgePicDrawable = ninePatchDrawable;
                ninePatchDrawable.setTargetDensity(context.getResources().getDisplayMetrics().densityDpi);
                putCacheDrawable(judgePic, judgePicDrawable);
            }
            if (judgePicDrawable == null) {
                HWLog.log("cameraDistance", "error");
                return null;
            }
            LinearLayout.LayoutParams stateLinearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            stateLinearParams.gravity = Gravity.CENTER_VERTICAL;
            TextView textView = new TextView(context);
            textView.setText(text);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            textView.setTextColor(color);
            // setPadding has to come after the background, because assigning a nine-patch
            // background replaces the view's padding with the drawable's own padding.
            textView.setBackgroundDrawable(judgePicDrawable);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.getPaint().setFakeBoldText(true);
            // textColos is used here as padding in pixels, in left, top, right, bottom order.
            textView.setPadding(textColos[0], textColos[1], textColos[2], textColos[3]);
            textView.setLayoutParams(stateLinearParams);
            linear.addView(textView);
            String endIcon = images[2];
            if (!TextUtils.isEmpty(endIcon)) {
                Bitmap endIconBitmap = getCacheBitmap(endIcon);
                if (endIconBitmap == null) {
                    endIconBitmap = MapAssets.bitmap(context, endIcon);
                    if (endIconBitmap != null) {
                        endIconBitmap = BubbleScaleUtil.scaleBitmap(endIconBitmap);
                    }
                    // The icon is cached as decoded and scaled; if decoding fails, the scale step
                    // is skipped so that only non-null bitmaps are scaled.
                    putCacheBitmap(endIcon, endIconBitmap);
                }

                if (endIconBitmap != null) {
                    ImageView iconImage = new ImageView(context);
                    LinearLayout.LayoutParams linearParamsE = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    iconImage.setLayoutParams(linearParamsE);
                    iconImage.setImageBitmap(endIconBitmap);
                    linear.addView(iconImage);
                } else {
                    HWLog.log("cameraDistance", "error");
                    return null;
                }
            }
            Bitmap bottomCameraIcon = getCacheBitmap(bottomIcon);
            if (bottomCameraIcon == null) {
                bottomCameraIcon = MapAssets.bitmap(context, bottomIcon);
                if (bottomCameraIcon != null) {
                    bottomCameraIcon = BubbleScaleUtil.scaleBitmap(bottomCameraIcon);
                }
                putCacheBitmap(bottomIcon, bottomCameraIcon);
            }
            if (bottomCameraIcon != null) {
                ImageView cameraICM = new ImageView(context);
                FrameLayout.LayoutParams cameraLP = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // gravity and margins place the bottom icon inside the FrameLayout; margins are
                // pixels in left, top, right, bottom order.
                cameraLP.gravity = gravity;
                cameraLP.setMargins(margins[0], margins[1], margins[2], margins[3]);
                cameraICM.setLayoutParams(cameraLP);
                cameraICM.setImageBitmap(bottomCameraIcon);
                // The FrameLayout draws its children in the order they were added, so adding the
                // row first draws the bottom icon on top of it.
                layout.addView(linear);
                layout.addView(cameraICM);
                return BitmapUtil.convertViewToBitmap(layout);
            } else {
                HWLog.log("cameraDistance", "error");
                return null;
            }
        }

    }

    /**
     * 更新缓存的控件
     */
    private void updateCachedLayout(SpeedCameraLayoutCache cache, String text, int color, String[] images,
                                    int[] textColos, int textColor, String bottomIcon, int[] margins,
                                    int gravity, String arrayKey) {
        // The first call for a cache builds the tree. Later calls always refresh the text and its
        // colour, swap the bottom icon only when its path changed, and swap the start icon,
        // background and end icon only when the joined image key changed.
        if (cache.layout == null) {
            createCachedLayout(cache, text, color, images, textColos, textColor,
                    bottomIcon, margins, gravity);
        } else {
            /* text每次都需要更新 */
            cache.textView.setText(text);
            cache.textView.setTextColor(color);

            // bottomIconPath holds the path that createCachedLayout or the last successful swap
            // stored. If loading fails, the method returns before that path is updated, so the
            // next call tries the swap again.
            if (!cache.bottomIconPath.equals(bottomIcon)) {
                Bitmap bottomCameraIcon = getCacheBitmap(bottomIcon);
                if (bottomCameraIcon == null) {
                    bottomCameraIcon = MapAssets.bitmap(context, bottomIcon);
                    if (bottomCameraIcon != null) {
                        bottomCameraIcon = BubbleScaleUtil.scaleBitmap(bottomCameraIcon);
                    }
                    putCacheBitmap(bottomIcon, bottomCameraIcon);
                }

                if (bottomCameraIcon != null) {
                    FrameLayout.LayoutParams cameraLP = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    cameraLP.gravity = gravity;
                    cameraLP.setMargins(margins[0], margins[1], margins[2], margins[3]);
                    cache.cameraIcon.setLayoutParams(cameraLP);
                    cache.cameraIcon.setImageBitmap(bottomCameraIcon);
                    cache.bottomIconPath = bottomIcon;
                } else {
                    HWLog.log("cameraDistance", "error");
                    // Returning here also skips the image-array update; arrayKey stays unchanged,
                    // so that part is tried again on the next call.
                    return;
                }
            } else {
                // When the path is unchanged, only the layout params are rebuilt, because gravity
                // and margins are not part of any stored key and may differ between calls.
                HWLog.log("cameraDistance", "error1");
                FrameLayout.LayoutParams cameraLP = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                cameraLP.gravity = gravity;
                cameraLP.setMargins(margins[0], margins[1], margins[2], margins[3]);
                cache.cameraIcon.setLayoutParams(cameraLP);
            }

            /* 更新图片 */
            if (!cache.arrayKey.equals(arrayKey)) {
                /* 更新startIcon, 有可能出现startIcon为空的情况 */
                String startIconPath = images[0];
                // In this cache the start ImageView already exists when images[0] is non-empty,
                // because of the routing in buildBitmap; only its bitmap is replaced.
                if (!TextUtils.isEmpty(startIconPath)) {
                    Bitmap startIcon = getCacheBitmap(startIconPath);
                    if (startIcon == null) {
                        startIcon = BubbleScaleUtil.scaleBitmap(MapAssets.bitmap(context, startIconPath));
                        putCacheBitmap(startIconPath, startIcon);
                    }
                    if (startIcon != null) {
                        cache.startIcon.setImageBitmap(startIcon);
                    } else {
                        HWLog.log("cameraDistance", "error");
                        // Returns before arrayKey is recorded, so the next call with the same
                        // images retries every image step.
                        return;
                    }
                }

                /* 更新背景 */
                String judgePic = images[1];
                Drawable judgePicDrawable = getCacheDrawable(judgePic);
                if (judgePicDrawable == null) {
                    Bitmap bitmap = MapAssets.bitmap(context, judgePic);
                    bitmap.setDensity(DisplayMetrics.DENSITY_XXHIGH);
                    NinePatchDrawable ninePatchDrawable = BitmapUtil.getNinePathDrawableFromBitmap(context, bitmap);
                    judgePicDrawable = ninePatchDrawable;
                    ninePatchDrawable.setTargetDensity(context.getResources().getDisplayMetrics().densityDpi);
                    putCacheDrawable(judgePic, judgePicDrawable);
                }
                if (judgePicDrawable == null) {
                    HWLog.log("cameraDistance", "error");
                }
                // The padding is set again right after the background, because replacing a
                // nine-patch background resets the padding.
                cache.textView.setBackgroundDrawable(judgePicDrawable);
                cache.textView.setPadding(textColos[0], textColos[1], textColos[2], textColos[3]);

                /* 更新endIcon, 有可能出现endIcon为空的情况 */
                String endIconPath = images[2];
                if (!TextUtils.isEmpty(endIconPath)) {
                    Bitmap endIconBitmap = getCacheBitmap(endIconPath);
                    if (endIconBitmap == null) {
                        endIconBitmap = MapAssets.bitmap(context, endIconPath);
                        if (endIconBitmap != null) {
                            endIconBitmap = BubbleScaleUtil.scaleBitmap(endIconBitmap);
                        }
                        putCacheBitmap(endIconPath, endIconBitmap);
                    }
                    if (endIconBitmap != null) {
                        // If the cached layout has no end icon yet, one is added after the text.
                        if (cache.endIcon == null) {
                            ImageView iconImage = new ImageView(context);
                            iconImage.setLayoutParams(new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            ((LinearLayout) cache.textView.getParent()).addView(iconImage);
                            cache.endIcon = iconImage;
                        }
                        cache.endIcon.setImageBitmap(endIconBitmap);
                    } else {
                        HWLog.log("cameraDistance", "error");
                        return;
                    }
                } else if (cache.endIcon != null) {
                    ((LinearLayout) cache.textView.getParent()).removeView(cache.endIcon);
                    cache.endIcon = null;
                }

                // The key is stored only after every image step has succeeded; any early return
                // above leaves the old key in place.
                cache.arrayKey = arrayKey;
            } else  {
                // All image paths match the tree's current state, so the icons and the background
                // are left as they are.
                HWLog.log("cameraDistance", "error2");
            }
        }
    }

    /**
     * 创建缓存的控件Cache
     */
    private void createCachedLayout(SpeedCameraLayoutCache cache, String text, int color, String[] images,
                                    int[] textColos, int textColor, String bottomIcon, int[] margins,
                                    int gravity) {
        // Builds the same tree as the uncached path in buildBitmap and keeps references to the
        // views that updateCachedLayout later modifies.
        FrameLayout layout = new FrameLayout(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        layout.setLayoutParams(lp);

        /* linear 中最多包含三个子View */
        LinearLayout linear = new LinearLayout(context);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams.gravity = Gravity.CENTER_VERTICAL;
        linear.setOrientation(LinearLayout.HORIZONTAL);
        linear.setLayoutParams(linearParams);
        String startIconPath = images[0];
        if (!TextUtils.isEmpty(startIconPath)) {
            Bitmap startIcon = getCacheBitmap(startIconPath);
            if (startIcon == null) {
                startIcon = BubbleScaleUtil.scaleBitmap(MapAssets.bitmap(context, startIconPath));
                putCacheBitmap(startIconPath, startIcon);
            }
            if (startIcon != null) {
                ImageView iconImage = new ImageView(context);
                LinearLayout.LayoutParams linearParamsS = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                iconImage.setLayoutParams(linearParamsS);
                iconImage.setImageBitmap(startIcon);
                linear.addView(iconImage);
                cache.startIcon = iconImage;
            } else {
                HWLog.log("cameraDistance", "error");
                return;
            }
        }
        String judgePic = images[1];
        Drawable judgePicDrawable = getCacheDrawable(judgePic);
        if (judgePicDrawable == null) {
            Bitmap bitmap = MapAssets.bitmap(context, judgePic);
            bitmap.setDensity(DisplayMetrics.DENSITY_XXHIGH);
            NinePatchDrawable ninePatchDrawable = BitmapUtil.getNinePathDrawableFromBitmap(context, bitmap);
            judgePicDrawable = ninePatchDrawable;
            ninePatchDrawable.setTargetDensity(context.getResources().getDisplayMetrics().densityDpi);
            putCacheDrawable(judgePic, judgePicDrawable);
        }
        if (judgePicDrawable == null) {
            HWLog.log("cameraDistance", "error");
        }
        LinearLayout.LayoutParams stateLinearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        stateLinearParams.gravity = Gravity.CENTER_VERTICAL;
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        textView.setTextColor(color);
        textView.setBackgroundDrawable(judgePicDrawable);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.getPaint().setFakeBoldText(true);
        textView.setPadding(textColos[0], textColos[1], textColos[2], textColos[3]);
        textView.setLayoutParams(stateLinearParams);
        linear.addView(textView);
        String endIcon = images[2];
        if (!TextUtils.isEmpty(endIcon)) {
            Bitmap endIconBitmap = getCacheBitmap(endIcon);
            if (endIconBitmap == null) {
                endIconBitmap = MapAssets.bitmap(context, endIcon);
                if (endIconBitmap != null) {
                    endIconBitmap = BubbleScaleUtil.scaleBitmap(endIconBitmap);
                }
                putCacheBitmap(endIcon, endIconBitmap);
            }
            if (endIconBitmap != null) {
                ImageView iconImage = new ImageView(context);
                LinearLayout.LayoutParams linearParamsE = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                iconImage.setLayoutParams(linearParamsE);
                iconImage.setImageBitmap(endIconBitmap);
                linear.addView(iconImage);
                cache.endIcon = iconImage;
            } else {
                HWLog.log("cameraDistance", "error");
                return;
            }
        }
        Bitmap bottomCameraIcon = getCacheBitmap(bottomIcon);
        if (bottomCameraIcon == null) {
            bottomCameraIcon = MapAssets.bitmap(context, bottomIcon);
            if (bottomCameraIcon != null) {
                bottomCameraIcon = BubbleScaleUtil.scaleBitmap(bottomCameraIcon);
            }
            putCacheBitmap(bottomIcon, bottomCameraIcon);
        }
        // Recorded before it is known whether the icon loaded; if it did not, layout stays null
        // below and the whole tree is built again on the next call.
        cache.bottomIconPath = bottomIcon;

        if (bottomCameraIcon != null) {
            ImageView cameraICM = new ImageView(context);
            FrameLayout.LayoutParams cameraLP = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            cameraLP.gravity = gravity;
            cameraLP.setMargins(margins[0], margins[1], margins[2], margins[3]);
            cameraICM.setLayoutParams(cameraLP);
            cameraICM.setImageBitmap(bottomCameraIcon);
            layout.addView(linear);
            layout.addView(cameraICM);

            // These references are set only after every step has succeeded. Because
            // updateCachedLayout checks layout for null, any failed or early-returned build is
            // simply attempted again on the next call.
            cache.cameraIcon = cameraICM;
            cache.arrayKey = joinKeys(images);
            cache.textView = textView;
            cache.layout = layout;
        } else {
            HWLog.log("cameraDistance", "error");
        }
    }

    /**
     * One reusable view tree, together with the keys describing what it currently shows; cacheId
     * only appears in toString.
     */
    private static class SpeedCameraLayoutCache {
        private String cacheId;
        /**
         * The initial value is never compared while layout is null, because a missing layout leads
         * to a full build, which overwrites this key.
         */
        String arrayKey = "unknown";
        TextView textView;
        FrameLayout layout;
        ImageView startIcon;
        ImageView endIcon;
        String bottomIconPath = "";
        ImageView cameraIcon;

        SpeedCameraLayoutCache(String id) {
            cacheId = id;
        }

        @Override
        public String toString() {
            return "SpeedCameraLayoutCache{" +
                    "cacheId='" + cacheId + '\'' +
                    '}';
        }
    }

    /**
     * Created once per thread; the left cache serves bubbles without a start icon and the right
     * cache serves bubbles with one.
     */
    private static class LayoutCacheHolder {
        private SpeedCameraLayoutCache leftCache;
        private SpeedCameraLayoutCache rightCache;

        private LayoutCacheHolder() {
            leftCache = new SpeedCameraLayoutCache("leftCache");
            rightCache = new SpeedCameraLayoutCache("rightCache");
        }
    }

    /**
     * Returns "null" for a null array. Otherwise it appends each path followed by "|", and a null
     * entry appends "null". For example, {"", "a", "b"} becomes "|a|b|". Two arrays give different
     * keys as long as no path contains "|".
     */
    private static String joinKeys(String[] images) {
        if (images == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (String image : images) {
            sb.append(image).append("|");
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return TAG;
    }

    /**
     * Computed by the base-class method for the digit "9" at size 18 once per instance, when field
     * initializers run after the base constructor returns.
     */
    public final float[] digitTextSize = calculateTextWidthAndHeightNew("9", 18);

}
