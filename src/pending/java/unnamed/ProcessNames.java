/*
 * Decides whether the app is running in its main process by finding the current process name and
 * comparing it with the application's processName. On API 28 and newer the name comes from
 * Application.getProcessName. Older releases try ActivityThread.currentProcessName by reflection,
 * then a scan of running app processes for this process id, and use null when both fail.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.List;

public abstract class ProcessNames {
    static {
        AppLogger.init("ProcessUtils");
    }

    public static boolean isMainProcess(Context context, ProcessConfiguration configuration) {
        String currentProcessName;
        if (Build.VERSION.SDK_INT >= 28) {
            currentProcessName = Application.getProcessName();
        }
        else {
            lookup:
            {
                try {
                    // A reflection failure is logged and the code falls through to the process
                    // scan, as it does for a non-String result.
                    final Method declaredMethod = Class.forName("android.app.ActivityThread", false, ProcessNames.class.getClassLoader()).getDeclaredMethod("currentProcessName", (Class<?>[])new Class[0]);
                    declaredMethod.setAccessible(true);
                    final Object invoke = declaredMethod.invoke(null, new Object[0]);
                    if (invoke instanceof String) {
                        currentProcessName = (String)invoke;
                        break lookup;
                    }
                }
                catch (Throwable t) {
                    AppLogger.getInstance().logError(t);
                }
                // Fall back to matching this process id among the running app processes.
                final int pid = android.os.Process.myPid();
                // Without an ActivityManager, or with an empty process list, the name stays null,
                // and the method then returns false unless the application's process name is also
                // null.
                final ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");
                if (activityManager != null) {
                    final List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
                    if (runningAppProcesses != null && !runningAppProcesses.isEmpty()) {
                        for (final ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
                            if (runningAppProcessInfo.pid == pid) {
                                currentProcessName = runningAppProcessInfo.processName;
                                break lookup;
                            }
                        }
                    }
                }
                currentProcessName = null;
            }
        }
        // Throws NullPointerException when configuration is null.
        configuration.getClass();
        if (!TextUtils.isEmpty(null)) {
            return TextUtils.equals(currentProcessName, null);
        }
        return TextUtils.equals(currentProcessName, context.getApplicationInfo().processName);
    }
}
