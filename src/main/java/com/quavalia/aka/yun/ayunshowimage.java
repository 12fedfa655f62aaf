/*
 * Runs one intercom call screen, either watching a remote unit or answering a call from one,
 * depending on the flags held in the shared application object. Incoming H.264 arrives through the
 * readvideo_data callback, is decoded by AvcDecoder and split into Y, U and V planes for the GL
 * renderer. Audio uses two threads and two Handlers. The capture thread posts 2024-byte PCM frames
 * to UDPGetAudioRead_comm_buf, which encodes them and sends 512-byte results on short-lived
 * threads. The playback thread polls AYun_UDP_AudioLen and asks PlayUDPAudioRead_comm_buf to
 * decode and write to AudioTrack. onCreate ends in startok and chuandidata, which start these
 * threads once the audio handshake flag appears, and onStop undoes everything in
 * closeayunshowimage.
 */
package com.quavalia.aka.yun;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bunchen.android.hardcodec.AvcDecoder;
import com.quavalia.a7_user.video_data;
import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.classtype.AYunSystemUtil;
import com.yuv.display.GLFrameRenderer;
import com.yuv.display.GLFrameSurface;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * The activity for the video and voice intercom call; most call state lives in the shared
 * application object, not in this class.
 */
public class ayunshowimage extends Activity {
	// 请求一个视频对讲交互界面
	private String Tag_ayunshowimage = "ayunshowimage";

	/**
	 * Application object shared with the rest of the program; its flags are read and written by
	 * the UI thread and by every worker thread started here, and they coordinate those threads.
	 */
	ayun_app ayun_myda;
	RelativeLayout ayun_rl_setyyth;
	RelativeLayout ayun_rl_setvideo;
	RelativeLayout ayun_rl_setmttt;
	// 解锁-拍照-挂断
	RelativeLayout ayun_rl_setlock;
	TextView ayun_tv_yythname;
	TextView ayun_tv_videoname;
	TextView ayun_tv_mtttname;
	TextView ayun_tv_shownote;
	TextView ayun_tv_addrname;
	TextView ayun_tv_hostname;
	TextView ayun_tv_timename;
	TextView ayun_tv_statename;
	ImageView ayun_ige_yyth;
	ImageView ayun_ige_video;
	ImageView ayun_ige_mttt;
	ImageView ayun_ige_lock;
	ImageView ayun_ige_pz;
	ImageView ayun_ige_ath;
	/**
	 * Static, so a new onCreate replaces the renderer used by any earlier instance of this screen.
	 */
	private static GLFrameRenderer glRenderer;
	private GLFrameSurface glSurfaceView;
	RelativeLayout GLlayout;

	/**
	 * Static flag; it is only reset here, in onCreate and closeayunshowimage.
	 */
	static boolean ispz_pictureing;
	my_socket_playUDPaudiodata UDPaudiodec_socket;
	my_socket_getUDPaudiodata UDPaudioget_socket;
	thread_viewovertime t_viewovertime;

	/**
	 * onCreate writes indexes 0 to 3 of bbuf, so buffersize must stay at least 4.
	 */
	public int buffersize = 4;
	public byte[] bbuf = new byte[buffersize];

	/**
	 * Gate for chuandidata; startok sets it just before calling chuandidata, which does nothing
	 * while it is false.
	 */
	private boolean isinitjni_thread = false;
	private boolean ismtaudio = false;
	/**
	 * Loop condition of the capture thread; closeayunshowimage clears it, which ends the loop and
	 * makes the thread post message 3.
	 */
	private boolean isUDPplayaudio_encode = false;
	/**
	 * Outer loop condition of the playback thread; cleared only in closeayunshowimage.
	 */
	private boolean isUDPplayaudio_decode = false;
	/**
	 * Single pending-request token: the playback thread sets it when it posts message 1, and
	 * handler case 1 clears it, so at most one decode request is queued at a time.
	 */
	private boolean isUDPdecodeaudio = false;
	/**
	 * Set after a frame is decoded and consumed by handler case 2, so each decoded frame is
	 * written to AudioTrack once.
	 */
	private boolean isUDPplaying = false;
	/**
	 * Holds the latest captured frame; it is 2024 bytes because the capture thread only forwards
	 * reads of exactly that length. Both that thread and the handler lock on this array while they
	 * touch it.
	 */
	private byte[] UDPaudiodata = new byte[2024];// 采集的数据
	private int len_UDPaudiodata = 0;
	
	/**
	 * Nothing here writes to it, so it keeps Java's initial contents; it is sent instead of
	 * microphone audio in watch mode until the voice button is pressed.
	 */
	public byte[] AudioUDPencode_nullbuf = new byte[512];// adpcm空数据
	/**
	 * Replaced by the encoder's result for every frame; the send threads read whatever array this
	 * field points to when they run.
	 */
	public byte[] AudioUDPencode_buf = new byte[512];
	/**
	 * Replaced by the decoder's result; handler case 2 writes its full length to AudioTrack.
	 */
	public byte[] AudioUDPdecode_buf = new byte[2024];

	/**
	 * Cleared at the start of every capture run.
	 */
	public int AYun_bufferReadResult = 0;
	byte[] AYun_buffer = new byte[2024];
	/**
	 * Set to false in startok and set to true by the voice button in watch mode; handler case 1
	 * uses it to choose between encoded audio and the empty frame.
	 */
	public boolean AYun_JS_DefaultNOSendSound = false;
	/**
	 * Chooses how the decoder output's chroma is read: false means planar U then V, true means
	 * interleaved pairs. The photo button toggles it.
	 */
	public boolean AYun_VideoColor = false;
		
	/**
	 * Registered with both the application object and video_data; it is called once per received
	 * H.264 unit with its length.
	 */
	interface_udpvideo readvideo_data = new interface_udpvideo() {
		@Override
		public void read_video(byte[] video_array, int sendlen) throws IOException {
			if (sendlen > 0) {
				// 解码H264并显示
				final byte[] buffer = new byte[ayun_myda.AYun_switch_width * ayun_myda.AYun_switch_height * 3];
				final int YuvStart = ayun_myda.AYun_switch_width * ayun_myda.AYun_switch_height;
				final int YuvStart2 = YuvStart / 4;
				
				final byte[] y = new byte[YuvStart];
				final byte[] u = new byte[YuvStart2];
				final byte[] v = new byte[YuvStart2];
				try {
					// 是新生成的视频窗口
					if ((ayun_myda.AYun_IsRightFrameVideoData) && (ayun_myda.AYun_UDPYUVShowImageCreateOK)) {
						try {
							// h264解码
							int len = ayun_myda.AYun_mDecoder.decode(video_array, 0,
									sendlen, buffer, 0);
							// A length of 0 or less means no picture came out of this unit, and
							// the previous frame stays on screen.
							if (len > 0) {

								// Planar layout: Y at 0, U at YuvStart and V at
								// YuvStart+YuvStart2; at 640x480 U starts at 307200 and V at
								// 384000.
								if (AYun_VideoColor == false) {
									System.arraycopy(buffer, 0, y, 0, YuvStart);
									System.arraycopy(buffer, YuvStart, u, 0, YuvStart2);
									System.arraycopy(buffer, YuvStart + YuvStart2, v, 0, YuvStart2);
									glRenderer.update(y, u, v);
								} else {
									// 交错的UV数据拆分
									int i_temp = 0;
									// Interleaved layout: each chroma pair after the Y plane gives
									// its first byte to v and its second to u. At 640x480 this
									// runs 76800 times over bytes 307200 to 460799.
									for (int i = 0; i < YuvStart2; i++) {
										v[i] = buffer[YuvStart + i_temp];
										u[i] = buffer[YuvStart + i_temp + 1];
										i_temp += 2;
									}
									System.arraycopy(buffer, 0, y, 0, YuvStart);
									// The arguments go in as (y, v, u), so the first byte of each
									// pair lands in the slot that the planar branch fills with U.
									glRenderer.update(y, v, u);
								}
							}
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};
	
	/**
	 * Empty; incoming audio reaches this screen through AYun_UDP_AudioBuf and AYun_UDP_AudioLen,
	 * which the playback thread polls.
	 */
	interface_udpaudio readaudio_data = new interface_udpaudio() {
		@Override
		public void read_audio(byte[] audio_array, int sendlen) {
		}
	};
	
	/**
	 * Created without an explicit Looper, so it is bound to the thread that builds the activity
	 * and runs its cases there. Case 0 encodes, case 1 sends and case 3 releases the recorder.
	 */
	Handler UDPGetAudioRead_comm_buf = new Handler() {
		// 2、定义处理消息的方法、
		@Override
        public void handleMessage(Message msg) {
			final Message mm;
			
			switch (msg.what) {
			case 0:
				// Accepts only full 2024-byte frames, the same size the capture thread forwards.
				if ((ayun_myda.AYun_AudioEncode_Len > 0)&&(ayun_myda.AYun_AudioEncode_Len == 2024)) {
					len_UDPaudiodata = ayun_myda.AYun_AudioEncode_Len;
					try {
						// 将pcm16转换adpcm
						synchronized (UDPaudiodata) {
							// Encodes under the same lock the capture thread holds while it
							// copies, so a frame is never encoded while it is only half copied.
							AudioUDPencode_buf = pcmencodeadpcm(ayun_myda.AYun_AudioEncode_Len, UDPaudiodata);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// 1、定义消息。
					mm = new Message();
					mm.what = 1;
					// 3、将定义好的消息发送给自己的组件。
					UDPGetAudioRead_comm_buf.sendMessage(mm);
				}
				break;
			case 1:
				// Sends only while the application reports audio arriving from the peer. Setting
				// AYun_AudioEncode_Len to 0 marks the frame as consumed, so case 0 ignores it
				// until the next capture.
				if (ayun_myda.AYun_IsRevingAudioData) {
					ayun_myda.AYun_AudioEncode_Len = 0;
					// Watch mode sends the empty frame until the user presses the voice button;
					// host-call mode always sends the encoded microphone audio.
					if (ayun_myda.AYun_IsPhoneWatchHost) {
						if(AYun_JS_DefaultNOSendSound){
							new Thread() {
								@Override
								public void run() {
									// 发送adpcm编码为小包udp的音频
									if (ayun_myda.AYun_Local_GT == 0) {
										UdpAudioBroad.getCommUtil(ayun_myda.AYun_Main_instance,ayun_myda)
												.writeBroad(ayun_myda.AYun_AudioServerAddr,
														ayun_myda.AYun_AudioPortint,
														AudioUDPencode_buf, 512);
									} else { // 中心
										UdpAudioBroad.getCommUtil(ayun_myda.AYun_Main_instance,ayun_myda)
												.writeBroad(ayun_myda.AYun_SwitchAudioServerAddr,
														ayun_myda.AYun_SwitchAudioPortint,
														AudioUDPencode_buf, 512);
									}
								}
							}.start();
						}else{
							Log.d(Tag_ayunshowimage, "AYun_JS_DefaultNOSendSound = false");
							Log.d(Tag_ayunshowimage, "请发空的数据出来... = false");
							
							new Thread() {
								@Override
								public void run() {
									// 发送adpcm空数据
									if (ayun_myda.AYun_Local_GT == 0) {
										UdpAudioBroad.getCommUtil(ayun_myda.AYun_Main_instance,ayun_myda)
												.writeBroad(ayun_myda.AYun_AudioServerAddr,
														ayun_myda.AYun_AudioPortint,
														AudioUDPencode_nullbuf, 512);
									} else { // 中心
										UdpAudioBroad.getCommUtil(ayun_myda.AYun_Main_instance,ayun_myda)
												.writeBroad(ayun_myda.AYun_SwitchAudioServerAddr,
														ayun_myda.AYun_SwitchAudioPortint,
														AudioUDPencode_nullbuf, 512);
									}
								}
							}.start();
						}
					}else{
						new Thread() {
							@Override
							public void run() {
								// 发送adpcm编码为小包udp的音频
								if (ayun_myda.AYun_Local_GT == 0) {
									UdpAudioBroad.getCommUtil(ayun_myda.AYun_Main_instance,ayun_myda)
											.writeBroad(ayun_myda.AYun_AudioServerAddr,
													ayun_myda.AYun_AudioPortint,
													AudioUDPencode_buf, 512);
								} else { // 中心
									UdpAudioBroad.getCommUtil(ayun_myda.AYun_Main_instance,ayun_myda)
											.writeBroad(ayun_myda.AYun_SwitchAudioServerAddr,
													ayun_myda.AYun_SwitchAudioPortint,
													AudioUDPencode_buf, 512);
								}
							}
						}.start();
					}
				}
				break;
			// Posted by the capture thread after its loop ends. Releasing and nulling the recorder
			// here lets closeayunshowimage and the next session see that it is gone.
			case 3:
				try {
					// 停止音频
					if (ayun_myda.AYun_audioRecord != null) {
						ayun_myda.AYun_audioRecord.stop();
						ayun_myda.AYun_audioRecord.release();
						ayun_myda.AYun_audioRecord = null;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;

			}
		}
	};

	/**
	 * Receive side of the audio path: case 1 decodes the peer's frame and case 2 plays it.
	 */
	Handler PlayUDPAudioRead_comm_buf = new Handler() {
		// 2、定义处理消息的方法、
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Needs both pending data and an active call. Whether or not it decodes, it resets
				// AYun_UDP_AudioLen and clears isUDPdecodeaudio afterwards, which lets the
				// playback thread post the next request.
				if ((ayun_myda.AYun_UDP_AudioLen > 0) && (ayun_myda.AYun_IsTalkTongHua)) {
					try {
						// 解码对方adpcm的音频
						AudioUDPdecode_buf = adpcmdecodepcm(512, ayun_myda.AYun_UDP_AudioBuf);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// 通话状态为true--
					isUDPplaying = true;
					// 1、定义消息。
					Message mm = new Message();
					mm.what = 2;
					// 3、将定义好的消息发送给自己的组件。
					PlayUDPAudioRead_comm_buf.sendMessage(mm);

				}
				ayun_myda.AYun_UDP_AudioLen = 0;
				isUDPdecodeaudio = false;
				break;
			case 2:
				// 将解码后的数据交给AudioTrack播放
				if ((isUDPplaying) && (ayun_myda.AYun_IsTalkTongHua)) {
					try {
						ayun_myda.AYun_audioTrack.write(AudioUDPdecode_buf, 0, AudioUDPdecode_buf.length);
					} catch (Exception e) {
						e.printStackTrace();
					}
					isUDPplaying = false;
				}
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Receives the timer thread's expiry message and hangs up on this handler's thread.
	 */
	Handler ViewOverTime_Handler = new Handler() {
		// 2、定义处理消息的方法、
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// 超时，退出视频界面
				yun_ath();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Call timer counted in seconds. The starting budget is AYun_Time_Watch, AYun_Time_Call or
	 * AYun_Time_Default, depending on the mode. When audio or video first arrives, the budget is
	 * replaced once by AYun_Time_Talk. For example, with a watch budget of 30, video arriving
	 * after 5 seconds restarts the count at AYun_Time_Talk.
	 */
	private class thread_viewovertime extends Thread {
		@Override
		public void run() {
			int isneedsingpost = 0;
			ayun_myda.AYun_Time_Count = 0;
			if (ayun_myda.AYun_IsPhoneWatchHost) {
				ayun_myda.AYun_Time_Count = ayun_myda.AYun_Time_Watch;
			} else if (ayun_myda.AYun_IsHostCallPhone) {
				ayun_myda.AYun_Time_Count = ayun_myda.AYun_Time_Call;
			} else {
				ayun_myda.AYun_Time_Count = ayun_myda.AYun_Time_Default;
			}

			// A starting budget of 0 or less skips the loop, so no timeout is ever posted.
			while (ayun_myda.AYun_Time_Count>0) {
				if((ayun_myda.AYun_IsRevingAudioData  || ayun_myda.AYun_IsRevingVideoData) && (isneedsingpost == 0)){
					isneedsingpost++;
					ayun_myda.AYun_Time_Count = ayun_myda.AYun_Time_Talk;
				}
				try {
					// 休眠1s
					sleep(1000);
					ayun_myda.AYun_Time_Count--;
					
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					// Posts the hang-up only when the count reaches exactly 0. If
					// closeayunshowimage zeroes the count during the sleep, the decrement makes it
					// -1, so the loop ends without posting.
					if (ayun_myda.AYun_Time_Count == 0) {
						// 1、定义消息。
						Message mm = new Message();
						mm.what = 0;
						// 3、将定义好的消息发送给自己的组件。
						ViewOverTime_Handler.sendMessage(mm);
					}
				}
			}
		}

	}
	
	/**
	 * Microphone side of the call: reads PCM, shares each full frame through UDPaudiodata and
	 * posts message 0.
	 */
	private class my_socket_getUDPaudiodata extends Thread {
		@Override
		public void run() {
			// Reads ask for AYun_recBufSize bytes, but only reads of exactly 2024 bytes are
			// forwarded, so that size must be at least 2024 for any audio to be sent.
			final byte buffer[] = new byte[ayun_myda.AYun_recBufSize];
			Arrays.fill(AYun_buffer, (byte) 0); // 每次使用记得重置为0
			AYun_bufferReadResult = 0;
			try {
				// 没有创建成，可能申请权限给拒绝了
				if (ayun_myda.AYun_audioRecord != null) {
					ayun_myda.AYun_audioRecord.startRecording();
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			// If the recorder is null, the flag stays false, the loop is skipped and message 3 is
			// posted at once.
			isUDPplayaudio_encode = (ayun_myda.AYun_audioRecord != null);
			ayun_myda.AYun_AudioEncode_Len = 0;
			while (isUDPplayaudio_encode) {
				try {
				
					// A negative error code or a short read is skipped, and the loop reads again.
					int readlen = ayun_myda.AYun_audioRecord.read(buffer, 0, ayun_myda.AYun_recBufSize);
					if((readlen > 0)&&(readlen == 2024) ){
						try {
							synchronized (UDPaudiodata) {
								ayun_myda.AYun_AudioEncode_Len = readlen;
								System.arraycopy(buffer, 0, UDPaudiodata, 0, readlen);
							}
							// 1、定义消息。
							final Message mm = new Message();
							mm.what = 0;
							// 3、将定义好的消息发送给自己的组件。
							UDPGetAudioRead_comm_buf.sendMessage(mm);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}

			// Hands the recorder release to the handler, so it happens after the last read
			// returns.
			final Message mm = new Message();
			mm.what = 3;
			UDPGetAudioRead_comm_buf.sendMessage(mm);
		}

	}
	
	/**
	 * Speaker side of the call. It starts AudioTrack and then polls the shared length without
	 * sleeping. The inner loop ends when AYun_IsTalkTongHua is false, and the outer loop ends when
	 * isUDPplayaudio_decode is false; both are cleared in closeayunshowimage.
	 */
	private class my_socket_playUDPaudiodata extends Thread {
		@Override
		public void run() {
			try {
				ayun_myda.AYun_audioTrack.play();
				isUDPplaying = false;
				isUDPplayaudio_decode = true;
				while (isUDPplayaudio_decode) {
					while (ayun_myda.AYun_IsTalkTongHua) {
						// 判断当前无握手解码的标记时
						if ((ayun_myda.AYun_UDP_AudioLen > 0) && (!isUDPdecodeaudio)) {
							isUDPdecodeaudio = true;
							if (isUDPdecodeaudio) {
								// 1、定义消息。
								Message mm = new Message();
								mm.what = 1;
								// 3、将定义好的消息发送给自己的组件。
								PlayUDPAudioRead_comm_buf.sendMessage(mm);
							}
						}
					}
				}
				try {
					// Reached only after both loop flags are cleared.
					ayun_myda.AYun_audioTrack.stop();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}

	}

	/**
	 * Starts the call on the earpiece. ismtaudio true means the next yun_mt call switches to the
	 * speaker.
	 */
	private void yun_default_tt() {
		try {
			// 默认为tt,切换使用听筒
			ismtaudio = true;
			// false为听筒，默认
			ayun_myda.AYun_am.setSpeakerphoneOn(false);
			// 设置免提显示图标
			ayun_ige_mttt.setImageResource(R.drawable.ayun_sound_tt);
			// 设置免提显示图标的语音
			ayun_tv_mtttname.setText(ayun_myda.AYun_TypeName_tt_audio);
			ayun_tv_shownote.setText(ayun_myda.AYun_TypeName_tt_audio);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Toggles between speaker and earpiece, updating the icon, label and note to match the new
	 * route.
	 */
	private void yun_mt() {
		if (ismtaudio) {
			ismtaudio = false;
			// true为扬声器
			ayun_myda.AYun_am.setSpeakerphoneOn(true);
			// 设置免提显示图标
			ayun_ige_mttt.setImageResource(R.drawable.ayun_sound_mt);
			// 设置免提显示图标的语音
			ayun_tv_mtttname.setText(ayun_myda.AYun_TypeName_mt_audio);
			Toast.makeText(getApplicationContext(), "免提打开", Toast.LENGTH_SHORT).show();
			ayun_tv_shownote.setText(ayun_myda.AYun_TypeName_mt_audio);
		} else {
			ismtaudio = true;
			// false为听筒
			ayun_myda.AYun_am.setSpeakerphoneOn(false);
			// 设置免提显示图标
			ayun_ige_mttt.setImageResource(R.drawable.ayun_sound_tt);
			// 设置免提显示图标的语音
			ayun_tv_mtttname.setText(ayun_myda.AYun_TypeName_tt_audio);
			Toast.makeText(getApplicationContext(), "免提关闭", Toast.LENGTH_SHORT).show();
			ayun_tv_shownote.setText(ayun_myda.AYun_TypeName_tt_audio);
		}
	}

	/**
	 * Stops the ringing in host-call mode, then sends AYun_sendcloudheart with code 44 and
	 * arguments 1, 1 plus the local address fields on a background thread.
	 */
	private void yun_lock() {

		if (ayun_myda.AYun_IsHostCallPhone) {
			ayun_myda.shutsound();
		}

		// 开锁
		new Thread() {
			@Override
			public void run() {
				ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str, 44, 1,
						1, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT,
						ayun_myda.AYun_Local_CC, ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ, ayun_myda.AYun_Local_NN, ayun_myda.AYun_Local_MM,
						ayun_myda.AYun_Local_GT);
			}
		}.start();
		
		ayun_tv_shownote.setText("开锁ok.");
	}

	/**
	 * Builds the directory from external storage, the app's directory segments and the local DD,
	 * TT and Tene values joined by AYun_Gang_Str, and creates any missing parent directories. It
	 * then only sets AYun_IsPhotoPictureing; this method writes no image itself.
	 */
	private void yun_pz() {
		// 重新给路径赋值
		ayun_myda.AYun_PZ_Addr_path = new File(Environment.getExternalStorageDirectory() + ayun_myda.AYun_Dir_Str
				+ ayun_myda.AYun_Dir_akayun + ayun_myda.AYun_Dir_Data + ayun_myda.AYun_Local_DD_Str + ayun_myda.AYun_Gang_Str
				+ ayun_myda.AYun_Local_TT_Str + ayun_myda.AYun_Gang_Str + ayun_myda.AYun_Local_Tene_Str);
		// 判断Bitmap文件夹是否存在
		if (!ayun_myda.AYun_PZ_Addr_path.exists()) {
			// 创建文件夹，创建多重不存在的文件夹
			ayun_myda.AYun_PZ_Addr_path.mkdirs();
		}
		ayun_myda.AYun_IsPhotoPictureing = true;
		ayun_tv_shownote.setText("拍照ok.");
	}

	/**
	 * Hang-up: sends code 44 with arguments 3, 3 three times on one thread. A second thread stops
	 * the sound, waits 500 ms and finishes the registered call activity, or this one if none is
	 * registered. Finishing leads to onStop, which runs closeayunshowimage.
	 */
	private void yun_ath() {
		// 挂断
		new Thread() {
			@Override
			public void run() {
				ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str, 44, 3,
						3, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT,
						ayun_myda.AYun_Local_CC, ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ, ayun_myda.AYun_Local_NN, ayun_myda.AYun_Local_MM,
						ayun_myda.AYun_Local_GT);
				ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str, 44, 3,
						3, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT,
						ayun_myda.AYun_Local_CC, ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ, ayun_myda.AYun_Local_NN, ayun_myda.AYun_Local_MM,
						ayun_myda.AYun_Local_GT);
				ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str, 44, 3,
						3, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT,
						ayun_myda.AYun_Local_CC, ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ, ayun_myda.AYun_Local_NN, ayun_myda.AYun_Local_MM,
						ayun_myda.AYun_Local_GT);

			}
		}.start();

		// 停止录像
		ayun_myda.isRecording = false;
		ayun_myda.AYun_IsShutActivity = true;

		// 挂断后关闭当前界面
		new Thread() {
			@Override
			public void run() {
				try {
					// 停止当前请求
					ayun_myda.shutsound();
					// 休眠500ms
					sleep(500);
					if (ayun_myda.AYun_VideoAudio_instance == null) {
						finish();
					} else {
						ayun_myda.AYun_VideoAudio_instance.finish();
						ayun_myda.AYun_VideoAudio_instance = null;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Answers by voice. It sets AYun_IsPhoneAudioTalk, which the host-call wait loop in
	 * chuandidata needs before it starts the audio threads, and sends code 44 with arguments 7, 7.
	 */
	private void yun_audiotalk() {
		// 语音接听
		ayun_myda.AYun_IsPhoneAudioTalk = true;
		ayun_myda.AYun_IsPhoneVideoTalk = false;
		if (ayun_myda.AYun_Local_GT == 0) {
			ayun_rl_setyyth.setVisibility(View.INVISIBLE);
		}
		new Thread() {
			@Override
			public void run() {
				// 通知服务端语音接听
				ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str, 44, 7,
						7, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT,
						ayun_myda.AYun_Local_CC, ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ, ayun_myda.AYun_Local_NN, ayun_myda.AYun_Local_MM,
						ayun_myda.AYun_Local_GT);
			}
		}.start();
		if (ayun_myda.AYun_IsHostCallPhone) {
			// 停止呼叫音乐
			ayun_myda.shutsound();
			ayun_tv_statename.setText(ayun_myda.AYun_TypeHostCallPhone_YJT);
		}

		// 更换语音对讲的图标
		ayun_ige_yyth.setImageResource(R.drawable.ayun_sound_yyth_down);
		ayun_tv_shownote.setText("正在语音通话中...");
	}
	
	/**
	 * Video needs a voice answer first. The first successful tap requests video data and hides the
	 * button; later taps only show the note again.
	 */
	private void yun_videotalk() {
		//判断语音有无接听
		if(ayun_myda.AYun_IsPhoneAudioTalk){				
			if(!ayun_myda.AYun_IsPhoneVideoTalk){
				ayun_myda.AYun_IsPhoneVideoTalk = true;
				ayun_rl_setvideo.setVisibility(View.INVISIBLE);
				// UDP视频-请求所有的YUV数据
				ayun_myda.AYun_RequestVideoData.OnClick_RequestVideodata(true);
				ayun_tv_shownote.setText("正在切换视频对讲...");
			}else{
				Toast.makeText(getApplicationContext(), "正在切换视频对讲...", Toast.LENGTH_SHORT).show();					
				ayun_tv_shownote.setText("正在切换视频对讲...");
			}
		}else{
			Toast.makeText(getApplicationContext(), "请先语音接听", Toast.LENGTH_SHORT).show();					
		}
	}

	/**
	 * Rounds by adding 0.5 before the truncating cast: 101 dp at density 1.5 gives 151.5 + 0.5 =
	 * 152 px.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * The inverse rounding: 152 px at density 1.5 gives 101.33 + 0.5, which truncates to 101 dp.
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}
	
	/**
	 * Bookkeeping for the window number. AYun_YUVWindowNo ends up holding AYun_Main only if the
	 * main window was current, and closeayunshowimage restores the main window only in that case.
	 * After this come the callback registrations, the timer and the audio setup.
	 */
	private void startok(){	
		//监控窗口固定名字
		ayun_myda.AYun_YUVWindowNo = ayun_myda.AYun_YUV;
		if(ayun_myda.AYun_Window_no == ayun_myda.AYun_Main){
			//保存状态
			ayun_myda.AYun_YUVWindowNo = ayun_myda.AYun_Window_no;
			//赋値新状态
			ayun_myda.AYun_Window_no = ayun_myda.AYun_YUV;
		}
		
		//注册音频裸数据回调处理
		ayun_myda.initaudio();
		ayun_myda.Set_ReadVideo_interface(readvideo_data);
		ayun_myda.Set_ReadAudio_interface(readaudio_data);
		// 回调获取UDP视频请求联系人的IP
		ayun_myda.Set_Requestvideodata_interface(ayun_myda.AYun_RequestVideoData);
		// 用于本地区分看护---这里为空
		ayun_myda.AYun_Com_GZState = 0;
		AYun_JS_DefaultNOSendSound = false;
		// 如果是手机观看主机，设置标志位
		if (ayun_myda.AYun_IsPhoneWatchHost) {
			ayun_myda.AYun_Com_GZState = 1;
		}
		// 如果是主机呼叫手机，设置标志位
		if (ayun_myda.AYun_IsHostCallPhone) {
			// Assigned after the watch check, so if both mode flags are set, the host-call state 2
			// wins.
			ayun_myda.AYun_Com_GZState = 2;
		}
		// 默认为tt,切换使用听筒
		yun_default_tt();
		
		// 启动本地监控端的时候启动定时器
		t_viewovertime = new thread_viewovertime();
		t_viewovertime.start();
		
		AYun_VideoColor = false;
		
		createAudio("123");
		// Must be set before chuandidata, which returns without doing anything while this flag is
		// false.
		isinitjni_thread = true;
		chuandidata();
	}
	
	/**
	 * Tears down the call. Clearing isUDPplayaudio_encode, AYun_IsTalkTongHua and
	 * isUDPplayaudio_decode ends the capture and playback threads. Clearing AYun_IsWhileAudio ends
	 * chuandidata's wait loops, and zeroing AYun_Time_Count ends the timer. The server addresses
	 * return to their defaults.
	 */
	private void closeayunshowimage(){
		//如果当前的窗口没有更换---还原成" 正常 "列表
		if(ayun_myda.AYun_YUVWindowNo == ayun_myda.AYun_Main){
			ayun_myda.AYun_Window_no = ayun_myda.AYun_Main;
		}
		
		if (ayun_myda.AYun_IsHostCallPhone) {
			ayun_myda.shutsound();
		}
		
		/////////////恢复工作状态/////////////////////////
		ayun_myda.AYun_AudioServerAddr = ayun_myda.AYun_Default_WuYong_HostIP_Str;
		ayun_myda.AYun_VideoServerAddr = ayun_myda.AYun_Default_WuYong_HostIP_Str;
		ayun_myda.AYun_SwitchAudioServerAddr = ayun_myda.AYun_Default_WuYong_HostIP_Str;
		
		isUDPplayaudio_encode = false;
		
		ayun_myda.AYun_UDPYUVShowImageCreateOK = false;
		ayun_myda.AYun_UDPComRecvAudioOnlyA7 = false;
		ayun_myda.AYun_UDPComRecvVideoOnlyA7 = false;
		ayun_myda.AYun_IsRecvFirstOnlyB1 = false;
		ayun_myda.AYun_IsRecvFirstOnly2C05 = false;
		ayun_myda.AYun_IsRecvFirstOnly2F = false;
		ayun_myda.AYun_IsRecvFirstOnly2E = false;
		//生成线程时是否udp来接收音视频的工作标记
		ayun_myda.AYun_IsReadlyRecVideoIng = false;//udp视频套接字端口在工作---
		ayun_myda.AYun_IsReadlyRecAudioIng = false;//udp音频套接字端口在工作---
		//1重置握手标志
		ayun_myda.AYun_IsWaitForVideoData = false;
		ayun_myda.AYun_IsWaitForAudioData = false;
		//2重置Udp套接字工作标志
		ayun_myda.AYun_UDP_VideoSocket_Working = false;
		ayun_myda.AYun_UDP_AudioSocket_Working = false;
		//3重置是否以接收视频的标志-
		ayun_myda.AYun_IsRevingVideoData = false;
		//4重置是否以接收音频的标志-
		ayun_myda.AYun_IsRevingAudioData = false;
		//是否打洞过标志
		ayun_myda.AYun_IsAudioHoleOK = false;
		ayun_myda.AYun_IsVideoHoleOK = false;
	
		ayun_myda.AYun_IsWhileAudio = false;
		ayun_myda.AYun_IsWhileVideo = false;
		
		//重置计时
		ayun_myda.AYun_Time_Count = 0;
		ayun_myda.AYun_IsRecording = false;
		ayun_myda.AYun_IsTalkTongHua = false;
		isinitjni_thread = false;
		isUDPplayaudio_decode = false;
		isUDPdecodeaudio = false;
		isUDPplaying = false;
		ispz_pictureing = false;
		isinitjni_thread = false;
		ismtaudio = false;
		ayun_myda.AYun_video_len = 0;
		ayun_myda.AYun_IsPhoneAudioTalk = false;
		ayun_myda.AYun_IsPhoneVideoTalk = false;
		ayun_myda.AYun_IsPhoneWatchHost = false;
		ayun_myda.AYun_IsHostCallPhone = false;
		ayun_myda.AYun_Com_GZState = 0;
		ayun_myda.AYun_IsShutActivity = false;
		ayun_myda.AYun_Com_GZState = 0;
		ayun_myda.AYun_VideoAudio_instance = null;
		ayun_myda.isRecording = false;
		
		 //释放Audio
		try {
			// 采集线程仍在运行时，由其结束后发出的消息释放
			if (ayun_myda.AYun_audioRecord != null && (UDPaudioget_socket == null || !UDPaudioget_socket.isAlive())) {
                ayun_myda.AYun_audioRecord.stop();
                ayun_myda.AYun_audioRecord.release();
                ayun_myda.AYun_audioRecord = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Waits 50 ms on another thread before stopAudio, giving the loops just told to stop time
		// to see their flags.
		new Thread() {
			@Override
			public void run() {
				try {
					sleep(50);
					stopAudio();
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	
	}
	
	/**
	 * Starts the audio threads once the handshake is done. If audio is already arriving,
	 * AYun_IsWhileAudio is false and neither wait loop runs. Otherwise it polls every 100 ms,
	 * starting playback first and then capture. In the end it sets AYun_UDPYUVShowImageCreateOK,
	 * which lets readvideo_data decode.
	 */
	private void chuandidata(){
		try {
			// 上次初始化成功标志
			if (isinitjni_thread) {
				if (ayun_myda.AYun_IsPhoneWatchHost) {
					if(ayun_myda.AYun_IsRevingAudioData){
						ayun_myda.AYun_IsWhileAudio = false;
					}else{
						ayun_myda.AYun_IsWhileAudio = true;
					}
					// 等待音频握手完成
					new Thread() {
						@Override
						public void run() {
							while (ayun_myda.AYun_IsWhileAudio) {
								if(ayun_myda.AYun_IsWaitForAudioData){
									
									ayun_myda.AYun_IsRecording = true;
									// 播放来自UDP音频数据
									UDPaudiodec_socket = new my_socket_playUDPaudiodata();
									UDPaudiodec_socket.start();
									// 获得自己采集后编码播放给对方的音频数据
									UDPaudioget_socket = new my_socket_getUDPaudiodata();
									UDPaudioget_socket.start();
									break;
								}
								try {
									sleep(100);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}.start();
				}
				if (ayun_myda.AYun_IsHostCallPhone) {
					new Thread() {
						@Override
						public void run() {
							if(ayun_myda.AYun_IsRevingAudioData){
								ayun_myda.AYun_IsWhileAudio = false;
							}else{
								ayun_myda.AYun_IsWhileAudio = true;
							}
							while (ayun_myda.AYun_IsWhileAudio) {
								// Host-call mode also waits for the answer flag set by
								// yun_audiotalk and for the ring to stop. It stops waiting without
								// starting threads if a video call already has audio arriving.
								if((ayun_myda.AYun_IsPhoneAudioTalk)&&(!ayun_myda.AYun_IsPlaySystemRing) && (ayun_myda.AYun_IsWaitForAudioData)){
									//开启对方音频自己采集的数据请求线程
									UDPaudiodec_socket = new my_socket_playUDPaudiodata();
									UDPaudiodec_socket.start();
									// 获得自己采集后编码播放给对方的音频数据
									UDPaudioget_socket = new my_socket_getUDPaudiodata();
									UDPaudioget_socket.start();
									break;
								}else if(((ayun_myda.AYun_IsPhoneVideoTalk))&&(!ayun_myda.AYun_IsPlaySystemRing) && (ayun_myda.AYun_IsRevingAudioData)){
									break;
								}else{
									try {
										sleep(100);
										if((ayun_myda.AYun_IsPhoneAudioTalk)&&(!ayun_myda.AYun_IsPlaySystemRing) && (ayun_myda.AYun_IsWaitForAudioData)){
											//开启对方音频自己采集的数据请求线程
											UDPaudiodec_socket = new my_socket_playUDPaudiodata();
											UDPaudiodec_socket.start();
											// 获得自己采集后编码播放给对方的音频数据
											UDPaudioget_socket = new my_socket_getUDPaudiodata();
											UDPaudioget_socket.start();
											break;
										}else if(((ayun_myda.AYun_IsPhoneVideoTalk))&&(!ayun_myda.AYun_IsPlaySystemRing) && (ayun_myda.AYun_IsRevingAudioData)){
											break;
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
						}
					}.start();
				}
				// Host-call mode answers by voice as soon as the screen opens, which sets the flag
				// the loop above waits for.
				if (ayun_myda.AYun_IsHostCallPhone) {
					yun_audiotalk();
				}
				// 置新生成窗口表标志位为true
				ayun_myda.AYun_UDPYUVShowImageCreateOK = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Runs the full reset whenever the screen stops, not only on hang-up. For the device brands
	 * matched below, it also clears IsHUAWEIYundj and finishes the activity held in
	 * AcitvityW_huaweiydj_js.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		//先进行复位工作
		closeayunshowimage();
		//华为版本
		AYunSystemUtil AYunSysutil = ayun_myda.AYunSysutil;//设备信息
		String phoneModel_AYune = AYunSysutil.getDeviceBrand();
		if ((phoneModel_AYune.equalsIgnoreCase("huawei"))||(phoneModel_AYune.equalsIgnoreCase("HUAWEI"))||(phoneModel_AYune.equalsIgnoreCase("honor"))) {
			//华为---退出活动界面
			ayun_app.IsHUAWEIYundj = false;	
			Log.d(Tag_ayunshowimage, "TTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTT");	
			if(ayun_myda.AcitvityW_huaweiydj_js != null){
				Log.d(Tag_ayunshowimage, "HHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHH");					
				ayun_myda.AcitvityW_huaweiydj_js.finish();		
				ayun_myda.AcitvityW_huaweiydj_js = null;		
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	
	
	/**
	 * Every key is reported as handled. An unrepeated back press hangs up in watch mode and in the
	 * default case, while in host-call mode back does nothing.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			//要看护别人的数据
			if (ayun_myda.AYun_IsPhoneWatchHost) {
				yun_ath();
			} else if (ayun_myda.AYun_IsHostCallPhone) {
				return true;
			} else {
				yun_ath();
			}
			return true;
		}
		return true;
	}

	/**
	 * Registers this instance as the call activity, builds the views and the GL surface, resets
	 * the flags, fills in the caller labels and creates the decoder. startok comes last, so the
	 * callbacks it registers find the decoder and renderer ready.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 消除标题
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 屏幕常亮
		setContentView(R.layout.ayunshowimage);
		ayun_myda = (ayun_app) getApplication(); // 获得当前指向的应用的ayun_app实例对象
		ayun_myda.AYun_VideoAudio_instance = null;
		ayun_myda.AYun_VideoAudio_instance = this;

		ayun_tv_yythname = (TextView) findViewById(R.id.ayunshowimage_ayun_tv_yythname);
		ayun_tv_videoname = (TextView) findViewById(R.id.ayunshowimage_ayun_tv_videoname);
		ayun_tv_mtttname = (TextView) findViewById(R.id.ayunshowimage_ayun_tv_mtttname);
		ayun_tv_shownote = (TextView) findViewById(R.id.ayunshowimage_ayun_tv_shownote);
		ayun_tv_addrname = (TextView) findViewById(R.id.ayunshowimage_ayun_tv_addrname);
		ayun_tv_hostname = (TextView) findViewById(R.id.ayunshowimage_ayun_tv_hostname);
		ayun_tv_timename = (TextView) findViewById(R.id.ayunshowimage_ayun_tv_timename);
		ayun_tv_statename = (TextView) findViewById(R.id.ayunshowimage_ayun_tv_statename);
		//语音，视频和免提
		ayun_rl_setyyth = (RelativeLayout) findViewById(R.id.ayunshowimage_ayun_rl_setyyth);
		ayun_rl_setvideo = (RelativeLayout) findViewById(R.id.ayunshowimage_ayun_rl_setvideo);
		ayun_rl_setmttt = (RelativeLayout) findViewById(R.id.ayunshowimage_ayun_rl_setmttt);
		//解锁拍照挂断
		ayun_rl_setlock = (RelativeLayout) findViewById(R.id.ayunshowimage_ayun_rl_setlock);
		ayun_rl_setlock.setVisibility(View.VISIBLE);
		ayun_ige_lock = (ImageView) findViewById(R.id.ayunshowimage_ayun_ige_lock);
		ayun_ige_pz = (ImageView) findViewById(R.id.ayunshowimage_ayun_ige_pz);
		ayun_ige_ath = (ImageView) findViewById(R.id.ayunshowimage_ayun_ige_ath);

		ayun_ige_yyth = (ImageView) findViewById(R.id.ayunshowimage_ayun_ige_yyth);
		ayun_ige_video = (ImageView) findViewById(R.id.ayunshowimage_ayun_ige_video);
		ayun_ige_mttt = (ImageView) findViewById(R.id.ayunshowimage_ayun_ige_mttt);
		ayun_ige_yyth.setImageResource(R.drawable.ayun_sound_yyth);

		try {
			GLlayout = (RelativeLayout) findViewById(R.id.ayunshowimage_GLlayout);
			// The switch width and height are treated as dp, so 640x480 at density 2 gives a
			// surface of 1280x960 px.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					dip2px(ayunshowimage.this, ayun_myda.AYun_switch_width),
					dip2px(ayunshowimage.this, ayun_myda.AYun_switch_height));
			glSurfaceView = new GLFrameSurface(this);
			// Sets a GLES 2 context and the renderer before the view is added to the layout; the
			// renderer gets the decode size so frames fit its planes.
			glSurfaceView.setEGLContextClientVersion(2);
			glRenderer = new GLFrameRenderer(null, glSurfaceView, ayun_myda.AYun_switch_width,
					ayun_myda.AYun_switch_height);
			glSurfaceView.setRenderer(glRenderer);
			GLlayout.addView(glSurfaceView, lp);
			glRenderer.update(ayun_myda.AYun_switch_width,
					ayun_myda.AYun_switch_height);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 点击事件的快捷--免提、语音挂断、视频挂断
		ayun_rl_setyyth.setOnClickListener(showimage_yyth_onclick);
		ayun_rl_setvideo.setOnClickListener(showimage_video_onclick);
		ayun_rl_setmttt.setOnClickListener(showimage_mttt_onclick);
		//解锁-
		ayun_ige_lock.setOnClickListener(showimage_lock_onclick);
		// 拍照
		ayun_ige_pz.setOnClickListener(showimage_pz_onclick);
		// 挂断ayun
		ayun_ige_ath.setOnClickListener(showimage_ath_onclick);

		bbuf[0] = (byte) 0xfa;
		bbuf[1] = (byte) 0xfb;
		bbuf[2] = (byte) 0xfc;
		bbuf[3] = (byte) 0xfd;

		ayun_myda.AYun_IsTalkTongHua = false;
		isUDPplayaudio_decode = false;
		isUDPplayaudio_encode = false;
		isUDPdecodeaudio = false;
		isUDPplaying = false;
		ayun_myda.isRecording = false;
		isinitjni_thread = false;
		ismtaudio = false;
		ispz_pictureing = false;
		ayun_myda.AYun_IsmBuf = false;

		// 名称的判断
		String name_addr = "";
		String name_name = "";
		String name_time = "";
		String name_state = "";

		if (ayun_myda.AYun_IsHostCallPhone) {
			name_name = ayun_myda.AYun_NameHostCallPhone;
			// The address reads DD, TT and then CC*100+FF, joined by AYun_Gang_Str; for example CC
			// 3 and FF 2 give 302.
			name_addr = String.valueOf(ayun_myda.AYun_Local_ComDD) + ayun_myda.AYun_Gang_Str
					+ String.valueOf(ayun_myda.AYun_Local_ComTT) + ayun_myda.AYun_Gang_Str
					+ String.valueOf(ayun_myda.AYun_Local_ComCC * 100  + ayun_myda.AYun_Local_ComFF);
			// The unit type overrides the default name and address. A center caller also hides the
			// unlock, photo and hang-up row.
			if (ayun_myda.AYun_Local_NN == ayun_myda.AYun_Local_TypeHost) {
				name_name = ayun_myda.AYun_NameHostCallPhone;
				name_addr = String.valueOf(ayun_myda.AYun_Local_ComDD) + ayun_myda.AYun_Gang_Str
						+ String.valueOf(ayun_myda.AYun_Local_ComTT) + ayun_myda.AYun_Gang_Str
						+ String.valueOf(ayun_myda.AYun_Local_ComCC * 100  + ayun_myda.AYun_Local_ComFF);
			} else if (ayun_myda.AYun_Local_NN == ayun_myda.AYun_Local_TypeXQRKJ) {
				name_name = ayun_myda.AYun_NameRKJCallPhone;
				name_addr = (ayun_myda.AYun_Name_TypeXQRKJ + String.valueOf(ayun_myda.AYun_Local_MM));
			} else if (ayun_myda.AYun_Local_NN == ayun_myda.AYun_Local_TypeCenter) {
				ayun_rl_setlock.setVisibility(View.GONE);
				name_name = ayun_myda.AYun_NameCenterCallPhone;
				name_addr = (ayun_myda.AYun_Name_TypeCenter + String.valueOf(ayun_myda.AYun_Local_MM));
			}
			name_time = ayun_app.AYun_Return_Time();
			name_state = ayun_myda.AYun_TypeHostCallPhone;
			ayun_tv_addrname.setText(name_addr);
			ayun_tv_hostname.setText(name_name);
			ayun_tv_timename.setText(name_time);
			ayun_tv_statename.setText(name_state);
			//音频对讲、视频对讲
			if(ayun_myda.AYun_Local_GT==1){
				//如果是云中心的对讲界面--
				ayun_rl_setyyth.setVisibility(View.GONE);
				ayun_rl_setvideo.setVisibility(View.GONE);
			} else if(ayun_myda.AYun_Local_GT==0){
				ayun_rl_setyyth.setVisibility(View.VISIBLE);
				ayun_rl_setvideo.setVisibility(View.VISIBLE);
			} else{
				ayun_rl_setyyth.setVisibility(View.GONE);
				ayun_rl_setvideo.setVisibility(View.GONE);
			}
			if (ayun_myda.AYun_IsHostCallPhone) {
				ayun_myda.shutsound();
			}
			
			ayun_tv_shownote.setText(ayun_myda.AYun_ShowHostCallPhone);
		}

		// Watch mode shows only DD and TT in the address, shows the voice button and hides the
		// video button.
		if (ayun_myda.AYun_IsPhoneWatchHost) {
			name_name = ayun_myda.AYun_NamePhoneWatchHost;
			name_addr = String.valueOf(ayun_myda.AYun_Local_ComDD)
					+ ayun_myda.AYun_Gang_Str + String.valueOf(ayun_myda.AYun_Local_ComTT);
			if (ayun_myda.AYun_Local_NN == ayun_myda.AYun_Local_TypeHost) {
				name_name = ayun_myda.AYun_NamePhoneWatchHost;
				name_addr = String.valueOf(ayun_myda.AYun_Local_ComDD)
						+ ayun_myda.AYun_Gang_Str
						+ String.valueOf(ayun_myda.AYun_Local_ComTT);
			} else if (ayun_myda.AYun_Local_NN == ayun_myda.AYun_Local_TypeXQRKJ) {
				name_name = ayun_myda.AYun_NamePhoneWatchRKJ;
				name_addr = (ayun_myda.AYun_Name_TypeXQRKJ + String.valueOf(ayun_myda.AYun_Local_MM));
			} else if (ayun_myda.AYun_Local_NN == ayun_myda.AYun_Local_TypeCenter) {
				name_name = ayun_myda.AYun_NamePhoneWatchCenter;
				name_addr = (ayun_myda.AYun_Name_TypeCenter + String.valueOf(ayun_myda.AYun_Local_MM));
			}
			name_time = ayun_app.AYun_Return_Time();
			name_state = ayun_myda.AYun_TypePhoneWatchHost;
			ayun_tv_addrname.setText(name_addr);
			ayun_tv_hostname.setText(name_name);
			ayun_tv_timename.setText(name_time);
			ayun_tv_statename.setText(name_state);
			//音频对讲
			ayun_rl_setyyth.setVisibility(View.VISIBLE);
			//视频对讲
			ayun_rl_setvideo.setVisibility(View.GONE);
			ayun_tv_shownote.setText(ayun_myda.AYun_ShowPhoneWatchHost);
		}
				
		//图像解码初始化
		ayun_myda.AYun_mDecoder = new AvcDecoder(ayun_myda.AYun_switch_width, ayun_myda.AYun_switch_height);
		// 管理视频软解code
		video_data.init_video_data(null);// 初始化视频数据
		video_data.set_myda(ayun_myda);
		// 注册视频裸数据回调处理
		video_data.set_ReadVideo_interface(readvideo_data);
		
		startok();// 初始化对应的请求

	}
	// 点击事件的快捷--免提、语音挂断、视频挂断
	private View.OnClickListener showimage_yyth_onclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
            // In host-call mode the voice button answers the call. In watch mode it switches
            // handler case 1 from the empty frame to real microphone audio.
            if (ayun_myda.AYun_IsHostCallPhone) {
                yun_audiotalk();
            }
            if (ayun_myda.AYun_IsPhoneWatchHost) {
                AYun_JS_DefaultNOSendSound = true;
                // 更换语音对讲的图标
                ayun_ige_yyth
                        .setImageResource(R.drawable.ayun_sound_yyth_down);
                ayun_tv_shownote.setText("正在语音通话中...");
            }
		}
	};

	private View.OnClickListener showimage_video_onclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
            // Only host-call mode reacts to the video button.
            if (ayun_myda.AYun_IsHostCallPhone) {
            	yun_videotalk();               
            }
		}
	};

	private View.OnClickListener showimage_mttt_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			yun_mt();
		}
	};

	private View.OnClickListener showimage_lock_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			yun_lock();
		}
	};

	private View.OnClickListener showimage_pz_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Each tap also flips the chroma layout: the first tap turns false into true and the
			// display switches to interleaved chroma, and the next tap switches back.
			yun_pz();//拍照
			if(AYun_VideoColor == false){
				AYun_VideoColor = true;//颜色反转
			}else{
				AYun_VideoColor = false;
			}
		}
	};

	private View.OnClickListener showimage_ath_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			yun_ath();
		}
	};
	
	 /**
	  * Native methods; the audio ones run in AYunAudioCodec. adpcmdecodepcm is called with 512 input bytes. pcmencodeadpcm is called
	  * with 2024 PCM bytes, and 512 bytes of its result are sent.
	  */
	 void createAudio(String mineType) { AYunAudioCodec.createAudio(mineType); }
	    /**
	     * Called from the delayed thread in closeayunshowimage, 50 ms after the teardown flags are
	     * cleared.
	     */
	    void stopAudio() { AYunAudioCodec.stopAudio(); }
	    native void setVideoWindowId(Object surface, String video_H264_file_path, String video_play_format, int play_delay_ms,
                                        byte[] header_sps, int sps_size);
	    native void tranVideo(int isIFrame,String video_play_format, byte[] H264, int H264_size,
                                 int AV_WH_640_960);
	    native void stopVideo();
	    // adpcm解码
	    byte[] adpcmdecodepcm(int media_data_size, byte[] media_recv_buffer) { return AYunAudioCodec.decode(media_data_size, media_recv_buffer); }
	    // pcm编码
	    byte[] pcmencodeadpcm(int pcm_data_size, byte[] pcm_buffer) { return AYunAudioCodec.encode(pcm_data_size, pcm_buffer); }

	    
	
}
