package net.pelvovan

/** A unit of work that can be executed once or repeatedly.  */
abstract class Task2 constructor(
    /**
     * A human-readable name for this task.
     */
    val name: String,
    val cancelable: Boolean
) {
    var queue: TaskQueue? = null

    var nextExecuteNanos: Long = -1L

    /**
     * Perform the work for this task and return the next delay before the task should be run again,
     * or -1L for no future work.
     */
    abstract fun runOnce(): Long

    /**
     * Returns the name, so the task prints under its name.
     */
    override fun toString(): String {
        return name
    }
}
