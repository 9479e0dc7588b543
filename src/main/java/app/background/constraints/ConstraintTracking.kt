package app.background.constraints

import androidx.work.Logger
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

/**
 * Met-state emissions are only logged; the first ConstraintsNotMet ends collection, cancelling the
 * tracker flow, and yields its reason.
 */
abstract class ConstraintTracking {
	companion object {
		val logTag = Logger.tagWithPrefix("ConstraintTrkngWrkr")

		/**
		 * Suspends until the tracked constraints are no longer met and returns the stop reason.
		 */
		suspend fun awaitConstraints(
			tracker: ConstraintTracker,
			controller: ConstraintController,
		): Int =
			tracker
				.track(controller)
				.onEach { Logger.get().debug(logTag, "Constraints changed for $controller") }
				.filterIsInstance<ConstraintsNotMet>()
				.first()
				.reason
	}
}
