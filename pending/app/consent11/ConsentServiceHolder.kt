package app.consent11

import locator.ClassLocator
import app.consent7.PrefsEditor

/**
 * Holds the class locator and the key-value storage.
 */
class ConsentServiceHolder(val classLocator: ClassLocator,
                           val keyValueStorage: PrefsEditor
)
