/*
 * Declares admin operations on ComicPackage records: paged listing, lookup by id, save, update and
 * delete.
 */
package cn.prirorio.mobilecms.service;

import cn.prirorio.mobilecms.bean.ComicPackage;
import cn.prirorio.mobilecms.bean.Page;

import java.util.List;

public interface PackageAdminService extends BaseService
{

	public ComicPackage getPackage(Integer id);

	public List<ComicPackage> getListPackage(ComicPackage comicPackage, Page page);

	public Integer savePackage(ComicPackage comicPackage);

	public void updatePackage(ComicPackage comicPackage);

	public void deletePackage(Integer packageId);

	/**
	 * Takes an array of comic ids and the target package id, and returns nothing.
	 */
	public void createPackage(Integer[] comicIds, Integer packageId);

}
