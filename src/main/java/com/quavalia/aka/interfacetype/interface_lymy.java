/*
 * Nineteen void callbacks for one screen, each taking only an isack flag and an int code.
 * OnClick_gps, OnClick_tqwd, OnClick_fx, OnClick_xx and OnClick_gpstitle share their exact
 * signatures with interface_lysy and its twins, so a class implementing several of these
 * interfaces writes each shared method once. The public abstract modifiers are implicit.
 */
package com.quavalia.aka.interfacetype;

public interface interface_lymy {	
	public abstract void OnClick_zhzx(boolean isack,int code);
	public abstract void OnClick_gps(boolean isack,int code);
	public abstract void OnClick_tqwd(boolean isack,int code);
	public abstract void OnClick_wdpf(boolean isack,int code);
	public abstract void OnClick_tjhy(boolean isack,int code);
	public abstract void OnClick_swhz(boolean isack,int code);
	public abstract void OnClick_xgmm(boolean isack,int code);
	public abstract void OnClick_mymj(boolean isack,int code);
	public abstract void OnClick_myjf(boolean isack,int code);
	public abstract void OnClick_qcfw(boolean isack,int code);
	public abstract void OnClick_fwsq(boolean isack,int code);
	public abstract void OnClick_yysq(boolean isack,int code);
	public abstract void OnClick_tcdl(boolean isack,int code);
	public abstract void OnClick_kfdh(boolean isack,int code);
	public abstract void OnClick_fx(boolean isack,int code);
	public abstract void OnClick_xx(boolean isack,int code);
	public abstract void OnClick_aboutus(boolean isack,int code);
	public abstract void OnClick_gpstitle(boolean isack,int code);
	public abstract void OnClick_syzn(boolean isack,int code);
}
