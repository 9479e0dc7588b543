package app.background.constraints

/**
 * Whether a worker's constraints hold; a not-met state carries the stop reason (never -256, which
 * runDelegatedWork reads as "not stopped").
 */
sealed interface ConstraintsState

object ConstraintsMet : ConstraintsState

data class ConstraintsNotMet(val reason: Int) : ConstraintsState
