// Replacement for the Tenjin SDK, whose server can't be had here: each event it would send is logged.
package com.tenjin.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class TenjinSDK {
    private final SharedPreferences preferences;
    private final String apiKey;

    private TenjinSDK(Context context, String apiKey) {
        preferences = context.getSharedPreferences("tenjin", Context.MODE_PRIVATE);
        this.apiKey = apiKey;
    }

    public static TenjinSDK getInstance(Context context, String apiKey) {
        // Builds a fresh instance on each call, unlike the Tenjin SDK, which keeps one shared
        // instance.
        return new TenjinSDK(context, apiKey);
    }

    public void connect() {
        Log.i("TenjinSDK", "session start " + apiKey + " " + getAnalyticsInstallationId());
    }

    public void transaction(String productId, String currencyCode, int quantity, double unitPrice) {
        Log.i("TenjinSDK", "purchase " + apiKey + " " + productId + " " + quantity + " x " + unitPrice + " "
                + currencyCode + " = " + quantity * unitPrice);
    }

    public String getAnalyticsInstallationId() {
        if (!preferences.contains("install_id")) {
            preferences.edit().putString("install_id", UUID.randomUUID().toString()).apply();
        }
        return preferences.getString("install_id", "");
    }
}
