/*
 * Stand-in for Google Play services' tasks.Task (com.google.android.gms:play-services-tasks, not
 * served by Maven Central): the result of an asynchronous call, handed to completion listeners.
 * Declares only what a completed task is read for: its failure, whether it was cancelled, and its
 * result.
 */
package com.google.android.gms.tasks;

public abstract class Task {
    public abstract Exception getException();

    public abstract boolean isCanceled();

    public abstract Object getResult();
}
