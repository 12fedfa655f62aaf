package com.umeng.socialize.shareboard;

/**
 * Stand-in for the Umeng share SDK's share-panel settings (title and cancel button).
 */
public class ShareBoardConfig {
	String titleText;
	String cancelButtonText;
	boolean titleVisible = true;
	boolean cancelButtonVisible = true;

	public ShareBoardConfig setTitleText(String text) {
		titleText = text;
		return this;
	}

	public ShareBoardConfig setCancelButtonText(String text) {
		cancelButtonText = text;
		return this;
	}

	public ShareBoardConfig setTitleVisibility(boolean visible) {
		titleVisible = visible;
		return this;
	}

	public ShareBoardConfig setCancelButtonVisibility(boolean visible) {
		cancelButtonVisible = visible;
		return this;
	}

	public String getTitleText() {
		return titleVisible ? titleText : null;
	}
}
