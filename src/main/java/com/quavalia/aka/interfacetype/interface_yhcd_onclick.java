/*
 * Three click callbacks. The single click passes a long record of strings, ints and doubles,
 * including draft_no, carno, cx, cy, colours, bl flags and check_car_order_id as a double.
 */
package com.quavalia.aka.interfacetype;

/**
 * 类--监听事件类
 */
public interface interface_yhcd_onclick {
	void OnDoubleClick_room(boolean selected, int Root_Num);
	void OnSingleClick_room(boolean selected, int Root_Num, int State,String draft_no,String carno,String area,double cx,double cy,String cname,int edit_status,String cstatus,String update_time,String color,int tcolor,int qicon,int bl_master,int bl_state,double fsh,double check_car_order_id);
	void OnZgbsbClick_room(boolean selected, int Root_Num, int Room_Num);
}
