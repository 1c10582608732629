/*
 * Builds a Forge config spec from a caller-supplied factory, registers it under the given file
 * name and returns whatever object the factory made. The factory receives a Subscriber that
 * appends to a list shared with a mod-bus listener. When a config event arrives for this exact
 * spec, every subscribed value refreshes its cached copy. Values are defined and subscribed while
 * the factory runs, before builder.build() fixes the spec.
 */
package com.Pelvavo.MineBerkCraft.config.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Builds a config from its class, registers it under its own file name and keeps each subscribed
 * value current whenever that file loads or reloads.
 */
public class ConfigTool {

    public static <T> T register(ModConfig.Type type, BiFunction<ForgeConfigSpec.Builder, Subscriber, T> factory, String fileName) {
        List<ConfigValueListener<?>> listeners = new ArrayList<>();
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        T config = factory.apply(builder, new Subscriber(listeners));
        ForgeConfigSpec spec = builder.build();
        ModLoadingContext.get().registerConfig(type, spec, fileName);
        FMLJavaModLoadingContext.get().getModEventBus().addListener((ModConfigEvent event) -> {
            // Events for other configs on the same mod bus are skipped by comparing the spec by
            // identity.
            if (event.getConfig().getSpec() == spec) {
                listeners.forEach(ConfigValueListener::update);
            }
        });
        return config;
    }

    /** Hands each defined value to a listener that follows it. */
    public static class Subscriber {
        private final List<ConfigValueListener<?>> listeners;

        private Subscriber(List<ConfigValueListener<?>> listeners) {
            this.listeners = listeners;
        }

        public <T> ConfigValueListener<T> subscribe(ForgeConfigSpec.ConfigValue<T> value) {
            ConfigValueListener<T> listener = new ConfigValueListener<>(value);
            this.listeners.add(listener);
            return listener;
        }
    }

    /** Holds the current value of one config entry. */
    public static class ConfigValueListener<T> {
        private final ForgeConfigSpec.ConfigValue<T> value;
        private T current;

        private ConfigValueListener(ForgeConfigSpec.ConfigValue<T> value) {
            this.value = value;
            // Until the first load or reload event for its spec, the listener reports the default.
            this.current = value.getDefault();
        }

        private void update() {
            this.current = this.value.get();
        }

        public T get() {
            return this.current;
        }
    }
}
