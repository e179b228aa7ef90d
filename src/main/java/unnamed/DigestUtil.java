/*
 * Produces lowercase hex digests. bytesToHex writes two characters per byte through byteToHex.
 * shortMd5 and md5Hex digest a string's default-charset bytes, and fileMd5 digests a memory-mapped
 * file, each with an algorithm named by StringDecoder.decode. Failures print a stack trace instead
 * of throwing.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class DigestUtil {
	private static final String hexDigits[] = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};
	
	public static String bytesToHex(byte[] bytes){ 
		StringBuffer sb = new StringBuffer(); 
		for (int i = 0; i < bytes.length; i++) { 
			sb.append(byteToHex(bytes[i])); 
		} 
		return sb.toString(); 
	}

	public static String shortMd5(String source) {
		String md5;
		try {
			md5 = bytesToHex(MessageDigest.getInstance(StringDecoder.decode(new byte[]{},new byte[]{})).digest(source.getBytes()));
		} catch (Exception e) {
			e.printStackTrace();
			md5 = null;
		}
		// A 32-character hex (a 16-byte digest) is cut to its middle 16 characters, indices 8 to
		// 23; a failed digest or any other length returns the input unchanged, which is null when
		// source was null.
		if(md5 != null && md5.length() == 32) {
			md5 = md5.substring(8, 24);
		}else {
			return source;
		}
		return md5;
	}
	
	public static String md5Hex(String source) {
		String result = null;
		try {
			// on failure the copy of the source is returned
			result = new String(source);
			result = bytesToHex(MessageDigest.getInstance(StringDecoder.decode(new byte[]{},new byte[]{})).digest(result.getBytes()));
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return result;
	}
	
	public static String fileMd5(File targetFile) {
		String md5 = null;
		FileInputStream in = null;
		try {
			in = new FileInputStream(targetFile);
			FileChannel channel = in.getChannel();
            MappedByteBuffer byteBuffer = channel.map(FileChannel.MapMode.READ_ONLY, 0, targetFile.length());
            MessageDigest mdl = MessageDigest.getInstance(StringDecoder.decode(new byte[]{},new byte[]{}));
            mdl.update(byteBuffer);
            BigInteger bi = new BigInteger(1, mdl.digest()); 
            // BigInteger drops leading zeros, unlike bytesToHex, so a digest beginning with byte
            // 0x0a gives text beginning with a and one character shorter; the method returns null
            // if opening, mapping or digesting fails.
            md5 = bi.toString(16);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(in != null) {
				try {
					in.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
		}
		return md5;
	}
	
	private static String byteToHex(byte b) { 
		int n = b; 
		// Shifts a signed byte into 0..255 so both digits index hexDigits; for example -1 becomes
		// 255, which gives d1 15 and d2 15, so ff, while 10 gives 0a.
		if (n < 0) { 
			n += 256; 
		} 
		int d1 = n / 16; 
		int d2 = n % 16; 
		return hexDigits[d1] + hexDigits[d2]; 
	}
}
