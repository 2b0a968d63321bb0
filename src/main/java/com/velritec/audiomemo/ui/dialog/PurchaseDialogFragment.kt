/*
 * Shows a full-screen membership purchase dialog with three SKU options, a time-limited coupon and
 * two payment methods. Coupon expiry is saved in SharedPreferences, and a remaining-millisecond
 * count is pushed into ExpDataViewModel, which a Timer lowers once per second. SKU data loads in a
 * coroutine, so the coupon observer checks that permanentVip is initialized before repricing. When
 * autoGet is true and no coupon is active, a coupon is claimed when the dialog opens. A successful
 * payment clears the coupon and calls listener.onOK(). Any other teardown calls
 * listener.onCancel().
 */
package com.velritec.audiomemo.ui.dialog

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.velritec.audiomemo.R
import com.velritec.audiomemo.data.viewmodel.ExpDataViewModel
import com.velritec.audiomemo.databinding.DialogFragmentPurchaseBinding
import com.velritec.audiomemo.mgr.RequestMgr
import com.velritec.audiomemo.ui.view.MyScrollView
import com.velritec.audiomemo.ui.view.VipOption
import com.velritec.audiomemo.utils.Utils
import com.velritec3.globallibs.base.BaseFragmentDialog
import com.velritec3.globallibs.business.MainMgr
import com.velritec3.globallibs.business.PayMgr
import com.velritec3.globallibs.business.PayMonitorMgr
import com.velritec3.globallibs.entity.ServiceErr
import com.velritec3.globallibs.entity.SkuInfoEntity
import com.velritec3.globallibs.listener.IGetDataListener
import com.velritec3.globallibs.ui.UIUtil
import com.velritec3.globallibs.ui.dialog.H5Dialog
import com.velritec3.globallibs.ui.dialog.Tips
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.launch

/**
 * 购买会员弹框
 */
class PurchaseDialogFragment(private val autoGet: Boolean) : BaseFragmentDialog() {

    private lateinit var binding: DialogFragmentPurchaseBinding
    /**
     * The next three SKUs are assigned only after RequestMgr.getSku succeeds, by matching
     * entity.id against the companion IDs.
     */
    private lateinit var monthVip: SkuInfoEntity
    private lateinit var permanentVip: SkuInfoEntity
    private lateinit var yearVip: SkuInfoEntity
    /**
     * Always one of the three SKUs, compared by equality to permanentVip to decide whether the
     * coupon changes the price.
     */
    private lateinit var selectedVip: SkuInfoEntity
    private lateinit var preferences: SharedPreferences
    private var payMethod = WX_PAY
    /**
     * Amount added back to the permanent SKU's realprice while no coupon is held, so realprice is
     * the coupon-discounted price.
     */
    private var coupon = 100.0f
    /**
     * Set only in paySuccess; onDestroyView reports cancellation while it is false.
     */
    private var isOk = false

    private var timerTask: TimerTask? = null
    private var timer: Timer? = null
    private lateinit var viewModel: ExpDataViewModel
    private lateinit var couponDesc: TextView
    /**
     * Mirrors whether the view model's remaining time is positive; set only by the observer.
     */
    private var haveCoupon = false
    private lateinit var vipSkuList: List<SkuInfoEntity>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentPurchaseBinding.inflate(inflater, container, false)
        dialog?.let { Utils.setDialog(it) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initCoupon()
        initView()
        initPayMethod()
        setOnClick()
        setListener()
    }

    private fun initCoupon() {
        couponDesc = binding.couponDesc
        preferences = requireContext().getSharedPreferences("coupon-expiration-date", Context.MODE_PRIVATE)
        // Remaining coupon time in ms; with no stored date this is 0 minus now, so it is negative
        // and counts as no coupon.
        val ms = preferences.getLong("expDate", 0L) - (Date().time)
        viewModel = ViewModelProvider(this)[ExpDataViewModel::class.java]
        viewModel.set(ms)

        // With autoGet, an expired or missing coupon is claimed immediately.
        if (viewModel.value <= 0 && autoGet) {
            couponGet()
        }
        // Runs on each tick; a non-positive value shows the claim button and the undiscounted
        // permanent price, otherwise it shows the countdown and the discounted one.
        viewModel.get().observe(this) {
            if (viewModel.value <= 0) {
                haveCoupon = false
                couponDesc.text = "满188立减100元"
                binding.couponGet.visibility = View.VISIBLE
                binding.couponGot.visibility = View.GONE
                // SKUs load asynchronously, so the permanent price is only refreshed once they
                // exist.
                if (::permanentVip.isInitialized) {
                    binding.permanentVip.setPrice(permanentVip.realprice + coupon)
                    if (selectedVip == permanentVip) {
                        selectedVip(permanentVip)
                    }
                }
                return@observe
            }
            haveCoupon = true
            couponDesc.text = Utils.getTime(viewModel.value).toString()
            binding.couponGet.visibility = View.GONE
            binding.couponGot.visibility = View.VISIBLE
            if (::permanentVip.isInitialized) {
                binding.permanentVip.setPrice(permanentVip.realprice)
                if (selectedVip == permanentVip) {
                    selectedVip(permanentVip)
                }
            }
        }

        // After couponGet this restarts the timer; initTimer cancels the previous one, so only one
        // timer ticks.
        initTimer()
    }

    private fun initView() {
        binding.bottomPay.visibility = View.GONE
        UIUtil.setCustomServiceLabel(
            requireActivity(),
            binding.customServiceLabel,
            "#9199A6",
            "#EEF1F5"
        )
        UIUtil.setCustomServiceLabel(
            requireActivity(),
            binding.customServiceLabelBottom,
            "#9199A6",
            "#EEF1F5"
        )
        // If the SKU request fails the dialog closes without filling the options.
        lifecycleScope.launch {
            val skuIds = intArrayOf(permanentVipId, yearVipId, monthVipId)
            val success = RequestMgr.getSku(requireActivity(), skuIds)
            if (!success) {
                close()
                return@launch
            }
            vipSkuList = RequestMgr.getVipSkuList()
            for (entity in vipSkuList) {
                when (entity.id) {
                    monthVipId -> monthVip = entity
                    yearVipId -> yearVip = entity
                    permanentVipId -> permanentVip = entity
                }
            }

            binding.permanentVip.setName(permanentVip.title)
            // -1 is passed for the permanent option, while the year and month options pass 365 and
            // 30.
            binding.permanentVip.setAvgDaily(permanentVip.realprice, -1)
            // Example: realprice 98 with no coupon shows 198; with a coupon it shows 98.
            binding.permanentVip.setPrice(
                permanentVip.realprice + (if (haveCoupon) 0.0f else coupon)
            )
            binding.permanentVip.setOrigPrice(permanentVip.price)

            binding.yearVip.setName(yearVip.title)
            binding.yearVip.setAvgDaily(yearVip.realprice, 365)
            binding.yearVip.setPrice(yearVip.realprice)
            binding.yearVip.setOrigPrice(yearVip.price)

            binding.monthVip.setName(monthVip.title)
            binding.monthVip.setAvgDaily(monthVip.realprice, 30)
            binding.monthVip.setPrice(monthVip.realprice)
            binding.monthVip.setOrigPrice(monthVip.price)

            // Defaults the selection to the permanent option once prices are known.
            updateVipOption(binding.permanentVip)
            selectedVip(permanentVip)
        }
        // Users for whom isLongVip is true do not see the coupon row.
        if (null != MainMgr.getInstance().userinfo && MainMgr.getInstance().userinfo.isLongVip) {
            //永久VIP不显示领取优惠券
            binding.coupon.visibility = View.GONE
        } else binding.coupon.visibility = View.VISIBLE
    }

    private fun initPayMethod() {
        // WX_PAY is the default only for users with a bound WeChat account; everyone else,
        // including a null userinfo, starts on ZFB_PAY.
        payMethod = if (null != MainMgr.getInstance().userinfo
            && MainMgr.getInstance().userinfo.hasBindWx()
        ) WX_PAY else ZFB_PAY
        if (payMethod == ZFB_PAY) {
            binding.zfbPay.selected()
            binding.wxPay.unSelected()
        } else {
            binding.zfbPay.unSelected()
            binding.wxPay.selected()
        }
    }

    private fun setOnClick() {
        binding.close.setOnClickListener {
            close()
        }
        // The option listeners read the lateinit SKUs, which are assigned only after the SKU
        // request completes.
        binding.permanentVip.setOnClickListener {
            updateVipOption(binding.permanentVip)
            selectedVip(permanentVip)
        }
        binding.yearVip.setOnClickListener {
            updateVipOption(binding.yearVip)
            selectedVip(yearVip)
        }
        binding.monthVip.setOnClickListener {
            updateVipOption(binding.monthVip)
            selectedVip(monthVip)
        }
        binding.zfbPay.setOnClickListener {
            payMethod = ZFB_PAY
            binding.zfbPay.selected()
            binding.wxPay.unSelected()
        }
        binding.wxPay.setOnClickListener {
            payMethod = WX_PAY
            binding.zfbPay.unSelected()
            binding.wxPay.selected()
        }
        binding.couponGet.setOnClickListener {
            couponGet()
        }
        binding.btnPay.setOnClickListener {
            pay()
        }

        binding.bottomBtnPay.setOnClickListener {
            pay()
        }
        binding.greement.setOnClickListener {
            H5Dialog.getInstance().showAgreement(requireActivity())
        }
        binding.privacy.setOnClickListener {
            H5Dialog.getInstance().showPrivacy(requireActivity())
        }
    }

    private fun couponGet() {
        // Expiry is 1,800,000 ms (30 minutes) from now; it is persisted so that reopening the
        // dialog resumes the same countdown.
        val expDate = Date().time + 1800000
        val editor = preferences.edit()
        editor.putLong("expDate", expDate)
        editor.apply()
        viewModel.set(expDate - Date().time)
        initTimer()
    }

    /**
     * Clears all three options first so that exactly one appears selected.
     */
    private fun updateVipOption(it: VipOption) {
        resetVipOption()
        it.selecked()
    }

    private fun resetVipOption() {
        binding.monthVip.reset()
        binding.yearVip.reset()
        binding.permanentVip.reset()
    }

    private fun setListener() {
        binding.scroll.setOnMyScrollListener(object : MyScrollView.ScrollListener {
            override fun onMyScrollView(scrollY: Int, oldy: Int, isUp: Boolean) {
                val pos = binding.btnPay.top
                // The bottom pay bar appears once the main pay button has scrolled fully out of
                // view: with top 800 and height 120, it appears when scrollY exceeds 920.
                if (scrollY > pos + binding.btnPay.height) {
                    binding.bottomPay.visibility = View.VISIBLE
                } else {
                    binding.bottomPay.visibility = View.GONE
                }
            }
        })
    }

    private fun paySuccess() {
        // Payment callbacks can arrive after the fragment is detached, when requireActivity would
        // throw.
        if (!isAdded) return
        Tips.tip(
            requireActivity(),
            com.velritec3.langlibs.R.string.lb_purchase_successful
        )
        // Storing 0 marks the coupon as used, so the next dialog starts without one.
        preferences.edit().putLong("expDate", 0L).apply()
        // Set before close() so that onDestroyView does not also report a cancellation.
        isOk = true
        listener?.onOK()
        close()
    }

    private fun selectedVip(vip: SkuInfoEntity) {
        selectedVip = vip
        // Only the permanent SKU is coupon-dependent; the year and month SKUs always show
        // realprice.
        val price: Float = if (selectedVip == permanentVip) {
            selectedVip.realprice + (if (haveCoupon) 0.0f else coupon)
        } else selectedVip.realprice
        binding.btnPay.text = "立即购买 ¥" + price
        binding.bottomPrice.text = price.toString()
        // The summary under the bottom price shows the chosen title and its original price on two
        // lines.
        binding.bottomOriginalPrice.text = ("已选" + vip.title + " \n" + "原价" + vip.price + "元")
    }

    private fun initTimer() {
        timerTask?.cancel()
        timer?.cancel()
        timer = Timer()
        // Runs on the Timer's own thread, so the new value goes through viewModel.post rather than
        // a direct set.
        timerTask = object : TimerTask() {
            override fun run() {
                // Cancellation happens once the value is already negative, but the post below
                // still runs, so the observer sees one more decrement.
                if (viewModel.value < 0) {
                    timerTask!!.cancel()
                    timer!!.cancel()
                }
                viewModel.post(viewModel.value - 1000)
            }
        }
        // First tick after 1 s, then every 1 s, each subtracting 1000 ms.
        timer!!.schedule(timerTask, 1000, 1000)
    }

    private fun pay() {
        PayMonitorMgr.getInstance().monitor(viewLifecycleOwner.lifecycle)
        // Same rule as selectedVip: only the permanent SKU without a coupon gets the coupon amount
        // added back.
        val price = selectedVip.realprice + (if (haveCoupon) 0.0f else if (selectedVip == permanentVip) coupon else 0.0f)
        if (payMethod == WX_PAY) {
            PayMgr.getInstance().wxPay(
                requireActivity() as AppCompatActivity,
                price.toInt().toString(),
                selectedVip.id.toString(), object : IGetDataListener<Any?> {
                    override fun onSuccess(dataObj: Any?) {
                        paySuccess()
                    }

                    override fun onFailure(reasonObj: Any?) {
                        if (!isAdded) return

                        // Error code 10008 gets its own message; every other WeChat failure shows
                        // the generic purchase-failed tip.
                        if (ServiceErr.getErrCode(reasonObj)?.code == 10008) {
                            Tips.tip(
                                requireActivity(),
                                com.velritec3.langlibs.R.string.errcode_10008
                            )
                        } else {
                            Tips.tip(
                                requireActivity(),
                                com.velritec3.langlibs.R.string.lb_purchase_failed
                            )
                        }
                    }
                })
        } else {
            PayMgr.getInstance().aliPay2Bind(
                requireActivity(),
                3,
                price.toInt().toString(),
                selectedVip.id.toString(), null, object : IGetDataListener<Any?> {
                    override fun onSuccess(dataObj: Any?) {
                        paySuccess()
                    }

                    override fun onFailure(reasonObj: Any?) {
                        if (!isAdded) return

                        // Alipay failures pass the raw reason to Tips.tipSysErr instead of
                        // checking codes.
                        Tips.tipSysErr(requireActivity(), reasonObj)
                    }
                })
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown so the timer thread does not keep posting after the view is gone.
        timerTask?.cancel()
        timer?.cancel()

        // Covers every close path except a successful purchase, including the close button and a
        // failed SKU load.
        if (!isOk) {
            listener?.onCancel()
        }
    }

    companion object {
        const val ZFB_PAY = 0
        const val WX_PAY = 1

        /**
         * These IDs are both requested from RequestMgr.getSku and matched against each returned
         * entity.id.
         */
        const val permanentVipId = 208
        const val yearVipId = 207
        const val monthVipId = 206

    }
}
