// Stand-in for Minecraft's MutableText: literal or translated from the mod's en_us.json (the key when missing), with a colour.
package net.minecraft;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.function.UnaryOperator;

public class class_5250 implements class_2561 {
    private static Map<?, ?> lang;

    private final String key;
    private final String literal;
    private final Object[] args;
    public class_2583 style = new class_2583(null);

    class_5250(String key, String literal, Object[] args) {
        this.key = key;
        this.literal = literal;
        this.args = args;
    }

    private static synchronized Map<?, ?> lang() {
        if (lang == null) {
            // Always reads the mod's English file; Minecraft translates with the selected language
            // and all loaded packs.
            try (Reader reader = new InputStreamReader(class_5250.class.getResourceAsStream(
                    "/assets/exposure_sextant_telnetro/lang/en_us.json"), StandardCharsets.UTF_8)) {
                lang = new Gson().fromJson(reader, Map.class);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return lang;
    }

    @Override
    public String getString() {
        if (key == null) return literal;
        Object pattern = lang().get(key);
        return pattern == null ? key : String.format((String) pattern, Arrays.stream(args)
                .map(a -> a instanceof class_5348 text ? text.getString() : String.valueOf(a)).toArray());
    }

    @Override
    public class_5250 method_27661() {
        class_5250 copy = new class_5250(key, literal, args);
        copy.style = style;
        return copy;
    }

    public class_5250 method_27692(class_124 formatting) {
        // Takes only the colour; Minecraft also applies bold, italic and other non-colour formats.
        style = style.method_36139(formatting.color);
        return this;
    }

    public class_5250 method_27694(UnaryOperator<class_2583> styleUpdater) {
        style = styleUpdater.apply(style);
        return this;
    }

    @Override
    public String toString() { return getString(); }
}
