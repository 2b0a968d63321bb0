package com.velritec.audiomemo.data.bean

/**
 * One voice: `voice` is the name sent to synthesis, `name` the label shown in the list, and
 * `audio` the R.raw id of its sample.
 */
data class ToneBean(
    val voice: String,
    val name: String,
    val audio: Int
)
