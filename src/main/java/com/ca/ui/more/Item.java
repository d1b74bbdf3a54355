/*
 * Immutable holder for one row: its image URL, title, description and the address that a click on
 * the row opens.
 */
package com.ca.ui.more;

/**
 * One row of the more-apps list.
 */
public class Item {
	private final String mImageUrl;
	private final String mTitle;
	private final String mDescription;
	private final String mClickUrl;

	public Item(String imageUrl, String title, String description, String clickUrl) {
		mImageUrl = imageUrl;
		mTitle = title;
		mDescription = description;
		mClickUrl = clickUrl;
	}

	public String getImageUrl() {
		return mImageUrl;
	}

	public String getTitle() {
		return mTitle;
	}

	public String getDescription() {
		return mDescription;
	}

	public String getmClickUrl() {
		return mClickUrl;
	}
}
