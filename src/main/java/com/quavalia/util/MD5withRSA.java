/*
 * Creates 2048-bit RSA key pairs, rebuilds keys from a KeyPair or from Base64 text, and signs and
 * verifies strings with MD5 and RSA in two separate ways. In the hand-built way, sign digests the
 * string with encryptMD5 and encrypts the 16-byte digest with the private key through a Cipher.
 * Its partner verify decrypts with the public key and compares the result with a fresh digest. In
 * the other way, signMethod and verifyMethod give the whole job to the JDK Signature engine. A
 * signature should be checked by the same way that made it, because the Signature engine wraps the
 * digest in a DigestInfo structure before the RSA step and the Cipher path does not.
 */
package com.quavalia.util;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

/**
 * *jdk处理RASMD5的加密磨去，利用jdk的自带的库进行加密。采用 PKCS8
 *
 */
public class MD5withRSA {
	// jdk默认加密的key标准
	private static final String IsJAVAKEY = "PKCS#8";
	// 普通加密的key标准
	private static final String NoJAVAKEY = "PKCS#1";

	/**
	 * Algorithm name shared by signMethod and verifyMethod, so both ends of the standard path pick
	 * the same digest and key scheme.
	 */
	private static final String Tag_MD5withRSA = "MD5withRSA";

	/**
	 * *获得密钥
	 * 
	 * @return 获得生成的密钥对
	 */
	public static KeyPair getKeyPair() throws NoSuchAlgorithmException {
		KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA");
		// A 2048-bit modulus is 256 bytes, far more than the 16-byte MD5 digest that
		// encrtpyByPrivateKey must fit into one RSA block.
		keyPairGenerator.initialize(2048);
		return keyPairGenerator.generateKeyPair();
	}

	/**
	 * *获得私钥
	 * 
	 * @param keyPair
	 *            密钥对
	 * @return 返回获取的私钥，失败时为null
	 */
	public static PrivateKey getPrivateKey(KeyPair keyPair) {
		PrivateKey privateKey = null;
		try {
			KeyFactory keyFactory;
			// Round-trips the key through its PKCS#8 encoding and KeyFactory; a null keyPair or
			// any other failure lands in the catch and yields null.
			byte[] get_Private = keyPair.getPrivate().getEncoded();
			PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(
					get_Private);
			keyFactory = KeyFactory.getInstance("RSA");
			privateKey = keyFactory.generatePrivate(pkcs8EncodedKeySpec);
		} catch (Exception e) {
			// 失败时返回null
		}
		return privateKey;
	}

	/**
	 * 获取私钥的加密后的密文内容
	 * 
	 * @param b
	 *            需要加密的内容
	 * @param privateKey
	 *            私钥
	 * @return 私钥加密后的密文内容，失败时为null
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 */
	@SuppressWarnings("static-access")
	public static byte[] encrtpyByPrivateKey(byte[] b, PrivateKey privateKey)
			throws IllegalBlockSizeException, BadPaddingException {
		byte[] encrypt_ok = null;
		try {
			Cipher cipher = Cipher.getInstance("RSA");
			// ENCRYPT_MODE is reached through the instance, which is why the method suppresses
			// static-access warnings; the catch below takes every exception, including the
			// declared ones, so callers get null instead of a throw.
			cipher.init(cipher.ENCRYPT_MODE, privateKey);
			encrypt_ok = cipher.doFinal(b);
		} catch (Exception e) {
			// 失败时返回null
		}
		return encrypt_ok;
	}

	/**
	 * 获得公钥
	 * 
	 * @param keyPair
	 *            密钥对
	 * @return 返回获取的公钥，失败时为null
	 */
	public static PublicKey getPublicKey(KeyPair keyPair) {
		PublicKey publicKey = null;
		try {
			KeyFactory keyFactory;
			byte[] get_Public = keyPair.getPublic().getEncoded();
			X509EncodedKeySpec pkcs8EncodedKeySpec = new X509EncodedKeySpec(
					get_Public);
			keyFactory = KeyFactory.getInstance("RSA");
			// Same round trip as getPrivateKey, here through the X.509 encoding that
			// PublicKey.getEncoded returns.
			publicKey = keyFactory.generatePublic(pkcs8EncodedKeySpec);
		} catch (Exception e) {
			// 失败时返回null
		}
		return publicKey;
	}

	/**
	 * 获取公钥解密后的密文
	 * 
	 * @param b
	 *            密文
	 * @param publicKey
	 *            公钥
	 * @return 返回解密后的内容，失败时为null
	 */
	@SuppressWarnings("static-access")
	public static byte[] decodePublicKey(byte[] b, PublicKey publicKey) {
		byte[] decode = null;
		try {
			Cipher cipher = Cipher.getInstance("RSA");
			// Decrypting with the public key undoes encryption made with the matching private key;
			// a wrong key or altered bytes end in the catch and give null.
			cipher.init(cipher.DECRYPT_MODE, publicKey);
			decode = cipher.doFinal(b);
		} catch (Exception e) {
			// 失败时返回null
		}
		return decode;
	}

	/**
	 * 对所传输过来的数据进行s哈希计算
	 * 
	 * @param str
	 *            加密内容
	 * @return MD5摘要
	 * @throws NoSuchAlgorithmException
	 */
	public static byte[] encryptMD5(String str) throws NoSuchAlgorithmException {
		// getBytes uses the platform default charset, so text with non-ASCII characters may digest
		// differently where defaults differ; a null str throws NullPointerException.
		MessageDigest messageDigest = MessageDigest.getInstance("MD5");
		// 对所传输过来的数据进行s哈希计算
		byte[] mahcbytes = messageDigest.digest(str.getBytes());
		return mahcbytes;
	}

	/**
	 * 先做MD5摘要，再用私钥加密
	 * 
	 * @param str
	 *            加密的数据
	 * @param privateKey
	 *            密钥
	 * @return 密文
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 * @throws NoSuchAlgorithmException
	 */
	public static byte[] sign(String str, PrivateKey privateKey)
			throws NoSuchAlgorithmException, IllegalBlockSizeException,
			BadPaddingException {
		byte[] tip = encryptMD5(str);
		// May be null, because encrtpyByPrivateKey swallows its failures.
		tip = encrtpyByPrivateKey(tip, privateKey);
		return tip;
	}

	/**
	 * 签名认证所使用的方法
	 * 
	 * @param str
	 *            原字符创
	 * @param sign
	 *            签名
	 * @param publicKey
	 *            公钥
	 * @return 是否通过认证
	 * @throws NoSuchAlgorithmException
	 */
	public static boolean verify(String str, byte[] sign, PublicKey publicKey)
			throws NoSuchAlgorithmException {
		byte[] signs = encryptMD5(str);
		byte[] signs_sign = decodePublicKey(sign, publicKey);
		// A null result means the signature could not be opened with this key, so verification
		// fails at once; otherwise isEqual compares length and every byte.
		if (signs_sign == null) {
			return false;
		}
		return MessageDigest.isEqual(signs, signs_sign);
	}

	/**
	 * java标准签名方式
	 * 
	 * @param data
	 *            数据
	 */
	public static byte[] signMethod(String data, PrivateKey privateKey)
			throws NoSuchAlgorithmException, InvalidKeyException,
			SignatureException {
		Signature signature = Signature.getInstance(Tag_MD5withRSA);
		signature.initSign(privateKey);
		// Uses the same default-charset bytes as encryptMD5, so signer and verifier must share
		// that charset for non-ASCII data.
		signature.update(data.getBytes());
		byte[] bytes = signature.sign();
		return bytes;
	}

	/**
	 * 将base64编码的公钥字符串转成PublicKey实例
	 * 
	 * @param publicKey
	 *            base64编码的字符串
	 * @return publickey
	 */
	public static PublicKey getPublicKey(String publicKey) throws Exception {
		// 通过X509编码的Key指令获得公钥对象
		byte[] decodedKey = Base64zgb.decode(publicKey);
		// The Base64 text must decode to an X.509 public-key encoding such as PublicKey.getEncoded
		// produces; unlike the KeyPair overload, failures reach the caller.
		X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(decodedKey);
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		PublicKey pk = keyFactory.generatePublic(x509KeySpec);
		return pk;
	}

	/**
	 * 将base64编码的私钥字符串转成PrivateKey实例
	 * 
	 * @param privateKey
	 *            base64编码的密钥
	 * @return privatekey
	 * @throws Exception
	 */
	public static PrivateKey getPrivateKey(String privateKey) throws Exception {
		byte[] decodedKey = Base64zgb.decode(privateKey);
		// Expects PKCS#8 bytes as produced by PrivateKey.getEncoded; decoding or parsing errors
		// are thrown, not turned into null.
		PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(decodedKey);
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		return keyFactory.generatePrivate(pkcs8KeySpec);
	}

	/**
	 * java标准校验方式
	 * 
	 * @param data
	 *            数据
	 * @param sign
	 *            签名
	 * @param publicKey
	 *            公钥
	 * @return 是否校验成功
	 */
	public static boolean verifyMethod(String data, byte[] sign,
			PublicKey publicKey) throws NoSuchAlgorithmException,
			InvalidKeyException, SignatureException {
		Signature signature = Signature.getInstance(Tag_MD5withRSA);
		signature.initVerify(publicKey);
		signature.update(data.getBytes());
		// Gives false on a mismatch; a signature too malformed to parse raises SignatureException
		// instead.
		return signature.verify(sign);
	}

	/**
	 * Runs both paths on a fixed query string: the hand-built sign and verify, a bare private-key
	 * encrypt and public-key decrypt of the digest whose result should equal ss, and the
	 * Signature-based pair.
	 */
	public static void mainok() throws NoSuchAlgorithmException,
			IllegalBlockSizeException, BadPaddingException,
			InvalidKeyException, SignatureException {
		String str = "pageNo=1&pageSize=10&platformCode=YOUR_PLATFORM_CODE&seq=1559817133443&timestamp=1559817133443";
		byte[] ss = encryptMD5(str);

		// 获得所生成的密钥对
		KeyPair keyPair = getKeyPair();
		// 公钥
		PublicKey sk2 = getPublicKey(keyPair);
		Base64zgb.encode(sk2.getEncoded());
		// 私钥
		PrivateKey pk = getPrivateKey(keyPair);
		Base64zgb.encode(pk.getEncoded());
		// 签名过程
		str = "pageNo=1&pageSize=10&platformCode=YOUR_PLATFORM_CODE&seq=1559817133443&timestamp=1559817133443";
		byte[] sign = sign(str, pk);
		boolean yanzh = verify(str, sign, sk2);

		byte[] jiemi = decodePublicKey(encrtpyByPrivateKey(ss, pk), sk2);

		// java 标准方式
		byte[] signjdk = signMethod(str, pk);
		boolean ss11 = verifyMethod(str, signjdk, sk2);
	}
}
