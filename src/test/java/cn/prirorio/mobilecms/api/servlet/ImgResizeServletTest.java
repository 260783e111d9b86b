package cn.prirorio.mobilecms.api.servlet;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Calendar;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletContext;

/**
 * The servlet behind /t/*, over a web root in a temp folder holding an uploaded ad image
 * (400x300) in its dated folder, as BaseAction.upload stores it.
 */
public class ImgResizeServletTest {

	@Rule
	public TemporaryFolder root = new TemporaryFolder();

	private MockServletContext context;
	private long stamp;

	@Before
	public void upload() throws Exception {
		context = new MockServletContext("file:" + root.getRoot().getAbsolutePath());
		Calendar ca = Calendar.getInstance();
		ca.set(2020, 0, 2);
		stamp = ca.getTimeInMillis();
		File src = new File(root.getRoot(), "uploadimg/ad/2020/1/2/" + stamp + ".jpg");
		src.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpeg", src);
	}

	private MockHttpServletResponse get(String pathInfo, String rawPath) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest(context, "GET", "/mobilecms/t" + rawPath);
		request.setContextPath("/mobilecms");
		request.setServletPath("/t");
		request.setPathInfo(pathInfo);
		MockHttpServletResponse response = new MockHttpServletResponse();
		new ImgResizeServlet().doGet(request, response);
		return response;
	}

	/**
	 * The picture the response was forwarded to: its width and height.
	 */
	private String served(String pathInfo) throws Exception {
		String url = get(pathInfo, pathInfo).getForwardedUrl();
		BufferedImage img = ImageIO.read(new File(root.getRoot(), url));
		return img.getWidth() + "x" + img.getHeight();
	}

	@Test
	public void servesThumbnailOfTheUrlSize() throws Exception {
		String path = "/2020/1/2/" + stamp + ".jpg";
		assertEquals("133x100", served("/ad/200/100/0" + path));
		assertEquals("100x200", served("/ad/100/200/1" + path));
		assertEquals("400x300", served("/ad/src" + path));
	}

	@Test
	public void otherUrlForms() throws Exception {
		// a bare time-stamp name is looked up in the folder of its date
		assertEquals("60x60", served("/ad/60/60/1/" + stamp + ".jpg"));
		// an old-style "_WxH" ending replaces the size and cut of the address
		assertEquals("120x90", served("/ad/57/57/1/2020/1/2/" + stamp + ".jpg_120x90"));
		assertEquals("/images/default_thumb.jpg", get("/ad/50/50/1/null", "/ad/50/50/1/null").getForwardedUrl());
	}

	@Test
	public void forwardsToTheFileItChecked() throws Exception {
		// the container decodes "%2e%2e" and resolves it in the path info; the raw address must
		// not reach the forward, which would resolve it outside the thumbnail folder
		String path = "/2020/1/2/" + stamp + ".jpg";
		MockHttpServletResponse response = get("/ad/src" + path, "/ad/src/2020/%2e%2e" + path);
		assertEquals("/uploadimg/thumb/ad/src" + path, response.getForwardedUrl());
	}
}
