package eu.galdarex.bgrouplibrary.repository;

import android.content.Context;

/**
 * Adds nothing to BaseRepository, and instance is never assigned within this class.
 */
public final class SessionRepository2 extends BaseRepository {

    public static SessionRepository2 instance;


    public SessionRepository2(Context context) {
        super(context);
    }


}
