/*
 * Reads an image stream's width and height without decoding pixels, using scratch buffers borrowed
 * from a shared bounded pool, and reports how much memory a bitmap uses.
 */
package app.bitmap;

import androidx.core.util.Pools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Pair;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public abstract class BitmapUtils {

  // buffers reused as temporary storage while decoding image bounds
  public static final Pools.SynchronizedPool<ByteBuffer> decoderBufferPool = new Pools.SynchronizedPool<>(12);

  public static Pair<Integer, Integer>
  decodeDimensions(final InputStream responseInputStream) {
    Objects.requireNonNull(responseInputStream);
    final Pools.SynchronizedPool<ByteBuffer> bufferPool = BitmapUtils.decoderBufferPool;
    // When the pool is empty, a new 16 KiB buffer is allocated. It is still released below, so the
    // pool fills up to 12 buffers and any later releases drop the buffer.
    ByteBuffer currBuf = bufferPool.acquire();
    if (currBuf == null) {
      currBuf = ByteBuffer.allocate(16 * 1024);
    }
    final BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    try {
      options.inTempStorage = currBuf.array();
      BitmapFactory.decodeStream(responseInputStream, null, options);
      final int width = options.outWidth;
      final int height = options.outHeight;
      // BitmapFactory leaves outWidth and outHeight at -1 when the stream can't be decoded, and
      // that case returns null.
      if (width != -1 && height != -1) {
        return new Pair<>(width, height);
      }
      return null;
    } finally {
      bufferPool.release(currBuf);
    }
  }

  public static int getBitmapByteCount(final Bitmap bitmap) {
    if (bitmap == null) return 0;
    try {
      // A null bitmap counts as 0. If this call throws NullPointerException, getByteCount supplies
      // the size instead.
      return bitmap.getAllocationByteCount();
    } catch (final NullPointerException ignored) {
      return bitmap.getByteCount();
    }
  }
}
