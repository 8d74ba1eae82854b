// The business kit's StorageOptions: the settings a storage service is handed by its host; the
// project's storage service keeps them for later stores.
package com.didi.sdk.business.api;

public class StorageOptions {
}
