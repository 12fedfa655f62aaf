/*
 * Holds process-wide static settings: this device's IPv4 address and netmask, the broadcast
 * address derived from them, five user address bytes and a speaking time. It also exposes entry
 * points that start command decoding and open the audio socket.
 */
package com.quavalia.a7_user;

import android.app.Activity;

public class sys_config{


    public static String  my_ip;
    public static String  ym_ip;
    public static byte dd_no;
    public static byte  tt_no;
    public static byte  cc_no;
    public static byte	ff_no;
    public static byte  fj_no;
    public static String  all_ip;
    public static int speek_time=40;


    public static String getBroadcastAddress(String ym,String my_ip)
    {
        String ip[]=my_ip.split("\\.");
        String yma[]=ym.split("\\.");
        String sip[]={"","","","","","","","","",""};
        String syma[]={"","","","","","","","","",""};
        int ret[]={0,0,0,0};

        sip[0]=ip[0];
        sip[1]=ip[1];
        sip[2]=ip[2];
        sip[3]=ip[3];
        syma[0]=yma[0];
        syma[1]=yma[1];
        syma[2]=yma[2];
        syma[3]=yma[3];
        ret[0]=((Integer.valueOf(sip[0]))|((byte)(~(Integer.valueOf(syma[0])))&0xff));
        ret[1]=((Integer.valueOf(sip[1]))|((byte)(~(Integer.valueOf(syma[1])))&0xff));
        ret[2]=((Integer.valueOf(sip[2]))|((byte)(~(Integer.valueOf(syma[2])))&0xff));
        ret[3]=((Integer.valueOf(sip[3]))|((byte)(~(Integer.valueOf(syma[3])))&0xff));

        return String.format("%d.%d.%d.%d", ret[0],ret[1],ret[2],ret[3]);
    }

    //设置IP地址  并且自动生成广播地址
    public static void Init_sysip(String mip,String ymip)
    {
        my_ip=mip;
        ym_ip=ymip;
        // all_ip is derived only here, so setting my_ip elsewhere leaves it unchanged.
        all_ip=getBroadcastAddress(ym_ip,mip);
        return;
    }

    //设置用户号码

	public static void  Set_user_address(byte ddno,byte ttno,byte ccno,byte ffno,byte fjno)
	{ 
		dd_no=ddno;
		tt_no=ttno;
		cc_no=ccno;
		ff_no=ffno;
		fj_no=fjno;
		return;
	}



	//引导调用UDP 初始化
	public static void Init_Decode_command(run_interface run,Activity main)
	{
		run_udp_command.Decode_command(run,main);
	}

	//初始化语音网络
	public static void Init_audio_net()
	{
		// Only binds the audio socket; playback and sending are started separately through
		// audio_net.
		audio_net.init_sound_socket();
	}





}
