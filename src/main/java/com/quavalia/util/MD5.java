/*
 * Produces lowercase hex MD5 digests of strings and files. The shorter variants cut fixed slices
 * from the 32-digit string digest, and the file variant streams the file in 1024-byte chunks.
 */
package com.quavalia.util;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class MD5 {
	public static void main(String[] args) {
		System.out.println(32);
		System.out.println(getMD5CODE("DEMO888888"));
	}

	public static String getMD5CODE(String signStr) {
		byte[] btInput = signStr.getBytes();
		char md5String[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };
		try {
			MessageDigest mdInst = MessageDigest.getInstance("MD5");
			mdInst.update(btInput);
			byte[] md = mdInst.digest();
			char str[] = new char[md.length * 2];
			int k = 0;
			for (int i = 0; i < md.length; i++) {
				byte byte0 = md[i];
				// byte0 is sign-extended when shifted, so the mask keeps just the nibble: 0xA5
				// gives index 10 here and 5 below.
				str[k++] = md5String[byte0 >>> 4 & 0xf];
				str[k++] = md5String[byte0 & 0xf];
			}
			return new String(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Keeps characters 8 to 19; the 16 and 8 variants also start at index 8.
	 */
	public static String getMD5CODEOf12(String s) {
		String code = getMD5CODE(s);
		return code.substring(8, 20);
	}

	public static String getMD5CODEOf16(String s) {
		String code = getMD5CODE(s);
		return code.substring(8, 24);
	}

	public static String getMD5CODEOf8(String s) {
		String code = getMD5CODE(s);
		return code.substring(8, 16);
	}

	/**
	 * Returns null when f is not a regular file or reading fails.
	 */
	public static String getFileMD5(File f){
        if(!f.isFile()){
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in=null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(f);
            while((len = in.read(buffer,0,1024))!=-1){
                digest.update(buffer,0,len);
            }
            in.close();
        } catch (Exception e){
            e.printStackTrace();
            if (in != null) {
                try { in.close(); } catch (Exception ignored) {}
            }
            return null;
        }
        // %032x restores leading zeros that BigInteger drops, so a digest starting with 0x00 still
        // yields 32 digits.
        return String.format("%032x", new BigInteger(1,digest.digest()));
    }


}
