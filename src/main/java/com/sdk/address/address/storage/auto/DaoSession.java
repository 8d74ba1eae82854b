package com.sdk.address.address.storage.auto;

import com.sdk.address.address.storage.PoiDataBaseEntity;
import com.sdk.address.address.storage.SingleCityData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/** A session on the local POI store, with the DAO of each table. */
public class DaoSession extends AbstractDaoSession {
    private final PoiDataBaseEntityDao poiDataBaseEntityDao;
    private final SingleCityDataEntityDao singleCityDataEntityDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        DaoConfig poiConfig = daoConfigMap.get(PoiDataBaseEntityDao.class).clone();
        poiConfig.initIdentityScope(type);
        DaoConfig cityConfig = daoConfigMap.get(SingleCityDataEntityDao.class).clone();
        cityConfig.initIdentityScope(type);
        poiDataBaseEntityDao = new PoiDataBaseEntityDao(poiConfig, this);
        singleCityDataEntityDao = new SingleCityDataEntityDao(cityConfig, this);
        registerDao(PoiDataBaseEntity.class, poiDataBaseEntityDao);
        registerDao(SingleCityData.class, singleCityDataEntityDao);
    }

    public PoiDataBaseEntityDao getPoiDataBaseEntityDao() {
        return poiDataBaseEntityDao;
    }

    public SingleCityDataEntityDao getSingleCityDataEntityDao() {
        return singleCityDataEntityDao;
    }
}
