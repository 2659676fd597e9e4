package app.ui2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.chemical.SummaryViewBinding;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

public final class ProductHeaderViews {

  public final View headerContainer;
  public final ViewGroup imageContainer;
  public final ViewGroup brandContainer;
  public final ViewGroup infoContainer;
  public final View adviceContainer;

  public final TextView titleView;
  public final TextView subtitleView;

  public final TextView priceView;

  /**
   * Each binding field is cast to a concrete type. A view of the wrong type throws at
   * construction.
   */
  public ProductHeaderViews(SummaryViewBinding viewBinding) {

    // Title, subtitle and price are read from binding fields with unrelated names, and all must be
    // TextViewLocalizable. The containers are the settings screen's language, department, cost
    // center, security and catalog frames, in the binding's constructor slots.
    this.titleView = (TextViewLocalizable) viewBinding.callback;
    this.subtitleView = (TextViewLocalizable) viewBinding.pendingTask;
    this.priceView = (TextViewLocalizable) viewBinding.settingsRef;
    this.imageContainer = (FrameLayout) viewBinding.user;
    this.brandContainer = (FrameLayout) viewBinding.converter;
    this.infoContainer = (FrameLayout) viewBinding.settingsSource;
    this.adviceContainer = (FrameLayout) viewBinding.department;
    this.headerContainer = (FrameLayout) viewBinding.dao;
  }

}
