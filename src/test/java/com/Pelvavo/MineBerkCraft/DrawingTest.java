/*
 * Checks the client side of the mod through GameTest's paired server and client worlds. Each
 * server entity is found on the client by id and drawn through the entity render dispatcher into a
 * MultiBufferSource.Recorder. The recorded render types, textures, light and poses are then
 * compared with what the entity or its GeckoLib model reports. Other tests read animation clips,
 * live particle lists, the camera position and rider tilt after key presses and ticks. The camera
 * type and the held keys outlast a test, so firstPerson resets them after each one.
 */
package com.Pelvavo.MineBerkCraft;

import static org.junit.jupiter.api.Assertions.*;

import com.Pelvavo.MineBerkCraft.entity.dragons.montrous_nightmare.MonstrousNightmare;
import com.Pelvavo.MineBerkCraft.entity.dragons.nightfury.NightFury;
import com.Pelvavo.MineBerkCraft.entity.other.toy.JiaoToyEntity;
import com.Pelvavo.MineBerkCraft.entity.other.yak.Yak;
import com.Pelvavo.MineBerkCraft.register.ModEntities;
import com.Pelvavo.MineBerkCraft.register.ModItems;
import com.Pelvavo.MineBerkCraft.register.ModParticleTypes;
import com.Pelvavo.MineBerkCraft.util.KeyBinding;
import com.Pelvavo.MineBerkCraft.util.RiderTiltHelper;
import com.mojang.blaze3d.vertex.PoseStack;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.joml.Vector3f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/** Job 31: drawing every entity, particles, the riding camera and rider tilt; job 27: the Jiao toy. */
class DrawingTest extends GameTest {
    /**
     * One Minecraft instance serves the whole class; its options, game renderer and entity render
     * dispatcher are what the tests set and read.
     */
    private final Minecraft mc = Minecraft.m_91087_();

    @AfterEach
    void firstPerson() {
        // Puts the camera back to first person and releases the two option keys and WING_KEY that
        // the riding tests hold down, so a failed test cannot leave a later one flying or banking.
        mc.f_91066_.m_92157_(CameraType.FIRST_PERSON);
        for (var key : List.of(mc.f_91066_.f_92089_, mc.f_91066_.f_92086_, KeyBinding.WING_KEY)) key.setDown(false);
    }

    /**
     * Collects every static field of ModEntities whose declared type is RegistryObject, found by
     * reflection, and unwraps each to its EntityType. The cast assumes every such field holds an
     * entity type, so another kind of RegistryObject added there would break this list.
     */
    private static List<EntityType<?>> modEntityTypes() throws IllegalAccessException {
        List<EntityType<?>> types = new ArrayList<>();
        for (Field f : ModEntities.class.getFields())
            if (Modifier.isStatic(f.getModifiers()) && f.getType() == RegistryObject.class)
                types.add((EntityType<?>) ((RegistryObject<?>) f.get(null)).get());
        return types;
    }

    @SuppressWarnings("unchecked")
    private <T extends Entity> T twin(T entity) {
        // Returns the client world's entity with the same id as the server entity, through an
        // unchecked cast; the tests tick before calling it so the client has received the entity.
        return (T) launcher.clientLevel.m_6815_(entity.m_19879_());
    }

    /** A dragon of the type at x, tamed by the player, who climbs on with an empty hand. */
    private <T extends TamableAnimal> T mounted(EntityType<T> type, double x) {
        T dragon = spawn(type, x, 64, 0.5);
        dragon.m_21828_(player);
        // Puts a zero-count stack in the hand, so the following click is an empty-handed
        // interaction rather than an item use.
        hold(Items.f_41852_, 0);
        interact(dragon);
        return dragon;
    }

    private MultiBufferSource.Recorder thirdPersonFrame() {
        // Switches to the behind-the-player camera before drawing, since the camera distance and
        // the recorded player poses are read from the frame this draws.
        mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
        return mc.f_91063_.renderFrame(1.0F);
    }

    private double cameraDistance() {
        // Measures from the camera position to the client player's eye at partial tick 1, the same
        // partial tick the frame is drawn at.
        return mc.f_91063_.m_109153_().m_90583_().m_82554_(launcher.clientPlayer.m_20299_(1.0F));
    }

    @Test
    void everyEntityIsDrawnByItsRegisteredRendererAndRunsItsAnimationControllers() throws Exception {
        List<Entity> spawned = new ArrayList<>();
        int i = 0;
        for (EntityType<?> type : modEntityTypes()) {
            // Lays the types out on a grid eight wide: columns 4 blocks apart in x from -14.5 and
            // rows 5 blocks apart in z from -12.5. The 35 types fill five rows, the last holding
            // three.
            spawned.add(spawn(type, -14.5 + (i % 8) * 4, 64, -12.5 + (i / 8) * 5));
            i++;
        }
        // Guards the reflection: if the count changes, modEntityTypes has picked up different
        // fields and the checks below would cover a different set of entities.
        assertEquals(35, spawned.size());
        tick(1);
        for (Entity e : spawned) {
            Entity twin = twin(e);
            assertNotNull(mc.m_91290_().m_114382_(twin), "renderer for " + e);
            MultiBufferSource.Recorder drawn = new MultiBufferSource.Recorder();
            // Draws at the origin with the entity's own yaw and partial tick 1, using packed light
            // 15 << 4 | 15 << 20, which equals 15728880; the recorder keeps every render type
            // requested.
            mc.m_91290_().m_114384_(twin, 0, 0, 0, twin.m_146908_(), 1.0F, new PoseStack(), drawn, 15 << 4 | 15 << 20);
            assertFalse(drawn.requested.isEmpty(), "drawn: " + e);
            if (twin instanceof GeoAnimatable geo) {
                @SuppressWarnings("unchecked")
                GeoModel<GeoAnimatable> model = (GeoModel<GeoAnimatable>) (GeoModel<?>) ((GeoEntityRenderer<?>) mc.m_91290_().m_114382_(twin)).getGeoModel();
                // For GeckoLib entities, the first requested render type must carry the texture
                // that the registered model reports for this animatable.
                assertEquals(model.getTextureResource(geo), drawn.requested.get(0).texture(), "textured: " + e);
                // Every controller in this entity's animation manager must have run at least once
                // and so have a last play state.
                for (AnimationController<?> c : geo.getAnimatableInstanceCache().getManagerForId(twin.m_19879_()).getAnimationControllers().values())
                    assertNotNull(c.getLastPlayState(), c.getName() + " of " + e);
            }
        }
    }

    /** The clip the twin's basic controller picks at a frame. */
    private String basicClip(Entity entity) {
        // Draws a frame first so the controllers have picked their current clip before it is read;
        // the result is the name of the first stage of that clip.
        mc.f_91063_.renderFrame(1.0F);
        Entity twin = twin(entity);
        AnimationController<?> c = ((GeoAnimatable) twin).getAnimatableInstanceCache().getManagerForId(twin.m_19879_()).getAnimationControllers().get("basic_controller");
        return c.getCurrentRawAnimation().getAnimationStages().get(0).animationName();
    }

    /** The issue: the client twins never had a previous position apart from their own, so no walk clip ever played. */
    @Test
    void aYakWalkingToWheatAndANightFuryToldToWalkPlayTheirWalkClipsAndTheYakIdlesOnceItStands() {
        Yak yak = spawn(ModEntities.YAK.get(), 5.5, 64, 0.5);
        NightFury fury = spawn(ModEntities.NIGHT_FURY.get(), -4.5, 64, 6.5);
        hold(Items.f_42405_, 1);
        // Two ticks let both sides see the new entities before the fury is given a destination
        // through m_21573_, and the held stack gives the yak something to walk to.
        tick(2);
        fury.m_21573_().m_26519_(-12.5, 64, 6.5, 1.0);
        tick(3);
        // Three ticks after the fury is sent off, both client copies must be playing walk clips,
        // which needs each copy to see its own movement.
        assertEquals(List.of("yak.walk", "nightfury.walk"), List.of(basicClip(yak), basicClip(fury)));
        tick(60);
        assertTrue(yak.m_20275_(0.5, 64, 0.5) < 9, "the yak stands by the wheat");
        // Once the yak has reached the spot and stopped, its clip must go back to idle.
        assertEquals("yak.idle", basicClip(yak));
    }

    @Test
    void eachModParticleIsBuiltByItsProviderAndFadesAway() {
        ClientLevel client = launcher.clientLevel;
        List<RegistryObject<SimpleParticleType>> types = List.of(ModParticleTypes.NIGHT_FURY_SOUND, ModParticleTypes.THUNDERDRUM_BREATH,
                ModParticleTypes.SKRILL_LIGHTNING_BOLT, ModParticleTypes.ZIPPLEBACK_GAS_CLOUD, ModParticleTypes.FLIGHTMARE_GAS);
        // Spawns one particle of each of the five types at y 66 with zero speed. Five distinct
        // classes show each type got its own provider, provided no other particles were live.
        for (RegistryObject<SimpleParticleType> type : types) client.m_7106_(type.get(), 0.5, 66, 0.5, 0, 0, 0);
        assertEquals(5, client.liveParticles.stream().map(Object::getClass).distinct().count());
        tick(5);
        // All five are still live after 5 ticks and none remain after 65 in all, so each
        // particle's life ends between those two points.
        assertEquals(5, client.liveParticles.size());
        tick(60);
        assertTrue(client.liveParticles.isEmpty());
    }

    @Test
    void ridingADragonPullsTheThirdPersonCameraBackAndBankingTiltsDragonAndRider() {
        tick(1);
        thirdPersonFrame();
        assertEquals(4.0, cameraDistance(), 0.01, "on foot the camera stays 4 blocks back");

        NightFury fury = mounted(ModEntities.NIGHT_FURY.get(), 2.5);
        mc.f_91066_.f_92089_.setDown(true); // take off with the deep-fly switch still off
        tick(6);
        mc.f_91066_.f_92089_.setDown(false);
        // The fly system is switched on only after take-off, and banking starts after that.
        fury.setIsFlySystemOpen(true);
        mc.f_91066_.f_92086_.setDown(true); // bank left
        tick(6);
        NightFury client = twin(fury);
        // From here on the client copy is read, since tilt and drawing are checked on it.
        assertTrue(client.isFlying());

        // This frame supplies both the camera distance and the player pose used to measure how far
        // the rider is drawn tilted.
        MultiBufferSource.Recorder frame = thirdPersonFrame();
        assertEquals(10.0, cameraDistance(), 0.01, "riding a dragon the camera falls back to 10 blocks");
        float riderTilt = RiderTiltHelper.getRiderTilt(launcher.clientPlayer);
        assertTrue(riderTilt < -20, "the rider leans into the turn: " + riderTilt);
        Vector3f up = new Vector3f(0, 1, 0).mulDirection(frame.playerPoses.get(launcher.clientPlayer));
        // Rotating the up vector by the recorded pose and taking its angle from vertical must give
        // the tilt's size. For a tilt of -30, the pose turns up into a vector whose y over its
        // length is about 0.87, and the acos of that is 30 degrees.
        assertEquals(Math.abs(riderTilt), Math.toDegrees(Math.acos(up.y() / up.length())), 0.5, "the rider is drawn tilted");

        @SuppressWarnings("unchecked")
        GeoEntityRenderer<NightFury> renderer = (GeoEntityRenderer<NightFury>) (Object) mc.m_91290_().m_114382_(client);
        // The Body bone's Z rotation, in radians, must equal the dragon's tilt converted from
        // degrees; in the same left bank the dragon's tilt is positive while the rider's is
        // negative.
        float bodyRoll = renderer.getGeoModel().getBone("Body").orElseThrow().getRotZ();
        assertEquals(Math.toRadians(client.getCurrentTilt()), bodyRoll, 1e-4, "the dragon's body banks");
        assertTrue(client.getCurrentTilt() > 20);
        String playing = client.getAnimatableInstanceCache().getManagerForId(client.m_19879_()).getController("basic_controller")
                .getCurrentRawAnimation().getAnimationStages().get(0).animationName();
        assertEquals("nightfury.flap", playing, "flying on with open wings flaps");
    }

    @Test
    void jiaoToyIsPlacedOnTheClickedBlockAndHittingItGivesItBack() {
        ItemStack toy = hold(ModItems.JIAO_TOY.get(), 1);
        BlockPos floor = new BlockPos(3, 63, 0);
        // Uses the toy on the top face of floor block (3, 63, 0), clicked at (3.5, 64, 0.5); the
        // placed toy must stand exactly at that clicked point.
        toy.m_41661_(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(3.5, 64, 0.5), Direction.UP, floor, false)));
        List<JiaoToyEntity> toys = level.m_6443_(JiaoToyEntity.class, new AABB(floor).m_82400_(2), e -> true);
        assertEquals(1, toys.size());
        JiaoToyEntity placed = toys.get(0);
        assertEquals(new Vec3(3.5, 64, 0.5), placed.m_20182_());

        // Hitting the toy must remove it at once and leave exactly one item entity holding the toy
        // in the floor block's box grown by 2.
        player.m_5706_(placed);
        assertTrue(placed.m_213877_());
        List<ItemEntity> back = level.m_6443_(ItemEntity.class, new AABB(floor).m_82400_(2), e -> true);
        assertEquals(1, back.size());
        assertTrue(back.get(0).m_32055_().m_150930_(ModItems.JIAO_TOY.get()));
    }

    @Test
    void placingAToyInSurvivalUsesOneFromTheStack() {
        ItemStack toys = hold(ModItems.JIAO_TOY.get(), 2);
        toys.m_41661_(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(3.5, 64, 0.5), Direction.UP, new BlockPos(3, 63, 0), false)));
        // With the creative switch never turned on, using the toy takes one from the stack of 2.
        assertEquals(1, toys.m_41613_());
    }

    /** A Nightmare set alight by its rider's C is drawn with its fire texture, translucent and emissive. */
    @Test
    void aNightmareSetAlightIsDrawnWithItsFireRenderType() {
        MonstrousNightmare nightmare = mounted(ModEntities.MONSTROUS_NIGHTMARE.get(), 2.5);
        // Holds the skill key for one tick and then releases it; one more tick lets the change
        // reach the client copy before drawing.
        KeyBinding.SKILL_KEY.setDown(true);
        tick(1);
        KeyBinding.SKILL_KEY.setDown(false);
        tick(1);
        MultiBufferSource.Recorder drawn = new MultiBufferSource.Recorder();
        mc.m_91290_().m_114384_(twin(nightmare), 0, 0, 0, 0, 1.0F, new PoseStack(), drawn, 15 << 4 | 15 << 20);
        // Only the first requested render type is compared, so the fire texture has to be the
        // first thing drawn.
        assertEquals(RenderType.m_234338_(new ResourceLocation("mineberkcraft", "textures/entity/dragon/nightmare/nightmare_fire.png")), drawn.requested.get(0));
    }

    /** A Thunderdrum breath puff keeps its last spot each tick, so a frame draws it between that and the new one. */
    @Test
    void aThunderdrumBreathPuffKeepsItsLastSpotForTheFrame() throws Exception {
        // Spawns a puff at y 66 with an x speed of 0.5; after 3 ticks the newest entry in the live
        // particle list is taken to be that puff.
        launcher.clientLevel.m_7106_(ModParticleTypes.THUNDERDRUM_BREATH.get(), 0.5, 66, 0.5, 0.5, 0, 0);
        tick(3);
        Particle puff = launcher.clientLevel.liveParticles.get(launcher.clientLevel.liveParticles.size() - 1);
        // Both fields are declared in Particle and made readable through reflection under the
        // names shown, read here into xo and x.
        Field xo = Particle.class.getDeclaredField("f_107209_"), x = Particle.class.getDeclaredField("f_107212_");
        xo.setAccessible(true);
        x.setAccessible(true);
        // With x at, say, 2.0, xo must read 1.5: the previous spot trails by exactly the 0.5 speed
        // given at spawn, so the puff still moves at that speed over these ticks.
        assertEquals(x.getDouble(puff) - 0.5, xo.getDouble(puff), 1e-9);
    }

    /** Fireballs glow full bright whatever the light; a Nadder spike takes the light where it flies. */
    @Test
    void fireballsAreDrawnFullBrightAndASpikeInTheLightAroundIt() {
        // A low packed light, 3 << 4 | 5 << 20 or 5242928, is passed to each draw. The spike must
        // keep it, while both fireballs must swap it for 15728880, the value of 15 << 4 | 15 <<
        // 20.
        int dim = 3 << 4 | 5 << 20;
        for (EntityType<?> type : List.of(ModEntities.NIGHT_FURY_FIREBALL.get(), ModEntities.THUNDERDRUM_FIREBALL.get(), ModEntities.NADDER_SPIKE.get())) {
            Entity shot = spawn(type, 0.5, 70, 0.5);
            tick(1);
            MultiBufferSource.Recorder drawn = new MultiBufferSource.Recorder();
            mc.m_91290_().m_114384_(twin(shot), 0, 0, 0, 0, 1.0F, new PoseStack(), drawn, dim);
            // The light is read from the buffer the recorder made for the first requested render
            // type.
            assertEquals(type == ModEntities.NADDER_SPIKE.get() ? dim : 15728880, drawn.buffers.get(drawn.requested.get(0)).light, type.toString());
        }
    }

    /** The issue: a wall close behind the rider pushed the riding camera in front of the rider. */
    @Test
    void ridingWithAWallTwoBlocksAroundTheThirdPersonCameraStaysBehindTheRider() {
        NightFury fury = mounted(ModEntities.NIGHT_FURY.get(), 0.5);
        tick(1);
        // Builds walls on every side of a 7 by 7 square, where |x| or |z| equals 3, from y 64 up
        // to a roof at y 72, after the player is already riding at the centre.
        for (int x = -3; x <= 3; x++)
            for (int z = -3; z <= 3; z++)
                for (int y = 64; y <= 72; y++)
                    if (Math.abs(x) == 3 || Math.abs(z) == 3 || y == 72) level.m_46597_(new BlockPos(x, y, z), Blocks.f_50080_.m_49966_());
        thirdPersonFrame();
        // ahead is one step from the eye along the player's m_20252_ vector; a camera behind the
        // rider is at least as far from that point as from the eye.
        Vec3 eye = launcher.clientPlayer.m_20299_(1.0F), ahead = eye.m_82549_(launcher.clientPlayer.m_20252_(1.0F));
        Vec3 camera = mc.f_91063_.m_109153_().m_90583_();
        // A distance under 3.5 shows the walls did pull the camera in from its 10-block riding
        // distance, so the check below covers the clipped case.
        assertTrue(cameraDistance() < 3.5, "clipped by the wall: " + cameraDistance());
        assertTrue(camera.m_82554_(ahead) >= camera.m_82554_(eye), "behind the rider, not in front: " + camera + " eye " + eye);
    }

    /** The issue: with wings folded, a small negative tilt jumped to about +45 degrees when the turn stopped. */
    @Test
    void withWingsFoldedTheRiderTiltEasesBackToLevelWhenTheTurnStops() {
        NightFury fury = mounted(ModEntities.NIGHT_FURY.get(), 2.5);
        mc.f_91066_.f_92089_.setDown(true); // take off
        tick(6);
        mc.f_91066_.f_92089_.setDown(false);
        fury.setIsFlySystemOpen(true);
        KeyBinding.WING_KEY.setDown(true); // fold the wings
        mc.f_91066_.f_92086_.setDown(true); // bank left
        tick(2);
        mc.f_91066_.f_92086_.setDown(false);
        tick(1); // the input reaches the dragon a tick late
        // Samples the tilt a tick after release and again a tick later. Both must be negative and
        // the second closer to zero, which rules out a jump to the other side.
        float turned = RiderTiltHelper.getRiderTilt(launcher.clientPlayer);
        tick(1);
        float easing = RiderTiltHelper.getRiderTilt(launcher.clientPlayer);
        assertTrue(turned < 0 && easing < 0 && easing > turned, "from " + turned + " towards 0, not " + easing);
    }
}
