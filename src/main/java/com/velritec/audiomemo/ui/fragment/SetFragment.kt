/*
 * Shows a settings screen with the user's account and VIP status, and sends taps on to the
 * agreement, privacy, customer service, account deletion, logout, purchase, report and revoke
 * screens. onViewCreated sets up the click handlers and registers a listener with id 103 that
 * redraws the view. onResume also redraws it, so changes made on other screens show when the user
 * returns. updateView reads the registration flag from AccountMgr and the user data from the
 * MainMgr singleton. Every purchase path ends in toVip, which asks MainMgr.checkLogin first.
 */
package com.velritec.audiomemo.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.velritec.audiomemo.databinding.FragmentSetBinding
import com.velritec.audiomemo.mgr.RequestMgr
import com.velritec.audiomemo.ui.activity.LauncherActivity
import com.velritec.audiomemo.ui.dialog.AudioReportDialog
import com.velritec3.globallibs.AppUtil
import com.velritec3.globallibs.base.BaseFragment
import com.velritec3.globallibs.business.AccountMgr
import com.velritec3.globallibs.business.MainMgr
import com.velritec3.globallibs.listener.IDialogListener
import com.velritec3.globallibs.ui.UIUtil
import com.velritec3.globallibs.ui.activities.CustomerServiceActivity
import com.velritec3.globallibs.ui.activities.DeleteAccountActivity
import com.velritec3.globallibs.ui.activities.RevokePrivacyPolicyActivity
import com.velritec3.globallibs.ui.dialog.H5Dialog
import com.velritec3.globallibs.ui.dialog.LoginDialog
import com.velritec3.globallibs.ui.dialog.TipDialog
import com.velritec3.langlibs.R

class SetFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding:FragmentSetBinding
    private val mainMgr = MainMgr.getInstance()
    /**
     * Set to true by the purchase dialog's OK callback in toVip.
     */
    var tempVip = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSetBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        UIUtil.initBeian(requireActivity(), binding.beian)
        setOnClick()
        // The callback goes through runUI so that the view changes in updateView run on the UI
        // thread.
        addListener(103){
            runUI { updateView() }
        }
    }


    override fun onResume() {
        super.onResume()
        updateView()
    }

    private fun updateView()
    {
        // Guest branch: the delete and exit rows are hidden, and the name row shows the sign-up
        // prompt with the default head image.
        if (!AccountMgr.getInstance().isRegistered){
            binding.deleteAccount.visibility = View.GONE
            binding.exit.visibility = View.GONE
            binding.username.setText(R.string.btn_sign_up_Log_in)
            binding.visitorHead.setImageResource(com.velritec.audiomemo.R.drawable.visitor_heat_img)
        }else{
            val userInfo = mainMgr.userinfo
            val headUrl = userInfo.headurl
            // A null or empty head URL falls back to the default drawable. Otherwise Glide loads
            // the image, cropped to a circle, tied to this fragment's lifecycle.
            if (headUrl.isNullOrEmpty()){
                binding.visitorHead.setImageResource(com.velritec.audiomemo.R.drawable.visitor_heat_img)
            }else{
               Glide.with(this).load(headUrl).transform(CircleCrop()).into(binding.visitorHead)
            }
            binding.username.text = userInfo.displayName
            binding.deleteAccount.visibility = View.VISIBLE
            binding.exit.visibility = View.VISIBLE
        }
        val isVip = mainMgr.isVIP
        if (isVip){
            binding.vipTag.visibility = View.VISIBLE
            // toVip is hidden only for long VIP. For other VIPs its visibility is left as it was,
            // e.g. still VISIBLE from an earlier non-VIP pass.
            if(MainMgr.getInstance().userinfo.isLongVip ){
                binding.toVip.visibility = View.GONE
            }
            // On Google builds the expiry line is hidden. Otherwise it shows the SKU title
            // followed by a fixed expiry label and expireDesc2.
            if (AppUtil.isGoogle() ){
                binding.vipInfo.visibility = View.GONE
            }else{
                binding.vipInfo.visibility = View.VISIBLE
                binding.vipInfo.text = mainMgr.userinfo.skuInfo.title+"有效期至: "+mainMgr.userinfo.expireDesc2
            }

        }else{
            binding.vipInfo.visibility = View.GONE
            // INVISIBLE keeps the tag's layout space, unlike GONE used for the other two views.
            binding.vipTag.visibility = View.INVISIBLE
            binding.toVip.visibility = View.VISIBLE
        }
    }

    private fun setOnClick(){
        binding.agreement.setOnClickListener {
            H5Dialog.getInstance().showAgreement(requireActivity())
        }
        binding.privacy.setOnClickListener {
            H5Dialog.getInstance().showPrivacy(requireActivity())
        }
        binding.customer.setOnClickListener {
            CustomerServiceActivity.open(requireActivity())
        }
        binding.userInfo.setOnClickListener {
            // Only guests get the login dialog. Registered users' taps do nothing, and the close
            // listener is empty.
            if (!AccountMgr.getInstance().isRegistered){
                LoginDialog.popMain(requireActivity()).setCloseListener {
                }
            }
        }
        binding.deleteAccount.setOnClickListener {
            // The callback passed to the deletion screen logs the user out.
            DeleteAccountActivity.open(requireActivity()){
                MainMgr.getInstance().logout()
            }
        }
        binding.logout.setOnClickListener {
            logoutClick()
        }
        // toUp and vipCenter behave the same. A guest's login dialog calls toVip on close whatever
        // the login outcome, and checkLogin inside toVip then decides.
        binding.toUp.setOnClickListener {
            if (AccountMgr.getInstance().isRegistered) {
                toVip()
            } else {
                LoginDialog.popMain(requireActivity()).setCloseListener {
                    toVip()
                }
            }
        }
        binding.vipCenter.setOnClickListener {
            if (AccountMgr.getInstance().isRegistered) {
                toVip()
            } else {
                LoginDialog.popMain(requireActivity()).setCloseListener {
                    toVip()
                }
            }
        }





        binding.report.setOnClickListener {
            AudioReportDialog().pop(requireActivity())
        }

        binding.revoke.setOnClickListener {
            RevokePrivacyPolicyActivity.open(requireContext(),LauncherActivity::class.java)
        }
    }

    private fun toVip()
    {
        MainMgr.getInstance().checkLogin {
            // isAdded guards the async callback: if the fragment is detached by then,
            // requireActivity would throw.
            if(it&&isAdded){
                RequestMgr.purchaseShow(requireActivity(),false,object:IDialogListener{
                    override fun onOK() {
                        tempVip = true
                    }
                    override fun onCancel() {
                    }
                })
            }
        }
    }

    private fun logoutClick() {
        // Logout happens only after the user confirms in TipDialog; cancel does nothing.
        TipDialog.show(
            getString(R.string.btn_confirm_logo),
            this,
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
}
