package biz.brarorex.pcng.ext.paymentgateway.monerisCheckout;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.io.IOException;

/*
 * This class helps to parse Moneris request known type of responses to their objects equivalent. For each supported action there should be a parser function:
 *
 * Preload: jsonToPreloadResponse
 * Receipt: jsonToReceiptResponse
 *
 */
final class MonerisResponseParser {

    private MonerisResponseParser() {
    }

    public static MonerisPreloadResponse jsonToPreloadResponse(String jsonValue) throws IOException {
        // A new ObjectMapper per call keeps the preload-only module from affecting receipt
        // parsing.
        ObjectMapper mapper = new ObjectMapper();

        JsonNode jsonNode = mapper.readTree(jsonValue);

        // The custom deserializer only has to be registered before treeToValue. readTree builds a
        // plain tree and does not use it.
        SimpleModule module = new SimpleModule();
        module.addDeserializer(MonerisErrorResponse.class, new MonerisErrorResponseDeserializer());
        mapper.registerModule(module);

        // Only the "response" object is mapped; anything beside it at the top level is dropped.
        return mapper.treeToValue(jsonNode.get("response"), MonerisPreloadResponse.class);
    }

    /**
     * No custom deserializer is registered here, because MonerisReceiptResponse has no
     * MonerisErrorResponse field.
     */
    public static MonerisReceiptResponse jsonToReceiptResponse(String jsonValue) throws IOException {
        ObjectMapper mapper = new ObjectMapper();

        JsonNode jsonNode = mapper.readTree(jsonValue);
        return mapper.treeToValue(jsonNode.get("response"), MonerisReceiptResponse.class);
    }
}
