/*
 * Gson type token that describes a list of StateDetectBean.StrongInfo for deserializing.
 */
package com.didi.sdk.business.core.statedetection.viewmodel

import com.didi.sdk.business.core.statedetection.data.StateDetectBean
import com.google.gson.reflect.TypeToken

class StrongInfoTypeToken : TypeToken<List<StateDetectBean.StrongInfo>>() {
}
