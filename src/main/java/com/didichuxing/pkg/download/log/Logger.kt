/*
 * Offline package kit: the host's log contract, handed in by PkgDownloadProvider (no member of it
 * is called in the build).
 */
package com.didichuxing.pkg.download.log

interface Logger
