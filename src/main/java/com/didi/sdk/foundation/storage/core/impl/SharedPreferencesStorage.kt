/*
 * A key-value store backed by one private SharedPreferences file named mName. Keys go through
 * StorageCodec before they are written, and string values are encoded as well. Reads try the
 * encoded key first and fall back to the plain key, so entries saved under plain keys are still
 * found. Each put* call builds and commits its own editor, while set* calls stage changes on one
 * shared editor that reaches the file only when commit(callback) runs. Parcelables and serialized
 * objects are turned into strings and stored through the string path.
 */
package com.didi.sdk.foundation.storage.core.impl

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.Base64

import com.didi.sdk.business.api.KVStorageServiceProvider
import com.didi.sdk.foundation.storage.log.StorageLogger
import com.didi.sdk.tools.utils.CloseUtils
import com.didi.sdk.tools.utils.Schedulers
import com.didi.sdk.tools.utils.StorageCodec

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream


/**
 * optimize chooses how editors are committed (see the private commit), and systemLog is passed to
 * StorageLogger when setObject fails.
 */
internal class SharedPreferencesStorage(
    private val mName: String,
    private val context: Context,
    private val optimize: Boolean,
    private val systemLog: Boolean
) : KVStorageServiceProvider.KVStorage {

    /**
     * Opened once at construction; every read and every editor in this class comes from this
     * instance.
     */
    internal val preferences: SharedPreferences =
        context.getSharedPreferences(mName, Context.MODE_PRIVATE)
    /**
     * Guards mEditor, so the editor getter and commit(callback) never see a half-created or
     * half-committed batch.
     */
    private val mMutex = Any()

    /**
     * Null means no batch is pending; the editor getter creates it lazily and commit(callback)
     * sets it back to null.
     */
    private var mEditor: SharedPreferences.Editor? = null

    override fun clear() {
        val editor = preferences.edit().clear()
        commit(editor)
    }

    /**
     * True if either the encoded or the plain form exists, which lets entries from before key
     * encoding still count as present.
     */
    override fun has(key: String?): Boolean {
        return preferences.contains(key.encodeForKey()) || preferences.contains(key)
    }

    /**
     * Both forms are removed, so a later get cannot fall back to a stale plain-key value.
     */
    override fun remove(key: String?) {
        val editor: SharedPreferences.Editor =  preferences.edit()
            .remove(key.encodeForKey()).remove(key)
        commit(editor)
    }

    override fun getBoolean(key: String?, defValue: Boolean): Boolean {
        // The plain-key lookup is the default for the encoded lookup: if the encoded key is
        // absent, the plain key holds true and defValue is false, the inner call yields true and
        // the outer call returns it.
        return preferences.getBoolean(key.encodeForKey(), preferences.getBoolean(key, defValue))
    }

    override fun putBoolean(key: String?, value: Boolean) {
        // Only the encoded form is written; an old plain-key entry stays in the file but is
        // shadowed on reads.
        val editor: SharedPreferences.Editor =  preferences.edit().putBoolean(key.encodeForKey(), value)
        commit(editor)
    }

    override fun setBoolean(key: String?, value: Boolean): KVStorageServiceProvider.KVStorage {
        // The getter creates or reuses the pending editor, so this change is not visible to reads
        // until commit(callback).
        val editor = editor
        editor!!.putBoolean(key.encodeForKey(), value)
        return this
    }

    override fun getInt(key: String?, defValue: Int): Int {
        return preferences.getInt(key.encodeForKey(), preferences.getInt(key, defValue))
    }

    override fun putInt(key: String?, value: Int) {
        val editor: SharedPreferences.Editor =  preferences.edit().putInt(key.encodeForKey(), value)
        commit(editor)
    }

    override fun setInt(key: String?, value: Int): KVStorageServiceProvider.KVStorage {
        val editor = editor
        editor!!.putInt(key.encodeForKey(), value)
        return this
    }

    override fun getFloat(key: String?, defValue: Float): Float {
        return preferences.getFloat(key.encodeForKey(), preferences.getFloat(key, defValue))
    }

    override fun putFloat(key: String?, value: Float) {
        val editor =  preferences.edit().putFloat(key.encodeForKey(), value)
        commit(editor)
    }

    override fun setFloat(key: String?, value: Float): KVStorageServiceProvider.KVStorage {
        val editor = editor
        editor!!.putFloat(key.encodeForKey(), value)
        return this
    }

    override fun getLong(key: String?, defValue: Long): Long {
        return preferences.getLong(key.encodeForKey(), preferences.getLong(key, defValue))
    }

    override fun putLong(key: String?, value: Long) {
        val editor: SharedPreferences.Editor =  preferences.edit().putLong(key.encodeForKey(), value)
        commit(editor)
    }

    override fun setLong(key: String?, value: Long): KVStorageServiceProvider.KVStorage {
        val editor = editor
        editor!!.putLong(key.encodeForKey(), value)
        return this
    }

    override fun getString(key: String?, defValue: String?): String? {
        var result = defValue
        val encodedKey = key.encodeForKey()
        // When the encoded entry exists, its value is decoded; if the stored value or its decoding
        // is null, defValue is kept.
        if (has(encodedKey)) {
            val value = preferences.getString(encodedKey, null)
            if (value != null) {
                val decodeForValue = value.decodeForValue()
                if (decodeForValue != null) {
                    result = decodeForValue
                }
            }
        } else if (has(key)) {
            // Entries stored under the plain key are rewritten in the encoded form.
            val value = preferences.getString(key, null)
            // remove and putString each commit their own editor, so the migration takes two
            // separate writes.
            remove(key)
            putString(key, value)
            if (value != null) {
                result = value
            }
        }
        return result
    }

    override fun putString(key: String?, value: String?) {
        // The plain-key form is removed in the same editor as the encoded write, so after commit
        // only the encoded entry remains.
        val editor: SharedPreferences.Editor =  preferences.edit().remove(key)
        editor.putString(key.encodeForKey(), value.encodeForValue())
        commit(editor)
    }

    override fun setString(key: String?, value: String?): KVStorageServiceProvider.KVStorage {
        val editor = editor
        editor!!.remove(key)
            .putString(key.encodeForKey(), value.encodeForValue())
        return this
    }

    override fun getParcelable(
        key: String?, defValue: Parcelable?
    ): Parcelable? {
        // Flow: presence check, decoded string, bytes, unmarshalled Parcel. An empty string is
        // treated like a missing value.
        if (!has(key)) {
            return defValue
        }
        val value = getString(key, null)
        if (TextUtils.isEmpty(value)) {
            return defValue
        }
        val parcel = Parcel.obtain()
        // ISO-8859-1 maps each char back to exactly one byte, mirroring putParcelable, so the
        // marshalled bytes survive the round trip through a String.
        val bytes: ByteArray = value!!.toByteArray(Charsets.ISO_8859_1)
        return try {
            parcel.unmarshall(bytes, 0, bytes.size)
            // unmarshall leaves the position at the end of the data, so it must be reset before
            // reading.
            parcel.setDataPosition(0)
            // The app's class loader resolves the stored class; a value that is not a Parcelable
            // raises ClassCastException to the caller, and the parcel is still recycled.
            parcel.readValue(context.classLoader) as Parcelable
        } finally {
            parcel.recycle()
        }
    }

    override fun putParcelable(key: String?, value: Parcelable?) {
        if (value == null) {
            remove(key)
        } else {
            val parcel = Parcel.obtain()
            try {
                parcel.writeValue(value)
                val bytes = parcel.marshall()
                // Each byte becomes one char in the 0–255 range, which the ISO-8859-1 decode in
                // getParcelable reverses.
                val result = String(bytes, Charsets.ISO_8859_1)
                putString(key, result)
            } finally {
                parcel.recycle()
            }
        }
    }

    override fun setParcelable(key: String?, value: Parcelable?): KVStorageServiceProvider.KVStorage {
        if (value == null) {
             // Removal of both key forms is staged on the shared editor and takes effect only at
             // commit(callback).
             editor!!.remove(key).remove(key.encodeForKey())
        } else {
            val parcel = Parcel.obtain()
            try {
                parcel.writeValue(value)
                val bytes: ByteArray = parcel.marshall()
                val p = String(bytes, Charsets.ISO_8859_1)
                // setString stages the value, so the Parcelable joins the pending batch instead of
                // committing immediately.
                setString(key, p)
            } finally {
                parcel.recycle()
            }
        }
        return this
    }

    override fun getObject(key: String?, defValue: Any?): Any? {
        if (!has(key)) {
            return defValue
        }
        // getString has already decoded the value, so this is the Base64 text written by putObject
        // or setObject.
        val result = getString(key, null)
        if (TextUtils.isEmpty(result)) {
            return defValue
        }
        var inputStream: ObjectInputStream? = null
        return try {
            // Base64.decode throws on bad input, and the catch below turns that into a defValue
            // result.
            val bytes: ByteArray = Base64.decode(result, Base64.DEFAULT) ?: return null
            inputStream = ObjectInputStream(ByteArrayInputStream(bytes))
            // Any failure while reading or resolving the object class falls through to the catch
            // and yields defValue.
            inputStream.readObject()
        } catch (e: Exception) {
            e.printStackTrace()
            defValue
        } finally {
            // Closes the stream whether or not the read succeeded.
            CloseUtils.closeQuietly(inputStream)
        }
    }

    /**
     * A null value removes the entry instead of storing a serialized null.
     */
    override fun putObject(key: String?, value: Any?) {
        if (value == null) {
            remove(key)
            return
        }
        var outputStream: ByteArrayOutputStream? = null
        var objectOutputStream: ObjectOutputStream? = null
        try {
            outputStream = ByteArrayOutputStream()
            objectOutputStream = ObjectOutputStream(outputStream)
            objectOutputStream.writeObject(value)
            objectOutputStream.flush()
            // Base64 turns the serialized bytes into text that the string path can encode and
            // store.
            val result = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT)
            putString(key, result)
        } catch (e: Exception) {
            // On failure nothing is written, and any earlier value for the key stays.
            e.printStackTrace()
        } finally {
            CloseUtils.closeQuietly(outputStream)
            CloseUtils.closeQuietly(objectOutputStream)
        }
    }

    /**
     * Same serialization as putObject, but the result is staged on the shared editor, and failures
     * are logged through StorageLogger instead of printed.
     */
    override fun setObject(key: String?, value: Any?): KVStorageServiceProvider.KVStorage {
        if (value == null) {
            editor!!.remove(key)
                .remove(key.encodeForKey())
        } else {
            var outputStream: ByteArrayOutputStream? = null
            var objectOutputStream: ObjectOutputStream? = null
            try {
                outputStream = ByteArrayOutputStream()
                objectOutputStream = ObjectOutputStream(outputStream)
                objectOutputStream.writeObject(value)
                objectOutputStream.flush()
                val result = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT)
                setString(key, result)
            } catch (e: Exception) {
                StorageLogger.error(TAG, "SharedPreferencesStorage failed to setObject", e, systemLog)
            } finally {
                CloseUtils.closeQuietly(outputStream)
                CloseUtils.closeQuietly(objectOutputStream)
            }
        }
        return this
    }

    /**
     * The pending editor is taken under the lock. mEditor is reset in finally, so the next set*
     * starts a new batch even if committing throws. With nothing pending, the callback gets false.
     */
    override fun commit(callback: KVStorageServiceProvider.KVStorage.Callback?) {
        synchronized(mMutex) {
            val editor = mEditor
            if (editor != null) {
                try {
                    commit(editor, callback)
                } finally {
                    mEditor = null
                }
                return
            }
            callback?.onResult(false)
        }
    }


    /**
     * Without optimize, apply queues the write and returns, and the callback gets true in finally
     * even if apply throws. With optimize, the editor and callback are handed to
     * Schedulers.executeSequencely as a CommitLambda.
     */
    private fun commit(
        editor: SharedPreferences.Editor,
        callback: KVStorageServiceProvider.KVStorage.Callback? = null
    ) {
        if (!optimize) {
            try {
                editor.apply()
            } finally {
                callback?.onResult(true)
            }
        } else {
            Schedulers.executeSequencely(CommitLambda(editor, callback))
        }
    }

    // Pending editor shared by the set* calls until commit(callback) is called.
    private val editor: SharedPreferences.Editor?
        get() {
            // Creating the editor under the lock keeps two threads from starting separate batches
            // that would each commit only part of the changes.
            synchronized(mMutex) {
                if (mEditor == null) {
                    mEditor = preferences.edit()
                }
                return mEditor
            }
        }

    /**
     * Returns the same instance that this class reads from, so outside changes are seen here too.
     */
    internal fun sharedPreferences(): SharedPreferences = preferences

    /** Drops the values once another store has taken them over. */
    internal fun clearLegacy() {
        // commit writes synchronously, so the file is cleared before this call returns.
        preferences.edit().clear().commit()
    }

    companion object {
        private const val TAG = "SharedPreferencesStorag"

        /**
         * Lets other code in the module compute the stored form of a key or value without an
         * instance.
         */
        internal fun toKey(key: String?): String? = key.encodeForKey()

        internal fun encodeValue(value: String?): String? = value.encodeForValue()

        internal fun decodeValue(value: String?): String? = value.decodeForValue()

        internal fun String?.encodeForKey(): String? {
            // Any exception thrown by StorageCodec.encodeKey is caught, and the encoded key
            // becomes null.
            return runCatching {
                StorageCodec.encodeKey(this)
            }.getOrNull()
        }

        internal fun String?.encodeForValue(): String? {
            // Delegates value encoding to StorageCodec; decodeForValue below is its counterpart
            // used on reads.
            return StorageCodec.encodeValue(content = this)
        }

        internal fun String?.decodeForValue(): String? {
            return StorageCodec.decodeValue(content = this)
        }
    }
}
