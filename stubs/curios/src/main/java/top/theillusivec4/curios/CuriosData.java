// Replacement for Curios' slot data loading (CuriosData), written from icy_punishing's calls.
package top.theillusivec4.curios;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Stream;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * The curio data read from every classpath root:
 * data/<ns>/curios/slots/<slot>.json ({"size": n}, default 1),
 * data/<ns>/curios/entities/<name>.json ({"entities": [...], "slots": [...]}),
 * data/curios/tags/item/<slot>.json ({"values": [item ids]}): the items a slot accepts.
 */
public final class CuriosData {

    private static CuriosData instance;

    private final Map<String, Integer> slotSizes = new HashMap<>();
    private final Map<String, Set<String>> entitySlots = new HashMap<>();
    private final Map<String, Set<String>> slotItems = new HashMap<>();

    /**
     * The data is read from the classpath once, on the first call, and kept for the life of the
     * process. Curios itself reads slot data from data packs and reloads it along with them.
     */
    public static synchronized CuriosData get() {
        if (instance == null) {
            instance = new CuriosData();
            instance.load(CuriosData.class.getClassLoader());
        }
        return instance;
    }

    /** Slot id -> size for the entity's kind, ordered by slot id; empty when it has none. */
    public Map<String, Integer> slotsFor(LivingEntity entity) {
        Map<String, Integer> slots = new TreeMap<>();
        // Only players get slots here: the mod's data gives slots to minecraft:player alone.
        if (entity instanceof Player) {
            for (String slot : entitySlots.getOrDefault("minecraft:player", Set.of())) {
                Integer size = slotSizes.get(slot);
                if (size != null) {
                    slots.put(slot, size);
                }
            }
        }
        return slots;
    }

    public boolean mayEquip(String slot, ItemStack stack) {
        String id = String.valueOf(BuiltInRegistries.ITEM.getKey(stack.getItem()));
        return slotItems.getOrDefault(slot, Set.of()).contains(id);
    }

    private void load(ClassLoader loader) {
        for (URI root : roots(loader)) {
            if (root.getScheme().equals("jar")) {
                String s = root.toString();
                Path jar = Paths.get(URI.create(s.substring(4, s.indexOf("!/"))));
                try (FileSystem fs = FileSystems.newFileSystem(jar)) {
                    read(fs.getPath("/"));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            } else {
                read(Paths.get(root));
            }
        }
    }

    /** The classpath roots holding a data/ directory or a mod description. */
    private static Set<URI> roots(ClassLoader loader) {
        Set<URI> roots = new LinkedHashSet<>();
        for (String marker : List.of("data", "META-INF/neoforge.mods.toml")) {
            try {
                Enumeration<URL> urls = loader.getResources(marker);
                for (URL url : Collections.list(urls)) {
                    String s = url.toString();
                    if (s.endsWith("/")) {
                        s = s.substring(0, s.length() - 1);
                    }
                    roots.add(new URI(s.substring(0, s.length() - marker.length())));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (URISyntaxException e) {
                throw new IllegalStateException(e);
            }
        }
        return roots;
    }

    private void read(Path root) {
        Path data = root.resolve("data");
        if (!Files.isDirectory(data)) {
            return;
        }
        for (Path ns : list(data)) {
            for (Path file : jsonFiles(ns.resolve("curios/slots"))) {
                JsonObject json = parse(file);
                int size = json.has("size") ? json.get("size").getAsInt() : 1;
                // Several files for one slot: the largest size wins.
                slotSizes.merge(baseName(file), size, Math::max);
            }
            for (Path file : jsonFiles(ns.resolve("curios/entities"))) {
                JsonObject json = parse(file);
                Set<String> slots = new HashSet<>();
                json.getAsJsonArray("slots").forEach(e -> slots.add(e.getAsString()));
                for (JsonElement e : json.getAsJsonArray("entities")) {
                    entitySlots.computeIfAbsent(e.getAsString(), k -> new HashSet<>()).addAll(slots);
                }
            }
        }
        for (Path file : jsonFiles(data.resolve("curios/tags/item"))) {
            Set<String> items = slotItems.computeIfAbsent(baseName(file), k -> new HashSet<>());
            // Every entry is taken as a literal item id. A "#" tag reference or a "replace" flag
            // has no effect here, and an object entry such as an optional id makes getAsString
            // throw. Vanilla tag loading expands references, honours replace and accepts optional
            // entries.
            parse(file).getAsJsonArray("values").forEach(e -> items.add(e.getAsString()));
        }
    }

    private static List<Path> list(Path dir) {
        if (!Files.isDirectory(dir)) {
            return List.of();
        }
        try (Stream<Path> files = Files.list(dir)) {
            return files.sorted().toList();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static List<Path> jsonFiles(Path dir) {
        return list(dir).stream().filter(p -> p.getFileName().toString().endsWith(".json")).toList();
    }

    private static JsonObject parse(Path file) {
        try (Reader reader = Files.newBufferedReader(file)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String baseName(Path file) {
        String name = file.getFileName().toString();
        return name.substring(0, name.length() - ".json".length());
    }
}
