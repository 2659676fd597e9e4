/*
 * Declares a repository built on a Context, plus a static holder, cartCache, whose factory is
 * CartCacheHolder.INSTANCE.
 */
package eu.galdarex.bgrouplibrary.repository;

import android.content.Context;

public final class CartRepository extends BaseRepository {

    public CartRepository(Context context) {
        super(context);
    }

    public static final LambdaDataSource cartCache = new LambdaDataSource(CartCacheHolder.INSTANCE);

}
