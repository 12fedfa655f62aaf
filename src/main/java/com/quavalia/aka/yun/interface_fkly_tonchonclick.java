/*
 * Callback for single, double and AYun clicks on an item, giving the item's index and its last
 * check state.
 */
package com.quavalia.aka.yun;

public interface interface_fkly_tonchonclick {
    void OnSingleClick_fkly(boolean last_check,int index);
    void OnDoubleClick_fkly(boolean last_check,int index);
    void OnAYunClick_fkly(boolean last_check,int index);
}
