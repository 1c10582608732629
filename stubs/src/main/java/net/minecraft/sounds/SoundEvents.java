// Stand-in for net.minecraft.sounds.SoundEvents (host API, not the real code).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11676_ = register("item.armor.equip_gold");
    public static final SoundEvent f_11677_ = register("item.armor.equip_iron");
    public static final SoundEvent f_11678_ = register("item.armor.equip_leather");
    public static final SoundEvent f_11705_ = register("entity.blaze.shoot");
    public static final SoundEvent f_11770_ = register("item.bottle.fill");
    public static final SoundEvent f_11778_ = register("item.bucket.empty");
    public static final SoundEvent f_11781_ = register("item.bucket.fill");
    public static final SoundEvent f_11783_ = register("item.bucket.fill_lava");
    public static final SoundEvent f_11811_ = register("entity.donkey.chest");
    public static final SoundEvent f_11813_ = register("entity.dolphin.splash");
    public static final SoundEvent f_11912_ = register("entity.generic.eat");
    public static final SoundEvent f_11913_ = register("block.fire.ambient");
    public static final SoundEvent f_11928_ = register("entity.drowned.shoot");
    public static final SoundEvent f_11936_ = register("entity.ender_dragon.shoot");
    public static final SoundEvent f_11970_ = register("entity.generic.drink");
    public static final SoundEvent f_12018_ = register("entity.ghast.shoot");
    public static final SoundEvent f_12034_ = register("entity.horse.saddle");
    public static final SoundEvent f_12089_ = register("entity.lightning_bolt.impact");
    public static final SoundEvent f_12090_ = register("entity.lightning_bolt.thunder");
    public static final SoundEvent f_12316_ = register("entity.phantom.flap");
    public static final SoundEvent f_12344_ = register("entity.sheep.shear");
    public static final SoundEvent f_12391_ = register("entity.turtle.egg_crack");
    public static final SoundEvent f_12432_ = register("entity.tnt.primed");
    public static final SoundEvent f_12535_ = register("block.water.ambient");

    private static SoundEvent register(String name) {
        // Each event is built directly and never enters a sound registry, unlike Minecraft's
        // SoundEvents, which registers every entry.
        return SoundEvent.m_262824_(new ResourceLocation("minecraft", name));
    }
}
