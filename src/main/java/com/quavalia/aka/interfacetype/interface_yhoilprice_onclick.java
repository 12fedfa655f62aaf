/*
 * Three click callbacks. The single click passes carno, area and city, oil97 and oil93 as doubles,
 * oil0 as a string, it, station and draft strings, and oil_type.
 */
package com.quavalia.aka.interfacetype;

/**
 * 类--监听事件类
 */
public interface interface_yhoilprice_onclick {
	void OnDoubleClick_room(boolean selected, int Root_Num);
	void OnSingleClick_room(boolean selected, int Root_Num, int State,String carno,String area,String city,double oil97,double oil93,String oil0,double it,String do_station,String draft_info,String can_oil,int oil_type);
	void OnZgbsbClick_room(boolean selected, int Root_Num, int Room_Num);
}
