/*
 * Appends tab-separated lines to two files, event.log and transaction.log, in a payment-gateway
 * folder under the server logs directory. One lazily created instance opens both writers in append
 * mode. If a writer fails to open, the error is logged and the matching log method does nothing
 * from then on. Each write locks its own writer, so lines from concurrent callers don't
 * interleave. It also locks the shared date format, and it flushes every line at once.
 */
package biz.brarorex.pcng.ext.paymentgateway;

import biz.brarorex.pcng.server.ServerConfig;
import biz.brarorex.pcng.util.Formatter;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.SystemUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is used to log payment gateway events and credits/debits
 * to files in the logs directory.
 */
public final class EventLog {

	private static final Log logger = LogFactory.getLog(EventLog.class);
	/**
	 * SimpleDateFormat is not thread-safe, so each use below locks on it. The pattern holds a tab,
	 * so each timestamp fills two columns: the date, then the 12-hour time with AM or PM.
	 */
	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd\th:mm:ss a", Locale.US);
	
	private static final String EVENT_LOG_NAME = "event.log";
	private static final String TRANSACTION_LOG_NAME = "transaction.log";
	
	private static EventLog _instance;
	private BufferedWriter _eventLogWriter;
	private BufferedWriter _transactionLogWriter;
	
	private EventLog() {
		File logHome = new File(ServerConfig.getInstance().getServerLogsDir(), "payment-gateway");
		logHome.mkdirs();
		
		// Each file is opened in its own try block, so one failing to open still leaves the other
		// usable.
		try {
			File logFile = new File(logHome, EVENT_LOG_NAME);
			_eventLogWriter = new BufferedWriter(new FileWriter(logFile, true));
		} catch (Exception e) {
			logger.error("Unable to open payment gateway event log.", e);
		}
		
		try {
			File logFile = new File(logHome, TRANSACTION_LOG_NAME);
			_transactionLogWriter = new BufferedWriter(new FileWriter(logFile, true));
		} catch (Exception e) {
			logger.error("Unable to open payment gateway transaction log.", e);
		}
	}
	
	/**
	 * Synchronized so that concurrent first calls build only one instance and open each file once.
	 */
	public static synchronized EventLog getInstance() {
		if (_instance == null) {
			_instance = new EventLog();
		}
		return _instance;
	}
	
	public void logEvent(String msg) {
		// The writer is null only when the constructor failed to open it; the message is then
		// dropped.
		if (_eventLogWriter == null) {
			return;
		}
		
		synchronized (_eventLogWriter) {
			try {
				synchronized (DATE_FORMAT) {
					_eventLogWriter.write(DATE_FORMAT.format(new Date()));
				}
				_eventLogWriter.write("\t");
				_eventLogWriter.write(msg);
				_eventLogWriter.write(SystemUtils.LINE_SEPARATOR);
				// Flushing after each line puts the entry in the file at once instead of leaving
				// it in the buffer.
				_eventLogWriter.flush();
			} catch (IOException e) {
				logger.error("Unable to write to payment gateway event log.", e);
				logger.error("Missed msg: " + msg);
			}
		}
	}
	
	/**
	 * @param transactionID The portion of the reference sent over to the payment processor. Usually the order ID.
	 * @param additionalData Extra values appended to the log line, such as the payment processor's reference.
	 */
	public void logTransaction(String username, String transactionID, Double amount, String source, Object... additionalData) {		
		if (_transactionLogWriter == null) {
			return;
		}

		synchronized (_transactionLogWriter) {
			try {
				synchronized (DATE_FORMAT) {
					_transactionLogWriter.write(DATE_FORMAT.format(new Date()));
				}

				_transactionLogWriter.write("\t");
				_transactionLogWriter.write(transactionID);	
				
				_transactionLogWriter.write("\t");
				_transactionLogWriter.write(StringUtils.trimToEmpty(username));				
				
				_transactionLogWriter.write("\t");
				_transactionLogWriter.write(Formatter.formatNumber(amount.doubleValue(), 2, null));

				_transactionLogWriter.write("\t");
				_transactionLogWriter.write(source);
				
				// A null array adds nothing. Each element adds a tab, and a null element leaves
				// its column empty, so later columns keep their positions. For example, a null
				// payment reference ends the line with a tab.
				if (additionalData != null) {
					for (Object o : additionalData) {
						_transactionLogWriter.write("\t");
						if (o != null) {
							_transactionLogWriter.write(o.toString());
						}
					}					
				}

				_transactionLogWriter.write(SystemUtils.LINE_SEPARATOR);

				_transactionLogWriter.flush();
			} catch (IOException e) {
				logger.error("Unable to write to payment gateway transaction log.", e);
				logger.error("Missed msg: " + username + ", " + transactionID + ", " + Double.toString(amount) + ", " + source);
			}
		}
	}
	
	public void logTransaction(String username, String transactionID, Double amount, String source) {
		// The cast passes a null array instead of an array holding one null element, so no empty
		// column is written.
		logTransaction(username, transactionID, amount, source, (Object[])null);
	}
}
