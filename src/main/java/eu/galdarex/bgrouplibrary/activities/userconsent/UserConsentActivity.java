/*
 * Shows a consent screen whose content is loaded for the company's language, with back navigation
 * disabled and the cart and base menus turned off. onCreate reads the language code from
 * CompanyRepository and takes the lazily built view model. It launches a ConsentLoadJob in the
 * view model's coroutine scope, passing it a fresh MutableLiveData. It then observes that LiveData
 * with this activity as lifecycle owner, forwarding each value through a ChangeListener to a
 * ConsentLanguageResult bound to the activity and the language.
 */
package eu.galdarex.bgrouplibrary.activities.userconsent;

import eu.galdarex.bgrouplibrary.R;
import kotlin.LazyKt;

import observers.ChangeListener;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.consent.ui.CheckoutMapsViewModel;
import checkout.ConsentLoadJob;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import eu.galdarex.bgrouplibrary.activities.BaseActivity;
import eu.galdarex.bgrouplibrary.repository.CompanyRepository;


import androidx.core.content.ContextCompat;

import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;

import app.customer2.CustomerListFactory;

public final class UserConsentActivity extends BaseActivity {
    public static final int STABLE = 0;

    public final Lazy viewModelDelegate;

    /**
     * This static helper resolves a color resource against this activity's context.
     */
    public static final int resolveColor(UserConsentActivity activity, int colorRes) {
        return ContextCompat.getColor(activity, colorRes);
    }

    @Override
    public final boolean isCartMenuAllowed() {
        return false;
    }

    @Override
    public final boolean isBaseMenuAllowed() {
        return false;
    }

    public UserConsentActivity() {

        this.viewModelDelegate = LazyKt.lazy(new CustomerListFactory(this, 3));
    }

    @Override
    public final int getContainerId() {
        return 16908290;
    }

    // Back navigation is disabled until the consent has been handled.
    @Override
    public final void onBackPressed() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String languageCode = CompanyRepository.getInstance(this).getCompany().getLanguageCode();
        CheckoutMapsViewModel viewModel = (CheckoutMapsViewModel) this.viewModelDelegate.getValue();
        // A new LiveData is created on each onCreate and handed to the job, which fills it.
        MutableLiveData consentData = new MutableLiveData();
        // A job in viewModelScope is cancelled when the view model is cleared, not when the
        // activity is destroyed.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConsentLoadJob(viewModel, languageCode, consentData, null));
        ConsentLanguageResult dispatcher = new ConsentLanguageResult(this, languageCode);
        // The observer is attached after the launch. LiveData delivers its latest value once the
        // observer becomes active, so a result set before this line still arrives.
        consentData.observe(this, new ChangeListener(29, dispatcher));
    }

    @Override
    public final int getErrorDialogCode() {
        return R.string.tracking_screen_user_consent;
    }
}
