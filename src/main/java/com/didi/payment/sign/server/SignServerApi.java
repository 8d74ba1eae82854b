/*
 * Facade for sign-service calls that take plain arguments; SignServerApiImpl turns them into
 * request maps for SignRpcApi.
 */
package com.didi.payment.sign.server;

import com.didi.payment.sign.server.bean.BaseResponse;
import com.didi.payment.sign.server.bean.SignInfo;
import com.didi.payment.sign.server.bean.SignStatus;
import com.didichuxing.foundation.rpc.RpcService;

public interface SignServerApi {

    void setDefaultChannel(int channel, RpcService.Callback<SignInfo> callback);

    /**
     * close is inverted on the wire: true sends "0", false sends "1".
     */
    void setAutopay(String cardCategory, boolean close, RpcService.Callback<BaseResponse> callback);

    void withholdSignInfo(boolean checkInsurance, int bindType, RpcService.Callback<SignStatus> callback);

}
