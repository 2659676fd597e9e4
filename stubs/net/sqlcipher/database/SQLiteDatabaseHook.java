package net.sqlcipher.database;

/**
 * Stand-in for SQLCipher's hook around keying a database (see SQLiteDatabase here); the app
 * passes none.
 */
public interface SQLiteDatabaseHook {
}
