package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.Message;

/**
 * 最新的推送消息 (message.push.get); no message when the client has the newest.
 */
public class MessagePushGetResponse extends ResponseBase {

	@ApiField(name = "message", intro = "消息")
	Message message;

	public Message getMessage() {
		return message;
	}

	public void setMessage(Message message) {
		this.message = message;
	}
}
