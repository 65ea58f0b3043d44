/*
 * Static logging front end over a java.util.logging Logger, created lazily on first use and shared
 * through a static instance; the levels map to fine, info, warning and severe.
 */
package com.unity3d.mediation.logger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.Logger;

public final class AppLogger {

  public static AppLogger instance;
  public final Logger logger;

  public AppLogger() {
    logger = Logger.getLogger("com.unity3d.mediation.logger");
  }

  public static AppLogger getInstance() {
    if (instance == null) {
      instance = new AppLogger();
    }
    return instance;
  }

  public static void debug(String message) {
    getInstance().logger.fine(message);
  }
  public static void info(String message) {
    getInstance().logger.info(message);
  }
  /**
   * A null message becomes empty; when an exception is given, its stack trace is appended directly
   * after the message with no separator.
   */
  public static void error(String message, Exception e) {
    if (message == null) {
      message = "";
    }
    if (e != null) {
      StringBuilder append = new StringBuilder(message);
      StringWriter errors = new StringWriter();
      PrintWriter writer = new PrintWriter(errors);
      e.printStackTrace(writer);
      writer.flush();
      append.append(errors.toString());
      message = append.toString();
    }

    getInstance().logger.severe(message);
  }

  public static void warn(String message) {
    getInstance().logger.warning(message);
  }
}
