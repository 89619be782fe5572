// Stand-in for the one code-page detector that FeedParser hands to the proxy (d.a()): it hands
// the bytes on to juniversalchardet's UniversalDetector and answers null when it cannot tell.
// The detector names Chinese text by the superset GB18030; bytes that read as GBK throughout are
// answered as GBK, the code page the feeds and FeedParser use.
package a.a.a.a;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;

import org.mozilla.universalchardet.UniversalDetector;

public class d {

	public static d a() {
		return new d();
	}

	Charset a(byte[] data) {
		UniversalDetector detector = new UniversalDetector();
		detector.handleData(data, 0, data.length);
		detector.dataEnd();
		String name = detector.getDetectedCharset();
		if (name == null || !Charset.isSupported(name)) {
			return null;
		}
		if ("GB18030".equals(name)) {
			try {
				Charset gbk = Charset.forName("GBK");
				gbk.newDecoder().decode(ByteBuffer.wrap(data));
				return gbk;
			} catch (CharacterCodingException e) {
				// 4-byte GB18030 sequences: not GBK
			}
		}
		return Charset.forName(name);
	}
}
