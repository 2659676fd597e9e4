/*
 * Repository with no behaviour beyond BaseRepository, exposed through a shared LambdaDataSource
 * built from ContextToSettingsRepositoryFunction.INSTANCE.
 */
package eu.galdarex.bgrouplibrary.repository;

import android.content.Context;

public final class SettingsRepository extends BaseRepository {
    public SettingsRepository(Context context) {
        super(context);
    }

    public final static LambdaDataSource instance =
            new LambdaDataSource(ContextToSettingsRepositoryFunction.INSTANCE);
}
