/*
 * Filters log calls by the configured level and prints the ones that pass to standard output, with
 * a fixed tag and the level name. error, warn and debug each check the level before calling
 * printLog, and report unwraps the cause and routes it through error.
 */
package usercentrics.logging

import util.LocalizationUtils

import eu.galdarex.utils.Logger

import app.error2.WrappedException

import loglevel.SettingsSource

public class ConsoleLogger(public val level: SettingsSource) : Logger {

  override fun error(message: String, cause: Throwable?) {
    if (level.ordinal >= 1) {
      printLog(SettingsSource.ERROR, message, cause)
    }
  }

  override fun warn(message: String, cause: Throwable?) {
    if (level.ordinal >= 2) {
      printLog(SettingsSource.WARNING, message, cause)
    }
  }

  override fun debug(message: String, cause: Throwable?) {
    if (level == SettingsSource.DEBUG) {
      printLog(SettingsSource.DEBUG, message, cause)
    }
  }

  override fun report(error: WrappedException) {
    val exception = error.cause
    this.error(exception.message, exception)
  }

  public companion object {
    @JvmStatic
    public fun printLog(level: SettingsSource, message: String, cause: Throwable?) {
      // When cause is null the suffix is empty, so the printed line ends right after the message.
      val formattedCause = if (cause != null) " | cause: ${LocalizationUtils.describe(cause)}" else ""

      println("[USERCENTRICS_UI][${level.name}] $message$formattedCause")
    }
  }
}
