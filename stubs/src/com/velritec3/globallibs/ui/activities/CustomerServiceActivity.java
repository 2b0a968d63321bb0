/** Stand-in for the maker's shared library (not served): the customer-service screen. */
package com.velritec3.globallibs.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class CustomerServiceActivity extends AppCompatActivity {
    public static void open(Activity activity) {
        activity.startActivity(new Intent(activity, CustomerServiceActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUi ui = new ActivityUi(this, com.velritec3.langlibs.R.string.lb_custom_service);
        ui.text(getString(com.velritec3.langlibs.R.string.msg_custom_service));
        ui.button(com.velritec3.langlibs.R.string.btn_feedback, v -> FeedbackActivity.open(this));
        ui.button(com.velritec3.langlibs.R.string.btn_back, v -> finish());
    }
}
