package com.quavalia.aka.yun;
import android.os.Handler;
import android.os.Message;
import com.quavalia.aka.ayun_app;

/**
 * Runs the hole-punch and video-request handshakes on worker threads. Each thread polls flags on
 * ayun_myda about once a second and reports to a Handler with what 0 on success and 1 on timeout.
 */
public class Appinit {

    private ayun_app ayun_myda;

    private class thread_videohole extends Thread {
        public void run() {
            boolean who_call_phone = ayun_myda.AYun_IsHostCallPhone;
            boolean who_watch_host = ayun_myda.AYun_IsPhoneWatchHost;
            int mycount = 7;

            // Cleared before polling so a true left by an earlier attempt is not counted. A reply
            // that set it just before this line is lost.
            ayun_myda.AYun_IsVideoHoleOK = false;
            while (mycount > 0) {
                if (ayun_myda.AYun_IsVideoHoleOK == true) {
                    Message msg = new Message();
                    msg.what = 0; //OK
                    videohole_Handler.sendMessage(msg);
                    break;
                }

                try {
                    sleep(1000);
                    mycount = mycount - 1;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Fires after two ticks (7 to 5) and reads the flags live. If both flags are
                    // true, two what=2 messages go out, and an interrupted sleep leaves mycount at
                    // 5 and sends them again.
                    if (ayun_myda.AYun_IsHostCallPhone && (mycount == 5)) {
                        Message msg = new Message();
                        msg.what = 2;
                        videohole_Handler.sendMessage(msg);
                    }
                    if (ayun_myda.AYun_IsPhoneWatchHost && (mycount == 5)) {
                        Message msg = new Message();
                        msg.what = 2;
                        videohole_Handler.sendMessage(msg);
                    }

                    // The loop ends here without one more check, so a hole that opens during the
                    // last second is still reported as 1.
                    if (mycount == 0) {
                        Message msg = new Message();
                        msg.what = 1; //NO OK
                        videohole_Handler.sendMessage(msg);
                    }
                }
            }
        }
    }

    private class thread_audiohole extends Thread {
        public void run() {
            int mycount = 7;

            // Cleared before the three requests are sent, so only a reply to this attempt ends the
            // wait.
            ayun_myda.AYun_IsAudioHoleOK = false;
            ayun_myda.AYun_sendaudioburrow(ayun_myda.AYun_Local_Phone_Str, 0xa3,
                    0x00, 0x00, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT,
                    ayun_myda.AYun_Local_CC, ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ, ayun_myda.AYun_Local_NN,
                    ayun_myda.AYun_Local_MM, ayun_myda.AYun_Local_GT);
            // An interrupted sleep skips the remaining sends and goes straight to polling.
            try {
                sleep(ayun_myda.AYun_UDPSendSleep_Time);
                ayun_myda.AYun_sendaudioburrow(ayun_myda.AYun_Local_Phone_Str, 0xa3,
                        0x00, 0x00, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT,
                        ayun_myda.AYun_Local_CC, ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ, ayun_myda.AYun_Local_NN,
                        ayun_myda.AYun_Local_MM, ayun_myda.AYun_Local_GT);
                sleep(ayun_myda.AYun_UDPSendSleep_Time);
                ayun_myda.AYun_sendaudioburrow(ayun_myda.AYun_Local_Phone_Str, 0xa3,
                        0x00, 0x00, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT,
                        ayun_myda.AYun_Local_CC, ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ, ayun_myda.AYun_Local_NN,
                        ayun_myda.AYun_Local_MM, ayun_myda.AYun_Local_GT);
            } catch (Exception e) {
            }

            while (mycount > 0) {
                try {
                    if (ayun_myda.AYun_IsAudioHoleOK != true) {
                        sleep(1000);
                        mycount = mycount - 1;
                    } else {
                        Message msg = new Message();
                        msg.what = 0; //OK
                        audiohole_Handler.sendMessage(msg);
                        break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                } finally {
                    if (mycount == 0) {
                        Message msg = new Message();
                        msg.what = 1; //NO OK
                        audiohole_Handler.sendMessage(msg);
                    }
                }
            }
        }
    }

    private class thread_applyswitch extends Thread {
        public void run() {
            int mycount = 10;

            ayun_myda.AYun_IsAudioHoleOK = false;
            ayun_myda.AYun_IsVideoHoleOK = false;
            
            try {
                sleep(10);
            }catch(Exception e) {
            	
            }

            // Up to 10 one-second ticks, waiting until both the audio and video holes are open.
            while (mycount > 0) {
                try {
                    if ((ayun_myda.AYun_IsAudioHoleOK != true) || (ayun_myda.AYun_IsVideoHoleOK != true)) {
                        //The Apl send UDP Heart
                        if (mycount == 10) {
                            // The heartbeat is sent only on the first pass, while mycount is still
                            // 10.
                            ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str, 0xb0,
                                    0x00, 0x00, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT,
                                    ayun_myda.AYun_Local_CC, ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ, ayun_myda.AYun_Local_NN,
                                    ayun_myda.AYun_Local_MM, ayun_myda.AYun_Local_GT);
                        }

                        sleep(1000);
                        mycount = mycount - 1;

                        // Checked right after the sleep so success is reported in the same tick.
                        // If it arrives on the last tick, mycount is already 0 and the finally
                        // block sends 1 after the 0.
                        if ((ayun_myda.AYun_IsAudioHoleOK == true) && (ayun_myda.AYun_IsVideoHoleOK == true)) {
                            Message msg = new Message();
                            msg.what = 0; //OK
                            ApplySwitch_Handler.sendMessage(msg);
                            break;
                        }
                    } else {
                        Message msg = new Message();
                        msg.what = 0; //OK
                        ApplySwitch_Handler.sendMessage(msg);
                        break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                } finally {
                    if (mycount == 0) {
                        Message msg = new Message();
                        msg.what = 1; //NO OK
                        ApplySwitch_Handler.sendMessage(msg);
                    }
                }
            }
        }
    }

    /**
     * Both results are ignored. Built with the no-argument constructor, so it binds to the Looper
     * of the thread that constructs Appinit.
     */
    Handler applyvideodata_Handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:

                    break;

                case 1:

                    break;

                default:
                    break;
            }
        }
    };

    //The send video data        
    private class thread_applyvideodata extends Thread {
        public void run() {
            // Waits 500 ms only once; the requests go out whether or not the video hole is open by
            // then.
            if (ayun_myda.AYun_IsVideoHoleOK != true) {
                try {
                    sleep(500);
                } catch (Exception e) {
                }
            }

            // The buffer is set up and the receive flag cleared before the first request, so only
            // data arriving after this attempt ends the wait.
            ayun_myda.AYun_InitVideoUDPbuf();
            ayun_myda.AYun_UDP_VideoSocket_Working = true;
            
            ayun_myda.AYun_IsRevingVideoData = false;
            ayun_myda.AYun_sendvideoburrow(ayun_myda.AYun_Local_Phone_Str, 0xa5,
                    0x00, 0x00, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT,
                    ayun_myda.AYun_Local_CC, ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ, ayun_myda.AYun_Local_NN,
                    ayun_myda.AYun_Local_MM, ayun_myda.AYun_Local_GT);
            try {
                sleep(ayun_myda.AYun_UDPSendSleep_Time);
                ayun_myda.AYun_sendvideoburrow(ayun_myda.AYun_Local_Phone_Str, 0xa5,
                        0x00, 0x00, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT,
                        ayun_myda.AYun_Local_CC, ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ, ayun_myda.AYun_Local_NN,
                        ayun_myda.AYun_Local_MM, ayun_myda.AYun_Local_GT);
                sleep(ayun_myda.AYun_UDPSendSleep_Time);
                ayun_myda.AYun_sendvideoburrow(ayun_myda.AYun_Local_Phone_Str, 0xa5,
                        0x00, 0x00, ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT,
                        ayun_myda.AYun_Local_CC, ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ, ayun_myda.AYun_Local_NN,
                        ayun_myda.AYun_Local_MM, ayun_myda.AYun_Local_GT);
            } catch (Exception e) {
            }

            // Seven one-second polls. The check comes before the sleep, so data that arrives in
            // the last second still reports 1.
            int mycount = 7;
            while (mycount > 0) {
                try {
                    if (ayun_myda.AYun_IsRevingVideoData == true) {
                        Message msg = new Message();
                        msg.what = 0; //OK
                        applyvideodata_Handler.sendMessage(msg);
                        break;
                    }

                    sleep(1000);
                    mycount--;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (mycount == 0) {
                        Message msg = new Message();
                        msg.what = 1; //NO OK
                        applyvideodata_Handler.sendMessage(msg);
                    }
                }

            }
        }
    }

}
