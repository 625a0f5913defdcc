// Stand-in for Minecraft's ResourceManager: a resource is there when assets/<namespace>/<path> is on the classpath.
package net.minecraft;

import java.net.URL;
import java.util.Optional;

public class class_3300 {
    public Optional<URL> method_14486(class_2960 id) {
        return Optional.ofNullable(class_3300.class.getResource("/assets/" + id.method_12836() + "/" + id.method_12832()));
    }
}
