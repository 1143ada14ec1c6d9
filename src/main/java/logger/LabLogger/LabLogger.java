package logger.LabLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logs through java.util.logging, with a logger of the given name set to the given level.
 */
public class LabLogger {

    private Logger logger;

    public LabLogger(String name, Level level) {
        this.logger = Logger.getLogger(name);
        this.logger.setLevel(level);
    }

    /**
     * Logs the message alone when value is null, a thrown value as the exception, else "message: value".
     */
    public void printLog(Level level, String message, Object value) {
        if (value == null)
            this.logger.log(level, message);
        else if (value instanceof Throwable)
            this.logger.log(level, message, (Throwable) value);
        else
            this.logger.log(level, message + ": " + value);
    }
}
