/*
 * Checks the admin wallpaper list and its remove action against thumbnail files on disk. The test
 * inserts a wallpaper, works out the two-level folder from the MD5 of its id, and creates dummy
 * thumbnails in two size folders. It then calls remove with a referer and checks that the files
 * are gone, and finally deletes the row and the empty folders it made.
 */
package cn.prirorio.mobilecms.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import cn.prirorio.mobilecms.WebTestBase;
import cn.prirorio.mobilecms.bean.VComicWallpaper;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.FormatText;

import java.io.File;
import java.util.List;

import org.junit.Test;

public class AdminWallPapereActionTest extends WebTestBase {

	/**
	 * The list shows a wallpaper's phone image under its MD5 folder; removal deletes its
	 * thumbnail from every size folder and returns to the page it came from.
	 */
	@Test
	public void listAndRemoveThumbnails() throws Exception {
		VComicWallpaper wallpaper = new VComicWallpaper();
		wallpaper.setTitle(unique("t10wp"));
		wallpaper.setPhone1(unique("p") + ".png");
		int id = superdao.insert(wallpaper);
		String md5 = FormatText.Md5(String.valueOf(id));
		// The folder is the first two and the next two characters of the digest: a digest starting
		// "ab12" gives "ab/12/".
		String md5path = md5.substring(0, 2) + "/" + md5.substring(2, 4) + "/";

		List<VComicWallpaper> list = (List<VComicWallpaper>) mockMvc.perform(get("/admin/wallpaper.action"))
				.andReturn().getModelAndView().getModel().get("listwallpaper");
		assertEquals(Integer.valueOf(id), list.get(0).getId());
		// The list reports phone1 with that folder already placed in front of the stored file
		// name.
		assertEquals(md5path + wallpaper.getPhone1(), list.get(0).getPhone1());

		// The thumbnail root is the webapp's real path, then img.path.thumb, then /wallpaper/, and
		// each size is a subfolder of that.
		String sizes = wac.getServletContext().getRealPath("/") + Config.getMessage("img.path.thumb") + "/wallpaper/";
		File small = new File(sizes + "t10a/" + md5path + wallpaper.getPhone1());
		File large = new File(sizes + "t10b/" + md5path + wallpaper.getPhone1());
		small.getParentFile().mkdirs();
		large.getParentFile().mkdirs();
		// createNewFile returns false if a file is already there, so the assertion also fails if
		// files from an earlier run remain.
		assertTrue(small.createNewFile() && large.createNewFile());
		// The redirect target is taken from the referer header, page parameter included.
		mockMvc.perform(get("/admin/wallpaper_remove.action").param("id", String.valueOf(id))
				.header("referer", "/mobilecms/admin/wallpaper.action?p=2"))
				.andExpect(redirectedUrl("/mobilecms/admin/wallpaper.action?p=2"));
		assertFalse(small.exists());
		assertFalse(large.exists());
		superdao.delete(VComicWallpaper.class, id);
		// Directories are deleted from the deepest level up, because File.delete removes a
		// directory only when it is empty.
		for (String size : new String[] { "t10a/", "t10b/" }) {
			new File(sizes + size + md5path).delete();
			new File(sizes + size + md5.substring(0, 2)).delete();
			new File(sizes + size).delete();
		}
	}
}
