/*
 * Implements the KVStorage contract on an MMKV instance opened in multi-process mode, after first
 * importing and clearing the SharedPreferences data of the same name. Writes use keys converted by
 * SharedPreferencesStorage.toKey. Reads try the converted key and fall back to the raw key, so
 * entries saved under unconverted keys stay readable. Strings pass through encodeValue and
 * decodeValue, and arbitrary objects are Java-serialized, Base64-encoded and stored through that
 * same string path. The set methods delegate to the put methods and return this for chaining,
 * while commit writes nothing and only reports success.
 */
package com.didi.sdk.foundation.storage.core.impl

import android.content.Context
import android.os.Parcelable
import android.text.TextUtils
import android.util.Base64
import com.didi.sdk.business.api.KVStorageServiceProvider
import com.didi.sdk.foundation.storage.log.StorageLogger
import com.didi.sdk.tools.utils.IOUtils
import com.didichuxing.foundation.util.TypeResolver
import com.tencent.mmkv.MMKV
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class MmkvStorage
/**
 * 构造方法。
 */
(name: String, context: Context, private val systemLog: Boolean) : KVStorageServiceProvider.KVStorage {

    private val mStorage: MMKV

    init {
        // The instance is opened before migration because migrateFromSharedPreferences imports
        // into it, and this runs on every construction.
        mStorage = MMKV.mmkvWithID(name, MMKV.MULTI_PROCESS_MODE)
        // import the data left in shared preferences
        migrateFromSharedPreferences(mStorage, name, context)
    }

    override fun putBoolean(key: String?, value: Boolean) {
        // Every put converts the key, and the matching get reads this converted key first.
        mStorage.putBoolean(SharedPreferencesStorage.toKey(key), value)
    }

    override fun putInt(key: String?, value: Int) {
        mStorage.putInt(SharedPreferencesStorage.toKey(key), value)
    }

    override fun putFloat(key: String?, value: Float) {
        mStorage.putFloat(SharedPreferencesStorage.toKey(key), value)
    }

    override fun putLong(key: String?, value: Long) {
        mStorage.putLong(SharedPreferencesStorage.toKey(key), value)
    }

    override fun putString(key: String?, value: String?) {
        // Only values under converted keys are decoded by getString, so this encoding must stay
        // paired with decodeValue there.
        mStorage.putString(SharedPreferencesStorage.toKey(key), SharedPreferencesStorage.encodeValue(value))
    }

    override fun putParcelable(key: String?, value: Parcelable?) {
        if (value != null) {
            mStorage.encode(SharedPreferencesStorage.toKey(key), value)
        } else {
            // A null Parcelable removes only the converted key, so an entry under the raw key is
            // still found by getParcelable.
            mStorage.remove(SharedPreferencesStorage.toKey(key))
        }
    }

    override fun putObject(key: String?, value: Any?) {
        // A null object goes through putString, so it is stored exactly as a null string would be.
        if (value == null) {
            putString(key, null)
            return
        }
        var bos: ByteArrayOutputStream? = null
        var oos: ObjectOutputStream? = null
        try {
            bos = ByteArrayOutputStream()
            oos = ObjectOutputStream(bos)
            oos.writeObject(value)
            oos.flush()

            // getObject decodes with the same Base64.DEFAULT flag, so the two flags must change
            // together.
            val objectEncode = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT)
            putString(key, objectEncode)
        } catch (e: Exception) {
            StorageLogger.error(TAG, "MmkvStorage Failed to putObject($key)", e, systemLog)
        } finally {
            IOUtils.close(bos)
            IOUtils.close(oos)
        }
    }

    private fun migrateFromSharedPreferences(mmkv: MMKV, name: String, context: Context) {
        val preferencesStorage = SharedPreferencesStorage(name, context, false, systemLog)
        mmkv.importFromSharedPreferences(preferencesStorage.sharedPreferences())
        // clearLegacy runs only after the import call returns, so the preference data is copied
        // before it is cleared.
        preferencesStorage.clearLegacy()
    }

    override fun getBoolean(key: String?, defValue: Boolean): Boolean {
        // The raw-key read supplies the default for the converted-key read. A value stored only
        // under raw key "a" is returned, and if neither key exists, defValue is returned.
        return mStorage.getBoolean(SharedPreferencesStorage.toKey(key), mStorage.getBoolean(key, defValue))
    }

    override fun getInt(key: String?, defValue: Int): Int {
        return mStorage.getInt(SharedPreferencesStorage.toKey(key), mStorage.getInt(key, defValue))
    }

    override fun getFloat(key: String?, defValue: Float): Float {
        return mStorage.getFloat(SharedPreferencesStorage.toKey(key), mStorage.getFloat(key, defValue))
    }

    override fun getLong(key: String?, defValue: Long): Long {
        return mStorage.getLong(SharedPreferencesStorage.toKey(key), mStorage.getLong(key, defValue))
    }

    override fun getString(key: String?, defValue: String?): String? {
        val newKey = SharedPreferencesStorage.toKey(key)
        // has also converts newKey again, but in practice this branch is taken when the converted
        // entry exists.
        if (has(newKey)) {
            val value = mStorage.getString(newKey, null) ?: return defValue
            return SharedPreferencesStorage.decodeValue(value) ?: defValue
        } else if (has(key)) {
            val value = mStorage.getString(key, null)
            // This migrates the raw entry: remove deletes both key forms, then putString rewrites
            // the value encoded under the converted key. The returned value is the raw one without
            // decoding, and later calls take the first branch.
            remove(key)
            putString(key, value)
            return value ?: defValue
        }
        return defValue
    }

    override fun getParcelable(key: String?, defValue: Parcelable?): Parcelable? {
        val type = TypeResolver.getType(defValue)
        val newKey = SharedPreferencesStorage.toKey(key)
        // Returns defValue when neither the converted nor the raw key is present;
        // defValue also supplies the type to decode.
        if (mStorage.containsKey(newKey)) {
            val rawClass = TypeResolver.getRawClass(type) as Class<out Parcelable?>
            return (mStorage.decodeParcelable(newKey, rawClass) as Parcelable?) ?: defValue
        } else if (mStorage.containsKey(key)) {
            val rawClass = TypeResolver.getRawClass(type) as Class<out Parcelable?>
            return (mStorage.decodeParcelable(key, rawClass) as Parcelable?) ?: defValue
        }
        return defValue
    }

    override fun getObject(key: String?, defValue: Any?): Any? {
        var ois: ObjectInputStream? = null
        try {
            // Reading through getString means a raw-key entry is migrated to the converted key as
            // a side effect.
            val object64 = getString(key, null)
            // Null or empty text means nothing is stored, so defValue is returned without
            // deserializing.
            if (TextUtils.isEmpty(object64)) {
                return defValue
            }
            val buffer = Base64.decode(object64, Base64.DEFAULT) ?: return defValue
            val bis = ByteArrayInputStream(buffer)
            ois = ObjectInputStream(bis)
            return ois.readObject()
        } catch (e: Exception) {
            // Any decoding or deserialization failure is logged and falls through to return
            // defValue.
            StorageLogger.error(TAG, "Failed to getObject($key)", e, systemLog)
        } finally {
            IOUtils.close(ois)
        }
        return defValue
    }

    override fun remove(key: String?) {
        // Both the raw and the converted key are removed in one editor chain, so neither form
        // survives.
        mStorage.remove(key).remove(SharedPreferencesStorage.toKey(key)).commit()
    }

    override fun has(key: String?): Boolean {
        return mStorage.contains(SharedPreferencesStorage.toKey(key)) || mStorage.contains(key)
    }

    override fun clear() {
        // This clears every key in the MMKV instance, not only the keys written through this
        // class.
        mStorage.clear()
    }

    override fun commit(callback: KVStorageServiceProvider.KVStorage.Callback?) {
        // MMKV stores each value at the moment it is put, so there is nothing to flush here. The
        // callback always receives true and may be null.
        callback?.onComplete(true)
    }

    override fun setBoolean(key: String?, value: Boolean): KVStorageServiceProvider.KVStorage {
        putBoolean(key, value)
        return this
    }

    override fun setInt(key: String?, value: Int): KVStorageServiceProvider.KVStorage {
        putInt(key, value)
        return this
    }

    override fun setFloat(key: String?, value: Float): KVStorageServiceProvider.KVStorage {
        putFloat(key, value)
        return this
    }

    override fun setLong(key: String?, value: Long): KVStorageServiceProvider.KVStorage {
        putLong(key, value)
        return this
    }

    override fun setString(key: String?, value: String?): KVStorageServiceProvider.KVStorage {
        putString(key, value)
        return this
    }

    override fun setParcelable(key: String?, value: Parcelable?): KVStorageServiceProvider.KVStorage {
        putParcelable(key, value)
        return this
    }

    override fun setObject(key: String?, value: Any?): KVStorageServiceProvider.KVStorage {
        putObject(key, value)
        return this
    }

    companion object {
        private const val TAG = "MmkvStorage"
    }
}
