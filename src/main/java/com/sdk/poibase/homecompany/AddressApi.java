package com.sdk.poibase.homecompany;

import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;

/**
 * 业务提供方法
 */
public interface AddressApi {

    /**
     * 获取分发器
     *
     * @return 分发器
     */
    PoiDispatcher getDispatcher();

    /**
     * 获取业务首页地址
     *
     * @return 首页地址
     */
    AddressModel getHomeAndCompany(String userId);

    /**
     * 更新业务首页地址中的家信息
     *
     * @param param
     * @param home
     */
    boolean updateHome(PoiSelectParam param, RpcPoi home);

    /**
     * 更新业务首页地址中的公司信息
     *
     * @param param
     * @param company
     */
    boolean updateCompany(PoiSelectParam param, RpcPoi company);

    /**
     * 更新业务首页地址中的home和公司信息
     *
     * @param param
     * @param home
     * @param company
     */
    boolean updateHomeAndCompany(PoiSelectParam param, RpcPoi home, RpcPoi company);

    /**
     * 删除业务首页地址中的家信息
     *
     * @param param
     */
    boolean deleteHome(PoiSelectParam param);

    /**
     * 删除业务首页地址中的公司信息
     *
     * @param param
     */
    boolean deleteCompany(PoiSelectParam param);

    /**
     * 删除业务首页地址中的家和公司信息
     *
     * @param param
     */
    boolean deleteHomeAndCompany(PoiSelectParam param);

    /**
     * 更新首页地址开关
     *
     * @param param
     * @param switchOn
     * @param callback
     */
    void batchUpdateHcInfoSync(PoiSelectParam param, boolean switchOn, BatchUpdateCallback callback);
}
