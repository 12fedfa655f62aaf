package com.quavalia.aka;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;

import com.quavalia.aka.cmbapp.cmb_app;
import com.quavalia.aka.yun.Class_App_FrameBuf;
import com.quavalia.aka.yun.ayun_videonet;
import com.quavalia.aka.yun.interface_requestvideodata;
import com.quavalia.aka.yun.interface_udpaudio;
import com.quavalia.aka.yun.interface_udpvideo;
import com.quavalia.aka.yun.rw_config_data;
import com.quavalia.util.WebServiceHelper;

import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * The Application: the state that the screens share (session, lists, the intercom engine's
 * flags and buffers, texts and colours) and the helpers they call. cmb_app holds the bank-pay
 * part and the separators.
 */
public class ayun_app extends cmb_app {

	public static boolean IsHUAWEIYundj = false;

	// Activity registry: set by the screen of the same name while it is open
	public Activity AcitvityW_huaweiydj_js;
	public Activity AcitvityW_Newaboutnew;
	public Activity AcitvityW_Newbadk;
	public Activity AcitvityW_Newbadkdetail;
	public Activity AcitvityW_Newbadklist;
	public Activity AcitvityW_Newbsbx;
	public Activity AcitvityW_Newcb;
	public Activity AcitvityW_Newcbdetail;
	public Activity AcitvityW_Newcblist;
	public Activity AcitvityW_Newcddd;
	public Activity AcitvityW_Newcdpolicies;
	public Activity AcitvityW_Newcdweburl;
	public Activity AcitvityW_Newfkgl;
	public Activity AcitvityW_Newfwsq;
	public Activity AcitvityW_Newgrxx;
	public Activity AcitvityW_newhome;
	public Activity AcitvityW_Newjrsh;
	public Activity AcitvityW_Newjydd;
	public Activity AcitvityW_Newlistbsbx;
	public Activity AcitvityW_Newmjgg;
	public Activity AcitvityW_Newmrbplist;
	public Activity AcitvityW_Newmyjf;
	public Activity AcitvityW_Newpingjia;
	public Activity AcitvityW_Newqcfw;
	public Activity AcitvityW_Newqhpf;
	public Activity AcitvityW_Newrcdc;
	public Activity AcitvityW_Newsbbx;
	public Activity AcitvityW_Newsbxj;
	public Activity AcitvityW_Newsbxjlist;
	public Activity AcitvityW_Newshfw;
	public Activity AcitvityW_Newsk;
	public Activity AcitvityW_Newsqggao;
	public Activity AcitvityW_Newsqhd;
	public Activity AcitvityW_Newssp;
	public Activity AcitvityW_Newwyfw;
	public Activity AcitvityW_Newwyjf;
	public Activity AcitvityW_Newwyry;
	public Activity AcitvityW_Newxcdd;
	public Activity AcitvityW_Newxcdetail;
	public Activity AcitvityW_Newxcjs;
	public Activity AcitvityW_Newxcmdxq;
	public Activity AcitvityW_Newxctk;
	public Activity AcitvityW_Newxqbsssp;
	public Activity AcitvityW_Newxqgginfo;
	public Activity AcitvityW_Newydj_js;
	public Activity AcitvityW_Newyfd;
	public Activity AcitvityW_Newyhcd;
	public Activity AcitvityW_Newyhjy;
	public Activity AcitvityW_Newyhmoney;
	public Activity AcitvityW_Newyhsq;
	public Activity AcitvityW_Newyhxc;
	public Activity AcitvityW_Newyjzd;
	public Activity AcitvityW_Newyqjk;
	public Activity AcitvityW_Newyztp;
	public Activity AcitvityW_Newzbcflist;
	public Activity AcitvityW_Newzhjy;
	public Activity AcitvityW_WififjRequest;
	public Activity AYun_GLZXHJPage_instance;
	public Activity AYun_HJ_instance;
	public Activity AYun_JS_instance;
	public Activity AYun_Main_instance;
	public Activity AYun_MainActivity;
	public Activity AYun_VideoAudio_instance;

	// Intercom addressing
	public String AYun_CurAno;
	public String AYun_CurBno;
	public String AYun_CurcommunityNo;
	public String AYun_CurFjno;
	public String AYun_CurHno;
	public String AYun_Local_ComArea_Name_Str;
	public String AYun_Local_ComArea_Num_Str;
	public String AYun_Local_ComDD_Str;
	public String AYun_Local_ComFJ_Str;
	public String AYun_Local_ComFT_Str;
	public String AYun_Local_ComTene_Str;
	public String AYun_Local_ComTT_Str;
	public String AYun_Local_DD_Str;
	public String AYun_Local_HostIP_Str;
	public String AYun_Local_Phone_Str;
	public String AYun_Local_Tene_Str;
	public String AYun_Local_TT_Str;
	public int AYun_EasyLocal_GT;
	public int AYun_EasyLocal_MM;
	public int AYun_EasyLocal_NN;
	public int AYun_Local_AndroidYunOrLinuxYun;
	public int AYun_Local_Area_Num;
	public int AYun_Local_CC;
	public int AYun_Local_ComArea_Num;
	public int AYun_Local_ComCC;
	public int AYun_Local_ComDD;
	public int AYun_Local_ComFF;
	public int AYun_Local_ComFJ;
	public int AYun_Local_ComFT;
	public int AYun_Local_ComTT;
	public int AYun_Local_DD;
	public int AYun_Local_FF;
	public int AYun_Local_FJ;
	public int AYun_Local_FT;
	public int AYun_Local_GT;
	public int AYun_Local_MM;
	public int AYun_Local_NN;
	public int AYun_Local_RKJ;
	public int AYun_Local_TT;
	public int AYun_Local_TypeCenter;
	public int AYun_Local_TypeHost;
	public int AYun_Local_TypeTene;
	public int AYun_Local_TypeXQRKJ;
	public int AYun_Local_ZXJ;
	public int IsShowYundjCount;

	// State flags
	public boolean AYun_IsAudioHoleOK;
	public boolean AYun_IsCloudComBroadOK;
	public boolean AYun_IsCloudComBroadSendCom;
	public boolean ayun_isexitthread;
	public boolean ayun_isheart_ok;
	public boolean AYun_IsHostCallPhone;
	public boolean AYun_IsmBuf;
	public boolean ayun_isnetok;
	public boolean ayun_isnettrue;
	public boolean AYun_IsNewJsDealedOK2E;
	public boolean AYun_IsNewJsEasyedOK2E;
	public boolean AYun_IsNewJsYYTalkedOK;
	public boolean AYun_IsPhoneAudioTalk;
	public boolean AYun_IsPhoneVideoTalk;
	public boolean AYun_IsPhoneWatchHost;
	public boolean AYun_IsPhotoPictureing;
	public boolean AYun_IsPlaySystemRing;
	public boolean AYun_IsReadlyRecAudioIng;
	public boolean AYun_IsReadlyRecVideoIng;
	public boolean AYun_IsRecHeartCom;
	public boolean AYun_IsRecording;
	public boolean AYun_IsRecvFirstOnly2C05;
	public boolean AYun_IsRecvFirstOnly2E;
	public boolean AYun_IsRecvFirstOnly2F;
	public boolean AYun_IsRecvFirstOnlyB1;
	public boolean AYun_IsRevingAudioData;
	public boolean AYun_IsRevingVideoData;
	public boolean AYun_IsRightFrameVideoData;
	public boolean AYun_IsShutActivity;
	public boolean AYun_IsTalkTongHua;
	public boolean ayun_istrue;
	public boolean AYun_IsUdpAudioBroadOK;
	public boolean AYun_IsUdpAudioBroadSendCom;
	public boolean AYun_IsUdpVideoBroadOK;
	public boolean AYun_IsUdpVideoBroadSendCom;
	public boolean AYun_IsVideoHoleOK;
	public boolean AYun_IsWaitForAudioData;
	public boolean AYun_IsWaitForVideoData;
	public boolean AYun_IsWhileAudio;
	public boolean AYun_IsWhileVideo;
	public boolean AYun_UDP_AudioSocket_Working;
	public boolean AYun_UDP_VideoSocket_Working;
	public boolean AYun_UDPComRecvAudioOnlyA7;
	public boolean AYun_UDPComRecvVideoOnlyA7;
	public boolean AYun_UDPYUVShowImageCreateOK;
	public boolean isRecording;

	// Network, UDP and codec buffers — 36
	public Class_App_RecBuf AYun_App_Arec_buf;
	public Class_App_RecBuf AYun_App_Brec_buf;
	public Class_App_RecBuf AYun_App_Frec_buf;
	public Class_App_FrameBuf AYun_App_FFrame_buf;
	public int AYun_App_Framesize;
	public int AYun_audio_len;
	public int AYun_AudioEncode_Len;
	public int AYun_AudioPortint;
	public int AYun_Com_GZState;
	public int AYun_ComLen;
	public int AYun_recBufSize;
	public int AYun_switch_height;
	public int AYun_switch_width;
	public int AYun_SwitchAudioPortint;
	public int AYun_UDP_AudioLen;
	public int AYun_UDP_VideoLen;
	public int AYun_video_len;
	public int AYun_VideoPortint;
	public byte[] AYun_audio_databuf;
	public byte[] AYun_ComBuf;
	public byte[] AYun_UDP_AudioBuf;
	public byte[] AYun_UDP_VideoBuf;
	public byte[] AYun_video_databuf;
	public String AYun_AudioServerAddr;
	public String AYun_CloudServerAddr;
	public String AYun_Default_Local_HostIP_Str;
	public String AYun_Default_Local_Phone_Str;
	public String AYun_Default_WuYong_HostIP_Str;
	public String AYun_SwitchAudioServerAddr;
	public String AYun_UDP_AudioDF_ipstr;
	public String AYun_UDP_VideoDF_ipstr;
	public String AYun_VideoServerAddr;
	public byte AYun_RecCloudComHead0;
	public byte AYun_RecCloudComHead1;
	public InetAddress AYun_UDP_AudioDF_mip;
	public InetAddress AYun_UDP_VideoDF_mip;

	// Objects — 15
	public AudioManager AYun_am;
	public interface_udpaudio AYun_audio_read;
	public AudioRecord AYun_audioRecord;
	public AudioTrack AYun_audioTrack;
	public File AYun_File_ModeGN_path;
	public File AYun_File_ModeNewGN_path;
	public File AYun_PZ_Addr_path;
	public interface_requestvideodata AYun_RequestVideoData;
	public rw_config_data AYun_rw_config = new rw_config_data();
	public ayun_videonet AYun_video_client;
	public interface_udpvideo AYun_video_read;

	// Window / page ids
	public int AYun_FKLY;
	public int AYun_HJ;
	public int AYun_Main;
	public int AYun_PushTypeDefaultedID;
	public int AYun_PushTypeUMessagesID;
	public int AYun_SET;
	public int AYun_Watch;
	public int AYun_Window_no;
	public int AYun_YUV;
	public int AYun_YUVWindowNo;

	// Timers and time-outs
	public int AYun_cyctime = 4000;
	public int AYun_Default_HeartTime_Int;
	public int AYun_GLZXHJOvertime;
	public int AYun_Heart_Time;
	public int AYun_HeartTime_Int;
	public int AYun_HJOvertime;
	public int AYun_JSOvertime;
	public int AYun_NewHJOvertime;
	public int AYun_NewJSOvertime;
	public int AYun_Time_Call;
	public int AYun_Time_Count;
	public int AYun_Time_Default;
	public int AYun_Time_Talk;
	public int AYun_Time_Watch;
	public int AYun_UDPSendSleep_Time;

	// startActivityForResult request/result codes
	public int Acitvity_newshowphone;
	public int Bundle_NewYunJS_Stateindex;
	public int Bundle_YunFK_Typeindex;
	public int Bundle_YunGLZXHJ_Stateindex;
	public int Bundle_YunGLZXHJ_Typeindex;
	public int Bundle_YunHJ_Stateindex;
	public int Bundle_YunHJ_Typeindex;
	public int Bundle_YunJS_Stateindex;
	public int Bundle_YunJS_Typeindex;
	public int Bundle_YunSET_Typeindex;
	public int window_no_newshowphone;

	// Bundle / Intent extra keys
	public String Bundle_FK_addr;
	public String Bundle_FK_extra;
	public String Bundle_FK_index;
	public String Bundle_FK_pzname;
	public String Bundle_FK_state;
	public String Bundle_FK_time;
	public String Bundle_FK_type;
	public String Bundle_GLZXHJPage_addr;
	public String Bundle_GLZXHJPage_devicestate;
	public String Bundle_GLZXHJPage_extra;
	public String Bundle_GLZXHJPage_indexstate;
	public String Bundle_GLZXHJPage_state;
	public String Bundle_HJ_addr;
	public String Bundle_HJ_extra;
	public String Bundle_HJ_state;
	public String Bundle_JS_addr;
	public String Bundle_JS_devicestate;
	public String Bundle_JS_extra;
	public String Bundle_JS_indexstate;
	public String Bundle_JS_state;
	public String Bundle_newshowphone_extra;
	public String Bundle_newshowphone_name;
	public String Bundle_newshowphone_no;
	public String Bundle_newshowphone_states;
	public String Bundle_saveparams_addr;
	public String Bundle_saveparams_extra;

	// Keys
	public String AYun_Params_AreaNum;
	public String AYun_Params_ComDD;
	public String AYun_Params_ComFJ;
	public String AYun_Params_ComFT;
	public String AYun_Params_ComTene;
	public String AYun_Params_ComTT;
	public String AYun_PZ_Table_hand_id;
	public String AYun_PZ_Table_indexid;
	public String AYun_PZ_Table_ischeck;
	public String AYun_PZ_Table_pz_addr;
	public String AYun_PZ_Table_pz_name;
	public String AYun_PZ_Table_pz_states;
	public String AYun_PZ_Table_pz_time;
	public String AYun_PZ_Table_pz_type;

	// Keypad labels
	public String AYun_APPCenter_Num;
	public String AYun_APPKey_1;
	public String AYun_APPKey_2;
	public String AYun_APPKey_3;
	public String AYun_APPKey_4;
	public String AYun_APPKey_5;
	public String AYun_APPKey_6;
	public String AYun_APPKey_7;
	public String AYun_APPKey_8;
	public String AYun_APPKey_9;
	public String AYun_Number_Eight;
	public String AYun_Number_Five;
	public String AYun_Number_Four;
	public String AYun_Number_Nine;
	public String AYun_Number_One;
	public String AYun_Number_Seven;
	public String AYun_Number_Six;
	public String AYun_Number_Three;
	public String AYun_Number_Two;
	public String AYun_Number_Zhuji;
	public int AYun_Number_EightID;
	public int AYun_Number_FiveID;
	public int AYun_Number_FourID;
	public int AYun_Number_NineID;
	public int AYun_Number_OneID;
	public int AYun_Number_SevenID;
	public int AYun_Number_SixID;
	public int AYun_Number_ThreeID;
	public int AYun_Number_TwoID;
	public int AYun_Number_ZeroID;

	// String constants
	public String AYun_Color_Str = "#";
	public String AYun_DB_Name = "ayun_fkly.db";
	public String AYun_Dir_akayun = "akayun";
	public String AYun_Dir_Data = "data";
	public String AYun_PzQz_Str = "pz_";
	public String AYun_RW_Name = "ayun_rw_config";

	// Texts and labels
	public String APPName_syshfwmc;
	public String APPName_syzbcfmc;
	public String AYun_APPSource_Name;
	public String AYun_CallNameOverTime;
	public String AYun_DoorNameOverTime;
	public String AYun_GNNAME_fkly;
	public String AYun_GNNAME_hjjl;
	public String AYun_GNNAME_kesdj;
	public String AYun_GNNAME_kstalk;
	public String AYun_Name_TypeCenter;
	public String AYun_Name_TypeHost;
	public String AYun_Name_TypeXQRKJ;
	public String AYun_Name_YunCloseState;
	public String AYun_Name_YunOpenState;
	public String AYun_NameCenterCallPhone;
	public String AYun_NameHostCallPhone;
	public String AYun_NameInstallWx;
	public String AYun_NamePhoneWatchCenter;
	public String AYun_NamePhoneWatchHost;
	public String AYun_NamePhoneWatchRKJ;
	public String AYun_NameRKJCallPhone;
	public String AYun_NameSetYj;
	public String AYun_NameSQMJ = "您还没有门禁，请先申请门禁";
	public String AYun_ShowHostCallPhone;
	public String AYun_ShowPhoneWatchHost;
	public String AYun_TypeHostCallPhone;
	public String AYun_TypeHostCallPhone_YJT;
	public String AYun_TypeName_mt_audio;
	public String AYun_TypeName_tt_audio;
	public String AYun_TypePhoneWatchHost;
	public String StateName0;
	public String StateName1;
	public String StateName2;
	public String StateName3;
	public String StateName4;
	public String StateName4_4;
	public String Temp_SheShiDu = "℃";

	// Colour strings for Color.parseColor — 13
	public String APP_Font_Color_black = "#000000";
	public String APP_Font_Color_ding = "#FF8C00";
	public String APP_Font_Color_grean = "#2E8B57";
	public String APP_Font_Color_huise = "#888888";
	public String APP_Font_Color_jihongse = "#C62828";
	public String APP_Font_Color_newotherfonts = "#555555";
	public String APP_Font_Color_red = "#E53935";
	public String APP_Font_Color_tingni_fonthuise = "#999999";
	public String APP_Font_Color_tingni_huise = "#EEEEEE";
	public String APP_Font_Color_tingni_title = "#1E88E5";
	public String APP_Font_Color_title = "#1E88E5";
	public String APP_Font_Color_tvfont = "#333333";
	public String APP_Font_Color_white = "#FFFFFF";

	// Last push message
	public String AYunaccountstr;
	public String AYunafter_openstr;
	public String AYuncustomstr;
	public String AYundeviceTypestr;
	public String AYundisplay_typestr;
	public String AYunextrastr;
	public String AYunmsg_idstr;
	public String AYunsoundstr;
	public String AYuntextstr;
	public String AYuntickerstr;
	public String AYuntitlestr;
	public String AYuntypestr;
	public String AYunuidstr;
	public Boolean AYunplay_soundstr;
	public Boolean AYunplay_vibratestr;
	public long AYunrandom_minstr;

	// Session mirrors
	public String maccount;
	public String maddress;
	public String mNameTitle;
	public String mUserhousehold;
	public String mUserIndex;
	public String mUserkey;
	public String weather_wd;
	public double mDefault_Lat;
	public double mDefault_Lng;
	public double mSelect_Lat;
	public double mSelect_Lng;
	public String[] weather_test;

	@Override
	public void onCreate() {
		super.onCreate();
		WebServiceHelper.init(this);
		AYun_rw_config.preferences = getSharedPreferences(AYun_RW_Name, 0);
	}

	/** Colours the status bar of a screen like its title bar. */
	public void setstatetitle(Activity activity) {
		activity.getWindow().setStatusBarColor(android.graphics.Color.parseColor(APP_Font_Color_title));
	}

	public int Dp2Px(Context context, int dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}
}
