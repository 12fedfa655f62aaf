/*
 * Three click callbacks. The double click also passes an area id, name and city plus lat and lng.
 * The single click passes draft_no, carno, area, cx, cy, cname, wayoil and cstatus.
 */
package com.quavalia.aka.interfacetype;

/**
 * 类--监听事件类
 */
public interface interface_yhjy_onclick {
	void OnDoubleClick_room(boolean selected, int Root_Num,String area_id,String area_name,String area_city,double lat,double lng);
	void OnSingleClick_room(boolean selected, int Root_Num, int State,String draft_no,String carno,String area,double cx,double cy,String cname,double wayoil,String cstatus);
	void OnZgbsbClick_room(boolean selected, int Root_Num, int Room_Num);
}
