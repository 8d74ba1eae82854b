package com.didi.drn.datamodel

/** The instance listeners' name of DRNInstanceInfo. */
typealias InstanceRecord = DRNInstanceInfo
