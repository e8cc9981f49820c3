package compat;

/** Checks that a scan may start. */
public interface VersionedHelper {
}
