/*
 * Holds a book's title, author and an ordered list of page tags. Each add method appends one
 * CompoundTag whose "type" string tells which keys that page carries. toNBT packs the title and
 * author as JSON component strings along with the page list. fromNbt rebuilds an instance from
 * such a tag, so the two must agree on key names.
 */
package com.Pelvavo.MineBerkCraft.dragonBook;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;

public class DragonBookContent {
    private final Component title;
    private final Component author;
    /**
     * This one list is shared by reference: toNBT and getPages hand out this same list, so changes
     * made through them affect this book.
     */
    private final ListTag pages;

    public DragonBookContent(Component title, Component author) {
        this.pages = new ListTag();
        this.title = title;
        this.author = author;
    }
    public void addTextPage(String textKey) {
        CompoundTag page = new CompoundTag();
        page.m_128359_("type", "text");
        page.m_128359_("text", textKey);
        pages.add(page);
    }

    public void addImagePage(String textKey, String imageLocation) {
        CompoundTag page = new CompoundTag();
        page.m_128359_("type", "image");
        page.m_128359_("text", textKey);
        page.m_128359_("image", imageLocation);
        pages.add(page);
    }

    public CompoundTag toNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("title", Component.Serializer.m_130703_(title));
        tag.m_128359_("author", Component.Serializer.m_130703_(author));
        tag.m_128365_("pages", pages);
        return tag;
    }

    public void addTextImageTextPage(String text1Key, String imagePath, String text2Key) {
        CompoundTag page = new CompoundTag();
        page.m_128359_("type", "text_image_text");
        page.m_128359_("text1", text1Key); // Верхний текст
        page.m_128359_("text2", text2Key); // Нижний текст
        page.m_128359_("image", imagePath); // Путь к изображению
        pages.add(page);
    }

    public static DragonBookContent fromNbt(CompoundTag nbt) {
        Component title = Component.Serializer.m_130701_(nbt.m_128461_("title"));
        Component author = Component.Serializer.m_130701_(nbt.m_128461_("author"));

        DragonBookContent content = new DragonBookContent(title, author);

        // 10 is the compound tag type id, so only compound entries are read. A missing key, or a
        // list of another type, gives an empty list and a book with no pages.
        ListTag pages = nbt.m_128437_("pages", 10);
        for (int i = 0; i < pages.size(); i++) {
            content.pages.add(pages.get(i));
        }

        return content;
    }

    public Component getTitle() {
        return title;
    }

    public Component getAuthor() {
        return author;
    }

    public ListTag getPages() {
        return pages;
    }
}
