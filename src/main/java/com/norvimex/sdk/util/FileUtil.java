/*
 * Creates files and directory trees on local storage, joining a directory and a file name with the
 * platform separator. createFile(path) first makes the parent directory, so callers may pass paths
 * whose folders do not exist yet.
 */
package com.norvimex.sdk.util;

import java.io.File;
import java.io.IOException;

public class FileUtil {
    /**
     * 创建文件
     * @param dir 文件夹
     * @param fileName 文件名
     * @exception IOException 异常
    */
    public static void createFile(String dir, String fileName) throws IOException {
        FileUtil.mkdirs(dir);
        String path = CommUtil.null2String(dir).concat(File.separator).concat(fileName);
        createFile(path);
    }
    /**
     * 创建文件
     * @param path 路径
     * @exception IOException 异常
     */
    public static boolean createFile(String path) throws IOException {
        File file = new File(path);
        if (file.exists()) {
            return true;
        }

        // getParent() returns null for a bare file name, so the path passed in must include a
        // directory part.
        File dir = new File(file.getParent());
        mkdirs(dir.toString());

        return file.createNewFile();
    }

    public static boolean mkdir(String dir, String fileName) {
        String path = CommUtil.null2String(dir).concat(File.separator).concat(fileName);
        return mkdirs(path);
    }
    public static boolean mkdirs(String dir){
        File file = new File(dir);
        // An existing path counts as success even when it is a regular file rather than a
        // directory.
        if (file.exists()) {
            return true;
        }

        return file.mkdirs();
    }
}
