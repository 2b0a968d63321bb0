/** Stand-in for the maker's analytics library (not served): records events to the log. */
package com.velritec3.analysis;

import android.util.Log;

public class AppEventRecorder {
    public static void oldEvent(String eventId, String value) {
        Log.i("AppEventRecorder", eventId + ": " + value);
    }
}
