/*
 * Builds numeric code strings from a JSON description of a unit, keyed by its community number.
 * getAka packs the numeric fields into two 32-bit words and encrypts both with a 528-round
 * shift-register cipher. The key is the community number's bytes read as a 64-bit hex value. It
 * then prints both results as digit strings, each with its sign folded into one digit. getPswText
 * instead hashes the padded fields, the key and the current minute with MD5 and reduces the digest
 * to six digits.
 */
package com.quavalia.util;

import java.security.MessageDigest;
import java.util.Date;

import net.sf.json.JSONObject;

public class Keeloq {
	private static String Tag_Keeloq = "Keeloq";
	/**
	 * Serves as a 32-entry bit table: g picks a 5-bit index and bit reads that bit of this value.
	 */
	private static int KeeLoq_NLF = 0x3A5C742E;
	private static String hexStr = "0123456789abcdef";

	private static int bit(int x, int n) {
		return x >>> n & 1;
	}

	private static long bitLong(long x, int n) {
		return x >>> n & 0x1L;
	}

	private static int g(int x, int i1, int i2, int i3, int i4, int i5) {
		return (bit(x, i1) + (bit(x, i2) << 1) + (bit(x, i3) << 2)
				+ (bit(x, i4) << 3) + (bit(x, i5) << 4));
	}

	/**
	 * Each round shifts data right by one and feeds in at bit 31 the XOR of bits 0 and 16, one key
	 * bit (cycling through all 64 via i & 63) and the table bit chosen from bits 1, 9, 20, 26 and
	 * 31.
	 */
	public static int KeeLoq_Encrypt(int data, long key) {
		for (int i = 0; i < 528; i++) {
			int keybit = (int) bitLong(key, i & 63);
			int idx = g(data, 1, 9, 20, 26, 31);
			data = data >>> 1
					| ((bit(data, 0) ^ bit(data, 16) ^ keybit ^ bit(
							KeeLoq_NLF, idx)) << 31);
		}
		return data;
	}

	/**
	 * Each round shifts left and sets bit 0 from bits 31 and 15, the key bit at (15 - i) & 63 and
	 * the table bit chosen from bits 0, 8, 19, 25 and 30.
	 */
	public static int KeeLoq_Decrypt(int data, long key) {
		for (int i = 0; i < 528; i++) {
			int keybit = (int) bitLong(key, (15 - i) & 63);
			int idx = g(data, 0, 8, 19, 25, 30);
			data = data << 1 ^ bit(data, 31) ^ bit(data, 15) ^ keybit
					^ bit(KeeLoq_NLF, idx);
		}
		return data;
	}

	public static String BinaryToHexString(byte[] bytes) {
		String result = "";
		String hex = "";
		for (int i = 0; i < bytes.length; i++) {
			hex = String.valueOf(hexStr.charAt((bytes[i] & 0xF0) >> 4));
			hex += String.valueOf(hexStr.charAt(bytes[i] & 0x0F));
			result += hex;
		}
		return result;
	}

	public static byte[] HexStringToBinary(String hexstring) {
		byte[] bytes = new byte[hexstring.length() / 2];
		int n;
		for (int i = 0; i < bytes.length; i++) {
			n = hexStr.indexOf(hexstring.charAt(2 * i)) << 4;
			n |= hexStr.indexOf(hexstring.charAt(2 * i + 1));
			bytes[i] = (byte) (n & 0xff);
		}
		return bytes;
	}

	public static String str2HexStr(String str) {
		char[] chars = "0123456789ABCDEF".toCharArray();
		StringBuilder sb = new StringBuilder("");
		byte[] bs = str.getBytes();
		int bit;
		for (int i = 0; i < bs.length; i++) {
			bit = (bs[i] & 0x0f0) >> 4;
			sb.append(chars[bit]);
			bit = bs[i] & 0x0f;
			sb.append(chars[bit]);
		}
		return sb.toString();
	}

	public static String getAka(JSONObject jObj) {
		try {
			String comNo = jObj.getString("communityNo");
			// Padding to eight characters gives 16 hex digits that fit a long: "1234" becomes
			// "12340000", key 0x3132333430303030. A longer number overflows parseLong, and the
			// catch returns null.
			if (comNo.length() < 8) {
				int a = comNo.length();
				for (int i = a; i < 8; i++) {
					comNo += "0";
				}
			}
			long key = Long.parseLong(Keeloq.BinaryToHexString(comNo.getBytes()), 16);
			int openBytes = 00;
			int openBno = Integer.parseInt(jObj.getString("bno"));
			openBytes = openBytes + openBno;
			int openAno = Integer.parseInt(jObj.getString("ano"));
			openBytes = openBytes + openAno;
			// A unit number splits into hundreds and remainder, so 1203 gives 12 and 3, each one
			// byte of the packed word.
			int openUnitno = Integer.parseInt(jObj.getString("hno"));
			int openUnitn_o = openUnitno / 100;
			int openUnitn = openUnitno % 100;
			openBytes = openBytes + openUnitn_o;
			openBytes = openBytes + openUnitn;
			int btoi = get_btoi(openBno, openAno, openUnitn_o, openUnitn);
			String uidStr = jObj.getString("uid");
			System.out.println(uidStr + "#########");
			int uid = Integer.parseInt(uidStr);
			openBytes = openBytes + uid;
			int akatimes = Integer.parseInt(jObj.getString("akatimes"));
			int ak_o = akatimes / 100;
			int ak_l = akatimes % 100;
			openBytes = openBytes + ak_o;
			openBytes = openBytes + ak_l;
			// The check is the sum of all seven parts mod 100 and fills the lowest byte of the
			// second word.
			int openCheck = openBytes % 100;
			int b2i = get_btoi(uid, ak_o, ak_l, openCheck);
			System.out.println("####" + btoi);
			System.out.println("####" + b2i);
			int an = KeeLoq_Encrypt(btoi, key);
			Integer ak = KeeLoq_Encrypt(b2i, key);
			// an becomes 11 digits: its absolute value padded to ten, led by 1 if non-negative or
			// 0 if negative, so -42 gives "00000000042".
			String anStr;
			anStr = "" + an;
			anStr = anStr.replace("-", "");
			while (anStr.length() < 10) {
				anStr = "0" + anStr;
			}
			anStr = "1" + anStr;
			if (an < 0) {
				anStr = "0" + anStr.substring(1);
			}
			// ak carries its sign as a trailing digit instead: 57 gives "571" and -57 gives "570".
			String akStr = "" + ak + "1";
			if (ak < 0) {
				akStr = ak * -1 + "0";
			}
			System.out.println(anStr + akStr);
			return anStr + akStr ;
		} catch (Exception e) {
			System.out.println(Tag_Keeloq + " getAka failed: " + e);
			e.printStackTrace();
		}
		return null;
	}

	public static String getPswText(JSONObject jObj) {

		try {
			String comNo = jObj.getString("communityNo");
			if (comNo.length() < 8) {
				int a = comNo.length();
				for (int i = a; i < 8; i++) {
					comNo += "0";
				}
			}
			long key = Long.parseLong(Keeloq.BinaryToHexString(comNo.getBytes()), 16);
			String bno = jObj.getString("bno");
			if (bno.length() < 2) {
				bno = "0" + bno;
			}
			String ano = jObj.getString("ano");
			if (ano.length() < 2) {
				ano = "0" + ano;
			}
			String hno = jObj.getString("hno");
			while (hno.length() < 4) {
				hno = "0" + hno;
			}
			
			// Whole minutes since the epoch enter the hash, so the result changes each minute.
			long ms_t =  new Date().getTime();
			String numStr=""+bno+""+ano+""+hno+""+Long.toHexString(key)+""+(ms_t/60000);
			System.out.println(numStr);
			String amend = numStr;
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(amend.getBytes());
			byte[] data = md.digest();
			int ii=0;
			int i=0;
			int sum=0;
			// sum the first four 16-bit big-endian words of the digest
			for (; i < 8; i=i+2)
		     {
		       // Shift binds tighter than the mask, so the sign-extended high byte is cut to 16
		       // bits and each word is 0 to 65535.
		       ii=((0x0000FFFF & data[i] << 8) | (0x000000FF & data[i + 1]));
		       sum += ii;
		       System.out.println("md "+ (data[i]&0xff)+","+(data[i+1]&0xff)+","+sum);
		     }
			 sum=sum%100000;
		     System.out.println("sum->" + sum);
			 // sf is the count of set bits here, mod 10; for sum 5 the value 0x2010005 has four
			 // set bits, so ret is "54", padded to "000054".
			 int checked=0x2010000+sum;
		     int sf = 0; 
		     for(int m =0 ;m<32;m++)  
		     {  
		         sf+=(checked>>m)&1;  
		     }
		     sf=sf%10;
		     String zw = "";
			 if (hno.startsWith("0")) {
		    	 zw = hno.substring(1);
			 }
			 String ret = sum + "" + sf;
			 while (ret.length() < 6) {
				 ret = "0" + ret;
			 }
		     return ret;
		      		      
		} catch (Exception e) {
			System.out.println(Tag_Keeloq + " getPswText failed: " + e);
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Keeps the low eight bits of each argument, first one highest: get_btoi(1, 2, 12, 3) is
	 * 0x01020C03.
	 */
	public static int get_btoi(int openBno, int openAno, int openUnitn_o,
			int openUnitn) {

		int k1 = (openBno << 24) & 0xFF000000;
		int k2 = (openAno << 16) & 0x00FF0000;
		int k3 = (openUnitn_o << 8) & 0x0000FF00;
		int k4 = (openUnitn << 0) & 0x000000FF;
		int k = k1 | k2 | k3 | k4;
		return k;
	}

	public static void main(String[] args) {
	}

	 public static byte toByte(int b){     	
    	return (byte)(b&0xff);    	  
    } 
	public static byte[] intToBytes( int value )   
    {   
        byte[] src = new byte[4];  
        src[3] =  (byte) ((value>>24) & 0xFF);  
        src[2] =  (byte) ((value>>16) & 0xFF);    
        src[1] =  (byte) ((value>>8) & 0xFF);    
        src[0] =  (byte) (value & 0xFF);                  
        return src;   
    }
}
