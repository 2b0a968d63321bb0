/*
 * Shows one category's voices as labels, marks the tapped one by swapping its text and background
 * colors, and passes the tap position to the listener.
 */
package com.velritec.audiomemo.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velritec.audiomemo.R
import com.velritec.audiomemo.data.bean.ToneBean

/**
 * Row of the voices of one category. The tapped voice is marked; the first one starts marked,
 * matching the default voice of the list.
 */
class ToneAdapter(
    private val list: List<ToneBean>,
    private val listener: Listener
) : RecyclerView.Adapter<ToneAdapter.ViewHolder>() {
    interface Listener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Starts at 0 rather than -1, so with a non-empty list the first row is marked before any tap;
     * with an empty list it points at nothing and no row is drawn.
     */
    private var selectPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.tone_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name.text = list[position].name
        if (position == selectPosition) {
            holder.name.setTextColor(Color.parseColor("#FFFFFFFF"))
            holder.name.setBackgroundColor(Color.parseColor("#FF03B378"))
        } else {
            holder.name.setTextColor(Color.parseColor("#FF333333"))
            holder.name.setBackgroundColor(Color.parseColor("#FFF2F3F5"))
        }
        holder.itemView.setOnClickListener {
            val old = selectPosition
            selectPosition = position
            // old is never -1 here, so it is redrawn without a check. Tapping the marked row again
            // stores the same value, redraws that row and still calls the listener.
            notifyItemChanged(old)
            notifyItemChanged(position)
            listener.onItemClick(it, position)
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.name)
    }
}
