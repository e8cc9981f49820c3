/*
 * Resolves a `Typeface` for a font entry and caches any typeface it can return at once. Provider
 * entries first try a named system family, then `FontLoader`'s cache keyed by query id and style.
 * Only after that do they fetch, either on the calling thread or through `FontLoader`'s executor,
 * where concurrent requests for one key share a single fetch. File entries are handed to the
 * SDK-specific implementation chosen in the static initializer. Any non-null typeface returned is
 * also stored in `typefaceCache` under a key built from the resource package, variation, weight,
 * id and style.
 */
package app.fonts;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.collection.BoundedCache;
import app.collection.SmallMap;
import app.factory.TaggedFactory;
import app.fontres.FileFontEntry;
import app.fontres.FontEntry;
import app.fontres.ProviderFontEntry;
import app.core.ActionDispatcher;
import app.task.DispatchRunnable;
import app.task.FailureRunnable;
import app.task.FontLoadTask;
import app.task.FontLoader;
import app.task.FontQuery;
import app.task.FontResult;
import app.task.Reply;
import app.task.SuccessRunnable;

/**
 * Helper for accessing features in {@link Typeface}.
 */
public abstract class TypefaceCompat {
    /**
     * Chosen once in the static initializer from the SDK level, then used for every file font
     * entry.
     */
    public static com.bumptech.glide.d_2 implementation;

    /**
     * Holds at most 16 entries, as sized in the static initializer.
     */
    public static final BoundedCache typefaceCache;

    /**
     * Returns the typeface when it is known before returning, and null when the result will come
     * later or the fetch failed. Successes found here also reach the callback through a post to
     * the main thread.
     */
    public static Typeface fetchFont(Context context, FontEntry request, final Resources resources, final int id, final String which, final int weight, final int style, final FontCallback callback) {
        Typeface typeface = null;
        if (request instanceof ProviderFontEntry) {
            ProviderFontEntry providerRequest = (ProviderFontEntry) request;
            // Strategy 0 means the fetch may block the caller; any other value uses the
            // asynchronous branch.
            boolean isBlocking = providerRequest.strategy == 0;
            int timeout = providerRequest.timeout;
            String systemFontFamilyName = providerRequest.systemFontFamilyName;
            if (systemFontFamilyName != null && !systemFontFamilyName.isEmpty()) {
                Typeface systemTypeface = Typeface.create(systemFontFamilyName, 0);
                Typeface defaultTypeface = Typeface.create(Typeface.DEFAULT, 0);
                // A family that resolves to the same typeface as the default counts as not found,
                // so the provider fetch runs instead.
                if (systemTypeface != null && !systemTypeface.equals(defaultTypeface)) {
                    typeface = systemTypeface;
                }
            }
            if (typeface != null) {
                final Typeface ttf = typeface;
                new Handler(Looper.getMainLooper()).post(() -> callback.onRetrieved(ttf));
                return typeface;
            } else {
                Handler handler = new Handler(Looper.getMainLooper());
                // Wraps the caller's callback so it can be posted back to the main thread.
                ActionDispatcher wrappedCallback = new ActionDispatcher(0);
                wrappedCallback.payload = callback;
                FontQuery fontRequest = providerRequest.query;
                TaggedFactory dispatcher = new TaggedFactory(wrappedCallback, 6, handler);
                if (isBlocking) {
                    // The key joins the query's `cacheId` with the style, for example `"roboto-1"`
                    // for style 1.
                    String cacheId = fontRequest.cacheId + "-" + style;
                    Typeface cachedTypeface = (Typeface) FontLoader.cache.lookup(cacheId);
                    if (cachedTypeface != null) {
                        handler.post(new SuccessRunnable(wrappedCallback, 0, cachedTypeface));
                        typeface = cachedTypeface;
                    } else if (timeout == -1) {
                        FontResult result = FontLoader.load(cacheId, context, fontRequest, style);
                        dispatcher.deliverResult(result);
                        typeface = result.typeface;
                    } else {
                        FontLoadTask fetcher = new FontLoadTask(cacheId, context, fontRequest, style, 0);
                        try {
                            Future future = FontLoader.executor.submit(fetcher);
                            Object fetched;
                            try {
                                // The limit is in milliseconds. A timeout becomes an
                                // `InterruptedException`, so it posts the same -3 failure as an
                                // interrupt and leaves `typeface` null. An `ExecutionException`
                                // instead propagates to the caller as a `RuntimeException`.
                                fetched = future.get(timeout, TimeUnit.MILLISECONDS);
                            } catch (ExecutionException e) {
                                throw new RuntimeException(e);
                            } catch (InterruptedException e) {
                                throw e;
                            } catch (TimeoutException e) {
                                throw new InterruptedException("timeout");
                            }
                            FontResult result = (FontResult) fetched;
                            dispatcher.deliverResult(result);
                            typeface = result.typeface;
                        } catch (InterruptedException e) {
                            FailureRunnable failure = new FailureRunnable((ActionDispatcher) dispatcher.obj, -3);
                            ((Handler) dispatcher.obj2).post(failure);
                        }
                    }
                } else {
                    String cacheId = fontRequest.cacheId + "-" + style;
                    Typeface cachedTypeface = (Typeface) FontLoader.cache.lookup(cacheId);
                    if (cachedTypeface == null) {
                        Reply reply = new Reply(0, dispatcher);
                        Object lock = FontLoader.lock;
                        // The lock guards the pending map. The first request for a key creates its
                        // reply list and starts the fetch; later requests only join the list and
                        // return null.
                        synchronized (lock) {
                            SmallMap callbacks = FontLoader.pending;
                            ArrayList<Reply> currentCallbacks = (ArrayList) callbacks.getOrDefault(cacheId, null);
                            if (currentCallbacks != null) {
                                // A fetch for this font is already running; it will answer this reply too.
                                currentCallbacks.add(reply);
                                return null;
                            }
                            ArrayList<Reply> newCallbacks = new ArrayList<>();
                            newCallbacks.add(reply);
                            callbacks.put(cacheId, newCallbacks);
                        }
                        FontLoadTask fetcher = new FontLoadTask(cacheId, context, fontRequest, style, 1);
                        ThreadPoolExecutor threadPoolExecutor = FontLoader.executor;
                        Reply removal = new Reply(1, cacheId);
                        // `new Handler()` throws on a thread without a looper, so such threads get
                        // a main-looper handler instead.
                        Handler replyHandler = Looper.myLooper() == null ? new Handler(Looper.getMainLooper()) : new Handler();
                        DispatchRunnable disp = new DispatchRunnable();
                        disp.payload = fetcher;
                        disp.extra = removal;
                        disp.owner = replyHandler;
                        threadPoolExecutor.execute(disp);
                    } else {
                        handler.post(new SuccessRunnable(wrappedCallback, 0, cachedTypeface));
                        typeface = cachedTypeface;
                    }
                }
            }
        } else {
            // Any entry that is not a provider entry is cast to `FileFontEntry`, so another type
            // fails here.
            typeface = implementation.createFromFontFamily(context, (FileFontEntry) request, resources, style);
            if (typeface != null) {
                final Typeface ttf = typeface;
                new Handler(Looper.getMainLooper()).post(() -> callback.onRetrieved(ttf));
            } else {
                // Failure is reported synchronously on the calling thread, while success is posted
                // to the main thread.
                callback.onFailed();
            }
        }
        // Null results, including every asynchronous branch, are not cached here.
        if (typeface != null) {
            typefaceCache.store(createCacheKey(resources, id, which, weight, style), typeface);
        }
        return typeface;
    }

    public static String createCacheKey(Resources resources, int id, String variationSettings, int weight, int style) {
        // A null variation string becomes "null" through concatenation. Package "app", no
        // variation, weight 400, id 7 and style 0 give `"app-null-400-7-0"`.
        return resources.getResourcePackageName(id) + '-' + variationSettings + '-' + weight + '-' + id + '-' + style;
    }

    static {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 29) {
            implementation = new Api29TypefaceImpl();
        } else if (sdk >= 28) {
            implementation = new Api28TypefaceImpl();
        } else if (sdk >= 26) {
            implementation = new Api26TypefaceImpl();
        } else {
            boolean api24Available = false;
            if (sdk >= 24) {
                Method privateMethod = Api24TypefaceImpl.addFontWeightStyleMethod;
                if (privateMethod == null) {
                    Log.w("TypefaceCompatApi24Impl", "Unable to collect necessary private methods.Fallback to legacy implementation.");
                }
                // On API 24 and 25 the API 24 implementation is used only if its private method
                // was found; otherwise the base implementation is used.
                api24Available = privateMethod != null;
            }
            if (api24Available) {
                implementation = new Api24TypefaceImpl();
            } else {
                implementation = new BaseTypefaceImpl();
            }
        }
        typefaceCache = new BoundedCache(16);
    }
}
