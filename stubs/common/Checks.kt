// Stand-in for the database library's precondition helpers: they throw IllegalStateException.
package common

object Checks {
    fun fail(message: String): Nothing = throw IllegalStateException(message)

    fun failInTransaction(): Nothing =
        throw IllegalStateException("Cannot use the database scope from inside its own suspending transaction.")
}
