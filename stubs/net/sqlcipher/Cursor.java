/*
 * Stand-in for SQLCipher (outside library with a native encryption engine that can't load on this
 * host): its cursor type is the platform cursor.
 */
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
