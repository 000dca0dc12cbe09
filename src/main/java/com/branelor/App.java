package com.branelor;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.Fragment;

import java.io.File;

public class App extends Application {

    public static String appId = "";
    // No sign-in in this app: the user name stays empty.
    public static String userName = "";
    public static AppData appData;
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        appId = getPackageName();
        appData = AppData.load(this);
    }

    public static Context getAppContext() {
        return appContext;
    }

    // The folder of the app's project files on the device.
    public static String getProjectPath() {
        return new File(appContext.getFilesDir(), "Main").getPath();
    }

    public static String getProjectPathForWebView(String relativePath) {
        return "file://" + getProjectPath() + "/" + relativePath;
    }

    // Shows the described fragment in place of from, on the back stack.
    public static void startFragment(FragmentInfo fragmentInfo, Fragment from) {
        Fragment fragment = Fragment.instantiate(from.getContext(), fragmentInfo.getClassName(), fragmentInfo.getArguments());
        from.getFragmentManager().beginTransaction()
                .replace(from.getId(), fragment)
                .addToBackStack(null)
                .commit();
    }
}
