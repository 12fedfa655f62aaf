package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK's platform list (only the platforms the app offers).
 */
public enum SHARE_MEDIA {
	WEIXIN, QQ, SMS
}
