// Stand-in for com.google.android.gms.tasks.Task (Play services tasks): a task that has already
// completed. The stand-in services only make failed ones, as no account is ever signed in.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Task<T> {

    private final T result;
    private final Exception failure;

    Task(T result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    /** Listeners run on the main looper, after the call that adds them has returned. */
    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** addOnSuccessListener */
    public Task<T> a(final OnSuccessListener<? super T> listener) {
        if (b()) {
            post(() -> listener.onSuccess(result));
        }
        return this;
    }

    /** addOnFailureListener */
    public Task<T> a(final OnFailureListener listener) {
        if (!b()) {
            post(() -> listener.onFailure(failure));
        }
        return this;
    }

    /** addOnCompleteListener */
    public Task<T> a(Activity activity, final OnCompleteListener<T> listener) {
        post(() -> listener.onComplete(this));
        return this;
    }

    /** isSuccessful */
    public boolean b() {
        return failure == null;
    }

    /** getResult */
    public T d() {
        if (failure != null) {
            throw new IllegalStateException(failure);
        }
        return result;
    }

    Exception getException() {
        return failure;
    }
}
