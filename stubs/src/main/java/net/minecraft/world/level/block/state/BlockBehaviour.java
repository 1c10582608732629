// Stand-in for net.minecraft.world.level.block.state.BlockBehaviour (host API, not the real code).
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
    protected final Properties f_60439_;

    protected BlockBehaviour(Properties properties) {
        this.f_60439_ = properties;
    }

    /** Stand-in: the properties this block was built with. */
    public Properties standInProperties() { return f_60439_; }

    /**
     * The game's properties also hold sound, friction, random ticking and occlusion; this stub
     * keeps only these fields.
     */
    public static class Properties {
        // stand-in readable fields
        public float destroyTime;
        public float explosionResistance;
        public boolean hasCollision = true;
        public boolean requiresCorrectTool;
        public boolean ignitedByLava;
        public boolean isAir;
        public boolean liquid;
        public ToIntFunction<BlockState> lightEmission = s -> 0;
        public MapColor mapColor = MapColor.f_283808_;
        public NoteBlockInstrument instrument = NoteBlockInstrument.HARP;

        protected Properties() {}

        /** of() */
        public static Properties m_284310_() { return new Properties(); }

        /** copy(BlockBehaviour) */
        public static Properties m_60926_(BlockBehaviour other) {
            Properties o = other.f_60439_, p = new Properties();
            p.destroyTime = o.destroyTime;
            p.explosionResistance = o.explosionResistance;
            p.hasCollision = o.hasCollision;
            p.requiresCorrectTool = o.requiresCorrectTool;
            p.ignitedByLava = o.ignitedByLava;
            p.isAir = o.isAir;
            p.liquid = o.liquid;
            p.lightEmission = o.lightEmission;
            p.mapColor = o.mapColor;
            p.instrument = o.instrument;
            return p;
        }

        /** strength(destroyTime, explosionResistance) */
        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0.0F, explosionResistance);
            return this;
        }

        /** lightLevel */
        public Properties m_60953_(ToIntFunction<BlockState> light) {
            this.lightEmission = light;
            return this;
        }

        /** mapColor */
        public Properties m_284180_(MapColor color) {
            this.mapColor = color;
            return this;
        }

        /** instrument */
        public Properties m_280658_(NoteBlockInstrument instrument) {
            this.instrument = instrument;
            return this;
        }

        /** requiresCorrectToolForDrops */
        public Properties m_60999_() {
            this.requiresCorrectTool = true;
            return this;
        }

        /** noCollission */
        public Properties m_60910_() {
            this.hasCollision = false;
            return this;
        }

        /** air */
        public Properties m_278166_() {
            this.isAir = true;
            this.hasCollision = false;
            return this;
        }

        /** liquid */
        public Properties m_278788_() {
            this.liquid = true;
            this.hasCollision = false;
            return this;
        }
    }
}
