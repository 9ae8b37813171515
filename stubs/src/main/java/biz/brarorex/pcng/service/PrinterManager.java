/*
 * Stand-in for the host print-management server's API: only what the payment-gateway
 * extension calls, with plain in-memory behaviour. Not the host's own code.
 */
package biz.brarorex.pcng.service;

import java.util.List;

import javax.annotation.Nullable;

import biz.brarorex.pcng.domain.Printer;

public class PrinterManager {

    private final List<Printer> _printers;

    public PrinterManager(List<Printer> printers) {
        _printers = printers;
    }

    @Nullable
    public Printer findPrinter(String serverName, String printerName) {
        for (Printer printer : _printers) {
            if (printer.getServerName().equalsIgnoreCase(serverName)
                    && printer.getPrinterName().equalsIgnoreCase(printerName)) {
                return printer;
            }
        }
        return null;
    }
}
