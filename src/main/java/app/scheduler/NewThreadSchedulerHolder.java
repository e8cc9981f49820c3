/*
 * Holds one NewThreadScheduler for the whole process.
 */
package app.scheduler;

import app.schedulers.NewThreadScheduler;

/**
 * Holds a shared scheduler instance.
 */
public abstract class NewThreadSchedulerHolder {
  /**
   * Built once, on first initialization of this class; the JVM serializes that.
   */
  public static final NewThreadScheduler instance;

  static {
    // Runs once, at first use of the class.
    instance = new NewThreadScheduler();
  }
}
