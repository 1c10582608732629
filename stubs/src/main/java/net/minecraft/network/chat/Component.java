// Stand-in for net.minecraft.network.chat.Component (host API, not the real code).
package net.minecraft.network.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.ChatFormatting;

public interface Component {
    /** Plain text: literals as written, translatables from an en_us lang file on the classpath, else key plus args. */
    String getString();

    static MutableComponent m_237113_(String text) {
        return MutableComponent.literal(text);
    }

    static MutableComponent m_237115_(String key) {
        return MutableComponent.translatable(key, new Object[0]);
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return MutableComponent.translatable(key, args);
    }

    static MutableComponent m_237119_() {
        return MutableComponent.literal("");
    }

    class Serializer {
        public static String m_130703_(Component component) {
            return toJson(component).toString();
        }

        public static MutableComponent m_130701_(String json) {
            if (json == null || json.isEmpty()) {
                return null;
            }
            return fromJson(JsonParser.parseString(json));
        }

        private static JsonElement toJson(Component c) {
            MutableComponent m = (MutableComponent) c;
            JsonObject o = new JsonObject();
            if (m.key() != null) {
                o.addProperty("translate", m.key());
                if (m.args().length > 0) {
                    JsonArray with = new JsonArray();
                    for (Object a : m.args()) {
                        if (a instanceof Component ac) {
                            with.add(toJson(ac));
                        } else {
                            with.add(String.valueOf(a));
                        }
                    }
                    o.add("with", with);
                }
            } else {
                o.addProperty("text", m.text());
            }
            for (ChatFormatting f : m.formats()) {
                if (f.m_126661_()) {
                    o.addProperty("color", f.name().toLowerCase());
                } else if (f != ChatFormatting.RESET && f != ChatFormatting.OBFUSCATED) {
                    o.addProperty(f.name().toLowerCase(), true);
                }
            }
            if (!m.siblings().isEmpty()) {
                JsonArray extra = new JsonArray();
                for (Component s : m.siblings()) {
                    extra.add(toJson(s));
                }
                o.add("extra", extra);
            }
            return o;
        }

        private static MutableComponent fromJson(JsonElement e) {
            if (e.isJsonPrimitive()) {
                return MutableComponent.literal(e.getAsString());
            }
            if (e.isJsonArray()) {
                MutableComponent first = null;
                for (JsonElement x : e.getAsJsonArray()) {
                    MutableComponent c = fromJson(x);
                    if (first == null) {
                        first = c;
                    } else {
                        first.m_7220_(c);
                    }
                }
                // An empty array gives an empty literal here, where Minecraft throws a
                // JsonParseException.
                return first == null ? MutableComponent.literal("") : first;
            }
            JsonObject o = e.getAsJsonObject();
            MutableComponent c;
            if (o.has("translate")) {
                Object[] args = new Object[0];
                if (o.has("with")) {
                    JsonArray with = o.getAsJsonArray("with");
                    args = new Object[with.size()];
                    for (int i = 0; i < args.length; i++) {
                        JsonElement w = with.get(i);
                        args[i] = w.isJsonPrimitive() ? w.getAsString() : fromJson(w);
                    }
                }
                c = MutableComponent.translatable(o.get("translate").getAsString(), args);
            } else {
                // An object with neither text nor translate becomes an empty literal here, where
                // Minecraft throws.
                c = MutableComponent.literal(o.has("text") ? o.get("text").getAsString() : "");
            }
            if (o.has("color")) {
                // Only named colours parse here; a hex colour such as "#FF0000" throws, while
                // Minecraft accepts it.
                c.m_130940_(ChatFormatting.valueOf(o.get("color").getAsString().toUpperCase()));
            }
            for (String style : new String[]{"bold", "italic", "underline", "strikethrough"}) {
                if (o.has(style) && o.get(style).getAsBoolean()) {
                    c.m_130940_(ChatFormatting.valueOf(style.toUpperCase()));
                }
            }
            if (o.has("extra")) {
                for (JsonElement x : o.getAsJsonArray("extra")) {
                    c.m_7220_(fromJson(x));
                }
            }
            return c;
        }
    }
}
