/*
 * The constructor reads the app's version code and starts a background thread with its handler.
 * Requests wait in pendingRequests until onServiceConnected stores the service proxy and
 * processQueue sends each one, moving it into checksInProgress. completeCheck removes a finished
 * check and unbinds once none remain, while handleFailure answers a request that never reached the
 * service. Every instance method that touches this state is synchronized on the helper, so binder
 * callbacks and check handling do not interleave.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.vending.licensing.ILicensingService;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

/**
 * Licence client: binds the licensing service, sends the queued requests to it and ends each
 * check. The policy holds the last response (256 allows, any other value refuses).
 */
public final class RefreshHelper implements ServiceConnection {
    public static final SecureRandom RANDOM = new SecureRandom();

    public final Context context;
    public final Logger3 policy;
    public final String publicKey;
    public final String packageName;
    public final String versionCode;
    public final Handler handler;
    /**
     * Null until the service connects, and reset to null on disconnect or after the last check
     * completes.
     */
    public ILicensingService boundService;
    /**
     * RefreshRequest does not override equals, so membership here is by identity.
     */
    public final Set<RefreshRequest> checksInProgress = new HashSet<>();
    public final Queue<RefreshRequest> pendingRequests = new LinkedList<>();

    public RefreshHelper(Context context, Logger3 policy, String publicKey) {
        this.context = context;
        this.policy = policy;
        this.publicKey = publicKey;
        this.packageName = context.getPackageName();
        // If the lookup fails, versionCode is left as this initial value and construction still
        // succeeds.
        String version = "";
        try {
            version = String.valueOf(context.getPackageManager().getPackageInfo(packageName, 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.error("Package not found. could not get version code.");
        }
        this.versionCode = version;
        HandlerThread thread = new HandlerThread("background thread");
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    public synchronized void processQueue() {
        RefreshRequest request;
        // Expects boundService to be set, as onServiceConnected does just before calling this. A
        // request enters checksInProgress only after checkLicense returns; a RemoteException sends
        // it to handleFailure instead, and it never enters the set.
        while ((request = pendingRequests.poll()) != null) {
            try {
                boundService.checkLicense(request.nonce, request.packageName, new LicenseResultListenerStub(this, request));
                checksInProgress.add(request);
            } catch (RemoteException e) {
                handleFailure(request);
            }
        }
    }

    /** A request that could not reach the service: the answer is "retry" (291), which refuses. */
    public synchronized void handleFailure(RefreshRequest request) {
        policy.value = 291;
        request.callback.onLicenseFailed(291);
    }

    public static void handleServiceError(RefreshHelper helper, RefreshRequest request) {
        helper.handleFailure(request);
    }

    public synchronized void completeCheck(RefreshRequest request) {
        checksInProgress.remove(request);
        // Unbinds only when no checks remain and the service is still held. With two checks in
        // flight, the first completion keeps the binding and the second releases it.
        if (checksInProgress.isEmpty() && boundService != null) {
            try {
                context.unbindService(this);
            } catch (IllegalArgumentException e) {
                Logger2.error("Unable to unbind from licensing service (already unbound)");
            }
            boundService = null;
        }
    }

    @Override
    public synchronized void onServiceConnected(ComponentName name, IBinder service) {
        // The raw binder is wrapped in the interface proxy, then the queue is drained under the
        // same lock.
        boundService = new ILicensingService.Proxy(service);
        processQueue();
    }

    @Override
    public synchronized void onServiceDisconnected(ComponentName name) {
        // Only the reference is cleared; checksInProgress and pendingRequests keep their contents.
        boundService = null;
    }
}
