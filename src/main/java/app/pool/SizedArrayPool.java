/*
 * A first-fit free list guarded by one lock. obtain may hand out an array longer than asked for,
 * and release keeps an array only while the list has room.
 */
package app.pool;

import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * Keeps up to maxCount released byte arrays and lends one out again when it is big enough.
 */
public final class SizedArrayPool implements ArrayPool {
    public final int maxCount;
    public final ArrayDeque<byte[]> free = new ArrayDeque<>();

    public SizedArrayPool(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public synchronized Object obtain(int size) {
        // Released arrays are pushed onto the front, so the most recently returned one is checked
        // first.
        Iterator<byte[]> iterator = free.iterator();
        while (iterator.hasNext()) {
            byte[] array = iterator.next();
            // First fit, not best fit: with free arrays of 8 and 32 bytes, obtain(16) returns the
            // 32-byte one. Callers must therefore use their own size, not array.length.
            if (array.length >= size) {
                iterator.remove();
                return array;
            }
        }
        // A new array is made when nothing free is big enough; it is not added to the list.
        return new byte[size];
    }

    @Override
    public synchronized void release(Object array) {
        // Once maxCount arrays are held, further releases are dropped. A non-byte array fails at
        // the cast.
        if (free.size() < maxCount) {
            free.push((byte[]) array);
        }
    }
}
