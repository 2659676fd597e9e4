/*
 * Loads a base product's material variants off the main thread and returns the first material as
 * LiveData. Each call makes a new LiveData that receives a single posted value: the material, or
 * null when nothing usable comes back.
 */
package eu.galdarex.bgrouplibrary.viewmodels.productdetail

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption
import eu.galdarex.bgrouplibrary.repository.ProductRepository
import eu.galdarex.bgrouplibrary.viewmodels.AbstractViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProductViewModel(application: Application) : AbstractViewModel(application) {
    private val productRepository: ProductRepository = ProductRepository.getInstance(application)

    fun loadMaterialVariantOptionForOneProducts(oneBaseProduct: String?): LiveData<MaterialVariantOption?> {
        val data = MutableLiveData<MaterialVariantOption?>()

        viewModelScope.launch(Dispatchers.IO) {
            val result = productRepository.loadMaterialVariantsForProduct(oneBaseProduct)
            if (result.data != null && result.status.isSuccess) {
                // Only the first material of the first variant option is used. An empty list at
                // either level posts null, the same as a failed load.
                data.postValue(result.data.variantOptions.firstOrNull()?.materials?.firstOrNull())
            } else {
                data.postValue(null)
            }
        }

        return data
    }
}
