/*
 * Holds one Long in LiveData for observers; set writes on the main thread and post queues from any
 * thread.
 */
package com.velritec.audiomemo.data.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ExpDataViewModel : ViewModel() {
    private val number = MutableLiveData(0L)
    fun set(value: Long) {
        number.value = value
    }

    fun post(value: Long) {
        number.postValue(value)
    }

    fun get(): LiveData<Long> {
        return number
    }

    /**
     * Reads the stored value at once, so a posted value not yet applied is missing, and null reads
     * as 0.
     */
    val value: Long
        get() = number.value ?: 0
}
