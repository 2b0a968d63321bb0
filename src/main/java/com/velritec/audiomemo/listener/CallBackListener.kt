/*
 * A single-method callback that hands a value of type T to its receiver.
 */
package com.velritec.audiomemo.listener

interface CallBackListener<T> {
    fun callBack(data: T)
}
