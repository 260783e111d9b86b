/*
 * Lists, loads, updates, creates and deletes single voucher codes through superdao, with optional
 * paging on lists. Saving stamps the creation time and refuses a code string that is already
 * stored, while updating needs an id and returns 3 without one.
 */
package cn.prirorio.mobilecms.service.impl;

import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.VouchersCode;
import cn.prirorio.mobilecms.service.VouchersCodeAdminService;

import java.util.List;

public class VouchersCodeAdminServiceImpl extends BaseServiceImpl implements VouchersCodeAdminService{

	@Override
	public List<VouchersCode> getListVouchersCode(VouchersCode vouchersCode,Page page) {
		// A null page leaves superdao paging unchanged.
		if(page!=null){
			superdao.setPage(page);
		}
		return superdao.getList(vouchersCode);
	}

	@Override
	public VouchersCode getVouchersCode(Integer id) {
		return (VouchersCode) superdao.get(VouchersCode.class, id.intValue());
	}

	@Override
	public int updateVouchersCode(VouchersCode vouchersCode) {
		try {
			if(vouchersCode.getId()==null){
				return 3;
			}
			superdao.update(vouchersCode);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 2;
		}
	}

	@Override
	public int saveVouchersCode(VouchersCode vouchersCode) {
		try {
			VouchersCode newvouchersCode = new VouchersCode();
			newvouchersCode.setCode(vouchersCode.getCode());
			// Returns 3 when this code is already stored, 1 when saved and 2 on any
			// exception.
			long count = super.getSuperdao().getCount(newvouchersCode);
			if(count>0){
				return 3;
			}
			vouchersCode.setCreatetime(now());
			superdao.insert(vouchersCode);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 2;
		}
	}
	
	@Override
	public int deleteVouchersCode(Integer id) {
		try {
			// Deletes by id and returns 1 unless the call throws, in which case it returns 2.
			superdao.delete(VouchersCode.class, id);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 2;
		}
	}

}
