/*
 * Generates RSA key pairs as Base64 strings, encrypts text with a public key and decrypts it with
 * the matching private key, and signs and verifies text with MD5withRSA. Each public method
 * rebuilds its key from the Base64 string on every call: X.509 for public keys and PKCS#8 for
 * private keys. Callers therefore only need to keep the strings that createKeys returns.
 * Encryption and decryption both go through rsaSplitCodec, which cuts the data into blocks the key
 * size allows and joins the per-block results. Apart from createKeys, errors are printed and
 * turned into null, an empty string or false rather than thrown.
 */
package com.quavalia.util;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

import org.apache.commons.codec.Charsets;
import org.apache.commons.io.IOUtils;

public class RSAUtils {

	public static final String KEY_PKCS12 = "PKCS12"; // 存储位置类型
	
	/** 
	 * 指定加密算法为RSA 
	 */  
	public static final String RSA_ALGORITHM = "RSA";
	public static final String RSA_ALGORITHM_SIGN = "MD5withRSA";
	
	private static final String Tag_RSAUtils = "RSAUtils";  
	/** 
	 * @function 获取公私钥对的map
	 * @param keyLength : 指定key位长度
	 */
	public static Map<String,String> createKeys(int keyLength ){  
		KeyPairGenerator keyPairGen = null;  
		try {  
			// keyLength goes straight to the generator, and an unsupported size makes initialize
			// throw an unchecked exception that is not caught here.
			keyPairGen = KeyPairGenerator.getInstance(RSA_ALGORITHM );  
		}  
		catch (  
				NoSuchAlgorithmException e )  
		{  
			// A missing RSA provider is rethrown as an unchecked exception, so callers need no
			// checked-exception handling.
			throw new IllegalArgumentException("No such algorithm-->[" +  
					RSA_ALGORITHM + "]" );  
		}  
		keyPairGen.initialize( keyLength );  
		KeyPair keyPair = keyPairGen.generateKeyPair();  
		// For RSA keys, getEncoded yields X.509 SubjectPublicKeyInfo bytes for the public key and
		// PKCS#8 bytes for the private key. Those are the formats the other methods parse back.
		String publicKey = Base64zgb.encode(  
				keyPair.getPublic().getEncoded());  
		String privateKey = Base64zgb.encode(  
				keyPair.getPrivate().getEncoded() );  
		Map<String,String> map = new HashMap<>();  
		// The map keys "publicKey" and "privateKey" are the names callers look the strings up by,
		// as mainok shows.
		map.put("publicKey" , publicKey);  
		map.put("privateKey" , privateKey);  
		return  map;  
	} 

	/** 
	 * @function 分block公钥加密，默认返回base64串
	 * @param str 需要加密的数据
	* @param publicKey RSA公钥
	*/  
	public static String publicEncrypt(String str, String publicKey){  
		return publicEncrypt(str, publicKey, true);
	} 
	/** 
	 * @function 分block公钥加密，返回base64串
	 * @param str 需要加密的数据
	* @param publicKey RSA公钥
	* @param retBase64 两种取值均返回base64串
	*/  
	public static String publicEncrypt(String str, String publicKey, boolean retBase64){  
		try {  
			// The key string is Base64-decoded and parsed as X.509. A malformed string lands in
			// the catch below, and the method returns null.
			RSAPublicKey pubKey = (RSAPublicKey) KeyFactory.getInstance(RSA_ALGORITHM)   
					.generatePublic(new X509EncodedKeySpec(Base64zgb.decode(publicKey)));  
			Cipher cipher = Cipher.getInstance(RSA_ALGORITHM);  
			cipher.init(Cipher.ENCRYPT_MODE, pubKey);  
			if(retBase64){
				// The plaintext is taken as UTF-8, and the modulus bit length sets the block size.
				// For example, a 1024-bit key gives 117-byte input blocks.
				return Base64zgb.encode(rsaSplitCodec(cipher, Cipher.ENCRYPT_MODE, str.getBytes(Charsets.UTF_8), pubKey.getModulus().bitLength()));
			}else{
				return Base64zgb.encode(rsaSplitCodec(cipher, Cipher.ENCRYPT_MODE, str.getBytes(Charsets.UTF_8), pubKey.getModulus().bitLength()));
			}
		} catch (Exception e) {  
			e.printStackTrace();
		}  
		return null;  
	}  

	/** 
	 * @function 分block私钥解密 后返回一个字符串
	 * @param enStr 加密base64
	 *@param privateKey RSA私钥
	 */
	public static  String privateDecrypt(String enStr, String privateKey){  
		try {  
			RSAPrivateKey priKey = (RSAPrivateKey) KeyFactory.getInstance(RSA_ALGORITHM)  
					.generatePrivate(new PKCS8EncodedKeySpec(Base64zgb.decode(privateKey)));  
			Cipher cipher = Cipher.getInstance(RSA_ALGORITHM);  
			cipher.init(Cipher.DECRYPT_MODE, priKey);  
			// Each ciphertext block is modulus-sized, so the decoded input is read in keySize/8
			// chunks (128 bytes for a 1024-bit key). The joined plaintext is then decoded as
			// UTF-8.
			return new String(rsaSplitCodec(cipher, Cipher.DECRYPT_MODE, Base64zgb.decode(enStr), priKey.getModulus().bitLength()), Charsets.UTF_8); 
		} catch (Exception e) {   
			e.printStackTrace();
		}  
		return null;  
	}

	/** 
	 * @function 使用私钥对str生成签名 返回签名串
	 * @param str 原始串
	 *@param privateKey RSA私钥
	 */
	public static String sign(String privateKey,String str) {
		try {
			RSAPrivateKey priKey = (RSAPrivateKey) KeyFactory.getInstance(RSA_ALGORITHM)  
					.generatePrivate(new PKCS8EncodedKeySpec(Base64zgb.decode(privateKey)));  
			// The UTF-8 bytes of str are hashed with MD5 before RSA signing. verify must use the
			// same algorithm constant and charset, or every check fails.
			Signature signature = Signature.getInstance(RSA_ALGORITHM_SIGN);
			signature.initSign(priKey);
			signature.update(str.getBytes(Charsets.UTF_8));
			return Base64zgb.encode(signature.sign());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// no usable key: an empty signature, which the partner refuses with its message
		return "";
	}

	/**
	 * @function 验证签名是否合法
	 *@param publicKey RSA公钥
	 * @param str 原始串
	 * @param sign 签名串
	 */
	public static boolean verify(String publicKey,String str,String sign) {
		try {
			RSAPublicKey pubKey = (RSAPublicKey) KeyFactory.getInstance(RSA_ALGORITHM)
					.generatePublic(new X509EncodedKeySpec(Base64zgb.decode(publicKey)));
			Signature signature = Signature.getInstance(RSA_ALGORITHM_SIGN);
			signature.initVerify(pubKey);
			signature.update(str.getBytes(Charsets.UTF_8));
			// Any exception, including a signature string that does not decode, also yields false.
			// So false does not tell a mismatch apart from bad input.
			return signature.verify(Base64zgb.decode(sign));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/** 
	 * @function RSA分block加解密共用方法，出错时返回null
	 * @param cipher cipher实例
	 * @param opmode 加解密
	 * @param datas 数据
	 * @param keySize keySize
	 */
	 private static byte[] rsaSplitCodec(Cipher cipher,int opmode,byte[] datas,int keySize){ 
		 int maxBlock = 0;
		 // PKCS#1 v1.5 padding takes at least 11 bytes of each block. Encryption can therefore
		 // feed keySize/8 - 11 bytes per block, while decryption reads whole keySize/8-byte
		 // blocks.
		 if(opmode == Cipher.DECRYPT_MODE){
			 maxBlock = keySize / 8 ;
		 }else{
			 maxBlock = keySize / 8 - 11;
		 }
		 ByteArrayOutputStream out = new ByteArrayOutputStream();
		 int offSet = 0;       
		 byte[] buff;
		 int i = 0;
		 try {
			 // Worked example: with a 1024-bit key, encrypting 250 bytes uses blocks of 117, 117
			 // and 16 bytes. Each gives 128 bytes of ciphertext, for 384 bytes in total. Empty
			 // input skips the loop and returns an empty array.
			 while (datas.length > offSet) {
				 if (datas.length - offSet > maxBlock) {
					 buff = cipher.doFinal(datas, offSet, maxBlock);
				 } else {
					 buff = cipher.doFinal(datas, offSet, datas.length - offSet);
				 }
				 out.write(buff, 0, buff.length);
				 i++;
				 // The offset is recomputed from the block count rather than incremented, which
				 // gives the same positions: 0, maxBlock, 2*maxBlock, and so on.
				 offSet = (int) (i * maxBlock);
			 }
		 } catch (Exception e) {
			 e.printStackTrace();
			 // A failure in any block discards the partial output and returns null.
			 return null;
		 }
		 byte[] resultDatas = out.toByteArray();
		 IOUtils.closeQuietly(out);
		 return resultDatas;  
	 }
	
  /**
   * Round-trips a sample query string through createKeys, publicEncrypt, privateDecrypt, sign and
   * verify with a fresh 1024-bit pair, printing each result. A working setup prints the original
   * text after Decrypt and true after verify.
   */
  public static void mainok() {  
    Map<String,String> generateRSAKeyMap = RSAUtils.createKeys(1024);
    System.out.println("pub: "+generateRSAKeyMap.get("publicKey"));
    System.out.println("pri: "+generateRSAKeyMap.get("privateKey"));
    
    // 公钥加密
    String enStr = RSAUtils.publicEncrypt("pageNo=1&pageSize=10&platformCode=BLLC9M3Q2&seq=1559817133443&timestamp=1559817133443", generateRSAKeyMap.get("publicKey") );  
    System.out.println("Encrypt: "+enStr);
    // 私钥解密
    String deStr2 =RSAUtils.privateDecrypt(enStr, generateRSAKeyMap.get("privateKey"));  
    System.out.println("Decrypt: "+deStr2);
    
    String signStr = RSAUtils.sign(generateRSAKeyMap.get("privateKey"), "pageNo=1&pageSize=10&platformCode=BLLC9M3Q2&seq=1559817133443&timestamp=1559817133443");
    System.out.println("sign: "+signStr);
    boolean vevi = RSAUtils.verify(generateRSAKeyMap.get("publicKey"), "pageNo=1&pageSize=10&platformCode=BLLC9M3Q2&seq=1559817133443&timestamp=1559817133443", signStr);
    System.out.println("verify: "+vevi);
  }
}
