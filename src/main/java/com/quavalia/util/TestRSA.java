/*
 * RSA helpers built around 1024-bit key pairs. Keys travel as Base64 strings, PKCS#8 for private
 * and X.509 for public, and getPrivateKey and getPublicKey turn them back into keys. encrypt and
 * decrypt split data into fixed-size blocks, so inputs longer than one RSA block still work. sign
 * and verify produce and check Base64 MD5withRSA signatures. main and mainok run the full round
 * trip: generate, export, re-import, encrypt, decrypt, sign and verify.
 */
package com.quavalia.util;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class TestRSA {
    public static final String KEY_PKCS12 = "PKCS12";
    public static final String RSA_ALGORITHM = "RSA";
    public static final String RSA_ALGORITHM_SIGN ="MD5withRSA";
    /**
     * Pairs with MAX_DECRYPT_BLOCK: each plaintext chunk of at most 117 bytes becomes one 128-byte
     * ciphertext block, so decrypt can cut the joined ciphertext on 128-byte boundaries. Both
     * sizes assume the 1024-bit keys from getKeyPair, and a different key size breaks that match.
     */
    private static final int MAX_ENCRYPT_BLOCK = 117;   // 1024 位密钥单次加密的最大明文长度
    private static final int MAX_DECRYPT_BLOCK = 128;   // 1024 位密钥单个密文块长度

    private static final String Tag_TestRSA = "TestRSA";

    public static KeyPair getKeyPair() throws Exception {
        KeyPairGenerator generator=KeyPairGenerator.getInstance(RSA_ALGORITHM);
        generator.initialize(1024);
        return generator.generateKeyPair();
    }

    /**
     * Expects Base64 of a PKCS#8 encoding, the form main builds from getPrivate().getEncoded(); a
     * public key string or malformed key bytes make generatePrivate throw.
     */
    public static PrivateKey getPrivateKey(String privateKeyStr) throws Exception{
        KeyFactory keyFactory=KeyFactory.getInstance(RSA_ALGORITHM);
        byte[] encodedKeyBytes= org.apache.commons.codec.binary.Base64.decodeBase64(privateKeyStr.getBytes());
        PKCS8EncodedKeySpec keySpec=new PKCS8EncodedKeySpec(encodedKeyBytes);
        PrivateKey privateKey=keyFactory.generatePrivate(keySpec);
        return privateKey;
    }

    /**
     * Counterpart for Base64 X.509 strings, such as main builds from getPublic().getEncoded().
     */
    public static PublicKey getPublicKey(String publicKeyStr) throws Exception{
        KeyFactory keyFactory=KeyFactory.getInstance(RSA_ALGORITHM);
        byte[] encodedKeyBytes= org.apache.commons.codec.binary.Base64.decodeBase64(publicKeyStr.getBytes());
        X509EncodedKeySpec keySpec=new X509EncodedKeySpec(encodedKeyBytes);
        PublicKey publicKey=keyFactory.generatePublic(keySpec);
        return publicKey;
    }

    /**
     * Encrypts the UTF-8 bytes of source chunk by chunk and returns the concatenated ciphertext as
     * Base64. For example, 300 bytes go in as chunks of 117, 117 and 66, giving three 128-byte
     * blocks, 384 bytes before Base64. An empty string skips the loop and yields an empty result.
     */
    public static String encrypt(String source, PublicKey publicKey) throws Exception {
        Cipher cipher=Cipher.getInstance(RSA_ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);

        int inputLen = source.getBytes("UTF-8").length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // 对数据分段加密
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
                cache = cipher.doFinal(source.getBytes("UTF-8"), offSet, MAX_ENCRYPT_BLOCK);
            } else {
                cache = cipher.doFinal(source.getBytes("UTF-8"), offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            // The offset is recomputed from the chunk count, so after i chunks it is i times 117,
            // and the loop stops once it reaches the input length.
            offSet = i * MAX_ENCRYPT_BLOCK;
        }
        byte[] encryptedData = out.toByteArray();
        out.close();

        return new String(org.apache.commons.codec.binary.Base64.encodeBase64String(encryptedData));
    }

    /**
     * Reverses encrypt: it Base64-decodes the input, decrypts each 128-byte block on its own and
     * joins the plaintext. Input must come from encrypt under the matching public key, because
     * block boundaries are found only from the fixed 128-byte size.
     */
    public static String decrypt(String encryData, PrivateKey privateKey) throws Exception{
        Cipher cipher=Cipher.getInstance(RSA_ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);

        byte[] originalbyte= org.apache.commons.codec.binary.Base64.decodeBase64(encryData);
        int inputLen = originalbyte.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // 对数据分段解密
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > MAX_DECRYPT_BLOCK) {
                cache = cipher.doFinal(originalbyte, offSet, MAX_DECRYPT_BLOCK);
            } else {
                cache = cipher.doFinal(originalbyte, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            offSet = i * MAX_DECRYPT_BLOCK;
        }
        byte[] decryptedData = out.toByteArray();
        out.close();

        // Decoding happens only after all chunks are joined, so a multibyte UTF-8 character split
        // across two chunks in encrypt comes back whole.
        return new String(decryptedData, "UTF-8");
    }

    /**
     * Rebuilds the key from its PKCS#8 encoding through the RSA KeyFactory, signs the text with
     * MD5withRSA and returns the signature as Base64. getBytes() here uses the platform default
     * charset, not UTF-8, so signer and verifier need the same default for non-ASCII text.
     */
    public static String sign(String sourceStr, PrivateKey privateKey) throws Exception {

        byte[] dataDecode = privateKey.getEncoded();
        //KeyFactory RSA， 对应上面非对称密钥生成
        PKCS8EncodedKeySpec spec= new PKCS8EncodedKeySpec(dataDecode);
        PrivateKey key =  KeyFactory.getInstance("RSA").generatePrivate(spec);

        Signature signature=Signature.getInstance(RSA_ALGORITHM_SIGN);
        signature.initSign(key);
        signature.update(sourceStr.getBytes());
        byte[] signed=signature.sign();
        return new String(org.apache.commons.codec.binary.Base64.encodeBase64(signed));
    }

    /**
     * Rebuilds the public key from its X.509 encoding and hashes the text the same way sign does.
     * A signature mismatch returns false, but a malformed signature can throw instead.
     */
    public static boolean verify(String sourceStr, PublicKey publicKey, String signStr) throws Exception {
        byte[] dataDecode = publicKey.getEncoded();
        //KeyFactory RSA， 对应上面非对称密钥生成
        X509EncodedKeySpec keySpec=new X509EncodedKeySpec(dataDecode);
        PublicKey key =  KeyFactory.getInstance("RSA").generatePublic(keySpec);

        Signature signature=Signature.getInstance(RSA_ALGORITHM_SIGN);
        signature.initVerify(key);
        signature.update(sourceStr.getBytes());
        return signature.verify(org.apache.commons.codec.binary.Base64.decodeBase64(signStr.getBytes()));
    }

    /**
     * Same demonstration as main; any failure prints a stack trace and a short error line rather
     * than propagating.
     */
    public static void mainok() {
        try {
            KeyPair keyPair= getKeyPair();

            String prikeystr= new String(org.apache.commons.codec.binary.Base64.encodeBase64(keyPair.getPrivate().getEncoded()));
            String pubkeystr= new String(org.apache.commons.codec.binary.Base64.encodeBase64(keyPair.getPublic().getEncoded()));
            System.out.println("私钥:"+prikeystr);
            System.out.println("公钥:"+pubkeystr);

            String sourcestr="待加密的文字内容";
            PublicKey publicKey = getPublicKey(pubkeystr);
            String encrystr=encrypt(sourcestr,publicKey);
            System.out.println("加密后内容:"+encrystr);
            String decrystr=decrypt(encrystr, getPrivateKey(prikeystr));
            System.out.println("解密后内容:"+decrystr);

            String sign= sign(sourcestr,getPrivateKey(prikeystr));
            boolean verifyret= verify(sourcestr,getPublicKey(pubkeystr),sign);
            System.out.print("验签结果:"+verifyret);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.print("加解密异常");
        }
    }

    /**
     * The new keys are exported to Base64 and parsed back before use, so the string form taken by
     * getPublicKey and getPrivateKey is exercised too. The sample text is 24 UTF-8 bytes, which
     * fits in a single encryption chunk.
     */
    public static void main(String[] args){
        try {
            KeyPair keyPair= getKeyPair();

            String prikeystr= new String(org.apache.commons.codec.binary.Base64.encodeBase64(keyPair.getPrivate().getEncoded()));
            String pubkeystr= new String(org.apache.commons.codec.binary.Base64.encodeBase64(keyPair.getPublic().getEncoded()));
            System.out.println("私钥:"+prikeystr);
            System.out.println("公钥:"+pubkeystr);

            String sourcestr="待加密的文字内容";
            PublicKey publicKey = getPublicKey(pubkeystr);
            String encrystr=encrypt(sourcestr,publicKey);
            System.out.println("加密后内容:"+encrystr);
            String decrystr=decrypt(encrystr, getPrivateKey(prikeystr));
            System.out.println("解密后内容:"+decrystr);

            String sign= sign(sourcestr,getPrivateKey(prikeystr));
            boolean verifyret= verify(sourcestr,getPublicKey(pubkeystr),sign);
            System.out.print("验签结果:"+verifyret);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.print("加解密异常");
        }
    }
}
