package com.velritec.audiomemo.data.bean

/**
 * One emotion of an emotional voice: `name` is the label shown in the grid, `emo` the category
 * sent in the SSML, and `preview` the R.raw id of its sample.
 */
data class EmoBean(
    val name: String,
    val emo: String,
    val preview: Int
)
