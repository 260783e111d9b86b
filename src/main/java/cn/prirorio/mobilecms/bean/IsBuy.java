/*
 * Contract for beans exposing an id, a purchase flag and a type code.
 */
package cn.prirorio.mobilecms.bean;

public interface IsBuy {

	public Integer getId() ;

	public void setId(Integer id) ;

	public Boolean getIsBuy() ;

	public void setIsBuy(Boolean isBuy) ;
	
	
	public Integer getType();

	public void setType(Integer type) ;
	

}
