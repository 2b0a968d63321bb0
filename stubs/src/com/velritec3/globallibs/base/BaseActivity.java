/** Stand-in for the maker's shared library (not served): base activity with the status-bar setup. */
package com.velritec3.globallibs.base;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    /**
     * Draws the content under a transparent status bar and gives statusBarView (a placeholder at
     * the top of the layout) the status bar's height; darkIcons asks for dark status-bar icons.
     */
    public void initStatusBar(boolean darkIcons, View statusBarView) {
        Window window = getWindow();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkIcons && Build.VERSION.SDK_INT >= 23) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (statusBarView != null) {
            int height = 0;
            int res = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (res > 0) height = getResources().getDimensionPixelSize(res);
            ViewGroup.LayoutParams lp = statusBarView.getLayoutParams();
            if (lp != null) {
                lp.height = height;
                statusBarView.setLayoutParams(lp);
            }
        }
    }
}
