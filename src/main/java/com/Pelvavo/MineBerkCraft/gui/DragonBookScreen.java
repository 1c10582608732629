/*
 * Draws a two-page book over a container menu and turns its pages with mouse clicks and a typed
 * page number. It opens on a cover view that shows the title and author on the right half. A click
 * on that half opens the inner pages, where the left half shows the current page and the right
 * half shows the next one. The drawing and input methods share the isCoverVisible flag and the
 * currentPage index. totalPages is refreshed from the content's page list each frame, so a jump
 * checks against the count from the last drawn frame. Each page is a compound tag whose optional
 * text, text1, image and text2 entries are stacked top to bottom.
 */
package com.Pelvavo.MineBerkCraft.gui;

import com.Pelvavo.MineBerkCraft.dragonBook.DragonBookContainer;
import com.Pelvavo.MineBerkCraft.dragonBook.DragonBookContent;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.Inventory;

public class DragonBookScreen extends AbstractContainerScreen<DragonBookContainer> {
    // 资源路径
    private static final ResourceLocation BOOK_BACKGROUND = new ResourceLocation("mineberkcraft", "textures/gui/dragon_book_bg.png");
    private static final ResourceLocation BOOK_COVER = new ResourceLocation("mineberkcraft", "textures/gui/dragon_book_cover.png");

    // GUI尺寸参数
    private static final int TOTAL_WIDTH = 294;  // 总宽度（封面+内页）
    private static final int PAGE_HEIGHT = 180;  // 统一高度
    private static final int PAGE_WIDTH = 147;   // 单页宽度

    // 状态管理
    private boolean isCoverVisible = true;
    private int currentPage = 0;
    /**
     * Multiplies the wrap width, the line and paragraph gaps and the image size in
     * renderPageContent; at 1.0 the wrap width is 117 pixels.
     */
    private float pageScaleFactor = 1.0F;

    // 页码跳转控件
    private EditBox pageInput;
    private int totalPages;
    /**
     * Added to the zero-based currentPage for display and subtracted from typed input, so index 0
     * is shown and typed as 1.
     */
    private final int PAGE_OFFSET = 1;  // 页码从1开始显示
    // Key of the hint for the last refused page number; cleared when the next number is read.
    private String errorHint;

    public DragonBookScreen(DragonBookContainer container, Inventory inventory, Component title) {
        super(container, inventory, title);
        // The base class sizes the book image from these two fields, 294 by 180.
        this.f_97726_ = TOTAL_WIDTH;  // 总宽度
        this.f_97727_ = PAGE_HEIGHT; // 统一高度
    }

    // 初始化GUI控件
    @Override
    protected void m_7856_() {
        // The input box is placed against the whole screen, not the book: it is centred
        // horizontally and sits 30 pixels above the bottom edge.
        super.m_7856_();
        // 页码跳转控件（底部居中）
        int inputWidth = 60;
        int inputX = (f_96543_ - inputWidth) / 2;
        int inputY = f_96544_ - 30;

        pageInput = new EditBox(
                this.f_96547_,
                inputX,
                inputY,
                inputWidth,
                20,
                Component.m_237115_("book.mineberkcraft.page_input")
        );
        // Limited to three characters, so the largest page number that can be typed is 999.
        pageInput.m_94199_(3);
        pageInput.m_94194_(false); // 初始隐藏（封面状态）
        // Registering the box lets the base screen draw it; render switches its visibility every
        // frame, so the flag set above only holds until the first frame.
        this.m_142416_(pageInput);
    }

    /**
     * Left empty so the base class draws no title or inventory labels over the book.
     */
    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {

    }

    /**
     * The order of layers matters: dimmed backdrop, then the base pass with the book texture and
     * input box, then page text, hover tooltips, the page indicator and the error hint on top.
     * totalPages and the box's visibility are refreshed first, so the box never shows on the
     * cover.
     */
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // 每次渲染时更新总页数（确保内容加载后正确）
        this.totalPages = this.f_97732_.getContent().getPages().size();

        // 动态控制页码输入框的可见性
        pageInput.m_94194_(!isCoverVisible);

        // 渲染背景
        this.m_280273_(guiGraphics);

        // 渲染屏幕背景和组件
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        // 渲染前景内容（文字、图片等）
        renderForegroundContent(guiGraphics);

        // 渲染悬停提示
        this.m_280072_(guiGraphics, mouseX, mouseY);

        // 渲染页码提示
        renderPageIndicator(guiGraphics);

        // 渲染错误提示
        if (errorHint != null && !isCoverVisible) showErrorHint(guiGraphics, errorHint);
    }

    /**
     * The book is centred with the same x and y formula that the foreground and click handlers
     * use, so the drawn areas and the clickable areas line up.
     */
    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // The colour is reset to opaque white before the blits so the textures are drawn untinted.
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, BOOK_BACKGROUND);

        // 渲染位置（固定在屏幕中央）
        int x = (f_96543_ - TOTAL_WIDTH) / 2;
        int y = (f_96544_ - PAGE_HEIGHT) / 2;

        // 渲染封面（右侧区域）或内页背景
        if (isCoverVisible) {
            // 右侧区域坐标和尺寸
            int rightAreaX = x + PAGE_WIDTH;  // 右侧起始X坐标
            int rightAreaY = y;               // 上方起始Y坐标
            int rightAreaHeight = PAGE_HEIGHT; // 目标高度
            int rightAreaWidth = PAGE_WIDTH;  // 右侧区域宽度

            // 原始封面尺寸（根据实际调整）
            int originalWidth = 146;          // 封面图像原始宽度
            int originalHeight = 180;         // 封面图像原始高度

            // 计算缩放后的尺寸（保持宽高比）
            float scaleFactor = (float) rightAreaHeight / originalHeight;
            int scaledWidth = (int) (originalWidth * scaleFactor);
            int scaledHeight = rightAreaHeight;

            // 水平居中
            int offsetX = (rightAreaWidth - scaledWidth) / 2;

            // 渲染右侧封面
            guiGraphics.m_280163_(
                    BOOK_COVER,
                    rightAreaX + offsetX,  // X：右侧起始位置 + 居中偏移
                    rightAreaY,            // Y：顶部
                    0, 0,                 // U/V：从纹理起点开始
                    originalWidth, originalHeight, // 原始尺寸
                    scaledWidth, scaledHeight      // 输出尺寸
            );
        } else {
            int targetHeight = PAGE_HEIGHT;   // 目标高度
            int originalWidth = 293;          // 背景图像原始宽度
            int originalHeight = 179;
            // Inner pages: 180 / 179 ≈ 1.0056, so the 293-wide source becomes (int) 294.6 = 294,
            // which fills TOTAL_WIDTH.
            float scaleFactor = (float) targetHeight / originalHeight;
            int scaledWidth = (int) (originalWidth * scaleFactor);
            int scaledHeight = targetHeight;
            guiGraphics.m_280163_(BOOK_BACKGROUND, x, y, 0, 0, originalWidth, originalHeight, scaledWidth, scaledHeight);
        }
    }

    // ============== 内容渲染 ==============
    private void renderForegroundContent(GuiGraphics guiGraphics) {
        int x = (f_96543_ - TOTAL_WIDTH) / 2;
        int y = (f_96544_ - PAGE_HEIGHT) / 2;

        if (isCoverVisible) {
            renderCoverInfo(guiGraphics, x, y);
        } else {
            renderInnerPages(guiGraphics, x, y);
        }
    }

    /**
     * Both strings are centred on the middle of the right half, x + 147 + 73 = x + 220. The title
     * is drawn 127 pixels below the book's top and the author 135 pixels below it.
     */
    private void renderCoverInfo(GuiGraphics guiGraphics, int x, int y) {
        DragonBookContent content = this.f_97732_.getContent();

        // 渲染到右页面（右侧居中）
        int rightSectionCenterX = x + PAGE_WIDTH + (PAGE_WIDTH / 2); // 右页面中心X坐标

        // 标题（右页面居中）
        guiGraphics.m_280653_(
                this.f_96547_,
                content.getTitle(),
                rightSectionCenterX,
                y + 60 + 45 + 22, // 封面标题区域Y坐标 + 偏移
                0x000000
        );

        // 作者（右页面下方居中）
        guiGraphics.m_280653_(
                this.f_96547_,
                content.getAuthor(),
                rightSectionCenterX,
                y + 90 + 45, // 作者信息Y坐标
                0x000000
        );
    }

    /**
     * Shows a spread with index currentPage on the left and currentPage + 1 on the right. Each
     * half is drawn only when its index exists, so the right half stays blank on the last page of
     * an odd count.
     */
    private void renderInnerPages(GuiGraphics guiGraphics, int x, int y) {
        DragonBookContent content = this.f_97732_.getContent();
        int totalInnerPages = content.getPages().size();

        // 渲染左侧内页（当前页）
        if (currentPage < totalInnerPages) {
            renderPageContent(guiGraphics, x + 15, y + 8, currentPage, pageScaleFactor);
        }

        // 渲染右侧内页（下一页）
        if (currentPage + 1 < totalInnerPages) {
            renderPageContent(guiGraphics, x + PAGE_WIDTH + 15, y + 8, currentPage + 1, pageScaleFactor);
        }
    }

    private void renderPageContent(GuiGraphics guiGraphics, int x, int y, int pageIndex, float scaleFactor) {
        // Fetches the page list entry at pageIndex; both callers compare the index with the list
        // size first.
        CompoundTag page = this.f_97732_.getContent().getPages().m_128728_(pageIndex);
        Font font = this.f_96547_;

        // 渲染文字内容
        int currentY = y;

        // 渲染第一段文本
        if (page.m_128441_("text")) {
            // Each text entry holds a translation key, not the displayed words. The translated
            // text is wrapped to 117 × scaleFactor pixels.
            String text1Key = page.m_128461_("text");
            Component text1 = Component.m_237115_(text1Key);
            int maxWidth = (int)(117 * scaleFactor);
            List<FormattedCharSequence> lines1 = font.m_92923_(text1, maxWidth);
            for (FormattedCharSequence line : lines1) {
                guiGraphics.m_280649_(font, line, x, currentY, 0x000000, false);
                // currentY is an int, so the compound assignment truncates each scaled step. At
                // 1.0, each line moves down by the font height plus one.
                currentY += (font.f_92710_ + 1) * scaleFactor; // 缩放行间距
            }
            // The gap after the first block is 10 pixels at scale 1.0, while the gap after the
            // second block is 1 pixel.
            currentY += 10 * scaleFactor; // 段间距也需要缩放
        }

        // 渲染第二段文本
        if (page.m_128441_("text1")) {
            String text1Key = page.m_128461_("text1");
            Component text1 = Component.m_237115_(text1Key);
            int maxWidth = (int)(117 * scaleFactor);
            List<FormattedCharSequence> lines1 = font.m_92923_(text1, maxWidth);
            for (FormattedCharSequence line : lines1) {
                guiGraphics.m_280649_(font, line, x, currentY, 0x000000, false);
                currentY += (font.f_92710_ + 1) * scaleFactor;
            }
            currentY += 1 * scaleFactor; // 段间距
        }

        // 渲染图片内容
        if (page.m_128441_("image")) {
            try {
                // The image entry is a resource location string. If building or drawing it throws,
                // the error is swallowed and 20 scaled pixels are skipped instead, so the text
                // below still moves down.
                ResourceLocation imageLoc = new ResourceLocation(page.m_128461_("image"));
                int originalWidth = 120;  // 图片原始宽度
                int originalHeight = 60;  // 图片原始高度

                // The 120 by 60 source region is drawn at 120 × scale by 60 × scale. At 1.0 it is
                // drawn 1:1 and the next block starts 61 pixels lower.
                int scaledWidth = (int)(originalWidth * scaleFactor);
                int scaledHeight = (int)(originalHeight * scaleFactor);

                guiGraphics.m_280163_(
                        imageLoc,
                        x,
                        currentY,
                        0, 0,  // 纹理起始坐标
                        originalWidth, originalHeight,  // 原始尺寸
                        scaledWidth, scaledHeight  // 缩放后尺寸
                );
                currentY += scaledHeight + 1 * scaleFactor; // 图片后间距
            } catch (Exception e) {
                currentY += 20 * scaleFactor;
            }
        }

        // 渲染第三段文本（可选）
        if (page.m_128441_("text2")) {
            // This is the last block, so it adds no gap after its lines.
            String text2Key = page.m_128461_("text2");
            Component text2 = Component.m_237115_(text2Key);
            int maxWidth = (int)(117 * scaleFactor);
            List<FormattedCharSequence> lines2 = font.m_92923_(text2, maxWidth);
            for (FormattedCharSequence line : lines2) {
                guiGraphics.m_280649_(font, line, x, currentY, 0x000000, false);
                currentY += (font.f_92710_ + 1) * scaleFactor;
            }
        }
    }

    // ============== 辅助逻辑 ==============
    private void renderPageIndicator(GuiGraphics guiGraphics) {
        // Hidden on the cover and when the list is empty. Otherwise index 2 of 10 pages passes 3
        // and 10 to the page_indicator key.
        if (!isCoverVisible && totalPages > 0) {
            int currentPageNum = currentPage + PAGE_OFFSET;
            Component pageText = Component.m_237110_(
                    "book.mineberkcraft.page_indicator",
                    currentPageNum,
                    totalPages
            );

            int textX = (f_96543_ - this.f_96547_.m_92852_(pageText)) / 2;
            // Placed ten pixels above the input box, which puts the white text at screen height −
            // 40.
            int textY = pageInput.m_252907_() - 10;

            guiGraphics.m_280614_(
                    this.f_96547_,
                    pageText,
                    textX,
                    textY,
                    0xFFFFFF,
                    false
            );
        }
    }

    // ============== 输入处理 ==============
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // 回车跳转页码
        if (keyCode == InputConstants.KEY_RETURN && !isCoverVisible) {
            // Enter is consumed here on the inner pages, so it never reaches the box or the base
            // class; on the cover it falls through to them.
            jumpToPage();
            return true;
        }

        // 让输入框处理键盘事件
        return pageInput.m_7933_(keyCode, scanCode, modifiers) || super.m_7933_(keyCode, scanCode, modifiers);
    }

    /**
     * Hit tests use the same centred origin as the drawing. The right half is tested first so it
     * also opens the book from the cover, while the left half acts only on inner pages.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int x = (f_96543_ - TOTAL_WIDTH) / 2;
        int y = (f_96544_ - PAGE_HEIGHT) / 2;

        // 右侧点击：打开书本或向后翻页
        if (mouseX >= x + PAGE_WIDTH && mouseX < x + TOTAL_WIDTH && mouseY >= y && mouseY < y + PAGE_HEIGHT) {
            // Forward moves by a whole spread of 2, clamped to the last index: with 5 pages, 0
            // goes to 2, then 4, and then stays at 4.
            if (isCoverVisible) {
                isCoverVisible = false;
                currentPage = 0;
            } else {
                currentPage = Math.min(
                        this.f_97732_.getContent().getPages().size() - 1,
                        currentPage + 2
                );
            }
            return true;
        }

        // 左侧点击：向前翻页或返回封面
        if (!isCoverVisible && mouseX >= x && mouseX < x + PAGE_WIDTH && mouseY >= y && mouseY < y + PAGE_HEIGHT) {
            // Back moves by 2 and is clamped at 0, so index 3 goes to 1, then 0, then the cover; a
            // click at index 0 switches to the cover without changing currentPage.
            if (currentPage <= 0) {
                isCoverVisible = true;
            } else {
                currentPage = Math.max(0, currentPage - 2);
            }
            return true;
        }

        // 页码输入框未获得焦点时跳转页码
        if (!pageInput.m_93696_() && !isCoverVisible) {
            // Reached only for clicks outside both pages; the typed number is applied while
            // the box is not focused.
            jumpToPage();
        }

        // 让输入框处理点击事件
        return super.m_6375_(mouseX, mouseY, button) || pageInput.m_6375_(mouseX, mouseY, button);
    }

    /**
     * Blank input does nothing and leaves any earlier hint showing. Otherwise the hint is cleared
     * and the text is parsed: with 10 pages, "4" sets index 3 and keeps the text; "0" or "11"
     * clears the box and sets invalid_page; "x4" clears it and sets not_number.
     */
    private void jumpToPage() {
        String input = pageInput.m_94155_().trim();
        if (input.isEmpty()) return;
        errorHint = null;

        try {
            // Integer.parseInt accepts a leading sign, so "-1" parses and is then rejected by the
            // range check.
            int targetPage = Integer.parseInt(input) - PAGE_OFFSET;
            if (targetPage >= 0 && targetPage < totalPages) {
                currentPage = targetPage;
            } else {
                pageInput.m_94144_("");
                errorHint = "book.mineberkcraft.invalid_page";
            }
        } catch (NumberFormatException e) {
            pageInput.m_94144_("");
            errorHint = "book.mineberkcraft.not_number";
        }
    }

    /**
     * The key is translated on every frame, centred horizontally and drawn in red without shadow.
     */
    private void showErrorHint(GuiGraphics guiGraphics, String translationKey) {
        Component error = Component.m_237115_(translationKey);
        int errorX = (f_96543_ - this.f_96547_.m_92852_(error)) / 2;
        // One pixel under the 20-high box, in the 10 pixels left above the screen's bottom edge.
        int errorY = pageInput.m_252907_() + 21;
        guiGraphics.m_280614_(this.f_96547_, error, errorX, errorY, 0xFF5555, false);
    }
}
