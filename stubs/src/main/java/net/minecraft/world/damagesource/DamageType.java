// Stand-in for net.minecraft.world.damagesource.DamageType (host API, not the real code).
package net.minecraft.world.damagesource;

public class DamageType {
    private final String msgId;

    public DamageType(String msgId) {
        this.msgId = msgId;
    }

    public String f_268677_() { return msgId; }

    @Override public String toString() { return "DamageType[" + msgId + "]"; }
}
