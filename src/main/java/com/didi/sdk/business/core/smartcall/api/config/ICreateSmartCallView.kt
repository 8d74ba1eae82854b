/*
 * Lets a host supply the call screen: given a SecurityCallEntity, it returns an ICallIngInterface.
 */
package com.didi.sdk.business.core.smartcall.api.config

import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity

interface ICreateSmartCallView {

    fun createSmartCallView(securityCallEntity: SecurityCallEntity): ICallIngInterface

}
