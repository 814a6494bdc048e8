// Stand-in helper: the en_us translations of every assets/<namespace>/lang/en_us.json on the classpath.
package net.minecraft.network.chat;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Only en_us is read, from every classpath root at once, so unlike the game there is no selected
 * language and no resource-pack order; for a duplicate key the last file read wins.
 */
public final class Translations {
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%])");
    private static Map<String, String> table;

    private Translations() {
    }

    /** Finds the lang files through the assets roots: every classpath root holding an assets folder. */
    private static synchronized Map<String, String> table() {
        if (table == null) {
            Map<String, String> map = new HashMap<>();
            try {
                ClassLoader cl = Translations.class.getClassLoader();
                Enumeration<URL> roots = cl.getResources("assets");
                while (roots.hasMoreElements()) {
                    loadRoot(roots.nextElement(), map);
                }
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read translations", e);
            }
            table = map;
        }
        return table;
    }

    private static void loadRoot(URL assets, Map<String, String> map) throws IOException {
        if ("file".equals(assets.getProtocol())) {
            java.nio.file.Path dir;
            try {
                dir = java.nio.file.Path.of(assets.toURI());
            } catch (java.net.URISyntaxException e) {
                throw new IOException(e);
            }
            try (var namespaces = java.nio.file.Files.list(dir)) {
                for (java.nio.file.Path ns : (Iterable<java.nio.file.Path>) namespaces::iterator) {
                    java.nio.file.Path lang = ns.resolve("lang/en_us.json");
                    if (java.nio.file.Files.isRegularFile(lang)) {
                        try (Reader r = java.nio.file.Files.newBufferedReader(lang, StandardCharsets.UTF_8)) {
                            load(r, map);
                        }
                    }
                }
            }
        } else if ("jar".equals(assets.getProtocol())) {
            String s = assets.toString();
            String jarPath = s.substring("jar:file:".length(), s.indexOf("!/"));
            try (java.util.jar.JarFile jar = new java.util.jar.JarFile(java.net.URLDecoder.decode(jarPath, StandardCharsets.UTF_8))) {
                var entries = jar.entries();
                while (entries.hasMoreElements()) {
                    var e = entries.nextElement();
                    if (e.getName().matches("assets/[^/]+/lang/en_us\\.json")) {
                        try (Reader r = new InputStreamReader(jar.getInputStream(e), StandardCharsets.UTF_8)) {
                            load(r, map);
                        }
                    }
                }
            }
        }
    }

    private static void load(Reader reader, Map<String, String> map) {
        JsonObject obj = JsonParser.parseReader(reader).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : obj.entrySet()) {
            map.put(e.getKey(), e.getValue().getAsString());
        }
    }

    /** The translation for key, or the key itself when there is none. */
    public static String get(String key) {
        return table().getOrDefault(key, key);
    }

    /** Resolves key and fills in args; component args give their text. */
    public static String format(String key, Object[] args) {
        String pattern = get(key);
        Object[] plain = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            plain[i] = args[i] instanceof Component c ? c.getString() : args[i];
        }
        if (plain.length == 0 && !pattern.contains("%%")) {
            return pattern;
        }
        try {
            // String.format accepts any Java conversion, so a pattern such as %d or %.1f formats
            // its number here, while the game's translations take only %s, %n$s and %% and show
            // the raw pattern for anything else.
            return String.format(Locale.ROOT, pattern, plain);
        } catch (IllegalFormatException e) {
            return substitute(pattern, plain);
        }
    }

    /** Fallback when an argument does not fit its conversion: every %x / %n$x takes the argument as text. */
    private static String substitute(String pattern, Object[] args) {
        Matcher m = ARG.matcher(pattern);
        StringBuilder sb = new StringBuilder();
        int next = 0;
        while (m.find()) {
            String rep;
            if ("%".equals(m.group(2))) {
                rep = "%";
            } else {
                int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                // An index past the arguments becomes empty text here, whereas the game rejects
                // such a pattern and shows it untranslated.
                rep = index >= 0 && index < args.length ? String.valueOf(args[index]) : "";
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(rep));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
