package app.background.constraints

import java.util.concurrent.CancellationException

/**
 * The work was cancelled because its constraints stopped being met; reason is the tracker's.
 */
class WorkerStoppedException(val reason: Int) : CancellationException("Worker stopped, reason $reason")
