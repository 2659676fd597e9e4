/*
 * Declares a Context-based repository and a static holder, orderCache, whose factory builds a new
 * OrderRepository from the Context it receives.
 */
package eu.galdarex.bgrouplibrary.repository;

import android.content.Context;

public final class OrderRepository extends BaseRepository {

    public OrderRepository(Context context) {
        super(context);
    }

    public static final LambdaDataSource orderCache = new LambdaDataSource(context -> new OrderRepository((Context) context));
}
