/*
 * Serves lists of comic pages for the API in two forms. process builds an HQL query over Detail
 * rows, filtered by comic id, publish flag, comic menu and chapter ids. It runs a count query and
 * a paged list query on the same where clause and parameter map, and adds both results to resp.
 * processV2 joins two VComicPages subqueries with an OR of "in" tests, one for type 0 comics that
 * have creation records and one for type 1 comics. It counts and pages the combined result, titles
 * each page, and can add a thumbnail size and a recommend count when those fields are asked for.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.api.servlet.ImgResizeFhServlet;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.VComicComicsFh;
import cn.prirorio.mobilecms.bean.VComicPages;
import cn.prirorio.mobilecms.bean.Version;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicDetailsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.ComicDetailsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.bean.pub.util.FileNameUtil;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.Debug;
import cn.prirorio.mobilecms.util.FormatText;
import cn.prirorio.mobilecms.util.MobileSessionUtil;
import cn.prirorio.mobilecms.util.WebUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = ComicDetailsGet.class, response = ComicDetailsGetResponse.class)
public class ComicDetailsGetProcess extends ProcessBase implements
		Process {

	public ComicDetailsGet getMethod() {
		return (ComicDetailsGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	public Response process(HttpServletRequest request)
			throws ApiException {
		// initprocess runs before any query is built, and both methods then write into the
		// inherited resp.
		super.initprocess(request, superdao);

		// The map mixes positional keys and named keys. Positional keys are taken from
		// sqlMap.size() at the moment each ? is appended, so they follow the order of the ? marks:
		// with comic_id set, key 0 is the id, 1 is true and 2 is MENU_COMIC. Without comic_id, the
		// publish flag becomes key 0.
		Map sqlMap = new HashMap();

		String hql = "SELECT DISTINCT detail from Detail detail,Column column,Chapter chapter where ";
		String hqlCount = "SELECT count(DISTINCT detail) from Detail detail,Column column,Chapter chapter where ";
		// The constant 1=1 lets every later condition start with AND, whether or not earlier
		// filters were added.
		String hqlWhere = " 1=1 ";
		String hqlOrderby = " ";

		if (getMethod().getComic_id() != null) {
			hqlWhere += " AND detail.articleId=? ";
			sqlMap.put(sqlMap.size(), this.getMethod().getComic_id());
		}

		hqlWhere += " AND detail.publish=? ";
		sqlMap.put(sqlMap.size(), true);

		hqlWhere += " AND detail.menuId=? ";
		sqlMap.put(sqlMap.size(), Menu.MENU_COMIC);

		if (getMethod().getComic_chapter_ids() != null) {
			// This is a named list parameter, so it takes no positional index and does not shift
			// the ? keys.
			hqlWhere += " AND detail.chapterId in (:comic_chapter_ids) ";
			sqlMap.put("comic_chapter_ids",
					FormatText.getIntArr(getMethod().getComic_chapter_ids()));
		}
		hqlOrderby += " ORDER BY detail.id ";

		// 分页设置
		int page_no = 1;
		// With no paging parameters, page 1 with up to 1000 rows is returned.
		int page_size = 1000;
		if (getMethod().getPage_no() != null) {
			page_no = getMethod().getPage_no();
		}

		if (getMethod().getPage_size() != null) {
			page_size = getMethod().getPage_size();
		}

		Page p = new Page();
		p.setPagenow(page_no);
		p.setPagelength(page_size);

		// The count uses the same hqlWhere and sqlMap as the list query, so the total matches the
		// rows being paged. Its single value is a Long. If no row comes back, rsall is left unset
		// on Page.
		List count = superdao.getByHql(hqlCount + hqlWhere, sqlMap);
		if (count != null && count.size() > 0) {
			resp.addObjectData(count.get(0));
			p.setRsall(((Long) count.get(0)).intValue());
		}

		// The offset comes from Page, based on the page number and page length set above.
		List list = superdao.getByHql(hql + hqlWhere + hqlOrderby, sqlMap, p.getRsfirst(),
				page_size);
		resp.addObjectData(list);

		return resp;
	}
	
	
	
	public Response processV2(HttpServletRequest request)
			throws ApiException {

		super.initprocess(request, superdao);
		Map sqlMap = new HashMap();

		// The DISTINCT page select is reused as the head of both subqueries.
		String hql = "SELECT DISTINCT page";
		String hqlCount = "SELECT count(DISTINCT page) ";
		String hqlFrom= " from VComicPages page";
		hqlFrom+=",VComicCreation creation,VComicPlus comicplus,VComicComics comic,VComicChapterPlus chapterplus ";
		// This is the type 0 branch. Pages count only if their comic's creation record has
		// deleteStatus 0 and checkStatus 1.
		String hqlWhere = " where  1=1 and comic.type=0 and page.comicId=creation.comicId and page.comicId=comicplus.comicId and page.comicId=comic.id  and creation.deleteStatus=0 and creation.checkStatus=1 and page.chapterId=chapterplus.chapterId";
		
		String hqlFrom2= " from VComicPages page";
		hqlFrom2+=",VComicPlus comicplus,VComicComics comic,VComicChapterPlus chapterplus ";
		// This is the type 1 branch. It has no creation join, so creation-based filters cannot be
		// applied to it.
		String hqlWhere2 = " where  1=1 and comic.type=1 and page.comicId=comicplus.comicId and page.comicId=comic.id  and page.chapterId=chapterplus.chapterId ";
		
		String hqlOrderby = " ";
		
		// Only when the session version has the publish status do both branches also require a
		// published comic and a checked chapter with copyStatus 1.
		if(MobileSessionUtil.getSessionVersion(request).getStatus().intValue()==Version.STATUS_PUBLISH){
			hqlWhere+=" and comicplus.publish=1  and chapterplus.check=1 and chapterplus.copyStatus=1";
			hqlWhere2+=" and comicplus.publish=1  and chapterplus.check=1 and chapterplus.copyStatus=1";
		}
		
		// "id:desc" orders by position and then id descending, and null orders by position and
		// then id ascending. Any other value leaves hqlOrderby blank, so no ORDER BY is added.
		if (this.getMethod().getOrder_by()!=null) {
			if(this.getMethod().getOrder_by().equals("id:desc")){
				hqlOrderby += " ORDER BY page.position asc,page.id desc ";
			}
		}else{
			hqlOrderby += " ORDER BY page.position asc,page.id asc";
		}

		// cat_form filters the type 0 branch on creation.form. It shuts off the type 1 branch with
		// 1=0, because that branch lacks the creation alias. It also replaces any earlier ordering
		// with id descending.
		if (getMethod().getCat_form() != null) {
			hqlWhere += " and creation.form in (:cat_form) ";
			hqlWhere2+=" and 1=0 ";
			sqlMap.put("cat_form",
					FormatText.getIntArr(getMethod().getCat_form()));
			hqlOrderby = " ORDER BY page.id desc";
		}
		
		// Named parameters are used in both branches, so a single map entry binds each value in
		// every place it appears.
		if (getMethod().getComic_id() != null) {
			hqlWhere += " AND page.comicId=:comic_id ";
			hqlWhere2+=" AND page.comicId=:comic_id ";
			sqlMap.put("comic_id",getMethod().getComic_id());
		}
		
		if (this.getMethod().getComic_ids() != null) {
			hqlWhere += " AND page.comicId in (:comic_ids) ";
			hqlWhere2+=" AND page.comicId in (:comic_ids) ";
			sqlMap.put("comic_ids",
					FormatText.getIntArr(this.getMethod().getComic_ids()));
		}
		if (this.getMethod().getComic_chapter_ids() != null) {
			hqlWhere+=" AND page.chapterId in (:comic_chapter_ids) ";
			hqlWhere2+=" AND page.chapterId in (:comic_chapter_ids) ";
			sqlMap.put("comic_chapter_ids",
					FormatText.getIntArr(this.getMethod().getComic_chapter_ids()));
		}
		

		// 分页设置
		int page_no = 1;
		int page_size = 1000;
		if (getMethod().getPage_no() != null) {
			page_no = getMethod().getPage_no();
		}

		if (getMethod().getPage_size() != null) {
			page_size = getMethod().getPage_size();
		}

		Page p = new Page();
		p.setPagenow(page_no);
		p.setPagelength(page_size);

		// The outer queries reapply the comic and chapter filters on their own page alias. The
		// comic_ids filter is applied only inside the subqueries.
		String hqlUnionCount="select count(page) from VComicPages page where (page in("+hql+hqlFrom+hqlWhere+") or page in("+hql+hqlFrom2+hqlWhere2+"))";
		// Each result row is an Object[] of the page, the comic name and the chapter name, which
		// the loop below unpacks.
		String hqlUnion="select page,comic.name,chapter.name as title from VComicPages page,VComicComics comic,VComicChapter chapter where comic.id=page.comicId and chapter.id=page.chapterId and (page in("+hql+hqlFrom+hqlWhere+") or page in("+hql+hqlFrom2+hqlWhere2+"))";
		if (getMethod().getComic_id() != null) {
			hqlUnionCount += " AND page.comicId=:comic_id ";
			hqlUnion += " AND page.comicId=:comic_id ";
		}
		
		if (this.getMethod().getComic_chapter_ids() != null) {
			hqlUnionCount+=" AND page.chapterId in (:comic_chapter_ids) ";
			hqlUnion+=" AND page.chapterId in (:comic_chapter_ids) ";
		}
		
		List count = superdao.getByHql(hqlUnionCount, sqlMap);
		
		if (count != null && count.size() > 0) {
			resp.addObjectData(count.get(0));
			p.setRsall(((Long) count.get(0)).intValue());
		}
		Debug.ms("11111111111111111");
		List list = superdao.getByHql(hqlUnion + hqlOrderby, sqlMap, p.getRsfirst(),
				page_size);

		Debug.ms("2222222222222222");
		List<VComicPages> listpage=new ArrayList<VComicPages>();
		// The title joins comic name, chapter name and position with spaces, so comic "A", chapter
		// "Ch2" and position 3 give "A Ch2 3".
		for(Object[] obj:(List<Object[]>)list){
			VComicPages vpage=(VComicPages)obj[0];
			vpage.setTitle(obj[1]+" "+obj[2]+" "+vpage.getPosition());
			listpage.add(vpage);
		}
		list=null;
		
		// The thumbnail is built on first request. If the source is absent, it is first downloaded
		// from the prirorio.api.img host. Size is the thumbnail's byte length, and File.length()
		// gives 0 if the file still does not exist.
		if (hasFields("size")) {
			ImgResizeFhServlet fhs=new ImgResizeFhServlet();
			for(VComicPages page:listpage){
				// The thumbnail and source paths are built from the web application's real root
				// path and the page's picture value.
				String path = request.getSession().getServletContext().getRealPath("/");
				File thumbfile = new File(FileNameUtil.getDetailSThumbPath(path,page.getPicture()));
				if (thumbfile != null&&!thumbfile.exists()) {
					File f =new File(FileNameUtil.getDetailSrcPath(path,page.getPicture()));
					if(!f.exists()) WebUtil.downLoad(Config.getMessage("prirorio.api.img")+page.getPicture(), f.getAbsolutePath());
					fhs.thumbImgFile(f, thumbfile, null, null, 0,true);							
				}
				// The byte length is narrowed to int for the size field.
				page.setSize((int)thumbfile.length());
			}			
		}
		
	
		// A single query fetches all the needed comics from the second DAO, and the nested loop
		// then matches them to pages by int id. The first matching comic is used, and pages
		// without a match keep their current recommend count.
		if(hasFields("recommend_count")&&!listpage.isEmpty()){
			hql="select comic from VComicComicsFh comic where comic.id in(:comicid)";
			Map map=new HashMap();
			map.put("comicid",FormatText.getIntArrFromList(listpage,"comicId"));
			List<VComicComicsFh> listfh=superdaoFh.getByHql(hql,map);
			for(VComicPages page:listpage){
				for(VComicComicsFh comic:listfh){
					if(page.getComicId().intValue()==comic.getId().intValue()){
						page.setRecommendCount(comic.getRecommendCount());
						break;
					}
				}
			}	
		}
		
		resp.addObjectData(listpage);
	
		Debug.ms("333333333333333333");
		return resp;

	}

}
