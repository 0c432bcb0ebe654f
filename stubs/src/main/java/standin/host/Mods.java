// Stand-in for the mod loader's discovery: reads each META-INF/neoforge.mods.toml on the class path and scans its mod's classes.
package standin.host;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.annotation.Annotation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.neoforged.fml.ModList;

public final class Mods {
    /** Each mod id with the root (folder or jar) its metadata came from. */
    private static Map<String, Path> roots;
    private static List<Class<?>> classes;

    private Mods() {}

    public static synchronized Map<String, Path> discover() {
        if (roots != null) return roots;
        roots = new LinkedHashMap<>();
        try {
            for (URL url : Collections.list(Mods.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
                Config toml = new TomlParser().parse(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8));
                Path root = root(url);
                for (Config mod : toml.<List<Config>>get("mods")) {
                    String id = mod.get("modId");
                    roots.put(id, root);
                    ModList.get().add(id);
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Cannot read the mods' metadata", e);
        }
        return roots;
    }

    private static Path root(URL metadata) throws IOException, java.net.URISyntaxException {
        if (metadata.getProtocol().equals("jar")) {
            String jar = metadata.getPath().substring("file:".length(), metadata.getPath().indexOf("!/"));
            FileSystem fs = FileSystems.newFileSystem(Paths.get(jar));
            return fs.getPath("/");
        }
        return Paths.get(metadata.toURI()).getParent().getParent();
    }

    /** Every file of the loaded mods under a folder, e.g. data/moomaterials/recipe. */
    public static List<Path> files(String folder) {
        List<Path> found = new ArrayList<>();
        for (Path root : discover().values()) {
            Path dir = root.resolve(folder);
            if (!Files.isDirectory(dir)) continue;
            try (Stream<Path> files = Files.list(dir)) {
                files.sorted().forEach(found::add);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return found;
    }

    /** The loaded mods' classes that carry the annotation, loaded without initialising them. */
    public static synchronized List<Class<?>> annotated(Class<? extends Annotation> annotation) {
        if (classes == null) {
            classes = new ArrayList<>();
            for (Path root : discover().values()) {
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                        String name = root.relativize(file).toString().replace('/', '.').replace('\\', '.');
                        if (name.startsWith("META-INF") || name.equals("module-info.class")) continue;
                        // Unlike FML, which reads annotations from class bytecode without loading
                        // the classes, this loads every class of each mod (uninitialised) and asks
                        // reflection, so a class that fails to load stops the scan with an
                        // exception.
                        classes.add(Class.forName(name.substring(0, name.length() - 6), false, Mods.class.getClassLoader()));
                    }
                } catch (IOException | ClassNotFoundException e) {
                    throw new IllegalStateException("Cannot scan " + root, e);
                }
            }
        }
        return classes.stream().filter(c -> c.isAnnotationPresent(annotation)).toList();
    }

    /** One instance of each annotated class, made with its no-argument constructor (plugins). */
    public static <T> List<T> instances(Class<? extends Annotation> annotation, Class<T> type) {
        List<T> made = new ArrayList<>();
        for (Class<?> c : annotated(annotation)) {
            try {
                made.add(type.cast(c.getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + c.getName(), e);
            }
        }
        return made;
    }
}
