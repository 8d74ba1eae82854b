/*
 * View helpers: dp/pixel conversion, brace-markup text styling, a screen-size check, bitmap
 * scaling, finding the Activity behind a View, and building a web-page Intent. setMarkupText picks
 * between two parsers. Text with a "type=" tag goes to applyTypeSpans, which styles each tagged
 * segment by type. Any other markup goes to applyMarkup, which colours the contents of each brace
 * pair and drops the braces.
 */
package com.didi.map.element.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.didi.sdk.util.PoiIdValidator;
import com.didichuxing.security.safecollector.AppInfoCollector;
import com.peltelin.driver.util.SystemHookUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ElementUtil {
    public static final char OPEN_BRACE = '{';

    public static final char CLOSE_BRACE = '}';

    /**
     * Matches from an opening brace to the next closing brace; the content cannot contain '}'.
     */
    private static final String BRACE_REGEX = "\\{[^}]*\\}";

    private static final int TYPE_PLAIN = 1;// 1普通文案
    private static final int TYPE_STRIKE = 2;// 2中划线文案
    private static final int TYPE_COLOR = 4;// 4深绿色文案

    public static int dpToPx(Context context, float dp) {
        Resources r = context.getResources();
        // Rounds half up by adding 0.5 before truncating: 10dp at density 2.75 gives 27.5 + 0.5 =
        // 28.
        float px = (int) (dp * r.getDisplayMetrics().density + 0.5f);
        return (int) px;
    }

    public static int pxToDp(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        // Truncates rather than rounds: 100px at density 3 gives 33.
        return (int) (px / density);
    }

    /**
     * Text lacking either brace is set unchanged; Color.WHITE selects the default markup colour
     * instead of white itself.
     */
    public static void setMarkupText(TextView textview, String str, int color) {
        if (hasMarkup(str)) {
            if (hasTypeTag(str)) {
                applyTypeSpans(textview, str);
            } else if (color == Color.WHITE) {
                textview.setText(applyMarkup(str));
            } else {
                textview.setText(applyMarkup(str, color));
            }
        } else {
            textview.setText(str);
        }
    }

    public static boolean hasMarkup(String text) {
        // Only checks that both characters occur somewhere, not that they form pairs in order; a
        // null text throws.
        return text.contains(String.valueOf(OPEN_BRACE)) && text.contains(String.valueOf(CLOSE_BRACE));
    }

    private static boolean hasTypeTag(String text) {
        return text.contains("type=");
    }

    // Splits "{type=NN,...}" segments into typed parts and styles each part by its type
    private static void applyTypeSpans(TextView textview, String text) {
        // Expects each tagged segment as {type=NN,text}: offsets 6 and 7 after '{' hold the type
        // and the text starts at offset 9, so "{type=04,abc}" gives type 4 and text "abc".
        List<TextInfo> list = new ArrayList<>();
        char c;
        int start = 0;
        int end = 0;
        for (int i = 0; i < text.length(); i++) {
            c = text.charAt(i);
            int type;
            if (OPEN_BRACE == c) {
                TextInfo info = new TextInfo();
                // Untagged text runs from just after the previous '}', or from index 0 before the
                // first brace.
                info.text = text.substring((end == 0 ? 0 : end + 1), i);
                info.type = -1;
                list.add(info);
                start = i;
            } else if (CLOSE_BRACE == c) {
                TextInfo info = new TextInfo();
                info.text = text.substring(start + 9, i);
                // parseInt("04") gives 4; non-digits there throw NumberFormatException, and a
                // segment shorter than eight characters throws an index exception.
                type = Integer.parseInt(text.subSequence(start, i).subSequence(6, 8).toString());
                info.type = type;
                list.add(info);
                end = i;
            }
            // Text after the last '}' is captured on the final character; when the string ends
            // with '}' nothing more is added.
            if (i == text.length() - 1 && CLOSE_BRACE != c) {
                TextInfo info = new TextInfo();
                info.text = text.substring((end == 0 ? 0 : end + 1), text.length());
                info.type = -1;
                list.add(info);
            }
        }
        StringBuffer buf = new StringBuffer();
        // Each part's start is the summed length of the parts before it, so start and end index
        // the joined visible string; this relies on start being 0 in a fresh TextInfo.
        for(int i = 0 , len = list.size(); i < len; ++i) {
            final TextInfo info = list.get(i);
            buf.append(info.text);
            for (int j = 0; j < i; j++) {
                info.start += list.get(j).text.length();
            }
            info.end = info.start + info.text.length();
        }
        final SpannableString ss = new SpannableString(buf);
        for (int i = 0, size = list.size(); i < size; i++) {
            final TextInfo info = list.get(i);
            int type = info.type;
            // Only types 2 and 4 get a span; 1, -1 and any other value stay unstyled.
            switch (type) {
                case TYPE_STRIKE:
                    ss.setSpan(new StrikethroughSpan(), info.start, info.end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
                case TYPE_PLAIN:
                    break;
                case TYPE_COLOR:
                    ss.setSpan(new ForegroundColorSpan(Color.rgb(41, 179, 149)), info.start, info.end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
                default:
                    break;
            }
        }
        textview.setText(ss);
    }

    /**
     * Half-open range [start, end) of one regex match, braces included.
     */
    static class BracePair {
        public final int start;
        public final int end;

        public BracePair(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    public static CharSequence applyMarkup(CharSequence text) {
        return applyMarkup(text, "#FC9153");
    }

    public static CharSequence applyMarkup(CharSequence text, String markupColorHexCode) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        int markupColor = Color.parseColor(markupColorHexCode);
        return applyMarkup(text, markupColor);
    }

    public static CharSequence applyMarkup(CharSequence text, int markupColor) {
        // Null text, or text PoiIdValidator.isEmpty reports as empty, yields an empty string.
        if (text == null || PoiIdValidator.isEmpty(text.toString())) {
            return "";
        }

        final Matcher matcher = Pattern.compile(BRACE_REGEX).matcher(text);

        // Matches are pushed so they come back last first; removing braces from the rightmost pair
        // first leaves the stored offsets of earlier pairs valid.
        final Stack<BracePair> pairStack = new Stack<>();
        while (matcher.find()) {
            final BracePair pair = new BracePair(matcher.start(), matcher.end());
            pairStack.push(pair);
        }

        final SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        while (pairStack.size() > 0) {
            // For "a{bc}" the match is [1,5): deleting index 1 leaves "abc}", the closing brace
            // now sits at 5-2=3 and is deleted, and the span covers [1,3), which is "bc".
            final BracePair pair = pairStack.pop();
            // 去掉底层前括号
            ssb.delete(pair.start, pair.start + 1);
            // 去掉尾部后括号
            ssb.delete(pair.end - 2, pair.end - 1);
            // 上色
            ssb.setSpan(new ForegroundColorSpan(markupColor), pair.start, pair.end - 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return ssb;
    }

    /**
     * Util method to determine whether screen is large screen .
     */
    public static boolean isLargeScreen(Context context) {
        boolean bRet = false;
        if (context == null) {
            return bRet;
        }
        WindowManager wm = (WindowManager) SystemHookUtil.getSystemService(context, Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // True only when the default display is taller than 1000 px and wider than 750 px; a null
        // context returns false.
        if (dm.heightPixels > 1000 && dm.widthPixels > 750

                ) {
            bRet = true;
        }
        return bRet;
    }

    public static Bitmap scaleBitmap(Bitmap inBitmap, double newWidth, double newHeight) {
        float width = inBitmap.getWidth();
        float height = inBitmap.getHeight();
        Matrix matrix = new Matrix();
        // Scale factors are target over source size, so 200x100 scaled to 100x100 gives 0.5 by
        // 1.0; the final true turns on filtering.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(inBitmap, 0, 0, (int) width, (int) height, matrix, true);
    }

    public static Activity findActivity(View view) {
        Activity activity = null;
        if (view != null) {
            Context context = view.getContext();
            // Unwraps ContextWrapper layers until an Activity appears; returns null for a null
            // view or when the chain reaches a non-wrapper context.
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
        }
        return activity;
    }

    public static Intent buildWebIntent(Uri mUrl, Context context) {
        // The URL travels as the "url" string extra; when a context is given, setPackage limits
        // the intent to the package name AppInfoCollector returns. A null mUrl throws.
        Intent intent = new Intent("didi.passenger.intent.action.WebActivity");
        intent.putExtra("url", mUrl.toString());
        if (null != context) {
            intent.setPackage(AppInfoCollector.getPackageName(context.getApplicationContext()));
        }
        return intent;
    }

}
