/*
 * Carries the rounding options, which stay null until a caller assigns them.
 */
package hierarchy;

/** Options of a drawable hierarchy being built. */
public class HierarchyBuilder {
    public RoundingOptions roundingOptions;
}
