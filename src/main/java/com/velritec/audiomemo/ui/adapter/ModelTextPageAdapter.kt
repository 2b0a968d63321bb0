/*
 * Makes one ViewPager2 page per template group and fills each page's list with a
 * ModelTextRecyclerAdapter, all of them sharing one listener.
 */
package com.velritec.audiomemo.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velritec.audiomemo.data.bean.ModelTextBean
import com.velritec.audiomemo.databinding.ModelTextPageItemBinding

/**
 * Pages of a ViewPager2, one per template group. Each page lists the group's texts; a picked text
 * goes to the listener.
 */
class ModelTextPageAdapter(
    private val list: List<ModelTextBean>,
    private val listener: ModelTextRecyclerAdapter.Listener
) : RecyclerView.Adapter<ModelTextPageAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because the pager attaches page views itself.
        val binding = ModelTextPageItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val recycler = holder.binding.recycler
        recycler.layoutManager = LinearLayoutManager(recycler.context)
        // A new inner adapter on every bind starts with no rows expanded, so an expanded text
        // closes again whenever its page is bound anew.
        recycler.adapter = ModelTextRecyclerAdapter(list[position].texts, listener)
    }

    inner class ViewHolder(val binding: ModelTextPageItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
