/*
 * Client-side binder proxy for progress callbacks. onProgress sends the interface token and the
 * value as transaction 1, and falls back to the stub's default implementation when the transaction
 * is not handled.
 */
package com.unionpay.tsmservice.mi;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class TsmProgressCallbackProxy implements ITsmProgressCallback {
	private IBinder remote;
	public static ITsmProgressCallback instance;

	TsmProgressCallbackProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public final IBinder asBinder() {
		return this.remote;
	}

	@Override
	public final void onProgress(int progress) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();

		try {
			data
					.writeInterfaceToken("com.unionpay.tsmservice.mi.ITsmProgressCallback");
			data.writeInt(progress);

			// Fall back to the default implementation when the remote side does not handle the call
			if ((!this.remote.transact(1, data, reply, 0))
					&& (TsmProgressCallbackStub.getDefaultImpl() != null)) {
				TsmProgressCallbackStub.getDefaultImpl().onProgress(progress);
			} else {
				// Reached when transact succeeds, or when it fails with no default set. Rethrows
				// any exception the remote side wrote into the reply.
				reply.readException();
			}

		} finally {
			// Recycling happens in finally so both pooled parcels are returned even if transact or
			// readException throws.
			reply.recycle();
			data.recycle();
		}
	}
}
