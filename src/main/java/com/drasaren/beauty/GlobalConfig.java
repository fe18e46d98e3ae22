/*
 * Static shared state: a Context stored by setAppContext, and a root directory path on external
 * storage.
 */
package com.drasaren.beauty;

import android.content.Context;
import android.os.Environment;

public class GlobalConfig {
    private static Context appContext;
    /**
     * Ends in a slash so callers append file names directly.
     */
    private static String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WenziMeitu/";

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getAppRootDir() {
        return rootDir;
    }
}
