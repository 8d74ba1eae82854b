/*
 * Turns a service reply into the bundle that the caller's callback receives. The reply's "result"
 * string is unwrapped by the owning client, Base64-decoded and unmarshalled into a Parcel. A
 * Parcelable type picked by the request type is then read from that Parcel. Success and error
 * replies take the same final path: deliver to the callback stored under this callback id in the
 * owner's map for the request type, remove that entry, and reset the owner's pending flag for the
 * type once the map is empty.
 */
package com.unionpay.tsmservice.mi;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import com.unionpay.tsmservice.mi.result.AcquireSeAppListResult;
import com.unionpay.tsmservice.mi.result.AddCardResult;
import com.unionpay.tsmservice.mi.result.EncryptDataResult;
import com.unionpay.tsmservice.mi.result.GetEncryptDataResult;
import com.unionpay.tsmservice.mi.result.GetSeIdResult;
import com.unionpay.tsmservice.mi.result.InitResult;
import com.unionpay.tsmservice.mi.result.MessageDetailsResult;
import com.unionpay.tsmservice.mi.result.OnlinePaymentVerifyResult;
import com.unionpay.tsmservice.mi.result.PayResultNotifyResult;
import com.unionpay.tsmservice.mi.result.PinRequestResult;
import com.unionpay.tsmservice.mi.result.TransactionDetailsResult;
import com.unionpay.tsmservice.mi.result.VendorPayStatusResult;

final class BundleResultCallback extends TsmCallbackStub {
    /**
     * Client whose per-request-type callback maps and pendingFlags array are looked up and changed
     * on every reply.
     */
    final TsmServiceClient owner;
    /**
     * Chooses the callback map, the switch case in onResult and the pendingFlags slot, so it must
     * be a valid index into owner.pendingFlags.
     */
    private int requestType;
    /**
     * Used as a map key only in string form, through String.valueOf.
     */
    private int callbackId;

    private BundleResultCallback(TsmServiceClient owner, int requestType, int callbackId) {
        super();
        this.owner = owner;
        this.requestType = requestType;
        this.callbackId = callbackId;
    }

    // Package-visible entry point for the owning client; the last argument is ignored.
    BundleResultCallback(TsmServiceClient owner, int requestType, int callbackId, byte unused) {
        this(owner, requestType, callbackId);
    }

    @Override
    public final void onResult(Bundle bundle) {
        // The service's errorCode is copied into the new bundle first, so it reaches the caller
        // unless a later step replaces it or the default case swaps the whole bundle.
        Bundle bundle_out = new Bundle();
        int requestType = this.requestType;
        // Each normal return path below recycles this parcel: the empty-data branch does it before
        // its early return, and every other path does it after the switch.
        Parcel parcel = Parcel.obtain();
        String errorCode = bundle.getString("errorCode");
        String result = bundle.getString("result");
        bundle_out.putString("errorCode", errorCode);
        // With an empty result, decoding is skipped and the switch reads from the still-empty
        // parcel.
        if (!TextUtils.isEmpty(result)) {
            // Flag 0 is Base64.DEFAULT, so standard Base64 input is expected after unwrapping.
            byte[] _bytes = Base64.decode(TsmServiceClient.unwrapResult(result), 0);
            if (!(_bytes == null || _bytes.length == 0)) {
                parcel.unmarshall(_bytes, 0, _bytes.length);
                // Rewinding to position 0 is needed after unmarshall, or readParcelable would
                // start at the end of the data.
                parcel.setDataPosition(0);
            }
            // A non-empty result that decodes to no data replaces the service's errorCode with
            // "010035" and goes to the callback without a "result" entry.
            if (parcel.dataSize() == 0) {
                bundle_out.putString("errorCode", "010035");
                parcel.recycle();
                TsmServiceClient.deliverResult((ITsmCallback) TsmServiceClient.getCallbackMap(this.owner, this.requestType).get(String.valueOf(this.callbackId)), bundle_out);
                // The entry is removed only after delivery, because delivery itself fetches the
                // callback from the map by the same key.
                TsmServiceClient.getCallbackMap(this.owner, this.requestType).remove(String.valueOf(this.callbackId));
                if (TsmServiceClient.getCallbackMap(this.owner, this.requestType).isEmpty()) {
                    // The flag is cleared only when the last outstanding callback for this request
                    // type has been answered.
                    this.owner.pendingFlags[this.requestType] = 0;
                    return;
                }
                return;
            }
        }
        // Request types 8, 9 and 14 share one result class; any type without a case, for example 3
        // or 13, takes the default branch.
        switch (requestType) {
            case 0:
                bundle_out.putParcelable("result", (InitResult) parcel.readParcelable(InitResult.class.getClassLoader()));
                break;
            case 1:
                bundle_out.putParcelable("result", (EncryptDataResult) parcel.readParcelable(EncryptDataResult.class.getClassLoader()));
                break;
            case 2:
                bundle_out.putParcelable("result", (GetEncryptDataResult) parcel.readParcelable(GetEncryptDataResult.class.getClassLoader()));
                break;
            case 6:
                bundle_out.putParcelable("result", (AcquireSeAppListResult) parcel.readParcelable(AcquireSeAppListResult.class.getClassLoader()));
                break;
            case 8:
            case 9:
            case 14:
                bundle_out.putParcelable("result", (VendorPayStatusResult) parcel.readParcelable(VendorPayStatusResult.class.getClassLoader()));
                break;
            case 10:
                bundle_out.putParcelable("result", (OnlinePaymentVerifyResult) parcel.readParcelable(OnlinePaymentVerifyResult.class.getClassLoader()));
                break;
            case 11:
                bundle_out.putParcelable("result", (PinRequestResult) parcel.readParcelable(PinRequestResult.class.getClassLoader()));
                break;
            case 12:
                bundle_out.putParcelable("result", (PayResultNotifyResult) parcel.readParcelable(PinRequestResult.class.getClassLoader()));
                break;
            case 15:
                bundle_out.putParcelable("result", (GetSeIdResult) parcel.readParcelable(GetSeIdResult.class.getClassLoader()));
                break;
            case 16:
                bundle_out.putParcelable("result", (AddCardResult) parcel.readParcelable(AddCardResult.class.getClassLoader()));
                break;
            case 17:
                bundle_out.putParcelable("result", (TransactionDetailsResult) parcel.readParcelable(TransactionDetailsResult.class.getClassLoader()));
                break;
            case 18:
                bundle_out.putParcelable("result", (MessageDetailsResult) parcel.readParcelable(MessageDetailsResult.class.getClassLoader()));
                break;
            default:
                // Other request types pass the incoming bundle through unchanged.
                bundle_out = bundle;
                break;
        }
        // The parcel is recycled after the switch because every case has finished reading from it
        // by then.
        parcel.recycle();
        TsmServiceClient.deliverResult((ITsmCallback) TsmServiceClient.getCallbackMap(this.owner, this.requestType).get(String.valueOf(this.callbackId)), bundle_out);
        TsmServiceClient.getCallbackMap(this.owner, this.requestType).remove(String.valueOf(this.callbackId));
        if (TsmServiceClient.getCallbackMap(this.owner, this.requestType).isEmpty()) {
            this.owner.pendingFlags[this.requestType] = 0;
        }
    }

    @Override
    public final void onError(String errorCode, String errorDesc) {
        // Error replies carry only errorCode and errorDesc and never a "result" entry.
        Bundle result = new Bundle();
        result.putString("errorCode", errorCode);
        result.putString("errorDesc", errorDesc);
        // Same deliver, remove and flag-reset order as the end of onResult.
        TsmServiceClient.deliverResult((ITsmCallback) TsmServiceClient.getCallbackMap(this.owner, this.requestType).get(String.valueOf(this.callbackId)), result);
        TsmServiceClient.getCallbackMap(this.owner, this.requestType).remove(String.valueOf(this.callbackId));
        if (TsmServiceClient.getCallbackMap(this.owner, this.requestType).isEmpty()) {
            this.owner.pendingFlags[this.requestType] = 0;
        }
    }
}
