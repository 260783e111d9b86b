/*
 * Carries an API error as three strings: the numeric code, a short machine-readable key, and a
 * human-readable explanation. The Integer constructors go through a private helper with the
 * class's name, whose switch maps each known code to its key and text. Unknown codes fall to
 * "other-error", with the code and message put into the text. A three-argument void method, also
 * named like the class, is what writes the fields, and the setters can overwrite them later.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;

import java.io.Serializable;

@ApiClassField(name="异常",intro="异常",host="all")
public class ApiException extends Exception implements Serializable{
	private static final long serialVersionUID = -8385973552904156223L;
	@ApiField(name="code",demo="",intro="编码")
	String code; 
	@ApiField(name="msg",demo="",intro="原因")
	String msg;
	@ApiField(name="sub_msg",demo="",intro="注释")
	String subMsg;
	
	/**
	 * Leaves code, msg and subMsg all null.
	 */
	public ApiException(){
		
	}
	/**
	 * Passes a null msg, so codes whose text includes msg, such as 223, show the literal "null" in
	 * that spot.
	 */
	public ApiException(Integer code){
		ApiException(code,null);
	}
	/**
	 * These are ordinary method calls to the helper below, not constructor chaining; Java allows a
	 * method to share the class name. The superclass constructor runs with no message, so the
	 * inherited getMessage() is not set, and the text lives only in msg and subMsg.
	 */
	public ApiException(Integer code,String msg){
		ApiException(code,msg);
	}
	/**
	 * The switch unboxes code, so a null code throws NullPointerException. The helper returns
	 * this.
	 */
	private ApiException ApiException(Integer code,String msg){
		switch (code) {
		// Only cases 223, 833, 834 and the default put the caller's msg into the sub-message;
		// every other case ignores it.
		case 223:
			ApiException(code,"param_format_error","请求格式错误("+msg+")");
			break;
		case 240:
			ApiException(code,"http_connect_error","网络连接异常-接口无法访问(sdk用)");
			break;
		case 201:
			ApiException(code,"not-login","需要登录");
			break;
		case 212: 
			ApiException(code,"format-error-code","应用代码格式不对");
			break;
		case 211: 
			ApiException(code,"not-find-code","没有应用代码");
			break;
		case 214: 
			ApiException(code,"not-find-appcode","无效的应用编号");
			break;
		case 215: 
			ApiException(code,"not-find-visioncode","无效的版本编号");
			break;
		case 213: 
			ApiException(code,"not-find-developercode","无效的开发商");
			break;
		case 222: 
			ApiException(code,"not-find-method","配有匹配的方法");
			break;
		case 301: 
			ApiException(code,"duplicate-username","用户名重复");
			break;
		case 302: 
			ApiException(code,"duplicate-email","邮箱重复");
			break;
		case 304: 
			ApiException(code,"username-too-short","用户名太短");
			break;
		case 305: 
			ApiException(code,"username-too-long","用户名太长");
			break;
		case 306:
			ApiException(code,"username-format-error","用户名格式错误");
			break;
		case 307:
			ApiException(code,"email-format-error","邮箱格式错误");
			break;
		case 308: 
			ApiException(code,"email-too-short","邮箱太短");
			break;
		case 309: 
			ApiException(code,"email-too-long","邮箱太长");
			break;
		case 310:
			ApiException(code,"nick-name-error","昵称错误,格式长度不符或重复昵称");
			break;
		case 311:
			ApiException(code,"user-name-error","用户名错误,格式长度不符");
			break;
		case 312:
			ApiException(code,"password-error","密码错误,格式长度不符");
			break;
		case 313:
			ApiException(code,"username-or-password-error","用户名或密码错误");
			break;
		case 314:
			ApiException(code,"username-or-email-error","用户名或邮箱错误");
			break;
		case 315:
			ApiException(code,"user-not-active","用户尚未激活！");
			break;
		case 316:
			ApiException(code,"user-has-actived","已经激活！");
			break;
		case 405:
			ApiException(code,"username error","用户名错误");
			break;
		case 406:
			ApiException(code,"password error","密码错误");
			break;
		case 453:
			ApiException(code,"find-password-error","找回密码错误,信息不匹配");
			break;
		case 905:
			ApiException(code,"not-find-id","没有找到期刊编号");
			break;
		case 909:
			ApiException(code,"not-find-visualid","没有找到视觉编号");
			break;
		case 908:
			ApiException(code,"not-find-chapterid","没有找到章节号");
			break;
		case 807: 
			ApiException(code,"product-not-found","没有找到要购买的商品");
			break;
		case 808: 
			ApiException(code,"has-buyed","已经购买不能重复购买");
			break;
		case 810: 
			ApiException(code,"not-find-orderid","没有找到可支付的订单");
			break;
		case 811: 
			ApiException(code,"magid-and-comicchapterid-can-not-both-exist","杂志编号和章节的编号不能同时存在");
			break;
		case 812: 
			ApiException(code,"price-fromat-error","价格格式错误");
			break;
		case 821: 
			ApiException(code,"redeem-code-not-found","兑换码无效");
		    break;
		case 822: 
			ApiException(code,"redeem-code-has-used","兑换码已经被使用");
		    break;
		case 826: 
			ApiException(code,"redeem-code-time-expired","兑换码过期");
		    break;
		
		/*vip amount*/case 331:
			ApiException(code,"vip-api-response-error","vip冲值反馈数据错误");
		break;
		case 831:
			ApiException(code,"not-vip","没有vip充值记录");
		break;
		case 832:
			ApiException(code,"duplicate-vip","您已经充值vip");
		break;
		case 833:
			ApiException(code,"not-need-upvip","无需升级vip类型,还有剩余页:"+msg);
		break;
		case 834:
			ApiException(code,"duplicate-vip-pay","您已经购买了章节"+msg);
		break;
		/*vip amount*/
		/*客户端Client*/
		case 942:
			ApiException(code,"favorite-data-error","没有能被收藏的内容");
		break;
		case 943:
			ApiException(code,"not-find-favorite-data","没有收藏数据");
		break;
		case 944:
			ApiException(code,"favorite-exists","已经收藏");
		break;
		//检查版本
		case 961:
			ApiException(code,"not-new-version","没有找到新版本");
		break;
		
		//添加评论&点赞改变视觉作品信息
		case 910:
			ApiException(code,"point-format-error","评分格式错误");
		break;
		case 911:
			ApiException(code,"duplicate-point","评分重复");
		break;
		case 912:
			ApiException(code,"comment-too-short","评论为空或字数太少");
		break;
		case 913:
			ApiException(code,"comment-too-long","评论字数超限制");
		break;
		case 914:
			ApiException(code,"duplicate-recommend","已经推荐(顶)过");
		break;
		case 907:
			ApiException(code,"data-duplicate","重复提交");
		break;
		
		// A code with no case, e.g. 999 with msg "x", gets the key "other-error" and a sub-message
		// ending "999 x".
		default:
			ApiException(code,"other-error","没有编号的错误"+code+" "+msg);
			break;
		}
		return this;
	}
	/**
	 * The code is stored as its decimal string, so 201 becomes "201". msg receives the key and
	 * subMsg the explanation.
	 */
	public void ApiException(Integer code,String msg,String subMsg){
		this.code=code+"";
		this.msg=msg;
		this.subMsg=subMsg;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public String getSubMsg() {
		return subMsg;
	}
	public void setSubMsg(String subMsg) {
		this.subMsg = subMsg;
	}
	
	
}
