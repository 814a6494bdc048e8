// Stand-in for Minecraft's ResourceManager: finds assets/<namespace>/<path> on the classpath.
package net.minecraft.server.packs.resources;

import java.net.URL;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

/**
 * Looks assets up only through the classpath loader, whereas Minecraft's resource manager searches
 * the resource packs it has loaded.
 */
public class ResourceManager {
    public Optional<Resource> getResource(ResourceLocation location) {
        String name = "assets/" + location.getNamespace() + "/" + location.getPath();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = ResourceManager.class.getClassLoader();
        URL url = loader.getResource(name);
        return url == null ? Optional.empty() : Optional.of(new Resource(url));
    }
}
