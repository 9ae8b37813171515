/*
 * Part of the processor stand-ins: serves SOAP services on the host's own web server, for the
 * stand-ins of services that the extension calls over SOAP. Not a processor's own code.
 */
package biz.brarorex.stubs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jakarta.xml.ws.Endpoint;
import jakarta.xml.ws.WebServiceContext;
import jakarta.xml.ws.spi.Invoker;
import jakarta.xml.ws.spi.Provider;
import jakarta.xml.ws.spi.http.HttpContext;
import jakarta.xml.ws.spi.http.HttpExchange;

/**
 * A servlet that serves SOAP services with the JAX-WS runtime (Metro, jakarta.xml.ws).
 * <p>
 * Metro's own servlet transport is written for jakarta.servlet, and the host's web server is
 * javax.servlet. Metro also publishes an endpoint to any container through the portable HTTP
 * SPI of jakarta.xml.ws ({@link Endpoint#publish(HttpContext)}): this servlet is that container.
 * It hands each request to the endpoint published at its path, as an {@link HttpExchange} over
 * the servlet request and response.
 * <p>
 * A port is a plain object of a class annotated
 * <code>@WebService(endpointInterface = "...", serviceName = "...", portName = "...")</code>: the
 * runtime reads and writes the messages of the service endpoint interface, and each operation
 * calls the port's public method of the same name and parameter types. The port needs only the
 * operations the stand-in answers; the others fail with a SOAP fault.
 * <p>
 * Requests to other paths go to the subclass's <code>doGet</code>/<code>doPost</code>.
 */
public abstract class SoapStandIn extends HttpServlet {

    private static final long serialVersionUID = 1L;

    private final Map<String, Context> _contexts = new HashMap<>();

    /**
     * Publishes a port at a path below this servlet's path, e.g. <code>/PxOrder</code>.
     */
    protected void publish(String path, Class<?> serviceInterface, Object port) {
        Invoker invoker = new Invoker() {
            @Override
            public void inject(WebServiceContext context) {
            }

            @Override
            public Object invoke(Method method, Object... args) throws IllegalAccessException, InvocationTargetException {
                try {
                    return port.getClass().getMethod(method.getName(), method.getParameterTypes()).invoke(port, args);
                } catch (NoSuchMethodException e) {
                    throw new InvocationTargetException(new UnsupportedOperationException(method.getName()));
                }
            }
        };
        Context context = new Context(path);
        Endpoint endpoint = Provider.provider().createEndpoint(null, serviceInterface, invoker);
        endpoint.publish(context);
        _contexts.put(path, context);
    }

    @Override
    protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        Context context = _contexts.get(request.getPathInfo());
        if (context == null) {
            super.service(request, response);
            return;
        }
        Exchange exchange = new Exchange(request, response, context);
        context.handle(exchange);
        exchange.close();
    }

    /**
     * The path of one endpoint, and the runtime's handler of its requests.
     */
    private static final class Context extends HttpContext {

        private final String _path;

        Context(String path) {
            _path = path;
        }

        void handle(HttpExchange exchange) throws IOException {
            handler.handle(exchange);
        }

        @Override
        public String getPath() {
            return _path;
        }

        @Override
        public Object getAttribute(String name) {
            return null;
        }

        @Override
        public Set<String> getAttributeNames() {
            return Collections.emptySet();
        }
    }

    /**
     * One request and its response, as the runtime sees them.
     */
    private static final class Exchange extends HttpExchange {

        private final HttpServletRequest _request;
        private final HttpServletResponse _response;
        private final HttpContext _context;
        private final Map<String, List<String>> _requestHeaders = new LinkedHashMap<>();
        private final Map<String, List<String>> _responseHeaders = new LinkedHashMap<>();
        private boolean _headersSent;

        Exchange(HttpServletRequest request, HttpServletResponse response, HttpContext context) {
            _request = request;
            _response = response;
            _context = context;
            for (String name : Collections.list(request.getHeaderNames())) {
                _requestHeaders.put(name, Collections.list(request.getHeaders(name)));
            }
        }

        @Override
        public Map<String, List<String>> getRequestHeaders() {
            return _requestHeaders;
        }

        @Override
        public String getRequestHeader(String name) {
            return _request.getHeader(name);
        }

        @Override
        public Map<String, List<String>> getResponseHeaders() {
            return _responseHeaders;
        }

        @Override
        public void addResponseHeader(String name, String value) {
            _responseHeaders.computeIfAbsent(name, key -> new ArrayList<>()).add(value);
        }

        @Override
        public String getRequestURI() {
            return _request.getRequestURI();
        }

        @Override
        public String getContextPath() {
            return _request.getContextPath() + _request.getServletPath();
        }

        @Override
        public String getRequestMethod() {
            return _request.getMethod();
        }

        @Override
        public HttpContext getHttpContext() {
            return _context;
        }

        @Override
        public void close() throws IOException {
            sendHeaders();
            _response.flushBuffer();
        }

        @Override
        public InputStream getRequestBody() throws IOException {
            return _request.getInputStream();
        }

        @Override
        public OutputStream getResponseBody() throws IOException {
            sendHeaders();
            return _response.getOutputStream();
        }

        @Override
        public void setStatus(int status) {
            _response.setStatus(status);
        }

        @Override
        public InetSocketAddress getRemoteAddress() {
            return new InetSocketAddress(_request.getRemoteAddr(), _request.getRemotePort());
        }

        @Override
        public InetSocketAddress getLocalAddress() {
            return new InetSocketAddress(_request.getServerName(), _request.getServerPort());
        }

        @Override
        public String getProtocol() {
            return _request.getProtocol();
        }

        @Override
        public String getScheme() {
            return _request.getScheme();
        }

        @Override
        public String getPathInfo() {
            return _request.getPathInfo();
        }

        @Override
        public String getQueryString() {
            return _request.getQueryString();
        }

        @Override
        public Object getAttribute(String name) {
            return _request.getAttribute(name);
        }

        @Override
        public Set<String> getAttributeNames() {
            return new HashSet<>(Collections.list(_request.getAttributeNames()));
        }

        @Override
        public Principal getUserPrincipal() {
            return _request.getUserPrincipal();
        }

        @Override
        public boolean isUserInRole(String role) {
            return _request.isUserInRole(role);
        }

        private void sendHeaders() {
            if (!_headersSent) {
                _headersSent = true;
                _responseHeaders.forEach((name, values) -> values.forEach(value -> _response.addHeader(name, value)));
            }
        }
    }
}
