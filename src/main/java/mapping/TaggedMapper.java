/*
 * Pairs a kind code with an untyped value whose meaning depends on that kind.
 */
package mapping;

/** A step of a chain; kind 1 checks a characteristic's properties (value) before the chain goes on. */
public class TaggedMapper {
    public final int kind;
    public final Object value;

    public TaggedMapper(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
