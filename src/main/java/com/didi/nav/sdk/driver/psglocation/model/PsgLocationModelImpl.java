/*
 * Fetches current passenger locations and writes them back into the given PassengerInfo objects.
 * When mocking is enabled, getPsgLocation fills the list from MockLocationProvider. Otherwise it
 * builds a protobuf UserLocationReq from the valid passengers plus the common phone, device id and
 * token, POSTs it as a binary body, and handles the reply asynchronously. The reply handler
 * matches returned UserLocation entries to passengers by id, sets a NavLocation on each match, and
 * hands the same list to the callback. Transport failures and handling exceptions still deliver
 * the list, unchanged or partly updated, and are reported through DriverReporter.
 */
package com.didi.nav.sdk.driver.psglocation.model;

import android.content.Context;
import android.text.TextUtils;

import com.didi.common.navigation.data.NavLocation;
import com.didi.map.certificateencryption.CertificateEncryptionHelper;
import com.didi.nav.sdk.RecordResult2;
import com.didi.nav.sdk.common.NavCommonInfo;
import com.didi.nav.sdk.common.utils.LogUtils;
import com.didi.nav.sdk.driver.mock.MockLocationProvider;
import com.didi.nav.sdk.driver.psglocation.pb.LocationSource;
import com.didi.nav.sdk.driver.psglocation.pb.UserInfo;
import com.didi.nav.sdk.driver.psglocation.pb.UserLocation;
import com.didi.nav.sdk.driver.psglocation.pb.UserLocationReq;
import com.didi.nav.sdk.driver.psglocation.pb.UserLocationRes;
import com.didi.nav.sdk.driver.utils.DriverReporter;
import com.didi.map.nettransformation.UrlRpcInterceptorV2;
import com.didichuxing.foundation.io.ByteArrayDeserializer;
import com.didichuxing.foundation.net.MimeType;
import com.didichuxing.foundation.net.http.HttpBody;
import com.didichuxing.foundation.net.http.HttpMethod;
import com.didichuxing.foundation.net.rpc.http.HttpRpc;
import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;
import com.squareup.wire.Wire;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PsgLocationModelImpl extends BaseLocationRpc implements PsgLocationModel {
    private static final String TAG = "PsgLocationModel";
    private List<PassengerInfo> passengers;

    public PsgLocationModelImpl(Context context) {
        super(context);
    }

    /**
     * Outside mock mode, nothing is sent and the callback is not called when the list is null or
     * empty or cb is null. In mock mode a null cb simply skips delivery.
     */
    @Override
    public void getPsgLocation(List<PassengerInfo> passengerInfoList, final Callback cb) {
        // In mock mode the locations come from local mock data instead of the server
        if (MockLocationProvider.enabled) {
            if (cb != null) {
                cb.onResult(MockLocationProvider.getInstance().applyMockLocation(passengerInfoList));
            }
        } else if (passengerInfoList != null && passengerInfoList.size() != 0 && cb != null) {
            // The response handler mutates and returns the list passed to this call.
            this.passengers = passengerInfoList;
            // The final local lets the anonymous callback capture this call's list, so a later
            // call that reassigns the passengers field does not change which list this handler
            // updates.
            final List<PassengerInfo> requestPassengers = passengerInfoList;
            UserLocationReq.Builder builder = new UserLocationReq.Builder();
            List<UserInfo> users = new ArrayList<>();
            for (PassengerInfo info : passengerInfoList) {
                // Null entries and entries failing isValid are left out of the request, but they
                // stay in the list handed back to the callback.
                if (info != null && info.isValid()) {
                    UserInfo userInfo = null;
                    try {
                        // The passenger id string must parse as a long. For example, "42" becomes
                        // 42L, while "p42" throws NumberFormatException, which is logged, and that
                        // passenger is skipped.
                        userInfo = new UserInfo(info.getOrderId(), NavCommonInfo.getInstance().getPhone(), Long.valueOf(info.getPassengerId()), NavCommonInfo.getInstance().getDeviceId());
                        LogUtils.d(TAG, "getPsgLoc,id:" + info.getPassengerId() + ",oid:" + info.getOrderId());
                    } catch (NumberFormatException e) {
                        LogUtils.logError(TAG, "getPsgLoc,id:" + info.getPassengerId() + ",oid:" + info.getOrderId());
                    }
                    if (userInfo != null) {
                        users.add(userInfo);
                    }
                }
            }
            // users may be empty if no passenger qualified; the request is still built and sent.
            builder.users(users);
            // Without a token the method returns before sending anything and the callback is not
            // invoked, so the caller gets no result for this call.
            if (TextUtils.isEmpty(NavCommonInfo.getInstance().getToken())) {
                LogUtils.d(TAG, "getPsgLoc token is null " + NavCommonInfo.getInstance().getToken());
                return;
            }
            builder.token(NavCommonInfo.getInstance().getToken());
            // The Wire builder serializes the request to protobuf bytes, which become the raw POST
            // body.
            byte[] content = builder.build().toByteArray();
            HttpRpcRequest.Builder rpcReqBuilder = new HttpRpcRequest.Builder();
            rpcReqBuilder.setUrl(RecordResult2.getInstance().getUrl()).setMethod(HttpMethod.POST, HttpBody.newInstance(MimeType.BINARY, content));
            // A client is built for each call from the shared httpService, configured by
            // CertificateEncryptionHelper and given UrlRpcInterceptorV2. The request is then
            // enqueued, so the reply arrives on the callback below instead of blocking here.
            HttpRpcClient.Builder builder2 = CertificateEncryptionHelper.configure(this.httpService.newBuilder());
            builder2.addInterceptor(new UrlRpcInterceptorV2());
            builder2.build().newRpc(rpcReqBuilder.build()).enqueue(new com.didichuxing.foundation.rpc.Rpc.Callback() {
                public void handleSuccess(HttpRpcResponse response) {
                    // Counts successful matches; it is used only in the summary log.
                    int matchCount = 0;
                    try {
                        // The body is read fully into bytes and then decoded as UserLocationRes
                        // with Wire. A malformed body throws and lands in the catch below.
                        byte[] result = new ByteArrayDeserializer().deserialize(response.getEntity().getContent());
                        UserLocationRes res = new Wire(new Class[0]).parseFrom(result, UserLocationRes.class);
                        if (res == null) {
                            LogUtils.d(PsgLocationModelImpl.TAG, "getPsgLoc,onSuccess, res == null");
                        } else {
                            LogUtils.d(PsgLocationModelImpl.TAG, "getPsgLoc,onSuccess msg:" + res.msg + ", ret:" + res.ret);
                        }
                        // Matching happens only for a non-empty location list. Otherwise control
                        // falls through to the "res size = 0" path, which still returns the list.
                        if (res != null && res.userLocations != null && res.userLocations.size() > 0) {
                            // Locks on the list passed to this call.
                            synchronized (requestPassengers) {
                                if (requestPassengers != null || requestPassengers.size() > 0) {
                                    StringBuilder stringBuilder2 = new StringBuilder();
                                    for (PassengerInfo p : requestPassengers) {
                                        if (p == null || p.getPassengerId() == null) {
                                            continue;
                                        }
                                        // Every passenger is compared with every returned entry.
                                        // If the server sends two entries for the same user, the
                                        // later one overwrites the location set by the earlier,
                                        // and matchCount counts both.
                                        for (UserLocation lo : res.userLocations) {
                                            // A match needs the passenger id to equal the decimal
                                            // userId, ignoring case (for example "42" matches 42),
                                            // plus ret 0 and a non-null userLocation.
                                            if (p.getPassengerId().equalsIgnoreCase(String.valueOf(lo.userId)) && lo.ret.intValue() == 0 && lo.userLocation != null) {
                                                NavLocation loc = new NavLocation();
                                                loc.longitude = lo.userLocation.dlng;
                                                loc.latitude = lo.userLocation.dlat;
                                                // Direction and accuracy are copied only when
                                                // present; otherwise NavLocation keeps its default
                                                // values.
                                                if (lo.direction != null) {
                                                    loc.direction = lo.direction.floatValue();
                                                }
                                                loc.provider = PsgLocationModelImpl.this.toSourceName(lo.source);
                                                if (lo.accuracy != null) {
                                                    loc.accuracy = lo.accuracy.intValue();
                                                }
                                                // server timestamp is in seconds
                                                loc.time = lo.timestamp * 1000L;
                                                // localTime records when this device handled the
                                                // reply, separate from the server's fix time.
                                                loc.localTime = System.currentTimeMillis();
                                                p.setLocation(loc);
                                                matchCount++;
                                                // Builds a per-passenger summary for the single
                                                // debug log below.
                                                stringBuilder2.append("[ id:");
                                                stringBuilder2.append(p.getPassengerId());
                                                stringBuilder2.append(", lng:");
                                                stringBuilder2.append(loc.longitude);
                                                stringBuilder2.append(", lat:");
                                                stringBuilder2.append(loc.latitude);
                                                stringBuilder2.append(", dire:");
                                                stringBuilder2.append(loc.direction);
                                                stringBuilder2.append(", time:");
                                                stringBuilder2.append(loc.time);
                                                stringBuilder2.append(", local:");
                                                stringBuilder2.append(loc.localTime);
                                                stringBuilder2.append(" ], ");
                                            }
                                        }
                                    }
                                    StringBuilder stringBuilder3 = new StringBuilder();
                                    stringBuilder3.append("getPsgLoc,onSuccess ok matchCount +");
                                    stringBuilder3.append(matchCount);
                                    stringBuilder3.append(", resCount:+");
                                    stringBuilder3.append(res.userLocations.size());
                                    stringBuilder3.append(", listCount:");
                                    stringBuilder3.append(requestPassengers.size());
                                    stringBuilder3.append(", locationStr:");
                                    stringBuilder3.append(stringBuilder2);
                                    LogUtils.d(PsgLocationModelImpl.TAG, stringBuilder3.toString());
                                    // This is the same list object that was requested, with
                                    // matched entries updated in place. Unmatched passengers keep
                                    // whatever location they already had.
                                    if (cb != null) {
                                        cb.onResult(requestPassengers);
                                    }
                                    // Returning here skips the fallback delivery below, so the
                                    // callback fires once.
                                    return;
                                }
                                StringBuilder stringBuilder = new StringBuilder();
                                stringBuilder.append("getPsgLoc,onSuccess but mPassengerInfoList is ");
                                stringBuilder.append(requestPassengers == null ? "null" : "size 0");
                                LogUtils.d(PsgLocationModelImpl.TAG, stringBuilder.toString());
                            }
                        }
                        // Reached when the response is null or has no locations. The passengers
                        // are untouched but still delivered, so a sent request always yields a
                        // callback.
                        LogUtils.d(PsgLocationModelImpl.TAG, "getPsgLoc,onSuccess res size = 0");
                        if (cb != null) {
                            cb.onResult(requestPassengers);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.d(PsgLocationModelImpl.TAG, "getPsgLoc,onSuccess but Exception:" + e);
                        if (cb != null) {
                            cb.onResult(requestPassengers);
                        }
                        // Code 2 marks a reply-handling error, distinct from code 1 for the
                        // network failure below.
                        DriverReporter.report("userlocation", 2);
                    }
                }

                public void handleFailure(HttpRpcRequest req, IOException e) {
                    LogUtils.d(PsgLocationModelImpl.TAG, "getPsgLoc,onFailure ");
                    if (cb != null) {
                        cb.onResult(requestPassengers);
                    }
                    DriverReporter.report("userlocation", 1);
                }

                // These are the generic Rpc.Callback entry points; they cast to the HTTP types and
                // delegate.
                @Override
                public void onSuccess(Object response) {
                    handleSuccess((HttpRpcResponse) response);
                }

                @Override
                public void onFailure(Object rq, IOException e) {
                    handleFailure((HttpRpcRequest) rq, e);
                }
            });
        }
    }

    /**
     * Maps the server source to a provider name: GPS gives "gps", Network gives "wifi", and any
     * other value gives "unknown".
     */
    private String toSourceName(LocationSource source) {
        switch (source) {
            case GPS:
                return "gps";
            case Network:
                return "wifi";
            default:
                return "unknown";
        }
    }
}
