/*
 * Manages comic packages: a paged list joined with comic data through HQL, plain create, read,
 * update and delete, and the creation of package requests per platform. getListPackage writes the
 * total count and a fixed page length of 20 into the given Page before reading its offset and
 * limit, so the page must not be null. createPackage checks the comic's pending requests so that a
 * platform which already has one gets no new package.
 */
package cn.prirorio.mobilecms.service.impl;

import cn.prirorio.mobilecms.bean.ComicPackage;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.VComicComics;
import cn.prirorio.mobilecms.service.PackageAdminService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PackageAdminServiceImpl extends BaseServiceImpl implements PackageAdminService{

	@Override
	public List<ComicPackage> getListPackage(ComicPackage obj, Page page) {
		// The total is counted by example and stored on the page, together with a length of 20,
		// before the offset and limit are read from it.
		int count=this.superdao.getCount(obj).intValue();
		page.setRsall(count);
		page.setPagelength(20);
		
		// Each result row is an Object[] of {package, comic} joined on comicId; the optional
		// filter is appended with a named parameter, so comicId 7 adds ' and pkg.comicId=:comicId'
		// with map {comicId=7}.
		String hql="select pkg,comic from ComicPackage pkg,VComicComics comic where pkg.comicId=comic.id ";
		Map map=new HashMap();
		if(obj.getComicId()!=null){
			hql+=" and pkg.comicId=:comicId ";
			map.put("comicId", obj.getComicId());
		}
		List<Object[]> listobjs=this.superdao.getByHql(hql, map,Integer.valueOf(page.getRsfirst()),Integer.valueOf(page.getLimit()));
		List<ComicPackage> listpkgs=new ArrayList<ComicPackage>();
		for(Object[] objs : listobjs){
			// The joined comic is attached to its package so callers get both from one list.
			ComicPackage pkg=(ComicPackage)objs[0];
			pkg.setComic((VComicComics)objs[1]);
			listpkgs.add(pkg);
		}
		return listpkgs;
	}
	@Override
	public Integer savePackage(ComicPackage obj) {
		return this.superdao.insert(obj);
	}
	@Override
	public void updatePackage(ComicPackage obj) {
		this.superdao.update(obj);
	}
	@Override
	public void deletePackage(Integer id) {
		this.superdao.delete(ComicPackage.class,id);
	}
	@Override
	public ComicPackage getPackage(Integer id) {
		return this.superdao.get(ComicPackage.class,id.intValue());
	}
	@Override
	public void createPackage(Integer[] platform, Integer comicId) {
		// Only packages of this comic still in STATUS_REQUEST count as existing requests.
		String hql = "select package from ComicPackage package "
				+ "where comic_id=:comic_id and status=:status";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("comic_id", comicId);
		map.put("status", ComicPackage.STATUS_REQUEST);
		List<ComicPackage> listpackage = this.superdao.getByHql(hql, map);

		for (Integer plat : platform) {
			// Example: with a pending request for platform 1 and platform {1, 2}, platform 1 is
			// skipped with a console message and only platform 2 gets a new package.
			if (hasPlatform(listpackage, plat)) {
				System.out.println("已经包含创建包请求,忽略重复内容");
			} else {
				// The comic is read for each new package so its current chapter and page counts
				// can be copied.
				VComicComics comic = this.superdao.get(VComicComics.class,
						comicId.intValue());
				ComicPackage pkg = new ComicPackage();
				pkg.setComicId(comicId);
				pkg.setChapterCount(comic.getChapterCount());
				pkg.setPageCount(comic.getPageCount());
				
				pkg.setPlatformId(plat);
				pkg.setStatus(ComicPackage.STATUS_REQUEST);
				pkg.setCreatetime(new Date());
				
				this.savePackage(pkg);
			}
		}
	}
	private boolean hasPlatform(List<ComicPackage> listpkg,Integer platofrm){
		// Linear scan comparing platform ids as ints; an empty list yields false.
		for (ComicPackage pkg : listpkg) {
			if(platofrm.intValue()==pkg.getPlatformId().intValue()){
				//包含
				return true;
			}
		}
		return false;
	}
	

}
