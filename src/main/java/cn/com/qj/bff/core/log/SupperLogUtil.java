package cn.com.qj.bff.core.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 日志工具：logger.error(code, message...)，code与信息一起输出到SLF4J
 * 最后一个参数为Throwable时同时输出异常栈
 */
public class SupperLogUtil {

    private final Logger log;

    public SupperLogUtil(Class<?> cls) {
        this.log = LoggerFactory.getLogger(cls);
    }

    public void error(String code, Object... messages) {
        log.error(format(code, messages), throwable(messages));
    }

    public void info(String code, Object... messages) {
        log.info(format(code, messages), throwable(messages));
    }

    public void debug(String code, Object... messages) {
        log.debug(format(code, messages), throwable(messages));
    }

    private String format(String code, Object... messages) {
        StringBuilder sb = new StringBuilder(String.valueOf(code));
        for (Object message : messages) {
            if (!(message instanceof Throwable)) {
                sb.append(" ").append(message);
            }
        }
        return sb.toString();
    }

    private Throwable throwable(Object... messages) {
        if (messages.length > 0 && messages[messages.length - 1] instanceof Throwable) {
            return (Throwable) messages[messages.length - 1];
        }
        return null;
    }
}
