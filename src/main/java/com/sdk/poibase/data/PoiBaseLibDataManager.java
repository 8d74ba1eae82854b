/*
 * Keeps a per-user cache of recommended POIs in a greenDAO database and syncs pending changes with
 * a server. init opens the database (plain, encrypted, or a fallback encrypted file after a failed
 * open), moves rows from the old table into the new one, and then the public methods read, insert,
 * delete and merge records through short async transactions on the shared DaoSession. Each
 * new-table row carries a status: reads show 0 and 1, while 2 marks a deletion kept until a sync
 * reports it. doSyncPoiListForRec sends rows with status 0 or 2 and, on a zero errno, promotes or
 * removes only the rows it sent, while the stored sync switch is set from the outcome. Callers
 * must run init first; until it builds a DaoSession the read, insert, delete and merge methods
 * return early or fall back.
 */
package com.sdk.poibase.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.didi.sdk.util.collection.CollectionUtil;
import com.didi.security.wireless.adapter.SecurityWrapper;
import com.google.gson.Gson;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.FeatureSwitches;
import com.sdk.poibase.PoiBaseFactory;
import com.sdk.poibase.PoiLogger;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.data.auto.DaoMaster;
import com.sdk.poibase.data.auto.DaoSession;
import com.sdk.poibase.data.auto.PoiBaseLibDataBaseEntityForRecDao;
import com.sdk.poibase.data.auto.PoiBaseLibDataBaseEntityForRecNewDao;
import com.sdk.poibase.homecompany.HomeCompanyStorage;
import com.sdk.poibase.homecompany.param.BatchUpdateParam;
import com.sdk.poibase.model.HttpCallback;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.hundredthirtysixfpxze.OmegaTracker;
import com.sdk.poibase.util.ParamConverter;
import com.sdk.poibase.hundredthirtysixfpxze.PoiCommonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class PoiBaseLibDataManager {
  // 不加密数据库
  private static final String defaultDbName = "poi_base_lib_task_data_default.db";

  // 解密失败后使用的加密数据库
  private static final String defaultEncryptedDbName = "poi_base_lib_task_data_encrypt_default.db";
  /**
   * Business id stamped on migrated rows and the only business the merge in composeRecPoiList
   * reads; combined with addressType 1 it makes getLocalRecPois and insertSingleBasePoiForRec
   * return early.
   */
  public static final String CAR_HAILING_BUSINESS_ID = "car_hailing";

  /**
   * Preference flag set once the plain database has been opened; createDataBase checks it first,
   * so after one plain open later launches keep using the plain file even if FeatureSwitches stops
   * allowing it.
   */
  public static final String KEY_USED_NO_ENCRYPT_DATABASE = "KEY_USED_NO_ENCRYPT_DATABASE";

  /**
   * Preference flag set after the first failed encrypted open; once true, createDataBase goes
   * straight to the fallback encrypted file with the fixed key and never tries the primary file
   * again.
   */
  public static final String KEY_DATABASE_ENCRYPT_ERROR = "KEY_DATABASE_ENCRYPT_ERROR";

  // 默认的加密数据库
  private static final String encryptedDbName = "poi_base_lib_task_data_encrypt.db";
  private static final String logTag = "PoiBaseLibDataManger";
  /**
   * Passed to SecurityWrapper.getSecretKey to derive the key for the primary encrypted file, and
   * used as the key itself when that lookup fails or when the fallback file is opened.
   */
  private static final String recDbKey = "REC_DB_KEY_VALUE";
  /**
   * Written as the region of every row migrated by convertToNewEntities.
   */
  private static final String DEFAULT_LANG = "zh-CN";
  /**
   * DAO for the old table, read only by backupRecords to migrate its rows and then empty it.
   */
  private PoiBaseLibDataBaseEntityForRecDao recDao;
  /**
   * DAO for the current table that every read, write and sync step goes through; null until
   * initDaos succeeds.
   */
  private PoiBaseLibDataBaseEntityForRecNewDao recNewDao;
  private DaoSession daoSession;
  private DaoMaster.DevOpenHelper dbHelper;
  private Context context;
  /**
   * Set only at the end of initDaos, so a failed open leaves it false and a later init call can
   * try again.
   */
  private boolean dbInitialized;
  /**
   * Bound to the main looper so dispatchResult can deliver merge results on the main thread.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  private PoiBaseLibDataManager() {
  }

  public static PoiBaseLibDataManager getInstance() {

    return Holder.INSTANCE;
  }


  /**
   * Holder idiom: the instance is created when Holder is first loaded, which the JVM does once
   * under its class-initialization lock.
   */
  private static class Holder {
    static PoiBaseLibDataManager INSTANCE = new PoiBaseLibDataManager();
  }

  /**
   * Delegates with an empty user id, which only affects the FeatureSwitches check in
   * createDataBase.
   */
  public void init(Context context) {
    this.init(context, "");
  }

  /**
   * 初始化数据支持表
   */
  public void init(Context context, String userId) {
    // Returns early once a context and the old-table DAO are both set, which holds after any
    // successful initDaos.
    if (this.context != null && recDao != null) {
      PoiLogger.info(logTag, "PoiBaseLibDataManger init repeat return");
      return;
    }

    try {
      // context 可能为空，为空时不覆盖已有的 context
      if (context != null) {
        this.context = context;
      }
      if (dbInitialized) {
        return;
      }
      // Both flags come from a private preferences file named after this class, the same file
      // createDataBase writes to.
      SharedPreferences sharedPreferences = context.getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE);
      boolean isNoEncryptUsed = sharedPreferences.getBoolean(KEY_USED_NO_ENCRYPT_DATABASE, false);
      boolean isEncryptError = sharedPreferences.getBoolean(KEY_DATABASE_ENCRYPT_ERROR, false);
      createDataBase(userId, isNoEncryptUsed, isEncryptError);
    } catch (Exception e) {
      OmegaTracker.trackDataInitError(e.getMessage());
      e.printStackTrace();
      PoiLogger.info(logTag, "PoiBaseLibDataManger init exception1: " + e.getMessage());
    }
  }

  /**
   * 创建数据库
   * 1.已使用过不加密数据库或该用户配置为不加密时，使用不加密数据库并记录下来
   * 2.否则使用加密数据库；之前解密失败过则使用另一个加密库和固定密钥
   * 3.首次解密失败时记录状态，并以解密失败的方式重新创建
   */
  private void createDataBase(String userId, boolean isNoEncryptUsed, boolean isEncryptError) {
    PoiLogger.info(logTag, "createDataBase isEncryptError：" + isEncryptError);
    try {
      // Plain storage wins if it was used before or the feature switch allows it for this user;
      // the stored flag makes the choice stick across launches.
      if (isNoEncryptUsed || FeatureSwitches.isNoEncryptAllowed(userId)) {
        // 使用不加密数据库
        PoiLogger.info(logTag, "PoiBaseLibDataManger use no encrypt database");
        dbHelper = new DaoMaster.DevOpenHelper(context, defaultDbName, null);
        initDaos(dbHelper.getReadableDb());
        // Recorded only after initDaos returns, so a plain open that throws does not set the
        // sticky flag.
        context.getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE).edit().putBoolean(KEY_USED_NO_ENCRYPT_DATABASE, true).apply();
      } else {
        // 使用加密数据库
        dbHelper = new DaoMaster.DevOpenHelper(context, isEncryptError ? defaultEncryptedDbName : encryptedDbName, null);
        // Starts as the alias itself; on the fallback file it stays that way, so the fallback key
        // does not depend on SecurityWrapper.
        String encrypt = recDbKey;
        if (!isEncryptError) {
          try {
            // A failing key lookup is logged and swallowed, leaving the alias as the key for the
            // primary file; if that key does not open it, the outer catch starts the fallback.
            encrypt = SecurityWrapper.getSecretKey(recDbKey);
          } catch (Exception e) {
            OmegaTracker.trackDataInitError(e.getMessage());
            PoiLogger.info(logTag, "PoiBaseLibDataManger init getSecretKey exception: " + e.getMessage());
          }
        }
        // Opening with the wrong key, or any error inside initDaos, throws into the catch below.
        initDaos(dbHelper.getEncryptedReadableDb(encrypt));
      }
    } catch (Exception e) {
      OmegaTracker.trackDataInitError("isEncryptError：" + isEncryptError + "_" + e.getMessage());
      e.printStackTrace();
      PoiLogger.info(logTag, "PoiBaseLibDataManger init createDataBase exception: " + e.getMessage());
      // Retries at most once: the recursive call passes true, and with true this catch does
      // nothing more. Example: the primary open throws, the flag is saved and the fallback file is
      // opened with the fixed key; if that also throws, init ends with no DAOs.
      if (!isEncryptError) {
        // 首次解密失败：记录状态，改用解密失败时的加密库重建
        // 只重试一次，避免反复重建
        PoiLogger.info(logTag, "解密失败，重建数据库");
        context.getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE).edit().putBoolean(KEY_DATABASE_ENCRYPT_ERROR, true).apply();
        createDataBase(userId, isNoEncryptUsed, true);
      }
    }
  }

  private void initDaos(Database db) {
    // Creates the new table if it is absent before the session is built, so a database that only
    // held the old table gains it.
    PoiBaseLibDataBaseEntityForRecNewDao.createTable(db, true);
    daoSession = new DaoMaster(db).newSession();
    recDao = daoSession.getRecDao();
    recNewDao = daoSession.getRecNewDao();
    // Migration runs on every successful open; after the first run the old table is empty and
    // backupRecords stops at its empty check.
    backupRecords();
    PoiLogger.info(logTag, "PoiBaseLibDataManger init Success");
    dbInitialized = true;
  }

  private void backupRecords() {
    if (daoSession == null || recDao == null) {
      return;
    }
    try {
      // Loads the whole old table only to decide whether migration is needed and which keys to
      // group by.
      List<PoiFootprint> recList = recDao.queryBuilder().list();
      if (CollectionUtil.isEmpty(recList)) {
        PoiLogger.info(logTag, "PoiBaseLibDataManger backupPoiBaseLibDataBaseEntityForRec recList is empty return");
        return;
      }
      // Distinct getLang values become the groups that the transaction below matches against
      // User_id.
      Set<String> userIds = new HashSet<>();
      for (PoiFootprint recEntity : recList) {
        userIds.add(recEntity.getLang());
      }

      // Inserting and then clearing the old table happen in one async transaction, so a failure
      // part way leaves the old rows for the next open instead of losing them.
      daoSession.startAsyncSession().runInTx(new Runnable() {
        @Override
        public void run() {
          for (String userId : userIds) {
            // For each group, only the 100 newest rows with address type 2 are carried over; all
            // other old rows are dropped by the delete at the end.
            List<PoiFootprint> list = recDao.queryBuilder()
                    .where(
                            PoiBaseLibDataBaseEntityForRecDao.Properties.User_id.eq(userId),
                            PoiBaseLibDataBaseEntityForRecDao.Properties.AddressType.eq(2))
                    .orderDesc(PoiBaseLibDataBaseEntityForRecDao.Properties.SaveTime)
                    .limit(100)
                    .list();
            List<PoiRecord> endCarList = convertToNewEntities(list);
            PoiLogger.info(logTag, "PoiBaseLibDataManger backupPoiBaseLibDataBaseEntityForRec endCarList: " + endCarList.size());
            recNewDao.insertInTx(endCarList);
          }
          // Deletes every old row, migrated or not, after all groups are inserted.
          recDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /*
    将旧表记录转换为新表实体，用于迁移到新数据表
     */
  private List<PoiRecord> convertToNewEntities(List<PoiFootprint> list) {
    // Always returns a list, empty for null or empty input.
    List<PoiRecord> recNewEntityList = new ArrayList<>();
    if (CollectionUtil.isEmpty(list)) {
      return recNewEntityList;
    }
    if (!CollectionUtil.isEmpty(list)) {
      for (PoiFootprint recEntity : list) {
        PoiRecord recNewEntity = new PoiRecord();
        recNewEntity.setSource(recEntity.getLang());
        recNewEntity.setAddress(recEntity.getSource());
        recNewEntity.setName(recEntity.getAddress());
        recNewEntity.setScene(CAR_HAILING_BUSINESS_ID);
        recNewEntity.setCityId(recEntity.getCityId());
        recNewEntity.setTag(recEntity.getPoiJson());
        recNewEntity.setCategory(recEntity.getState());
        recNewEntity.setTime(recEntity.getTime());
        recNewEntity.setSource(recEntity.getLang());
        recNewEntity.setPoiId(recEntity.getName());
        recNewEntity.setRegion(DEFAULT_LANG);
        // Migrated rows start at status 1 when sync is on and 0 when it is off, so with sync off
        // they stay in the pending set that a sync sends.
        if (PoiCommonUtil.isSyncEnabled(context)) {
          recNewEntity.setState(1);
        } else {
          recNewEntity.setState(0);
        }
        // The stored POI JSON comes from HomeCompanyStorage, keyed by the old row's rec id; when
        // nothing is stored or it lacks base_info, the new row gets no JSON.
        RpcPoi rpcPoi = HomeCompanyStorage.getPoiByKey(context, recEntity.getRecId());
        if (rpcPoi != null && rpcPoi.base_info != null) {
          if (rpcPoi.extend_info != null) {
            // The icon is replaced and poi_tag emptied before serialising, so the copied JSON
            // carries no tags.
            rpcPoi.extend_info.poi_left_icon = "https://static.example/img/poi_left_icon.png";
          }
          if (rpcPoi.base_info != null && rpcPoi.base_info.poi_tag != null) {
            rpcPoi.base_info.poi_tag.clear();
          }
          recNewEntity.setPoiJson(new Gson().toJson(rpcPoi));
        }
        recNewEntityList.add(recNewEntity);
      }
    }
    return recNewEntityList;
  }


  /**
   * 获取数据库中rec的缓存数据,单次返回
   */
  public ArrayList<RpcPoi> getLocalRecPois(int cityId, int addressType, String userId, String businessId) {
    // Returns null rather than an empty list in every rejected or empty case, so callers must
    // check for null.
    if (TextUtils.isEmpty(businessId)) {
      PoiLogger.info(logTag, "PoiBaseLibDataManger insertSingBasePoiForRec businessId isEmpty return");
      return null;
    }

    if (CAR_HAILING_BUSINESS_ID.equals(businessId)
            && addressType == 1) {
      PoiLogger.info(logTag, "PoiBaseLibDataManger insertSingBasePoiForRec carHailing address start return");
      return null;
    }

    // Type 5 is stored and read as type 2; after folding only 1 and 2 are accepted. Example:
    // (car_hailing, 5) queries type 2, while (car_hailing, 1) already returned null above.
    if (addressType == 5) {
      addressType = 2;
    }

    if (addressType != 1 && addressType != 2) {
      PoiLogger.info(logTag, "PoiBaseLibDataManger insertSingBasePoiForRec addressType not valid addressType: " + addressType);
      return null;
    }

    if (daoSession == null || recNewDao == null) {
      return null;
    }
    try {
      QueryBuilder<PoiRecord> queryBuilder = recNewDao.queryBuilder();
      WhereCondition businessIdWhere = PoiBaseLibDataBaseEntityForRecNewDao.Properties.Business_id.eq(businessId);
      WhereCondition addressTypeWhere = PoiBaseLibDataBaseEntityForRecNewDao.Properties.AddressType.eq(addressType);
      WhereCondition userIdWhere = PoiBaseLibDataBaseEntityForRecNewDao.Properties.User_id.eq(userId);
      WhereCondition cityIdWhere = PoiBaseLibDataBaseEntityForRecNewDao.Properties.City_id.eq(cityId);
      // Status 2 rows are hidden because they are pending deletions.
      WhereCondition syncStatus = PoiBaseLibDataBaseEntityForRecNewDao.Properties.Status.in(
              1, 0);
      // Returns at most the 15 newest rows by save time.
      queryBuilder.where(businessIdWhere, addressTypeWhere, userIdWhere, cityIdWhere, syncStatus)
              .orderDesc(PoiBaseLibDataBaseEntityForRecNewDao.Properties.SaveTime).limit(15);

      List<PoiRecord> cacheList = queryBuilder.list();
      if (!CollectionUtil.isEmpty(cacheList)) {
        return PoiConverter.parsePois(cacheList);
      }
    } catch (Exception e) {
      PoiLogger.info(logTag, "PoiBaseLibDataManger insertSingBasePoiForRec exception e:" + e.getMessage());
    }
    return null;
  }

  public void queryLocalRecPois(int cityId, int addressType, String userId, String businessId, Function1<ArrayList<RpcPoi>, Void> resultBlock) {
    // Returns without ever invoking resultBlock when the database is not ready.
    if (daoSession == null) {
      return;
    }
    if (resultBlock == null) {
      return;
    }
    // The lookup runs on greenDAO's async session thread and resultBlock is invoked there, not
    // posted to the main thread; it receives null in every case getLocalRecPois rejects.
    daoSession.startAsyncSession().runInTx(() -> {
      notifyLocalRecPois(resultBlock, cityId, addressType, userId, businessId);
    });
  }

  /**
   * 从本地缓存获取 Poi 数据并回调
   */
  private void notifyLocalRecPois(Function1<ArrayList<RpcPoi>, Void> resultBlock, int cityId, int addressType, String userId, String businessId) {
    ArrayList<RpcPoi> localPois = getLocalRecPois(cityId, addressType, userId, businessId);
    resultBlock.invoke(localPois);
  }

  /**
   * 插入一条推荐 Poi 到本地缓存
   *
   * @param rpcPoi 只做数据库保存
   */
  public void insertSingleBasePoiForRec(RpcPoi rpcPoi, int cityId, int addressType, String userId, String businessId) {
    if (TextUtils.isEmpty(businessId)) {
      PoiLogger.info(logTag, "PoiBaseLibDataManger insertSingBasePoiForRec businessId isEmpty return");
      return;
    }

    if (rpcPoi == null || rpcPoi.base_info == null) {
      PoiLogger.info(logTag, "PoiBaseLibDataManger insertSingBasePoiForRec rpcPoi == null return");
      return;
    }

    if (CAR_HAILING_BUSINESS_ID.equals(businessId) && addressType == 1) {
      PoiLogger.info(logTag, "PoiBaseLibDataManger insertSingBasePoiForRec carHailing address start return");
      return;
    }

    if (addressType == 5) {
      addressType = 2;
    }

    if (addressType != 1 && addressType != 2) {
      PoiLogger.info(logTag, "PoiBaseLibDataManger insertSingBasePoiForRec addressType not valid addressType: " + addressType);
      return;
    }
    // Read once on the caller's thread, so the new row's status follows the switch at call time
    // even if it changes before the transaction runs.
    boolean isOpenSync = PoiCommonUtil.isSyncEnabled(context);
    PoiLogger.info(logTag, "PoiBaseLibDataManger insertSingBasePoiForRec cityId: " + cityId + " addressType: " + addressType + " userId: " + userId + " syncStatus: " + isOpenSync);
    final RpcPoi finalPoi = PoiConverter.copyPoi(rpcPoi, businessId);
    final int finalAddressType = addressType;

    // Validation and logging run even when the database is not ready; the insert is then silently
    // dropped.
    if (daoSession == null || recNewDao == null) {
      return;
    }
    // Delete, trim and insert share one transaction in this order: removing the same poi id first
    // keeps duplicates out, and trimming to 99 before inserting caps the group at 100. Example:
    // with 100 rows and a new id, the oldest row goes and the new one makes 100 again.
    daoSession.startAsyncSession().runInTx(new Runnable() {
      @Override
      public void run() {
        // 删除老数据通过poi_id和其他属性
        deleteRecPoi(businessId, finalAddressType, userId, finalPoi.base_info != null ? finalPoi.base_info.poi_id : "");
        // 按保存时间删除超出上限的老数据
        deleteOverflowRecords(businessId, finalAddressType, userId);

        // 插入最新数据
        PoiRecord recNewEntity = PoiConverter.toRecordResult(finalPoi, userId, finalAddressType, businessId, isOpenSync);
        if (recNewDao == null || recNewEntity == null) {
          return;
        }
        try {
          // Insert failures are only logged; the delete and trim above still commit.
          long result = recNewDao.insert(recNewEntity);
          PoiLogger.info(logTag, "PoiBaseLibDataManger insertSingBasePoiForRec result: " + result);
        } catch (Exception e) {
          PoiLogger.info(logTag, "PoiBaseLibDataManger insertSingBasePoiForRec exception: " + e.getMessage());
        }
      }
    });
  }


  /**
   * Receives the merged list from composeRecPoiList, always on the main thread through
   * dispatchResult.
   */
  public interface RecPoiListCallback {
    void onResult(ArrayList<RpcPoi> rankPois);
  }

  /**
   * 合并网络数据和本地缓存数据
   *
   * @param recPoiList   网络返回的推荐 Poi 列表
   * @param cityId       当前城市Id
   * @param addressType  当前地址类型，起点直接返回网络数据
   * @param userId       用户Id
   * @param callback     合并后在主线程回调
   */
  public void composeRecPoiList(ArrayList<RpcPoi> recPoiList,
                                int cityId, int addressType, String userId,
                                RecPoiListCallback callback) {
    if (callback == null) {
      // 没有回调直接返回
      return;
    }
    // Start-point lookups skip the database and return the network list as given, possibly null.
    if (addressType == 1) {
      // 起点不查本地缓存
      dispatchResult(callback, recPoiList);
      return;
    }
    if (addressType == 5) {
      addressType = 2;
    }
    PoiLogger.info(logTag, "PoiBaseLibDataManger composeForRecListWithLocal cityId: " + cityId
            + " addressType: " + addressType + " userId: " + userId);
    // Without a database the network list is returned unmerged.
    if (daoSession == null || recNewDao == null) {
      dispatchResult(callback, recPoiList);
      return;
    }
    int finalAddressType = addressType;
    daoSession.startAsyncSession().runInTx(new Runnable() {
      @Override
      public void run() {
        ArrayList<RpcPoi> localResultList = new ArrayList<>();
        try {
          QueryBuilder<PoiRecord> builder = recNewDao.queryBuilder();
          // The cache is read for car_hailing only, whatever business the caller serves.
          WhereCondition businessIdWhere = PoiBaseLibDataBaseEntityForRecNewDao.Properties.Business_id.eq(CAR_HAILING_BUSINESS_ID);
          WhereCondition cityIdWhere = PoiBaseLibDataBaseEntityForRecNewDao.Properties.City_id.eq(cityId);
          WhereCondition addressTypeWhere = PoiBaseLibDataBaseEntityForRecNewDao.Properties.AddressType.eq(finalAddressType);
          WhereCondition userIdWhere = PoiBaseLibDataBaseEntityForRecNewDao.Properties.User_id.eq(userId);
          WhereCondition syncStatus = PoiBaseLibDataBaseEntityForRecNewDao.Properties.Status.in(
                  1, 0);
          builder.where(businessIdWhere, cityIdWhere, addressTypeWhere, userIdWhere, syncStatus)
                  .orderDesc(PoiBaseLibDataBaseEntityForRecNewDao.Properties.SaveTime).limit(15);
          List<PoiRecord> cacheList = builder.list();
          localResultList.addAll(PoiConverter.parsePois(cacheList));
        } catch (Exception e) {
          // 捕获数据库查询异常
          PoiLogger.info(logTag, "PoiBaseLibDataManger composeWithGetRecPoiList exception: " + e.getMessage());
        }
        // With an empty network list the local rows are returned, which is an empty list if the
        // query failed or found nothing.
        if (CollectionUtil.isEmpty(recPoiList)) {
          PoiLogger.info(logTag, "PoiBaseLibDataManger composeWithGetRecPoiList recPoiList empty return local");
          dispatchResult(callback, localResultList);
          return;
        }
        if (CollectionUtil.isEmpty(localResultList)) {
          PoiLogger.info(logTag, "PoiBaseLibDataManger composeWithGetRecPoiList local empty return recPoi");
          dispatchResult(callback, recPoiList);
          return;
        }

        // 保存结果的list
        ArrayList<RpcPoi> resultPois = new ArrayList<>();

        // 先放本地结果，再追加本地没有的网络结果
        resultPois.addAll(localResultList);

        // Local rows come first in save-time order, then each network POI whose poi_id matches no
        // local one. Example: local [A, B] and network [B, C] give [A, B, C]. A network POI that
        // is invalid or has an empty poi_id never matches and is always appended.
        for (int i = 0; i < recPoiList.size(); i++) {
          boolean isContain = false;

          // 查询本地集合是否包含网络集合的元素值
          for (int j = 0; j < localResultList.size(); j++) {
            if (recPoiList.get(i).isValid() && localResultList.get(j).isValid()) {
              if (!TextUtils.isEmpty(recPoiList.get(i).base_info.poi_id) &&
                      recPoiList.get(i).base_info.poi_id.equals(localResultList.get(j).base_info.poi_id)) {
                // 本地已包含该点
                isContain = true;
                break;
              }
            }
          }

          if (!isContain) {
            resultPois.add(recPoiList.get(i));
          }
        }
        PoiLogger.info(logTag, "PoiBaseLibDataManger composeWithGetRecPoiList resultList: " + resultPois.size());
        dispatchResult(callback, resultPois);
      }
    });
  }

  /**
   * 删除指定业务线和用户的全部推荐缓存
   */
  public void deleteRecPoiByBusinessId(String userId, String businessId) {
    if (TextUtils.isEmpty(businessId)) {
      PoiLogger.info(logTag, "PoiBaseLibDataManger deletePoiListForRecByBusinessId businessId is empty");

      return;
    }
    PoiLogger.info(logTag, "PoiBaseLibDataManger deletePoiListForRecByBusinessId deletePoiList: " + businessId);
    try {
      if (daoSession == null || recNewDao == null) {
        return;
      }
      // Removes every row for the pair regardless of status, so no status 2 rows remain for a
      // later sync to send.
      daoSession.startAsyncSession().runInTx(new Runnable() {
        @Override
        public void run() {
          recNewDao.queryBuilder().where(PoiBaseLibDataBaseEntityForRecNewDao.Properties.Business_id.eq(businessId),
                  PoiBaseLibDataBaseEntityForRecNewDao.Properties.User_id.eq(userId))
                  .buildDelete().executeDeleteWithoutDetachingEntities();
        }
      });
    } catch (Exception e) {
      PoiLogger.info(logTag, "PoiBaseLibDataManger deletePoiListForRecByBusinessId exception: " + e.getMessage());
    }

  }

  /**
   * 删除一条 PoiRecord
   */
  public void deleteRecPoiByKey(RpcPoiBaseInfo poiBaseInfo, String userId, int addressType, String businessId) {
    if (TextUtils.isEmpty(businessId)) {
      PoiLogger.info(logTag, "PoiBaseLibDataManger deletePoiListForRecByKey businessId is empty return");
      return;
    }
    if (poiBaseInfo == null || TextUtils.isEmpty(poiBaseInfo.poi_id)) {
      return;
    }
    PoiLogger.info(logTag, "PoiBaseLibDataManger deletePoiListForRecByKey deletePoiList--" + poiBaseInfo.poi_id);
    // Type 5 folds to 2 as in the insert path; other types are passed through unchecked.
    final int finalAddressType = addressType == 5 ? 2 : addressType;
    try {
      if (daoSession == null || recNewDao == null) {
        return;
      }
      daoSession.startAsyncSession().runInTx(new Runnable() {
        @Override
        public void run() {
          // The switch is read inside the transaction, so it reflects the value when the delete
          // runs, not when it was requested.
          if (PoiCommonUtil.isSyncEnabled(context)) {
            // 本地开启同步直接删除
            recNewDao.queryBuilder().where(
                            PoiBaseLibDataBaseEntityForRecNewDao.Properties.Business_id.eq(businessId),
                            PoiBaseLibDataBaseEntityForRecNewDao.Properties.Poi_id.eq(poiBaseInfo.poi_id),
                            PoiBaseLibDataBaseEntityForRecNewDao.Properties.AddressType.eq(finalAddressType),
                            PoiBaseLibDataBaseEntityForRecNewDao.Properties.User_id.eq(userId)
                    )
                    .buildDelete().executeDeleteWithoutDetachingEntities();
          } else {
            // 未开启同步：count 为 1 的标记为删除状态，其余直接删除
            List<PoiRecord> recNewEntityList = recNewDao.queryBuilder().where(
                            PoiBaseLibDataBaseEntityForRecNewDao.Properties.Business_id.eq(businessId),
                            PoiBaseLibDataBaseEntityForRecNewDao.Properties.Poi_id.eq(poiBaseInfo.poi_id),
                            PoiBaseLibDataBaseEntityForRecNewDao.Properties.AddressType.eq(finalAddressType),
                            PoiBaseLibDataBaseEntityForRecNewDao.Properties.User_id.eq(userId)
                    ).list();
            for (PoiRecord recNewEntity : recNewEntityList) {
              // Only status 1 rows become status 2 pending deletions that a later sync reports;
              // status 0 rows are removed outright.
              if (recNewEntity.getState() == 1) {
                recNewEntity.setState(2);
                recNewDao.update(recNewEntity); // 更新数据库
              } else {
                recNewDao.delete(recNewEntity);
              }
            }
          }
        }
      });
    } catch (Exception e) {
      PoiLogger.info(logTag, "PoiBaseLibDataManger deletePoiListForRecByKey deletePoiList-fail -e.getMessage()" + e.getMessage());
    }
  }

  /**
   * 转换为 PoiSelectParam 后检查是否需要同步
   *
   * @param addressParam 同 PoiSelectParam
   * @param isOpenSync   是否开启同步
   */
  public void checkBatchUpdateRecInfoSync(AddressParam addressParam, boolean isOpenSync) {
    // ParamConverter builds the PoiSelectParam; a null result is ignored by the overload.
    checkBatchUpdateRecInfoSync(ParamConverter.toPoiSelectParam(addressParam), isOpenSync);
  }

  /**
   * 本地存在待同步（临时或已删除）的记录时发起一次同步
   *
   * @param poiSelectParam 查询时候的参数，可能为null，为null时不处理
   * @param isOpenSync     是否开启同步
   */
  public void checkBatchUpdateRecInfoSync(PoiSelectParam poiSelectParam, boolean isOpenSync) {
    if (!isOpenSync) {
      return;
    }
    if (poiSelectParam == null) {
      return;
    }
    if (daoSession == null || recNewDao == null) {
      return;
    }
    daoSession.startAsyncSession().runInTx(new Runnable() {
      @Override
      public void run() {
        String userId = poiSelectParam.getUserId();
        // 为空时使用 userId 字段
        String realUserId = TextUtils.isEmpty(userId) ? poiSelectParam.userId : userId;
        // Counts this user's pending rows, status 0 or 2, across all businesses and address types.
        long count = recNewDao.queryBuilder().where(
                PoiBaseLibDataBaseEntityForRecNewDao.Properties.Status.in(2, 0),
                PoiBaseLibDataBaseEntityForRecNewDao.Properties.User_id.eq(realUserId)
        ).buildCount().count();
        if (count > 0) {
          PoiLogger.info(logTag, "PoiBaseLibDataManger checkBatchUpdateRecInfoSync result: " + count);
          // Syncs with no callback and with isLastSwitch false, so this background sync never
          // changes the stored sync switch.
          doSyncPoiListForRec(poiSelectParam, true, null, false);
        }
      }
    });
  }

  /**
   * 将本地待同步的推荐记录批量上报到服务器
   *
   * @param poiSelectParam 查询时候的参数
   * @param isOpenSync     是否开启同步
   * @param callback       同步结果回调，可为空
   */
  public void syncPoiListForRec(PoiSelectParam poiSelectParam, boolean isOpenSync, HttpCallback<HttpResultBase> callback) {
    // User-started path: isLastSwitch is true, so the result of this request decides the stored
    // sync switch.
    doSyncPoiListForRec(poiSelectParam, isOpenSync, callback, true);
  }

  private void doSyncPoiListForRec(PoiSelectParam poiSelectParam, boolean isOpenSync,
                                   HttpCallback<HttpResultBase> callback, boolean isLastSwitch) {
    // Needs the context from init; without it, or without a user id below, no request is made and
    // the callback is never invoked.
    if (context == null) {
      return;
    }
    BatchUpdateParam syncParam = ParamConverter.toBatchUpdateParam(poiSelectParam);
    syncParam.requestScene = "search_history";
    if (TextUtils.isEmpty(syncParam.userId)) {
      // 没有用户 id 不上传
      return;
    }
    // Primary keys of the rows actually sent; the success handler uses them so rows that change
    // while the request is in flight are left for the next sync. Example: A (0) and B (2) are sent
    // and C (0) is inserted meanwhile; on success A becomes 1, B is deleted and C stays 0.
    final Set<Object> sentKeys = new HashSet<>();
    if (isOpenSync) {
      syncParam.searchSwitch = 1;
      if (recNewDao != null) {
        List<PoiRecord> sentRecords = recNewDao.queryBuilder()
                .where(PoiBaseLibDataBaseEntityForRecNewDao.Properties.User_id.eq(syncParam.userId),
                        PoiBaseLibDataBaseEntityForRecNewDao.Properties.Status.in(0, 2)).list();
        for (PoiRecord sentRecord : sentRecords) {
          sentKeys.add(recNewDao.getKey(sentRecord));
        }
        syncParam.poi_info = PoiConverter.toBatchParams(sentRecords);
      }
    } else {
      // With sync off only the switch value is reported, with no POI list.
      syncParam.searchSwitch = 0;
    }
    PoiLogger.info(logTag, "PoiBaseLibDataManger syncPoiListForRec batchUpdateParam: " + syncParam
            + " syncSwitch: " + isOpenSync);
    PoiBaseFactory.create(context).batchUpdate(syncParam, new HttpCallback<HttpResultBase>() {
      @Override
      public void onSuccess(HttpResultBase httpResultBase) {
        // When sync is on and errno is 0, sent status 0 rows become 1 and sent status 2 rows are deleted.
        // This finishes the pending local changes.
        if (httpResultBase.errno == 0) {
          if (isOpenSync) {
            if (recNewDao == null) {
              return;
            }
            // 同步成功,更新本地缓存条目;
            List<PoiRecord> recNewEntityListInsertStatus = keepSent(recNewDao.queryBuilder()
                    .where(PoiBaseLibDataBaseEntityForRecNewDao.Properties.User_id.eq(syncParam.userId),
                            PoiBaseLibDataBaseEntityForRecNewDao.Properties.Status.eq(0)).list(), sentKeys);

            // 临时状态改为正常状态
            for (PoiRecord recNewEntity : recNewEntityListInsertStatus) {
              recNewEntity.setState(1);
            }
            // updateInTx here and deleteInTx below each run in their own transaction.
            recNewDao.updateInTx(recNewEntityListInsertStatus);

            List<PoiRecord> recNewEntityListDeleteStatus = keepSent(recNewDao.queryBuilder()
                    .where(PoiBaseLibDataBaseEntityForRecNewDao.Properties.User_id.eq(syncParam.userId),
                            PoiBaseLibDataBaseEntityForRecNewDao.Properties.Status.eq(2)).list(), sentKeys);
            // 删除已删除的
            recNewDao.deleteInTx(recNewEntityListDeleteStatus);
            updateSyncOnSuccess(isLastSwitch, true);
          } else {
            updateSyncOnSuccess(isLastSwitch, false);
          }
        } else {
          // 同步失败，状态取反
          updateSyncOnFailure(isLastSwitch, isOpenSync);
        }
        // The caller's callback runs after local state is updated, whatever the errno.
        if (callback != null) {
          callback.onSuccess(httpResultBase);
        }
      }

      @Override
      public void onFailure(IOException e) {
        // 同步失败，状态取反SP存储本地状态
        updateSyncOnFailure(isLastSwitch, isOpenSync);
        if (callback != null) {
          callback.onFailure(e);
        }
      }
    });
  }

  /**
   * Filters by primary key against the snapshot taken before the request; a row with equal content
   * but a different key does not match.
   */
  private List<PoiRecord> keepSent(List<PoiRecord> records, Set<Object> sentKeys) {
    List<PoiRecord> result = new ArrayList<>();
    for (PoiRecord record : records) {
      if (sentKeys.contains(recNewDao.getKey(record))) {
        result.add(record);
      }
    }
    return result;
  }

  /**
   * Only a user-started sync stores the switch; on success it stores the requested value.
   */
  private void updateSyncOnSuccess(boolean isLastSwitch, boolean isOpenSync) {
    if (!isLastSwitch) {
      return;
    }
    if (isOpenSync) {
      PoiCommonUtil.setSyncEnabled(context, true);
    } else {
      PoiCommonUtil.setSyncEnabled(context, false);
    }
  }


  /**
   * On failure the opposite of the requested value is stored. Example: a failed request to turn
   * sync on leaves the switch off, and a failed request to turn it off leaves it on.
   */
  private void updateSyncOnFailure(boolean isLastSwitch, boolean isOpenSync) {
    if (!isLastSwitch) {
      return;
    }
    if (isOpenSync) {
      PoiCommonUtil.setSyncEnabled(context, false);
    } else {
      PoiCommonUtil.setSyncEnabled(context, true);
    }
  }

  /**
   * 插入前删除相同 poiId 的旧记录
   *
   * @param businessId  业务线Id
   * @param addressType 地址类型（起点，或者终点）
   * @param userId      用户Id
   * @param poiId       poiId
   */
  private void deleteRecPoi(String businessId, int addressType, String userId, String poiId) {
    if (recNewDao == null) {
      return;
    }
    // Runs inside the insert's transaction and matches rows of any status, so a status 2 row with
    // the same poi id is removed too; errors are only logged so the insert still proceeds.
    try {
      QueryBuilder<PoiRecord> queryBuilder = recNewDao.queryBuilder();
      WhereCondition businessIdWhere = PoiBaseLibDataBaseEntityForRecNewDao.Properties.Business_id.eq(businessId);
      WhereCondition addressTypeWhere = PoiBaseLibDataBaseEntityForRecNewDao.Properties.AddressType.eq(addressType);
      WhereCondition userIdWhere = PoiBaseLibDataBaseEntityForRecNewDao.Properties.User_id.eq(userId);
      WhereCondition poiIdWhere = PoiBaseLibDataBaseEntityForRecNewDao.Properties.Poi_id.eq(poiId);
      queryBuilder.where(businessIdWhere, addressTypeWhere, userIdWhere, poiIdWhere)
              .buildDelete().executeDeleteWithoutDetachingEntities();
    } catch (Exception e) {
      PoiLogger.info(logTag, "PoiBaseLibDataManger insertSingBasePoiForRec repeat exception: " + e.getMessage());
    }
  }

  /**
   * 同时一个范畴的地址类型下最多 100 条
   * 超出则把最后的删除 区分业务线 区分起点、终点 区分用户id
   */
  private void deleteOverflowRecords(String businessId, int addressType, String userId) {
    if (recNewDao == null) {
      return;
    }
    try {
      QueryBuilder<PoiRecord> queryBuilderIcon = recNewDao.queryBuilder();
      WhereCondition businessIdIcon = PoiBaseLibDataBaseEntityForRecNewDao.Properties.Business_id.eq(businessId);
      WhereCondition addressTypeIcon = PoiBaseLibDataBaseEntityForRecNewDao.Properties.AddressType.eq(addressType);
      WhereCondition userIdIcon = PoiBaseLibDataBaseEntityForRecNewDao.Properties.User_id.eq(userId);
      // Status 2 rows are outside the count, so pending deletions neither take a slot nor get
      // trimmed.
      WhereCondition syncStatus = PoiBaseLibDataBaseEntityForRecNewDao.Properties.Status.in(
              1, 0);
      // Skipping the 99 newest marks everything from the 100th newest on as overflow; greenDAO
      // needs a limit alongside an offset, and 100 bounds how many rows one call removes.
      queryBuilderIcon.where(businessIdIcon, addressTypeIcon, userIdIcon, syncStatus)
              .orderDesc(PoiBaseLibDataBaseEntityForRecNewDao.Properties.SaveTime)
              .offset(99).limit(100);
      List<PoiRecord> overData = queryBuilderIcon.list();
      if (!CollectionUtil.isEmpty(overData)) {
        PoiLogger.info(logTag, "PoiBaseLibDataManger insertSingBasePoiForRec overData size: " + overData.size());
        recNewDao.deleteInTx(overData);
      }
    } catch (Exception e) {
      PoiLogger.info(logTag, "PoiBaseLibDataManger insertSingBasePoiForRec overData exception: " + e.getMessage());
    }
  }

  private void dispatchResult(RecPoiListCallback callback, ArrayList<RpcPoi> poiList) {
    if (callback == null) {
      return;
    }
    // Runs the callback directly when already on the main thread and otherwise posts it, so it
    // never runs on the async session thread.
    if (Thread.currentThread() == mainHandler.getLooper().getThread()) {
      callback.onResult(poiList);
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          callback.onResult(poiList);
        }
      });
    }
  }
}
