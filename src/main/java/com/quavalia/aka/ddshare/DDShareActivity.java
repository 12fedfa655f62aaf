/*
 * An empty subclass of Umeng's DingCallBack; all its behavior is inherited.
 */
package com.quavalia.aka.ddshare;

import com.umeng.socialize.media.DingCallBack;

public class DDShareActivity extends DingCallBack
{
}
