/*
 * Keeps the grey-style flag that GreyStyleManager reads and updates.
 */
package com.didi.sdk.tools.widgets.graystyle.storage

interface GreyStyleFlagStorage {

        fun getGreyFlag():Boolean

        fun saveGreyFlag(flag:Boolean)
}
