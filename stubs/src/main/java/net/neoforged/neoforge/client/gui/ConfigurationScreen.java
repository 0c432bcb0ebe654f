// Stand-in for NeoForge's ConfigurationScreen: lists a mod's config values under their English names.
package net.neoforged.neoforge.client.gui;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ConfigurationScreen extends Screen {
    private final ModContainer container;

    /**
     * The parent screen is ignored here; NeoForge's screen keeps it to return to on close.
     */
    public ConfigurationScreen(ModContainer container, @Nullable Screen parent) {
        super(Component.translatable(container.getModId() + ".configuration.title"));
        this.container = container;
    }

    /** Host: per value "<name>: <path> = <value>", the name from <modid>.configuration.<path>. */
    public List<String> lines() {
        List<String> lines = new ArrayList<>();
        for (ModConfig config : container.getConfigs()) {
            for (ModConfigSpec.ConfigValue<?> value : config.spec().getValues()) {
                String name = Component.translatable(container.getModId() + ".configuration." + value.getPath()).getString();
                lines.add(name + ": " + value.getPath() + " = " + value.get());
            }
        }
        return lines;
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.fill(0, 0, width, height, 0xFF202020);
        g.drawString(font, title, (width - font.width(title)) / 2, 8, 0xFFFFFFFF, true);
        int y = 24;
        for (String line : lines()) {
            g.drawString(font, line, 8, y, 0xFFFFFFFF, false);
            y += font.lineHeight + 1;
        }
    }
}
