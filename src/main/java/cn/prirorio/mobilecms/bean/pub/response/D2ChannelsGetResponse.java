/*
 * Lists D2Channel entries under the channels key; the list is stored and returned by reference
 * without copying.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.D2Channel;

import java.util.List;

/**
 * 二维码渠道 (d2.channels.get).
 */
public class D2ChannelsGetResponse extends ResponseBase {

	@ApiField(name = "channels", intro = "渠道列表", type = D2Channel[].class)
	List<D2Channel> channels;

	public List<D2Channel> getChannels() {
		return channels;
	}

	public void setChannels(List<D2Channel> channels) {
		this.channels = channels;
	}
}
