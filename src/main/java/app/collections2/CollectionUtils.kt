package app.collections2

/**
 * Collection helpers for the Java and Kotlin callers of the app; null collections count as empty.
 */
object CollectionUtils {

    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = collection.isNullOrEmpty()

    @JvmStatic
    fun isNotEmpty(collection: Collection<*>?): Boolean = !collection.isNullOrEmpty()

    /**
     * A new ArrayList holding the elements in their order.
     */
    @JvmStatic
    fun <T> toArrayList(elements: Iterable<T>): ArrayList<T> = elements.toCollection(ArrayList())

    /**
     * A read-only list of the elements.
     */
    @JvmStatic
    fun <T> toList(elements: Iterable<T>): List<T> = elements.toList()

    @JvmStatic
    fun <T> listOf(vararg elements: T): List<T> = elements.asList()

    /**
     * The first element; throws NoSuchElementException for an empty list.
     */
    @JvmStatic
    fun <T> first(elements: Iterable<T>): T = elements.first()

    @JvmStatic
    fun <T> firstOrNull(elements: Iterable<T>): T? = elements.firstOrNull()

    /**
     * The last element; throws NoSuchElementException for an empty list.
     */
    @JvmStatic
    fun <T> last(elements: List<T>): T = elements.last()

    @JvmStatic
    fun <T> filter(elements: Iterable<T>, predicate: (T) -> Boolean): List<T> = elements.filter(predicate)

    @JvmStatic
    fun <T> sortedWith(elements: Iterable<T>, comparator: Comparator<in T>): List<T> = elements.sortedWith(comparator)

    @JvmStatic
    fun <T> contains(elements: Iterable<T>?, element: T): Boolean = elements?.contains(element) ?: false

    @JvmStatic
    fun <T> getRandomElement(elements: Collection<T>): T = elements.random()
}
