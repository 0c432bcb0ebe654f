// Stand-in for Minecraft's MutableComponent: text with an optional colour; %s and %n$s filled from its arguments.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([s%])");

    @Nullable
    private final String key;
    @Nullable
    private final String text;
    private final Object[] args;
    @Nullable
    private ChatFormatting style;

    MutableComponent(@Nullable String key, @Nullable String text, Object[] args) {
        this.key = key;
        this.text = text;
        this.args = args;
    }

    @Nullable
    public String getKey() { return key; }

    public Object[] getArgs() { return args; }

    @Nullable
    public ChatFormatting getStyle() { return style; }

    public MutableComponent withStyle(ChatFormatting formatting) {
        // Replaces any earlier formatting; Minecraft merges it into the existing style, so, for
        // example, a colour and bold can combine.
        style = formatting;
        return this;
    }

    @Override
    public String getString() {
        if (key == null) return text;
        String pattern = Language.getOrDefault(key);
        Matcher m = ARG.matcher(pattern);
        StringBuilder out = new StringBuilder();
        int next = 0;
        while (m.find()) {
            if (m.group(2).equals("%")) {
                m.appendReplacement(out, "%");
                continue;
            }
            int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
            Object arg = index < args.length ? args[index] : "";
            m.appendReplacement(out, Matcher.quoteReplacement(arg instanceof Component c ? c.getString() : String.valueOf(arg)));
        }
        m.appendTail(out);
        return out.toString();
    }

    @Override
    public boolean equals(Object o) {
        // Ignores the colour, unlike Minecraft, whose components also compare style.
        return o instanceof MutableComponent c && java.util.Objects.equals(c.key, key)
                && java.util.Objects.equals(c.text, text) && Arrays.equals(c.args, args);
    }

    @Override
    public int hashCode() { return java.util.Objects.hash(key, text, Arrays.hashCode(args)); }

    @Override
    public String toString() { return getString(); }
}
