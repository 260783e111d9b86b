/*
 * Builds the API-facing single-page object from one of three source page types, and converts a
 * list of source pages into a list of these objects. addObjectData chooses a branch by the exact
 * runtime class of the source and copies its values. It then passes the object and a
 * comma-separated field list to FieldFilterUtil.filter. parseComicDetail drives that for each
 * Detail with the list "id,img,thumb". shots and frame are filled only through their setters,
 * never from a source object here.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.VComicPages;
import cn.prirorio.mobilecms.bean.VComicPagesFh;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

@ApiClassField(
		name = "漫画内容", 
		intro = "漫画单页的内容", 
		host = "fh",
		imgPath="detail",
		thumbs="comicdetail:thumb;src:img"
		)
public class ComicDetail implements Bean,Serializable{
 
	
	@ApiField(name = "id", demo = "123",intro="章节编号")
	private Integer id;
	
	@ApiField(name = "comic_id", demo = "123",intro="漫画编号")
	private Integer comicId;
	
	@ApiField(name = "title",demo="标题",intro="我叫阿青213")
	String title;
	 
	@ApiField(name = "img", demo = "http://xxx.jpg",intro="图片地址")
	String img;
	@ApiField(name = "thumb", demo = "http://xxx.jpg",intro="缩略图图片地址")
	String thumb; 
	
	@ApiField(name = "comic_chapter_id", demo = "23",intro="章节编号")
	Integer comicChapterId;
	
	@ApiField(name = "img_w", demo = "23",intro="图片宽")
	Integer imgW;
	@ApiField(name = "img_h", demo = "23",intro="图片高")
	Integer imgH;
	
	@ApiField(name = "create_time",demo="2012-12-20 23:23:59",intro="创建时间")
	Date createTime;
	
	@ApiField(name = "size",demo="13213",intro="图片大小,字节")
	Long size;
	
	@ApiField(name="recommend_count",demo="12",intro="推荐数/顶数")
	Integer recommendCount;
	
	Boolean isDownloaded;
	
	/**
	 * 分镜头
	 */
	@ApiField(name = "shots",intro="分镜头")
	private List<Shot> shots;
	
	/**
	 * 每张图片的效果容器
	 */
	@ApiField(name = "frame", demo = "",intro="特效的容器")
	private Frame frame;
	
	/**
	 * Separate from createTime: addObjectData fills createTime, while this field is read and
	 * written only by getCreatetime and setCreatetime.
	 */
	private Date createtime;
	 
	@Override
	public <T> void addObjectData(T obj,String fields) {
		
		// Exact class comparison, so subclasses of the three source types fall to the logging
		// branch, and a null obj throws NullPointerException here.
		if(obj.getClass()==Detail.class){
			id=((Detail)obj).getId();
			img=((Detail)obj).getThumb();
			thumb=((Detail)obj).getThumb();
			comicChapterId=((Detail)obj).getChapterId();
			imgH=((Detail)obj).getImgHeight();
			imgW=((Detail)obj).getImgWidth();
			FieldFilterUtil.filter(this, fields);
		}else if(obj.getClass()==VComicPages.class){
			
			VComicPages srcobj=(VComicPages)obj;
			id=srcobj.getId();
			img=srcobj.getPicture();
			thumb=srcobj.getPicture();
			comicChapterId=srcobj.getChapterId();
			imgH=srcobj.getHeight();
			imgW=srcobj.getWidth();
			
			// Only the VComicPages branch copies creation time, title, size, comic id and
			// recommend count; the other two branches stop at id, images, chapter id and
			// dimensions.
			this.createTime=srcobj.getCreatetime();
			this.title=srcobj.getTitle();
			// longValue widens the source size into the Long field.
			this.size=srcobj.getSize().longValue();
			this.comicId=srcobj.getComicId();
			recommendCount=srcobj.getRecommendCount();
			FieldFilterUtil.filter(this, fields);
		}else if(obj.getClass()==VComicPagesFh.class){
			VComicPagesFh srcobj=(VComicPagesFh)obj;
			
			id=srcobj.getId();
			img=srcobj.getPicture();
			thumb=srcobj.getPicture();
			comicChapterId=srcobj.getChapterId();
			imgH=srcobj.getHeight();
			imgW=srcobj.getWidth();
			FieldFilterUtil.filter(this, fields);
			
		}else{
			// Other source types set no fields and trigger no filtering.
			Logger.getLogger(getClass().getName()).info("只支持Detail对象");
		}
		
	}
	

	/**
	 * Returns null, not an empty list, when the input is null or empty; otherwise it returns one
	 * entry per Detail in input order. ComicChapter.parseComicChapter stores that result as is.
	 */
	public static List<ComicDetail> parseComicDetail( List<Detail> listDetail){
		
		List<ComicDetail> list=null;
		
		if(listDetail!=null&&listDetail.size()>0){
			list=new ArrayList<ComicDetail>();
			for(Detail detail:listDetail){
				ComicDetail ccpt=new ComicDetail();
				ccpt.addObjectData(detail, "id,img,thumb");
				list.add(ccpt);
			}
		}
		
		return list;
	}
	
	public Date getCreatetime() {
		return createtime;
	}
	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getThumb() {
		return thumb;
	}
	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
	
	public Integer getComicChapterId() {
		return comicChapterId;
	}
	public List<Shot> getShots() {
		return shots;
	}
	public void setShots(List<Shot> shots) {
		this.shots = shots;
	}
	public void setComicChapterId(Integer comicChapterId) {
		this.comicChapterId = comicChapterId;
	}
	public Frame getFrame() {
		return frame;
	}
	public void setFrame(Frame frame) {
		this.frame = frame;
	}
	public Integer getImgW() {
		return imgW;
	}
	public void setImgW(Integer imgW) {
		this.imgW = imgW;
	}
	public Integer getImgH() {
		return imgH;
	}
	public void setImgH(Integer imgH) {
		this.imgH = imgH;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Long getSize() {
		return size;
	}

	public void setSize(Long size) {
		this.size = size;
	}

	public Integer getComicId() {
		return comicId;
	}

	public void setComicId(Integer comicId) {
		this.comicId = comicId;
	}

	public Integer getRecommendCount() {
		return recommendCount;
	}

	public void setRecommendCount(Integer recommendCount) {
		this.recommendCount = recommendCount;
	}
	public Boolean getIsDownloaded() {
		return isDownloaded;
	}
	public void setIsDownloaded(Boolean isDownloaded) {
		this.isDownloaded = isDownloaded;
	}

	
}
