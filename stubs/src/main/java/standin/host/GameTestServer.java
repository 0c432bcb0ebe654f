// Stand-in for the game test server: runs each loaded mod's @GameTest methods in a fresh level and counts the results.
package standin.host;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import net.minecraft.core.BlockPos;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.server.level.ServerLevel;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class GameTestServer {
    private static final Logger LOGGER = LoggerFactory.getLogger(GameTestServer.class);

    private GameTestServer() {}

    /** Runs every game test, prints "N passed, N failed" and returns the failures. */
    public static int runAll() {
        int passed = 0;
        int failed = 0;
        for (Class<?> holder : Mods.annotated(GameTestHolder.class)) {
            String namespace = holder.getAnnotation(GameTestHolder.class).value();
            if (!ModList.get().isLoaded(namespace)) continue;
            PrefixGameTestTemplate prefix = holder.getAnnotation(PrefixGameTestTemplate.class);
            for (Method method : holder.getDeclaredMethods()) {
                GameTest test = method.getAnnotation(GameTest.class);
                if (test == null || !Modifier.isStatic(method.getModifiers())) continue;
                String template = prefix != null && !prefix.value() ? test.template()
                        : holder.getSimpleName().toLowerCase() + "." + test.template();
                String failure = run(method, namespace, template, test.timeoutTicks());
                if (failure == null) {
                    passed++;
                    LOGGER.info("{} passed", method.getName());
                } else {
                    failed++;
                    LOGGER.error("{} failed: {}", method.getName(), failure);
                }
            }
        }
        System.out.println(passed + " passed, " + failed + " failed");
        return failed;
    }

    /** One test; null when it passed, else why it failed. */
    static String run(Method method, String namespace, String template, int timeoutTicks) {
        String path = "/data/" + namespace + "/structure/" + template + ".nbt";
        try (InputStream in = GameTestServer.class.getResourceAsStream(path)) {
            if (in == null) return "missing template " + namespace + ":" + template;
            CompoundTag structure = NbtIo.readCompressed(in);
            // The template is only read and its size checked; it is never placed in the level,
            // unlike the game, which builds the structure before the test runs.
            if (structure.getList("size", 3).size() != 3) return "template " + template + " has no size";
        } catch (IOException e) {
            return "unreadable template " + template + ": " + e.getMessage();
        }
        GameTestHelper helper = new GameTestHelper(new ServerLevel(), new BlockPos(0, 64, 0));
        try {
            method.setAccessible(true);
            method.invoke(null, helper);
            for (int tick = 0; tick < timeoutTicks && !helper.hasSucceeded(); tick++) helper.tick();
        } catch (InvocationTargetException e) {
            return String.valueOf(e.getCause());
        } catch (RuntimeException | IllegalAccessException e) {
            return String.valueOf(e);
        }
        return helper.hasSucceeded() ? null : "timed out after " + timeoutTicks + " ticks";
    }
}
