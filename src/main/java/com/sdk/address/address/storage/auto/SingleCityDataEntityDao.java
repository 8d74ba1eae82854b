package com.sdk.address.address.storage.auto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sdk.address.address.storage.SingleCityData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of the store's cities (SingleCityData): one row a city id, with the time its data was saved. */
public class SingleCityDataEntityDao extends AbstractDao<SingleCityData, Long> {

    public static final String TABLENAME = "single_city_data";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Save_end_time = new Property(1, Long.class, "saveEndTime", false, "save_end_time");
        public final static Property Sug_time = new Property(2, long.class, "sugTime", false, "sug_time");
        public final static Property Poi_time = new Property(3, long.class, "poiTime", false, "poi_time");
        public final static Property Search_id = new Property(4, String.class, "searchId", false, "search_id");
    }

    public SingleCityDataEntityDao(DaoConfig config) {
        super(config);
    }

    public SingleCityDataEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"" + TABLENAME + "\" ("
                + "\"_id\" INTEGER PRIMARY KEY ,"
                + "\"save_end_time\" INTEGER,"
                + "\"sug_time\" INTEGER NOT NULL ,"
                + "\"poi_time\" INTEGER NOT NULL ,"
                + "\"search_id\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SingleCityData entity) {
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        if (entity.getSaveEndTime() != null) {
            stmt.bindLong(2, entity.getSaveEndTime());
        }
        stmt.bindLong(3, entity.getSugTime());
        stmt.bindLong(4, entity.getPoiTime());
        if (entity.getSearchId() != null) {
            stmt.bindString(5, entity.getSearchId());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SingleCityData entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public SingleCityData readEntity(Cursor cursor, int offset) {
        SingleCityData entity = new SingleCityData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SingleCityData entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setSugTime(cursor.getLong(offset + 2));
        entity.setPoiTime(cursor.getLong(offset + 3));
        entity.setSearchId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSaveEndTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(SingleCityData entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SingleCityData entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SingleCityData entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
