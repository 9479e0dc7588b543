package app.background.constraints

import androidx.core.util.Consumer
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each emitted value to the given consumer.
 */
internal class ConstraintFlowCollector<T>(
	private val consume: Consumer<T>,
) : FlowCollector<T> {
	/**
	 * Runs the consumer on the emitting coroutine; exceptions from accept reach the flow.
	 */
	override suspend fun emit(value: T) {
		consume.accept(value)
	}
}
