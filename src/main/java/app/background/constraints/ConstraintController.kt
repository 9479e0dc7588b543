package app.background.constraints

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the current constraints state; setting states.value reports a change to trackers.
 */
class ConstraintController(initial: ConstraintsState = ConstraintsMet) {
	val states = MutableStateFlow(initial)

	override fun toString() = "ConstraintController(${states.value})"
}
