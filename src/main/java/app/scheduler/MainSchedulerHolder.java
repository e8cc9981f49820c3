package app.scheduler;

import t2.x_2;

/**
 * Holds a shared scheduler instance.
 */
public abstract class MainSchedulerHolder {
  /**
   * Built once, on first initialization of this class; the JVM serializes that.
   */
  public static final x_2 instance;

  static {
    instance = new x_2(x_2.d);
  }
}
