package com.sdk.poibase.data.auto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sdk.poibase.data.PoiRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of the local POI records (PoiRecord): one row a POI that a user chose, per business, address type
 * and city, with its sync status and the whole POI as JSON.
 */
public class PoiBaseLibDataBaseEntityForRecNewDao extends AbstractDao<PoiRecord, Long> {

    public static final String TABLENAME = "tbl_poi_data_base_entity_for_rec_new";

    /** The columns; each ordinal is the column's position in createTable and in readEntity. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Poi_id = new Property(1, String.class, "poiId", false, "poi_id");
        public final static Property Displayname = new Property(2, String.class, "name", false, "displayname");
        public final static Property Address = new Property(3, String.class, "address", false, "address");
        public final static Property City_id = new Property(4, int.class, "cityId", false, "city_id");
        public final static Property City_name = new Property(5, String.class, "tag", false, "city_name");
        public final static Property User_id = new Property(6, String.class, "source", false, "user_id");
        public final static Property AddressType = new Property(7, int.class, "category", false, "address_type");
        public final static Property Business_id = new Property(8, String.class, "scene", false, "business_id");
        public final static Property Lang = new Property(9, String.class, "region", false, "lang");
        public final static Property Status = new Property(10, int.class, "state", false, "status");
        public final static Property Rec_id = new Property(11, String.class, "recId", false, "rec_id");
        public final static Property SaveTime = new Property(12, long.class, "time", false, "save_time");
        public final static Property Poi_json = new Property(13, String.class, "poiJson", false, "poi_json");
    }

    public PoiBaseLibDataBaseEntityForRecNewDao(DaoConfig config) {
        super(config);
    }

    public PoiBaseLibDataBaseEntityForRecNewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"poi_id\" TEXT,"
                + "\"displayname\" TEXT,"
                + "\"address\" TEXT,"
                + "\"city_id\" INTEGER NOT NULL ,"
                + "\"city_name\" TEXT,"
                + "\"user_id\" TEXT,"
                + "\"address_type\" INTEGER NOT NULL ,"
                + "\"business_id\" TEXT,"
                + "\"lang\" TEXT,"
                + "\"status\" INTEGER NOT NULL ,"
                + "\"rec_id\" TEXT,"
                + "\"save_time\" INTEGER NOT NULL ,"
                + "\"poi_json\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"");
    }

    /** The row's values in column order, from the POI id on. */
    private static Object[] values(PoiRecord entity) {
        return new Object[]{entity.getPoiId(), entity.getName(), entity.getAddress(), (long) entity.getCityId(),
                entity.getTag(), entity.getSource(), (long) entity.getCategory(), entity.getScene(), entity.getRegion(),
                (long) entity.getState(), entity.getRecId(), entity.getTime(), entity.getPoiJson()};
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PoiRecord entity) {
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        Object[] values = values(entity);
        for (int i = 0; i < values.length; i++) {
            if (values[i] instanceof Long) {
                stmt.bindLong(i + 2, (Long) values[i]);
            } else if (values[i] != null) {
                stmt.bindString(i + 2, (String) values[i]);
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PoiRecord entity) {
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        Object[] values = values(entity);
        for (int i = 0; i < values.length; i++) {
            if (values[i] instanceof Long) {
                stmt.bindLong(i + 2, (Long) values[i]);
            } else if (values[i] != null) {
                stmt.bindString(i + 2, (String) values[i]);
            }
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public PoiRecord readEntity(Cursor cursor, int offset) {
        PoiRecord entity = new PoiRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PoiRecord entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setPoiId(string(cursor, offset + 1));
        entity.setName(string(cursor, offset + 2));
        entity.setAddress(string(cursor, offset + 3));
        entity.setCityId(cursor.getInt(offset + 4));
        entity.setTag(string(cursor, offset + 5));
        entity.setSource(string(cursor, offset + 6));
        entity.setCategory(cursor.getInt(offset + 7));
        entity.setScene(string(cursor, offset + 8));
        entity.setRegion(string(cursor, offset + 9));
        entity.setState(cursor.getInt(offset + 10));
        entity.setRecId(string(cursor, offset + 11));
        entity.setTime(cursor.getLong(offset + 12));
        entity.setPoiJson(string(cursor, offset + 13));
    }

    private static String string(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    protected final Long updateKeyAfterInsert(PoiRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PoiRecord entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(PoiRecord entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
