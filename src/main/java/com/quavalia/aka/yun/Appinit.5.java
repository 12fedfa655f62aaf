package com.quavalia.aka.yun;
import android.os.Message;
import com.quavalia.aka.ayun_app;

public class Appinit {
	private ayun_app ayun_myda;

	private class my_socket_cloudcomlister extends Thread {
		@Override
		public void run() {
			cloudcomlisterread_socket = true;
			while (cloudcomlisterread_socket) {
				ayun_myda.AYun_ComBuf = CloudComBroad.getCommUtil(ayun_myda.AYun_Main_instance, ayun_myda).readBroad();// udp
																													// broadcast
				ayun_myda.AYun_ComLen = CloudComBroad.getCommUtil(ayun_myda.AYun_Main_instance, ayun_myda).readudp_len();
				if (ayun_myda.AYun_ComLen <= 0)
					continue;
				if (ayun_myda.AYun_ComLen != 18) {
					continue;
				}
				ayun_myda.bytesToHexString(ayun_myda.AYun_ComBuf, ayun_myda.AYun_ComLen);
				// the last byte holds the low byte of the sum of all other bytes
				int jski = 0;
				for (int i = 0; i < (ayun_myda.AYun_ComLen - 1); i++)
					jski += (ayun_myda.AYun_ComBuf[i] & 0xff);
				int xyjski = (jski & 0xff);
				int xyfetbd = ayun_myda.get8_btoi(ayun_myda.AYun_ComBuf[ayun_myda.AYun_ComLen - 1]);
				if (!((ayun_myda.AYun_ComBuf[0] == ayun_myda.AYun_RecCloudComHead0)
						&& (ayun_myda.AYun_ComBuf[1] == ayun_myda.AYun_RecCloudComHead1) && (xyjski == xyfetbd)
						&& (xyfetbd > 0) && (xyjski > 0))) {
					continue;
				}

				// here analyze

				byte xOrycm = ayun_myda.AYun_ComBuf[2];
				byte xyGbut = ayun_myda.AYun_ComBuf[3];
				if (xOrycm == 0x12) {
					switch (xyGbut) {
					case 0x02: {
						ayun_myda.ayun_isheart_ok = false;
						ayun_myda.AYun_IsRecHeartCom = false;
						Message message = new Message();
						message.what = 1;
						CloudUdpLister_AYun_ComBuf.sendMessage(message);
					}
						break;
					case 0x04: {
						int siare = ayun_myda.get32_btoi(ayun_myda.AYun_ComBuf[7], ayun_myda.AYun_ComBuf[6],
								ayun_myda.AYun_ComBuf[5], ayun_myda.AYun_ComBuf[4]);
						byte yundd1 = ayun_myda.AYun_ComBuf[8];
						byte yuntt1 = ayun_myda.AYun_ComBuf[9];
						byte yuncc1 = ayun_myda.AYun_ComBuf[10];
						byte yunff1 = ayun_myda.AYun_ComBuf[11];
						byte yunfj1 = ayun_myda.AYun_ComBuf[16];
						if ((siare == ayun_myda.AYun_Local_ComArea_Num)
								&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
								&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
								&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
								&& ((yunff1 == ayun_myda.AYun_Local_ComFF))
								&& (yunfj1 == ayun_myda.AYun_Local_ComFJ)) {
							ayun_myda.AYun_Local_DD = yundd1;
							ayun_myda.AYun_Local_TT = yuntt1;
							ayun_myda.AYun_Local_CC = yuncc1;
							ayun_myda.AYun_Local_FF = yunff1;
							ayun_myda.AYun_Local_FJ = yunfj1;
							ayun_myda.ayun_isheart_ok = true;
							ayun_myda.AYun_IsRecHeartCom = true;
							ayun_myda.AYun_Heart_Time = ayun_myda.AYun_HeartTime_Int;
							Message message = new Message();
							message.what = 12;
							CloudUdpLister_AYun_ComBuf.sendMessage(message);
						}
					}
						break;
					case 0x2c: {
						int siare = ayun_myda.get32_btoi(ayun_myda.AYun_ComBuf[7], ayun_myda.AYun_ComBuf[6],
								ayun_myda.AYun_ComBuf[5], ayun_myda.AYun_ComBuf[4]);
						byte yundd1 = ayun_myda.AYun_ComBuf[8];
						byte yuntt1 = ayun_myda.AYun_ComBuf[9];
						byte yuncc1 = ayun_myda.AYun_ComBuf[10];
						byte yunff1 = ayun_myda.AYun_ComBuf[11];
						byte yunnn1 = ayun_myda.AYun_ComBuf[12];
						byte yunmm1 = ayun_myda.AYun_ComBuf[13];
						byte yunfj1 = ayun_myda.AYun_ComBuf[16];
						byte moshi = ayun_myda.AYun_ComBuf[14];
						if (moshi == 0x05) {
							if (!ayun_myda.AYun_IsRecvFirstOnly2C05) {
								ayun_myda.AYun_IsRecvFirstOnly2C05 = true;
								if ((yunnn1 == ayun_myda.AYun_Local_TypeHost)
										&& (siare == ayun_myda.AYun_Local_ComArea_Num)
										&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
										&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
										&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
										&& ((yunff1 == ayun_myda.AYun_Local_ComFF))
										&& (yunfj1 == ayun_myda.AYun_Local_ComFJ)) {
									ayun_myda.AYun_Local_DD = yundd1;
									ayun_myda.AYun_Local_TT = yuntt1;
									ayun_myda.AYun_Local_CC = yuncc1;
									ayun_myda.AYun_Local_FF = yunff1;
									ayun_myda.AYun_Local_FJ = yunfj1;
									ayun_myda.AYun_Local_NN = yunnn1;
									ayun_myda.AYun_Local_MM = yunmm1;
									Message message = new Message();
									message.what = 6;
									CloudUdpLister_AYun_ComBuf.sendMessage(message);
								}
								if ((yunnn1 == ayun_myda.AYun_Local_TypeXQRKJ)
										&& (siare == ayun_myda.AYun_Local_ComArea_Num)
										&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
										&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
										&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
										&& ((yunff1 == ayun_myda.AYun_Local_ComFF))
										&& (yunfj1 == ayun_myda.AYun_Local_ComFJ)
										&& ((yunmm1 == ayun_myda.AYun_Local_RKJ))) {
									ayun_myda.AYun_Local_DD = yundd1;
									ayun_myda.AYun_Local_TT = yuntt1;
									ayun_myda.AYun_Local_CC = yuncc1;
									ayun_myda.AYun_Local_FF = yunff1;
									ayun_myda.AYun_Local_FJ = yunfj1;
									ayun_myda.AYun_Local_NN = yunnn1;
									ayun_myda.AYun_Local_MM = yunmm1;
									Message message = new Message();
									message.what = 6;
									CloudUdpLister_AYun_ComBuf.sendMessage(message);
								}
								if ((yunnn1 == ayun_myda.AYun_Local_TypeCenter)
										&& (siare == ayun_myda.AYun_Local_ComArea_Num)
										&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
										&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
										&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
										&& ((yunff1 == ayun_myda.AYun_Local_ComFF))
										&& (yunfj1 == ayun_myda.AYun_Local_ComFJ)
										&& ((yunmm1 == ayun_myda.AYun_Local_ZXJ))) {
									ayun_myda.AYun_Local_DD = yundd1;
									ayun_myda.AYun_Local_TT = yuntt1;
									ayun_myda.AYun_Local_CC = yuncc1;
									ayun_myda.AYun_Local_FF = yunff1;
									ayun_myda.AYun_Local_FJ = yunfj1;
									ayun_myda.AYun_Local_NN = yunnn1;
									ayun_myda.AYun_Local_MM = yunmm1;
									Message message = new Message();
									message.what = 6;
									CloudUdpLister_AYun_ComBuf.sendMessage(message);
								}
							}
						} else if (moshi == 0x08) {
							byte yungt1 = ayun_myda.AYun_ComBuf[15];
							if (yunnn1 == ayun_myda.AYun_Local_TypeHost) {
								if ((siare == ayun_myda.AYun_Local_ComArea_Num)
										&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
										&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
										&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
										&& ((yunff1 == ayun_myda.AYun_Local_ComFF))
										&& (yunfj1 == ayun_myda.AYun_Local_ComFJ)) {
									ayun_myda.AYun_Local_DD = yundd1;
									ayun_myda.AYun_Local_TT = yuntt1;
									ayun_myda.AYun_Local_CC = yuncc1;
									ayun_myda.AYun_Local_FF = yunff1;
									ayun_myda.AYun_Local_FJ = yunfj1;
									ayun_myda.AYun_Local_NN = yunnn1;
									ayun_myda.AYun_Local_MM = yunmm1;
									Message message = new Message();
									message.what = 10;
									CloudUdpLister_AYun_ComBuf.sendMessage(message);
								} else if ((siare == ayun_myda.AYun_Local_ComArea_Num)
										&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
										&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
										&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
										&& ((yunff1 == ayun_myda.AYun_Local_ComFF))
										&& (yunfj1 != ayun_myda.AYun_Local_ComFJ)) {
									ayun_myda.AYun_Local_DD = yundd1;
									ayun_myda.AYun_Local_TT = yuntt1;
									ayun_myda.AYun_Local_CC = yuncc1;
									ayun_myda.AYun_Local_FF = yunff1;
									ayun_myda.AYun_Local_FJ = yunfj1;
									ayun_myda.AYun_Local_NN = yunnn1;
									ayun_myda.AYun_Local_MM = yunmm1;
									Message message = new Message();
									message.what = 6;
									CloudUdpLister_AYun_ComBuf.sendMessage(message);
								}
							}
							if (yunnn1 == ayun_myda.AYun_Local_TypeXQRKJ) {
								if ((siare == ayun_myda.AYun_Local_ComArea_Num)
										&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
										&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
										&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
										&& ((yunff1 == ayun_myda.AYun_Local_ComFF))
										&& (yunfj1 == ayun_myda.AYun_Local_ComFJ)
										&& ((yunmm1 == ayun_myda.AYun_Local_RKJ))) {
									ayun_myda.AYun_Local_DD = yundd1;
									ayun_myda.AYun_Local_TT = yuntt1;
									ayun_myda.AYun_Local_CC = yuncc1;
									ayun_myda.AYun_Local_FF = yunff1;
									ayun_myda.AYun_Local_FJ = yunfj1;
									ayun_myda.AYun_Local_NN = yunnn1;
									ayun_myda.AYun_Local_MM = yunmm1;
									Message message = new Message();
									message.what = 10;
									CloudUdpLister_AYun_ComBuf.sendMessage(message);
								} else if ((siare == ayun_myda.AYun_Local_ComArea_Num)
										&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
										&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
										&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
										&& ((yunff1 == ayun_myda.AYun_Local_ComFF))
										&& (yunfj1 != ayun_myda.AYun_Local_ComFJ)
										&& ((yunmm1 == ayun_myda.AYun_Local_RKJ))) {
									ayun_myda.AYun_Local_DD = yundd1;
									ayun_myda.AYun_Local_TT = yuntt1;
									ayun_myda.AYun_Local_CC = yuncc1;
									ayun_myda.AYun_Local_FF = yunff1;
									ayun_myda.AYun_Local_FJ = yunfj1;
									ayun_myda.AYun_Local_NN = yunnn1;
									ayun_myda.AYun_Local_MM = yunmm1;
									Message message = new Message();
									message.what = 6;
									CloudUdpLister_AYun_ComBuf.sendMessage(message);
								}
							}
							if (yunnn1 == ayun_myda.AYun_Local_TypeCenter) {
								if ((siare == ayun_myda.AYun_Local_ComArea_Num)
										&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
										&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
										&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
										&& ((yunff1 == ayun_myda.AYun_Local_ComFF))
										&& ((yunmm1 == ayun_myda.AYun_Local_ZXJ))) {
									ayun_myda.AYun_Local_DD = yundd1;
									ayun_myda.AYun_Local_TT = yuntt1;
									ayun_myda.AYun_Local_CC = yuncc1;
									ayun_myda.AYun_Local_FF = yunff1;
									ayun_myda.AYun_Local_FJ = yunfj1;
									ayun_myda.AYun_Local_NN = yunnn1;
									ayun_myda.AYun_Local_MM = yunmm1;
									Message message = new Message();
									message.what = 10;
									CloudUdpLister_AYun_ComBuf.sendMessage(message);
								} else if ((siare == ayun_myda.AYun_Local_ComArea_Num)
										&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
										&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
										&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
										&& ((yunff1 == ayun_myda.AYun_Local_ComFF))
										&& (yunfj1 != ayun_myda.AYun_Local_ComFJ)
										&& ((yunmm1 == ayun_myda.AYun_Local_ZXJ))) {
									ayun_myda.AYun_Local_DD = yundd1;
									ayun_myda.AYun_Local_TT = yuntt1;
									ayun_myda.AYun_Local_CC = yuncc1;
									ayun_myda.AYun_Local_FF = yunff1;
									ayun_myda.AYun_Local_FJ = yunfj1;
									ayun_myda.AYun_Local_NN = yunnn1;
									ayun_myda.AYun_Local_MM = yunmm1;
									Message message = new Message();
									message.what = 6;
									CloudUdpLister_AYun_ComBuf.sendMessage(message);
								}
							}
						} else if (moshi == 2) {
							Message message = new Message();
							message.what = 11;
							CloudUdpLister_AYun_ComBuf.sendMessage(message);
						} else if (moshi == 4) {
							Message message = new Message();
							message.what = 17;
							CloudUdpLister_AYun_ComBuf.sendMessage(message);
						} else if (moshi == 6) {
							Message message = new Message();
							message.what = 18;
							CloudUdpLister_AYun_ComBuf.sendMessage(message);
						} else if (moshi == 7) {
							byte yungt1 = ayun_myda.AYun_ComBuf[15];
							if ((yunnn1 == ayun_myda.AYun_Local_TypeCenter)
									&& (siare == ayun_myda.AYun_Local_ComArea_Num)
									&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
									&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
									&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
									&& ((yunff1 == ayun_myda.AYun_Local_ComFF))
									&& ((yunmm1 == ayun_myda.AYun_Local_ZXJ))) {
								ayun_myda.AYun_Local_DD = yundd1;
								ayun_myda.AYun_Local_TT = yuntt1;
								ayun_myda.AYun_Local_CC = yuncc1;
								ayun_myda.AYun_Local_FF = yunff1;
								ayun_myda.AYun_Local_NN = yunnn1;
								ayun_myda.AYun_Local_MM = yunmm1;
								Message message = new Message();
								message.what = 3;
								CloudUdpLister_AYun_ComBuf.sendMessage(message);
							}
						} else {
							Message message = new Message();
							message.what = 7;
							CloudUdpLister_AYun_ComBuf.sendMessage(message);
						}
					}
						break;
					case (byte) 0x2e: {
						byte moshi = ayun_myda.AYun_ComBuf[14];
						int siare = ayun_myda.get32_btoi(ayun_myda.AYun_ComBuf[7], ayun_myda.AYun_ComBuf[6],
								ayun_myda.AYun_ComBuf[5], ayun_myda.AYun_ComBuf[4]);
						byte yundd1 = ayun_myda.AYun_ComBuf[8];
						byte yuntt1 = ayun_myda.AYun_ComBuf[9];
						byte yuncc1 = ayun_myda.AYun_ComBuf[10];
						byte yunff1 = ayun_myda.AYun_ComBuf[11];
						byte yunnn1 = ayun_myda.AYun_ComBuf[12];
						// high nibble: android or linux cloud, low nibble: device type
						int localms = (((ayun_myda.AYun_ComBuf[12] & 0xf0) >> 4));
						int yunmm1 = (ayun_myda.AYun_ComBuf[12] & 0xf);
						byte yunft1 = ayun_myda.AYun_ComBuf[13];
						byte yungt1 = ayun_myda.AYun_ComBuf[15];
						byte yunfj1 = ayun_myda.AYun_ComBuf[16];
						if (!ayun_myda.AYun_IsRecvFirstOnly2E) {
							ayun_myda.AYun_IsRecvFirstOnly2E = true;
							if ((moshi == 0x01) && (ayun_myda.AYun_Com_GZState == 0)) {
								ayun_myda.AYun_IsRecvFirstOnlyB1 = false;
								ayun_myda.AYun_IsRecvFirstOnly2C05 = false;
								int localAndroidOrLinux = localms;
								ayun_myda.AYun_Local_AndroidYunOrLinuxYun = localAndroidOrLinux;
								if ((yunmm1 == ayun_myda.AYun_Local_TypeHost)) {
									if ((siare == ayun_myda.AYun_Local_ComArea_Num)
											&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
											&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
											&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
											&& ((yunff1 == ayun_myda.AYun_Local_ComFF))
											&& (yunfj1 == ayun_myda.AYun_Local_ComFJ)) {
										ayun_myda.AYun_Local_DD = yundd1;
										ayun_myda.AYun_Local_TT = yuntt1;
										ayun_myda.AYun_Local_CC = yuncc1;
										ayun_myda.AYun_Local_FF = yunff1;
										ayun_myda.AYun_Local_FJ = yunfj1;
										ayun_myda.AYun_Local_GT = yungt1;
										ayun_myda.AYun_Local_NN = yunmm1;
										ayun_myda.AYun_Local_MM = yunft1;
										ayun_myda.AYun_IsNewJsDealedOK2E = true;
										ayun_myda.AYun_IsNewJsEasyedOK2E = false;
										Message message = new Message();
										message.what = 4;
										CloudUdpLister_AYun_ComBuf.sendMessage(message);
									} else {
										ayun_myda.AYun_Local_DD = yundd1;
										ayun_myda.AYun_Local_TT = yuntt1;
										ayun_myda.AYun_Local_CC = yuncc1;
										ayun_myda.AYun_Local_FF = yunff1;
										ayun_myda.AYun_Local_FJ = yunfj1;
										ayun_myda.AYun_EasyLocal_NN = yunmm1;
										ayun_myda.AYun_EasyLocal_MM = yunft1;
										ayun_myda.AYun_EasyLocal_GT = yungt1;
										ayun_myda.AYun_IsNewJsDealedOK2E = false;
										ayun_myda.AYun_IsNewJsEasyedOK2E = true;
										Message message = new Message();
										message.what = 9;
										CloudUdpLister_AYun_ComBuf.sendMessage(message);
									}
								}
								if ((yunmm1 == ayun_myda.AYun_Local_TypeXQRKJ)) {
									if ((siare == ayun_myda.AYun_Local_ComArea_Num)
											&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
											&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
											&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
											&& ((yunff1 == ayun_myda.AYun_Local_ComFF))
											&& (yunfj1 == ayun_myda.AYun_Local_ComFJ)
											&& (yunft1 == ayun_myda.AYun_Local_RKJ)) {
										ayun_myda.AYun_Local_DD = yundd1;
										ayun_myda.AYun_Local_TT = yuntt1;
										ayun_myda.AYun_Local_CC = yuncc1;
										ayun_myda.AYun_Local_FF = yunff1;
										ayun_myda.AYun_Local_FJ = yunfj1;
										ayun_myda.AYun_Local_NN = yunmm1;
										ayun_myda.AYun_Local_MM = yunft1;
										ayun_myda.AYun_Local_GT = yungt1;
										Message message = new Message();
										message.what = 4;
										CloudUdpLister_AYun_ComBuf.sendMessage(message);
									} else {
										ayun_myda.AYun_Local_DD = yundd1;
										ayun_myda.AYun_Local_TT = yuntt1;
										ayun_myda.AYun_Local_CC = yuncc1;
										ayun_myda.AYun_Local_FF = yunff1;
										ayun_myda.AYun_Local_FJ = yunfj1;
										ayun_myda.AYun_EasyLocal_NN = yunmm1;
										ayun_myda.AYun_EasyLocal_MM = yunft1;
										ayun_myda.AYun_EasyLocal_GT = yungt1;
										Message message = new Message();
										message.what = 9;
										CloudUdpLister_AYun_ComBuf.sendMessage(message);
									}
								}
								if (yunmm1 == ayun_myda.AYun_Local_TypeCenter) {
									if ((siare == ayun_myda.AYun_Local_ComArea_Num)
											&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
											&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
											&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
											&& ((yunff1 == ayun_myda.AYun_Local_ComFF))
											&& (yunft1 == ayun_myda.AYun_Local_ZXJ)) {
										ayun_myda.AYun_Local_DD = yundd1;
										ayun_myda.AYun_Local_TT = yuntt1;
										ayun_myda.AYun_Local_CC = yuncc1;
										ayun_myda.AYun_Local_FF = yunff1;
										ayun_myda.AYun_Local_NN = yunmm1;
										ayun_myda.AYun_Local_MM = yunft1;
										ayun_myda.AYun_Local_GT = yungt1;
										Message message = new Message();
										message.what = 2;
										CloudUdpLister_AYun_ComBuf.sendMessage(message);
									} else {
										ayun_myda.AYun_Local_DD = yundd1;
										ayun_myda.AYun_Local_TT = yuntt1;
										ayun_myda.AYun_Local_CC = yuncc1;
										ayun_myda.AYun_Local_FF = yunff1;
										ayun_myda.AYun_EasyLocal_NN = yunmm1;
										ayun_myda.AYun_EasyLocal_MM = yunft1;
										ayun_myda.AYun_EasyLocal_GT = yungt1;
										Message message = new Message();
										message.what = 9;
										CloudUdpLister_AYun_ComBuf.sendMessage(message);
									}
								}
							} else {
								ayun_myda.AYun_Local_DD = yundd1;
								ayun_myda.AYun_Local_TT = yuntt1;
								ayun_myda.AYun_Local_CC = yuncc1;
								ayun_myda.AYun_Local_FF = yunff1;
								ayun_myda.AYun_Local_FJ = yunfj1;
								ayun_myda.AYun_EasyLocal_NN = yunmm1;
								ayun_myda.AYun_EasyLocal_MM = yunft1;
								ayun_myda.AYun_EasyLocal_GT = yungt1;
								Message message = new Message();
								message.what = 9;
								CloudUdpLister_AYun_ComBuf.sendMessage(message);
							}
						}
					}
						break;
					case (byte) 0x2f: {
						int siare = ayun_myda.get32_btoi(ayun_myda.AYun_ComBuf[7], ayun_myda.AYun_ComBuf[6],
								ayun_myda.AYun_ComBuf[5], ayun_myda.AYun_ComBuf[4]);
						byte yundd1 = ayun_myda.AYun_ComBuf[8];
						byte yuntt1 = ayun_myda.AYun_ComBuf[9];
						byte yuncc1 = ayun_myda.AYun_ComBuf[10];
						byte yunff1 = ayun_myda.AYun_ComBuf[11];
						byte yunmM = (ayun_myda.AYun_ComBuf[12]);
						// high nibble: android or linux cloud, low nibble: device type
						int localms = (((ayun_myda.AYun_ComBuf[12] & 0xf0) >> 4));
						int yunmm1 = (ayun_myda.AYun_ComBuf[12] & 0xf);
						byte yunft1 = ayun_myda.AYun_ComBuf[13];
						byte yungt1 = (ayun_myda.AYun_ComBuf[15]);
						byte yunfj1 = ayun_myda.AYun_ComBuf[16];
						if (!ayun_myda.AYun_IsRecvFirstOnly2F) {
							ayun_myda.AYun_IsRecvFirstOnly2F = true;
							ayun_myda.AYun_IsRecvFirstOnly2C05 = false;
							ayun_myda.AYun_IsRecvFirstOnlyB1 = false;
							if (ayun_myda.AYun_Com_GZState == 0) {
								int localAndroidOrLinux = localms;
								ayun_myda.AYun_Local_AndroidYunOrLinuxYun = localAndroidOrLinux;
								if ((yunmm1 == ayun_myda.AYun_Local_TypeHost)) {
									if ((siare == ayun_myda.AYun_Local_ComArea_Num)
											&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
											&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
											&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
											&& ((yunff1 == ayun_myda.AYun_Local_ComFF))) {
										ayun_myda.AYun_Local_DD = yundd1;
										ayun_myda.AYun_Local_TT = yuntt1;
										ayun_myda.AYun_Local_CC = yuncc1;
										ayun_myda.AYun_Local_FF = yunff1;
										ayun_myda.AYun_Local_NN = yunmm1;
										ayun_myda.AYun_Local_MM = yunft1;
										ayun_myda.AYun_Local_GT = yungt1;
										ayun_myda.AYun_Local_FT = yunft1;
										Message message = new Message();
										message.what = 8;
										CloudUdpLister_AYun_ComBuf.sendMessage(message);
									} else {
										ayun_myda.AYun_Local_DD = yundd1;
										ayun_myda.AYun_Local_TT = yuntt1;
										ayun_myda.AYun_Local_CC = yuncc1;
										ayun_myda.AYun_Local_FF = yunff1;
										ayun_myda.AYun_EasyLocal_NN = yunmm1;
										ayun_myda.AYun_EasyLocal_MM = yunft1;
										ayun_myda.AYun_EasyLocal_GT = yungt1;
										Message message = new Message();
										message.what = 9;
										CloudUdpLister_AYun_ComBuf.sendMessage(message);
									}
								}
								if ((yunmm1 == ayun_myda.AYun_Local_TypeXQRKJ)) {
									if ((siare == ayun_myda.AYun_Local_ComArea_Num)
											&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
											&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
											&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
											&& ((yunff1 == ayun_myda.AYun_Local_ComFF))) {
										ayun_myda.AYun_Local_DD = yundd1;
										ayun_myda.AYun_Local_TT = yuntt1;
										ayun_myda.AYun_Local_CC = yuncc1;
										ayun_myda.AYun_Local_FF = yunff1;
										ayun_myda.AYun_Local_NN = yunmm1;
										ayun_myda.AYun_Local_MM = yunft1;
										ayun_myda.AYun_Local_GT = yungt1;
										ayun_myda.AYun_Local_RKJ = yunft1;
										Message message = new Message();
										message.what = 8;
										CloudUdpLister_AYun_ComBuf.sendMessage(message);
									} else {
										ayun_myda.AYun_Local_DD = yundd1;
										ayun_myda.AYun_Local_TT = yuntt1;
										ayun_myda.AYun_Local_CC = yuncc1;
										ayun_myda.AYun_Local_FF = yunff1;
										ayun_myda.AYun_EasyLocal_NN = yunmm1;
										ayun_myda.AYun_EasyLocal_MM = yunft1;
										ayun_myda.AYun_EasyLocal_GT = yungt1;
										Message message = new Message();
										message.what = 9;
										CloudUdpLister_AYun_ComBuf.sendMessage(message);
									}
								}
								if (yunmm1 == ayun_myda.AYun_Local_TypeCenter) {
									if ((siare == ayun_myda.AYun_Local_ComArea_Num)
											&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
											&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
											&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
											&& ((yunff1 == ayun_myda.AYun_Local_ComFF))) {
										ayun_myda.AYun_Local_DD = yundd1;
										ayun_myda.AYun_Local_TT = yuntt1;
										ayun_myda.AYun_Local_CC = yuncc1;
										ayun_myda.AYun_Local_FF = yunff1;
										ayun_myda.AYun_Local_NN = yunmm1;
										ayun_myda.AYun_Local_MM = yunft1;
										ayun_myda.AYun_Local_GT = yungt1;
										ayun_myda.AYun_Local_ZXJ = yunft1;
										Message message = new Message();
										message.what = 8;
										CloudUdpLister_AYun_ComBuf.sendMessage(message);
									} else {
										ayun_myda.AYun_Local_DD = yundd1;
										ayun_myda.AYun_Local_TT = yuntt1;
										ayun_myda.AYun_Local_CC = yuncc1;
										ayun_myda.AYun_Local_FF = yunff1;
										ayun_myda.AYun_EasyLocal_NN = yunmm1;
										ayun_myda.AYun_EasyLocal_MM = yunft1;
										ayun_myda.AYun_EasyLocal_GT = yungt1;
										Message message = new Message();
										message.what = 9;
										CloudUdpLister_AYun_ComBuf.sendMessage(message);
									}
								}
							} // com is ok
							else {
								ayun_myda.AYun_Local_DD = yundd1;
								ayun_myda.AYun_Local_TT = yuntt1;
								ayun_myda.AYun_Local_CC = yuncc1;
								ayun_myda.AYun_Local_FF = yunff1;
								ayun_myda.AYun_EasyLocal_NN = yunmm1;
								ayun_myda.AYun_EasyLocal_MM = yunft1;
								ayun_myda.AYun_EasyLocal_GT = yungt1;
								Message message = new Message();
								message.what = 9;
								CloudUdpLister_AYun_ComBuf.sendMessage(message);
							}
						}
					}
						break;
					case (byte) 0xB1: {
						int siare = ayun_myda.get32_btoi(ayun_myda.AYun_ComBuf[7], ayun_myda.AYun_ComBuf[6],
								ayun_myda.AYun_ComBuf[5], ayun_myda.AYun_ComBuf[4]);
						byte yundd1 = ayun_myda.AYun_ComBuf[8];
						byte yuntt1 = ayun_myda.AYun_ComBuf[9];
						byte yuncc1 = ayun_myda.AYun_ComBuf[10];
						byte yunff1 = ayun_myda.AYun_ComBuf[11];
						byte yunnn1 = ayun_myda.AYun_ComBuf[12];
						byte yunmm1 = ayun_myda.AYun_ComBuf[13];
						byte yunfj1 = ayun_myda.AYun_ComBuf[16];
						if (!ayun_myda.AYun_IsRecvFirstOnlyB1) {
							ayun_myda.AYun_IsRecvFirstOnlyB1 = true;
							if ((yunnn1 == ayun_myda.AYun_Local_TypeHost)
									&& (siare == ayun_myda.AYun_Local_ComArea_Num)
									&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
									&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
									&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
									&& ((yunff1 == ayun_myda.AYun_Local_ComFF))
									&& (yunfj1 == ayun_myda.AYun_Local_ComFJ)) {
								int yunport = ayun_myda.getswitch16_btoi(ayun_myda.AYun_ComBuf[14],
										ayun_myda.AYun_ComBuf[15]);
								ayun_myda.AYun_SwitchAudioServerAddr = ayun_myda.AYun_Default_Local_HostIP_Str;
								ayun_myda.AYun_SwitchAudioPortint = yunport;
								Message message = new Message();
								message.what = 14;
								CloudUdpLister_AYun_ComBuf.sendMessage(message);
							}
							if ((yunnn1 == ayun_myda.AYun_Local_TypeXQRKJ)
									&& (siare == ayun_myda.AYun_Local_ComArea_Num)
									&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
									&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
									&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
									&& ((yunff1 == ayun_myda.AYun_Local_ComFF))
									&& (yunfj1 == ayun_myda.AYun_Local_ComFJ)
									&& ((yunmm1 == ayun_myda.AYun_Local_RKJ))) {
								int yunport = ayun_myda.getswitch16_btoi(ayun_myda.AYun_ComBuf[14],
										ayun_myda.AYun_ComBuf[15]);
								ayun_myda.AYun_SwitchAudioServerAddr = ayun_myda.AYun_Default_Local_HostIP_Str;
								ayun_myda.AYun_SwitchAudioPortint = yunport;
								Message message = new Message();
								message.what = 14;
								CloudUdpLister_AYun_ComBuf.sendMessage(message);
							}
							if ((yunnn1 == ayun_myda.AYun_Local_TypeCenter)
									&& (siare == ayun_myda.AYun_Local_ComArea_Num)
									&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
									&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
									&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
									&& ((yunff1 == ayun_myda.AYun_Local_ComFF))
									&& ((yunmm1 == ayun_myda.AYun_Local_ZXJ))) {
								int yunport = ayun_myda.getswitch16_btoi(ayun_myda.AYun_ComBuf[14],
										ayun_myda.AYun_ComBuf[15]);
								ayun_myda.AYun_SwitchAudioServerAddr = ayun_myda.AYun_Default_Local_HostIP_Str;
								ayun_myda.AYun_SwitchAudioPortint = yunport;
								Message message = new Message();
								message.what = 14;
								CloudUdpLister_AYun_ComBuf.sendMessage(message);
							}
						}
					}
						break;
					case (byte) 0xB2: {
						// audio address and port
						int siare = ayun_myda.get32_btoi(ayun_myda.AYun_ComBuf[7], ayun_myda.AYun_ComBuf[6],
								ayun_myda.AYun_ComBuf[5], ayun_myda.AYun_ComBuf[4]);
						byte yundd1 = ayun_myda.AYun_ComBuf[8];
						byte yuntt1 = ayun_myda.AYun_ComBuf[9];
						byte yuncc1 = ayun_myda.AYun_ComBuf[10];
						byte yunff1 = ayun_myda.AYun_ComBuf[11];
						byte yunnn1 = ayun_myda.AYun_ComBuf[12];
						byte yunmm1 = ayun_myda.AYun_ComBuf[13];
						byte yunfj1 = ayun_myda.AYun_ComBuf[16];
						if ((yunnn1 == ayun_myda.AYun_Local_TypeHost)
								&& (siare == ayun_myda.AYun_Local_ComArea_Num)
								&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
								&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
								&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
								&& ((yunff1 == ayun_myda.AYun_Local_ComFF))
								&& (yunfj1 == ayun_myda.AYun_Local_ComFJ)) {
							ayun_myda.AYun_Local_DD = yundd1;
							ayun_myda.AYun_Local_TT = yuntt1;
							ayun_myda.AYun_Local_CC = yuncc1;
							ayun_myda.AYun_Local_FF = yunff1;
							ayun_myda.AYun_Local_FJ = yunfj1;
							ayun_myda.AYun_Local_NN = yunnn1;
							ayun_myda.AYun_Local_MM = yunmm1;
							ayun_myda.AYun_Local_FT = yunmm1;
							if (!ayun_myda.AYun_UDPComRecvAudioOnlyA7) {
								ayun_myda.AYun_UDPComRecvAudioOnlyA7 = true;
								int yunport = ayun_myda.getswitch16_btoi(ayun_myda.AYun_ComBuf[14],
										ayun_myda.AYun_ComBuf[15]);
								ayun_myda.AYun_AudioServerAddr = ayun_myda.AYun_Default_Local_HostIP_Str;
								ayun_myda.AYun_AudioPortint = yunport;
								ayun_myda.AYun_IsAudioHoleOK = true;
								Message message = new Message();
								message.what = 16;
								CloudUdpLister_AYun_ComBuf.sendMessage(message);
							}
						}
						if ((yunnn1 == ayun_myda.AYun_Local_TypeXQRKJ)
								&& (siare == ayun_myda.AYun_Local_ComArea_Num)
								&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
								&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
								&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
								&& ((yunff1 == ayun_myda.AYun_Local_ComFF))
								&& (yunfj1 == ayun_myda.AYun_Local_ComFJ)
								&& ((yunmm1 == ayun_myda.AYun_Local_RKJ))) {
							ayun_myda.AYun_Local_DD = yundd1;
							ayun_myda.AYun_Local_TT = yuntt1;
							ayun_myda.AYun_Local_CC = yuncc1;
							ayun_myda.AYun_Local_FF = yunff1;
							ayun_myda.AYun_Local_FJ = yunfj1;
							ayun_myda.AYun_Local_NN = yunnn1;
							ayun_myda.AYun_Local_MM = yunmm1;
							if (!ayun_myda.AYun_UDPComRecvAudioOnlyA7) {
								ayun_myda.AYun_UDPComRecvAudioOnlyA7 = true;
								int yunport = ayun_myda.getswitch16_btoi(ayun_myda.AYun_ComBuf[14],
										ayun_myda.AYun_ComBuf[15]);
								ayun_myda.AYun_AudioServerAddr = ayun_myda.AYun_Default_Local_HostIP_Str;
								ayun_myda.AYun_AudioPortint = yunport;
								ayun_myda.AYun_IsAudioHoleOK = true;
								Message message = new Message();
								message.what = 16;
								CloudUdpLister_AYun_ComBuf.sendMessage(message);
							}
						}
						if ((yunnn1 == ayun_myda.AYun_Local_TypeCenter)
								&& (siare == ayun_myda.AYun_Local_ComArea_Num)
								&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
								&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
								&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
								&& ((yunff1 == ayun_myda.AYun_Local_ComFF))
								&& ((yunmm1 == ayun_myda.AYun_Local_ZXJ))) {
							ayun_myda.AYun_Local_DD = yundd1;
							ayun_myda.AYun_Local_TT = yuntt1;
							ayun_myda.AYun_Local_CC = yuncc1;
							ayun_myda.AYun_Local_FF = yunff1;
							ayun_myda.AYun_Local_FJ = yunfj1;
							ayun_myda.AYun_Local_NN = yunnn1;
							ayun_myda.AYun_Local_MM = yunmm1;
							if (!ayun_myda.AYun_UDPComRecvAudioOnlyA7) {
								ayun_myda.AYun_UDPComRecvAudioOnlyA7 = true;
								int yunport = ayun_myda.getswitch16_btoi(ayun_myda.AYun_ComBuf[14],
										ayun_myda.AYun_ComBuf[15]);
								ayun_myda.AYun_AudioServerAddr = ayun_myda.AYun_Default_Local_HostIP_Str;
								ayun_myda.AYun_AudioPortint = yunport;
								ayun_myda.AYun_IsAudioHoleOK = true;
								Message message = new Message();
								message.what = 16;
								CloudUdpLister_AYun_ComBuf.sendMessage(message);
							}
						}
					}
						break;
					case (byte) 0xB3: {
						// video address and port
						int siare = ayun_myda.get32_btoi(ayun_myda.AYun_ComBuf[7], ayun_myda.AYun_ComBuf[6],
								ayun_myda.AYun_ComBuf[5], ayun_myda.AYun_ComBuf[4]);
						byte yundd1 = ayun_myda.AYun_ComBuf[8];
						byte yuntt1 = ayun_myda.AYun_ComBuf[9];
						byte yuncc1 = ayun_myda.AYun_ComBuf[10];
						byte yunff1 = ayun_myda.AYun_ComBuf[11];
						byte yunnn1 = ayun_myda.AYun_ComBuf[12];
						byte yunmm1 = ayun_myda.AYun_ComBuf[13];
						byte yunfj1 = ayun_myda.AYun_ComBuf[16];
						if ((yunnn1 == ayun_myda.AYun_Local_TypeHost)
								&& (siare == ayun_myda.AYun_Local_ComArea_Num)
								&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
								&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
								&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
								&& ((yunff1 == ayun_myda.AYun_Local_ComFF))
								&& (yunfj1 == ayun_myda.AYun_Local_ComFJ)) {
							ayun_myda.AYun_Local_DD = yundd1;
							ayun_myda.AYun_Local_TT = yuntt1;
							ayun_myda.AYun_Local_CC = yuncc1;
							ayun_myda.AYun_Local_FF = yunff1;
							ayun_myda.AYun_Local_FJ = yunfj1;
							ayun_myda.AYun_Local_NN = yunnn1;
							ayun_myda.AYun_Local_MM = yunmm1;
							ayun_myda.AYun_Local_FT = yunmm1;
							if (!ayun_myda.AYun_UDPComRecvVideoOnlyA7) {
								ayun_myda.AYun_UDPComRecvVideoOnlyA7 = true;
								int yunport = ayun_myda.getswitch16_btoi(ayun_myda.AYun_ComBuf[14],
										ayun_myda.AYun_ComBuf[15]);
								ayun_myda.AYun_VideoServerAddr = ayun_myda.AYun_Default_Local_HostIP_Str;
								ayun_myda.AYun_VideoPortint = yunport;
								ayun_myda.AYun_IsVideoHoleOK = true;
								Message message = new Message();
								message.what = 15;
								CloudUdpLister_AYun_ComBuf.sendMessage(message);
							}
						}
						if ((yunnn1 == ayun_myda.AYun_Local_TypeXQRKJ)
								&& (siare == ayun_myda.AYun_Local_ComArea_Num)
								&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
								&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
								&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
								&& ((yunff1 == ayun_myda.AYun_Local_ComFF))
								&& (yunfj1 == ayun_myda.AYun_Local_ComFJ)
								&& ((yunmm1 == ayun_myda.AYun_Local_RKJ))) {
							ayun_myda.AYun_Local_DD = yundd1;
							ayun_myda.AYun_Local_TT = yuntt1;
							ayun_myda.AYun_Local_CC = yuncc1;
							ayun_myda.AYun_Local_FF = yunff1;
							ayun_myda.AYun_Local_FJ = yunfj1;
							ayun_myda.AYun_Local_NN = yunnn1;
							ayun_myda.AYun_Local_MM = yunmm1;
							if (!ayun_myda.AYun_UDPComRecvVideoOnlyA7) {
								ayun_myda.AYun_UDPComRecvVideoOnlyA7 = true;
								int yunport = ayun_myda.getswitch16_btoi(ayun_myda.AYun_ComBuf[14],
										ayun_myda.AYun_ComBuf[15]);
								ayun_myda.AYun_VideoServerAddr = ayun_myda.AYun_Default_Local_HostIP_Str;
								ayun_myda.AYun_VideoPortint = yunport;
								ayun_myda.AYun_IsVideoHoleOK = true;
								Message message = new Message();
								message.what = 15;
								CloudUdpLister_AYun_ComBuf.sendMessage(message);
							}
						}
						if ((yunnn1 == ayun_myda.AYun_Local_TypeCenter)
								&& (siare == ayun_myda.AYun_Local_ComArea_Num)
								&& ((yundd1 == ayun_myda.AYun_Local_ComDD))
								&& ((yuntt1 == ayun_myda.AYun_Local_ComTT))
								&& ((yuncc1 == ayun_myda.AYun_Local_ComCC))
								&& ((yunff1 == ayun_myda.AYun_Local_ComFF))
								&& ((yunmm1 == ayun_myda.AYun_Local_ZXJ))) {
							ayun_myda.AYun_Local_DD = yundd1;
							ayun_myda.AYun_Local_TT = yuntt1;
							ayun_myda.AYun_Local_CC = yuncc1;
							ayun_myda.AYun_Local_FF = yunff1;
							ayun_myda.AYun_Local_FJ = yunfj1;
							ayun_myda.AYun_Local_NN = yunnn1;
							ayun_myda.AYun_Local_MM = yunmm1;
							if (!ayun_myda.AYun_UDPComRecvVideoOnlyA7) {
								ayun_myda.AYun_UDPComRecvVideoOnlyA7 = true;
								int yunport = ayun_myda.getswitch16_btoi(ayun_myda.AYun_ComBuf[14],
										ayun_myda.AYun_ComBuf[15]);
								ayun_myda.AYun_VideoServerAddr = ayun_myda.AYun_Default_Local_HostIP_Str;
								ayun_myda.AYun_VideoPortint = yunport;
								ayun_myda.AYun_IsVideoHoleOK = true;
								Message message = new Message();
								message.what = 15;
								CloudUdpLister_AYun_ComBuf.sendMessage(message);
							}
						}
					}
						break;

					default:
						break;
					}
				}
			}
		}
	}

	public boolean cloudcomlisterread_socket = false;
}
