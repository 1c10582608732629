package com.Pelvavo.MineBerkCraft.datagen;

import com.Pelvavo.MineBerkCraft.register.ModItems;

import java.util.function.BiConsumer;

import net.minecraft.data.loot.LootTableSubProvider;
import net.minecraft.data.loot.packs.VanillaChestLoot;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

import org.jetbrains.annotations.NotNull;

/**
 * Datagen provider that writes one builder, the desert pyramid loot plus a modded pool, under two
 * built-in chest table ids.
 */
public class ModLootTableChestGen implements LootTableSubProvider {
    @Override
    public void m_245126_(@NotNull BiConsumer<ResourceLocation, LootTable.Builder> builderBiConsumer) {
        // Настраиваем стандартный лут из DESERT_PYRAMID
        LootTable.Builder originalDesertPyramidLoot = VanillaChestLoot.m_266422_();

        // This pool has only one entry, so every roll yields the manuscript. 2 to 3 rolls of 1 to
        // 2 items gives 2 to 6 manuscripts per chest.
        LootPool.Builder modItemPool = LootPool.m_79043_() // Инициализация LootPool
                .m_165133_(UniformGenerator.m_165780_(2.0f, 3.0f)) // Количество бросков пула
                .m_79076_(LootItem.m_79579_(ModItems.DRAGON_BOOK_MANUSCRIPT.get()) // Указываем предмет
                        .m_79707_(5) // Вес предмета в пуле: шанс зависит от суммарного веса всех записей пула
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0f, 2.0f))) // Количество предметов за одно выпадение
                );

        // The pool is appended after the existing pools, so the vanilla rolls still happen. The
        // same builder object goes to both tables, so any later change to it affects both.
        originalDesertPyramidLoot.m_79161_(modItemPool);

        // Добавляем новый лут в пирамиду
        builderBiConsumer.accept(BuiltInLootTables.f_78764_, originalDesertPyramidLoot);

        // Тот же лут используется и для второй таблицы сундуков
        builderBiConsumer.accept(BuiltInLootTables.f_78759_, originalDesertPyramidLoot);
    }


}
