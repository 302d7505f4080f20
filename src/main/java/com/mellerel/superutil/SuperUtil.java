/*
 * Reads application meta-data from the manifest through a context stored once by init. Calling
 * getManifest before init throws a NullPointerException.
 */
package com.mellerel.superutil;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class SuperUtil {
    private static Context context;

    public static void init(Context applicationContext) {
        context = applicationContext;
    }

    public static String getManifest(String key) {
        try {
            Bundle data = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // A missing key, or no meta-data at all, gives null. Other values come back as text,
            // so an int 123456 reads as "123456".
            return data == null || data.get(key) == null ? null : data.get(key).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
