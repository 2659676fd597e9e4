/*
 * Header list row with an optional title and subtitle, matched to another header by id alone.
 */
package app.sameday.address

import app.ui.items.ListItem

class DetailHeaderItem(id:String,val title:String?,val subtitle:String?):ListItem(id){
    override fun isSameItem(other: ListItem): Boolean {
        return other is DetailHeaderItem && other.id==id
    }
}
