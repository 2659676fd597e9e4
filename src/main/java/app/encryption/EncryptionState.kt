package app.encryption

/**
 * What is found at the database's path before it is opened: no file, a plain file (to be
 * encrypted) or an encrypted one.
 */
enum class EncryptionState {
    DOES_NOT_EXIST, UNENCRYPTED, ENCRYPTED
}
