/*
 * Copies font data into temporary files in the app cache directory: getCacheFile makes the file,
 * and writeResource opens a raw resource and hands the stream to writeStream.
 */
package font;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Temporary font files in the cache directory. */
public final class FontFileUtils {
    /** A new empty file in the cache directory; null when none can be made. */
    public static File getCacheFile(Context context) {
        try {
            // The ".font" prefix with a null suffix gives a unique name ending in ".tmp"; if
            // creation fails, the method returns null.
            return File.createTempFile(".font", null, context.getCacheDir());
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean writeStream(File file, InputStream in) {
        // Passing false overwrites any earlier content, and try-with-resources closes the output
        // even on error, while the input stream stays open for the caller to close.
        try (FileOutputStream out = new FileOutputStream(file, false)) {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // An empty input stream still returns true and leaves an empty file.
            return true;
        } catch (IOException e) {
            Log.e("FontFileUtils", "Error copying font to temp file: " + e.getMessage());
            return false;
        }
    }

    public static boolean writeResource(File file, Resources resources, int id) {
        try (InputStream in = resources.openRawResource(id)) {
            return writeStream(file, in);
        } catch (IOException e) {
            return false;
        }
    }
}
