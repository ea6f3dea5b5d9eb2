// Stand-in for com.google.android.gms.d.i, Play services' Tasks under its obfuscated name.
package com.google.android.gms.d;

import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.ExecutionException;

public final class i {

    private i() {
    }

    /** await */
    public static <T> T a(f_2<T> task) throws ExecutionException, InterruptedException {
        return Tasks.await(task.task);
    }
}
