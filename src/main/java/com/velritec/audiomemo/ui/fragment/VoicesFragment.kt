/*
 * Shows the signed-in user's recorded jobs in a list, plays them through a snow.player
 * PlayerClient bound to AudioService, and runs the per-row menu actions: share, rename, delete and
 * open text. The client comes from an activity-scoped PlayerViewModel, and the job list is loaded
 * only once the client is connected, then turned into a playlist of MusicItems built from each
 * job's first task. Three sequences must stay in step by index: shown (the adapter's rows),
 * playList and the player's playlist; search, reload and delete each rebuild or trim them
 * together. Player callbacks drive the play button icon, the spinning disc and the adapter's
 * highlighted row, while menu actions read the row index stored in position when the menu was
 * opened.
 */
package com.velritec.audiomemo.ui.fragment

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velritec.audiomemo.R
import com.velritec.audiomemo.data.viewmodel.JobViewModel
import com.velritec.audiomemo.databinding.FragmentVoicesBinding
import com.velritec.audiomemo.mgr.RequestMgr
import com.velritec.audiomemo.service.AudioService
import com.velritec.audiomemo.ui.adapter.VoicesAdapter
import com.velritec.audiomemo.ui.dialog.LoadingDialog
import com.velritec.audiomemo.ui.dialog.SecondaryDialog
import com.velritec.audiomemo.ui.dialog.VoiceMenuDialogFragment
import com.velritec.audiomemo.utils.AudioUtils
import com.velritec.audiomemo.utils.UMEvent
import com.velritec.audiomemo.utils.Utils
import com.velritec3.globallibs.base.BaseFragment
import com.velritec3.globallibs.business.JobMgr
import com.velritec3.globallibs.entity.JobItemEntity
import com.velritec3.globallibs.listener.IDialogListener
import com.velritec3.globallibs.listener.IGetDataListener
import com.velritec3.globallibs.listener.ISelectListener
import com.velritec3.globallibs.misc.HttpUtil
import com.velritec3.globallibs.misc.ShareUtil
import com.velritec3.globallibs.ui.dialog.InputDialog
import com.velritec3.globallibs.ui.dialog.Tips
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject
import snow.player.PlayMode
import snow.player.PlaybackState
import snow.player.Player
import snow.player.PlayerClient
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist

/**
 * Acts as the row listener for VoicesAdapter and as the callback of VoiceMenuDialogFragment, so
 * taps on rows and menu entries arrive in the methods below.
 */
class VoicesFragment : BaseFragment(), VoicesAdapter.Listener, VoiceMenuDialogFragment.Callback {


    private lateinit var binding: FragmentVoicesBinding//viewbanding
    lateinit var recyclerView: RecyclerView//录音рv
    var playerClient: PlayerClient? = null//播放器
    private lateinit var mAnimator: ObjectAnimator//动画
    private lateinit var jobViewModel: JobViewModel//任务
    /**
     * Replaced by each successful load; shown starts as this same list object, so removing from
     * one removes from the other until a search assigns a separate list to shown.
     */
    var jobList: MutableList<JobItemEntity> = mutableListOf()//录音
    var position = -1//当前录音位置
    private var shown: MutableList<JobItemEntity> = jobList//列表中显示的录音，与播放列表同序

    /**
     * Cycled in order by the loop button; loopImgs holds the icon for the same index, so the two
     * lists must keep equal length and order.
     */
    private val loopTypes: List<PlayMode> = listOf(
        PlayMode.PLAYLIST_LOOP,
        PlayMode.LOOP,
        PlayMode.SHUFFLE,
        PlayMode.SINGLE_ONCE
    )
    private val loopImgs: List<Int> = listOf(
        R.drawable.list_loop,
        R.drawable.one_loop,
        R.drawable.random_loop,
        R.drawable.no_loop
    )
    /**
     * Starts at SINGLE_ONCE, so the first tap on loop computes index 3+1=4, wraps to 0 and selects
     * PLAYLIST_LOOP.
     */
    private var loopType: PlayMode = loopTypes[3]
    /**
     * Playback rates cycled by the speed button, paired by index with speedImg.
     */
    private val speedList: List<Float> = listOf(
        0.5f,
        1f,
        2f
    )
    private val speedImg: List<Int> = listOf(
        R.drawable.speed_0_5,
        R.drawable.speed_1,
        R.drawable.speed_2
    )
    /**
     * Starts at 1f; taps then go 2f, 0.5f, 1f because the index wraps at the list size. indexOf
     * only finds speed because it always holds one of these exact Float values.
     */
    private var speed: Float = speedList[1]
    /**
     * MusicItems built in the same order as shown, so a player position equals an adapter
     * position.
     */
    private var playList: MutableList<MusicItem> = mutableListOf()
    private var tempVip = false

    private val TAG = "VoicesFragment"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A row menu that the system makes again acts on the row it was opened for.
        position = savedInstanceState?.getInt("position", -1) ?: -1
        jobViewModel = requireActivity().run {
            ViewModelProvider(this)
        }.get(JobViewModel::class.java)
        // Activity-scoped, so an existing PlayerClient is reused; a new client for AudioService is
        // made and handed to the view model only when the view model is not yet initialized.
        val playerViewModel = requireActivity().run {
            ViewModelProvider(this)
        }.get(PlayerViewModel::class.java)
        playerViewModel.isAutoDisconnect = true
        if (playerViewModel.isInitialized) {
            playerClient = playerViewModel.playerClient
        } else {
            playerClient = PlayerClient.newInstance(requireContext(), AudioService::class.java)
            playerViewModel.init(requireContext(), playerClient!!)
        }
        // The job list is loaded once connected, in this callback or in onViewCreated when the
        // client is already connected, so setPlaylist is called on a connected client.
        if (!playerClient!!.isConnected) {
            playerClient!!.connect {
                lifecycleScope.launch {
                    //连接成功后再加载录音列表
                    getJobList()
                }
            }
        }


        //监听音频播放进度
        playerViewModel.textPlayProgress.observe(this, Observer {
            binding.currentDuration.text = it

        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVoicesBinding.inflate(inflater)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecycler()
        initAnimator()
        setOnClick()
        setLitener()
        if (playerClient!!.isConnected) lifecycleScope.launch { getJobList() }
    }

    private fun initRecycler() {
        recyclerView = binding.audioRecycler
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * Does nothing when not logged in, when detached, or when the fetch returns null or empty, so
     * the previous list, playlist and empty view stay as they were. Otherwise it replaces jobList
     * and shown, rebuilds playList from each job's first task, sends it to the player and installs
     * a new adapter over the fetched list.
     */
    private suspend fun getJobList() {
        if (!RequestMgr.checkLogin()) {
            return
        }
        if (!isAdded) return
        val temp = RequestMgr.getJobList(requireActivity())
        if (!temp.isNullOrEmpty()) {
            jobList = temp as MutableList<JobItemEntity>
            shown = jobList
            playList.clear()
            for (item in jobList) {
                // optInt and optString return defaults instead of throwing when a key is missing
                // from query_data; tasks must hold at least one element or the index throws.
                val musicItem = MusicItem.Builder()
                    .setTitle(item.title)
                    .setDuration(item.tasks[0].query_data.optInt("time"))
                    .setUri(item.tasks[0].query_data.optString("url"))
                    .build()
                playList.add(musicItem)
            }
            playerClient?.setPlaylist(Playlist.Builder().appendAll(playList).build())
            binding.empty.visibility = View.GONE
            recyclerView.adapter = VoicesAdapter(temp, this)
        }
    }

    private fun initAnimator() {
        // A repeatCount of -1 is ValueAnimator.INFINITE, so the disc turns once per 3000 ms at a
        // linear rate until paused; it is started and paused at once so it stays still until
        // playback begins.
        mAnimator = ObjectAnimator.ofFloat(binding.discs, "rotation", 0f, 360f).apply {
            duration = 3000
            repeatCount = -1
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            start()
        }
        mAnimator.pause()
    }

    private fun setOnClick() {
        binding.status.setOnClickListener {
            Log.d(TAG, "setOnClick: " + playerClient?.playingMusicItem)
            // Toggles only when Utils.isFastClick() returns true; a tap it rejects is ignored.
            if (Utils.isFastClick()) {
                playerClient?.playPause()
            }
        }
        binding.loop.setOnClickListener {
            // The player mode is set together with the icon, so the shown icon and the player's
            // mode match.
            var index = loopTypes.indexOf(loopType) + 1
            if (index >= loopTypes.size) index = 0
            loopType = loopTypes[index]
            binding.loop.setImageResource(loopImgs[index])
            playerClient?.setPlayMode(loopType)
        }
        binding.speed.setOnClickListener {
            var index = speedList.indexOf(speed) + 1
            if (index >= speedList.size) index = 0
            speed = speedList[index]
            binding.speed.setImageResource(speedImg[index])
            playerClient?.setSpeed(speed)
        }
        // Stops playback and hides the bar; onItemClick shows it again and reapplies loopType and
        // speed.
        binding.close.setOnClickListener {
            playerClient?.stop()
            binding.playback.visibility = View.GONE
        }
    }

    /**
     * Uses recyclerView, mAnimator and playerClient, so it must run after initRecycler,
     * initAnimator and onCreate.
     */
    private fun setLitener() {

        //回调
        playerClient?.addOnPlaybackStateChangeListener(object :
                Player.OnPlaybackStateChangeListener {
                override fun onPlay(
                    stalled: Boolean,
                    playProgress: Int,
                    playProgressUpdateTime: Long,
                ) {
                    binding.status.setImageResource(R.drawable.playback_start)
                    // The highlighted row follows the player's current position, or -1 when the
                    // client is null.
                    updateAdapterplayPosition(playerClient?.playPosition ?: -1)
                    mAnimator.start()
                }

                override fun onPause(playProgress: Int, updateTime: Long) {
                    binding.status.setImageResource(R.drawable.playback_stop)
                    mAnimator.pause()
                    // Called with no argument, which passes -1 and clears the highlighted row.
                    updateAdapterplayPosition()
                }

                override fun onStop() {
                    binding.status.setImageResource(R.drawable.playback_stop)
                    mAnimator.pause()
                    updateAdapterplayPosition()
                }

                override fun onError(errorCode: Int, errorMessage: String) {
                    // Only error code 5 shows a message; every error resets the animation, the
                    // highlight and the icon.
                    if (errorCode == 5) {
                        tip(com.velritec3.langlibs.R.string.errcode_10008)
                    }
                    runUI {
                        mAnimator.pause()
                        updateAdapterplayPosition()
                        binding.status.setImageResource(R.drawable.playback_stop)
                    }
                }
            })
        //音频改变的回调
        playerClient?.addOnPlayingMusicItemChangeListener { musicItem, position, _ ->
            if (playerClient?.playbackState == PlaybackState.PLAYING) {
                updateAdapterplayPosition(position)
            }
            // Title and total duration update on every change; a null item shows "0:00".
            binding.audioName.text = musicItem?.title
            if (musicItem != null) {
                binding.totalDuration.text =
                    AudioUtils.getAudioFileVoiceTime(musicItem.duration)
            } else {
                binding.totalDuration.text = "0:00"
            }
        }
        //搜索
        binding.edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The player playlist is rebuilt from the matching jobs (all of them for an empty
            // keyword), so adapter positions in the shown list line up with player positions.
            // Matching is a case-sensitive substring test.
            override fun afterTextChanged(s: Editable?) {
                val keyWords = binding.edit.text.toString()
                playList.clear()
                val searchList = mutableListOf<JobItemEntity>()
                for (job in jobList) {
                    if (job.title.contains(keyWords)) {
                        searchList.add(job)
                        val musicItem = MusicItem.Builder()
                            .setTitle(job.title)
                            .setDuration(job.tasks[0].query_data.optInt("time"))
                            .setUri(job.tasks[0].query_data.optString("url"))
                            .build()
                        playList.add(musicItem)
                    }
                }
                playerClient?.setPlaylist(Playlist.Builder().appendAll(playList).build())
                shown = searchList
                recyclerView.adapter = VoicesAdapter(searchList, this@VoicesFragment, keyWords)
                if(searchList.isEmpty()) binding.empty.visibility = View.VISIBLE
                else  binding.empty.visibility = View.GONE
            }
        })
        // 导航到别的目的地时停止播放并断开连接. The listener is also called at once with the
        // current destination, this screen, which leaves the player as it is.
        NavHostFragment.findNavController(this).addOnDestinationChangedListener{ _,destination,_ ->
            if (destination.id == R.id.voicesFragment) return@addOnDestinationChangedListener
            playerClient?.stop()
            playerClient?.disconnect()

        }
    }


    override fun onResume() {
        super.onResume()

    }

    /**
     * Saves the menu row index that onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("position", position)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy: ")

    }

    //点击播放录音
    override fun onItemClick(view: View, position: Int) {
        //显示当前正在播放
        if (binding.playback.visibility == View.GONE) {
            binding.playback.visibility = View.VISIBLE
            playerClient?.setPlayMode(loopType)
            playerClient?.setSpeed(speed)
        }
        // Tapping the row that is already playing pauses it; any other tap, including the current
        // row while paused, jumps to that position and plays. The position indexes shown and works
        // for the player because playList mirrors shown.
        if (playerClient?.isPlaying == true && playerClient?.playPosition == position) {
            playerClient?.pause()
            return
        } else {
            mAnimator.start()
            binding.status.setImageResource(R.drawable.playback_start)
            playerClient?.skipToPosition(position)
            playerClient?.play()
            updateAdapterplayPosition(position)
        }
    }

    override fun onMenuClick(view: View, position: Int) {
        // Remembered for the later menu callbacks (share, rename, delete, toText), which all index
        // the shown list with it.
        this.position = position
        VoiceMenuDialogFragment(
            shown[position].title,
            shown[position].id
        ).show(childFragmentManager, "VoiceMenuDialogFragment")
        //点击更多时 停止掉当前播放的录音
        playerClient?.stop()
    }

    override fun share() {
        lifecycleScope.launch {
            shareAudio()
        }
    }

    override fun rename() {
        // The job is captured before the dialog opens, so the rename applies to that job even if
        // position changes meanwhile. Empty input is ignored; on success the list is fetched
        // again, which resets shown and the adapter to the full list.
        val job = shown[position]
        InputDialog().showDialog(
            requireActivity(),
            com.velritec3.langlibs.R.string.btn_rename,
            job.title,
            object : ISelectListener<String> {
                override fun onOK(data: String?) {
                    if (data.isNullOrEmpty()) return
                    JobMgr.getInstance().updateJob(
                        job.id.toString(),
                        data,
                        object : IGetDataListener<Any> {
                            override fun onSuccess(dataObj: Any?) {
                                if (!isAdded) return
                                Tips.tip(requireActivity(), com.velritec3.langlibs.R.string.lb_operation_successful)
                                lifecycleScope.launch { getJobList() }
                            }

                            override fun onFailure(reasonObj: Any?) {
                                if (!isAdded) return
                                Tips.tip(requireActivity(), com.velritec3.langlibs.R.string.lb_operation_failed)
                            }
                        })
                }

                override fun onCancel() {}
            })
    }

    override fun delete() {
        SecondaryDialog(
            getString(com.velritec3.langlibs.R.string.btn_confirm_deletion),
            getString(com.velritec3.langlibs.R.string.btn_ok)
        ).pop(requireActivity(), object : IDialogListener {
            override fun onOK() {
                lifecycleScope.launch {
                    if (!isAdded) return@launch
                    // The server deletion comes first; the local lists, playlist and adapter
                    // change only when delJob returns true. When shown is jobList itself, removeAt
                    // already takes the job out and the following remove finds nothing.
                    if (RequestMgr.delJob(requireActivity(), shown[position].id.toString())) {
                        // The job is removed at the same index from the shown list and from the
                        // player playlist, so the two stay aligned, and from jobList.
                        jobList.remove(shown.removeAt(position))
                        playerClient?.removeMusicItem(position)
                        val adapter = recyclerView.adapter
                        if (adapter != null) {
                            // Rebinding from the removed index onward refreshes the rows that
                            // moved up, so their click positions match shown again.
                            recyclerView.adapter?.notifyItemRemoved(position)
                            //刷新被删除数据，以及其后面的数据
                            adapter.notifyItemRangeChanged(position, adapter.itemCount)
                        }
                        // The check uses jobList, so removing the last match of a search leaves
                        // the player running while other jobs remain.
                        if (jobList.isEmpty()) {
                            playerClient?.shutdown()
                            binding.empty.visibility = View.VISIBLE
                            binding.playback.visibility = View.GONE
                        }
                    }

                }
            }

            override fun onCancel() {}
        })
    }

    override fun toText() {
        UMEvent.umEventWithMap(UMEvent.AUDIO_FUNCTION, "查看文本")
        // The job is handed over through the activity-scoped JobViewModel before navigating; the
        // destination change then stops and disconnects the player through the listener set in
        // setLitener.
        jobViewModel.setId(shown[position].id)
        jobViewModel.jobItem = shown[position]
        NavHostFragment.findNavController(this).navigate(R.id.to_textFragment)
    }

    /**
     * Swaps the adapter's highlighted row and rebinds both the old and the new row; the default -1
     * clears the highlight. The adapter is cast to VoicesAdapter, the only type this fragment
     * installs.
     */
    private fun updateAdapterplayPosition(position: Int = -1) {
        if (recyclerView.adapter == null) return
        recyclerView.adapter?.let {
            val adapter = it as VoicesAdapter
            val playPosition = adapter.playPosition
            adapter.playPosition = position
            adapter.notifyItemChanged(playPosition)
            adapter.notifyItemChanged(position)
        }
    }

    /**
     * Reads the first task's url for a row of shown.
     */
    private fun getAudioUrl(position: Int): String {
        return shown[position].tasks[0].query_data.optString("url")
    }

    /**
     * Fetches result_url as JSON, takes its "url", downloads that file to the cache as an mp3
     * named after the job, and shares it. The loading dialog opens first and is closed on each
     * path, including when no url comes back.
     */
    private suspend fun shareAudio() {
        UMEvent.umEventWithMap(UMEvent.AUDIO_FUNCTION, "分享文件")
        LoadingDialog.show(requireActivity())
        var tempName = shown[position].title
        // For example, "Memo 1/2: a" becomes "Memo-1-2--a".
        tempName = tempName.replace(" ", "-").replace("/", "-").replace(":", "-")

        // suspendCoroutine turns the callback into a suspending result; a failure resumes with
        // null, which skips the share, and shows the error only while the fragment is attached.
        val result = suspendCoroutine<String?> {
            HttpUtil.getURLJson(
                shown[position].tasks[0].result_url,
                object : IGetDataListener<JSONObject> {
                    override fun onSuccess(dataObj: JSONObject?) {
                        it.resume(dataObj?.optString("url"))
                    }

                    override fun onFailure(reasonObj: Any?) {
                        it.resume(null)
                        if (!isAdded) return
                        Tips.tipSysErr(requireActivity(), reasonObj)
                    }

                })
        }
        try {
            // A null result skips both the download and the share.
            result?.let {
                val outputFile: String =
                    RequestMgr.downloadToCache(it, tempName, "mp3")
                ShareUtil.shareFile(requireActivity(), outputFile)
            }
        } catch (e: Exception) {
            LoadingDialog.close()
            // A failed download has shown its tip already (downloadToCache); other failures show
            // theirs here.
            if (e !is CancellationException) Tips.tipSysErr(requireActivity(), e)
        }
        LoadingDialog.close()
    }
}
