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
    private final Properties properties;

    public FluidType(Properties properties) {
        this.properties = properties;
    }

    public int getLightLevel() { return properties.lightLevel; }
    public int getDensity() { return properties.density; }
    public int getViscosity() { return properties.viscosity; }
    public boolean canConvertToSource() { return properties.canConvertToSource; }
    public SoundEvent getSound(SoundAction action) { return properties.sounds.get(action); }

    /** Client setup hands the client extensions (textures, tint, fog) to the consumer. */
    public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {}

    public static final class Properties {
        private int lightLevel;
        private int density = 1000;
        private int viscosity = 1000;
        private boolean supportsBoating;
        private boolean canPushEntity = true;
        private boolean canHydrate;
        private float fallDistanceModifier = 0.5F;
        private boolean canExtinguish;
        private boolean canConvertToSource;
        private BlockPathTypes pathType;
        private BlockPathTypes adjacentPathType;
        private final Map<SoundAction, SoundEvent> sounds = new HashMap<>();

        private Properties() {}

        public static Properties create() { return new Properties(); }

        public Properties lightLevel(int v) { lightLevel = v; return this; }
        public Properties density(int v) { density = v; return this; }
        public Properties viscosity(int v) { viscosity = v; return this; }
        public Properties supportsBoating(boolean v) { supportsBoating = v; return this; }
        public Properties canPushEntity(boolean v) { canPushEntity = v; return this; }
        public Properties canHydrate(boolean v) { canHydrate = v; return this; }
        public Properties fallDistanceModifier(float v) { fallDistanceModifier = v; return this; }
        public Properties canExtinguish(boolean v) { canExtinguish = v; return this; }
        public Properties canConvertToSource(boolean v) { canConvertToSource = v; return this; }
        public Properties pathType(BlockPathTypes v) { pathType = v; return this; }
        public Properties adjacentPathType(BlockPathTypes v) { adjacentPathType = v; return this; }
        public Properties sound(SoundAction action, SoundEvent sound) { sounds.put(action, sound); return this; }
    }
}
