package com.quavalia.util;

/**
 * One banner/advert entry: picture, link, kind of link and the grid header it is listed under.
 * type "1" opens url in WebActivity, "2" in an outside browser, "3" a mini program (appusername).
 */
public class ADInfo {

	String imguri;
	String url;
	String type;
	String title;
	String appusername;
	String content;
	int headerID;
	String headerName;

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

	public String getappusername() {
		return appusername;
	}

	public void setappusername(String appusername) {
		this.appusername = appusername;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getHeaderID() {
		return headerID;
	}

	public void setHeaderID(int headerID) {
		this.headerID = headerID;
	}

	public String getHeaderName() {
		return headerName;
	}

	public void setHeaderName(String headerName) {
		this.headerName = headerName;
	}
}
