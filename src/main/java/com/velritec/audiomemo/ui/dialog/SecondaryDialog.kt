package com.velritec.audiomemo.ui.dialog

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.velritec.audiomemo.databinding.DialogSaveSuccessBinding
import com.velritec3.globallibs.R
import com.velritec3.globallibs.base.BaseFragmentDialog

/**
 * Two-button confirm dialog. `msg` and the `ok` label come from the constructor, and each button
 * reports to the listener before closing. They are kept in the arguments, so a dialog that the
 * system makes again (no-argument constructor) shows the same texts.
 */
class SecondaryDialog() : BaseFragmentDialog() {
    constructor(msg: String, ok: String) : this() {
        arguments = bundleOf("msg" to msg, "ok" to ok)
    }

    private val msg by lazy { requireArguments().getString("msg") }
    private val ok by lazy { requireArguments().getString("ok") }
    lateinit var binding: DialogSaveSuccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MyDialog)
        // Only the two buttons or the back key close this dialog.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogSaveSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.msg.setText(msg)
        binding.ok.setText(ok)
        binding.cancel.setOnClickListener {
            listener.onCancel()
            close()
        }
        binding.ok.setOnClickListener {
            listener.onOK()
            close()
        }

        // Back closes the dialog without calling either onOK or onCancel.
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
