/*
 * Holds event names and descriptions and forwards events to AppEventRecorder, remembering the last
 * description sent.
 */
package com.velritec.audiomemo.utils

import com.velritec3.analysis.AppEventRecorder

object UMEvent {
    const val SYNTHESIS = "synthesis"
    const val STYLE   = "style"
    const val BGM     = "BGM"
    const val TEXT    = "文本"

    const val AUDIO_FUNCTION = "Audio_function"
    const val SHARE = "分享"

    private var pre_pay_cause = ""

    fun umEventWithMap(eventId: String, des: String) {
        // Overwritten on every call, so it holds only the latest description.
        pre_pay_cause = des
        AppEventRecorder.oldEvent(eventId, des)
    }
}
