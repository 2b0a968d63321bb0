/** Stand-in for the maker's shared library (not served): builds the plain screens of its activities in code. */
package com.velritec3.globallibs.ui.activities;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

class ActivityUi {
    final LinearLayout column;

    ActivityUi(Activity activity, int titleRes) {
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(activity);
        title.setText(titleRes);
        title.setTextSize(20);
        column.addView(title);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(column);
        activity.setContentView(scroll);
    }

    TextView text(CharSequence s) {
        TextView t = new TextView(column.getContext());
        t.setText(s);
        t.setPadding(0, 24, 0, 24);
        column.addView(t);
        return t;
    }

    Button button(int textRes, View.OnClickListener click) {
        Button b = new Button(column.getContext());
        b.setText(textRes);
        b.setOnClickListener(click);
        column.addView(b);
        return b;
    }
}
