/*
 * Flattens an error JSON tree of any shape into the path-to-text map of a MonerisErrorResponse.
 * deserialize reads the whole tree and walks it from the root key "error". Objects extend the path
 * with ".field", arrays with ".index", and each leaf stores its text under the path built so far.
 */
package biz.brarorex.pcng.ext.paymentgateway.monerisCheckout;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MonerisErrorResponseDeserializer extends StdDeserializer<MonerisErrorResponse> {

    MonerisErrorResponseDeserializer() {
        this(null);
    }

    MonerisErrorResponseDeserializer(Class<?> vc) {
        super(vc);
    }

    @Override
    public MonerisErrorResponse deserialize(JsonParser jp, DeserializationContext ctx) throws IOException {
        JsonNode node = jp.getCodec().readTree(jp);
        Map<String, String> errors = new HashMap<>();
        addData(node, errors, "error");
        return new MonerisErrorResponse(errors);
    }

    /**
     * For example, {"a":{"b":["x","y"]}} yields error.a.b.0=x and error.a.b.1=y. Empty objects and
     * arrays add no entries, and a scalar root is stored under "error" itself.
     */
    private void addData(JsonNode node, Map<String, String> errors, String keyPath) {
        if (node.isObject()) {
            ObjectNode objectNode = (ObjectNode) node;
            Iterator<Map.Entry<String, JsonNode>> listFields = objectNode.fields();
            while (listFields.hasNext()) {
                Map.Entry<String, JsonNode> field = listFields.next();
                addData(field.getValue(), errors, String.format("%s.%s", keyPath, field.getKey()));
            }
        } else if (node.isArray()) {
            ArrayNode arrayNode = (ArrayNode) node;
            for (int i = 0; i < arrayNode.size(); i++) {
                addData(arrayNode.get(i), errors, String.format("%s.%d", keyPath, i));
            }
        } else if (node.isValueNode()) {
            // A JSON null is a value node, so it is stored as the text "null".
            errors.put(keyPath, node.asText());
        } else {
            // Any other node type, e.g. a missing node
            errors.put(keyPath, node.toString());
        }
    }
}
