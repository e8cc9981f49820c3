/*
 * A mutable static holder for the lowest logged priority, shared process-wide.
 */
package logging;

/** The lowest priority that is logged; the default logs nothing. */
public final class LogSettings {
    public static int level = Integer.MAX_VALUE;

    private LogSettings() {}
}
