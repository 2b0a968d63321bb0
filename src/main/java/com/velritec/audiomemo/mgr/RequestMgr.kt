/*
 * Turns callback-based library managers (SKU orders, login, jobs, the text-to-speech API, uploads,
 * downloads and FFmpeg) into suspend functions by wrapping each callback in suspendCoroutine. The
 * main path is text2audioSave. It resolves the background music, uploads the raw text, synthesizes
 * speech, downloads the mp3, mixes it with the music when there is any, uploads the result and
 * then creates or updates a job. Failures are handled in different ways. Some wrappers show a Tips
 * error and return false or null. Others throw, so callers must expect both. The object also holds
 * singleton jobMgr and the job type list used when listing jobs.
 */
package com.velritec.audiomemo.mgr

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.velritec.audiomemo.data.bean.BgmBean
import com.velritec.audiomemo.data.bean.EmoBean
import com.velritec.audiomemo.data.bean.ToneBean
import com.velritec.audiomemo.ui.dialog.GooglePurchaseDialogFragment
import com.velritec.audiomemo.ui.dialog.PurchaseDialogFragment
import com.velritec.audiomemo.utils.AudioUtils
import com.velritec.audiomemo.utils.DateUtils
import com.velritec.audiomemo.utils.FileUtils
import com.velritec.audiomemo.utils.UMEvent
import com.velritec3.globallibs.AppUtil
import com.velritec3.globallibs.business.ApiTaskMgr
import com.velritec3.globallibs.business.FileUploader
import com.velritec3.globallibs.business.JobMgr
import com.velritec3.globallibs.business.MainMgr
import com.velritec3.globallibs.business.OrderMgr
import com.velritec3.globallibs.business.PayMgr
import com.velritec3.globallibs.entity.JobItemEntity
import com.velritec3.globallibs.entity.SkuInfoEntity
import com.velritec3.globallibs.file.FileUtil
import com.velritec3.globallibs.listener.IDialogListener
import com.velritec3.globallibs.listener.IExecListener
import com.velritec3.globallibs.listener.IGetDataListener
import com.velritec3.globallibs.listener.IUploadListener
import com.velritec3.globallibs.misc.HttpUtil
import com.velritec3.globallibs.ui.dialog.Tips
import io.microshow.rxffmpeg.RxFFmpegInvoke
import java.util.Date
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject

object RequestMgr {
    private const val TAG = "RequestMgr2"
    private val payMgr = PayMgr.getInstance()
    private val jobMgr = JobMgr.getInstance()
    /**
     * Job type filter for getJobList; its single value matches the literal 15 that saveJob uses in
     * text2audioSave, so newly saved jobs appear in the list.
     */
    private val jobType = listOf<Int>(15)

    /**
     * Suspends until initSku reports back. A null success value becomes false. A failure shows a
     * system error tip and returns false instead of throwing.
     */
    suspend fun getSku(context: FragmentActivity,skuids: IntArray): Boolean {
        return suspendCoroutine { cont ->
            OrderMgr.getInstance().initSku(skuids,object :
                IGetDataListener<Boolean> {
                override fun onSuccess(dataObj: Boolean?) {
                    cont.resume(dataObj ?: false)
                }

                override fun onFailure(reasonObj: Any?) {
                    Tips.tipSysErr(context,reasonObj)
                    cont.resume(false)
                }
            })
        }
    }

    fun getVipSkuList(): List<SkuInfoEntity> {
        return OrderMgr.getInstance().getSkuList(0)
    }


    /**
     * Only onSuccess is overridden, and the cast needs a non-null Boolean; any other value makes
     * the resume line throw.
     */
    suspend fun checkLogin(): Boolean {
        return suspendCoroutine { cont ->
            MainMgr.getInstance().checkLogin(object :
                IExecListener {
                override fun onSuccess(o: Any?) {
                    cont.resume(o as Boolean)
                }
            })
        }
    }


    /**
     * Returns null both when the lookup fails, after showing a tip, and when the success value
     * itself is null.
     */
    suspend fun getJobById(context: FragmentActivity,id: Int): JobItemEntity? {
        return suspendCoroutine { cont ->
            jobMgr.getJobItem(id, object :
                IGetDataListener<JobItemEntity> {
                override fun onSuccess(dataObj: JobItemEntity?) {
                    cont.resume(dataObj)
                }

                override fun onFailure(reasonObj: Any?) {
                    Tips.tipSysErr(context,reasonObj)
                    cont.resume(null)
                }
            })
        }
    }

    /**
     * A jobId of -1 creates a new job; any other value updates that job and taskId. Returns false
     * for a missing audio address or a failed save. Upload, synthesis and mix failures throw
     * RuntimeException, and download failures throw CancellationException.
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
        // jobData carries all job metadata; taskData only ever receives the final audio url.
        val jobData = HashMap<String, Any?>()
        val taskData = HashMap<String, Any?>()
//        处理bgm
        val mAudioBgmPath = if (bgm?.url?.isNotEmpty() ?: false) {
            // Remote music keeps its url in the job and is downloaded to a timestamp-named cache
            // file because no name is passed.
            jobData["bgm"] = bgm!!.url!!
            downloadToCache(bgm.url!!, null, bgm.ext)
        } else if (bgm?.path?.isNotEmpty() ?: false) {
            // Local music is uploaded so the job stores a remote url, while the local path itself
            // is used for mixing.
            jobData["bgm"] = uploadFile(FileUtil.path2Uri(bgm!!.path))
            bgm.path
        } else {
            // With neither a url nor a path, mix later returns the voice file unchanged.
            null
        }

//        处理情绪
        val text2 = if (emo.length > 0) {
            "<speak><emotion category=\"${emo}\" intensity=\"1.0\">${TextUtils.htmlEncode(text)}</emotion></speak>"
        } else {
            // Only the synthesized text gets the SSML wrapper; the uploaded text file and the emo
            // field keep the raw values, so an edit can reload the plain text.
            text
        }
        val date = Date()
        // The same Date feeds the job name and jobData["date"], so both describe one instant.
        val jobName = DateUtils.getDate(date)
//        获取文本链接
        val textUrl = uploadText(text)

//        填充 任务 数据
        jobData["voice"] = voice
        jobData["speech_rate"] = rate
        jobData["volume"] = volume
        jobData["pitch_rate"] = intonation
        // Stored as milliseconds since the epoch.
        jobData["date"] = date.time
        jobData["textUrl"] = textUrl
        jobData["emo"] = emo





//      进行文字转语音
        val response = text2audio(voice, text2, rate, volume, intonation)
        // A missing "result" object or audio address returns false. Upload, synthesis and mix
        // failures throw instead.
        val audioAddress =
            response.optJSONObject("result")?.optString("audio_address")?.ifEmpty { null }
                ?: return false

//        下载音频文件
        val audioPath = downloadToCache(audioAddress, "${System.currentTimeMillis()}", "mp3")

//        判断是否添加了背景音乐 有 则混音
        var audioPathFinal = mix(audioPath, mAudioBgmPath)
        val fileInfo = FileUtil.getFileInfo(audioPathFinal)
//        上传文件
        val url = uploadFile(fileInfo.fileUri)
        val fileSize = FileUtil.getFileSize(fileInfo.fileSize)

//        填充任务数据
        jobData["size"] = fileSize
        // Duration is measured on the mixed file; because amix stops with the first input, this
        // equals the voice length.
        jobData["time"] = AudioUtils.getAudioDuration(audioPathFinal)
        jobData["url"] = url
        taskData["url"] = url

        // Both branches resume exactly once from either callback, and a failed save reports false
        // rather than throwing.
        val isSuccess: Boolean =suspendCoroutine { cont ->
            if (jobId == -1) {
                jobMgr.saveJob(jobName,
                    15,
                    jobData,
                    taskData,
                    object :
                        IGetDataListener<Any> {
                        override fun onSuccess(dataObj: Any?) {
                            UMEvent.umEventWithMap(
                                UMEvent.SYNTHESIS, "成功"
                            )
                            cont.resume(true)
                        }

                        override fun onFailure(reasonObj: Any?) {
                            UMEvent.umEventWithMap(
                                UMEvent.SYNTHESIS, "失败: ${reasonObj}"
                            )
                            cont.resume(false)
                        }

                    })
            } else {
                jobMgr.updateJobTask(jobId, taskId, jobData, taskData,
                    object : IGetDataListener<Any> {
                        override fun onSuccess(dataObj: Any?) {
                            UMEvent.umEventWithMap(
                                UMEvent.AUDIO_FUNCTION, "修改文本 成功"
                            )
                            cont.resume(true)
                        }

                        override fun onFailure(reasonObj: Any?) {
                            UMEvent.umEventWithMap(
                                UMEvent.AUDIO_FUNCTION, "修改文本 失败: ${reasonObj}"
                            )
                            cont.resume(false)
                        }
                    })
            }
        }
        return isSuccess
    }

    /**
     * Returns the voice path untouched when no music is given; otherwise FFmpeg writes a new mp3
     * and the voice file is left in place.
     */
    private suspend fun mix(mAudioPath: String, mAudioBgmPath: String?): String {
        if (mAudioBgmPath.isNullOrEmpty()) {
            return mAudioPath
        }
        val makeFile = FileUtils.makeFile("mp3")
        val outPath = makeFile.path
        // Each path is one argument, so paths with spaces reach FFmpeg whole.
        val commands = arrayOf("ffmpeg", "-y", "-i", mAudioPath, "-i", mAudioBgmPath, "-filter_complex",
            "[1:a]volume=0.3,aloop=loop=-1:size=2e+09[a1];[0:a][a1]amix=inputs=2:duration=first", outPath)
        // In the filter, the music is lowered to 0.3 volume and looped without end by aloop. amix
        // with duration=first then ends at the voice length: a 12 s voice with 5 s of music gives
        // 12 s of output with the music repeated. -y lets FFmpeg overwrite outPath.
        return suspendCoroutine { cont ->
            RxFFmpegInvoke.getInstance().runCommandAsync(
                commands,
                object : RxFFmpegInvoke.IFFmpegListener {
                    override fun onFinish() {
                        // Resumes with the planned output path; the file itself is not checked
                        // here.
                        cont.resume(outPath)
                    }

                    override fun onCancel() {
                        cont.resumeWithException(RuntimeException("混音取消"))
                    }

                    override fun onError(message: String?) {
                        cont.resumeWithException(RuntimeException("混音失败 Msg:$message"))
                    }

                    // Progress is ignored, so callers see no intermediate updates.
                    override fun onProgress(progress: Int, progressTime: Long) {

                    }

                }
            )
        }
    }

    /**
     * Both a null response and a failure throw, so callers only ever receive a non-null
     * JSONObject. getPreview fixes rate 0, volume 50 and pitch 0.
     */
    private suspend fun text2audio(
        voice: String,
        text: String,
        rate: Int,
        volume: Int,
        intonation: Int
    ): JSONObject {
        val request = JSONObject()
        request.put("voice", voice)
        request.put("text", text)
        request.put("speech_rate", rate)
        request.put("volume", volume)
        request.put("pitch_rate", intonation)
        return suspendCoroutine { cont ->
            ApiTaskMgr.getInstance()
                .text2audio(request, object : IGetDataListener<JSONObject> {
                    override fun onSuccess(dataObj: JSONObject?) {
                        if (null == dataObj) {
                            cont.resumeWithException(RuntimeException("文字转语音失败"))
                        } else {
                            cont.resume(dataObj)
                        }
                    }

                    override fun onFailure(reasonObj: Any?) {
                        cont.resumeWithException(RuntimeException("文字转语音失败"))
                    }
                })
        }
    }

    /**
     * An empty or null url on success is treated the same as a failure and throws.
     */
    private suspend fun uploadFile(uri: Uri): String {
        return suspendCoroutine { cont ->
            FileUploader.getInstance()
                .uploadFile(uri, object : IUploadListener {
                    override fun onSuccess(url: String?) {
                        if (url.isNullOrEmpty()) {
                            cont.resumeWithException(RuntimeException("上传文件失败"))
                        } else {
                            cont.resume(url)
                        }
                    }

                    override fun onFailure(errObj: Any?) {
                        Log.d(TAG, "onFailure: $uri")
                        cont.resumeWithException(RuntimeException("上传文件失败"))
                    }
                })
        }
    }
    /**
     * Writes the text to a txt file through FileUtils.text2txt, then uploads that file and returns
     * its url.
     */
    private suspend fun uploadText(text: String): String {
       return uploadFile(Uri.fromFile(FileUtils.text2txt(text)))
    }



    /**
     * The cache name is the voice, or voice_emo when an emotion is given. Each voice and emotion
     * pair therefore maps to one fixed file, for example voice "a" with emo "b" gives a.mp3 or
     * a_b.mp3, and a repeated call writes to the same path.
     */
    suspend fun getPreview(voice: String, text: String,emo: String = ""): String {
        var fileName = voice
        var text2 = text
    if (emo.length > 0) {
        fileName=voice + "_" + emo
        text2 = "<speak><emotion category=\"${emo}\" intensity=\"1.0\">${TextUtils.htmlEncode(text)}</emotion></speak>"
    }
        val response = text2audio(voice, text2, 0, 50, 0)
        // Only a missing result object returns an empty string here; an empty audio_address still
        // goes on to the download.
        val audioAddress =
            response.optJSONObject("result")?.optString("audio_address")
                ?: return ""
        return downloadToCache(audioAddress, fileName, "mp3")
    }


    /**
     * A null or empty text falls back to the built-in sentence. Previews are generated one after
     * another, and each cached path is logged.
     */
    suspend fun previews(list: List<ToneBean>, text: String? = null) {
        var text2 = text
        if(text2.isNullOrEmpty()){text2="欢迎使用百灵配音软件"}
        for (it in list) {
            Log.d("rocor", getPreview(it.voice,text2))
        }
    }

    /**
     * Generates one preview per emotion for the same voice with the fixed sentence, so each
     * emotion gets its own voice_emo cache file.
     */
    suspend fun previewsEmo(voice: String, list: List<EmoBean>) {
        val text="欢迎使用百灵配音软件"
        for (emo in list) {
            Log.d("rocor", getPreview(voice, text,emo.emo))
        }
    }

    /**
     * On Google builds the Google dialog is shown and autoGet is not used.
     */
    fun purchaseShow(activity: Activity,autoGet: Boolean,listener: IDialogListener){
        if (AppUtil.isGoogle()) {
            GooglePurchaseDialogFragment().pop(activity, listener)
        } else {
            PurchaseDialogFragment(autoGet).pop(activity, listener)
        }

    }
    /**
     * This downloadFile overload chooses the location from title and ext and reports the path. A
     * null path gives a null Uri, and a failure shows a tip and also returns null.
     */
    suspend fun downUri(context: Activity,url: String,ext: String,title: String? = null):Uri?
    {
        return suspendCoroutine { cont ->
            HttpUtil.downloadFile(
                url, title, ext, false, object : IGetDataListener<String> {
                    override fun onSuccess(fpath: String?) {
                        if (fpath == null) {
                            cont.resume(null)
                        } else {
                            cont.resume(FileUtil.path2Uri(fpath))
                        }
                    }

                    override fun onFailure(reasonObj: Any) {
                        Tips.tipSysErr(context,reasonObj)
                        cont.resume(null)
                    }
                })
        }

    }

    /**
     * Reports success as true; on failure it shows a tip and returns false instead of throwing.
     */
    suspend fun delJob(context: FragmentActivity,id:String):Boolean
    {
        return suspendCoroutine { cont ->
            jobMgr.delJobItem(id, object :
                IGetDataListener<Any> {
                override fun onSuccess(dataObj: Any?) {
                    cont.resume(true)
                }

                override fun onFailure(reasonObj: Any?) {
                    Tips.tipSysErr(context,reasonObj)
                    cont.resume(false)
                }
            })
        }
    }

    suspend fun getJobList(context: FragmentActivity):List<JobItemEntity>? {
        return suspendCoroutine { cont ->
            jobMgr.getJobList(
                1000,
                1,
                jobType.toIntArray(),
                object :
                    IGetDataListener<List<JobItemEntity>?> {
                    // Jobs with null or empty tasks are dropped and only their ids are logged. A
                    // successful call therefore returns a list, possibly empty, and only a failure
                    // returns null.
                    override fun onSuccess(dataObj: List<JobItemEntity>?) {
                        var list= mutableListOf<JobItemEntity>()
                        dataObj?.forEach {
                                if(it.tasks.isNullOrEmpty()){
                                    Log.d("rocor",it.id.toString())
                                }else{
                                    list.add(it)
                                }
                            }



                        cont.resume(list)
                    }

                    override fun onFailure(reasonObj: Any?) {
                        Tips.tipSysErr(context,reasonObj)
                        cont.resume(null)
                    }
                })
        }

    }

    /**
     * The output path is fixed before the download and returned as is, ignoring the callback
     * value. On failure a tip is shown and CancellationException is thrown, so the calling
     * coroutine ends as cancelled rather than with an ordinary error.
     */
    suspend fun downloadToCache(url: String, name: String? = null, ext: String): String {
        val output = if (name.isNullOrEmpty()) {
            getCachePath(ext)
        } else {
            getCachePath(name, ext)
        }
        return suspendCoroutine { cont ->
            HttpUtil.downloadFile(
                url, output,false, object : IGetDataListener<String> {
                    override fun onSuccess(dataObj: String?) {
                        cont.resume(output)
                    }

                    override fun onFailure(reasonObj: Any?) {
                        Tips.tipSysErr(reasonObj)
                        cont.resumeWithException(CancellationException())
                    }

                }
            )
        }
    }

    /**
     * Names the file by the current millisecond, so each call gets a fresh path unless two calls
     * share the same millisecond.
     */
    fun getCachePath(ext: String): String {
        return FileUtil.getCachePath("${System.currentTimeMillis()}" + "." + ext)
    }

    /**
     * Uses the given name, so repeated calls with the same name and ext return the same path.
     */
    fun getCachePath(name: String, ext: String): String {
        return FileUtil.getCachePath("$name" + "." + ext)
    }
}
