package com.bumptech.glide;

import Employservice.EmployService;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.EdgeEffect;

import state.BandFrequencies;
import device.DeviceStatus;

import coroutine.SuspendBlock;

import drawee.CallbackDrawable;
import drawee.DrawableCallback;
import drawee.DrawableProperties;
import drawee.DrawableState;

import state.AppState;
import bands.BandInfoAlt;
import bands.BandSettings;
import state.EqualizerSettings;

import edge.EdgeEffectApi31;
import edge.EdgeEffectLegacy;

import model.BandLevel;

import fileerror.FileNotFoundWrapper;

import filesystem.DirectoryException;
import filesystem.MissingParentException;
import filesystem.RenameException;

import fontmeta.MetadataReader;

import hierarchy.HierarchyBuilder;
import hierarchy.RoundingOptions;

import kotlinjvm.ClassBasedReference;
import kotlinreflect.KClassRef;

import link.PacketQueue;

import pooling.TagHolder;
import poolinglistener.TagCleaner;

import reactive.Releasable;
import reactiveerror.SubscriptionException;
import reactivestate.ReleaseState;

import sequence.SequenceIterator;

import task.PollTask;

import tint.DrawableApi23;
import tint.DrawableTintHelper;
import tint.TintableDrawable;
import tint.WrappedTintDrawable;

import app.graphics.PathSegment;

import viewtree.ViewTreeWalker;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import util.myApplication;
import bands.BandData;

/**
 * Static helpers plus abstract reflection hooks. The static ints command, n, groupIndex, dataType, parameter, subIndex, p, q and payloadLength form
 * the header of the next frame that sendFrame() builds. They persist between calls, so every sender sets
 * all nine first.
 */
public abstract class c_2 {
    public static Method setLayoutDirectionMethod;
    public static boolean setLayoutDirectionFetched;
    public static Method getLayoutDirectionMethod;
    public static boolean getLayoutDirectionFetched;
    public static final int e = 0;
    public static myApplication f;
    public static int command = 0xB4;
    public static int parameter = 0x3;
    public static int checksum;
    public static int dataType = 0x4;
    public static int payloadLength = 0x8;
    public static int subIndex;
    public static int endMarker = 170;
    public static int n = 0x1;
    public static int groupIndex;
    public static int p;
    public static int q;

    /**
     * -2 is the default when the attribute is absent, so a missing attribute throws, as does any
     * value outside -1 to 8. -1 means no scale type and returns null.
     */
    public static d_2 getScaleType(TypedArray arr, int index) {
        switch (arr.getInt(index, -2)) {
            case 0:
                return DrawableState.FIT_XY;
            case 1:
                return DrawableState.FIT_START;
            case 2:
                return DrawableState.FIT_CENTER;
            case 3:
                return DrawableState.FIT_END;
            case 4:
                return DrawableState.CENTER;
            case 5:
                return DrawableState.CENTER_INSIDE;
            case 6:
                return DrawableState.CENTER_CROP;
            case 7:
                return DrawableState.FOCUS_CROP;
            case 8:
                return DrawableState.FIT_BOTTOM_START;
            case -1:
                return null;
        }
        throw new RuntimeException("XML attribute not specified!");
    }

    public static boolean isSendQueueEmpty() {
        return PacketQueue.sendQueue.size() == 0 || PacketQueue.sendQueue == null || PacketQueue.sendQueue.isEmpty();
    }

    public static boolean isQueueEmpty() {
        return PacketQueue.queue.size() == 0 || PacketQueue.queue == null || PacketQueue.queue.isEmpty();
    }

    /**
     * True only when both sides reach 2048 after scaling by about 4/3, which means roughly 1536
     * and up. 1536 gives 2048; 1535 gives 2046.
     */
    public static boolean isImageBigEnough(int width, int height) {
        return ((int) (width * 1.33333334f)) >= 2048 && ((int) (height * 1.33333334f)) >= 2048;
    }

    /**
     * Makes sure dir exists as a directory. A plain file in its place is deleted first, and
     * failure to delete throws with a FileNotFoundWrapper cause. mkdirs() returning false is
     * accepted when the directory exists anyway, for example after a concurrent creation. Checked
     * exceptions escape unchecked through sneakyThrow.
     */
    public static void mkdirs(File dir) {
        try {
            if (dir.exists()) {
                if (dir.isDirectory()) {
                    return;
                }
                if (!dir.delete()) {
                    String path = dir.getAbsolutePath();
                    FileNotFoundWrapper cause = new FileNotFoundWrapper(dir.getAbsolutePath());
                    Throwable error = new DirectoryException(path);
                    error.initCause(cause);
                    throw error;
                }
            }
            if (!dir.mkdirs() && !dir.isDirectory()) {
                throw new DirectoryException(dir.getAbsolutePath());
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Scales the alpha of color by alphaBits/255 and keeps the RGB. alphaBits + (alphaBits >> 7)
     * maps 0-255 onto 0-256, so the >> 8 stands in for division by 255. Example: alpha 0xFF with
     * alphaBits 0x80 gives (128 + 1) * 255 >> 8 = 128. 255 returns color unchanged and 0 clears
     * the alpha; values outside 0-255 are not clamped.
     */
    public static int multiplyColorAlpha(int color, int alphaBits) {
        return alphaBits == 0xff ? color : alphaBits == 0 ? 0xffffff & color : (0xffffff & color) | (((alphaBits + (alphaBits >> 7)) * (color >>> 24) >> 8) << 24);
    }

    /**
     * On API 31+ returns what the platform pull reports. Before that the pull is applied and the
     * requested amount is returned unchanged.
     */
    public static float onPullDistance(EdgeEffect edge, float pull, float overpull) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.pull(edge, pull, overpull);
        }
        EdgeEffectLegacy.pull(edge, pull, overpull);
        return pull;
    }

    /**
     * Reads an sfnt-style table directory, big-endian. It skips 4 bytes, reads a 16-bit table
     * count, skips 6 more bytes, then reads 16-byte records of tag, skipped int, offset and
     * skipped int. It works on a duplicate, so position and order changes do not reach the
     * caller's buffer.
     */
    public static MetadataReader readMetadata(MappedByteBuffer buffer) throws IOException {
        ByteBuffer bb = buffer.duplicate();
        bb.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) bb).position(bb.position() + 4);
        int numTables = bb.getShort() & 0xFFFF;
        // More than 100 tables is treated as unreadable input rather than scanned.
        if (numTables > 100) {
            throw new IOException("Cannot read metadata.");
        }
        ((Buffer) bb).position(bb.position() + 6);
        long startOffset = -1;
        for (int i = 0; i < numTables; i++) {
            int currentId = bb.getInt();
            ((Buffer) bb).position(bb.position() + 4);
            // Offsets are unsigned 32-bit values, hence the mask into a long.
            long currentOffset = (long) bb.getInt() & 0xFFFFFFFFL;
            ((Buffer) bb).position(bb.position() + 4);
            // 'meta' table
            if (1835365473 == currentId) {
                startOffset = currentOffset;
                break;
            }
        }
        // startOffset stays -1 when no matching table exists, which ends in the IOException below.
        if (startOffset != -1) {
            // Moves to the table's absolute offset. The 12 bytes after it are skipped before the
            // 32-bit count of 12-byte entries.
            int skip = (int) (startOffset - bb.position());
            ((Buffer) bb).position(bb.position() + skip);
            ((Buffer) bb).position(bb.position() + 12);
            long count = (long) bb.getInt() & 0xFFFFFFFFL;
            for (int i = 0; i < count; i++) {
                final int currentId = bb.getInt();
                final long currentOffset = (long) bb.getInt() & 0xFFFFFFFFL;
                bb.getInt();
                // 'Emji' or 'emji' entry
                if (1164798569 == currentId || 1701669481 == currentId) {
                    ((Buffer) bb).position((int) (currentOffset + startOffset));
                    MetadataReader reader = new MetadataReader();
                    // Data from here on is little-endian, unlike the directory. The first int is
                    // an offset from here to the root. The int at the root is subtracted from it
                    // to reach the vtable, whose first short is its size.
                    bb.order(ByteOrder.LITTLE_ENDIAN);
                    int relative = bb.getInt(bb.position());
                    int root = bb.position() + relative;
                    reader.buffer = bb;
                    reader.position = root;
                    reader.vtableStart = root - bb.getInt(root);
                    reader.vtableSize = reader.buffer.getShort(reader.vtableStart);
                    return reader;
                }
            }
        }
        // Also reached when the table exists but holds no matching entry.
        throw new IOException("Cannot read metadata.");
    }

    /**
     * Reads nbBytes unsigned bytes into an int, little-endian or big-endian. Example: bytes 0x01,
     * 0x02 give 0x0201 little-endian and 0x0102 big-endian. More than 4 bytes do not fit in the
     * int. End of stream throws an IOException, rethrown unchecked.
     */
    public static int readPackedInt(InputStream in, int nbBytes, boolean littleEndian) {
        try {
            int ret = 0;
            for (int i = 0; i < nbBytes; i++) {
                int cur = in.read();
                if (cur == -1) {
                    throw new IOException("no more bytes");
                }
                int bits;
                if (littleEndian) {
                    bits = (cur & 0xff) << i * 8;
                } else {
                    ret = ret << 8;
                    bits = cur & 0xff;
                }
                ret |= bits;
            }
            return ret;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Renames oldFile to newFile, replacing any existing newFile. The destination is deleted first
     * so renameTo can take its name.
     */
    public static void rename(File oldFile, File newFile) {
        try {
            // Forces a NullPointerException for a null oldFile before newFile is deleted.
            oldFile.getClass();
            newFile.delete();

            if (oldFile.renameTo(newFile)) {
                return;
            }

            // The cause is the first likely reason found: the destination still exists, the
            // source's parent is missing, or the source is missing. Otherwise it is null.
            IOException renameError;

            if (newFile.exists()) {
                renameError = new FileNotFoundWrapper(newFile.getAbsolutePath());
            } else if (!oldFile.getParentFile().exists()) {
                renameError = new MissingParentException(oldFile.getAbsolutePath());
            } else if (!oldFile.exists()) {
                renameError = new FileNotFoundException(oldFile.getAbsolutePath());
            } else {
                renameError = null;
            }
            RenameException exception =
                    new RenameException(
                            "Unknown error renaming " + oldFile.getAbsolutePath() + " to " + newFile.getAbsolutePath());
            exception.initCause(renameError);
            throw exception;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A null drawable is ignored. The visibility callback is set only on CallbackDrawable
     * instances.
     */
    public static void setCallbacks(Drawable newDrawable, Drawable.Callback canvas, DrawableCallback callback) {
        if (newDrawable != null) {
            newDrawable.setCallback(canvas);
            if (newDrawable instanceof CallbackDrawable) {
                ((CallbackDrawable) newDrawable).setVisibilityCallback(callback);
            }
        }
    }

    /**
     * -1 in alpha, dither and filterBitmap means leave that property alone. colorFilterSet lets a
     * null filter be applied on purpose. Nothing happens if either argument is null.
     */
    public static void applyProperties(Drawable target, DrawableProperties state) {
        if (target != null && state != null) {
            if (state.alpha != -1) {
                target.setAlpha(state.alpha);
            }
            if (state.colorFilterSet) {
                target.setColorFilter(state.colorFilter);
            }
            if (state.dither != -1) {
                target.setDither(state.dither != 0);
            }
            if (state.filterBitmap != -1) {
                target.setFilterBitmap(state.filterBitmap != 0);
            }
        }
    }

    /**
     * Below API 23 the hidden method is looked up by reflection once. setLayoutDirectionFetched records that the lookup
     * ran, even if it failed. A failed invoke clears setLayoutDirectionMethod, so later calls return false without
     * retrying.
     */
    public static boolean setLayoutDirection(Drawable drawable, int layoutDirection) {
        if (Build.VERSION.SDK_INT >= 23) {
            return DrawableApi23.setLayoutDirection(drawable, layoutDirection);
        }
        if (!setLayoutDirectionFetched) {
            try {
                setLayoutDirectionMethod = Drawable.class.getDeclaredMethod("setLayoutDirection", int.class);
                setLayoutDirectionMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                Log.i("DrawableCompat", "Failed to retrieve setLayoutDirection(int) method", e);
            }
            setLayoutDirectionFetched = true;
        }
        if (setLayoutDirectionMethod != null) {
            try {
                setLayoutDirectionMethod.invoke(drawable, layoutDirection);
                return true;
            } catch (Exception e) {
                Log.i("DrawableCompat", "Failed to invoke setLayoutDirection(int) via reflection", e);
                setLayoutDirectionMethod = null;
            }
        }
        return false;
    }

    /**
     * Sets upstream once. If it already holds a value, next is released, and unless upstream was
     * disposed a SubscriptionException goes to d_2.reportError. The loop repeats only when the
     * compare-and-set fails but the next read sees null.
     */
    public static void setOnce(AtomicReference upstream, Releasable next, Class observer) {
        Objects.requireNonNull(next, "next is null");
        do {
            if (upstream.compareAndSet((Releasable) null, next)) {
                return;
            } else if (upstream.get() != null) {
                next.release();
                if (upstream.get() != ReleaseState.DISPOSED) {
                    String s = observer.getName();
                    d_2.reportError(new SubscriptionException(((("It is not allowed to subscribe with a(n) " + s) + " multiple times. Please create a fresh instance of ") + s) + " and subscribe that to the target source instead."));
                }
                return;
            }
        } while (true);
    }

    public abstract boolean isRecord(Class type);

    public abstract c_2 j(Serializable javaSerializable);

    public abstract Method getAccessor(Class type, Field field);

    public abstract Constructor getCanonicalConstructor(Class clazz);

    public abstract String[] getRecordComponentNames(Class clazz);

    public static void setTint(Drawable drawable, int tint) {
        DrawableTintHelper.setTint(drawable, tint);
    }

    /**
     * From API 23 the drawable is returned as is. Below it, drawables not implementing
     * TintableDrawable are wrapped so tinting can apply, and the caller must use the returned
     * instance.
     */
    public static Drawable wrap(Drawable drawable) {
        if (Build.VERSION.SDK_INT >= 23) {
            return drawable;
        }
        if (!(drawable instanceof TintableDrawable)) {
            WrappedTintDrawable wrapped = new WrappedTintDrawable();
            wrapped.state = wrapped.createState();
            wrapped.setWrappedDrawable(drawable);
            WrappedTintDrawable.prepare();
            return wrapped;
        }
        return drawable;
    }

    /**
     * Writes data in chunks of PacketQueue.chunkSize bytes, then any remainder. Example: length 45
     * with chunkSize 20 gives writes of 20, 20 and 5 bytes. Only the first length bytes are read,
     * and length 0 writes nothing.
     */
    public static void writeInChunks(byte[] data, int length) {
        // The same array is refilled for every full chunk. Only the final partial chunk gets a
        // fresh array of its exact size.
        final byte[] buffer = new byte[PacketQueue.chunkSize];
        int chunks = length / PacketQueue.chunkSize;

        if (chunks > 0) {
            for (int i = 0; i < chunks; i++) {
                for (int j = 0; j < PacketQueue.chunkSize; j++) {
                    buffer[j] = data[i * PacketQueue.chunkSize + j];
                }
                EmployService.write(buffer);
            }
        }

        int extra = length % PacketQueue.chunkSize;
        byte[] finalChunk = new byte[extra];
        if (extra > 0) {
            for (int j = 0; j < extra; j++) {
                finalChunk[j] = data[chunks * PacketQueue.chunkSize + j];
            }
            EmployService.write(finalChunk);
        }
    }

    /**
     * Compares each settings group in the synced copy with the edited copy. A group with any
     * difference is copied over as a whole and, when send is true, queued as one frame per group.
     * With send false the synced copy is still updated, so those differences are not found again
     * on a later call.
     */
    public static void syncSettings(boolean send) {
        EqualizerSettings s = AppState.syncedSettings;
        EqualizerSettings t = BandData.equalizer;

        if (s.source != t.source || s.sourceOption != t.sourceOption
                || s.volume != t.volume || s.outputMode != t.outputMode
                || s.subVolume != t.subVolume || s.phaseMode != t.phaseMode
                || s.loudnessMode != t.loudnessMode) {
            // Copy before calling sendFrame(). sendFrame() reads the payload from AppState.syncedSettings, so
            // queuing first would send the old values.
            s.source = t.source; s.sourceOption = t.sourceOption;
            s.volume = t.volume; s.outputMode = t.outputMode;
            s.subVolume = t.subVolume; s.phaseMode = t.phaseMode;
            s.loudnessMode = t.loudnessMode;
            // All nine header fields are set because they are static and keep whatever the
            // previous frame left in them.
            if (send) {
                command = 179;
                n = 1;
                groupIndex = 0;
                dataType = 4;
                parameter = 144;
                subIndex = 0;
                p = 0;
                q = 0;
                payloadLength = 8;
                PacketQueue.syncFlag = 1;
                sendFrame(false);
            }
        }

        if (s.eqBand1 != t.eqBand1 || s.eqBand2 != t.eqBand2
                || s.eqBand3 != t.eqBand3 || s.eqBand4 != t.eqBand4
                || s.eqBand5 != t.eqBand5 || s.eqBand6 != t.eqBand6
                || s.eqBand7 != t.eqBand7 || s.eqBand8 != t.eqBand8
                || s.eqBand9 != t.eqBand9 || s.eqBand10 != t.eqBand10
                || s.eqBand11 != t.eqBand11 || s.eqBand12 != t.eqBand12
                || s.eqBand13 != t.eqBand13 || s.eqBand14 != t.eqBand14
                || s.eqBand15 != t.eqBand15 || s.eqBand16 != t.eqBand16
                || s.eqBand17 != t.eqBand17 || s.eqBand18 != t.eqBand18
                || s.eqBand19 != t.eqBand19 || s.eqBand20 != t.eqBand20
                || s.eqBand21 != t.eqBand21 || s.eqBand22 != t.eqBand22
                || s.eqBand23 != t.eqBand23 || s.eqBand24 != t.eqBand24
                || s.eqBand25 != t.eqBand25 || s.eqBand26 != t.eqBand26
                || s.eqBand27 != t.eqBand27 || s.eqBand28 != t.eqBand28
                || s.eqBand29 != t.eqBand29 || s.eqBand30 != t.eqBand30
                || s.eqBand31 != t.eqBand31 || s.enabled != t.enabled) {
            s.eqBand1 = t.eqBand1; s.eqBand2 = t.eqBand2;
            s.eqBand3 = t.eqBand3; s.eqBand4 = t.eqBand4;
            s.eqBand5 = t.eqBand5; s.eqBand6 = t.eqBand6;
            s.eqBand7 = t.eqBand7; s.eqBand8 = t.eqBand8;
            s.eqBand9 = t.eqBand9; s.eqBand10 = t.eqBand10;
            s.eqBand11 = t.eqBand11; s.eqBand12 = t.eqBand12;
            s.eqBand13 = t.eqBand13; s.eqBand14 = t.eqBand14;
            s.eqBand15 = t.eqBand15; s.eqBand16 = t.eqBand16;
            s.eqBand17 = t.eqBand17; s.eqBand18 = t.eqBand18;
            s.eqBand19 = t.eqBand19; s.eqBand20 = t.eqBand20;
            s.eqBand21 = t.eqBand21; s.eqBand22 = t.eqBand22;
            s.eqBand23 = t.eqBand23; s.eqBand24 = t.eqBand24;
            s.eqBand25 = t.eqBand25; s.eqBand26 = t.eqBand26;
            s.eqBand27 = t.eqBand27; s.eqBand28 = t.eqBand28;
            s.eqBand29 = t.eqBand29; s.eqBand30 = t.eqBand30;
            s.eqBand31 = t.eqBand31; s.enabled = t.enabled;
            if (send) {
                command = 179;
                n = 1;
                groupIndex = 0;
                dataType = 4;
                parameter = 145;
                subIndex = 0;
                p = 0;
                q = 0;
                // 32 matches the 32 one-byte values that sendFrame() writes for group 145. The other
                // groups send 8.
                payloadLength = 32;
                PacketQueue.syncFlag = 1;
                sendFrame(false);
            }
        }

        if (s.channelSetting1 != t.channelSetting1 || s.channelSetting2 != t.channelSetting2
                || s.channelSetting3 != t.channelSetting3 || s.channelSetting4 != t.channelSetting4
                || s.channelSetting5 != t.channelSetting5 || s.channelSetting6 != t.channelSetting6
                || s.channelSetting7 != t.channelSetting7 || s.channelSetting8 != t.channelSetting8) {
            s.channelSetting1 = t.channelSetting1; s.channelSetting2 = t.channelSetting2;
            s.channelSetting3 = t.channelSetting3; s.channelSetting4 = t.channelSetting4;
            s.channelSetting5 = t.channelSetting5; s.channelSetting6 = t.channelSetting6;
            s.channelSetting7 = t.channelSetting7; s.channelSetting8 = t.channelSetting8;
            if (send) {
                command = 179;
                n = 1;
                groupIndex = 0;
                dataType = 4;
                parameter = 146;
                subIndex = 0;
                p = 0;
                q = 0;
                payloadLength = 8;
                PacketQueue.syncFlag = 1;
                sendFrame(false);
            }
        }

        if (s.channelLevel1 != t.channelLevel1 || s.channelLevel2 != t.channelLevel2
                || s.channelLevel3 != t.channelLevel3 || s.channelLevel4 != t.channelLevel4
                || s.channelLevel5 != t.channelLevel5 || s.channelLevel6 != t.channelLevel6
                || s.channelLevel7 != t.channelLevel7 || s.channelLevel8 != t.channelLevel8) {
            s.channelLevel1 = t.channelLevel1; s.channelLevel2 = t.channelLevel2;
            s.channelLevel3 = t.channelLevel3; s.channelLevel4 = t.channelLevel4;
            s.channelLevel5 = t.channelLevel5; s.channelLevel6 = t.channelLevel6;
            s.channelLevel7 = t.channelLevel7; s.channelLevel8 = t.channelLevel8;
            if (send) {
                command = 179;
                n = 1;
                groupIndex = 0;
                dataType = 4;
                parameter = 150;
                subIndex = 0;
                p = 0;
                q = 0;
                payloadLength = 8;
                PacketQueue.syncFlag = 1;
                sendFrame(false);
            }
        }

        if (s.deviceFlag1 != t.deviceFlag1 || s.deviceFlag2 != t.deviceFlag2
                || s.deviceFlag3 != t.deviceFlag3 || s.deviceFlag4 != t.deviceFlag4
                || s.lockCode != t.lockCode) {
            s.deviceFlag1 = t.deviceFlag1; s.deviceFlag2 = t.deviceFlag2;
            s.deviceFlag3 = t.deviceFlag3; s.deviceFlag4 = t.deviceFlag4;
            s.lockCode = t.lockCode;
            if (send) {
                command = 179;
                n = 1;
                groupIndex = 0;
                dataType = 4;
                parameter = 151;
                subIndex = 0;
                p = 0;
                q = 0;
                payloadLength = 8;
                PacketQueue.syncFlag = 1;
                sendFrame(false);
            }
        }

        // For each channel 0-11: bands 0-30 each go as their own frame with dataType = 3 and subIndex = band
        // index, then the five per-channel groups go with subIndex = 31 to 35. sendFrame() tells a band from a
        // group by testing subIndex < 31.
        for (int channel = 0; channel < 12; channel++) {
            for (int bandIndex = 0; bandIndex < 31; bandIndex++) {
                BandLevel band = AppState.syncedBandSettings[channel].bands[bandIndex];
                BandLevel targetBand = BandData.bands[channel].bands[bandIndex];
                if (band.frequency != targetBand.frequency || band.gain != targetBand.gain ||
                        band.quality != targetBand.quality || band.value3 != targetBand.value3 ||
                        band.value4 != targetBand.value4) {
                    band.frequency = targetBand.frequency;
                    band.gain = targetBand.gain;
                    band.quality = targetBand.quality;
                    band.value3 = targetBand.value3;
                    band.value4 = targetBand.value4;
                    if (send) {
                        command = 179;
                        n = 1;
                        groupIndex = 0;
                        dataType = 3;
                        parameter = channel;
                        subIndex = bandIndex;
                        p = 0;
                        q = 0;
                        payloadLength = 8;
                        PacketQueue.syncFlag = 1;
                        sendFrame(false);
                    }
                }
            }
            BandSettings band = AppState.syncedBandSettings[channel];
            BandSettings targetBand = BandData.bands[channel];
            if (band.id != targetBand.id || band.flag != targetBand.flag ||
                    band.gain != targetBand.gain || band.delay != targetBand.delay ||
                    band.group31Value4 != targetBand.group31Value4) {
                band.id = targetBand.id;
                band.flag = targetBand.flag;
                band.gain = targetBand.gain;
                band.delay = targetBand.delay;
                band.group31Value4 = targetBand.group31Value4;
                if (send) {
                    command = 179;
                    n = 1;
                    groupIndex = 0;
                    dataType = 3;
                    parameter = channel;
                    subIndex = 31;
                    p = 0;
                    q = 0;
                    payloadLength = 8;
                    PacketQueue.syncFlag = 1;
                    sendFrame(false);
                }
            }

            band = AppState.syncedBandSettings[channel];
            targetBand = BandData.bands[channel];
            if (band.lowFreq != targetBand.lowFreq || band.modeA != targetBand.modeA ||
                    band.modeB != targetBand.modeB || band.highFreq != targetBand.highFreq ||
                    band.modeC != targetBand.modeC || band.modeD != targetBand.modeD) {
                band.lowFreq = targetBand.lowFreq;
                band.modeA = targetBand.modeA;
                band.modeB = targetBand.modeB;
                band.highFreq = targetBand.highFreq;
                band.modeC = targetBand.modeC;
                band.modeD = targetBand.modeD;
                if (send) {
                    command = 179;
                    n = 1;
                    groupIndex = 0;
                    dataType = 3;
                    parameter = channel;
                    subIndex = 32;
                    p = 0;
                    q = 0;
                    payloadLength = 8;
                    PacketQueue.syncFlag = 1;
                    sendFrame(false);
                }
            }

            band = AppState.syncedBandSettings[channel];
            targetBand = BandData.bands[channel];
            if (band.slot1 != targetBand.slot1 || band.slot2 != targetBand.slot2 ||
                    band.slot3 != targetBand.slot3 || band.slot4 != targetBand.slot4 ||
                    band.slot5 != targetBand.slot5 || band.slot6 != targetBand.slot6 ||
                    band.slot7 != targetBand.slot7 || band.slot8 != targetBand.slot8) {
                band.slot1 = targetBand.slot1;
                band.slot2 = targetBand.slot2;
                band.slot3 = targetBand.slot3;
                band.slot4 = targetBand.slot4;
                band.slot5 = targetBand.slot5;
                band.slot6 = targetBand.slot6;
                band.slot7 = targetBand.slot7;
                band.slot8 = targetBand.slot8;
                if (send) {
                    command = 179;
                    n = 1;
                    groupIndex = 0;
                    dataType = 3;
                    parameter = channel;
                    subIndex = 33;
                    p = 0;
                    q = 0;
                    payloadLength = 8;
                    PacketQueue.syncFlag = 1;
                    sendFrame(false);
                }
            }

            band = AppState.syncedBandSettings[channel];
            targetBand = BandData.bands[channel];
            if (band.slot14 != targetBand.slot14 || band.slot15 != targetBand.slot15 ||
                    band.slot16 != targetBand.slot16 || band.slot9 != targetBand.slot9 ||
                    band.slot10 != targetBand.slot10 || band.slot11 != targetBand.slot11 ||
                    band.slot12 != targetBand.slot12 || band.slot13 != targetBand.slot13) {
                band.slot9 = targetBand.slot9;
                band.slot10 = targetBand.slot10;
                band.slot11 = targetBand.slot11;
                band.slot12 = targetBand.slot12;
                band.slot13 = targetBand.slot13;
                band.slot14 = targetBand.slot14;
                band.slot15 = targetBand.slot15;
                band.slot16 = targetBand.slot16;
                if (send) {
                    command = 179;
                    n = 1;
                    groupIndex = 0;
                    dataType = 3;
                    parameter = channel;
                    subIndex = 34;
                    p = 0;
                    q = 0;
                    payloadLength = 8;
                    PacketQueue.syncFlag = 1;
                    sendFrame(false);
                }
            }

            band = AppState.syncedBandSettings[channel];
            targetBand = BandData.bands[channel];
            if (band.slot17 != targetBand.slot17 || band.slot18 != targetBand.slot18 ||
                    band.slot19 != targetBand.slot19 || band.slot20 != targetBand.slot20 ||
                    band.slot21 != targetBand.slot21 || band.slot22 != targetBand.slot22
                    || band.slot23 != targetBand.slot23 || band.slot24 != targetBand.slot24) {
                band.slot17 = targetBand.slot17;
                band.slot18 = targetBand.slot18;
                band.slot19 = targetBand.slot19;
                band.slot20 = targetBand.slot20;
                band.slot21 = targetBand.slot21;
                band.slot22 = targetBand.slot22;
                band.slot23 = targetBand.slot23;
                band.slot24 = targetBand.slot24;
                if (send) {
                    command = 179;
                    n = 1;
                    groupIndex = 0;
                    dataType = 3;
                    parameter = channel;
                    subIndex = 35;
                    p = 0;
                    q = 0;
                    payloadLength = 8;
                    PacketQueue.syncFlag = 1;
                    sendFrame(false);
                }
            }
        }

        // Same scheme for dataType = 2 frames. Bands 0-6 use subIndex = band index, and the two groups use subIndex = 7
        // and 8, which sendFrame() checks before falling back to bands[subIndex].
        for (int channel = 0; channel < 12; channel++) {
            for (int bandIndex = 0; bandIndex < 7; bandIndex++) {
                BandLevel band = AppState.syncedBandInfo[channel].bands[bandIndex];
                BandLevel targetBand = AppState.bandInfo[channel].bands[bandIndex];
                if (band.frequency != targetBand.frequency || band.gain != targetBand.gain ||
                        band.quality != targetBand.quality || band.value3 != targetBand.value3 ||
                        band.value4 != targetBand.value4) {
                    band.frequency = targetBand.frequency;
                    band.gain = targetBand.gain;
                    band.quality = targetBand.quality;
                    band.value3 = targetBand.value3;
                    band.value4 = targetBand.value4;
                    if (send) {
                        command = 179;
                        n = 1;
                        groupIndex = 0;
                        dataType = 2;
                        parameter = channel;
                        subIndex = bandIndex;
                        p = 0;
                        q = 0;
                        payloadLength = 8;
                        PacketQueue.syncFlag = 1;
                        sendFrame(false);
                    }
                }
            }

            BandInfoAlt band = AppState.syncedBandInfo[channel];
            BandInfoAlt targetBand = AppState.bandInfo[channel];
            if (band.group7Value3 != targetBand.group7Value3 || band.group7Value1 != targetBand.group7Value1 ||
                    band.group7Value0 != targetBand.group7Value0 || band.group7Value4 != targetBand.group7Value4 ||
                    band.group7Value2 != targetBand.group7Value2 || band.group7Value5 != targetBand.group7Value5) {
                band.group7Value3 = targetBand.group7Value3;
                band.group7Value1 = targetBand.group7Value1;
                band.group7Value0 = targetBand.group7Value0;
                band.group7Value4 = targetBand.group7Value4;
                band.group7Value2 = targetBand.group7Value2;
                band.group7Value5 = targetBand.group7Value5;
                if (send) {
                    command = 179;
                    n = 1;
                    groupIndex = 0;
                    dataType = 2;
                    parameter = channel;
                    subIndex = 7;
                    p = 0;
                    q = 0;
                    payloadLength = 8;
                    PacketQueue.syncFlag = 1;
                    sendFrame(false);
                }
            }

            band = AppState.syncedBandInfo[channel];
            targetBand = AppState.bandInfo[channel];
            if (band.group8Value0 != targetBand.group8Value0 || band.group8Value1 != targetBand.group8Value1 ||
                    band.group8Value2 != targetBand.group8Value2 || band.group8Value3 != targetBand.group8Value3 ||
                    band.group8Value4 != targetBand.group8Value4 || band.group8Value5 != targetBand.group8Value5) {
                band.group8Value0 = targetBand.group8Value0;
                band.group8Value1 = targetBand.group8Value1;
                band.group8Value2 = targetBand.group8Value2;
                band.group8Value3 = targetBand.group8Value3;
                band.group8Value4 = targetBand.group8Value4;
                band.group8Value5 = targetBand.group8Value5;
                if (send) {
                    command = 179;
                    n = 1;
                    groupIndex = 0;
                    dataType = 2;
                    parameter = channel;
                    subIndex = 8;
                    p = 0;
                    q = 0;
                    payloadLength = 8;
                    PacketQueue.syncFlag = 1;
                    sendFrame(false);
                }
            }
        }
    }

    /**
     * Drops every queued frame and sends this one immediately instead of queuing it.
     */
    public static void sendFactoryReset() {
        PacketQueue.queue.clear();
        command = 0xB3;
        n = 0x01;
        groupIndex = 0x00;
        dataType = 0x04;
        parameter = 0x89;
        subIndex = 0x77;
        p = 0x00;
        q = 0x00;
        payloadLength = 0x08;

        sendFrame(true);
    }

    /**
     * Queued through sendFrame(). With command = 0xB4, sendFrame() adds no payload, so the 8 payload bytes are zero.
     */
    public static void requestTitle() {
        command = 0xB4;
        n = 0x01;
        groupIndex = 0x00;
        dataType = 0x05;
        parameter = 0x85;
        subIndex = 0x00;
        p = 0x00;
        q = 0x00;
        payloadLength = 0x08;
        sendFrame(false);
    }

    /**
     * Returns the whole file as one string with line breaks dropped. Returns "" when path is not a
     * file or reading fails.
     */
    public static String readTextFile(String path) {
        File f = new File(path);
        System.out.println("BUG 读取路径为----->"+path.toString());
        String string = "";
        if (f.isFile() && f.exists()) {
            StringBuilder sb = new StringBuilder();
            try {
                FileInputStream instream = new FileInputStream(f);
                // use the named charset unless its name is blank
                InputStreamReader inputreader;
                int pos = 0;
                while (true) {
                    if (pos >= 5) {
                        inputreader = new InputStreamReader(instream);
                        break;
                    }
                    if (!Character.isWhitespace("UTF-8".charAt(pos))) {
                        inputreader = new InputStreamReader(instream, "UTF-8");
                        break;
                    }
                    pos++;
                }
                BufferedReader buffreader = new BufferedReader(inputreader);
                while (true) {
                    String readString = buffreader.readLine();
                    if (readString == null) {
                        break;
                    }
                    sb.append(readString + "");
                }
                buffreader.close();
                inputreader.close();
                instream.close();
                return sb.toString();
            } catch (IOException e) {
                System.out.println("BUG 读取失败了----->"+e);
                e.printStackTrace();
            }
        }
        return string;
    }

    /**
     * Acts only when the music id differs from DeviceStatus.savedSongCount, is positive, and mode
     * 5 is set. The cached file is removed before polling starts. The poll thread starts even when
     * the file was absent or deletion failed.
     */
    public static void reloadSongList() {
        int musicId = AppState.player.songCount;
        if (musicId != DeviceStatus.savedSongCount && BandData.equalizer.source == 5 && musicId > 0) {
            try {
                File file = new File(getStoragePath() + "musicology", "musicPA1212BLEInfo.txt");
                if (file.exists() && file.isFile()) {
                    file.delete();
                    Log.e("c", " file  deleted !");
                } else {
                    Log.e("c", " file  not exists or is not a file !");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            new Thread(new PollTask(0)).start();
        }
    }

    /**
     * Works like sendFrame() for dataType = 5, parameter = 0x83, but the frame goes to PacketQueue.sendQueue instead
     * of PacketQueue.queue. The index is also stored in AppState.currentIndex.
     */
    public static void requestSongEntry(int index) {
        AppState.currentIndex = index;
        command = 0xB4;
        n = 0x01;
        groupIndex = 0x00;
        dataType = 0x05;
        parameter = 0x83;
        subIndex = 0x00;
        p = 0x00;
        q = 0x00;
        payloadLength = 0x08;

        byte[] frame = new byte[0x330];
        int pos = 0;
        frame[pos++] = (byte) 0xA2;
        frame[pos++] = (byte) 0xA2;
        frame[pos++] = (byte) 0xA2;
        frame[pos++] = (byte) 0xA3;
        frame[pos++] = (byte) (command & 0xFF);
        frame[pos++] = (byte) (n & 0xFF);
        frame[pos++] = (byte) (groupIndex & 0xFF);
        frame[pos++] = (byte) (dataType & 0xFF);
        frame[pos++] = (byte) (parameter & 0xFF);
        frame[pos++] = (byte) (subIndex & 0xFF);
        frame[pos++] = (byte) (p & 0xFF);
        frame[pos++] = (byte) (q & 0xFF);
        frame[pos++] = (byte) (payloadLength & 0xFF);
        frame[pos++] = (byte) (payloadLength >> 8 & 0xFF);

        // Only the low 16 bits of the index are sent, little-endian: 48000 (0xBB80) becomes 0x80,
        // 0xBB. The other 6 payload bytes stay zero.
        frame[pos++] = (byte) (index & 0xFF);
        frame[pos++] = (byte) (index >> 8 & 0xFF);

        // Same checksum and trailer rule as sendFrame(): the XOR of bytes 4 to payloadLength+13 goes at payloadLength+14, then
        // 0xAA at payloadLength+15.
        int checksum = frame[4];
        for (int i = 0; i < payloadLength + 9; i++) {
            checksum ^= frame[5 + i];
        }
        frame[payloadLength + 14] = (byte) checksum;
        frame[payloadLength + 15] = (byte) 0xAA;
        int actualLength = payloadLength + 16;

        byte[] copy = new byte[actualLength];
        int i;
        for (i = 0; i < payloadLength + 16; ++i) {
            copy[i] = frame[i];
        }
        PacketQueue.sendQueue.add(copy);
    }

    /**
     * The command and its value are stored and a frame is queued only when source is 5;
     * otherwise the call does nothing. command = 0xB3 (179) is needed for sendFrame() to add the payload.
     */
    public static void sendPlayerCommand(int playerCommand, int commandValue) {
        int mode = BandData.equalizer.source;
        if (mode == 5) {
            AppState.player.command = playerCommand;
            AppState.player.commandValue = commandValue;
            command = 0xB3;
            n = 0x01;
            groupIndex = 0x00;
            dataType = 0x05;
            parameter = 0x84;
            subIndex = 0x00;
            p = 0x00;
            q = 0x00;
            payloadLength = 0x08;
            sendFrame(false);
        }
    }

    /**
     * Builds one frame from the static header fields and the synced settings. Layout: bytes 0-3
     * are a fixed prefix, then 4 command, 5 n, 6 groupIndex, 7 dataType, 8 parameter, 9 subIndex, 10 p, 11 q, 12-13 payloadLength little-endian,
     * then payloadLength payload bytes from 14, an XOR checksum at payloadLength+14 and the byte 170 at payloadLength+15. With sendNow
     * the frame is written at once through writeInChunks(); otherwise a copy cut to length is appended to
     * PacketQueue.queue.
     */
    public static void sendFrame(boolean sendNow) {
        // 816 bytes leave room for payloadLength up to 800. The largest payload built here is 296 bytes, 312
        // bytes in all.
        byte[] frame = new byte[816];
        int pos = 0;

        frame[pos++] = (byte) 0xA2;
        frame[pos++] = (byte) 0xA2;
        frame[pos++] = (byte) 0xA2;
        frame[pos++] = (byte) 0xA3;
        frame[pos++] = (byte) (command & 0xFF);
        frame[pos++] = (byte) (n & 0xFF);
        frame[pos++] = (byte) (groupIndex & 0xFF);
        frame[pos++] = (byte) (dataType & 0xFF);
        frame[pos++] = (byte) (parameter & 0xFF);
        frame[pos++] = (byte) (subIndex & 0xFF);
        frame[pos++] = (byte) (p & 0xFF);
        frame[pos++] = (byte) (q & 0xFF);
        // payloadLength sets the frame length, not the number of payload bytes written below. Payload bytes no
        // branch writes stay zero and are still checksummed and sent, so payloadLength must be at least as
        // large as what the chosen branch writes.
        frame[pos++] = (byte) (payloadLength & 0xFF);
        frame[pos++] = (byte) (payloadLength >> 8 & 0xFF);

        // This sits outside the command == 179 test, so the song-list index is added for this header
        // whatever command holds.
        if (dataType == 5 && parameter == 131) {
            int index = AppState.currentIndex;
            frame[pos++] = (byte) (index & 0xFF);
            frame[pos++] = (byte) (index >> 8 & 0xFF);
        }

        // Only command == 179 gets a payload from the settings; any other command sends payloadLength zero bytes apart
        // from the song-list index case above.
        if (command == 179) {
            int[] table = BandFrequencies.bytes;
            if (dataType == 3) {
                // payloadLength == 296 here, or payloadLength == 80 for dataType == 2, sends the first payloadLength entries of
                // BandFrequencies.bytes instead of one band, so the table must hold at least that
                // many entries.
                if (payloadLength == 296) {
                    for (int idx = 0; idx < 296; idx++) {
                        frame[pos++] = (byte) (table[idx] & 0xFF);
                    }
                } else if (subIndex < 31) {
                    BandLevel band = AppState.syncedBandSettings[parameter].bands[subIndex];
                    frame[pos++] = (byte) (band.frequency & 0xFF);
                    frame[pos++] = (byte) (band.frequency >> 8 & 0xFF);
                    frame[pos++] = (byte) (band.gain & 0xFF);
                    frame[pos++] = (byte) (band.gain >> 8 & 0xFF);
                    frame[pos++] = (byte) (band.quality & 0xFF);
                    frame[pos++] = (byte) (band.quality >> 8 & 0xFF);
                    frame[pos++] = (byte) (band.value3 & 0xFF);
                    frame[pos++] = (byte) (band.value4 & 0xFF);
                } else {
                    switch (subIndex) {
                        case 31: {
                            BandSettings band = AppState.syncedBandSettings[parameter];
                            frame[pos++] = (byte) (band.id & 0xFF);
                            frame[pos++] = (byte) (band.flag & 0xFF);
                            frame[pos++] = (byte) (band.gain & 0xFF);
                            frame[pos++] = (byte) (band.gain >> 8 & 0xFF);
                            frame[pos++] = (byte) (band.delay & 0xFF);
                            frame[pos++] = (byte) (band.delay >> 8 & 0xFF);
                            frame[pos++] = (byte) (band.group31Value4 & 0xFF);
                            frame[pos++] = (byte) (band.group31Value4 >> 8 & 0xFF);
                            break;
                        }
                        case 32: {
                            BandSettings band = AppState.syncedBandSettings[parameter];
                            frame[pos++] = (byte) (band.lowFreq & 0xFF);
                            frame[pos++] = (byte) (band.lowFreq >> 8 & 0xFF);
                            frame[pos++] = (byte) (band.modeA & 0xFF);
                            frame[pos++] = (byte) (band.modeB & 0xFF);
                            frame[pos++] = (byte) (band.highFreq & 0xFF);
                            frame[pos++] = (byte) (band.highFreq >> 8 & 0xFF);
                            frame[pos++] = (byte) (band.modeC & 0xFF);
                            frame[pos++] = (byte) (band.modeD & 0xFF);
                            break;
                        }
                        case 33: {
                            BandSettings band = AppState.syncedBandSettings[parameter];
                            frame[pos++] = (byte) (band.slot1 & 0xFF);
                            frame[pos++] = (byte) (band.slot2 & 0xFF);
                            frame[pos++] = (byte) (band.slot3 & 0xFF);
                            frame[pos++] = (byte) (band.slot4 & 0xFF);
                            frame[pos++] = (byte) (band.slot5 & 0xFF);
                            frame[pos++] = (byte) (band.slot6 & 0xFF);
                            frame[pos++] = (byte) (band.slot7 & 0xFF);
                            frame[pos++] = (byte) (band.slot8 & 0xFF);
                            break;
                        }
                        case 34: {
                            BandSettings band = AppState.syncedBandSettings[parameter];
                            frame[pos++] = (byte) (band.slot9 & 0xFF);
                            frame[pos++] = (byte) (band.slot10 & 0xFF);
                            frame[pos++] = (byte) (band.slot11 & 0xFF);
                            frame[pos++] = (byte) (band.slot12 & 0xFF);
                            frame[pos++] = (byte) (band.slot13 & 0xFF);
                            frame[pos++] = (byte) (band.slot14 & 0xFF);
                            frame[pos++] = (byte) (band.slot15 & 0xFF);
                            frame[pos++] = (byte) (band.slot16 & 0xFF);
                            break;
                        }
                        case 35: {
                            BandSettings band = AppState.syncedBandSettings[parameter];
                            frame[pos++] = (byte) (band.slot17 & 0xFF);
                            frame[pos++] = (byte) (band.slot18 & 0xFF);
                            frame[pos++] = (byte) (band.slot19 & 0xFF);
                            frame[pos++] = (byte) (band.slot20 & 0xFF);
                            frame[pos++] = (byte) (band.slot21 & 0xFF);
                            frame[pos++] = (byte) (band.slot22 & 0xFF);
                            frame[pos++] = (byte) (band.slot23 & 0xFF);
                            frame[pos++] = (byte) (band.slot24 & 0xFF);
                            break;
                        }
                        default:
                            break;
                    }
                }
            } else if (dataType == 2) {
                if (payloadLength == 80) {
                    for (int idx = 0; idx < 80; idx++) {
                        frame[pos++] = (byte) (table[idx] & 0xFF);
                    }
                } else {
                    switch (subIndex) {
                        case 7: {
                            BandInfoAlt band = AppState.syncedBandInfo[parameter];
                            frame[pos++] = (byte) (band.group7Value0 & 0xFF);
                            frame[pos++] = (byte) (band.group7Value1 & 0xFF);
                            frame[pos++] = (byte) (band.group7Value2 & 0xFF);
                            frame[pos++] = (byte) (band.group7Value3 & 0xFF);
                            frame[pos++] = (byte) (band.group7Value4 & 0xFF);
                            frame[pos++] = (byte) (band.group7Value4 >> 8 & 0xFF);
                            frame[pos++] = (byte) (band.group7Value5 & 0xFF);
                            frame[pos++] = (byte) (band.group7Value5 >> 8 & 0xFF);
                            break;
                        }
                        case 8: {
                            BandInfoAlt band = AppState.syncedBandInfo[parameter];
                            frame[pos++] = (byte) (band.group8Value0 & 0xFF);
                            frame[pos++] = (byte) (band.group8Value0 >> 8 & 0xFF);
                            frame[pos++] = (byte) (band.group8Value1 & 0xFF);
                            frame[pos++] = (byte) (band.group8Value2 & 0xFF);
                            frame[pos++] = (byte) (band.group8Value3 & 0xFF);
                            frame[pos++] = (byte) (band.group8Value3 >> 8 & 0xFF);
                            frame[pos++] = (byte) (band.group8Value4 & 0xFF);
                            frame[pos++] = (byte) (band.group8Value5 & 0xFF);
                            break;
                        }
                        default: {
                            BandLevel band = AppState.syncedBandInfo[parameter].bands[subIndex];
                            frame[pos++] = (byte) (band.frequency & 0xFF);
                            frame[pos++] = (byte) (band.frequency >> 8 & 0xFF);
                            frame[pos++] = (byte) (band.gain & 0xFF);
                            frame[pos++] = (byte) (band.gain >> 8 & 0xFF);
                            frame[pos++] = (byte) (band.quality & 0xFF);
                            frame[pos++] = (byte) (band.quality >> 8 & 0xFF);
                            frame[pos++] = (byte) (band.value3 & 0xFF);
                            frame[pos++] = (byte) (band.value4 & 0xFF);
                        }
                    }
                }
            } else if (dataType == 4) {
                // parameter picks the settings group. Each case writes 8 bytes, except 145, which writes
                // 32, and 134, which writes 16 bytes taken from row groupIndex.
                switch (parameter) {
                    case 134:
                        for (int idx = 0; idx < 16; idx++) {
                            frame[pos++] = (byte) (BandData.equalizer.presetNames[groupIndex][idx]);
                        }
                        break;
                    case 144: {
                        EqualizerSettings s = AppState.syncedSettings;
                        frame[pos++] = (byte) (s.source & 0xFF);
                        frame[pos++] = (byte) (s.sourceOption & 0xFF);
                        frame[pos++] = (byte) (s.volume & 0xFF);
                        frame[pos++] = (byte) (s.volume >> 8 & 0xFF);
                        frame[pos++] = (byte) (s.outputMode & 0xFF);
                        frame[pos++] = (byte) (s.subVolume & 0xFF);
                        frame[pos++] = (byte) (s.phaseMode & 0xFF);
                        frame[pos++] = (byte) (s.loudnessMode & 0xFF);
                        break;
                    }
                    case 145: {
                        EqualizerSettings s = AppState.syncedSettings;
                        frame[pos++] = (byte) (s.eqBand1 & 0xFF);
                        frame[pos++] = (byte) (s.eqBand2 & 0xFF);
                        frame[pos++] = (byte) (s.eqBand3 & 0xFF);
                        frame[pos++] = (byte) (s.eqBand4 & 0xFF);
                        frame[pos++] = (byte) (s.eqBand5 & 0xFF);
                        frame[pos++] = (byte) (s.eqBand6 & 0xFF);
                        frame[pos++] = (byte) (s.eqBand7 & 0xFF);
                        frame[pos++] = (byte) (s.eqBand8 & 0xFF);
                        frame[pos++] = (byte) (s.eqBand9 & 0xFF);
                        frame[pos++] = (byte) (s.eqBand10 & 0xFF);
                        frame[pos++] = (byte) (s.eqBand11 & 0xFF);
                        frame[pos++] = (byte) (s.eqBand12 & 0xFF);
                        frame[pos++] = (byte) (s.eqBand13 & 0xFF);
                        frame[pos++] = (byte) (s.eqBand14 & 0xFF);
                        frame[pos++] = (byte) (s.eqBand15 & 0xFF);
                        frame[pos++] = (byte) (s.eqBand16 & 0xFF);
                        frame[pos++] = (byte) (s.eqBand17 & 0xFF);
                        frame[pos++] = (byte) (s.eqBand18 & 0xFF);
                        frame[pos++] = (byte) (s.eqBand19 & 0xFF);
                        frame[pos++] = (byte) (s.eqBand20 & 0xFF);
                        frame[pos++] = (byte) (s.eqBand21 & 0xFF);
                        frame[pos++] = (byte) (s.eqBand22 & 0xFF);
                        frame[pos++] = (byte) (s.eqBand23 & 0xFF);
                        frame[pos++] = (byte) (s.eqBand24 & 0xFF);
                        frame[pos++] = (byte) (s.eqBand25 & 0xFF);
                        frame[pos++] = (byte) (s.eqBand26 & 0xFF);
                        frame[pos++] = (byte) (s.eqBand27 & 0xFF);
                        frame[pos++] = (byte) (s.eqBand28 & 0xFF);
                        frame[pos++] = (byte) (s.eqBand29 & 0xFF);
                        frame[pos++] = (byte) (s.eqBand30 & 0xFF);
                        frame[pos++] = (byte) (s.eqBand31 & 0xFF);
                        frame[pos++] = (byte) (s.enabled & 0xFF);
                        break;
                    }
                    case 146: {
                        EqualizerSettings s = AppState.syncedSettings;
                        frame[pos++] = (byte) (s.channelSetting1 & 0xFF);
                        frame[pos++] = (byte) (s.channelSetting2 & 0xFF);
                        frame[pos++] = (byte) (s.channelSetting3 & 0xFF);
                        frame[pos++] = (byte) (s.channelSetting4 & 0xFF);
                        frame[pos++] = (byte) (s.channelSetting5 & 0xFF);
                        frame[pos++] = (byte) (s.channelSetting6 & 0xFF);
                        frame[pos++] = (byte) (s.channelSetting7 & 0xFF);
                        frame[pos++] = (byte) (s.channelSetting8 & 0xFF);
                        break;
                    }
                    case 150: {
                        EqualizerSettings s = AppState.syncedSettings;
                        frame[pos++] = (byte) (s.channelLevel1 & 0xFF);
                        frame[pos++] = (byte) (s.channelLevel2 & 0xFF);
                        frame[pos++] = (byte) (s.channelLevel3 & 0xFF);
                        frame[pos++] = (byte) (s.channelLevel4 & 0xFF);
                        frame[pos++] = (byte) (s.channelLevel5 & 0xFF);
                        frame[pos++] = (byte) (s.channelLevel6 & 0xFF);
                        frame[pos++] = (byte) (s.channelLevel7 & 0xFF);
                        frame[pos++] = (byte) (s.channelLevel8 & 0xFF);
                        break;
                    }
                    case 151: {
                        EqualizerSettings s = AppState.syncedSettings;
                        frame[pos++] = (byte) (s.deviceFlag1 & 0xFF);
                        frame[pos++] = (byte) (s.deviceFlag2 & 0xFF);
                        frame[pos++] = (byte) (s.deviceFlag3 & 0xFF);
                        frame[pos++] = (byte) (s.deviceFlag4 & 0xFF);
                        frame[pos++] = (byte) (s.lockCode & 0xFF);
                        // lockCode goes out as four little-endian bytes, while the other
                        // multi-byte fields here take two.
                        frame[pos++] = (byte) (s.lockCode >> 8 & 0xFF);
                        frame[pos++] = (byte) (s.lockCode >> 16 & 0xFF);
                        frame[pos++] = (byte) (s.lockCode >> 24 & 0xFF);
                        break;
                    }
                    default:
                        break;
                }
            } else if (dataType == 5 && parameter == 132) {
                // Writes one byte of the command, then its value as two little-endian bytes. Higher
                // bits of either are dropped.
                frame[pos++] = (byte) (AppState.player.command & 0xFF);
                frame[pos++] = (byte) (AppState.player.commandValue & 0xFF);
                frame[pos++] = (byte) (AppState.player.commandValue >> 8 & 0xFF);
            }
        }

        // The checksum starts from byte 4 and is XORed through byte payloadLength+13, so the four prefix bytes
        // are excluded. Bytes are sign-extended on read, but the cast keeps only the low 8 bits.
        // Example: with payloadLength = 8 it covers bytes 4-21, the checksum goes at 22, the terminator at 23,
        // and the frame is 24 bytes.
        int checksum = frame[4];

        for (int idx = 0; idx < payloadLength + 9; idx++) {
            checksum ^= frame[5 + idx];
        }

        frame[payloadLength + 14] = (byte) checksum;
        frame[payloadLength + 15] = (byte) 170;
        int actualLength = payloadLength + 16;

        // The immediate path hands frame itself to writeInChunks(), which reads only actualLength bytes. The
        // queued path needs its own copy of exact length.
        if (sendNow) {
            writeInChunks(frame, actualLength);
        } else {
            byte[] copy = new byte[actualLength];

            for (int idx = 0; idx < payloadLength + 16; ++idx) {
                copy[idx] = frame[idx];
            }

            PacketQueue.queue.add(copy);
        }
    }

    /**
     * Walks view and its descendants. Each view without a TagHolder under the tag id gets an empty
     * one stored there, and every listener a holder keeps is released, the last added first.
     */
    public static final void releasePoolingListeners(View view) {
        SuspendBlock walker = new ViewTreeWalker(view, null);
        SequenceIterator iterator = new SequenceIterator();
        iterator.nextStep = walker.create(iterator, iterator);

        while (iterator.hasNext()) {
            View child = (View) iterator.next();
            // 2131297205: tag id under which the listener holder is stored
            TagHolder tagHolder = (TagHolder) child.getTag(2131297205);
            if (tagHolder == null) {
                tagHolder = new TagHolder();
                child.setTag(2131297205, tagHolder);
            }

            ArrayList tags = tagHolder.listeners;
            int last = tags.size() - 1;
            for (; -1 < last; last--) {
                TagCleaner.release(tags.get(last));
            }
        }
    }

    /**
     * Compares structure only: same length, same command letters and same parameter counts.
     * Parameter values are not compared. Either array being null gives false, including both null.
     */
    public static boolean canMorph(PathSegment[] a, PathSegment[] b) {
        if (a != null && b != null) {
            if (a.length != b.length) {
                return false;
            } else {
                for(int i = 0; i < a.length; i++) {
                    PathSegment aSeg = a[i];
                    PathSegment bSeg = b[i];
                    if (aSeg.type != bSeg.type || aSeg.params.length != bSeg.params.length) {
                        return false;
                    }
                }

                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Returns the send state to idle: not waiting, no retries, nothing sent, and the send index
     * back at 0.
     */
    public static void resetSendState() {
        PacketQueue.waiting = Boolean.FALSE;
        PacketQueue.retryCount = 0;
        PacketQueue.sentCount = 0;
        PacketQueue.sending = false;
        PacketQueue.sendIndex = 0;
    }

    /**
     * Copies into a new array of newLength, truncating or padding with 0f. Example: {1, 2, 3} with
     * 2 gives {1, 2}, and with 5 gives {1, 2, 3, 0, 0}. A negative length throws
     * IllegalArgumentException.
     */
    public static float[] copyOf(float[] original, int newLength) {
        if (newLength < 0) {
            throw new IllegalArgumentException();
        } else {
            int originalLength = original.length;
            if (originalLength < 0) {
                throw new ArrayIndexOutOfBoundsException();
            } else {
                int length = Math.min(originalLength, newLength);
                float[] result = new float[newLength];
                System.arraycopy(original, 0, result, 0, length);
                return result;
            }
        }
    }

    /**
     * Copies bounds, configurations, level, visibility and state onto saved so it can stand in for
     * newDrawable. Skipped when either is null or both are the same instance. Visibility is set
     * without restarting animation.
     */
    public static void copyProperties(Drawable saved, Drawable newDrawable) {
        if (newDrawable != null && saved != null && saved != newDrawable) {
            saved.setBounds(newDrawable.getBounds());
            saved.setChangingConfigurations(newDrawable.getChangingConfigurations());
            saved.setLevel(newDrawable.getLevel());
            saved.setVisible(newDrawable.isVisible(), false);
            saved.setState(newDrawable.getState());
        }
    }

    /**
     * Splits path data into segments, each a command letter with its numeric parameters. Returns
     * null for null input and an empty array for an empty string.
     */
    public static PathSegment[] parsePathData(String pathData) {
        if (pathData == null) {
            return null;
        } else {
            int start = 0;
            // end starts one past start so the command letter at start is not found again.
            int end = 1;
            ArrayList<PathSegment> list = new ArrayList<>();

            for (; end < pathData.length(); end++) {
                // advance to the next command letter, skipping exponent markers
                for (; end < pathData.length(); end++) {
                    char c = pathData.charAt(end);
                    // Matches 'A' to 'Z' or 'a' to 'z' (90 is 'Z', 122 is 'z'). 'e' and 'E' are
                    // exponent markers inside numbers, not commands.
                    if (((c - 'A') * (c - 90) <= 0 || (c - 'a') * (c - 122) <= 0) && c != 'e' && c != 'E') {
                        break;
                    }
                }
                String s = pathData.substring(start, end).trim();
                if (s.length() > 0) {
                    float[] val;
                    // z and Z take no parameters. Any other text in their segment is ignored.
                    if (s.charAt(0) != 'z' && s.charAt(0) != 'Z') {
                        try {
                            // Sized to the segment length, which bounds the number count; copyOf()
                            // trims the array to count.
                            float[] results = new float[s.length()];
                            int length = s.length();
                            int count = 0;
                            // Starts at 1 to skip the command letter.
                            int startPosition = 1;

                            while (startPosition < length) {
                                int endPosition = startPosition;
                                boolean isExponential = false;
                                boolean foundComma = false;
                                boolean foundDecimal = false;
                                boolean foundMinusAfterE = false;

                                for (; endPosition < s.length(); ++endPosition) {
                                    char c = s.charAt(endPosition);
                                    switch (c) {
                                        case ' ':
                                            isExponential = false;
                                            foundComma = true;
                                            break;
                                        case ',':
                                            isExponential = false;
                                            foundComma = true;
                                            break;
                                        // A minus that is not the first character and not right
                                        // after an exponent marker starts a new number. It stays
                                        // part of that number because startPosition is not moved
                                        // past it. Example: "M10-5" gives 10 and -5, while "1e-5"
                                        // stays one number.
                                        case '-':
                                            if (endPosition != startPosition && !isExponential) {
                                                isExponential = false;
                                                foundComma = true;
                                                foundMinusAfterE = true;
                                                break;
                                            }

                                            isExponential = false;
                                            break;
                                        // A second decimal point also starts a new number: "M.5.5"
                                        // gives 0.5 and 0.5.
                                        case '.':
                                            if (!foundDecimal) {
                                                isExponential = false;
                                                foundDecimal = true;
                                                break;
                                            }

                                            isExponential = false;
                                            foundComma = true;
                                            foundMinusAfterE = true;
                                            break;
                                        case 'E':
                                            isExponential = true;
                                            break;
                                        case 'e':
                                            isExponential = true;
                                            break;
                                        default:
                                            isExponential = false;
                                    }

                                    if (foundComma) {
                                        break;
                                    }
                                }

                                // Consecutive separators give empty ranges, which are skipped.
                                if (startPosition < endPosition) {
                                    results[count] = Float.parseFloat(s.substring(startPosition, endPosition));
                                    ++count;
                                }

                                if (foundMinusAfterE) {
                                    startPosition = endPosition;
                                } else {
                                    startPosition = endPosition + 1;
                                }
                            }

                            val = copyOf(results, count);
                        } catch (NumberFormatException e) {
                            throw new RuntimeException("error in parsing \"" + s + "\"", e);
                        }
                    } else {
                        val = new float[0];
                    }
                    char c = s.charAt(0);
                    PathSegment segment = new PathSegment();
                    segment.type = c;
                    segment.params = val;
                    list.add(segment);
                }

                start = end;
            }

            // Adds a single command letter left at the very end, such as a closing "z", which the
            // loop stops before processing. A string of just one letter also lands here.
            if (end - start == 1 && start < pathData.length()) {
                char c = pathData.charAt(start);
                float[] val = new float[0];
                PathSegment segment = new PathSegment();
                segment.type = c;
                segment.params = val;
                list.add(segment);
            }

            return (PathSegment[])list.toArray(new PathSegment[list.size()]);
        }
    }

    /**
     * Deep copy: each segment and its parameter array are new, so edits to the copy leave the
     * original unchanged.
     */
    public static PathSegment[] deepCopySegments(PathSegment[] original) {
        if (original == null) {
            return null;
        } else {
            PathSegment[] copy = new PathSegment[original.length];

            for(int i = 0; i < original.length; i++) {
                PathSegment orig = original[i];
                PathSegment seg = new PathSegment();
                seg.type = orig.type;
                seg.params = copyOf(orig.params, orig.params.length);
                copy[i] = seg;
            }

            return copy;
        }
    }

    /**
     * Before API 31 no distance is available, so 0 is returned.
     */
    public static float getDistance(EdgeEffect edge) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.getDistance(edge);
        }
        return 0f;
    }

    /**
     * Resource id 0 means the attribute is unset, which yields null.
     */
    public static Drawable getDrawable(Context context, TypedArray attrs, int attr) {
        int id = attrs.getResourceId(attr, 0);
        return id == 0 ? null : context.getResources().getDrawable(id);
    }

    public static final Class getJavaObjectType(KClassRef kClass) {
        ClassBasedReference reference = (ClassBasedReference) kClass;
        Class type = reference.getJClass();
        if (!type.isPrimitive()) {
            return type;
        }
        switch (type.getName()) {
            case "double":
                type = Double.class;
                break;
            case "int":
                type = Integer.class;
                break;
            case "byte":
                type = Byte.class;
                break;
            case "char":
                type = Character.class;
                break;
            case "long":
                type = Long.class;
                break;
            case "void":
                type = Void.class;
                break;
            case "boolean":
                type = Boolean.class;
                break;
            case "float":
                type = Float.class;
                break;
            case "short":
                type = Short.class;
                break;
            default:
                break;
        }
        return type;
    }

    /**
     * Same lookup-once scheme as setLayoutDirection(). 0 is returned when the method is unavailable or its invoke
     * fails.
     */
    public static int getLayoutDirection(Drawable drawable) {
        if (Build.VERSION.SDK_INT >= 23) {
            return DrawableApi23.getLayoutDirection(drawable);
        }
        if (!getLayoutDirectionFetched) {
            try {
                getLayoutDirectionMethod = Drawable.class.getDeclaredMethod("getLayoutDirection");
                getLayoutDirectionMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                Log.i("DrawableCompat", "Failed to retrieve getLayoutDirection() method", e);
            }
            getLayoutDirectionFetched = true;
        }
        Method method = getLayoutDirectionMethod;
        if (method != null) {
            try {
                return (Integer) method.invoke(drawable);
            } catch (Exception e) {
                Log.i("DrawableCompat", "Failed to invoke getLayoutDirection() via reflection", e);
                getLayoutDirectionMethod = null;
                return 0;
            }
        }
        return 0;
    }

    /**
     * The internal files directory is used only when external storage is not mounted and is
     * removable; otherwise the app's external files directory is used. The path always ends in a
     * separator, so callers append names directly.
     */
    public static String getStoragePath() {
        return !Environment.getExternalStorageState().equals("mounted") && Environment.isExternalStorageRemovable()
                ? myApplication.instance.getFilesDir().getPath() + File.separator
                : myApplication.instance.getExternalFilesDir("").getPath() + File.separator;
    }

    /**
     * Created on first use and stored on the builder, so changes to the returned options persist.
     */
    public static RoundingOptions getRoundingOptions(HierarchyBuilder builder) {
        if (builder.roundingOptions == null) {
            builder.roundingOptions = new RoundingOptions();
        }
        return builder.roundingOptions;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
