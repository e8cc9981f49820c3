/*
 * Turns a font family into a Typeface by picking one entry through matchFontWeight for the
 * requested style. Entries that carry a content URI are opened as a stream for createFromStream,
 * and resource entries go through createFromResource with their id and file name. Both paths
 * return null when no entry matches, and the stream path also returns null when opening fails. The
 * matrix and update hooks inherited from d_2 are deliberately empty.
 */
package app.fonts;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.bumptech.glide.d_2;

import app.task.FontEntry;
import app.fontres.FontRequest;

import java.io.IOException;
import java.io.InputStream;

/** Builds typefaces from the best-matching font file of a family, through a temporary file. */
public class BaseTypefaceImpl extends d_2 {
    @Override
    public Typeface createFromFontInfo(Context context, FontEntry[] fonts, int style) {
        // A null match is reported as a null Typeface rather than as an exception.
        FontEntry font = matchFontWeight(style, fonts);
        if (font == null) {
            return null;
        }
        // try-with-resources closes the stream even when createFromStream throws. An IOException
        // from opening or closing gives null instead of propagating.
        try (InputStream in = context.getContentResolver().openInputStream(font.uri)) {
            return createFromStream(context, in);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public Typeface createFromFontFamily(Context context, FontRequest request, Resources resources, int style) {
        FontEntry font = matchFontWeight(style, request.entries);
        return font == null ? null : createFromResource(context, resources, font.resourceId, font.fileName, style);
    }

    // A typeface implementation is no scale type: the other members of d_2 do nothing here.
    @Override
    public void onReset() {
    }

    @Override
    public void onUpdate() {
    }

    @Override
    public void computeMatrix(Matrix outMatrix, Rect bounds, int width, int height,
                              float focusX, float focusY, float scaleX, float scaleY) {
    }
}
