// Stand-in for the phone vendor's account and payment SDK (a host, not rebuilt here).
package com.vivo.unionsdk.open;

import java.util.LinkedHashMap;
import java.util.Map;

public class VivoQueryOrderInfo {
    final Map<String, String> fields = new LinkedHashMap<>();

    public static class Builder {
        private final VivoQueryOrderInfo info = new VivoQueryOrderInfo();

        public Builder(String signature) {
            put("signature", signature);
        }

        private Builder put(String key, String value) {
            info.fields.put(key, value);
            return this;
        }

        public Builder appId(String v) { return put("appId", v); }
        public Builder cpId(String v) { return put("cpId", v); }
        public Builder cpOrderNumber(String v) { return put("cpOrderNumber", v); }
        public Builder orderNumber(String v) { return put("orderNumber", v); }
        public Builder orderAmount(String v) { return put("orderAmount", v); }

        public VivoQueryOrderInfo build() {
            return info;
        }
    }
}
