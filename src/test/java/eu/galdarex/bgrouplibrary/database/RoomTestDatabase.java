package eu.galdarex.bgrouplibrary.database;

/**
 * The type handed to Room.inMemoryDatabaseBuilder in tests; Room finds its RoomTestDatabase_Impl
 * the way it finds the generated Database_Impl, which is not in the build.
 */
public abstract class RoomTestDatabase extends Database {
}
