/*
 * Bottom dialog that offers a yearly subscription with a trial and a monthly subscription through
 * GoogleMgr. Prices for both SKUs are observed and written into the button texts, and taps start
 * the purchase flow for the matching SKU. Event 20001 marks a completed purchase: it sets isOk,
 * calls the listener's onOK and closes the dialog. If the view is torn down without that event,
 * onDestroyView reports onCancel instead.
 */
package com.velritec.audiomemo.ui.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.velritec.audiomemo.databinding.DialogFragmentGooglePurchaseBinding
import com.velritec3.globallibs.base.BaseBottomDialog
import com.velritec3.globallibs.business.GoogleMgr

class GooglePurchaseDialogFragment : BaseBottomDialog() {
    private lateinit var binding: DialogFragmentGooglePurchaseBinding
    /**
     * Set only by the purchase event; onDestroyView checks it to decide whether to report a
     * cancel.
     */
    private var isOk = false

    private val googleMgr: GoogleMgr by lazy {GoogleMgr.getInstance()}
    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to full width and content height at the bottom; does nothing
        // if there is no dialog yet.
        val window = dialog?.window ?: return
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        window.attributes = params
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentGooglePurchaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setClick()
        // Observed with the fragment itself as owner, so updates stop when the fragment is
        // destroyed rather than when its view is.
        googleMgr.getSkuPrice("yearly_vip_freetrial_2").observe(this@GooglePurchaseDialogFragment) {
            // Formats the trial string with the trial length "3" and the observed price.
            val res = getString(
                com.velritec3.langlibs.R.string.store_free_then_pay,
                "3",
                it.toString()
            )
            // Bolds the part of the formatted text that comes before its first comma.
            val index = res.indexOf(",")
            val text = SpannableString(res)
            text.setSpan(StyleSpan(Typeface.BOLD), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.freeDay.text = text
        }
        googleMgr.getSkuPrice("monthly_vip").observe(this@GooglePurchaseDialogFragment){
            binding.monthPay.text = "Subscribe monthly – ${it.toString()}"
        }
        // Purchase completed event
        addListener(20001) {
            // isOk must be set before close so onDestroyView does not also report a cancel.
            isOk = true
            listener?.onOK()
            close()
        }
    }

    private fun setClick() {
        binding.close.setOnClickListener { close() }
        binding.yearPay.setOnClickListener { googleMgr.buySku(requireActivity(), "yearly_vip_freetrial_2") }
        binding.monthPay.setOnClickListener { googleMgr.buySku(requireActivity(), "monthly_vip") }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (!isOk) listener?.onCancel()
    }
}
