/*
 * Immutable holder for one list row: the resolved drawable id, the title, the description and the
 * drawable name. All four are set once in the constructor and read back only through the getters.
 */
package com.telrivia.graysanatomylite.model;

/**
 * One atlas entry: its title, description, drawable name and drawable id.
 */
public class ListItem {

	/**
	 * Drawable id that the callers resolve from resource; it is 0 when no drawable of that name
	 * exists.
	 */
	private int image;
	private String title;
	private String desc;
	private String resource;

	public ListItem(int image, String title, String desc, String resource) {
		this.image = image;
		this.title = title;
		this.desc = desc;
		this.resource = resource;
	}

	public int getImage() {
		return image;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public String getResource() {
		return resource;
	}
}
