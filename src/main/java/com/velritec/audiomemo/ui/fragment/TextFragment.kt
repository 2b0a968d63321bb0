/*
 * Shows the text of a job's first task in an editable field and plays that task's audio through a
 * PlayerClient shared via the activity-scoped PlayerViewModel. onCreate gets the view models,
 * connects the player and observes play progress. onViewCreated reads the job from JobViewModel,
 * loads the text from its URL, wires clicks and listeners, and builds the playlist if the player
 * is already connected. Saving edited text charges a stored free-character quota unless the user
 * is VIP or tempVip. It then calls RequestMgr.text2audioSave, refetches the job and rebuilds the
 * playlist. While the user drags the seekbar, the changeSeek flag stops the progress observers
 * from overwriting it.
 */
package com.velritec.audiomemo.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.velritec.audiomemo.R
import com.velritec.audiomemo.data.bean.BgmBean
import com.velritec.audiomemo.data.viewmodel.JobViewModel
import com.velritec.audiomemo.databinding.FragmentTextBinding
import com.velritec.audiomemo.mgr.RequestMgr
import com.velritec.audiomemo.service.AudioService
import com.velritec.audiomemo.ui.dialog.LoadingDialog
import com.velritec.audiomemo.ui.dialog.SecondaryDialog
import com.velritec.audiomemo.utils.AudioUtils
import com.velritec.audiomemo.utils.FileUtils
import com.velritec.audiomemo.utils.UMEvent
import com.velritec3.globallibs.AppStorage
import com.velritec3.globallibs.base.BaseFragment
import com.velritec3.globallibs.business.MainMgr
import com.velritec3.globallibs.entity.JobItemEntity
import com.velritec3.globallibs.listener.IDialogListener
import com.velritec3.globallibs.listener.IGetDataListener
import com.velritec3.globallibs.misc.HttpUtil
import com.velritec3.globallibs.misc.ShareUtil
import com.velritec3.globallibs.ui.dialog.Tips
import kotlinx.coroutines.launch
import org.json.JSONObject
import snow.player.Player
import snow.player.PlayerClient
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist
import kotlin.math.abs

class TextFragment : BaseFragment() {
    private lateinit var binding: FragmentTextBinding

    /**
     * Holds the first task's query_data, read for voice, pitch_rate, volume, speech_rate, bgm,
     * emo, textUrl, time and url; it is replaced after every successful save.
     */
    private lateinit var query:JSONObject
    private var jobItem: JobItemEntity? = null

    private lateinit var mRootView: LinearLayout
    private lateinit var mOutView: ScrollView
    
    //上次记录的不可视区域高度
    private var recordVisibleRec=0

    /**
     * Both ids stay -1 when the job or its first task is missing, and are passed as-is to
     * text2audioSave.
     */
    private var taskId = -1
    private var jobId = -1

    /**
     * Mirrors the edit field and is refreshed in afterTextChanged; save, copy, share and the
     * free-quota check all read this copy rather than the view.
     */
    private var text = ""
    private var playerClient: PlayerClient? = null
    private lateinit var jobViewModel:JobViewModel

    /**
     * Set true on every text change, including the initial setText from the URL. Entering edit
     * mode resets it to false, so save only submits text typed after tapping edit.
     */
    private var needSave = false

    /**
     * Set after a purchase dialog reports OK; save and updateView treat it the same as MainMgr's
     * VIP flag.
     */
    internal var tempVip = false
    /**
     * True only while the user drags the seekbar, so playback progress updates don't yank the
     * thumb or the time label mid-drag.
     */
    private var changeSeek = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity so the jobItem chosen on another screen is visible here.
        jobViewModel = ViewModelProvider(requireActivity()).get(JobViewModel::class.java)

        val playerViewModel = ViewModelProvider(requireActivity()).get(PlayerViewModel::class.java)

        playerViewModel.setAutoDisconnect(true)

        // Reuses the client already held by the view model; otherwise it creates one bound to
        // AudioService and stores it there for other fragments.
        if (playerViewModel.isInitialized) {
            playerClient = playerViewModel.getPlayerClient()
        } else {
            playerClient = PlayerClient.newInstance(
                requireContext(),
                AudioService::class.java
            )
            playerViewModel.init(requireContext(), playerClient!!)
        }

        // The playlist is built once connected: in this callback after a fresh connection, or in
        // onViewCreated when the client is already connected.
        if (!playerClient!!.isConnected) {
            playerClient!!.connect {
                initAudio()
                Log.d(TAG, "onCreate: 连接成功")
            }
        }

        // Both observers use the fragment as owner and write into binding, so they only deliver
        // while the fragment is started.
        playerViewModel.playProgress.observe(this) {
            if (!changeSeek) {
                binding.seekbar.progress = it
            }
        }
        playerViewModel.textPlayProgress.observe(this) {
            if(!changeSeek){
                binding.time.text = it
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTextBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The job must be non-null with at least one task: the !! and tasks[0] on the next lines
        // throw otherwise.
        jobItem = jobViewModel.jobItem

        jobId = jobItem?.id ?: -1
        taskId = jobItem?.tasks?.get(0)?.id ?: -1
        query = jobItem!!.tasks[0].query_data

        mRootView = binding.root
        mOutView = binding.scroll
        controlKeyboardLayout(mRootView, mOutView)

        initEdit()
        setOnClick()
        setListener()
        // Covers the already-connected case, where the connect callback in onCreate never runs and
        // so never built the playlist.
        if (playerClient!!.isConnected) initAudio()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the quota text and trial banner every time the screen returns, e.g. after a
        // purchase elsewhere.
        updateView()
    }

    private fun setOnClick() {
        binding.back.setOnClickListener {
            NavHostFragment.findNavController(this).navigate(R.id.to_voicesFragment)
        }
        binding.status.setOnClickListener {
            // Nothing happens when the client is null; the icon shows text_start while paused and
            // text_stop while playing.
            playerClient?.isPlaying?.let {
                if (it == true) {
                    playerClient?.pause()
                    binding.status.setImageResource(R.drawable.text_start)
                } else {
                    playerClient?.play()
                    binding.status.setImageResource(R.drawable.text_stop)
                }
            }
        }
        // Entering edit mode pauses playback and makes the field focusable; save mode swaps the
        // two buttons back.
        binding.btnEdit.setOnClickListener {
            binding.btnSave.visibility = View.VISIBLE
            binding.btnEdit.visibility = View.GONE
            binding.edit.isFocusable = true
            binding.edit.isFocusableInTouchMode = true
            binding.edit.requestFocus()
            needSave = false
            playerClient?.pause()
        }
        binding.btnSave.setOnClickListener {
            if (text.isEmpty()) {
                tip(com.velritec3.langlibs.R.string.msg_please_input)
                return@setOnClickListener
            }
            // No change since edit was tapped: it just leaves edit mode with no request and no
            // quota charge.
            if (!needSave) {
                binding.btnSave.visibility = View.GONE
                binding.btnEdit.visibility = View.VISIBLE
                binding.edit.isFocusable = false
                binding.edit.isFocusableInTouchMode = false
                binding.edit.requestFocus()
                return@setOnClickListener
            }
            if (tempVip || MainMgr.getInstance().isVIP()) {
                lifecycleScope.launch {
                    save()
                }
                return@setOnClickListener
            }
            // freeText counts remaining free characters and the whole text length is charged. With
            // 300 left, a 120-character text stores 180 and saves; a 400-character text falls
            // through to the upgrade dialog.
            val freeText = AppStorage.getInt("freeText")
            if (freeText >= text.length) {
                AppStorage.putInt("freeText", freeText - text.length)
                runUI {
                    updateView()
                }
                lifecycleScope.launch {
                    save()
                }
                return@setOnClickListener
            }
            if (!isAdded) return@setOnClickListener
            val msg = getString(com.velritec3.langlibs.R.string.msg_import_outstrip_free)
            val btn = getString(com.velritec3.langlibs.R.string.btn_upgrade)
            SecondaryDialog(msg, btn).pop(
                requireActivity(),
                object : IDialogListener {
                    override fun onOK() {
                        if (!isAdded) return
                        RequestMgr.purchaseShow(
                            requireActivity(),
                            false,
                            object : IDialogListener {
                                // After a successful purchase it saves without touching the free
                                // quota, since tempVip now marks the user as VIP.
                                override fun onOK() {
                                    tempVip = true
                                    lifecycleScope.launch {
                                        save()
                                    }
                                }

                                override fun onCancel() {

                                }
                            })
                    }

                    override fun onCancel() {
                    }
                }
            )
        }
        binding.btnCopy.setOnClickListener {
            val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Label", text)
            clipboard.setPrimaryClip(clip)
            tip(com.velritec3.langlibs.R.string.lb_copied)
        }
        binding.btnShare.setOnClickListener {
            // Writes the text to a txt file through FileUtils and hands its path to the share
            // sheet; the loading dialog wraps these synchronous calls.
            UMEvent.umEventWithMap(UMEvent.AUDIO_FUNCTION, "分享文本")
            LoadingDialog.show(requireActivity())
            val file = FileUtils.text2txt(text)
            ShareUtil.shareFile(requireActivity(), file.path)
            LoadingDialog.close()
        }
        // The trial banner opens the purchase flow; setting tempVip here does not hide the banner
        // until updateView next runs.
        binding.trial.setOnClickListener {
            RequestMgr.purchaseShow(requireActivity(), false, object : IDialogListener {
                override fun onOK() {
                    tempVip = true
                }

                override fun onCancel() {

                }
            })
        }
    }

    /**
     * Leaves edit mode before the request so the field stops taking input. It rebuilds the
     * synthesis parameters from the current query, so only the text changes, and reloads the job
     * so the new audio url and time reach initAudio.
     */
    private suspend fun save() {
        binding.btnSave.visibility = View.GONE
        binding.btnEdit.visibility = View.VISIBLE
        binding.edit.isFocusable = false
        binding.edit.isFocusableInTouchMode = false
        binding.edit.requestFocus()

        LoadingDialog.show(requireActivity())
        val role = query.optString("voice")
        val pitch = query.optInt("pitch_rate")
        val volume = query.optInt("volume")
        val speed = query.optInt("speech_rate")
        val bgmTitle = query.optString("bgm")
        // Only the background music title comes from the query; the other BgmBean fields are fixed
        // values.
        val bgm = BgmBean("",0, "mp3",bgmTitle)
        val emoRatio = query.optString("emo")
        try {
            RequestMgr.text2audioSave(role, text, speed, volume, pitch, bgm, emoRatio,jobId,taskId)
            // The refetched job supplies the new query; a null result makes the !! below throw,
            // which is caught as a RuntimeException.
            jobItem = RequestMgr.getJobById(requireActivity(), jobId)
            jobId = jobItem?.id ?: -1
            taskId = jobItem?.tasks?.get(0)?.id ?: -1
            query = jobItem!!.tasks[0].query_data
            runUI {
                initAudio()
            }
            LoadingDialog.close()
        } catch (e: RuntimeException) {
            Log.e(TAG, e.message ?: "")
            Tips.tip(requireActivity(), com.velritec3.langlibs.R.string.lb_save_failed)
            LoadingDialog.close()
        }
    }

    /**
     * A quota of 0 shows the exhausted message, otherwise the remaining count is formatted into
     * the upgrade label. The trial banner is hidden for VIP or tempVip users.
     */
    private fun updateView() {
        val words = AppStorage.getInt("freeText")
        if (words == 0) {
            binding.trialText.text = getString(com.velritec3.langlibs.R.string.msg_free_exhausted_tip)
        } else {
            binding.trialText.text = getString(
                com.velritec3.langlibs.R.string.lb_free_words_upgrade,
                words.toString()
            )
        }

        if (tempVip || MainMgr.getInstance().isVIP()) {
            binding.trial.visibility = View.GONE
        } else {
            binding.trial.visibility = View.VISIBLE
        }
    }

    private fun initEdit() {
        // 文本框
        binding.edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                text = binding.edit.text.toString()
                // The counter shows the length against 5000, but nothing in this watcher blocks
                // longer text.
                binding.textTotal.text = "${binding.edit.text.length}/5000"
                needSave = true
                // Copy and share are dimmed and made unclickable whenever the field is empty.
                if (text.isEmpty()) {
                    binding.btnCopy.alpha = 0.5f
                    binding.btnCopy.isClickable = false
                    binding.btnShare.alpha = 0.5f
                    binding.btnShare.isClickable = false
                } else {
                    binding.btnCopy.alpha = 1f
                    binding.btnCopy.isClickable = true
                    binding.btnShare.alpha = 1f
                    binding.btnShare.isClickable = true
                }
            }
        })

        // The text loads asynchronously. Setting it fires afterTextChanged, which fills text and
        // sets needSave true.
        HttpUtil.getURLTxt(
            query.optString("textUrl"),
            object : IGetDataListener<String> {
                override fun onSuccess(dataObj: String?) {
                    runUI {
                        binding.edit.setText(dataObj)
                    }
                }

                override fun onFailure(reasonObj: Any?) {
                    // Skips the error tip if the fragment is no longer attached when the request
                    // fails.
                    if (!isAdded) return
                    Tips.tipSysErr(requireActivity(), reasonObj)
                    Log.e(TAG, reasonObj.toString())
                }
            }
        )
    }

    /**
     * Builds a one-item playlist from the query's url and time. Does nothing when the client is
     * null, so it is safe to call from both the connect callback and save.
     */
    private fun initAudio() {
        playerClient?.let {
            val builder = Playlist.Builder()
            it.setPlaylist(
                builder.append(
                    MusicItem.Builder()
                        .setTitle(jobItem?.title ?: "")
                        .setDuration(query.optInt("time"))
                        .setUri(query.optString("url"))
                        .build()
                )
                    .build()
            )
            // time is in milliseconds and the seekbar works in whole seconds: 95000 gives a max of
            // 95 and a duration label formatted from 95000 ms.
            val duration = query.optLong("time")
            binding.seekbar.max = duration.toInt()/1000
            binding.duration.text =
                AudioUtils.getAudioFileVoiceTime(duration)
        }
    }

    private fun setListener() {
        // 播放监听。
        playerClient?.let { playerClient ->
            playerClient.addOnPlaybackStateChangeListener(
                object : Player.OnPlaybackStateChangeListener {
                    override fun onPlay(
                        stalled: Boolean,
                        playProgress: Int,
                        playProgressUpdateTime: Long
                    ) {
                        binding.status.setImageResource(R.drawable.text_stop)
                    }

                    override fun onPause(
                        playProgress: Int,
                        updateTime: Long
                    ) {
                        binding.status.setImageResource(R.drawable.text_start)
                    }

                    override fun onStop() {
                        binding.status.setImageResource(R.drawable.text_start)
                    }

                    override fun onError(errorCode: Int, errorMessage: String?) {
                        // Error code 5 gets its own tip; every error resets the play icon.
                        if(errorCode == 5){
                            tip(com.velritec3.langlibs.R.string.errcode_10008)
                        }
                        runUI {
                            binding.status.setImageResource(R.drawable.text_start)
                        }
                    }

                })
        }

        binding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Fires for observer-driven changes too, so the label always follows the thumb,
            // converted back to milliseconds.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                //先设置时间
                binding.time.text =
                    AudioUtils.getAudioFileVoiceTime(progress.toLong()*1000)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                changeSeek = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                changeSeek = false
                // Seeks in milliseconds: a thumb released at 42 seeks to 42000.
                playerClient?.seekTo((seekBar?.progress ?: 0)*1000)
            }

        })

        // When event 103 arrives through the base class, it refreshes the quota text and banner on
        // the UI thread.
        addListener(103) {
            runUI {
                updateView()
            }
        }
    }

    /**
     * 监听键盘
     * @param root 根View
     * @param scrollToView 被键盘盖住的scrollview
     */
    private fun controlKeyboardLayout(root: View, scrollToView: View) {
        // The hidden height is the root view's height minus the bottom of the visible frame. It
        // only reacts when that height moves more than 200 px from the last pass. Above 200 it
        // treats the keyboard as shown and pads the scroll view by how far its bottom sits below
        // the visible area. For example, a bottom at 1800 with rect.bottom 1100 gives 700 px of
        // padding.
        root.viewTreeObserver.addOnGlobalLayoutListener {
            //获取root在窗体的可视区域
            val rect = Rect()
            root.getWindowVisibleDisplayFrame(rect)
            //获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
            val rootInvisibleHeight: Int = root.rootView.height - rect.bottom
            //若不可视区域高度变化大于200，则重新调整
            if (abs(rootInvisibleHeight - recordVisibleRec)>200) {
                if (rootInvisibleHeight > 200) {
                    //如果软件盘弹起，scrollview滚动区域底部伸出软件盘高度
                    val location = IntArray(2)
                    scrollToView.getLocationInWindow(location)
                    //计算root滚动高度，使scrollToView在可见区域的最底部
                    //scrollToView在窗体底部的坐标位置
                    val srollViewEnd = location[1] + scrollToView.height
                    //计算出滚动距离
                    val srollHeight = srollViewEnd - rect.bottom
                    scrollToView.setPaddingRelative(0, 0, 0, if (srollHeight < 0) 0 else srollHeight)
                } else {
                    //如果软件盘隐藏，scrollview滚动区域底部不留空
                    scrollToView.setPaddingRelative(0, 0, 0, 0)
                }
            }
            // Recorded on every layout pass, so each comparison is against the previous frame and
            // not the last adjusted one.
            recordVisibleRec = rootInvisibleHeight
        }
    }

    override fun onStop() {
        super.onStop()
        // Playback stops whenever the fragment leaves the screen.
        playerClient?.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        playerClient?.connect()
        // Once cleared, later calls made with ?. become no-ops.
        playerClient = null
    }

    private val TAG = "TextFragment"
}
