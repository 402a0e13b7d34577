// Stand-in for Fabric Loader: reads fabric.mod.json and the mixin configs from the classpath.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        // Resolved against the process's working directory, while Fabric Loader gives the config
        // folder inside the game directory.
        return Path.of("config").toAbsolutePath();
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        // Only this one fabric.mod.json is read, and each entry must be a plain class name with a
        // no-argument constructor; Fabric Loader gathers entrypoints from all loaded mods and also
        // takes object entries and method or field references.
        JsonElement names = read("fabric.mod.json").getAsJsonObject("entrypoints").get(key);
        if (names != null) {
            for (JsonElement name : names.getAsJsonArray()) {
                try {
                    entrypoints.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create entrypoint " + name, e);
                }
            }
        }
        return entrypoints;
    }

    /** The client mixin classes, listed by the mod's mixin configs, whose @Mixin names the target. */
    public List<Class<?>> getMixinClasses(Class<?> target) {
        List<Class<?>> mixins = new ArrayList<>();
        for (JsonElement configName : read("fabric.mod.json").getAsJsonArray("mixins")) {
            JsonObject config = read(configName.getAsString());
            for (JsonElement name : config.getAsJsonArray("client")) {
                String className = config.get("package").getAsString() + "." + name.getAsString();
                // @Mixin is kept in the class file only, so it is read with ASM, as Mixin does.
                ClassNode node = new ClassNode();
                try (InputStream in = open(className.replace('.', '/') + ".class")) {
                    new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
                    for (AnnotationNode annotation : node.invisibleAnnotations) {
                        if (annotation.desc.equals(Type.getDescriptor(Mixin.class))
                                && ((List<?>) annotation.values.get(1)).contains(Type.getType(target))) {
                            mixins.add(Class.forName(className));
                        }
                    }
                } catch (IOException | ClassNotFoundException e) {
                    throw new IllegalStateException("Cannot read mixin " + className, e);
                }
            }
        }
        return mixins;
    }

    private static InputStream open(String resource) {
        InputStream in = FabricLoader.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) {
            throw new IllegalStateException(resource + " is not on the classpath");
        }
        return in;
    }

    private static JsonObject read(String resource) {
        try (InputStream in = open(resource)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
