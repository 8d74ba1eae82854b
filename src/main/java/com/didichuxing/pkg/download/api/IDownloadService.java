package com.didichuxing.pkg.download.api;

/**
 * The host's download service for the offline package kit, found through the service registry. No
 * caller asks it anything yet, so the contract carries no member.
 */
public interface IDownloadService {
}
