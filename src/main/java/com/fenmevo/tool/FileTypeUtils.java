/*
 * Classifies a path by the text after its last dot, compared in lowercase, so "a.PDF" and "a.pdf"
 * both count as PDF.
 */
package com.fenmevo.tool;

import java.util.Locale;

/**
 * 按扩展名判断文件类型：PDF 直接打开，Office 文档先转换为 PDF。
 */
public class FileTypeUtils {
    /** 转换服务接受的 Office 文档。 */
    public static final String[] DOC_TYPES = {"doc", "docx", "xls", "xlsx", "ppt", "pptx"};

    public static boolean isPDFFileType(String path) {
        return "pdf".equals(extension(path));
    }

    public static boolean isDocFileType(String path) {
        String extension = extension(path);
        for (String type : DOC_TYPES) {
            if (type.equals(extension)) {
                return true;
            }
        }
        return false;
    }

    private static String extension(String path) {
        int dot = path.lastIndexOf('.');
        // With no dot the extension is empty and matches no type; a dot only in a folder name
        // gives folder-based text, for example "a.b/c" yields "b/c".
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
