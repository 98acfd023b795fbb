/*
 * Sets up analytics for the whole process, before any activity is created.
 */
package com.dradaza.vn88;

import android.app.Application;

import com.sdk.hepler.AnalyticsHelper;

public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AnalyticsHelper.initAppliction(this);
    }
}
