/*
 * Supplies several fixed category lists as Cat beans, each entry holding an id and a display name.
 * Every no-argument getListCat method builds a new ArrayList on each call, so a caller can modify
 * the result without affecting later calls. The Integer overloads take the full list from their
 * no-argument partner and pass it to getListCat. getListCat keeps an entry when the bit numbered
 * by its id is set in catNum. None of these lists set count, which stays null unless setCount is
 * called.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.Tag;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

@ApiClassField(name = "各种的分类,与",intro="漫画的分类漫画",host="fh")
public class Cat                        implements Bean,Serializable{
	@ApiField(name = "id",demo="123",intro="分类ID")	
	private Integer id;

	@ApiField(name="name",demo="言情",intro="分类名称")
	String name;
	
	@ApiField(name="count",demo="1",intro="包含内容数量")
	Integer count;
	
	public Cat(){
		
	}
	
	/**
	 * count is not set here and stays null.
	 */
	public Cat(Integer id,String name){
		this.id=id;
		this.name=name;
	}
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;

	}



	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	@Override
	public <T> void addObjectData(T obj, String fields) {
	if(obj.getClass()==Tag.class){
			
	}else{
		// Any object other than a Tag is only logged.
		Logger.getLogger(this.getClass().getName()).info("只支持ComicCat对象");
	}
		
	}
	
	/**
	  *获得全部分类的是否完结的状态
	  */
	public static List<Cat>  getListCatOver(){
		// Ids start at 0 and rise by one, because getListCat uses each id as a bit position.
		List<Cat> listcat =new ArrayList<Cat>();		
		listcat.add(new Cat(0,"未完结"));
		listcat.add(new Cat(1,"已完结"));	
		return listcat;		
	}
	
	/**
	  *获得全部分类的是否收费
	  */
	public static List<Cat>  getListCatPay(){
		List<Cat> listcat =new ArrayList<Cat>();		
		listcat.add(new Cat(0,"付费"));
		listcat.add(new Cat(1,"免费"));	
		return listcat;		
	}
	
	/**
	  *获得漫画分类的全部格式
	  */
	public static List<Cat>  getListCatForm(){
		List<Cat> listcat =new ArrayList<Cat>();		
		listcat.add(new Cat(0,"多格"));
		listcat.add(new Cat(1,"四格"));
		listcat.add(new Cat(2,"绘本"));
		listcat.add(new Cat(3,"插画"));
		return listcat;		
	}
	
	/**
	  *获得漫画分类的按配置数字的格式
	  */
	public static List<Cat>  getListCatForm(Integer catNum){
		// Example: catNum 5 (binary 101) selects ids 0 and 2 from the four form entries.
		return getListCat(getListCatForm(),catNum);		
	}
	
	// catNum 按位标记,第 id 位为1时包含该分类
	private static List<Cat>  getListCat(List<Cat> listCat,Integer catNum){
		// The result keeps the input list's order. catNum 0 gives an empty list, and a null catNum
		// throws NullPointerException when it is unboxed in the test below.
		List<Cat> listresult =new ArrayList<Cat>();
		for(Cat cat:listCat){
			// (int)Math.pow(2, id) is the single-bit mask for the id: id 3 gives 8, so catNum 10
			// (binary 1010) keeps ids 1 and 3.
			if((catNum & ((int)Math.pow(2, cat.getId())))>0){
				 listresult.add(cat);
			}
		}
		return listresult;		
	}
	
	/**
	  *获得全部漫画类型分类
	  */
	public static List<Cat>  getListCatType(){
		List<Cat> listcat =new ArrayList<Cat>();		
		listcat.add(new Cat(0,"剧情"));
		listcat.add(new Cat(1,"搞笑"));
		listcat.add(new Cat(2,"美图"));
		return listcat;		
	}
	
	/**
	  *获得漫画分类的按配置数字的漫画类型分类
	  */
	public static List<Cat>  getListCatType(Integer catNum){
		// Example: catNum 6 (binary 110) keeps ids 1 and 2.
		return getListCat(getListCatType(),catNum);	
	}
	
	/**
	  *获得漫画分类的全部性别分类
	  */
	public static List<Cat>  getListCatSex(){
		List<Cat> listcat =new ArrayList<Cat>();		
		listcat.add(new Cat(0,"男生喜欢"));
		listcat.add(new Cat(1,"女生喜欢"));
		return listcat;		
	}
	
	/**
	  * 获得漫画分类的按配置数字的性别分类
	  */
	public static List<Cat>  getListCatSex(Integer catNum){
		// With ids 0 and 1, catNum 3 keeps both entries, catNum 2 keeps only id 1, and higher bits
		// are ignored.
		return getListCat(getListCatSex(),catNum);
	}
	
	/**
	  *获得漫画口味的全部口味分类
	  */
	public static List<Cat>  getListCatTaste(){
		List<Cat> listcat =new ArrayList<Cat>();		
		listcat.add(new Cat(0,"萌系"));
		listcat.add(new Cat(1,"治愈"));
		listcat.add(new Cat(2,"宅向"));
		listcat.add(new Cat(3,"番茄酱"));
		listcat.add(new Cat(4,"后宫"));
		listcat.add(new Cat(5,"卖肉"));
		listcat.add(new Cat(6,"耽美"));
		listcat.add(new Cat(7,"百合"));
		listcat.add(new Cat(8,"鬼怪"));
		listcat.add(new Cat(9,"激战"));
		listcat.add(new Cat(10,"机甲"));
		listcat.add(new Cat(11,"伪娘"));
		return listcat;		
	}
	
	/**
	  *获得漫画口味按配置数字的口味分类
	  */
	public static List<Cat>  getListCatTaste(Integer catNum){
		// Taste ids run from 0 to 11, so bits above 11 in catNum select nothing.
		return getListCat(getListCatTaste(),catNum);		
	}
	
	/**
	  *获得漫画主题全部主题分类
	  */
	public static List<Cat>  getListCatTheme(){
		List<Cat> listcat =new ArrayList<Cat>();		
		listcat.add(new Cat(0,"爱情"));
		listcat.add(new Cat(1,"都市"));
		listcat.add(new Cat(2,"恐怖"));
		listcat.add(new Cat(3,"悬疑"));
		listcat.add(new Cat(4,"科幻"));
		listcat.add(new Cat(5,"魔幻"));
		listcat.add(new Cat(6,"玄幻"));
		listcat.add(new Cat(7,"历史"));
		listcat.add(new Cat(8,"游戏"));
		listcat.add(new Cat(9,"三俗"));
		listcat.add(new Cat(10,"生活"));
		listcat.add(new Cat(11,"新闻时事"));
		
		return listcat;	
	}
		
	/**
	  *获得漫画主题根据配置数字分类
	  */
	public static List<Cat>  getListCatTheme(Integer catNum){
		// Theme ids also run from 0 to 11, so for example catNum 4096 (bit 12) yields an empty
		// list.
		return getListCat(getListCatTheme(),catNum);		
	}
	
	
	/**
	  *获得壁纸主题的全部主题分类
	  */
	public static List<Cat>  getListCatWallpaper(){
		// Returns a new list with the same entries as the theme list. There is no mask-based
		// overload for wallpapers.
		return getListCatTheme();
	}
	
}
