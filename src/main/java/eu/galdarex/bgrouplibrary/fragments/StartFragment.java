/*
 * Home page that loads a campaign list from the API and shows it in a horizontal RecyclerView
 * wrapped by a TitleContentProgress. onCreateView builds the views and the optional marketing
 * child fragment. onActivityCreated creates the adapter and starts the first search. The search is
 * repeated on department change, login, logout and on reconnect while nothing is loaded. Price and
 * user changes only refresh the adapter without a new request.
 */
package eu.galdarex.bgrouplibrary.fragments;

import app.ui2.FragmentResponseHandler;

import app.tiles.BaseDeliveryModeAdapter;
import app.tiles.AdapterCallbacks;

import app.ui.action.ActionConsumer;

import app.ui.common.ApiClient;
import app.ui.common.NetworkErrorReporter;

import app.norrolio.NorroLioListener;

import app.api3.BgroupApiClient;

import app.common.ResourceFormatter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvitro.mobile.lib.http.error.ErrorList;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.data.search.campaign.CampaignList;
import com.calvitro.mobile.lib.commerce.data.user.Department;
import eu.galdarex.bgrouplibrary.tools.ResponseType;
import eu.galdarex.bgrouplibrary.views.BernerProgressBar;
import eu.galdarex.bgrouplibrary.views.TitleContentProgress;

public class StartFragment extends UserAwareFragment {

  /**
   * Any click routed here starts a campaign search, whatever view was clicked.
   */
  public final View.OnClickListener onClickListener = this::handleSearchClick;

  /**
   * Receives campaign responses; cleared in onDestroy so the fragment drops its reference to the
   * handler.
   */
  private NetworkErrorReporter saferResponseReceiver =
      new FragmentResponseHandler(this, 6);

  public static void onSearchClicked(StartFragment fragment, View view) {
    fragment.handleSearchClick(view);
  }

  private void handleSearchClick(final View v) {
    searchCampaign();
  }

  /**
   * Does nothing until onCreateView has set titleContentProgress. Otherwise it shows loading and
   * builds the URL from the base URL and the campaign path string, with the client's query
   * parameters appended. It then sends a GET tagged "campaign" that parses into CampaignList on
   * success or ErrorList on error.
   */
  private void searchCampaign() {
    if (titleContentProgress != null) {
      titleContentProgress.showLoading();
      final BgroupApiClient api = ApiClient.client;
      final ResponseType responseType =
          new ResponseType(20, CampaignList.class, ErrorList.class);
      final Context context = api.context;
      final String path = context.getString(R.string.search_campaign_path);
      api.sendRequest(saferResponseReceiver, responseType, false, "campaign",
                  ResourceFormatter.appendParams(
                      ResourceFormatter.buildUrl(context, api.baseUrl, path, null),
                      api.queryParameters),
                  null, null, "GET", null, null);
    }
  }

  public TitleContentProgress titleContentProgress;
  public BaseDeliveryModeAdapter adapter;
  private RecyclerView recyclerView;
  public BernerProgressBar scrollProgressBar;

  @Override
  public String getPageTitleKey() {
    return "tab_bar_recommendations";
  }

  @Override
  public int getTrackingScreenName() {
    return R.string.tracking_screen_start;
  }

  /**
   * Assumes onCreateView has run; both views are null before that.
   */
  public void hideContent() {
    titleContentProgress.setVisibility(View.GONE);
    scrollProgressBar.setVisibility(View.GONE);
  }

  @Override
  public void onActivityCreated(final Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Created here rather than in onCreateView, after the RecyclerView exists. The click callback
    // field used here is declared at the end of the class but is initialized at construction,
    // before any lifecycle method.
    adapter = new ProductListAdapter(this, getActivity(),
                                     onAdapterItemClickListener);
    recyclerView.setAdapter(adapter);

    searchCampaign();
  }

  @Override
  public View onCreateView(final LayoutInflater inflater,
                           final ViewGroup container,
                           final Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.fragment_start, container, false);

    titleContentProgress =
        (TitleContentProgress)view.findViewById(R.id.title_content_progress);

    // add recycler view
    // 1. create recyclerView
    recyclerView = new RecyclerView(view.getContext(), null);
    recyclerView.setHorizontalScrollBarEnabled(true);

    // 2. add it as content
    titleContentProgress.setContent(recyclerView,
                                    new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT));

    // 3. set layoutManager
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                                                          RecyclerView.HORIZONTAL,
                                                          false));

    recyclerView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

    scrollProgressBar = (BernerProgressBar)view.findViewById(R.id.scroll_progress_bar);

    recyclerView.addOnScrollListener(new NorroLioListener(this, 3));

    // add the marketing fragment unless the arguments ask for the header
    if (getArguments() == null ||
        !getArguments().getBoolean("arg.with.header")) {
      FragmentManager fm = getChildFragmentManager();
      final FragmentTransaction ft = fm.beginTransaction();
      ft.replace(R.id.marketing_fragment_container, new MarketingFragment());
      ft.commit();
    }

    return view;
  }

  @Override
  public void onDepartmentChanged(Department department) {
    super.onDepartmentChanged(department);
    searchCampaign();
  }

  @Override
  public void onDestroy() {

    saferResponseReceiver = null;

    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    // Clears the layout manager before the view hierarchy goes away; onCreateView installs a new
    // one for the next view.
    recyclerView.setLayoutManager(null);
    super.onDestroyView();
  }

  @Override
  public void onLogin() {
    searchCampaign();
  }

  @Override
  public void onLogout() {
    searchCampaign();
  }

  @Override
  public void onNetworkConnectionChanged(final boolean isConnected,
                                         final boolean wasConnected) {
    // Searches again only after a reconnect while the adapter exists and is still empty, so loaded
    // campaigns are not fetched twice.
    if (isConnected && adapter != null &&
        adapter.getItemCount() == 0) {
      titleContentProgress.showTitleOnly();
      searchCampaign();
    }
  }

  @Override
  public void onUseNetPriceChanged() {
    if (adapter != null) {
      // Refreshes the existing items instead of requesting the campaigns again.
      adapter.refresh();
    }
  }

  @Override
  public void onUserChanged() {
    super.onUserChanged();

    if (adapter != null) {
      adapter.refresh();
    }
  }

  private final AdapterCallbacks onAdapterItemClickListener =
      new ActionConsumer(this, 8);
}
