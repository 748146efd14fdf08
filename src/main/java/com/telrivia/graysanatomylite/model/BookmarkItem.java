/*
 * A ListItem subtype with no added state, giving bookmark rows their own item type.
 */
package com.telrivia.graysanatomylite.model;

/**
 * A bookmarked atlas entry.
 */
public class BookmarkItem extends ListItem {

	public BookmarkItem(int image, String title, String desc, String resource) {
		super(image, title, desc, resource);
	}
}
