/*
 * Wraps a screen part's views, or other objects, in one ViewBinding whose integer kind decides how
 * the two stored slots are read. The constructors and factory methods fill primary and secondary
 * and fix the kind. The factory methods look up required child views and throw a
 * NullPointerException naming the missing ID. getRoot then casts one slot to the root type its
 * kind expects. onFailure reads secondary as a CountryLanguageFragment and primary as a Country.
 */
package app.gift

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.binding.IncludedLayoutBinding
import app.common.ButtonBinder
import app.ui.util.BaseDecoder
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.calvitro.mobile.lib.commerce.data.localization.Country
import eu.galdarex.bgrouplibrary.fragments.CountryLanguageFragment
import eu.galdarex.bgrouplibrary.tools.LocalizationCallback
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar
import eu.galdarex.bgrouplibrary.views.BernerTitleContentProgress
import eu.galdarex.bgrouplibrary.views.CutCornerView
import eu.galdarex.bgrouplibrary.views.DepartmentView
import eu.galdarex.bgrouplibrary.views.GiftCampaignLayout
import eu.galdarex.bgrouplibrary.views.TextViewFont
import eu.galdarex.bgrouplibrary.views.TextViewToggle
import eu.galdarex.bgrouplibrary.views.cms.NotificationBar
import eu.galdarex.bgrouplibrary.views.localization.ButtonLocalizable
import java.io.FileWriter
import java.io.IOException
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference
import org.joda.time.DateTimeFieldType
import org.json.JSONObject

/**
 * Holds the views (or objects) a screen part works with in primary and secondary; kind tells the
 * parts apart.
 */
class ViewBindingHolder : ViewBinding, LocalizationCallback
{
  // Selects the role of this instance: it decides the root view and what primary and secondary hold
  @JvmField val kind : Int

  // For most kinds this is the root view that getRoot returns, so it must hold the type that
  // getRoot's branch for the kind casts to.
  @JvmField var primary : Any? = null
  // For kind 7 this holds the root, and onFailure casts it to CountryLanguageFragment.
  @JvmField var secondary : Any? = null

  constructor( kind : Int, secondary : Any?, primary : Any? )
  {
    this.kind = kind
    // This constructor takes secondary before primary, unlike the others.
    this.secondary = secondary
    this.primary = primary
  }

  // Primary and secondary are stored in the order given; the flag changes nothing here.
  constructor( kind : Int, primary : Any?, secondary : Any?, flag : Boolean )
  {
    this.kind = kind
    this.primary = primary
    this.secondary = secondary
  }

  // Only the layout and view are kept; the layout becomes the root for kinds 3, 6, 9 and 10.
  constructor( layout : LinearLayout, view : View, textView : TextView, kind : Int )
  {
    this.kind = kind
    primary = layout
    secondary = view
  }

  // Kind is fixed at 4, so getRoot returns root as a CutCornerView.
  constructor( root : CutCornerView, content : View, listView : ExpandableListView, toggle : TextViewToggle, frame : FrameLayout )
  {
    kind = 4
    primary = root
    secondary = content
  }

  // Both slots stay null, so getRoot's cast fails until a caller assigns primary, or secondary for
  // kind 7.
  constructor( kind : Int )
  {
    this.kind = kind
  }

  // Kind is fixed at 15, and getRoot reads layout back as a FrameLayout.
  constructor( layout : FrameLayout, included : IncludedLayoutBinding, relativeLayout : RelativeLayout,
               textView : AppCompatTextView, divider : View, scrollView : NestedScrollView, linearLayout : LinearLayout,
               font : TextViewFont, refreshLayout : SwipeRefreshLayout, toolbar : AdvancedToolbar, font1 : TextViewFont,
               campaignLayout : GiftCampaignLayout, bar : NotificationBar, recyclerView : RecyclerView,
               departmentView : DepartmentView )
  {
    kind = 15
    primary = layout
    secondary = divider
  }


  //--------------------------------------------------------------------------------

  companion object {
    @JvmStatic
    fun inflate( inflater : LayoutInflater ) : ViewBindingHolder
    {
      // Inflates without a parent, so the root keeps no parent layout params.
      val rootView : View = inflater.inflate( app.lb.gift.R.layout.lay_progress_
        ,
        null,
        false
      )

      // id is reassigned before each lookup, so the exception below names the first required view
      // that was not found.
      var id = app.lb.gift.R.id.rootView
      val rvX = BaseDecoder.findDescendantView(
        rootView,
        id
      ) as FrameLayout?
      if( rvX != null )
      {
        id = app.lb.gift.R.id.toolbar
        val toolbar = BaseDecoder.findDescendantView(
          rootView,
          id
        ) as AdvancedToolbar?
        if( toolbar != null )
          // The inflated root must be a LinearLayout to match getRoot's kind 3 branch, otherwise
          // the cast throws ClassCastException.
          return ViewBindingHolder( 3, rootView as LinearLayout, toolbar, false )
      }
      // The message is reached only when a required view is missing: if rootView is absent, id is
      // still rootView; if the toolbar is absent, id is toolbar.
      val resourceName = rootView.getResources().getResourceName( id )
      throw NullPointerException( "Missing required view with ID: ".plus( resourceName ) )
    }

    @JvmStatic
    fun bindLocalizableButton( rootView : View ) : ViewBindingHolder
    {
      var id = app.lb.gift.R.id.btn
      val view = BaseDecoder.findDescendantView( rootView, id )
      if( view == null )
        throw NullPointerException("Missing required view with ID: ".plus( rootView.getResources().getResourceName( id ) ) )
      // A view with this ID that is not a ButtonLocalizable makes the cast throw
      // ClassCastException.
      val nButton = view as ButtonLocalizable

      val binder = ButtonBinder( nButton, 25 )
      return ViewBindingHolder( 6, rootView as LinearLayout, binder, false )
    }

    @JvmStatic
    fun bindConstraintLayout( rootView : View ) : ViewBindingHolder
    {
      var id = app.lb.gift.R.id.storeName

      val tvStoreName  = BaseDecoder.findDescendantView( rootView, id ) as TextView?

      if( tvStoreName == null ) throw NullPointerException("Missing required view with ID: ".plus( rootView.getResources().getResourceName( id ) ) )

      // Kind 8 ties the ConstraintLayout root to getRoot's matching branch, with the store name
      // view in secondary.
      return ViewBindingHolder( 8,  rootView as ConstraintLayout, tvStoreName, false  )
    }

    @JvmStatic
    fun bindRecyclerLayout( rootView : View ) : ViewBindingHolder
    {
      // The cast runs first, so a root that is not a FrameLayout fails before any lookup.
      val layout = rootView as FrameLayout
      var id = app.lb.gift.R.id.recyclerView

      val recyclerView = BaseDecoder.findDescendantView( rootView, id ) as RecyclerView?

      if( recyclerView != null )
      {
        // The title view is only checked for presence and is not stored.
        id = app.lb.gift.R.id.titleTextView
        val tvTitleView = BaseDecoder.findDescendantView( rootView, id ) as TextViewFont?

        if( tvTitleView != null )
          // For example, getRoot on this kind 13 holder returns primary as a FrameLayout.
          return ViewBindingHolder( 13, layout, recyclerView, false )
      }

      throw NullPointerException("Missing required view with ID: ".plus( rootView.getResources().getResourceName( id ) ) )
    }

  } //end  companion object

  /**
   * Kind 7 is the only role whose root is held in secondary.
   */
  override fun getRoot() : View = when( kind )
    {
      // Each branch casts without a check, so a slot holding another type throws
      // ClassCastException.
      5,12 -> primary as FrameLayout
      15,11 -> primary as FrameLayout
      4, 14-> primary as CutCornerView
      3     -> primary as LinearLayout
      9, 10 -> primary as LinearLayout
      8    -> primary as ConstraintLayout
      13     -> primary as FrameLayout
      6     -> primary as LinearLayout
      // Kinds not listed, such as 1 or 2, fall to the else branch.
      7     -> secondary as ConstraintLayout
      else -> primary as BernerTitleContentProgress
    }

  // Runs when a localization request fails, and does nothing unless the fragment in secondary is
  // attached.
  override fun onFailure() {
    val view = secondary as CountryLanguageFragment
    if (!view.isAdded) {
      return
    }
    view.hideProgressDialog()
    // The second argument is true only when an initial country exists and differs from primary by
    // equals; short-circuiting means primary is cast to Country only when mInitialCountry is
    // non-null.
    if (view.mListener != null) {
      view.mListener.setFilterVisibility( true,
      view.mInitialCountry != null
      && (primary as Country) != view.mInitialCountry)
    }
  }
}
