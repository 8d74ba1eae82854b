/*
 * A function object that maps a cached recording record to its order id.
 */
package com.peltelin.driver.app.third.audiorecorder

object OrderIdSelector : (ServingRecordCacheModel) -> CharSequence {
    override fun invoke(cacheModel: ServingRecordCacheModel): CharSequence {
        return cacheModel.orderInfo.mOrderId
    }
}
