/*
 * Keeps a job id, read as -1 when unset, and an optional job item held next to it.
 */
package com.velritec.audiomemo.data.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velritec3.globallibs.entity.JobItemEntity

class JobViewModel : ViewModel() {
    private val id = MutableLiveData(-1)
    var jobItem: JobItemEntity? = null
    fun getId(): Int {
        return id.value ?: -1
    }

    fun setId(id: Int) {
        // Uses setValue, so it must be called on the main thread.
        this.id.value = id
    }
}
