package com.velritec.audiomemo.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.velritec.audiomemo.data.bean.BgmBean
import com.velritec.audiomemo.databinding.BgmItemBinding
import com.velritec.audiomemo.databinding.DialogFragmentBgmBinding
import com.velritec.audiomemo.utils.AudioPlayer
import com.velritec.audiomemo.utils.AudioUtils
import com.velritec.audiomemo.utils.FileUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File

/**
 * Bottom sheet for choosing background music, from the library that ships with the app or from
 * the audio files on the device. "Use" hands the track to the callback and closes the sheet.
 */
class BgmDialogFragment(private val callback: Callback) : BottomSheetDialogFragment() {

    lateinit var binding: DialogFragmentBgmBinding

    /**
     * Plays one preview at a time; released when the sheet is destroyed.
     */
    private val audioPlayer = AudioPlayer()

    private var adapter: BgmAdapter? = null

    /**
     * The list being loaded. Switching tabs cancels it, so a slow list cannot replace the newer
     * one.
     */
    private var loadJob: Job? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.Theme_MaterialComponents_BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentBgmBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())

        // A preview that plays to its end puts its row back to the stopped icon.
        audioPlayer.addListener(object : AudioPlayer.AudioPlayerListener {
            override fun onAudioPlayerStart() {}

            override fun onAudioPlayerStop() {
                adapter?.setPlayPosition(-1)
            }
        })

        setOnClick()
        showLib()
    }

    private fun setOnClick() {
        binding.bgmLib.setOnClickListener {
            showLib()
        }
        binding.myAudio.setOnClickListener {
            showMyAudio()
        }
    }

    private fun showLib() {
        selectTab(true)
        val context = requireContext().applicationContext
        load { loadLib(context) }
    }

    private fun showMyAudio() {
        selectTab(false)
        load { loadLocal() }
    }

    private fun selectTab(lib: Boolean) {
        binding.bgmLib.setTextColor(Color.parseColor(if (lib) "#FF333333" else "#FF999999"))
        binding.myAudio.setTextColor(Color.parseColor(if (lib) "#FF999999" else "#FF333333"))
        binding.bgmLibDown.visibility = if (lib) View.VISIBLE else View.INVISIBLE
        binding.myAudioDown.visibility = if (lib) View.INVISIBLE else View.VISIBLE
    }

    /**
     * The spinner shows while `loader` runs on the IO dispatcher; the list replaces the old one
     * when it is done.
     */
    private fun load(loader: () -> List<BgmBean>) {
        stopPreview()
        loadJob?.cancel()
        adapter = null
        binding.recycler.adapter = null
        binding.loading.visibility = View.VISIBLE
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            val list = withContext(Dispatchers.IO) { loader() }
            binding.loading.visibility = View.GONE
            adapter = BgmAdapter(list)
            binding.recycler.adapter = adapter
        }
    }

    /**
     * The library is listed in assets/bgm.json, whose url is the track's path under assets. The
     * synthesis downloads bgm.url, which must be a file: or http(s) URL, so each track is copied
     * once into the files dir and given that copy's file: URL and path.
     */
    private fun loadLib(context: Context): List<BgmBean> {
        val json = FileUtils.readAssetsFile(context, "bgm.json")
        val lib = Gson().fromJson(json, Array<BgmBean>::class.java) ?: return listOf()
        return lib.map { bgm ->
            val asset = bgm.url ?: ""
            val file = File(context.filesDir, asset)
            if (!file.exists()) {
                file.parentFile?.mkdirs()
                // Copied under another name first, so an interrupted copy is never taken as done.
                val tmp = File(file.path + ".tmp")
                context.assets.open(asset).use { input ->
                    tmp.outputStream().use { output -> input.copyTo(output) }
                }
                tmp.renameTo(file)
            }
            bgm.copy(url = Uri.fromFile(file).toString(), path = file.path)
        }
    }

    /**
     * The device's audio files, with no url, so the synthesis uploads them from their path.
     */
    private fun loadLocal(): List<BgmBean> {
        return FileUtils.getLocalAudio().map { info ->
            val path = info.path
            // A file the player cannot read shows as 00:00 rather than failing the whole list.
            val time = try {
                AudioUtils.getAudioDuration(path)
            } catch (e: RuntimeException) {
                0L
            }
            BgmBean(info.name, time, path.substringAfterLast('.', "mp3"), null, path)
        }
    }

    private fun stopPreview() {
        if (audioPlayer.isPlaying) {
            audioPlayer.stop()
        }
        adapter?.setPlayPosition(-1)
    }

    override fun onStop() {
        super.onStop()
        stopPreview()
    }

    override fun onDestroy() {
        super.onDestroy()
        audioPlayer.release()
    }

    interface Callback {
        fun seleced(bgm: BgmBean)
    }

    inner class BgmAdapter(private val list: List<BgmBean>) :
        RecyclerView.Adapter<BgmAdapter.ViewHolder>() {

        /**
         * The row whose preview is playing, or -1.
         */
        private var playPosition = -1

        fun setPlayPosition(position: Int) {
            val old = playPosition
            playPosition = position
            if (old >= 0) notifyItemChanged(old)
            if (position >= 0) notifyItemChanged(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(BgmItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val bgm = list[position]
            val binding = holder.binding
            binding.name.text = bgm.name
            binding.time.text = AudioUtils.getAudioFileVoiceTime(bgm.time)
            binding.img.setImageResource(
                if (playPosition == position) com.velritec.audiomemo.R.drawable.start_icon
                else com.velritec.audiomemo.R.drawable.stop_icon
            )

            // Tapping the playing row stops it; tapping another row switches the preview to it.
            binding.img.setOnClickListener {
                if (playPosition == position) {
                    stopPreview()
                } else {
                    setPlayPosition(position)
                    audioPlayer.play(bgm.path ?: bgm.url)
                }
            }
            binding.use.setOnClickListener {
                stopPreview()
                callback.seleced(bgm)
                dismiss()
            }
        }

        inner class ViewHolder(val binding: BgmItemBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
