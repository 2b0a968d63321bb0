/*
 * Lets the user type or paste text, pick a voice from tone categories, tune rate, volume and
 * intonation, optionally add background music and an emotion, and send it all to
 * RequestMgr.text2audioSave. onViewCreated chooses the starting tone list and voice, then wires
 * views, lists, sliders and click handlers. A synthesis tap first settles login, then the
 * free-character quota stored under "freeText" unless the user is VIP or tempVip is set, and only
 * then runs syntheticClick. The chosen settings live in fields shared by every handler: text,
 * voice, emo, bgm, rate, volume and intonation.
 */
package com.velritec.audiomemo.ui.fragment

import android.content.ClipboardManager
import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velritec.audiomemo.R
import com.velritec.audiomemo.data.Tone
import com.velritec.audiomemo.data.bean.BgmBean
import com.velritec.audiomemo.data.bean.ToneBean
import com.velritec.audiomemo.databinding.FragmentTextToSpeechBinding
import com.velritec.audiomemo.mgr.RequestMgr
import com.velritec.audiomemo.ui.adapter.ToneAdapter
import com.velritec.audiomemo.ui.adapter.ToneCategoryAdapter
import com.velritec.audiomemo.ui.dialog.BgmDialogFragment
import com.velritec.audiomemo.ui.dialog.EmoDialogFragment
import com.velritec.audiomemo.ui.dialog.LoadingDialog
import com.velritec.audiomemo.ui.dialog.SecondaryDialog
import com.velritec.audiomemo.utils.UMEvent
import com.velritec3.globallibs.AppStorage
import com.velritec3.globallibs.AppUtil
import com.velritec3.globallibs.base.BaseFragment
import com.velritec3.globallibs.business.MainMgr
import com.velritec3.globallibs.listener.IDialogListener
import com.velritec3.globallibs.ui.dialog.LoginDialog
import com.velritec3.globallibs.ui.dialog.Tips
import com.velritec3.langlibs.StringFunc
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class TextToSpeechFragment : BaseFragment(), BgmDialogFragment.Callback {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit, so every view access made before this line would throw.
        binding = FragmentTextToSpeechBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Google builds use the global tone list and hide the category row and model-text button
        // in initView; other builds start with the first category's tones. The voice is the first
        // entry of whichever list was chosen.
        toneList = (if (AppUtil.isGoogle()) Tone.globalTones
        else Tone.toneCategory[0].second) as MutableList<ToneBean>
        voice = toneList[0].voice

        initView()
        initRecycler()
        initSeekBar()
        setOnClick()
        setListener()
    }

    private fun setListener() {
        // When event 103 fires, updateView runs on the UI thread so the quota text and trial
        // button are refreshed.
        addListener(103) {
            runUI {
                updateView()
            }
        }

        binding.edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Each edit is mirrored into the text field, which is what synthesis and the quota
            // check read; for example, 12 typed characters show "12/5000". The clear button is
            // only dimmed, not disabled, so its click handler checks for empty text itself.
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                binding.textTotal.text = "${text.length}/5000"
                this@TextToSpeechFragment.text = text

                if (this@TextToSpeechFragment.text.isEmpty()) {
                    binding.clear.alpha = 0.5f
                } else {
                    binding.clear.alpha = 1f
                }
            }
        })
    }


    private fun initView() {
        if (AppUtil.isGoogle()) {
            binding.modelText.visibility = View.GONE
            binding.toneCategoryRecycler.visibility = View.GONE
        }

        if (text.isEmpty()) {
            binding.clear.alpha = 0.5f
        }
    }

    private fun initRecycler() {
        toneCategoryRecycler = binding.toneCategoryRecycler
        toneRecycler = binding.toneRecycler

        // Both lists scroll horizontally; the category list must exist before the tone list is
        // filled from the selected category.
        toneCategoryRecycler.layoutManager =
            LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )

        updateToneCategory()

        toneRecycler.layoutManager =
            LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )

        updateToneRecycler(toneList)
    }

    private fun updateToneCategory() {
        toneCategoryRecycler.adapter = ToneCategoryAdapter(
            Tone.toneCategory,
            object : ToneCategoryAdapter.Listener {
                override fun onItemClick(view: View, position: Int) {
                    // Picking a category replaces toneList, selects its first voice, resets the
                    // tone index and any chosen emotion. Only the category at index 1 shows the
                    // emotion button and sets isEmo.
                    toneList = Tone.toneCategory[position].second as MutableList<ToneBean>
                    voice = toneList[0].voice
                    urlMap.clear()
                    updateToneRecycler(toneList)
                    resetEmo()
                    tonePosition = 0

                    val flag: Boolean
                    if (position == 1) {
                        flag = true
                        binding.emo.visibility = View.VISIBLE
                    } else {
                        flag = false
                        binding.emo.visibility = View.GONE
                    }
                    isEmo = flag
                }
            })
    }

    /**
     * True only while the category at index 1 is selected; a tone change then also clears the
     * chosen emotion.
     */
    private var isEmo = false


    private fun updateToneRecycler(list: List<ToneBean>) {
        toneRecycler.adapter = ToneAdapter(
            list,
            object:ToneAdapter.Listener{
                override fun onItemClick(view: View, position: Int) {
                    // voice comes from toneList and the preview audio from list, which are the
                    // same list because this adapter is only ever built from toneList. The
                    // previous preview player is released before the next one is created.
                    voice = toneList[position].voice
                    urlMap.clear()
                    mediaPlayer?.release()
                    mediaPlayer = MediaPlayer.create(requireContext(), list[position].audio)
                    mediaPlayer!!.start()
                    tonePosition = position
                    // The emotion dialog is opened with tonePosition, so an emotion chosen for one
                    // tone is dropped when another tone is picked.
                    if (isEmo) {
                        resetEmo()
                        runUI { binding.emoType.setText(com.velritec3.langlibs.R.string.lb_to_set) }
                    }
                }
            }
        )
    }

    /**
     * Clears both the emotion value sent to synthesis and its display name, and restores the
     * placeholder label.
     */
    private fun resetEmo() {
        emo = ""
        emoName = ""
        runUI { binding.emoType.setText(com.velritec3.langlibs.R.string.lb_to_set) }
    }

    private fun setOnClick() {
        binding.bgm.setOnClickListener { v ->
            val dialog = BgmDialogFragment(this)
            dialog.show(childFragmentManager, "BgmDialogFragment")
        }

        binding.synthetic.setOnClickListener { v ->
            lifecycleScope.launch {
                // If RequestMgr.checkLogin reports a login, no dialog appears. Otherwise the
                // coroutine suspends until the login dialog closes and then reads the login state
                // from MainMgr, so closing it without logging in skips synthesis.
                val isLogin = RequestMgr.checkLogin() || suspendCoroutine { continuation ->
                    LoginDialog.popMain(requireActivity())
                        .setCloseListener { continuation.resume(MainMgr.getInstance().isLogin()) }
                }
                if (isLogin) syntheticClickInBuy()
            }
        }


        binding.paste.setOnClickListener { v ->
            val clipboardManager = requireContext().getSystemService(
                Context.CLIPBOARD_SERVICE
            ) as ClipboardManager
            // Nothing changes when the clipboard is empty or its first item has no text; pasted
            // text is inserted at the start of the current selection.
            val clipData = clipboardManager.primaryClip ?: return@setOnClickListener
            val text = clipData.getItemAt(0).text ?: return@setOnClickListener
            val index = binding.edit.selectionStart
            binding.edit.text.insert(index, text)
        }

        binding.clear.setOnClickListener { v: View? ->
            if (text.isEmpty()) return@setOnClickListener

            SecondaryDialog(
                StringFunc.getConfirm(com.velritec3.langlibs.R.string.btn_clear),
                getString(com.velritec3.langlibs.R.string.btn_ok)
            ).pop(requireActivity(), object :
                IDialogListener {
                override fun onCancel() {
                }

                // setText("") also fires the text watcher, which resets the counter and dims the
                // clear button.
                override fun onOK() {
                    text = ""
                    binding.edit.setText("")
                }
            })

        }

        // Stops the tone preview before the emotion dialog opens.
        binding.emo.setOnClickListener { v: View? ->
            mediaPlayer?.release()
            val dialog = EmoDialogFragment(
                tonePosition,
                object : EmoDialogFragment.Listener {
                    override fun close(name: String, emo: String) {
                        emoName = name
                        this@TextToSpeechFragment.emo = emo
                        runUI {
                            // An empty name means no emotion was chosen, so the placeholder label
                            // returns.
                            if (name.isEmpty()) binding.emoType.setText(com.velritec3.langlibs.R.string.lb_to_set)
                            else binding.emoType.text = name
                        }

                    }
                }
            )
            dialog.show(childFragmentManager, "EmoDialogFragment")
        }

        binding.modelText.setOnClickListener { v ->
            ModelTextFragment(
                object : ModelTextFragment.Listener<String> {
                    override fun callBack(result: String) {
                        // Filling the edit box this way goes through the text watcher, so the text
                        // field and the counter follow.
                        binding.edit.setText(result.toCharArray(), 0, result.length)
                    }
                }).pop(requireActivity())
        }

        // When the user is not logged in, or the fragment is detached, the login dialog is shown,
        // and the purchase page opens when it closes whatever the login result. Otherwise the
        // purchase page opens directly. Either purchase OK only sets tempVip, and the trial button
        // updates on the next updateView.
        binding.trial.setOnClickListener { v ->
            MainMgr.getInstance().checkLogin { isLogin ->
                if (!isLogin || !isAdded) {
                    LoginDialog.popMain(requireActivity()).setCloseListener {
                        RequestMgr.purchaseShow(
                            requireActivity(),
                            false,
                            object : IDialogListener {
                                override fun onOK() {
                                    tempVip = true
                                }

                                override fun onCancel() {}
                            },
                        )
                    }
                } else {
                    RequestMgr.purchaseShow(
                        requireActivity(),
                        false,
                        object : IDialogListener {
                            override fun onOK() {
                                tempVip = true
                            }

                            override fun onCancel() {}
                        },
                    )
                }

            }
        }

    }

    private fun initSeekBar() {
        binding.rateSeekBar.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Rate and intonation are sent as (progress - 50) * 10, so progress 50 sends
                    // 0, 70 sends 200 and 0 sends -500.
                    rate = progress
                    binding.rateValue.text = progress.toString()
                    urlMap.clear()
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })

        binding.volumeSeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar, progress: Int, fromUser: Boolean
            ) {
                // The value sent is kept within 1..99 while the label shows the raw progress: 0 is
                // sent as 1 and 100 as 99.
                volume = progress

                if (volume == 0) {
                    volume = 1
                }

                if (volume == 100) {
                    volume = 99
                }
                binding.volumeValue.text = progress.toString()
                urlMap.clear()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        binding.intonationSeekBar.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    intonation = progress
                    binding.intonationValue.text = progress.toString()
                    urlMap.clear()
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
    }

    private suspend fun syntheticClickInBuy() {
        // Without VIP or tempVip, each synthesis spends one free unit per character. If fewer
        // remain than the text length, the purchase page opens instead; OK grants tempVip and
        // starts synthesis, and Cancel shows an error tip if the fragment is still attached.
        // Otherwise the length is deducted before the request, for example 300 remaining and 120
        // characters leaves 180, whatever the request's outcome.
        if (!tempVip && !MainMgr.getInstance().isVIP()) {
            //体验次数 部分
            val times = AppStorage.getInt("freeText")
            if (times < text.length) {
                RequestMgr.purchaseShow(requireActivity(), false, object : IDialogListener {
                    override fun onCancel() {
                        if (!isAdded) return
                        Tips.tip(requireActivity(), com.velritec3.langlibs.R.string.errcode_50001)
                    }

                    override fun onOK() {
                        tempVip = true
                        lifecycleScope.launch { syntheticClick() }
                        // The analytics event carries the voice and emotion joined by a space.
                        UMEvent.umEventWithMap(UMEvent.STYLE, "$voice $emo")
                    }
                })
                return
            } else {
                AppStorage.putInt("freeText", times - text.length)
                updateView()
            }
        }
        syntheticClick()
        UMEvent.umEventWithMap(UMEvent.STYLE, "$voice $emo")
    }

    /**
     * Mirrors the edit box. It is updated by the text watcher and cleared by the clear dialog.
     */
    internal var text: String = ""
    private var bgm: BgmBean? = null


    lateinit var binding: FragmentTextToSpeechBinding
    private val TAG = "TextToSpeechFragment"
    internal var emoName = ""
    internal var emo = ""

    private lateinit var toneCategoryRecycler: RecyclerView
    private lateinit var toneRecycler: RecyclerView

    /**
     * Slider defaults of 50 mean a rate and intonation offset of 0.
     */
    private var volume = 50
    private var rate = 50
    private var intonation = 50

    //音色
    private var voice = "ava"

    private var toneList = mutableListOf<ToneBean>()

    private var mediaPlayer: MediaPlayer? = null
    /**
     * Cleared whenever the voice, tone category or any slider changes.
     */
    private var urlMap = HashMap<String, String>()
    private var tonePosition = 0
    /**
     * Set only by purchase dialogs. It is not stored, so it lasts only as long as this fragment
     * instance.
     */
    internal var tempVip = false

    private suspend fun syntheticClick() {
        // The button is disabled and the loading view shown before the empty-text check, so that
        // early return must restore both.
        binding.synthetic.isClickable = false
        LoadingDialog.show(requireActivity())

        if (text.isEmpty()) {
            Tips.tip(activity, com.velritec3.langlibs.R.string.msg_please_input)
            LoadingDialog.close()
            binding.synthetic.isClickable = true
            return
        }

        // The screen stays on during the request. The flag is cleared afterwards and also in
        // onPause.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        var isSuccess = false
        try {
            // Errors are logged and treated as failure. Coroutine cancellation is itself a
            // RuntimeException and also lands here, which is why the isActive check follows.
            isSuccess = RequestMgr.text2audioSave(
                voice, text, (rate - 50) * 10, volume, (intonation - 50) * 10, bgm, emo
            )
        } catch (e: RuntimeException) {
            Log.e(TAG, "" + e.message)
        }
        // A screen destroyed while the request ran has cancelled this coroutine, which goes no
        // further than closing the loading view.
        if (!currentCoroutineContext().isActive) { LoadingDialog.close(); return }

        // On success the dialog offers to navigate to the voices screen; on failure a tip is
        // shown. Either way the loading view closes and the button is enabled again.
        if (isSuccess) {
            SecondaryDialog(
                StringFunc.getString(com.velritec3.langlibs.R.string.lb_operation_successful),
                StringFunc.getString(com.velritec3.langlibs.R.string.btn_view)
            ).pop(requireActivity(), object : IDialogListener {
                override fun onCancel() {}
                override fun onOK() {
                    NavHostFragment.findNavController(this@TextToSpeechFragment)
                        .navigate(R.id.to_voicesFragment)
                }
            })
        } else {
            tip(com.velritec3.langlibs.R.string.lb_convert_failed)
        }
        LoadingDialog.close()
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        runUI { binding.synthetic.isClickable = true }
    }

    private fun updateView() {
        // A stored count of 0 shows the exhausted message; any other count is formatted into the
        // upgrade prompt.
        val times = AppStorage.getInt("freeText")
        if (times == 0) {
            binding.trialText.text = StringFunc.getString(com.velritec3.langlibs.R.string.msg_free_exhausted_tip)
        } else {
            binding.trialText.text = StringFunc.getString(com.velritec3.langlibs.R.string.lb_free_words_upgrade, times.toString())
        }

        // The trial button is hidden when either tempVip or the VIP state from MainMgr is set.
        val hasTrial = when {
            tempVip -> true
            MainMgr.getInstance().isVIP() -> true
            else -> false
        }

        binding.trial.visibility = if (hasTrial) View.GONE
        else View.VISIBLE
    }

    /**
     * Called by BgmDialogFragment; bgm stays null until a track is chosen and is passed to
     * synthesis as it stands.
     */
    override fun seleced(bgm: BgmBean) {
        this.bgm = bgm
        runUI { binding.select.setText(bgm.name) }
    }

    override fun onResume() {
        super.onResume()
        updateView()
    }

    override fun onPause() {
        super.onPause()
        // Clears the keep-screen-on flag so it does not outlast the screen if a request is still
        // running.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onStop() {
        super.onStop()
        // Stops any tone preview once the fragment is no longer visible.
        mediaPlayer?.release()
    }

    /**
     * Sets tempVip on OK, the same as the inline purchase listeners. mDialogListener creates a
     * single instance on first access.
     */
    inner class DialogListener : IDialogListener {
        override fun onCancel() {}

        override fun onOK() {
            tempVip = true
        }
    }

    private val mDialogListener: DialogListener by lazy {
        DialogListener()
    }
}
