/*
 * Bundles one call to a TsmService, made up of a numeric type, parameters and callbacks, and sends
 * it through execute. execute first runs a two-call handshake through the service and
 * IUPJniInterface and stores the resulting session key. Only then does it switch on requestType,
 * cast params to the matching subtype and invoke the corresponding service method. A non-zero
 * status from either handshake call is returned at once, and the request itself is not sent.
 */
package com.unionpay.tsmservice.mi;

import android.content.Context;
import android.os.RemoteException;

import com.unionpay.tsmservice.mi.request.AcquireSEAppListRequestParams;
import com.unionpay.tsmservice.mi.request.AddCardToVendorPayRequestParams;
import com.unionpay.tsmservice.mi.request.CardListStatusChangedRequestParams;
import com.unionpay.tsmservice.mi.request.EncryptDataRequestParams;
import com.unionpay.tsmservice.mi.request.GetEncryptDataRequestParams;
import com.unionpay.tsmservice.mi.request.GetMessageDetailsRequestParams;
import com.unionpay.tsmservice.mi.request.GetSeIdRequestParams;
import com.unionpay.tsmservice.mi.request.GetTransactionDetailsRequestParams;
import com.unionpay.tsmservice.mi.request.GetVendorPayStatusRequestParams;
import com.unionpay.tsmservice.mi.request.InitRequestParams;
import com.unionpay.tsmservice.mi.request.OnlinePaymentVerifyRequestParams;
import com.unionpay.tsmservice.mi.request.PayResultNotifyRequestParams;
import com.unionpay.tsmservice.mi.request.PinRequestRequestParams;
import com.unionpay.tsmservice.mi.request.QueryVendorPayStatusRequestParams;
import com.unionpay.tsmservice.mi.request.RequestParams;
import com.unionpay.tsmservice.mi.request.SafetyKeyboardRequestParams;
import com.unionpay.tsmservice.mi.utils.IUPJniInterface;

import org.json.JSONObject;

public class ServiceRequest
{
  /**
   * -1 matches no switch case, so with an unset type execute does only the handshake and returns
   * 0.
   */
  int requestType = -1;

  ITsmCallback callback;

  int timeout = 1000;

  /**
   * Declared as the base type. execute casts it to the subtype its requestType expects, so a
   * mismatched pair throws ClassCastException.
   */
  RequestParams params;

  JSONObject requestJson;

  JSONObject responseJson;

  ITsmCallback3 callback3;

  int keyboardType;

  Context context;

  ITsmProgressCallback progressCallback;

  TsmService service;

  private ServiceRequest()
  {
  }

  /**
   * Ignores the byte argument, so every field keeps its declared default.
   */
  ServiceRequest(byte b)
  {
    this();
  }

  public ServiceRequest(TsmService service, int requestType, ITsmCallback callback)
  {
    this(service, requestType, null, callback);
  }

  public ServiceRequest(TsmService service, int requestType, RequestParams params, ITsmCallback callback)
  {
    this(service, requestType, params, callback, 1000);
  }

  public ServiceRequest(TsmService service, int requestType, RequestParams params, ITsmCallback callback, int timeout)
  {
    this.service = service;
    this.requestType = requestType;
    this.params = params;
    this.callback = callback;
    this.timeout = timeout;
  }

  public ServiceRequest(TsmService service, int requestType, RequestParams params, ITsmCallback callback, ITsmProgressCallback progressCallback)
  {
    this(service, requestType, params, callback, progressCallback, 1000);
  }

  public ServiceRequest(TsmService service, int requestType, RequestParams params, ITsmCallback callback, ITsmProgressCallback progressCallback, int timeout)
  {
    this.service = service;
    this.requestType = requestType;
    this.params = params;
    this.callback = callback;
    this.progressCallback = progressCallback;
    this.timeout = timeout;
  }

  /**
   * Sets neither callback nor progressCallback, and timeout stays at 1000. Keyboard case 4 reads
   * keyboardType, and case 1000 also reads callback3 and context.
   */
  public ServiceRequest(TsmService service, int requestType, SafetyKeyboardRequestParams params, int keyboardType, ITsmCallback3 callback, Context context)
  {
    this.service = service;
    this.requestType = requestType;
    this.keyboardType = keyboardType;
    this.params = params;
    this.callback3 = callback;
    this.context = context;
  }
  
  public int execute() throws RemoteException
  {
    int ret = 0;
    // One slot shared by both handshake calls. Element 0 is read after each call as that call's
    // reply.
    String[] strArray = new String[1];
    
    // Establish the session key before dispatching the actual request
    ret = this.service.request(1000, strArray);
    if (ret != 0) {
      return ret;
    }
    
    // The input for the second call is built from the first reply together with
    // IUPJniInterface.mSK(). The same array then receives the second reply.
    ret = this.service.request(IUPJniInterface.rER(strArray[0], IUPJniInterface.mSK()), strArray);
    if (ret != 0) {
      return ret;
    }
    
    // The value returned by dMG becomes the session key. sSK stores it, and uSKT also ties it to
    // this app's package name when the service has a context.
    String sessionKey = IUPJniInterface.dMG(strArray[0]);
    IUPJniInterface.sSK(sessionKey);

    Context ctx = service.getContext();
    // Without a context there is no package name, so that registration is skipped but the request
    // still goes ahead.
    if (ctx != null) {
    	IUPJniInterface.uSKT(ctx.getPackageName(), sessionKey);
    }


    // Each case casts params to the type its number expects. For example, type 15 sends a
    // GetSeIdRequestParams with callback. Cases 5 and 13 ignore params and call queryState and
    // queryInfo.
    switch (requestType)
    {
    case 1: // '\001'
      ret = service.request((EncryptDataRequestParams)params, callback);
      break;
    case 2: // '\002'
      ret = service.request((GetEncryptDataRequestParams)params, callback);
      break;
    case 11: // '\013'
      ret = service.request((PinRequestRequestParams)params, callback);
      break;
    case 15: // '\017'
      ret = service.request((GetSeIdRequestParams)params, callback);
      break;
    case 3: // '\003'
      ret = service.request((SafetyKeyboardRequestParams)params);
      break;
    case 4: // '\004'
      ret = service.request(keyboardType);
      break;
    case 5: // '\005'
      ret = service.queryState();
      break;
    case 6: // '\006'
      ret = service.request((AcquireSEAppListRequestParams)params, callback);
      break;
    case 13: // '\r'
      ret = service.queryInfo();
      break;
    case 0: // '\0'
      ret = service.request((InitRequestParams)params, callback);
      break;
    case 12: // '\f'
      ret = service.request((PayResultNotifyRequestParams)params, callback);
      break;

    case 17:
      ret = service.request((GetTransactionDetailsRequestParams)params, callback);
      break;

    case 18:
      ret = service.request((GetMessageDetailsRequestParams)params, callback);
      break;
      
    // Type 14 goes to getVendorPayStatus, while type 9 sends the same params type through request.
    case 14: // '\016'
      ret = service.getVendorPayStatus((GetVendorPayStatusRequestParams)params, callback);
      break;
      
    case 7: // '\007'
      ret = service.request((CardListStatusChangedRequestParams)params, callback);
      break;
      
    case 10: // '\n'
      ret = service.request((OnlinePaymentVerifyRequestParams)params, callback);
      break;
      
    case 8: // '\b'
      ret = service.request((QueryVendorPayStatusRequestParams)params, callback);
      break;

    case 16:
      ret = service.request((AddCardToVendorPayRequestParams)params, callback, progressCallback);
      break;
      
    case 9: // '\t'
      ret = service.request((GetVendorPayStatusRequestParams)params, callback);
      break;
      
    case 111: // 'o'
      ret = service.request(responseJson, requestJson, callback, progressCallback);
      break;
    // The only case that passes params, keyboardType, callback3 and context together, which are
    // the fields set by the keyboard constructor.
    case 1000:
      ret = service.request((SafetyKeyboardRequestParams)params, keyboardType, callback3, context);
      break;
    }
    // Holds the dispatched method's status, or 0 left over from the handshake when no case
    // matched.
    return ret;
  }
}
