/*
 * Shows the report form in the no-title MyDialog style; back and cancel both just close it. Submit
 * trims both fields and stops with a prompt when the particulars are empty. Otherwise it sends
 * both strings and waits for the callback. Success shows a tip and closes the dialog; failure
 * shows a tip and leaves the form open.
 */
package com.velritec.audiomemo.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velritec.audiomemo.databinding.DialogAudioReportBinding
import com.velritec3.globallibs.R
import com.velritec3.globallibs.base.BaseFragmentDialog
import com.velritec3.globallibs.business.CommonMgr
import com.velritec3.globallibs.listener.IGetDataListener
import com.velritec3.globallibs.ui.dialog.Tips

/**
 * Report form: the particulars are required, the contact is optional. The report goes to the
 * backend through CommonMgr.feedback.
 */
class AudioReportDialog : BaseFragmentDialog() {
    /**
     * Set in onCreateView, so the click listeners can only be wired from onViewCreated onward.
     */
    private lateinit var binding: DialogAudioReportBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MyDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogAudioReportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.back.setOnClickListener {
            close()
        }
        binding.cancel.setOnClickListener {
            close()
        }
        binding.submit.setOnClickListener {
            submit()
        }
    }

    private fun submit() {
        val particulars = binding.particulars.text.toString().trim()
        // A contact that is empty after trimming is still sent, as an empty string.
        val contact = binding.contact.text.toString().trim()
        // Nothing is sent without particulars.
        if (particulars.isEmpty()) {
            Tips.tip(activity, com.velritec3.langlibs.R.string.msg_please_input)
            return
        }
        CommonMgr.getInstance().feedback(particulars, contact, object : IGetDataListener<Boolean> {
            override fun onSuccess(dataObj: Boolean?) {
                // The answer can arrive after the dialog has left its activity.
                if (!isAdded) return
                // requireActivity runs only after the isAdded check, so it cannot throw for a
                // detached dialog here.
                Tips.tip(requireActivity(), com.velritec3.langlibs.R.string.lb_operation_successful)
                close()
            }

            override fun onFailure(reasonObj: Any?) {
                if (!isAdded) return
                // The dialog stays open on failure, so the typed text remains for another submit.
                Tips.tip(requireActivity(), com.velritec3.langlibs.R.string.lb_operation_failed)
            }
        })
    }
}
