/*
 * Supplies logo images for a picker dialog hosted in a list-based view: each position shows the
 * drawable from displayIds at a fixed 200 by 200 size, and a tap goes through a
 * ViewListClickListener built from the name list, position, activity and dialog. selectLogo stores
 * the name at the chosen index on the activity and dismisses the dialog, so displayIds and
 * displayNames must line up index by index.
 */
package com.fenvodex.epgplayer

import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.Toast

class LogoPickerAdapter(
    private val displayIds: List<Int>,
    private val activity: MainActivity,
    private val displayNames: List<String>,
    private val dialog: AlertDialog
) : BaseAdapter() {

    override fun getCount(): Int {
        // Gibt die Anzahl der Logos zurück
        return displayIds.size
    }

    companion object{
        // Statische Hilfsmethode, um die Logo-Auswahl zu verarbeiten.
        // Wird vom ViewListClickListener aufgerufen.
        fun selectLogo(displayNames: List<String>, position: Int, activity: MainActivity, dialog: AlertDialog, view: View?) {
            // getCount sizes the adapter by displayIds, so displayNames needs at least as many
            // entries or this lookup throws.
            val name = displayNames[position]
            activity.zwischenspeicherLogo = name
            Toast.makeText(activity, activity.getString(R.string.toast_selection_name, name), Toast.LENGTH_SHORT).show()
            dialog.dismiss()
        }
    }

    override fun getItem(position: Int): Int {
        return displayIds[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val imageView = ImageView(activity)
        imageView.setImageResource(displayIds[position])
        val layoutParams = AbsListView.LayoutParams(200, 200)
        imageView.layoutParams = layoutParams
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.setOnClickListener(
            ViewListClickListener(displayNames, position, activity, dialog)
        )
        return imageView
    }
}
