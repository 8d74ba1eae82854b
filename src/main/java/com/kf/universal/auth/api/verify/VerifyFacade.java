package com.kf.universal.auth.api.verify;

import com.didichuxing.foundation.rpc.hundredthirtysixrcluprusf;
import com.kf.universal.auth.api.verify.bean.BindUrlBean;
import com.kf.universal.auth.api.verify.bean.IdentityBean;
import com.kf.universal.auth.api.verify.bean.UnionIdBean;
import com.kf.universal.auth.api.verify.bean.VerifyBean;

/**
 * Every method returns at once and delivers its result through the callback; the implementation
 * turns int ids into strings before sending.
 */
public interface VerifyFacade {
    void channelList(hundredthirtysixrcluprusf.hundredthirtysixqveafzck_2<VerifyBean> callback);

    /**
     * The implementation sends serviceId as unifiedProductId and ignores businessChannelList and
     * price.
     */
    void channelList(String appSource, String token, int serviceId, boolean businessChannelList, int price, hundredthirtysixrcluprusf.hundredthirtysixqveafzck_2<VerifyBean> callback);

    void bindChannel(int mChannelId,String token,hundredthirtysixrcluprusf.hundredthirtysixqveafzck_2<BindUrlBean> callback);

    /**
     * openChannel picks which key carries openId: 1 open_id, 2 auth_code, 3 open_key; other values
     * drop it.
     */
    void verifyIdentity (int channelType,String token,int channelId,int openChannel,String openId,hundredthirtysixrcluprusf.hundredthirtysixqveafzck_2<IdentityBean> callback);

    void verifyIdentityV2(int channelId,int unifiedProductId,hundredthirtysixrcluprusf.hundredthirtysixqveafzck_2<IdentityBean> callback);

    void code2UnionId(String appId, String code, hundredthirtysixrcluprusf.hundredthirtysixqveafzck_2<UnionIdBean> callback);
}
