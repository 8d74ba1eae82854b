/*
 * Converts an HTML string to a styled Spanned, treating null as empty text.
 */
package com.didi.safety.onesdk.effects;

import android.text.Html;
import android.text.Spanned;

public class HtmlUtils {
    public static Spanned toSpanned(String html) {
        return Html.fromHtml(html == null ? "" : html);
    }
}
