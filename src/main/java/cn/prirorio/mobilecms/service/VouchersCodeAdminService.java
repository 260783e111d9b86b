/*
 * Declares list, read, update, save and delete operations for VouchersCode records, with the same
 * example-plus-Page list pattern as the other admin services.
 */
package cn.prirorio.mobilecms.service;

import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.VouchersCode;

import java.util.List;

public interface VouchersCodeAdminService extends BaseService{

	public List<VouchersCode> getListVouchersCode(VouchersCode vouchersCode,Page page);
	
	public VouchersCode getVouchersCode(Integer id);
	
	public int updateVouchersCode(VouchersCode vouchersCode);
	
	public int saveVouchersCode(VouchersCode vouchersCode);
	
	public int deleteVouchersCode(Integer id);
	
	
}
