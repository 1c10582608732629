// Stand-in for net.minecraft.world.level.block.state.properties.NoteBlockInstrument (host API, not the real code).
package net.minecraft.world.level.block.state.properties;

public enum NoteBlockInstrument {
    HARP, BASEDRUM
}
