/*
 * Renames one saved job from a dialog. The stored title seeds both the edit field and `text`, and
 * a TextWatcher keeps `text` in step with every edit. On OK, an unchanged value only dismisses the
 * dialog. A changed value goes to JobMgr.updateJob, and its callbacks show a result tip and close
 * the dialog only while the fragment is still added. Outside taps cannot close the dialog, so the
 * cancel button and a key listener on the Back key are the only ways out other than OK.
 */
package com.velritec.audiomemo.ui.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.velritec.audiomemo.databinding.DialogRenameBinding
import com.velritec3.globallibs.R
import com.velritec3.globallibs.base.BaseFragmentDialog
import com.velritec3.globallibs.business.JobMgr
import com.velritec3.globallibs.listener.IGetDataListener
import com.velritec3.globallibs.ui.dialog.Tips

/**
 * Rename dialog for job `id`. It only calls updateJob when the edited text differs from `title`.
 * Both are kept in the arguments, so a dialog that the system makes again (no-argument
 * constructor) renames the same job.
 */
class RenameDialog() : BaseFragmentDialog() {
    constructor(id: Int, title: String) : this() {
        arguments = bundleOf("id" to id, "title" to title)
    }

    /**
     * A missing "title" argument yields an empty string rather than null, so the comparison on OK
     * always has a value.
     */
    private val title by lazy { requireArguments().getString("title", "") }
    private lateinit var binding: DialogRenameBinding
    /**
     * Holds the latest field content; it is set in onViewCreated before any edit and is the value
     * sent to updateJob.
     */
    private var text = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogRenameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Seeding `text` with the title means pressing OK untouched dismisses without a call; e.g.
        // title "Memo 1" left as is gives text == title.
        text = title
        binding.editText.setText(title)
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // s是当前输入的完整字符串
            }

            override fun afterTextChanged(s: Editable?) {
                text = s.toString()
            }
        })

        binding.cancel.setOnClickListener {
            close()
        }

        binding.ok.setOnClickListener {
            if (text == title) {
                dismiss()
                return@setOnClickListener
            }
            // The id is sent as a string (42 becomes "42"), and `text` is sent as typed, with no
            // trimming or emptiness check.
            JobMgr.getInstance().updateJob(requireArguments().getInt("id").toString(), text ,object : IGetDataListener<Any> {
                override fun onSuccess(dataObj: Any?) {
                    listener.onOK()
                    // The result can arrive after the dialog is gone; requireActivity would throw
                    // then, so the tip and close are skipped, though listener.onOK has already
                    // run.
                    if (!isAdded) return
                    Tips.tip(requireActivity(), com.velritec3.langlibs.R.string.lb_operation_successful)
                    close()
                }

                override fun onFailure(reasonObj: Any?) {
                    if (!isAdded) return
                    Tips.tip(requireActivity(), com.velritec3.langlibs.R.string.lb_operation_failed)
                    close()
                }

            })
        }

        // Since isCancelable is false, Back is handled here: closing on ACTION_UP and returning
        // true consumes the key, while other keys and ACTION_DOWN return false and go on as usual.
        getDialog()?.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                close()
                true
            } else {
                false
            }
        }

    }
}
