/*
 * Three callbacks that each take only isack and code, with no ch or row data.
 */
package com.quavalia.aka.interfacetype;

public interface interface_fkly_tonchonclick {
        public void OnAYunClick_fkly(boolean isack, int code);
        public void OnSingleClick_fkly(boolean isack, int code);
        public void OnDoubleClick_fkly(boolean isack, int code);

}
