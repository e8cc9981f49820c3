package app.scheduler;

import t2.p_2;

/**
 * Holds a shared scheduler instance.
 */
public abstract class SingleSchedulerHolder {
  /**
   * Built once, on first initialization of this class; the JVM serializes that.
   */
  public static final p_2 instance;

  static {
    instance = new p_2();
  }
}
