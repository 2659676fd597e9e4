/*
 * Shows the delivery modes at checkout as selectable rows. getItemViewType maps each DeliveryMode
 * to a type: 3 for depot, 2 for same-day, 1 for express and 0 for anything else.
 * onCreateViewHolder inflates the layout for that type, and onBindViewHolder fills in the label
 * with its cost and the selection marker; depot and same-day rows also get availability from
 * depotInfo and a phone input. selectDeliveryMode stores selectedMode, updates the
 * ShippingFragment reached through fragmentProvider and rebinds every row. The rows share
 * selectedMode, depotInfo and phoneNumber, and depotInfo must be set before a depot or same-day
 * row is bound.
 */
package app.tiles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.WeakHashMap;

import adapters.InputTextWatcher;
import app.pickup.PickupItemClickListener;
import app.ui.search.MultiTypeCallbackAdapter;
import app.callbacks.NoOpClickListener;
import app.ui.util.BaseDecoder;
import app.ui2.LiveDataObserver;
import app.util2.AppUtils;
import delivery.DeliveryModeUtils;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.data.deliverymode.MergedDeliveryMode;
import eu.galdarex.bgrouplibrary.data.deliverymode.SameDayAndDepotDeliveryInfo;
import com.calvitro.mobile.lib.commerce.data.order.DeliveryMode;
import eu.galdarex.bgrouplibrary.fragments.checkout.ShippingFragment;
import eu.galdarex.bgrouplibrary.repository.CompanyRepository;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

public final class DeliveryModeAdapter extends BaseDeliveryModeAdapter {
    
    /**
     * Returned by getItemViewType for null items and for modes that are not depot, same-day or
     * express.
     */
    public static final int DEFAULT_VIEW_TYPE = 0;
    
    @SuppressWarnings("FieldCanBeLocal")
    public final boolean isDepotEnabled = true;
    public final ShippingFragment shippingFragment;
    public final DeliveryModeListener fragmentProvider;
    
    /**
     * One listener instance is shared by every express switch row.
     */
    public final com.google.android.material.datepicker.AppClickListener switchClickListener = new com.google.android.material.datepicker.AppClickListener(this, 16);
    
    /**
     * Read with no null check whenever a depot or same-day row is bound.
     */
    public SameDayAndDepotDeliveryInfo depotInfo;
    /**
     * Null means no mode is selected, so no row shows as selected and the pickup check receives
     * null.
     */
    public DeliveryMode selectedMode;
    public boolean pendingFlag;
    /**
     * Copied into the phone input of depot and same-day rows on every bind, which keeps recycled
     * rows showing the same number.
     */
    public String phoneNumber;
    
    /**
     * The map keeps at most one phone watcher per holder, so rebinding a holder can detach its old
     * watcher. The weak keys let an entry go once its holder is collected.
     */
    private final Map<SameDayViewHolder, InputTextWatcher> phoneWatchers = new WeakHashMap<>();
    
    public DeliveryModeAdapter(
            Context context,
            AdapterCallbacks callbacks,
            DeliveryModeListener deliveryModePresentable,
            ShippingFragment shippingFragment
    ) {
        super(context, callbacks);
        this.fragmentProvider = deliveryModePresentable;
        this.shippingFragment = shippingFragment;
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // The parameter named position actually receives the view type returned by
        // getItemViewType, not an adapter position.
        LayoutInflater inflater = BaseDecoder.getLayoutInflater(parent.getContext());
        CartEntryController viewHolder;
        
        if (position == 3) {
            viewHolder = new DepotViewHolder(inflater.inflate(
                    R.layout.list_item_selectable_depot_delivery, parent, false));
        } else if (position == 2) {
            viewHolder = new SameDayViewHolder(inflater.inflate(
                    R.layout.list_item_selectable_same_day_delivery, parent, false));
        } else if (position == DEFAULT_VIEW_TYPE || isDepotEnabled) {
            viewHolder = new ExpressViewHolder(inflater.inflate(
                    R.layout.list_item_selectable_express_delivery, parent, false));
        } else {
            View view = inflater.inflate(R.layout.list_item_selectable_express_swtich, parent, false);
            SwitchViewHolder switchViewHolder = new SwitchViewHolder(view);
            viewHolder = switchViewHolder;
            // The switch is looked up after construction because SwitchViewHolder's constructor
            // does not set it.
            switchViewHolder.expressSwitch = (SwitchCompat) view.findViewById(R.id.switch_express_delivery);
        }
        
        return viewHolder;
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CartEntryController holder = (CartEntryController) viewHolder;
        DeliveryMode deliveryMode = (DeliveryMode) getItem(position);
        PickupItemClickListener modeSelectedListener = new PickupItemClickListener(this, position, 2);
        String modeLabel = DeliveryModeUtils.getDisplayName(deliveryMode);
        // An empty cost leaves a " ()" that the label formatting strips. For example, "Standard"
        // with cost "" becomes "Standard ()" and then "Standard", while cost "5.00" gives
        // "Standard (5.00)".
        String deliveryCostFormattedValue = "";
        
        if (deliveryMode != null && (deliveryMode.getDeliveryCost() != null)) {
            deliveryCostFormattedValue = deliveryMode.getDeliveryCost().getFormattedValue();
        }
        
        boolean isSelectedLocalDeliveryMode = selectedMode != null && selectedMode.equals(deliveryMode);
        
        // a merged mode also counts as selected when its variant for the selected mode's DPD flag is selected
        if (!isSelectedLocalDeliveryMode && selectedMode != null) {
            boolean isDpd = selectedMode.isDpd();
            
            // If the selected mode has isDpd true and this row holds a MergedDeliveryMode, the
            // selected mode is compared with the row's DPD variant. A plain mode is compared with
            // itself again.
            if (selectedMode.equals(deliveryMode instanceof MergedDeliveryMode
                    ? ((MergedDeliveryMode) deliveryMode).deliveryModeByDpdFlag(isDpd) : deliveryMode)) {
                isSelectedLocalDeliveryMode = true;
            }
        }
        
        // This is derived from the selected mode, not from this row, so every default or express
        // row passes the same value to togglePickup.
        boolean isPickup = DeliveryModeUtils.isPickup(selectedMode);
        
        // The holder's item view type is the type it was created with, so this separates default
        // express rows from express-type rows that share the same holder class.
        if (holder instanceof ExpressViewHolder && holder.getItemViewType() == DEFAULT_VIEW_TYPE) {
            modeLabel = (modeLabel +  " (" + deliveryCostFormattedValue + ')').replace(" ()", "");
            holder.titleText.setText(modeLabel);
            
            ExpressViewHolder expressViewHolder = (ExpressViewHolder) holder;
            expressViewHolder.selectedIcon.setVisibility(isSelectedLocalDeliveryMode ? View.VISIBLE : View.INVISIBLE);
            ((ShippingFragment) ((MultiTypeCallbackAdapter) fragmentProvider).target).togglePickup(isPickup);
            
            // Replacing the row's click listener on each bind keeps the listener pointing at this
            // row's current position.
            AppUtils.setClickListener(holder.itemLayout, new ButtonImageBinder(
                    modeSelectedListener,
                    holder,
                    0)
            );
            
        } else if (holder instanceof ExpressViewHolder && holder.getItemViewType() == 1 && isDepotEnabled) {
            modeLabel = (modeLabel + " (" + deliveryCostFormattedValue + ')').replace(" ()", "");
            holder.titleText.setText(modeLabel);
            
            ExpressViewHolder expressViewHolder = (ExpressViewHolder) holder;
            expressViewHolder.selectedIcon.setVisibility(isSelectedLocalDeliveryMode ?
                    View.VISIBLE : View.INVISIBLE);
            ((ShippingFragment) ((MultiTypeCallbackAdapter) fragmentProvider).target).togglePickup(isPickup);
            
            AppUtils.setClickListener(holder.itemLayout, new ButtonImageBinder(
                    modeSelectedListener, holder, 1)
            );
            
        } else if (holder instanceof SwitchViewHolder && holder.getItemViewType() == 1) {
            // Switch rows use a "+" style, so "Express" with cost "3.00" becomes "Express (+
            // 3.00)". An empty cost strips back to "Express".
            modeLabel = (modeLabel + " (+ " + deliveryCostFormattedValue + ')').replace(" (+ )", "");
            holder.titleText.setText(modeLabel);
            
            SwitchViewHolder switchViewHolder = (SwitchViewHolder) holder;
            boolean isSwitchExpressActive = selectedMode != null && selectedMode.isExpressActive();
            switchViewHolder.expressSwitch.setChecked(isSwitchExpressActive);
            switchViewHolder.expressSwitch.setOnClickListener(switchClickListener);
            
        } else {
            // This branch handles depot and same-day rows, and depotInfo must be non-null here.
            boolean isDepotDeliveryActive = depotInfo.getDepotDeliveryActive();
            // The stock check applies when depot delivery is delayed or not active. An active,
            // on-time depot therefore hides both the stock message and the stock check button.
            boolean isCheckDepotStock = depotInfo.getDepotDeliveryDelayed() || !isDepotDeliveryActive;
            
            if (holder instanceof DepotViewHolder) {
                DepotViewHolder depotViewHolder = (DepotViewHolder) holder;
                // The cast needs DepotViewHolder to be a SameDayViewHolder at runtime.
                // bindPhoneFields runs first, so the lines after it override the phone container
                // visibility and the phone text it sets.
                bindPhoneFields((SameDayViewHolder) holder, isDepotDeliveryActive, position,
                        modeLabel, deliveryCostFormattedValue);
                
                @ColorInt
                int color = context.getResources().getColor(isDepotDeliveryActive ?
                        R.color.textColor : R.color.color_red, null);
                String stockMessage = "";
                depotViewHolder.titleText.setTextColor(color);
                
                // An inactive depot shows the "not available" message in red. An active but
                // delayed depot shows the delayed message in the primary color. Otherwise the
                // message stays empty and hidden.
                if (!isDepotDeliveryActive) {
                    stockMessage = LocalizationManager.localize("stock_no_available_at_address").toString();
                    depotViewHolder.stockText.setTextColor(color);
                    
                } else if (depotInfo.getDepotDeliveryDelayed()) {
                    stockMessage = LocalizationManager.localize("depot_delivery_stock_no_available_at_address").toString();
                    depotViewHolder.stockText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                }
                
                depotViewHolder.stockText.setText(stockMessage);
                AppUtils.setVisibleOrGone(depotViewHolder.stockText, isCheckDepotStock);
                
                // The phone container follows selection here rather than availability, which
                // overrides what bindPhoneFields chose.
                AppUtils.setVisibleOrGone(depotViewHolder.phoneContainer, isSelectedLocalDeliveryMode);
                AppUtils.setEnabledSafe(depotViewHolder.phoneInput, isDepotDeliveryActive);
                // The phone text is set even when depot delivery is inactive; bindPhoneFields sets
                // it only when the mode is active.
                depotViewHolder.phoneInput.setText(phoneNumber);
                
                AppUtils.setVisibleOrInvisible(depotViewHolder.checkIcon, isSelectedLocalDeliveryMode);
                AppUtils.setBackgroundDrawableRes(depotViewHolder.checkIcon, depotViewHolder.iconRes);
                AppUtils.setVisibleOrGone(depotViewHolder.checkStockButton, isCheckDepotStock);
                
                // The no-op listener replaces the row listener that bindPhoneFields installed, so
                // an inactive depot row cannot be chosen.
                if (!isDepotDeliveryActive) {
                    AppUtils.setClickListener(holder.itemLayout, NoOpClickListener.INSTANCE);
                }
                
                if (isCheckDepotStock) {
                    // Without a context, the stock check button gets a NoOpStockCheck listener
                    // instead of one that opens the stock check.
                    Context context = depotViewHolder.checkStockButton != null ? depotViewHolder.checkStockButton.getContext() : null;
                    AppUtils.setClickListener(depotViewHolder.checkStockButton, context == null ? new NoOpStockCheck() :
                            new AfterSalesViewModel(this, depotViewHolder, context));
                }
                
            } else {
                boolean isSameDayDeliveryActive = depotInfo.getSameDayDeliveryActive();
                
                // The depot exclusion repeats the outer check, so a depot holder never reaches the
                // same-day binding.
                if (holder instanceof SameDayViewHolder && !(holder instanceof DepotViewHolder)) {
                    SameDayViewHolder sameDayViewHolder = (SameDayViewHolder) holder;
                    bindPhoneFields(sameDayViewHolder, isSameDayDeliveryActive, position,
                            modeLabel, deliveryCostFormattedValue);
                    
                    AppUtils.setVisibleOrGone(sameDayViewHolder.stockText, !isSameDayDeliveryActive);
                    sameDayViewHolder.stockText.setText(
                            LocalizationManager.localize("stock_no_available_at_address").toString());
                    // When same-day delivery is inactive, the check icon stays visible even for an
                    // unselected row. It then acts as the stock-check trigger and, further down,
                    // shows the checked drawable.
                    AppUtils.setVisibleOrInvisible(sameDayViewHolder.checkIcon,
                            isSelectedLocalDeliveryMode || !isSameDayDeliveryActive);
                    AppUtils.setVisibleOrGone(sameDayViewHolder.phoneContainer, isSelectedLocalDeliveryMode);
                    
                    if (!isSameDayDeliveryActive) {
                        Context context = sameDayViewHolder.stockText.getContext();
                        AppUtils.setClickListener(sameDayViewHolder.checkIcon,
                                context == null ? new NoOpStockCheck() :
                                        new AfterSalesViewModel(this, sameDayViewHolder, context));
                        // Blocking the row click keeps an inactive same-day mode from being
                        // selected.
                        AppUtils.setClickListener(holder.itemLayout, NoOpClickListener.INSTANCE);
                        
                    } else {
                        // When same-day delivery is active, the icon gets a no-op listener, which
                        // replaces any stock-check listener left over from an earlier bind of this
                        // holder.
                        AppUtils.setClickListener(sameDayViewHolder.checkIcon, NoOpClickListener.INSTANCE);
                    }
                    
                    @ColorInt
                    int color = context.getResources().getColor(isSameDayDeliveryActive ?
                            R.color.textColor : R.color.color_red, null);
                    sameDayViewHolder.titleText.setTextColor(color);
                    sameDayViewHolder.stockText.setTextColor(color);
                    AppUtils.setBackgroundDrawableRes(sameDayViewHolder.checkIcon,
                            isSameDayDeliveryActive ? sameDayViewHolder.iconRes : R.drawable.checked);
                }
            }
        }
    }
    
    /**
     * Shared binding for depot and same-day rows: it sets the label with cost, the phone hint and
     * the contact label, and routes row clicks to an AddressViewHolder for this position. isOn
     * decides whether the phone input is enabled and whether its container is shown with
     * phoneNumber filled in.
     */
    public void bindPhoneFields(final SameDayViewHolder holder, boolean isOn, final int position,
                                String deliveryModeName, String deliveryCost) {
        deliveryModeName = (deliveryModeName + " (" + deliveryCost + ')').replace(" ()", "");
        holder.titleText.setText(deliveryModeName);
        
        // The hint is the localized phone label followed directly by the localized mandatory-field
        // marker.
        String modeLabel = LocalizationManager.localize("register_entry_phone").toString()
                .concat(LocalizationManager.localize("register_mandatory_field_marker").toString());
        
        holder.phoneInput.setHint(modeLabel);
        holder.phoneInput.setEmptyOnBack(false);
        holder.contactLabel.setText(LocalizationManager.localize("stock_on_site_contact_person").toString());
        
        AppUtils.setEnabledSafe(holder.phoneInput, isOn);
        AppUtils.setClickListener(holder.itemLayout, new AddressViewHolder(this, position, holder));
        // The watcher from the previous call is replaced on each call.
        InputTextWatcher phoneWatcher = new InputTextWatcher(this, 10);
        // Without removing the old watcher, a recycled holder would gain one more watcher on every
        // bind, and each edit would fire all of them.
        InputTextWatcher previousWatcher = phoneWatchers.put(holder, phoneWatcher);
        if (previousWatcher != null) {
            holder.phoneInput.removeTextChangedListener(previousWatcher);
        }
        // The watcher is attached before the phoneNumber text is set below, so that text change
        // also reaches it.
        holder.phoneInput.addTextChangedListener(phoneWatcher);
        
        if (isOn) {
            holder.phoneInput.setText(phoneNumber);
            AppUtils.setVisible(holder.phoneContainer);
            
        } else {
            AppUtils.setGone(holder.phoneContainer);
        }
    }
    
    /**
     * Depot is checked before same-day, so a mode flagged as both gets type 3. A null item gets
     * DEFAULT_VIEW_TYPE.
     */
    @Override
    public int getItemViewType(int position) {
        DeliveryMode deliveryMode = (DeliveryMode) getItem(position);
        
        if (deliveryMode != null && deliveryMode.isDepotDelivery()) {
            return 3;
            
        } else if (deliveryMode != null && deliveryMode.isSameDayDelivery()) {
            return 2;
            
        } else {
            return deliveryMode != null && deliveryMode.isExpress() ? 1 : DEFAULT_VIEW_TYPE;
        }
    }
    
    public void selectDeliveryMode(int position) {
        DeliveryMode deliveryMode = (DeliveryMode) getItem(position);
        selectedMode = deliveryMode;
        
        // Throws ClassCastException unless fragmentProvider is a MultiTypeCallbackAdapter whose
        // target is a ShippingFragment.
        ShippingFragment fragment = (ShippingFragment) ((MultiTypeCallbackAdapter) fragmentProvider).target;
        fragment.initPlannedOrder(deliveryMode);
        boolean isPickup = DeliveryModeUtils.isPickup(deliveryMode);
        
        // Because && binds tighter than ||, same-day delivery always resets the planned order.
        // Pickup does so only when the company setting from AppUtils.getShowPlannedOrdersOrDefault
        // is on.
        if ((deliveryMode != null && deliveryMode.isSameDayDelivery())
                || isPickup && AppUtils.getShowPlannedOrdersOrDefault(
                        CompanyRepository.getInstance(fragment.getContext()).getCompany())) {
            // The planned order is reset before its title and date are applied, and both happen
            // before it is sent to the backend with null arguments.
            fragment.plannedOrder.reset();
            fragment.plannedOrder.textValues(fragment.plannedOrderTitle, fragment.plannedOrderDate);
            LiveData futureResult = fragment.plannedOrder.transmitToBackend(null, null);
            // observeForever registers the observer with no lifecycle owner; the observer receives
            // the same LiveData it watches.
            futureResult.observeForever(new LiveDataObserver(futureResult, 2));
        }
        
        fragment.togglePickup(isPickup);
        fragment.updateButtonNext();
        // Rebinding every row moves the selection marker and the phone container to the newly
        // selected mode.
        notifyDataSetChanged();
    }
    
}
