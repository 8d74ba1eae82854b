/*
 * Dispatches one TSM request, picked by an integer code, to the matching overload on
 * TsmServiceClient. Constructors only record the client, code, parameters, callbacks and keyboard
 * settings; no service call happens until execute() runs. execute() first makes two client.invoke
 * round trips through out[0], passing strings through IUPJniInterface and storing the outcome
 * there. A nonzero status from either round trip is returned at once, and the request is never
 * dispatched. Only after both succeed does the switch cast the shared params field to the type
 * that the code expects and forward it.
 */
package com.unionpay.tsmservice;

import android.content.Context;
import android.os.RemoteException;

import com.unionpay.tsmservice.request.AcquireSEAppListRequestParams;
import com.unionpay.tsmservice.request.ActivateVendorPayRequestParams;
import com.unionpay.tsmservice.request.AddCardToVendorPayRequestParams;
import com.unionpay.tsmservice.request.AppDataUpdateRequestParams;
import com.unionpay.tsmservice.request.AppDeleteRequestParams;
import com.unionpay.tsmservice.request.AppDownloadApplyRequestParams;
import com.unionpay.tsmservice.request.AppDownloadRequestParams;
import com.unionpay.tsmservice.request.AppLockRequestParams;
import com.unionpay.tsmservice.request.AppUnlockRequestParams;
import com.unionpay.tsmservice.request.CardListStatusChangedRequestParams;
import com.unionpay.tsmservice.request.CheckSSamsungPayRequestParams;
import com.unionpay.tsmservice.request.CloseChannelRequestParams;
import com.unionpay.tsmservice.request.ECashTopUpRequestParams;
import com.unionpay.tsmservice.request.EncryptDataRequestParams;
import com.unionpay.tsmservice.request.ExecuteCmdRequestParams;
import com.unionpay.tsmservice.request.GetAccountBalanceRequestParams;
import com.unionpay.tsmservice.request.GetAccountInfoRequestParams;
import com.unionpay.tsmservice.request.GetAppDetailRequestParams;
import com.unionpay.tsmservice.request.GetAppListRequestParams;
import com.unionpay.tsmservice.request.GetAppStatusRequestParams;
import com.unionpay.tsmservice.request.GetAssociatedAppRequestParams;
import com.unionpay.tsmservice.request.GetCardInfoBySpayRequestParams;
import com.unionpay.tsmservice.request.GetCardInfoRequestParams;
import com.unionpay.tsmservice.request.GetDefaultCardRequestParams;
import com.unionpay.tsmservice.request.GetEncryptDataRequestParams;
import com.unionpay.tsmservice.request.GetMessageDetailsRequestParams;
import com.unionpay.tsmservice.request.GetSMSAuthCodeRequestParams;
import com.unionpay.tsmservice.request.GetSeAppListRequestParams;
import com.unionpay.tsmservice.request.GetSeIdRequestParams;
import com.unionpay.tsmservice.request.GetTransElementsRequestParams;
import com.unionpay.tsmservice.request.GetTransRecordRequestParams;
import com.unionpay.tsmservice.request.GetTransactionDetailsRequestParams;
import com.unionpay.tsmservice.request.GetVendorPayStatusRequestParams;
import com.unionpay.tsmservice.request.HideAppApplyRequestParams;
import com.unionpay.tsmservice.request.InitRequestParams;
import com.unionpay.tsmservice.request.OnlinePaymentVerifyRequestParams;
import com.unionpay.tsmservice.request.OpenChannelRequestParams;
import com.unionpay.tsmservice.request.PreDownloadRequestParams;
import com.unionpay.tsmservice.request.QueryVendorPayStatusRequestParams;
import com.unionpay.tsmservice.request.RequestParams;
import com.unionpay.tsmservice.request.SafetyKeyboardRequestParams;
import com.unionpay.tsmservice.request.SendApduRequestParams;
import com.unionpay.tsmservice.request.SendCustomDataRequestParams;
import com.unionpay.tsmservice.request.SetDefaultCardRequestParams;
import com.unionpay.tsmservice.request.SetSamsungDefWalletRequestParams;
import com.unionpay.tsmservice.request.UniteRequestParams;
import com.unionpay.tsmservice.utils.IUPJniInterface;

import org.json.JSONObject;

/**
 * 按接口code分发TSM请求
 */
public class RequestDispatcher {
	// 接口code
	int requestCode = -1;
	// 请求参数
	RequestParams params;
	// TSMServiceClient的接口
	TsmServiceClient client;

	// 回调接口
	ITsmResultCallback callback;

	/**
	 * Used only by codes 16, 17, 18, 25, 38, 40 and 111. Every other case ignores it, so it may
	 * stay null for them.
	 */
	ExtraCallback extraCallback;
	// 附加JSON数据
	JSONObject extraJson;
	// 请求体JSON数据
	JSONObject requestBody;
	/**
	 * The five-argument constructor overwrites this with 1000. The keyboard constructor leaves
	 * this initializer value of 1000 in place. execute() does not read it.
	 */
	int timeout = 1000;
	// 安全键盘模式
	int keyboardMode;
	// 安全键盘回调
	ISafetyKeyboardCallback keyboardCallback;

	/**
	 * Set only by the keyboard constructor. It is passed on only for code 1000, and it is separate
	 * from client.getContext(), which execute() uses during the handshake.
	 */
	Context context;

	/**
	 * Fields keep their initializers here, so requestCode stays -1. execute() would then reach the
	 * default branch, provided client has been set.
	 */
	private RequestDispatcher() {
	}

	/**
	 * The byte argument is ignored. The only effect is the same default field state as the private
	 * constructor.
	 */
	RequestDispatcher(byte b) {
		this();
	}

	/**
	 * 第一种构造方法的实例化
	 * 
	 * @param tsmClient
	 *            TSMServiceClient的接口
	 * @param code
	 *            TSM接口的code
	 * @param callback
	 *            回调接口
	 */
	public RequestDispatcher(TsmServiceClient tsmClient, int code,
			ITsmResultCallback callback) {
		// Passes null params. Whichever case the code selects then casts null, which succeeds, and
		// forwards null to the client.
		this(tsmClient, code, null, callback);
	}

	/**
	 * 第二种构造方法的实例化
	 * 
	 * @param tsmClient
	 *            TSMServiceClient的接口
	 * @param code
	 *            TSM接口的code
	 * @param params
	 *            请求参数
	 * @param callback
	 *            请求返回接口
	 */
	public RequestDispatcher(TsmServiceClient tsmClient, int code,
			RequestParams params, ITsmResultCallback callback) {
		// Leaves extraCallback null. That is fine only for codes whose case does not forward it.
		this(tsmClient, code, params, callback, null);
	}

	/**
	 * 带附加回调的实例化
	 * 
	 * @param tsmClient
	 *            TSMServiceClient的接口
	 * @param code
	 *            TSM接口的code
	 * @param params
	 *            请求参数
	 * @param callback
	 *            请求返回接口
	 * @param extraCallback
	 *            附加回调
	 */
	public RequestDispatcher(TsmServiceClient tsmClient, int code,
			RequestParams params, ITsmResultCallback callback,
			ExtraCallback extraCallback) {
		// Fills in the same 1000 that the timeout field starts with, so all three shorter
		// constructors end with an identical timeout.
		this(tsmClient, code, params, callback, extraCallback, 1000);
	}

	/**
	 * 带附加回调和timeout的实例化
	 * 
	 * @param tsmClient
	 *            TSMServiceClient的接口
	 * @param code
	 *            TSM接口的code
	 * @param params
	 *            请求参数
	 * @param callback
	 *            请求返回接口
	 * @param extraCallback
	 *            附加回调
	 * @param timeout
	 *            timeout值
	 */
	public RequestDispatcher(TsmServiceClient tsmClient, int code,
			RequestParams params, ITsmResultCallback callback,
			ExtraCallback extraCallback, int timeout) {
		// Assigning all six fields here lets the shorter constructors delegate without repeating
		// work. keyboardMode, keyboardCallback and context stay at their defaults.
		this.client = tsmClient;
		this.requestCode = code;
		this.params = params;
		this.callback = callback;
		this.extraCallback = extraCallback;
		this.timeout = timeout;
		
	}

	/**
	 * 安全键盘接口实例化
	 * 
	 * @param tsmClient
	 *            TSMServiceClient的接口
	 * @param code
	 *            TSM接口的code
	 * @param params
	 *            请求参数
	 * @param mode
	 *            安全键盘模式
	 * @param callback
	 *            请求返回接口
	 * @param context
	 *            上下文
	 */
	public RequestDispatcher(TsmServiceClient tsmClient, int code,
			SafetyKeyboardRequestParams params, int mode,
			ISafetyKeyboardCallback callback, Context context) {
		// Never sets callback or extraCallback, so both stay null. Codes that forward callback
		// would receive null if dispatched from an instance built here. Codes 32, 33 and 1000 do
		// not use callback.
		this.client = tsmClient;
		this.requestCode = code;
		this.keyboardMode = mode;
		this.params = params;
		keyboardCallback = callback;
		this.context = context;
	}

	/**
	 * 根据调用的code执行该接口
	 * 
	 * @return 返回执行该接口的执行结果
	 * @throws RemoteException
	 */
	public int execute() throws RemoteException {
		// One-element array used as an out-parameter that the client fills. The same slot is
		// reused: out[0] from the first call feeds the second call, and it is then overwritten
		// with the second reply.
		String[] out = new String[1];
		String transRequest = null;
		// First round trip. Any nonzero status ends execute() and is returned unchanged to the
		// caller, so the switch never runs.
		int ret_time = client.invoke(1000, out);
		// Zero is the only status that lets the handshake continue.
		if (ret_time != 0) {
			return ret_time;
		}
		// Starts at 0, so a code with no matching case returns 0 once both round trips succeed.
		int ret = 0;

		// The reply from the first call is combined with the value from IUPJniInterface.mSK() in
		// rER(). The resulting string becomes the payload of the second call.
		transRequest = IUPJniInterface.rER(out[0],
				IUPJniInterface.mSK());
		// Second round trip. As before, a nonzero status is returned immediately, and nothing is
		// passed to sSK or uSKT.
		ret_time = client.invoke(transRequest, out);
		if (ret_time != 0) {
			return ret_time;
		}

		// Runs only after both calls returned 0. It combines the second reply with the client's
		// key.
		String result = IUPJniInterface.dMG(out[0],
				client.getKey());

		// The result is handed back to the native side before dispatch. The order means every
		// dispatched request follows a completed sSK call in this method.
		IUPJniInterface.sSK(result);

		// If the client has no Context, the uSKT step is skipped, but dispatch still goes ahead.
		Context ctx = client.getContext();
		if (ctx != null) {
			IUPJniInterface.uSKT(ctx.getPackageName(),
					result);
		}

		// Each case casts params to the class its code expects. A params object of another class
		// throws ClassCastException at the cast, after both handshake calls have already run.
		// Example: code 5 with an InitRequestParams fails, while code 0 with the same object
		// succeeds.
		switch (requestCode) {
		case 0:
			InitRequestParams initParams = (InitRequestParams) params;
			ret = client.invoke(initParams, callback);
			break;
		case 1:
			GetAssociatedAppRequestParams getAssociatedAppParams = (GetAssociatedAppRequestParams) params;
			ret = client.invoke(getAssociatedAppParams, callback);
			break;
		case 2:
			GetAppListRequestParams getAppListParams = (GetAppListRequestParams) params;
			ret = client.invoke(getAppListParams, callback);
			break;
		case 3:
			GetSeAppListRequestParams getSeAppListParams = (GetSeAppListRequestParams) params;
			ret = client.invoke(getSeAppListParams, callback);
			break;
		case 4:
			GetAppDetailRequestParams getAppDetailParams = (GetAppDetailRequestParams) params;
			ret = client.invoke(getAppDetailParams, callback);
			break;
		case 5:
			GetAppStatusRequestParams getAppStatusParams = (GetAppStatusRequestParams) params;
			ret = client.invoke(getAppStatusParams, callback);
			break;
		case 6:
			GetCardInfoRequestParams getCardInfoParams = (GetCardInfoRequestParams) params;
			ret = client.invoke(getCardInfoParams, callback);
			break;
		case 7:
			GetAccountInfoRequestParams getAccountInfoParams = (GetAccountInfoRequestParams) params;
			ret = client.invoke(getAccountInfoParams, callback);
			break;
		case 8:
			GetAccountBalanceRequestParams getAccountBalanceParams = (GetAccountBalanceRequestParams) params;
			ret = client.invoke(getAccountBalanceParams, callback);
			break;
		case 9:
			GetTransElementsRequestParams getTransElementsParams = (GetTransElementsRequestParams) params;
			ret = client.invoke(getTransElementsParams, callback);
			break;
		case 10:
			GetTransRecordRequestParams getTransRecordParams = (GetTransRecordRequestParams) params;
			ret = client.invoke(getTransRecordParams, callback);
			break;
		case 11:
			GetSMSAuthCodeRequestParams getSMSAuthCodeParams = (GetSMSAuthCodeRequestParams) params;
			ret = client.invoke(getSMSAuthCodeParams, callback);
			break;
		case 12:
			GetSeIdRequestParams getSeIdParams = (GetSeIdRequestParams) params;
			ret = client.invoke(getSeIdParams, callback);
			break;
		case 13:
			GetDefaultCardRequestParams getDefaultCardParams = (GetDefaultCardRequestParams) params;
			ret = client.invoke(getDefaultCardParams, callback);
			break;
		case 14:
			SetDefaultCardRequestParams setDefaultCardParams = (SetDefaultCardRequestParams) params;
			ret = client.invoke(setDefaultCardParams, callback);
			break;
		case 15:
			AppDownloadApplyRequestParams appDownloadApplyParams = (AppDownloadApplyRequestParams) params;
			ret = client.invoke(appDownloadApplyParams, callback);
			break;
		case 16:
			AppDownloadRequestParams appDownloadParams = (AppDownloadRequestParams) params;
			// Codes 16, 17 and 18 use the three-argument overload, so extraCallback is forwarded
			// too.
			ret = client.invoke(appDownloadParams, callback, extraCallback);
			break;
		case 17:
			AppDeleteRequestParams appDeleteParams = (AppDeleteRequestParams) params;
			ret = client.invoke(appDeleteParams, callback, extraCallback);
			break;
		case 18:
			AppDataUpdateRequestParams appDataUpdateParams = (AppDataUpdateRequestParams) params;
			ret = client.invoke(appDataUpdateParams, callback, extraCallback);
			break;
		case 19:
			ECashTopUpRequestParams eCashTopUpParams = (ECashTopUpRequestParams) params;
			ret = client.invoke(eCashTopUpParams, callback);
			break;
		case 20:
			OpenChannelRequestParams openChannelRequestParams = (OpenChannelRequestParams) params;
			ret = client.invoke(openChannelRequestParams, callback);
			break;
		case 21:
			CloseChannelRequestParams closeChannelRequestParams = (CloseChannelRequestParams) params;
			ret = client.invoke(closeChannelRequestParams, callback);
			break;
		case 22:
			SendApduRequestParams sendApduRequestParams = (SendApduRequestParams) params;
			ret = client.invoke(sendApduRequestParams, callback);
			break;
		case 23:
			EncryptDataRequestParams encryptDataRequestParams = (EncryptDataRequestParams) params;
			ret = client.invoke(encryptDataRequestParams, callback);
			break;
		case 24:
			HideAppApplyRequestParams hideAppApplyParams = (HideAppApplyRequestParams) params;
			ret = client.invoke(hideAppApplyParams, callback);
			break;
		case 25:
			ExecuteCmdRequestParams executeCmdRequestParams = (ExecuteCmdRequestParams) params;
			// Code 25 forwards extraCallback like the download, delete and update cases.
			ret = client.invoke(executeCmdRequestParams, callback,
					extraCallback);
			break;
		case 26:
			AppLockRequestParams appLockRequestParams = (AppLockRequestParams) params;
			ret = client.invoke(appLockRequestParams, callback);
			break;
		case 27:
			AppUnlockRequestParams appUnlockRequestParams = (AppUnlockRequestParams) params;
			ret = client.invoke(appUnlockRequestParams, callback);
			break;
		case 28:
			GetCardInfoBySpayRequestParams getCardInfoBySpayRequestParams = (GetCardInfoBySpayRequestParams) params;
			ret = client.invoke(getCardInfoBySpayRequestParams, callback);
			break;
		case 29:
			CheckSSamsungPayRequestParams checkSSamsungPayRequestParams = (CheckSSamsungPayRequestParams) params;
			ret = client.invoke(checkSSamsungPayRequestParams, callback);
			break;
		case 30:
			SetSamsungDefWalletRequestParams setSamsungDefWalletRequestParams = (SetSamsungDefWalletRequestParams) params;
			ret = client.invoke(setSamsungDefWalletRequestParams, callback);
			break;
		case 31:
			GetEncryptDataRequestParams getEncryptDataParam = (GetEncryptDataRequestParams) params;
			ret = client.invoke(getEncryptDataParam, callback);
			break;
		// 打开安全键盘接口
		case 32:
			// Uses the overload that takes only the parameters. Neither callback nor extraCallback
			// reaches the client for code 32.
			SafetyKeyboardRequestParams safetyKeyboardRequestParams = (SafetyKeyboardRequestParams) params;

			ret = client.invoke(safetyKeyboardRequestParams);
			break;
		case 33:

			// Code 33 does not use params. Only keyboardMode is passed, which is set only by the
			// keyboard constructor and is 0 otherwise.
			ret = client.invoke(keyboardMode);
			break;
		case 34:
			// Code 34 takes no arguments from this object at all.
			ret = client.invokeStatus();
			break;
		case 111:
			// Code 111 forwards requestBody and extraJson as they stand in the fields. No
			// constructor here assigns them, so they are whatever has been set on the
			// package-private fields, or null.
			ret = client.invoke(requestBody, extraJson, callback, extraCallback);
			break;
		case 1000:
			// Code 1000 is the one case that uses every field set by the keyboard constructor: the
			// params, the mode, the keyboard callback and the context.
			SafetyKeyboardRequestParams keyParams = (SafetyKeyboardRequestParams) params;
			ret = client.invoke(keyParams, keyboardMode, keyboardCallback, context);
			break;
		// Case order inside a switch does not affect matching, so 35 listed after 1000 still
		// matches code 35 only.
		case 35:
			CardListStatusChangedRequestParams cardListStatusChangedRequestParams = (CardListStatusChangedRequestParams) params;
			ret = client.invoke(cardListStatusChangedRequestParams, callback);
			break;
		case 36:
			GetVendorPayStatusRequestParams getVendorPayStatusRequestParams = (GetVendorPayStatusRequestParams) params;
			ret = client.invoke(getVendorPayStatusRequestParams, callback);
			break;
		case 37:
			ActivateVendorPayRequestParams activateVendorPayRequestParams = (ActivateVendorPayRequestParams) params;
			ret = client.invoke(activateVendorPayRequestParams, callback);
			break;
		case 38:
			AddCardToVendorPayRequestParams addCardToVendorPayRequestParams = (AddCardToVendorPayRequestParams) params;
			// Code 38 forwards extraCallback like the download cases.
			ret = client.invoke(addCardToVendorPayRequestParams, callback, extraCallback);
			break;
		case 39:
			OnlinePaymentVerifyRequestParams onlinePaymentVerifyRequestParams = (OnlinePaymentVerifyRequestParams) params;
			ret = client.invoke(onlinePaymentVerifyRequestParams, callback);
			break;
		case 40:
			PreDownloadRequestParams preDownloadRequestParams = (PreDownloadRequestParams)params;
			// Code 40 also takes extraCallback, like 16, 17, 18, 25 and 38.
			ret = client.invoke(preDownloadRequestParams,callback,extraCallback);
			break;
		case 41:
			QueryVendorPayStatusRequestParams queryVendorPayStatusRequestParams = (QueryVendorPayStatusRequestParams) params;
			ret = client.invoke(queryVendorPayStatusRequestParams, callback);
			break;
		case 42:
			AcquireSEAppListRequestParams acquireSEAppListRequestParams = (AcquireSEAppListRequestParams) params;
			ret = client.invoke(acquireSEAppListRequestParams, callback);
			break;
		case 43:
			GetTransactionDetailsRequestParams getTransactionDetailsRequestParams = (GetTransactionDetailsRequestParams) params;
			ret = client.invoke(getTransactionDetailsRequestParams, callback);
			break;
		case 44:
			GetMessageDetailsRequestParams getMessageDetailsRequestParams = (GetMessageDetailsRequestParams) params;
			ret = client.invoke(getMessageDetailsRequestParams, callback);
			break;
		case 45:
			SendCustomDataRequestParams sendCustomDataRequestParams = (SendCustomDataRequestParams) params;
			ret = client.invoke(sendCustomDataRequestParams, callback);
			break;
		case 46:
			UniteRequestParams uniteRequestParams = (UniteRequestParams) params;
			ret = client.invoke(uniteRequestParams, callback);
			break;
		// Unlisted codes make no call, including the default of -1. Example: requestCode -1 still
		// makes both invoke round trips and the native calls, then returns 0.
		default:
			break;
		}
		// This is the dispatched overload's return value, or 0 when no case matched. Handshake
		// failures have already been returned earlier.
		return ret;
	}
}
