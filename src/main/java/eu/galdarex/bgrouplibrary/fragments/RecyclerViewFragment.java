/*
 * Base for fragments that show a list in a RecyclerView. onCreate builds the adapter through
 * createAdapter. onCreateView inflates getLayoutResourceId, and doInit then finds the list and the
 * optional empty text, picks a layout manager type (restored from saved state, or else the
 * subclass default), attaches the adapter and an optional scroll listener, and finally calls the
 * onCreateView(View, Bundle) hook. Subclasses customize the list through overridable hooks: layout
 * id, layout manager type or instance, span count, scroll listener and empty-text behaviour.
 * setItems replaces the data, toggles the empty text and scrolls to the top, while onDestroyView
 * and onDestroy release views, listeners and the adapter.
 */
package eu.galdarex.bgrouplibrary.fragments;

import app.ui2.LayoutManagerType;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import app.tiles.BaseDeliveryModeAdapter;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * ADAPTER_ITEM_TYPE is the element type that addItems and setItems pass to the adapter.
 */
public abstract class RecyclerViewFragment<ADAPTER extends BaseDeliveryModeAdapter, ADAPTER_ITEM_TYPE> extends UserAwareFragment {
    /**
     * Non-null only between onCreate and onDestroy; setItems checks for null, but addItems does
     * not, so addItems must be called within that window.
     */
    public ADAPTER adapter;
    protected RecyclerView.LayoutManager mLayoutManager;
    protected RecyclerView recyclerView;
    /**
     * Holds the type actually built by setRecyclerViewLayoutManager, which can differ from the
     * type requested.
     */
    protected LayoutManagerType mCurrentLayoutManagerType;
    protected RecyclerView.OnScrollListener onScrollListener;
    TextViewFont emptyText;

    /**
     * Empty hook called last by doInit, when the list, empty text, adapter and layout manager are
     * already in place.
     */
    public void onCreateView(View view, Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(this.getLayoutResourceId(), container, false);
        this.doInit(view, savedInstanceState);
        return view;
    }

    public void addItems(List<ADAPTER_ITEM_TYPE> items) {
        this.adapter.addItems(items);
    }

    /**
     * Goes through setItems, so the empty-text toggle and the scroll to the top also apply when
     * clearing.
     */
    public void clear() {
        this.setItems(Collections.emptyList());
    }

    public abstract ADAPTER createAdapter();

    public void doInit(View view, Bundle savedInstanceState) {
        // The layout must contain R.id.list. R.id.empty_text may be absent, because every use of
        // emptyText checks it for null.
        this.recyclerView = (RecyclerView) view.findViewById(R.id.list);
        this.emptyText = (TextViewFont) view.findViewById(R.id.empty_text);
        this.getContext().getApplicationContext();
        this.mLayoutManager = new LinearLayoutManager(this.getContext());
        // A type saved under "layoutManager" by onSaveInstanceState takes precedence over the
        // subclass default.
        if(savedInstanceState != null && savedInstanceState.containsKey("layoutManager")) {
            this.mCurrentLayoutManagerType = (LayoutManagerType) savedInstanceState.getSerializable("layoutManager");
        } else {
            this.mCurrentLayoutManagerType = this.getLayoutManagerType();
        }

        // The new RecyclerView has no layout manager yet, so the scroll position kept here starts
        // at 0.
        this.setRecyclerViewLayoutManager(this.mCurrentLayoutManagerType);
        this.recyclerView.setAdapter(this.adapter);
        // The listener is fetched for each new view and is removed again in onDestroyView.
        this.onScrollListener = this.getOnScrollListener();
        if(this.onScrollListener != null) {
            this.recyclerView.addOnScrollListener(this.onScrollListener);
        }

        this.onCreateView(view, savedInstanceState);
    }

    public ADAPTER getAdapter() {
        return this.adapter;
    }

    /**
     * A non-null return is used as is: the type switch is skipped and mCurrentLayoutManagerType is
     * left unchanged.
     */
    public RecyclerView.LayoutManager getCustomLayoutManager() {
        return null;
    }

    public TextViewFont getEmptyTextView() {
        return this.emptyText;
    }

    public LayoutManagerType getLayoutManagerType() {
        return LayoutManagerType.LINEAR_LAYOUT_MANAGER;
    }

    public int getLayoutResourceId() {
        return R.layout.fragment_recycler_view;
    }

    public RecyclerView.OnScrollListener getOnScrollListener() {
        return null;
    }

    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    /**
     * Used only when a grid is built; the default 2 lays the items out in two columns.
     */
    public int getSpanCount() {
        return 2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.adapter = this.createAdapter();
    }

    @Override
    public void onDestroy() {
        this.adapter = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The listener is detached from the old view so that the next doInit can attach a fresh
        // one from getOnScrollListener.
        if(this.recyclerView != null && this.onScrollListener != null) {
            this.recyclerView.removeOnScrollListener(this.onScrollListener);
            this.onScrollListener = null;
        }

        this.mCurrentLayoutManagerType = null;
        this.mLayoutManager = null;
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the value of getLayoutManagerType, not mCurrentLayoutManagerType, so doInit
        // restores the subclass default.
        outState.putSerializable("layoutManager", this.getLayoutManagerType());
        super.onSaveInstanceState(outState);
    }

    /**
     * Overrides with an empty body and does not call super; the lint suppression silences the
     * missing-super warning.
     */
    @SuppressLint({"MissingSuperCall"})
    @Override
    public void onUserChanged() {
    }

    public void setItems(List<ADAPTER_ITEM_TYPE> items) {
        if(this.adapter == null) {
            return;
        }

        this.adapter.setItems(items);
        if(this.emptyText != null && this.showEmptyTextMessage()) {
            // The empty text shows only when the adapter
            // has zero items.
            this.emptyText.setVisibility(this.adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        }

        // After each replacement the list scrolls back to the first item.
        if(this.recyclerView != null) {
            this.recyclerView.smoothScrollToPosition(0);
        }

    }

    public void setRecyclerViewLayoutManager(LayoutManagerType layoutManagerType) {
        // The first fully visible position of the current manager is carried over to the new one.
        // The cast requires that manager to be a LinearLayoutManager, which a GridLayoutManager
        // also is.
        int scrollPosition = 0;
        if(this.recyclerView.getLayoutManager() != null) {
            LinearLayoutManager currentLayoutManager = (LinearLayoutManager)this.recyclerView.getLayoutManager();
            scrollPosition = currentLayoutManager.findFirstCompletelyVisibleItemPosition();
        }

        this.getContext().getApplicationContext();
        this.mLayoutManager = this.getCustomLayoutManager();
        if(this.mLayoutManager == null) {
            // The switch keys on declaration position: the first LayoutManagerType constant builds
            // a grid with getSpanCount columns, and every other constant builds a linear list. The
            // type is then rewritten to match what was built, so reordering the enum changes this
            // mapping.
            switch(layoutManagerType.ordinal()) {
                case 0:
                    this.mLayoutManager = new GridLayoutManager(this.getContext(), this.getSpanCount());
                    layoutManagerType = LayoutManagerType.GRID_LAYOUT_MANAGER;
                    break;
                default:
                    this.mLayoutManager = new LinearLayoutManager(this.getContext());
                    layoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
            }

            // Updated only on this path; a custom layout manager keeps whatever type was recorded
            // before.
            this.mCurrentLayoutManagerType = layoutManagerType;
        }

        this.recyclerView.setLayoutManager(this.mLayoutManager);
        this.recyclerView.scrollToPosition(scrollPosition);
    }

    /**
     * Subclasses return false so that setItems leaves the empty-text visibility alone.
     */
    public boolean showEmptyTextMessage() {
        return true;
    }
}
