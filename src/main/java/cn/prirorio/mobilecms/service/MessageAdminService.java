/*
 * Declares admin operations for Message records: listing, CRUD, publish counts and toggles, and
 * lookups of versions, apps and device tokens. It also declares three void send methods, each
 * taking a message id and the HttpServletRequest.
 */
package cn.prirorio.mobilecms.service;

import cn.prirorio.mobilecms.bean.App;
import cn.prirorio.mobilecms.bean.DeviceToken;
import cn.prirorio.mobilecms.bean.Message;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.Version;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface MessageAdminService  extends BaseService
{

	public List<Message> getListMessage(Message message, Page page);

	public Message getMessage(Integer messageId);

	public int updateMessage(Message message);

	public int saveMessage(Message message);

	public int deleteMessage(Integer messageId);

	public int getCountPublish();

	public int getCountUnPublish();

	public int getCount();

	/**
	 * publish and unpublish take a primitive int, so passing a null Integer throws
	 * NullPointerException on unboxing.
	 */
	public int publish(int messageId);

	public int unpublish(int messageId);

	/**
	 * Overloads deleteMessage with an Integer array. Because Integer and Integer[] are unrelated
	 * types, a bare deleteMessage(null) is ambiguous and needs a cast.
	 */
	public int deleteMessage(Integer[] messageIds);

	public List<Version> getListVersion(Integer appId);

	public List<App> getListApp(Integer id);

	public List<DeviceToken> getListToken(DeviceToken token);

	public void sendMessage(Integer messageId, HttpServletRequest request);

	public void sendMessageAndroid(Integer messageId,
			HttpServletRequest request);

	public void sendMessageAndroidWallpaper(Integer messageId,
			HttpServletRequest request);
}
