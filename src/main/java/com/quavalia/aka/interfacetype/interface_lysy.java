/*
 * Sixteen click callbacks taking isack and code, plus two views for OnClick_syscode. The
 * signatures duplicate interface_lygrwdxx and interface_lygrxqgg exactly, so one implementation of
 * each method covers all three interfaces. The public abstract modifiers are redundant in an
 * interface.
 */
package com.quavalia.aka.interfacetype;

import android.widget.ImageView;
import android.widget.RelativeLayout;

public interface interface_lysy {	
	public abstract void OnClick_saoyisao(boolean isack,int code);
	public abstract void OnClick_gps(boolean isack,int code);
	public abstract void OnClick_tqwd(boolean isack,int code);
	public abstract void OnClick_qkwyfjfcancel(boolean isack,int code);
	public abstract void OnClick_qkwyfjfsure(boolean isack,int code);
	public abstract void OnClick_titleshfw(boolean isack,int code);
	public abstract void OnClick_titlewyfw(boolean isack,int code);
	public abstract void OnClick_titlezhjy(boolean isack,int code);
	public abstract void OnClick_sqgg(boolean isack,int code);
	public abstract void OnClick_sqggxiangqing(boolean isack,int code);
	public abstract void OnClick_sqmj(boolean isack,int code);
	public abstract void OnClick_fx(boolean isack,int code);
	public abstract void OnClick_xx(boolean isack,int code);
	public abstract void OnClick_gfkk(boolean isack,int code);
	/**
	 * The only callback that receives views; code that handles it and changes pb_erwei or
	 * pb_progress must run on the main thread.
	 */
	public abstract void OnClick_syscode(boolean isack, int code, ImageView pb_erwei,
                                         RelativeLayout pb_progress);
	public abstract void OnClick_gpstitle(boolean isack,int code);
}
