/*
 * Draws the inventory screen of a rideable dragon and lets the player toggle its deep-flight
 * system. The dragon is taken from the menu once, at construction. Each frame, the frame method
 * stores the mouse position, which the background pass uses to turn the dragon model toward the
 * cursor. The background pass draws the panel, the chest grid, the slot frames and the fly switch,
 * and the click handler hit-tests the same 18 by 18 switch square to send a toggle message to the
 * server. A text column left of the panel lists sex, age, satiation, personality and mood.
 */
package com.Pelvavo.MineBerkCraft.gui;

import com.Pelvavo.MineBerkCraft.entity.base.container.DragonContainer;
import com.Pelvavo.MineBerkCraft.entity.base.dragon.Dragon;
import com.Pelvavo.MineBerkCraft.entity.base.dragon.DragonPersonality;
import com.Pelvavo.MineBerkCraft.entity.base.dragon.RideableDragon;
import com.Pelvavo.MineBerkCraft.network.Network;
import com.Pelvavo.MineBerkCraft.network.message.ClientMessageToggleFlySystem;
import com.mojang.blaze3d.platform.ScreenManager;
import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Rectangle;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class DragonContainerScreen extends AbstractContainerScreen<DragonContainer> {
    private static final ResourceLocation BACKGROUND = new ResourceLocation("mineberkcraft", "textures/gui/container/inventory.png");
    /**
     * Read once from the menu in the constructor; every draw and click queries this same object.
     */
    public RideableDragon dragon;
    /**
     * Last mouse position seen by the frame method, used by the background pass to aim the dragon
     * model.
     */
    private int xMouse;
    private int yMouse;

    // 位置常量
    private static final int FLY_SWITCH_X = -18;
    private static final int FLY_SWITCH_Y = 53;

    public DragonContainerScreen(DragonContainer container, Inventory inventory, Component title) {
        super(container, inventory, title);
        // Places the player-inventory label 94 pixels above the bottom edge of the panel image.
        this.f_97731_ = this.f_97727_ - 94;
        dragon = this.m_6262_().getDragon();
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, BACKGROUND);
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        // The main panel is copied 1:1 from the texture's top-left. The extra pieces below are cut
        // from the texture strip that starts at v = panel height, directly under the panel.
        guiGraphics.m_280218_(BACKGROUND, x, y, 0, 0, this.f_97726_, this.f_97727_);

        if (dragon.hasChest()) {
            // The chest grid is 3 rows high (54 = 3 × 18) and 18 pixels wide per column, so 5
            // columns copy a 90-pixel-wide strip starting at x + 79.
            guiGraphics.m_280218_(BACKGROUND, x + 79, y + 17, 0, this.f_97727_, dragon.getInventoryColumns() * 18, 54);
        }

        if (dragon.m_6741_()) {
            // An extra slot frame drawn one slot (18 pixels) above the frame at y + 35, which is
            // drawn every time.
            guiGraphics.m_280218_(BACKGROUND, x + 7, y + 35 - 18, 18, this.f_97727_ + 54, 18, 18);
        }

        guiGraphics.m_280218_(BACKGROUND, x + 7, y + 35, 36, this.f_97727_ + 54, 18, 18);
        // Draws the dragon at scale 8 around (x + 51, y + 53). The offsets from the stored mouse
        // position are clamped to −40..40 horizontally and −120..5 vertically, so the model turns
        // only so far.
        InventoryScreen.m_274545_(guiGraphics, x + 51, y + 53, 8, ScreenManager.m_85267_(x + 51 - this.xMouse, -40, 40), ScreenManager.m_85267_(y + 75 - 50 - this.yMouse, -120, 5), dragon);

        if (dragon.hasDeepFly()) {
            // 根据飞行系统状态决定使用哪个图标
            int switchU = dragon.isFlySystemOpen() ? 54 : 72;
            guiGraphics.m_280218_(BACKGROUND, x + FLY_SWITCH_X, y + FLY_SWITCH_Y, switchU, this.f_97727_ + 54, 18, 18);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (dragon.hasDeepFly()) {
            int x = (this.f_96543_ - this.f_97726_) / 2;
            int y = (this.f_96544_ - this.f_97727_) / 2;
            // Uses the same square as the icon drawn in the background pass, so the clickable area
            // matches the picture.
            Rectangle switchArea = new Rectangle(x + FLY_SWITCH_X, y + FLY_SWITCH_Y, 18, 18);
            if (switchArea.contains(mouseX, mouseY)) {
                // 发送切换飞行系统的网络包
                Network.INSTANCE.sendToServer(new ClientMessageToggleFlySystem(dragon.m_19879_()));
                // Returning true keeps the click away from the base class and its slots.
                return true;
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Stored before the base render runs, because that pass draws the background, which reads
        // these fields.
        this.xMouse = mouseX;
        this.yMouse = mouseY;
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        this.m_280072_(guiGraphics, mouseX, mouseY);
        if (dragon.hasDeepFly()) {
            int x = (this.f_96543_ - this.f_97726_) / 2;
            int y = (this.f_96544_ - this.f_97727_) / 2;
            Rectangle switchArea = new Rectangle(x + FLY_SWITCH_X, y + FLY_SWITCH_Y, 18, 18);
            if (switchArea.contains(mouseX, mouseY)) {
                // The open or closed word is passed as a format argument to the tooltip's
                // translation key.
                String state = dragon.isFlySystemOpen() ? "开启" : "关闭";
                guiGraphics.m_280557_(this.f_96547_, Component.m_237110_("gui.mineberkcraft.fly_system_switch", state), mouseX, mouseY);
            }
        }

        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;

        // 在界面左侧显示性别信息
        int genderTextX = x - 60; // 放在界面左侧
        int genderTextY = y + 30;

        // 获取龙的性别和年龄状态
        boolean isMale = dragon.isMale();
        Component genderComponent = isMale ? Component.m_237115_("gui.mineberkcraft.gender.male") : Component.m_237115_("gui.mineberkcraft.gender.female");
        Component ageComponent = dragon.m_6162_() ? Component.m_237115_("gui.mineberkcraft.gender.baby") : Component.m_237115_("gui.mineberkcraft.gender.adult");

        // 绘制性别文本
        Font font = this.f_96547_;
        guiGraphics.m_280430_(font, Component.m_237115_("gui.mineberkcraft.gender.label"), genderTextX, genderTextY, 0xFFFFFF);
        guiGraphics.m_280430_(font, genderComponent, genderTextX, genderTextY + 12, 0xFFFFFF);
        guiGraphics.m_280430_(font, ageComponent, genderTextX, genderTextY + 24, 0xFFFFFF);

        int satiation = dragon.getSatiation();
        int maxSatiation = dragon.getMaxSatiation();

        // 显示饱食度标题
        guiGraphics.m_280430_(font, Component.m_237115_("gui.mineberkcraft.satiation.label"), genderTextX, genderTextY + 36, 0xFFFFFF);

        // 根据饱食度比例设置颜色（绿色 > 40%，黄色 10-40%，红色 ≤10%）
        Component satiationValue = Component.m_237113_(String.valueOf(satiation));
        // Float division keeps the fraction: 50 / 100 = 0.5 is green, 30 / 100 = 0.3 is yellow,
        // and exactly 10 / 100 = 0.1 is already red because both tests are strict.
        float ratio = (float) satiation / maxSatiation;

        int satiationColor;
        if (ratio > 0.4F) {
            satiationColor = 0x00FF00; // 绿色
        } else if (ratio > 0.1F) {
            satiationColor = 0xFFFF00; // 黄色
        } else {
            satiationColor = 0xFF0000; // 红色
        }

        guiGraphics.m_280430_(font, satiationValue, genderTextX, genderTextY + 48, satiationColor);

        DragonPersonality personality = dragon.getDragonPersonality();

        // 显示性格标题和具体性格
        guiGraphics.m_280430_(font, Component.m_237115_("gui.mineberkcraft.personality.label"),
                genderTextX, genderTextY + 60, 0xFFFFFF);

        // The key suffix is the enum constant's name in lower case, so each personality needs a
        // matching translation entry.
        Component personalityComponent = Component.m_237115_("gui.mineberkcraft.personality." + personality.name().toLowerCase());

        // 根据性格设置不同颜色
        int personalityColor = switch (personality) {
            case GENTLE -> 0x87CEEB;    // 天蓝色
            case CAUTIOUS -> 0x9370DB; // 紫色
            case IRASCIBLE -> 0xFF4500;     // 橙红色
            case CHEERFUL -> 0xFFD700;      // 金色
            case LAZY -> 0x32CD32;          // 柠檬绿色
            default -> 0xFFFFFF;                      // 白色
        };

        guiGraphics.m_280430_(font, personalityComponent, genderTextX, genderTextY + 72, personalityColor);

        // 获取龙的情绪状态
        Dragon.DragonMood dragonMood = dragon.getDragonMood();

        // 显示龙的情绪状态
        Component moodComponent = Component.m_237115_("gui.mineberkcraft.mood." + dragonMood.name().toLowerCase());
        // Mood keys use the same lower-case naming as personality, but the text is always white.
        guiGraphics.m_280430_(font, moodComponent, genderTextX, genderTextY + 84, 0xFFFFFF);
    }
}
