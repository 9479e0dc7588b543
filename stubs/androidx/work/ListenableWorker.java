// Stand-in for WorkManager's worker base class: work started as a future that yields a Result.
package androidx.work;

import com.google.common.util.concurrent.ListenableFuture;

public abstract class ListenableWorker {
    public abstract ListenableFuture<Result> startWork();

    public abstract static class Result {
    }
}
