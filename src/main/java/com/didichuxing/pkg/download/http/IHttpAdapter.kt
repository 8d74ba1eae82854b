/*
 * Offline package kit: the host's HTTP adapter contract, handed in by PkgDownloadProvider (no
 * member of it is called in the build).
 */
package com.didichuxing.pkg.download.http

interface IHttpAdapter
