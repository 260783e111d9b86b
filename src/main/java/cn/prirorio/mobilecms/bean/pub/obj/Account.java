/*
 * Fills an API-facing account's balance from either a CMS Account or a VComicUserFh user, then
 * trims the object to the requested field list through FieldFilterUtil. Any other source type is
 * only logged and leaves the object as it was. addObjectData itself never sets vip, which is
 * filled only through its setter.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.VComicUserFh;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.logging.Logger;

@ApiClassField(name="帐户",intro="帐户",host="all")
public class Account implements Bean,Serializable {
	private static final long serialVersionUID = 7847220324122744743L;
	@ApiField(name="amount",demo="15.2",intro="帐户余额")
	private Float amount;
	
	@ApiField(name="vip",demo="",intro="vip类型")
	private Vip vip;

	@Override
	public <T> void addObjectData(T cmsBean,String fields) {
		// The check is an exact class match, so a subclass of either source falls through to the
		// logging branch.
		if(cmsBean.getClass()==cn.prirorio.mobilecms.bean.Account.class){
			cn.prirorio.mobilecms.bean.Account cmsAccount = (cn.prirorio.mobilecms.bean.Account)cmsBean;
			this.amount=cmsAccount.getAmount();
			
			FieldFilterUtil.filter(this, fields);
		}else if(cmsBean.getClass()==VComicUserFh.class){
			VComicUserFh user=(VComicUserFh)cmsBean;
			// The coin count is divided by 100 as a float, e.g. 1520 coins give an amount of 15.2.
			this.amount=user.getFhCoin()/(float)100;
			
			FieldFilterUtil.filter(this, fields);
		}else{
			Logger.getLogger(getClass().getName()).info("只支持Account对象");
			return ;
		}
		
		
	}

	public Float getAmount() {
		return amount;
	}

	public void setAmount(Float amount) {
		this.amount = amount;
	}

	public Vip getVip() {
		return vip;
	}

	public void setVip(Vip vip) {
		this.vip = vip;
	}
	

}
