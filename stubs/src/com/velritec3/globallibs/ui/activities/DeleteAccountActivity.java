/** Stand-in for the maker's shared library (not served): the delete-account screen: confirm deletes the account, then runs the caller's callback. */
package com.velritec3.globallibs.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.velritec3.globallibs.business.CommonMgr;
import com.velritec3.globallibs.listener.IGetDataListener;
import com.velritec3.globallibs.ui.dialog.Tips;

public class DeleteAccountActivity extends AppCompatActivity {
    /** Activities take no lambdas, so the caller's callback waits here. */
    private static Runnable onDeleted;

    public static void open(Activity activity, Runnable callback) {
        onDeleted = callback;
        activity.startActivity(new Intent(activity, DeleteAccountActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUi ui = new ActivityUi(this, com.velritec3.langlibs.R.string.btn_delete_account);
        ui.text(getString(com.velritec3.langlibs.R.string.msg_delete_account_tip2));
        ui.button(com.velritec3.langlibs.R.string.btn_confirm_delete_account, v ->
                CommonMgr.getInstance().cancelAccount(new IGetDataListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean ok) {
                        Runnable callback = onDeleted;
                        onDeleted = null;
                        if (callback != null) callback.run();
                        finish();
                    }

                    @Override
                    public void onFailure(Object reason) {
                        Tips.tipSysErr(DeleteAccountActivity.this, reason);
                    }
                }));
        ui.button(com.velritec3.langlibs.R.string.btn_cancel, v -> finish());
    }
}
