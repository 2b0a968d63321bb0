package com.velritec.audiomemo.data.bean

/**
 * The whole of assets/model_text.json, a JSON array of groups. A named subclass lets Gson read it
 * with a plain class literal.
 */
class ModelTextList : ArrayList<ModelTextBean>()
