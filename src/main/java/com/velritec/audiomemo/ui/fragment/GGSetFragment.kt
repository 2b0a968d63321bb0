/*
 * Shows the account settings screen: it fills the avatar, name, version text and VIP area from
 * AccountMgr and MainMgr state, and wires its rows to the agreement, privacy, feedback, login,
 * logout, account deletion and purchase flows. updateView reads that state on every resume and
 * again whenever event 103 is received, so the screen follows login or VIP changes made elsewhere.
 * Click handlers are set once in onViewCreated. Logout and account deletion each go through
 * confirmation TipDialogs before calling MainMgr or CommonMgr. The purchase dialog opens only
 * after checkLogin reports true while the fragment is still added.
 */
package com.velritec.audiomemo.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.velritec.audiomemo.databinding.FragmentSetGgBinding
import com.velritec.audiomemo.mgr.RequestMgr
import com.velritec3.globallibs.AppUtil
import com.velritec3.globallibs.base.BaseFragment
import com.velritec3.globallibs.business.AccountMgr
import com.velritec3.globallibs.business.CommonMgr
import com.velritec3.globallibs.business.MainMgr
import com.velritec3.globallibs.listener.IDialogListener
import com.velritec3.globallibs.listener.IGetDataListener
import com.velritec3.globallibs.ui.activities.FeedbackActivity
import com.velritec3.globallibs.ui.dialog.H5Dialog
import com.velritec3.globallibs.ui.dialog.LoginDialog
import com.velritec3.globallibs.ui.dialog.TipDialog
import com.velritec3.langlibs.R

class GGSetFragment : BaseFragment() {
    /**
     * Assigned in onCreateView, so any access before the view exists throws.
     */
    private lateinit var binding: FragmentSetGgBinding
    private val mainMgr: MainMgr by lazy {
        MainMgr.getInstance()
    }
    /**
     * Set to true when the purchase dialog opened from toVip reports OK.
     */
    var tempVip: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSetGgBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Handlers are bound once per view creation; updateView itself only changes texts, images
        // and visibility.
        setOnClick()
        // Refresh the view when event 103 arrives
        addListener(103) {
            runUI {
                updateView()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume shows account or VIP changes made while another screen was in
        // front.
        updateView()
    }

    private fun updateView() {
        binding.version.text = AccountMgr.getInstance().bottomVersion

        // A visitor sees the sign-up text and the default avatar, and has no delete or logout
        // buttons; a registered user gets both buttons back.
        if (!AccountMgr.getInstance().isRegistered()) {
            binding.deleteAccount.visibility = View.GONE
            binding.logout.visibility = View.GONE
            binding.username.setText(R.string.btn_sign_up_Log_in)
            binding.visitorHead.setImageResource(com.velritec.audiomemo.R.drawable.visitor_heat_img)
        } else {
            val userinfo = mainMgr.getUserinfo()
            val imgUrl = userinfo.headurl
            // A null or empty head URL falls back to the local drawable. Otherwise Glide loads the
            // image, bound to this fragment's lifecycle, and crops it to a circle.
            if (imgUrl.isNullOrEmpty()) {
                binding.visitorHead.setImageResource(com.velritec.audiomemo.R.drawable.visitor_heat_img)
            } else {
                Glide.with(this)
                    .load(imgUrl)
                    .transform(CircleCrop())
                    .into(binding.visitorHead)
            }

            binding.username.text = userinfo.displayName
            binding.deleteAccount.visibility = View.VISIBLE
            binding.logout.visibility = View.VISIBLE
        }

        // The VIP section is decided separately from registration, so both combinations of
        // registered and VIP are drawn.
        val isVip = mainMgr.isVIP()
        if (isVip) {
            binding.vipTag.visibility = View.VISIBLE
            binding.toUp.visibility = View.GONE

            // On Google builds the expiry line is hidden. Otherwise it is the SKU title, the fixed
            // label and expireDesc2 joined into one string.
            if (AppUtil.isGoogle()) {
                binding.vipInfo.visibility = View.GONE
            } else {
                binding.vipInfo.visibility = View.VISIBLE
                binding.vipInfo.text = mainMgr.userinfo.skuInfo.title + "有效期至: " +
                        mainMgr.userinfo.expireDesc2
            }
        } else {
            binding.vipInfo.visibility = View.GONE
            // INVISIBLE rather than GONE keeps the tag's space in the layout while the upgrade
            // button is shown.
            binding.vipTag.visibility = View.INVISIBLE
            binding.toUp.visibility = View.VISIBLE
        }

    }

    private fun setOnClick() {
        binding.agreement.setOnClickListener {
            H5Dialog.getInstance().showAgreement(requireActivity())
        }

        binding.privacy.setOnClickListener {
            H5Dialog.getInstance().showPrivacy(requireActivity())
        }

        binding.customer.setOnClickListener {
            FeedbackActivity.open(requireContext())
        }

        binding.userInfo.setOnClickListener {
            if (AccountMgr.getInstance().isRegistered()) {
            } else {
                LoginDialog.popMain(requireActivity()).setCloseListener {
                }
            }
        }

        binding.deleteAccount.setOnClickListener {
            deleteAccountClick()
        }

        binding.logout.setOnClickListener {
            logoutClick()
        }

        binding.toUp.setOnClickListener {
            toVip()
        }

        binding.vipCenter.setOnClickListener {
            toVip()
        }
    }

    private fun toVip() {
        // The isAdded check matters because the callback can run after the fragment is detached,
        // when requireActivity would throw.
        MainMgr.getInstance().checkLogin {
            if (it && this.isAdded) {
                RequestMgr.purchaseShow(
                    requireActivity(),
                    false,
                    object : IDialogListener {
                        override fun onOK() {
                            tempVip = true
                        }

                        override fun onCancel() {
                        }
                    })
            }
        }
    }

    /**
     * 点击退出按钮
     */
    private fun logoutClick() {
        // A single confirmation dialog; logout runs only on OK.
        TipDialog.show(
            getString(R.string.btn_confirm_logo), this,
            object : IDialogListener {
                override fun onOK() {
                    runUI {
                        MainMgr.getInstance().logout()
                    }
                }

                override fun onCancel() {
                }

            })
    }

    private fun deleteAccountClick() {
        // Account deletion needs two confirmations. The first dialog's OK opens a second one, and
        // only the second OK sends cancelAccount. On success the user is logged out; on failure
        // the reason is only logged and the session stays.
        TipDialog.show(
            getString(R.string.btn_delete_account),
            getString(R.string.msg_delete_account_tip2),
            this,
            object : IDialogListener {
                override fun onOK() {
                    TipDialog.show(
                        getString(R.string.msg_account_cancellation_request_received),
                        this@GGSetFragment,
                        object : IDialogListener {
                            override fun onOK() {
                                CommonMgr.getInstance()
                                    .cancelAccount(object : IGetDataListener<Boolean> {
                                        override fun onSuccess(isSuccess: Boolean?) {
                                            MainMgr.getInstance().logout()
                                        }

                                        override fun onFailure(reason: Any?) {
                                            AppUtil.e(reason.toString())
                                        }

                                    })
                            }

                            override fun onCancel() {
                            }

                        })
                }

                override fun onCancel() {

                }
            })
    }
}
