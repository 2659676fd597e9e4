/*
 * Holds a static LambdaDataSource built once from ReceiverFactory.INSTANCE when the class loads;
 * the constructor only forwards the context to BaseRepository.
 */
package eu.galdarex.bgrouplibrary.repository.receivers;

import android.content.Context;

import eu.galdarex.bgrouplibrary.repository.BaseRepository;
import eu.galdarex.bgrouplibrary.repository.LambdaDataSource;

public final class ReceiverRepository extends BaseRepository {

    public final static LambdaDataSource instance = new LambdaDataSource(ReceiverFactory.INSTANCE);

    public ReceiverRepository(Context context) {
        super(context);
    }
}
