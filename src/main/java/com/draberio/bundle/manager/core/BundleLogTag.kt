/*
 * Shared log tag constant for the bundle manager core package.
 */
package com.draberio.bundle.manager.core

const val TAG = "DRN-Bundle"
