// Stand-in for Sophix's SophixApplication (com.taobao.sophix, hot-fix service; not served here): the
// container application. In onCreate it creates the application named by the @SophixEntry nested
// class, attaches it to this application's base context and runs its onCreate. The process keeps
// this container as its Application object; no patch is ever applied.
package com.taobao.sophix;

import android.app.Application;
import android.app.Instrumentation;
import android.content.res.Configuration;

public class SophixApplication extends Application {

    private Application realApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        realApplication = createRealApplication();
        realApplication.onCreate();
    }

    private Application createRealApplication() {
        for (Class<?> nested : getClass().getDeclaredClasses()) {
            SophixEntry entry = nested.getAnnotation(SophixEntry.class);
            if (entry != null) {
                try {
                    return Instrumentation.newApplication(entry.value(), getBaseContext());
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Cannot create " + entry.value().getName(), e);
                }
            }
        }
        throw new IllegalStateException("No nested class annotated with @SophixEntry in " + getClass().getName());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (realApplication != null) realApplication.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (realApplication != null) realApplication.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (realApplication != null) realApplication.onTrimMemory(level);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (realApplication != null) realApplication.onTerminate();
    }
}
