/*
 * A ScrollView whose touch scrolling can be switched off and which passes each vertical scroll
 * change, with its direction, to one optional ScrollListener.
 */
package com.velritec.audiomemo.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

class MyScrollView : ScrollView {

    private var scrollAble = true
    fun setScroll(scrollAble:Boolean){ this.scrollAble = scrollAble }

    constructor(context: Context?):super(context)
    constructor(context:Context?, attributeSet: AttributeSet):super(context, attributeSet)
    constructor(context:Context?, attributeSet: AttributeSet, defStyle:Int):super(context, attributeSet, defStyle)

    interface ScrollListener {
        fun onMyScrollView(y:Int, oldy:Int, isUp:Boolean)
    }

    var myScrollViewListener:ScrollListener?=null
    fun setOnMyScrollListener(myScrollViewListener:ScrollListener?){
        this.myScrollViewListener =myScrollViewListener
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // While disabled, touches are reported as consumed without reaching ScrollView, so drags
        // do not scroll; programmatic scrolling is unaffected.
        return if(scrollAble)
            super.onTouchEvent(ev)
        else
            true
    }
    override fun onScrollChanged(x: Int, y: Int, oldx: Int, oldy: Int) {
        super.onScrollChanged(x, y, oldx, oldy)
        // Going from oldy 100 to y 140 reports isUp true; an unchanged y calls no listener.
        if(oldy<y){
            //向上
            myScrollViewListener?.onMyScrollView(y, oldy, true)
        }else if(oldy>y){
            //向下
            myScrollViewListener?.onMyScrollView(y, oldy, false)
        }
    }
}
