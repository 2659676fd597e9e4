/*
 * Routes BaseResponseReceiver callbacks to four jobs. Mode 0 shows a maintenance dialog with a
 * retry action when a request failed on JSON parsing. Mode 1 caches cost-center data and forwards
 * results to an optional receiver. Mode 2 completes a login by saving the user and user mode,
 * reloading departments and merging an anonymous cart. Other modes fill a cart entry's
 * material-unit list from a variant option. getContext2 takes the context from whichever object
 * the mode carries.
 */
package app.callbacks;

import android.content.Context;
import android.text.TextUtils;

import com.calvitro.mobile.lib.http.error.ErrorList;

import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenterManagement;
import com.calvitro.mobile.lib.commerce.data.order.Cart;
import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption;
import com.calvitro.mobile.lib.commerce.data.product.Product;
import com.calvitro.mobile.lib.commerce.data.product.VariantOption;
import com.calvitro.mobile.lib.commerce.query.QueryCCLogin;
import com.calvitro.mobile.lib.commerce.query.SpecificCart;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.data.response.ResponseReceiver;
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.repository.DepartmentRepository;
import eu.galdarex.bgrouplibrary.repository.LocalizationRepository;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.tools.ResponseType;

import app.api3.BgroupApiClient;
import app.api3.CartPresenter;
import app.checkout.entry.CartEntryViewHolder;
import app.checkout.entry.SalesUnitFunction;
import app.common2.CommonUtils;
import com.android.volley.AuthFailureError;
import app.gift.CallbackDispatcher;
import app.gift.DialogClickAction;
import app.product.related.MaterialItem;
import app.common.ResourceFormatter;
import com.calvitro.mobile.lib.http.response.Response;
import app.user.PreferencesHolder;
import eu.galdarex.bgrouplibrary.utils.StringUtils;
import app.ui.common.ActivityHost;
import app.ui.common.BaseResponseReceiver;
import app.ui.common.NetworkErrorReporter;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

import org.json.JSONException;

/**
 * One receiver for four uses, chosen by mode, and source and target change type with it. Mode 0:
 * target is a SideMenuActivity. Mode 1: source is a BgroupApiClient, and target is a ResponseReceiver
 * or null. Mode 2: source is a CartPresenter. Any other mode: source is a CartEntryViewHolder and
 * target is a Product. Wrong types fail with ClassCastException.
 */
public final class MultiModeCallback extends BaseResponseReceiver {

	public final int mode;
	public final Object source;
	public final Object target;

	public MultiModeCallback(final int mode, final Object source, final Object target) {
		this.mode = mode;
		this.source = source;
		this.target = target;
	}

	private void ignoreResponse(final Response response) {}

	/**
	 * Mode 0 uses the activity itself as context; the other modes read it from their source
	 * object.
	 */
	@Override
    public final Context getContext2() {
		switch (mode) {
			case 0: return (SideMenuActivity)target;
			case 1: return ((BgroupApiClient)source).context;
			case 2: return ((CartPresenter)source).context;
			default: return ((CartEntryViewHolder)source).itemView.getContext();
		}
	}

	@Override
	public void onResponseStart() {

		// Only mode 2 reacts, passing the start on to the cart presenter's error reporter.
		switch (mode) {

			case 2: {

				final CartPresenter presenter = (CartPresenter)source;
				presenter.networkErrorReporter.onResponseStart();
			} break;
		}
	}

	@Override
    public final void onErrorResponse(final Response response) {

		switch (mode) {

			case 0: {

				DialogClickAction action;
				Throwable throwable;

				// Both an error and a cause must be present, and the cause must be a
				// JSONException; any other failure in mode 0 shows no dialog.
				if (null != (throwable = response.getError())) {

					if (null != throwable.getCause()) {
						if (throwable.getCause() instanceof JSONException) {
							final String title = LocalizationManager.localize("maintenance_popup_title").toString();
							final String message = LocalizationManager.localize("maintenance_popup_message").toString();
							// The dialog's retry button runs this DialogClickAction, built in mode
							// 4 on this callback.
							action = new DialogClickAction(this, 4);
							final String buttonTitle = LocalizationManager.localize("common_retry").toString();
							CommonUtils.showErrorDialog(
							((SideMenuActivity)target), title, message, null, null, null, null, action, buttonTitle, null, true);
						}
					}
				}
			} break;

			case 1: {
				final ResponseReceiver callback = (ResponseReceiver)target;
				// With a null target the error list is not passed on.
				if (null != callback) {
					callback.onErrorList(response);
				}
			} break;

			case 2: {

				// In mode 2 the response data must be an ErrorList.
				ErrorList errorList = (ErrorList)response.getData();

				final CartPresenter cartPresenter = (CartPresenter)source;
				final NetworkErrorReporter reporter = cartPresenter.networkErrorReporter;

				String message = null;
				// Extra text is added only when the list already has a first error message. It
				// goes in at index 0, so it comes before the errors that were already there.
				if (StringUtils.isNotEmpty(message = AppUtils.getFirstErrorMessage(errorList))) {

					// An AuthFailureError, a Volley type, gets the access-denied text naming the
					// sales company; any other error gets the generic first-request failure text.
					if (response.getError() instanceof AuthFailureError) {
						final Context context = cartPresenter.context;
						final LocalizationRepository localizationRepository = LocalizationRepository.getInstance(context);
						// The id is the localized text of the selected country's id with every
						// underscore removed; for example, "AB_1" would become "AB1".
						final String salesCompanyId = LocalizationManager.localize(localizationRepository.getSelection(context, localizationRepository.countryId, localizationRepository.languageId, false).country.getId()).toString().replaceAll("_", "");
						message = LocalizationManager.localizeWithArgs("sales_company_error_access_denied", new Object[] {salesCompanyId}).toString();
						errorList.getErrors().add(0, new com.calvitro.mobile.lib.http.error.Error().setMessage(message));
					}
					else {
						message = LocalizationManager.localize("login_first_user_request_failed").toString();
						errorList.getErrors().add(0, new com.calvitro.mobile.lib.http.error.Error().setMessage(message));
					}
				}
				// The reporter gets the response in every case, whether or not an error was added.
				reporter.onErrorResponse(response);
			} break;

			default: {

				final CartEntryViewHolder holder = (CartEntryViewHolder)source;
				final String TAG = holder.TAG;
				final Product product = (Product)target;
				product.getCode();
				final ErrorList errorList = (ErrorList)response.getData();
				String string = errorList.toString();
			} break;
		}
	}

	@Override
    public final void onSuccessResponse(final Response response) {

		switch (mode) {

			case 0:
				break;

			case 1: {

				// The same cost-center data is saved to preferences under COST_CENTER_MANAGEMENT
				// and posted to the client's costCenterData before the optional receiver is told.
				final CostCenterManagement costCenterData = (CostCenterManagement)response.getData();
				PreferencesHolder.save(costCenterData, "COST_CENTER_MANAGEMENT");
				final BgroupApiClient apiClient = (BgroupApiClient)source;
				apiClient.costCenterData.postValue((CostCenterManagement)response.getData());

				final ResponseReceiver callback = (ResponseReceiver)target;
				if (null != callback) {
					callback.onResponse(response);
				}
			} break;

			case 2: {

				final CartPresenter cartPresenter = (CartPresenter)source;
				final BgroupApiClient apiClient = cartPresenter.apiClient;

				final Context context = apiClient.context;
				final DepartmentRepository departmentRepository = DepartmentRepository.getInstance(context);
				// Departments are reloaded for the client's context before the logged-in user is
				// saved.
				departmentRepository.loadDepartments(context, true, true);

				final User user = (User)response.getData();
				CommonUtils.saveUser(user, false);
				// A login made with a QueryCCLogin query marks the session CC_LOGIN and any other
				// query REGULAR. The mode is kept in CommonUtils and also stored as its string
				// under USER_MODE.
				final ActivityHost userMode = (cartPresenter.query instanceof QueryCCLogin ? ActivityHost.CC_LOGIN : ActivityHost.REGULAR);
				CommonUtils.userMode = userMode;
				PreferencesHolder.save(userMode.toString(), "USER_MODE");

				// With an anonymous cart id on the client, the login continues with a GET of the
				// current cart that passes that id as mergeAnonymousCartID. The reply goes to a
				// CallbackDispatcher in mode 5 built on this callback, so the reporter is not told
				// here.
				if (!TextUtils.isEmpty(apiClient.userInfo.getCartId())) {

					final CallbackDispatcher callback = new CallbackDispatcher(this, 5);
					final Object[] args = new Object[] {apiClient.resolveUserId(null), SpecificCart.CartId.CURRENT.getValue()};
					String string = ResourceFormatter.getServiceString(apiClient.context, apiClient.config, R.string.path_cart, args);
					// The cart path is filled with the resolved user id and the CURRENT cart id,
					// then given the department's locale.
					final String url = ResourceFormatter.appendLocale(string, apiClient.department);

					final HashMap parameters = new HashMap<>();
					parameters.put("mergeAnonymousCartID", apiClient.userInfo.getCartId());
					parameters.put("reducedCart", Boolean.TRUE);
					// ResponseType 20 parses a success as Cart and an error as ErrorList.
					apiClient.sendRequest(callback, new ResponseType(20, Cart.class, ErrorList.class), false, null, url, parameters, null, "GET", null, null);
				}
				else {

					// With no cart to merge, the Firebase token is deleted and the reporter gets
					// the target, cast to Response, as the success.
					BgroupApiClient.deleteFirebaseToken();
					cartPresenter.networkErrorReporter.onSuccessResponse((Response)target);
				}
			} break;

			default: {

				final VariantOption variantOption = (VariantOption)response.getData();
				// Nothing happens unless the response holds a VariantOption with materials and the
				// target product is not null.
				if (null != variantOption) {
					if (null != variantOption.getMaterials()) {
						Product product = (Product)target;
						if (null != product) {
							product.addVariantOption(variantOption);

							final ArrayList<MaterialVariantOption> materials = new ArrayList<>(((VariantOption)response.getData()).getMaterials());
							// The sort is ascending by the long that SalesUnitFunction returns for
							// each material.
							materials.sort(Comparator.comparingLong(new SalesUnitFunction()));

							final ArrayList<MaterialItem> materialItemList = new ArrayList<>();

							final CartEntryViewHolder holder = (CartEntryViewHolder)source;
							if (holder.orderEntry.isGift() || holder.orderEntry.isGiveAway()) {

								// gifts only offer the material matching the entry's sales unit
								for (final MaterialVariantOption model : materials) {
									final MaterialItem item = new MaterialItem(model);
									if (model.getSalesUnit() == holder.orderEntry.getProduct().getSalesUnit()) {
										holder.lazyBinding.setSelectedItem(item);
										materialItemList.add(item);
										break;
									}
								}
							}
							else {

								// Other entries list every material and preselect each one
								// matching the entry product's sales unit, so with several matches
								// the last one stays selected.
								for (final MaterialVariantOption model : materials) {
									final MaterialItem item = new MaterialItem(model);
									if (model.getSalesUnit() == holder.orderEntry.getProduct().getSalesUnit()) {
										holder.lazyBinding.setSelectedItem(item);
									}
									materialItemList.add(item);
								}
							}

							// The adapter is attached before its list is queued below.
							holder.recyclerView.setAdapter(holder.lazyBinding);

							if (!materials.isEmpty()) {
								// The title uses the content unit of the first material after
								// sorting; with no materials it is left unchanged.
								holder.unitTitle.setText(LocalizationManager.localizeWithArgs("material_unit_selection_title", new Object[] {materials.get(0).getContentUnit()}));
							}

							// The items are copied into a new list typed as ListItem before being
							// queued.
							holder.lazyBinding.enqueueList(new ArrayList<app.ui.items.ListItem>(materialItemList));
						}
					}
				}
			} break;
		}
	}
}
