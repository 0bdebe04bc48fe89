/*
 * Stand-in for the Google Play services interface com.google.android.gms.tasks.OnCompleteListener,
 * written for this project. It does only what the app calls: it receives a finished Task.
 */
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {

    void onComplete(Task<TResult> task);
}
