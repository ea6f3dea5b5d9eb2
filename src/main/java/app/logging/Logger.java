package app.logging;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NonNls;

public final class Logger {

    private final static LogTree[] NO_TREES = {};
    private final static List<LogTree> TREE_LIST = new ArrayList<LogTree>();
    static volatile LogTree[] trees = NO_TREES;


    public static void logDebug(@NonNls String message, Object... args) {
        rootTree.debug(message, args);
    }

    public static void logError(@NonNls String message, Object... args) {
        rootTree.error(message, args);
    }


    private static final LogTree rootTree = new LogTree() {
        @Override protected void log(int priority, String tag, String message, Throwable t) {
            throw new AssertionError("Missing override for log method.");
        }

        @Override public void debug(String message, Object... args) {
            LogTree[] loggers = trees;

            for (LogTree logger : loggers) {
                logger.debug(message, args);
            }
        }

        @Override public void error(String message, Object... args) {
            LogTree[] loggers = trees;

            for (LogTree logger : loggers) {
                logger.error(message, args);
            }
        }
    };



    public abstract static class LogTree {
        final ThreadLocal<String> tag = new ThreadLocal<String>();

        String popTag() {
            String tag = this.tag.get();
            if (tag != null) this.tag.remove();
            return tag;
        }

        /**
         * Write a log message to its destination. Called for all level-specific methods by default.
         *
         * @param priority Log level. See {@link Log} for a list of values.
         * @param tag      Explicit or inferred tag. May be {@code null}.
         * @param message  Formatted log message. May be {@code null}.
         * @param t        Accompanying exceptions. May be {@code null}.
         */
        protected abstract void log(int priority, String tag, String message, Throwable t);

        public void debug(String message, Object... args) {
            prepareLog(Log.DEBUG, null, message, args);
        }

        public void error(String message, Object... args) {
            prepareLog(Log.ERROR, null, message, args);
        }

        /**
         * Return whether a message at priority should be logged.
         *
         * @param priority Log level. See {@link Log} for a list of values.
         */
        @Deprecated protected boolean isLoggable(int priority) {
            return true;
        }

        /**
         * Return whether a message at priority or tag should be logged.
         *
         * @param tag      Explicit or inferred tag. May be {@code null}.
         * @param priority Log level. See {@link Log} for a list of values.
         */
        protected boolean isTagLoggable(String tag, int priority) {
            return isLoggable(priority);
        }

        private void prepareLog(int priority, Throwable t, String message, Object... args) {
            // Consume tag even when message is not loggable so that next message is correctly tagged.
            String tag = popTag();

            if (!isTagLoggable(tag, priority)) {
                return;
            }
            if (message != null && message.length() == 0) {
                message = null;
            }
            if (message == null) {
                if (t == null) {
                    return; // Swallow message if it's null and there's no throwable.
                }
                message = stackTraceToString(t);
            } else {
                if (args.length > 0) {
                    message = formatMessage(message, args);
                }
                if (t != null) {
                    message += "\n" + stackTraceToString(t);
                }
            }
            log(priority, tag, message, t);
        }

        protected String formatMessage(String message, Object[] args) {
            return String.format(message, args);
        }

        private String stackTraceToString(Throwable t) {
            StringWriter sw = new StringWriter(256);
            PrintWriter pw = new PrintWriter(sw, false);
            t.printStackTrace(pw);
            pw.flush();
            return sw.toString();
        }


    }


}
