/*
 * A compound view that inflates a row layout into itself and fills a logo image, a label and a
 * check image from XML attributes. Each constructor reads the attributes into fields first, then
 * inflates and applies them, so that order matters. Afterwards selected and unSelected only swap
 * the check image.
 */
package com.velritec.audiomemo.ui.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.getResourceIdOrThrow

import com.velritec.audiomemo.R

class PayMethod : ConstraintLayout {

    private lateinit var logo:ImageView
    private lateinit var text:TextView
    private lateinit var check:ImageView
    private var logoVal = 0
    private var textVal = ""
    private var checkVal = 0

    constructor(context: Context): this(context, null )
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        initTypedArray(context, attrs)
        initView(context)
    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        initTypedArray(context, attrs)
        initView(context)
    }

    private fun initTypedArray( context: Context, attrs: AttributeSet?){
        val typeArr: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.PayMethod)
        // Logo and check images are required: getResourceIdOrThrow throws IllegalArgumentException
        // when the attribute is absent, as it normally is when attrs is null, whereas a missing
        // text just becomes an empty string.
        logoVal = typeArr.getResourceIdOrThrow(R.styleable.PayMethod_logo_src)
        textVal = typeArr.getString(R.styleable.PayMethod_text).orEmpty()
        checkVal = typeArr.getResourceIdOrThrow(R.styleable.PayMethod_check_src)

        // Recycled only after all three reads, since the array must not be read once it is
        // returned.
        typeArr.recycle()
    }

    private fun initView(context: Context){
        // With attachToRoot true the layout's children are added to this view, so the lookups
        // below search them.
        val view = LayoutInflater.from(context).inflate(R.layout.pay_method_item_view, this, true)

        logo = view.findViewById(R.id.logo)
        text = view.findViewById(R.id.text)
        check = view.findViewById(R.id.check)

        logo.setImageResource(logoVal)
        text.text = textVal
        check.setImageResource(checkVal)
    }

    fun selected(){
        check.setImageResource(R.drawable.vip_check_box_true)
    }

    fun unSelected(){
        check.setImageResource(R.drawable.vip_check_box_false)
    }

}
