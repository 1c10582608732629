package com.Pelvavo.MineBerkCraft.gui;

import com.Pelvavo.MineBerkCraft.entity.base.container.WaterDragonContainer;
import com.Pelvavo.MineBerkCraft.entity.base.waterDragon.RideableWaterDragon;
import com.Pelvavo.MineBerkCraft.network.Network;
import com.Pelvavo.MineBerkCraft.network.message.ClientMessageToggleFlySystem;
import com.mojang.blaze3d.platform.ScreenManager;
import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Rectangle;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * Screen for a RideableWaterDragon's container. It draws the panel, an optional chest grid and two
 * fixed slots, the fly-system switch for dragons with deep fly, and writes gender and age text to
 * the left of the panel.
 */
public class WaterDragonContainerScreen extends AbstractContainerScreen<WaterDragonContainer> {
    private static final ResourceLocation BACKGROUND = new ResourceLocation("mineberkcraft", "textures/gui/container/inventory.png");
    public RideableWaterDragon dragon;
    private int xMouse;
    private int yMouse;
    private static final int FLY_SWITCH_X = -18; 
    private static final int FLY_SWITCH_Y = 53; 

    public WaterDragonContainerScreen(WaterDragonContainer container, Inventory inventory, Component title) {
        super(container, inventory, title);
        // Set relative to the panel height. With f_97727_ = 166 this gives 72.
        this.f_97731_ = this.f_97727_ - 94;
        // The dragon is fetched once, here, and every later frame reads this same reference.
        this.dragon = this.m_6262_().getDragon();
    }

    protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, BACKGROUND);
        // x and y centre the panel. A 320-wide screen and a 176-wide panel give x = 72.
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        guiGraphics.m_280218_(BACKGROUND, x, y, 0, 0, this.f_97726_, this.f_97727_);
        if (this.dragon.hasChest()) {
            // The strip is 18 px per column and 54 px (three rows) tall. Its source starts at v =
            // f_97727_, so these texture rows lie just beneath the panel's own. Five columns take
            // a 90 px wide strip.
            guiGraphics.m_280218_(BACKGROUND, x + 79, y + 17, 0, this.f_97727_, this.dragon.getInventoryColumns() * 18, 54);
        }

        if (this.dragon.m_6741_()) {
        		// This slot sits one row (18 px) above the fixed slot below, at y + 17. It appears
        		// only while m_6741_() holds.
        		guiGraphics.m_280218_(BACKGROUND, x + 7, y + 35 -18, 18, this.f_97727_ + 54, 18, 18);
        }
        guiGraphics.m_280218_(BACKGROUND, x + 7, y + 35, 36, this.f_97727_ + 54, 18, 18);
        // The horizontal offset of the mouse from x + 51 is bounded to -40..40. The vertical
        // offset from y + 25 is bounded to -120..5.
        InventoryScreen.m_274545_(guiGraphics, x + 51, y + 53, 8, ScreenManager.m_85267_(x + 51 - this.xMouse, -40, 40), ScreenManager.m_85267_(y + 75 - 50 - this.yMouse, -120, 5), this.dragon);

        if (this.dragon.hasDeepFly()) {
            // The fly-system switch: U 54 while open, 72 while shut.
            int switchU = this.dragon.isFlySystemOpen() ? 54 : 72;
            guiGraphics.m_280218_(BACKGROUND, x + FLY_SWITCH_X, y + FLY_SWITCH_Y, switchU, this.f_97727_ + 54, 18, 18);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (this.dragon.hasDeepFly()) {
            int x = (this.f_96543_ - this.f_97726_) / 2;
            int y = (this.f_96544_ - this.f_97727_) / 2;
            Rectangle switchArea = new Rectangle(x + FLY_SWITCH_X, y + FLY_SWITCH_Y, 18, 18);
            if (switchArea.contains(mouseX, mouseY)) {
                Network.INSTANCE.sendToServer(new ClientMessageToggleFlySystem(this.dragon.m_19879_()));
                return true;
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // Stored before the super call because m_7286_ reads these fields rather than its own
        // mouse parameters.
        this.xMouse = mouseX;
        this.yMouse = mouseY;
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
        this.m_280072_(guiGraphics, mouseX, mouseY);
 
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;

        // Text starts 60 px left of the panel and 30 px down, with rows 12 px apart.
        int genderTextX = x -60;
        int genderTextY = y +30; 
       
        boolean isMale = this.dragon.isMale();
        Component genderComponent = isMale ? Component.m_237115_("gui.mineberkcraft.gender.male"): Component.m_237115_("gui.mineberkcraft.gender.female");
        // Both age keys share the gui.mineberkcraft.gender namespace with the gender keys.
        Component ageComponent = this.dragon.m_6162_() ? Component.m_237115_("gui.mineberkcraft.gender.baby"): Component.m_237115_("gui.mineberkcraft.gender.adult");

        guiGraphics.m_280430_(f_96547_, Component.m_237115_("gui.mineberkcraft.gender.label"), genderTextX, genderTextY, 0xFFFFFF);
        guiGraphics.m_280430_(f_96547_, genderComponent, genderTextX, genderTextY + 12, 0xFFFFFF);
        guiGraphics.m_280430_(f_96547_, ageComponent, genderTextX, genderTextY + 24, 0xFFFFFF);
    }
}
