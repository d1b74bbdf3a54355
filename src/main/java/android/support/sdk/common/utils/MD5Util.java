/*
 * Computes MD5 digests of strings, byte arrays and streams. The string form uses getBytes, so the
 * platform default charset shapes the result. The stream form sends the data through updateDigest,
 * which reads the stream to its end and leaves it open.
 */
package android.support.sdk.common.utils;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    private static final String TAG = MD5Util.class.getSimpleName();

    private static final int STREAM_BUFFER_LENGTH = 1024;

    public static MessageDigest getDigest(String algorithm) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance(algorithm);
    }

    public static byte[] md5(String str){
        return md5(str.getBytes());
    }

    public static byte[] md5(byte[] data){
        // Stays null if MD5 is unavailable, so callers get null instead of an exception.
        byte[] result = null;
        try {
            MessageDigest digest = getDigest("MD5");
            digest.update(data);
            result = digest.digest();
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public static byte[] md5(InputStream data) throws NoSuchAlgorithmException, IOException {
        return updateDigest(getDigest("MD5"), data).digest();
    }

    public static MessageDigest updateDigest(MessageDigest digest, InputStream data) throws IOException {
        byte[] buffer = new byte[STREAM_BUFFER_LENGTH];
        int read = data.read(buffer, 0, STREAM_BUFFER_LENGTH);

        // read returns -1 at end of stream; a zero-length read adds nothing to the digest and the
        // loop reads again.
        while (read >= 0) {
            digest.update(buffer, 0, read);
            read = data.read(buffer, 0, STREAM_BUFFER_LENGTH);
        }

        return digest;
    }

}
