/*
 * ViewModel holding the MfaRepository that getInstance returns for the application, kept across
 * configuration changes.
 */
package app.login.mfa

import android.app.Application
import eu.galdarex.bgrouplibrary.repository.MfaRepository

class MfaViewModel(application: Application) : BaseViewModel(application) {
    val mfaRepository: MfaRepository = MfaRepository.getInstance(application)
}
