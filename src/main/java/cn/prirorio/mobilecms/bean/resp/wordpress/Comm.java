/*
 * Converts Comment records into the comment entries of a post page, keeping only the description
 * as content and the creation time as a date written through JaxbDateSerializer.
 */
package cn.prirorio.mobilecms.bean.resp.wordpress;

import cn.prirorio.mobilecms.bean.Comment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

public class Comm {
	
	private String content;
	private Date date;
	
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	
	/**
	 * Written as a data element in the GMT text form produced by the adapter.
	 */
	@XmlElement(name = "data")
	@XmlJavaTypeAdapter(JaxbDateSerializer.class)
	public Date getDate() {
		return date;
	}
	public void setDate(Date date) {
		this.date = date;
	}
	
	
	public static List<Comm> initListForCommentList(List<Comment> listcomment) {
		List<Comm> listcomm = new ArrayList<Comm>();
		// A null list gives an empty list; each null element still produces an empty Comm.
		if (listcomment == null) {
			return listcomm;
		} else {
			for(int i = 0, j = listcomment.size(); i < j; i++){
				listcomm.add(Comm.initForComment(listcomment.get(i)));
			}
			
			return listcomm;
		}
		
	}
	
	
	public static Comm initForComment(Comment comment) {
		Comm comm = new Comm();
		if (comment != null) {
			comm.setContent(comment.getDesc());
			comm.setDate(comment.getCreatetime());
		}		
		
		return comm;
	}
	
	
}
