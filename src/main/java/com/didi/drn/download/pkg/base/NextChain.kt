package com.didi.drn.download.pkg.base

typealias NextChain = IBundleDownloadChain
