package com.didi.sdk.tools.widgets.recyclerview

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** The tools kit's vertical list layout for the cards' order and hot place rows. */
open class KfLinearLayoutManager(context: Context) : LinearLayoutManager(context)
