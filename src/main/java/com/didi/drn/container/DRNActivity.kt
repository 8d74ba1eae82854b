package com.didi.drn.container

import android.app.Activity

/**
 * The activity that hosts a DRN page.
 */
open class DRNActivity : Activity()
