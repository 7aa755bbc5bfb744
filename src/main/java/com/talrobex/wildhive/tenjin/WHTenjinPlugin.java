/*
 * Wraps the Tenjin SDK for Godot scripts, keyed by the SDK key held in apiKey. start_session
 * stores the key and connects, and onMainResume connects again on every resume. transaction and
 * analytics_installation_id use the same key. Until a non-empty key is given, every call returns
 * early, and any exception from the SDK is swallowed.
 */
package com.talrobex.wildhive.tenjin;

import com.tenjin.android.TenjinSDK;

import org.godotengine.godot.Godot;
import org.godotengine.godot.plugin.GodotPlugin;
import org.godotengine.godot.plugin.UsedByGodot;

public class WHTenjinPlugin extends GodotPlugin {
    private String apiKey = "";

    public WHTenjinPlugin(Godot godot) {
        super(godot);
    }

    @Override
    public String getPluginName() {
        return "WHTenjin";
    }

    @UsedByGodot
    public void start_session(String sdkKey) {
        // A null key is stored as empty, which keeps the plugin in its not-started state.
        apiKey = sdkKey == null ? "" : sdkKey;
        doConnect();
    }

    @Override
    public void onMainResume() {
        super.onMainResume();
        // Reconnects on each resume of the main activity; this does nothing before start_session.
        doConnect();
    }

    @UsedByGodot
    public void transaction(String productId, String currencyCode, int quantity, double unitPrice) {
        if (apiKey.isEmpty() || getActivity() == null) {
            return;
        }

        try {
            TenjinSDK.getInstance(getActivity(), apiKey).transaction(
                    productId,
                    currencyCode,
                    quantity,
                    unitPrice
            );
        } catch (Exception ignored) {
        }
    }

    @UsedByGodot
    public String analytics_installation_id() {
        if (apiKey.isEmpty() || getActivity() == null) {
            return "";
        }

        try {
            String installId = TenjinSDK.getInstance(getActivity(), apiKey).getAnalyticsInstallationId();
            // A null id and any failure both come back as an empty string.
            return installId == null ? "" : installId;
        } catch (Exception ignored) {
            return "";
        }
    }

    private void doConnect() {
        if (apiKey.isEmpty() || getActivity() == null) {
            return;
        }

        try {
            TenjinSDK.getInstance(getActivity(), apiKey).connect();
        } catch (Exception ignored) {
        }
    }
}
