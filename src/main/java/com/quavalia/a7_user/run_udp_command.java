/*
 * Runs the command side of a UDP protocol. A background thread takes queued command records off
 * list_com and matches each by its byte 3 against the shared sys_work session state (work_zt,
 * work_time, peer identity, multicast address and port). It updates that state, sends replies or
 * starts audio, and posts a numbered event through the shenqing Handler, which turns each number
 * into a call on the run_interface passed to Decode_command. The same thread steps work_time about
 * once a second and ends or fails the current session when it reaches zero. Decode_command must
 * run once before any events flow.
 */
package com.quavalia.a7_user;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.LinkedList;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class run_udp_command {
	/**
	 * Shared queue of quavalia_udp_command.quavalia_com_type records; the worker removes one from
	 * the front per pass while holding list_com's monitor.
	 */
	public static LinkedList list_com = new LinkedList();
	static run_interface analysis ;
	/**
	 * The worker holds the write lock for each whole pass, covering both the timer step and the
	 * handling of one command.
	 */
	static ReadWriteLock rwl = new ReentrantReadWriteLock();
	static Activity pare_activity;
	/**
	 * The callback target is stored before the worker starts, so Thread.start guarantees the
	 * worker and any dispatched event see it set; handleMessage needs analysis non-null.
	 */
	public static void Decode_command(run_interface analy,Activity app)
	{
		run_udp_command.pare_activity = app;
		quavalia_udp_command.init_command(list_com);
		analysis = analy;
		new findcom_thread().start();
	}
	/**
	 * Matches a sender identity against this unit's config; only the low four bits of tt count, so
	 * tt 0x25 matches a tt_no of 5.
	 */
	public static boolean test_user(byte dd,byte tt,byte cc,byte ff)
	{
		if(    (sys_config.dd_no == dd)&&
				(sys_config.tt_no == (tt&0x0f))&&
				(sys_config.cc_no == cc)&&
				(sys_config.ff_no == ff))
		return true;
		return false;
	}
	
	/**
	 * Builds a port from the third and fourth dotted parts of work_ip as (third << 8) | fourth, so
	 * parts 3 and 7 give 775. Four dotted parts are required, or the index throws.
	 */
	public static int get_video_port()
	{		
		int retval = 0;		
		String[] mys;
		mys = sys_work.work_ip.split("\\.");
		short port_1 = Short.parseShort(mys[2]);
		short port_2 = Short.parseShort(mys[3]);
		retval |=port_1 & 0x0000ffff;
		retval <<=8;
		retval |=port_2 & 0x0000ffff;
		return retval;
	}
	/**
	 * A no-argument Handler attaches to the Looper of the thread that constructs it, here
	 * whichever thread first initialises this class, so analysis callbacks run there and not on
	 * the worker. Codes 1, 4, 10, 16 and 20 read a byte payload ("vt" or "err"); the rest ignore
	 * it.
	 */
	static Handler shenqing = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{	
			Bundle mydata;
			mydata = msg.getData();
			switch(msg.what)
			{

			case 1:
				analysis.On_zjhj_call(mydata.getByte("vt"));
				break;
			case 2:
				analysis.On_zjhj_cancel();
				break;
			case 3:
				analysis.On_zjhj_speek();
				break;
			case 4:
				analysis.On_jszj_timeout(mydata.getByte("err"));
				break;
			case 5:
				analysis.On_jszj_ok();
				break;
			case 6:
				analysis.On_jszj_cancel();
				break;
			case 7:
				analysis.On_rkhj_call();
				break;
			case 8:
				analysis.On_rkhj_Cancel();
				break;
			case 9:
				analysis.On_rkhj_speek();
				break;
			case 10:
				analysis.On_jsrk_timeout(mydata.getByte("err"));
				break;
			case 11:
				analysis.On_jsrk_ok();
				break;
			case 12:
				analysis.On_jsrk_cancel();
				break;
			case 13:
				analysis.On_zxhj_call();
				break;
			case 14:
				analysis.On_zxhj_cancel();
				break;
			case 15:
				analysis.On_zxhj_speek();
				break;
			case 16:
				analysis.On_hjzx_timeout(mydata.getByte("err"));
				break;
			case 17:
				analysis.On_hjzx_ok();
				break;
			case 18:
				analysis.On_hjzx_speek();
				break;
			case 19:
				analysis.On_hjzx_cancel();
				break;
			case 20:
				analysis.On_zhhj_call(mydata.getByte("vt"));
				break;
			case 21:
				analysis.On_zhhj_speek();
				break;
			case 22:
				analysis.On_zhhj_cancel();
				break;
			case 23:
				analysis.On_hjzh_ok();
				break;
			case 24:
				analysis.On_hjzh_speek();
				break;
			case 25:
				analysis.On_hjzh_cancel();
				break;
			}
		}
	};
	/**
	 * A null data_buf is allowed: getData on such a message returns an empty Bundle, and the
	 * receiving codes then read no keys from it.
	 */
	public static void send_face_message(int work_cmd,Bundle data_buf)
	{
		Message msg = new Message();
		msg.what = work_cmd;
		msg.setData(data_buf);
		shenqing.sendMessage(msg);
	};
	
	public static class findcom_thread extends Thread
	{
		public quavalia_udp_command.quavalia_com_type com_rec;
		/**
		 * Counts work_time down by one per call and acts only on the step that reaches zero.
		 * States 1, 2, 3, 4, 5, 7 and 8 call their _end method with 1 and post their cancel code.
		 * States 102, 103 and 105 clear work_zt and post their timeout code carrying call_err.
		 * Other states do nothing.
		 */
		public boolean run_work_tim()
		{
			if(sys_work.work_time >0)
			{
				sys_work.work_time--;
				if(sys_work.work_time == 0)
				{
					switch(sys_work.work_zt)
					{
					case 1:
						sys_work.zjhj_end((byte)1);
						send_face_message(2,null);
						break;
					case 2:
						sys_work.jszj_end((byte)1);
						send_face_message(6,null);
						break;
					case 3:
						sys_work.jsrk_end((byte)1);
						send_face_message(12,null);
						break;
					case 4:
						sys_work.zxhj_end((byte)1);
						send_face_message(14,null);
						break;						
					case 5:
						sys_work.hjzx_end((byte)1);
						send_face_message(19,null);
						break;						
					case 7:
						sys_work.zhhj_end((byte)1);
						send_face_message(22,null);
						break;														
					case 8:
						sys_work.hjzh_end((byte)1);
						send_face_message(25,null);
						break;	
					
					case 102:
						sys_work.work_zt = 0;
						Bundle data = new Bundle();
						data.putByte("err", sys_work.call_err);
						send_face_message(4,data);
						break;	
					case 103:
						sys_work.work_zt = 0;
						data = new Bundle();
						data.putByte("err", sys_work.call_err);
						send_face_message(10,data);
						break;	
					case 105:
						sys_work.work_zt = 0;
						data = new Bundle();
						data.putByte("err", sys_work.call_err);
						send_face_message(16,data);
						break;	
					}
				}
			}
			return true;
		}
		public void run()
		{
			// Counts 500 ms sleeps; with i > 1 the timer runs on every second pass, so a work_time
			// of 30 lasts about 30 seconds.
			byte i = 0;
			
			while(true)
			{
				try {
					Thread.sleep(500);
					i++;
					rwl.writeLock().lock();
					// the work timer is stepped every second tick
					if(i > 1)
					{
						run_work_tim();
						i = 0;
					}
					// The lock is released by hand here because continue skips the unlock at the
					// end of the pass.
					if(list_com.isEmpty() )
					{
						rwl.writeLock().unlock();
						continue;
					}
					synchronized (list_com) {
						com_rec = (quavalia_udp_command.quavalia_com_type) list_com.removeFirst();
					}
					// Reads comm[2] to comm[11], so every record must carry at least 12 bytes.
					Log.i("AKA", String.format("%2x %2x %2x %2x %2x %2x %2x %2x %2x %2x",					
							com_rec.comm[2],
							com_rec.comm[3],
							com_rec.comm[4],
							com_rec.comm[5],
							com_rec.comm[6],
							com_rec.comm[7],
							com_rec.comm[8],
							com_rec.comm[9],
							com_rec.comm[10],
							com_rec.comm[11]));					
					Bundle data;
					switch(com_rec.comm[3])
					{
					// Byte values of 0x80 and above need a (byte) cast to match the signed comm
					// elements.
					case (byte) 0x94:
						if(sys_work.work_zt == 3)
						{
							sys_work.jsrk_end((byte)0);
							send_face_message(12,null);
						}
						break;
					case (byte) 0x96:
						// Accepted only while in state 103. A 1 in comm[9] moves to state 3 with
						// 30 timer ticks. Anything else sets call_err, and state 103 then times
						// out through run_work_tim with code 10.
						if(sys_work.work_zt != 103)
							break;
						if(com_rec.comm[9] == 1)
						{
							sys_work.work_ip = com_rec.fromip;
							sys_work.work_zt = 3;
							sys_work.work_time = 30;
							sys_work.mcase_ip = "224.0.202.1";
							sys_work.mcase_port = sys_work.work_fj + 10100;
							audio_net.beg_play_sound(); 
							send_face_message(11,null); 
	
						}
						else
							sys_work.call_err =1;
						break;
					case (byte) 0xEA:
						// Needs both comm[8] equal to this unit's fj_no and a matching identity. A
						// busy unit answers 0xE2. An idle unit records the peer from comm[4..7]
						// and fj from comm[9] and posts code 20 with vt 1.
						if(sys_config.fj_no == com_rec.comm[8])
						{
							if(test_user(com_rec.comm[4],com_rec.comm[5]
									,com_rec.comm[6],com_rec.comm[7]))
							{
								if(sys_work.work_zt > 0)//系统忙
									quavalia_udp_command.send_command(com_rec.fromip,
											(byte) 18,
											(byte) 0xE2,
											sys_config.dd_no, sys_config.tt_no,
											sys_config.cc_no, sys_config.ff_no,
											(byte) 0, (byte) 0, (byte) 0, sys_config.fj_no);
									else
								    {
									    sys_work.work_dd = com_rec.comm[4];
										sys_work.work_tt = com_rec.comm[5];
										sys_work.work_cc = com_rec.comm[6];
										sys_work.work_ff = com_rec.comm[7];
										sys_work.work_fj = com_rec.comm[9];
										sys_work.work_ip = com_rec.fromip;
										data = new Bundle();												
										data.putByte("vt", (byte) 1);
									    send_face_message(20, data);
								    }										
							}
						}
						break;

					case 0x34:
						if(test_user(com_rec.comm[4],com_rec.comm[5]
								,com_rec.comm[6],com_rec.comm[7]))
						{
							if(sys_work.work_zt > 0)//系统忙
								quavalia_udp_command.send_command(com_rec.fromip,
									(byte) 18,
									(byte)0x35 ,
									com_rec.comm[4],com_rec.comm[5], 
									com_rec.comm[6],com_rec.comm[7],
									sys_config.fj_no,(byte) 0, (byte) 0, (byte) 0);
							else
								switch(com_rec.comm[9])
								{
								case 0x11:
									sys_work.work_ip = com_rec.fromip;
									sys_work.work_fj = com_rec.comm[10];
									sys_work.video_type = 1;
									sys_work.mcase_ip = "224.0.202.1";
									sys_work.mcase_port = sys_work.work_fj + 10200;
									send_face_message(13,null);
									break;
								case 0x12:
									sys_work.work_ip = com_rec.fromip;
									sys_work.work_dd = com_rec.comm[4];
									sys_work.work_tt =(byte) (com_rec.comm[5] 
											& 0x0f);
									sys_work.work_cc = com_rec.comm[6];
									sys_work.work_ff = com_rec.comm[7];
									sys_work.work_fj = com_rec.comm[10];
									sys_work.video_type = com_rec.comm[11];
									if(com_rec.comm[8] ==1)
									{
										
										sys_work.mcase_ip="224.0.202.10";
										sys_work.mcase_port = get_video_port();
										if(sys_work.mcase_port < 1024)
										{
											sys_work.mcase_port+=1024;
										}
									}
									else
									{
										sys_work.mcase_ip = "224.0.202.1";
										sys_work.mcase_port = sys_work.work_dd * 100+20000 + sys_work.work_fj*10+sys_work.work_tt;
									}
									// The sleep runs while the write lock is held, so the timer
									// and the queue both pause for 500 ms.
									Thread.sleep(500);
									data = new Bundle();												
									data.putByte("vt", com_rec.comm[8]);
									send_face_message(1,data);
									break;
								case 0x13:
									sys_work.work_ip = com_rec.fromip;
									sys_work.work_fj = com_rec.comm[10];
									sys_work.mcase_ip = "224.0.202.1";
									sys_work.mcase_port = sys_work.work_fj + 10100;
									sys_work.video_type = com_rec.comm[11];
									send_face_message(7,null);									
									break;
								}
						}
						break;	
					case 118:
						if(sys_work.work_zt == 0)
							break;
						if(test_user(com_rec.comm[4],com_rec.comm[5]
								,com_rec.comm[6],com_rec.comm[7]))
						{
							// A 2 in comm[9] only sets call_err. Any other value, in any non-idle
							// state, counts one more reply in line_num, and the first reply in
							// state 105 moves to state 5 with 40 ticks.
							if(com_rec.comm[9] == 2)
							{
								sys_work.call_err =1;
								break;
							}
							if(sys_work.work_zt == 105)
							{
								sys_work.work_zt = 5;
								sys_work.work_time = 40;
								audio_net.beg_play_sound(); 
								send_face_message(17,null);
							}
							sys_work.line_num++;
						}
						break;
					case 0x0E:
						if(sys_work.work_zt == 102)
						{
							if(test_user(com_rec.comm[4],com_rec.comm[5]
									,com_rec.comm[6],com_rec.comm[7]))
							{	
								if(com_rec.comm[9] == 2)
								{
									sys_work.call_err =1;
									break;
								}
								sys_work.work_ip = com_rec.fromip;
								sys_work.work_zt = 2;
								sys_work.work_time = 30;
								sys_work.mcase_ip = "224.0.202.1";
								// Unlike the 0x34/0x12 port, this one is built from the unit's own
								// dd_no and tt_no plus work_fj.
								sys_work.mcase_port = sys_config.dd_no*100+20000 
								+ sys_work.work_fj*10+sys_config.tt_no;
								audio_net.beg_play_sound();
								send_face_message(5,null);
							}
						}
						break;
					case 4:
						if(test_user(com_rec.comm[4],com_rec.comm[5]
								,com_rec.comm[6],com_rec.comm[7]))
						{
							// These are two separate checks, so both run against work_zt as it
							// stands after the first one.
							if(sys_work.work_zt == 1)
							{
								sys_work.zjhj_end((byte) 0);
								send_face_message(2,null);
							}
							if(sys_work.work_zt == 2)
							{							
								sys_work.jszj_end((byte) 0);
								send_face_message(6,null);
								
							}
						}
						break;						
					case 0x14:
						if(sys_work.work_zt != 5)
							break;
						if(test_user(com_rec.comm[4],com_rec.comm[5]
								,com_rec.comm[6],com_rec.comm[7]))
						{
							// Only in state 5: line_num is reset to 1 and speek_time is loaded. An
							// 0xE4 is sent to all_ip, and after 500 ms sound is sent to the sender
							// before code 18 is posted.
							sys_work.work_fj = com_rec.comm[8];
							sys_work.work_ip = com_rec.fromip;
							sys_work.line_num = 1;
							sys_work.video_type = 1;
							sys_work.work_time = sys_config.speek_time;
							sys_work.mcase_ip = "224.0.202.1";
							sys_work.mcase_port = sys_work.work_fj + 10200;
							quavalia_udp_command.send_command(sys_config.all_ip, 
									(byte) 18, (byte) 0xE4, 
									sys_config.dd_no, sys_config.tt_no, 
									sys_config.cc_no, sys_config.ff_no, 
									sys_work.work_fj, (byte) 0, (byte) 17, sys_config.fj_no);
							Thread.sleep(500);
							audio_net.send_sound(sys_work.work_ip);
							send_face_message(18,null);
						}
						break;
					case 0x15:
						if(test_user(com_rec.comm[4],com_rec.comm[5]
								,com_rec.comm[6],com_rec.comm[7]))
						{
							if(sys_work.work_zt == 3)
							{
								if(sys_work.work_ip.equals(com_rec.fromip))
								{
									sys_work.rkhj_end((byte) 0);
									send_face_message(8,null);
								}
							}
							else
							if(sys_work.work_zt == 4)
							{
								if(sys_work.work_ip.equals(com_rec.fromip))
								{
									sys_work.zxhj_end((byte) 0);
									send_face_message(14,null);
								}
							}
							else
							if(sys_work.work_zt == 5)
							{
								sys_work.line_num--;
								if(sys_work.line_num == 0)
								{
									sys_work.hjzx_end((byte) 0);
									send_face_message(19,null);
								}
							}
						}
						break;
					case (byte) 0xE1:
						if(test_user(com_rec.comm[4],com_rec.comm[5]
								,com_rec.comm[6],com_rec.comm[7]))
						{
							if(sys_work.work_zt > 0)//系统忙
								quavalia_udp_command.send_command(com_rec.fromip,
										(byte) 18,
										(byte) 0xE2,
										sys_config.dd_no, sys_config.tt_no,
										sys_config.cc_no, sys_config.ff_no,
										(byte) 0, (byte) 0, (byte) 0, sys_config.fj_no);
							else
							{
								// The peer identity comes from comm[8..11] here rather than
								// comm[4..7], and fj is cleared. vt 0 in code 20 separates this
								// path from the 0xEA path, which sends vt 1.
								sys_work.work_dd = com_rec.comm[8];
								sys_work.work_tt = com_rec.comm[9];
								sys_work.work_cc = com_rec.comm[10];
								sys_work.work_ff = com_rec.comm[11];
								sys_work.work_fj = 0;
								sys_work.work_ip = com_rec.fromip;
								data = new Bundle();
								data.putByte("vt", (byte) 0);
								send_face_message(20, data);
							}
						}
						break;
					case (byte) 0xE2:
						if(sys_work.work_zt == 0)
							break;
						// Compares against the stored peer in work_dd..work_ff rather than this
						// unit's config. A 0 in comm[9] sets call_err, and a matching reply in
						// state 108 moves to state 8 with 40 ticks.
						if(     (com_rec.comm[4] == sys_work.work_dd)
							&& (com_rec.comm[5] == sys_work.work_tt)
							&& (com_rec.comm[6] == sys_work.work_cc)
							&& (com_rec.comm[7] == sys_work.work_ff)
							)
						{
							if(com_rec.comm[9] == 0)
							{
								sys_work.call_err =1;
								break;
							}
							if(sys_work.work_zt == 108)
							{
								sys_work.work_zt = 8;
								sys_work.work_time = 40;
								send_face_message(23,null);
							}
							sys_work.line_num++;
						}
						break;
					case (byte) 0xE3:
						if(sys_work.work_zt == 8)
						{
							if(     (com_rec.comm[4] == sys_work.work_dd)
								&& (com_rec.comm[5] == sys_work.work_tt)
								&& (com_rec.comm[6] == sys_work.work_cc)
								&& (com_rec.comm[7] == sys_work.work_ff)
								)
							{
								sys_work.work_ip = com_rec.fromip;
								sys_work.work_fj = com_rec.comm[11];
								sys_work.line_num = 1;
								sys_work.work_time = sys_config.speek_time;
								// Announces the answered session to all_ip and starts playback,
								// then waits 500 ms before sending sound to the sender's address.
								quavalia_udp_command.send_command(sys_config.all_ip, 
										(byte) 34, (byte) 0xE4, 
										sys_work.work_dd, sys_work.work_tt, 
										sys_work.work_cc, sys_work.work_ff, 
										sys_work.work_fj, (byte) 0, (byte) 17, sys_work.work_fj);
								audio_net.beg_play_sound(); 
								Thread.sleep(500);
								audio_net.send_sound(sys_work.work_ip);	
								send_face_message(24,null); 
							}
						}
						break;
					case (byte) 0xE4:
						if(sys_work.work_zt == 0)
							break;
						// Accepted only from the peer address stored in work_ip and with this
						// unit's identity in comm[4..7].
						if(!sys_work.work_ip.equals(com_rec.fromip))
							break;
						if(!test_user(com_rec.comm[4],com_rec.comm[5]
								,com_rec.comm[6],com_rec.comm[7]))
							break;
						// For each of states 1, 3, 4 and 7, a comm[11] other than the unit's fj_no
						// ends the session with that state's cancel code. Otherwise speek_time is
						// reloaded, playback starts, and 500 ms later sound is sent before the
						// speak code is posted.
						if(sys_work.work_zt == 1)
						{
							if(com_rec.comm[11] != sys_config.fj_no)
							{
								sys_work.zjhj_end((byte) 0);
								send_face_message(2,null);
								break;
							}
							sys_work.work_time = sys_config.speek_time;
							audio_net.beg_play_sound(); 
							Thread.sleep(500);
							audio_net.send_sound(sys_work.work_ip);	
							send_face_message(3,null); 
						}
						if(sys_work.work_zt == 3)
						{
							if(com_rec.comm[11] != sys_config.fj_no)
							{
								sys_work.rkhj_end((byte) 0);
								send_face_message(8,null);
								break;
							}
							sys_work.work_time = sys_config.speek_time;
							audio_net.beg_play_sound(); 
							Thread.sleep(500);
							audio_net.send_sound(sys_work.work_ip);	
							send_face_message(9,null); 
						}
						if(sys_work.work_zt == 4)
						{
							if(com_rec.comm[11] != sys_config.fj_no)
							{
								sys_work.zxhj_end((byte) 0);
								send_face_message(14,null);
								break;
							}
							sys_work.work_time = sys_config.speek_time;
							audio_net.beg_play_sound(); 
							Thread.sleep(500);
							audio_net.send_sound(sys_work.work_ip);	
							send_face_message(15,null); 
						}
						if(sys_work.work_zt == 7)
						{
							if(com_rec.comm[11] != sys_config.fj_no)
							{
								sys_work.zhhj_end((byte) 0);
								send_face_message(22,null);
							}
							else
							{
								sys_work.work_time = sys_config.speek_time;
								audio_net.beg_play_sound(); 
								Thread.sleep(500);
								audio_net.send_sound(sys_work.work_ip);	
								send_face_message(21,null); 
							}
						}
						break;
					case (byte) 0xE5:
						if(     (com_rec.comm[4] == sys_work.work_dd)
							&& (com_rec.comm[5] == sys_work.work_tt)
							&& (com_rec.comm[6] == sys_work.work_cc)
							&& (com_rec.comm[7] == sys_work.work_ff)
							)
						{
							if(sys_work.work_zt == 7)
							{
								sys_work.zhhj_end((byte) 0);
								send_face_message(22,null);
							}
							// In state 8 the session ends only after line_num, set to 1 by 0xE3 or
							// counted by 0xE2 replies, drops to zero.
							if(sys_work.work_zt == 8)
							{
								sys_work.line_num--;
								if(	sys_work.line_num == 0 )
								{
									sys_work.hjzh_end((byte) 0);
									send_face_message(25,null);
								}
							}
						}
						break;
					}
					// An InterruptedException from a sleep inside the switch jumps to the catch
					// and skips this unlock; a break out of the switch does not.
					rwl.writeLock().unlock();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}		
	}
}
