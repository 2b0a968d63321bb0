/** Stand-in for the maker's shared library (not served): small view helpers (record-number label, customer-service label). */
package com.velritec3.globallibs.ui;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.velritec3.globallibs.ui.activities.CustomerServiceActivity;

public class UIUtil {
    public static void initBeian(Activity activity, TextView view) {
        view.setText(com.velritec3.langlibs.R.string.lb_beian);
    }

    /** Shows the customer-service label in the given colours; a tap opens customer service. */
    public static void setCustomServiceLabel(Activity activity, TextView view, String color, String bgColor) {
        view.setText(com.velritec3.langlibs.R.string.lb_custom_service);
        view.setTextColor(Color.parseColor(color));
        view.setBackgroundColor(Color.parseColor(bgColor));
        view.setOnClickListener(v -> CustomerServiceActivity.open(activity));
    }
}
