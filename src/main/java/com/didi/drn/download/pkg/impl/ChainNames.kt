package com.didi.drn.download.pkg.impl

/**
 * The download manager's names for the chain links: fetch downloads, verify checks the MD5, asset
 * prepare decrypts a zip from the assets.
 */
internal typealias FetchChain = DownloadChain
typealias VerifyChain = CheckMD5Chain
typealias AssetPrepareChain = AssetFileDecryptChain
