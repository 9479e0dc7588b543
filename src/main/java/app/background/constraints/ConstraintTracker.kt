package app.background.constraints

import kotlinx.coroutines.flow.Flow

/**
 * Follows a controller's state; a state flow already skips repeats of the same state.
 */
class ConstraintTracker {
	fun track(controller: ConstraintController): Flow<ConstraintsState> = controller.states
}
