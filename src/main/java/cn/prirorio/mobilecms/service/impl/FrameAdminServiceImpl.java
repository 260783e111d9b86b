/*
 * Admin operations on Frame records, centred on getListFrame. That method picks the parent records
 * for the requested level, which are one article, the chapters of an article, the details of a
 * chapter or the views of a detail. It turns them into an id array and restricts the frame query
 * to those ids with addIn on the matching column. It then merges frames with parents through Frame
 * helpers and attaches effect, switcher and media objects by id. The other methods pass through to
 * superdao, and saveAndUpdateFrame chooses insert or update per frame by whether its id is set.
 */
package cn.prirorio.mobilecms.service.impl;

import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Chapter;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Effect;
import cn.prirorio.mobilecms.bean.Frame;
import cn.prirorio.mobilecms.bean.Media;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.Switcher;
import cn.prirorio.mobilecms.bean.View;
import cn.prirorio.mobilecms.bean.pub.Size;
import cn.prirorio.mobilecms.service.FrameAdminService;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.FormatText;

import java.util.ArrayList;
import java.util.List;


public class FrameAdminServiceImpl extends BaseServiceImpl implements FrameAdminService {

  @Override
  public List<Frame> getListFrame(Frame frame, Page page) {

    if (page != null) {
      superdao.setPage(page);
    }
	    List<Frame> listFrame = new ArrayList<Frame>();
	    // The frame argument and its level must be non-null, since intValue is called on the
	    // level. A level matching none of the four constants leaves the list empty, although the
	    // lookup tables below are still loaded.
	    if (frame.getLevel().intValue() == Frame.LEVEL_ARTICLE) {
	      // At article level the parent list holds just the one article named by articleId. The
	      // frames are then queried with level set to article and articleId limited to that id.
	      Article article = superdao.get(Article.class, frame.getArticleId());
	      List<Article> listArticle = new ArrayList<Article>();
	      listArticle.add(article);
	      Integer[] ids = FormatText.getIntArrFromList(listArticle);
	      Frame findFrame = new Frame();
	      findFrame.setLevel(Frame.LEVEL_ARTICLE);
	      // addIn is set on superdao before getList, so the id restriction is carried as shared
	      // query state into the next list call.
	      superdao.addIn("articleId", ids);
	      listFrame = superdao.getList(findFrame);
	      listFrame = Frame.getListFrameFromListArticle(listFrame, listArticle);
	    }
	    if (frame.getLevel().intValue() == Frame.LEVEL_CHAPTER) {
	      Chapter chapter = new Chapter();
	      chapter.setArticleId(frame.getArticleId());
	      List<Chapter> listChapter = superdao.getList(chapter);
	      Integer[] ids = FormatText.getIntArrFromList(listChapter);
	      Frame findFrame = new Frame();
	      findFrame.setLevel(Frame.LEVEL_CHAPTER);
	      superdao.addIn("chapterId", ids);
	      listFrame = superdao.getList(findFrame);
	      listFrame = Frame.getListFrameFromListChapter(listFrame, listChapter);
	    }
	    if (frame.getLevel().intValue() == Frame.LEVEL_DETAIL) {
	      Detail detail = new Detail();
	      detail.setChapterId(frame.getChapterId());
	      List<Detail> listDetail = superdao.getList(detail);
	      // Path fields on each detail are filled from two config entries and an 80 by 80 size
	      // before the details are merged into frames.
	      Detail.setPathToListV2(listDetail, Config.getMessage("contextpath.interface"),
	          Config.getMessage("img.path.detail"), new Size(80, 80, 0));
	      Integer[] ids = FormatText.getIntArrFromList(listDetail);
	      Frame findFrame = new Frame();
	      findFrame.setLevel(Frame.LEVEL_DETAIL);
	      superdao.addIn("detailId", ids);
	      listFrame = superdao.getList(findFrame);
	      listFrame = Frame.getListFrameFromListDetail(listFrame, listDetail);
	    }
	    if (frame.getLevel().intValue() == Frame.LEVEL_VIEW) {
	      View view = new View();
	      view.setDetailId(frame.getDetailId());
	      // Views are fetched in ascending orderBy so the merged frames follow view order.
	      superdao.addOrderBy("orderBy:asc");
	      List<View> listview = superdao.getList(view);
	      Integer[] ids = FormatText.getIntArrFromList(listview);
	      Frame findFrame = new Frame();
	      findFrame.setLevel(Frame.LEVEL_VIEW);
	      superdao.addIn("viewId", ids);
	      listFrame = superdao.getList(findFrame);
	      listFrame = Frame.getListFrameFromListView(listFrame, listview);
	    }
  
	    // Every effect, switcher and media row is loaded once and matched in memory, instead of
	    // being queried per frame.
	    List<Effect> listeffect = superdao.getList(new Effect());
	    List<Switcher> listSwitcher = superdao.getList(new Switcher());
	    List<Media> listmedia = superdao.getList(new Media());
	    for (Frame cframe : listFrame) {
	      // The effect and switcher loops stop at the first id match. Frames with a null id for
	      // either keep no effect or switcher.
	      for (Effect effect : listeffect) {
	        if (cframe.getEffectId() != null
	            && cframe.getEffectId().intValue() == effect.getId().intValue()) {
	          cframe.setEffect(effect);
	          break;
	        }
	      }
	      for (Switcher switcher : listSwitcher) {
	        if (cframe.getSwitcherId() != null
	            && cframe.getSwitcherId().intValue() == switcher.getId().intValue()) {
	          cframe.setSwitcher(switcher);
	          break;
	        }
	      }
	      // The media loop does not break, because one media row may match the music, sound and
	      // video ids at once. If two rows share an id, the later one wins.
	      for (Media media : listmedia) {
	        if (cframe.getMusicId() != null
	            && cframe.getMusicId().intValue() == media.getId().intValue()) {
	          cframe.setMediaMusic(media);
	        }
	        if (cframe.getSoundId() != null
	            && cframe.getSoundId().intValue() == media.getId().intValue()) {
	          cframe.setMediaSound(media);
	        }
	        if (cframe.getVideoId() != null
	            && cframe.getVideoId().intValue() == media.getId().intValue()) {
	          cframe.setMediaVideo(media);
	        }
	      }
	    }
    return listFrame;
  }

  @Override
  public Frame getFrame(Integer id) {
    return super.getSuperdao().get(Frame.class, id);
  }

  @Override
  public void updateFrame(Frame frame) {
    super.getSuperdao().update(frame);
  }

  @Override
  public int saveFrame(Frame frame) {
    return (int) super.getSuperdao().insert(frame);
  }

  @Override
  public void deleteFrame(Integer id) {
    super.getSuperdao().delete(Frame.class, id);
  }

  @Override
  public void deleteFrame(Integer[] ids) {
    super.getSuperdao().deleteAll(Frame.class, ids);
  }

  @Override
  public List<View> getListView(View view, Integer level) {
    return super.getSuperdao().getList(view);
  }

  @Override
  public void initFrame(Detail detail) {
   Frame articleFrame = new Frame();
   articleFrame.setArticleId(detail.getArticleId());
   articleFrame.setLevel(Frame.LEVEL_ARTICLE);
   getSuperdao().getList(articleFrame);
   
    
  }

  @Override
  public int saveAndUpdateFrame(List<Frame> listframe) {
    for (Frame frame : listframe) {
      // A null id means a new frame to insert. Any set id is treated as an existing row to update.
      if (frame.getId() == null) {
        superdao.insert(frame);
      } else {
        superdao.update(frame);
      }
    }
    return 0;
  }

}
