/*
 * When an inventory screen event reaches the client and the local player is riding a
 * RideableDragon they own, the event is cancelled and a request naming the dragon by entity id is
 * sent to the server. Any other screen or mount passes through untouched.
 */
package com.Pelvavo.MineBerkCraft.client;

import com.Pelvavo.MineBerkCraft.entity.base.dragon.RideableDragon;
import com.Pelvavo.MineBerkCraft.network.Network;
import com.Pelvavo.MineBerkCraft.network.message.ClientMessageDragonInvGui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DragonHUDHandler {


    @SubscribeEvent
    public static void onOpenInventory(ScreenEvent event) {
        if (event.getScreen() == null)
            return;
        if (!(event.getScreen() instanceof InventoryScreen))
            return;


        Player localPlayer = Minecraft.m_91087_().f_91074_;
        // The instanceof test runs before the cast, so the cast cannot fail, and the owner is
        // compared to the local player by reference.
        if (localPlayer.m_20159_() && localPlayer.m_20202_() instanceof RideableDragon && ((RideableDragon) localPlayer.m_20202_()).m_269323_() == localPlayer) {
            event.setCanceled(true);

            // The owner riding the dragon gets the dragon's inventory instead of their own
            RideableDragon rideableDragon = (RideableDragon) localPlayer.m_20202_();
            Network.INSTANCE.sendToServer(new ClientMessageDragonInvGui(rideableDragon.m_19879_()));


        }
    }
}
