package app.logsetup;

/**
 * The logger that the log setup hands its output to.
 */
public final class LoggerAdapter {
}
