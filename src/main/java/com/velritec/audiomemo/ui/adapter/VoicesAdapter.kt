/*
 * Binds a list of JobItemEntity records into RecyclerView rows showing title, date, size and
 * duration, with the last three read from the first task's query_data. When str is non-empty, the
 * title goes through Utils.setColor with red. playPosition decides which single row shows
 * start_icon, while the rest show stop_icon. Row and menu clicks pass the bound position to the
 * Listener when one was given.
 */
package com.velritec.audiomemo.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velritec.audiomemo.R
import com.velritec.audiomemo.utils.AudioUtils
import com.velritec.audiomemo.utils.DateUtils
import com.velritec.audiomemo.utils.Utils
import com.velritec3.globallibs.entity.JobItemEntity

import java.util.Date

class VoicesAdapter(
    private val list: List<JobItemEntity>,
    private val litener: Listener? = null,
    private val str: String = "",
) : RecyclerView.Adapter<VoicesAdapter.ViewHolder>() {
    interface Listener {
        fun onItemClick(view: View, position: Int)
        fun onMenuClick(view: View, position: Int)
    }

    /**
     * -1 matches no row index, so every row shows stop_icon; a new value appears only in rows that
     * get bound again.
     */
    var playPosition: Int = -1 // 当前选择的位置索引
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.voice_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With an empty str the title is shown unchanged.
        if (str.isEmpty()){
            holder.name.text = list[position].title
        } else {
            val colorString = Utils.setColor(list[position].title, str, Color.parseColor("#FF0000"))
            holder.name.text =  colorString
        }

        // Each item needs at least one entry in tasks.
        val dt = list[position].tasks[0].query_data.optLong("date")
        holder.date.text = DateUtils.getDate(Date(dt))
        val query_data = list[position].tasks[0].query_data

        if (playPosition == position) {
            // 选择的项目图标设置为开始图标
            holder.statusImg.setImageResource(R.drawable.start_icon)
        } else {
            // 其他项目图标设置为停止图标
            holder.statusImg.setImageResource(R.drawable.stop_icon)
        }
        holder.size.text = query_data.optString("size")
        val time = query_data.optLong("time")
        holder.time.text = AudioUtils.getAudioFileVoiceTime(time)
        if (litener != null) {
            holder.itemView.setOnClickListener {
                // The position is captured when the row is bound, so it is stale if the list
                // shifts without a rebind.
                litener.onItemClick(it, position)
            }
            holder.menu.setOnClickListener {
                litener.onMenuClick(it, position)
            }
        }
    }

    /**
     * Looks up each child view once per inflated row, so rebinding skips findViewById.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val statusImg: ImageView = view.findViewById(R.id.status_img)
        val name: TextView = view.findViewById(R.id.name)
        val date: TextView = view.findViewById(R.id.date)
        val size: TextView = view.findViewById(R.id.size)
        val time: TextView = view.findViewById(R.id.time)
        val menu: ImageView = view.findViewById(R.id.menu)
    }
}
