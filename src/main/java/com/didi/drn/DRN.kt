package com.didi.drn

/** The name the DRN containers and services give the SDK's init state. */
typealias DRN = DRNInit
