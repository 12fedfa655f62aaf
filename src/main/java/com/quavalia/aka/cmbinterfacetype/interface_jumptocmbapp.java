package com.quavalia.aka.cmbinterfacetype;

//定义房间的点击接口
public interface interface_jumptocmbapp
{

    //****房间床位的单机点击接口****
    void OnSingleClick_room(boolean startorStop, int Position, int ViewID, String IDcode);

    //****房间床位的双击点击接口****
    void OnDoubleClick_room(boolean startorStop, int Position, int ViewID, String IDcode);

    //****房间床位的远程控制遥控器按钮的单机点击事件****
    void OnZgbsbClick_room(boolean Interface_class, int Selpos, int ViewID, String IDcode);
}
