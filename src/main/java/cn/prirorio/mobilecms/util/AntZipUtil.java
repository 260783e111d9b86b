package cn.prirorio.mobilecms.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;

/**
 * Zip archives of folders.
 */
public class AntZipUtil {

	/**
	 * Writes the content of folder srcPath into the zip file zipPath (its folders are created).
	 * Entry names are relative to srcPath with "/" separators, so srcPath/a/b.jpg becomes
	 * "a/b.jpg".
	 */
	public static void zip(String zipPath, String srcPath) throws IOException {
		File zipFile = new File(zipPath);
		if (zipFile.getParentFile() != null) {
			zipFile.getParentFile().mkdirs();
		}
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile));
		try {
			File src = new File(srcPath);
			File[] children = src.listFiles();
			if (children != null) {
				for (File c : children) {
					add(out, c, c.getName());
				}
			}
		} finally {
			out.close();
		}
	}

	private static void add(ZipOutputStream out, File f, String name) throws IOException {
		if (f.isDirectory()) {
			out.putNextEntry(new ZipEntry(name + "/"));
			out.closeEntry();
			File[] children = f.listFiles();
			if (children != null) {
				for (File c : children) {
					add(out, c, name + "/" + c.getName());
				}
			}
			return;
		}
		ZipEntry entry = new ZipEntry(name);
		entry.setTime(f.lastModified());
		out.putNextEntry(entry);
		FileUtils.copyFile(f, out);
		out.closeEntry();
	}
}
