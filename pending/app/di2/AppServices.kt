/*
 * Groups four services into one holder; the menu updater is the only one that may be null.
 */
package app.di2

import app.async.CoroutineLauncher
import app.legal.LegalBasisHolder
import app.support.MenuUpdater
import app.pairs.ConsentPair

class AppServices(
    val settingsService: ConsentPair,
    val translationService: LegalBasisHolder,
    val configStore: MenuUpdater?,
    val dispatcher: CoroutineLauncher
)
