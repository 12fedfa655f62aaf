/*
 * Keeps one intercom session as shared static state and turns each user action into a UDP command
 * sent through quavalia_udp_command.send_command, carrying this unit's sys_config address numbers.
 * Each call kind follows the same pattern: a begin or ok method records the peer, sets work_zt to
 * a state code and loads work_time; a speek method sends a talk command or starts
 * audio_net.send_sound; and an end method notifies the peer only when passed 1, stops audio_net,
 * and returns work_zt to 0. Most end methods also stop video_net, so play_video must have run
 * before them. No method here decrements work_time.
 */
package com.quavalia.a7_user;

public class sys_work {
	/**
	 * Most commands pack this into the high nibble of the tt byte as tt_no|(work_fj<<4). For
	 * example, tt_no 0x03 with work_fj 2 gives 0x23. Only the low four bits of work_fj survive the
	 * cast to byte.
	 */
	public static byte work_fj=0;			//会话的分机号
	public static byte work_dd=0;			//会话的DD号
	public static byte work_tt=0;			//会话的TT号
	public static byte work_cc=0;			//会话的CC号
	public static byte work_ff=0;			//会话的FF号

	public static String work_ip;		//会话的IP设备
	/**
	 * Set to 40 when a call is answered, 4 when a call or monitor starts, and 6 after open_door.
	 */
	public static int work_time=0;			//会话的计时
	/**
	 * The begin methods also use 105 (hjzx_begin) and 108 (hjzh_begin), which the list does not
	 * name. jszj_speek sends audio only in state 2, jsrk_speek only in state 3, and open_door does
	 * nothing in state 0.
	 */
	public static byte work_zt=0;			//空闲:0/门口机呼叫;1/门口机接听;2/管理致源呼叫：3/管理机接听；4/住户机呼叫；5/住户机接听；6/222;7/住户机互呼主；8/住户机互呼被；9/222；10/222
									//主动广播:20
									//监视:100/单次呼叫；101/循环呼叫；102/监室；103/监室
	public static byte call_err=0;			//错误状态:1/用户不在线,2/用户忙
	 												
	/**
	 * video_net binds its point-to-point receive socket to this port each time play_video starts a
	 * thread.
	 */
	public static int alone_port=8011;			//视频用到的端口号，点对点
	
	/**
	 * Read by video_net.init_mcase_socket together with mcase_port when the multicast thread
	 * starts, so set both before play_video.
	 */
	public static String mcase_ip="";
	public static int mcase_port=0;
	public static byte[] mcase_user=new byte[10];		//多点传送监控服务器返回的用户列表
	/**
	 * When this is 1, zjhj_ok and rkhj_ok send 2 as the ninth command argument; otherwise they
	 * send 0.
	 */
	public static byte video_type=0;			//视频格式：1/HDS高清
	/**
	 * Reset to 0 by hjzx_begin, hjzx_end, hjzh_begin, hjzh_end and zhhj_end; no method here sets
	 * any other value.
	 */
	public static byte line_num=0;
	
	//在面板中的接听线路
	public static void zjhj_ok(){
		// State and timer are set before the command is sent, so they already hold the answered
		// values even if the send does nothing.
		work_zt=1;
		work_time=40;

		// The two branches differ only in the ninth argument.
		if(video_type==1){
		    quavalia_udp_command.send_command(work_ip, (byte)0x12, (byte)0x35, sys_config.dd_no, (byte)(sys_config.tt_no|(work_fj<<4)), sys_config.cc_no, sys_config.ff_no, (byte)2, (byte)1, (byte)2, sys_config.fj_no);
		}else
		{
		    quavalia_udp_command.send_command(work_ip, (byte)0x12, (byte)0x35, sys_config.dd_no, (byte)(sys_config.tt_no|(work_fj<<4)), sys_config.cc_no, sys_config.ff_no, (byte)2, (byte)1, (byte)0, sys_config.fj_no);
		}
	}
	
	//在面板中的结束线路
	public static void zjhj_end(byte zt){
		// Only zt 1 sends the end command to work_ip; any other value tears the session down
		// locally without telling the peer.
		if(zt==1)
		{
			quavalia_udp_command.send_command(work_ip, (byte)0x22, (byte)0x06, sys_config.dd_no, (byte)(sys_config.tt_no|(work_fj<<4)), sys_config.cc_no, sys_config.ff_no, (byte)0, (byte)0, (byte)0, sys_config.fj_no);
		}
		// Playback and sending are both stopped only when speek_kz is set, unlike jszj_end, which
		// always ends playback.
		if(audio_net.speek_kz)			//说话程序在运行，就停止说话
		{
			audio_net.end_play_sound();
			audio_net.end_send_sound();
		}
		work_zt=0;
		// Calls stop_run on both receive threads, which play_video creates.
		video_net.end_video();			//停止视频传送
	}
	
	public static void zjhj_speek(){
	    quavalia_udp_command.send_command(work_ip, (byte)0x22, (byte)0x05, sys_config.dd_no, (byte)(sys_config.tt_no|(work_fj<<4)), sys_config.cc_no, sys_config.ff_no, (byte)0, (byte)0, (byte)0x11, sys_config.fj_no);
	}
	
	public static void open_door(){
		// The command is ignored while no session is active.
		if(work_zt==0)return;		//不在会话状态
	    quavalia_udp_command.send_command(work_ip, (byte)0x22, (byte)0x07, sys_config.dd_no, (byte)(sys_config.tt_no|(work_fj<<4)), sys_config.cc_no, sys_config.ff_no, (byte)0, (byte)0, (byte)0x11, sys_config.fj_no);
		// Shortens the session timer after the door command.
		work_time=6;
	}
	
	/**
	 * The request goes to sys_config.all_ip, because this method does not set work_ip.
	 */
	public static void jszj_begin(byte fj){
		work_fj=fj;
		work_zt=102;
		work_time=4;			//5秒后无动作就结束会话
		call_err=0;
	    quavalia_udp_command.send_command(sys_config.all_ip, (byte)0x22, (byte)0x0D, sys_config.dd_no, (byte)(sys_config.tt_no|(work_fj<<4)), sys_config.cc_no, sys_config.ff_no, (byte)0, (byte)0, (byte)0x11, sys_config.fj_no);
	}
	
	public static void jszj_end(byte zt){
		if(zt==1)
		{
			quavalia_udp_command.send_command(work_ip, (byte)0x22, (byte)0x04, sys_config.dd_no, (byte)(sys_config.tt_no|(work_fj<<4)), sys_config.cc_no, sys_config.ff_no, (byte)0, (byte)0, (byte)0, sys_config.fj_no);
		}
		// Playback is stopped unconditionally here; sending is stopped only when speek_kz is set.
		audio_net.end_play_sound();
		if(audio_net.speek_kz)			//说话程序在运行，就停止说话
		{
			audio_net.end_send_sound();
		}
		work_zt=0;
		video_net.end_video();			//停止视频传送
	}
	
	public static void jszj_speek(){
		// jszj_begin sets state 102, so this sends audio only after something else moves work_zt
		// to 2.
		if(work_zt==2)
		{
		    audio_net.send_sound(work_ip);
		}
	}
	
	//---------------------------------------------------

	public static void rkhj_ok(){				//接听
		// Same shape as zjhj_ok, but the tt byte carries no extension nibble and the seventh
		// argument is 0.
		work_zt=3;
		work_time=40;			//直接等待回复
		
		if(video_type==1){
		    quavalia_udp_command.send_command(work_ip, (byte)0x12, (byte)0x35, sys_config.dd_no, sys_config.tt_no, sys_config.cc_no, sys_config.ff_no, (byte)0, (byte)1, (byte)2, sys_config.fj_no);
		}else
		{
		    quavalia_udp_command.send_command(work_ip, (byte)0x12, (byte)0x35, sys_config.dd_no, sys_config.tt_no, sys_config.cc_no, sys_config.ff_no, (byte)0, (byte)1, (byte)0, sys_config.fj_no);
		}
	}
	
	public static void rkhj_end(byte zt){		//结束
		if(zt==1)
		{
			quavalia_udp_command.send_command(work_ip, (byte)0x22, (byte)0x06, sys_config.dd_no, sys_config.tt_no, sys_config.cc_no, sys_config.ff_no, (byte)0, (byte)0, (byte)0, sys_config.fj_no);
		}
		if(audio_net.speek_kz)			//说话程序在运行，就停止说话
		{
			audio_net.end_play_sound();
			audio_net.end_send_sound();
		}
		work_zt=0;
		video_net.end_video();			//停止视频传送

	}
	
	public static void rkhj_speek(){			//说话
	    quavalia_udp_command.send_command(work_ip, (byte)0x22, (byte)0x57, sys_config.dd_no, sys_config.tt_no, sys_config.cc_no, sys_config.ff_no, (byte)0, (byte)0, (byte)0x11, sys_config.fj_no);
	}
	
	public static void jsrk_begin(byte fj){
		work_fj=fj;
		work_zt=103;
		work_time=4;			//5秒后无动作就结束会话
		call_err=0;
	    // The seventh byte adds the extension number to 0x10, so fj 3 gives 0x13.
	    quavalia_udp_command.send_command(sys_config.all_ip, (byte)0x22, (byte)0x91, sys_config.dd_no, sys_config.tt_no, sys_config.cc_no, sys_config.ff_no, (byte)(0x10+work_fj), (byte)2, (byte)0x11, sys_config.fj_no);
	}
	
	public static void jsrk_end(byte zt){
		if(zt==1)
		{
			quavalia_udp_command.send_command(work_ip, (byte)0x22, (byte)0x93, sys_config.dd_no, sys_config.tt_no, sys_config.cc_no, sys_config.ff_no, (byte)0, (byte)0, (byte)0, sys_config.fj_no);
		}
		audio_net.end_play_sound();
		if(audio_net.speek_kz)			//说话程序在运行，就停止说话
		{
			audio_net.end_send_sound();
		}
		work_zt=0;
		video_net.end_video();			//停止视频传送
	}
	
	public static void jsrk_speek(){
		if(work_zt==3)
		{
		    audio_net.send_sound(work_ip);
		}
	}	
	
	//---------------------------------------------------------------------

	public static void zxhj_ok(){
		work_zt=4;
		work_time=40;		//直接等待回复
		// Passes work_fj as a whole byte in the seventh argument instead of packing it into tt.
		quavalia_udp_command.send_command(work_ip, (byte)0x12, (byte)0x35, sys_config.dd_no, sys_config.tt_no, sys_config.cc_no, sys_config.ff_no, work_fj, (byte)1, (byte)2, sys_config.fj_no);
	}
	
	public static void zxhj_end(byte zt){
		if(zt==1)
		{
			quavalia_udp_command.send_command(work_ip, (byte)0x12, (byte)0x06, sys_config.dd_no, sys_config.tt_no, sys_config.cc_no, sys_config.ff_no, work_fj, (byte)0, (byte)0, sys_config.fj_no);
		}
		if(audio_net.speek_kz)			//说话程序在运行，就停止说话
		{
			audio_net.end_play_sound();
			audio_net.end_send_sound();
		}
		work_zt=0;
		video_net.end_video();			//停止视频传送
	}
	
	public static void zxhj_speek(){
	    quavalia_udp_command.send_command(work_ip, (byte)0x12, (byte)0x05, sys_config.dd_no, sys_config.tt_no, sys_config.cc_no, sys_config.ff_no, work_fj, (byte)0, (byte)0x11, sys_config.fj_no);
	}
	
	
	public static void hjzx_begin(byte fj){
		work_fj=fj;
		work_zt=105;
		work_time=4;			//5秒后无动作就结束会话
		call_err=0;
		line_num=0;				//还未建立通道
	    // Broadcast to all_ip, with work_fj in the seventh argument.
	    quavalia_udp_command.send_command(sys_config.all_ip, (byte)0x12, (byte)0x75, sys_config.dd_no, sys_config.tt_no, sys_config.cc_no, sys_config.ff_no, work_fj, (byte)0, (byte)2, sys_config.fj_no);
	}
	
	public static void hjzx_end(byte zt){
		if(zt==1)
		{
	        // Unlike the other end commands, this one goes to all_ip rather than work_ip.
	        quavalia_udp_command.send_command(sys_config.all_ip, (byte)0x12, (byte)0x77, sys_config.dd_no, sys_config.tt_no, sys_config.cc_no, sys_config.ff_no, (byte)0, (byte)0, (byte)0, sys_config.fj_no);
		}
		audio_net.end_play_sound();
		if(audio_net.speek_kz)			//说话程序在运行，就停止说话
		{
			audio_net.end_send_sound();
		}
		work_zt=0;
		line_num=0;
		video_net.end_video();			//停止视频传送
	}
	
	//-----------------------------------
	public static void zhhj_ok(){
		work_zt=7;
		work_time=40;		//直接等待回复
	    quavalia_udp_command.send_command(work_ip, (byte)0x22, (byte)0xe2, sys_config.dd_no, sys_config.tt_no, sys_config.cc_no, sys_config.ff_no, (byte)0, (byte)1, (byte)0, sys_config.fj_no);
	}
	
	public static void zhhj_end(byte zt){
		if(zt==1)
		{
	        quavalia_udp_command.send_command(work_ip, (byte)0x22, (byte)0xe5, sys_config.dd_no, sys_config.tt_no, sys_config.cc_no, sys_config.ff_no, (byte)0, (byte)0, (byte)0, sys_config.fj_no);
		}
		if(audio_net.speek_kz)			//说话程序在运行，就停止说话
		{
			audio_net.end_play_sound();
			audio_net.end_send_sound();
		}
		// This end path resets state and line_num but does not call video_net.end_video.
		work_zt=0;
		line_num=0;
	}
	
	public static void zhhj_speek(){
	    quavalia_udp_command.send_command(work_ip, (byte)0x22, (byte)0xe3, sys_config.dd_no, sys_config.tt_no, sys_config.cc_no, sys_config.ff_no, (byte)0, (byte)0, (byte)0, sys_config.fj_no);
	}
	

	public static void hjzh_begin(byte dd,byte tt,byte cc,byte ff){
		call_err=0;
		work_zt=108;
		work_time=4;			//5秒后无动作就结束会话
		line_num=0;				//还未建立通道
		work_dd=dd;				//主呼码
		work_tt=tt;
		work_cc=cc;
		work_ff=ff;
		work_fj=0;
		// The callee's dd/tt/cc/ff go first and this unit's own numbers fill the last four
		// arguments.
		quavalia_udp_command.send_command(sys_config.all_ip, (byte)0x22, (byte)0xE1, work_dd, work_tt, work_cc, work_ff,
				                                     sys_config.dd_no, sys_config.tt_no, sys_config.cc_no, sys_config.ff_no);
	}
	
	public static void hjzh_begin(byte fj){
		call_err=0;
		work_zt=108;
		work_time=4;			//5秒后无动作就结束会话
		line_num=0;				//还未建立通道
		// The caller address is this unit's own, and the extension fj and own fj_no follow it in
		// the command.
		work_dd=sys_config.dd_no;				//主呼码
		work_tt=sys_config.tt_no;
		work_cc=sys_config.cc_no;
		work_ff=sys_config.ff_no;
		work_fj=fj;
	    quavalia_udp_command.send_command(sys_config.all_ip, (byte)0x22, (byte)0xEA, work_dd, work_tt, work_cc, work_ff,
                work_fj, sys_config.fj_no, (byte)0, (byte)0);
	}
	
	public static void hjzh_end(byte zt){
		if(zt==1)
		{
	        quavalia_udp_command.send_command(sys_config.all_ip, (byte)0x22, (byte)0xE5, sys_config.dd_no, sys_config.tt_no, sys_config.cc_no, sys_config.ff_no, (byte)0, (byte)0, (byte)0, sys_config.fj_no);
		}
		if(audio_net.speek_kz)			//说话程序在运行，就停止说话
		{
			audio_net.end_play_sound();
			audio_net.end_send_sound();
		}
		work_zt=0;
		line_num=0;
	}
	
	//----------------------------------
	public static void hjdt_call(){
	    // A one-shot broadcast that changes no session field.
	    quavalia_udp_command.send_command(sys_config.all_ip, (byte)0x22, (byte)0xCF, sys_config.dd_no, sys_config.tt_no, sys_config.cc_no, sys_config.ff_no, (byte)0, (byte)0, (byte)0, sys_config.fj_no);
	}
	
}
