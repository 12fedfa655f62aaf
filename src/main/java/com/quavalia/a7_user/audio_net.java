/*
 * Streams two-way voice over UDP as G.711 frames of 8 kHz mono 16-bit PCM, using the native
 * soundg711 codec. One static socket on port 8160 is shared by both directions. play_sound_thread
 * receives 160-byte packets on it, decodes them and writes the PCM to an AudioTrack on the
 * voice-call stream. send_sound_thread reads the microphone in 320-byte frames, encodes each to
 * 160 bytes and sends it to user_ip on port 8160. The expected order is init_sound_socket, then
 * beg_play_sound and/or send_sound, then the matching end calls, then close_sound_sock.
 */
package com.quavalia.a7_user;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.util.Log;

import com.quavalia.yuncall.soundg711;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Arrays;

public class audio_net {
    /**
     * True from the moment send_sound starts a sender until end_send_sound stops it, so at most
     * one send thread is started through send_sound.
     */
    static boolean speek_kz=false;
    /**
     * With 16-bit mono samples each sample is 2 bytes, so a 320-byte frame holds 160 samples,
     * which is 20 ms at 8000 Hz.
     */
    private static int frequence = 8000;
    private static int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
    private static int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
    static boolean isRecording = false;
    /**
     * Null until init_sound_socket succeeds; both threads dereference it, so it must be opened
     * before either thread is started.
     */
    static DatagramSocket g711_socket=null;
    static InetAddress user_ip;
    static send_sound_thread send_sound;
    static play_sound_thread play_sound;

    static {		//加载G711编解码库
        // Runs once, when the class is first used, so the native codec is loaded before any encode
        // or decode call.
        System.loadLibrary("soundg711");
    }

    public static void init_sound_socket()// 初始化g711传输 socket
    {
        try
        {
            // The local port equals the destination port used by the sender, so both peers send to
            // and listen on 8160.
            g711_socket = new DatagramSocket(8160);
            // receive() then throws a timeout (an IOException) after 1 s without data, which lets
            // the play loop recheck its stop flags instead of blocking.
            g711_socket.setSoTimeout(1000);
            Log.d("AKA","init g711 audio server");
        } catch (SocketException e)
        {
            e.printStackTrace();
            Log.d("AKA", "g711 网络接口初始化失败！");
        }
    }

    public static void close_sound_sock()
    {
        if(g711_socket!=null)
        {
            g711_socket.close();
            // Clearing the field lets a later init_sound_socket open a new socket.
            g711_socket=null;
            Log.d("AKA","close g711 audio");
        }
    }

    public static void beg_play_sound()
    {
        // end_play_sound stops only the thread held in this field, so calls should be paired one
        // to one.
        play_sound=new play_sound_thread();
        play_sound.start();
    }
    public static void end_play_sound()
    {
        play_sound.stop_run();
    }
    public static void send_sound(String Ip)//打开网络麦开始发送
    {
        if(speek_kz)
            return;
        try
        {
            // A dotted literal is parsed directly. If this throws, speek_kz stays false and no
            // thread starts.
            user_ip = InetAddress.getByName(Ip);
            send_sound=new send_sound_thread();
            // Set before start() so that a second send_sound during thread startup returns early.
            speek_kz=true;
            send_sound.start();

        } catch (UnknownHostException e)
        {
            e.printStackTrace();
        }

    }
    public static void end_send_sound()//关闭发送
    {
        if(speek_kz)
        {
            // Stopping is cooperative: the thread finishes its current read and sends before it
            // releases the recorder.
            send_sound.stop_run();
            speek_kz=false;
        }

    }




    /***********************发声************************************/
    private static class play_sound_thread extends Thread
    {
        public volatile boolean	play_kz=false;
        /**
         * Set only by stop_run; the loop also needs play_kz, which turns true once the track is
         * playing.
         */
        private volatile boolean stop_kz=false;
        public void stop_run()
        {
            stop_kz=true;
            play_kz=false;
        }
        @Override
        public void run()
        {
            byte [] get_data=new byte[1024];
            if(play_kz)
                return;
            DatagramPacket packet = new DatagramPacket(get_data, get_data.length);
            // The platform minimum is used as the track buffer size.
            int bufferSize = AudioTrack.getMinBufferSize(frequence, channelConfig, audioEncoding);
            AudioTrack	audiotrack=new AudioTrack(AudioManager.STREAM_VOICE_CALL, frequence, channelConfig, audioEncoding, bufferSize, AudioTrack.MODE_STREAM);

            audiotrack.play();//打开音频输出
            byte[] i_d = new byte[2048];//解码后的PCM数据
            int decl=0;
            byte[]	g711_data;
            play_kz=true;
            // i_d is zero-filled when allocated, so this writes 1024 bytes (512 samples, 64 ms) of
            // silence to prime playback.
            audiotrack.write(i_d, 0, 1024);//先写入一段静音

            while (play_kz && !stop_kz)
            {
                try
                {
                    g711_socket.receive(packet);
                    // Only 160-byte packets are played, which is one 20 ms frame as built by
                    // send_sound_thread; other sizes are dropped.
                    if(packet.getLength()==160)//只处理160字节的G711包
                    {
                        g711_data=Arrays.copyOf(packet.getData(), packet.getLength());
                        // Packets are still drained from the socket but not played while
                        // sys_work.work_zt is 0.
                        if(sys_work.work_zt==0)
                            continue;
                        if(g711_data.length==0)
                            continue;
                        // The decoded PCM goes into i_d, which at 2048 bytes holds a 160-sample
                        // frame; the return value is used as the byte count for the track write.
                        decl=soundg711.g711u_decode(i_d, g711_data, g711_data.length);
                        audiotrack.write(i_d, 0, decl);
                    }
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            // Reached only after the loop exits, so the track is stopped and released by this
            // thread alone.
            audiotrack.stop();
            audiotrack.release();
            Log.d("AKA","end play sound");
        }
    }




    /***************发声**************************************/
    private static class send_sound_thread extends Thread//麦发送声音
    {
        public volatile boolean	send_kz=false;
        private volatile boolean stop_kz=false;
        public void stop_run()
        {
            stop_kz=true;
            send_kz=false;
        }


        @Override
        public void run()
        {
            byte[]	g711u_data;//g711u转换后的数据
            byte[]	data;//一帧PCM数据
            int bufferSize=0;
            if(send_kz)
                return;
            // The minimum recorder buffer decides the frame grouping below.
            bufferSize = AudioRecord.getMinBufferSize(frequence,
                    channelConfig, audioEncoding);
            AudioRecord audiorecord=null;
            Log.d("AKA","bufferSize:"+bufferSize);
            int ylrk=0;
            // If the minimum exceeds one 320-byte frame, four frames (1280 bytes) are read at
            // once. For example, a minimum of 640 takes this branch and each read yields four
            // packets.
            if(bufferSize>320)//分量较大
            {
                int pk_len=320*4;
                ylrk=0;
                audiorecord = new AudioRecord(MediaRecorder.AudioSource.MIC,frequence,channelConfig,audioEncoding,pk_len);
                byte[] buffer = new byte[pk_len];
                // 1280/8 = 160 bytes, one encoded frame, reused for each of the four sends.
                g711u_data = new byte[pk_len/8];
                data=new byte[320];
                try
                {
                    audiorecord.startRecording();//开麦
                }catch (IllegalStateException e)
                {
                    e.printStackTrace();
                    audiorecord.release();
                    // The thread ends without touching speek_kz, so end_send_sound is still needed
                    // before a new send_sound.
                    return;
                }
                DatagramPacket packet;
                send_kz=true;
                while (send_kz && !stop_kz)//连续读取麦的数据
                {
                    audiorecord.read(buffer,0,buffer.length);

                    // ylrk 0..3 copies bytes 0–319, 320–639, 640–959 and 960–1279 into data in
                    // turn.
                    for(ylrk=0;ylrk<4;ylrk++)//每次读到4帧320字节的PCM数据，每帧压缩为160字节发送
                    {
                        System.arraycopy(buffer, 320*ylrk, data, 0, 320);
                        soundg711.g711u_encodek(g711u_data, data, data.length);
                        packet = new DatagramPacket(g711u_data, g711u_data.length, user_ip, 8160);
                        try
                        {
                            g711_socket.send(packet);
                        }
                        catch (Exception e)
                        {
                            // A failed send drops only that frame; the loop keeps recording.
                            e.printStackTrace();
                        }
                    }
                }
                try
                {
                    audiorecord.stop();
                    audiorecord.release();
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                Log.d("AKA","end send sound");
            }
            else  //320 bufferSize  分量较小的情况
            {
                // One 320-byte frame per read, encoded to 320/2 = 160 bytes.
                int pk_len=320;
                audiorecord = new AudioRecord(MediaRecorder.AudioSource.MIC,frequence,channelConfig,audioEncoding,pk_len);

                byte[] buffer = new byte[pk_len];
                g711u_data = new byte[pk_len/2];
                data=new byte[pk_len];
                try
                {
                    audiorecord.startRecording();//开麦
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    audiorecord.release();
                    return;
                }
                DatagramPacket packet;
                send_kz=true;
                while (send_kz && !stop_kz) //连续读取麦的数据
                {
                    audiorecord.read(buffer,0,buffer.length);

                    // Runs once with ylrk 0, so the copy takes the whole buffer.
                    for(ylrk=0;ylrk<1;ylrk++)
                    {
                        System.arraycopy(buffer, 320*ylrk, data, 0, 320);
                        soundg711.g711u_encodek(g711u_data, data, data.length);
                        packet = new DatagramPacket(g711u_data, g711u_data.length, user_ip, 8160);
                        try
                        {
                            g711_socket.send(packet);
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }


                }
                try
                {
                    audiorecord.stop();
                    audiorecord.release();
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                Log.d("AKA","end send sound");
            }
        }
    }

}
