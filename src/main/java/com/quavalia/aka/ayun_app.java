/*
 * Keeps the state that every screen reads and runs the shared flows. onCreate prepares
 * WebServiceHelper, the rw_config preferences and the tile file paths; through initintercom it
 * also loads the intercom addresses, ports and frame head from resources. AYun_getmodelists
 * fetches the current community's tiles from getCommunityModes into the list fields under the
 * application's lock. modeonclick turns a tapped tile into a screen found by class name, a web
 * page, a browser view or a WeChat mini-program. initaddr stores the phone's intercom address,
 * AYun_buildframe packs 18-byte frames for the cloud, video and audio senders, and visitor photos
 * are indexed in a SQLite table on external storage.
 */
package com.quavalia.aka;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.Toast;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;

import com.quavalia.aka.cmbapp.cmb_app;
import com.quavalia.aka.typegriditem.AdFeeGridItem;
import com.quavalia.aka.typegriditem.ModeGridItem;
import com.quavalia.aka.typegriditem.NewModeGridItem;
import com.quavalia.aka.typegriditem.PoliciesGridItem;
import com.quavalia.aka.typegriditem.WifiInfoGridItem;
import com.quavalia.aka.typegriditem.XxGridItem;
import com.quavalia.aka.yun.Class_App_FrameBuf;
import com.quavalia.aka.yun.Class_App_RecBuf;
import com.quavalia.aka.yun.ayun_videonet;
import com.quavalia.aka.yun.interface_requestvideodata;
import com.quavalia.aka.yun.interface_udpaudio;
import com.quavalia.aka.yun.interface_udpvideo;
import com.quavalia.aka.yun.rw_config_data;
import com.quavalia.util.CustomDialog;
import com.quavalia.util.WebServiceHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioFormat;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.RingtoneManager;
import android.os.Environment;

import com.bunchen.android.hardcodec.AvcDecoder;
import com.quavalia.a7_user.video_data;
import com.quavalia.aka.classtype.AYunSystemUtil;
import com.quavalia.aka.typegriditem.WifiInfoGridItem;
import com.quavalia.aka.wifiinfo.net_pro;
import com.quavalia.aka.yun.CloudComBroad;
import com.quavalia.aka.yun.UdpAudioBroad;
import com.quavalia.aka.yun.UdpVideoBroad;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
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
	public String AYun_CurFjno = "";
	public String AYun_CurHno;
	public String AYun_Local_ComArea_Name_Str = "";
	/**
	 * Text defaults used until initaddr overwrites them with the stored address; their int twins
	 * below, such as AYun_Local_ComArea_Num, start at 0, not at these values.
	 */
	public String AYun_Local_ComArea_Num_Str = "1";
	public String AYun_Local_ComDD_Str = "1";
	public String AYun_Local_ComFJ_Str = "1";
	public String AYun_Local_ComFT_Str = "0";
	public String AYun_Local_ComTene_Str = "101";
	public String AYun_Local_ComTT_Str = "1";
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
	/**
	 * Device type codes 0 to 3; the AYun_Name_Type* texts further down carry the same suffixes
	 * (Host, XQRKJ, Center).
	 */
	public int AYun_Local_TypeCenter = 3;
	public int AYun_Local_TypeHost = 0;
	public int AYun_Local_TypeTene = 1;
	public int AYun_Local_TypeXQRKJ = 2;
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
	public Class_App_RecBuf AYun_App_Arec_buf = new Class_App_RecBuf();
	public Class_App_RecBuf AYun_App_Brec_buf = new Class_App_RecBuf();
	public Class_App_RecBuf AYun_App_Frec_buf = new Class_App_RecBuf();
	public Class_App_FrameBuf AYun_App_FFrame_buf = new Class_App_FrameBuf();
	/**
	 * Size of a whole video frame, 102400 bytes, which is the length of AYun_video_databuf.
	 */
	public int AYun_App_Framesize = 1024 * 100;
	public int AYun_audio_len;
	public int AYun_AudioEncode_Len;
	public int AYun_AudioPortint;
	public int AYun_Com_GZState;
	public int AYun_ComLen;
	/**
	 * Audio chunk size in bytes: it is the length of AYun_audio_databuf and the lower bound that
	 * initaudio gives the recorder and player buffers.
	 */
	public int AYun_recBufSize = 2024;
	public int AYun_switch_height = 480;
	public int AYun_switch_width = 640;
	public int AYun_SwitchAudioPortint;
	public int AYun_UDP_AudioLen;
	public int AYun_UDP_VideoLen;
	public int AYun_video_len;
	public int AYun_VideoPortint;
	public byte[] AYun_audio_databuf = new byte[2024];
	public byte[] AYun_ComBuf = new byte[1024];
	public byte[] AYun_UDP_AudioBuf = new byte[1024];
	public byte[] AYun_UDP_VideoBuf = new byte[1024];
	public byte[] AYun_video_databuf = new byte[1024 * 100];
	public String AYun_AudioServerAddr;
	public String AYun_CloudServerAddr;
	public String AYun_Default_Local_HostIP_Str;
	public String AYun_Default_Local_Phone_Str = "";
	public String AYun_Default_WuYong_HostIP_Str;
	public String AYun_SwitchAudioServerAddr;
	public String AYun_UDP_AudioDF_ipstr;
	public String AYun_UDP_VideoDF_ipstr;
	public String AYun_VideoServerAddr;
	/**
	 * Frame head bytes, read from resources in initintercom and written to bytes 0 and 1 of every
	 * frame that AYun_buildframe builds.
	 */
	public byte AYun_RecCloudComHead0;
	public byte AYun_RecCloudComHead1;
	public int AYun_UDP_AudioDF_mip;
	public int AYun_UDP_VideoDF_mip;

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
	public ayun_videonet AYun_video_client = new ayun_videonet();
	public interface_udpvideo AYun_video_read;

	// Window / page ids
	public int AYun_FKLY = 4;
	/**
	 * Window ids 1 to 6, each distinct.
	 */
	public int AYun_HJ = 3;
	public int AYun_Main = 1;
	public int AYun_PushTypeDefaultedID = 0;
	public int AYun_PushTypeUMessagesID = 1;
	public int AYun_SET = 5;
	public int AYun_Watch = 2;
	public int AYun_Window_no;
	public int AYun_YUV = 6;
	public int AYun_YUVWindowNo;

	// Timers and time-outs
	public int AYun_cyctime = 4000;
	/**
	 * initintercom copies this 10 into AYun_Heart_Time, while AYun_HeartTime_Int starts at 30.
	 */
	public int AYun_Default_HeartTime_Int = 10;
	public int AYun_GLZXHJOvertime = 30;
	public int AYun_Heart_Time;
	public int AYun_HeartTime_Int = 30;
	public int AYun_HJOvertime = 30;
	public int AYun_JSOvertime = 10;
	public int AYun_NewHJOvertime = 30;
	public int AYun_NewJSOvertime = 10;
	public int AYun_Time_Call = 60;
	public int AYun_Time_Count;
	public int AYun_Time_Default = 60;
	public int AYun_Time_Talk = 120;
	public int AYun_Time_Watch = 60;
	public int AYun_UDPSendSleep_Time = 100;

	// startActivityForResult request/result codes
	public int Acitvity_newshowphone = 101;
	/**
	 * Request codes 101 to 110 are all distinct, so a result handler can tell the screens apart;
	 * window_no_newshowphone (50) lies outside that range.
	 */
	public int Bundle_NewYunJS_Stateindex = 102;
	public int Bundle_YunFK_Typeindex = 103;
	public int Bundle_YunGLZXHJ_Stateindex = 104;
	public int Bundle_YunGLZXHJ_Typeindex = 105;
	public int Bundle_YunHJ_Stateindex = 106;
	public int Bundle_YunHJ_Typeindex = 107;
	public int Bundle_YunJS_Stateindex = 108;
	public int Bundle_YunJS_Typeindex = 109;
	public int Bundle_YunSET_Typeindex = 110;
	public int window_no_newshowphone = 50;

	// Bundle / Intent extra keys
	public String Bundle_FK_addr = "FK_addr";
	public String Bundle_FK_extra = "FK_extra";
	public String Bundle_FK_index = "FK_index";
	public String Bundle_FK_pzname = "FK_pzname";
	public String Bundle_FK_state = "FK_state";
	public String Bundle_FK_time = "FK_time";
	public String Bundle_FK_type = "FK_type";
	public String Bundle_GLZXHJPage_addr = "GLZXHJPage_addr";
	public String Bundle_GLZXHJPage_devicestate = "GLZXHJPage_devicestate";
	public String Bundle_GLZXHJPage_extra = "GLZXHJPage_extra";
	public String Bundle_GLZXHJPage_indexstate = "GLZXHJPage_indexstate";
	public String Bundle_GLZXHJPage_state = "GLZXHJPage_state";
	public String Bundle_HJ_addr = "HJ_addr";
	public String Bundle_HJ_extra = "HJ_extra";
	public String Bundle_HJ_state = "HJ_state";
	public String Bundle_JS_addr = "JS_addr";
	public String Bundle_JS_devicestate = "JS_devicestate";
	public String Bundle_JS_extra = "JS_extra";
	public String Bundle_JS_indexstate = "JS_indexstate";
	public String Bundle_JS_state = "JS_state";
	public String Bundle_newshowphone_extra = "newshowphone_extra";
	public String Bundle_newshowphone_name = "newshowphone_name";
	public String Bundle_newshowphone_no = "newshowphone_no";
	public String Bundle_newshowphone_states = "newshowphone_states";
	public String Bundle_saveparams_addr = "saveparams_addr";
	public String Bundle_saveparams_extra = "saveparams_extra";

	// Keys
	public String AYun_Params_AreaNum = "Params_AreaNum";
	public String AYun_Params_ComDD = "Params_ComDD";
	public String AYun_Params_ComFJ = "Params_ComFJ";
	public String AYun_Params_ComFT = "Params_ComFT";
	public String AYun_Params_ComTene = "Params_ComTene";
	public String AYun_Params_ComTT = "Params_ComTT";
	public String AYun_PZ_Table_hand_id = "hand_id";
	public String AYun_PZ_Table_indexid = "indexid";
	public String AYun_PZ_Table_ischeck = "ischeck";
	public String AYun_PZ_Table_pz_addr = "pz_addr";
	public String AYun_PZ_Table_pz_name = "pz_name";
	public String AYun_PZ_Table_pz_states = "pz_states";
	public String AYun_PZ_Table_pz_time = "pz_time";
	public String AYun_PZ_Table_pz_type = "pz_type";

	// Keypad labels
	public String AYun_APPCenter_Num = "管理中心";
	public String AYun_APPKey_1 = "1";
	public String AYun_APPKey_2 = "2";
	public String AYun_APPKey_3 = "3";
	public String AYun_APPKey_4 = "4";
	public String AYun_APPKey_5 = "5";
	public String AYun_APPKey_6 = "6";
	public String AYun_APPKey_7 = "7";
	public String AYun_APPKey_8 = "8";
	public String AYun_APPKey_9 = "9";
	public String AYun_Number_Eight = "8";
	public String AYun_Number_Five = "5";
	public String AYun_Number_Four = "4";
	public String AYun_Number_Nine = "9";
	public String AYun_Number_One = "1";
	public String AYun_Number_Seven = "7";
	public String AYun_Number_Six = "6";
	public String AYun_Number_Three = "3";
	public String AYun_Number_Two = "2";
	public String AYun_Number_Zhuji = "主机";
	public int AYun_Number_EightID = 8;
	public int AYun_Number_FiveID = 5;
	public int AYun_Number_FourID = 4;
	public int AYun_Number_NineID = 9;
	public int AYun_Number_OneID = 1;
	public int AYun_Number_SevenID = 7;
	public int AYun_Number_SixID = 6;
	public int AYun_Number_ThreeID = 3;
	public int AYun_Number_TwoID = 2;
	public int AYun_Number_ZeroID = 0;

	// String constants
	public String AYun_Color_Str = "#";
	/**
	 * Starts with a slash because AYun_openpzdb appends it straight to the akayun directory path.
	 */
	public String AYun_DB_Name = "/ayun_fkly.db";
	public String AYun_Dir_akayun = "akayun";
	public String AYun_Dir_Data = "data";
	public String AYun_PzQz_Str = "pz_";
	public String AYun_RW_Name = "ayun_rw_config";

	// Texts and labels
	public String APPName_syshfwmc = "生活服务";
	public String APPName_syzbcfmc = "周边车服";
	public String AYun_APPSource_Name = "云对讲:";
	public String AYun_CallNameOverTime = "呼叫超时!";
	public String AYun_DoorNameOverTime = "房号不正确!";
	public String AYun_GNNAME_fkly = "访客留影";
	public String AYun_GNNAME_hjjl = "呼叫记录";
	public String AYun_GNNAME_kesdj = "可视对讲";
	public String AYun_GNNAME_kstalk = "可视监视";
	public String AYun_Name_TypeCenter = "管理中心";
	public String AYun_Name_TypeHost = "门口机";
	public String AYun_Name_TypeXQRKJ = "小区入口机";
	public String AYun_Name_YunCloseState = "云对讲已关闭";
	public String AYun_Name_YunOpenState = "云对讲已开启";
	public String AYun_NameCenterCallPhone = "管理中心呼叫";
	public String AYun_NameHostCallPhone = "门口机呼叫";
	public String AYun_NameInstallWx = "请先安装微信";
	public String AYun_NamePhoneWatchCenter = "监视管理中心";
	public String AYun_NamePhoneWatchHost = "监视门口机";
	public String AYun_NamePhoneWatchRKJ = "监视入口机";
	public String AYun_NameRKJCallPhone = "入口机呼叫";
	public String AYun_NameSetYj;
	public String AYun_NameSQMJ = "您还没有门禁，请先申请门禁";
	public String AYun_ShowHostCallPhone = "来电通话中";
	public String AYun_ShowPhoneWatchHost = "监视中";
	public String AYun_TypeHostCallPhone = "呼入";
	public String AYun_TypeHostCallPhone_YJT = "已接听";
	public String AYun_TypeName_mt_audio = "免提";
	public String AYun_TypeName_tt_audio = "听筒";
	public String AYun_TypePhoneWatchHost = "监视";
	public String StateName0 = "未处理";
	public String StateName1 = "已分配";
	public String StateName2 = "处理中";
	public String StateName3 = "已完成";
	public String StateName4 = "已评价";
	public String StateName4_4 = "已评价";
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
	/**
	 * setstatetitle parses this value, so it must stay a colour string that Color.parseColor
	 * accepts, such as #RRGGBB.
	 */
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
	public String weather_wd = "";
	public double mDefault_Lat;
	public double mDefault_Lng;
	public double mSelect_Lat;
	public double mSelect_Lng;
	public String[] weather_test = new String[] {""};
	public List<AdFeeGridItem> mnewAdFeeGridItem = new ArrayList<AdFeeGridItem>();
	/**
	 * The AYun_fill* methods clear and refill these same list objects and never replace them, so a
	 * screen holding a reference sees the new tiles.
	 */
	public List<ModeGridItem> mnewshModeGridItemList = new ArrayList<ModeGridItem>();
	public List<ModeGridItem> mnewwyModeGridItemList = new ArrayList<ModeGridItem>();
	public List<ModeGridItem> mnewwymygdModeGridItemList = new ArrayList<ModeGridItem>();
	public List<ModeGridItem> mshfwModeGridItemList = new ArrayList<ModeGridItem>();
	public List<ModeGridItem> mwyfwModeGridItemList = new ArrayList<ModeGridItem>();
	public List<ModeGridItem> mwyfwmygdModeGridItemList = new ArrayList<ModeGridItem>();
	public List<ModeGridItem> mwyryModeGridItemList = new ArrayList<ModeGridItem>();
	public List<ModeGridItem> myhjyModeGridItemList = new ArrayList<ModeGridItem>();
	public List<ModeGridItem> mzhjyModeGridItemList = new ArrayList<ModeGridItem>();
	public List<NewModeGridItem> mnewsydb_1ModeGridItemList = new ArrayList<NewModeGridItem>();
	public List<NewModeGridItem> mnewsydb_2ModeGridItemList = new ArrayList<NewModeGridItem>();
	public List<WifiInfoGridItem> mWifiInfoGridItemList = new ArrayList<WifiInfoGridItem>();
	public List<XxGridItem> mXx1GridItemList = new ArrayList<XxGridItem>();
	public List<XxGridItem> mXx2GridItemList = new ArrayList<XxGridItem>();

	@Override
	public void onCreate() {
		// super runs first so cmb_app's setup comes before anything here; WebServiceHelper is
		// initialised and the config preferences are attached before initintercom runs.
		super.onCreate();
		WebServiceHelper.init(this);
		// Gives rw_config the ayun_rw_config preferences file; mode 0 is Context.MODE_PRIVATE.
		AYun_rw_config.preferences = getSharedPreferences(AYun_RW_Name, 0);
		AYun_File_ModeGN_path = new File(getFilesDir(), "modegn");
		AYun_File_ModeNewGN_path = new File(getFilesDir(), "modenewgn");
		initintercom();
	}

	/** Colours the status bar of a screen like its title bar. */
	public void setstatetitle(Activity activity) {
		activity.getWindow().setStatusBarColor(android.graphics.Color.parseColor(APP_Font_Color_title));
	}

	/**
	 * Adds 0.5 before truncating so the result rounds to the nearest pixel: 15 dp at density 1.5
	 * is 22.5, which gives 23 instead of 22.
	 */
	public int Dp2Px(Context context, int dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	// ---- hubs ----
	public List<PoliciesGridItem> mdirectPoliciesGridItemList = new ArrayList<PoliciesGridItem>();
	public List<PoliciesGridItem> malternatePoliciesGridItemList = new ArrayList<PoliciesGridItem>();

	/** Packages in which a tile's code names its screen (the screen's class name). */
	private static final String[] AYun_Mode_Packages = {"com.quavalia.aka.newaka.", "com.quavalia.aka.newcaroil.",
			"com.quavalia.aka.", "com.quavalia.aka.yun."};

	/** The hub screen that a tile page belongs to: 0 new_mjgg, 1 new_zhjy, 2 new_shfw, 3 new_wyfw, 4 new_wyry. */
	private Activity AYun_modepage(int page) {
		// Returns the registry field of that hub, which is null when the hub screen is not open; a
		// page outside 0 to 4 also gives null.
		switch (page) {
		case 0:
			return AcitvityW_Newmjgg;
		case 1:
			return AcitvityW_Newzhjy;
		case 2:
			return AcitvityW_Newshfw;
		case 3:
			return AcitvityW_Newwyfw;
		case 4:
			return AcitvityW_Newwyry;
		default:
			return null;
		}
	}

	/**
	 * Opens what a grid tile names. Tiles of the hubs pass type = mid, state = actype, code = acurl,
	 * url = appusername; new_mjgg's tiles (page 0) pass type = 1/2/3 and the title as appUserName.
	 * How: 1 in the app (a screen named by code, or a web page when code is an address), 2 the
	 * browser, 3 a WeChat mini-program (path code, user name url); anything else is a service the
	 * community has not opened.
	 */
	public void modeonclick(int page, boolean check, int pos, int type, int state, String code, String url, String title, String appUserName) {
		// With no open hub, the Application itself starts the screen; that is why the intent later
		// gets FLAG_ACTIVITY_NEW_TASK and why a notice falls back to a toast.
		Context from = AYun_modepage(page);
		if (from == null) {
			from = this;
		}
		// Page 0 tiles choose by type and show appUserName; every other page chooses by state and
		// shows title. Example: page 2 with state 3 opens the mini-program at path code, with user
		// name url.
		int how = page == 0 ? type : state;
		String name = page == 0 ? appUserName : title;
		Intent intent = null;
		if (how == 1) {
			if (code.startsWith("http://") || code.startsWith("https://")) {
				intent = new Intent(from, WebActivity.class);
				intent.putExtra("url", code);
				intent.putExtra("title", name);
			} else {
				Class<?> cls = AYun_modeclass(code);
				if (cls == null) {
					// No matching screen class: a notice names the service as not yet open, and
					// nothing starts.
					APPNote_tongyong(from, "“" + name + "”暂未开放");
					return;
				}
				intent = new Intent(from, cls);
				intent.putExtra("title", name);
			}
		} else if (how == 2) {
			// Hands code to whatever app can view it; when there is none, startActivity throws
			// ActivityNotFoundException, which the catch below only logs.
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(code));
		} else if (how == 3) {
			// Returns before the start step, because the mini-program opens through the WeChat SDK
			// rather than an intent; url is the user name on every page.
			diaoyongxiaochengxu(code, url);
			return;
		} else {
			APPNote_tongyong(from, "本小区暂未开通“" + name + "”服务");
			return;
		}
		// Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so the
		// flag is added only when from fell back to the Application.
		if (!(from instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			from.startActivity(intent);
		} catch (android.content.ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	/** The Activity class that a tile code names, or null when there is none in the app. */
	private Class<?> AYun_modeclass(String code) {
		// Only a plain identifier passes, so a code such as a.b cannot reach beyond the fixed
		// packages; null and empty codes give null too.
		if (code == null || !code.matches("[A-Za-z_][A-Za-z0-9_]*")) {
			return null;
		}
		// Tries the packages of AYun_Mode_Packages in their order and takes the first Activity
		// found, so a class present in two packages resolves to the earlier one.
		for (String pkg : AYun_Mode_Packages) {
			try {
				Class<?> cls = Class.forName(pkg + code);
				// A non-Activity class with that name is skipped, and the search goes on to the
				// next package.
				if (Activity.class.isAssignableFrom(cls)) {
					return cls;
				}
			} catch (ClassNotFoundException e) {
				// not in this package
			}
		}
		return null;
	}

	/** Opens a WeChat mini-program: user name (gh_…) and page path; a notice when WeChat is missing. */
	public void diaoyongxiaochengxu(String path, String appUserName) {
		// Checks for the com.tencent.mm package first, so sendReq is never reached without WeChat
		// installed.
		if (!isWeixinAvilible(this)) {
			Toast.makeText(this, AYun_NameInstallWx, Toast.LENGTH_SHORT).show();
			return;
		}
		// The app id comes from the weixin_appid resource; the request always targets the release
		// build of the mini-program.
		IWXAPI api = WXAPIFactory.createWXAPI(this, getString(R.string.weixin_appid));
		WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
		req.userName = appUserName;
		req.path = path;
		req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
		api.sendReq(req);
	}

	public boolean isWeixinAvilible(Context context) {
		try {
			context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** A notice with an OK button (a toast where there is no screen to show it on). */
	public void APPNote_tongyong(Context context, String msg) {
		// A dialog needs an Activity window, so an Application or any other non-Activity context
		// gets a short toast instead.
		if (context instanceof Activity) {
			new CustomDialog.Builder(context, msg).create().show();
		} else {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}

	/** Sets the weather icon for a weather text ("晴", "多云", "小雨"…); skin "1" the plain icons. */
	public void AYun_checktianqi(String weather, String skin, ImageView icon, Object extra) {
		// Checks run in the order snow, rain, cloud or overcast, then sunny: "雨夹雪" gets the snow
		// icon and "阵雨转多云" the rain icon. Null, empty or unmatched text gets the sunny icon.
		String tq = weather == null ? "" : weather;
		boolean plain = "1".equals(skin);
		int res;
		if (tq.contains("雪")) {
			res = plain ? R.mipmap.newicon_xuetian : R.mipmap.newicon_xuetian_color;
		} else if (tq.contains("雨")) {
			res = plain ? R.mipmap.newicon_yutian : R.mipmap.newicon_yutian_color;
		} else if (tq.contains("云") || tq.contains("阴")) {
			res = plain ? R.mipmap.newicon_duoyun : R.mipmap.newicon_duoyun_color;
		} else {
			res = plain ? R.mipmap.newicon_qingtian : R.mipmap.newicon_qingtian_color;
		}
		icon.setImageResource(res);
	}

	public boolean fileIsExists(String path) {
		return new File(path).exists();
	}

	/** Loads the tile lists of the current household's community, on a worker thread. */
	public void AYun_getmodelists() {
		// Reads from the akainfo preferences; the request runs on a new thread because
		// AYun_loadmodelists waits for the reply.
		final SharedPreferences sp = getSharedPreferences("akainfo", Context.MODE_PRIVATE);
		new Thread(new Runnable() {
			@Override
			public void run() {
				String communityNo = "";
				try {
					// User_household is a JSON array of households, and User_household_index picks
					// one of them. Any parse or index failure is only logged, communityNo stays
					// unset, and the request still goes out.
					JSONArray households = JSONArray.fromString(sp.getString("User_household", ""));
					int index = Integer.parseInt(sp.getString("User_household_index", "0"));
					communityNo = households.getJSONObject(index).getString("communityNo");
				} catch (Exception e) {
					e.printStackTrace();
				}
				AYun_loadmodelists(sp.getString("userid", ""), sp.getString("encryption_key", ""), communityNo);
			}
		}).start();
	}

	/** Asks the server for a community's tiles (getCommunityModes) and fills the lists; false on failure. */
	public boolean AYun_loadmodelists(String userid, String key, String communityNo) {
		// Runs on the calling thread and blocks until sendPost returns, so callers keep it off the
		// UI thread as AYun_getmodelists does.
		JSONObject req = new JSONObject();
		req.put("userid", userid);
		req.put("key", key);
		req.put("communityNo", communityNo);
		String reply = WebServiceHelper.sendPost("", "getCommunityModes", req.toString());
		try {
			JSONObject json = JSONObject.fromString(reply);
			// Any errorCode other than S0000 returns false before a list is touched, so the old
			// tiles stay; a reply that is not JSON or lacks a key lands in the catch.
			if (!json.getString("errorCode").equals("S0000")) {
				return false;
			}
			JSONObject datas = json.getJSONObject("datas");
			// All thirteen lists are refilled under the application's lock. A missing field throws
			// partway, which leaves the earlier lists refilled and the later ones untouched, and
			// the method returns false.
			synchronized (this) {
				AYun_fillmode(mzhjyModeGridItemList, datas, "zhjy");
				AYun_fillmode(mwyfwModeGridItemList, datas, "wyfw");
				AYun_fillmode(mnewwyModeGridItemList, datas, "newwy");
				AYun_fillmode(mnewwymygdModeGridItemList, datas, "newwymygd");
				AYun_fillmode(mwyfwmygdModeGridItemList, datas, "wyfwmygd");
				AYun_fillmode(mwyryModeGridItemList, datas, "wyry");
				AYun_fillmode(mshfwModeGridItemList, datas, "shfw");
				AYun_fillmode(mnewshModeGridItemList, datas, "newsh");
				AYun_fillmode(myhjyModeGridItemList, datas, "yhjy");
				AYun_fillxx(mXx1GridItemList, datas, "xx1");
				AYun_fillxx(mXx2GridItemList, datas, "xx2");
				AYun_fillpolicies(mdirectPoliciesGridItemList, datas, "direct");
				AYun_fillpolicies(malternatePoliciesGridItemList, datas, "alternate");
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	private static JSONArray AYun_array(JSONObject datas, String name) {
		// A missing key gives an empty array, so its list ends up empty rather than keeping the
		// old items.
		return datas.has(name) ? datas.getJSONArray(name) : new JSONArray();
	}

	/**
	 * Each item gets ids made from the key and the position, such as zhjy0 and zhjy...0 for the
	 * first zhjy tile; items keep the order of the reply.
	 */
	private void AYun_fillmode(List<ModeGridItem> list, JSONObject datas, String name) {
		list.clear();
		JSONArray a = AYun_array(datas, name);
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.getJSONObject(i);
			list.add(new ModeGridItem(name + i, name + "..." + i, 0, i, 0, name, o.getInt("actype"), o.getString("acurl"),
					o.getString("addtime"), o.getString("imgname"), o.getString("appusername"), o.getString("iurl"),
					o.getInt("mid"), o.getString("mname"), o.getInt("mtype"), o.getInt("status"), o.getInt("theOrder"),
					o.getInt("oldnew"), false, null));
		}
	}

	/**
	 * Same pattern as AYun_fillmode for message items, which read addTime with a capital T; any
	 * missing field throws up to AYun_loadmodelists.
	 */
	private void AYun_fillxx(List<XxGridItem> list, JSONObject datas, String name) {
		list.clear();
		JSONArray a = AYun_array(datas, name);
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.getJSONObject(i);
			list.add(new XxGridItem(name + i, name + "..." + i, 0, i, 0, name, o.getString("addTime"), o.getInt("aid"),
					o.getInt("appid"), o.getString("appusername"), o.getString("cjr"), o.getString("fenlei"),
					o.getString("imguri"), o.getInt("isall"), o.getInt("status"), o.getString("tbegin"), o.getString("tend"),
					o.getInt("theOrder"), o.getString("title"), o.getString("type"), o.getString("url"), o.getInt("lmiao")));
		}
	}

	/**
	 * Same pattern for the direct and alternate lists: each item holds startendTime and four price
	 * numbers.
	 */
	private void AYun_fillpolicies(List<PoliciesGridItem> list, JSONObject datas, String name) {
		list.clear();
		JSONArray a = AYun_array(datas, name);
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.getJSONObject(i);
			list.add(new PoliciesGridItem(name + i, name + "..." + i, 0, i, 0, name, o.getString("startendTime"),
					o.getDouble("elecPrice"), o.getDouble("sevicePrice"), o.getDouble("oriElecPrice"),
					o.getDouble("oriSevicePrice")));
		}
	}

	// ---- intercom ----
	public AYunSystemUtil AYunSysutil = new AYunSystemUtil();
	public AvcDecoder AYun_mDecoder;
	public MediaPlayer AYun_RingPlayer;
	public int AYun_CloudServerPort;
	public String AYun_WifiExt_HostIP_Str;
	/**
	 * Static, so code without the application object can read it; initintercom replaces the
	 * loopback default with the intercom host.
	 */
	public static String AYun_Ping_Host = "127.0.0.1";

	/** Reads the door unit's address and the frame head from the settings (res/values/config_intercom.xml). */
	public void initintercom() {
		// Every server address starts as the intercom_host resource, and the switch audio endpoint
		// equals the main one in both address and port.
		AYun_Default_Local_HostIP_Str = getString(R.string.intercom_host);
		AYun_Default_WuYong_HostIP_Str = AYun_Default_Local_HostIP_Str;
		AYun_Local_HostIP_Str = AYun_Default_Local_HostIP_Str;
		AYun_CloudServerAddr = AYun_Default_Local_HostIP_Str;
		AYun_AudioServerAddr = AYun_Default_Local_HostIP_Str;
		AYun_VideoServerAddr = AYun_Default_Local_HostIP_Str;
		AYun_SwitchAudioServerAddr = AYun_Default_Local_HostIP_Str;
		AYun_WifiExt_HostIP_Str = getString(R.string.intercom_wifiext_host);
		net_pro.Yun_device_port = getResources().getInteger(R.integer.intercom_wifiext_port);
		AYun_Ping_Host = AYun_Default_Local_HostIP_Str;
		AYun_CloudServerPort = getResources().getInteger(R.integer.intercom_cloud_port);
		AYun_AudioPortint = getResources().getInteger(R.integer.intercom_audio_port);
		AYun_VideoPortint = getResources().getInteger(R.integer.intercom_video_port);
		AYun_SwitchAudioPortint = AYun_AudioPortint;
		// Integer resources are cut to their low eight bits here, so 0x1AA would become 0xAA.
		AYun_RecCloudComHead0 = (byte) getResources().getInteger(R.integer.intercom_head0);
		AYun_RecCloudComHead1 = (byte) getResources().getInteger(R.integer.intercom_head1);
		AYun_Heart_Time = AYun_Default_HeartTime_Int;
		// The photo directory joins external storage, AYun_Dir_akayun and pz with the inherited
		// AYun_Dir_Str; CreateSavePZDir creates it.
		AYun_PZ_Addr_path = new File(Environment.getExternalStorageDirectory() + AYun_Dir_Str + AYun_Dir_akayun + AYun_Dir_Str + "pz");
		AYun_am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	}

	/**
	 * One 18-byte frame, the layout Appinit parses: head, 0x12, cmd, area (LE), DD TT CC FF NN MM,
	 * a (mode), b, FJ, sum of bytes 0..16. The phone string and GT have no place in it.
	 */
	public byte[] AYun_buildframe(int cmd, int a, int b, int area, int dd, int tt, int cc, int ff, int fj, int nn, int mm) {
		// Every int is cut to its low byte except area, which fills bytes 4 to 7 little-endian:
		// area 258 gives 02 01 00 00. Byte 2 is 0x12, the frame length 18.
		byte[] buf = new byte[18];
		buf[0] = AYun_RecCloudComHead0;
		buf[1] = AYun_RecCloudComHead1;
		buf[2] = 0x12;
		buf[3] = (byte) cmd;
		buf[4] = (byte) area;
		buf[5] = (byte) (area >> 8);
		buf[6] = (byte) (area >> 16);
		buf[7] = (byte) (area >> 24);
		buf[8] = (byte) dd;
		buf[9] = (byte) tt;
		buf[10] = (byte) cc;
		buf[11] = (byte) ff;
		buf[12] = (byte) nn;
		buf[13] = (byte) mm;
		buf[14] = (byte) a;
		buf[15] = (byte) b;
		buf[16] = (byte) fj;
		// Byte 17 is the low byte of the unsigned sum of bytes 0 to 16, so a sum of 0x2A3 stores
		// 0xA3.
		int sum = 0;
		for (int i = 0; i < 17; i++)
			sum += buf[i] & 0xFF;
		buf[17] = (byte) sum;
		return buf;
	}

	/**
	 * Writes the frame through CloudComBroad to the cloud server address and port set in
	 * initintercom.
	 */
	public void AYun_sendcloudheart(String phone, int cmd, int a, int b, int area, int dd, int tt, int cc, int ff, int fj, int nn, int mm, int gt) {
		byte[] buf = AYun_buildframe(cmd, a, b, area, dd, tt, cc, ff, fj, nn, mm);
		CloudComBroad.getCommUtil(this, this).writeBroad(AYun_CloudServerAddr, AYun_CloudServerPort, buf, buf.length);
	}

	/**
	 * Writes the same kind of frame through UdpVideoBroad to the video server address and port.
	 */
	public void AYun_sendvideoburrow(String phone, int cmd, int a, int b, int area, int dd, int tt, int cc, int ff, int fj, int nn, int mm, int gt) {
		byte[] buf = AYun_buildframe(cmd, a, b, area, dd, tt, cc, ff, fj, nn, mm);
		UdpVideoBroad.getCommUtil(this, this).writeBroad(AYun_VideoServerAddr, AYun_VideoPortint, buf, buf.length);
	}

	public void AYun_sendaudioburrow(String phone, int cmd, int a, int b, int area, int dd, int tt, int cc, int ff, int fj, int nn, int mm, int gt) {
		byte[] buf = AYun_buildframe(cmd, a, b, area, dd, tt, cc, ff, fj, nn, mm);
		// gt 0 picks the main audio endpoint; any other value picks the switch endpoint.
		String addr = gt == 0 ? AYun_AudioServerAddr : AYun_SwitchAudioServerAddr;
		int port = gt == 0 ? AYun_AudioPortint : AYun_SwitchAudioPortint;
		UdpAudioBroad.getCommUtil(this, this).writeBroad(addr, port, buf, buf.length);
	}

	public int get8_btoi(byte b) {
		// The mask makes the byte unsigned: (byte) 0xF0 gives 240, not -16.
		return b & 0xFF;
	}

	public int get16_btoi(byte hi, byte lo) {
		// Big-endian: hi 0x01 with lo 0x2C gives 300.
		return ((hi & 0xFF) << 8) | (lo & 0xFF);
	}

	public int get32_btoi(byte b3, byte b2, byte b1, byte b0) {
		return ((b3 & 0xFF) << 24) | ((b2 & 0xFF) << 16) | ((b1 & 0xFF) << 8) | (b0 & 0xFF);
	}

	/** Port of a B1/B2/B3 frame: byte 14 low, byte 15 high. */
	public int getswitch16_btoi(byte lo, byte hi) {
		// Swaps the arguments into get16_btoi: lo 0x90 with hi 0x1F gives 0x1F90, which is 8080.
		return get16_btoi(hi, lo);
	}

	/** Little-endian length of a video frame head (bytes 4..7). */
	public int get_udpframesize(byte b0, byte b1, byte b2, byte b3) {
		// Head bytes 00 90 01 00 give 0x00019000, which is 102400.
		return get32_btoi(b3, b2, b1, b0);
	}

	/** Last number of a dotted IPv4 address, 0 when there is none. */
	public int getmip(String ip) {
		try {
			return Integer.parseInt(ip.substring(ip.lastIndexOf('.') + 1).trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public String bytesToHexString(byte[] bArray, int len) {
		return CloudComBroad.bytesToHexString(bArray, len);
	}

	private int AYun_toint(String str) {
		try {
			// Null, blank or non-numeric text gives 0.
			return Integer.parseInt(str.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** Stores the phone's address (area, building, unit, sub-unit, door = floor*100+room, extension). */
	public void initaddr(String area, String dd, String tt, String ft, String door, String fj, String phone, String areaName, int windowId, int pushType) {
		// Persists the six address parts through rw_config first, then mirrors them into the text,
		// Com and plain Local fields that the intercom code reads.
		AYun_rw_config.write_str(AYun_Params_AreaNum, area);
		AYun_rw_config.write_str(AYun_Params_ComDD, dd);
		AYun_rw_config.write_str(AYun_Params_ComTT, tt);
		AYun_rw_config.write_str(AYun_Params_ComFT, ft);
		AYun_rw_config.write_str(AYun_Params_ComTene, door);
		AYun_rw_config.write_str(AYun_Params_ComFJ, fj);
		AYun_Local_ComArea_Num_Str = area;
		AYun_Local_ComDD_Str = dd;
		AYun_Local_ComTT_Str = tt;
		AYun_Local_ComFT_Str = ft;
		AYun_Local_ComTene_Str = door;
		AYun_Local_ComFJ_Str = fj;
		AYun_Local_ComArea_Name_Str = areaName;
		AYun_Local_Phone_Str = phone;
		AYun_Local_ComArea_Num = AYun_toint(area);
		AYun_Local_ComDD = AYun_toint(dd);
		AYun_Local_ComTT = AYun_toint(tt);
		AYun_Local_ComFT = AYun_toint(ft);
		// door splits into floor and room: "1203" gives CC 12 and FF 3, and a non-numeric door
		// gives 0 for both.
		AYun_Local_ComCC = AYun_toint(door) / 100;
		AYun_Local_ComFF = AYun_toint(door) % 100;
		AYun_Local_ComFJ = AYun_toint(fj);
		AYun_Local_Area_Num = AYun_Local_ComArea_Num;
		AYun_Local_DD = AYun_Local_ComDD;
		AYun_Local_TT = AYun_Local_ComTT;
		AYun_Local_FT = AYun_Local_ComFT;
		AYun_Local_CC = AYun_Local_ComCC;
		AYun_Local_FF = AYun_Local_ComFF;
		AYun_Local_FJ = AYun_Local_ComFJ;
		AYun_Local_DD_Str = dd;
		AYun_Local_TT_Str = tt;
		AYun_Local_Tene_Str = door;
	}

	/**
	 * Resets only the lengths; buffer contents stay until AYun_InitVideoUDPbuf and
	 * AYun_InitAudioUDPbuf zero them.
	 */
	public void format_data() {
		AYun_ComLen = 0;
		AYun_UDP_AudioLen = 0;
		AYun_UDP_VideoLen = 0;
		AYun_audio_len = 0;
		AYun_video_len = 0;
		AYun_AudioEncode_Len = 0;
	}

	public void AYun_InitVideoUDPbuf() {
		AYun_video_len = 0;
		AYun_IsRevingVideoData = false;
		// Zero-fills the whole 100 KiB buffer after clearing the length and
		// AYun_IsRevingVideoData.
		Arrays.fill(AYun_video_databuf, (byte) 0);
	}

	public void AYun_InitAudioUDPbuf() {
		AYun_audio_len = 0;
		AYun_IsRevingAudioData = false;
		Arrays.fill(AYun_audio_databuf, (byte) 0);
	}

	/** Microphone and speaker of a talk: 8 kHz mono PCM16, read and written AYun_recBufSize bytes at a time. */
	public void initaudio() {
		AYun_am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		try {
			// The buffer is never below the platform minimum for 8 kHz mono PCM16, nor below
			// AYun_recBufSize. A constructor failure leaves AYun_audioRecord null, which users
			// must check; the AudioTrack below is created without a catch.
			AYun_audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_IN_MONO,
					AudioFormat.ENCODING_PCM_16BIT, Math.max(AYun_recBufSize, AudioRecord.getMinBufferSize(8000,
							AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)));
		} catch (Exception e) {
			AYun_audioRecord = null;
		}
		AYun_audioTrack = new AudioTrack(AudioManager.STREAM_VOICE_CALL, 8000, AudioFormat.CHANNEL_OUT_MONO,
				AudioFormat.ENCODING_PCM_16BIT, Math.max(AYun_recBufSize, AudioTrack.getMinBufferSize(8000,
						AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT)), AudioTrack.MODE_STREAM);
	}

	public void Set_ReadVideo_interface(interface_udpvideo read) {
		AYun_video_read = read;
		// Also hands this application and the reader to the static video_data holder.
		video_data.set_myda(this);
		video_data.set_ReadVideo_interface(read);
	}

	public void Set_ReadAudio_interface(interface_udpaudio read) {
		AYun_audio_read = read;
	}

	public void Set_Requestvideodata_interface(interface_requestvideodata request) {
		AYun_RequestVideoData = request;
	}

	/** Rings while a door unit calls (type 1: ringtone, else notification sound) until shutsound. */
	public void MediaPlayRing(Context context, int type) throws IOException {
		// Stops and releases any earlier player first, so only one ring sounds, and looping keeps
		// it going until shutsound. An IOException from setDataSource or prepare leaves the
		// method, while RuntimeExceptions are only logged.
		shutsound();
		AYun_IsPlaySystemRing = true;
		AYun_RingPlayer = new MediaPlayer();
		try {
			AYun_RingPlayer.setDataSource(context, RingtoneManager.getDefaultUri(
					type == 1 ? RingtoneManager.TYPE_RINGTONE : RingtoneManager.TYPE_NOTIFICATION));
			AYun_RingPlayer.setLooping(true);
			AYun_RingPlayer.prepare();
			AYun_RingPlayer.start();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	public void shutsound() {
		AYun_IsPlaySystemRing = false;
		if (AYun_RingPlayer != null) {
			try {
				// stop can throw IllegalStateException when the player never started; it is
				// swallowed so that release still runs and the field is cleared.
				AYun_RingPlayer.stop();
			} catch (RuntimeException e) {
			}
			AYun_RingPlayer.release();
			AYun_RingPlayer = null;
		}
	}

	public void shutpushsound() {
		shutsound();
	}

	/** Cloud switch: 1 on, 0 off (on until the user turns it off). */
	public int returnswitchsetid() {
		return get_switchsetid();
	}

	public int get_switchsetid() {
		String id = AYun_rw_config.get_str("Switch_TypeID");
		// An empty stored string reads as 1 (on); otherwise the stored number is returned, and
		// non-numeric text gives 0.
		return id.length() == 0 ? 1 : AYun_toint(id);
	}

	public void editswitch_typeinfo(int state, String switchType) {
		AYun_rw_config.write_int("Switch_State", state);
		AYun_rw_config.write_str("Switch_TypeID", switchType);
	}

	/** The device type last watched. */
	public void saveparamers_initsysid(int devType) {
		AYun_rw_config.write_str("Watch_TypeID", String.valueOf(devType));
	}

	public int get_watchcounts(int devType) {
		// Returns 1 when any watch index is stored for this device type, and 0 otherwise.
		return AYun_rw_config.get_str("Watch_Index" + devType).length() > 0 ? 1 : 0;
	}

	public int get_watchindexid(int devType) {
		return AYun_toint(AYun_rw_config.get_str("Watch_Index" + devType));
	}

	public void AddWatchInfo(int devType, int nn, int mm, int ft, String name, String addr) {
		// Keeps only mm, under Watch_Index plus the device type, which get_watchindexid reads
		// back: devType 2 with mm 5 stores "5" under Watch_Index2.
		AYun_rw_config.write_str("Watch_Index" + devType, String.valueOf(mm));
	}

	// Visitor photos: PNG files in AYun_PZ_Addr_path, one pz_table row each
	private SQLiteDatabase AYun_openpzdb() {
		// Creates the akayun directory and pz_table, when missing, on every open; callers close
		// the database they get.
		File dir = new File(Environment.getExternalStorageDirectory() + AYun_Dir_Str + AYun_Dir_akayun);
		dir.mkdirs();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(dir + AYun_DB_Name), null);
		db.execSQL("CREATE TABLE IF NOT EXISTS pz_table (hand_id INTEGER PRIMARY KEY AUTOINCREMENT, pz_type TEXT, pz_addr TEXT, pz_states TEXT, pz_time TEXT, pz_name TEXT)");
		return db;
	}

	public ArrayList<Map<String, Object>> init_getfklyrecord_getdata() {
		ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		SQLiteDatabase db = AYun_openpzdb();
		// Newest rows come first (highest hand_id); indexid counts 0, 1, 2 in that order, and
		// ischeck starts false.
		Cursor c = db.rawQuery("select hand_id, pz_type, pz_addr, pz_states, pz_time, pz_name from pz_table order by hand_id desc", null);
		int index = 0;
		while (c.moveToNext()) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put(AYun_PZ_Table_hand_id, c.getInt(0));
			map.put(AYun_PZ_Table_indexid, index++);
			map.put(AYun_PZ_Table_ischeck, false);
			map.put(AYun_PZ_Table_pz_type, c.getString(1));
			map.put(AYun_PZ_Table_pz_addr, c.getString(2));
			map.put(AYun_PZ_Table_pz_states, c.getString(3));
			map.put(AYun_PZ_Table_pz_time, c.getString(4));
			map.put(AYun_PZ_Table_pz_name, c.getString(5));
			list.add(map);
		}
		c.close();
		db.close();
		return list;
	}

	public int get_fklycounts() {
		SQLiteDatabase db = AYun_openpzdb();
		Cursor c = db.rawQuery("select count(*) from pz_table", null);
		// An empty table gives 0.
		int n = c.moveToFirst() ? c.getInt(0) : 0;
		c.close();
		db.close();
		return n;
	}

	public void Del_ALLTable() {
		SQLiteDatabase db = AYun_openpzdb();
		// Removes every row but not the photo files; DeleteSingleIgeFile and DelFolder remove
		// those.
		db.execSQL("delete from pz_table");
		db.close();
	}

	public void DeleteSingleIgeFile(String picName) {
		new File(picName).delete();
	}

	/**
	 * Deletes depth-first, children before the folder, because File.delete fails on a non-empty
	 * directory; a plain file is deleted directly.
	 */
	public void DelFolder(String path) {
		File f = new File(path);
		File[] files = f.listFiles();
		if (files != null)
			for (File one : files)
				DelFolder(one.getPath());
		f.delete();
	}

	public void CreateSavePZDir() {
		AYun_PZ_Addr_path.mkdirs();
	}

	public static String getPathInStorageDirectory(String name) {
		return Environment.getExternalStorageDirectory() + "/" + name;
	}

	public static Bitmap getLoacalBitmap(String path) {
		return BitmapFactory.decodeFile(path);
	}

	public static String AYun_Return_Time() {
		// A fixed locale keeps the digits and format independent of the device's locale.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}

	// ---- car services ----
	/** City of the last location fix; "" until there is one (the car-wash list then asks for its own city). */
	public String GpsCityName = "";

	/** The charging partner's request string: sorted keys as "k=v&k=v" (signed with raw values, sent with encoded ones). */
	public String AYun_CDbuildOrderParam(java.util.TreeMap<String, String> params) {
		// TreeMap iterates in key order, so {b=2, a=1} gives "a=1&b=2" and an empty map gives an
		// empty string; values are joined as given, without encoding.
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(e.getKey()).append('=').append(e.getValue());
		}
		return sb.toString();
	}

	/**
	 * The refuel partner's strings from sorted keys: mode 0 the sign input "k1v1k2v2…" (the MD5 is
	 * taken of secret + it + secret), mode 1 the form body "k1=v1&k2=v2…".
	 */
	public String AYun_TYbuildOrderParam(java.util.TreeMap<String, String> params, int mode) {
		// Mode 1 gives the same "k=v&" string. Any other mode concatenates keys and values, so
		// {b=2, a=1} gives "a1b2".
		if (mode == 1) {
			return AYun_CDbuildOrderParam(params);
		}
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			sb.append(e.getKey()).append(e.getValue());
		}
		return sb.toString();
	}

	/** The charging partner's signing key (PKCS#8, Base64): a setting. */
	public String AYun_CDRsaKey() {
		// Read from the chongdian_rsa_private_key string resource on each call.
		return getString(R.string.chongdian_rsa_private_key);
	}
}
