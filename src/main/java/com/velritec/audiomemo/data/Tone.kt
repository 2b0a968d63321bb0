/*
 * Keeps the app's fixed voice catalogs: categorized voices for the default build, a flat voice
 * list for Google builds, and the emotions of each emotional voice. Each ToneBean pairs the voice
 * id handed to synthesis with a display label and a sample resource. The voice ids in the
 * emotional category are exactly the keys of emoCategory, so a voice picked there finds its
 * emotions by ToneBean.voice. globalTones and emoCategory are filled when the object is first
 * touched and need only resource ids, while toneCategory needs string resources and is built on
 * its first read. Labels can repeat, as 知甜 does for zhitian and zhitian_emo, so only voice tells
 * such entries apart.
 */
package com.velritec.audiomemo.data

import com.velritec.audiomemo.R
import com.velritec.audiomemo.data.bean.EmoBean
import com.velritec.audiomemo.data.bean.ToneBean
import com.velritec3.globallibs.AppInfo

/**
 * The voices the app offers, each with its sample in res/raw.
 */
object Tone {

    /**
     * Voice categories as (name, voices). Index 0 holds the general Chinese voices and index 1
     * exactly the emotional voices of emoCategory, in the same order. The names come from the
     * app's strings, so they are read on first use, once AppInfo has the application context.
     */
    val toneCategory: List<Pair<String, List<ToneBean>>> by lazy {
        // Seven categories, kept in this order. Each category() call reads one string, so building
        // the list makes seven getString calls, once. Kotlin's default lazy is synchronized, so
        // readers racing on the first access all get the same list. If the block throws, for
        // example because the context is not set yet, nothing is cached and the next read runs it
        // again. The labels are fixed at that first read, so a later change of language does not
        // rename the categories.
        listOf(
            category(
                R.string.lb_standard_vioce, mutableListOf(
                    ToneBean("xiaoyun", "小云", R.raw.xiaoyun),
                    ToneBean("xiaogang", "小刚", R.raw.xiaogang),
                    ToneBean("ruoxi", "若汐", R.raw.ruoxi),
                    ToneBean("siqi", "思琪", R.raw.siqi),
                    ToneBean("sijia", "思佳", R.raw.sijia),
                    ToneBean("sicheng", "思诚", R.raw.sicheng),
                    ToneBean("sijing", "思婧", R.raw.sijing),
                    ToneBean("aiqi", "艾琪", R.raw.aiqi),
                    ToneBean("aijia", "艾佳", R.raw.aijia),
                    ToneBean("aicheng", "艾诚", R.raw.aicheng),
                    ToneBean("aida", "艾达", R.raw.aida),
                    ToneBean("aichu", "艾楚", R.raw.aichu),
                    ToneBean("aiqian", "艾倩", R.raw.aiqian),
                    ToneBean("aiting", "艾婷", R.raw.aiting),
                    ToneBean("ninger", "宁儿", R.raw.ninger),
                    ToneBean("ruilin", "瑞琳", R.raw.ruilin),
                    ToneBean("yina", "伊娜", R.raw.yina),
                    ToneBean("zhichu", "知楚", R.raw.zhichu),
                    ToneBean("zhida", "知达", R.raw.zhida),
                    ToneBean("zhide", "知德", R.raw.zhide),
                    ToneBean("zhifei", "知飞", R.raw.zhifei),
                    ToneBean("zhigui", "知桂", R.raw.zhigui),
                    ToneBean("zhijia", "知佳", R.raw.zhijia),
                    ToneBean("zhilun", "知伦", R.raw.zhilun),
                    ToneBean("zhimao", "知猫", R.raw.zhimao),
                    ToneBean("zhinan", "知楠", R.raw.zhinan),
                    ToneBean("zhiqi", "知琪", R.raw.zhiqi),
                    ToneBean("zhiqian", "知倩", R.raw.zhiqian),
                    ToneBean("zhiqing", "知青", R.raw.zhiqing),
                    ToneBean("zhiru", "知茹", R.raw.zhiru),
                    ToneBean("zhishuo", "知硕", R.raw.zhishuo),
                    ToneBean("zhistella", "知Stella", R.raw.zhistella),
                    ToneBean("zhitian", "知甜", R.raw.zhitian),
                    ToneBean("zhiwei", "知薇", R.raw.zhiwei),
                    ToneBean("zhixiang", "知祥", R.raw.zhixiang),
                    ToneBean("zhiya", "知雅", R.raw.zhiya),
                    ToneBean("zhiyuan", "知媛", R.raw.zhiyuan),
                    ToneBean("zhiyue", "知悦", R.raw.zhiyue)
                )
            ),
            category(
                R.string.lb_emotion_vioce, mutableListOf(
                    ToneBean("zhibei_emo", "知贝", R.raw.zhibei_emo),
                    ToneBean("zhimi_emo", "知米", R.raw.zhimi_emo),
                    ToneBean("zhimiao_emo", "知妙", R.raw.zhimiao_emo),
                    ToneBean("zhitian_emo", "知甜", R.raw.zhitian_emo),
                    ToneBean("zhiyan_emo", "知燕", R.raw.zhiyan_emo)
                )
            ),
            category(
                R.string.lb_child_vioce, mutableListOf(
                    ToneBean("aitong", "艾彤", R.raw.aitong),
                    ToneBean("aiwei", "艾薇", R.raw.aiwei),
                    ToneBean("aibao", "艾宝", R.raw.aibao),
                    ToneBean("jielidou", "杰力豆", R.raw.jielidou),
                    ToneBean("sitong", "思彤", R.raw.sitong),
                    ToneBean("xiaobei", "小北", R.raw.xiaobei)
                )
            ),
            category(
                R.string.lb_news_vioce, mutableListOf(
                    ToneBean("aijing", "艾静", R.raw.aijing),
                    ToneBean("aiming", "艾明", R.raw.aiming),
                    ToneBean("aina", "艾娜", R.raw.aina),
                    ToneBean("aishuo", "艾硕", R.raw.aishuo),
                    ToneBean("aiyuan", "艾媛", R.raw.aiyuan),
                    ToneBean("siyue", "思悦", R.raw.siyue)
                )
            ),
            category(
                R.string.lb_advertisement_vioce, mutableListOf(
                    ToneBean("aide", "艾德", R.raw.aide),
                    ToneBean("aifan", "艾帆", R.raw.aifan),
                    ToneBean("aifei", "艾飞", R.raw.aifei),
                    ToneBean("aihao", "艾浩", R.raw.aihao),
                    ToneBean("aikan", "艾侃", R.raw.aikan),
                    ToneBean("ailun", "艾伦", R.raw.ailun),
                    ToneBean("aimei", "艾美", R.raw.aimei),
                    ToneBean("aimo", "艾墨", R.raw.aimo)
                )
            ),
            category(
                R.string.lb_gentle_vioce, mutableListOf(
                    ToneBean("ainan", "艾楠", R.raw.ainan),
                    ToneBean("airu", "艾茹", R.raw.airu),
                    ToneBean("aishu", "艾书", R.raw.aishu),
                    ToneBean("aixia", "艾夏", R.raw.aixia),
                    ToneBean("aixiang", "艾香", R.raw.aixiang),
                    ToneBean("aixiao", "艾晓", R.raw.aixiao),
                    ToneBean("aiya", "艾雅", R.raw.aiya),
                    ToneBean("aiye", "艾叶", R.raw.aiye),
                    ToneBean("aiying", "艾颖", R.raw.aiying),
                    ToneBean("aiyu", "艾雨", R.raw.aiyu),
                    ToneBean("aiyue", "艾悦", R.raw.aiyue),
                    ToneBean("xiaomei", "小美", R.raw.xiaomei),
                    ToneBean("maoxiaomei", "猫小美", R.raw.maoxiaomei),
                    ToneBean("yaqun", "雅群", R.raw.yaqun)
                )
            ),
            category(
                R.string.lb_humor_vioce, mutableListOf(
                    ToneBean("laotie", "老铁", R.raw.laotie),
                    ToneBean("dahu", "大虎", R.raw.dahu),
                    ToneBean("cuijie", "翠姐", R.raw.cuijie),
                    ToneBean("guijie", "桂姐", R.raw.guijie),
                    ToneBean("laomei", "老妹", R.raw.laomei),
                    ToneBean("mashu", "马叔", R.raw.mashu),
                    ToneBean("xiaoxian", "小仙", R.raw.xiaoxian),
                    ToneBean("yuer", "悦儿", R.raw.yuer),
                    ToneBean("qiaowei", "巧薇", R.raw.qiaowei),
                    ToneBean("chuangirl", "川妹子", R.raw.chuangirl),
                    ToneBean("xiaoze", "小泽", R.raw.xiaoze),
                    ToneBean("jiajia", "佳佳", R.raw.jiajia),
                    ToneBean("taozi", "桃子", R.raw.taozi),
                    ToneBean("shanshan", "姗姗", R.raw.shanshan),
                    ToneBean("qingqing", "青青", R.raw.qingqing)
                )
            )
        )
    }

    /**
     * The voices of Google builds, shown without categories. The first one is the default voice.
     */
    val globalTones: MutableList<ToneBean> = mutableListOf(
        ToneBean("ava", "Ava", R.raw.ava),
        ToneBean("abby", "Abby", R.raw.abby),
        ToneBean("andy", "Andy", R.raw.andy),
        ToneBean("annie", "Annie", R.raw.annie),
        ToneBean("emily", "Emily", R.raw.emily),
        ToneBean("eric", "Eric", R.raw.eric),
        ToneBean("harry", "Harry", R.raw.harry),
        ToneBean("kelly", "Kelly", R.raw.kelly),
        ToneBean("kenny", "Kenny", R.raw.kenny),
        ToneBean("luca", "Luca", R.raw.luca),
        ToneBean("luna", "Luna", R.raw.luna),
        ToneBean("lydia", "Lydia", R.raw.lydia),
        ToneBean("olivia", "Olivia", R.raw.olivia),
        ToneBean("stanley", "Stanley", R.raw.stanley),
        ToneBean("stella", "Stella", R.raw.stella),
        ToneBean("wendy", "Wendy", R.raw.wendy),
        ToneBean("william", "William", R.raw.william),
        ToneBean("camila", "Camila", R.raw.camila),
        ToneBean("perla", "Perla", R.raw.perla),
        ToneBean("rosa", "Rosa", R.raw.rosa),
        ToneBean("farah", "Farah", R.raw.farah),
        ToneBean("indah", "Indah", R.raw.indah),
        ToneBean("tala", "Tala", R.raw.tala),
        ToneBean("tien", "Tien", R.raw.tien),
        ToneBean("kyong", "Kyong", R.raw.kyong),
        ToneBean("tomoka", "Tomoka", R.raw.tomoka),
        ToneBean("tomoya", "Tomoya", R.raw.tomoya)
    )

    /**
     * The emotions of each emotional voice, keyed by ToneBean.voice. `emo` is the emotion word
     * sent as the SSML category.
     */
    val emoCategory: Map<String, List<EmoBean>> = mapOf(
        "zhibei_emo" to listOf(
            EmoBean("生气", "angry", R.raw.zhibei_emo_angry),
            EmoBean("恐惧", "fear", R.raw.zhibei_emo_fear),
            EmoBean("开心", "happy", R.raw.zhibei_emo_happy),
            EmoBean("厌恶", "hate", R.raw.zhibei_emo_hate),
            EmoBean("中性", "neutral", R.raw.zhibei_emo_neutral),
            EmoBean("悲伤", "sad", R.raw.zhibei_emo_sad),
            EmoBean("惊讶", "surprise", R.raw.zhibei_emo_surprise)
        ),
        "zhimi_emo" to listOf(
            EmoBean("生气", "angry", R.raw.zhimi_emo_angry),
            EmoBean("恐惧", "fear", R.raw.zhimi_emo_fear),
            EmoBean("开心", "happy", R.raw.zhimi_emo_happy),
            EmoBean("厌恶", "hate", R.raw.zhimi_emo_hate),
            EmoBean("中性", "neutral", R.raw.zhimi_emo_neutral),
            EmoBean("悲伤", "sad", R.raw.zhimi_emo_sad),
            EmoBean("惊讶", "surprise", R.raw.zhimi_emo_surprise)
        ),
        "zhimiao_emo" to listOf(
            EmoBean("深情", "affectionate", R.raw.zhimiao_emo_affectionate),
            EmoBean("生气", "angry", R.raw.zhimiao_emo_angry),
            EmoBean("客服", "customer_service", R.raw.zhimiao_emo_customer_service),
            EmoBean("反感", "disgust", R.raw.zhimiao_emo_disgust),
            EmoBean("尴尬", "embarrassed", R.raw.zhimiao_emo_embarrassed),
            EmoBean("恐惧", "fear", R.raw.zhimiao_emo_fear),
            EmoBean("沮丧", "frustrated", R.raw.zhimiao_emo_frustrated),
            EmoBean("温柔", "gentle", R.raw.zhimiao_emo_gentle),
            EmoBean("开心", "happy", R.raw.zhimiao_emo_happy),
            EmoBean("嫉妒", "jealousy", R.raw.zhimiao_emo_jealousy),
            EmoBean("生活", "living", R.raw.zhimiao_emo_living),
            EmoBean("中性", "neutral", R.raw.zhimiao_emo_neutral),
            EmoBean("播报", "newscast", R.raw.zhimiao_emo_newscast),
            EmoBean("悲伤", "sad", R.raw.zhimiao_emo_sad),
            EmoBean("严肃", "serious", R.raw.zhimiao_emo_serious),
            EmoBean("讲故事", "story", R.raw.zhimiao_emo_story),
            EmoBean("惊讶", "surprise", R.raw.zhimiao_emo_surprise)
        ),
        "zhitian_emo" to listOf(
            EmoBean("生气", "angry", R.raw.zhitian_emo_angry),
            EmoBean("恐惧", "fear", R.raw.zhitian_emo_fear),
            EmoBean("开心", "happy", R.raw.zhitian_emo_happy),
            EmoBean("厌恶", "hate", R.raw.zhitian_emo_hate),
            EmoBean("中性", "neutral", R.raw.zhitian_emo_neutral),
            EmoBean("悲伤", "sad", R.raw.zhitian_emo_sad),
            EmoBean("惊讶", "surprise", R.raw.zhitian_emo_surprise)
        ),
        "zhiyan_emo" to listOf(
            EmoBean("生气", "angry", R.raw.zhiyan_emo_angry),
            EmoBean("激动", "arousal", R.raw.zhiyan_emo_arousal),
            EmoBean("恐惧", "fear", R.raw.zhiyan_emo_fear),
            EmoBean("开心", "happy", R.raw.zhiyan_emo_happy),
            EmoBean("厌恶", "hate", R.raw.zhiyan_emo_hate),
            EmoBean("中性", "neutral", R.raw.zhiyan_emo_neutral),
            EmoBean("悲伤", "sad", R.raw.zhiyan_emo_sad),
            EmoBean("惊讶", "surprise", R.raw.zhiyan_emo_surprise)
        )
    )

    /**
     * Turns a string id and its voices into one (label, voices) entry. Example: the call with
     * R.string.lb_news_vioce and the six voices listed with it gives a Pair whose first value is
     * the text of that string in the app's current language and whose second is that same list
     * object. The list is created mutable but is reached through the read-only List type of the
     * Pair.
     */
    private fun category(nameId: Int, tones: MutableList<ToneBean>): Pair<String, List<ToneBean>> {
        // appContext is read on every call, so it has to be set before toneCategory is first read;
        // the label is resolved with that context's configuration at that moment.
        return Pair(AppInfo.appContext.getString(nameId), tones)
    }
}
