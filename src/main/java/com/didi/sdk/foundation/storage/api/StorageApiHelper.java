/*
 * Uninstantiable holder with no members; the private constructor blocks creation.
 */
package com.didi.sdk.foundation.storage.api;

public final class StorageApiHelper
{
	private StorageApiHelper()
	{
	}
}
