/*
 * Turns a county model into its county ID as a string, as a reusable function object.
 */
package com.didi.sdk.business.core.modesettings.model

internal object CountyOrderChooseCountyInfoGetSelectValuesClosure2 : (CountyOrder.CountyModel) -> CharSequence {
    override fun invoke(it: CountyOrder.CountyModel): CharSequence {
        return it.countyId.toString()
    }

}
