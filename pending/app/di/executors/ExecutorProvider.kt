/*
 * Supplies a PriceItem wrapping an Executor fetched from the container by qualifier annotation.
 * The four companion instances set kind to 0 through 3 so callers can share one factory per
 * qualifier, and create performs the container lookup on each call.
 */
package app.di.executors

import components.InstanceFactory
import components.QualifiedKey
import container.SubscriptionItemBinding
import dispatchers.PriceItem
import qualifiers.Background
import qualifiers.Blocking
import qualifiers.Default
import qualifiers.IO
import java.util.concurrent.Executor

/**
 * Wraps the [Executor] qualified by the annotation that [kind] selects into a [PriceItem].
 */
class ExecutorProvider(
    @JvmField val kind: Int,
) : InstanceFactory<PriceItem> {

    companion object {
        @JvmField val BACKGROUND = ExecutorProvider(0)
        @JvmField val IO = ExecutorProvider(1)
        @JvmField val BLOCKING = ExecutorProvider(2)
        @JvmField val DEFAULT = ExecutorProvider(3)
    }

    override fun create(container: SubscriptionItemBinding): PriceItem {
        return PriceItem(run {
            // Kinds outside 0..2, not only 3, resolve to Default.
            val cls = when (kind) {
                0 -> Background::class.java
                1 -> qualifiers.IO::class.java
                2 -> Blocking::class.java
                else -> Default::class.java
            }
            // Example: IO (kind 1) looks up QualifiedKey(IO, Executor).
            container.get(QualifiedKey(cls, Executor::class.java)) as Executor
        })
    }
}
