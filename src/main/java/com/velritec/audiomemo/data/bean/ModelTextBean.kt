package com.velritec.audiomemo.data.bean

/**
 * One group of template texts from assets/model_text.json: the tab `name` and its `texts`.
 */
data class ModelTextBean(
    val name: String,
    val texts: List<String>
)
