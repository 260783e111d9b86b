/*
 * Builds the API-facing chapter object from one of three source chapter types, and turns lists of
 * source chapters into lists of these objects. addObjectData picks a branch by the exact runtime
 * class of the source and copies and converts its values into the fields. It then hands the object
 * and a comma-separated field list to FieldFilterUtil.filter. parseComicChapter also converts each
 * chapter's pages through ComicDetail.parseComicDetail and attaches them, while parseVComicChapter
 * attaches none.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.Chapter;
import cn.prirorio.mobilecms.bean.VComicChapter;
import cn.prirorio.mobilecms.bean.VComicChapterFh;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

@ApiClassField(
		name="漫画章节",
		intro="漫画章节",
		host="fh",
		imgPath="detail",
		thumbs="comicdetail:chapterCover"
)
public class ComicChapter implements Bean,Serializable {

	@ApiField(name = "id", demo = "123",intro="章节编号")
	private Integer id;
	
	@ApiField(name = "title", demo = "第一章 xxx",intro="章节")
	String title;
	@ApiField(name = "author", demo = "阿青",intro="不再使用,以后版本可能消失")
	String author;

	@ApiField(name = "page_total", demo = "12",intro="包含多少页")
	Integer pageTotal;
	
	
	@ApiField(name = "vol", demo = "1",intro="章节号")
	Integer vol;
	 
	@ApiField(name = "price", demo = "1",intro="价格")
	Float price;
	@ApiField(name = "is_free", demo = "true",intro="是否免费")
	Boolean isFree;
	
	
	@ApiField(name = "chapter_cover",intro="章节封面")
	String chapterCover;
	
	@ApiField(name = "comic_id",intro="所属漫画id")
	Integer comicId;
	
	@ApiField(name = "details_file_size", demo = "121231",intro="包含原图片的大小,单位字节")
	Long detailsFileSize;
	
	
	/**
	 * addObjectData never sets this; parseComicChapter fills it through setComicDetails.
	 */
	@ApiField(name = "comic_details",intro="内容信息",type=ComicDetail[].class)
	List<ComicDetail> comicDetails;

	
	/**
	 * 章节的解析每种类型都有自己的步骤
	 * 
	 */
	@Override
	public <T> void addObjectData(T obj,String fields) {
		
		// Matching uses getClass() ==, so only these exact classes are handled: a subclass falls
		// to the final else, and a null obj throws NullPointerException here.
		if(obj.getClass()==Chapter.class){
			this.id=((Chapter)obj).getId();
			this.title=((Chapter)obj).getTitle();
			this.vol=((Chapter)obj).getVol();
			this.pageTotal=((Chapter)obj).getCountPage();
			// Called after every assignment of the branch, so the filter sees the completed
			// object; price, isFree, cover, comic id and file size are not set by this branch.
			FieldFilterUtil.filter(this, fields);
		}else if(obj.getClass()==VComicChapter.class){
			this.id=((VComicChapter)obj).getId();
			this.title=((VComicChapter)obj).getName();
			// Position is zero-based and vol one-based: position 0 gives vol 1, position 4 gives
			// vol 5.
			this.vol=((VComicChapter)obj).getPosition()+1;
			this.pageTotal=((VComicChapter)obj).getPageCount();
			this.comicId=((VComicChapter)obj).getComicId();
			this.chapterCover=((VComicChapter)obj).getChapterCover();
			if(((VComicChapter)obj).getCreation()!=null&&((VComicChapter)obj).getCreation().getPrice()!=null){
				// The cast to float comes before the division, so a source price of 150 becomes
				// 1.5 rather than the integer result 1.
				this.price = ((float)((VComicChapter)obj).getCreation().getPrice())/100;
			}
			if((((VComicChapter)obj).getCreation()!=null)&&(((VComicChapter)obj).getCreation().getChargeable()!=null)){
				// isFree inverts chargeable (chargeable true gives isFree false) and is left unset
				// when the creation or the flag is absent.
				this.isFree=!((VComicChapter)obj).getCreation().getChargeable();
			}
			this.detailsFileSize=((VComicChapter)obj).getDetailFileSize();
			
			FieldFilterUtil.filter(this, fields);
		}else if(obj.getClass()==VComicChapterFh.class){
			this.id=((VComicChapterFh)obj).getId();
			this.title=((VComicChapterFh)obj).getName();
			this.vol=((VComicChapterFh)obj).getPosition()+1;
			this.pageTotal=((VComicChapterFh)obj).getPageCount();
			// This branch copies neither comicId nor chapterCover; price and isFree are set
			// together whenever a creation is present, with the same divide-by-100 and inversion
			// as above.
			if(((VComicChapterFh)obj).getCreation()!=null){
				this.price = ((float)((VComicChapterFh)obj).getCreation().getPrice())/100;
				this.isFree=!((VComicChapterFh)obj).getCreation().getChargeable();
			}
			this.detailsFileSize=((VComicChapterFh)obj).getDetailFileSize();
			
			FieldFilterUtil.filter(this, fields);
		}else{
			// Other sources are only logged; the object keeps its current values and no filtering
			// runs.
			Logger.getLogger(getClass().getName()).info("只支持Article对象");
		}
		
	}
	
	
	/**
	 * Returns an empty list, never null, for a null input; otherwise it returns one entry per
	 * chapter in input order, each filled through the Chapter branch of addObjectData.
	 */
	public static List<ComicChapter> parseComicChapter( List<Chapter> listchapter){
		List<ComicChapter> list=new ArrayList<ComicChapter>();
		List<ComicDetail> listd=null;
		if(listchapter==null){
			return list;
		}
		for(Chapter chapter:listchapter){
			ComicChapter ccpt=new ComicChapter();
			ccpt.addObjectData(chapter,"id,title,vol,page_total,author");
			// A chapter whose detail list is null keeps comicDetails null, and so does one with an
			// empty list, because parseComicDetail returns null for it.
			if(chapter.getListDetail()!=null){
				listd=ComicDetail.parseComicDetail(chapter.getListDetail());
				ccpt.setComicDetails(listd);
			}
		 
			list.add(ccpt);
		}
		return list;
	}
	
	/**
	 * Same shape as parseComicChapter, but each entry is filled only by the VComicChapter branch
	 * of addObjectData and gets no page details.
	 */
	public static List<ComicChapter> parseVComicChapter( List<VComicChapter> listchapter){
		List<ComicChapter> list=new ArrayList<ComicChapter>();
		List<ComicDetail> listd=null;
		if(listchapter==null){
			return list;
		}
		for(VComicChapter chapter:listchapter){
			ComicChapter ccpt=new ComicChapter();
			ccpt.addObjectData(chapter,"id,title,vol,page_total,author");
		 
			list.add(ccpt);
		}
		return list;
	}

	public List<ComicDetail> getComicDetails() {
		return comicDetails;
	}

	public void setComicDetails(List<ComicDetail> comicDetails) {
		this.comicDetails = comicDetails;
	}

	public Integer getPageTotal() {
		return pageTotal;
	}

	public void setPageTotal(Integer pageTotal) {
		this.pageTotal = pageTotal;
	}

	public Integer getVol() {
		return vol;
	}

	public void setVol(Integer vol) {
		this.vol = vol;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public Boolean getIsFree() {
		return isFree;
	}

	public void setIsFree(Boolean isFree) {
		this.isFree = isFree;
	}

	public Long getDetailsFileSize() {
		return detailsFileSize;
	}

	public void setDetailsFileSize(Long detailsFileSize) {
		this.detailsFileSize = detailsFileSize;
	}

	public String getChapterCover() {
		return chapterCover;
	}

	public void setChapterCover(String chapterCover) {
		this.chapterCover = chapterCover;
	}

	public Integer getComicId() {
		return comicId;
	}

	public void setComicId(Integer comicId) {
		this.comicId = comicId;
	}

	 
	
}
