// Stand-in for Minecraft 1.21.1 (host): chat text; translatable text reads the language files on the classpath.
package net.minecraft.network.chat;

import java.util.Arrays;

import net.minecraft.locale.Language;
import net.minecraft.util.FormattedCharSequence;

public final class Component {
    private final String text;
    private final String key;
    private final Object[] args;

    private Component(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public static Component literal(String text) {
        return new Component(text, null, new Object[0]);
    }

    public static Component empty() {
        return literal("");
    }

    public static Component translatable(String key, Object... args) {
        return new Component(null, key, args);
    }

    public String getString() {
        if (key == null) return text;
        Object[] shown = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        String pattern = Language.getInstance().getOrDefault(key);
        try {
            // String.format also takes conversions such as %d, while the game's parser takes only
            // %s, %n$s and %%.
            return String.format(pattern, shown);
        } catch (RuntimeException e) {
            return pattern;
        }
    }

    public FormattedCharSequence getVisualOrderText() {
        return new FormattedCharSequence(getString());
    }

    @Override
    public String toString() {
        return getString();
    }
}
