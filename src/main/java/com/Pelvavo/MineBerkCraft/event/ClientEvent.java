/*
 * Hooks the mod's client-side content into game startup. On the mod event bus it registers entity
 * renderers, particle providers and model layer definitions as each registration event fires. On
 * client setup it assigns fluid render layers, binds menu types to their screens and subscribes
 * the two HUD handler classes to the game event bus. A nested class listens on the game bus for
 * key input. Registration stores only constructor and factory references, which the game invokes
 * later when it builds renderers, particles and models.
 */
package com.Pelvavo.MineBerkCraft.event;

import com.Pelvavo.MineBerkCraft.client.DragonHUDHandler;
import com.Pelvavo.MineBerkCraft.client.WaterDragonHUDHandler;
import com.Pelvavo.MineBerkCraft.dragonBook.DragonBookContainer;
import com.Pelvavo.MineBerkCraft.entity.base.container.DragonContainer;
import com.Pelvavo.MineBerkCraft.entity.base.container.WaterDragonContainer;
import com.Pelvavo.MineBerkCraft.entity.base.dragonEgg.DragonEggRender;
import com.Pelvavo.MineBerkCraft.entity.base.dragonEgg.WaterDragonEggRender;
import com.Pelvavo.MineBerkCraft.entity.base.dragonbreath.deadly_nadder.NadderSpikeModel;
import com.Pelvavo.MineBerkCraft.entity.base.dragonbreath.deadly_nadder.NadderSpikeRender;
import com.Pelvavo.MineBerkCraft.entity.base.dragonbreath.flightmare.FlightmareGasRender;
import com.Pelvavo.MineBerkCraft.entity.base.dragonbreath.night_fury.NightFuryFireballModel;
import com.Pelvavo.MineBerkCraft.entity.base.dragonbreath.night_fury.NightFuryFireballRenderer;
import com.Pelvavo.MineBerkCraft.entity.base.dragonbreath.thunderdrum.ThunderdrumFireballModel;
import com.Pelvavo.MineBerkCraft.entity.base.dragonbreath.thunderdrum.ThunderdrumFireballRender;
import com.Pelvavo.MineBerkCraft.entity.base.dragonbreath.zippleback.ZippleBackGasCloudRenderer;
import com.Pelvavo.MineBerkCraft.entity.dragons.deadlynadder.DeadlyNadderRender;
import com.Pelvavo.MineBerkCraft.entity.dragons.flightmare.FlightmareRender;
import com.Pelvavo.MineBerkCraft.entity.dragons.gronckle.GronckleRender;
import com.Pelvavo.MineBerkCraft.entity.dragons.montrous_nightmare.MonstrousNightmareRender;
import com.Pelvavo.MineBerkCraft.entity.dragons.nightfury.NightFuryRender;
import com.Pelvavo.MineBerkCraft.entity.dragons.skrill.SkrillRender;
import com.Pelvavo.MineBerkCraft.entity.dragons.stormcutter.StormCutterRender;
import com.Pelvavo.MineBerkCraft.entity.dragons.terribleterror.TerribleTerrorRender;
import com.Pelvavo.MineBerkCraft.entity.dragons.thunderdrum.ThunderDrumRender;
import com.Pelvavo.MineBerkCraft.entity.dragons.typhoomerang.TyphoomerangRender;
import com.Pelvavo.MineBerkCraft.entity.dragons.whispering_death.WhisperingDeathRender;
import com.Pelvavo.MineBerkCraft.entity.dragons.zippleback.ZippleBackRender;
import com.Pelvavo.MineBerkCraft.entity.other.toy.JiaoToyRenderer;
import com.Pelvavo.MineBerkCraft.entity.other.yak.YakRender;
import com.Pelvavo.MineBerkCraft.entity.waterDragons.scauldron.ScauldronRender;
import com.Pelvavo.MineBerkCraft.entity.waterDragons.seashocker.SeashockerRender;
import com.Pelvavo.MineBerkCraft.gui.DragonBookScreen;
import com.Pelvavo.MineBerkCraft.gui.DragonContainerScreen;
import com.Pelvavo.MineBerkCraft.gui.WaterDragonContainerScreen;
import com.Pelvavo.MineBerkCraft.particle.FlightmareGasParticle;
import com.Pelvavo.MineBerkCraft.particle.NightFurySoundParticle;
import com.Pelvavo.MineBerkCraft.particle.SkrillLightningBoltParticle;
import com.Pelvavo.MineBerkCraft.particle.ThunderdrumBreathParticle;
import com.Pelvavo.MineBerkCraft.particle.ZippleBackGasCloudParticle;
import com.Pelvavo.MineBerkCraft.register.ModEntities;
import com.Pelvavo.MineBerkCraft.register.ModFluids;
import com.Pelvavo.MineBerkCraft.register.ModMenuTypes;
import com.Pelvavo.MineBerkCraft.register.ModParticleTypes;
import com.Pelvavo.MineBerkCraft.util.KeyBinding;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Marked client-only and subscribed with value = Dist.CLIENT because every handler here refers to
 * rendering or screen classes, so a dedicated server never loads or subscribes this class.
 */
@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "mineberkcraft", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientEvent {

    /**
     * With no bus given, this nested subscriber is attached to the Forge game event bus rather
     * than the mod bus, and InputEvent.Key is posted on the game bus. The outer class's bus
     * setting does not carry over to a separately annotated nested class.
     */
    @Mod.EventBusSubscriber(modid = "mineberkcraft", value = Dist.CLIENT)
    public static class ClientForgeEvent {
        @SubscribeEvent
        public static void onKeyInput(InputEvent.Key event) {
            if (KeyBinding.BREATH_KEY.m_90859_()) {
            }
        }
    }

    /**
     * Maps each entity type to the renderer constructor the game calls when it creates renderers.
     * Each get() resolves the type already registered through ModEntities.
     */
    @SubscribeEvent
    public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        //We register renderers
        event.registerEntityRenderer(ModEntities.NIGHT_FURY.get(), NightFuryRender::new);
        event.registerEntityRenderer(ModEntities.THUNDERDRUM.get(), ThunderDrumRender::new);
        event.registerEntityRenderer(ModEntities.MONSTROUS_NIGHTMARE.get(), MonstrousNightmareRender::new);
        event.registerEntityRenderer(ModEntities.STORMCUTTER.get(), StormCutterRender::new);
        event.registerEntityRenderer(ModEntities.DEADLY_NADDER.get(), DeadlyNadderRender::new);
        event.registerEntityRenderer(ModEntities.GRONCKLE.get(), GronckleRender::new);
        event.registerEntityRenderer(ModEntities.WHISPERING_DEATH.get(), WhisperingDeathRender::new);
        event.registerEntityRenderer(ModEntities.TYPHOOMERANG.get(), TyphoomerangRender::new);
        event.registerEntityRenderer(ModEntities.TERRIBLE_TERROR.get(), TerribleTerrorRender::new);
        event.registerEntityRenderer(ModEntities.SKRILL.get(), SkrillRender::new);
        event.registerEntityRenderer(ModEntities.ZIPPLEBACK.get(), ZippleBackRender::new);
        event.registerEntityRenderer(ModEntities.FLIGHTMARE.get(), FlightmareRender::new);


        event.registerEntityRenderer(ModEntities.SCAULDRON.get(), ScauldronRender::new);
        event.registerEntityRenderer(ModEntities.SEASHOCKER.get(), SeashockerRender::new);

        // All twelve land-dragon egg types share one renderer class, so any per-species difference
        // in how eggs are drawn is decided inside DragonEggRender or the egg entity, not by this
        // registration.
        event.registerEntityRenderer(ModEntities.DEADLY_NADDER_EGG.get(), DragonEggRender::new);
        event.registerEntityRenderer(ModEntities.GRONCKLE_EGG.get(), DragonEggRender::new);
        event.registerEntityRenderer(ModEntities.NIGHTMARE_EGG.get(), DragonEggRender::new);
        event.registerEntityRenderer(ModEntities.NIGHT_FURY_EGG.get(), DragonEggRender::new);
        event.registerEntityRenderer(ModEntities.STORMCUTTER_EGG.get(), DragonEggRender::new);
        event.registerEntityRenderer(ModEntities.THUNDERDRUM_EGG.get(), DragonEggRender::new);
        event.registerEntityRenderer(ModEntities.TERRIBLE_TERROR_EGG.get(), DragonEggRender::new);
        event.registerEntityRenderer(ModEntities.FLIGHTMARE_EGG.get(), DragonEggRender::new);
        event.registerEntityRenderer(ModEntities.SKRILL_EGG.get(), DragonEggRender::new);
        event.registerEntityRenderer(ModEntities.TYPHOOMERANG_EGG.get(), DragonEggRender::new);
        event.registerEntityRenderer(ModEntities.WHISPERING_DEATH_EGG.get(), DragonEggRender::new);
        event.registerEntityRenderer(ModEntities.ZIPPLEBACK_EGG.get(), DragonEggRender::new);

        // The two water-dragon eggs use WaterDragonEggRender instead, so moving an egg type
        // between these two groups changes which renderer class draws it.
        event.registerEntityRenderer(ModEntities.SEASHOCKER_EGG.get(), WaterDragonEggRender::new);
        event.registerEntityRenderer(ModEntities.SCAULDRON_EGG.get(), WaterDragonEggRender::new);

        // Breath attacks and projectiles are entities too and need renderers like any other entity
        // type. Three of them have model classes whose layers are registered in registerLayers
        // below.
        event.registerEntityRenderer(ModEntities.NIGHT_FURY_FIREBALL.get(), NightFuryFireballRenderer::new);
        event.registerEntityRenderer(ModEntities.THUNDERDRUM_FIREBALL.get(), ThunderdrumFireballRender::new);
        event.registerEntityRenderer(ModEntities.NADDER_SPIKE.get(), NadderSpikeRender::new);
        event.registerEntityRenderer(ModEntities.ZIPPLEBACK_GAS_CLOUD.get(), ZippleBackGasCloudRenderer::new);
        event.registerEntityRenderer(ModEntities.FLIGHTMARE_GAS.get(), FlightmareGasRender::new);

        event.registerEntityRenderer(ModEntities.JIAO_TOY.get(), JiaoToyRenderer::new);
        event.registerEntityRenderer(ModEntities.YAK.get(), YakRender::new);

    }


    /**
     * Each constructor reference receives the SpriteSet the game loads for that particle type, so
     * every factory or provider class named here must have a constructor that takes a SpriteSet.
     */
    @SubscribeEvent
    public static void registerParticleProviders(RegisterParticleProvidersEvent event) {
        event.registerSpriteSet(ModParticleTypes.NIGHT_FURY_SOUND.get(), NightFurySoundParticle.Factory::new);
        event.registerSpriteSet(ModParticleTypes.THUNDERDRUM_BREATH.get(), ThunderdrumBreathParticle.Provider::new);
        event.registerSpriteSet(ModParticleTypes.SKRILL_LIGHTNING_BOLT.get(), SkrillLightningBoltParticle.Factory::new);
        event.registerSpriteSet(ModParticleTypes.ZIPPLEBACK_GAS_CLOUD.get(), ZippleBackGasCloudParticle.Factory::new);
        event.registerSpriteSet(ModParticleTypes.FLIGHTMARE_GAS.get(), FlightmareGasParticle.Factory::new);
    }

    /**
     * Pairs each model's LAYER_LOCATION with its createBodyLayer method. The game calls these
     * suppliers when it bakes model parts, so a lookup of one of these three locations finds a
     * definition only because it is registered here.
     */
    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // We register model layers
        event.registerLayerDefinition(NightFuryFireballModel.LAYER_LOCATION, NightFuryFireballModel::createBodyLayer);
        event.registerLayerDefinition(ThunderdrumFireballModel.LAYER_LOCATION, ThunderdrumFireballModel::createBodyLayer);
        event.registerLayerDefinition(NadderSpikeModel.LAYER_LOCATION, NadderSpikeModel::createBodyLayer);
    }

    /**
     * Runs once during client setup, which can execute in parallel with other mods' setup work.
     */
    @SubscribeEvent
    public static void clientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers the lambda to the main thread after parallel setup finishes, since
        // the render-type and menu-screen tables it writes to are shared global maps.
        event.enqueueWork(() -> {
            // The source and flowing variants of the fluid are both given the same render type, so
            // still and moving water are drawn the same way.
            ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_GLOW_ALGAE_WATER.get(), RenderType.m_110466_());
            ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_GLOW_ALGAE_WATER.get(), RenderType.m_110466_());

            // The explicit ScreenConstructor cast fixes the menu and screen type arguments, so the
            // lambda's menu parameter is typed as DragonBookContainer. Each menu type is bound to
            // the screen class built for its container.
            MenuScreens.m_96206_(ModMenuTypes.CUSTOM_BOOK_MENU.get(), (MenuScreens.ScreenConstructor<DragonBookContainer, DragonBookScreen>)
                    (menu, inventory, title) -> new DragonBookScreen(menu, inventory, title));

            MenuScreens.m_96206_(
                    ModMenuTypes.DRAGON_CONTAINER.get(),
                    (MenuScreens.ScreenConstructor<DragonContainer, DragonContainerScreen>)
                            (menu, inventory, title) -> new DragonContainerScreen(menu, inventory, title)
            );

            // Water dragons have their own container and screen pair, bound in the same way as the
            // land-dragon one above.
            MenuScreens.m_96206_(
                    ModMenuTypes.WATER_DRAGON_CONTAINER.get(),
                    (MenuScreens.ScreenConstructor<WaterDragonContainer, WaterDragonContainerScreen>)
                            (menu, inventory, title) -> new WaterDragonContainerScreen(menu, inventory, title)
            );
        });
        // Registering a Class object subscribes its static @SubscribeEvent methods to the game
        // bus. These two lines sit outside enqueueWork, so they run immediately on the setup
        // thread rather than being deferred.
        MinecraftForge.EVENT_BUS.register(DragonHUDHandler.class);
        MinecraftForge.EVENT_BUS.register(WaterDragonHUDHandler.class);
    }

}
