/*
 * Collects small app helpers: requesting tone previews, formatting durations as hh:mm:ss,
 * suppressing repeated clicks, coloring every occurrence of a substring, and docking dialogs to
 * the screen bottom. The only shared state is lastClickTime, which every isFastClick call reads
 * and then overwrites.
 */
package com.velritec.audiomemo.utils

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.Window

import com.velritec.audiomemo.data.Tone
import com.velritec.audiomemo.data.bean.ToneBean
import com.velritec.audiomemo.mgr.RequestMgr

object Utils {
    private var lastClickTime: Long = 0
    private const val MIN_CLICK_DELAY_TIME = 300

    suspend fun getPreview() {
        //应用信息 获取试听合成语音
        val strings = mutableListOf(
            "Benvenuto nell'applicazione Text to Speech Voice",
            "Bienvenido a la aplicación Texto a voz de voz",
            "텍스트 음성 변환 응용 프로그램에 오신 것을 환영합니다",
            "Maligayang pagdating sa Text to Speech Voice na application",
            "テキスト読み上げ音声 アプリケーションへようこそ",
            "テキスト読み上げ音声 アプリケーションへようこそ",
            "Selamat datang di aplikasi Teks ke Suara Suara",
            "Selamat datang ke aplikasi Teks ke Suara Pertuturan",
            "Maligayang pagdating sa application na Text to Speech Voice"
        )
        val toneList = mutableListOf<ToneBean>()
        // Flattens every category's tones into one list so a single previews request covers all of
        // them.
        Tone.toneCategory.forEach { category ->
            toneList.addAll(category.second)
        }

        RequestMgr.previews(
            toneList,
            "欢迎使用百灵配音软件",
        )
    }


    /**
     * Hours are not wrapped: 3725000 ms gives 3725 s and 62 min, then hour 1, min 2, sec 5, so
     * "01:02:05"; under one second gives "00:00:00".
     */
    fun getTime(duration: Long): String {
        var timeSecond = duration / 1000
        var timeMin = duration / 1000 / 60

        if (timeSecond < 1) {
            timeSecond = 0
        }

        if (timeMin < 1) {
            timeMin = 0
        }

        val hour = timeMin / 60
        timeMin = timeMin % 60

        timeSecond %= 60

        var minS = ""
        var secondS = ""

        if (timeMin < 10) {
            minS = "0$timeMin"
        } else {
            minS = "$timeMin"
        }

        if (timeSecond < 10) {
            secondS = "0$timeSecond"
        } else {
            secondS = "$timeSecond"
        }

        var hourS = ""
        if (hour < 10) {
            hourS = "0$hour"
        } else {
            hourS = "$hour"
        }

        return "$hourS:$minS:$secondS"
    }

    /**
     * 重复多次点击
     *
     * @param time 设置点击多少ms内禁止连续点击 默认300ms
     * @return 距上次点击已超过 time 毫秒时返回 true，否则返回 false
     */
    fun isFastClick(time: Int = MIN_CLICK_DELAY_TIME): Boolean {
        val currentTime = System.currentTimeMillis()
        // The time is stored even when the click is rejected, so steady clicks closer together
        // than the limit keep returning false.
        val result = currentTime - lastClickTime >= time
        lastClickTime = currentTime
        return result
    }

    /**
     * 通过最后后收尾 判断标红的 start end
     */
    class Entity {
        /**
         * start is the index of a match and end is one past its last character.
         */
        var start = 0
        var end = 0
        override fun toString(): String {
            return "Entity{" +
                    "start=" + start +
                    ", end=" + end +
                    '}'
        }
    }

    /**
     * 通过 indexStr 字符串 标色 text 字符串
     * @param text   总的字符串
     * @param indexStr  需要标色的字符串
     * @param color  颜色
     * @return 标色的字符串
     */
    fun setColor(text: String, indexStr: String, color: Int): SpannableStringBuilder {
        // indexStr is searched literally, here and below: n matches split the text into n + 1
        // pieces, empty ones included, so "abXcdX" split on "X" gives three pieces and two spans.
        val redStr: Array<String> = text.split(indexStr).toTypedArray()
        val beanList = ArrayList<Entity>(redStr.size)
        val length = redStr.size - 1
        for (i in 0 until length) {
            val bean = Entity()
            val start: Int
            if (i == 0) {
                start = text.indexOf(indexStr)
            } else {
                // Each search starts at the previous match's end, so matches never overlap; in
                // "abXcdX" with "X" the spans run from 2 to 3 and from 5 to 6.
                start = text.indexOf(
                    indexStr,
                    beanList[i - 1].end
                )
            }
            bean.start = start
            bean.end = start + indexStr.length
            beanList.add(bean)
        }
        val builder = SpannableStringBuilder(text)
        for (i in beanList.indices) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at a span's edges uncolored.
            builder.setSpan(
                ForegroundColorSpan(color),
                beanList[i].start,
                beanList[i].end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return builder
    }


    fun setDialog(dialog: Dialog) {
        val dialogWindow: Window? = dialog.window
        // A dialog without a window is left unchanged; otherwise the transparent background
        // removes the default frame and the window sits at the screen bottom.
        dialogWindow?.run {
            // 去掉系统默认dialog边框
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
            setGravity(Gravity.BOTTOM)                     // 底部显示
        }
    }


}
