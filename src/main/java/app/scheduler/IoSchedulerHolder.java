package app.scheduler;

import app.schedulers.IoScheduler;

/**
 * Holds a shared scheduler instance.
 */
public abstract class IoSchedulerHolder {
  /**
   * Built once, on first initialization of this class; the JVM serializes that.
   */
  public static final IoScheduler instance;

  static {
    instance = new IoScheduler();
  }
}
