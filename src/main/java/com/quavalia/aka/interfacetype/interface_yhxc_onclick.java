/*
 * Three click callbacks. The single click carries draft_no, carno, area, cx, cy, cname, a wayoil
 * double and cstatus besides the state.
 */
package com.quavalia.aka.interfacetype;

/**
 * 类--监听事件类
 */
public interface interface_yhxc_onclick {
	void OnDoubleClick_room(boolean selected, int Root_Num);
	void OnSingleClick_room(boolean selected, int Root_Num, int State,String draft_no,String carno,String area,double cx,double cy,String cname,double wayoil,String cstatus);
	void OnZgbsbClick_room(boolean selected, int Root_Num, int Room_Num);
}
