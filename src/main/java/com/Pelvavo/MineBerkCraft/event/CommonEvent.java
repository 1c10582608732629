/*
 * Supplies the attribute maps for the mod's dragon, egg, toy and yak entity types when the
 * attribute creation event fires on the mod bus. Each put call builds an attribute set from the
 * entity class's static factory, calls m_22265_ on the result and stores it against the entity
 * type taken from ModEntities. Since no Dist is given, the subscriber loads on both the client and
 * a dedicated server.
 */
package com.Pelvavo.MineBerkCraft.event;

import com.Pelvavo.MineBerkCraft.entity.dragonEggs.DeadlyNadderEgg;
import com.Pelvavo.MineBerkCraft.entity.dragonEggs.FlightmareEgg;
import com.Pelvavo.MineBerkCraft.entity.dragonEggs.NightFuryEgg;
import com.Pelvavo.MineBerkCraft.entity.dragonEggs.ScauldronEgg;
import com.Pelvavo.MineBerkCraft.entity.dragonEggs.SeashockerEgg;
import com.Pelvavo.MineBerkCraft.entity.dragonEggs.SkrillEgg;
import com.Pelvavo.MineBerkCraft.entity.dragonEggs.StormCutterEgg;
import com.Pelvavo.MineBerkCraft.entity.dragonEggs.TerribleTerrorEgg;
import com.Pelvavo.MineBerkCraft.entity.dragonEggs.ThunderDrumEgg;
import com.Pelvavo.MineBerkCraft.entity.dragonEggs.TyphoomerangEgg;
import com.Pelvavo.MineBerkCraft.entity.dragonEggs.WhisperingDeathEgg;
import com.Pelvavo.MineBerkCraft.entity.dragonEggs.ZippleBackEgg;
import com.Pelvavo.MineBerkCraft.entity.dragons.deadlynadder.DeadlyNadder;
import com.Pelvavo.MineBerkCraft.entity.dragons.flightmare.Flightmare;
import com.Pelvavo.MineBerkCraft.entity.dragons.gronckle.Gronckle;
import com.Pelvavo.MineBerkCraft.entity.dragons.montrous_nightmare.MonstrousNightmare;
import com.Pelvavo.MineBerkCraft.entity.dragons.nightfury.NightFury;
import com.Pelvavo.MineBerkCraft.entity.dragons.skrill.Skrill;
import com.Pelvavo.MineBerkCraft.entity.dragons.stormcutter.StormCutter;
import com.Pelvavo.MineBerkCraft.entity.dragons.terribleterror.TerribleTerror;
import com.Pelvavo.MineBerkCraft.entity.dragons.thunderdrum.ThunderDrum;
import com.Pelvavo.MineBerkCraft.entity.dragons.typhoomerang.Typhoomerang;
import com.Pelvavo.MineBerkCraft.entity.dragons.whispering_death.WhisperingDeath;
import com.Pelvavo.MineBerkCraft.entity.dragons.zippleback.ZippleBack;
import com.Pelvavo.MineBerkCraft.entity.other.toy.JiaoToyEntity;
import com.Pelvavo.MineBerkCraft.entity.other.yak.Yak;
import com.Pelvavo.MineBerkCraft.entity.waterDragons.scauldron.Scauldron;
import com.Pelvavo.MineBerkCraft.entity.waterDragons.seashocker.Seashocker;
import com.Pelvavo.MineBerkCraft.register.ModEntities;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Subscribed on the mod bus because EntityAttributeCreationEvent is posted there during loading,
 * before any of these entities can be spawned.
 */
@Mod.EventBusSubscriber(modid = "mineberkcraft", bus = Mod.EventBusSubscriber.Bus.MOD)
public class CommonEvent {
    //We register attributes when the Attribute Creation Event is called
    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // Each line calls m_22265_ on the builder returned by createAttributes, and that result is
        // what put accepts, keyed by the resolved entity type. Each put is keyed by its own type,
        // so the order of these lines does not matter.
        event.put(ModEntities.NIGHT_FURY.get(), NightFury.createAttributes().m_22265_()); //Night Fury
        event.put(ModEntities.THUNDERDRUM.get(), ThunderDrum.createAttributes().m_22265_()); //Thunderdrum
        event.put(ModEntities.MONSTROUS_NIGHTMARE.get(), MonstrousNightmare.createAttributes().m_22265_()); //Monstrous Nightmare
        event.put(ModEntities.DEADLY_NADDER.get(), DeadlyNadder.createAttributes().m_22265_()); //Deadly Nadder
        event.put(ModEntities.GRONCKLE.get(), Gronckle.createAttributes().m_22265_()); //Gronckle
        event.put(ModEntities.STORMCUTTER.get(), StormCutter.createAttributes().m_22265_()); //Storm Cutter
        // The water dragons are listed among the land dragons. Because every entry is keyed by its
        // own type, this grouping has no effect.
        event.put(ModEntities.SCAULDRON.get(), Scauldron.createAttributes().m_22265_());  //Scauldron
        event.put(ModEntities.SEASHOCKER.get(), Seashocker.createAttributes().m_22265_()); //Seashocker
        event.put(ModEntities.WHISPERING_DEATH.get(), WhisperingDeath.createAttributes().m_22265_()); //Whispering Death
        event.put(ModEntities.TYPHOOMERANG.get(), Typhoomerang.createAttributes().m_22265_()); //Typhoomerang
        event.put(ModEntities.TERRIBLE_TERROR.get(), TerribleTerror.createAttributes().m_22265_()); //Terrible Terror
        event.put(ModEntities.SKRILL.get(), Skrill.createAttributes().m_22265_()); //Skrill
        event.put(ModEntities.ZIPPLEBACK.get(), ZippleBack.createAttributes().m_22265_()); //Zippleback
        event.put(ModEntities.FLIGHTMARE.get(), Flightmare.createAttributes().m_22265_()); //Flightmare

        // Egg types are given attribute maps as well, each taken from an egg class's
        // createAttributes.
        event.put(ModEntities.DEADLY_NADDER_EGG.get(), DeadlyNadderEgg.createAttributes().m_22265_()); //Deadly Nadder Egg
        event.put(ModEntities.GRONCKLE_EGG.get(), DeadlyNadderEgg.createAttributes().m_22265_()); //Gronckle Egg
        event.put(ModEntities.NIGHTMARE_EGG.get(), DeadlyNadderEgg.createAttributes().m_22265_()); //Nightmare Egg
        event.put(ModEntities.NIGHT_FURY_EGG.get(), NightFuryEgg.createAttributes().m_22265_()); //Night Fury Egg
        event.put(ModEntities.STORMCUTTER_EGG.get(), StormCutterEgg.createAttributes().m_22265_()); //Storm Cutter Egg
        event.put(ModEntities.THUNDERDRUM_EGG.get(), ThunderDrumEgg.createAttributes().m_22265_()); //ThunderDrum Egg
        event.put(ModEntities.TERRIBLE_TERROR_EGG.get(), TerribleTerrorEgg.createAttributes().m_22265_()); //Terrible Terror Egg
        event.put(ModEntities.FLIGHTMARE_EGG.get(), FlightmareEgg.createAttributes().m_22265_()); //Flightmare Egg
        event.put(ModEntities.SKRILL_EGG.get(), SkrillEgg.createAttributes().m_22265_()); //Skrill Egg
        event.put(ModEntities.TYPHOOMERANG_EGG.get(), TyphoomerangEgg.createAttributes().m_22265_()); //Typhoomerang Egg
        event.put(ModEntities.WHISPERING_DEATH_EGG.get(), WhisperingDeathEgg.createAttributes().m_22265_()); //Whispering Death Egg
        event.put(ModEntities.ZIPPLEBACK_EGG.get(), ZippleBackEgg.createAttributes().m_22265_()); //Zippleback Egg

        // The two water-dragon eggs are registered the same way, each using its own egg class.
        event.put(ModEntities.SEASHOCKER_EGG.get(),SeashockerEgg.createAttributes().m_22265_()); //Seashocker Egg
        event.put(ModEntities.SCAULDRON_EGG.get(),ScauldronEgg.createAttributes().m_22265_()); //Scauldron Egg

        event.put(ModEntities.JIAO_TOY.get(), JiaoToyEntity.createAttributes().m_22265_());
        // Yak is the only entry built from m_28307_ instead of a createAttributes method. Its
        // result still goes through m_22265_ like every other entry.
        event.put(ModEntities.YAK.get(), Yak.m_28307_().m_22265_());
    }
}
