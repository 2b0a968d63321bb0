/*
 * Binds the first element of each category pair as a row's text, and draws the row at
 * selectPosition in the highlight colour and bold while every other row gets the plain colour and
 * normal weight. A tap moves selectPosition and rebinds the two affected rows. Only then does it
 * report the tapped view and position to the Listener. The ToneBean lists inside the pairs are
 * never read here.
 */
package com.velritec.audiomemo.ui.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velritec.audiomemo.R
import com.velritec.audiomemo.data.bean.ToneBean

/**
 * Row of tone category names. The tapped category is marked, and the first one is marked at the
 * start.
 */
class ToneCategoryAdapter(
    private val list: List<Pair<String, List<ToneBean>>>,
    private val listener: Listener
) : RecyclerView.Adapter<ToneCategoryAdapter.ViewHolder>() {
    interface Listener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * An index into list; with an empty list no row matches it, so nothing is marked.
     */
    private var selectPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.tone_category_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name.text = list[position].first
        // Both branches set colour and typeface, because a recycled holder would otherwise keep
        // the styling of the row it showed before.
        if (position == selectPosition) {
            holder.name.setTextColor(Color.parseColor("#FF03B378"))
            holder.name.setTypeface(null, Typeface.BOLD)
        } else {
            holder.name.setTextColor(Color.parseColor("#FF6C7685"))
            holder.name.setTypeface(null, Typeface.NORMAL)
        }
        holder.itemView.setOnClickListener {
            // Only the old and the new row are rebound to move the mark.
            val old = selectPosition
            selectPosition = position
            notifyItemChanged(old)
            notifyItemChanged(position)
            listener.onItemClick(it, position)
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.name)
    }
}
