// Stand-in for the Godot engine's mark on methods script calls.
package org.godotengine.godot.plugin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface UsedByGodot {
}
