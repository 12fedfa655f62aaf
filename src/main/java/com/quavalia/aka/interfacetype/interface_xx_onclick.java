/*
 * Three click callbacks. Here the single click carries a state, a read count and four strings:
 * state, URL, date and name.
 */
package com.quavalia.aka.interfacetype;

/**
 * 类--监听事件类
 */
public interface interface_xx_onclick {
	void OnDoubleClick_room(boolean selected, int Root_Num);
	void OnSingleClick_room(boolean selected, int Root_Num, int State, int ReadCount, String Menu_State, String Menu_Url, String Menu_Date, String Menu_icebox_name);
	void OnZgbsbClick_room(boolean selected, int Root_Num, int Room_Num);
}
