package com.quavalia.aka.cmbinterfacetype;

//****定义输出拷贝的点击事件****
public interface interface_tongyong_tonchonclick
{

    //****中间按钮的单机点击接口****
    public void OnSingleClick_room(boolean startorStop, int Position);

    //****中间按钮的双击点击接口****
    public void OnDoubleClick_room(boolean startorStop, int Position);

    //****房间床位的远程控制遥控器按钮的单机点击事件****
    public void OnZgbsbClick_room(boolean Interface_class, int Selpos);

}
