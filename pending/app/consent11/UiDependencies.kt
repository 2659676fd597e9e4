package app.consent11

import application.ServiceClient

/**
 * Holds the predefined UI holder and the UI application.
 */
class UiDependencies(val uiHolder: PredefinedUiHolder,
                     val uiApplication: ServiceClient
)
