package com.norvimex.sdk.util;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;

public class IoUtil {
    /** 缓存大小 */
    private static final int DEFAULT_BUFFER_SIZE = 1024 * 4;
    /** Represents the end-of-file (or stream).  */
    public static final int EOF = -1;

    /**
     * 从流中读取全部字节数据
     * @param input 字节输入流
     * @return 转换成byte[]后的字节数组
     * @exception IOException 异常
     */
    public static byte[] toByteArray(InputStream input) throws IOException {
        // Neither stream is closed here; the caller owns the input.
        try {
            final ByteArrayOutputStream output = new ByteArrayOutputStream();
            copy(input, output);

            return output.toByteArray();
        } catch (IOException ex) {
            Log.e("读取数据时出错：", ex.getMessage());
            throw ex;
        }
    }

    /**
     * 拷贝流
     * @param input 字节输入流
     * @param output 字节输出流
     * @return int
     * @exception IOException 异常
     */
    public static int copy(InputStream input, OutputStream output) throws IOException {
        long count = copyLarge(input, output);
        // Everything is still copied; only the returned count becomes -1 past Integer.MAX_VALUE
        // bytes.
        if (count > Integer.MAX_VALUE) {
            return -1;
        }
        return (int) count;
    }

    /**
     * 拷贝流
     * @param input 字节输入流
     * @param output 字节输出流
     * @return long
     * @exception IOException 异常
     */
    public static long copyLarge(InputStream input, OutputStream output) throws IOException {
        return copy(input, output, DEFAULT_BUFFER_SIZE);
    }

    /**
     * 流拷贝
     * @param input 字节输入流
     * @param output 字节输出流
     * @param bufferSize 缓层大小
     * @throws IOException
     */
    public static long copy(InputStream input, OutputStream output, int bufferSize) throws IOException {
        return copyLarge(input, output, new byte[bufferSize]);
    }

    /**
     * 流拷贝
     * @param input 字节输入流
     * @param output 字节输出流
     * @param buffer 缓冲区
     * @throws IOException
     */
    public static long copyLarge(InputStream input, OutputStream output, byte[] buffer) throws IOException {
        long count = 0;
        int n = 0;
        // Stops only at -1, so this blocks until end of stream; a read of 0 just loops again.
        while (EOF != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    public static byte[] inputStreamToBytes(InputStream istream) throws IOException {
        // maxSize 0 means no limit.
        return inputStreamToBytes(istream, 0);
    }
    public static byte[] inputStreamToBytes(InputStream istream, int maxSize) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
        byte[] buffer = new byte[1024];
        int count;
        int total = 0;
        while ((count = istream.read(buffer)) >= 0) {
            total += count;
            bos.write(buffer, 0, count);

            // The limit is checked after each write, so output can exceed maxSize by up to 1023
            // bytes, e.g. maxSize 1500 with full reads gives 2048; unread input stays in the
            // stream.
            if ((maxSize > 0) && (total >= maxSize)) {
                break;
            }
        }
        // Closing a ByteArrayOutputStream has no effect; toByteArray still works.
        bos.close();

        return bos.toByteArray();
    }

    /**
     * Reads to the end of the decompressed data; the caller closes the stream.
     */
    public static byte[] gzipInputStreamToBytes(GZIPInputStream istream) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream(4096);
        byte[] buffer = new byte[4096];
        int count;
        while ((count = istream.read(buffer)) >= 0) {
            bos.write(buffer, 0, count);
        }
        bos.close();

        return bos.toByteArray();
    }
}
