/*
 * Initializes Fresco at process start, keeps the Application in a static field for global access
 * and registers an ActivityHelper for activity lifecycle callbacks; static helpers expose a shared
 * Gson and an ApiService obtained from RetrofitManager.
 */
package com.caldalia.live.app;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.caldalia.live.http.ApiService;
import com.caldalia.live.http.retrofit.RetrofitManager;
import com.caldalia.live.slideback.ActivityHelper;

public class App extends Application {

    /**
     * Assigned only in onCreate, so getContext returns null before the application is created.
     */
    private static App sApplicationContext;

    public static Gson gson = new Gson();

    private ActivityHelper mActivityHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
        sApplicationContext = this;
        // Registering during onCreate lets the helper receive callbacks for activities created
        // after this point.
        registerActivityLifecycleCallbacks(mActivityHelper = new ActivityHelper());
    }

    public ActivityHelper getActivityHelper() {
        return mActivityHelper;
    }

    public static App getContext() {
        return sApplicationContext;
    }

    public static ApiService getApiService() {
        return RetrofitManager.getInstance().getService("http://api.example/", ApiService.class);
    }
}
