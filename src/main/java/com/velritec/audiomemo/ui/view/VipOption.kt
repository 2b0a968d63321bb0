/*
 * A compound view for one subscription option that inflates its layout into itself, fills a label
 * image and four texts from XML attributes, and lets callers later replace the name, per-day
 * figure and prices. Attributes are read into fields before inflation and the views are bound
 * after it, so every setter relies on construction having finished. selecked and reset switch the
 * option between two fixed colour schemes and backgrounds.
 */
package com.velritec.audiomemo.ui.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.velritec.audiomemo.R

class VipOption : ConstraintLayout {

    private lateinit var greatValue:ImageView
    private lateinit var vipName:TextView
    private lateinit var averageDaily:TextView
    private lateinit var price:TextView
    private lateinit var originalPrice:TextView
    private lateinit var line:View
    /**
     * Fallback label drawable, also passed to getResourceId for when the attribute is absent.
     */
    private var labelSrc = R.drawable.month_vip_label
    private var vipNameStr:String = ""
    private var averageDailyStr = ""
    private var priceStr = ""
    private var originalPriceStr = ""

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
        val typeArr: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.VipOption)

        labelSrc = typeArr.getResourceId(R.styleable.VipOption_label_src, R.drawable.month_vip_label)
        vipNameStr = typeArr.getString(R.styleable.VipOption_vip_name).orEmpty()
        averageDailyStr = typeArr.getString(R.styleable.VipOption_average_daily).orEmpty()
        priceStr = typeArr.getString(R.styleable.VipOption_price).orEmpty()
        originalPriceStr = typeArr.getString(R.styleable.VipOption_original_price).orEmpty()


        typeArr.recycle()
    }
    private fun initView(context: Context){
        // The inflated children are added to this view; line is a plain View whose background
        // colour changes along with the text colours.
        val view = LayoutInflater.from(context).inflate(R.layout.vip_option_item_view, this, true)
        greatValue = view.findViewById(R.id.great_value)
        vipName = view.findViewById(R.id.vip_name)
        averageDaily = view.findViewById(R.id.average_daily)
        price = view.findViewById(R.id.price)
        originalPrice = view.findViewById(R.id.original_price)
        line = view.findViewById(R.id.line)

        greatValue.setImageResource(labelSrc)
        vipName.text = vipNameStr
        averageDaily.text = averageDailyStr
        price.text = priceStr
        originalPrice.text = originalPriceStr
    }

    fun setName(name:String){
        vipName.text = name
    }

    fun setAvgDaily(price:Float, day:Int){
        var text = ""
        // A day value of -1 skips the division and shows a fixed per-day text.
        if (day == -1) {
            text = "0.01/天"
        } else {
            // Float division, so day 0 gives infinity or NaN rather than an exception; for example
            // price 68 and day 365 give 0.1863…, formatted as 0.19.
            val avg = price / day
            // Uses the default locale, so the decimal separator may be a comma.
            val avgStr = String.format("%.2f", avg)
            text = avgStr + "/天"
        }
        averageDaily.text = text
    }
    fun setPrice(price:Float){
        // ¥ 这个符号
        val char_yuan = '¥'
        // Float.toString is used as is, so 10f shows as ¥10.0 and 9.9f as ¥9.9, without the
        // two-decimal formatting of setAvgDaily.
        val str = char_yuan + price.toString()

        this.price.text = str
    }
    fun setOrigPrice(price:Float){
        // ¥ 这个符号
        val char_yuan = '¥'
        val str = char_yuan + price.toString()

        originalPrice.text = str
    }

    /**
     * Applies the selected scheme to the background, the four texts and the line, leaving the
     * label image alone; no field records which scheme is current.
     */
    fun selecked(){
        setBackgroundResource(R.drawable.vip_option_bg_sel)
        vipName.setTextColor(Color.parseColor("#FFFA6400"))
        price.setTextColor(Color.parseColor("#FFFA6400"))
        originalPrice.setTextColor(Color.parseColor("#FF000000"))
        line.setBackgroundColor(Color.parseColor("#FF000000"))
        averageDaily.setTextColor(Color.parseColor("#FF000000"))
    }
    /**
     * Touches the background and the same five views as selecked, so it fully replaces that look.
     */
    fun reset(){
        setBackgroundResource(R.drawable.vip_option_bg)
        vipName.setTextColor(Color.parseColor("#FFFFF9CF"))
        price.setTextColor(Color.parseColor("#FFFFF9CF"))
        originalPrice.setTextColor(Color.parseColor("#FF7790C7"))
        line.setBackgroundColor(Color.parseColor("#FF7790C7"))
        averageDaily.setTextColor(Color.parseColor("#FF7790C7"))
    }
}
