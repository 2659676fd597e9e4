/*
 * Lists same-day delivery articles. loadData runs ArticleItemsLoader on the IO dispatcher in the
 * view model's scope and passes the posted result to SameDayArticlesResultHandler, while
 * addArticleItems supplies the header item. getPageLayoutId and addArticleItems stay open for the
 * depot variant to override.
 */
package eu.galdarex.bgrouplibrary.activities.address;

import app.checkout.cart.ArticleItemsLoader;
import app.checkout.cart.SelectedAddressViewModel;

import eu.galdarex.bgrouplibrary.R;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import observers.ChangeListener;



import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

import java.util.ArrayList;

public class SameDayDeliveryArticlesActivity extends BaseAddressActivity {
    public static final String APPLICATION_ID = "com.example.shopapp";

    @Override
    public int getPageLayoutId() {
        return R.string.tracking_screen_same_day_delivery_articles;
    }

    @Override
    public final void loadData(boolean isRequestedByUser) {
        setLoading(false);
        SelectedAddressViewModel viewModel = (SelectedAddressViewModel) this.getPresenterLazy();
        // A new LiveData and observer are created on each call, bound to this activity's
        // lifecycle.
        MutableLiveData liveData = new MutableLiveData();
        // Loads the articles in the view model's scope and posts the result to liveData
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new ArticleItemsLoader(viewModel, liveData, null, isRequestedByUser));
        SameDayArticlesResultHandler callback = new SameDayArticlesResultHandler(this);
        liveData.observe(this, new ChangeListener(15, callback));
    }

    public void addArticleItems(ArrayList addressItems, boolean isNotAvailable, boolean isNotAllArticlesAvailable) {
        // Both flags are ignored: one header item with the not-all-articles texts is always added.
        addressItems.add(createAddressItem(LocalizationManager.localize("same_day_delivery_screen_header_not_all_articles_available").toString(), LocalizationManager.localize("same_day_delivery_screen_subheader_not_all_articles_available").toString(), "-1"));
    }
}
