// Stand-in for net.minecraft.world.item.Tiers (host API, not the real code).
package net.minecraft.world.item;

public enum Tiers implements Tier {
    NETHERITE(4, 2031, 9.0F, 4.0F, 15);

    private final int uses;
    private final float damage;

    /**
     * Ignores level, speed and enchantment value, unlike vanilla.
     */
    Tiers(int level, int uses, float speed, float damage, int enchantmentValue) {
        this.uses = uses;
        this.damage = damage;
    }

    @Override
    public int m_6609_() {
        return uses;
    }

    @Override
    public float m_6631_() {
        return damage;
    }
}
