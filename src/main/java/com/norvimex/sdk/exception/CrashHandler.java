/*
 * Installs a process-wide uncaught-exception handler. The handler logs the throwable, writes its
 * stack trace to a file under the app's files/crash directory, then passes the exception to the
 * handler that was the default before init. The single instance lives in an enum holder. init must
 * run before any crash, because uncaughtException reads the Context it stores.
 */
package com.norvimex.sdk.exception;

import android.content.Context;
import android.util.Log;

import com.norvimex.sdk.util.FileUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * 未捕获异常处理：记录日志、写入崩溃文件，再交给原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = CrashHandler.class.getSimpleName();

    private Context _context;

    /**
     * Stays null if no default existed at init, and then the chain ends here.
     */
    private Thread.UncaughtExceptionHandler _defaultHandler;

    /**
     * The enum holder gives one instance, created when me() is first called, with creation made
     * thread-safe by class initialisation.
     */
    private enum CrashHandlerSingleton {
        INSTANCE;
        private final CrashHandler instance = new CrashHandler();
    }

    private CrashHandler() {
    }

    public static CrashHandler me() {
        return CrashHandlerSingleton.INSTANCE.instance;
    }

    public void init(Context context) {
        this._context = context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // 重复初始化时不把自己当作原来的处理器
        if (current != this) {
            this._defaultHandler = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, String.format("线程[%s]出现未捕获异常", thread.getName()), ex);
        // The name is crash_ followed by the current epoch milliseconds, e.g. crash_1234.log.
        File file = new File(new File(_context.getFilesDir(), "crash"), String.format("crash_%s.log", System.currentTimeMillis()));
        try {
            FileUtil.createFile(file.getPath());
            try (PrintWriter writer = new PrintWriter(new FileWriter(file))) {
                ex.printStackTrace(writer);
            }
        } catch (IOException e) {
            // A write failure is only logged, so the earlier handler below still receives the
            // exception.
            Log.e(TAG, "写入崩溃文件时出错", e);
        }
        if (_defaultHandler != null) {
            _defaultHandler.uncaughtException(thread, ex);
        }
    }
}
