/*
 * Builds the inventory menu for a RideableWaterDragon chosen by entity id, with the same slot
 * layout and shift-move rules as DragonContainer but with isTame() gating the saddle and chest.
 * Slots hold the dragon's dragonContainer by reference, so changes land in the dragon at once.
 * m_5856_ runs while building and m_5785_ runs in m_6877_, bracketing the menu's use of that
 * container.
 */
package com.Pelvavo.MineBerkCraft.entity.base.container;

import com.Pelvavo.MineBerkCraft.entity.base.waterDragon.RideableWaterDragon;
import com.Pelvavo.MineBerkCraft.register.ModMenuTypes;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.jetbrains.annotations.NotNull;

public class WaterDragonContainer extends AbstractContainerMenu {
    private RideableWaterDragon dragon;
    private Container dragonInventory;
    public static final int SADDLE_SLOT = 0;
    public static final int CHEST_SLOT = 1;

    // 构造函数：根据实体ID获取对应的龙
    public WaterDragonContainer (int windowId, Inventory playerInventory, int entityID) {
        super(ModMenuTypes.WATER_DRAGON_CONTAINER.get(), windowId);
        // A non-null entity that is not a RideableWaterDragon makes this cast throw
        // ClassCastException, and a null result fails on the next line.
        this.dragon = ((RideableWaterDragon) playerInventory.f_35978_.m_9236_().m_6815_(entityID));
        this.dragonInventory = this.dragon.dragonContainer;
        this.dragonInventory.m_5856_(playerInventory.f_35978_);//通知容器开始被打开

        // 添加龙的容器槽位（显示UI坐标）
        // 鞍
        this.m_38897_(new Slot(this.dragonInventory, SADDLE_SLOT, 8, 18) {
            // 只有鞍能安放在鞍槽上
            @Override
            public boolean m_5857_(ItemStack stack) {
                // Both tests run on each placement attempt, so once isTame returns false the slot
                // refuses saddles without the menu being rebuilt.
                return stack.m_150930_(Items.f_42450_) && dragon.isTame();
            }

            // 仅当龙被驯服时启用鞍槽
            @Override
            public boolean m_6659_() {
                // m_6659_ follows isTame alone, while taking the saddle out through m_8010_
                // follows m_6741_ instead.
                return dragon.isTame();
            }

            public boolean m_8010_(Player player) {
                return dragon.m_6741_();
            }

        });
        //箱子
        this.m_38897_(new Slot(this.dragonInventory, CHEST_SLOT, 8, 36) {
            // 只有箱子能安放在箱槽上
            @Override
            public boolean m_5857_(ItemStack stack) {
                // All three must pass; m_6659_ below needs only isChestable, so it can be true
                // while this check still refuses a chest.
                return stack.m_150930_(Items.f_42009_) && dragon.isTame() && dragon.isChestable();
            }

            // 仅当龙可装箱时启用箱槽
            @Override
            public boolean m_6659_() {
                return dragon.isChestable();
            }

            @Override
            public int m_6641_() {
                return 1;
            }

            @Override//仅当物品栏为空时才能取下箱子
            public boolean m_8010_(Player player) {
                int items = 0;
                // Counts non-empty stacks from index 2 up to the container size, past the saddle
                // and chest; one stack anywhere in storage makes the count non-zero and keeps the
                // chest in place.
                for (int i = 2; i < WaterDragonContainer.this.dragonInventory.m_6643_(); i++) {
                    ItemStack itemstack = WaterDragonContainer.this.dragonInventory.m_8020_(i);
                    if (!itemstack.m_41619_() ) {
                        ++items;
                    }
                }
                return items == 0;
            }
        });
        //物品栏
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < dragon.getInventoryColumns(); x++) {
                // With 4 columns, x = 3 and y = 1 give index 2 + 3 + 4 = 9, drawn at (134, 36);
                // getInventoryColumns() is read again on each pass.
                int index = 2 + x + y * dragon.getInventoryColumns();
                this.m_38897_(new Slot(dragonInventory, index, 80 + x * 18, 18 + y * 18) {
                    @Override
                    public boolean m_6659_() {
                        return dragon.hasChest();
                    }

                    @Override
                    public boolean m_5857_(ItemStack stack) {
                        // Placement mirrors m_6659_, so storage accepts items only while hasChest
                        // is true.
                        return m_6659_();
                    }
                });
            }
        }
        // 添加玩家物品栏（显示UI坐标）
        for(int i = 0; i < 3; ++i) {
            for(int k = 0; k < 9; ++k) {
                int yPos = 102 + i * 18;
                this.m_38897_(new Slot(playerInventory, k + i * 9 + 9, 8 + k * 18, yPos - 18));
            }
        }

        for(int j = 0; j < 9; ++j) {
            // Hotbar indices 0 to 8 come last at y = 142, so in the menu they are the final 9
            // slots.
            this.m_38897_(new Slot(playerInventory, j, 8 + j * 18, 142));
        }
    }

    @Override
    public boolean m_6875_(@NotNull Player player) {
        // All three conditions are required, and the m_20270_ value must be strictly under 8.0, so
        // exactly 8.0 returns false.
        return !this.dragon.hasInventoryChanged(this.dragonInventory) && this.dragon.m_6084_() && this.dragon.m_20270_(player) < 8.0F;
    }

    // shift-移动逻辑
    @NotNull
    public ItemStack m_7648_(@NotNull Player player, int index) {
        ItemStack itemstack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);

        if (slot.m_6657_()) {
            // 用Slot访问物品（Slot的方法）
            ItemStack slotStack = slot.m_7993_();
            itemstack = slotStack.m_41777_();
            // The ranges below assume the first dragonSlots menu slots are the dragon's. That holds
            // only while the container size is 2 + 3 × columns.
            int dragonSlots = this.dragonInventory.m_6643_(); // 龙的容器槽位总数

            // 情况1：点击龙的容器槽位 → 移动到玩家物品栏
            if (index < dragonSlots) {
                if (!this.m_38903_(slotStack, dragonSlots, this.f_38839_.size(), true)) {
                    return ItemStack.f_41583_;
                }
            }
            // 情况2：箱子物品且箱槽为空 → 放入箱槽
            else if (this.m_38853_(CHEST_SLOT).m_5857_(slotStack) && !m_38853_(CHEST_SLOT).m_6657_()) {
                // Reached only when the chest slot accepts the stack and holds nothing; the target
                // range is the single index 1.
                if (!this.m_38903_(slotStack, CHEST_SLOT, CHEST_SLOT + 1, false)) {
                    return ItemStack.f_41583_;
                }
            }
            //鞍
            else if (this.m_38853_(SADDLE_SLOT).m_5857_(slotStack)) {
                if (!this.m_38903_(slotStack, SADDLE_SLOT, SADDLE_SLOT + 1, false)) {
                    return ItemStack.f_41583_;
                }
            }
            // 情况3：其他物品 → 优先放入龙的物品栏，放不下则在玩家背包与快捷栏之间移动
            else if (dragonSlots <= 2 || !this.m_38903_(slotStack, 2, dragonSlots, false)) {
                // Reached when storage is absent or the move into indices 2 to dragonSlots failed;
                // a storage move that succeeds skips this and goes to the sync. With 4 columns and
                // 14 dragon slots, inventoryEnd = 41 and hotbarEnd = 50, so a click at 45 targets
                // 14–41.
                int inventoryEnd = dragonSlots + 27; // 内层背包结束位置
                int hotbarEnd = inventoryEnd + 9;  // 快捷栏结束位置

                if (index < inventoryEnd) {
                    // 从内层背包 → 快捷栏
                    if (!this.m_38903_(slotStack, inventoryEnd, hotbarEnd, false)) {
                        return ItemStack.f_41583_;
                    }
                } else if (index < hotbarEnd) {
                    // 从快捷栏 → 内层背包
                    if (!this.m_38903_(slotStack, dragonSlots, inventoryEnd, false)) {
                        return ItemStack.f_41583_;
                    }
                } else if (!this.m_38903_(slotStack, inventoryEnd, inventoryEnd, false)) {
                    return ItemStack.f_41583_;
                }
                return ItemStack.f_41583_;
            }

            // 同步槽位状态：清空空槽位、更新非空槽位
            if (slotStack.m_41619_()) {
                // An emptied source slot is set to f_41583_, while a partly moved one gets m_6654_
                // instead.
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }

        }

        return itemstack;
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        // Runs after super, closing the container opened in the constructor.
        this.dragonInventory.m_5785_(player);

    }

    public RideableWaterDragon getDragon() {
        return this.dragon;
    }
}
