/*
 * Binder interface for a TSM service. Almost every operation is an overload of request, told apart
 * by the type of its params object, and each returns an int status. Most overloads take an
 * ITsmCallback alongside the params. Two also take an ITsmProgressCallback, and a few take only
 * plain ints or strings. Every method declares RemoteException because a call may cross a process
 * boundary.
 */
package com.unionpay.tsmservice.mi;

import android.os.IInterface;
import android.os.RemoteException;

import com.unionpay.tsmservice.mi.request.AcquireSEAppListRequestParams;
import com.unionpay.tsmservice.mi.request.AddCardToVendorPayRequestParams;
import com.unionpay.tsmservice.mi.request.CancelPayRequestParams;
import com.unionpay.tsmservice.mi.request.CardListStatusChangedRequestParams;
import com.unionpay.tsmservice.mi.request.ClearEncryptDataRequestParams;
import com.unionpay.tsmservice.mi.request.EncryptDataRequestParams;
import com.unionpay.tsmservice.mi.request.GetEncryptDataRequestParams;
import com.unionpay.tsmservice.mi.request.GetMessageDetailsRequestParams;
import com.unionpay.tsmservice.mi.request.GetSeIdRequestParams;
import com.unionpay.tsmservice.mi.request.GetTransactionDetailsRequestParams;
import com.unionpay.tsmservice.mi.request.GetVendorPayStatusRequestParams;
import com.unionpay.tsmservice.mi.request.HideSafetyKeyboardRequestParams;
import com.unionpay.tsmservice.mi.request.InitRequestParams;
import com.unionpay.tsmservice.mi.request.OnlinePaymentVerifyRequestParams;
import com.unionpay.tsmservice.mi.request.PayResultNotifyRequestParams;
import com.unionpay.tsmservice.mi.request.PinRequestRequestParams;
import com.unionpay.tsmservice.mi.request.QueryVendorPayStatusRequestParams;
import com.unionpay.tsmservice.mi.request.SafetyKeyboardRequestParams;

public interface ITsmService extends IInterface
{ 
  /**
   * Takes no arguments, so the returned int is its only result.
   */
  public abstract int request() throws RemoteException;
  
  public abstract int request(InitRequestParams requestParams, ITsmCallback tsmCallback)
    throws RemoteException;
  
  public abstract int request(AcquireSEAppListRequestParams requestParams, ITsmCallback tsmCallback)
    throws RemoteException;
  
  /**
   * Unlike the typed overloads, this one takes two raw strings plus both a result callback and a
   * progress callback.
   */
  public abstract int request(String requestType1, String requestType2, ITsmCallback tsmCallback, ITsmProgressCallback tsmProgressCallback)
    throws RemoteException;
  
  /**
   * Has the same shape as the first handshake call in ServiceRequest.execute. There a code is
   * passed in, and element 0 of a one-element array is read back after the call.
   */
  public abstract int request(int code, String[] result)
    throws RemoteException;
  
  /**
   * Has the same shape as the second handshake call in ServiceRequest.execute, which passes a
   * string and reuses the same array for the reply.
   */
  public abstract int request(String tempParams, String[] result)
    throws RemoteException;
  
  public abstract int request(int requestType)
    throws RemoteException;
  
  /**
   * Takes a plain int where other overloads take a callback, so in this signature the return value
   * is the only reply channel.
   */
  public abstract int request(ClearEncryptDataRequestParams requestParams, int i)
    throws RemoteException;
  
  public abstract int request(GetEncryptDataRequestParams requestParams, ITsmCallback tsmCallback)
    throws RemoteException;
  
  public abstract int request(EncryptDataRequestParams requestParams, ITsmCallback tsmCallback)
    throws RemoteException;
  
  public abstract int request(CardListStatusChangedRequestParams requestParams, ITsmCallback tsmCallback)
    throws RemoteException;
  
  public abstract int request(GetSeIdRequestParams requestParams, ITsmCallback tsmCallback)
    throws RemoteException;
  
  public abstract int request(QueryVendorPayStatusRequestParams requestParams, ITsmCallback tsmCallback)
    throws RemoteException;
  
  public abstract int request(GetVendorPayStatusRequestParams requestParams, ITsmCallback tsmCallback)
    throws RemoteException;

  public abstract int request(OnlinePaymentVerifyRequestParams requestParams, ITsmCallback tsmCallback)
    throws RemoteException;
  
  public abstract int request(PinRequestRequestParams requestParams, ITsmCallback tsmCallback)
    throws RemoteException;

  public abstract int request(PayResultNotifyRequestParams requestParams, ITsmCallback tsmCallback)
    throws RemoteException;

  public abstract int request(GetTransactionDetailsRequestParams requestParams, ITsmCallback tsmCallback)
    throws RemoteException;

  public abstract int request(GetMessageDetailsRequestParams requestParams, ITsmCallback tsmCallback)
    throws RemoteException;

  /**
   * Keyboard overload with params only. The next overload adds an int type and two callbacks of
   * different interfaces.
   */
  public abstract int request(SafetyKeyboardRequestParams requestParams) throws RemoteException;
  
  public abstract int request(SafetyKeyboardRequestParams requestParams, int type, ITsmCallback3 tsmCallback, ITsmCallback2 tsmCallback2)
    throws RemoteException;
  
  public abstract int request(HideSafetyKeyboardRequestParams requestParams) throws RemoteException;
  
  public abstract int request(CancelPayRequestParams requestParams) throws RemoteException;
  
  /**
   * One of the two overloads that also report progress through an ITsmProgressCallback.
   */
  public abstract int request(AddCardToVendorPayRequestParams requestParams, ITsmCallback callback, ITsmProgressCallback progressCallback)
		    throws RemoteException;

  /**
   * Needs its own name because request(GetVendorPayStatusRequestParams, ITsmCallback) already
   * exists with the same parameter types. Java forbids two methods with one name and identical
   * parameters.
   */
  public abstract int getVendorPayStatus(GetVendorPayStatusRequestParams requestParams, ITsmCallback callback)
	    throws RemoteException;
}
