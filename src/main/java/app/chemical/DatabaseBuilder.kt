/*
 * Builds the app's Room database on SQLCipher, encrypting an older plaintext file in place when
 * one is found. getDatabase first gets a passphrase from the in-memory cache or from secure
 * preferences, and generates and stores one on first run. It then probes the file at the database
 * path to classify it. A plaintext file is exported into a keyed copy that replaces it. Room is
 * then built once into the shared Database.instance with the chain of schema migrations below,
 * each written as a lambda wrapped by the private Migration helper.
 */
package app.chemical

import android.content.Context
import android.database.sqlite.SQLiteException
import androidx.annotation.WorkerThread
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.encryption.EncryptionState
import app.encryption.PassphraseCache
import eu.galdarex.bgrouplibrary.data.helper.SecurityHelper
import eu.galdarex.bgrouplibrary.database.Database
import java.io.File
import java.util.UUID
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory
import org.intellij.lang.annotations.Language

object DatabaseBuilder {
    /**
     * File name under the app's database directory; the same name is probed, converted and handed
     * to Room, so all three steps act on one file.
     */
    private const val ENCRYPTED_DATABASE = "appdb"

    /**
     * IF EXISTS keeps the drop from failing when the table was never created, so the migration
     * step still succeeds on such a database.
     */
    private fun SupportSQLiteDatabase.dropTable(tableName: String) {
        execSQL("DROP TABLE IF EXISTS $tableName;")
    }


    val MIGRATION_1_2: Migration = Migration(1, 2) { db ->
        db.dropTable("share_metadata")
    }

    val MIGRATION_2_3: Migration = Migration(2, 3) { db ->
        db.execSQL("ALTER TABLE metadata ADD COLUMN share_id INTEGER;")
    }

    val MIGRATION_3_4: Migration = Migration(3, 4) { db ->
        db.dropTable("favorite_metadata")
    }

    val MIGRATION_4_5: Migration = Migration(4, 5) { db ->
        db.dropTable("comments")
    }

    val MIGRATION_5_6: Migration = Migration(5, 6) { db ->
        db.dropTable("migration")
    }

    /**
     * Removes orphaned search rows: the LEFT JOIN yields metadata.id NULL where no metadata row
     * matches, so a search row with docid 5 and no metadata id 5 is deleted, while one with docid
     * 3 and metadata id 3 is kept.
     */
    val MIGRATION_6_7: Migration = Migration(6, 7) { db ->

        // Construct the delete statement
        val deleteStatement = buildString {
            append("DELETE FROM search WHERE rowid IN (")
            append("SELECT search.rowid ")
            append("FROM search ")
            append("LEFT JOIN metadata ON search.docid = metadata.id ")
            append("WHERE metadata.id IS NULL")
            append(");")
        }.toString()

        db.execSQL(deleteStatement)
    }

    val MIGRATION_7_8: Migration = Migration(7, 8) { db ->

        @Language("SQLite")val createMaterialCollection = """
        CREATE TABLE IF NOT EXISTS `materialCollection` (
        `metadata_id` INTEGER NOT NULL, 
        `id` INTEGER NOT NULL, 
        PRIMARY KEY(`metadata_id`, `id`), 
        FOREIGN KEY(`metadata_id`) 
        REFERENCES `metadata`(`id`) 
        ON UPDATE CASCADE ON DELETE CASCADE 
        )""".trimIndent()
        db.execSQL(createMaterialCollection)
    }

    /**
     * Widens the 6→7 cleanup: a search row is kept if its docid matches an id in any of metadata,
     * materialization, compositionEntry, sharedMaterial or materialCollection, and is deleted only
     * when all five joins find nothing.
     */
    val MIGRATION_8_9: Migration = Migration(8, 9) { db ->

        // Construct the delete statement
        val deleteStatement = buildString {
            append("DELETE FROM search WHERE rowid IN (")
            append("SELECT search.rowid ")
            append("FROM search ")
            append("LEFT JOIN metadata ON search.docid = metadata.id ")

            append("LEFT JOIN materialization ON search.docid = materialization.id ")
            append("LEFT JOIN metadata_materialization ON metadata.id = metadata_materialization.metadata_id ")
            append("LEFT JOIN compositionEntry ON search.docid = compositionEntry.id ")
            append("LEFT JOIN metadata_composition ON metadata.id = metadata_composition.metadata_id ")
            append("LEFT JOIN sharedMaterial ON search.docid = sharedMaterial.id ")
            append("LEFT JOIN sharedMetadata ON metadata.id = sharedMetadata.metadata_id ")
            append("LEFT JOIN materialCollection ON search.docid = materialCollection.id ")

            // Joins on the metadata_* tables can repeat a search row, but the IN subquery only
            // tests membership, so repeats delete nothing extra.
            append("WHERE metadata.id IS NULL AND materialization.id IS NULL AND compositionEntry.id IS NULL and sharedMaterial.id IS NULL and materialCollection.id IS NULL")
            append(");")
        }.toString()

        db.execSQL(deleteStatement)

    }

    val MIGRATION_9_10: Migration = Migration (9, 10) { db ->
        db.dropTable("share_metadata")
    }

    val MIGRATION_10_11: Migration = Migration (10, 11) { db ->
        db.dropTable("search_sharedMaterial")
    }

    val MIGRATION_11_12: Migration = Migration (11, 12) { db ->
        db.dropTable("search_materialCollection")
    }

    /**
     * The call sites above resolve to this function because they pass a trailing lambda; migrate
     * simply forwards the database to that lambda.
     */
    private inline fun Migration(
        startVersion: Int,
        endVersion: Int,
        crossinline block: (db: SupportSQLiteDatabase) -> Unit,
    ) = object : Migration(startVersion, endVersion) {
        override fun migrate(db: SupportSQLiteDatabase) {
            block(db)
        }
    }

    /**
     * Reads preferences, opens files and may copy the whole database, so it must not run on the
     * main thread.
     */
    @WorkerThread
        fun getDatabase(context: Context): Database {
        // Checked on both sides of the lock: the fast path skips synchronization once a passphrase
        // is known, and the second check inside stops two threads that both missed from generating
        // different random passphrases. A new one is persisted before it is cached, so later
        // process starts read the same value.
        val passphrase: String = PassphraseCache.cachedPassphrase
            ?: PassphraseCache.passphraseReference.get()
            // acquire the process lock
            ?: synchronized(PassphraseCache) {
                // avoid re-generation on next call
                PassphraseCache.cachedPassphrase
                    ?: PassphraseCache.passphraseReference.get()
                    // get the stored passphrase or generate if not stored yet
                    ?: (SecurityHelper.getStringFromSecureSharedPreferences("SHARED_PREF_PASSPHRASE_KEY", null)
                        ?: UUID.randomUUID().toString().also {
                            SecurityHelper.setStringToSecureSharedPreferences("SHARED_PREF_PASSPHRASE_KEY", it)
                        }).also {
                        // store in cache the value
                        PassphraseCache.cachedPassphrase = it
                        PassphraseCache.passphraseReference.set(it)
                    }
            }
        // SupportFactory takes the key as bytes, while the string form is used by the ATTACH and
        // openDatabase calls during conversion.
        val passphraseBytes = passphrase.toByteArray(Charsets.UTF_8)

        // The native SQLCipher libraries must be loaded before any SQLiteDatabase call below.
        SQLiteDatabase.loadLibs(context)

        val dbFile = context.getDatabasePath(ENCRYPTED_DATABASE)

        // No file means Room will create a new one through the passphrase factory.
        val dbEncryptionState = if (!dbFile.exists()) {
            EncryptionState.DOES_NOT_EXIST
        } else {
            try {

                // Reading version forces the file header to be read; if the probe throws
                // SQLiteException the file is classed ENCRYPTED, otherwise UNENCRYPTED.
                SQLiteDatabase.openDatabase(dbFile.absolutePath, "", null, SQLiteDatabase.OPEN_READONLY, null, null).use { db ->
                    db.version
                    EncryptionState.UNENCRYPTED
                }
            } catch (error: SQLiteException) {
                EncryptionState.ENCRYPTED
            }
        }

        var factory = SupportFactory(passphraseBytes)

        // encrypted database exists and is not encrypted
        if (dbEncryptionState == EncryptionState.UNENCRYPTED) {
            val original = context.getDatabasePath(ENCRYPTED_DATABASE).path
            // The keyed copy is written beside the original with a "temp" suffix and later renamed
            // over it.
            val encrypted = context.getDatabasePath(ENCRYPTED_DATABASE + "temp").absolutePath

            val originalDb = File(original)

            if (originalDb.exists()) {
                val encryptedDb = File(encrypted)

                val curDb = SQLiteDatabase.openDatabase(original, "", null, SQLiteDatabase.CREATE_IF_NECESSARY)

                // Any exception is caught, so the original file is deleted only after every earlier
                // step has succeeded. A failed conversion leaves it plaintext, and Room opens it
                // with an empty key, which opens only a plaintext file.
                kotlin.runCatching {
                    // create a new db with sqlcipher and read the old db
                    curDb.rawExecSQL("ATTACH DATABASE '$encrypted' AS encrypted KEY '$passphrase';")

                    // export the old one
                    curDb.rawExecSQL("SELECT sqlcipher_export('encrypted')")
                    curDb.rawExecSQL("DETACH DATABASE encrypted;")

                    // the new version will now have the db version of the decrypted one
                    val version = curDb.version
                    // Closed before the version is written to the copy and before the original is
                    // deleted.
                    curDb.close()

                    // open the new db and set the version of the old one
                    val encryptedDatabase = SQLiteDatabase.openDatabase(encrypted, passphrase, null, SQLiteDatabase.OPEN_READWRITE)
                    // Carrying the user version across lets Room choose migrations from the file's
                    // real schema version, rather than treating the copy as a fresh database.
                    encryptedDatabase.version = version
                    encryptedDatabase.close()

                    // delete original db and rename to original one
                    originalDb.delete()
                    encryptedDb.renameTo(originalDb)
                }.onFailure {
                    // The success path closes curDb partway through, so a failure after that point
                    // finds it already closed.
                    if (curDb.isOpen) curDb.close()
                    factory = SupportFactory(ByteArray(0))
                }
            }
        }

        // build the database only once and reuse it afterwards
        synchronized(this) {
        // The lock on this object makes concurrent callers share one Room instance; later calls
        // skip the build, and the factory computed above goes unused.
        if (Database.instance == null) {
            val db = Room.databaseBuilder(context, Database::class.java, ENCRYPTED_DATABASE).addMigrations(
                MIGRATION_1_2,
                MIGRATION_2_3,
                MIGRATION_3_4,
                MIGRATION_4_5,
                MIGRATION_5_6,
                MIGRATION_6_7,
                MIGRATION_7_8,
                MIGRATION_8_9,
                MIGRATION_9_10,
                MIGRATION_10_11,
                MIGRATION_11_12
            )
                .openHelperFactory(factory)
                .build()

            Database.instance = db
        }
        }

        // Non-null here because the block above assigns it whenever it was null.
        return Database.instance!!
    }
}
