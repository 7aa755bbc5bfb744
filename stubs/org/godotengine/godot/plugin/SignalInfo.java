// Stand-in for the Godot engine's signal declaration.
package org.godotengine.godot.plugin;

import java.util.Arrays;

public final class SignalInfo {
    private final String name;
    private final Class<?>[] parameterTypes;

    public SignalInfo(String name, Class<?>... parameterTypes) {
        this.name = name;
        this.parameterTypes = parameterTypes;
    }

    boolean accepts(String signalName, Object[] args) {
        Object[] argTypes = Arrays.stream(args).map(arg -> arg == null ? null : arg.getClass()).toArray();
        // Argument classes must equal the declared types exactly here, while Godot also accepts
        // subclasses.
        return name.equals(signalName) && Arrays.equals(parameterTypes, argTypes);
    }
}
