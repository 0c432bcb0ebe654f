package com.obnerel.moomaterials;

import com.obnerel.moomaterials.cow.CowData;
import com.obnerel.moomaterials.cow.CowVariant;
import com.obnerel.moomaterials.cow.ResourceCow;
import com.obnerel.moomaterials.registry.ModEntities;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.BeforeAll;

import standin.host.Launcher;

/** Loads the mod once through the stand-in's launcher, as the client start does, and builds worlds for the tests. */
public abstract class HostTest {
    protected ServerLevel level = new ServerLevel();

    @BeforeAll
    static void load() {
        Launcher.load(Dist.CLIENT);
    }

    /** Runs a start command in a fresh JVM; returns its exit code, then its output. */
    protected static String[] start(Path dir, String mode) throws IOException, InterruptedException {
        Process process = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), "standin.host.Launcher", mode)
                .directory(dir.toFile()).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return new String[] {String.valueOf(process.waitFor()), out};
    }

    /** Each draw takes the next value: nextInt and nextBoolean as ints, nextFloat as a float. */
    protected static RandomSource rolls(Number... values) {
        Deque<Number> queue = new ArrayDeque<>(List.of(values));
        return new RandomSource() {
            public int nextInt() { return queue.pop().intValue(); }

            public int nextInt(int bound) { return queue.pop().intValue(); }

            public float nextFloat() { return queue.pop().floatValue(); }

            public boolean nextBoolean() { return queue.pop().intValue() != 0; }
        };
    }

    protected Player player(GameType type, ItemStack held) {
        Player player = new Player(level, type);
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        return player;
    }

    /** A resource cow in the world with the given data, standing on stone. */
    protected ResourceCow cow(CowVariant variant, int growth, int gain, int strength, int luck, int age) {
        level.setBlock(new BlockPos(0, 63, 0), Blocks.STONE.defaultBlockState(), 3);
        ResourceCow cow = ModEntities.RESOURCE_COW.get().create(level);
        new CowData(variant.id(), growth, gain, strength, luck, age, 0).applyTo(cow);
        cow.setPos(0.5, 64, 0.5);
        level.addFreshEntity(cow);
        return cow;
    }
}
