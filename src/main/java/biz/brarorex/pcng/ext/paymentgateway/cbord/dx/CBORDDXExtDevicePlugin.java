/*
 * Serves external device calls that ask for a CBORD balance or a debit, passed as an args map
 * keyed by "action". When both a server and a printer name are given, the printer's non-blank
 * location and code map overrides replace the caller's values before the request goes to the
 * shared CBORDDXPlugin. Results come back as a Hashtable; an action other than "balance" or
 * "debit" yields an empty one.
 */
package biz.brarorex.pcng.ext.paymentgateway.cbord.dx;

import biz.brarorex.pcng.domain.Printer;
import biz.brarorex.pcng.plugin.ExtDevicePlugin;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.plugin.SpringContextPlugin;
import biz.brarorex.pcng.service.PrinterManager;

import java.util.Hashtable;
import java.util.Map;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;

public class CBORDDXExtDevicePlugin implements ExtDevicePlugin, SpringContextPlugin {

	private static final Logger logger = LoggerFactory.getLogger(CBORDDXExtDevicePlugin.class);
	private static final String EXT_DEVICE_PLUGIN_ID = "cbord-dx";
	
	@Nullable
	@GuardedBy("this")
	private ApplicationContext _ctx;

	@Override
	public String getId() {
		return EXT_DEVICE_PLUGIN_ID;
	}

	@Override
	public Hashtable<String, Object> call(Map<String, Object> args) {
		// Every value except "amount" is cast to String, so callers must pass strings or null.
		String action = (String) args.get("action");
		String id = (String) args.get("id");
		String cardNumber = (String) args.get("cardNumber");
		String location = (String) args.get("location");
		String codeMap = (String) args.get("codeMap");
		String serverName = (String) args.get("serverName");
		String printerName = (String) args.get("printerName");

        Printer printer = null;
		// The lookup needs both names; with either one blank, no overrides apply and the caller's
		// location and code map are used as given.
		if(StringUtils.isNotBlank(serverName) && StringUtils.isNotBlank(printerName)) {
			printer = getPrinterManager().findPrinter(serverName, printerName);

            if (printer == null) {
                logger.error("Printer not found: {}\\{}", serverName, printerName);
            }

        } else if (logger.isDebugEnabled()) {
			logger.debug("Printer name not provided - will not be used to look up overrides.");
		}

        // A printer that was named but not found is treated like no printer: it has already been
        // logged, and the caller's values stand.
        if (printer != null) {

			String lo = CBORDDXPlugin.getPrinterLocationOverride(printer);
			if(StringUtils.isNotBlank(lo)) {
				location = lo;
				if (logger.isDebugEnabled()) {
					logger.debug("Using printer-level location override: {}", lo);
				}
			}

			String cmo = CBORDDXPlugin.getPrinterCodeMapOverride(printer);
			if(StringUtils.isNotBlank(cmo)) {
				codeMap = cmo;
				if (logger.isDebugEnabled()) {
					logger.debug("Using printer-level code map override: {}", cmo);
				}
			}

		}
        
        Hashtable<String, Object> result = new Hashtable<>(5);
        
        if("balance".equals(action)) {
        	
        	BalanceResponse response = getCBORDDXPlugin().getBalance(id, cardNumber, location, codeMap);
        	result.put("success", response.isSuccess());
        	result.put("status", response.getStatus());
        	// Hashtable rejects null values, so a missing message is stored as an empty string.
        	result.put("statusMessage", StringUtils.trimToEmpty(response.getStatusMessage()));
        	result.put("balance", response.getBalance());
        	result.put("availableCredit", response.getAvailableCredit());

        } else if("debit".equals(action)) {

        	// Unboxed from a Double, so a debit call must include "amount".
        	double amount = (double) args.get("amount");
        	DebitResponse response = getCBORDDXPlugin().performDebit(id, cardNumber, amount, location, codeMap);
        	result.put("success", response.isSuccess());
        	result.put("status", response.getStatus());
        	result.put("statusMessage", StringUtils.trimToEmpty(response.getStatusMessage()));
        	result.put("amount", response.getAmount());
        	
        }

		return result;
	}

    @Override
    public boolean isPluginEnabled() {
		// Enabled whenever the main CBORD plugin is.
		CBORDDXPlugin cp = getCBORDDXPlugin();
		return cp.isPluginEnabled();
    }
    
    private synchronized ApplicationContext getApplicationContext() {
		return _ctx;
	}

	public synchronized void setApplicationContext(ApplicationContext ctx) {
		_ctx = ctx;
	}
	
	/**
	 * Looked up from PluginManager on every call rather than cached.
	 */
	private static CBORDDXPlugin getCBORDDXPlugin() {
		return (CBORDDXPlugin) PluginManager.getInstance().getPluginByClass(CBORDDXPlugin.class);
	}

	/**
	 * Requires setApplicationContext to have run first; the context supplies the printerManager
	 * bean.
	 */
	private PrinterManager getPrinterManager() {
		return getApplicationContext().getBean("printerManager", PrinterManager.class);
	}
	
}
