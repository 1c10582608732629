/*
 * Drives the Dragon Book screen through its input calls and checks each frame by the text it wrote
 * and the textures it drew. Each test opens the screen by using a held book, then turns from the
 * cover to the first spread with a click on the right half. It then uses the page box, focused by
 * Tab or by a click below the book, to type a page number and confirm it with Return. The draw
 * helper builds a new GuiGraphics for each frame, so text and blitted read only that frame's
 * output, and every check draws again after the change it tests.
 */
package com.Pelvavo.MineBerkCraft;

import static org.junit.jupiter.api.Assertions.*;

import com.Pelvavo.MineBerkCraft.dragonBook.DragonBookContainer;
import com.Pelvavo.MineBerkCraft.gui.DragonBookScreen;
import com.Pelvavo.MineBerkCraft.register.ModItems;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Job 26: reading the Dragon Book. */
class ScreenTest extends GameTest {
    /**
     * The client whose current screen each test reads after the book has been used.
     */
    private final Minecraft mc = Minecraft.m_91087_();

    /**
     * Renders one frame at mouse position 0,0 into a new GuiGraphics, so texts and blits from
     * earlier frames never reach a check.
     */
    private GuiGraphics draw(DragonBookScreen screen) {
        GuiGraphics g = new GuiGraphics();
        screen.m_88315_(g, 0, 0, 0);
        return g;
    }

    /** What was written, in drawing order; the stand-in font wraps the untranslated keys, so lines are joined. */
    private static String text(GuiGraphics g) {
        return String.join("", g.texts.stream().map(GuiGraphics.Text::text).toList());
    }

    /**
     * Compares the full namespaced path string, so a texture check fails on any difference in
     * namespace or folder.
     */
    private static boolean blitted(GuiGraphics g, String texture) {
        return g.blits.stream().anyMatch(b -> b.texture().toString().equals(texture));
    }

    @Test
    void dragonBookOpensOnItsCoverTurnsPagesAndJumpsToATypedPageNumber() {
        // The returned stack is kept so the last check can show that opening and reading leave its
        // count at 1.
        ItemStack book = hold(ModItems.DRAGON_BOOK.get(), 1);
        book.m_41682_(level, player, InteractionHand.MAIN_HAND);
        assertInstanceOf(DragonBookContainer.class, player.f_36096_);
        DragonBookScreen screen = assertInstanceOf(DragonBookScreen.class, mc.f_91080_);

        GuiGraphics cover = draw(screen);
        assertTrue(blitted(cover, "mineberkcraft:textures/gui/dragon_book_cover.png"));
        assertTrue(text(cover).contains("book.mineberkcraft.cover.title"));
        assertTrue(text(cover).contains("book.mineberkcraft.cover.author"));

        // Left and top of a 294 by 180 area centred on the screen; with a width of 400 the left
        // edge is (400 - 294) / 2 = 53, so the click below lands at x 273.
        int left = (screen.f_96543_ - 294) / 2, top = (screen.f_96544_ - 180) / 2;
        screen.m_6375_(left + 220, top + 90, 0); // the right half opens the book
        GuiGraphics spread = draw(screen);
        assertTrue(blitted(spread, "mineberkcraft:textures/gui/dragon_book_bg.png"));
        // The indicator shows the first page of the open spread and then the page count, 31; the
        // message prints the whole text if the ending differs.
        assertTrue(text(spread).endsWith("book.mineberkcraft.page1book.mineberkcraft.page2book.mineberkcraft.page_indicator 1 31"), text(spread));

        screen.m_6375_(left + 220, top + 90, 0); // next spread
        assertTrue(text(draw(screen)).endsWith("book.mineberkcraft.page3book.mineberkcraft.page4book.mineberkcraft.page_indicator 3 31"));

        // Tab focuses the page box so the characters typed next go into it.
        screen.m_7933_(GLFW.GLFW_KEY_TAB, 0, 0); // focus the page box
        for (char c : "25".toCharArray()) screen.m_5534_(c, 0);
        screen.m_7933_(InputConstants.KEY_RETURN, 0, 0);
        GuiGraphics jumped = draw(screen);
        // Page 25 holds two text keys and a picture, and page 26 shares its spread, so the jump
        // lands on the spread that starts at 25.
        assertTrue(text(jumped).contains("book.mineberkcraft.page25.text1book.mineberkcraft.page25.text2book.mineberkcraft.page26"), text(jumped));
        assertTrue(blitted(jumped, "mineberkcraft:textures/gui/book/whispering_death.png"));
        assertTrue(text(jumped).contains("book.mineberkcraft.page_indicator 25 31"));
        assertEquals(1, book.m_41613_(), "reading uses nothing up");
    }

    @Test
    void aPageNumberOutsideTheBookIsClearedAndTheLeftHalfTurnsBackToTheCover() {
        hold(ModItems.DRAGON_BOOK.get(), 1).m_41682_(level, player, InteractionHand.MAIN_HAND);
        DragonBookScreen screen = assertInstanceOf(DragonBookScreen.class, mc.f_91080_);
        int left = (screen.f_96543_ - 294) / 2, top = (screen.f_96544_ - 180) / 2;
        screen.m_6375_(left + 220, top + 90, 0);
        draw(screen);
        screen.m_7933_(GLFW.GLFW_KEY_TAB, 0, 0);
        for (char c : "99".toCharArray()) screen.m_5534_(c, 0);
        screen.m_7933_(InputConstants.KEY_RETURN, 0, 0);
        GuiGraphics g = draw(screen);
        // 99 lies past the 31 pages, so Return keeps spread 1 open.
        assertTrue(text(g).contains("book.mineberkcraft.page_indicator 1 31"), "an unknown page keeps the spread");
        assertFalse(text(g).contains("99"), "and clears the box");

        // A click at x 20, in the left half, while on the first spread turns back to the cover
        // rather than to an earlier spread.
        screen.m_6375_(left + 20, top + 90, 0);
        assertTrue(text(draw(screen)).contains("book.mineberkcraft.cover.title"));
    }

    @Test
    void aClickOnThePageBoxBelowTheBookFocusesItAndTurnsNoPage() {
        hold(ModItems.DRAGON_BOOK.get(), 1).m_41682_(level, player, InteractionHand.MAIN_HAND);
        DragonBookScreen screen = assertInstanceOf(DragonBookScreen.class, mc.f_91080_);
        screen.m_6375_((screen.f_96543_ - 294) / 2 + 220, (screen.f_96544_ - 180) / 2 + 90, 0);
        draw(screen);
        // The spot that the test name puts on the page box; the indicator check below shows that
        // the click turned no page.
        screen.m_6375_(screen.f_96543_ / 2 + 10, screen.f_96544_ - 20, 0); // the right half of the page box
        // Without Return the typed 9 only sits in the box, so the spread stays at 1.
        screen.m_5534_('9', 0);
        GuiGraphics g = draw(screen);
        assertTrue(text(g).contains("book.mineberkcraft.page_indicator 1 31"), text(g));
        assertTrue(g.texts.stream().anyMatch(t -> t.text().equals("9")), "typed into the focused box");
    }

    @Test
    void aRefusedPageNumberDrawsItsHintUnderThePageBox() {
        hold(ModItems.DRAGON_BOOK.get(), 1).m_41682_(level, player, InteractionHand.MAIN_HAND);
        DragonBookScreen screen = assertInstanceOf(DragonBookScreen.class, mc.f_91080_);
        screen.m_6375_((screen.f_96543_ - 294) / 2 + 220, (screen.f_96544_ - 180) / 2 + 90, 0);
        draw(screen);
        screen.m_7933_(GLFW.GLFW_KEY_TAB, 0, 0);
        for (char c : "x9".toCharArray()) screen.m_5534_(c, 0);
        screen.m_7933_(InputConstants.KEY_RETURN, 0, 0);
        GuiGraphics.Text hint = draw(screen).texts.stream().filter(t -> t.text().equals("book.mineberkcraft.not_number")).findFirst().orElseThrow();
        // The box is taken to end 10 pixels above the bottom; with a 9-pixel line the hint must
        // start between height - 10 and height - 9, for example at y 230 or 231 on a screen 240
        // high.
        int boxBottom = screen.f_96544_ - 10;
        assertTrue(hint.y() >= boxBottom && hint.y() + 9 <= screen.f_96544_, "under the box, on screen: " + hint.y());
    }
}
