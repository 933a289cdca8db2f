/*
 * Result callback for loading a Lottie composition; the kind decides what the result is and what
 * target holds. Kind 0 receives a loaded composition, caches it in CompositionRegistry under the
 * target string key, and removes that key from ArchiveReader's cache. Kind 1 receives a failure
 * and only removes the key. Any other kind sets the composition on the target LottieAnimationView.
 */
package unnamed;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;

public final class LottieCompositionCallback implements ResultCallback2 {
    public final int kind;
    public final Object target;

    public LottieCompositionCallback(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onResult(Object obj) {
        String str;
        switch (this.kind) {
            case 0:
                LottieComposition lottieComposition = (LottieComposition) obj;
                str = (String) this.target;
                if (str != null) {
                    CompositionRegistry.INSTANCE.cache.put(str, lottieComposition);
                }
                // The removal runs whether or not the key is null and whether or not caching
                // happened.
                ArchiveReader.cache.remove(str);
                return;
            case 1:
                Throwable th = (Throwable) obj;
                str = (String) this.target;
                ArchiveReader.cache.remove(str);
                return;
            default:
                LottieComposition lottieComposition2 = (LottieComposition) obj;
                ((LottieAnimationView) this.target).setComposition(lottieComposition2);
                return;
        }
    }
}
