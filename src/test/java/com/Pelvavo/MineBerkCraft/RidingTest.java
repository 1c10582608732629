/*
 * Drives dragon inventories, riding and fly controls through both sides of the launcher. Server
 * calls such as interact() and menu clicks act on the server entity, while key presses on the
 * shared Options mappings and tick() move the client twin, whose state is read after each tick.
 * Helpers build the usual steps: mount() climbs on and returns the twin, press() holds a key for
 * some ticks, crouchClick() and the inventory key open menus, and shiftClickHotbar() moves stacks
 * in as a shift-click would. Key mappings are global to the client, so releaseKeys() lets go of
 * every mapping the tests press after each test. Screens are checked by recording one frame with
 * draw().
 */
package com.Pelvavo.MineBerkCraft;

import static org.junit.jupiter.api.Assertions.*;

import com.Pelvavo.MineBerkCraft.entity.base.container.DragonContainer;
import com.Pelvavo.MineBerkCraft.entity.base.container.WaterDragonContainer;
import com.Pelvavo.MineBerkCraft.entity.dragons.gronckle.Gronckle;
import com.Pelvavo.MineBerkCraft.entity.dragons.nightfury.NightFury;
import com.Pelvavo.MineBerkCraft.entity.waterDragons.seashocker.Seashocker;
import com.Pelvavo.MineBerkCraft.gui.DragonContainerScreen;
import com.Pelvavo.MineBerkCraft.gui.WaterDragonContainerScreen;
import com.Pelvavo.MineBerkCraft.register.ModEntities;
import com.Pelvavo.MineBerkCraft.util.KeyBinding;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Jobs 10-12: the dragon's inventory, riding and steering it, and the fly-system switch. */
class RidingTest extends GameTest {
    /**
     * The client instance and its options, whose key mappings the tests press; both outlive a
     * single test.
     */
    private final Minecraft mc = Minecraft.m_91087_();
    private final Options keys = mc.f_91066_;

    @AfterEach
    void releaseKeys() {
        // Lets go of the six mappings that any test presses, so a key still held at the end of one
        // test cannot steer the next.
        for (KeyMapping k : List.of(keys.f_92085_, keys.f_92086_, keys.f_92089_, keys.f_92092_, KeyBinding.DOWN_KEY, KeyBinding.WING_KEY)) k.setDown(false);
        // Loops until m_90859_ on keys.f_92092_ returns false, so nothing left on that mapping is
        // acted on by the next test's handleKeybinds().
        while (keys.f_92092_.m_90859_()) { }
    }

    /** The owner climbs on with an empty hand; the client twin of the dragon is returned. */
    @SuppressWarnings("unchecked")
    private <T extends Entity> T mount(T dragon) {
        // A count of 0 makes the held stack empty, whatever item it names.
        hold(Items.f_41852_, 0);
        interact(dragon);
        // One tick lets the client catch up; the twin lookup below needs it, and both vehicles are
        // checked, so a ride that exists on only one side fails.
        tick(1);
        assertSame(dragon, player.m_20202_());
        // The twin is found in the client level by the server entity's m_19879_ id.
        T twin = (T) launcher.clientLevel.m_6815_(dragon.m_19879_());
        assertSame(twin, launcher.clientPlayer.m_20202_());
        return twin;
    }

    private void press(KeyMapping key, int ticks) {
        // The key stays down after the ticks; callers release it, and releaseKeys() catches any
        // left over. With 0 ticks it only sets the key down for handleKeybinds() to read.
        key.setDown(true);
        tick(ticks);
    }

    /** The player crouch-clicks the dragon with an empty hand, which opens its inventory. */
    private void crouchClick(Entity dragon) {
        // The crouch flag stays set after this call; later clicks in the same test rely on it, and
        // one test clears it with m_20260_(false).
        player.m_20260_(true);
        hold(Items.f_41852_, 0);
        interact(dragon);
    }

    /** Shift-clicks the player's hotbar slot into the dragon menu, as the host's QUICK_MOVE click does. */
    private void shiftClickHotbar(AbstractContainerMenu menu, int hotbar, ItemStack stack) {
        player.m_150109_().m_6836_(hotbar, stack);
        // Assumes the player's hotbar is the last nine slots of the menu: with N slots, hotbar
        // slot 0 is N - 9 and slot 8 is N - 1.
        menu.m_7648_(player, menu.f_38839_.size() - 9 + hotbar);
    }

    /** Shift-clicks a saddle, a chest and four cargo stacks in, then the middle two back out: cargo stays in slots 2 and 5. */
    private void fillSaddleChestAndSlots2And5(AbstractContainerMenu menu) {
        // All six go in through hotbar slot 0 in turn. The first two fill slots 0 and 1 and the
        // other four fill slots 2 to 5, as the list checked after reload expects.
        for (net.minecraft.world.item.Item item : List.of(Items.f_42450_, Items.f_42009_, Items.f_42594_, Items.f_42398_, Items.f_42402_, Items.f_42590_))
            shiftClickHotbar(menu, 0, new ItemStack(item));
        // Quick-moving slot 3 and then slot 4 sends those stacks back to the player, leaving both
        // empty between the cargo in slots 2 and 5.
        menu.m_7648_(player, 3);
        menu.m_7648_(player, 4);
    }

    /** Takes off with a double tap of jump (two presses within 300 ms). */
    private void takeOff(NightFury twin) throws InterruptedException {
        // Up to three tries of two taps each, stopping once the twin flies; a pair that misses the
        // window is followed by another.
        for (int attempt = 0; attempt < 3 && !twin.isFlying(); attempt++) {
            for (int tap = 0; tap < 2; tap++) {
                press(keys.f_92089_, 2);
                keys.f_92089_.setDown(false);
                tick(2);
                // A short real-time pause between taps. Each tap is 2 ticks down and 2 ticks up,
                // and the pair must still fall inside the 300 ms window.
                Thread.sleep(5);
            }
        }
        assertTrue(twin.isFlying());
    }

    /** What the screen draws in one frame. */
    private static GuiGraphics draw(Screen screen) {
        // This GuiGraphics keeps what is drawn in its blits and items lists, so one render call
        // gives lists to search.
        GuiGraphics g = new GuiGraphics();
        screen.m_88315_(g, 0, 0, 0);
        return g;
    }

    /** Draws the inventory screen and returns the texture column of the fly-system switch drawn at its place. */
    private static int switchIconU(Screen screen, int left, int top) {
        // The switch's blit sits 18 left of the panel and 53 below its top, and orElseThrow fails
        // the test if nothing is drawn there. The tests expect u 72 for off and 54 for on.
        return (int) draw(screen).blits.stream().filter(b -> b.x() == left - 18 && b.y() == top + 53).findFirst().orElseThrow().u();
    }

    @Test
    void crouchClickOpensDragonInventoryWhoseSaddleChestAndCargoAreSavedAndDroppedOnDeath() {
        NightFury fury = spawn(ModEntities.NIGHT_FURY.get(), 2.5, 64, 0.5);
        // m_21828_(player) makes the dragon the player's own, and the crouch-click opens its menu
        // only for the owner.
        fury.m_21828_(player);
        tick(1);
        crouchClick(fury);
        DragonContainer menu = assertInstanceOf(DragonContainer.class, player.f_36096_);
        assertInstanceOf(DragonContainerScreen.class, mc.f_91080_);

        // Saddle from hotbar 0, chest from hotbar 1, and five of Items.f_42594_ from hotbar 2;
        // each quick-move sends its stack to its place, with the cargo in slot 2.
        shiftClickHotbar(menu, 0, new ItemStack(Items.f_42450_));
        shiftClickHotbar(menu, 1, new ItemStack(Items.f_42009_));
        shiftClickHotbar(menu, 2, new ItemStack(Items.f_42594_, 5));
        assertTrue(fury.hasSaddle() && fury.hasChest());
        assertTrue(fury.dragonContainer.m_8020_(2).m_150930_(Items.f_42594_));
        // Slot 1 holds the chest, and m_8010_ must refuse taking it while slot 2 holds cargo.
        assertFalse(menu.m_38853_(1).m_8010_(player), "the chest stays on while cargo is aboard");

        // A copy built from the saved tag must keep the saddle, the chest and all 5 cargo items.
        NightFury loaded = ModEntities.NIGHT_FURY.get().m_20615_(level);
        loaded.m_20258_(fury.m_20240_(new CompoundTag()));
        assertTrue(loaded.hasSaddle() && loaded.hasChest());
        assertEquals(5, loaded.dragonContainer.m_8020_(2).m_41613_());

        // 1000 damage from the level's damage sources kills the dragon, so its inventory must drop
        // inside the box around it.
        fury.m_6469_(level.m_269111_().m_269341_(), 1000);
        List<net.minecraft.world.item.Item> dropped = level.m_6443_(ItemEntity.class, fury.m_20191_().m_82400_(4), e -> true)
                .stream().map(e -> e.m_32055_().m_41720_()).toList();
        assertTrue(dropped.containsAll(List.of(Items.f_42450_, Items.f_42009_, Items.f_42594_)), dropped.toString());
    }

    /** The issue: the client's menu stayed empty, so the screen drew the cargo grid but no items. */
    @Test
    void inventoryScreenDrawsTheServerMenusSaddleChestAndCargoOnOpenAndAfterEachTick() {
        NightFury fury = spawn(ModEntities.NIGHT_FURY.get(), 2.5, 64, 0.5);
        fury.m_21828_(player);
        tick(1);
        crouchClick(fury);
        for (net.minecraft.world.item.Item item : List.of(Items.f_42450_, Items.f_42009_, Items.f_42594_))
            shiftClickHotbar(player.f_36096_, 0, new ItemStack(item));
        // Closing and interacting again opens a new menu and screen, because the player still
        // crouches from crouchClick; the new screen must show what the server holds.
        mc.f_91080_.m_7379_();
        interact(fury);
        // Items are drawn in the order saddle, chest, cargo, and the cargo's y must match the
        // saddle's.
        List<GuiGraphics.Item> drawn = draw(mc.f_91080_).items;
        assertEquals(List.of(Items.f_42450_, Items.f_42009_, Items.f_42594_), drawn.stream().map(i -> i.stack().m_41720_()).toList());
        assertEquals(drawn.get(0).y(), drawn.get(2).y(), "the cargo sits in the top row beside the saddle");

        // Quick-moving slot 2 sends the cargo to the player; after one tick the third drawn item
        // is the cargo again, now 124 pixels lower.
        player.f_36096_.m_7648_(player, 2);
        tick(1);
        drawn = draw(mc.f_91080_).items;
        assertEquals(Items.f_42594_, drawn.get(2).stack().m_41720_());
        assertEquals(drawn.get(0).y() + 124, drawn.get(2).y(), "the cargo went to the hotbar");
    }

    /** The issue: cargo in slots 2 and 5 came back packed into slots 2 and 3, and a water dragon's chest in the saddle slot. */
    @Test
    void saddleChestAndCargoInSlots2And5ReloadInTheirOwnSlotsOnLandAndWaterDragons() {
        NightFury fury = spawn(ModEntities.NIGHT_FURY.get(), 2.5, 64, 0.5);
        fury.m_21828_(player);
        // A land dragon and a water dragon get the same fill, so both of their saves are checked.
        Seashocker shocker = spawn(ModEntities.SEASHOCKER.get(), -2.5, 64, 0.5);
        shocker.tame(player);
        tick(1);
        crouchClick(fury);
        fillSaddleChestAndSlots2And5(player.f_36096_);
        // The first screen is closed before the second dragon is clicked; this still opens its
        // menu because the crouch flag remains set.
        mc.f_91080_.m_7379_();
        interact(shocker);
        fillSaddleChestAndSlots2And5(player.f_36096_);

        NightFury loadedFury = ModEntities.NIGHT_FURY.get().m_20615_(level);
        loadedFury.m_20258_(fury.m_20240_(new CompoundTag()));
        Seashocker loadedShocker = ModEntities.SEASHOCKER.get().m_20615_(level);
        loadedShocker.m_20258_(shocker.m_20240_(new CompoundTag()));
        // Both copies must list saddle, chest, cargo, two empty slots (Items.f_41852_) and cargo
        // in slots 0 to 5.
        assertTrue(loadedFury.hasChest() && loadedShocker.hasChest());
        for (SimpleContainer inv : List.of(loadedFury.dragonContainer, loadedShocker.dragonContainer))
            assertEquals(List.of(Items.f_42450_, Items.f_42009_, Items.f_42594_, Items.f_41852_, Items.f_41852_, Items.f_42590_),
                    IntStream.range(0, 6).mapToObj(i -> inv.m_8020_(i).m_41720_()).toList());
    }

    @Test
    void inventoryKeyWhileRidingAWaterDragonOpensItsInventory() {
        Seashocker shocker = spawn(ModEntities.SEASHOCKER.get(), 2.5, 64, 0.5);
        shocker.tame(player);
        mount(shocker);
        // Zero ticks: the key is only set down, for handleKeybinds() to act on while the player
        // rides.
        press(keys.f_92092_, 0);
        mc.handleKeybinds();
        WaterDragonContainer menu = assertInstanceOf(WaterDragonContainer.class, player.f_36096_);
        assertInstanceOf(WaterDragonContainerScreen.class, mc.f_91080_);
        // A single shift-click of Items.f_42450_ must make m_6254_ true at once, and it must stay
        // true after a save and reload.
        shiftClickHotbar(menu, 0, new ItemStack(Items.f_42450_));
        assertTrue(shocker.m_6254_());
        Seashocker loaded = ModEntities.SEASHOCKER.get().m_20615_(level);
        loaded.m_20258_(shocker.m_20240_(new CompoundTag()));
        assertTrue(loaded.m_6254_());
    }

    @Test
    void riderFliesClimbsHoversDescendsAndSteersATameSaddledDragon() {
        NightFury fury = spawn(ModEntities.NIGHT_FURY.get(), 2.5, 64, 0.5);
        fury.m_21828_(player);
        fury.m_5853_(null);
        NightFury twin = mount(fury);

        // Holding jump for 10 ticks from y 64 must lift the server dragon above 67, so the rider's
        // climb reaches the server side.
        press(keys.f_92089_, 10);
        assertTrue(twin.isFlying());
        assertTrue(fury.m_20186_() > 67, "the server's dragon follows the rider's climb: " + fury.m_20186_());
        keys.f_92089_.setDown(false);
        tick(5);
        // With jump released, two heights taken 5 ticks apart must differ by less than 0.1, so the
        // dragon hovers and does not sink.
        double hover = fury.m_20186_();
        tick(5);
        assertEquals(hover, fury.m_20186_(), 0.1);

        // Yaw -90 on the client player; holding keys.f_92085_ for 12 ticks must carry the dragon
        // from x 2.5 to beyond 6.
        launcher.clientPlayer.m_146922_(-90);
        press(keys.f_92085_, 12);
        assertTrue(fury.m_20185_() > 6, "flies forward the way the rider looks: " + fury.m_20185_());
        keys.f_92085_.setDown(false);

        // 40 ticks of DOWN_KEY must bring the dragon down onto the top of the floor at y 64 (the
        // blocks sit at y 63), where it stops flying.
        press(KeyBinding.DOWN_KEY, 40);
        assertEquals(64, fury.m_20186_(), 1e-6);
        assertFalse(twin.isFlying());
    }

    /** The issue: with the fly system open, flying forward with jump never pitched up nor climbed, and turning never changed heading. */
    @Test
    void withFlySystemOpenFlyingForwardWithJumpPitchesUpAndClimbsAndTurningChangesHeading() throws Exception {
        NightFury fury = spawn(ModEntities.NIGHT_FURY.get(), 2.5, 64, 0.5);
        fury.m_21828_(player);
        NightFury twin = mount(fury);
        press(keys.f_92092_, 0);
        mc.handleKeybinds();
        DragonContainerScreen screen = assertInstanceOf(DragonContainerScreen.class, mc.f_91080_);
        // Clicks nine pixels into the switch at (left - 18, top + 53), where left and top centre
        // the 176 by 166 panel; for example, a 426-wide screen gives left 125 and a click at x
        // 116.
        screen.m_6375_((screen.f_96543_ - 176) / 2 - 18 + 9, (screen.f_96544_ - 166) / 2 + 53 + 9, 0);
        screen.m_7379_();
        // Closing the screen and one tick let the client twin pick up the switch before take-off.
        tick(1);
        takeOff(twin);

        // Forward comes first and then jump with forward still held: the pitch must fall below -20
        // and the dragon must climb more than 1 block. After that, 10 ticks of keys.f_92086_ must
        // shift the yaw by more than 10 degrees.
        press(keys.f_92085_, 5);
        double start = fury.m_20186_();
        press(keys.f_92089_, 15);
        assertTrue(twin.m_146909_() < -20, "pitches up: " + twin.m_146909_());
        assertTrue(fury.m_20186_() > start + 1, "climbs: " + fury.m_20186_());
        float heading = twin.m_146908_();
        press(keys.f_92086_, 10);
        assertTrue(Math.abs(twin.m_146908_() - heading) > 10, "turns: " + heading + " to " + twin.m_146908_());
    }

    @Test
    void waterDragonSwimsForwardUnderItsRider() {
        // Fills x -4..12, y 60..66 and z -4..4 with Blocks.f_49990_, replacing the grass at y 63
        // there, so the dragon spawned at y 62 starts inside the filled volume.
        for (int x = -4; x <= 12; x++)
            for (int y = 60; y <= 66; y++)
                for (int z = -4; z <= 4; z++) level.m_46597_(new BlockPos(x, y, z), Blocks.f_49990_.m_49966_());
        Seashocker shocker = spawn(ModEntities.SEASHOCKER.get(), 0.5, 62, 0.5);
        shocker.tame(player);
        mount(shocker);
        launcher.clientPlayer.m_146922_(-90);
        press(keys.f_92085_, 25);
        // m_20069_ must hold after 25 forward ticks, and x must pass 2 from a start of 0.5.
        assertTrue(shocker.m_20069_());
        assertTrue(shocker.m_20185_() > 2, "swam forward: " + shocker.m_20185_());
    }

    /** The issue: riding a tame dragon, the inventory key opens its inventory on the server; its switch turns deep fly on. */
    @Test
    void inventoryKeyWhileRidingOpensDragonInventoryAndSwitchTurnsFlySystemOnForTakeOffBankingAndWingFold() throws Exception {
        NightFury fury = spawn(ModEntities.NIGHT_FURY.get(), 2.5, 64, 0.5);
        fury.m_21828_(player);
        NightFury twin = mount(fury);
        press(keys.f_92092_, 0);
        mc.handleKeybinds();
        // The menu must belong to the ridden server entity itself.
        assertSame(fury, assertInstanceOf(DragonContainer.class, player.f_36096_).getDragon());
        DragonContainerScreen screen = assertInstanceOf(DragonContainerScreen.class, mc.f_91080_);
        int left = (screen.f_96543_ - 176) / 2, top = (screen.f_96544_ - 166) / 2;
        // The switch is drawn off (u 72) before the click, and m_6375_ must report the click
        // handled.
        assertEquals(72, switchIconU(screen, left, top), "the switch is drawn off");
        assertTrue(screen.m_6375_(left - 18 + 9, top + 53 + 9, 0));
        // The server flag changes at once, but the client twin's flag changes only after one tick;
        // after that tick the icon must be drawn on (u 54).
        assertTrue(fury.isFlySystemOpen());
        tick(1);
        assertTrue(twin.isFlySystemOpen());
        assertEquals(54, switchIconU(screen, left, top), "and then on");
        screen.m_7379_();

        takeOff(twin);
        double start = fury.m_20186_();
        // Jump held for 8 ticks in flight must climb more than 1 block above the height after
        // take-off.
        press(keys.f_92089_, 8);
        assertTrue(fury.m_20186_() > start + 1, "climbs while hovering with jump held");
        keys.f_92089_.setDown(false);

        // Five ticks of keys.f_92086_ must bank past 20 degrees; folding the wings with WING_KEY
        // must then let the tilt pass 65.
        press(keys.f_92086_, 5);
        assertTrue(twin.getCurrentTilt() > 20, "banks into the turn: " + twin.getCurrentTilt());
        press(KeyBinding.WING_KEY, 2);
        assertFalse(twin.isWingOpen());
        assertTrue(twin.getCurrentTilt() > 65, "with folded wings it rolls on past the bank limit: " + twin.getCurrentTilt());
    }

    /** The issue: the water dragon screen never drew or handled the switch, and the toggle message took only land dragons. */
    @Test
    void seashockerScreenShowsTheFlySwitchAndAClickOpensItsFlySystem() {
        Seashocker shocker = spawn(ModEntities.SEASHOCKER.get(), 2.5, 64, 0.5);
        shocker.tame(player);
        tick(1);
        crouchClick(shocker);
        WaterDragonContainerScreen screen = assertInstanceOf(WaterDragonContainerScreen.class, mc.f_91080_);
        int left = (screen.f_96543_ - 176) / 2, top = (screen.f_96544_ - 166) / 2;
        assertEquals(72, switchIconU(screen, left, top), "the switch is drawn off");
        assertTrue(screen.m_6375_(left - 18 + 9, top + 53 + 9, 0));
        assertTrue(shocker.isFlySystemOpen());
    }

    @Test
    void inventoryAndFlySwitchAreRefusedToStrangersAndToDragonsWithoutDeepFly() {
        // The stranger gets m_7105_(true) and a random owner UUID through m_21816_, so it does not
        // belong to the test player.
        Gronckle stranger = spawn(ModEntities.GRONCKLE.get(), 2.5, 64, 0.5);
        stranger.m_7105_(true);
        stranger.m_21816_(java.util.UUID.randomUUID());
        Gronckle own = spawn(ModEntities.GRONCKLE.get(), -2.5, 64, 0.5);
        own.m_21828_(player);
        tick(1);
        crouchClick(stranger);
        // A crouch-click on the stranger opens nothing, so f_36096_ stays null.
        assertNull(player.f_36096_, "another player's dragon keeps its inventory shut");

        // The player still crouches, so this opens the menu of the player's own Gronckle.
        interact(own);
        DragonContainer menu = assertInstanceOf(DragonContainer.class, player.f_36096_);
        DragonContainerScreen screen = assertInstanceOf(DragonContainerScreen.class, mc.f_91080_);
        int left = (screen.f_96543_ - 176) / 2, top = (screen.f_96544_ - 166) / 2;
        // The click on the switch spot must be refused, and the fly system must stay shut.
        assertFalse(screen.m_6375_(left - 18 + 9, top + 53 + 9, 0));
        assertFalse(own.isFlySystemOpen(), "a Gronckle has no deep fly to switch");
        // Without a chest, the 3 items must not reach cargo slot 2.
        shiftClickHotbar(menu, 0, new ItemStack(Items.f_42594_, 3));
        assertTrue(own.dragonContainer.m_8020_(2).m_41619_(), "no cargo without a chest");
        screen.m_7379_();

        // With the crouch off and not riding, the same key must fall through to the player's own
        // inventory screen.
        player.m_20260_(false);
        press(keys.f_92092_, 0);
        mc.handleKeybinds();
        assertInstanceOf(InventoryScreen.class, mc.f_91080_, "on foot the key opens the player's own inventory");
    }
    /** The issue: forward flight built on the speed from before the drag, so it grew tick by tick in either fly mode. */
    @Test
    void forwardFlightSettlesAtASteadySpeedWithTheFlySystemOffAndOn() {
        // Runs twice, first with the fly system off and then on; freshWorld() is called at the
        // start of each round, so the second round also starts from a reset world.
        for (boolean flySystem : new boolean[]{false, true}) {
            freshWorld();
            NightFury fury = spawn(ModEntities.NIGHT_FURY.get(), 0.5, 64, 0.5);
            fury.m_21828_(player);
            mount(fury);
            // Jump for 10 ticks to take off; the fly flag is then set directly on the server
            // dragon.
            press(keys.f_92089_, 10);
            keys.f_92089_.setDown(false);
            fury.setIsFlySystemOpen(flySystem);
            // 30 forward ticks let the speed settle, and z is then measured over 10 more ticks
            // with forward still held; a distance under 6 blocks, or 0.6 per tick, passes.
            press(keys.f_92085_, 30);
            double z = fury.m_20189_();
            tick(10);
            keys.f_92085_.setDown(false);
            assertTrue(fury.m_20189_() - z < 6, "10 ticks at full speed: " + (fury.m_20189_() - z));
        }
    }
    /** The issue: the banked turn took the sine of the tilt in degrees as radians, so its heading swung both ways. */
    @Test
    void aBankedTurnWithJumpHeldTurnsSteadilyTheWayTheRiderSteers() {
        NightFury fury = spawn(ModEntities.NIGHT_FURY.get(), 0.5, 64, 0.5);
        fury.m_21828_(player);
        NightFury twin = mount(fury);
        // Jump is pressed and never released in this test, so the bank below happens with it still
        // held.
        press(keys.f_92089_, 10);
        fury.setIsFlySystemOpen(true);
        press(keys.f_92085_, 5);
        keys.f_92086_.setDown(true); // bank left with jump still held
        // Each of the 12 ticks must not raise the yaw, so a swing right on any single tick fails;
        // after them the yaw must be below -45.
        for (int i = 0; i < 12; i++) {
            float yaw = twin.m_146908_();
            tick(1);
            assertTrue(twin.m_146908_() <= yaw, "still turning left: " + yaw + " to " + twin.m_146908_());
        }
        assertTrue(twin.m_146908_() < -45, "turned left: " + twin.m_146908_());
    }
    /** The issue: swimming forward while the rider looked down took the pitch off the thrust, so the dragon backed away. */
    @Test
    void landAndWaterDragonsSwimForwardWhileTheRiderLooksDown() {
        // Runs once for a water dragon and once for a land dragon, each in a reset world.
        for (EntityType<?> type : List.of(ModEntities.SEASHOCKER.get(), ModEntities.NIGHT_FURY.get())) {
            freshWorld();
            // Fills x -4..12, y 58..66 and z -4..4 with Blocks.f_49990_; the dragon spawned at y
            // 62 starts inside it.
            for (int x = -4; x <= 12; x++)
                for (int y = 58; y <= 66; y++)
                    for (int z = -4; z <= 4; z++) level.m_46597_(new BlockPos(x, y, z), Blocks.f_49990_.m_49966_());
            Entity dragon = spawn(type, 0.5, 62, 0.5);
            // The Seashocker is tamed with tame(player) and the night fury with m_21828_(player),
            // as elsewhere in this class.
            if (dragon instanceof Seashocker shocker) shocker.tame(player);
            else ((NightFury) dragon).m_21828_(player);
            mount(dragon);
            launcher.clientPlayer.m_146922_(-90);
            launcher.clientPlayer.m_146926_(40); // looking down, so the dragon pitches down 20
            press(keys.f_92085_, 20);
            keys.f_92085_.setDown(false);
            // Starting from x 0.5, the dragon must pass x 2 after 20 forward ticks.
            assertTrue(dragon.m_20185_() > 2, "swam forward: " + dragon.m_20185_());
        }
    }
}
