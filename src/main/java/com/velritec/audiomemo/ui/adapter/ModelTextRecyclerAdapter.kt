package com.velritec.audiomemo.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velritec.audiomemo.databinding.ModTextItemBinding

/**
 * Template texts of one group. A row shows two lines of its text until it is expanded; "select"
 * hands the whole text to the listener.
 */
class ModelTextRecyclerAdapter(
    private val list: List<String>,
    private val listener: Listener
) : RecyclerView.Adapter<ModelTextRecyclerAdapter.ViewHolder>() {
    interface Listener {
        fun select(text: String)
    }

    /**
     * Positions of the expanded rows, kept here so a recycled row is bound in its own state.
     */
    private val expanded = HashSet<Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ModTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        binding.title.text = "模板${position + 1}"
        binding.text.text = list[position]

        // The expand control shows while the row is collapsed, and the collapse control while it
        // is expanded.
        if (expanded.contains(position)) {
            binding.text.maxLines = Int.MAX_VALUE
            binding.expand.visibility = View.GONE
            binding.collapse.visibility = View.VISIBLE
        } else {
            binding.text.maxLines = 2
            binding.expand.visibility = View.VISIBLE
            binding.collapse.visibility = View.GONE
        }

        binding.expand.setOnClickListener {
            expanded.add(position)
            notifyItemChanged(position)
        }
        binding.collapse.setOnClickListener {
            expanded.remove(position)
            notifyItemChanged(position)
        }
        binding.select.setOnClickListener {
            listener.select(list[position])
        }
    }

    inner class ViewHolder(val binding: ModTextItemBinding) : RecyclerView.ViewHolder(binding.root)
}
