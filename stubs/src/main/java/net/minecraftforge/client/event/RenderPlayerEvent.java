// Stand-in for net.minecraftforge.client.event.RenderPlayerEvent (host API, not the real code).
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public abstract class RenderPlayerEvent extends Event {
    private final Player player;
    private final PoseStack poseStack;

    /**
     * Partial tick, buffer source and packed light are dropped, unlike Forge, which offers getters
     * for them.
     */
    protected RenderPlayerEvent(Player player, float partialTick, PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLight) {
        this.player = player;
        this.poseStack = poseStack;
    }

    public Player getEntity() { return player; }

    public PoseStack getPoseStack() { return poseStack; }

    @Cancelable
    public static class Pre extends RenderPlayerEvent {
        public Pre(Player player, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
            super(player, partialTick, poseStack, buffer, packedLight);
        }
    }

    public static class Post extends RenderPlayerEvent {
        public Post(Player player, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
            super(player, partialTick, poseStack, buffer, packedLight);
        }
    }
}
