/*
 * Client-side Binder interface for a remote service that runs a transaction and accepts progress
 * listeners. asInterface returns the local object when the binder lives in the same process;
 * otherwise it wraps the binder in Proxy. Proxy writes the descriptor token and the arguments into
 * a Parcel, makes a synchronous transact call with a fixed code, and rethrows any exception the
 * remote side reported.
 */
package com.veltefen.idocr.e;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface PayHelperService extends IInterface {
	public abstract static class Stub extends Binder implements PayHelperService {
		public static PayHelperService asInterface(IBinder obj) {
			if (obj == null)
				return null;
			// A same-process match is returned directly and skips Parcel marshalling.
			IInterface iInterface = obj.queryLocalInterface("com.ums.anypay.service.aidl.PayHelperReCall");
			if (((iInterface != null) && (iInterface instanceof PayHelperService)))
				return ((PayHelperService) iInterface);
			return new Proxy(obj);
		}
		
		public static class Proxy implements PayHelperService {
			public IBinder remote;
			
			public Proxy(IBinder remote) {
				this.remote = remote;
			}
			
			public IBinder asBinder() {
				return this.remote;
			}
			
			public String execute(String appName, String transId, String paramsJson) {
				try {
					Parcel _data = Parcel.obtain();
					Parcel _reply = Parcel.obtain();
					try {
						// The token comes first and the arguments follow in the order the service
						// reads them. Codes 1, 2 and 3 select execute, registration and
						// unregistration, and they must stay in step with the service.
						_data.writeInterfaceToken("com.ums.anypay.service.aidl.PayHelperReCall");
						_data.writeString(appName);
						_data.writeString(transId);
						_data.writeString(paramsJson);
						
						// Flag 0 makes the call synchronous, so it blocks until the service
						// replies.
						this.remote.transact(1, _data, _reply, 0);
						
						// Any exception the service wrote into the reply is raised here, before
						// the result string is read.
						_reply.readException();
						
						String str = _reply.readString();
						return str;
					} finally {
						_reply.recycle();
						_data.recycle();
					}
				} catch (Throwable e) {
					throw sneakyThrow(e);
				}
			}
			
			public void registerCallback(TransProcessListener callback) {
				try {
					Parcel _data = Parcel.obtain();
					Parcel _reply = Parcel.obtain();
					try {
						_data.writeInterfaceToken("com.ums.anypay.service.aidl.PayHelperReCall");
						// A null listener is sent as a null binder; otherwise its binder is sent,
						// so the service can call back into this process.
						IBinder ibinder = callback != null ? callback.asBinder() : null;
						_data.writeStrongBinder(ibinder);
						
						this.remote.transact(2, _data, _reply, 0);
						
						_reply.readException();
					} finally {
						_reply.recycle();
						_data.recycle();
					}
				} catch (Throwable e) {
					throw sneakyThrow(e);
				}
			}
			
			public void unregisterCallback(TransProcessListener callback) {
				try {
					Parcel _data = Parcel.obtain();
					Parcel _reply = Parcel.obtain();
					try {
						_data.writeInterfaceToken("com.ums.anypay.service.aidl.PayHelperReCall");
						IBinder ibinder = callback != null ? callback.asBinder() : null;
						_data.writeStrongBinder(ibinder);
						
						this.remote.transact(3, _data, _reply, 0);
						
						_reply.readException();
					} finally {
						_reply.recycle();
						_data.recycle();
					}
				} catch (Throwable e) {
					throw sneakyThrow(e);
				}
			}
			
			// Rethrows a checked exception without declaring it
			@SuppressWarnings("unchecked")
			private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
				// Because the cast is unchecked, the original exception escapes unchanged. Callers
				// write throw sneakyThrow(e) only to satisfy the compiler, since the method never
				// returns.
				throw (T) thrown;
			}
			
		}
		
	}
	
	public abstract String execute(String appName, String transId, String paramsJson);

	public abstract void registerCallback(TransProcessListener callback);

	public abstract void unregisterCallback(TransProcessListener callback);
}
