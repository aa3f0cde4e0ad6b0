/*
 * Builds the JSON envelope that every API call sends. The caller's payload goes under "data",
 * alongside the stored user token, the installed app version and a device model string. It also
 * hands out a Gson instance for serialising stored objects.
 */
package sg.com.brivazo.buyer.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ApiRequestFactory {

    private static Gson gson;

    public static Gson getGson() {

        return (gson != null) ? gson : new Gson();
    }

    public static JsonObject buildRequestParams(Context context, JsonElement request) {

        String model, appVersion;
        AppPreferences preferences = AppPreferences.getInstance(context);

        JsonObject params = new JsonObject();

        // Each part falls back to empty, so a null PRODUCT with MODEL "Y" gives " / Y" rather than
        // "null / Y".
        model = new StringBuilder()
                .append(Build.PRODUCT != null ? Build.PRODUCT : "")
                .append(" / ")
                .append(Build.MODEL != null ? Build.MODEL : "")
                .toString();

        // Kept when the context is null or the package lookup fails, so "version" always has a
        // value.
        appVersion = "Not Available";
        if (context != null) {
            try {
                appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }

        // The token is null when no user is signed in or after logout; Gson then writes "token" as
        // JSON null instead of leaving the key out.
        params.addProperty("token", preferences.getUserToken());
        params.addProperty("version", appVersion);
        params.addProperty("model", model);
        params.add("data", request);
        return params;
    }
}
