/*
 * Turns text into a saved audio job by wrapping callback-based managers (login check, job lookup,
 * TTS API, download, upload and FFmpeg mixing) into suspend functions with suspendCoroutine.
 * text2audioSave chains them: it prepares background music, uploads the raw text, requests TTS,
 * downloads and mixes the audio, uploads the mix, and then saves a new job or updates an existing
 * task. The wrapped helpers throw RuntimeException on failure; text2audioSave itself returns false
 * only for a missing TTS result or a failed save. getPreview and the two previews helpers fetch
 * short samples with fixed settings and download them under voice-based names.
 */
package com.velritec.audiomemo.mgr

import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.velritec.audiomemo.data.bean.BgmBean
import com.velritec.audiomemo.data.bean.EmoBean
import com.velritec.audiomemo.data.bean.ToneBean
import com.velritec.audiomemo.utils.AudioUtils
import com.velritec.audiomemo.utils.DateUtils
import com.velritec.audiomemo.utils.FileUtils
import com.velritec.audiomemo.utils.UMEvent
import com.velritec3.globallibs.AppInfo
import com.velritec3.globallibs.business.ApiTaskMgr
import com.velritec3.globallibs.business.FileUploader
import com.velritec3.globallibs.business.JobMgr
import com.velritec3.globallibs.business.MainMgr
import com.velritec3.globallibs.entity.JobItemEntity
import com.velritec3.globallibs.file.FileUtil
import com.velritec3.globallibs.listener.IExecListener
import com.velritec3.globallibs.listener.IGetDataListener
import com.velritec3.globallibs.listener.IUploadListener
import com.velritec3.globallibs.misc.HelperFunc
import io.microshow.rxffmpeg.RxFFmpegInvoke
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject

object RequestMgr2 {
    private val TAG = "RequestMgr2"
    private val jobMgr = JobMgr.getInstance()

    /**
     * 检查是否登录
     */
    suspend fun checkLogin(): Boolean = suspendCoroutine {
        // The coroutine resumes from onSuccess with the listener's value cast to Boolean.
        MainMgr.getInstance().checkLogin(object : IExecListener {
            override fun onSuccess(dataObj: Any) {
                it.resume(dataObj as Boolean)
            }
        })
    }

    /**
     * 获取配音任务
     */
    suspend fun getJobById(id: Int): JobItemEntity = suspendCoroutine {
        jobMgr.getJobItem(id, object : IGetDataListener<JobItemEntity> {
            override fun onSuccess(dataObj: JobItemEntity?) {
                // A null entity becomes an exception, so callers always receive a non-null
                // JobItemEntity.
                dataObj?.let { entity ->
                    it.resume(entity)
                } ?: it.resumeWithException(RuntimeException("getJobById null"))
            }

            override fun onFailure(reasonObj: Any?) {
                it.resumeWithException(RuntimeException(reasonObj.toString()))
            }
        })
    }

    /**
     * 文本转语音并保存到服务器
     */
    suspend fun text2audioSave(
        voice: String,
        text: String,
        rate: Int,
        volume: Int,
        intonation: Int,
        bgm: BgmBean?,
        emo: String,
        jobId: Int = -1,
        taskId: Int = -1
    ): Boolean {
        val param = HashMap<String, Any>()
        val data = HashMap<String, Any>()
        // 背景音乐
        val mAudioBgmPath = bgm?.let {
            // The remote bgm url is preferred; when it is null, the local path is turned into a
            // Uri and uploaded, and the returned URL is stored instead.
            param["bgm"] = bgm.url ?: uploadFile(FileUtil.path2Uri(AppInfo.appContext, it.path))
            // Mixing needs a local file, so the local path is used when present; otherwise the url
            // is downloaded. An empty url makes down return "", which mix treats as no background,
            // and a null bgm leaves this value null.
            it.path ?: down(bgm.url ?: "", "mp3")
        }
        // emo
        val ssmlTxt = if (emo.isNotEmpty()) {
            "<speak><emotion category=\"" + emo + "\" intensity=\"1.0\">" + TextUtils.htmlEncode(text) + "</emotion></speak>"
        } else {
            // Without an emotion the text goes to TTS unchanged; with one, it is HTML-escaped
            // inside an SSML emotion element at intensity 1.0.
            text
        }
        //时间戳
        val now = Date()
        // The formatted date and the millisecond timestamp stored under "date" both come from the
        // same Date, so they agree.
        val date = DateUtils.getDate(now)
        //上传文本到服务器
        val textUrl = uploadText(text)
        // textUrl points to the plain text, not the SSML, so the saved job keeps the user's
        // original wording.
        param.run {
            put("voice", voice)
            put("speech_rate", rate)
            put("volume", volume)
            put("pitch_rate", intonation)
            put("date", now.time)
            put("textUrl", textUrl)
            put("emo", emo)
        }


        // Returns false when the TTS response has no "result" object or audio address. A failed
        // TTS call throws from text2audio instead.
        val jsonObject = text2audio(
            voice,
            ssmlTxt,
            rate,
            volume,
            intonation
        )?.optJSONObject("result") ?: return false
        // The return inside ifEmpty leaves text2audioSave itself, so an empty audio address also
        // yields false.
        val url = jsonObject.optString("audio_address").ifEmpty { return false }
        val fileTmpUrl = down(url, "mp3")
        // With no background path, mix returns the downloaded TTS file as is, and that file is
        // what gets uploaded.
        val mixPath = mix(fileTmpUrl, mAudioBgmPath)
        val mixAudioInfo = FileUtil.getFileInfo(mixPath)
        //上传音频文件到服务器
        val audioUrl = uploadFile(mixAudioInfo.fileUri)
        // The size entry is derived from the mixed file, not from the raw TTS download.
        val fileSize = FileUtil.getFileSize(mixAudioInfo.fileSize)

        param.run {
            put("size", fileSize)
            put("time", AudioUtils.getAudioDuration(mixPath))
            put("url", audioUrl)
            // data carries only the uploaded audio URL, while param holds the full set of settings
            // and file details.
            data.apply {
                put("url", audioUrl)
            }
        }
        return suspendCoroutine {
            // The default jobId of -1 selects creating a new job; any other value updates the
            // given job and task.
            if (jobId == -1) {
                //保存到配音列表
                jobMgr.saveJob(
                    date,
                    15,
                    param,
                    data,
                    object : IGetDataListener<Any> {
                        override fun onSuccess(dataObj: Any?) {
                            UMEvent.umEventWithMap(UMEvent.SYNTHESIS, "成功")
                            // Success and failure both resume normally, so a failed save reports
                            // false rather than throwing.
                            it.resume(true)
                        }

                        override fun onFailure(reasonObj: Any?) {
                            UMEvent.umEventWithMap(UMEvent.SYNTHESIS, "失败: ${reasonObj}")
                            it.resume(false)
                        }
                    })
            } else {
                //保存修改文本
                jobMgr.updateJobTask(jobId, taskId, param, data, object : IGetDataListener<Any> {

                    override fun onSuccess(dataObj: Any?) {
                        UMEvent.umEventWithMap(UMEvent.AUDIO_FUNCTION, "修改文本 成功")
                        // As with saveJob, the outcome is logged as an event before the Boolean is
                        // returned.
                        it.resume(true)
                    }

                    override fun onFailure(reasonObj: Any?) {
                        UMEvent.umEventWithMap(
                            UMEvent.AUDIO_FUNCTION,
                            "修改文本 失败: ${reasonObj}"
                        )
                        it.resume(false)
                    }
                })
            }
        }
    }

    private suspend fun mix(mAudioPath: String, mAudioBgmPath: String?): String =
        suspendCoroutine {
            // A null or empty background path skips FFmpeg entirely and hands back the input path.
            if (mAudioBgmPath.isNullOrEmpty()) {
                return@suspendCoroutine it.resume(mAudioPath)
            } else {
                //生成新音频地址
                val mFileExe = "mp3"
                // A fresh mp3 file receives the mix, so the downloaded TTS file is left untouched.
                val out = FileUtils.makeFile(mFileExe)

                //新音频
                val path = out.path
                // The background track is scaled to 30% loudness so the speech stays in front.
                val volume = "0.3"
                // Each path is one argument, so paths with spaces reach FFmpeg whole.
                val command = arrayOf("ffmpeg", "-y", "-i", mAudioPath, "-i", mAudioBgmPath, "-filter_complex",
                    "[1:a]volume=$volume,aloop=loop=-1:size=2e+09[a1];[0:a][a1]amix=inputs=2:duration=first", path)
                // The filter loops the second input without end and mixes it with the speech;
                // duration=first cuts the output when the speech ends, so 12 s of speech over a 3
                // s track gives 12 s. -y overwrites the output.
                RxFFmpegInvoke.getInstance()
                    .runCommandAsync(
                        command,
                        object : RxFFmpegInvoke.IFFmpegListener {
                            override fun onFinish() {
                                // On completion the coroutine resumes with the output path that
                                // was built before the command started.
                                it.resume(path)
                            }

                            // Progress is not reported to callers.
                            override fun onProgress(progress: Int, progressTime: Long) {

                            }

                            // Cancellation and errors both surface as exceptions, which propagate
                            // out of text2audioSave.
                            override fun onCancel() {
                                it.resumeWithException(RuntimeException("混音取消"))
                            }

                            override fun onError(message: String?) {
                                it.resumeWithException(RuntimeException("混音失败 Msg:$message"))
                            }
                        })
            }
        }

    /**
     * 文本转音频
     */
    private suspend fun text2audio(
        mVoice: String,
        text: String,
        speed: Int,
        volume: Int,
        intonation: Int
    ) = JSONObject().also { jsonObject ->
        jsonObject.put("voice", mVoice)
        // The request carries the possibly SSML-wrapped text together with the same rate, volume
        // and pitch values stored in the job.
        jsonObject.put("text", text)
        jsonObject.put("speech_rate", speed)
        jsonObject.put("volume", volume)
        jsonObject.put("pitch_rate", intonation)
    }.let {
        suspendCoroutine<JSONObject> { cot ->
            ApiTaskMgr.getInstance().text2audio(it, object : IGetDataListener<JSONObject> {
                // A null response is treated the same as a failure, so callers of text2audio
                // always get a non-null JSONObject or an exception.
                override fun onSuccess(dataObj: JSONObject?) {
                    dataObj?.let {
                        cot.resume(dataObj)
                    } ?: run {
                        cot.resumeWithException(RuntimeException("文字转语音失败"))
                    }
                }

                override fun onFailure(reasonObj: Any?) {
                    cot.resumeWithException(RuntimeException("文字转语音失败"))
                }
            })
        }

    }

    /**
     * 下载
     */
    private suspend fun down(
        url: String,
        ext: String,
        title: String? = null
    ): String {
        // An empty url returns "" at once without any network call; this covers missing bgm URLs
        // and missing preview addresses.
        if (url.isEmpty()) {
            return ""
        }
        return suspendCoroutine { pao ->
            HelperFunc.downloadFile(
                url,
                title,
                ext,
                object : IGetDataListener<String> {
                    override fun onSuccess(dataObj: String) {
                        // The listener's string is used later as a local file path, for example as
                        // FFmpeg input.
                        pao.resume(dataObj)
                    }

                    override fun onFailure(reasonObj: Any?) {
                        pao.resumeWithException(RuntimeException("下载文件失败"))
                    }
                })
        }
    }

    /**
     * 上传文件
     */
    private suspend fun uploadFile(uri: Uri): String {
        return suspendCoroutine {
            FileUploader.getInstance()
                .uploadFile(uri, object : IUploadListener {
                    override fun onSuccess(dataObj: String?) {
                        // An empty or null returned URL counts as failure, so callers never store
                        // a blank address.
                        if (dataObj.isNullOrEmpty()) {
                            it.resumeWithException(RuntimeException("上传文件失败"))
                        } else {
                            it.resume(dataObj)
                        }
                    }

                    override fun onFailure(errObj: Any?) {
                        Log.d(TAG, "onFailure: ${uri}")
                        it.resumeWithException(RuntimeException("上传文件失败"))
                    }
                })
        }
    }


    /**
     * 上传到服务器
     */
    private suspend fun uploadText(text: String): String {
        // The text is first written to a local txt file, which is then uploaded through the same
        // path as audio files.
        return FileUtils.text2txt(text).let {
            uploadFile(Uri.fromFile(it))
        }
    }

    /**
     * 获取预览音频
     */
    suspend fun getPreview(voice: String, text: String, emo: String = ""): String {
        var speakText = text
        var mFileName = voice
        // An emotion extends the cache file name, for example voice "x" with emo "happy" becomes
        // "x_happy".
        if (emo.isNotEmpty()) {
            mFileName += "_" + emo
            speakText =
                "<speak><emotion category=\"" + emo + "\" intensity=\"1.0\">" + TextUtils.htmlEncode(speakText) + "</emotion></speak>"
        }
        // Previews always use 50 for rate, volume and pitch, regardless of the user's settings.
        val res = text2audio(voice, speakText, 50, 50, 50)
        // optString yields "" when the address key is missing, which down turns into ""; a missing
        // result object also ends as "".
        val audioAddress = res.optJSONObject("result")?.optString("audio_address")?.let {
            down(it, "mp3", mFileName)
        } ?: ""
        return audioAddress
    }


    // 获取所有语音预览
    suspend fun previews(list: List<ToneBean>) {
        // Voices are fetched one after another, each awaited in turn, and an exception from any
        // one stops the remaining previews.
        list.forEach {
            val welcomeSpeak = "欢迎使用百灵配音软件"
            val audioAddress = getPreview(it.voice, welcomeSpeak)
            Log.d("rocor", audioAddress)
        }
    }

    // 获取所有语音预览
    suspend fun previewsEmo(voice: String, list: List<EmoBean>) {
        // Only the emotion changes between iterations; the voice and sample sentence stay fixed.
        list.forEach {
            val welcomeSpeak = "欢迎使用百灵配音软件"
            val audioAddress = getPreview(voice, welcomeSpeak, it.emo)
            Log.d("rocor", audioAddress)
        }
    }
}
