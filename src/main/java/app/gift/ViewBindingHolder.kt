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
import app.binding.IncludedLayoutBinding
import app.common.ButtonBinder
import app.ui.util.BaseDecoder
import app.util.DispatchRunnable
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

class ViewBindingHolder : RootViewProvider,
  Qb.d_2,
  r1.a_2, T1.N_2, t3.M_2,
  LocalizationCallback,
  Vc.g_2, Vc.h_2,
  gc.f_2, SuccessContinuation<Any?, Any?>
{
  // Selects the role of this instance: it decides the root view and what first and second hold
  @JvmField val kind : Int

  @JvmField var first : Any? = null
  @JvmField var second : Any? = null

  constructor( kind : Int, second : Any?, first : Any? )
  {
    this.kind = kind
    // This constructor takes second before first, unlike the others.
    this.second = second
    this.first = first
  }

  constructor( kind : Int, first : Any?, second : Any?, flag : Boolean )
  {
    this.kind = kind
    this.first = first
    this.second = second
  }

  constructor( layout : LinearLayout, view : View, textView : TextView, kind : Int )
  {
    this.kind = kind
    first = layout
    second = view
  }

  constructor( elements : Array<Tc.b_2?> )
  {
    kind = 18
    first = elements
    second = arrayOfNulls<Tc.c_2>( 16 )
  }

  constructor( root : CutCornerView, content : View, listView : ExpandableListView, toggle : TextViewToggle, frame : FrameLayout )
  {
    kind = 4
    first = root
    second = content
  }

  constructor( kind : Int )
  {
    this.kind = kind
    when( kind )
    {
      // Only kind 21 gets the list that the builder methods cast first to.
      21 -> first = ArrayList<Any?>()
    }
  }

  constructor( layout : FrameLayout, included : IncludedLayoutBinding, relativeLayout : RelativeLayout,
               textView : AppCompatTextView, divider : View, scrollView : NestedScrollView, linearLayout : LinearLayout,
               font : TextViewFont, refreshLayout : SwipeRefreshLayout, toolbar : AdvancedToolbar, font1 : TextViewFont,
               campaignLayout : GiftCampaignLayout, bar : NotificationBar, recyclerView : RecyclerView,
               departmentView : DepartmentView )
  {
    kind = 15
    first = layout
    second = divider
  }

  constructor( view : CardView )
  {
    kind = 23
    second = view
  }

  //--------------------------------------------------------------------------------

  fun toParser() : Uc.v_2
  {
    val formatter = getFormatter()
    // A composite is a parser only if its U is set, so a builder holding a print-only pair fails
    // here.
    if( formatter !is Uc.u_2 || formatter is Uc.c_2 && formatter.U == null )
      throw UnsupportedOperationException( "Parsing is not supported" )
    return Uc.v_2.b( formatter )
  }

  fun toFormatter() : Uc.a_2
  {
    val formatter = getFormatter()
    // The printer needs s on a composite and the parser needs U; either may be null, but not both.
    val printer = if( formatter is Uc.w_2 && ( formatter !is Uc.c_2 || formatter.s != null ) ) formatter else null
    val parser = if( formatter is Uc.u_2 && ( formatter !is Uc.c_2 || formatter.U != null ) ) formatter else null
    if( printer == null && parser == null )
      throw UnsupportedOperationException( "Both printing and parsing not supported" )
    return Uc.a_2( printer, parser )
  }

  // Adds the element both as printer and as parser
  fun addElement( pp : Any? )
  {
    // Clearing second forces getFormatter to rebuild from the list after any append.
    second = null; val elems = first as ArrayList<Any?>
    elems.add( pp )
    elems.add( pp )
  }

  //--------------------------------------------------------------------------------

  fun appendChar( c : Char ) = addElement( Uc.b_2( c ) )

  fun appendLiteral( x : String )
  {
    when( x.length )
    {
      // An empty literal adds nothing, so it does not change the pair count seen by getFormatter.
      0 -> {}
      1 -> appendChar( x.get(0) )
      else -> addElement( Uc.i( x ) )
    }
  }

  fun appendFixedDigits( fieldType : DateTimeFieldType, numDigits : Int )
  {
    if(numDigits <= 0)
      throw IllegalArgumentException( com.google.android.gms.internal.mlkit_vision_common.a_2.n( numDigits, "Illegal number of digits: " ) )
    // The same count is passed as both minimum and maximum, so the field always takes exactly
    // numDigits digits.
    addElement( Uc.d_2( fieldType, numDigits, false, numDigits ) )
  }

  fun appendSignedDecimal( field : DateTimeFieldType, minDigits : Int, maxDigits : Int )
  {
    // A maximum below the minimum is raised to it; for example min 3 and max 2 become 3 and 3.
    val m = if( maxDigits < minDigits ) minDigits else maxDigits
    if( minDigits < 0 || m <= 0 ) throw IllegalArgumentException()
    // With at most one required digit the variant without a minimum width is used.
    if( minDigits <= 1 ) addElement( Uc.n_2( field, m, true ) )
    else addElement( Uc.h_2( field, m, true, minDigits ) )
  }

  fun appendFieldText( field : DateTimeFieldType ) = addElement( Uc.j_2( field, false ) )

  fun appendOptional( parser : Uc.v_2? )
  {
    if( parser == null ) throw IllegalArgumentException( "No parser supplied" )
    // Only a parser is added; its array puts null after the given parser, and the printer slot
    // stays null.
    addPrinterParserPair( null, Uc.f_2( arrayOf<Uc.u_2?>( parser, null ) ) )
  }

  //--------------------------------------------------------------------------------
  /**
   * Returns the single element when printer and parser are the same or only one is set,
   * otherwise a composite of all elements; the result is cached in [second].
   */
  fun getFormatter() : Any?
  {
    // The result is cached in second until the next add clears it; first holds printer and parser
    // entries alternately, so a size of 2 means exactly one pair was added.
    var f = second
    if( f == null )
    {
      val items = first as ArrayList<Any?>
      val pair = items.size==2
      if( pair )
      {
        val a1 = items.get(0)
        val a2 = items.get(1)
        // A null printer with a set parser yields that parser; a pair whose two entries differ
        // falls through to a composite.
        f = when
        {   a1 != null -> if( a1 === a2 || a2  == null ) a1 else null
            else -> a2
        }
      }

      if( f == null ) f = Uc.c_2( items )

      second = f
    }
    return f
  }

  fun setFormatter( f : Uc.a_2? )
  {
    if( f == null ) throw IllegalArgumentException( "No formatter supplied" )
    addPrinterParserPair( f.a, f.b )
  }

  fun addPrinterParserPair( printer : Uc.w_2?, parser : Uc.u_2? )
  {
    second = null
    val elems = first as ArrayList<Any?>
    elems.add( printer )
    elems.add( parser )
  }

  companion object {
    private val REPLACEMENT_CHAR : Char = '\uFFFD'

    @JvmStatic
    @Throws(IOException::class)
    fun appendReplacementChars(appendable : Appendable, count : Int)
    {
      var i  = count
      // A count of zero or below appends nothing.
      while(i-- > 0) appendable.append( REPLACEMENT_CHAR )
    }

    @JvmStatic
    fun regionMatches( limit : Int, lhsCharSequence : CharSequence, rhsString : String ) : Boolean
    {
      val length = rhsString.length
      // limit is the start offset in the left sequence; too few remaining characters means no
      // match, while an empty rhsString matches whenever limit is at most the length.
      if( lhsCharSequence.length - limit < length )
        return false

      for( index in 0..length-1 )
      {
        val lhs = lhsCharSequence[ limit + index ]; val rhs = rhsString[ index ]
        if( lhs != rhs ) return false
      }

      return true
    }

    @JvmStatic
    fun regionMatchesIgnoreCase( limit : Int, lhsCharSequence : CharSequence, rhsString : String ) : Boolean
    {
      val length = rhsString.length
      if( (lhsCharSequence.length - limit) < length ) return false

      for( index in 0..length-1 )
      {
        val lhs = lhsCharSequence[limit + index]
        val rhs = rhsString[index]
        if( lhs != rhs )
        {
          if( Character.toUpperCase( lhs ) != Character.toUpperCase( rhs ) )
          {
            // The second test catches characters whose upper-case forms differ while their
            // lower-case forms still agree.
            if( Character.toLowerCase( Character.toUpperCase( lhs ) ) != Character.toLowerCase( Character.toUpperCase( rhs ) ) )
              return false
          }
        }
      }

      return true
    }

    @JvmStatic
    fun inflate( inflater : LayoutInflater ) : ViewBindingHolder
    {
      val rootView : View = inflater.inflate( app.lb.gift.R.layout.lay_progress_
        ,
        null,
        false
      )

      // id always holds the last view looked up, so the exception names the view that was missing.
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
          return ViewBindingHolder( 3, rootView as LinearLayout, toolbar, false )
      }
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

      return ViewBindingHolder( 8,  rootView as ConstraintLayout, tvStoreName, false  )
    }

    @JvmStatic
    fun bindRecyclerLayout( rootView : View ) : ViewBindingHolder
    {
      val layout = rootView as FrameLayout
      var id = app.lb.gift.R.id.recyclerView

      val recyclerView = BaseDecoder.findDescendantView( rootView, id ) as RecyclerView?

      if( recyclerView != null )
      {
        id = app.lb.gift.R.id.titleTextView
        // The title view is required to exist but is not kept.
        val tvTitleView = BaseDecoder.findDescendantView( rootView, id ) as TextViewFont?

        if( tvTitleView != null )
          return ViewBindingHolder( 13, layout, recyclerView, false )
      }

      throw NullPointerException("Missing required view with ID: ".plus( rootView.getResources().getResourceName( id ) ) )
    }

  } //end  companion object

  fun setParsers( parsers : Array<Uc.v_2?> )
  {
    val length = parsers.size

    // A single parser is added as is; longer arrays are wrapped in Uc.f_2.
    if( length == 1 )
    {
      val parser0 = parsers[0]

      if( parser0 != null ) addPrinterParserPair( null, parser0 )
      else throw  IllegalArgumentException( "No parser supplied" )
    }

    else
    {
      val array = arrayOfNulls<Uc.u_2?>( length )

      var i = 0
      // Every entry except the last must be non-null; the loop stops before the last index. An
      // empty array fails at array[i] with an index error.
      while( i < length - 1 )
      {
        val parser = parsers[i]

        array[ i ] = parser

        if( parser == null )
            throw IllegalArgumentException( "Incomplete parser array" )

        i++
      }

      // The last parser may be null
      array[ i ] = parsers[ i ]

      addPrinterParserPair( null, Uc.f_2( array ) )
    }
  }

  // Returns a copy without the element at the given index
  fun removeAt( index : Int ) : ViewBindingHolder
  {
    val array = first as Array<Tc.b_2?>
    val cost = array.size
    // Only the upper bound is checked; a negative index skips nothing, so the copy overflows and
    // throws ArrayIndexOutOfBoundsException.
    if( index >= cost ) throw IndexOutOfBoundsException()

    val pElements = arrayOfNulls<Tc.b_2?>( cost-1 )
    var j = 0

    for( i in 0..(cost-1) )
    {
      if( i != index )
      {
        pElements[ j ] = array[ i ]
        j++
      }
    }

    // The copy is built through the array constructor, so it gets kind 18 and a new 16-slot second
    // array.
    return ViewBindingHolder( pElements )
  }

  fun setShadowPadding( left : Int, top : Int, right : Int, bottom : Int )
  {
    val view = second as CardView
    view.W.set( left, top, right, bottom )
    // The stored padding is added to the offsets in V; for example left 4 with V.left 2 passes 6.
    val rect = view.V
    CardView.a( view, left + rect.left, top + rect.top, right + rect.right, bottom + rect.bottom )
  }

  fun appendDecimal(
    fieldType: DateTimeFieldType?,
    minDigits: Int,
    maxDigits: Int
  ): Unit{
    if (fieldType == null) {
      throw IllegalArgumentException("Field type must not be null")
    }
    val m = if(maxDigits < minDigits) minDigits else maxDigits
    if ( minDigits < 0 || m <= 0) {
      throw IllegalArgumentException()
    }
    if (minDigits <= 1) {
      addElement( Uc.n_2( fieldType, m, false ) )
    } else {
      addElement( Uc.h_2( fieldType, m, false, minDigits ) )
    }
  }

  fun appendValue(fieldType: DateTimeFieldType, minDigits: Int, maxDigits: Int): Unit{
    val m = if(maxDigits < minDigits) minDigits else maxDigits
    if (minDigits < 0 || m <= 0) {
      throw IllegalArgumentException()
    }

    addElement( Uc.e_2( fieldType, minDigits, m ) )
  }

  //--------------------------------------------------------------------------------

  override fun m( uri : Uri, input : t3.o_2 ) : Any?
  {
    val manifest = (first as t3.M_2).m( uri, input ) as V2.a_2
    val streamKeys = second as List<*>?
    return if( streamKeys != null && !streamKeys.isEmpty() ) manifest.a( streamKeys ) as V2.a_2 else manifest
  }

  /**
   * Kind 7 is the only role whose root is held in second.
   */
  override fun getRoot() : View = when( kind )
    {
      5,12 -> first as FrameLayout
      15,11 -> first as FrameLayout
      4, 14-> first as CutCornerView
      3     -> first as LinearLayout
      9, 10 -> first as LinearLayout
      8    -> first as ConstraintLayout
      13     -> first as FrameLayout
      6     -> first as LinearLayout
      7     -> second as ConstraintLayout
      else -> first as BernerTitleContentProgress
    }

  override fun onFailure() {
    val view = second as CountryLanguageFragment
    // A fragment no longer added must not be touched, so nothing is updated.
    if (!view.isAdded) {
      return
    }
    view.hideProgressDialog()
    if (view.mListener != null) {
      // The filter is shown only when an initial country is set and differs from the selected one.
      view.mListener.setFilterVisibility( true,
      view.mInitialCountry != null
      && (first as Country) != view.mInitialCountry)
    }
  }

  override fun d( type : Type ) : L1.g_2 = (first as c2.m_2).b( null, type, second as c2.l_2 )

  override fun b() : Type {
    return (first as Type)
  }

  override suspend fun f( collector : Qb.e_2 )
  {
    val exception = Qb.s_2.a( first as Qb.d_2, collector )
    if( exception != null )
    {
      val action = second as suspend ( Qb.e_2, Throwable ) -> Unit
      action( collector, exception )
    }
  }

  override fun onFailure( call: gc.e_2, e: IOException )
  {
    try {
      (first as Vc.h_2).t( second as Vc.A_2, e )
    } catch(exception: Throwable) {
      Vc.Z_2.s(exception)
      exception.printStackTrace()
    }
  }

  override fun onResponse( call: gc.e_2, httpResponse: gc.A_2 )
  {
    val callback   = first as Vc.h_2
    val request = second as Vc.A_2
    val response : Vc.S_2

    try
    {
      // A failed conversion is reported through t and returns, so u never sees a response that
      // could not be converted.
      response = request.c( httpResponse )
    }
    catch (t: Throwable)
    {
      Vc.Z_2.s(t)
      try {
        callback.t( request, t )
      } catch (inner: Throwable) {
        Vc.Z_2.s(inner)
        inner.printStackTrace()
      }
      return
    }

    // Exceptions from the callbacks are caught and logged here so they do not escape into the HTTP
    // client's thread.
    try
    { callback.u( request, response ) }
    catch(t: Throwable)
    {
      Vc.Z_2.s(t)
      t.printStackTrace()
    }
  }

  override fun u( call : Vc.e_2, response : Vc.S_2 )
  {
    (second as Vc.o_2).s.execute( DispatchRunnable( this, first as Vc.h_2, response, 7 ) )
  }

  override fun t( call : Vc.e_2, t : Throwable )
  {
    (second as Vc.o_2).s.execute( DispatchRunnable( this, first as Vc.h_2, t, 8 ) )
  }

  override fun a( call : Vc.A_2 ) : Any
  {
    val executor = second as Executor?
    return if( executor != null ) Vc.o_2( executor, call ) else call
  }

  //--------------------------------------------------------------------------------

  override fun then( ignored : Any? ): Task<Any?>
  {
    // get() blocks until the submitted task finishes, so this continuation waits for the settings
    // JSON.
    val jsonObject = (first as P4.d_2).c.s.submit( O4.p_2( this, 1 ) ).get() as JSONObject?
    var writer: FileWriter? = null

    if( jsonObject != null )
    {
      val controller = second as O9.f_2
      val parser = controller.W as V3.f_2
      // Version 3 settings use A5.a_2; every other version uses g5.e_2.
      val settings = ( if( jsonObject.getInt( "settings_version" ) != 3 ) g5.e_2( 19 ) else A5.a_2( 20 ) )
        .i( parser.U as C5.b_2, jsonObject )

      val expiresAt = settings.c
      val cacheFile = controller.Y as W4.a_2
      try {
        // Failures while writing the cache file are ignored; the writer is passed to O4.h_2.b in
        // finally, even when it was never opened.
        jsonObject.put( "expires_at", expiresAt )
        writer = FileWriter( cacheFile.a )
        writer.write( jsonObject.toString() )
        writer.flush()
      } catch (ex: Exception ) {
      } finally {
        O4.h_2.b( writer )
      }

      jsonObject.toString()

      val instanceID = (controller.V as W4.e_2).f
      val editor = (controller.U as Context).getSharedPreferences( "com.google.firebase.crashlytics", 0 ).edit()
      // The instance identifier is stored in the same step as the new settings, in the same
      // preferences file.
      editor.putString( "existing_instance_identifier", instanceID )
      editor.apply()

      (controller.b0 as AtomicReference<Any?>).set( settings )
      ((controller.c0 as AtomicReference<*>).get() as TaskCompletionSource<Any?>).trySetResult( settings )
    }

    // The returned task always succeeds with null; the settings reach callers only through the
    // fields above.
    return Tasks.forResult<Any?>( null )
  }
}
