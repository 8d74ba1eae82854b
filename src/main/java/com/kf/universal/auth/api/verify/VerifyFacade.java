/*
 * Declares the payment-verification calls: listing channels, binding a channel, verifying identity
 * in two forms and exchanging a code for a union id. Each method returns nothing and delivers its
 * bean result through the RpcService callback.
 */
package com.kf.universal.auth.api.verify;

import com.didichuxing.foundation.rpc.RpcService;
import com.kf.universal.auth.api.verify.bean.BindUrlBean;
import com.kf.universal.auth.api.verify.bean.IdentityBean;
import com.kf.universal.auth.api.verify.bean.UnionIdBean;
import com.kf.universal.auth.api.verify.bean.VerifyBean;

public interface VerifyFacade {
    void channelList(RpcService.Callback<VerifyBean> callback);

    /**
     * The no-argument overload in VerifyFacadeImpl calls this one with null strings, zeros and
     * false.
     */
    void channelList(String appSource, String token, int serviceId, boolean businessChannelList, int price, RpcService.Callback<VerifyBean> callback);

    void bindChannel(int mChannelId,String token,RpcService.Callback<BindUrlBean> callback);

    void verifyIdentity (int channelType,String token,int channelId,int openChannel,String openId,RpcService.Callback<IdentityBean> callback);

    void verifyIdentityV2(int channelId,int unifiedProductId,RpcService.Callback<IdentityBean> callback);

    void code2UnionId(String appId, String code, RpcService.Callback<UnionIdBean> callback);
}
