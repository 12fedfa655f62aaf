package com.quavalia.util;

/**
 * 广告: one banner of a carousel: its picture, the page it opens, how it opens it (type), title,
 * and the mini-program user name for type 3.
 */
public class ADInfo {

	private String imguri = "";
	private String url = "";
	private String type = "";
	private String title = "";
	private String content = "";
	private String appusername = "";

	public String getImguri() {
		return imguri;
	}

	public void setImguri(String imguri) {
		this.imguri = imguri;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getappusername() {
		return appusername;
	}

	public void setappusername(String appusername) {
		this.appusername = appusername;
	}
}
