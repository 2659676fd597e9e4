/*
 * Holds a static LambdaDataSource built from ScanRepositoryFactory's factory; the constructor only
 * forwards the context.
 */
package eu.galdarex.bgrouplibrary.repository;

import android.content.Context;

public final class PrimaryRepository extends BaseRepository {

    public final static LambdaDataSource instance = new LambdaDataSource(ScanRepositoryFactory.INSTANCE.getFactory());

    public PrimaryRepository(Context context) {
        super(context);
    }
}
