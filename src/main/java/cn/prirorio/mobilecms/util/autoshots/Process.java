/*
 * Splits an image into rectangular blocks separated by background-coloured gaps. getShot loads the
 * pixels as a width-by-height grid of 24-bit RGB values, picks the background colour from the
 * corners, then cuts horizontal bands with cutLine and splits each band into blocks with
 * cutColumn. The backcolor field is shared state: getBackColor's result must be stored in it
 * before cutLine or cutColumn run, or they fail on null.
 */
package cn.prirorio.mobilecms.util.autoshots;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

public class Process {
	String filepath;
	String backcolor;
	public static void main(String[] args) throws UnsupportedEncodingException, Exception {
		Process t = new Process();
		List<Shot> s =t.getShot("E:/z/1334891512803.jpg");
		System.out.println(s.size());
		
	}
	public List<Shot> getShot(String filepath) {
		int[][] ints = getImageGRB(filepath);
		// A missing or unreadable image has no shots.
		if (ints == null) {
			return new ArrayList<Shot>();
		}
		backcolor = getBackColor(ints);
		System.out.println(backcolor);
		List<Shot> listShotLine = cutLine(ints);
		List<Shot> shots = cutColumn(ints,listShotLine);
		System.out.println(ints.length+" 行"+listShotLine.size()+" 块:"+shots.size());
		return shots;

	}
	/**
	 * Each corner starts at count 1, and every ordered pair of equal corners adds one to both of
	 * them. With corners A,A,A,B, index 0 gains four and ends at 5 while B stays at 1. The strict
	 * comparison gives ties to the lowest index.
	 */
	public String getBackColor(int[][] imgs){
		int[][] arr = new int[4][2];
		arr[0][0] = imgs[0][0];
		arr[1][0] = imgs[0][imgs[0].length-1];
		arr[2][0] = imgs[imgs.length-1][0];
		arr[3][0] = imgs[imgs.length-1][imgs[0].length-1];
		arr[0][1] = 1;
		arr[1][1] = 1;
		arr[2][1] = 1;
		arr[3][1] = 1;
		for(int i=0;i<arr.length;i++){
			for(int j=0;j<arr.length;j++){
				if(arr[i][0] == arr[j][0] && i!=j){
					arr[i][1]++;
					arr[j][1]++;
				}
			}
		}
		int big=0;
		int bigindex=0;
		for(int i=0;i<arr.length;i++){
			if(arr[i][1]>big){
				big = arr[i][1];
				bigindex = i;
			}
		}
		// Leading zeros are not kept, so a black background yields "0".
		return Integer.toHexString((int) (arr[bigindex][0] & 0xffffff));
	}
	public List<Shot> cutLine(int[][] ints){
		int begin = 0;// 开始写的行数
		int over = 0;// 结束写的行数
		boolean flag_old = true;// 上一行是否为背景色
		boolean flag_isWriteLine = false;
		Shot shot = new Shot();
		List<Shot> listshot = new ArrayList<Shot>();
		// Outer index i walks rows (the second array index), because the grid is indexed [x][y].
		for (int i = 0; i < ints[0].length; i++) { // 行
			
			flag_isWriteLine = true;
			for (int j = 0; j < ints.length; j++) {// 列
				// A row counts as background only if every pixel's unpadded hex string starts with
				// the same first character as backcolor.
				if(!Integer.toHexString((int) (ints[j][i] & 0xffffff)).startsWith(this.backcolor.substring(0,1))) {
					flag_isWriteLine = false;
					break;
				}
			}
			// flag_old starts true, so a content row at the very top opens a band at y=0. Example:
			// rows 10–19 content and row 20 background give y=10, y2=20, h=10. A band is recorded
			// only when a background row follows it.
			if(flag_old != flag_isWriteLine){ // 状态不一样
				if(flag_isWriteLine){//是背景色
					shot.y2 = i;//结束坐标
					shot.h = shot.y2 - shot.y;
					listshot.add(shot);
					shot = new Shot();
				}else{
					shot.y = i;
				}	
			}
			flag_old = flag_isWriteLine;
		}
		return listshot;
	}
	public List<Shot> cutColumn(int[][] ints,List<Shot> listShotLine){
		int begin = 0;// 开始写的行数
		int over = 0;// 结束写的行数
		boolean flag_old = true;// 上一列是否为背景色
		boolean flag_isWriteLine = false;
		Shot shot = new Shot();
		List<Shot> listshot = new ArrayList<Shot>();
		for(Shot shotline : listShotLine){		
			// Reset per band so each band's columns are scanned from a background state.
			flag_old = true;
			shot = new Shot();
			for (int i = 0; i < ints.length; i++) { // 列	
				flag_isWriteLine = true;
				int j=0;
				// Only the band's rows y to y2-1 are tested, so content in other bands does not
				// join the columns.
				for (j = shotline.y; j < shotline.y2; j++) {// 行
					if(!Integer.toHexString((int) (ints[i][j] & 0xffffff)).startsWith(this.backcolor.substring(0,1))) {
						flag_isWriteLine = false;
						break;
					}
				}
				if(flag_old != flag_isWriteLine){ // 状态不一样
					if(flag_isWriteLine){//是背景色
						System.out.println("0>"+i);
						shot.x2 = i;//结束坐标
						shot.w = shot.x2 - shot.x;
						shot.y =  shotline.y ;
						shot.y2 =  shotline.y2 ;
						shot.w = shot.x2 - shot.x;
						shot.h = shot.y2 - shot.y;
						listshot.add(shot);
						shot = new Shot();
					}else{
						shot.x = i;
					}	
				}
				flag_old = flag_isWriteLine;
			}
		}
		return listshot;
	}
	public Shot[] print(int[][] ints) {
		Shot[] shots = null;
		return shots;
	}

	/**
	 * 获取指定图片的像素
	 */
	public int[][] getImageGRB(String filePath) {
		/* 像素将出现在这里面 */
		int[][] result = null;
		try {
			File file = new File(filePath);
			// Returns null when the file is missing, cannot be decoded, or reading throws IOException.
			if(!file.exists())
				return result;
			BufferedImage bufImg = ImageIO.read(file);
			if(bufImg == null)
				return result;
			/* 获取图片的高*宽 */
			int h, w;
			h = bufImg.getHeight();
			w = bufImg.getWidth();
			/* 初始化像素组 */
			result = new int[w][h];
			/* 高度优先，横向扫描每一列 */
			for (int i = 0; i < w; i++) {
				for (int j = 0; j < h; j++) {
					// Masking drops the alpha byte, leaving the 24-bit colour that getBackColor
					// and the scans compare.
					result[i][j] = bufImg.getRGB(i, j) & 0xffffff;
				}
			}
			bufImg.flush();
			bufImg = null;
			file = null;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}
}
