/*
 * Sends and receives 14-byte UDP command frames on port 8168, each checked by a sum keyed on the
 * last octet of the sender's IPv4 address. init_command stores the caller's queue, binds the
 * shared socket and starts getcom_thread. That thread validates each datagram, drops those from
 * this device's own address and appends the rest to the queue. send_command builds a frame keyed
 * on sys_config.my_ip and sends it on a new Send_thread through the same socket, so init_command
 * must run first.
 */
package com.quavalia.a7_user;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedList;

//发送调用send_command，接收线程由init_command启动

public class quavalia_udp_command
{


    static int Dt_sou_port=8601;
    static int Dt_des_port=8602;
    /**
     * Bound by init_command and shared: getcom_thread receives on it and every Send_thread sends
     * through it.
     */
    static DatagramSocket socket;

    /**
     * Owned by the caller of init_command; the receiver appends under synchronized(list_buf), so
     * consumers must lock the same object.
     */
    private static LinkedList list_buf;

    public static  void init_command(LinkedList buf)
    {
        try
        {

            list_buf=buf;


            // On SocketException no receive thread starts and socket stays null.
            socket=new DatagramSocket(8168);

            getcom_thread getcom_kz = new getcom_thread();
            getcom_kz.start();


        } catch (SocketException e)
        {
            e.printStackTrace();
        }

    }


    //链表数据结构

    public static class quavalia_com_type
    {
        byte comm[];
        String fromip;

    }

    public static class getcom_thread extends Thread//接收命令
    {
        DatagramPacket udpPacket;
        /**
         * Datagrams over 128 bytes are truncated, but only 14-byte frames pass test_command.
         */
        byte data[]=new byte[128];

        public boolean test_command(quavalia_com_type buf)
        {
            if(buf.comm.length==14)
            {
                // Byte 0 must be 0xff and byte 1 either 0xfa or 0xfb.
                if((buf.comm[0]!=(byte)0xff)||((buf.comm[1]!=((byte)0xfa))&&((buf.comm[1]!=(byte)0xfb))))
                    return false;
                int mip=get_key_mip(buf.fromip);

                int sum=0;
                for (int i = 2; i < 12; i++) {
                    // The sum is recomputed over payload bytes 2–11 with the sender's last octet
                    // as key. For example, with key 1 and an all-zero payload each step is
                    // (sum+0+1)*1, so sum ends at 10 and bytes 12–13 must be 0x00, 0x0a.
                    sum=(sum+(buf.comm[i]&0xff)+mip)*mip;
                }
                // Only the low 16 bits count: the high byte is compared with byte 12 and the low
                // byte with byte 13.
                sum=sum&0xffff;
                if(((byte)((sum>>8)&0xff)==buf.comm[12])&&((byte)(sum&0xff)==buf.comm[13]))
                    return true;
            }
            return false;
        }

        @Override
        public void run()
        {
            udpPacket = new DatagramPacket(this.data, this.data.length);
            Log.i("AKA","start get com");

            while(true)//循环接收命令
            {
                try
                {
                    // No timeout is set, so this blocks. The thread exits only when an error
                    // occurs on a closed socket; other errors just retry.
                    socket.receive(udpPacket);
                } catch (IOException e1)
                {
                    e1.printStackTrace();
                    if (socket.isClosed())
                        break;
                    continue;
                }
                quavalia_com_type new_buf=new quavalia_com_type();
                new_buf.comm=Arrays.copyOf(udpPacket.getData(), udpPacket.getLength());
                // For an address with no host name, toString() is "/" followed by the literal, so
                // dropping the first character leaves the dotted form compared below.
                new_buf.fromip=udpPacket.getAddress().toString().substring(1);
                if(test_command(new_buf))
                {
                    // Valid frames whose source equals this device's my_ip are discarded rather
                    // than queued.
                    if(new_buf.fromip.equals(sys_config.my_ip))//由本机发出的数据
                    {
                        System.out.printf("错误命令! \n");
                        continue;
                    }
                    synchronized (list_buf) {
                        list_buf.add(new_buf);
                    }
                }
                else
                    System.out.printf("错误命令! \n");
            }
        }
    }

    public static void send_command(String dip,byte doc1,byte doc2,byte doc3,byte doc4,byte doc5,byte doc6,byte doc7,byte doc8,byte doc9,byte doc10)
    {
        byte buf_comm[]=new byte[14];
        int sum=0;
        int mip=0;
        buf_comm[0]=(byte)0xff;
        // Always 0xfa here; the receiver also accepts 0xfb.
        buf_comm[1]=(byte)0xfa;
        buf_comm[2]=doc1;
        buf_comm[3]=doc2;
        buf_comm[4]=doc3;
        buf_comm[5]=doc4;
        buf_comm[6]=doc5;
        buf_comm[7]=doc6;
        buf_comm[8]=doc7;
        buf_comm[9]=doc8;
        buf_comm[10]=doc9;
        buf_comm[11]=doc10;

        // Keyed on this device's own address, which the receiver takes from the packet source, so
        // both compute the same sum.
        mip=get_key_mip(sys_config.my_ip);
        System.out.print(String.format("mip:%x", mip));
        Log.i("yecw", String.format("mip:%x", mip));
        for (int i = 2; i < 12; i++) {
            // For an octet 0–255, mip&0xff equals mip, so this matches test_command's loop step
            // for step.
            sum=(sum+(buf_comm[i]&0xff)+(mip&0xff))*mip;
        }

        buf_comm[12]=(byte)((sum>>8)&0xff);
        buf_comm[13]=(byte)(sum&0xff);

        // A new thread per command runs the socket send off the caller's thread.
        Send_thread send_kz=new  Send_thread();
        send_kz.init_send(buf_comm,dip);
        send_kz.start();
    }

    static int get_key_mip(String mip)
    {
        String [] mips=mip.split("\\.");//用.分开咱们自己的ip地址
        if(mips.length!=4)
        {
            return 0;
        }
        else
        {
            return Integer.parseInt(mips[3]);
        }

    }

    public static class Send_thread extends Thread//发送命令
    {
        DatagramPacket packet=null;
        public void init_send(byte[] data,String arr_ip)
        {
            try
            {
                // If the name cannot be resolved, packet stays null and run() sends nothing.
                packet= new DatagramPacket(data, data.length, InetAddress.getByName(arr_ip), 8168);
            } catch (UnknownHostException e)
            {
                e.printStackTrace();
            }
        }
        @Override
        public void run()
        {

            try
            {
                if (packet != null)
                    socket.send(packet);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }



    public static String getHostIP()
    {
        String hostIP = null;
        try 
        {
            Enumeration nis = NetworkInterface.getNetworkInterfaces();
            InetAddress ia = null;
            // Returns the first address found: the outer loop stops as soon as hostIP is set.
            while (hostIP == null && nis.hasMoreElements()) 
            {
                NetworkInterface ni = (NetworkInterface) nis.nextElement();
                //从ni得到的是，所有的ip地址的列表 
                Enumeration<InetAddress> ias = ni.getInetAddresses();
                while (ias.hasMoreElements())
                {
                    ia = ias.nextElement();
                    if (ia instanceof Inet6Address) 
                    {
                        continue; 
                    }
                    String ip = ia.getHostAddress();
                    if (!"127.0.0.1".equals(ip)) 
                    {
                        hostIP = ia.getHostAddress();
                        break;
                    }
                }
            }   
        } catch (SocketException e) 
        {
            Log.i("yao", "SocketException");
            e.printStackTrace();
        }
        return hostIP;
    }
}
