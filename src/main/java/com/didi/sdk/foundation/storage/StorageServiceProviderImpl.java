/*
 * Serves storage requests through StorageFactory: options pass through static factory methods, and
 * each storage request builds a fresh factory and returns what its create call gives.
 */
package com.didi.sdk.foundation.storage;

import com.didi.sdk.business.api.StorageOptions;
import com.didi.sdk.business.api.StorageServiceProvider;
import com.didi.sdk.foundation.storage.core.impl.StorageFactory;
import com.didichuxing.foundation.service.annotation.ServiceProvider;

/**
 * Registered as the provider of StorageServiceProvider; every read or write request is served by a new
 * StorageFactory instance.
 */
@ServiceProvider(value = StorageServiceProvider.class)
public class StorageServiceProviderImpl implements StorageServiceProvider
{
	@Override
	public void setOptions(StorageOptions options)
	{
		// Options are kept at StorageFactory class level, not in this provider.
		StorageFactory.setOptions(options);
	}

	@Override
	public StorageOptions getOptions()
	{
		return StorageFactory.getOptions();
	}

	@Override
	public ReadableStorage getReadableStorage(String file)
	{
		// A readable request gets the writable storage for the same file, because a
		// WritableStorage is returned where a ReadableStorage is expected.
		return getWritableStorage(file);
	}

	@Override
	public ReadableStorage getReadableStorage(String file, boolean backup)
	{
		return getWritableStorage(file, backup);
	}

	@Override
	public WritableStorage getWritableStorage(String file)
	{
		return new StorageFactory().create(file);
	}

	@Override
	public WritableStorage getWritableStorage(String file, boolean backup)
	{
		return new StorageFactory().create(file, backup);
	}
}
