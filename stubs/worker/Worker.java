// Stand-in for a worker: its current job, its options, and how it makes a job.
package worker;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

public final class Worker {
    public final AtomicReference<Object> current = new AtomicReference<>();
    public Object options;
    public boolean prepared;

    public void prepare() {
        prepared = true;
    }

    /** A job is the events, options and flags it was made from. */
    public Object create(shared.Events events, Object options, int flags) {
        return Arrays.asList(events, options, flags);
    }
}
