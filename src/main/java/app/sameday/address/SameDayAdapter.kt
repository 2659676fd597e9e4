/*
 * Extends the same-day delivery adapter with a header row type and its own holders for address and
 * stock rows. getItemViewType marks DetailHeaderItem entries with type 407, and onCreateViewHolder
 * builds a holder for each type. onBindViewHolder fills header holders itself and passes every
 * other holder to the base class. The alternateLayout flag chooses between cut-corner and plain
 * holders for types 405 and 406, and each of those holders gets its matching callback when it is
 * created.
 */
package app.sameday.address


import eu.galdarex.bgrouplibrary.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cart.ui.SameDayDeliveryAdapter
import app.cart.ui.SameDayDeliveryItemHolder
import app.cart.ui.SameDayDeliveryViewHolder
import app.ui.items.ItemHost

class SameDayAdapter(host: ItemHost): SameDayDeliveryAdapter(host){
    companion object{
        /**
         * Must differ from 405 and 406, which onCreateViewHolder treats as address and stock rows.
         */
        const val VIEW_TYPE_HEADER=407
    }

    override fun getItemViewType(position: Int): Int {
        return if(items[position] is DetailHeaderItem)
            VIEW_TYPE_HEADER
        else
            super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is DetailHeaderViewHolder){
            val item=items[position] as DetailHeaderItem
            holder.titleView.value.text=item.title
            holder.subtitleView.value.text=item.subtitle
            // Only the row at adapter position 0 gets a cut top-right corner, so a header that
            // opens the list looks different from later headers.
            holder.cornerView.value.topRight = holder.adapterPosition==0
            holder.cornerView.value.cornerWidthScaleFactor = 0.1f
        }else
            super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            // address rows
            405->{
                val view=LayoutInflater.from(parent.context).inflate(R.layout.list_item_pickup_address,parent,false)
                // alternateLayout is read only when a holder is created, so holders already built
                // keep their variant if the flag changes later.
                val holder:SameDayDeliveryViewHolder = if(alternateLayout){
                    SameDayAddressItemHolder(this,view,host)
                }else
                    SameDayAddressItemPlainHolder(this,view,host)
                holder.listener=addressCallback
                holder
            }
            // stock rows
            406->{
                val view=LayoutInflater.from(parent.context).inflate(R.layout.list_item_pickup_stock,parent,false)
                val holder:SameDayDeliveryItemHolder = if(alternateLayout){
                    SameDayStockHolder(this,view,host)
                }else
                    SameDayStockPlainHolder(this,view,host)
                holder.addressListener=articleCallback
                holder
            }
            VIEW_TYPE_HEADER->{
                val view=LayoutInflater.from(parent.context).inflate(R.layout.list_item_detail_header,parent,false)
                DetailHeaderViewHolder(view,host)
            }
            else->super.onCreateViewHolder(parent, viewType)
        }
    }
}
