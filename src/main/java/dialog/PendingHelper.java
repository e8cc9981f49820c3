package dialog;

/** Type of a homeScreenActivity field that nothing assigns or reads; its content is not known. */
public final class PendingHelper {
}
