/*
 * Every service interface here extends this, inheriting getter and setter pairs for two SuperDao
 * references, superdao and superdaoFh.
 */
package cn.prirorio.mobilecms.service;

import cn.prirorio.mobilecms.dao.SuperDao;

public interface BaseService {
	public SuperDao getSuperdao();

	public void setSuperdao(SuperDao superdao);

	public abstract SuperDao getSuperdaoFh();

	public abstract void setSuperdaoFh(SuperDao superdaoFh);
}
