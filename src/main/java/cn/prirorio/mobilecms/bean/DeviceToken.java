package cn.prirorio.mobilecms.bean;

import java.io.UnsupportedEncodingException;
import java.util.Date;

/**
 * A device that receives push messages.
 */
public class DeviceToken extends BaseBean{
	public static final int TYPE_IOS=1;

	private Integer id;
	private Integer type;	//TYPE_*
	private String token;	//推送设备id
	private String code;	//客户端code
	private String userAgent;
	private Date createtime;
	private Date updateTime;	//最后一次提交时间

	/**
	 * A new iOS device for the given push token, as first reported by a client. The user agent
	 * header arrives decoded as ISO-8859-1 and is turned back into UTF-8 text; null stays null.
	 */
	public static DeviceToken createIosDevice(String userAgent,String token,String code){
		DeviceToken device=new DeviceToken();
		Date now=new Date();
		device.setType(TYPE_IOS);
		device.setToken(token);
		device.setCode(code);
		if(userAgent!=null){
			try {
				userAgent=new String(userAgent.getBytes("iso-8859-1"),"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		device.setUserAgent(userAgent);
		device.setCreatetime(now);
		device.setUpdateTime(now);
		return device;
	}

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getUserAgent() {
		return userAgent;
	}
	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}
	public Date getCreatetime() {
		return createtime;
	}
	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}
	public Date getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
