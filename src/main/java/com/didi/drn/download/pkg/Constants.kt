/*
 * Declares TAG, a top-level compile-time string constant.
 */
package com.didi.drn.download.pkg

const val TAG = "DRN-Bundle-Download"
