/*
 * Stand-in for the host print-management server's API: only what the payment-gateway
 * extension calls, with plain in-memory behaviour. Not the host's own code.
 */
package biz.brarorex.pcng.domain;

public class Printer {

    private final String _serverName;
    private final String _printerName;

    public Printer(String serverName, String printerName) {
        _serverName = serverName;
        _printerName = printerName;
    }

    public String getServerName() {
        return _serverName;
    }

    public String getPrinterName() {
        return _printerName;
    }
}
