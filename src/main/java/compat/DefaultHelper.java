package compat;

/** The scan check used on current Android versions. */
public class DefaultHelper implements VersionedHelper {
}
