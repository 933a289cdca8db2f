/*
 * Serves as one adapter for many unrelated callback interfaces: each instance holds a kind number
 * and a target object, and the interface methods cast target to the type each one needs. A holder
 * therefore works only through the methods that match the object it was built with; a casting
 * method called on a holder built for another object fails on the cast. A few methods switch on
 * kind, while most ignore it. Besides target, the toolbar and navigation menu paths read the
 * callback and provider fields set from outside, and next hands out its stream only once by
 * clearing target.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputContentInfo;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.recyclerview.widget.RecyclerView;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.os.CancellationSignal;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.navigation.NavigationView;
import com.skydoves.balloon.overlay.BalloonAnchorOverlayView;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.io.CharConversionException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;
import org.joda.time.DateTime;
import com.google.crypto.tink.Aead;
import com.google.crypto.tink.CleartextKeysetHandle;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.KeysetReader;
import com.google.crypto.tink.proto.Keyset;

public final class TypedHolder implements LoaderFactory, FeatureProvider, ActivityResultCallback, UriDataFetcherFactory, ValueFunction, AccessibilityViewCommand, MenuBuilder.Callback, DiagnosticsListener, TimeSource, AnnotationArgumentHandler, ObservableOnSubscribe, StreamSupplier, CancellationSignal.OnCancelListener, FileRewinder, LifecycleHooks {
    /**
     * Selects behaviour where a method or constructor switches on it: kinds 2, 5, 7, 11 and 12 are
     * tested in this class; other constructors fix kinds 3, 6, 14, 27 and 29.
     */
    public final int kind;
    /**
     * Not final because next clears it after handing out the stream.
     */
    public Object target;
    /** The toolbar kinds: the Toolbar's own menu-builder callback and menu providers, which appcompat's Toolbar keeps private; kept here. */
    public MenuBuilder.Callback menuBuilderCallback;
    /**
     * Iterating a copy-on-write list walks a snapshot, so providers added or removed during
     * onMenuModeChange don't disturb the loop.
     */
    public final CopyOnWriteArrayList menuProviders = new CopyOnWriteArrayList();
    /** Kind 12: the NavigationView's item-selected listener (private in the material NavigationView); kept here. */
    public NavigationView.OnNavigationItemSelectedListener navigationListener;

    /**
     * Leaves target null; the boolean is not read.
     */
    public TypedHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    public TypedHolder(ViewGroup viewGroup) {
        this.kind = 27;
        target = viewGroup.getOverlay();
    }

    public TypedHolder(HolderSource source) {
        this.kind = 29;
        target = source;
    }

    /**
     * The descriptor is wrapped in an EntryIndex, whose value field getValue reads back.
     */
    public TypedHolder(ParcelFileDescriptor parcelFileDescriptor) {
        this.kind = 14;
        target = new EntryIndex(17, parcelFileDescriptor);
    }

    public TypedHolder(int i, Object obj) {
        this.kind = i;
        target = obj;
    }

    public TypedHolder(BalloonAnchorOverlayView view, BalloonAnchorOverlayView overlay) {
        this.kind = 6;
        target = overlay;
    }

    /**
     * Kind 7 captures the current time once, which getTime returns unchanged later; kind 11 starts
     * with an empty HashMap; any other kind gets a new EntryIndex.
     */
    public TypedHolder(int kind) {
        this.kind = kind;
        if (kind == 7) {
            DateTime time = DateTime.now();
            NullChecks.checkExpressionNotNull(time, "now()");
            target = time;
            return;
        }
        if (kind != 11) {
            target = new EntryIndex(13);
        } else {
            target = new HashMap();
        }
    }

    private void dispatch(MenuBuilder menu) {}

    /**
     * The cast makes construction fail at once with a ClassCastException unless obj is an
     * InputContentInfo.
     */
    public TypedHolder(Object obj) {
        this.kind = 3;
        target = (InputContentInfo) obj;
    }

    /**
     * Reads and decrypts a stored keyset. Empty ciphertext and a keyset with no keys are both
     * rejected; the keyset must have been encrypted with empty associated data.
     */
    public static final TypedHolder readKeyset(KeysetReader reader, Aead aead) throws GeneralSecurityException, IOException {
        // Kind 5 is the kind that toString and getPrimitive treat as a keyset.
        return new TypedHolder(5, (Object) CleartextKeysetHandle.getKeyset(KeysetHandle.read(reader, aead)));
    }

    @Override
    public ModelLoader createModelLoader(ClientTimeout clientTimeout) {
        // Kind 2 reads its target as an EntryIndex for an IndexedLoader; every other kind passes
        // the whole holder to a UriModelLoader.
        switch (this.kind) {
            case 2:
                EntryIndex entryIndex = (EntryIndex) target;
                return new IndexedLoader(entryIndex);
            default:
                UriModelLoader uriModelLoader = new UriModelLoader(this);
                return uriModelLoader;
        }
    }

    @Override
    public String[] getFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) target).getSupportedFeatures();
    }

    @Override
    public Object apply(Object obj) {
        // The single argument is wrapped in a one-element array for the observer's function, and a
        // null result is rejected with the zipper message.
        Object apply = ((ValueFunction) ((SourceSubscription) target).observer).apply(new Object[]{obj});
        LifecycleScopes.requireNonNull(apply, "The zipper returned a null value");
        return apply;
    }

    @Override
    public void release() {}

    @Override
    public void reset() {
    }

    @Override
    public ResultListener resolve(Uri uri) {
        return new ContentUriFetcher(1, uri, (ContentResolver) target);
    }

    @Override
    public void onEvent(BuiltInClassId builtInClassId, ArrayTypeKey arrayTypeKey) {
    }

    @Override
    public boolean perform(View v, AccessibilityViewCommand.CommandArguments arguments) {
        // Returns false without moving the view when the behavior refuses to dismiss it.
        SwipeDismissState swipeDismissBehavior = (SwipeDismissState) target;
        if (!swipeDismissBehavior.canSwipeDismissView(v)) {
            return false;
        }
        WeakHashMap weakHashMap = ViewSupport.tagMap;
        boolean isRtl = ViewCompat.getLayoutDirection(v) == 1;
        int direction = swipeDismissBehavior.swipeDirection;
        // The view slides one width left when direction is 0 in right-to-left layout or 1 in
        // left-to-right, otherwise right: a 300-pixel view with direction 0 in left-to-right moves
        // +300.
        int width = ((direction == 0 && isRtl) || (direction == 1 && !isRtl)) ? -v.getWidth() : v.getWidth();
        v.offsetLeftAndRight(width);
        // It is made invisible before the listener hears of the dismissal.
        v.setAlpha(0.0f);
        SwipeDismissBehavior.OnDismissListener listener = swipeDismissBehavior.listener;
        if (listener != null) {
            listener.onDismiss(v);
        }
        return true;
    }

    @Override
    public void onResult(int resultCode, Serializable serializable) {
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Throwable th = (Throwable) serializable;
        }
        ((ProfileInstallReceiver) target).setResultCode(resultCode);
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        // The raw converter object is turned into the support-library interface through the
        // boundary reflection helper.
        return (WebkitToCompatConverterBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) target).getWebkitToCompatConverter());
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
        // Kind 12 lets the navigation listener's activity handle the item, close its drawers and
        // re-sync the checked item, then reports handled; other kinds defer to menuBuilderCallback
        // and report unhandled without one.
        switch (this.kind) {
            case 12:
                NavigationView.OnNavigationItemSelectedListener listener = this.navigationListener;
                if (listener == null) {
                    return false;
                }
                // The listener must be a TaggedDispatcher whose target is the activity.
                NavigationDrawerActivity activity = (NavigationDrawerActivity) ((TaggedDispatcher) listener).target;
                activity.onDrawerItemSelected(menuItem);
                activity.drawerLayout.closeDrawers();
                activity.navigationView.setCheckedItem(activity.getCheckedItemId());
                return true;
            default:
                MenuBuilder.Callback actionModeInterface = this.menuBuilderCallback;
                if (actionModeInterface != null) {
                    return actionModeInterface.onMenuItemSelected(menu, menuItem);
                }
                return false;
        }
    }

    @Override
    public Session2 findFactory(BuiltInClassId builtInClassId) {
        // Supplies an argument collector only for the class id whose string form is "b"; any other
        // id gets null.
        return "b".equals(builtInClassId.asString()) ? new ArrayArgumentCollector(this, 2) : null;
    }

    @Override
    public void onChange(BuiltInClassId builtInClassId, ClassRef classRef, BuiltInClassId builtInClassId2) {
    }

    @Override
    public void onActivityResult(Object obj) {
        int[] grantResults;
        // Permission names and grant results pair up by the map's iteration order; true becomes 0
        // (granted) and false -1 (denied), so {CAMERA=true, MIC=false} gives [0, -1].
        Map map = (Map) obj;
        String[] strArr = (String[]) map.keySet().toArray(new String[0]);
        ArrayList arrayList = new ArrayList(map.values());
        if (arrayList.isEmpty()) {
            grantResults = new int[0];
        } else {
            int[] results = new int[arrayList.size()];
            for (int i = 0; i < arrayList.size(); i++) {
                results[i] = ((Boolean) arrayList.get(i)).booleanValue() ? 0 : -1;
            }
            grantResults = results;
        }
        FragmentLaunches fragmentManager = (FragmentLaunches) target;
        // The oldest pending launch is taken from the front; with none pending, or with its
        // fragment no longer found by id, the result is dropped.
        LaunchRecord request = fragmentManager.launchedFragments.pollFirst();
        if (request == null) {
            return;
        }
        String who = request.fragmentId;
        Fragment fragment = fragmentManager.findFragmentByWho(who);
        if (fragment != null) {
            fragment.onRequestPermissionsResult(request.requestCode, strArr, grantResults);
        }
    }

    @Override
    public void onCancel() {
        ((EndableTransition) target).cancelTransition();
    }

    @Override
    public DateTime getTime() {
        return (DateTime) target;
    }

    /**
     * Hands the stream out once: target is cleared, so a second call returns null.
     */
    @Override
    public InputStream next() {
        InputStream inputStream = (InputStream) target;
        target = null;
        return inputStream;
    }

    /**
     * Target must be the keyset of a kind-5 holder; each call rebuilds the handle, and any failure
     * is rethrown unchecked.
     */
    public Object getPrimitive(Class cls) {
        try {
            // The keyset's ENABLED keys (one of them the primary, unless all are public key
            // material) become a set of primitives wrapped by the wrapper registered for cls.
            return CleartextKeysetHandle.fromKeyset((Keyset) target).getPrimitive(cls);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onSend(BuiltInClassId builtInClassId, Object obj) {
    }

    @Override
    public AnnotationArgumentHandler getCodec(ClassRef classRef, BuiltInClassId builtInClassId) {
        return null;
    }

    /**
     * Pre and post infos carry left in position and top in prevMask. With no pre info, or an
     * unchanged left and top, the holder is hidden at alpha 0 and queued as an addition; otherwise
     * the animator builds a move. The holder is marked unrecyclable first.
     */
    public void animateAppear(RecyclerView.ViewHolder holder, X86BranchConverter preInfo, X86BranchConverter postInfo) {
        RecyclerView recyclerView = (RecyclerView) target;
        boolean z;
        holder.setIsRecyclable(false);
        ItemChangeAnimator itemChangeAnimator = (ItemChangeAnimator) recyclerView.getItemAnimator();
        if (preInfo == null) {
            itemChangeAnimator.prepareAnimation(holder);
            holder.itemView.setAlpha(0.0f);
            itemChangeAnimator.mPendingAdditions.add(holder);
            z = true;
        } else {
            itemChangeAnimator.getClass();
            int i = preInfo.position;
            int i2 = postInfo.position;
            if (i != i2 || preInfo.prevMask != postInfo.prevMask) {
                z = itemChangeAnimator.animateMoveImpl(holder, i, preInfo.prevMask, i2, postInfo.prevMask);
            } else {
                itemChangeAnimator.prepareAnimation(holder);
                holder.itemView.setAlpha(0.0f);
                itemChangeAnimator.mPendingAdditions.add(holder);
                z = true;
            }
        }
        // The animation runner is posted only if something was queued.
        if (z) {
            postAnimationRunner(recyclerView);
        }
    }

    @Override
    public void subscribe(ObservableEmitter observableEmitter) {
        // The cancellable is set before the listener is registered, and the emitter invokes it
        // when the subscription is disposed.
        PreferenceKeyListener preferenceKeyListener = new PreferenceKeyListener(observableEmitter);
        observableEmitter.setCancellable(new ListenerCancellable(this, preferenceKeyListener));
        ((SharedPreferences) target).registerOnSharedPreferenceChangeListener(preferenceKeyListener);
    }

    /** RecyclerView's own animation runner is package-private: run the animator's pending animations on the next frame. */
    private static void postAnimationRunner(RecyclerView recyclerView) {
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator != null) {
            // Posted rather than run directly so pending animations start on the next animation
            // frame.
            ViewCompat.postOnAnimation(recyclerView, animator::runPendingAnimations);
        }
    }

    public void animateMove(RecyclerView.ViewHolder holder, X86BranchConverter preInfo, X86BranchConverter postInfo) {
        RecyclerView recyclerView = (RecyclerView) target;
        boolean z;
        View view = holder.itemView;
        // The holder leaves scrap and is attached as a disappearing view before its animation is queued.
        recyclerView.getLayoutManager().addDisappearingView(view);
        holder.setIsRecyclable(false);
        ItemChangeAnimator itemChangeAnimator = (ItemChangeAnimator) recyclerView.getItemAnimator();
        itemChangeAnimator.getClass();
        int i = preInfo.position;
        int i2 = preInfo.prevMask;
        // Without post info the view's current left and top are the target. Example: pre (10, 20)
        // and a view at (10, 80) lays the view out at (10, 80) and animates a move from (10, 20).
        int left = postInfo == null ? view.getLeft() : postInfo.position;
        int top = postInfo == null ? view.getTop() : postInfo.prevMask;
        // A holder with no adapter position, or one that hasn't moved, is queued as a removal
        // instead.
        if (holder.getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION && (i != left || i2 != top)) {
            view.layout(left, top, view.getWidth() + left, view.getHeight() + top);
            z = itemChangeAnimator.animateMoveImpl(holder, i, i2, left, top);
        } else {
            itemChangeAnimator.prepareAnimation(holder);
            itemChangeAnimator.mPendingRemovals.add(holder);
            z = true;
        }
        if (z) {
            postAnimationRunner(recyclerView);
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 5:
                // Kind 5 describes the keyset through its key info.
                try {
                    return CleartextKeysetHandle.fromKeyset((Keyset) target).getKeysetInfo().toString();
                } catch (GeneralSecurityException e) {
                    // A keyset that Tink refuses has no key info to describe.
                    return super.toString();
                }
            default:
                return super.toString();
        }
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        // Kind 12 ignores menu mode changes. Otherwise, when the overflow menu isn't showing,
        // every provider prepares the menu before the stored callback is told.
        switch (this.kind) {
            case 12:
                break;
            default:
                Toolbar toolbar = (Toolbar) target;
                if (!toolbar.isOverflowMenuShowing()) {
                    Iterator it = this.menuProviders.iterator();
                    while (it.hasNext()) {
                        ((FragmentActivityWrapper) ((HostProvider) it.next())).prepareMenu(menu);
                    }
                }
                MenuBuilder.Callback actionModeInterface = this.menuBuilderCallback;
                if (actionModeInterface != null) {
                    actionModeInterface.onMenuModeChange(menu);
                    break;
                }
                break;
        }
    }

    /**
     * Target must be the InputContentInfo given to the kind-3 constructor.
     */
    public void requestPermission() {
        ((InputContentInfo) target).requestPermission();
    }

    @Override
    public ParcelFileDescriptor getValue() {
        try {
            EntryIndex entryIndex = (EntryIndex) target;
            ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) entryIndex.value;
            try {
                android.system.Os.lseek(parcelFileDescriptor.getFileDescriptor(), 0L, OsConstants.SEEK_SET);
                return parcelFileDescriptor;
            } catch (ErrnoException e) {
                throw new IOException(e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void sendRequest(Metadata metadata, byte[] bArr) {
        PerfTrace.startTask();
        try {
            // The path is "/" plus the sync config name; with a payload the request is marked
            // finished and the base64 payload becomes the query, so name "sync" and bytes {1, 2,
            // 3} give "/sync?AQID".
            String str = "/" + ((AuthorityRequest) target).syncConfig.name;
            if (bArr != null) {
                ((AuthorityRequest) target).finished = true;
                str = str + "?" + com.google.common.io.BaseEncoding.base64().encode(bArr);
            }
            // The stream starts while the engine's lock is held.
            synchronized (((AuthorityRequest) target).syncEngine.lock) {
                SyncEngine.startStream(((AuthorityRequest) target).syncEngine, metadata, str);
            }
        } catch (Throwable e) {
            // An error from the trace step on the failure path is kept as suppressed on the
            // original exception, which is rethrown.
            try {
                PerfTrace.instance.getClass();
            } catch (Throwable e1) {
                e.addSuppressed(e1);
            }
            throw e;
        }
        PerfTrace.instance.getClass();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
