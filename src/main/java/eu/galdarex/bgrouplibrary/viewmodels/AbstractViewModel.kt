/*
 * Declares an empty abstract base for view models that hold the Application.
 */
package eu.galdarex.bgrouplibrary.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel

abstract class AbstractViewModel(application: Application) : AndroidViewModel(application)
