// Stand-in for com.google.android.gms.tasks.Tasks (Play services tasks): makes failed tasks and
// awaits tasks, which are always complete already.
package com.google.android.gms.tasks;

import java.util.concurrent.ExecutionException;

public final class Tasks {

    private Tasks() {
    }

    public static <T> Task<T> forException(Exception e) {
        return new Task<>(null, e);
    }

    public static <T> T await(Task<T> task) throws ExecutionException, InterruptedException {
        if (!task.b()) {
            throw new ExecutionException(task.getException());
        }
        return task.d();
    }
}
