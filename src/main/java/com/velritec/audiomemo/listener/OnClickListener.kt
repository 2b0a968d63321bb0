/*
 * A callback for a click on a list item, given its view and position.
 */
package com.velritec.audiomemo.listener

import android.view.View

interface OnClickListener {
    fun onItemClick(view: View?, position: Int)
}
