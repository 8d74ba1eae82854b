package com.sdk.address.address.storage.auto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sdk.address.address.storage.PoiDataBaseEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of the store's POIs (PoiDataBaseEntity): one row a POI a city's request answered, per address
 * type and user (phone_num), with the time it was saved and its extra data.
 */
public class PoiDataBaseEntityDao extends AbstractDao<PoiDataBaseEntity, Long> {

    public static final String TABLENAME = "poi_data_base_entity";

    /** The columns; each ordinal is the column's position in createTable and in readEntity. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Latitude = new Property(1, Double.class, "latitude", false, "latitude");
        public final static Property Longitude = new Property(2, Double.class, "longitude", false, "longitude");
        public final static Property Poi_id = new Property(3, String.class, "poiId", false, "poi_id");
        public final static Property Displayname = new Property(4, String.class, "displayName", false, "displayname");
        public final static Property Address = new Property(5, String.class, "address", false, "address");
        public final static Property District = new Property(6, String.class, "district", false, "district");
        public final static Property City = new Property(7, String.class, "city", false, "city");
        public final static Property Category = new Property(8, String.class, "category", false, "category");
        public final static Property AddressType = new Property(9, int.class, "addressType", false, "address_type");
        public final static Property Phone_num = new Property(10, String.class, "phoneNum", false, "phone_num");
        public final static Property Save_end_time = new Property(11, Long.class, "saveEndTime", false, "save_end_time");
        public final static Property Request_city_id = new Property(12, int.class, "requestCityId", false, "request_city_id");
        public final static Property Extra_info = new Property(13, String.class, "extraInfo", false, "extra_info");
        public final static Property Extra_data = new Property(14, String.class, "extraData", false, "extra_data");
    }

    public PoiDataBaseEntityDao(DaoConfig config) {
        super(config);
    }

    public PoiDataBaseEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"" + TABLENAME + "\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"latitude\" REAL,"
                + "\"longitude\" REAL,"
                + "\"poi_id\" TEXT,"
                + "\"displayname\" TEXT,"
                + "\"address\" TEXT,"
                + "\"district\" TEXT,"
                + "\"city\" TEXT,"
                + "\"category\" TEXT,"
                + "\"address_type\" INTEGER NOT NULL ,"
                + "\"phone_num\" TEXT,"
                + "\"save_end_time\" INTEGER,"
                + "\"request_city_id\" INTEGER NOT NULL ,"
                + "\"extra_info\" TEXT,"
                + "\"extra_data\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"");
    }

    /** The row's values in column order, after the key. */
    private static Object[] values(PoiDataBaseEntity entity) {
        return new Object[]{entity.getLatitude(), entity.getLongitude(), entity.getPoiId(), entity.getDisplayName(),
                entity.getAddress(), entity.getDistrict(), entity.getCity(), entity.getCategory(),
                (long) entity.getAddressType(), entity.getPhoneNum(), entity.getSaveEndTime(),
                (long) entity.getRequestCityId(), entity.getExtraInfo(), entity.getExtraData()};
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PoiDataBaseEntity entity) {
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        Object[] values = values(entity);
        for (int i = 0; i < values.length; i++) {
            if (values[i] instanceof Long) {
                stmt.bindLong(i + 2, (Long) values[i]);
            } else if (values[i] instanceof Double) {
                stmt.bindDouble(i + 2, (Double) values[i]);
            } else if (values[i] != null) {
                stmt.bindString(i + 2, (String) values[i]);
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PoiDataBaseEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public PoiDataBaseEntity readEntity(Cursor cursor, int offset) {
        PoiDataBaseEntity entity = new PoiDataBaseEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PoiDataBaseEntity entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setLatitude(cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1));
        entity.setLongitude(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setPoiId(string(cursor, offset + 3));
        entity.setDisplayName(string(cursor, offset + 4));
        entity.setAddress(string(cursor, offset + 5));
        entity.setDistrict(string(cursor, offset + 6));
        entity.setCity(string(cursor, offset + 7));
        entity.setCategory(string(cursor, offset + 8));
        entity.setAddressType(cursor.getInt(offset + 9));
        entity.setPhoneNum(string(cursor, offset + 10));
        entity.setSaveEndTime(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setRequestCityId(cursor.getInt(offset + 12));
        entity.setExtraInfo(string(cursor, offset + 13));
        entity.setExtraData(string(cursor, offset + 14));
    }

    private static String string(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    protected final Long updateKeyAfterInsert(PoiDataBaseEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PoiDataBaseEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(PoiDataBaseEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
