/*
 * Shows the emotions of one voice as labels, marks the tapped one, and passes the tapped view and
 * its position in list to the listener. The marked row lives only in selectPosition, and both the
 * old and the new row are redrawn on each tap.
 */
package com.velritec.audiomemo.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velritec.audiomemo.R
import com.velritec.audiomemo.data.bean.EmoBean

/**
 * Grid of the emotions of one voice. Nothing is marked until an emotion is tapped.
 */
class EmoAdapter(
    private val list: List<EmoBean>,
    private val listener: Listener
) : RecyclerView.Adapter<EmoAdapter.ViewHolder>() {
    interface Listener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Index into list of the marked row; -1 means none, and no code sets it back to -1 once a row
     * has been tapped.
     */
    private var selectPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.emo_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name.text = list[position].name
        if (position == selectPosition) {
            holder.name.setTextColor(Color.parseColor("#FF03B378"))
        } else {
            holder.name.setTextColor(Color.parseColor("#FF333333"))
        }
        // The handler captures the position of this bind; binding the row again replaces the
        // handler.
        holder.itemView.setOnClickListener {
            val old = selectPosition
            selectPosition = position
            // -1 is no row, so there is nothing to unmark on the first tap.
            if (old >= 0) notifyItemChanged(old)
            notifyItemChanged(position)
            listener.onItemClick(it, position)
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.name)
    }
}
