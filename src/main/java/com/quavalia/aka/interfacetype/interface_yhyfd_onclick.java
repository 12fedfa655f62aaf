/*
 * Three click callbacks. The single click passes only Root_Num, a state, carno and area.
 */
package com.quavalia.aka.interfacetype;

/**
 * 类--监听事件类
 */
public interface interface_yhyfd_onclick {
	void OnDoubleClick_room(boolean selected, int Root_Num);
	void OnSingleClick_room(boolean selected, int Root_Num, int State,String carno,String area);
	void OnZgbsbClick_room(boolean selected, int Root_Num, int Room_Num);
}
