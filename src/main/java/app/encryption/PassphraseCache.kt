package app.encryption

import java.util.concurrent.atomic.AtomicReference

/**
 * The database passphrase of this process once read or generated, so it is looked up in the
 * secure preferences only once. Also the lock taken while it is generated.
 */
object PassphraseCache {
    @Volatile
    var cachedPassphrase: String? = null

    val passphraseReference = AtomicReference<String?>()
}
