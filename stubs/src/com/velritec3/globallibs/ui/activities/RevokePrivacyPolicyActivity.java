/** Stand-in for the maker's shared library (not served): the revoke-consent screen: withdraws consent, signs out and restarts at the launcher. */
package com.velritec3.globallibs.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.velritec3.globallibs.business.MainMgr;

public class RevokePrivacyPolicyActivity extends AppCompatActivity {
    private static final String EXTRA_LAUNCHER = "launcher";

    public static void open(Context context, Class<?> launcher) {
        Intent intent = new Intent(context, RevokePrivacyPolicyActivity.class);
        intent.putExtra(EXTRA_LAUNCHER, launcher.getName());
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUi ui = new ActivityUi(this, com.velritec3.langlibs.R.string.btn_revoke_privacy);
        ui.text(getString(com.velritec3.langlibs.R.string.msg_revoke_privacy));
        ui.button(com.velritec3.langlibs.R.string.btn_confirm_revoke, v -> {
            MainMgr.getInstance().setAgreePrivacy(false);
            MainMgr.getInstance().logout();
            Intent intent = new Intent();
            intent.setClassName(this, getIntent().getStringExtra(EXTRA_LAUNCHER));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        });
        ui.button(com.velritec3.langlibs.R.string.btn_cancel, v -> finish());
    }
}
