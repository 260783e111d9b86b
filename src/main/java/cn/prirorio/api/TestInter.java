/*
 * Calls FengHuiApi three times in turn: it fetches comic 400, lists its chapters, then fetches the
 * detail and shot data for chapter 893 and prints it as JSON. Between the second and third calls
 * it walks the chapters in order up to 893. If the comic is not free, or any earlier chapter is
 * not free, main returns and the last call is never made. If 893 is not in the list, the loop
 * simply ends and the last call still runs.
 */
package cn.prirorio.api;

import cn.prirorio.mobilecms.bean.pub.method.ComicChaptersGet;
import cn.prirorio.mobilecms.bean.pub.method.ComicDetailsPlusGet;
import cn.prirorio.mobilecms.bean.pub.method.ComicGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.obj.ComicChapter;
import cn.prirorio.mobilecms.bean.pub.response.ComicChaptersGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.ComicDetailsPlusGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.ComicGetResponse;
import cn.prirorio.mobilecms.util.Debug;
import cn.prirorio.mobilecms.util.JSONWriterV2;

public class TestInter {
	public static void main(String[] args) {

		String code = "YOUR_APP_CODE";
		// The comic used by all three requests.
		Integer comic_id = 400;
		// 漫画章节id
		Integer id = 893;
		try {
			FengHuiApi api = new FengHuiApi(code);
			ComicGet cg = new ComicGet();
			cg.setFields("id,title,cover,desc,author,is_free");
			cg.setComic_id(comic_id);
			ComicGetResponse resp = (ComicGetResponse) api.getResp(cg);
			// 章节列表

			ComicChaptersGet ccg = new ComicChaptersGet();
			api = new FengHuiApi(code);
			ccg.setFields("id,title,cover,desc,author,is_free");
			ccg.setComic_id(comic_id);
			ComicChaptersGetResponse respd = (ComicChaptersGetResponse) api
					.getResp(ccg);
			// For example, if chapters 891 and 892 come first, both must be free, and the comic
			// free, before 893 is reached.
			for (ComicChapter chapter : respd.getComicChapters()) {
				if (id.equals(chapter.getId())) {
					break;
				} else {
					if (resp.getComic().getIsFree()) {
						if (chapter.getIsFree()) {

						} else {
							return;
						}
					} else {
						return;
					}
				}
			}

			// 点读接口

			ComicDetailsPlusGet cdg = new ComicDetailsPlusGet();
			api = new FengHuiApi(code);
			cdg.setFields("id,img,thumb,name,shots,detail_id,shot_id,level,comic_detail_id,x,y,w,h,img,img_w,img_h");
			cdg.setFields("id,title,shots,detail_id,shot_id,comic_detail_id,x,y,w,h,img_w,img_h,img");
			cdg.setComic_id(comic_id);
			// The chapter id goes to the interface as text.
			cdg.setComic_chapter_ids(id + "");
			cdg.setPage_no(1);
			// One large page, so the details come back in a single call.
			cdg.setPage_size(1000);
			ComicDetailsPlusGetResponse cdresp = (ComicDetailsPlusGetResponse) api
					.getResp(cdg);
			Debug.ms("1");
			Debug.ms("2" + new JSONWriterV2().write(cdresp));
			Debug.ms("结束");
		} catch (ApiException e) {
			e.printStackTrace();
		}

	}
}
