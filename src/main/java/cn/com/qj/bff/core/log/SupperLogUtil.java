/*
 * Wraps an SLF4J logger for one class and writes a code followed by up to two messages as one
 * space-separated line. Each public method builds the text with format, which leaves out Throwable
 * arguments. It then passes the result of throwable, the last argument if it is a Throwable, so
 * the logger can print that exception's stack. For example, error("E1", "x", ex) logs "E1 x"
 * together with ex's stack trace.
 */
package cn.com.qj.bff.core.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 日志工具：logger.error(code, message[, message])，code与信息一起输出到SLF4J
 * 最后一个参数为Throwable时同时输出异常栈
 * 参数个数固定（不用可变参数），使泛型实参（如JsonUtil.toJson的结果）按Object推断
 */
public class SupperLogUtil {

    private final Logger log;

    public SupperLogUtil(Class<?> cls) {
        this.log = LoggerFactory.getLogger(cls);
    }

    public void error(String code) {
        log.error(format(code));
    }

    public void error(String code, Object message) {
        log.error(format(code, message), throwable(message));
    }

    public void error(String code, Object message, Object other) {
        log.error(format(code, message, other), throwable(message, other));
    }

    public void info(String code) {
        log.info(format(code));
    }

    public void info(String code, Object message) {
        log.info(format(code, message), throwable(message));
    }

    public void info(String code, Object message, Object other) {
        log.info(format(code, message, other), throwable(message, other));
    }

    public void debug(String code, Object message) {
        log.debug(format(code, message), throwable(message));
    }

    /**
     * String.valueOf turns a null code into "null". Each message that is not a Throwable,
     * including null, is appended after one space, so info("C", null) gives "C null".
     */
    private String format(String code, Object... messages) {
        StringBuilder sb = new StringBuilder(String.valueOf(code));
        for (Object message : messages) {
            if (!(message instanceof Throwable)) {
                sb.append(" ").append(message);
            }
        }
        return sb.toString();
    }

    /**
     * Only the last argument is checked. With error("E1", ex, "x") the exception is left out of
     * the text and is not attached either, so an exception must be passed last. When there is no
     * Throwable the method returns null.
     */
    private Throwable throwable(Object... messages) {
        if (messages.length > 0 && messages[messages.length - 1] instanceof Throwable) {
            return (Throwable) messages[messages.length - 1];
        }
        return null;
    }
}
