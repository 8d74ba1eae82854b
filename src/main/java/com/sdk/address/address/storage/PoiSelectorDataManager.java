/*
 * Keeps one process-wide instance that opens an encrypted SQLite database through greenDAO and
 * serves two tables: per-city settings rows (SingleCityData) keyed by city id, and POI rows
 * (PoiDataBaseEntity) tagged with the city they were requested for. init must run first; it builds
 * both DAOs from one session, and until it succeeds every other method finds a null DAO and either
 * returns null or does nothing. Every database call is wrapped so that failures are logged through
 * PoiLogger and swallowed, which means callers see null or a silently skipped write rather than an
 * exception.
 */
package com.sdk.address.address.storage;

import android.content.Context;

import com.didi.security.wireless.adapter.SecurityWrapper;
import com.sdk.address.address.storage.auto.DaoMaster;
import com.sdk.address.address.storage.auto.DaoSession;
import com.sdk.address.address.storage.auto.PoiDataBaseEntityDao;
import com.sdk.address.address.storage.auto.SingleCityDataEntityDao;
import com.didi.sdk.fastframe.util.CollectionUtil;
import com.sdk.poibase.PoiLogger;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class PoiSelectorDataManager {

    private static final String TAG = "PoiSelectorDataManger";
    private static final String ENCRYPTED_DB_NAME = "poi_selector_task_data_encrypt.db";
    private static final String UNENCRYPTED_DB_NAME = "poi_selector_task_data.db";

    /**
     * Both DAOs stay null if init never ran or failed, and each method checks its DAO before
     * touching it.
     */
    private PoiDataBaseEntityDao poiDataDao;
    private SingleCityDataEntityDao singleCityDataDao;

    private PoiSelectorDataManager() {
    }

    /**
     * The holder class is loaded, and the instance built, only on the first call; JVM class
     * initialization makes that creation happen once even under concurrent first calls.
     */
    public static PoiSelectorDataManager getInstance() {
        return PoiSelectorDataManager.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        static PoiSelectorDataManager instance = new PoiSelectorDataManager();
    }

    /**
     * 初始化
     *
     * @param context 上下文参数
     */
    public void init(Context context) {

        // Any exception from the helper, the database open or the session lands in the outer
        // catch, leaving the DAOs as they were, which is null on a first call.
        try {
            DaoMaster.DbOpenHelper helper = new DaoMaster.DbOpenHelper(context, ENCRYPTED_DB_NAME, null);

            // 打开加密的 SQLite 数据库
            String dbKey = "map_rec_sug_db";
            // If SecurityWrapper.getSecretKey throws, dbKey keeps the literal default and the
            // database is opened with that string as its key instead of aborting init.
            try {
                dbKey = SecurityWrapper.getSecretKey(dbKey);
            } catch (Exception e) {
                PoiLogger.debug(TAG, "SecurityWrapper.secKey3-e.getMessage()" + (e == null ? "" : e.getMessage()));
            }
            // An existing encrypted file needs the same key it was created with, so changing the
            // default string or the wrapper's result affects access to earlier data.
            Database encryptedDb = helper.getEncryptedReadableDb(dbKey);

            DaoSession daoSession = new DaoMaster(encryptedDb).newSession();
            poiDataDao = daoSession.getPoiDataBaseEntityDao();
            singleCityDataDao = daoSession.getSingleCityDataEntityDao();
            PoiLogger.debug(TAG, "PoiSelectorDataManger--initSuccess");
        } catch (Exception e) {
            PoiLogger.debug(TAG, "PoiSelectorDataManger-init()-e.getMessage()" + (e == null ? "" : e.getMessage()));
        }

    }


    /**
     * 将目标城市参数插入数据库,已经存在则覆盖
     *
     * @param singleCityData 需要插入的数据
     */
    public void insertSingleCityData(SingleCityData singleCityData) {
        // A null DAO means init has not succeeded; the call is then dropped without any log line.
        if (singleCityDataDao != null) {
            try {
                singleCityDataDao.insertOrReplace(singleCityData);
                PoiLogger.debug(TAG, "insertSingCityDatai--Success");
            } catch (Exception e) {
                PoiLogger.debug(TAG, "insertSingCityData--fail--e.getMessage()" + (e == null ? "" : e.getMessage()));
            }
        }
    }

    /**
     * 查询指定城市的参配信息
     *
     * @param cityId 城市id
     * @return 目标城市参配信息
     */
    public SingleCityData getSingleCityData(int cityId) {
        PoiLogger.debug(TAG, "getSingleCityData");
        if (singleCityDataDao != null) {
            try {
                QueryBuilder<SingleCityData> qb = singleCityDataDao.queryBuilder();
                // The city id is the table's key column, the same value deleteSingleCityData
                // removes by, so at most one row matches.
                qb.where(SingleCityDataEntityDao.Properties.Id.eq(cityId));
                // The query runs once for the emptiness check and again to read the first row;
                // null stands for no match, a missing DAO and a failed query alike.
                if (CollectionUtil.isEmpty(qb.list())) {
                    return null;
                } else {
                    return qb.list().get(0);
                }
            } catch (Exception e) {
                PoiLogger.debug(TAG, " getSingleCityData--e.getMessage()" + (e == null ? "" : e.getMessage()));
                return null;
            }
        }
        return null;
    }

    /**
     * 查询所有参配信息,按照保存时间
     *
     * @return 参配信息列表
     */
    public List<SingleCityData> getAllSingleCityData() {
        PoiLogger.debug(TAG, "getSingleCityDataList()");
        if (singleCityDataDao != null) {
            try {
                QueryBuilder<SingleCityData> queryBuilder = singleCityDataDao.queryBuilder();
                // Ascending order puts the smallest save end time first; with no rows the result
                // is an empty list, unlike the null returned on failure.
                queryBuilder.orderAsc(SingleCityDataEntityDao.Properties.Save_end_time);
                return queryBuilder.list();
            } catch (Exception e) {
                PoiLogger.debug(TAG, " getAllSingleCityData--e.getMessage()" + (e == null ? "" : e.getMessage()));
                return null;
            }
        }
        return null;
    }

    /**
     * 查询某城市的POI列表
     *
     * @param cityId 城市id
     * @return POI列表
     */
    public List<PoiDataBaseEntity> getPoiList(int cityId) {
        PoiLogger.debug(TAG, "getPoiList");
        if (poiDataDao != null) {
            try {
                QueryBuilder<PoiDataBaseEntity> queryBuilder = poiDataDao.queryBuilder();
                // Only requestCityId is compared, so every address type and phone number stored
                // for that city comes back.
                queryBuilder.where(PoiDataBaseEntityDao.Properties.Request_city_id.eq(cityId));
                return queryBuilder.list();
            } catch (Exception e) {
                PoiLogger.debug(TAG, " getPoiList--fail--e.getMessage()" + (e == null ? "" : e.getMessage()));
                return null;
            }
        }
        return null;
    }

    /**
     * 查询出指定城市指定poi数据
     *
     * @param cityId      城市id
     * @param addressType 地址类型
     * @param phoneNum    手机号码
     * @return 目标数据列表
     */
    public List<PoiDataBaseEntity> getPoiListByType(int cityId, int addressType, String phoneNum) {
        PoiLogger.debug(TAG, "getPoiList--cityId=" + cityId + "--addressType=" + addressType + "--phone=" + phoneNum);
        if (poiDataDao != null) {
            try {
                QueryBuilder<PoiDataBaseEntity> queryBuilder = poiDataDao.queryBuilder();
                // greenDAO joins these conditions with AND, so a row must match city, type and
                // phone exactly.
                queryBuilder.where(PoiDataBaseEntityDao.Properties.Request_city_id.eq(cityId),
                        PoiDataBaseEntityDao.Properties.AddressType.eq(addressType),
                        PoiDataBaseEntityDao.Properties.Phone_num.eq(phoneNum));
                return queryBuilder.list();
            } catch (Exception e) {
                PoiLogger.debug(TAG, " getPoiList--e.getMessage()" + (e == null ? "" : e.getMessage()));
                return null;
            }
        }
        return null;
    }

    /**
     * 查询出指定城市指定poi数据
     *
     * @param cityId      城市id
     * @param addressType 地址类型
     * @param query       查询关键字
     * @param phoneNum    手机号码
     * @return 目标数据列表
     */
    public List<PoiDataBaseEntity> getPoiListByTypeAndQuery(int cityId, int addressType, String query, String phoneNum) {
        PoiLogger.debug(TAG, "getPoiList--cityId=" + cityId + "--addressType=" + addressType + "--phone=" + phoneNum + "--query=" + query);
        if (poiDataDao != null) {
            try {
                QueryBuilder<PoiDataBaseEntity> queryBuilder = poiDataDao.queryBuilder();
                queryBuilder.where(PoiDataBaseEntityDao.Properties.Request_city_id.eq(cityId),
                        PoiDataBaseEntityDao.Properties.AddressType.eq(addressType),
                        PoiDataBaseEntityDao.Properties.Displayname.like("%" + query + "%"),
                        PoiDataBaseEntityDao.Properties.Phone_num.eq(phoneNum));
                return queryBuilder.list();
            } catch (Exception e) {
                PoiLogger.debug(TAG, " getPoiList--e.getMessage()" + (e == null ? "" : e.getMessage()));
                return null;
            }
        }
        return null;
    }

    /**
     * 查询所有POI数据
     *
     * @return POI数据列表
     */
    public List<PoiDataBaseEntity> getAllPoiList() {
        if (poiDataDao != null) {
            try {
                // No filter or order, so the result holds every POI row of every city.
                return poiDataDao.queryBuilder().list();
            } catch (Exception e) {
                PoiLogger.debug(TAG, " getAllPoiDataBaseEntityList()--fail--e.getMessage()" + (e == null ? "" : e.getMessage()));
                return null;
            }
        }
        return null;
    }


    /**
     * 将POI数据插入对应表
     *
     * @param poiDataBaseEntity POI数据
     */
    public void insertPoi(PoiDataBaseEntity poiDataBaseEntity) {
        if (poiDataDao != null) {
            try {
                // Plain insert rather than insertOrReplace, so an entity whose key already exists
                // makes the insert fail, and the error is only logged.
                poiDataDao.insert(poiDataBaseEntity);
            } catch (Exception e) {
                PoiLogger.debug(TAG, "insertSingBasePoi-fail-e.getMessage()" + (e == null ? "" : e.getMessage()));
            }
        }
    }

    /**
     * 将POI数据列表插入对应表
     *
     * @param poiDataBaseEntityList POI列表
     */
    public void insertPoiList(List<PoiDataBaseEntity> poiDataBaseEntityList) {
        try {
            if (poiDataDao != null) {
                // insertInTx writes the whole list in one transaction, so an exception partway
                // through rolls back the rows already written in this call.
                poiDataDao.insertInTx(poiDataBaseEntityList);
            }
        } catch (Exception e) {
            PoiLogger.debug(TAG, "insertSingBasePoi--fail-e.getMessage()" + (e == null ? "" : e.getMessage()));
        }
    }


    /**
     * 删除目标城市指定的poi数据
     *
     * @param cityId      城市id
     * @param addressType 地址类型
     */
    public void deletePoiListByCityAndType(int cityId, int addressType) {
        PoiLogger.debug(TAG, "deletePoiList--cityid--" + cityId + "--addressType=" + addressType);
        try {
            if (poiDataDao != null) {
                QueryBuilder<PoiDataBaseEntity> queryBuilder = poiDataDao.queryBuilder();
                // The delete runs as one SQL statement without loading rows; because entities are
                // not detached, objects for deleted rows may stay in the session's identity scope.
                queryBuilder.where(PoiDataBaseEntityDao.Properties.Request_city_id.eq(cityId),
                        PoiDataBaseEntityDao.Properties.AddressType.eq(addressType))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
            }
        } catch (Exception e) {
            PoiLogger.debug(TAG, "deletePoiList-fail--e.getMessage()" + (e == null ? "" : e.getMessage()));

        }
    }

    /**
     * 删除目标城市的所有数据
     *
     * @param cityId 城市id
     */
    public void deletePoiListByCity(int cityId) {
        PoiLogger.debug(TAG, "deletePoiList--" + cityId);
        try {
            if (poiDataDao != null) {
                QueryBuilder<PoiDataBaseEntity> queryBuilder = poiDataDao.queryBuilder();
                // Same direct delete as above, filtered by city only, so rows of every address
                // type for that city are removed.
                queryBuilder.where(PoiDataBaseEntityDao.Properties.Request_city_id.eq(cityId))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
            }
        } catch (Exception e) {
            PoiLogger.debug(TAG, "deletePoiList-fail -e.getMessage()" + (e == null ? "" : e.getMessage()));
        }
    }


    /**
     * 根据poiId,删除某一条poi数据
     *
     * @param poiId poi_id
     */
    /** Removes a city's row (its POIs go through deletePoiListByCity). */
    public void deleteSingleCityData(Long cityId) {
        try {
            // A null id is skipped rather than passed to deleteByKey, and a key with no row
            // deletes nothing.
            if (singleCityDataDao != null && cityId != null) {
                singleCityDataDao.deleteByKey(cityId);
            }
        } catch (Exception e) {
            PoiLogger.debug(TAG, "deleteSingleCityData-fail -e.getMessage()" + (e == null ? "" : e.getMessage()));
        }
    }

    public void deletePoiItem(String poiId) {
        PoiLogger.debug(TAG, "deletePoiItem--" + poiId);
        try {
            if (poiDataDao != null) {
                QueryBuilder<PoiDataBaseEntity> queryBuilder = poiDataDao.queryBuilder();
                // Removes every row with this poiId, whatever its city or address type.
                queryBuilder.where(PoiDataBaseEntityDao.Properties.Poi_id.eq(poiId))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
            }
        } catch (Exception e) {
            PoiLogger.debug(TAG, "deletePoiItem-fail -e.getMessage()" + (e == null ? "" : e.getMessage()));
        }
    }


    @Override
    protected void finalize() throws Throwable {
        // Adds nothing beyond the superclass finalizer.
        super.finalize();

    }
}
