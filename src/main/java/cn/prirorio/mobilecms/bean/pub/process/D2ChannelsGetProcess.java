/*
 * Builds the channel list for a magazine issue or a chapter. The links for mag_id are loaded, or
 * for chapter_id when mag_id is absent, followed by every D2Channel. Local channels are always
 * kept; other channels are kept only if a link names them, and for unlocal ones the link URL is
 * copied onto the channel. The same map object is added to resp while still empty and added again
 * after "channels" is put into it.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.D2Channel;
import cn.prirorio.mobilecms.bean.D2Link;
import cn.prirorio.mobilecms.bean.pub.method.D2ChannelsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.D2ChannelsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method=D2ChannelsGet.class,response=D2ChannelsGetResponse.class)
public class D2ChannelsGetProcess extends ProcessBase implements Process {
	
	@Override
	public D2ChannelsGet getMethod() {
		return (D2ChannelsGet)method;
	}
	/**
	 * 获得渠道列表:
	 * 1.首先获得某期或某章节的渠道链接
	 * 2.本地安装的渠道直接保留,其余渠道只保留有链接的
	 * 3.本地未安装的渠道使用链接地址
	 */
	@Override
	public Response  process(HttpServletRequest request)throws  ApiException{
		//process父类对象基本信息的初始化
		this.initprocess(request);

		Map map=new HashMap();
		Map mapHql=new HashMap();
		
		String hql="";
		// mag_id takes precedence when both ids are given.
		if(this.getMethod().getMag_id()!=null){
			hql="select distinct link from D2Link link where  (link.magId=:magId and link.type=:channelType)";
			mapHql.put("magId", this.getMethod().getMag_id());
			mapHql.put("channelType", D2Link.TYPE_MAG);
			
		}else if(this.getMethod().getChapter_id()!=null){
			hql="select distinct link from D2Link link where (link.chapterId=:chapterId and link.type=:channelType)";
			mapHql.put("chapterId", this.getMethod().getChapter_id());
			mapHql.put("channelType", D2Link.TYPE_CHAPTER);
		}
		
		// An empty hql means neither id was given. No links are loaded, so only local channels
		// survive the filter.
		List<D2Link> listlink=hql.isEmpty()?new ArrayList<D2Link>():(List<D2Link>) superdao.getByHql(hql, mapHql);

		resp.addObjectData(map);

		//获得渠道
		hql="select distinct channel from D2Channel channel";
		List<D2Channel> listchannel=(List<D2Channel>) superdao.getByHql(hql);
		List<D2Channel> listchannelNew=new ArrayList<D2Channel>();
		for(int i=0;i<listchannel.size();i++){
			// Local channels are kept without any link check.
			if(listchannel.get(i).getIsLink()!=D2Channel.LINK_TYPE_LOCAL){
				for(int j=0;j<listlink.size();j++){
					// The first link whose channelId matches wins, and break stops at it.
					if(listchannel.get(i).getId().intValue()==listlink.get(j).getChannelId().intValue()){
								// Only unlocal channels take the link URL. Other non-local kinds
								// are kept with their own URL unchanged.
								if(listchannel.get(i).getIsLink().intValue()==D2Channel.LINK_TYPE_UNLOCAL.intValue()){
									listchannel.get(i).setLinkUrl(listlink.get(j).getLinkUrl());
								}
								listchannelNew.add(listchannel.get(i));
								break;
							}	
				}
			}else {
				listchannelNew.add(listchannel.get(i));
			}
		}
		map.put("channels", listchannelNew);
		resp.addObjectData(map);
		return resp;
	}
	
}
