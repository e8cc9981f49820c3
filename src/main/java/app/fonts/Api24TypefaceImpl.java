/*
 * Looks up FontFamily.addFontWeightStyle by reflection once, when the class loads, and keeps the
 * result in a static field. A failed lookup leaves null instead of throwing, so users must check
 * the field first.
 */
package app.fonts;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.List;

/** The typeface implementation of API 24 and 25, usable when the platform has addFontWeightStyleMethod. */
public class Api24TypefaceImpl extends BaseTypefaceImpl {
    /** FontFamily.addFontWeightStyle, or null when the platform lacks it. */
    public static final Method addFontWeightStyleMethod = findPrivateMethod();

    private static Method findPrivateMethod() {
        try {
            // getMethod finds only public methods with exactly these parameter types.
            // ReflectiveOperationException covers both a missing class and a missing method.
            return Class.forName("android.graphics.FontFamily").getMethod("addFontWeightStyle",
                    ByteBuffer.class, int.class, List.class, int.class, boolean.class);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
