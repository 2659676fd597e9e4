/*
 * Supplies one of three objects for a recommendations fragment, chosen by the kind fixed at
 * construction: 0 gives a titled recycler layout, 1 a product adapter, and any other value a
 * scoped view model. Each call to invoke builds a new object.
 */
package app.callbacks2

import app.gift.TitledRecyclerLayout
import app.product.related.ProductAdapter
import app.viewmodel.ScopedViewModel
import eu.galdarex.bgrouplibrary.fragments.categories.CategoryRecommendationsFragment
import eu.galdarex.bgrouplibrary.repository.CompanyRepository

class RecommendationsDependencies(private val fragment: CategoryRecommendationsFragment, private val kind: Int):() -> Any{
    override fun invoke() = when(kind) {
        0 -> TitledRecyclerLayout(fragment.requireContext())
        1 -> ProductAdapter(fragment, fragment.onAdapterItemClickListener, CompanyRepository.getInstance(fragment.context).company, fragment.user)
        else -> ScopedViewModel(fragment.requireActivity().application)
    }


}
