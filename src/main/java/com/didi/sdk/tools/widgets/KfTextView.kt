/*
 * The widgets kit's text view: a TextView whose links (URL spans,
 * and web addresses once a link listener is set) go to the listener instead of a browser; the span type
 * UNDERLINE_URL_SPAN underlines them, in the given colour when one is set. Both apply to text set after them.
 */
package com.didi.sdk.tools.widgets

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

open class KfTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    interface OnLinkClickListener {
        fun onTextLinkClicked(linkText: String, linkUrl: String)
    }

    private var linkListener: OnLinkClickListener? = null
    private var spanType: String? = null
    private var spanColor: String? = null

    fun setOnLinkClickListener(listener: OnLinkClickListener?) {
        linkListener = listener
        if (listener != null) {
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    fun setSpanType(spanType: String?, color: String?) {
        this.spanType = spanType
        spanColor = color
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(linked(text), type)
    }

    private fun linked(text: CharSequence?): CharSequence? {
        val listener = linkListener ?: return text
        if (text == null) return null
        val out = SpannableString(text)
        Linkify.addLinks(out, Linkify.WEB_URLS)
        val spans = out.getSpans(0, out.length, URLSpan::class.java)
        if (spans.isEmpty()) return text
        val underline = spanType == UNDERLINE_URL_SPAN
        val color = spanColor?.let { runCatching { Color.parseColor(it) }.getOrNull() }
        for (span in spans) {
            val start = out.getSpanStart(span)
            val end = out.getSpanEnd(span)
            val linkText = out.subSequence(start, end).toString()
            out.removeSpan(span)
            out.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    listener.onTextLinkClicked(linkText, span.url)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = color ?: ds.linkColor
                    ds.isUnderlineText = underline
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return out
    }

    private companion object {
        const val UNDERLINE_URL_SPAN = "UNDERLINE_URL_SPAN"
    }
}
