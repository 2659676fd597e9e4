/*
 * A BaseRepository with nothing added; cache holds a LambdaDataSource whose factory casts its
 * argument to Context and builds one.
 */
package eu.galdarex.bgrouplibrary.repository;

import android.content.Context;

public final class SessionRepository extends BaseRepository {
    public static final LambdaDataSource cache = new LambdaDataSource(context -> new SessionRepository((Context) context));

    public SessionRepository(Context context) {
        super(context);
    }
}
