package com.velritec.audiomemo.data.bean

/**
 * Background music. `time` is the length in milliseconds. A track from the library has a `url`
 * (downloaded before mixing); a local audio file has a `path` and no url.
 */
data class BgmBean(
    val name: String,
    val time: Long,
    val ext: String,
    val url: String?,
    val path: String? = null
)
