package com.lanbelio.frame.util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * File kinds and mime types by file extension.
 */
public class FileTypeUtil {
	private static final int AUDIO = 1;
	private static final int VIDEO = 2;
	private static final int IMAGE = 3;
	private static final int WORD = 4;
	private static final int PDF = 5;
	private static final int PPT = 6;
	private static final int EXCEL = 7;

	public static class MediaFileType {
		public final int fileType;
		public final String mimeType;

		MediaFileType(int fileType, String mimeType) {
			this.fileType = fileType;
			this.mimeType = mimeType;
		}
	}

	private static final Map<String, MediaFileType> TYPES = new HashMap<>();

	static {
		add(AUDIO, "audio/mpeg", "mp3");
		add(AUDIO, "audio/x-wav", "wav");
		add(AUDIO, "audio/amr", "amr");
		add(AUDIO, "audio/aac", "aac");
		add(AUDIO, "audio/mp4", "m4a");
		add(AUDIO, "audio/ogg", "ogg");
		add(VIDEO, "video/mp4", "mp4");
		add(VIDEO, "video/3gpp", "3gp");
		add(VIDEO, "video/x-msvideo", "avi");
		add(VIDEO, "video/quicktime", "mov");
		add(VIDEO, "video/x-ms-wmv", "wmv");
		add(IMAGE, "image/jpeg", "jpg", "jpeg");
		add(IMAGE, "image/png", "png");
		add(IMAGE, "image/gif", "gif");
		add(IMAGE, "image/bmp", "bmp");
		add(IMAGE, "image/webp", "webp");
		add(WORD, "application/msword", "doc");
		add(WORD, "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "docx");
		add(PDF, "application/pdf", "pdf");
		add(PPT, "application/vnd.ms-powerpoint", "ppt");
		add(PPT, "application/vnd.openxmlformats-officedocument.presentationml.presentation", "pptx");
		add(EXCEL, "application/vnd.ms-excel", "xls");
		add(EXCEL, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "xlsx");
	}

	private static void add(int fileType, String mimeType, String... extNames) {
		for (String ext : extNames) {
			TYPES.put(ext, new MediaFileType(fileType, mimeType));
		}
	}

	/** The name after the last '/' of a path. */
	public static String getFileName(String path) {
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/** The extension without the dot, in lower case; "" for none or a null name. */
	public static String getExtraName(String fileName) {
		if (fileName == null) {
			return "";
		}
		String name = getFileName(fileName);
		int dot = name.lastIndexOf('.');
		return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
	}

	/** The kind of a file by its name, or null for an extension not listed here. */
	public static MediaFileType getFileType(String fileName) {
		return TYPES.get(getExtraName(fileName));
	}

	/** The mime type of an extension, or null for one not listed here. */
	public static String getMimeType(String extName) {
		MediaFileType type = TYPES.get(extName.toLowerCase(Locale.US));
		return type == null ? null : type.mimeType;
	}

	public static boolean isAudioFileType(int fileType) {
		return fileType == AUDIO;
	}

	public static boolean isVideoFileType(int fileType) {
		return fileType == VIDEO;
	}

	public static boolean isImageFileType(int fileType) {
		return fileType == IMAGE;
	}

	public static boolean isWordFileType(int fileType) {
		return fileType == WORD;
	}

	public static boolean isPdfFileType(int fileType) {
		return fileType == PDF;
	}

	public static boolean isPPTFileType(int fileType) {
		return fileType == PPT;
	}

	public static boolean isExcelFileType(int fileType) {
		return fileType == EXCEL;
	}
}
