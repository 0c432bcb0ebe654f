// Stand-in for Minecraft's Language: English texts from each loaded mod's assets/<modid>/lang/en_us.json.
package net.minecraft.locale;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Language {
    private static final Map<String, String> TEXTS = new HashMap<>();

    private Language() {}

    /** Host: reads one mod's English texts. */
    public static void load(String modId) {
        try (InputStream in = Language.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json")) {
            if (in == null) return;
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            json.entrySet().forEach(e -> TEXTS.put(e.getKey(), e.getValue().getAsString()));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /**
     * The text for a key, or the key itself when no mod gives one. The game's own names stand in
     * for vanilla's language file: its items, blocks and entities read as their ids in title case.
     */
    public static String getOrDefault(String key) {
        String text = TEXTS.get(key);
        if (text != null) return text;
        if (key.equals("container.inventory")) return "Inventory";
        if (!key.matches("(item|block|entity)\\.minecraft\\.[a-z_]+")) return key;
        StringBuilder name = new StringBuilder();
        for (String word : key.substring(key.lastIndexOf('.') + 1).split("_")) {
            name.append(name.isEmpty() ? "" : " ").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return name.toString();
    }
}
