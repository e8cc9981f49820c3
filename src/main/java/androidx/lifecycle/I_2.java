package androidx.lifecycle;

import java.util.HashMap;

/** Stores models by key (a). */
public class I_2 {
    public final HashMap<String, G_2> a = new HashMap<>();
}
