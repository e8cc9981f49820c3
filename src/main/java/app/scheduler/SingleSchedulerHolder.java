package app.scheduler;

import app.schedulers.SingleScheduler;

/**
 * Holds a shared scheduler instance.
 */
public abstract class SingleSchedulerHolder {
  /**
   * Built once, on first initialization of this class; the JVM serializes that.
   */
  public static final SingleScheduler instance;

  static {
    instance = new SingleScheduler();
  }
}
