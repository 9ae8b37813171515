/*
 * Stand-in for the host print-management server's API: only what the payment-gateway
 * extension calls, with plain in-memory behaviour. Not the host's own code.
 */
package biz.brarorex.pcng.service;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.papercut.server.lang.service.ApplicationLogLevelEnum;

/**
 * The application log that administrators read.
 */
public class ApplicationLogManager {

    private static final Logger logger = LoggerFactory.getLogger(ApplicationLogManager.class);

    public void logRaw(String source, ApplicationLogLevelEnum level, String message) {
        if (level == ApplicationLogLevelEnum.ERROR) {
            logger.error("{}", message);
        } else if (level == ApplicationLogLevelEnum.WARNING) {
            logger.warn("{}", message);
        } else {
            logger.info("{}", message);
        }
    }

    public void logInfo(Class<?> caller, String messageKey, String... args) {
        logger.info("{}: {} {}", caller.getSimpleName(), messageKey, Arrays.toString(args));
    }
}
