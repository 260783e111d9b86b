/*
 * Declares list, read, update, save and delete operations for Vouchers records; the list is
 * filtered by an example object and paged with a Page.
 */
package cn.prirorio.mobilecms.service;

import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.Vouchers;

import java.util.List;

public interface VouchersAdminService extends  BaseService{

	public List<Vouchers> getListVouchers(Vouchers vouchers,Page page);
	
	public Vouchers getVouchers(Integer id);
	
	public int updateVouchers(Vouchers vouchers);
	
	public int saveVouchers(Vouchers vouchers);
	
	public int deleteVouchers(Integer id);
}
