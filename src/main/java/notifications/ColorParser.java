package notifications;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.viewmodel2.SessionViewModel;
import app.viewmodel2.SubscriptionTextLoader;
import eu.galdarex.bgrouplibrary.views.cms.NotificationBar;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Loads the CMS notifications (joined into one line) and shows them in the notification bar while
 * the owner lives.
 */
public final class ColorParser {

    private ColorParser() {
    }

    /**
     * Nothing is loaded when any argument is missing, so the bar stays hidden.
     */
    public static void bindNotifications(SessionViewModel model, LifecycleOwner owner, NotificationBar notificationBar) {
        if (model == null || owner == null || notificationBar == null) {
            return;
        }
        MutableLiveData<Object> text = new MutableLiveData<>();
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new SubscriptionTextLoader(text, model, null));
        text.observe(owner, value -> notificationBar.show((String) value));
    }

    /** One image as a list; a missing image gives an empty list. */
    public static java.util.List<com.calvitro.mobile.lib.commerce.data.product.Image> toImageList(
            com.calvitro.mobile.lib.commerce.data.product.Image image) {
        return image == null ? new java.util.ArrayList<>() : new java.util.ArrayList<>(java.util.Collections.singletonList(image));
    }
}
