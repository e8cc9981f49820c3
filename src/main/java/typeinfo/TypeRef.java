/*
 * Canonicalizes the type first and then derives the raw class from that canonical form, so the two
 * fields agree.
 */
package typeinfo;

import java.lang.reflect.Type;

import reflect.TypeUtils;

/** A type and its raw class. */
public class TypeRef {
    public final Type type;
    public final Class<?> rawType;

    public TypeRef(Type type) {
        this.type = TypeUtils.canonicalize(type);
        this.rawType = TypeUtils.rawTypeOf(this.type);
    }
}
