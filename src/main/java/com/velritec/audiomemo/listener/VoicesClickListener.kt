/*
 * Three click callbacks, each empty by default, so implementers override only those they need.
 */
package com.velritec.audiomemo.listener

import android.view.View

interface VoicesClickListener {
    fun onItemClick(view: View, position: Int){}
    fun onMenuClick(view: View, position: Int){}
    fun onUseClick(view: View, position: Int){}
}
