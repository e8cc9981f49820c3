/*
 * Guards the results of provider methods against null.
 */
package provision;

/** Checks of provided values. */
public final class ProvisionChecks {
    private ProvisionChecks() {}

    public static Object checkProvided(Object value) {
        // Null throws at once; any other value comes back unchanged, so a return expression can be
        // wrapped directly.
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
