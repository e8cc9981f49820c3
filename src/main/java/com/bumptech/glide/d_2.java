/*
 * Builds an image-loading registry, supplies typeface helpers for subclasses, and holds static
 * helpers that read and change the shared band state in BandData and AppState. BandData.bands and
 * BandData.bandsBackup work as a current/previous pair: syncLinkedBands measures each change
 * against the backup, applies it to grouped bands, then refreshes the backup through
 * copyBandsToBackup. moveLinkedDelays uses AppState.delayBaselines the same way for linked delays.
 * applyDefaultSettings writes speaker types, saves them, then runs initBandDefaults and
 * setBandDefaults for each of the 12 bands. fillDataBlock packs one band into the shared
 * BandFrequencies.bytes array, and the stream readers pull width and height from image headers.
 */
package com.bumptech.glide;

import compat.PopupCompatApi23;

import model.BandLevel;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.util.Pair;
import android.widget.PopupWindow;
import android.widget.Toast;

import app.bitmap.SettingsSaver;
import app.device.support.DelegatingHandler;
import app.factory.AnimationDecoder;
import app.factory.AssetUriLoader;
import app.factory.DrawableFactory;
import app.factory.TaggedFactory;
import app.task.FontEntry;
import assets.AssetCallback;
import bands.BandData;
import bands.BandInfoAlt;
import bands.BandSettings;
import buffer.BufferCallback;
import common.IndexedCallback;
import convert.ResourceConverter;
import encoder.Consumer;
import encoding.TranscoderFactory;
import factories.IndexedFactory;
import font.FontFileUtils;
import frames.ResourceBytes;
import gif.AnimatedDrawable;
import gif.FrameBitmapDecoder;
import gif.GifDecoder;
import gif.StreamGifDecoder;
import loaders.ContextLoader;
import media.ContentLoaderFactory;
import pipeline.ResourceDecoder;
import pool.ArrayPool;
import pool.BitmapPool;
import resource.ParserRegistry;
import resource.PoolFactory;
import resource.ResourceIdLoader;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import rxerror.UndeliverableException;
import org.reactivestreams.Subscriber;
import rxutil.ErrorContainer;
import rxutil.ErrorFactory;
import state.AppState;
import state.BandFrequencies;
import text.TextJoiner;
import transcode.ResourceTranscodeFactory;
import app.fontres.FontRequest;
import url.UrlLoader;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import popup.PopupHolder;

import loader.AssetLoader;
import loader.ContentUriLoader;
import loader.FileLoaderFactory;
import loader.LoaderFactory;
import loader.ResourceModel;

import decoder.BitmapDecoderFactory;
import decoder.BitmapDrawableDecoder;
import decoder.BitmapEncoderFactory;
import decoder.DecoderSet;
import decoder.DefaultDecoder;
import decoder.FrameDecoder;
import decoder.ImageDecoder;
import decoder.ResourceRegistryEntry;

public abstract class d_2 {

    public static Method overlapAnchorMethod;
    public static boolean sOverlapFieldFetched;
    /**
     * Cached reflective handle to the mOverlapAnchor field of PopupWindow, used by
     * setOverlapAnchor below SDK 23. It stays null when the lookup failed, and setOverlapAnchor
     * then skips the write.
     */
    public static Field mOverlapAnchorField;
    /**
     * Set to true after the first lookup attempt, whether or not it succeeded, so the reflective
     * lookup runs only once.
     */
    public static boolean sFieldFetched;
    /**
     * One Toast shared by every showToast call. It is created on the first call with a non-null
     * message and afterwards only has its text replaced, so a new message reuses the toast already
     * on screen.
     */
    public static Toast sToast;

    public d_2() {
        new ConcurrentHashMap<>();
    }

    public d_2(int unused) {}

    /**
     * Builds a new registry from glideComponents, using its BitmapPool, its ArrayPool and
     * the application context of its GlideContext. Any entry in modules makes this throw instead of returning.
     */
    public static Registry buildRegistry(Glide glideComponents, ArrayList modules) {
        // Both pools come from glideComponents, so every decoder, encoder and transcoder built
        // below shares the same BitmapPool and ArrayPool.
        BitmapPool bitmapPool = glideComponents.bitmapPool;
        GlideContext app = glideComponents.glideContext;
        Context context = app.getApplicationContext();
        // handler.target is read as a Map at the static-image choice below, and whether it has the
        // c_2.class key decides which bitmap decoders are built.
        DelegatingHandler handler = app.experiments;
        Registry registry = new Registry();

        ResourceRegistryEntry resourceRegistryEntry = new ResourceRegistryEntry();
        ParserRegistry parserRegistry = registry.parserRegistry;
        // The entry is added while holding the parserRegistry monitor, so this add cannot
        // interleave with other code that locks the same object.
        synchronized (parserRegistry) {
            parserRegistry.parsers.add(resourceRegistryEntry);
        }

        // On SDK 27 and above a DefaultDecoder parser is registered after the
        // ResourceRegistryEntry, so the parser list then has two entries instead of one.
        if (Build.VERSION.SDK_INT >= 27) {
            registry.registerParser(new DefaultDecoder());
        }
        Resources resources = context.getResources();
        // Fetched after both parser registrations, so the animation decoders built from it see the
        // parser list as it stands at this point.
        ArrayList decoders = registry.getParsers();
        ArrayPool arrayPool = glideComponents.arrayPool;
        GifDecoder gifDecoder = new GifDecoder(context, decoders, bitmapPool, arrayPool);
        // This single instance serves ParcelFileDescriptor input. It is appended for Bitmap output
        // and also wrapped for BitmapDrawable output, so both paths share one decoder.
        BitmapDecoderFactory bitmapFactory = new BitmapDecoderFactory(bitmapPool, new IndexedCallback(16));
        // Shared by the ImageDecoder and BitmapDrawableDecoder variants for ByteBuffer,
        // InputStream and ParcelFileDescriptor input, with the display metrics of the application
        // resources.
        DecoderSet decoderSet =
                new DecoderSet(registry.getParsers(),
                        resources.getDisplayMetrics(),
                        bitmapPool,
                        arrayPool);

        /* Static images. */
        ResourceDecoder byteBufferBitmapDecoder;
        ResourceDecoder streamBitmapDecoder;
        // Both conditions must hold to use FrameDecoder. Otherwise the decoderSet-based decoders
        // are used. The two decoders chosen here are appended for Bitmap output and also wrapped
        // for BitmapDrawable output, so this choice changes both kinds of decoding for ByteBuffer
        // and InputStream data.
        if (Build.VERSION.SDK_INT >= 28 && ((Map) handler.target).containsKey(c_2.class)) {
            streamBitmapDecoder = new FrameDecoder(1);
            byteBufferBitmapDecoder = new FrameDecoder(0);
        } else {
            byteBufferBitmapDecoder = new ImageDecoder(decoderSet, 0);
            streamBitmapDecoder = new BitmapDrawableDecoder(decoderSet, 2, arrayPool);
        }

        // On SDK 28 and above, Drawable decoders go into the "Animation" bucket for InputStream
        // with flag 1 and for ByteBuffer with flag 0, each with its own TaggedFactory over the
        // same parser list.
        if (Build.VERSION.SDK_INT >= 28) {
            registry.appendDecoder("Animation", InputStream.class, Drawable.class,
                    new AnimationDecoder(new TaggedFactory(decoders, 0, arrayPool), 1));
            registry.appendDecoder("Animation", ByteBuffer.class, Drawable.class,
                    new AnimationDecoder(new TaggedFactory(decoders, 0, arrayPool), 0));
        }

        // assetUriLoader is appended directly as the Uri-to-Drawable decoder and is also wrapped
        // in a BitmapDrawableDecoder for Uri-to-Bitmap, so both outputs share one loader.
        AssetUriLoader assetUriLoader = new AssetUriLoader(context);
        BitmapEncoderFactory bitmapEncoderFactory = new BitmapEncoderFactory(arrayPool);

        /* Compress */
        ResourceTranscodeFactory resourceTranscodeFactory = new ResourceTranscodeFactory(1);
        // resourceTranscodeFactory and poolFactory are each registered alone as byte[]
        // transcoders, and are also combined in the ResourceConverter for Drawable input.
        PoolFactory poolFactory = new PoolFactory(1);

        ContentResolver contentResolver = context.getContentResolver();

        // These register encoders for the raw data types ByteBuffer and InputStream. Only the
        // InputStream encoder is given the array pool.
        registry.appendEncoder(ByteBuffer.class, new LoaderFactory(5));
        registry.appendEncoder(InputStream.class, new IndexedFactory(4, arrayPool));

        /* Bitmaps */
        registry.appendDecoder("Bitmap", ByteBuffer.class, Bitmap.class, byteBufferBitmapDecoder);
        registry.appendDecoder("Bitmap", InputStream.class, Bitmap.class, streamBitmapDecoder);

        // The decoderSet-based ParcelFileDescriptor decoder is skipped when Build.FINGERPRINT
        // equals "robolectric". bitmapFactory is appended for the same pair in every case, so that
        // pair never ends up with no decoder.
        if (!"robolectric".equals(Build.FINGERPRINT)) {
            registry.appendDecoder("Bitmap", ParcelFileDescriptor.class, Bitmap.class, new ImageDecoder(decoderSet, 1));
        }

        registry.appendDecoder("Bitmap", AssetFileDescriptor.class, Bitmap.class,
                new BitmapDecoderFactory(bitmapPool, new AssetCallback(16)));
        registry.appendDecoder("Bitmap", ParcelFileDescriptor.class, Bitmap.class, bitmapFactory);
        // The same LoaderFactory.identity instance is registered for every pair whose model and
        // data type are equal: Bitmap, ResourceBytes, File, Uri and Drawable.
        registry.appendLoader(Bitmap.class, Bitmap.class, LoaderFactory.identity);
        registry.appendDecoder("Bitmap", Bitmap.class, Bitmap.class, new DrawableFactory(2));
        registry.appendResourceEncoder(Bitmap.class, bitmapEncoderFactory);

        /* BitmapDrawables */
        registry.appendDecoder("BitmapDrawable", ByteBuffer.class, BitmapDrawable.class,
                new BitmapDrawableDecoder(resources, byteBufferBitmapDecoder));
        registry.appendDecoder("BitmapDrawable", InputStream.class, BitmapDrawable.class,
                new BitmapDrawableDecoder(resources, streamBitmapDecoder));
        registry.appendDecoder("BitmapDrawable", ParcelFileDescriptor.class, BitmapDrawable.class,
                new BitmapDrawableDecoder(resources, bitmapFactory));
        // The BitmapDrawable encoder reuses bitmapEncoderFactory and the bitmap pool, the same
        // encoder registered for plain Bitmap resources.
        registry.appendResourceEncoder(BitmapDrawable.class, new Consumer(bitmapPool, bitmapEncoderFactory, 2, false));

        /* Animations */
        registry.appendDecoder("Animation", InputStream.class, AnimatedDrawable.class,
                new StreamGifDecoder(decoders, gifDecoder, arrayPool));
        registry.appendDecoder("Animation", ByteBuffer.class, AnimatedDrawable.class, gifDecoder);
        registry.appendResourceEncoder(AnimatedDrawable.class, new TranscoderFactory(1));
        registry.appendLoader(ResourceBytes.class, ResourceBytes.class, LoaderFactory.identity);
        // ResourceBytes data is decoded to Bitmap through the shared bitmap pool.
        registry.appendDecoder("Bitmap", ResourceBytes.class, Bitmap.class, new FrameBitmapDecoder(bitmapPool));

        registry.appendDecoder("legacy_append", Uri.class, Drawable.class, assetUriLoader);
        registry.appendDecoder("legacy_append", Uri.class, Bitmap.class,
                new BitmapDrawableDecoder(assetUriLoader, 1, bitmapPool));

        // Rewinders are registered here, after the file loaders, and, except when the fingerprint
        // is "robolectric", once more further down.
        registry.registerRewinder(new com.bumptech.glide.load.data.RewinderFactory(2));

        /* Files */
        registry.appendLoader(File.class, ByteBuffer.class, new LoaderFactory(6));
        registry.appendLoader(File.class, InputStream.class, new FileLoaderFactory(new LoaderFactory(9)));
        registry.appendDecoder("legacy_append", File.class, File.class, new DrawableFactory(1));
        registry.appendLoader(File.class, ParcelFileDescriptor.class, new FileLoaderFactory(new LoaderFactory(8)));
        registry.appendLoader(File.class, File.class, LoaderFactory.identity);

        registry.registerRewinder(new com.bumptech.glide.load.data.InputStreamRewinderFactory(arrayPool));

        if (!"robolectric".equals(Build.FINGERPRINT)) {
            registry.registerRewinder(new com.bumptech.glide.load.data.RewinderFactory(1));
        }

        // Each ContextLoader is registered under both int.class and Integer.class. The primitive
        // and boxed Class objects are distinct keys, so each registration is needed for models
        // typed either way.
        ContextLoader resourceLoaderStreamFactory =
                new ContextLoader(context, 7);
        ContextLoader resourceLoaderFileDescriptorFactory =
                new ContextLoader(context, 5);
        ContextLoader resourceLoaderDrawableFactory =
                new ContextLoader(context, 6);
        registry.appendLoader(int.class, InputStream.class, resourceLoaderStreamFactory);
        registry.appendLoader(Integer.class, InputStream.class, resourceLoaderStreamFactory);
        registry.appendLoader(int.class, AssetFileDescriptor.class, resourceLoaderFileDescriptorFactory);
        registry.appendLoader(Integer.class, AssetFileDescriptor.class, resourceLoaderFileDescriptorFactory);
        registry.appendLoader(int.class, Drawable.class, resourceLoaderDrawableFactory);
        registry.appendLoader(Integer.class, Drawable.class, resourceLoaderDrawableFactory);
        registry.appendLoader(Uri.class, InputStream.class, new ContextLoader(context, 10));
        registry.appendLoader(Uri.class, AssetFileDescriptor.class, new ContextLoader(context, 9));

        // These add a second loader to the int and Integer pairs already registered for
        // InputStream and AssetFileDescriptor above. They also add a resource-to-Uri pair.
        ResourceIdLoader resourceLoaderUriFactory =
                new ResourceIdLoader(resources, 3);
        ResourceIdLoader resourceLoaderFileDescriptorFactory2 =
                new ResourceIdLoader(resources, 1);
        ResourceIdLoader resourceLoaderStreamFactory2 =
                new ResourceIdLoader(resources, 2);
        registry.appendLoader(Integer.class, Uri.class, resourceLoaderUriFactory);
        registry.appendLoader(int.class, Uri.class, resourceLoaderUriFactory);
        registry.appendLoader(Integer.class, AssetFileDescriptor.class, resourceLoaderFileDescriptorFactory2);
        registry.appendLoader(int.class, AssetFileDescriptor.class, resourceLoaderFileDescriptorFactory2);
        registry.appendLoader(Integer.class, InputStream.class, resourceLoaderStreamFactory2);
        registry.appendLoader(int.class, InputStream.class, resourceLoaderStreamFactory2);

        // String-to-InputStream gets two loaders here, one IndexedFactory and one LoaderFactory.
        // String-to-ParcelFileDescriptor and String-to-AssetFileDescriptor get one each.
        registry.appendLoader(String.class, InputStream.class, new IndexedFactory(2));
        registry.appendLoader(Uri.class, InputStream.class, new IndexedFactory(2));
        registry.appendLoader(String.class, InputStream.class, new LoaderFactory(13));
        registry.appendLoader(String.class, ParcelFileDescriptor.class, new LoaderFactory(12));
        registry.appendLoader(String.class, AssetFileDescriptor.class, new LoaderFactory(11));

        // Asset-backed loaders for Uri models, with flag 1 for InputStream and flag 0 for
        // AssetFileDescriptor.
        registry.appendLoader(Uri.class, InputStream.class, new AssetLoader(context.getAssets(), 1));
        registry.appendLoader(Uri.class, AssetFileDescriptor.class, new AssetLoader(context.getAssets(), 0));

        registry.appendLoader(Uri.class, InputStream.class, new ContextLoader(context, 11));
        registry.appendLoader(Uri.class, InputStream.class, new ContextLoader(context, 12));

        // Only on SDK 29 and above, ContentLoaderFactory loaders are added, each told its target
        // data class.
        if (Build.VERSION.SDK_INT >= 29) {
            registry.appendLoader(Uri.class, InputStream.class, new ContentLoaderFactory(context, 1, InputStream.class));
            registry.appendLoader(Uri.class, ParcelFileDescriptor.class,
                    new ContentLoaderFactory(context, 1, ParcelFileDescriptor.class));
        }

        // ContentResolver-backed loaders cover the three descriptor and stream data types, with
        // flags 2, 1 and 0.
        registry.appendLoader(Uri.class, InputStream.class, new ContentUriLoader(contentResolver, 2));
        registry.appendLoader(Uri.class, ParcelFileDescriptor.class, new ContentUriLoader(contentResolver, 1));
        registry.appendLoader(Uri.class, AssetFileDescriptor.class, new ContentUriLoader(contentResolver, 0));

        // By this point Uri-to-InputStream has eight loaders on SDK 29 and above and seven below
        // it, each appended in the order written here.
        registry.appendLoader(Uri.class, InputStream.class, new LoaderFactory(14));
        registry.appendLoader(URL.class, InputStream.class, new UrlLoader());

        registry.appendLoader(Uri.class, File.class, new ContextLoader(context, 8));
        registry.appendLoader(ResourceModel.class, InputStream.class, new IndexedFactory(5));
        // byte[] models are loaded as either ByteBuffer or InputStream data.
        registry.appendLoader(byte[].class, ByteBuffer.class, new LoaderFactory(2));
        registry.appendLoader(byte[].class, InputStream.class, new LoaderFactory(4));
        registry.appendLoader(Uri.class, Uri.class, LoaderFactory.identity);
        registry.appendLoader(Drawable.class, Drawable.class, LoaderFactory.identity);
        registry.appendDecoder("legacy_append", Drawable.class, Drawable.class, new DrawableFactory(0));
        // ResourceIdLoader with flag 0 is used here as a Bitmap-to-BitmapDrawable transcoder,
        // while other instances of the same class serve as loaders above.
        registry.registerTranscoder(Bitmap.class, BitmapDrawable.class, new ResourceIdLoader(resources, 0));
        registry.registerTranscoder(Bitmap.class, byte[].class, resourceTranscodeFactory);
        registry.registerTranscoder(Drawable.class, byte[].class,
                new ResourceConverter(bitmapPool, resourceTranscodeFactory, poolFactory, 1));
        registry.registerTranscoder(AnimatedDrawable.class, byte[].class, poolFactory);

        // On SDK 23 and above, one BitmapDecoderFactory with a BufferCallback is appended for
        // ByteBuffer-to-Bitmap and also wrapped for ByteBuffer-to-BitmapDrawable in the legacy
        // bucket.
        if (Build.VERSION.SDK_INT >= 23) {
            BitmapDecoderFactory byteBufferBitmapDecoderFactory =
                    new BitmapDecoderFactory(bitmapPool, new BufferCallback(16));
            registry.appendDecoder("legacy_append", ByteBuffer.class, Bitmap.class,
                    byteBufferBitmapDecoderFactory);
            registry.appendDecoder("legacy_append", ByteBuffer.class, BitmapDrawable.class,
                    new BitmapDrawableDecoder(resources, byteBufferBitmapDecoderFactory));
        }

        // No module type is kept, so any passed module fails the cast.
        Iterator iterator = modules.iterator();
        // Only the first module is examined. An empty list returns the registry. A null first
        // module throws NullPointerException from getClass rather than ClassCastException.
        if (iterator.hasNext()) {
            iterator.next().getClass();
            throw new ClassCastException();
        }
        return registry;
    }

    public abstract void onReset();

    public abstract void onUpdate();

    /**
     * Returns false here, so a subclass must override it to report support.
     */
    public boolean isSupported() {
        return false;
    }

    public abstract Typeface createFromFontInfo(
                                                Context context, FontEntry[] styles, int familyId);

    public void onDetach() {
    }

    /**
     * Copies the stream into a cache file, builds the typeface from that file's path, and returns
     * null when there is no cache file, when the write reports failure, or when a RuntimeException
     * is thrown.
     */
    public Typeface createFromStream(Context context, InputStream stream) {
            File cacheFile = FontFileUtils.getCacheFile(context);
            // Returning here, before the try, means the delete in the finally block only runs when
            // a cache file exists.
            if (cacheFile == null) {
                return null;
            }
            try {
                if (FontFileUtils.writeStream(cacheFile, stream)) {
                    return Typeface.createFromFile(cacheFile.getPath());
                }
                return null;
            } catch (RuntimeException e) {
                return null;
            } finally {
                // Runs on every path once the cache file exists, including the successful return,
                // so the cache file is always deleted.
                cacheFile.delete();
            }
    }

    /**
     * Creates a {@link Typeface} object
     */
    public Typeface createFromResource(Context context,
        Resources resources, int id, String path, int skipCache) {
        // Follows the same steps as createFromStream, but FontFileUtils.writeResource fills the
        // cache file from resource id. path and skipCache are not read here.
        File cacheFile = FontFileUtils.getCacheFile(context);
        if (cacheFile == null) {
            return null;
        }
        try {
            if (FontFileUtils.writeResource(cacheFile, resources, id)) {
                return Typeface.createFromFile(cacheFile.getPath());
            }
            return null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            cacheFile.delete();
        }
    }

    /**
     * Return an appropriate font entry from the given font info.
     * @param style integer with bit mask defined in Typeface.java
     */
    public FontEntry matchFontWeight(int style,
        FontEntry[] fontTable) {
        new IndexedCallback(1);
        // Only the BOLD and ITALIC bits of style are read. BOLD targets weight 700 and its absence
        // targets 400.
        int targetWeight = (style & Typeface.BOLD) == 0 ? 400 : 700;
        boolean targetItalic = (style & Typeface.ITALIC) != 0;

        FontEntry bestMatch = null;
        int bestScore = Integer.MAX_VALUE;
        for (FontEntry entry : fontTable) {
            // The weight gap is doubled, so an italic mismatch of 1 only breaks ties between equal
            // weight gaps. For style BOLD|ITALIC, an entry at 400 italic scores 600 and one at 700
            // upright scores 1, so the upright bold entry wins.
            int score = Math.abs(entry.weight - targetWeight) * 2;
            if (entry.italic != targetItalic) {
                score += 1;
            }

            // Because the comparison is strict, an entry that ties the best score does not replace
            // it, so the earliest of equal entries wins.
            if (bestMatch == null || bestScore > score) {
                bestMatch = entry;
                bestScore = score;
            }
        }

        // An empty fontTable never enters the loop and returns null.
        return bestMatch;
    }

    public abstract Typeface createFromFontFamily(
                                                  Context context,
                                                  FontRequest request, Resources resources, int style);

    public abstract void computeMatrix(final Matrix outMatrix,
        Rect bounds, final int width,
        final int height,
        final float inputSize,
        final float maxSize, final float padding, final float progress);

    public static void setOverlapAnchor(PopupHolder anchorView, boolean overlapAnchor) {
        // SDK 23 and above delegate to PopupCompatApi23 and return. Only older versions use the
        // reflective field.
        if (Build.VERSION.SDK_INT >= 23) {
            PopupCompatApi23.setOverlapAnchor(anchorView, overlapAnchor);
            return;
        }
        // A NoSuchFieldException is logged and leaves the field null. The flag is still set, so
        // later calls do not retry the lookup.
        if (!sFieldFetched) {
            try {
                mOverlapAnchorField = PopupWindow.class.getDeclaredField("mOverlapAnchor");
                mOverlapAnchorField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i("PopupWindowCompatApi21", "Could not fetch mOverlapAnchor field from PopupWindow", e);
            }
            sFieldFetched = true;
        }
        // The write happens only when the lookup succeeded. An IllegalAccessException is logged
        // and the call returns normally.
        if (mOverlapAnchorField != null) {
            try {
                mOverlapAnchorField.set(anchorView, overlapAnchor);
            } catch (IllegalAccessException e) {
                Log.i("PopupWindowCompatApi21", "Could not set overlap anchor field in PopupWindow", e);
            }
        }
    }

    public static void showToast(Context context, String message) {
        // A null message returns before the shared toast is created or touched.
        if(message == null) return;
        // The toast is built with the context of the first call that gets here. Later calls reuse
        // it whatever context they pass.
        if(sToast == null) {
            sToast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        }
        sToast.setText(message);
        sToast.show();
    }

    /**
     * Rethrows only VirtualMachineError, ThreadDeath and LinkageError. Any other throwable,
     * including null, returns normally so the caller carries on.
     */
    public static void rethrowFatal(Throwable fatal) {
        if(fatal instanceof VirtualMachineError) {
            throw (VirtualMachineError)fatal;
        }
        else if(fatal instanceof ThreadDeath) {
            throw (ThreadDeath)fatal;
        }
        else if(fatal instanceof LinkageError) {
            throw (LinkageError)fatal;
        }
    }

    public static boolean isMediaStoreUri(Uri uri) {
        // True only when the scheme is "content" and the authority is "media". A null uri gives
        // false without being read.
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    public static void deliverError(Subscriber subscriber, Throwable error, AtomicInteger wip, ErrorContainer errors) {
        // Only the first caller that gets the error in delivers it.
        if (errors.addError(error) && wip.getAndIncrement() == 0) {
            errors.deliverTo(subscriber);
        }
    }

    public static void reportError(Throwable error) {
        // A null error is replaced with a created error whose message names the null. The five
        // listed exception types pass through unchanged. Any other error is wrapped in
        // UndeliverableException, keeping the original as its cause and in its message.
        if (error == null) {
            error = ErrorFactory.create("onError called with a null Throwable.");
        } else if (!(error instanceof OnErrorNotImplementedException) && !(error instanceof IllegalStateException)
                && !(error instanceof NullPointerException) && !(error instanceof IllegalArgumentException)
                && !(error instanceof CompositeException)) {
            error = new UndeliverableException("The exception could not be delivered to the consumer because it has already canceled/disposed the flow or the exception has nowhere to go to begin with. Further reading: https://github.com/ReactiveX/RxJava/wiki/What's-different-in-2.0#error-handling | "
                    + error, error);
        }
        error.printStackTrace();
        Thread thread = Thread.currentThread();
        // After printing the stack trace, the error goes straight to the current thread's uncaught
        // exception handler instead of being thrown to the caller.
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }

    public static String formatQuality(int quality) {
        // Quality is clamped to 4..0x127 (4..295) and then shifted down by 4, so
        // BandFrequencies.qValues is read at 0..291. Quality 100 reads index 96.
        if(quality > 0x127)
            quality = 0x127;
        else if (quality < 0x4)
            quality = 0x4;
        quality -= 4;
        return new DecimalFormat("0.000").format(BandFrequencies.qValues[quality]);
    }

    public static String formatInches(int delay) {
        NumberFormat format = new DecimalFormat("0");
        // The float casts truncate, and the result is kept in tenths so the next line can round
        // half up by hand. The 331.4 term is used only when delay equals AppState.maxDelay. For
        // delay 48 not equal to maxDelay, 346.0 / 1000 * 1.0 * 3.2808 * 12 is about 13.62, which
        // gives 136 tenths, shown as "14".
        int tenths = (int) ((float) ((float) ((25 * 0.6 + (delay == AppState.maxDelay ? 331.4F : 331.0F)) / 1000.0
                * (float) (delay / 48.0)) * 3.2808 * 12.0) * 10.0F);
        return format.format(tenths % 10 >= 5 ? tenths / 10 + 1 : tenths / 10);
    }

    public static String formatMilliseconds(int delay) {
         NumberFormat format = new DecimalFormat("0.000");
         // The value is first kept in ten-thousandths of delay / 48 and then rounded half up to
         // thousandths. delay 1 gives 208, then 21, shown as "0.021"; delay 48 gives "1.000".
         // 10000 * delay overflows int once delay passes 214748.
         int time = (10000 * delay) / 48;
                    if(time % 10 >= 5) {
                        time = time / 10 + 1;
                    }
                    else {
                        time /= 10;
                    }

                    return format.format(time / 1000.0);
    }

    public static String formatCentimeters(int delay) {
        NumberFormat format = new DecimalFormat("0");
        // (25 * 0.6 + 331.0) is 346.0, and the product is scaled by 1000 to carry one extra digit
        // for the half-up rounding below. delay 48 gives about 346, or 345 after float rounding,
        // which becomes "35" either way.
        int d = (int) ((float) ((25 * 0.6 + 331.0) / 1000.0 * (float) (delay / 48.0)) * 100.0F * 10.0F);
        if(d % 10 >= 5) {
            d = d / 10 + 1;
        }
        else {
            d /= 10;
        }

        return format.format(d);
    }

    public static String formatDecibels(int level) {
        // level 200 maps to 0.0, and each step is 0.1 with values below 200 negative: 150 gives
        // "-5.0" and 215 gives "1.5". The text then goes with "dB" to TextJoiner.withSuffix.
        return TextJoiner.withSuffix(new DecimalFormat("0.0").format(0.0 - (200 - level) / 10.0), "dB");
    }

    /**
     * Unit 1 formats centimeters, 2 milliseconds and 3 inches from the same delay. Any other unit
     * gives an empty string.
     */
    public static String formatDelay(int unit, int delay) {
        switch(unit) {
            case 1: {
                return d_2.formatCentimeters(delay);
            }
            case 2: {
                return d_2.formatMilliseconds(delay);
            }
            case 3: {
                return d_2.formatInches(delay);
            }
        }

        return "";

    }

    public static String getPresetName(Context context, int type) {
        // Each type from 0 to 26, the same range setBandDefaults switches on, reads one string
        // resource through the context. Any other type gives an empty string.
        switch (type) {
            case 0:
                return context.getResources().getString(2131624034);
            case 1:
                return context.getResources().getString(2131623968);
            case 2:
                return context.getResources().getString(2131623969);
            case 3:
                return context.getResources().getString(2131623971);
            case 4:
                return context.getResources().getString(2131623970);
            case 5:
                return context.getResources().getString(2131623972);
            case 6:
                return context.getResources().getString(2131623967);
            case 7:
                return context.getResources().getString(2131623975);
            case 8:
                return context.getResources().getString(2131623976);
            case 9:
                return context.getResources().getString(2131623978);
            case 10:
                return context.getResources().getString(2131623977);
            case 11:
                return context.getResources().getString(2131623979);
            case 12:
                return context.getResources().getString(2131623974);
            case 13:
                return context.getResources().getString(2131624050);
            case 14:
                return context.getResources().getString(2131624051);
            case 15:
                return context.getResources().getString(2131624049);
            case 16:
                return context.getResources().getString(2131624055);
            case 17:
                return context.getResources().getString(2131624056);
            case 18:
                return context.getResources().getString(2131624054);
            case 19:
                return context.getResources().getString(2131624029);
            case 20:
                return context.getResources().getString(2131624030);
            case 21:
                return context.getResources().getString(2131624028);
            case 22:
                return context.getResources().getString(2131624011);
            case 23:
                return context.getResources().getString(2131624057);
            case 24:
                return context.getResources().getString(2131624086);
            case 25:
                return context.getResources().getString(2131624012);
            case 26:
                return context.getResources().getString(2131624058);
            default:
                return "";
        }
    }

    /** Copies the changed setting of the selected band to all bands of its group. */
    public static void syncLinkedBands(int setting) {
        // The loop covers the fixed 12 bands and compares each with the band at
        // AppState.selectedOutput, which acts as the source of the change.
        int selected = AppState.selectedOutput;
        for (int band = 0; band < 12; band++) {
            BandSettings[] bands = BandData.bands;
            BandSettings source = bands[selected];
            int group = source.groupId;
            BandSettings target = bands[band];
            // A target is changed only when it shares the source's groupId, that group is not
            // AppState.ungroupedId, and it is not the source itself.
            if (group == target.groupId && group != AppState.ungroupedId && selected != band) {
                // Settings 1, 2, 4 and 5 copy one mode field from the source as it is. The numeric
                // settings move a target by the same amount the source moved since the last
                // backup.
                if (setting == 1) {
                    target.modeA = source.modeA;
                } else if (setting == 2) {
                    target.modeB = source.modeB;
                } else if (setting == 3) {
                    // delta is the backup value minus the current one, so subtracting it moves the
                    // target the same way the source moved. If the source's lowFreq went from 100
                    // to 150, delta is -50 and a target at 200 becomes 250.
                    int delta = BandData.bandsBackup[selected].lowFreq - source.lowFreq;
                    int lowFreq = target.lowFreq -= delta;
                    int highFreq = target.highFreq;
                    // lowFreq is first held at or below the target's highFreq, then clamped to
                    // 20..20000. The range clamp runs last, so it decides when the two disagree.
                    if (lowFreq > highFreq) {
                        target.lowFreq = highFreq;
                    }
                    if (target.lowFreq < 20) {
                        target.lowFreq = 20;
                    }
                    if (target.lowFreq > 20000) {
                        target.lowFreq = 20000;
                    }
                } else if (setting == 4) {
                    target.modeC = source.modeC;
                } else if (setting == 5) {
                    target.modeD = source.modeD;
                } else if (setting == 6) {
                    int delta = BandData.bandsBackup[selected].highFreq - source.highFreq;
                    int highFreq = target.highFreq -= delta;
                    int lowFreq = target.lowFreq;
                    // This mirrors the lowFreq case: highFreq is first held at or above the
                    // target's lowFreq, then clamped to 20..20000.
                    if (highFreq < lowFreq) {
                        target.highFreq = lowFreq;
                    }
                    if (target.highFreq < 20) {
                        target.highFreq = 20;
                    }
                    if (target.highFreq > 20000) {
                        target.highFreq = 20000;
                    }
                } else if (setting == 7) {
                    int delta = BandData.bandsBackup[selected].gain - source.gain;
                    // gain is kept in 0..AppState.maxGain.
                    if ((target.gain -= delta) < 0) {
                        target.gain = 0;
                    }
                    if (target.gain > AppState.maxGain) {
                        target.gain = AppState.maxGain;
                    }
                } else if (setting != 8) {
                    if (setting == 9) {
                        BandSettings[] backup = BandData.bandsBackup;
                        // When the source and target flags differed in the backup, the target gets
                        // 0 if the source flag is now 0 and 1 otherwise. When they matched, the
                        // flag is copied directly.
                        if (backup[selected].flag != backup[band].flag) {
                            if (source.flag == 0) {
                                target.flag = 0;
                            } else {
                                target.flag = 1;
                            }
                        } else {
                            target.flag = source.flag;
                        }
                    } else if (setting == 10) {
                        BandLevel[] backupLevels = BandData.bandsBackup[selected].bands;
                        // Settings 10, 11 and 12 act on the single level index AppState.band, in
                        // the source, the backup and each target.
                        int level = AppState.band;
                        int delta = backupLevels[level].quality - source.bands[level].quality;
                        BandLevel targetLevel = target.bands[level];
                        // The level comes from AppState.selectedBand, and quality is kept in 4..291.
                        if ((targetLevel.quality -= delta) < 4) {
                            targetLevel.quality = 4;
                        }
                        if (targetLevel.quality > 291) {
                            targetLevel.quality = 291;
                        }
                    } else if (setting == 11) {
                        BandLevel[] backupLevels = BandData.bandsBackup[selected].bands;
                        int level = AppState.band;
                        BandLevel backupLevel = backupLevels[level];
                        int backupFrequency = backupLevel.frequency;
                        BandLevel sourceLevel = source.bands[level];
                        int frequencyDelta = backupFrequency - sourceLevel.frequency;
                        BandLevel targetLevel = target.bands[level];
                        // This moves both the frequency of that level, kept in 20..20000, and its
                        // gain, kept in 400..20000.
                        if ((targetLevel.frequency -= frequencyDelta) < 20) {
                            targetLevel.frequency = 20;
                        }
                        if (targetLevel.frequency > 20000) {
                            targetLevel.frequency = 20000;
                        }
                        int gainDelta = backupLevel.gain - sourceLevel.gain;
                        if ((targetLevel.gain -= gainDelta) < 400) {
                            targetLevel.gain = 400;
                        }
                        if (targetLevel.gain > 20000) {
                            targetLevel.gain = 20000;
                        }
                    } else if (setting == 12) {
                        BandLevel[] backupLevels = BandData.bandsBackup[selected].bands;
                        int level = AppState.band;
                        int delta = backupLevels[level].gain - source.bands[level].gain;
                        BandLevel targetLevel = target.bands[level];
                        if ((targetLevel.gain -= delta) < 400) {
                            targetLevel.gain = 400;
                        }
                        if (targetLevel.gain > 20000) {
                            targetLevel.gain = 20000;
                        }
                    } else if (setting == 13) {
                        // Setting 13 copies all five fields of all 31 levels from the source
                        // instead of applying deltas, so targets end up identical to the source at
                        // every level.
                        for (int level = 0; level < 31; level++) {
                            BandSettings[] current = BandData.bands;
                            BandLevel targetLevel = current[band].bands[level];
                            BandLevel sourceLevel = current[selected].bands[level];
                            targetLevel.frequency = sourceLevel.frequency;
                            targetLevel.gain = sourceLevel.gain;
                            targetLevel.quality = sourceLevel.quality;
                            targetLevel.value3 = sourceLevel.value3;
                            targetLevel.value4 = sourceLevel.value4;
                        }
                    }
                }
            }
        }
        // Refreshing the backup makes the current values the new reference point. Without it, the
        // next call would measure the delta from the old backup and apply the same move to targets
        // a second time.
        copyBandsToBackup();
    }

    public static void initBandDefaults(int channel) {
        int i2;
        // This reads AppState.speakerTypes as it stands. Unlike setBandDefaults, it does not
        // reload it through getSpeakerType. modeA and modeC are always zeroed.
        BandData.bands[channel].modeA = 0;
        BandData.bands[channel].modeC = 0;
        // The preset tables are checked in order, and a type found in more than one table keeps
        // the values of the last table that lists it. A type in no table leaves lowFreq, highFreq,
        // modeB and modeD as they were.
        for(i2 = 0; i2 < 5; ++i2) {
            if(AppState.speakerTypes[channel] == BandFrequencies.presets1[i2]) {
                BandData.bands[channel].lowFreq = 4000;
                BandData.bands[channel].highFreq = 20000;
                BandData.bands[channel].modeB = 3;
                BandData.bands[channel].modeD = 8;
            }
        }

        for(i2 = 0; i2 < 2; ++i2) {
            if(AppState.speakerTypes[channel] == BandFrequencies.presets2[i2]) {
                BandData.bands[channel].lowFreq = 500;
                BandData.bands[channel].highFreq = 3500;
                BandData.bands[channel].modeB = 3;
                BandData.bands[channel].modeD = 3;
            }
        }

        for(i2 = 0; i2 < 4; ++i2) {
            if(AppState.speakerTypes[channel] == BandFrequencies.presets3[i2]) {
                BandData.bands[channel].lowFreq = 50;
                BandData.bands[channel].highFreq = 400;
                BandData.bands[channel].modeB = 3;
                BandData.bands[channel].modeD = 3;
            }
        }

        for(i2 = 0; i2 < 2; ++i2) {
            if(AppState.speakerTypes[channel] == BandFrequencies.presets4[i2]) {
                BandData.bands[channel].lowFreq = 500;
                BandData.bands[channel].highFreq = 20000;
                BandData.bands[channel].modeB = 3;
                BandData.bands[channel].modeD = 8;
            }
        }

        for(i2 = 0; i2 < 3; ++i2) {
            if(AppState.speakerTypes[channel] == BandFrequencies.presets5[i2]) {
                BandData.bands[channel].lowFreq = 60;
                BandData.bands[channel].highFreq = 3000;
                BandData.bands[channel].modeB = 2;
                BandData.bands[channel].modeD = 1;
            }
        }

        for(i2 = 0; i2 < 3; ++i2) {
            if(AppState.speakerTypes[channel] == BandFrequencies.presets6[i2]) {
                BandData.bands[channel].lowFreq = 20;
                BandData.bands[channel].highFreq = 80;
                BandData.bands[channel].modeB = 8;
                BandData.bands[channel].modeD = 3;
            }
        }

        for(i2 = 0; i2 < 6; ++i2) {
            if(AppState.speakerTypes[channel] == BandFrequencies.presets7[i2]) {
                BandData.bands[channel].lowFreq = 80;
                BandData.bands[channel].highFreq = 20000;
                BandData.bands[channel].modeB = 3;
                BandData.bands[channel].modeD = 8;
            }
        }

        for(i2 = 0; i2 < 2; ++i2) {
            if(AppState.speakerTypes[channel] == BandFrequencies.presets8[i2]) {
                // These are 5000 and 6000 written in hex.
                BandData.bands[channel].lowFreq = 0x1388;
                BandData.bands[channel].highFreq = 0x1770;
                BandData.bands[channel].modeB = 3;
                BandData.bands[channel].modeD = 3;
            }
        }

        // Type 0 always ends with lowFreq 80 and highFreq 20000, whatever a table set earlier. Its
        // modeB and modeD are left as the loops left them.
        if(AppState.speakerTypes[channel] == 0) {
            BandData.bands[channel].lowFreq = 80;
            BandData.bands[channel].highFreq = 20000;
        }

    }

    public static void checkNotNull(Object reference, String message) {
        // This only checks reference for null, throwing NullPointerException with message as its
        // message; nothing is set.
        if(reference == null) {
            throw new NullPointerException(message);
        }
    }

    public static void setBandDefaults(int channel) {
        // getSpeakerType reloads all 12 speaker types before returning the one for channel. Every
        // covered case writes all 24 slots, and slot5 through slot12 are always 0. A type outside
        // 0..26 matches the default case and leaves the slots unchanged.
        switch(d_2.getSpeakerType(channel)) {
            case 0: {
                BandData.bands[channel].slot1 = 0;
                BandData.bands[channel].slot2 = 0;
                BandData.bands[channel].slot3 = 0;
                BandData.bands[channel].slot4 = 0;
                BandData.bands[channel].slot5 = 0;
                BandData.bands[channel].slot6 = 0;
                BandData.bands[channel].slot7 = 0;
                BandData.bands[channel].slot8 = 0;
                BandData.bands[channel].slot9 = 0;
                BandData.bands[channel].slot10 = 0;
                BandData.bands[channel].slot11 = 0;
                BandData.bands[channel].slot12 = 0;
                BandData.bands[channel].slot13 = 0;
                BandData.bands[channel].slot14 = 0;
                BandData.bands[channel].slot15 = 0;
                BandData.bands[channel].slot16 = 0;
                BandData.bands[channel].slot17 = 0;
                BandData.bands[channel].slot18 = 0;
                BandData.bands[channel].slot19 = 0;
                BandData.bands[channel].slot20 = 0;
                BandData.bands[channel].slot21 = 0;
                BandData.bands[channel].slot22 = 0;
                BandData.bands[channel].slot23 = 0;
                BandData.bands[channel].slot24 = 0;
                return;
            }
            // These types set slot1 and the odd slots from slot13 to slot23 to 0x64 (100). All
            // other slots are set to 0.
            case 1:
            case 2:
            case 3:
            case 4: 
            case 5: 
            case 6: 
            case 13: 
            case 14: 
            case 22: 
            case 25: {
                BandData.bands[channel].slot1 = 0x64;
                BandData.bands[channel].slot2 = 0;
                BandData.bands[channel].slot3 = 0;
                BandData.bands[channel].slot4 = 0;
                BandData.bands[channel].slot5 = 0;
                BandData.bands[channel].slot6 = 0;
                BandData.bands[channel].slot7 = 0;
                BandData.bands[channel].slot8 = 0;
                BandData.bands[channel].slot9 = 0;
                BandData.bands[channel].slot10 = 0;
                BandData.bands[channel].slot11 = 0;
                BandData.bands[channel].slot12 = 0;
                BandData.bands[channel].slot13 = 0x64;
                BandData.bands[channel].slot14 = 0;
                BandData.bands[channel].slot15 = 0x64;
                BandData.bands[channel].slot16 = 0;
                BandData.bands[channel].slot17 = 0x64;
                BandData.bands[channel].slot18 = 0;
                BandData.bands[channel].slot19 = 0x64;
                BandData.bands[channel].slot20 = 0;
                BandData.bands[channel].slot21 = 0x64;
                BandData.bands[channel].slot22 = 0;
                BandData.bands[channel].slot23 = 0x64;
                BandData.bands[channel].slot24 = 0;
                return;
            }
            // These types set slot2 and the even slots from slot14 to slot24 to 0x64. All other
            // slots are set to 0.
            case 7: 
            case 8: 
            case 9: 
            case 10: 
            case 11: 
            case 12: 
            case 16: 
            case 17: 
            case 23: 
            case 26: {
                BandData.bands[channel].slot1 = 0;
                BandData.bands[channel].slot2 = 0x64;
                BandData.bands[channel].slot3 = 0;
                BandData.bands[channel].slot4 = 0;
                BandData.bands[channel].slot5 = 0;
                BandData.bands[channel].slot6 = 0;
                BandData.bands[channel].slot7 = 0;
                BandData.bands[channel].slot8 = 0;
                BandData.bands[channel].slot9 = 0;
                BandData.bands[channel].slot10 = 0;
                BandData.bands[channel].slot11 = 0;
                BandData.bands[channel].slot12 = 0;
                BandData.bands[channel].slot13 = 0;
                BandData.bands[channel].slot14 = 0x64;
                BandData.bands[channel].slot15 = 0;
                BandData.bands[channel].slot16 = 0x64;
                BandData.bands[channel].slot17 = 0;
                BandData.bands[channel].slot18 = 0x64;
                BandData.bands[channel].slot19 = 0;
                BandData.bands[channel].slot20 = 0x64;
                BandData.bands[channel].slot21 = 0;
                BandData.bands[channel].slot22 = 0x64;
                BandData.bands[channel].slot23 = 0;
                BandData.bands[channel].slot24 = 0x64;
                return;
            }
            // Type 15 uses slot3 instead of slot1, with the same odd-slot pattern from slot13 to
            // slot23.
            case 15: {
                BandData.bands[channel].slot1 = 0;
                BandData.bands[channel].slot2 = 0;
                BandData.bands[channel].slot3 = 0x64;
                BandData.bands[channel].slot4 = 0;
                BandData.bands[channel].slot5 = 0;
                BandData.bands[channel].slot6 = 0;
                BandData.bands[channel].slot7 = 0;
                BandData.bands[channel].slot8 = 0;
                BandData.bands[channel].slot9 = 0;
                BandData.bands[channel].slot10 = 0;
                BandData.bands[channel].slot11 = 0;
                BandData.bands[channel].slot12 = 0;
                BandData.bands[channel].slot13 = 0x64;
                BandData.bands[channel].slot14 = 0;
                BandData.bands[channel].slot15 = 0x64;
                BandData.bands[channel].slot16 = 0;
                BandData.bands[channel].slot17 = 0x64;
                BandData.bands[channel].slot18 = 0;
                BandData.bands[channel].slot19 = 0x64;
                BandData.bands[channel].slot20 = 0;
                BandData.bands[channel].slot21 = 0x64;
                BandData.bands[channel].slot22 = 0;
                BandData.bands[channel].slot23 = 0x64;
                BandData.bands[channel].slot24 = 0;
                return;
            }
            // Type 18 uses slot4 instead of slot2, with the same even-slot pattern from slot14 to
            // slot24.
            case 18: {
                BandData.bands[channel].slot1 = 0;
                BandData.bands[channel].slot2 = 0;
                BandData.bands[channel].slot3 = 0;
                BandData.bands[channel].slot4 = 0x64;
                BandData.bands[channel].slot5 = 0;
                BandData.bands[channel].slot6 = 0;
                BandData.bands[channel].slot7 = 0;
                BandData.bands[channel].slot8 = 0;
                BandData.bands[channel].slot9 = 0;
                BandData.bands[channel].slot10 = 0;
                BandData.bands[channel].slot11 = 0;
                BandData.bands[channel].slot12 = 0;
                BandData.bands[channel].slot13 = 0;
                BandData.bands[channel].slot14 = 0x64;
                BandData.bands[channel].slot15 = 0;
                BandData.bands[channel].slot16 = 0x64;
                BandData.bands[channel].slot17 = 0;
                BandData.bands[channel].slot18 = 0x64;
                BandData.bands[channel].slot19 = 0;
                BandData.bands[channel].slot20 = 0x64;
                BandData.bands[channel].slot21 = 0;
                BandData.bands[channel].slot22 = 0x64;
                BandData.bands[channel].slot23 = 0;
                BandData.bands[channel].slot24 = 0x64;
                return;
            }
            // These types split evenly: slot1, slot2 and every slot from slot13 to slot24 get 50,
            // and slot3 through slot12 get 0.
            case 19:
            case 20:
            case 21:
            case 24: {
                BandData.bands[channel].slot1 = 50;
                BandData.bands[channel].slot2 = 50;
                BandData.bands[channel].slot3 = 0;
                BandData.bands[channel].slot4 = 0;
                BandData.bands[channel].slot5 = 0;
                BandData.bands[channel].slot6 = 0;
                BandData.bands[channel].slot7 = 0;
                BandData.bands[channel].slot8 = 0;
                BandData.bands[channel].slot9 = 0;
                BandData.bands[channel].slot10 = 0;
                BandData.bands[channel].slot11 = 0;
                BandData.bands[channel].slot12 = 0;
                BandData.bands[channel].slot13 = 50;
                BandData.bands[channel].slot14 = 50;
                BandData.bands[channel].slot15 = 50;
                BandData.bands[channel].slot16 = 50;
                BandData.bands[channel].slot17 = 50;
                BandData.bands[channel].slot18 = 50;
                BandData.bands[channel].slot19 = 50;
                BandData.bands[channel].slot20 = 50;
                BandData.bands[channel].slot21 = 50;
                BandData.bands[channel].slot22 = 50;
                BandData.bands[channel].slot23 = 50;
                BandData.bands[channel].slot24 = 50;
                return;
            }
            default: {
                return;
            }
        }

    }

    public static void moveLinkedDelays() {
        int channel;
        for(channel = 0; channel < 12; ++channel) {
            // A selected band with linkId 0 moves no other band, because 0 is excluded before
            // linkIds are compared.
            if(BandData.bands[AppState.selectedOutput].linkId != 0 && BandData.bands[channel].linkId == BandData.bands[AppState.selectedOutput].linkId && channel != AppState.selectedOutput) {
                // shift is the stored offset minus the current delay, that is, minus how far the
                // selected band moved since the last call. Other linked bands move by the same
                // amount, clamped to 0..AppState.maxDelay. If the selected band was stored at 10
                // and is now 14, shift is -4, so a linked band at 20 becomes 24.
                int shift = AppState.delayBaselines[AppState.selectedOutput] - BandData.bands[AppState.selectedOutput].delay;
                int delay = BandData.bands[channel].delay - shift;
                if(delay > AppState.maxDelay) {
                    delay = AppState.maxDelay;
                }
                else if(delay < 0) {
                    delay = 0;
                }

                BandData.bands[channel].delay = delay;
            }
        }

        // All 12 baselines are reset to the current delays after the moves. The next call then
        // measures only the change made since this one, and a repeated call with no new change
        // gives shift 0.
        for(channel = 0; channel < 12; ++channel) {
            AppState.delayBaselines[channel] = BandData.bands[channel].delay;
        }

    }

    public static int getSpeakerType(int channel) {
        // speakerTypes 0..11, one per channel, are reloaded from equalizer speakerType1..speakerType12 on
        // every call before indexing.
        AppState.speakerTypes[0] = BandData.equalizer.speakerType1;
        AppState.speakerTypes[1] = BandData.equalizer.speakerType2;
        AppState.speakerTypes[2] = BandData.equalizer.speakerType3;
        AppState.speakerTypes[3] = BandData.equalizer.speakerType4;
        AppState.speakerTypes[4] = BandData.equalizer.speakerType5;
        AppState.speakerTypes[5] = BandData.equalizer.speakerType6;
        AppState.speakerTypes[6] = BandData.equalizer.speakerType7;
        AppState.speakerTypes[7] = BandData.equalizer.speakerType8;
        AppState.speakerTypes[8] = BandData.equalizer.speakerType9;
        AppState.speakerTypes[9] = BandData.equalizer.speakerType10;
        AppState.speakerTypes[10] = BandData.equalizer.speakerType11;
        AppState.speakerTypes[11] = BandData.equalizer.speakerType12;
        return AppState.speakerTypes[channel];
    }

    /** Reads width and height that follow the 9d 01 2a start code. */
    public static Pair readImageSize(InputStream input) {
        try {
            // Seven bytes are skipped before the three-byte start code. Any mismatch, including
            // end of stream read as 0xff, returns null before the size bytes are read.
            input.skip(7L);
            short a = (short) (input.read() & 0xff);
            short b = (short) (input.read() & 0xff);
            short c = (short) (input.read() & 0xff);
            if (a != 0x9d || b != 0x1 || c != 0x2a)
                return null;
            // Width is a 16-bit little-endian value, low byte first. The bytes 0x40 0x01 give
            // 0x0140, which is 320.
            Integer width = (byte) input.read() & 0xff | (byte) input.read() << 8 & 0xff00;
            byte readByte4 = (byte) input.read();
            // Height is also little-endian. readByte4 is read first and becomes the low byte, and
            // the next byte becomes the high byte.
            Integer height = (byte) input.read() << 8 & 0xff00 | readByte4 & 0xff;
            return new Pair<>(width, height);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Reads width and height that follow the 0x2f signature byte. */
    public static Pair readWebpSize(InputStream param4) {
        try {
            // Four bytes are consumed before the signature byte, which must equal 47 (0x2f) or the
            // method returns null.
            skipFourBytes(param4);
            if ((byte) (param4.read() & 0xff) != 47) {
                return null;
            }
            int a = (byte) param4.read() & 0xff;
            byte readByte2 = (byte) param4.read();
            int b = (byte) param4.read() & 0xff;
            byte c = (byte) param4.read();
            // Width is 14 bits: all 8 bits of a plus the low 6 bits of readByte2 as the high part,
            // plus one. For a of 0x0F and readByte2 of 0x40, the width is 15 + 1 = 16.
            Integer width = (a | (readByte2 & 63) << 8) + 1;
            // Height is 14 bits as well: the top 2 bits of readByte2, then the 8 bits of b, then
            // the low 4 bits of c, plus one. For readByte2 of 0x40 with b and c at 0, the height
            // is 1 + 1 = 2.
            Integer height = ((c & 15) << 10 | b << 2 | (readByte2 & 192) >> 6) + 1;
            return new Pair<>(width, height);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * This copies all 31 levels and the listed per-band fields of all 12 bands. slot1..slot24,
     * delay, groupId and linkId are not copied, so the backup keeps whatever it held for those.
     */
    public static void copyBandsToBackup() {
        int i;
        int i1;
        // syncLinkedBands calls this at its end, and the values it copies here are what the next
        // sync measures deltas against.
        for(i = 0; i < 12; ++i) {
            for(i1 = 0; i1 < 31; ++i1) {
                BandData.bandsBackup[i].bands[i1].frequency = BandData.bands[i].bands[i1].frequency;
                BandData.bandsBackup[i].bands[i1].gain = BandData.bands[i].bands[i1].gain;
                BandData.bandsBackup[i].bands[i1].quality = BandData.bands[i].bands[i1].quality;
                BandData.bandsBackup[i].bands[i1].value3 = BandData.bands[i].bands[i1].value3;
                BandData.bandsBackup[i].bands[i1].value4 = BandData.bands[i].bands[i1].value4;
            }

            BandData.bandsBackup[i].id = BandData.bands[i].id;
            BandData.bandsBackup[i].flag = BandData.bands[i].flag;
            BandData.bandsBackup[i].gain = BandData.bands[i].gain;
            BandData.bandsBackup[i].group31Value4 = BandData.bands[i].group31Value4;
            BandData.bandsBackup[i].lowFreq = BandData.bands[i].lowFreq;
            BandData.bandsBackup[i].modeA = BandData.bands[i].modeA;
            BandData.bandsBackup[i].modeB = BandData.bands[i].modeB;
            BandData.bandsBackup[i].highFreq = BandData.bands[i].highFreq;
            BandData.bandsBackup[i].modeC = BandData.bands[i].modeC;
            BandData.bandsBackup[i].modeD = BandData.bands[i].modeD;
        }
    }

    public static void applyDefaultSettings(Boolean preset) {
        int i;
        // preset must not be null, since booleanValue would throw. The true branch sets
        // speakerType1..speakerType12 and leaves speakerType13..speakerType18 as they were; the false branch zeroes all
        // 18.
        if(preset.booleanValue()) {
            BandData.equalizer.speakerType1 = 1;
            BandData.equalizer.speakerType2 = 7;
            BandData.equalizer.speakerType3 = 2;
            BandData.equalizer.speakerType4 = 8;
            BandData.equalizer.speakerType5 = 3;
            BandData.equalizer.speakerType6 = 9;
            BandData.equalizer.speakerType7 = 15;
            BandData.equalizer.speakerType8 = 18;
            BandData.equalizer.speakerType9 = 0;
            BandData.equalizer.speakerType10 = 0;
            BandData.equalizer.speakerType11 = 22;
            BandData.equalizer.speakerType12 = 23;
        }
        else {
            BandData.equalizer.speakerType1 = 0;
            BandData.equalizer.speakerType2 = 0;
            BandData.equalizer.speakerType3 = 0;
            BandData.equalizer.speakerType4 = 0;
            BandData.equalizer.speakerType5 = 0;
            BandData.equalizer.speakerType6 = 0;
            BandData.equalizer.speakerType7 = 0;
            BandData.equalizer.speakerType8 = 0;
            BandData.equalizer.speakerType9 = 0;
            BandData.equalizer.speakerType10 = 0;
            BandData.equalizer.speakerType11 = 0;
            BandData.equalizer.speakerType12 = 0;
            BandData.equalizer.speakerType13 = 0;
            BandData.equalizer.speakerType14 = 0;
            BandData.equalizer.speakerType15 = 0;
            BandData.equalizer.speakerType16 = 0;
            BandData.equalizer.speakerType17 = 0;
            BandData.equalizer.speakerType18 = 0;
        }

        SettingsSaver.save();
        // The band defaults of all 12 bands are rebuilt after the save call. initBandDefaults for
        // band i sees speakerTypes as last loaded, either by the previous band's setBandDefaults
        // or earlier; band 0 sees whatever was loaded before this method ran.
        for(i = 0; i < 12; ++i) {
            // initBandDefaults runs before setBandDefaults for the same band. The two set
            // different fields, and only setBandDefaults reloads speakerTypes from the equalizer.
            d_2.initBandDefaults(i);
            d_2.setBandDefaults(i);
        }

    }

    public static int findFrequencyIndex(int freq) {
        int level = 0;
        // The loop scans 240 intervals, so BandFrequencies.frequencies needs at least 241 entries.
        // The result is i + 1 for the last interval with thresholds[i] <= freq <= thresholds[i +
        // 1]. A freq on a shared edge matches two intervals, and the later one wins. A freq in no
        // interval returns 0.
        for (int i = 0; i < 240; i++) {
            float value = freq;
            float[] thresholds = BandFrequencies.frequencies;
            if (value >= thresholds[i]) {
                int next = i + 1;
                if (value <= thresholds[next]) {
                    level = next;
                }
            }
        }

        return level;
    }

    public static void fillDataBlock(int command, int bandIndex) {
        int offset = 0;
        // Command 3 writes 31 levels of 8 entries each (248 entries), then 40 entries of band
        // settings, so it fills 288 entries from index 0. Entries past those keep their earlier
        // contents.
        if(command == 3) {
            int i = 0;
            for(; i < 31; ++i) {
                BandLevel band = BandData.bands[bandIndex].bands[i];
                BandFrequencies.bytes[offset] = band.frequency;
                // The high byte is shifted from the value just stored, which is the same as
                // frequency >> 8, so this line must come after the one above it. Values are stored
                // unmasked, so frequency 1000 stores 1000 and then 3.
                BandFrequencies.bytes[offset + 1] = BandFrequencies.bytes[offset] >> 8;
                BandFrequencies.bytes[offset + 2] = band.gain;
                BandFrequencies.bytes[offset + 3] = band.gain >> 8;
                BandFrequencies.bytes[offset + 4] = band.quality;
                BandFrequencies.bytes[offset + 5] = band.quality >> 8;
                BandFrequencies.bytes[offset + 6] = band.value3;
                BandFrequencies.bytes[offset + 7] = band.value4;
                offset += 8;
            }
            // Two-byte fields are stored low part first, then the value shifted by 8. Single-byte
            // fields and slot1 through slot24 are stored as they are. This block includes delay,
            // which copyBandsToBackup does not copy.
            BandSettings bandSettings = BandData.bands[bandIndex];
            BandFrequencies.bytes[offset] = bandSettings.id;
            BandFrequencies.bytes[offset + 1] = bandSettings.flag;
            BandFrequencies.bytes[offset + 2] = bandSettings.gain;
            BandFrequencies.bytes[offset + 3] = bandSettings.gain >> 8;
            BandFrequencies.bytes[offset + 4] = bandSettings.delay;
            BandFrequencies.bytes[offset + 5] = bandSettings.delay >> 8;
            BandFrequencies.bytes[offset + 6] = bandSettings.group31Value4;
            BandFrequencies.bytes[offset + 7] = bandSettings.group31Value4 >> 8;
            BandFrequencies.bytes[offset + 8] = bandSettings.lowFreq;
            BandFrequencies.bytes[offset + 9] = bandSettings.lowFreq >> 8;
            BandFrequencies.bytes[offset + 10] = bandSettings.modeA;
            BandFrequencies.bytes[offset + 11] = bandSettings.modeB;
            BandFrequencies.bytes[offset + 12] = bandSettings.highFreq;
            BandFrequencies.bytes[offset + 13] = bandSettings.highFreq >> 8;
            BandFrequencies.bytes[offset + 14] = bandSettings.modeC;
            BandFrequencies.bytes[offset + 15] = bandSettings.modeD;
            BandFrequencies.bytes[offset + 16] = bandSettings.slot1;
            BandFrequencies.bytes[offset + 17] = bandSettings.slot2;
            BandFrequencies.bytes[offset + 18] = bandSettings.slot3;
            BandFrequencies.bytes[offset + 19] = bandSettings.slot4;
            BandFrequencies.bytes[offset + 20] = bandSettings.slot5;
            BandFrequencies.bytes[offset + 21] = bandSettings.slot6;
            BandFrequencies.bytes[offset + 22] = bandSettings.slot7;
            BandFrequencies.bytes[offset + 23] = bandSettings.slot8;
            BandFrequencies.bytes[offset + 24] = bandSettings.slot9;
            BandFrequencies.bytes[offset + 25] = bandSettings.slot10;
            BandFrequencies.bytes[offset + 26] = bandSettings.slot11;
            BandFrequencies.bytes[offset + 27] = bandSettings.slot12;
            BandFrequencies.bytes[offset + 28] = bandSettings.slot13;
            BandFrequencies.bytes[offset + 29] = bandSettings.slot14;
            BandFrequencies.bytes[offset + 30] = bandSettings.slot15;
            BandFrequencies.bytes[offset + 31] = bandSettings.slot16;
            BandFrequencies.bytes[offset + 32] = bandSettings.slot17;
            BandFrequencies.bytes[offset + 33] = bandSettings.slot18;
            BandFrequencies.bytes[offset + 34] = bandSettings.slot19;
            BandFrequencies.bytes[offset + 35] = bandSettings.slot20;
            BandFrequencies.bytes[offset + 36] = bandSettings.slot21;
            BandFrequencies.bytes[offset + 37] = bandSettings.slot22;
            BandFrequencies.bytes[offset + 38] = bandSettings.slot23;
            BandFrequencies.bytes[offset + 39] = bandSettings.slot24;
        }
        else if(command == 2) {
            int i = 0;
            for(; i < 7; ++i) {
                BandLevel band = AppState.bandInfo[bandIndex].bands[i];
                BandFrequencies.bytes[offset] = band.frequency;
                BandFrequencies.bytes[offset + 1] = BandFrequencies.bytes[offset] >> 8;
                BandFrequencies.bytes[offset + 2] = band.gain;
                BandFrequencies.bytes[offset + 3] = band.gain >> 8;
                BandFrequencies.bytes[offset + 4] = band.quality;
                BandFrequencies.bytes[offset + 5] = band.quality >> 8;
                BandFrequencies.bytes[offset + 6] = band.value3;
                BandFrequencies.bytes[offset + 7] = band.value4;
                offset += 8;
            }
            BandInfoAlt bandInfo = AppState.bandInfo[bandIndex];
            BandFrequencies.bytes[offset] = bandInfo.group7Value0;
            BandFrequencies.bytes[offset + 1] = bandInfo.group7Value1;
            BandFrequencies.bytes[offset + 2] = bandInfo.group7Value2;
            BandFrequencies.bytes[offset + 3] = bandInfo.group7Value3;
            BandFrequencies.bytes[offset + 4] = bandInfo.group7Value4;
            BandFrequencies.bytes[offset + 5] = bandInfo.group7Value4 >> 8;
            BandFrequencies.bytes[offset + 6] = bandInfo.group7Value5;
            BandFrequencies.bytes[offset + 7] = bandInfo.group7Value5 >> 8;
            BandFrequencies.bytes[offset + 8] = bandInfo.group8Value0;
            BandFrequencies.bytes[offset + 9] = bandInfo.group8Value0 >> 8;
            BandFrequencies.bytes[offset + 10] = bandInfo.group8Value1;
            BandFrequencies.bytes[offset + 11] = bandInfo.group8Value2;
            BandFrequencies.bytes[offset + 12] = bandInfo.group8Value3;
            BandFrequencies.bytes[offset + 13] = bandInfo.group8Value3 >> 8;
            BandFrequencies.bytes[offset + 14] = bandInfo.group8Value4;
            BandFrequencies.bytes[offset + 15] = bandInfo.group8Value5;
        }
    }

    public static int mapResourceId(int id) {
        // Several inputs share one output: 1 and 4 give 1, and 3, 5 and 6 give 2. No input returns
        // 3, 16, 19 or 20.
        switch(id) {
            case 1:
            case 4: {
                return 1;
            }
            case 2: {
                return 21;
            }
            case 3:
            case 5:
            case 6: {
                return 2;
            }
            case 7:
            case 10: {
                return 4;
            }
            case 8: {
                return 22;
            }
            case 9:
            case 11:
            case 12: {
                return 5;
            }
            case 13: {
                return 6;
            }
            case 14:
            case 15: {
                return 7;
            }
            case 16: {
                return 8;
            }
            case 17:
            case 18: {
                return 9;
            }
            case 19: {
                return 10;
            }
            case 20: {
                return 11;
            }
            case 21: {
                return 15;
            }
            case 22: {
                return 12;
            }
            case 23: {
                return 13;
            }
            case 24: {
                return 14;
            }
            case 25: {
                return 23;
            }
            case 26: {
                return 24;
            }
            case 27: {
                return 17;
            }
            case 28: {
                return 18;
            }
        }

        // Any id outside 1..28 maps to 0.
        return 0;
    }

    public static void skipFourBytes(InputStream param3) {
        // Four single-byte reads consume exactly four bytes unless the stream ends first. An
        // IOException is rethrown unchecked through sneakyThrow.
        try {
            param3.read();
            param3.read();
            param3.read();
            param3.read();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static int read24BitInt(InputStream paramInputStream) {
        try {
            byte b1 = (byte)(paramInputStream.read() & 0xFF);
            byte b2 = (byte)(paramInputStream.read() & 0xFF);
            byte b3 = (byte)(paramInputStream.read() & 0xFF);
            // The three bytes form a little-endian 24-bit value: 0x01, 0x02, 0x03 give 0x030201,
            // which is 197121. Each byte is masked after shifting, so sign extension from the byte
            // casts is removed.
            return b1 & 0xFF | (b2 << 8 & 0xFF00) | (b3 << 16 & 0xFF0000);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so checked exceptions are thrown
        // without being declared. The RuntimeException return type lets callers write "throw
        // sneakyThrow(...)" so the compiler treats the statement as ending the method.
        throw (T) thrown;
    }

}
