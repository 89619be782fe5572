// Stand-in for the code-page detector proxy that FeedParser calls (b_2.a(), .a(detector),
// .a(URL)): it reads the URL's bytes once and asks each added detector in turn; the first
// charset one of them can tell wins, and UTF-8 is returned when none can.
package a.a.a.a;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class b_2 {

	private final List<d> detectors = new ArrayList<d>();

	public static b_2 a() {
		return new b_2();
	}

	public void a(d detector) {
		detectors.add(detector);
	}

	public Charset a(URL url) throws IOException {
		byte[] data = readAll(url);
		for (d detector : detectors) {
			Charset charset = detector.a(data);
			if (charset != null) {
				return charset;
			}
		}
		return Charset.forName("UTF-8");
	}

	private static byte[] readAll(URL url) throws IOException {
		InputStream in = url.openStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
