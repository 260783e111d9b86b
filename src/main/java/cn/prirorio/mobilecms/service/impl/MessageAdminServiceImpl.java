/*
 * Administers push messages: listing, counts, create, update, delete and publish flags go through
 * the inherited superdao, while LinkTag rows tie a message to apps (type 9) and are read for
 * versions (type 6). Sending runs per platform: iOS walks device tokens not yet logged for the
 * message, sends each through ApnsSend and records a LogMessageSend row, guarded by a servlet
 * context attribute so only one send runs at a time. Android posts one broadcast form to the
 * configured push server. Update and delete return 1, 2 or 3 like the other services; saveMessage
 * returns the new id or a negative code.
 */
package cn.prirorio.mobilecms.service.impl;

import cn.prirorio.mobilecms.bean.App;
import cn.prirorio.mobilecms.bean.Developer;
import cn.prirorio.mobilecms.bean.DeviceToken;
import cn.prirorio.mobilecms.bean.LinkTag;
import cn.prirorio.mobilecms.bean.LogMessageSend;
import cn.prirorio.mobilecms.bean.Message;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.Version;
import cn.prirorio.mobilecms.service.MessageAdminService;
import cn.prirorio.mobilecms.util.ApnsSend;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.WebUtil;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class MessageAdminServiceImpl extends BaseServiceImpl implements
		MessageAdminService {

	@Override
	public List<Message> getListMessage(Message message, Page page) {
		if (page != null) {
			superdao.setPage(page);
		}
		// Newest messages first, with the optional page applied by the dao.
		superdao.addOrderBy("id:desc");

		return superdao.getList(message);
	}

	@Override
	public Message getMessage(Integer id) {

		Message message = superdao.get(Message.class, id.intValue());
		LinkTag link = new LinkTag();
		link.setMessageId(id);
		link.setType(6);
		superdao.getList(link);

		return message;
	}

	@Override
	public int updateMessage(Message message) {
		try {
			if (message.getId() == null) {
				return 3;
			} else {
				super.getSuperdao().deleteAll(LinkTag.class, "messageId",
						new Integer[] { message.getId() });
				if (message.getAppIds() != null) {
					for (int i = 0; i < message.getAppIds().length; i++) {

						LinkTag link = new LinkTag();
						link.setMessageId(message.getId());
						link.setAppId(message.getAppIds()[i]);
						link.setType(9);
						super.getSuperdao().insert(link);

					}
				}
				superdao.update(message);
				return 1;
			}

		} catch (Exception e) {
			
			e.printStackTrace();
			return 2;
		}

	}

	@Override
	public int saveMessage(Message message) {
		try {
			Message newmessage = new Message();
			newmessage.setTitle(message.getTitle());
			long count = super.getSuperdao().getCount(newmessage).longValue();
			
			if (count > 0) {
				return -3;
			} else {
				message.setCreatetime(now());
				int index = superdao.insert(message);
				super.getSuperdao().deleteAll(LinkTag.class, "messageId",
						new Integer[] { message.getId() });
				// Each app link uses the id returned by insert as its message id.
				if (message.getAppIds() != null) {
					for (int i = 0; i < message.getAppIds().length; i++) {

						LinkTag link = new LinkTag();
						link.setMessageId(index);
						link.setAppId(message.getAppIds()[i]);
						link.setType(9);
						super.getSuperdao().insert(link);

					}
					return index;
				} else {
					return index;
				}

			}

		} catch (Exception e) {
			
			e.printStackTrace();
			return -2;
		}
	}

	@Override
	public int deleteMessage(Integer id) {
		try {
			Message message = new Message();
			message.setId(id);
			super.getSuperdao().deleteAll(LinkTag.class, "messageId",
					new Integer[] { id });

			super.getSuperdao().delete(message);
			message = null;

			return 1;
		} catch (Exception e) {
			
			e.printStackTrace();
			return 2;
		}
	}

	@Override
	public int getCountPublish() {
		Message message = new Message();
		message.setPublish(true);
		int result = getSuperdao().getCount(message).intValue();
		message = null;

		return result;
	}

	@Override
	public int getCountUnPublish() {
		Message message = new Message();
		message.setPublish(false);
		int result = getSuperdao().getCount(message).intValue();
		message = null;

		return result;
	}

	@Override
	public int getCount() {
		Message message = new Message();
		int result = getSuperdao().getCount(message).intValue();
		message = null;

		return result;
	}

	@Override
	public int publish(int id) {
		Message message = superdao.get(Message.class, id);
		message.setPublish(true);
		superdao.update(message);
		message = null;

		return 1;
	}

	@Override
	public int unpublish(int id) {
		Message message = superdao.get(Message.class, id);
		message.setPublish(false);
		superdao.update(message);
		message = null;

		return 1;
	}

	@Override
	public int deleteMessage(Integer[] ids) {
		super.getSuperdao().deleteAll(Message.class, ids);
		return 1;
	}

	@Override
	public List<Version> getListVersion(Integer messageId) {
		Version version = new Version();
		List<Version> listversion = getSuperdao().getList(version);

		Developer developer = new Developer();
		List<Developer> listdeveloper = getSuperdao().getList(developer);

		App app = new App();
		List<App> listapp = getSuperdao().getList(app);

		if (listversion != null) {
			for (int i = 0; i < listversion.size(); i++) {
				for (int j = 0; j < listdeveloper.size(); j++) {
					if (listversion.get(i).getDeveloperId().intValue() == listdeveloper
							.get(j).getId().intValue()) {
						listversion.get(i).setDeveloperTitle(
								listdeveloper.get(j).getTitle());
						listversion.get(i).setDeveloperCode(
								listdeveloper.get(j).getCompanyCode());
					}
				}
				for (int j = 0; j < listapp.size(); j++) {
					if (listversion.get(i).getAppId().intValue() == listapp.get(j).getId().intValue()) {
						listversion.get(i).setAppTitle(
								listapp.get(j).getName());
						listversion.get(i).setAppCode(
								listapp.get(j).getAppCode());
					}

				}

				// With a message id, a version is marked selected when a type 6 LinkTag for that
				// message points at it; the links are queried again for each version.
				if (messageId != null) {
					LinkTag link = new LinkTag();
					link.setType(6);
					link.setMessageId(messageId);
					List<LinkTag> listlink = getSuperdao().getList(link);
					listversion.get(i).setSelected(false);
					for (int j = 0; j < listlink.size(); j++) {
						if (listlink.get(j).getVersionId() != null
								&& listlink.get(j).getVersionId().intValue() == listversion
										.get(i).getId().intValue()) {
							listversion.get(i).setSelected(true);
							break;
						}
					}
				}
			}
		}

		return listversion;
	}

	@Override
	public List<App> getListApp(Integer messageId) {
		App app = new App();
		List<App> listapp = getSuperdao().getList(app);
		if (messageId == null) {
			return listapp;
		} else {
			LinkTag link = new LinkTag();
			link.setType(9);
			link.setMessageId(messageId);
			List<LinkTag> listlink = getSuperdao().getList(link);
			for (int j = 0; j < listapp.size(); j++) {
				listapp.get(j).setSelected(false);
				for (int k = 0; k < listlink.size(); k++) {
					if (listapp.get(j).getId().intValue() == listlink.get(k).getAppId().intValue()) {
						listapp.get(j).setSelected(true);
						break;
					}
				}

			}
			return listapp;
		}

	}

	@Override
	public List<DeviceToken> getListToken(DeviceToken token) {
		return null;
	}

	@Override
	public void sendMessage(Integer messageId, HttpServletRequest request) {
		Object local;
		// The class lock makes reading and setting the "messagesend" context attribute one step:
		// the first caller sees null and sets it, and later callers see a value and skip sending.
		synchronized (MessageAdminServiceImpl.class) {
			local = request.getServletContext().getAttribute("messagesend");
			if (local == null) {
				// 加锁
				request.getServletContext().setAttribute("messagesend", true);
			}
		}

		if (local == null) {
			System.out.println("开始发送消息 加锁 messageid=" + messageId);
			try {
			Message message = super.getSuperdao().get(Message.class,
					messageId.intValue());
			// Selects tokens with no send log for this message, so a rerun only reaches devices
			// not yet logged; e.g. if 100 of 300 were sent before a stop, the next run sends the
			// other 200.
			String hql = "select token from DeviceToken token where token.id not in(select log.deviceTokenId from LogMessageSend log where log.messageId=:messageId)";
			Map map = new HashMap();
			map.put("messageId", messageId);
			List<DeviceToken> listtoken = super.getSuperdao().getByHql(hql, map);

			// Certificate path is the web root's real path plus the configured relative path.
			String p12paht = request.getSession().getServletContext()
					.getRealPath("/")
					+ Config.getMessage("push.ios.p12");
			String pwd = Config.getMessage("push.ios.password");
			ApnsSend apns = new ApnsSend();
			for (DeviceToken token : listtoken) {

				// Spaces are stripped from the stored token before sending.
				apns.sendIOS(token.getToken().replaceAll(" ", ""), message,
						p12paht, pwd);

				// A log row is written right after each send, which is what lets the query above
				// skip that device on later runs.
				LogMessageSend log = new LogMessageSend();
				log.setDeviceTokenId(token.getId());
				log.setMessageId(messageId);
				log.setCreatetime(new Date());
				superdao.insert(log);

			}
			} finally {
				// 解锁
				request.getServletContext().removeAttribute("messagesend");
			}
			System.out.println("消息发送完成,解锁 messageid=" + messageId);

		} else {
			System.out.println("已经开启了一个发送进程,不再重复发送");

		}
	}

	@Override
	public void sendMessageAndroid(Integer messageId,
			HttpServletRequest request) {

		Message message = super.getSuperdao().get(Message.class,
				messageId.intValue());

		Map map = new HashMap();
		map.put("broadcast", "Y");
		map.put("title", message.getTitle());
		map.put("message", message.getDesc());
		map.put("uri", message.getUri());
		// A comic id takes precedence over a special id for the uri field; otherwise the message's
		// own uri stays.
		if (message.getComicId() != null) {
			map.put("uri", "comic_id:" + message.getComicId());
		} else if (message.getSpecialId() != null) {
			map.put("uri", "special_id:" + message.getSpecialId());
		}

		// A uri longer than 4 characters that splits into exactly two parts on ':' also becomes
		// its own form field; e.g. "special_id:7" adds special_id=7.
		if (message.getUri() != null && message.getUri().length() > 4) {
			String[] arr = message.getUri().split(":");
			if (arr.length == 2) {
				map.put(arr[0], arr[1]);
			}
		}

		try {

			StringBuffer sb = WebUtil
					.post(Config.getMessage("push.android.url") + "/androidpn_comic/notification.do?action=send",
							map, null);
			System.out.println(sb.toString());
		} catch (IOException e1) {
			e1.printStackTrace();
		}

	}

	@Override
	public void sendMessageAndroidWallpaper(Integer messageId,
			HttpServletRequest request) {

		Message message = super.getSuperdao().get(Message.class,
				messageId.intValue());

		Map map = new HashMap();
		map.put("broadcast", "Y");
		map.put("title", message.getTitle());
		map.put("message", message.getDesc());
		map.put("uri", message.getUri());
		if (message.getComicId() != null) {
			map.put("uri", "id:" + message.getComicId());
		}

		try {
			StringBuffer sb = WebUtil
					.post(Config.getMessage("push.android.url") + "/androidpn_wallpaper/notification.do?action=send",
							map, null);
			System.out.println(sb.toString());
		} catch (IOException e1) {
			e1.printStackTrace();
		}

	}

}
