// Stand-in for net.minecraft.world.level.material.MapColor (host API, not the real code).
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283808_ = new MapColor(0, 0);
    public static final MapColor f_283820_ = new MapColor(11, 0x707070);
    public static final MapColor f_283877_ = new MapColor(6, 0xA7A7A7);

    private MapColor(int id, int col) {
    }
}
