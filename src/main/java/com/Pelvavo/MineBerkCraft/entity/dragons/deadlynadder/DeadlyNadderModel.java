/*
 * Supplies the GeckoLib model, texture and animation paths for the dragon, and adjusts body, neck
 * and head bones after the parent's per-frame animation. A dragon for which m_5803_() holds gets a
 * slight body tilt and still follows its look direction. A sitting one gets a fixed body tilt and
 * skips head tracking. Otherwise, one third of the look yaw and pitch is added to each of the
 * three neck bones and the head, and each bone is clamped on its own.
 */
package com.Pelvavo.MineBerkCraft.entity.dragons.deadlynadder;

import com.Pelvavo.MineBerkCraft.entity.base.render.model.DragonModel;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.data.EntityModelData;

@OnlyIn(Dist.CLIENT)
public class DeadlyNadderModel extends DragonModel<DeadlyNadder>{

	/**
	 * Yaw limit applied separately to each neck and head bone: ±π/3 radians.
	 */
	private static final float MAX_YAW_RADIANS = (float) (Math.PI / 3); // 60度左右

	/**
	 * The pitch range per bone is asymmetric, from -π/3 up to π/6, so the head can drop further
	 * than it can rise.
	 */
	private static final float MIN_PITCH_RADIANS = (float) -(Math.PI / 3); // -60度
	private static final float MAX_PITCH_RADIANS = (float) (Math.PI / 6); // 30度

	@Override
    public ResourceLocation getModelResource(DeadlyNadder entity) {
        return new ResourceLocation("mineberkcraft", "geo/dragon/" + "deadly_nadder" + ".geo.json");
    }
	
    @Override
    public ResourceLocation getTextureResource(DeadlyNadder entity) {
        // Builds the same texture path as DeadlyNadderRender.m_5478_.
        return new ResourceLocation("mineberkcraft", "textures/entity/dragon/" +"deadly_nadder"+ "/" + "deadly_nadder_base" + ".png");
    }
    
    @Override
    public ResourceLocation getAnimationResource(DeadlyNadder entity) {
        return new ResourceLocation("mineberkcraft", "animations/dragon/" + "deadly_nadder" + ".animation.json");
    }

    @Override
    public void setCustomAnimations(DeadlyNadder dragon, long instanceId, AnimationState<DeadlyNadder> animationState) {
        // The parent runs first; the rotations below add onto whatever bone values it and the
        // active animations have set.
        super.setCustomAnimations(dragon, instanceId, animationState);
        CoreGeoBone bodyBone = this.getAnimationProcessor().getBone("Body");
        CoreGeoBone neckBone1 = this.getAnimationProcessor().getBone("Neck1");
        CoreGeoBone neckBone2 = this.getAnimationProcessor().getBone("Neck2");
        CoreGeoBone neckBone3 = this.getAnimationProcessor().getBone("Neck3");
        CoreGeoBone headBone = this.getAnimationProcessor().getBone("head");

        // This tilt does not return, so head tracking still applies afterwards.
        if(dragon.m_5803_()) {
            bodyBone.setRotX(-0.1F);
    	}else if(dragon.isSitting()&&!dragon.m_5803_()) {
    		// Returns early, leaving the neck and head as the animation posed them.
    		bodyBone.setRotX(0.8F);
    		return;
    	}

        // 从 animationState 中获取模型数据
        EntityModelData extraData = (animationState != null) ? animationState.getData(DataTickets.ENTITY_MODEL_DATA) : null;
        // 检查条件：不是使用独立移动的状态，不是暂停游戏，并且 extraData 不为空
        if (!dragon.shouldStopMovingIndependently() && !Minecraft.m_91087_().m_91104_() && extraData != null) {
            // 将头部旋转角度转换为弧度并除以3以使旋转范围在合理范围内
            float yawRadians = extraData.netHeadYaw() * ((float)Math.PI / 180F) / 3F;   // 转换为弧度
            // Pitch uses the same conversion from degrees and division by 3 as yaw.
            float pitchRadians = extraData.headPitch() * ((float)Math.PI / 180F) / 3F;   // 转换为弧度
            
            // 对每个 neckBone 和 headBone 设置旋转角度
            float rotY1 = neckBone1.getRotY() + yawRadians;
            // clampRotation first wraps values from π up to 3π down by 2π, passes values in [-π,
            // π) through unchanged, then clamps. Example: a netHeadYaw of 90 adds about 0.524 rad;
            // a bone starting at 0.6 reaches 1.124 and is clamped to about 1.047.
            rotY1 = clampRotation(rotY1, -MAX_YAW_RADIANS, MAX_YAW_RADIANS);
            neckBone1.setRotY(rotY1);
            
            float rotY2 = neckBone2.getRotY() + yawRadians;
            rotY2 = clampRotation(rotY2, -MAX_YAW_RADIANS, MAX_YAW_RADIANS);
            neckBone2.setRotY(rotY2);
            
            float rotY3 = neckBone3.getRotY() + yawRadians;
            rotY3 = clampRotation(rotY3, -MAX_YAW_RADIANS, MAX_YAW_RADIANS);
            neckBone3.setRotY(rotY3);
            
            float rotYHead = headBone.getRotY() + yawRadians;
            rotYHead = clampRotation(rotYHead, -MAX_YAW_RADIANS, MAX_YAW_RADIANS);
            headBone.setRotY(rotYHead);
            
            // Upward pitch stops at π/6, about 0.524, for each bone independently.
            float rotX1 = neckBone1.getRotX() + pitchRadians;
            rotX1 = clampRotation(rotX1, MIN_PITCH_RADIANS, MAX_PITCH_RADIANS);
            neckBone1.setRotX(rotX1);
            
            float rotX2 = neckBone2.getRotX() + pitchRadians;
            rotX2 = clampRotation(rotX2, MIN_PITCH_RADIANS, MAX_PITCH_RADIANS);
            neckBone2.setRotX(rotX2);
            
            float rotX3 = neckBone3.getRotX() + pitchRadians;
            rotX3 = clampRotation(rotX3, MIN_PITCH_RADIANS, MAX_PITCH_RADIANS);
            neckBone3.setRotX(rotX3);
            
            float rotXHead = headBone.getRotX() + pitchRadians;
            rotXHead = clampRotation(rotXHead, MIN_PITCH_RADIANS, MAX_PITCH_RADIANS);
            headBone.setRotX(rotXHead);
        }
    }

    // 辅助方法：将角度限制在指定范围内
    private float clampRotation(float rotation, float min, float max) {
        // 将旋转角度标准化到 -PI 到 PI 之间
        rotation = (rotation + (float)Math.PI) % (2 * (float)Math.PI) - (float)Math.PI;
        // 限制在最小和最大值之间
        return Math.max(min, Math.min(max, rotation));
    }
    
    /**
     * Names "rotation" as the main body bone, which is not the "Body" bone tilted above.
     */
    public String getMainBodyBone() {
    	return "rotation";
    }
}
