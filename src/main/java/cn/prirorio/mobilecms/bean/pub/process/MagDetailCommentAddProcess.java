/*
 * Adds a user's comment to a magazine detail. process() reads detail_id and desc from the field
 * map and fails with error 905 if the detail does not exist. It fails with 907 if an identical
 * comment already exists. Otherwise it inserts the new comment, stamped with the current time and
 * the session username.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.inter.Field;
import cn.prirorio.mobilecms.bean.pub.method.MagDetailCommentAdd;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagDetailCommentAddResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 文章评论
 *
 */
@ApiProcess(method= MagDetailCommentAdd.class,response=MagDetailCommentAddResponse.class)
public class MagDetailCommentAddProcess extends ProcessBase implements Process{


	@Override
	public MagDetailCommentAdd getMethod(){
		return (MagDetailCommentAdd) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	/**
	 * 接口参数定义
	 */
	@Override
	public Map<String, Field> getMethodFields() {
		// The field map is built once and cached in apiFields; detail_id is marked required and
		// desc optional.
		if(apiFields==null){
			apiFields=new HashMap<String, Field>();
			apiFields.put("detail_id",Field.initObject("detail_id", "", "杂志内容ID", Integer.class, "",true));
			apiFields.put("desc",Field.initObject("desc", "", "评论内容", String.class, "",false ));
		}

		return apiFields;
	}


	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request,superdao);

		Response resp=null;
		resp=getResponse();
		// The response starts with this process object, then gains the insert result and the
		// creation time.
		resp.addObjectData(this);


		Detail detail=superdao.get(Detail.class, ((Integer)getMethodFields().get("detail_id").getValue()).intValue());	
		if(detail==null){
			throw new ApiException(905);
		}




		Comment comment=new Comment();
		comment.setUserId(MobileSessionUtil.getUser(request).getId());
		comment.setDesc((String)getMethodFields().get("desc").getValue());
		comment.setType(Comment.TYPE_DETAIL);
		comment.setDetailId((Integer)getMethodFields().get("detail_id").getValue());


		// The comment serves as a lookup example before its status, time and username are set, so
		// only user, text, type and detail are filled at this point; any result counts as a
		// duplicate.
		List<Comment> listcomment=superdao.getList(comment);
		if(listcomment.size()>0){
			throw new ApiException(907);
		}



		comment.setStatus(Comment.STATUS_NOTHING);
		comment.setCreatetime(new Date());
		comment.setUsername(MobileSessionUtil.getUser(request).getUsername());
		// The value returned by insert is sent back as the second response item.
		int index=superdao.insert(comment);


		resp.addObjectData(index);
		resp.addObjectData(comment.getCreatetime());
		return resp;
	}

	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request,superdao);

		return resp;
	}
}
