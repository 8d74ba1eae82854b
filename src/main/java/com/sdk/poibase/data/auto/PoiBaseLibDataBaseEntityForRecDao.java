/*
 * A greenDAO data access object that stores PoiFootprint entities in one SQLite table of ten
 * columns and turns table rows back into entities. createTable and dropTable manage the schema.
 * bindValues fills statement parameters 1 to 10 for writes, and the two readEntity methods rebuild
 * entities from a cursor. The column order is shared by the schema, the Properties ordinals, the
 * bind indexes (ordinal plus one) and the cursor offsets (offset plus ordinal), so all four must
 * change together. After an insert, updateKeyAfterInsert writes the generated row id back into the
 * entity.
 */
package com.sdk.poibase.data.auto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sdk.poibase.data.PoiFootprint;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Key type is Long, read from the "_id" column; a null key means the row has not been inserted
 * yet.
 */
public class PoiBaseLibDataBaseEntityForRecDao extends AbstractDao<PoiFootprint, Long> {

    /**
     * Must match the quoted table name repeated in createTable and dropTable.
     */
    public static final String TABLENAME = "tbl_poi_data_base_entity_for_rec";

    /**
     * Properties of entity PoiFootprint.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is flagged as primary key. The ordinals 0 to 9 are the cursor offsets used in
         * readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Poi_id = new Property(1, String.class, "poi_id", false, "poi_id");
        public final static Property Displayname = new Property(2, String.class, "displayname", false, "displayname");
        public final static Property Address = new Property(3, String.class, "address", false, "address");
        public final static Property City_id = new Property(4, int.class, "city_id", false, "city_id");
        /**
         * The Java-side name is saveTime but the SQL column is save_time, so queries must use the
         * column name from here.
         */
        public final static Property SaveTime = new Property(5, long.class, "saveTime", false, "save_time");
        public final static Property User_id = new Property(6, String.class, "user_id", false, "user_id");
        public final static Property AddressType = new Property(7, int.class, "addressType", false, "address_type");
        public final static Property City_name = new Property(8, String.class, "city_name", false, "city_name");
        public final static Property Poi_key = new Property(9, String.class, "poi_key", false, "poi_key");
    }


    public PoiBaseLibDataBaseEntityForRecDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that takes the DaoSession this DAO belongs to.
     */
    public PoiBaseLibDataBaseEntityForRecDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left alone instead of making the statement
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT lets SQLite pick the id when slot 1 is left NULL. The three NOT NULL
        // INTEGER columns are the primitive fields, which readEntity reads without a null check.
        db.execSQL("CREATE TABLE " + constraint + "\"tbl_poi_data_base_entity_for_rec\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"poi_id\" TEXT," + // 1: poi_id
                "\"displayname\" TEXT," + // 2: displayname
                "\"address\" TEXT," + // 3: address
                "\"city_id\" INTEGER NOT NULL ," + // 4: city_id
                "\"save_time\" INTEGER NOT NULL ," + // 5: saveTime
                "\"user_id\" TEXT," + // 6: user_id
                "\"address_type\" INTEGER NOT NULL ," + // 7: addressType
                "\"city_name\" TEXT," + // 8: city_name
                "\"poi_key\" TEXT);"); // 9: poi_key
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tbl_poi_data_base_entity_for_rec\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PoiFootprint entity) {
        // Clearing first matters because null fields skip their bind call. Without it, a skipped
        // slot would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 NULL, so an insert gets a fresh id from SQLite.
            stmt.bindLong(1, id);
        }
 
        // Values go by position. getName fills slot 2 (poi_id), and the other getters below fill
        // the later slots in order, whatever the local variable is called.
        String poi_id = entity.getName();
        if (poi_id != null) {
            stmt.bindString(2, poi_id);
        }
 
        String displayname = entity.getAddress();
        if (displayname != null) {
            stmt.bindString(3, displayname);
        }
 
        String address = entity.getSource();
        if (address != null) {
            stmt.bindString(4, address);
        }
        // Primitive fields are always bound, so these columns never hold NULL.
        stmt.bindLong(5, entity.getCityId());
        stmt.bindLong(6, entity.getTime());
 
        String user_id = entity.getLang();
        if (user_id != null) {
            stmt.bindString(7, user_id);
        }
        stmt.bindLong(8, entity.getState());
 
        String city_name = entity.getPoiJson();
        if (city_name != null) {
            stmt.bindString(9, city_name);
        }
 
        String poi_key = entity.getRecId();
        if (poi_key != null) {
            stmt.bindString(10, poi_key);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PoiFootprint entity) {
        // Same binding as the DatabaseStatement version, for a raw Android SQLiteStatement. Any
        // change to the index mapping must be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String poi_id = entity.getName();
        if (poi_id != null) {
            stmt.bindString(2, poi_id);
        }
 
        String displayname = entity.getAddress();
        if (displayname != null) {
            stmt.bindString(3, displayname);
        }
 
        String address = entity.getSource();
        if (address != null) {
            stmt.bindString(4, address);
        }
        stmt.bindLong(5, entity.getCityId());
        stmt.bindLong(6, entity.getTime());
 
        String user_id = entity.getLang();
        if (user_id != null) {
            stmt.bindString(7, user_id);
        }
        stmt.bindLong(8, entity.getState());
 
        String city_name = entity.getPoiJson();
        if (city_name != null) {
            stmt.bindString(9, city_name);
        }
 
        String poi_key = entity.getRecId();
        if (poi_key != null) {
            stmt.bindString(10, poi_key);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when _id is NULL rather than the 0 that getLong would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PoiFootprint readEntity(Cursor cursor, int offset) {
        // The offset lets this row start partway into a wider cursor. For example, with offset 3,
        // id is read from column 3 and poi_key from column 12.
        PoiFootprint entity = new PoiFootprint(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // poi_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // displayname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // address
            cursor.getInt(offset + 4), // city_id
            cursor.getLong(offset + 5), // saveTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // user_id
            cursor.getInt(offset + 7), // addressType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // city_name
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // poi_key
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PoiFootprint entity, int offset) {
        // Fills an existing instance instead of making a new one, with the same offsets and null
        // handling as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSource(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCityId(cursor.getInt(offset + 4));
        entity.setTime(cursor.getLong(offset + 5));
        entity.setLang(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setState(cursor.getInt(offset + 7));
        entity.setPoiJson(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRecId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PoiFootprint entity, long rowId) {
        // Writes the generated row id into the entity, so later hasKey and getKey calls see it as
        // stored.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PoiFootprint entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PoiFootprint entity) {
        // True once an id was set by hand or assigned after an insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows AbstractDao to run update calls on these entities.
        return true;
    }
    
}
