// Stand-in for TapTap's game helper.
package com.tds.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class TapGameUtil {
    public static boolean updateGameAndFailToWebInTapTap(Activity activity, String appId) {
        if (appId == null || appId.isEmpty()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.taptap.cn/app/" + appId)).setPackage("com.taptap");
        activity.startActivity(intent.resolveActivity(activity.getPackageManager()) == null ? intent.setPackage(null) : intent);
        return true;
    }
}
