/*
 * Converts objects to and from bytes with Java serialization; byteToObject reads the format
 * objectToByte writes. It also renders byte arrays as '0'/'1' strings, high bit of each byte
 * first.
 */
package android.support.sdk.common.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * JAVA对象转换为字节数组
 *
 */
public class ByteUtil {
	/**
	 * The stream is closed in finally whether or not readObject throws, and any exception reaches
	 * the caller unchanged.
	 */
	public static Object byteToObject(byte[] bytes) throws Exception {
		Object obj = null;
		ObjectInputStream oi = null;
		try {
			ByteArrayInputStream bi = new ByteArrayInputStream(bytes);
			oi = new ObjectInputStream(bi);
			obj = oi.readObject();
		} catch (Exception e) {
			throw e;
		} finally {
			if (null != oi) {
				oi.close();
			}
		}
		return obj;
	}

	public static byte[] objectToByte(Object obj) throws Exception {
		byte[] bytes = null;
		ByteArrayOutputStream bo = null;
		ObjectOutputStream oo = null;
		try {
			bo = new ByteArrayOutputStream();
			oo = new ObjectOutputStream(bo);
			oo.writeObject(obj);
			bytes = bo.toByteArray();
		} catch (Exception e) {
			throw e;
		} finally {
			if (null != oo) {
				oo.close();
			}
		}
		return bytes;
	}
	
	public static void byteToBit(byte[] bytes, StringBuilder sb) {
		for (int i = 0; i < bytes.length * 8; i++) {
			// Shifting byte i/8 left by i%8 moves bit (7 - i%8) into position 7, so masking 0x80
			// gives bits high to low: 0x05 becomes 00000101. Sign extension of negative bytes
			// never reaches bit 7.
			if ((bytes[i / 8] << (i % 8) & 0x80) == 0) {
				sb.append('0');
			} else {
				sb.append('1');
			}
		}
	}
	public static String byteToBit(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < bytes.length * 8; i++) {
			if ((bytes[i / 8] << (i % 8) & 0x80) == 0) {
				sb.append('0');
			} else {
				sb.append('1');
			}
		}
		return sb.toString();
	}
}
