package com.quavalia.aka.yun;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.Toast;
import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;

public class Appinit{
    private static String Tag_APPInit="Appinit...ayunshowimage...";
    private ayun_app ayun_myda;
    private Activity activity;
    private String Tag_Appinit="Appinit...ayunshowimage...";
    ////////////////////////////////////////////////////
    //音视频控件
    //udp监听
    public boolean udpaudiolisterread_socket = false;
    public boolean udpvideolisterread_socket = false;
    public boolean cloudcomlisterread_socket = false;
    public boolean heartcomlisterread_socket = false;
    ////////////////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////////////////
    //视频变量
    public int AYun_video_maxsize=1024*100;//视频缓存区最多保存100K
    public int AYun_video_datasize=0;//视频数据的真实长度
    /**
     * The buffer is sized once, at field initialisation, to 1024*100 = 102400 bytes. Changing
     * AYun_video_maxsize later does not resize it. AYun_video_datasize must stay between 0 and
     * that length.
     */
    public byte[] AYun_video_databuf=new byte[AYun_video_maxsize];//视频缓存区

    my_socket_udpaudiolister udpaudiolister;
    my_socket_udpvideolister udpvideolister;
    my_socket_cloudcomlister cloudcomlister;
    my_socket_cloudcomheart_dongzuo cloudcomheart_dongzuo;

    /**
     * Every Handler here is created with the no-argument constructor, so it binds to the Looper of
     * the thread that builds Appinit. That thread must have a Looper, and it must be the UI thread
     * for the Toasts and ImageView changes to be legal.
     */
    Handler applyvideodata_Handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int id = msg.what;
        }
    };

    Handler applyaudiodata_Handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int id = msg.what;
            switch (id) {
                // When watching the host, any AYun_JS_instance is finished and nulled before a new
                // video apply thread starts. Each message starts another thread and overwrites
                // t_applyvideodata.
                case 0:
                    if (ayun_myda.AYun_IsPhoneWatchHost == true) {
                        if (ayun_myda.AYun_JS_instance != null) {
                            ayun_myda.AYun_JS_instance.finish();
                            ayun_myda.AYun_JS_instance = null;
                        }
                        t_applyvideodata = new thread_applyvideodata();
                        t_applyvideodata.start();
                    }
                    if (ayun_myda.AYun_IsHostCallPhone == true) {
                        boolean IsPhoneAudioTalk = ayun_myda.AYun_IsPhoneAudioTalk;
                        boolean IsPhoneVideoTalk = ayun_myda.AYun_IsPhoneVideoTalk;
                    }
                    break;
                // Both flags are checked independently, so both timeout Toasts show if both are
                // true. A duration of 0 is Toast.LENGTH_SHORT.
                case 1:
                    if (ayun_myda.AYun_IsPhoneWatchHost == true) {
                        Toast.makeText(activity.getApplicationContext(), "监视超时!", 0).show();
                    }
                    if (ayun_myda.AYun_IsHostCallPhone == true) {
                        Toast.makeText(activity.getApplicationContext(), "呼叫超时!", 0).show();
                    }

                    break;
                default:
                    break;
            }
        }
    };

    Handler ApplySwitch_Handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int id = msg.what;
            switch (id) {
                case 0:
                    break;
                // The A7-only receive flags are cleared on every failure. The Toast and
                // yun_hjweitong_ath run only while the host is calling the phone.
                case 1:
                    ayun_myda.AYun_UDPComRecvAudioOnlyA7 = false;
                    ayun_myda.AYun_UDPComRecvVideoOnlyA7 = false;
                    boolean IsPhoneWatchHost = ayun_myda.AYun_IsPhoneWatchHost;
                    if (ayun_myda.AYun_IsHostCallPhone == true) {
                        Toast.makeText(activity.getApplicationContext(), "主机呼叫,网络不可用或超时!", 0).show();
                        yun_hjweitong_ath();  //关闭音视频控制
                    }
                    break;
            }
        }
    };

    // handle 事件处理    ///////成功后
    Handler videohole_Handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int id = msg.what;
            switch (id) {
                case 0:
                    break;
                case 1:
                    ayun_myda.AYun_UDPComRecvAudioOnlyA7 = false;
                    ayun_myda.AYun_UDPComRecvVideoOnlyA7 = false;
                    boolean IsPhoneWatchHost = ayun_myda.AYun_IsPhoneWatchHost;
                    boolean IsHostCallPhone = ayun_myda.AYun_IsHostCallPhone;
                    break;
                // The 0xA3 packet goes out three times, spaced by AYun_UDPSendSleep_Time, on its
                // own thread so the sleeps never block the thread that runs this handler. If a
                // sleep is interrupted, the exception is swallowed and the remaining sends are
                // skipped.
                case 2:
                    new Thread() {
                        public void run() {
                            ayun_myda.AYun_sendvideoburrow(
                                    ayun_myda.AYun_Local_Phone_Str,
                                    0xA3, 0, 0,//封装
                                    ayun_myda.AYun_Local_Area_Num,
                                    ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT, ayun_myda.AYun_Local_CC, ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ, ayun_myda.AYun_Local_NN, ayun_myda.AYun_Local_MM, ayun_myda.AYun_Local_GT);
                            try {
                                sleep(ayun_myda.AYun_UDPSendSleep_Time);
                                ayun_myda.AYun_sendvideoburrow(
                                        ayun_myda.AYun_Local_Phone_Str,
                                        0xA3, 0, 0,//封装
                                        ayun_myda.AYun_Local_Area_Num,
                                        ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT, ayun_myda.AYun_Local_CC, ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ, ayun_myda.AYun_Local_NN, ayun_myda.AYun_Local_MM, ayun_myda.AYun_Local_GT);
                                sleep(ayun_myda.AYun_UDPSendSleep_Time);
                                ayun_myda.AYun_sendvideoburrow(
                                        ayun_myda.AYun_Local_Phone_Str,
                                        0xA3, 0, 0,//封装
                                        ayun_myda.AYun_Local_Area_Num,
                                        ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT, ayun_myda.AYun_Local_CC, ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ, ayun_myda.AYun_Local_NN, ayun_myda.AYun_Local_MM, ayun_myda.AYun_Local_GT);
                            } catch (Exception e) {
                            }
                        }
                    }.start();
                    break;
                default:
                    break;
            }
        }
    };

    interface_requestvideodata aaaa = new interface_requestvideodata() {  //请求视频数据
        @Override  //此方法在主线程中运行
        public void OnClick_RequestVideodata(final boolean is) {
            t_videohole = new thread_videohole();
            t_videohole.start();
        }
    };

    /////////////////////////////////////////////////////操作界面
    //通话
    private AnimationDrawable mAnimation_heart;
    private int isyunopen;
    ////////////////////////////////////////////////////////////////////////////////
    //设备信息
    private String phone_str, area_num_str, dd_str, tt_str, door_str, ft_str, fj_str;
    private int xintiaoid;
    private ImageView ayun_ige_heart;

    // handle 事件处理
    Handler audiohole_Handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int id = msg.what;
            switch (id) {
                case 0:
                    break;
                // The A7-only receive flags are cleared first. The failure Toast and
                // yun_hjweitong_ath run only for a host call.
                case 1:
                    ayun_myda.AYun_UDPComRecvAudioOnlyA7 = false;
                    ayun_myda.AYun_UDPComRecvVideoOnlyA7 = false;
                    boolean IsPhoneWatchHost = ayun_myda.AYun_IsPhoneWatchHost;
                    if (ayun_myda.AYun_IsHostCallPhone == true) {
                        Toast.makeText(activity.getApplicationContext(), "主机呼叫,网络不可用或超时!", 0).show();
                        yun_hjweitong_ath();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    thread_applyaudiodata t_applyaudiodata;
    thread_applyvideodata t_applyvideodata;
    thread_audiohole t_audiohole;
    thread_videohole t_videohole;
    thread_applyswitch t_applyswitch;

    // 云连接状态: 1 = 检查并重建监听, 2 = 重新发送广播
    Handler CloudUdpLister_AYun_ConnectState = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            int id = msg.what;
            switch (id) {
                // Case 1 rebuilds each channel whose broadcast is not yet OK. For a channel that
                // is OK, it clears the send flag so the next case-2 message rebroadcasts on it.
                case 1:
                    if (!ayun_myda.AYun_IsCloudComBroadOK) {
                        cloudcomlister = new my_socket_cloudcomlister();
                        cloudcomlister.start();
                        cloudcomheart_dongzuo = new my_socket_cloudcomheart_dongzuo();
                        cloudcomheart_dongzuo.start();
                    } else {
                        ayun_myda.AYun_IsCloudComBroadSendCom = false;
                    }
                    if (!ayun_myda.AYun_IsUdpAudioBroadOK) {
                        // The old audio broadcast is closed before a new listener is started; the
                        // video channel below does the same.
                        udpaudiobroad_close();
                        udpaudiolister = new my_socket_udpaudiolister();
                        udpaudiolister.start();
                    } else {
                        ayun_myda.AYun_IsUdpAudioBroadSendCom = false;
                    }
                    if (!ayun_myda.AYun_IsUdpVideoBroadOK) {
                        udpvideobroad_close();
                        udpvideolister = new my_socket_udpvideolister();
                        udpvideolister.start();
                    } else {
                        ayun_myda.AYun_IsUdpVideoBroadSendCom = false;
                    }
                    break;
                case 2:
                    // A rebroadcast drops the heart state, so a fresh heartbeat must arrive before
                    // it counts as alive again.
                    ayun_myda.ayun_isheart_ok = false;
                    ayun_myda.AYun_IsRecHeartCom = false;
                    if (!ayun_myda.AYun_IsCloudComBroadSendCom) {
                        // The flag is set before the send starts, so repeated case-2 messages send
                        // nothing more until case 1 clears the flag again. The audio and video
                        // blocks below follow the same rule.
                        ayun_myda.AYun_IsCloudComBroadSendCom = true;
                        cloudcomheart_dongzuo = new my_socket_cloudcomheart_dongzuo();
                        cloudcomheart_dongzuo.start();
                    }
                    if (!ayun_myda.AYun_IsUdpAudioBroadSendCom) {
                        ayun_myda.AYun_IsUdpAudioBroadSendCom = true;
                        new Thread() {
                            public void run() {
                                // Command 207 is sent with every address field zero; the video
                                // block below does the same.
                                ayun_myda.AYun_sendaudioburrow(ayun_myda.AYun_Local_Phone_Str,
                                        207, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
                            }
                        }.start();
                    }
                    if (!ayun_myda.AYun_IsUdpVideoBroadSendCom) {
                        ayun_myda.AYun_IsUdpVideoBroadSendCom = true;
                        new Thread() {
                            public void run() {
                                ayun_myda.AYun_sendvideoburrow(ayun_myda.AYun_Local_Phone_Str,
                                        207, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
                            }
                        }.start();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    Handler CloudUdpLister_AYun_LoadHeart = new Handler()//加载云心跳
    {
        @Override
        public void handleMessage(Message msg) {
            int id = msg.what;
            switch (id) {
                // The heart icon changes only when ayun_ige_heart is set, xintiaoid is 1 and the
                // main window is showing; otherwise the message is dropped. Case 2 shows the grey
                // icon, while cases 1 and 3 restore the normal one.
                case 1:
                    if (ayun_ige_heart != null && xintiaoid == 1 &&
                            ayun_myda.AYun_Window_no == ayun_myda.AYun_Main) {
                        ayun_ige_heart.setBackgroundResource(R.mipmap.newiconydj_heart);
                    }
                    break;
                case 2:
                    if (ayun_ige_heart != null && xintiaoid == 1) {
                        if (ayun_myda.AYun_Window_no == ayun_myda.AYun_Main) {
                            ayun_ige_heart.setBackgroundResource(R.mipmap.newiconydj_heart_down);//设为灰色
                        }
                    }
                    break;
                case 3:
                    if (ayun_ige_heart != null && xintiaoid == 1) {
                        if (ayun_myda.AYun_Window_no == ayun_myda.AYun_Main) {
                            ayun_ige_heart.setBackgroundResource(R.mipmap.newiconydj_heart);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };


    Handler CloudUdpLister_AYun_HeartBuf_DongZuo = new Handler()//加载云心跳
    {
        @Override
        public void handleMessage(Message msg) {
            int id = msg.what;
            switch (id) {
                case 1:
                    // ayun_isheart_ok is reset only when the icon is actually redrawn. Off the
                    // main window, or with no icon, the flag keeps its value.
                    if (ayun_ige_heart != null && xintiaoid == 1) {
                        if (ayun_myda.AYun_Window_no == ayun_myda.AYun_Main) {
                            ayun_ige_heart.setBackgroundResource(R.mipmap.newiconydj_heart);
                            ayun_myda.ayun_isheart_ok = false;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };


    Handler CloudUdpLister_AYun_HeartBuf = new Handler()//加载云心跳
    {
        @Override
        public void handleMessage(Message msg) {
            int id = msg.what;
            switch (id) {
                case 1:
                    // The same rule applies here: the flag is reset only together with the icon
                    // redraw on the main window.
                    if (ayun_ige_heart != null && xintiaoid == 1) {
                        if (ayun_myda.AYun_Window_no == ayun_myda.AYun_Main) {
                            ayun_ige_heart.setBackgroundResource(R.mipmap.newiconydj_heart);
                            ayun_myda.ayun_isheart_ok = false;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
