// Stand-in for net.minecraft.network.chat.MutableComponent (host API, not the real code).
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private static final Map<String, Map<String, String>> LANG = new ConcurrentHashMap<>();
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([sd%])");

    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private final List<ChatFormatting> formats = new ArrayList<>();

    private MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    static MutableComponent translatable(String key, Object[] args) {
        return new MutableComponent(null, key, args == null ? new Object[0] : args);
    }

    /** Stand-in accessors: literal text (null for a translatable), translation key and args, formats, siblings. */
    public String text() {
        return text;
    }

    public String key() {
        return key;
    }

    public Object[] args() {
        return args;
    }

    public List<ChatFormatting> formats() {
        return Collections.unmodifiableList(formats);
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent m_130946_(String text) {
        return m_7220_(literal(text));
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        // Formats are only appended to a list here, so equals also compares their order. Minecraft
        // merges each format into the component's Style.
        formats.add(format);
        return this;
    }

    public MutableComponent m_130944_(ChatFormatting... formats) {
        this.formats.addAll(Arrays.asList(formats));
        return this;
    }

    public List<Component> siblings() {
        return Collections.unmodifiableList(siblings);
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(key == null ? text : translate());
        for (Component s : siblings) {
            sb.append(s.getString());
        }
        return sb.toString();
    }

    private String translate() {
        String pattern = lookup(key);
        if (pattern == null) {
            // With no lang entry for the key and at least one argument, this stub returns the key
            // followed by each argument after a space: key a.b with args 1 and "x" gives "a.b 1
            // x". Minecraft shows only the key.
            if (args.length == 0) {
                return key;
            }
            StringBuilder sb = new StringBuilder(key);
            for (Object a : args) {
                sb.append(' ').append(argString(a));
            }
            return sb.toString();
        }
        StringBuilder out = new StringBuilder();
        Matcher m = ARG.matcher(pattern);
        int next = 0;
        int last = 0;
        while (m.find()) {
            out.append(pattern, last, m.start());
            if ("%".equals(m.group(2))) {
                out.append('%');
            } else {
                int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                out.append(i >= 0 && i < args.length ? argString(args[i]) : "");
            }
            last = m.end();
        }
        out.append(pattern.substring(last));
        return out.toString();
    }

    private static String argString(Object a) {
        return a instanceof Component c ? c.getString() : String.valueOf(a);
    }

    private static String lookup(String key) {
        String[] parts = key.split("\\.");
        for (String ns : parts) {
            String v = lang(ns).get(key);
            if (v != null) {
                return v;
            }
        }
        return lang("minecraft").get(key);
    }

    private static Map<String, String> lang(String namespace) {
        if (!namespace.matches("[a-z0-9_.-]+")) {
            return Map.of();
        }
        return LANG.computeIfAbsent(namespace, ns -> {
            Map<String, String> map = new ConcurrentHashMap<>();
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            if (cl == null) {
                cl = MutableComponent.class.getClassLoader();
            }
            try (InputStream in = cl.getResourceAsStream("assets/" + ns + "/lang/en_us.json")) {
                if (in != null) {
                    JsonObject o = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    o.entrySet().forEach(e -> map.put(e.getKey(), e.getValue().getAsString()));
                }
            } catch (Exception e) {
                throw new IllegalStateException("Could not read lang file of " + ns, e);
            }
            return map;
        });
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent c && java.util.Objects.equals(c.text, text) && java.util.Objects.equals(c.key, key)
                && Arrays.equals(c.args, args) && c.siblings.equals(siblings) && c.formats.equals(formats);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(text, key, Arrays.hashCode(args), siblings, formats);
    }

    @Override
    public String toString() {
        return key == null ? "literal{" + text + "}" : "translation{key='" + key + "', args=" + Arrays.toString(args) + "}";
    }
}
