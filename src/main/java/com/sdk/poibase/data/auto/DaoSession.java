package com.sdk.poibase.data.auto;

import com.sdk.poibase.data.PoiFootprint;
import com.sdk.poibase.data.PoiRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/** A session on the local POI database, with the DAO of each table. */
public class DaoSession extends AbstractDaoSession {
    private final DaoConfig recDaoConfig;
    private final DaoConfig recNewDaoConfig;
    private final PoiBaseLibDataBaseEntityForRecDao recDao;
    private final PoiBaseLibDataBaseEntityForRecNewDao recNewDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        recDaoConfig = daoConfigMap.get(PoiBaseLibDataBaseEntityForRecDao.class).clone();
        recDaoConfig.initIdentityScope(type);
        recNewDaoConfig = daoConfigMap.get(PoiBaseLibDataBaseEntityForRecNewDao.class).clone();
        recNewDaoConfig.initIdentityScope(type);
        recDao = new PoiBaseLibDataBaseEntityForRecDao(recDaoConfig, this);
        recNewDao = new PoiBaseLibDataBaseEntityForRecNewDao(recNewDaoConfig, this);
        registerDao(PoiFootprint.class, recDao);
        registerDao(PoiRecord.class, recNewDao);
    }

    public PoiBaseLibDataBaseEntityForRecDao getRecDao() {
        return recDao;
    }

    public PoiBaseLibDataBaseEntityForRecNewDao getRecNewDao() {
        return recNewDao;
    }
}
