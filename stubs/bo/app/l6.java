/*
 * Stand-in for an internal class (bo.app.l6) of the in-app messaging SDK (com.braze, not served):
 * the completion callback of a Play services task; it keeps the last task it was given.
 */
package bo.app;

import com.google.android.gms.tasks.Task;

public final class l6 {
    public Task last;

    public static void a(l6 owner, Task task) {
        owner.last = task;
    }
}
