/*
 * Stand-in for Google Play services' tasks.OnCompleteListener (com.google.android.gms:play-services-tasks,
 * not served by Maven Central): told when a Task completes.
 */
package com.google.android.gms.tasks;

public interface OnCompleteListener {
    void onComplete(Task task);
}
