/*
 * Declares admin operations on Suggest records: paged listing, lookup, update, save, single and
 * bulk delete, and allow or unallow.
 */
package cn.prirorio.mobilecms.service;

import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.Suggest;

import java.util.List;

public interface SuggestAdminService  extends BaseService
{

	public List<Suggest> getListSuggest(Suggest suggest, Page page);

	public Suggest getSuggest(Integer suggest_cid);

	public int updateSuggest(Suggest suggest);

	public int saveSuggest(Suggest suggest);

	public int deleteSuggest(Integer suggest_cid);

	/**
	 * Bulk deletion has its own name instead of overloading deleteSuggest, so a null argument is
	 * never ambiguous.
	 */
	public int deleteSuggests(Integer[] suggest_cid);

	public int allowSuggest(Integer suggest_cid);

	public int unallowSuggest(Integer suggest_cid);

}
