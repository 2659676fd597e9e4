/*
 * Keeps the inventory scan list in memory, runs changes to it on the IO dispatcher, stores it as
 * JSON and publishes filtered copies to observers. Scans, reloads and clears each launch a
 * coroutine on viewModelScope. The companion's saveInventory renumbers the list and writes it to
 * PreferencesStore under INVENTORY_SCAN, and refreshProducts posts a copy trimmed by the current
 * ShowCount to liveData from the main dispatcher. setFilter must run before refreshProducts,
 * because showCount is lateinit and reading it earlier throws.
 */
package app.inventory

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api3.PreferencesStore
import kotlinx.coroutines.sync.Semaphore
import com.calvitro.mobile.lib.commerce.data.product.Product
import app.inventory.ProductList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InventoryViewModel(app: Application) : AndroidViewModel(app) {
    var isActive = false
    private lateinit var showCount: ShowCount
    var mutableProductListParcelable: ProductList

    @JvmField val repository: PreferencesStore
    val csvLock = Semaphore(1)
    val ioContext = Dispatchers.IO
    val mainContext = Dispatchers.Main
    val liveData = MutableLiveData<ProductList>()

    /**
     * The Gson instance is created on first access and reused by every later saveInventory call.
     */
    val gsonLazy = lazy(GsonProvider)

    init {
        val productList = ProductList()
        // Normalizing the fresh list gives products a list and totalProductCount the value 0
        // before anything reads them.
        ensureProductList(productList)
        mutableProductListParcelable = productList
        repository = PreferencesStore(app)
    }

    fun setFilter(active: Boolean?, mode: ShowCount?) {
        // A null active throws a NullPointerException, and a null mode falls back to ALL.
        isActive = active!!
        showCount = mode ?: ShowCount.ALL
    }

    fun reloadIfActive() {
        if (isActive) {
            viewModelScope.launch(ioContext, block = ReloadIfActiveCoroutine(this) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
        }
    }

    fun scanProduct(product: Product?) {
        product?.let { p ->
            viewModelScope.launch(ioContext, block = MergeOrAddProductCoroutine(this, p, p, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
        }
    }

    /** The IO dispatcher the inventory writes run on (ioContext). */
    val ioDispatcher get() = ioContext

    /** Adds the product to the inventory list (merged with an equal entry), as scanProduct. */
    fun add(product: Product?) = scanProduct(product)

    /** Adds each product to the inventory list, as scanProduct does for one. */
    fun insertProducts(products: List<Product>) = products.forEach { scanProduct(it) }

    /** Drops the saved scan list, then reloads and refreshes (see ClearScanCoroutine). */
    fun clearScans() {
        viewModelScope.launch(ioContext, block = ClearScanCoroutine(this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    companion object {
        /**
         * Collects every product whose code equals the wanted code and returns the first one, or
         * null if none match. With a null product, items whose code is null match.
         */
        @JvmStatic
        fun findProductByCode(viewModel: InventoryViewModel, product: Product?): Product? {
            val products = viewModel.mutableProductListParcelable.products
            val iterable = products
            val destination = ArrayList<Product>()
            for (element in iterable) {
                val code = element.code
                val wantedCode = product?.code
                if (wantedCode == code) {
                    destination.add(element)
                }
            }
            return destination.firstOrNull()
        }

        /**
         * Indices follow list order, so after saving, the first product has inventoryIndex 0 and
         * the last has size - 1.
         */
        @JvmStatic
        fun saveInventory(viewModel: InventoryViewModel) {
            val iterable = viewModel.mutableProductListParcelable.products
            var index = 0
            iterable.forEach { product ->
                product.inventoryIndex = index++
            }
            val json = viewModel.gsonLazy.value.toJson(viewModel.mutableProductListParcelable)
            viewModel.repository.put(json, "INVENTORY_SCAN")
        }

        @JvmStatic
        fun refreshProducts(viewModel: InventoryViewModel) {
            viewModel.viewModelScope.launch(viewModel.mainContext) {
                val live = viewModel.liveData
                val mode = viewModel.showCount
                val list = ProductList()
                // With LAST and five products, only the fourth and fifth are kept, while
                // totalProductCount still reports five. With fewer than two products, all of them
                // are kept.
                val subList = if (mode == ShowCount.LAST) {
                    viewModel.mutableProductListParcelable.products.takeLast(2)
                } else {
                    viewModel.mutableProductListParcelable.products
                }
                // Copying into a new list keeps later additions and removals in the stored list
                // out of the posted value.
                list.products = subList.toMutableList()
                list.totalProductCount = viewModel.mutableProductListParcelable.products.size
                live.postValue(list)
            }
        }

        /**
         * A null or empty list is replaced with a new mutable list, and a null count becomes 0.
         */
        private fun ensureProductList(productList: ProductList) {
            val result = productList.products
            if ((result == null || result.isEmpty())) {
                productList.products = mutableListOf()
            }
            if (productList.totalProductCount == null) {
                productList.totalProductCount = 0
            }
        }
    }
}
