package cn.prirorio.mobilecms.util;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * File copying and folder removal.
 */
public class Files {

	/**
	 * Copies src to dest, creating the folders of dest.
	 */
	public static void copyFile(File src, File dest) throws IOException {
		FileUtils.copyFile(src, dest);
	}

	/**
	 * Deletes the folder at path with everything in it.
	 */
	public static void delFolder(String path) {
		FileUtils.deleteQuietly(new File(path));
	}
}
