/*
 * An unchecked exception that carries an integer errorCode. Some constructors take the code from
 * the caller, and others fix it (9 for executor failures, 10 for an invalid size, 11 for a hard
 * cap violation) and build the message themselves.
 */
package app.request;

public class PoolException extends RuntimeException {
  public final int errorCode;

  public PoolException(final String message,
                       final int errorCode,
                       final boolean unusedFlag) {
    super(message);
    this.errorCode = errorCode;
  }

  public PoolException(final String message,
                       final Throwable throwable,
                       final int errorCode) {
    super(message, throwable);
    this.errorCode = errorCode;
  }

  public PoolException(final Throwable throwable,
                       final int errorCode) {
    super(throwable);
    this.errorCode = errorCode;
  }

  public PoolException(final Exception ex) {
    super("An exception was thrown by an Executor", ex);
    this.errorCode = 9;
  }

  public PoolException(final int errorCode,
                       final String errorMessage) {
    // With code 2, a null message gives the fixed text, and "Camera" gives "Camera: Permissions
    // are not registered in the manifest file". Any other code needs a non-null errorMessage,
    // because concat throws NullPointerException on null.
    super(
            errorCode == 2
                    ? (errorMessage == null
                    ? "No permissions are registered in the manifest file"
                    : errorMessage + ": " + "Permissions are not registered in the manifest file")
                    : "Invalid request builder: ".concat(errorMessage));
    this.errorCode = errorCode;
  }

  // invalid size
  public PoolException(final Integer invalidSize) {
    // invalidSize must be non-null; for example, 5 gives "Invalid size: 5".
    super("Invalid size: " + invalidSize.toString());
    this.errorCode = 10;
  }

  // when sizes exceed the hard cap
  public PoolException(final int hardCap,
                       final int usedSize,
                       final int freeSize,
                       final int requestedSize) {
    // For example, (100, 80, 10, 30) gives "Pool hard cap violation? Hard cap = 100 Used size = 80
    // Free size = 10 Request size = 30".
    super("Pool hard cap violation? " +
            "Hard cap = " + hardCap +
            " Used size = " + usedSize + " Free size = " + freeSize +
            " Request size = " + requestedSize);
    errorCode = 11;
  }

  @Override
  public Throwable fillInStackTrace() {
    final int resultCode = errorCode;
    switch (resultCode) {
      case 8:
        // code 8 skips capturing the stack trace
        currentThrowable();
        return this;
      default:
        return super.fillInStackTrace();
    }
  }

  private synchronized Throwable currentThrowable() {
    return this;
  }
}
