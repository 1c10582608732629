// Stand-in for net.minecraftforge.fluids.FluidType (host API, not the real code).
package net.minecraftforge.fluids;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.common.SoundAction;

public class FluidType {
    /**
     * The properties are ignored here, while FluidType keeps them and reports them through its
     * getters.
     */
    public FluidType(Properties properties) {
    }

    /** Client setup hands the client extensions (textures, tint, fog) to the consumer. */
    public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {}

    public static final class Properties {
        private final Map<SoundAction, SoundEvent> sounds = new HashMap<>();

        private Properties() {}

        public static Properties create() { return new Properties(); }

        /**
         * These setters drop their values, which FluidType.Properties records; only sound is kept.
         */
        public Properties lightLevel(int v) { return this; }
        public Properties density(int v) { return this; }
        public Properties viscosity(int v) { return this; }
        public Properties supportsBoating(boolean v) { return this; }
        public Properties canPushEntity(boolean v) { return this; }
        public Properties canHydrate(boolean v) { return this; }
        public Properties fallDistanceModifier(float v) { return this; }
        public Properties canExtinguish(boolean v) { return this; }
        public Properties canConvertToSource(boolean v) { return this; }
        public Properties pathType(BlockPathTypes v) { return this; }
        public Properties adjacentPathType(BlockPathTypes v) { return this; }
        public Properties sound(SoundAction action, SoundEvent sound) { sounds.put(action, sound); return this; }
    }
}
