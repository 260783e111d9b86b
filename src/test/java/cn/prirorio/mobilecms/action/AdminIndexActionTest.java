/*
 * Checks the admin home page and two maintenance actions. The home test logs an operation for a
 * manager and reads the per-manager count back from the index model, with the interface context
 * path changed only during that request. The other tests write rows directly through superdao. One
 * then calls an install action that fills a detail's image size from its stored thumbnail; another
 * calls a debug action that removes tag links to missing details.
 */
package cn.prirorio.mobilecms.action;

import static org.hamcrest.CoreMatchers.instanceOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import cn.prirorio.mobilecms.WebTestBase;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.LinkTag;
import cn.prirorio.mobilecms.bean.LogAtIndex;
import cn.prirorio.mobilecms.bean.VComicOperationLog;
import cn.prirorio.mobilecms.util.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;

public class AdminIndexActionTest extends WebTestBase {

	@Test
	public void homeOfTheFenghuiDeploymentCountsComicsAndWorkOfTheMonth() throws Exception {
		String name = unique("mgr");
		VComicOperationLog log = new VComicOperationLog();
		log.setType(1);
		// One type-1 log with this body must give the manager a shot count of 1 on the home page.
		log.setBody("修改分镜头状态:1");
		log.setManagerName(name);
		log.setCreatetime(new Date());
		superdao.insert(log);

		// The setting is changed only for the request and restored in finally, so later tests see
		// the configured value even if an expectation fails.
		String contextpath = Config.getMessage("contextpath.interface");
		Config.getProps().setProperty("contextpath.interface", "http://fenghui.example/mobilecms");
		List<LogAtIndex> listlog;
		try {
			listlog = (List<LogAtIndex>) mockMvc.perform(get("/admin/index.action"))
					.andExpect(view().name("admin/index"))
					.andExpect(model().attribute("magCount", instanceOf(Integer.class)))
					.andExpect(model().attribute("chapterCount", instanceOf(Integer.class)))
					.andExpect(model().attribute("publishCount", instanceOf(Integer.class)))
					.andReturn().getModelAndView().getModel().get("listlog");
		} finally {
			Config.getProps().setProperty("contextpath.interface", contextpath);
		}
		Integer count = null;
		// Other managers appear in the list too, so the count is picked by username; it stays null
		// if the manager is missing, which fails the assertion.
		for (LogAtIndex l : listlog) {
			if (name.equals(l.getUsername())) {
				count = l.getShotCount();
			}
		}
		assertEquals(Integer.valueOf(1), count);

		mockMvc.perform(get("/admin/sorry.action")).andExpect(view().name("admin/sorry"));
	}

	@Test
	public void setdetailsizeReadsTheSizeOfTheImageAndKeepsTheTags() throws Exception {
		String thumb = "t6test/" + unique("d") + ".png";
		// The image is written where the action looks: the web root, then the configured detail
		// image folder, then the thumb path stored on the detail.
		File f = new File(wac.getServletContext().getRealPath("/") + Config.getMessage("img.path.detail") + thumb);
		f.getParentFile().mkdirs();
		// A 37 by 23 pixel image, so the action must read width 37, height 23 and extension png.
		ImageIO.write(new BufferedImage(37, 23, BufferedImage.TYPE_INT_RGB), "png", f);
		try {
			Detail detail = new Detail();
			detail.setTitle(unique("detail"));
			detail.setThumb(thumb);
			int id = superdao.insert(detail);
			// The tag link points at this existing detail, so setdetailsize must leave it in
			// place.
			int tag = superdao.insert(link(id));
			mockMvc.perform(get("/install/setdetailsize.action")).andExpect(status().isOk());
			assertNotNull(superdao.get(LinkTag.class, tag));
			detail = superdao.get(Detail.class, id);
			assertEquals(Integer.valueOf(37), detail.getImgWidth());
			assertEquals(Integer.valueOf(23), detail.getImgHeight());
			assertEquals("png", detail.getImgExt());
		} finally {
			// Deletes the file and then its folder; the folder delete succeeds only once the
			// folder is empty.
			f.delete();
			f.getParentFile().delete();
		}
	}

	@Test
	public void deleteLinkSpaceDeletesTagLinksOfMissingDetailsOnly() throws Exception {
		Detail detail = new Detail();
		detail.setTitle(unique("detail"));
		int kept = superdao.insert(detail);
		// kept + 1000000 serves as an id with no detail, so this link must be removed while the
		// one to kept stays.
		int gone = superdao.insert(link(kept + 1000000));
		int stays = superdao.insert(link(kept));
		mockMvc.perform(get("/debug/deleteLinkSpace.action")).andExpect(status().isOk());
		assertNull(superdao.get(LinkTag.class, gone));
		assertNotNull(superdao.get(LinkTag.class, stays));
	}

	private LinkTag link(int detailId) {
		LinkTag link = new LinkTag();
		link.setType(3);
		link.setTagId(1);
		link.setDetailId(detailId);
		return link;
	}
}
