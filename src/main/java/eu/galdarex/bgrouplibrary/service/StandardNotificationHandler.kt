/*
 * Keeps the base behaviour, so tapping its notification opens MainActivity.
 */
package eu.galdarex.bgrouplibrary.service

class StandardNotificationHandler : NotificationHandler()
