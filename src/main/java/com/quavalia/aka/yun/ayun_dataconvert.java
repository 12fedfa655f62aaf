package com.quavalia.aka.yun;

public class ayun_dataconvert {

	//整型数据转字节数组（十进制文本）
	public static byte[] intToBytes( int value )  
	{   
	    // Decimal text in the default charset, e.g. 42 gives the bytes of "42".
	    String str = String.valueOf(value);
	    return str.getBytes();           
	 }
	
	//字节数组转整型数据
	public static int bytesToInt(byte[] bytes) {
		String str = new String(bytes);
		// Throws NumberFormatException unless the bytes decode to a decimal integer.
		return Integer.parseInt(str);
	}	
		
    //整型数据转成字节数组2
	public static byte[] intToBytes2(int n)
	{
		byte[] buf = new byte[4];
		for (int i = 0; i < buf.length; i++)
		{
		  // Big-endian: 0x01020304 gives {1, 2, 3, 4}.
		  buf[i] = (byte) (n >> (24 - i * 8));
		}
		return buf;
	}
	
	//从字节数组2到int
	public static int byteToInt2(byte[] buf)
	{
          int b0, b1, b2, b3;
          // Masking with 0xFF stops sign extension, so byte -1 adds 255 rather than -1; buf needs
          // at least four bytes.
          b0 = (buf[0] & 0xFF) << 24;
          b1 = (buf[1] & 0xFF) << 16;
          b2 = (buf[2] & 0xFF) << 8;
          b3 = buf[3] & 0xFF;
          return b0 + b1 + b2 + b3;
	}
	
	//字符串转换为Unicode编码
	public static String strToUnicode(String input) throws Exception
    { 
       StringBuilder sb = new StringBuilder(); 
       for(int i = 0; i < input.length(); i++)
       { 
             char c = input.charAt(i); 
             String unicode = String.format("%04x", (int) c); 
             if (c > 128) { 
                       sb.append("\\u" + unicode); 
             } else { 
                       sb.append("\\u" + unicode); 
            
             }
        }
        return sb.toString(); 
     }
	
   //Unicode转换为对应的字符串
   public static String unicodeToString(String unicode) { 
	   // Reads six-character groups and ignores any leftover characters at the end.
	   int count = unicode.length() / 6;  
	   StringBuilder sb = new StringBuilder();  
	   char[] s_temp;  
	   String s1_temp;  
	   String s2_temp;  
	   for (int i = 0; i < count; i++) {  
	            String str;   
			    str = unicode.substring(i * 6, (i + 1) * 6);  
	            s1_temp = str.substring(2, 4);  
	            s2_temp = str.substring(4);  
            s1_temp += "00";  
            s_temp =  Character.toChars(Integer.valueOf(s1_temp, 16) + Integer.valueOf(s2_temp, 16));  
            sb.append(new String(s_temp));  
	    }  
	   
        return sb.toString();  
    }



    //String 转换成 HEX 字符串
    public static String str2HexStr(String str)
    {
        char[] chars = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder("");
        // Uses the default charset, so one character may yield several pairs; "AB" gives "41 42".
        byte[] bs = str.getBytes();
        int bit;
        for (int i = 0; i < bs.length; i++) {
            bit = (bs[i] & 0x0f0) >> 4;
            sb.append(chars[bit]);
            bit = bs[i] & 0x0f;
            sb.append(chars[bit]);
            sb.append(' ');
        }
        return sb.toString().trim();
    }
	
	//HEX 字符串转换成 String
    public static String hexStr2Str(String hexStr) {
        String str = "0123456789ABCDEF";
        char[] hexs = hexStr.toCharArray();
        byte[] bytes = new byte[hexStr.length() / 2];
        int n;
        for (int i = 0; i < bytes.length; i++) {
            // Needs uppercase digits with no separators, so spaces from str2HexStr must be removed
            // first; "4142" gives "AB".
            n = str.indexOf(hexs[2 * i]) * 16;
            n += str.indexOf(hexs[2 * i + 1]);
            bytes[i] = (byte) (n & 0xff);
        }
        return new String(bytes);
     }


	public static String byte2HexStr(byte[] b)
	{
		String stmp = "";
		StringBuilder sb = new StringBuilder("");
		for (int n=0;n<b.length;n++)
		{
			stmp = Integer.toHexString(b[n] & 0xFF);
			// Pads single digits, so {0x0A, (byte) 0xFF} gives "0A FF".
			sb.append((stmp.length()==1)? "0"+stmp : stmp);
			sb.append(" ");
		}
		return sb.toString().toUpperCase().trim();
	}

	public static byte[] hexStr2Bytes(String src)
	{
		int m=0,n=0;
		int l=src.length()/2;

		byte[] ret = new byte[l];
		for (int i = 0; i < l; i++)
		{
			m=i*2+1;
			n=m+1;
			// Integer.decode accepts either case and byteValue wraps, so "FF" becomes -1; an odd
			// trailing character is dropped.
			ret[i] = Integer.decode("0x" + src.substring(i*2, m) + src.substring(m,n)).byteValue();
		}
		return ret;
	}
	
}
