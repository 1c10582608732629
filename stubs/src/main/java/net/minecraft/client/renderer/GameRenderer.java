// Stand-in for net.minecraft.client.renderer.GameRenderer (host API, not the real code).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;

/** No drawing: a frame sets up the camera, posts the Forge view events and runs the entity renderers. */
public class GameRenderer {
    private static final ShaderInstance POSITION_TEX = new ShaderInstance("position_tex");
    private final Minecraft minecraft;
    private final Camera mainCamera = new Camera();

    public GameRenderer(Minecraft minecraft) { this.minecraft = minecraft; }

    public static ShaderInstance m_172817_() { return POSITION_TEX; } // getPositionTexShader

    public Camera m_109153_() { return mainCamera; } // getMainCamera

    /** Stand-in frame: camera setup, ComputeCameraAngles, then every client entity through its renderer. */
    public MultiBufferSource.Recorder renderFrame(float partialTick) {
        MultiBufferSource.Recorder buffers = new MultiBufferSource.Recorder();
        Entity view = minecraft.f_91074_;
        if (minecraft.f_91073_ == null || view == null) return buffers;
        boolean detached = !minecraft.f_91066_.m_92176_().m_90612_();
        mainCamera.m_90575_(minecraft.f_91073_, view, detached, minecraft.f_91066_.m_92176_().m_90613_(), partialTick);
        ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(this, mainCamera, partialTick,
                mainCamera.m_90590_(), mainCamera.m_90589_(), 0.0F);
        MinecraftForge.EVENT_BUS.post(angles);
        mainCamera.setAnglesInternal(angles.getYaw(), angles.getPitch());
        EntityRenderDispatcher dispatcher = minecraft.m_91290_();
        dispatcher.standInSetCamera(mainCamera);
        for (Entity e : minecraft.f_91073_.m_104735_()) {
            if (e == view && !detached) continue;
            PoseStack pose = new PoseStack();
            // Every entity gets full block and sky light here; the real renderer reads light from
            // the level at the entity.
            int light = 15 << 4 | 15 << 20;
            // Players draw no model in this stub: only the Pre and Post events fire and the pose
            // is recorded, and a cancelled Pre skips both.
            if (e instanceof Player p) {
                if (MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(p, partialTick, pose, buffers, light))) continue;
                buffers.playerPoses.put(p, new org.joml.Matrix4f(pose.m_85850_().m_252922_()));
                MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(p, partialTick, pose, buffers, light));
                continue;
            }
            net.minecraft.world.phys.Vec3 cam = mainCamera.m_90583_();
            dispatcher.m_114384_(e, e.m_20185_() - cam.f_82479_, e.m_20186_() - cam.f_82480_, e.m_20189_() - cam.f_82481_, e.m_146908_(), partialTick, pose, buffers, light);
        }
        return buffers;
    }
}
