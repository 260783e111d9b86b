/*
 * Declares admin operations on Switcher records: paged listing, lookup, save, and void update and
 * delete.
 */
package cn.prirorio.mobilecms.service;

import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.Switcher;

import java.util.List;

public interface SwitcherAdminService extends BaseService
{

	public List<Switcher> getListSwitcher(Switcher switcher, Page page);

	public Switcher getSwitcher(Integer id);

	public void updateSwitcher(Switcher switcher);

	public int saveSwitcher(Switcher switcher);

	public void deleteSwitcher(Integer id);

	/**
	 * Overloads deleteSwitcher with an array, so a bare null argument is ambiguous between the two
	 * forms.
	 */
	public void deleteSwitcher(Integer[] pkg_id);
}
