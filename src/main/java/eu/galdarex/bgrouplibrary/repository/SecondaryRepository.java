/*
 * Holds a static LambdaDataSource built from ServiceHelperFactory.INSTANCE; the constructor only
 * forwards the context.
 */
package eu.galdarex.bgrouplibrary.repository;

import android.content.Context;

public final class SecondaryRepository extends BaseRepository {

    public final static LambdaDataSource instance = new LambdaDataSource(ServiceHelperFactory.INSTANCE);

    public SecondaryRepository(Context context) {
        super(context);
    }
}
