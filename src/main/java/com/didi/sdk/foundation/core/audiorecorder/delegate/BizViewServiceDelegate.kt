package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers

/** The view service of the current service config. */
class BizViewServiceDelegate(private val supplier: () -> AudioRecordBizManagers.BizViewService?)
