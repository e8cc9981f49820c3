/*
 * Holds only a kind number, set once; no behaviour is defined here.
 */
package setup;

/** A factory of the given kind. */
public class ConfigFactory {
    public final int kind;

    public ConfigFactory(int kind) {
        this.kind = kind;
    }
}
