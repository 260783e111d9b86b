/*
 * Returns one page of the session user's reading history, one entry per comic, newest first,
 * followed by the total number of comics read. It counts distinct comics first, builds a Page from
 * that count and the requested page number and size, and then fetches the joined comic, chapter
 * and read rows for that page. Each row becomes a ReadRecord with field-filtered Comic and
 * ComicChapter objects, the read time and the platform.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.VComicChapterFh;
import cn.prirorio.mobilecms.bean.VComicComicsFh;
import cn.prirorio.mobilecms.bean.VComicUserViewComicsFh;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicReadGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.obj.Comic;
import cn.prirorio.mobilecms.bean.pub.obj.ComicChapter;
import cn.prirorio.mobilecms.bean.pub.obj.ReadRecord;
import cn.prirorio.mobilecms.bean.pub.response.ComicReadGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = ComicReadGet.class, response = ComicReadGetResponse.class)
public class ComicReadGetProcess extends ProcessBase implements Process {

	@Override
	public ComicReadGet getMethod() {
		return (ComicReadGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeFavorites();
	}

	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		User user = MobileSessionUtil.getUser(request);
		// The count uses the same join and filter as the list and counts distinct comics, so it
		// matches the group by.
		String hqlcount="select count(distinct read.comicId) from  VComicComicsFh comic,VComicUserViewComicsFh read,VComicChapterFh chapter ";
		// Joins the three views on comic id and chapter id, limited to the named parameter uid.
		String hql="Select distinct comic,chapter,read from  VComicComicsFh comic,VComicUserViewComicsFh read,VComicChapterFh chapter ";
		String hqlWhere=" where read.comicId=comic.id  and read.chapterId =chapter.id  and read.uid=:uid ";
		// Grouping by comic gives one row per comic, ordered by the read's createtime, newest
		// first.
		String hqlOrderBy=" group by read.comicId order by read.createtime desc";
		
		// With no paging parameters the first page of 10 is returned.
		Integer page_no = 1;
		Integer page_size = 10;
		if (getMethod().getPage_no() != null) {
			page_no = getMethod().getPage_no();
		}
		if (getMethod().getPage_size() != null) {
			page_size = getMethod().getPage_size();
		}

		Map map=new HashMap();
		map.put("uid", user.getId());

		// The total is counted before the list so that Page can work out where the requested page
		// starts.
		int count=superdaoFh.getByHqlCount(hqlcount+hqlWhere, map);
		
		Page page = new Page();
		page.setPagenow(page_no);
		page.setPagelength(page_size);
		page.setRsall(count);
		
		// Only the rows inside the page window from Page are fetched. Each row is an Object[] of
		// comic, chapter and read, in the select order.
		List<Object[]> list=superdaoFh.getByHql(hql+hqlWhere+hqlOrderBy, map,page.getRsfirst(),page.getLimit());
		
		ReadRecord record=new ReadRecord();
		List<ReadRecord> listReadRecord=new ArrayList<ReadRecord>();
		VComicComicsFh comic=null;
		VComicChapterFh chapter=null;
		VComicUserViewComicsFh read=null;
		ComicChapter cchapter=null;
		Comic ccomic=null;
		for(Object[] objs:list){
			comic=(VComicComicsFh) objs[0];
			chapter=(VComicChapterFh) objs[1];
			read=(VComicUserViewComicsFh)objs[2];
			cchapter=new ComicChapter();
			ccomic=new Comic();
			// Only the requested fields are copied from the views into the API objects.
			cchapter.addObjectData(chapter, getMethod().getFields());
			ccomic.addObjectData(comic, getMethod().getFields());
			record = new ReadRecord();
			record.setChapter(cchapter);
			record.setComic(ccomic);
			// createtime is in seconds. Multiplying by 1000L makes the product a long, so a value
			// like 1,500,000,000 does not overflow int on its way to milliseconds.
			record.setCreatetime(new Date(read.getCreatetime()*1000L));
			record.setPlatform(read.getPlantform());
			listReadRecord.add(record);
		}
		resp.addObjectData(listReadRecord);
		// The total count follows the list in resp, so a client can page through all results.
		resp.addObjectData(count);
		return resp;
	}
}
