/*
 * Shared AndroidViewModel base holding the Application, which MfaViewModel extends.
 */
package app.login.mfa

import android.app.Application
import androidx.lifecycle.AndroidViewModel

abstract class BaseViewModel(application: Application) : AndroidViewModel(application)
