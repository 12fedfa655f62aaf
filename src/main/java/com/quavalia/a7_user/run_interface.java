/*
 * Declares the callbacks for each call kind: speak, call, cancel, ok and timeout events, some
 * carrying a byte argument.
 */
package com.quavalia.a7_user;

/**
 * An implementation is passed with an Activity to sys_config.Init_Decode_command, which forwards
 * both to run_udp_command.Decode_command.
 */
public interface run_interface
{
	//中控呼叫
	public void On_zhhj_speek();        //发起中控对讲

	public void On_zhhj_call(byte state);

	public void On_zhhj_cancel();        //发起取消呼叫中控指令

	//调度呼叫
	public void On_rkhj_speek();

	public void On_rkhj_Cancel();

	public void On_rkhj_call();


	//电梯呼叫
	public void On_zxhj_speek();

	public void On_zxhj_cancel();

	public void On_zxhj_call();

	//技术呼叫
	public void On_zjhj_speek();

	public void On_zjhj_call(byte state);

	public void On_zjhj_cancel();

	//火警
	public void On_hjzh_speek();

	public void On_hjzh_cancel();

	public void On_hjzh_ok();


	public void On_hjzx_speek();

	public void On_hjzx_cancel();

	public void On_hjzx_ok();

	public void On_hjzx_timeout(byte  ttno);

	//警铃
	public void On_jszj_ok();

	public void On_jszj_cancel();

	public void On_jszj_timeout(byte  ttno);

	//警铃二
	public void On_jsrk_ok();

	public void On_jsrk_cancel();

	public void On_jsrk_timeout(byte  ttno);


}
