/*
 * Stand-in for Google Play services' tasks.Task (com.google.android.gms:play-services-tasks, not
 * served by Maven Central): the result of an asynchronous call, handed to completion listeners.
 * The app's code only passes it on, so it declares no members.
 */
package com.google.android.gms.tasks;

public abstract class Task {
}
