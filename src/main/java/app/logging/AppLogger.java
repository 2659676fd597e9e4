/*
 * Logging contract: three levels taking a message and throwable, plus reporting of a
 * WrappedException.
 */
package app.logging;

import app.error2.WrappedException;

public interface AppLogger {

  void error(String message, Throwable throwable);

  void warn(String message, Throwable throwable);

  void debug(String message, Throwable throwable);

  void report(WrappedException exception);
}
