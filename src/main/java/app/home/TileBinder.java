/*
 * Turns a loaded tile result into the title and subtitle text of one dashboard tile, choosing the
 * formatting by the kind passed to the constructor. Each kind casts result to one fixed type, so
 * an instance must only receive results of the type its kind expects. Kinds 2 to 6 and the default
 * leave the text unchanged on a null result. Strings come from LocalizationManager keys, and the
 * shared DashboardTileManager supplies the context and the signed-in user, and the
 * CompanyRepository lookup supplies the company.
 */
package app.home;

import android.text.TextUtils;

import formatting.DateFormatter;
import app.resolver.ConsentIdResolver;
import app.common.StringViewUtils;

import eu.galdarex.bgrouplibrary.data.chemical.ChemicalProductsCount;
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany;
import com.calvitro.mobile.lib.commerce.data.order.OrderHistory;
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryDetail;
import eu.galdarex.bgrouplibrary.data.ssp.CustomerServiceData;
import eu.galdarex.bgrouplibrary.data.ssp.SalesRepContactData;
import eu.galdarex.bgrouplibrary.data.ssp.SalesRepData;
import eu.galdarex.bgrouplibrary.data.subscription.SubscriptionPreviewData;
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.repository.CompanyRepository;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

import java.util.Locale;

public final class TileBinder extends TileLoadCallback {
    public final DashboardTileManager owner;
    /**
     * Selects the branch in onLoaded; 0 and 1 behave the same, as do 3 and 4, and any value
     * outside 0..8 falls to the sales-rep branch.
     */
    public final int kind;  // 0..8

    public TileBinder(DashboardTileManager owner, String title, int kind) {
        super(title);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onLoaded(Object result) {
        switch (kind) {
            case 0: DashboardTileManager.bindChemicalCount(owner, (ChemicalProductsCount) result, this); break;
            case 1: DashboardTileManager.bindChemicalCount(owner, (ChemicalProductsCount) result, this); break;
            case 2: {
                User user = (User) result;
                if (user != null) {
                    // The title is the first name, a space, then the last name. The unit uid in
                    // the subtitle comes from the manager's user, not from result, and is an empty
                    // string when that user has no unit.
                    this.title = StringViewUtils.concat3(user.getFirstName(), " ", user.getLastName());
                    // With an email the subtitle is the email, a newline, then the localized unit
                    // line; without one it is the unit line alone.
                    if (TextUtils.isEmpty(user.getEmail())) {
                        DashboardTileManager manager = owner;
                        this.subtitle = String.format("%s", LocalizationManager.localizeWithArgs("tile_user_information_content_subtitle_second_line", manager.user.getUnit() != null ? manager.user.getUnit().getUid() : ""));
                    } else {
                        DashboardTileManager manager = owner;
                        this.subtitle = String.format("%s\n%s", user.getEmail(), LocalizationManager.localizeWithArgs("tile_user_information_content_subtitle_second_line", manager.user.getUnit() != null ? manager.user.getUnit().getUid() : ""));
                    }
                }
                break;
            }
            case 3: if (result != null) DashboardTileManager.bindAddress(owner, this, ((AddressInfo) result).address); break;
            case 4: if (result != null) DashboardTileManager.bindAddress(owner, this, ((AddressInfo) result).address); break;
            case 5: {
                OrderHistoryPair pair = (OrderHistoryPair) result;
                if (pair != null) {
                    OrderHistory history = pair.history;
                    // Both history and detail must be present; otherwise this kind leaves title
                    // and subtitle untouched.
                    if (history != null && pair.detail != null) {
                        this.title = history.getCode();
                        // The subtitle is the localized last-order line, with the placed date
                        // formatted short for the manager's context.
                        this.subtitle = LocalizationManager.localizeWithArgs("tile_last_order_date", DateFormatter.formatShortDate(owner.context, pair.history.getPlaced())).toString();
                        OrderHistory lastOrder = pair.history;
                        if (lastOrder != null && lastOrder.getPreviewImage() != null) {
                            lastOrder.getPreviewImage().getUrl();
                        }
                    }
                    break;
                }
                break;
            }
            case 6: {
                OrderHistoryPair pair2 = (OrderHistoryPair) result;
                if (pair2 != null && pair2.history != null && pair2.detail != null) {
                    boolean isHidePrices = false;
                    SalesCompany company = CompanyRepository.getInstance(owner.context).getCompany();
                    User userPrincipal = owner.user;
                    // Prices are hidden only when the manager's user exists and asks for it. The
                    // title then becomes a localized placeholder carrying the company currency
                    // symbol instead of the order total.
                    if (userPrincipal != null && userPrincipal.isHidePrices()) {
                        isHidePrices = true;
                    }
                    this.title = isHidePrices ? LocalizationManager.localizeWithArgs("hide_prices_placeholder", company.getCurrencySymbol()).toString() : pair2.history.getTotal().getFormattedValue();

                    OrderHistoryDetail orderDetail = pair2.detail;
                    // The item count is the number of entries in the order detail, which the check
                    // above has already made non-null.
                    int itemCount = orderDetail != null ? orderDetail.getEntries().size() : 1;

                    // The singular key is used only for exactly one entry. For example, 1 entry
                    // gives tile_last_order_number_of_entries_one with "1", while 3 entries give
                    // tile_last_order_number_of_entries with "3", formatted in the default locale.
                    this.subtitle = LocalizationManager.localizeWithArgs(itemCount == 1 ? "tile_last_order_number_of_entries_one" : "tile_last_order_number_of_entries", String.format(Locale.getDefault(), "%d", Integer.valueOf(itemCount))).toString();
                    OrderHistory lastOrder2 = pair2.history;
                    if (lastOrder2 != null && lastOrder2.getPreviewImage() != null) {
                        lastOrder2.getPreviewImage().getUrl();
                    }
                }
                break;
            }
            case 7: {
                this.title = ConsentIdResolver.formatCustomerServiceTitle((CustomerServiceData) result);
                break;
            }
            case 8: {
                SubscriptionPreviewData summary = (SubscriptionPreviewData) result;
                // A null summary still produces text: the count falls back to 0, giving "0 " plus
                // the localized label, and the subtitle ends with the localized prefix and a
                // trailing space.
                this.title = new StringBuilder().append(summary != null ? summary.getSubscriptionCount() : 0).append(' ')
                        .append(LocalizationManager.localize("subscription_number_of_active_subscriptions")).toString();
                StringBuilder builder = new StringBuilder()
                        .append(LocalizationManager.localize("subscription_number_of_active_subscriptions_subtitle")).append(' ');
                String nextOrderDate = summary != null ? summary.getFormattedNextOrderDate() : null;
                this.subtitle = builder.append(nextOrderDate != null ? nextOrderDate : "").toString();
                break;
            }
            default: {
                SalesRepData salesRepData = (SalesRepData) result;
                if (salesRepData != null) {
                    SalesRepContactData contact = salesRepData.getSalesRep();
                    if (contact != null) {
                        DashboardTileManager manager = owner;
                        // This branch also clears the manager's tileList pending flag, but only
                        // when a contact is present. The title becomes the first and last name,
                        // and the subtitle the mobile number.
                        manager.tileList.isPending = false;
                        this.title = StringViewUtils.concat3(contact.getFirstname(), " ", contact.getLastname());
                        this.subtitle = contact.getMobileNumber();
                        break;
                    }
                }
                break;
            }
        }
    }
}
