/*
 * Captures a snapshot of one file system entry when it is constructed. The constructor reads the
 * path's name, parent, directory flag, modification time and size once, and derives pinyin forms,
 * a sort letter, a type, display strings and an icon resource from them. There are no setters and
 * nothing is refreshed later, so a changed file needs a new instance.
 */
package ak.im.module;

import app.im.AppContext;
import app.im.StringRes;
import app.im.utils.PinYinUtils;
import app.im.utils.TimeUtils;
import app.im.utils.PathUtils;

import java.io.File;

public class FileInfo {
	
	private String namepy = null;	// 文件名对应的拼音
	private String nameFirstChar = null;//文件名第一个字拼音首字母
	private String sortLetters = null;	// 显示数据拼音的首字母
	
	
	private String name;			// 文件名
	private String absPath;			// 文件路径
	private String parentabsPath;	//父文件路径
	private String type;			// 文件类型
	private int imageResID;			// 文件图标资源文件
	private long longTime;			// 文件最后修改时间
	private String strTime;			// 文件最后修改时间字符串
	private long longSize;			// 文件大小
	private String strSize;			// 文件大小字符串
	private boolean isDir;			// 是否是目录
	
	public FileInfo(String path) {
		//初始化文件相关信息包括路径、名称、大小、类型、时间等
		absPath = path;
		File file = new File(absPath);
		parentabsPath = file.getParent();
		name = file.getName();
		namepy = PinYinUtils.getPingYin(name);
		nameFirstChar = PinYinUtils.getPinYinHeadChar(name);
		// "#" is the default bucket, kept when the pinyin is empty or does not start with a Latin
		// letter. For example, a pinyin starting with "3" keeps "#", while one starting with "b"
		// gives "B".
		sortLetters = "#";
		if (namepy != null && !namepy.isEmpty() && !"".equals(namepy.trim())) {

			String p = namepy.substring(0, 1).toUpperCase();
			if(p.matches("[A-Z]")){
				sortLetters = p.toUpperCase();
				
			}
		}
		isDir = file.isDirectory();
		type = PathUtils.getFileType(name, isDir);
		longTime = file.lastModified();
		strTime = TimeUtils.getDate(longTime, "yyyy-MM-dd HH:mm:ss");
		// Directories get a size of 0. Instead of a byte count, their display string is the
		// PathUtils.getDirs result followed by a localized suffix.
		if (!isDir) {
			longSize = file.length();
			strSize = PathUtils.longSizeToStr(longSize);
		} else {
			longSize = 0;
			strSize = PathUtils.getDirs(absPath) + AppContext.get().getString(StringRes.file_count_ex);
		}
		imageResID = PathUtils.getImageResId(type);
	}


	/**
	 * This overloads rather than overrides Object.equals, so code that calls equals(Object) still
	 * compares by identity. Every stored field is compared, so two snapshots of the same path
	 * differ once the file's time or size changes.
	 */
	public boolean equals(FileInfo fi) {
		if(fi==null) return false;
		return getAbsPath().equals(fi.getAbsPath())&&getImageResID()==fi.getImageResID()&&getLongSize()==fi.getLongSize()&&getLongTime()==fi.getLongTime()&&
				getName().equals(fi.getName())&&getNameFirstChar().equals(fi.getNameFirstChar())&&getNamepy().equals(fi.getNamepy())&&getParentabsPath().equals(fi.getParentabsPath())&&
				getSortLetters().equals(fi.getSortLetters())&&getStrSize().equals(fi.getStrSize())&&getStrTime().equals(fi.getStrTime())&&getType().equals(fi.getType());
	}

	public String getNamepy() {
		return namepy;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public String getName() {
		return name;
	}

	public String getAbsPath() {
		return absPath;
	}
	
	public String getParentabsPath() {
		return parentabsPath;
	}

	public String getType() {
		return type;
	}

	public int getImageResID() {
		return imageResID;
	}

	public long getLongTime() {
		return longTime;
	}
	
	public String getStrTime() {
		return strTime;
	}
	
	public long getLongSize() {
		return longSize;
	}
	
	public String getStrSize() {
		return strSize;
	}

	public boolean isDir() {
		return isDir;
	}


	/**
	 * 文件名第一个字拼音首字母
	 */
	public String getNameFirstChar() {
		return nameFirstChar;
	}

}
