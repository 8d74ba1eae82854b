package com.kf.universal.pay.onecar.util

import android.view.View
import android.widget.TextView

/**
 * Returns false and leaves the old text when str is null or blank.
 */
fun TextView?.setNotNullOrBlank(str: CharSequence?): Boolean {
  if (this == null) return false
  if (str.isNullOrBlank()) return false
  text = str
  return true
}

/**
 * Returns true only when the view is non-null and str has visible text; blank input hides it with
 * GONE.
 */
fun TextView?.notNullOrBlankToVisible(
  str: CharSequence?,
  predicate: ((tv: TextView, str: CharSequence) -> Boolean)? = null
): Boolean {
  if (this == null) return false
  if (str.isNullOrBlank()) {
    visibility = View.GONE
    return false
  }

  // the predicate may set the text itself; otherwise the text is set here
  if (predicate?.invoke(this, str) != true) {
    text = str
  }
  visibility = View.VISIBLE
  return true
}

/**
 * Blank or whitespace-only str falls back to def, e.g. " " shows def.
 */
fun TextView?.setTextOrDefault(str: CharSequence?, def: CharSequence) {
  if (this == null) return
  text = if (str.isNullOrBlank()) def else str
}

/**
 * Blank str uses INVISIBLE, keeping layout space, and leaves the old text.
 */
fun TextView?.visibleOrInvisible(str: CharSequence?) {
  if (this == null) return
  if (str.isNullOrBlank()) {
    visibility = View.INVISIBLE
  } else {
    text = str
    visibility = View.VISIBLE
  }
}
