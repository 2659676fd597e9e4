/*
 * Shows a product price as a stacked group: a struck-through former price, the current price below
 * it, a tax label placed relative to the price, and a load-price link with an icon. setPriceInfo
 * turns a PriceInfoResponseData into the shown text. It picks net or gross, and either a single
 * price or a "from" price over several infos. It also sets the taxAndStrikeThroughVisible,
 * taxWithPrice and taxVisible flags, which refreshVisibility applies at its end. showLoadingPrice
 * and showLoadPrice switch to the two states without a price. The final text goes to an optional
 * ValueListener, and the discount to an attached StoererView.
 */
package eu.galdarex.bgrouplibrary.views;

import common.DataHolder;
import app.common.StringViewUtils;

import androidx.appcompat.content.res.AppCompatResources;

import app.common2.CommonUtils;

import eu.galdarex.bgrouplibrary.R;
import tasks.PostedPriceTask;

import app.util2.AppUtils;

import pricing.PriceRequestData;

import app.gift.ValueListener;
import listeners.PricesListener;

import app.ui2.ProductHeaderCallback;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvitro.mobile.lib.commerce.data.company.SalesCompany;
import com.calvitro.mobile.lib.commerce.data.price.PriceInfoData;
import com.calvitro.mobile.lib.commerce.data.price.PriceInfoResponseData;
import com.calvitro.mobile.lib.commerce.data.price.PriceKind;
import com.calvitro.mobile.lib.commerce.data.price.PricePairData;
import com.calvitro.mobile.lib.commerce.data.price.PriceValueData;
import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption;
import com.calvitro.mobile.lib.commerce.data.product.Product;
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.fragments.ProductHeaderFragment;
import eu.galdarex.bgrouplibrary.fragments.VariantSelectionHandler;
import eu.galdarex.bgrouplibrary.repository.CompanyRepository;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;

import app.ui.common.ApiClient;
import app.ui.common.DensityUtils;


import app.tiles.ItemViewHolder;

import graphics.CategoryCacheStore;
import eu.galdarex.bgrouplibrary.utils.PriceInfoDataComparatorCheapestPriceFirst;

import app.runnables.ExecutorWorker;

import attrs.StyleableAttrs;

public class PriceProgress extends RelativeLayout {

	/**
	 * Shared by every instance and tinted once when the class loads, so ApiClient.instance must
	 * already be set by then.
	 */
	public static final Drawable priceIcon = AppCompatResources.getDrawable(ApiClient.instance, R.drawable.icon_price);

	static {
		// Every instance shares this one drawable, so the bounds set in the constructor apply to
		// all of them; the text size of the most recently built instance decides the icon size.
		androidx.core.graphics.drawable.DrawableCompat.setTint(priceIcon, ContextCompat.getColor(ApiClient.instance, R.color.colorAccent));
	}

	public final boolean hideWithoutDiscount;
	public final boolean showCartGrossValue;
	public final TextProgress priceTextView;
	public final StrikeThroughTextView formerlyPriceView;
	public final TextViewFont taxTextView;
	public final TextViewFont loadPriceView;
	public boolean showBrackets;
	public PriceInfoResponseData priceInfo;
	public boolean taxVisible = true;
	public boolean useEmptyPlaceholder = false;
	public ValueListener priceTextCallback;
	public WeakReference onPricesListener;
	public StoererView storerView;
	public boolean taxWithPrice;
	public boolean taxAndStrikeThroughVisible;
	public TextView pricePerUnitView;

	public PriceProgress(Context context, AttributeSet attrs) {

		super(context, attrs);

		// The indices read below are positions in StyleableAttrs.PRICE_PROGRESS_ATTRS, and every
		// read happens before the recycle call that follows them.
		final TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableAttrs.PRICE_PROGRESS_ATTRS);

		this.taxWithPrice = attributes.getBoolean(0x03, true);
		this.hideWithoutDiscount = attributes.getBoolean(0x00, false);
		this.showCartGrossValue = attributes.getBoolean(0x02, false);
		this.showBrackets = attributes.getBoolean(0x01, false);

		// This value is used unchanged as a RelativeLayout rule verb against the price view; the
		// default 3 is RelativeLayout.BELOW.
		final int taxOrientation = attributes.getInteger(0x04, 3);

		attributes.recycle();

		this.formerlyPriceView = new StrikeThroughTextView(context, attrs);

		this.formerlyPriceView.setId(View.generateViewId());

		this.addView(this.formerlyPriceView, (RelativeLayout.LayoutParams) this.generateDefaultLayoutParams());

		this.priceTextView = new TextProgress(context, attrs);

		this.priceTextView.setId(View.generateViewId());
		this.priceTextView.setTextByKey("common_price_is_loading_price");
		this.priceTextView.setTextColor(ContextCompat.getColor(context, R.color.main_black));

		final RelativeLayout.LayoutParams priceTextLayoutParams = (RelativeLayout.LayoutParams) this.generateDefaultLayoutParams();

		// Rule 3 (RelativeLayout.BELOW) stacks the current price under the former price.
		priceTextLayoutParams.addRule(3, this.formerlyPriceView.getId());
		this.addView(this.priceTextView, priceTextLayoutParams);

		this.taxTextView = new TextViewFont(context, null);
		this.taxTextView.setId(View.generateViewId());
		this.taxTextView.setTextColor(ContextCompat.getColor(context, R.color.main_black));
		// setTextSize(float) takes sp, so the pixel dimension is divided by scaledDensity to keep
		// its size: 24px at scaledDensity 2.0 becomes 12sp, which draws as 24px again.
		this.taxTextView.setTextSize(DensityUtils.resources.getDimension(R.dimen.tax_text_size) / DensityUtils.displayMetrics.scaledDensity);

		final RelativeLayout.LayoutParams taxTextLayoutParams = (RelativeLayout.LayoutParams) this.generateDefaultLayoutParams();

		taxTextLayoutParams.addRule(taxOrientation, this.priceTextView.getId());

		// Only the below placement gets a 1dp bottom margin; any other orientation keeps no
		// margin.
		if (taxOrientation == 3) {

			taxTextLayoutParams.addRule(3, this.priceTextView.getId());
			taxTextLayoutParams.bottomMargin = (int) DensityUtils.toPx(this.getContext(), 1.0F);
		}

		this.addView(this.taxTextView, taxTextLayoutParams);

		this.loadPriceView = new TextViewFont(context, null);
		this.loadPriceView.setId(View.generateViewId());
		this.loadPriceView.setTextByKey("common_price_load_price");
		this.loadPriceView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
		this.loadPriceView.setLines(1);

		final int textSize = (int) this.loadPriceView.getTextSize();
		final Drawable drawable = priceIcon;

		// Scales the icon to the text height and keeps its aspect ratio, multiplying before
		// dividing: a 64x32 icon with 30px text gets bounds 60x30.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * textSize / drawable.getIntrinsicHeight(), textSize);

		this.loadPriceView.setCompoundDrawables(drawable, null, null, null);
		// The view is added with default params and no rule, so it sits at the top-left over the
		// other children; showLoadPrice hides those children while this view is shown.
		this.addView(this.loadPriceView, (RelativeLayout.LayoutParams) this.generateDefaultLayoutParams());
	}

	/**
	 * Does nothing when no listener was set or the weakly held listener has been collected. A
	 * listener that is set must be a ProductHeaderCallback, or the cast throws.
	 */
	public static void updateHeaderPrice(PriceProgress priceProgress, PriceInfoResponseData priceInfoData) {

		if (priceProgress.onPricesListener != null) {

			PricesListener pricesListener = (PricesListener) priceProgress.onPricesListener.get();

			if (pricesListener != null) {

				ProductHeaderFragment.onInitialPriceChanged(((ProductHeaderCallback) pricesListener).fragment, priceInfoData);
			}
		}
	}

	public static boolean showsNetGrossToggle(Context context) {

		SalesCompany salesCompany = CompanyRepository.getInstance(context.getApplicationContext()).getCompany();

		// The toggle is offered only when the company both shows other prices and has the
		// net/gross toggle enabled.
		return salesCompany.isShowOtherPrices() && salesCompany.hasShowNetGrossToggle();
	}

	public void setPriceText(String priceText) {

		// While isNetPriceMode returns true, any text is replaced by the localized
		// "tss_mode_no_prices" message, including text that setText passes in.
		if (CommonUtils.isNetPriceMode()) {

			priceText = LocalizationManager.localize("tss_mode_no_prices").toString();
		}

		this.priceTextView.setText(priceText);
	}

	private void setStoererDiscount(PriceInfoResponseData priceInfoData) {

		PriceValueData percentValue = priceInfoData.getPercent();
		// A missing percent becomes an empty string, and StoererView.setDiscount then hides the
		// badge.
		String discount = percentValue != null ? percentValue.getFormatted() : "";

		if (this.storerView != null) {

			this.storerView.setDiscount(discount);
		}
	}

	private void setVisibilityTaxAndStrikeThrough(boolean visible) {

		// Only records the flag; refreshVisibility turns it into the visibility of the former
		// price view.
		this.taxAndStrikeThroughVisible = visible;
	}

	public final void updatePricePerUnit(PriceInfoData priceInfoData, boolean showNet, boolean isQuantityPriceNeeded) {

		// The per-unit view is only touched when the flag is true. A missing info or per-unit
		// price passes null; otherwise the text is the formatted value plus a space and the
		// suffix, as in "2,50 € / kg".
		if (isQuantityPriceNeeded) {

			AppUtils.setTextOrHide(this.pricePerUnitView, priceInfoData == null || priceInfoData.getPricePerUnit() == null ? null : showNet ? priceInfoData.getPricePerUnit().getNet().getFormatted() + " " + priceInfoData.getSuffixPricePerUnit() : priceInfoData.getPricePerUnit().getGross().getFormatted() + " " + priceInfoData.getSuffixPricePerUnit());
		}
	}

	public final void postHeaderUpdate(final ProductHeaderFragment productHeaderFragment, final SalesCompany company, final User user, final MaterialVariantOption
			materialVariantOption, final boolean isPlaceholderNeeded, final int materialListIndex, final VariantSelectionHandler variantSelectionHandler) {

		// The arguments are packed into one holder so that the task posted below can read them
		// later on the UI thread, after the current frame's work.
		DataHolder holder = new DataHolder(0);

		holder.fragment = productHeaderFragment;
		holder.option = materialVariantOption;
		holder.company = company;
		holder.user = user;
		holder.flag = isPlaceholderNeeded;
		holder.position = materialListIndex;
		holder.variantHandler = variantSelectionHandler;
		this.post(new PostedPriceTask(4, this, holder, false));
	}

	public final void postProductUpdate(final SalesCompany salesCompany, final User user, final Product product, final ItemViewHolder holder, final boolean isPlaceholderNeeded) {

		// A null product posts nothing, so the view keeps whatever it showed before.
		if (product == null) {

			return;
		}

		PriceRequestData priceRequestData = new PriceRequestData(salesCompany, user, product, holder, isPlaceholderNeeded);

		this.post(new ExecutorWorker(4, this, priceRequestData, false));
	}

	public final void showLoadingPrice() {

		// In this state the price text stays visible, showing the loading message set in the
		// constructor until real text replaces it.
		this.priceTextView.setVisibility(VISIBLE);
		this.formerlyPriceView.setVisibility(GONE);
		this.taxTextView.setVisibility(GONE);
		this.loadPriceView.setVisibility(GONE);
	}

	public final void showLoadPrice() {

		this.priceTextView.setVisibility(GONE);
		this.formerlyPriceView.setVisibility(GONE);
		this.taxTextView.setVisibility(GONE);
		// Only the load-price link with its icon stays visible.
		this.loadPriceView.setVisibility(VISIBLE);
	}

	public final void refreshVisibility() {

		this.priceTextView.setVisibility(VISIBLE);
		// The former price follows taxAndStrikeThroughVisible, which setPriceInfo may have cleared
		// after it showed that view.
		this.formerlyPriceView.setVisibility(this.taxAndStrikeThroughVisible ? VISIBLE : GONE);
		this.loadPriceView.setVisibility(GONE);
		this.setTaxVisibility(this.taxVisible);
		this.taxWithPrice = this.taxWithPrice;

		// This call runs after setTaxVisibility, so the tax view ends up visible exactly when
		// taxWithPrice is true.
		AppUtils.setVisibleOrGone(this.taxTextView, this.taxWithPrice);
	}

	/**
	 * Stores the response and derives the price text in three cases: no infos, one info, or
	 * several infos. It then adds the asterisk, reports the text, fills the former-price and tax
	 * views, and applies the hide-prices placeholder. refreshVisibility runs last and replaces the
	 * visibilities set along the way with those derived from the flags.
	 */
	public final void setPriceInfo(SalesCompany salesCompany, User user, PriceInfoResponseData priceInfoData, boolean showNet) {

		this.priceInfo = priceInfoData;

		if (this.priceInfo == null) {

			// A null response returns here, before refreshVisibility, so the loading state is not
			// overwritten.
			this.showLoadingPrice();
			return;

		} else {

			PriceInfoData currentPriceInfoData;
			String priceText;
			PricePairData formerly = null;

			if (this.priceInfo.getInfos() == null || this.priceInfo.getInfos().isEmpty()) {

				this.setVisibilityTaxAndStrikeThrough(false);
				this.taxWithPrice = false;
				this.taxVisible = false;
				// With no infos, the not-available text is shown and every tax and strike-through
				// flag is cleared.
				priceText = this.priceInfo.getNa();

			} else if (this.priceInfo.getInfos().size() == 1) {

				currentPriceInfoData = this.priceInfo.getFirstPriceInfoData();

				// The not-available text is the default. It is replaced only when the matching net
				// or gross value exists.
				priceText = this.priceInfo.getNa();

				if (currentPriceInfoData != null) {

					PricePairData currentPriceData = currentPriceInfoData.getCurrent();

					if (currentPriceData != null) {

						if (showNet) {

							PriceValueData net = currentPriceData.getNet();

							if (net != null) {

								priceText = net.getFormatted();
							}

						} else {

							PriceValueData gross = currentPriceData.getGross();

							if (gross != null) {

								priceText = gross.getFormatted();
							}
						}
					}
				}

				// The text is compared with the not-available text to detect a missing price. When
				// they are equal, taxWithPrice and taxVisible keep their previous values.
				if (priceText.equals(this.priceInfo.getNa())) {

					this.setVisibilityTaxAndStrikeThrough(false);

				} else {

					this.setVisibilityTaxAndStrikeThrough(true);
					this.taxWithPrice = true;
					this.taxVisible = true;
				}

				// useEmptyPlaceholder is passed as isQuantityPriceNeeded, so the per-unit line
				// changes only while placeholders are enabled.
				this.updatePricePerUnit(this.priceInfo.getFirstPriceInfoData(), showNet, this.useEmptyPlaceholder);

			} else {

				// Several price infos: the first one after sorting is shown as a "from" price
				ArrayList<PriceInfoData> priceInfoList = new ArrayList(this.priceInfo.getInfos().values());
				// Null entries are dropped before sorting, so the comparator is never given a
				// null.
				ArrayList<PriceInfoData> nullFreeList = new ArrayList<>();

				for (PriceInfoData s : priceInfoList) {

					if (s != null) {

						nullFreeList.add(s);
					}
				}

				// Sorts by net or gross values to match what is displayed, cheapest first.
				PriceInfoDataComparatorCheapestPriceFirst infoComparator = new PriceInfoDataComparatorCheapestPriceFirst(showNet);

				Collections.sort(nullFreeList, infoComparator);

				currentPriceInfoData = nullFreeList.get(0);

				if (currentPriceInfoData == null) {

					this.setVisibilityTaxAndStrikeThrough(false);
					priceText = this.priceInfo.getNa();

				} else if (currentPriceInfoData.getCurrent() == null && !this.useEmptyPlaceholder) {

					this.setVisibilityTaxAndStrikeThrough(false);
					this.taxWithPrice = false;
					this.taxVisible = false;

					if (!AppUtils.isNullOrBlank(currentPriceInfoData.getShowProductTypeFilterMsg())) {

						priceText = currentPriceInfoData.getShowProductTypeFilterMsg();

					} else {

						priceText = this.priceInfo.getNa();
					}

				} else {

					String fromPrice = null;
					boolean priceAvailable;

					try {
						// Any missing link in current, net or gross throws here and lands in the
						// catch. With useEmptyPlaceholder set, that makes the text empty instead
						// of not-available.
						fromPrice = showNet ? currentPriceInfoData.getCurrent().getNet().getFormatted() : currentPriceInfoData.getCurrent().getGross().getFormatted();

						this.updatePricePerUnit(currentPriceInfoData, showNet, this.useEmptyPlaceholder);
						priceAvailable = true;

					} catch (Exception e) {

						this.setVisibilityTaxAndStrikeThrough(false);
						this.updatePricePerUnit(null, showNet, this.useEmptyPlaceholder);
						priceAvailable = false;
					}

					if (priceAvailable) {

						this.setVisibilityTaxAndStrikeThrough(true);
						this.taxWithPrice = true;
						this.taxVisible = true;
						// The cheapest formatted value fills the placeholder of the localized
						// "from" text, for example 9,50 € for a list holding 12,00 € and 9,50 €.
						priceText = LocalizationManager.localizeWithArgs("price_from_flag_with_placeholder", fromPrice).toString();

					} else {

						priceText = this.useEmptyPlaceholder ? "" : this.priceInfo.getNa();
					}
				}
			}

			// The asterisk is added before setPriceText and the callback run, so both see it, as
			// in "9,50 € *".
			if (this.priceInfo.getShowAsterisk()) {

				priceText = StringViewUtils.concat2(priceText, " *");
			}

			this.setPriceText(priceText);

			if (this.priceTextCallback != null) {

				this.priceTextCallback.onValueChanged(priceText);
			}

			if (this.taxAndStrikeThroughVisible) {

				PriceInfoResponseData currentPriceInfo = this.priceInfo;

				{
					{
						PricePairData price = currentPriceInfo.getCurrent();

						// A former price is taken only when the response's own current price has
						// kind DISCOUNT; any other kind, or no current price, shows no
						// strike-through price.
						formerly = price != null && price.getKind() == PriceKind.DISCOUNT ? currentPriceInfo.getFormerly() : null;
						this.formerlyPriceView.setVisibility(formerly == null && this.hideWithoutDiscount ? GONE : VISIBLE);

						if (formerly != null) {

							this.formerlyPriceView.setMyText(showNet ? formerly.getNet().getFormatted() : formerly.getGross().getFormatted());
							this.setStoererDiscount(currentPriceInfo);

						} else {

							// Without a former price the flag is cleared, so refreshVisibility
							// later hides the former price view even if the line above made it
							// visible.
							this.setVisibilityTaxAndStrikeThrough(false);
							this.formerlyPriceView.setMyText(null);
							this.setStoererDiscount(currentPriceInfo);
						}

						this.taxTextView.setVisibility(GONE);

						// The tax text is set only when the response reports a price. The
						// visibility set here is replaced later by refreshVisibility, which
						// follows taxWithPrice.
						if (this.priceInfo.hasPrice()) {

							this.taxTextView.setVisibility(VISIBLE);

							if (this.showCartGrossValue) {

								if (this.priceInfo != null) {

									// The cart gross value always uses the response's gross
									// figure, whatever showNet is.
									this.setTax(LocalizationManager.localizeWithArgs("cart_grossvalue", this.priceInfo.getCurrentGrossFormatted()).toString());
								}

							} else {

								this.setTax(LocalizationManager.localize(showNet ? "product_details_net_price" : "product_details_gross_price").toString());
							}
						}
					}
				}

			} else {

				AppUtils.setGone(this.taxTextView);
				AppUtils.setGone(this.formerlyPriceView);
			}

			// When the user hides prices, the currency placeholder replaces the text. It is
			// written straight to the price view, past setPriceText's net-price-mode check, and
			// the callback runs a second time with it.
			if (salesCompany != null && user != null && user.isHidePrices()) {

				priceText = LocalizationManager.localizeWithArgs("hide_prices_placeholder", salesCompany.getCurrencySymbol()).toString();

				this.priceTextView.setText(priceText);

				if (this.priceTextCallback != null) {

					this.priceTextCallback.onValueChanged(priceText);
				}
			}
		}

		this.refreshVisibility();
		this.invalidate();
		// A new price text can change the group's size, so a layout pass is requested as well as a
		// redraw.
		this.requestLayout();
	}

	public final void setTaxVisibility(boolean visibility) {

		this.taxVisible = visibility;

		// Stores the flag that setTax reads, and shows or hides the tax view to match.
		AppUtils.setVisibleOrGone(this.taxTextView, this.taxVisible);
	}

	public void setOnPricesListener(PricesListener onPricesListener) {

		this.onPricesListener = new WeakReference(onPricesListener);
	}

	public void setPricePerUnitView(TextView pricePerUnitView) {

		this.pricePerUnitView = pricePerUnitView;
	}

	public void setPriceTextCallback(ValueListener callback) {

		this.priceTextCallback = callback;
	}

	public void setShowBrackets(boolean showBrackets) {

		this.showBrackets = showBrackets;
	}

	public void setTax(String text) {

		// taxVisible is read at call time, so it must be set before this call. When it is false,
		// the label is emptied and the text is dropped; with showBrackets set, "net" becomes
		// "(net)".
		if (this.taxVisible) {

			this.taxTextView.setMyText(this.showBrackets ? StringViewUtils.concatThree("(", text, ")") : text);

		} else {

			this.taxTextView.setMyText("");
		}
	}

	public void setText(String text) {

		// Goes through setPriceText, so net-price mode still replaces the text.
		this.setPriceText(text);
	}

	public void setTextColor(int color) {

		this.priceTextView.setTextColor(color);
	}

	/** Sets the text appearance (style) of the price text. */
	public void setTextAppearance(Context context, int resId) {

		this.priceTextView.textView.setTextAppearance(context, resId);
	}
}
