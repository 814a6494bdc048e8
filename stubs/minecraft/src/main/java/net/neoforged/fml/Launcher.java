// Stand-in host: loads the mods on the classpath and runs a single-player game the way the client would.
package net.neoforged.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Launcher {
    private static final String MOD_DESC = "Lnet/neoforged/fml/common/Mod;";
    private static final String SUBSCRIBER_DESC = "Lnet/neoforged/fml/common/EventBusSubscriber;";

    private static Launcher instance;

    static {
        // The event bus logs through log4j-api; without log4j-core use its simple logger quietly.
        if (System.getProperty("log4j2.loggerContextFactory") == null) {
            System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        }
    }

    /** The loaded mods, in load order. */
    public final List<ModContainer> mods = new ArrayList<>();
    /** The mod instances, by mod id. */
    public final Map<String, Object> modInstances = new LinkedHashMap<>();

    private final ClassLoader loader = Launcher.class.getClassLoader();

    private Launcher() {
    }

    public static void main(String[] args) {
        Launcher launcher = start();
        launcher.joinPlayer("Dev");
        for (int i = 0; i < 20; i++) {
            launcher.tick();
        }
        log("ran 20 ticks");
    }

    /** Loads the mods once per JVM and starts the single-player world; later calls return the same launcher. */
    public static synchronized Launcher start() {
        if (instance == null) {
            Launcher l = new Launcher();
            l.load();
            instance = l;
        }
        return instance;
    }

    private static void log(String line) {
        System.out.println("[Launcher] " + line);
    }

    // ---------------------------------------------------------------- loading

    /** A classpath root that holds META-INF/neoforge.mods.toml. */
    private record ModRoot(String location, List<String> modIds, Map<String, Set<String>> dependencies,
                           List<String> modClasses, List<String> subscriberClasses) {
    }

    private void load() {
        log("game dir " + net.neoforged.fml.loading.FMLPaths.GAMEDIR.get());
        // Vanilla content and NeoForge's own registries exist before mods load.
        touch(Items.class);
        touch(NeoForgeRegistries.class);
        Minecraft.getInstance();

        List<ModRoot> roots = findModRoots();
        Map<String, Class<?>> modClasses = new LinkedHashMap<>();
        Map<String, List<Class<?>>> subscribers = new LinkedHashMap<>();
        Map<String, Set<String>> deps = new LinkedHashMap<>();
        for (ModRoot root : roots) {
            for (String name : root.modClasses()) {
                Class<?> c = loadClass(name);
                Mod mod = c.getAnnotation(Mod.class);
                if (mod != null) {
                    modClasses.put(mod.value(), c);
                }
            }
            for (String name : root.subscriberClasses()) {
                Class<?> c = loadClass(name);
                EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
                if (sub != null) {
                    String modId = !sub.modid().isEmpty() ? sub.modid() : root.modIds().isEmpty() ? "" : root.modIds().get(0);
                    subscribers.computeIfAbsent(modId, k -> new ArrayList<>()).add(c);
                }
            }
            deps.putAll(root.dependencies());
            log("mod file " + root.location() + ": mods " + root.modIds() + ", " + root.modClasses().size()
                    + " @Mod class(es), " + root.subscriberClasses().size() + " @EventBusSubscriber class(es)");
        }

        for (String modId : loadOrder(modClasses.keySet(), deps)) {
            constructMod(modId, modClasses.get(modId), subscribers.getOrDefault(modId, List.of()));
        }
        for (ModContainer c : mods) {
            c.getEventBus().start();
        }

        registerAll();
        buildCreativeTabs();
        for (ModContainer c : mods) {
            for (ModConfig config : c.getConfigs()) {
                log("config " + c.getModId() + " " + config.getType() + ": " + config.getFullPath());
            }
        }

        // Each mod's bus gets the setup event in turn on the calling thread, whereas NeoForge
        // dispatches these setup events to mods in parallel on worker threads.
        postEach(c -> new FMLCommonSetupEvent());
        log("FMLCommonSetupEvent posted to " + mods.size() + " mod(s)");
        postEach(c -> new FMLClientSetupEvent());
        log("FMLClientSetupEvent posted to " + mods.size() + " mod(s)");

        postEach(c -> new RegisterPayloadHandlersEvent());
        log("payloads to server: " + NetworkRegistry.serverbound().size() + " " + NetworkRegistry.serverbound().keySet());
        log("payloads to client: " + NetworkRegistry.clientbound().size() + " " + NetworkRegistry.clientbound().keySet());

        List<String> keys = new ArrayList<>();
        postEach(c -> new RegisterKeyMappingsEvent(), e -> e.registered.forEach(k -> keys.add(k.getName())));
        log("key mappings: " + keys.size() + " " + keys);

        Minecraft mc = Minecraft.getInstance();
        List<ResourceLocation> layersBefore = mc.guiLayers.stream().map(RegisterGuiLayersEvent.NamedLayer::id).toList();
        postEach(c -> new RegisterGuiLayersEvent());
        List<ResourceLocation> layersAdded = mc.guiLayers.stream().map(RegisterGuiLayersEvent.NamedLayer::id)
                .filter(id -> !layersBefore.contains(id)).toList();
        log("gui layers: " + layersAdded.size() + " " + layersAdded);

        postEach(c -> new EntityRenderersEvent.RegisterRenderers());
        log("entity renderers: " + mc.entityRenderers.size() + " " + mc.entityRenderers.keySet().stream()
                .map(t -> String.valueOf(BuiltInRegistries.ENTITY_TYPE.getKey(t))).toList());

        postEach(c -> new RegisterClientExtensionsEvent());
        log("client item extensions: " + mc.itemExtensions.size() + " item(s)");

        startServer();
    }

    private static void touch(Class<?> c) {
        try {
            Class.forName(c.getName(), true, c.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private Class<?> loadClass(String name) {
        try {
            return Class.forName(name, false, loader);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Cannot load " + name, e);
        }
    }

    private List<ModRoot> findModRoots() {
        List<ModRoot> roots = new ArrayList<>();
        try {
            Enumeration<URL> tomls = loader.getResources("META-INF/neoforge.mods.toml");
            Set<String> seen = new HashSet<>();
            while (tomls.hasMoreElements()) {
                URL url = tomls.nextElement();
                if (seen.add(url.toString())) {
                    roots.add(scanRoot(url));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot scan the classpath for mods", e);
        }
        return roots;
    }

    private ModRoot scanRoot(URL toml) throws IOException {
        List<String> modIds = new ArrayList<>();
        Map<String, Set<String>> deps = new LinkedHashMap<>();
        try (InputStream in = toml.openStream()) {
            Config config = TomlFormat.instance().createParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
            List<Config> modList = config.getOrElse("mods", List.of());
            for (Config m : modList) {
                modIds.add(m.get("modId"));
            }
            Config depTable = config.get("dependencies");
            if (depTable != null) {
                for (Config.Entry e : depTable.entrySet()) {
                    Set<String> ids = new TreeSet<>();
                    if (e.getValue() instanceof List<?> list) {
                        for (Object o : list) {
                            if (o instanceof Config d && d.get("modId") instanceof String id) {
                                ids.add(id);
                            }
                        }
                    }
                    deps.put(e.getKey(), ids);
                }
            }
        }
        List<String> modClasses = new ArrayList<>();
        List<String> subscriberClasses = new ArrayList<>();
        byte[] modDesc = MOD_DESC.getBytes(StandardCharsets.UTF_8);
        byte[] subDesc = SUBSCRIBER_DESC.getBytes(StandardCharsets.UTF_8);
        String location;
        if ("jar".equals(toml.getProtocol())) {
            String s = toml.toString();
            String jarPath = java.net.URLDecoder.decode(s.substring("jar:file:".length(), s.indexOf("!/")), StandardCharsets.UTF_8);
            location = jarPath;
            try (JarFile jar = new JarFile(jarPath)) {
                for (JarEntry entry : (Iterable<JarEntry>) jar.stream()::iterator) {
                    if (entry.getName().endsWith(".class")) {
                        try (InputStream in = jar.getInputStream(entry)) {
                            classify(entry.getName(), in.readAllBytes(), modDesc, subDesc, modClasses, subscriberClasses);
                        }
                    }
                }
            }
        } else {
            Path root;
            try {
                root = Path.of(toml.toURI()).getParent().getParent();
            } catch (URISyntaxException e) {
                throw new IOException(e);
            }
            location = root.toString();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path p : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                    classify(root.relativize(p).toString().replace('\\', '/'), Files.readAllBytes(p), modDesc, subDesc,
                            modClasses, subscriberClasses);
                }
            }
        }
        return new ModRoot(location, modIds, deps, modClasses, subscriberClasses);
    }

    private static void classify(String path, byte[] bytes, byte[] modDesc, byte[] subDesc, List<String> mods, List<String> subs) {
        String name = path.substring(0, path.length() - ".class".length()).replace('/', '.');
        if (name.endsWith("module-info") || name.endsWith("package-info")) {
            return;
        }
        if (contains(bytes, modDesc)) {
            mods.add(name);
        }
        if (contains(bytes, subDesc)) {
            subs.add(name);
        }
    }

    private static boolean contains(byte[] data, byte[] needle) {
        outer:
        for (int i = 0; i <= data.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (data[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }

    /** Mods after the mods they depend on; otherwise in the order found. */
    private static List<String> loadOrder(Set<String> modIds, Map<String, Set<String>> deps) {
        List<String> order = new ArrayList<>();
        Set<String> visiting = new HashSet<>();
        for (String id : modIds) {
            visit(id, modIds, deps, order, visiting);
        }
        return order;
    }

    private static void visit(String id, Set<String> modIds, Map<String, Set<String>> deps, List<String> order, Set<String> visiting) {
        // A dependency cycle is cut silently where the walk meets an id it is still visiting;
        // NeoForge's sorter stops loading with an error on a cycle.
        if (order.contains(id) || !modIds.contains(id) || !visiting.add(id)) {
            return;
        }
        // Every entry in a mod's dependencies table is loaded first, whatever its ordering, type
        // or side; NeoForge orders mods only by each entry's ordering value.
        for (String dep : deps.getOrDefault(id, Set.of())) {
            visit(dep, modIds, deps, order, visiting);
        }
        order.add(id);
    }

    private void constructMod(String modId, Class<?> modClass, List<Class<?>> subscriberClasses) {
        IEventBus bus = BusBuilder.builder().markerType(IModBusEvent.class).allowPerPhasePost().startShutdown().build();
        ModContainer container = new ModContainer(modId, bus);
        mods.add(container);
        Object instance = newMod(modClass, bus, container);
        modInstances.put(modId, instance);
        int modBus = 0;
        int gameBus = 0;
        for (Class<?> c : subscriberClasses) {
            EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
            // Subscribers are kept only when their value lists CLIENT, because this host always
            // runs as the client; NeoForge checks against the side the game was actually launched
            // as.
            if (!List.of(sub.value()).contains(Dist.CLIENT)) {
                continue;
            }
            if (sub.bus() == EventBusSubscriber.Bus.MOD) {
                bus.register(c);
                modBus++;
            } else {
                NeoForge.EVENT_BUS.register(c);
                gameBus++;
            }
        }
        log("constructed mod " + modId + " (" + modClass.getName() + "); @EventBusSubscriber classes: "
                + modBus + " on the mod bus, " + gameBus + " on the game bus");
    }

    private static Object newMod(Class<?> modClass, IEventBus bus, ModContainer container) {
        Constructor<?>[] constructors = modClass.getConstructors();
        if (constructors.length != 1) {
            throw new IllegalStateException(modClass + " must have exactly one public constructor");
        }
        Constructor<?> ctor = constructors[0];
        Object[] args = new Object[ctor.getParameterCount()];
        Class<?>[] types = ctor.getParameterTypes();
        for (int i = 0; i < types.length; i++) {
            if (types[i] == IEventBus.class) {
                args[i] = bus;
            } else if (types[i] == ModContainer.class) {
                args[i] = container;
            } else if (types[i] == Dist.class) {
                // The Dist argument is always CLIENT here; NeoForge passes the side the game is
                // running on.
                args[i] = Dist.CLIENT;
            } else {
                throw new IllegalStateException("Unsupported constructor argument " + types[i] + " in " + modClass);
            }
        }
        try {
            return ctor.newInstance(args);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Constructing " + modClass.getName() + " failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + modClass.getName(), e);
        }
    }

    private void registerAll() {
        for (Registry<?> registry : List.copyOf(BuiltInRegistries.REGISTRIES)) {
            Set<ResourceLocation> before = new HashSet<>(registry.keySet());
            RegisterEvent event = new RegisterEvent(registry.key(), registry);
            for (ModContainer c : mods) {
                c.getEventBus().post(event);
            }
            List<ResourceLocation> added = registry.keySet().stream().filter(id -> !before.contains(id)).toList();
            String names = added.size() <= 12 ? " " + added
                    : " by namespace " + added.stream().collect(Collectors.groupingBy(ResourceLocation::getNamespace,
                            LinkedHashMap::new, Collectors.counting()));
            log("RegisterEvent " + registry.key().location() + ": " + added.size() + " registered" + names);
        }
    }

    private void buildCreativeTabs() {
        CreativeModeTab.ItemDisplayParameters params = new CreativeModeTab.ItemDisplayParameters(true, RegistryAccess.EMPTY);
        for (ResourceLocation id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
            CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id);
            tab.buildContents(params);
            log("creative tab " + id + " \"" + tab.getDisplayName().getString() + "\" (icon " + tab.getIconItem().getItem() + "): "
                    + tab.getDisplayItems().size() + " items");
        }
    }

    private <E extends Event> void postEach(java.util.function.Function<ModContainer, E> factory) {
        postEach(factory, e -> { });
    }

    private <E extends Event> void postEach(java.util.function.Function<ModContainer, E> factory, java.util.function.Consumer<E> after) {
        for (ModContainer c : mods) {
            E event = factory.apply(c);
            c.getEventBus().post(event);
            after.accept(event);
        }
    }

    /** Reads every mod's config files again (after a test edits one). */
    public void reloadConfigs() {
        for (ModContainer c : mods) {
            c.getConfigs().forEach(ModConfig::reload);
        }
    }

    // ---------------------------------------------------------------- world

    /** The integrated server (with its overworld) and the client's level. */
    public MinecraftServer server;
    public Level clientLevel;

    private void startServer() {
        Minecraft mc = Minecraft.getInstance();
        server = new MinecraftServer();
        clientLevel = new Level(true);
        mc.singleplayerServer = server;
        mc.level = clientLevel;
        NeoForge.EVENT_BUS.post(new ServerStartingEvent(server));
        log("ServerStartingEvent posted; server level and client level ready");
    }

    /** A player joins: the ServerPlayer in the server level and list, and the client's LocalPlayer with the same UUID. */
    public ServerPlayer joinPlayer(String name) {
        ServerPlayer player = new ServerPlayer(server, server.overworld(), name);
        server.getPlayerList().placeNewPlayer(player);
        LocalPlayer local = new LocalPlayer(clientLevel, player.getUUID(), name);
        local.setId(player.getId()); // one entity id on both sides, as the game syncs it
        clientLevel.addFreshEntity(local);
        Minecraft.getInstance().player = local;
        log("player " + name + " joined (" + player.getUUID() + ")");
        return player;
    }

    /**
     * One game tick: ClientTickEvent.Pre and the client's key handling, the server tick (game time +1, each
     * entity's tick between EntityTickEvent.Pre/Post, players posting PlayerTickEvent), the client level's
     * entities the same way, then ClientTickEvent.Post.
     */
    public void tick() {
        Minecraft mc = Minecraft.getInstance();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
        mc.handleKeybinds();
        // The server tick runs inline on this thread, between the client's key handling and its
        // level tick; in the game the integrated server ticks on its own thread, with no fixed
        // interleaving against the client.
        server.tickServer();
        tickClientLevel();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    private void tickClientLevel() {
        clientLevel.setGameTime(clientLevel.getGameTime() + 1);
        for (Entity e : clientLevel.getAllEntities()) {
            if (e.isRemoved() || NeoForge.EVENT_BUS.post(new EntityTickEvent.Pre(e)).isCanceled()) {
                continue;
            }
            e.tick();
            NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(e));
        }
        for (Entity e : List.copyOf(clientLevel.getAllEntities())) {
            if (e.isRemoved()) {
                clientLevel.removeEntity(e);
            }
        }
    }
}
