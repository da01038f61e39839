// Stand-in for Minecraft 1.21.1 (host): every assets/<namespace>/lang/en_us.json on the classpath, merged.
package net.minecraft.locale;

import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class Language {
    private static Language instance;
    private final Map<String, String> entries = new HashMap<>();

    public static Language getInstance() {
        if (instance == null) instance = new Language();
        return instance;
    }

    private Language() {
        try {
            Enumeration<URL> roots = Language.class.getClassLoader().getResources("assets");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                // Only directories on the classpath are read, so language files inside jars are
                // skipped here, unlike Minecraft, which reads every pack.
                if (!"file".equals(root.getProtocol())) continue;
                try (Stream<Path> namespaces = Files.list(Path.of(root.toURI()))) {
                    for (Path ns : namespaces.toList()) {
                        Path lang = ns.resolve("lang/en_us.json");
                        if (Files.exists(lang)) load(Files.newBufferedReader(lang, StandardCharsets.UTF_8));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the language files", e);
        }
    }

    private void load(Reader reader) throws java.io.IOException {
        try (reader) {
            Map<String, String> map = new Gson().fromJson(reader, new TypeToken<Map<String, String>>() { }.getType());
            entries.putAll(map);
        }
    }

    /** The text for a key; an unknown key shows itself. */
    public String getOrDefault(String key) {
        return entries.getOrDefault(key, key);
    }
}
