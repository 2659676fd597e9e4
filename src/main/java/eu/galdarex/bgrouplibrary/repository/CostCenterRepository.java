package eu.galdarex.bgrouplibrary.repository;

import android.content.Context;

public final class CostCenterRepository extends BaseRepository {

    public CostCenterRepository(Context context) {
        super(context);
    }

    /**
     * Shared by all instances and created once when the class loads.
     */
    public static final LambdaDataSource productCache = new LambdaDataSource(ContextToCostCenterRepositoryFunction.INSTANCE);
}
