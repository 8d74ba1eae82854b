/*
 * The widgets kit's dialog fragment base: the androidx
 * DialogFragment that the kit's dialogs build on.
 */
package com.didi.sdk.tools.widgets

import androidx.fragment.app.DialogFragment

open class BaseDialogFragment : DialogFragment()
