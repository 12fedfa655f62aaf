/*
 * Contract of three callbacks: a double click, a single click with a state and two strings, and
 * OnZgbsbClick_room.
 */
package com.quavalia.aka.interfacetype;

/**
 * 类--监听事件类
 */
public interface interface_xcmdxq_onclick {
	void OnDoubleClick_room(boolean selected, int Root_Num);
	void OnSingleClick_room(boolean selected, int Root_Num, int State, String Menu_State, String Menu_icebox_name);
	void OnZgbsbClick_room(boolean selected, int Root_Num, int Room_Num);
}
