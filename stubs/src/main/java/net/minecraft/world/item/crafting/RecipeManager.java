// Stand-in for net.minecraft.world.item.crafting.RecipeManager (host API, not the real code).
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Reads every data/<ns>/recipes/<path>.json on the class path (directories and jars), builds each with the
 * serializer registered under its "type", and finds the recipe a container matches.
 */
public class RecipeManager {
    private final Map<ResourceLocation, Recipe<?>> recipes = new LinkedHashMap<>();
    private final List<String> failures = new ArrayList<>();

    public RecipeManager() {
        this(Thread.currentThread().getContextClassLoader() != null
                ? Thread.currentThread().getContextClassLoader() : RecipeManager.class.getClassLoader());
    }

    /**
     * Loads every recipe once, at construction, from the class loader's resources. Vanilla fills
     * its map whenever data packs are loaded or reloaded, so recipes added later never appear
     * here.
     */
    public RecipeManager(ClassLoader loader) {
        for (String path : findRecipeFiles(loader)) {
            // path = data/<ns>/recipes/<name>.json
            String[] parts = path.split("/", 4);
            ResourceLocation id = new ResourceLocation(parts[1], parts[3].substring(0, parts[3].length() - ".json".length()));
            try (InputStream in = loader.getResourceAsStream(path)) {
                JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                ResourceLocation type = new ResourceLocation(json.get("type").getAsString());
                RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(type);
                // A file with an unknown type or bad JSON is recorded in failures and skipped,
                // where vanilla logs the error.
                if (serializer == null) {
                    failures.add(id + ": no serializer " + type);
                    continue;
                }
                recipes.put(id, serializer.m_6729_(id, json));
            } catch (IOException | RuntimeException e) {
                failures.add(id + ": " + e);
            }
        }
    }

    private static Collection<String> findRecipeFiles(ClassLoader loader) {
        TreeSet<String> out = new TreeSet<>();
        try {
            Enumeration<URL> roots = loader.getResources("data/");
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if ("jar".equals(url.getProtocol())) {
                    JarURLConnection conn = (JarURLConnection) url.openConnection();
                    conn.setUseCaches(false);
                    try (JarFile jar = conn.getJarFile()) {
                        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                            String name = e.nextElement().getName();
                            if (isRecipe(name)) out.add(name);
                        }
                    }
                } else if ("file".equals(url.getProtocol())) {
                    Path dataDir = Paths.get(url.toURI());
                    Path root = dataDir.getParent();
                    try (Stream<Path> files = Files.walk(dataDir)) {
                        files.filter(Files::isRegularFile)
                                .map(p -> root.relativize(p).toString().replace('\\', '/'))
                                .filter(RecipeManager::isRecipe)
                                .forEach(out::add);
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    private static boolean isRecipe(String name) {
        String[] parts = name.split("/", 4);
        return parts.length == 4 && parts[0].equals("data") && parts[2].equals("recipes") && name.endsWith(".json");
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends Recipe<?>> Optional<T> getRecipeFor(RecipeType<T> type, Container container, Level level) {
        for (Recipe<?> recipe : recipes.values()) {
            if (recipe.getType() == type && ((Recipe) recipe).m_5818_(container, level)) return Optional.of((T) recipe);
        }
        return Optional.empty();
    }

    /** Stand-in only: files that could not be turned into a recipe, with the reason. */
    public List<String> getFailures() {
        return failures;
    }
}
