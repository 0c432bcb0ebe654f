// Stand-in for NeoForge's ConfigurationScreen: lists a mod's config values as its config files write them.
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
    @Nullable
    private final Screen parent;

    public ConfigurationScreen(ModContainer container, @Nullable Screen parent) {
        super(Component.literal(container.getModId() + " configuration"));
        this.container = container;
        this.parent = parent;
    }

    /** Host: the screen to go back to. */
    @Nullable
    public Screen parent() { return parent; }

    /** Host: per config a "[file]" line, then per value its comment, its range and default, and "path = value". */
    public List<String> lines() {
        List<String> lines = new ArrayList<>();
        for (ModConfig config : container.getConfigs()) {
            lines.add("[" + config.getFileName() + "]");
            for (ModConfigSpec.ConfigValue<?> value : config.spec().getValues()) {
                if (!value.getComment().isEmpty()) lines.add("# " + value.getComment());
                String range = value instanceof ModConfigSpec.IntValue i ? "Range: " + i.getMin() + " ~ " + i.getMax() + ", " : "";
                lines.add("# " + range + "default " + value.getDefault());
                lines.add(value.getPath() + " = " + value.get());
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
            g.drawString(font, line, 8, y, line.startsWith("#") ? 0xFFA0A0A0 : 0xFFFFFFFF, false);
            y += font.lineHeight + 1;
        }
    }
}
