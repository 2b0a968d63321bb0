/** Stand-in for the maker's shared library (not served): the feedback screen, sending through CommonMgr.feedback. */
package com.velritec3.globallibs.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.velritec3.globallibs.business.CommonMgr;
import com.velritec3.globallibs.listener.IGetDataListener;
import com.velritec3.globallibs.ui.dialog.Tips;

public class FeedbackActivity extends AppCompatActivity {
    public static void open(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUi ui = new ActivityUi(this, com.velritec3.langlibs.R.string.btn_feedback);
        EditText content = new EditText(this);
        content.setHint(com.velritec3.langlibs.R.string.lb_feedback_content);
        content.setMinLines(4);
        ui.column.addView(content);
        EditText contact = new EditText(this);
        contact.setHint(com.velritec3.langlibs.R.string.lb_contact);
        contact.setSingleLine(true);
        ui.column.addView(contact);
        ui.button(com.velritec3.langlibs.R.string.btn_submit, v -> {
            String text = content.getText().toString().trim();
            if (text.isEmpty()) {
                Tips.tip(this, com.velritec3.langlibs.R.string.msg_please_input);
                return;
            }
            CommonMgr.getInstance().feedback(text, contact.getText().toString().trim(), new IGetDataListener<Boolean>() {
                @Override
                public void onSuccess(Boolean ok) {
                    Tips.tip(FeedbackActivity.this, com.velritec3.langlibs.R.string.lb_operation_successful);
                    finish();
                }

                @Override
                public void onFailure(Object reason) {
                    Tips.tipSysErr(FeedbackActivity.this, reason);
                }
            });
        });
        ui.button(com.velritec3.langlibs.R.string.btn_back, v -> finish());
    }
}
