// Stand-in for com.google.android.gms.d.f_2, Play services' Task under its obfuscated name: a
// failed task, which hands its listeners on to a com.google.android.gms.tasks.Task.
package com.google.android.gms.d;

import android.app.Activity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class f_2<T> {

    final Task<T> task;

    public f_2(Exception failure) {
        task = Tasks.forException(failure);
    }

    /** addOnCompleteListener */
    public f_2<T> a(Activity activity, final b_2<T> listener) {
        task.a(activity, t -> listener.onComplete(this));
        return this;
    }

    /** addOnSuccessListener */
    public f_2<T> a(final d_2<? super T> listener) {
        task.a((OnSuccessListener<T>) result -> listener.onSuccess(result));
        return this;
    }

    /** addOnFailureListener */
    public f_2<T> a(final c_2 listener) {
        task.a((OnFailureListener) listener::onFailure);
        return this;
    }

    /** isSuccessful */
    public boolean b() {
        return task.b();
    }

    /** getResult */
    public T d() {
        return task.d();
    }
}
