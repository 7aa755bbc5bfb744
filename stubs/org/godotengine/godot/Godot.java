// Stand-in for the Godot engine: loads the manifest's v2 plugins and passes their signals to one listener.
package org.godotengine.godot;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import org.godotengine.godot.plugin.GodotPlugin;

public class Godot {
    private final Map<String, GodotPlugin> plugins = new HashMap<>();
    private final Activity activity;
    private final BiConsumer<String, Object[]> listener;

    public Godot(Context context, BiConsumer<String, Object[]> listener) throws Exception {
        activity = context instanceof Activity ? (Activity) context : null;
        this.listener = listener;
        Bundle metaData = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        for (String key : metaData.keySet()) {
            if (key.startsWith("org.godotengine.plugin.v2.")) {
                GodotPlugin plugin = (GodotPlugin) Class.forName(metaData.getString(key))
                        .getConstructor(Godot.class).newInstance(this);
                plugins.put(plugin.getPluginName(), plugin);
            }
        }
    }

    public Activity getActivity() {
        return activity;
    }

    @SuppressWarnings("unchecked")
    public <T extends GodotPlugin> T getPlugin(String pluginName) {
        return (T) plugins.get(pluginName);
    }

    public void emitSignal(String signalName, Object[] args) {
        // Hands the signal to the host's listener on the calling thread, where the engine would
        // deliver it to script.
        listener.accept(signalName, args);
    }
}
