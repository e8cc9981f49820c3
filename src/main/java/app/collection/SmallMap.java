package app.collection;

import androidx.collection.SimpleArrayMap;

/** A map for few entries. */
public class SmallMap extends SimpleArrayMap<Object, Object> {
}
