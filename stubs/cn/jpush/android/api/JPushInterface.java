/* Stand-in for the JPush SDK (not served; a push service): registers nothing; the registration id is the system property jpush.registrationId, or "" when unset. */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debugMode) {
    }

    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return System.getProperty("jpush.registrationId", "");
    }
}
