/*
 * Logs SOAP messages that pass through a JAX-WS handler chain at debug level, and can hand each
 * serialized message to an observer. A Builder collects the flags, an optional observer and an
 * optional XSLT stylesheet. The private constructor turns these into one Transformer that every
 * later call on the handler shares. handleMessage reads the endpoint, action and direction from
 * the context, serializes the SOAP part at most once per message, and returns true so the chain
 * continues. The static helpers install handlers on a Service through a HandlerResolver, building
 * a new handler each time a chain is requested.
 */
package biz.brarorex.pcng.ext.paymentgateway.util;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

import java.io.InputStream;
import java.io.StringWriter;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;
import javax.xml.XMLConstants;
import javax.xml.namespace.QName;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import jakarta.xml.ws.BindingProvider;
import jakarta.xml.ws.Service;
import jakarta.xml.ws.handler.Handler;
import jakarta.xml.ws.handler.HandlerResolver;
import jakarta.xml.ws.handler.MessageContext;
import jakarta.xml.ws.handler.PortInfo;
import jakarta.xml.ws.handler.soap.SOAPHandler;
import jakarta.xml.ws.handler.soap.SOAPMessageContext;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Node;

/**
 * A SOAP logging handler for the XML SOAP handles.
 */
public class SOAPLogMessageHandler implements SOAPHandler<SOAPMessageContext> {

  /**
   * The observer notified when a new message arrives.
   */
  public interface SOAPMessageObserver {
    /**
     * The payload is the transformed SOAP part, or an empty string when serializing it fails.
     */
    void handleMessage(boolean outbound, String endpointUri, String payload);
  }

  private static final Logger logger = LoggerFactory.getLogger(SOAPLogMessageHandler.class);

  final boolean indentPayload;
  /**
   * Only controls whether the debug log shows the payload; the observer still receives the payload
   * when this is false.
   */
  final boolean logPayload;
  final @Nullable SOAPMessageObserver messageObserver;

  /**
   * XSLT transformer that the payload is run through.
   *
   * Also used for pretty printing, configured with a simple pass through stylesheet.
   */
  private @Nullable Transformer transformer;

  private SOAPLogMessageHandler(Builder builder) {

    indentPayload = builder.indentPayload;
    logPayload = builder.logPayload;
    messageObserver = builder.messageObserver;

    final TransformerFactory transformerFactory = TransformerFactory.newInstance();
    try {

      // Set before the transformer is built so that it also covers the stylesheet. If any step up
      // to the assignment fails, transformer stays null and nodeToString returns empty strings.
      transformerFactory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
      // Without a stylesheet, the factory gives an identity transformer, which copies the DOM
      // unchanged apart from the output properties below.
      transformer = (builder.stylesheet != null) ? transformerFactory.newTransformer(builder.stylesheet)
          : transformerFactory.newTransformer();
      transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
      // Maps true to "yes" and false to "no".
      transformer.setOutputProperty(OutputKeys.INDENT, BooleanUtils.toStringYesNo(indentPayload));

    } catch (TransformerConfigurationException e) {
      logger.error("Error creating / configuring logging XML transformer", e);
    }
  }

  /**
   * Create a message handler with the defaults.
   */
  public static SOAPLogMessageHandler payloadLogger() {
    // Indenting stays off and there is no observer, because the builder fields default to false
    // and null.
    return SOAPLogMessageHandler.builder().withPayload(true).build();
  }

  public static SOAPLogMessageHandler payloadLogger(InputStream stylesheet) {
    // The stream is read when the constructor compiles the stylesheet.
    return SOAPLogMessageHandler.builder().withPayload(true).withStylesheet(new StreamSource(stylesheet)).build();

  }

  /**
   * Each getHandlerChain call returns a new handler, so ports do not share a transformer or its
   * lock.
   */
  public static <T extends Service> T attachPayloadLogger(T svc, Class<T> clazz) {

    svc.setHandlerResolver(new HandlerResolver() {

      @Override
      public List<Handler> getHandlerChain(PortInfo portInfo) {

        return Collections.singletonList(payloadLogger());

      }
    });
    return svc;
  }

  public static <T extends Service> T attachStyledPayloadLogger(T svc, Supplier<InputStream> stylesheetSupplier) {

    svc.setHandlerResolver(new HandlerResolver() {

      @Override
      public List<Handler> getHandlerChain(PortInfo portInfo) {

        // The supplier is called once per handler, so each handler gets its own stylesheet stream.
        return Collections.singletonList(payloadLogger(stylesheetSupplier.get()));

      }
    });
    return svc;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void close(MessageContext ctx) {
    // Nothing to do
  }

  @Override
  public boolean handleFault(SOAPMessageContext ctx) {
    // True continues the SOAP WS handler chain
    return true;
  }

  @Override
  public Set<QName> getHeaders() {
    return Collections.emptySet();
  }

  @Override
  public boolean handleMessage(SOAPMessageContext context) {
    // When debug logging is off and there is no observer, no context lookup or serialization
    // happens.
    if (logger.isDebugEnabled() || messageObserver != null) {

      String soapAction = (String) context.get(BindingProvider.SOAPACTION_URI_PROPERTY);
      Boolean isOutbound = (Boolean) context.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY);
      String endpointURI = (String) context.get(BindingProvider.ENDPOINT_ADDRESS_PROPERTY);
      // Memoized so that the log and the observer share one serialization, and none runs when
      // neither needs it.
      Supplier<String> payLoad = Suppliers.memoize(() -> extractMessagePayload(context));
      // For example, with debug on and logPayload false, the request line shows the endpoint and
      // action followed by an empty payload.
      String loggablePayload = logPayload && logger.isDebugEnabled() ? payLoad.get() : "";

      if (isOutbound) {

        logger.debug(">>> REQUEST: {} {} {}", endpointURI, StringUtils.trimToEmpty(soapAction), loggablePayload);

      } else {

        logger.debug("<<< RESPONSE: {} HTTP {} {}", endpointURI, context.get(MessageContext.HTTP_RESPONSE_CODE),
            loggablePayload);
      }

      if (messageObserver != null) {
        // Observer exceptions are logged and not rethrown, so a failing observer never blocks the
        // message.
        try {
          messageObserver.handleMessage(isOutbound, endpointURI, payLoad.get());
        } catch (Exception ex) {
          logger.error("Problem calling observer: {}", messageObserver, ex);
        }
      }
    }
    return true;
  }

  String extractMessagePayload(SOAPMessageContext context) {

    try {
      // Serializes the whole SOAP part, meaning the envelope with its headers and not only the
      // body.
      Node payload = context.getMessage().getSOAPPart();
      return nodeToString(payload);

    } catch (Throwable e) {
      logger.debug("Error parsing soap message payload for logging");
      return "";
    }

  }

  String nodeToString(Node node) {
    StringWriter sw = new StringWriter();
    if (transformer != null) {
      try {
        // A Transformer is not thread-safe, and this handler's single instance may be used by
        // several calls at once, so access to it is serialized on the handler.
        synchronized (this) {
          transformer.transform(new DOMSource(node), new StreamResult(sw));
        }
      } catch (TransformerException ex) {
        // Whatever the writer holds at this point, possibly nothing, is still returned.
        logger.error("Transform failed: {}", String.valueOf(ex));
      }
    }
    return sw.toString();
  }

  /**
   * Before any setter is called, both flags are false and the observer and stylesheet are null.
   */
  public static final class Builder {
    private boolean indentPayload;
    private boolean logPayload;
    private @Nullable SOAPMessageObserver messageObserver;
    private @Nullable Source stylesheet;

    private Builder() {
    }

    public Builder withIndenting(boolean val) {
      indentPayload = val;
      return this;
    }

    public Builder withPayload(boolean val) {
      logPayload = val;
      return this;
    }

    public Builder withMessageObserver(@Nullable SOAPMessageObserver observer) {
      messageObserver = observer;
      return this;
    }

    public Builder withStylesheet(Source stylesheet) {
      this.stylesheet = stylesheet;
      return this;
    }

    public SOAPLogMessageHandler build() {
      return new SOAPLogMessageHandler(this);
    }
  }
}
