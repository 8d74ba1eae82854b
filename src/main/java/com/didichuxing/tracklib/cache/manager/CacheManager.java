/*
 * Keeps outgoing requests in a local database through a shared DAO, with attachment payloads held
 * separately in a key-value store. Insert converts the request to JSON, encodes it, copies its
 * scheduling fields, writes each valid attachment under a key built from createTime plus the
 * attachment key, and then inserts the row. Deleting by BaseRequest queries rows by requestId and
 * passes each to the Request overload, which removes the row and then rebuilds the same store keys
 * from keyNames to remove the payloads. A single instance is reached through getInstance, and init
 * hands the Context to the DAO.
 */
package com.didichuxing.tracklib.cache.manager;

import android.content.Context;
import android.text.TextUtils;

import com.didichuxing.tracklib.cache.database.Request;
import com.didichuxing.tracklib.cache.database.RequestDao;
import com.didichuxing.tracklib.cache.database.RequestDaoImpl;
import com.didichuxing.tracklib.component.http.model.Attachment;
import com.didichuxing.tracklib.component.http.model.request.BaseRequest;
import com.didichuxing.tracklib.util.KeyUtil;
import com.didichuxing.tracklib.util.KvStore;
import com.didichuxing.tracklib.util.SecurityLog;
import com.google.gson.Gson;
import com.lorsavia.dss.codec.StringCodec;
import com.lorsavia.wanxiang.jolt.util.CollectionUtils;

import java.util.List;
import java.util.Map;

/**
 * 缓存管理
 */
public class CacheManager implements CacheApi{
    private static final String TAG = "CacheManager";

    /**
     * Every read and write goes through this shared DAO instance.
     */
    private final RequestDao dao;
    private final Gson gson;

    private CacheManager() {
        dao = RequestDaoImpl.getInstance();
        gson = new Gson();
    }

    /**
     * The holder class is initialised on first access, so Java class initialisation builds exactly
     * one CacheManager, even under concurrent calls.
     */
    public static CacheApi getInstance(){
        return InstanceHolder.INSTANCE;
    }

    public void init(Context context) {
        dao.init(context);
    }

    public void insertRequest(BaseRequest request) {
        insertRequest(request, null);
    }

    public void insertRequest(BaseRequest request, Map<String, Attachment> attachments) {
        if(request == null){
            return ;
        }

        SecurityLog.debug(TAG, "insertRequest, api: " + request.getApi());

        Request r = new Request();
        r.createTime = request.createTime;
        r.api = request.getApi();
        // The full request is kept in encoded form, so a cached row can rebuild it later.
        r.json = StringCodec.encode(gson.toJson(request));
        r.requestId = request.getRequestId();
        r.priority = request.getPriority();
        // A newly cached request always starts with no retries used.
        r.retryCount = 0;
        r.maxRetryCount = request.getMaxRetryCount();
        r.retryInterval = request.getRetryInterval();

        // Without attachments the row is stored with keyNames and fileNames left untouched.
        if(attachments == null || attachments.isEmpty()){
            dao.insert(r);
            return ;
        }

        int index = 0;
        for(Map.Entry<String, Attachment> entry: attachments.entrySet()){
            String key = entry.getKey();
            Attachment attachment = entry.getValue();

            // Skipped entries do not advance index, so they add no separator and leave no empty
            // slot in keyNames.
            if(TextUtils.isEmpty(key) || attachment == null || attachment.getData() == null){
                continue;
            }
            // For example, createTime 1000 and key "img" give KeyUtil.toStoreKey("1000img").
            // deleteRequest builds the same string, so the two must stay in step.
            String realKey = KeyUtil.toStoreKey(r.createTime + key);

            KvStore.put(realKey, attachment.getData());
            SecurityLog.debug(TAG, "KV put, key: "+ realKey);

            // fileNames gets a separator even when the file name is empty, so its positions stay
            // aligned with keyNames: kept entries a (file x.jpg) and b (no file) append "a,b" and
            // "x.jpg,".
            if(index > 0){
                r.keyNames += ",";

                r.fileNames += ",";
            }
            r.keyNames += key;

            String file = attachment.getFileName();
            if(!TextUtils.isEmpty(file)){
                r.fileNames += file;
            }

            index++;
        }
        // The row is inserted only after every kept attachment has been written to the store.
        dao.insert(r);
    }

    public void deleteRequest(BaseRequest request) {
        if(request == null){
            return;
        }
        // Each matching row goes through the Request overload, so its attachments are removed as
        // well as the row.
        dao.query(request.getRequestId(), new RequestDao.QueryCallback() {
            public void onResult(List<Request> requests) {
                if(CollectionUtils.isEmpty(requests)){
                    return ;
                }
                for(Request request: requests){
                    deleteRequest(request);
                }
            }
        });
    }

    public void deleteRequest(Request request) {
        if(request == null){
            return ;
        }
        SecurityLog.debug(TAG, "deleteRequest, api: " + request.api);

        // The row is deleted before its payloads, and empty pieces from the split are skipped.
        dao.delete(request);

        if (!TextUtils.isEmpty(request.keyNames)) {
            String[] keyArr = request.keyNames.split(",");
            for(String key: keyArr){
                if(!TextUtils.isEmpty(key)){
                    String _key = KeyUtil.toStoreKey(request.createTime + key);
                    KvStore.remove(_key);

                    SecurityLog.debug(TAG, "KV remove, key: "+ _key);
                }
            }
        }
    }

    public void updateRequest(Request request) {
        if(request == null){
            return ;
        }
        SecurityLog.debug(TAG, "updateRequest, api: " + request.api);
        dao.update(request);
    }

    public void queryRequests(BaseRequest request, RequestDao.QueryCallback callback){
        if(request == null || callback == null){
            return ;
        }
        dao.query(request.getRequestId(), callback);
    }

    public void queryRequests(int requestId, RequestDao.QueryCallback callback){
        // Ids of zero or below are ignored here, while the BaseRequest overload passes any id
        // through.
        if(requestId <= 0 || callback == null){
            return ;
        }
        dao.query(requestId, callback);
    }

    private static final class InstanceHolder{
        private static final CacheManager INSTANCE = new CacheManager();
    }

}
