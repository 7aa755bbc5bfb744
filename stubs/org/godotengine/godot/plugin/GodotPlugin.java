// Stand-in for the Godot engine's plugin base class.
package org.godotengine.godot.plugin;

import android.app.Activity;
import android.util.Log;

import java.util.Set;

import org.godotengine.godot.Godot;

public abstract class GodotPlugin {
    private final Godot godot;

    public GodotPlugin(Godot godot) {
        this.godot = godot;
    }

    protected Activity getActivity() {
        return godot.getActivity();
    }

    public abstract String getPluginName();

    public Set<SignalInfo> getPluginSignals() {
        return Set.of();
    }

    public void onMainResume() {
    }

    protected void emitSignal(String signalName, Object... args) {
        if (getPluginSignals().stream().anyMatch(signal -> signal.accepts(signalName, args))) {
            godot.emitSignal(signalName, args);
        } else {
            Log.w("GodotPlugin", "Undeclared signal dropped: " + signalName);
        }
    }
}
