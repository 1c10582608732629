/*
 * Registers three menu types under "mineberkcraft", each built by an IForgeMenuType factory that
 * rebuilds the menu on the client from the buffer sent when the menu is opened. The book menu
 * turns that buffer into DragonBookContent. The two dragon menus read an int entity id, look it up
 * through inv.f_35978_, and build a container only when the entity has the matching rideable type.
 * Whatever opens these menus must write exactly what each factory reads, in the same order.
 */
package com.Pelvavo.MineBerkCraft.register;

import com.Pelvavo.MineBerkCraft.dragonBook.DragonBookContainer;
import com.Pelvavo.MineBerkCraft.dragonBook.DragonBookContent;
import com.Pelvavo.MineBerkCraft.entity.base.container.DragonContainer;
import com.Pelvavo.MineBerkCraft.entity.base.container.WaterDragonContainer;
import com.Pelvavo.MineBerkCraft.entity.base.dragon.RideableDragon;
import com.Pelvavo.MineBerkCraft.entity.base.waterDragon.RideableWaterDragon;
import com.Pelvavo.MineBerkCraft.gui.DragonBookScreenProvider;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "mineberkcraft");

    public static final RegistryObject<MenuType<DragonBookContainer>> CUSTOM_BOOK_MENU = MENUS.register("dragon_book", () ->
            IForgeMenuType.create((windowId, inv, data) -> {
                // The book content is rebuilt here from the value returned by data.m_130260_(), so
                // the opener must put the book's data first in the buffer.
                DragonBookContent content = DragonBookScreenProvider.fromNBT(data.m_130260_());
                return new DragonBookContainer(windowId, inv, content);
            })
    );
    public static final RegistryObject<MenuType<DragonContainer>> DRAGON_CONTAINER = MENUS.register("dragon_container",
            () -> IForgeMenuType.create((windowId, inv, buf) -> {
                // The id must be the first value in the buffer, written as an int; a different
                // width or order gives a wrong id.
                int entityId = buf.readInt(); // Leer EXACTAMENTE el ID enviado
                Entity entity = inv.f_35978_.m_9236_().m_6815_(entityId);
                // If the id finds no entity, or an entity of another type, this test fails and the
                // factory yields null instead of a container.
                if (entity instanceof RideableDragon dragon) {
                    // The container gets the numeric id, not the resolved entity.
                    return new DragonContainer(windowId, inv, entityId);
                }
                return null;
            })
    );

    public static final RegistryObject<MenuType<WaterDragonContainer>> WATER_DRAGON_CONTAINER = MENUS.register("water_dragon_container",
            () -> IForgeMenuType.create((windowId, inv, buf) -> {
                int entityId = buf.readInt();
                Entity entity = inv.f_35978_.m_9236_().m_6815_(entityId);
                // Same lookup as DRAGON_CONTAINER, but only a RideableWaterDragon passes.
                if (entity instanceof RideableWaterDragon dragon) {
                    return new WaterDragonContainer(windowId, inv, entityId);
                }
                return null;
            })
    );
}
