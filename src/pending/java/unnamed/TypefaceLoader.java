/*
 * Resolves a font family into a Typeface, either through a downloadable font provider or through
 * an XML font family, and stores every success in an LRU cache keyed by createCacheKey. Provider
 * fonts try an installed system family first, then the loader's shared cache, then a fresh fetch.
 * That fetch either blocks the caller, optionally with a timeout, or runs on a background
 * executor, where concurrent requests for the same key join one pending list. Successes reach the
 * optional callback through posts to the main thread; a failed XML load calls it directly.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class TypefaceLoader {
   /**
    * Chosen once by API level in the static block and used only for XML families.
    */
   public static AppUtils platformFonts;
   /**
    * Filled after every call that yields a typeface, under the key built by createCacheKey.
    */
   public static final LruCache typefaceCache;

   public static Typeface loadFontFamily(Context context, FontFamilyInfo familyInfo, Resources resources, int id, String text, int variant, int style, Intrinsics callback, boolean forceSync) {
      Typeface typeface;
      if(familyInfo instanceof ProviderFontFamily) {
         ProviderFontFamily providerFamily = (ProviderFontFamily) familyInfo;
         String familyName = providerFamily.systemFontFamilyName;
         typeface = null;
         Typeface systemTypeface;
         // A missing or empty system family name skips the system lookup entirely.
         if(familyName == null || familyName.isEmpty()) {
            systemTypeface = null;
         }
         else {
            systemTypeface = Typeface.create(familyName, 0);
            Typeface defaultTypeface = Typeface.create(Typeface.DEFAULT, 0);
            // An unknown family name falls back to the default typeface.
            if(systemTypeface == null || systemTypeface.equals(defaultTypeface)) {
               systemTypeface = null;
            }
         }

         // A usable system font wins at once: the caller gets it as the return value, and the
         // callback gets it later through a main-thread post.
         if(systemTypeface != null) {
            if(callback != null) {
               new Handler(Looper.getMainLooper()).post(new CallbackRunnable(16, callback, systemTypeface));
            }

            return systemTypeface;
         }

         // Load synchronously when forced with a blocking fetch strategy, or when no callback waits for the result.
         boolean blocking = forceSync ? providerFamily.fetchStrategy == 0 : callback == null;
         // Only a forced load uses the family's timeout; -1 means wait without limit. For example,
         // forceSync false with no callback gives a blocking load with timeout -1, so the fetch
         // runs inline.
         int timeoutMs = forceSync ? providerFamily.timeoutMs : -1;
         Handler handler = new Handler(Looper.getMainLooper());

         CallbackHolder wrapper = new CallbackHolder(25, false);
         wrapper.callback = callback;
         FontRequest request = providerFamily.request;

         // The unblocker pairs the callback wrapper with the main-thread handler, so both results
         // and failures are posted back to the callback.
         Unblocker unblocker = new Unblocker(25, wrapper, handler);
         if(blocking) {
            // The request's f value and the style, joined by a dash, form the key, so one request
            // at two styles is cached and loaded separately.
            String cacheKey = (String) request.f + "-" + style;
            Typeface cached = (Typeface) Loader.cache.get(cacheKey);
            if(cached != null) {
               // A cache hit is still reported to the callback by a post, so the callback is never
               // invoked synchronously from this call.
               handler.post(new ResultRunnable(10, wrapper, cached, false));
               typeface = cached;
            }
            else if(timeoutMs == -1) {
               // With no timeout the fetch runs on the calling thread.
               FontLoadResult result = Loader.loadFont(cacheKey, context, request, style);
               unblocker.process(result);
               typeface = result.typeface;
            }
            else {
               // With a timeout the fetch runs on the shared executor while this thread waits at
               // most timeoutMs milliseconds.
               ReadTask task = new ReadTask(cacheKey, context, request, style, 0);
               try {
                  Future future = Loader.executor.submit(task);
                  FontLoadResult result;
                  try {
                     result = (FontLoadResult) future.get(((long) timeoutMs), TimeUnit.MILLISECONDS);
                  } catch (ExecutionException e) {
                     throw new RuntimeException(e);
                  } catch (InterruptedException e) {
                     throw e;
                  } catch (TimeoutException e) {
                     // A timeout is rethrown as InterruptedException so it takes the same path as
                     // a real interrupt; an ExecutionException escapes as RuntimeException
                     // instead.
                     throw new InterruptedException("timeout");
                  }
                  unblocker.process(result);
                  typeface = result.typeface;
               } catch (InterruptedException e) {
                  // On timeout or interrupt the method returns null, and the callback is sent a
                  // failure with status -3.
                  StatusRunnable failure = new StatusRunnable(-3, 1, (CallbackHolder) unblocker.wrapper);
                  ((Handler) unblocker.handler).post(failure);
               }
            }
         }
         else {
            String cacheKey = (String) request.f + "-" + style;
            Typeface cached = (Typeface) Loader.cache.get(cacheKey);
            if(cached != null) {
               handler.post(new ResultRunnable(10, wrapper, cached, false));
               typeface = cached;
            }
            else {
               Dispatch dispatch = new Dispatch(0, unblocker);

               ArrayList pending;
               // The pending map is read and updated under one lock, so two racing requests for a
               // key cannot both find it absent.
               synchronized (Loader.lock) {
                  RequestMap pendingRequests = Loader.pendingRequests;
                  pending = (ArrayList) pendingRequests.getOrDefault(cacheKey, null);
                  if (pending != null) {
                     pending.add(dispatch);
                  } else {
                     ArrayList callbacks = new ArrayList<>();
                     callbacks.add(dispatch);
                     pendingRequests.put(cacheKey, callbacks);
                  }
               }

               // Only the first request for a key starts a load; later ones wait for its result.
               if (pending == null) {
                  ReadTask task = new ReadTask(cacheKey, context, request, style, 1);
                  ThreadPoolExecutor executor = Loader.executor;
                  Dispatch keyDispatch = new Dispatch(1, cacheKey);

                  // Replies go to the current thread's looper when it has one and otherwise to the
                  // main looper, because new Handler() throws on a thread without a looper.
                  Handler replyHandler = Looper.myLooper() == null ? new Handler(Looper.getMainLooper()) : new Handler();
                  DispatchTask1 task1 = new DispatchTask1(11);
                  task1.context = task;
                  task1.value = keyDispatch;
                  task1.target = replyHandler;
                  // This branch leaves typeface null, so the caller gets null and the font arrives
                  // later through the pending callbacks.
                  executor.execute(task1);
               }
            }
         }
      }
      else {
         // An XML family is built synchronously by the implementation chosen for the API level.
         typeface = TypefaceLoader.platformFonts.createFromFamilyXml(context, (XmlFamilyInfo) familyInfo, resources, style);
         if(callback != null) {
            if(typeface != null) {
               new Handler(Looper.getMainLooper()).post(new CallbackRunnable(16, callback, typeface));
            }
            else {
               // A failed XML load reports status -3 to the callback directly on the calling
               // thread, while a success is posted.
               callback.e(-3);
            }
         }
      }

      // Only a non-null result is cached, so an asynchronous provider load adds nothing to this
      // cache in this call.
      if(typeface != null) {
         String cacheKey = createCacheKey(resources, id, text, variant, style);
         TypefaceLoader.typefaceCache.put(cacheKey, typeface);
      }

      return typeface;
   }

   /**
    * Joins package name, text, variant, id and style with dashes in that order. For package "app",
    * text "Hi", variant 0, id 7 and style 1, the key is "app-Hi-0-7-1", and a null text appears as
    * "null".
    */
   public static String createCacheKey(Resources resources, int id, String text, int variant, int style) {
      return new StringBuilder(resources.getResourcePackageName(id)).append('-').append(text).append('-').append(variant).append('-').append(id).append('-').append(style).toString();
   }

   static {
      // Picks the platform font implementation for API 29 and up, for API 28, or for anything
      // older.
      if(Build.VERSION.SDK_INT >= 29) {
         TypefaceLoader.platformFonts = new FontProviderApi29();
      }
      else if(Build.VERSION.SDK_INT >= 28) {
         TypefaceLoader.platformFonts = new FontProviderApi28();
      }
      else {
         TypefaceLoader.platformFonts = new FontProviderBase();
      }
      typefaceCache = new LruCache(16);
   }
}
