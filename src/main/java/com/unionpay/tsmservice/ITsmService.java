/*
 * Declares the service's operations as overloads of one name, execute, so the Java compiler
 * chooses the operation from the static types of the arguments, mostly the request parameter
 * class. Every overload returns an int and can throw RemoteException, because calls go through a
 * binder. Most overloads also take an ITsmResultCallback, and several add an ITsmProgressCallback.
 * Because the overloads differ only by parameter type, passing a bare null as the first argument
 * is ambiguous and will not compile without a cast.
 */
package com.unionpay.tsmservice;

import android.os.IInterface;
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
import com.unionpay.tsmservice.request.CheckSupportCardApplyRequestParams;
import com.unionpay.tsmservice.request.ClearEncryptDataRequestParams;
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
import com.unionpay.tsmservice.request.GetCurrentWalletClientRequestParams;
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
import com.unionpay.tsmservice.request.HideSafetyKeyboardRequestParams;
import com.unionpay.tsmservice.request.InitRequestParams;
import com.unionpay.tsmservice.request.OnlinePaymentVerifyRequestParams;
import com.unionpay.tsmservice.request.OpenChannelRequestParams;
import com.unionpay.tsmservice.request.PreDownloadRequestParams;
import com.unionpay.tsmservice.request.QueryVendorPayStatusRequestParams;
import com.unionpay.tsmservice.request.SafetyKeyboardRequestParams;
import com.unionpay.tsmservice.request.SendApduRequestParams;
import com.unionpay.tsmservice.request.SendCustomDataRequestParams;
import com.unionpay.tsmservice.request.SetDefaultCardRequestParams;
import com.unionpay.tsmservice.request.SetSamsungDefWalletRequestParams;
import com.unionpay.tsmservice.request.StartCardApplyRequestParams;
import com.unionpay.tsmservice.request.UniteRequestParams;

public interface ITsmService extends IInterface {

    /**
     * The only overload with no arguments. The caller passes no callback and gets back only the
     * int.
     */
    int execute() throws RemoteException;

    int execute(AcquireSEAppListRequestParams params, ITsmResultCallback callback) throws RemoteException;

    int execute(ActivateVendorPayRequestParams params, ITsmResultCallback callback) throws RemoteException;

    /**
     * First of the overloads that take an ITsmProgressCallback after the result callback. The same
     * three-argument shape is used for the AppDataUpdate, AppDelete, AppDownload, ExecuteCmd and
     * PreDownload parameter classes.
     */
    int execute(AddCardToVendorPayRequestParams params, ITsmResultCallback callback, ITsmProgressCallback progressCallback) throws RemoteException;

    int execute(AppDataUpdateRequestParams params, ITsmResultCallback callback, ITsmProgressCallback progressCallback) throws RemoteException;

    int execute(AppDeleteRequestParams params, ITsmResultCallback callback, ITsmProgressCallback progressCallback) throws RemoteException;

    /**
     * Takes only a result callback, unlike the AppDownloadRequestParams overload, which also takes
     * a progress callback. The parameter class alone decides which of the two is called.
     */
    int execute(AppDownloadApplyRequestParams params, ITsmResultCallback callback) throws RemoteException;

    int execute(AppDownloadRequestParams params, ITsmResultCallback callback, ITsmProgressCallback progressCallback) throws RemoteException;

    int execute(AppLockRequestParams params, ITsmResultCallback callback) throws RemoteException;

    int execute(AppUnlockRequestParams params, ITsmResultCallback callback) throws RemoteException;

    int execute(CardListStatusChangedRequestParams params, ITsmResultCallback callback) throws RemoteException;

    int execute(CheckSSamsungPayRequestParams params, ITsmResultCallback callback) throws RemoteException;

    int execute(CheckSupportCardApplyRequestParams params, ITsmResultCallback callback) throws RemoteException;

    /**
     * One of the overloads without a callback object. Its second argument is a plain int, not a
     * callback.
     */
    int execute(ClearEncryptDataRequestParams params, int encryptId) throws RemoteException;

    int execute(CloseChannelRequestParams params, ITsmResultCallback callback) throws RemoteException;

    int execute(ECashTopUpRequestParams params, ITsmResultCallback callback) throws RemoteException;

    int execute(EncryptDataRequestParams params, ITsmResultCallback callback) throws RemoteException;

    int execute(ExecuteCmdRequestParams params, ITsmResultCallback callback, ITsmProgressCallback progressCallback) throws RemoteException;

    /**
     * From here through the HideAppApplyRequestParams overload, every method takes the request
     * parameters and a result callback and nothing else.
     */
    int execute(GetAccountBalanceRequestParams params, ITsmResultCallback callback) throws RemoteException;

    int execute(GetAccountInfoRequestParams params, ITsmResultCallback callback) throws RemoteException;

    int execute(GetAppDetailRequestParams params, ITsmResultCallback callback) throws RemoteException;

    int execute(GetAppListRequestParams params, ITsmResultCallback callback) throws RemoteException;

    int execute(GetAppStatusRequestParams params, ITsmResultCallback callback) throws RemoteException;

    int execute(GetAssociatedAppRequestParams params, ITsmResultCallback callback) throws RemoteException;

    int execute(GetCardInfoBySpayRequestParams params, ITsmResultCallback callback) throws RemoteException;

    int execute(GetCardInfoRequestParams params, ITsmResultCallback callback) throws RemoteException;

    int execute(GetCurrentWalletClientRequestParams params, ITsmResultCallback callback) throws RemoteException;

    int execute(GetDefaultCardRequestParams params, ITsmResultCallback callback) throws RemoteException;

    int execute(GetEncryptDataRequestParams params, ITsmResultCallback callback) throws RemoteException;

    int execute(GetMessageDetailsRequestParams params, ITsmResultCallback callback) throws RemoteException;

    int execute(GetSMSAuthCodeRequestParams params, ITsmResultCallback callback) throws RemoteException;

    int execute(GetSeAppListRequestParams params, ITsmResultCallback callback) throws RemoteException;

    int execute(GetSeIdRequestParams params, ITsmResultCallback callback) throws RemoteException;

    int execute(GetTransElementsRequestParams params, ITsmResultCallback callback) throws RemoteException;

    int execute(GetTransRecordRequestParams params, ITsmResultCallback callback) throws RemoteException;

    int execute(GetTransactionDetailsRequestParams params, ITsmResultCallback callback) throws RemoteException;

    int execute(GetVendorPayStatusRequestParams params, ITsmResultCallback callback) throws RemoteException;

    int execute(HideAppApplyRequestParams params, ITsmResultCallback callback) throws RemoteException;

    /**
     * Takes the parameters alone, so the caller only gets the returned int.
     */
    int execute(HideSafetyKeyboardRequestParams params) throws RemoteException;

    int execute(InitRequestParams params, ITsmResultCallback callback) throws RemoteException;

    int execute(OnlinePaymentVerifyRequestParams params, ITsmResultCallback callback) throws RemoteException;

    int execute(OpenChannelRequestParams params, ITsmResultCallback callback) throws RemoteException;

    int execute(PreDownloadRequestParams params, ITsmResultCallback callback, ITsmProgressCallback progressCallback) throws RemoteException;

    int execute(QueryVendorPayStatusRequestParams params, ITsmResultCallback callback) throws RemoteException;

    /**
     * Single-argument form. The SafetyKeyboardRequestParams overload that follows differs by
     * adding an int interface id and two callbacks.
     */
    int execute(SafetyKeyboardRequestParams params) throws RemoteException;

    /**
     * The ITsmActivityCallback passed here has the same onResult shape that ActivityCallbackImpl
     * implements, and ActivityCallbackImpl sends each result on to the callback its TsmClient
     * registered under type 1000.
     */
    int execute(SafetyKeyboardRequestParams params, int interfaceId, ISafetyKeyboardCallback keyboardCallback,
                ITsmActivityCallback activityCallback) throws RemoteException;

    /**
     * From here through the UniteRequestParams overload, each method again takes only parameters
     * and a result callback.
     */
    int execute(SendApduRequestParams params, ITsmResultCallback callback) throws RemoteException;

    int execute(SendCustomDataRequestParams params, ITsmResultCallback callback) throws RemoteException;

    int execute(SetDefaultCardRequestParams params, ITsmResultCallback callback) throws RemoteException;

    int execute(SetSamsungDefWalletRequestParams params, ITsmResultCallback callback) throws RemoteException;

    int execute(StartCardApplyRequestParams params, ITsmResultCallback callback) throws RemoteException;

    int execute(UniteRequestParams params, ITsmResultCallback callback) throws RemoteException;

    /**
     * The only overload that takes two plain strings instead of a parameter object. It takes both
     * a result and a progress callback.
     */
    int execute(String str1, String str2, ITsmResultCallback callback, ITsmProgressCallback progressCallback) throws RemoteException;

    /**
     * Takes a string and a string array, with no callback.
     */
    int execute(String str1, String[] strArray) throws RemoteException;

    /**
     * Takes an int interface id alone, with no callback. It differs from the next overload only by
     * that overload's string array.
     */
    int execute(int interfaceId) throws RemoteException;

    /**
     * Same int interface id as the previous overload, plus a string array. Like it, there is no
     * callback.
     */
    int execute(int interfaceId, String[] strArray) throws RemoteException;
}
