/*
 * Shows a bottom sheet with a four-column grid of emo entries for one tone, plays the preview
 * sound of each tapped entry, and stores its name and value. onViewCreated picks a tone from the
 * second tone category using the position in the arguments. It then looks up that tone's emo list
 * by its voice and builds the grid with this fragment as the adapter's click listener. Each tap
 * releases the previous player before creating a new one, onStop releases the current player, and
 * onDestroy passes the stored values to the listener.
 */
package com.velritec.audiomemo.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velritec.audiomemo.data.Tone
import com.velritec.audiomemo.data.bean.EmoBean
import com.velritec.audiomemo.data.bean.ToneBean
import com.velritec.audiomemo.databinding.DialogFragmentEmoBinding
import com.velritec.audiomemo.ui.adapter.EmoAdapter

/**
 * Reports the last tapped emo to the listener only when the fragment is destroyed. Both values
 * stay empty if nothing was tapped. tonePosition is kept in the arguments, so a dialog that the
 * system makes again (no-argument constructor) shows the same grid; it has no listener to tell.
 */
class EmoDialogFragment() : BottomSheetDialogFragment(), EmoAdapter.Listener {
    /**
     * Only this constructor sets a listener; the arguments bundle holds just the position.
     */
    constructor(tonePosition: Int, listener: Listener) : this() {
        arguments = bundleOf("tonePosition" to tonePosition)
        this.listener = listener
    }

    /**
     * Lazy, so the arguments are read on first use in onViewCreated; requireArguments throws if no
     * arguments were set.
     */
    private val tonePosition by lazy { requireArguments().getInt("tonePosition") }
    private var listener: Listener? = null

    private lateinit var binding: DialogFragmentEmoBinding

    /**
     * Read during construction; the tone list is the second component of the category at index 1,
     * and tonePosition indexes into it.
     */
    private val emoTones = Tone.toneCategory[1].second

    private lateinit var emoList: List<EmoBean>

    private lateinit var recyclerView: RecyclerView

    private var emoTone: ToneBean? = null

    private var emoName = ""
    private var emo = ""

    private var mediaPlayer: MediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The Material bottom sheet theme is passed explicitly to the dialog.
        val dialog = BottomSheetDialog(requireContext(), R.style.Theme_MaterialComponents_BottomSheetDialog)
        dialog.setContentView(com.velritec.audiomemo.R.layout.dialog_fragment_bgm)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogFragmentEmoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A tonePosition outside emoTones throws here.
        emoTone = emoTones[tonePosition]
        // A voice with no entry in emoCategory gives an empty grid rather than a failure.
        emoList = Tone.emoCategory[emoTone!!.voice] ?: listOf()

        initRecycler()
        setOnClick()
    }

    private fun initRecycler() {
        recyclerView = binding.recycler
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        recyclerView.adapter = EmoAdapter(emoList, this)
    }

    private fun setOnClick() {
        binding.finish.setOnClickListener {
            dismiss()
        }
    }

    override fun onItemClick(view: View, position: Int) {
        // Overwrites any earlier choice, so only the last tap is kept.
        emoName = emoList[position].name
        emo = emoList[position].emo

        // Releasing first keeps quick repeated taps from leaving several players running; create
        // can return null, hence the safe call on start.
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer.create(requireContext(), emoList[position].preview)
        mediaPlayer?.start()
    }

    override fun onStop() {
        super.onStop()
        if (mediaPlayer != null) mediaPlayer?.release()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs whether the sheet closed through the finish button or another dismissal.
        listener?.close(emoName, emo)
    }

    interface Listener {
        fun close(emoName: String, emo: String)
    }
}
