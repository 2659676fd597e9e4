/*
 * Holds a ProductList as LiveData for observers and fills it once, when the view model is built: a
 * background task creates the list and its main-thread callback publishes it.
 */
package eu.galdarex.bgrouplibrary.fragments.myshop.viewmodel;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.calvitro.mobile.lib.commerce.data.chemical.ProductList;

public class TopProductViewModel extends AndroidViewModel {
    /**
     * Stays null until onPostExecute sets it; observers registered earlier get the list when it
     * arrives.
     */
    private final MutableLiveData<ProductList> data = new MutableLiveData<>();

    public TopProductViewModel(Application application) {
        super(application);
        loadData();
    }

    public LiveData<ProductList> getData() {
        return data;
    }

    private void loadData() {
        new AsyncTask<Void, Void, ProductList>() {
            @Override
            protected ProductList doInBackground(Void... voids) {
                return new ProductList();
            }

            @Override
            protected void onPostExecute(ProductList data) {
                // setValue may only run on the main thread, which is where onPostExecute is
                // called.
                TopProductViewModel.this.data.setValue(data);
            }
        }.execute();

    }
}
