/*
 * Shows a bottom-sheet menu for one recording, with its title as the heading. The sheet dialog is
 * built in onCreateDialog, while the clickable views come from the binding made in onCreateView.
 * After the view is created, the title is set and each button is wired to the parent fragment's
 * Callback. Share, rename and text conversion close the menu first and then notify the parent.
 * Delete notifies first and then closes the dialog.
 */
package com.velritec.audiomemo.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velritec.audiomemo.databinding.DialogFragmentVoiceMenuBinding

/**
 * Bottom-sheet menu for one recording. Actions go to the parent fragment through Callback. The
 * title and id are kept in the arguments, so a menu that the system makes again (no-argument
 * constructor) shows the same recording.
 */
class VoiceMenuDialogFragment() : BottomSheetDialogFragment() {
    constructor(title: String, id: Int) : this() {
        arguments = bundleOf("title" to title, "id" to id)
    }

    private val title by lazy { requireArguments().getString("title") }

    lateinit var binding: DialogFragmentVoiceMenuBinding

    private val TAG = "VoiceMenuDialogFragment"
    /**
     * Uses the Material bottom-sheet theme and sets a content layout; click handlers are attached
     * to the binding's views, not to views found in this layout.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.Theme_MaterialComponents_BottomSheetDialog).apply {
            setContentView(com.velritec.audiomemo.R.layout.dialog_fragment_voice_menu)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the root's layout params come from the dialog that hosts
        // it.
        binding = DialogFragmentVoiceMenuBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.name.setText(title)
        setOnClick()
    }

    private fun setOnClick() {
        // The parent is resolved once per view creation; if it is missing or does not implement
        // Callback, every button only dismisses and nothing is reported.
        val callback = parentFragment as? Callback
        binding.share.setOnClickListener {
            dismiss()
            callback?.share()
        }

        binding.rename.setOnClickListener {
            dismiss()
            callback?.rename()
        }

        binding.delete.setOnClickListener {
            // Delete reports only while the Dialog object exists; with no dialog the click neither
            // calls back nor closes.
            val dialog = this.dialog
            if (dialog != null) {
                callback?.delete()
                dialog.dismiss()
            }
        }

        binding.toText.setOnClickListener {
            dismiss()
            callback?.toText()
        }

        // Cancel dismisses the Dialog itself rather than calling the fragment's dismiss(), and
        // reports nothing to the parent.
        binding.cancel.setOnClickListener {
            val dialog = this.dialog
            dialog?.dismiss()
        }
    }

    interface Callback {
        fun share()
        fun rename()
        fun delete()
        fun toText()
    }
}
