package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.VisualCommentAdd;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.bean.pub.response.VisualCommentAddResponse;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * 给酷图加评论: the session user's comment on a cool image, kept as a detail comment as the
 * older APIs keep it. The response gets the new id, then the creation time.
 */
@ApiProcess(method = VisualCommentAdd.class, response = VisualCommentAddResponse.class)
public class VisualCommentAddProcess extends ProcessBase implements Process {

	@Override
	public VisualCommentAdd getMethod() {
		return (VisualCommentAdd) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);

		// visual_id is required and unboxed here.
		Detail detail = superdao.get(Detail.class, getMethod().getVisual_id().intValue());
		if (detail == null || detail.getMenuId() == null || detail.getMenuId().intValue() != Menu.MENU_COOIMAGE) {
			throw new ApiException(905);
		}
		User user = MobileSessionUtil.getUser(request);
		Comment comment = new Comment();
		comment.setUserId(user.getId());
		comment.setDesc(getMethod().getDesc());
		comment.setType(Comment.TYPE_DETAIL);
		comment.setDetailId(detail.getId());
		// The same text from the same user on the same image is refused with 907.
		List<Comment> listcomment = superdao.getList(comment);
		if (listcomment.size() > 0) {
			throw new ApiException(907);
		}
		comment.setStatus(Comment.STATUS_NOTHING);
		comment.setCreatetime(new Date());
		comment.setUsername(user.getUsername());
		int id = superdao.insert(comment);
		resp.addObjectData(id);
		resp.addObjectData(comment.getCreatetime());
		return resp;
	}
}
