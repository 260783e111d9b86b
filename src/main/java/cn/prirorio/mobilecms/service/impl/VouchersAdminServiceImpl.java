/*
 * Manages voucher batches. A new batch must have a nonzero count and a title not used before, and
 * saving it also generates its redeemable codes. If code generation throws, the batch row is
 * deleted again, so a failed save leaves no batch. Results are 1 on success, 2 when an exception
 * was caught, 3 for a taken title or a missing update id, and 4 for a missing count.
 */
package cn.prirorio.mobilecms.service.impl;

import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.Vouchers;
import cn.prirorio.mobilecms.bean.VouchersCode;
import cn.prirorio.mobilecms.service.VouchersAdminService;

import java.security.SecureRandom;
import java.util.List;

public class VouchersAdminServiceImpl extends BaseServiceImpl implements VouchersAdminService{

	@Override
	public List<Vouchers> getListVouchers(Vouchers vouchers,Page page) {
		if(page!=null){
			superdao.setPage(page);
		}
		return superdao.getList(vouchers);
	}

	@Override
	public Vouchers getVouchers(Integer id) {
		return (Vouchers) superdao.get(Vouchers.class, id.intValue());
	}

	@Override
	public int updateVouchers(Vouchers vouchers) {
		try {
			if(vouchers.getId()==null){
				return 3;
			}
			superdao.update(vouchers);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 2;
		}
	}

	@Override
	public int saveVouchers(Vouchers vouchers) {
		try {
			if(vouchers.getCount()==null||vouchers.getCount()==0){
				return 4;
			}
			Vouchers newvouchers = new Vouchers();
			newvouchers.setTitle(vouchers.getTitle());
			long count = super.getSuperdao().getCount(newvouchers);
			if(count>0){
				return 3;
			}
			vouchers.setCreatetime(now());
			// insert's return value is used as the new batch id for the codes.
			int index = superdao.insert(vouchers);
			try {
				createVouchersCode(index, vouchers.getType(), vouchers.getCount());
			} catch (Exception e) {
				superdao.delete(Vouchers.class, index);
				throw e;
			}
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 2;
		}
	}
	
	@Override
	public int deleteVouchers(Integer id) {
		try {
			superdao.delete(Vouchers.class, id);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 2;
		}
	}
	
	/**
	 * Code=vouchersId+随机数(0~99998),已存在的code跳过
	 */
	private int createVouchersCode(int vouchersId,int type,int count){
		// Only types 1 and 2 produce codes; any other type stores a batch with none.
		switch(type){
			case 1:
			case 2:
				for(int i=0;i<count;i++){
					VouchersCode code = new VouchersCode();
					// nextInt(99999) yields 0 to 99998, appended to the id as text. Batch 12 with
					// draw 345 gives "12345", which batch 1 with draw 2345 also gives, so the
					// count check below skips any code already stored and a batch may get fewer
					// than count codes.
					code.setCode(""+vouchersId+(new SecureRandom().nextInt(99999)));
					long size = superdao.getCount(code);
					if(size==0){
						code.setPublish(true);
						code.setVouchersId(vouchersId);
						superdao.insert(code);
					}
				}
				break;
			default:
				break;
		}
		return 0; 
	}
	
}
