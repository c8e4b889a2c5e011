package unnamed;

/** Settings of the app logger: tag prefix, level and printer. */
public class LoggerConfig {

    final String tag;
    LogLevel logLevel = LogLevel.FULL;
    LogPrinter printer = new LogPrinter();

    LoggerConfig(String tag) {
        this.tag = tag;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public void setPrinter(LogPrinter printer) {
        this.printer = printer;
    }
}
