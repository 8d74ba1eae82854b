/*
 * Turns marked-up text into styled Android text, either as HTML strings parsed by Html.fromHtml or
 * as SpannableString and SpannableStringBuilder objects carrying color, size and bold spans. Text
 * is marked in one of two ways. In the first, a target symbol is found in the text: the last
 * occurrence for coloring and target scaling, the first for suffix shrinking. In the second, a
 * pair of bracket characters ('{' and '}' by default) is stripped and the enclosed content is
 * styled. The companion isEmpty gates most entry points, so blank text and the literal "null" take
 * the fallback path. Apart from applyTargetSmallTxt, the apply methods route through
 * applyTargetTxtStyle or applyEnclosedInBracketsTxtStyle and differ only in the style function
 * they pass in.
 */
package com.didi.sdk.tools.utils

import android.graphics.Color
import android.graphics.Typeface
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan

class TextUtil {

    companion object {
        /**
         * Treats null, blank text and a String whose content is exactly "null" as empty. Most
         * methods below use this check, so all three take the same fallback path.
         */
        @JvmStatic
        fun isEmpty(str: CharSequence?): Boolean {
            return null == str || str.isBlank() || "null" == str
        }

        /**
         * Delegates to TextUtils.equals: two nulls are equal, and otherwise the text content is
         * compared rather than object identity.
         */
        @JvmStatic
        fun equals(first: CharSequence?, second: CharSequence?): Boolean {
            return TextUtils.equals(first, second)
        }

        /**
         * Non-bold shorthand for the three-argument overload.
         */
        @JvmStatic
        fun getHtmlFormat(str: String?, color: String?): CharSequence? {
            return getHtmlFormat(str, color, false)
        }

        /**
         * 解析Html样式文本
         * {xxx} --> xxx
         *
         * @param str
         * @param color 字体颜色，例如"#ffffff"
         * @param isBold
         */
        @JvmStatic
        fun getHtmlFormat(
            str: String?,
            color: String?,
            isBold: Boolean,
        ): CharSequence? {
            // Empty input (per isEmpty) is returned as given, so the result can be null or
            // unparsed text. Otherwise the braces become font tags (and strong tags when bold) and
            // the HTML is parsed into styled text.
            return if (!isEmpty(str)) {
                if (isBold) {
                    Html.fromHtml(getHighlightAndBoldTxt(str, color))
                } else {
                    Html.fromHtml(getHighlightTxt(str, color))
                }
            } else {
                str
            }
        }

        /**
         * 将包含格式 如{xxx}格式的串转换为对应颜色并粗体格式的html串
         * {xxx} --> xxx
         *
         * @param s
         * @param color 字体颜色，例如"#ffffff"
         * @return xxx
         */
        @JvmStatic
        fun getHighlightAndBoldTxt(s: String?, color: String?): String? {
            return if (!isEmpty(s)) {
                // Every '{' and '}' is replaced on its own, not as a matched pair. Each newline
                // becomes <br> so line breaks survive HTML parsing, and color is inserted
                // verbatim. Example: "a{b}" with "#ff0000" gives "a<strong><font
                // color='#ff0000'>b</font></strong>".
                s?.replace("{", "<strong><font color='$color'>")?.replace("}", "</font></strong>")?.replace("\n", "<br>")
            } else {
                s
            }
        }

        /**
         * 将包含格式 如{xxx}格式的串转换为对应颜色格式的html串
         * {xxx} --> xxx
         *
         * @param s
         * @param color 字体颜色，例如"#ffffff"
         * @return xxx
         */
        @JvmStatic
        fun getHighlightTxt(s: String?, color: String?): String? {
            return if (!isEmpty(s)) {
                // Same replacement as the bold variant without strong tags. Example: "{3} min"
                // with "#00ff00" gives "<font color='#00ff00'>3</font> min".
                s?.replace("{", "<font color='$color'>")?.replace("}", "</font>")?.replace("\n", "<br>")
            } else {
                s
            }
        }


        /**
         * 生成富文本，其中标签内容的颜色与其他内容颜色不同
         *
         * @param src 目标源字段
         * @param symbol 需要改变颜色的标签，如：标签“元”," km", “待加价”
         * @param color 标签色彩值
         * @return 符合颜色样式要求的文本
         */
        @JvmStatic
        fun getHighlightTxt(src: String, symbol: String, color: Int): Spannable? {
            // Only the last occurrence of symbol is colored. Example: "5 km 3 km" with " km" gives
            // start 6 and colors indices 6 to 9, leaving the first " km" plain.
            if (!isEmpty(src) && !isEmpty(symbol) && src.contains(symbol)) {
                val start = src.lastIndexOf(symbol)
                if (start != -1) {
                    val spannable = SpannableString(src)
                    spannable.setSpan(
                        ForegroundColorSpan(color),
                        start,
                        start + symbol.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    return spannable
                }
            }
            // Fallback for empty src, empty symbol or a missing symbol: an unstyled copy of src,
            // or an empty string when src counts as empty. The result is therefore never null
            // despite the nullable return type.
            return SpannableString(if (!isEmpty(src)) src else "")
        }

        /**
         * 生成后缀缩小字体的文本
         *
         * @param src 目标源字段
         * @param symbol 需要改变字体大小开始字段
         * @param symbolScale 改变相对大小系数
         * @return 符合大小要求的文本
         */
        @JvmStatic
        fun getSmallTxt(src: String, symbol: String, symbolScale: Float): SpannableString? {
            // Shrinks the text after the first occurrence of symbol, not the symbol itself.
            // Example: "12.50" with "." gives start 2 and scales indices 3 to 5, i.e. "50".
            if (!isEmpty(src) && !isEmpty(symbol) && src.contains(symbol)) {
                val start = src.indexOf(symbol)
                if (start != -1) {
                    val spannable = SpannableString(src)
                    spannable.setSpan(
                        RelativeSizeSpan(symbolScale),
                        start + symbol.length,
                        src.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    return spannable
                }
            }
            return SpannableString(if (!isEmpty(src)) src else "")
        }

        /**
         * The caller supplies where symbol starts, and index plus symbol.length must not exceed
         * src.length or setSpan throws. When no span is applied, the result falls back to a plain
         * copy like the other getters.
         */
        @JvmStatic
        fun getSmallTxt(src: String, index: Int, symbol: String, symbolScale: Float): SpannableString? {
            val spannable = getSmallTxtOrNull(src, index, symbol, symbolScale)
            return spannable ?: SpannableString(if (!isEmpty(src)) src else "")
        }

        /**
         * Returns null rather than a plain copy when no span was applied, so callers can tell
         * styled and unstyled results apart.
         */
        @JvmStatic
        fun getSmallTxtOrNull(src: String, symbol: String, symbolScale: Float): SpannableString? {
            if (!isEmpty(src) && !isEmpty(symbol) && src.contains(symbol)) {
                val start = src.indexOf(symbol)
                return getSmallTxtOrNull(src, start, symbol, symbolScale)
            }
            return null
        }

        @JvmStatic
        fun getSmallTxtOrNull(src: String, index: Int, symbol: String, symbolScale: Float): SpannableString? {
            // Apart from rejecting -1, index is used exactly as given; the span runs from index +
            // symbol.length to the end of src.
            if (!isEmpty(src) && !isEmpty(symbol) && src.contains(symbol) && index != -1) {
                val spannable = SpannableString(src)
                spannable.setSpan(
                    RelativeSizeSpan(symbolScale),
                    index + symbol.length,
                    src.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                return spannable
            }
            return null
        }

        /**
         * 生成与目标标题字体大小不一样的文本
         *
         * @param src 目标源字段
         * @param symbol 需要改变字体大小开始字段，如：标签“已抵用到”," km", “待加价”
         * @param symbolScale 大小相对系数
         * @return 符合大小要求的文本
         */
        @JvmStatic
        fun getTargetSmallTxt(src: String, symbol: String, symbolScale: Float): SpannableString? {
            // Unlike getSmallTxt, this scales the last occurrence of symbol itself. A null from
            // the OrNull variant is replaced by the usual plain fallback.
            return getTargetSmallTxtOrNull(src, symbol, symbolScale) ?: SpannableString(if (!isEmpty(src)) src else "")
        }

        @JvmStatic
        fun getTargetSmallTxtOrNull(src: String, symbol: String, symbolScale: Float): SpannableString? {
            if (!isEmpty(src) && !isEmpty(symbol) && src.contains(symbol)) {
                // Example: "10 km 20 km" with " km" gives start 8 and scales indices 8 to 11.
                val start = src.lastIndexOf(symbol)
                if (start != -1) {
                    val spannable = SpannableString(src)
                    spannable.setSpan(
                        RelativeSizeSpan(symbolScale),
                        start,
                        start + symbol.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    return spannable
                }
            }
            return null
        }

        @JvmStatic
        fun applyTargetSmallTxt(
            srcSpan: SpannableString?,
            src: String,
            symbol: String,
            symbolScale: Float,
        ): SpannableString? {
            // srcSpan is changed in place at positions found in src, so src must hold the same
            // text as srcSpan. srcSpan is returned whether or not a span was added.
            if (srcSpan == null) return null
            if (!isEmpty(src) && !isEmpty(symbol) && src.contains(symbol)) {
                val start = src.lastIndexOf(symbol)
                if (start != -1) {
                    srcSpan.setSpan(
                        RelativeSizeSpan(symbolScale),
                        start,
                        start + symbol.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    return srcSpan
                }
            }
            return srcSpan
        }


        /**
         * 生成符合颜色与大小要求的文本
         *
         * @param src 目标源字段
         * @param symbol 需要改变颜色开始字段，如：标签“已抵用到”," km", “待加价”
         * @param color 标签色彩值
         * @param symbolScale 大小相对系数
         * @return 符合颜色与大小要求的文本
         */
        @JvmStatic
        fun getHighLightScaledTxt(
            src: String,
            symbol: String,
            color: Int,
            symbolScale: Float,
        ): Spannable? {
            // Color and relative size share one range over the last occurrence of symbol. Both
            // spans are exclusive at each end, so text inserted at either edge stays unstyled.
            if (!isEmpty(src) && !isEmpty(symbol) && src.contains(symbol)) {
                val start = src.lastIndexOf(symbol)
                if (start != -1) {
                    val spannable = SpannableString(src)
                    spannable.setSpan(
                        ForegroundColorSpan(color),
                        start,
                        start + symbol.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannable.setSpan(
                        RelativeSizeSpan(symbolScale),
                        start,
                        start + symbol.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    return spannable
                }
            }
            return SpannableString(if (!isEmpty(src)) src else "")
        }

        @JvmStatic
        fun applyTargetTxtStyle(
            srcSpan: SpannableString?,
            symbol: String?,
            symbolStyleFun: ((SpannableString, Int, Int) -> SpannableString?),
        ): SpannableString? {
            // A srcSpan that SymbolSpanHelper.isEmpty accepts yields null; otherwise the same
            // object is returned, styled in place when symbol is found. The style function
            // receives the start and exclusive end of the last occurrence, and its return value is
            // ignored, so it must set its spans on the spannable it receives.
            return srcSpan?.takeIf { !SymbolSpanHelper.isEmpty(it) }?.also {
                if (symbol != null && !SymbolSpanHelper.isEmpty(symbol)) {

                    val colorEndSymbolLength = symbol.length
                    // Example: "1 km, 2 km" with " km" gives index 7 and passes 7 and 10 to the
                    // style function.
                    val colorStartSymbolIndex =
                        it.subSequence(0, it.length).lastIndexOf(symbol)
                    if (colorStartSymbolIndex == -1) {
                        // Symbol absent: srcSpan is left unstyled but is still returned.
                        return@also
                    }


                    symbolStyleFun(
                        it,
                        colorStartSymbolIndex,
                        colorStartSymbolIndex + colorEndSymbolLength
                    )
                }
            }
        }

        @JvmStatic
        fun applyTargetTxtScaleStyle(
            srcSpan: SpannableString?,
            symbol: String?,
            symbolScale: Float,
        ): SpannableString? {
            // Each wrapper below only chooses the style function, passing its arguments through
            // unchanged.
            return applyTargetTxtStyle(srcSpan, symbol, SymbolScaleFunction2(symbolScale))
        }

        @JvmStatic
        fun applyTargetTxtBoldStyle(
            srcSpan: SpannableString?,
            symbol: String?
        ): SpannableString? {
            return applyTargetTxtStyle(srcSpan, symbol, SpanRangeFunction)
        }


        @JvmStatic
        fun applyTargetTxtFontSizeStyle(
            srcSpan: SpannableString?,
            symbol: String?,
            symbolFontSize: Int,
            isDp: Boolean = false
        ): SpannableString? {
            // isDp defaults to false; both the size and the unit flag go to the style function as
            // given.
            return applyTargetTxtStyle(srcSpan, symbol, SymbolFontSizeDpFunction2(symbolFontSize, isDp))
        }

        @JvmStatic
        fun applyTargetTxtVerticalCenterAlignStyle(
            srcSpan: SpannableString?,
            symbol: String?,
            symbolFontSizeInPx: Float
        ): SpannableString? {
            return applyTargetTxtStyle(srcSpan, symbol, SymbolFontSizePxFunction2(symbolFontSizeInPx))
        }

        @JvmStatic
        fun applyTargetTxtHighLightStyle(
            srcSpan: SpannableString?,
            symbol: String?,
            color: Int
        ): SpannableString? {
            return applyTargetTxtStyle(srcSpan, symbol, SymbolColorFunction2(color))
        }

        @JvmStatic
        fun applyTargetTxtHighLightStyle(
            srcSpan: SpannableString?,
            symbol: String?,
            colorStr: String?
        ): SpannableString? {
            // A null or unparsable color string makes parseColor fail. runCatching turns that
            // failure into null, and srcSpan is then returned untouched.
            runCatching {
                Color.parseColor(colorStr)
            }.getOrNull()?.let {
                return applyTargetTxtHighLightStyle(srcSpan, symbol, it)
            } ?: return srcSpan
        }

        @JvmStatic
        fun highlight(
            input: String?,
            dp: Int,
            color: Int,
            bold: Boolean
        ): CharSequence? {
            // Each '{'…'}' pair is removed from the output and its content styled; unmatched
            // braces remain as literal text.
            if (input == null) return null
            // sb is edited while input is only read, so positions in sb fall two behind input for
            // each completed pair.
            val sb = SpannableStringBuilder(input)
            // 当前字符在 sb 中的位置，每处理完一对括号后前移两位
            var offset = 0
            // -1 means no pending brace. A later '{' replaces the pending start, so the last '{'
            // before a '}' opens the pair and any earlier ones stay as text.
            var tmpBegin = -1
            var tmpEnd = -1
            for (i in input.indices) {
                if ('{' == input[i]) {
                    tmpBegin = offset
                } else if ('}' == input[i] && tmpBegin != -1) {
                    // A '}' with no pending '{' is left in place.
                    tmpEnd = offset
                }
                if (tmpBegin != -1 && tmpEnd != -1 && tmpBegin < tmpEnd) {
                    // Deleting '{' first shifts '}' left by one, which is why it is removed at
                    // tmpEnd - 1 and the spans end there. Example: for "a{bc}d", tmpBegin is 1 and
                    // tmpEnd is 4; after both deletes sb is "abcd" and the spans cover 1 to 3,
                    // i.e. "bc".
                    sb.delete(tmpBegin, tmpBegin + 1)
                    sb.delete(tmpEnd - 1, tmpEnd)
                    val fcs = ForegroundColorSpan(color)
                    val ass = AbsoluteSizeSpan(dp, true)
                    val stableSpan = StyleSpan(Typeface.BOLD)

                    // A color of 0 and a dp of 0 or less mean "not requested", so those spans are
                    // skipped. AbsoluteSizeSpan receives true, so dp is read in
                    // density-independent pixels.
                    if (color != 0) sb.setSpan(fcs, tmpBegin, tmpEnd - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    if (bold) sb.setSpan(stableSpan, tmpBegin, tmpEnd - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    if (dp > 0) sb.setSpan(ass, tmpBegin, tmpEnd - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    // Two characters left sb, so offset drops by two. With the increment below,
                    // "a{bc}d" moves offset from 4 to 3, the index of 'd' in "abcd".
                    offset -= 2
                    tmpBegin = -1
                    tmpEnd = -1
                }
                offset++
            }
            return sb
        }

        @JvmStatic
        fun highlightColor(input: String?, color: Int): CharSequence? {
            // A size of 0 and bold set to false leave only the color span.
            return highlight(input, 0, color, false)
        }

        @JvmStatic
        fun highlightBold(input: String?): CharSequence? {
            // A color of 0 and a size of 0 leave only the bold span.
            return highlight(input, 0, 0, true)
        }

        @JvmStatic
        fun getEnclosedInBracketsTxt(
            src: String?,
            bracketsSymbolStart: Char = '{',
            bracketsSymbolEnd: Char = '}'
        ): String? {
            return src
                ?.takeIf { !SymbolSpanHelper.isEmpty(it) }
                ?.let {
                    // Exactly one of each bracket is required, with the start before the end;
                    // anything else yields null. Example: "pay {12} now" gives "12", and "{}"
                    // gives an empty string.
                    val firstCharCount = it.count { char -> char == bracketsSymbolStart }
                    val lastCharCount = it.count { char -> char == bracketsSymbolEnd }
                    if (firstCharCount != 1 || lastCharCount != 1) return@let null

                    val startIndex = it.indexOf(bracketsSymbolStart)
                    val endIndex = it.indexOf(bracketsSymbolEnd)

                    if (startIndex >= endIndex) return@let null

                    it.substring(startIndex + 1, endIndex)
                }


        }

        @JvmStatic
        fun applyEnclosedInBracketsTxtStyle(
            src: String?,
            styleFun: ((SpannableString, Int, Int) -> SpannableString?),
            bracketsSymbolStart: Char = '{',
            bracketsSymbolEnd: Char = '}'
        ): SpannableString? {

            return src
                ?.takeIf { !SymbolSpanHelper.isEmpty(it) }
                ?.let {
                    // Same bracket rules as getEnclosedInBracketsTxt, but malformed input returns
                    // the original text, brackets included, instead of null.
                    val firstCharCount = it.count { char -> char == bracketsSymbolStart }
                    val lastCharCount = it.count { char -> char == bracketsSymbolEnd }
                    // 格式不符合要求时返回原文本
                    if (firstCharCount != 1 || lastCharCount != 1) {
                        return@let SpannableString(it)
                    }

                    val startIndex = it.indexOf(bracketsSymbolStart)
                    // 因为同时要去掉括号，excludeEndIndex应该是 bracketsSymbolEnd 字符的前一个索引，前闭后开
                    val excludeEndIndex = it.indexOf(bracketsSymbolEnd) - 1


                    // Once '{' is removed, the content starts at startIndex. Example: in "pay {12}
                    // now", start is 4 and '}' is at 7, so the range 4 to 6 covers "12" in "pay 12
                    // now". An empty pair such as "{}" fails this check and keeps its brackets.
                    if (startIndex >= excludeEndIndex) {
                        return@let SpannableString(it)
                    }
                    val newString = it.replace(bracketsSymbolStart.toString(), "").replace(bracketsSymbolEnd.toString(), "")
                    // As in applyTargetTxtStyle, only spans set on the passed spannable take
                    // effect.
                    SpannableString(newString).also { spannable ->
                        styleFun(spannable, startIndex, excludeEndIndex)
                    }
                }
        }

        /**
         * This String overload strips the brackets and styles their content, unlike the
         * SpannableString overload, which searches for a symbol.
         */
        @JvmStatic
        fun applyTargetTxtBoldStyle(src: String?, bracketsSymbolStart: Char = '{', bracketsSymbolEnd: Char = '}') = applyEnclosedInBracketsTxtStyle(src, SpanRangeFunction, bracketsSymbolStart, bracketsSymbolEnd)

        @JvmStatic
        fun applyEnclosedInBracketsTxtScaleStyle(src: String?, symbolScale: Float, bracketsSymbolStart: Char = '{', bracketsSymbolEnd: Char = '}') = applyEnclosedInBracketsTxtStyle(src, SymbolScaleFunction(symbolScale), bracketsSymbolStart, bracketsSymbolEnd)

        @JvmStatic
        fun applyEnclosedInBracketsTxtHighLightStyle(src: String?, color: Int, bracketsSymbolStart: Char = '{', bracketsSymbolEnd: Char = '}') = applyEnclosedInBracketsTxtStyle(src, SymbolColorFunction(color), bracketsSymbolStart, bracketsSymbolEnd)

        @JvmStatic
        fun applyEnclosedInBracketsTxtHighLightStyle(src: String?, colorStr: String?, bracketsSymbolStart: Char = '{', bracketsSymbolEnd: Char = '}'): SpannableString? {
            // If the color cannot be parsed, src is wrapped unstyled with its brackets kept, and a
            // null src stays null.
            runCatching {
                Color.parseColor(colorStr)
            }.getOrNull()?.let {
                return applyEnclosedInBracketsTxtHighLightStyle(src, it, bracketsSymbolStart, bracketsSymbolEnd)
            } ?: return src?.let { SpannableString(it) }
        }

        @JvmStatic
        fun applyEnclosedInBracketsTxtFontSizeStyle(src: String?, symbolFontSize: Int, isDp: Boolean = false, bracketsSymbolStart: Char = '{', bracketsSymbolEnd: Char = '}') = applyEnclosedInBracketsTxtStyle(src, SymbolFontSizeDpFunction(symbolFontSize, isDp), bracketsSymbolStart, bracketsSymbolEnd)

        /**
         * Bracket-based counterpart of the SpannableString overload above; the pixel size goes
         * straight to the style function.
         */
        @JvmStatic
        fun applyTargetTxtVerticalCenterAlignStyle(src: String?, symbolFontSizeInPx: Float, bracketsSymbolStart: Char = '{', bracketsSymbolEnd: Char = '}') = applyEnclosedInBracketsTxtStyle(src, SymbolFontSizePxFunction(symbolFontSizeInPx), bracketsSymbolStart, bracketsSymbolEnd)


        /**
         * @param fontColorStr 非空时，表示 字符串在 bracketsSymbolStart 和 bracketsSymbolEnd包括的部分使用该颜色
         */
        @JvmStatic
        fun resolveAsHtmlStyle(
            src: String?,
            fontColorStr: String? = null,// 格式需要形如： #fd644f
            isBold: Boolean = false,// 是否加粗，值为true时使用 strong 标签
            bracketsSymbolStart: String = "{",// 预期省略使用 "{" 和 "}" 的情况
            bracketsSymbolEnd: String = "}"
        ): String? {
            // Newlines become <br> first, then every occurrence of each bracket string is
            // replaced, not only matched pairs. Example: "{5}\nmin" with "#fd644f" gives "<font
            // color='#fd644f'>5</font><br>min". With neither color nor bold, the brackets stay in
            // the output. fontColorStr is checked with the companion isEmpty, so "null" or blank
            // counts as no color.
            return src
                ?.takeIf { !SymbolSpanHelper.isEmpty(it) }
                ?.run { replace("\n", "<br>") }
                ?.run {
                    if (!isEmpty(fontColorStr) && isBold) {
                        replace(bracketsSymbolStart,"<strong><font color='$fontColorStr'>")
                            .replace(bracketsSymbolEnd, "</font></strong>")
                    } else if (!isEmpty(fontColorStr)) {
                        replace(bracketsSymbolStart,"<font color='$fontColorStr'>")
                            .replace(bracketsSymbolEnd, "</font>")
                    } else if (isBold) {
                        replace(bracketsSymbolStart,"<strong>")
                            .replace(bracketsSymbolEnd, "</strong>")
                    } else {
                        this
                    }
                }
        }

    }


}
